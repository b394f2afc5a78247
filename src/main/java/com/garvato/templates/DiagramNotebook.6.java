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
import org.modelio.metamodel.diagrams.CompositeStructureDiagram;
import org.modelio.metamodel.diagrams.ObjectDiagram;
import org.modelio.metamodel.diagrams.StaticDiagram;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template for a diagram notebook. Each private mN method builds one template node as a
 * NodeInstance, runs its navigation or production behavior on the MObject it receives, and then
 * calls its child node methods. All nodes share the same ActivationContext. A child's
 * TemplateNodeException passes up unchanged, so the id of the node that failed is kept. Any other
 * exception is logged and wrapped with the id of the node that caught it.
 */
public class DiagramNotebook implements ITemplate {

    /**
     * This is the {@link ActivationContext} instance on which the notebook
     * production is launched.
     * 
     */
    private final ActivationContext activationContext;

    /**
     * This is the {@link DocumentPublisherLogService} associated to the notebook.
     * 
     */
    private final DocumentPublisherLogService logger;

    /**
     * This function process the node 9_1_1. <br>
     * Type : iteration node : for each ObjectDiagram found under the current ModelTree.
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m9_1_1(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Iterates over the ObjectDiagrams found under the parent, producing one list item for
        // each. The input metaclass is ModelTree, so the parent is expected to be a ModelTree.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelTree.class);
            nodeInstance.setOutputMetaclass(ObjectDiagram.class);
            nodeInstance.setParameter("sort", true);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");

            // The cast to INavigationBehavior holds only because the node type class set above is
            // a navigation type. Setting a production type here would make the cast fail, and the
            // resulting ClassCastException would be wrapped as a TemplateNodeException for
            // "9_1_1".
            List<MObject> children = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, parent, parentIteration,
                    parentTotal, iterationContext);
            
            // The list is filtered in place before the loop. The loop bound and the total passed
            // to each child are both read after filtering, so removed elements are neither visited
            // nor counted.
            this.filterNodoc(children);
              
            // Each child receives its zero-based index and the filtered total. For example, with
            // three diagrams left after filtering, the children are called with (0, 3), (1, 3) and
            // (2, 3).
            for (int i = 0; i < children.size(); i++) {
                // The pushed context makes the current diagram the evaluation scope for the child
                // node. Each push must be matched by the removeContext below in the same
                // iteration, or later iterations would evaluate against a stale scope.
                iterationContext.addContext(new IterationContext(children.get(i)));

                this.m9_1_1_1(children.get(i), i, children.size(), iterationContext);

                // Pops the context pushed for this iteration, so the next diagram starts from the
                // same depth.
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            // Rethrown unchanged so that the node id recorded by the deepest failing node is not
            // replaced by "9_1_1".
            throw e;
        } catch (Exception e) {
            // Logged here because the wrapping exception keeps only the localized message, not the
            // cause or its stack trace.
            this.logger.error(e);
            throw new TemplateNodeException("9_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * This function process the node 9_1_1_1. <br>
     * Type : container node : A list item.
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m9_1_1_1(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // List item for one diagram. The item is opened before its child runs and closed after, so
        // the reference produced by 9_1_1_1_1 is placed inside this item.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "");
            // Style names are passed as plain strings, so they have to match style names present
            // in the output document.
            nodeInstance.setParameter("paragraphStyle", "Paragraphedeliste");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("listLevel", 0);

            IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());

            // beginProduction must run before the child call. Otherwise the child's output would
            // not be nested in this list item.
            behavior.beginProduction(nodeInstance, parent, parentIteration, parentTotal, iterationContext);

            this.m9_1_1_1_1(parent, parentIteration, parentTotal, iterationContext);

            // Only a production that reports true from endProduction is counted in the
            // activation's production count.
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("9_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * This function process the node 9_1_1_1_1. <br>
     * Type : play static production
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m9_1_1_1_1(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Emits a reference whose text is the "$Name" placeholder, evaluated against the diagram
        // passed in as parent.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Name");

            IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());

            behavior.beginProduction(nodeInstance, parent, parentIteration, parentTotal, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("9_1_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * This function process the node 9_2. <br>
     * Type : iteration node
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m9_2(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Same ObjectDiagram search as node 9_1_1, with the same sort and stereotype settings.
        // Here each result gets a full section from 9_2_1 instead of a list item.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelTree.class);
            nodeInstance.setOutputMetaclass(ObjectDiagram.class);
            nodeInstance.setParameter("sort", true);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");

            // The result is treated as a list the filter can modify in place. The loop below
            // relies on its size after filtering.
            List<MObject> children = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, parent, parentIteration,
                    parentTotal, iterationContext);
            this.filterNodoc(children);
            // The index and filtered total are handed to the section node, so numbering and
            // iteration-dependent output follow the sorted, filtered order.
            for (int i = 0; i < children.size(); i++) {
                // Scopes "$Name" and the other placeholders in the section to the current diagram.
                // It must stay balanced with the removeContext below.
                iterationContext.addContext(new IterationContext(children.get(i)));

                this.m9_2_1(children.get(i), i, children.size(), iterationContext);

                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("9_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * This function process the node 9_2_1. <br>
     * Type : container node : A section
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m9_2_1(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Section for one diagram: a heading, then m13, the description notes, a plain paragraph
        // and the diagram image, in that order. Changing the order of the calls below changes the
        // order in the document.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeInstance.setContext(this.activationContext);
            // The section is bookmarked, which makes it a possible target for references produced
            // elsewhere in the document.
            nodeInstance.setBookmark(true);
            nodeInstance.setParameter("startOnNewPage", true);
            nodeInstance.setParameter("text", "[Object]: $Name");
            // With removeEmptySection set, a section whose children produce nothing is dropped
            // rather than left as a bare heading.
            nodeInstance.setParameter("removeEmptySection", true);
            // "Titre n+1" is passed as a style name, so the heading level is relative to the
            // enclosing section, one level below it.
            nodeInstance.setParameter("sectionStyle", "Titre n+1");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");

            IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());

            // The section must be opened before the child calls, so all their output falls under
            // this heading.
            behavior.beginProduction(nodeInstance, parent, parentIteration, parentTotal, iterationContext);

            this.m13(parent, parentIteration, parentTotal, iterationContext);

            this.m9_2_1_2(parent, parentIteration, parentTotal, iterationContext);

            this.m9_2_1_3(parent, parentIteration, parentTotal, iterationContext);

            this.m9_2_1_4(parent, parentIteration, parentTotal, iterationContext);

            // endProduction closes the section. Only when it reports true is the production
            // counted.
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("9_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * This function process the node 9_2_1_2. <br>
     * Type : iteration node : description notes.
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m9_2_1_2(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Navigates from the element to its notes named "description". The input metaclass is
        // ModelElement, so any model element, including a diagram, is accepted as parent.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            nodeInstance.setParameter("noteName", "description");
            // sort is false, so notes keep the order returned by navigation rather than being
            // reordered.
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            List<MObject> children = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, parent, parentIteration,
                    parentTotal, iterationContext);
            // Filtering happens before iteration, so only the remaining notes produce paragraphs,
            // and the total passed to children counts only those notes.
            this.filterNodoc(children);
            for (int i = 0; i < children.size(); i++) {
                // Makes the current note the scope, so "$Content" in the child resolves to this
                // note's content.
                iterationContext.addContext(new IterationContext(children.get(i)));

                this.m9_2_1_2_1(children.get(i), i, children.size(), iterationContext);

                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("9_2_1_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * This function process the node 9_2_1_2_1. <br>
     * Type : play static production
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m9_2_1_2_1(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Emits one paragraph holding the note's content in the "Texte" style.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Texte");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            // removeEmptyParagraph is false, so a note with empty content still produces a
            // paragraph.
            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());

            behavior.beginProduction(nodeInstance, parent, parentIteration, parentTotal, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("9_2_1_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * This function process the node 9_2_1_3. <br>
     * Type : play static production
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m9_2_1_3(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Emits a paragraph with empty text in the "Normal" style between the notes and the
        // diagram image.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            // Because removeEmptyParagraph is false, this empty paragraph is emitted rather than
            // dropped.
            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());

            behavior.beginProduction(nodeInstance, parent, parentIteration, parentTotal, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("9_2_1_3", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * This function process the node 9_2_1_4. <br>
     * Type : production node : the diagram image
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m9_2_1_4(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Produces the image of the diagram passed in as parent, with an empty caption.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("paragraphStyle", "Normal");
            // hasProduced starts as false on this freshly built instance. A new NodeInstance is
            // created on every call, so no state carries over from one diagram to the next.
            nodeInstance.setParameter("hasProduced", false);
            nodeInstance.setParameter("caption", "");

            IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());

            behavior.beginProduction(nodeInstance, parent, parentIteration, parentTotal, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("9_2_1_4", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * This function process the node 10. <br>
     * Type : container node : Composite Structure Diagrams
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m10(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Groups three nodes and produces nothing itself. The order of the calls below fixes the
        // order of their output in the document.
        try {

            // The bullet list from 10_1 comes first, followed by the per-diagram sections from
            // 10_2.
            this.m10_1(parent, parentIteration, parentTotal, iterationContext);

            this.m10_2(parent, parentIteration, parentTotal, iterationContext);
            
            this.m10_3(parent, parentIteration, parentTotal, iterationContext);

        } catch (TemplateNodeException e) {
            // Rethrown unchanged so that the id of the failing child node is kept.
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("10", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * This function process the node 10_1. <br>
     * Type : container node : a bullet list
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m10_1(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Opens one bullet list that holds the items from both searches below. The composite
        // structure diagrams come first, then the diagrams found by 10_1_2.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
            nodeInstance.setContext(this.activationContext);
            // The start parameter is set to true on the list.
            nodeInstance.setParameter("start", true);
            nodeInstance.setParameter("listStyle", "Bullet");

            IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());

            // The list must be opened before both child iterations, so their items go into this
            // single list.
            behavior.beginProduction(nodeInstance, parent, parentIteration, parentTotal, iterationContext);

            // The composite structure diagrams are searched and added first.
            this.m10_1_1(parent, parentIteration, parentTotal, iterationContext);

            // The StaticDiagrams stereotyped "collaboration" are searched next and added to the
            // same list.
            this.m10_1_2(parent, parentIteration, parentTotal, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("10_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * This function process the node 10_1_1. <br>
     * Type : iteration node : for each CompositeStructureDiagram found under the current ModelTree
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m10_1_1(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Iterates over the CompositeStructureDiagrams found under the parent ModelTree, producing
        // one bullet item for each.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelTree.class);
            nodeInstance.setOutputMetaclass(CompositeStructureDiagram.class);
            nodeInstance.setParameter("sort", true);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");

            List<MObject> children = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, parent, parentIteration,
                    parentTotal, iterationContext);
            // Only the filtered results are iterated, and their count is the total passed to each
            // item.
            this.filterNodoc(children);
            for (int i = 0; i < children.size(); i++) {
                // Scopes the item's "$Name" to the current diagram. It must be balanced by the
                // removeContext below.
                iterationContext.addContext(new IterationContext(children.get(i)));

                this.m10_1_1_1(children.get(i), i, children.size(), iterationContext);

                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("10_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * This function process the node 10_1_1_1. <br>
     * Type : container node : A list item.
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m10_1_1_1(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // List item for one diagram. Unlike the item in 9_1_1_1, this one is bookmarked.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
            nodeInstance.setContext(this.activationContext);
            // The bookmark makes each listed diagram addressable from other parts of the document.
            nodeInstance.setBookmark(true);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Paragraphedeliste");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("listLevel", 0);

            IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());

            // The item is opened before its reference child, so the reference is placed inside the
            // item.
            behavior.beginProduction(nodeInstance, parent, parentIteration, parentTotal, iterationContext);

            this.m10_1_1_1_1(parent, parentIteration, parentTotal, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("10_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * This function process the node 10_1_1_1_1. <br>
     * Type : play static production
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m10_1_1_1_1(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Emits a reference whose text is the "$Name" placeholder, evaluated against the current
        // diagram.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Name");

            IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());

            behavior.beginProduction(nodeInstance, parent, parentIteration, parentTotal, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("10_1_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * This function process the node 10_1_2. <br>
     * Type : iteration node : for each StaticDiagram stereotyped collaboration
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m10_1_2(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Searches for StaticDiagrams, keeping only those carrying the "collaboration" output
        // stereotype. The parent and input stereotype filters are left as "None".
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelTree.class);
            nodeInstance.setOutputMetaclass(StaticDiagram.class);
            nodeInstance.setParameter("sort", true);
            // Only this search filters on an output stereotype. Every other search here passes
            // "None".
            nodeInstance.setParameter("outputStereotype", "collaboration");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");

            List<MObject> children = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, parent, parentIteration,
                    parentTotal, iterationContext);
            // Filtered in place before iteration, like the other searches.
            this.filterNodoc(children);
            for (int i = 0; i < children.size(); i++) {
                // Pushes the diagram as scope for the shared item node. It must be popped in the
                // same iteration.
                iterationContext.addContext(new IterationContext(children.get(i)));

                // Reuses the list item node from 10_1_1, so these diagrams are rendered exactly
                // like the composite structure items: bookmarked, with the same style and level.
                this.m10_1_1_1(children.get(i), i, children.size(), iterationContext);

                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("10_1_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * This function process the node 10_2. <br>
     * Type : Iteration node
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m10_2(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Iterates over the CompositeStructureDiagrams under the parent, producing one full
        // section for each. The sort and stereotype settings are the same as in 10_1_1, so the
        // sections follow the same order as the bullet items.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelTree.class);
            nodeInstance.setOutputMetaclass(CompositeStructureDiagram.class);
            nodeInstance.setParameter("sort", true);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");

            List<MObject> children = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, parent, parentIteration,
                    parentTotal, iterationContext);
            // Only the filtered diagrams get sections, and the total passed on counts only those.
            this.filterNodoc(children);
            for (int i = 0; i < children.size(); i++) {
                // Scopes the section's placeholders to the current diagram. It must stay balanced
                // with removeContext.
                iterationContext.addContext(new IterationContext(children.get(i)));

                this.m10_2_1(children.get(i), i, children.size(), iterationContext);

                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("10_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * This function process the node 10_2_1. <br>
     * Type : Container node
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m10_2_1(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Section for one diagram, titled with the "[Collaboration]" prefix. Its children are the
        // same as in 9_2_1 except for the last three nodes, which come from the 10_2_1 family.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeInstance.setContext(this.activationContext);
            // Bookmarked like the object diagram sections.
            nodeInstance.setBookmark(true);
            nodeInstance.setParameter("startOnNewPage", true);
            nodeInstance.setParameter("text", "[Collaboration]: $Name");
            // With removeEmptySection set, a section whose children produce nothing is dropped.
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n+1");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");

            IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());

            // The section must be opened before its children run so that their output nests under
            // this heading.
            behavior.beginProduction(nodeInstance, parent, parentIteration, parentTotal, iterationContext);

            // m13 is shared with 9_2_1 and runs first in both kinds of section.
            this.m13(parent, parentIteration, parentTotal, iterationContext);

            this.m10_2_1_2(parent, parentIteration, parentTotal, iterationContext);

            this.m10_2_1_3(parent, parentIteration, parentTotal, iterationContext);

            this.m10_2_1_4(parent, parentIteration, parentTotal, iterationContext);

            // Only a section that reports true from endProduction is counted.
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("10_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * This function process the node 10_2_1_2. <br>
     * Type : navigate to description notes
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m10_2_1_2(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Navigates to the notes named "description" on the current element. The settings match
        // 9_2_1_2.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            nodeInstance.setParameter("noteName", "description");
            // sort is false, so notes keep their navigation order.
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            List<MObject> children = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, parent, parentIteration,
                    parentTotal, iterationContext);
            // Filtered in place before the loop, so only the remaining notes are iterated and
            // counted.
            this.filterNodoc(children);
            for (int i = 0; i < children.size(); i++) {
                // Makes the note the scope, so "$Content" resolves to its content.
                iterationContext.addContext(new IterationContext(children.get(i)));

                this.m10_2_1_2_1(children.get(i), i, children.size(), iterationContext);

                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("10_2_1_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * This function process the node 10_2_1_2_1. <br>
     * Type : static production play
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m10_2_1_2_1(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Emits the note content as a "Texte" paragraph, matching 9_2_1_2_1.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Texte");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            // removeEmptyParagraph is false, so empty note content still yields a paragraph.
            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());

            behavior.beginProduction(nodeInstance, parent, parentIteration, parentTotal, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("10_2_1_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

}
