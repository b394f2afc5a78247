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
import org.modelio.metamodel.uml.statik.Association;
import org.modelio.metamodel.uml.statik.AssociationEnd;
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template of document nodes. Each private method builds one publisher node and sets it up with
 * string parameters. It then either produces output, or navigates to related elements and recurses
 * into child node methods.
 */
public class AnalysisAndDesign implements ITemplate {

	/**
	 * Every node instance this template creates shares this context, so production counts add up
	 * here across all nodes.
	 */
	private final ActivationContext activationContext;
	/**
	 * Every failure that is not already a TemplateNodeException is logged here before it is
	 * wrapped and rethrown.
	 */
	private final DocumentPublisherLogService logger;

	/**
	 * Writes the current element's name as a character run inside whatever node the caller has
	 * already opened.
	 */
	private void m6_1_11_1_1_7_1_5_1(MObject elem, int idAppel, int divNb, IterationContext context)
			throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			// add nodeInstance to context
			nodeInstance.setContext(this.activationContext);

			// add parameters
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("characterStyle", "None");

			// begin production
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			// If the type string named a non-production node, the cast above throws
			// ClassCastException, which the generic catch wraps. The count goes up only when
			// endProduction returns true.
			productionBehavior.beginProduction(nodeInstance, elem, idAppel, divNb, context);

