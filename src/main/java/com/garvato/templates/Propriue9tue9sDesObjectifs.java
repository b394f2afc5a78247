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
 * 'Propriétés Des Objectifs' template generating class
 */
public class Propriue9tue9sDesObjectifs
        implements ITemplate
{
    /**
     * Template activation context, provided by the Modelio document publisher module.
     */
    private final ActivationContext activationContext;

    /**
     * Modelio logging service, provided by the Modelio document publisher module.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Load all nodes known by the module.
     */
    private void loadAllNodes() {
        // Each node type is wrapped in a NodeInstance and registered with the shared NodeManager.
        // The node classes named by string below must appear in this list for getNodeType to
        // resolve them.
        NodeManager nodeMgr = NodeManager.getInstance();
        List<INodeType> allNodes = new ArrayList<>();
        allNodes.add(new TableType());
        allNodes.add(new SectionType());
        allNodes.add(new NoteNavigationType());
        allNodes.add(new SmartNavigationType());
        allNodes.add(new ParagraphType());
        allNodes.add(new FilterType());
        allNodes.add(new DummyNodeType());
        allNodes.add(new TableCellType());
        allNodes.add(new RootNavigationType());
        allNodes.add(new RootType());
        for (INodeType type : allNodes) {
            nodeMgr.registerNode(new NodeInstance(type));
        }
    }

    /**
     * Removes the elements tagged 'nodoc' from the given list.
     */
    protected void filterNodoc(List<? extends MObject> elements) {

        // Iterating over a copy lets matching elements be removed from the caller's list without a
        // ConcurrentModificationException. The list is changed in place, so callers see the
        // shortened list afterwards. An empty list is left unchanged.
        List<MObject> removed = new ArrayList<>(elements);
        for (MObject obj : removed) {
            // Only ModelElement instances can carry the tag; any other MObject is always kept. The
            // tag is looked up under the "ModelerModule" namespace, so a "nodoc" tag from another
            // module is ignored.
            if ((obj instanceof ModelElement) && (((ModelElement) obj).isTagged("ModelerModule", "nodoc"))) {
                // remove(Object) drops the first element equal to obj. A duplicate entry in the
                // original list is still visited by the loop over the copy, so every occurrence is
                // removed.
                elements.remove(obj);
            }
        }
    }

    /**
     * Constructor.
     */
    public Propriue9tue9sDesObjectifs() {
        // load all nodes
        loadAllNodes();

        // initialize fields by default values
        this.logger = DocumentPublisherModule.logService;
        // Default parameter values are registered here. getParameter, getParameters and activate
        // all read this same context.
        this.activationContext = new ActivationContext();

        // create parameters
        this.activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
        this.activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
        this.activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
        this.activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
        this.activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
        this.activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
        this.activationContext.addParameter(new TemplateParameter("Company", "Document company", "ExampleCorp"));
        this.activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
        this.activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
        // The default "3" is a string, like every other parameter value here.
        this.activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
    }

    /* (non-Javadoc)
     * @see ITemplate#getActivationContext()
     */
    @Override
    public ActivationContext getActivationContext() {
        return this.activationContext;
    }

    /* (non-Javadoc)
     * @see ITemplate#getParameter(String)
     */
    @Override
    public TemplateParameter getParameter(String name) {
        return this.activationContext.getParameter(name);
    }

    /* (non-Javadoc)
     * @see ITemplate#getParameters()
     */
    @Override
    public List<TemplateParameter> getParameters() {
        return this.activationContext.getParameters();
    }

    /* (non-Javadoc)
     * @see ITemplate#getTemplateDescription()
     */
    @Override
    public String getTemplateDescription() {
        // Lines are separated by "\r" only here, while the root "description" parameter below uses
        // "\r\n"; the two texts must be edited together.
        String cr = "";
        cr += "Objectif: Définition des propriétés attachées aux objectifs.\r";
        cr += "Applicable sur: Dossier d'objectifs.\r";
        cr += "Quand: Au début d'un projet.";
        return cr;
    }

    /* (non-Javadoc)
     * @see ITemplate#getTemplateName()
     */
    @Override
    public String getTemplateName() {
        // The concatenation yields "PropriétésDesObjectifs" with no spaces. The same pieces are
        // used in every log message and exception, so they should stay consistent.
        return "Propriétés" + "Des" + "Objectifs";
    }

    /* (non-Javadoc)
     * @see ITemplate#activate(String, String, List, GenerationMode, ITemplate.Target, int, List, List)
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean activate(String baseFile,
                            String targetFile,
                            List<ModelElement> selection,
                            GenerationMode mode,
                            ITemplate.Target format,
                            int headerLevel,
                            List<DocumentContent> allDocumentContent,
                            List<Revision> revisionList)
            throws TemplateNodeException, FormatNotImplementedException {
        // The start time is logged before any work, so it appears even if activation fails.
        logger.info("Propriétés" + "Des" + "Objectifs" + " activated at " + Calendar.getInstance().getTime());
        try {
            // set context
            this.activationContext.setTargetFormat(format);
            this.activationContext.setMode(mode);
            this.activationContext.setDocumentContent(allDocumentContent);
            this.activationContext.setRevisions(revisionList);

            // execute root node
            final NodeInstance root = new NodeInstance();
            root.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
            root.setContext(this.activationContext);
            // These values are fixed metadata given to the root node; they do not depend on the
            // selection or the activation arguments.
            root.setParameter("releaseNotes", "");
            root.setParameter("creationDate", "Fri Feb 29 11:03:18 CET 2008");
            root.setParameter("description", "Objectif: Définition des propriétés attachées aux objectifs.\r\nApplicable sur: Dossier d'objectifs.\r\nQuand: Au début d'un projet.");
            // The serialized parameter list is handed to the root node as opaque text; any change
            // to the parameters declared in the constructor is not carried into it automatically,
            // so both must be kept in step by hand.
            root.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
            root.setParameter("modificationDate", "Fri Sep 13 11:47:42 CEST 2013");
            root.setParameter("baseFile", "");
            root.setParameter("targetFile", "");
            root.setParameter("version", "1.0.0");
            // These calls come after the empty "targetFile" and "baseFile" values set above, so
            // the caller's paths replace them; moving them earlier would let the empty strings
            // win.
            root.setParameter("targetFile", targetFile);
            root.setParameter("baseFile", baseFile);
            final int chosenCount = selection.size();
            // The cast assumes the node type set above is the RootType registered in loadAllNodes;
            // any other type would fail here with a ClassCastException.
            RootBehavior rootBehavior = (RootBehavior) root.getNodeType().getNodeBehavior();
            MObject iterationInput;
            IterationContext iterationContext;
            // An empty selection skips the loop entirely, but endProduction still runs below, so
            // the root node always gets its end call.
            for (int index = 0; index < chosenCount; index++) {
                // create a new navigation context
                iterationContext = new IterationContext(selection.get(index));
                iterationInput = selection.get(index);
                // The caller's heading level is stored in each element's context so nested
                // sections can number their titles relative to it.
                iterationContext.setParameter("titleLevel", headerLevel);

                // execute root node before
                rootBehavior.beginProduction(root, iterationInput, index, chosenCount, iterationContext);

                // execute root children
                produceAnnex(iterationInput, index, chosenCount, iterationContext);
            }

            // execute root node after
            if (rootBehavior.endProduction(root, null)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException cause1) {
            throw cause1;
        } catch (Exception cause2) {
            // log the exception
            logger.error(cause2);

            // generate an exception
            throw new TemplateNodeException("1", "Propriétés" + "Des" + "Objectifs", cause2.getLocalizedMessage());
        }
        // This is reached only when no exception escaped, so a failed run logs the activation
        // message but not this one.
        logger.info("Propriétés" + "Des" + "Objectifs" + " completed at" + Calendar.getInstance().getTime());
        return true;
    }

    /**
     * @param iterationInput input elements passed to the first node within the internal graph
     * @param index the repetition index, starting from '0' to 'repetitionCount' - '1'
     * @param repetitionCount the total number of executions related to the same instance
     * @param iterationContext all generation context data related to this execution
     * @exception TemplateNodeException the exception to throw if an error occurs while executing the last node of the internal graph 
     */
    private void produceAnnex(MObject iterationInput,
                              int index,
                              int repetitionCount,
                              IterationContext iterationContext)
            throws TemplateNodeException {
        // This layer only forwards to the section; it wraps non-template failures with the same
        // code "1" as activate.
        try {
            // execute section node
            this.produceAnnexSection(iterationInput, index, repetitionCount, iterationContext);
        } catch (TemplateNodeException cause0) {
            throw cause0;
        } catch (Exception cause1) {
            // log the exception
            logger.error(cause1);

            // generate an exception
            throw new TemplateNodeException("1", "Propriétés" + "Des" + "Objectifs", cause1.getLocalizedMessage());
        }
    }

    /**
     * @param iterationInput input elements passed to the first node within the internal graph
     * @param index the repetition index, starting from '0' to 'repetitionCount' - '1'
     * @param repetitionCount the total number of executions related to the same instance
     * @param iterationContext all generation context data related to this execution
     * @exception TemplateNodeException the exception to throw if an error occurs while executing the last node of the internal graph 
     */
    private void produceAnnexSection(MObject iterationInput,
                                     int index,
                                     int repetitionCount,
                                     IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            // execute section node
            final NodeInstance section = new NodeInstance();
            section.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            section.setContext(this.activationContext);
            // The annex starts on a new page. removeEmptySection lets it be dropped when no
            // property set produces content.
            section.setParameter("startOnNewPage", true);
            section.setParameter("text", "Annexe : Propriétés des objectifs");
            section.setParameter("removeEmptySection", true);
            // "Titre n" is the heading style at the current level; the nested per-set sections use
            // "Titre n+1", one level deeper.
            section.setParameter("sectionStyle", "Titre n");
            section.setParameter("numbering", true);
            section.setParameter("showIcon", false);
            section.setParameter("alternativeText", "");
            IProductionBehavior sectionBehavior = (IProductionBehavior) section.getNodeType().getNodeBehavior();
            sectionBehavior.beginProduction(section, iterationInput, index, repetitionCount, iterationContext);

            // execute section children
            this.produceIntroParagraph(iterationInput, index, repetitionCount, iterationContext);
            this.produceGoalPropertySets(iterationInput, index, repetitionCount, iterationContext);
            // The section is closed only after both children have run, and the production count
            // rises only if endProduction reports output.
            if (sectionBehavior.endProduction(section, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException cause0) {
            throw cause0;
        } catch (Exception cause1) {
            // log the exception
            logger.error(cause1);

            // generate an exception
            throw new TemplateNodeException("1_1", "Propriétés" + "Des" + "Objectifs", cause1.getLocalizedMessage());
        }
    }

    /**
     * @param iterationInput input elements passed to the first node within the internal graph
     * @param index the repetition index, starting from '0' to 'repetitionCount' - '1'
     * @param repetitionCount the total number of executions related to the same instance
     * @param iterationContext all generation context data related to this execution
     * @exception TemplateNodeException the exception to throw if an error occurs while executing the last node of the internal graph 
     */
    private void produceIntroParagraph(MObject iterationInput,
                                       int index,
                                       int repetitionCount,
                                       IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            // execute paragraph node
            final NodeInstance paragraph = new NodeInstance();
            paragraph.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraph.setContext(this.activationContext);
            paragraph.setParameter("text", "Cette section présente la définition des propriétés attachées aux dossiers d'objectifs.");
            paragraph.setParameter("paragraphStyle", "Texte");
            paragraph.setParameter("characterStyle", "Policepardfaut");
            // With removeEmptyParagraph set to false, the intro text is kept even when no property
            // sets follow.
            paragraph.setParameter("removeEmptyParagraph", false);
            IProductionBehavior paragraphBehavior = (IProductionBehavior) paragraph.getNodeType().getNodeBehavior();
            paragraphBehavior.beginProduction(paragraph, iterationInput, index, repetitionCount, iterationContext);
            if (paragraphBehavior.endProduction(paragraph, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException cause0) {
            throw cause0;
        } catch (Exception cause1) {
            // log the exception
            logger.error(cause1);

            // generate an exception
            throw new TemplateNodeException("1_1_1", "Propriétés" + "Des" + "Objectifs", cause1.getLocalizedMessage());
        }
    }

    /**
     * @param iterationInput input elements passed to the first node within the internal graph
     * @param index the repetition index, starting from '0' to 'repetitionCount' - '1'
     * @param repetitionCount the total number of executions related to the same instance
     * @param iterationContext all generation context data related to this execution
     * @exception TemplateNodeException the exception to throw if an error occurs while executing the last node of the internal graph 
     */
    private void produceGoalPropertySets(MObject iterationInput,
                                         int index,
                                         int repetitionCount,
                                         IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            // execute navigation node
            final NodeInstance navigation = new NodeInstance();
            navigation.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.RootNavigationNode.RootNavigationType");
            navigation.setContext(this.activationContext);
            // Any ModelElement is accepted as input, and the navigation yields
            // PropertyTableDefinition elements of kind PROPERTY_SET, taken in sequence and not
            // sorted.
            navigation.setInputMetaclass(ModelElement.class);
            navigation.setOutputMetaclass(PropertyTableDefinition.class);
            navigation.setParameter("sort", false);
            navigation.setParameter("sequenceMode", true);
            navigation.setParameter("RootKind", "PROPERTY_SET");
            List<MObject> navigationElts = ((INavigationBehavior) navigation.getNodeType().getNodeBehavior()).navigate(navigation, iterationInput, index, repetitionCount, iterationContext);

            // Tagged elements are dropped before the loop, so the index and count passed to
            // children describe the filtered list. For example, 4 property sets with 1 tagged
            // gives indexes 0 to 2 and a count of 3.
            filterNodoc(navigationElts);

            IterationContext filteredContext;
            // The size is read on every pass, so it reflects the list after filterNodoc.
            for (int i = 0; i < navigationElts.size(); i++) {
                // create a new sub context
                filteredContext = new IterationContext(navigationElts.get(i));
                // Each child must run inside its own sub context. addContext and removeContext
                // bracket exactly one element, so the context stack has the same depth after each
                // pass.
                iterationContext.addContext(filteredContext);

                // launch children navigation with a new navigation context
                this.produceFilteredPropertySets(navigationElts.get(i), i, navigationElts.size(), iterationContext);

                // clear sub context
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException cause0) {
            throw cause0;
        } catch (Exception cause1) {
            // log the exception
            logger.error(cause1);

            // generate an exception
            throw new TemplateNodeException("1_1_2", "Propriétés" + "Des" + "Objectifs", cause1.getLocalizedMessage());
        }
    }

    /**
     * @param iterationInput input elements passed to the first node within the internal graph
     * @param index the repetition index, starting from '0' to 'repetitionCount' - '1'
     * @param repetitionCount the total number of executions related to the same instance
     * @param iterationContext all generation context data related to this execution
     * @exception TemplateNodeException the exception to throw if an error occurs while executing the last node of the internal graph 
     */
    private void produceFilteredPropertySets(MObject iterationInput,
                                             int index,
                                             int repetitionCount,
                                             IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            // execute filter node
            final NodeInstance filter = new NodeInstance();
            filter.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            filter.setContext(this.activationContext);
            filter.setInputMetaclass(PropertyTableDefinition.class);
            filter.setOutputMetaclass(PropertyTableDefinition.class);
            // Only sets carrying the "goal_propertyset" stereotype pass. The result is sorted,
            // unlike the unsorted navigation above, so sections appear in sorted order.
            filter.setParameter("sort", true);
            // An empty name filter together with parentFilterStereotype "None" applies no extra
            // restriction beyond the stereotype.
            filter.setParameter("nameFilter", "");
            filter.setParameter("sequenceMode", true);
            filter.setParameter("parentFilterStereotype", "None");
            filter.setParameter("inputStereotype", "goal_propertyset");
            List<MObject> outputElts = ((INavigationBehavior) filter.getNodeType().getNodeBehavior()).navigate(filter, iterationInput, index, repetitionCount, iterationContext);

            filterNodoc(outputElts);

            IterationContext navigationContext;
            for (int outputIndex = 0; outputIndex < outputElts.size(); outputIndex++) {
                // create a new navigation context
                navigationContext = new IterationContext(outputElts.get(outputIndex));
                iterationContext.addContext(navigationContext);

                // launch children filter/format with a new navigation context
                this.produceObjectPropertiesSection(outputElts.get(outputIndex), outputIndex, outputElts.size(), iterationContext);

                // clear navigation context
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException cause0) {
            throw cause0;
        } catch (Exception cause1) {
            // log the exception
            logger.error(cause1);

            // generate an exception
            throw new TemplateNodeException("1_1_2_1", "Propriétés" + "Des" + "Objectifs", cause1.getLocalizedMessage());
        }
    }

    /**
     * @param iterationInput input elements passed to the first node within the internal graph
     * @param index the repetition index, starting from '0' to 'repetitionCount' - '1'
     * @param repetitionCount the total number of executions related to the same instance
     * @param iterationContext all generation context data related to this execution
     * @exception TemplateNodeException the exception to throw if an error occurs while executing the last node of the internal graph 
     */
    private void produceObjectPropertiesSection(MObject iterationInput,
                                                int index,
                                                int repetitionCount,
                                                IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            // execute section node
            final NodeInstance section = new NodeInstance();
            section.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            section.setContext(this.activationContext);
            section.setParameter("startOnNewPage", false);
            // "$Name" is replaced during production with the current property set, which is the
            // input passed to this node.
            section.setParameter("text", "Propriétés pour $Name");
            // A set with no owned properties can produce an empty section, which is then removed.
            section.setParameter("removeEmptySection", true);
            section.setParameter("sectionStyle", "Titre n+1");
            section.setParameter("numbering", true);
            section.setParameter("showIcon", false);
            section.setParameter("alternativeText", "");
            IProductionBehavior sectionBehavior = (IProductionBehavior) section.getNodeType().getNodeBehavior();
            sectionBehavior.beginProduction(section, iterationInput, index, repetitionCount, iterationContext);

            // execute section children
            this.produceObjectPropertiesTable(iterationInput, index, repetitionCount, iterationContext);
            if (sectionBehavior.endProduction(section, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException cause0) {
            throw cause0;
        } catch (Exception cause1) {
            // log the exception
            logger.error(cause1);

            // generate an exception
            throw new TemplateNodeException("1_1_2_1_1", "Propriétés" + "Des" + "Objectifs", cause1.getLocalizedMessage());
        }
    }

    /**
     * @param iterationInput input elements passed to the first node within the internal graph
     * @param index the repetition index, starting from '0' to 'repetitionCount' - '1'
     * @param repetitionCount the total number of executions related to the same instance
     * @param iterationContext all generation context data related to this execution
     * @exception TemplateNodeException the exception to throw if an error occurs while executing the last node of the internal graph 
     */
    private void produceObjectPropertiesTable(MObject iterationInput,
                                              int index,
                                              int repetitionCount,
                                              IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            // execute table node
            final NodeInstance table = new NodeInstance();
            table.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            table.setContext(this.activationContext);
            table.setParameter("headerTitle19", "");
            table.setParameter("headerTitle18", "");
            table.setParameter("headerTitle17", "");
            table.setParameter("headerTitle16", "");
            table.setParameter("headerTitle39", "");
            table.setParameter("headerTitle38", "");
            table.setParameter("headerTitle36", "");
            table.setParameter("headerTitle10", "");
            table.setParameter("headerTitle37", "");
            table.setParameter("headerTitle11", "");
            table.setParameter("headerTitle34", "");
            table.setParameter("headerTitle35", "");
            table.setParameter("headerTitle32", "");
            table.setParameter("headerTitle14", "");
            table.setParameter("headerTitle33", "");
            // Only columns 0 and 1 have titles, matching the two cell columnIndex values 0 and 1
            // used below. Every other header title is empty.
            table.setParameter("headerTitle0", "Propriété");
            table.setParameter("tableWithHeader", true);
            table.setParameter("headerTitle15", "");
            table.setParameter("headerTitle30", "");
            table.setParameter("headerTitle1", "Description");
            table.setParameter("headerTitle12", "");
            table.setParameter("headerTitle31", "");
            table.setParameter("headerTitle2", "");
            table.setParameter("headerTitle13", "");
            table.setParameter("headerTitle3", "");
            table.setParameter("headerTitle4", "");
            table.setParameter("headerAlignment", "CENTER");
            table.setParameter("headerTitle5", "");
            table.setParameter("headerTitle6", "");
            table.setParameter("headerTitle7", "");
            table.setParameter("headerTitle8", "");
            table.setParameter("headerTitle9", "");
            table.setParameter("headerTitle49", "");
            // nbLines is 2, consistent with the two titled columns.
            table.setParameter("nbLines", 2);
            table.setParameter("tableStyle", "ListeclaireAccent1");
            table.setParameter("caption", "");
            table.setParameter("headerTitle28", "");
            table.setParameter("headerTitle27", "");
            table.setParameter("headerTitle29", "");
            table.setParameter("headerTitle23", "");
            table.setParameter("headerTitle24", "");
            table.setParameter("headerTitle25", "");
            table.setParameter("headerTitle26", "");
            table.setParameter("headerTitle20", "");
            table.setParameter("headerTitle40", "");
            table.setParameter("headerTitle21", "");
            // The table is horizontal and has a header row, so each property definition produces
            // one row.
            table.setParameter("horizontal", true);
            table.setParameter("headerTitle22", "");
            table.setParameter("tableAlignment", "CENTER");
            table.setParameter("headerTitle42", "");
            table.setParameter("headerTitle41", "");
            table.setParameter("headerTitle44", "");
            table.setParameter("headerTitle43", "");
            table.setParameter("headerTitle46", "");
            table.setParameter("headerTitle45", "");
            table.setParameter("headerTitle48", "");
            table.setParameter("headerTitle47", "");
            IProductionBehavior tableBehavior = (IProductionBehavior) table.getNodeType().getNodeBehavior();
            // The table is opened before the rows are produced and closed after them; the rows
            // write into this table between the two calls.
            tableBehavior.beginProduction(table, iterationInput, index, repetitionCount, iterationContext);

            // execute table children
            this.produceOwnedPropertyRows(iterationInput, index, repetitionCount, iterationContext);
            if (tableBehavior.endProduction(table, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException cause0) {
            throw cause0;
        } catch (Exception cause1) {
            // log the exception
            logger.error(cause1);

            // generate an exception
            throw new TemplateNodeException("1_1_2_1_1_1", "Propriétés" + "Des" + "Objectifs", cause1.getLocalizedMessage());
        }
    }

    /**
     * @param iterationInput input elements passed to the first node within the internal graph
     * @param index the repetition index, starting from '0' to 'repetitionCount' - '1'
     * @param repetitionCount the total number of executions related to the same instance
     * @param iterationContext all generation context data related to this execution
     * @exception TemplateNodeException the exception to throw if an error occurs while executing the last node of the internal graph 
     */
    private void produceOwnedPropertyRows(MObject iterationInput,
                                          int index,
                                          int repetitionCount,
                                          IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            // execute navigation node
            final NodeInstance navigation = new NodeInstance();
            navigation.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigation.setContext(this.activationContext);
            navigation.setInputMetaclass(PropertyTableDefinition.class);
            navigation.setOutputMetaclass(PropertyDefinition.class);
            // Owned properties are taken in their stored order, not sorted, and without stereotype
            // filtering on either input or output.
            navigation.setParameter("sort", false);
            navigation.setParameter("outputStereotype", "None");
            navigation.setParameter("relation", "Owned");
            navigation.setParameter("sequenceMode", true);
            navigation.setParameter("inputStereotype", "None");
            List<MObject> navigationElts = ((INavigationBehavior) navigation.getNodeType().getNodeBehavior()).navigate(navigation, iterationInput, index, repetitionCount, iterationContext);

            filterNodoc(navigationElts);

            IterationContext navigationContext;
            for (int i = 0; i < navigationElts.size(); i++) {
                // create a new sub context
                navigationContext = new IterationContext(navigationElts.get(i));
                iterationContext.addContext(navigationContext);
                // The method parameter is reused to hold the current property definition, so both
                // cells below receive the row element rather than the enclosing property table.
                iterationInput = navigationElts.get(i);

                // execute table cell node
                this.produceNameCell(iterationInput, i, navigationElts.size(), iterationContext);
                // execute table cell node
                this.produceContentCells(iterationInput, i, navigationElts.size(), iterationContext);

                // remove sub context
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException cause0) {
            throw cause0;
        } catch (Exception cause1) {
            // log the exception
            logger.error(cause1);

            // generate an exception
            throw new TemplateNodeException("1_1_2_1_1_1_1", "Propriétés" + "Des" + "Objectifs", cause1.getLocalizedMessage());
        }
    }

    /**
     * @param iterationInput input elements passed to the first node within the internal graph
     * @param index the repetition index, starting from '0' to 'repetitionCount' - '1'
     * @param repetitionCount the total number of executions related to the same instance
     * @param iterationContext all generation context data related to this execution
     * @exception TemplateNodeException the exception to throw if an error occurs while executing the last node of the internal graph 
     */
    private void produceNameCell(MObject iterationInput,
                                 int index,
                                 int repetitionCount,
                                 IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            // execute table cell node
            final NodeInstance tableCell = new NodeInstance();
            tableCell.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            tableCell.setContext(this.activationContext);
            tableCell.setParameter("insertionEnabled", true);
            tableCell.setParameter("alignment", "LEFT");
            // "$Name" is replaced with the current property definition.
            tableCell.setParameter("text", "$Name");
            tableCell.setParameter("paragraphStyle", "Normal");
            tableCell.setParameter("characterStyle", "Policepardfaut");
            // Column 0 must match headerTitle0 ("Propriété") of the enclosing table.
            tableCell.setParameter("columnIndex", 0);
            IProductionBehavior tableCellBehavior = (IProductionBehavior) tableCell.getNodeType().getNodeBehavior();
            tableCellBehavior.beginProduction(tableCell, iterationInput, index, repetitionCount, iterationContext);
            if (tableCellBehavior.endProduction(tableCell, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException cause0) {
            throw cause0;
        } catch (Exception cause1) {
            // log the exception
            logger.error(cause1);

            // generate an exception
            throw new TemplateNodeException("1_1_2_1_1_1_1_1", "Propriétés" + "Des" + "Objectifs", cause1.getLocalizedMessage());
        }
    }

    /**
     * @param iterationInput input elements passed to the first node within the internal graph
     * @param index the repetition index, starting from '0' to 'repetitionCount' - '1'
     * @param repetitionCount the total number of executions related to the same instance
     * @param iterationContext all generation context data related to this execution
     * @exception TemplateNodeException the exception to throw if an error occurs while executing the last node of the internal graph 
     */
    private void produceContentCells(MObject iterationInput,
                                     int index,
                                     int repetitionCount,
                                     IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            // execute navigation node
            final NodeInstance navigation = new NodeInstance();
            navigation.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            navigation.setContext(this.activationContext);
            navigation.setInputMetaclass(ModelElement.class);
            navigation.setOutputMetaclass(Note.class);
            navigation.setParameter("noteName", "description");
            navigation.setParameter("sort", false);
            navigation.setParameter("sequenceMode", true);
            // Only notes named "description" are followed from the property definition.
            List<MObject> navigationElts = ((INavigationBehavior) navigation.getNodeType().getNodeBehavior()).navigate(navigation, iterationInput, index, repetitionCount, iterationContext);

            filterNodoc(navigationElts);

            IterationContext navigationContext;
            for (int i = 0; i < navigationElts.size(); i++) {
                // create a new sub context
                navigationContext = new IterationContext(navigationElts.get(i));
                iterationContext.addContext(navigationContext);

                // launch children production nodes within a new sub context
                this.produceContentCell(navigationElts.get(i), i, navigationElts.size(), iterationContext);

                // clear sub context
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException cause0) {
            throw cause0;
        } catch (Exception cause1) {
            // log the exception
            logger.error(cause1);

            // generate an exception
            throw new TemplateNodeException("1_1_2_1_1_1_1_2", "Propriétés" + "Des" + "Objectifs", cause1.getLocalizedMessage());
        }
    }

    /**
     * @param iterationInput input elements passed to the first node within the internal graph
     * @param index the repetition index, starting from '0' to 'repetitionCount' - '1'
     * @param repetitionCount the total number of executions related to the same instance
     * @param iterationContext all generation context data related to this execution
     * @exception TemplateNodeException the exception to throw if an error occurs while executing the last node of the internal graph 
     */
    private void produceContentCell(MObject iterationInput,
                                    int index,
                                    int repetitionCount,
                                    IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            // execute table cell node
            final NodeInstance tableCell = new NodeInstance();
            tableCell.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            tableCell.setContext(this.activationContext);
            tableCell.setParameter("insertionEnabled", true);
            tableCell.setParameter("alignment", "LEFT");
            // "$Content" is replaced with the text of the current note.
            tableCell.setParameter("text", "$Content");
            tableCell.setParameter("paragraphStyle", "Normal");
            tableCell.setParameter("characterStyle", "Policepardfaut");
            // Column 1 must match headerTitle1 ("Description") of the enclosing table.
            tableCell.setParameter("columnIndex", 1);
            IProductionBehavior tableCellBehavior = (IProductionBehavior) tableCell.getNodeType().getNodeBehavior();
            tableCellBehavior.beginProduction(tableCell, iterationInput, index, repetitionCount, iterationContext);
            if (tableCellBehavior.endProduction(tableCell, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException cause0) {
            throw cause0;
        } catch (Exception cause1) {
            // log the exception
            logger.error(cause1);

            // generate an exception
            throw new TemplateNodeException("1_1_2_1_1_1_1_2_1", "Propriétés" + "Des" + "Objectifs", cause1.getLocalizedMessage());
        }
    }

}
