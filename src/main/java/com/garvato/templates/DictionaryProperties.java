/*
 * Generates a document annex that describes dictionary property sets. For each model element given
 * to activate, it opens a root node and emits one annex section with an introductory paragraph. It
 * then walks from the element to its property table definitions, filters them by the
 * dictionary_propertyset stereotype, and writes each kept one as a subsection holding a two-column
 * table of property names and description notes. Each level below the root is a private produce
 * method: it configures a publisher node, runs its beginProduction/endProduction or navigate, and
 * calls the next level in between, so the call nesting mirrors the document structure. All nodes
 * share the one activation context built in the constructor, which also collects the production
 * count. Navigation results lose elements tagged nodoc before iteration, and each child is pushed
 * onto the iteration context while its subtree runs.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import com.modelio.module.documentpublisher.nodes.NodeManager;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.INodeType;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType;
import com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.RootNavigationNode.RootNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.modelio.module.documentpublisher.nodes.other.DummyNode.DummyNodeType;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootBehavior;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootType;
import com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType;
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
import org.modelio.metamodel.uml.infrastructure.properties.PropertyDefinition;
import org.modelio.metamodel.uml.infrastructure.properties.PropertyTableDefinition;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Holds one ActivationContext for the template's lifetime. activate writes the target format,
 * mode, document content and revisions into it, and every node instance created afterwards is
 * bound to that same object, so context state and the production count are shared by all nodes of
 * a run.
 */
