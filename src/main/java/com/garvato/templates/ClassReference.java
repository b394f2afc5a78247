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
import java.util.Iterator;
import java.util.List;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.statik.Enumeration;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.vcore.smkernel.mapi.MObject;

public class ClassReference implements ITemplate {
    private final ActivationContext activationContext;
    private final DocumentPublisherLogService logger;

    /**
     * Registers one NodeInstance per node type with the shared NodeManager, so that the type class
     * names set on nodes later in this class can be resolved to a type and behavior; it runs on
     * every construction, so each new template registers the set again.
     */
    private void loadAllNodes() {
        NodeManager instance = NodeManager.getInstance();

        List types = new ArrayList();

        types.add(new ExternDocumentType());
        types.add(new SectionType());
        types.add(new ReferenceType());
        types.add(new NoteNavigationType());
        types.add(new ParagraphType());
        types.add(new ProcedureType());
        types.add(new CharacterType());
        types.add(new FilterType());
        types.add(new NodeCallType());
        types.add(new TableCellType());
        types.add(new DiagramType());
        types.add(new TableType());
        types.add(new ExternDocumentNavigationType());
        types.add(new SmartFinderType());
        types.add(new SmartNavigationType());
        types.add(new CommaSeparatedListType());
        types.add(new DummyNodeType());
        types.add(new RootType());

        Iterator iterator = types.iterator();

        while (iterator.hasNext()) {
            INodeType type = (INodeType) iterator.next();
            instance.registerNode(new NodeInstance(type));
        }
    }

    /**
     * Removes every element tagged "nodoc" by the ModelerModule from the given list, so that
     * navigation results never reach production; an empty list is left unchanged.
     */
    protected void filterNodoc(List<? extends MObject> elements) {
        // The loop walks a copy so that removing from the caller's list does not break iteration;
        // the caller's list is changed in place, so it must be modifiable, and an element equal to
        // another is removed by equality, so duplicates of a tagged element are dropped one per
        // match.
        Iterator i = new ArrayList(elements).iterator();
        while (i.hasNext()) {
            MObject e = (MObject) i.next();
            // Only ModelElement instances can carry the tag; other MObject entries are always
            // kept.
            if ((e instanceof ModelElement)
                    && (((ModelElement) e).isTagged("ModelerModule", "nodoc")))
                elements.remove(e);
        }
    }

    /**
     * Node types are registered first, because nodes built during activation look their type up by
     * class name in the manager.
     */
    public ClassReference() {
        loadAllNodes();

        logger = DocumentPublisherModule.logService;
        activationContext = new ActivationContext();

        activationContext.addParameter(new TemplateParameter("Title",
                "Document title", "Document"));
        activationContext.addParameter(new TemplateParameter("Subject",
                "Document subject", "Subject"));
        activationContext.addParameter(new TemplateParameter("Category",
                "Document category", "Category"));
        activationContext.addParameter(new TemplateParameter("Status",
                "Document status", "Draft"));
        activationContext.addParameter(new TemplateParameter("Author",
                "Document author", "DocumentPublisher"));
        activationContext.addParameter(new TemplateParameter("Version",
                "Document version", "1.0"));
        activationContext.addParameter(new TemplateParameter("Company",
                "Document company", "Example Company"));
        activationContext.addParameter(new TemplateParameter("Address",
                "Document address", ""));
        activationContext.addParameter(new TemplateParameter("Copyright",
                "Document copyright", ""));

        // The value is a string, not a number; whatever reads this parameter has to parse it.
        activationContext.addParameter(new TemplateParameter("TOC Depth",
                "Maximum depth of the table of contents", "3"));
    }

    public ActivationContext getActivationContext() {
        return activationContext;
    }

    public TemplateParameter getParameter(String paramName) {
        return activationContext.getParameter(paramName);
    }

    public List<TemplateParameter> getParameters() {
        return activationContext.getParameters();
    }

    /**
     * Lines are joined with a bare carriage return; the first line and "Applies to" are built into
     * one string before the first separator, and the trailing blank line separates the header from
     * the summary.
     */
    public String getTemplateDescription() {
        String description = "";
        String newLine = ""
                + "Purpose: Reference list of all classes, interfaces, enumerations and data types."
                + "\r";

        newLine += "Applies to: Packages";
        description += newLine + "\r";
        newLine = "When: Development, maintenance, implementation and design stages.";
        description += newLine + "\r";

        description += "\r";

        description += "Provides a list of all classes, interfaces, enumerations, data types and their description. Alphabetically sorted.";

        return description;
    }

