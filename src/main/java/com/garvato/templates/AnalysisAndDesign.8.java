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
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template whose private methods each build one node and either navigate from the current
 * element or produce document content. Each method name ends in the node's id, and that id string
 * is what the method puts into the TemplateNodeException it throws.
 */
public class AnalysisAndDesign implements ITemplate {

	private final ActivationContext activationContext;
	private final DocumentPublisherLogService logger;

	/**
	 * Navigates from a PackageImport along ImportedPackage to the imported Package and writes two
	 * table cells for each result. It is called with the same arguments as the other nodes, and
	 * the cell pair it uses is shared with the element-import branch below.
	 */
	private void m5_1_13_1_1(MObject from, int index, int length, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.PackageImport.class);
			nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "ImportedPackage");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			List<? extends MObject> targets = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, from, index, length, iterationContext);
			// The list is handed to filterNodoc before the loop, so every index and size below is
			// read after that call.
			filterNodoc(targets);
			for (int i=0; i < targets.size(); i++) {
				// The target is pushed as the current iteration context before its child nodes run
				// and popped once both have run, so each context push is matched by one
				// removeContext.
				iterationContext.addContext(new IterationContext(targets.get(i)));
				MObject obj = targets.get(i);
				int idx = i;
				// Children get their zero-based position and the result count. For example, three
				// targets produce calls with (0, 3), (1, 3) and (2, 3).
				int size = targets.size();
				// Column 0 is written before column 1 for each row.
				m5_1_13_1_1_1(obj, idx, size, iterationContext);
				m5_1_13_1_1_2(obj, idx, size, iterationContext);
				iterationContext.removeContext();
			}
		} catch(TemplateNodeException e) {
			// A TemplateNodeException from a nested node is rethrown as is, so the id it carries
			// stays that of the innermost node that failed rather than this one.
			throw e;
		} catch(Exception e) {
			// Any other exception is logged here and then wrapped with this node's id, so a caller
			// sees only TemplateNodeException.
			logger.error(e);
			throw new TemplateNodeException("5_1_13_1_1", AnalysisAndDesign.class.getSimpleName(), e.getLocalizedMessage());
		}
	}

	/**
	 * First cell of a row, in column 0. Its own text is empty, and the content comes from the
	 * nested reference node.
	 */
	private void m5_1_13_1_1_1(MObject from, int index, int length, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setBookmark(true);
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 0);
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			// beginProduction opens the cell, so the nested node has to run between it and
			// endProduction for its output to land inside this cell.
			nodeBehavior.beginProduction(nodeInstance, from, index, length, iterationContext);
			m5_1_13_1_1_1_1(from, index, length, iterationContext);
			boolean childresNotEmpty = nodeBehavior.endProduction(nodeInstance, iterationContext);
			// The production count goes up only when endProduction reports that something was
			// produced, so an empty cell adds nothing.
			if (childresNotEmpty) activationContext.incrementProductionCount();
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_13_1_1_1", AnalysisAndDesign.class.getSimpleName(), e.getLocalizedMessage());
		}
	}

	private void m5_1_13_1_1_1_1(MObject from, int index, int length, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(this.activationContext);
			// Produces a reference whose text is the $Name placeholder.
			nodeInstance.setParameter("text", "$Name");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, from, index, length, iterationContext);
			boolean childresNotEmpty = nodeBehavior.endProduction(nodeInstance, iterationContext);
			if (childresNotEmpty) activationContext.incrementProductionCount();
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_13_1_1_1_1", AnalysisAndDesign.class.getSimpleName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Second cell of a row, in column 1. Its text is empty, and the content comes from the
	 * "summary" note of the element, if it has one.
	 */
	private void m5_1_13_1_1_2(MObject from, int index, int length, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setBookmark(true);
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 1);
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, from, index, length, iterationContext);
			m5_1_13_1_1_2_1(from, index, length, iterationContext);
			boolean childresNotEmpty = nodeBehavior.endProduction(nodeInstance, iterationContext);
			if (childresNotEmpty) activationContext.incrementProductionCount();
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_13_1_1_2", AnalysisAndDesign.class.getSimpleName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the element to its notes named "summary". An element with no such note leaves
	 * the cell with no content.
	 */
	private void m5_1_13_1_1_2_1(MObject from, int index, int length, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
			nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
			nodeInstance.setParameter("noteName", "summary");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			List<? extends MObject> targets = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, from, index, length, iterationContext);
			filterNodoc(targets);
			for (int i=0; i < targets.size(); i++) {
				iterationContext.addContext(new IterationContext(targets.get(i)));
				MObject obj = targets.get(i);
				int idx = i;
				int size = targets.size();
				m5_1_13_1_1_2_1_1(obj, idx, size, iterationContext);
				iterationContext.removeContext();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_13_1_1_2_1", AnalysisAndDesign.class.getSimpleName(), e.getLocalizedMessage());
		}
	}

	private void m5_1_13_1_1_2_1_1(MObject from, int index, int length, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			// The leading ": " is part of the produced text and comes before the note's $Content.
			nodeInstance.setParameter("text", ": $Content");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, from, index, length, iterationContext);
			boolean childresNotEmpty = nodeBehavior.endProduction(nodeInstance, iterationContext);
			if (childresNotEmpty) activationContext.incrementProductionCount();
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_13_1_1_2_1_1", AnalysisAndDesign.class.getSimpleName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from a Package along OwnedImport to its ElementImports and handles each one in
	 * turn.
	 */
	private void m5_1_13_2(MObject from, int index, int length, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
			nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.ElementImport.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "OwnedImport");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			List<? extends MObject> targets = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, from, index, length, iterationContext);
			filterNodoc(targets);
			for (int i=0; i < targets.size(); i++) {
				iterationContext.addContext(new IterationContext(targets.get(i)));
				MObject obj = targets.get(i);
				int idx = i;
				int size = targets.size();
				m5_1_13_2_1(obj, idx, size, iterationContext);
				iterationContext.removeContext();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_13_2", AnalysisAndDesign.class.getSimpleName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Follows ImportedElement from an ElementImport to the NameSpace it imports.
	 */
	private void m5_1_13_2_1(MObject from, int index, int length, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.ElementImport.class);
			nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.NameSpace.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "ImportedElement");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			List<? extends MObject> targets = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, from, index, length, iterationContext);
			filterNodoc(targets);
			for (int i=0; i < targets.size(); i++) {
				iterationContext.addContext(new IterationContext(targets.get(i)));
				MObject obj = targets.get(i);
				int idx = i;
				int size = targets.size();
				// Reuses the same two cells as the package-import branch, so imported elements get
				// the same name cell and summary cell as imported packages.
				m5_1_13_1_1_1(obj, idx, size, iterationContext);
				m5_1_13_1_1_2(obj, idx, size, iterationContext);
				iterationContext.removeContext();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_13_2_1", AnalysisAndDesign.class.getSimpleName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Table listing the constraints of the current package. Only headerTitle0 to headerTitle2 are
	 * non-empty (Name, Body and Description), and they match the cells at columnIndex 0, 1 and 2
	 * written by the rows below.
	 */
	private void m5_1_14(MObject from, int index, int length, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			nodeInstance.setContext(this.activationContext);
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
			nodeInstance.setParameter("headerTitle0", "Name");
			nodeInstance.setParameter("tableWithHeader", true);
			nodeInstance.setParameter("headerTitle15", "");
			nodeInstance.setParameter("headerTitle30", "");
			nodeInstance.setParameter("headerTitle1", "Body");
			nodeInstance.setParameter("headerTitle12", "");
			nodeInstance.setParameter("headerTitle31", "");
			nodeInstance.setParameter("headerTitle2", "Description");
			nodeInstance.setParameter("headerTitle13", "");
			nodeInstance.setParameter("headerTitle3", "");
			nodeInstance.setParameter("headerTitle4", "");
			nodeInstance.setParameter("headerAlignment", "LEFT");
			nodeInstance.setParameter("headerTitle5", "");
			nodeInstance.setParameter("headerTitle6", "");
			nodeInstance.setParameter("headerTitle7", "");
			nodeInstance.setParameter("headerTitle8", "");
			nodeInstance.setParameter("headerTitle9", "");
			nodeInstance.setParameter("headerTitle49", "");
			// nbLines is 3, the same as the number of non-empty header titles and the number of
			// cells written per row.
			nodeInstance.setParameter("nbLines", 3);
			nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
			// The caption puts the $Name placeholder inside escaped double quotes.
			nodeInstance.setParameter("caption", "Constraints of Package \"$Name\"");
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
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, from, index, length, iterationContext);
			// The rows are produced between beginProduction and endProduction so that they end up
			// inside this table.
			m5_1_14_1(from, index, length, iterationContext);
			boolean childresNotEmpty = nodeBehavior.endProduction(nodeInstance, iterationContext);
			if (childresNotEmpty) activationContext.incrementProductionCount();
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_14", AnalysisAndDesign.class.getSimpleName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the Package along ConstraintDefinition to its Constraints. There is one table
	 * row per result, and each row is written as three cells in column order.
	 */
	private void m5_1_14_1(MObject from, int index, int length, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
			nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Constraint.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "ConstraintDefinition");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			List<? extends MObject> targets = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, from, index, length, iterationContext);
			filterNodoc(targets);
			for (int i=0; i < targets.size(); i++) {
				iterationContext.addContext(new IterationContext(targets.get(i)));
				MObject obj = targets.get(i);
				int idx = i;
				int size = targets.size();
				m5_1_14_1_1(obj, idx, size, iterationContext);
				m5_1_14_1_2(obj, idx, size, iterationContext);
				m5_1_14_1_3(obj, idx, size, iterationContext);
				iterationContext.removeContext();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_14_1", AnalysisAndDesign.class.getSimpleName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Name cell in column 0. Its text comes directly from the $Name placeholder, with no nested
	 * node.
	 */
	private void m5_1_14_1_1(MObject from, int index, int length, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 0);
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, from, index, length, iterationContext);
			boolean childresNotEmpty = nodeBehavior.endProduction(nodeInstance, iterationContext);
			if (childresNotEmpty) activationContext.incrementProductionCount();
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_14_1_1", AnalysisAndDesign.class.getSimpleName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Body cell in column 1. It uses the $Body placeholder and, unlike the other cells, its
	 * alignment is BOTH.
	 */
	private void m5_1_14_1_2(MObject from, int index, int length, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "BOTH");
			nodeInstance.setParameter("text", "$Body");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 1);
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, from, index, length, iterationContext);
			boolean childresNotEmpty = nodeBehavior.endProduction(nodeInstance, iterationContext);
			if (childresNotEmpty) activationContext.incrementProductionCount();
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_14_1_2", AnalysisAndDesign.class.getSimpleName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Description cell in column 2. Its text is empty, and the content comes from the constraint's
	 * "description" notes.
	 */
	private void m5_1_14_1_3(MObject from, int index, int length, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 2);
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, from, index, length, iterationContext);
			m5_1_14_1_3_1(from, index, length, iterationContext);
			boolean childresNotEmpty = nodeBehavior.endProduction(nodeInstance, iterationContext);
			if (childresNotEmpty) activationContext.incrementProductionCount();
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_14_1_3", AnalysisAndDesign.class.getSimpleName(), e.getLocalizedMessage());
		}
	}

	private void m5_1_14_1_3_1(MObject from, int index, int length, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
			nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
			// Only notes named "description" are selected here, whereas the import rows use
			// "summary".
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			List<? extends MObject> targets = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, from, index, length, iterationContext);
			filterNodoc(targets);
			for (int i=0; i < targets.size(); i++) {
				iterationContext.addContext(new IterationContext(targets.get(i)));
				MObject obj = targets.get(i);
				int idx = i;
				int size = targets.size();
				m5_1_14_1_3_1_1(obj, idx, size, iterationContext);
				iterationContext.removeContext();
			}
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_14_1_3_1", AnalysisAndDesign.class.getSimpleName(), e.getLocalizedMessage());
		}
	}

	private void m5_1_14_1_3_1_1(MObject from, int index, int length, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			// Unlike the summary text, this text has no ": " prefix.
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, from, index, length, iterationContext);
			boolean childresNotEmpty = nodeBehavior.endProduction(nodeInstance, iterationContext);
			if (childresNotEmpty) activationContext.incrementProductionCount();
		} catch(TemplateNodeException e) {
			throw e;
		} catch(Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_14_1_3_1_1", AnalysisAndDesign.class.getSimpleName(), e.getLocalizedMessage());
		}
	}

}
