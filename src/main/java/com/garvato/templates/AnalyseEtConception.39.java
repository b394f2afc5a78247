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
import org.modelio.metamodel.uml.informationFlow.InformationFlow;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.metamodel.uml.statik.NameSpace;
import org.modelio.metamodel.uml.statik.RequiredInterface;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template built as a tree of nodes. Each method runs one node and is named after that node's path
 * in the tree, and the same path is the id passed to TemplateNodeException. Navigation nodes push
 * one IterationContext per result onto the shared context and pop it afterwards. Production nodes
 * wrap their children between beginProduction and endProduction.
 */
public class AnalyseEtConception implements ITemplate {
	// context: The activation context of this template
	private final ActivationContext activationContext;
	/**
	 * Only the generic catch blocks write to this log. Errors that are already
	 * TemplateNodeException pass through without being logged here.
	 */
	private final DocumentPublisherLogService logger;

	/**
	 * For each Interface reached from the RequiredInterface slave through RequiredElement, writes
	 * the element's class followed by its name.
	 */
	private void m16_1_1_3_1_1_1(MObject slave,int slaveIndex, int slaveSize, IterationContext context) throws TemplateNodeException {
		
		try {
			
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(RequiredInterface.class);
			nodeInstance.setOutputMetaclass(Interface.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "RequiredElement");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			// The cast assumes the node type named above has a navigation behavior. A production
			// type here would fail the cast and be reported under this node's path.
			INavigationBehavior nodeBehavior= (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			List resultSet= nodeBehavior.navigate(nodeInstance, slave,slaveIndex, slaveSize, context);
			// Navigation result set filter
			filterNodoc(resultSet);
			// Children receive the loop index and the size of the list after filterNodoc, not the
			// caller's slaveIndex and slaveSize. If navigate returns 5 elements and 2 are filtered
			// out, the children see indices 0 to 2 with size 3. Only in-place changes made by
			// filterNodoc reach this loop, since its result is not reassigned.
			for (int i=0; i < resultSet.size(); i++) {
				IterationContext newContext = new IterationContext ((MObject) resultSet.get(i));
				context.addContext(newContext);
			
				MObject nullSlave=(MObject) resultSet.get(i);
				// Order matters here: _1 writes the "$Class " text and _2 the name reference, so
				// swapping them reverses the output.
				m16_1_1_3_1_1_1_1(nullSlave,i,resultSet.size(), context);
				m16_1_1_3_1_1_1_2(nullSlave,i,resultSet.size(), context);
				// Pops the context pushed for this element, after both children have run. This
				// keeps the stack at the depth the caller had. Popping earlier would run the
				// second child without this element's context.
				context.removeContext();
			}	
			
		}
		
		catch (TemplateNodeException exception) {
			// A TemplateNodeException from a child is rethrown untouched, so the path of the
			// innermost failing node is kept. It is not logged again here, because the node that
			// wrapped it has already logged it.
			throw exception;
		}
		catch (Exception exception) {
			logger.error(exception);
			
			// Any other failure is logged and wrapped with this node's path. This includes a
			// ClassCastException when the node type class string does not name a navigation node.
			// The path string must stay in step with the method name.
			throw new TemplateNodeException("16_1_1_3_1_1_1", "AnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	private void m16_1_1_3_1_1_1_1(MObject slave,int slaveIndex, int slaveSize, IterationContext context) throws TemplateNodeException {
		
		try {
			
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// The trailing space separates the class text from the name written next by
			// m16_1_1_3_1_1_1_2.
			nodeInstance.setParameter("text", "$Class ");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeBehavior= (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			
			nodeBehavior.beginProduction(nodeInstance, slave,slaveIndex, slaveSize, context);

			 // The production counter only counts nodes whose endProduction returns true.
			 if (nodeBehavior.endProduction(nodeInstance, context)) {
				 // increment the production counter
				 activationContext.incrementProductionCount();
			 }
			 
		}
		
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			logger.error(exception);
			
			throw new TemplateNodeException("16_1_1_3_1_1_1_1", "AnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	private void m16_1_1_3_1_1_1_2(MObject slave,int slaveIndex, int slaveSize, IterationContext context) throws TemplateNodeException {
		
		try {
			
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			IProductionBehavior nodeBehavior= (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			
			nodeBehavior.beginProduction(nodeInstance, slave,slaveIndex, slaveSize, context);

			 if (nodeBehavior.endProduction(nodeInstance, context)) {
				 // increment the production counter
				 activationContext.incrementProductionCount();
			 }
			 
		}
		
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			logger.error(exception);
			
			throw new TemplateNodeException("16_1_1_3_1_1_1_2", "AnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	private void m16_1_1_3_1_1_2(MObject slave,int slaveIndex, int slaveSize, IterationContext context) throws TemplateNodeException {
		
		try {
			
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("startSeparator", "");
			nodeInstance.setParameter("characterStyle", "None");
			// Items are joined by a bare comma with no space. The start and end separators add
			// nothing around the list.
			nodeInstance.setParameter("separator", ",");
			nodeInstance.setParameter("endSeparator", "");
			IProductionBehavior nodeBehavior= (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			
			nodeBehavior.beginProduction(nodeInstance, slave,slaveIndex, slaveSize, context);

			 if (nodeBehavior.endProduction(nodeInstance, context)) {
				 // increment the production counter
				 activationContext.incrementProductionCount();
			 }
			 
		}
		
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			logger.error(exception);
			
			throw new TemplateNodeException("16_1_1_3_1_1_2", "AnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	/**
	 * Grouping node that only delegates to m17_1. Its catch labels any failure not already wrapped
	 * with path "17".
	 */
	private void m17(MObject slave,int slaveIndex, int slaveSize, IterationContext context) throws TemplateNodeException {
		
		try {
			
			m17_1(slave,slaveIndex, slaveSize, context);
		}
		
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			logger.error(exception);
			
			throw new TemplateNodeException("17", "AnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	/**
	 * Table of the information flows sent by the slave. One row comes from each flow found by
	 * m17_1_1.
	 */
	private void m17_1(MObject slave,int slaveIndex, int slaveSize, IterationContext context) throws TemplateNodeException {
		
		try {
			
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("headerTitle19", "");
			nodeInstance.setParameter("headerTitle18", "");
			nodeInstance.setParameter("headerTitle17", "");
			nodeInstance.setParameter("headerTitle16", "");
			nodeInstance.setParameter("headerTitle39", "");
			nodeInstance.setParameter("headerTitle38", "");
			nodeInstance.setParameter("headerTitle36", "");
			nodeInstance.setParameter("headerTitle10", "");
			nodeInstance.setParameter("headerTitle37", "");
			nodeInstance.setParameter("headerTitle11", "");
			nodeInstance.setParameter("headerTitle34", "");
			nodeInstance.setParameter("headerTitle35", "");
			nodeInstance.setParameter("headerTitle32", "");
			nodeInstance.setParameter("headerTitle14", "");
			nodeInstance.setParameter("headerTitle33", "");
			// Only headerTitle0 and headerTitle1 carry text. They match columnIndex 0 in m17_1_1_1
			// and columnIndex 1 in m17_1_1_2, and the other header slots are set empty.
			nodeInstance.setParameter("headerTitle0", "Cible");
			nodeInstance.setParameter("tableWithHeader", true);
			nodeInstance.setParameter("headerTitle15", "");
			nodeInstance.setParameter("headerTitle30", "");
			nodeInstance.setParameter("headerTitle1", "Véhicule");
			nodeInstance.setParameter("headerTitle12", "");
			nodeInstance.setParameter("headerTitle31", "");
			nodeInstance.setParameter("headerTitle2", "");
			nodeInstance.setParameter("headerTitle13", "");
			nodeInstance.setParameter("headerTitle3", "");
			nodeInstance.setParameter("headerTitle4", "");
			nodeInstance.setParameter("headerAlignment", "CENTER");
			nodeInstance.setParameter("headerTitle5", "");
			nodeInstance.setParameter("headerTitle6", "");
			nodeInstance.setParameter("headerTitle7", "");
			nodeInstance.setParameter("headerTitle8", "");
			nodeInstance.setParameter("headerTitle9", "");
			nodeInstance.setParameter("headerTitle49", "");
			nodeInstance.setParameter("nbLines", 2);
			nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
			// The caption contains $Name and is set on the node given the table's slave. A change
			// of slave changes the caption.
			nodeInstance.setParameter("caption", "Flux d\'informations émis par \"$Name\"");
			nodeInstance.setParameter("headerTitle28", "");
			nodeInstance.setParameter("headerTitle27", "");
			nodeInstance.setParameter("headerTitle29", "");
			nodeInstance.setParameter("headerTitle23", "");
			nodeInstance.setParameter("headerTitle24", "");
			nodeInstance.setParameter("headerTitle25", "");
			nodeInstance.setParameter("headerTitle26", "");
			nodeInstance.setParameter("headerTitle20", "");
			nodeInstance.setParameter("headerTitle40", "");
			nodeInstance.setParameter("headerTitle21", "");
			nodeInstance.setParameter("horizontal", true);
			nodeInstance.setParameter("headerTitle22", "");
			nodeInstance.setParameter("tableAlignment", "BOTH");
			nodeInstance.setParameter("headerTitle42", "");
			nodeInstance.setParameter("headerTitle41", "");
			nodeInstance.setParameter("headerTitle44", "");
			nodeInstance.setParameter("headerTitle43", "");
			nodeInstance.setParameter("headerTitle46", "");
			nodeInstance.setParameter("headerTitle45", "");
			nodeInstance.setParameter("headerTitle48", "");
			nodeInstance.setParameter("headerTitle47", "");
			IProductionBehavior nodeBehavior= (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			
			// Begins the table before its children so the rows they produce are nested in it.
			nodeBehavior.beginProduction(nodeInstance, slave,slaveIndex, slaveSize, context);

			/* 
			 * the data command may contain children content production 
			 */
			m17_1_1(slave,slaveIndex, slaveSize, context);
 
			 // endProduction comes after m17_1_1 so the rows produced by the children land inside
			 // this table. Moving the child call after it would place them outside.
			 if (nodeBehavior.endProduction(nodeInstance, context)) {
				 // increment the production counter
				 activationContext.incrementProductionCount();
			 }
			 
		}
		
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			logger.error(exception);
			
			throw new TemplateNodeException("17_1", "AnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the slave through SentInfo to each InformationFlow. It then fills the two
	 * cells of that flow's row.
	 */
	private void m17_1_1(MObject slave,int slaveIndex, int slaveSize, IterationContext context) throws TemplateNodeException {
		
		try {
			
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(InformationFlow.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "SentInfo");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeBehavior= (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			List resultSet= nodeBehavior.navigate(nodeInstance, slave,slaveIndex, slaveSize, context);
			// Navigation result set filter
			filterNodoc(resultSet);
			// Each flow is pushed as context before its cells are produced, so both cells see the
			// same flow as slave.
			for (int i=0; i < resultSet.size(); i++) {
				IterationContext newContext = new IterationContext ((MObject) resultSet.get(i));
				context.addContext(newContext);
			
				MObject nullSlave=(MObject) resultSet.get(i);
				m17_1_1_1(nullSlave,i,resultSet.size(), context);
				m17_1_1_2(nullSlave,i,resultSet.size(), context);
				context.removeContext();
			}	
			
		}
		
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			logger.error(exception);
			
			throw new TemplateNodeException("17_1_1", "AnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	/**
	 * Cell in column 0 listing the targets of the current flow.
	 */
	private void m17_1_1_1(MObject slave,int slaveIndex, int slaveSize, IterationContext context) throws TemplateNodeException {
		
		try {
			
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("insertionEnabled", false);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 0);
			IProductionBehavior nodeBehavior= (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			
			// The cell is opened before m17_1_1_1_1 writes into it.
			nodeBehavior.beginProduction(nodeInstance, slave,slaveIndex, slaveSize, context);

			/* 
			 * the data command may contain children content production 
			 */
			m17_1_1_1_1(slave,slaveIndex, slaveSize, context);
 
			 // Closing the cell after m17_1_1_1_1 keeps the target paragraphs inside this cell.
			 if (nodeBehavior.endProduction(nodeInstance, context)) {
				 // increment the production counter
				 activationContext.incrementProductionCount();
			 }
			 
		}
		
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			logger.error(exception);
			
			throw new TemplateNodeException("17_1_1_1", "AnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the flow through InformationTarget. Every target gets its own paragraph in
	 * the same cell, indexed among the targets only.
	 */
	private void m17_1_1_1_1(MObject slave,int slaveIndex, int slaveSize, IterationContext context) throws TemplateNodeException {
		
		try {
			
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(InformationFlow.class);
			nodeInstance.setOutputMetaclass(ModelElement.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "InformationTarget");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeBehavior= (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			List resultSet= nodeBehavior.navigate(nodeInstance, slave,slaveIndex, slaveSize, context);
			// Navigation result set filter
			filterNodoc(resultSet);
			for (int i=0; i < resultSet.size(); i++) {
				IterationContext newContext = new IterationContext ((MObject) resultSet.get(i));
				context.addContext(newContext);
			
				MObject nullSlave=(MObject) resultSet.get(i);
				m17_1_1_1_1_1(nullSlave,i,resultSet.size(), context);
				context.removeContext();
			}	
			
		}
		
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			logger.error(exception);
			
			throw new TemplateNodeException("17_1_1_1_1", "AnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	private void m17_1_1_1_1_1(MObject slave,int slaveIndex, int slaveSize, IterationContext context) throws TemplateNodeException {
		
		try {
			
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Class $Name");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeBehavior= (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			
			nodeBehavior.beginProduction(nodeInstance, slave,slaveIndex, slaveSize, context);

			 if (nodeBehavior.endProduction(nodeInstance, context)) {
				 // increment the production counter
				 activationContext.incrementProductionCount();
			 }
			 
		}
		
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			logger.error(exception);
			
			throw new TemplateNodeException("17_1_1_1_1_1", "AnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	/**
	 * Cell in column 1 listing what the current flow conveys.
	 */
	private void m17_1_1_2(MObject slave,int slaveIndex, int slaveSize, IterationContext context) throws TemplateNodeException {
		
		try {
			
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("insertionEnabled", false);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			// Must match the column of headerTitle1 in m17_1. Using 0 would write into the targets
			// column.
			nodeInstance.setParameter("columnIndex", 1);
			IProductionBehavior nodeBehavior= (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			
			nodeBehavior.beginProduction(nodeInstance, slave,slaveIndex, slaveSize, context);

			/* 
			 * the data command may contain children content production 
			 */
			m17_1_1_2_1(slave,slaveIndex, slaveSize, context);
 
			 if (nodeBehavior.endProduction(nodeInstance, context)) {
				 // increment the production counter
				 activationContext.incrementProductionCount();
			 }
			 
		}
		
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			logger.error(exception);
			
			throw new TemplateNodeException("17_1_1_2", "AnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the flow through Conveyed to Classifier elements. Each one gets a paragraph
	 * with its class and name.
	 */
	private void m17_1_1_2_1(MObject slave,int slaveIndex, int slaveSize, IterationContext context) throws TemplateNodeException {
		
		try {
			
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(InformationFlow.class);
			nodeInstance.setOutputMetaclass(Classifier.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Conveyed");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeBehavior= (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			List resultSet= nodeBehavior.navigate(nodeInstance, slave,slaveIndex, slaveSize, context);
			// Navigation result set filter
			filterNodoc(resultSet);
			for (int i=0; i < resultSet.size(); i++) {
				IterationContext newContext = new IterationContext ((MObject) resultSet.get(i));
				context.addContext(newContext);
			
				MObject nullSlave=(MObject) resultSet.get(i);
				m17_1_1_2_1_1(nullSlave,i,resultSet.size(), context);
				context.removeContext();
			}	
			
		}
		
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			logger.error(exception);
			
			throw new TemplateNodeException("17_1_1_2_1", "AnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	private void m17_1_1_2_1_1(MObject slave,int slaveIndex, int slaveSize, IterationContext context) throws TemplateNodeException {
		
		try {
			
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Class $Name");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeBehavior= (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			
			
			nodeBehavior.beginProduction(nodeInstance, slave,slaveIndex, slaveSize, context);

			 if (nodeBehavior.endProduction(nodeInstance, context)) {
				 // increment the production counter
				 activationContext.incrementProductionCount();
			 }
			 
		}
		
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			logger.error(exception);
			
			throw new TemplateNodeException("17_1_1_2_1_1", "AnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	/**
	 * Grouping node that only delegates to m18_1. Its catch labels any failure not already wrapped
	 * with path "18".
	 */
	private void m18(MObject slave,int slaveIndex, int slaveSize, IterationContext context) throws TemplateNodeException {
		
		try {
			
			m18_1(slave,slaveIndex, slaveSize, context);
		}
		
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			logger.error(exception);
			
			throw new TemplateNodeException("18", "AnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	/**
	 * Iterates the behaviors owned by a NameSpace slave. Each one is handed to four child nodes.
	 */
	private void m18_1(MObject slave,int slaveIndex, int slaveSize, IterationContext context) throws TemplateNodeException {
		
		try {
			
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(NameSpace.class);
			nodeInstance.setOutputMetaclass(Behavior.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "OwnedBehavior");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeBehavior= (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			List resultSet= nodeBehavior.navigate(nodeInstance, slave,slaveIndex, slaveSize, context);
			// Navigation result set filter
			filterNodoc(resultSet);
			// The four children run in this order for every behavior, all with the same pushed
			// context. Reordering them reorders the output per behavior.
			for (int i=0; i < resultSet.size(); i++) {
				IterationContext newContext = new IterationContext ((MObject) resultSet.get(i));
				context.addContext(newContext);
			
				MObject nullSlave=(MObject) resultSet.get(i);
				m18_1_1(nullSlave,i,resultSet.size(), context);
				m18_1_2(nullSlave,i,resultSet.size(), context);
				m18_1_3(nullSlave,i,resultSet.size(), context);
				m18_1_4(nullSlave,i,resultSet.size(), context);
				context.removeContext();
			}	
			
		}
		
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			logger.error(exception);
			
			throw new TemplateNodeException("18_1", "AnalyseEtConception", exception.getLocalizedMessage());
		}
	}

	/**
	 * Passes the current behavior through a filter typed Activity to Activity. Only elements it
	 * returns reach the four children below.
	 */
	private void m18_1_1(MObject slave,int slaveIndex, int slaveSize, IterationContext context) throws TemplateNodeException {
		
		try {
			
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(Activity.class);
			nodeInstance.setOutputMetaclass(Activity.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("nameFilter", "");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeBehavior= (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			List resultSet= nodeBehavior.navigate(nodeInstance, slave,slaveIndex, slaveSize, context);
			// Navigation result set filter
			filterNodoc(resultSet);
			// Here the index and size count the filtered elements, not the behaviors of m18_1. The
			// first Activity is index 0 even if it was the third behavior.
			for (int i=0; i < resultSet.size(); i++) {
				IterationContext newContext = new IterationContext ((MObject) resultSet.get(i));
				context.addContext(newContext);
			
				MObject nullSlave=(MObject) resultSet.get(i);
				m18_1_1_1(nullSlave,i,resultSet.size(), context);
				m18_1_1_2(nullSlave,i,resultSet.size(), context);
				m18_1_1_3(nullSlave,i,resultSet.size(), context);
				m18_1_1_4(nullSlave,i,resultSet.size(), context);
				context.removeContext();
			}	
			
		}
		
		catch (TemplateNodeException exception) {
			throw exception;
		}
		catch (Exception exception) {
			logger.error(exception);
			
			throw new TemplateNodeException("18_1_1", "AnalyseEtConception", exception.getLocalizedMessage());
		}
	}

}