    public String getTemplateName() {
        return "ClassReference";
    }

    /**
     * Produces one document from the selected elements: a root node is started once per selected
     * element and its subtree is produced for it, then the root is ended once for the whole run.
     * An empty selection skips the loop and only ends the root.
     */
    public boolean activate(String fileName, String targetDirectory,
            List<ModelElement> selectedElements, GenerationMode mode,
            Target format, int tocDepth,
            List<DocumentContent> documentContents, List<Revision> revisions)
            throws TemplateNodeException, FormatNotImplementedException {
        // The log message gives the wall-clock start time; the completion message below has no
        // space before the time.
        logger.info("ClassReference activated at "
                + Calendar.getInstance().getTime());

        boolean success = false;

        try {
            activationContext.setTargetFormat(format);
            activationContext.setMode(mode);
            activationContext.setDocumentContent(documentContents);
            activationContext.setRevisions(revisions);

            // The root is configured by type class name rather than by the RootType instance; this
            // name must match a type registered in loadAllNodes.
            NodeInstance root = new NodeInstance();
            root.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
            root.setContext(activationContext);
            root.setParameter("releaseNotes", "");

            root.setParameter("creationDate",
                    "Fri May 30 13:03:49 CEST 2008");
            root.setParameter(
                    "description",
                    "Purpose: Reference list of all classes, interfaces, enumerations and data types.\r\nApplies to: Packages\r\nWhen: Development, maintenance, implementation and design stages.\r\n\r\nProvides a list of all classes, interfaces, enumerations, data types and their description. Alphabetically sorted.");
            root.setParameter(
                    "templateparameters",
                    "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
            root.setParameter("modificationDate",
                    "Tue Jun 04 17:22:18 CEST 2013");
            // These empty values are overwritten just below for targetFile and baseFile; version
            // stays empty.
            root.setParameter("baseFile", "");
            root.setParameter("targetFile", "");
            root.setParameter("version", "");

            root.setParameter("targetFile", targetDirectory);
            root.setParameter("baseFile", fileName);
            // Size is read once, so the same count is handed to every beginProduction call as the
            // iteration maximum.
            int iterationMaxValue = selectedElements.size();

            RootBehavior behavior = (RootBehavior) root.getNodeType()
                    .getNodeBehavior();
            IterationContext context;
            // Each element gets a fresh IterationContext whose titleLevel is the requested TOC
            // depth, so heading levels below depend on the tocDepth argument, not on the "TOC
            // Depth" parameter.
            for (int i = 0; i < iterationMaxValue; i++) {
                context = new IterationContext(
                        (MObject) selectedElements.get(i));
                MObject rootObject = (MObject) selectedElements.get(i);
                context.setParameter("titleLevel", tocDepth);
                behavior.beginProduction(root, rootObject, i,
                        iterationMaxValue, context);
                m1(rootObject, i, iterationMaxValue, context);
            }

            // endProduction receives no iteration context; the production count only grows when
            // the behavior reports that output was produced.
            if (behavior.endProduction(root, null)) {
                activationContext.incrementProductionCount();
            }
            // Reached only when nothing threw, so the method never returns false; failures leave
            // by exception instead.
            success = true;
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1", "ClassReference",
                    e.getLocalizedMessage());
        }

        logger.info("ClassReference completed at"
                + Calendar.getInstance().getTime());
        return success;
    }

