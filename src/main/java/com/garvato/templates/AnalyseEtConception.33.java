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
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Collaboration;
import org.modelio.metamodel.uml.statik.Enumeration;
import org.modelio.metamodel.uml.statik.EnumerationLiteral;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template built as a tree of publisher nodes. Each mX method creates one node, and the
 * digits after the m give its path in the tree. The same digits are passed as the first argument
 * of TemplateNodeException, so renaming a method means changing that id string too.
 */
public class AnalyseEtConception implements ITemplate {
	/**
	 * Shared by every node this template creates. It is incremented once for each node whose
	 * endProduction returns true.
	 */
	private final ActivationContext activationContext;
	private final DocumentPublisherLogService logger;

	@SuppressWarnings("unused")
	private void m9_1_4(final MObject context, final int iteration, final int iterationsCount, final IterationContext ctx) throws TemplateNodeException {

		try {
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			// The text is empty and removeEmptyParagraph is false, so this paragraph is kept even
			// though it has no text.
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", false);

			final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, context, iteration, iterationsCount, ctx);
			// The count goes up only when endProduction reports true, not for every node that was
			// begun.
			if (behavior.endProduction(node, ctx)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			// A TemplateNodeException from a nested node is rethrown unchanged, so it keeps the id
			// of the node that actually failed. Only other exceptions are wrapped with this node's
			// id.
			throw e;
		} catch (final Exception e) {
			// The exception is logged here because only its localized message is carried into the
			// new TemplateNodeException.
			this.logger.error(e);
			throw new TemplateNodeException("9_1_4", "AnalyseEtConception", e.getLocalizedMessage());

		}
	}

