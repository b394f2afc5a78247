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
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template whose private methods each build one document-publisher node. A method is named after
 * its node id (m7_1_15 builds node 7_1_15) and calls the methods of its child ids. The same id is
 * the first argument of the TemplateNodeException it throws, so an error id leads straight to its
 * method.
 */
public class AnalyseEtConception implements ITemplate {
    /**
     * Shared by every node: each node receives it through setContext, and the production count
     * accumulates here across all nodes.
     */
    private final ActivationContext activationContext;
    private final DocumentPublisherLogService logger;

    /**
     * Produces a single character node with "$Content" for target and has no children. It has the
     * same node shape as m7_1_15_1_2_1_1.
     */
    private void m7_1_14_1_2_1_1(final MObject target, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Creating node node_7_1_14_1_2_1_1
            final NodeInstance node_7_1_14_1_2_1_1 = new NodeInstance();
            node_7_1_14_1_2_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node_7_1_14_1_2_1_1.setContext(this.activationContext);
            node_7_1_14_1_2_1_1.setParameter("text", "$Content");
            node_7_1_14_1_2_1_1.setParameter("characterStyle", "None");
            // getNodeType is read after setNodeTypeClass, so the type class must be set first. The
            // cast assumes that type's behavior is a production behavior; navigation nodes cast to
            // INavigationBehavior instead.
            final IProductionBehavior behavior_7_1_14_1_2_1_1 = (IProductionBehavior) node_7_1_14_1_2_1_1.getNodeType()
                    .getNodeBehavior();
            behavior_7_1_14_1_2_1_1.beginProduction(node_7_1_14_1_2_1_1, target, index, size, iterationContext);
            final boolean continue_7_1_14_1_2_1_1 = behavior_7_1_14_1_2_1_1.endProduction(node_7_1_14_1_2_1_1, iterationContext);
            if (continue_7_1_14_1_2_1_1) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_14_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());// $NON-NLS-1$
        }
    }

    /**
     * Builds the two-column "Nom"/"Résumé" table for the data types owned by the target, one row
     * per data type.
     */
    private void m7_1_15(final MObject target, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Creating node node_7_1_15
            final NodeInstance node_7_1_15 = new NodeInstance();
            node_7_1_15.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            node_7_1_15.setContext(this.activationContext);
            node_7_1_15.setParameter("headerTitle19", "");
            node_7_1_15.setParameter("headerTitle18", "");
            node_7_1_15.setParameter("headerTitle17", "");
            node_7_1_15.setParameter("headerTitle16", "");
            node_7_1_15.setParameter("headerTitle39", "");
            node_7_1_15.setParameter("headerTitle38", "");
            node_7_1_15.setParameter("headerTitle36", "");
            node_7_1_15.setParameter("headerTitle10", "");
            node_7_1_15.setParameter("headerTitle37", "");
            node_7_1_15.setParameter("headerTitle11", "");
            node_7_1_15.setParameter("headerTitle34", "");
            node_7_1_15.setParameter("headerTitle35", "");
            node_7_1_15.setParameter("headerTitle32", "");
            node_7_1_15.setParameter("headerTitle14", "");
            node_7_1_15.setParameter("headerTitle33", "");
            node_7_1_15.setParameter("headerTitle0", "Nom");
            node_7_1_15.setParameter("tableWithHeader", true);
            node_7_1_15.setParameter("headerTitle15", "");
            node_7_1_15.setParameter("headerTitle30", "");
            node_7_1_15.setParameter("headerTitle1", "Résumé");
            node_7_1_15.setParameter("headerTitle12", "");
            node_7_1_15.setParameter("headerTitle31", "");
            node_7_1_15.setParameter("headerTitle2", "");
            node_7_1_15.setParameter("headerTitle13", "");
            node_7_1_15.setParameter("headerTitle3", "");
            node_7_1_15.setParameter("headerTitle4", "");
            node_7_1_15.setParameter("headerAlignment", "CENTER");
            node_7_1_15.setParameter("headerTitle5", "");
            node_7_1_15.setParameter("headerTitle6", "");
            node_7_1_15.setParameter("headerTitle7", "");
            node_7_1_15.setParameter("headerTitle8", "");
            node_7_1_15.setParameter("headerTitle9", "");
            node_7_1_15.setParameter("headerTitle49", "");
            // nbLines is 2, matching the two titled headers headerTitle0 and headerTitle1 and the
            // cells built with columnIndex 0 and 1. Changing the column count means changing all
            // three together.
            node_7_1_15.setParameter("nbLines", 2);
            node_7_1_15.setParameter("tableStyle", "ListeclaireAccent1");
            node_7_1_15.setParameter("caption", "Types de la classe \"$Name\"");
            node_7_1_15.setParameter("headerTitle28", "");
            node_7_1_15.setParameter("headerTitle27", "");
            node_7_1_15.setParameter("headerTitle29", "");
            node_7_1_15.setParameter("headerTitle23", "");
            node_7_1_15.setParameter("headerTitle24", "");
            node_7_1_15.setParameter("headerTitle25", "");
            node_7_1_15.setParameter("headerTitle26", "");
            node_7_1_15.setParameter("headerTitle20", "");
            node_7_1_15.setParameter("headerTitle40", "");
            node_7_1_15.setParameter("headerTitle21", "");
            node_7_1_15.setParameter("horizontal", true);
            node_7_1_15.setParameter("headerTitle22", "");
            node_7_1_15.setParameter("tableAlignment", "BOTH");
            node_7_1_15.setParameter("headerTitle42", "");
            node_7_1_15.setParameter("headerTitle41", "");
            node_7_1_15.setParameter("headerTitle44", "");
            node_7_1_15.setParameter("headerTitle43", "");
            node_7_1_15.setParameter("headerTitle46", "");
            node_7_1_15.setParameter("headerTitle45", "");
            node_7_1_15.setParameter("headerTitle48", "");
            node_7_1_15.setParameter("headerTitle47", "");
            final IProductionBehavior behavior_7_1_15 = (IProductionBehavior) node_7_1_15.getNodeType().getNodeBehavior();
            behavior_7_1_15.beginProduction(node_7_1_15, target, index, size, iterationContext);
            // Rows are navigated after beginProduction and before endProduction. Every producing
            // node in this class keeps this begin, children, end order, so child output falls
            // between the two calls of its parent.
            this.m7_1_15_1(target, index, size, iterationContext);
            final boolean continue_7_1_15 = behavior_7_1_15.endProduction(node_7_1_15, iterationContext);
            // The production count rises only when endProduction returns true. A false result
            // leaves the count unchanged but does not stop the caller or abort the template.
            if (continue_7_1_15) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            // A TemplateNodeException from a child is rethrown unchanged, so the id it carries
            // still names the innermost failing node and it is not logged a second time here. Only
            // other exceptions are logged and wrapped with this node's id.
            throw e;
        } catch (final Exception e) {
            // Any other failure is logged once here and reported under id "7_1_15". This includes
            // a ClassCastException from the behavior cast when the node type does not yield a
            // production behavior.
            this.logger.error(e);
            throw new TemplateNodeException("7_1_15", "AnalyseEtConception", e.getLocalizedMessage());// $NON-NLS-1$
        }
    }

    /**
     * Navigation node with no output of its own. It only lists the data types and drives one row
     * per item, so it calls neither beginProduction nor endProduction and never increments the
     * production count.
     */
    private void m7_1_15_1(final MObject target, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Creating node node_7_1_15_1
            final NodeInstance node_7_1_15_1 = new NodeInstance();
            node_7_1_15_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node_7_1_15_1.setContext(this.activationContext);
            // With input Class, output DataType and relation OwnedElement, the rows are the data
            // types owned by the target.
            node_7_1_15_1.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            node_7_1_15_1.setOutputMetaclass(DataType.class);
            node_7_1_15_1.setParameter("sort", false);
            node_7_1_15_1.setParameter("outputStereotype", "None");
            node_7_1_15_1.setParameter("relation", "OwnedElement");
            node_7_1_15_1.setParameter("sequenceMode", true);
            node_7_1_15_1.setParameter("inputStereotype", "None");
            final INavigationBehavior behavior_7_1_15_1 = (INavigationBehavior) node_7_1_15_1.getNodeType().getNodeBehavior();
            // The list is raw and its elements are cast to MObject in the loop. A non-MObject
            // element raises ClassCastException, which the generic catch logs and wraps under
            // "7_1_15_1".
            final List contextList = behavior_7_1_15_1.navigate(node_7_1_15_1, target, index, size,
                    iterationContext);
            // The loop reads contextList only after filterNodoc. The rows, the index and the size
            // passed to the cells all follow the list as that call leaves it.
            this.filterNodoc(contextList);

            // Each item gets index i and size contextList.size(). For three data types the cells
            // are called with (0,3), (1,3) and (2,3). An empty list gives no rows, but m7_1_15
            // still begins and ends the table node around this call.
            for (int i = 0; i < contextList.size(); i++) {
                final IterationContext newIterationContext = new IterationContext((MObject) contextList.get(i));
                // The item's context is added before its cells and removed after both. Both cells
                // of one row therefore see it, and it is removed before the next item's context is
                // added.
                iterationContext.addContext(newIterationContext);
                final MObject nextTarget = (MObject) contextList.get(i);
                // Column 0 is produced before column 1, matching the columnIndex values 0 and 1
                // set in the two cell methods.
                this.m7_1_15_1_1(nextTarget, i, contextList.size(), iterationContext);
                this.m7_1_15_1_2(nextTarget, i, contextList.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_15_1", "AnalyseEtConception", e.getLocalizedMessage());// $NON-NLS-1$
        }
    }

    /**
     * Column-0 cell whose own text is empty. The name comes from the reference node built by
     * m7_1_15_1_1_1 between this cell's begin and end.
     */
    private void m7_1_15_1_1(final MObject target, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Creating node node_7_1_15_1_1
            final NodeInstance node_7_1_15_1_1 = new NodeInstance();
            node_7_1_15_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node_7_1_15_1_1.setContext(this.activationContext);
            node_7_1_15_1_1.setParameter("insertionEnabled", true);
            node_7_1_15_1_1.setParameter("alignment", "LEFT");
            node_7_1_15_1_1.setParameter("text", "");
            node_7_1_15_1_1.setParameter("paragraphStyle", "Normal");
            node_7_1_15_1_1.setParameter("characterStyle", "None");
            node_7_1_15_1_1.setParameter("columnIndex", 0);
            final IProductionBehavior behavior_7_1_15_1_1 = (IProductionBehavior) node_7_1_15_1_1.getNodeType().getNodeBehavior();
            behavior_7_1_15_1_1.beginProduction(node_7_1_15_1_1, target, index, size, iterationContext);
            this.m7_1_15_1_1_1(target, index, size, iterationContext);
            final boolean continue_7_1_15_1_1 = behavior_7_1_15_1_1.endProduction(node_7_1_15_1_1, iterationContext);
            if (continue_7_1_15_1_1) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_15_1_1", "AnalyseEtConception", e.getLocalizedMessage());// $NON-NLS-1$
        }
    }

    private void m7_1_15_1_1_1(final MObject target, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Creating node node_7_1_15_1_1_1
            final NodeInstance node_7_1_15_1_1_1 = new NodeInstance();
            node_7_1_15_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            node_7_1_15_1_1_1.setContext(this.activationContext);
            node_7_1_15_1_1_1.setParameter("text", "$Name");
            final IProductionBehavior behavior_7_1_15_1_1_1 = (IProductionBehavior) node_7_1_15_1_1_1.getNodeType()
                    .getNodeBehavior();
            behavior_7_1_15_1_1_1.beginProduction(node_7_1_15_1_1_1, target, index, size, iterationContext);
            final boolean continue_7_1_15_1_1_1 = behavior_7_1_15_1_1_1.endProduction(node_7_1_15_1_1_1, iterationContext);
            if (continue_7_1_15_1_1_1) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_15_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());// $NON-NLS-1$
        }
    }

    /**
     * Column-1 cell with empty text. Its content is the summary notes listed by m7_1_15_1_2_1,
     * each produced as a character node.
     */
    private void m7_1_15_1_2(final MObject target, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Creating node node_7_1_15_1_2
            final NodeInstance node_7_1_15_1_2 = new NodeInstance();
            node_7_1_15_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node_7_1_15_1_2.setContext(this.activationContext);
            node_7_1_15_1_2.setParameter("insertionEnabled", true);
            node_7_1_15_1_2.setParameter("alignment", "LEFT");
            node_7_1_15_1_2.setParameter("text", "");
            node_7_1_15_1_2.setParameter("paragraphStyle", "Normal");
            node_7_1_15_1_2.setParameter("characterStyle", "None");
            node_7_1_15_1_2.setParameter("columnIndex", 1);
            final IProductionBehavior behavior_7_1_15_1_2 = (IProductionBehavior) node_7_1_15_1_2.getNodeType().getNodeBehavior();
            behavior_7_1_15_1_2.beginProduction(node_7_1_15_1_2, target, index, size, iterationContext);
            this.m7_1_15_1_2_1(target, index, size, iterationContext);
            final boolean continue_7_1_15_1_2 = behavior_7_1_15_1_2.endProduction(node_7_1_15_1_2, iterationContext);
            if (continue_7_1_15_1_2) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_15_1_2", "AnalyseEtConception", e.getLocalizedMessage());// $NON-NLS-1$
        }
    }

    private void m7_1_15_1_2_1(final MObject target, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Creating node node_7_1_15_1_2_1
            final NodeInstance node_7_1_15_1_2_1 = new NodeInstance();
            node_7_1_15_1_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node_7_1_15_1_2_1.setContext(this.activationContext);
            node_7_1_15_1_2_1.setInputMetaclass(ModelElement.class);
            node_7_1_15_1_2_1.setOutputMetaclass(Note.class);
            // Only notes named "summary" are listed. A data type with no such note gets a cell
            // with no character nodes, and one with two notes gets two character nodes, in list
            // order.
            node_7_1_15_1_2_1.setParameter("noteName", "summary");
            node_7_1_15_1_2_1.setParameter("sort", false);
            node_7_1_15_1_2_1.setParameter("sequenceMode", true);
            final INavigationBehavior behavior_7_1_15_1_2_1 = (INavigationBehavior) node_7_1_15_1_2_1.getNodeType().getNodeBehavior();
            final List contextList = behavior_7_1_15_1_2_1.navigate(node_7_1_15_1_2_1, target, index, size,
                    iterationContext);
            this.filterNodoc(contextList);

            // Same add, produce, remove pattern as the row loop in m7_1_15_1, with one child call
            // per note. Here index and size count notes, not rows.
            for (int i = 0; i < contextList.size(); i++) {
                final IterationContext newIterationContext = new IterationContext((MObject) contextList.get(i));
                iterationContext.addContext(newIterationContext);
                this.m7_1_15_1_2_1_1((MObject) contextList.get(i), i, contextList.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_15_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());// $NON-NLS-1$
        }
    }

    private void m7_1_15_1_2_1_1(final MObject target, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Creating node node_7_1_15_1_2_1_1
            final NodeInstance node_7_1_15_1_2_1_1 = new NodeInstance();
            node_7_1_15_1_2_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node_7_1_15_1_2_1_1.setContext(this.activationContext);
            node_7_1_15_1_2_1_1.setParameter("text", "$Content");
            node_7_1_15_1_2_1_1.setParameter("characterStyle", "None");
            final IProductionBehavior behavior_7_1_15_1_2_1_1 = (IProductionBehavior) node_7_1_15_1_2_1_1.getNodeType()
                    .getNodeBehavior();
            behavior_7_1_15_1_2_1_1.beginProduction(node_7_1_15_1_2_1_1, target, index, size, iterationContext);
            final boolean continue_7_1_15_1_2_1_1 = behavior_7_1_15_1_2_1_1.endProduction(node_7_1_15_1_2_1_1, iterationContext);
            if (continue_7_1_15_1_2_1_1) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_15_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());// $NON-NLS-1$
        }
    }

    /**
     * Builds the three-column "Nom"/"Valeur"/"Description" table for the enumerations owned by the
     * target, one row per enumeration.
     */
    private void m7_1_16(final MObject target, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Creating node node_7_1_16
            final NodeInstance node_7_1_16 = new NodeInstance();
            node_7_1_16.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            node_7_1_16.setContext(this.activationContext);
            node_7_1_16.setParameter("headerTitle19", "");
            node_7_1_16.setParameter("headerTitle18", "");
            node_7_1_16.setParameter("headerTitle17", "");
            node_7_1_16.setParameter("headerTitle16", "");
            node_7_1_16.setParameter("headerTitle39", "");
            node_7_1_16.setParameter("headerTitle38", "");
            node_7_1_16.setParameter("headerTitle36", "");
            node_7_1_16.setParameter("headerTitle10", "");
            node_7_1_16.setParameter("headerTitle37", "");
            node_7_1_16.setParameter("headerTitle11", "");
            node_7_1_16.setParameter("headerTitle34", "");
            node_7_1_16.setParameter("headerTitle35", "");
            node_7_1_16.setParameter("headerTitle32", "");
            node_7_1_16.setParameter("headerTitle14", "");
            node_7_1_16.setParameter("headerTitle33", "");
            node_7_1_16.setParameter("headerTitle0", "Nom");
            node_7_1_16.setParameter("tableWithHeader", true);
            node_7_1_16.setParameter("headerTitle15", "");
            node_7_1_16.setParameter("headerTitle30", "");
            node_7_1_16.setParameter("headerTitle1", "Valeur");
            node_7_1_16.setParameter("headerTitle12", "");
            node_7_1_16.setParameter("headerTitle31", "");
            node_7_1_16.setParameter("headerTitle2", "Description");
            node_7_1_16.setParameter("headerTitle13", "");
            node_7_1_16.setParameter("headerTitle3", "");
            node_7_1_16.setParameter("headerTitle4", "");
            node_7_1_16.setParameter("headerAlignment", "CENTER");
            node_7_1_16.setParameter("headerTitle5", "");
            node_7_1_16.setParameter("headerTitle6", "");
            node_7_1_16.setParameter("headerTitle7", "");
            node_7_1_16.setParameter("headerTitle8", "");
            node_7_1_16.setParameter("headerTitle9", "");
            node_7_1_16.setParameter("headerTitle49", "");
            // nbLines is 3, with headers "Nom", "Valeur" and "Description". The row loop in
            // m7_1_16_1 calls one cell method per column for each enumeration.
            node_7_1_16.setParameter("nbLines", 3);
            node_7_1_16.setParameter("tableStyle", "ListeclaireAccent1");
            node_7_1_16.setParameter("caption", "Enumérations de la classe \"$Name\"");
            node_7_1_16.setParameter("headerTitle28", "");
            node_7_1_16.setParameter("headerTitle27", "");
            node_7_1_16.setParameter("headerTitle29", "");
            node_7_1_16.setParameter("headerTitle23", "");
            node_7_1_16.setParameter("headerTitle24", "");
            node_7_1_16.setParameter("headerTitle25", "");
            node_7_1_16.setParameter("headerTitle26", "");
            node_7_1_16.setParameter("headerTitle20", "");
            node_7_1_16.setParameter("headerTitle40", "");
            node_7_1_16.setParameter("headerTitle21", "");
            node_7_1_16.setParameter("horizontal", true);
            node_7_1_16.setParameter("headerTitle22", "");
            node_7_1_16.setParameter("tableAlignment", "BOTH");
            node_7_1_16.setParameter("headerTitle42", "");
            node_7_1_16.setParameter("headerTitle41", "");
            node_7_1_16.setParameter("headerTitle44", "");
            node_7_1_16.setParameter("headerTitle43", "");
            node_7_1_16.setParameter("headerTitle46", "");
            node_7_1_16.setParameter("headerTitle45", "");
            node_7_1_16.setParameter("headerTitle48", "");
            node_7_1_16.setParameter("headerTitle47", "");
            final IProductionBehavior behavior_7_1_16 = (IProductionBehavior) node_7_1_16.getNodeType().getNodeBehavior();
            behavior_7_1_16.beginProduction(node_7_1_16, target, index, size, iterationContext);
            this.m7_1_16_1(target, index, size, iterationContext);
            final boolean continue_7_1_16 = behavior_7_1_16.endProduction(node_7_1_16, iterationContext);
            if (continue_7_1_16) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_16", "AnalyseEtConception", e.getLocalizedMessage());// $NON-NLS-1$
        }
    }

    private void m7_1_16_1(final MObject target, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Creating node node_7_1_16_1
            final NodeInstance node_7_1_16_1 = new NodeInstance();
            node_7_1_16_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node_7_1_16_1.setContext(this.activationContext);
            node_7_1_16_1.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            node_7_1_16_1.setOutputMetaclass(Enumeration.class);
            node_7_1_16_1.setParameter("sort", false);
            node_7_1_16_1.setParameter("outputStereotype", "None");
            // OwnedElement from a Class, with output Enumeration, gives one row per enumeration
            // the class owns.
            node_7_1_16_1.setParameter("relation", "OwnedElement");
            node_7_1_16_1.setParameter("sequenceMode", true);
            node_7_1_16_1.setParameter("inputStereotype", "None");
            final INavigationBehavior behavior_7_1_16_1 = (INavigationBehavior) node_7_1_16_1.getNodeType().getNodeBehavior();
            final List contextList = behavior_7_1_16_1.navigate(node_7_1_16_1, target, index, size,
                    iterationContext);
            this.filterNodoc(contextList);

            for (int i = 0; i < contextList.size(); i++) {
                final IterationContext newIterationContext = new IterationContext((MObject) contextList.get(i));
                iterationContext.addContext(newIterationContext);
                final MObject nextTarget = (MObject) contextList.get(i);
                this.m7_1_16_1_1(nextTarget, i, contextList.size(), iterationContext);
                this.m7_1_16_1_2(nextTarget, i, contextList.size(), iterationContext);
                this.m7_1_16_1_3(nextTarget, i, contextList.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_16_1", "AnalyseEtConception", e.getLocalizedMessage());// $NON-NLS-1$
        }
    }

    private void m7_1_16_1_1(final MObject target, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Creating node node_7_1_16_1_1
            final NodeInstance node_7_1_16_1_1 = new NodeInstance();
            node_7_1_16_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node_7_1_16_1_1.setContext(this.activationContext);
            node_7_1_16_1_1.setParameter("insertionEnabled", true);
            node_7_1_16_1_1.setParameter("alignment", "LEFT");
            // Unlike the data-type table, the name here is the cell's own "$Name" text, with no
            // reference child node.
            node_7_1_16_1_1.setParameter("text", "$Name");
            node_7_1_16_1_1.setParameter("paragraphStyle", "Normal");
            node_7_1_16_1_1.setParameter("characterStyle", "None");
            node_7_1_16_1_1.setParameter("columnIndex", 0);
            final IProductionBehavior behavior_7_1_16_1_1 = (IProductionBehavior) node_7_1_16_1_1.getNodeType().getNodeBehavior();
            behavior_7_1_16_1_1.beginProduction(node_7_1_16_1_1, target, index, size, iterationContext);
            final boolean continue_7_1_16_1_1 = behavior_7_1_16_1_1.endProduction(node_7_1_16_1_1, iterationContext);
            if (continue_7_1_16_1_1) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_16_1_1", "AnalyseEtConception", e.getLocalizedMessage());// $NON-NLS-1$
        }
    }

    private void m7_1_16_1_2(final MObject target, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Creating node node_7_1_16_1_2
            final NodeInstance node_7_1_16_1_2 = new NodeInstance();
            node_7_1_16_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node_7_1_16_1_2.setContext(this.activationContext);
            // insertionEnabled is false here, while every other cell in this class sets it to
            // true. This cell's text is empty, so what it shows comes from the literal paragraphs
            // of m7_1_16_1_2_1.
            node_7_1_16_1_2.setParameter("insertionEnabled", false);
            node_7_1_16_1_2.setParameter("alignment", "LEFT");
            node_7_1_16_1_2.setParameter("text", "");
            node_7_1_16_1_2.setParameter("paragraphStyle", "Normal");
            node_7_1_16_1_2.setParameter("characterStyle", "None");
            node_7_1_16_1_2.setParameter("columnIndex", 1);
            final IProductionBehavior behavior_7_1_16_1_2 = (IProductionBehavior) node_7_1_16_1_2.getNodeType().getNodeBehavior();
            behavior_7_1_16_1_2.beginProduction(node_7_1_16_1_2, target, index, size, iterationContext);
            this.m7_1_16_1_2_1(target, index, size, iterationContext);
            final boolean continue_7_1_16_1_2 = behavior_7_1_16_1_2.endProduction(node_7_1_16_1_2, iterationContext);
            if (continue_7_1_16_1_2) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_16_1_2", "AnalyseEtConception", e.getLocalizedMessage());// $NON-NLS-1$
        }
    }

    private void m7_1_16_1_2_1(final MObject target, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Creating node node_7_1_16_1_2_1
            final NodeInstance node_7_1_16_1_2_1 = new NodeInstance();
            node_7_1_16_1_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node_7_1_16_1_2_1.setContext(this.activationContext);
            node_7_1_16_1_2_1.setInputMetaclass(Enumeration.class);
            node_7_1_16_1_2_1.setOutputMetaclass(EnumerationLiteral.class);
            node_7_1_16_1_2_1.setParameter("sort", false);
            node_7_1_16_1_2_1.setParameter("outputStereotype", "None");
            // The "Value" relation from an Enumeration, with output EnumerationLiteral, lists the
            // literals. Each one becomes a paragraph in the "Valeur" cell.
            node_7_1_16_1_2_1.setParameter("relation", "Value");
            node_7_1_16_1_2_1.setParameter("sequenceMode", true);
            node_7_1_16_1_2_1.setParameter("inputStereotype", "None");
            final INavigationBehavior behavior_7_1_16_1_2_1 = (INavigationBehavior) node_7_1_16_1_2_1.getNodeType().getNodeBehavior();
            final List contextList = behavior_7_1_16_1_2_1.navigate(node_7_1_16_1_2_1, target, index, size,
                    iterationContext);
            this.filterNodoc(contextList);

            // Literals are produced in list order after filterNodoc. An enumeration with four
            // literals gives four paragraphs, with index 0 to 3 and size 4.
            for (int i = 0; i < contextList.size(); i++) {
                final IterationContext newIterationContext = new IterationContext((MObject) contextList.get(i));
                iterationContext.addContext(newIterationContext);
                this.m7_1_16_1_2_1_1((MObject) contextList.get(i), i, contextList.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_16_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());// $NON-NLS-1$
        }
    }

    private void m7_1_16_1_2_1_1(final MObject target, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Creating node node_7_1_16_1_2_1_1
            final NodeInstance node_7_1_16_1_2_1_1 = new NodeInstance();
            // One "Normal" paragraph per literal, holding "$Name" for that literal, with
            // removeEmptyParagraph set to false.
            node_7_1_16_1_2_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node_7_1_16_1_2_1_1.setContext(this.activationContext);
            node_7_1_16_1_2_1_1.setParameter("text", "$Name");
            node_7_1_16_1_2_1_1.setParameter("paragraphStyle", "Normal");
            node_7_1_16_1_2_1_1.setParameter("characterStyle", "None");
            node_7_1_16_1_2_1_1.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior behavior_7_1_16_1_2_1_1 = (IProductionBehavior) node_7_1_16_1_2_1_1.getNodeType()
                    .getNodeBehavior();
            behavior_7_1_16_1_2_1_1.beginProduction(node_7_1_16_1_2_1_1, target, index, size, iterationContext);
            final boolean continue_7_1_16_1_2_1_1 = behavior_7_1_16_1_2_1_1.endProduction(node_7_1_16_1_2_1_1, iterationContext);
            if (continue_7_1_16_1_2_1_1) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_16_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());// $NON-NLS-1$
        }
    }

}
