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
 * Builds two tables for a package: its data types with name and summary, and its enumerations with
 * name and literals. Each method builds one node. The suffix of the method name is the node id
 * given to TemplateNodeException on failure.
 */
public class AnalyseEtConception implements ITemplate {
	/**
	 * Shared by every node built here. Each node takes it as its context, and the production count
	 * accumulates on it.
	 */
	private final ActivationContext activationContext;

	private final DocumentPublisherLogService logger;

	/**
	 * Produces the table of data types owned by the given package, with one row per type.
	 */
	private void m5_1_10(org.modelio.vcore.smkernel.mapi.MObject selectedElement, int startIndex, int endIndex, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			// Table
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
			// Only headerTitle0 and headerTitle1 carry text. Every other slot up to headerTitle49
			// is set to an empty string.
			node.setParameter("headerTitle0", "Nom");
			node.setParameter("tableWithHeader", true);
			node.setParameter("headerTitle15", "");
			node.setParameter("headerTitle30", "");
			node.setParameter("headerTitle1", "Résumé");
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
			// The value 2 equals the number of non-empty header titles (Nom, Résumé) and the
			// number of cell columnIndex values used by each row (0 and 1).
			node.setParameter("nbLines", 2);
			node.setParameter("tableStyle", "ListeclaireAccent1");
			// $Name in the caption is resolved with the element given to beginProduction, which is
			// the package passed in, not one of the listed types.
			node.setParameter("caption", "Types appartenant au package \"$Name\"");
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
			IProductionBehavior nodeBhv = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBhv.beginProduction(node, selectedElement, startIndex, endIndex, iterationContext);
			// The rows are produced between the table's beginProduction and endProduction. This
			// call has to stay between the two.
			m5_1_10_1(selectedElement, startIndex, endIndex, iterationContext);
			// The production count grows only when endProduction returns true, not for every node
			// that is visited.
			if (nodeBhv.endProduction(node, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_10", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Lists the DataType elements reached from the package through OwnedElement, unsorted, and
	 * emits one row per element left after filtering. An empty list gives a table with no rows.
	 */
	private void m5_1_10_1(org.modelio.vcore.smkernel.mapi.MObject selectedElement, int startIndex, int endIndex, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			// Smart navigation
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			// The input metaclass is Package, so this expects the same package the table received,
			// passed down unchanged.
			node.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
			node.setOutputMetaclass(org.modelio.metamodel.uml.statik.DataType.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "OwnedElement");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			final INavigationBehavior nodeBhv = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			List<? extends MObject> retList = nodeBhv.navigate(node, selectedElement, startIndex, endIndex, iterationContext);
			// The list is passed to filterNodoc before the loop, and the loop reads retList.size()
			// on every pass. The rows, the indices and the count therefore all come from the list
			// as that call leaves it.
			filterNodoc(retList);
			for (int i = 0; i < retList.size(); i++) {
				// Keep addContext and removeContext paired around the two cell calls. Each row's
				// cells then run with only its own element added to the iteration context.
				iterationContext.addContext(new IterationContext(retList.get(i)));
				// The child gets the item's position as startIndex and the list size as endIndex,
				// not a range. For three data types it is called with (0, 3), (1, 3) and (2, 3).
				m5_1_10_1_1(retList.get(i), i, retList.size(), iterationContext);
				m5_1_10_1_2(retList.get(i), i, retList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_10_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * First column. The cell's own text is empty, and its content comes from the nested Reference
	 * node on the type's name.
	 */
	private void m5_1_10_1_1(org.modelio.vcore.smkernel.mapi.MObject selectedElement, int startIndex, int endIndex, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			// Table Cell
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node.setContext(this.activationContext);
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 0);
			IProductionBehavior nodeBhv = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBhv.beginProduction(node, selectedElement, startIndex, endIndex, iterationContext);
			m5_1_10_1_1_1(selectedElement, startIndex, endIndex, iterationContext);
			if (nodeBhv.endProduction(node, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_10_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m5_1_10_1_1_1(org.modelio.vcore.smkernel.mapi.MObject selectedElement, int startIndex, int endIndex, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			// Reference
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Name");
			IProductionBehavior nodeBhv = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBhv.beginProduction(node, selectedElement, startIndex, endIndex, iterationContext);
			if (nodeBhv.endProduction(node, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_10_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Second column. Its content is only what the nested note navigation produces.
	 */
	private void m5_1_10_1_2(org.modelio.vcore.smkernel.mapi.MObject selectedElement, int startIndex, int endIndex, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			// Table Cell
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node.setContext(this.activationContext);
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 1);
			IProductionBehavior nodeBhv = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBhv.beginProduction(node, selectedElement, startIndex, endIndex, iterationContext);
			m5_1_10_1_2_1(selectedElement, startIndex, endIndex, iterationContext);
			if (nodeBhv.endProduction(node, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_10_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Emits one Character run per note named "summary". If the type has none, the loop does not
	 * run and the cell stays empty. If it has several, they all go into this same cell in
	 * navigation order.
	 */
	private void m5_1_10_1_2_1(org.modelio.vcore.smkernel.mapi.MObject selectedElement, int startIndex, int endIndex, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			// Note Navigation
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
			node.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
			node.setParameter("noteName", "summary");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			final INavigationBehavior nodeBhv = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			List<? extends MObject> retList = nodeBhv.navigate(node, selectedElement, startIndex, endIndex, iterationContext);
			filterNodoc(retList);
			for (int i = 0; i < retList.size(); i++) {
				iterationContext.addContext(new IterationContext(retList.get(i)));
				// The note becomes the selected element here, so $Content in the child is read
				// from the note, not from the type.
				m5_1_10_1_2_1_1(retList.get(i), i, retList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_10_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m5_1_10_1_2_1_1(org.modelio.vcore.smkernel.mapi.MObject selectedElement, int startIndex, int endIndex, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			// Character
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Content");
			node.setParameter("characterStyle", "None");
			IProductionBehavior nodeBhv = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBhv.beginProduction(node, selectedElement, startIndex, endIndex, iterationContext);
			if (nodeBhv.endProduction(node, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_10_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Produces the enumerations table of the given package, with one row per enumeration.
	 */
	private void m5_1_11(org.modelio.vcore.smkernel.mapi.MObject selectedElement, int startIndex, int endIndex, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			// Table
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
			// The value 3 equals the non-empty header titles Nom, Valeurs and Description. Each
			// row makes three cell calls in the loop below.
			node.setParameter("nbLines", 3);
			node.setParameter("tableStyle", "ListeclaireAccent1");
			node.setParameter("caption", "Enumerations appartenant au package \"$Name\"");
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
			IProductionBehavior nodeBhv = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBhv.beginProduction(node, selectedElement, startIndex, endIndex, iterationContext);
			m5_1_11_1(selectedElement, startIndex, endIndex, iterationContext);
			if (nodeBhv.endProduction(node, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_11", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Same shape as the data type listing, but it outputs Enumeration elements and fills three
	 * cells per row.
	 */
	private void m5_1_11_1(org.modelio.vcore.smkernel.mapi.MObject selectedElement, int startIndex, int endIndex, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			// Smart navigation
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
			node.setOutputMetaclass(org.modelio.metamodel.uml.statik.Enumeration.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "OwnedElement");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			final INavigationBehavior nodeBhv = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			List<? extends MObject> retList = nodeBhv.navigate(node, selectedElement, startIndex, endIndex, iterationContext);
			filterNodoc(retList);
			for (int i = 0; i < retList.size(); i++) {
				iterationContext.addContext(new IterationContext(retList.get(i)));
				m5_1_11_1_1(retList.get(i), i, retList.size(), iterationContext);
				m5_1_11_1_2(retList.get(i), i, retList.size(), iterationContext);
				m5_1_11_1_3(retList.get(i), i, retList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_11_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m5_1_11_1_1(org.modelio.vcore.smkernel.mapi.MObject selectedElement, int startIndex, int endIndex, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			// Table Cell
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node.setContext(this.activationContext);
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			// Unlike the data types table, the name is placed directly as cell text, with no
			// nested node.
			node.setParameter("text", "$Name");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 0);
			IProductionBehavior nodeBhv = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBhv.beginProduction(node, selectedElement, startIndex, endIndex, iterationContext);
			if (nodeBhv.endProduction(node, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_11_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * The only cell in this class with insertionEnabled false. Its content comes entirely from the
	 * nested literal paragraphs.
	 */
	private void m5_1_11_1_2(org.modelio.vcore.smkernel.mapi.MObject selectedElement, int startIndex, int endIndex, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			// Table Cell
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node.setContext(this.activationContext);
			node.setParameter("insertionEnabled", false);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 1);
			IProductionBehavior nodeBhv = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBhv.beginProduction(node, selectedElement, startIndex, endIndex, iterationContext);
			m5_1_11_1_2_1(selectedElement, startIndex, endIndex, iterationContext);
			if (nodeBhv.endProduction(node, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_11_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Walks the enumeration's literals through the Value relation, unsorted. Each literal gives
	 * one paragraph in the Valeurs cell, so an enumeration without literals leaves the cell empty.
	 */
	private void m5_1_11_1_2_1(org.modelio.vcore.smkernel.mapi.MObject selectedElement, int startIndex, int endIndex, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			// Smart navigation
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(org.modelio.metamodel.uml.statik.Enumeration.class);
			node.setOutputMetaclass(org.modelio.metamodel.uml.statik.EnumerationLiteral.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Value");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			final INavigationBehavior nodeBhv = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			List<? extends MObject> retList = nodeBhv.navigate(node, selectedElement, startIndex, endIndex, iterationContext);
			filterNodoc(retList);
			for (int i = 0; i < retList.size(); i++) {
				// The literal is the selected element for the child, so $Name below is the
				// literal's name, not the enumeration's.
				iterationContext.addContext(new IterationContext(retList.get(i)));
				m5_1_11_1_2_1_1(retList.get(i), i, retList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_11_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m5_1_11_1_2_1_1(org.modelio.vcore.smkernel.mapi.MObject selectedElement, int startIndex, int endIndex, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			// Paragraph
			final NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Name");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeBhv = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			nodeBhv.beginProduction(node, selectedElement, startIndex, endIndex, iterationContext);
			if (nodeBhv.endProduction(node, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_11_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

}
