/*
 * Produces, for each selected model element, a catalogue section with a name and summary table of
 * the artifacts found beneath it, then one bookmarked section per artifact covering owner path,
 * notes, external documents, stereotypes, file name, diagrams and manifested elements. activate
 * builds a root node and passes control down a fixed chain of private produce methods. Each one
 * builds a NodeInstance by type class name and either wraps its children between beginProduction
 * and endProduction or navigates to objects and loops over them. All nodes share the one
 * activationContext made in the constructor, and every navigation result is stripped of
 * nodoc-tagged objects before its loop runs.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import com.modelio.module.documentpublisher.nodes.NodeManager;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.INodeType;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootBehavior;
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
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * This class is responsible for the processing of the REFERENCE DEPLOYMENT template<br/>
 * There is one instance of this class per template.<br/>
 */
public class ReferenceDeployment implements com.modelio.module.documentpublisher.nodes.template.ITemplate
{
    /**
    * Register all recognized nodes by the document publisher<br/>
    */
    private void loadAllNodes () {
        // NodeManager.getInstance() is reached from every template instance, so each new
        // ReferenceDeployment registers this same set of types again. The constructor runs this
        // before activate builds any node from a type class name.
        NodeManager manager = NodeManager.getInstance();
        
        // Every type class name later passed to setNodeTypeClass in this class appears in this
        // list: root, section, table, table cell, reference, paragraph, character, comma separated
        // list, diagram and extern document, plus the smart finder, smart navigation, note
        // navigation and extern document navigation types.
        List<INodeType> staticNodeList = new ArrayList<INodeType>();
        staticNodeList.add(new com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType());
        staticNodeList.add(new com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType());
        staticNodeList.add(new com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType());
        staticNodeList.add(new com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType());
        staticNodeList.add(new com.modelio.module.documentpublisher.nodes.other.ProcedureNode.ProcedureType());
        staticNodeList.add(new com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType());
        staticNodeList.add(new com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType());
        staticNodeList.add(new com.modelio.module.documentpublisher.nodes.other.NodeCallNode.NodeCallType());
        staticNodeList.add(new com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType());
        staticNodeList.add(new com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType());
        staticNodeList.add(new com.modelio.module.documentpublisher.nodes.production.TableNode.TableType());
        staticNodeList.add(new com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType());
        staticNodeList.add(new com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType());
        staticNodeList.add(new com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType());
        staticNodeList.add(new com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType());
        staticNodeList.add(new com.modelio.module.documentpublisher.nodes.other.DummyNode.DummyNodeType());
        staticNodeList.add(new com.modelio.module.documentpublisher.nodes.other.RootNode.RootType());
        
        // Each type is wrapped in a throwaway NodeInstance because registerNode takes a node
        // rather than a type. The wrapper is built from the type alone, with no parameters and no
        // context set.
        for (INodeType type : staticNodeList)
        {
            NodeInstance dummyNode = new NodeInstance(type);
            manager.registerNode(dummyNode);
        }
    
    }

    /**
    * The activation context for the document publisher<br/>
    * It is used to store user parameters, and global variables<br/>
    */
    private final ActivationContext activationContext;
    
    /**
    * The document publisher log service.<br/>
    */
    private final DocumentPublisherLogService logger;
    
    /*
    * Filter the nodoc tagged elements
    */
    protected void filterNodoc(List<? extends MObject> list) {
    	// Iterating over a copy lets the loop remove entries from the caller's list without a
    	// ConcurrentModificationException. The caller's list is changed in place, so it must be
    	// modifiable; every caller here passes the list returned by navigate. Only ModelElement
    	// instances carrying the ModelerModule nodoc tag are dropped, and other MObjects stay.
    	// Duplicates are handled because each entry of the copy triggers its own remove: for [A,
    	// B, B] with B tagged, two removals run and [A] is left.
    	List<? extends MObject> listCopy = new ArrayList<MObject>(list);
    	for (MObject o : listCopy)
    		if ( (o instanceof ModelElement) && ( ((ModelElement) o).isTagged("ModelerModule","nodoc") ) )
    			list.remove(o);
    }
    /**
     * initialize the template with default parameters
     */
    public ReferenceDeployment()
    {    
        // Load the nodes in the global node cache
        loadAllNodes();
        
        // Initialize the document publisher logger
        logger = DocumentPublisherModule.logService;


        // Instantiate the activation context for the document publisher
        activationContext = new ActivationContext();
        
        // Ten user parameters are added, each as name, description and default value. activate
        // never reads them directly; each node receives them by way of the activationContext
        // passed to setContext.
        activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
        activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
        activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
        activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
        activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
        activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
        activationContext.addParameter(new TemplateParameter("Company", "Document company", "Example Corp"));
        activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
        activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
        // The depth is held as the string "3", like every other default here, because each
        // TemplateParameter in this constructor is built from three strings.
        activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
    }
    
    /**
     * Returns the current activation context
     */
    public ActivationContext getActivationContext()
    {
        // Returns the context object itself. That same object is reused by every activate call on
        // this template, so changes made through it carry into the next run.
        return activationContext;
    }
    
    /**
     * Returns the parameter matching the provided name
     */
    public TemplateParameter getParameter(String name)
    {
        // The lookup is delegated entirely to activationContext, which also decides the result for
        // a name that was never added.
        return activationContext.getParameter(name);
    }
    
    /* (non-Javadoc)
     * @see com.modelio.module.documentpublisher.nodes.template.ITemplate#getParameters()
     */
    public List<TemplateParameter> getParameters()
    {
        // The ten parameters added in the constructor live in activationContext, and this method
        // passes its list straight through.
        return activationContext.getParameters();
    }
    
    /* (non-Javadoc)
     * @see com.modelio.module.documentpublisher.nodes.template.ITemplate#getTemplateDescription()
     */
    public String getTemplateDescription()
    {
        // The text is built by concatenation with carriage returns between lines. The root node's
        // description parameter in activate holds the same text with \r\n breaks, but the two are
        // separate literals, so editing one leaves the other unchanged.
        String description = "";
        description += "Objectif: Guide de référence des productions et des éléments externes.\r";
        description += "Applicable sur: Packages\r";
        description += "Quand: Gestion de projet, intégration, déploiement.\r";
        description += "\r";
        description += "Un catalogue de tous les artéfacts. Description détaillée de chacun d'entre eux, incluant son type (i.e. les stéréotypes) et les éléments manifestés.";
        return description;
    }

    
    /* (non-Javadoc)
     * @see com.modelio.module.documentpublisher.nodes.template.ITemplate#getTemplateName()
     */
    public String getTemplateName()
    {
        // The same name is repeated as a literal in both activation log messages and as the second
        // argument of every TemplateNodeException thrown in this class. Renaming the template
        // means changing each of those literals too.
        return "ReferenceDeployment";
    }
    
