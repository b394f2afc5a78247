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
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.metamodel.uml.statik.Parameter;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * AnalysisAndDesign template. Its node-building methods navigate model elements and produce
 * the related document paragraphs, table cells and references.
 */
public class AnalysisAndDesign implements ITemplate {

    /**
     * Every node built in this class shares this context, so all productions in one run are
     * counted toward the same total.
     */
    private final ActivationContext activationContext;
    /**
     * Receives every exception that is not a TemplateNodeException before it is wrapped.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Navigates from a Parameter through the "Type" relation to GeneralClass elements. The name of
     * each one is written by m6_1_9_1_1_5_1_3_1 as a character run.
     */
    private void m6_1_9_1_1_5_1_3(final MObject element, final int repeatIndex,
            final int repeatCount, final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance typeReferenceNodeNode = new NodeInstance();
            // The node type is named by a string, so the compiler does not check it. The cast of
            // getNodeBehavior() below holds only while this name denotes a navigation type. In the
            // production methods the name must denote a production type.
            typeReferenceNodeNode.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            typeReferenceNodeNode.setContext(this.activationContext);
            typeReferenceNodeNode.setInputMetaclass(Parameter.class);
            typeReferenceNodeNode.setOutputMetaclass(GeneralClass.class);
            // With sort off, elements stay in the order the navigation returns them, and the
            // document follows that order.
            typeReferenceNodeNode.setParameter("sort", false);
            typeReferenceNodeNode.setParameter("outputStereotype", "None");
            typeReferenceNodeNode.setParameter("relation", "Type");
            typeReferenceNodeNode.setParameter("sequenceMode", true);
            typeReferenceNodeNode.setParameter("inputStereotype", "None");
            final INavigationBehavior typeReferenceNodeNavigator = (INavigationBehavior) typeReferenceNodeNode.getNodeType()
                    .getNodeBehavior();
            // The cast to a list is unchecked; the element type is not verified against the output
            // metaclass declared above.
            final List<? extends MObject> typeReferenceNodeSelection = (List<? extends MObject>) typeReferenceNodeNavigator.navigate(
                    typeReferenceNodeNode, element, repeatIndex, repeatCount, context);
            // Filtering runs on the navigation result before the loop, and the loop reads size()
            // afterwards. The index and count handed to each child therefore describe the list as
            // filterNodoc leaves it.
            this.filterNodoc(typeReferenceNodeSelection);
            // If filterNodoc leaves two of three navigated types, the child is called with indices
            // 0 and 1 and a count of 2. When the selection is empty the body never runs and
            // nothing is produced.
            for (int i = 0; i < typeReferenceNodeSelection.size(); i++) {
                // The element is pushed as the innermost iteration context before its child runs
                // and popped right after. Every child therefore sees its own element on top, and a
                // normal pass through the loop ends at the depth it started from.
                context.addContext(new IterationContext(typeReferenceNodeSelection.get(i)));
                this.m6_1_9_1_1_5_1_3_1(typeReferenceNodeSelection.get(i), i, typeReferenceNodeSelection.size(),
                        context);
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            // A TemplateNodeException from a child node is rethrown unchanged, so the code of the
            // innermost failing node reaches the caller instead of being wrapped again at every
            // level up the chain.
            throw e;
        } catch (final Exception e) {
            // Any other failure is logged here and wrapped with this node's code. That includes a
            // ClassCastException raised when the named node type's behavior is not the navigation
            // or production kind cast to above.
            logger.error(e);
            // Only the localized message of the cause goes into the wrapper, so the full
            // exception, with its stack trace, survives only in the log entry written just above.
            throw new TemplateNodeException("6_1_9_1_1_5_1_3" /* This is a technical code debug
                                                                info */, "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the name of the given element as a character run in the "Policepardfaut" style. It is
     * a leaf: no navigation and no nested node.
     */
    private void m6_1_9_1_1_5_1_3_1(final MObject element, final int repeatIndex,
            final int repeatCount, final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance mNameNode = new NodeInstance();
            mNameNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            mNameNode.setContext(this.activationContext);
            mNameNode.setParameter("text", "$Name");
            mNameNode.setParameter("characterStyle", "Policepardfaut");
            final IProductionBehavior mNameProductor = (IProductionBehavior) mNameNode.getNodeType().getNodeBehavior();
            // Nothing is produced between beginProduction and endProduction, so this node
            // contributes only its own text.
            mNameProductor.beginProduction(mNameNode, element, repeatIndex, repeatCount, context);
            // The production count rises only when endProduction reports that something was
            // produced. A node whose result it rejects leaves the count unchanged.
            if (mNameProductor.endProduction(mNameNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_9_1_1_5_1_3_1" /* This is a technical code debug
                                                                  info */, "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a closing parenthesis as a character run with no character style. The element is used
     * only to drive the production call; nothing is navigated.
     */
    private void m6_1_9_1_1_6(final MObject element, final int repeatIndex,
            final int repeatCount, final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance parCloseNode = new NodeInstance();
            parCloseNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            parCloseNode.setContext(this.activationContext);
            parCloseNode.setParameter("text", ")");
            parCloseNode.setParameter("characterStyle", "None");
            final IProductionBehavior parCloseProductor = (IProductionBehavior) parCloseNode.getNodeType().getNodeBehavior();
            parCloseProductor.beginProduction(parCloseNode, element, repeatIndex, repeatCount, context);
            if (parCloseProductor.endProduction(parCloseNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_9_1_1_6" /* This is a technical code debug info */,
                    "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Builds the table cell at column index 1 for an element. The cell holds the element's
     * description notes followed by its owned behaviors.
     */
    private void m6_1_9_1_2(final MObject element, final int repeatIndex, final int repeatCount,
            final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance operationNameCellNode = new NodeInstance();
            operationNameCellNode
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            operationNameCellNode.setContext(this.activationContext);
            operationNameCellNode.setParameter("insertionEnabled", false);
            operationNameCellNode.setParameter("alignment", "LEFT");
            operationNameCellNode.setParameter("text", "");
            operationNameCellNode.setParameter("paragraphStyle", "Normal");
            operationNameCellNode.setParameter("characterStyle", "None");
            operationNameCellNode.setParameter("columnIndex", 1);
            final IProductionBehavior operationNameCellProductor = (IProductionBehavior) operationNameCellNode.getNodeType()
                    .getNodeBehavior();
            operationNameCellProductor.beginProduction(operationNameCellNode, element, repeatIndex, repeatCount, context);
            // Both children run after beginProduction and before endProduction, so their output
            // lands inside this cell. Moving either call outside that span would place its output
            // after the cell.
            this.m6_1_9_1_2_1(element, repeatIndex, repeatCount, context);
            // Descriptions come first because this call follows the one above; swapping them
            // reverses the order inside the cell.
            this.m6_1_9_1_2_2(element, repeatIndex, repeatCount, context);
            if (operationNameCellProductor.endProduction(operationNameCellNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_9_1_2" /* This is a technical code debug info */,
                    "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from a model element to its notes named "description". The content of each note is
     * written as a separate paragraph.
     */
    private void m6_1_9_1_2_1(final MObject element, final int repeatIndex, final int repeatCount,
            final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance descriptionNoteNode = new NodeInstance();
            descriptionNoteNode.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            descriptionNoteNode.setContext(this.activationContext);
            // The input metaclass is ModelElement. The sibling m6_1_9_1_2_2, by contrast, declares
            // Operation as its input, although both receive the same element.
            descriptionNoteNode.setInputMetaclass(ModelElement.class);
            descriptionNoteNode.setOutputMetaclass(Note.class);
            descriptionNoteNode.setParameter("noteName", "description");
            descriptionNoteNode.setParameter("sort", false);
            descriptionNoteNode.setParameter("sequenceMode", true);
            final INavigationBehavior descriptionNoteNavigator = (INavigationBehavior) descriptionNoteNode.getNodeType()
                    .getNodeBehavior();
            final List<? extends MObject> currentSelection = (List<? extends MObject>) descriptionNoteNavigator.navigate(descriptionNoteNode,
                    element, repeatIndex, repeatCount, context);
            this.filterNodoc(currentSelection);
            for (int i = 0; i < currentSelection.size(); i++) {
                context.addContext(new IterationContext(currentSelection.get(i)));
                this.m6_1_9_1_2_1_1(currentSelection.get(i), i, currentSelection.size(), context);
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_9_1_2_1" /* This is a technical code debug info */,
                    "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a note's $Content as a Normal paragraph. removeEmptyParagraph is false, so the
     * paragraph is requested even when the note has no content, keeping one paragraph per note.
     */
    private void m6_1_9_1_2_1_1(final MObject element, final int repeatIndex,
            final int repeatCount, final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance descriptionContentNode = new NodeInstance();
            descriptionContentNode
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            descriptionContentNode.setContext(this.activationContext);
            descriptionContentNode.setParameter("text", "$Content");
            descriptionContentNode.setParameter("paragraphStyle", "Normal");
            descriptionContentNode.setParameter("characterStyle", "None");
            descriptionContentNode.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior descriptionContentProductor = (IProductionBehavior) descriptionContentNode.getNodeType()
                    .getNodeBehavior();
            descriptionContentProductor.beginProduction(descriptionContentNode, element, repeatIndex, repeatCount, context);
            if (descriptionContentProductor.endProduction(descriptionContentNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_9_1_2_1_1" /* This is a technical code debug
                                                              info */, "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * For an Operation, navigates the "OwnedBehavior" relation to Behavior elements. Five child
     * nodes run on each behavior in a fixed order: the see-also paragraph, then the Activity,
     * Interaction and CommunicationInteraction filters, then m6_1_9_1_2_2_5.
     */
    private void m6_1_9_1_2_2(final MObject element, final int repeatIndex, final int repeatCount,
            final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance behaviorSelectorNode = new NodeInstance();
            behaviorSelectorNode.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            behaviorSelectorNode.setContext(this.activationContext);
            behaviorSelectorNode.setInputMetaclass(Operation.class);
            behaviorSelectorNode.setOutputMetaclass(Behavior.class);
            behaviorSelectorNode.setParameter("sort", false);
            behaviorSelectorNode.setParameter("outputStereotype", "None");
            behaviorSelectorNode.setParameter("relation", "OwnedBehavior");
            behaviorSelectorNode.setParameter("sequenceMode", true);
            behaviorSelectorNode.setParameter("inputStereotype", "None");
            final INavigationBehavior operationBehaviorNavigator = (INavigationBehavior) behaviorSelectorNode.getNodeType()
                    .getNodeBehavior();
            final List<? extends MObject> operationBehaviorSelection = (List<? extends MObject>) operationBehaviorNavigator
                    .navigate(behaviorSelectorNode, element, repeatIndex, repeatCount, context);
            this.filterNodoc(operationBehaviorSelection);
            for (int i = 0; i < operationBehaviorSelection.size(); i++) {
                context.addContext(new IterationContext(operationBehaviorSelection.get(i)));
                // All five children receive the same behavior, index and count. The index is the
                // behavior's position in the filtered selection, not a position within any child's
                // own output.
                final MObject actualNode = operationBehaviorSelection.get(i);
                this.m6_1_9_1_2_2_1(actualNode, i, operationBehaviorSelection.size(), context);
                // The order of these calls is the order of their output in the cell, so reordering
                // them reorders the text under each behavior.
                this.m6_1_9_1_2_2_2(actualNode, i, operationBehaviorSelection.size(), context);
                this.m6_1_9_1_2_2_3(actualNode, i, operationBehaviorSelection.size(), context);
                this.m6_1_9_1_2_2_4(actualNode, i, operationBehaviorSelection.size(), context);
                this.m6_1_9_1_2_2_5(actualNode, i, operationBehaviorSelection.size(), context);
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_9_1_2_2" /* This is a technical code debug info */,
                    "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a Normal paragraph around the see-also list. Unlike the name paragraphs,
     * removeEmptyParagraph is true here, so this paragraph is asked to disappear when nothing ends
     * up in it.
     */
    private void m6_1_9_1_2_2_1(final MObject element, final int repeatIndex,
            final int repeatCount, final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance nodocParagraphNode = new NodeInstance();
            nodocParagraphNode
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodocParagraphNode.setContext(this.activationContext);
            nodocParagraphNode.setParameter("text", "");
            nodocParagraphNode.setParameter("paragraphStyle", "Normal");
            nodocParagraphNode.setParameter("characterStyle", "None");
            nodocParagraphNode.setParameter("removeEmptyParagraph", true);
            final IProductionBehavior nodocParagraphProductor = (IProductionBehavior) nodocParagraphNode.getNodeType()
                    .getNodeBehavior();
            nodocParagraphProductor.beginProduction(nodocParagraphNode, element, repeatIndex, repeatCount, context);
            // The list is produced between beginProduction and endProduction so that it sits
            // inside this paragraph.
            this.m6_1_9_1_2_2_1_1(element, repeatIndex, repeatCount, context);
            if (nodocParagraphProductor.endProduction(nodocParagraphNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_9_1_2_2_1" /* This is a technical code debug
                                                               info */, "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a comma-separated list in the "Emphaseple" character style, opened by the start
     * separator "See also:". It is a leaf: no navigation and no nested node.
     */
    private void m6_1_9_1_2_2_1_1(final MObject element, final int repeatIndex,
            final int repeatCount, final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance seeAlsoListNode = new NodeInstance();
            seeAlsoListNode.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            seeAlsoListNode.setContext(this.activationContext);
            seeAlsoListNode.setParameter("text", "");
            seeAlsoListNode.setParameter("startSeparator", "See also:");
            seeAlsoListNode.setParameter("characterStyle", "Emphaseple");
            seeAlsoListNode.setParameter("separator", "");
            seeAlsoListNode.setParameter("endSeparator", "");
            final IProductionBehavior seeAlsoListProductor = (IProductionBehavior) seeAlsoListNode
                    .getNodeType().getNodeBehavior();
            seeAlsoListProductor.beginProduction(seeAlsoListNode, element, repeatIndex, repeatCount,
                    context);
            if (seeAlsoListProductor.endProduction(seeAlsoListNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_9_1_2_2_1_1" /* This is a technical code debug
                                                                 info */, "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Runs the current behavior through a filter whose input and output metaclass are both
     * Activity. m6_1_9_1_2_2_2_1 is called once per element the filter and filterNodoc keep.
     */
    private void m6_1_9_1_2_2_2(final MObject element, final int repeatIndex,
            final int repeatCount, final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance activityNameFilterListNode = new NodeInstance();
            activityNameFilterListNode
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            activityNameFilterListNode.setContext(this.activationContext);
            // Input and output metaclass match, so this node selects rather than navigates to
            // other elements. Changing either one changes which behaviors reach the name
            // paragraph.
            activityNameFilterListNode.setInputMetaclass(Activity.class);
            activityNameFilterListNode.setOutputMetaclass(Activity.class);
            activityNameFilterListNode.setParameter("sort", false);
            activityNameFilterListNode.setParameter("nameFilter", "");
            activityNameFilterListNode.setParameter("sequenceMode", true);
            activityNameFilterListNode.setParameter("parentFilterStereotype", "None");
            activityNameFilterListNode.setParameter("inputStereotype", "None");
            final INavigationBehavior activityNameFilterListNavigator = (INavigationBehavior) activityNameFilterListNode
                    .getNodeType().getNodeBehavior();
            final List<? extends MObject> activityNameFilterListSelection = (List<? extends MObject>) activityNameFilterListNavigator
                    .navigate(activityNameFilterListNode, element, repeatIndex, repeatCount, context);
            this.filterNodoc(activityNameFilterListSelection);
            for (int i = 0; i < activityNameFilterListSelection.size(); i++) {
                context.addContext(new IterationContext(activityNameFilterListSelection.get(i)));
                /* Activity part */
                this.m6_1_9_1_2_2_2_1(activityNameFilterListSelection.get(i), i, activityNameFilterListSelection.size(),
                        context);
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_9_1_2_2_2" /* This is a technical code debug info */,
                    "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a Normal paragraph that starts with the literal "Activity " and contains a reference
     * to the activity. The trailing space keeps the label apart from the reference text.
     */
    private void m6_1_9_1_2_2_2_1(final MObject element, final int repeatIndex,
            final int repeatCount, final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance activityNameNode = new NodeInstance();
            activityNameNode
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            activityNameNode.setContext(this.activationContext);
            activityNameNode.setParameter("text", "Activity ");
            activityNameNode.setParameter("paragraphStyle", "Normal");
            activityNameNode.setParameter("characterStyle", "Policepardfaut");
            activityNameNode.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior activityNameProductor = (IProductionBehavior) activityNameNode.getNodeType()
                    .getNodeBehavior();
            activityNameProductor.beginProduction(activityNameNode, element, repeatIndex, repeatCount, context);
            // The reference runs between beginProduction and endProduction so it is part of this
            // paragraph rather than a paragraph of its own.
            this.m6_1_9_1_2_2_2_1_1(element, repeatIndex, repeatCount, context);
            if (activityNameProductor.endProduction(activityNameNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_9_1_2_2_2_1" /* This is a technical code debug
                                                                 info */, "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Produces a reference whose text is the element's $Name, placed inside the enclosing
     * "Activity " paragraph.
     */
    private void m6_1_9_1_2_2_2_1_1(final MObject element, final int repeatIndex,
            final int repeatCount, final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance activityNameReferenceNode = new NodeInstance();
            activityNameReferenceNode
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            activityNameReferenceNode.setContext(this.activationContext);
            activityNameReferenceNode.setParameter("text", "$Name");
            final IProductionBehavior activityNameReferenceProductor = (IProductionBehavior) activityNameReferenceNode
                    .getNodeType().getNodeBehavior();
            activityNameReferenceProductor.beginProduction(activityNameReferenceNode, element, repeatIndex, repeatCount,
                    context);
            if (activityNameReferenceProductor.endProduction(activityNameReferenceNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_9_1_2_2_2_1_1" /* This is a technical code debug
                                                                   info */, "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Same as m6_1_9_1_2_2_2, but the filter's input and output metaclass is Interaction. Each
     * kept element gets an "Interaction " paragraph from m6_1_9_1_2_2_3_1.
     */
    private void m6_1_9_1_2_2_3(final MObject element, final int repeatIndex,
            final int repeatCount, final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance interactionNameFilterListNode = new NodeInstance();
            interactionNameFilterListNode
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            interactionNameFilterListNode.setContext(this.activationContext);
            interactionNameFilterListNode.setInputMetaclass(Interaction.class);
            interactionNameFilterListNode.setOutputMetaclass(Interaction.class);
            interactionNameFilterListNode.setParameter("sort", false);
            interactionNameFilterListNode.setParameter("nameFilter", "");
            interactionNameFilterListNode.setParameter("sequenceMode", true);
            interactionNameFilterListNode.setParameter("parentFilterStereotype", "None");
            interactionNameFilterListNode.setParameter("inputStereotype", "None");
            final INavigationBehavior interactionNameFilterListNavigator = (INavigationBehavior) interactionNameFilterListNode
                    .getNodeType().getNodeBehavior();
            final List<? extends MObject> interactionNameFilterListSelection = (List<? extends MObject>) interactionNameFilterListNavigator
                    .navigate(interactionNameFilterListNode, element, repeatIndex, repeatCount, context);
            this.filterNodoc(interactionNameFilterListSelection);
            for (int i = 0; i < interactionNameFilterListSelection.size(); i++) {
                context.addContext(new IterationContext(interactionNameFilterListSelection.get(i)));
                /* Interaction part */
                this.m6_1_9_1_2_2_3_1(interactionNameFilterListSelection.get(i), i,
                        interactionNameFilterListSelection.size(), context);
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_9_1_2_2_3" /* This is a technical code debug info */,
                    "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a Normal paragraph starting with "Interaction " and places the reference from
     * m6_1_9_1_2_2_3_1_1 inside it.
     */
    private void m6_1_9_1_2_2_3_1(final MObject element, final int repeatIndex,
            final int repeatCount, final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance interactionNameNode = new NodeInstance();
            interactionNameNode
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            interactionNameNode.setContext(this.activationContext);
            interactionNameNode.setParameter("text", "Interaction ");
            interactionNameNode.setParameter("paragraphStyle", "Normal");
            interactionNameNode.setParameter("characterStyle", "Policepardfaut");
            interactionNameNode.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior interactionNameProductor = (IProductionBehavior) interactionNameNode.getNodeType()
                    .getNodeBehavior();
            interactionNameProductor.beginProduction(interactionNameNode, element, repeatIndex, repeatCount, context);
            // The reference must run before endProduction to stay within this paragraph.
            this.m6_1_9_1_2_2_3_1_1(element, repeatIndex, repeatCount, context);
            if (interactionNameProductor.endProduction(interactionNameNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_9_1_2_2_3_1" /* This is a technical code debug
                                                                 info */, "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Produces a reference whose text is the interaction's $Name.
     */
    private void m6_1_9_1_2_2_3_1_1(final MObject element, final int repeatIndex,
            final int repeatCount, final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance interactionNameReferenceNode = new NodeInstance();
            interactionNameReferenceNode
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            interactionNameReferenceNode.setContext(this.activationContext);
            interactionNameReferenceNode.setParameter("text", "$Name");
            final IProductionBehavior interactionNameReferenceProductor = (IProductionBehavior) interactionNameReferenceNode
                    .getNodeType().getNodeBehavior();
            interactionNameReferenceProductor.beginProduction(interactionNameReferenceNode, element, repeatIndex,
                    repeatCount, context);
            if (interactionNameReferenceProductor.endProduction(interactionNameReferenceNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_9_1_2_2_3_1_1" /* This is a technical code debug
                                                                   info */, "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Same as m6_1_9_1_2_2_2, but the filter's input and output metaclass is
     * CommunicationInteraction. Each kept element gets a "CommunicationInteraction " paragraph
     * from m6_1_9_1_2_2_4_1.
     */
    private void m6_1_9_1_2_2_4(final MObject element, final int repeatIndex,
            final int repeatCount, final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance communicationInteractionNameFilterListNode = new NodeInstance();
            communicationInteractionNameFilterListNode
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            communicationInteractionNameFilterListNode.setContext(this.activationContext);
            communicationInteractionNameFilterListNode.setInputMetaclass(CommunicationInteraction.class);
            communicationInteractionNameFilterListNode.setOutputMetaclass(CommunicationInteraction.class);
            communicationInteractionNameFilterListNode.setParameter("sort", false);
            communicationInteractionNameFilterListNode.setParameter("nameFilter", "");
            communicationInteractionNameFilterListNode.setParameter("sequenceMode", true);
            communicationInteractionNameFilterListNode.setParameter("parentFilterStereotype", "None");
            communicationInteractionNameFilterListNode.setParameter("inputStereotype", "None");
            final INavigationBehavior communicationInteractionNameFilterListNavigator = (INavigationBehavior) communicationInteractionNameFilterListNode
                    .getNodeType().getNodeBehavior();
            final List<? extends MObject> communicationInteractionNameFilterListSelection = (List<? extends MObject>) communicationInteractionNameFilterListNavigator
                    .navigate(communicationInteractionNameFilterListNode, element, repeatIndex, repeatCount, context);
            this.filterNodoc(communicationInteractionNameFilterListSelection);
            for (int i = 0; i < communicationInteractionNameFilterListSelection.size(); i++) {
                context.addContext(new IterationContext(communicationInteractionNameFilterListSelection.get(i)));
                /* CommunicationInteraction part */
                this.m6_1_9_1_2_2_4_1(communicationInteractionNameFilterListSelection.get(i), i,
                        communicationInteractionNameFilterListSelection.size(), context);
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_9_1_2_2_4" /* This is a technical code debug info */,
                    "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a Normal paragraph starting with "CommunicationInteraction " and places the reference
     * from m6_1_9_1_2_2_4_1_1 inside it.
     */
    private void m6_1_9_1_2_2_4_1(final MObject element, final int repeatIndex,
            final int repeatCount, final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance communicationInteractionNameNode = new NodeInstance();
            communicationInteractionNameNode
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            communicationInteractionNameNode.setContext(this.activationContext);
            communicationInteractionNameNode.setParameter("text", "CommunicationInteraction ");
            communicationInteractionNameNode.setParameter("paragraphStyle", "Normal");
            communicationInteractionNameNode.setParameter("characterStyle", "Policepardfaut");
            communicationInteractionNameNode.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior communicationInteractionNameProductor = (IProductionBehavior) communicationInteractionNameNode
                    .getNodeType().getNodeBehavior();
            communicationInteractionNameProductor.beginProduction(communicationInteractionNameNode, element, repeatIndex,
                    repeatCount, context);
            // The reference must run before endProduction to stay within this paragraph.
            this.m6_1_9_1_2_2_4_1_1(element, repeatIndex, repeatCount, context);
            if (communicationInteractionNameProductor.endProduction(communicationInteractionNameNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_9_1_2_2_4_1" /* This is a technical code debug
                                                                  info */, "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Produces a reference whose text is the communication interaction's $Name.
     */
    private void m6_1_9_1_2_2_4_1_1(final MObject element, final int repeatIndex,
            final int repeatCount, final IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance communicationInteractionNameReferenceNode = new NodeInstance();
            communicationInteractionNameReferenceNode
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            communicationInteractionNameReferenceNode.setContext(this.activationContext);
            communicationInteractionNameReferenceNode.setParameter("text", "$Name");
            final IProductionBehavior communicationInteractionNameReferenceProductor = (IProductionBehavior) communicationInteractionNameReferenceNode
                    .getNodeType().getNodeBehavior();
            communicationInteractionNameReferenceProductor.beginProduction(communicationInteractionNameReferenceNode,
                    element, repeatIndex, repeatCount, context);
            if (communicationInteractionNameReferenceProductor.endProduction(communicationInteractionNameReferenceNode,
                    context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_9_1_2_2_4_1_1" /* This is a technical code debug
                                                                    info */, "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

}
