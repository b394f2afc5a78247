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
import org.modelio.metamodel.diagrams.ClassDiagram;
import org.modelio.metamodel.diagrams.UseCaseDiagram;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template that publishes diagram sections. Each method builds one node of the template tree:
 * production nodes open output with beginProduction, run their children, then close with
 * endProduction, while navigation nodes compute a list of elements and run their children once per
 * element. The method name suffix mirrors the node's position in the tree, for example m2_1_1 is
 * the first child of m2_1.
 */
public class DiagramNotebook implements ITemplate {

    private final ActivationContext activationContext;
    private final DocumentPublisherLogService logger;

    /**
     * Top-level section titled "BPMN Diagrams" on a new page, numbered and styled "Titre1". Its
     * body comes from m11 and then m12, which must run between beginProduction and endProduction
     * to land inside the section.
     */
    private void m1_10(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setParameter("startOnNewPage", true);
                nodeInstance.setParameter("text", "BPMN Diagrams");
                // With removeEmptySection set, a section whose children produce nothing may be
                // dropped, and then endProduction does not raise the count.
                nodeInstance.setParameter("removeEmptySection", true);
                nodeInstance.setParameter("sectionStyle", "Titre1");
                nodeInstance.setParameter("numbering", true);
                nodeInstance.setParameter("showIcon", false);
                nodeInstance.setParameter("alternativeText", "");
                IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                m11($$Element, producerIndex, producerIndexTotal, context);
                m12($$Element, producerIndex, producerIndexTotal, context);
                // The production count is raised only when endProduction reports true. A node that
                // ends without producing output does not count, for example a section removed as
                // empty.
                if(nodeBehavior.endProduction(nodeInstance, context)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        }
        catch (TemplateNodeException e) {
            // A TemplateNodeException from a nested node is rethrown unchanged, so the node id of
            // the innermost failing node is kept. Only other exceptions are logged here and
            // wrapped under this node's id.
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // The id "1_10" in the wrapped exception names this node in the template tree. Every
            // method uses its own suffix, so the id shows which node failed.
            throw new TemplateNodeException("1_10", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Groups the use case diagram list and the per-diagram sections. The list is produced first,
     * so it appears ahead of the sections it refers to.
     */
    private void m2(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            m2_1($$Element, producerIndex, producerIndexTotal, context);
            m2_2($$Element, producerIndex, producerIndexTotal, context);
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Bulleted list that opens a new list ("start" true). Its items come from m2_1_1, called while
     * the list is open.
     */
    private void m2_1(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setParameter("start", true);
                nodeInstance.setParameter("listStyle", "Bullet");
                IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                m2_1_1($$Element, producerIndex, producerIndexTotal, context);
                if(nodeBehavior.endProduction(nodeInstance, context)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Finds the use case diagrams under the current model tree, sorted, with no stereotype
     * filtering, and emits one list item for each diagram.
     */
    private void m2_1_1(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setInputMetaclass(ModelTree.class);
                nodeInstance.setOutputMetaclass(UseCaseDiagram.class);
                nodeInstance.setParameter("sort", true);
                nodeInstance.setParameter("outputStereotype", "None");
                nodeInstance.setParameter("sequenceMode", true);
                nodeInstance.setParameter("parentFilterStereotype", "None");
                nodeInstance.setParameter("inputStereotype", "None");
                INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
                List<? extends MObject> list = nodeBehavior.navigate(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                // The navigation result is passed through filterNodoc before the loop, so the loop
                // bound and the producerIndexTotal handed to children both count only the entries
                // left after filtering. For example, 5 diagrams found with 2 removed gives
                // children the indexes 0 and 1 of 3 … wait, 0 to 2 of 3.
                filterNodoc(list);
                for(int iterator = 0; iterator<list.size(); iterator++)
                {
                    // Each iteration pushes the current element as the innermost context and pops
                    // it after the child returns, so the child nodes always see the element they
                    // are producing. If the child throws, the pop is skipped, and the exception
                    // travels up to the caller.
                    context.addContext(new IterationContext(list.get(iterator)));
                    // The loop index and the list size become the child's producerIndex and
                    // producerIndexTotal. An element's position is therefore relative to this
                    // filtered list, not to the caller's list.
                    m2_1_1_1(list.get(iterator), iterator, list.size(), context);
                    context.removeContext();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * One list item per diagram at list level 0. Its visible content is the reference produced by
     * m2_1_1_1_1, since the item's own text is empty.
     */
    private void m2_1_1_1(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setParameter("text", "");
                nodeInstance.setParameter("paragraphStyle", "Paragraphedeliste");
                nodeInstance.setParameter("characterStyle", "Policepardfaut");
                nodeInstance.setParameter("listLevel", 0);
                IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                m2_1_1_1_1($$Element, producerIndex, producerIndexTotal, context);
                if(nodeBehavior.endProduction(nodeInstance, context)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a reference whose text is the element's name ("$Name"). It is called inside an open
     * list item, so the reference becomes that item's content.
     */
    private void m2_1_1_1_1(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setParameter("text", "$Name");
                IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                if(nodeBehavior.endProduction(nodeInstance, context)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Repeats the same use case diagram search as m2_1_1, this time to emit one full section for
     * each diagram instead of one list item. The search settings must stay identical to m2_1_1, or
     * the list and the sections stop matching.
     */
    private void m2_2(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setInputMetaclass(ModelTree.class);
                nodeInstance.setOutputMetaclass(UseCaseDiagram.class);
                nodeInstance.setParameter("sort", true);
                nodeInstance.setParameter("outputStereotype", "None");
                nodeInstance.setParameter("sequenceMode", true);
                nodeInstance.setParameter("parentFilterStereotype", "None");
                nodeInstance.setParameter("inputStereotype", "None");
                INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
                List<? extends MObject> list = nodeBehavior.navigate(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                filterNodoc(list);
                for(int iterator = 0; iterator<list.size(); iterator++)
                {
                    context.addContext(new IterationContext(list.get(iterator)));
                    m2_2_1(list.get(iterator), iterator, list.size(), context);
                    context.removeContext();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Bookmarked section for one use case diagram, titled "[Use Case]: " followed by the diagram
     * name, on a new page at the next heading level ("Titre n+1"). Its body, in order, is the m13
     * output, the description notes, an empty spacer paragraph, then the diagram image.
     */
    private void m2_2_1(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
                nodeInstance.setContext(this.activationContext);
                // The bookmark gives the section an anchor, for example for references to the same
                // element.
                nodeInstance.setBookmark(true);
                nodeInstance.setParameter("startOnNewPage", true);
                nodeInstance.setParameter("text", "[Use Case]: $Name");
                nodeInstance.setParameter("removeEmptySection", true);
                nodeInstance.setParameter("sectionStyle", "Titre n+1");
                nodeInstance.setParameter("numbering", true);
                nodeInstance.setParameter("showIcon", false);
                nodeInstance.setParameter("alternativeText", "");
                IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                m13($$Element, producerIndex, producerIndexTotal, context);
                m2_2_1_2($$Element, producerIndex, producerIndexTotal, context);
                m2_2_1_3($$Element, producerIndex, producerIndexTotal, context);
                m2_2_1_4($$Element, producerIndex, producerIndexTotal, context);
                if(nodeBehavior.endProduction(nodeInstance, context)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Iterates the element's notes named "description", unsorted, so they keep model order. Each
     * note becomes one paragraph.
     */
    private void m2_2_1_2(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setInputMetaclass(ModelElement.class);
                nodeInstance.setOutputMetaclass(Note.class);
                nodeInstance.setParameter("noteName", "description");
                nodeInstance.setParameter("sort", false);
                nodeInstance.setParameter("sequenceMode", true);
                INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
                List<? extends MObject> list = nodeBehavior.navigate(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                filterNodoc(list);
                for(int iterator = 0; iterator<list.size(); iterator++)
                {
                    context.addContext(new IterationContext(list.get(iterator)));
                    m2_2_1_2_1(list.get(iterator), iterator, list.size(), context);
                    context.removeContext();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_2_1_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph holding the note content ("$Content") in style "Texte". It is kept even when
     * empty, because removeEmptyParagraph is false.
     */
    private void m2_2_1_2_1(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setParameter("text", "$Content");
                nodeInstance.setParameter("paragraphStyle", "Texte");
                nodeInstance.setParameter("characterStyle", "Policepardfaut");
                nodeInstance.setParameter("removeEmptyParagraph", false);
                IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                if(nodeBehavior.endProduction(nodeInstance, context)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_2_1_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Empty "Normal" paragraph kept on purpose (removeEmptyParagraph false) to separate the
     * description text from the diagram that follows.
     */
    private void m2_2_1_3(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setParameter("text", "");
                nodeInstance.setParameter("paragraphStyle", "Normal");
                nodeInstance.setParameter("characterStyle", "Policepardfaut");
                nodeInstance.setParameter("removeEmptyParagraph", false);
                IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                if(nodeBehavior.endProduction(nodeInstance, context)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_2_1_3", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Inserts the diagram image of the current element with an empty caption. This is the last
     * child, so the image ends the section.
     */
    private void m2_2_1_4(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setParameter("paragraphStyle", "Normal");
                nodeInstance.setParameter("hasProduced", false);
                nodeInstance.setParameter("caption", "");
                IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                if(nodeBehavior.endProduction(nodeInstance, context)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_2_1_4", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Class diagram counterpart of m2: first the bulleted list of class diagrams (m3_1), then one
     * section for each diagram (m3_2).
     */
    private void m3(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            m3_1($$Element, producerIndex, producerIndexTotal, context);
            m3_2($$Element, producerIndex, producerIndexTotal, context);
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Bulleted list of class diagrams. It opens a new list and runs m3_1_1 while the list is open.
     */
    private void m3_1(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setParameter("start", true);
                nodeInstance.setParameter("listStyle", "Bullet");
                IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                m3_1_1($$Element, producerIndex, producerIndexTotal, context);
                if(nodeBehavior.endProduction(nodeInstance, context)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Same search as m2_1_1 but with ClassDiagram as the output metaclass: sorted, with no
     * stereotype filters.
     */
    private void m3_1_1(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setInputMetaclass(ModelTree.class);
                nodeInstance.setOutputMetaclass(ClassDiagram.class);
                nodeInstance.setParameter("sort", true);
                nodeInstance.setParameter("outputStereotype", "None");
                nodeInstance.setParameter("sequenceMode", true);
                nodeInstance.setParameter("parentFilterStereotype", "None");
                nodeInstance.setParameter("inputStereotype", "None");
                INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
                List<? extends MObject> list = nodeBehavior.navigate(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                filterNodoc(list);
                for(int iterator = 0; iterator<list.size(); iterator++)
                {
                    context.addContext(new IterationContext(list.get(iterator)));
                    m3_1_1_1(list.get(iterator), iterator, list.size(), context);
                    context.removeContext();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * One level-0 list item per class diagram, with content given only by the reference that
     * m3_1_1_1_1 writes.
     */
    private void m3_1_1_1(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setParameter("text", "");
                nodeInstance.setParameter("paragraphStyle", "Paragraphedeliste");
                nodeInstance.setParameter("characterStyle", "Policepardfaut");
                nodeInstance.setParameter("listLevel", 0);
                IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                m3_1_1_1_1($$Element, producerIndex, producerIndexTotal, context);
                if(nodeBehavior.endProduction(nodeInstance, context)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Reference labelled with the diagram name ("$Name"), produced inside the enclosing list item.
     */
    private void m3_1_1_1_1(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setParameter("text", "$Name");
                IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                if(nodeBehavior.endProduction(nodeInstance, context)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3_1_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Same class diagram search as m3_1_1, used to emit one section for each diagram. Keep the two
     * searches in step so that list entries and sections correspond.
     */
    private void m3_2(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setInputMetaclass(ModelTree.class);
                nodeInstance.setOutputMetaclass(ClassDiagram.class);
                nodeInstance.setParameter("sort", true);
                nodeInstance.setParameter("outputStereotype", "None");
                nodeInstance.setParameter("sequenceMode", true);
                nodeInstance.setParameter("parentFilterStereotype", "None");
                nodeInstance.setParameter("inputStereotype", "None");
                INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
                List<? extends MObject> list = nodeBehavior.navigate(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                filterNodoc(list);
                for(int iterator = 0; iterator<list.size(); iterator++)
                {
                    context.addContext(new IterationContext(list.get(iterator)));
                    m3_2_1(list.get(iterator), iterator, list.size(), context);
                    context.removeContext();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Bookmarked section "[Static]: " followed by the diagram name, on a new page at the next
     * heading level. Its children, in order, are m13, the description notes, an empty spacer
     * paragraph and the diagram image.
     */
    private void m3_2_1(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setBookmark(true);
                nodeInstance.setParameter("startOnNewPage", true);
                nodeInstance.setParameter("text", "[Static]: $Name");
                nodeInstance.setParameter("removeEmptySection", true);
                nodeInstance.setParameter("sectionStyle", "Titre n+1");
                nodeInstance.setParameter("numbering", true);
                nodeInstance.setParameter("showIcon", false);
                nodeInstance.setParameter("alternativeText", "");
                IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                m13($$Element, producerIndex, producerIndexTotal, context);
                m3_2_1_2($$Element, producerIndex, producerIndexTotal, context);
                m3_2_1_3($$Element, producerIndex, producerIndexTotal, context);
                m3_2_1_4($$Element, producerIndex, producerIndexTotal, context);
                if(nodeBehavior.endProduction(nodeInstance, context)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

    /**
     * Iterates the "description" notes of the class diagram in model order (sort false). Each note
     * is rendered by m3_2_1_2_1.
     */
    private void m3_2_1_2(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setInputMetaclass(ModelElement.class);
                nodeInstance.setOutputMetaclass(Note.class);
                nodeInstance.setParameter("noteName", "description");
                nodeInstance.setParameter("sort", false);
                nodeInstance.setParameter("sequenceMode", true);
                INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
                List<? extends MObject> list = nodeBehavior.navigate(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                filterNodoc(list);
                for(int iterator = 0; iterator<list.size(); iterator++)
                {
                    context.addContext(new IterationContext(list.get(iterator)));
                    m3_2_1_2_1(list.get(iterator), iterator, list.size(), context);
                    context.removeContext();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3_2_1_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }

}
