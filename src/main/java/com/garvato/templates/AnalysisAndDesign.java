package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import com.modelio.module.documentpublisher.nodes.NodeManager;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.INodeType;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType;
import com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType;
import com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.modelio.module.documentpublisher.nodes.other.DummyNode.DummyNodeType;
import com.modelio.module.documentpublisher.nodes.other.NodeCallNode.NodeCallType;
import com.modelio.module.documentpublisher.nodes.other.ProcedureNode.ProcedureType;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootBehavior;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootType;
import com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType;
import com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType;
import com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType;
import com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType;
import com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType;
import com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType;
import com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType;
import com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType;
import com.modelio.module.documentpublisher.nodes.production.TableNode.TableType;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import com.modelio.module.documentpublisher.nodes.template.context.Revision;
import com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter;
import com.modelio.module.documentpublisher.nodes.template.generator.FormatNotImplementedException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * This is a fixed document template. Each node of its tree is a method, and the suffix after "m"
 * gives the node's position (1_2_1 is the first child of 1_2). The same suffix is used as the id
 * in that method's TemplateNodeException. Every call builds a fresh NodeInstance bound to the
 * shared activation context.
 */
public class AnalysisAndDesign implements ITemplate {

    /**
     * The template activation context
     */
    private final ActivationContext activationContext;

    /**
     * The DocumentPublisher logger
     */
    private final DocumentPublisherLogService logger;
    
    /**
     * Load all nodes instances
     */
    private void loadAllNodes(){
        // Every node type class named through setNodeTypeClass in this template appears in this
        // list, for example RootType, SectionType, NoteNavigationType and ParagraphType.
        NodeManager nm = NodeManager.getInstance();
        List<INodeType> nodeTypes = new ArrayList<INodeType>();     
        nodeTypes.add(new ExternDocumentType());  
        nodeTypes.add(new SectionType());
        nodeTypes.add(new ReferenceType());
        nodeTypes.add(new NoteNavigationType());
        nodeTypes.add(new ParagraphType());
        nodeTypes.add(new ProcedureType());
        nodeTypes.add(new CharacterType());
        nodeTypes.add(new FilterType());
        nodeTypes.add(new NodeCallType());
        nodeTypes.add(new TableCellType());
        nodeTypes.add(new DiagramType());
        nodeTypes.add(new TableType());
        nodeTypes.add(new ExternDocumentNavigationType());
        nodeTypes.add(new SmartNavigationType());
        nodeTypes.add(new SmartFinderType());
        nodeTypes.add(new CommaSeparatedListType());
        nodeTypes.add(new DummyNodeType());
        nodeTypes.add(new RootType());
        
        for (INodeType nodeType : nodeTypes) {
            NodeInstance node = new NodeInstance(nodeType);
            nm.registerNode(node);       
        }
        
    }
    
    /**
     * Filter a list of MObjects and remove all elements tagged with NODOC
     * @param elements the list of MObjects to filter
     */
    protected void filterNodoc(List<? extends MObject> elements) {
        // Iterate over a copy so that removing from the caller's list does not break the loop with
        // a ConcurrentModificationException. Every copy of a tagged element triggers its own
        // remove, so duplicates are all dropped. Elements that are not ModelElement instances are
        // always kept.
        List<MObject> objects = new ArrayList<MObject>(elements);
        for (MObject mobject : objects)
            if (mobject instanceof ModelElement && ((ModelElement) mobject).isTagged("ModelerModule", "nodoc"))
               elements.remove(mobject);
    }

    /**
     * Default Constructor for AnalysisAndDesign
     */
    public AnalysisAndDesign(){

        //Load all nodes
        loadAllNodes();
        // The logger is taken from a static field on the module when the template is constructed.
        // activate and every node method log through it.
        logger = DocumentPublisherModule.logService;

        //Create the activation context and add template parameters to it
        activationContext = new ActivationContext();
        activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
        activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
        activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
        activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
        activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
        activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
        activationContext.addParameter(new TemplateParameter("Company", "Document company", "Garvato"));
        activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
        activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
        activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
    }


