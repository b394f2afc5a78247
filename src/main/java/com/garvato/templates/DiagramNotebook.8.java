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
import org.modelio.metamodel.diagrams.AbstractDiagram;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template that writes one section per diagram: a numbered section heading, the diagram's origin
 * and stereotypes, its description notes, an empty paragraph, then the diagram image. Each method
 * builds one node instance and runs it. Child methods are called between beginProduction and
 * endProduction, so their output lands inside the parent node.
 */
public class DiagramNotebook implements ITemplate {
	private final ActivationContext activationContext;
    private final DocumentPublisherLogService logger;
    
    
    /**
     * BPMN
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m12_2_1(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        // TemplateNodeException is rethrown as is, so an error is logged and wrapped only once, by
        // the deepest method that catches it. Any other exception is logged here and wrapped with
        // this node's identifier "12_2_1".
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Production Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeInstance.setContext(this.activationContext);

            // parameters
            nodeInstance.setParameter("startOnNewPage", true);
            nodeInstance.setParameter("text", "[BPMN]: $Name");
            nodeInstance.setParameter("removeEmptySection", false);
            nodeInstance.setParameter("sectionStyle", "Titre n+1");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "No BPMN diagrams");

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            // The children run in this order: origin and stereotypes, description notes, an empty
            // paragraph, then the diagram. Reordering these calls reorders the content of the
            // section.
            nodeBehavior.beginProduction(nodeInstance, input, position, iterationNb, iterationContext);
            // enter sub children
            m13(input, position, iterationNb, iterationContext);
            m12_2_1_2(input, position, iterationNb, iterationContext);
            m12_2_1_3(input, position, iterationNb, iterationContext);
            m12_2_1_4(input, position, iterationNb, iterationContext);

            // The production count only grows when endProduction reports that something was
            // produced. Nothing is added for a node that produced no output.
            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
            } catch (TemplateNodeException exception) {
                throw exception;
            } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("12_2_1", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }

    /**
     * To note
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m12_2_1_2(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        // Navigates from the element to its notes named "description". Each note gets its own
        // paragraph, and no paragraph is written when there are none.
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Navigation Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);

            // metaclasses
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);

            // parameters
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            List<MObject> outputs = nodeBehavior.navigate(nodeInstance, input, position, iterationNb, iterationContext);
            // The filter runs before the loop. The loop bounds and the iterationNb passed to
            // children therefore count only the outputs that remain.
            filterNodoc(outputs);

            // Each child gets its index i and the total outputs.size(). For example, with 3 notes
            // the children receive positions 0, 1 and 2, each with iterationNb 3.
            for (int i = 0; i < outputs.size(); i++) {
                // push a new context to the iteration context
                iterationContext.addContext(new IterationContext(outputs.get(i)));
                m12_2_1_2_1(outputs.get(i), i, outputs.size(), iterationContext);
                // pop the current context from the iteration context
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("12_2_1_2", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }

    /**
     * To text
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m12_2_1_2_1(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Production Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);

            // parameters
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Texte");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, input, position, iterationNb, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
            } catch (TemplateNodeException exception) {
                throw exception;
            } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("12_2_1_2_1", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }

    /**
     * To text
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m12_2_1_3(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Production Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);

            // parameters
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, input, position, iterationNb, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
            } catch (TemplateNodeException exception) {
                throw exception;
            } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("12_2_1_3", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }

    /**
     * To diagram
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m12_2_1_4(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Production Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            nodeInstance.setContext(this.activationContext);

            // parameters
            nodeInstance.setParameter("paragraphStyle", "Normal");
            // The caption is empty, and the image is produced from the diagram passed as input.
            nodeInstance.setParameter("hasProduced", false);
            nodeInstance.setParameter("caption", "");

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, input, position, iterationNb, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
            } catch (TemplateNodeException exception) {
                throw exception;
            } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("12_2_1_4", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }

    /**
     * Origin and stereotypes of the diagram
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m13(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        try	{
            {
                // The origin line is written before the stereotype paragraph. Both use the same
                // diagram input.
                m13_1(input, position, iterationNb, iterationContext);
                m13_2(input, position, iterationNb, iterationContext);
            }

            } catch (TemplateNodeException exception) {
                throw exception;
            } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }

    /**
     * To origin
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m13_1(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        // Navigates from the diagram to its origin element and writes one "from ..." line per
        // origin. Nothing is written when the diagram has no origin.
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Navigation Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);

            // metaclasses
            nodeInstance.setInputMetaclass(AbstractDiagram.class);
            nodeInstance.setOutputMetaclass(ModelElement.class);

            // parameters
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Origin");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            List<MObject> outputs = nodeBehavior.navigate(nodeInstance, input, position, iterationNb, iterationContext);
            filterNodoc(outputs);

            for (int i = 0; i < outputs.size(); i++) {
                // push a new context to the iteration context
                iterationContext.addContext(new IterationContext(outputs.get(i)));
                m13_1_1(outputs.get(i), i, outputs.size(), iterationContext);
                // pop the current context from the iteration context
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13_1", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }

    /**
     * from $Class, followed by the owner path and name
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m13_1_1(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        // Writes "from <metaclass> " followed by the origin's qualified name. The child calls
        // below build this name as owner path, separator, then the element's own name.
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Production Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);

            // parameters
            nodeInstance.setParameter("text", "from $Class ");
            nodeInstance.setParameter("paragraphStyle", "Soustitre");
            nodeInstance.setParameter("characterStyle", "Emphaseple");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, input, position, iterationNb, iterationContext);
            // enter sub children
            m13_1_1_1(input, position, iterationNb, iterationContext);
            // Prints the "." only once for each owner the origin has. An origin with no owner gets
            // its bare name without a leading dot.
            m13_1_1_2(input, position, iterationNb, iterationContext);
            m13_1_1_3(input, position, iterationNb, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
            } catch (TemplateNodeException exception) {
                throw exception;
            } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13_1_1", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }

    /**
     * Owner
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m13_1_1_1(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        // Recursive walk up the owner chain. The recursion stops only when the navigation returns
        // no owner. Because of that, the outermost owner is printed first.
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Navigation Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);

            // metaclasses
            nodeInstance.setInputMetaclass(ModelTree.class);
            nodeInstance.setOutputMetaclass(ModelTree.class);

            // parameters
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Owner");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            List<MObject> outputs = nodeBehavior.navigate(nodeInstance, input, position, iterationNb, iterationContext);
            filterNodoc(outputs);

            for (int i = 0; i < outputs.size(); i++) {
                // push a new context to the iteration context
                iterationContext.addContext(new IterationContext(outputs.get(i)));
                // The recursive call comes before printing the owner's own name. This is what puts
                // the ancestors to the left of it. Moving it after the two calls below would
                // reverse the path.
                m13_1_1_1(outputs.get(i), i, outputs.size(), iterationContext);
                // Adds a "." after this owner only when it has an owner of its own. The topmost
                // owner is therefore not preceded by a dot.
                m13_1_1_1_2(outputs.get(i), i, outputs.size(), iterationContext);
                m13_1_1_1_3(outputs.get(i), i, outputs.size(), iterationContext);
                // pop the current context from the iteration context
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13_1_1_1", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }

    /**
     * Owner
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m13_1_1_1_2(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        // Repeats the owner navigation only to decide whether a separator is needed. It writes one
        // "." per owner found and nothing for a root element.
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Navigation Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);

            // metaclasses
            nodeInstance.setInputMetaclass(ModelTree.class);
            nodeInstance.setOutputMetaclass(ModelTree.class);

            // parameters
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Owner");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            List<MObject> outputs = nodeBehavior.navigate(nodeInstance, input, position, iterationNb, iterationContext);
            filterNodoc(outputs);

            for (int i = 0; i < outputs.size(); i++) {
                // push a new context to the iteration context
                iterationContext.addContext(new IterationContext(outputs.get(i)));
                // The input here is the owner, but the character text is the fixed ".", so the
                // owner's name is not printed.
                m13_1_1_1_2_1(outputs.get(i), i, outputs.size(), iterationContext);
                // pop the current context from the iteration context
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13_1_1_1_2", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }

    /**
     * To character
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m13_1_1_1_2_1(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Production Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);

            // parameters
            nodeInstance.setParameter("text", ".");
            nodeInstance.setParameter("characterStyle", "Emphaseple");

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, input, position, iterationNb, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
            } catch (TemplateNodeException exception) {
                throw exception;
            } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13_1_1_1_2_1", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }

    /**
     * To character
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m13_1_1_1_3(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Production Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);

            // parameters
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "Emphaseple");

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, input, position, iterationNb, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
            } catch (TemplateNodeException exception) {
                throw exception;
            } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13_1_1_1_3", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }

    /**
     * Owner
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m13_1_1_2(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        // Same separator logic as m13_1_1_1_2, applied to the origin itself. It writes the "."
        // between the owner path and the origin's name.
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Navigation Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);

            // metaclasses
            nodeInstance.setInputMetaclass(ModelTree.class);
            nodeInstance.setOutputMetaclass(ModelTree.class);

            // parameters
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Owner");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            List<MObject> outputs = nodeBehavior.navigate(nodeInstance, input, position, iterationNb, iterationContext);
            filterNodoc(outputs);

            for (int i = 0; i < outputs.size(); i++) {
                // push a new context to the iteration context
                iterationContext.addContext(new IterationContext(outputs.get(i)));
                m13_1_1_2_1(outputs.get(i), i, outputs.size(), iterationContext);
                // pop the current context from the iteration context
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13_1_1_2", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }

    /**
     * To character
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m13_1_1_2_1(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Production Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);

            // parameters
            nodeInstance.setParameter("text", ".");
            nodeInstance.setParameter("characterStyle", "Emphaseple");

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, input, position, iterationNb, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
            } catch (TemplateNodeException exception) {
                throw exception;
            } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13_1_1_2_1", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }

    /**
     * To character
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m13_1_1_3(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Production Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);

            // parameters
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "Emphaseple");

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, input, position, iterationNb, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
            } catch (TemplateNodeException exception) {
                throw exception;
            } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13_1_1_3", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }

    /**
     * Stereotype paragraph
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m13_2(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        // This paragraph has no text of its own, and removeEmptyParagraph is true. When the
        // diagram has no stereotypes, the paragraph is dropped entirely.
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Production Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);

            // parameters
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Texte");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", true);

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, input, position, iterationNb, iterationContext);
            // enter sub children
            m13_2_1(input, position, iterationNb, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
            } catch (TemplateNodeException exception) {
                throw exception;
            } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13_2", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }

    /**
     * To stereotype
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m13_2_1(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        // Navigates from the diagram to the stereotypes applied to it, through the "Extension"
        // relation. Each stereotype is passed to the list node below.
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Navigation Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);

            // metaclasses
            nodeInstance.setInputMetaclass(AbstractDiagram.class);
            nodeInstance.setOutputMetaclass(Stereotype.class);

            // parameters
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Extension");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            List<MObject> outputs = nodeBehavior.navigate(nodeInstance, input, position, iterationNb, iterationContext);
            filterNodoc(outputs);

            for (int i = 0; i < outputs.size(); i++) {
                // push a new context to the iteration context
                iterationContext.addContext(new IterationContext(outputs.get(i)));
                m13_2_1_1(outputs.get(i), i, outputs.size(), iterationContext);
                // pop the current context from the iteration context
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13_2_1", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }

    /**
     * Stereotypes: comma separated list
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m13_2_1_1(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        // The list node adds the "Stereotypes: " prefix and the "," separators around the names
        // produced by its child. For example, two stereotypes A and B give "Stereotypes: A,B",
        // with no space after the comma.
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Production Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(this.activationContext);

            // parameters
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("startSeparator", "Stereotypes: ");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("separator", ",");
            nodeInstance.setParameter("endSeparator", "");

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, input, position, iterationNb, iterationContext);
            // enter sub children
            m13_2_1_1_1(input, position, iterationNb, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
            } catch (TemplateNodeException exception) {
                throw exception;
            } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13_2_1_1", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }

    /**
     * To character
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m13_2_1_1_1(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Production Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);

            // parameters
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, input, position, iterationNb, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
            } catch (TemplateNodeException exception) {
                throw exception;
            } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13_2_1_1_1", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }

}
