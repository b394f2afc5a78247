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

import org.modelio.metamodel.bpmn.bpmnDiagrams.BpmnProcessCollaborationDiagram;
import org.modelio.metamodel.bpmn.bpmnDiagrams.BpmnSubProcessDiagram;
import org.modelio.metamodel.diagrams.StaticDiagram;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template for a notebook of diagrams. Each step builds a node instance with fixed parameters,
 * binds it to the shared activation context, and either produces content or navigates to child
 * elements. Steps are named after their position in the template tree, and that same id is used
 * when a step reports an error.
 */
public class DiagramNotebook implements ITemplate {

    /**
     * This context is shared by every node and holds the production count that the steps
     * increment.
     */
    private final ActivationContext activationContext;
    private final DocumentPublisherLogService logger;

    private void m10_2_1_3(MObject selected, int index, int total, IterationContext parent)
            throws TemplateNodeException {
        try {
            // Start production Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);
            // The empty text with removeEmptyParagraph false produces a blank paragraph, used as
            // spacing before the diagram that follows.
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", false);

            // Get node behaviour
            IProductionBehavior behaviour = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // Production always runs in two phases on the same node and parent context. A node
            // with children runs them between the phases, so that they nest inside it.
            behaviour.beginProduction(node, selected, index, total, parent);

            // The production count rises only when endProduction reports that something was
            // produced. Nodes that produced nothing leave it unchanged.
            if (behaviour.endProduction(node, parent)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("10_2_1_3", "DiagramNotebook", e.getLocalizedMessage());
        }

    }

    private void m10_2_1_4(MObject selected, int index, int total, IterationContext parent)
            throws TemplateNodeException {
        try {
            // Start production Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            node.setContext(this.activationContext);
            node.setParameter("paragraphStyle", "Normal");
            // hasProduced starts false for each new node instance, so every call produces its
            // diagram independently.
            node.setParameter("hasProduced", false);
            node.setParameter("caption", "");

            // Get node behaviour
            IProductionBehavior behaviour = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behaviour.beginProduction(node, selected, index, total, parent);

            if (behaviour.endProduction(node, parent)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("10_2_1_4", "DiagramNotebook", e.getLocalizedMessage());
        }

    }

    private void m10_3(MObject selected, int index, int total, IterationContext parent) throws TemplateNodeException {
        try {
            // SmartFinder Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(this.activationContext);
            // Navigation starts from a model tree element and returns only static diagrams,
            // sorted, in sequence mode.
            node.setInputMetaclass(ModelTree.class);
            node.setOutputMetaclass(StaticDiagram.class);
            node.setParameter("sort", true);
            // Unlike the BPMN finders below, this one restricts the output to static diagrams
            // carrying the "collaboration" stereotype; the other filters stay at "None".
            node.setParameter("outputStereotype", "collaboration");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");

            INavigationBehavior behaviour = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<? extends MObject> outputs = behaviour.navigate(node, selected, index, total, parent);
            // The filtering runs on the list in place before the loop reads its size, so the
            // totals passed to children count only the elements that remain.
            filterNodoc(outputs);
            for (int i = 0; i < outputs.size(); i++) {
                // Each output is pushed as the innermost iteration context before its child runs
                // and popped right after, so the child resolves "$Name" and similar expressions
                // against that element; the push and pop must stay paired, or later siblings would
                // resolve against a stale element.
                parent.addContext(new IterationContext(outputs.get(i)));

                // The loop index and the filtered list size are passed as index and total, so the
                // child sees its position among the listed elements rather than the caller's
                // position. For example, with three listed outputs the children get (0, 3), (1, 3)
                // and (2, 3).
                this.m10_2_1(outputs.get(i), i, outputs.size(), parent);

                parent.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("10_3", "DiagramNotebook", e.getLocalizedMessage());
        }

    }

    /**
     * Runs the bullet list of collaboration diagrams first, then one section per diagram; both use
     * the same selected element.
     */
    private void m11(MObject selected, int index, int total, IterationContext parent) throws TemplateNodeException {
        try {
            // The list step and the section step must stay in this order, so the summary list
            // comes before the detailed sections.
            m11_1(selected, index, total, parent);
            m11_2(selected, index, total, parent);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    private void m11_1(MObject selected, int index, int total, IterationContext parent) throws TemplateNodeException {
        try {
            // Start production Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
            node.setContext(this.activationContext);
            node.setParameter("start", true);
            // A fresh bullet list is started each time this step runs, since start is true.
            node.setParameter("listStyle", "Bullet");

            // Get node behaviour
            IProductionBehavior behaviour = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behaviour.beginProduction(node, selected, index, total, parent);

            // The list items must be produced between beginProduction and endProduction of the
            // list node, so that they land inside the bullet list; moving this call after
            // endProduction would emit them outside it.
            m11_1_1(selected, index, total, parent);
            if (behaviour.endProduction(node, parent)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    private void m11_1_1(MObject selected, int index, int total, IterationContext parent)
            throws TemplateNodeException {
        try {
            // SmartFinder Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(ModelTree.class);
            // This finder is set up the same way as the one in m11_2, so the list and the sections
            // cover the same collaboration diagrams in the same sorted order.
            node.setOutputMetaclass(BpmnProcessCollaborationDiagram.class);
            node.setParameter("sort", true);
            node.setParameter("outputStereotype", "None");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");

            INavigationBehavior behaviour = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<? extends MObject> outputs = behaviour.navigate(node, selected, index, total, parent);
            filterNodoc(outputs);
            for (int i = 0; i < outputs.size(); i++) {
                parent.addContext(new IterationContext(outputs.get(i)));

                this.m11_1_1_1(outputs.get(i), i, outputs.size(), parent);

                parent.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }

    }

    private void m11_1_1_1(MObject selected, int index, int total, IterationContext parent)
            throws TemplateNodeException {
        try {
            // Start production Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
            node.setContext(this.activationContext);
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Paragraphedeliste");
            node.setParameter("characterStyle", "Policepardfaut");
            // Level 0 puts each item at the top level of the bullet list opened by the caller.
            node.setParameter("listLevel", 0);

            // Get node behaviour
            IProductionBehavior behaviour = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behaviour.beginProduction(node, selected, index, total, parent);

            // The reference is produced while the list item is open, so the diagram name becomes
            // the item's content.
            this.m11_1_1_1_1(selected, index, total, parent);
            if (behaviour.endProduction(node, parent)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }

    }

    private void m11_1_1_1_1(MObject selected, int index, int total, IterationContext parent)
            throws TemplateNodeException {
        try {
            // Start production Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            node.setContext(this.activationContext);
            // The reference shows the target's name; it points at the element selected for this
            // call.
            node.setParameter("text", "$Name");

            // Get node behaviour
            IProductionBehavior behaviour = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behaviour.beginProduction(node, selected, index, total, parent);

            if (behaviour.endProduction(node, parent)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }

    }

    private void m11_2(MObject selected, int index, int total, IterationContext parent) throws TemplateNodeException {
        try {
            // SmartFinder Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(ModelTree.class);
            // This must stay matched to the finder in m11_1_1, so that every listed diagram gets a
            // section.
            node.setOutputMetaclass(BpmnProcessCollaborationDiagram.class);
            node.setParameter("sort", true);
            node.setParameter("outputStereotype", "None");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");

            INavigationBehavior behaviour = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<? extends MObject> outputs = behaviour.navigate(node, selected, index, total, parent);
            filterNodoc(outputs);
            for (int i = 0; i < outputs.size(); i++) {
                parent.addContext(new IterationContext(outputs.get(i)));

                this.m11_2_1(outputs.get(i), i, outputs.size(), parent);

                parent.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_2", "DiagramNotebook", e.getLocalizedMessage());
        }

    }

    private void m11_2_1(MObject selected, int index, int total, IterationContext parent) throws TemplateNodeException {
        try {
            // Start production Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            node.setContext(this.activationContext);
            node.setBookmark(true);
            // Each BPMN diagram starts a new page, and the section is bookmarked so that
            // references elsewhere can point to it.
            node.setParameter("startOnNewPage", true);
            // The "$Name" placeholder is resolved against the diagram passed in as selected,
            // giving a title such as "[BPMN]: Order handling".
            node.setParameter("text", "[BPMN]: $Name");
            // With this set to false, a section is kept even when its children produce nothing.
            node.setParameter("removeEmptySection", false);
            node.setParameter("sectionStyle", "Titre n+1");
            node.setParameter("numbering", true);
            node.setParameter("showIcon", false);
            // This text replaces the section content when nothing is produced under it.
            node.setParameter("alternativeText", "No BPMN diagrams");

            // Get node behaviour
            IProductionBehavior behaviour = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behaviour.beginProduction(node, selected, index, total, parent);

            // The four children run inside the open section, in this order: the call to m13, the
            // description notes, an empty spacer paragraph, then the diagram image. Reordering
            // them changes the order of the document content under the section title.
            this.m13(selected, index, total, parent);
            this.m11_2_1_2(selected, index, total, parent);
            this.m11_2_1_3(selected, index, total, parent);
            this.m11_2_1_4(selected, index, total, parent);
            if (behaviour.endProduction(node, parent)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }

    }

    private void m11_2_1_2(MObject selected, int index, int total, IterationContext parent)
            throws TemplateNodeException {
        try {
            // Note navigation Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(this.activationContext);
            // Notes are looked up on any model element, here the diagram selected by the section
            // step.
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            // Only notes named "description" on the element are followed; each one becomes its own
            // paragraph.
            node.setParameter("noteName", "description");
            // Notes keep the order the navigation returns, because sort is false here, unlike the
            // SmartFinder nodes in this class.
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            INavigationBehavior behaviour = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<? extends MObject> outputs = behaviour.navigate(node, selected, index, total, parent);
            filterNodoc(outputs);
            for (int i = 0; i < outputs.size(); i++) {
                parent.addContext(new IterationContext(outputs.get(i)));

                this.m11_2_1_2_1(outputs.get(i), i, outputs.size(), parent);

                parent.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_2_1_2", "DiagramNotebook", e.getLocalizedMessage());
        }

    }

    private void m11_2_1_2_1(MObject selected, int index, int total, IterationContext parent)
            throws TemplateNodeException {
        try {
            // Start production Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);
            // "$Content" takes the body of the current note, which is the selected object passed
            // by the note loop.
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "Policepardfaut");
            // With removeEmptyParagraph false, an empty note body still yields a paragraph.
            node.setParameter("removeEmptyParagraph", false);

            // Get node behaviour
            IProductionBehavior behaviour = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behaviour.beginProduction(node, selected, index, total, parent);

            if (behaviour.endProduction(node, parent)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_2_1_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }

    }

    private void m11_2_1_3(MObject selected, int index, int total, IterationContext parent)
            throws TemplateNodeException {
        try {
            // Start production Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", false);

            // Get node behaviour
            IProductionBehavior behaviour = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behaviour.beginProduction(node, selected, index, total, parent);

            if (behaviour.endProduction(node, parent)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_2_1_3", "DiagramNotebook", e.getLocalizedMessage());
        }

    }

    private void m11_2_1_4(MObject selected, int index, int total, IterationContext parent)
            throws TemplateNodeException {
        try {
            // Start production Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            node.setContext(this.activationContext);
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("hasProduced", false);
            node.setParameter("caption", "");

            // Get node behaviour
            IProductionBehavior behaviour = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behaviour.beginProduction(node, selected, index, total, parent);

            if (behaviour.endProduction(node, parent)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_2_1_4", "DiagramNotebook", e.getLocalizedMessage());
        }

    }

    /**
     * Same pattern as m11, but for sub-process diagrams: first a bullet list, then a further pass
     * over the same diagrams.
     */
    private void m12(MObject selected, int index, int total, IterationContext parent) throws TemplateNodeException {
        try {
            // The list must come before the second pass, as in m11.
            m12_1(selected, index, total, parent);
            m12_2(selected, index, total, parent);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("12", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    private void m12_1(MObject selected, int index, int total, IterationContext parent) throws TemplateNodeException {
        try {
            // Start production Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
            node.setContext(this.activationContext);
            node.setParameter("start", true);
            node.setParameter("listStyle", "Bullet");

            // Get node behaviour
            IProductionBehavior behaviour = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behaviour.beginProduction(node, selected, index, total, parent);

            m12_1_1(selected, index, total, parent);
            if (behaviour.endProduction(node, parent)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("12_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    private void m12_1_1(MObject selected, int index, int total, IterationContext parent)
            throws TemplateNodeException {
        try {
            // SmartFinder Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(ModelTree.class);
            // This must stay matched to the finder in m12_2, so that the list and the later pass
            // walk the same sub-process diagrams.
            node.setOutputMetaclass(BpmnSubProcessDiagram.class);
            node.setParameter("sort", true);
            node.setParameter("outputStereotype", "None");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");

            INavigationBehavior behaviour = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<? extends MObject> outputs = behaviour.navigate(node, selected, index, total, parent);
            filterNodoc(outputs);
            for (int i = 0; i < outputs.size(); i++) {
                parent.addContext(new IterationContext(outputs.get(i)));

                this.m12_1_1_1(outputs.get(i), i, outputs.size(), parent);

                parent.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("12_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }

    }

    private void m12_1_1_1(MObject selected, int index, int total, IterationContext parent)
            throws TemplateNodeException {
        try {
            // Start production Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
            node.setContext(this.activationContext);
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Paragraphedeliste");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("listLevel", 0);

            // Get node behaviour
            IProductionBehavior behaviour = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behaviour.beginProduction(node, selected, index, total, parent);

            this.m12_1_1_1_1(selected, index, total, parent);
            if (behaviour.endProduction(node, parent)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("12_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }

    }

    private void m12_1_1_1_1(MObject selected, int index, int total, IterationContext parent)
            throws TemplateNodeException {
        try {
            // Start production Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            node.setContext(this.activationContext);
            node.setParameter("text", "$Name");

            // Get node behaviour
            IProductionBehavior behaviour = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behaviour.beginProduction(node, selected, index, total, parent);

            if (behaviour.endProduction(node, parent)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("12_1_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }

    }

    private void m12_2(MObject selected, int index, int total, IterationContext parent) throws TemplateNodeException {
        try {
            // SmartFinder Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(ModelTree.class);
            node.setOutputMetaclass(BpmnSubProcessDiagram.class);
            node.setParameter("sort", true);
            node.setParameter("outputStereotype", "None");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");

            INavigationBehavior behaviour = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<? extends MObject> outputs = behaviour.navigate(node, selected, index, total, parent);
            filterNodoc(outputs);
            for (int i = 0; i < outputs.size(); i++) {
                parent.addContext(new IterationContext(outputs.get(i)));

                this.m12_2_1(outputs.get(i), i, outputs.size(), parent);

                parent.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("12_2", "DiagramNotebook", e.getLocalizedMessage());
        }

    }

}
