/*
 * Builds a business-rule document in the document publisher by hand-wiring a fixed tree of
 * publisher nodes and walking it for each selected model element. activate is the entry point: it
 * sets up the shared ActivationContext, then for each selected element runs a root node and
 * produceRoot, which emits a section per rule container, a list of rules with their descriptions,
 * diagrams, dependencies and property tables, and finally an alphabetical index. Every produce*
 * method follows one pattern: build a NodeInstance from a node-type class name, set parameters,
 * call beginProduction, recurse into children, then call endProduction. Navigation methods instead
 * call navigate, drop elements tagged nodoc, and push an IterationContext around each child call.
 * All nodes share the same ActivationContext, whose production count rises each time endProduction
 * returns true.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import com.modelio.module.documentpublisher.nodes.NodeManager;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.INodeType;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType;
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
import com.modelio.module.documentpublisher.nodes.production.analystpropertytable.AnalystPropertyTableType;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import com.modelio.module.documentpublisher.nodes.template.context.Revision;
import com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter;
import com.modelio.module.documentpublisher.nodes.template.generator.FormatNotImplementedException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.modelio.metamodel.analyst.BusinessRule;
import org.modelio.metamodel.analyst.BusinessRuleContainer;
import org.modelio.metamodel.diagrams.StaticDiagram;
import org.modelio.metamodel.uml.infrastructure.Dependency;
import org.modelio.metamodel.uml.infrastructure.ExternDocument;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template implementation that owns one ActivationContext and reuses it for every node it creates.
 * The private produce* methods mirror a tree: each one creates exactly one node and calls its
 * children in a fixed order, so the order of calls inside a method is the order of content in the
 * output. Each method catches non-template exceptions, logs them and rethrows them as
 * TemplateNodeException with a code identifying that node, while TemplateNodeException itself is
 * rethrown unchanged, so the code of the innermost failing node is the one that reaches the caller
 * of activate.
 */
public class ReglesMetier implements ITemplate {

    /**
     * Registers one NodeInstance per node type with the NodeManager singleton. The class-name
     * strings passed to setNodeTypeClass throughout this template match the classes of types added
     * here, so a node type used below needs a matching entry in this list. Runs from the
     * constructor, so each new template instance registers the whole set again with the same
     * manager.
     */
    private void loadAllNodes() {
        NodeManager manager = NodeManager.getInstance();

        // This list contains all the node types which must be loaded
        List<INodeType> nodes = new ArrayList<INodeType>();

        // Production node types: external documents, sections, references, paragraphs, procedures,
        // characters, analyst property tables, node calls and diagrams. The order of registration
        // has no effect on what this template produces, since every node below selects its type by
        // class name.
        nodes.add(new ExternDocumentType());
        nodes.add(new SectionType());
        nodes.add(new ReferenceType());
        nodes.add(new NoteNavigationType());
        nodes.add(new ParagraphType());
        nodes.add(new ProcedureType());
        nodes.add(new CharacterType());
        nodes.add(new AnalystPropertyTableType());
        nodes.add(new NodeCallType());
        nodes.add(new DiagramType());

        // Navigation nodes
        nodes.add(new ExternDocumentNavigationType());
        // SmartFinderType and SmartNavigationType are the two navigation types this template uses
        // for every model walk other than notes and external documents.
        nodes.add(new SmartFinderType());
        nodes.add(new SmartNavigationType());

        // The comma-separated list type is used by the four dependency sentences under each rule.
        nodes.add(new CommaSeparatedListType());

        //Other nodes
        nodes.add(new DummyNodeType());
        nodes.add(new RootType());
        
        // Now, register the nodes in the node manager
        for (INodeType type : nodes) {
            // A fresh NodeInstance wraps each type object; the loop holds no state between
            // iterations, so a failure here propagates out of the constructor before any field is
            // assigned.
            manager.registerNode(new NodeInstance(type));
        }
    }

