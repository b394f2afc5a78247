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
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.metamodel.uml.statik.Parameter;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template that builds a tree of document-publisher nodes. Each private method builds one node and
 * is named after that node's path in the tree (m7_1_8_2 is the second child of m7_1_8). The same
 * path string is what its TemplateNodeException reports.
 */
public class AnalyseEtConception implements ITemplate {
	/**
	 * Shared by every node built here. Each endProduction that reports output adds one to its
	 * production count.
	 */
	private final ActivationContext activationContext;
	private final DocumentPublisherLogService logger;

	/**
	 * For the current class, follows the Extension relation to its stereotypes and writes each one
	 * through m7_1_4_1_1.
	 */
	private void m7_1_4_1(MObject currentObject, int currentIndex, int matchCount, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			node.setOutputMetaclass(Stereotype.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Extension");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			// If this node type did not give a navigation behavior, the cast would throw
			// ClassCastException, which the generic catch below logs and wraps.
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			List resultList1 = behavior.navigate(node, currentObject, currentIndex, matchCount, context);
			// Filtering runs before the loop reads size(), so i and matchCount count only the
			// entries that remain. The list is not reassigned, so any filtering has to act on this
			// list itself.
			this.filterNodoc(resultList1);

			for (int i = 0; i < resultList1.size(); i++) {
				// Each item is pushed as the current context before its child runs and popped
				// right after. The push and pop must stay paired, or later siblings would run
				// against the wrong context.
				context.addContext(new IterationContext((MObject) resultList1.get(i)));
				m7_1_4_1_1((MObject) resultList1.get(i), i, resultList1.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_4_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Opens a comma-separated list that starts with "Stéréotypes: ". The child must run between
	 * beginProduction and endProduction so the name lands inside the list.
	 */
	private void m7_1_4_1_1(MObject currentObject, int currentIndex, int matchCount, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			node.setContext(this.activationContext);
			node.setParameter("text", "");
			node.setParameter("startSeparator", "St\u00e9r\u00e9otypes: ");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("separator", ",");
			node.setParameter("endSeparator", "");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentObject, currentIndex, matchCount, context);
			m7_1_4_1_1_1(currentObject, currentIndex, matchCount, context);
			// The count grows only when endProduction reports that something was produced.
			if (behavior.endProduction(node, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_4_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the current element's $Name with no character style.
	 */
	private void m7_1_4_1_1_1(MObject currentObject, int currentIndex, int matchCount, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Name");
			node.setParameter("characterStyle", "None");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentObject, currentIndex, matchCount, context);
			if (behavior.endProduction(node, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_4_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * The text is empty and removeEmptyParagraph is off, so this emits a blank Normal paragraph
	 * instead of being dropped.
	 */
	private void m7_1_6(MObject currentObject, int currentIndex, int matchCount, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentObject, currentIndex, matchCount, context);
			if (behavior.endProduction(node, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_6", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * For each diagram reached from the class through Product, emits the diagram and then its
	 * description notes. m7_1_8_1 must run before m7_1_8_2 so each diagram's text follows its
	 * image. Both calls get the same index and count.
	 */
	private void m7_1_8(MObject currentObject, int currentIndex, int matchCount, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			node.setOutputMetaclass(AbstractDiagram.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Product");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			List resultList1 = behavior.navigate(node, currentObject, currentIndex, matchCount, context);
			this.filterNodoc(resultList1);

			for (int i = 0; i < resultList1.size(); i++) {
				context.addContext(new IterationContext((MObject) resultList1.get(i)));
				MObject localCurrent = (MObject) resultList1.get(i);
				m7_1_8_1(localCurrent, i, resultList1.size(), context);
				m7_1_8_2(localCurrent, i, resultList1.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_8", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Renders the current diagram, with its own name as the caption.
	 */
	private void m7_1_8_1(MObject currentObject, int currentIndex, int matchCount, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			node.setContext(this.activationContext);
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("hasProduced", false);
			node.setParameter("caption", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentObject, currentIndex, matchCount, context);
			if (behavior.endProduction(node, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_8_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Collects the notes named "description" on the diagram. Each one becomes a Normal paragraph
	 * holding its $Content.
	 */
	private void m7_1_8_2(MObject currentObject, int currentIndex, int matchCount, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(ModelElement.class);
			node.setOutputMetaclass(Note.class);
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			List resultList1 = behavior.navigate(node, currentObject, currentIndex, matchCount, context);
			this.filterNodoc(resultList1);

			for (int i = 0; i < resultList1.size(); i++) {
				context.addContext(new IterationContext((MObject) resultList1.get(i)));
				m7_1_8_2_1((MObject) resultList1.get(i), i, resultList1.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_8_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m7_1_8_2_1(MObject currentObject, int currentIndex, int matchCount, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentObject, currentIndex, matchCount, context);
			if (behavior.endProduction(node, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_8_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Operations table for the class. Only header columns 0 and 1 carry titles ("Nom",
	 * "Description"), and every other headerTitle slot is set to an empty string. The caption's
	 * $Name refers to the class, because the table begins before any navigation to operations.
	 */
	private void m7_1_10(MObject currentObject, int currentIndex, int matchCount, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			node.setContext(this.activationContext);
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
			node.setParameter("headerTitle0", "Nom");
			node.setParameter("tableWithHeader", true);
			node.setParameter("headerTitle15", "");
			node.setParameter("headerTitle30", "");
			node.setParameter("headerTitle1", "Description");
			node.setParameter("headerTitle12", "");
			node.setParameter("headerTitle31", "");
			node.setParameter("headerTitle2", "");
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
			node.setParameter("nbLines", 2);
			node.setParameter("tableStyle", "ListeclaireAccent1");
			node.setParameter("caption", "Op\u00e9rations de la classe \"$Name\"");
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
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentObject, currentIndex, matchCount, context);
			// Rows are produced between beginProduction and endProduction so they belong to this
			// table.
			m7_1_10_1(currentObject, currentIndex, matchCount, context);
			if (behavior.endProduction(node, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_10", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * One entry per owned operation. With sort off, entries keep the order the navigation returns.
	 * Both cell methods receive the same i and list size.
	 */
	private void m7_1_10_1(MObject currentObject, int currentIndex, int matchCount, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			node.setOutputMetaclass(Operation.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "OwnedOperation");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			List resultList1 = behavior.navigate(node, currentObject, currentIndex, matchCount, context);
			this.filterNodoc(resultList1);

			for (int i = 0; i < resultList1.size(); i++) {
				context.addContext(new IterationContext((MObject) resultList1.get(i)));
				MObject localCurrent = (MObject) resultList1.get(i);
				m7_1_10_1_1(localCurrent, i, resultList1.size(), context);
				m7_1_10_1_2(localCurrent, i, resultList1.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_10_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Cell at columnIndex 0. Its six child nodes run in this order between begin and end, so their
	 * output appears in the cell in the same order.
	 */
	private void m7_1_10_1_1(MObject currentObject, int currentIndex, int matchCount, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node.setContext(this.activationContext);
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 0);
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentObject, currentIndex, matchCount, context);
			m7_1_10_1_1_1(currentObject, currentIndex, matchCount, context);
			m7_1_10_1_1_2(currentObject, currentIndex, matchCount, context);
			m7_1_10_1_1_3(currentObject, currentIndex, matchCount, context);
			m7_1_10_1_1_4(currentObject, currentIndex, matchCount, context);
			m7_1_10_1_1_5(currentObject, currentIndex, matchCount, context);
			m7_1_10_1_1_6(currentObject, currentIndex, matchCount, context);
			if (behavior.endProduction(node, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_10_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Follows the operation's Return relation to its return parameter. If navigation finds none,
	 * the loop body never runs and nothing is written for it.
	 */
	private void m7_1_10_1_1_1(MObject currentObject, int currentIndex, int matchCount, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(Operation.class);
			node.setOutputMetaclass(Parameter.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Return");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			List resultList1 = behavior.navigate(node, currentObject, currentIndex, matchCount, context);
			this.filterNodoc(resultList1);

			for (int i = 0; i < resultList1.size(); i++) {
				context.addContext(new IterationContext((MObject) resultList1.get(i)));
				m7_1_10_1_1_1_1((MObject) resultList1.get(i), i, resultList1.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_10_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Goes from the return parameter to its type through the Type relation. For each type found,
	 * it writes the name followed by one space; for example, a type named Order gives "Order ".
	 */
	private void m7_1_10_1_1_1_1(MObject currentObject, int currentIndex, int matchCount, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(Parameter.class);
			node.setOutputMetaclass(GeneralClass.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Type");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			List resultList1 = behavior.navigate(node, currentObject, currentIndex, matchCount, context);
			this.filterNodoc(resultList1);

			for (int i = 0; i < resultList1.size(); i++) {
				context.addContext(new IterationContext((MObject) resultList1.get(i)));
				MObject localCurrent = (MObject) resultList1.get(i);
				m7_1_10_1_1_1_1_1(localCurrent, i, resultList1.size(), context);
				// The space is written after the name, so the order of these two calls matters.
				m7_1_10_1_1_1_1_2(localCurrent, i, resultList1.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_10_1_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the type's $Name in the Policepardfaut character style.
	 */
	private void m7_1_10_1_1_1_1_1(MObject currentObject, int currentIndex, int matchCount, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Name");
			node.setParameter("characterStyle", "Policepardfaut");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentObject, currentIndex, matchCount, context);
			if (behavior.endProduction(node, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_10_1_1_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * A single space written after the type name, with no character style.
	 */
	private void m7_1_10_1_1_1_1_2(MObject currentObject, int currentIndex, int matchCount, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);
			node.setParameter("text", " ");
			node.setParameter("characterStyle", "None");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentObject, currentIndex, matchCount, context);
			if (behavior.endProduction(node, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_10_1_1_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
}
