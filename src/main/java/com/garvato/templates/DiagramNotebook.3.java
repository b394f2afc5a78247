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
import org.modelio.metamodel.diagrams.ActivityDiagram;
import org.modelio.metamodel.diagrams.StateMachineDiagram;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each private method builds one template node, either a production node that writes output or a
 * navigation node that picks model elements, and every method takes the same four arguments: the
 * current element, its index, the loop total and the shared iteration context.
 */
public class DiagramNotebook implements ITemplate {

    private final ActivationContext activationContext;
    private final DocumentPublisherLogService logger;

    private void m3_2_1_2_1(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

        /***************************************************
         *  Paragraphe
         ***************************************************/

        try {
            // Initialize parameters
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);

            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Texte");
            
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            
            nodeInstance.setParameter("removeEmptyParagraph", false);
            
            
            
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            
            // Produce
            behavior.beginProduction(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
            // The counter goes up only when endProduction reports true, so a node that writes
            // nothing leaves the count unchanged.
            if (behavior.endProduction(nodeInstance, parentLoopContext)) {
                
                // Increment activation context produce counter.
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            // A TemplateNodeException is passed on as it is, so the id of the node that failed
            // first is kept and is not replaced by this node's id.
            throw e;
        } catch (Exception e) {
            // Any other exception is logged here and then wrapped with this node's id, so the
            // caller only ever sees TemplateNodeException.
            logger.error(e);
            throw new TemplateNodeException("3_2_1_2_1", "DiagramNotebook",e.getLocalizedMessage());
        }
    }

    
    private void m3_2_1_3(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

        /***************************************************
         *  Paragraphe vide
         ***************************************************/

        try {
            // Initialize parameters
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);

            // The text is empty, and the paragraph is written anyway because removeEmptyParagraph
            // is false; it serves as a blank spacer.
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            
            // If this were true, the spacer paragraph would be dropped and the blocks around it
            // would touch.
            nodeInstance.setParameter("removeEmptyParagraph", false);
            
            
            
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            
            // Produce
            behavior.beginProduction(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
            if (behavior.endProduction(nodeInstance, parentLoopContext)) {
                
                // Increment activation context produce counter.
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3_2_1_3", "DiagramNotebook",e.getLocalizedMessage());
        }
    }

    
    private void m3_2_1_4(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

        /***************************************************
         *  Diagram
         ***************************************************/

        try {
            // Initialize parameters
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            nodeInstance.setContext(activationContext);

            nodeInstance.setParameter("paragraphStyle", "Normal");
            
            
            // hasProduced starts false for each new instance, because a fresh NodeInstance is
            // built on every call.
            nodeInstance.setParameter("hasProduced", false);
            nodeInstance.setParameter("caption", "");
            
            
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            
            // Produce
            behavior.beginProduction(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
            if (behavior.endProduction(nodeInstance, parentLoopContext)) {
                
                // Increment activation context produce counter.
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3_2_1_4", "DiagramNotebook",e.getLocalizedMessage());
        }
    }

    
    
    
    

    /*******************************
     * Activity diagrams  
     *******************************/
    private void m4(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

        /***************************************************
         *  Activity diagrams
         ***************************************************/

        try {
            // Produce
            m4_1(context, currentIndex, totalIndex, parentLoopContext);
            // The order matters: the bullet list of diagram names comes first, and the one section
            // per diagram follows it.
            m4_2(context, currentIndex, totalIndex, parentLoopContext);
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4", "DiagramNotebook",e.getLocalizedMessage());
        }
    }

/*******************************
 * Activity diagrams liste
 *******************************/
private void m4_1(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

    /***************************************************
     *  Activity diagrams liste
     ***************************************************/

    try {
        // Initialize parameters
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
        nodeInstance.setContext(activationContext);

        nodeInstance.setParameter("start", true);
        nodeInstance.setParameter("listStyle", "Bullet");
        
        
        
        IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

        
        // Produce
        behavior.beginProduction(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
        // The child runs between beginProduction and endProduction, so the list items it writes
        // are nested inside this list.
        m4_1_1(context, currentIndex, totalIndex, parentLoopContext);
        if (behavior.endProduction(nodeInstance, parentLoopContext)) {
            
            // Increment activation context produce counter.
            activationContext.incrementProductionCount();
        }
        
    } catch (TemplateNodeException e) {
        throw e;
    } catch (Exception e) {
        logger.error(e);
        throw new TemplateNodeException("4_1", "DiagramNotebook",e.getLocalizedMessage());
    }
}


    private void m4_1_1(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

        /***************************************************
         *  Model diagrams
         ***************************************************/

        try {
            // Initialize parameters
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(activationContext);

            // Input is a ModelTree and output is ActivityDiagram, so only activity diagrams found
            // under the current element are returned.
            nodeInstance.setInputMetaclass(ModelTree.class);
            nodeInstance.setOutputMetaclass(ActivityDiagram.class);

            // With sort on, the list order is stable, and it matches the section order in m4_2,
            // which uses the same finder settings.
            nodeInstance.setParameter("sort", true);
            nodeInstance.setParameter("outputStereotype", "None");
            
            
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");
            
            
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            
            // Produce
            List<? extends MObject> elements = behavior.navigate(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
            
            
            // Filter nodoc elements
            filterNodoc(elements);
            // elements.size() is read after filterNodoc, so the index and total count only the
            // kept elements; for example, 3 found and 1 filtered gives indices 0 and 1 with a
            // total of 2.
            for(int i=0;i<elements.size();i++)
            {
                // Create sub-context for iteration
                parentLoopContext.addContext(new IterationContext(elements.get(i)));
                
                // The list item gets the diagram as its context, not the ModelTree, so $Name below
                // resolves against the diagram.
                m4_1_1_1(elements.get(i), i, elements.size(), parentLoopContext);
                
                // Remove sub-context 
                parentLoopContext.removeContext();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_1_1", "DiagramNotebook",e.getLocalizedMessage());
        }
    }

        private void m4_1_1_1(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

            /***************************************************
             *  Liste d'item
             ***************************************************/

            try {
                // Initialize parameters
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
                nodeInstance.setContext(activationContext);

                nodeInstance.setParameter("text", "");
                
                nodeInstance.setParameter("paragraphStyle", "Paragraphedeliste");
                nodeInstance.setParameter("characterStyle", "Policepardfaut");
                // Level 0 is the top level of the list that was opened in m4_1.
                nodeInstance.setParameter("listLevel", 0);
                
                
                
                IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

                
                // Produce
                behavior.beginProduction(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
                // The reference is produced inside the item, between begin and end, so it becomes
                // the item's text; the item's own text stays empty.
                m4_1_1_1_1(context, currentIndex, totalIndex, parentLoopContext);
                if (behavior.endProduction(nodeInstance, parentLoopContext)) {
                    
                    // Increment activation context produce counter.
                    activationContext.incrementProductionCount();
                }
                
            } catch (TemplateNodeException e) {
                throw e;
            } catch (Exception e) {
                logger.error(e);
                throw new TemplateNodeException("4_1_1_1", "DiagramNotebook",e.getLocalizedMessage());
            }
        }

            private void m4_1_1_1_1(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

                /***************************************************
                 *  Référence $NAme
                 ***************************************************/

                try {
                    // Initialize parameters
                    NodeInstance nodeInstance = new NodeInstance();
                    nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
                    nodeInstance.setContext(activationContext);

                    // $Name is filled in from the context element, here the diagram passed down by
                    // the loop.
                    nodeInstance.setParameter("text", "$Name");
                    
                    
                    IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

                    
                    // Produce
                    behavior.beginProduction(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
                    if (behavior.endProduction(nodeInstance, parentLoopContext)) {
                        
                        // Increment activation context produce counter.
                        activationContext.incrementProductionCount();
                    }
                    
                } catch (TemplateNodeException e) {
                    throw e;
                } catch (Exception e) {
                    logger.error(e);
                    throw new TemplateNodeException("4_1_1_1_1", "DiagramNotebook",e.getLocalizedMessage());
                }
            }

                
                

/*******************************
 * Activity diagrams section
 *******************************/
private void m4_2(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

    /***************************************************
     *  Activity diagrams section
     ***************************************************/

    try {
        // Initialize parameters
        NodeInstance nodeInstance = new NodeInstance();
        // This is the same finder setup as m4_1_1; if you change one, change the other, or the
        // list and the sections will differ.
        nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
        nodeInstance.setContext(activationContext);

        nodeInstance.setInputMetaclass(ModelTree.class);
        nodeInstance.setOutputMetaclass(ActivityDiagram.class);

        nodeInstance.setParameter("sort", true);
        nodeInstance.setParameter("outputStereotype", "None");
        
        
        nodeInstance.setParameter("sequenceMode", true);
        nodeInstance.setParameter("parentFilterStereotype", "None");
        nodeInstance.setParameter("inputStereotype", "None");
        
        
        INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

        
        // Produce
        List<? extends MObject> elements = behavior.navigate(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
        
        
        // Filter nodoc elements
        filterNodoc(elements);
        for(int i=0;i<elements.size();i++)
        {
            // Create sub-context for iteration
            parentLoopContext.addContext(new IterationContext(elements.get(i)));
            
            // Each diagram gets its own section, with the loop index and total passed on.
            m4_2_1(elements.get(i), i, elements.size(), parentLoopContext);
            
            // Remove sub-context 
            parentLoopContext.removeContext();
        }
        
    } catch (TemplateNodeException e) {
        throw e;
    } catch (Exception e) {
        logger.error(e);
        throw new TemplateNodeException("4_2", "DiagramNotebook",e.getLocalizedMessage());
    }
}


    private void m4_2_1(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

        /***************************************************
         *  Section d'activité
         ***************************************************/

        try {
            // Initialize parameters
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeInstance.setContext(activationContext);

            // The section is bookmarked, which gives the reference nodes in the list a target to
            // point to.
            nodeInstance.setBookmark(true);
            // Every activity section starts on a new page.
            nodeInstance.setParameter("startOnNewPage", true);
            nodeInstance.setParameter("text", "[Activity]: $Name");
            
            // A section that ends up with no content is removed rather than left as an empty
            // heading.
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n+1");
            nodeInstance.setParameter("numbering", true);
            
            
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");
            
            
            
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            
            // Produce
            behavior.beginProduction(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
            // The order of the children sets their order in the section: m13 first, then the
            // description notes, then a blank paragraph, then the diagram itself.
            m13(context, currentIndex, totalIndex, parentLoopContext);
            m4_2_1_2(context, currentIndex, totalIndex, parentLoopContext);
            m4_2_1_3(context, currentIndex, totalIndex, parentLoopContext);
            m4_2_1_4(context, currentIndex, totalIndex, parentLoopContext);
            // endProduction runs after all four children, so they all land inside this section.
            if (behavior.endProduction(nodeInstance, parentLoopContext)) {
                
                // Increment activation context produce counter.
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_2_1", "DiagramNotebook",e.getLocalizedMessage());
        }
    }

        private void m4_2_1_2(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

            /***************************************************
             *  description
             ***************************************************/

            try {
                // Initialize parameters
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
                nodeInstance.setContext(activationContext);

                // It reads notes named description from the diagram; a diagram with no such note
                // produces nothing here.
                nodeInstance.setInputMetaclass(ModelElement.class);
                nodeInstance.setOutputMetaclass(Note.class);

                nodeInstance.setParameter("noteName", "description");
                // Sort is off, so the notes keep the order the finder returns them in.
                nodeInstance.setParameter("sort", false);
                nodeInstance.setParameter("sequenceMode", true);
                
                
                INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

                
                // Produce
                List<? extends MObject> elements = behavior.navigate(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
                
                
                // Filter nodoc elements
                filterNodoc(elements);
                for(int i=0;i<elements.size();i++)
                {
                    // Create sub-context for iteration
                    parentLoopContext.addContext(new IterationContext(elements.get(i)));
                    
                    // The note becomes the context, so $Content in the paragraph is the note's
                    // text.
                    m4_2_1_2_1(elements.get(i), i, elements.size(), parentLoopContext);
                    
                    // Remove sub-context 
                    parentLoopContext.removeContext();
                }
                
            } catch (TemplateNodeException e) {
                throw e;
            } catch (Exception e) {
                logger.error(e);
                throw new TemplateNodeException("4_2_1_2", "DiagramNotebook",e.getLocalizedMessage());
            }
        }

            private void m4_2_1_2_1(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

                /***************************************************
                 *  Paragraphe
                 ***************************************************/

                try {
                    // Initialize parameters
                    NodeInstance nodeInstance = new NodeInstance();
                    nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
                    nodeInstance.setContext(activationContext);

                    // $Content resolves against the note element supplied by the loop in m4_2_1_2.
                    nodeInstance.setParameter("text", "$Content");
                    nodeInstance.setParameter("paragraphStyle", "Texte");
                    
                    nodeInstance.setParameter("characterStyle", "Policepardfaut");
                    
                    nodeInstance.setParameter("removeEmptyParagraph", false);
                    
                    
                    
                    IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

                    
                    // Produce
                    behavior.beginProduction(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
                    if (behavior.endProduction(nodeInstance, parentLoopContext)) {
                        
                        // Increment activation context produce counter.
                        activationContext.incrementProductionCount();
                    }
                    
                } catch (TemplateNodeException e) {
                    throw e;
                } catch (Exception e) {
                    logger.error(e);
                    throw new TemplateNodeException("4_2_1_2_1", "DiagramNotebook",e.getLocalizedMessage());
                }
            }

                
                

        private void m4_2_1_3(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

            /***************************************************
             *  Paragraphe vide
             ***************************************************/

            try {
                // Initialize parameters
                NodeInstance nodeInstance = new NodeInstance();
                // This blank paragraph separates the description from the diagram image.
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
                nodeInstance.setContext(activationContext);

                nodeInstance.setParameter("text", "");
                nodeInstance.setParameter("paragraphStyle", "Normal");
                
                nodeInstance.setParameter("characterStyle", "Policepardfaut");
                
                // It is kept even though it is empty, because removeEmptyParagraph is false.
                nodeInstance.setParameter("removeEmptyParagraph", false);
                
                
                
                IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

                
                // Produce
                behavior.beginProduction(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
                if (behavior.endProduction(nodeInstance, parentLoopContext)) {
                    
                    // Increment activation context produce counter.
                    activationContext.incrementProductionCount();
                }
                
            } catch (TemplateNodeException e) {
                throw e;
            } catch (Exception e) {
                logger.error(e);
                throw new TemplateNodeException("4_2_1_3", "DiagramNotebook",e.getLocalizedMessage());
            }
        }

            
            

        private void m4_2_1_4(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

            /***************************************************
             *  Activity diagram
             ***************************************************/

            try {
                // Initialize parameters
                NodeInstance nodeInstance = new NodeInstance();
                // The context here is the diagram element itself, passed down from the m4_2 loop.
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
                nodeInstance.setContext(activationContext);

                nodeInstance.setParameter("paragraphStyle", "Normal");
                
                
                nodeInstance.setParameter("hasProduced", false);
                // The caption is empty, so no caption text is written under the image.
                nodeInstance.setParameter("caption", "");
                
                
                IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

                
                // Produce
                behavior.beginProduction(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
                if (behavior.endProduction(nodeInstance, parentLoopContext)) {
                    
                    // Increment activation context produce counter.
                    activationContext.incrementProductionCount();
                }
                
            } catch (TemplateNodeException e) {
                throw e;
            } catch (Exception e) {
                logger.error(e);
                throw new TemplateNodeException("4_2_1_4", "DiagramNotebook",e.getLocalizedMessage());
            }
        }

            
            
            
                                
        
    
    

    /*******************************
     * State machines  
     *******************************/
    private void m5(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

        /***************************************************
         *  State machines
         ***************************************************/

        try {
            // Produce
            m5_1(context, currentIndex, totalIndex, parentLoopContext);
            // This mirrors m4: first a list of state machine diagrams, then the per-diagram
            // sections.
            m5_2(context, currentIndex, totalIndex, parentLoopContext);
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5", "DiagramNotebook",e.getLocalizedMessage());
        }
    }

/*******************************
 * State machines liste
 *******************************/
private void m5_1(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

    /***************************************************
     *  State machines liste
     ***************************************************/

    try {
        // Initialize parameters
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
        nodeInstance.setContext(activationContext);

        nodeInstance.setParameter("start", true);
        nodeInstance.setParameter("listStyle", "Bullet");
        
        
        
        IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

        
        // Produce
        behavior.beginProduction(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
        // The items are written inside the list, between begin and end.
        m5_1_1(context, currentIndex, totalIndex, parentLoopContext);
        if (behavior.endProduction(nodeInstance, parentLoopContext)) {
            
            // Increment activation context produce counter.
            activationContext.incrementProductionCount();
        }
        
    } catch (TemplateNodeException e) {
        throw e;
    } catch (Exception e) {
        logger.error(e);
        throw new TemplateNodeException("5_1", "DiagramNotebook",e.getLocalizedMessage());
    }
}


    private void m5_1_1(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

        /***************************************************
         *  Model diagrams
         ***************************************************/

        try {
            // Initialize parameters
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(activationContext);

            nodeInstance.setInputMetaclass(ModelTree.class);
            // This is the same ModelTree input as for activities, but the output is limited to
            // StateMachineDiagram.
            nodeInstance.setOutputMetaclass(StateMachineDiagram.class);

            nodeInstance.setParameter("sort", true);
            nodeInstance.setParameter("outputStereotype", "None");
            
            
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");
            
            
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            
            // Produce
            List<? extends MObject> elements = behavior.navigate(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
            
            
            // Filter nodoc elements
            filterNodoc(elements);
            // The loop total is the size after filtering, which matches the activity list.
            for(int i=0;i<elements.size();i++)
            {
                // Create sub-context for iteration
                parentLoopContext.addContext(new IterationContext(elements.get(i)));
                
                // The diagram is passed as the item's context, so the reference resolves to its
                // name.
                m5_1_1_1(elements.get(i), i, elements.size(), parentLoopContext);
                
                // Remove sub-context 
                parentLoopContext.removeContext();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1", "DiagramNotebook",e.getLocalizedMessage());
        }
    }

        private void m5_1_1_1(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

            /***************************************************
             *  Liste d'item
             ***************************************************/

            try {
                // Initialize parameters
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
                nodeInstance.setContext(activationContext);

                nodeInstance.setParameter("text", "");
                
                nodeInstance.setParameter("paragraphStyle", "Paragraphedeliste");
                nodeInstance.setParameter("characterStyle", "Policepardfaut");
                nodeInstance.setParameter("listLevel", 0);
                
                
                
                IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

                
                // Produce
                behavior.beginProduction(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
                // The reference is the only content of the item.
                m5_1_1_1_1(context, currentIndex, totalIndex, parentLoopContext);
                if (behavior.endProduction(nodeInstance, parentLoopContext)) {
                    
                    // Increment activation context produce counter.
                    activationContext.incrementProductionCount();
                }
                
            } catch (TemplateNodeException e) {
                throw e;
            } catch (Exception e) {
                logger.error(e);
                throw new TemplateNodeException("5_1_1_1", "DiagramNotebook",e.getLocalizedMessage());
            }
        }

            private void m5_1_1_1_1(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

                /***************************************************
                 *  Référence $NAme
                 ***************************************************/

                try {
                    // Initialize parameters
                    NodeInstance nodeInstance = new NodeInstance();
                    nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
                    nodeInstance.setContext(activationContext);

                    // The name comes from the state machine diagram in the current iteration.
                    nodeInstance.setParameter("text", "$Name");
                    
                    
                    IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

                    
                    // Produce
                    behavior.beginProduction(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
                    if (behavior.endProduction(nodeInstance, parentLoopContext)) {
                        
                        // Increment activation context produce counter.
                        activationContext.incrementProductionCount();
                    }
                    
                } catch (TemplateNodeException e) {
                    throw e;
                } catch (Exception e) {
                    logger.error(e);
                    throw new TemplateNodeException("5_1_1_1_1", "DiagramNotebook",e.getLocalizedMessage());
                }
            }

                
                

/*******************************
 * State machines section
 *******************************/
private void m5_2(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

    /***************************************************
     *  State machines section
     ***************************************************/

    try {
        // Initialize parameters
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
        nodeInstance.setContext(activationContext);

        nodeInstance.setInputMetaclass(ModelTree.class);
        // These settings must stay identical to m5_1_1 so that the list entries and the sections
        // line up.
        nodeInstance.setOutputMetaclass(StateMachineDiagram.class);

        nodeInstance.setParameter("sort", true);
        nodeInstance.setParameter("outputStereotype", "None");
        
        
        nodeInstance.setParameter("sequenceMode", true);
        nodeInstance.setParameter("parentFilterStereotype", "None");
        nodeInstance.setParameter("inputStereotype", "None");
        
        
        INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

        
        // Produce
        List<? extends MObject> elements = behavior.navigate(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
        
        
        // Filter nodoc elements
        filterNodoc(elements);
        for(int i=0;i<elements.size();i++)
        {
            // Create sub-context for iteration
            parentLoopContext.addContext(new IterationContext(elements.get(i)));
            
            // Each state machine diagram gets the section built by m5_2_1, with index i out of the
            // filtered total.
            m5_2_1(elements.get(i), i, elements.size(), parentLoopContext);
            
            // Remove sub-context 
            parentLoopContext.removeContext();
        }
        
    } catch (TemplateNodeException e) {
        throw e;
    } catch (Exception e) {
        logger.error(e);
        throw new TemplateNodeException("5_2", "DiagramNotebook",e.getLocalizedMessage());
    }
}


}
