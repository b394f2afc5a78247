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
import org.modelio.metamodel.uml.statik.DataType;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template that writes the document by running a tree of nodes, one private method per node. The
 * digits in each method name are the node ID that method passes to TemplateNodeException, so a
 * failure names the node it came from. Every node shares the one activation context, which also
 * counts the nodes that actually produced output.
 */
public class AnalysisAndDesign implements ITemplate {

    /**
     * Activation context
     */
    private final ActivationContext activationContext;

    /**
     * The log service.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Generate elements.
     * 
     * @param source
     *            the currently parsed element
     * @param index
     *            the index of the element in the current iteration
     * @param indexMax
     *            the number of elements in the current iteration
     * @param context
     *            the iteration context stack
     * @throws TemplateNodeException
     *             in case of template production failure
     */
    private void m7_1_13_1_2_1(final MObject source, final int index, final int indexMax, final IterationContext context) throws TemplateNodeException {
        // Lists the "summary" notes of the source element and writes the content of each one as
        // character text. If the element has no such note, the loop body never runs, so nothing is
        // written and nothing is counted.
        try {
            // create NodeInstance
            final NodeInstance instance = new NodeInstance();
            // The node type is named by a string, so a misspelled class name is not caught at
            // compile time. The cast of its behavior to INavigationBehavior below only works if
            // this names a navigation type; otherwise the ClassCastException ends up in the
            // generic catch.
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(ModelElement.class);
            instance.setOutputMetaclass(Note.class);
            // Notes are picked by this name. The input metaclass is ModelElement and the output
            // metaclass is Note.
            instance.setParameter("noteName", "summary");
            // No sorting is requested, so the notes follow the order the navigation returns.
            instance.setParameter("sort", false);
            instance.setParameter("sequenceMode", true);

            // navigate
            final List<? extends MObject> elementsToIterate = ((INavigationBehavior) instance.getNodeType().getNodeBehavior()).navigate(instance, source, index, indexMax, context);
            // Filtering runs before the loop reads the size. The index and the count handed to
            // each child therefore describe the filtered list, not the raw navigation result.
            this.filterNodoc(elementsToIterate);

            // iterate
            for (int element = 0; element < elementsToIterate.size(); ++element) {
                // Push the current note so the node below works against it, and pop it right after
                // the child returns. Each add must be matched by a remove, or later siblings would
                // see a stale element on top of the stack.
                context.addContext(new IterationContext(elementsToIterate.get(element)));
                // The child gets the loop position and the list size, not this method's index and
                // indexMax, so positions restart at 0 for every navigated list. For example, three
                // notes give indexes 0, 1 and 2, each with a count of 3.
                this.m7_1_13_1_2_1_1(elementsToIterate.get(element), element, elementsToIterate.size(), context);
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;

        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_13_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());

        }

    }

