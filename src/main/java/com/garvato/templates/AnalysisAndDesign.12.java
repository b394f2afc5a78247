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
import org.modelio.metamodel.uml.behavior.stateMachineModel.StateMachine;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Builds one section of a generated document as a tree of publisher nodes. Each private method
 * configures one node. The digits after "m" are that node's path in the tree and are repeated as
 * the id in its TemplateNodeException, so a method that is renamed or moved must keep the two in
 * step.
 */
public class AnalysisAndDesign implements ITemplate {
	/**
	 * Shared by every node instance built here. The production counter on it is bumped only after
	 * a production that endProduction reports as done.
	 */
	private final ActivationContext activationContext;
	
	/**
	 * Receives only exceptions that are not already TemplateNodeException, so each failure is
	 * logged once, at the node that first caught it.
	 */
	private final DocumentPublisherLogService logger;
	
	/**
	 * Lists the state machines of the subject through a filter node whose input and output
	 * metaclass are both StateMachine and whose name filter is empty. It then writes one labelled
	 * paragraph per result.
	 */
	private void m6_1_9_1_2_2_5(MObject subject,int nodeIndex,int nodeCount,IterationContext context) throws TemplateNodeException { 
		try{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(this.activationContext);
			
			//parameters :
			nodeInstance.setInputMetaclass(StateMachine.class);
			nodeInstance.setOutputMetaclass(StateMachine.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("nameFilter","");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("parentFilterStereotype","None");
			nodeInstance.setParameter("inputStereotype","None");
			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List<? extends MObject> elements = nodeBehavior.navigate(nodeInstance, subject, nodeIndex, nodeCount, context);
			filterNodoc(elements);
			// The size is read after filterNodoc has run, so the index and count handed to each
			// child describe the list as it stands after that call. An empty list produces
			// nothing.
			for (int index = 0; index < elements.size(); index++) {
				// Each element is pushed before its child runs and popped right after, so the
				// context stack returns to its entry depth at the end of every pass.
				context.addContext(new IterationContext(elements.get(index)));
				this.m6_1_9_1_2_2_5_1(elements.get(index), index, elements.size(), context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			// Rethrown unchanged so the id of the innermost failing node survives up the call
			// chain instead of being replaced by this one.
			throw ex;
		}
		catch (Exception ex) {
			this.logger.error(ex);
			// Any other failure is logged and wrapped with this node's id. Only the localized
			// message is passed on, not the exception object.
			throw new TemplateNodeException("6_1_9_1_2_2_5","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
    
    /**
     * The label text ends in a space so that the name written by the nested reference node does
     * not run into it.
     */
    private void m6_1_9_1_2_2_5_1(MObject subject,int nodeIndex,int nodeCount,IterationContext context) throws TemplateNodeException { 
		try{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			
			//parameters :
			nodeInstance.setParameter("text","State Machine ");
			nodeInstance.setParameter("paragraphStyle","Normal");
			nodeInstance.setParameter("characterStyle","Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph",false);
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance,subject, nodeIndex, nodeCount,context);
			// Called between beginProduction and endProduction, so the reference is written inside
			// this paragraph rather than after it.
			this.m6_1_9_1_2_2_5_1_1(subject, nodeIndex, nodeCount,context);
			if (nodeBehavior.endProduction(nodeInstance,context))
				this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("6_1_9_1_2_2_5_1","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
    
    /**
     * Writes the subject's name as a reference. It has no children, so endProduction follows
     * beginProduction directly.
     */
    private void m6_1_9_1_2_2_5_1_1(MObject subject,int nodeIndex,int nodeCount,IterationContext context) throws TemplateNodeException { 
		try{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(this.activationContext);
			
			//parameters :
			nodeInstance.setParameter("text","$Name");
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance,subject, nodeIndex, nodeCount,context);
			if (nodeBehavior.endProduction(nodeInstance,context))
				this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("6_1_9_1_2_2_5_1_1","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
    
    /**
     * Builds the attribute table for a classifier. Only header titles 0 and 1 (Name, Description)
     * are non-empty, matching the two cells filled per attribute at columnIndex 0 and 1.
     */
    private void m6_1_10(MObject subject,int nodeIndex,int nodeCount,IterationContext context) throws TemplateNodeException { 
		try{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			nodeInstance.setContext(this.activationContext);
			
			//parameters :
			nodeInstance.setParameter("headerTitle19","");
			nodeInstance.setParameter("headerTitle18","");
			nodeInstance.setParameter("headerTitle17","");
			nodeInstance.setParameter("headerTitle16","");
			nodeInstance.setParameter("headerTitle39","");
			nodeInstance.setParameter("headerTitle38","");
			nodeInstance.setParameter("headerTitle36","");
			nodeInstance.setParameter("headerTitle10","");
			nodeInstance.setParameter("headerTitle37","");
			nodeInstance.setParameter("headerTitle11","");
			nodeInstance.setParameter("headerTitle34","");
			nodeInstance.setParameter("headerTitle35","");
			nodeInstance.setParameter("headerTitle32","");
			nodeInstance.setParameter("headerTitle14","");
			nodeInstance.setParameter("headerTitle33","");
			nodeInstance.setParameter("headerTitle0","Name");
			nodeInstance.setParameter("tableWithHeader",true);
			nodeInstance.setParameter("headerTitle15","");
			nodeInstance.setParameter("headerTitle30","");
			nodeInstance.setParameter("headerTitle1","Description");
			nodeInstance.setParameter("headerTitle12","");
			nodeInstance.setParameter("headerTitle31","");
			nodeInstance.setParameter("headerTitle2","");
			nodeInstance.setParameter("headerTitle13","");
			nodeInstance.setParameter("headerTitle3","");
			nodeInstance.setParameter("headerTitle4","");
			nodeInstance.setParameter("headerAlignment","CENTER");
			nodeInstance.setParameter("headerTitle5","");
			nodeInstance.setParameter("headerTitle6","");
			nodeInstance.setParameter("headerTitle7","");
			nodeInstance.setParameter("headerTitle8","");
			nodeInstance.setParameter("headerTitle9","");
			nodeInstance.setParameter("headerTitle49","");
			nodeInstance.setParameter("nbLines",2);
			nodeInstance.setParameter("tableStyle","ListeclaireAccent1");
			nodeInstance.setParameter("caption","Attributes of Interface \"$Name\"");
			nodeInstance.setParameter("headerTitle28","");
			nodeInstance.setParameter("headerTitle27","");
			nodeInstance.setParameter("headerTitle29","");
			nodeInstance.setParameter("headerTitle23","");
			nodeInstance.setParameter("headerTitle24","");
			nodeInstance.setParameter("headerTitle25","");
			nodeInstance.setParameter("headerTitle26","");
			nodeInstance.setParameter("headerTitle20","");
			nodeInstance.setParameter("headerTitle40","");
			nodeInstance.setParameter("headerTitle21","");
			nodeInstance.setParameter("horizontal",true);
			nodeInstance.setParameter("headerTitle22","");
			nodeInstance.setParameter("tableAlignment","BOTH");
			nodeInstance.setParameter("headerTitle42","");
			nodeInstance.setParameter("headerTitle41","");
			nodeInstance.setParameter("headerTitle44","");
			nodeInstance.setParameter("headerTitle43","");
			nodeInstance.setParameter("headerTitle46","");
			nodeInstance.setParameter("headerTitle45","");
			nodeInstance.setParameter("headerTitle48","");
			nodeInstance.setParameter("headerTitle47","");
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance,subject, nodeIndex, nodeCount,context);
			// Rows come from this call, made after beginProduction, so each attribute's cells land
			// inside this table before it is ended.
			this.m6_1_10_1(subject, nodeIndex, nodeCount,context);
			if (nodeBehavior.endProduction(nodeInstance,context))
				this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("6_1_10","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
    
    /**
     * Follows OwnedAttribute from the classifier. Each attribute goes through the same pass, with
     * its index and the attribute count as nodeIndex and nodeCount.
     */
    private void m6_1_10_1(MObject subject,int nodeIndex,int nodeCount,IterationContext context) throws TemplateNodeException { 
		try{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			
			//parameters :
			nodeInstance.setInputMetaclass(Classifier.class);
			nodeInstance.setOutputMetaclass(Attribute.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("outputStereotype","None");
			nodeInstance.setParameter("relation","OwnedAttribute");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("inputStereotype","None");
			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List<? extends MObject> elements = nodeBehavior.navigate(nodeInstance, subject, nodeIndex, nodeCount, context);
			filterNodoc(elements);
			for (int index = 0; index < elements.size(); index++) {
				context.addContext(new IterationContext(elements.get(index)));
				// The Name cell is produced before the Description cell. Their columnIndex values
				// are 0 and 1, and this call order matches them.
				this.m6_1_10_1_1(elements.get(index), index, elements.size(), context);
				this.m6_1_10_1_2(elements.get(index), index, elements.size(), context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("6_1_10_1","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
    
    /**
     * The column 0 text is built from five pieces in call order. For an attribute named count with
     * bounds 0 and 1 and type Integer, the cell reads "count : [0..1] Integer".
     */
    private void m6_1_10_1_1(MObject subject,int nodeIndex,int nodeCount,IterationContext context) throws TemplateNodeException { 
		try{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(this.activationContext);
			
			//parameters :
			nodeInstance.setParameter("insertionEnabled",true);
			nodeInstance.setParameter("alignment","LEFT");
			nodeInstance.setParameter("text","");
			nodeInstance.setParameter("paragraphStyle","Normal");
			nodeInstance.setParameter("characterStyle","None");
			nodeInstance.setParameter("columnIndex",0);
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance,subject, nodeIndex, nodeCount,context);
			// Reordering these five calls reorders the text inside the cell, since each one
			// appends its piece in turn.
			this.m6_1_10_1_1_1(subject, nodeIndex, nodeCount,context);
			this.m6_1_10_1_1_2(subject, nodeIndex, nodeCount,context);
			this.m6_1_10_1_1_3(subject, nodeIndex, nodeCount,context);
			// The space before the type name comes from this separate node. If the Type navigation
			// yields nothing, the cell ends with that space.
			this.m6_1_10_1_1_4(subject, nodeIndex, nodeCount,context);
			this.m6_1_10_1_1_5(subject, nodeIndex, nodeCount,context);
			if (nodeBehavior.endProduction(nodeInstance,context))
				this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("6_1_10_1_1","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
    
    private void m6_1_10_1_1_1(MObject subject,int nodeIndex,int nodeCount,IterationContext context) throws TemplateNodeException { 
		try{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			
			//parameters :
			nodeInstance.setParameter("text","$Name");
			nodeInstance.setParameter("characterStyle","None");
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance,subject, nodeIndex, nodeCount,context);
			if (nodeBehavior.endProduction(nodeInstance,context))
				this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("6_1_10_1_1_1","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
    
    private void m6_1_10_1_1_2(MObject subject,int nodeIndex,int nodeCount,IterationContext context) throws TemplateNodeException { 
		try{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			
			//parameters :
			nodeInstance.setParameter("text"," : ");
			nodeInstance.setParameter("characterStyle","None");
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance,subject, nodeIndex, nodeCount,context);
			if (nodeBehavior.endProduction(nodeInstance,context))
				this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("6_1_10_1_1_2","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
    
    private void m6_1_10_1_1_3(MObject subject,int nodeIndex,int nodeCount,IterationContext context) throws TemplateNodeException { 
		try{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			
			//parameters :
			nodeInstance.setParameter("text","[$MultiplicityMin..$MultiplicityMax]");
			nodeInstance.setParameter("characterStyle","None");
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance,subject, nodeIndex, nodeCount,context);
			if (nodeBehavior.endProduction(nodeInstance,context))
				this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("6_1_10_1_1_3","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
    
    private void m6_1_10_1_1_4(MObject subject,int nodeIndex,int nodeCount,IterationContext context) throws TemplateNodeException { 
		try{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			
			//parameters :
			nodeInstance.setParameter("text"," ");
			nodeInstance.setParameter("characterStyle","None");
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance,subject, nodeIndex, nodeCount,context);
			if (nodeBehavior.endProduction(nodeInstance,context))
				this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("6_1_10_1_1_4","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
    
    /**
     * Follows the attribute's Type relation, with GeneralClass as output metaclass. When the list
     * is empty, no type name is appended.
     */
    private void m6_1_10_1_1_5(MObject subject,int nodeIndex,int nodeCount,IterationContext context) throws TemplateNodeException { 
		try{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			
			//parameters :
			nodeInstance.setInputMetaclass(Attribute.class);
			nodeInstance.setOutputMetaclass(GeneralClass.class);
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("outputStereotype","None");
			nodeInstance.setParameter("relation","Type");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("inputStereotype","None");
			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List<? extends MObject> elements = nodeBehavior.navigate(nodeInstance, subject, nodeIndex, nodeCount, context);
			filterNodoc(elements);
			for (int index = 0; index < elements.size(); index++) {
				context.addContext(new IterationContext(elements.get(index)));
				this.m6_1_10_1_1_5_1(elements.get(index), index, elements.size(), context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("6_1_10_1_1_5","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
    
    private void m6_1_10_1_1_5_1(MObject subject,int nodeIndex,int nodeCount,IterationContext context) throws TemplateNodeException { 
		try{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			
			//parameters :
			nodeInstance.setParameter("text","$Name");
			nodeInstance.setParameter("characterStyle","None");
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance,subject, nodeIndex, nodeCount,context);
			if (nodeBehavior.endProduction(nodeInstance,context))
				this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("6_1_10_1_1_5_1","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
    
    /**
     * Column 1 holds the attribute's description notes. Unlike column 0, insertionEnabled is false
     * here.
     */
    private void m6_1_10_1_2(MObject subject,int nodeIndex,int nodeCount,IterationContext context) throws TemplateNodeException { 
		try{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(this.activationContext);
			
			//parameters :
			nodeInstance.setParameter("insertionEnabled",false);
			nodeInstance.setParameter("alignment","BOTH");
			nodeInstance.setParameter("text","");
			nodeInstance.setParameter("paragraphStyle","Normal");
			nodeInstance.setParameter("characterStyle","None");
			nodeInstance.setParameter("columnIndex",1);
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance,subject, nodeIndex, nodeCount,context);
			this.m6_1_10_1_2_1(subject, nodeIndex, nodeCount,context);
			if (nodeBehavior.endProduction(nodeInstance,context))
				this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("6_1_10_1_2","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
    
    /**
     * Navigates to notes named "description". Each note becomes its own paragraph in the cell, so
     * two notes give two paragraphs. With none, nothing is added here.
     */
    private void m6_1_10_1_2_1(MObject subject,int nodeIndex,int nodeCount,IterationContext context) throws TemplateNodeException { 
		try{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(this.activationContext);
			
			//parameters :
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			nodeInstance.setParameter("noteName","description");
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("sequenceMode",true);
			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List<? extends MObject> elements = nodeBehavior.navigate(nodeInstance, subject, nodeIndex, nodeCount, context);
			filterNodoc(elements);
			for (int index = 0; index < elements.size(); index++) {
				context.addContext(new IterationContext(elements.get(index)));
				this.m6_1_10_1_2_1_1(elements.get(index), index, elements.size(), context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("6_1_10_1_2_1","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
    
    /**
     * Writes one note's content as a paragraph. The subject here is the note pushed by the caller,
     * not the attribute.
     */
    private void m6_1_10_1_2_1_1(MObject subject,int nodeIndex,int nodeCount,IterationContext context) throws TemplateNodeException { 
		try{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			
			//parameters :
			nodeInstance.setParameter("text","$Content");
			nodeInstance.setParameter("paragraphStyle","Normal");
			nodeInstance.setParameter("characterStyle","None");
			nodeInstance.setParameter("removeEmptyParagraph",false);
			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance,subject, nodeIndex, nodeCount,context);
			if (nodeBehavior.endProduction(nodeInstance,context))
				this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("6_1_10_1_2_1_1","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
}
