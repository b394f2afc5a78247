/*
 * Publishes one annex section that lists business-rule property sets, each as a numbered
 * subsection holding a two-column table of property names and description notes. activate drives a
 * chain of private producers, each building one NodeInstance by type-class name, wiring it to the
 * shared activationContext and either producing output between beginProduction and endProduction
 * or navigating to child elements and calling the next producer per child. Navigation results are
 * stripped of nodoc-tagged elements, and each child is pushed onto the IterationContext before its
 * producer runs and popped after. Node types are registered with NodeManager in the constructor,
 * before any activation.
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
 * Template object that holds one ActivationContext for its whole life. Parameters set on that
 * context and its production count persist across activate calls, while format, mode, content and
 * revisions are replaced on each call. Output is written only through the node behaviors it
 * drives; the class itself keeps no document data.
 */
public class BusinessRulesProperties implements ITemplate {

    /**
     * Created once in the constructor with ten default parameters. Every NodeInstance built by the
     * producers is pointed at this same object, and every endProduction that reports true
     * increments its production count.
     */
    private final ActivationContext activationContext;

    /**
     * Taken from the module's static log service when the template is constructed; each producer
     * logs a non-template exception here before wrapping it.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Registers ten node types with the NodeManager singleton. The producers below select their
     * node types by class-name string, and each name they use (root, section, paragraph, table,
     * table cell, root navigation, smart navigation, note navigation and filter) belongs to a type
     * registered here, so this must run before activate.
     */
    private void loadAllNodes() {
        // we register node types
        NodeManager nodeManager = NodeManager.getInstance();
        List<INodeType> nodeList = new ArrayList<INodeType>();
        nodeList.add(new TableType());
        nodeList.add(new SectionType());
        nodeList.add(new NoteNavigationType());
        nodeList.add(new SmartNavigationType());
        nodeList.add(new ParagraphType());
        nodeList.add(new FilterType());
        nodeList.add(new DummyNodeType());
        nodeList.add(new TableCellType());
        nodeList.add(new RootNavigationType());
        nodeList.add(new RootType());
        
        // register nodes
        for (INodeType nodeType : nodeList) {
            // Each type is wrapped in its own NodeInstance before registration.
            nodeManager.registerNode(new NodeInstance(nodeType));
        }
 
    }

    /**
     * Filters the given list to remove elements marked nodoc
     * @param elements the element list.
     */
    protected void filterNodoc(List<? extends MObject> elements) {
        // Iterates over a copy because elements are removed from the original list inside the
        // loop; iterating the original directly while removing would fail with a
        // ConcurrentModificationException. The list passed in is changed in place and must support
        // remove.
        for (MObject element : new ArrayList<MObject>(elements)) {
            // Only ModelElement instances can carry the tag, so any other MObject is kept. An
            // element is dropped when it carries the nodoc tag of ModelerModule.
            if (element instanceof ModelElement && ((ModelElement) element).isTagged("ModelerModule", "nodoc")) {
                // remove(Object) drops the first equal entry. Because the copy visits each
                // occurrence, a tagged element listed twice, as in [A, B, A] with A tagged, is
                // removed on both visits, leaving [B].
                elements.remove(element);
            }
        }
    }
    
