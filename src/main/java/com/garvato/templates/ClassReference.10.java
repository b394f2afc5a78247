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
import org.modelio.metamodel.diagrams.BehaviorDiagram;
import org.modelio.metamodel.uml.behavior.commonBehaviors.Behavior;
import org.modelio.metamodel.uml.statik.DataType;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template that writes, for each operation it is given, one section per behavior diagram found
 * from it. Each section holds a "from ..." line naming the operation that owns the diagram's
 * origin behavior and that operation's owner, followed by the diagram itself. Every method builds
 * one node, passes $this, the zero-based position, the total and the shared iteration context down
 * the tree, and turns unexpected exceptions into TemplateNodeException tagged with its own node
 * id.
 */
public class ClassReference implements ITemplate {
    private final ActivationContext activationContext;
    private final DocumentPublisherLogService logger;

    /**
     * Node : 8_1_1_2_2_2_1
     */
    private void m8_1_1_2_2_2_1(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            // The reference text is the $Name of the element passed in as $this.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setParameter("text", "$Name");

            // Call lifecycle
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, $this, actualItem, totalItem, ctx);
            // The production count goes up only when endProduction reports true, so it counts
            // nodes that report output, not nodes that were run.
            if (behavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException ex) {
            // A TemplateNodeException from deeper down is passed on unchanged, so the id of the
            // innermost failing node is kept and the error is not logged twice.
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            // Every non-template failure is logged once here and rethrown as a
            // TemplateNodeException that carries this node's id and the template name, so callers
            // see which node failed.
            throw new TemplateNodeException("8_1_1_2_2_2_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * Node : 9
     */
    private void m9(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Entry point of the operation branch: $this is expected to be an Operation, because
            // the finder below is set up with Operation as its input metaclass.
            m9_1($this, actualItem, totalItem, ctx);
        } catch (final TemplateNodeException ex) {
            // Rethrown as is so the node id chosen by the failing child survives; only unexpected
            // exceptions get this node's id "9".
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * Node : 9_1
     */
    private void m9_1(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            // Finds the behavior diagrams reachable from the operation; each one becomes its own
            // section through m9_1_1.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setInputMetaclass(Operation.class);
            nodeInstance.setOutputMetaclass(BehaviorDiagram.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            // Every navigation node in this template turns on sequence mode and turns off sorting,
            // so results are used in the order navigate returns them.
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");

            // Call navigation lifecycle
            INavigationBehavior navigateBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> targets = navigateBehavior.navigate(nodeInstance, $this, actualItem, totalItem, ctx);

            // Filter NODOC elements
            this.filterNodoc(targets);

            // Iterate each result element
            for (int t = 0; t < targets.size(); t = t + 1) {
                // Create a new child context for each element
                ctx.addContext(new IterationContext(targets.get(t)));

                // Execute nodes connected in output port
                m9_1_1(targets.get(t), t, targets.size(), ctx);

                // Remove the child context
                ctx.removeContext();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * Node : 9_1_1
     */
    private void m9_1_1(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            // One section per behavior diagram. Its title is the diagram's $Name, and it is
            // bookmarked so references can point at it.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setBookmark(true);
            nodeInstance.setParameter("startOnNewPage", false);
            nodeInstance.setParameter("text", "$Name");
            // removeEmptySection is turned on, so the section is marked as removable when its
            // children produce nothing.
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n+1");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");

            // Call lifecycle
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // The three children run between beginProduction and endProduction, so their output is
            // nested inside this section. Their call order fixes the order in the document: origin
            // paragraph, diagram image, then m9_1_1_3.
            behavior.beginProduction(nodeInstance, $this, actualItem, totalItem, ctx);
            m9_1_1_1($this, actualItem, totalItem, ctx);
            m9_1_1_2($this, actualItem, totalItem, ctx);
            m9_1_1_3($this, actualItem, totalItem, ctx);
            // endProduction comes after all children have run, so the section can take their
            // output into account when it closes.
            if (behavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * Node : 9_1_1_1
     */
    private void m9_1_1_1(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            // From the diagram back to the Behavior it originates from, through the "Origin"
            // relation. A diagram with no origin behavior produces no "from ..." paragraph.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setInputMetaclass(BehaviorDiagram.class);
            nodeInstance.setOutputMetaclass(Behavior.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Origin");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            // Call navigation lifecycle
            INavigationBehavior navigateBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> targets = navigateBehavior.navigate(nodeInstance, $this, actualItem, totalItem, ctx);

            // Filter NODOC elements
            this.filterNodoc(targets);

            // Iterate each result element
            for (int t = 0; t < targets.size(); t = t + 1) {
                // Create a new child context for each element
                ctx.addContext(new IterationContext(targets.get(t)));

                // Execute nodes connected in output port
                m9_1_1_1_1(targets.get(t), t, targets.size(), ctx);

                // Remove the child context
                ctx.removeContext();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * Node : 9_1_1_1_1
     */
    private void m9_1_1_1_1(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            // From the behavior to the operation that owns it, through the "OwnerOperation"
            // relation. A behavior not owned by an operation produces nothing here.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setInputMetaclass(Behavior.class);
            nodeInstance.setOutputMetaclass(Operation.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "OwnerOperation");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            // Call navigation lifecycle
            INavigationBehavior navigateBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> targets = navigateBehavior.navigate(nodeInstance, $this, actualItem, totalItem, ctx);

            // Filter NODOC elements
            this.filterNodoc(targets);

            // Iterate each result element
            for (int t = 0; t < targets.size(); t = t + 1) {
                // Create a new child context for each element
                ctx.addContext(new IterationContext(targets.get(t)));

                // Execute nodes connected in output port
                m9_1_1_1_1_1(targets.get(t), t, targets.size(), ctx);

                // Remove the child context
                ctx.removeContext();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * Node : 9_1_1_1_1_1
     */
    private void m9_1_1_1_1_1(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setParameter("text", "from ");
            nodeInstance.setParameter("paragraphStyle", "Texte");
            nodeInstance.setParameter("characterStyle", "Emphaseple");
            // removeEmptyParagraph is turned off, so this paragraph is kept even when the owner
            // lookups below add nothing after "from ".
            nodeInstance.setParameter("removeEmptyParagraph", false);

            // Call lifecycle
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, $this, actualItem, totalItem, ctx);
            // The five children must keep this order: operation name, " in ", then one owner
            // lookup for each of Class, Interface and DataType.
            m9_1_1_1_1_1_1($this, actualItem, totalItem, ctx);
            m9_1_1_1_1_1_2($this, actualItem, totalItem, ctx);
            m9_1_1_1_1_1_3($this, actualItem, totalItem, ctx);
            m9_1_1_1_1_1_4($this, actualItem, totalItem, ctx);
            // The three owner lookups differ only in their output metaclass. An owner that is none
            // of the three leaves the line ending in " in ".
            m9_1_1_1_1_1_5($this, actualItem, totalItem, ctx);
            if (behavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1_1_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * Node : 9_1_1_1_1_1_1
     */
    private void m9_1_1_1_1_1_1(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setParameter("text", "$Name");

            // Call lifecycle
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, $this, actualItem, totalItem, ctx);
            if (behavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1_1_1_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * Node : 9_1_1_1_1_1_2
     */
    private void m9_1_1_1_1_1_2(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setParameter("text", " in ");
            nodeInstance.setParameter("characterStyle", "Emphaseple");

            // Call lifecycle
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, $this, actualItem, totalItem, ctx);
            if (behavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1_1_1_1_2", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * Node : 9_1_1_1_1_1_3
     */
    private void m9_1_1_1_1_1_3(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            // Navigates from the operation to its owner through the "Owner" relation, keeping only
            // owners whose metaclass is Class.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setInputMetaclass(Operation.class);
            // The fully qualified name is needed because Class here is the UML metamodel type, not
            // java.lang.Class.
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Owner");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            // Call navigation lifecycle
            INavigationBehavior navigateBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> targets = navigateBehavior.navigate(nodeInstance, $this, actualItem, totalItem, ctx);

            // Filter NODOC elements
            this.filterNodoc(targets);

            // Iterate each result element
            for (int t = 0; t < targets.size(); t = t + 1) {
                // Create a new child context for each element
                ctx.addContext(new IterationContext(targets.get(t)));

                // Execute nodes connected in output port
                m9_1_1_1_1_1_3_1(targets.get(t), t, targets.size(), ctx);
                m9_1_1_1_1_1_3_2(targets.get(t), t, targets.size(), ctx);

                // Remove the child context
                ctx.removeContext();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1_1_1_1_3", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * Node : 9_1_1_1_1_1_3_1
     */
    private void m9_1_1_1_1_1_3_1(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setParameter("text", "Class ");
            nodeInstance.setParameter("characterStyle", "Emphaseple");

            // Call lifecycle
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, $this, actualItem, totalItem, ctx);
            if (behavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1_1_1_1_3_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * Node : 9_1_1_1_1_1_3_2
     */
    private void m9_1_1_1_1_1_3_2(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setParameter("text", "$Name");

            // Call lifecycle
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, $this, actualItem, totalItem, ctx);
            if (behavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1_1_1_1_3_2", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * Node : 9_1_1_1_1_1_4
     */
    private void m9_1_1_1_1_1_4(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            // Same owner lookup as for classes, but its output metaclass is Interface, so it only
            // matches owners of that type.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setInputMetaclass(Operation.class);
            nodeInstance.setOutputMetaclass(Interface.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Owner");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            // Call navigation lifecycle
            INavigationBehavior navigateBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> targets = navigateBehavior.navigate(nodeInstance, $this, actualItem, totalItem, ctx);

            // Filter NODOC elements
            this.filterNodoc(targets);

            // Iterate each result element
            for (int t = 0; t < targets.size(); t = t + 1) {
                // Create a new child context for each element
                ctx.addContext(new IterationContext(targets.get(t)));

                // Execute nodes connected in output port
                m9_1_1_1_1_1_4_1(targets.get(t), t, targets.size(), ctx);
                m9_1_1_1_1_1_4_2(targets.get(t), t, targets.size(), ctx);

                // Remove the child context
                ctx.removeContext();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1_1_1_1_4", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * Node : 9_1_1_1_1_1_4_1
     */
    private void m9_1_1_1_1_1_4_1(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setParameter("text", "Interface ");
            nodeInstance.setParameter("characterStyle", "Emphaseple");

            // Call lifecycle
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, $this, actualItem, totalItem, ctx);
            if (behavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1_1_1_1_4_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * Node : 9_1_1_1_1_1_4_2
     */
    private void m9_1_1_1_1_1_4_2(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setParameter("text", "$Name");

            // Call lifecycle
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, $this, actualItem, totalItem, ctx);
            if (behavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1_1_1_1_4_2", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * Node : 9_1_1_1_1_1_5
     */
    private void m9_1_1_1_1_1_5(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            // Same owner lookup again, with DataType as the output metaclass.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setInputMetaclass(Operation.class);
            nodeInstance.setOutputMetaclass(DataType.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Owner");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            // Call navigation lifecycle
            INavigationBehavior navigateBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> targets = navigateBehavior.navigate(nodeInstance, $this, actualItem, totalItem, ctx);

            // Filter NODOC elements
            this.filterNodoc(targets);

            // Iterate each result element
            for (int t = 0; t < targets.size(); t = t + 1) {
                // Create a new child context for each element
                ctx.addContext(new IterationContext(targets.get(t)));

                // Execute nodes connected in output port
                m9_1_1_1_1_1_5_1(targets.get(t), t, targets.size(), ctx);
                m9_1_1_1_1_1_5_2(targets.get(t), t, targets.size(), ctx);

                // Remove the child context
                ctx.removeContext();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1_1_1_1_5", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * Node : 9_1_1_1_1_1_5_1
     */
    private void m9_1_1_1_1_1_5_1(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setParameter("text", "Class ");
            nodeInstance.setParameter("characterStyle", "Emphaseple");

            // Call lifecycle
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, $this, actualItem, totalItem, ctx);
            if (behavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1_1_1_1_5_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * Node : 9_1_1_1_1_1_5_2
     */
    private void m9_1_1_1_1_1_5_2(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setParameter("text", "$Name");

            // Call lifecycle
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, $this, actualItem, totalItem, ctx);
            if (behavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1_1_1_1_5_2", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * Node : 9_1_1_2
     */
    private void m9_1_1_2(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            // $this is the BehaviorDiagram of the enclosing section, so the image inserted is that
            // diagram and its caption is the diagram's $Name.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setParameter("paragraphStyle", "Normal");
            // hasProduced is set to false before production starts.
            nodeInstance.setParameter("hasProduced", false);
            nodeInstance.setParameter("caption", "$Name");

            // Call lifecycle
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // This node has no children, so the diagram is placed directly after the origin
            // paragraph in the section.
            behavior.beginProduction(nodeInstance, $this, actualItem, totalItem, ctx);
            if (behavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1_2", "ClassReference", ex.getLocalizedMessage());
        }
    }

}
