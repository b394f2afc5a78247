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
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.metamodel.uml.statik.DataType;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.metamodel.diagrams.ClassDiagram;
import org.modelio.metamodel.uml.statik.Generalization;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.metamodel.diagrams.StaticDiagram;
import org.modelio.metamodel.uml.statik.InterfaceRealization;
import org.modelio.metamodel.diagrams.AbstractDiagram;
import org.modelio.metamodel.uml.statik.EnumerationLiteral;
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.Association;
import org.modelio.metamodel.uml.statik.AssociationEnd;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.metamodel.uml.statik.Parameter;
import org.modelio.metamodel.diagrams.BehaviorDiagram;
import org.modelio.metamodel.uml.behavior.commonBehaviors.Behavior;
import org.modelio.metamodel.uml.behavior.activityModel.Activity;
import org.modelio.metamodel.uml.statik.NameSpace;
import org.modelio.metamodel.uml.behavior.communicationModel.CommunicationInteraction;
import org.modelio.metamodel.uml.behavior.interactionModel.Interaction;
import org.modelio.metamodel.uml.behavior.stateMachineModel.StateMachine;
import org.modelio.metamodel.uml.infrastructure.ExternDocument;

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

    
    /*
     * Paragraph : " ($Class"
     */
    private void m1_1_1_1_1_1_2(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            // Writes the opening of the inline reference. $Class is a template variable resolved
            // against the current element, and the matching ")" comes from the node that emits the
            // closing parenthesis.
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeDefinition.setContext(this.activationContext);
            nodeDefinition.setParameter("text", " ($Class");
            nodeDefinition.setParameter("characterStyle", "None");
            
			// Get behavior to execute
            final IProductionBehavior behavior = (IProductionBehavior) nodeDefinition.getNodeType().getNodeBehavior();

            // Invoke beginProduction service on behavior
            behavior.beginProduction(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);

            // Invoke endProduction service on behavior
            if (behavior.endProduction(nodeDefinition, iContext)) {
                // The production count goes up only when endProduction reports that something was
                // written. Nodes that produce nothing therefore leave the count unchanged.
                this.activationContext.incrementProductionCount();
            }                
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            // Unexpected failures are logged, then wrapped in a TemplateNodeException whose first
            // argument is this node's path in the template tree. That lets the failure be traced
            // to a specific node.
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"2",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }


    /*
     * Export Stereotypes
     */
    private void m1_1_1_1_1_1_3(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            // This navigation takes the stereotypes applied to the current element through the
            // "Extension" relation. sequenceMode together with sort=false keeps them in model
            // order.
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeDefinition.setContext(this.activationContext);
            nodeDefinition.setInputMetaclass(ModelElement.class);
            nodeDefinition.setOutputMetaclass(Stereotype.class);
            // Sorting is off, so stereotype names appear in the order the navigation returns them.
            nodeDefinition.setParameter("sort", false);
            nodeDefinition.setParameter("outputStereotype", "None");
            nodeDefinition.setParameter("relation", "Extension");
            nodeDefinition.setParameter("sequenceMode", true);
            nodeDefinition.setParameter("inputStereotype", "None");

            // Get behavior to execute
            final INavigationBehavior behavior = (INavigationBehavior) nodeDefinition.getNodeType().getNodeBehavior();
            // Invoke navigate service on behavior
            List chosenElements = behavior.navigate(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);
            
            // Elements hidden from documentation are pruned before iterating, so the indices and
            // counts passed to child nodes cover only the stereotypes that will be printed.
            this.filterNodoc(chosenElements);
            
            // Each stereotype is pushed as the current iteration context before its child runs and
            // popped right after. Every addContext must be paired with a removeContext, or later
            // nodes would resolve $-variables against a stale element.
            for (int i = 0; i < chosenElements.size(); i++) {
                // Update current element and index
                iContext.addContext(new IterationContext((MObject) chosenElements.get(i)));

                //invoke the current node
                this.m1_1_1_1_1_1_3_1((MObject) chosenElements.get(i), i, chosenElements.size(), iContext);
                
                // Remove last current element and index from context
                iContext.removeContext();
            }
            
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"3",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }


    /*
     * Export Stereotypes names
     */
    private void m1_1_1_1_1_1_3_1(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeDefinition.setContext(this.activationContext);
            nodeDefinition.setParameter("text", "$Name");
            // With startSeparator " - ", separator "," and an empty endSeparator, stereotypes A
            // and B render as " - A,B". Together with the " ($Class" and ")" character nodes the
            // output reads, for example, " (Class - A,B)".
            nodeDefinition.setParameter("startSeparator", " - ");
            nodeDefinition.setParameter("characterStyle", "None");
            nodeDefinition.setParameter("separator", ",");
            nodeDefinition.setParameter("endSeparator", "");
            
			// Get behavior to execute
            final IProductionBehavior behavior = (IProductionBehavior) nodeDefinition.getNodeType().getNodeBehavior();

            // Invoke beginProduction service on behavior
            behavior.beginProduction(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);

            // Invoke endProduction service on behavior
            if (behavior.endProduction(nodeDefinition, iContext)) {
                this.activationContext.incrementProductionCount();
            }                
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"3"+"_"+"1",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }


    /*
     * Paragraph : ")"
     */
    private void m1_1_1_1_1_1_4(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeDefinition.setContext(this.activationContext);
            // Closes the parenthesis opened by the " ($Class" character node. It only balances if
            // both nodes run for the same element.
            nodeDefinition.setParameter("text", ")");
            nodeDefinition.setParameter("characterStyle", "None");
            
			// Get behavior to execute
            final IProductionBehavior behavior = (IProductionBehavior) nodeDefinition.getNodeType().getNodeBehavior();

            // Invoke beginProduction service on behavior
            behavior.beginProduction(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);

            // Invoke endProduction service on behavior
            if (behavior.endProduction(nodeDefinition, iContext)) {
                this.activationContext.incrementProductionCount();
            }                
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"4",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }


    /*
    * Summary note content (Table cell)
    */
    private void m1_1_1_1_1_2(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeDefinition.setContext(this.activationContext);
            // The cell is bookmarked, so other parts of the document can link to the summary of
            // this element.
            nodeDefinition.setBookmark(true);
            nodeDefinition.setParameter("insertionEnabled", true);
            nodeDefinition.setParameter("alignment", "LEFT");
            nodeDefinition.setParameter("text", "");
            nodeDefinition.setParameter("paragraphStyle", "Normal");
            nodeDefinition.setParameter("characterStyle", "None");
            // Column index 1 places the summary in the second column of the row. The first column
            // is presumably filled by a sibling node.
            nodeDefinition.setParameter("columnIndex", 1);
            
			// Get behavior to execute
            final IProductionBehavior behavior = (IProductionBehavior) nodeDefinition.getNodeType().getNodeBehavior();

            // Invoke beginProduction service on behavior
            behavior.beginProduction(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);
            // Navigate to the summary notes
            this.m1_1_1_1_1_2_1(csourceElement, sourceIndex, sourceCount, iContext);
            // Invoke endProduction service on behavior
            if (behavior.endProduction(nodeDefinition, iContext)) {
                this.activationContext.incrementProductionCount();
            }                
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"2",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }


    /*
     * Navigate to the Summary notes
     */
    private void m1_1_1_1_1_2_1(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeDefinition.setContext(this.activationContext);
            nodeDefinition.setInputMetaclass(ModelElement.class);
            nodeDefinition.setOutputMetaclass(Note.class);
            // Only notes whose type is named "summary" are selected. An element without such a
            // note yields an empty list and the cell stays empty.
            nodeDefinition.setParameter("noteName", "summary");
            nodeDefinition.setParameter("sort", false);
            nodeDefinition.setParameter("sequenceMode", true);

            // Get behavior to execute
            final INavigationBehavior behavior = (INavigationBehavior) nodeDefinition.getNodeType().getNodeBehavior();
            // Invoke navigate service on behavior
            List chosenElements = behavior.navigate(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);
            
            // Notes hidden from documentation are dropped before iteration. If several summary
            // notes remain, each is written into the same cell one after another.
            this.filterNodoc(chosenElements);
            
            for (int i = 0; i < chosenElements.size(); i++) {
                // Update current element and index
                iContext.addContext(new IterationContext((MObject) chosenElements.get(i)));

                //invoke the current node
                this.m1_1_1_1_1_2_1_1((MObject) chosenElements.get(i), i, chosenElements.size(), iContext);
                
                // Remove last current element and index from context
                iContext.removeContext();
            }
            
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"2"+"_"+"1",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }


    /*
     * Write the note content
     */
    private void m1_1_1_1_1_2_1_1(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeDefinition.setContext(this.activationContext);
            // $Content is resolved against the note that was pushed as the current context, not
            // against the element that owns it.
            nodeDefinition.setParameter("text", "$Content");
            nodeDefinition.setParameter("characterStyle", "None");
            
			// Get behavior to execute
            final IProductionBehavior behavior = (IProductionBehavior) nodeDefinition.getNodeType().getNodeBehavior();

            // Invoke beginProduction service on behavior
            behavior.beginProduction(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);

            // Invoke endProduction service on behavior
            if (behavior.endProduction(nodeDefinition, iContext)) {
                this.activationContext.incrementProductionCount();
            }                
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"2"+"_"+"1"+"_"+"1",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }


    /*
    * visit data types
    */
    private void m1_1_1_1_2(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeDefinition.setContext(this.activationContext);
            // The filter's input and output metaclass are both DataType, so only data types among
            // the candidates pass through. nameFilter "" applies no name restriction.
            nodeDefinition.setInputMetaclass(DataType.class);
            nodeDefinition.setOutputMetaclass(DataType.class);
            nodeDefinition.setParameter("sort", false);
            nodeDefinition.setParameter("nameFilter", "");
            nodeDefinition.setParameter("sequenceMode", true);
            nodeDefinition.setParameter("parentFilterStereotype", "None");
            nodeDefinition.setParameter("inputStereotype", "None");

            // Get behavior to execute
            final INavigationBehavior behavior = (INavigationBehavior) nodeDefinition.getNodeType().getNodeBehavior();
            // Invoke navigate service on behavior
            List chosenElements = behavior.navigate(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);
            
            // Filtering happens before the loop so that the index i and the count passed to the
            // row nodes agree with the rows actually emitted.
            this.filterNodoc(chosenElements);
            
            for (int i = 0; i < chosenElements.size(); i++) {
                // Update current element and index
                iContext.addContext(new IterationContext((MObject) chosenElements.get(i)));

                //invoke the current node
                MObject outputElement = (MObject) chosenElements.get(i);
                // For each element the reference line is written first and the summary cell
                // second. Swapping these two calls would reverse their order in the output.
                this.m1_1_1_1_1_1(outputElement, i, chosenElements.size(), iContext);
                this.m1_1_1_1_1_2(outputElement, i, chosenElements.size(), iContext);
                
                // Remove last current element and index from context
                iContext.removeContext();
            }
            
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"2",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }


    /*
    * visit interfaces
    */
    private void m1_1_1_1_3(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeDefinition.setContext(this.activationContext);
            // Same pattern as the data type visit, restricted to the Interface metaclass.
            nodeDefinition.setInputMetaclass(Interface.class);
            nodeDefinition.setOutputMetaclass(Interface.class);
            nodeDefinition.setParameter("sort", false);
            nodeDefinition.setParameter("nameFilter", "");
            nodeDefinition.setParameter("sequenceMode", true);
            nodeDefinition.setParameter("parentFilterStereotype", "None");
            nodeDefinition.setParameter("inputStereotype", "None");

            // Get behavior to execute
            final INavigationBehavior behavior = (INavigationBehavior) nodeDefinition.getNodeType().getNodeBehavior();
            // Invoke navigate service on behavior
            List chosenElements = behavior.navigate(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);
            
            this.filterNodoc(chosenElements);
            
            for (int i = 0; i < chosenElements.size(); i++) {
                // Update current element and index
                iContext.addContext(new IterationContext((MObject) chosenElements.get(i)));

                //invoke the current node
                MObject outputElement = (MObject) chosenElements.get(i);
                // The reference and summary nodes are shared with the data type and class visits,
                // so a change to them affects all three listings.
                this.m1_1_1_1_1_1(outputElement, i, chosenElements.size(), iContext);
                this.m1_1_1_1_1_2(outputElement, i, chosenElements.size(), iContext);
                
                // Remove last current element and index from context
                iContext.removeContext();
            }
            
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"3",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }


    /*
    * visit classes
    */
    private void m1_1_1_1_4(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeDefinition.setContext(this.activationContext);
            // The fully qualified name is needed because the unqualified Class would resolve to
            // java.lang.Class.
            nodeDefinition.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            nodeDefinition.setOutputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            nodeDefinition.setParameter("sort", false);
            nodeDefinition.setParameter("nameFilter", "");
            nodeDefinition.setParameter("sequenceMode", true);
            nodeDefinition.setParameter("parentFilterStereotype", "None");
            nodeDefinition.setParameter("inputStereotype", "None");

            // Get behavior to execute
            final INavigationBehavior behavior = (INavigationBehavior) nodeDefinition.getNodeType().getNodeBehavior();
            // Invoke navigate service on behavior
            List chosenElements = behavior.navigate(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);
            
            this.filterNodoc(chosenElements);
            
            for (int i = 0; i < chosenElements.size(); i++) {
                // Update current element and index
                iContext.addContext(new IterationContext((MObject) chosenElements.get(i)));

                //invoke the current node
                MObject outputElement = (MObject) chosenElements.get(i);
                // The row nodes are the same as for data types and interfaces. Only the metaclass
                // filter differs.
                this.m1_1_1_1_1_1(outputElement, i, chosenElements.size(), iContext);
                this.m1_1_1_1_1_2(outputElement, i, chosenElements.size(), iContext);
                
                // Remove last current element and index from context
                iContext.removeContext();
            }
            
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"4",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }


    /*
    * General class loop
    */
    private void m1_1_2(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            // Searches the model tree under the input element for GeneralClass elements. sort=true
            // orders the results before they are iterated.
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeDefinition.setContext(this.activationContext);
            // The input must be a ModelTree, and the output can be any GeneralClass. The
            // sub-filters that follow narrow it down to enumerations, data types and interfaces.
            nodeDefinition.setInputMetaclass(ModelTree.class);
            nodeDefinition.setOutputMetaclass(GeneralClass.class);
            nodeDefinition.setParameter("sort", true);
            nodeDefinition.setParameter("outputStereotype", "None");
            nodeDefinition.setParameter("sequenceMode", true);
            nodeDefinition.setParameter("parentFilterStereotype", "None");
            nodeDefinition.setParameter("inputStereotype", "None");

            // Get behavior to execute
            final INavigationBehavior behavior = (INavigationBehavior) nodeDefinition.getNodeType().getNodeBehavior();
            // Invoke navigate service on behavior
            List chosenElements = behavior.navigate(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);
            
            // Elements hidden from documentation are removed first, so the index and count given
            // to the section nodes reflect only the documented classes.
            this.filterNodoc(chosenElements);
            for (int i = 0; i < chosenElements.size(); i++) {
                // Update current element and index
                iContext.addContext(new IterationContext((MObject) chosenElements.get(i)));

                //invoke the current node
                MObject outputElement = (MObject) chosenElements.get(i);
                // All four type-specific visits run on every element found. Each one filters by
                // its own metaclass, so normally only the matching visit produces output for a
                // given element.
                this.m1_1_2_1(outputElement, i, chosenElements.size(), iContext);
                // The order of these calls fixes which section comes first in the document
                // whenever more than one filter accepts an element.
                this.m1_1_2_2(outputElement, i, chosenElements.size(), iContext);
                this.m1_1_2_3(outputElement, i, chosenElements.size(), iContext);
                this.m1_1_2_4(outputElement, i, chosenElements.size(), iContext);
                
                // Remove last current element and index from context
                iContext.removeContext();
            }
            
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"2",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }


    /*
    * visit enumerations
    */
    private void m1_1_2_1(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeDefinition.setContext(this.activationContext);
            // Only Enumeration elements pass this filter. Any other GeneralClass yields an empty
            // list and no section.
            nodeDefinition.setInputMetaclass(Enumeration.class);
            nodeDefinition.setOutputMetaclass(Enumeration.class);
            nodeDefinition.setParameter("sort", false);
            nodeDefinition.setParameter("nameFilter", "");
            nodeDefinition.setParameter("sequenceMode", true);
            nodeDefinition.setParameter("parentFilterStereotype", "None");
            nodeDefinition.setParameter("inputStereotype", "None");

            // Get behavior to execute
            final INavigationBehavior behavior = (INavigationBehavior) nodeDefinition.getNodeType().getNodeBehavior();
            // Invoke navigate service on behavior
            List chosenElements = behavior.navigate(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);
            
            // Enumerations hidden from documentation are removed before their sections are
            // produced.
            this.filterNodoc(chosenElements);
            
            for (int i = 0; i < chosenElements.size(); i++) {
                // Update current element and index
                iContext.addContext(new IterationContext((MObject) chosenElements.get(i)));

                //invoke the current node
                this.m1_1_2_1_1((MObject) chosenElements.get(i), i, chosenElements.size(), iContext);
                
                // Remove last current element and index from context
                iContext.removeContext();
            }
            
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"2"+"_"+"1",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }


    /*
    * Enumeration section
    */
    private void m1_1_2_1_1(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeDefinition.setContext(this.activationContext);
            // The section is bookmarked so that references elsewhere in the document can point to
            // this enumeration.
            nodeDefinition.setBookmark(true);
            // Every enumeration section starts on a new page.
            nodeDefinition.setParameter("startOnNewPage", true);
            // The title renders the metaclass name followed by the element name in quotes, using
            // the $Class and $Name template variables.
            nodeDefinition.setParameter("text", "$Class \"$Name\"");
            // removeEmptySection drops the heading when the nested content produces nothing. The
            // content call therefore has to stay between begin and end production.
            nodeDefinition.setParameter("removeEmptySection", true);
            // The section level is relative to the enclosing section, as the style name "Titre
            // n+1" implies.
            nodeDefinition.setParameter("sectionStyle", "Titre n+1");
            nodeDefinition.setParameter("numbering", true);
            nodeDefinition.setParameter("showIcon", false);
            nodeDefinition.setParameter("alternativeText", "");
            
			// Get behavior to execute
            final IProductionBehavior behavior = (IProductionBehavior) nodeDefinition.getNodeType().getNodeBehavior();

            // Invoke beginProduction service on behavior
            behavior.beginProduction(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);
            // Write the enumeration content
            this.m5(csourceElement, sourceIndex, sourceCount, iContext);
            // Invoke endProduction service on behavior
            if (behavior.endProduction(nodeDefinition, iContext)) {
                this.activationContext.incrementProductionCount();
            }                
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"2"+"_"+"1"+"_"+"1",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }


    /*
    * visit data type sections
    */
    private void m1_1_2_2(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeDefinition.setContext(this.activationContext);
            // Only DataType elements pass this filter.
            nodeDefinition.setInputMetaclass(DataType.class);
            nodeDefinition.setOutputMetaclass(DataType.class);
            nodeDefinition.setParameter("sort", false);
            nodeDefinition.setParameter("nameFilter", "");
            nodeDefinition.setParameter("sequenceMode", true);
            nodeDefinition.setParameter("parentFilterStereotype", "None");
            nodeDefinition.setParameter("inputStereotype", "None");

            // Get behavior to execute
            final INavigationBehavior behavior = (INavigationBehavior) nodeDefinition.getNodeType().getNodeBehavior();
            // Invoke navigate service on behavior
            List chosenElements = behavior.navigate(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);
            
            // Data types hidden from documentation are pruned before their sections are produced.
            this.filterNodoc(chosenElements);
            
            for (int i = 0; i < chosenElements.size(); i++) {
                // Update current element and index
                iContext.addContext(new IterationContext((MObject) chosenElements.get(i)));

                //invoke the current node
                this.m1_1_2_2_1((MObject) chosenElements.get(i), i, chosenElements.size(), iContext);
                
                // Remove last current element and index from context
                iContext.removeContext();
            }
            
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"2"+"_"+"2",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }


    /*
    * Data type section
    */
    private void m1_1_2_2_1(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeDefinition.setContext(this.activationContext);
            // The section settings mirror the enumeration section: a bookmark, a new page,
            // numbering, and removal when empty.
            nodeDefinition.setBookmark(true);
            nodeDefinition.setParameter("startOnNewPage", true);
            nodeDefinition.setParameter("text", "$Class \"$Name\"");
            nodeDefinition.setParameter("removeEmptySection", true);
            nodeDefinition.setParameter("sectionStyle", "Titre n+1");
            nodeDefinition.setParameter("numbering", true);
            nodeDefinition.setParameter("showIcon", false);
            nodeDefinition.setParameter("alternativeText", "");
            
			// Get behavior to execute
            final IProductionBehavior behavior = (IProductionBehavior) nodeDefinition.getNodeType().getNodeBehavior();

            // Invoke beginProduction service on behavior
            behavior.beginProduction(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);
            // Write the data type content
            this.m4(csourceElement, sourceIndex, sourceCount, iContext);
            // Invoke endProduction service on behavior
            if (behavior.endProduction(nodeDefinition, iContext)) {
                this.activationContext.incrementProductionCount();
            }                
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"2"+"_"+"2"+"_"+"1",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }


    /*
    * visit interface sections
    */
    private void m1_1_2_3(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeDefinition.setContext(this.activationContext);
            // Only Interface elements pass this filter. Each one gets a section from the interface
            // section node.
            nodeDefinition.setInputMetaclass(Interface.class);
            nodeDefinition.setOutputMetaclass(Interface.class);
            nodeDefinition.setParameter("sort", false);
            nodeDefinition.setParameter("nameFilter", "");
            nodeDefinition.setParameter("sequenceMode", true);
            nodeDefinition.setParameter("parentFilterStereotype", "None");
            nodeDefinition.setParameter("inputStereotype", "None");

            // Get behavior to execute
            final INavigationBehavior behavior = (INavigationBehavior) nodeDefinition.getNodeType().getNodeBehavior();
            // Invoke navigate service on behavior
            List chosenElements = behavior.navigate(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);
            
            // Interfaces hidden from documentation are pruned before their sections are produced.
            this.filterNodoc(chosenElements);
            
            // The context is pushed and popped around each interface, as in the other visits, so
            // that nested template variables resolve to that interface.
            for (int i = 0; i < chosenElements.size(); i++) {
                // Update current element and index
                iContext.addContext(new IterationContext((MObject) chosenElements.get(i)));

                //invoke the current node
                this.m1_1_2_3_1((MObject) chosenElements.get(i), i, chosenElements.size(), iContext);
                
                // Remove last current element and index from context
                iContext.removeContext();
            }
            
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"2"+"_"+"3",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }



    /**
     * Section node 1_1_2_3_1, a bookmarked section on a new page headed "$Class \"$Name\"" in
     * style "Titre n+1", whose body is produced by m2. Receives the element being iterated
     * together with its index and the total count of its slice.
     */
    private void m1_1_2_3_1(final MObject sliceProductionContext, final int sliceProductionIndex,
            final int sliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          NodeInstance sectionNodeProduction_249 = new NodeInstance();
          sectionNodeProduction_249 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
          sectionNodeProduction_249 .setContext(activationContext);
          // The bookmark is set so that reference nodes elsewhere in the document can point at
          // this heading.
          sectionNodeProduction_249 .setBookmark(true);
          sectionNodeProduction_249 .setParameter("startOnNewPage", true);
          sectionNodeProduction_249 .setParameter("text", "$Class \"$Name\"");
          // With removeEmptySection set to true, a heading whose body produces nothing can be
          // dropped.
          sectionNodeProduction_249 .setParameter("removeEmptySection", true);
          sectionNodeProduction_249 .setParameter("sectionStyle", "Titre n+1");
          sectionNodeProduction_249 .setParameter("numbering", true);
          sectionNodeProduction_249 .setParameter("showIcon", false);
          sectionNodeProduction_249 .setParameter("alternativeText", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) sectionNodeProduction_249.getNodeType().getNodeBehavior();
            // beginProduction has to run before the children so that their output lands inside
            // this section.
            nodeBehavior.beginProduction(sectionNodeProduction_249, sliceProductionContext,
                    sliceProductionIndex, sliceProductionCount, context);
            
                // Child content is produced while the section is open. Moving this call after
                // endProduction would put the content outside the section.
                m2(sliceProductionContext, sliceProductionIndex, sliceProductionCount, context);
                
            
            // The production count goes up only when endProduction reports true, not once for
            // every node visited.
            if (nodeBehavior.endProduction(sectionNodeProduction_249, context)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("1_1_2_3_1", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Filter node 1_1_2_4 takes Class elements and returns Class elements. For each result it
     * produces one class section through m1_1_2_4_1.
     */
    private void m1_1_2_4(final MObject previousSliceProductionContext, final int previousSliceProductionIndex,
            final int previousSliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          // Node 1_1_2_4
          NodeInstance filterNodeProduction_1120 = new NodeInstance();
          filterNodeProduction_1120 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
          filterNodeProduction_1120 .setContext(activationContext);
          filterNodeProduction_1120 .setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
          filterNodeProduction_1120 .setOutputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
          filterNodeProduction_1120 .setParameter("sort", false);
          filterNodeProduction_1120 .setParameter("nameFilter", "");
          filterNodeProduction_1120 .setParameter("sequenceMode", true);
          filterNodeProduction_1120 .setParameter("parentFilterStereotype", "None");
          filterNodeProduction_1120 .setParameter("inputStereotype", "None");
          INavigationBehavior nodeBehavior = (INavigationBehavior) filterNodeProduction_1120.getNodeType().getNodeBehavior();
          List<? extends MObject> filterResults = nodeBehavior.navigate(filterNodeProduction_1120, previousSliceProductionContext,
                  previousSliceProductionIndex, previousSliceProductionCount, context);
          // filterNodoc runs on the list before the loop starts. Both the loop bound and the count
          // passed to children are read after it, so indexes and counts refer to the filtered
          // list.
          this.filterNodoc(filterResults);
          // Each result receives its index and the list size. For example, three results are
          // passed as index 0, 1 and 2, each with a count of 3. An empty list produces nothing.
          for (int currentSliceProductionIndex = 0; currentSliceProductionIndex < filterResults.size(); currentSliceProductionIndex++) {
              MObject currentSliceProductionContext = filterResults.get(currentSliceProductionIndex);
              // An iteration context is pushed for the current element and popped after its child
              // has run. Every addContext therefore needs a matching removeContext on the normal
              // path. If the child throws, the pop is skipped and the exception leaves the loop.
              context.addContext(new IterationContext(currentSliceProductionContext));
              // Node 1_1_2_4_1
              this.m1_1_2_4_1(currentSliceProductionContext, currentSliceProductionIndex, filterResults.size(), context);
              context.removeContext();
          }
          
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("1_1_2_4", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Section node 1_1_2_4_1 has the same heading settings as 1_1_2_3_1, but its body is produced
     * by m3. It runs once per filtered class.
     */
    private void m1_1_2_4_1(final MObject sliceProductionContext, final int sliceProductionIndex,
            final int sliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          NodeInstance sectionNodeProduction_250 = new NodeInstance();
          sectionNodeProduction_250 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
          sectionNodeProduction_250 .setContext(activationContext);
          sectionNodeProduction_250 .setBookmark(true);
          sectionNodeProduction_250 .setParameter("startOnNewPage", true);
          sectionNodeProduction_250 .setParameter("text", "$Class \"$Name\"");
          sectionNodeProduction_250 .setParameter("removeEmptySection", true);
          sectionNodeProduction_250 .setParameter("sectionStyle", "Titre n+1");
          sectionNodeProduction_250 .setParameter("numbering", true);
          sectionNodeProduction_250 .setParameter("showIcon", false);
          sectionNodeProduction_250 .setParameter("alternativeText", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) sectionNodeProduction_250.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(sectionNodeProduction_250, sliceProductionContext,
                    sliceProductionIndex, sliceProductionCount, context);
            
                this.m3(sliceProductionContext, sliceProductionIndex, sliceProductionCount, context);
                
            
            if (nodeBehavior.endProduction(sectionNodeProduction_250, context)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("1_1_2_4_1", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Section node 1_2 is the annex section "Annex - Operation behaviors". It uses style "Titre
     * n", one level above the class sections, and its body lists operations through node 1_2_1.
     */
    private void m1_2(final MObject rootSliceProductionContext, final int rootSliceProductionIndex,
            final int rootSliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          NodeInstance sectionNodeProduction_251 = new NodeInstance();
          sectionNodeProduction_251 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
          sectionNodeProduction_251 .setContext(activationContext);
          sectionNodeProduction_251 .setParameter("startOnNewPage", true);
          sectionNodeProduction_251 .setParameter("text", "Annex - Operation behaviors");
          // removeEmptySection is set to true, so the annex heading can be removed when no
          // operation produces any output.
          sectionNodeProduction_251 .setParameter("removeEmptySection", true);
          sectionNodeProduction_251 .setParameter("sectionStyle", "Titre n");
          sectionNodeProduction_251 .setParameter("numbering", true);
          sectionNodeProduction_251 .setParameter("showIcon", false);
          sectionNodeProduction_251 .setParameter("alternativeText", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) sectionNodeProduction_251.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(sectionNodeProduction_251, rootSliceProductionContext,
                    rootSliceProductionIndex, rootSliceProductionCount, context);
            
                // Node 1_2_1
                this.m1_2_1(rootSliceProductionContext, rootSliceProductionIndex, rootSliceProductionCount, context);
                
            
            if (nodeBehavior.endProduction(sectionNodeProduction_251, context)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("1_2", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Smart finder node 1_2_1 searches from a ModelTree input for Operation elements, with sorting
     * switched on. Each remaining operation is passed to m9.
     */
    private void m1_2_1(final MObject rootSliceProductionContext, final int rootSliceProductionIndex,
            final int rootSliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          // Node 1_2_1
          NodeInstance smartFinderNodeProduction_512 = new NodeInstance();
          smartFinderNodeProduction_512 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
          smartFinderNodeProduction_512 .setContext(activationContext);
          smartFinderNodeProduction_512 .setInputMetaclass(ModelTree.class);
          smartFinderNodeProduction_512 .setOutputMetaclass(Operation.class);
          // This is the only navigation in the template that sorts its results, so the operations
          // come out in the finder's order rather than in model order.
          smartFinderNodeProduction_512 .setParameter("sort", true);
          smartFinderNodeProduction_512 .setParameter("outputStereotype", "None");
          smartFinderNodeProduction_512 .setParameter("sequenceMode", true);
          smartFinderNodeProduction_512 .setParameter("parentFilterStereotype", "None");
          smartFinderNodeProduction_512 .setParameter("inputStereotype", "None");
          INavigationBehavior nodeBehavior = (INavigationBehavior) smartFinderNodeProduction_512.getNodeType().getNodeBehavior();
          List<? extends MObject> smartFinderResults = nodeBehavior.navigate(smartFinderNodeProduction_512,
                  rootSliceProductionContext, rootSliceProductionIndex, rootSliceProductionCount, context);
          this.filterNodoc(smartFinderResults);
          // The count passed to m9 is the size of the list after filterNodoc, not the number of
          // elements the finder returned.
          for (int currentSliceProductionIndex = 0; currentSliceProductionIndex < smartFinderResults.size(); currentSliceProductionIndex++) {
              MObject currentSliceProductionContext = smartFinderResults.get(currentSliceProductionIndex);
              context.addContext(new IterationContext(currentSliceProductionContext));
              this.m9(currentSliceProductionContext, currentSliceProductionIndex, smartFinderResults.size(), context);
              context.removeContext();
          }
          
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("1_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Node 2 produces the body of a class section. The calls run in sequence, and that sequence is
     * the order in which the pieces appear in the document, so reordering the calls reorders the
     * output.
     */
    private void m2(final MObject rootSliceProductionContext, final int rootSliceProductionIndex,
            final int rootSliceProductionCount, final IterationContext context) throws TemplateNodeException {
        // This method creates no node of its own, only calls its children. It therefore has
        // nothing to begin or end and never changes the production count directly.
        try {
                this.m10(rootSliceProductionContext, rootSliceProductionIndex, rootSliceProductionCount, context);
                
                // Node 2_2
                this.m2_2(rootSliceProductionContext, rootSliceProductionIndex, rootSliceProductionCount, context);
                
                // Node 2_3
                this.m2_3(rootSliceProductionContext, rootSliceProductionIndex, rootSliceProductionCount, context);
                
                this.m12(rootSliceProductionContext, rootSliceProductionIndex, rootSliceProductionCount, context);
                
                // Node 2_5
                this.m2_5(rootSliceProductionContext, rootSliceProductionIndex, rootSliceProductionCount, context);
                
                this.m6(rootSliceProductionContext, rootSliceProductionIndex, rootSliceProductionCount, context);
                
                this.m7(rootSliceProductionContext, rootSliceProductionIndex, rootSliceProductionCount, context);
                
                this.m8(rootSliceProductionContext, rootSliceProductionIndex, rootSliceProductionCount, context);
          
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("2", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Paragraph node 2_2 has empty text in style "Texte" and holds the "Inherits from" list that
     * node 2_2_1 produces.
     */
    private void m2_2(final MObject rootSliceProductionContext, final int rootSliceProductionIndex,
            final int rootSliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          NodeInstance paragraphNodeProduction_257 = new NodeInstance();
          paragraphNodeProduction_257 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
          paragraphNodeProduction_257 .setContext(activationContext);
          paragraphNodeProduction_257 .setParameter("text", "");
          paragraphNodeProduction_257 .setParameter("paragraphStyle", "Texte");
          paragraphNodeProduction_257 .setParameter("characterStyle", "Policepardfaut");
          // With removeEmptyParagraph set to true, an element with no supertypes leaves no blank
          // paragraph behind.
          paragraphNodeProduction_257 .setParameter("removeEmptyParagraph", true);
            IProductionBehavior nodeBehavior = (IProductionBehavior) paragraphNodeProduction_257.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(paragraphNodeProduction_257, rootSliceProductionContext,
                    rootSliceProductionIndex, rootSliceProductionCount, context);
            
                // Node 2_2_1
                this.m2_2_1(rootSliceProductionContext, rootSliceProductionIndex, rootSliceProductionCount, context);
                
            
            if (nodeBehavior.endProduction(paragraphNodeProduction_257, context)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("2_2", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Smart navigation node 2_2_1 is the first of two steps. It goes from an Interface to its
     * Generalization links through the "Parent" relation. Node 2_2_1_1 then goes on from each link
     * to the general element.
     */
    private void m2_2_1(final MObject rootSliceProductionContext, final int rootSliceProductionIndex,
            final int rootSliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          // Node 2_2_1
          NodeInstance smartNavigationNodeProduction_540 = new NodeInstance();
          smartNavigationNodeProduction_540 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
          smartNavigationNodeProduction_540 .setContext(activationContext);
          // The declared input metaclass is Interface, while the template is iterating classes.
          // What happens for other metaclasses depends on the navigation behavior.
          smartNavigationNodeProduction_540 .setInputMetaclass(Interface.class);
          smartNavigationNodeProduction_540 .setOutputMetaclass(Generalization.class);
          smartNavigationNodeProduction_540 .setParameter("sort", false);
          smartNavigationNodeProduction_540 .setParameter("outputStereotype", "None");
          smartNavigationNodeProduction_540 .setParameter("relation", "Parent");
          smartNavigationNodeProduction_540 .setParameter("sequenceMode", true);
          smartNavigationNodeProduction_540 .setParameter("inputStereotype", "None");
          INavigationBehavior nodeBehavior = (INavigationBehavior) smartNavigationNodeProduction_540.getNodeType().getNodeBehavior();
          List<? extends MObject> smartNavigationResults = nodeBehavior.navigate(smartNavigationNodeProduction_540,
                  rootSliceProductionContext, rootSliceProductionIndex, rootSliceProductionCount, context);
          this.filterNodoc(smartNavigationResults);
          // One pass of this loop runs for each Generalization left after filterNodoc.
          for (int currentSliceProductionIndex = 0; currentSliceProductionIndex < smartNavigationResults.size(); currentSliceProductionIndex++) {
              MObject currentSliceProductionContext = smartNavigationResults.get(currentSliceProductionIndex);
              context.addContext(new IterationContext(currentSliceProductionContext));
              // Node 2_2_1_1
              this.m2_2_1_1(currentSliceProductionContext, currentSliceProductionIndex, smartNavigationResults.size(), context);
              context.removeContext();
          }
          
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("2_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Smart navigation node 2_2_1_1 goes from a Generalization to the Interface it points at
     * through the "SuperType" relation. Each result is written as an entry in a comma-separated
     * list.
     */
    private void m2_2_1_1(final MObject sliceProductionContext, final int sliceProductionIndex,
            final int sliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          // Node 2_2_1_1
          NodeInstance smartNavigationNodeProduction_541 = new NodeInstance();
          smartNavigationNodeProduction_541 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
          smartNavigationNodeProduction_541 .setContext(activationContext);
          smartNavigationNodeProduction_541 .setInputMetaclass(Generalization.class);
          smartNavigationNodeProduction_541 .setOutputMetaclass(Interface.class);
          smartNavigationNodeProduction_541 .setParameter("sort", false);
          smartNavigationNodeProduction_541 .setParameter("outputStereotype", "None");
          smartNavigationNodeProduction_541 .setParameter("relation", "SuperType");
          smartNavigationNodeProduction_541 .setParameter("sequenceMode", true);
          smartNavigationNodeProduction_541 .setParameter("inputStereotype", "None");
          INavigationBehavior nodeBehavior = (INavigationBehavior) smartNavigationNodeProduction_541.getNodeType().getNodeBehavior();
          List<? extends MObject> smartNavigationResults = nodeBehavior.navigate(smartNavigationNodeProduction_541,
                  sliceProductionContext, sliceProductionIndex, sliceProductionCount, context);
          this.filterNodoc(smartNavigationResults);
          for (int currentSliceProductionIndex = 0; currentSliceProductionIndex < smartNavigationResults.size(); currentSliceProductionIndex++) {
              MObject currentSliceProductionContext = smartNavigationResults.get(currentSliceProductionIndex);
              context.addContext(new IterationContext(currentSliceProductionContext));
              // Node 2_2_1_1_1
              this.m2_2_1_1_1(currentSliceProductionContext, currentSliceProductionIndex, smartNavigationResults.size(), context);
              context.removeContext();
          }
          
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("2_2_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Comma-separated list node 2_2_1_1_1 is started with the prefix "Inherits from: " and the
     * separator ",". Its items are reference nodes.
     */
    private void m2_2_1_1_1(final MObject sliceProductionContext, final int sliceProductionIndex,
            final int sliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          NodeInstance commaSeparatedListNodeProduction_549 = new NodeInstance();
          commaSeparatedListNodeProduction_549 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
          commaSeparatedListNodeProduction_549 .setContext(activationContext);
          commaSeparatedListNodeProduction_549 .setParameter("text", "");
          commaSeparatedListNodeProduction_549 .setParameter("startSeparator", "Inherits from: ");
          commaSeparatedListNodeProduction_549 .setParameter("characterStyle", "Policepardfaut");
          commaSeparatedListNodeProduction_549 .setParameter("separator", ",");
          // endSeparator is empty, so nothing is written after the last item.
          commaSeparatedListNodeProduction_549 .setParameter("endSeparator", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) commaSeparatedListNodeProduction_549.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(commaSeparatedListNodeProduction_549, sliceProductionContext,
                    sliceProductionIndex, sliceProductionCount, context);
            
                // Node 2_2_1_1_1_1
                this.m2_2_1_1_1_1(sliceProductionContext, sliceProductionIndex, sliceProductionCount, context);
                
            
            if (nodeBehavior.endProduction(commaSeparatedListNodeProduction_549, context)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("2_2_1_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Reference node 2_2_1_1_1_1 writes the current supertype's "$Name" as a reference. It has no
     * children, so endProduction follows beginProduction directly.
     */
    private void m2_2_1_1_1_1(final MObject sliceProductionContext, final int sliceProductionIndex,
            final int sliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          NodeInstance referenceNodeProduction_550 = new NodeInstance();
          referenceNodeProduction_550 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
          referenceNodeProduction_550 .setContext(activationContext);
          referenceNodeProduction_550 .setParameter("text", "$Name");
            IProductionBehavior nodeBehavior = (IProductionBehavior) referenceNodeProduction_550.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(referenceNodeProduction_550, sliceProductionContext,
                    sliceProductionIndex, sliceProductionCount, context);
            
            if (nodeBehavior.endProduction(referenceNodeProduction_550, context)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("2_2_1_1_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Paragraph node 2_3 holds the "Stereotypes: " list that node 2_3_1 produces. Its style
     * settings match those of paragraph 2_2.
     */
    private void m2_3(final MObject rootSliceProductionContext, final int rootSliceProductionIndex,
            final int rootSliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          NodeInstance paragraphNodeProduction_258 = new NodeInstance();
          paragraphNodeProduction_258 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
          paragraphNodeProduction_258 .setContext(activationContext);
          paragraphNodeProduction_258 .setParameter("text", "");
          paragraphNodeProduction_258 .setParameter("paragraphStyle", "Texte");
          paragraphNodeProduction_258 .setParameter("characterStyle", "Policepardfaut");
          paragraphNodeProduction_258 .setParameter("removeEmptyParagraph", true);
            IProductionBehavior nodeBehavior = (IProductionBehavior) paragraphNodeProduction_258.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(paragraphNodeProduction_258, rootSliceProductionContext,
                    rootSliceProductionIndex, rootSliceProductionCount, context);
            
                // Node 2_3_1
                this.m2_3_1(rootSliceProductionContext, rootSliceProductionIndex, rootSliceProductionCount, context);
                
            
            if (nodeBehavior.endProduction(paragraphNodeProduction_258, context)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("2_3", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Smart navigation node 2_3_1 goes from an Interface to its Stereotype elements through the
     * "Extension" relation and passes each one to the list node 2_3_1_1.
     */
    private void m2_3_1(final MObject rootSliceProductionContext, final int rootSliceProductionIndex,
            final int rootSliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          // Node 2_3_1
          NodeInstance smartNavigationNodeProduction_543 = new NodeInstance();
          smartNavigationNodeProduction_543 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
          smartNavigationNodeProduction_543 .setContext(activationContext);
          smartNavigationNodeProduction_543 .setInputMetaclass(Interface.class);
          smartNavigationNodeProduction_543 .setOutputMetaclass(Stereotype.class);
          smartNavigationNodeProduction_543 .setParameter("sort", false);
          smartNavigationNodeProduction_543 .setParameter("outputStereotype", "None");
          smartNavigationNodeProduction_543 .setParameter("relation", "Extension");
          smartNavigationNodeProduction_543 .setParameter("sequenceMode", true);
          smartNavigationNodeProduction_543 .setParameter("inputStereotype", "None");
          INavigationBehavior nodeBehavior = (INavigationBehavior) smartNavigationNodeProduction_543.getNodeType().getNodeBehavior();
          List<? extends MObject> smartNavigationResults = nodeBehavior.navigate(smartNavigationNodeProduction_543,
                  rootSliceProductionContext, rootSliceProductionIndex, rootSliceProductionCount, context);
          this.filterNodoc(smartNavigationResults);
          for (int currentSliceProductionIndex = 0; currentSliceProductionIndex < smartNavigationResults.size(); currentSliceProductionIndex++) {
              MObject currentSliceProductionContext = smartNavigationResults.get(currentSliceProductionIndex);
              context.addContext(new IterationContext(currentSliceProductionContext));
              // Node 2_3_1_1
              this.m2_3_1_1(currentSliceProductionContext, currentSliceProductionIndex, smartNavigationResults.size(), context);
              context.removeContext();
          }
          
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("2_3_1", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Comma-separated list node 2_3_1_1 is started with the prefix "Stereotypes: " and the
     * separator ",". Its items are plain text, not references.
     */
    private void m2_3_1_1(final MObject sliceProductionContext, final int sliceProductionIndex,
            final int sliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          NodeInstance commaSeparatedListNodeProduction_552 = new NodeInstance();
          commaSeparatedListNodeProduction_552 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
          commaSeparatedListNodeProduction_552 .setContext(activationContext);
          commaSeparatedListNodeProduction_552 .setParameter("text", "");
          commaSeparatedListNodeProduction_552 .setParameter("startSeparator", "Stereotypes: ");
          commaSeparatedListNodeProduction_552 .setParameter("characterStyle", "Policepardfaut");
          commaSeparatedListNodeProduction_552 .setParameter("separator", ",");
          commaSeparatedListNodeProduction_552 .setParameter("endSeparator", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) commaSeparatedListNodeProduction_552.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(commaSeparatedListNodeProduction_552, sliceProductionContext,
                    sliceProductionIndex, sliceProductionCount, context);
            
                // Node 2_3_1_1_1
                this.m2_3_1_1_1(sliceProductionContext, sliceProductionIndex, sliceProductionCount, context);
                
            
            if (nodeBehavior.endProduction(commaSeparatedListNodeProduction_552, context)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("2_3_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Character node 2_3_1_1_1 writes the stereotype's "$Name" in style "Policepardfaut". Unlike
     * node 2_2_1_1_1_1, it creates no cross-reference.
     */
    private void m2_3_1_1_1(final MObject sliceProductionContext, final int sliceProductionIndex,
            final int sliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          NodeInstance characterNodeProduction_553 = new NodeInstance();
          characterNodeProduction_553 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
          characterNodeProduction_553 .setContext(activationContext);
          characterNodeProduction_553 .setParameter("text", "$Name");
          characterNodeProduction_553 .setParameter("characterStyle", "Policepardfaut");
            IProductionBehavior nodeBehavior = (IProductionBehavior) characterNodeProduction_553.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(characterNodeProduction_553, sliceProductionContext,
                    sliceProductionIndex, sliceProductionCount, context);
            
            if (nodeBehavior.endProduction(characterNodeProduction_553, context)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("2_3_1_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Smart navigation node 2_5 goes from an Interface to its ClassDiagram elements through the
     * "Product" relation. For each diagram it produces the picture first and then its description
     * notes.
     */
    private void m2_5(final MObject rootSliceProductionContext, final int rootSliceProductionIndex,
            final int rootSliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          // Node 2_5
          NodeInstance smartNavigationNodeProduction_545 = new NodeInstance();
          smartNavigationNodeProduction_545 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
          smartNavigationNodeProduction_545 .setContext(activationContext);
          smartNavigationNodeProduction_545 .setInputMetaclass(Interface.class);
          smartNavigationNodeProduction_545 .setOutputMetaclass(ClassDiagram.class);
          smartNavigationNodeProduction_545 .setParameter("sort", false);
          smartNavigationNodeProduction_545 .setParameter("outputStereotype", "None");
          smartNavigationNodeProduction_545 .setParameter("relation", "Product");
          smartNavigationNodeProduction_545 .setParameter("sequenceMode", true);
          smartNavigationNodeProduction_545 .setParameter("inputStereotype", "None");
          INavigationBehavior nodeBehavior = (INavigationBehavior) smartNavigationNodeProduction_545.getNodeType().getNodeBehavior();
          List<? extends MObject> smartNavigationResults = nodeBehavior.navigate(smartNavigationNodeProduction_545,
                  rootSliceProductionContext, rootSliceProductionIndex, rootSliceProductionCount, context);
          this.filterNodoc(smartNavigationResults);
          for (int currentSliceProductionIndex = 0; currentSliceProductionIndex < smartNavigationResults.size(); currentSliceProductionIndex++) {
              MObject currentSliceProductionContext = smartNavigationResults.get(currentSliceProductionIndex);
              // Both children run under the same pushed context and receive the same index and
              // count. Swapping the two calls would put the notes ahead of the diagram.
              context.addContext(new IterationContext(currentSliceProductionContext));
              // Node 2_5_1
              this.m2_5_1(currentSliceProductionContext, currentSliceProductionIndex, smartNavigationResults.size(), context);
              // Node 2_5_2
              this.m2_5_2(currentSliceProductionContext, currentSliceProductionIndex, smartNavigationResults.size(), context);
              context.removeContext();
          }
          
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("2_5", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Diagram node 2_5_1 inserts the current diagram in paragraph style "Normal" with "$Name" as
     * its caption. It has no children.
     */
    private void m2_5_1(final MObject sliceProductionContext, final int sliceProductionIndex,
            final int sliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          NodeInstance diagramNodeProduction_554 = new NodeInstance();
          diagramNodeProduction_554 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
          diagramNodeProduction_554 .setContext(activationContext);
          diagramNodeProduction_554 .setParameter("paragraphStyle", "Normal");
          diagramNodeProduction_554 .setParameter("hasProduced", false);
          diagramNodeProduction_554 .setParameter("caption", "$Name");
            IProductionBehavior nodeBehavior = (IProductionBehavior) diagramNodeProduction_554.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(diagramNodeProduction_554, sliceProductionContext,
                    sliceProductionIndex, sliceProductionCount, context);
            
            if (nodeBehavior.endProduction(diagramNodeProduction_554, context)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("2_5_1", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Note navigation node 2_5_2 takes the notes named "description" on the current element and
     * passes each one to m2_5_2_1.
     */
    private void m2_5_2(final MObject sliceProductionContext, final int sliceProductionIndex,
            final int sliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          // Node 2_5_2
          NodeInstance noteNavigationNodeProduction_622 = new NodeInstance();
          noteNavigationNodeProduction_622 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
          noteNavigationNodeProduction_622 .setContext(activationContext);
          noteNavigationNodeProduction_622 .setInputMetaclass(ModelElement.class);
          noteNavigationNodeProduction_622 .setOutputMetaclass(Note.class);
          // Only notes whose note name is "description" are selected. Notes of any other name on
          // the diagram are left out.
          noteNavigationNodeProduction_622 .setParameter("noteName", "description");
          noteNavigationNodeProduction_622 .setParameter("sort", false);
          noteNavigationNodeProduction_622 .setParameter("sequenceMode", true);
          INavigationBehavior nodeBehavior = (INavigationBehavior) noteNavigationNodeProduction_622.getNodeType().getNodeBehavior();
          List<? extends MObject> noteNavigationResults = nodeBehavior.navigate(noteNavigationNodeProduction_622,
                  sliceProductionContext, sliceProductionIndex, sliceProductionCount, context);
          // When the element has no matching note, or filterNodoc leaves the list empty, the loop
          // does not run and nothing is produced.
          this.filterNodoc(noteNavigationResults);
          for (int currentSliceProductionIndex = 0; currentSliceProductionIndex < noteNavigationResults.size(); currentSliceProductionIndex++) {
              MObject currentSliceProductionContext = noteNavigationResults.get(currentSliceProductionIndex);
              context.addContext(new IterationContext(currentSliceProductionContext));
              // Node 2_5_2_1
              this.m2_5_2_1(currentSliceProductionContext, currentSliceProductionIndex, noteNavigationResults.size(), context);
              context.removeContext();
          }
          
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("2_5_2", "ClassReference", e.getLocalizedMessage());
        }
    }

	
	/**
	 * Writes one paragraph in the "Normal" style from the element's $Content. Because
	 * removeEmptyParagraph is false, the paragraph is kept even when the content is empty.
	 */
	private void m2_5_2_1(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			iResult.setContext(this.activationContext);
			// Sets node parameters
			iResult.setParameter("text", "$Content");
			iResult.setParameter("paragraphStyle", "Normal");
			iResult.setParameter("characterStyle", "None");
			iResult.setParameter("removeEmptyParagraph", false);

			// The cast assumes the paragraph node type exposes a production behaviour. A different
			// node type class would fail here with a ClassCastException, which the generic handler
			// below rewraps.
			IProductionBehavior behaviorResult = (IProductionBehavior) iResult.getNodeType().getNodeBehavior();

			// Generate the document section
			behaviorResult.beginProduction(iResult, element, index, total, context);

			// Ends
			if (behaviorResult.endProduction(iResult, context))
				this.activationContext.incrementProductionCount();
			
		} catch (TemplateNodeException ex) {
			// Rethrown unchanged so the section id of the innermost failing node is kept instead
			// of being overwritten by this one.
			throw ex;
		} catch (Exception ex) {
			// Only exceptions that are not already TemplateNodeException are logged here, so each
			// failure is logged once at the level where it first occurred.
			this.logger.error(ex);
			// The first argument identifies the failing section so the report can point at this
			// node. Only the localized message is carried over, not the cause.
			throw new TemplateNodeException("2_5_2_1", "ClassReference", ex.getLocalizedMessage());
		}
	}


	/**
	 * Writes the content of a class reference.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 * @throws TemplateNodeException if a child node fails
	 */
	private void m3(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		// Sub-sections run strictly in this order, and the produced document follows it. Moving a
		// call moves that block in the output. The first failure stops all later sections for this
		// element.
		try {
			this.m10(element, index, total, context);
			this.m3_2(element, index, total, context);
			this.m3_3(element, index, total, context);
			this.m3_4(element, index, total, context);
			this.m12(element, index, total, context);
			this.m3_6(element, index, total, context);
			this.m11(element, index, total, context);
			this.m6(element, index, total, context);
			this.m7(element, index, total, context);
			this.m8(element, index, total, context);

		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3", "ClassReference", ex.getLocalizedMessage());
		}
	}


	/**
	 * Writes the content of section 3.2.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_2(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		// The outer paragraph is opened before its child runs and closed after it, so everything
		// the child writes lands inside this one paragraph.
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			iResult.setContext(this.activationContext);
			// Sets node parameters
			iResult.setParameter("text", "");
			iResult.setParameter("paragraphStyle", "Texte");
			iResult.setParameter("characterStyle", "Policepardfaut");
			// With removeEmptyParagraph set, a class that realizes no interfaces leaves no blank
			// paragraph behind.
			iResult.setParameter("removeEmptyParagraph", true);

			IProductionBehavior behaviorResult = (IProductionBehavior) iResult.getNodeType().getNodeBehavior();

			// Generate the document section
			behaviorResult.beginProduction(iResult, element, index, total, context);

			// The first exec of section 3.2
			this.m3_2_1(element, index, total, context);
			
			// Ends
			if (behaviorResult.endProduction(iResult, context))
				this.activationContext.incrementProductionCount();
			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_2", "ClassReference", ex.getLocalizedMessage());
		}
	}


	/**
	 * Writes the list of realized interfaces.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_2_1(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			iResult.setContext(this.activationContext);
			// The input metaclass restricts this navigation to UML classes. The fully qualified
			// name avoids a clash with java.lang.Class.
			iResult.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			iResult.setOutputMetaclass(InterfaceRealization.class);
			// Sets node parameters
			iResult.setParameter("sort", false);
			iResult.setParameter("outputStereotype", "None");
			iResult.setParameter("relation", "Realized");
			// The parameters describe how the navigation node selects and orders the
			// InterfaceRealization links of the class. sort is off, so results keep the order the
			// navigation returns.
			iResult.setParameter("sequenceMode", true);
			iResult.setParameter("inputStereotype", "None");

			INavigationBehavior behaviorResult = (INavigationBehavior) iResult.getNodeType().getNodeBehavior();
			List<? extends MObject> results = behaviorResult.navigate(iResult, element, index, total, context);

			// Applied before the loop reads results.size(), so index and total passed to children
			// describe the list as this call leaves it. The returned list must therefore allow
			// whatever changes filterNodoc makes.
			this.filterNodoc(results);
			// Navigate the result
			for (int idx = 0; idx < results.size(); idx++) {
				// Each result is pushed as its own iteration context for the duration of its child
				// call and popped right after. Pushes and pops must stay paired. An exception
				// thrown between them leaves the context pushed, and it is not popped on that
				// path.
				context.addContext(new IterationContext(results.get(idx)));
				// idx and results.size() are positions in this list, not the caller's index and
				// total. Example: three realizations give child calls with (0,3), (1,3), (2,3).
				this.m3_2_1_1(results.get(idx), idx, results.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_2_1", "ClassReference", ex.getLocalizedMessage());
		}
	}


	/**
	 * Navigates from a realization to the implemented interfaces.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_2_1_1(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			iResult.setContext(this.activationContext);
			// This is the second navigation step: from each realization link to the interface it
			// implements. Class to InterfaceRealization to Interface takes two hops because the
			// realization is a separate model element.
			iResult.setInputMetaclass(InterfaceRealization.class);
			iResult.setOutputMetaclass(Interface.class);
			// Sets node parameters
			iResult.setParameter("sort", false);
			iResult.setParameter("outputStereotype", "None");
			iResult.setParameter("relation", "Implemented");
			iResult.setParameter("sequenceMode", true);
			iResult.setParameter("inputStereotype", "None");

			INavigationBehavior behaviorResult = (INavigationBehavior) iResult.getNodeType().getNodeBehavior();
			List<? extends MObject> results = behaviorResult.navigate(iResult, element, index, total, context);

			this.filterNodoc(results);
			// Navigate the result
			for (int idx = 0; idx < results.size(); idx++) {
				context.addContext(new IterationContext(results.get(idx)));
				// Each interface found starts its own "Implements: " list. This list is created
				// per interface, not once per class.
				this.m3_2_1_1_1(results.get(idx), idx, results.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_2_1_1", "ClassReference", ex.getLocalizedMessage());
		}
	}


	/**
	 * Write the implements list of an interface.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_2_1_1_1(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			iResult.setContext(this.activationContext);
			// Sets node parameters
			iResult.setParameter("text", "");
			// The start text is written before the first item, and the separator goes between
			// items. Example: items A and B give "Implements: A,B", with no space after the comma
			// and nothing appended at the end.
			iResult.setParameter("startSeparator", "Implements: ");
			iResult.setParameter("characterStyle", "Policepardfaut");
			iResult.setParameter("separator", ",");
			iResult.setParameter("endSeparator", "");

			IProductionBehavior behaviorResult = (IProductionBehavior) iResult.getNodeType().getNodeBehavior();

			// Generate the document section
			behaviorResult.beginProduction(iResult, element, index, total, context);

			// The list of string this paragraph is built from
			this.m3_2_1_1_1_1(element, index, total, context);

			// Ends
			if (behaviorResult.endProduction(iResult, context))
				this.activationContext.incrementProductionCount();
			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_2_1_1_1", "ClassReference", ex.getLocalizedMessage());
		}
	}


	/**
	 * Writes a single implements reference.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_2_1_1_1_1(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			iResult.setContext(this.activationContext);
			// Sets node parameters
			iResult.setParameter("text", "$Name");

			IProductionBehavior behaviorResult = (IProductionBehavior) iResult.getNodeType().getNodeBehavior();

			// Generate the document section
			behaviorResult.beginProduction(iResult, element, index, total, context);

			// Does not recurse processing
			
			// Ends
			if (behaviorResult.endProduction(iResult, context))
				this.activationContext.incrementProductionCount();
			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_2_1_1_1_1", "ClassReference", ex.getLocalizedMessage());
		}
	}


	/**
	 * Writes the list of parent types of a class.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_3(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			iResult.setContext(this.activationContext);
			// Sets node parameters
			iResult.setParameter("text", "");
			iResult.setParameter("paragraphStyle", "Texte");
			iResult.setParameter("characterStyle", "Policepardfaut");
			// Same empty-paragraph rule as the realized-interfaces paragraph: a class with no
			// parents produces nothing here.
			iResult.setParameter("removeEmptyParagraph", true);

			IProductionBehavior behaviorResult = (IProductionBehavior) iResult.getNodeType().getNodeBehavior();

			// Generate the document section
			behaviorResult.beginProduction(iResult, element, index, total, context);

			// The first exec of section 3.3
			this.m3_3_1(element, index, total, context);

			// Ends
			if (behaviorResult.endProduction(iResult, context))
				this.activationContext.incrementProductionCount();
			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_3", "ClassReference", ex.getLocalizedMessage());
		}
	}


	/**
	 * Writes the list of parents.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_3_1(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			iResult.setContext(this.activationContext);
			iResult.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			// The first hop goes from the class to its Generalization links, using the "Parent"
			// relation. The second hop, in the next method, goes from each link to the super type.
			iResult.setOutputMetaclass(Generalization.class);
			// Sets node parameters
			iResult.setParameter("sort", false);
			iResult.setParameter("outputStereotype", "None");
			iResult.setParameter("relation", "Parent");
			iResult.setParameter("sequenceMode", true);
			iResult.setParameter("inputStereotype", "None");

			INavigationBehavior behaviorResult = (INavigationBehavior) iResult.getNodeType().getNodeBehavior();
			List<? extends MObject> results = behaviorResult.navigate(iResult, element, index, total, context);

			this.filterNodoc(results);
			// Navigate the result
			for (int idx = 0; idx < results.size(); idx++) {
				context.addContext(new IterationContext(results.get(idx)));
				this.m3_3_1_1(results.get(idx), idx, results.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_3_1", "ClassReference", ex.getLocalizedMessage());
		}
	}


	/**
	 * Writes the list of super types of a generalization.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_3_1_1(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			iResult.setContext(this.activationContext);
			iResult.setInputMetaclass(Generalization.class);
			// The output is restricted to classes, so a generalization whose super type is not a
			// UML class is expected to yield no result here.
			iResult.setOutputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			// Sets node parameters
			iResult.setParameter("sort", false);
			iResult.setParameter("outputStereotype", "None");
			iResult.setParameter("relation", "SuperType");
			iResult.setParameter("sequenceMode", true);
			iResult.setParameter("inputStereotype", "None");

			INavigationBehavior behaviorResult = (INavigationBehavior) iResult.getNodeType().getNodeBehavior();
			List<? extends MObject> results = behaviorResult.navigate(iResult, element, index, total, context);

			this.filterNodoc(results);
			// Navigate the result
			for (int idx = 0; idx < results.size(); idx++) {
				context.addContext(new IterationContext(results.get(idx)));
				// As with interfaces, each super type opens its own "Inherits from: " list rather
				// than sharing one list across all parents.
				this.m3_3_1_1_1(results.get(idx), idx, results.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_3_1_1", "ClassReference", ex.getLocalizedMessage());
		}
	}


	/**
	 * Writes the inherits list.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_3_1_1_1(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			iResult.setContext(this.activationContext);
			// Sets node parameters
			iResult.setParameter("text", "");
			// Example: one parent named Base produces "Inherits from: Base".
			iResult.setParameter("startSeparator", "Inherits from: ");
			iResult.setParameter("characterStyle", "Policepardfaut");
			iResult.setParameter("separator", ",");
			iResult.setParameter("endSeparator", "");

			IProductionBehavior behaviorResult = (IProductionBehavior) iResult.getNodeType().getNodeBehavior();

			// Generate the document section
			behaviorResult.beginProduction(iResult, element, index, total, context);

			// The list of string this paragraph is built from
			this.m3_3_1_1_1_1(element, index, total, context);

			// Ends
			if (behaviorResult.endProduction(iResult, context))
				this.activationContext.incrementProductionCount();
			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_3_1_1_1", "ClassReference", ex.getLocalizedMessage());
		}
	}


	/**
	 * Writes a single inherits reference.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_3_1_1_1_1(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			iResult.setContext(this.activationContext);
			// Sets node parameters
			iResult.setParameter("text", "$Name");

			IProductionBehavior behaviorResult = (IProductionBehavior) iResult.getNodeType().getNodeBehavior();

			// Generate the document section
			behaviorResult.beginProduction(iResult, element, index, total, context);

			// Does not recurse processing
			
			// Ends
			if (behaviorResult.endProduction(iResult, context))
				this.activationContext.incrementProductionCount();
			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_3_1_1_1_1", "ClassReference", ex.getLocalizedMessage());
		}
	}


	/**
	 * Writes the content of 3.4
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_4(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			iResult.setContext(this.activationContext);
			// Sets node parameters
			iResult.setParameter("text", "");
			iResult.setParameter("paragraphStyle", "Texte");
			iResult.setParameter("characterStyle", "Policepardfaut");
			// A class with no extension stereotypes leaves no empty paragraph.
			iResult.setParameter("removeEmptyParagraph", true);

			IProductionBehavior behaviorResult = (IProductionBehavior) iResult.getNodeType().getNodeBehavior();

			// Generate the document section
			behaviorResult.beginProduction(iResult, element, index, total, context);

			// The first exec of section 3.4
			this.m3_4_1(element, index, total, context);

			// Ends
			if (behaviorResult.endProduction(iResult, context))
				this.activationContext.incrementProductionCount();
			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_4", "ClassReference", ex.getLocalizedMessage());
		}
	}


	/**
	 * Write the extension stereotypes.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_4_1(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			iResult.setContext(this.activationContext);
			iResult.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			// The "Extension" relation yields the stereotypes applied to the class, typed as
			// Stereotype.
			iResult.setOutputMetaclass(Stereotype.class);
			// Sets node parameters
			iResult.setParameter("sort", false);
			iResult.setParameter("outputStereotype", "None");
			iResult.setParameter("relation", "Extension");
			iResult.setParameter("sequenceMode", true);
			iResult.setParameter("inputStereotype", "None");

			INavigationBehavior behaviorResult = (INavigationBehavior) iResult.getNodeType().getNodeBehavior();
			List<? extends MObject> results = behaviorResult.navigate(iResult, element, index, total, context);

			this.filterNodoc(results);
			// Navigate the result
			for (int idx = 0; idx < results.size(); idx++) {
				context.addContext(new IterationContext(results.get(idx)));
				// Each stereotype opens its own "Stereotypes: " list, following the same per-item
				// pattern as interfaces and parents.
				this.m3_4_1_1(results.get(idx), idx, results.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_4_1", "ClassReference", ex.getLocalizedMessage());
		}
	}


	/**
	 * Writes a comma separated list of stereotypes.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_4_1_1(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			iResult.setContext(this.activationContext);
			// Sets node parameters
			iResult.setParameter("text", "");
			iResult.setParameter("startSeparator", "Stereotypes: ");
			iResult.setParameter("characterStyle", "Policepardfaut");
			iResult.setParameter("separator", ",");
			iResult.setParameter("endSeparator", "");

			IProductionBehavior behaviorResult = (IProductionBehavior) iResult.getNodeType().getNodeBehavior();

			// Generate the document section
			behaviorResult.beginProduction(iResult, element, index, total, context);

			// The list of string this paragraph is built from
			this.m3_4_1_1_1(element, index, total, context);

			// Ends
			if (behaviorResult.endProduction(iResult, context))
				this.activationContext.incrementProductionCount();
			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_4_1_1", "ClassReference", ex.getLocalizedMessage());
		}
	}


	/**
	 * Writes a single stereotype character.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_4_1_1_1(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			iResult.setContext(this.activationContext);
			// Sets node parameters
			iResult.setParameter("text", "$Name");
			iResult.setParameter("characterStyle", "Policepardfaut");

			IProductionBehavior behaviorResult = (IProductionBehavior) iResult.getNodeType().getNodeBehavior();

			// Generate the document section
			behaviorResult.beginProduction(iResult, element, index, total, context);

			// Does not recurse processing
			
			// Ends
			if (behaviorResult.endProduction(iResult, context))
				this.activationContext.incrementProductionCount();
			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_4_1_1_1", "ClassReference", ex.getLocalizedMessage());
		}
	}


	/**
	 * Writes the static diagrams reached from this class through the "Product" relation.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_6(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			iResult.setContext(this.activationContext);
			iResult.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			// The output is limited to static diagrams reached through "Product". Other diagram
			// kinds do not pass this navigation.
			iResult.setOutputMetaclass(StaticDiagram.class);
			// Sets node parameters
			iResult.setParameter("sort", false);
			iResult.setParameter("outputStereotype", "None");
			iResult.setParameter("relation", "Product");
			iResult.setParameter("sequenceMode", true);
			iResult.setParameter("inputStereotype", "None");

			INavigationBehavior behaviorResult = (INavigationBehavior) iResult.getNodeType().getNodeBehavior();
			List<? extends MObject> results = behaviorResult.navigate(iResult, element, index, total, context);

			this.filterNodoc(results);
			// Navigate the result
			for (int idx = 0; idx < results.size(); idx++) {
				context.addContext(new IterationContext(results.get(idx)));
				// Both child calls below receive the same diagram and the same idx and total, and
				// both run while this diagram's context is pushed.
				MObject result = results.get(idx);

				// Must run before m3_6_2, because output order follows call order.
				this.m3_6_1(result, idx, results.size(), context);
				// m3_6_2 is called here but not defined in this class body, so this call does not
				// compile as it stands.
				this.m3_6_2(result, idx, results.size(), context);

				context.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_6", "ClassReference", ex.getLocalizedMessage());
		}
	}


	/**
	 * Writes the diagram node itself.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_6_1(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			iResult.setContext(this.activationContext);
			// Sets node parameters
			iResult.setParameter("paragraphStyle", "Normal");
			// hasProduced starts false on every new node instance, so each diagram begins from a
			// fresh state.
			iResult.setParameter("hasProduced", false);
			// The caption is the diagram's own $Name, resolved against the diagram element passed
			// in.
			iResult.setParameter("caption", "$Name");

			IProductionBehavior behaviorResult = (IProductionBehavior) iResult.getNodeType().getNodeBehavior();

			// Generate the document section
			behaviorResult.beginProduction(iResult, element, index, total, context);

			// Ends
			if (behaviorResult.endProduction(iResult, context))
				this.activationContext.incrementProductionCount();
			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_6_1", "ClassReference", ex.getLocalizedMessage());
		}
	}


    private void m3_6_2(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            List<? extends MObject> modelElementList;
            IterationContext localContext;
            INavigationBehavior navigationBehavior;

            // getting a new context for the note navigation node
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            // handling the navigation
            navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType()
                .getNodeBehavior();

            // The node type string must name a navigation node type. The cast above fails with a
            // ClassCastException otherwise, and the catch below wraps that as a
            // TemplateNodeException.
            modelElementList = navigationBehavior.navigate(nodeInstance,
                    modelElement,
                    index,
                    count,
                    context);

            // removing nodoc items
            this.filterNodoc(modelElementList);

            // for each output element
            for (int i = 0; i < modelElementList.size(); i++) {
                // creating the sub contexts
                localContext = new IterationContext(modelElementList.get(i));

                // Push the element before producing its sections so the nested nodes treat it as
                // the current iteration item. The nested call must stay between this push and the
                // pop.
                context.addContext(localContext);

                // producing the sections
                this.m3_6_2_1(modelElementList.get(i), i, modelElementList.size(), context);

                // Pop only after the nested sections are done, so the next item and the caller see
                // the context stack as it was before. If a nested call throws, this pop is not
                // reached and the exception leaves the loop.
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            // Rethrow template errors unchanged so an error from a deeper node keeps its own id
            // and is not wrapped again under "3_6_2".
            throw e;
        } catch (Exception e) {
            // Log any other failure here, because the wrapped exception keeps only the localized
            // message and not the cause or stack.
            this.logger.error(e);
            // The id "3_6_2" and the template name identify this node in the reported error.
            throw new TemplateNodeException("3_6_2", "ClassReference", e.getLocalizedMessage());
        }
    }


    private void m3_6_2_1(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            IProductionBehavior productionBehavior;

            // getting a new context for the paragraph node
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            // producing the document
            productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
                .getNodeBehavior();

            // Production is split into begin and end calls. Any child content must be produced
            // between them, and this node has none.
            productionBehavior.beginProduction(nodeInstance, modelElement, index, count, context);
            // The production counter rises only when endProduction reports that something was
            // produced, so a node that writes nothing is not counted.
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("3_6_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    private void m4(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            // These calls run in sequence on the same element. Their order fixes the order of the
            // sections in the document, and a failure in one stops the rest.
            this.m10(modelElement, index, count, context);
            this.m4_2(modelElement, index, count, context);
            this.m12(modelElement, index, count, context);
            this.m4_4(modelElement, index, count, context);
            // m6, m7 and m8 are called with the caller's index and count unchanged; no list is
            // navigated here.
            this.m6(modelElement, index, count, context);
            this.m7(modelElement, index, count, context);
            this.m8(modelElement, index, count, context);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4", "ClassReference", e.getLocalizedMessage());
        }
    }


    private void m4_2(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            IProductionBehavior productionBehavior;

            // getting a new context for the paragraph node
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            // The paragraph starts with empty text. Its content comes only from the stereotype
            // list that m4_2_1 writes between begin and end.
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Texte");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            // This is true, unlike the "$Content" paragraphs. A data type whose navigation yields
            // no stereotype items may therefore leave no empty paragraph behind.
            nodeInstance.setParameter("removeEmptyParagraph", true);

            // producing the document
            productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
                .getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, modelElement, index, count, context);
            // The nested list must run after beginProduction and before endProduction so that its
            // text lands inside this paragraph.
            this.m4_2_1(modelElement, index, count, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_2", "ClassReference", e.getLocalizedMessage());
        }
    }


    private void m4_2_1(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            List<? extends MObject> modelElementList;
            IterationContext localContext;
            INavigationBehavior navigationBehavior;

            // getting a new context for the smart navigation node
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            // The navigation input is declared as DataType. The element passed in is expected to
            // be one, or a subtype such as Enumeration.
            nodeInstance.setInputMetaclass(DataType.class);
            nodeInstance.setOutputMetaclass(Stereotype.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Extension");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            // handling the navigation
            navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType()
                .getNodeBehavior();

            // The index and count of the enclosing element are passed on to the navigation, and a
            // new index and count are computed for the loop below.
            modelElementList = navigationBehavior.navigate(nodeInstance,
                    modelElement,
                    index,
                    count,
                    context);

            // removing nodoc items
            this.filterNodoc(modelElementList);

            // for each output element
            for (int i = 0; i < modelElementList.size(); i++) {
                // creating the sub contexts
                localContext = new IterationContext(modelElementList.get(i));

                context.addContext(localContext);

                // producing the sections
                this.m4_2_1_1(modelElementList.get(i), i, modelElementList.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    private void m4_2_1_1(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            IProductionBehavior productionBehavior;

            // getting a new context for the comma separated list node
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "");
            // The start separator, the "," separator and the empty end separator frame the item
            // names written by m4_2_1_1_1. With two stereotypes A and B this gives "Stereotypes:
            // A,B".
            nodeInstance.setParameter("startSeparator", "Stereotypes: ");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("separator", ",");
            nodeInstance.setParameter("endSeparator", "");

            // producing the document
            productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
                .getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, modelElement, index, count, context);
            // Each item's name is written between begin and end so the list node can place
            // separators around it.
            this.m4_2_1_1_1(modelElement, index, count, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_2_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    private void m4_2_1_1_1(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            IProductionBehavior productionBehavior;

            // getting a new context for the character node
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            // "$Name" is a placeholder that the node expands for the element given to
            // beginProduction, not literal text.
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "None");

            // producing the document
            productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
                .getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, modelElement, index, count, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_2_1_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    private void m4_4(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            List<? extends MObject> modelElementList;
            IterationContext localContext;
            INavigationBehavior navigationBehavior;

            // getting a new context for the smart navigation node
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(DataType.class);
            // The navigation goes from the data type to diagrams over the "Product" relation, so
            // each loop item below is a diagram.
            nodeInstance.setOutputMetaclass(AbstractDiagram.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Product");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            // handling the navigation
            navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType()
                .getNodeBehavior();

            modelElementList = navigationBehavior.navigate(nodeInstance,
                    modelElement,
                    index,
                    count,
                    context);

            // removing nodoc items
            this.filterNodoc(modelElementList);

            // for each output element
            for (int i = 0; i < modelElementList.size(); i++) {
                // creating the sub contexts
                localContext = new IterationContext(modelElementList.get(i));

                context.addContext(localContext);

                // producing the sections
                this.m4_4_1(modelElementList.get(i), i, modelElementList.size(), context);
                this.m4_4_2(modelElementList.get(i), i, modelElementList.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_4", "ClassReference", e.getLocalizedMessage());
        }
    }


    private void m4_4_1(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            IProductionBehavior productionBehavior;

            // getting a new context for the diagram node
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("paragraphStyle", "Normal");
            // This starts as false for every fresh node instance, because a new NodeInstance is
            // built on each call.
            nodeInstance.setParameter("hasProduced", false);
            // The caption uses the diagram's own name, because the element passed in is the
            // current diagram from m4_4.
            nodeInstance.setParameter("caption", "$Name");

            // producing the document
            productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
                .getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, modelElement, index, count, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_4_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * The parameter receives a diagram, but the navigation input is declared as ModelElement, so
     * notes are looked up on the diagram itself.
     */
    private void m4_4_2(MObject diagram, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            List<? extends MObject> modelElementList;
            IterationContext localContext;
            INavigationBehavior navigationBehavior;

            // getting a new context for the note navigation node
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            // handling the navigation
            navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType()
                .getNodeBehavior();

            // The navigation starts from the diagram, not from the data type that owns it.
            modelElementList = navigationBehavior.navigate(nodeInstance,
                    diagram,
                    index,
                    count,
                    context);

            // removing nodoc items
            this.filterNodoc(modelElementList);

            // for each output element
            for (int i = 0; i < modelElementList.size(); i++) {
                // creating the sub contexts
                localContext = new IterationContext(modelElementList.get(i));

                context.addContext(localContext);

                // producing the sections
                this.m4_4_2_1(modelElementList.get(i), i, modelElementList.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_4_2", "ClassReference", e.getLocalizedMessage());
        }
    }


    private void m4_4_2_1(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            IProductionBehavior productionBehavior;

            // getting a new context for the paragraph node
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            // producing the document
            productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
                .getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, modelElement, index, count, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_4_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    private void m5(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            // The enumeration section runs m10 and m12 before the literal table. m12 is also called
            // from m4, so both sections share that part.
            this.m10(modelElement, index, count, context);
            this.m12(modelElement, index, count, context);
            // The literal table comes last in this section.
            this.m5_3(modelElement, index, count, context);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5", "ClassReference", e.getLocalizedMessage());
        }
    }


    private void m5_3(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            IProductionBehavior productionBehavior;

            // getting a new context for the table node
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("headerTitle19", "");
            nodeInstance.setParameter("headerTitle18", "");
            nodeInstance.setParameter("headerTitle17", "");
            nodeInstance.setParameter("headerTitle16", "");
            nodeInstance.setParameter("headerTitle39", "");
            nodeInstance.setParameter("headerTitle38", "");
            nodeInstance.setParameter("headerTitle36", "");
            nodeInstance.setParameter("headerTitle10", "");
            nodeInstance.setParameter("headerTitle37", "");
            nodeInstance.setParameter("headerTitle11", "");
            nodeInstance.setParameter("headerTitle34", "");
            nodeInstance.setParameter("headerTitle35", "");
            nodeInstance.setParameter("headerTitle32", "");
            nodeInstance.setParameter("headerTitle14", "");
            nodeInstance.setParameter("headerTitle33", "");
            // Only columns 0 and 1 have titles. They line up with the columnIndex values 0 and 1
            // used by m5_3_1_1 and m5_3_1_2.
            nodeInstance.setParameter("headerTitle0", "Name");
            nodeInstance.setParameter("tableWithHeader", true);
            nodeInstance.setParameter("headerTitle15", "");
            nodeInstance.setParameter("headerTitle30", "");
            nodeInstance.setParameter("headerTitle1", "Description");
            nodeInstance.setParameter("headerTitle12", "");
            nodeInstance.setParameter("headerTitle31", "");
            nodeInstance.setParameter("headerTitle2", "");
            nodeInstance.setParameter("headerTitle13", "");
            nodeInstance.setParameter("headerTitle3", "");
            nodeInstance.setParameter("headerTitle4", "");
            // All titles from 2 up to 49 are set to empty strings. Only the two titled columns
            // carry content, because no cell node writes to any other index.
            nodeInstance.setParameter("headerAlignment", "CENTER");
            nodeInstance.setParameter("headerTitle5", "");
            nodeInstance.setParameter("headerTitle6", "");
            nodeInstance.setParameter("headerTitle7", "");
            nodeInstance.setParameter("headerTitle8", "");
            nodeInstance.setParameter("headerTitle9", "");
            nodeInstance.setParameter("headerTitle49", "");
            // nbLines is set to 2, the same count as the titled columns and the cell nodes.
            nodeInstance.setParameter("nbLines", 2);
            nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
            // The caption embeds the enumeration name through "$Name", with the name inside
            // escaped quotes. For an enumeration called Color it reads: Literals of Enumeration
            // "Color".
            nodeInstance.setParameter("caption", "Literals of Enumeration \"$Name\"");
            nodeInstance.setParameter("headerTitle28", "");
            nodeInstance.setParameter("headerTitle27", "");
            nodeInstance.setParameter("headerTitle29", "");
            nodeInstance.setParameter("headerTitle23", "");
            nodeInstance.setParameter("headerTitle24", "");
            nodeInstance.setParameter("headerTitle25", "");
            nodeInstance.setParameter("headerTitle26", "");
            nodeInstance.setParameter("headerTitle20", "");
            nodeInstance.setParameter("headerTitle40", "");
            nodeInstance.setParameter("headerTitle21", "");
            nodeInstance.setParameter("horizontal", true);
            nodeInstance.setParameter("headerTitle22", "");
            nodeInstance.setParameter("tableAlignment", "BOTH");
            nodeInstance.setParameter("headerTitle42", "");
            nodeInstance.setParameter("headerTitle41", "");
            nodeInstance.setParameter("headerTitle44", "");
            nodeInstance.setParameter("headerTitle43", "");
            nodeInstance.setParameter("headerTitle46", "");
            nodeInstance.setParameter("headerTitle45", "");
            nodeInstance.setParameter("headerTitle48", "");
            nodeInstance.setParameter("headerTitle47", "");

            // producing the document
            productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
                .getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, modelElement, index, count, context);
            // Rows are produced between begin and end so that they belong to this table. Moving
            // the call outside this pair would write the cells with no enclosing table.
            this.m5_3_1(modelElement, index, count, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_3", "ClassReference", e.getLocalizedMessage());
        }
    }


    private void m5_3_1(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            List<? extends MObject> modelElementList;
            IterationContext localContext;
            INavigationBehavior navigationBehavior;

            // getting a new context for the smart navigation node
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            // Input is Enumeration and output is EnumerationLiteral over the "Value" relation, so
            // each loop item is one literal and becomes one table row.
            nodeInstance.setInputMetaclass(Enumeration.class);
            nodeInstance.setOutputMetaclass(EnumerationLiteral.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Value");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            // handling the navigation
            navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType()
                .getNodeBehavior();

            modelElementList = navigationBehavior.navigate(nodeInstance,
                    modelElement,
                    index,
                    count,
                    context);

            // removing nodoc items
            this.filterNodoc(modelElementList);

            // for each output element
            for (int i = 0; i < modelElementList.size(); i++) {
                // creating the sub contexts
                localContext = new IterationContext(modelElementList.get(i));

                // The literal is pushed so that both cell nodes below resolve "$Name" and the
                // notes against it.
                context.addContext(localContext);

                // producing the sections
                this.m5_3_1_1(modelElementList.get(i), i, modelElementList.size(), context);
                // The name cell must come before the description cell, matching column 0 then
                // column 1.
                this.m5_3_1_2(modelElementList.get(i), i, modelElementList.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_3_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    private void m5_3_1_1(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            IProductionBehavior productionBehavior;

            // getting a new context for the table cell node
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);
            // Insertion is enabled for both cells. The name cell writes "$Name" directly into
            // column 0.
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // The columnIndex must stay within the titled columns 0 and 1 set on the table in
            // m5_3.
            nodeInstance.setParameter("columnIndex", 0);

            // producing the document
            productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
                .getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, modelElement, index, count, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_3_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    private void m5_3_1_2(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            IProductionBehavior productionBehavior;

            // getting a new context for the table cell node
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "BOTH");
            // The description cell starts empty. Its content comes only from the notes that
            // m5_3_1_2_1 produces between begin and end.
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 1);

            // producing the document
            productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
                .getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, modelElement, index, count, context);
            // The notes are produced inside the cell's begin and end calls so that their
            // paragraphs land inside column 1.
            this.m5_3_1_2_1(modelElement, index, count, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_3_1_2", "ClassReference", e.getLocalizedMessage());
        }
    }


    private void m5_3_1_2_1(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            List<? extends MObject> modelElementList;
            IterationContext localContext;
            INavigationBehavior navigationBehavior;

            // getting a new context for the note navigation node
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            // Only notes of the type named "description" are taken. Other notes on the literal do
            // not appear in the table.
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            // handling the navigation
            navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType()
                .getNodeBehavior();

            // Navigation starts from the literal pushed in m5_3_1, using the index and count of
            // that literal's row.
            modelElementList = navigationBehavior.navigate(nodeInstance,
                    modelElement,
                    index,
                    count,
                    context);

            // removing nodoc items
            this.filterNodoc(modelElementList);

            // for each output element
            for (int i = 0; i < modelElementList.size(); i++) {
                // creating the sub contexts
                localContext = new IterationContext(modelElementList.get(i));

                // Each note is pushed so that "$Content" in the nested node resolves to that note.
                context.addContext(localContext);

                // producing the sections
                this.m5_3_1_2_1_1(modelElementList.get(i), i, modelElementList.size(), context);

                // Pop before the next note, so the stack returns to the literal level that the
                // remaining cells expect.
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            // Template errors from the nested nodes pass through with their own ids.
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Other failures are logged and reported under this node's id "5_3_1_2_1".
            throw new TemplateNodeException("5_3_1_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Writes the $Content of the given element as a character run in the current paragraph, with
     * no character style.
     */
    private void m5_3_1_2_1_1 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance characterNodeInstance;


            //ProductionCharacterNode PM1

            characterNodeInstance = new NodeInstance ();
            characterNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            characterNodeInstance.setContext(activationContext);
            characterNodeInstance.setParameter("text", "$Content");
            characterNodeInstance.setParameter("characterStyle", "None");

            // The behaviour is taken from the node type that was selected by the class name set
            // above. The cast to IProductionBehavior holds only for production node types.
            IProductionBehavior characterNodeBehavior =  (IProductionBehavior) characterNodeInstance.getNodeType().getNodeBehavior();
            characterNodeBehavior.beginProduction(characterNodeInstance, object, iterationIndex, iterationCount, iterationContext);


            if(characterNodeBehavior.endProduction(characterNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException templateNodeException) {
            // A TemplateNodeException is rethrown unchanged, so the code of the innermost failing
            // node is kept. Only other exceptions are logged and wrapped with this node's code,
            // "5_3_1_2_1_1".
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            // The wrapping keeps only the localized message of the cause, not the exception
            // itself. The full stack trace reaches only the logger on the line above.
            throw new TemplateNodeException("5_3_1_2_1_1", "ClassReference", exception.getLocalizedMessage());
        }
    }


    /**
     * Produces section 6, the attribute table. It delegates everything to m6_1 and adds error
     * wrapping with code "6".
     */
    private void m6 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            m6_1(object, iterationIndex, iterationCount, iterationContext);

        } catch (TemplateNodeException templateNodeException) {
            // Failures from m6_1 already arrive as TemplateNodeException and pass through here
            // untouched. The code "6" is attached only to unexpected runtime exceptions raised in
            // this method.
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6", "ClassReference", exception.getLocalizedMessage());
        }
    }


    /**
     * Builds the two-column table "Attributes of …", with one row per attribute of the given
     * class.
     */
    private void m6_1 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance tableNodeInstance;


            //ProductionTableNode PM1

            tableNodeInstance = new NodeInstance ();
            tableNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            tableNodeInstance.setContext(activationContext);
            tableNodeInstance.setParameter("headerTitle19", "");
            tableNodeInstance.setParameter("headerTitle18", "");
            tableNodeInstance.setParameter("headerTitle17", "");
            tableNodeInstance.setParameter("headerTitle16", "");
            tableNodeInstance.setParameter("headerTitle39", "");
            tableNodeInstance.setParameter("headerTitle38", "");
            tableNodeInstance.setParameter("headerTitle36", "");
            tableNodeInstance.setParameter("headerTitle10", "");
            tableNodeInstance.setParameter("headerTitle37", "");
            tableNodeInstance.setParameter("headerTitle11", "");
            tableNodeInstance.setParameter("headerTitle34", "");
            tableNodeInstance.setParameter("headerTitle35", "");
            tableNodeInstance.setParameter("headerTitle32", "");
            tableNodeInstance.setParameter("headerTitle14", "");
            tableNodeInstance.setParameter("headerTitle33", "");
            tableNodeInstance.setParameter("headerTitle0", "Name");
            // With tableWithHeader set to true, the "Name" and "Description" titles appear above
            // the rows. The header is centred, and headerTitle2 through headerTitle49 stay empty.
            tableNodeInstance.setParameter("tableWithHeader", true);
            tableNodeInstance.setParameter("headerTitle15", "");
            tableNodeInstance.setParameter("headerTitle30", "");
            tableNodeInstance.setParameter("headerTitle1", "Description");
            tableNodeInstance.setParameter("headerTitle12", "");
            tableNodeInstance.setParameter("headerTitle31", "");
            tableNodeInstance.setParameter("headerTitle2", "");
            tableNodeInstance.setParameter("headerTitle13", "");
            tableNodeInstance.setParameter("headerTitle3", "");
            tableNodeInstance.setParameter("headerTitle4", "");
            tableNodeInstance.setParameter("headerAlignment", "CENTER");
            tableNodeInstance.setParameter("headerTitle5", "");
            tableNodeInstance.setParameter("headerTitle6", "");
            tableNodeInstance.setParameter("headerTitle7", "");
            tableNodeInstance.setParameter("headerTitle8", "");
            tableNodeInstance.setParameter("headerTitle9", "");
            tableNodeInstance.setParameter("headerTitle49", "");
            // nbLines is 2 and headerTitle0 and headerTitle1 hold the only non-empty titles,
            // "Name" and "Description". These two columns line up with the cells that use
            // columnIndex 0 and 1.
            tableNodeInstance.setParameter("nbLines", 2);
            tableNodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
            // $Class and $Name are resolved against the element passed to beginProduction, which
            // is the element whose attributes are listed. The escaped quotes put the name in
            // quotes in the caption.
            tableNodeInstance.setParameter("caption", "Attributes of $Class \"$Name\"");
            tableNodeInstance.setParameter("headerTitle28", "");
            tableNodeInstance.setParameter("headerTitle27", "");
            tableNodeInstance.setParameter("headerTitle29", "");
            tableNodeInstance.setParameter("headerTitle23", "");
            tableNodeInstance.setParameter("headerTitle24", "");
            tableNodeInstance.setParameter("headerTitle25", "");
            tableNodeInstance.setParameter("headerTitle26", "");
            tableNodeInstance.setParameter("headerTitle20", "");
            tableNodeInstance.setParameter("headerTitle40", "");
            tableNodeInstance.setParameter("headerTitle21", "");
            tableNodeInstance.setParameter("horizontal", true);
            tableNodeInstance.setParameter("headerTitle22", "");
            tableNodeInstance.setParameter("tableAlignment", "BOTH");
            tableNodeInstance.setParameter("headerTitle42", "");
            tableNodeInstance.setParameter("headerTitle41", "");
            tableNodeInstance.setParameter("headerTitle44", "");
            tableNodeInstance.setParameter("headerTitle43", "");
            tableNodeInstance.setParameter("headerTitle46", "");
            tableNodeInstance.setParameter("headerTitle45", "");
            tableNodeInstance.setParameter("headerTitle48", "");
            tableNodeInstance.setParameter("headerTitle47", "");

            IProductionBehavior tableNodeBehavior =  (IProductionBehavior) tableNodeInstance.getNodeType().getNodeBehavior();
            tableNodeBehavior.beginProduction(tableNodeInstance, object, iterationIndex, iterationCount, iterationContext);


            // Rows are produced between beginProduction and endProduction of the table node, so
            // every cell lands inside this table. Moving this call after endProduction would put
            // the cells outside it.
            m6_1_1 (object, iterationIndex, iterationCount, iterationContext);
            // The production count only grows when endProduction reports true. A table whose end
            // step returns false adds nothing to the count, even if rows were produced inside it.
            if(tableNodeBehavior.endProduction(tableNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1", "ClassReference", exception.getLocalizedMessage());
        }
    }


    /**
     * Navigates from the class to its own attributes and produces one row for each of them.
     */
    private void m6_1_1 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance smartNavigationNodeInstance;

            List<MObject> outputElements;
            MObject currentElement;

            //ProductionSmartNavigationNode NM1

            smartNavigationNodeInstance = new NodeInstance ();
            smartNavigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            smartNavigationNodeInstance.setContext(activationContext);
            smartNavigationNodeInstance.setInputMetaclass(GeneralClass.class);
            // This navigation starts from a GeneralClass and lists its OwnedAttribute entries.
            // With sort set to false, the rows keep the order that the navigation returns.
            smartNavigationNodeInstance.setOutputMetaclass(Attribute.class);
            smartNavigationNodeInstance.setParameter("sort", false);
            smartNavigationNodeInstance.setParameter("outputStereotype", "None");
            smartNavigationNodeInstance.setParameter("relation", "OwnedAttribute");
            smartNavigationNodeInstance.setParameter("sequenceMode", true);
            smartNavigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior smartNavigationBehavior =  (INavigationBehavior) smartNavigationNodeInstance.getNodeType().getNodeBehavior();
            // filterNodoc runs on the navigation result before the loop, so the loop bound, the
            // index and the count passed down all describe the filtered list. If three attributes
            // come back and one is removed, the cells see counts of 2, not 3.
            outputElements = smartNavigationBehavior.navigate(smartNavigationNodeInstance, object, iterationIndex, iterationCount, iterationContext);
            filterNodoc(outputElements);

            for(int indexInOutputElements=0; indexInOutputElements < outputElements.size(); indexInOutputElements++) {
                // Each element is pushed onto the iteration context before its cells are produced
                // and popped right after. The two calls must stay paired, one push and one pop per
                // pass, so the element's cells resolve against this attribute and the next
                // attribute starts from the same context depth.
                iterationContext.addContext(new IterationContext(outputElements.get(indexInOutputElements)));
                currentElement = outputElements.get(indexInOutputElements);
                // The index and count passed to the cell methods are this loop's position in the
                // filtered attribute list, not the values this method received. Both cells of a
                // row therefore share the same index and count.
                m6_1_1_1 (currentElement, indexInOutputElements, outputElements.size(), iterationContext);
                // The column 0 cell must be produced before the column 1 cell for the same
                // attribute. Together the two calls fill one table row per attribute.
                m6_1_1_2 (currentElement, indexInOutputElements, outputElements.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_1", "ClassReference", exception.getLocalizedMessage());
        }
    }


    /**
     * Produces the column 0 cell of an attribute row. The cell shows the attribute's name,
     * multiplicity and type.
     */
    private void m6_1_1_1 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance tableCellNodeInstance;


            //ProductionTableCell CM1

            tableCellNodeInstance = new NodeInstance ();
            tableCellNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            tableCellNodeInstance.setContext(activationContext);
            // This cell has insertionEnabled set to true, while the description cell in column 1
            // has it set to false. The five runs written below depend on that difference.
            tableCellNodeInstance.setParameter("insertionEnabled", true);
            tableCellNodeInstance.setParameter("alignment", "LEFT");
            tableCellNodeInstance.setParameter("text", "");
            tableCellNodeInstance.setParameter("paragraphStyle", "Normal");
            tableCellNodeInstance.setParameter("characterStyle", "None");
            tableCellNodeInstance.setParameter("columnIndex", 0);

            IProductionBehavior tableCellNodeBehavior =  (IProductionBehavior) tableCellNodeInstance.getNodeType().getNodeBehavior();
            tableCellNodeBehavior.beginProduction(tableCellNodeInstance, object, iterationIndex, iterationCount, iterationContext);


            // The five character runs are written into the same cell in this order: name, " : ",
            // multiplicity, " ", type name. For an attribute with multiplicity 0 and 1 this yields
            // text such as "count : [0..1] Integer". Reordering the calls reorders the text.
            m6_1_1_1_1 (object, iterationIndex, iterationCount, iterationContext);
            m6_1_1_1_2 (object, iterationIndex, iterationCount, iterationContext);
            m6_1_1_1_3 (object, iterationIndex, iterationCount, iterationContext);
            m6_1_1_1_4 (object, iterationIndex, iterationCount, iterationContext);
            // The type lookup comes last so the type name follows the separating space. If the
            // attribute has no type, or the list ends up empty after filtering, the loop writes
            // nothing and the cell ends with the trailing space.
            m6_1_1_1_5 (object, iterationIndex, iterationCount, iterationContext);
            if(tableCellNodeBehavior.endProduction(tableCellNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_1_1", "ClassReference", exception.getLocalizedMessage());
        }
    }


    /**
     * Writes the attribute's name as the first run of the column 0 cell.
     */
    private void m6_1_1_1_1 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance characterNodeInstance;


            //ProductionCharacterNode PM1

            characterNodeInstance = new NodeInstance ();
            characterNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            characterNodeInstance.setContext(activationContext);
            characterNodeInstance.setParameter("text", "$Name");
            characterNodeInstance.setParameter("characterStyle", "None");

            IProductionBehavior characterNodeBehavior =  (IProductionBehavior) characterNodeInstance.getNodeType().getNodeBehavior();
            characterNodeBehavior.beginProduction(characterNodeInstance, object, iterationIndex, iterationCount, iterationContext);


            if(characterNodeBehavior.endProduction(characterNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_1_1_1", "ClassReference", exception.getLocalizedMessage());
        }
    }


    /**
     * Writes the literal separator " : " between the name and the multiplicity.
     */
    private void m6_1_1_1_2 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance characterNodeInstance;


            //ProductionCharacterNode PM1

            characterNodeInstance = new NodeInstance ();
            characterNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            characterNodeInstance.setContext(activationContext);
            characterNodeInstance.setParameter("text", " : ");
            characterNodeInstance.setParameter("characterStyle", "None");

            IProductionBehavior characterNodeBehavior =  (IProductionBehavior) characterNodeInstance.getNodeType().getNodeBehavior();
            characterNodeBehavior.beginProduction(characterNodeInstance, object, iterationIndex, iterationCount, iterationContext);


            if(characterNodeBehavior.endProduction(characterNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_1_1_2", "ClassReference", exception.getLocalizedMessage());
        }
    }


    private void m6_1_1_1_3 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance characterNodeInstance;


            //ProductionCharacterNode PM1

            characterNodeInstance = new NodeInstance ();
            characterNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            characterNodeInstance.setContext(activationContext);
            // The two multiplicity values are written between literal brackets and "..", giving
            // text such as "[1..*]".
            characterNodeInstance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
            characterNodeInstance.setParameter("characterStyle", "None");

            IProductionBehavior characterNodeBehavior =  (IProductionBehavior) characterNodeInstance.getNodeType().getNodeBehavior();
            characterNodeBehavior.beginProduction(characterNodeInstance, object, iterationIndex, iterationCount, iterationContext);


            if(characterNodeBehavior.endProduction(characterNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_1_1_3", "ClassReference", exception.getLocalizedMessage());
        }
    }


    /**
     * Writes a single space between the multiplicity and the type name.
     */
    private void m6_1_1_1_4 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance characterNodeInstance;


            //ProductionCharacterNode PM1

            characterNodeInstance = new NodeInstance ();
            characterNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            characterNodeInstance.setContext(activationContext);
            characterNodeInstance.setParameter("text", " ");
            characterNodeInstance.setParameter("characterStyle", "None");

            IProductionBehavior characterNodeBehavior =  (IProductionBehavior) characterNodeInstance.getNodeType().getNodeBehavior();
            characterNodeBehavior.beginProduction(characterNodeInstance, object, iterationIndex, iterationCount, iterationContext);


            if(characterNodeBehavior.endProduction(characterNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_1_1_4", "ClassReference", exception.getLocalizedMessage());
        }
    }


    /**
     * Looks up the attribute's type and writes the name of each type it finds.
     */
    private void m6_1_1_1_5 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance smartNavigationNodeInstance;

            List<MObject> outputElements;
            MObject currentElement;

            //ProductionSmartNavigationNode NM1

            smartNavigationNodeInstance = new NodeInstance ();
            smartNavigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            smartNavigationNodeInstance.setContext(activationContext);
            smartNavigationNodeInstance.setInputMetaclass(Attribute.class);
            // This navigation goes from an Attribute to the GeneralClass reached through the Type
            // relation. It only applies to the attributes found by m6_1_1, whose output metaclass
            // is Attribute.
            smartNavigationNodeInstance.setOutputMetaclass(GeneralClass.class);
            smartNavigationNodeInstance.setParameter("sort", false);
            smartNavigationNodeInstance.setParameter("outputStereotype", "None");
            smartNavigationNodeInstance.setParameter("relation", "Type");
            smartNavigationNodeInstance.setParameter("sequenceMode", true);
            smartNavigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior smartNavigationBehavior =  (INavigationBehavior) smartNavigationNodeInstance.getNodeType().getNodeBehavior();
            outputElements = smartNavigationBehavior.navigate(smartNavigationNodeInstance, object, iterationIndex, iterationCount, iterationContext);
            filterNodoc(outputElements);

            // One character run is written for each type element left after filtering. When an
            // attribute yields several, their names are written back to back with no separator.
            for(int indexInOutputElements=0; indexInOutputElements < outputElements.size(); indexInOutputElements++) {
                iterationContext.addContext(new IterationContext(outputElements.get(indexInOutputElements)));
                currentElement = outputElements.get(indexInOutputElements);
                m6_1_1_1_5_1 (currentElement, indexInOutputElements, outputElements.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_1_1_5", "ClassReference", exception.getLocalizedMessage());
        }
    }


    /**
     * $Name here resolves against the type element, not the attribute, because that is the element
     * this method receives.
     */
    private void m6_1_1_1_5_1 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance characterNodeInstance;


            //ProductionCharacterNode PM1

            characterNodeInstance = new NodeInstance ();
            characterNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            characterNodeInstance.setContext(activationContext);
            characterNodeInstance.setParameter("text", "$Name");
            characterNodeInstance.setParameter("characterStyle", "None");

            IProductionBehavior characterNodeBehavior =  (IProductionBehavior) characterNodeInstance.getNodeType().getNodeBehavior();
            characterNodeBehavior.beginProduction(characterNodeInstance, object, iterationIndex, iterationCount, iterationContext);


            if(characterNodeBehavior.endProduction(characterNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_1_1_5_1", "ClassReference", exception.getLocalizedMessage());
        }
    }


    /**
     * Produces the column 1 cell of an attribute row, filled from the attribute's description
     * notes.
     */
    private void m6_1_1_2 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance tableCellNodeInstance;


            //ProductionTableCell CM1

            tableCellNodeInstance = new NodeInstance ();
            tableCellNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            tableCellNodeInstance.setContext(activationContext);
            // This cell has insertionEnabled set to false and text set to "", and column 1 holds
            // the description. Its content comes only from the paragraphs produced by m6_1_1_2_1.
            tableCellNodeInstance.setParameter("insertionEnabled", false);
            tableCellNodeInstance.setParameter("alignment", "BOTH");
            tableCellNodeInstance.setParameter("text", "");
            tableCellNodeInstance.setParameter("paragraphStyle", "Normal");
            tableCellNodeInstance.setParameter("characterStyle", "None");
            tableCellNodeInstance.setParameter("columnIndex", 1);

            IProductionBehavior tableCellNodeBehavior =  (IProductionBehavior) tableCellNodeInstance.getNodeType().getNodeBehavior();
            tableCellNodeBehavior.beginProduction(tableCellNodeInstance, object, iterationIndex, iterationCount, iterationContext);


            m6_1_1_2_1 (object, iterationIndex, iterationCount, iterationContext);
            if(tableCellNodeBehavior.endProduction(tableCellNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_1_2", "ClassReference", exception.getLocalizedMessage());
        }
    }


    /**
     * Collects the attribute's "description" notes and writes one paragraph for each of them.
     */
    private void m6_1_1_2_1 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance noteNavigationNodeInstance;

            List<MObject> outputElements;
            MObject currentElement;

            //ProductionNoteNavigationNode NM1

            noteNavigationNodeInstance = new NodeInstance ();
            noteNavigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            noteNavigationNodeInstance.setContext(activationContext);
            noteNavigationNodeInstance.setInputMetaclass(ModelElement.class);
            noteNavigationNodeInstance.setOutputMetaclass(Note.class);
            // Only notes named "description" are taken from the element. Every matching note
            // becomes its own paragraph in the same cell, in navigation order.
            noteNavigationNodeInstance.setParameter("noteName", "description");
            noteNavigationNodeInstance.setParameter("sort", false);
            noteNavigationNodeInstance.setParameter("sequenceMode", true);
            INavigationBehavior noteNavigationBehavior =  (INavigationBehavior) noteNavigationNodeInstance.getNodeType().getNodeBehavior();
            outputElements = noteNavigationBehavior.navigate(noteNavigationNodeInstance, object, iterationIndex, iterationCount, iterationContext);
            filterNodoc(outputElements);

            // When the attribute has no matching note, the loop runs zero times and the
            // description cell is produced empty.
            for(int indexInOutputElements=0; indexInOutputElements < outputElements.size(); indexInOutputElements++) {
                iterationContext.addContext(new IterationContext(outputElements.get(indexInOutputElements)));
                currentElement = outputElements.get(indexInOutputElements);
                m6_1_1_2_1_1 (currentElement, indexInOutputElements, outputElements.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_1_2_1", "ClassReference", exception.getLocalizedMessage());
        }
    }


    /**
     * Writes a note's $Content as a paragraph in the Normal style.
     */
    private void m6_1_1_2_1_1 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraphNodeInstance;


            //ProductionParagraphNode PM1

            paragraphNodeInstance = new NodeInstance ();
            paragraphNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraphNodeInstance.setContext(activationContext);
            paragraphNodeInstance.setParameter("text", "$Content");
            paragraphNodeInstance.setParameter("paragraphStyle", "Normal");
            paragraphNodeInstance.setParameter("characterStyle", "None");
            // removeEmptyParagraph is false, so a note with empty content still produces a
            // paragraph in the cell.
            paragraphNodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior paragraphNodeBehavior =  (IProductionBehavior) paragraphNodeInstance.getNodeType().getNodeBehavior();
            paragraphNodeBehavior.beginProduction(paragraphNodeInstance, object, iterationIndex, iterationCount, iterationContext);


            if(paragraphNodeBehavior.endProduction(paragraphNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_1_2_1_1", "ClassReference", exception.getLocalizedMessage());
        }
    }


    /**
     * Produces section 7, the associations table. It delegates to m7_1 and wraps errors with code
     * "7".
     */
    private void m7 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            m7_1(object, iterationIndex, iterationCount, iterationContext);

        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("7", "ClassReference", exception.getLocalizedMessage());
        }
    }


    /**
     * This table is configured like the attribute table, but its caption is "Associations of …".
     * Its rows come from m7_1_1, which is called between beginProduction and endProduction.
     */
    private void m7_1 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance tableNodeInstance;


            //ProductionTableNode PM1

            tableNodeInstance = new NodeInstance ();
            tableNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            tableNodeInstance.setContext(activationContext);
            tableNodeInstance.setParameter("headerTitle19", "");
            tableNodeInstance.setParameter("headerTitle18", "");
            tableNodeInstance.setParameter("headerTitle17", "");
            tableNodeInstance.setParameter("headerTitle16", "");
            tableNodeInstance.setParameter("headerTitle39", "");
            tableNodeInstance.setParameter("headerTitle38", "");
            tableNodeInstance.setParameter("headerTitle36", "");
            tableNodeInstance.setParameter("headerTitle10", "");
            tableNodeInstance.setParameter("headerTitle37", "");
            tableNodeInstance.setParameter("headerTitle11", "");
            tableNodeInstance.setParameter("headerTitle34", "");
            tableNodeInstance.setParameter("headerTitle35", "");
            tableNodeInstance.setParameter("headerTitle32", "");
            tableNodeInstance.setParameter("headerTitle14", "");
            tableNodeInstance.setParameter("headerTitle33", "");
            tableNodeInstance.setParameter("headerTitle0", "Name");
            tableNodeInstance.setParameter("tableWithHeader", true);
            tableNodeInstance.setParameter("headerTitle15", "");
            tableNodeInstance.setParameter("headerTitle30", "");
            tableNodeInstance.setParameter("headerTitle1", "Description");
            tableNodeInstance.setParameter("headerTitle12", "");
            tableNodeInstance.setParameter("headerTitle31", "");
            tableNodeInstance.setParameter("headerTitle2", "");
            tableNodeInstance.setParameter("headerTitle13", "");
            tableNodeInstance.setParameter("headerTitle3", "");
            tableNodeInstance.setParameter("headerTitle4", "");
            tableNodeInstance.setParameter("headerAlignment", "CENTER");
            tableNodeInstance.setParameter("headerTitle5", "");
            tableNodeInstance.setParameter("headerTitle6", "");
            tableNodeInstance.setParameter("headerTitle7", "");
            tableNodeInstance.setParameter("headerTitle8", "");
            tableNodeInstance.setParameter("headerTitle9", "");
            tableNodeInstance.setParameter("headerTitle49", "");
            tableNodeInstance.setParameter("nbLines", 2);
            tableNodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
            tableNodeInstance.setParameter("caption", "Associations of $Class \"$Name\"");
            tableNodeInstance.setParameter("headerTitle28", "");
            tableNodeInstance.setParameter("headerTitle27", "");
            tableNodeInstance.setParameter("headerTitle29", "");
            tableNodeInstance.setParameter("headerTitle23", "");
            tableNodeInstance.setParameter("headerTitle24", "");
            tableNodeInstance.setParameter("headerTitle25", "");
            tableNodeInstance.setParameter("headerTitle26", "");
            tableNodeInstance.setParameter("headerTitle20", "");
            tableNodeInstance.setParameter("headerTitle40", "");
            tableNodeInstance.setParameter("headerTitle21", "");
            tableNodeInstance.setParameter("horizontal", true);
            tableNodeInstance.setParameter("headerTitle22", "");
            tableNodeInstance.setParameter("tableAlignment", "BOTH");
            tableNodeInstance.setParameter("headerTitle42", "");
            tableNodeInstance.setParameter("headerTitle41", "");
            tableNodeInstance.setParameter("headerTitle44", "");
            tableNodeInstance.setParameter("headerTitle43", "");
            tableNodeInstance.setParameter("headerTitle46", "");
            tableNodeInstance.setParameter("headerTitle45", "");
            tableNodeInstance.setParameter("headerTitle48", "");
            tableNodeInstance.setParameter("headerTitle47", "");

            IProductionBehavior tableNodeBehavior =  (IProductionBehavior) tableNodeInstance.getNodeType().getNodeBehavior();
            tableNodeBehavior.beginProduction(tableNodeInstance, object, iterationIndex, iterationCount, iterationContext);


            // The rows are produced while the table is open, with the same element, index and
            // count that this method received.
            m7_1_1 (object, iterationIndex, iterationCount, iterationContext);
            if(tableNodeBehavior.endProduction(tableNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("7_1", "ClassReference", exception.getLocalizedMessage());
        }
    }


    /**
     * Navigates from a GeneralClass to its owned association ends and produces the cell content
     * once per end. The index and list size are passed down as tnpBah and tnpBahMax so nested
     * nodes know their position in the iteration.
     */
    private void m7_1_1(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(GeneralClass.class);
            node.setOutputMetaclass(AssociationEnd.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "OwnedEnd");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            // The cast holds only because the node type named above is a navigation type; changing
            // the type class to a production type would make this throw ClassCastException, which
            // is logged and rethrown under id 7_1_1.
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<MObject> elements = behavior.navigate(node, tnpContext, tnpBah, tnpBahMax, context);
            // Ends excluded by filterNodoc are removed before the loop, so the indices and size
            // handed to children count only the documented ends. For example, with 3 ends and one
            // excluded, the children see tnpBahMax 2.
            filterNodoc(elements);
            for (int tnpI = 0; tnpI < elements.size(); tnpI++) {
                // Every addContext must be matched by the removeContext below. If a child throws,
                // the pop is skipped, but the exception still leaves this template, so the stack
                // is not reused mid-loop.
                context.addContext(new IterationContext(elements.get(tnpI)));
                m7_1_1_1(elements.get(tnpI), tnpI, elements.size(), context);
                // The second child runs after the cell has been produced, within the same
                // iteration context.
                m7_1_1_2(elements.get(tnpI), tnpI, elements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Produces one left-aligned table cell in column 0. The eight children run between
     * beginProduction and endProduction, so everything they write lands inside this cell, in call
     * order.
     */
    private void m7_1_1_1(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node.setContext(activationContext);
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("columnIndex", 0);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, tnpContext, tnpBah, tnpBahMax, context);
            // The order of these calls is the order of the text in the cell; reordering them
            // changes the written line. For example, association "owns", end "items", multiplicity
            // 0..* and target Item give: owns->items : [0..*] Item.
            m7_1_1_1_1(tnpContext, tnpBah, tnpBahMax, context);
            m7_1_1_1_2(tnpContext, tnpBah, tnpBahMax, context);
            m7_1_1_1_3(tnpContext, tnpBah, tnpBahMax, context);
            m7_1_1_1_4(tnpContext, tnpBah, tnpBahMax, context);
            m7_1_1_1_5(tnpContext, tnpBah, tnpBahMax, context);
            m7_1_1_1_6(tnpContext, tnpBah, tnpBahMax, context);
            m7_1_1_1_7(tnpContext, tnpBah, tnpBahMax, context);
            m7_1_1_1_8(tnpContext, tnpBah, tnpBahMax, context);
            // The count rises only when endProduction reports that something was produced, so
            // empty cells are not counted.
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Moves from the association end to its Association. If the end has no association, or it is
     * filtered out, nothing is written and the line starts directly with the arrow.
     */
    private void m7_1_1_1_1(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(AssociationEnd.class);
            node.setOutputMetaclass(Association.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Association");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<MObject> elements = behavior.navigate(node, tnpContext, tnpBah, tnpBahMax, context);
            filterNodoc(elements);
            for (int tnpI = 0; tnpI < elements.size(); tnpI++) {
                context.addContext(new IterationContext(elements.get(tnpI)));
                m7_1_1_1_1_1(elements.get(tnpI), tnpI, elements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * The "$Name" text is resolved against tnpContext, which here is the Association, not the end.
     */
    private void m7_1_1_1_1_1(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, tnpContext, tnpBah, tnpBahMax, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * A fixed arrow between the association name and the end name. It is written even when no
     * association name was produced.
     */
    private void m7_1_1_1_2(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "->");
            node.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, tnpContext, tnpBah, tnpBahMax, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_2", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Here tnpContext is still the AssociationEnd, so "$Name" resolves to the end's name.
     */
    private void m7_1_1_1_3(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, tnpContext, tnpBah, tnpBahMax, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_3", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * A separator placed between the end name and its multiplicity.
     */
    private void m7_1_1_1_4(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", " : ");
            node.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, tnpContext, tnpBah, tnpBahMax, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_4", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Both multiplicity bounds are resolved from the AssociationEnd within a single text, for
     * example [1..*].
     */
    private void m7_1_1_1_5(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
            node.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, tnpContext, tnpBah, tnpBahMax, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_5", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * A single space that separates the multiplicity from the qualifier list or from the target
     * reference.
     */
    private void m7_1_1_1_6(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", " ");
            node.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, tnpContext, tnpBah, tnpBahMax, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_6", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Moves from the association end to its qualifier attributes. Each qualifier produces its own
     * comma-list node, so with several qualifiers each one is wrapped in separate parentheses.
     */
    private void m7_1_1_1_7(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(AssociationEnd.class);
            node.setOutputMetaclass(Attribute.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Qualifier");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<MObject> elements = behavior.navigate(node, tnpContext, tnpBah, tnpBahMax, context);
            filterNodoc(elements);
            for (int tnpI = 0; tnpI < elements.size(); tnpI++) {
                context.addContext(new IterationContext(elements.get(tnpI)));
                m7_1_1_1_7_1(elements.get(tnpI), tnpI, elements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_7", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * A comma-separated list framed by "(" and ")". Its five children supply the items, so a
     * qualifier appears as (key : [1..1] String).
     */
    private void m7_1_1_1_7_1(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            node.setParameter("startSeparator", "(");
            node.setParameter("characterStyle", "None");
            node.setParameter("separator", ",");
            node.setParameter("endSeparator", ")");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, tnpContext, tnpBah, tnpBahMax, context);
            // These run while the list production is open, so their output is placed between the
            // start and end separators.
            m7_1_1_1_7_1_1(tnpContext, tnpBah, tnpBahMax, context);
            m7_1_1_1_7_1_2(tnpContext, tnpBah, tnpBahMax, context);
            m7_1_1_1_7_1_3(tnpContext, tnpBah, tnpBahMax, context);
            m7_1_1_1_7_1_4(tnpContext, tnpBah, tnpBahMax, context);
            m7_1_1_1_7_1_5(tnpContext, tnpBah, tnpBahMax, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_7_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Here "$Name" resolves to the qualifier attribute.
     */
    private void m7_1_1_1_7_1_1(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, tnpContext, tnpBah, tnpBahMax, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_7_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    private void m7_1_1_1_7_1_2(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", " : ");
            node.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, tnpContext, tnpBah, tnpBahMax, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_7_1_2", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * The multiplicity is taken from the qualifier attribute, not from the association end.
     */
    private void m7_1_1_1_7_1_3(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
            node.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, tnpContext, tnpBah, tnpBahMax, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_7_1_3", "ClassReference", e.getLocalizedMessage());
        }
    }


    private void m7_1_1_1_7_1_4(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", " ");
            node.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, tnpContext, tnpBah, tnpBahMax, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_7_1_4", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Moves from the qualifier attribute to its type. Only GeneralClass outputs are accepted, so a
     * qualifier whose type falls outside that metaclass gets no type name.
     */
    private void m7_1_1_1_7_1_5(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(Attribute.class);
            node.setOutputMetaclass(GeneralClass.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Type");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<MObject> elements = behavior.navigate(node, tnpContext, tnpBah, tnpBahMax, context);
            filterNodoc(elements);
            for (int tnpI = 0; tnpI < elements.size(); tnpI++) {
                context.addContext(new IterationContext(elements.get(tnpI)));
                m7_1_1_1_7_1_5_1(elements.get(tnpI), tnpI, elements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_7_1_5", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Writes the name of the qualifier's type as plain characters, not as a reference.
     */
    private void m7_1_1_1_7_1_5_1(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, tnpContext, tnpBah, tnpBahMax, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_7_1_5_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Moves from the association end to its target Classifier; this is the last item in the cell.
     */
    private void m7_1_1_1_8(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(AssociationEnd.class);
            node.setOutputMetaclass(Classifier.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Target");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<MObject> elements = behavior.navigate(node, tnpContext, tnpBah, tnpBahMax, context);
            filterNodoc(elements);
            for (int tnpI = 0; tnpI < elements.size(); tnpI++) {
                context.addContext(new IterationContext(elements.get(tnpI)));
                m7_1_1_1_8_1(elements.get(tnpI), tnpI, elements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_8", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Unlike the other name steps, this one emits a reference node, so the target's name is
     * written as a link to that element.
     */
    private void m7_1_1_1_8_1(MObject tnpContext, int tnpBah, int tnpBahMax, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, tnpContext, tnpBah, tnpBahMax, context);
            if (behavior.endProduction(node, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_1_8_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Fills column 1 of the current table row for an association end. Its three children run
     * between beginProduction and endProduction, so their paragraphs land inside this cell. Moving
     * any child call outside that pair would put its text after the cell. The call order sets the
     * paragraph order: association descriptions, then qualifier descriptions, then the end's own
     * description.
     */
    private void m7_1_1_2(MObject from, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            instance.setContext(activationContext);
            // Insertion is off here, unlike the column-0 cell in m8_1_1_1, so this cell fills the
            // row already in progress.
            instance.setParameter("insertionEnabled", false);
            instance.setParameter("alignment", "BOTH");
            instance.setParameter("text", "");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("columnIndex", 1);
            IProductionBehavior nodetype = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodetype.beginProduction(instance, from, index, size, context);
            m7_1_1_2_1(from, index, size, context);
            m7_1_1_2_2(from, index, size, context);
            m7_1_1_2_3(from, index, size, context);
            // The production count is raised only when endProduction reports that output was
            // produced. A cell that yields nothing does not count.
            if (nodetype.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_1_2", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Walks from the association end to its association and writes the association's description
     * notes into the enclosing cell. If the navigation finds nothing, the loop body never runs and
     * nothing is written.
     */
    private void m7_1_1_2_1(MObject from, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(activationContext);
            instance.setInputMetaclass(AssociationEnd.class);
            instance.setOutputMetaclass(Association.class);
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("relation", "Association");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            INavigationBehavior nodetype = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            List<MObject> selection = nodetype.navigate(instance, from, index, size, context);
            // filterNodoc runs before the loop, so the index and size passed to each child count
            // only the elements that remain. Example: 3 navigated, 1 filtered out, so the children
            // see indexes 0 and 1 with size 2.
            filterNodoc(selection);
            for (int ii = 0; ii < selection.size(); ii++) {
                // Each selected element is pushed as the current iteration context for its child
                // call and popped right after. Every addContext needs a matching removeContext, or
                // later nodes would resolve against a stale element.
                context.addContext(new IterationContext(selection.get(ii)));
                m7_1_1_2_1_1(selection.get(ii), ii, selection.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_1_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Navigates to the notes named "description" on the element passed in, and emits one paragraph
     * per note.
     */
    private void m7_1_1_2_1_1(MObject from, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(activationContext);
            instance.setInputMetaclass(ModelElement.class);
            instance.setOutputMetaclass(Note.class);
            instance.setParameter("noteName", "description");
            instance.setParameter("sort", false);
            instance.setParameter("sequenceMode", true);
            INavigationBehavior nodetype = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            List<MObject> selection = nodetype.navigate(instance, from, index, size, context);
            filterNodoc(selection);
            for (int ii = 0; ii < selection.size(); ii++) {
                context.addContext(new IterationContext(selection.get(ii)));
                m7_1_1_2_1_1_1(selection.get(ii), ii, selection.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_1_2_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Writes one paragraph holding the current note's $Content.
     */
    private void m7_1_1_2_1_1_1(MObject from, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instance.setContext(activationContext);
            instance.setParameter("text", "$Content");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            // Because empty paragraphs are kept, a description note with no content still adds an
            // empty paragraph to the cell.
            instance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodetype = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodetype.beginProduction(instance, from, index, size, context);
            if (nodetype.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_1_2_1_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Same as m7_1_1_2_1, but it follows the end's qualifiers, which are Attributes, and writes
     * each qualifier's description notes into the same cell.
     */
    private void m7_1_1_2_2(MObject from, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(activationContext);
            instance.setInputMetaclass(AssociationEnd.class);
            instance.setOutputMetaclass(Attribute.class);
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("relation", "Qualifier");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            INavigationBehavior nodetype = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            List<MObject> selection = nodetype.navigate(instance, from, index, size, context);
            filterNodoc(selection);
            for (int ii = 0; ii < selection.size(); ii++) {
                context.addContext(new IterationContext(selection.get(ii)));
                m7_1_1_2_2_1(selection.get(ii), ii, selection.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_1_2_2", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Description notes of one qualifier attribute.
     */
    private void m7_1_1_2_2_1(MObject from, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(activationContext);
            instance.setInputMetaclass(ModelElement.class);
            instance.setOutputMetaclass(Note.class);
            instance.setParameter("noteName", "description");
            instance.setParameter("sort", false);
            instance.setParameter("sequenceMode", true);
            INavigationBehavior nodetype = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            List<MObject> selection = nodetype.navigate(instance, from, index, size, context);
            filterNodoc(selection);
            for (int ii = 0; ii < selection.size(); ii++) {
                context.addContext(new IterationContext(selection.get(ii)));
                m7_1_1_2_2_1_1(selection.get(ii), ii, selection.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_1_2_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Writes one paragraph with the qualifier note's $Content. Empty paragraphs are kept here too.
     */
    private void m7_1_1_2_2_1_1(MObject from, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instance.setContext(activationContext);
            instance.setParameter("text", "$Content");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodetype = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodetype.beginProduction(instance, from, index, size, context);
            if (nodetype.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_1_2_2_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Description notes attached directly to the association end. This runs last, so these
     * paragraphs follow the association and qualifier text in the cell.
     */
    private void m7_1_1_2_3(MObject from, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(activationContext);
            instance.setInputMetaclass(ModelElement.class);
            instance.setOutputMetaclass(Note.class);
            instance.setParameter("noteName", "description");
            instance.setParameter("sort", false);
            instance.setParameter("sequenceMode", true);
            INavigationBehavior nodetype = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            List<MObject> selection = nodetype.navigate(instance, from, index, size, context);
            filterNodoc(selection);
            for (int ii = 0; ii < selection.size(); ii++) {
                context.addContext(new IterationContext(selection.get(ii)));
                m7_1_1_2_3_1(selection.get(ii), ii, selection.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_1_2_3", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Writes one paragraph with the end's own note $Content.
     */
    private void m7_1_1_2_3_1(MObject from, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instance.setContext(activationContext);
            instance.setParameter("text", "$Content");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodetype = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodetype.beginProduction(instance, from, index, size, context);
            if (nodetype.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_1_2_3_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Entry point for the operations table. It adds only the "8" error id around m8_1.
     */
    private void m8(MObject from, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            m8_1(from, index, size, context);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Builds the "Operations of ..." table. It declares header titles 0 and 1 ("Name",
     * "Description") and nbLines 2, and every other header title is left empty. Each operation's
     * cells are produced inside this table because m8_1_1 runs between beginProduction and
     * endProduction.
     */
    private void m8_1(MObject from, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            instance.setContext(activationContext);
            instance.setParameter("headerTitle19", "");
            instance.setParameter("headerTitle18", "");
            instance.setParameter("headerTitle17", "");
            instance.setParameter("headerTitle16", "");
            instance.setParameter("headerTitle39", "");
            instance.setParameter("headerTitle38", "");
            instance.setParameter("headerTitle36", "");
            instance.setParameter("headerTitle10", "");
            instance.setParameter("headerTitle37", "");
            instance.setParameter("headerTitle11", "");
            instance.setParameter("headerTitle34", "");
            instance.setParameter("headerTitle35", "");
            instance.setParameter("headerTitle32", "");
            instance.setParameter("headerTitle14", "");
            instance.setParameter("headerTitle33", "");
            instance.setParameter("headerTitle0", "Name");
            instance.setParameter("tableWithHeader", true);
            instance.setParameter("headerTitle15", "");
            instance.setParameter("headerTitle30", "");
            instance.setParameter("headerTitle1", "Description");
            instance.setParameter("headerTitle12", "");
            instance.setParameter("headerTitle31", "");
            instance.setParameter("headerTitle2", "");
            instance.setParameter("headerTitle13", "");
            instance.setParameter("headerTitle3", "");
            instance.setParameter("headerTitle4", "");
            instance.setParameter("headerAlignment", "CENTER");
            instance.setParameter("headerTitle5", "");
            instance.setParameter("headerTitle6", "");
            instance.setParameter("headerTitle7", "");
            instance.setParameter("headerTitle8", "");
            instance.setParameter("headerTitle9", "");
            instance.setParameter("headerTitle49", "");
            instance.setParameter("nbLines", 2);
            instance.setParameter("tableStyle", "ListeclaireAccent1");
            // $Class and $Name in the caption are placeholders filled from the element passed in
            // as from.
            instance.setParameter("caption", "Operations of $Class \"$Name\"");
            instance.setParameter("headerTitle28", "");
            instance.setParameter("headerTitle27", "");
            instance.setParameter("headerTitle29", "");
            instance.setParameter("headerTitle23", "");
            instance.setParameter("headerTitle24", "");
            instance.setParameter("headerTitle25", "");
            instance.setParameter("headerTitle26", "");
            instance.setParameter("headerTitle20", "");
            instance.setParameter("headerTitle40", "");
            instance.setParameter("headerTitle21", "");
            instance.setParameter("horizontal", true);
            instance.setParameter("headerTitle22", "");
            instance.setParameter("tableAlignment", "BOTH");
            instance.setParameter("headerTitle42", "");
            instance.setParameter("headerTitle41", "");
            instance.setParameter("headerTitle44", "");
            instance.setParameter("headerTitle43", "");
            instance.setParameter("headerTitle46", "");
            instance.setParameter("headerTitle45", "");
            instance.setParameter("headerTitle48", "");
            instance.setParameter("headerTitle47", "");
            IProductionBehavior nodetype = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodetype.beginProduction(instance, from, index, size, context);
            m8_1_1(from, index, size, context);
            if (nodetype.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Walks from the class to its owned operations in model order (sort is off) and emits two
     * calls per operation. The first, m8_1_1_1, fills column 0.
     */
    private void m8_1_1(MObject from, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(activationContext);
            instance.setInputMetaclass(GeneralClass.class);
            instance.setOutputMetaclass(Operation.class);
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("relation", "OwnedOperation");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            INavigationBehavior nodetype = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            List<MObject> selection = nodetype.navigate(instance, from, index, size, context);
            filterNodoc(selection);
            for (int ii = 0; ii < selection.size(); ii++) {
                context.addContext(new IterationContext(selection.get(ii)));
                m8_1_1_1(selection.get(ii), ii, selection.size(), context);
                // The two calls must stay in this order, since the column-0 cell comes before the
                // next call for the same operation.
                m8_1_1_2(selection.get(ii), ii, selection.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * First cell of an operation's row. Insertion is enabled and the column index is 0. Its six
     * children write inside this cell in call order, between beginProduction and endProduction.
     */
    private void m8_1_1_1(MObject from, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            instance.setContext(activationContext);
            instance.setParameter("insertionEnabled", true);
            instance.setParameter("alignment", "LEFT");
            instance.setParameter("text", "");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("columnIndex", 0);
            IProductionBehavior nodetype = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodetype.beginProduction(instance, from, index, size, context);
            m8_1_1_1_1(from, index, size, context);
            m8_1_1_1_2(from, index, size, context);
            m8_1_1_1_3(from, index, size, context);
            m8_1_1_1_4(from, index, size, context);
            m8_1_1_1_5(from, index, size, context);
            m8_1_1_1_6(from, index, size, context);
            if (nodetype.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Follows the operation's Return relation to its return Parameter. An operation without one
     * yields an empty selection and contributes nothing here.
     */
    private void m8_1_1_1_1(MObject from, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(activationContext);
            instance.setInputMetaclass(Operation.class);
            instance.setOutputMetaclass(Parameter.class);
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("relation", "Return");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            INavigationBehavior nodetype = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            List<MObject> selection = nodetype.navigate(instance, from, index, size, context);
            filterNodoc(selection);
            for (int ii = 0; ii < selection.size(); ii++) {
                context.addContext(new IterationContext(selection.get(ii)));
                m8_1_1_1_1_1(selection.get(ii), ii, selection.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_1_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * From the return parameter, follows Type to a GeneralClass. The two child calls run in order
     * for each type found, under that type's iteration context. A parameter whose type is not a
     * GeneralClass gives no output here.
     */
    private void m8_1_1_1_1_1(MObject from, int index, int size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(activationContext);
            instance.setInputMetaclass(Parameter.class);
            instance.setOutputMetaclass(GeneralClass.class);
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("relation", "Type");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            INavigationBehavior nodetype = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            List<MObject> selection = nodetype.navigate(instance, from, index, size, context);
            filterNodoc(selection);
            for (int ii = 0; ii < selection.size(); ii++) {
                context.addContext(new IterationContext(selection.get(ii)));
                m8_1_1_1_1_1_1(selection.get(ii), ii, selection.size(), context);
                m8_1_1_1_1_1_2(selection.get(ii), ii, selection.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_1_1_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Emits the element name as a character run in style "Policepardfaut". Like every producer
     * here, it counts toward the production total only when endProduction returns true.
     */
    private void m8_1_1_1_1_1_1(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // Set built-in parameters
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "Policepardfaut");

            // instantiate node type.
            IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // begin production.
            nodeType.beginProduction(node, elt, childNb, total, context);
            // no end if error.
            // end production.
            if (nodeType.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            // A TemplateNodeException from a node behavior is rethrown unchanged, so the node id
            // it carries is kept and is not replaced by this method's id.
            throw e;
        } catch (Exception e) {
            // Any other exception is logged once here and then wrapped with this method's id, so
            // the id in the exception names the innermost method that failed.
            this.logger.error(e);
            // The first argument must match the method-name suffix, because it is the only link
            // from an error back to the node that failed.
            throw new TemplateNodeException("8_1_1_1_1_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Emits a single space with no character style, separating the name from whatever the caller
     * produces next.
     */
    private void m8_1_1_1_1_1_2(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // Set built-in parameters
            node.setParameter("text", " ");
            node.setParameter("characterStyle", "None");

            // instantiate node type.
            IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // begin production.
            nodeType.beginProduction(node, elt, childNb, total, context);
            // no end if error.
            // end production.
            if (nodeType.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_1_1_2", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Emits the element name with the bookmark flag set, so other parts of the document can link
     * to this occurrence of the name.
     */
    private void m8_1_1_1_2(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // Only this name run sets a bookmark. The other name runs in this class produce plain
            // text.
            node.setBookmark(true);
            // Set built-in parameters
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "None");

            // instantiate node type.
            IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // begin production.
            nodeType.beginProduction(node, elt, childNb, total, context);
            // no end if error.
            // end production.
            if (nodeType.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_2", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Emits the space between the bookmarked name and the opening parenthesis of the signature.
     */
    private void m8_1_1_1_3(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // Set built-in parameters
            node.setParameter("text", " ");
            node.setParameter("characterStyle", "None");

            // instantiate node type.
            IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // begin production.
            nodeType.beginProduction(node, elt, childNb, total, context);
            // no end if error.
            // end production.
            if (nodeType.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_3", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Emits the opening parenthesis of the parameter list. It is produced even when the navigation
     * that follows finds no parameters, so "()" still appears.
     */
    private void m8_1_1_1_4(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // Set built-in parameters
            node.setParameter("text", "(");
            node.setParameter("characterStyle", "None");

            // instantiate node type.
            IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // begin production.
            nodeType.beginProduction(node, elt, childNb, total, context);
            // no end if error.
            // end production.
            if (nodeType.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_4", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Navigates from the element, declared as an Operation, to its Parameters and emits one list
     * entry per result. An empty result produces nothing between the parentheses.
     */
    private void m8_1_1_1_5(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(Operation.class);
            node.setOutputMetaclass(Parameter.class);
            // Set built-in parameters
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            // The relation "IO" is the navigation key that selects parameters. Changing it changes
            // which Parameters are listed.
            node.setParameter("relation", "IO");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            // Navigate model graph to find results.
            INavigationBehavior nodeType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            // The list is filtered in place next, so its size after filtering is the total handed
            // to each child. For example, 3 parameters with 1 marked nodoc give the children the
            // indices 0 and 1, with total 2.
            List<? extends MObject> results = nodeType.navigate(node, elt, childNb, total, context);

            // Remove 'nodoc' elements from the results.
            this.filterNodoc(results);

            // for each child-nodes.
            for (int childIdx = 0; childIdx < results.size(); ++childIdx) {
                // The iteration context is pushed before the child runs and popped after it, so
                // "$"-prefixed text in the child resolves against the current parameter. If the
                // child throws, the pop is skipped.
                context.addContext(new IterationContext(results.get(childIdx)));
                this.m8_1_1_1_5_1(results.get(childIdx), childIdx, results.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_5", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Wraps one parameter's entry in a comma-separated list item. The separator "," and the
     * childNb/total values passed to beginProduction decide where commas fall between entries.
     */
    private void m8_1_1_1_5_1(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            node.setContext(activationContext);
            // Set built-in parameters
            node.setParameter("text", "");
            node.setParameter("startSeparator", "");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("separator", ",");
            node.setParameter("endSeparator", "");

            // instantiate node type.
            IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // begin production.
            nodeType.beginProduction(node, elt, childNb, total, context);
            // children production
            this.m8_1_1_1_5_1_1(elt, childNb, total, context);
            // The child order fixes the output order: passing mode, then name, then type.
            this.m8_1_1_1_5_1_2(elt, childNb, total, context);
            // The type is emitted last, after the trailing space that the name run adds.
            this.m8_1_1_1_5_1_3(elt, childNb, total, context);
            // no end if error.
            // end production.
            if (nodeType.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_5_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Emits the parameter passing mode followed by a space, in the emphasis style "Emphaseple".
     */
    private void m8_1_1_1_5_1_1(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // Set built-in parameters
            node.setParameter("text", "$ParameterPassing ");
            node.setParameter("characterStyle", "Emphaseple");

            // instantiate node type.
            IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // begin production.
            nodeType.beginProduction(node, elt, childNb, total, context);
            // no end if error.
            // end production.
            if (nodeType.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_5_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Emits the parameter name with a trailing space, so the type that follows is separated from
     * it.
     */
    private void m8_1_1_1_5_1_2(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // Set built-in parameters
            node.setParameter("text", "$Name ");
            node.setParameter("characterStyle", "Policepardfaut");

            // instantiate node type.
            IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // begin production.
            nodeType.beginProduction(node, elt, childNb, total, context);
            // no end if error.
            // end production.
            if (nodeType.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_5_1_2", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Follows the "Type" relation from a Parameter to its GeneralClass. When no type is found,
     * nothing is emitted after the name.
     */
    private void m8_1_1_1_5_1_3(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(Parameter.class);
            node.setOutputMetaclass(GeneralClass.class);
            // Set built-in parameters
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Type");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            // Navigate model graph to find results.
            INavigationBehavior nodeType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<? extends MObject> results = nodeType.navigate(node, elt, childNb, total, context);

            // Remove 'nodoc' elements from the results.
            this.filterNodoc(results);

            // for each child-nodes.
            for (int childIdx = 0; childIdx < results.size(); ++childIdx) {
                // The stack is pushed per type result, so "$Name" in the child resolves to the
                // type's name and not to the parameter's.
                context.addContext(new IterationContext(results.get(childIdx)));
                this.m8_1_1_1_5_1_3_1(results.get(childIdx), childIdx, results.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_5_1_3", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Emits the name of the parameter's type in the default character style.
     */
    private void m8_1_1_1_5_1_3_1(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // Set built-in parameters
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "Policepardfaut");

            // instantiate node type.
            IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // begin production.
            nodeType.beginProduction(node, elt, childNb, total, context);
            // no end if error.
            // end production.
            if (nodeType.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_5_1_3_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Emits the closing parenthesis of the signature. It must run after the parameter navigation
     * so the list ends up inside the parentheses.
     */
    private void m8_1_1_1_6(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // Set built-in parameters
            node.setParameter("text", ")");
            node.setParameter("characterStyle", "None");

            // instantiate node type.
            IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // begin production.
            nodeType.beginProduction(node, elt, childNb, total, context);
            // no end if error.
            // end production.
            if (nodeType.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_6", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Produces the cell at column index 1 of the current table row. The description notes and the
     * related diagrams are emitted inside this cell.
     */
    private void m8_1_1_2(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node.setContext(activationContext);
            // Set built-in parameters
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            // The column index is fixed at 1, so this cell always goes to that column whatever row
            // it is in.
            node.setParameter("columnIndex", 1);

            // instantiate node type.
            IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // begin production.
            nodeType.beginProduction(node, elt, childNb, total, context);
            // children production
            this.m8_1_1_2_1(elt, childNb, total, context);
            // Notes are produced before diagrams. Swapping these two calls reorders the cell
            // content.
            this.m8_1_1_2_2(elt, childNb, total, context);
            // no end if error.
            // end production.
            if (nodeType.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_2", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Navigates to the element's notes of type "description" and emits the content of each one. An
     * element with no such note leaves this part of the cell empty.
     */
    private void m8_1_1_2_1(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            // The input is declared as ModelElement, which is wider than the Operation input used
            // by the other navigations in this class.
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            // Set built-in parameters
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            // Navigate model graph to find results.
            INavigationBehavior nodeType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<? extends MObject> results = nodeType.navigate(node, elt, childNb, total, context);

            // Remove 'nodoc' elements from the results.
            this.filterNodoc(results);

            // for each child-nodes.
            for (int childIdx = 0; childIdx < results.size(); ++childIdx) {
                // Each note is pushed as the iteration context, so "$Content" below reads that
                // note's text.
                context.addContext(new IterationContext(results.get(childIdx)));
                this.m8_1_1_2_1_1(results.get(childIdx), childIdx, results.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Emits the current note's content with no character style applied.
     */
    private void m8_1_1_2_1_1(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // Set built-in parameters
            node.setParameter("text", "$Content");
            node.setParameter("characterStyle", "None");

            // instantiate node type.
            IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // begin production.
            nodeType.beginProduction(node, elt, childNb, total, context);
            // no end if error.
            // end production.
            if (nodeType.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_2_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Finds the BehaviorDiagrams related to the operation. For each diagram it produces a "See
     * Also:" paragraph followed by a second paragraph.
     */
    private void m8_1_1_2_2(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(activationContext);
            node.setInputMetaclass(Operation.class);
            node.setOutputMetaclass(BehaviorDiagram.class);
            // Set built-in parameters
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");

            // Navigate model graph to find results.
            INavigationBehavior nodeType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<? extends MObject> results = nodeType.navigate(node, elt, childNb, total, context);

            // Remove 'nodoc' elements from the results.
            this.filterNodoc(results);

            // for each child-nodes.
            for (int childIdx = 0; childIdx < results.size(); ++childIdx) {
                // Both paragraph methods run under the same pushed context and receive the same
                // index and total, so both see the same diagram.
                context.addContext(new IterationContext(results.get(childIdx)));
                // Get result element of foreach node.
                MObject currentElt = results.get(childIdx);

                this.m8_1_1_2_2_1(currentElt, childIdx, results.size(), context);
                this.m8_1_1_2_2_2(currentElt, childIdx, results.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_2_2", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Opens a "Texte" paragraph holding the "See Also:" list. The paragraph is removed when it
     * ends up empty, so no blank line is left when the list produces no text.
     */
    private void m8_1_1_2_2_1(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            // Set built-in parameters
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "None");
            // Set to true here, while the paragraph in m8_1_1_2_2_2 uses false. That one is kept
            // even when empty.
            node.setParameter("removeEmptyParagraph", true);

            // instantiate node type.
            IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // begin production.
            nodeType.beginProduction(node, elt, childNb, total, context);
            // children production
            this.m8_1_1_2_2_1_1(elt, childNb, total, context);
            // no end if error.
            // end production.
            if (nodeType.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_2_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Emits the "See Also:" prefix through the list's start separator. The separator between items
     * is empty, so the prefix is the only fixed text.
     */
    private void m8_1_1_2_2_1_1(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            node.setContext(activationContext);
            // Set built-in parameters
            node.setParameter("text", "");
            node.setParameter("startSeparator", "See Also:");
            node.setParameter("characterStyle", "Emphaseple");
            node.setParameter("separator", "");
            node.setParameter("endSeparator", "");

            // instantiate node type.
            IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // begin production.
            nodeType.beginProduction(node, elt, childNb, total, context);
            // no end if error.
            // end production.
            if (nodeType.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_2_2_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Opens a second "Texte" paragraph for the diagram. It is kept even when empty because
     * removeEmptyParagraph is false.
     */
    private void m8_1_1_2_2_2(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            // Set built-in parameters
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);

            // instantiate node type.
            IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // begin production.
            nodeType.beginProduction(node, elt, childNb, total, context);
            // children production
            this.m8_1_1_2_2_2_1(elt, childNb, total, context);
            // no end if error.
            // end production.
            if (nodeType.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_2_2_2", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Node : 8_1_1_2_2_2_1
     */
    private void m8_1_1_2_2_2_1(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            // The reference text is the $Name of the element passed in as $this.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setParameter("text", "$Name");

            // Call lifecycle
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, $this, actualItem, totalItem, ctx);
            // The production count goes up only when endProduction reports true, so it counts
            // nodes that report output, not nodes that were run.
            if (behavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException ex) {
            // A TemplateNodeException from deeper down is passed on unchanged, so the id of the
            // innermost failing node is kept and the error is not logged twice.
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            // Every non-template failure is logged once here and rethrown as a
            // TemplateNodeException that carries this node's id and the template name, so callers
            // see which node failed.
            throw new TemplateNodeException("8_1_1_2_2_2_1", "ClassReference", ex.getLocalizedMessage());
        }
    }


    /**
     * Node : 9
     */
    private void m9(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Entry point of the operation branch: $this is expected to be an Operation, because
            // the finder below is set up with Operation as its input metaclass.
            m9_1($this, actualItem, totalItem, ctx);
        } catch (final TemplateNodeException ex) {
            // Rethrown as is so the node id chosen by the failing child survives; only unexpected
            // exceptions get this node's id "9".
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9", "ClassReference", ex.getLocalizedMessage());
        }
    }


    /**
     * Node : 9_1
     */
    private void m9_1(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            // Finds the behavior diagrams reachable from the operation; each one becomes its own
            // section through m9_1_1.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setInputMetaclass(Operation.class);
            nodeInstance.setOutputMetaclass(BehaviorDiagram.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            // Every navigation node in this template turns on sequence mode and turns off sorting,
            // so results are used in the order navigate returns them.
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");

            // Call navigation lifecycle
            INavigationBehavior navigateBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> targets = navigateBehavior.navigate(nodeInstance, $this, actualItem, totalItem, ctx);

            // Filter NODOC elements
            this.filterNodoc(targets);

            // Iterate each result element
            for (int t = 0; t < targets.size(); t = t + 1) {
                // Create a new child context for each element
                ctx.addContext(new IterationContext(targets.get(t)));

                // Execute nodes connected in output port
                m9_1_1(targets.get(t), t, targets.size(), ctx);

                // Remove the child context
                ctx.removeContext();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1", "ClassReference", ex.getLocalizedMessage());
        }
    }


    /**
     * Node : 9_1_1
     */
    private void m9_1_1(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            // One section per behavior diagram. Its title is the diagram's $Name, and it is
            // bookmarked so references can point at it.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setBookmark(true);
            nodeInstance.setParameter("startOnNewPage", false);
            nodeInstance.setParameter("text", "$Name");
            // removeEmptySection is turned on, so the section is marked as removable when its
            // children produce nothing.
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n+1");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");

            // Call lifecycle
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // The three children run between beginProduction and endProduction, so their output is
            // nested inside this section. Their call order fixes the order in the document: origin
            // paragraph, diagram image, then m9_1_1_3.
            behavior.beginProduction(nodeInstance, $this, actualItem, totalItem, ctx);
            m9_1_1_1($this, actualItem, totalItem, ctx);
            m9_1_1_2($this, actualItem, totalItem, ctx);
            m9_1_1_3($this, actualItem, totalItem, ctx);
            // endProduction comes after all children have run, so the section can take their
            // output into account when it closes.
            if (behavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }


    /**
     * Node : 9_1_1_1
     */
    private void m9_1_1_1(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            // From the diagram back to the Behavior it originates from, through the "Origin"
            // relation. A diagram with no origin behavior produces no "from ..." paragraph.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setInputMetaclass(BehaviorDiagram.class);
            nodeInstance.setOutputMetaclass(Behavior.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Origin");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            // Call navigation lifecycle
            INavigationBehavior navigateBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> targets = navigateBehavior.navigate(nodeInstance, $this, actualItem, totalItem, ctx);

            // Filter NODOC elements
            this.filterNodoc(targets);

            // Iterate each result element
            for (int t = 0; t < targets.size(); t = t + 1) {
                // Create a new child context for each element
                ctx.addContext(new IterationContext(targets.get(t)));

                // Execute nodes connected in output port
                m9_1_1_1_1(targets.get(t), t, targets.size(), ctx);

                // Remove the child context
                ctx.removeContext();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }


    /**
     * Node : 9_1_1_1_1
     */
    private void m9_1_1_1_1(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            // From the behavior to the operation that owns it, through the "OwnerOperation"
            // relation. A behavior not owned by an operation produces nothing here.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setInputMetaclass(Behavior.class);
            nodeInstance.setOutputMetaclass(Operation.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "OwnerOperation");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            // Call navigation lifecycle
            INavigationBehavior navigateBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> targets = navigateBehavior.navigate(nodeInstance, $this, actualItem, totalItem, ctx);

            // Filter NODOC elements
            this.filterNodoc(targets);

            // Iterate each result element
            for (int t = 0; t < targets.size(); t = t + 1) {
                // Create a new child context for each element
                ctx.addContext(new IterationContext(targets.get(t)));

                // Execute nodes connected in output port
                m9_1_1_1_1_1(targets.get(t), t, targets.size(), ctx);

                // Remove the child context
                ctx.removeContext();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }


    /**
     * Node : 9_1_1_1_1_1
     */
    private void m9_1_1_1_1_1(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setParameter("text", "from ");
            nodeInstance.setParameter("paragraphStyle", "Texte");
            nodeInstance.setParameter("characterStyle", "Emphaseple");
            // removeEmptyParagraph is turned off, so this paragraph is kept even when the owner
            // lookups below add nothing after "from ".
            nodeInstance.setParameter("removeEmptyParagraph", false);

            // Call lifecycle
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, $this, actualItem, totalItem, ctx);
            // The five children must keep this order: operation name, " in ", then one owner
            // lookup for each of Class, Interface and DataType.
            m9_1_1_1_1_1_1($this, actualItem, totalItem, ctx);
            m9_1_1_1_1_1_2($this, actualItem, totalItem, ctx);
            m9_1_1_1_1_1_3($this, actualItem, totalItem, ctx);
            m9_1_1_1_1_1_4($this, actualItem, totalItem, ctx);
            // The three owner lookups differ only in their output metaclass. An owner that is none
            // of the three leaves the line ending in " in ".
            m9_1_1_1_1_1_5($this, actualItem, totalItem, ctx);
            if (behavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1_1_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }


    /**
     * Node : 9_1_1_1_1_1_1
     */
    private void m9_1_1_1_1_1_1(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setParameter("text", "$Name");

            // Call lifecycle
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, $this, actualItem, totalItem, ctx);
            if (behavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1_1_1_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }


    /**
     * Node : 9_1_1_1_1_1_2
     */
    private void m9_1_1_1_1_1_2(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setParameter("text", " in ");
            nodeInstance.setParameter("characterStyle", "Emphaseple");

            // Call lifecycle
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, $this, actualItem, totalItem, ctx);
            if (behavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1_1_1_1_2", "ClassReference", ex.getLocalizedMessage());
        }
    }


    /**
     * Node : 9_1_1_1_1_1_3
     */
    private void m9_1_1_1_1_1_3(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            // Navigates from the operation to its owner through the "Owner" relation, keeping only
            // owners whose metaclass is Class.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setInputMetaclass(Operation.class);
            // The fully qualified name is needed because Class here is the UML metamodel type, not
            // java.lang.Class.
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Owner");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            // Call navigation lifecycle
            INavigationBehavior navigateBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> targets = navigateBehavior.navigate(nodeInstance, $this, actualItem, totalItem, ctx);

            // Filter NODOC elements
            this.filterNodoc(targets);

            // Iterate each result element
            for (int t = 0; t < targets.size(); t = t + 1) {
                // Create a new child context for each element
                ctx.addContext(new IterationContext(targets.get(t)));

                // Execute nodes connected in output port
                m9_1_1_1_1_1_3_1(targets.get(t), t, targets.size(), ctx);
                m9_1_1_1_1_1_3_2(targets.get(t), t, targets.size(), ctx);

                // Remove the child context
                ctx.removeContext();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1_1_1_1_3", "ClassReference", ex.getLocalizedMessage());
        }
    }


    /**
     * Node : 9_1_1_1_1_1_3_1
     */
    private void m9_1_1_1_1_1_3_1(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setParameter("text", "Class ");
            nodeInstance.setParameter("characterStyle", "Emphaseple");

            // Call lifecycle
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, $this, actualItem, totalItem, ctx);
            if (behavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1_1_1_1_3_1", "ClassReference", ex.getLocalizedMessage());
        }
    }


    /**
     * Node : 9_1_1_1_1_1_3_2
     */
    private void m9_1_1_1_1_1_3_2(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setParameter("text", "$Name");

            // Call lifecycle
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, $this, actualItem, totalItem, ctx);
            if (behavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1_1_1_1_3_2", "ClassReference", ex.getLocalizedMessage());
        }
    }


    /**
     * Node : 9_1_1_1_1_1_4
     */
    private void m9_1_1_1_1_1_4(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            // Same owner lookup as for classes, but its output metaclass is Interface, so it only
            // matches owners of that type.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setInputMetaclass(Operation.class);
            nodeInstance.setOutputMetaclass(Interface.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Owner");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            // Call navigation lifecycle
            INavigationBehavior navigateBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> targets = navigateBehavior.navigate(nodeInstance, $this, actualItem, totalItem, ctx);

            // Filter NODOC elements
            this.filterNodoc(targets);

            // Iterate each result element
            for (int t = 0; t < targets.size(); t = t + 1) {
                // Create a new child context for each element
                ctx.addContext(new IterationContext(targets.get(t)));

                // Execute nodes connected in output port
                m9_1_1_1_1_1_4_1(targets.get(t), t, targets.size(), ctx);
                m9_1_1_1_1_1_4_2(targets.get(t), t, targets.size(), ctx);

                // Remove the child context
                ctx.removeContext();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1_1_1_1_4", "ClassReference", ex.getLocalizedMessage());
        }
    }


    /**
     * Node : 9_1_1_1_1_1_4_1
     */
    private void m9_1_1_1_1_1_4_1(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setParameter("text", "Interface ");
            nodeInstance.setParameter("characterStyle", "Emphaseple");

            // Call lifecycle
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, $this, actualItem, totalItem, ctx);
            if (behavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1_1_1_1_4_1", "ClassReference", ex.getLocalizedMessage());
        }
    }


    /**
     * Node : 9_1_1_1_1_1_4_2
     */
    private void m9_1_1_1_1_1_4_2(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setParameter("text", "$Name");

            // Call lifecycle
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, $this, actualItem, totalItem, ctx);
            if (behavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1_1_1_1_4_2", "ClassReference", ex.getLocalizedMessage());
        }
    }


    /**
     * Node : 9_1_1_1_1_1_5
     */
    private void m9_1_1_1_1_1_5(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            // Same owner lookup again, with DataType as the output metaclass.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setInputMetaclass(Operation.class);
            nodeInstance.setOutputMetaclass(DataType.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Owner");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            // Call navigation lifecycle
            INavigationBehavior navigateBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> targets = navigateBehavior.navigate(nodeInstance, $this, actualItem, totalItem, ctx);

            // Filter NODOC elements
            this.filterNodoc(targets);

            // Iterate each result element
            for (int t = 0; t < targets.size(); t = t + 1) {
                // Create a new child context for each element
                ctx.addContext(new IterationContext(targets.get(t)));

                // Execute nodes connected in output port
                m9_1_1_1_1_1_5_1(targets.get(t), t, targets.size(), ctx);
                m9_1_1_1_1_1_5_2(targets.get(t), t, targets.size(), ctx);

                // Remove the child context
                ctx.removeContext();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1_1_1_1_5", "ClassReference", ex.getLocalizedMessage());
        }
    }


    /**
     * Node : 9_1_1_1_1_1_5_1
     */
    private void m9_1_1_1_1_1_5_1(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setParameter("text", "Class ");
            nodeInstance.setParameter("characterStyle", "Emphaseple");

            // Call lifecycle
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, $this, actualItem, totalItem, ctx);
            if (behavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1_1_1_1_5_1", "ClassReference", ex.getLocalizedMessage());
        }
    }


    /**
     * Node : 9_1_1_1_1_1_5_2
     */
    private void m9_1_1_1_1_1_5_2(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setParameter("text", "$Name");

            // Call lifecycle
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, $this, actualItem, totalItem, ctx);
            if (behavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1_1_1_1_5_2", "ClassReference", ex.getLocalizedMessage());
        }
    }


    /**
     * Node : 9_1_1_2
     */
    private void m9_1_1_2(final MObject $this, final int actualItem, final int totalItem, final IterationContext ctx) throws TemplateNodeException {
        try {
            // Create the node instance
            NodeInstance nodeInstance = new NodeInstance();
            // $this is the BehaviorDiagram of the enclosing section, so the image inserted is that
            // diagram and its caption is the diagram's $Name.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            nodeInstance.setContext(this.activationContext);

            // Set parameters
            nodeInstance.setParameter("paragraphStyle", "Normal");
            // hasProduced is set to false before production starts.
            nodeInstance.setParameter("hasProduced", false);
            nodeInstance.setParameter("caption", "$Name");

            // Call lifecycle
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // This node has no children, so the diagram is placed directly after the origin
            // paragraph in the section.
            behavior.beginProduction(nodeInstance, $this, actualItem, totalItem, ctx);
            if (behavior.endProduction(nodeInstance, ctx)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException ex) {
            throw ex;
        } catch (final Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("9_1_1_2", "ClassReference", ex.getLocalizedMessage());
        }
    }

 
    /**
     * Navigates from the master object to its notes named "description" and writes one paragraph
     * per remaining note. If there are none, nothing is produced.
     */
    private void m9_1_1_3(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

		
		INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
		List<MObject> returnedObjects = null;
		returnedObjects = (List<MObject>)navigationBehavior.navigate(nodeInstance, masterObject_, position_, numberOfObjects_, parentContext_);	
		 // The list is filtered in place before iterating, so the size passed to each child as
		 // numberOfObjects_ already excludes the removed elements.
		 filterNodoc(returnedObjects);
		 // Position i and the size counted after filtering are passed down as the child's position
		 // and total. With three notes left after filtering, the children receive (0,3), (1,3) and
		 // (2,3).
		 for(int i=0; i<returnedObjects.size(); i++) {
		     IterationContext iterContext = new IterationContext(returnedObjects.get(i));
		     // Each pushed context is popped right after its child returns. If a child throws,
		     // removeContext is skipped and the pushed context stays on parentContext_.
		     parentContext_.addContext(iterContext);
		 	m9_1_1_3_1(returnedObjects.get(i), i, returnedObjects.size(), parentContext_);

		    parentContext_.removeContext();
		 	
		 }
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("9_1_1_3", "ClassReference",e.getLocalizedMessage());
	}
    }

    /**
     * Writes the note content in the "Texte" style. The production count is raised only when
     * endProduction returns true.
     */
    private void m9_1_1_3_1(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);

		IProductionBehavior productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance,masterObject_, position_, numberOfObjects_, parentContext_);
		// endProduction must follow beginProduction on the same nodeInstance and parentContext_.
		// Nested nodes are called between the two, as in m10_1_1.
		if (productionBehavior.endProduction(nodeInstance, parentContext_)) {
			activationContext.incrementProductionCount();
		}
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("9_1_1_3_1", "ClassReference",e.getLocalizedMessage());
	}
    }

    /**
     * Wrapper that adds its own node id "10" to failures that are not already a
     * TemplateNodeException.
     */
    private void m10(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {
		m10_1( masterObject_,position_ , numberOfObjects_, parentContext_);

	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("10", "ClassReference",e.getLocalizedMessage());
	}
    }

    /**
     * Navigates the "Owner" relation from the master ModelTree and opens one "from $Class"
     * subtitle paragraph per owner found.
     */
    private void m10_1(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelTree.class);
			nodeInstance.setOutputMetaclass(ModelTree.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Owner");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

		
		INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
		List<MObject> returnedObjects = null;
		returnedObjects = (List<MObject>)navigationBehavior.navigate(nodeInstance, masterObject_, position_, numberOfObjects_, parentContext_);	
		 filterNodoc(returnedObjects);
		 for(int i=0; i<returnedObjects.size(); i++) {
		     IterationContext iterContext = new IterationContext(returnedObjects.get(i));
		     parentContext_.addContext(iterContext);
		 	m10_1_1(returnedObjects.get(i), i, returnedObjects.size(), parentContext_);

		    parentContext_.removeContext();
		 	
		 }
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("10_1", "ClassReference",e.getLocalizedMessage());
	}
    }

    /**
     * Opens a paragraph and fills it before closing: first the recursive owner chain, then ".
     * <name>" for the owner's owner, then the owner's name. All three calls must stay between
     * beginProduction and endProduction or their text falls outside the paragraph.
     */
    private void m10_1_1(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			// The trailing space separates the literal from the characters appended by the nested
			// nodes.
			nodeInstance.setParameter("text", "from $Class ");
			nodeInstance.setParameter("paragraphStyle", "Soustitre");
			nodeInstance.setParameter("characterStyle", "Emphaseple");
			nodeInstance.setParameter("removeEmptyParagraph", false);

		IProductionBehavior productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance,masterObject_, position_, numberOfObjects_, parentContext_);
		m10_1_1_1(masterObject_, position_ , numberOfObjects_, parentContext_);
		m10_1_1_2(masterObject_, position_ , numberOfObjects_, parentContext_);
		m10_1_1_3(masterObject_, position_ , numberOfObjects_, parentContext_);
		if (productionBehavior.endProduction(nodeInstance, parentContext_)) {
			activationContext.incrementProductionCount();
		}
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("10_1_1", "ClassReference",e.getLocalizedMessage());
	}
    }

    /**
     * Recursive owner walk. For each owner it recurses first, then emits "." and the name of that
     * owner's owner, then the owner's own name. This gives a dotted path from the outermost owner
     * downward.
     */
    private void m10_1_1_1(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelTree.class);
			nodeInstance.setOutputMetaclass(ModelTree.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Owner");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

		
		INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
		List<MObject> returnedObjects = null;
		returnedObjects = (List<MObject>)navigationBehavior.navigate(nodeInstance, masterObject_, position_, numberOfObjects_, parentContext_);	
		 filterNodoc(returnedObjects);
		 for(int i=0; i<returnedObjects.size(); i++) {
		     IterationContext iterContext = new IterationContext(returnedObjects.get(i));
		     parentContext_.addContext(iterContext);
		 		    // The same element that was pushed as the iteration context is passed to all
		 		    // three calls, so they share one master object.
		 		    MObject masterObject1_ = returnedObjects.get(i);
		// Recurses into itself with the owner as the new master, so the chain is walked upward one
		// owner per level; the walk stops only when navigation returns an empty list.
		m10_1_1_1(masterObject1_, i, returnedObjects.size(), parentContext_);
		// Runs for the same owner after the whole recursive walk above it has finished, so its
		// output lands after everything produced for the higher owners.
		m10_1_1_1_2(masterObject1_, i, returnedObjects.size(), parentContext_);
		m10_1_1_1_3(masterObject1_, i, returnedObjects.size(), parentContext_);

		    parentContext_.removeContext();
		 	
		 }
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("10_1_1_1", "ClassReference",e.getLocalizedMessage());
	}
    }

    /**
     * Emits a "." for each owner of the master object, with no name. Its caller adds the name
     * separately.
     */
    private void m10_1_1_1_2(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelTree.class);
			nodeInstance.setOutputMetaclass(ModelTree.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Owner");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

		
		INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
		List<MObject> returnedObjects = null;
		returnedObjects = (List<MObject>)navigationBehavior.navigate(nodeInstance, masterObject_, position_, numberOfObjects_, parentContext_);	
		 filterNodoc(returnedObjects);
		 for(int i=0; i<returnedObjects.size(); i++) {
		     IterationContext iterContext = new IterationContext(returnedObjects.get(i));
		     parentContext_.addContext(iterContext);
		 	m10_1_1_1_2_1(returnedObjects.get(i), i, returnedObjects.size(), parentContext_);

		    parentContext_.removeContext();
		 	
		 }
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("10_1_1_1_2", "ClassReference",e.getLocalizedMessage());
	}
    }

    /**
     * Character run inside the paragraph that is already open; it opens no paragraph of its own.
     */
    private void m10_1_1_1_2_1(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", ".");
			nodeInstance.setParameter("characterStyle", "Emphaseple");

		IProductionBehavior productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance,masterObject_, position_, numberOfObjects_, parentContext_);
		if (productionBehavior.endProduction(nodeInstance, parentContext_)) {
			activationContext.incrementProductionCount();
		}
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("10_1_1_1_2_1", "ClassReference",e.getLocalizedMessage());
	}
    }

    /**
     * Writes the master object's name as characters in the open paragraph.
     */
    private void m10_1_1_1_3(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("characterStyle", "Emphaseple");

		IProductionBehavior productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance,masterObject_, position_, numberOfObjects_, parentContext_);
		if (productionBehavior.endProduction(nodeInstance, parentContext_)) {
			activationContext.incrementProductionCount();
		}
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("10_1_1_1_3", "ClassReference",e.getLocalizedMessage());
	}
    }

    /**
     * Same Owner navigation as m10_1_1_1_2, but without recursion. It adds one "." per direct
     * owner before m10_1_1_3 writes the name.
     */
    private void m10_1_1_2(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelTree.class);
			nodeInstance.setOutputMetaclass(ModelTree.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Owner");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

		
		INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
		List<MObject> returnedObjects = null;
		returnedObjects = (List<MObject>)navigationBehavior.navigate(nodeInstance, masterObject_, position_, numberOfObjects_, parentContext_);	
		 filterNodoc(returnedObjects);
		 for(int i=0; i<returnedObjects.size(); i++) {
		     IterationContext iterContext = new IterationContext(returnedObjects.get(i));
		     parentContext_.addContext(iterContext);
		 	m10_1_1_2_1(returnedObjects.get(i), i, returnedObjects.size(), parentContext_);

		    parentContext_.removeContext();
		 	
		 }
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("10_1_1_2", "ClassReference",e.getLocalizedMessage());
	}
    }

    /**
     * Separator character between an owner path segment and the name that follows it.
     */
    private void m10_1_1_2_1(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", ".");
			nodeInstance.setParameter("characterStyle", "Emphaseple");

		IProductionBehavior productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance,masterObject_, position_, numberOfObjects_, parentContext_);
		if (productionBehavior.endProduction(nodeInstance, parentContext_)) {
			activationContext.incrementProductionCount();
		}
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("10_1_1_2_1", "ClassReference",e.getLocalizedMessage());
	}
    }

    /**
     * Writes the master's name at the end of the "from" paragraph opened by m10_1_1.
     */
    private void m10_1_1_3(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("characterStyle", "Emphaseple");

		IProductionBehavior productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance,masterObject_, position_, numberOfObjects_, parentContext_);
		if (productionBehavior.endProduction(nodeInstance, parentContext_)) {
			activationContext.incrementProductionCount();
		}
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("10_1_1_3", "ClassReference",e.getLocalizedMessage());
	}
    }

    /**
     * Wrapper that adds its own node id "11" to failures that are not already a
     * TemplateNodeException.
     */
    private void m11(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {
		m11_1( masterObject_,position_ , numberOfObjects_, parentContext_);

	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("11", "ClassReference",e.getLocalizedMessage());
	}
    }

    /**
     * Lists the behaviors owned by the master NameSpace. Each behavior is passed to four children
     * in a fixed order, and that order is the order of the output.
     */
    private void m11_1(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(NameSpace.class);
			nodeInstance.setOutputMetaclass(Behavior.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "OwnedBehavior");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

		
		INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
		List<MObject> returnedObjects = null;
		returnedObjects = (List<MObject>)navigationBehavior.navigate(nodeInstance, masterObject_, position_, numberOfObjects_, parentContext_);	
		 filterNodoc(returnedObjects);
		 for(int i=0; i<returnedObjects.size(); i++) {
		     IterationContext iterContext = new IterationContext(returnedObjects.get(i));
		     parentContext_.addContext(iterContext);
		 		    MObject masterObject1_ = returnedObjects.get(i);
		m11_1_1(masterObject1_, i, returnedObjects.size(), parentContext_);
		m11_1_2(masterObject1_, i, returnedObjects.size(), parentContext_);
		// These children receive the behavior itself as their master, not the namespace.
		m11_1_3(masterObject1_, i, returnedObjects.size(), parentContext_);
		m11_1_4(masterObject1_, i, returnedObjects.size(), parentContext_);

		    parentContext_.removeContext();
		 	
		 }
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("11_1", "ClassReference",e.getLocalizedMessage());
	}
    }

    /**
     * Keeps only the input elements that are Activities. The name filter is an empty string and
     * the stereotypes are "None". For each remaining Activity, four parts are written in order:
     * title, description, then the later children.
     */
    private void m11_1_1(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(Activity.class);
			nodeInstance.setOutputMetaclass(Activity.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("nameFilter", "");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");

		
		INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
		List<MObject> returnedObjects = null;
		returnedObjects = (List<MObject>)navigationBehavior.navigate(nodeInstance, masterObject_, position_, numberOfObjects_, parentContext_);	
		 filterNodoc(returnedObjects);
		 for(int i=0; i<returnedObjects.size(); i++) {
		     IterationContext iterContext = new IterationContext(returnedObjects.get(i));
		     parentContext_.addContext(iterContext);
		 		    MObject masterObject1_ = returnedObjects.get(i);
		m11_1_1_1(masterObject1_, i, returnedObjects.size(), parentContext_);
		m11_1_1_2(masterObject1_, i, returnedObjects.size(), parentContext_);
		m11_1_1_3(masterObject1_, i, returnedObjects.size(), parentContext_);
		m11_1_1_4(masterObject1_, i, returnedObjects.size(), parentContext_);

		    parentContext_.removeContext();
		 	
		 }
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("11_1_1", "ClassReference",e.getLocalizedMessage());
	}
    }

    private void m11_1_1_1(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			// The quotes around $Name are escaped Java quotes and appear literally in the output.
			nodeInstance.setParameter("text", "Activity \"$Name\"");
			nodeInstance.setParameter("paragraphStyle", "Soustitre");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);

		IProductionBehavior productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance,masterObject_, position_, numberOfObjects_, parentContext_);
		if (productionBehavior.endProduction(nodeInstance, parentContext_)) {
			activationContext.incrementProductionCount();
		}
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("11_1_1_1", "ClassReference",e.getLocalizedMessage());
	}
    }

    /**
     * Same "description" note navigation as m9_1_1_3, applied to the activity. The note content
     * uses the "Normal" style here instead of "Texte".
     */
    private void m11_1_1_2(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

		
		INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
		List<MObject> returnedObjects = null;
		returnedObjects = (List<MObject>)navigationBehavior.navigate(nodeInstance, masterObject_, position_, numberOfObjects_, parentContext_);	
		 filterNodoc(returnedObjects);
		 for(int i=0; i<returnedObjects.size(); i++) {
		     IterationContext iterContext = new IterationContext(returnedObjects.get(i));
		     parentContext_.addContext(iterContext);
		 	m11_1_1_2_1(returnedObjects.get(i), i, returnedObjects.size(), parentContext_);

		    parentContext_.removeContext();
		 	
		 }
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("11_1_1_2", "ClassReference",e.getLocalizedMessage());
	}
    }

    private void m11_1_1_2_1(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);

		IProductionBehavior productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance,masterObject_, position_, numberOfObjects_, parentContext_);
		if (productionBehavior.endProduction(nodeInstance, parentContext_)) {
			activationContext.incrementProductionCount();
		}
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("11_1_1_2_1", "ClassReference",e.getLocalizedMessage());
	}
    }

    /**
     * Writes a paragraph with empty text. removeEmptyParagraph is false, so the empty paragraph is
     * still emitted.
     */
    private void m11_1_1_3(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);

		IProductionBehavior productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance,masterObject_, position_, numberOfObjects_, parentContext_);
		if (productionBehavior.endProduction(nodeInstance, parentContext_)) {
			activationContext.incrementProductionCount();
		}
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("11_1_1_3", "ClassReference",e.getLocalizedMessage());
	}
    }

    

    /**
     * For each diagram reached from the Activity input through the "Product" relation, this writes
     * the diagram and then its description notes. A diagram's content always comes before its
     * notes.
     */
    private void m11_1_1_4(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setInputMetaclass(Activity.class);
            __local_instance.setOutputMetaclass(AbstractDiagram.class);
            __local_instance.setParameter("sort", false);
            __local_instance.setParameter("outputStereotype", "None");
            __local_instance.setParameter("relation", "Product");
            __local_instance.setParameter("sequenceMode", true);
            __local_instance.setParameter("inputStereotype", "None");
            // The navigation behaviour is cast to INavigationBehavior because the node type class
            // set above is a navigation node. If that type is changed to a production node, this
            // cast fails and the failure is wrapped below as a TemplateNodeException.
            final List<MObject> resultList = ((INavigationBehavior) __local_instance.getNodeType().getNodeBehavior()).navigate(__local_instance, input, index, indexMax, currentContext);
                    // The return value is ignored, so any filtering only counts if it changes
                    // resultList itself. The loop below reads the size again on each pass, after
                    // this call.
                    filterNodoc(resultList);
            // Each result is pushed as an IterationContext before its children run and popped
            // after them. This lets children see the current element as the innermost context.
            // Each add must stay paired with a remove, or later siblings would see a stale
            // element.
            for(int resultNumber=0 ; resultNumber<resultList.size() ; resultNumber++){
                // update context
                currentContext.addContext(new IterationContext(resultList.get(resultNumber)));
                
                // call subNode children
                final MObject input1 = resultList.get(resultNumber);
                final int index1 = resultNumber;
                // indexMax is the size of the filtered list. With three results, the children get
                // indices 0, 1 and 2, each with indexMax 3, so a child can tell which element is
                // first or last.
                final int indexMax1 = resultList.size();
    			m11_1_1_4_1(input1, index1, indexMax1, currentContext);
// The do/while(false) runs its body exactly once. It only wraps the call in a block.
do {
					m11_1_1_4_2(input1, index1, indexMax1, currentContext);
				} while (false);				
				// revert context
				currentContext.removeContext();
            }
        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            // The id string matches the method-name suffix, which lets an error be traced to the
            // node that raised it. Keep the two in step if a method is renamed.
            throw new TemplateNodeException("11_1_1_4", "ClassReference", e.getLocalizedMessage());
        }
    }

    
    /**
     * Writes the current diagram with its name as the caption.
     */
    private void m11_1_1_4_1(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setParameter("paragraphStyle", "Normal");
            __local_instance.setParameter("hasProduced", false);
            __local_instance.setParameter("caption", "$Name");
            // The behaviour is cast to IProductionBehavior because this node type writes output
            // rather than navigating.
            final IProductionBehavior behavior = (IProductionBehavior) __local_instance.getNodeType().getNodeBehavior();
			// beginProduction must run before endProduction for the same instance and context.
			behavior.beginProduction(__local_instance, input, index, indexMax, currentContext);
			// The production count goes up only when endProduction reports that output was
			// produced. An element that yields nothing leaves the count unchanged.
			if(behavior.endProduction(__local_instance, currentContext)){
				this.activationContext.incrementProductionCount();
			}
			

        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_1_4_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    
    /**
     * Walks the notes named "description" on the current element and writes each one as a
     * paragraph. If there are no such notes, nothing is written.
     */
    private void m11_1_1_4_2(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setInputMetaclass(ModelElement.class);
            __local_instance.setOutputMetaclass(Note.class);
            __local_instance.setParameter("noteName", "description");
            __local_instance.setParameter("sort", false);
            __local_instance.setParameter("sequenceMode", true);
            final List<MObject> resultList = ((INavigationBehavior) __local_instance.getNodeType().getNodeBehavior()).navigate(__local_instance, input, index, indexMax, currentContext);
                    filterNodoc(resultList);
            for(int resultNumber=0 ; resultNumber<resultList.size() ; resultNumber++){
                // update context
                currentContext.addContext(new IterationContext(resultList.get(resultNumber)));
                
                // call subNode children
                final MObject input1 = resultList.get(resultNumber);
                final int index1 = resultNumber;
                final int indexMax1 = resultList.size();
    			m11_1_1_4_2_1(input1, index1, indexMax1, currentContext);
				
				// revert context
				currentContext.removeContext();
            }
        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_1_4_2", "ClassReference", e.getLocalizedMessage());
        }
    }

    
    /**
     * Writes one note's content, in the Normal style, as a single paragraph.
     */
    private void m11_1_1_4_2_1(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setParameter("text", "$Content");
            __local_instance.setParameter("paragraphStyle", "Normal");
            __local_instance.setParameter("characterStyle", "None");
            // With removeEmptyParagraph false, an empty note still produces a paragraph.
            __local_instance.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior behavior = (IProductionBehavior) __local_instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(__local_instance, input, index, indexMax, currentContext);
			if(behavior.endProduction(__local_instance, currentContext)){
				this.activationContext.incrementProductionCount();
			}
			

        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_1_4_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    
    /**
     * Handles each CommunicationInteraction in the input. Per interaction, the output order is
     * fixed by the calls below: heading, description notes, blank paragraph, then diagrams with
     * their notes.
     */
    private void m11_1_2(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setInputMetaclass(CommunicationInteraction.class);
            __local_instance.setOutputMetaclass(CommunicationInteraction.class);
            __local_instance.setParameter("sort", false);
            // An empty nameFilter applies no name restriction here. Filtering is by metaclass
            // only.
            __local_instance.setParameter("nameFilter", "");
            __local_instance.setParameter("sequenceMode", true);
            __local_instance.setParameter("parentFilterStereotype", "None");
            __local_instance.setParameter("inputStereotype", "None");
            final List<MObject> resultList = ((INavigationBehavior) __local_instance.getNodeType().getNodeBehavior()).navigate(__local_instance, input, index, indexMax, currentContext);
                    filterNodoc(resultList);
            for(int resultNumber=0 ; resultNumber<resultList.size() ; resultNumber++){
                // update context
                currentContext.addContext(new IterationContext(resultList.get(resultNumber)));
                
                // call subNode children
                final MObject input1 = resultList.get(resultNumber);
                final int index1 = resultNumber;
                final int indexMax1 = resultList.size();
    			m11_1_2_1(input1, index1, indexMax1, currentContext);
do {
					m11_1_2_2(input1, index1, indexMax1, currentContext);
				} while (false);
do {
					m11_1_2_3(input1, index1, indexMax1, currentContext);
				} while (false);
do {
					m11_1_2_4(input1, index1, indexMax1, currentContext);
				} while (false);				
				// revert context
				currentContext.removeContext();
            }
        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_2", "ClassReference", e.getLocalizedMessage());
        }
    }

    
    /**
     * Writes a heading paragraph in the "Soustitre" style. "$Name" is passed as-is inside the text
     * parameter.
     */
    private void m11_1_2_1(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setParameter("text", "Communication Interaction \"$Name\"");
            __local_instance.setParameter("paragraphStyle", "Soustitre");
            __local_instance.setParameter("characterStyle", "None");
            __local_instance.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior behavior = (IProductionBehavior) __local_instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(__local_instance, input, index, indexMax, currentContext);
			if(behavior.endProduction(__local_instance, currentContext)){
				this.activationContext.incrementProductionCount();
			}
			

        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    
    /**
     * Same description-note walk as the other note nodes, here applied to the current
     * CommunicationInteraction.
     */
    private void m11_1_2_2(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setInputMetaclass(ModelElement.class);
            __local_instance.setOutputMetaclass(Note.class);
            __local_instance.setParameter("noteName", "description");
            __local_instance.setParameter("sort", false);
            __local_instance.setParameter("sequenceMode", true);
            final List<MObject> resultList = ((INavigationBehavior) __local_instance.getNodeType().getNodeBehavior()).navigate(__local_instance, input, index, indexMax, currentContext);
                    filterNodoc(resultList);
            for(int resultNumber=0 ; resultNumber<resultList.size() ; resultNumber++){
                // update context
                currentContext.addContext(new IterationContext(resultList.get(resultNumber)));
                
                // call subNode children
                final MObject input1 = resultList.get(resultNumber);
                final int index1 = resultNumber;
                final int indexMax1 = resultList.size();
    			m11_1_2_2_1(input1, index1, indexMax1, currentContext);
				
				// revert context
				currentContext.removeContext();
            }
        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_2_2", "ClassReference", e.getLocalizedMessage());
        }
    }

    
    /**
     * Writes one description note's content as a Normal paragraph.
     */
    private void m11_1_2_2_1(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setParameter("text", "$Content");
            __local_instance.setParameter("paragraphStyle", "Normal");
            __local_instance.setParameter("characterStyle", "None");
            __local_instance.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior behavior = (IProductionBehavior) __local_instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(__local_instance, input, index, indexMax, currentContext);
			if(behavior.endProduction(__local_instance, currentContext)){
				this.activationContext.incrementProductionCount();
			}
			

        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_2_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    
    /**
     * Writes a paragraph with empty text. It stays in the output only because removeEmptyParagraph
     * is false. Setting that flag to true would drop it and join the heading block to the diagrams
     * that follow.
     */
    private void m11_1_2_3(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setParameter("text", "");
            __local_instance.setParameter("paragraphStyle", "Normal");
            __local_instance.setParameter("characterStyle", "None");
            __local_instance.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior behavior = (IProductionBehavior) __local_instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(__local_instance, input, index, indexMax, currentContext);
			if(behavior.endProduction(__local_instance, currentContext)){
				this.activationContext.incrementProductionCount();
			}
			

        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_2_3", "ClassReference", e.getLocalizedMessage());
        }
    }

    
    /**
     * For each diagram reached from the CommunicationInteraction through the "Product" relation,
     * this writes the diagram followed by that diagram's own description notes.
     */
    private void m11_1_2_4(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setInputMetaclass(CommunicationInteraction.class);
            __local_instance.setOutputMetaclass(AbstractDiagram.class);
            __local_instance.setParameter("sort", false);
            __local_instance.setParameter("outputStereotype", "None");
            __local_instance.setParameter("relation", "Product");
            __local_instance.setParameter("sequenceMode", true);
            __local_instance.setParameter("inputStereotype", "None");
            final List<MObject> resultList = ((INavigationBehavior) __local_instance.getNodeType().getNodeBehavior()).navigate(__local_instance, input, index, indexMax, currentContext);
                    filterNodoc(resultList);
            for(int resultNumber=0 ; resultNumber<resultList.size() ; resultNumber++){
                // update context
                currentContext.addContext(new IterationContext(resultList.get(resultNumber)));
                
                // call subNode children
                final MObject input1 = resultList.get(resultNumber);
                final int index1 = resultNumber;
                final int indexMax1 = resultList.size();
    			m11_1_2_4_1(input1, index1, indexMax1, currentContext);
do {
					m11_1_2_4_2(input1, index1, indexMax1, currentContext);
				} while (false);				
				// revert context
				currentContext.removeContext();
            }
        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_2_4", "ClassReference", e.getLocalizedMessage());
        }
    }

    
    /**
     * Writes the current diagram, captioned with its name.
     */
    private void m11_1_2_4_1(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setParameter("paragraphStyle", "Normal");
            __local_instance.setParameter("hasProduced", false);
            __local_instance.setParameter("caption", "$Name");
            final IProductionBehavior behavior = (IProductionBehavior) __local_instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(__local_instance, input, index, indexMax, currentContext);
			if(behavior.endProduction(__local_instance, currentContext)){
				this.activationContext.incrementProductionCount();
			}
			

        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_2_4_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    
    /**
     * Walks the description notes of the current diagram, not those of the interaction that owns
     * it.
     */
    private void m11_1_2_4_2(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setInputMetaclass(ModelElement.class);
            __local_instance.setOutputMetaclass(Note.class);
            __local_instance.setParameter("noteName", "description");
            __local_instance.setParameter("sort", false);
            __local_instance.setParameter("sequenceMode", true);
            final List<MObject> resultList = ((INavigationBehavior) __local_instance.getNodeType().getNodeBehavior()).navigate(__local_instance, input, index, indexMax, currentContext);
                    filterNodoc(resultList);
            for(int resultNumber=0 ; resultNumber<resultList.size() ; resultNumber++){
                // update context
                currentContext.addContext(new IterationContext(resultList.get(resultNumber)));
                
                // call subNode children
                final MObject input1 = resultList.get(resultNumber);
                final int index1 = resultNumber;
                final int indexMax1 = resultList.size();
    			m11_1_2_4_2_1(input1, index1, indexMax1, currentContext);
				
				// revert context
				currentContext.removeContext();
            }
        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_2_4_2", "ClassReference", e.getLocalizedMessage());
        }
    }

    
    /**
     * Writes one diagram note's content as a Normal paragraph.
     */
    private void m11_1_2_4_2_1(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setParameter("text", "$Content");
            __local_instance.setParameter("paragraphStyle", "Normal");
            __local_instance.setParameter("characterStyle", "None");
            __local_instance.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior behavior = (IProductionBehavior) __local_instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(__local_instance, input, index, indexMax, currentContext);
			if(behavior.endProduction(__local_instance, currentContext)){
				this.activationContext.incrementProductionCount();
			}
			

        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_2_4_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    
    /**
     * Handles each Interaction in the input. This mirrors the CommunicationInteraction branch:
     * heading, description notes, m11_1_3_3, then m11_1_3_4, in that order.
     */
    private void m11_1_3(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setInputMetaclass(Interaction.class);
            __local_instance.setOutputMetaclass(Interaction.class);
            __local_instance.setParameter("sort", false);
            // An empty nameFilter leaves the name unrestricted, so only the Interaction metaclass
            // is filtered.
            __local_instance.setParameter("nameFilter", "");
            __local_instance.setParameter("sequenceMode", true);
            __local_instance.setParameter("parentFilterStereotype", "None");
            __local_instance.setParameter("inputStereotype", "None");
            final List<MObject> resultList = ((INavigationBehavior) __local_instance.getNodeType().getNodeBehavior()).navigate(__local_instance, input, index, indexMax, currentContext);
                    filterNodoc(resultList);
            for(int resultNumber=0 ; resultNumber<resultList.size() ; resultNumber++){
                // update context
                currentContext.addContext(new IterationContext(resultList.get(resultNumber)));
                
                // call subNode children
                final MObject input1 = resultList.get(resultNumber);
                final int index1 = resultNumber;
                final int indexMax1 = resultList.size();
    			m11_1_3_1(input1, index1, indexMax1, currentContext);
do {
					m11_1_3_2(input1, index1, indexMax1, currentContext);
				} while (false);
do {
					m11_1_3_3(input1, index1, indexMax1, currentContext);
				} while (false);
do {
					m11_1_3_4(input1, index1, indexMax1, currentContext);
				} while (false);				
				// revert context
				currentContext.removeContext();
            }
        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_3", "ClassReference", e.getLocalizedMessage());
        }
    }

    
    /**
     * Writes an "Interaction" heading in the "Soustitre" style, with "$Name" passed in the text.
     */
    private void m11_1_3_1(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setParameter("text", "Interaction \"$Name\"");
            __local_instance.setParameter("paragraphStyle", "Soustitre");
            __local_instance.setParameter("characterStyle", "None");
            __local_instance.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior behavior = (IProductionBehavior) __local_instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(__local_instance, input, index, indexMax, currentContext);
			if(behavior.endProduction(__local_instance, currentContext)){
				this.activationContext.incrementProductionCount();
			}
			

        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_3_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    
    /**
     * Walks the description notes of the current Interaction. If none exist, no paragraph is
     * written.
     */
    private void m11_1_3_2(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setInputMetaclass(ModelElement.class);
            __local_instance.setOutputMetaclass(Note.class);
            __local_instance.setParameter("noteName", "description");
            __local_instance.setParameter("sort", false);
            __local_instance.setParameter("sequenceMode", true);
            final List<MObject> resultList = ((INavigationBehavior) __local_instance.getNodeType().getNodeBehavior()).navigate(__local_instance, input, index, indexMax, currentContext);
                    filterNodoc(resultList);
            for(int resultNumber=0 ; resultNumber<resultList.size() ; resultNumber++){
                // update context
                currentContext.addContext(new IterationContext(resultList.get(resultNumber)));
                
                // call subNode children
                final MObject input1 = resultList.get(resultNumber);
                final int index1 = resultNumber;
                final int indexMax1 = resultList.size();
    			m11_1_3_2_1(input1, index1, indexMax1, currentContext);
				
				// revert context
				currentContext.removeContext();
            }
        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_3_2", "ClassReference", e.getLocalizedMessage());
        }
    }

    
    /**
     * Writes one Interaction note's content as a Normal paragraph. With removeEmptyParagraph
     * false, it writes a paragraph even when the note is empty.
     */
    private void m11_1_3_2_1(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setParameter("text", "$Content");
            __local_instance.setParameter("paragraphStyle", "Normal");
            __local_instance.setParameter("characterStyle", "None");
            __local_instance.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior behavior = (IProductionBehavior) __local_instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(__local_instance, input, index, indexMax, currentContext);
			if(behavior.endProduction(__local_instance, currentContext)){
				this.activationContext.incrementProductionCount();
			}
			

        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_3_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }


    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m12(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        // Node 12 produces no output itself; it runs 12-1 for the element's notes and then 12-2
        // for its external documents, and that order is the order they appear in the output.
        try {
            
            // NODE 12-1
            m12_1(element, iIndex, iMaxIndex, context);
            
            // NODE 12-2
            m12_2(element, iIndex, iMaxIndex, context);
            
            } // try
        catch (TemplateNodeException e) {
            // A TemplateNodeException from a child node is rethrown unchanged, so the node id it
            // carries still names the node where the failure began rather than this one.
            throw e;

        } catch (Exception e) {
            // Any other exception is logged here and then wrapped with this node's id "12" and the
            // class name, so the caller only ever receives a TemplateNodeException.
            logger.error(e);
            throw new TemplateNodeException("12","ClassReference",e.getLocalizedMessage());
        }
    }


    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m12_1(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(this.activationContext);

            // Input and output metaclasses restrict this navigation to going from a ModelElement
            // to its Note elements.
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);

            // initialize parameters
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            
            IterationContext newcontext;
            List<MObject> nodeResult;
            // get navigation results
            nodeResult=((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, element,iIndex, iMaxIndex, context);
            // filterNodoc runs on the navigation result before the loop, so both the loop bound
            // and the iMaxIndex handed to children count only the elements that remain after
            // filtering.
            filterNodoc(nodeResult);
            // The loop index x and nodeResult.size() become the child's iIndex and iMaxIndex, so a
            // child sees its position within this filtered list, e.g. x = 0..2 with iMaxIndex = 3
            // for three notes, not its parent's position.
            for (int x = 0; x < nodeResult.size(); x++) {
                // create a context for the current result
                newcontext = new IterationContext(nodeResult.get(x));

                // push it for the child nodes
                context.addContext(newcontext);
                
                // NODE 12-1-1
                m12_1_1(nodeResult.get(x),x,nodeResult.size(),context);
                
                
                // remove the new context from the context manager
                context.removeContext();
            }
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("12_1","ClassReference",e.getLocalizedMessage());
        }
    }


    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m12_1_1(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);

            // initialize parameters
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "Policepardfaut");
            // With removeEmptyParagraph false, a paragraph is still emitted when $Content resolves
            // to empty text.
            node.setParameter("removeEmptyParagraph", false);
            
            // The node behavior is cast to IProductionBehavior, so the node type class set above
            // has to name a production node, or the cast fails and is reported as an error of node
            // "12_1_1".
            IProductionBehavior prodbehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
            // generate
            prodbehavior.beginProduction(node, element,iIndex, iMaxIndex, context);
            // finish generation and check state
            if (prodbehavior.endProduction(node, context))
                // increment the activation context production count
                activationContext.incrementProductionCount();
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("12_1_1","ClassReference",e.getLocalizedMessage());
        }
    }


    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m12_2(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            node.setContext(this.activationContext);

            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(ExternDocument.class);

            // initialize parameters
            node.setParameter("sort", false);
            // Only external documents named "description" are followed, in the order navigate
            // returns since sort is false.
            node.setParameter("externDocName", "description");
            node.setParameter("sequenceMode", true);
            
            IterationContext newcontext;
            List<MObject> nodeResult;
            // get navigation results
            nodeResult=((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, element,iIndex, iMaxIndex, context);
            // The list is filtered before the loop, so each child call receives its index among
            // the remaining documents and the filtered count as iMaxIndex.
            filterNodoc(nodeResult);
            for (int x = 0; x < nodeResult.size(); x++) {
                // create a context for the current result
                newcontext = new IterationContext(nodeResult.get(x));

                // push it for the child nodes
                context.addContext(newcontext);
                
                // NODE 12_2_1
                m12_2_1(nodeResult.get(x),x,nodeResult.size(),context);
                
                
                // remove the new context from the context manager
                context.removeContext();
            }
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("12_2","ClassReference",e.getLocalizedMessage());
        }
    }


    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m12_2_1(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
            node.setContext(this.activationContext);
            
            // The node type class must name a production node for this IProductionBehavior cast to
            // succeed.
            IProductionBehavior prodbehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
            // generate
            prodbehavior.beginProduction(node, element,iIndex, iMaxIndex, context);
            // finish generation and check state
            if (prodbehavior.endProduction(node, context))
                // increment the activation context production count
                activationContext.incrementProductionCount();
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("12_2_1","ClassReference",e.getLocalizedMessage());
        }
    }


    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m11_1_3_3(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);

            // initialize parameters
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            
            IProductionBehavior prodbehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
            // generate
            prodbehavior.beginProduction(node, element,iIndex, iMaxIndex, context);
            // finish generation and check state
            if (prodbehavior.endProduction(node, context))
                // increment the activation context production count
                activationContext.incrementProductionCount();
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_3_3","ClassReference",e.getLocalizedMessage());
        }
    }


    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m11_1_3_4(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(this.activationContext);

            // Navigation starts from an Interaction and yields AbstractDiagram elements through
            // the "Product" relation, with no stereotype filter on either side.
            node.setInputMetaclass(Interaction.class);
            node.setOutputMetaclass(AbstractDiagram.class);

            // initialize parameters
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Product");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            
            IterationContext newcontext;
            List<MObject> nodeResult;
            // get navigation results
            nodeResult=((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, element,iIndex, iMaxIndex, context);
            // The diagram list is filtered before the loop, so iMaxIndex for the children is the
            // count after filtering.
            filterNodoc(nodeResult);
            for (int x = 0; x < nodeResult.size(); x++) {
                // create a context for the current result
                newcontext = new IterationContext(nodeResult.get(x));

                // push it for the child nodes
                context.addContext(newcontext);
                
                // NODE 11-1-3-4-1
                m11_1_3_4_1(nodeResult.get(x),x,nodeResult.size(),context);
                
                // NODE 11-1-3-4-2
                m11_1_3_4_2(nodeResult.get(x),x,nodeResult.size(),context);
                
                
                // remove the new context from the context manager
                context.removeContext();
            }
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_3_4","ClassReference",e.getLocalizedMessage());
        }
    }


    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m11_1_3_4_1(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            node.setContext(this.activationContext);

            // initialize parameters
            node.setParameter("paragraphStyle", "Normal");
            // hasProduced starts as false for every new node instance, because each call builds a
            // fresh NodeInstance.
            node.setParameter("hasProduced", false);
            // The caption is the "$Name" placeholder text passed as given to the diagram node.
            node.setParameter("caption", "$Name");
            
            IProductionBehavior prodbehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
            // generate
            prodbehavior.beginProduction(node, element,iIndex, iMaxIndex, context);
            // finish generation and check state
            if (prodbehavior.endProduction(node, context))
                // increment the activation context production count
                activationContext.incrementProductionCount();
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_3_4_1","ClassReference",e.getLocalizedMessage());
        }
    }


    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m11_1_3_4_2(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(this.activationContext);

            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);

            // initialize parameters
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            
            IterationContext newcontext;
            List<MObject> nodeResult;
            // get navigation results
            nodeResult=((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, element,iIndex, iMaxIndex, context);
            // Notes are filtered before the loop, so the index and count passed to the paragraph
            // node cover only the notes that remain.
            filterNodoc(nodeResult);
            for (int x = 0; x < nodeResult.size(); x++) {
                // create a context for the current result
                newcontext = new IterationContext(nodeResult.get(x));

                // push it for the child nodes
                context.addContext(newcontext);
                
                // NODE 11_1_3_4_2_1
                m11_1_3_4_2_1(nodeResult.get(x),x,nodeResult.size(),context);
                
                
                // remove the new context from the context manager
                context.removeContext();
            }
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_3_4_2","ClassReference",e.getLocalizedMessage());
        }
    }


    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m11_1_3_4_2_1(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);

            // initialize parameters
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            
            IProductionBehavior prodbehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
            // generate
            prodbehavior.beginProduction(node, element,iIndex, iMaxIndex, context);
            // finish generation and check state
            if (prodbehavior.endProduction(node, context))
                // increment the activation context production count
                activationContext.incrementProductionCount();
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_3_4_2_1","ClassReference",e.getLocalizedMessage());
        }
    }


    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m11_1_4(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            node.setContext(this.activationContext);

            // Input and output metaclass are both StateMachine, so this filter node passes
            // StateMachine elements through rather than navigating to another type.
            node.setInputMetaclass(StateMachine.class);
            node.setOutputMetaclass(StateMachine.class);

            // initialize parameters
            node.setParameter("sort", false);
            // An empty nameFilter and "None" stereotypes are the values this node is configured
            // with; they are passed as given to the filter node.
            node.setParameter("nameFilter", "");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");
            
            IterationContext newcontext;
            List<MObject> nodeResult;
            // get navigation results
            nodeResult=((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, element,iIndex, iMaxIndex, context);
            // Filtering happens before the loop, so iMaxIndex for all four children is the number
            // of state machines left.
            filterNodoc(nodeResult);
            for (int x = 0; x < nodeResult.size(); x++) {
                // create a context for the current result
                newcontext = new IterationContext(nodeResult.get(x));

                // push it for the child nodes
                context.addContext(newcontext);
                
                // NODE 11-1-4-1
                m11_1_4_1(nodeResult.get(x),x,nodeResult.size(),context);
                
                // NODE 11-1-4-2
                m11_1_4_2(nodeResult.get(x),x,nodeResult.size(),context);
                
                // NODE 11-1-4-3
                m11_1_4_3(nodeResult.get(x),x,nodeResult.size(),context);
                
                // NODE 11-1-4-4
                m11_1_4_4(nodeResult.get(x),x,nodeResult.size(),context);
                
                
                // remove the new context from the context manager
                context.removeContext();
            }
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_4","ClassReference",e.getLocalizedMessage());
        }
    }


    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m11_1_4_1(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);

            // initialize parameters
            node.setParameter("text", "State Machine \"$Name\"");
            node.setParameter("paragraphStyle", "Soustitre");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            
            IProductionBehavior prodbehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
            // generate
            prodbehavior.beginProduction(node, element,iIndex, iMaxIndex, context);
            // finish generation and check state
            if (prodbehavior.endProduction(node, context))
                // increment the activation context production count
                activationContext.incrementProductionCount();
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_4_1","ClassReference",e.getLocalizedMessage());
        }
    }


    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m11_1_4_2(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(this.activationContext);

            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);

            // initialize parameters
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            
            IterationContext newcontext;
            List<MObject> nodeResult;
            // get navigation results
            nodeResult=((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, element,iIndex, iMaxIndex, context);
            // Only notes named "description" that remain after filtering are counted and iterated.
            filterNodoc(nodeResult);
            for (int x = 0; x < nodeResult.size(); x++) {
                // create a context for the current result
                newcontext = new IterationContext(nodeResult.get(x));

                // push it for the child nodes
                context.addContext(newcontext);
                
                // NODE 11_1_4_2_1
                m11_1_4_2_1(nodeResult.get(x),x,nodeResult.size(),context);
                
                
                // remove the new context from the context manager
                context.removeContext();
            }
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_4_2","ClassReference",e.getLocalizedMessage());
        }
    }


    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m11_1_4_2_1(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);

            // initialize parameters
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            
            IProductionBehavior prodbehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
            // generate
            prodbehavior.beginProduction(node, element,iIndex, iMaxIndex, context);
            // finish generation and check state
            if (prodbehavior.endProduction(node, context))
                // increment the activation context production count
                activationContext.incrementProductionCount();
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_4_2_1","ClassReference",e.getLocalizedMessage());
        }
    }


    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m11_1_4_3(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);

            // initialize parameters
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            
            IProductionBehavior prodbehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
            // generate
            prodbehavior.beginProduction(node, element,iIndex, iMaxIndex, context);
            // finish generation and check state
            if (prodbehavior.endProduction(node, context))
                // increment the activation context production count
                activationContext.incrementProductionCount();
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_4_3","ClassReference",e.getLocalizedMessage());
        }
    }


    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m11_1_4_4(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(this.activationContext);

            // Navigation goes from the StateMachine to its AbstractDiagram elements through the
            // "Product" relation.
            node.setInputMetaclass(StateMachine.class);
            node.setOutputMetaclass(AbstractDiagram.class);

            // initialize parameters
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Product");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            
            IterationContext newcontext;
            List<MObject> nodeResult;
            // get navigation results
            nodeResult=((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, element,iIndex, iMaxIndex, context);
            // Diagrams are filtered before the loop, so each child sees its index among the
            // remaining diagrams and their count as iMaxIndex.
            filterNodoc(nodeResult);
            for (int x = 0; x < nodeResult.size(); x++) {
                // create a context for the current result
                newcontext = new IterationContext(nodeResult.get(x));

                // push it for the child nodes
                context.addContext(newcontext);
                
                // NODE 11-1-4-4-1
                m11_1_4_4_1(nodeResult.get(x),x,nodeResult.size(),context);
                
                // NODE 11-1-4-4-2
                m11_1_4_4_2(nodeResult.get(x),x,nodeResult.size(),context);
                
                
                // remove the new context from the context manager
                context.removeContext();
            }
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_4_4","ClassReference",e.getLocalizedMessage());
        }
    }


    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m11_1_4_4_1(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            node.setContext(this.activationContext);

            // initialize parameters
            node.setParameter("paragraphStyle", "Normal");
            // Each call creates its own NodeInstance, so hasProduced starts as false for every
            // diagram.
            node.setParameter("hasProduced", false);
            node.setParameter("caption", "$Name");
            
            IProductionBehavior prodbehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
            // generate
            prodbehavior.beginProduction(node, element,iIndex, iMaxIndex, context);
            // finish generation and check state
            if (prodbehavior.endProduction(node, context))
                // increment the activation context production count
                activationContext.incrementProductionCount();
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_4_4_1","ClassReference",e.getLocalizedMessage());
        }
    }


    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m11_1_4_4_2(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(this.activationContext);

            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);

            // initialize parameters
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            
            IterationContext newcontext;
            List<MObject> nodeResult;
            // get navigation results
            nodeResult=((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(node, element,iIndex, iMaxIndex, context);
            // Only remaining notes named "description" are counted and passed on as iMaxIndex.
            filterNodoc(nodeResult);
            for (int x = 0; x < nodeResult.size(); x++) {
                // create a context for the current result
                newcontext = new IterationContext(nodeResult.get(x));

                // push it for the child nodes
                context.addContext(newcontext);
                
                // NODE 11_1_4_4_2_1
                m11_1_4_4_2_1(nodeResult.get(x),x,nodeResult.size(),context);
                
                
                // remove the new context from the context manager
                context.removeContext();
            }
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_4_4_2","ClassReference",e.getLocalizedMessage());
        }
    }


    /**
     * Activate.
     * 
     * @param element
     *            element to process
     * @param iIndex
     *            current index
     * @param iMaxIndex
     *            max index
     * @param context
     *            current generation context
     * 
     * @throws TemplateNodeException
     *             if an error occurs in any node
     */
    private void m11_1_4_4_2_1(MObject element, int iIndex, int iMaxIndex, IterationContext context) throws TemplateNodeException {
        try {
            // initialize node instance
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass(
                "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);

            // initialize parameters
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            
            IProductionBehavior prodbehavior = ((IProductionBehavior) node.getNodeType().getNodeBehavior());
            // generate
            prodbehavior.beginProduction(node, element,iIndex, iMaxIndex, context);
            // finish generation and check state
            if (prodbehavior.endProduction(node, context))
                // increment the activation context production count
                activationContext.incrementProductionCount();
            
            } // try
        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_4_4_2_1","ClassReference",e.getLocalizedMessage());
        }
    }

}
