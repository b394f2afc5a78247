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
import org.modelio.metamodel.uml.statik.Association;
import org.modelio.metamodel.uml.statik.AssociationEnd;
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each private method builds one node of a document template tree and runs it against the current
 * model object. The digits in a method name are that node's path, and the same digits go into the
 * TemplateNodeException it raises. Children are called in source order, so the order of the calls
 * is the order of the produced text.
 */
public class AnalysisAndDesign implements ITemplate {
    /**
     * Shared by every node instance in this template. It also holds the production count that each
     * production node increments.
     */
    private final ActivationContext activationContext;
    private final DocumentPublisherLogService logger;

    /**
     * Produces a table of the associations of the object passed in. Children run between
     * beginProduction and endProduction, so whatever they produce lands inside this table.
     */
    private void m6_1_11(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            instance.setContext(activationContext);
            // Only header columns 0 and 1 get titles ("Name" and "Description"). Every other
            // headerTitle slot is set to an empty string.
            instance.setParameter("headerTitle19", "");
            instance.setParameter("headerTitle18", "");
            instance.setParameter("headerTitle17", "");
            instance.setParameter("headerTitle16", "");
            instance.setParameter("headerTitle39", "");
            instance.setParameter("headerTitle38", "");
            instance.setParameter("headerTitle36", "");
            instance.setParameter("headerTitle10", "");
            instance.setParameter("headerTitle37", "");
            instance.setParameter("headerTitle11", "");
            instance.setParameter("headerTitle34", "");
            instance.setParameter("headerTitle35", "");
            instance.setParameter("headerTitle32", "");
            instance.setParameter("headerTitle14", "");
            instance.setParameter("headerTitle33", "");
            instance.setParameter("headerTitle0", "Name");
            instance.setParameter("tableWithHeader", true);
            instance.setParameter("headerTitle15", "");
            instance.setParameter("headerTitle30", "");
            instance.setParameter("headerTitle1", "Description");
            instance.setParameter("headerTitle12", "");
            instance.setParameter("headerTitle31", "");
            instance.setParameter("headerTitle2", "");
            instance.setParameter("headerTitle13", "");
            instance.setParameter("headerTitle3", "");
            instance.setParameter("headerTitle4", "");
            instance.setParameter("headerAlignment", "CENTER");
            instance.setParameter("headerTitle5", "");
            instance.setParameter("headerTitle6", "");
            instance.setParameter("headerTitle7", "");
            instance.setParameter("headerTitle8", "");
            instance.setParameter("headerTitle9", "");
            instance.setParameter("headerTitle49", "");
            instance.setParameter("nbLines", 2);
            instance.setParameter("tableStyle", "ListeclaireAccent1");
            // $Name is resolved against the object handed to this node, so the caption names that
            // object and not one of its association ends.
            instance.setParameter("caption", "Associations of Interface \"$Name\"");
            instance.setParameter("headerTitle28", "");
            instance.setParameter("headerTitle27", "");
            instance.setParameter("headerTitle29", "");
            instance.setParameter("headerTitle23", "");
            instance.setParameter("headerTitle24", "");
            instance.setParameter("headerTitle25", "");
            instance.setParameter("headerTitle26", "");
            instance.setParameter("headerTitle20", "");
            instance.setParameter("headerTitle40", "");
            instance.setParameter("headerTitle21", "");
            instance.setParameter("horizontal", true);
            instance.setParameter("headerTitle22", "");
            instance.setParameter("tableAlignment", "BOTH");
            instance.setParameter("headerTitle42", "");
            instance.setParameter("headerTitle41", "");
            instance.setParameter("headerTitle44", "");
            instance.setParameter("headerTitle43", "");
            instance.setParameter("headerTitle46", "");
            instance.setParameter("headerTitle45", "");
            instance.setParameter("headerTitle48", "");
            instance.setParameter("headerTitle47", "");
            // The cast must match the node type class set above. A mismatch raises
            // ClassCastException, which the generic catch below logs and wraps.
            IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, object, index, count, context);
            // This call must stay between beginProduction and endProduction so that the rows are
            // produced inside the table.
            m6_1_11_1(object, index, count, context);
            // The production count is incremented only when endProduction reports true.
            if (nodeBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception2) {
            // Any other failure is logged and then reported under this node's id "6_1_11",
            // together with the template name.
            logger.error(exception2);
            throw new TemplateNodeException("6_1_11", "AnalysisAndDesign", exception2.getLocalizedMessage());
        }
    }

    /**
     * Walks the OwnedEnd relation from the Classifier to its AssociationEnds, keeping model order
     * because sort is false. Each end is handed to the two child nodes in turn.
     */
    private void m6_1_11_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(activationContext);
            instance.setInputMetaclass(Classifier.class);
            instance.setOutputMetaclass(AssociationEnd.class);
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("relation", "OwnedEnd");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            INavigationBehavior navBehavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            List navigatedObjects = navBehavior.navigate(instance, object, index, count, context);
            // The list goes through filterNodoc before the loop, so the index and count handed to
            // children refer to what is left afterwards. For example, if 3 ends are navigated and
            // 2 remain, the children see count 2 and index 0 and 1.
            filterNodoc(navigatedObjects);
            // An empty list produces nothing, and the method returns normally.
            for (int i = 0; i < navigatedObjects.size(); i++) {
                // Pushes the current end so that $-variables in the children resolve against it.
                // Every addContext needs the removeContext after the children; without it, later
                // iterations and sibling nodes would resolve against a stale object.
                context.addContext(new IterationContext((MObject) navigatedObjects.get(i)));

                // Both children receive the same end, position and count. This call has to come
                // first to keep their output in this order.
                m6_1_11_1_1((MObject) navigatedObjects.get(i), i, navigatedObjects.size(), context);
                m6_1_11_1_2((MObject) navigatedObjects.get(i), i, navigatedObjects.size(), context);

                context.removeContext();
            }
            ;
            return;
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception2) {
            logger.error(exception2);
            throw new TemplateNodeException("6_1_11_1", "AnalysisAndDesign", exception2.getLocalizedMessage());
        }
    }

    /**
     * Produces the cell in column 0, which is under the "Name" header of the enclosing table. Its
     * content is built from the child nodes called below.
     */
    private void m6_1_11_1_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            instance.setContext(activationContext);
            instance.setParameter("insertionEnabled", true);
            instance.setParameter("alignment", "LEFT");
            instance.setParameter("text", "");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("columnIndex", 0);
            IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, object, index, count, context);

            // This call order defines the cell text: association name, "->", end name, " : ",
            // multiplicity, a space, then the qualifiers. Reordering these calls reorders the
            // text. For example, association "Owns" with end "items" and bounds 0 and * gives
            // "Owns->items : [0..*] ".
            m6_1_11_1_1_1(object, index, count, context);
            m6_1_11_1_1_2(object, index, count, context);
            m6_1_11_1_1_3(object, index, count, context);
            m6_1_11_1_1_4(object, index, count, context);
            m6_1_11_1_1_5(object, index, count, context);
            m6_1_11_1_1_6(object, index, count, context);
            m6_1_11_1_1_7(object, index, count, context);
            m6_1_11_1_1_8(object, index, count, context);
            if (nodeBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception2) {
            logger.error(exception2);
            throw new TemplateNodeException("6_1_11_1_1", "AnalysisAndDesign", exception2.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the AssociationEnd to its Association. When nothing is returned, nothing is
     * written before "->".
     */
    private void m6_1_11_1_1_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(activationContext);
            instance.setInputMetaclass(AssociationEnd.class);
            instance.setOutputMetaclass(Association.class);
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("relation", "Association");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            INavigationBehavior navBehavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            List navigatedObjects = navBehavior.navigate(instance, object, index, count, context);
            filterNodoc(navigatedObjects);
            for (int i = 0; i < navigatedObjects.size(); i++) {
                // The association becomes the innermost context, so $Name in the child gives the
                // association's name, not the end's.
                context.addContext(new IterationContext((MObject) navigatedObjects.get(i)));
                m6_1_11_1_1_1_1((MObject) navigatedObjects.get(i), i, navigatedObjects.size(), context);

                context.removeContext();
            }
            ;
            return;
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception2) {
            logger.error(exception2);
            throw new TemplateNodeException("6_1_11_1_1_1", "AnalysisAndDesign", exception2.getLocalizedMessage());
        }
    }

    /**
     * Writes $Name of the object it is given, which is the Association reached by the caller.
     */
    private void m6_1_11_1_1_1_1(MObject object, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(activationContext);
            instance.setParameter("text", "$Name");
            instance.setParameter("characterStyle", "None");
            IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, object, index, count, context);
            if (nodeBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception2) {
            logger.error(exception2);
            throw new TemplateNodeException("6_1_11_1_1_1_1", "AnalysisAndDesign", exception2.getLocalizedMessage());
        }
    }

    /**
     * Literal separator between the association name and the end name. It uses no context
     * variables.
     */
    private void m6_1_11_1_1_2(MObject object, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(activationContext);
            instance.setParameter("text", "->");
            instance.setParameter("characterStyle", "None");
            IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, object, index, count, context);
            if (nodeBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception2) {
            logger.error(exception2);
            throw new TemplateNodeException("6_1_11_1_1_2", "AnalysisAndDesign", exception2.getLocalizedMessage());
        }
    }

    /**
     * Uses the same text as m6_1_11_1_1_1_1, but the object here is the AssociationEnd itself, so
     * this writes the end's name.
     */
    private void m6_1_11_1_1_3(MObject object, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(activationContext);
            instance.setParameter("text", "$Name");
            instance.setParameter("characterStyle", "None");
            IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, object, index, count, context);
            if (nodeBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception2) {
            logger.error(exception2);
            throw new TemplateNodeException("6_1_11_1_1_3", "AnalysisAndDesign", exception2.getLocalizedMessage());
        }
    }

    /**
     * Separator between the end name and its multiplicity.
     */
    private void m6_1_11_1_1_4(MObject object, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(activationContext);
            instance.setParameter("text", " : ");
            instance.setParameter("characterStyle", "None");
            IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, object, index, count, context);
            if (nodeBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception2) {
            logger.error(exception2);
            throw new TemplateNodeException("6_1_11_1_1_4", "AnalysisAndDesign", exception2.getLocalizedMessage());
        }
    }

    /**
     * Both bounds are written, even when they are equal. For example, bounds 0 and * give
     * "[0..*]", and bounds 1 and 1 give "[1..1]".
     */
    private void m6_1_11_1_1_5(MObject object, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(activationContext);
            instance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
            instance.setParameter("characterStyle", "None");
            IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, object, index, count, context);
            if (nodeBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception2) {
            logger.error(exception2);
            throw new TemplateNodeException("6_1_11_1_1_5", "AnalysisAndDesign", exception2.getLocalizedMessage());
        }
    }

    /**
     * Single space between the multiplicity and the qualifiers that follow.
     */
    private void m6_1_11_1_1_6(MObject object, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(activationContext);
            instance.setParameter("text", " ");
            instance.setParameter("characterStyle", "None");
            IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, object, index, count, context);
            if (nodeBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception2) {
            logger.error(exception2);
            throw new TemplateNodeException("6_1_11_1_1_6", "AnalysisAndDesign", exception2.getLocalizedMessage());
        }
    }

    /**
     * Navigates the Qualifier relation from the end to its qualifier Attributes. An end without
     * qualifiers produces no list node, so no parentheses are written.
     */
    private void m6_1_11_1_1_7(MObject object, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(activationContext);
            instance.setInputMetaclass(AssociationEnd.class);
            instance.setOutputMetaclass(Attribute.class);
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("relation", "Qualifier");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            INavigationBehavior navBehavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            List navigatedObjects = navBehavior.navigate(instance, object, index, count, context);
            filterNodoc(navigatedObjects);
            for (int i = 0; i < navigatedObjects.size(); i++) {
                context.addContext(new IterationContext((MObject) navigatedObjects.get(i)));
                // Each qualifier gets its own list node, and that node receives the qualifier's
                // position i and the qualifier count.
                m6_1_11_1_1_7_1((MObject) navigatedObjects.get(i), i, navigatedObjects.size(), context);

                context.removeContext();
            }
            ;
            return;
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception2) {
            logger.error(exception2);
            throw new TemplateNodeException("6_1_11_1_1_7", "AnalysisAndDesign", exception2.getLocalizedMessage());
        }
    }

    /**
     * List node with "(" as start, "," as separator and ")" as end. Its children write one
     * qualifier as its name, " : ", its multiplicity, a space and its type.
     */
    private void m6_1_11_1_1_7_1(MObject object, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            instance.setContext(activationContext);
            instance.setParameter("text", "");
            instance.setParameter("startSeparator", "(");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("separator", ",");
            instance.setParameter("endSeparator", ")");
            IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, object, index, count, context);

            // The call order gives the qualifier text. For example, a qualifier "id" with bounds 1
            // and 1 and type "Integer" produces "id : [1..1] Integer" inside the list separators.
            m6_1_11_1_1_7_1_1(object, index, count, context);
            m6_1_11_1_1_7_1_2(object, index, count, context);
            m6_1_11_1_1_7_1_3(object, index, count, context);
            m6_1_11_1_1_7_1_4(object, index, count, context);
            m6_1_11_1_1_7_1_5(object, index, count, context);
            if (nodeBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception2) {
            logger.error(exception2);
            throw new TemplateNodeException("6_1_11_1_1_7_1", "AnalysisAndDesign", exception2.getLocalizedMessage());
        }
    }

    /**
     * Writes $Name of the qualifier Attribute, which is the innermost context pushed by
     * m6_1_11_1_1_7.
     */
    private void m6_1_11_1_1_7_1_1(MObject object, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(activationContext);
            instance.setParameter("text", "$Name");
            instance.setParameter("characterStyle", "None");
            IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, object, index, count, context);
            if (nodeBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception2) {
            logger.error(exception2);
            throw new TemplateNodeException("6_1_11_1_1_7_1_1", "AnalysisAndDesign", exception2.getLocalizedMessage());
        }
    }

    /**
     * Separator between the qualifier name and its multiplicity.
     */
    private void m6_1_11_1_1_7_1_2(MObject object, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(activationContext);
            instance.setParameter("text", " : ");
            instance.setParameter("characterStyle", "None");
            IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, object, index, count, context);
            if (nodeBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception2) {
            logger.error(exception2);
            throw new TemplateNodeException("6_1_11_1_1_7_1_2", "AnalysisAndDesign", exception2.getLocalizedMessage());
        }
    }

    /**
     * Writes the multiplicity of the qualifier Attribute, not of the association end, because the
     * object here is the qualifier.
     */
    private void m6_1_11_1_1_7_1_3(MObject object, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(activationContext);
            instance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
            instance.setParameter("characterStyle", "None");
            IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, object, index, count, context);
            if (nodeBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception2) {
            logger.error(exception2);
            throw new TemplateNodeException("6_1_11_1_1_7_1_3", "AnalysisAndDesign", exception2.getLocalizedMessage());
        }
    }

    /**
     * Space between the qualifier multiplicity and its type.
     */
    private void m6_1_11_1_1_7_1_4(MObject object, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(activationContext);
            instance.setParameter("text", " ");
            instance.setParameter("characterStyle", "None");
            IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, object, index, count, context);
            if (nodeBehavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception2) {
            logger.error(exception2);
            throw new TemplateNodeException("6_1_11_1_1_7_1_4", "AnalysisAndDesign", exception2.getLocalizedMessage());
        }
    }

    /**
     * Navigates the Type relation from the qualifier Attribute to a GeneralClass. For a qualifier
     * without a type, the text ends with the space written just before.
     */
    private void m6_1_11_1_1_7_1_5(MObject object, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(activationContext);
            instance.setInputMetaclass(Attribute.class);
            instance.setOutputMetaclass(GeneralClass.class);
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("relation", "Type");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            INavigationBehavior navBehavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            List navigatedObjects = navBehavior.navigate(instance, object, index, count, context);
            filterNodoc(navigatedObjects);
            for (int i = 0; i < navigatedObjects.size(); i++) {
                context.addContext(new IterationContext((MObject) navigatedObjects.get(i)));
                // The type is pushed as context, so its child resolves $-variables against the
                // type rather than the qualifier.
                m6_1_11_1_1_7_1_5_1((MObject) navigatedObjects.get(i), i, navigatedObjects.size(), context);

                context.removeContext();
            }
            ;
            return;
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception2) {
            logger.error(exception2);
            throw new TemplateNodeException("6_1_11_1_1_7_1_5", "AnalysisAndDesign", exception2.getLocalizedMessage());
        }
    }

}
