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
 * Template whose methods each build one document node, run it on the current element and then call
 * the methods of its child nodes. The digits in a method name are that node's id, which the method
 * reuses in any TemplateNodeException it raises.
 */
public class AnalyseEtConception implements ITemplate {
    /**
     * Shared by every node built here: each NodeInstance receives it through setContext, and it
     * carries the production count raised after each successful endProduction.
     */
    private final com.modelio.module.documentpublisher.nodes.template.context.ActivationContext activationContext;

    /**
     * Receives every failure that is not already a TemplateNodeException, before it is wrapped
     * under the node id.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Navigates to the description notes and applies the subnodes only to those that are not nodoc.
     */
    private void m13_1_1_2_1_3_2(MObject _input, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Create node and setup it.
            NodeInstance node = new NodeInstance();
            // This string must name a navigation node type, because the behavior is cast to
            // INavigationBehavior below.
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            // Only notes named "description" are reached, so other notes on the element are not
            // rendered.
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            // Perform navigation and produce the output objects
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<MObject> list = behavior.navigate(node, _input, index, count, context);
            // The loop reads list.size() after this call, so the index and count given to each
            // child describe the list as it stands after filtering. With three notes kept, the
            // children see indices 0, 1 and 2 with a count of 3.
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                // Each element becomes the innermost iteration context for its child call and is
                // popped before the next element is pushed, so contexts never pile up across
                // iterations.
                context.addContext(new IterationContext(list.get(i)));
                m13_1_1_2_1_3_2_1(list.get(i), i, list.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            // Rethrown unchanged so the id of the innermost failing node reaches the caller.
            // Wrapping it again here would replace that id with this node's.
            throw e;
        } catch (Exception e) {
            // Any other failure is logged, then reported under this node's id. That includes a
            // ClassCastException when the type string names a non-navigation type.
            // getLocalizedMessage() may be null if the cause carries no message.
            logger.error(e);
            throw new TemplateNodeException("13_1_1_2_1_3_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the note contents.
     */
    private void m13_1_1_2_1_3_2_1(MObject _input, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Create node and setup it.
            NodeInstance node = new NodeInstance();
            // This string must name a production node type, because the behavior is cast to
            // IProductionBehavior below.
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            // Perform production and produce the output objects
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // A paragraph has no child nodes, so nothing runs between beginProduction and
            // endProduction.
            behavior.beginProduction(node, _input, index, count, context);
            if (behavior.endProduction(node, context)) {
                // Only nodes whose endProduction returns true are counted. A false result leaves
                // the count unchanged.
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_2_1_3_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Filters the source element, keeping interactions.
     */
    private void m13_1_1_3(MObject _input, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Create node and setup it.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            node.setContext(activationContext);
            // Input and output metaclass are both Interaction, so only interactions pass on to the
            // section below.
            node.setInputMetaclass(Interaction.class);
            node.setOutputMetaclass(Interaction.class);
            node.setParameter("sort", false);
            node.setParameter("nameFilter", "");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");
            // Perform navigation and produce the output objects
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<MObject> list = behavior.navigate(node, _input, index, count, context);
            filterNodoc(list);
            // Each interaction that is kept gets its own section, in list order.
            for (int i = 0; i < list.size(); i++) {
                context.addContext(new IterationContext(list.get(i)));
                m13_1_1_3_1(list.get(i), i, list.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Produces a section titled with the element that holds the iteration context.
     */
    private void m13_1_1_3_1(MObject _input, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Create node and setup it.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            node.setContext(activationContext);
            node.setBookmark(true);
            node.setParameter("startOnNewPage", false);
            // The escaped quotes put literal double quotes around the $Name field in the heading.
            node.setParameter("text", "Interaction \"$Name\"");
            node.setParameter("removeEmptySection", true);
            node.setParameter("sectionStyle", "Titre n+1");
            node.setParameter("numbering", true);
            node.setParameter("showIcon", false);
            node.setParameter("alternativeText", "");
            // Perform production and produce the output objects
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // The section is opened before the child calls and closed after them, so the
            // description, the blank paragraph and the diagrams all fall inside it. The children
            // receive this method's own index and count, not a new loop position.
            behavior.beginProduction(node, _input, index, count, context);
            // Handle child nodes.
            m13_1_1_3_1_1(_input, index, count, context);
            // Runs after the description notes and before the diagrams. Moving it changes where
            // the blank line falls.
            m13_1_1_3_1_2(_input, index, count, context);
            m13_1_1_3_1_3(_input, index, count, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates to the description notes.
     */
    private void m13_1_1_3_1_1(MObject _input, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Create node and setup it.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            // Perform navigation and produce the output objects
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<MObject> list = behavior.navigate(node, _input, index, count, context);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                context.addContext(new IterationContext(list.get(i)));
                m13_1_1_3_1_1_1(list.get(i), i, list.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_3_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the note contents.
     */
    private void m13_1_1_3_1_1_1(MObject _input, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Create node and setup it.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            // Perform production and produce the output objects
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, _input, index, count, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_3_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Produces an empty paragraph.
     */
    private void m13_1_1_3_1_2(MObject _input, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Create node and setup it.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            // Left empty on purpose. Because removeEmptyParagraph is false, this paragraph is not
            // asked to be dropped and acts as a spacer before the diagrams.
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            // Perform production and produce the output objects
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, _input, index, count, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_3_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates to the diagrams produced by the interaction.
     */
    private void m13_1_1_3_1_3(MObject _input, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Create node and setup it.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(Interaction.class);
            node.setOutputMetaclass(AbstractDiagram.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            // Follows the "Product" relation from the interaction. The output metaclass keeps only
            // diagrams.
            node.setParameter("relation", "Product");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            // Perform navigation and produce the output objects
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<MObject> list = behavior.navigate(node, _input, index, count, context);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                context.addContext(new IterationContext(list.get(i)));
                // The diagram and its description notes both take this diagram as input, along
                // with its own loop index and count. The notes rendered are therefore those of the
                // diagram, not of the interaction.
                MObject _input2 = list.get(i);
                // Handle child nodes.
                m13_1_1_3_1_3_1(_input2, i, list.size(), context);
                m13_1_1_3_1_3_2(_input2, i, list.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_3_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the diagram.
     */
    private void m13_1_1_3_1_3_1(MObject _input, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Create node and setup it.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            node.setContext(activationContext);
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("hasProduced", false);
            // The caption is the diagram's $Name field.
            node.setParameter("caption", "$Name");
            // Perform production and produce the output objects
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, _input, index, count, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_3_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates to the description notes.
     */
    private void m13_1_1_3_1_3_2(MObject _input, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Create node and setup it.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            // Perform navigation and produce the output objects
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<MObject> list = behavior.navigate(node, _input, index, count, context);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                context.addContext(new IterationContext(list.get(i)));
                m13_1_1_3_1_3_2_1(list.get(i), i, list.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_3_1_3_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the description notes.
     */
    private void m13_1_1_3_1_3_2_1(MObject _input, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Create node and setup it.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            // Perform production and produce the output objects
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, _input, index, count, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_3_1_3_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Filters the source element, keeping state machines.
     */
    private void m13_1_1_4(MObject _input, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Create node and setup it.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            node.setContext(activationContext);
            // Input and output metaclass are both StateMachine, so only state machines pass on to
            // the section below.
            node.setInputMetaclass(StateMachine.class);
            node.setOutputMetaclass(StateMachine.class);
            node.setParameter("sort", false);
            node.setParameter("nameFilter", "");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");
            // Perform navigation and produce the output objects
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<MObject> list = behavior.navigate(node, _input, index, count, context);
            filterNodoc(list);
            // Each state machine that is kept gets its own section, in list order.
            for (int i = 0; i < list.size(); i++) {
                context.addContext(new IterationContext(list.get(i)));
                m13_1_1_4_1(list.get(i), i, list.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_4", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Produces a section titled with the element that holds the iteration context.
     */
    private void m13_1_1_4_1(MObject _input, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Create node and setup it.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            node.setContext(activationContext);
            node.setBookmark(true);
            node.setParameter("startOnNewPage", false);
            // The Unicode escapes keep the source ASCII while the heading carries the accented
            // letters at run time.
            node.setParameter("text", "Machine \u00e0 \u00e9tats \"$Name\"");
            node.setParameter("removeEmptySection", true);
            node.setParameter("sectionStyle", "Titre n+1");
            node.setParameter("numbering", true);
            node.setParameter("showIcon", false);
            node.setParameter("alternativeText", "");
            // Perform production and produce the output objects
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // As for interactions, the section wraps its three children in order (description,
            // blank paragraph, diagrams) and passes them its own index and count.
            behavior.beginProduction(node, _input, index, count, context);
            // Handle child nodes.
            m13_1_1_4_1_1(_input, index, count, context);
            m13_1_1_4_1_2(_input, index, count, context);
            m13_1_1_4_1_3(_input, index, count, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_4_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates to the description notes.
     */
    private void m13_1_1_4_1_1(MObject _input, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Create node and setup it.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            // Only notes named "description" are reached on the state machine.
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            // Perform navigation and produce the output objects
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<MObject> list = behavior.navigate(node, _input, index, count, context);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                context.addContext(new IterationContext(list.get(i)));
                m13_1_1_4_1_1_1(list.get(i), i, list.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_4_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the note contents.
     */
    private void m13_1_1_4_1_1_1(MObject _input, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Create node and setup it.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            // Perform production and produce the output objects
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, _input, index, count, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_4_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Produces an empty paragraph.
     */
    private void m13_1_1_4_1_2(MObject _input, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Create node and setup it.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            // Left empty on purpose with removeEmptyParagraph false, so it is not asked to be
            // dropped and separates the description from the diagrams.
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            // Perform production and produce the output objects
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, _input, index, count, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_4_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates to the diagrams produced by the state machine.
     */
    private void m13_1_1_4_1_3(MObject _input, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            // Create node and setup it.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(StateMachine.class);
            node.setOutputMetaclass(AbstractDiagram.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            // Follows the "Product" relation from the state machine. The output metaclass keeps
            // only diagrams.
            node.setParameter("relation", "Product");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            // Perform navigation and produce the output objects
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<MObject> list = behavior.navigate(node, _input, index, count, context);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                context.addContext(new IterationContext(list.get(i)));
                // Both child calls take the diagram as input, with the diagram's own loop index
                // and count.
                MObject _input2 = list.get(i);
                // Handle child nodes.
                m13_1_1_4_1_3_1(_input2, i, list.size(), context);
                m13_1_1_4_1_3_2(_input2, i, list.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_4_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