    /* (non-Javadoc)
     * @see com.modelio.module.documentpublisher.nodes.template.ITemplate#activate(java.lang.String, java.lang.String, java.util.List, ITemplate.GenerationMode, ITemplate.Target, int, java.util.List, java.util.List)
     */
    public boolean activate(String baseFile, 
                            String targetFile, 
                            List<ModelElement> modelElements, 
                            ITemplate.GenerationMode mode,
                            ITemplate.Target target,
                            int titleLevel, 
                            List<ITemplate.DocumentContent> documentContent,
                            List<Revision> revisions)
        throws TemplateNodeException, FormatNotImplementedException
    {
        // The timestamp comes from Calendar.getInstance().getTime(), which is the current instant
        // in the default time zone, and it is concatenated into the log message.
        logger.info("ReferenceDeployment activated at "+Calendar.getInstance().getTime());
        try {
            // These four setters overwrite the shared context on every call, so target, mode,
            // document content and revisions never carry over from an earlier activation. The
            // production count is not reset anywhere in this class, so it keeps growing across
            // activations.
            activationContext.setTargetFormat(target);
            activationContext.setMode(mode);
            activationContext.setDocumentContent(documentContent);
            activationContext.setRevisions(revisions);
    
            // Instantiate the root node
NodeInstance node_0 = new NodeInstance();
// The cast to RootBehavior further down relies on this string naming the root type. A different
// type would make that cast throw ClassCastException, which the generic catch then logs and wraps
// under code "1".
node_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
// Every node built in this class, the root included, receives this same activationContext. It is
// the only state that all the produce methods share.
node_0.setContext(activationContext);
node_0.setParameter("releaseNotes", "");
node_0.setParameter("creationDate", "Wed Aug 27 16:12:05 CEST 2008");
node_0.setParameter("description", "Objectif: Guide de référence des productions et des éléments externes.\r\nApplicable sur: Packages\r\nQuand: Gestion de projet, intégration, déploiement.\r\n\r\nUn catalogue de tous les artéfacts. Description détaillée de chacun d'entre eux, incluant son type (i.e. les stéréotypes) et les éléments manifestés.");
// The templateparameters value is an opaque encoded block stored on the root node as it is.
// Nothing in this class reads it back or parses it.
node_0.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
node_0.setParameter("modificationDate", "Tue Jun 04 17:30:18 CEST 2013");
node_0.setParameter("baseFile", "");
node_0.setParameter("targetFile", "");
node_0.setParameter("version", "");

// These two calls replace the empty baseFile and targetFile set just above with the caller's
// paths. The order matters, because the later call to setParameter is the one that remains.
node_0.setParameter("targetFile", targetFile);
node_0.setParameter("baseFile", baseFile);

            // Get the number of packages to handle
            int nbSelection = modelElements.size();
            
            // Get the typed node behavior
            RootBehavior behavior = (RootBehavior) node_0.getNodeType().getNodeBehavior();
            
            // For each selected package 
            for (int i = 0; i < nbSelection; i++)
            {
                // Create an iteration context for the current package
                IterationContext iterationContext = new IterationContext(modelElements.get(i));
                
                // Notify the behavior that we start to proccess a new package
                MObject context = modelElements.get(i);
                // titleLevel is stored in the per-selection iteration context under the key
                // "titleLevel" before beginProduction runs. That way it is already present when
                // the root behavior and every node below receive this context.
                iterationContext.setParameter("titleLevel", titleLevel);

                // beginProduction on the root runs once per selection with its index and the
                // total, for example (0, 3), (1, 3) and (2, 3) for three selected elements.
                // endProduction runs only once, after the loop. An empty selection list skips the
                // loop and goes straight to endProduction.
                behavior.beginProduction(node_0, context, i, nbSelection, iterationContext);
                
  
                // Produce the document structure relative to the currently processed artifact element.
                produceArtifactCatalogue(context, i, nbSelection, iterationContext);

            }
            
            // notify the end of the production
            if (behavior.endProduction(node_0, null))
            {
                // increment the number of production performed by this node.
                activationContext.incrementProductionCount();
            }
        }
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            // TemplateNodeException must be caught before Exception, because the reverse order
            // does not compile. Without this clause, errors already tagged deeper down would be
            // wrapped a second time under code "1".
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            // Any other failure is wrapped as code "1" with the original localized message. This
            // includes a NullPointerException raised by a null modelElements list at size(). Only
            // the log call above receives the original exception object.
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("1", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
        
        // This point is reached only when no exception escaped, and the method then returns true.
        // A false return never comes from this method.
        logger.info("ReferenceDeployment completed at"+Calendar.getInstance().getTime());
        return true;
    }

    /**
     * Passes its four arguments through unchanged to produceCatalogueSection. Errors raised below
     * surface under the callee's own codes, and "1" is used here for anything else.
     */
    private void produceArtifactCatalogue(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
        produceCatalogueSection(context, element, total, iterationContext);
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("1", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * Opens the catalogue section for the current selection, produces the artifact summary table
     * and then the per-artifact sections, and closes it. Both children run between this section's
     * begin and end calls.
     */
    private void produceCatalogueSection(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_1_1_0 = new NodeInstance();
    node_1_1_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
    node_1_1_0.setContext(activationContext);
    // The heading text and the flags are fixed. The style string "Titre n" differs from the "Titre
    // n+1" used by each artifact's own section.
    node_1_1_0.setParameter("startOnNewPage", true);
    node_1_1_0.setParameter("text", "Catalogue d\'artéfacts");
    node_1_1_0.setParameter("removeEmptySection", true);
    node_1_1_0.setParameter("sectionStyle", "Titre n");
    node_1_1_0.setParameter("numbering", true);
    node_1_1_0.setParameter("showIcon", false);
    node_1_1_0.setParameter("alternativeText", "");
    
    // The cast to IProductionBehavior assumes that the section type's behavior implements it. A
    // mismatch throws ClassCastException, which the generic catch wraps as "1_1".
    IProductionBehavior behavior_0= (IProductionBehavior) node_1_1_0.getNodeType().getNodeBehavior();

    // The index and total given to beginProduction here are the selection's position and count
    // passed down from activate; this method has no values of its own.
    behavior_0.beginProduction(node_1_1_0, context, element, total, iterationContext);

    // Produce the content of this section
    produceArtifactTable(context, element, total, iterationContext);
    // The artifact sections follow the table, so each artifact appears twice: once as a table row
    // and once as its own section. Both lists are found by SmartFinder nodes configured
    // identically.
    produceArtifactSections(context, element, total, iterationContext);

    // notify the end of the production for this section
    if (behavior_0.endProduction(node_1_1_0, iterationContext))
    {
        // increment the number of production performed by this node.
        activationContext.incrementProductionCount();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            // The code "1_1" matches the path in the variable name node_1_1_0, so a reported code
            // points to the node that failed.
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("1_1", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * Builds the summary table for one selection and fills it through produceArtifactRows. The
     * table node stays open, between beginProduction and endProduction, while every row is
     * produced.
     */
    private void produceArtifactTable(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_1_1_1_0 = new NodeInstance();
    node_1_1_1_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
    node_1_1_1_0.setContext(activationContext);
    node_1_1_1_0.setParameter("headerTitle19", "");
    node_1_1_1_0.setParameter("headerTitle18", "");
    node_1_1_1_0.setParameter("headerTitle17", "");
    node_1_1_1_0.setParameter("headerTitle16", "");
    node_1_1_1_0.setParameter("headerTitle39", "");
    node_1_1_1_0.setParameter("headerTitle38", "");
    node_1_1_1_0.setParameter("headerTitle36", "");
    node_1_1_1_0.setParameter("headerTitle10", "");
    node_1_1_1_0.setParameter("headerTitle37", "");
    node_1_1_1_0.setParameter("headerTitle11", "");
    node_1_1_1_0.setParameter("headerTitle34", "");
    node_1_1_1_0.setParameter("headerTitle35", "");
    node_1_1_1_0.setParameter("headerTitle32", "");
    node_1_1_1_0.setParameter("headerTitle14", "");
    node_1_1_1_0.setParameter("headerTitle33", "");
    // Only column titles 0 and 1 carry text, Name and Summary, which matches columnIndex 0 and 1
    // of the two cells that each row produces. Every other headerTitle entry up to headerTitle49
    // is blank.
    node_1_1_1_0.setParameter("headerTitle0", "Name");
    // tableWithHeader is false here. The manifestation table uses the same two-column layout but
    // sets it to true.
    node_1_1_1_0.setParameter("tableWithHeader", false);
    node_1_1_1_0.setParameter("headerTitle15", "");
    node_1_1_1_0.setParameter("headerTitle30", "");
    node_1_1_1_0.setParameter("headerTitle1", "Summary");
    node_1_1_1_0.setParameter("headerTitle12", "");
    node_1_1_1_0.setParameter("headerTitle31", "");
    node_1_1_1_0.setParameter("headerTitle2", "");
    node_1_1_1_0.setParameter("headerTitle13", "");
    node_1_1_1_0.setParameter("headerTitle3", "");
    node_1_1_1_0.setParameter("headerTitle4", "");
    node_1_1_1_0.setParameter("headerAlignment", "CENTER");
    node_1_1_1_0.setParameter("headerTitle5", "");
    node_1_1_1_0.setParameter("headerTitle6", "");
    node_1_1_1_0.setParameter("headerTitle7", "");
    node_1_1_1_0.setParameter("headerTitle8", "");
    node_1_1_1_0.setParameter("headerTitle9", "");
    node_1_1_1_0.setParameter("headerTitle49", "");
    node_1_1_1_0.setParameter("nbLines", 2);
    node_1_1_1_0.setParameter("tableStyle", "TableauNormal");
    node_1_1_1_0.setParameter("caption", "");
    node_1_1_1_0.setParameter("headerTitle28", "");
    node_1_1_1_0.setParameter("headerTitle27", "");
    node_1_1_1_0.setParameter("headerTitle29", "");
    node_1_1_1_0.setParameter("headerTitle23", "");
    node_1_1_1_0.setParameter("headerTitle24", "");
    node_1_1_1_0.setParameter("headerTitle25", "");
    node_1_1_1_0.setParameter("headerTitle26", "");
    node_1_1_1_0.setParameter("headerTitle20", "");
    node_1_1_1_0.setParameter("headerTitle40", "");
    node_1_1_1_0.setParameter("headerTitle21", "");
    node_1_1_1_0.setParameter("horizontal", true);
    node_1_1_1_0.setParameter("headerTitle22", "");
    node_1_1_1_0.setParameter("tableAlignment", "BOTH");
    node_1_1_1_0.setParameter("headerTitle42", "");
    node_1_1_1_0.setParameter("headerTitle41", "");
    node_1_1_1_0.setParameter("headerTitle44", "");
    node_1_1_1_0.setParameter("headerTitle43", "");
    node_1_1_1_0.setParameter("headerTitle46", "");
    node_1_1_1_0.setParameter("headerTitle45", "");
    node_1_1_1_0.setParameter("headerTitle48", "");
    node_1_1_1_0.setParameter("headerTitle47", "");
    
    IProductionBehavior behavior_0= (IProductionBehavior) node_1_1_1_0.getNodeType().getNodeBehavior();

    // The table's begin call receives the selection's context, index and total, the same values
    // its parent section received.
    behavior_0.beginProduction(node_1_1_1_0, context, element, total, iterationContext);

    // Produce the rows of this table
    produceArtifactRows(context, element, total, iterationContext);

    // notify the end of the production for this table
    if (behavior_0.endProduction(node_1_1_1_0, iterationContext))
    {
        // increment the number of production performed by this node.
        activationContext.incrementProductionCount();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            // Wrapped with "1_1_1", the path in node_1_1_1_0. A failure inside any row surfaces
            // under that row node's deeper code instead, because rows wrap their own errors and
            // this method rethrows them unchanged.
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("1_1_1", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * Finds the artifacts beneath the selection with a SmartFinder node (input ModelTree, output
     * Artifact, sorted) and emits one row per kept artifact: a name cell, then a summary cell. Its
     * settings match produceArtifactSections, so the rows and the later sections list the same
     * artifacts in the same order.
     */
    private void produceArtifactRows(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_1_1_1_1_0 = new NodeInstance();
    node_1_1_1_1_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
    node_1_1_1_1_0.setContext(activationContext);
    // If the output class changes here but not in produceArtifactSections, the table and the
    // artifact sections will stop listing the same objects.
    node_1_1_1_1_0.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelTree.class);
    node_1_1_1_1_0.setOutputMetaclass(org.modelio.metamodel.uml.statik.Artifact.class);
    node_1_1_1_1_0.setParameter("sort", true);
    node_1_1_1_1_0.setParameter("outputStereotype", "None");
    node_1_1_1_1_0.setParameter("sequenceMode", true);
    node_1_1_1_1_0.setParameter("parentFilterStereotype", "None");
    node_1_1_1_1_0.setParameter("inputStereotype", "None");

    // Navigation nodes are cast to INavigationBehavior and use navigate rather than begin and end
    // production. The list that navigate returns drives the loop.
    INavigationBehavior behavior_0= (INavigationBehavior) node_1_1_1_1_0.getNodeType().getNodeBehavior();

    // The navigation result is filtered in place before the loop, so i and modelObjects_0.size()
    // count only the kept artifacts. With three found and one tagged nodoc, the cells receive (0,
    // 2) and (1, 2).
    List<? extends MObject> modelObjects_0 = behavior_0.navigate(node_1_1_1_1_0, context, element, total, iterationContext);
	 filterNodoc(modelObjects_0);
    // For each navigated element
    for (int i = 0; i < modelObjects_0.size(); i++)
    {
        // Create an iteration context for the current element
        iterationContext.addContext(new IterationContext(modelObjects_0.get(i)));

        // Produce content for the current element
        MObject nodeContext = modelObjects_0.get(i);
        // Both cells receive the artifact as context with the same index and count. Each cell
        // declares its own columnIndex, 0 and 1.
        produceNameCell(nodeContext, i, modelObjects_0.size(), iterationContext);
        produceSummaryCell(nodeContext, i, modelObjects_0.size(), iterationContext);

        // The pop restores the context stack to the selection level, so the next artifact is not
        // nested under this one.
        iterationContext.removeContext();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("1_1_1_1", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * A column 0 cell whose own text is empty. Its visible content is the reference node produced
     * inside it while the cell is open, which renders the artifact's $Name.
     */
    private void produceNameCell(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_1_1_1_1_1_0 = new NodeInstance();
    node_1_1_1_1_1_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
    node_1_1_1_1_1_0.setContext(activationContext);
    node_1_1_1_1_1_0.setParameter("insertionEnabled", true);
    node_1_1_1_1_1_0.setParameter("alignment", "LEFT");
    node_1_1_1_1_1_0.setParameter("text", "");
    node_1_1_1_1_1_0.setParameter("paragraphStyle", "Normal");
    node_1_1_1_1_1_0.setParameter("characterStyle", "None");
    node_1_1_1_1_1_0.setParameter("columnIndex", 0);
    
    IProductionBehavior behavior_0= (IProductionBehavior) node_1_1_1_1_1_0.getNodeType().getNodeBehavior();

    behavior_0.beginProduction(node_1_1_1_1_1_0, context, element, total, iterationContext);

    // Produce the content of this cell
    produceNameReference(context, element, total, iterationContext);

    // notify the end of the production for this column
    if (behavior_0.endProduction(node_1_1_1_1_1_0, iterationContext))
    {
        // increment the number of production performed by this node.
        activationContext.incrementProductionCount();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("1_1_1_1_1", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * A leaf node: a ReferenceNode with text "$Name" and no children, produced inside the open
     * name cell. The $Name placeholder is passed to the node as it is, and no substitution happens
     * in this class.
     */
    private void produceNameReference(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_1_1_1_1_1_1_0 = new NodeInstance();
    node_1_1_1_1_1_1_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
    node_1_1_1_1_1_1_0.setContext(activationContext);
    node_1_1_1_1_1_1_0.setParameter("text", "$Name");
    
    IProductionBehavior behavior_0= (IProductionBehavior) node_1_1_1_1_1_1_0.getNodeType().getNodeBehavior();

    behavior_0.beginProduction(node_1_1_1_1_1_1_0, context, element, total, iterationContext);


    // notify the end of the production for this node
    if (behavior_0.endProduction(node_1_1_1_1_1_1_0, iterationContext))
    {
        // increment the number of production performed by this node.
        activationContext.incrementProductionCount();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("1_1_1_1_1_1", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * A column 1 cell that is produced for every kept artifact, even one with no summary note. The
     * note text, if there is any, is written inside it by produceSummaryNote.
     */
    private void produceSummaryCell(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_1_1_1_1_2_0 = new NodeInstance();
    node_1_1_1_1_2_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
    node_1_1_1_1_2_0.setContext(activationContext);
    node_1_1_1_1_2_0.setParameter("insertionEnabled", true);
    node_1_1_1_1_2_0.setParameter("alignment", "LEFT");
    node_1_1_1_1_2_0.setParameter("text", "");
    node_1_1_1_1_2_0.setParameter("paragraphStyle", "Normal");
    node_1_1_1_1_2_0.setParameter("characterStyle", "None");
    node_1_1_1_1_2_0.setParameter("columnIndex", 1);
    
    IProductionBehavior behavior_0= (IProductionBehavior) node_1_1_1_1_2_0.getNodeType().getNodeBehavior();

    behavior_0.beginProduction(node_1_1_1_1_2_0, context, element, total, iterationContext);

    // Produce the content of this cell
    produceSummaryNote(context, element, total, iterationContext);

    // notify the end of the production for this column
    if (behavior_0.endProduction(node_1_1_1_1_2_0, iterationContext))
    {
        // increment the number of production performed by this node.
        activationContext.incrementProductionCount();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("1_1_1_1_2", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * Navigates from the artifact to its notes named "summary", unsorted, and writes the content
     * of each kept note as character text inside the open cell. Several summary notes all go into
     * the same cell, one after another.
     */
    private void produceSummaryNote(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_1_1_1_1_2_1_0 = new NodeInstance();
    node_1_1_1_1_2_1_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
    node_1_1_1_1_2_1_0.setContext(activationContext);
    node_1_1_1_1_2_1_0.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
    node_1_1_1_1_2_1_0.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
    // noteName selects which notes are followed. The description navigations further down use the
    // same node type with "description".
    node_1_1_1_1_2_1_0.setParameter("noteName", "summary");
    node_1_1_1_1_2_1_0.setParameter("sort", false);
    node_1_1_1_1_2_1_0.setParameter("sequenceMode", true);

    INavigationBehavior behavior_0= (INavigationBehavior) node_1_1_1_1_2_1_0.getNodeType().getNodeBehavior();

    List<? extends MObject> modelObjects_0 = behavior_0.navigate(node_1_1_1_1_2_1_0, context, element, total, iterationContext);
	 filterNodoc(modelObjects_0);
    // For each navigated element
    for (int i = 0; i < modelObjects_0.size(); i++)
    {
        // Create an iteration context for the current element
        iterationContext.addContext(new IterationContext(modelObjects_0.get(i)));

        // Produce content for the current element
        produceSummaryContent(modelObjects_0.get(i), i, modelObjects_0.size(), iterationContext);

        iterationContext.removeContext();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("1_1_1_1_2_1", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * A leaf character run with text "$Content" and characterStyle "None". Its context is the note
     * itself, not the artifact.
     */
    private void produceSummaryContent(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_1_1_1_1_2_1_1_0 = new NodeInstance();
    node_1_1_1_1_2_1_1_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
    node_1_1_1_1_2_1_1_0.setContext(activationContext);
    node_1_1_1_1_2_1_1_0.setParameter("text", "$Content");
    node_1_1_1_1_2_1_1_0.setParameter("characterStyle", "None");
    
    IProductionBehavior behavior_0= (IProductionBehavior) node_1_1_1_1_2_1_1_0.getNodeType().getNodeBehavior();

    behavior_0.beginProduction(node_1_1_1_1_2_1_1_0, context, element, total, iterationContext);


    // notify the end of the production for this node
    if (behavior_0.endProduction(node_1_1_1_1_2_1_1_0, iterationContext))
    {
        // increment the number of production performed by this node.
        activationContext.incrementProductionCount();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("1_1_1_1_2_1_1", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * Runs the same artifact search as produceArtifactRows and produces each kept artifact's full
     * section through produceArtifactSection. The loop index and the filtered size become the
     * artifact's element and total, for example (0, 2) and (1, 2).
     */
    private void produceArtifactSections(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_1_1_2_0 = new NodeInstance();
    node_1_1_2_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
    node_1_1_2_0.setContext(activationContext);
    node_1_1_2_0.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelTree.class);
    node_1_1_2_0.setOutputMetaclass(org.modelio.metamodel.uml.statik.Artifact.class);
    node_1_1_2_0.setParameter("sort", true);
    node_1_1_2_0.setParameter("outputStereotype", "None");
    node_1_1_2_0.setParameter("sequenceMode", true);
    node_1_1_2_0.setParameter("parentFilterStereotype", "None");
    node_1_1_2_0.setParameter("inputStereotype", "None");

    INavigationBehavior behavior_0= (INavigationBehavior) node_1_1_2_0.getNodeType().getNodeBehavior();

    List<? extends MObject> modelObjects_0 = behavior_0.navigate(node_1_1_2_0, context, element, total, iterationContext);
	 filterNodoc(modelObjects_0);
    // For each navigated element
    for (int i = 0; i < modelObjects_0.size(); i++)
    {
        // Create an iteration context for the current element
        iterationContext.addContext(new IterationContext(modelObjects_0.get(i)));

        // Produce content for the current element
        produceArtifactSection(modelObjects_0.get(i), i, modelObjects_0.size(), iterationContext);

        // Popping after each artifact section restores the iteration context to the selection
        // level before the next artifact is pushed.
        iterationContext.removeContext();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("1_1_2", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * A wrapper that forwards to produceArtifactSectionBody with the same arguments and reports
     * any other error under code "2".
     */
    private void produceArtifactSection(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
        produceArtifactSectionBody(context, element, total, iterationContext);
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("2", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * Opens a section titled with the artifact's $Name, bookmarked and starting on a new page, and
     * produces all of the artifact's content while that section is open.
     */
    private void produceArtifactSectionBody(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_2_1_0 = new NodeInstance();
    node_2_1_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
    node_2_1_0.setContext(activationContext);
    // Among all the nodes built in this class, only this section calls setBookmark(true).
    node_2_1_0.setBookmark(true);
    node_2_1_0.setParameter("startOnNewPage", true);
    node_2_1_0.setParameter("text", "$Name");
    node_2_1_0.setParameter("removeEmptySection", true);
    node_2_1_0.setParameter("sectionStyle", "Titre n+1");
    node_2_1_0.setParameter("numbering", true);
    node_2_1_0.setParameter("showIcon", false);
    node_2_1_0.setParameter("alternativeText", "");
    
    IProductionBehavior behavior_0= (IProductionBehavior) node_2_1_0.getNodeType().getNodeBehavior();

    behavior_0.beginProduction(node_2_1_0, context, element, total, iterationContext);

    // Produce the content of this section
    produceOwnerPath(context, element, total, iterationContext);
    // This call and the five after it follow the owner path, so the section's content runs in this
    // order: owner path, description notes, external documents, stereotypes, file name, diagrams,
    // manifestation table. Each call receives the artifact as context, along with the artifact's
    // own element and total.
    produceDescriptionNote(context, element, total, iterationContext);
    produceExternDocuments(context, element, total, iterationContext);
    produceStereotypesParagraph(context, element, total, iterationContext);
    produceFileNameParagraph(context, element, total, iterationContext);
    produceDiagrams(context, element, total, iterationContext);
    produceManifestationTable(context, element, total, iterationContext);

    // notify the end of the production for this section
    if (behavior_0.endProduction(node_2_1_0, iterationContext))
    {
        // increment the number of production performed by this node.
        activationContext.incrementProductionCount();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("2_1", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * Follows the artifact's notes named "description" in model order and writes each kept note as
     * a paragraph. An artifact with no such note adds nothing at this point.
     */
    private void produceDescriptionNote(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_2_1_2_0 = new NodeInstance();
    node_2_1_2_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
    node_2_1_2_0.setContext(activationContext);
    node_2_1_2_0.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
    node_2_1_2_0.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
    node_2_1_2_0.setParameter("noteName", "description");
    node_2_1_2_0.setParameter("sort", false);
    node_2_1_2_0.setParameter("sequenceMode", true);

    INavigationBehavior behavior_0= (INavigationBehavior) node_2_1_2_0.getNodeType().getNodeBehavior();

    List<? extends MObject> modelObjects_0 = behavior_0.navigate(node_2_1_2_0, context, element, total, iterationContext);
	 filterNodoc(modelObjects_0);
    // For each navigated element
    for (int i = 0; i < modelObjects_0.size(); i++)
    {
        // Create an iteration context for the current element
        iterationContext.addContext(new IterationContext(modelObjects_0.get(i)));

        // Produce content for the current element
        produceDescriptionContent(modelObjects_0.get(i), i, modelObjects_0.size(), iterationContext);

        iterationContext.removeContext();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("2_1_2", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * A paragraph with text "$Content" in style "Texte". removeEmptyParagraph is false, so the
     * paragraph is requested even for a note whose content is empty.
     */
    private void produceDescriptionContent(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_2_1_2_1_0 = new NodeInstance();
    node_2_1_2_1_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
    node_2_1_2_1_0.setContext(activationContext);
    node_2_1_2_1_0.setParameter("text", "$Content");
    node_2_1_2_1_0.setParameter("paragraphStyle", "Texte");
    node_2_1_2_1_0.setParameter("characterStyle", "Policepardfaut");
    node_2_1_2_1_0.setParameter("removeEmptyParagraph", false);
    
    IProductionBehavior behavior_0= (IProductionBehavior) node_2_1_2_1_0.getNodeType().getNodeBehavior();

    behavior_0.beginProduction(node_2_1_2_1_0, context, element, total, iterationContext);


    // notify the end of the production for this paragraph
    if (behavior_0.endProduction(node_2_1_2_1_0, iterationContext))
    {
        // increment the number of production performed by this node.
        activationContext.incrementProductionCount();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("2_1_2_1", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * Navigates from the artifact, using Element as the input class, to external documents named
     * "description", and produces each kept document through produceExternDocument.
     */
    private void produceExternDocuments(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_2_1_3_0 = new NodeInstance();
    node_2_1_3_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
    node_2_1_3_0.setContext(activationContext);
    node_2_1_3_0.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.Element.class);
    node_2_1_3_0.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ExternDocument.class);
    node_2_1_3_0.setParameter("sort", false);
    node_2_1_3_0.setParameter("externDocName", "description");
    node_2_1_3_0.setParameter("sequenceMode", true);

    INavigationBehavior behavior_0= (INavigationBehavior) node_2_1_3_0.getNodeType().getNodeBehavior();

    List<? extends MObject> modelObjects_0 = behavior_0.navigate(node_2_1_3_0, context, element, total, iterationContext);
	 filterNodoc(modelObjects_0);
    // For each navigated element
    for (int i = 0; i < modelObjects_0.size(); i++)
    {
        // Create an iteration context for the current element
        iterationContext.addContext(new IterationContext(modelObjects_0.get(i)));

        // Produce content for the current element
        produceExternDocument(modelObjects_0.get(i), i, modelObjects_0.size(), iterationContext);

        iterationContext.removeContext();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("2_1_3", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * A leaf node that sets no parameters beyond its context. The external document object passed
     * in as context is its only input.
     */
    private void produceExternDocument(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_2_1_3_1_0 = new NodeInstance();
    node_2_1_3_1_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
    node_2_1_3_1_0.setContext(activationContext);
    
    IProductionBehavior behavior_0= (IProductionBehavior) node_2_1_3_1_0.getNodeType().getNodeBehavior();

    behavior_0.beginProduction(node_2_1_3_1_0, context, element, total, iterationContext);

    // notify the end of the production for this externDocument
    if (behavior_0.endProduction(node_2_1_3_1_0, iterationContext))
    {
        // increment the number of production performed by this node.
        activationContext.incrementProductionCount();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("2_1_3_1", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * Opens a paragraph with empty text in style "Texte" and fills it with stereotype lists.
     * removeEmptyParagraph is true here, the reverse of the file name paragraph, which always
     * carries a fixed label.
     */
    private void produceStereotypesParagraph(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_2_1_4_0 = new NodeInstance();
    node_2_1_4_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
    node_2_1_4_0.setContext(activationContext);
    node_2_1_4_0.setParameter("text", "");
    node_2_1_4_0.setParameter("paragraphStyle", "Texte");
    node_2_1_4_0.setParameter("characterStyle", "lev");
    node_2_1_4_0.setParameter("removeEmptyParagraph", true);
    
    IProductionBehavior behavior_0= (IProductionBehavior) node_2_1_4_0.getNodeType().getNodeBehavior();

    behavior_0.beginProduction(node_2_1_4_0, context, element, total, iterationContext);

    // Produce the content of this paragraph
    produceExtensionStereotypes(context, element, total, iterationContext);

    // notify the end of the production for this paragraph
    if (behavior_0.endProduction(node_2_1_4_0, iterationContext))
    {
        // increment the number of production performed by this node.
        activationContext.incrementProductionCount();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("2_1_4", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * Navigates from the artifact over the "Extension" relation to Stereotype objects, unsorted.
     * It produces one comma separated list node for each kept stereotype, with that stereotype as
     * context.
     */
    private void produceExtensionStereotypes(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_2_1_4_1_0 = new NodeInstance();
    node_2_1_4_1_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
    node_2_1_4_1_0.setContext(activationContext);
    node_2_1_4_1_0.setInputMetaclass(org.modelio.metamodel.uml.statik.Artifact.class);
    node_2_1_4_1_0.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Stereotype.class);
    node_2_1_4_1_0.setParameter("sort", false);
    node_2_1_4_1_0.setParameter("outputStereotype", "None");
    node_2_1_4_1_0.setParameter("relation", "Extension");
    node_2_1_4_1_0.setParameter("sequenceMode", true);
    node_2_1_4_1_0.setParameter("inputStereotype", "None");

    INavigationBehavior behavior_0= (INavigationBehavior) node_2_1_4_1_0.getNodeType().getNodeBehavior();

    List<? extends MObject> modelObjects_0 = behavior_0.navigate(node_2_1_4_1_0, context, element, total, iterationContext);
	 filterNodoc(modelObjects_0);
    // For each navigated element
    for (int i = 0; i < modelObjects_0.size(); i++)
    {
        // Create an iteration context for the current element
        iterationContext.addContext(new IterationContext(modelObjects_0.get(i)));

        // Produce content for the current element
        produceStereotypeList(modelObjects_0.get(i), i, modelObjects_0.size(), iterationContext);

        iterationContext.removeContext();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("2_1_4_1", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * For one stereotype, builds a comma separated list node with start text "Stéréotypes: ",
     * separator "," and an empty end text. The stereotype's name, from produceStereotypeName, is
     * its only produced child.
     */
    private void produceStereotypeList(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_2_1_4_1_1_0 = new NodeInstance();
    node_2_1_4_1_1_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
    node_2_1_4_1_1_0.setContext(activationContext);
    node_2_1_4_1_1_0.setParameter("text", "");
    node_2_1_4_1_1_0.setParameter("startSeparator", "Stéréotypes: ");
    node_2_1_4_1_1_0.setParameter("characterStyle", "lev");
    node_2_1_4_1_1_0.setParameter("separator", ",");
    node_2_1_4_1_1_0.setParameter("endSeparator", "");
    
    IProductionBehavior behavior_0= (IProductionBehavior) node_2_1_4_1_1_0.getNodeType().getNodeBehavior();

    behavior_0.beginProduction(node_2_1_4_1_1_0, context, element, total, iterationContext);

    // Produce the content of this list
    produceStereotypeName(context, element, total, iterationContext);

    // notify the end of the production for this container
    if (behavior_0.endProduction(node_2_1_4_1_1_0, iterationContext))
    {
        // increment the number of production performed by this node.
        activationContext.incrementProductionCount();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("2_1_4_1_1", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * A leaf character run that prints the stereotype's $Name in style "Policepardfaut" inside the
     * open list node.
     */
    private void produceStereotypeName(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_2_1_4_1_1_1_0 = new NodeInstance();
    node_2_1_4_1_1_1_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
    node_2_1_4_1_1_1_0.setContext(activationContext);
    node_2_1_4_1_1_1_0.setParameter("text", "$Name");
    node_2_1_4_1_1_1_0.setParameter("characterStyle", "Policepardfaut");
    
    IProductionBehavior behavior_0= (IProductionBehavior) node_2_1_4_1_1_1_0.getNodeType().getNodeBehavior();

    behavior_0.beginProduction(node_2_1_4_1_1_1_0, context, element, total, iterationContext);


    // notify the end of the production for this node
    if (behavior_0.endProduction(node_2_1_4_1_1_1_0, iterationContext))
    {
        // increment the number of production performed by this node.
        activationContext.incrementProductionCount();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("2_1_4_1_1_1", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * A paragraph with the fixed label "Nom de fichier: " followed by the file name that
     * produceFileName writes. removeEmptyParagraph is false, so the paragraph is requested even
     * when the file name is empty.
     */
    private void produceFileNameParagraph(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_2_1_5_0 = new NodeInstance();
    node_2_1_5_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
    node_2_1_5_0.setContext(activationContext);
    node_2_1_5_0.setParameter("text", "Nom de fichier: ");
    node_2_1_5_0.setParameter("paragraphStyle", "Texte");
    node_2_1_5_0.setParameter("characterStyle", "lev");
    node_2_1_5_0.setParameter("removeEmptyParagraph", false);
    
    IProductionBehavior behavior_0= (IProductionBehavior) node_2_1_5_0.getNodeType().getNodeBehavior();

    behavior_0.beginProduction(node_2_1_5_0, context, element, total, iterationContext);

    // Produce the content of this paragraph
    produceFileName(context, element, total, iterationContext);

    // notify the end of the production for this paragraph
    if (behavior_0.endProduction(node_2_1_5_0, iterationContext))
    {
        // increment the number of production performed by this node.
        activationContext.incrementProductionCount();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("2_1_5", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * A character run with "$FileName", produced with the artifact as its context.
     */
    private void produceFileName(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_2_1_5_1_0 = new NodeInstance();
    node_2_1_5_1_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
    node_2_1_5_1_0.setContext(activationContext);
    node_2_1_5_1_0.setParameter("text", "$FileName");
    node_2_1_5_1_0.setParameter("characterStyle", "Policepardfaut");
    
    IProductionBehavior behavior_0= (IProductionBehavior) node_2_1_5_1_0.getNodeType().getNodeBehavior();

    behavior_0.beginProduction(node_2_1_5_1_0, context, element, total, iterationContext);


    // notify the end of the production for this node
    if (behavior_0.endProduction(node_2_1_5_1_0, iterationContext))
    {
        // increment the number of production performed by this node.
        activationContext.incrementProductionCount();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            // Wrapped with "2_1_5_1", the path in node_2_1_5_1_0. Its parent paragraph rethrows
            // this exception unchanged, so this code is the one that reaches activate's caller.
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("2_1_5_1", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * Follows the "Product" relation from the artifact to AbstractDiagram objects. For each kept
     * diagram it produces the diagram captioned with its name, then the diagram's description
     * notes.
     */
    private void produceDiagrams(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_2_1_6_0 = new NodeInstance();
    node_2_1_6_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
    node_2_1_6_0.setContext(activationContext);
    node_2_1_6_0.setInputMetaclass(org.modelio.metamodel.uml.statik.Artifact.class);
    node_2_1_6_0.setOutputMetaclass(org.modelio.metamodel.diagrams.AbstractDiagram.class);
    node_2_1_6_0.setParameter("sort", false);
    node_2_1_6_0.setParameter("outputStereotype", "None");
    node_2_1_6_0.setParameter("relation", "Product");
    node_2_1_6_0.setParameter("sequenceMode", true);
    node_2_1_6_0.setParameter("inputStereotype", "None");

    INavigationBehavior behavior_0= (INavigationBehavior) node_2_1_6_0.getNodeType().getNodeBehavior();

    List<? extends MObject> modelObjects_0 = behavior_0.navigate(node_2_1_6_0, context, element, total, iterationContext);
	 filterNodoc(modelObjects_0);
    // For each navigated element
    for (int i = 0; i < modelObjects_0.size(); i++)
    {
        // Create an iteration context for the current element
        iterationContext.addContext(new IterationContext(modelObjects_0.get(i)));

        // Produce content for the current element
        MObject nodeContext = modelObjects_0.get(i);
        // The diagram comes first and its notes second, so the description paragraphs follow the
        // diagram they describe. Both calls receive the diagram as context with the same index and
        // count.
        produceDiagramCaption(nodeContext, i, modelObjects_0.size(), iterationContext);
        produceDiagramDescription(nodeContext, i, modelObjects_0.size(), iterationContext);

        iterationContext.removeContext();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("2_1_6", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * A diagram node for one diagram, captioned with "$Name" in paragraph style "Normal".
     * hasProduced is set to false on each fresh node, and a new node is built for every diagram.
     */
    private void produceDiagramCaption(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_2_1_6_1_0 = new NodeInstance();
    node_2_1_6_1_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
    node_2_1_6_1_0.setContext(activationContext);
    node_2_1_6_1_0.setParameter("paragraphStyle", "Normal");
    node_2_1_6_1_0.setParameter("hasProduced", false);
    node_2_1_6_1_0.setParameter("caption", "$Name");
    
    IProductionBehavior behavior_0= (IProductionBehavior) node_2_1_6_1_0.getNodeType().getNodeBehavior();

    behavior_0.beginProduction(node_2_1_6_1_0, context, element, total, iterationContext);

    // notify the end of the production for this diagram
    if (behavior_0.endProduction(node_2_1_6_1_0, iterationContext))
    {
        // increment the number of production performed by this node.
        activationContext.incrementProductionCount();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("2_1_6_1", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * The same note navigation as the artifact's description, but starting from the diagram: each
     * kept description note of the diagram becomes one paragraph.
     */
    private void produceDiagramDescription(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_2_1_6_2_0 = new NodeInstance();
    node_2_1_6_2_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
    node_2_1_6_2_0.setContext(activationContext);
    node_2_1_6_2_0.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
    node_2_1_6_2_0.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
    node_2_1_6_2_0.setParameter("noteName", "description");
    node_2_1_6_2_0.setParameter("sort", false);
    node_2_1_6_2_0.setParameter("sequenceMode", true);

    INavigationBehavior behavior_0= (INavigationBehavior) node_2_1_6_2_0.getNodeType().getNodeBehavior();

    List<? extends MObject> modelObjects_0 = behavior_0.navigate(node_2_1_6_2_0, context, element, total, iterationContext);
	 filterNodoc(modelObjects_0);
    // For each navigated element
    for (int i = 0; i < modelObjects_0.size(); i++)
    {
        // Create an iteration context for the current element
        iterationContext.addContext(new IterationContext(modelObjects_0.get(i)));

        // Produce content for the current element
        produceDiagramDescriptionContent(modelObjects_0.get(i), i, modelObjects_0.size(), iterationContext);

        iterationContext.removeContext();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("2_1_6_2", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * A paragraph with "$Content" in style "Normal" and characterStyle "None", where artifact
     * descriptions use "Texte" and "Policepardfaut".
     */
    private void produceDiagramDescriptionContent(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_2_1_6_2_1_0 = new NodeInstance();
    node_2_1_6_2_1_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
    node_2_1_6_2_1_0.setContext(activationContext);
    node_2_1_6_2_1_0.setParameter("text", "$Content");
    node_2_1_6_2_1_0.setParameter("paragraphStyle", "Normal");
    node_2_1_6_2_1_0.setParameter("characterStyle", "None");
    node_2_1_6_2_1_0.setParameter("removeEmptyParagraph", false);
    
    IProductionBehavior behavior_0= (IProductionBehavior) node_2_1_6_2_1_0.getNodeType().getNodeBehavior();

    behavior_0.beginProduction(node_2_1_6_2_1_0, context, element, total, iterationContext);


    // notify the end of the production for this paragraph
    if (behavior_0.endProduction(node_2_1_6_2_1_0, iterationContext))
    {
        // increment the number of production performed by this node.
        activationContext.incrementProductionCount();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("2_1_6_2_1", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * Opens a table with headers Name and Description and a caption built around $Name, then fills
     * its rows from the artifact's manifestations. The table node is produced for every artifact,
     * including one with no manifestations.
     */
    private void produceManifestationTable(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_2_1_7_0 = new NodeInstance();
    node_2_1_7_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
    node_2_1_7_0.setContext(activationContext);
    node_2_1_7_0.setParameter("headerTitle19", "");
    node_2_1_7_0.setParameter("headerTitle18", "");
    node_2_1_7_0.setParameter("headerTitle17", "");
    node_2_1_7_0.setParameter("headerTitle16", "");
    node_2_1_7_0.setParameter("headerTitle39", "");
    node_2_1_7_0.setParameter("headerTitle38", "");
    node_2_1_7_0.setParameter("headerTitle36", "");
    node_2_1_7_0.setParameter("headerTitle10", "");
    node_2_1_7_0.setParameter("headerTitle37", "");
    node_2_1_7_0.setParameter("headerTitle11", "");
    node_2_1_7_0.setParameter("headerTitle34", "");
    node_2_1_7_0.setParameter("headerTitle35", "");
    node_2_1_7_0.setParameter("headerTitle32", "");
    node_2_1_7_0.setParameter("headerTitle14", "");
    node_2_1_7_0.setParameter("headerTitle33", "");
    node_2_1_7_0.setParameter("headerTitle0", "Name");
    node_2_1_7_0.setParameter("tableWithHeader", true);
    node_2_1_7_0.setParameter("headerTitle15", "");
    node_2_1_7_0.setParameter("headerTitle30", "");
    node_2_1_7_0.setParameter("headerTitle1", "Description");
    node_2_1_7_0.setParameter("headerTitle12", "");
    node_2_1_7_0.setParameter("headerTitle31", "");
    node_2_1_7_0.setParameter("headerTitle2", "");
    node_2_1_7_0.setParameter("headerTitle13", "");
    node_2_1_7_0.setParameter("headerTitle3", "");
    node_2_1_7_0.setParameter("headerTitle4", "");
    node_2_1_7_0.setParameter("headerAlignment", "CENTER");
    node_2_1_7_0.setParameter("headerTitle5", "");
    node_2_1_7_0.setParameter("headerTitle6", "");
    node_2_1_7_0.setParameter("headerTitle7", "");
    node_2_1_7_0.setParameter("headerTitle8", "");
    node_2_1_7_0.setParameter("headerTitle9", "");
    node_2_1_7_0.setParameter("headerTitle49", "");
    node_2_1_7_0.setParameter("nbLines", 2);
    node_2_1_7_0.setParameter("tableStyle", "TrameclaireAccent1");
    // The caption embeds $Name inside escaped quotes. The context passed along with this node is
    // the artifact.
    node_2_1_7_0.setParameter("caption", "- Eléments manifestés par \"$Name\"");
    node_2_1_7_0.setParameter("headerTitle28", "");
    node_2_1_7_0.setParameter("headerTitle27", "");
    node_2_1_7_0.setParameter("headerTitle29", "");
    node_2_1_7_0.setParameter("headerTitle23", "");
    node_2_1_7_0.setParameter("headerTitle24", "");
    node_2_1_7_0.setParameter("headerTitle25", "");
    node_2_1_7_0.setParameter("headerTitle26", "");
    node_2_1_7_0.setParameter("headerTitle20", "");
    node_2_1_7_0.setParameter("headerTitle40", "");
    node_2_1_7_0.setParameter("headerTitle21", "");
    node_2_1_7_0.setParameter("horizontal", true);
    node_2_1_7_0.setParameter("headerTitle22", "");
    node_2_1_7_0.setParameter("tableAlignment", "BOTH");
    node_2_1_7_0.setParameter("headerTitle42", "");
    node_2_1_7_0.setParameter("headerTitle41", "");
    node_2_1_7_0.setParameter("headerTitle44", "");
    node_2_1_7_0.setParameter("headerTitle43", "");
    node_2_1_7_0.setParameter("headerTitle46", "");
    node_2_1_7_0.setParameter("headerTitle45", "");
    node_2_1_7_0.setParameter("headerTitle48", "");
    node_2_1_7_0.setParameter("headerTitle47", "");
    
    IProductionBehavior behavior_0= (IProductionBehavior) node_2_1_7_0.getNodeType().getNodeBehavior();

    behavior_0.beginProduction(node_2_1_7_0, context, element, total, iterationContext);

    // Produce the rows of this table
    produceManifestations(context, element, total, iterationContext);

    // notify the end of the production for this table
    if (behavior_0.endProduction(node_2_1_7_0, iterationContext))
    {
        // increment the number of production performed by this node.
        activationContext.incrementProductionCount();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("2_1_7", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * The first hop of a two-step navigation: from the artifact to Manifestation objects over
     * "Utilized". Each kept manifestation is then resolved to the elements it points to by
     * produceManifestedElements.
     */
    private void produceManifestations(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_2_1_7_1_0 = new NodeInstance();
    node_2_1_7_1_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
    node_2_1_7_1_0.setContext(activationContext);
    node_2_1_7_1_0.setInputMetaclass(org.modelio.metamodel.uml.statik.Artifact.class);
    node_2_1_7_1_0.setOutputMetaclass(org.modelio.metamodel.uml.statik.Manifestation.class);
    node_2_1_7_1_0.setParameter("sort", false);
    node_2_1_7_1_0.setParameter("outputStereotype", "None");
    node_2_1_7_1_0.setParameter("relation", "Utilized");
    node_2_1_7_1_0.setParameter("sequenceMode", true);
    node_2_1_7_1_0.setParameter("inputStereotype", "None");

    INavigationBehavior behavior_0= (INavigationBehavior) node_2_1_7_1_0.getNodeType().getNodeBehavior();

    List<? extends MObject> modelObjects_0 = behavior_0.navigate(node_2_1_7_1_0, context, element, total, iterationContext);
	 filterNodoc(modelObjects_0);
    // For each navigated element
    for (int i = 0; i < modelObjects_0.size(); i++)
    {
        // Create an iteration context for the current element
        iterationContext.addContext(new IterationContext(modelObjects_0.get(i)));

        // Produce content for the current element
        produceManifestedElements(modelObjects_0.get(i), i, modelObjects_0.size(), iterationContext);

        iterationContext.removeContext();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("2_1_7_1", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * The second hop: from one manifestation over "UtilizedElement" to ModelElement objects, each
     * producing a name cell and its description cells. The index and count passed on are counted
     * within this manifestation's own result, not across the whole table, so two manifestations
     * with one element each both give (0, 1).
     */
    private void produceManifestedElements(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_2_1_7_1_1_0 = new NodeInstance();
    node_2_1_7_1_1_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
    node_2_1_7_1_1_0.setContext(activationContext);
    node_2_1_7_1_1_0.setInputMetaclass(org.modelio.metamodel.uml.statik.Manifestation.class);
    node_2_1_7_1_1_0.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
    node_2_1_7_1_1_0.setParameter("sort", false);
    node_2_1_7_1_1_0.setParameter("outputStereotype", "None");
    node_2_1_7_1_1_0.setParameter("relation", "UtilizedElement");
    node_2_1_7_1_1_0.setParameter("sequenceMode", true);
    node_2_1_7_1_1_0.setParameter("inputStereotype", "None");

    INavigationBehavior behavior_0= (INavigationBehavior) node_2_1_7_1_1_0.getNodeType().getNodeBehavior();

    List<? extends MObject> modelObjects_0 = behavior_0.navigate(node_2_1_7_1_1_0, context, element, total, iterationContext);
	 filterNodoc(modelObjects_0);
    // For each manifested element
    for (int i = 0; i < modelObjects_0.size(); i++)
    {
        // Create an iteration context for the current manifested element
        iterationContext.addContext(new IterationContext(modelObjects_0.get(i)));

        // Produce content for the current manifested element
        MObject nodeContext = modelObjects_0.get(i);
        // An element with no description note gets a name cell but no column 1 cell. One with two
        // notes gets two column 1 cells, because produceElementDescription creates one cell per
        // note.
        produceElementNameCell(nodeContext, i, modelObjects_0.size(), iterationContext);
        produceElementDescription(nodeContext, i, modelObjects_0.size(), iterationContext);

        iterationContext.removeContext();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("2_1_7_1_1", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * A column 0 cell whose own text "$Class $Name" provides its content. Unlike the name cell in
     * the artifact table, it has no child node.
     */
    private void produceElementNameCell(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_2_1_7_1_1_1_0 = new NodeInstance();
    node_2_1_7_1_1_1_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
    node_2_1_7_1_1_1_0.setContext(activationContext);
    node_2_1_7_1_1_1_0.setParameter("insertionEnabled", true);
    node_2_1_7_1_1_1_0.setParameter("alignment", "LEFT");
    node_2_1_7_1_1_1_0.setParameter("text", "$Class $Name");
    node_2_1_7_1_1_1_0.setParameter("paragraphStyle", "Normal");
    node_2_1_7_1_1_1_0.setParameter("characterStyle", "None");
    node_2_1_7_1_1_1_0.setParameter("columnIndex", 0);
    
    IProductionBehavior behavior_0= (IProductionBehavior) node_2_1_7_1_1_1_0.getNodeType().getNodeBehavior();

    behavior_0.beginProduction(node_2_1_7_1_1_1_0, context, element, total, iterationContext);


    // notify the end of the production for this column
    if (behavior_0.endProduction(node_2_1_7_1_1_1_0, iterationContext))
    {
        // increment the number of production performed by this node.
        activationContext.incrementProductionCount();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("2_1_7_1_1_1", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * Walks the element's notes named "description" and creates one column 1 cell for each kept
     * note, with that note as context.
     */
    private void produceElementDescription(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_2_1_7_1_1_2_0 = new NodeInstance();
    node_2_1_7_1_1_2_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
    node_2_1_7_1_1_2_0.setContext(activationContext);
    node_2_1_7_1_1_2_0.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
    node_2_1_7_1_1_2_0.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
    node_2_1_7_1_1_2_0.setParameter("noteName", "description");
    node_2_1_7_1_1_2_0.setParameter("sort", false);
    node_2_1_7_1_1_2_0.setParameter("sequenceMode", true);

    INavigationBehavior behavior_0= (INavigationBehavior) node_2_1_7_1_1_2_0.getNodeType().getNodeBehavior();

    List<? extends MObject> modelObjects_0 = behavior_0.navigate(node_2_1_7_1_1_2_0, context, element, total, iterationContext);
	 filterNodoc(modelObjects_0);
    // For each selected note
    for (int i = 0; i < modelObjects_0.size(); i++)
    {
        // Create an iteration context for the current note
        iterationContext.addContext(new IterationContext(modelObjects_0.get(i)));

        // Produce content for the current note
        produceElementDescriptionCell(modelObjects_0.get(i), i, modelObjects_0.size(), iterationContext);

        iterationContext.removeContext();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("2_1_7_1_1_2", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * A column 1 cell with text "$Content", produced with the note as its context.
     */
    private void produceElementDescriptionCell(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_2_1_7_1_1_2_1_0 = new NodeInstance();
    node_2_1_7_1_1_2_1_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
    node_2_1_7_1_1_2_1_0.setContext(activationContext);
    node_2_1_7_1_1_2_1_0.setParameter("insertionEnabled", true);
    node_2_1_7_1_1_2_1_0.setParameter("alignment", "LEFT");
    node_2_1_7_1_1_2_1_0.setParameter("text", "$Content");
    node_2_1_7_1_1_2_1_0.setParameter("paragraphStyle", "Normal");
    node_2_1_7_1_1_2_1_0.setParameter("characterStyle", "None");
    node_2_1_7_1_1_2_1_0.setParameter("columnIndex", 1);
    
    IProductionBehavior behavior_0= (IProductionBehavior) node_2_1_7_1_1_2_1_0.getNodeType().getNodeBehavior();

    behavior_0.beginProduction(node_2_1_7_1_1_2_1_0, context, element, total, iterationContext);


    // notify the end of the production for this column
    if (behavior_0.endProduction(node_2_1_7_1_1_2_1_0, iterationContext))
    {
        // increment the number of production performed by this node.
        activationContext.incrementProductionCount();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("2_1_7_1_1_2_1", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * A wrapper that forwards to produceOwnerChain and reports any other error under code "3".
     */
    private void produceOwnerPath(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
        produceOwnerChain(context, element, total, iterationContext);
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("3", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * Takes one step up the "Owner" relation from the artifact. For each kept owner it writes a
     * subtitle paragraph with that owner's dotted path, followed by an empty paragraph. Example:
     * artifact A is owned by package P, and P is owned by R, which has no owner. The owner list is
     * [P], so one subtitle is written: "provient de $Class " taken on P, then "R.P".
     */
    private void produceOwnerChain(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_3_1_0 = new NodeInstance();
    node_3_1_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
    node_3_1_0.setContext(activationContext);
    node_3_1_0.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelTree.class);
    node_3_1_0.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelTree.class);
    node_3_1_0.setParameter("sort", false);
    node_3_1_0.setParameter("outputStereotype", "None");
    node_3_1_0.setParameter("relation", "Owner");
    node_3_1_0.setParameter("sequenceMode", true);
    node_3_1_0.setParameter("inputStereotype", "None");

    INavigationBehavior behavior_0= (INavigationBehavior) node_3_1_0.getNodeType().getNodeBehavior();

    List<? extends MObject> modelObjects_0 = behavior_0.navigate(node_3_1_0, context, element, total, iterationContext);
	 filterNodoc(modelObjects_0);
    // For each owner
    for (int i = 0; i < modelObjects_0.size(); i++)
    {
        // Create an iteration context for the current owner
        iterationContext.addContext(new IterationContext(modelObjects_0.get(i)));

        // Produce content for the current owner
        MObject nodeContext = modelObjects_0.get(i);
        // The subtitle paragraph comes first and the blank paragraph second, and this pair repeats
        // for each kept owner.
        produceOwnerParagraph(nodeContext, i, modelObjects_0.size(), iterationContext);
        produceOwnerEmptyParagraph(nodeContext, i, modelObjects_0.size(), iterationContext);

        iterationContext.removeContext();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("3_1", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * The subtitle paragraph for one owner. After the fixed text "provient de $Class " come the
     * owner's ancestors, then a dot if the owner itself has an owner, then its own $Name, all as
     * character runs inside this paragraph.
     */
    private void produceOwnerParagraph(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_3_1_1_0 = new NodeInstance();
    node_3_1_1_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
    node_3_1_1_0.setContext(activationContext);
    node_3_1_1_0.setParameter("text", "provient de $Class ");
    node_3_1_1_0.setParameter("paragraphStyle", "Soustitre");
    node_3_1_1_0.setParameter("characterStyle", "Emphaseple");
    node_3_1_1_0.setParameter("removeEmptyParagraph", false);
    
    IProductionBehavior behavior_0= (IProductionBehavior) node_3_1_1_0.getNodeType().getNodeBehavior();

    behavior_0.beginProduction(node_3_1_1_0, context, element, total, iterationContext);

    // Produce the content of this paragraph
    produceOwnerPathSegment(context, element, total, iterationContext);
    // The dot is produced only when the owner named in this paragraph has a kept owner of its own.
    // An owner at the top level gets its name with no dot in front.
    produceOwnerSeparator(context, element, total, iterationContext);
    produceOwnerName(context, element, total, iterationContext);

    // notify the end of the production for this paragraph
    if (behavior_0.endProduction(node_3_1_1_0, iterationContext))
    {
        // increment the number of production performed by this node.
        activationContext.incrementProductionCount();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("3_1_1", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * Recursive: for each kept owner of the context, it first recurses on that owner and then
     * writes the dot and the name, so the names come out outermost first. Recursion stops only
     * when navigation plus nodoc filtering returns an empty list. A nodoc-tagged ancestor
     * therefore cuts the path there, and the names above it are not shown.
     */
    private void produceOwnerPathSegment(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_3_1_1_1_0 = new NodeInstance();
    node_3_1_1_1_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
    node_3_1_1_1_0.setContext(activationContext);
    node_3_1_1_1_0.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelTree.class);
    node_3_1_1_1_0.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelTree.class);
    node_3_1_1_1_0.setParameter("sort", false);
    node_3_1_1_1_0.setParameter("outputStereotype", "None");
    node_3_1_1_1_0.setParameter("relation", "Owner");
    node_3_1_1_1_0.setParameter("sequenceMode", true);
    node_3_1_1_1_0.setParameter("inputStereotype", "None");

    INavigationBehavior behavior_0= (INavigationBehavior) node_3_1_1_1_0.getNodeType().getNodeBehavior();

    List<? extends MObject> modelObjects_0 = behavior_0.navigate(node_3_1_1_1_0, context, element, total, iterationContext);
	 filterNodoc(modelObjects_0);
    // For each owner, recursively produce the owner path up to the root
    for (int i = 0; i < modelObjects_0.size(); i++)
    {
        // Create an iteration context for the current owner
        iterationContext.addContext(new IterationContext(modelObjects_0.get(i)));

        // Produce content for the current owner
        MObject nodeContext = modelObjects_0.get(i);
        // Recursing before writing keeps the names nearest the root first. For P owned by R, the
        // call on R first prints R's own ancestors, then the dot, then R.
        produceOwnerPathSegment(nodeContext, i, modelObjects_0.size(), iterationContext);
        produceOwnerPathSeparator(nodeContext, i, modelObjects_0.size(), iterationContext);
        produceOwnerPathName(nodeContext, i, modelObjects_0.size(), iterationContext);

        iterationContext.removeContext();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("3_1_1_1", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * Writes one "." for each kept owner of the context, so a path segment gets a dot only when
     * something comes before it in the path.
     */
    private void produceOwnerPathSeparator(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_3_1_1_1_2_0 = new NodeInstance();
    node_3_1_1_1_2_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
    node_3_1_1_1_2_0.setContext(activationContext);
    node_3_1_1_1_2_0.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelTree.class);
    node_3_1_1_1_2_0.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelTree.class);
    node_3_1_1_1_2_0.setParameter("sort", false);
    node_3_1_1_1_2_0.setParameter("outputStereotype", "None");
    node_3_1_1_1_2_0.setParameter("relation", "Owner");
    node_3_1_1_1_2_0.setParameter("sequenceMode", true);
    node_3_1_1_1_2_0.setParameter("inputStereotype", "None");

    INavigationBehavior behavior_0= (INavigationBehavior) node_3_1_1_1_2_0.getNodeType().getNodeBehavior();

    List<? extends MObject> modelObjects_0 = behavior_0.navigate(node_3_1_1_1_2_0, context, element, total, iterationContext);
	 filterNodoc(modelObjects_0);
    // For each owner
    for (int i = 0; i < modelObjects_0.size(); i++)
    {
        // Create an iteration context for the current owner
        iterationContext.addContext(new IterationContext(modelObjects_0.get(i)));

        // Produce content for the current owner
        produceOwnerPathSeparatorCharacter(modelObjects_0.get(i), i, modelObjects_0.size(), iterationContext);

        iterationContext.removeContext();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("3_1_1_1_2", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * A character run with the fixed text "." in style "Emphaseple". The owner passed as context
     * does not enter the text.
     */
    private void produceOwnerPathSeparatorCharacter(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_3_1_1_1_2_1_0 = new NodeInstance();
    node_3_1_1_1_2_1_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
    node_3_1_1_1_2_1_0.setContext(activationContext);
    node_3_1_1_1_2_1_0.setParameter("text", ".");
    node_3_1_1_1_2_1_0.setParameter("characterStyle", "Emphaseple");
    
    IProductionBehavior behavior_0= (IProductionBehavior) node_3_1_1_1_2_1_0.getNodeType().getNodeBehavior();

    behavior_0.beginProduction(node_3_1_1_1_2_1_0, context, element, total, iterationContext);


    // notify the end of the production for this node
    if (behavior_0.endProduction(node_3_1_1_1_2_1_0, iterationContext))
    {
        // increment the number of production performed by this node.
        activationContext.incrementProductionCount();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("3_1_1_1_2_1", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * Prints the $Name of the path segment itself, after its ancestors and its dot.
     */
    private void produceOwnerPathName(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_3_1_1_1_3_0 = new NodeInstance();
    node_3_1_1_1_3_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
    node_3_1_1_1_3_0.setContext(activationContext);
    node_3_1_1_1_3_0.setParameter("text", "$Name");
    node_3_1_1_1_3_0.setParameter("characterStyle", "Emphaseple");
    
    IProductionBehavior behavior_0= (IProductionBehavior) node_3_1_1_1_3_0.getNodeType().getNodeBehavior();

    behavior_0.beginProduction(node_3_1_1_1_3_0, context, element, total, iterationContext);


    // notify the end of the production for this node
    if (behavior_0.endProduction(node_3_1_1_1_3_0, iterationContext))
    {
        // increment the number of production performed by this node.
        activationContext.incrementProductionCount();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("3_1_1_1_3", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * Applies the same owner check as produceOwnerPathSeparator, but to the owner named in the
     * paragraph: a dot goes before its name only if it has a kept owner.
     */
    private void produceOwnerSeparator(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_3_1_1_2_0 = new NodeInstance();
    node_3_1_1_2_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
    node_3_1_1_2_0.setContext(activationContext);
    node_3_1_1_2_0.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelTree.class);
    node_3_1_1_2_0.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelTree.class);
    node_3_1_1_2_0.setParameter("sort", false);
    node_3_1_1_2_0.setParameter("outputStereotype", "None");
    node_3_1_1_2_0.setParameter("relation", "Owner");
    node_3_1_1_2_0.setParameter("sequenceMode", true);
    node_3_1_1_2_0.setParameter("inputStereotype", "None");

    INavigationBehavior behavior_0= (INavigationBehavior) node_3_1_1_2_0.getNodeType().getNodeBehavior();

    List<? extends MObject> modelObjects_0 = behavior_0.navigate(node_3_1_1_2_0, context, element, total, iterationContext);
	 filterNodoc(modelObjects_0);
    // For each owner
    for (int i = 0; i < modelObjects_0.size(); i++)
    {
        // Create an iteration context for the current owner
        iterationContext.addContext(new IterationContext(modelObjects_0.get(i)));

        // Produce content for the current owner
        produceOwnerSeparatorCharacter(modelObjects_0.get(i), i, modelObjects_0.size(), iterationContext);

        iterationContext.removeContext();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("3_1_1_2", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * Its output matches produceOwnerPathSeparatorCharacter, but it is a separate node with its
     * own path, "3_1_1_2_1". Errors here therefore report a different code.
     */
    private void produceOwnerSeparatorCharacter(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_3_1_1_2_1_0 = new NodeInstance();
    node_3_1_1_2_1_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
    node_3_1_1_2_1_0.setContext(activationContext);
    node_3_1_1_2_1_0.setParameter("text", ".");
    node_3_1_1_2_1_0.setParameter("characterStyle", "Emphaseple");
    
    IProductionBehavior behavior_0= (IProductionBehavior) node_3_1_1_2_1_0.getNodeType().getNodeBehavior();

    behavior_0.beginProduction(node_3_1_1_2_1_0, context, element, total, iterationContext);


    // notify the end of the production for this node
    if (behavior_0.endProduction(node_3_1_1_2_1_0, iterationContext))
    {
        // increment the number of production performed by this node.
        activationContext.incrementProductionCount();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("3_1_1_2_1", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * The last run of the subtitle: the direct owner's $Name, which ends the dotted path.
     */
    private void produceOwnerName(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_3_1_1_3_0 = new NodeInstance();
    node_3_1_1_3_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
    node_3_1_1_3_0.setContext(activationContext);
    node_3_1_1_3_0.setParameter("text", "$Name");
    node_3_1_1_3_0.setParameter("characterStyle", "Emphaseple");
    
    IProductionBehavior behavior_0= (IProductionBehavior) node_3_1_1_3_0.getNodeType().getNodeBehavior();

    behavior_0.beginProduction(node_3_1_1_3_0, context, element, total, iterationContext);


    // notify the end of the production for this node
    if (behavior_0.endProduction(node_3_1_1_3_0, iterationContext))
    {
        // increment the number of production performed by this node.
        activationContext.incrementProductionCount();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("3_1_1_3", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }

    /**
     * A blank paragraph with removeEmptyParagraph set to false, so it is requested after every
     * owner subtitle. Its context is the owner, but its text is empty.
     */
    private void produceOwnerEmptyParagraph(MObject context, int element, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
     //Instantiate the template NodeInstance
    NodeInstance node_3_1_2_0 = new NodeInstance();
    node_3_1_2_0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
    node_3_1_2_0.setContext(activationContext);
    node_3_1_2_0.setParameter("text", "");
    node_3_1_2_0.setParameter("paragraphStyle", "Normal");
    node_3_1_2_0.setParameter("characterStyle", "None");
    node_3_1_2_0.setParameter("removeEmptyParagraph", false);
    
    IProductionBehavior behavior_0= (IProductionBehavior) node_3_1_2_0.getNodeType().getNodeBehavior();

    behavior_0.beginProduction(node_3_1_2_0, context, element, total, iterationContext);


    // notify the end of the production for this paragraph
    if (behavior_0.endProduction(node_3_1_2_0, iterationContext))
    {
        // increment the number of production performed by this node.
        activationContext.incrementProductionCount();
    }
        }
        // Re-throw any Production Template Node Exceptions
        catch(com.modelio.module.documentpublisher.nodes.template.TemplateNodeException ex)
        {
            throw ex;
        }
        // Log any uncatched exception.
        catch (Exception ex)
        {
            logger.error(ex);
            // Wrapped with "3_1_2", the path in node_3_1_2_0. produceOwnerChain rethrows this
            // exception unchanged, so the code survives up to activate.
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("3_1_2", "ReferenceDeployment", ex.getLocalizedMessage()); 
        }
    }
    
}