    /**
     * This method filters elements from a list  according to the tagged values
     * of each elements. If an element has the tagged value nodoc, it is removed
     * from the list
     * @param elements The list of elements to be filtered
     */
    protected void filterNodoc(List<? extends MObject> elements) {
        // Iterates over a copy because removing from the list while iterating it directly would
        // throw ConcurrentModificationException. The list passed in must accept remove whenever at
        // least one tagged element is present; otherwise the resulting exception is caught by the
        // calling produce* method and rethrown as TemplateNodeException.
        for (MObject tmpobj : new ArrayList<MObject>(elements)) {
            // Only ModelElement instances can carry the tag, so any other MObject is always kept.
            // The tag is looked up by module name and tag name together; a nodoc tag under another
            // module name does not remove the element.
            if (tmpobj instanceof ModelElement && ((ModelElement) tmpobj).isTagged("ModelerModule", "nodoc")) {
                // remove(Object) drops the first equal entry; because the copy visits every
                // occurrence, a list holding the same tagged element twice, such as [A, B, A] with
                // A tagged, ends as [B]. Removing an element here also removes its whole subtree
                // from the output, since the callers only recurse into elements still in the list.
                elements.remove(tmpobj);
            }
        }
    }
    
    
    /**
     * This method lookup the macros file macros.py and execute it.
     */
    private void initJythonMacros(){
        // Any failure, whether reading the resource or evaluating the script, is swallowed, so a
        // broken or absent macros file never stops document generation. Runs at the start of every
        // activate call, so the script is evaluated again on each activation into the same engine.
        try {
            String script = loadMacroFile();
            if(script != null && !script.isEmpty()){
                // Evaluation is skipped when the resource is missing (null) or has no content at
                // all; a file holding only blank lines still produces a non-empty string of
                // newlines and is evaluated.
                this.activationContext.getJythonEngine().eval(script);
            }
        }catch (Exception e) {
            // can't read macros'
        }
    }
    /**
     * Lookup the file macros in the embedded resources
     * @return the content of the file or null if the file is not found
     * @throws IOException
     */
    private String loadMacroFile() throws IOException{
        // Looks the file up at the classpath root of this class's loader because the path starts
        // with a slash; getResourceAsStream returns null when it is not found rather than
        // throwing.
        InputStream macroExport = this.getClass().getResourceAsStream("/macros.py");
        if (macroExport != null) {
            StringBuilder script = new StringBuilder();
            // InputStreamReader without a charset decodes with the platform default encoding.
            // Closing the BufferedReader through try-with-resources also closes the wrapped
            // resource stream, including when readLine throws.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(macroExport))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line terminators, so each line is re-terminated with a
                    // single newline; a file of two lines therefore yields "first\nsecond\n"
                    // whatever its original line endings were.
                    script.append(line).append("\n");
                }
            }
            return script.toString();
        }
        // Null signals a missing resource; an IOException thrown while reading is not mapped to
        // null but propagates to initJythonMacros, where it is swallowed.
        return null;
    }

    /**
     * Shared by every node instance this template creates and by the root node; it carries the
     * template parameters, the target format, mode, document content, revisions, the scripting
     * engine and the production count for the whole run.
     */
    private final ActivationContext         activationContext;
    /**
     * Taken from the module's static log service when the template is constructed; later changes
     * to that static field are not seen by an existing template.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Node types are registered before anything else so that the NodeManager knows them before any
     * node lookup by class name can happen. The context is then created and filled with the ten
     * user-facing template parameters, each given a name, a description and a default value.
     */
    public ReglesMetier() {
        // Called before the final fields are assigned; it touches neither of them, so the order is
        // allowed by the compiler.
        loadAllNodes();
        // Get the logger
        this.logger = DocumentPublisherModule.logService;

        // Initialize the template's context
        this.activationContext = new ActivationContext();

        // Initialize the template's parameters
        this.activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
        // Each TemplateParameter is built as name, description, default value; the name is the key
        // used by getParameter.
        this.activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
        this.activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
        this.activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
        this.activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
        this.activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
        this.activationContext.addParameter(new TemplateParameter("Company", "Document company", "Garvato"));
        this.activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
        this.activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
        // The table-of-contents depth is stored as the string "3", not as a number; any consumer
        // has to parse it.
        this.activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
    }

    /**
     * @see com.modelio.module.documentpublisher.nodes.template.ITemplate#getActivationContext()
     */
    @Override
    public ActivationContext getActivationContext() {
        // Returns the live context, not a copy, so callers see and can change the state that
        // activate later fills in.
        return this.activationContext;
    }

    /**
     * @see com.modelio.module.documentpublisher.nodes.template.ITemplate#getParameter(java.lang.String)
     */
    @Override
    public TemplateParameter getParameter(String name) {
        // Delegates to the context, so the result reflects the parameters added in the constructor
        // plus any later changes made through getActivationContext.
        return this.activationContext.getParameter(name);
    }

    /**
     * @see com.modelio.module.documentpublisher.nodes.template.ITemplate#getParameters()
     */
    @Override
    public List<TemplateParameter> getParameters() {
        // Returns whatever list the context holds; the ten constructor parameters are the full set
        // this class adds.
        return this.activationContext.getParameters();
    }

    /**
     * @see com.modelio.module.documentpublisher.nodes.template.ITemplate#getTemplateDescription()
     */
    @Override
    public String getTemplateDescription() {
        // The same four sentences are also stored as the root node's "description" parameter in
        // activate, there separated by "\r\n" instead of "\r"; wording changes need to be made in
        // both places.
        String desc = "";
        desc += "Objectif: Analyse des règles métier." + "\r";
        desc += "Applicable sur: Dossier de règles métier." + "\r";
        desc += "Quand: Au début d'un projet." + "\r";
        desc += "\r";
        desc += "Documente les règles métier.";
        return desc;
    }

    /**
     * @see com.modelio.module.documentpublisher.nodes.template.ITemplate#getTemplateName()
     */
    @Override
    public String getTemplateName() {
        // This name also appears as the module argument of every TemplateNodeException thrown in
        // this class and in both activation log messages.
        return "ReglesMetier";
    }

    /**
     * Generates the document for the given selection. The steps are ordered: the log and macro
     * loading run outside the try block, then the shared context receives the format, mode,
     * content and revisions before any node is built, then each selected element is produced in
     * list order, and endProduction on the root runs once after the loop. Returns true whenever it
     * finishes without an exception; failures always surface as TemplateNodeException.
     */
    @Override
    public boolean activate(String baseFile, String targetFile, List<ModelElement> selectedElements, GenerationMode mode,
            Target targetFormat, int titleLevel, List<DocumentContent> documentElements, List<Revision> revisions)
            throws TemplateNodeException, FormatNotImplementedException {

        // Logs wall-clock time from Calendar; the matching completion message is written only when
        // the whole run succeeds.
        this.logger.info("ReglesMetier activated at " + Calendar.getInstance().getTime());
        // add the jython macros to global context
        initJythonMacros();

        // Everything from here on, including reading selectedElements, is inside the try, so a
        // null selection list ends as a TemplateNodeException with code "1" rather than a raw
        // NullPointerException.
        try {

            // Define the template parameters for the activation context
            this.activationContext.setTargetFormat(targetFormat);
            // The context must be filled before the root node is built, because the root and every
            // child node receive this same context object through setContext.
            this.activationContext.setMode(mode);
            this.activationContext.setDocumentContent(documentElements);
            this.activationContext.setRevisions(revisions);

            // Define the properties of this instance of the template root node.
            // Of course any other instance of the same node in this tree will
            // have separate properties.
            NodeInstance ni = new NodeInstance();
            // The root node is identified by the RootType class name, which loadAllNodes
            // registered in the constructor.
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
            ni.setContext(this.activationContext);
            String param_releaseNotes = "";
            ni.setParameter("releaseNotes", param_releaseNotes);
            // The creation date, modification date, version and release notes are fixed strings
            // stored as metadata on the root node; they are not computed from the current run.
            String param_creationDate = "Fri Feb 29 11:03:18 CET 2008";
            ni.setParameter("creationDate", param_creationDate);
            String param_description = "Objectif: Analyse des règles métier." + "\r\n"
                    + "Applicable sur: Dossier de règles métier." + "\r\n" + "Quand: Au début d'un projet." + "\r\n" + "\r\n"
                    + "Documente les règles métier.";
            ni.setParameter("description", param_description);
            // A fixed encoded string passed verbatim under the key "templateparameters"; it is
            // separate from the parameters added in the constructor and nothing in this class
            // reads it back.
            String param_templateparameters = "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4";
            ni.setParameter("templateparameters", param_templateparameters);
            String param_modificationDate = "Wed Sep 25 15:40:02 CEST 2013";
            ni.setParameter("modificationDate", param_modificationDate);
            String param_baseFile = "";
            ni.setParameter("baseFile", param_baseFile);
            String param_targetFile = "";
            ni.setParameter("targetFile", param_targetFile);
            String param_version = "1.0.0";
            ni.setParameter("version", param_version);
            // The empty baseFile and targetFile values set a few lines up are followed here by the
            // caller's paths under the same keys.
            ni.setParameter("targetFile", targetFile); 
            ni.setParameter("baseFile", baseFile); 
            // Call the beginProduction method iteratively
            int iterationsLimit = selectedElements.size();
            // The cast depends on the RootType behaviour being a RootBehavior; a different
            // behaviour class would fail here with a ClassCastException, wrapped as code "1".
            RootBehavior nodeBehavior = (RootBehavior) ni.getNodeType().getNodeBehavior();
            for (int idx = 0; idx < iterationsLimit; idx++) {
                // Each selected element gets its own IterationContext, unlike the nested
                // navigation loops, which push a context onto their parent's context instead.
                IterationContext ic = new IterationContext(selectedElements.get(idx));
                MObject linkedElement = selectedElements.get(idx);
                // The caller's title level travels in this per-element context under the key
                // "titleLevel"; it is the only activate argument not stored in the shared
                // ActivationContext.
                ic.setParameter("titleLevel", titleLevel);

                // The root node is begun for the element before produceRoot writes the element's
                // content, and the same iteration context is handed to both.
                nodeBehavior.beginProduction(ni, linkedElement, idx, iterationsLimit, ic);
                // Each selected element produces its own complete set of container sections and
                // its own index section, so selecting two containers yields two indexes.
                produceRoot(linkedElement, idx, iterationsLimit, ic);
            }

            // Called once for the whole run with a null iteration context, after every selected
            // element has been produced; the production count is raised only when it returns true.
            if (nodeBehavior.endProduction(ni, null)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Any exception that is not already a TemplateNodeException is logged and rethrown
            // with code "1"; the original exception is not attached, only its localized message.
            throw new TemplateNodeException("1", "ReglesMetier", e.getLocalizedMessage());
        }

        this.logger.info("ReglesMetier completed at" + Calendar.getInstance().getTime());
        // Reached only when no exception escaped; the method never returns false.
        return true;
    }

    /**
     * Produces the whole document body for one selected element in three steps: a section for the
     * element itself, a section for each rule container found beneath it, then the index. Failures
     * other than TemplateNodeException are rethrown with code "1", the same code activate uses.
     */
    private void produceRoot(MObject production_linkedElement, int production_iteration, int production_iterationCount,
            IterationContext production_context) throws TemplateNodeException {
        try {
            // The selected element itself is rendered as a container section first, using the
            // iteration values that activate passed in.
            produceRuleContainer(production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            // Then every rule container found from the selected element gets its own section, in
            // the order the finder returns them, since sorting is off.
            produceRuleContainers(production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            // The index comes last so that it follows all container sections produced for this
            // element.
            produceIndexSection(production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Finds business-rule containers starting from the given element and produces a container
     * section for each one that is not tagged nodoc. Each child gets its index and the number of
     * surviving containers, so three containers after filtering are produced as (0,3), (1,3) and
     * (2,3).
     */
    private void produceRuleContainers(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a navigation node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            ni.setContext(this.activationContext);
            // Input and output metaclasses are both BusinessRuleContainer: the finder starts from
            // a container and yields containers.
            ni.setInputMetaclass(BusinessRuleContainer.class);
            ni.setOutputMetaclass(BusinessRuleContainer.class);
            // Sorting is off here, while the index's finder sets it on; containers therefore
            // appear in the order the finder returns them.
            boolean param_navigationSortRequired = false;
            ni.setParameter("sort", param_navigationSortRequired);
            // The stereotype filters are all set to the string "None", the value this file uses
            // wherever no stereotype filter is wanted.
            String param_navigationRecurseOutputStereotype = "None";
            ni.setParameter("outputStereotype", param_navigationRecurseOutputStereotype);
            boolean param_sequenceMode = true;
            ni.setParameter("sequenceMode", param_sequenceMode);
            String param_navigationRecurseParentFilterStereotype = "None";
            ni.setParameter("parentFilterStereotype", param_navigationRecurseParentFilterStereotype);
            String param_navigationRecurseInputStereotype = "None";
            ni.setParameter("inputStereotype", param_navigationRecurseInputStereotype);

            // Retrieve the iterationInputElements according to the navigation node
            // definition
            List<? extends MObject> iterationInputElements = ((INavigationBehavior) ni.getNodeType().getNodeBehavior())
                    .navigate(ni, production_linkedElement, production_iteration, production_iterationCount,
                            production_context);
            // Filtering happens before the loop, so the counts passed to children already exclude
            // nodoc elements.
            filterNodoc(iterationInputElements);
            // Iterate over elements here (to implement a new instance of the node
            // for each element)
            for (int idx = 0; idx < iterationInputElements.size(); idx++) {
                // Each found element is wrapped in its own IterationContext and pushed onto the
                // parent's context for the duration of its child call.
                IterationContext ic = new IterationContext(iterationInputElements.get(idx));
                // addContext and removeContext bracket each child call so the pushed context stays
                // in place only while that element's subtree is produced; if the child throws,
                // removeContext is not reached and the exception ends the whole activation.
                production_context.addContext(ic);
                MObject linkedElement = iterationInputElements.get(idx);

                // The child receives the parent's production_context, now carrying the pushed
                // context, not the new IterationContext itself.
                produceRuleContainer(linkedElement, idx, iterationInputElements.size(), production_context);
                production_context.removeContext();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // The code "1_2" marks failures raised by this navigation step itself; failures inside
            // the container sections it calls keep their own codes because TemplateNodeException
            // passes through unchanged.
            throw new TemplateNodeException("1_2", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the index section for one selected element: a section heading, an introduction
     * paragraph, then one entry per business rule. The section is begun before its children and
     * ended after them, so the intro and entries are nested inside it.
     */
    private void produceIndexSection(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            ni.setContext(this.activationContext);
            boolean param_startOnNextPage = true;
            // The index starts on a new page, like each container section.
            ni.setParameter("startOnNewPage", param_startOnNextPage);
            // The heading is a fixed French title written with Unicode escapes for its accented
            // letters.
            String param_sectionName = "Index des r\u00e8gles m\u00e9tier";
            ni.setParameter("text", param_sectionName);
            boolean param_discardIfEmptySection = true;
            // Set to true on every section node in this file; it is the only difference in removal
            // handling between sections and the intro paragraph below, which sets
            // removeEmptyParagraph to false.
            ni.setParameter("removeEmptySection", param_discardIfEmptySection);
            String param_sectionStyle = "Titre n";
            ni.setParameter("sectionStyle", param_sectionStyle);
            boolean param_useSectionNumbering = true;
            ni.setParameter("numbering", param_useSectionNumbering);
            boolean param_useElementIcon = false;
            ni.setParameter("showIcon", param_useElementIcon);
            String param_alternativeText = "";
            ni.setParameter("alternativeText", param_alternativeText);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            // The intro is produced before the entries so it appears directly under the index
            // heading.
            produceIndexIntro(production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            produceIndexEntries(production_linkedElement, production_iteration, production_iterationCount,
                    production_context);

            // Ending the section after both children is what lets them belong to it; the count
            // rises only when endProduction returns true.
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // The index section reports "1_3"; its children report "1_3_1" and "1_3_2", following
            // the nesting.
            throw new TemplateNodeException("1_3", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the fixed introduction paragraph of the index with the same element and iteration
     * values as the index section.
     */
    private void produceIndexIntro(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            ni.setContext(this.activationContext);
            // Literal French text, written here with raw accented characters rather than the
            // Unicode escapes used in the section titles.
            String param_paragraphText = "Cette section fourni un index alphabétique des règles métier décrites dans les sections précédentes. Pour chaque règle métier, un lien direct vers sa description détaillée est donné.";
            ni.setParameter("text", param_paragraphText);
            String param_paragraphStyle = "Texte";
            ni.setParameter("paragraphStyle", param_paragraphStyle);
            String param_characterStyle = "Policepardfaut";
            ni.setParameter("characterStyle", param_characterStyle);
            boolean param_discardIfEmptyParagraph = false;
            // This paragraph has fixed text and is never asked to be removed.
            ni.setParameter("removeEmptyParagraph", param_discardIfEmptyParagraph);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_3_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Finds every business rule beneath the current element, sorted, and writes one index entry
     * for each rule not tagged nodoc.
     */
    private void produceIndexEntries(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a navigation node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            ni.setContext(this.activationContext);
            ni.setInputMetaclass(BusinessRuleContainer.class);
            // Starts from a container and yields rules, unlike the container finder, which yields
            // containers.
            ni.setOutputMetaclass(BusinessRule.class);
            // The only navigation in this file with sorting turned on, which is what gives the
            // index its order.
            boolean param_navigationSortRequired = true;
            ni.setParameter("sort", param_navigationSortRequired);
            String param_navigationRecurseOutputStereotype = "None";
            ni.setParameter("outputStereotype", param_navigationRecurseOutputStereotype);
            boolean param_sequenceMode = true;
            ni.setParameter("sequenceMode", param_sequenceMode);
            String param_navigationRecurseParentFilterStereotype = "None";
            ni.setParameter("parentFilterStereotype", param_navigationRecurseParentFilterStereotype);
            String param_navigationRecurseInputStereotype = "None";
            ni.setParameter("inputStereotype", param_navigationRecurseInputStereotype);

            // Retrieve the iterationInputElements according to the navigation node
            // definition
            List<? extends MObject> iterationInputElements = ((INavigationBehavior) ni.getNodeType().getNodeBehavior())
                    .navigate(ni, production_linkedElement, production_iteration, production_iterationCount,
                            production_context);
            // Rules tagged nodoc are removed here, so they are left out of the index as well as
            // out of the rule lists, which apply the same filter.
            filterNodoc(iterationInputElements);
            // Iterate over elements here (to implement a new instance of the node
            // for each element)
            for (int idx = 0; idx < iterationInputElements.size(); idx++) {
                IterationContext ic = new IterationContext(iterationInputElements.get(idx));
                production_context.addContext(ic);
                MObject linkedElement = iterationInputElements.get(idx);

                // Each rule gets an index entry with its position among the surviving rules.
                produceIndexEntry(linkedElement, idx, iterationInputElements.size(), production_context);
                production_context.removeContext();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_3_2", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Produces one index entry: a paragraph with empty text whose content is supplied by the
     * reference node created inside it.
     */
    private void produceIndexEntry(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            ni.setContext(this.activationContext);
            // The text is empty because the only content is the reference produced by the child;
            // removeEmptyParagraph is false, so the empty text alone is no reason to drop it.
            String param_paragraphText = "";
            ni.setParameter("text", param_paragraphText);
            // Index entries use their own paragraph style string, different from the "Texte" used
            // by the intro.
            String param_paragraphStyle = "Sansinterligne";
            ni.setParameter("paragraphStyle", param_paragraphStyle);
            String param_characterStyle = "Policepardfaut";
            ni.setParameter("characterStyle", param_characterStyle);
            boolean param_discardIfEmptyParagraph = false;
            ni.setParameter("removeEmptyParagraph", param_discardIfEmptyParagraph);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            // The reference is produced between the paragraph's begin and end so it lands inside
            // this paragraph.
            produceIndexEntryName(production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_3_2_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Produces a reference node for the current rule with the text "$Name".
     */
    private void produceIndexEntryName(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            ni.setContext(this.activationContext);
            // The same placeholder string "$Name" is used for container headings, rule names,
            // captions and dependency targets. Reference nodes appear only here, and the rule-name
            // paragraph in produceRuleName is the only node in this file marked as a bookmark.
            String param_referenceText = "$Name";
            ni.setParameter("text", param_referenceText);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            // Reference nodes have no children, so begin is followed directly by end.
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_3_2_1_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Wraps produceContainerSection with its own error code "2"; it is called both for the
     * selected element itself from produceRoot and for each container found by
     * produceRuleContainers.
     */
    private void produceRuleContainer(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {
            // The wrapper adds no parameters or nodes of its own; it only delegates with the same
            // element and iteration values.
            produceContainerSection(production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the section for one business-rule container: a heading named after the container,
     * then a Description subsection and a rule-list subsection, both nested inside it because they
     * run between begin and end.
     */
    private void produceContainerSection(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            ni.setContext(this.activationContext);
            boolean param_startOnNextPage = true;
            // Each container section starts on a new page.
            ni.setParameter("startOnNewPage", param_startOnNextPage);
            // The heading text is the placeholder "$Name", used with the current container as the
            // linked element.
            String param_sectionName = "$Name";
            ni.setParameter("text", param_sectionName);
            boolean param_discardIfEmptySection = true;
            ni.setParameter("removeEmptySection", param_discardIfEmptySection);
            // The heading uses "Titre n", while both subsections below use "Titre n+1".
            String param_sectionStyle = "Titre n";
            ni.setParameter("sectionStyle", param_sectionStyle);
            boolean param_useSectionNumbering = true;
            ni.setParameter("numbering", param_useSectionNumbering);
            boolean param_useElementIcon = false;
            ni.setParameter("showIcon", param_useElementIcon);
            String param_alternativeText = "";
            ni.setParameter("alternativeText", param_alternativeText);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            // The description subsection always comes before the list of rules within a
            // container's section.
            produceDescriptionSection(production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            produceRuleListSection(production_linkedElement, production_iteration, production_iterationCount,
                    production_context);

            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Code "2_1" for this section; its subsections use "2_1_1" and "2_1_2".
            throw new TemplateNodeException("2_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the Description subsection of a container: the container's definition, its
     * description notes, its description external documents and its rule diagrams, in that order,
     * all nested inside this section.
     */
    private void produceDescriptionSection(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            ni.setContext(this.activationContext);
            // Unlike the container section, this subsection does not start on a new page.
            boolean param_startOnNextPage = false;
            ni.setParameter("startOnNewPage", param_startOnNextPage);
            String param_sectionName = "Description";
            ni.setParameter("text", param_sectionName);
            boolean param_discardIfEmptySection = true;
            ni.setParameter("removeEmptySection", param_discardIfEmptySection);
            String param_sectionStyle = "Titre n+1";
            ni.setParameter("sectionStyle", param_sectionStyle);
            boolean param_useSectionNumbering = true;
            ni.setParameter("numbering", param_useSectionNumbering);
            boolean param_useElementIcon = false;
            ni.setParameter("showIcon", param_useElementIcon);
            String param_alternativeText = "";
            ni.setParameter("alternativeText", param_alternativeText);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            // These four calls fix the order inside the subsection: definition first, then notes,
            // then external documents, then diagrams with their notes.
            produceDefinition(production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            produceDescriptionNotes(production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            produceDescriptionExternDocs(production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            produceDescriptionDiagrams(production_linkedElement, production_iteration, production_iterationCount,
                    production_context);

            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Produces one paragraph for the container's definition using the placeholder text
     * "$Definition" with the current element.
     */
    private void produceDefinition(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            ni.setContext(this.activationContext);
            // The same placeholder is used for each rule's definition in produceRuleDefinition,
            // which differs only in paragraph style and error code.
            String param_paragraphText = "$Definition";
            ni.setParameter("text", param_paragraphText);
            String param_paragraphStyle = "Texte";
            ni.setParameter("paragraphStyle", param_paragraphStyle);
            String param_characterStyle = "Policepardfaut";
            ni.setParameter("characterStyle", param_characterStyle);
            // Left false, so this paragraph is not flagged for removal even when the definition is
            // empty.
            boolean param_discardIfEmptyParagraph = false;
            ni.setParameter("removeEmptyParagraph", param_discardIfEmptyParagraph);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_1_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Finds the notes named "description" on the current element and writes a paragraph for each
     * one not tagged nodoc.
     */
    private void produceDescriptionNotes(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a navigation node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            ni.setContext(this.activationContext);
            // The input metaclass is the general ModelElement, so the same configuration serves
            // containers, diagrams and rules; the note-navigation setups in this file differ only
            // in the child they call and their error codes.
            ni.setInputMetaclass(ModelElement.class);
            ni.setOutputMetaclass(Note.class);
            // parameter for this specific node
            String param_noteName = "description";
            // Only notes of this name are requested; notes of other names are not walked here.
            ni.setParameter("noteName", param_noteName);

            // common parameters for navigation nodes
            boolean param_navigationSortRequired = false;
            ni.setParameter("sort", param_navigationSortRequired);
            boolean param_sequenceMode = true;
            ni.setParameter("sequenceMode", param_sequenceMode);

            // Retrieve the iterationInputElements according to the navigation node
            // definition
            List<? extends MObject> iterationInputElements = ((INavigationBehavior) ni.getNodeType().getNodeBehavior())
                    .navigate(ni, production_linkedElement, production_iteration, production_iterationCount,
                            production_context);
            filterNodoc(iterationInputElements);
            // Iterate over elements here (to implement a new instance of the node
            // for each element)
            for (int idx = 0; idx < iterationInputElements.size(); idx++) {
                IterationContext ic = new IterationContext(iterationInputElements.get(idx));
                production_context.addContext(ic);
                MObject linkedElement = iterationInputElements.get(idx);

                // Each surviving note becomes the linked element of one content paragraph.
                produceDescriptionNoteContent(linkedElement, idx, iterationInputElements.size(), production_context);
                production_context.removeContext();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_1_2", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the content of one description note as a paragraph using the placeholder text
     * "$Content".
     */
    private void produceDescriptionNoteContent(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            ni.setContext(this.activationContext);
            // "$Content" is used here, where the linked element is a note, while definitions use
            // "$Definition" on the container or rule.
            String param_paragraphText = "$Content";
            ni.setParameter("text", param_paragraphText);
            String param_paragraphStyle = "Texte";
            ni.setParameter("paragraphStyle", param_paragraphStyle);
            String param_characterStyle = "Policepardfaut";
            ni.setParameter("characterStyle", param_characterStyle);
            boolean param_discardIfEmptyParagraph = false;
            ni.setParameter("removeEmptyParagraph", param_discardIfEmptyParagraph);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_1_2_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Finds external documents named "description" on the container and produces each one not
     * tagged nodoc.
     */
    private void produceDescriptionExternDocs(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a navigation node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            ni.setContext(this.activationContext);
            // The input metaclass is BusinessRuleContainer here, whereas the rule-level version in
            // produceRuleExternDocs uses BusinessRule.
            ni.setInputMetaclass(BusinessRuleContainer.class);
            ni.setOutputMetaclass(ExternDocument.class);
            // parameter for this specific node
            boolean param_navigationSortRequired = false;
            ni.setParameter("sort", param_navigationSortRequired);
            String param_externDocFilterStereotype = "description";
            // The variable name mentions a stereotype, but the value goes under the key
            // "externDocName".
            ni.setParameter("externDocName", param_externDocFilterStereotype);

            // common parameters for navigation nodes
            boolean param_sequenceMode = true;
            ni.setParameter("sequenceMode", param_sequenceMode);

            // Retrieve the iterationInputElements according to the navigation node
            // definition
            List<? extends MObject> iterationInputElements = ((INavigationBehavior) ni.getNodeType().getNodeBehavior())
                    .navigate(ni, production_linkedElement, production_iteration, production_iterationCount,
                            production_context);
            filterNodoc(iterationInputElements);
            // Iterate over elements here (to implement a new instance of the node
            // for each element)
            for (int idx = 0; idx < iterationInputElements.size(); idx++) {
                IterationContext ic = new IterationContext(iterationInputElements.get(idx));
                production_context.addContext(ic);
                MObject linkedElement = iterationInputElements.get(idx);

                // Each document is produced with its index among the surviving documents.
                produceDescriptionExternDoc(linkedElement, idx, iterationInputElements.size(), production_context);
                production_context.removeContext();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_1_3", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Produces one external document node for the current element; it sets no parameters besides
     * the context.
     */
    private void produceDescriptionExternDoc(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
            ni.setContext(this.activationContext);

            // This node type is configured with nothing but its context, so what it emits depends
            // entirely on the linked element.
            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_1_3_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Finds the container's static diagrams through the "Product" relation, keeps those with the
     * business_rule_diagram stereotype and not tagged nodoc, and produces each diagram followed by
     * its notes and a spacer paragraph.
     */
    private void produceDescriptionDiagrams(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a navigation node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni.setContext(this.activationContext);
            ni.setInputMetaclass(BusinessRuleContainer.class);
            ni.setOutputMetaclass(StaticDiagram.class);
            // parameter for this specific node
            String param_navigationName = "Product";
            // Navigation follows the relation named "Product" from the container to diagrams.
            ni.setParameter("relation", param_navigationName);
            String param_navigationRecurseOutputStereotype = "business_rule_diagram";
            // Only diagrams carrying this output stereotype are requested; the input stereotype is
            // "None".
            ni.setParameter("outputStereotype", param_navigationRecurseOutputStereotype);
            String param_navigationRecurseInputStereotype = "None";
            ni.setParameter("inputStereotype", param_navigationRecurseInputStereotype);
            // common parameters for navigation nodes
            boolean param_navigationSortRequired = false;
            ni.setParameter("sort", param_navigationSortRequired);
            boolean param_sequenceMode = true;
            ni.setParameter("sequenceMode", param_sequenceMode);

            // Retrieve the iterationInputElements according to the navigation node
            // definition
            List<? extends MObject> iterationInputElements = ((INavigationBehavior) ni.getNodeType().getNodeBehavior())
                    .navigate(ni, production_linkedElement, production_iteration, production_iterationCount,
                            production_context);
            filterNodoc(iterationInputElements);
            // Iterate over elements here (to implement a new instance of the
            // sub-tree for each element in the input list)
            for (int idx = 0; idx < iterationInputElements.size(); idx++) {
                IterationContext ic = new IterationContext(iterationInputElements.get(idx));
                production_context.addContext(ic);
                MObject linkedElement = iterationInputElements.get(idx);

                // The three calls per diagram run in a fixed order: the diagram, then its
                // description notes, then an empty spacer paragraph, all inside one pushed
                // context.
                produceDescriptionDiagram(linkedElement, idx, iterationInputElements.size(), production_context);
                produceDescriptionDiagramNotes(linkedElement, idx, iterationInputElements.size(), production_context);
                produceDescriptionDiagramSpacer(linkedElement, idx, iterationInputElements.size(), production_context);
                production_context.removeContext();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Code "2_1_1_4"; its three children report "2_1_1_4_1", "2_1_1_4_2" and "2_1_1_4_3".
            throw new TemplateNodeException("2_1_1_4", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Produces one diagram node captioned with the placeholder "$Name", using the current diagram
     * as linked element.
     */
    private void produceDescriptionDiagram(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            ni.setContext(this.activationContext);
            String param_paragraphStyle = "Texte";
            ni.setParameter("paragraphStyle", param_paragraphStyle);
            boolean param_isHidden = false;
            // The value comes from a variable named param_isHidden and is stored under the key
            // "hasProduced"; it is false.
            ni.setParameter("hasProduced", param_isHidden);
            String param_caption = "$Name";
            // The caption uses "$Name", the same placeholder used for the container heading.
            ni.setParameter("caption", param_caption);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_1_4_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Finds the "description" notes on the current diagram and writes each one not tagged nodoc as
     * a paragraph.
     */
    private void produceDescriptionDiagramNotes(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a navigation node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            ni.setContext(this.activationContext);
            ni.setInputMetaclass(ModelElement.class);
            ni.setOutputMetaclass(Note.class);
            // parameter for this specific node
            String param_noteName = "description";
            ni.setParameter("noteName", param_noteName);

            // common parameters for navigation nodes
            boolean param_navigationSortRequired = false;
            ni.setParameter("sort", param_navigationSortRequired);
            boolean param_sequenceMode = true;
            ni.setParameter("sequenceMode", param_sequenceMode);

            // Retrieve the iterationInputElements according to the navigation node
            // definition
            List<? extends MObject> iterationInputElements = ((INavigationBehavior) ni.getNodeType().getNodeBehavior())
                    .navigate(ni, production_linkedElement, production_iteration, production_iterationCount,
                            production_context);
            filterNodoc(iterationInputElements);
            // Iterate over elements here (to implement a new instance of the node
            // for each element)
            for (int idx = 0; idx < iterationInputElements.size(); idx++) {
                IterationContext ic = new IterationContext(iterationInputElements.get(idx));
                production_context.addContext(ic);
                MObject linkedElement = iterationInputElements.get(idx);

                // Each note on the diagram gets its own content paragraph, directly after the
                // diagram itself.
                produceDescriptionDiagramNoteContent(linkedElement, idx, iterationInputElements.size(),
                        production_context);
                production_context.removeContext();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_1_4_2", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one note on a diagram as a paragraph with the text "$Content"; its settings match
     * produceDescriptionNoteContent, and only the error code differs.
     */
    private void produceDescriptionDiagramNoteContent(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            ni.setContext(this.activationContext);
            String param_paragraphText = "$Content";
            ni.setParameter("text", param_paragraphText);
            String param_paragraphStyle = "Texte";
            ni.setParameter("paragraphStyle", param_paragraphStyle);
            String param_characterStyle = "Policepardfaut";
            ni.setParameter("characterStyle", param_characterStyle);
            boolean param_discardIfEmptyParagraph = false;
            ni.setParameter("removeEmptyParagraph", param_discardIfEmptyParagraph);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_1_4_2_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Writes an empty paragraph after each diagram and its notes.
     */
    private void produceDescriptionDiagramSpacer(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            ni.setContext(this.activationContext);
            String param_paragraphText = "";
            ni.setParameter("text", param_paragraphText);
            // Uses the "Normal" paragraph style and the character style "None", unlike the content
            // paragraphs, which use "Texte" and "Policepardfaut".
            String param_paragraphStyle = "Normal";
            ni.setParameter("paragraphStyle", param_paragraphStyle);
            String param_characterStyle = "None";
            ni.setParameter("characterStyle", param_characterStyle);
            // False here, while the four dependency paragraphs set removeEmptyParagraph to true.
            boolean param_discardIfEmptyParagraph = false;
            ni.setParameter("removeEmptyParagraph", param_discardIfEmptyParagraph);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_1_4_3", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the rule-list subsection of a container, titled with a fixed French heading, and
     * nests every rule's content inside it.
     */
    private void produceRuleListSection(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            ni.setContext(this.activationContext);
            boolean param_startOnNextPage = false;
            ni.setParameter("startOnNewPage", param_startOnNextPage);
            // The heading is a fixed French title written with Unicode escapes.
            String param_sectionName = "Liste des r\u00e8gles m\u00e9tier";
            ni.setParameter("text", param_sectionName);
            boolean param_discardIfEmptySection = true;
            ni.setParameter("removeEmptySection", param_discardIfEmptySection);
            String param_sectionStyle = "Titre n+1";
            ni.setParameter("sectionStyle", param_sectionStyle);
            boolean param_useSectionNumbering = true;
            ni.setParameter("numbering", param_useSectionNumbering);
            boolean param_useElementIcon = false;
            ni.setParameter("showIcon", param_useElementIcon);
            String param_alternativeText = "";
            ni.setParameter("alternativeText", param_alternativeText);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            // The whole list, one block per rule, is produced between this section's begin and
            // end.
            produceRuleList(production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_2", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Walks the container's owned rules and, for each rule not tagged nodoc, produces its name,
     * dependency sentences, definition, notes, external documents, diagrams and property table.
     */
    private void produceRuleList(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a navigation node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni.setContext(this.activationContext);
            ni.setInputMetaclass(BusinessRuleContainer.class);
            ni.setOutputMetaclass(BusinessRule.class);
            // parameter for this specific node
            String param_navigationName = "OwnedRule";
            // Uses the "OwnedRule" relation from the container, so only rules owned directly by it
            // are listed, unlike the index, which uses the SmartFinder.
            ni.setParameter("relation", param_navigationName);
            String param_navigationRecurseOutputStereotype = "None";
            ni.setParameter("outputStereotype", param_navigationRecurseOutputStereotype);
            String param_navigationRecurseInputStereotype = "None";
            ni.setParameter("inputStereotype", param_navigationRecurseInputStereotype);
            // common parameters for navigation nodes
            boolean param_navigationSortRequired = false;
            // Rules appear in the order the navigation returns them; only the index is sorted.
            ni.setParameter("sort", param_navigationSortRequired);
            boolean param_sequenceMode = true;
            ni.setParameter("sequenceMode", param_sequenceMode);

            // Retrieve the iterationInputElements according to the navigation node
            // definition
            List<? extends MObject> iterationInputElements = ((INavigationBehavior) ni.getNodeType().getNodeBehavior())
                    .navigate(ni, production_linkedElement, production_iteration, production_iterationCount,
                            production_context);
            filterNodoc(iterationInputElements);
            // Iterate over elements here (to implement a new instance of the
            // sub-tree for each element in the input list)
            for (int idx = 0; idx < iterationInputElements.size(); idx++) {
                IterationContext ic = new IterationContext(iterationInputElements.get(idx));
                production_context.addContext(ic);
                MObject linkedElement = iterationInputElements.get(idx);

                // The order of these eight calls is the order of a rule's content in the document:
                // dependency sentences come right after the name and before the definition.
                produceRuleName(linkedElement, idx, iterationInputElements.size(), production_context);
                produceRuleDependencies(linkedElement, idx, iterationInputElements.size(), production_context);
                produceRuleDefinition(linkedElement, idx, iterationInputElements.size(), production_context);
                produceRuleNotes(linkedElement, idx, iterationInputElements.size(), production_context);
                produceRuleExternDocs(linkedElement, idx, iterationInputElements.size(), production_context);
                // This call walks the "business_rule" external documents and produces them with
                // the same node method used for "description" documents.
                visitRuleBusinessRuleDocs(linkedElement, idx, iterationInputElements.size(), production_context);
                produceRuleDiagrams(linkedElement, idx, iterationInputElements.size(), production_context);
                produceRuleTables(linkedElement, idx, iterationInputElements.size(), production_context);
                // The pushed context is removed only after all eight parts of the rule have been
                // produced.
                production_context.removeContext();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_2_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the rule's name as a paragraph with the placeholder text "$Name".
     */
    private void produceRuleName(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            ni.setContext(this.activationContext);
            // This is the only node in the file marked as a bookmark.
            ni.setBookmark(true);
            String param_paragraphText = "$Name";
            ni.setParameter("text", param_paragraphText);
            // The rule name uses the "Soustitre" paragraph style, different from the "Texte" used
            // by content paragraphs.
            String param_paragraphStyle = "Soustitre";
            ni.setParameter("paragraphStyle", param_paragraphStyle);
            String param_characterStyle = "Policepardfaut";
            ni.setParameter("characterStyle", param_characterStyle);
            boolean param_discardIfEmptyParagraph = false;
            ni.setParameter("removeEmptyParagraph", param_discardIfEmptyParagraph);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_2_1_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the rule's definition paragraph with the text "$Definition".
     */
    private void produceRuleDefinition(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            ni.setContext(this.activationContext);
            String param_paragraphText = "$Definition";
            ni.setParameter("text", param_paragraphText);
            // Uses "Paragraphedeliste", while the container's definition in produceDefinition uses
            // "Texte".
            String param_paragraphStyle = "Paragraphedeliste";
            ni.setParameter("paragraphStyle", param_paragraphStyle);
            String param_characterStyle = "Policepardfaut";
            ni.setParameter("characterStyle", param_characterStyle);
            boolean param_discardIfEmptyParagraph = false;
            ni.setParameter("removeEmptyParagraph", param_discardIfEmptyParagraph);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // The code "2_1_2_1_3" sits between the name ("_1") and the notes ("_4"); the
            // dependency sentences, produced between these two, report codes starting with "4".
            throw new TemplateNodeException("2_1_2_1_3", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Finds the rule's notes named "description" and writes each one not tagged nodoc as a content
     * paragraph.
     */
    private void produceRuleNotes(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a navigation node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            ni.setContext(this.activationContext);
            ni.setInputMetaclass(ModelElement.class);
            ni.setOutputMetaclass(Note.class);
            // parameter for this specific node
            String param_noteName = "description";
            ni.setParameter("noteName", param_noteName);

            // common parameters for navigation nodes
            boolean param_navigationSortRequired = false;
            ni.setParameter("sort", param_navigationSortRequired);
            boolean param_sequenceMode = true;
            ni.setParameter("sequenceMode", param_sequenceMode);

            // Retrieve the iterationInputElements according to the navigation node
            // definition
            List<? extends MObject> iterationInputElements = ((INavigationBehavior) ni.getNodeType().getNodeBehavior())
                    .navigate(ni, production_linkedElement, production_iteration, production_iterationCount,
                            production_context);
            filterNodoc(iterationInputElements);
            // Iterate over elements here (to implement a new instance of the node
            // for each element)
            for (int idx = 0; idx < iterationInputElements.size(); idx++) {
                IterationContext ic = new IterationContext(iterationInputElements.get(idx));
                production_context.addContext(ic);
                MObject linkedElement = iterationInputElements.get(idx);

                // Each note is produced inside its own pushed context and removed again before the
                // next note.
                produceRuleNoteContent(linkedElement, idx, iterationInputElements.size(), production_context);
                production_context.removeContext();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_2_1_4", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one rule note as a paragraph with the placeholder text "$Content".
     */
    private void produceRuleNoteContent(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            ni.setContext(this.activationContext);
            String param_paragraphText = "$Content";
            ni.setParameter("text", param_paragraphText);
            String param_paragraphStyle = "Texte";
            ni.setParameter("paragraphStyle", param_paragraphStyle);
            String param_characterStyle = "Policepardfaut";
            ni.setParameter("characterStyle", param_characterStyle);
            boolean param_discardIfEmptyParagraph = false;
            ni.setParameter("removeEmptyParagraph", param_discardIfEmptyParagraph);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_2_1_4_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Finds the rule's external documents named "description" and produces each one not tagged
     * nodoc.
     */
    private void produceRuleExternDocs(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a navigation node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            ni.setContext(this.activationContext);
            // The input metaclass is BusinessRule, matching the rules produced by produceRuleList.
            ni.setInputMetaclass(BusinessRule.class);
            ni.setOutputMetaclass(ExternDocument.class);
            // parameter for this specific node
            boolean param_navigationSortRequired = false;
            ni.setParameter("sort", param_navigationSortRequired);
            String param_externDocFilterStereotype = "description";
            ni.setParameter("externDocName", param_externDocFilterStereotype);

            // common parameters for navigation nodes
            boolean param_sequenceMode = true;
            ni.setParameter("sequenceMode", param_sequenceMode);

            // Retrieve the iterationInputElements according to the navigation node
            // definition
            List<? extends MObject> iterationInputElements = ((INavigationBehavior) ni.getNodeType().getNodeBehavior())
                    .navigate(ni, production_linkedElement, production_iteration, production_iterationCount,
                            production_context);
            filterNodoc(iterationInputElements);
            // Iterate over elements here (to implement a new instance of the node
            // for each element)
            for (int idx = 0; idx < iterationInputElements.size(); idx++) {
                IterationContext ic = new IterationContext(iterationInputElements.get(idx));
                production_context.addContext(ic);
                MObject linkedElement = iterationInputElements.get(idx);

                // Uses the shared produceRuleExternDoc, which visitRuleBusinessRuleDocs also
                // calls.
                produceRuleExternDoc(linkedElement, idx, iterationInputElements.size(), production_context);
                production_context.removeContext();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_2_1_5", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Produces one external document node; it is reached from both produceRuleExternDocs and
     * visitRuleBusinessRuleDocs, so a failure inside it reports "2_1_2_1_5_1" whichever of the two
     * called it.
     */
    private void produceRuleExternDoc(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
            ni.setContext(this.activationContext);

            // As with the container-level version, only the context is set, with no other
            // parameters.
            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_2_1_5_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Same walk as produceRuleExternDocs but selects external documents named "business_rule"; its
     * documents are produced after the "description" documents of the same rule.
     */
    private void visitRuleBusinessRuleDocs(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a navigation node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            ni.setContext(this.activationContext);
            ni.setInputMetaclass(BusinessRule.class);
            ni.setOutputMetaclass(ExternDocument.class);
            // parameter for this specific node
            boolean param_navigationSortRequired = false;
            ni.setParameter("sort", param_navigationSortRequired);
            // This value is the only difference in configuration from produceRuleExternDocs, apart
            // from the error code.
            String param_externDocFilterStereotype = "business_rule";
            ni.setParameter("externDocName", param_externDocFilterStereotype);

            // common parameters for navigation nodes
            boolean param_sequenceMode = true;
            ni.setParameter("sequenceMode", param_sequenceMode);

            // Retrieve the iterationInputElements according to the navigation node
            // definition
            List<? extends MObject> iterationInputElements = ((INavigationBehavior) ni.getNodeType().getNodeBehavior())
                    .navigate(ni, production_linkedElement, production_iteration, production_iterationCount,
                            production_context);
            filterNodoc(iterationInputElements);
            // Iterate over elements here (to implement a new instance of the node
            // for each element)
            for (int idx = 0; idx < iterationInputElements.size(); idx++) {
                IterationContext ic = new IterationContext(iterationInputElements.get(idx));
                production_context.addContext(ic);
                MObject linkedElement = iterationInputElements.get(idx);

                // Reuses produceRuleExternDoc rather than a separate node method, so both kinds of
                // documents render with the same node settings.
                produceRuleExternDoc(linkedElement, idx, iterationInputElements.size(), production_context);
                production_context.removeContext();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_2_1_6", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Finds the rule's static diagrams through "Product" with the business_rule_diagram
     * stereotype, skips those tagged nodoc, and produces each diagram with its notes and a spacer,
     * as the container-level diagrams do.
     */
    private void produceRuleDiagrams(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a navigation node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni.setContext(this.activationContext);
            // The input metaclass is BusinessRule here; otherwise the settings match
            // produceDescriptionDiagrams.
            ni.setInputMetaclass(BusinessRule.class);
            ni.setOutputMetaclass(StaticDiagram.class);
            // parameter for this specific node
            String param_navigationName = "Product";
            ni.setParameter("relation", param_navigationName);
            String param_navigationRecurseOutputStereotype = "business_rule_diagram";
            ni.setParameter("outputStereotype", param_navigationRecurseOutputStereotype);
            String param_navigationRecurseInputStereotype = "None";
            ni.setParameter("inputStereotype", param_navigationRecurseInputStereotype);
            // common parameters for navigation nodes
            boolean param_navigationSortRequired = false;
            ni.setParameter("sort", param_navigationSortRequired);
            boolean param_sequenceMode = true;
            ni.setParameter("sequenceMode", param_sequenceMode);

            // Retrieve the iterationInputElements according to the navigation node
            // definition
            List<? extends MObject> iterationInputElements = ((INavigationBehavior) ni.getNodeType().getNodeBehavior())
                    .navigate(ni, production_linkedElement, production_iteration, production_iterationCount,
                            production_context);
            filterNodoc(iterationInputElements);
            // Iterate over elements here (to implement a new instance of the
            // sub-tree for each element in the input list)
            for (int idx = 0; idx < iterationInputElements.size(); idx++) {
                IterationContext ic = new IterationContext(iterationInputElements.get(idx));
                production_context.addContext(ic);
                MObject linkedElement = iterationInputElements.get(idx);

                // Diagram, notes, then spacer, in the same fixed order used for container
                // diagrams.
                produceRuleDiagram(linkedElement, idx, iterationInputElements.size(), production_context);
                produceRuleDiagramNotes(linkedElement, idx, iterationInputElements.size(), production_context);
                produceRuleDiagramSpacer(linkedElement, idx, iterationInputElements.size(), production_context);
                production_context.removeContext();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_2_1_7", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Produces one rule diagram captioned "$Name"; its settings match produceDescriptionDiagram,
     * only the error code differs.
     */
    private void produceRuleDiagram(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            ni.setContext(this.activationContext);
            String param_paragraphStyle = "Texte";
            ni.setParameter("paragraphStyle", param_paragraphStyle);
            boolean param_isHidden = false;
            // Stored under "hasProduced" from a variable named param_isHidden, both false, as in
            // the container-level diagram.
            ni.setParameter("hasProduced", param_isHidden);
            String param_caption = "$Name";
            ni.setParameter("caption", param_caption);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_2_1_7_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Finds the "description" notes on the current rule diagram and writes each one not tagged
     * nodoc.
     */
    private void produceRuleDiagramNotes(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a navigation node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            ni.setContext(this.activationContext);
            ni.setInputMetaclass(ModelElement.class);
            ni.setOutputMetaclass(Note.class);
            // parameter for this specific node
            String param_noteName = "description";
            ni.setParameter("noteName", param_noteName);

            // common parameters for navigation nodes
            boolean param_navigationSortRequired = false;
            ni.setParameter("sort", param_navigationSortRequired);
            boolean param_sequenceMode = true;
            ni.setParameter("sequenceMode", param_sequenceMode);

            // Retrieve the iterationInputElements according to the navigation node
            // definition
            List<? extends MObject> iterationInputElements = ((INavigationBehavior) ni.getNodeType().getNodeBehavior())
                    .navigate(ni, production_linkedElement, production_iteration, production_iterationCount,
                            production_context);
            filterNodoc(iterationInputElements);
            // Iterate over elements here (to implement a new instance of the node
            // for each element)
            for (int idx = 0; idx < iterationInputElements.size(); idx++) {
                IterationContext ic = new IterationContext(iterationInputElements.get(idx));
                production_context.addContext(ic);
                MObject linkedElement = iterationInputElements.get(idx);

                // Each note gets a content paragraph placed right after the diagram it belongs to.
                produceRuleDiagramNoteContent(linkedElement, idx, iterationInputElements.size(), production_context);
                production_context.removeContext();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_2_1_7_2", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one rule-diagram note as a "$Content" paragraph.
     */
    private void produceRuleDiagramNoteContent(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            ni.setContext(this.activationContext);
            String param_paragraphText = "$Content";
            ni.setParameter("text", param_paragraphText);
            String param_paragraphStyle = "Texte";
            ni.setParameter("paragraphStyle", param_paragraphStyle);
            String param_characterStyle = "Policepardfaut";
            ni.setParameter("characterStyle", param_characterStyle);
            boolean param_discardIfEmptyParagraph = false;
            ni.setParameter("removeEmptyParagraph", param_discardIfEmptyParagraph);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // This code has seven parts, the deepest in the file, matching its nesting under rule
            // diagrams.
            throw new TemplateNodeException("2_1_2_1_7_2_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the empty spacer paragraph after a rule diagram and its notes, with the same settings
     * as the container-level spacer.
     */
    private void produceRuleDiagramSpacer(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            ni.setContext(this.activationContext);
            String param_paragraphText = "";
            ni.setParameter("text", param_paragraphText);
            String param_paragraphStyle = "Normal";
            ni.setParameter("paragraphStyle", param_paragraphStyle);
            String param_characterStyle = "None";
            ni.setParameter("characterStyle", param_characterStyle);
            boolean param_discardIfEmptyParagraph = false;
            ni.setParameter("removeEmptyParagraph", param_discardIfEmptyParagraph);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_2_1_7_3", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Wraps produceRuleTable with error code "3"; it adds no node of its own and is called once
     * per rule, last in the rule's content.
     */
    private void produceRuleTables(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {
            produceRuleTable(production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("3", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the analyst property table for the current rule with fixed alignment, style and
     * caption settings.
     */
    private void produceRuleTable(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.analystpropertytable.AnalystPropertyTableType");
            ni.setContext(this.activationContext);
            // The content setting "CURRENT" is passed with the rule as linked element.
            String param_contentSetting = "CURRENT";
            ni.setParameter("content", param_contentSetting);
            String param_tableAlignment = "LEFT";
            ni.setParameter("tableAlignment", param_tableAlignment);
            // Table and header styles are passed as fixed strings; the caption uses the "$Name"
            // placeholder.
            String param_tableStyle = "TrameclaireAccent1";
            ni.setParameter("tableStyle", param_tableStyle);
            String param_headerAlignment = "CENTER";
            ni.setParameter("headerAlignment", param_headerAlignment);
            String param_caption = "$Name";
            ni.setParameter("caption", param_caption);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("3_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the four dependency sentences for a rule in fixed order: the implement, refine,
     * related and refers dependencies. It adds no node itself and reports code "4" for failures of
     * its own.
     */
    private void produceRuleDependencies(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {
            // Each of the four calls builds its own paragraph, so a rule with all four kinds of
            // dependency gets four paragraphs.
            produceImplementedBy(production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            produceRefinedBy(production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            produceRelatedTo(production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            produceReferencedBy(production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Produces a paragraph with empty text that holds the implement-dependency lists;
     * removeEmptyParagraph is true, unlike most paragraphs in this file.
     */
    private void produceImplementedBy(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            ni.setContext(this.activationContext);
            String param_paragraphText = "";
            ni.setParameter("text", param_paragraphText);
            String param_paragraphStyle = "Texte";
            ni.setParameter("paragraphStyle", param_paragraphStyle);
            String param_characterStyle = "None";
            ni.setParameter("characterStyle", param_characterStyle);
            // True on all four dependency paragraphs, since their own text is empty and their
            // content comes only from the nested lists.
            boolean param_discardIfEmptyParagraph = true;
            ni.setParameter("removeEmptyParagraph", param_discardIfEmptyParagraph);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            // The dependency walk runs between the paragraph's begin and end, so every list it
            // produces lands inside this one paragraph.
            produceImplementedByElements(production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Follows "ImpactedDependency" from the rule to Dependency links stereotyped "implement",
     * skips those tagged nodoc, and builds one list per surviving dependency.
     */
    private void produceImplementedByElements(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a navigation node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni.setContext(this.activationContext);
            ni.setInputMetaclass(BusinessRule.class);
            ni.setOutputMetaclass(Dependency.class);
            // parameter for this specific node
            String param_navigationName = "ImpactedDependency";
            ni.setParameter("relation", param_navigationName);
            // Only dependencies with the "implement" stereotype are selected.
            String param_navigationRecurseOutputStereotype = "implement";
            ni.setParameter("outputStereotype", param_navigationRecurseOutputStereotype);
            String param_navigationRecurseInputStereotype = "None";
            ni.setParameter("inputStereotype", param_navigationRecurseInputStereotype);
            // common parameters for navigation nodes
            boolean param_navigationSortRequired = false;
            ni.setParameter("sort", param_navigationSortRequired);
            boolean param_sequenceMode = true;
            ni.setParameter("sequenceMode", param_sequenceMode);

            // Retrieve the iterationInputElements according to the navigation node
            // definition
            List<? extends MObject> iterationInputElements = ((INavigationBehavior) ni.getNodeType().getNodeBehavior())
                    .navigate(ni, production_linkedElement, production_iteration, production_iterationCount,
                            production_context);
            filterNodoc(iterationInputElements);
            // Iterate over elements here (to implement a new instance of the
            // sub-tree for each element in the input list)
            for (int idx = 0; idx < iterationInputElements.size(); idx++) {
                IterationContext ic = new IterationContext(iterationInputElements.get(idx));
                production_context.addContext(ic);
                MObject linkedElement = iterationInputElements.get(idx);

                // A new list node is created for each dependency, so each dependency gets its own
                // start text.
                produceImplementedByList(linkedElement, idx, iterationInputElements.size(), production_context);
                production_context.removeContext();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_1_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Produces a comma-separated list node with a French start text and ", " as separator, and
     * fills it with the targets of the current dependency.
     */
    private void produceImplementedByList(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            ni.setContext(this.activationContext);
            String param_listText = "";
            ni.setParameter("text", param_listText);
            // The start text carries its own trailing space; the end text is empty.
            String param_listStartSeparator = "Implémenté par ";
            ni.setParameter("startSeparator", param_listStartSeparator);
            String param_listCharacterStyle = "Emphaseple";
            ni.setParameter("characterStyle", param_listCharacterStyle);
            String param_listSeparator = ", ";
            ni.setParameter("separator", param_listSeparator);
            String param_listEndSeparator = "";
            ni.setParameter("endSeparator", param_listEndSeparator);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            // Targets are produced between the list's begin and end so they become its items.
            produceImplementedByTargets(production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_1_1_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Follows "Impacted" from the current Dependency to model elements and emits each one not
     * tagged nodoc as a list item.
     */
    private void produceImplementedByTargets(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a navigation node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni.setContext(this.activationContext);
            ni.setInputMetaclass(Dependency.class);
            ni.setOutputMetaclass(ModelElement.class);
            // parameter for this specific node
            String param_navigationName = "Impacted";
            ni.setParameter("relation", param_navigationName);
            String param_navigationRecurseOutputStereotype = "None";
            ni.setParameter("outputStereotype", param_navigationRecurseOutputStereotype);
            String param_navigationRecurseInputStereotype = "None";
            ni.setParameter("inputStereotype", param_navigationRecurseInputStereotype);
            // common parameters for navigation nodes
            boolean param_navigationSortRequired = false;
            ni.setParameter("sort", param_navigationSortRequired);
            boolean param_sequenceMode = true;
            ni.setParameter("sequenceMode", param_sequenceMode);

            // Retrieve the iterationInputElements according to the navigation node
            // definition
            List<? extends MObject> iterationInputElements = ((INavigationBehavior) ni.getNodeType().getNodeBehavior())
                    .navigate(ni, production_linkedElement, production_iteration, production_iterationCount,
                            production_context);
            filterNodoc(iterationInputElements);
            // Iterate over elements here (to implement a new instance of the node
            // for each element)
            for (int idx = 0; idx < iterationInputElements.size(); idx++) {
                IterationContext ic = new IterationContext(iterationInputElements.get(idx));
                production_context.addContext(ic);
                MObject linkedElement = iterationInputElements.get(idx);

                // Each target is produced with its index and the number of surviving targets, e.g.
                // two targets as (0,2) and (1,2).
                produceImplementedByTarget(linkedElement, idx, iterationInputElements.size(), production_context);
                production_context.removeContext();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_1_1_1_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Emits one character node with the target's "$Name" in the "Accentuation" character style.
     */
    private void produceImplementedByTarget(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            // Character nodes are used here, not paragraphs, so each name is added to the
            // surrounding list.
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            ni.setContext(this.activationContext);
            String param_characterText = "$Name";
            ni.setParameter("text", param_characterText);
            String param_characterStyle = "Accentuation";
            ni.setParameter("characterStyle", param_characterStyle);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_1_1_1_1_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the paragraph holding the "refine" dependency lists; it is set up like
     * produceImplementedBy apart from its child and error codes.
     */
    private void produceRefinedBy(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            ni.setContext(this.activationContext);
            String param_paragraphText = "";
            ni.setParameter("text", param_paragraphText);
            String param_paragraphStyle = "Texte";
            ni.setParameter("paragraphStyle", param_paragraphStyle);
            String param_characterStyle = "None";
            ni.setParameter("characterStyle", param_characterStyle);
            boolean param_discardIfEmptyParagraph = true;
            // Removal flag set as for the other dependency paragraphs.
            ni.setParameter("removeEmptyParagraph", param_discardIfEmptyParagraph);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            produceRefinedByElements(production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_2", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Follows "DependsOnDependency" from the rule to Dependency links stereotyped "refine", skips
     * those tagged nodoc, and builds one list per dependency.
     */
    private void produceRefinedByElements(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a navigation node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni.setContext(this.activationContext);
            ni.setInputMetaclass(BusinessRule.class);
            ni.setOutputMetaclass(Dependency.class);
            // parameter for this specific node
            String param_navigationName = "DependsOnDependency";
            ni.setParameter("relation", param_navigationName);
            // The "refine" stereotype is the only setting that differs from the related and refers
            // walks.
            String param_navigationRecurseOutputStereotype = "refine";
            ni.setParameter("outputStereotype", param_navigationRecurseOutputStereotype);
            String param_navigationRecurseInputStereotype = "None";
            ni.setParameter("inputStereotype", param_navigationRecurseInputStereotype);
            // common parameters for navigation nodes
            boolean param_navigationSortRequired = false;
            ni.setParameter("sort", param_navigationSortRequired);
            boolean param_sequenceMode = true;
            ni.setParameter("sequenceMode", param_sequenceMode);

            // Retrieve the iterationInputElements according to the navigation node
            // definition
            List<? extends MObject> iterationInputElements = ((INavigationBehavior) ni.getNodeType().getNodeBehavior())
                    .navigate(ni, production_linkedElement, production_iteration, production_iterationCount,
                            production_context);
            filterNodoc(iterationInputElements);
            // Iterate over elements here (to implement a new instance of the
            // sub-tree for each element in the input list)
            for (int idx = 0; idx < iterationInputElements.size(); idx++) {
                IterationContext ic = new IterationContext(iterationInputElements.get(idx));
                production_context.addContext(ic);
                MObject linkedElement = iterationInputElements.get(idx);

                produceRefinedByList(linkedElement, idx, iterationInputElements.size(), production_context);
                production_context.removeContext();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_2_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the comma-separated list for one "refine" dependency, with start text "Raffine "
     * and ", " between items.
     */
    private void produceRefinedByList(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            ni.setContext(this.activationContext);
            String param_listText = "";
            ni.setParameter("text", param_listText);
            String param_listStartSeparator = "Raffine ";
            ni.setParameter("startSeparator", param_listStartSeparator);
            String param_listCharacterStyle = "Emphaseple";
            ni.setParameter("characterStyle", param_listCharacterStyle);
            String param_listSeparator = ", ";
            ni.setParameter("separator", param_listSeparator);
            String param_listEndSeparator = "";
            ni.setParameter("endSeparator", param_listEndSeparator);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            // Items come from the dependency's "DependsOn" targets.
            produceRefinedByTargets(production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_2_1_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Follows "DependsOn" from the current Dependency to model elements and emits each one not
     * tagged nodoc.
     */
    private void produceRefinedByTargets(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a navigation node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni.setContext(this.activationContext);
            ni.setInputMetaclass(Dependency.class);
            ni.setOutputMetaclass(ModelElement.class);
            // parameter for this specific node
            String param_navigationName = "DependsOn";
            ni.setParameter("relation", param_navigationName);
            String param_navigationRecurseOutputStereotype = "None";
            ni.setParameter("outputStereotype", param_navigationRecurseOutputStereotype);
            String param_navigationRecurseInputStereotype = "None";
            ni.setParameter("inputStereotype", param_navigationRecurseInputStereotype);
            // common parameters for navigation nodes
            boolean param_navigationSortRequired = false;
            ni.setParameter("sort", param_navigationSortRequired);
            boolean param_sequenceMode = true;
            ni.setParameter("sequenceMode", param_sequenceMode);

            // Retrieve the iterationInputElements according to the navigation node
            // definition
            List<? extends MObject> iterationInputElements = ((INavigationBehavior) ni.getNodeType().getNodeBehavior())
                    .navigate(ni, production_linkedElement, production_iteration, production_iterationCount,
                            production_context);
            filterNodoc(iterationInputElements);
            // Iterate over elements here (to implement a new instance of the node
            // for each element)
            for (int idx = 0; idx < iterationInputElements.size(); idx++) {
                IterationContext ic = new IterationContext(iterationInputElements.get(idx));
                production_context.addContext(ic);
                MObject linkedElement = iterationInputElements.get(idx);

                // Each target becomes one item of the list opened by produceRefinedByList.
                produceRefinedByTarget(linkedElement, idx, iterationInputElements.size(), production_context);
                production_context.removeContext();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_2_1_1_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Emits one target name as a character node in "Accentuation" style.
     */
    private void produceRefinedByTarget(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            ni.setContext(this.activationContext);
            String param_characterText = "$Name";
            ni.setParameter("text", param_characterText);
            String param_characterStyle = "Accentuation";
            ni.setParameter("characterStyle", param_characterStyle);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_2_1_1_1_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the paragraph holding the "related" dependency lists, built like the other
     * dependency paragraphs.
     */
    private void produceRelatedTo(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            ni.setContext(this.activationContext);
            String param_paragraphText = "";
            ni.setParameter("text", param_paragraphText);
            String param_paragraphStyle = "Texte";
            ni.setParameter("paragraphStyle", param_paragraphStyle);
            String param_characterStyle = "None";
            ni.setParameter("characterStyle", param_characterStyle);
            boolean param_discardIfEmptyParagraph = true;
            ni.setParameter("removeEmptyParagraph", param_discardIfEmptyParagraph);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            // The lists are nested inside this paragraph because they run between its begin and
            // end.
            produceRelatedElements(production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_3", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Follows "DependsOnDependency" from the rule to Dependency links stereotyped "related" and
     * builds one list per dependency not tagged nodoc.
     */
    private void produceRelatedElements(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a navigation node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni.setContext(this.activationContext);
            ni.setInputMetaclass(BusinessRule.class);
            ni.setOutputMetaclass(Dependency.class);
            // parameter for this specific node
            String param_navigationName = "DependsOnDependency";
            ni.setParameter("relation", param_navigationName);
            // Only the stereotype string differs from the refine and refers walks.
            String param_navigationRecurseOutputStereotype = "related";
            ni.setParameter("outputStereotype", param_navigationRecurseOutputStereotype);
            String param_navigationRecurseInputStereotype = "None";
            ni.setParameter("inputStereotype", param_navigationRecurseInputStereotype);
            // common parameters for navigation nodes
            boolean param_navigationSortRequired = false;
            ni.setParameter("sort", param_navigationSortRequired);
            boolean param_sequenceMode = true;
            ni.setParameter("sequenceMode", param_sequenceMode);

            // Retrieve the iterationInputElements according to the navigation node
            // definition
            List<? extends MObject> iterationInputElements = ((INavigationBehavior) ni.getNodeType().getNodeBehavior())
                    .navigate(ni, production_linkedElement, production_iteration, production_iterationCount,
                            production_context);
            filterNodoc(iterationInputElements);
            // Iterate over elements here (to implement a new instance of the
            // sub-tree for each element in the input list)
            for (int idx = 0; idx < iterationInputElements.size(); idx++) {
                IterationContext ic = new IterationContext(iterationInputElements.get(idx));
                production_context.addContext(ic);
                MObject linkedElement = iterationInputElements.get(idx);

                produceRelatedList(linkedElement, idx, iterationInputElements.size(), production_context);
                production_context.removeContext();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_3_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the list for one "related" dependency, with its own French start text and ", "
     * separator.
     */
    private void produceRelatedList(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            ni.setContext(this.activationContext);
            String param_listText = "";
            ni.setParameter("text", param_listText);
            // The start text includes a trailing space so the first item does not touch it.
            String param_listStartSeparator = "Relatif à ";
            ni.setParameter("startSeparator", param_listStartSeparator);
            String param_listCharacterStyle = "Emphaseple";
            ni.setParameter("characterStyle", param_listCharacterStyle);
            String param_listSeparator = ", ";
            ni.setParameter("separator", param_listSeparator);
            String param_listEndSeparator = "";
            ni.setParameter("endSeparator", param_listEndSeparator);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            produceRelatedTargets(production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_3_1_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Follows "DependsOn" from the current Dependency to its model elements and emits each one not
     * tagged nodoc.
     */
    private void produceRelatedTargets(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a navigation node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni.setContext(this.activationContext);
            ni.setInputMetaclass(Dependency.class);
            ni.setOutputMetaclass(ModelElement.class);
            // parameter for this specific node
            String param_navigationName = "DependsOn";
            ni.setParameter("relation", param_navigationName);
            String param_navigationRecurseOutputStereotype = "None";
            ni.setParameter("outputStereotype", param_navigationRecurseOutputStereotype);
            String param_navigationRecurseInputStereotype = "None";
            ni.setParameter("inputStereotype", param_navigationRecurseInputStereotype);
            // common parameters for navigation nodes
            boolean param_navigationSortRequired = false;
            ni.setParameter("sort", param_navigationSortRequired);
            boolean param_sequenceMode = true;
            ni.setParameter("sequenceMode", param_sequenceMode);

            // Retrieve the iterationInputElements according to the navigation node
            // definition
            List<? extends MObject> iterationInputElements = ((INavigationBehavior) ni.getNodeType().getNodeBehavior())
                    .navigate(ni, production_linkedElement, production_iteration, production_iterationCount,
                            production_context);
            filterNodoc(iterationInputElements);
            // Iterate over elements here (to implement a new instance of the node
            // for each element)
            for (int idx = 0; idx < iterationInputElements.size(); idx++) {
                IterationContext ic = new IterationContext(iterationInputElements.get(idx));
                production_context.addContext(ic);
                MObject linkedElement = iterationInputElements.get(idx);

                produceRelatedTarget(linkedElement, idx, iterationInputElements.size(), production_context);
                production_context.removeContext();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_3_1_1_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Emits one related target's "$Name" as a character node in "Accentuation" style.
     */
    private void produceRelatedTarget(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            ni.setContext(this.activationContext);
            String param_characterText = "$Name";
            ni.setParameter("text", param_characterText);
            String param_characterStyle = "Accentuation";
            ni.setParameter("characterStyle", param_characterStyle);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_3_1_1_1_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the paragraph holding the "refers" dependency lists; it is the last of the four
     * dependency sentences.
     */
    private void produceReferencedBy(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            ni.setContext(this.activationContext);
            String param_paragraphText = "";
            ni.setParameter("text", param_paragraphText);
            String param_paragraphStyle = "Texte";
            ni.setParameter("paragraphStyle", param_paragraphStyle);
            String param_characterStyle = "None";
            ni.setParameter("characterStyle", param_characterStyle);
            boolean param_discardIfEmptyParagraph = true;
            ni.setParameter("removeEmptyParagraph", param_discardIfEmptyParagraph);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            // The dependency walk is nested inside this paragraph, as in the other three.
            produceReferencedByElements(production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_4", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Follows "DependsOnDependency" from the rule to Dependency links stereotyped "refers" and
     * builds one list per dependency not tagged nodoc.
     */
    private void produceReferencedByElements(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a navigation node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni.setContext(this.activationContext);
            ni.setInputMetaclass(BusinessRule.class);
            ni.setOutputMetaclass(Dependency.class);
            // parameter for this specific node
            String param_navigationName = "DependsOnDependency";
            ni.setParameter("relation", param_navigationName);
            // Only dependencies with the "refers" stereotype are selected.
            String param_navigationRecurseOutputStereotype = "refers";
            ni.setParameter("outputStereotype", param_navigationRecurseOutputStereotype);
            String param_navigationRecurseInputStereotype = "None";
            ni.setParameter("inputStereotype", param_navigationRecurseInputStereotype);
            // common parameters for navigation nodes
            boolean param_navigationSortRequired = false;
            ni.setParameter("sort", param_navigationSortRequired);
            boolean param_sequenceMode = true;
            ni.setParameter("sequenceMode", param_sequenceMode);

            // Retrieve the iterationInputElements according to the navigation node
            // definition
            List<? extends MObject> iterationInputElements = ((INavigationBehavior) ni.getNodeType().getNodeBehavior())
                    .navigate(ni, production_linkedElement, production_iteration, production_iterationCount,
                            production_context);
            filterNodoc(iterationInputElements);
            // Iterate over elements here (to implement a new instance of the
            // sub-tree for each element in the input list)
            for (int idx = 0; idx < iterationInputElements.size(); idx++) {
                IterationContext ic = new IterationContext(iterationInputElements.get(idx));
                production_context.addContext(ic);
                MObject linkedElement = iterationInputElements.get(idx);

                produceReferencedByList(linkedElement, idx, iterationInputElements.size(), production_context);
                production_context.removeContext();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_4_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the list for one "refers" dependency, with a French start text and ", " separator.
     */
    private void produceReferencedByList(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            ni.setContext(this.activationContext);
            String param_listText = "";
            ni.setParameter("text", param_listText);
            // The start text includes a trailing space, as in the other three lists.
            String param_listStartSeparator = "Référence ";
            ni.setParameter("startSeparator", param_listStartSeparator);
            String param_listCharacterStyle = "Emphaseple";
            ni.setParameter("characterStyle", param_listCharacterStyle);
            String param_listSeparator = ", ";
            ni.setParameter("separator", param_listSeparator);
            String param_listEndSeparator = "";
            ni.setParameter("endSeparator", param_listEndSeparator);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            produceReferencedByTargets(production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_4_1_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Follows "DependsOn" from the current Dependency to model elements and emits each one not
     * tagged nodoc.
     */
    private void produceReferencedByTargets(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a navigation node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni.setContext(this.activationContext);
            ni.setInputMetaclass(Dependency.class);
            ni.setOutputMetaclass(ModelElement.class);
            // parameter for this specific node
            String param_navigationName = "DependsOn";
            ni.setParameter("relation", param_navigationName);
            String param_navigationRecurseOutputStereotype = "None";
            ni.setParameter("outputStereotype", param_navigationRecurseOutputStereotype);
            String param_navigationRecurseInputStereotype = "None";
            ni.setParameter("inputStereotype", param_navigationRecurseInputStereotype);
            // common parameters for navigation nodes
            boolean param_navigationSortRequired = false;
            ni.setParameter("sort", param_navigationSortRequired);
            boolean param_sequenceMode = true;
            ni.setParameter("sequenceMode", param_sequenceMode);

            // Retrieve the iterationInputElements according to the navigation node
            // definition
            List<? extends MObject> iterationInputElements = ((INavigationBehavior) ni.getNodeType().getNodeBehavior())
                    .navigate(ni, production_linkedElement, production_iteration, production_iterationCount,
                            production_context);
            filterNodoc(iterationInputElements);
            // Iterate over elements here (to implement a new instance of the node
            // for each element)
            for (int idx = 0; idx < iterationInputElements.size(); idx++) {
                IterationContext ic = new IterationContext(iterationInputElements.get(idx));
                production_context.addContext(ic);
                MObject linkedElement = iterationInputElements.get(idx);

                // Each target becomes one item of the list opened by produceReferencedByList.
                produceReferencedByTarget(linkedElement, idx, iterationInputElements.size(), production_context);
                production_context.removeContext();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_4_1_1_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }

    /**
     * Emits one target's "$Name" as a character node in "Accentuation" style; its code
     * "4_4_1_1_1_1" is the last in the dependency branch.
     */
    private void produceReferencedByTarget(MObject production_linkedElement, int production_iteration,
            int production_iterationCount, IterationContext production_context) throws TemplateNodeException {
        try {

            // Create a production node from a node type
            NodeInstance ni = new NodeInstance();
            ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            ni.setContext(this.activationContext);
            String param_characterText = "$Name";
            ni.setParameter("text", param_characterText);
            String param_characterStyle = "Accentuation";
            ni.setParameter("characterStyle", param_characterStyle);

            IProductionBehavior nodeBehavior = (IProductionBehavior) ni.getNodeType().getNodeBehavior();

            // Call the beginProduction method
            nodeBehavior.beginProduction(ni, production_linkedElement, production_iteration, production_iterationCount,
                    production_context);
            if (nodeBehavior.endProduction(ni, production_context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Just forward the exception to the stack
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_4_1_1_1_1", "ReglesMetier", e.getLocalizedMessage());
        }
    }
}
