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
 * Template that writes the sub-interface and sub-class tables of a class. Every method builds one
 * node, sets its parameters, then runs begin, any child nodes, then end, so a child's output lands
 * inside its parent's table, row or cell.
 */
public class AnalyseEtConception implements ITemplate {
    /**
     * Shared by every node this template builds; incrementProductionCount tallies only the nodes
     * whose endProduction returned true.
     */
    private final ActivationContext activationContext;
    /**
     * Receives the cause of any failure that is not already a TemplateNodeException, before it is
     * rethrown wrapped with the node id.
     */
    private final DocumentPublisherLogService logger;

    /*
     * 7_1_12_1_2_3_1 : Paragraph
     */
    private void m7_1_12_1_2_3_1(final MObject input, final int index, final int size, final IterationContext context)
                                                       throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            // With this parameter false, the paragraph is asked to be kept even when "$Content" of
            // the input is empty.
            node.setParameter("removeEmptyParagraph", false);

            final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, input, index, size, context);
            // endProduction runs only after beginProduction has returned. The count rises only
            // when it reports true, so it tracks nodes that produced output rather than nodes
            // visited.
            if (nodeBehavior.endProduction(node, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            // Rethrown unchanged so the id of the innermost failing node survives. Wrapping it
            // again here would replace it with this node's id.
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            // Any other exception is logged first, then turned into a TemplateNodeException
            // carrying this node's id and template name, so callers handle a single exception
            // type.
            throw new TemplateNodeException("7_1_12_1_2_3_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /*
     * 7_1_13 : Table of sub interfaces
     */
    private void m7_1_13(final MObject input, final int index, final int size, final IterationContext context)
                                                       throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();

            // The parameter set below matches m7_1_14 except for the caption and the child it
            // produces. A change to the table layout must be made in both places.
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            node.setContext(this.activationContext);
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
            // Only header titles 0 and 1 are non-empty. They match the two cells produced per row,
            // with columnIndex 0 (name) and 1 (summary).
            node.setParameter("headerTitle0", "Nom");
            node.setParameter("tableWithHeader", true);
            node.setParameter("headerTitle15", "");
            node.setParameter("headerTitle30", "");
            node.setParameter("headerTitle1", "Résumé");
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
            node.setParameter("nbLines", 2);
            node.setParameter("tableStyle", "ListeclaireAccent1");
            // "$Name" is taken from this method's input, the owning class. The cells inside use
            // the name of each owned element.
            node.setParameter("caption", "Sous interfaces de la classe \"$Name\"");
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

            final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, input, index, size, context);
            // The rows are produced between begin and end so they end up inside this table. The
            // table's own end runs even when navigation finds no interface.
            m7_1_13_1(input, index, size, context);

            if (nodeBehavior.endProduction(node, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_13", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /*
     * 7_1_13_1 : Owned interfaces of the class
     */
    private void m7_1_13_1(final MObject input, final int index, final int size, final IterationContext context)
                                                       throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(this.activationContext);
            // Only a Class is accepted as input, and only Interface elements reached through
            // "OwnedElement" are kept. Other owned elements never produce a row.
            node.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            node.setOutputMetaclass(Interface.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "OwnedElement");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            final List nav = ((INavigationBehavior) node.getNodeType().getNodeBehavior())
                    .navigate(node, input, index, size, context);
            // nav is filtered in place before the loop. The index and size passed to each row
            // therefore count only the elements left after filterNodoc.
            filterNodoc(nav);

            // One pass per owned interface. Each pass pushes an IterationContext for that element
            // and pops it once both cells are done, so the next element starts from the same
            // context depth.
            for (int i = 0; i < nav.size(); i++) {

                // Iteration Context
                context.addContext(new IterationContext((MObject) nav.get(i)));

                // The name cell must be produced before the summary cell. Both receive the same
                // element, index and size, so they fill the same row.
                m7_1_13_1_1((MObject) nav.get(i), i, nav.size(), context);
                m7_1_13_1_2((MObject) nav.get(i), i, nav.size(), context);

                // This pop pairs with the push at the top of the pass. An exception thrown by
                // either cell leaves the loop before this line runs.
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_13_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /*
     * 7_1_13_1_1 : Name cell
     */
    private void m7_1_13_1_1(final MObject input, final int index, final int size, final IterationContext context)
                                                       throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node.setContext(this.activationContext);
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            // Column 0 lines up with headerTitle0 "Nom". The cell text is empty because its
            // content comes from the reference node produced inside it.
            node.setParameter("columnIndex", 0);

            final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, input, index, size, context);
            // The reference is produced between the cell's begin and end, so it becomes the cell's
            // content.
            m7_1_13_1_1_1(input, index, size, context);

            if (nodeBehavior.endProduction(node, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_13_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /*
     * 7_1_13_1_1_1 : Reference
     */
    private void m7_1_13_1_1_1(final MObject input, final int index, final int size, final IterationContext context)
                                                       throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            node.setContext(this.activationContext);
            // "$Name" here is read from the element passed in, the interface of the current row,
            // not from the owning class.
            node.setParameter("text", "$Name");

            final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, input, index, size, context);

            if (nodeBehavior.endProduction(node, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_13_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /*
     * 7_1_13_1_2 : Summary cell
     */
    private void m7_1_13_1_2(final MObject input, final int index, final int size, final IterationContext context)
                                                       throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node.setContext(this.activationContext);
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            // Column 1 lines up with headerTitle1 "Résumé". Its content is the summary notes
            // produced between this cell's begin and end.
            node.setParameter("columnIndex", 1);

            final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, input, index, size, context);
            m7_1_13_1_2_1(input, index, size, context);

            if (nodeBehavior.endProduction(node, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_13_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /*
     * 7_1_13_1_2_1 : Summary notes
     */
    private void m7_1_13_1_2_1(final MObject input, final int index, final int size, final IterationContext context)
                                                       throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            // Only notes named "summary" are collected. An element with none leaves this cell with
            // no content, and it is still produced.
            node.setParameter("noteName", "summary");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            final List nav = ((INavigationBehavior) node.getNodeType().getNodeBehavior())
                    .navigate(node, input, index, size, context);
            filterNodoc(nav);

            // Each summary note is written as a character run in the same cell. With several
            // notes, their contents follow one another inside that cell, in navigation order since
            // sort is false.
            for (int i = 0; i < nav.size(); i++) {

                // Iteration Context
                context.addContext(new IterationContext((MObject) nav.get(i)));

                // The note is both pushed as the iteration context and passed as input, so
                // "$Content" in the character node reads the note's content.
                m7_1_13_1_2_1_1((MObject) nav.get(i), i, nav.size(), context);

                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_13_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /*
     * 7_1_13_1_2_1_1 : Note content
     */
    private void m7_1_13_1_2_1_1(final MObject input, final int index, final int size, final IterationContext context)
                                                       throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(this.activationContext);
            // Character output adds no paragraph of its own. The text stays inside the paragraph
            // of the enclosing summary cell.
            node.setParameter("text", "$Content");
            node.setParameter("characterStyle", "None");

            final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, input, index, size, context);

            if (nodeBehavior.endProduction(node, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_13_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /*
     * 7_1_14 : Table of sub classes
     */
    private void m7_1_14(final MObject input, final int index, final int size, final IterationContext context)
                                                       throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();

            // Same table layout as m7_1_13. Only the caption and the navigation child differ, so
            // layout edits have to be repeated there.
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            node.setContext(this.activationContext);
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
            node.setParameter("headerTitle0", "Nom");
            node.setParameter("tableWithHeader", true);
            node.setParameter("headerTitle15", "");
            node.setParameter("headerTitle30", "");
            node.setParameter("headerTitle1", "Résumé");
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
            node.setParameter("nbLines", 2);
            node.setParameter("tableStyle", "ListeclaireAccent1");
            // "$Name" is resolved on the owning class given as input, as in the sub-interface
            // table caption.
            node.setParameter("caption", "Sous classes de la classe \"$Name\"");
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

            final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, input, index, size, context);
            // The rows are produced inside this table. When the class owns no classes, the table
            // is still begun and ended.
            m7_1_14_1(input, index, size, context);

            if (nodeBehavior.endProduction(node, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_14", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /*
     * 7_1_14_1 : Owned classes of the class
     */
    private void m7_1_14_1(final MObject input, final int index, final int size, final IterationContext context)
                                                       throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            // Input and output metaclass are both Class. Only owned elements that are classes
            // reach the loop; interfaces are handled by m7_1_14_1's counterpart m7_1_13_1.
            node.setOutputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "OwnedElement");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            final List nav = ((INavigationBehavior) node.getNodeType().getNodeBehavior())
                    .navigate(node, input, index, size, context);
            // Filtering happens before the loop, so i and nav.size() describe the filtered list.
            // Example: three owned classes with one removed give indexes 0 and 1 with size 2.
            filterNodoc(nav);

            for (int i = 0; i < nav.size(); i++) {

                // Iteration Context
                context.addContext(new IterationContext((MObject) nav.get(i)));

                // Cell order follows column order, 0 then 1. Both calls get the same element so
                // they share one row.
                m7_1_14_1_1((MObject) nav.get(i), i, nav.size(), context);
                m7_1_14_1_2((MObject) nav.get(i), i, nav.size(), context);

                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_14_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /*
     * 7_1_14_1_1 : Name cell
     */
    private void m7_1_14_1_1(final MObject input, final int index, final int size, final IterationContext context)
                                                       throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node.setContext(this.activationContext);
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            // Column 0 pairs with header "Nom". The text stays empty; the reference produced
            // inside supplies the content.
            node.setParameter("columnIndex", 0);

            final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, input, index, size, context);
            m7_1_14_1_1_1(input, index, size, context);

            if (nodeBehavior.endProduction(node, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_14_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /*
     * 7_1_14_1_1_1 : Reference
     */
    private void m7_1_14_1_1_1(final MObject input, final int index, final int size, final IterationContext context)
                                                       throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            node.setContext(this.activationContext);
            node.setParameter("text", "$Name");

            final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, input, index, size, context);

            if (nodeBehavior.endProduction(node, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_14_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /*
     * 7_1_14_1_2 : Summary cell
     */
    private void m7_1_14_1_2(final MObject input, final int index, final int size, final IterationContext context)
                                                       throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node.setContext(this.activationContext);
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            // Column 1 pairs with header "Résumé" and is filled by the summary notes of the
            // current class.
            node.setParameter("columnIndex", 1);

            final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, input, index, size, context);
            m7_1_14_1_2_1(input, index, size, context);

            if (nodeBehavior.endProduction(node, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_14_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /*
     * 7_1_14_1_2_1 : Summary notes
     */
    private void m7_1_14_1_2_1(final MObject input, final int index, final int size, final IterationContext context)
                                                       throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();

            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            // Notes other than "summary" are ignored. An owned class without one gets an empty
            // summary cell in its row.
            node.setParameter("noteName", "summary");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            final List nav = ((INavigationBehavior) node.getNodeType().getNodeBehavior())
                    .navigate(node, input, index, size, context);
            filterNodoc(nav);

            // Each note gets its own pushed context, popped before the next note, so the note
            // content node always reads the note currently being visited.
            for (int i = 0; i < nav.size(); i++) {

                // Iteration Context
                context.addContext(new IterationContext((MObject) nav.get(i)));

                m7_1_14_1_2_1_1((MObject) nav.get(i), i, nav.size(), context);

                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_14_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