			// end production
			if (productionBehavior.endProduction(nodeInstance, context)) {
				// increment number of productions
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			// This exception already carries a node id, so it passes through unchanged instead of
			// being logged and wrapped a second time. This catch must stay ahead of the Exception
			// catch.
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			// The first argument is this method's node id, so a failure points to the exact node.
			// Keep it in step with the method name.
			throw new TemplateNodeException("6_1_11_1_1_7_1_5_1", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * Walks from an association end to its target classifiers and hands each one to m12.
	 */
	private void m6_1_11_1_1_8(MObject elem, int idAppel, int divNb, IterationContext context)
			throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			// add nodeInstance to context
			nodeInstance.setContext(this.activationContext);

			// add metaclass
			nodeInstance.setInputMetaclass(AssociationEnd.class);
			nodeInstance.setOutputMetaclass(Classifier.class);

			// add parameters
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Target");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

			// navigate
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			List listElem = navigationBehavior.navigate(nodeInstance, elem, idAppel, divNb, context);

			// Runs before the loop, so the index and count passed down describe the filtered list,
			// not the raw navigation result.
			this.filterNodoc(listElem);

			for (int i = 0; i < listElem.size(); i++) {
				// Pushed so the child resolves against this element. It is popped right after the
				// call so the next iteration and the caller see the outer context again.
				context.addContext(new IterationContext((MObject) listElem.get(i)));
				// The loop index becomes the child's idAppel and the list size its divNb. With
				// three results the calls get (0,3), (1,3), (2,3).
				this.m12((MObject) listElem.get(i), i, listElem.size(), context);
				context.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_11_1_1_8", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * Fills column 1 of a table row for an association end.
	 */
	private void m6_1_11_1_2(MObject elem, int idAppel, int divNb, IterationContext context)
			throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			// add nodeInstance to context
			nodeInstance.setContext(this.activationContext);

			// add parameters
			nodeInstance.setParameter("insertionEnabled", false);
			nodeInstance.setParameter("alignment", "BOTH");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 1);

			// begin production
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			// Opened before the child calls so that everything they produce lands inside this
			// cell. endProduction closes it only after all three have run.
			productionBehavior.beginProduction(nodeInstance, elem, idAppel, divNb, context);

			// The cell content follows this call order: description notes of the owning
			// association, then those of the qualifier attributes, then the end's own.
			this.m6_1_11_1_2_1(elem, idAppel, divNb, context);
			this.m6_1_11_1_2_2(elem, idAppel, divNb, context);
			this.m6_1_11_1_2_3(elem, idAppel, divNb, context);

			// end production
			if (productionBehavior.endProduction(nodeInstance, context)) {

				// increment number of productions
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_11_1_2", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * Navigates from the end to its association and prints that association's description notes.
	 */
	private void m6_1_11_1_2_1(MObject elem, int idAppel, int divNb, IterationContext context)
			throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			// add nodeInstance to context
			nodeInstance.setContext(this.activationContext);

			// add metaclass
			nodeInstance.setInputMetaclass(AssociationEnd.class);
			nodeInstance.setOutputMetaclass(Association.class);

			// add parameters
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			// Target, Association and Qualifier in sibling methods select different related
			// elements from the same AssociationEnd input.
			nodeInstance.setParameter("relation", "Association");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

			// navigate
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			List listElem = navigationBehavior.navigate(nodeInstance, elem, idAppel, divNb, context);

			this.filterNodoc(listElem);

			for (int i = 0; i < listElem.size(); i++) {
				context.addContext(new IterationContext((MObject) listElem.get(i)));
				this.m6_1_11_1_2_1_1((MObject) listElem.get(i), i, listElem.size(), context);
				context.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_11_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * Reads notes of the navigated element under the note name description. The same name is used
	 * in all three note lookups of this cell, so changing one alone would mix note kinds within
	 * the cell.
	 */
	private void m6_1_11_1_2_1_1(MObject elem, int idAppel, int divNb, IterationContext context)
			throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			// add nodeInstance to context
			nodeInstance.setContext(this.activationContext);

			// add metaclass
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);

			// add parameters
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			// navigate
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			List listElem = navigationBehavior.navigate(nodeInstance, elem, idAppel, divNb, context);

			this.filterNodoc(listElem);

			for (int i = 0; i < listElem.size(); i++) {
				context.addContext(new IterationContext((MObject) listElem.get(i)));
				this.m6_1_11_1_2_1_1_1((MObject) listElem.get(i), i, listElem.size(), context);
				context.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_11_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * One paragraph per note, with the text taken from the note's content.
	 */
	private void m6_1_11_1_2_1_1_1(MObject elem, int idAppel, int divNb, IterationContext context)
			throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			// add nodeInstance to context
			nodeInstance.setContext(this.activationContext);

			// add parameters
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			// begin production
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, elem, idAppel, divNb, context);

			// end production
			if (productionBehavior.endProduction(nodeInstance, context)) {

				// increment number of productions
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_11_1_2_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * Walks the end's qualifier attributes. Their description notes follow the association's in
	 * the cell.
	 */
	private void m6_1_11_1_2_2(MObject elem, int idAppel, int divNb, IterationContext context)
			throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			// add nodeInstance to context
			nodeInstance.setContext(this.activationContext);

			// add metaclass
			nodeInstance.setInputMetaclass(AssociationEnd.class);
			nodeInstance.setOutputMetaclass(Attribute.class);

			// add parameters
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Qualifier");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

			// navigate
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			List listElem = navigationBehavior.navigate(nodeInstance, elem, idAppel, divNb, context);

			this.filterNodoc(listElem);

			for (int i = 0; i < listElem.size(); i++) {
				context.addContext(new IterationContext((MObject) listElem.get(i)));
				this.m6_1_11_1_2_2_1((MObject) listElem.get(i), i, listElem.size(), context);
				context.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_11_1_2_2", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	private void m6_1_11_1_2_2_1(MObject elem, int idAppel, int divNb, IterationContext context)
			throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			// add nodeInstance to context
			nodeInstance.setContext(this.activationContext);

			// add metaclass
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);

			// add parameters
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			// navigate
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			List listElem = navigationBehavior.navigate(nodeInstance, elem, idAppel, divNb, context);

			this.filterNodoc(listElem);

			for (int i = 0; i < listElem.size(); i++) {
				context.addContext(new IterationContext((MObject) listElem.get(i)));
				this.m6_1_11_1_2_2_1_1((MObject) listElem.get(i), i, listElem.size(), context);
				context.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_11_1_2_2_1", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	private void m6_1_11_1_2_2_1_1(MObject elem, int idAppel, int divNb, IterationContext context)
			throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			// add nodeInstance to context
			nodeInstance.setContext(this.activationContext);

			// add parameters
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			// begin production
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, elem, idAppel, divNb, context);

			// end production
			if (productionBehavior.endProduction(nodeInstance, context)) {

				// increment number of productions
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_11_1_2_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * Looks up notes on the end itself rather than on a navigated element, so the end's own
	 * descriptions come last in the cell.
	 */
	private void m6_1_11_1_2_3(MObject elem, int idAppel, int divNb, IterationContext context)
			throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			// add nodeInstance to context
			nodeInstance.setContext(this.activationContext);

			// add metaclass
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);

			// add parameters
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			// navigate
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			List listElem = navigationBehavior.navigate(nodeInstance, elem, idAppel, divNb, context);

			this.filterNodoc(listElem);

			for (int i = 0; i < listElem.size(); i++) {
				context.addContext(new IterationContext((MObject) listElem.get(i)));
				this.m6_1_11_1_2_3_1((MObject) listElem.get(i), i, listElem.size(), context);
				context.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_11_1_2_3", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	private void m6_1_11_1_2_3_1(MObject elem, int idAppel, int divNb, IterationContext context)
			throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			// add nodeInstance to context
			nodeInstance.setContext(this.activationContext);

			// add parameters
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			// begin production
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, elem, idAppel, divNb, context);

			// end production
			if (productionBehavior.endProduction(nodeInstance, context)) {

				// increment number of productions
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_11_1_2_3_1", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * Emits a table of the interfaces owned by the current interface, one row per owned interface.
	 */
	private void m6_1_12(MObject elem, int idAppel, int divNb, IterationContext context) throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			// add nodeInstance to context
			nodeInstance.setContext(this.activationContext);

			// add parameters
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
			// Only the first two header titles are filled. They label the columns that the cells
			// with columnIndex 0 and 1 write into, and the remaining titles stay empty.
			nodeInstance.setParameter("headerTitle0", "Name");
			nodeInstance.setParameter("tableWithHeader", true);
			nodeInstance.setParameter("headerTitle15", "");
			nodeInstance.setParameter("headerTitle30", "");
			nodeInstance.setParameter("headerTitle1", "Summary");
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
			// $Name belongs to the element given to beginProduction, which is the owning
			// interface, not the rows.
			nodeInstance.setParameter("caption", "Owned Interfaces of Interface \"$Name\"");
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

			// begin production
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			// Opened before m6_1_12_1 so the rows it writes belong to this table. endProduction
			// closes the table after all rows are done.
			productionBehavior.beginProduction(nodeInstance, elem, idAppel, divNb, context);

			this.m6_1_12_1(elem, idAppel, divNb, context);

			// end production
			if (productionBehavior.endProduction(nodeInstance, context)) {

				// increment number of productions
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_12", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * Input and output metaclass are both Interface, so only owned elements that are interfaces
	 * become rows.
	 */
	private void m6_1_12_1(MObject elem, int idAppel, int divNb, IterationContext context)
			throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			// add nodeInstance to context
			nodeInstance.setContext(this.activationContext);

			// add metaclass
			nodeInstance.setInputMetaclass(Interface.class);
			nodeInstance.setOutputMetaclass(Interface.class);

			// add parameters
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			// OwnedElement follows ownership from the current interface, so nested interfaces
			// become rows of this table.
			nodeInstance.setParameter("relation", "OwnedElement");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

			// navigate
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			List listElem = navigationBehavior.navigate(nodeInstance, elem, idAppel, divNb, context);

			// With an empty list after filtering, the loop writes no rows, but the table and its
			// header are still produced by the caller.
			this.filterNodoc(listElem);

			for (int i = 0; i < listElem.size(); i++) {
				context.addContext(new IterationContext((MObject) listElem.get(i)));
				// Both cells of the row get this same element with the same index and count, so
				// the two columns describe the same interface.
				MObject theInterface = (MObject) listElem.get(i);

				this.m6_1_12_1_1(theInterface, i, listElem.size(), context);
				this.m6_1_12_1_2(theInterface, i, listElem.size(), context);

				context.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_12_1", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * Column 0 of an owned-interface row holds a reference carrying the interface name.
	 */
	private void m6_1_12_1_1(MObject elem, int idAppel, int divNb, IterationContext context)
			throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			// add nodeInstance to context
			nodeInstance.setContext(this.activationContext);

			// add parameters
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			// Must match headerTitle0 of the table node, which is Name.
			nodeInstance.setParameter("columnIndex", 0);

			// begin production
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, elem, idAppel, divNb, context);

			// Runs between begin and end so the reference is written inside this cell.
			this.m6_1_12_1_1_1(elem, idAppel, divNb, context);

			// end production
			if (productionBehavior.endProduction(nodeInstance, context)) {

				// increment number of productions
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_12_1_1", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * The reference text uses the name of the element it is given, which is the owned interface,
	 * not the table's owner.
	 */
	private void m6_1_12_1_1_1(MObject elem, int idAppel, int divNb, IterationContext context)
			throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			// add nodeInstance to context
			nodeInstance.setContext(this.activationContext);

			// add parameters
			nodeInstance.setParameter("text", "$Name");

			// begin production
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, elem, idAppel, divNb, context);

			// end production
			if (productionBehavior.endProduction(nodeInstance, context)) {

				// increment number of productions
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_12_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * Column 1 of the same row, under the Summary header.
	 */
	private void m6_1_12_1_2(MObject elem, int idAppel, int divNb, IterationContext context)
			throws TemplateNodeException {

		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			// add nodeInstance to context
			nodeInstance.setContext(this.activationContext);

			// add parameters
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			// Must match headerTitle1 of the table node. Any other index would put the content in
			// a column with no header.
			nodeInstance.setParameter("columnIndex", 1);

			// begin production
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
					.getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, elem, idAppel, divNb, context);

			// Runs between begin and end so its output stays inside this cell.
			this.m6_1_12_1_2_1(elem, idAppel, divNb, context);

			// end production
			if (productionBehavior.endProduction(nodeInstance, context)) {

				// increment number of productions
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6_1_12_1_2", "AnalysisAndDesign", e.getLocalizedMessage()); //$NON-NLS-1$
		}

	}


}
