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
import org.modelio.metamodel.uml.behavior.interactionModel.Interaction;
import org.modelio.metamodel.uml.behavior.stateMachineModel.StateMachine;
import org.modelio.metamodel.uml.infrastructure.ExternDocument;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * {@link ITemplate} implementation.
 */
public class ClassReference implements ITemplate {
    /** The logger. */
    private final DocumentPublisherLogService logger;

    /** The context. */
    private final ActivationContext activationContext;

    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m12(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        // Node 12 produces no output itself; it runs 12-1 for the element's notes and then 12-2
        // for its external documents, and that order is the order they appear in the output.
        try {
            
            // NODE 12-1
            m12_1(element, iIndex, iMaxIndex, context);
            
            // NODE 12-2
            m12_2(element, iIndex, iMaxIndex, context);
            
            } // try
        catch (TemplateNodeException e) {
            // A TemplateNodeException from a child node is rethrown unchanged, so the node id it
            // carries still names the node where the failure began rather than this one.
            throw e;

        } catch (Exception e) {
            // Any other exception is logged here and then wrapped with this node's id "12" and the
            // class name, so the caller only ever receives a TemplateNodeException.
            logger.error(e);
            throw new TemplateNodeException("12","ClassReference",e.getLocalizedMessage());
        }
    }

    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m12_1(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(this.activationContext);

            // Input and output metaclasses restrict this navigation to going from a ModelElement
            // to its Note elements.
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);