    public BusinessRulesProperties() {
        // we load all nodes templates
        loadAllNodes();
        // get logger
        this.logger = DocumentPublisherModule.logService;
        
        activationContext = new ActivationContext();
        // adds pre-defined template parameters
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

    public ActivationContext getActivationContext()
    {
        return activationContext;
    }

    /**
     * Looks the name up in the shared context, so it sees the constructor defaults as well as any
     * later change made through that context.
     */
    public TemplateParameter getParameter(String name)
    {
        return activationContext.getParameter(name);
    }

    public List<TemplateParameter> getParameters()
    {
        return activationContext.getParameters();
    }

    /**
     * Three lines separated by a bare carriage return; activate stores the same three lines on the
     * root node with CR LF separators instead.
     */
    public String getTemplateDescription() {
        String desc = "";
        desc += "Purpose: Definition of properties attached to business rules.\r";
        desc += "Applies to: Business rule containers\r";
        desc += "When: At the beginning of a project.";
        return desc;
    }

    public String getTemplateName()
    {
        // Constant name; the same string is used as the source in every TemplateNodeException and
        // log message of this class.
        return "BusinessRulesProperties";
    }
 
    /**
     * Produces the document for each element in list order and returns true when all succeed. For
     * each element it makes a fresh IterationContext carrying titleLevel, opens the root node with
     * beginProduction and runs produceDocument; after the loop it closes the root once with
     * endProduction. An empty list skips the loop but still closes the root. A
     * TemplateNodeException from any producer passes through unchanged; any other exception, such
     * as the NullPointerException from a null elements list, is logged and rethrown as a
     * TemplateNodeException with code "1".
     */
    public boolean activate(String baseFile, String targetFile, List<ModelElement> elements,
                            GenerationMode mode, Target targetFormat, int level,
                            List<DocumentContent> documentContenttype, List<Revision> revisions)
            throws TemplateNodeException, FormatNotImplementedException {
        
        // Logged before any work, so the start is recorded even when activation fails.
        logger.info("BusinessRulesProperties activated at " + Calendar.getInstance().getTime());
        try {
            // The context outlives each call, so these four settings are overwritten here every
            // time, and every node created later in this call reads the values just set.
            activationContext.setTargetFormat(targetFormat);
            activationContext.setMode(mode);
            activationContext.setDocumentContent(documentContenttype);
            activationContext.setRevisions(revisions);
            
            // gets and init the starting node (default config)
            NodeInstance rootNode = new NodeInstance();
            // The root type is chosen by its class-name string, which names the RootType
            // registered in loadAllNodes.
            rootNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
            // Attaching the shared context gives the root node the format, mode, content and
            // revisions set just above.
            rootNode.setContext(activationContext);
            // initialize dynamic parameters to default
            rootNode.setParameter("releaseNotes", ""); // release note
            rootNode.setParameter("creationDate", "Fri Feb 29 11:03:18 CET 2008"); // date of template creation
            rootNode.setParameter("description", "Purpose: Definition of properties attached to business rules.\r\nApplies to: Business rule containers\r\nWhen: At the beginning of a project."); // template description
            rootNode.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");

            rootNode.setParameter("modificationDate", "Fri Sep 13 10:02:13 CEST 2013"); // date of template modification
            rootNode.setParameter("baseFile", ""); // the base file name
            rootNode.setParameter("targetFile", ""); // the target file name
            rootNode.setParameter("version", "1.0.0"); // template version
            // Replaces the empty targetFile default set above with the caller's value; baseFile
            // receives the same treatment just below.
            rootNode.setParameter("targetFile", targetFile);
            
            // produce document
            // initialzing context paramters from activate call
            rootNode.setParameter("baseFile", baseFile);
            // Read once and passed to every beginProduction and produceDocument call as the total,
            // with i as the position; for three elements the calls see (0,3), (1,3) and (2,3).
            int nAllElements = elements.size();

            MObject element;
            IterationContext iterationContext;

            // One root behavior spans all elements: it is opened once per element but closed only
            // once, after the loop.
            RootBehavior theNodeBehavior = (RootBehavior) rootNode.getNodeType().getNodeBehavior();
            for (int i = 0; i < nAllElements; i++)
            {
                // doc data
                iterationContext = new IterationContext(elements.get(i));
                // add input element
                element = elements.get(i);
                    
                // Set on each new context before beginProduction, so the root and every nested
                // producer, which all receive this same context object, can read the caller's
                // title level.
                iterationContext.setParameter("titleLevel",level);
                
                // Begin Production
                theNodeBehavior.beginProduction(rootNode, element, i, nAllElements, iterationContext);
                
                // Main Production
                produceDocument(element, i, nAllElements, iterationContext);
            }
            
            // End Production
            if (theNodeBehavior.endProduction(rootNode, null))
            {
                activationContext.incrementProductionCount(); // if a production has been possible,
                                                              // then we increment production
                                                              // count
            }
        }
        catch (TemplateNodeException e)
        {            
            // Already carries the code of the producer that failed, so it is rethrown as is
            // instead of being wrapped again.
            throw e;
        }
        catch (Exception ex)
        {
            logger.error(ex);
            // Wraps everything else with code "1"; only the localized message is passed on, while
            // the full exception goes to the log just above.
            throw new TemplateNodeException("1","BusinessRulesProperties",ex.getLocalizedMessage());
        }
        
        logger.info("BusinessRulesProperties completed at" + Calendar.getInstance().getTime());
        // Reached only when no exception escaped, so the method either returns true or throws.
        return true;
    }

    /**
     * Thin wrapper that runs the annex section for one element, using the same exception handling
     * and code "1" as activate.
     */
    private void produceDocument(MObject element,
                                 int index,
                                 int nAllElements,
                                 IterationContext iterationContext) throws TemplateNodeException
    {
        try
        {
            produceAnnexSection(element,index,nAllElements,iterationContext);

        }
        catch (TemplateNodeException e)
        {            
            throw e;
        }
        catch (Exception ex)
        {
            logger.error(ex);
            throw new TemplateNodeException("1","BusinessRulesProperties",ex.getLocalizedMessage());
        }

    }

    /**
     * Opens a numbered top-level section titled "Annex: Business Rule properties", produces the
     * intro paragraph and then the property sets inside it, and closes it. The children run
     * between beginProduction and endProduction so that their output is nested in this section.
     */
    private void produceAnnexSection(MObject element,
                                     int index,
                                     int nAllElements,
                                     IterationContext iterationContext) throws TemplateNodeException
    {
        try
        {
            //Section :: Annex: Business Rule properties(handle)
            NodeInstance theNode0 = new NodeInstance();
            theNode0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            theNode0.setContext(activationContext);
            
            // Only the annex section starts on a new page; the per-set sections produced further
            // down set this to false.
            theNode0.setParameter("startOnNewPage", true);
            theNode0.setParameter("text", "Annex: Business Rule properties");
            theNode0.setParameter("removeEmptySection", true); // prevent a section to be
                                                               // generated if no element have been
                                                               // navigated in it.
            theNode0.setParameter("sectionStyle", "Titre n"); // list of title styles for the
                                                              // template of this node project
            theNode0.setParameter("numbering", true); //manage section numbering.             
            theNode0.setParameter("showIcon", false); //show or not icon of element
            theNode0.setParameter("alternativeText", ""); //alternative text
            
            IProductionBehavior theNodeBehavior = (IProductionBehavior) theNode0.getNodeType()
                    .getNodeBehavior();

            theNodeBehavior.beginProduction(theNode0, element, index, nAllElements, iterationContext);

            //
            //Main body production
            //

            //
            //SubSection produce
            produceIntroParagraph(element,index,nAllElements,iterationContext);

            //
            //SubSection produce
            producePropertySets(element,index,nAllElements,iterationContext);

            // The count grows only when endProduction reports true, the same rule every producer
            // in this class follows.
            if (theNodeBehavior.endProduction(theNode0, iterationContext))
            {
                activationContext.incrementProductionCount(); // if a production has been possible,
                                                              // then we increment production
                                                              // count
            }

        }
        catch (TemplateNodeException e)
        {            
            throw e;
        }
        catch (Exception ex)
        {
            logger.error(ex);
            // Error codes add one segment per nesting level: this section is 1_1, its two children
            // 1_1_1 and 1_1_2, and so on down to 1_1_2_1_1_1_1_2_1 for the content cell. Because
            // each caller rethrows TemplateNodeException unchanged, the code that reaches
            // activate's caller is that of the innermost failing producer.
            throw new TemplateNodeException("1_1","BusinessRulesProperties",ex.getLocalizedMessage());
        }

    }

    /**
     * Writes one fixed paragraph under the annex heading. It has no children, so endProduction
     * directly follows beginProduction.
     */
    private void produceIntroParagraph(MObject element,
                                       int index,
                                       int nAllElements,
                                       IterationContext iterationContext) throws TemplateNodeException
    {
        try
        {
            //Description paraph(handle)
            NodeInstance theNode0 = new NodeInstance();
            theNode0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            theNode0.setContext(activationContext);
            
            theNode0.setParameter("text", "This section presents the definition for properties attached to the business rule containers."); // the paragraph text
            theNode0.setParameter("paragraphStyle", "Texte"); // select paragraph style
            theNode0.setParameter("characterStyle", "Policepardfaut"); // select the character style
                                                                       // to apply
            theNode0.setParameter("removeEmptyParagraph", false); // setRemove the paragraph if it
                                                                  // is empty.
            IProductionBehavior theNodeBehavior = (IProductionBehavior) theNode0.getNodeType()
                    .getNodeBehavior();

            theNodeBehavior.beginProduction(theNode0, element, index, nAllElements, iterationContext);

            //
            //Main body production
            //

            if (theNodeBehavior.endProduction(theNode0, iterationContext))
            {
                activationContext.incrementProductionCount(); // if a production has been possible,
                                                              // then we increment production
                                                              // count
            }

        }
        catch (TemplateNodeException e)
        {            
            throw e;
        }
        catch (Exception ex)
        {
            logger.error(ex);
            throw new TemplateNodeException("1_1_1","BusinessRulesProperties",ex.getLocalizedMessage());
        }

    }

    /**
     * Navigates from the element with a root navigation node of RootKind PROPERTY_SET to
     * PropertyTableDefinition elements, drops nodoc-tagged ones and runs
     * produceFilteredPropertySets on each. Navigation nodes get no begin or end production step
     * here; they only supply the list to iterate.
     */
    private void producePropertySets(MObject element,
                                     int index,
                                     int nAllElements,
                                     IterationContext iterationContext) throws TemplateNodeException
    {
        try
        {
            //BusinessRuleRootNavBySeq(handle)
            NodeInstance theNode0 = new NodeInstance();
            theNode0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.RootNavigationNode.RootNavigationType");
            theNode0.setContext(activationContext);
            // ModelElement in, PropertyTableDefinition out; that output type is the input type the
            // filter node in produceFilteredPropertySets declares.
            theNode0.setInputMetaclass(ModelElement.class);
            theNode0.setOutputMetaclass(PropertyTableDefinition.class);
            
            // sort is false, so property sets keep the order navigation returns them in.
            theNode0.setParameter("sort", false); // setSort
            theNode0.setParameter("sequenceMode", true); // setManual Mode
            theNode0.setParameter("RootKind", "PROPERTY_SET");
            
            INavigationBehavior theNodeBehavior = (INavigationBehavior) theNode0.getNodeType()
                    .getNodeBehavior();

            // ======== Navigation ============
            List<MObject> matchingElement = theNodeBehavior.navigate(theNode0, element, index, nAllElements, iterationContext);
            // navigation rule removing nodoc for children of element
            filterNodoc(matchingElement);
            // size() is read on every pass, but nothing in the loop changes the list, so the bound
            // stays fixed after filterNodoc.
            for (int i = 0; i < matchingElement.size(); i++)
            {

                // Pushes the child so nested producers resolve data against it; the pop after the
                // producer restores the outer element before the next child. Each child gets its
                // own position i and the filtered list size, not the outer index.
                iterationContext.addContext(new IterationContext(matchingElement.get(i)));

                //------------------ Element Production[produceFilteredPropertySets] ------------------
                produceFilteredPropertySets(matchingElement.get(i), i, matchingElement.size(), iterationContext);

                iterationContext.removeContext();
            }

        }
        catch (TemplateNodeException e)
        {            
            throw e;
        }
        catch (Exception ex)
        {
            logger.error(ex);
            throw new TemplateNodeException("1_1_2","BusinessRulesProperties",ex.getLocalizedMessage());
        }

    }

    /**
     * Keeps only property sets carrying the business_rule_propertyset stereotype, sorted, and for
     * each match produces its section. Input and output are both PropertyTableDefinition, so the
     * filter narrows the list without changing the element type.
     */
    private void produceFilteredPropertySets(MObject element,
                                             int index,
                                             int nAllElements,
                                             IterationContext iterationContext) throws TemplateNodeException
    {
        try
        {
            //PropertySetFilter(handle)
            NodeInstance theNode0 = new NodeInstance();
            theNode0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            theNode0.setContext(activationContext);
            theNode0.setInputMetaclass(PropertyTableDefinition.class);
            theNode0.setOutputMetaclass(PropertyTableDefinition.class);
            theNode0.setParameter("sort", true); //set sorted list ?
            theNode0.setParameter("nameFilter", "");
            theNode0.setParameter("sequenceMode", true); //manual sequencing
            theNode0.setParameter("parentFilterStereotype", "None");    // select stereotyped parent elements filtering 
            theNode0.setParameter("inputStereotype", "business_rule_propertyset");    // select stereotyped elements filtering
            
            INavigationBehavior theNodeBehavior = (INavigationBehavior) theNode0.getNodeType()
                    .getNodeBehavior();

            // ======== Navigation ============
            List<MObject> matchingElement = theNodeBehavior.navigate(theNode0, element, index, nAllElements, iterationContext);
            // navigation rule removing nodoc for children of element
            filterNodoc(matchingElement);
            // for each matching element, produce ('SectionNode.SectionType')
            for (int i = 0; i < matchingElement.size(); i++)
            {

                // Same push and pop pairing as in producePropertySets, one level deeper.
                iterationContext.addContext(new IterationContext(matchingElement.get(i)));

                //------------------ Element Production[producePropertySetSection] ------------------
                producePropertySetSection(matchingElement.get(i), i, matchingElement.size(), iterationContext);

                iterationContext.removeContext();
            }

        }
        catch (TemplateNodeException e)
        {            
            throw e;
        }
        catch (Exception ex)
        {
            logger.error(ex);
            throw new TemplateNodeException("1_1_2_1","BusinessRulesProperties",ex.getLocalizedMessage());
        }

    }

    /**
     * Opens a numbered subsection per property set titled "Properties for $Name", one heading
     * style below the annex (Titre n+1 against Titre n) and without a page break, then produces
     * the property table inside it.
     */
    private void producePropertySetSection(MObject element,
                                           int index,
                                           int nAllElements,
                                           IterationContext iterationContext) throws TemplateNodeException
    {
        try
        {
            NodeInstance theNode0 = new NodeInstance();
            theNode0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            theNode0.setContext(activationContext);
            
            theNode0.setParameter("startOnNewPage", false);
            // Like the name cell's "$Name", this text refers to model data of the current element,
            // here the property set.
            theNode0.setParameter("text", "Properties for $Name");
            theNode0.setParameter("removeEmptySection", true); // prevent a section to be generated
                                                               // if no element have been navigated
                                                               // in it.
            theNode0.setParameter("sectionStyle", "Titre n+1"); // list of title styles for the
                                                              // template of this node project
            theNode0.setParameter("numbering", true); //manage section numbering.            
            theNode0.setParameter("showIcon", false); //show or not icon of element
            theNode0.setParameter("alternativeText", ""); //alternative text
            
            IProductionBehavior theNodeBehavior = (IProductionBehavior) theNode0.getNodeType()
                    .getNodeBehavior();

            theNodeBehavior.beginProduction(theNode0, element, index, nAllElements, iterationContext);

            //
            //Main body production
            //

            //
            //SubSection produce
            producePropertyTable(element,index,nAllElements,iterationContext);

            if (theNodeBehavior.endProduction(theNode0, iterationContext))
            {
                activationContext.incrementProductionCount(); // if a production has been possible,
                                                              // then we increment production
                                                              // count
            }

        }
        catch (TemplateNodeException e)
        {            
            throw e;
        }
        catch (Exception ex)
        {
            logger.error(ex);
            throw new TemplateNodeException("1_1_2_1_1","BusinessRulesProperties",ex.getLocalizedMessage());
        }

    }

    /**
     * Builds a centered table with a header row and places the property rows inside it. All fifty
     * header title keys, headerTitle0 through headerTitle49, are set; only headerTitle0 (Property)
     * and headerTitle1 (Description) carry text, matching the cells below that write to
     * columnIndex 0 and 1.
     */
    private void producePropertyTable(MObject element,
                                      int index,
                                      int nAllElements,
                                      IterationContext iterationContext) throws TemplateNodeException
    {
        try
        {
            //PropertySetTable(handle)
            NodeInstance theNode0 = new NodeInstance();
            theNode0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            theNode0.setContext(activationContext);

            theNode0.setParameter("headerTitle19", "");
            theNode0.setParameter("headerTitle18", "");
            theNode0.setParameter("headerTitle17", "");
            theNode0.setParameter("headerTitle16", "");
            theNode0.setParameter("headerTitle39", "");
            theNode0.setParameter("headerTitle38", "");
            theNode0.setParameter("headerTitle36", "");
            theNode0.setParameter("headerTitle10", "");
            theNode0.setParameter("headerTitle37", "");
            theNode0.setParameter("headerTitle11", "");
            theNode0.setParameter("headerTitle34", "");
            theNode0.setParameter("headerTitle35", "");
            theNode0.setParameter("headerTitle32", "");
            theNode0.setParameter("headerTitle14", "");
            theNode0.setParameter("headerTitle33", "");
            theNode0.setParameter("headerTitle0", "Property");
            theNode0.setParameter("tableWithHeader", true);
            theNode0.setParameter("headerTitle15", "");
            theNode0.setParameter("headerTitle30", "");
            theNode0.setParameter("headerTitle1", "Description");
            theNode0.setParameter("headerTitle12", "");
            theNode0.setParameter("headerTitle31", "");
            theNode0.setParameter("headerTitle2", "");
            theNode0.setParameter("headerTitle13", "");
            theNode0.setParameter("headerTitle3", "");
            theNode0.setParameter("headerTitle4", "");
            theNode0.setParameter("headerAlignment", "CENTER");
            theNode0.setParameter("headerTitle5", "");
            theNode0.setParameter("headerTitle6", "");
            theNode0.setParameter("headerTitle7", "");
            theNode0.setParameter("headerTitle8", "");
            theNode0.setParameter("headerTitle9", "");
            theNode0.setParameter("headerTitle49", "");
            // nbLines is 2, the same count as the header titles that carry text.
            theNode0.setParameter("nbLines", 2);
            theNode0.setParameter("tableStyle", "ListeclaireAccent1");
            theNode0.setParameter("caption", "");
            theNode0.setParameter("headerTitle28", "");  
            theNode0.setParameter("headerTitle27", "");  
            theNode0.setParameter("headerTitle29", ""); 
            theNode0.setParameter("headerTitle23", "");  
            theNode0.setParameter("headerTitle24", "");
            theNode0.setParameter("headerTitle25", ""); 
            theNode0.setParameter("headerTitle26", ""); 
            theNode0.setParameter("headerTitle20", "");
            theNode0.setParameter("headerTitle40", ""); 
            theNode0.setParameter("headerTitle21", ""); 
            theNode0.setParameter("horizontal",true); //export in horizontal
            theNode0.setParameter("headerTitle22", ""); 
            theNode0.setParameter("tableAlignment", "CENTER");
            theNode0.setParameter("headerTitle42", ""); 
            theNode0.setParameter("headerTitle41", "");
            theNode0.setParameter("headerTitle44", "");  
            theNode0.setParameter("headerTitle43", ""); 
            theNode0.setParameter("headerTitle46", "");  
            theNode0.setParameter("headerTitle45", ""); 
            theNode0.setParameter("headerTitle48", ""); 
            theNode0.setParameter("headerTitle47", "");
            
            IProductionBehavior theNodeBehavior = (IProductionBehavior) theNode0.getNodeType()
                    .getNodeBehavior();

            // Opened before the rows are produced so that the cells the rows create land inside
            // this table.
            theNodeBehavior.beginProduction(theNode0, element, index, nAllElements, iterationContext);

            //
            //Main body production
            //

            //
            //SubSection produce
            producePropertyRows(element,index,nAllElements,iterationContext);

            if (theNodeBehavior.endProduction(theNode0, iterationContext))
            {
                activationContext.incrementProductionCount(); // if a production has been possible,
                                                              // then we increment production
                                                              // count
            }

        }
        catch (TemplateNodeException e)
        {            
            throw e;
        }
        catch (Exception ex)
        {
            logger.error(ex);
            throw new TemplateNodeException("1_1_2_1_1_1","BusinessRulesProperties",ex.getLocalizedMessage());
        }

    }

    /**
     * Navigates the Owned relation from the property set to its PropertyDefinition children,
     * unsorted, drops nodoc-tagged ones and, for each property, produces the name cell and then
     * the description cells under one pushed context.
     */
    private void producePropertyRows(MObject element,
                                     int index,
                                     int nAllElements,
                                     IterationContext iterationContext) throws TemplateNodeException
    {
        try
        {
            //GetProperties(handle)
            NodeInstance theNode0 = new NodeInstance();
            theNode0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            theNode0.setContext(activationContext);
            theNode0.setInputMetaclass(PropertyTableDefinition.class);
            // PropertyTableDefinition in, PropertyDefinition out: the table rows come from the
            // set's property definitions.
            theNode0.setOutputMetaclass(PropertyDefinition.class);
            theNode0.setParameter("sort", false); // setSort ?
            theNode0.setParameter("outputStereotype", "None"); // select stereotyped target elements
                                                           // or none for no delegate
            theNode0.setParameter("relation", "Owned"); // select relation
            theNode0.setParameter("sequenceMode", true); //manual sequencing
            theNode0.setParameter("inputStereotype", "None");    // select stereotyped elements 
                                                               
            INavigationBehavior theNodeBehavior = (INavigationBehavior) theNode0.getNodeType()
                    .getNodeBehavior();

            // ======== Navigation ============
            List<MObject> matchingElement = theNodeBehavior.navigate(theNode0, element, index, nAllElements, iterationContext);
            // navigation rule removing nodoc for children of element
            filterNodoc(matchingElement);
            // for each matching element, produce the name cell and the description cells
            for (int i = 0; i < matchingElement.size(); i++)
            {

                // One push covers both cell producers, so the name cell and the description
                // navigation see the same property; the pop follows both.
                iterationContext.addContext(new IterationContext(matchingElement.get(i)));

                //------------------ Element Production[produceNameCell] ------------------
                {
                    
                    // The braces only scope matchElement; both blocks read the same entry i.
                    MObject matchElement = matchingElement.get(i);
                    produceNameCell(matchElement, i, matchingElement.size(), iterationContext);
                    
                }
                //------------------ Element Production[produceDescriptionCells] ------------------
                {
                    
                    MObject matchElement = matchingElement.get(i);
                    produceDescriptionCells(matchElement, i, matchingElement.size(), iterationContext);
                    
                }

                iterationContext.removeContext();
            }

        }
        catch (TemplateNodeException e)
        {            
            throw e;
        }
        catch (Exception ex)
        {
            logger.error(ex);
            throw new TemplateNodeException("1_1_2_1_1_1_1","BusinessRulesProperties",ex.getLocalizedMessage());
        }

    }

    /**
     * Writes the current property's $Name into column 0 of the table opened by
     * producePropertyTable. It has no children.
     */
    private void produceNameCell(MObject element,
                                 int index,
                                 int nAllElements,
                                 IterationContext iterationContext) throws TemplateNodeException
    {
        try
        {
            //Cell :Name(handle)
            NodeInstance theNode0 = new NodeInstance();
            theNode0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            theNode0.setContext(activationContext);
            
            theNode0.setParameter("insertionEnabled", true);
            theNode0.setParameter("alignment", "LEFT"); // select alignement to apply on text
            theNode0.setParameter("text", "$Name"); // the text or model data to write in cell
            theNode0.setParameter("paragraphStyle", "Normal"); // select paragraph style
            theNode0.setParameter("characterStyle", "Policepardfaut"); // select the character style
                                                                       // to apply
            theNode0.setParameter("columnIndex", 0); // define the column number where to create
                                                     // the cell.
            IProductionBehavior theNodeBehavior = (IProductionBehavior) theNode0.getNodeType()
                    .getNodeBehavior();

            theNodeBehavior.beginProduction(theNode0, element, index, nAllElements, iterationContext);

            //
            //Main body production
            //

            if (theNodeBehavior.endProduction(theNode0, iterationContext))
            {
                activationContext.incrementProductionCount(); // if a production has been possible,
                                                              // then we increment production
                                                              // count
            }

        }
        catch (TemplateNodeException e)
        {            
            throw e;
        }
        catch (Exception ex)
        {
            logger.error(ex);
            throw new TemplateNodeException("1_1_2_1_1_1_1_1","BusinessRulesProperties",ex.getLocalizedMessage());
        }

    }

    /**
     * Finds the notes of type description on the property, drops nodoc-tagged ones and writes one
     * content cell per note. A property with no such note gets no column-1 cell; one with two such
     * notes gets two cells, both with columnIndex 1.
     */
    private void produceDescriptionCells(MObject element,
                                         int index,
                                         int nAllElements,
                                         IterationContext iterationContext) throws TemplateNodeException
    {
        try
        {
            //GetDescription(handle)
            NodeInstance theNode0 = new NodeInstance();
            theNode0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            theNode0.setContext(activationContext);
            // ModelElement in, so any navigated property is accepted; Note out, the element type
            // produceContentCell receives.
            theNode0.setInputMetaclass(ModelElement.class);
            theNode0.setOutputMetaclass(Note.class);
            // Only notes of the type named description are requested here.
            theNode0.setParameter("noteName", "description"); // select the name of the note type
            theNode0.setParameter("sort", false);
            theNode0.setParameter("sequenceMode", true);
            INavigationBehavior theNodeBehavior = (INavigationBehavior) theNode0.getNodeType()
                    .getNodeBehavior();

            // ======== Navigation ============
            List<MObject> matchingElement = theNodeBehavior.navigate(theNode0, element, index, nAllElements, iterationContext);
            // navigation rule removing nodoc for children of element
            filterNodoc(matchingElement);
            // for each matching element, produce ('TableCell.TableCellType')
            for (int i = 0; i < matchingElement.size(); i++)
            {

                iterationContext.addContext(new IterationContext(matchingElement.get(i)));

                //------------------ Element Production[produceContentCell] ------------------
                produceContentCell(matchingElement.get(i), i, matchingElement.size(), iterationContext);

                // Popped after each note so that the next note, or the next property back in
                // producePropertyRows, sees the property as the current element again.
                iterationContext.removeContext();
            }

        }
        catch (TemplateNodeException e)
        {            
            throw e;
        }
        catch (Exception ex)
        {
            logger.error(ex);
            throw new TemplateNodeException("1_1_2_1_1_1_1_2","BusinessRulesProperties",ex.getLocalizedMessage());
        }

    }

    /**
     * Writes the current note's $Content into column 1. The context pushed by
     * produceDescriptionCells makes the note, not the property, the current element here.
     */
    private void produceContentCell(MObject element,
                                    int index,
                                    int nAllElements,
                                    IterationContext iterationContext) throws TemplateNodeException
    {
        try
        {
            //Cell :Content(handle)
            NodeInstance theNode0 = new NodeInstance();
            theNode0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            theNode0.setContext(activationContext);
            
            theNode0.setParameter("insertionEnabled", true);
            theNode0.setParameter("alignment", "LEFT"); // select alignement to apply on text
            theNode0.setParameter("text", "$Content"); // the text or model data to write in cell
            theNode0.setParameter("paragraphStyle", "Normal"); // select paragraph style
            theNode0.setParameter("characterStyle", "Policepardfaut"); // select the character style
                                                                       // to apply
            theNode0.setParameter("columnIndex", 1); // define the column number where to create
                                                     // the cell.
            IProductionBehavior theNodeBehavior = (IProductionBehavior) theNode0.getNodeType()
                    .getNodeBehavior();

            theNodeBehavior.beginProduction(theNode0, element, index, nAllElements, iterationContext);

            //
            //Main body production
            //

            if (theNodeBehavior.endProduction(theNode0, iterationContext))
            {
                activationContext.incrementProductionCount(); // if a production has been possible,
                                                              // then we increment production
                                                              // count
            }

        }
        catch (TemplateNodeException e)
        {            
            throw e;
        }
        catch (Exception ex)
        {
            logger.error(ex);
            throw new TemplateNodeException("1_1_2_1_1_1_1_2_1","BusinessRulesProperties",ex.getLocalizedMessage());
        }

    }

}
