package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import java.util.List;

import org.modelio.metamodel.diagrams.AbstractDiagram;
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.metamodel.uml.statik.Generalization;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.metamodel.uml.statik.InterfaceRealization;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Publishes the class section of the analysis and design document by building one
 * document-publisher node per template node. Each method is named after the node it produces.
 * Production methods open a node, run their children between beginProduction and endProduction,
 * and so nest the children's output inside their own. Navigation methods compute a list of model
 * elements and run their child once per element.
 */
public class AnalysisAndDesign implements ITemplate{
	/**
	 * Shared by every node instance built here. It also carries the production count, which rises
	 * by one each time endProduction reports success.
	 */
	private final ActivationContext activationContext;
	/**
	 * Receives only failures that are not already a TemplateNodeException, just before they are
	 * wrapped.
	 */
	private final DocumentPublisherLogService logger;
	/**
	 * Produce the TemplateNode 7.1 Class.
	 */
	private void m7_1(MObject mObject,final int position, final int maxSize,IterationContext context)throws TemplateNodeException {
		IProductionBehavior behavior = null;
		try {
			NodeInstance nodeInstance=new NodeInstance();
			// This string selects the node type, and with it the behavior that getNodeType()
			// returns. It must name a production type, because that behavior is cast to
			// IProductionBehavior below.
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setBookmark(true);
			nodeInstance.setParameter("startOnNewPage",false);
			// $Name is a template placeholder filled from the current element, so a class named
			// Order gets the title Class "Order".
			nodeInstance.setParameter("text","Class \"$Name\"");
			// The section is configured to drop itself when nothing is produced inside it.
			nodeInstance.setParameter("removeEmptySection",true);
			nodeInstance.setParameter("sectionStyle","Titre n+1");
			nodeInstance.setParameter("numbering",true);
			nodeInstance.setParameter("showIcon",false);
			nodeInstance.setParameter("alternativeText","");
			//
			//Process the production behavior.
			//
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// Children run after beginProduction and before endProduction, so their output lands
			// inside this section in the order of the calls below. Reordering these calls reorders
			// the document, and moving a call past endProduction puts its output outside the
			// section.
			behavior.beginProduction(nodeInstance, mObject, position, maxSize, context);
			this.m11(mObject, position, maxSize, context);
			this.m7_1_2(mObject,position,maxSize,context);
			this.m7_1_3(mObject,position,maxSize,context);
			this.m7_1_4(mObject,position,maxSize,context);
			this.m19(mObject,position,maxSize,context);
			this.m7_1_6(mObject,position,maxSize,context);
			this.m20(mObject,position,maxSize,context);
			this.m7_1_8(mObject,position,maxSize,context);
			this.m13(mObject,position,maxSize,context);
			this.m7_1_10(mObject,position,maxSize,context);
			this.m7_1_11(mObject,position,maxSize,context);
			this.m7_1_12(mObject,position,maxSize,context);
			this.m7_1_13(mObject,position,maxSize,context);
			this.m7_1_14(mObject,position,maxSize,context);
			this.m7_1_15(mObject,position,maxSize,context);
			this.m7_1_16(mObject,position,maxSize,context);
			this.m7_1_17(mObject,position,maxSize,context);
			this.m7_1_18(mObject,position,maxSize,context);
			this.m18(mObject,position,maxSize,context);
			this.m16(mObject,position,maxSize,context);
			this.m17(mObject,position,maxSize,context);
			this.m7_1_22(mObject,position,maxSize,context);
			//
			//End of process.
			//
			if(behavior.endProduction(nodeInstance, context))
				this.activationContext.incrementProductionCount();
		}
		catch(TemplateNodeException ex){
			// Rethrown untouched so the id of the innermost failing node reaches the caller,
			// instead of being replaced by "7_1" at every enclosing level.
			throw ex;
		}
		catch(Exception ex){
			logger.error(ex);
			// Any other failure is logged once, at the node where it happened, and reported under
			// that node's id. Enclosing nodes pass it on unchanged through their first catch, so
			// it is not logged again.
			throw new TemplateNodeException("7_1","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
		/**
	 * Produce the TemplateNode 7.1.2 Interfaces : ...
	 */
	private void m7_1_2(MObject mObject,final int position, final int maxSize,IterationContext context)throws TemplateNodeException {
		IProductionBehavior behavior = null;
		try {
			NodeInstance nodeInstance=new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			// With empty text and removeEmptyParagraph set, this paragraph only wraps whatever the
			// realization chain produces into it.
			nodeInstance.setParameter("text","");
			nodeInstance.setParameter("paragraphStyle","Texte");
			nodeInstance.setParameter("characterStyle","Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph",true);
			//
			//Process the production behavior.
			//
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, mObject, position, maxSize, context);
			// position and maxSize pass through unchanged, so the nested navigation sees the same
			// place in the enclosing iteration as this paragraph.
			this.m7_1_2_1(mObject,position,maxSize,context);
			//
			//End of process.
			//
			if(behavior.endProduction(nodeInstance, context))
				this.activationContext.incrementProductionCount();
		}
		catch(TemplateNodeException ex){
			throw ex;
		}
		catch(Exception ex){
			logger.error(ex);
			throw new TemplateNodeException("7_1_2","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
		/**
	 * Produce the TemplateNode 7.1.2.1 Interface realizations
	 */
	private void m7_1_2_1(MObject mObject,final int position, final int maxSize,IterationContext context)throws TemplateNodeException {
		List objectList = null;
		try {
			NodeInstance nodeInstance=new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			// The Class input, the InterfaceRealization output and relation "Realized" select the
			// class's realization links. The next level follows "Implemented" from each link to
			// its Interface.
			nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			nodeInstance.setOutputMetaclass(InterfaceRealization.class);
			// sort is off, so elements keep the order in which the navigation returns them.
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("outputStereotype","None");
			nodeInstance.setParameter("relation","Realized");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("inputStereotype","None");
			// The behavior is cast to INavigationBehavior, so the type string above must name a
			// navigation type.
			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			objectList = behavior.navigate(nodeInstance, mObject, position, maxSize, context);
			// filterNodoc runs before the loop, so the index and maxSize given to each child
			// describe the list as it stands after filtering. If three elements remain, the
			// children get positions 0, 1 and 2, each with maxSize 3.
			filterNodoc(objectList);
			//
			// Process the list of objects.
			//
			for(int x=0;x<objectList.size();x++){
				// Each element is pushed as the iteration context before its child runs and popped
				// right after it, so the next sibling sees the outer context again.
				context.addContext(new IterationContext((MObject) objectList.get(x)));
				// The child receives the element and its index in this list, not mObject and the
				// outer position.
				m7_1_2_1_1((MObject) objectList.get(x),x,objectList.size(),context);
				context.removeContext();
			}
		}
		catch(TemplateNodeException ex){
			throw ex;
		}
		catch(Exception ex){
			logger.error(ex);
			throw new TemplateNodeException("7_1_2_1","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
		/**
	 * Produce the TemplateNode 7.1.2.1.1 Realized Interfaces:...
	 */
	private void m7_1_2_1_1(MObject mObject,final int position, final int maxSize,IterationContext context)throws TemplateNodeException {
		List objectList = null;
		try {
			NodeInstance nodeInstance=new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(InterfaceRealization.class);
			nodeInstance.setOutputMetaclass(Interface.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("outputStereotype","None");
			// This is the second hop of the chain: from one realization link to the interface it
			// implements.
			nodeInstance.setParameter("relation","Implemented");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("inputStereotype","None");
			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			objectList = behavior.navigate(nodeInstance, mObject, position, maxSize, context);
			filterNodoc(objectList);
			//
			// Process the list of objects.
			//
			for(int x=0;x<objectList.size();x++){
				context.addContext(new IterationContext((MObject) objectList.get(x)));
				m7_1_2_1_1_1((MObject) objectList.get(x),x,objectList.size(),context);
				context.removeContext();
			}
		}
		catch(TemplateNodeException ex){
			throw ex;
		}
		catch(Exception ex){
			logger.error(ex);
			throw new TemplateNodeException("7_1_2_1_1","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
		/**
	 * Produce the TemplateNode 7.1.2.1.1.1 Implements list
	 */
	private void m7_1_2_1_1_1(MObject mObject,final int position, final int maxSize,IterationContext context)throws TemplateNodeException {
		IProductionBehavior behavior = null;
		try {
			NodeInstance nodeInstance=new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text","");
			// A list node is begun once for each interface reached from m7_1_2_1_1, and it wraps a
			// single reference item. The "Implements: " prefix therefore comes with every such
			// call.
			nodeInstance.setParameter("startSeparator","Implements: ");
			nodeInstance.setParameter("characterStyle","Policepardfaut");
			nodeInstance.setParameter("separator",",");
			nodeInstance.setParameter("endSeparator","");
			//
			//Process the production behavior.
			//
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, mObject, position, maxSize, context);
			// The item is produced while the list node is open. Moving it after endProduction
			// would put the name outside the list.
			this.m7_1_2_1_1_1_1(mObject,position,maxSize,context);
			//
			//End of process.
			//
			if(behavior.endProduction(nodeInstance, context))
				this.activationContext.incrementProductionCount();
		}
		catch(TemplateNodeException ex){
			throw ex;
		}
		catch(Exception ex){
			logger.error(ex);
			throw new TemplateNodeException("7_1_2_1_1_1","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
		/**
	 * Produce the TemplateNode 7.1.2.1.1.1.1 Implements item
	 */
	private void m7_1_2_1_1_1_1(MObject mObject,final int position, final int maxSize,IterationContext context)throws TemplateNodeException {
		IProductionBehavior behavior = null;
		try {
			NodeInstance nodeInstance=new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(this.activationContext);
			// The interface name is emitted as a reference to the element, not as plain
			// characters.
			nodeInstance.setParameter("text","$Name");
			//
			//Process the production behavior.
			//
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, mObject, position, maxSize, context);
			//
			//End of process.
			//
			if(behavior.endProduction(nodeInstance, context))
				this.activationContext.incrementProductionCount();
		}
		catch(TemplateNodeException ex){
			throw ex;
		}
		catch(Exception ex){
			logger.error(ex);
			throw new TemplateNodeException("7_1_2_1_1_1_1","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
		/**
	 * Produce the TemplateNode 7.1.3 Parents : ...
	 */
	private void m7_1_3(MObject mObject,final int position, final int maxSize,IterationContext context)throws TemplateNodeException {
		IProductionBehavior behavior = null;
		try {
			NodeInstance nodeInstance=new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text","");
			nodeInstance.setParameter("paragraphStyle","Texte");
			nodeInstance.setParameter("characterStyle","Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph",true);
			//
			//Process the production behavior.
			//
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, mObject, position, maxSize, context);
			// Like m7_1_2, this paragraph only wraps what the generalization chain produces into
			// it.
			this.m7_1_3_1(mObject,position,maxSize,context);
			//
			//End of process.
			//
			if(behavior.endProduction(nodeInstance, context))
				this.activationContext.incrementProductionCount();
		}
		catch(TemplateNodeException ex){
			throw ex;
		}
		catch(Exception ex){
			logger.error(ex);
			throw new TemplateNodeException("7_1_3","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
		/**
	 * Produce the TemplateNode 7.1.3.1 Generalizations
	 */
	private void m7_1_3_1(MObject mObject,final int position, final int maxSize,IterationContext context)throws TemplateNodeException {
		List objectList = null;
		try {
			NodeInstance nodeInstance=new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			nodeInstance.setOutputMetaclass(Generalization.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("outputStereotype","None");
			// "Parent" yields the class's Generalization links. m7_1_3_1_1 then follows
			// "SuperType" from each link to the parent Class, mirroring the realization chain.
			nodeInstance.setParameter("relation","Parent");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("inputStereotype","None");
			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			objectList = behavior.navigate(nodeInstance, mObject, position, maxSize, context);
			filterNodoc(objectList);
			//
			// Process the list of objects.
			//
			for(int x=0;x<objectList.size();x++){
				context.addContext(new IterationContext((MObject) objectList.get(x)));
				m7_1_3_1_1((MObject) objectList.get(x),x,objectList.size(),context);
				context.removeContext();
			}
		}
		catch(TemplateNodeException ex){
			throw ex;
		}
		catch(Exception ex){
			logger.error(ex);
			throw new TemplateNodeException("7_1_3_1","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
		/**
	 * Produce the TemplateNode 7.1.3.1.1 Super Types
	 */
	private void m7_1_3_1_1(MObject mObject,final int position, final int maxSize,IterationContext context)throws TemplateNodeException {
		List objectList = null;
		try {
			NodeInstance nodeInstance=new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(Generalization.class);
			nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("outputStereotype","None");
			// This is the second hop: from one generalization link to its super type class.
			nodeInstance.setParameter("relation","SuperType");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("inputStereotype","None");
			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			objectList = behavior.navigate(nodeInstance, mObject, position, maxSize, context);
			filterNodoc(objectList);
			//
			// Process the list of objects.
			//
			for(int x=0;x<objectList.size();x++){
				context.addContext(new IterationContext((MObject) objectList.get(x)));
				m7_1_3_1_1_1((MObject) objectList.get(x),x,objectList.size(),context);
				context.removeContext();
			}
		}
		catch(TemplateNodeException ex){
			throw ex;
		}
		catch(Exception ex){
			logger.error(ex);
			throw new TemplateNodeException("7_1_3_1_1","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
		/**
	 * Produce the TemplateNode 7.1.3.1.1.1 Inherits from list
	 */
	private void m7_1_3_1_1_1(MObject mObject,final int position, final int maxSize,IterationContext context)throws TemplateNodeException {
		IProductionBehavior behavior = null;
		try {
			NodeInstance nodeInstance=new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text","");
			// As with interfaces, the "Inherits from: " list is begun once for each super type
			// reached, around one reference item.
			nodeInstance.setParameter("startSeparator","Inherits from: ");
			nodeInstance.setParameter("characterStyle","Policepardfaut");
			nodeInstance.setParameter("separator",",");
			nodeInstance.setParameter("endSeparator","");
			//
			//Process the production behavior.
			//
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, mObject, position, maxSize, context);
			this.m7_1_3_1_1_1_1(mObject,position,maxSize,context);
			//
			//End of process.
			//
			if(behavior.endProduction(nodeInstance, context))
				this.activationContext.incrementProductionCount();
		}
		catch(TemplateNodeException ex){
			throw ex;
		}
		catch(Exception ex){
			logger.error(ex);
			throw new TemplateNodeException("7_1_3_1_1_1","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
		/**
	 * Produce the TemplateNode 7.1.3.1.1.1.1 Inherits from item
	 */
	private void m7_1_3_1_1_1_1(MObject mObject,final int position, final int maxSize,IterationContext context)throws TemplateNodeException {
		IProductionBehavior behavior = null;
		try {
			NodeInstance nodeInstance=new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text","$Name");
			//
			//Process the production behavior.
			//
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, mObject, position, maxSize, context);
			//
			//End of process.
			//
			if(behavior.endProduction(nodeInstance, context))
				this.activationContext.incrementProductionCount();
		}
		catch(TemplateNodeException ex){
			throw ex;
		}
		catch(Exception ex){
			logger.error(ex);
			throw new TemplateNodeException("7_1_3_1_1_1_1","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
		/**
	 * Produce the TemplateNode 7.1.4 Stereotypes: ...
	 */
	private void m7_1_4(MObject mObject,final int position, final int maxSize,IterationContext context)throws TemplateNodeException {
		IProductionBehavior behavior = null;
		try {
			NodeInstance nodeInstance=new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text","");
			nodeInstance.setParameter("paragraphStyle","Texte");
			nodeInstance.setParameter("characterStyle","Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph",true);
			//
			//Process the production behavior.
			//
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, mObject, position, maxSize, context);
			// This paragraph wraps the stereotype list produced for the class.
			this.m7_1_4_1(mObject,position,maxSize,context);
			//
			//End of process.
			//
			if(behavior.endProduction(nodeInstance, context))
				this.activationContext.incrementProductionCount();
		}
		catch(TemplateNodeException ex){
			throw ex;
		}
		catch(Exception ex){
			logger.error(ex);
			throw new TemplateNodeException("7_1_4","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
		/**
	 * Produce the TemplateNode 7.1.4.1 Stereotype extensions
	 */
	private void m7_1_4_1(MObject mObject,final int position, final int maxSize,IterationContext context)throws TemplateNodeException {
		List objectList = null;
		try {
			NodeInstance nodeInstance=new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			nodeInstance.setOutputMetaclass(Stereotype.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("outputStereotype","None");
			// "Extension" navigates from the class to its Stereotype elements. Each one reached
			// gets its own "Stereotypes: " list.
			nodeInstance.setParameter("relation","Extension");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("inputStereotype","None");
			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			objectList = behavior.navigate(nodeInstance, mObject, position, maxSize, context);
			filterNodoc(objectList);
			//
			// Process the list of objects.
			//
			for(int x=0;x<objectList.size();x++){
				context.addContext(new IterationContext((MObject) objectList.get(x)));
				m7_1_4_1_1((MObject) objectList.get(x),x,objectList.size(),context);
				context.removeContext();
			}
		}
		catch(TemplateNodeException ex){
			throw ex;
		}
		catch(Exception ex){
			logger.error(ex);
			throw new TemplateNodeException("7_1_4_1","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
		/**
	 * Produce the TemplateNode 7.1.4.1.1 Stereotypes
	 */
	private void m7_1_4_1_1(MObject mObject,final int position, final int maxSize,IterationContext context)throws TemplateNodeException {
		IProductionBehavior behavior = null;
		try {
			NodeInstance nodeInstance=new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text","");
			nodeInstance.setParameter("startSeparator","Stereotypes: ");
			nodeInstance.setParameter("characterStyle","Policepardfaut");
			nodeInstance.setParameter("separator",",");
			nodeInstance.setParameter("endSeparator","");
			//
			//Process the production behavior.
			//
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, mObject, position, maxSize, context);
			this.m7_1_4_1_1_1(mObject,position,maxSize,context);
			//
			//End of process.
			//
			if(behavior.endProduction(nodeInstance, context))
				this.activationContext.incrementProductionCount();
		}
		catch(TemplateNodeException ex){
			throw ex;
		}
		catch(Exception ex){
			logger.error(ex);
			throw new TemplateNodeException("7_1_4_1_1","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
		/**
	 * Produce the TemplateNode 7.1.4.1.1.1 Stereotypes
	 */
	private void m7_1_4_1_1_1(MObject mObject,final int position, final int maxSize,IterationContext context)throws TemplateNodeException {
		IProductionBehavior behavior = null;
		try {
			NodeInstance nodeInstance=new NodeInstance();
			// Stereotype names are written as plain characters with no character style, unlike
			// interface and parent names, which are references.
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text","$Name");
			nodeInstance.setParameter("characterStyle","None");
			//
			//Process the production behavior.
			//
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, mObject, position, maxSize, context);
			//
			//End of process.
			//
			if(behavior.endProduction(nodeInstance, context))
				this.activationContext.incrementProductionCount();
		}
		catch(TemplateNodeException ex){
			throw ex;
		}
		catch(Exception ex){
			logger.error(ex);
			throw new TemplateNodeException("7_1_4_1_1_1","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
		/**
	 * Produce the TemplateNode 7.1.6 Empty Paragraph
	 */
	private void m7_1_6(MObject mObject,final int position, final int maxSize,IterationContext context)throws TemplateNodeException {
		IProductionBehavior behavior = null;
		try {
			NodeInstance nodeInstance=new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text","");
			nodeInstance.setParameter("paragraphStyle","Normal");
			nodeInstance.setParameter("characterStyle","None");
			// removeEmptyParagraph is false here, so this empty paragraph is always kept in the
			// output.
			nodeInstance.setParameter("removeEmptyParagraph",false);
			//
			//Process the production behavior.
			//
			behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, mObject, position, maxSize, context);
			//
			//End of process.
			//
			if(behavior.endProduction(nodeInstance, context))
				this.activationContext.incrementProductionCount();
		}
		catch(TemplateNodeException ex){
			throw ex;
		}
		catch(Exception ex){
			logger.error(ex);
			throw new TemplateNodeException("7_1_6","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
		/**
	 * Produce the TemplateNode 7.1.8 product diagrams
	 */
	private void m7_1_8(MObject mObject,final int position, final int maxSize,IterationContext context)throws TemplateNodeException {
		List objectList = null;
		try {
			NodeInstance nodeInstance=new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			// The output metaclass is AbstractDiagram, so every diagram reached through relation
			// "Product" from the class is taken, whatever its concrete kind.
			nodeInstance.setOutputMetaclass(AbstractDiagram.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("outputStereotype","None");
			nodeInstance.setParameter("relation","Product");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("inputStereotype","None");
			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			objectList = behavior.navigate(nodeInstance, mObject, position, maxSize, context);
			filterNodoc(objectList);
			//
			// Process the list of objects.
			//
			for(int x=0;x<objectList.size();x++){
				context.addContext(new IterationContext((MObject) objectList.get(x)));
				// Both children receive the same diagram, index and list size under a single
				// pushed context. For each diagram, m7_1_8_1 output comes before m7_1_8_2 output.
				MObject element = (MObject)objectList.get(x);
				this.m7_1_8_1(element,x,objectList.size(),context);
				this.m7_1_8_2(element,x,objectList.size(),context);
				context.removeContext();
			}
		}
		catch(TemplateNodeException ex){
			throw ex;
		}
		catch(Exception ex){
			logger.error(ex);
			throw new TemplateNodeException("7_1_8","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}

}
