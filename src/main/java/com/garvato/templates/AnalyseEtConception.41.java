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
import org.modelio.metamodel.uml.behavior.interactionModel.Interaction;
import org.modelio.metamodel.uml.behavior.stateMachineModel.StateMachine;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each method of this class stands for one node of the document template and is named after its
 * node number, so m18_1_4_2 is node 18.1.4.2. Production methods write one paragraph or diagram.
 * Navigation methods compute a list of model objects and run their child nodes once per object.
 * Grouping methods such as m19 only call their children in sequence.
 */
public class AnalyseEtConception implements ITemplate {

    /**
     * This context is shared by every NodeInstance built here and holds the production count. Each
     * node is attached to it before its behavior is fetched.
     */
    private final ActivationContext activationContext;
    /**
     * The logger is used only for exceptions that are not TemplateNodeException, just before they
     * are wrapped. A failure of that kind is therefore logged once, by the innermost method that
     * catches it, and outer methods rethrow without logging again.
     */
    private final DocumentPublisherLogService logger;

    /**
     * 18.1.3.1 Interaction "$Name"
     *
     * @param Input the input
     * @param index the Input index
     * @param count the item count
     * @param contexts the contextual objects for the evaluation of tags and expressions done in the content of the node
     * @throws TemplateNodeException
     */
    private void m18_1_3_1(MObject Input, int index, int count, IterationContext contexts) throws TemplateNodeException {
        try {
            // Initialization of ParagraphNode node
            final NodeInstance node = new NodeInstance();
            // Initialize node type
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            // The type class must be set before getNodeType() is called below, because the
            // behavior cast depends on it. Paragraph and diagram types are cast to
            // IProductionBehavior, and navigation types to INavigationBehavior. A mismatch raises
            // ClassCastException, which the generic catch turns into a TemplateNodeException for
            // this node.
            node.setContext(activationContext);
            // Initialization of node parameters
            node.setParameter("text", "Interaction \"$Name\"");
            node.setParameter("paragraphStyle", "Soustitre");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            // Retrieve the behavior of the node
            final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // Produce the current node
            behavior.beginProduction(node, Input, index, count, contexts);
            // End production
            if (behavior.endProduction(node, contexts)) {
                // The count rises only when endProduction reports that something was produced, so
                // a paragraph that yields nothing leaves it unchanged.
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            // The exception is rethrown unchanged so the node id of the innermost failing method
            // reaches the top. Wrapping it again here would replace that id with "18_1_3_1".
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            // Only the message reaches the caller, because the cause is not attached. Its stack
            // trace exists only in the log entry written just above. getLocalizedMessage() returns
            // null for an exception built without a message, so the wrapped message can be null.
            throw new TemplateNodeException("18_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 18.1.3.2 NoteNavigation
     *
     * @param Input the input
     * @param index the Input index
     * @param count the item count
     * @param contexts the contextual objects for the evaluation of tags and expressions done in the content of the node
     * @throws TemplateNodeException
     */
    private void m18_1_3_2(MObject Input, int index, int count, IterationContext contexts) throws TemplateNodeException {
        try {
            // Initialization of NoteNavigation node
            final NodeInstance node = new NodeInstance();
            // Initialize node type
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            // Initialization of node parameters
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            // Retrieve the behavior of the node
            final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            // Initial Navigation of the current node

            final List<? extends MObject> outputs = behavior.navigate(node, Input, index, count, contexts);
            // This runs before the loop, so the index i and the count outputs.size() handed to
            // each child describe the list as filterNodoc leaves it, not the raw navigation
            // result.
            filterNodoc(outputs);
            // Produce the current node
            for (int i = 0; i < outputs.size(); i++) {
                final IterationContext ictx = new IterationContext(outputs.get(i));
                // The context is pushed before the child call and popped right after it. Tags in
                // the child therefore resolve against the current note, and the next iteration
                // starts from the caller's context stack again.
                contexts.addContext(ictx);
                // index and count are positions in outputs. For example, three notes give the
                // calls (0, 3), (1, 3) and (2, 3).
                m18_1_3_2_1(outputs.get(i), i, outputs.size(), contexts);
                contexts.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("18_1_3_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 18.1.3.2.1 $Content
     *
     * @param Input the input
     * @param index the Input index
     * @param count the item count
     * @param contexts the contextual objects for the evaluation of tags and expressions done in the content of the node
     * @throws TemplateNodeException
     */
    private void m18_1_3_2_1(MObject Input, int index, int count, IterationContext contexts)
            throws TemplateNodeException {
        try {
            // Initialization of ParagraphNode node
            final NodeInstance node = new NodeInstance();
            // Initialize node type
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            // Initialization of node parameters
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            // Retrieve the behavior of the node
            final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // Produce the current node
            behavior.beginProduction(node, Input, index, count, contexts);
            // End production
            if (behavior.endProduction(node, contexts)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("18_1_3_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 18.1.3.3 ""
     *
     * @param Input the input
     * @param index the Input index
     * @param count the item count
     * @param contexts the contextual objects for the evaluation of tags and expressions done in the content of the node
     * @throws TemplateNodeException
     */
    private void m18_1_3_3(MObject Input, int index, int count, IterationContext contexts) throws TemplateNodeException {
        try {
            // Initialization of ParagraphNode node
            final NodeInstance node = new NodeInstance();
            // Initialize node type
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            // Initialization of node parameters
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            // Retrieve the behavior of the node
            final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // Produce the current node
            behavior.beginProduction(node, Input, index, count, contexts);
            // End production
            if (behavior.endProduction(node, contexts)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("18_1_3_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 18.1.3.4 SmartNavigation
     *
     * @param Input the input
     * @param index the Input index
     * @param count the item count
     * @param contexts the contextual objects for the evaluation of tags and expressions done in the content of the node
     * @throws TemplateNodeException
     */
    private void m18_1_3_4(MObject Input, int index, int count, IterationContext contexts) throws TemplateNodeException {
        try {
            // Initialization of SmartNavigation node
            final NodeInstance node = new NodeInstance();
            // Initialize node type
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            // Initialization of node parameters
            node.setInputMetaclass(Interaction.class);
            // The navigation starts from an Interaction and yields AbstractDiagram objects along
            // the "Product" relation. Each result is then pushed in turn for its two children.
            node.setOutputMetaclass(AbstractDiagram.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Product");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            // Retrieve the behavior of the node
            final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            // Initial Navigation of the current node

            final List<? extends MObject> outputs = behavior.navigate(node, Input, index, count, contexts);
            filterNodoc(outputs);
            // Produce the current node
            for (int i = 0; i < outputs.size(); i++) {
                // A new IterationContext is made for each diagram, so nothing from the previous
                // diagram stays on the stack once it has been popped.
                final IterationContext ictx = new IterationContext(outputs.get(i));
                contexts.addContext(ictx);
                // The diagram comes first, and its own description notes follow it in the
                // document. Swapping these two calls swaps their order in the output.
                m18_1_3_4_1(outputs.get(i), i, outputs.size(), contexts);
                // This call runs with the diagram still pushed, so the notes found are those of
                // the diagram, not of the Interaction.
                m18_1_3_4_2(outputs.get(i), i, outputs.size(), contexts);
                contexts.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("18_1_3_4", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 18.1.3.4.1 $Name
     *
     * @param Input the input
     * @param index the Input index
     * @param count the item count
     * @param contexts the contextual objects for the evaluation of tags and expressions done in the content of the node
     * @throws TemplateNodeException
     */
    private void m18_1_3_4_1(MObject Input, int index, int count, IterationContext contexts)
            throws TemplateNodeException {
        try {
            // Initialization of DiagramNode node
            final NodeInstance node = new NodeInstance();
            // Initialize node type
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            node.setContext(activationContext);
            // Initialization of node parameters
            node.setParameter("paragraphStyle", "Normal");
            // Each call builds a fresh NodeInstance, so these parameters, hasProduced included,
            // start from the same values for every diagram in the loop.
            node.setParameter("hasProduced", false);
            // The caption $Name resolves against the diagram that m18_1_3_4 pushed, not against
            // the Interaction.
            node.setParameter("caption", "$Name");
            // Retrieve the behavior of the node
            final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // Produce the current node
            behavior.beginProduction(node, Input, index, count, contexts);
            // End production
            if (behavior.endProduction(node, contexts)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("18_1_3_4_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 18.1.3.4.2 NoteNavigation
     *
     * @param Input the input
     * @param index the Input index
     * @param count the item count
     * @param contexts the contextual objects for the evaluation of tags and expressions done in the content of the node
     * @throws TemplateNodeException
     */
    private void m18_1_3_4_2(MObject Input, int index, int count, IterationContext contexts)
            throws TemplateNodeException {
        try {
            // Initialization of NoteNavigation node
            final NodeInstance node = new NodeInstance();
            // Initialize node type
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            // Initialization of node parameters
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            // Retrieve the behavior of the node
            final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            // Initial Navigation of the current node

            final List<? extends MObject> outputs = behavior.navigate(node, Input, index, count, contexts);
            filterNodoc(outputs);
            // Produce the current node
            for (int i = 0; i < outputs.size(); i++) {
                final IterationContext ictx = new IterationContext(outputs.get(i));
                contexts.addContext(ictx);
                // Each note of the diagram becomes the Input of m18_1_4_4_2_1's sibling
                // m18_1_3_4_2_1, with its position and the number of notes as index and count.
                m18_1_3_4_2_1(outputs.get(i), i, outputs.size(), contexts);
                contexts.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("18_1_3_4_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 18.1.3.4.2.1 $Content
     *
     * @param Input the input
     * @param index the Input index
     * @param count the item count
     * @param contexts the contextual objects for the evaluation of tags and expressions done in the content of the node
     * @throws TemplateNodeException
     */
    private void m18_1_3_4_2_1(MObject Input, int index, int count, IterationContext contexts)
            throws TemplateNodeException {
        try {
            // Initialization of ParagraphNode node
            final NodeInstance node = new NodeInstance();
            // Initialize node type
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            // Initialization of node parameters
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            // Retrieve the behavior of the node
            final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // Produce the current node
            behavior.beginProduction(node, Input, index, count, contexts);
            // End production
            if (behavior.endProduction(node, contexts)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("18_1_3_4_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 18.1.4 Filter
     *
     * @param Input the input
     * @param index the Input index
     * @param count the item count
     * @param contexts the contextual objects for the evaluation of tags and expressions done in the content of the node
     * @throws TemplateNodeException
     */
    private void m18_1_4(MObject Input, int index, int count, IterationContext contexts) throws TemplateNodeException {
        try {
            // Initialization of Filter node
            final NodeInstance node = new NodeInstance();
            // Initialize node type
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            node.setContext(activationContext);
            // Initialization of node parameters
            node.setInputMetaclass(StateMachine.class);
            node.setOutputMetaclass(StateMachine.class);
            node.setParameter("sort", false);
            node.setParameter("nameFilter", "");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");
            // Retrieve the behavior of the node
            final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            // Initial Navigation of the current node

            final List<? extends MObject> outputs = behavior.navigate(node, Input, index, count, contexts);
            filterNodoc(outputs);
            // Produce the current node
            for (int i = 0; i < outputs.size(); i++) {
                final IterationContext ictx = new IterationContext(outputs.get(i));
                contexts.addContext(ictx);
                // The call order fixes the layout for each state machine: heading, description
                // notes, empty paragraph, then its diagrams with their notes.
                m18_1_4_1(outputs.get(i), i, outputs.size(), contexts);
                m18_1_4_2(outputs.get(i), i, outputs.size(), contexts);
                m18_1_4_3(outputs.get(i), i, outputs.size(), contexts);
                m18_1_4_4(outputs.get(i), i, outputs.size(), contexts);
                // The context is popped only after all four children have run, so each of them
                // sees the same state machine as the current object.
                contexts.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("18_1_4", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 18.1.4.1 Machine à états "$Name"
     *
     * @param Input the input
     * @param index the Input index
     * @param count the item count
     * @param contexts the contextual objects for the evaluation of tags and expressions done in the content of the node
     * @throws TemplateNodeException
     */
    private void m18_1_4_1(MObject Input, int index, int count, IterationContext contexts) throws TemplateNodeException {
        try {
            // Initialization of ParagraphNode node
            final NodeInstance node = new NodeInstance();
            // Initialize node type
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            // Initialization of node parameters
            node.setParameter("text", "Machine à états \"$Name\"");
            node.setParameter("paragraphStyle", "Soustitre");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            // Retrieve the behavior of the node
            final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // Produce the current node
            behavior.beginProduction(node, Input, index, count, contexts);
            // End production
            if (behavior.endProduction(node, contexts)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("18_1_4_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 18.1.4.2 NoteNavigation
     *
     * @param Input the input
     * @param index the Input index
     * @param count the item count
     * @param contexts the contextual objects for the evaluation of tags and expressions done in the content of the node
     * @throws TemplateNodeException
     */
    private void m18_1_4_2(MObject Input, int index, int count, IterationContext contexts) throws TemplateNodeException {
        try {
            // Initialization of NoteNavigation node
            final NodeInstance node = new NodeInstance();
            // Initialize node type
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            // Initialization of node parameters
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            // Retrieve the behavior of the node
            final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            // Initial Navigation of the current node

            final List<? extends MObject> outputs = behavior.navigate(node, Input, index, count, contexts);
            filterNodoc(outputs);
            // Produce the current node
            for (int i = 0; i < outputs.size(); i++) {
                final IterationContext ictx = new IterationContext(outputs.get(i));
                contexts.addContext(ictx);
                m18_1_4_2_1(outputs.get(i), i, outputs.size(), contexts);
                contexts.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("18_1_4_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 18.1.4.2.1 $Content
     *
     * @param Input the input
     * @param index the Input index
     * @param count the item count
     * @param contexts the contextual objects for the evaluation of tags and expressions done in the content of the node
     * @throws TemplateNodeException
     */
    private void m18_1_4_2_1(MObject Input, int index, int count, IterationContext contexts)
            throws TemplateNodeException {
        try {
            // Initialization of ParagraphNode node
            final NodeInstance node = new NodeInstance();
            // Initialize node type
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            // Initialization of node parameters
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            // Retrieve the behavior of the node
            final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // Produce the current node
            behavior.beginProduction(node, Input, index, count, contexts);
            // End production
            if (behavior.endProduction(node, contexts)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("18_1_4_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 18.1.4.3 ""
     *
     * @param Input the input
     * @param index the Input index
     * @param count the item count
     * @param contexts the contextual objects for the evaluation of tags and expressions done in the content of the node
     * @throws TemplateNodeException
     */
    private void m18_1_4_3(MObject Input, int index, int count, IterationContext contexts) throws TemplateNodeException {
        try {
            // Initialization of ParagraphNode node
            final NodeInstance node = new NodeInstance();
            // Initialize node type
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            // Initialization of node parameters
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            // Retrieve the behavior of the node
            final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // Produce the current node
            behavior.beginProduction(node, Input, index, count, contexts);
            // End production
            if (behavior.endProduction(node, contexts)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("18_1_4_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 18.1.4.4 SmartNavigation
     *
     * @param Input the input
     * @param index the Input index
     * @param count the item count
     * @param contexts the contextual objects for the evaluation of tags and expressions done in the content of the node
     * @throws TemplateNodeException
     */
    private void m18_1_4_4(MObject Input, int index, int count, IterationContext contexts) throws TemplateNodeException {
        try {
            // Initialization of SmartNavigation node
            final NodeInstance node = new NodeInstance();
            // Initialize node type
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            // Initialization of node parameters
            node.setInputMetaclass(StateMachine.class);
            node.setOutputMetaclass(AbstractDiagram.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Product");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            // Retrieve the behavior of the node
            final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            // Initial Navigation of the current node

            final List<? extends MObject> outputs = behavior.navigate(node, Input, index, count, contexts);
            filterNodoc(outputs);
            // Produce the current node
            for (int i = 0; i < outputs.size(); i++) {
                final IterationContext ictx = new IterationContext(outputs.get(i));
                contexts.addContext(ictx);
                // The same order applies as for interactions: the diagram with its caption, then
                // the diagram's description notes, both while that diagram is the current object.
                m18_1_4_4_1(outputs.get(i), i, outputs.size(), contexts);
                m18_1_4_4_2(outputs.get(i), i, outputs.size(), contexts);
                contexts.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("18_1_4_4", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 18.1.4.4.1 $Name
     *
     * @param Input the input
     * @param index the Input index
     * @param count the item count
     * @param contexts the contextual objects for the evaluation of tags and expressions done in the content of the node
     * @throws TemplateNodeException
     */
    private void m18_1_4_4_1(MObject Input, int index, int count, IterationContext contexts)
            throws TemplateNodeException {
        try {
            // Initialization of DiagramNode node
            final NodeInstance node = new NodeInstance();
            // Initialize node type
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            node.setContext(activationContext);
            // Initialization of node parameters
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("hasProduced", false);
            // The caption $Name resolves against the diagram that m18_1_4_4 pushed, not against
            // the state machine.
            node.setParameter("caption", "$Name");
            // Retrieve the behavior of the node
            final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // Produce the current node
            behavior.beginProduction(node, Input, index, count, contexts);
            // End production
            if (behavior.endProduction(node, contexts)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("18_1_4_4_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 18.1.4.4.2 NoteNavigation
     *
     * @param Input the input
     * @param index the Input index
     * @param count the item count
     * @param contexts the contextual objects for the evaluation of tags and expressions done in the content of the node
     * @throws TemplateNodeException
     */
    private void m18_1_4_4_2(MObject Input, int index, int count, IterationContext contexts)
            throws TemplateNodeException {
        try {
            // Initialization of NoteNavigation node
            final NodeInstance node = new NodeInstance();
            // Initialize node type
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            // Initialization of node parameters
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            // Retrieve the behavior of the node
            final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            // Initial Navigation of the current node

            final List<? extends MObject> outputs = behavior.navigate(node, Input, index, count, contexts);
            filterNodoc(outputs);
            // Produce the current node
            for (int i = 0; i < outputs.size(); i++) {
                final IterationContext ictx = new IterationContext(outputs.get(i));
                contexts.addContext(ictx);
                m18_1_4_4_2_1(outputs.get(i), i, outputs.size(), contexts);
                contexts.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("18_1_4_4_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 18.1.4.4.2.1 $Content
     *
     * @param Input the input
     * @param index the Input index
     * @param count the item count
     * @param contexts the contextual objects for the evaluation of tags and expressions done in the content of the node
     * @throws TemplateNodeException
     */
    private void m18_1_4_4_2_1(MObject Input, int index, int count, IterationContext contexts)
            throws TemplateNodeException {
        try {
            // Initialization of ParagraphNode node
            final NodeInstance node = new NodeInstance();
            // Initialize node type
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            // Initialization of node parameters
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            // Retrieve the behavior of the node
            final IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // Produce the current node
            behavior.beginProduction(node, Input, index, count, contexts);
            // End production
            if (behavior.endProduction(node, contexts)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("18_1_4_4_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 19
     *
     * @param Input the input
     * @param index the Input index
     * @param count the item count
     * @param contexts the contextual objects for the evaluation of tags and expressions done in the content of the node
     * @throws TemplateNodeException
     */
    private void m19(MObject Input, int index, int count, IterationContext contexts) throws TemplateNodeException {
        try {
            // m19 has no node of its own. It forwards Input, index and count unchanged and pushes
            // no context, so m19_1 and m19_2 both see the same current object. m19_2 runs only if
            // m19_1 returns normally.
            m19_1(Input, index, count, contexts);
            m19_2(Input, index, count, contexts);
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            // This catch is reached only by exceptions that m19_1 and m19_2 let through without
            // wrapping. Rethrown TemplateNodeExceptions keep their own node id and skip it.
            throw new TemplateNodeException("19", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 19.1 NoteNavigation
     *
     * @param Input the input
     * @param index the Input index
     * @param count the item count
     * @param contexts the contextual objects for the evaluation of tags and expressions done in the content of the node
     * @throws TemplateNodeException
     */
    private void m19_1(MObject Input, int index, int count, IterationContext contexts) throws TemplateNodeException {
        try {
            // Initialization of NoteNavigation node
            final NodeInstance node = new NodeInstance();
            // Initialize node type
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            // Initialization of node parameters
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            // Retrieve the behavior of the node
            final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            // Initial Navigation of the current node

            final List<? extends MObject> outputs = behavior.navigate(node, Input, index, count, contexts);
            filterNodoc(outputs);
            // Produce the current node
            for (int i = 0; i < outputs.size(); i++) {
                final IterationContext ictx = new IterationContext(outputs.get(i));
                contexts.addContext(ictx);
                // m19_1 is reached from m19 with the caller's Input, so these notes belong to that
                // object. Each note is pushed as the current object only while m19_1_1 runs.
                m19_1_1(outputs.get(i), i, outputs.size(), contexts);
                contexts.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("19_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