    /**
     * Step "1": produces the section for the root element, then the next step for the same
     * element, in that order.
     */
    private void m1(MObject rootObject, int iterationIndex,
            int iterationMaxValue, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            m1_1(rootObject, iterationIndex,
                    iterationMaxValue, iterationContext);
            m1_2(rootObject, iterationIndex, iterationMaxValue,
                    iterationContext);
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1", "ClassReference",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Step "1_1": opens a section titled with the element name on a new page, produces its
     * content, and closes it; removeEmptySection lets the section be dropped when nothing is
     * produced inside it.
     */
    private void m1_1(MObject rootObject,
            int iterationIndex, int iterationMaxValue,
            IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            node.setContext(activationContext);
            node.setParameter("startOnNewPage", true);
            node.setParameter("text", "Catalog \"$Name\"");
            node.setParameter("removeEmptySection", true);
            node.setParameter("sectionStyle", "Titre n");
            node.setParameter("numbering", true);
            node.setParameter("showIcon", false);
            node.setParameter("alternativeText", "");

            IProductionBehavior behavior = (IProductionBehavior) node
                    .getNodeType().getNodeBehavior();

            behavior.beginProduction(node, rootObject, iterationIndex,
                    iterationMaxValue, iterationContext);
            m1_1_1(rootObject, iterationIndex, iterationMaxValue,
                    iterationContext);
            m1_1_2(rootObject, iterationIndex,
                    iterationMaxValue, iterationContext);

            // The section is ended only after both children have run, so their output lands inside
            // it.
            if (behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_1", "ClassReference",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Step "1_1_1": a two-column table, Name and Summary, without a header row; only headerTitle0
     * and headerTitle1 carry text and all other header slots are blank.
     */
    private void m1_1_1(MObject rootObject, int iterationIndex,
            int iterationMaxValue, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            node.setContext(activationContext);

            node.setParameter("headerTitle19", "");
            node.setParameter("headerTitle18", "");
            node.setParameter("headerTitle17", "");
            node.setParameter("headerTitle16", "");
            node.setParameter("headerTitle39", "");
            node.setParameter("headerTitle38", "");
            node.setParameter("headerTitle36", "");
            node.setParameter("headerTitle10", "");
            node.setParameter("headerTitle37", "");
            node.setParameter("headerTitle11", "");
            node.setParameter("headerTitle34", "");
            node.setParameter("headerTitle35", "");
            node.setParameter("headerTitle32", "");
            node.setParameter("headerTitle14", "");
            node.setParameter("headerTitle33", "");
            node.setParameter("headerTitle0", "Name");
            node.setParameter("tableWithHeader", false);
            node.setParameter("headerTitle15", "");
            node.setParameter("headerTitle30", "");
            node.setParameter("headerTitle1", "Summary");
            node.setParameter("headerTitle12", "");
            node.setParameter("headerTitle31", "");
            node.setParameter("headerTitle2", "");
            node.setParameter("headerTitle13", "");
            node.setParameter("headerTitle3", "");
            node.setParameter("headerTitle4", "");
            node.setParameter("headerAlignment", "CENTER");
            node.setParameter("headerTitle5", "");
            node.setParameter("headerTitle6", "");
            node.setParameter("headerTitle7", "");
            node.setParameter("headerTitle8", "");
            node.setParameter("headerTitle9", "");
            node.setParameter("headerTitle49", "");
            // nbLines matches the two non-empty header titles.
            node.setParameter("nbLines", 2);
            node.setParameter("tableStyle", "TableauNormal");
            node.setParameter("caption", "");
            node.setParameter("headerTitle28", "");
            node.setParameter("headerTitle27", "");
            node.setParameter("headerTitle29", "");
            node.setParameter("headerTitle23", "");
            node.setParameter("headerTitle24", "");
            node.setParameter("headerTitle25", "");
            node.setParameter("headerTitle26", "");
            node.setParameter("headerTitle20", "");
            node.setParameter("headerTitle40", "");
            node.setParameter("headerTitle21", "");
            node.setParameter("horizontal", true);
            node.setParameter("headerTitle22", "");
            node.setParameter("tableAlignment", "BOTH");
            node.setParameter("headerTitle42", "");
            node.setParameter("headerTitle41", "");
            node.setParameter("headerTitle44", "");
            node.setParameter("headerTitle43", "");
            node.setParameter("headerTitle46", "");
            node.setParameter("headerTitle45", "");
            node.setParameter("headerTitle48", "");
            node.setParameter("headerTitle47", "");

            IProductionBehavior behavior = (IProductionBehavior) node
                    .getNodeType().getNodeBehavior();

            behavior.beginProduction(node, rootObject, iterationIndex,
                    iterationMaxValue, iterationContext);
            m1_1_1_1(rootObject, iterationIndex, iterationMaxValue,
                    iterationContext);

            if (behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_1_1", "ClassReference",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Step "1_1_1_1": finds the GeneralClass elements under the current ModelTree, sorted, drops
     * "nodoc" ones, and runs the row steps for each one.
     */
    private void m1_1_1_1(MObject rootObject, int iterationIndex,
            int iterationMaxValue, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(activationContext);
            node.setInputMetaclass(ModelTree.class);
            node.setOutputMetaclass(GeneralClass.class);

            node.setParameter("sort", true);
            node.setParameter("outputStereotype", "None");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");

            INavigationBehavior behavior = (INavigationBehavior) node
                    .getNodeType().getNodeBehavior();

            List items = behavior.navigate(node, rootObject, iterationIndex,
                    iterationMaxValue, iterationContext);
            filterNodoc(items);
            int i = 0;
            // Each found item is pushed as a nested context and popped after its four steps; the
            // pop must follow every push or later items would see stale context. If a step throws,
            // the pop is skipped, but the whole activation is aborted anyway.
            while (i < items.size()) {
                iterationContext.addContext(new IterationContext(
                        (MObject) items.get(i)));
                MObject item = (MObject) items.get(i);

                // Index and count passed down refer to the filtered list, so for 5 found classes
                // with 1 tagged "nodoc", rows are numbered 0 to 3 out of 4.
                m1_1_1_1_1(item, i, items.size(), iterationContext);
                m1_1_1_1_2(item, i, items.size(), iterationContext);
                m1_1_1_1_3(item, i, items.size(), iterationContext);
                m1_1_1_1_4(item, i, items.size(), iterationContext);

                iterationContext.removeContext();
                i++;
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_1_1_1", "ClassReference",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Step "1_1_1_1_1": keeps the current item only when it is an Enumeration, then writes its
     * table cells; other classes produce nothing here.
     */
    private void m1_1_1_1_1(MObject rootObject,
            int iterationIndex, int iterationMaxValue,
            IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            node.setContext(activationContext);
            node.setInputMetaclass(Enumeration.class);
            node.setOutputMetaclass(Enumeration.class);

            // No sorting here, since at most the single current element passes the filter.
            node.setParameter("sort", false);
            node.setParameter("nameFilter", "");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");

            INavigationBehavior behavior = (INavigationBehavior) node
                    .getNodeType().getNodeBehavior();

            List items = behavior.navigate(node, rootObject, iterationIndex,
                    iterationMaxValue, iterationContext);
            filterNodoc(items);
            int i = 0;
            while (i < items.size()) {
                iterationContext.addContext(new IterationContext(
                        (MObject) items.get(i)));
                MObject item = (MObject) items.get(i);

                m1_1_1_1_1_1(item, i, items.size(), iterationContext);
                m1_1_1_1_1_2(item, i, items.size(), iterationContext);

                iterationContext.removeContext();
                i++;
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_1_1_1_1", "ClassReference",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Step "1_1_1_1_1_1": the first column cell, bookmarked so that references can point at it;
     * its content comes from the four child steps in order.
     */
    private void m1_1_1_1_1_1(MObject rootObject, int iterationIndex,
            int iterationMaxValue, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node.setContext(activationContext);
            node.setBookmark(true);

            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            // Column 0 is the Name column of the table.
            node.setParameter("columnIndex", 0);

            IProductionBehavior behavior = (IProductionBehavior) node
                    .getNodeType().getNodeBehavior();

            behavior.beginProduction(node, rootObject, iterationIndex,
                    iterationMaxValue, iterationContext);
            m1_1_1_1_1_1_1(rootObject, iterationIndex, iterationMaxValue,
                    iterationContext);
            m1_1_1_1_1_1_2(rootObject, iterationIndex, iterationMaxValue,
                    iterationContext);
            m1_1_1_1_1_1_3(rootObject, iterationIndex, iterationMaxValue,
                    iterationContext);
            m1_1_1_1_1_1_4(rootObject, iterationIndex, iterationMaxValue,
                    iterationContext);

            if (behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_1_1_1_1_1", "ClassReference",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Step "1_1_1_1_1_1_1": writes the element name as a reference inside the cell.
     */
    private void m1_1_1_1_1_1_1(MObject rootObject,
            int iterationIndex, int iterationMaxValue,
            IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            node.setContext(activationContext);

            node.setParameter("text", "$Name");

            IProductionBehavior behavior = (IProductionBehavior) node
                    .getNodeType().getNodeBehavior();

            behavior.beginProduction(node, rootObject, iterationIndex,
                    iterationMaxValue, iterationContext);

            if (behavior.endProduction(node, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException tne) {
            throw tne;
        } catch (Exception e) {
            logger.error(e);
            // The error code names this step, so a failure can be traced to the reference node.
            throw new TemplateNodeException("1_1_1_1_1_1_1",
                    "ClassReference", e.getLocalizedMessage());
        }
    }
}