    /**
     * Returns the activation context
     * @return the activationContext
     */
    public ActivationContext getActivationContext() {
        return activationContext;
    }

    /**
     * Retrieves a template parameter using its name
     * @param key  parameter's name
     * @return the parameter object
     */
    public TemplateParameter getParameter(String key) {
        return activationContext.getParameter(key);
    }

    /**
     * {@inheritDoc}
     */
    public List<TemplateParameter> getParameters() {
        return activationContext.getParameters();
    }

    /**
     * Construct and return the template description
     */
    public String getTemplateDescription() {
        String result = "";
        result = result + "Purpose: Overview of the project\u2019s model.\r";
        result = result + "Applies to: Packages\r";
        result = result + "When: Analysis and design stages.\r";
        result = result + "\r";
        result = result + "Deep exploration into the static and dynamic structures of the model, based on packages.";
        return result;
    }

    /**
     * {@inheritDoc}
     */
    public String getTemplateName() {
        return "AnalysisAndDesign";
    }
    
    /**
     * Start point for template activation
     */
    public boolean activate(String baseFile, String targetFile, List<ModelElement> modelElements,GenerationMode mode, Target format, int titleLevelOffset, List<DocumentContent> fragments, List<Revision> revisions) throws TemplateNodeException, FormatNotImplementedException {
        // This logs the start of activation with the current time. It comes before any parameter
        // or root setup.
        logger.info("AnalysisAndDesign activated at " + Calendar.getInstance().getTime());

        try {
        
                        //Initialize the activation context with fwk objects
                activationContext.setTargetFormat(format); 
                // The target format, mode, document content and revisions are set on the shared
                // context before any node is created. Every node created afterwards is bound to
                // this same context.
                activationContext.setMode(mode);
                activationContext.setDocumentContent(fragments);
                activationContext.setRevisions(revisions);
                      //Instantiate a RootNode instance and assign it to current activation context.
                       NodeInstance rootInstance = new NodeInstance();
                       // This class name must name RootType. The cast to RootBehavior further down
                       // depends on the node type it resolves to.
                       rootInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
                       rootInstance.setContext(activationContext);
                       //Assign the parameters values as captured from template activation
    rootInstance.setParameter("releaseNotes", "");
    // This is a fixed literal stored with the template, not the current time. The actual
    // activation time is logged separately.
    rootInstance.setParameter("creationDate", "Wed Jul 09 17:26:49 CEST 2008");
    // This description uses "\r\n" separators, while getTemplateDescription builds a similar text
    // with "\r" only. The two are separate literals, so a change to one does not reach the other.
    rootInstance.setParameter("description", "Purpose: Overview of the project\u2019s model.\r\nApplies to: Packages\r\nWhen: Analysis and design stages.\r\n\r\nDeep exploration into the static and dynamic structures of the model, based on packages.");
    // This is an opaque serialized value passed through unchanged. It is a literal, so it is never
    // rebuilt from the parameters added in the constructor, and editing those defaults leaves this
    // string as it is.
    rootInstance.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
    rootInstance.setParameter("modificationDate", "Tue Jun 04 17:20:47 CEST 2013");
    rootInstance.setParameter("baseFile", "");
    rootInstance.setParameter("targetFile", "");
    // This literal is independent of the "Version" template parameter's default.
    rootInstance.setParameter("version", "1.0");
        // These calls come after the captured empty values, so the caller's paths are the last
        // ones assigned to "targetFile" and "baseFile".
        rootInstance.setParameter("targetFile", targetFile);
        rootInstance.setParameter("baseFile", baseFile);
                    //Get model elements count
                    int modelElementsCount = modelElements.size();

                    //Loop through all modelElements and begin production
                           RootBehavior rootBehavior = (RootBehavior) rootInstance.getNodeType().getNodeBehavior();
                    // Each selected model element gets the whole section tree. With an empty list
                    // no beginProduction runs, but the root's endProduction below still runs once.
                    for (int elementIndex = 0; elementIndex < modelElementsCount; elementIndex++) {
                                   // The iteration context wraps the same element that is passed
                                   // as the production subject.
                                   IterationContext iterationContext = new IterationContext(modelElements.get(elementIndex));
                                   MObject modelElement = modelElements.get(elementIndex);
                                   // Each element starts from the caller's title level offset.
                                   // Section styles below are named relative to n.
                                   iterationContext.setParameter("titleLevel", titleLevelOffset);
                                   rootBehavior.beginProduction(rootInstance, modelElement, elementIndex, modelElementsCount, iterationContext);
                                   //Start child nodes production
                                   m1(modelElement, elementIndex, modelElementsCount, iterationContext);
                    }
                    //Close the root node
                           if(rootBehavior.endProduction(rootInstance, null)) {
                            activationContext.incrementProductionCount();
                        }
            
        } catch (TemplateNodeException e) { 
            // A TemplateNodeException is rethrown as is. This keeps the node id from the level
            // that failed instead of re-wrapping it at every enclosing level.
            throw e; 
        } catch (Exception ex) {
            logger.error(ex);
            // Any other failure is logged and wrapped with this node's id ("1").
            // getLocalizedMessage may be null for exceptions created without a message.
            throw new TemplateNodeException("1", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
        logger.info("AnalysisAndDesign completed at" + Calendar.getInstance().getTime());
        
        // The method always returns true. Failures reach the caller only as exceptions, and the
        // completion message is logged only on success.
        return true;
    }

    /**
     * Produce the template's root sections by calling each of its child sections.
     */
    private void m1(MObject sourceObject, int objectIndex, int objectsCount, IterationContext rootIterationContext) throws TemplateNodeException {
        // The order of these calls is the order of the sections in the produced document.
        try {
            //Start child nodes production
            m1_1(sourceObject, objectIndex, objectsCount, rootIterationContext);
            m1_2(sourceObject, objectIndex, objectsCount, rootIterationContext);
            m1_3(sourceObject, objectIndex, objectsCount, rootIterationContext);
            m5(sourceObject, objectIndex, objectsCount, rootIterationContext);
            m1_5(sourceObject, objectIndex, objectsCount, rootIterationContext);
            m1_6(sourceObject, objectIndex, objectsCount, rootIterationContext);
        } catch (TemplateNodeException e) { 
            throw e; 
        } catch (Exception ex) {
            logger.error(ex);
            // The top-level id "1" is shared with activate's own wrapper. An exception from any
            // child already carries that child's id and passes through unchanged.
            throw new TemplateNodeException("1", "AnalysisAndDesign", ex.getLocalizedMessage());
        }
    }

    /**
     * Produce the 'Introduction' section.
     */
    private void m1_1(MObject subjectObject, int objectIndex, int objectsCount, IterationContext parentContext) throws TemplateNodeException {
        try {
            //Instantiate the node and assign it to current activation context.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            node.setContext(activationContext);
            //Assign the parameters values as captured from template activation
    node.setParameter("startOnNewPage", true);
    // Sections with removeEmptySection set to true are configured to be dropped when they have no
    // content. The Introduction starts on a new page.
    node.setParameter("text", "Introduction");
    node.setParameter("removeEmptySection", true);
    node.setParameter("sectionStyle", "Titre n");
    node.setParameter("numbering", true);
    node.setParameter("showIcon", false);
    node.setParameter("alternativeText", "");
            //Start the node production
                   IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
                   // Children are produced between beginProduction and endProduction, so their
                   // output nests inside this section. Both calls get the parent context, because
                   // a section does not add an iteration level.
                   behavior.beginProduction(node, subjectObject, objectIndex, objectsCount, parentContext);
            //Start sub-nodes production 
            m1_1_1(subjectObject, objectIndex, objectsCount, parentContext);
            m1_1_2(subjectObject, objectIndex, objectsCount, parentContext);
            //Close the node production.
                   if(behavior.endProduction(node, parentContext)) {
                            activationContext.incrementProductionCount();
                        }
        } catch (TemplateNodeException e) { 
            throw e; 
        } catch (Exception ex) {
            logger.error(ex);
            // Each node method wraps unexpected exceptions with its own id ("1_1" here), so the id
            // identifies the innermost failing node.
            throw new TemplateNodeException("1_1", "AnalysisAndDesign", ex.getLocalizedMessage());
            }
    }

    /**
     * Navigate to the 'summary' notes and produce each of them.
     */
    private void m1_1_1(MObject subjectObject, int objectIndex, int objectsCount, IterationContext parentContext) throws TemplateNodeException {
        try {
            //Instantiate the node and assign it to current activation context.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
                 //Assign the parameters values as captured from template activation
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            // The note name is matched as this exact string. Note contents reach the document only
            // through the paragraph node that follows.
            node.setParameter("noteName", "summary");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
                //Start the node navigation
               INavigationBehavior nodeBehaviour = (INavigationBehavior) node.getNodeType().getNodeBehavior();             
               // Only Note objects named "summary" are selected, with sort off. The input and
               // output metaclasses set above restrict the node to ModelElement in and Note out.
               List<? extends MObject> elements = nodeBehaviour.navigate(node, subjectObject, objectIndex, objectsCount, parentContext);
            //Filter nodoc elements 
            filterNodoc(elements);
               // The count is read only after nodoc filtering, so the loop indexes the filtered
               // list. Reading it earlier would run past the end once a tagged note has been
               // removed.
               int elementsCount = elements.size();
               // For each note, a context is pushed before its paragraph is produced and popped
               // afterwards. The child receives the parent context itself, with the note on top.
               for (int elementIndex = 0; elementIndex < elementsCount; elementIndex++) {
            //Create new iteration context for this element
            parentContext.addContext(new IterationContext(elements.get(elementIndex)));     
            //Start child nodes production
            m1_1_1_1(elements.get(elementIndex), elementIndex, elementsCount, parentContext);
                //remove last iteration context
                parentContext.removeContext();
               }
        } catch (TemplateNodeException e) { 
            throw e; 
        } catch (Exception ex) {
            logger.error(ex);
            // Ids follow the method suffix. Keep them in step if the methods are renumbered.
            throw new TemplateNodeException("1_1_1", "AnalysisAndDesign", ex.getLocalizedMessage());
            }
    }

    /**
     * Produce the paragraph holding a 'summary' note's content.
     */
    private void m1_1_1_1(MObject subjectObject, int objectIndex, int objectsCount, IterationContext parentContext) throws TemplateNodeException {
        try {
            //Instantiate the node and assign it to current activation context.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            //Assign the parameters values as captured from template activation
    node.setParameter("text", "$Content");
    node.setParameter("paragraphStyle", "Normal");
    node.setParameter("characterStyle", "None");
    node.setParameter("removeEmptyParagraph", false);
            //Start the node production
                   IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
                   behavior.beginProduction(node, subjectObject, objectIndex, objectsCount, parentContext);
            //Close the node production.
                   if(behavior.endProduction(node, parentContext)) {
                            // The count grows only for nodes whose endProduction returns true. The
                            // same rule applies to every producing node in this template.
                            activationContext.incrementProductionCount();
                        }
        } catch (TemplateNodeException e) { 
            throw e; 
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("1_1_1_1", "AnalysisAndDesign", ex.getLocalizedMessage());
            }
    }

    /**
     * Navigate to the 'description' notes and produce each of them.
     */
    private void m1_1_2(MObject subjectObject, int objectIndex, int objectsCount, IterationContext parentContext) throws TemplateNodeException {
        try {
            //Instantiate the node and assign it to current activation context.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
                 //Assign the parameters values as captured from template activation
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
                //Start the node navigation
               INavigationBehavior nodeBehaviour = (INavigationBehavior) node.getNodeType().getNodeBehavior();             
               // The same navigation is used as for the summary notes, but it selects notes named
               // "description".
               List<? extends MObject> elements = nodeBehaviour.navigate(node, subjectObject, objectIndex, objectsCount, parentContext);
            //Filter nodoc elements 
            filterNodoc(elements);
               // The count is read after filtering here too, so the indexes and totals passed to
               // each child cover only the notes that remain.
               int elementsCount = elements.size();
               // The push and pop stay paired around each child call, so the parent context has
               // the same depth after the loop as before it.
               for (int elementIndex = 0; elementIndex < elementsCount; elementIndex++) {
            //Create new iteration context for this element
            parentContext.addContext(new IterationContext(elements.get(elementIndex)));     
            //Start child nodes production
            m1_1_2_1(elements.get(elementIndex), elementIndex, elementsCount, parentContext);
                //remove last iteration context
                parentContext.removeContext();
               }
        } catch (TemplateNodeException e) { 
            throw e; 
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("1_1_2", "AnalysisAndDesign", ex.getLocalizedMessage());
            }
    }

    /**
     * Produce the paragraph holding a 'description' note's content.
     */
    private void m1_1_2_1(MObject subjectObject, int objectIndex, int objectsCount, IterationContext parentContext) throws TemplateNodeException {
        try {
            //Instantiate the node and assign it to current activation context.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            //Assign the parameters values as captured from template activation
    node.setParameter("text", "$Content");
    node.setParameter("paragraphStyle", "Normal");
    node.setParameter("characterStyle", "None");
    node.setParameter("removeEmptyParagraph", false);
            //Start the node production
                   IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
                   behavior.beginProduction(node, subjectObject, objectIndex, objectsCount, parentContext);
            //Close the node production.
                   if(behavior.endProduction(node, parentContext)) {
                            activationContext.incrementProductionCount();
                        }
        } catch (TemplateNodeException e) { 
            throw e; 
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("1_1_2_1", "AnalysisAndDesign", ex.getLocalizedMessage());
            }
    }

    /**
     * Produce the 'Use Cases' section.
     */
    private void m1_2(MObject subjectObject, int objectIndex, int objectsCount, IterationContext parentContext) throws TemplateNodeException {
        try {
            //Instantiate the node and assign it to current activation context.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            node.setContext(activationContext);
            //Assign the parameters values as captured from template activation
    node.setParameter("startOnNewPage", true);
    // The top-level 'Use Cases' section and the nested subsection in m1_2_2 share the title but
    // are separate nodes with different startOnNewPage values.
    node.setParameter("text", "Use Cases");
    node.setParameter("removeEmptySection", true);
    node.setParameter("sectionStyle", "Titre n");
    node.setParameter("numbering", true);
    node.setParameter("showIcon", false);
    node.setParameter("alternativeText", "");
            //Start the node production
                   IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
                   behavior.beginProduction(node, subjectObject, objectIndex, objectsCount, parentContext);
            //Start sub-nodes production 
            m1_2_1(subjectObject, objectIndex, objectsCount, parentContext);
            // Child order fixes the order of the subsections: Actors, then Use Cases, then
            // whatever m4 produces.
            m1_2_2(subjectObject, objectIndex, objectsCount, parentContext);
            m4(subjectObject, objectIndex, objectsCount, parentContext);
            //Close the node production.
                   if(behavior.endProduction(node, parentContext)) {
                            activationContext.incrementProductionCount();
                        }
        } catch (TemplateNodeException e) { 
            throw e; 
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("1_2", "AnalysisAndDesign", ex.getLocalizedMessage());
            }
    }

    /**
     * Produce the 'Actors' section.
     */
    private void m1_2_1(MObject subjectObject, int objectIndex, int objectsCount, IterationContext parentContext) throws TemplateNodeException {
        try {
            //Instantiate the node and assign it to current activation context.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            node.setContext(activationContext);
            //Assign the parameters values as captured from template activation
    node.setParameter("startOnNewPage", false);
    node.setParameter("text", "Actors");
    node.setParameter("removeEmptySection", true);
    // "Titre n+1" puts Actors one style level below the "Titre n" of its enclosing section.
    node.setParameter("sectionStyle", "Titre n+1");
    node.setParameter("numbering", true);
    node.setParameter("showIcon", false);
    node.setParameter("alternativeText", "");
            //Start the node production
                   IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
                   behavior.beginProduction(node, subjectObject, objectIndex, objectsCount, parentContext);
            //Start sub-nodes production 
            m2(subjectObject, objectIndex, objectsCount, parentContext);
            //Close the node production.
                   if(behavior.endProduction(node, parentContext)) {
                            activationContext.incrementProductionCount();
                        }
        } catch (TemplateNodeException e) { 
            throw e; 
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("1_2_1", "AnalysisAndDesign", ex.getLocalizedMessage());
            }
    }

    /**
     * Produce the 'Use Cases' subsection.
     */
    private void m1_2_2(MObject subjectObject, int objectIndex, int objectsCount, IterationContext parentContext) throws TemplateNodeException {
        try {
            //Instantiate the node and assign it to current activation context.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            node.setContext(activationContext);
            //Assign the parameters values as captured from template activation
    node.setParameter("startOnNewPage", false);
    node.setParameter("text", "Use Cases");
    node.setParameter("removeEmptySection", true);
    node.setParameter("sectionStyle", "Titre n");
    node.setParameter("numbering", true);
    node.setParameter("showIcon", false);
    node.setParameter("alternativeText", "");
            //Start the node production
                   IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
                   behavior.beginProduction(node, subjectObject, objectIndex, objectsCount, parentContext);
            //Start sub-nodes production 
            m3(subjectObject, objectIndex, objectsCount, parentContext);
            //Close the node production.
                   if(behavior.endProduction(node, parentContext)) {
                            activationContext.incrementProductionCount();
                        }
        } catch (TemplateNodeException e) { 
            throw e; 
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("1_2_2", "AnalysisAndDesign", ex.getLocalizedMessage());
            }
    }

    /**
     * Produce the 'Package Index' section.
     */
    private void m1_3(MObject subjectObject, int objectIndex, int objectsCount, IterationContext parentContext) throws TemplateNodeException {
        try {
            //Instantiate the node and assign it to current activation context.
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            node.setContext(activationContext);
            //Assign the parameters values as captured from template activation
    node.setParameter("startOnNewPage", true);
    node.setParameter("text", "Package Index");
    node.setParameter("removeEmptySection", true);
    // Package Index uses "Titre n-1", one style level above the other top sections, and starts on
    // a new page.
    node.setParameter("sectionStyle", "Titre n-1");
    node.setParameter("numbering", true);
    node.setParameter("showIcon", false);
    node.setParameter("alternativeText", "");
            //Start the node production
                   IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
                   behavior.beginProduction(node, subjectObject, objectIndex, objectsCount, parentContext);
            //Start sub-nodes production 
            m1_3_1(subjectObject, objectIndex, objectsCount, parentContext);
            //Close the node production.
                   if(behavior.endProduction(node, parentContext)) {
                            activationContext.incrementProductionCount();
                        }
        } catch (TemplateNodeException e) { 
            throw e; 
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("1_3", "AnalysisAndDesign", ex.getLocalizedMessage());
            }
    }

}
