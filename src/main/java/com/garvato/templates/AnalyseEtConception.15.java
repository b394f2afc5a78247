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
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each mXXX method builds one document node, runs it against the current model object and then
 * calls the methods for its child nodes. The digits in a method name match the id passed to
 * TemplateNodeException when that method fails, so an error message points back to the node that
 * raised it.
 */
@SuppressWarnings("unused")
public class AnalyseEtConception implements ITemplate {

    /**
     * The associated activation context.
     */
    private final ActivationContext activationContext;

    /**
     * The logger.
     */
    private final DocumentPublisherLogService logger;


    /**
     * The m6_1_12_1 method.
     * @param mainObject The main processed object.
     * @param index The current iteration index.
     * @param iterationCount The total iteration count.
     */
    @SuppressWarnings("null")
    private void m6_1_12_1(MObject mainObject, int index, int iterationCount, IterationContext context) throws TemplateNodeException {
        // Navigation step: collects the Interface elements reached through OwnedElement from
        // mainObject, then produces one table row per element, with a name cell and a summary
        // cell.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            INavigationBehavior navBehavior;
            List<? extends MObject> contextList;
            // The node type is named by a string, so a wrong name only shows up at run time. It is
            // then caught below and reported under id "6_1_12_1".
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(Interface.class);
            nodeInstance.setOutputMetaclass(Interface.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "OwnedElement");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            // This cast holds only while the type named above is a navigation type. A
            // ClassCastException is wrapped by the generic catch.
            navBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            contextList = navBehavior.navigate(nodeInstance, mainObject, index, iterationCount, context);
            // The return value is ignored and contextList is not reassigned, so the loop below
            // sees whatever the list holds after this call.
            filterNodoc(contextList);

            // An empty list produces no rows and no cells. The index and count passed to the
            // children come from this list, not from the caller's index and iterationCount.
            for (int i=0; i<contextList.size(); i++){
                // Pushes the current element so the children see it as the innermost iteration
                // context. Each push must be matched by the removeContext below, after both cells.
                context.addContext(new IterationContext((MObject)contextList.get(i)));
                m6_1_12_1_1((MObject)contextList.get(i), i, contextList.size(), context);
                // Column 1 is produced after column 0 for the same element, so both cells of a row
                // share one pushed context.
                m6_1_12_1_2((MObject)contextList.get(i), i, contextList.size(), context);
                // This pop is not in a finally block. If a child throws, the pushed entry stays
                // and the exception leaves the whole method.
                context.removeContext();
            }

        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            // The error is logged here because the new exception below only carries the localized
            // message, not the cause, so the stack trace would otherwise be lost.
            logger.error(e);
            throw new TemplateNodeException("6_1_12_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }


    /**
     * The m6_1_12_1_1 method.
     * Called when creating a table cell
     * @param mainObject The main processed object.
     * @param index The current iteration index.
     * @param iterationCount The total iteration count.
     */
    private void m6_1_12_1_1(MObject mainObject, int index, int iterationCount, IterationContext context) throws TemplateNodeException {

        // Production step for the first column of a row. The text is empty and the cell's content
        // comes from the child node produced between begin and end.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            IProductionBehavior prodBehavior;
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // Column 0 lines up with headerTitle0 ("Nom") in the enclosing table.
            nodeInstance.setParameter("columnIndex", 0);
            prodBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // The order matters: the child must run after beginProduction and before endProduction
            // so its output lands inside this cell.
            prodBehavior.beginProduction(nodeInstance, mainObject, index, iterationCount, context);

            m6_1_12_1_1_1(mainObject, index, iterationCount, context);

            // The production count only grows when endProduction reports true. A false result
            // leaves the count unchanged.
            if (prodBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_12_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }


    /**
     * The m6_1_12_1_1_1 method.
     * @param mainObject The main processed object.
     * @param index The current iteration index.
     * @param iterationCount The total iteration count.
     */
    private void m6_1_12_1_1_1(MObject mainObject, int index, int iterationCount, IterationContext context) throws TemplateNodeException {

        // Leaf node: produces a reference whose text is the "$Name" placeholder for mainObject. It
        // has no children, so nothing runs between begin and end.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            IProductionBehavior prodBehavior;
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Name");
            prodBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            prodBehavior.beginProduction(nodeInstance, mainObject, index, iterationCount, context);


            if (prodBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_12_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }


    /**
     * The m6_1_12_1_2 method.
     * Called when creating the second cell
     * @param mainObject The main processed object.
     * @param index The current iteration index.
     * @param iterationCount The total iteration count.
     */
    private void m6_1_12_1_2(MObject mainObject, int index, int iterationCount, IterationContext context) throws TemplateNodeException {

        // Second-column cell. Its content comes from the summary notes attached to the row
        // element.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            IProductionBehavior prodBehavior;
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // Column 1 lines up with headerTitle1 ("Résumé") in the enclosing table.
            nodeInstance.setParameter("columnIndex", 1);
            prodBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            prodBehavior.beginProduction(nodeInstance, mainObject, index, iterationCount, context);

            m6_1_12_1_2_1(mainObject, index, iterationCount, context);

            if (prodBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_12_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }


    /**
     * The m6_1_12_1_2_1 method.
     * @param mainObject The main processed object.
     * @param index The current iteration index.
     * @param iterationCount The total iteration count.
     */
    @SuppressWarnings("null")
    private void m6_1_12_1_2_1(MObject mainObject, int index, int iterationCount, IterationContext context) throws TemplateNodeException {

        // Navigates from any ModelElement to its Note elements, using noteName "summary" as the
        // selecting parameter.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            INavigationBehavior navBehavior;
            List<? extends MObject> contextList;
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            nodeInstance.setParameter("noteName", "summary");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            navBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            contextList = navBehavior.navigate(nodeInstance, mainObject, index, iterationCount, context);
            filterNodoc(contextList);

            // An element with no matching note yields an empty list, which leaves this cell
            // without text. Several matching notes are written one after another into the same
            // cell.
            for (int i=0; i<contextList.size(); i++){
                // Each note is pushed so the character node below works on the note, not on the
                // row element.
                context.addContext(new IterationContext((MObject)contextList.get(i)));
                m6_1_12_1_2_1_1((MObject)contextList.get(i), i, contextList.size(), context);
                context.removeContext();
            }

        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_12_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }


    /**
     * The m6_1_12_1_2_1_1 method.
     * @param mainObject The main processed object.
     * @param index The current iteration index.
     * @param iterationCount The total iteration count.
     */
    private void m6_1_12_1_2_1_1(MObject mainObject, int index, int iterationCount, IterationContext context) throws TemplateNodeException {

        // Leaf node: writes the "$Content" placeholder text for the note passed as mainObject,
        // with no character style.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            IProductionBehavior prodBehavior;
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("characterStyle", "None");
            prodBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            prodBehavior.beginProduction(nodeInstance, mainObject, index, iterationCount, context);


            if (prodBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_12_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }


    /**
     * The m6_1_13 method.
     * @param mainObject The main processed object.
     * @param index The current iteration index.
     * @param iterationCount The total iteration count.
     */
    private void m6_1_13(MObject mainObject, int index, int iterationCount, IterationContext context) throws TemplateNodeException {

        // Table whose rows come from m6_1_13_1, one row per element found there. The caption uses
        // the "$Name" placeholder of mainObject, and its inner quotes are escaped.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            IProductionBehavior prodBehavior;
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            nodeInstance.setContext(activationContext);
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
            // Only headerTitle0 and headerTitle1 are filled. They match the two cells produced per
            // row with columnIndex 0 and 1. The other header titles are set to empty strings.
            nodeInstance.setParameter("headerTitle0", "Nom");
            nodeInstance.setParameter("tableWithHeader", true);
            nodeInstance.setParameter("headerTitle15", "");
            nodeInstance.setParameter("headerTitle30", "");
            // The unicode escapes keep the source ASCII while producing the accented header text.
            nodeInstance.setParameter("headerTitle1", "R\u00E9sum\u00E9");
            nodeInstance.setParameter("headerTitle12", "");
            nodeInstance.setParameter("headerTitle31", "");
            nodeInstance.setParameter("headerTitle2", "");
            nodeInstance.setParameter("headerTitle13", "");
            nodeInstance.setParameter("headerTitle3", "");
            nodeInstance.setParameter("headerTitle4", "");
            nodeInstance.setParameter("headerAlignment", "CENTER");
            nodeInstance.setParameter("headerTitle5", "");
            nodeInstance.setParameter("headerTitle6", "");
            nodeInstance.setParameter("headerTitle7", "");
            nodeInstance.setParameter("headerTitle8", "");
            nodeInstance.setParameter("headerTitle9", "");
            nodeInstance.setParameter("headerTitle49", "");
            // Kept at 2, in step with the two filled header titles and the two cell columns.
            // Changing one without the others misaligns the header and the rows.
            nodeInstance.setParameter("nbLines", 2);
            nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
            nodeInstance.setParameter("caption", "Sous classes de l'interface \"$Name\"");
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
            prodBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            prodBehavior.beginProduction(nodeInstance, mainObject, index, iterationCount, context);

            // The rows are produced between beginProduction and endProduction so they belong to
            // this table.
            m6_1_13_1(mainObject, index, iterationCount, context);

            if (prodBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_13", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }


    /**
     * The m6_1_13_1 method.
     * @param mainObject The main processed object.
     * @param index The current iteration index.
     * @param iterationCount The total iteration count.
     */
    @SuppressWarnings("null")
    private void m6_1_13_1(MObject mainObject, int index, int iterationCount, IterationContext context) throws TemplateNodeException {

        // Same navigation as m6_1_12_1, except the output metaclass is Class. Each Class element
        // found through OwnedElement gives one row with a name cell and a summary cell.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            INavigationBehavior navBehavior;
            List<? extends MObject> contextList;
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(Interface.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "OwnedElement");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            navBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            contextList = navBehavior.navigate(nodeInstance, mainObject, index, iterationCount, context);
            // As above, the loop uses contextList as left by this call.
            filterNodoc(contextList);

            // With no matching elements, the table opened by m6_1_13 is ended without rows.
            for (int i=0; i<contextList.size(); i++){
                // Push and pop must bracket both cells so they describe the same element.
                context.addContext(new IterationContext((MObject)contextList.get(i)));
                m6_1_13_1_1((MObject)contextList.get(i), i, contextList.size(), context);
                m6_1_13_1_2((MObject)contextList.get(i), i, contextList.size(), context);
                // The pop happens only after the second cell, and is skipped if either cell
                // throws.
                context.removeContext();
            }

        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_13_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }


    /**
     * The m6_1_13_1_1 method.
     * @param mainObject The main processed object.
     * @param index The current iteration index.
     * @param iterationCount The total iteration count.
     */
    private void m6_1_13_1_1(MObject mainObject, int index, int iterationCount, IterationContext context) throws TemplateNodeException {

        // First-column cell for a Class row. Its content is the reference produced by
        // m6_1_13_1_1_1.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            IProductionBehavior prodBehavior;
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // Column 0 lines up with the "Nom" header of the table in m6_1_13.
            nodeInstance.setParameter("columnIndex", 0);
            prodBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            prodBehavior.beginProduction(nodeInstance, mainObject, index, iterationCount, context);

            m6_1_13_1_1_1(mainObject, index, iterationCount, context);

            if (prodBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_13_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }


    /**
     * The m6_1_13_1_1_1 method.
     * @param mainObject The main processed object.
     * @param index The current iteration index.
     * @param iterationCount The total iteration count.
     */
    private void m6_1_13_1_1_1(MObject mainObject, int index, int iterationCount, IterationContext context) throws TemplateNodeException {

        // Leaf reference node. The "$Name" text refers to the Class element pushed by the caller's
        // loop.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            IProductionBehavior prodBehavior;
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Name");
            prodBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            prodBehavior.beginProduction(nodeInstance, mainObject, index, iterationCount, context);


            if (prodBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_13_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }


    /**
     * The m6_1_13_1_2 method.
     * @param mainObject The main processed object.
     * @param index The current iteration index.
     * @param iterationCount The total iteration count.
     */
    private void m6_1_13_1_2(MObject mainObject, int index, int iterationCount, IterationContext context) throws TemplateNodeException {

        // Second-column cell for a Class row, filled with the element's summary notes.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            IProductionBehavior prodBehavior;
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // Column 1 lines up with the "Résumé" header of the table in m6_1_13.
            nodeInstance.setParameter("columnIndex", 1);
            prodBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            prodBehavior.beginProduction(nodeInstance, mainObject, index, iterationCount, context);

            m6_1_13_1_2_1(mainObject, index, iterationCount, context);

            if (prodBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_13_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }


    /**
     * The m6_1_13_1_2_1 method.
     * @param mainObject The main processed object.
     * @param index The current iteration index.
     * @param iterationCount The total iteration count.
     */
    @SuppressWarnings("null")
    private void m6_1_13_1_2_1(MObject mainObject, int index, int iterationCount, IterationContext context) throws TemplateNodeException {

        // Note navigation for the Class row: Notes selected through noteName "summary". Input is
        // any ModelElement, so a Class element is accepted.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            INavigationBehavior navBehavior;
            List<? extends MObject> contextList;
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            nodeInstance.setParameter("noteName", "summary");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            navBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            contextList = navBehavior.navigate(nodeInstance, mainObject, index, iterationCount, context);
            filterNodoc(contextList);

            // Index i and the size of the note list are passed down, not the row's index.
            for (int i=0; i<contextList.size(); i++){
                // The note becomes the innermost context while its content is written.
                context.addContext(new IterationContext((MObject)contextList.get(i)));
                m6_1_13_1_2_1_1((MObject)contextList.get(i), i, contextList.size(), context);
                context.removeContext();
            }

        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_13_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }


    /**
     * The m6_1_13_1_2_1_1 method.
     * @param mainObject The main processed object.
     * @param index The current iteration index.
     * @param iterationCount The total iteration count.
     */
    private void m6_1_13_1_2_1_1(MObject mainObject, int index, int iterationCount, IterationContext context) throws TemplateNodeException {

        // Leaf node writing the "$Content" placeholder of the note. No children and no character
        // style.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            IProductionBehavior prodBehavior;
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("characterStyle", "None");
            prodBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            prodBehavior.beginProduction(nodeInstance, mainObject, index, iterationCount, context);


            if (prodBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_13_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }


    /**
     * The m6_1_14 method.
     * @param mainObject The main processed object.
     * @param index The current iteration index.
     * @param iterationCount The total iteration count.
     */
    private void m6_1_14(MObject mainObject, int index, int iterationCount, IterationContext context) throws TemplateNodeException {

        // Table built like the one in m6_1_13, with a different caption. Its rows come from
        // m6_1_14_1, called between begin and end.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            IProductionBehavior prodBehavior;
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            nodeInstance.setContext(activationContext);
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
            // The header titles follow the same layout as in m6_1_13: only columns 0 and 1 have
            // text.
            nodeInstance.setParameter("headerTitle0", "Nom");
            nodeInstance.setParameter("tableWithHeader", true);
            nodeInstance.setParameter("headerTitle15", "");
            nodeInstance.setParameter("headerTitle30", "");
            nodeInstance.setParameter("headerTitle1", "R\u00E9sum\u00E9");
            nodeInstance.setParameter("headerTitle12", "");
            nodeInstance.setParameter("headerTitle31", "");
            nodeInstance.setParameter("headerTitle2", "");
            nodeInstance.setParameter("headerTitle13", "");
            nodeInstance.setParameter("headerTitle3", "");
            nodeInstance.setParameter("headerTitle4", "");
            nodeInstance.setParameter("headerAlignment", "CENTER");
            nodeInstance.setParameter("headerTitle5", "");
            nodeInstance.setParameter("headerTitle6", "");
            nodeInstance.setParameter("headerTitle7", "");
            nodeInstance.setParameter("headerTitle8", "");
            nodeInstance.setParameter("headerTitle9", "");
            nodeInstance.setParameter("headerTitle49", "");
            // Matches the two filled header titles, as in m6_1_13.
            nodeInstance.setParameter("nbLines", 2);
            nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
            // "$Name" is a placeholder for mainObject. The escaped quotes stay part of the caption
            // text.
            nodeInstance.setParameter("caption", "Types de l'interface \"$Name\"");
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
            prodBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            prodBehavior.beginProduction(nodeInstance, mainObject, index, iterationCount, context);

            // Child rows must be produced before endProduction closes the table.
            m6_1_14_1(mainObject, index, iterationCount, context);

            // As in the other production nodes, only a true result from endProduction counts as
            // one production.
            if (prodBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            // Logged before wrapping for the same reason as above: only the localized message
            // reaches the new exception.
            logger.error(e);
            throw new TemplateNodeException("6_1_14", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
