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
import org.modelio.metamodel.uml.behavior.usecaseModel.Actor;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template whose private methods each build one document publisher node. Each method reports
 * failures under the id taken from its own name. Every method receives the element being iterated,
 * its rank, the iteration size and the shared iteration context, and passes them on to the nodes
 * it opens.
 */
public class AnalyseEtConception implements ITemplate {

	private final ActivationContext activationContext;

	private final DocumentPublisherLogService logger;

	/**
	 * Builds a table with no header row. It has one row for the element being iterated, then one
	 * row per package that m1_3_1_3 finds from it. Column 0 holds a reference built from "$Name",
	 * and column 1 holds the content of any "summary" notes.
	 */
	private void m1_3_1(MObject iteratedElement, int iterationRank,
			int iterationSize, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// create node with empty parameters
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			node.setContext(this.activationContext);

			// All fifty header title slots, 0 to 49, are given a value. They stay blank here
			// because tableWithHeader is false.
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
			node.setParameter("headerTitle0", "");
			node.setParameter("tableWithHeader", false);
			node.setParameter("headerTitle15", "");
			node.setParameter("headerTitle30", "");
			node.setParameter("headerTitle1", "");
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
			node.setParameter("tableStyle", "TableauNormal");
			node.setParameter("caption", "");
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

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, iteratedElement, iterationRank,
					iterationSize, iterationContext);
			// The current element gets its own row first. These two calls fill columns 0 and 1 for
			// it before m1_3_1_3 adds one row per package it finds, all inside the table node
			// opened above.
			m1_3_1_3_1(iteratedElement, iterationRank, iterationSize,
					iterationContext);
			m1_3_1_3_2(iteratedElement, iterationRank, iterationSize,
					iterationContext);
			// Runs between beginProduction and endProduction, like every nested call in this
			// class, so its rows are produced while this table is open.
			m1_3_1_3(iteratedElement, iterationRank, iterationSize,
					iterationContext);
			// The production count grows only when endProduction returns true.
			if (behavior.endProduction(node, iterationContext))
				this.activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			// A TemplateNodeException from a nested node is rethrown untouched, so it keeps the id
			// of the node that actually failed. Only other exceptions are logged and wrapped with
			// this node's id.
			throw e;

		} catch (Exception e) {
			this.logger.error(e);
			// The first argument is this node's id and matches the method name. The second is the
			// template name.
			throw new TemplateNodeException("1_3_1", "AnalyseEtConception",
					e.getLocalizedMessage());

		}
	}

	/**
	 * Navigation from a Package to Packages. For each result it produces the same two cells as
	 * m1_3_1, so each result adds one more row to the enclosing table.
	 */
	private void m1_3_1_3(MObject iteratedElement, int iterationRank,
			int iterationSize, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// create node with empty parameters
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			node.setContext(this.activationContext);

			// Input and output metaclasses are both Package, so the element passed in is expected
			// to be a Package and only Packages come out.
			node.setInputMetaclass(
					org.modelio.metamodel.uml.statik.Package.class);
			node.setOutputMetaclass(
					org.modelio.metamodel.uml.statik.Package.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) node
					.getNodeType().getNodeBehavior();

			List<? extends MObject> dependenciesInState = behavior.navigate(
					node, iteratedElement, iterationRank, iterationSize,
					iterationContext);

			// The list goes through filterNodoc before its size is read, so the rank and size
			// handed to children count only the elements still in the list after that call. When
			// the list ends up empty, no row is produced.
			filterNodoc(dependenciesInState);
			for (int i = 0; i < dependenciesInState.size(); i++) {
				// addContext and removeContext bracket each child, so the context added for one
				// element is taken off before the next element's context is added.
				iterationContext.addContext(
						new IterationContext(dependenciesInState.get(i)));
				// The parameter is overwritten with the child, so both cells below are produced
				// for that package with rank i and the filtered list size, not the caller's rank
				// and size.
				iteratedElement = dependenciesInState.get(i);

				m1_3_1_3_1(iteratedElement, i, dependenciesInState.size(),
						iterationContext);
				m1_3_1_3_2(iteratedElement, i, dependenciesInState.size(),
						iterationContext);

				iterationContext.removeContext();

			}

		} catch (TemplateNodeException e) {
			throw e;

		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3_1_3", "AnalyseEtConception",
					e.getLocalizedMessage());

		}
	}

	/**
	 * Column 0 cell of the table built in m1_3_1. Its own text is empty, and its content comes
	 * from the reference node produced inside it.
	 */
	private void m1_3_1_3_1(MObject iteratedElement, int iterationRank,
			int iterationSize, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// create node with empty parameters
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node.setContext(this.activationContext);

			// Bookmark is set on this cell. The actor name cell in m2_1_1_1 does not set it.
			node.setBookmark(true);
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 0);

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, iteratedElement, iterationRank,
					iterationSize, iterationContext);
			m1_3_1_3_1_1(iteratedElement, iterationRank, iterationSize,
					iterationContext);
			if (behavior.endProduction(node, iterationContext))
				this.activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;

		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3_1_3_1",
					"AnalyseEtConception", e.getLocalizedMessage());

		}
	}

	/**
	 * Produces a reference whose text is "$Name" for the element passed in.
	 */
	private void m1_3_1_3_1_1(MObject iteratedElement, int iterationRank,
			int iterationSize, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// create node with empty parameters
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			node.setContext(this.activationContext);

			node.setParameter("text", "$Name");

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, iteratedElement, iterationRank,
					iterationSize, iterationContext);
			if (behavior.endProduction(node, iterationContext))
				this.activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;

		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3_1_3_1_1",
					"AnalyseEtConception", e.getLocalizedMessage());

		}
	}

	/**
	 * Column 1 cell. Apart from its empty text, its content comes only from the "summary" notes
	 * that m1_3_1_3_2_1 finds.
	 */
	private void m1_3_1_3_2(MObject iteratedElement, int iterationRank,
			int iterationSize, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// create node with empty parameters
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node.setContext(this.activationContext);

			node.setBookmark(true);
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 1);

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, iteratedElement, iterationRank,
					iterationSize, iterationContext);
			m1_3_1_3_2_1(iteratedElement, iterationRank, iterationSize,
					iterationContext);
			if (behavior.endProduction(node, iterationContext))
				this.activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;

		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3_1_3_2",
					"AnalyseEtConception", e.getLocalizedMessage());

		}
	}

	/**
	 * Follows the notes named "summary" of a ModelElement and produces the content of each one in
	 * turn, in the order navigation returns them, since sort is false.
	 */
	private void m1_3_1_3_2_1(MObject iteratedElement, int iterationRank,
			int iterationSize, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// create node with empty parameters
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);

			node.setInputMetaclass(ModelElement.class);
			node.setOutputMetaclass(Note.class);
			node.setParameter("noteName", "summary");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);

			INavigationBehavior behavior = (INavigationBehavior) node
					.getNodeType().getNodeBehavior();

			List<? extends MObject> dependenciesInState = behavior.navigate(
					node, iteratedElement, iterationRank, iterationSize,
					iterationContext);

			filterNodoc(dependenciesInState);
			// Unlike the package loops, iteratedElement is not reassigned here. Each note is
			// passed straight to the character node.
			for (int i = 0; i < dependenciesInState.size(); i++) {
				iterationContext.addContext(
						new IterationContext(dependenciesInState.get(i)));

				m1_3_1_3_2_1_1(dependenciesInState.get(i), i,
						dependenciesInState.size(), iterationContext);

				iterationContext.removeContext();

			}

		} catch (TemplateNodeException e) {
			throw e;

		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3_1_3_2_1",
					"AnalyseEtConception", e.getLocalizedMessage());

		}
	}

	/**
	 * Writes "$Content" of the note passed in, with no character style.
	 */
	private void m1_3_1_3_2_1_1(MObject iteratedElement, int iterationRank,
			int iterationSize, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// create node with empty parameters
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);

			node.setParameter("text", "$Content");
			node.setParameter("characterStyle", "None");

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, iteratedElement, iterationRank,
					iterationSize, iterationContext);
			if (behavior.endProduction(node, iterationContext))
				this.activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;

		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_3_1_3_2_1_1",
					"AnalyseEtConception", e.getLocalizedMessage());

		}
	}

	/**
	 * Runs m5 once per Package that navigation returns from the input Package, with that Package
	 * as the iterated element. Nothing runs when the filtered list is empty.
	 */
	private void m1_5(MObject iteratedElement, int iterationRank,
			int iterationSize, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// create node with empty parameters
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			node.setContext(this.activationContext);

			node.setInputMetaclass(
					org.modelio.metamodel.uml.statik.Package.class);
			node.setOutputMetaclass(
					org.modelio.metamodel.uml.statik.Package.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) node
					.getNodeType().getNodeBehavior();

			List<? extends MObject> dependenciesInState = behavior.navigate(
					node, iteratedElement, iterationRank, iterationSize,
					iterationContext);

			filterNodoc(dependenciesInState);
			for (int i = 0; i < dependenciesInState.size(); i++) {
				iterationContext.addContext(
						new IterationContext(dependenciesInState.get(i)));
				iteratedElement = dependenciesInState.get(i);

				m5(iteratedElement, i, dependenciesInState.size(),
						iterationContext);

				iterationContext.removeContext();

			}

		} catch (TemplateNodeException e) {
			throw e;

		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_5", "AnalyseEtConception",
					e.getLocalizedMessage());

		}
	}

	/**
	 * Annex section that starts on a new page, with numbering on and no icon. Its body is whatever
	 * m13 produces for the same element.
	 */
	private void m1_6(MObject iteratedElement, int iterationRank,
			int iterationSize, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// create node with empty parameters
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node.setContext(this.activationContext);

			node.setParameter("startOnNewPage", true);
			node.setParameter("text", "Annexe - Comportements des operations");
			node.setParameter("removeEmptySection", true);
			node.setParameter("sectionStyle", "Titre n");
			node.setParameter("numbering", true);
			node.setParameter("showIcon", false);
			node.setParameter("alternativeText", "");

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, iteratedElement, iterationRank,
					iterationSize, iterationContext);
			m13(iteratedElement, iterationRank, iterationSize,
					iterationContext);
			if (behavior.endProduction(node, iterationContext))
				this.activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;

		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("1_6", "AnalyseEtConception",
					e.getLocalizedMessage());

		}
	}

	/**
	 * Adds no node of its own. It only gives failures that are not already TemplateNodeException
	 * the id "2".
	 */
	private void m2(MObject iteratedElement, int iterationRank,
			int iterationSize, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			m2_1(iteratedElement, iterationRank, iterationSize,
					iterationContext);

		} catch (TemplateNodeException e) {
			throw e;

		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2", "AnalyseEtConception",
					e.getLocalizedMessage());

		}
	}

	/**
	 * Actor table whose header row has "Acteur" and "Description" in slots 0 and 1. The other 48
	 * header slots are blank.
	 */
	private void m2_1(MObject iteratedElement, int iterationRank,
			int iterationSize, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// create node with empty parameters
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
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
			node.setParameter("headerTitle0", "Acteur");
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
			node.setParameter("caption", "Table des acteurs");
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

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, iteratedElement, iterationRank,
					iterationSize, iterationContext);
			// Rows come from m2_1_1, one per Actor found from the current Package.
			m2_1_1(iteratedElement, iterationRank, iterationSize,
					iterationContext);
			if (behavior.endProduction(node, iterationContext))
				this.activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;

		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1", "AnalyseEtConception",
					e.getLocalizedMessage());

		}
	}

	/**
	 * Navigates from a Package to Actors. Each Actor gets a name cell in column 0 from m2_1_1_1,
	 * then its "description" notes through m2_1_1_2, in that order.
	 */
	private void m2_1_1(MObject iteratedElement, int iterationRank,
			int iterationSize, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// create node with empty parameters
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			node.setContext(this.activationContext);

			node.setInputMetaclass(
					org.modelio.metamodel.uml.statik.Package.class);
			node.setOutputMetaclass(Actor.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) node
					.getNodeType().getNodeBehavior();

			List<? extends MObject> dependenciesInState = behavior.navigate(
					node, iteratedElement, iterationRank, iterationSize,
					iterationContext);

			filterNodoc(dependenciesInState);
			for (int i = 0; i < dependenciesInState.size(); i++) {
				iterationContext.addContext(
						new IterationContext(dependenciesInState.get(i)));
				// Both calls below receive the Actor with rank i among the filtered Actors.
				iteratedElement = dependenciesInState.get(i);

				m2_1_1_1(iteratedElement, i, dependenciesInState.size(),
						iterationContext);
				m2_1_1_2(iteratedElement, i, dependenciesInState.size(),
						iterationContext);

				iterationContext.removeContext();

			}

		} catch (TemplateNodeException e) {
			throw e;

		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_1", "AnalyseEtConception",
					e.getLocalizedMessage());

		}
	}

	/**
	 * Cell text is "$Name" directly, without the nested reference node used in m1_3_1_3_1.
	 */
	private void m2_1_1_1(MObject iteratedElement, int iterationRank,
			int iterationSize, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// create node with empty parameters
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node.setContext(this.activationContext);

			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "$Name");
			node.setParameter("paragraphStyle", "Normal");
			// Character style differs from the "None" used in the other cells of this class.
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("columnIndex", 0);

			IProductionBehavior behavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			behavior.beginProduction(node, iteratedElement, iterationRank,
					iterationSize, iterationContext);
			if (behavior.endProduction(node, iterationContext))
				this.activationContext.incrementProductionCount();

		} catch (TemplateNodeException e) {
			throw e;

		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_1_1", "AnalyseEtConception",
					e.getLocalizedMessage());

		}
	}

	/**
	 * Follows notes named "description" and hands each note to m2_1_1_2_1, with its rank and the
	 * size of the filtered note list.
	 */
	private void m2_1_1_2(MObject iteratedElement, int iterationRank,
			int iterationSize, IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// create node with empty parameters
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass(
					"com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);

			node.setInputMetaclass(ModelElement.class);
			node.setOutputMetaclass(Note.class);
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);

			INavigationBehavior behavior = (INavigationBehavior) node
					.getNodeType().getNodeBehavior();

			List<? extends MObject> dependenciesInState = behavior.navigate(
					node, iteratedElement, iterationRank, iterationSize,
					iterationContext);

			filterNodoc(dependenciesInState);
			for (int i = 0; i < dependenciesInState.size(); i++) {
				iterationContext.addContext(
						new IterationContext(dependenciesInState.get(i)));

				m2_1_1_2_1(dependenciesInState.get(i), i,
						dependenciesInState.size(), iterationContext);

				iterationContext.removeContext();

			}

		} catch (TemplateNodeException e) {
			throw e;

		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("2_1_1_2", "AnalyseEtConception",
					e.getLocalizedMessage());

		}
	}

}
