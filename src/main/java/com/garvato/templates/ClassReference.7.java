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
 * Generated document template that writes one table cell per owned association end of a class: the
 * association name, an arrow, the end name, its multiplicity, any qualifiers, and a reference to
 * the target classifier. Each step builds a fresh NodeInstance, configures it with string
 * parameters and then runs its behavior against the current model element.
 */
public class ClassReference implements ITemplate {
    /**
     * Shared by every node built here; it is also the counter that each successful production
     * increments.
     */
    private final ActivationContext activationContext;

    private final DocumentPublisherLogService logger;

    /**
     * Navigates from a GeneralClass to its owned association ends and produces the cell content
     * once per end. The index and list size are passed down as tnpBah and tnpBahMax so nested
     * nodes know their position in the iteration.
     */
    private void m7_1_1(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(GeneralClass.class);
            node.setOutputMetaclass(AssociationEnd.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "OwnedEnd");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            // The cast holds only because the node type named above is a navigation type; changing
            // the type class to a production type would make this throw ClassCastException, which
            // is logged and rethrown under id 7_1_1.
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<MObject> elements = behavior.navigate(node, tnpContext, tnpBah, tnpBahMax, context);
            // Ends excluded by filterNodoc are removed before the loop, so the indices and size
            // handed to children count only the documented ends. For example, with 3 ends and one
            // excluded, the children see tnpBahMax 2.
            filterNodoc(elements);
            for (int tnpI = 0; tnpI < elements.size(); tnpI++) {
                // Every addContext must be matched by the removeContext below. If a child throws,
                // the pop is skipped, but the exception still leaves this template, so the stack
                // is not reused mid-loop.
                context.addContext(new IterationContext(elements.get(tnpI)));
                m7_1_1_1(elements.get(tnpI), tnpI, elements.size(), context);
                // The second child runs after the cell has been produced, within the same
                // iteration context.
                m7_1_1_2(elements.get(tnpI), tnpI, elements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Produces one left-aligned table cell in column 0. The eight children run between
     * beginProduction and endProduction, so everything they write lands inside this cell, in call
     * order.
     */
    private void m7_1_1_1(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node.setContext(activationContext);
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("columnIndex", 0);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, tnpContext, tnpBah, tnpBahMax, context);
            // The order of these calls is the order of the text in the cell; reordering them
            // changes the written line. For example, association "owns", end "items", multiplicity
            // 0..* and target Item give: owns->items : [0..*] Item.
            m7_1_1_1_1(tnpContext, tnpBah, tnpBahMax, context);
            m7_1_1_1_2(tnpContext, tnpBah, tnpBahMax, context);
            m7_1_1_1_3(tnpContext, tnpBah, tnpBahMax, context);
            m7_1_1_1_4(tnpContext, tnpBah, tnpBahMax, context);
            m7_1_1_1_5(tnpContext, tnpBah, tnpBahMax, context);
            m7_1_1_1_6(tnpContext, tnpBah, tnpBahMax, context);
            m7_1_1_1_7(tnpContext, tnpBah, tnpBahMax, context);
            m7_1_1_1_8(tnpContext, tnpBah, tnpBahMax, context);
            // The count rises only when endProduction reports that something was produced, so
            // empty cells are not counted.
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Moves from the association end to its Association. If the end has no association, or it is
     * filtered out, nothing is written and the line starts directly with the arrow.
     */
    private void m7_1_1_1_1(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(AssociationEnd.class);
            node.setOutputMetaclass(Association.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Association");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<MObject> elements = behavior.navigate(node, tnpContext, tnpBah, tnpBahMax, context);
            filterNodoc(elements);
            for (int tnpI = 0; tnpI < elements.size(); tnpI++) {
                context.addContext(new IterationContext(elements.get(tnpI)));
                m7_1_1_1_1_1(elements.get(tnpI), tnpI, elements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * The "$Name" text is resolved against tnpContext, which here is the Association, not the end.
     */
    private void m7_1_1_1_1_1(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, tnpContext, tnpBah, tnpBahMax, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * A fixed arrow between the association name and the end name. It is written even when no
     * association name was produced.
     */
    private void m7_1_1_1_2(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "->");
            node.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, tnpContext, tnpBah, tnpBahMax, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_2", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Here tnpContext is still the AssociationEnd, so "$Name" resolves to the end's name.
     */
    private void m7_1_1_1_3(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, tnpContext, tnpBah, tnpBahMax, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_3", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * A separator placed between the end name and its multiplicity.
     */
    private void m7_1_1_1_4(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", " : ");
            node.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, tnpContext, tnpBah, tnpBahMax, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_4", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Both multiplicity bounds are resolved from the AssociationEnd within a single text, for
     * example [1..*].
     */
    private void m7_1_1_1_5(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
            node.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, tnpContext, tnpBah, tnpBahMax, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_5", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * A single space that separates the multiplicity from the qualifier list or from the target
     * reference.
     */
    private void m7_1_1_1_6(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", " ");
            node.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, tnpContext, tnpBah, tnpBahMax, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_6", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Moves from the association end to its qualifier attributes. Each qualifier produces its own
     * comma-list node, so with several qualifiers each one is wrapped in separate parentheses.
     */
    private void m7_1_1_1_7(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(AssociationEnd.class);
            node.setOutputMetaclass(Attribute.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Qualifier");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<MObject> elements = behavior.navigate(node, tnpContext, tnpBah, tnpBahMax, context);
            filterNodoc(elements);
            for (int tnpI = 0; tnpI < elements.size(); tnpI++) {
                context.addContext(new IterationContext(elements.get(tnpI)));
                m7_1_1_1_7_1(elements.get(tnpI), tnpI, elements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_7", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * A comma-separated list framed by "(" and ")". Its five children supply the items, so a
     * qualifier appears as (key : [1..1] String).
     */
    private void m7_1_1_1_7_1(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            node.setParameter("startSeparator", "(");
            node.setParameter("characterStyle", "None");
            node.setParameter("separator", ",");
            node.setParameter("endSeparator", ")");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, tnpContext, tnpBah, tnpBahMax, context);
            // These run while the list production is open, so their output is placed between the
            // start and end separators.
            m7_1_1_1_7_1_1(tnpContext, tnpBah, tnpBahMax, context);
            m7_1_1_1_7_1_2(tnpContext, tnpBah, tnpBahMax, context);
            m7_1_1_1_7_1_3(tnpContext, tnpBah, tnpBahMax, context);
            m7_1_1_1_7_1_4(tnpContext, tnpBah, tnpBahMax, context);
            m7_1_1_1_7_1_5(tnpContext, tnpBah, tnpBahMax, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_7_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Here "$Name" resolves to the qualifier attribute.
     */
    private void m7_1_1_1_7_1_1(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, tnpContext, tnpBah, tnpBahMax, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_7_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    private void m7_1_1_1_7_1_2(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", " : ");
            node.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, tnpContext, tnpBah, tnpBahMax, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_7_1_2", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * The multiplicity is taken from the qualifier attribute, not from the association end.
     */
    private void m7_1_1_1_7_1_3(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
            node.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, tnpContext, tnpBah, tnpBahMax, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_7_1_3", "ClassReference", e.getLocalizedMessage());
        }
    }

    private void m7_1_1_1_7_1_4(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", " ");
            node.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, tnpContext, tnpBah, tnpBahMax, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_7_1_4", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Moves from the qualifier attribute to its type. Only GeneralClass outputs are accepted, so a
     * qualifier whose type falls outside that metaclass gets no type name.
     */
    private void m7_1_1_1_7_1_5(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(Attribute.class);
            node.setOutputMetaclass(GeneralClass.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Type");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<MObject> elements = behavior.navigate(node, tnpContext, tnpBah, tnpBahMax, context);
            filterNodoc(elements);
            for (int tnpI = 0; tnpI < elements.size(); tnpI++) {
                context.addContext(new IterationContext(elements.get(tnpI)));
                m7_1_1_1_7_1_5_1(elements.get(tnpI), tnpI, elements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_7_1_5", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the name of the qualifier's type as plain characters, not as a reference.
     */
    private void m7_1_1_1_7_1_5_1(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, tnpContext, tnpBah, tnpBahMax, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_7_1_5_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Moves from the association end to its target Classifier; this is the last item in the cell.
     */
    private void m7_1_1_1_8(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(AssociationEnd.class);
            node.setOutputMetaclass(Classifier.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Target");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<MObject> elements = behavior.navigate(node, tnpContext, tnpBah, tnpBahMax, context);
            filterNodoc(elements);
            for (int tnpI = 0; tnpI < elements.size(); tnpI++) {
                context.addContext(new IterationContext(elements.get(tnpI)));
                m7_1_1_1_8_1(elements.get(tnpI), tnpI, elements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_8", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Unlike the other name steps, this one emits a reference node, so the target's name is
     * written as a link to that element.
     */
    private void m7_1_1_1_8_1(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, tnpContext, tnpBah, tnpBahMax, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_8_1", "ClassReference", e.getLocalizedMessage());
        }
    }
}
