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
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.DataType;
import org.modelio.metamodel.uml.statik.Enumeration;
import org.modelio.metamodel.uml.statik.EnumerationLiteral;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document Publisher template built as a tree of node methods: each method creates a fresh
 * NodeInstance, sets its type and parameters, and runs it against the shared activationContext.
 * Method names follow the node ids that appear in the wrapped exceptions.
 */
public class AnalyseEtConception implements ITemplate {
	private final ActivationContext activationContext;
	private final DocumentPublisherLogService logger;

	/**
	 * Navigates the Interface's owned elements that are DataTypes and, for each one, produces two
	 * cells: its name in column 0 and its summary note in column 1.
	 */
	private void m6_1_14_1(MObject currentElement, int currentIndex, int currentIteration, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(Interface.class);
			node.setOutputMetaclass(DataType.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "OwnedElement");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			List<? extends MObject> navigationElements = behavior.navigate(node, currentElement, currentIndex, currentIteration, iterationContext);
			// The loop works on the list as it stands after filterNodoc, and reads its size again
			// on every pass.
			filterNodoc(navigationElements);
			for (int iterationIndex=0; iterationIndex<navigationElements.size(); iterationIndex++) {
				// Each element is pushed as the innermost iteration context before its cells are
				// produced and popped right after, so the nested navigations and $-text in the
				// cells see this DataType, and the context depth after the loop matches the depth
				// before it.
				iterationContext.addContext(new IterationContext(navigationElements.get(iterationIndex)));
				MObject navigationElement = navigationElements.get(iterationIndex);
				// The child gets the element's position as currentIndex and the list size, not a
				// pass number, as currentIteration; for 3 DataTypes the calls get (0,3), (1,3),
				// (2,3).
				m6_1_14_1_1(navigationElement, iterationIndex, navigationElements.size(), iterationContext);
				// Called after the column 0 cell, so both cells of one DataType are produced in
				// column order.
				m6_1_14_1_2(navigationElement, iterationIndex, navigationElements.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			// A TemplateNodeException from a nested node is rethrown unchanged, so the id it
			// carries still names the innermost failing node rather than this one.
			throw e;
		} catch (Exception e) {
			// Any other failure is logged, then wrapped with this node's id and the template name;
			// only the localized message goes into the new exception.
			logger.error(e);
			throw new TemplateNodeException("6_1_14_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Column 0 cell for a DataType; its own text is empty and the name comes from the nested
	 * reference node.
	 */
	private void m6_1_14_1_1(MObject currentElement, int currentIndex, int currentIteration, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node.setContext(activationContext);
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 0);

			IProductionBehavior productionNode = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			productionNode.beginProduction(node, currentElement, currentIndex, currentIteration, iterationContext);
			// The nested reference must run between beginProduction and endProduction so its
			// output lands inside this cell; moving it after endProduction would put it outside
			// the cell.
			m6_1_14_1_1_1(currentElement, currentIndex, currentIteration, iterationContext);
			// The shared production count grows only when endProduction returns true.
			if (productionNode.endProduction(node, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_14_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Emits a reference whose text is the current element's $Name.
	 */
	private void m6_1_14_1_1_1(MObject currentElement, int currentIndex, int currentIteration, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			node.setContext(activationContext);
			node.setParameter("text", "$Name");

			IProductionBehavior productionNode = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			productionNode.beginProduction(node, currentElement, currentIndex, currentIteration, iterationContext);
			if (productionNode.endProduction(node, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_14_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Column 1 cell for a DataType, filled from its summary notes.
	 */
	private void m6_1_14_1_2(MObject currentElement, int currentIndex, int currentIteration, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node.setContext(activationContext);
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 1);

			IProductionBehavior productionNode = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			productionNode.beginProduction(node, currentElement, currentIndex, currentIteration, iterationContext);
			m6_1_14_1_2_1(currentElement, currentIndex, currentIteration, iterationContext);
			if (productionNode.endProduction(node, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_14_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the notes named "summary" on the current element and emits each one's content; with no
	 * such note the cell stays empty, and with several notes all of them are written into the same
	 * cell.
	 */
	private void m6_1_14_1_2_1(MObject currentElement, int currentIndex, int currentIteration, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(ModelElement.class);
			node.setOutputMetaclass(Note.class);
			node.setParameter("noteName", "summary");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);

			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			List<? extends MObject> navigationElements = behavior.navigate(node, currentElement, currentIndex, currentIteration, iterationContext);
			filterNodoc(navigationElements);
			for (int iterationIndex=0; iterationIndex<navigationElements.size(); iterationIndex++) {
				iterationContext.addContext(new IterationContext(navigationElements.get(iterationIndex)));
				m6_1_14_1_2_1_1(navigationElements.get(iterationIndex), iterationIndex, navigationElements.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_14_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the note's $Content as a character run, so it goes into the enclosing cell.
	 */
	private void m6_1_14_1_2_1_1(MObject currentElement, int currentIndex, int currentIteration, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
			node.setParameter("text", "$Content");
			node.setParameter("characterStyle", "None");

			IProductionBehavior productionNode = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			productionNode.beginProduction(node, currentElement, currentIndex, currentIteration, iterationContext);
			if (productionNode.endProduction(node, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_14_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Builds the enumerations table for an Interface, with a header row of Nom, Valeurs and
	 * Description.
	 */
	private void m6_1_15(MObject currentElement, int currentIndex, int currentIteration, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			node.setContext(activationContext);
			node.setParameter("headerTitle19", "");
			node.setParameter("headerTitle18", "");
			node.setParameter("headerTitle17", "");
			node.setParameter("headerTitle16", "");
			node.setParameter("headerTitle39", "");
			node.setParameter("headerTitle38", "");
			node.setParameter("headerTitle36", "");
			node.setParameter("headerTitle10", "");
			node.setParameter("headerTitle37", "");
			node.setParameter("headerTitle11", "");
			node.setParameter("headerTitle34", "");
			node.setParameter("headerTitle35", "");
			node.setParameter("headerTitle32", "");
			node.setParameter("headerTitle14", "");
			node.setParameter("headerTitle33", "");
			// Only headerTitle0 to headerTitle2 carry text; every other header title is set to an
			// empty string.
			node.setParameter("headerTitle0", "Nom");
			node.setParameter("tableWithHeader", true);
			node.setParameter("headerTitle15", "");
			node.setParameter("headerTitle30", "");
			node.setParameter("headerTitle1", "Valeurs");
			node.setParameter("headerTitle12", "");
			node.setParameter("headerTitle31", "");
			node.setParameter("headerTitle2", "Description");
			node.setParameter("headerTitle13", "");
			node.setParameter("headerTitle3", "");
			node.setParameter("headerTitle4", "");
			node.setParameter("headerAlignment", "CENTER");
			node.setParameter("headerTitle5", "");
			node.setParameter("headerTitle6", "");
			node.setParameter("headerTitle7", "");
			node.setParameter("headerTitle8", "");
			node.setParameter("headerTitle9", "");
			node.setParameter("headerTitle49", "");
			// nbLines is 3, matching the three titled headers and the cells built for column
			// indexes 0, 1 and 2 in m6_1_15_1_1, m6_1_15_1_2 and m6_1_15_1_3.
			node.setParameter("nbLines", 3);
			node.setParameter("tableStyle", "ListeclaireAccent1");
			// The caption holds a $Name placeholder; the single quote and the double quotes are
			// escaped only for the Java literal.
			node.setParameter("caption", "Enumérations de l\'interface \"$Name\"");
			node.setParameter("headerTitle28", "");
			node.setParameter("headerTitle27", "");
			node.setParameter("headerTitle29", "");
			node.setParameter("headerTitle23", "");
			node.setParameter("headerTitle24", "");
			node.setParameter("headerTitle25", "");
			node.setParameter("headerTitle26", "");
			node.setParameter("headerTitle20", "");
			node.setParameter("headerTitle40", "");
			node.setParameter("headerTitle21", "");
			node.setParameter("horizontal", true);
			node.setParameter("headerTitle22", "");
			node.setParameter("tableAlignment", "BOTH");
			node.setParameter("headerTitle42", "");
			node.setParameter("headerTitle41", "");
			node.setParameter("headerTitle44", "");
			node.setParameter("headerTitle43", "");
			node.setParameter("headerTitle46", "");
			node.setParameter("headerTitle45", "");
			node.setParameter("headerTitle48", "");
			node.setParameter("headerTitle47", "");

			IProductionBehavior productionNode = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			productionNode.beginProduction(node, currentElement, currentIndex, currentIteration, iterationContext);
			// The table rows come only from m6_1_15_1; an interface that owns no Enumeration gets
			// no rows from this call, while the table itself is still begun and ended.
			m6_1_15_1(currentElement, currentIndex, currentIteration, iterationContext);
			if (productionNode.endProduction(node, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_15", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates the Interface's owned elements that are Enumerations; each one produces one row of
	 * three cells, in column order.
	 */
	private void m6_1_15_1(MObject currentElement, int currentIndex, int currentIteration, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(Interface.class);
			node.setOutputMetaclass(Enumeration.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "OwnedElement");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			List<? extends MObject> navigationElements = behavior.navigate(node, currentElement, currentIndex, currentIteration, iterationContext);
			filterNodoc(navigationElements);
			for (int iterationIndex=0; iterationIndex<navigationElements.size(); iterationIndex++) {
				iterationContext.addContext(new IterationContext(navigationElements.get(iterationIndex)));
				MObject navigationElement = navigationElements.get(iterationIndex);
				m6_1_15_1_1(navigationElement, iterationIndex, navigationElements.size(), iterationContext);
				m6_1_15_1_2(navigationElement, iterationIndex, navigationElements.size(), iterationContext);
				m6_1_15_1_3(navigationElement, iterationIndex, navigationElements.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_15_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Column 0 cell whose text is the Enumeration's $Name directly, with no nested node.
	 */
	private void m6_1_15_1_1(MObject currentElement, int currentIndex, int currentIteration, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node.setContext(activationContext);
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "$Name");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 0);

			IProductionBehavior productionNode = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			productionNode.beginProduction(node, currentElement, currentIndex, currentIteration, iterationContext);
			if (productionNode.endProduction(node, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_15_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Column 1 cell listing the Enumeration's literals.
	 */
	private void m6_1_15_1_2(MObject currentElement, int currentIndex, int currentIteration, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node.setContext(activationContext);
			// Of all the cells in this template, only this one has insertionEnabled set to false;
			// its text is empty and its content comes from the literal paragraphs nested below it.
			node.setParameter("insertionEnabled", false);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 1);

			IProductionBehavior productionNode = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			productionNode.beginProduction(node, currentElement, currentIndex, currentIteration, iterationContext);
			m6_1_15_1_2_1(currentElement, currentIndex, currentIteration, iterationContext);
			if (productionNode.endProduction(node, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_15_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m6_1_15_1_2_1(MObject currentElement, int currentIndex, int currentIteration, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(Enumeration.class);
			node.setOutputMetaclass(EnumerationLiteral.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			// The "Value" relation goes from the Enumeration to its EnumerationLiteral items; an
			// Enumeration with no literals leaves this cell empty.
			node.setParameter("relation", "Value");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			List<? extends MObject> navigationElements = behavior.navigate(node, currentElement, currentIndex, currentIteration, iterationContext);
			filterNodoc(navigationElements);
			for (int iterationIndex=0; iterationIndex<navigationElements.size(); iterationIndex++) {
				iterationContext.addContext(new IterationContext(navigationElements.get(iterationIndex)));
				m6_1_15_1_2_1_1(navigationElements.get(iterationIndex), iterationIndex, navigationElements.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_15_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Emits one paragraph per literal holding its $Name.
	 */
	private void m6_1_15_1_2_1_1(MObject currentElement, int currentIndex, int currentIteration, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text", "$Name");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			// removeEmptyParagraph is false here, so the paragraph is kept even when the literal's
			// name is empty.
			node.setParameter("removeEmptyParagraph", false);

			IProductionBehavior productionNode = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			productionNode.beginProduction(node, currentElement, currentIndex, currentIteration, iterationContext);
			if (productionNode.endProduction(node, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_15_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Column 2 cell for an Enumeration, filled from its description notes.
	 */
	private void m6_1_15_1_3(MObject currentElement, int currentIndex, int currentIteration, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node.setContext(activationContext);
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 2);

			IProductionBehavior productionNode = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			productionNode.beginProduction(node, currentElement, currentIndex, currentIteration, iterationContext);
			m6_1_15_1_3_1(currentElement, currentIndex, currentIteration, iterationContext);
			if (productionNode.endProduction(node, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_15_1_3", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Zero matching notes leave the Description cell empty; several notes are all written, one
	 * after another, into the same cell.
	 */
	private void m6_1_15_1_3_1(MObject currentElement, int currentIndex, int currentIteration, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(ModelElement.class);
			node.setOutputMetaclass(Note.class);
			// Only notes named "description" are collected; the DataType rows use "summary"
			// instead.
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);

			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			List<? extends MObject> navigationElements = behavior.navigate(node, currentElement, currentIndex, currentIteration, iterationContext);
			filterNodoc(navigationElements);
			for (int iterationIndex=0; iterationIndex<navigationElements.size(); iterationIndex++) {
				iterationContext.addContext(new IterationContext(navigationElements.get(iterationIndex)));
				m6_1_15_1_3_1_1(navigationElements.get(iterationIndex), iterationIndex, navigationElements.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_15_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the description note's $Content as a character run inside the column 2 cell.
	 */
	private void m6_1_15_1_3_1_1(MObject currentElement, int currentIndex, int currentIteration, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
			node.setParameter("text", "$Content");
			node.setParameter("characterStyle", "None");

			IProductionBehavior productionNode = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			productionNode.beginProduction(node, currentElement, currentIndex, currentIteration, iterationContext);
			if (productionNode.endProduction(node, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_15_1_3_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
}
