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
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.metamodel.uml.statik.Parameter;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template that writes a document section through a tree of publisher nodes. Each method
 * configures one NodeInstance and runs it, and its name matches the path id passed to
 * TemplateNodeException. Node types are given as class-name strings, so a renamed or mistyped node
 * class fails only at run time.
 */
public class AnalysisAndDesign implements ITemplate {
    /**
     * Every node in this template shares this context, so the production count accumulates across
     * the whole run.
     */
    private final ActivationContext activationContext;

    private final DocumentPublisherLogService logger;

    /**
     * Navigates from the context element to its notes and writes one paragraph per note found.
     */
    private void m6_1_7_2(final MObject contextModelElement, final int iterationIndex, final int loopIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {

            final com.modelio.module.documentpublisher.nodes.model.NodeInstance m6_1_7_2_inst = new NodeInstance();

            m6_1_7_2_inst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");

            m6_1_7_2_inst.setContext(this.activationContext);

            m6_1_7_2_inst.setInputMetaclass(ModelElement.class);

            m6_1_7_2_inst.setOutputMetaclass(Note.class);

            // Only notes whose name matches "description" are navigated. Other notes on the
            // element are not written.
            m6_1_7_2_inst.setParameter("noteName", "description");

            m6_1_7_2_inst.setParameter("sort", false);

            m6_1_7_2_inst.setParameter("sequenceMode", true);

            // The cast must match the node kind. A production type here would throw
            // ClassCastException, which the generic catch below logs and wraps with this node's
            // id.
            final INavigationBehavior m6_1_7_2_behav = ((INavigationBehavior) m6_1_7_2_inst.getNodeType().getNodeBehavior());

            final List<MObject> m6_1_7_2_cons = m6_1_7_2_behav.navigate(m6_1_7_2_inst, contextModelElement, iterationIndex, loopIndex, iterationContext);
            // filterNodoc runs before size() is read, so the index and count handed to each child
            // reflect whatever it leaves in the list.
            filterNodoc(m6_1_7_2_cons);

            // Children get j as iterationIndex and the list size in the loopIndex slot. With 3
            // notes the calls are (0,3), (1,3), (2,3). An empty list produces no paragraphs.
            for (int j = 0; j < m6_1_7_2_cons.size(); j++) {
                // The element is pushed before the child runs and popped after it, so the child
                // sees the current note as the innermost context. Keep each addContext paired with
                // a removeContext.
                iterationContext.addContext(new IterationContext(m6_1_7_2_cons.get(j)));
                this.m6_1_7_2_1(m6_1_7_2_cons.get(j), j, m6_1_7_2_cons.size(), iterationContext);

                iterationContext.removeContext();

            }

        } catch (TemplateNodeException e) {
            // Rethrown unchanged, so the id of the innermost failing node is what reaches the
            // caller rather than this node's id.
            throw e;
        } catch (Exception e) {
            // Any other failure is logged here once and wrapped with this node's path id. Outer
            // nodes then pass it through untouched.
            this.logger.error(e);
            throw new TemplateNodeException("6_1_7_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one paragraph from the current note. The context element here is the note pushed by
     * the loop in m6_1_7_2.
     */
    private void m6_1_7_2_1(final MObject contextModelElement, final int iterationIndex, final int loopIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {

            final com.modelio.module.documentpublisher.nodes.model.NodeInstance m6_1_7_2_1_inst = new NodeInstance();

            m6_1_7_2_1_inst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

            m6_1_7_2_1_inst.setContext(this.activationContext);

            // $Content is a placeholder filled from the context element passed to beginProduction.
            m6_1_7_2_1_inst.setParameter("text", "$Content");

            m6_1_7_2_1_inst.setParameter("paragraphStyle", "Normal");

            m6_1_7_2_1_inst.setParameter("characterStyle", "None");

            // With false, a note with empty content still yields an empty paragraph.
            m6_1_7_2_1_inst.setParameter("removeEmptyParagraph", false);

            final IProductionBehavior m6_1_7_2_1_behav = ((IProductionBehavior) m6_1_7_2_1_inst.getNodeType().getNodeBehavior());

            // No children here, so begin is followed directly by end.
            m6_1_7_2_1_behav.beginProduction(m6_1_7_2_1_inst, contextModelElement, iterationIndex, loopIndex, iterationContext);
            // The count goes up only when endProduction reports true.
            if (m6_1_7_2_1_behav.endProduction(m6_1_7_2_1_inst, iterationContext))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_7_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Builds the operations table for an interface. Rows come from m6_1_9_1, which runs between
     * beginProduction and endProduction so that its output lands inside this table.
     */
    private void m6_1_9(final MObject contextModelElement, final int iterationIndex, final int loopIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {

            final com.modelio.module.documentpublisher.nodes.model.NodeInstance m6_1_9_inst = new NodeInstance();

            m6_1_9_inst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");

            m6_1_9_inst.setContext(this.activationContext);

            // Only headerTitle0 and headerTitle1 carry text. All other header titles are set to
            // empty strings.
            m6_1_9_inst.setParameter("headerTitle19", "");

            m6_1_9_inst.setParameter("headerTitle18", "");

            m6_1_9_inst.setParameter("headerTitle17", "");

            m6_1_9_inst.setParameter("headerTitle16", "");

            m6_1_9_inst.setParameter("headerTitle39", "");

            m6_1_9_inst.setParameter("headerTitle38", "");

            m6_1_9_inst.setParameter("headerTitle36", "");

            m6_1_9_inst.setParameter("headerTitle10", "");

            m6_1_9_inst.setParameter("headerTitle37", "");

            m6_1_9_inst.setParameter("headerTitle11", "");

            m6_1_9_inst.setParameter("headerTitle34", "");

            m6_1_9_inst.setParameter("headerTitle35", "");

            m6_1_9_inst.setParameter("headerTitle32", "");

            m6_1_9_inst.setParameter("headerTitle14", "");

            m6_1_9_inst.setParameter("headerTitle33", "");

            m6_1_9_inst.setParameter("headerTitle0", "Name");

            m6_1_9_inst.setParameter("tableWithHeader", true);

            m6_1_9_inst.setParameter("headerTitle15", "");

            m6_1_9_inst.setParameter("headerTitle30", "");

            m6_1_9_inst.setParameter("headerTitle1", "Description");

            m6_1_9_inst.setParameter("headerTitle12", "");

            m6_1_9_inst.setParameter("headerTitle31", "");

            m6_1_9_inst.setParameter("headerTitle2", "");

            m6_1_9_inst.setParameter("headerTitle13", "");

            m6_1_9_inst.setParameter("headerTitle3", "");

            m6_1_9_inst.setParameter("headerTitle4", "");

            m6_1_9_inst.setParameter("headerAlignment", "CENTER");

            m6_1_9_inst.setParameter("headerTitle5", "");

            m6_1_9_inst.setParameter("headerTitle6", "");

            m6_1_9_inst.setParameter("headerTitle7", "");

            m6_1_9_inst.setParameter("headerTitle8", "");

            m6_1_9_inst.setParameter("headerTitle9", "");

            m6_1_9_inst.setParameter("headerTitle49", "");

            // nbLines is 2, the same as the number of titled headers and of cell-producing calls
            // made per operation in m6_1_9_1.
            m6_1_9_inst.setParameter("nbLines", 2);

            m6_1_9_inst.setParameter("tableStyle", "ListeclaireAccent1");

            // $Name here is taken from the element this method receives, which is the interface,
            // because no operation has been pushed yet.
            m6_1_9_inst.setParameter("caption", "Operations of Interface \"$Name\"");

            m6_1_9_inst.setParameter("headerTitle28", "");

            m6_1_9_inst.setParameter("headerTitle27", "");

            m6_1_9_inst.setParameter("headerTitle29", "");

            m6_1_9_inst.setParameter("headerTitle23", "");

            m6_1_9_inst.setParameter("headerTitle24", "");

            m6_1_9_inst.setParameter("headerTitle25", "");

            m6_1_9_inst.setParameter("headerTitle26", "");

            m6_1_9_inst.setParameter("headerTitle20", "");

            m6_1_9_inst.setParameter("headerTitle40", "");

            m6_1_9_inst.setParameter("headerTitle21", "");

            m6_1_9_inst.setParameter("horizontal", true);

            m6_1_9_inst.setParameter("headerTitle22", "");

            m6_1_9_inst.setParameter("tableAlignment", "BOTH");

            m6_1_9_inst.setParameter("headerTitle42", "");

            m6_1_9_inst.setParameter("headerTitle41", "");

            m6_1_9_inst.setParameter("headerTitle44", "");

            m6_1_9_inst.setParameter("headerTitle43", "");

            m6_1_9_inst.setParameter("headerTitle46", "");

            m6_1_9_inst.setParameter("headerTitle45", "");

            m6_1_9_inst.setParameter("headerTitle48", "");

            m6_1_9_inst.setParameter("headerTitle47", "");

            final IProductionBehavior m6_1_9_behav = ((IProductionBehavior) m6_1_9_inst.getNodeType().getNodeBehavior());

            m6_1_9_behav.beginProduction(m6_1_9_inst, contextModelElement, iterationIndex, loopIndex, iterationContext);
            // The child gets this node's own element, index and count unchanged, since a
            // production node does not iterate.
            this.m6_1_9_1(contextModelElement, iterationIndex, loopIndex, iterationContext);

            if (m6_1_9_behav.endProduction(m6_1_9_inst, iterationContext))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_9", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the interface to its operations and emits the cells for each operation in
     * turn.
     */
    private void m6_1_9_1(final MObject contextModelElement, final int iterationIndex, final int loopIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {

            final com.modelio.module.documentpublisher.nodes.model.NodeInstance m6_1_9_1_inst = new NodeInstance();

            m6_1_9_1_inst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

            m6_1_9_1_inst.setContext(this.activationContext);

            m6_1_9_1_inst.setInputMetaclass(Interface.class);

            m6_1_9_1_inst.setOutputMetaclass(Operation.class);

            m6_1_9_1_inst.setParameter("sort", false);

            m6_1_9_1_inst.setParameter("outputStereotype", "None");

            // OwnedOperation only: operations reached by other relations are not listed.
            m6_1_9_1_inst.setParameter("relation", "OwnedOperation");

            m6_1_9_1_inst.setParameter("sequenceMode", true);

            m6_1_9_1_inst.setParameter("inputStereotype", "None");

            final INavigationBehavior m6_1_9_1_behav = ((INavigationBehavior) m6_1_9_1_inst.getNodeType().getNodeBehavior());

            final List<MObject> m6_1_9_1_cons = m6_1_9_1_behav.navigate(m6_1_9_1_inst, contextModelElement, iterationIndex, loopIndex, iterationContext);
            filterNodoc(m6_1_9_1_cons);

            for (int j = 0; j < m6_1_9_1_cons.size(); j++) {
                iterationContext.addContext(new IterationContext(m6_1_9_1_cons.get(j)));
                // Both cell methods receive the same operation, index and count, within a single
                // pushed context. That keeps the two cells of one row aligned on the same element.
                final MObject NodocElement = m6_1_9_1_cons.get(j);
                this.m6_1_9_1_1(NodocElement, j, m6_1_9_1_cons.size(), iterationContext);
                this.m6_1_9_1_2(NodocElement, j, m6_1_9_1_cons.size(), iterationContext);

                iterationContext.removeContext();

            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_9_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the column-0 cell: return type names, the operation name, a space, "(", then one list
     * entry per parameter, followed by whatever m6_1_9_1_1_6 writes. For an operation "size"
     * returning Integer with no parameters, the text so far is "Integer size (".
     */
    private void m6_1_9_1_1(final MObject contextModelElement, final int iterationIndex, final int loopIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {

            final com.modelio.module.documentpublisher.nodes.model.NodeInstance m6_1_9_1_1_inst = new NodeInstance();

            m6_1_9_1_1_inst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");

            m6_1_9_1_1_inst.setContext(this.activationContext);

            m6_1_9_1_1_inst.setParameter("insertionEnabled", true);

            m6_1_9_1_1_inst.setParameter("alignment", "LEFT");

            m6_1_9_1_1_inst.setParameter("text", "");

            m6_1_9_1_1_inst.setParameter("paragraphStyle", "Normal");

            m6_1_9_1_1_inst.setParameter("characterStyle", "None");

            // Column 0. The cell written by m6_1_9_1_2 for the same operation must use a different
            // column.
            m6_1_9_1_1_inst.setParameter("columnIndex", 0);

            final IProductionBehavior m6_1_9_1_1_behav = ((IProductionBehavior) m6_1_9_1_1_inst.getNodeType().getNodeBehavior());

            // The six children append text in call order, so reordering these calls reorders the
            // signature in the cell.
            m6_1_9_1_1_behav.beginProduction(m6_1_9_1_1_inst, contextModelElement, iterationIndex, loopIndex, iterationContext);
            // Each child receives the operation itself, not a per-item index, because this cell is
            // not a navigation node.
            this.m6_1_9_1_1_1(contextModelElement, iterationIndex, loopIndex, iterationContext);
            this.m6_1_9_1_1_2(contextModelElement, iterationIndex, loopIndex, iterationContext);
            this.m6_1_9_1_1_3(contextModelElement, iterationIndex, loopIndex, iterationContext);
            this.m6_1_9_1_1_4(contextModelElement, iterationIndex, loopIndex, iterationContext);
            this.m6_1_9_1_1_5(contextModelElement, iterationIndex, loopIndex, iterationContext);
            this.m6_1_9_1_1_6(contextModelElement, iterationIndex, loopIndex, iterationContext);

            if (m6_1_9_1_1_behav.endProduction(m6_1_9_1_1_inst, iterationContext))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_9_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m6_1_9_1_1_1(final MObject contextModelElement, final int iterationIndex, final int loopIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {

            final com.modelio.module.documentpublisher.nodes.model.NodeInstance m6_1_9_1_1_1_inst = new NodeInstance();

            m6_1_9_1_1_1_inst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

            m6_1_9_1_1_1_inst.setContext(this.activationContext);

            m6_1_9_1_1_1_inst.setInputMetaclass(Operation.class);

            m6_1_9_1_1_1_inst.setOutputMetaclass(Parameter.class);

            m6_1_9_1_1_1_inst.setParameter("sort", false);

            m6_1_9_1_1_1_inst.setParameter("outputStereotype", "None");

            // Return parameters only. Regular parameters are handled separately by m6_1_9_1_1_5.
            m6_1_9_1_1_1_inst.setParameter("relation", "Return");

            m6_1_9_1_1_1_inst.setParameter("sequenceMode", true);

            m6_1_9_1_1_1_inst.setParameter("inputStereotype", "None");

            final INavigationBehavior m6_1_9_1_1_1_behav = ((INavigationBehavior) m6_1_9_1_1_1_inst.getNodeType().getNodeBehavior());

            final List<MObject> m6_1_9_1_1_1_cons = m6_1_9_1_1_1_behav.navigate(m6_1_9_1_1_1_inst, contextModelElement, iterationIndex, loopIndex, iterationContext);
            filterNodoc(m6_1_9_1_1_1_cons);

            // An operation without a return parameter contributes nothing, so the cell starts
            // directly with the operation name.
            for (int j = 0; j < m6_1_9_1_1_1_cons.size(); j++) {
                iterationContext.addContext(new IterationContext(m6_1_9_1_1_1_cons.get(j)));
                this.m6_1_9_1_1_1_1(m6_1_9_1_1_1_cons.get(j), j, m6_1_9_1_1_1_cons.size(), iterationContext);

                iterationContext.removeContext();

            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_9_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from a return parameter to its type and writes that type's name followed by a
     * space. A parameter with no type writes nothing.
     */
    private void m6_1_9_1_1_1_1(final MObject contextModelElement, final int iterationIndex, final int loopIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {

            final com.modelio.module.documentpublisher.nodes.model.NodeInstance m6_1_9_1_1_1_1_inst = new NodeInstance();

            m6_1_9_1_1_1_1_inst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

            m6_1_9_1_1_1_1_inst.setContext(this.activationContext);

            m6_1_9_1_1_1_1_inst.setInputMetaclass(Parameter.class);

            m6_1_9_1_1_1_1_inst.setOutputMetaclass(GeneralClass.class);

            m6_1_9_1_1_1_1_inst.setParameter("sort", false);

            m6_1_9_1_1_1_1_inst.setParameter("outputStereotype", "None");

            m6_1_9_1_1_1_1_inst.setParameter("relation", "Type");

            m6_1_9_1_1_1_1_inst.setParameter("sequenceMode", true);

            m6_1_9_1_1_1_1_inst.setParameter("inputStereotype", "None");

            final INavigationBehavior m6_1_9_1_1_1_1_behav = ((INavigationBehavior) m6_1_9_1_1_1_1_inst.getNodeType().getNodeBehavior());

            final List<MObject> m6_1_9_1_1_1_1_cons = m6_1_9_1_1_1_1_behav.navigate(m6_1_9_1_1_1_1_inst, contextModelElement, iterationIndex, loopIndex, iterationContext);
            // The filtered list again sets the count passed to children.
            filterNodoc(m6_1_9_1_1_1_1_cons);

            for (int j = 0; j < m6_1_9_1_1_1_1_cons.size(); j++) {
                iterationContext.addContext(new IterationContext(m6_1_9_1_1_1_1_cons.get(j)));
                final MObject NodocElement = m6_1_9_1_1_1_1_cons.get(j);
                // Name first, then the separating space. With two types this gives "A B ".
                this.m6_1_9_1_1_1_1_1(NodocElement, j, m6_1_9_1_1_1_1_cons.size(), iterationContext);
                this.m6_1_9_1_1_1_1_2(NodocElement, j, m6_1_9_1_1_1_1_cons.size(), iterationContext);

                iterationContext.removeContext();

            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_9_1_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m6_1_9_1_1_1_1_1(final MObject contextModelElement, final int iterationIndex, final int loopIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {

            final com.modelio.module.documentpublisher.nodes.model.NodeInstance m6_1_9_1_1_1_1_1_inst = new NodeInstance();

            m6_1_9_1_1_1_1_1_inst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");

            m6_1_9_1_1_1_1_1_inst.setContext(this.activationContext);

            m6_1_9_1_1_1_1_1_inst.setParameter("text", "$Name");

            m6_1_9_1_1_1_1_1_inst.setParameter("characterStyle", "Policepardfaut");

            final IProductionBehavior m6_1_9_1_1_1_1_1_behav = ((IProductionBehavior) m6_1_9_1_1_1_1_1_inst.getNodeType().getNodeBehavior());

            m6_1_9_1_1_1_1_1_behav.beginProduction(m6_1_9_1_1_1_1_1_inst, contextModelElement, iterationIndex, loopIndex, iterationContext);
            if (m6_1_9_1_1_1_1_1_behav.endProduction(m6_1_9_1_1_1_1_1_inst, iterationContext))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_9_1_1_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m6_1_9_1_1_1_1_2(final MObject contextModelElement, final int iterationIndex, final int loopIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {

            final com.modelio.module.documentpublisher.nodes.model.NodeInstance m6_1_9_1_1_1_1_2_inst = new NodeInstance();

            m6_1_9_1_1_1_1_2_inst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");

            m6_1_9_1_1_1_1_2_inst.setContext(this.activationContext);

            // A single space that separates the type name from the operation name that follows.
            m6_1_9_1_1_1_1_2_inst.setParameter("text", " ");

            m6_1_9_1_1_1_1_2_inst.setParameter("characterStyle", "None");

            final IProductionBehavior m6_1_9_1_1_1_1_2_behav = ((IProductionBehavior) m6_1_9_1_1_1_1_2_inst.getNodeType().getNodeBehavior());

            m6_1_9_1_1_1_1_2_behav.beginProduction(m6_1_9_1_1_1_1_2_inst, contextModelElement, iterationIndex, loopIndex, iterationContext);
            if (m6_1_9_1_1_1_1_2_behav.endProduction(m6_1_9_1_1_1_1_2_inst, iterationContext))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_9_1_1_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the operation's name. The context element is the operation, since m6_1_9_1_1 passes
     * its own argument through.
     */
    private void m6_1_9_1_1_2(final MObject contextModelElement, final int iterationIndex, final int loopIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {

            final com.modelio.module.documentpublisher.nodes.model.NodeInstance m6_1_9_1_1_2_inst = new NodeInstance();

            m6_1_9_1_1_2_inst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");

            m6_1_9_1_1_2_inst.setContext(this.activationContext);

            m6_1_9_1_1_2_inst.setParameter("text", "$Name");

            m6_1_9_1_1_2_inst.setParameter("characterStyle", "None");

            final IProductionBehavior m6_1_9_1_1_2_behav = ((IProductionBehavior) m6_1_9_1_1_2_inst.getNodeType().getNodeBehavior());

            m6_1_9_1_1_2_behav.beginProduction(m6_1_9_1_1_2_inst, contextModelElement, iterationIndex, loopIndex, iterationContext);
            if (m6_1_9_1_1_2_behav.endProduction(m6_1_9_1_1_2_inst, iterationContext))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_9_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m6_1_9_1_1_3(final MObject contextModelElement, final int iterationIndex, final int loopIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {

            final com.modelio.module.documentpublisher.nodes.model.NodeInstance m6_1_9_1_1_3_inst = new NodeInstance();

            m6_1_9_1_1_3_inst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");

            m6_1_9_1_1_3_inst.setContext(this.activationContext);

            // Space between the operation name and the opening parenthesis.
            m6_1_9_1_1_3_inst.setParameter("text", " ");

            m6_1_9_1_1_3_inst.setParameter("characterStyle", "None");

            final IProductionBehavior m6_1_9_1_1_3_behav = ((IProductionBehavior) m6_1_9_1_1_3_inst.getNodeType().getNodeBehavior());

            m6_1_9_1_1_3_behav.beginProduction(m6_1_9_1_1_3_inst, contextModelElement, iterationIndex, loopIndex, iterationContext);
            if (m6_1_9_1_1_3_behav.endProduction(m6_1_9_1_1_3_inst, iterationContext))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_9_1_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m6_1_9_1_1_4(final MObject contextModelElement, final int iterationIndex, final int loopIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {

            final com.modelio.module.documentpublisher.nodes.model.NodeInstance m6_1_9_1_1_4_inst = new NodeInstance();

            m6_1_9_1_1_4_inst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");

            m6_1_9_1_1_4_inst.setContext(this.activationContext);

            // The opening parenthesis is written even when the operation has no parameters.
            m6_1_9_1_1_4_inst.setParameter("text", "(");

            m6_1_9_1_1_4_inst.setParameter("characterStyle", "None");

            final IProductionBehavior m6_1_9_1_1_4_behav = ((IProductionBehavior) m6_1_9_1_1_4_inst.getNodeType().getNodeBehavior());

            m6_1_9_1_1_4_behav.beginProduction(m6_1_9_1_1_4_inst, contextModelElement, iterationIndex, loopIndex, iterationContext);
            if (m6_1_9_1_1_4_behav.endProduction(m6_1_9_1_1_4_inst, iterationContext))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_9_1_1_4", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m6_1_9_1_1_5(final MObject contextModelElement, final int iterationIndex, final int loopIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {

            final com.modelio.module.documentpublisher.nodes.model.NodeInstance m6_1_9_1_1_5_inst = new NodeInstance();

            m6_1_9_1_1_5_inst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

            m6_1_9_1_1_5_inst.setContext(this.activationContext);

            m6_1_9_1_1_5_inst.setInputMetaclass(Operation.class);

            m6_1_9_1_1_5_inst.setOutputMetaclass(Parameter.class);

            m6_1_9_1_1_5_inst.setParameter("sort", false);

            m6_1_9_1_1_5_inst.setParameter("outputStereotype", "None");

            // IO parameters only, so the return parameter is not repeated inside the parentheses.
            m6_1_9_1_1_5_inst.setParameter("relation", "IO");

            m6_1_9_1_1_5_inst.setParameter("sequenceMode", true);

            m6_1_9_1_1_5_inst.setParameter("inputStereotype", "None");

            final INavigationBehavior m6_1_9_1_1_5_behav = ((INavigationBehavior) m6_1_9_1_1_5_inst.getNodeType().getNodeBehavior());

            final List<MObject> m6_1_9_1_1_5_cons = m6_1_9_1_1_5_behav.navigate(m6_1_9_1_1_5_inst, contextModelElement, iterationIndex, loopIndex, iterationContext);
            filterNodoc(m6_1_9_1_1_5_cons);

            // A separate list node is created for each parameter. Each one receives that
            // parameter's position and the total count.
            for (int j = 0; j < m6_1_9_1_1_5_cons.size(); j++) {
                iterationContext.addContext(new IterationContext(m6_1_9_1_1_5_cons.get(j)));
                this.m6_1_9_1_1_5_1(m6_1_9_1_1_5_cons.get(j), j, m6_1_9_1_1_5_cons.size(), iterationContext);

                iterationContext.removeContext();

            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_9_1_1_5", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * List entry for one parameter: its passing mode, its name, then the output of
     * m6_1_9_1_1_5_1_3, all nested between begin and end.
     */
    private void m6_1_9_1_1_5_1(final MObject contextModelElement, final int iterationIndex, final int loopIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {

            final com.modelio.module.documentpublisher.nodes.model.NodeInstance m6_1_9_1_1_5_1_inst = new NodeInstance();

            m6_1_9_1_1_5_1_inst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");

            m6_1_9_1_1_5_1_inst.setContext(this.activationContext);

            m6_1_9_1_1_5_1_inst.setParameter("text", "");

            // The start and end separators are empty, so nothing is added before the first entry
            // or after the last.
            m6_1_9_1_1_5_1_inst.setParameter("startSeparator", "");

            m6_1_9_1_1_5_1_inst.setParameter("characterStyle", "Policepardfaut");

            // A bare comma with no space after it. The spacing comes from the trailing spaces in
            // the child texts.
            m6_1_9_1_1_5_1_inst.setParameter("separator", ",");

            m6_1_9_1_1_5_1_inst.setParameter("endSeparator", "");

            final IProductionBehavior m6_1_9_1_1_5_1_behav = ((IProductionBehavior) m6_1_9_1_1_5_1_inst.getNodeType().getNodeBehavior());

            m6_1_9_1_1_5_1_behav.beginProduction(m6_1_9_1_1_5_1_inst, contextModelElement, iterationIndex, loopIndex, iterationContext);
            this.m6_1_9_1_1_5_1_1(contextModelElement, iterationIndex, loopIndex, iterationContext);
            this.m6_1_9_1_1_5_1_2(contextModelElement, iterationIndex, loopIndex, iterationContext);
            this.m6_1_9_1_1_5_1_3(contextModelElement, iterationIndex, loopIndex, iterationContext);

            if (m6_1_9_1_1_5_1_behav.endProduction(m6_1_9_1_1_5_1_inst, iterationContext))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_9_1_1_5_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m6_1_9_1_1_5_1_1(final MObject contextModelElement, final int iterationIndex, final int loopIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {

            final com.modelio.module.documentpublisher.nodes.model.NodeInstance m6_1_9_1_1_5_1_1_inst = new NodeInstance();

            m6_1_9_1_1_5_1_1_inst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");

            m6_1_9_1_1_5_1_1_inst.setContext(this.activationContext);

            // The trailing space keeps the passing mode apart from the parameter name that
            // follows.
            m6_1_9_1_1_5_1_1_inst.setParameter("text", "$ParameterPassing ");

            m6_1_9_1_1_5_1_1_inst.setParameter("characterStyle", "Emphaseple");

            final IProductionBehavior m6_1_9_1_1_5_1_1_behav = ((IProductionBehavior) m6_1_9_1_1_5_1_1_inst.getNodeType().getNodeBehavior());

            m6_1_9_1_1_5_1_1_behav.beginProduction(m6_1_9_1_1_5_1_1_inst, contextModelElement, iterationIndex, loopIndex, iterationContext);
            if (m6_1_9_1_1_5_1_1_behav.endProduction(m6_1_9_1_1_5_1_1_inst, iterationContext))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_9_1_1_5_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m6_1_9_1_1_5_1_2(final MObject contextModelElement, final int iterationIndex, final int loopIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {

            final com.modelio.module.documentpublisher.nodes.model.NodeInstance m6_1_9_1_1_5_1_2_inst = new NodeInstance();

            m6_1_9_1_1_5_1_2_inst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");

            m6_1_9_1_1_5_1_2_inst.setContext(this.activationContext);

            // The trailing space here is the only gap between the name and the text written by
            // m6_1_9_1_1_5_1_3.
            m6_1_9_1_1_5_1_2_inst.setParameter("text", "$Name ");

            m6_1_9_1_1_5_1_2_inst.setParameter("characterStyle", "Policepardfaut");

            final IProductionBehavior m6_1_9_1_1_5_1_2_behav = ((IProductionBehavior) m6_1_9_1_1_5_1_2_inst.getNodeType().getNodeBehavior());

            m6_1_9_1_1_5_1_2_behav.beginProduction(m6_1_9_1_1_5_1_2_inst, contextModelElement, iterationIndex, loopIndex, iterationContext);
            if (m6_1_9_1_1_5_1_2_behav.endProduction(m6_1_9_1_1_5_1_2_inst, iterationContext))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_9_1_1_5_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

}
