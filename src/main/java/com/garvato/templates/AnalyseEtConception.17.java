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
import org.modelio.metamodel.uml.infrastructure.Constraint;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Collaboration;
import org.modelio.metamodel.uml.statik.CollaborationUse;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Generated document template for the "AnalyseEtConception" document. Each private method builds
 * one publisher node and runs it against the model element it is given. Method and error-id names
 * mirror the node path, so m6_1_16_1_2 is a child of m6_1_16_1, which is a child of m6_1_16.
 * Renaming a method without renaming its error id makes failure reports point at the wrong node.
 */
public class AnalyseEtConception implements ITemplate {
    private final ActivationContext activationContext;
    private final DocumentPublisherLogService logger;

    /**
     * Opens a table captioned with the interface name and fills it with one row per collaboration
     * use found under that interface. Only header titles 0 to 2 carry text, because rows fill
     * exactly three columns. The rest of the headerTitle0..49 range is sent empty so every header
     * slot has a value.
     */
    private void m6_1_16(MObject n2aModelItem, int currentFiltredIndex, int filtredSize, IterationContext traceContext) throws TemplateNodeException {
        try {
            NodeInstance createdNodeInstance_No_455 = new NodeInstance();
            createdNodeInstance_No_455.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            createdNodeInstance_No_455.setContext(this.activationContext);
            createdNodeInstance_No_455.setParameter("headerTitle19", "");
            createdNodeInstance_No_455.setParameter("headerTitle18", "");
            createdNodeInstance_No_455.setParameter("headerTitle17", "");
            createdNodeInstance_No_455.setParameter("headerTitle16", "");
            createdNodeInstance_No_455.setParameter("headerTitle39", "");
            createdNodeInstance_No_455.setParameter("headerTitle38", "");
            createdNodeInstance_No_455.setParameter("headerTitle36", "");
            createdNodeInstance_No_455.setParameter("headerTitle10", "");
            createdNodeInstance_No_455.setParameter("headerTitle37", "");
            createdNodeInstance_No_455.setParameter("headerTitle11", "");
            createdNodeInstance_No_455.setParameter("headerTitle34", "");
            createdNodeInstance_No_455.setParameter("headerTitle35", "");
            createdNodeInstance_No_455.setParameter("headerTitle32", "");
            createdNodeInstance_No_455.setParameter("headerTitle14", "");
            createdNodeInstance_No_455.setParameter("headerTitle33", "");
            createdNodeInstance_No_455.setParameter("headerTitle0", "Nom");
            createdNodeInstance_No_455.setParameter("tableWithHeader", true);
            createdNodeInstance_No_455.setParameter("headerTitle15", "");
            createdNodeInstance_No_455.setParameter("headerTitle30", "");
            createdNodeInstance_No_455.setParameter("headerTitle1", "Type");
            createdNodeInstance_No_455.setParameter("headerTitle12", "");
            createdNodeInstance_No_455.setParameter("headerTitle31", "");
            createdNodeInstance_No_455.setParameter("headerTitle2", "Description");
            createdNodeInstance_No_455.setParameter("headerTitle13", "");
            createdNodeInstance_No_455.setParameter("headerTitle3", "");
            createdNodeInstance_No_455.setParameter("headerTitle4", "");
            createdNodeInstance_No_455.setParameter("headerAlignment", "CENTER");
            createdNodeInstance_No_455.setParameter("headerTitle5", "");
            createdNodeInstance_No_455.setParameter("headerTitle6", "");
            createdNodeInstance_No_455.setParameter("headerTitle7", "");
            createdNodeInstance_No_455.setParameter("headerTitle8", "");
            createdNodeInstance_No_455.setParameter("headerTitle9", "");
            createdNodeInstance_No_455.setParameter("headerTitle49", "");
            // Must equal the number of cell columns produced per row, which is 0, 1 and 2 here.
            createdNodeInstance_No_455.setParameter("nbLines", 3);
            createdNodeInstance_No_455.setParameter("tableStyle", "ListeclaireAccent1");
            createdNodeInstance_No_455.setParameter("caption", "Utilisations de collaboration par l\'interface \"$Name\"");
            createdNodeInstance_No_455.setParameter("headerTitle28", "");
            createdNodeInstance_No_455.setParameter("headerTitle27", "");
            createdNodeInstance_No_455.setParameter("headerTitle29", "");
            createdNodeInstance_No_455.setParameter("headerTitle23", "");
            createdNodeInstance_No_455.setParameter("headerTitle24", "");
            createdNodeInstance_No_455.setParameter("headerTitle25", "");
            createdNodeInstance_No_455.setParameter("headerTitle26", "");
            createdNodeInstance_No_455.setParameter("headerTitle20", "");
            createdNodeInstance_No_455.setParameter("headerTitle40", "");
            createdNodeInstance_No_455.setParameter("headerTitle21", "");
            createdNodeInstance_No_455.setParameter("horizontal", true);
            createdNodeInstance_No_455.setParameter("headerTitle22", "");
            createdNodeInstance_No_455.setParameter("tableAlignment", "BOTH");
            createdNodeInstance_No_455.setParameter("headerTitle42", "");
            createdNodeInstance_No_455.setParameter("headerTitle41", "");
            createdNodeInstance_No_455.setParameter("headerTitle44", "");
            createdNodeInstance_No_455.setParameter("headerTitle43", "");
            createdNodeInstance_No_455.setParameter("headerTitle46", "");
            createdNodeInstance_No_455.setParameter("headerTitle45", "");
            createdNodeInstance_No_455.setParameter("headerTitle48", "");
            createdNodeInstance_No_455.setParameter("headerTitle47", "");
            IProductionBehavior currentBehaviour = (IProductionBehavior)createdNodeInstance_No_455.getNodeType().getNodeBehavior();
            // The same model item, index and size this method received are passed to the table, so
            // "$Name" in the caption is taken from the element that owns the table, not from a
            // row.
            currentBehaviour.beginProduction(createdNodeInstance_No_455, n2aModelItem, currentFiltredIndex, filtredSize, traceContext);
            this.m6_1_16_1(n2aModelItem, currentFiltredIndex, filtredSize, traceContext);
            // endProduction must run only after every child has been produced, because child cells
            // and rows are attached to this table while it is open. The production count grows
            // only when endProduction returns true, so a node that produced nothing does not
            // count.
            if (currentBehaviour.endProduction(createdNodeInstance_No_455, traceContext))
            	activationContext.incrementProductionCount();

        } catch (TemplateNodeException e) {
        	// A TemplateNodeException from a descendant is rethrown unchanged, so the id of the
        	// deepest failing node reaches the caller. Wrapping it here would replace that id with
        	// "6_1_16".
        	throw e;
        } catch (Exception e) {
            // Any other failure, including a ClassCastException from a node-type class whose
            // behaviour does not match the cast, is logged with the full exception first. Only its
            // message text goes into the new exception, and that text can be null when the
            // exception carries no message.
            logger.error(e);
        	throw new TemplateNodeException("6_1_16", "AnalyseEtConception", e.getLocalizedMessage());
        }
	}

