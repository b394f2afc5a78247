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
import org.modelio.metamodel.uml.infrastructure.Constraint;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Collaboration;
import org.modelio.metamodel.uml.statik.CollaborationUse;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each mX method builds one template node, runs its child methods and closes the node. The dotted
 * suffix of a method name is its place in the node tree and is also the id used in thrown
 * exceptions, so renaming a method without changing its id string makes errors point at the wrong
 * node.
 */
public class AnalysisAndDesign implements ITemplate {
    /**
     * Shared by every node this template creates. It also counts the nodes whose endProduction
     * reports output.
     */
    private final ActivationContext activationContext;

    /**
     * Gets every unexpected exception before it is wrapped. The log keeps the full stack trace,
     * while the thrown TemplateNodeException carries only the message.
     */
    private final DocumentPublisherLogService logger;

    // Table cell listing the collaborations typing a collaboration use
    private void m6_1_16_1_2(MObject element, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance templateNode = new NodeInstance();
            templateNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            templateNode.setContext(this.activationContext);
            templateNode.setParameter("insertionEnabled", false);
            templateNode.setParameter("alignment", "LEFT");
            templateNode.setParameter("text", "");
            templateNode.setParameter("paragraphStyle", "Normal");
            templateNode.setParameter("characterStyle", "None");
            // Column 1. m6_1_16_1_3 writes column 2.
            templateNode.setParameter("columnIndex", 1);
            IProductionBehavior behavior = (IProductionBehavior) templateNode.getNodeType().getNodeBehavior();
            // The child runs between beginProduction and endProduction, and that order is what
            // nests its output inside this cell. Calling it after endProduction would put the
            // collaborations outside the cell.
            behavior.beginProduction(templateNode, element, index, total, iterationContext);
            this.m6_1_16_1_2_1(element, index, total, iterationContext);
            // Only nodes whose endProduction returns true are counted. A node can run without
            // adding to the production count.
            if (behavior.endProduction(templateNode, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException nodeException) {
            // A TemplateNodeException from a nested node is rethrown unchanged. The id it carries
            // then names the deepest failing node, not this one.
            throw nodeException;
        } catch (Exception exception) {
            logger.error(exception);
            // Every other failure is reported under this node's id. Only the message travels on,
            // and getLocalizedMessage may return null.
            throw new TemplateNodeException("6_1_16_1_2", "AnalysisAndDesign", exception.getLocalizedMessage());
        }
    }

    /**
     * Navigates from a collaboration use along its Type relation to Collaboration elements and
     * writes one paragraph per result into the current cell. If nothing is found, the cell stays
     * empty.
     */
    private void m6_1_16_1_2_1(MObject element, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance templateNode = new NodeInstance();
            templateNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            templateNode.setContext(this.activationContext);
            templateNode.setInputMetaclass(CollaborationUse.class);
            templateNode.setOutputMetaclass(Collaboration.class);
            templateNode.setParameter("sort", false);
            templateNode.setParameter("outputStereotype", "None");
            templateNode.setParameter("relation", "Type");
            templateNode.setParameter("sequenceMode", true);
            templateNode.setParameter("inputStereotype", "None");
            // navigate gets the parent's index and total. The children below instead get positions
            // within this result.
            List<MObject> elementList = ((INavigationBehavior) templateNode.getNodeType().getNodeBehavior()).navigate(templateNode, element, index, total, iterationContext);
            // The return value is not used, so any effect of filterNodoc is on elementList itself.
            // The loop reads size() after this call, so the index and total passed on count only
            // the elements that remain.
            this.filterNodoc(elementList);
            // With sort false, elements are visited in the order navigate returned them.
            for (int elementIndex = 0; elementIndex < elementList.size(); elementIndex++) {
                IterationContext newContext = new IterationContext(elementList.get(elementIndex));
                // Each element is pushed onto the iteration context just for the run of its child
                // and popped right after. On a normal pass the context depth is the same on entry
                // and exit.
                iterationContext.addContext(newContext);
                this.m6_1_16_1_2_1_1(elementList.get(elementIndex), elementIndex, elementList.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_16_1_2_1", "AnalysisAndDesign", exception.getLocalizedMessage());
        }
    }

    /**
     * This paragraph has no text of its own. Its content comes from the reference child, giving
     * one paragraph per collaboration.
     */
    private void m6_1_16_1_2_1_1(MObject element, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance templateNode = new NodeInstance();
            templateNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            templateNode.setContext(this.activationContext);
            templateNode.setParameter("text", "");
            templateNode.setParameter("paragraphStyle", "Normal");
            templateNode.setParameter("characterStyle", "None");
            // Kept false, so the paragraph is not dropped for being empty.
            templateNode.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) templateNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(templateNode, element, index, total, iterationContext);
            this.m6_1_16_1_2_1_1_1(element, index, total, iterationContext);
            if (behavior.endProduction(templateNode, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_16_1_2_1_1", "AnalysisAndDesign", exception.getLocalizedMessage());
        }
    }

    /**
     * Leaf node that writes a reference labelled "$Name". The name is taken from the element given
     * to beginProduction, which here is one collaboration.
     */
    private void m6_1_16_1_2_1_1_1(MObject element, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance templateNode = new NodeInstance();
            templateNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            templateNode.setContext(this.activationContext);
            // "$Name" is a placeholder filled from the current element, not literal text.
            templateNode.setParameter("text", "$Name");
            IProductionBehavior behavior = (IProductionBehavior) templateNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(templateNode, element, index, total, iterationContext);
            if (behavior.endProduction(templateNode, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_16_1_2_1_1_1", "AnalysisAndDesign", exception.getLocalizedMessage());
        }
    }

    // Table cell holding the "description" notes of the element
    private void m6_1_16_1_3(MObject element, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance templateNode = new NodeInstance();
            templateNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            templateNode.setContext(this.activationContext);
            templateNode.setParameter("insertionEnabled", false);
            templateNode.setParameter("alignment", "LEFT");
            templateNode.setParameter("text", "");
            templateNode.setParameter("paragraphStyle", "Normal");
            templateNode.setParameter("characterStyle", "None");
            templateNode.setParameter("columnIndex", 2);
            IProductionBehavior behavior = (IProductionBehavior) templateNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(templateNode, element, index, total, iterationContext);
            this.m6_1_16_1_3_1(element, index, total, iterationContext);
            if (behavior.endProduction(templateNode, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_16_1_3", "AnalysisAndDesign", exception.getLocalizedMessage());
        }
    }

    /**
     * Collects the element's notes named "description". Each note becomes its own paragraph in the
     * cell, and an element without such notes leaves the cell empty.
     */
    private void m6_1_16_1_3_1(MObject element, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance templateNode = new NodeInstance();
            templateNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            templateNode.setContext(this.activationContext);
            templateNode.setInputMetaclass(ModelElement.class);
            templateNode.setOutputMetaclass(Note.class);
            // Only notes with this exact name are collected. Changing the string selects a
            // different note kind.
            templateNode.setParameter("noteName", "description");
            templateNode.setParameter("sort", false);
            templateNode.setParameter("sequenceMode", true);
            List<MObject> elementList = ((INavigationBehavior) templateNode.getNodeType().getNodeBehavior()).navigate(templateNode, element, index, total, iterationContext);
            this.filterNodoc(elementList);
            for (int elementIndex = 0; elementIndex < elementList.size(); elementIndex++) {
                IterationContext newContext = new IterationContext(elementList.get(elementIndex));
                iterationContext.addContext(newContext);
                this.m6_1_16_1_3_1_1(elementList.get(elementIndex), elementIndex, elementList.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_16_1_3_1", "AnalysisAndDesign", exception.getLocalizedMessage());
        }
    }

    /**
     * "$Content" is read from the note, because the note, not its owner, is the element passed
     * here.
     */
    private void m6_1_16_1_3_1_1(MObject element, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance templateNode = new NodeInstance();
            templateNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            templateNode.setContext(this.activationContext);
            templateNode.setParameter("text", "$Content");
            templateNode.setParameter("paragraphStyle", "Normal");
            templateNode.setParameter("characterStyle", "None");
            templateNode.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) templateNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(templateNode, element, index, total, iterationContext);
            if (behavior.endProduction(templateNode, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_16_1_3_1_1", "AnalysisAndDesign", exception.getLocalizedMessage());
        }
    }

    // Constraints table of an interface: name, body and description columns
    private void m6_1_17(MObject element, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance templateNode = new NodeInstance();
            templateNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            templateNode.setContext(this.activationContext);
            templateNode.setParameter("headerTitle19", "");
            templateNode.setParameter("headerTitle18", "");
            templateNode.setParameter("headerTitle17", "");
            templateNode.setParameter("headerTitle16", "");
            templateNode.setParameter("headerTitle39", "");
            templateNode.setParameter("headerTitle38", "");
            templateNode.setParameter("headerTitle36", "");
            templateNode.setParameter("headerTitle10", "");
            templateNode.setParameter("headerTitle37", "");
            templateNode.setParameter("headerTitle11", "");
            templateNode.setParameter("headerTitle34", "");
            templateNode.setParameter("headerTitle35", "");
            templateNode.setParameter("headerTitle32", "");
            templateNode.setParameter("headerTitle14", "");
            templateNode.setParameter("headerTitle33", "");
            // Only titles 0 to 2 are non-empty. They match the three cells written per constraint
            // in columns 0, 1 and 2 by m6_1_17_1_1 to m6_1_17_1_3. Titles 3 to 49 are all blank.
            templateNode.setParameter("headerTitle0", "Name");
            templateNode.setParameter("tableWithHeader", true);
            templateNode.setParameter("headerTitle15", "");
            templateNode.setParameter("headerTitle30", "");
            templateNode.setParameter("headerTitle1", "Body");
            templateNode.setParameter("headerTitle12", "");
            templateNode.setParameter("headerTitle31", "");
            templateNode.setParameter("headerTitle2", "Description");
            templateNode.setParameter("headerTitle13", "");
            templateNode.setParameter("headerTitle3", "");
            templateNode.setParameter("headerTitle4", "");
            templateNode.setParameter("headerAlignment", "CENTER");
            templateNode.setParameter("headerTitle5", "");
            templateNode.setParameter("headerTitle6", "");
            templateNode.setParameter("headerTitle7", "");
            templateNode.setParameter("headerTitle8", "");
            templateNode.setParameter("headerTitle9", "");
            templateNode.setParameter("headerTitle49", "");
            // Set to 3, the same count as the non-empty header titles and the cells written per
            // row.
            templateNode.setParameter("nbLines", 3);
            templateNode.setParameter("tableStyle", "ListeclaireAccent1");
            // Here "$Name" is filled from the interface passed to this table, not from a
            // constraint.
            templateNode.setParameter("caption", "Constraints of Interface \"$Name\"");
            templateNode.setParameter("headerTitle28", "");
            templateNode.setParameter("headerTitle27", "");
            templateNode.setParameter("headerTitle29", "");
            templateNode.setParameter("headerTitle23", "");
            templateNode.setParameter("headerTitle24", "");
            templateNode.setParameter("headerTitle25", "");
            templateNode.setParameter("headerTitle26", "");
            templateNode.setParameter("headerTitle20", "");
            templateNode.setParameter("headerTitle40", "");
            templateNode.setParameter("headerTitle21", "");
            templateNode.setParameter("horizontal", true);
            templateNode.setParameter("headerTitle22", "");
            templateNode.setParameter("tableAlignment", "BOTH");
            templateNode.setParameter("headerTitle42", "");
            templateNode.setParameter("headerTitle41", "");
            templateNode.setParameter("headerTitle44", "");
            templateNode.setParameter("headerTitle43", "");
            templateNode.setParameter("headerTitle46", "");
            templateNode.setParameter("headerTitle45", "");
            templateNode.setParameter("headerTitle48", "");
            templateNode.setParameter("headerTitle47", "");
            IProductionBehavior behavior = (IProductionBehavior) templateNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(templateNode, element, index, total, iterationContext);
            // The table node is opened before the constraints are navigated, so it is begun even
            // when the navigation finds none.
            this.m6_1_17_1(element, index, total, iterationContext);
            if (behavior.endProduction(templateNode, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_17", "AnalysisAndDesign", exception.getLocalizedMessage());
        }
    }

    /**
     * One pass per Constraint reached from the interface through ConstraintDefinition. Each pass
     * writes the three cells of one row.
     */
    private void m6_1_17_1(MObject element, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance templateNode = new NodeInstance();
            templateNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            templateNode.setContext(this.activationContext);
            templateNode.setInputMetaclass(Interface.class);
            templateNode.setOutputMetaclass(Constraint.class);
            templateNode.setParameter("sort", false);
            templateNode.setParameter("outputStereotype", "None");
            templateNode.setParameter("relation", "ConstraintDefinition");
            templateNode.setParameter("sequenceMode", true);
            templateNode.setParameter("inputStereotype", "None");
            List<MObject> elementList = ((INavigationBehavior) templateNode.getNodeType().getNodeBehavior()).navigate(templateNode, element, index, total, iterationContext);
            // Runs before the loop, so removed constraints get no row, and later rows take their
            // indexes from the shortened list.
            this.filterNodoc(elementList);
            for (int elementIndex = 0; elementIndex < elementList.size(); elementIndex++) {
                IterationContext newContext = new IterationContext(elementList.get(elementIndex));
                iterationContext.addContext(newContext);
                // All three cells get the same constraint, index and total, so together they
                // describe one row.
                MObject constraint = elementList.get(elementIndex);
                // The calls run in column order 0, 1, 2, the same as the columnIndex each cell
                // sets.
                this.m6_1_17_1_1(constraint, elementIndex, elementList.size(), iterationContext);
                this.m6_1_17_1_2(constraint, elementIndex, elementList.size(), iterationContext);
                this.m6_1_17_1_3(constraint, elementIndex, elementList.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_17_1", "AnalysisAndDesign", exception.getLocalizedMessage());
        }
    }

    /**
     * Name column. insertionEnabled is true and the text is "$Name" of the constraint.
     */
    private void m6_1_17_1_1(MObject element, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance templateNode = new NodeInstance();
            templateNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            templateNode.setContext(this.activationContext);
            templateNode.setParameter("insertionEnabled", true);
            templateNode.setParameter("alignment", "LEFT");
            templateNode.setParameter("text", "$Name");
            templateNode.setParameter("paragraphStyle", "Normal");
            templateNode.setParameter("characterStyle", "None");
            templateNode.setParameter("columnIndex", 0);
            IProductionBehavior behavior = (IProductionBehavior) templateNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(templateNode, element, index, total, iterationContext);
            if (behavior.endProduction(templateNode, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_17_1_1", "AnalysisAndDesign", exception.getLocalizedMessage());
        }
    }

    private void m6_1_17_1_2(MObject element, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance templateNode = new NodeInstance();
            templateNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            templateNode.setContext(this.activationContext);
            templateNode.setParameter("insertionEnabled", true);
            // The Body cell is justified on both sides, while the other two cells of the row are
            // aligned left.
            templateNode.setParameter("alignment", "BOTH");
            templateNode.setParameter("text", "$Body");
            templateNode.setParameter("paragraphStyle", "Normal");
            templateNode.setParameter("characterStyle", "None");
            templateNode.setParameter("columnIndex", 1);
            IProductionBehavior behavior = (IProductionBehavior) templateNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(templateNode, element, index, total, iterationContext);
            if (behavior.endProduction(templateNode, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_17_1_2", "AnalysisAndDesign", exception.getLocalizedMessage());
        }
    }

    /**
     * Description column. Its text is empty and is filled by the "description" notes of the
     * constraint found below.
     */
    private void m6_1_17_1_3(MObject element, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance templateNode = new NodeInstance();
            templateNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            templateNode.setContext(this.activationContext);
            templateNode.setParameter("insertionEnabled", true);
            templateNode.setParameter("alignment", "LEFT");
            templateNode.setParameter("text", "");
            templateNode.setParameter("paragraphStyle", "Normal");
            templateNode.setParameter("characterStyle", "None");
            templateNode.setParameter("columnIndex", 2);
            IProductionBehavior behavior = (IProductionBehavior) templateNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(templateNode, element, index, total, iterationContext);
            // The notes are navigated between beginProduction and endProduction, which places
            // their content inside this cell.
            this.m6_1_17_1_3_1(element, index, total, iterationContext);
            if (behavior.endProduction(templateNode, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_17_1_3", "AnalysisAndDesign", exception.getLocalizedMessage());
        }
    }

    /**
     * The same note navigation as m6_1_16_1_3_1, but here it starts from a constraint, and each
     * note goes to a character node.
     */
    private void m6_1_17_1_3_1(MObject element, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance templateNode = new NodeInstance();
            templateNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            templateNode.setContext(this.activationContext);
            templateNode.setInputMetaclass(ModelElement.class);
            templateNode.setOutputMetaclass(Note.class);
            templateNode.setParameter("noteName", "description");
            templateNode.setParameter("sort", false);
            templateNode.setParameter("sequenceMode", true);
            List<MObject> elementList = ((INavigationBehavior) templateNode.getNodeType().getNodeBehavior()).navigate(templateNode, element, index, total, iterationContext);
            this.filterNodoc(elementList);
            for (int elementIndex = 0; elementIndex < elementList.size(); elementIndex++) {
                IterationContext newContext = new IterationContext(elementList.get(elementIndex));
                iterationContext.addContext(newContext);
                this.m6_1_17_1_3_1_1(elementList.get(elementIndex), elementIndex, elementList.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_17_1_3_1", "AnalysisAndDesign", exception.getLocalizedMessage());
        }
    }

    /**
     * Uses a character node, unlike the paragraph node in m6_1_16_1_3_1_1. Note contents are
     * written as character runs inside the cell, not as separate paragraphs.
     */
    private void m6_1_17_1_3_1_1(MObject element, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance templateNode = new NodeInstance();
            templateNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            templateNode.setContext(this.activationContext);
            templateNode.setParameter("text", "$Content");
            templateNode.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) templateNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(templateNode, element, index, total, iterationContext);
            if (behavior.endProduction(templateNode, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_17_1_3_1_1", "AnalysisAndDesign", exception.getLocalizedMessage());
        }
    }

    // Collaborations owned by an interface
    private void m6_1_21(MObject element, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance templateNode = new NodeInstance();
            // This navigation node is the outermost node of the method, so nothing is opened or
            // closed around the collaborations it visits.
            templateNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            templateNode.setContext(this.activationContext);
            templateNode.setInputMetaclass(Interface.class);
            templateNode.setOutputMetaclass(Collaboration.class);
            templateNode.setParameter("sort", false);
            templateNode.setParameter("outputStereotype", "None");
            // Reads the interface's OwnedElement relation and asks for Collaboration results.
            templateNode.setParameter("relation", "OwnedElement");
            templateNode.setParameter("sequenceMode", true);
            templateNode.setParameter("inputStereotype", "None");
            List<MObject> elementList = ((INavigationBehavior) templateNode.getNodeType().getNodeBehavior()).navigate(templateNode, element, index, total, iterationContext);
            this.filterNodoc(elementList);
            for (int elementIndex = 0; elementIndex < elementList.size(); elementIndex++) {
                IterationContext newContext = new IterationContext(elementList.get(elementIndex));
                iterationContext.addContext(newContext);
                // Each collaboration goes to m9 with its position in the filtered list and that
                // list's size.
                this.m9(elementList.get(elementIndex), elementIndex, elementList.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_21", "AnalysisAndDesign", exception.getLocalizedMessage());
        }
    }

    /**
     * Adds no node of its own. It passes its arguments unchanged to m7_1 and wraps only failures
     * that are not already TemplateNodeException, using id "7".
     */
    private void m7(MObject element, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            this.m7_1(element, index, total, iterationContext);
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("7", "AnalysisAndDesign", exception.getLocalizedMessage());
        }
    }
}