            // initialize parameters
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            
            IterationContext newcontext;
            List<MObject> nodeResult;
            // get navigation results
            nodeResult=((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, element,iIndex, iMaxIndex, context);
            // filterNodoc runs on the navigation result before the loop, so both the loop bound
            // and the iMaxIndex handed to children count only the elements that remain after
            // filtering.
            filterNodoc(nodeResult);
            // The loop index x and nodeResult.size() become the child's iIndex and iMaxIndex, so a
            // child sees its position within this filtered list, e.g. x = 0..2 with iMaxIndex = 3
            // for three notes, not its parent's position.
            for (int x = 0; x < nodeResult.size(); x++) {
                // create a context for the current result
                newcontext = new IterationContext(nodeResult.get(x));

                // push it for the child nodes
                context.addContext(newcontext);
                
                // NODE 12-1-1
                m12_1_1((MObject) nodeResult.get(x),x,nodeResult.size(),context);
                
                
                // remove the new context from the context manager
                context.removeContext();
            }
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("12_1","ClassReference",e.getLocalizedMessage());
        }
    }

    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m12_1_1(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);

            // initialize parameters
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "Policepardfaut");
            // With removeEmptyParagraph false, a paragraph is still emitted when $Content resolves
            // to empty text.
            node.setParameter("removeEmptyParagraph", false);
            
            // The node behavior is cast to IProductionBehavior, so the node type class set above
            // has to name a production node, or the cast fails and is reported as an error of node
            // "12_1_1".
            IProductionBehavior prodbehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
            // generate
            prodbehavior.beginProduction(node, element,iIndex, iMaxIndex, context);
            // finish generation and check state
            if (prodbehavior.endProduction(node, context))
                // increment the activation context production count
                activationContext.incrementProductionCount();
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("12_1_1","ClassReference",e.getLocalizedMessage());
        }
    }

    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m12_2(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            node.setContext(this.activationContext);

            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(ExternDocument.class);

            // initialize parameters
            node.setParameter("sort", false);
            // Only external documents named "description" are followed, in the order navigate
            // returns since sort is false.
            node.setParameter("externDocName", "description");
            node.setParameter("sequenceMode", true);
            
            IterationContext newcontext;
            List<MObject> nodeResult;
            // get navigation results
            nodeResult=((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, element,iIndex, iMaxIndex, context);
            // The list is filtered before the loop, so each child call receives its index among
            // the remaining documents and the filtered count as iMaxIndex.
            filterNodoc(nodeResult);
            for (int x = 0; x < nodeResult.size(); x++) {
                // create a context for the current result
                newcontext = new IterationContext(nodeResult.get(x));

                // push it for the child nodes
                context.addContext(newcontext);
                
                // NODE 12_2_1
                m12_2_1((MObject) nodeResult.get(x),x,nodeResult.size(),context);
                
                
                // remove the new context from the context manager
                context.removeContext();
            }
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("12_2","ClassReference",e.getLocalizedMessage());
        }
    }

    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m12_2_1(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
            node.setContext(this.activationContext);
            
            // The node type class must name a production node for this IProductionBehavior cast to
            // succeed.
            IProductionBehavior prodbehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
            // generate
            prodbehavior.beginProduction(node, element,iIndex, iMaxIndex, context);
            // finish generation and check state
            if (prodbehavior.endProduction(node, context))
                // increment the activation context production count
                activationContext.incrementProductionCount();
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("12_2_1","ClassReference",e.getLocalizedMessage());
        }
    }

    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m11_1_3_3(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);

            // initialize parameters
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            
            IProductionBehavior prodbehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
            // generate
            prodbehavior.beginProduction(node, element,iIndex, iMaxIndex, context);
            // finish generation and check state
            if (prodbehavior.endProduction(node, context))
                // increment the activation context production count
                activationContext.incrementProductionCount();
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_3_3","ClassReference",e.getLocalizedMessage());
        }
    }

    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m11_1_3_4(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(this.activationContext);

            // Navigation starts from an Interaction and yields AbstractDiagram elements through
            // the "Product" relation, with no stereotype filter on either side.
            node.setInputMetaclass(Interaction.class);
            node.setOutputMetaclass(AbstractDiagram.class);

            // initialize parameters
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Product");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            
            IterationContext newcontext;
            List<MObject> nodeResult;
            // get navigation results
            nodeResult=((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, element,iIndex, iMaxIndex, context);
            // The diagram list is filtered before the loop, so iMaxIndex for the children is the
            // count after filtering.
            filterNodoc(nodeResult);
            for (int x = 0; x < nodeResult.size(); x++) {
                // create a context for the current result
                newcontext = new IterationContext(nodeResult.get(x));

                // push it for the child nodes
                context.addContext(newcontext);
                
                // NODE 11-1-3-4-1
                m11_1_3_4_1((MObject) nodeResult.get(x),x,nodeResult.size(),context);
                
                // NODE 11-1-3-4-2
                m11_1_3_4_2((MObject) nodeResult.get(x),x,nodeResult.size(),context);
                
                
                // remove the new context from the context manager
                context.removeContext();
            }
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_3_4","ClassReference",e.getLocalizedMessage());
        }
    }

    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m11_1_3_4_1(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            node.setContext(this.activationContext);

            // initialize parameters
            node.setParameter("paragraphStyle", "Normal");
            // hasProduced starts as false for every new node instance, because each call builds a
            // fresh NodeInstance.
            node.setParameter("hasProduced", false);
            // The caption is the "$Name" placeholder text passed as given to the diagram node.
            node.setParameter("caption", "$Name");
            
            IProductionBehavior prodbehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
            // generate
            prodbehavior.beginProduction(node, element,iIndex, iMaxIndex, context);
            // finish generation and check state
            if (prodbehavior.endProduction(node, context))
                // increment the activation context production count
                activationContext.incrementProductionCount();
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_3_4_1","ClassReference",e.getLocalizedMessage());
        }
    }

    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m11_1_3_4_2(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(this.activationContext);

            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);

            // initialize parameters
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            
            IterationContext newcontext;
            List<MObject> nodeResult;
            // get navigation results
            nodeResult=((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, element,iIndex, iMaxIndex, context);
            // Notes are filtered before the loop, so the index and count passed to the paragraph
            // node cover only the notes that remain.
            filterNodoc(nodeResult);
            for (int x = 0; x < nodeResult.size(); x++) {
                // create a context for the current result
                newcontext = new IterationContext(nodeResult.get(x));

                // push it for the child nodes
                context.addContext(newcontext);
                
                // NODE 11_1_3_4_2_1
                m11_1_3_4_2_1((MObject) nodeResult.get(x),x,nodeResult.size(),context);
                
                
                // remove the new context from the context manager
                context.removeContext();
            }
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_3_4_2","ClassReference",e.getLocalizedMessage());
        }
    }

    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m11_1_3_4_2_1(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);

            // initialize parameters
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            
            IProductionBehavior prodbehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
            // generate
            prodbehavior.beginProduction(node, element,iIndex, iMaxIndex, context);
            // finish generation and check state
            if (prodbehavior.endProduction(node, context))
                // increment the activation context production count
                activationContext.incrementProductionCount();
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_3_4_2_1","ClassReference",e.getLocalizedMessage());
        }
    }

    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m11_1_4(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            node.setContext(this.activationContext);

            // Input and output metaclass are both StateMachine, so this filter node passes
            // StateMachine elements through rather than navigating to another type.
            node.setInputMetaclass(StateMachine.class);
            node.setOutputMetaclass(StateMachine.class);

            // initialize parameters
            node.setParameter("sort", false);
            // An empty nameFilter and "None" stereotypes are the values this node is configured
            // with; they are passed as given to the filter node.
            node.setParameter("nameFilter", "");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");
            
            IterationContext newcontext;
            List<MObject> nodeResult;
            // get navigation results
            nodeResult=((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, element,iIndex, iMaxIndex, context);
            // Filtering happens before the loop, so iMaxIndex for all four children is the number
            // of state machines left.
            filterNodoc(nodeResult);
            for (int x = 0; x < nodeResult.size(); x++) {
                // create a context for the current result
                newcontext = new IterationContext(nodeResult.get(x));

                // push it for the child nodes
                context.addContext(newcontext);
                
                // NODE 11-1-4-1
                m11_1_4_1((MObject) nodeResult.get(x),x,nodeResult.size(),context);
                
                // NODE 11-1-4-2
                m11_1_4_2((MObject) nodeResult.get(x),x,nodeResult.size(),context);
                
                // NODE 11-1-4-3
                m11_1_4_3((MObject) nodeResult.get(x),x,nodeResult.size(),context);
                
                // NODE 11-1-4-4
                m11_1_4_4((MObject) nodeResult.get(x),x,nodeResult.size(),context);
                
                
                // remove the new context from the context manager
                context.removeContext();
            }
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_4","ClassReference",e.getLocalizedMessage());
        }
    }

    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m11_1_4_1(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);

            // initialize parameters
            node.setParameter("text", "State Machine \"$Name\"");
            node.setParameter("paragraphStyle", "Soustitre");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            
            IProductionBehavior prodbehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
            // generate
            prodbehavior.beginProduction(node, element,iIndex, iMaxIndex, context);
            // finish generation and check state
            if (prodbehavior.endProduction(node, context))
                // increment the activation context production count
                activationContext.incrementProductionCount();
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_4_1","ClassReference",e.getLocalizedMessage());
        }
    }

    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m11_1_4_2(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(this.activationContext);

            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);

            // initialize parameters
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            
            IterationContext newcontext;
            List<MObject> nodeResult;
            // get navigation results
            nodeResult=((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, element,iIndex, iMaxIndex, context);
            // Only notes named "description" that remain after filtering are counted and iterated.
            filterNodoc(nodeResult);
            for (int x = 0; x < nodeResult.size(); x++) {
                // create a context for the current result
                newcontext = new IterationContext(nodeResult.get(x));

                // push it for the child nodes
                context.addContext(newcontext);
                
                // NODE 11_1_4_2_1
                m11_1_4_2_1((MObject) nodeResult.get(x),x,nodeResult.size(),context);
                
                
                // remove the new context from the context manager
                context.removeContext();
            }
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_4_2","ClassReference",e.getLocalizedMessage());
        }
    }

    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m11_1_4_2_1(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);

            // initialize parameters
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            
            IProductionBehavior prodbehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
            // generate
            prodbehavior.beginProduction(node, element,iIndex, iMaxIndex, context);
            // finish generation and check state
            if (prodbehavior.endProduction(node, context))
                // increment the activation context production count
                activationContext.incrementProductionCount();
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_4_2_1","ClassReference",e.getLocalizedMessage());
        }
    }

    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m11_1_4_3(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);

            // initialize parameters
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            
            IProductionBehavior prodbehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
            // generate
            prodbehavior.beginProduction(node, element,iIndex, iMaxIndex, context);
            // finish generation and check state
            if (prodbehavior.endProduction(node, context))
                // increment the activation context production count
                activationContext.incrementProductionCount();
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_4_3","ClassReference",e.getLocalizedMessage());
        }
    }

    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m11_1_4_4(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(this.activationContext);

            // Navigation goes from the StateMachine to its AbstractDiagram elements through the
            // "Product" relation.
            node.setInputMetaclass(StateMachine.class);
            node.setOutputMetaclass(AbstractDiagram.class);

            // initialize parameters
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Product");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            
            IterationContext newcontext;
            List<MObject> nodeResult;
            // get navigation results
            nodeResult=((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, element,iIndex, iMaxIndex, context);
            // Diagrams are filtered before the loop, so each child sees its index among the
            // remaining diagrams and their count as iMaxIndex.
            filterNodoc(nodeResult);
            for (int x = 0; x < nodeResult.size(); x++) {
                // create a context for the current result
                newcontext = new IterationContext(nodeResult.get(x));

                // push it for the child nodes
                context.addContext(newcontext);
                
                // NODE 11-1-4-4-1
                m11_1_4_4_1((MObject) nodeResult.get(x),x,nodeResult.size(),context);
                
                // NODE 11-1-4-4-2
                m11_1_4_4_2((MObject) nodeResult.get(x),x,nodeResult.size(),context);
                
                
                // remove the new context from the context manager
                context.removeContext();
            }
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_4_4","ClassReference",e.getLocalizedMessage());
        }
    }

    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m11_1_4_4_1(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            node.setContext(this.activationContext);

            // initialize parameters
            node.setParameter("paragraphStyle", "Normal");
            // Each call creates its own NodeInstance, so hasProduced starts as false for every
            // diagram.
            node.setParameter("hasProduced", false);
            node.setParameter("caption", "$Name");
            
            IProductionBehavior prodbehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
            // generate
            prodbehavior.beginProduction(node, element,iIndex, iMaxIndex, context);
            // finish generation and check state
            if (prodbehavior.endProduction(node, context))
                // increment the activation context production count
                activationContext.incrementProductionCount();
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_4_4_1","ClassReference",e.getLocalizedMessage());
        }
    }

    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m11_1_4_4_2(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(this.activationContext);

            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);

            // initialize parameters
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            
            IterationContext newcontext;
            List<MObject> nodeResult;
            // get navigation results
            nodeResult=((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, element,iIndex, iMaxIndex, context);
            // Only remaining notes named "description" are counted and passed on as iMaxIndex.
            filterNodoc(nodeResult);
            for (int x = 0; x < nodeResult.size(); x++) {
                // create a context for the current result
                newcontext = new IterationContext(nodeResult.get(x));

                // push it for the child nodes
                context.addContext(newcontext);
                
                // NODE 11_1_4_4_2_1
                m11_1_4_4_2_1((MObject) nodeResult.get(x),x,nodeResult.size(),context);
                
                
                // remove the new context from the context manager
                context.removeContext();
            }
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_4_4_2","ClassReference",e.getLocalizedMessage());
        }
    }

    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m11_1_4_4_2_1(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);

            // initialize parameters
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            
            IProductionBehavior prodbehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
            // generate
            prodbehavior.beginProduction(node, element,iIndex, iMaxIndex, context);
            // finish generation and check state
            if (prodbehavior.endProduction(node, context))
                // increment the activation context production count
                activationContext.incrementProductionCount();
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_4_4_2_1","ClassReference",e.getLocalizedMessage());
        }
    }

}
