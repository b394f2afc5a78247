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
import org.modelio.metamodel.uml.statik.CollaborationUse;
import org.modelio.metamodel.uml.statik.Enumeration;
import org.modelio.metamodel.uml.statik.EnumerationLiteral;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Renders document content by building one NodeInstance per template node and handing it to the
 * behavior its node type supplies. Every method takes the element to render, its index, the size
 * of the list it came from and the shared IterationContext stack. It passes those down unchanged
 * unless it iterates.
 */
public class AnalysisAndDesign implements ITemplate {

    /**
     * Shared by every node this template creates; each node receives it through setContext, and
     * its production count is bumped after each counted node.
     */
    private final ActivationContext activationContext;

    /**
     * Receives only exceptions that are not already TemplateNodeException, so each failure is
     * logged once, in the innermost method it escaped from.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Iterates the "summary" notes of object and writes each note's content as character text.
     * When no note matches, the loop body never runs and nothing is written.
     */
    private void m6_1_14_1_2_1(
            MObject object,
            int position,
            int total,
            IterationContext context) throws TemplateNodeException {

        try {
            // Note navigation to "summary" notes
            final NodeInstance iterationNode = new NodeInstance();
            // The node type is named by a string, so a misspelled class name is not caught at
            // compile time.
            iterationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            iterationNode.setContext(this.activationContext);
            iterationNode.setInputMetaclass(ModelElement.class);
            iterationNode.setOutputMetaclass(Note.class);
            iterationNode.setParameter("noteName", "summary");
            iterationNode.setParameter("sort", false);
            iterationNode.setParameter("sequenceMode", true);
            // The cast holds only while the node type class above names a navigation type.
            // Pointing it at a production type fails here with ClassCastException, which the
            // generic catch logs and wraps.
            final INavigationBehavior iterationNodeType = (INavigationBehavior) iterationNode.getNodeType().getNodeBehavior();
            // navigate gets the caller's position and total, that is, the position of object
            // within its own list.
            final List<MObject> iterationResults = iterationNodeType.navigate(iterationNode, object, position, total, context);
            // filterNodoc runs on the returned list before the loop, so the loop bound and the
            // total passed to each child reflect the list after it. For example, if navigate
            // returns 4 notes and one is dropped, the children see positions 0 to 2 with total 3.
            this.filterNodoc(iterationResults);
            for (int iterationPos = 0; iterationPos < iterationResults.size(); iterationPos++) {
                // The pushed IterationContext must stay on the stack while the child runs and come
                // off right after it. That way the next item, and any node after the loop, sees
                // the enclosing element again.
                context.addContext(new IterationContext(iterationResults.get(iterationPos)));
                // Text Node
                this.m6_1_14_1_2_1_1(iterationResults.get(iterationPos), iterationPos, iterationResults.size(), context);
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            // Rethrown untouched so a failure deep in the tree keeps the id of the node that
            // raised it. Otherwise each enclosing method would log it and wrap it again.
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            // The id matches this method's name suffix, so the wrapped error names the node that
            // failed. Only the cause's localized message is carried over.
            throw new TemplateNodeException("6_1_14_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one note's $Content as a character run with no style; position and total are the
     * note's place within its navigation list.
     */
    private void m6_1_14_1_2_1_1(
            MObject object,
            int position,
            int total,
            IterationContext context) throws TemplateNodeException {

        try {
            // Text Node
            final NodeInstance textNode = new NodeInstance();
            textNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            textNode.setContext(this.activationContext);
            textNode.setParameter("text", "$Content");
            textNode.setParameter("characterStyle", "None");
            final IProductionBehavior textNodeType = (IProductionBehavior) textNode.getNodeType().getNodeBehavior();
            textNodeType.beginProduction(textNode, object, position, total, context);
            // The production count rises only when endProduction reports true, so a node that ends
            // without reporting output is not counted.
            if (textNodeType.endProduction(textNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_14_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Emits a three-column table (Name, Values, Description) listing the enumerations owned by the
     * interface, one row per enumeration.
     */
    private void m6_1_15(
            MObject object,
            int position,
            int total,
            IterationContext context) throws TemplateNodeException {

        try {
            // Table Node
            final NodeInstance tableNode = new NodeInstance();
            tableNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            tableNode.setContext(this.activationContext);
            tableNode.setParameter("headerTitle19", "");
            tableNode.setParameter("headerTitle18", "");
            tableNode.setParameter("headerTitle17", "");
            tableNode.setParameter("headerTitle16", "");
            tableNode.setParameter("headerTitle39", "");
            tableNode.setParameter("headerTitle38", "");
            tableNode.setParameter("headerTitle36", "");
            tableNode.setParameter("headerTitle10", "");
            tableNode.setParameter("headerTitle37", "");
            tableNode.setParameter("headerTitle11", "");
            tableNode.setParameter("headerTitle34", "");
            tableNode.setParameter("headerTitle35", "");
            tableNode.setParameter("headerTitle32", "");
            tableNode.setParameter("headerTitle14", "");
            tableNode.setParameter("headerTitle33", "");
            // Only headerTitle0 to headerTitle2 carry text, matching the columnIndex values 0, 1
            // and 2 set by the cells and nbLines 3. The remaining titles up to headerTitle49 are
            // set empty.
            tableNode.setParameter("headerTitle0", "Name");
            tableNode.setParameter("tableWithHeader", true);
            tableNode.setParameter("headerTitle15", "");
            tableNode.setParameter("headerTitle30", "");
            tableNode.setParameter("headerTitle1", "Values");
            tableNode.setParameter("headerTitle12", "");
            tableNode.setParameter("headerTitle31", "");
            tableNode.setParameter("headerTitle2", "Description");
            tableNode.setParameter("headerTitle13", "");
            tableNode.setParameter("headerTitle3", "");
            tableNode.setParameter("headerTitle4", "");
            tableNode.setParameter("headerAlignment", "CENTER");
            tableNode.setParameter("headerTitle5", "");
            tableNode.setParameter("headerTitle6", "");
            tableNode.setParameter("headerTitle7", "");
            tableNode.setParameter("headerTitle8", "");
            tableNode.setParameter("headerTitle9", "");
            tableNode.setParameter("headerTitle49", "");
            tableNode.setParameter("nbLines", 3);
            tableNode.setParameter("tableStyle", "ListeclaireAccent1");
            // The caption holds a $Name placeholder. The object handed to beginProduction below is
            // the same interface the rows are navigated from.
            tableNode.setParameter("caption", "Owned Enumerations of Interface \"$Name\"");
            tableNode.setParameter("headerTitle28", "");
            tableNode.setParameter("headerTitle27", "");
            tableNode.setParameter("headerTitle29", "");
            tableNode.setParameter("headerTitle23", "");
            tableNode.setParameter("headerTitle24", "");
            tableNode.setParameter("headerTitle25", "");
            tableNode.setParameter("headerTitle26", "");
            tableNode.setParameter("headerTitle20", "");
            tableNode.setParameter("headerTitle40", "");
            tableNode.setParameter("headerTitle21", "");
            tableNode.setParameter("horizontal", true);
            tableNode.setParameter("headerTitle22", "");
            tableNode.setParameter("tableAlignment", "BOTH");
            tableNode.setParameter("headerTitle42", "");
            tableNode.setParameter("headerTitle41", "");
            tableNode.setParameter("headerTitle44", "");
            tableNode.setParameter("headerTitle43", "");
            tableNode.setParameter("headerTitle46", "");
            tableNode.setParameter("headerTitle45", "");
            tableNode.setParameter("headerTitle48", "");
            tableNode.setParameter("headerTitle47", "");
            final IProductionBehavior tableNodeType = (IProductionBehavior) tableNode.getNodeType().getNodeBehavior();
            // The table is begun before its rows are navigated and ended after. Every cell the
            // nested calls produce therefore falls between the two; moving the navigation outside
            // this pair would separate the cells from the table.
            tableNodeType.beginProduction(tableNode, object, position, total, context);
            // Smart navigation to Enumeration
            this.m6_1_15_1(object, position, total, context);
            // endProduction runs even when the navigation yielded no enumerations.
            if (tableNodeType.endProduction(tableNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_15", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates the OwnedElement relation from an Interface to Enumeration results, in the order
     * returned since sort is false. It fills one row of three cells for each result.
     */
    private void m6_1_15_1(
            MObject object,
            int position,
            int total,
            IterationContext context) throws TemplateNodeException {

        try {
            // Smart navigation to Enumeration
            final NodeInstance smartNavigationNode = new NodeInstance();
            smartNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            smartNavigationNode.setContext(this.activationContext);
            smartNavigationNode.setInputMetaclass(Interface.class);
            smartNavigationNode.setOutputMetaclass(Enumeration.class);
            smartNavigationNode.setParameter("sort", false);
            smartNavigationNode.setParameter("outputStereotype", "None");
            smartNavigationNode.setParameter("relation", "OwnedElement");
            smartNavigationNode.setParameter("sequenceMode", true);
            smartNavigationNode.setParameter("inputStereotype", "None");
            final INavigationBehavior smartNavigationNodeType = (INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior();
            final List<MObject> smartNavigationResults = smartNavigationNodeType.navigate(smartNavigationNode, object, position, total, context);
            this.filterNodoc(smartNavigationResults);
            // The three cell calls run in column order 0, 1, 2 for the same enumeration, all under
            // that enumeration's IterationContext. Each gets the row index and the row count, not
            // the table's own position and total.
            for (int smartNavigationPos = 0; smartNavigationPos < smartNavigationResults.size(); smartNavigationPos++) {
                context.addContext(new IterationContext(smartNavigationResults.get(smartNavigationPos)));
                // Fetched once so the pushed context and the three cells refer to the same
                // element.
                final MObject currentObject = smartNavigationResults.get(smartNavigationPos);
                // TableCell
                this.m6_1_15_1_1(currentObject, smartNavigationPos, smartNavigationResults.size(), context);
                // TableCell
                this.m6_1_15_1_2(currentObject, smartNavigationPos, smartNavigationResults.size(), context);
                // TableCell
                this.m6_1_15_1_3(currentObject, smartNavigationPos, smartNavigationResults.size(), context);
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_15_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * First column: the enumeration's $Name as a left-aligned Normal paragraph.
     */
    private void m6_1_15_1_1(
            MObject object,
            int position,
            int total,
            IterationContext context) throws TemplateNodeException {

        try {
            // TableCell
            final NodeInstance tableCellNode = new NodeInstance();
            tableCellNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            tableCellNode.setContext(this.activationContext);
            tableCellNode.setParameter("insertionEnabled", true);
            tableCellNode.setParameter("alignment", "LEFT");
            tableCellNode.setParameter("text", "$Name");
            tableCellNode.setParameter("paragraphStyle", "Normal");
            tableCellNode.setParameter("characterStyle", "None");
            tableCellNode.setParameter("columnIndex", 0);
            final IProductionBehavior tableCellNodeType = (IProductionBehavior) tableCellNode.getNodeType().getNodeBehavior();
            tableCellNodeType.beginProduction(tableCellNode, object, position, total, context);
            if (tableCellNodeType.endProduction(tableCellNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_15_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Second column: the cell text is empty, and its content comes from one paragraph per literal
     * written by the nested navigation between beginProduction and endProduction.
     */
    private void m6_1_15_1_2(
            MObject object,
            int position,
            int total,
            IterationContext context) throws TemplateNodeException {

        try {
            // TableCell
            final NodeInstance tableCellNode = new NodeInstance();
            tableCellNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            tableCellNode.setContext(this.activationContext);
            tableCellNode.setParameter("insertionEnabled", false);
            tableCellNode.setParameter("alignment", "LEFT");
            tableCellNode.setParameter("text", "");
            tableCellNode.setParameter("paragraphStyle", "Normal");
            tableCellNode.setParameter("characterStyle", "None");
            tableCellNode.setParameter("columnIndex", 1);
            final IProductionBehavior tableCellNodeType = (IProductionBehavior) tableCellNode.getNodeType().getNodeBehavior();
            // The nested call passes this cell's own position and total through unchanged, since
            // the cell itself does not iterate.
            tableCellNodeType.beginProduction(tableCellNode, object, position, total, context);
            // Smart navigation to EnumerationLiteral
            this.m6_1_15_1_2_1(object, position, total, context);
            if (tableCellNodeType.endProduction(tableCellNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_15_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates the Value relation from an Enumeration to its EnumerationLiteral results,
     * unsorted, and writes each literal's name as its own paragraph inside the open Values cell.
     */
    private void m6_1_15_1_2_1(
            MObject object,
            int position,
            int total,
            IterationContext context) throws TemplateNodeException {

        try {
            // Smart navigation to EnumerationLiteral
            final NodeInstance smartNavigationNode = new NodeInstance();
            smartNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            smartNavigationNode.setContext(this.activationContext);
            smartNavigationNode.setInputMetaclass(Enumeration.class);
            smartNavigationNode.setOutputMetaclass(EnumerationLiteral.class);
            smartNavigationNode.setParameter("sort", false);
            smartNavigationNode.setParameter("outputStereotype", "None");
            smartNavigationNode.setParameter("relation", "Value");
            smartNavigationNode.setParameter("sequenceMode", true);
            smartNavigationNode.setParameter("inputStereotype", "None");
            final INavigationBehavior smartNavigationNodeType = (INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior();
            final List<MObject> smartNavigationResults = smartNavigationNodeType.navigate(smartNavigationNode, object, position, total, context);
            this.filterNodoc(smartNavigationResults);
            for (int smartNavigationPos = 0; smartNavigationPos < smartNavigationResults.size(); smartNavigationPos++) {
                context.addContext(new IterationContext(smartNavigationResults.get(smartNavigationPos)));
                final MObject currentObject = smartNavigationResults.get(smartNavigationPos);
                // Paragraph Node
                this.m6_1_15_1_2_1_1(currentObject, smartNavigationPos, smartNavigationResults.size(), context);
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_15_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one literal's $Name as a Normal paragraph. removeEmptyParagraph is false, so this
     * node does not ask for empty paragraphs to be dropped.
     */
    private void m6_1_15_1_2_1_1(
            MObject object,
            int position,
            int total,
            IterationContext context) throws TemplateNodeException {

        try {
            // Paragraph Node
            final NodeInstance paragraphNode = new NodeInstance();
            paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraphNode.setContext(this.activationContext);
            paragraphNode.setParameter("text", "$Name");
            paragraphNode.setParameter("paragraphStyle", "Normal");
            paragraphNode.setParameter("characterStyle", "None");
            paragraphNode.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior paragraphNodeType = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
            paragraphNodeType.beginProduction(paragraphNode, object, position, total, context);
            if (paragraphNodeType.endProduction(paragraphNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_15_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Third column: the cell text is empty, and its content is the enumeration's "description"
     * notes written between beginProduction and endProduction.
     */
    private void m6_1_15_1_3(
            MObject object,
            int position,
            int total,
            IterationContext context) throws TemplateNodeException {

        try {
            // TableCell
            final NodeInstance tableCellNode = new NodeInstance();
            tableCellNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            tableCellNode.setContext(this.activationContext);
            tableCellNode.setParameter("insertionEnabled", true);
            tableCellNode.setParameter("alignment", "LEFT");
            tableCellNode.setParameter("text", "");
            tableCellNode.setParameter("paragraphStyle", "Normal");
            tableCellNode.setParameter("characterStyle", "None");
            tableCellNode.setParameter("columnIndex", 2);
            final IProductionBehavior tableCellNodeType = (IProductionBehavior) tableCellNode.getNodeType().getNodeBehavior();
            tableCellNodeType.beginProduction(tableCellNode, object, position, total, context);
            // Note navigation to "description" notes
            this.m6_1_15_1_3_1(object, position, total, context);
            if (tableCellNodeType.endProduction(tableCellNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_15_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Same note navigation as the "summary" one, but for "description" notes. Each matching note's
     * content is written in turn while the Description cell is still open.
     */
    private void m6_1_15_1_3_1(
            MObject object,
            int position,
            int total,
            IterationContext context) throws TemplateNodeException {

        try {
            // Note navigation to "description" notes
            final NodeInstance iterationNode = new NodeInstance();
            iterationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            iterationNode.setContext(this.activationContext);
            iterationNode.setInputMetaclass(ModelElement.class);
            iterationNode.setOutputMetaclass(Note.class);
            iterationNode.setParameter("noteName", "description");
            iterationNode.setParameter("sort", false);
            iterationNode.setParameter("sequenceMode", true);
            final INavigationBehavior iterationNodeType = (INavigationBehavior) iterationNode.getNodeType().getNodeBehavior();
            final List<MObject> iterationResults = iterationNodeType.navigate(iterationNode, object, position, total, context);
            this.filterNodoc(iterationResults);
            for (int iterationPos = 0; iterationPos < iterationResults.size(); iterationPos++) {
                context.addContext(new IterationContext(iterationResults.get(iterationPos)));
                final MObject currentObject = iterationResults.get(iterationPos);
                // Text Node
                this.m6_1_15_1_3_1_1(currentObject, iterationPos, iterationResults.size(), context);
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_15_1_3_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one description note's $Content as unstyled character text inside the open
     * Description cell.
     */
    private void m6_1_15_1_3_1_1(
            MObject object,
            int position,
            int total,
            IterationContext context) throws TemplateNodeException {

        try {
            // Text Node
            final NodeInstance textNode = new NodeInstance();
            textNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            textNode.setContext(this.activationContext);
            textNode.setParameter("text", "$Content");
            textNode.setParameter("characterStyle", "None");
            final IProductionBehavior textNodeType = (IProductionBehavior) textNode.getNodeType().getNodeBehavior();
            textNodeType.beginProduction(textNode, object, position, total, context);
            if (textNodeType.endProduction(textNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_15_1_3_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Emits a three-column table (Name, Type, Description) listing the CollaborationUse elements
     * owned by the interface. Begin and end bracket the row navigation just as in the enumeration
     * table.
     */
    private void m6_1_16(
            MObject object,
            int position,
            int total,
            IterationContext context) throws TemplateNodeException {

        try {
            // Table Node
            final NodeInstance tableNode = new NodeInstance();
            tableNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            tableNode.setContext(this.activationContext);
            tableNode.setParameter("headerTitle19", "");
            tableNode.setParameter("headerTitle18", "");
            tableNode.setParameter("headerTitle17", "");
            tableNode.setParameter("headerTitle16", "");
            tableNode.setParameter("headerTitle39", "");
            tableNode.setParameter("headerTitle38", "");
            tableNode.setParameter("headerTitle36", "");
            tableNode.setParameter("headerTitle10", "");
            tableNode.setParameter("headerTitle37", "");
            tableNode.setParameter("headerTitle11", "");
            tableNode.setParameter("headerTitle34", "");
            tableNode.setParameter("headerTitle35", "");
            tableNode.setParameter("headerTitle32", "");
            tableNode.setParameter("headerTitle14", "");
            tableNode.setParameter("headerTitle33", "");
            tableNode.setParameter("headerTitle0", "Name");
            tableNode.setParameter("tableWithHeader", true);
            tableNode.setParameter("headerTitle15", "");
            tableNode.setParameter("headerTitle30", "");
            tableNode.setParameter("headerTitle1", "Type");
            tableNode.setParameter("headerTitle12", "");
            tableNode.setParameter("headerTitle31", "");
            tableNode.setParameter("headerTitle2", "Description");
            tableNode.setParameter("headerTitle13", "");
            tableNode.setParameter("headerTitle3", "");
            tableNode.setParameter("headerTitle4", "");
            tableNode.setParameter("headerAlignment", "CENTER");
            tableNode.setParameter("headerTitle5", "");
            tableNode.setParameter("headerTitle6", "");
            tableNode.setParameter("headerTitle7", "");
            tableNode.setParameter("headerTitle8", "");
            tableNode.setParameter("headerTitle9", "");
            tableNode.setParameter("headerTitle49", "");
            tableNode.setParameter("nbLines", 3);
            tableNode.setParameter("tableStyle", "ListeclaireAccent1");
            tableNode.setParameter("caption", "Owned CollaborationUse of Interface \"$Name\"");
            tableNode.setParameter("headerTitle28", "");
            tableNode.setParameter("headerTitle27", "");
            tableNode.setParameter("headerTitle29", "");
            tableNode.setParameter("headerTitle23", "");
            tableNode.setParameter("headerTitle24", "");
            tableNode.setParameter("headerTitle25", "");
            tableNode.setParameter("headerTitle26", "");
            tableNode.setParameter("headerTitle20", "");
            tableNode.setParameter("headerTitle40", "");
            tableNode.setParameter("headerTitle21", "");
            tableNode.setParameter("horizontal", true);
            tableNode.setParameter("headerTitle22", "");
            tableNode.setParameter("tableAlignment", "BOTH");
            tableNode.setParameter("headerTitle42", "");
            tableNode.setParameter("headerTitle41", "");
            tableNode.setParameter("headerTitle44", "");
            tableNode.setParameter("headerTitle43", "");
            tableNode.setParameter("headerTitle46", "");
            tableNode.setParameter("headerTitle45", "");
            tableNode.setParameter("headerTitle48", "");
            tableNode.setParameter("headerTitle47", "");
            final IProductionBehavior tableNodeType = (IProductionBehavior) tableNode.getNodeType().getNodeBehavior();
            tableNodeType.beginProduction(tableNode, object, position, total, context);
            // Smart navigation to CollaborationUse
            this.m6_1_16_1(object, position, total, context);
            if (tableNodeType.endProduction(tableNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_16", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates the OwnedCollaborationUse relation from the Interface to CollaborationUse results
     * and fills one row per element. The cell order and the push and pop of the context follow the
     * enumeration rows.
     */
    private void m6_1_16_1(
            MObject object,
            int position,
            int total,
            IterationContext context) throws TemplateNodeException {

        try {
            // Smart navigation to CollaborationUse
            final NodeInstance smartNavigationNode = new NodeInstance();
            smartNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            smartNavigationNode.setContext(this.activationContext);
            smartNavigationNode.setInputMetaclass(Interface.class);
            smartNavigationNode.setOutputMetaclass(CollaborationUse.class);
            smartNavigationNode.setParameter("sort", false);
            smartNavigationNode.setParameter("outputStereotype", "None");
            smartNavigationNode.setParameter("relation", "OwnedCollaborationUse");
            smartNavigationNode.setParameter("sequenceMode", true);
            smartNavigationNode.setParameter("inputStereotype", "None");
            final INavigationBehavior smartNavigationNodeType = (INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior();
            final List<MObject> smartNavigationResults = smartNavigationNodeType.navigate(smartNavigationNode, object, position, total, context);
            this.filterNodoc(smartNavigationResults);
            for (int smartNavigationPos = 0; smartNavigationPos < smartNavigationResults.size(); smartNavigationPos++) {
                context.addContext(new IterationContext(smartNavigationResults.get(smartNavigationPos)));
                final MObject currentObject = smartNavigationResults.get(smartNavigationPos);
                // TableCell
                this.m6_1_16_1_1(currentObject, smartNavigationPos, smartNavigationResults.size(), context);
                // TableCell
                this.m6_1_16_1_2(currentObject, smartNavigationPos, smartNavigationResults.size(), context);
                // TableCell
                this.m6_1_16_1_3(currentObject, smartNavigationPos, smartNavigationResults.size(), context);
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_16_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * First column of a collaboration-use row: the element's $Name, left-aligned at columnIndex 0.
     */
    private void m6_1_16_1_1(
            MObject object,
            int position,
            int total,
            IterationContext context) throws TemplateNodeException {

        try {
            // TableCell
            final NodeInstance tableCellNode = new NodeInstance();
            tableCellNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            tableCellNode.setContext(this.activationContext);
            tableCellNode.setParameter("insertionEnabled", true);
            tableCellNode.setParameter("alignment", "LEFT");
            tableCellNode.setParameter("text", "$Name");
            tableCellNode.setParameter("paragraphStyle", "Normal");
            tableCellNode.setParameter("characterStyle", "None");
            tableCellNode.setParameter("columnIndex", 0);
            final IProductionBehavior tableCellNodeType = (IProductionBehavior) tableCellNode.getNodeType().getNodeBehavior();
            tableCellNodeType.beginProduction(tableCellNode, object, position, total, context);
            if (tableCellNodeType.endProduction(tableCellNode, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_16_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
}
