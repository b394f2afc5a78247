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
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Builds the document production nodes for the analysis and design sections,
 * such as notes, tables of owned enumerations and collaboration uses, and their cells.
 */
public class AnalysisAndDesign implements ITemplate {
    /**
     * One activation context is shared by every node this template builds, and each successful
     * production is counted on it. Creating a separate context per node would split that count.
     */
    private final ActivationContext activationContext;

    /**
     * Used only for exceptions that are not already TemplateNodeException. Because every level
     * rethrows TemplateNodeException untouched, a failure is logged once, at the innermost node
     * that wrapped it.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Navigates to the "summary" notes of the element and writes their content.
     */
    private void m7_1_15_1_2_1(final MObject $context, final int $contextIndex, final int $contextCount,
            IterationContext $pXdocContext) throws TemplateNodeException {
        try {
            final NodeInstance node7_1_15_1_2_1 = new NodeInstance();

            // The behavior is cast to INavigationBehavior below, so this type must be a navigation
            // type. Otherwise the ClassCastException is caught and reported under this node's id.
            node7_1_15_1_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");

            node7_1_15_1_2_1.setContext(this.activationContext);

            node7_1_15_1_2_1.setInputMetaclass(ModelElement.class);
            node7_1_15_1_2_1.setOutputMetaclass(Note.class);

            // Only notes named "summary" are navigated. The description column further down uses
            // "description" with the same navigation type.
            node7_1_15_1_2_1.setParameter("noteName", "summary");

            node7_1_15_1_2_1.setParameter("sort", false);

            node7_1_15_1_2_1.setParameter("sequenceMode", true);

            final INavigationBehavior node7_1_15_1_2_1Behavior = (INavigationBehavior) node7_1_15_1_2_1.getNodeType().getNodeBehavior();

            // The search starts from the element this method was called with, not from the note.
            // Each note found is then used as the context of the child node.
            List<? extends MObject> node7_1_15_1_2_1Elements = node7_1_15_1_2_1Behavior.navigate(node7_1_15_1_2_1, $context, $contextIndex, $contextCount,
                    $pXdocContext);
            // The list is passed to filterNodoc before its size is first read. The index and count
            // given to each child therefore describe the list as it stands after that call.
            filterNodoc(node7_1_15_1_2_1Elements);

            for (int i = 0; i < node7_1_15_1_2_1Elements.size(); i++) {
                // Pushed before the child runs and popped right after it. The push and the pop
                // must stay paired, or the next element and the nodes after this loop would see a
                // stale context.
                $pXdocContext.addContext(new IterationContext(node7_1_15_1_2_1Elements.get(i)));
                // If navigation returns no note, this line never runs and nothing is written for
                // the summary.
                m7_1_15_1_2_1_1(node7_1_15_1_2_1Elements.get(i), i, node7_1_15_1_2_1Elements.size(), $pXdocContext);
                $pXdocContext.removeContext();
            }

        } catch (final TemplateNodeException e) {
            // An inner node's exception is passed up unchanged, so its node id is kept. Wrapping
            // it here again would report this outer node instead of the one that failed.
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            // The first argument is this node's id, the same as the method name without the
            // leading "m". Keep the two matching so a reported id leads back to its method.
            throw new TemplateNodeException("7_1_15_1_2_1", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Writes the note content as character text.
     */
    private void m7_1_15_1_2_1_1(final MObject $context, final int $contextIndex, final int $contextCount,
            final IterationContext $pXdocContext) throws TemplateNodeException {
        try {
            final NodeInstance node7_1_15_1_2_1_1 = new NodeInstance();

            node7_1_15_1_2_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");

            node7_1_15_1_2_1_1.setContext(this.activationContext);

            // "$Content" is resolved against the note passed as $context, so the text written is
            // that note's content.
            node7_1_15_1_2_1_1.setParameter("text", "$Content");

            node7_1_15_1_2_1_1.setParameter("characterStyle", "None");

            final IProductionBehavior node7_1_15_1_2_1_1Behavior = (IProductionBehavior) node7_1_15_1_2_1_1.getNodeType().getNodeBehavior();

            // A leaf node: nothing is produced between begin and end.
            node7_1_15_1_2_1_1Behavior.beginProduction(node7_1_15_1_2_1_1, $context, $contextIndex, $contextCount, $pXdocContext);

            final boolean node7_1_15_1_2_1_1Success = node7_1_15_1_2_1_1Behavior.endProduction(node7_1_15_1_2_1_1, $pXdocContext);
            // The production count grows only when endProduction reports success. A failed or
            // empty production leaves it unchanged.
            if (node7_1_15_1_2_1_1Success) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_15_1_2_1_1", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Table of the enumerations owned by a class, with name, values and description columns.
     */
    private void m7_1_16(final MObject $context, final int $contextIndex, final int $contextCount,
            final IterationContext $pXdocContext) throws TemplateNodeException {
        try {
            final NodeInstance node7_1_16 = new NodeInstance();

            node7_1_16.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");

            node7_1_16.setContext(this.activationContext);

            // Only header titles 0 to 2 are non-empty. They match the three cells written for each
            // row with columnIndex 0, 1 and 2.
            node7_1_16.setParameter("headerTitle19", "");

            node7_1_16.setParameter("headerTitle18", "");

            node7_1_16.setParameter("headerTitle17", "");

            node7_1_16.setParameter("headerTitle16", "");

            node7_1_16.setParameter("headerTitle39", "");

            node7_1_16.setParameter("headerTitle38", "");

            node7_1_16.setParameter("headerTitle36", "");

            node7_1_16.setParameter("headerTitle10", "");

            node7_1_16.setParameter("headerTitle37", "");

            node7_1_16.setParameter("headerTitle11", "");

            node7_1_16.setParameter("headerTitle34", "");

            node7_1_16.setParameter("headerTitle35", "");

            node7_1_16.setParameter("headerTitle32", "");

            node7_1_16.setParameter("headerTitle14", "");

            node7_1_16.setParameter("headerTitle33", "");

            node7_1_16.setParameter("headerTitle0", "Name");

            node7_1_16.setParameter("tableWithHeader", true);

            node7_1_16.setParameter("headerTitle15", "");

            node7_1_16.setParameter("headerTitle30", "");

            node7_1_16.setParameter("headerTitle1", "Values");

            node7_1_16.setParameter("headerTitle12", "");

            node7_1_16.setParameter("headerTitle31", "");

            node7_1_16.setParameter("headerTitle2", "Description");

            node7_1_16.setParameter("headerTitle13", "");

            node7_1_16.setParameter("headerTitle3", "");

            node7_1_16.setParameter("headerTitle4", "");

            node7_1_16.setParameter("headerAlignment", "CENTER");

            node7_1_16.setParameter("headerTitle5", "");

            node7_1_16.setParameter("headerTitle6", "");

            node7_1_16.setParameter("headerTitle7", "");

            node7_1_16.setParameter("headerTitle8", "");

            node7_1_16.setParameter("headerTitle9", "");

            node7_1_16.setParameter("headerTitle49", "");

            // Kept at 3, the same as the number of non-empty header titles and cell columns.
            // Change all of them together when a column is added or removed.
            node7_1_16.setParameter("nbLines", 3);

            node7_1_16.setParameter("tableStyle", "ListeclaireAccent1");

            // This "$Name" is resolved against the class given to this table, not against a row.
            // The name cells resolve "$Name" against each enumeration instead.
            node7_1_16.setParameter("caption", "Owned Enumerations of Class \"$Name\"");

            node7_1_16.setParameter("headerTitle28", "");

            node7_1_16.setParameter("headerTitle27", "");

            node7_1_16.setParameter("headerTitle29", "");

            node7_1_16.setParameter("headerTitle23", "");

            node7_1_16.setParameter("headerTitle24", "");

            node7_1_16.setParameter("headerTitle25", "");

            node7_1_16.setParameter("headerTitle26", "");

            node7_1_16.setParameter("headerTitle20", "");

            node7_1_16.setParameter("headerTitle40", "");

            node7_1_16.setParameter("headerTitle21", "");

            node7_1_16.setParameter("horizontal", true);

            node7_1_16.setParameter("headerTitle22", "");

            node7_1_16.setParameter("tableAlignment", "BOTH");

            node7_1_16.setParameter("headerTitle42", "");

            node7_1_16.setParameter("headerTitle41", "");

            node7_1_16.setParameter("headerTitle44", "");

            node7_1_16.setParameter("headerTitle43", "");

            node7_1_16.setParameter("headerTitle46", "");

            node7_1_16.setParameter("headerTitle45", "");

            node7_1_16.setParameter("headerTitle48", "");

            node7_1_16.setParameter("headerTitle47", "");

            final IProductionBehavior node7_1_16Behavior = (IProductionBehavior) node7_1_16.getNodeType().getNodeBehavior();

            // Rows must be produced between beginProduction and endProduction so that they land
            // inside this table. Moving the row call after endProduction would place the rows
            // outside it.
            node7_1_16Behavior.beginProduction(node7_1_16, $context, $contextIndex, $contextCount, $pXdocContext);
            // The table's own context, the class, is passed on unchanged. The row navigation
            // starts from it.
            m7_1_16_1($context, $contextIndex, $contextCount, $pXdocContext);

            final boolean node7_1_16Success = node7_1_16Behavior.endProduction(node7_1_16, $pXdocContext);
            if (node7_1_16Success) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_16", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    /**
     * One table row per enumeration owned by the class.
     */
    private void m7_1_16_1(final MObject $context, final int $contextIndex, final int $contextCount,
            IterationContext $pXdocContext) throws TemplateNodeException {
        try {
            final NodeInstance node7_1_16_1 = new NodeInstance();

            node7_1_16_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

            node7_1_16_1.setContext(this.activationContext);
            // The declared input is a UML Class and the output is Enumeration. The value cell
            // below declares Enumeration as its input, so the two metaclasses must stay in step.
            node7_1_16_1.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);

            node7_1_16_1.setOutputMetaclass(Enumeration.class);

            // With sort false, rows follow the order that navigate returns.
            node7_1_16_1.setParameter("sort", false);

            node7_1_16_1.setParameter("outputStereotype", "None");

            node7_1_16_1.setParameter("relation", "OwnedElement");

            node7_1_16_1.setParameter("sequenceMode", true);

            node7_1_16_1.setParameter("inputStereotype", "None");

            final INavigationBehavior node7_1_16_1Behavior = (INavigationBehavior) node7_1_16_1.getNodeType().getNodeBehavior();

            // When no enumeration is found, the loop below runs zero times and no row is written.
            // The table is still begun and ended by the caller.
            List<? extends MObject> node7_1_16_1Elements = node7_1_16_1Behavior.navigate(node7_1_16_1, $context, $contextIndex, $contextCount, $pXdocContext);
            filterNodoc(node7_1_16_1Elements);

            for (int i = 0; i < node7_1_16_1Elements.size(); i++) {
                // The row element is pushed once and shared by all three cells of the row. It is
                // popped only after the last cell is written.
                $pXdocContext.addContext(new IterationContext(node7_1_16_1Elements.get(i)));

                final MObject node7_1_16_1Element = node7_1_16_1Elements.get(i);
                // The cells are called in column order 0, 1, 2, each with the row's index and the
                // row count.
                m7_1_16_1_1(node7_1_16_1Element, i, node7_1_16_1Elements.size(), $pXdocContext);
                m7_1_16_1_2(node7_1_16_1Element, i, node7_1_16_1Elements.size(), $pXdocContext);
                m7_1_16_1_3(node7_1_16_1Element, i, node7_1_16_1Elements.size(), $pXdocContext);

                $pXdocContext.removeContext();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_16_1", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Name cell (column 0).
     */
    private void m7_1_16_1_1(final MObject $context, final int $contextIndex, final int $contextCount,
            final IterationContext $pXdocContext) throws TemplateNodeException {
        try {
            final NodeInstance node7_1_16_1_1 = new NodeInstance();

            node7_1_16_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");

            node7_1_16_1_1.setContext(this.activationContext);

            node7_1_16_1_1.setParameter("insertionEnabled", true);

            node7_1_16_1_1.setParameter("alignment", "LEFT");

            // Resolved against the enumeration of this row.
            node7_1_16_1_1.setParameter("text", "$Name");

            node7_1_16_1_1.setParameter("paragraphStyle", "Normal");

            node7_1_16_1_1.setParameter("characterStyle", "None");

            // Must match the header title with the same number, here headerTitle0 "Name".
            node7_1_16_1_1.setParameter("columnIndex", 0);

            final IProductionBehavior node7_1_16_1_1Behavior = (IProductionBehavior) node7_1_16_1_1.getNodeType().getNodeBehavior();

            node7_1_16_1_1Behavior.beginProduction(node7_1_16_1_1, $context, $contextIndex, $contextCount, $pXdocContext);

            final boolean node7_1_16_1_1Success = node7_1_16_1_1Behavior.endProduction(node7_1_16_1_1, $pXdocContext);
            if (node7_1_16_1_1Success) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_16_1_1", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Values cell (column 1), filled with the enumeration literals.
     */
    private void m7_1_16_1_2(final MObject $context, final int $contextIndex, final int $contextCount,
            final IterationContext $pXdocContext) throws TemplateNodeException {
        try {
            final NodeInstance node7_1_16_1_2 = new NodeInstance();

            node7_1_16_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");

            node7_1_16_1_2.setContext(this.activationContext);

            // Unlike the name cell, this cell has no text of its own and insertionEnabled is
            // false. Its content comes only from the literal paragraphs produced between begin and
            // end below.
            node7_1_16_1_2.setParameter("insertionEnabled", false);

            node7_1_16_1_2.setParameter("alignment", "LEFT");

            node7_1_16_1_2.setParameter("text", "");

            node7_1_16_1_2.setParameter("paragraphStyle", "Normal");

            node7_1_16_1_2.setParameter("characterStyle", "None");

            node7_1_16_1_2.setParameter("columnIndex", 1);

            final IProductionBehavior node7_1_16_1_2Behavior = (IProductionBehavior) node7_1_16_1_2.getNodeType().getNodeBehavior();

            node7_1_16_1_2Behavior.beginProduction(node7_1_16_1_2, $context, $contextIndex, $contextCount, $pXdocContext);
            // Called between beginProduction and endProduction so that each literal paragraph is
            // written into this cell. The enumeration's own context and position are passed
            // through.
            m7_1_16_1_2_1($context, $contextIndex, $contextCount, $pXdocContext);

            final boolean node7_1_16_1_2Success = node7_1_16_1_2Behavior.endProduction(node7_1_16_1_2, $pXdocContext);
            if (node7_1_16_1_2Success) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_16_1_2", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Navigates to the literals of the enumeration.
     */
    private void m7_1_16_1_2_1(final MObject $context, final int $contextIndex, final int $contextCount,
            IterationContext $pXdocContext) throws TemplateNodeException {
        try {
            final NodeInstance node7_1_16_1_2_1 = new NodeInstance();

            node7_1_16_1_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

            node7_1_16_1_2_1.setContext(this.activationContext);
            // The input must be an Enumeration. This holds because the row navigation declares
            // Enumeration as its output.
            node7_1_16_1_2_1.setInputMetaclass(Enumeration.class);

            node7_1_16_1_2_1.setOutputMetaclass(EnumerationLiteral.class);

            node7_1_16_1_2_1.setParameter("sort", false);

            node7_1_16_1_2_1.setParameter("outputStereotype", "None");

            // The literals are reached through the "Value" relation. With sort false, they keep
            // the order navigate returns.
            node7_1_16_1_2_1.setParameter("relation", "Value");

            node7_1_16_1_2_1.setParameter("sequenceMode", true);

            node7_1_16_1_2_1.setParameter("inputStereotype", "None");

            final INavigationBehavior node7_1_16_1_2_1Behavior = (INavigationBehavior) node7_1_16_1_2_1.getNodeType().getNodeBehavior();

            List<? extends MObject> node7_1_16_1_2_1Elements = node7_1_16_1_2_1Behavior.navigate(node7_1_16_1_2_1, $context, $contextIndex, $contextCount,
                    $pXdocContext);
            filterNodoc(node7_1_16_1_2_1Elements);

            // Each literal yields one paragraph in the same cell. For example, an enumeration with
            // literals A, B and C gets three paragraphs, with index 0, 1 and 2 and count 3.
            for (int i = 0; i < node7_1_16_1_2_1Elements.size(); i++) {
                $pXdocContext.addContext(new IterationContext(node7_1_16_1_2_1Elements.get(i)));
                m7_1_16_1_2_1_1(node7_1_16_1_2_1Elements.get(i), i, node7_1_16_1_2_1Elements.size(), $pXdocContext);
                $pXdocContext.removeContext();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_16_1_2_1", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    /**
     * One paragraph with the literal name.
     */
    private void m7_1_16_1_2_1_1(final MObject $context, final int $contextIndex, final int $contextCount,
            final IterationContext $pXdocContext) throws TemplateNodeException {
        try {
            final NodeInstance node7_1_16_1_2_1_1 = new NodeInstance();

            node7_1_16_1_2_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

            node7_1_16_1_2_1_1.setContext(this.activationContext);

            node7_1_16_1_2_1_1.setParameter("text", "$Name");

            node7_1_16_1_2_1_1.setParameter("paragraphStyle", "Normal");

            node7_1_16_1_2_1_1.setParameter("characterStyle", "None");

            // With this set to false, a literal whose name resolves to empty text is not dropped
            // on that account, so the number of paragraphs follows the number of literals.
            node7_1_16_1_2_1_1.setParameter("removeEmptyParagraph", false);

            final IProductionBehavior node7_1_16_1_2_1_1Behavior = (IProductionBehavior) node7_1_16_1_2_1_1
                    .getNodeType().getNodeBehavior();

            node7_1_16_1_2_1_1Behavior.beginProduction(node7_1_16_1_2_1_1, $context, $contextIndex, $contextCount, $pXdocContext);

            final boolean node7_1_16_1_2_1_1Success = node7_1_16_1_2_1_1Behavior.endProduction(node7_1_16_1_2_1_1, $pXdocContext);
            if (node7_1_16_1_2_1_1Success) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_16_1_2_1_1", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Description cell (column 2).
     */
    private void m7_1_16_1_3(final MObject $context, final int $contextIndex, final int $contextCount,
            final IterationContext $pXdocContext) throws TemplateNodeException {
        try {
            final NodeInstance node7_1_16_1_3 = new NodeInstance();

            node7_1_16_1_3.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");

            node7_1_16_1_3.setContext(this.activationContext);

            // The text is empty here too. The description is filled only by the note nodes
            // produced between begin and end below.
            node7_1_16_1_3.setParameter("insertionEnabled", true);

            node7_1_16_1_3.setParameter("alignment", "LEFT");

            node7_1_16_1_3.setParameter("text", "");

            node7_1_16_1_3.setParameter("paragraphStyle", "Normal");

            node7_1_16_1_3.setParameter("characterStyle", "None");

            node7_1_16_1_3.setParameter("columnIndex", 2);

            final IProductionBehavior node7_1_16_1_3Behavior = (IProductionBehavior) node7_1_16_1_3.getNodeType().getNodeBehavior();

            node7_1_16_1_3Behavior.beginProduction(node7_1_16_1_3, $context, $contextIndex, $contextCount, $pXdocContext);
            // The row's enumeration is passed as context, so only notes attached to that
            // enumeration are read. When it has none, the cell stays without content.
            m7_1_16_1_3_1($context, $contextIndex, $contextCount, $pXdocContext);

            final boolean node7_1_16_1_3Success = node7_1_16_1_3Behavior.endProduction(node7_1_16_1_3, $pXdocContext);
            if (node7_1_16_1_3Success) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_16_1_3", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Navigates to the "description" notes of the element.
     */
    private void m7_1_16_1_3_1(final MObject $context, final int $contextIndex, final int $contextCount,
            IterationContext $pXdocContext) throws TemplateNodeException {
        try {
            final NodeInstance node7_1_16_1_3_1 = new NodeInstance();

            node7_1_16_1_3_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");

            node7_1_16_1_3_1.setContext(this.activationContext);

            node7_1_16_1_3_1.setInputMetaclass(ModelElement.class);
            node7_1_16_1_3_1.setOutputMetaclass(Note.class);

            // Only notes named "description" are used. Several such notes are written one after
            // another into the same cell.
            node7_1_16_1_3_1.setParameter("noteName", "description");

            node7_1_16_1_3_1.setParameter("sort", false);

            node7_1_16_1_3_1.setParameter("sequenceMode", true);

            final INavigationBehavior node7_1_16_1_3_1Behavior = (INavigationBehavior) node7_1_16_1_3_1.getNodeType().getNodeBehavior();

            List<? extends MObject> node7_1_16_1_3_1Elements = node7_1_16_1_3_1Behavior.navigate(node7_1_16_1_3_1, $context, $contextIndex, $contextCount,
                    $pXdocContext);
            filterNodoc(node7_1_16_1_3_1Elements);

            for (int i = 0; i < node7_1_16_1_3_1Elements.size(); i++) {
                $pXdocContext.addContext(new IterationContext(node7_1_16_1_3_1Elements.get(i)));
                m7_1_16_1_3_1_1(node7_1_16_1_3_1Elements.get(i), i, node7_1_16_1_3_1Elements.size(), $pXdocContext);
                $pXdocContext.removeContext();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_16_1_3_1", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Writes the note content as character text.
     */
    private void m7_1_16_1_3_1_1(final MObject $context, final int $contextIndex, final int $contextCount,
            final IterationContext $pXdocContext) throws TemplateNodeException {
        try {
            final NodeInstance node7_1_16_1_3_1_1 = new NodeInstance();

            node7_1_16_1_3_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");

            node7_1_16_1_3_1_1.setContext(this.activationContext);

            // Resolved against the note being iterated. Each note's content is added as character
            // text, not as a new paragraph.
            node7_1_16_1_3_1_1.setParameter("text", "$Content");

            node7_1_16_1_3_1_1.setParameter("characterStyle", "None");

            final IProductionBehavior node7_1_16_1_3_1_1Behavior = (IProductionBehavior) node7_1_16_1_3_1_1
                    .getNodeType().getNodeBehavior();

            node7_1_16_1_3_1_1Behavior.beginProduction(node7_1_16_1_3_1_1, $context, $contextIndex, $contextCount, $pXdocContext);

            final boolean node7_1_16_1_3_1_1Success = node7_1_16_1_3_1_1Behavior.endProduction(node7_1_16_1_3_1_1, $pXdocContext);
            if (node7_1_16_1_3_1_1Success) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_16_1_3_1_1", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Table of the collaboration uses owned by a class, with name, type and description columns.
     */
    private void m7_1_17(final MObject $context, final int $contextIndex, final int $contextCount,
            final IterationContext $pXdocContext) throws TemplateNodeException {
        try {
            final NodeInstance node7_1_17 = new NodeInstance();

            node7_1_17.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");

            node7_1_17.setContext(this.activationContext);

            node7_1_17.setParameter("headerTitle19", "");

            node7_1_17.setParameter("headerTitle18", "");

            node7_1_17.setParameter("headerTitle17", "");

            node7_1_17.setParameter("headerTitle16", "");

            node7_1_17.setParameter("headerTitle39", "");

            node7_1_17.setParameter("headerTitle38", "");

            node7_1_17.setParameter("headerTitle36", "");

            node7_1_17.setParameter("headerTitle10", "");

            node7_1_17.setParameter("headerTitle37", "");

            node7_1_17.setParameter("headerTitle11", "");

            node7_1_17.setParameter("headerTitle34", "");

            node7_1_17.setParameter("headerTitle35", "");

            node7_1_17.setParameter("headerTitle32", "");

            node7_1_17.setParameter("headerTitle14", "");

            node7_1_17.setParameter("headerTitle33", "");

            node7_1_17.setParameter("headerTitle0", "Name");

            node7_1_17.setParameter("tableWithHeader", true);

            node7_1_17.setParameter("headerTitle15", "");

            node7_1_17.setParameter("headerTitle30", "");

            // Here column 1 is "Type" rather than "Values". The other table settings repeat those
            // of the enumeration table.
            node7_1_17.setParameter("headerTitle1", "Type");

            node7_1_17.setParameter("headerTitle12", "");

            node7_1_17.setParameter("headerTitle31", "");

            node7_1_17.setParameter("headerTitle2", "Description");

            node7_1_17.setParameter("headerTitle13", "");

            node7_1_17.setParameter("headerTitle3", "");

            node7_1_17.setParameter("headerTitle4", "");

            node7_1_17.setParameter("headerAlignment", "CENTER");

            node7_1_17.setParameter("headerTitle5", "");

            node7_1_17.setParameter("headerTitle6", "");

            node7_1_17.setParameter("headerTitle7", "");

            node7_1_17.setParameter("headerTitle8", "");

            node7_1_17.setParameter("headerTitle9", "");

            node7_1_17.setParameter("headerTitle49", "");

            node7_1_17.setParameter("nbLines", 3);

            node7_1_17.setParameter("tableStyle", "ListeclaireAccent1");

            // "$Name" is resolved against the class given to this table.
            node7_1_17.setParameter("caption", "Owned CollaborationUse of Class \"$Name\"");

            node7_1_17.setParameter("headerTitle28", "");

            node7_1_17.setParameter("headerTitle27", "");

            node7_1_17.setParameter("headerTitle29", "");

            node7_1_17.setParameter("headerTitle23", "");

            node7_1_17.setParameter("headerTitle24", "");

            node7_1_17.setParameter("headerTitle25", "");

            node7_1_17.setParameter("headerTitle26", "");

            node7_1_17.setParameter("headerTitle20", "");

            node7_1_17.setParameter("headerTitle40", "");

            node7_1_17.setParameter("headerTitle21", "");

            node7_1_17.setParameter("horizontal", true);

            node7_1_17.setParameter("headerTitle22", "");

            node7_1_17.setParameter("tableAlignment", "BOTH");

            node7_1_17.setParameter("headerTitle42", "");

            node7_1_17.setParameter("headerTitle41", "");

            node7_1_17.setParameter("headerTitle44", "");

            node7_1_17.setParameter("headerTitle43", "");

            node7_1_17.setParameter("headerTitle46", "");

            node7_1_17.setParameter("headerTitle45", "");

            node7_1_17.setParameter("headerTitle48", "");

            node7_1_17.setParameter("headerTitle47", "");

            final IProductionBehavior node7_1_17Behavior = (IProductionBehavior) node7_1_17.getNodeType().getNodeBehavior();

            // Rows must be produced between begin and end so they are nested inside this table.
            node7_1_17Behavior.beginProduction(node7_1_17, $context, $contextIndex, $contextCount, $pXdocContext);
            m7_1_17_1($context, $contextIndex, $contextCount, $pXdocContext);

            final boolean node7_1_17Success = node7_1_17Behavior.endProduction(node7_1_17, $pXdocContext);
            if (node7_1_17Success) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_17", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    /**
     * One table row per collaboration use owned by the class.
     */
    private void m7_1_17_1(final MObject $context, final int $contextIndex, final int $contextCount,
            IterationContext $pXdocContext) throws TemplateNodeException {
        try {
            final NodeInstance node7_1_17_1 = new NodeInstance();

            node7_1_17_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

            node7_1_17_1.setContext(this.activationContext);
            // The input is a Class and the output is CollaborationUse. The rows below receive
            // collaboration uses as $context.
            node7_1_17_1.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);

            node7_1_17_1.setOutputMetaclass(CollaborationUse.class);

            node7_1_17_1.setParameter("sort", false);

            node7_1_17_1.setParameter("outputStereotype", "None");

            // Collaboration uses are reached through "OwnedCollaborationUse" rather than
            // "OwnedElement". With sort false, rows keep the order navigate returns.
            node7_1_17_1.setParameter("relation", "OwnedCollaborationUse");

            node7_1_17_1.setParameter("sequenceMode", true);

            node7_1_17_1.setParameter("inputStereotype", "None");

            final INavigationBehavior node7_1_17_1Behavior = (INavigationBehavior) node7_1_17_1.getNodeType().getNodeBehavior();

            List<? extends MObject> node7_1_17_1Elements = node7_1_17_1Behavior.navigate(node7_1_17_1, $context, $contextIndex, $contextCount, $pXdocContext);
            filterNodoc(node7_1_17_1Elements);

            for (int i = 0; i < node7_1_17_1Elements.size(); i++) {
                // The row element stays pushed while all three of its cells are written, and is
                // popped once they are done.
                $pXdocContext.addContext(new IterationContext(node7_1_17_1Elements.get(i)));

                final MObject node7_1_17_1Element = node7_1_17_1Elements.get(i);
                // The cells are written in column order 0, 1, 2, with the row's index and the row
                // count from the filtered list.
                m7_1_17_1_1(node7_1_17_1Element, i, node7_1_17_1Elements.size(), $pXdocContext);
                m7_1_17_1_2(node7_1_17_1Element, i, node7_1_17_1Elements.size(), $pXdocContext);
                m7_1_17_1_3(node7_1_17_1Element, i, node7_1_17_1Elements.size(), $pXdocContext);

                $pXdocContext.removeContext();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_17_1", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Name cell (column 0).
     */
    private void m7_1_17_1_1(final MObject $context, final int $contextIndex, final int $contextCount,
            final IterationContext $pXdocContext) throws TemplateNodeException {
        try {
            final NodeInstance node7_1_17_1_1 = new NodeInstance();

            node7_1_17_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");

            node7_1_17_1_1.setContext(this.activationContext);

            node7_1_17_1_1.setParameter("insertionEnabled", true);

            node7_1_17_1_1.setParameter("alignment", "LEFT");

            // Resolved against the collaboration use of this row.
            node7_1_17_1_1.setParameter("text", "$Name");

            node7_1_17_1_1.setParameter("paragraphStyle", "Normal");

            node7_1_17_1_1.setParameter("characterStyle", "None");

            // Must match headerTitle0 "Name" of the collaboration-use table.
            node7_1_17_1_1.setParameter("columnIndex", 0);

            final IProductionBehavior node7_1_17_1_1Behavior = (IProductionBehavior) node7_1_17_1_1.getNodeType().getNodeBehavior();

            node7_1_17_1_1Behavior.beginProduction(node7_1_17_1_1, $context, $contextIndex, $contextCount, $pXdocContext);

            final boolean node7_1_17_1_1Success = node7_1_17_1_1Behavior.endProduction(node7_1_17_1_1, $pXdocContext);
            if (node7_1_17_1_1Success) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_17_1_1", "AnalysisAndDesign",
                    e.getLocalizedMessage());
        }
    }

}
