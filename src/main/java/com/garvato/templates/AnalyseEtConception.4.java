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
import org.modelio.metamodel.diagrams.StaticDiagram;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template in which each private method builds one document-publisher node, sets its
 * string parameters and runs it. A method named mX_Y handles node "X_Y", and its nested nodes
 * carry longer suffixes. Navigation methods loop over the elements they find. Production methods
 * run their children between beginProduction and endProduction.
 */
public class AnalyseEtConception implements ITemplate
{
	/**
	 * Given to every node instance built here, and the only place where productions are counted.
	 */
	private final ActivationContext activationContext;
	/**
	 * Receives every exception other than TemplateNodeException before it is wrapped.
	 */
	private final DocumentPublisherLogService logger;

	// Stereotypes extended by the package
	private void m5_1_2_1(final MObject _eltToProduce, final int _position, final int _total, final IterationContext _sourceIterationCtx)
			throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			// Walks the "Extension" relation from a Package to Stereotype elements. With sort off,
			// stereotypes keep the order the navigation returns them in.
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
			nodeInstance.setOutputMetaclass(Stereotype.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Extension");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			final INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List<? extends MObject> childIt = navigationBehavior.navigate(nodeInstance, _eltToProduce, _position, _total,
					_sourceIterationCtx);
			// filterNodoc runs on the returned list before any index is taken, so the i and
			// childIt.size() handed down describe the list as that call leaves it, not as navigate
			// returned it.
			this.filterNodoc(childIt);
			// Each iteration pushes the child's context before its sub-nodes run and pops it after
			// them. That leaves the context stack at its entry depth before the next stereotype;
			// dropping the pop would stack every earlier stereotype under the later ones.
			for (int i = 0; i < childIt.size(); i++) {
				_sourceIterationCtx.addContext(new IterationContext(childIt.get(i)));
				m5_1_2_1_1((MObject) childIt.get(i), i, childIt.size(), _sourceIterationCtx);
				_sourceIterationCtx.removeContext();
			}
		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Builds a separate comma-separated list node for each stereotype, given that stereotype's
	 * index and the list size. The start separator "Stéréotypes : " and the separator "," are
	 * handed to that node, and their placement is up to that node type.
	 */
	private void m5_1_2_1_1(final MObject _eltToProduce, final int _position, final int _total, final IterationContext _sourceIterationCtx)
			throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("startSeparator", "St\u00e9r\u00e9otypes : ");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("separator", ",");
			nodeInstance.setParameter("endSeparator", "");
			final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// beginProduction must come before the nested character node and endProduction after
			// it, so the stereotype name is produced inside this list node. Reordering would emit
			// the name outside the list.
			productionBehavior.beginProduction(nodeInstance, _eltToProduce, _position, _total, _sourceIterationCtx);
			m5_1_2_1_1_1(_eltToProduce, _position, _total, _sourceIterationCtx);
			// A production is counted only when endProduction returns true; a false result leaves
			// the activation context's count unchanged.
			if (productionBehavior.endProduction(nodeInstance, _sourceIterationCtx)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m5_1_2_1_1_1(final MObject _eltToProduce, final int _position, final int _total, final IterationContext _sourceIterationCtx)
			throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			// The element here is the stereotype pushed by m5_1_2_1, so "$Name" refers to the
			// stereotype, not the package.
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("characterStyle", "None");
			final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, _eltToProduce, _position, _total, _sourceIterationCtx);
			if (productionBehavior.endProduction(nodeInstance, _sourceIterationCtx)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_2_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Empty Normal paragraph. With removeEmptyParagraph false it is asked to stay even though its
	 * text is empty.
	 */
	private void m5_1_4(final MObject _eltToProduce, final int _position, final int _total, final IterationContext _sourceIterationCtx)
			throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, _eltToProduce, _position, _total, _sourceIterationCtx);
			if (productionBehavior.endProduction(nodeInstance, _sourceIterationCtx)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_4", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	// Diagrams of the package, each followed by its description notes
	private void m5_1_6(final MObject _eltToProduce, final int _position, final int _total, final IterationContext _sourceIterationCtx)
			throws TemplateNodeException {
		// For each diagram the picture comes first and its notes second. Both calls get the same
		// index and total, and swapping them would place the notes above the diagram.
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
			nodeInstance.setOutputMetaclass(StaticDiagram.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Product");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			final INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List<? extends MObject> childIt = navigationBehavior.navigate(nodeInstance, _eltToProduce, _position, _total,
					_sourceIterationCtx);
			this.filterNodoc(childIt);
			for (int i = 0; i < childIt.size(); i++) {
				_sourceIterationCtx.addContext(new IterationContext(childIt.get(i)));
				final MObject _eltToProduceLocal = (MObject) childIt.get(i);
				m5_1_6_1(_eltToProduceLocal, i, childIt.size(), _sourceIterationCtx);
				m5_1_6_2(_eltToProduceLocal, i, childIt.size(), _sourceIterationCtx);
				_sourceIterationCtx.removeContext();
			}
		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_6", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m5_1_6_1(final MObject _eltToProduce, final int _position, final int _total, final IterationContext _sourceIterationCtx)
			throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("hasProduced", false);
			nodeInstance.setParameter("caption", "$Name");
			final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, _eltToProduce, _position, _total, _sourceIterationCtx);
			if (productionBehavior.endProduction(nodeInstance, _sourceIterationCtx)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_6_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m5_1_6_2(final MObject _eltToProduce, final int _position, final int _total, final IterationContext _sourceIterationCtx)
			throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			// Only notes named "description" are followed from the diagram; other notes produce
			// nothing here.
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			final INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List<? extends MObject> childIt = navigationBehavior.navigate(nodeInstance, _eltToProduce, _position, _total,
					_sourceIterationCtx);
			this.filterNodoc(childIt);
			// Each description note yields its content paragraph and then an empty paragraph, in
			// that order, with both sharing the note's index and the list size.
			for (int i = 0; i < childIt.size(); i++) {
				_sourceIterationCtx.addContext(new IterationContext(childIt.get(i)));
				final MObject _eltToProduceLocal = (MObject) childIt.get(i);
				m5_1_6_2_1(_eltToProduceLocal, i, childIt.size(), _sourceIterationCtx);
				m5_1_6_2_2(_eltToProduceLocal, i, childIt.size(), _sourceIterationCtx);
				_sourceIterationCtx.removeContext();
			}
		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_6_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m5_1_6_2_1(final MObject _eltToProduce, final int _position, final int _total, final IterationContext _sourceIterationCtx)
			throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			// The element is the note pushed by m5_1_6_2, so "$Content" is that note's content.
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, _eltToProduce, _position, _total, _sourceIterationCtx);
			if (productionBehavior.endProduction(nodeInstance, _sourceIterationCtx)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_6_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m5_1_6_2_2(final MObject _eltToProduce, final int _position, final int _total, final IterationContext _sourceIterationCtx)
			throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			// Empty text with removeEmptyParagraph false asks for a blank paragraph after each
			// note's content.
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, _eltToProduce, _position, _total, _sourceIterationCtx);
			if (productionBehavior.endProduction(nodeInstance, _sourceIterationCtx)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_6_2_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	// Tableau des sous-packages
	private void m5_1_7(final MObject _eltToProduce, final int _position, final int _total, final IterationContext _sourceIterationCtx)
			throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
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
			// Only columns 0 ("Nom") and 1 ("Résumé") carry titles, and they match the columnIndex
			// values 0 and 1 set in m5_1_7_1_1 and m5_1_7_1_2. Adding a column needs a title here
			// and a new cell node there. Every other headerTitle key up to 49 is set to "".
			nodeInstance.setParameter("headerTitle0", "Nom");
			nodeInstance.setParameter("tableWithHeader", true);
			nodeInstance.setParameter("headerTitle15", "");
			nodeInstance.setParameter("headerTitle30", "");
			nodeInstance.setParameter("headerTitle1", "R\u00e9sum\u00e9");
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
			// "$Name" here belongs to the element given to beginProduction, which is the owning
			// package, not one of the sub-packages listed in the rows.
			nodeInstance.setParameter("caption", "Sous packages du package \"$Name\"");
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
			final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, _eltToProduce, _position, _total, _sourceIterationCtx);
			// The row loop runs between the table's begin and end so its rows land inside this
			// table. It receives the same package, position and total as this method, so
			// navigation starts from the package itself.
			m5_1_7_1(_eltToProduce, _position, _total, _sourceIterationCtx);
			if (productionBehavior.endProduction(nodeInstance, _sourceIterationCtx)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_7", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	// One table row per owned sub-package
	private void m5_1_7_1(final MObject _eltToProduce, final int _position, final int _total, final IterationContext _sourceIterationCtx)
			throws TemplateNodeException {
		// Walks OwnedElement from the package and keeps only Package outputs. Each sub-package
		// yields cell 0 and then cell 1, in column order, under its own pushed context. With no
		// sub-package the table gets no row from here.
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
			nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "OwnedElement");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			final INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List<? extends MObject> childIt = navigationBehavior.navigate(nodeInstance, _eltToProduce, _position, _total,
					_sourceIterationCtx);
			this.filterNodoc(childIt);
			for (int i = 0; i < childIt.size(); i++) {
				_sourceIterationCtx.addContext(new IterationContext(childIt.get(i)));
				final MObject _eltToProduceLocal = (MObject) childIt.get(i);
				m5_1_7_1_1(_eltToProduceLocal, i, childIt.size(), _sourceIterationCtx);
				m5_1_7_1_2(_eltToProduceLocal, i, childIt.size(), _sourceIterationCtx);
				_sourceIterationCtx.removeContext();
			}
		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_7_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m5_1_7_1_1(final MObject _eltToProduce, final int _position, final int _total, final IterationContext _sourceIterationCtx)
			throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			// First cell, columnIndex 0, holding a reference node built from the sub-package's
			// "$Name".
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 0);
			final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, _eltToProduce, _position, _total, _sourceIterationCtx);
			// The reference is produced between this cell's begin and end, which puts it inside
			// the cell.
			m5_1_7_1_1_1(_eltToProduce, _position, _total, _sourceIterationCtx);
			if (productionBehavior.endProduction(nodeInstance, _sourceIterationCtx)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_7_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m5_1_7_1_1_1(final MObject _eltToProduce, final int _position, final int _total, final IterationContext _sourceIterationCtx)
			throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "$Name");
			final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, _eltToProduce, _position, _total, _sourceIterationCtx);
			if (productionBehavior.endProduction(nodeInstance, _sourceIterationCtx)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_7_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m5_1_7_1_2(final MObject _eltToProduce, final int _position, final int _total, final IterationContext _sourceIterationCtx)
			throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			// Second cell, columnIndex 1. Its content comes from the sub-package's "summary"
			// notes. With no such note the cell is begun and ended with nothing produced inside
			// it.
			nodeInstance.setParameter("columnIndex", 1);
			final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, _eltToProduce, _position, _total, _sourceIterationCtx);
			m5_1_7_1_2_1(_eltToProduce, _position, _total, _sourceIterationCtx);
			if (productionBehavior.endProduction(nodeInstance, _sourceIterationCtx)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_7_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m5_1_7_1_2_1(final MObject _eltToProduce, final int _position, final int _total, final IterationContext _sourceIterationCtx)
			throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			// Only notes named "summary" are followed. Several of them each add their own
			// character node to the same cell, with no separator set between them.
			nodeInstance.setParameter("noteName", "summary");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			final INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			List<? extends MObject> childIt = navigationBehavior.navigate(nodeInstance, _eltToProduce, _position, _total,
					_sourceIterationCtx);
			this.filterNodoc(childIt);
			for (int i = 0; i < childIt.size(); i++) {
				_sourceIterationCtx.addContext(new IterationContext(childIt.get(i)));
				// Pushes each summary note as the context for its character node and pops it
				// before the next, keeping the stack balanced across notes.
				m5_1_7_1_2_1_1((MObject) childIt.get(i), i, childIt.size(), _sourceIterationCtx);
				_sourceIterationCtx.removeContext();
			}
		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_7_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m5_1_7_1_2_1_1(final MObject _eltToProduce, final int _position, final int _total, final IterationContext _sourceIterationCtx)
			throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			// "$Content" is the content of the summary note pushed by m5_1_7_1_2_1, written as a
			// character run into the enclosing cell.
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("characterStyle", "None");
			final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, _eltToProduce, _position, _total, _sourceIterationCtx);
			if (productionBehavior.endProduction(nodeInstance, _sourceIterationCtx)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (final TemplateNodeException e) {
			throw e;
		}
		catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_7_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

}
