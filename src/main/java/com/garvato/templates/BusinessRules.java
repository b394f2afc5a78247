/*
 * Builds a business-rule document for the Modelio document publisher by assembling a tree of
 * publisher nodes in Java. Each private produce method configures one node, opens it, calls its
 * child producers and then closes it. activate walks the selected elements, and for each one it
 * writes that element's container section, then one section per container found beneath it, then
 * an index of rules. Navigation nodes return model elements; entries tagged nodoc are stripped out
 * and the rest are fed one by one to child producers, with an IterationContext pushed before each
 * and removed after. Every node shares the one ActivationContext, which carries the parameters,
 * the output target, the Jython engine and the production count.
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

public class BusinessRules implements ITemplate {
    /**
     * Shared by every node this class builds. Each NodeInstance is attached to it with setContext.
     * It holds the ten template parameters added in the constructor, and activate stores the
     * target format, mode, content and revisions in it before any node runs. Each endProduction
     * that returns true increments its production count, and nothing in this class resets that
     * count between activations.
     */
    private final ActivationContext activationContext;

    /**
     * Taken from the module's static log service in the constructor. Every producer's generic
     * catch logs the raw exception here before wrapping it in a TemplateNodeException.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Registers a NodeInstance for each of sixteen node types with the NodeManager singleton. The
     * constructor calls it before it creates the activation context. The producers below name
     * these types again, by fully qualified class string in setNodeTypeClass, so the two places
     * must be edited together.
     */
    private void loadAllNodes() {
        final NodeManager mgr = NodeManager.getInstance ();
        List<INodeType> nodes = new ArrayList<INodeType>();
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
        nodes.add(new ExternDocumentNavigationType());
        nodes.add(new SmartFinderType());
        nodes.add(new SmartNavigationType());
        nodes.add(new CommaSeparatedListType());
        nodes.add(new DummyNodeType());
        nodes.add(new RootType());
        // Each type gets its own NodeInstance wrapper. Registration runs on every construction of
        // this class, not once per process.
        for (INodeType type : nodes) {
            mgr.registerNode(new NodeInstance(type));
        }
    }

    /**
     * Utility method that removes Modelio model elements marked with the "nodoc"
     * tag.
     *
     * @param levels
     *            the list of model elements to filter.
     */
    protected void filterNodoc(final List<? extends MObject> levels) {
        // Loops over a copy while removing from the original, which avoids a
        // ConcurrentModificationException on the list being edited. The list is changed in place,
        // so the caller's list must support remove. Duplicates are handled: if an element tagged
        // nodoc appears twice, the copy yields it twice and each pass removes one occurrence, so
        // both go. Example: [A, B(nodoc), C] becomes [A, C].
        for (final MObject e : new ArrayList<MObject>(levels)) {
            // Objects that are not ModelElements are never removed, whatever else they carry.
            if (e instanceof ModelElement) {
                // The tag is looked up by module name ModelerModule and tag name nodoc. A match
                // removes the first equal element still in the list.
                if (((ModelElement) e).isTagged("ModelerModule", "nodoc")) {
                    levels.remove(e);
                }
            }
        }
    }

    /**
     * Runs the classpath script /macros.py, if there is one, in the activation context's Jython
     * engine. activate calls this at the start of every activation, so the script is evaluated
     * again on each run. A missing or empty script is skipped. An exception from reading or from
     * evaluating the script ends this method without reaching the caller, so generation carries on
     * without the macros.
     */
    private void initJythonMacros() {
        try {
            final String str = loadMacroFile();
            // loadMacroFile returns null when the resource is absent. The isEmpty check skips a
            // file of zero length.
            if (str != null && !str.isEmpty()) {
                this.activationContext.getJythonEngine().eval(str);
            }
        }
        catch (final Exception e) {
            // Fail silently
        }
    }

    /**
     * Reads the resource line by line and rejoins the lines with "\n". CRLF or CR endings in the
     * file therefore become LF, and the result ends with a newline whenever the file has at least
     * one line. Example: the content "a\r\nb" yields "a\nb\n". Bytes are decoded with the platform
     * default charset because InputStreamReader is given none. Returns null when the resource is
     * not found, and an empty string for an empty file.
     */
    private String loadMacroFile() throws IOException {
        // The leading slash makes the lookup start at the classpath root instead of this class's
        // package.
        final InputStream stream = this.getClass().getResourceAsStream("/macros.py");
        if (stream != null) {
            final StringBuilder sb = new StringBuilder();
            // Closing the reader through try-with-resources also closes the underlying stream,
            // including when readLine throws.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                    sb.append("\n");
                }
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * Default Constructor.
     */
    public BusinessRules() {
        // Runs before the activation context is created, so the node types are registered before
        // activate builds any node.
        this.loadAllNodes();

        // Read from a static field of the module class at construction time, so a log service
        // assigned later is not picked up by this instance.
        this.logger = DocumentPublisherModule.logService;
        this.activationContext = new ActivationContext();
        // Each parameter is given as name, description and default value. All ten are what
        // getParameters and getParameter expose. Callers look them up by exact name, including the
        // space in "TOC Depth".
        this.activationContext.addParameter(new TemplateParameter ("Title", "Document title", "Document"));
        this.activationContext.addParameter(new TemplateParameter ("Subject", "Document subject", "Subject"));
        this.activationContext.addParameter(new TemplateParameter ("Category", "Document category", "Category"));
        this.activationContext.addParameter(new TemplateParameter ("Status", "Document status", "Draft"));
        this.activationContext.addParameter(new TemplateParameter ("Author", "Document author", "DocumentPublisher"));
        this.activationContext.addParameter(new TemplateParameter ("Version", "Document version", "1.0"));
        this.activationContext.addParameter(new TemplateParameter ("Company", "Document company", "Garvato"));
        this.activationContext.addParameter(new TemplateParameter ("Address", "Document address", ""));
        this.activationContext.addParameter(new TemplateParameter ("Copyright", "Document copyright", ""));
        // Like every default here this is a string, "3", not a number, so any code reading it must
        // parse it.
        this.activationContext.addParameter(new TemplateParameter ("TOC Depth", "Maximum depth of the table of contents", "3"));
    }
    

    /**
     * Returns the shared context object itself rather than a copy, so changes a caller makes to it
     * are seen by later activations of this instance.
     */
    @Override
    public ActivationContext getActivationContext() {
        return this.activationContext;
    }

    /**
     * Pure delegation to the context. What an unknown name yields depends on ActivationContext.
     */
    @Override
    public TemplateParameter getParameter(final String paramName) {
        return this.activationContext.getParameter(paramName);
    }

    /**
     * Delegates to the context, so the ten parameters from the constructor are what the list
     * holds.
     */
    @Override
    public List<TemplateParameter> getParameters() {
        return this.activationContext.getParameters();
    }

    /**
     * Lines are joined with a lone "\r". The description parameter set in activate holds the same
     * text with "\r\n". Change both together if the wording changes.
     */
    @Override
    public String getTemplateDescription() {
        String description = "";

        description += "Purpose: Business rule analysis." + "\r";
        description += "Applies to: Business rule containers" + "\r";
        description += "When: At the beginning of a project." + "\r";
        description += "\r";
        description += "Documents business rules.";

        return description;
    }

    /**
     * The literal "BusinessRules" is also passed as the template label in every
     * TemplateNodeException below. Those are separate string literals, so renaming the template
     * here does not change them.
     */
    @Override
    public String getTemplateName() {
        return "BusinessRules";
    }

    /**
     * Drives one generation run. It prepares the shared context, builds a root node, runs the full
     * production for each context element in list order, and then closes the root once. Returns
     * true only after that. Any failure leaves as a TemplateNodeException: one raised deeper keeps
     * its own code, and any other exception is logged and wrapped with code "1". baseFile and
     * targetFile reach the root as parameters, and titleLevel reaches each element's iteration
     * context.
     */
    @Override
    public boolean activate(String baseFile, String targetFile, List<ModelElement> context, GenerationMode mode, Target targetFormat, int titleLevel, List<DocumentContent> globalContent, List<Revision> rvs) throws TemplateNodeException, FormatNotImplementedException {
        this.logger.info("BusinessRules activated at " + Calendar.getInstance().getTime ());
        // Runs before the context is configured and outside the try. initJythonMacros handles its
        // own exceptions, so a faulty script cannot stop the activation here.
        this.initJythonMacros();
        try {
            // These four values are stored on the shared context before the root or any producer
            // runs, so every node attached to the context sees this run's settings.
            this.activationContext.setTargetFormat(targetFormat);
            this.activationContext.setMode(mode);
            this.activationContext.setDocumentContent(globalContent);
            this.activationContext.setRevisions(rvs);
            // The root node is built from a class string like every other node. It is the only one
            // whose behaviour is cast to RootBehavior.
            NodeInstance instance = new NodeInstance ();
            // The nested type is written with a dot, Outer.Inner, matching the form every producer
            // below uses.
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
            instance.setContext(this.activationContext);
            instance.setParameter ("releaseNotes", "");
            instance.setParameter ("creationDate", "Fri Feb 29 11:03:18 CET 2008");
            instance.setParameter ("description", "Purpose: Business rule analysis.\r\nApplies to: Business rule containers\r\nWhen: At the beginning of a project.\r\n\r\nDocuments business rules."); 
            instance.setParameter ("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
            instance.setParameter ("modificationDate", "Mon Sep 23 14:27:17 CEST 2013");
            instance.setParameter ("baseFile", ""); 
            instance.setParameter ("targetFile", "");
            instance.setParameter ("version", "1.0.0");
            // These two follow empty values set just above under the same names, this time with
            // the caller's paths.
            instance.setParameter ("targetFile", targetFile);
            instance.setParameter ("baseFile", baseFile);
            // A null context list throws here inside the try, and the caller receives a
            // TemplateNodeException with code "1". An empty list skips the loop, but endProduction
            // below is still called once.
            int iterations = context.size();

            // The behaviour comes from the node type resolved for the class string above. The cast
            // ties this code to RootType.
            RootBehavior behavior = (RootBehavior) instance.getNodeType().getNodeBehavior();
            for (int i=0; i<iterations; i++) {
                // Each top-level element gets a fresh IterationContext. The producers below push
                // and remove nested contexts on this object, so each top-level element starts from
                // its own object.
                IterationContext iContext = new IterationContext((MObject)context.get(i));
                MObject element = context.get(i);
                // titleLevel is stored under the key "titleLevel" in each element's iteration
                // context, not in the shared activation context.
                iContext.setParameter ("titleLevel", titleLevel);
                // The root is begun once per element, before that element's content, with i and
                // iterations giving its position. With three elements these are 0 of 3, 1 of 3 and
                // 2 of 3.
                behavior.beginProduction(instance, element, i, iterations, iContext);
                // All content for the element is produced after beginProduction for it and before
                // the next element's beginProduction.
                this.produceBusinessRules(element, i, iterations, iContext);
            }
            // endProduction runs once for all elements, with a null iteration context. The
            // production count grows only when it returns true.
            if (behavior.endProduction(instance, null)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1", "BusinessRules", e.getLocalizedMessage());
        }
        // Reached only when no exception escaped, so a failed run logs the activation line but not
        // this one.
        this.logger.info("BusinessRules completed at" + Calendar.getInstance().getTime ());
        return true;
    }

    /**
     * Produces everything for one top-level element in a fixed order: the element's own container
     * section, then one section per BusinessRuleContainer found from it, then the rule index. The
     * index therefore follows the rule name paragraphs that produceRuleName bookmarks. i and iS
     * are the element's position among the activation's elements, and iC is its iteration context.
     */
    private void produceBusinessRules(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            // The top-level element is first treated as a container itself, through the same path
            // used for each container found below.
            this.produceContainer(context, i, iS, iC);
            this.produceContainers(context, i, iS, iC);
            // The index comes last, after all container sections for this element.
            this.produceRuleIndexSection(context, i, iS, iC);
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Finds BusinessRuleContainer elements from the current element with a SmartFinder. Sorting is
     * off, so they come in the order navigate returns them. Each one that survives the nodoc
     * filter goes to produceContainer, exactly as activate's own element did. Positions are
     * recounted among the survivors: with three found and one tagged nodoc, the two kept see j = 0
     * and j = 1, each with size 2.
     */
    private void produceContainers(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            // Node types are named by class string. A typo here would surface as a failure from
            // getNodeType or from the cast, not at compile time.
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            instance.setContext(this.activationContext);
            // Input and output metaclass are both BusinessRuleContainer, so the finder goes from a
            // container to other containers.
            instance.setInputMetaclass(BusinessRuleContainer.class);
            instance.setOutputMetaclass(BusinessRuleContainer.class);
            instance.setParameter ("sort", new Boolean (false));
            instance.setParameter ("outputStereotype", "None");
            instance.setParameter ("sequenceMode", new Boolean (true));
            instance.setParameter ("parentFilterStereotype", "None");
            instance.setParameter ("inputStereotype", "None");
            INavigationBehavior behaviour = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
            // navigate receives the parent element and its position, and returns a list that
            // filterNodoc then edits in place.
            List<MObject> navigated = behaviour.navigate(instance, context, i, iS, iC);
            this.filterNodoc ((List<? extends MObject>)navigated);
            for (int j=0; j<navigated.size(); j++) {
                // Each found element gets its own IterationContext pushed on iC and removed right
                // after its production, so a sibling's context is gone before the next sibling
                // runs. If a child throws, the exception leaves the loop before removeContext.
                iC.addContext(new IterationContext(navigated.get(j)));
                // Children receive j and the filtered size, not the parent's i and iS.
                this.produceContainer(navigated.get(j), j, navigated.size(), iC);
                iC.removeContext();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_2", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a numbered section titled "Index of business rules" on a new page, in style "Titre n".
     * It writes a fixed intro paragraph, then one entry per rule found from the current element,
     * and closes the section after both. Anything that must sit under this heading has to be
     * produced before endProduction.
     */
    private void produceRuleIndexSection(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            instance.setContext(this.activationContext);
            instance.setParameter ("startOnNewPage", new Boolean (true));
            instance.setParameter ("text", "Index of business rules");
            // removeEmptySection is true, and the intro paragraph is always produced inside this
            // section.
            instance.setParameter ("removeEmptySection", new Boolean (true));
            instance.setParameter ("sectionStyle", "Titre n");
            instance.setParameter ("numbering", new Boolean (true));
            instance.setParameter ("showIcon", new Boolean (false));
            instance.setParameter ("alternativeText", "");
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            this.produceRuleIndexIntro(context, i, iS, iC);
            this.produceRuleIndexEntries(context, i, iS, iC);
            // The section is closed with the current iteration context. The production count grows
            // only when endProduction returns true, the same rule every producer here follows.
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_3", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a fixed paragraph in style "Texte". Its text is literal, with no $ token, so it reads
     * the same for every element.
     */
    private void produceRuleIndexIntro(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instance.setContext(this.activationContext);
            instance.setParameter ("text", "This section provides an alphabetical index of business rules described in the previous sections of this document. Each business rule is provided as a direct link to its detailed description.");
            instance.setParameter ("paragraphStyle", "Texte");
            instance.setParameter ("characterStyle", "Policepardfaut");
            // Empty-paragraph removal is off here, although the text is never empty.
            instance.setParameter ("removeEmptyParagraph", new Boolean (false));
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_3_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Finds BusinessRule elements from the current element with a SmartFinder. This is the only
     * navigation in this class with sort set to true; every other list keeps navigate's order.
     * Each kept rule becomes one index entry, numbered j among the survivors.
     */
    private void produceRuleIndexEntries(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            instance.setContext(this.activationContext);
            // The input metaclass is BusinessRuleContainer while the output is BusinessRule, so
            // the finder goes from a container down to rules.
            instance.setInputMetaclass(BusinessRuleContainer.class);
            instance.setOutputMetaclass(BusinessRule.class);
            instance.setParameter ("sort", new Boolean (true));
            instance.setParameter ("outputStereotype", "None");
            instance.setParameter ("sequenceMode", new Boolean (true));
            instance.setParameter ("parentFilterStereotype", "None");
            instance.setParameter ("inputStereotype", "None");
            INavigationBehavior behaviour = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
            List<MObject> navigated = behaviour.navigate(instance, context, i, iS, iC);
            this.filterNodoc ((List<? extends MObject>)navigated);
            for (int j=0; j<navigated.size(); j++) {
                iC.addContext(new IterationContext(navigated.get(j)));
                this.produceRuleIndexEntry(navigated.get(j), j, navigated.size(), iC);
                iC.removeContext();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_3_2", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Each index line is its own paragraph in style "Sansinterligne" with empty text. The
     * reference from produceRuleIndexEntryName is the only content placed inside it.
     */
    private void produceRuleIndexEntry(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instance.setContext(this.activationContext);
            instance.setParameter ("text", "");
            instance.setParameter ("paragraphStyle", "Sansinterligne");
            instance.setParameter ("characterStyle", "Policepardfaut");
            instance.setParameter ("removeEmptyParagraph", new Boolean (false));
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            // The reference is produced between the paragraph's begin and end, which places it
            // inside that paragraph.
            this.produceRuleIndexEntryName(context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_3_2_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a reference node whose text is the $Name token. It receives as context the same rule
     * element whose name paragraph produceRuleName writes with a bookmark.
     */
    private void produceRuleIndexEntryName(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            instance.setContext(this.activationContext);
            instance.setParameter ("text", "$Name");
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_3_2_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * A thin wrapper with its own failure code "2", even though it is reached from code "1". It is
     * called for activate's element and for every container from produceContainers, so a change
     * here affects both.
     */
    private void produceContainer(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            this.produceContainerSection(context, i, iS, iC);
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a numbered section on a new page, titled with the $Name token, in style "Titre n".
     * Inside it are the Description sub-section and then the rule list, both in "Titre n+1".
     * removeEmptySection is true, as for the sub-sections.
     */
    private void produceContainerSection(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            instance.setContext(this.activationContext);
            instance.setParameter ("startOnNewPage", new Boolean (true));
            instance.setParameter ("text", "$Name");
            instance.setParameter ("removeEmptySection", new Boolean (true));
            instance.setParameter ("sectionStyle", "Titre n");
            instance.setParameter ("numbering", new Boolean (true));
            instance.setParameter ("showIcon", new Boolean (false));
            instance.setParameter ("alternativeText", "");
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            // Description is written before the rule list; swapping these two calls swaps the two
            // sub-sections in every container.
            this.produceDescriptionSection(context, i, iS, iC);
            this.produceRulesSection(context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a sub-section "Description" without a page break. It is filled in this order: the
     * element's $Definition paragraph, its notes named description, its extern documents named
     * description, then its diagrams stereotyped business_rule_diagram together with their notes.
     * The order of the four calls is the order in the document.
     */
    private void produceDescriptionSection(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            instance.setContext(this.activationContext);
            instance.setParameter ("startOnNewPage", new Boolean (false));
            instance.setParameter ("text", "Description");
            instance.setParameter ("removeEmptySection", new Boolean (true));
            instance.setParameter ("sectionStyle", "Titre n+1");
            instance.setParameter ("numbering", new Boolean (true));
            instance.setParameter ("showIcon", new Boolean (false));
            instance.setParameter ("alternativeText", "");
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            this.produceDefinition(context, i, iS, iC);
            this.produceDescriptionNotes(context, i, iS, iC);
            this.produceDescriptionExternDocs(context, i, iS, iC);
            this.produceDescriptionDiagrams(context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Writes $Definition in style "Texte", with empty-paragraph removal turned off.
     */
    private void produceDefinition(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instance.setContext(this.activationContext);
            instance.setParameter ("text", "$Definition");
            instance.setParameter ("paragraphStyle", "Texte");
            instance.setParameter ("characterStyle", "Policepardfaut");
            instance.setParameter ("removeEmptyParagraph", new Boolean (false));
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the element, taken as any ModelElement, to its Note elements named
     * "description", unsorted, and writes each note as a paragraph. Three other methods use the
     * same navigation settings, for container diagrams, rules and rule diagrams. They differ only
     * in the content producer they call and in their failure codes.
     */
    private void produceDescriptionNotes(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(ModelElement.class);
            instance.setOutputMetaclass(Note.class);
            // The note name is matched as given. Notes under other names are not written anywhere
            // by this class.
            instance.setParameter ("noteName", "description");
            instance.setParameter ("sort", new Boolean (false));
            instance.setParameter ("sequenceMode", new Boolean (true));
            INavigationBehavior behaviour = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
            List<MObject> navigated = behaviour.navigate(instance, context, i, iS, iC);
            this.filterNodoc ((List<? extends MObject>)navigated);
            for (int j=0; j<navigated.size(); j++) {
                iC.addContext(new IterationContext(navigated.get(j)));
                this.produceDescriptionNoteContent(navigated.get(j), j, navigated.size(), iC);
                iC.removeContext();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_1_2", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Writes $Content in "Texte" for one note. i and iS are the note's index and count among the
     * notes kept after filtering.
     */
    private void produceDescriptionNoteContent(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instance.setContext(this.activationContext);
            instance.setParameter ("text", "$Content");
            instance.setParameter ("paragraphStyle", "Texte");
            instance.setParameter ("characterStyle", "Policepardfaut");
            instance.setParameter ("removeEmptyParagraph", new Boolean (false));
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_1_2_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * The input metaclass is BusinessRuleContainer here, whereas the note navigation above accepts
     * any ModelElement. It outputs ExternDocument elements named description, unsorted, and
     * produceDescriptionExternDoc writes each one.
     */
    private void produceDescriptionExternDocs(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(BusinessRuleContainer.class);
            instance.setOutputMetaclass(ExternDocument.class);
            instance.setParameter ("sort", new Boolean (false));
            instance.setParameter ("externDocName", "description");
            instance.setParameter ("sequenceMode", new Boolean (true));
            INavigationBehavior behaviour = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
            List<MObject> navigated = behaviour.navigate(instance, context, i, iS, iC);
            this.filterNodoc ((List<? extends MObject>)navigated);
            for (int j=0; j<navigated.size(); j++) {
                iC.addContext(new IterationContext(navigated.get(j)));
                this.produceDescriptionExternDoc(navigated.get(j), j, navigated.size(), iC);
                iC.removeContext();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_1_3", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * The ExternDocument node gets only its type and the shared context. No parameters are set,
     * and the document element is passed as context. produceRuleExternDoc and
     * produceRuleUnnamedExternDoc are built the same way.
     */
    private void produceDescriptionExternDoc(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
            instance.setContext(this.activationContext);
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_1_3_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Runs a SmartNavigation over relation "Product" from the container to StaticDiagram elements
     * stereotyped business_rule_diagram. For each kept diagram three calls run in a fixed order:
     * the diagram node, then the diagram's description notes, then an empty spacer paragraph. All
     * three share the diagram's index and count.
     */
    private void produceDescriptionDiagrams(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(BusinessRuleContainer.class);
            instance.setOutputMetaclass(StaticDiagram.class);
            instance.setParameter ("sort", new Boolean (false));
            // The output stereotype narrows the diagrams to business_rule_diagram; the input side
            // is left at "None".
            instance.setParameter ("outputStereotype", "business_rule_diagram");
            instance.setParameter ("relation", "Product");
            instance.setParameter ("sequenceMode", new Boolean (true));
            instance.setParameter ("inputStereotype", "None");
            INavigationBehavior behaviour = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
            List<MObject> navigated = behaviour.navigate(instance, context, i, iS, iC);
            this.filterNodoc ((List<? extends MObject>)navigated);
            for (int j=0; j<navigated.size(); j++) {
                iC.addContext(new IterationContext(navigated.get(j)));
                // The same element goes to all three calls, so the notes are read from the diagram
                // itself, not from the container.
                MObject element = navigated.get(j);
                this.produceDiagram(element, j, navigated.size(), iC);
                this.produceDiagramNotes(element, j, navigated.size(), iC);
                this.produceDiagramSpacer(element, j, navigated.size(), iC);
                iC.removeContext();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_1_4", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a diagram node captioned with the $Name token, in paragraph style "Texte".
     * hasProduced is passed as false on every fresh instance.
     */
    private void produceDiagram(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            instance.setContext(this.activationContext);
            instance.setParameter ("paragraphStyle", "Texte");
            instance.setParameter ("hasProduced", new Boolean (false));
            instance.setParameter ("caption", "$Name");
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_1_4_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Uses the same note navigation as the container description, applied to the diagram, so the
     * diagram's notes are written right after it.
     */
    private void produceDiagramNotes(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(ModelElement.class);
            instance.setOutputMetaclass(Note.class);
            instance.setParameter ("noteName", "description");
            instance.setParameter ("sort", new Boolean (false));
            instance.setParameter ("sequenceMode", new Boolean (true));
            INavigationBehavior behaviour = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
            List<MObject> navigated = behaviour.navigate(instance, context, i, iS, iC);
            this.filterNodoc ((List<? extends MObject>)navigated);
            for (int j=0; j<navigated.size(); j++) {
                iC.addContext(new IterationContext(navigated.get(j)));
                this.produceDiagramNoteContent(navigated.get(j), j, navigated.size(), iC);
                iC.removeContext();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_1_4_2", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the paragraph for one diagram note. Its settings match the container note paragraph;
     * only the failure code "2_1_1_4_2_1" differs.
     */
    private void produceDiagramNoteContent(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instance.setContext(this.activationContext);
            instance.setParameter ("text", "$Content");
            instance.setParameter ("paragraphStyle", "Texte");
            instance.setParameter ("characterStyle", "Policepardfaut");
            instance.setParameter ("removeEmptyParagraph", new Boolean (false));
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_1_4_2_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Writes an empty paragraph in style "Normal" with character style "None", after each diagram
     * and its notes and before the next diagram. Empty-paragraph removal is off for it, in
     * contrast to the dependency paragraphs, which turn it on.
     */
    private void produceDiagramSpacer(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instance.setContext(this.activationContext);
            instance.setParameter ("text", "");
            instance.setParameter ("paragraphStyle", "Normal");
            instance.setParameter ("characterStyle", "None");
            instance.setParameter ("removeEmptyParagraph", new Boolean (false));
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_1_4_3", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Rule list section one level below the container title, "Titre n+1". It is dropped when empty,
     * because removeEmptySection is true.
     */
    private void produceRulesSection(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        // The title is the literal "List of business rules", with no page break. produceRules is
        // its only child, so a container that owns no rules, or whose rules are all tagged nodoc,
        // gives it nothing to hold.
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            instance.setContext(this.activationContext);
            instance.setParameter ("startOnNewPage", new Boolean (false));
            instance.setParameter ("text", "List of business rules");
            instance.setParameter ("removeEmptySection", new Boolean (true));
            instance.setParameter ("sectionStyle", "Titre n+1");
            instance.setParameter ("numbering", new Boolean (true));
            instance.setParameter ("showIcon", new Boolean (false));
            instance.setParameter ("alternativeText", "");
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            // The rules are produced between the section's begin and end, which places them under
            // this heading.
            this.produceRules(context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_2", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Follows relation "OwnedRule" from the container to its BusinessRule elements, unsorted. For
     * each kept rule it writes eight parts in this order: bookmarked name, dependency lines,
     * definition, description notes, description extern documents, business_rule extern documents,
     * diagrams, and the property table. Dependencies therefore appear before the definition;
     * reordering these calls reorders every rule's entry.
     */
    private void produceRules(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(BusinessRuleContainer.class);
            instance.setOutputMetaclass(BusinessRule.class);
            instance.setParameter ("sort", new Boolean (false));
            instance.setParameter ("outputStereotype", "None");
            instance.setParameter ("relation", "OwnedRule");
            instance.setParameter ("sequenceMode", new Boolean (true));
            instance.setParameter ("inputStereotype", "None");
            INavigationBehavior behaviour = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
            List<MObject> navigated = behaviour.navigate(instance, context, i, iS, iC);
            this.filterNodoc ((List<? extends MObject>)navigated);
            for (int j=0; j<navigated.size(); j++) {
                iC.addContext(new IterationContext(navigated.get(j)));
                // All eight producers receive the same rule, the same j and the same count, with
                // the rule's IterationContext pushed on iC around them.
                MObject element = navigated.get(j);
                this.produceRuleName(element, j, navigated.size(), iC);
                this.produceRuleDependencies(element, j, navigated.size(), iC);
                this.produceRuleDefinition(element, j, navigated.size(), iC);
                this.produceRuleNotes(element, j, navigated.size(), iC);
                this.produceRuleExternDocs(element, j, navigated.size(), iC);
                this.produceRuleUnnamedExternDocs(element, j, navigated.size(), iC);
                this.produceRuleDiagrams(element, j, navigated.size(), iC);
                this.produceRuleAnalystTable(element, j, navigated.size(), iC);
                iC.removeContext();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_2_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the rule's $Name as a paragraph in style "Soustitre" with setBookmark(true). This is
     * the only bookmarked node in this class. The index entries from produceRuleIndexEntryName
     * take these same rules as context.
     */
    private void produceRuleName(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instance.setContext(this.activationContext);
            // The bookmark is set on the instance before beginProduction.
            instance.setBookmark(true);
            instance.setParameter ("text", "$Name");
            instance.setParameter ("paragraphStyle", "Soustitre");
            instance.setParameter ("characterStyle", "Policepardfaut");
            instance.setParameter ("removeEmptyParagraph", new Boolean (false));
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_2_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the rule's $Definition in style "Paragraphedeliste". The container definition uses
     * "Texte" instead.
     */
    private void produceRuleDefinition(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instance.setContext(this.activationContext);
            instance.setParameter ("text", "$Definition");
            instance.setParameter ("paragraphStyle", "Paragraphedeliste");
            instance.setParameter ("characterStyle", "Policepardfaut");
            instance.setParameter ("removeEmptyParagraph", new Boolean (false));
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_2_1_3", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the rule's notes named description, with the same navigation settings as the
     * container's note navigation. They follow the definition.
     */
    private void produceRuleNotes(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(ModelElement.class);
            instance.setOutputMetaclass(Note.class);
            instance.setParameter ("noteName", "description");
            instance.setParameter ("sort", new Boolean (false));
            instance.setParameter ("sequenceMode", new Boolean (true));
            INavigationBehavior behaviour = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
            List<MObject> navigated = behaviour.navigate(instance, context, i, iS, iC);
            this.filterNodoc ((List<? extends MObject>)navigated);
            for (int j=0; j<navigated.size(); j++) {
                iC.addContext(new IterationContext(navigated.get(j)));
                this.produceRuleNoteContent(navigated.get(j), j, navigated.size(), iC);
                iC.removeContext();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_2_1_4", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one rule note as $Content in "Texte", with failure code "2_1_2_1_4_1".
     */
    private void produceRuleNoteContent(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instance.setContext(this.activationContext);
            instance.setParameter ("text", "$Content");
            instance.setParameter ("paragraphStyle", "Texte");
            instance.setParameter ("characterStyle", "Policepardfaut");
            instance.setParameter ("removeEmptyParagraph", new Boolean (false));
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_2_1_4_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * The input metaclass is BusinessRule here. Extern documents named description are written
     * before the business_rule ones from produceRuleUnnamedExternDocs, because this call comes
     * first in produceRules.
     */
    private void produceRuleExternDocs(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(BusinessRule.class);
            instance.setOutputMetaclass(ExternDocument.class);
            instance.setParameter ("sort", new Boolean (false));
            instance.setParameter ("externDocName", "description");
            instance.setParameter ("sequenceMode", new Boolean (true));
            INavigationBehavior behaviour = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
            List<MObject> navigated = behaviour.navigate(instance, context, i, iS, iC);
            this.filterNodoc ((List<? extends MObject>)navigated);
            for (int j=0; j<navigated.size(); j++) {
                iC.addContext(new IterationContext(navigated.get(j)));
                // Each document goes to its own ExternDocument node, with j and the filtered
                // count.
                this.produceRuleExternDoc(navigated.get(j), j, navigated.size(), iC);
                iC.removeContext();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_2_1_5", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Like produceDescriptionExternDoc, this gets no parameters, only the node type, the context
     * and the document element.
     */
    private void produceRuleExternDoc(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
            instance.setContext(this.activationContext);
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_2_1_5_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Second pass over the rule's extern documents: those named "business_rule".
     */
    private void produceRuleUnnamedExternDocs(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        // Apart from externDocName and the failure codes "2_1_2_1_6" and "2_1_2_1_6_1", every
        // setting matches produceRuleExternDocs.
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(BusinessRule.class);
            instance.setOutputMetaclass(ExternDocument.class);
            instance.setParameter ("sort", new Boolean (false));
            instance.setParameter ("externDocName", "business_rule");
            instance.setParameter ("sequenceMode", new Boolean (true));
            INavigationBehavior behaviour = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
            List<MObject> navigated = behaviour.navigate(instance, context, i, iS, iC);
            this.filterNodoc ((List<? extends MObject>)navigated);
            for (int j=0; j<navigated.size(); j++) {
                iC.addContext(new IterationContext(navigated.get(j)));
                this.produceRuleUnnamedExternDoc(navigated.get(j), j, navigated.size(), iC);
                iC.removeContext();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_2_1_6", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one extern document for the second pass. It is configured like the other
     * ExternDocument producers and reports code "2_1_2_1_6_1".
     */
    private void produceRuleUnnamedExternDoc(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
            instance.setContext(this.activationContext);
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_2_1_6_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Runs the same sequence as produceDescriptionDiagrams: diagram, its notes, then a spacer. It
     * navigates from the rule instead of the container, with input metaclass BusinessRule.
     */
    private void produceRuleDiagrams(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(BusinessRule.class);
            instance.setOutputMetaclass(StaticDiagram.class);
            instance.setParameter ("sort", new Boolean (false));
            instance.setParameter ("outputStereotype", "business_rule_diagram");
            instance.setParameter ("relation", "Product");
            instance.setParameter ("sequenceMode", new Boolean (true));
            instance.setParameter ("inputStereotype", "None");
            INavigationBehavior behaviour = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
            List<MObject> navigated = behaviour.navigate(instance, context, i, iS, iC);
            this.filterNodoc ((List<? extends MObject>)navigated);
            for (int j=0; j<navigated.size(); j++) {
                iC.addContext(new IterationContext(navigated.get(j)));
                MObject element = navigated.get(j);
                // The order of these three calls sets the order in the document for each of the
                // rule's diagrams.
                this.produceRuleDiagram(element, j, navigated.size(), iC);
                this.produceRuleDiagramNotes(element, j, navigated.size(), iC);
                this.produceRuleDiagramSpacer(element, j, navigated.size(), iC);
                iC.removeContext();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_2_1_7", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a diagram node captioned $Name in "Texte", with the same settings as produceDiagram
     * and code "2_1_2_1_7_1".
     */
    private void produceRuleDiagram(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            instance.setContext(this.activationContext);
            instance.setParameter ("paragraphStyle", "Texte");
            instance.setParameter ("hasProduced", new Boolean (false));
            instance.setParameter ("caption", "$Name");
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_2_1_7_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the description notes of one rule diagram, with the same navigation settings as the
     * other note producers.
     */
    private void produceRuleDiagramNotes(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(ModelElement.class);
            instance.setOutputMetaclass(Note.class);
            instance.setParameter ("noteName", "description");
            instance.setParameter ("sort", new Boolean (false));
            instance.setParameter ("sequenceMode", new Boolean (true));
            INavigationBehavior behaviour = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
            List<MObject> navigated = behaviour.navigate(instance, context, i, iS, iC);
            this.filterNodoc ((List<? extends MObject>)navigated);
            for (int j=0; j<navigated.size(); j++) {
                iC.addContext(new IterationContext(navigated.get(j)));
                this.produceRuleDiagramNoteContent(navigated.get(j), j, navigated.size(), iC);
                iC.removeContext();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_2_1_7_2", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a note paragraph for a rule diagram, with code "2_1_2_1_7_2_1".
     */
    private void produceRuleDiagramNoteContent(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instance.setContext(this.activationContext);
            instance.setParameter ("text", "$Content");
            instance.setParameter ("paragraphStyle", "Texte");
            instance.setParameter ("characterStyle", "Policepardfaut");
            instance.setParameter ("removeEmptyParagraph", new Boolean (false));
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_2_1_7_2_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a spacer after each rule diagram and its notes. It is empty, in "Normal", with
     * removal off, like produceDiagramSpacer.
     */
    private void produceRuleDiagramSpacer(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instance.setContext(this.activationContext);
            instance.setParameter ("text", "");
            instance.setParameter ("paragraphStyle", "Normal");
            instance.setParameter ("characterStyle", "None");
            instance.setParameter ("removeEmptyParagraph", new Boolean (false));
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_1_2_1_7_3", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * A wrapper whose failure code "3" starts a new top-level number, although it runs inside each
     * rule. A failure in the table itself surfaces as "3_1", and only one raised here surfaces as
     * "3".
     */
    private void produceRuleAnalystTable(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            this.produceRuleAnalystPropertyTable(context, i, iS, iC);
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("3", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a property table for the rule with content "CURRENT", the table and header centred,
     * style "TrameclaireAccent1" and caption $Name. It is the last part of each rule's entry.
     */
    private void produceRuleAnalystPropertyTable(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.analystpropertytable.AnalystPropertyTableType");
            instance.setContext(this.activationContext);
            instance.setParameter ("content", "CURRENT");
            instance.setParameter ("tableAlignment", "CENTER");
            instance.setParameter ("tableStyle", "TrameclaireAccent1");
            instance.setParameter ("headerAlignment", "CENTER");
            instance.setParameter ("caption", "$Name");
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("3_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Writes four dependency paragraphs for the rule, in this order: implemented by, refines,
     * related to, and references. Its failure code "4" also starts a new top-level number even
     * though it runs inside each rule. The four subtrees share one shape: paragraph, then
     * dependency navigation, then one list per dependency, then a target navigation, then one name
     * per target.
     */
    private void produceRuleDependencies(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            this.produceImplementedBy(context, i, iS, iC);
            this.produceRefinesSection(context, i, iS, iC);
            this.produceRelatedSection(context, i, iS, iC);
            this.produceReferencesSection(context, i, iS, iC);
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a paragraph with empty text in "Texte" and removeEmptyParagraph set to true, unlike
     * the spacers, which are empty with removal off. Its content is the implementer lists produced
     * inside it.
     */
    private void produceImplementedBy(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instance.setContext(this.activationContext);
            instance.setParameter ("text", "");
            instance.setParameter ("paragraphStyle", "Texte");
            instance.setParameter ("characterStyle", "None");
            instance.setParameter ("removeEmptyParagraph", new Boolean (true));
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            this.produceImplementers(context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Follows relation "ImpactedDependency" from the rule to Dependency elements stereotyped
     * "implement", and gives each dependency its own comma-separated list. A rule with two such
     * dependencies, one to A and one to B, therefore gets two list nodes, each begun with
     * "Implemented by ", inside the same paragraph.
     */
    private void produceImplementers(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(BusinessRule.class);
            instance.setOutputMetaclass(Dependency.class);
            instance.setParameter ("sort", new Boolean (false));
            instance.setParameter ("outputStereotype", "implement");
            instance.setParameter ("relation", "ImpactedDependency");
            instance.setParameter ("sequenceMode", new Boolean (true));
            instance.setParameter ("inputStereotype", "None");
            INavigationBehavior behaviour = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
            List<MObject> navigated = behaviour.navigate(instance, context, i, iS, iC);
            this.filterNodoc ((List<? extends MObject>)navigated);
            for (int j=0; j<navigated.size(); j++) {
                iC.addContext(new IterationContext(navigated.get(j)));
                // The context here is the Dependency, not the rule; the list's items are found
                // from it.
                this.produceImplementerList(navigated.get(j), j, navigated.size(), iC);
                iC.removeContext();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * The list opens with "Implemented by ", puts ", " between items and ends with an empty
     * string. Its items are the names written by produceImplementerElements. For one dependency
     * with targets A and B, the separators are laid out as "Implemented by A, B".
     */
    private void produceImplementerList(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            instance.setContext(this.activationContext);
            instance.setParameter ("text", "");
            instance.setParameter ("startSeparator", "Implemented by ");
            instance.setParameter ("characterStyle", "Emphaseple");
            instance.setParameter ("separator", ", ");
            instance.setParameter ("endSeparator", "");
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            // The items are produced between the list's begin and end, which places them inside
            // this list.
            this.produceImplementerElements(context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_1_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Takes the Dependency as context and follows relation "Impacted" to ModelElement, the second
     * half of the ImpactedDependency step. Each kept element becomes one list item, in navigate's
     * order.
     */
    private void produceImplementerElements(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(Dependency.class);
            instance.setOutputMetaclass(ModelElement.class);
            instance.setParameter ("sort", new Boolean (false));
            instance.setParameter ("outputStereotype", "None");
            instance.setParameter ("relation", "Impacted");
            instance.setParameter ("sequenceMode", new Boolean (true));
            instance.setParameter ("inputStereotype", "None");
            INavigationBehavior behaviour = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
            List<MObject> navigated = behaviour.navigate(instance, context, i, iS, iC);
            this.filterNodoc ((List<? extends MObject>)navigated);
            for (int j=0; j<navigated.size(); j++) {
                iC.addContext(new IterationContext(navigated.get(j)));
                this.produceImplementerName(navigated.get(j), j, navigated.size(), iC);
                iC.removeContext();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_1_1_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one element's $Name as a character node in style "Accentuation". The enclosing list
     * node sets its own "Emphaseple" style.
     */
    private void produceImplementerName(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(this.activationContext);
            instance.setParameter ("text", "$Name");
            instance.setParameter ("characterStyle", "Accentuation");
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_1_1_1_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the refines paragraph, with the same shape as produceImplementedBy: empty text,
     * "Texte", and empty-paragraph removal turned on.
     */
    private void produceRefinesSection(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instance.setContext(this.activationContext);
            instance.setParameter ("text", "");
            instance.setParameter ("paragraphStyle", "Texte");
            instance.setParameter ("characterStyle", "None");
            instance.setParameter ("removeEmptyParagraph", new Boolean (true));
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            this.produceRefinements(context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_2", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Follows relation "DependsOnDependency" to Dependency elements stereotyped "refine".
     * produceRelations and produceReferences use the same relation and differ only in their
     * outputStereotype, "related" and "refers".
     */
    private void produceRefinements(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(BusinessRule.class);
            instance.setOutputMetaclass(Dependency.class);
            instance.setParameter ("sort", new Boolean (false));
            instance.setParameter ("outputStereotype", "refine");
            // The relation here is DependsOnDependency, not the ImpactedDependency used for
            // implementers. The second step uses "DependsOn" to match.
            instance.setParameter ("relation", "DependsOnDependency");
            instance.setParameter ("sequenceMode", new Boolean (true));
            instance.setParameter ("inputStereotype", "None");
            INavigationBehavior behaviour = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
            List<MObject> navigated = behaviour.navigate(instance, context, i, iS, iC);
            this.filterNodoc ((List<? extends MObject>)navigated);
            for (int j=0; j<navigated.size(); j++) {
                iC.addContext(new IterationContext(navigated.get(j)));
                this.produceRefinementList(navigated.get(j), j, navigated.size(), iC);
                iC.removeContext();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_2_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Builds one list per refine dependency, opened by "Refines ", with ", " between items and
     * nothing at the end.
     */
    private void produceRefinementList(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            instance.setContext(this.activationContext);
            instance.setParameter ("text", "");
            instance.setParameter ("startSeparator", "Refines ");
            instance.setParameter ("characterStyle", "Emphaseple");
            instance.setParameter ("separator", ", ");
            instance.setParameter ("endSeparator", "");
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            this.produceRefinementElements(context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_2_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Follows "DependsOn" from the Dependency to ModelElement targets, each written as one list
     * item.
     */
    private void produceRefinementElements(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(Dependency.class);
            instance.setOutputMetaclass(ModelElement.class);
            instance.setParameter ("sort", new Boolean (false));
            instance.setParameter ("outputStereotype", "None");
            instance.setParameter ("relation", "DependsOn");
            instance.setParameter ("sequenceMode", new Boolean (true));
            instance.setParameter ("inputStereotype", "None");
            INavigationBehavior behaviour = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
            List<MObject> navigated = behaviour.navigate(instance, context, i, iS, iC);
            this.filterNodoc ((List<? extends MObject>)navigated);
            for (int j=0; j<navigated.size(); j++) {
                iC.addContext(new IterationContext(navigated.get(j)));
                this.produceRefinementName(navigated.get(j), j, navigated.size(), iC);
                iC.removeContext();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_2_1_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one refined element's $Name in "Accentuation", with code "4_2_1_1_1_1".
     */
    private void produceRefinementName(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(this.activationContext);
            instance.setParameter ("text", "$Name");
            instance.setParameter ("characterStyle", "Accentuation");
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_2_1_1_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the related-to paragraph, with the same shape as the other dependency paragraphs.
     */
    private void produceRelatedSection(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instance.setContext(this.activationContext);
            instance.setParameter ("text", "");
            instance.setParameter ("paragraphStyle", "Texte");
            instance.setParameter ("characterStyle", "None");
            instance.setParameter ("removeEmptyParagraph", new Boolean (true));
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            this.produceRelations(context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_3", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Only the output stereotype, "related", sets this apart from the refine and refers
     * navigations.
     */
    private void produceRelations(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(BusinessRule.class);
            instance.setOutputMetaclass(Dependency.class);
            instance.setParameter ("sort", new Boolean (false));
            instance.setParameter ("outputStereotype", "related");
            instance.setParameter ("relation", "DependsOnDependency");
            instance.setParameter ("sequenceMode", new Boolean (true));
            instance.setParameter ("inputStereotype", "None");
            INavigationBehavior behaviour = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
            List<MObject> navigated = behaviour.navigate(instance, context, i, iS, iC);
            this.filterNodoc ((List<? extends MObject>)navigated);
            for (int j=0; j<navigated.size(); j++) {
                iC.addContext(new IterationContext(navigated.get(j)));
                this.produceRelationList(navigated.get(j), j, navigated.size(), iC);
                iC.removeContext();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_3_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Builds one list per related dependency, opened by "Related to ", with ", " between items.
     */
    private void produceRelationList(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            instance.setContext(this.activationContext);
            instance.setParameter ("text", "");
            instance.setParameter ("startSeparator", "Related to ");
            instance.setParameter ("characterStyle", "Emphaseple");
            instance.setParameter ("separator", ", ");
            instance.setParameter ("endSeparator", "");
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            this.produceRelationElements(context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_3_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Reaches the related elements through "DependsOn", exactly as for refinements.
     */
    private void produceRelationElements(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(Dependency.class);
            instance.setOutputMetaclass(ModelElement.class);
            instance.setParameter ("sort", new Boolean (false));
            instance.setParameter ("outputStereotype", "None");
            instance.setParameter ("relation", "DependsOn");
            instance.setParameter ("sequenceMode", new Boolean (true));
            instance.setParameter ("inputStereotype", "None");
            INavigationBehavior behaviour = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
            List<MObject> navigated = behaviour.navigate(instance, context, i, iS, iC);
            this.filterNodoc ((List<? extends MObject>)navigated);
            for (int j=0; j<navigated.size(); j++) {
                iC.addContext(new IterationContext(navigated.get(j)));
                this.produceRelationName(navigated.get(j), j, navigated.size(), iC);
                iC.removeContext();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_3_1_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one related element's $Name in "Accentuation", with code "4_3_1_1_1_1".
     */
    private void produceRelationName(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(this.activationContext);
            instance.setParameter ("text", "$Name");
            instance.setParameter ("characterStyle", "Accentuation");
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_3_1_1_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the last of the four dependency paragraphs; it holds the lists for dependencies
     * stereotyped "refers".
     */
    private void produceReferencesSection(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instance.setContext(this.activationContext);
            instance.setParameter ("text", "");
            instance.setParameter ("paragraphStyle", "Texte");
            instance.setParameter ("characterStyle", "None");
            instance.setParameter ("removeEmptyParagraph", new Boolean (true));
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            this.produceReferences(context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_4", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Follows "DependsOnDependency" to dependencies stereotyped "refers", unsorted, and produces
     * one list for each.
     */
    private void produceReferences(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(BusinessRule.class);
            instance.setOutputMetaclass(Dependency.class);
            instance.setParameter ("sort", new Boolean (false));
            instance.setParameter ("outputStereotype", "refers");
            instance.setParameter ("relation", "DependsOnDependency");
            instance.setParameter ("sequenceMode", new Boolean (true));
            instance.setParameter ("inputStereotype", "None");
            INavigationBehavior behaviour = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
            List<MObject> navigated = behaviour.navigate(instance, context, i, iS, iC);
            this.filterNodoc ((List<? extends MObject>)navigated);
            for (int j=0; j<navigated.size(); j++) {
                iC.addContext(new IterationContext(navigated.get(j)));
                this.produceReferenceList(navigated.get(j), j, navigated.size(), iC);
                iC.removeContext();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_4_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Builds one list per refers dependency. Its opening text is set on startSeparator, and its
     * separators otherwise match the other three lists.
     */
    private void produceReferenceList(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            instance.setContext(this.activationContext);
            instance.setParameter ("text", "");
            instance.setParameter ("startSeparator", "Referes to ");
            instance.setParameter ("characterStyle", "Emphaseple");
            instance.setParameter ("separator", ", ");
            instance.setParameter ("endSeparator", "");
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            this.produceReferenceElements(context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_4_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Follows "DependsOn" from the refers dependency to its targets, each written as one list
     * item.
     */
    private void produceReferenceElements(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(Dependency.class);
            instance.setOutputMetaclass(ModelElement.class);
            instance.setParameter ("sort", new Boolean (false));
            instance.setParameter ("outputStereotype", "None");
            instance.setParameter ("relation", "DependsOn");
            instance.setParameter ("sequenceMode", new Boolean (true));
            instance.setParameter ("inputStereotype", "None");
            INavigationBehavior behaviour = (INavigationBehavior)instance.getNodeType().getNodeBehavior();
            List<MObject> navigated = behaviour.navigate(instance, context, i, iS, iC);
            this.filterNodoc ((List<? extends MObject>)navigated);
            for (int j=0; j<navigated.size(); j++) {
                iC.addContext(new IterationContext(navigated.get(j)));
                this.produceReferenceName(navigated.get(j), j, navigated.size(), iC);
                iC.removeContext();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_4_1_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one referenced element's $Name in "Accentuation". Its code "4_4_1_1_1_1" is the
     * deepest in this subtree.
     */
    private void produceReferenceName(MObject context, int i, int iS, IterationContext iC) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance ();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(this.activationContext);
            instance.setParameter ("text", "$Name");
            instance.setParameter ("characterStyle", "Accentuation");
            IProductionBehavior behaviour = (IProductionBehavior)instance.getNodeType().getNodeBehavior();
            behaviour.beginProduction(instance, context, i, iS, iC);
            if (behaviour.endProduction(instance, iC)) {
                this.activationContext.incrementProductionCount();
            }
        } 
        catch (TemplateNodeException e) {
            throw e;
        } 
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_4_1_1_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }


}