public class DictionaryProperties
    implements
        ITemplate
{

    /**
    * Activation context used to store the template state.
    */
    private final ActivationContext activationContext;

    /**
    * Document publisher module's log service
    */
    private final DocumentPublisherLogService logger;

    /**
    * Registers the node types used by this template.
    */
    private void loadAllNodes() {
        // The registrations below go to the NodeManager returned by getInstance, not to anything
        // held by this template.
        NodeManager nodeManager = NodeManager.getInstance();
        // Every node type that the produce methods build is listed here; the fully qualified class
        // names later passed to setNodeTypeClass refer to these same types.
        ArrayList<INodeType> nodeTypes = new ArrayList<INodeType>();
        nodeTypes.add(new TableType());
        nodeTypes.add(new SectionType());
        nodeTypes.add(new NoteNavigationType());
        nodeTypes.add(new SmartNavigationType());
        nodeTypes.add(new ParagraphType());
        nodeTypes.add(new FilterType());
        nodeTypes.add(new DummyNodeType());
        nodeTypes.add(new TableCellType());
        nodeTypes.add(new RootNavigationType());
        nodeTypes.add(new RootType());
        for (INodeType nodeType : nodeTypes) {
            // Each type is wrapped in its own NodeInstance before registration; the constructor
            // runs this before activate can create any node by class name.
            nodeManager.registerNode(new NodeInstance(nodeType));
        }
    }

    /**
    * Filter nodoc tagged elements on the given list
    * @param list the list to filter out
    */
    protected void filterNodoc(final List<? extends MObject> list) {
        // Iterates over a copy so that removing from the original list inside the loop does not
        // disturb the iteration; the caller's list is changed in place, so it must support remove.
        for (MObject element : new ArrayList<MObject>(list)) {
            // Objects that are not ModelElements are never examined and stay in the list.
            if (element instanceof ModelElement) {
                // The tag is looked up by module name and tag name; an element is dropped only
                // when it carries the nodoc tag of that module.
                if (((ModelElement) element).isTagged("ModelerModule", "nodoc")) {
                    // remove(Object) drops the first equal entry, and the copy holds duplicates
                    // too, so an element listed twice is removed twice. Example: [A, B(nodoc), C]
                    // becomes [A, C], and the caller then sees a count of 2.
                    list.remove(element);
                }
            }
        }
    }

    /**
    * Constructor for template DictionaryProperties. This constructor registers
    * the nodes and sets the template parameters.
    */
    public DictionaryProperties() {
        // Node types are registered first, so they exist by the time activate creates nodes by
        // class name.
        loadAllNodes();
        // The module's static log service is read once here; a later reassignment of that static
        // field does not reach this template.
        logger = DocumentPublisherModule.logService;
        // A fresh context per template instance. The parameters added below, each given as name,
        // description and default value, are what getParameter and getParameters report.
        activationContext = new ActivationContext();
        activationContext.addParameter(new TemplateParameter("Title", "Document title",
                                                             "Document"));
        activationContext.addParameter(new TemplateParameter("Subject", "Document subject",
                                                             "Subject"));
        activationContext.addParameter(new TemplateParameter("Category", "Document category",
                                                             "Category"));
        activationContext.addParameter(new TemplateParameter("Status", "Document status",
                                                             "Draft"));
        activationContext.addParameter(new TemplateParameter("Author", "Document author",
                                                             "DocumentPublisher"));
        activationContext.addParameter(new TemplateParameter("Version", "Document version",
                                                             "1.0"));
        activationContext.addParameter(new TemplateParameter("Company", "Document company",
                                                             "ExampleCompany"));
        activationContext.addParameter(new TemplateParameter("Address", "Document address",
                                                             ""));
        activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright",
                                                             ""));
        // The table of contents depth default is the string "3", not a number, so any reader of
        // this parameter gets text.
        activationContext.addParameter(new TemplateParameter("TOC Depth",
                                                             "Maximum depth of the table of contents",
                                                             "3"));
    }

    /**
    * Returns the current activation context
    */
    @Override
    public ActivationContext getActivationContext() {
        // Returns the live field rather than a copy, so a caller that changes its parameters
        // changes what activate and every node see.
        return this.activationContext;
    }

    /**
    * Returns a template parameter
    */
    @Override
    public TemplateParameter getParameter(final String name) {
        // Delegates to the context, so lookup by name follows whatever rules ActivationContext
        // applies.
        return activationContext.getParameter(name);
    }

    /**
    * Returns the list of parameters for the activation
    */
    @Override
    public List<TemplateParameter> getParameters() {
        // Delegates to the context that the constructor filled with ten parameters.
        return activationContext.getParameters();
    }

    /**
    * Returns the description of the template
    */
    @Override
    public String getTemplateDescription() {
        // Builds three lines joined by carriage returns, the last one without a terminator;
        // activate hands the same text, with CR LF separators, to the root node's description
        // parameter.
        String template = "";
        template = template
                   + "Purpose: Definition of properties attached to dictionaries.\r";
        template = template + "Applies to: Dictionaries\r";
        template = template + "When: At the beginning of a project.";
        return template;
    }

    /**
    * Returns the name of the template
    */
    @Override
    public String getTemplateName() {
        // The same literal is used as the template identifier in every TemplateNodeException this
        // class throws.
        return "DictionaryProperties";
    }

    /**
    * Activates the template
    * @throws TemplateNodeException
    * @throws FormatNotImplementedException
    */
    @Override
    public boolean activate(final String baseFile,
                            final String targetFile,
                            final List<ModelElement> content,
                            final GenerationMode mode,
                            final Target extension,
                            final int startTitle,
                            final List<DocumentContent> dContentList,
                            final List<Revision> revisions) throws TemplateNodeException,
                                                                   FormatNotImplementedException {
        // Start and end of each activation are logged with the current time from Calendar.
        logger.info("DictionaryProperties activated at "
                    + Calendar.getInstance().getTime());
        try {
            // The run settings go into the shared context before any node is created, so every
            // node bound to it below sees this call's format, mode, content and revisions.
            activationContext.setTargetFormat(extension);
            activationContext.setMode(mode);
            activationContext.setDocumentContent(dContentList);
            activationContext.setRevisions(revisions);
            // The root node is created empty and typed by class name; it receives template
            // metadata and file paths rather than any model element.
            NodeInstance rootInstance = new NodeInstance();
            rootInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
            rootInstance.setContext(activationContext);
            // These metadata values are fixed strings written into the root node as is,
            // independent of the template parameters set in the constructor.
            rootInstance.setParameter("releaseNotes", "");
            rootInstance.setParameter("creationDate", "Fri Feb 29 11:03:18 CET 2008");
            rootInstance.setParameter("description", "Purpose: Definition of properties attached to dictionaries.\r\nApplies to: Dictionaries\r\nWhen: At the beginning of a project.");
            // An encoded parameter value passed to the root node unchanged; this class neither
            // builds nor reads it.
            rootInstance.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
            rootInstance.setParameter("modificationDate", "Fri Sep 13 10:09:44 CEST 2013");
            // Placeholders for the two paths; the caller's targetFile and baseFile are set again
            // after version.
            rootInstance.setParameter("baseFile", "");
            rootInstance.setParameter("targetFile", "");
            rootInstance.setParameter("version", "1.0.0");
            rootInstance.setParameter("targetFile", targetFile);
            rootInstance.setParameter("baseFile", baseFile);
            // Size is read once; content must not be null. An empty list skips the loop, so only
            // endProduction runs.
            int contentSize = content.size();
            // The behavior comes from the root node's type and is cast to RootBehavior, so the
            // class name set above must name the root type, or the cast fails and is wrapped as
            // error "1".
            RootBehavior nodeBehavior = (RootBehavior) rootInstance.getNodeType()
                                                                   .getNodeBehavior();
            // One pass per model element: the root node begins with that element, then
            // produceElement builds the whole annex under it. Example: two elements give two begin
            // calls and two produceElement calls, all closed by the single endProduction after the
            // loop.
            for (int i = 0; i < contentSize; i++) {
                // Each element gets its own fresh IterationContext, so contexts pushed by inner
                // levels start from this element.
                IterationContext iterationContext = new IterationContext(content
                                                                                 .get(i));
                MObject source = content.get(i);
                // startTitle is stored as titleLevel on this element's iteration context, which
                // every inner node receives.
                iterationContext.setParameter("titleLevel", startTitle);
                // Index i and contentSize tell the root behavior where this element falls in the
                // run.
                nodeBehavior.beginProduction(rootInstance, source, i, contentSize,
                                             iterationContext);
                produceElement(source, i, contentSize, iterationContext);
            }
            // Root production ends once for the whole run, with a null iteration context because
            // no single element is current.
            boolean performed = nodeBehavior.endProduction(rootInstance, null);
            // The production count grows only when endProduction reports that it did something;
            // every produce method follows the same rule.
            if (performed) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException nodeException) {
            // A TemplateNodeException from any depth is rethrown untouched, which keeps the deeper
            // code, such as "1_1_2_1", that tells where in the node tree it failed.
            throw nodeException;
        }
        catch (Exception exception) {
            // Any other exception is logged, then wrapped with code "1", the root level's code.
            logger.error(exception);
            throw new TemplateNodeException("1", "DictionaryProperties",
                                            exception.getLocalizedMessage());
        }
        logger
                .info("DictionaryProperties completed at"
                      + Calendar.getInstance().getTime());
        // Returns true on every normal completion; failures surface only as exceptions.
        return true;
    }

    /**
    * Produces an element
    * @throws TemplateNodeException
    */
    private void produceElement(final MObject currentElement,
                                final int currentIndex,
                                final int iCount,
                                final IterationContext iterationContext) throws TemplateNodeException {
        // Adds no node of its own and only forwards to the annex section with the same element,
        // index, count and context.
        try {
            produceAnnex(currentElement, currentIndex, iCount, iterationContext);
        }
        catch (TemplateNodeException templateException) {
            // Keeps the inner node's error code; only non-template exceptions are wrapped here,
            // also with code "1".
            throw templateException;
        }
        catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("1", "DictionaryProperties",
                                            exception.getLocalizedMessage());
        }
    }

    /**
    * Produces the annex Section node
    * @throws TemplateNodeException
    */
    private void produceAnnex(final MObject currentElement,
                              final int currentIndex,
                              final int iCount,
                              final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Builds the annex section; its error code "1_1" marks it as the first child under the
            // root, and the methods it calls use codes that extend this path.
            NodeInstance sectionInstance = new NodeInstance();
            sectionInstance
                           .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            sectionInstance.setContext(activationContext);
            // The annex starts on a new page; the per-set sections set startOnNewPage to false.
            sectionInstance.setParameter("startOnNewPage", true);
            sectionInstance.setParameter("text", "Annex: Dictionary properties");
            sectionInstance.setParameter("removeEmptySection", true);
            // The style name is passed through verbatim; the per-set subsections use "Titre n+1"
            // instead.
            sectionInstance.setParameter("sectionStyle", "Titre n");
            sectionInstance.setParameter("numbering", true);
            sectionInstance.setParameter("showIcon", false);
            sectionInstance.setParameter("alternativeText", "");
            // Executes the node and its children
            IProductionBehavior nodeBehavior = (IProductionBehavior) sectionInstance
                                                                                   .getNodeType()
                                                                                   .getNodeBehavior();
            // beginProduction must come before the child calls and endProduction after them, so
            // the intro paragraph and the property set subsections are produced inside this
            // section.
            nodeBehavior.beginProduction(sectionInstance, currentElement, currentIndex,
                                         iCount, iterationContext);
            // The intro is called before the property sets, which fixes their order in the output.
            produceAnnexIntro(currentElement, currentIndex, iCount, iterationContext);
            produceDictionaryPropertySets(currentElement, currentIndex, iCount,
                                          iterationContext);
            // Ends the section with the same iteration context it was begun with.
            boolean performed = nodeBehavior.endProduction(sectionInstance,
                                                           iterationContext);
            if (performed) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException templateException) {
            throw templateException;
        }
        catch (Exception exception) {
            logger.error(exception);
            // Non-template failures at this level carry code "1_1".
            throw new TemplateNodeException("1_1", "DictionaryProperties",
                                            exception.getLocalizedMessage());
        }
    }

    /**
    * Produces a Paragraph node
    * @throws TemplateNodeException
    */
    private void produceAnnexIntro(final MObject currentElement,
                                   final int currentIndex,
                                   final int iCount,
                                   final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Creates a paragraph node, typed by the class name below, holding fixed introductory
            // text.
            NodeInstance sectionInstance = new NodeInstance();
            sectionInstance
                           .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            sectionInstance.setContext(activationContext);
            // The text is literal and carries no $ token, so it is the same for every element.
            sectionInstance
                           .setParameter("text",
                                         "This section presents the definition for properties attached to the dictionaries.");
            sectionInstance.setParameter("paragraphStyle", "Texte");
            sectionInstance.setParameter("characterStyle", "Policepardfaut");
            // removeEmptyParagraph is false here, while the sections set removeEmptySection to
            // true.
            sectionInstance.setParameter("removeEmptyParagraph", false);
            // Executes the node and its children
            IProductionBehavior nodeBehavior = (IProductionBehavior) sectionInstance
                                                                                   .getNodeType()
                                                                                   .getNodeBehavior();
            // The paragraph has no children, so beginProduction is followed directly by
            // endProduction.
            nodeBehavior.beginProduction(sectionInstance, currentElement, currentIndex,
                                         iCount, iterationContext);
            boolean performed = nodeBehavior.endProduction(sectionInstance,
                                                           iterationContext);
            if (performed) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException templateException) {
            throw templateException;
        }
        catch (Exception exception) {
            logger.error(exception);
            // Code "1_1_1" marks the first child of the annex section.
            throw new TemplateNodeException("1_1_1", "DictionaryProperties",
                                            exception.getLocalizedMessage());
        }
    }

    /**
    * Produces a RootNavigation node
    * @throws TemplateNodeException
    */
    private void produceDictionaryPropertySets(final MObject currentElement,
                                               final int currentIndex,
                                               final int iCount,
                                               final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // A navigation node produces no output itself; it only computes the list of elements
            // that the loop below visits.
            NodeInstance rootnavigationInstance = new NodeInstance();
            rootnavigationInstance
                                  .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.RootNavigationNode.RootNavigationType");
            rootnavigationInstance.setContext(activationContext);
            // Declared to go from a ModelElement to PropertyTableDefinition objects, the same
            // metaclass the filter level below takes as input.
            rootnavigationInstance.setInputMetaclass(ModelElement.class);
            rootnavigationInstance.setOutputMetaclass(PropertyTableDefinition.class);
            rootnavigationInstance.setParameter("sort", false);
            rootnavigationInstance.setParameter("sequenceMode", true);
            // The root kind and the output metaclass set what navigate returns; sort is off here,
            // while the filter level below turns it on.
            rootnavigationInstance.setParameter("RootKind", "PROPERTY_SET");
            // Executes the node and its children
            INavigationBehavior nodeBehavior = (INavigationBehavior) rootnavigationInstance
                                                                                           .getNodeType()
                                                                                           .getNodeBehavior();
            // navigate takes the same element, index and count as the production calls and returns
            // candidate children; filterNodoc then removes from this list in place.
            List<? extends MObject> list = nodeBehavior.navigate(
                                                                 rootnavigationInstance,
                                                                 currentElement,
                                                                 currentIndex,
                                                                 iCount,
                                                                 iterationContext);
            // filter on nodoc tagged elements
            filterNodoc(list);
            // The count is taken after filtering, so indices and counts passed down skip nodoc
            // elements. Example: three property sets with the middle one tagged nodoc reach the
            // next level as index 0 and 1 of 2.
            int childCount = list.size();
            for (int i = 0; i < childCount; i++) {
                MObject child = list.get(i);
                // Each child is pushed onto the iteration context before its subtree runs and
                // popped right after, so the next sibling starts from the same depth.
                iterationContext.addContext(new IterationContext(child));
                // Each property set goes separately to the filter level, with its position among
                // the filtered siblings.
                produceDictionaryPropertySet(child, i, childCount, iterationContext);
                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException templateException) {
            throw templateException;
        }
        catch (Exception exception) {
            logger.error(exception);
            // Code "1_1_2" is the second child of the annex, after the intro's "1_1_1".
            throw new TemplateNodeException("1_1_2", "DictionaryProperties",
                                            exception.getLocalizedMessage());
        }
    }

    /**
    * Produces a Filter node
    * @throws TemplateNodeException
    */
    private void produceDictionaryPropertySet(final MObject currentElement,
                                              final int currentIndex,
                                              final int iCount,
                                              final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Input and output metaclass are both PropertyTableDefinition, so this node narrows
            // the set of elements rather than moving to another kind.
            NodeInstance filterInstance = new NodeInstance();
            filterInstance
                       .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            filterInstance.setContext(activationContext);
            filterInstance.setInputMetaclass(PropertyTableDefinition.class);
            filterInstance.setOutputMetaclass(PropertyTableDefinition.class);
            // The criteria are an empty name filter, parent stereotype "None" and input stereotype
            // dictionary_propertyset; sort is on at this level.
            filterInstance.setParameter("sort", true);
            filterInstance.setParameter("nameFilter", "");
            filterInstance.setParameter("sequenceMode", true);
            filterInstance.setParameter("parentFilterStereotype", "None");
            filterInstance.setParameter("inputStereotype", "dictionary_propertyset");
            // Executes the node and its children
            INavigationBehavior nodeBehavior = (INavigationBehavior) filterInstance
                                                                                  .getNodeType()
                                                                                  .getNodeBehavior();
            // navigate receives one property set at a time from the loop in
            // produceDictionaryPropertySets, so an empty result here means that set gets no
            // section.
            List<? extends MObject> list = nodeBehavior.navigate(filterInstance,
                                                                 currentElement,
                                                                 currentIndex,
                                                                 iCount,
                                                                 iterationContext);
            // filter on nodoc tagged elements
            filterNodoc(list);
            // The count after nodoc removal becomes iCount for the section level.
            int childCount = list.size();
            for (int i = 0; i < childCount; i++) {
                MObject child = list.get(i);
                iterationContext.addContext(new IterationContext(child));
                // Each kept set gets its own section, with its own pushed iteration context.
                produceDictionaryPropertySetSection(child, i, childCount, iterationContext);
                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException templateException) {
            throw templateException;
        }
        catch (Exception exception) {
            logger.error(exception);
            // Non-template failures in the filter carry code "1_1_2_1".
            throw new TemplateNodeException("1_1_2_1", "DictionaryProperties",
                                            exception.getLocalizedMessage());
        }
    }

    /**
    * Produces a Section node
    * @throws TemplateNodeException
    */
    private void produceDictionaryPropertySetSection(final MObject currentElement,
                                                     final int currentIndex,
                                                     final int iCount,
                                                     final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // One numbered section per kept property set, not started on a new page.
            NodeInstance sectionInstance = new NodeInstance();
            sectionInstance
                           .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            sectionInstance.setContext(activationContext);
            sectionInstance.setParameter("startOnNewPage", false);
            // The heading uses the $Name token rather than literal text; beginProduction below
            // receives the property set as currentElement.
            sectionInstance.setParameter("text", "Properties for $Name");
            sectionInstance.setParameter("removeEmptySection", true);
            // Uses "Titre n+1", unlike the annex's "Titre n".
            sectionInstance.setParameter("sectionStyle", "Titre n+1");
            sectionInstance.setParameter("numbering", true);
            sectionInstance.setParameter("showIcon", false);
            sectionInstance.setParameter("alternativeText", "");
            // Executes the node and its children
            IProductionBehavior nodeBehavior = (IProductionBehavior) sectionInstance
                                                                                   .getNodeType()
                                                                                   .getNodeBehavior();
            // Begin, then the table, then end, so the table is nested in this section.
            nodeBehavior.beginProduction(sectionInstance, currentElement, currentIndex,
                                         iCount, iterationContext);
            produceDictionaryPropertyTable(currentElement, currentIndex, iCount,
                                           iterationContext);
            boolean performed = nodeBehavior.endProduction(sectionInstance,
                                                           iterationContext);
            if (performed) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException templateException) {
            throw templateException;
        }
        catch (Exception exception) {
            logger.error(exception);
            // Non-template failures in the per-set section carry code "1_1_2_1_1".
            throw new TemplateNodeException("1_1_2_1_1", "DictionaryProperties",
                                            exception.getLocalizedMessage());
        }
    }

    /**
    * Produces a Table node
    * @throws TemplateNodeException
    */
    private void produceDictionaryPropertyTable(final MObject currentElement,
                                                final int currentIndex,
                                                final int iCount,
                                                final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // The table node is begun with the property set as its element, and its rows come from
            // that set's property definitions.
            NodeInstance tableInstance = new NodeInstance();
            tableInstance
                          .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            tableInstance.setContext(activationContext);
            // Among the headerTitle parameters only slots 0 and 1 carry text; the others are set
            // to empty strings.
            tableInstance.setParameter("headerTitle19", "");
            tableInstance.setParameter("headerTitle18", "");
            tableInstance.setParameter("headerTitle17", "");
            tableInstance.setParameter("headerTitle16", "");
            tableInstance.setParameter("headerTitle39", "");
            tableInstance.setParameter("headerTitle38", "");
            tableInstance.setParameter("headerTitle36", "");
            tableInstance.setParameter("headerTitle10", "");
            tableInstance.setParameter("headerTitle37", "");
            tableInstance.setParameter("headerTitle11", "");
            tableInstance.setParameter("headerTitle34", "");
            tableInstance.setParameter("headerTitle35", "");
            tableInstance.setParameter("headerTitle32", "");
            tableInstance.setParameter("headerTitle14", "");
            tableInstance.setParameter("headerTitle33", "");
            // "Property" heads column 0, which matches columnIndex 0 of the name cell.
            tableInstance.setParameter("headerTitle0", "Property");
            tableInstance.setParameter("tableWithHeader", true);
            tableInstance.setParameter("headerTitle15", "");
            tableInstance.setParameter("headerTitle30", "");
            // "Description" heads column 1, which matches columnIndex 1 of the description cell.
            tableInstance.setParameter("headerTitle1", "Description");
            tableInstance.setParameter("headerTitle12", "");
            tableInstance.setParameter("headerTitle31", "");
            tableInstance.setParameter("headerTitle2", "");
            tableInstance.setParameter("headerTitle13", "");
            tableInstance.setParameter("headerTitle3", "");
            tableInstance.setParameter("headerTitle4", "");
            tableInstance.setParameter("headerAlignment", "CENTER");
            tableInstance.setParameter("headerTitle5", "");
            tableInstance.setParameter("headerTitle6", "");
            tableInstance.setParameter("headerTitle7", "");
            tableInstance.setParameter("headerTitle8", "");
            tableInstance.setParameter("headerTitle9", "");
            tableInstance.setParameter("headerTitle49", "");
            tableInstance.setParameter("nbLines", 2);
            tableInstance.setParameter("tableStyle", "ListeclaireAccent1");
            tableInstance.setParameter("caption", "");
            tableInstance.setParameter("headerTitle28", "");
            tableInstance.setParameter("headerTitle27", "");
            tableInstance.setParameter("headerTitle29", "");
            tableInstance.setParameter("headerTitle23", "");
            tableInstance.setParameter("headerTitle24", "");
            tableInstance.setParameter("headerTitle25", "");
            tableInstance.setParameter("headerTitle26", "");
            tableInstance.setParameter("headerTitle20", "");
            tableInstance.setParameter("headerTitle40", "");
            tableInstance.setParameter("headerTitle21", "");
            tableInstance.setParameter("horizontal", true);
            tableInstance.setParameter("headerTitle22", "");
            tableInstance.setParameter("tableAlignment", "CENTER");
            tableInstance.setParameter("headerTitle42", "");
            tableInstance.setParameter("headerTitle41", "");
            tableInstance.setParameter("headerTitle44", "");
            tableInstance.setParameter("headerTitle43", "");
            tableInstance.setParameter("headerTitle46", "");
            tableInstance.setParameter("headerTitle45", "");
            tableInstance.setParameter("headerTitle48", "");
            tableInstance.setParameter("headerTitle47", "");
            // Executes the node and its children
            IProductionBehavior nodeBehavior = (IProductionBehavior) tableInstance
                                                                                  .getNodeType()
                                                                                  .getNodeBehavior();
            // Begin, then the rows, then end, so the cells produced for each property are inside
            // this table.
            nodeBehavior.beginProduction(tableInstance, currentElement, currentIndex,
                                         iCount, iterationContext);
            produceTableRows(currentElement, currentIndex, iCount, iterationContext);
            boolean performed = nodeBehavior.endProduction(tableInstance,
                                                           iterationContext);
            if (performed) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException templateException) {
            throw templateException;
        }
        catch (Exception exception) {
            logger.error(exception);
            // Non-template failures in the table carry code "1_1_2_1_1_1".
            throw new TemplateNodeException("1_1_2_1_1_1", "DictionaryProperties",
                                            exception.getLocalizedMessage());
        }
    }

    /**
    * Produces a SmartNavigation node
    * @throws TemplateNodeException
    */
    private void produceTableRows(final MObject currentElement,
                                  final int currentIndex,
                                  final int iCount,
                                  final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Walks from the property set to its property definitions. This level adds no output
            // of its own; each definition yields a name cell and its description cells.
            NodeInstance smartnavigationInstance = new NodeInstance();
            smartnavigationInstance
                                   .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            smartnavigationInstance.setContext(activationContext);
            // The input is the property set passed down from the table level; the output metaclass
            // is PropertyDefinition.
            smartnavigationInstance.setInputMetaclass(PropertyTableDefinition.class);
            smartnavigationInstance.setOutputMetaclass(PropertyDefinition.class);
            smartnavigationInstance.setParameter("sort", false);
            smartnavigationInstance.setParameter("outputStereotype", "None");
            // Relation "Owned", with both stereotype filters set to "None"; sort is off, so no
            // reordering is requested here.
            smartnavigationInstance.setParameter("relation", "Owned");
            smartnavigationInstance.setParameter("sequenceMode", true);
            smartnavigationInstance.setParameter("inputStereotype", "None");
            // Executes the node and its children
            INavigationBehavior nodeBehavior = (INavigationBehavior) smartnavigationInstance
                                                                                            .getNodeType()
                                                                                            .getNodeBehavior();
            List<? extends MObject> list = nodeBehavior.navigate(smartnavigationInstance,
                                                                 currentElement,
                                                                 currentIndex, iCount,
                                                                 iterationContext);
            // filter on nodoc tagged elements
            filterNodoc(list);
            // The count is taken after filtering, so a definition tagged nodoc gets no cells at
            // all.
            int childCount = list.size();
            for (int i = 0; i < childCount; i++) {
                MObject child = list.get(i);
                // The definition is pushed so that both cells below run with it as the innermost
                // context.
                iterationContext.addContext(new IterationContext(child));
                // The name cell comes first, then the description cells for the same definition,
                // which keeps column 0 ahead of column 1.
                produceNameCell(child, i, childCount, iterationContext);
                // A definition without a description note still gets its name cell;
                // produceDescriptionNotes then loops zero times.
                produceDescriptionNotes(child, i, childCount, iterationContext);
                // Popped only after both cell calls, so the next definition starts from the
                // table's context depth.
                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException templateException) {
            throw templateException;
        }
        catch (Exception exception) {
            logger.error(exception);
            // Non-template failures at the row level carry code "1_1_2_1_1_1_1".
            throw new TemplateNodeException("1_1_2_1_1_1_1", "DictionaryProperties",
                                            exception.getLocalizedMessage());
        }
    }

    /**
    * Produces a TableCell node
    * @throws TemplateNodeException
    */
    private void produceNameCell(final MObject currentElement,
                                 final int currentIndex,
                                 final int iCount,
                                 final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Left-aligned leaf cell whose element is the property definition and whose text is
            // the $Name token.
            NodeInstance tablecellInstance = new NodeInstance();
            tablecellInstance
                             .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            tablecellInstance.setContext(activationContext);
            tablecellInstance.setParameter("insertionEnabled", true);
            tablecellInstance.setParameter("alignment", "LEFT");
            tablecellInstance.setParameter("text", "$Name");
            tablecellInstance.setParameter("paragraphStyle", "Normal");
            tablecellInstance.setParameter("characterStyle", "Policepardfaut");
            // columnIndex 0 pairs with headerTitle0, "Property".
            tablecellInstance.setParameter("columnIndex", 0);
            // Executes the node and its children
            IProductionBehavior nodeBehavior = (IProductionBehavior) tablecellInstance
                                                                                      .getNodeType()
                                                                                      .getNodeBehavior();
            // A cell has no children, so begin is followed directly by end.
            nodeBehavior.beginProduction(tablecellInstance, currentElement, currentIndex,
                                         iCount, iterationContext);
            boolean performed = nodeBehavior.endProduction(tablecellInstance,
                                                           iterationContext);
            if (performed) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException templateException) {
            throw templateException;
        }
        catch (Exception exception) {
            logger.error(exception);
            // Code "1_1_2_1_1_1_1_1" marks the first child of the row level.
            throw new TemplateNodeException("1_1_2_1_1_1_1_1", "DictionaryProperties",
                                            exception.getLocalizedMessage());
        }
    }

    /**
    * Produces a NoteNavigation node
    * @throws TemplateNodeException
    */
    private void produceDescriptionNotes(final MObject currentElement,
                                         final int currentIndex,
                                         final int iCount,
                                         final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Navigates from the property definition to its notes, with noteName set to
            // "description" and sort off.
            NodeInstance notenavigationInstance = new NodeInstance();
            notenavigationInstance
                                  .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            notenavigationInstance.setContext(activationContext);
            // Input ModelElement, output Note; the element passed in is the property definition
            // from the row loop.
            notenavigationInstance.setInputMetaclass(ModelElement.class);
            notenavigationInstance.setOutputMetaclass(Note.class);
            notenavigationInstance.setParameter("noteName", "description");
            notenavigationInstance.setParameter("sort", false);
            notenavigationInstance.setParameter("sequenceMode", true);
            // Executes the node and its children
            INavigationBehavior nodeBehavior = (INavigationBehavior) notenavigationInstance
                                                                                          .getNodeType()
                                                                                          .getNodeBehavior();
            // Each Note returned, after nodoc filtering, yields one description cell. Example: two
            // description notes give two column-1 cells for that definition; none gives no cell.
            List<? extends MObject> list = nodeBehavior.navigate(notenavigationInstance,
                                                                 currentElement, currentIndex, iCount,
                                                                 iterationContext);
            // filter on nodoc tagged elements
            filterNodoc(list);
            int childCount = list.size();
            for (int i = 0; i < childCount; i++) {
                MObject child = list.get(i);
                iterationContext.addContext(new IterationContext(child));
                // The note is pushed, so the cell runs with the note, not the definition, as its
                // current element.
                produceDescriptionCell(child, i, childCount, iterationContext);
                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException templateException) {
            throw templateException;
        }
        catch (Exception exception) {
            logger.error(exception);
            // Code "1_1_2_1_1_1_1_2" marks the second child of the row level.
            throw new TemplateNodeException("1_1_2_1_1_1_1_2", "DictionaryProperties",
                                            exception.getLocalizedMessage());
        }
    }

    /**
    * Produces a TableCell node
    * @throws TemplateNodeException
    */
    private void produceDescriptionCell(final MObject currentElement,
                                        final int currentIndex,
                                        final int iCount,
                                        final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Leaf cell for column 1; its element is a Note rather than the property definition.
            NodeInstance tablecellInstance = new NodeInstance();
            tablecellInstance
                             .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            tablecellInstance.setContext(activationContext);
            tablecellInstance.setParameter("insertionEnabled", true);
            tablecellInstance.setParameter("alignment", "LEFT");
            // Uses the $Content token where the name cell uses $Name, matching the note passed as
            // currentElement.
            tablecellInstance.setParameter("text", "$Content");
            tablecellInstance.setParameter("paragraphStyle", "Normal");
            tablecellInstance.setParameter("characterStyle", "Policepardfaut");
            // columnIndex 1 pairs with headerTitle1, "Description".
            tablecellInstance.setParameter("columnIndex", 1);
            // Executes the node and its children
            IProductionBehavior nodeBehavior = (IProductionBehavior) tablecellInstance
                                                                                      .getNodeType()
                                                                                      .getNodeBehavior();
            // A cell has no children, so begin is followed directly by end.
            nodeBehavior.beginProduction(tablecellInstance, currentElement, currentIndex,
                                         iCount, iterationContext);
            boolean performed = nodeBehavior.endProduction(tablecellInstance,
                                                           iterationContext);
            if (performed) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException templateException) {
            throw templateException;
        }
        catch (Exception exception) {
            logger.error(exception);
            // The deepest code in the tree, one level under the note navigation's
            // "1_1_2_1_1_1_1_2".
            throw new TemplateNodeException("1_1_2_1_1_1_1_2_1", "DictionaryProperties",
                                            exception.getLocalizedMessage());
        }
    }

}
