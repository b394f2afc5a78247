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
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template whose private methods each build one publisher node and run it. A method
 * either navigates from the current element and loops over the results, or opens a production
 * node, runs its children and closes it. Every method turns a non-template exception into a
 * TemplateNodeException, so callers only ever see that type.
 */
public class AnalysisAndDesign implements ITemplate{

   /**
    * Only the method where a non-template exception first occurs logs it. Enclosing methods
    * rethrow TemplateNodeException without logging, so a failure deep in the tree is logged once,
    * not once per level.
    */
   private final DocumentPublisherLogService logger;
   /**
    * Shared by every node instance through setContext. It also holds the production count, which
    * goes up only when endProduction returns true, never for navigation nodes.
    */
   private final ActivationContext activationContext;

    /**
     * Extension Stereotypes on package 
     * 
     */
    private void m5_1_2_1(MObject elementToIterate, int indexCurrentLoopNode, int iterVarLoopNode, IterationContext contexteIteration) throws TemplateNodeException
    {
        try {
            // Initialize Node Type Parameters 
            NodeInstance extensionStereotypesNodeInstance = new NodeInstance();
            // Smart navigation from a Package along the "Extension" relation to Stereotype
            // results. Sort is off and both stereotype filters are "None".
            extensionStereotypesNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            extensionStereotypesNodeInstance.setContext(activationContext);
            extensionStereotypesNodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            extensionStereotypesNodeInstance.setOutputMetaclass(Stereotype.class);
            extensionStereotypesNodeInstance.setParameter("sort", false);
            extensionStereotypesNodeInstance.setParameter("outputStereotype", "None");
            extensionStereotypesNodeInstance.setParameter("relation", "Extension");
            extensionStereotypesNodeInstance.setParameter("sequenceMode", true);
            extensionStereotypesNodeInstance.setParameter("inputStereotype", "None");
        
            // Get node behavior
            List< ? extends MObject> resultListNavigation=null;
            // The cast assumes the node type built from the class name above yields a navigation
            // behavior. A ClassCastException here is wrapped like any other non-template
            // exception.
            INavigationBehavior extensionStereotypesNodeBehavior = (INavigationBehavior) extensionStereotypesNodeInstance.getNodeType().getNodeBehavior();
            // If navigate returns null, the size() call in the loop throws a NullPointerException.
            // It is caught below, logged and rethrown as a TemplateNodeException for "5_1_2_1".
            resultListNavigation = extensionStereotypesNodeBehavior.navigate(extensionStereotypesNodeInstance,elementToIterate, indexCurrentLoopNode, iterVarLoopNode, contexteIteration);
        
            // Filter returned list
            this.filterNodoc(resultListNavigation);
            
            // Loop
            for (int i = 0; i < resultListNavigation.size(); i++) {
                // Each loop pass pushes a context for the current result before the children run
                // and pops it after them. Children therefore see that result as the innermost
                // context. If a child throws, removeContext is not reached and the exception
                // leaves the method with the context still pushed.
                IterationContext extensionStereotypesIterationContexte = new IterationContext(resultListNavigation.get(i));
                contexteIteration.addContext(extensionStereotypesIterationContexte);
                // Children get the loop position and the list size as index and count. With three
                // stereotypes they see (0, 3), (1, 3) and (2, 3), not the index and count this
                // method itself received.
                m5_1_2_1_1(resultListNavigation.get(i), i, resultListNavigation.size(), contexteIteration);
                contexteIteration.removeContext();
            }
        } catch (TemplateNodeException e) {
            // throw up template exceptions
            throw e;
        } catch (Exception e2) {
            logger.error(e2);
            // The first argument is this method's node id. It must match the method name suffix so
            // a reported failure can be traced to the right node when methods are added or
            // renumbered.
            throw new TemplateNodeException("5_1_2_1", "AnalysisAndDesign", e2.getLocalizedMessage());
        }
        
    }


