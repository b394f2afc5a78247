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
import org.modelio.metamodel.uml.statik.Association;
import org.modelio.metamodel.uml.statik.AssociationEnd;
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.metamodel.uml.statik.Parameter;
import org.modelio.vcore.smkernel.mapi.MObject;

public class ClassReference implements ITemplate {
    private final ActivationContext activationContext;
    private final DocumentPublisherLogService logger;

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
}
