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
import org.modelio.metamodel.uml.behavior.activityModel.Activity;
import org.modelio.metamodel.uml.behavior.commonBehaviors.Behavior;
import org.modelio.metamodel.uml.behavior.interactionModel.Interaction;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.metamodel.uml.statik.Parameter;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template whose methods each build one fresh NodeInstance, open its production or navigation, run
 * child methods in order, then close it. Document output order follows call order, so reordering
 * calls reorders the text.
 */
public class AnalyseEtConception implements ITemplate {

	/**
	 * Template context.
	 */
	private final ActivationContext activationContext;

	/** Logger */
	private final DocumentPublisherLogService logger;

	/**
	 * Opens a comma-separated list on the target, then produces passing mode, name and type while
	 * the list is still open. The children must run between beginProduction and endProduction so
	 * their text falls inside the list.
	 */
	private void m6_1_9_1_1_5_1(MObject target,int counter,int iterationNumber,IterationContext childContext) throws TemplateNodeException {
		try{
			NodeInstance nodeInstance;
			IProductionBehavior productionBehavior;
			
			//production node configuration (CommaSeparatedList)
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(this.activationContext);
			//not a navigation node
			
			nodeInstance.setParameter( "text" , "");
			nodeInstance.setParameter( "startSeparator" , "");
			nodeInstance.setParameter( "characterStyle" , "Policepardfaut");
			
			nodeInstance.setParameter( "separator" , ",");
			nodeInstance.setParameter( "endSeparator" , "");
			// The cast holds only because the class string above names a production type. Pointing
			// it at a navigation type would fail here, and the generic catch would wrap that
			// failure.
			productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, target, counter, iterationNumber, childContext);
			
			
			// These three calls produce passing mode, then name, then type. That order is the
			// order the text is written.
			m6_1_9_1_1_5_1_1(target, counter, iterationNumber, childContext);
			m6_1_9_1_1_5_1_2(target, counter, iterationNumber, childContext);
			m6_1_9_1_1_5_1_3(target, counter, iterationNumber, childContext);
			
			// The production count grows only when endProduction returns true, not once per node
			// started.
			if (productionBehavior.endProduction(nodeInstance, childContext)) {
				this.activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e){
			// Rethrown unchanged so that the id of the innermost failing node survives through
			// every enclosing method instead of being rewrapped at each level.
			throw e;
		}catch(Exception e){
			// Any other exception is logged, then wrapped with this node's id and the template
			// name. Only the localized message is carried over, not the original exception.
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_1_5_1","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m6_1_9_1_1_5_1_1(MObject target,int counter,int iterationNumber,IterationContext childContext) throws TemplateNodeException {
		try{
			NodeInstance nodeInstance;
			IProductionBehavior productionBehavior;
			
			//production node configuration (Character)
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			//not a navigation node
			
			nodeInstance.setParameter( "text" , "$ParameterPassing ");
			// Passing mode is set in "Emphaseple", and its text ends with a space so it does not
			// run into the name that follows.
			nodeInstance.setParameter( "characterStyle" , "Emphaseple");
			productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, target, counter, iterationNumber, childContext);
			
			
			
			if (productionBehavior.endProduction(nodeInstance, childContext)) {
				this.activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_1_5_1_1","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m6_1_9_1_1_5_1_2(MObject target,int counter,int iterationNumber,IterationContext childContext) throws TemplateNodeException {
		try{
			NodeInstance nodeInstance;
			IProductionBehavior productionBehavior;
			
			//production node configuration (Character)
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			//not a navigation node
			
			nodeInstance.setParameter( "text" , "$Name ");
			// The trailing space in "$Name " keeps the name apart from the type text produced next
			// by m6_1_9_1_1_5_1_3.
			nodeInstance.setParameter( "characterStyle" , "Policepardfaut");
			productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, target, counter, iterationNumber, childContext);
			
			
			
			if (productionBehavior.endProduction(nodeInstance, childContext)) {
				this.activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_1_5_1_2","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from a Parameter target along the "Type" relation to GeneralClass results. Each
	 * result is printed by m6_1_9_1_1_5_1_3_1.
	 */
	private void m6_1_9_1_1_5_1_3(MObject target,int counter,int iterationNumber,IterationContext childContext) throws TemplateNodeException {
		try{
			INavigationBehavior navigationBehavior;
			NodeInstance nodeInstance;
			List modelElements;
			
			//navigation node configuration (SmartNavigation)
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(Parameter.class);
			nodeInstance.setOutputMetaclass(GeneralClass.class);
			nodeInstance.setParameter( "sort" , false);
			nodeInstance.setParameter( "outputStereotype" , "None");
			nodeInstance.setParameter( "relation" , "Type");
			nodeInstance.setParameter( "sequenceMode" , true);
			nodeInstance.setParameter( "inputStereotype" , "None");
			navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			modelElements = navigationBehavior.navigate(nodeInstance, target, counter, iterationNumber, childContext);
			
			this.filterNodoc(modelElements);
			// The bounds are read after filterNodoc, so the loop sees the list as that call leaves
			// it. Each child gets its zero-based index and the list size: with 3 elements the
			// calls receive (0,3), (1,3) and (2,3).
			for(int cpt = 0 ; cpt < modelElements.size() ; cpt++){
				// Each element is pushed as the current iteration context before its child runs
				// and popped right after. Every addContext here must keep its matching
				// removeContext.
				childContext.addContext(new IterationContext((MObject)modelElements.get(cpt)));
				m6_1_9_1_1_5_1_3_1((MObject) modelElements.get(cpt),cpt,modelElements.size(),childContext);
				childContext.removeContext();
			}
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_1_5_1_3","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m6_1_9_1_1_5_1_3_1(MObject target,int counter,int iterationNumber,IterationContext childContext) throws TemplateNodeException {
		try{
			NodeInstance nodeInstance;
			IProductionBehavior productionBehavior;
			
			//production node configuration (Character)
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			//not a navigation node
			
			nodeInstance.setParameter( "text" , "$Name");
			// Unlike "$Name " above, there is no trailing space, because nothing else is written
			// after the type name inside this node.
			nodeInstance.setParameter( "characterStyle" , "Policepardfaut");
			productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, target, counter, iterationNumber, childContext);
			
			
			
			if (productionBehavior.endProduction(nodeInstance, childContext)) {
				this.activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_1_5_1_3_1","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the literal ")" with characterStyle "None", so it takes whatever style surrounds it.
	 */
	private void m6_1_9_1_1_6(MObject target,int counter,int iterationNumber,IterationContext childContext) throws TemplateNodeException {
		try{
			NodeInstance nodeInstance;
			IProductionBehavior productionBehavior;
			
			//production node configuration (Character)
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			//not a navigation node
			
			nodeInstance.setParameter( "text" , ")");
			nodeInstance.setParameter( "characterStyle" , "None");
			productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, target, counter, iterationNumber, childContext);
			
			
			
			if (productionBehavior.endProduction(nodeInstance, childContext)) {
				this.activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_1_6","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/**
	 * Table cell at columnIndex 1 with insertionEnabled false. Its body is the description notes
	 * followed by the owned behaviors, in that order, both written inside the open cell.
	 */
	private void m6_1_9_1_2(MObject target,int counter,int iterationNumber,IterationContext childContext) throws TemplateNodeException {
		try{
			NodeInstance nodeInstance;
			IProductionBehavior productionBehavior;
			
			//production node configuration (TableCell)
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(this.activationContext);
			//not a navigation node
			
			nodeInstance.setParameter( "insertionEnabled" , false);
			nodeInstance.setParameter( "alignment" , "LEFT");
			nodeInstance.setParameter( "text" , "");
			nodeInstance.setParameter( "paragraphStyle" , "Normal");
			nodeInstance.setParameter( "characterStyle" , "None");
			nodeInstance.setParameter( "columnIndex" , 1);
			productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, target, counter, iterationNumber, childContext);
			
			
			m6_1_9_1_2_1(target, counter, iterationNumber, childContext);
			m6_1_9_1_2_2(target, counter, iterationNumber, childContext);
			
			if (productionBehavior.endProduction(nodeInstance, childContext)) {
				this.activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_2","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/**
	 * Collects notes named "description" on the ModelElement target. Each note is written as its
	 * own paragraph by m6_1_9_1_2_1_1.
	 */
	private void m6_1_9_1_2_1(MObject target,int counter,int iterationNumber,IterationContext childContext) throws TemplateNodeException {
		try{
			INavigationBehavior navigationBehavior;
			NodeInstance nodeInstance;
			List modelElements;
			
			//navigation node configuration (NoteNavigation)
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			//not a production node
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			
			nodeInstance.setParameter( "noteName" , "description");
			nodeInstance.setParameter( "sort" , false);
			nodeInstance.setParameter( "sequenceMode" , true);
			navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			modelElements = navigationBehavior.navigate(nodeInstance, target, counter, iterationNumber, childContext);
			
			this.filterNodoc(modelElements);
			// Same loop rule as above: the bounds come from the list after filterNodoc, and the
			// child gets index cpt and the list size.
			for(int cpt = 0 ; cpt < modelElements.size() ; cpt++){
				childContext.addContext(new IterationContext((MObject)modelElements.get(cpt)));
				m6_1_9_1_2_1_1((MObject) modelElements.get(cpt),cpt,modelElements.size(),childContext);
				childContext.removeContext();
			}
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_2_1","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m6_1_9_1_2_1_1(MObject target,int counter,int iterationNumber,IterationContext childContext) throws TemplateNodeException {
		try{
			NodeInstance nodeInstance;
			IProductionBehavior productionBehavior;
			
			//production node configuration (Paragraph)
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			//not a navigation node
			
			nodeInstance.setParameter( "text" , "$Content");
			nodeInstance.setParameter( "paragraphStyle" , "Normal");
			nodeInstance.setParameter( "characterStyle" , "None");
			// This paragraph keeps removeEmptyParagraph false, unlike the one in m6_1_9_1_2_2_1
			// which sets it true.
			nodeInstance.setParameter( "removeEmptyParagraph" , false);
			productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, target, counter, iterationNumber, childContext);
			
			
			
			if (productionBehavior.endProduction(nodeInstance, childContext)) {
				this.activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_2_1_1","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from an Operation target along "OwnedBehavior" to Behavior results. Each behavior
	 * is handed in turn to five handlers.
	 */
	private void m6_1_9_1_2_2(MObject target,int counter,int iterationNumber,IterationContext childContext) throws TemplateNodeException {
		try{
			INavigationBehavior navigationBehavior;
			NodeInstance nodeInstance;
			List modelElements;
			
			//navigation node configuration (SmartNavigation)
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(Operation.class);
			nodeInstance.setOutputMetaclass(Behavior.class);
			nodeInstance.setParameter( "sort" , false);
			nodeInstance.setParameter( "outputStereotype" , "None");
			nodeInstance.setParameter( "relation" , "OwnedBehavior");
			nodeInstance.setParameter( "sequenceMode" , true);
			nodeInstance.setParameter( "inputStereotype" , "None");
			navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			modelElements = navigationBehavior.navigate(nodeInstance, target, counter, iterationNumber, childContext);
			
			this.filterNodoc(modelElements);
			for(int cpt = 0 ; cpt < modelElements.size() ; cpt++){
				// One context push covers all five handlers for the same behavior. They all
				// receive the same index and size, e.g. (1,4) for the second of four behaviors.
				childContext.addContext(new IterationContext((MObject)modelElements.get(cpt)));
				m6_1_9_1_2_2_1((MObject) modelElements.get(cpt),cpt,modelElements.size(),childContext);
				m6_1_9_1_2_2_2((MObject) modelElements.get(cpt),cpt,modelElements.size(),childContext);
				m6_1_9_1_2_2_3((MObject) modelElements.get(cpt),cpt,modelElements.size(),childContext);
				m6_1_9_1_2_2_4((MObject) modelElements.get(cpt),cpt,modelElements.size(),childContext);
				m6_1_9_1_2_2_5((MObject) modelElements.get(cpt),cpt,modelElements.size(),childContext);
				childContext.removeContext();
			}
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_2_2","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/**
	 * Paragraph wrapping the "Voir aussi:" list. It is the only paragraph here with
	 * removeEmptyParagraph true.
	 */
	private void m6_1_9_1_2_2_1(MObject target,int counter,int iterationNumber,IterationContext childContext) throws TemplateNodeException {
		try{
			NodeInstance nodeInstance;
			IProductionBehavior productionBehavior;
			
			//production node configuration (Paragraph)
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			//not a navigation node
			
			nodeInstance.setParameter( "text" , "");
			nodeInstance.setParameter( "paragraphStyle" , "Normal");
			nodeInstance.setParameter( "characterStyle" , "None");
			nodeInstance.setParameter( "removeEmptyParagraph" , true);
			productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, target, counter, iterationNumber, childContext);
			
			
			// The list is produced while the paragraph is open, so its text becomes the paragraph
			// body.
			m6_1_9_1_2_2_1_1(target, counter, iterationNumber, childContext);
			
			if (productionBehavior.endProduction(nodeInstance, childContext)) {
				this.activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_2_2_1","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m6_1_9_1_2_2_1_1(MObject target,int counter,int iterationNumber,IterationContext childContext) throws TemplateNodeException {
		try{
			NodeInstance nodeInstance;
			IProductionBehavior productionBehavior;
			
			//production node configuration (CommaSeparatedList)
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(this.activationContext);
			//not a navigation node
			
			nodeInstance.setParameter( "text" , "");
			// "Voir aussi:" is set as the list's start separator and written in "Emphaseple".
			nodeInstance.setParameter( "startSeparator" , "Voir aussi:");
			nodeInstance.setParameter( "characterStyle" , "Emphaseple");
			
			nodeInstance.setParameter( "separator" , "");
			nodeInstance.setParameter( "endSeparator" , "");
			productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, target, counter, iterationNumber, childContext);
			
			
			
			if (productionBehavior.endProduction(nodeInstance, childContext)) {
				this.activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_2_2_1_1","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/**
	 * Filter node with Activity as both input and output metaclass, applied to the current
	 * behavior. Each element left after filterNodoc gets an "Activité" paragraph.
	 */
	private void m6_1_9_1_2_2_2(MObject target,int counter,int iterationNumber,IterationContext childContext) throws TemplateNodeException {
		try{
			INavigationBehavior navigationBehavior;
			NodeInstance nodeInstance;
			List modelElements;
			
			//navigation node configuration (Filter)
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(Activity.class);
			nodeInstance.setOutputMetaclass(Activity.class);
			nodeInstance.setParameter( "sort" , false);
			nodeInstance.setParameter( "nameFilter" , "");
			nodeInstance.setParameter( "sequenceMode" , true);
			nodeInstance.setParameter( "parentFilterStereotype" , "None");
			nodeInstance.setParameter( "inputStereotype" , "None");
			navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			modelElements = navigationBehavior.navigate(nodeInstance, target, counter, iterationNumber, childContext);
			
			this.filterNodoc(modelElements);
			for(int cpt = 0 ; cpt < modelElements.size() ; cpt++){
				childContext.addContext(new IterationContext((MObject)modelElements.get(cpt)));
				m6_1_9_1_2_2_2_1((MObject) modelElements.get(cpt),cpt,modelElements.size(),childContext);
				childContext.removeContext();
			}
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_2_2_2","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m6_1_9_1_2_2_2_1(MObject target,int counter,int iterationNumber,IterationContext childContext) throws TemplateNodeException {
		try{
			NodeInstance nodeInstance;
			IProductionBehavior productionBehavior;
			
			//production node configuration (Paragraph)
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			//not a navigation node
			
			nodeInstance.setParameter( "text" , "Activité ");
			nodeInstance.setParameter( "paragraphStyle" , "Normal");
			nodeInstance.setParameter( "characterStyle" , "Policepardfaut");
			// The text "Activité " ends with a space so the label stays apart from the reference
			// produced inside this paragraph.
			nodeInstance.setParameter( "removeEmptyParagraph" , false);
			productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, target, counter, iterationNumber, childContext);
			
			
			// The reference is produced before endProduction, so it lands in the same paragraph as
			// the label.
			m6_1_9_1_2_2_2_1_1(target, counter, iterationNumber, childContext);
			
			if (productionBehavior.endProduction(nodeInstance, childContext)) {
				this.activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_2_2_2_1","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/**
	 * Reference node whose text is "$Name". It takes no style parameters, unlike the Character
	 * nodes.
	 */
	private void m6_1_9_1_2_2_2_1_1(MObject target,int counter,int iterationNumber,IterationContext childContext) throws TemplateNodeException {
		try{
			NodeInstance nodeInstance;
			IProductionBehavior productionBehavior;
			
			//production node configuration (ModelElementReference)
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(this.activationContext);
			//not a navigation node
			
			nodeInstance.setParameter( "text" , "$Name");
			productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, target, counter, iterationNumber, childContext);
			
			
			
			if (productionBehavior.endProduction(nodeInstance, childContext)) {
				this.activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_2_2_2_1_1","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/**
	 * Same shape as m6_1_9_1_2_2_2, but with Interaction as both input and output metaclass. Each
	 * remaining element gets an "Intéraction" paragraph.
	 */
	private void m6_1_9_1_2_2_3(MObject target,int counter,int iterationNumber,IterationContext childContext) throws TemplateNodeException {
		try{
			INavigationBehavior navigationBehavior;
			NodeInstance nodeInstance;
			List modelElements;
			
			//navigation node configuration (Filter)
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(Interaction.class);
			nodeInstance.setOutputMetaclass(Interaction.class);
			nodeInstance.setParameter( "sort" , false);
			nodeInstance.setParameter( "nameFilter" , "");
			nodeInstance.setParameter( "sequenceMode" , true);
			nodeInstance.setParameter( "parentFilterStereotype" , "None");
			nodeInstance.setParameter( "inputStereotype" , "None");
			navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			modelElements = navigationBehavior.navigate(nodeInstance, target, counter, iterationNumber, childContext);
			
			this.filterNodoc(modelElements);
			for(int cpt = 0 ; cpt < modelElements.size() ; cpt++){
				childContext.addContext(new IterationContext((MObject)modelElements.get(cpt)));
				m6_1_9_1_2_2_3_1((MObject) modelElements.get(cpt),cpt,modelElements.size(),childContext);
				childContext.removeContext();
			}
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_2_2_3","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m6_1_9_1_2_2_3_1(MObject target,int counter,int iterationNumber,IterationContext childContext) throws TemplateNodeException {
		try{
			NodeInstance nodeInstance;
			IProductionBehavior productionBehavior;
			
			//production node configuration (Paragraph)
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			//not a navigation node
			
			nodeInstance.setParameter( "text" , "Intéraction ");
			nodeInstance.setParameter( "paragraphStyle" , "Normal");
			nodeInstance.setParameter( "characterStyle" , "Policepardfaut");
			// The trailing space in the "Intéraction " text separates the label from the reference
			// that m6_1_9_1_2_2_3_1_1 writes into this paragraph.
			nodeInstance.setParameter( "removeEmptyParagraph" , false);
			productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, target, counter, iterationNumber, childContext);
			
			
			m6_1_9_1_2_2_3_1_1(target, counter, iterationNumber, childContext);
			
			if (productionBehavior.endProduction(nodeInstance, childContext)) {
				this.activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_2_2_3_1","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the reference for the current Interaction element. The text is "$Name" and no style
	 * parameters are set.
	 */
	private void m6_1_9_1_2_2_3_1_1(MObject target,int counter,int iterationNumber,IterationContext childContext) throws TemplateNodeException {
		try{
			NodeInstance nodeInstance;
			IProductionBehavior productionBehavior;
			
			//production node configuration (ModelElementReference)
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(this.activationContext);
			//not a navigation node
			
			nodeInstance.setParameter( "text" , "$Name");
			productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, target, counter, iterationNumber, childContext);
			
			
			
			if (productionBehavior.endProduction(nodeInstance, childContext)) {
				this.activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e){
			throw e;
		}catch(Exception e){
			this.logger.error(e);
			throw new TemplateNodeException("6_1_9_1_2_2_3_1_1","AnalyseEtConception",e.getLocalizedMessage());
		}
	}

}
