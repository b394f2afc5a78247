package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;

import org.modelio.metamodel.uml.behavior.activityModel.Activity;
import org.modelio.metamodel.uml.behavior.commonBehaviors.Behavior;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.statik.NameSpace;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template in which each private method builds and runs one template node, named after
 * its position in the template tree. Navigation nodes collect elements and call their child nodes
 * once per element. Production nodes write output for the element they receive.
 */
@SuppressWarnings({ "unused", "unchecked", "rawtypes" })
public class AnalysisAndDesign implements ITemplate {

    // Receives every non-template exception before it is wrapped, so full stack traces appear only
    // here.
    private final DocumentPublisherLogService logger;

    // Shared by every node built in this template. The production count accumulates here across
    // all nodes.
    private final ActivationContext activationContext;

    // Writes a reference labelled with the element's name. It has no children, so it neither
    // pushes nor pops iteration context.
    private void m12_4_1(MObject object, int index, int count,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            // The node type is given as a class-name string. The compiler does not check it, so a
            // rename or typo surfaces only when the template runs.
            node.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            node.setContext(this.activationContext);
            node.setParameter("text", "$Name");
            // The cast must match the kind of node type set above. Production types yield
            // IProductionBehavior and navigation types yield INavigationBehavior.
            IProductionBehavior behavior = (IProductionBehavior) node
                    .getNodeType().getNodeBehavior();
            behavior.beginProduction(node, object, index, count, context);
            // The shared production count grows only when endProduction reports that something was
            // produced, not once per call.
            if (behavior.endProduction(node, context))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            // A TemplateNodeException from a nested node is rethrown unchanged, so it keeps the id
            // of the innermost node that failed instead of being wrapped again at every level
            // above it.
            throw e;
        } catch (Exception e) {
            // Any other failure, including a ClassCastException from a behavior that does not
            // match the node type, is logged here first.
            this.logger.error(e);
            // Only the message reaches the caller, so the stack trace survives only in the log
            // entry above. The message can be null when the cause carried none. The id string
            // matches this method's name suffix, so keep the two in sync when renaming.
            throw new TemplateNodeException("12_4_1", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    // Keeps only Package elements, with input and output metaclass both Package, and writes one
    // reference per package. If navigation finds nothing, the loop does not run and nothing is
    // written.
    private void m12_5(MObject activation, int index, int count,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(
                    org.modelio.metamodel.uml.statik.Package.class);
            node.setOutputMetaclass(
                    org.modelio.metamodel.uml.statik.Package.class);
            node.setParameter("sort", false);
            node.setParameter("nameFilter", "");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");
            // The navigation result is a list that the following call and the loop both read.
            // Navigation runs once per call of this method.
            java.util.List<org.modelio.vcore.smkernel.mapi.MObject> results = ((INavigationBehavior) node
                    .getNodeType().getNodeBehavior()).navigate(node, activation,
                            index, count, context);
            // filterNodoc is given the list before the loop, and the loop reads results.size()
            // afterwards. So index and count passed below describe the list as it stands after
            // that call, not the raw navigation result.
            filterNodoc(results);
            // With no results, no context is pushed and no child runs.
            for (int i = 0; i < results.size(); i++) {
                // Each result is pushed as the current iteration before its children run and
                // popped after them. Every child therefore sees this element, not the parent's, on
                // top of the context.
                context.addContext(new IterationContext(results.get(i)));
                // Children get the loop position i and the list size, not the index and count this
                // method received. Counting therefore restarts at 0 for each level.
                m12_5_1(results.get(i), i, results.size(), context);
                // The pop must stay balanced with the push above. An extra or missing pop shifts
                // the context seen by every later sibling and parent.
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("12_5", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    private void m12_5_1(MObject activation, int index, int count,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            node.setContext(this.activationContext);
            node.setParameter("text", "$Name");
            IProductionBehavior behavior = (IProductionBehavior) node
                    .getNodeType().getNodeBehavior();
            behavior.beginProduction(node, activation, index, count, context);
            if (behavior.endProduction(node, context))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("12_5_1", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    // Passes its arguments straight to m13_1 and adds only its own id to any wrapped failure.
    private void m13(MObject object, int index, int count,
            IterationContext context) throws TemplateNodeException {
        try {
            m13_1(object, index, count, context);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("13", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    // From a NameSpace, follows the OwnedBehavior relation to Behavior elements. Each behavior
    // then goes through four sub-branches in a fixed order, and that order is the order of the
    // sections in the output.
    private void m13_1(MObject activation, int index, int count,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(
                    NameSpace.class);
            // The output metaclass is Behavior, so the filters below receive every owned behavior
            // kind and narrow it themselves.
            node.setOutputMetaclass(Behavior.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            // The relation name is a string and must match a relation of the input metaclass.
            node.setParameter("relation", "OwnedBehavior");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            java.util.List<org.modelio.vcore.smkernel.mapi.MObject> results = ((INavigationBehavior) node
                    .getNodeType().getNodeBehavior()).navigate(node, activation,
                            index, count, context);
            filterNodoc(results);
            for (int i = 0; i < results.size(); i++) {
                context.addContext(new IterationContext(results.get(i)));
                // Each branch receives the same behavior. A branch whose filter rejects that
                // behavior writes nothing, so per behavior usually only the matching branch
                // produces output.
                m13_1_1(results.get(i), i, results.size(), context);
                m13_1_2(results.get(i), i, results.size(), context);
                m13_1_3(results.get(i), i, results.size(), context);
                m13_1_4(results.get(i), i, results.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("13_1", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    // Of the behaviors passed in, keeps only Activity elements. For each activity it writes a
    // heading, its description notes, a blank paragraph and its diagrams, in that order.
    private void m13_1_1(MObject activation, int index, int count,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(
                    Activity.class);
            node.setOutputMetaclass(
                    Activity.class);
            node.setParameter("sort", false);
            node.setParameter("nameFilter", "");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");
            java.util.List<org.modelio.vcore.smkernel.mapi.MObject> results = ((INavigationBehavior) node
                    .getNodeType().getNodeBehavior()).navigate(node, activation,
                            index, count, context);
            filterNodoc(results);
            for (int i = 0; i < results.size(); i++) {
                context.addContext(new IterationContext(results.get(i)));
                // The heading must come first; moving a call changes where its output lands in the
                // document.
                m13_1_1_1(results.get(i), i, results.size(), context);
                m13_1_1_2(results.get(i), i, results.size(), context);
                m13_1_1_3(results.get(i), i, results.size(), context);
                m13_1_1_4(results.get(i), i, results.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("13_1_1", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    // Heading for one activity, using the Soustitre paragraph style.
    private void m13_1_1_1(MObject activation, int index, int count,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);
            node.setParameter("text", "Activity \"$Name\"");
            node.setParameter("paragraphStyle", "Soustitre");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) node
                    .getNodeType().getNodeBehavior();
            behavior.beginProduction(node, activation, index, count, context);
            if (behavior.endProduction(node, context))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("13_1_1_1", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    // Collects the notes named "description" attached to the element, then writes each one as its
    // own paragraph. An element without such notes gets no paragraph here.
    private void m13_1_1_2(MObject activation, int index, int count,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(
                    org.modelio.metamodel.uml.infrastructure.Note.class);
            // Only notes with this name are taken; other notes on the element are left out.
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            java.util.List<org.modelio.vcore.smkernel.mapi.MObject> results = ((INavigationBehavior) node
                    .getNodeType().getNodeBehavior()).navigate(node, activation,
                            index, count, context);
            filterNodoc(results);
            for (int i = 0; i < results.size(); i++) {
                context.addContext(new IterationContext(results.get(i)));
                m13_1_1_2_1(results.get(i), i, results.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("13_1_1_2", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    // Writes the note's content in Normal style. The element here is the note itself, pushed by
    // the caller.
    private void m13_1_1_2_1(MObject activation, int index, int count,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) node
                    .getNodeType().getNodeBehavior();
            behavior.beginProduction(node, activation, index, count, context);
            if (behavior.endProduction(node, context))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("13_1_1_2_1",
                    "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    // Writes a paragraph with empty text after the description and before the diagrams.
    private void m13_1_1_3(MObject activation, int index, int count,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);
            // The text is empty and removeEmptyParagraph is false, so this node still asks for a
            // paragraph rather than skipping it.
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) node
                    .getNodeType().getNodeBehavior();
            behavior.beginProduction(node, activation, index, count, context);
            if (behavior.endProduction(node, context))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("13_1_1_3", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    // From an Activity, follows the Product relation to AbstractDiagram elements. For each diagram
    // it writes the diagram and then that diagram's own description notes.
    private void m13_1_1_4(MObject activation, int index, int count,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(
                    Activity.class);
            node.setOutputMetaclass(
                    org.modelio.metamodel.diagrams.AbstractDiagram.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            // Product is the relation name used to reach the activity's diagrams; results are kept
            // in navigation order because sort is false.
            node.setParameter("relation", "Product");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            java.util.List<org.modelio.vcore.smkernel.mapi.MObject> results = ((INavigationBehavior) node
                    .getNodeType().getNodeBehavior()).navigate(node, activation,
                            index, count, context);
            filterNodoc(results);
            for (int i = 0; i < results.size(); i++) {
                context.addContext(new IterationContext(results.get(i)));
                // The diagram is written before its notes, so the notes follow the picture they
                // describe.
                m13_1_1_4_1(results.get(i), i, results.size(), context);
                m13_1_1_4_2(results.get(i), i, results.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("13_1_1_4", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    // Writes the diagram with its name as caption, in Normal paragraph style.
    private void m13_1_1_4_1(MObject activation, int index, int count,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            node.setContext(this.activationContext);
            node.setParameter("paragraphStyle", "Normal");
            // This is a fixed parameter given to the node before production; it is not read back
            // here.
            node.setParameter("hasProduced", false);
            node.setParameter("caption", "$Name");
            IProductionBehavior behavior = (IProductionBehavior) node
                    .getNodeType().getNodeBehavior();
            behavior.beginProduction(node, activation, index, count, context);
            if (behavior.endProduction(node, context))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("13_1_1_4_1",
                    "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    // Same note lookup as for activities, applied to the current diagram rather than to the
    // activity.
    private void m13_1_1_4_2(MObject activation, int index, int count,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(
                    org.modelio.metamodel.uml.infrastructure.Note.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            java.util.List<org.modelio.vcore.smkernel.mapi.MObject> results = ((INavigationBehavior) node
                    .getNodeType().getNodeBehavior()).navigate(node, activation,
                            index, count, context);
            filterNodoc(results);
            for (int i = 0; i < results.size(); i++) {
                context.addContext(new IterationContext(results.get(i)));
                m13_1_1_4_2_1(results.get(i), i, results.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("13_1_1_4_2",
                    "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m13_1_1_4_2_1(MObject activation, int index, int count,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) node
                    .getNodeType().getNodeBehavior();
            behavior.beginProduction(node, activation, index, count, context);
            if (behavior.endProduction(node, context))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("13_1_1_4_2_1",
                    "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    // Of the behaviors passed in, keeps only CommunicationInteraction elements. For each one it
    // runs four child nodes in order: heading, description notes, blank paragraph, and m13_1_2_4.
    private void m13_1_2(MObject activation, int index, int count,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(
                    org.modelio.metamodel.uml.behavior.communicationModel.CommunicationInteraction.class);
            node.setOutputMetaclass(
                    org.modelio.metamodel.uml.behavior.communicationModel.CommunicationInteraction.class);
            node.setParameter("sort", false);
            node.setParameter("nameFilter", "");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");
            java.util.List<org.modelio.vcore.smkernel.mapi.MObject> results = ((INavigationBehavior) node
                    .getNodeType().getNodeBehavior()).navigate(node, activation,
                            index, count, context);
            filterNodoc(results);
            for (int i = 0; i < results.size(); i++) {
                context.addContext(new IterationContext(results.get(i)));
                // Same layout order as for activities, so the two kinds of section read alike.
                m13_1_2_1(results.get(i), i, results.size(), context);
                m13_1_2_2(results.get(i), i, results.size(), context);
                m13_1_2_3(results.get(i), i, results.size(), context);
                m13_1_2_4(results.get(i), i, results.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("13_1_2", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    // Heading for one communication interaction, in the same Soustitre style as the activity
    // heading.
    private void m13_1_2_1(MObject activation, int index, int count,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);
            node.setParameter("text", "Communication Interaction \"$Name\"");
            node.setParameter("paragraphStyle", "Soustitre");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) node
                    .getNodeType().getNodeBehavior();
            behavior.beginProduction(node, activation, index, count, context);
            if (behavior.endProduction(node, context))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("13_1_2_1", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    // Collects the interaction's "description" notes and writes one Normal paragraph per note.
    private void m13_1_2_2(MObject activation, int index, int count,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(
                    org.modelio.metamodel.uml.infrastructure.Note.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            java.util.List<org.modelio.vcore.smkernel.mapi.MObject> results = ((INavigationBehavior) node
                    .getNodeType().getNodeBehavior()).navigate(node, activation,
                            index, count, context);
            filterNodoc(results);
            for (int i = 0; i < results.size(); i++) {
                context.addContext(new IterationContext(results.get(i)));
                m13_1_2_2_1(results.get(i), i, results.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("13_1_2_2", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    private void m13_1_2_2_1(MObject activation, int index, int count,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) node
                    .getNodeType().getNodeBehavior();
            behavior.beginProduction(node, activation, index, count, context);
            if (behavior.endProduction(node, context))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("13_1_2_2_1",
                    "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    // Blank paragraph between the interaction's notes and the node that follows.
    private void m13_1_2_3(MObject activation, int index, int count,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);
            // Empty text with removeEmptyParagraph false, as in the activity branch.
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) node
                    .getNodeType().getNodeBehavior();
            behavior.beginProduction(node, activation, index, count, context);
            if (behavior.endProduction(node, context))
                this.activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("13_1_2_3", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }
}
