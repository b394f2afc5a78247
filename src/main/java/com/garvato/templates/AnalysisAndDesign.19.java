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
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.metamodel.uml.statik.Parameter;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each private method builds the one template node named in its Javadoc. A node id extends its
 * parent's id by one segment, for example 7_1_10_1 inside 7_1_10. Every call creates a fresh
 * NodeInstance, so no node state carries over between elements.
 */
public class AnalysisAndDesign
    implements
        ITemplate {
    /**
     * Used only in the generic catch blocks, to record exceptions before they are wrapped.
     */
    private final DocumentPublisherLogService logger;
    /**
     * Every node is bound to this same context, so production counts from all nodes add up in one
     * place.
     */
    private final ActivationContext activationContext;

    /**
     * Method called to perform the following node: [7_1_8_1] DiagramNode.DiagramType(paragraphStyle='Normal', hasProduced=false,
     * caption='$Name').
     *
     * @param sourceElement
     *            the source element
     * @param loopPos
     *            the current loop position
     * @param loopLength
     *            the current loop length
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             if the node fails
     */
    private void m7_1_8_1(final MObject sourceElement,
            final int loopPos,
            final int loopLength,
            final IterationContext iterationContext)
            throws TemplateNodeException {
        // The try block also covers node creation and type registration. A failure while resolving
        // the type class from its name is wrapped with this node's id too.
        try {

            // Node creation
            final NodeInstance node = new NodeInstance();

            // Template node registration
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");

            // Node initialization
            node.setContext(this.activationContext);
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("hasProduced", false);
            node.setParameter("caption", "$Name");

            // Node start
            final IProductionBehavior productionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // Production is bracketed by beginProduction and endProduction. Anything a nested node
            // writes into this node must happen between the two calls.
            productionBehavior.beginProduction(node, sourceElement, loopPos, loopLength, iterationContext);

            // Node end
            if (productionBehavior.endProduction(node, iterationContext)) {
                // endProduction returns whether this node counts as produced, and only then is the
                // shared production count raised.
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            // A TemplateNodeException from a nested call already names the node that failed. It
            // passes through unchanged so that inner id is not replaced by this outer one.
            throw e;
        } catch (final Exception e) {
            // The whole exception is logged here because the wrapper built next keeps only its
            // message, not the exception, so the stack trace would otherwise be lost.
            this.logger.error(e);
            // getLocalizedMessage() can return null for exceptions made without a message, such as
            // many NullPointerExceptions. In that case the node id "7_1_8_1" and the class name
            // are the only record of where production failed.
            final TemplateNodeException t = new TemplateNodeException("7_1_8_1", "AnalysisAndDesign",
                    e.getLocalizedMessage());
            throw t;
        }
    }

    /**
     * Method called to perform the following node: [7_1_8_2] NoteNavigationNode.NoteNavigationType(noteName='description', sort=false,
     * sequenceMode=true), from a model element to its notes.
     *
     * Each note found is passed to [7_1_8_2_1].
     *
     * @param sourceElement
     *            the source element
     * @param loopPos
     *            the current loop position
     * @param loopLength
     *            the current loop length
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             if the node fails
     */
    private void m7_1_8_2(final MObject sourceElement,
            final int loopPos,
            final int loopLength,
            final IterationContext iterationContext)
            throws TemplateNodeException {
        try {

            // Node creation
            final NodeInstance node = new NodeInstance();

            // Template node registration
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");

            // Node initialization
            node.setContext(this.activationContext);
            // Any ModelElement is accepted as input. Only notes named "description" are returned,
            // as Note elements.
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            // The cast holds only while the type class registered above is a navigation node. A
            // mismatch raises ClassCastException, which the generic catch wraps with this node's
            // id.
            final INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            // navigate receives the caller's loop values. The positions handed to the children are
            // computed from the returned list instead.
            final List<? extends MObject> nodes = navigationBehavior.navigate(node, sourceElement, loopPos, loopLength,
                    iterationContext);
            // The return value of filterNodoc is not used, so the loop works on the list exactly
            // as filterNodoc leaves it. The size given to each child is read after this call.
            this.filterNodoc(nodes);
            // Each child gets its own index and the list size, not this method's loopPos and
            // loopLength. With three notes, the paragraph calls get (0, 3), (1, 3) and (2, 3).
            for (int i = 0; i < nodes.size(); i++) {
                // Each element becomes the current iteration context before its child runs and is
                // removed right after. The addContext and removeContext calls must stay paired
                // around the child call, or later children see the wrong context.
                iterationContext.addContext(new IterationContext(nodes.get(i)));

                // Call of embedded node : [7_1_8_2_1] ParagraphNode.ParagraphType
                this.m7_1_8_2_1(nodes.get(i), i, nodes.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            final TemplateNodeException t = new TemplateNodeException("7_1_8_2", "AnalysisAndDesign",
                    e.getLocalizedMessage());
            throw t;
        }
    }

    /**
     * Method called to perform the following node: [7_1_8_2_1] ParagraphNode.ParagraphType(text='$Content', paragraphStyle='Normal',
     * characterStyle='None', removeEmptyParagraph=false).
     *
     * @param sourceElement
     *            the source element
     * @param loopPos
     *            the current loop position
     * @param loopLength
     *            the current loop length
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             if the node fails
     */
    private void m7_1_8_2_1(final MObject sourceElement,
            final int loopPos,
            final int loopLength,
            final IterationContext iterationContext)
            throws TemplateNodeException {
        try {

            // Node creation
            final NodeInstance node = new NodeInstance();

            // Template node registration
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

            // Node initialization
            node.setContext(this.activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            // removeEmptyParagraph is false, so a note with empty content still produces a
            // paragraph.
            node.setParameter("removeEmptyParagraph", false);

            // Node start
            final IProductionBehavior productionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(node, sourceElement, loopPos, loopLength, iterationContext);

            // Node end
            if (productionBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            final TemplateNodeException t = new TemplateNodeException("7_1_8_2_1", "AnalysisAndDesign",
                    e.getLocalizedMessage());
            throw t;
        }
    }

    /**
     * Method called to perform the following node: [7_1_10] TableNode.TableType(headerTitle0='Name', headerTitle1='Description', all
     * other header titles empty, tableWithHeader=true, headerAlignment=CENTER, nbLines=2, tableStyle='ListeclaireAccent1',
     * caption='Operations of Class "$Name"', horizontal=true, tableAlignment=BOTH).
     *
     * The table rows are produced by [7_1_10_1].
     *
     * @param sourceElement
     *            the source element
     * @param loopPos
     *            the current loop position
     * @param loopLength
     *            the current loop length
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             if the node fails
     */
    private void m7_1_10(final MObject sourceElement,
            final int loopPos,
            final int loopLength,
            final IterationContext iterationContext)
            throws TemplateNodeException {
        try {

            // Node creation
            final NodeInstance node = new NodeInstance();

            // Template node registration
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");

            // Node initialization
            node.setContext(this.activationContext);
            // All fifty titles, headerTitle0 to headerTitle49, are set exactly once and in no
            // numeric order. Only headerTitle0 and headerTitle1 carry text; the rest are empty
            // strings.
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
            // This is the header over column 0, which the cell with columnIndex 0 fills for each
            // operation.
            node.setParameter("headerTitle0", "Name");
            node.setParameter("tableWithHeader", true);
            node.setParameter("headerTitle15", "");
            node.setParameter("headerTitle30", "");
            node.setParameter("headerTitle1", "Description");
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
            // nbLines is 2, the same as the number of non-empty header titles, Name and
            // Description.
            node.setParameter("nbLines", 2);
            node.setParameter("tableStyle", "ListeclaireAccent1");
            // The escaped quotes appear literally in the caption, around $Name.
            node.setParameter("caption", "Operations of Class \"$Name\"");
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

            // Node start
            final IProductionBehavior productionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // The table does not iterate by itself. The operation navigation receives the table's
            // own source element and loop values, and it must run before endProduction closes the
            // table.
            productionBehavior.beginProduction(node, sourceElement, loopPos, loopLength, iterationContext);

            // Call of embedded node : [7_1_10_1] owned operations

            this.m7_1_10_1(sourceElement, loopPos, loopLength, iterationContext);

            // Node end
            if (productionBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            final TemplateNodeException t = new TemplateNodeException("7_1_10", "AnalysisAndDesign",
                    e.getLocalizedMessage());
            throw t;
        }
    }

    /**
     * Method called to perform the following node: [7_1_10_1] SmartNavigationNode.SmartNavigationType(sort=false,
     * outputStereotype='None', relation='OwnedOperation', sequenceMode=true, inputStereotype='None'), from a class to its operations.
     *
     * Each operation found is passed to [7_1_10_1_1] and [7_1_10_1_2].
     *
     * @param sourceElement
     *            the source element
     * @param loopPos
     *            the current loop position
     * @param loopLength
     *            the current loop length
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             if the node fails
     */
    private void m7_1_10_1(final MObject sourceElement,
            final int loopPos,
            final int loopLength,
            final IterationContext iterationContext)
            throws TemplateNodeException {
        try {

            // Node creation
            final NodeInstance node = new NodeInstance();

            // Template node registration
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

            // Node initialization
            node.setContext(this.activationContext);
            // This is the fully qualified UML Class. An unqualified Class would resolve to
            // java.lang.Class.
            node.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            node.setOutputMetaclass(Operation.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "OwnedOperation");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            final INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            final List<? extends MObject> nodes = navigationBehavior.navigate(node, sourceElement, loopPos, loopLength,
                    iterationContext);
            this.filterNodoc(nodes);
            // Each operation makes two calls in a fixed order, first the column 0 cell, then
            // m7_1_10_1_2. Both get the same position, for example (1, 4) for the second of four
            // operations.
            for (int i = 0; i < nodes.size(); i++) {
                iterationContext.addContext(new IterationContext(nodes.get(i)));

                // Call of embedded node : [7_1_10_1_1]

                this.m7_1_10_1_1(nodes.get(i), i, nodes.size(), iterationContext);

                // Call of embedded node : [7_1_10_1_2]

                this.m7_1_10_1_2(nodes.get(i), i, nodes.size(), iterationContext);
                // The operation is removed from the context only after both calls, so the second
                // call still sees it as the current element.
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            final TemplateNodeException t = new TemplateNodeException("7_1_10_1", "AnalysisAndDesign",
                    e.getLocalizedMessage());
            throw t;
        }
    }

    /**
     * Method called to perform the following node: [7_1_10_1_1] TableCell.TableCellType(insertionEnabled=true, alignment='LEFT',
     * text='', paragraphStyle='Normal', characterStyle='None', columnIndex=0).
     *
     * The cell content is produced by [7_1_10_1_1_1] to [7_1_10_1_1_6].
     *
     * @param sourceElement
     *            the source element
     * @param loopPos
     *            the current loop position
     * @param loopLength
     *            the current loop length
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             if the node fails
     */
    private void m7_1_10_1_1(final MObject sourceElement,
            final int loopPos,
            final int loopLength,
            final IterationContext iterationContext)
            throws TemplateNodeException {
        try {

            // Node creation
            final NodeInstance node = new NodeInstance();

            // Template node registration
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");

            // Node initialization
            node.setContext(this.activationContext);
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            // This cell fills only column 0. Its own text is empty, so all visible content comes
            // from the six nested calls.
            node.setParameter("columnIndex", 0);

            // Node start
            final IProductionBehavior productionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // The nested calls below write in a fixed order: return type, operation name, a space,
            // "(", the IO parameters, then 7_1_10_1_1_6. For an operation getSize returning int,
            // the first four calls give "int getSize (" before the parameters.
            productionBehavior.beginProduction(node, sourceElement, loopPos, loopLength, iterationContext);

            // Call of embedded node : [7_1_10_1_1_1] return parameter

            this.m7_1_10_1_1_1(sourceElement, loopPos, loopLength, iterationContext);

            // Call of embedded node : [7_1_10_1_1_2] $Name

            this.m7_1_10_1_1_2(sourceElement, loopPos, loopLength, iterationContext);

            // Call of embedded node : [7_1_10_1_1_3] ' '

            this.m7_1_10_1_1_3(sourceElement, loopPos, loopLength, iterationContext);

            // Call of embedded node : [7_1_10_1_1_4] (

            this.m7_1_10_1_1_4(sourceElement, loopPos, loopLength, iterationContext);

            // Call of embedded node : [7_1_10_1_1_5] IO parameters

            this.m7_1_10_1_1_5(sourceElement, loopPos, loopLength, iterationContext);

            // Call of embedded node : [7_1_10_1_1_6]
            this.m7_1_10_1_1_6(sourceElement, loopPos, loopLength, iterationContext);

            // Node end
            if (productionBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            final TemplateNodeException t = new TemplateNodeException("7_1_10_1_1", "AnalysisAndDesign",
                    e.getLocalizedMessage());
            throw t;
        }
    }

    /**
     * Method called to perform the following node: [7_1_10_1_1_1] SmartNavigationNode.SmartNavigationType(sort=false,
     * outputStereotype='None', relation='Return', sequenceMode=true, inputStereotype='None'), from an operation to its return parameter.
     *
     * Each parameter found is passed to [7_1_10_1_1_1_1].
     *
     * @param sourceElement
     *            the source element
     * @param loopPos
     *            the current loop position
     * @param loopLength
     *            the current loop length
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             if the node fails
     */
    private void m7_1_10_1_1_1(final MObject sourceElement,
            final int loopPos,
            final int loopLength,
            final IterationContext iterationContext)
            throws TemplateNodeException {
        try {

            // Node creation
            final NodeInstance node = new NodeInstance();

            // Template node registration
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

            // Node initialization
            node.setContext(this.activationContext);
            node.setInputMetaclass(Operation.class);
            node.setOutputMetaclass(Parameter.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            // 'Return' gives a list that may be empty, so nothing nested below may assume an
            // element exists.
            node.setParameter("relation", "Return");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            final INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            final List<? extends MObject> nodes = navigationBehavior.navigate(node, sourceElement, loopPos, loopLength,
                    iterationContext);
            this.filterNodoc(nodes);
            // An operation with no return parameter gives an empty list, so the loop never runs.
            // The cell then starts directly with the operation name, with no type and no leading
            // space.
            for (int i = 0; i < nodes.size(); i++) {
                iterationContext.addContext(new IterationContext(nodes.get(i)));

                // Call of embedded node : [7_1_10_1_1_1_1]

                this.m7_1_10_1_1_1_1(nodes.get(i), i, nodes.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            final TemplateNodeException t = new TemplateNodeException("7_1_10_1_1_1", "AnalysisAndDesign",
                    e.getLocalizedMessage());
            throw t;
        }
    }

    /**
     * Method called to perform the following node: [7_1_10_1_1_1_1] SmartNavigationNode.SmartNavigationType(sort=false,
     * outputStereotype='None', relation='Type', sequenceMode=true, inputStereotype='None'), from a parameter to its type.
     *
     * Each type found is passed to [7_1_10_1_1_1_1_1] and [7_1_10_1_1_1_1_2].
     *
     * @param sourceElement
     *            the source element
     * @param loopPos
     *            the current loop position
     * @param loopLength
     *            the current loop length
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             if the node fails
     */
    private void m7_1_10_1_1_1_1(final MObject sourceElement,
            final int loopPos,
            final int loopLength,
            final IterationContext iterationContext)
            throws TemplateNodeException {
        try {

            // Node creation
            final NodeInstance node = new NodeInstance();

            // Template node registration
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

            // Node initialization
            node.setContext(this.activationContext);
            node.setInputMetaclass(Parameter.class);
            // The type is navigated as a GeneralClass, and its $Name is what the next character
            // node writes.
            node.setOutputMetaclass(GeneralClass.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Type");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            final INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            final List<? extends MObject> nodes = navigationBehavior.navigate(node, sourceElement, loopPos, loopLength,
                    iterationContext);
            this.filterNodoc(nodes);
            // The type name and its trailing space are written as a pair for each type found. A
            // parameter with no type therefore adds neither, and no stray space appears before the
            // operation name.
            for (int i = 0; i < nodes.size(); i++) {
                iterationContext.addContext(new IterationContext(nodes.get(i)));

                // Call of embedded node : [7_1_10_1_1_1_1_1]

                this.m7_1_10_1_1_1_1_1(nodes.get(i), i, nodes.size(), iterationContext);

                // Call of embedded node : [7_1_10_1_1_1_1_2]

                this.m7_1_10_1_1_1_1_2(nodes.get(i), i, nodes.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            final TemplateNodeException t = new TemplateNodeException("7_1_10_1_1_1_1", "AnalysisAndDesign",
                    e.getLocalizedMessage());
            throw t;
        }
    }

    /**
     * Method called to perform the following node: [7_1_10_1_1_1_1_1] CharacterNode.CharacterType(text='$Name',
     * characterStyle='Policepardfaut').
     *
     * @param sourceElement
     *            the source element
     * @param loopPos
     *            the current loop position
     * @param loopLength
     *            the current loop length
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             if the node fails
     */
    private void m7_1_10_1_1_1_1_1(final MObject sourceElement,
            final int loopPos,
            final int loopLength,
            final IterationContext iterationContext)
            throws TemplateNodeException {
        try {

            // Node creation
            final NodeInstance node = new NodeInstance();

            // Template node registration
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");

            // Node initialization
            node.setContext(this.activationContext);
            node.setParameter("text", "$Name");
            // This style differs from the 'None' used for the operation name, so the type and the
            // name are styled separately.
            node.setParameter("characterStyle", "Policepardfaut");

            // Node start
            final IProductionBehavior productionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(node, sourceElement, loopPos, loopLength, iterationContext);

            // Node end
            if (productionBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            final TemplateNodeException t = new TemplateNodeException("7_1_10_1_1_1_1_1", "AnalysisAndDesign",
                    e.getLocalizedMessage());
            throw t;
        }
    }

    /**
     * Method called to perform the following node: [7_1_10_1_1_1_1_2] CharacterNode.CharacterType(text=' ', characterStyle='None').
     *
     * @param sourceElement
     *            the source element
     * @param loopPos
     *            the current loop position
     * @param loopLength
     *            the current loop length
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             if the node fails
     */
    private void m7_1_10_1_1_1_1_2(final MObject sourceElement,
            final int loopPos,
            final int loopLength,
            final IterationContext iterationContext)
            throws TemplateNodeException {
        try {

            // Node creation
            final NodeInstance node = new NodeInstance();

            // Template node registration
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");

            // Node initialization
            node.setContext(this.activationContext);
            // This space separates the return type from the operation name, as in "int getSize".
            // It is written only when a type was found.
            node.setParameter("text", " ");
            node.setParameter("characterStyle", "None");

            // Node start
            final IProductionBehavior productionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(node, sourceElement, loopPos, loopLength, iterationContext);

            // Node end
            if (productionBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            final TemplateNodeException t = new TemplateNodeException("7_1_10_1_1_1_1_2", "AnalysisAndDesign",
                    e.getLocalizedMessage());
            throw t;
        }
    }

    /**
     * Method called to perform the following node: [7_1_10_1_1_2] CharacterNode.CharacterType(text='$Name', characterStyle='None').
     *
     * @param sourceElement
     *            the source element
     * @param loopPos
     *            the current loop position
     * @param loopLength
     *            the current loop length
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             if the node fails
     */
    private void m7_1_10_1_1_2(final MObject sourceElement,
            final int loopPos,
            final int loopLength,
            final IterationContext iterationContext)
            throws TemplateNodeException {
        try {

            // Node creation
            final NodeInstance node = new NodeInstance();

            // Template node registration
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");

            // Node initialization
            node.setContext(this.activationContext);
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "None");

            // Node start
            final IProductionBehavior productionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(node, sourceElement, loopPos, loopLength, iterationContext);

            // Node end
            if (productionBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            final TemplateNodeException t = new TemplateNodeException("7_1_10_1_1_2", "AnalysisAndDesign",
                    e.getLocalizedMessage());
            throw t;
        }
    }

    /**
     * Method called to perform the following node: [7_1_10_1_1_3] CharacterNode.CharacterType(text=' ', characterStyle='None').
     *
     * @param sourceElement
     *            the source element
     * @param loopPos
     *            the current loop position
     * @param loopLength
     *            the current loop length
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             if the node fails
     */
    private void m7_1_10_1_1_3(final MObject sourceElement,
            final int loopPos,
            final int loopLength,
            final IterationContext iterationContext)
            throws TemplateNodeException {
        try {

            // Node creation
            final NodeInstance node = new NodeInstance();

            // Template node registration
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");

            // Node initialization
            node.setContext(this.activationContext);
            // This space separates the operation name from the "(" written next, giving "getSize
            // (" rather than "getSize(".
            node.setParameter("text", " ");
            node.setParameter("characterStyle", "None");

            // Node start
            final IProductionBehavior productionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(node, sourceElement, loopPos, loopLength, iterationContext);

            // Node end
            if (productionBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            final TemplateNodeException t = new TemplateNodeException("7_1_10_1_1_3", "AnalysisAndDesign",
                    e.getLocalizedMessage());
            throw t;
        }
    }

    /**
     * Method called to perform the following node: [7_1_10_1_1_4] CharacterNode.CharacterType(text='(', characterStyle='None').
     *
     * @param sourceElement
     *            the source element
     * @param loopPos
     *            the current loop position
     * @param loopLength
     *            the current loop length
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             if the node fails
     */
    private void m7_1_10_1_1_4(final MObject sourceElement,
            final int loopPos,
            final int loopLength,
            final IterationContext iterationContext)
            throws TemplateNodeException {
        try {

            // Node creation
            final NodeInstance node = new NodeInstance();

            // Template node registration
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");

            // Node initialization
            node.setContext(this.activationContext);
            // This opens the parameter list that the IO navigation fills next.
            node.setParameter("text", "(");
            node.setParameter("characterStyle", "None");

            // Node start
            final IProductionBehavior productionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(node, sourceElement, loopPos, loopLength, iterationContext);

            // Node end
            if (productionBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            final TemplateNodeException t = new TemplateNodeException("7_1_10_1_1_4", "AnalysisAndDesign",
                    e.getLocalizedMessage());
            throw t;
        }
    }

    /**
     * Method called to perform the following node: [7_1_10_1_1_5] SmartNavigationNode.SmartNavigationType(sort=false,
     * outputStereotype='None', relation='IO', sequenceMode=true, inputStereotype='None'), from an operation to its IO parameters.
     *
     * Each parameter found is passed to [7_1_10_1_1_5_1].
     *
     * @param sourceElement
     *            the source element
     * @param loopPos
     *            the current loop position
     * @param loopLength
     *            the current loop length
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             if the node fails
     */
    private void m7_1_10_1_1_5(final MObject sourceElement,
            final int loopPos,
            final int loopLength,
            final IterationContext iterationContext)
            throws TemplateNodeException {
        try {

            // Node creation
            final NodeInstance node = new NodeInstance();

            // Template node registration
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

            // Node initialization
            node.setContext(this.activationContext);
            node.setInputMetaclass(Operation.class);
            node.setOutputMetaclass(Parameter.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            // This navigation runs on the same Operation input as the 'Return' one earlier in the
            // cell, but it is a separate call with its own list.
            node.setParameter("relation", "IO");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            final INavigationBehavior navigationBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            final List<? extends MObject> nodes = navigationBehavior.navigate(node, sourceElement, loopPos, loopLength,
                    iterationContext);
            this.filterNodoc(nodes);
            // Each IO parameter gets its own list node. The index and count passed here are the
            // only values that tell that node its place in the list: with two parameters the list
            // nodes get (0, 2) and (1, 2).
            for (int i = 0; i < nodes.size(); i++) {
                iterationContext.addContext(new IterationContext(nodes.get(i)));

                // Call of embedded node : [7_1_10_1_1_5_1]

                this.m7_1_10_1_1_5_1(nodes.get(i), i, nodes.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            final TemplateNodeException t = new TemplateNodeException("7_1_10_1_1_5", "AnalysisAndDesign",
                    e.getLocalizedMessage());
            throw t;
        }
    }

    /**
     * Method called to perform the following node: [7_1_10_1_1_5_1] CommaSeparatedListNode.CommaSeparatedListType(text='',
     * startSeparator='', characterStyle='Policepardfaut', separator=',', endSeparator='').
     *
     * The list item is produced by [7_1_10_1_1_5_1_1], [7_1_10_1_1_5_1_2] and [7_1_10_1_1_5_1_3].
     *
     * @param sourceElement
     *            the source element
     * @param loopPos
     *            the current loop position
     * @param loopLength
     *            the current loop length
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             if the node fails
     */
    private void m7_1_10_1_1_5_1(final MObject sourceElement,
            final int loopPos,
            final int loopLength,
            final IterationContext iterationContext)
            throws TemplateNodeException {
        try {

            // Node creation
            final NodeInstance node = new NodeInstance();

            // Template node registration
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");

            // Node initialization
            node.setContext(this.activationContext);
            node.setParameter("text", "");
            node.setParameter("startSeparator", "");
            node.setParameter("characterStyle", "Policepardfaut");
            // Only "," separates items, and the start and end separators are empty. Nothing here
            // adds a space after the comma.
            node.setParameter("separator", ",");
            node.setParameter("endSeparator", "");

            // Node start
            final IProductionBehavior productionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // The three nested calls that write this parameter's item all get this parameter's
            // source element and the same position and count.
            productionBehavior.beginProduction(node, sourceElement, loopPos, loopLength, iterationContext);

            // Call of embedded node : [7_1_10_1_1_5_1_1]
            this.m7_1_10_1_1_5_1_1(sourceElement, loopPos, loopLength, iterationContext);

            // Call of embedded node : [7_1_10_1_1_5_1_2]

            this.m7_1_10_1_1_5_1_2(sourceElement, loopPos, loopLength, iterationContext);

            // Call of embedded node : [7_1_10_1_1_5_1_3]

            this.m7_1_10_1_1_5_1_3(sourceElement, loopPos, loopLength, iterationContext);

            // Node end
            if (productionBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            final TemplateNodeException t = new TemplateNodeException("7_1_10_1_1_5_1", "AnalysisAndDesign",
                    e.getLocalizedMessage());
            throw t;
        }
    }

    /**
     * Method called to perform the following node: [7_1_10_1_1_5_1_1] CharacterNode.CharacterType(text='$ParameterPassing ',
     * characterStyle='Emphaseple').
     *
     * @param sourceElement
     *            the source element
     * @param loopPos
     *            the current loop position
     * @param loopLength
     *            the current loop length
     * @param iterationContext
     *            the current iteration context
     * @throws TemplateNodeException
     *             if the node fails
     */
    private void m7_1_10_1_1_5_1_1(final MObject sourceElement,
            final int loopPos,
            final int loopLength,
            final IterationContext iterationContext)
            throws TemplateNodeException {
        try {

            // Node creation
            final NodeInstance node = new NodeInstance();

            // Template node registration
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");

            // Node initialization
            node.setContext(this.activationContext);
            // The trailing space is part of the text. It keeps the passing mode apart from what
            // the next nested node writes; trimming it would join the two.
            node.setParameter("text", "$ParameterPassing ");
            node.setParameter("characterStyle", "Emphaseple");

            // Node start
            final IProductionBehavior productionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(node, sourceElement, loopPos, loopLength, iterationContext);

            // Node end
            if (productionBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            final TemplateNodeException t = new TemplateNodeException("7_1_10_1_1_5_1_1", "AnalysisAndDesign",
                    e.getLocalizedMessage());
            throw t;
        }
    }

}