    /**
     * Comma separated stereotype list
     * 
     */
    private void m5_1_2_1_1(MObject elementToIterate, int indexCurrentLoopNode, int iterVarLoopNode, IterationContext contexteIteration) throws TemplateNodeException
    {
        try {
            // Initialize Node Type Parameters 
            NodeInstance stereotypeListNodeInstance = new NodeInstance();
            // A new list node is built on every call, and this method is called once per
            // stereotype. Each list therefore wraps exactly one name.
            stereotypeListNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            stereotypeListNodeInstance.setContext(activationContext);
            stereotypeListNodeInstance.setParameter("text", "");
            stereotypeListNodeInstance.setParameter("startSeparator", "Stereotypes: ");
            stereotypeListNodeInstance.setParameter("characterStyle", "Policepardfaut");
            stereotypeListNodeInstance.setParameter("separator", ",");
            stereotypeListNodeInstance.setParameter("endSeparator", "");
        
            // Call node behavior methods
            boolean resultProductionFlag = false;
            IProductionBehavior stereotypeListNodeBehavior = (IProductionBehavior) stereotypeListNodeInstance.getNodeType().getNodeBehavior();
            // beginProduction must run before the child and endProduction after it. The names the
            // child writes land inside this list node only in that order.
            stereotypeListNodeBehavior.beginProduction(stereotypeListNodeInstance, elementToIterate, indexCurrentLoopNode, iterVarLoopNode, contexteIteration);
            
        
            // Write Name
            m5_1_2_1_1_1(elementToIterate, indexCurrentLoopNode, iterVarLoopNode, contexteIteration);
        
            // Update node Behavior state
            resultProductionFlag=stereotypeListNodeBehavior.endProduction(stereotypeListNodeInstance, contexteIteration);
            // Only a node whose endProduction reports true counts as produced. A list whose child
            // wrote nothing may report false and leave the count unchanged.
            if (resultProductionFlag)	{
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // throw up template exceptions
            throw e;
        } catch (Exception e2) {
            logger.error(e2);
            throw new TemplateNodeException("5_1_2_1_1", "AnalysisAndDesign", e2.getLocalizedMessage());
        }
        
    }


    /**
     * Stereotype name
     * 
     */
    private void m5_1_2_1_1_1(MObject elementToIterate, int indexCurrentLoopNode, int iterVarLoopNode, IterationContext contexteIteration) throws TemplateNodeException
    {
        try {
            // Initialize Node Type Parameters 
            NodeInstance nameTextNodeInstance = new NodeInstance();
            // Character node with "$Name" and no style. The name goes inline into the enclosing
            // list node, not into a paragraph of its own.
            nameTextNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nameTextNodeInstance.setContext(activationContext);
            // The text is the placeholder "$Name", not a literal. It is passed to the behavior as
            // given, with the current stereotype as the element.
            nameTextNodeInstance.setParameter("text", "$Name");
            nameTextNodeInstance.setParameter("characterStyle", "None");
        
            // Call node behavior methods
            boolean resultProductionFlag = false;
            IProductionBehavior nameTextNodeBehavior = (IProductionBehavior) nameTextNodeInstance.getNodeType().getNodeBehavior();
            nameTextNodeBehavior.beginProduction(nameTextNodeInstance, elementToIterate, indexCurrentLoopNode, iterVarLoopNode, contexteIteration);
            
        
            // Update node Behavior state
            resultProductionFlag=nameTextNodeBehavior.endProduction(nameTextNodeInstance, contexteIteration);
            if (resultProductionFlag)	{
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // throw up template exceptions
            throw e;
        } catch (Exception e2) {
            logger.error(e2);
            throw new TemplateNodeException("5_1_2_1_1_1", "AnalysisAndDesign", e2.getLocalizedMessage());
        }
        
    }


    /**
     * Empty paragraph
     * 
     */
    private void m5_1_4(MObject elementToIterate, int indexCurrentLoopNode, int iterVarLoopNode, IterationContext contexteIteration) throws TemplateNodeException
    {
        try {
            // Initialize Node Type Parameters 
            NodeInstance paragraphMain2NodeInstance = new NodeInstance();
            // Empty Normal paragraph with no navigation. It writes one blank line for the element
            // it is given.
            paragraphMain2NodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraphMain2NodeInstance.setContext(activationContext);
            paragraphMain2NodeInstance.setParameter("text", "");
            paragraphMain2NodeInstance.setParameter("paragraphStyle", "Normal");
            paragraphMain2NodeInstance.setParameter("characterStyle", "None");
            // removeEmptyParagraph is false and the text is empty. This paragraph is emitted as an
            // empty line, which is its whole purpose.
            paragraphMain2NodeInstance.setParameter("removeEmptyParagraph", false);
        
            // Call node behavior methods
            boolean resultProductionFlag = false;
            IProductionBehavior paragraphMain2NodeBehavior = (IProductionBehavior) paragraphMain2NodeInstance.getNodeType().getNodeBehavior();
            paragraphMain2NodeBehavior.beginProduction(paragraphMain2NodeInstance, elementToIterate, indexCurrentLoopNode, iterVarLoopNode, contexteIteration);
            
        
            // Update node Behavior state
            resultProductionFlag=paragraphMain2NodeBehavior.endProduction(paragraphMain2NodeInstance, contexteIteration);
            if (resultProductionFlag)	{
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // throw up template exceptions
            throw e;
        } catch (Exception e2) {
            logger.error(e2);
            throw new TemplateNodeException("5_1_4", "AnalysisAndDesign", e2.getLocalizedMessage());
        }
        
    }


    /**
     *  product diagrams
     * 
     */
    private void m5_1_6(MObject elementToIterate, int indexCurrentLoopNode, int iterVarLoopNode, IterationContext contexteIteration) throws TemplateNodeException
    {
        try {
            // Initialize Node Type Parameters 
            NodeInstance productDiagramsNodeInstance = new NodeInstance();
            // Same smart navigation as the stereotype list, but following the "Product" relation
            // to AbstractDiagram results. Only diagrams left after filtering reach the loop.
            productDiagramsNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            productDiagramsNodeInstance.setContext(activationContext);
            productDiagramsNodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            productDiagramsNodeInstance.setOutputMetaclass(AbstractDiagram.class);
            productDiagramsNodeInstance.setParameter("sort", false);
            productDiagramsNodeInstance.setParameter("outputStereotype", "None");
            productDiagramsNodeInstance.setParameter("relation", "Product");
            productDiagramsNodeInstance.setParameter("sequenceMode", true);
            productDiagramsNodeInstance.setParameter("inputStereotype", "None");
        
            // Get node behavior
            List< ? extends MObject> resultListNavigation=null;
            INavigationBehavior productDiagramsNodeBehavior = (INavigationBehavior) productDiagramsNodeInstance.getNodeType().getNodeBehavior();
            resultListNavigation = productDiagramsNodeBehavior.navigate(productDiagramsNodeInstance,elementToIterate, indexCurrentLoopNode, iterVarLoopNode, contexteIteration);
        
            // Filter returned list
            this.filterNodoc(resultListNavigation);
            
            // Loop
            for (int i = 0; i < resultListNavigation.size(); i++) {
                IterationContext productDiagramsIterationContexte = new IterationContext(resultListNavigation.get(i));
                contexteIteration.addContext(productDiagramsIterationContexte);
                //  Write Diagram
                MObject elementToInsert=  resultListNavigation.get(i);
                // The diagram and its description both get the same element, index and count. The
                // description is written right after its diagram, inside the same pushed context.
                m5_1_6_1(elementToInsert, i, resultListNavigation.size(), contexteIteration);
            
                // Write description
                m5_1_6_2(elementToInsert, i, resultListNavigation.size(), contexteIteration);
            
                contexteIteration.removeContext();
            }
        } catch (TemplateNodeException e) {
            // throw up template exceptions
            throw e;
        } catch (Exception e2) {
            logger.error(e2);
            throw new TemplateNodeException("5_1_6", "AnalysisAndDesign", e2.getLocalizedMessage());
        }
        
    }


    /**
     * Write diagram with its name as caption
     * 
     */
    private void m5_1_6_1(MObject elementToIterate, int indexCurrentLoopNode, int iterVarLoopNode, IterationContext contexteIteration) throws TemplateNodeException
    {
        try {
            // Initialize Node Type Parameters 
            NodeInstance diagramCaptionNodeInstance = new NodeInstance();
            diagramCaptionNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            diagramCaptionNodeInstance.setContext(activationContext);
            diagramCaptionNodeInstance.setParameter("paragraphStyle", "Normal");
            // The caption uses the "$Name" placeholder, so each diagram is captioned from the
            // element being produced.
            diagramCaptionNodeInstance.setParameter("hasProduced", false);
            diagramCaptionNodeInstance.setParameter("caption", "$Name");
        
            // Call node behavior methods
            boolean resultProductionFlag = false;
            IProductionBehavior diagramCaptionNodeBehavior = (IProductionBehavior) diagramCaptionNodeInstance.getNodeType().getNodeBehavior();
            diagramCaptionNodeBehavior.beginProduction(diagramCaptionNodeInstance, elementToIterate, indexCurrentLoopNode, iterVarLoopNode, contexteIteration);
            
        
            // Update node Behavior state
            resultProductionFlag=diagramCaptionNodeBehavior.endProduction(diagramCaptionNodeInstance, contexteIteration);
            if (resultProductionFlag)	{
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // throw up template exceptions
            throw e;
        } catch (Exception e2) {
            logger.error(e2);
            throw new TemplateNodeException("5_1_6_1", "AnalysisAndDesign", e2.getLocalizedMessage());
        }
        
    }


    /**
     * Write diagram description
     * 
     */
    private void m5_1_6_2(MObject elementToIterate, int indexCurrentLoopNode, int iterVarLoopNode, IterationContext contexteIteration) throws TemplateNodeException
    {
        try {
            // Initialize Node Type Parameters 
            NodeInstance descriptionNotesNodeInstance = new NodeInstance();
            // Note navigation limited to notes named "description". An element with no such note
            // yields an empty list, so neither content nor spacer is written for it.
            descriptionNotesNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            descriptionNotesNodeInstance.setContext(activationContext);
            descriptionNotesNodeInstance.setInputMetaclass(ModelElement.class);
            descriptionNotesNodeInstance.setOutputMetaclass(Note.class);
            descriptionNotesNodeInstance.setParameter("noteName", "description");
            descriptionNotesNodeInstance.setParameter("sort", false);
            descriptionNotesNodeInstance.setParameter("sequenceMode", true);
        
            // Get node behavior
            List< ? extends MObject> resultListNavigation=null;
            INavigationBehavior descriptionNotesNodeBehavior = (INavigationBehavior) descriptionNotesNodeInstance.getNodeType().getNodeBehavior();
            resultListNavigation = descriptionNotesNodeBehavior.navigate(descriptionNotesNodeInstance,elementToIterate, indexCurrentLoopNode, iterVarLoopNode, contexteIteration);
        
            // Filter returned list
            this.filterNodoc(resultListNavigation);
            
            // Loop
            for (int i = 0; i < resultListNavigation.size(); i++) {
                IterationContext descriptionNotesIterationContexte = new IterationContext(resultListNavigation.get(i));
                contexteIteration.addContext(descriptionNotesIterationContexte);
                // Write description
                MObject elementToInsert=  resultListNavigation.get(i);
                // Content comes first, then the spacer, for each description note. With two notes
                // the output is content, blank, content, blank.
                m5_1_6_2_1(elementToInsert, i, resultListNavigation.size(), contexteIteration);
            
                // Write blank line
                m5_1_6_2_2(elementToInsert, i, resultListNavigation.size(), contexteIteration);
            
                contexteIteration.removeContext();
            }
        } catch (TemplateNodeException e) {
            // throw up template exceptions
            throw e;
        } catch (Exception e2) {
            logger.error(e2);
            throw new TemplateNodeException("5_1_6_2", "AnalysisAndDesign", e2.getLocalizedMessage());
        }
        
    }


    /**
     * write diagram description content
     * 
     */
    private void m5_1_6_2_1(MObject elementToIterate, int indexCurrentLoopNode, int iterVarLoopNode, IterationContext contexteIteration) throws TemplateNodeException
    {
        try {
            // Initialize Node Type Parameters 
            NodeInstance descriptionContentNodeInstance = new NodeInstance();
            descriptionContentNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            descriptionContentNodeInstance.setContext(activationContext);
            descriptionContentNodeInstance.setParameter("text", "$Content");
            descriptionContentNodeInstance.setParameter("paragraphStyle", "Normal");
            descriptionContentNodeInstance.setParameter("characterStyle", "None");
            // removeEmptyParagraph is false, so a note with empty content still produces a
            // paragraph.
            descriptionContentNodeInstance.setParameter("removeEmptyParagraph", false);
        
            // Call node behavior methods
            boolean resultProductionFlag = false;
            IProductionBehavior descriptionContentNodeBehavior = (IProductionBehavior) descriptionContentNodeInstance.getNodeType().getNodeBehavior();
            descriptionContentNodeBehavior.beginProduction(descriptionContentNodeInstance, elementToIterate, indexCurrentLoopNode, iterVarLoopNode, contexteIteration);
            
        
            // Update node Behavior state
            resultProductionFlag=descriptionContentNodeBehavior.endProduction(descriptionContentNodeInstance, contexteIteration);
            if (resultProductionFlag)	{
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // throw up template exceptions
            throw e;
        } catch (Exception e2) {
            logger.error(e2);
            throw new TemplateNodeException("5_1_6_2_1", "AnalysisAndDesign", e2.getLocalizedMessage());
        }
        
    }


    /**
     * write diagram description spacer
     * 
     */
    private void m5_1_6_2_2(MObject elementToIterate, int indexCurrentLoopNode, int iterVarLoopNode, IterationContext contexteIteration) throws TemplateNodeException
    {
        try {
            // Initialize Node Type Parameters 
            NodeInstance descriptionSpacerNodeInstance = new NodeInstance();
            descriptionSpacerNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            descriptionSpacerNodeInstance.setContext(activationContext);
            descriptionSpacerNodeInstance.setParameter("text", "");
            descriptionSpacerNodeInstance.setParameter("paragraphStyle", "Normal");
            descriptionSpacerNodeInstance.setParameter("characterStyle", "None");
            // Keep removeEmptyParagraph false here. With empty text, a true value would presumably
            // drop the spacer this method exists to write.
            descriptionSpacerNodeInstance.setParameter("removeEmptyParagraph", false);
        
            // Call node behavior methods
            boolean resultProductionFlag = false;
            IProductionBehavior descriptionSpacerNodeBehavior = (IProductionBehavior) descriptionSpacerNodeInstance.getNodeType().getNodeBehavior();
            descriptionSpacerNodeBehavior.beginProduction(descriptionSpacerNodeInstance, elementToIterate, indexCurrentLoopNode, iterVarLoopNode, contexteIteration);
            
        
            // Update node Behavior state
            resultProductionFlag=descriptionSpacerNodeBehavior.endProduction(descriptionSpacerNodeInstance, contexteIteration);
            if (resultProductionFlag)	{
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // throw up template exceptions
            throw e;
        } catch (Exception e2) {
            logger.error(e2);
            throw new TemplateNodeException("5_1_6_2_2", "AnalysisAndDesign", e2.getLocalizedMessage());
        }
        
    }


    /**
     *  Table of owned packages
     * 
     */
    private void m5_1_7(MObject elementToIterate, int indexCurrentLoopNode, int iterVarLoopNode, IterationContext contexteIteration) throws TemplateNodeException
    {
        try {
            // Initialize Node Type Parameters 
            NodeInstance ownedPackagesTableNodeInstance = new NodeInstance();
            ownedPackagesTableNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            ownedPackagesTableNodeInstance.setContext(activationContext);
            ownedPackagesTableNodeInstance.setParameter("headerTitle19", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle18", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle17", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle16", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle39", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle38", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle36", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle10", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle37", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle11", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle34", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle35", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle32", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle14", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle33", "");
            // headerTitle0 and headerTitle1 are the only non-empty titles. They label the columns
            // filled by the cells with columnIndex 0 (name) and 1 (summary). Adding a column means
            // setting a title here and a matching columnIndex in a new cell method.
            ownedPackagesTableNodeInstance.setParameter("headerTitle0", "Name");
            ownedPackagesTableNodeInstance.setParameter("tableWithHeader", true);
            ownedPackagesTableNodeInstance.setParameter("headerTitle15", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle30", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle1", "Summary");
            ownedPackagesTableNodeInstance.setParameter("headerTitle12", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle31", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle2", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle13", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle3", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle4", "");
            ownedPackagesTableNodeInstance.setParameter("headerAlignment", "CENTER");
            ownedPackagesTableNodeInstance.setParameter("headerTitle5", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle6", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle7", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle8", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle9", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle49", "");
            // nbLines is 2, the same number as the two cells each row writes. Keep them in step
            // when a column is added or removed.
            ownedPackagesTableNodeInstance.setParameter("nbLines", 2);
            ownedPackagesTableNodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
            // The escaped quotes put the package name in double quotes inside the caption. "$Name"
            // is taken from the element this table is produced for, not from the owned packages.
            ownedPackagesTableNodeInstance.setParameter("caption", "Owned Packages of Package \"$Name\"");
            ownedPackagesTableNodeInstance.setParameter("headerTitle28", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle27", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle29", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle23", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle24", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle25", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle26", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle20", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle40", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle21", "");
            ownedPackagesTableNodeInstance.setParameter("horizontal", true);
            ownedPackagesTableNodeInstance.setParameter("headerTitle22", "");
            ownedPackagesTableNodeInstance.setParameter("tableAlignment", "BOTH");
            ownedPackagesTableNodeInstance.setParameter("headerTitle42", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle41", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle44", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle43", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle46", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle45", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle48", "");
            ownedPackagesTableNodeInstance.setParameter("headerTitle47", "");
        
            // Call node behavior methods
            boolean resultProductionFlag = false;
            IProductionBehavior ownedPackagesTableNodeBehavior = (IProductionBehavior) ownedPackagesTableNodeInstance.getNodeType().getNodeBehavior();
            // The table must be opened before the rows are written and closed after them. m5_1_7_1
            // runs in between so its cells fall inside this table.
            ownedPackagesTableNodeBehavior.beginProduction(ownedPackagesTableNodeInstance, elementToIterate, indexCurrentLoopNode, iterVarLoopNode, contexteIteration);
            
        
            // Write table lines
            m5_1_7_1(elementToIterate, indexCurrentLoopNode, iterVarLoopNode, contexteIteration);
        
            // Update node Behavior state
            resultProductionFlag=ownedPackagesTableNodeBehavior.endProduction(ownedPackagesTableNodeInstance, contexteIteration);
            // The table is counted once as a production, whatever number of rows it holds. Each
            // cell and reference below adds its own count.
            if (resultProductionFlag)	{
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // throw up template exceptions
            throw e;
        } catch (Exception e2) {
            logger.error(e2);
            throw new TemplateNodeException("5_1_7", "AnalysisAndDesign", e2.getLocalizedMessage());
        }
        
    }


    /**
     * One table line per owned package
     * 
     */
    private void m5_1_7_1(MObject elementToIterate, int indexCurrentLoopNode, int iterVarLoopNode, IterationContext contexteIteration) throws TemplateNodeException
    {
        try {
            // Initialize Node Type Parameters 
            NodeInstance ownedPackageRowsNodeInstance = new NodeInstance();
            ownedPackageRowsNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            ownedPackageRowsNodeInstance.setContext(activationContext);
            ownedPackageRowsNodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            ownedPackageRowsNodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            ownedPackageRowsNodeInstance.setParameter("sort", false);
            ownedPackageRowsNodeInstance.setParameter("outputStereotype", "None");
            // Follows "OwnedElement" from the package but keeps only Package results. This gives
            // one row per owned package, in the order left after filtering.
            ownedPackageRowsNodeInstance.setParameter("relation", "OwnedElement");
            ownedPackageRowsNodeInstance.setParameter("sequenceMode", true);
            ownedPackageRowsNodeInstance.setParameter("inputStereotype", "None");
        
            // Get node behavior
            List< ? extends MObject> resultListNavigation=null;
            INavigationBehavior ownedPackageRowsNodeBehavior = (INavigationBehavior) ownedPackageRowsNodeInstance.getNodeType().getNodeBehavior();
            resultListNavigation = ownedPackageRowsNodeBehavior.navigate(ownedPackageRowsNodeInstance,elementToIterate, indexCurrentLoopNode, iterVarLoopNode, contexteIteration);
        
            // Filter returned list
            this.filterNodoc(resultListNavigation);
            
            // Loop
            for (int i = 0; i < resultListNavigation.size(); i++) {
                IterationContext ownedPackageRowsIterationContexte = new IterationContext(resultListNavigation.get(i));
                contexteIteration.addContext(ownedPackageRowsIterationContexte);
                MObject elementToInsert=  resultListNavigation.get(i);
                // The name cell must be written before the summary cell. Each row gets column 0
                // and then column 1, for the same package and loop position.
                m5_1_7_1_1(elementToInsert, i, resultListNavigation.size(), contexteIteration);
            
                m5_1_7_1_2(elementToInsert, i, resultListNavigation.size(), contexteIteration);
            
                contexteIteration.removeContext();
            }
        } catch (TemplateNodeException e) {
            // throw up template exceptions
            throw e;
        } catch (Exception e2) {
            logger.error(e2);
            throw new TemplateNodeException("5_1_7_1", "AnalysisAndDesign", e2.getLocalizedMessage());
        }
        
    }


    /**
     * Package name cell
     * 
     */
    private void m5_1_7_1_1(MObject elementToIterate, int indexCurrentLoopNode, int iterVarLoopNode, IterationContext contexteIteration) throws TemplateNodeException
    {
        try {
            // Initialize Node Type Parameters 
            NodeInstance nameCellNodeInstance = new NodeInstance();
            nameCellNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nameCellNodeInstance.setContext(activationContext);
            nameCellNodeInstance.setParameter("insertionEnabled", true);
            nameCellNodeInstance.setParameter("alignment", "LEFT");
            nameCellNodeInstance.setParameter("text", "");
            nameCellNodeInstance.setParameter("paragraphStyle", "Normal");
            nameCellNodeInstance.setParameter("characterStyle", "None");
            // Column 0 matches headerTitle0 ("Name") in the table.
            nameCellNodeInstance.setParameter("columnIndex", 0);
        
            // Call node behavior methods
            boolean resultProductionFlag = false;
            IProductionBehavior nameCellNodeBehavior = (IProductionBehavior) nameCellNodeInstance.getNodeType().getNodeBehavior();
            nameCellNodeBehavior.beginProduction(nameCellNodeInstance, elementToIterate, indexCurrentLoopNode, iterVarLoopNode, contexteIteration);
            
        
            // Write name
            m5_1_7_1_1_1(elementToIterate, indexCurrentLoopNode, iterVarLoopNode, contexteIteration);
        
            // Update node Behavior state
            resultProductionFlag=nameCellNodeBehavior.endProduction(nameCellNodeInstance, contexteIteration);
            if (resultProductionFlag)	{
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // throw up template exceptions
            throw e;
        } catch (Exception e2) {
            logger.error(e2);
            throw new TemplateNodeException("5_1_7_1_1", "AnalysisAndDesign", e2.getLocalizedMessage());
        }
        
    }


    /**
     * Reference to the package, shown by its name
     * 
     */
    private void m5_1_7_1_1_1(MObject elementToIterate, int indexCurrentLoopNode, int iterVarLoopNode, IterationContext contexteIteration) throws TemplateNodeException
    {
        try {
            // Initialize Node Type Parameters 
            NodeInstance nameReferenceNodeInstance = new NodeInstance();
            // A reference node, not plain text. The name in the cell is produced as a reference to
            // the package, with "$Name" as its text.
            nameReferenceNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nameReferenceNodeInstance.setContext(activationContext);
            nameReferenceNodeInstance.setParameter("text", "$Name");
        
            // Call node behavior methods
            boolean resultProductionFlag = false;
            IProductionBehavior nameReferenceNodeBehavior = (IProductionBehavior) nameReferenceNodeInstance.getNodeType().getNodeBehavior();
            nameReferenceNodeBehavior.beginProduction(nameReferenceNodeInstance, elementToIterate, indexCurrentLoopNode, iterVarLoopNode, contexteIteration);
            
        
            // Update node Behavior state
            resultProductionFlag=nameReferenceNodeBehavior.endProduction(nameReferenceNodeInstance, contexteIteration);
            if (resultProductionFlag)	{
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // throw up template exceptions
            throw e;
        } catch (Exception e2) {
            logger.error(e2);
            throw new TemplateNodeException("5_1_7_1_1_1", "AnalysisAndDesign", e2.getLocalizedMessage());
        }
        
    }


    /**
     * Package summary cell
     * 
     */
    private void m5_1_7_1_2(MObject elementToIterate, int indexCurrentLoopNode, int iterVarLoopNode, IterationContext contexteIteration) throws TemplateNodeException
    {
        try {
            // Initialize Node Type Parameters 
            NodeInstance summaryCellNodeInstance = new NodeInstance();
            summaryCellNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            summaryCellNodeInstance.setContext(activationContext);
            summaryCellNodeInstance.setParameter("insertionEnabled", true);
            summaryCellNodeInstance.setParameter("alignment", "LEFT");
            summaryCellNodeInstance.setParameter("text", "");
            summaryCellNodeInstance.setParameter("paragraphStyle", "Normal");
            summaryCellNodeInstance.setParameter("characterStyle", "None");
            // Column 1 matches headerTitle1 ("Summary") in the table.
            summaryCellNodeInstance.setParameter("columnIndex", 1);
        
            // Call node behavior methods
            boolean resultProductionFlag = false;
            IProductionBehavior summaryCellNodeBehavior = (IProductionBehavior) summaryCellNodeInstance.getNodeType().getNodeBehavior();
            summaryCellNodeBehavior.beginProduction(summaryCellNodeInstance, elementToIterate, indexCurrentLoopNode, iterVarLoopNode, contexteIteration);
            
        
            // write summary
            m5_1_7_1_2_1(elementToIterate, indexCurrentLoopNode, iterVarLoopNode, contexteIteration);
        
            // Update node Behavior state
            resultProductionFlag=summaryCellNodeBehavior.endProduction(summaryCellNodeInstance, contexteIteration);
            if (resultProductionFlag)	{
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // throw up template exceptions
            throw e;
        } catch (Exception e2) {
            logger.error(e2);
            throw new TemplateNodeException("5_1_7_1_2", "AnalysisAndDesign", e2.getLocalizedMessage());
        }
        
    }


    /**
     * Write Summary (summary)
     * 
     */
    private void m5_1_7_1_2_1(MObject elementToIterate, int indexCurrentLoopNode, int iterVarLoopNode, IterationContext contexteIteration) throws TemplateNodeException
    {
        try {
            // Initialize Node Type Parameters 
            NodeInstance summaryNotesNodeInstance = new NodeInstance();
            // Same note navigation as the diagram description, but for notes named "summary". A
            // package with no summary note gets a summary cell with no content.
            summaryNotesNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            summaryNotesNodeInstance.setContext(activationContext);
            summaryNotesNodeInstance.setInputMetaclass(ModelElement.class);
            summaryNotesNodeInstance.setOutputMetaclass(Note.class);
            summaryNotesNodeInstance.setParameter("noteName", "summary");
            summaryNotesNodeInstance.setParameter("sort", false);
            summaryNotesNodeInstance.setParameter("sequenceMode", true);
        
            // Get node behavior
            List< ? extends MObject> resultListNavigation=null;
            INavigationBehavior summaryNotesNodeBehavior = (INavigationBehavior) summaryNotesNodeInstance.getNodeType().getNodeBehavior();
            resultListNavigation = summaryNotesNodeBehavior.navigate(summaryNotesNodeInstance,elementToIterate, indexCurrentLoopNode, iterVarLoopNode, contexteIteration);
        
            // Filter returned list
            this.filterNodoc(resultListNavigation);
            
            // Loop
            for (int i = 0; i < resultListNavigation.size(); i++) {
                // Several summary notes all go into the same cell, one after another. No separator
                // is added between them here.
                IterationContext summaryNotesIterationContexte = new IterationContext(resultListNavigation.get(i));
                contexteIteration.addContext(summaryNotesIterationContexte);
                // Write summary content
                m5_1_7_1_2_1_1(resultListNavigation.get(i), i, resultListNavigation.size(), contexteIteration);
            
                contexteIteration.removeContext();
            }
        } catch (TemplateNodeException e) {
            // throw up template exceptions
            throw e;
        } catch (Exception e2) {
            logger.error(e2);
            throw new TemplateNodeException("5_1_7_1_2_1", "AnalysisAndDesign", e2.getLocalizedMessage());
        }
        
    }


    /**
     * Write summary
     * 
     */
    private void m5_1_7_1_2_1_1(MObject elementToIterate, int indexCurrentLoopNode, int iterVarLoopNode, IterationContext contexteIteration) throws TemplateNodeException
    {
        try {
            // Initialize Node Type Parameters 
            NodeInstance summaryContentNodeInstance = new NodeInstance();
            // A character node, not a paragraph, so the summary content is written inline into the
            // cell opened by m5_1_7_1_2.
            summaryContentNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            summaryContentNodeInstance.setContext(activationContext);
            summaryContentNodeInstance.setParameter("text", "$Content");
            summaryContentNodeInstance.setParameter("characterStyle", "None");
        
            // Call node behavior methods
            boolean resultProductionFlag = false;
            IProductionBehavior summaryContentNodeBehavior = (IProductionBehavior) summaryContentNodeInstance.getNodeType().getNodeBehavior();
            summaryContentNodeBehavior.beginProduction(summaryContentNodeInstance, elementToIterate, indexCurrentLoopNode, iterVarLoopNode, contexteIteration);
            
        
            // Update node Behavior state
            resultProductionFlag=summaryContentNodeBehavior.endProduction(summaryContentNodeInstance, contexteIteration);
            if (resultProductionFlag)	{
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // throw up template exceptions
            throw e;
        } catch (Exception e2) {
            logger.error(e2);
            throw new TemplateNodeException("5_1_7_1_2_1_1", "AnalysisAndDesign", e2.getLocalizedMessage());
        }
        
    }

    
}