    /**
     * Walks from the interface to its collaboration uses through the "OwnedCollaborationUse"
     * relation, then emits one three-cell row per use. With sort off, rows follow the order
     * navigate returns.
     */
    private void m6_1_16_1(MObject n2aModelItem, int currentFiltredIndex, int filtredSize, IterationContext traceContext) throws TemplateNodeException {
        try {
            NodeInstance createdNodeInstance_No_469 = new NodeInstance();
            createdNodeInstance_No_469.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            createdNodeInstance_No_469.setContext(this.activationContext);
            // The input metaclass must match the element this node receives from m6_1_16, and the
            // output metaclass must match what the row cells below expect.
            createdNodeInstance_No_469.setInputMetaclass(Interface.class);
            createdNodeInstance_No_469.setOutputMetaclass(CollaborationUse.class);
            createdNodeInstance_No_469.setParameter("sort", false);
            createdNodeInstance_No_469.setParameter("outputStereotype", "None");
            createdNodeInstance_No_469.setParameter("relation", "OwnedCollaborationUse");
            createdNodeInstance_No_469.setParameter("sequenceMode", true);
            createdNodeInstance_No_469.setParameter("inputStereotype", "None");
            INavigationBehavior currentBehaviour = (INavigationBehavior)createdNodeInstance_No_469.getNodeType().getNodeBehavior();
            List<? extends MObject> targetElements = (List<? extends MObject>)currentBehaviour.navigate(createdNodeInstance_No_469, n2aModelItem, currentFiltredIndex, filtredSize, traceContext);
            filterNodoc(targetElements);
            // The loop reads targetElements only after filterNodoc, so both the index ii and the
            // size handed to each row come from the filtered list. With two remaining uses, for
            // example, the rows get indices 0 and 1 with size 2. An empty list produces a table
            // with no data rows.
            for (int ii=0; ii<targetElements.size(); ii++){
	            // Each element is pushed onto traceContext before its cells are produced and
	            // popped after them. This keeps nested "$Name" and "$Content" lookups bound to the
	            // current row. Every addContext needs its matching removeContext, or later rows
	            // see a stale context.
	            traceContext.addContext(new IterationContext(targetElements.get(ii)));
	            MObject currentSelectedItem = targetElements.get(ii);
	            // The three cell methods fill columnIndex 0, 1 and 2 in that order, matching
	            // nbLines 3 and the three header titles set on the parent table. Adding a column
	            // means changing all three together.
	            this.m6_1_16_1_1(currentSelectedItem, ii, targetElements.size(), traceContext);
	            this.m6_1_16_1_2(currentSelectedItem, ii, targetElements.size(), traceContext);
	            this.m6_1_16_1_3(currentSelectedItem, ii, targetElements.size(), traceContext);
	            traceContext.removeContext();
            }

        } catch (TemplateNodeException e) {
        	throw e;
        } catch (Exception e) {
            logger.error(e);
        	throw new TemplateNodeException("6_1_16_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
	}

    /**
     * First column: the collaboration use's own name. insertionEnabled is true here because the
     * cell's own text is the content. The other two cells set it to false and leave text empty, so
     * their content comes only from child nodes.
     */
    private void m6_1_16_1_1(MObject n2aModelItem, int currentFiltredIndex, int filtredSize, IterationContext traceContext) throws TemplateNodeException {
        try {
            NodeInstance createdNodeInstance_No_483 = new NodeInstance();
            createdNodeInstance_No_483.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            createdNodeInstance_No_483.setContext(this.activationContext);
            createdNodeInstance_No_483.setParameter("insertionEnabled", true);
            createdNodeInstance_No_483.setParameter("alignment", "LEFT");
            createdNodeInstance_No_483.setParameter("text", "$Name");
            createdNodeInstance_No_483.setParameter("paragraphStyle", "Normal");
            createdNodeInstance_No_483.setParameter("characterStyle", "None");
            createdNodeInstance_No_483.setParameter("columnIndex", 0);
            IProductionBehavior currentBehaviour = (IProductionBehavior)createdNodeInstance_No_483.getNodeType().getNodeBehavior();
            currentBehaviour.beginProduction(createdNodeInstance_No_483, n2aModelItem, currentFiltredIndex, filtredSize, traceContext);
            if (currentBehaviour.endProduction(createdNodeInstance_No_483, traceContext))
            	activationContext.incrementProductionCount();

        } catch (TemplateNodeException e) {
        	throw e;
        } catch (Exception e) {
            logger.error(e);
        	throw new TemplateNodeException("6_1_16_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
	}

    /**
     * Second column: shows the collaboration that types this use. The cell is opened before the
     * child navigation runs and closed after it, so every paragraph the child emits lands inside
     * this cell.
     */
    private void m6_1_16_1_2(MObject n2aModelItem, int currentFiltredIndex, int filtredSize, IterationContext traceContext) throws TemplateNodeException {
        try {
            NodeInstance createdNodeInstance_No_496 = new NodeInstance();
            createdNodeInstance_No_496.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            createdNodeInstance_No_496.setContext(this.activationContext);
            createdNodeInstance_No_496.setParameter("insertionEnabled", false);
            createdNodeInstance_No_496.setParameter("alignment", "LEFT");
            createdNodeInstance_No_496.setParameter("text", "");
            createdNodeInstance_No_496.setParameter("paragraphStyle", "Normal");
            createdNodeInstance_No_496.setParameter("characterStyle", "None");
            createdNodeInstance_No_496.setParameter("columnIndex", 1);
            IProductionBehavior currentBehaviour = (IProductionBehavior)createdNodeInstance_No_496.getNodeType().getNodeBehavior();
            currentBehaviour.beginProduction(createdNodeInstance_No_496, n2aModelItem, currentFiltredIndex, filtredSize, traceContext);
            // If the use has no type, the navigation below yields an empty list and the cell is
            // closed empty.
            this.m6_1_16_1_2_1(n2aModelItem, currentFiltredIndex, filtredSize, traceContext);
            if (currentBehaviour.endProduction(createdNodeInstance_No_496, traceContext))
            	activationContext.incrementProductionCount();

        } catch (TemplateNodeException e) {
        	throw e;
        } catch (Exception e) {
            logger.error(e);
        	throw new TemplateNodeException("6_1_16_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
	}

    /**
     * Follows the "Type" relation from a collaboration use to its collaboration. The result is a
     * list, so in principle there can be several paragraphs, each kept in navigation order.
     */
    private void m6_1_16_1_2_1(MObject n2aModelItem, int currentFiltredIndex, int filtredSize, IterationContext traceContext) throws TemplateNodeException {
        try {
            NodeInstance createdNodeInstance_No_503 = new NodeInstance();
            createdNodeInstance_No_503.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            createdNodeInstance_No_503.setContext(this.activationContext);
            createdNodeInstance_No_503.setInputMetaclass(CollaborationUse.class);
            createdNodeInstance_No_503.setOutputMetaclass(Collaboration.class);
            createdNodeInstance_No_503.setParameter("sort", false);
            createdNodeInstance_No_503.setParameter("outputStereotype", "None");
            createdNodeInstance_No_503.setParameter("relation", "Type");
            createdNodeInstance_No_503.setParameter("sequenceMode", true);
            createdNodeInstance_No_503.setParameter("inputStereotype", "None");
            INavigationBehavior currentBehaviour = (INavigationBehavior)createdNodeInstance_No_503.getNodeType().getNodeBehavior();
            List<? extends MObject> targetElements = (List<? extends MObject>)currentBehaviour.navigate(createdNodeInstance_No_503, n2aModelItem, currentFiltredIndex, filtredSize, traceContext);
            filterNodoc(targetElements);
            for (int ii=0; ii<targetElements.size(); ii++){
	            traceContext.addContext(new IterationContext(targetElements.get(ii)));
	            MObject currentSelectedItem = targetElements.get(ii);
	            this.m6_1_16_1_2_1_1(currentSelectedItem, ii, targetElements.size(), traceContext);
	            traceContext.removeContext();
            }

        } catch (TemplateNodeException e) {
        	throw e;
        } catch (Exception e) {
            logger.error(e);
        	throw new TemplateNodeException("6_1_16_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
	}

    /**
     * An empty paragraph used only as a holder for the reference produced by its child.
     * removeEmptyParagraph is false so the holder is kept while the child writes into it.
     */
    private void m6_1_16_1_2_1_1(MObject n2aModelItem, int currentFiltredIndex, int filtredSize, IterationContext traceContext) throws TemplateNodeException {
        try {
            NodeInstance createdNodeInstance_No_513 = new NodeInstance();
            createdNodeInstance_No_513.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            createdNodeInstance_No_513.setContext(this.activationContext);
            createdNodeInstance_No_513.setParameter("text", "");
            createdNodeInstance_No_513.setParameter("paragraphStyle", "Normal");
            createdNodeInstance_No_513.setParameter("characterStyle", "None");
            createdNodeInstance_No_513.setParameter("removeEmptyParagraph", false);
            IProductionBehavior currentBehaviour = (IProductionBehavior)createdNodeInstance_No_513.getNodeType().getNodeBehavior();
            currentBehaviour.beginProduction(createdNodeInstance_No_513, n2aModelItem, currentFiltredIndex, filtredSize, traceContext);
            // The reference must be produced between beginProduction and endProduction so it ends
            // up inside this paragraph.
            this.m6_1_16_1_2_1_1_1(n2aModelItem, currentFiltredIndex, filtredSize, traceContext);
            if (currentBehaviour.endProduction(createdNodeInstance_No_513, traceContext))
            	activationContext.incrementProductionCount();

        } catch (TemplateNodeException e) {
        	throw e;
        } catch (Exception e) {
            logger.error(e);
        	throw new TemplateNodeException("6_1_16_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
	}

    /**
     * Writes a reference labelled with the collaboration's "$Name". It has no children, so begin
     * and end run back to back.
     */
    private void m6_1_16_1_2_1_1_1(MObject n2aModelItem, int currentFiltredIndex, int filtredSize, IterationContext traceContext) throws TemplateNodeException {
        try {
            NodeInstance createdNodeInstance_No_524 = new NodeInstance();
            createdNodeInstance_No_524.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            createdNodeInstance_No_524.setContext(this.activationContext);
            createdNodeInstance_No_524.setParameter("text", "$Name");
            IProductionBehavior currentBehaviour = (IProductionBehavior)createdNodeInstance_No_524.getNodeType().getNodeBehavior();
            currentBehaviour.beginProduction(createdNodeInstance_No_524, n2aModelItem, currentFiltredIndex, filtredSize, traceContext);
            if (currentBehaviour.endProduction(createdNodeInstance_No_524, traceContext))
            	activationContext.incrementProductionCount();

        } catch (TemplateNodeException e) {
        	throw e;
        } catch (Exception e) {
            logger.error(e);
        	throw new TemplateNodeException("6_1_16_1_2_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
	}

    /**
     * Third column: the description of the collaboration use, built from its notes by the child
     * navigation. The cell stays empty when no matching note exists.
     */
    private void m6_1_16_1_3(MObject n2aModelItem, int currentFiltredIndex, int filtredSize, IterationContext traceContext) throws TemplateNodeException {
        try {
            NodeInstance createdNodeInstance_No_532 = new NodeInstance();
            createdNodeInstance_No_532.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            createdNodeInstance_No_532.setContext(this.activationContext);
            createdNodeInstance_No_532.setParameter("insertionEnabled", false);
            createdNodeInstance_No_532.setParameter("alignment", "LEFT");
            createdNodeInstance_No_532.setParameter("text", "");
            createdNodeInstance_No_532.setParameter("paragraphStyle", "Normal");
            createdNodeInstance_No_532.setParameter("characterStyle", "None");
            createdNodeInstance_No_532.setParameter("columnIndex", 2);
            IProductionBehavior currentBehaviour = (IProductionBehavior)createdNodeInstance_No_532.getNodeType().getNodeBehavior();
            currentBehaviour.beginProduction(createdNodeInstance_No_532, n2aModelItem, currentFiltredIndex, filtredSize, traceContext);
            this.m6_1_16_1_3_1(n2aModelItem, currentFiltredIndex, filtredSize, traceContext);
            if (currentBehaviour.endProduction(createdNodeInstance_No_532, traceContext))
            	activationContext.incrementProductionCount();

        } catch (TemplateNodeException e) {
        	throw e;
        } catch (Exception e) {
            logger.error(e);
        	throw new TemplateNodeException("6_1_16_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
	}

    /**
     * Collects notes named "description" on the current element. The input metaclass is the
     * general ModelElement, so the same node shape works for any element type. Each matching note
     * becomes its own paragraph, in navigation order.
     */
    private void m6_1_16_1_3_1(MObject n2aModelItem, int currentFiltredIndex, int filtredSize, IterationContext traceContext) throws TemplateNodeException {
        try {
            NodeInstance createdNodeInstance_No_545 = new NodeInstance();
            createdNodeInstance_No_545.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            createdNodeInstance_No_545.setContext(this.activationContext);
            createdNodeInstance_No_545.setInputMetaclass(ModelElement.class);
            createdNodeInstance_No_545.setOutputMetaclass(Note.class);
            createdNodeInstance_No_545.setParameter("noteName", "description");
            createdNodeInstance_No_545.setParameter("sort", false);
            createdNodeInstance_No_545.setParameter("sequenceMode", true);
            INavigationBehavior currentBehaviour = (INavigationBehavior)createdNodeInstance_No_545.getNodeType().getNodeBehavior();
            List<? extends MObject> targetElements = (List<? extends MObject>)currentBehaviour.navigate(createdNodeInstance_No_545, n2aModelItem, currentFiltredIndex, filtredSize, traceContext);
            filterNodoc(targetElements);
            for (int ii=0; ii<targetElements.size(); ii++){
	            traceContext.addContext(new IterationContext(targetElements.get(ii)));
	            MObject currentSelectedItem = targetElements.get(ii);
	            this.m6_1_16_1_3_1_1(currentSelectedItem, ii, targetElements.size(), traceContext);
	            traceContext.removeContext();
            }

        } catch (TemplateNodeException e) {
        	throw e;
        } catch (Exception e) {
            logger.error(e);
        	throw new TemplateNodeException("6_1_16_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
	}

    /**
     * One paragraph per description note, holding the note's "$Content". removeEmptyParagraph is
     * false, so a note with empty content still yields a paragraph and the number of paragraphs
     * always matches the number of notes.
     */
    private void m6_1_16_1_3_1_1(MObject n2aModelItem, int currentFiltredIndex, int filtredSize, IterationContext traceContext) throws TemplateNodeException {
        try {
            NodeInstance createdNodeInstance_No_556 = new NodeInstance();
            createdNodeInstance_No_556.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            createdNodeInstance_No_556.setContext(this.activationContext);
            createdNodeInstance_No_556.setParameter("text", "$Content");
            createdNodeInstance_No_556.setParameter("paragraphStyle", "Normal");
            createdNodeInstance_No_556.setParameter("characterStyle", "None");
            createdNodeInstance_No_556.setParameter("removeEmptyParagraph", false);
            IProductionBehavior currentBehaviour = (IProductionBehavior)createdNodeInstance_No_556.getNodeType().getNodeBehavior();
            currentBehaviour.beginProduction(createdNodeInstance_No_556, n2aModelItem, currentFiltredIndex, filtredSize, traceContext);
            if (currentBehaviour.endProduction(createdNodeInstance_No_556, traceContext))
            	activationContext.incrementProductionCount();

        } catch (TemplateNodeException e) {
        	throw e;
        } catch (Exception e) {
            logger.error(e);
        	throw new TemplateNodeException("6_1_16_1_3_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
	}

    /**
     * Second table for the same interface: one row per constraint, with Nom, Corps and Description
     * headers. Apart from the caption, the second header title and the child method, its
     * parameters repeat those of m6_1_16, so layout changes must be made in both.
     */
    private void m6_1_17(MObject n2aModelItem, int currentFiltredIndex, int filtredSize, IterationContext traceContext) throws TemplateNodeException {
        try {
            NodeInstance createdNodeInstance_No_564 = new NodeInstance();
            createdNodeInstance_No_564.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            createdNodeInstance_No_564.setContext(this.activationContext);
            createdNodeInstance_No_564.setParameter("headerTitle19", "");
            createdNodeInstance_No_564.setParameter("headerTitle18", "");
            createdNodeInstance_No_564.setParameter("headerTitle17", "");
            createdNodeInstance_No_564.setParameter("headerTitle16", "");
            createdNodeInstance_No_564.setParameter("headerTitle39", "");
            createdNodeInstance_No_564.setParameter("headerTitle38", "");
            createdNodeInstance_No_564.setParameter("headerTitle36", "");
            createdNodeInstance_No_564.setParameter("headerTitle10", "");
            createdNodeInstance_No_564.setParameter("headerTitle37", "");
            createdNodeInstance_No_564.setParameter("headerTitle11", "");
            createdNodeInstance_No_564.setParameter("headerTitle34", "");
            createdNodeInstance_No_564.setParameter("headerTitle35", "");
            createdNodeInstance_No_564.setParameter("headerTitle32", "");
            createdNodeInstance_No_564.setParameter("headerTitle14", "");
            createdNodeInstance_No_564.setParameter("headerTitle33", "");
            createdNodeInstance_No_564.setParameter("headerTitle0", "Nom");
            createdNodeInstance_No_564.setParameter("tableWithHeader", true);
            createdNodeInstance_No_564.setParameter("headerTitle15", "");
            createdNodeInstance_No_564.setParameter("headerTitle30", "");
            createdNodeInstance_No_564.setParameter("headerTitle1", "Corps");
            createdNodeInstance_No_564.setParameter("headerTitle12", "");
            createdNodeInstance_No_564.setParameter("headerTitle31", "");
            createdNodeInstance_No_564.setParameter("headerTitle2", "Description");
            createdNodeInstance_No_564.setParameter("headerTitle13", "");
            createdNodeInstance_No_564.setParameter("headerTitle3", "");
            createdNodeInstance_No_564.setParameter("headerTitle4", "");
            createdNodeInstance_No_564.setParameter("headerAlignment", "CENTER");
            createdNodeInstance_No_564.setParameter("headerTitle5", "");
            createdNodeInstance_No_564.setParameter("headerTitle6", "");
            createdNodeInstance_No_564.setParameter("headerTitle7", "");
            createdNodeInstance_No_564.setParameter("headerTitle8", "");
            createdNodeInstance_No_564.setParameter("headerTitle9", "");
            createdNodeInstance_No_564.setParameter("headerTitle49", "");
            // Three columns again, matching columnIndex 0 to 2 used by the constraint rows.
            createdNodeInstance_No_564.setParameter("nbLines", 3);
            createdNodeInstance_No_564.setParameter("tableStyle", "ListeclaireAccent1");
            createdNodeInstance_No_564.setParameter("caption", "Contraintes de l\'interface \"$Name\"");
            createdNodeInstance_No_564.setParameter("headerTitle28", "");
            createdNodeInstance_No_564.setParameter("headerTitle27", "");
            createdNodeInstance_No_564.setParameter("headerTitle29", "");
            createdNodeInstance_No_564.setParameter("headerTitle23", "");
            createdNodeInstance_No_564.setParameter("headerTitle24", "");
            createdNodeInstance_No_564.setParameter("headerTitle25", "");
            createdNodeInstance_No_564.setParameter("headerTitle26", "");
            createdNodeInstance_No_564.setParameter("headerTitle20", "");
            createdNodeInstance_No_564.setParameter("headerTitle40", "");
            createdNodeInstance_No_564.setParameter("headerTitle21", "");
            createdNodeInstance_No_564.setParameter("horizontal", true);
            createdNodeInstance_No_564.setParameter("headerTitle22", "");
            createdNodeInstance_No_564.setParameter("tableAlignment", "BOTH");
            createdNodeInstance_No_564.setParameter("headerTitle42", "");
            createdNodeInstance_No_564.setParameter("headerTitle41", "");
            createdNodeInstance_No_564.setParameter("headerTitle44", "");
            createdNodeInstance_No_564.setParameter("headerTitle43", "");
            createdNodeInstance_No_564.setParameter("headerTitle46", "");
            createdNodeInstance_No_564.setParameter("headerTitle45", "");
            createdNodeInstance_No_564.setParameter("headerTitle48", "");
            createdNodeInstance_No_564.setParameter("headerTitle47", "");
            IProductionBehavior currentBehaviour = (IProductionBehavior)createdNodeInstance_No_564.getNodeType().getNodeBehavior();
            currentBehaviour.beginProduction(createdNodeInstance_No_564, n2aModelItem, currentFiltredIndex, filtredSize, traceContext);
            // Rows are produced while the table is open. The table is closed, and may be counted,
            // only after all constraint rows are done.
            this.m6_1_17_1(n2aModelItem, currentFiltredIndex, filtredSize, traceContext);
            if (currentBehaviour.endProduction(createdNodeInstance_No_564, traceContext))
            	activationContext.incrementProductionCount();

        } catch (TemplateNodeException e) {
        	// As in the other nodes, an inner TemplateNodeException passes through untouched to
        	// keep the innermost node id.
        	throw e;
        } catch (Exception e) {
            logger.error(e);
        	throw new TemplateNodeException("6_1_17", "AnalyseEtConception", e.getLocalizedMessage());
        }
	}

    /**
     * Walks from the interface to its constraints through the "ConstraintDefinition" relation and
     * emits one three-cell row per constraint, in navigation order.
     */
    private void m6_1_17_1(MObject n2aModelItem, int currentFiltredIndex, int filtredSize, IterationContext traceContext) throws TemplateNodeException {
        try {
            NodeInstance createdNodeInstance_No_578 = new NodeInstance();
            createdNodeInstance_No_578.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            createdNodeInstance_No_578.setContext(this.activationContext);
            createdNodeInstance_No_578.setInputMetaclass(Interface.class);
            createdNodeInstance_No_578.setOutputMetaclass(Constraint.class);
            createdNodeInstance_No_578.setParameter("sort", false);
            createdNodeInstance_No_578.setParameter("outputStereotype", "None");
            createdNodeInstance_No_578.setParameter("relation", "ConstraintDefinition");
            createdNodeInstance_No_578.setParameter("sequenceMode", true);
            createdNodeInstance_No_578.setParameter("inputStereotype", "None");
            INavigationBehavior currentBehaviour = (INavigationBehavior)createdNodeInstance_No_578.getNodeType().getNodeBehavior();
            List<? extends MObject> targetElements = (List<? extends MObject>)currentBehaviour.navigate(createdNodeInstance_No_578, n2aModelItem, currentFiltredIndex, filtredSize, traceContext);
            filterNodoc(targetElements);
            // Index and size come from the list after filterNodoc. With no constraints, the table
            // has only its header.
            for (int ii=0; ii<targetElements.size(); ii++){
	            // Push and pop must stay paired around the three cell calls so each cell resolves
	            // against the current constraint.
	            traceContext.addContext(new IterationContext(targetElements.get(ii)));
	            MObject currentSelectedItem = targetElements.get(ii);
	            this.m6_1_17_1_1(currentSelectedItem, ii, targetElements.size(), traceContext);
	            this.m6_1_17_1_2(currentSelectedItem, ii, targetElements.size(), traceContext);
	            this.m6_1_17_1_3(currentSelectedItem, ii, targetElements.size(), traceContext);
	            traceContext.removeContext();
            }

        } catch (TemplateNodeException e) {
        	throw e;
        } catch (Exception e) {
            logger.error(e);
        	throw new TemplateNodeException("6_1_17_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
	}

    /**
     * First column of a constraint row: the constraint's "$Name". This is written as the cell's
     * own text, so insertionEnabled is true.
     */
    private void m6_1_17_1_1(MObject n2aModelItem, int currentFiltredIndex, int filtredSize, IterationContext traceContext) throws TemplateNodeException {
        try {
            NodeInstance createdNodeInstance_No_592 = new NodeInstance();
            createdNodeInstance_No_592.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            createdNodeInstance_No_592.setContext(this.activationContext);
            createdNodeInstance_No_592.setParameter("insertionEnabled", true);
            createdNodeInstance_No_592.setParameter("alignment", "LEFT");
            createdNodeInstance_No_592.setParameter("text", "$Name");
            createdNodeInstance_No_592.setParameter("paragraphStyle", "Normal");
            createdNodeInstance_No_592.setParameter("characterStyle", "None");
            // Must match header title 0 ("Nom") of the constraints table.
            createdNodeInstance_No_592.setParameter("columnIndex", 0);
            IProductionBehavior currentBehaviour = (IProductionBehavior)createdNodeInstance_No_592.getNodeType().getNodeBehavior();
            currentBehaviour.beginProduction(createdNodeInstance_No_592, n2aModelItem, currentFiltredIndex, filtredSize, traceContext);
            // A cell that reports nothing produced is not counted.
            if (currentBehaviour.endProduction(createdNodeInstance_No_592, traceContext))
            	activationContext.incrementProductionCount();

        } catch (TemplateNodeException e) {
        	throw e;
        } catch (Exception e) {
            logger.error(e);
        	// The id "6_1_17_1_1" identifies this cell node in the error. Keep it in step with the
        	// method name.
        	throw new TemplateNodeException("6_1_17_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
	}

}
