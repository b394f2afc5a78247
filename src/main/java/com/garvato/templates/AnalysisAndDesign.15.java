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
 * Document template for the analysis and design model. It builds the table and
 * navigation nodes that publish interface contents, such as owned classes, owned
 * data types and their summaries.
 */
public class AnalysisAndDesign implements ITemplate {

    // Fields
    /** <p>The activation context.</p> */
    private final ActivationContext activationContext;

    /** <p>Plugin logger service.</p> */
    private final DocumentPublisherLogService logger;

    /**
     * <p>Navigates to the "summary" notes of the element.</p>
     * @param body the body node
     * @throws TemplateNodeException if the node production fails.
     */
    private void m6_1_12_1_2_1(final MObject body, final int tmpLicenseIndex, final int tmpLicenseNodes, final IterationContext itcontext) throws TemplateNodeException {
        // Summary notes are navigated from the element given as body. Each note found is written
        // in turn, so an element with several "summary" notes gets all of their contents, and one
        // with none writes nothing.
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            node.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
            node.setParameter("noteName", "summary");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            // Navigating the nodes to create sub-nodes
            final INavigationBehavior navBeh = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            // tmpLicenseIndex and tmpLicenseNodes are passed to navigate unchanged. They are this
            // node's position and count among its siblings, not positions within the notes found.
            final List<? extends MObject> parents = navBeh.navigate(node, body, tmpLicenseIndex, tmpLicenseNodes, itcontext);
            // The list is filtered in place before the loop. The index and count passed down are
            // read afterwards, so they describe the list as filterNodoc leaves it. For example,
            // three notes found and one removed gives indices 0 and 1 with a count of 2.
            this.filterNodoc(parents);
            for (int j = 0; j < parents.size(); j++) {           
                // Pushing the note as iteration context lets "$Content" in the child resolve
                // against this note. Each push is matched by the removeContext below, so the stack
                // is back to its entry depth after each pass.
                itcontext.addContext(new IterationContext(parents.get(j)));
                    this.m6_1_12_1_2_1_1(parents.get(j), j, parents.size(), itcontext);
                itcontext.removeContext();
            }
        } catch (TemplateNodeException e) {
            // An exception already raised by a child node is rethrown as is, so the report keeps
            // the id of the node that failed rather than this one.
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            // Any other failure is logged and wrapped with this method's node id. The id string
            // follows the method name and must be kept in step with it when the method is renamed.
            throw new TemplateNodeException("6_1_12_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * <p>Writes the content of the note.</p>
     * @param body the body node
     * @throws TemplateNodeException if the node production fails.
     */
    private void m6_1_12_1_2_1_1(final MObject body, final int i, final int nbNodes, final IterationContext itcontext) throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(this.activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("characterStyle", "None");

            // Production of node contents
            final IProductionBehavior nodeBeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // "$Content" is taken from the note passed as body, which the caller has also pushed
            // as the current iteration context.
            nodeBeh.beginProduction(node, body, i, nbNodes, itcontext);
            final boolean prodDone = nodeBeh.endProduction(node, itcontext);
            // The production count is raised only when endProduction reports that something was
            // produced. A node that ends without output leaves the count unchanged.
            if(prodDone) this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_12_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * <p>Produces the table of the classes owned by the interface.</p>
     * @param body the body node
     * @throws TemplateNodeException if the node production fails.
     */
    private void m6_1_13(final MObject body, final int i, final int nbNodes, final IterationContext itcontext) throws TemplateNodeException {
        // Produces one table for the interface given as body. Its rows are produced by the
        // navigation in m6_1_13_1, which is called between begin and end.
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
            // Only headerTitle0 and headerTitle1 carry text. They head the columns filled by the
            // cells with columnIndex 0 and 1. Every other header title is set to an empty string.
            node.setParameter("headerTitle0", "Name");
            node.setParameter("tableWithHeader", true);
            node.setParameter("headerTitle15", "");
            node.setParameter("headerTitle30", "");
            node.setParameter("headerTitle1", "Summary");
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
            // "$Name" in the caption is resolved while this table is produced with the interface
            // as body, so it names the interface, not an owned class.
            node.setParameter("caption", "Owned Classes of Interface \"$Name\"");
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

            // Production of node contents
            final IProductionBehavior nodeBeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // The rows must be produced after beginProduction and before endProduction so that
            // they land inside this table. Moving the call outside this pair would put the rows
            // outside the table.
            nodeBeh.beginProduction(node, body, i, nbNodes, itcontext);
            this.m6_1_13_1(body, i, nbNodes, itcontext);
            final boolean prodDone = nodeBeh.endProduction(node, itcontext);
            // Counted only when the table itself reports output. Rows and cells raise the count
            // separately through their own nodes.
            if(prodDone) this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_13", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * <p>Navigates to the classes owned by the interface, one table line each.</p>
     * @param body the body node
     * @throws TemplateNodeException if the node production fails.
     */
    private void m6_1_13_1(final MObject body, final int tmpLicenseIndex, final int tmpLicenseNodes, final IterationContext itcontext) throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(this.activationContext);
            // Navigation starts from an Interface and follows OwnedElement, keeping only Class
            // results. Owned data types are gathered separately in m6_1_14_1.
            node.setInputMetaclass(org.modelio.metamodel.uml.statik.Interface.class);
            node.setOutputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "OwnedElement");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            // Navigating the nodes to create sub-nodes
            final INavigationBehavior navBeh = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            // The list returned here is filtered in place before it is used. Its size is therefore
            // read again on each pass rather than kept from this call.
            final List<? extends MObject> parents = navBeh.navigate(node, body, tmpLicenseIndex, tmpLicenseNodes, itcontext);
            this.filterNodoc(parents);
            for (int j = 0; j < parents.size(); j++) {           
                // The owned class is pushed as the current iteration context for the whole line,
                // so both cells resolve "$Name" and the summary notes against it. It is popped
                // once both cells are done.
                itcontext.addContext(new IterationContext(parents.get(j)));
		        final MObject body1 = (MObject) (parents.get(j));
                    // Column 0 is produced before column 1 for the same element. The loop index j,
                    // not the incoming i, gives the line's position among the owned classes.
                    this.m6_1_13_1_1(body1, j, parents.size(), itcontext);
                    this.m6_1_13_1_2(body1, j, parents.size(), itcontext);
                itcontext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_13_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * <p>Produces the name cell of a table line.</p>
     * @param body the body node
     * @throws TemplateNodeException if the node production fails.
     */
    private void m6_1_13_1_1(final MObject body, final int i, final int nbNodes, final IterationContext itcontext) throws TemplateNodeException {
        // A single table cell in column 0, matching header "Name". The reference produced by the
        // child is inserted into this cell, so the child call must stay between begin and end.
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node.setContext(this.activationContext);
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            // Must match the header index of the "Name" column, headerTitle0.
            node.setParameter("columnIndex", 0);

            // Production of node contents
            final IProductionBehavior nodeBeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBeh.beginProduction(node, body, i, nbNodes, itcontext);
            // The name reference is produced while the cell is open so that it becomes the cell
            // content.
            this.m6_1_13_1_1_1(body, i, nbNodes, itcontext);
            final boolean prodDone = nodeBeh.endProduction(node, itcontext);
            if(prodDone) this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_13_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * <p>Writes a reference to the element name.</p>
     * @param body the body node
     * @throws TemplateNodeException if the node production fails.
     */
    private void m6_1_13_1_1_1(final MObject body, final int i, final int nbNodes, final IterationContext itcontext) throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            node.setContext(this.activationContext);
            // Resolves "$Name" against the element given as body, which is the owned class or data
            // type of the current line.
            node.setParameter("text", "$Name");

            // Production of node contents
            final IProductionBehavior nodeBeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBeh.beginProduction(node, body, i, nbNodes, itcontext);
            final boolean prodDone = nodeBeh.endProduction(node, itcontext);
            if(prodDone) this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_13_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * <p>Produces the summary cell of a table line.</p>
     * @param body the body node
     * @throws TemplateNodeException if the node production fails.
     */
    private void m6_1_13_1_2(final MObject body, final int i, final int nbNodes, final IterationContext itcontext) throws TemplateNodeException {
        // A single table cell in column 1, matching header "Summary". All summary notes of the
        // element are written into this one cell.
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node.setContext(this.activationContext);
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            // Must match the header index of the "Summary" column, headerTitle1.
            node.setParameter("columnIndex", 1);

            // Production of node contents
            final IProductionBehavior nodeBeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBeh.beginProduction(node, body, i, nbNodes, itcontext);
            // When the element has no "summary" note, nothing is written and the cell is left
            // empty.
            this.m6_1_13_1_2_1(body, i, nbNodes, itcontext);
            final boolean prodDone = nodeBeh.endProduction(node, itcontext);
            if(prodDone) this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_13_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * <p>Navigates to the "summary" notes of the element.</p>
     * @param body the body node
     * @throws TemplateNodeException if the node production fails.
     */
    private void m6_1_13_1_2_1(final MObject body, final int tmpLicenseIndex, final int tmpLicenseNodes, final IterationContext itcontext) throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            node.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
            node.setParameter("noteName", "summary");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            // Navigating the nodes to create sub-nodes
            final INavigationBehavior navBeh = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            // body here is the owned class of the current line. Its summary notes are navigated,
            // and the index and count passed to children refer to the filtered note list.
            final List<? extends MObject> parents = navBeh.navigate(node, body, tmpLicenseIndex, tmpLicenseNodes, itcontext);
            this.filterNodoc(parents);
            for (int j = 0; j < parents.size(); j++) {           
                // The note is pushed on top of the class context so that "$Content" reads the
                // note. Popping it restores the class as the current context for the rest of the
                // line.
                itcontext.addContext(new IterationContext(parents.get(j)));
                    this.m6_1_13_1_2_1_1(parents.get(j), j, parents.size(), itcontext);
                itcontext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_13_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * <p>Writes the content of the note.</p>
     * @param body the body node
     * @throws TemplateNodeException if the node production fails.
     */
    private void m6_1_13_1_2_1_1(final MObject body, final int i, final int nbNodes, final IterationContext itcontext) throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(this.activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("characterStyle", "None");

            // Production of node contents
            final IProductionBehavior nodeBeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // Writes the note content with no character style, into whichever cell is currently
            // open.
            nodeBeh.beginProduction(node, body, i, nbNodes, itcontext);
            final boolean prodDone = nodeBeh.endProduction(node, itcontext);
            if(prodDone) this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_13_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * <p>Produces the table of the data types owned by the interface.</p>
     * @param body the body node
     * @throws TemplateNodeException if the node production fails.
     */
    private void m6_1_14(final MObject body, final int i, final int nbNodes, final IterationContext itcontext) throws TemplateNodeException {
        // Same layout as the owned-classes table in m6_1_13. Only the caption and the navigation
        // beneath it differ, so changes to one table's columns must be matched in the other.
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
            node.setParameter("headerTitle0", "Name");
            node.setParameter("tableWithHeader", true);
            node.setParameter("headerTitle15", "");
            node.setParameter("headerTitle30", "");
            node.setParameter("headerTitle1", "Summary");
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
            // "$Name" resolves against the interface passed as body, as in the owned-classes
            // caption.
            node.setParameter("caption", "Owned DataTypes of Interface \"$Name\"");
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

            // Production of node contents
            final IProductionBehavior nodeBeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // The data type rows are produced inside this table's begin and end pair.
            nodeBeh.beginProduction(node, body, i, nbNodes, itcontext);
            this.m6_1_14_1(body, i, nbNodes, itcontext);
            final boolean prodDone = nodeBeh.endProduction(node, itcontext);
            if(prodDone) this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_14", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * <p>Navigates to the data types owned by the interface, one table line each.</p>
     * @param body the body node
     * @throws TemplateNodeException if the node production fails.
     */
    private void m6_1_14_1(final MObject body, final int tmpLicenseIndex, final int tmpLicenseNodes, final IterationContext itcontext) throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(org.modelio.metamodel.uml.statik.Interface.class);
            // Only DataType results of OwnedElement are kept. A Class output here would repeat the
            // rows of the owned-classes table.
            node.setOutputMetaclass(org.modelio.metamodel.uml.statik.DataType.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "OwnedElement");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            // Navigating the nodes to create sub-nodes
            final INavigationBehavior navBeh = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            final List<? extends MObject> parents = navBeh.navigate(node, body, tmpLicenseIndex, tmpLicenseNodes, itcontext);
            // The list is filtered in place before the loop, so the count passed down excludes the
            // elements filterNodoc removes.
            this.filterNodoc(parents);
            for (int j = 0; j < parents.size(); j++) {           
                // The owned data type is the current iteration context for both cells of its line
                // and is popped after column 1.
                itcontext.addContext(new IterationContext(parents.get(j)));
		        final MObject body1 = (MObject) (parents.get(j));
                    // Column 0 comes before column 1 for the same data type. The line's position
                    // is j within the filtered list.
                    this.m6_1_14_1_1(body1, j, parents.size(), itcontext);
                    this.m6_1_14_1_2(body1, j, parents.size(), itcontext);
                itcontext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_14_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * <p>Produces the name cell of a table line.</p>
     * @param body the body node
     * @throws TemplateNodeException if the node production fails.
     */
    private void m6_1_14_1_1(final MObject body, final int i, final int nbNodes, final IterationContext itcontext) throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node.setContext(this.activationContext);
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            // Ties this cell to the "Name" header, headerTitle0, of the data types table.
            node.setParameter("columnIndex", 0);

            // Production of node contents
            final IProductionBehavior nodeBeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBeh.beginProduction(node, body, i, nbNodes, itcontext);
            // The reference is produced inside the open cell so that it becomes the cell content.
            this.m6_1_14_1_1_1(body, i, nbNodes, itcontext);
            final boolean prodDone = nodeBeh.endProduction(node, itcontext);
            if(prodDone) this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_14_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * <p>Writes a reference to the element name.</p>
     * @param body the body node
     * @throws TemplateNodeException if the node production fails.
     */
    private void m6_1_14_1_1_1(final MObject body, final int i, final int nbNodes, final IterationContext itcontext) throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            node.setContext(this.activationContext);
            // "$Name" resolves against the data type passed as body.
            node.setParameter("text", "$Name");

            // Production of node contents
            final IProductionBehavior nodeBeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBeh.beginProduction(node, body, i, nbNodes, itcontext);
            final boolean prodDone = nodeBeh.endProduction(node, itcontext);
            if(prodDone) this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_14_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * <p>Produces the summary cell of a table line.</p>
     * @param body the body node
     * @throws TemplateNodeException if the node production fails.
     */
    private void m6_1_14_1_2(final MObject body, final int i, final int nbNodes, final IterationContext itcontext) throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node.setContext(this.activationContext);
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            // Ties this cell to the "Summary" header, headerTitle1. Its content is produced by
            // m6_1_14_1_2_1 between begin and end.
            node.setParameter("columnIndex", 1);

            // Production of node contents
            final IProductionBehavior nodeBeh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBeh.beginProduction(node, body, i, nbNodes, itcontext);
            // Failures in the summary navigation reach the caller as the child's own
            // TemplateNodeException, not wrapped under this cell's id.
            this.m6_1_14_1_2_1(body, i, nbNodes, itcontext);
            final boolean prodDone = nodeBeh.endProduction(node, itcontext);
            if(prodDone) this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_14_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
}