    /**
     * Generate elements.
     * 
     * @param source
     *            the currently parsed element
     * @param index
     *            the index of the element in the current iteration
     * @param indexMax
     *            the number of elements in the current iteration
     * @param context
     *            the iteration context stack
     * @throws TemplateNodeException
     *             in case of template production failure
     */
    private void m7_1_13_1_2_1_1(final MObject source, final int index, final int indexMax, final IterationContext context) throws TemplateNodeException {
        // Writes the content of one note as character text into whatever element the parent node
        // has open.
        try {
            // create NodeInstance
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(this.activationContext);
            // This is a placeholder, not literal text; here the source is the note being iterated.
            instance.setParameter("text", "$Content");
            instance.setParameter("characterStyle", "None");

            // produce
            final IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            // Begin and end bracket this node's output. The production count only rises when
            // endProduction returns true.
            behavior.beginProduction(instance, source, index, indexMax, context);
            if (behavior.endProduction(instance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;

        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_13_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());

        }

    }

    /**
     * Generate elements.
     * 
     * @param source
     *            the currently parsed element
     * @param index
     *            the index of the element in the current iteration
     * @param indexMax
     *            the number of elements in the current iteration
     * @param context
     *            the iteration context stack
     * @throws TemplateNodeException
     *             in case of template production failure
     */
    private void m7_1_14(final MObject source, final int index, final int indexMax, final IterationContext context) throws TemplateNodeException {
        // Builds a table of the classes owned by the source class. Each owned class gets one row,
        // with a reference showing its name in column 0 and its summary notes in column 1.
        try {
            // create NodeInstance
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            instance.setContext(this.activationContext);
            // All fifty header titles, headerTitle0 to headerTitle49, are set, but only 0 and 1
            // carry text. "Name" and "Summary" match the two cells each row writes with
            // columnIndex 0 and 1.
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
            instance.setParameter("headerTitle1", "Summary");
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
            // The caption carries a $Name placeholder rather than a fixed class name, the same
            // placeholder the name cells use.
            instance.setParameter("caption", "Owned Classes of Class \"$Name\"");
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

            // produce
            final IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, source, index, indexMax, context);
            // Rows are produced between begin and end so they land inside this table. Moving this
            // call after endProduction would take them out of it.
            this.m7_1_14_1(source, index, indexMax, context);
            if (behavior.endProduction(instance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;

        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_14", "AnalysisAndDesign", e.getLocalizedMessage());

        }

    }

    /**
     * Generate elements.
     * 
     * @param source
     *            the currently parsed element
     * @param index
     *            the index of the element in the current iteration
     * @param indexMax
     *            the number of elements in the current iteration
     * @param context
     *            the iteration context stack
     * @throws TemplateNodeException
     *             in case of template production failure
     */
    private void m7_1_14_1(final MObject source, final int index, final int indexMax, final IterationContext context) throws TemplateNodeException {
        // Navigates from the class to the classes it owns and writes one table row for each. If
        // there are none, the table gets no rows from here.
        try {
            // create NodeInstance
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(this.activationContext);
            // Both metaclasses are Class. Data types owned by the same class go to the separate
            // table built in m7_1_15, which uses DataType as its output metaclass.
            instance.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            instance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("relation", "OwnedElement");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");

            // navigate
            final List<? extends MObject> elementsToIterate = ((INavigationBehavior) instance.getNodeType().getNodeBehavior()).navigate(instance, source, index, indexMax, context);
            // The filtered list decides both the number of rows and the indexMax each row's cells
            // receive.
            this.filterNodoc(elementsToIterate);

            // iterate
            for (int element = 0; element < elementsToIterate.size(); ++element) {
                context.addContext(new IterationContext(elementsToIterate.get(element)));
                // The same element is the top context and the source of both cells, so columns 0
                // and 1 of a row always describe one class.
                final MObject source1 = elementsToIterate.get(element);
                // Column 0 is written before column 1; the two calls must stay in this order to
                // match the header titles.
                this.m7_1_14_1_1(source1, element, elementsToIterate.size(), context);
                this.m7_1_14_1_2(source1, element, elementsToIterate.size(), context);
                // Popped only after both cells, so each cell sees this row's class on top of the
                // stack.
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;

        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_14_1", "AnalysisAndDesign", e.getLocalizedMessage());

        }

    }

    /**
     * Generate elements.
     * 
     * @param source
     *            the currently parsed element
     * @param index
     *            the index of the element in the current iteration
     * @param indexMax
     *            the number of elements in the current iteration
     * @param context
     *            the iteration context stack
     * @throws TemplateNodeException
     *             in case of template production failure
     */
    private void m7_1_14_1_1(final MObject source, final int index, final int indexMax, final IterationContext context) throws TemplateNodeException {
        // Column 0 of the row: a cell that holds a reference to the class, labelled with its name.
        try {
            // create NodeInstance
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            instance.setContext(this.activationContext);
            instance.setParameter("insertionEnabled", true);
            instance.setParameter("alignment", "LEFT");
            // The cell's own text is empty; its visible content is the reference node written
            // inside it.
            instance.setParameter("text", "");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("columnIndex", 0);

            // produce
            final IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, source, index, indexMax, context);
            // The reference is produced between the cell's begin and end so it sits inside this
            // cell.
            this.m7_1_14_1_1_1(source, index, indexMax, context);
            if (behavior.endProduction(instance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;

        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_14_1_1", "AnalysisAndDesign", e.getLocalizedMessage());

        }

    }

    /**
     * Generate elements.
     * 
     * @param source
     *            the currently parsed element
     * @param index
     *            the index of the element in the current iteration
     * @param indexMax
     *            the number of elements in the current iteration
     * @param context
     *            the iteration context stack
     * @throws TemplateNodeException
     *             in case of template production failure
     */
    private void m7_1_14_1_1_1(final MObject source, final int index, final int indexMax, final IterationContext context) throws TemplateNodeException {
        // Writes a reference to the source element, using $Name as its text.
        try {
            // create NodeInstance
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            instance.setContext(this.activationContext);
            instance.setParameter("text", "$Name");

            // produce
            final IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, source, index, indexMax, context);
            if (behavior.endProduction(instance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;

        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_14_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());

        }

    }

    /**
     * Generate elements.
     * 
     * @param source
     *            the currently parsed element
     * @param index
     *            the index of the element in the current iteration
     * @param indexMax
     *            the number of elements in the current iteration
     * @param context
     *            the iteration context stack
     * @throws TemplateNodeException
     *             in case of template production failure
     */
    private void m7_1_14_1_2(final MObject source, final int index, final int indexMax, final IterationContext context) throws TemplateNodeException {
        // Column 1 of the row. If the class has no summary note, the cell stays empty. If it has
        // several, each note's content is written into this same cell in navigation order.
        try {
            // create NodeInstance
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            instance.setContext(this.activationContext);
            instance.setParameter("insertionEnabled", true);
            instance.setParameter("alignment", "LEFT");
            instance.setParameter("text", "");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("columnIndex", 1);

            // produce
            final IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, source, index, indexMax, context);
            // The note navigation runs inside the cell, so every note text it writes lands in
            // column 1 of this row.
            this.m7_1_14_1_2_1(source, index, indexMax, context);
            if (behavior.endProduction(instance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;

        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_14_1_2", "AnalysisAndDesign", e.getLocalizedMessage());

        }

    }

    /**
     * Generate elements.
     * 
     * @param source
     *            the currently parsed element
     * @param index
     *            the index of the element in the current iteration
     * @param indexMax
     *            the number of elements in the current iteration
     * @param context
     *            the iteration context stack
     * @throws TemplateNodeException
     *             in case of template production failure
     */
    private void m7_1_14_1_2_1(final MObject source, final int index, final int indexMax, final IterationContext context) throws TemplateNodeException {
        // Same summary lookup as m7_1_13_1_2_1, but the source here is the class of one table row.
        try {
            // create NodeInstance
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(ModelElement.class);
            instance.setOutputMetaclass(Note.class);
            instance.setParameter("noteName", "summary");
            instance.setParameter("sort", false);
            instance.setParameter("sequenceMode", true);

            // navigate
            final List<? extends MObject> elementsToIterate = ((INavigationBehavior) instance.getNodeType().getNodeBehavior()).navigate(instance, source, index, indexMax, context);
            // Filtering runs before the size is read; the count passed to each character node is
            // the number of notes left after filtering.
            this.filterNodoc(elementsToIterate);

            // iterate
            for (int element = 0; element < elementsToIterate.size(); ++element) {
                // Push and pop around each note, as in the other loops; the matching pair keeps
                // the row's class on top of the stack again before the loop ends.
                context.addContext(new IterationContext(elementsToIterate.get(element)));
                this.m7_1_14_1_2_1_1(elementsToIterate.get(element), element, elementsToIterate.size(), context);
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;

        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_14_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());

        }

    }

    /**
     * Generate elements.
     * 
     * @param source
     *            the currently parsed element
     * @param index
     *            the index of the element in the current iteration
     * @param indexMax
     *            the number of elements in the current iteration
     * @param context
     *            the iteration context stack
     * @throws TemplateNodeException
     *             in case of template production failure
     */
    private void m7_1_14_1_2_1_1(final MObject source, final int index, final int indexMax, final IterationContext context) throws TemplateNodeException {
        // Writes one note's content into the open column-1 cell, without a character style.
        try {
            // create NodeInstance
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(this.activationContext);
            instance.setParameter("text", "$Content");
            instance.setParameter("characterStyle", "None");

            // produce
            final IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, source, index, indexMax, context);
            // Counted only when endProduction returns true, so a note that produced nothing leaves
            // the total unchanged.
            if (behavior.endProduction(instance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;

        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_14_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());

        }

    }

    /**
     * Generate elements.
     * 
     * @param source
     *            the currently parsed element
     * @param index
     *            the index of the element in the current iteration
     * @param indexMax
     *            the number of elements in the current iteration
     * @param context
     *            the iteration context stack
     * @throws TemplateNodeException
     *             in case of template production failure
     */
    private void m7_1_15(final MObject source, final int index, final int indexMax, final IterationContext context) throws TemplateNodeException {
        // Same layout as the owned-classes table in m7_1_14: two titled columns with a centered
        // header. The rows list the data types owned by the source class instead.
        try {
            // create NodeInstance
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            instance.setContext(this.activationContext);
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
            instance.setParameter("headerTitle1", "Summary");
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
            // The only text that differs from the owned-classes table; the $Name placeholder works
            // the same way.
            instance.setParameter("caption", "Owned DataTypes of Class \"$Name\"");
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

            // produce
            final IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, source, index, indexMax, context);
            // As in m7_1_14, the rows must be produced before endProduction closes the table.
            this.m7_1_15_1(source, index, indexMax, context);
            if (behavior.endProduction(instance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;

        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_15", "AnalysisAndDesign", e.getLocalizedMessage());

        }

    }

    /**
     * Generate elements.
     * 
     * @param source
     *            the currently parsed element
     * @param index
     *            the index of the element in the current iteration
     * @param indexMax
     *            the number of elements in the current iteration
     * @param context
     *            the iteration context stack
     * @throws TemplateNodeException
     *             in case of template production failure
     */
    private void m7_1_15_1(final MObject source, final int index, final int indexMax, final IterationContext context) throws TemplateNodeException {
        // Navigates from the class to the data types it owns and writes one row for each. If there
        // are none, the table gets no rows from here.
        try {
            // create NodeInstance
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            // DataType as the output metaclass is what separates these rows from the owned classes
            // in m7_1_14_1, which follows the same OwnedElement relation.
            instance.setOutputMetaclass(DataType.class);
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("relation", "OwnedElement");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");

            // navigate
            final List<? extends MObject> elementsToIterate = ((INavigationBehavior) instance.getNodeType().getNodeBehavior()).navigate(instance, source, index, indexMax, context);
            this.filterNodoc(elementsToIterate);

            // iterate
            for (int element = 0; element < elementsToIterate.size(); ++element) {
                context.addContext(new IterationContext(elementsToIterate.get(element)));
                // One data type is the source of both cells of its row, and it is also the top
                // context while they are written.
                final MObject source1 = elementsToIterate.get(element);
                // Column 0 is written before column 1, matching the order of the header titles.
                this.m7_1_15_1_1(source1, element, elementsToIterate.size(), context);
                this.m7_1_15_1_2(source1, element, elementsToIterate.size(), context);
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;

        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_15_1", "AnalysisAndDesign", e.getLocalizedMessage());

        }

    }

    /**
     * Generate elements.
     * 
     * @param source
     *            the currently parsed element
     * @param index
     *            the index of the element in the current iteration
     * @param indexMax
     *            the number of elements in the current iteration
     * @param context
     *            the iteration context stack
     * @throws TemplateNodeException
     *             in case of template production failure
     */
    private void m7_1_15_1_1(final MObject source, final int index, final int indexMax, final IterationContext context) throws TemplateNodeException {
        // Column 0 for a data type row: an empty-text cell whose content is the reference node
        // written inside it.
        try {
            // create NodeInstance
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            instance.setContext(this.activationContext);
            instance.setParameter("insertionEnabled", true);
            instance.setParameter("alignment", "LEFT");
            instance.setParameter("text", "");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("columnIndex", 0);

            // produce
            final IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, source, index, indexMax, context);
            // The reference is produced inside the cell's begin and end, so it belongs to this
            // cell.
            this.m7_1_15_1_1_1(source, index, indexMax, context);
            if (behavior.endProduction(instance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;

        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_15_1_1", "AnalysisAndDesign", e.getLocalizedMessage());

        }

    }

    /**
     * Generate elements.
     * 
     * @param source
     *            the currently parsed element
     * @param index
     *            the index of the element in the current iteration
     * @param indexMax
     *            the number of elements in the current iteration
     * @param context
     *            the iteration context stack
     * @throws TemplateNodeException
     *             in case of template production failure
     */
    private void m7_1_15_1_1_1(final MObject source, final int index, final int indexMax, final IterationContext context) throws TemplateNodeException {
        // Writes a reference to the data type, using $Name as its text.
        try {
            // create NodeInstance
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            instance.setContext(this.activationContext);
            instance.setParameter("text", "$Name");

            // produce
            final IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, source, index, indexMax, context);
            if (behavior.endProduction(instance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;

        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_15_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());

        }

    }

    /**
     * Generate elements.
     * 
     * @param source
     *            the currently parsed element
     * @param index
     *            the index of the element in the current iteration
     * @param indexMax
     *            the number of elements in the current iteration
     * @param context
     *            the iteration context stack
     * @throws TemplateNodeException
     *             in case of template production failure
     */
    private void m7_1_15_1_2(final MObject source, final int index, final int indexMax, final IterationContext context) throws TemplateNodeException {
        // Column 1 for a data type row. The summary lookup it calls runs between the cell's begin
        // and end, so whatever that node writes stays in this cell.
        try {
            // create NodeInstance
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            instance.setContext(this.activationContext);
            instance.setParameter("insertionEnabled", true);
            instance.setParameter("alignment", "LEFT");
            instance.setParameter("text", "");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("columnIndex", 1);

            // produce
            final IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, source, index, indexMax, context);
            this.m7_1_15_1_2_1(source, index, indexMax, context);
            if (behavior.endProduction(instance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;

        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_15_1_2", "AnalysisAndDesign", e.getLocalizedMessage());

        }

    }

}
