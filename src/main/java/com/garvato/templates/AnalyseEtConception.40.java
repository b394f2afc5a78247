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

/**
 * Each private method builds one node of the publishing tree. Its name suffix matches the node id
 * passed to TemplateNodeException, and the calls nest the way the ids do: m18_1_2 drives m18_1_2_1
 * through m18_1_2_4 for each element it yields.
 */
public class AnalyseEtConception implements ITemplate {

    /**
     * This context is shared by every node built here. Production nodes report output to it
     * through incrementProductionCount.
     */
    private final ActivationContext activationContext;
    /**
     * The logger receives only exceptions that are not already TemplateNodeException, so a failure
     * is logged once, at the node that first wrapped it.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Production node - Paragraph
     */
    private void m18_1_1_1(org.modelio.vcore.smkernel.mapi.MObject sourceElement, int sourceElementIndex,
                           int sourceElementCount, IterationContext context) throws TemplateNodeException {
        // Writes a Soustitre paragraph whose text is "Activité" followed by the $Name placeholder
        // in quotes.
        try {
            NodeInstance productionNode = new NodeInstance();
            productionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            productionNode.setContext(activationContext);
            productionNode.setParameter("text", "Activité \"$Name\"");
            productionNode.setParameter("paragraphStyle", "Soustitre");
            productionNode.setParameter("characterStyle", "None");
            productionNode.setParameter("removeEmptyParagraph", false);
            // The cast assumes the node type named above supplies a production behavior. Any other
            // behavior fails with ClassCastException, which the generic catch below wraps under
            // this node's id.
            IProductionBehavior behavior = ((IProductionBehavior) productionNode.getNodeType().getNodeBehavior());
            behavior.beginProduction(productionNode, sourceElement, sourceElementIndex, sourceElementCount, context);
            // The count rises only when endProduction returns true, so a node that produced
            // nothing leaves it unchanged.
            if (behavior.endProduction(productionNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException exc) {
            // This is rethrown untouched so the original node id survives. Without this clause,
            // the generic catch would log it again and wrap it under this node's id.
            throw exc;
        } catch (Exception exc) {
            logger.error(exc);
            // Only the localized message is carried on. The id and template name are what locate
            // the failing node.
            throw new TemplateNodeException("18_1_1_1", "AnalyseEtConception", exc.getLocalizedMessage());
        }
    }

    /**
     * Iteration
     */
    private void m18_1_1_2(org.modelio.vcore.smkernel.mapi.MObject sourceElement, int sourceElementIndex,
                           int sourceElementCount, IterationContext context) throws TemplateNodeException {
        // Collects the notes named "description" reachable from the source element, in navigation
        // order since sort is false. Each note becomes one paragraph through m18_1_1_2_1.
        try {
            NodeInstance navigationNode = new NodeInstance();
            navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            navigationNode.setContext(activationContext);
            navigationNode.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            navigationNode.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
            navigationNode.setParameter("noteName", "description");
            navigationNode.setParameter("sort", false);
            navigationNode.setParameter("sequenceMode", true);
            INavigationBehavior behavior = ((INavigationBehavior) navigationNode.getNodeType().getNodeBehavior());
            List<org.modelio.vcore.smkernel.mapi.MObject> outputElements = behavior.navigate(navigationNode, sourceElement, sourceElementIndex, sourceElementCount, context);
            // The return value of filterNodoc is not kept. The loop reads outputElements after the
            // call, so its size and indices reflect whatever the list holds then.
            this.filterNodoc(outputElements);
            // The size is read after filtering. If filtering leaves 2 of 3 notes, the child
            // receives indices 0 and 1 with a count of 2.
            for (int currentIndex = 0; currentIndex < outputElements.size(); currentIndex++) {
                // The current note is pushed as the innermost iteration context before its child
                // runs.
                context.addContext(new IterationContext(outputElements.get(currentIndex)));
                m18_1_1_2_1(outputElements.get(currentIndex), currentIndex, outputElements.size(), context);
                // This pop pairs with the push above. Every pass must leave the context stack at
                // the depth it found it, or later siblings would see a stale element.
                context.removeContext();
            }
        } catch (TemplateNodeException exc) {
            // A nested node's exception passes through with its own id. Catching it in the clause
            // below would log it a second time and replace its id with this one.
            throw exc;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("18_1_1_2", "AnalyseEtConception", exc.getLocalizedMessage());
        }
    }

    /**
     * Production node - Paragraph
     */
    private void m18_1_1_2_1(org.modelio.vcore.smkernel.mapi.MObject sourceElement, int sourceElementIndex,
                             int sourceElementCount, IterationContext context) throws TemplateNodeException {
        // Writes the note's $Content as a Normal paragraph. The index and count it receives are
        // positions within the filtered note list, not within the model.
        try {
            NodeInstance productionNode = new NodeInstance();
            productionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            productionNode.setContext(activationContext);
            productionNode.setParameter("text", "$Content");
            productionNode.setParameter("paragraphStyle", "Normal");
            productionNode.setParameter("characterStyle", "None");
            productionNode.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = ((IProductionBehavior) productionNode.getNodeType().getNodeBehavior());
            behavior.beginProduction(productionNode, sourceElement, sourceElementIndex, sourceElementCount, context);
            if (behavior.endProduction(productionNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException exc) {
            // This is rethrown as is, so a failure inside the paragraph behavior keeps the id that
            // behavior gave it.
            throw exc;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("18_1_1_2_1", "AnalyseEtConception", exc.getLocalizedMessage());
        }
    }

    /**
     * Production node - Paragraph
     */
    private void m18_1_1_3(org.modelio.vcore.smkernel.mapi.MObject sourceElement, int sourceElementIndex,
                           int sourceElementCount, IterationContext context) throws TemplateNodeException {
        // Empty text with removeEmptyParagraph set to false configures this node to emit a blank
        // Normal paragraph rather than skip it.
        try {
            NodeInstance productionNode = new NodeInstance();
            productionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            productionNode.setContext(activationContext);
            productionNode.setParameter("text", "");
            productionNode.setParameter("paragraphStyle", "Normal");
            productionNode.setParameter("characterStyle", "None");
            // If this flag were true, the empty text above would give the node nothing to keep.
            productionNode.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = ((IProductionBehavior) productionNode.getNodeType().getNodeBehavior());
            behavior.beginProduction(productionNode, sourceElement, sourceElementIndex, sourceElementCount, context);
            if (behavior.endProduction(productionNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException exc) {
            throw exc;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("18_1_1_3", "AnalyseEtConception", exc.getLocalizedMessage());
        }
    }

    /**
     * Iteration
     */
    private void m18_1_1_4(org.modelio.vcore.smkernel.mapi.MObject sourceElement, int sourceElementIndex,
                           int sourceElementCount, IterationContext context) throws TemplateNodeException {
        // Starting from an Activity, this follows the "Product" relation to diagrams, in
        // navigation order. Each diagram yields a captioned figure and then its own description
        // notes.
        try {
            NodeInstance navigationNode = new NodeInstance();
            navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNode.setContext(activationContext);
            navigationNode.setInputMetaclass(org.modelio.metamodel.uml.behavior.activityModel.Activity.class);
            navigationNode.setOutputMetaclass(org.modelio.metamodel.diagrams.AbstractDiagram.class);
            navigationNode.setParameter("sort", false);
            navigationNode.setParameter("outputStereotype", "None");
            navigationNode.setParameter("relation", "Product");
            navigationNode.setParameter("sequenceMode", true);
            navigationNode.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = ((INavigationBehavior) navigationNode.getNodeType().getNodeBehavior());
            List<org.modelio.vcore.smkernel.mapi.MObject> outputElements = behavior.navigate(navigationNode, sourceElement, sourceElementIndex, sourceElementCount, context);
            // Filtering happens before the loop, so the indices and counts passed to both children
            // refer to the filtered diagram list.
            this.filterNodoc(outputElements);
            for (int currentIndex = 0; currentIndex < outputElements.size(); currentIndex++) {
                context.addContext(new IterationContext(outputElements.get(currentIndex)));
                // This reads the same element that the context just pushed holds, so both children
                // see one element in two ways.
                org.modelio.vcore.smkernel.mapi.MObject currentElement = outputElements.get(currentIndex);
                // The diagram is produced before its notes. Swapping these two calls would put the
                // description above the figure.
                m18_1_1_4_1(currentElement, currentIndex, outputElements.size(), context);
                m18_1_1_4_2(currentElement, currentIndex, outputElements.size(), context);
                // The pop comes after both children. Popping between them would leave m18_1_1_4_2
                // without the diagram as its innermost context.
                context.removeContext();
            }
        } catch (TemplateNodeException exc) {
            throw exc;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("18_1_1_4", "AnalyseEtConception", exc.getLocalizedMessage());
        }
    }

    /**
     * Production node - Diagram
     */
    private void m18_1_1_4_1(org.modelio.vcore.smkernel.mapi.MObject sourceElement, int sourceElementIndex,
                             int sourceElementCount, IterationContext context) throws TemplateNodeException {
        // Writes the diagram in a Normal paragraph with the $Name placeholder as its caption. The
        // production count rises only when endProduction returns true.
        try {
            NodeInstance productionNode = new NodeInstance();
            productionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            productionNode.setContext(activationContext);
            productionNode.setParameter("paragraphStyle", "Normal");
            productionNode.setParameter("hasProduced", false);
            productionNode.setParameter("caption", "$Name");
            IProductionBehavior behavior = ((IProductionBehavior) productionNode.getNodeType().getNodeBehavior());
            behavior.beginProduction(productionNode, sourceElement, sourceElementIndex, sourceElementCount, context);
            if (behavior.endProduction(productionNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException exc) {
            throw exc;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("18_1_1_4_1", "AnalyseEtConception", exc.getLocalizedMessage());
        }
    }

    /**
     * Iteration
     */
    private void m18_1_1_4_2(org.modelio.vcore.smkernel.mapi.MObject sourceElement, int sourceElementIndex,
                             int sourceElementCount, IterationContext context) throws TemplateNodeException {
        // This works like m18_1_1_2, but its source is a diagram produced by m18_1_1_4, so the
        // notes read here belong to that diagram.
        try {
            NodeInstance navigationNode = new NodeInstance();
            navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            navigationNode.setContext(activationContext);
            navigationNode.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            navigationNode.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
            navigationNode.setParameter("noteName", "description");
            navigationNode.setParameter("sort", false);
            navigationNode.setParameter("sequenceMode", true);
            INavigationBehavior behavior = ((INavigationBehavior) navigationNode.getNodeType().getNodeBehavior());
            List<org.modelio.vcore.smkernel.mapi.MObject> outputElements = behavior.navigate(navigationNode, sourceElement, sourceElementIndex, sourceElementCount, context);
            this.filterNodoc(outputElements);
            for (int currentIndex = 0; currentIndex < outputElements.size(); currentIndex++) {
                context.addContext(new IterationContext(outputElements.get(currentIndex)));
                // Each note gets its own iteration context, nested inside the diagram's context
                // pushed by m18_1_1_4.
                m18_1_1_4_2_1(outputElements.get(currentIndex), currentIndex, outputElements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException exc) {
            throw exc;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("18_1_1_4_2", "AnalyseEtConception", exc.getLocalizedMessage());
        }
    }

    /**
     * Production node - Paragraph
     */
    private void m18_1_1_4_2_1(org.modelio.vcore.smkernel.mapi.MObject sourceElement, int sourceElementIndex,
                               int sourceElementCount, IterationContext context) throws TemplateNodeException {
        // Writes one description note of a diagram as a Normal paragraph. Index and count are
        // positions within that diagram's filtered notes.
        try {
            NodeInstance productionNode = new NodeInstance();
            productionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            productionNode.setContext(activationContext);
            productionNode.setParameter("text", "$Content");
            productionNode.setParameter("paragraphStyle", "Normal");
            productionNode.setParameter("characterStyle", "None");
            productionNode.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = ((IProductionBehavior) productionNode.getNodeType().getNodeBehavior());
            behavior.beginProduction(productionNode, sourceElement, sourceElementIndex, sourceElementCount, context);
            if (behavior.endProduction(productionNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException exc) {
            throw exc;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("18_1_1_4_2_1", "AnalyseEtConception", exc.getLocalizedMessage());
        }
    }

    /**
     * Iteration
     */
    private void m18_1_2(org.modelio.vcore.smkernel.mapi.MObject sourceElement, int sourceElementIndex,
                         int sourceElementCount, IterationContext context) throws TemplateNodeException {
        // The input and output metaclass are the same, so this node keeps only
        // CommunicationInteraction elements and navigates no relation. Sort is false, so they stay
        // in navigation order.
        try {
            NodeInstance navigationNode = new NodeInstance();
            navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            navigationNode.setContext(activationContext);
            navigationNode.setInputMetaclass(org.modelio.metamodel.uml.behavior.communicationModel.CommunicationInteraction.class);
            navigationNode.setOutputMetaclass(org.modelio.metamodel.uml.behavior.communicationModel.CommunicationInteraction.class);
            navigationNode.setParameter("sort", false);
            navigationNode.setParameter("nameFilter", "");
            navigationNode.setParameter("sequenceMode", true);
            navigationNode.setParameter("parentFilterStereotype", "None");
            navigationNode.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = ((INavigationBehavior) navigationNode.getNodeType().getNodeBehavior());
            List<org.modelio.vcore.smkernel.mapi.MObject> outputElements = behavior.navigate(navigationNode, sourceElement, sourceElementIndex, sourceElementCount, context);
            // This runs before the loop. Elements it leaves out get no heading, no notes and no
            // diagrams.
            this.filterNodoc(outputElements);
            for (int currentIndex = 0; currentIndex < outputElements.size(); currentIndex++) {
                context.addContext(new IterationContext(outputElements.get(currentIndex)));
                org.modelio.vcore.smkernel.mapi.MObject currentElement = outputElements.get(currentIndex);
                // The four children run in document order: heading, description notes, blank
                // paragraph, then diagrams. Reordering these calls reorders the output for every
                // interaction.
                m18_1_2_1(currentElement, currentIndex, outputElements.size(), context);
                m18_1_2_2(currentElement, currentIndex, outputElements.size(), context);
                m18_1_2_3(currentElement, currentIndex, outputElements.size(), context);
                m18_1_2_4(currentElement, currentIndex, outputElements.size(), context);
                // One pop matches the single push for all four children. Each child runs with the
                // interaction as its innermost context.
                context.removeContext();
            }
        } catch (TemplateNodeException exc) {
            throw exc;
        } catch (Exception exc) {
            logger.error(exc);
            // The id names this iteration node. Failures in its children arrive as
            // TemplateNodeException and pass through the clause above unchanged.
            throw new TemplateNodeException("18_1_2", "AnalyseEtConception", exc.getLocalizedMessage());
        }
    }

    /**
     * Production node - Paragraph
     */
    private void m18_1_2_1(org.modelio.vcore.smkernel.mapi.MObject sourceElement, int sourceElementIndex,
                           int sourceElementCount, IterationContext context) throws TemplateNodeException {
        // Writes a Soustitre heading: "Interaction de communication" followed by the $Name
        // placeholder in quotes.
        try {
            NodeInstance productionNode = new NodeInstance();
            productionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            productionNode.setContext(activationContext);
            productionNode.setParameter("text", "Interaction de communication \"$Name\"");
            productionNode.setParameter("paragraphStyle", "Soustitre");
            productionNode.setParameter("characterStyle", "None");
            productionNode.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = ((IProductionBehavior) productionNode.getNodeType().getNodeBehavior());
            behavior.beginProduction(productionNode, sourceElement, sourceElementIndex, sourceElementCount, context);
            if (behavior.endProduction(productionNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException exc) {
            throw exc;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("18_1_2_1", "AnalyseEtConception", exc.getLocalizedMessage());
        }
    }

    /**
     * Iteration
     */
    private void m18_1_2_2(org.modelio.vcore.smkernel.mapi.MObject sourceElement, int sourceElementIndex,
                           int sourceElementCount, IterationContext context) throws TemplateNodeException {
        // Collects the "description" notes of the current communication interaction. Each one is
        // handed to m18_1_2_2_1.
        try {
            NodeInstance navigationNode = new NodeInstance();
            navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            navigationNode.setContext(activationContext);
            navigationNode.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            navigationNode.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
            navigationNode.setParameter("noteName", "description");
            navigationNode.setParameter("sort", false);
            navigationNode.setParameter("sequenceMode", true);
            INavigationBehavior behavior = ((INavigationBehavior) navigationNode.getNodeType().getNodeBehavior());
            List<org.modelio.vcore.smkernel.mapi.MObject> outputElements = behavior.navigate(navigationNode, sourceElement, sourceElementIndex, sourceElementCount, context);
            this.filterNodoc(outputElements);
            for (int currentIndex = 0; currentIndex < outputElements.size(); currentIndex++) {
                context.addContext(new IterationContext(outputElements.get(currentIndex)));
                // Each note is pushed on top of the interaction's context, so the stack here is
                // two levels deeper than in m18_1_2.
                m18_1_2_2_1(outputElements.get(currentIndex), currentIndex, outputElements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException exc) {
            throw exc;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("18_1_2_2", "AnalyseEtConception", exc.getLocalizedMessage());
        }
    }

    /**
     * Production node - Paragraph
     */
    private void m18_1_2_2_1(org.modelio.vcore.smkernel.mapi.MObject sourceElement, int sourceElementIndex,
                             int sourceElementCount, IterationContext context) throws TemplateNodeException {
        // Writes one note's $Content as a Normal paragraph. It is kept even if empty, because
        // removeEmptyParagraph is false.
        try {
            NodeInstance productionNode = new NodeInstance();
            productionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            productionNode.setContext(activationContext);
            productionNode.setParameter("text", "$Content");
            productionNode.setParameter("paragraphStyle", "Normal");
            productionNode.setParameter("characterStyle", "None");
            productionNode.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = ((IProductionBehavior) productionNode.getNodeType().getNodeBehavior());
            behavior.beginProduction(productionNode, sourceElement, sourceElementIndex, sourceElementCount, context);
            if (behavior.endProduction(productionNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException exc) {
            throw exc;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("18_1_2_2_1", "AnalyseEtConception", exc.getLocalizedMessage());
        }
    }

    /**
     * Production node - Paragraph
     */
    private void m18_1_2_3(org.modelio.vcore.smkernel.mapi.MObject sourceElement, int sourceElementIndex,
                           int sourceElementCount, IterationContext context) throws TemplateNodeException {
        // This is the same blank-paragraph configuration as m18_1_1_3. It separates the
        // interaction's notes from its diagrams.
        try {
            NodeInstance productionNode = new NodeInstance();
            productionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            productionNode.setContext(activationContext);
            productionNode.setParameter("text", "");
            productionNode.setParameter("paragraphStyle", "Normal");
            productionNode.setParameter("characterStyle", "None");
            productionNode.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = ((IProductionBehavior) productionNode.getNodeType().getNodeBehavior());
            behavior.beginProduction(productionNode, sourceElement, sourceElementIndex, sourceElementCount, context);
            if (behavior.endProduction(productionNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException exc) {
            throw exc;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("18_1_2_3", "AnalyseEtConception", exc.getLocalizedMessage());
        }
    }

    /**
     * Iteration
     */
    private void m18_1_2_4(org.modelio.vcore.smkernel.mapi.MObject sourceElement, int sourceElementIndex,
                           int sourceElementCount, IterationContext context) throws TemplateNodeException {
        // This follows the "Product" relation from a CommunicationInteraction to its diagrams.
        // Apart from the input metaclass, it matches m18_1_1_4.
        try {
            NodeInstance navigationNode = new NodeInstance();
            navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNode.setContext(activationContext);
            navigationNode.setInputMetaclass(org.modelio.metamodel.uml.behavior.communicationModel.CommunicationInteraction.class);
            navigationNode.setOutputMetaclass(org.modelio.metamodel.diagrams.AbstractDiagram.class);
            navigationNode.setParameter("sort", false);
            navigationNode.setParameter("outputStereotype", "None");
            navigationNode.setParameter("relation", "Product");
            navigationNode.setParameter("sequenceMode", true);
            navigationNode.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = ((INavigationBehavior) navigationNode.getNodeType().getNodeBehavior());
            List<org.modelio.vcore.smkernel.mapi.MObject> outputElements = behavior.navigate(navigationNode, sourceElement, sourceElementIndex, sourceElementCount, context);
            // Indices and counts passed below are positions within the filtered diagram list.
            this.filterNodoc(outputElements);
            for (int currentIndex = 0; currentIndex < outputElements.size(); currentIndex++) {
                context.addContext(new IterationContext(outputElements.get(currentIndex)));
                org.modelio.vcore.smkernel.mapi.MObject currentElement = outputElements.get(currentIndex);
                // The figure comes first, then its notes. Both receive the same element, index and
                // count.
                m18_1_2_4_1(currentElement, currentIndex, outputElements.size(), context);
                m18_1_2_4_2(currentElement, currentIndex, outputElements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException exc) {
            throw exc;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("18_1_2_4", "AnalyseEtConception", exc.getLocalizedMessage());
        }
    }

    /**
     * Production node - Diagram
     */
    private void m18_1_2_4_1(org.modelio.vcore.smkernel.mapi.MObject sourceElement, int sourceElementIndex,
                             int sourceElementCount, IterationContext context) throws TemplateNodeException {
        // Writes the diagram with the $Name placeholder as its caption. The count rises only when
        // endProduction returns true.
        try {
            NodeInstance productionNode = new NodeInstance();
            productionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            productionNode.setContext(activationContext);
            productionNode.setParameter("paragraphStyle", "Normal");
            productionNode.setParameter("hasProduced", false);
            productionNode.setParameter("caption", "$Name");
            IProductionBehavior behavior = ((IProductionBehavior) productionNode.getNodeType().getNodeBehavior());
            behavior.beginProduction(productionNode, sourceElement, sourceElementIndex, sourceElementCount, context);
            if (behavior.endProduction(productionNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException exc) {
            throw exc;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("18_1_2_4_1", "AnalyseEtConception", exc.getLocalizedMessage());
        }
    }

    /**
     * Iteration
     */
    private void m18_1_2_4_2(org.modelio.vcore.smkernel.mapi.MObject sourceElement, int sourceElementIndex,
                             int sourceElementCount, IterationContext context) throws TemplateNodeException {
        // Reads the "description" notes of a diagram reached from a communication interaction.
        // Each note is written by m18_1_2_4_2_1.
        try {
            NodeInstance navigationNode = new NodeInstance();
            navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            navigationNode.setContext(activationContext);
            navigationNode.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            navigationNode.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
            navigationNode.setParameter("noteName", "description");
            navigationNode.setParameter("sort", false);
            navigationNode.setParameter("sequenceMode", true);
            INavigationBehavior behavior = ((INavigationBehavior) navigationNode.getNodeType().getNodeBehavior());
            List<org.modelio.vcore.smkernel.mapi.MObject> outputElements = behavior.navigate(navigationNode, sourceElement, sourceElementIndex, sourceElementCount, context);
            this.filterNodoc(outputElements);
            for (int currentIndex = 0; currentIndex < outputElements.size(); currentIndex++) {
                context.addContext(new IterationContext(outputElements.get(currentIndex)));
                // At this depth the context stack holds the interaction, the diagram and the note,
                // each pushed by its own loop.
                m18_1_2_4_2_1(outputElements.get(currentIndex), currentIndex, outputElements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException exc) {
            throw exc;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("18_1_2_4_2", "AnalyseEtConception", exc.getLocalizedMessage());
        }
    }

    /**
     * Production node - Paragraph
     */
    private void m18_1_2_4_2_1(org.modelio.vcore.smkernel.mapi.MObject sourceElement, int sourceElementIndex,
                               int sourceElementCount, IterationContext context) throws TemplateNodeException {
        // Writes the note's $Content as a Normal paragraph under the diagram it documents.
        try {
            NodeInstance productionNode = new NodeInstance();
            productionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            productionNode.setContext(activationContext);
            productionNode.setParameter("text", "$Content");
            productionNode.setParameter("paragraphStyle", "Normal");
            productionNode.setParameter("characterStyle", "None");
            productionNode.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = ((IProductionBehavior) productionNode.getNodeType().getNodeBehavior());
            behavior.beginProduction(productionNode, sourceElement, sourceElementIndex, sourceElementCount, context);
            if (behavior.endProduction(productionNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException exc) {
            throw exc;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("18_1_2_4_2_1", "AnalyseEtConception", exc.getLocalizedMessage());
        }
    }

    /**
     * Iteration
     */
    private void m18_1_3(org.modelio.vcore.smkernel.mapi.MObject sourceElement, int sourceElementIndex,
                         int sourceElementCount, IterationContext context) throws TemplateNodeException {
        // This keeps only Interaction elements, in navigation order. Each surviving element drives
        // m18_1_3_1 through m18_1_3_4 in that order.
        try {
            NodeInstance navigationNode = new NodeInstance();
            navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            navigationNode.setContext(activationContext);
            navigationNode.setInputMetaclass(org.modelio.metamodel.uml.behavior.interactionModel.Interaction.class);
            navigationNode.setOutputMetaclass(org.modelio.metamodel.uml.behavior.interactionModel.Interaction.class);
            navigationNode.setParameter("sort", false);
            navigationNode.setParameter("nameFilter", "");
            navigationNode.setParameter("sequenceMode", true);
            navigationNode.setParameter("parentFilterStereotype", "None");
            navigationNode.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = ((INavigationBehavior) navigationNode.getNodeType().getNodeBehavior());
            List<org.modelio.vcore.smkernel.mapi.MObject> outputElements = behavior.navigate(navigationNode, sourceElement, sourceElementIndex, sourceElementCount, context);
            // Filtering happens before the loop, so every child receives indices and counts
            // relative to the filtered list.
            this.filterNodoc(outputElements);
            for (int currentIndex = 0; currentIndex < outputElements.size(); currentIndex++) {
                context.addContext(new IterationContext(outputElements.get(currentIndex)));
                org.modelio.vcore.smkernel.mapi.MObject currentElement = outputElements.get(currentIndex);
                // The call order here fixes the order of output for each interaction. All four
                // children run inside one pushed context.
                m18_1_3_1(currentElement, currentIndex, outputElements.size(), context);
                m18_1_3_2(currentElement, currentIndex, outputElements.size(), context);
                m18_1_3_3(currentElement, currentIndex, outputElements.size(), context);
                m18_1_3_4(currentElement, currentIndex, outputElements.size(), context);
                // This single pop matches the push at the top of the pass. The next interaction
                // starts from the same stack depth.
                context.removeContext();
            }
        } catch (TemplateNodeException exc) {
            throw exc;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("18_1_3", "AnalyseEtConception", exc.getLocalizedMessage());
        }
    }
}
