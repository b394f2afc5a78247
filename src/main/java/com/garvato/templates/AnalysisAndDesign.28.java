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
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.metamodel.uml.statik.Parameter;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each private method builds one document-publisher node, sets its parameters and runs it against
 * the current model element. Production methods emit output between beginProduction and
 * endProduction, and navigation methods loop over the elements they find. The call order inside a
 * method is the order text appears in the document.
 */
public class AnalysisAndDesign implements ITemplate {
    /**
     * Shared by every node built here. Each node is attached to it with setContext, and the
     * production count accumulates on it across all methods.
     */
    private final ActivationContext activationContext;
    private final DocumentPublisherLogService logger;

    /**
     * Writes the element's "$Name" in the "Policepardfaut" style. m8_1_8_1_1_2 writes the same
     * text with style "None".
     */
    private void m8_1_8_1_1_1_1_1(MObject element, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "Policepardfaut");
            // The cast must agree with the type class set above. A mismatch raises
            // ClassCastException, which the generic handler logs and wraps under this method's id.
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, index, total, context);
            // The count goes up only when endProduction reports true, so a node that produces
            // nothing leaves the count unchanged.
            if (behavior.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            // Rethrown untouched so the id of the innermost failing method survives nesting.
            // Catching it in the generic handler would rewrap it under each caller's id.
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Only exceptions other than TemplateNodeException reach this point. They are logged
            // once and wrapped with this method's id and the template name. getLocalizedMessage
            // may be null.
            throw new TemplateNodeException("8_1_8_1_1_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a single space between name fragments. m8_1_8_1_1_3 writes the same space.
     */
    private void m8_1_8_1_1_1_1_2(MObject element, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", " ");
            node.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, index, total, context);
            if (behavior.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_1_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m8_1_8_1_1_2(MObject element, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, index, total, context);
            if (behavior.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m8_1_8_1_1_3(MObject element, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", " ");
            node.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, index, total, context);
            if (behavior.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the "(" that pairs with the ")" from m8_1_8_1_1_6. The parameters from m8_1_8_1_1_5
     * belong between them.
     */
    private void m8_1_8_1_1_4(MObject element, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "(");
            node.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, index, total, context);
            if (behavior.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_1_4", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from an Operation along the "IO" relation to its Parameters. Because "sort" is
     * false, the list keeps the order the navigation returns.
     */
    private void m8_1_8_1_1_5(MObject element, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(Operation.class);
            node.setOutputMetaclass(Parameter.class);
            node.setParameter("sort", false);
            // The value "None" is passed as a plain string for both stereotype filters. It is
            // never null.
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "IO");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            // The list must be modifiable, because filterNodoc's result is discarded and the list
            // is read afterwards as it stands.
            List<? extends MObject> children = ((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, element, index, total, context);
            filterNodoc(children);
            // size() is read after filtering, so children see an index and total over the filtered
            // list. For example, three remaining parameters get indexes 0, 1, 2 with total 3.
            for (int i = 0; i < children.size(); i++) {
                // Push and pop surround each child call, so the child sees its own element as the
                // innermost iteration context.
                context.addContext(new IterationContext(children.get(i)));
                m8_1_8_1_1_5_1(children.get(i), i, children.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_1_5", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * One comma-separated list per parameter, in the "Policepardfaut" style with "," as the
     * separator. The three calls below fill it in this order: passing mode, name, then type.
     */
    private void m8_1_8_1_1_5_1(MObject element, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            node.setParameter("startSeparator", "");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("separator", ",");
            node.setParameter("endSeparator", "");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // The nested calls run between begin and end so that their output lands inside this
            // list.
            behavior.beginProduction(node, element, index, total, context);
            m8_1_8_1_1_5_1_1(element, index, total, context);
            m8_1_8_1_1_5_1_2(element, index, total, context);
            m8_1_8_1_1_5_1_3(element, index, total, context);
            if (behavior.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_1_5_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * The trailing space in "$ParameterPassing " keeps it apart from the name that
     * m8_1_8_1_1_5_1_2 writes next.
     */
    private void m8_1_8_1_1_5_1_1(MObject element, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "$ParameterPassing ");
            node.setParameter("characterStyle", "Emphaseple");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, index, total, context);
            if (behavior.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_1_5_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m8_1_8_1_1_5_1_2(MObject element, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // This text also carries a trailing space, which separates the name from the type name
            // written by m8_1_8_1_1_5_1_3.
            node.setParameter("text", "$Name ");
            node.setParameter("characterStyle", "Policepardfaut");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, index, total, context);
            if (behavior.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_1_5_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Follows the parameter's "Type" relation to a GeneralClass. If navigation returns no element,
     * the loop does not run and nothing is written for the type.
     */
    private void m8_1_8_1_1_5_1_3(MObject element, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(Parameter.class);
            node.setOutputMetaclass(GeneralClass.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Type");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            List<? extends MObject> children = ((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, element, index, total, context);
            filterNodoc(children);
            for (int i = 0; i < children.size(); i++) {
                context.addContext(new IterationContext(children.get(i)));
                m8_1_8_1_1_5_1_3_1(children.get(i), i, children.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_1_5_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m8_1_8_1_1_5_1_3_1(MObject element, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "Policepardfaut");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, index, total, context);
            if (behavior.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_1_5_1_3_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Closes the "(" written by m8_1_8_1_1_4.
     */
    private void m8_1_8_1_1_6(MObject element, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", ")");
            node.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, index, total, context);
            if (behavior.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_1_6", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * The table cell at column index 1. It holds the description notes first and then the owned
     * behaviors, in the order of the two calls below.
     */
    private void m8_1_8_1_2(MObject element, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node.setContext(activationContext);
            // Alignment, paragraph and character styles are fixed here, so every element gets the
            // same layout in this column.
            node.setParameter("insertionEnabled", false);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("columnIndex", 1);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, index, total, context);
            m8_1_8_1_2_1(element, index, total, context);
            m8_1_8_1_2_2(element, index, total, context);
            if (behavior.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Collects the element's notes named "description". Each one becomes its own paragraph, in
     * navigation order because "sort" is false.
     */
    private void m8_1_8_1_2_1(MObject element, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            List<? extends MObject> children = ((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, element, index, total, context);
            filterNodoc(children);
            for (int i = 0; i < children.size(); i++) {
                context.addContext(new IterationContext(children.get(i)));
                m8_1_8_1_2_1_1(children.get(i), i, children.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m8_1_8_1_2_1_1(MObject element, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            // "$Content" is passed as written. Here "removeEmptyParagraph" is false, whereas
            // m8_1_8_1_2_2_1 sets it to true.
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, index, total, context);
            if (behavior.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from an Operation along "OwnedBehavior" to its Behaviors. Each behavior then runs
     * five production steps in a fixed order. All five receive the same element, index and total,
     * so they describe the same behavior.
     */
    private void m8_1_8_1_2_2(MObject element, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(Operation.class);
            node.setOutputMetaclass(Behavior.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "OwnedBehavior");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            List<? extends MObject> children = ((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, element, index, total, context);
            filterNodoc(children);
            for (int i = 0; i < children.size(); i++) {
                context.addContext(new IterationContext(children.get(i)));
                m8_1_8_1_2_2_1(children.get(i), i, children.size(), context);
                m8_1_8_1_2_2_2(children.get(i), i, children.size(), context);
                m8_1_8_1_2_2_3(children.get(i), i, children.size(), context);
                m8_1_8_1_2_2_4(children.get(i), i, children.size(), context);
                m8_1_8_1_2_2_5(children.get(i), i, children.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * A paragraph with no text of its own, wrapping the list from m8_1_8_1_2_2_1_1. Unlike the
     * description paragraphs, "removeEmptyParagraph" is true here.
     */
    private void m8_1_8_1_2_2_1(MObject element, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", true);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, index, total, context);
            // This call sits between begin and end so that the list is written inside this
            // paragraph.
            m8_1_8_1_2_2_1_1(element, index, total, context);
            if (behavior.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * A list that starts with "See also:" in the "Emphaseple" style and has no separator. No
     * nested calls run between its begin and end.
     */
    private void m8_1_8_1_2_2_1_1(MObject element, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            node.setParameter("startSeparator", "See also:");
            node.setParameter("characterStyle", "Emphaseple");
            node.setParameter("separator", "");
            node.setParameter("endSeparator", "");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, index, total, context);
            if (behavior.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Input and output metaclass are both Activity. This step narrows the current behavior instead
     * of moving to another relation, and each element it yields goes to m8_1_8_1_2_2_2_1.
     */
    private void m8_1_8_1_2_2_2(MObject element, int index, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            // Node type classes are looked up by string. Renaming or moving a node type is
            // therefore not caught at compile time, only when the template runs.
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            node.setContext(activationContext);
            node.setInputMetaclass(Activity.class);
            node.setOutputMetaclass(Activity.class);
            node.setParameter("sort", false);
            node.setParameter("nameFilter", "");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");
            List<? extends MObject> children = ((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, element, index, total, context);
            filterNodoc(children);
            for (int i = 0; i < children.size(); i++) {
                context.addContext(new IterationContext(children.get(i)));
                m8_1_8_1_2_2_2_1(children.get(i), i, children.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_2_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

}