	@SuppressWarnings("unused")
	private void m9_1_6(final MObject context, final int iteration, final int iterationsCount, final IterationContext ctx) throws TemplateNodeException {

		try {
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			// Follows the "Product" relation from a Collaboration to its diagrams.
			node.setInputMetaclass(Collaboration.class);
			node.setOutputMetaclass(AbstractDiagram.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Product");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			final List<MObject> list = behavior.navigate(node, context, iteration, iterationsCount, ctx);
			// The list goes through filterNodoc before the loop. The index and count passed to
			// each child therefore describe the list as it is after that call, not the raw
			// navigation result.
			this.filterNodoc(list);
			for (int i = 0; i < list.size(); i++) {
				// Each diagram is pushed as the current iteration context for both children and
				// popped after both have run. The diagram node comes first, then its description
				// notes, so every diagram is directly followed by its own notes.
				ctx.addContext(new IterationContext(list.get(i)));
				this.m9_1_6_1(list.get(i), i, list.size(), ctx);
				this.m9_1_6_2(list.get(i), i, list.size(), ctx);
				ctx.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("9_1_6", "AnalyseEtConception", e.getLocalizedMessage());

		}
	}

	@SuppressWarnings("unused")
	private void m9_1_6_1(final MObject context, final int iteration, final int iterationsCount, final IterationContext ctx) throws TemplateNodeException {

		try {
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			node.setContext(this.activationContext);
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("hasProduced", false);
			// The caption uses $Name of the context object, which here is one diagram from the
			// loop in m9_1_6.
			node.setParameter("caption", "$Name");

			final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, context, iteration, iterationsCount, ctx);
			if (behavior.endProduction(node, ctx)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("9_1_6_1", "AnalyseEtConception", e.getLocalizedMessage());

		}
	}

	@SuppressWarnings("unused")
	private void m9_1_6_2(final MObject context, final int iteration, final int iterationsCount, final IterationContext ctx) throws TemplateNodeException {

		try {
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(ModelElement.class);
			node.setOutputMetaclass(Note.class);
			// Only notes named "description" are followed, starting from the element given as
			// context.
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);

			final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			final List<MObject> list = behavior.navigate(node, context, iteration, iterationsCount, ctx);
			this.filterNodoc(list);
			// One paragraph per description note. If there is no such note, nothing is added after
			// the diagram.
			for (int i = 0; i < list.size(); i++) {
				ctx.addContext(new IterationContext(list.get(i)));
				this.m9_1_6_2_1(list.get(i), i, list.size(), ctx);
				ctx.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("9_1_6_2", "AnalyseEtConception", e.getLocalizedMessage());

		}
	}

	@SuppressWarnings("unused")
	private void m9_1_6_2_1(final MObject context, final int iteration, final int iterationsCount, final IterationContext ctx) throws TemplateNodeException {

		try {
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", false);

			final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, context, iteration, iterationsCount, ctx);
			if (behavior.endProduction(node, ctx)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("9_1_6_2_1", "AnalyseEtConception", e.getLocalizedMessage());

		}
	}

	@SuppressWarnings("unused")
	private void m10(final MObject context, final int iteration, final int iterationsCount, final IterationContext ctx) throws TemplateNodeException {

		try {
			// Only delegates to m10_1. Failures from m10_1 already arrive wrapped with id "10_1"
			// and pass through the first catch unchanged.
			this.m10_1(context, iteration, iterationsCount, ctx);
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("10", "AnalyseEtConception", e.getLocalizedMessage());

		}
	}

	@SuppressWarnings("unused")
	private void m10_1(final MObject context, final int iteration, final int iterationsCount, final IterationContext ctx) throws TemplateNodeException {

		try {
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node.setContext(this.activationContext);
			node.setParameter("startOnNewPage", false);
			// The section title uses $Name of the context object. The enumeration table below
			// navigates from Enumeration, so this context is an enumeration.
			node.setParameter("text", "Enumération \"$Name\"");
			node.setParameter("removeEmptySection", true);
			node.setParameter("sectionStyle", "Titre n+1");
			node.setParameter("numbering", true);
			node.setParameter("showIcon", false);
			node.setParameter("alternativeText", "");

			final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			// The nested calls run between beginProduction and endProduction, so everything they
			// produce is nested under this section. Their call order is the order of the section's
			// content, with the literal table last.
			behavior.beginProduction(node, context, iteration, iterationsCount, ctx);
			this.m11(context, iteration, iterationsCount, ctx);
			this.m19(context, iteration, iterationsCount, ctx);
			this.m20(context, iteration, iterationsCount, ctx);
			this.m10_1_4(context, iteration, iterationsCount, ctx);
			if (behavior.endProduction(node, ctx)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("10_1", "AnalyseEtConception", e.getLocalizedMessage());

		}
	}

	@SuppressWarnings("unused")
	private void m10_1_4(final MObject context, final int iteration, final int iterationsCount, final IterationContext ctx) throws TemplateNodeException {

		try {
			final NodeInstance node = new NodeInstance();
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
			// Only columns 0 and 1 have titles. They match the cells m10_1_4_1 adds for each
			// literal: columnIndex 0 holds $Name and columnIndex 1 holds the description. The
			// other headerTitle entries up to 49 are empty.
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
			node.setParameter("caption", "Enumérés de l'énumération \"$Name\"");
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

			final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, context, iteration, iterationsCount, ctx);
			// Rows are produced while the table node is open. The table is closed only after every
			// literal has added its cells.
			this.m10_1_4_1(context, iteration, iterationsCount, ctx);
			if (behavior.endProduction(node, ctx)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("10_1_4", "AnalyseEtConception", e.getLocalizedMessage());

		}
	}

	@SuppressWarnings("unused")
	private void m10_1_4_1(final MObject context, final int iteration, final int iterationsCount, final IterationContext ctx) throws TemplateNodeException {

		try {
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(Enumeration.class);
			// Follows "Value" from the Enumeration to its literals. This gives one row per literal
			// left after filterNodoc.
			node.setOutputMetaclass(EnumerationLiteral.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Value");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			final List<MObject> list = behavior.navigate(node, context, iteration, iterationsCount, ctx);
			this.filterNodoc(list);
			for (int i = 0; i < list.size(); i++) {
				ctx.addContext(new IterationContext(list.get(i)));
				// Column 0 is produced before column 1 for the same literal, while that literal is
				// still the pushed iteration context.
				this.m10_1_4_1_1(list.get(i), i, list.size(), ctx);
				this.m10_1_4_1_2(list.get(i), i, list.size(), ctx);
				ctx.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("10_1_4_1", "AnalyseEtConception", e.getLocalizedMessage());

		}
	}

	@SuppressWarnings("unused")
	private void m10_1_4_1_1(final MObject context, final int iteration, final int iterationsCount, final IterationContext ctx) throws TemplateNodeException {

		try {
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node.setContext(this.activationContext);
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "$Name");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 0);

			final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, context, iteration, iterationsCount, ctx);
			if (behavior.endProduction(node, ctx)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("10_1_4_1_1", "AnalyseEtConception", e.getLocalizedMessage());

		}
	}

	@SuppressWarnings("unused")
	private void m10_1_4_1_2(final MObject context, final int iteration, final int iterationsCount, final IterationContext ctx) throws TemplateNodeException {

		try {
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node.setContext(this.activationContext);
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "BOTH");
			// The cell's own text is empty. Its content comes from the description notes navigated
			// by m10_1_4_1_2_1 while the cell is open. A literal with no such note gets an empty
			// column 1 cell, and several notes all land in the same cell.
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 1);

			final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, context, iteration, iterationsCount, ctx);
			this.m10_1_4_1_2_1(context, iteration, iterationsCount, ctx);
			if (behavior.endProduction(node, ctx)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("10_1_4_1_2", "AnalyseEtConception", e.getLocalizedMessage());

		}
	}

	@SuppressWarnings("unused")
	private void m10_1_4_1_2_1(final MObject context, final int iteration, final int iterationsCount, final IterationContext ctx) throws TemplateNodeException {

		try {
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(ModelElement.class);
			node.setOutputMetaclass(Note.class);
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);

			final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			final List<MObject> list = behavior.navigate(node, context, iteration, iterationsCount, ctx);
			this.filterNodoc(list);
			for (int i = 0; i < list.size(); i++) {
				ctx.addContext(new IterationContext(list.get(i)));
				this.m10_1_4_1_2_1_1(list.get(i), i, list.size(), ctx);
				ctx.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("10_1_4_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());

		}
	}

	@SuppressWarnings("unused")
	private void m10_1_4_1_2_1_1(final MObject context, final int iteration, final int iterationsCount, final IterationContext ctx) throws TemplateNodeException {

		try {
			final NodeInstance node = new NodeInstance();
			// Emits character text, not a paragraph, and runs while the column 1 cell of the
			// current literal is still open. One run is added per description note.
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Content");
			node.setParameter("characterStyle", "None");

			final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, context, iteration, iterationsCount, ctx);
			if (behavior.endProduction(node, ctx)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("10_1_4_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());

		}
	}

	@SuppressWarnings("unused")
	private void m11(final MObject context, final int iteration, final int iterationsCount, final IterationContext ctx) throws TemplateNodeException {

		try {
			// Only delegates to m11_1, with the same pass-through of already wrapped failures as
			// m10.
			this.m11_1(context, iteration, iterationsCount, ctx);
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("11", "AnalyseEtConception", e.getLocalizedMessage());

		}
	}

	@SuppressWarnings("unused")
	private void m11_1(final MObject context, final int iteration, final int iterationsCount, final IterationContext ctx) throws TemplateNodeException {

		try {
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(ModelTree.class);
			node.setOutputMetaclass(ModelTree.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			// Follows "Owner" from the context element to its owner. Both the input and output
			// metaclasses are ModelTree.
			node.setParameter("relation", "Owner");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			final List<MObject> list = behavior.navigate(node, context, iteration, iterationsCount, ctx);
			this.filterNodoc(list);
			for (int i = 0; i < list.size(); i++) {
				ctx.addContext(new IterationContext(list.get(i)));
				// Each owner becomes the context for m11_1_1, so the owner, not the enumeration,
				// is what its nodes are produced from.
				this.m11_1_1(list.get(i), i, list.size(), ctx);
				ctx.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("11_1", "AnalyseEtConception", e.getLocalizedMessage());

		}
	}

	@SuppressWarnings("unused")
	private void m11_1_1(final MObject context, final int iteration, final int iterationsCount, final IterationContext ctx) throws TemplateNodeException {

		try {
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			// $Class is read from the owner passed in by m11_1, not from the enclosing section's
			// element.
			node.setParameter("text", "provient de $Class ");
			node.setParameter("paragraphStyle", "Soustitre");
			node.setParameter("characterStyle", "Emphaseple");
			node.setParameter("removeEmptyParagraph", false);

			final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, context, iteration, iterationsCount, ctx);
			// The three nested nodes run while this paragraph is open, so what they produce
			// belongs to it. They must stay before endProduction and in this order.
			this.m11_1_1_1(context, iteration, iterationsCount, ctx);
			this.m11_1_1_2(context, iteration, iterationsCount, ctx);
			this.m11_1_1_3(context, iteration, iterationsCount, ctx);
			if (behavior.endProduction(node, ctx)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("11_1_1", "AnalyseEtConception", e.getLocalizedMessage());

		}
	}

}
