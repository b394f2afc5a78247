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
import org.modelio.metamodel.uml.behavior.activityModel.Activity;
import org.modelio.metamodel.uml.behavior.commonBehaviors.Behavior;
import org.modelio.metamodel.uml.behavior.communicationModel.CommunicationInteraction;
import org.modelio.metamodel.uml.behavior.interactionModel.Interaction;
import org.modelio.metamodel.uml.behavior.stateMachineModel.StateMachine;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Publishes one part of a document through node instances. Each method builds a single node, sets
 * its parameters, then runs it. Production nodes write output between beginProduction and
 * endProduction. Navigation nodes return a list of model elements and run their child methods once
 * per element. The method name suffix is the node id reported in every TemplateNodeException that
 * method raises.
 */
public class AnalyseEtConception implements ITemplate {
    /**
     * Shared by every node built here. Each node is bound to it, and it holds the production count
     * that successful nodes increment.
     */
    private final ActivationContext activationContext;
    private final DocumentPublisherLogService logger;

    /**
     * Writes a single ")" character with no character style, as a leaf node with no children.
     */
    private void m8_1_8_1_1_6(MObject self, int contextIndex, int contextMax, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", ")");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, self, contextIndex, contextMax, ctx);
            if (nodeBehavior.endProduction(nodeInstance, ctx)) {
                // The count rises only when endProduction reports true, so a node that wrote
                // nothing does not count as produced.
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Rethrown unchanged so the id of the innermost failing node survives. Wrapping it
            // again here would replace that id with this outer one.
            throw e;
        } catch (Exception e) {
            // Any other failure is logged with its full exception, then surfaced as a
            // TemplateNodeException tagged with this node's id. Only the localized message is
            // carried in the new exception.
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_1_6", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Fills table column 1, left aligned. The note content and the owned-behavior block are both
     * written inside this one cell.
     */
    private void m8_1_8_1_2(MObject self, int contextIndex, int contextMax, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("insertionEnabled", Boolean.FALSE);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", Integer.valueOf(1));
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, self, contextIndex, contextMax, ctx);
            // Both child calls sit between beginProduction and endProduction so their output nests
            // inside the cell. Moving either call after endProduction would place that output
            // outside the table. Swapping the two calls would swap their order in the cell.
            m8_1_8_1_2_1(self, contextIndex, contextMax, ctx);
            m8_1_8_1_2_2(self, contextIndex, contextMax, ctx);
            if (nodeBehavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Runs the paragraph child once for each note named "description" on the current element. sort
     * is off, so the notes keep the order the navigation returns.
     */
    private void m8_1_8_1_2_1(MObject self, int contextIndex, int contextMax, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", Boolean.FALSE);
            nodeInstance.setParameter("sequenceMode", Boolean.TRUE);
            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List navigationResult = nodeBehavior.navigate(nodeInstance, self, contextIndex, contextMax, ctx);
            // Filtering happens before the loop reads the size. navIdx and contextMax therefore
            // count only the elements that remain. For example, if 3 notes are found and 1 is
            // removed, the children see indexes 0 and 1 with a max of 2.
            filterNodoc(navigationResult);
            for (int navIdx = 0; navIdx < navigationResult.size(); navIdx++) {
                // Each element is pushed as the innermost iteration context for the duration of
                // its child call, then popped, so the push and pop must stay paired around the
                // child.
                ctx.addContext(new IterationContext((MObject) navigationResult.get(navIdx)));
                m8_1_8_1_2_1_1((MObject) navigationResult.get(navIdx), navIdx, navigationResult.size(), ctx);
                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the note's content as a Normal paragraph. removeEmptyParagraph is off, so an empty
     * description still yields a paragraph.
     */
    private void m8_1_8_1_2_1_1(MObject self, int contextIndex, int contextMax, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", Boolean.FALSE);
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, self, contextIndex, contextMax, ctx);
            if (nodeBehavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Starts from an Operation and follows OwnedBehavior to reach Behavior elements, with no
     * stereotype filter on either end. For each behavior, one "see also" paragraph is written,
     * then four type-specific filters run.
     */
    private void m8_1_8_1_2_2(MObject self, int contextIndex, int contextMax, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(Operation.class);
            nodeInstance.setOutputMetaclass(Behavior.class);
            nodeInstance.setParameter("sort", Boolean.FALSE);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "OwnedBehavior");
            nodeInstance.setParameter("sequenceMode", Boolean.TRUE);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List navigationResult = nodeBehavior.navigate(nodeInstance, self, contextIndex, contextMax, ctx);
            filterNodoc(navigationResult);
            for (int navIdx = 0; navIdx < navigationResult.size(); navIdx++) {
                ctx.addContext(new IterationContext((MObject) navigationResult.get(navIdx)));
                // The five calls run in this fixed order for every behavior, so the document lists
                // items in the same order: the "see also" line first, then activity, interaction,
                // communication interaction and state machine. Reordering these calls reorders the
                // output.
                m8_1_8_1_2_2_1((MObject) navigationResult.get(navIdx), navIdx, navigationResult.size(), ctx);
                m8_1_8_1_2_2_2((MObject) navigationResult.get(navIdx), navIdx, navigationResult.size(), ctx);
                m8_1_8_1_2_2_3((MObject) navigationResult.get(navIdx), navIdx, navigationResult.size(), ctx);
                m8_1_8_1_2_2_4((MObject) navigationResult.get(navIdx), navIdx, navigationResult.size(), ctx);
                m8_1_8_1_2_2_5((MObject) navigationResult.get(navIdx), navIdx, navigationResult.size(), ctx);
                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * The paragraph has no text of its own and removeEmptyParagraph is on. It appears only if the
     * list node inside it produces something.
     */
    private void m8_1_8_1_2_2_1(MObject self, int contextIndex, int contextMax, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", Boolean.TRUE);
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, self, contextIndex, contextMax, ctx);
            m8_1_8_1_2_2_1_1(self, contextIndex, contextMax, ctx);
            if (nodeBehavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a list that starts with "Voir aussi:". Both the item separator and the end separator
     * are empty, so nothing is inserted between items or after the last one.
     */
    private void m8_1_8_1_2_2_1_1(MObject self, int contextIndex, int contextMax, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("startSeparator", "Voir aussi:");
            nodeInstance.setParameter("characterStyle", "Emphaseple");
            nodeInstance.setParameter("separator", "");
            nodeInstance.setParameter("endSeparator", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, self, contextIndex, contextMax, ctx);
            if (nodeBehavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Input and output metaclass are both Activity, with no name or stereotype filter. The child
     * runs only for behaviors the filter passes, so the other filters beside it handle the other
     * behavior kinds.
     */
    private void m8_1_8_1_2_2_2(MObject self, int contextIndex, int contextMax, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(Activity.class);
            nodeInstance.setOutputMetaclass(Activity.class);
            nodeInstance.setParameter("sort", Boolean.FALSE);
            nodeInstance.setParameter("nameFilter", "");
            nodeInstance.setParameter("sequenceMode", Boolean.TRUE);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List navigationResult = nodeBehavior.navigate(nodeInstance, self, contextIndex, contextMax, ctx);
            filterNodoc(navigationResult);
            for (int navIdx = 0; navIdx < navigationResult.size(); navIdx++) {
                ctx.addContext(new IterationContext((MObject) navigationResult.get(navIdx)));
                m8_1_8_1_2_2_2_1((MObject) navigationResult.get(navIdx), navIdx, navigationResult.size(), ctx);
                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_2_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * The label text ends with a space. The reference written inside this paragraph therefore
     * follows it directly. For an activity named Login, the line reads "Activité Login".
     */
    private void m8_1_8_1_2_2_2_1(MObject self, int contextIndex, int contextMax, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "Activité ");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", Boolean.FALSE);
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, self, contextIndex, contextMax, ctx);
            // The reference is produced between begin and end so it lands in the same paragraph as
            // the label. If it ran after endProduction, it would start on a separate line.
            m8_1_8_1_2_2_2_1_1(self, contextIndex, contextMax, ctx);
            if (nodeBehavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_2_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a reference to the current element, shown by its name. It has no style parameters, so
     * the enclosing paragraph's styling applies.
     */
    private void m8_1_8_1_2_2_2_1_1(MObject self, int contextIndex, int contextMax, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Name");
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, self, contextIndex, contextMax, ctx);
            if (nodeBehavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_2_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Same filter pattern as the Activity branch, restricted to Interaction.
     */
    private void m8_1_8_1_2_2_3(MObject self, int contextIndex, int contextMax, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(Interaction.class);
            nodeInstance.setOutputMetaclass(Interaction.class);
            nodeInstance.setParameter("sort", Boolean.FALSE);
            nodeInstance.setParameter("nameFilter", "");
            nodeInstance.setParameter("sequenceMode", Boolean.TRUE);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List navigationResult = nodeBehavior.navigate(nodeInstance, self, contextIndex, contextMax, ctx);
            filterNodoc(navigationResult);
            for (int navIdx = 0; navIdx < navigationResult.size(); navIdx++) {
                ctx.addContext(new IterationContext((MObject) navigationResult.get(navIdx)));
                m8_1_8_1_2_2_3_1((MObject) navigationResult.get(navIdx), navIdx, navigationResult.size(), ctx);
                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_2_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Label "Interaction " with a trailing space so the name that follows stays separated.
     */
    private void m8_1_8_1_2_2_3_1(MObject self, int contextIndex, int contextMax, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "Interaction ");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", Boolean.FALSE);
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, self, contextIndex, contextMax, ctx);
            m8_1_8_1_2_2_3_1_1(self, contextIndex, contextMax, ctx);
            if (nodeBehavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_2_3_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Reference to the interaction, shown by its name, inside the labelled paragraph.
     */
    private void m8_1_8_1_2_2_3_1_1(MObject self, int contextIndex, int contextMax, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Name");
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, self, contextIndex, contextMax, ctx);
            if (nodeBehavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_2_3_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Same filter pattern, restricted to CommunicationInteraction. The Interaction filter is a
     * separate branch, so any element both filters pass is listed once by each.
     */
    private void m8_1_8_1_2_2_4(MObject self, int contextIndex, int contextMax, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(CommunicationInteraction.class);
            nodeInstance.setOutputMetaclass(CommunicationInteraction.class);
            nodeInstance.setParameter("sort", Boolean.FALSE);
            nodeInstance.setParameter("nameFilter", "");
            nodeInstance.setParameter("sequenceMode", Boolean.TRUE);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List navigationResult = nodeBehavior.navigate(nodeInstance, self, contextIndex, contextMax, ctx);
            filterNodoc(navigationResult);
            for (int navIdx = 0; navIdx < navigationResult.size(); navIdx++) {
                ctx.addContext(new IterationContext((MObject) navigationResult.get(navIdx)));
                m8_1_8_1_2_2_4_1((MObject) navigationResult.get(navIdx), navIdx, navigationResult.size(), ctx);
                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_2_4", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * The label "Interaction de communication " keeps a trailing space before the name reference.
     */
    private void m8_1_8_1_2_2_4_1(MObject self, int contextIndex, int contextMax, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "Interaction de communication ");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", Boolean.FALSE);
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, self, contextIndex, contextMax, ctx);
            m8_1_8_1_2_2_4_1_1(self, contextIndex, contextMax, ctx);
            if (nodeBehavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_2_4_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Reference to the communication interaction, shown by its name, inside the labelled
     * paragraph.
     */
    private void m8_1_8_1_2_2_4_1_1(MObject self, int contextIndex, int contextMax, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Name");
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, self, contextIndex, contextMax, ctx);
            if (nodeBehavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_2_4_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Same filter pattern, restricted to StateMachine. This is the last branch run for each
     * behavior, so its output comes after the other three kinds.
     */
    private void m8_1_8_1_2_2_5(MObject self, int contextIndex, int contextMax, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(StateMachine.class);
            nodeInstance.setOutputMetaclass(StateMachine.class);
            nodeInstance.setParameter("sort", Boolean.FALSE);
            nodeInstance.setParameter("nameFilter", "");
            nodeInstance.setParameter("sequenceMode", Boolean.TRUE);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List navigationResult = nodeBehavior.navigate(nodeInstance, self, contextIndex, contextMax, ctx);
            filterNodoc(navigationResult);
            for (int navIdx = 0; navIdx < navigationResult.size(); navIdx++) {
                ctx.addContext(new IterationContext((MObject) navigationResult.get(navIdx)));
                m8_1_8_1_2_2_5_1((MObject) navigationResult.get(navIdx), navIdx, navigationResult.size(), ctx);
                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_2_5", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
