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

import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template built as a tree of nodes. Each method configures one NodeInstance or only
 * groups children. The digits after the leading "m" are the node path, and that path is also the
 * id passed to TemplateNodeException.
 */
public class AnalysisAndDesign implements ITemplate {

    private final DocumentPublisherLogService logger;

    /**
     * Shared by every node built here. It is also the counter bumped after each successful
     * endProduction.
     */
    private final ActivationContext activationContext;

    /**
     * Produces one numbered, bookmarked section for the element passed as parent, titled with the
     * pattern below. The section is not forced onto a new page.
     */
    private void m14_1_1_4_1(MObject parent, int position, int max, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeDef = new NodeInstance();
            nodeDef.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeDef.setContext(activationContext);
            nodeDef.setBookmark(true);
            nodeDef.setParameter("startOnNewPage", Boolean.valueOf(false));
            nodeDef.setParameter("text", "State Machine \"$Name\"");
            nodeDef.setParameter("removeEmptySection", Boolean.valueOf(true));
            nodeDef.setParameter("sectionStyle", "Titre n+1");
            nodeDef.setParameter("numbering", Boolean.valueOf(true));
            nodeDef.setParameter("showIcon", Boolean.valueOf(false));
            nodeDef.setParameter("alternativeText", "");
            // The cast must match the type named by setNodeTypeClass above. Production types are
            // cast to IProductionBehavior here, and navigation types are cast to
            // INavigationBehavior in the navigating methods. The three children run after
            // beginProduction and before endProduction, so everything they emit is nested inside
            // this section. Their order fixes the document order: description notes, a blank
            // paragraph, then the state machine's diagrams.
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeDef.getNodeType().getNodeBehavior();
            // Production begin
            nodeBehavior.beginProduction(nodeDef, parent, position, max, context);
            // Children
            m14_1_1_4_1_1(parent,position,max,context);
            m14_1_1_4_1_2(parent,position,max,context);
            m14_1_1_4_1_3(parent,position,max,context);
            // The production count goes up only when endProduction reports true. A false result
            // leaves the count as it was.
            if (nodeBehavior.endProduction(nodeDef,context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // A TemplateNodeException thrown by a child is passed on untouched, so the error keeps
            // the id of the innermost node that failed instead of being rewrapped at every level
            // above it.
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Any other failure is logged and reported under this node's id, including a
            // ClassCastException from the behavior cast. The id matches the method name suffix, so
            // keep the two in step when renaming or adding nodes.
            throw new TemplateNodeException("14_1_1_4_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Lists the "description" notes of the parent, unsorted, and produces one paragraph per note.
     * The list size is read after filterNodoc has run, so any filtering is reflected in the max
     * handed to children.
     */
    private void m14_1_1_4_1_1(MObject parent, int position, int max, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeDef = new NodeInstance();
            nodeDef.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeDef.setContext(activationContext);
            nodeDef.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            nodeDef.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
            nodeDef.setParameter("noteName", "description");
            nodeDef.setParameter("sort", Boolean.valueOf(false));
            nodeDef.setParameter("sequenceMode", Boolean.valueOf(true));
            // Navigation node
            List<? extends MObject> contexts =
                        ((INavigationBehavior) nodeDef.getNodeType().getNodeBehavior())
                                .navigate(nodeDef, parent, position, max, context);
            // Filter out nodoc elements
            filterNodoc(contexts);
            // Iterator node
            for (int counter=0; counter<contexts.size(); counter++) {
                // Each note is pushed as the current iteration context before its children run and
                // popped right after, so each pass leaves the context stack as deep as it found
                // it. Children get the index as position and the list size as max. With three
                // notes left after filterNodoc, they see positions 0, 1 and 2, each with max 3.
                context.addContext(new IterationContext(contexts.get(counter)));
                // Children
                m14_1_1_4_1_1_1(contexts.get(counter),counter,contexts.size(),context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("14_1_1_4_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one Normal-style paragraph from the note passed as parent. removeEmptyParagraph is
     * false, so an empty note is not asked to be dropped.
     */
    private void m14_1_1_4_1_1_1(MObject parent, int position, int max, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeDef = new NodeInstance();
            nodeDef.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeDef.setContext(activationContext);
            nodeDef.setParameter("text", "$Content");
            nodeDef.setParameter("paragraphStyle", "Normal");
            nodeDef.setParameter("characterStyle", "None");
            nodeDef.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeDef.getNodeType().getNodeBehavior();
            // Production begin
            nodeBehavior.beginProduction(nodeDef, parent, position, max, context);
            if (nodeBehavior.endProduction(nodeDef,context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("14_1_1_4_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Emits a paragraph with empty text between the state machine's notes and its diagrams.
     * removeEmptyParagraph is false, so this empty paragraph is not marked for removal.
     */
    private void m14_1_1_4_1_2(MObject parent, int position, int max, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeDef = new NodeInstance();
            nodeDef.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeDef.setContext(activationContext);
            nodeDef.setParameter("text", "");
            nodeDef.setParameter("paragraphStyle", "Normal");
            nodeDef.setParameter("characterStyle", "None");
            nodeDef.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeDef.getNodeType().getNodeBehavior();
            // Production begin
            nodeBehavior.beginProduction(nodeDef, parent, position, max, context);
            if (nodeBehavior.endProduction(nodeDef,context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("14_1_1_4_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the state machine to the diagrams reached through the "Product" relation,
     * unsorted and with no stereotype filter. For each diagram it produces the diagram followed by
     * the diagram's own description notes.
     */
    private void m14_1_1_4_1_3(MObject parent, int position, int max, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeDef = new NodeInstance();
            nodeDef.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeDef.setContext(activationContext);
            nodeDef.setInputMetaclass(org.modelio.metamodel.uml.behavior.stateMachineModel.StateMachine.class);
            nodeDef.setOutputMetaclass(org.modelio.metamodel.diagrams.AbstractDiagram.class);
            nodeDef.setParameter("sort", Boolean.valueOf(false));
            nodeDef.setParameter("outputStereotype", "None");
            nodeDef.setParameter("relation", "Product");
            nodeDef.setParameter("sequenceMode", Boolean.valueOf(true));
            nodeDef.setParameter("inputStereotype", "None");
            // Navigation node
            List<? extends MObject> contexts =
                        ((INavigationBehavior) nodeDef.getNodeType().getNodeBehavior())
                                .navigate(nodeDef, parent, position, max, context);
            // Filter out nodoc elements
            filterNodoc(contexts);
            // Iterator node
            for (int counter=0; counter<contexts.size(); counter++) {
                // Same push/pop discipline as the note loop, with the current diagram as the
                // iteration context.
                context.addContext(new IterationContext(contexts.get(counter)));
                // Children
                m14_1_1_4_1_3_1(contexts.get(counter),counter,contexts.size(),context);
                // Each diagram is produced before its own notes. Both calls receive the diagram
                // itself as parent, not the state machine, so the note navigation reads the
                // diagram's notes.
                m14_1_1_4_1_3_2(contexts.get(counter),counter,contexts.size(),context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("14_1_1_4_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the diagram passed as parent, in a Normal paragraph, with a caption from the
     * pattern below.
     */
    private void m14_1_1_4_1_3_1(MObject parent, int position, int max, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeDef = new NodeInstance();
            nodeDef.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            nodeDef.setContext(activationContext);
            nodeDef.setParameter("paragraphStyle", "Normal");
            nodeDef.setParameter("hasProduced", Boolean.valueOf(false));
            nodeDef.setParameter("caption", "$Name");
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeDef.getNodeType().getNodeBehavior();
            // Production begin
            nodeBehavior.beginProduction(nodeDef, parent, position, max, context);
            if (nodeBehavior.endProduction(nodeDef,context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("14_1_1_4_1_3_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Same note navigation as under the state machine, but applied to the diagram passed as
     * parent.
     */
    private void m14_1_1_4_1_3_2(MObject parent, int position, int max, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeDef = new NodeInstance();
            nodeDef.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeDef.setContext(activationContext);
            nodeDef.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            nodeDef.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
            nodeDef.setParameter("noteName", "description");
            nodeDef.setParameter("sort", Boolean.valueOf(false));
            nodeDef.setParameter("sequenceMode", Boolean.valueOf(true));
            // Navigation node
            List<? extends MObject> contexts =
                        ((INavigationBehavior) nodeDef.getNodeType().getNodeBehavior())
                                .navigate(nodeDef, parent, position, max, context);
            // Filter out nodoc elements
            filterNodoc(contexts);
            // Iterator node
            for (int counter=0; counter<contexts.size(); counter++) {
                context.addContext(new IterationContext(contexts.get(counter)));
                // Children
                m14_1_1_4_1_3_2_1(contexts.get(counter),counter,contexts.size(),context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("14_1_1_4_1_3_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * One paragraph per diagram note, with the same settings as the state machine's note
     * paragraphs.
     */
    private void m14_1_1_4_1_3_2_1(MObject parent, int position, int max, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeDef = new NodeInstance();
            nodeDef.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeDef.setContext(activationContext);
            nodeDef.setParameter("text", "$Content");
            nodeDef.setParameter("paragraphStyle", "Normal");
            nodeDef.setParameter("characterStyle", "None");
            nodeDef.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeDef.getNodeType().getNodeBehavior();
            // Production begin
            nodeBehavior.beginProduction(nodeDef, parent, position, max, context);
            if (nodeBehavior.endProduction(nodeDef,context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("14_1_1_4_1_3_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Grouping node with no NodeInstance of its own, so it never changes the production count. It
     * passes parent, position, max and context unchanged to its single child.
     */
    private void m15(MObject parent, int position, int max, IterationContext context) throws TemplateNodeException {
        try {
            // Children
            m15_1(parent,position,max,context);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("15", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Table with a header row, centered headers and a caption built from the pattern below. Only
     * headerTitle0 "Name" and headerTitle1 "Value" are non-empty, and the other indices up to 49
     * are blank.
     */
    private void m15_1(MObject parent, int position, int max, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeDef = new NodeInstance();
            nodeDef.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            nodeDef.setContext(activationContext);
            nodeDef.setParameter("headerTitle19", "");
            nodeDef.setParameter("headerTitle18", "");
            nodeDef.setParameter("headerTitle17", "");
            nodeDef.setParameter("headerTitle16", "");
            nodeDef.setParameter("headerTitle39", "");
            nodeDef.setParameter("headerTitle38", "");
            nodeDef.setParameter("headerTitle36", "");
            nodeDef.setParameter("headerTitle10", "");
            nodeDef.setParameter("headerTitle37", "");
            nodeDef.setParameter("headerTitle11", "");
            nodeDef.setParameter("headerTitle34", "");
            nodeDef.setParameter("headerTitle35", "");
            nodeDef.setParameter("headerTitle32", "");
            nodeDef.setParameter("headerTitle14", "");
            nodeDef.setParameter("headerTitle33", "");
            nodeDef.setParameter("headerTitle0", "Name");
            nodeDef.setParameter("tableWithHeader", Boolean.valueOf(true));
            nodeDef.setParameter("headerTitle15", "");
            nodeDef.setParameter("headerTitle30", "");
            nodeDef.setParameter("headerTitle1", "Value");
            nodeDef.setParameter("headerTitle12", "");
            nodeDef.setParameter("headerTitle31", "");
            nodeDef.setParameter("headerTitle2", "");
            nodeDef.setParameter("headerTitle13", "");
            nodeDef.setParameter("headerTitle3", "");
            nodeDef.setParameter("headerTitle4", "");
            nodeDef.setParameter("headerAlignment", "CENTER");
            nodeDef.setParameter("headerTitle5", "");
            nodeDef.setParameter("headerTitle6", "");
            nodeDef.setParameter("headerTitle7", "");
            nodeDef.setParameter("headerTitle8", "");
            nodeDef.setParameter("headerTitle9", "");
            nodeDef.setParameter("headerTitle49", "");
            nodeDef.setParameter("nbLines", Integer.valueOf(2));
            nodeDef.setParameter("tableStyle", "ListeclaireAccent1");
            nodeDef.setParameter("caption", "Instances of $Class \"$Name\"");
            nodeDef.setParameter("headerTitle28", "");
            nodeDef.setParameter("headerTitle27", "");
            nodeDef.setParameter("headerTitle29", "");
            nodeDef.setParameter("headerTitle23", "");
            nodeDef.setParameter("headerTitle24", "");
            nodeDef.setParameter("headerTitle25", "");
            nodeDef.setParameter("headerTitle26", "");
            nodeDef.setParameter("headerTitle20", "");
            nodeDef.setParameter("headerTitle40", "");
            nodeDef.setParameter("headerTitle21", "");
            nodeDef.setParameter("horizontal", Boolean.valueOf(true));
            nodeDef.setParameter("headerTitle22", "");
            nodeDef.setParameter("tableAlignment", "BOTH");
            nodeDef.setParameter("headerTitle42", "");
            nodeDef.setParameter("headerTitle41", "");
            nodeDef.setParameter("headerTitle44", "");
            nodeDef.setParameter("headerTitle43", "");
            nodeDef.setParameter("headerTitle46", "");
            nodeDef.setParameter("headerTitle45", "");
            nodeDef.setParameter("headerTitle48", "");
            nodeDef.setParameter("headerTitle47", "");
            // The row navigation runs between beginProduction and endProduction, so every cell it
            // produces falls inside this table.
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeDef.getNodeType().getNodeBehavior();
            // Production begin
            nodeBehavior.beginProduction(nodeDef, parent, position, max, context);
            // Children
            m15_1_1(parent,position,max,context);
            if (nodeBehavior.endProduction(nodeDef,context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("15_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Lists the instances declared by the namespace passed as parent, unsorted. Each instance
     * yields one table row made of a Name cell and a Value cell.
     */
    private void m15_1_1(MObject parent, int position, int max, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeDef = new NodeInstance();
            nodeDef.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeDef.setContext(activationContext);
            nodeDef.setInputMetaclass(org.modelio.metamodel.uml.statik.NameSpace.class);
            nodeDef.setOutputMetaclass(org.modelio.metamodel.uml.statik.Instance.class);
            nodeDef.setParameter("sort", Boolean.valueOf(false));
            nodeDef.setParameter("outputStereotype", "None");
            nodeDef.setParameter("relation", "Declared");
            nodeDef.setParameter("sequenceMode", Boolean.valueOf(true));
            nodeDef.setParameter("inputStereotype", "None");
            // Navigation node
            List<? extends MObject> contexts =
                        ((INavigationBehavior) nodeDef.getNodeType().getNodeBehavior())
                                .navigate(nodeDef, parent, position, max, context);
            // Filter out nodoc elements
            filterNodoc(contexts);
            // Iterator node
            for (int counter=0; counter<contexts.size(); counter++) {
                context.addContext(new IterationContext(contexts.get(counter)));
                // Children
                m15_1_1_1(contexts.get(counter),counter,contexts.size(),context);
                // Cells are written in column order, 0 then 1, and both receive the instance as
                // parent.
                m15_1_1_2(contexts.get(counter),counter,contexts.size(),context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("15_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Column 0 lines up with headerTitle0 "Name" of the table above. The text is left-aligned, and
     * insertionEnabled is set.
     */
    private void m15_1_1_1(MObject parent, int position, int max, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeDef = new NodeInstance();
            nodeDef.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeDef.setContext(activationContext);
            nodeDef.setParameter("insertionEnabled", Boolean.valueOf(true));
            nodeDef.setParameter("alignment", "LEFT");
            nodeDef.setParameter("text", "$Name");
            nodeDef.setParameter("paragraphStyle", "Normal");
            nodeDef.setParameter("characterStyle", "None");
            nodeDef.setParameter("columnIndex", Integer.valueOf(0));
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeDef.getNodeType().getNodeBehavior();
            // Production begin
            nodeBehavior.beginProduction(nodeDef, parent, position, max, context);
            if (nodeBehavior.endProduction(nodeDef,context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("15_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Column 1 lines up with headerTitle1 "Value" of the table above.
     */
    private void m15_1_1_2(MObject parent, int position, int max, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeDef = new NodeInstance();
            nodeDef.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeDef.setContext(activationContext);
            nodeDef.setParameter("insertionEnabled", Boolean.valueOf(true));
            nodeDef.setParameter("alignment", "LEFT");
            nodeDef.setParameter("text", "$Value");
            nodeDef.setParameter("paragraphStyle", "Normal");
            nodeDef.setParameter("characterStyle", "None");
            nodeDef.setParameter("columnIndex", Integer.valueOf(1));
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeDef.getNodeType().getNodeBehavior();
            // Production begin
            nodeBehavior.beginProduction(nodeDef, parent, position, max, context);
            if (nodeBehavior.endProduction(nodeDef,context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("15_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Same pass-through grouping as m15, but for the parts table.
     */
    private void m16(MObject parent, int position, int max, IterationContext context) throws TemplateNodeException {
        try {
            // Children
            m16_1(parent,position,max,context);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("16", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Same layout as the instances table, but with a caption for parts. Here headerTitle2 also
     * reads "Value", so three header columns carry a title: Name, Value, Value.
     */
    private void m16_1(MObject parent, int position, int max, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeDef = new NodeInstance();
            nodeDef.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            nodeDef.setContext(activationContext);
            nodeDef.setParameter("headerTitle19", "");
            nodeDef.setParameter("headerTitle18", "");
            nodeDef.setParameter("headerTitle17", "");
            nodeDef.setParameter("headerTitle16", "");
            nodeDef.setParameter("headerTitle39", "");
            nodeDef.setParameter("headerTitle38", "");
            nodeDef.setParameter("headerTitle36", "");
            nodeDef.setParameter("headerTitle10", "");
            nodeDef.setParameter("headerTitle37", "");
            nodeDef.setParameter("headerTitle11", "");
            nodeDef.setParameter("headerTitle34", "");
            nodeDef.setParameter("headerTitle35", "");
            nodeDef.setParameter("headerTitle32", "");
            nodeDef.setParameter("headerTitle14", "");
            nodeDef.setParameter("headerTitle33", "");
            nodeDef.setParameter("headerTitle0", "Name");
            nodeDef.setParameter("tableWithHeader", Boolean.valueOf(true));
            nodeDef.setParameter("headerTitle15", "");
            nodeDef.setParameter("headerTitle30", "");
            nodeDef.setParameter("headerTitle1", "Value");
            nodeDef.setParameter("headerTitle12", "");
            nodeDef.setParameter("headerTitle31", "");
            nodeDef.setParameter("headerTitle2", "Value");
            nodeDef.setParameter("headerTitle13", "");
            nodeDef.setParameter("headerTitle3", "");
            nodeDef.setParameter("headerTitle4", "");
            nodeDef.setParameter("headerAlignment", "CENTER");
            nodeDef.setParameter("headerTitle5", "");
            nodeDef.setParameter("headerTitle6", "");
            nodeDef.setParameter("headerTitle7", "");
            nodeDef.setParameter("headerTitle8", "");
            nodeDef.setParameter("headerTitle9", "");
            nodeDef.setParameter("headerTitle49", "");
            nodeDef.setParameter("nbLines", Integer.valueOf(2));
            nodeDef.setParameter("tableStyle", "ListeclaireAccent1");
            nodeDef.setParameter("caption", "Parts of $Class \"$Name\"");
            nodeDef.setParameter("headerTitle28", "");
            nodeDef.setParameter("headerTitle27", "");
            nodeDef.setParameter("headerTitle29", "");
            nodeDef.setParameter("headerTitle23", "");
            nodeDef.setParameter("headerTitle24", "");
            nodeDef.setParameter("headerTitle25", "");
            nodeDef.setParameter("headerTitle26", "");
            nodeDef.setParameter("headerTitle20", "");
            nodeDef.setParameter("headerTitle40", "");
            nodeDef.setParameter("headerTitle21", "");
            nodeDef.setParameter("horizontal", Boolean.valueOf(true));
            nodeDef.setParameter("headerTitle22", "");
            nodeDef.setParameter("tableAlignment", "BOTH");
            nodeDef.setParameter("headerTitle42", "");
            nodeDef.setParameter("headerTitle41", "");
            nodeDef.setParameter("headerTitle44", "");
            nodeDef.setParameter("headerTitle43", "");
            nodeDef.setParameter("headerTitle46", "");
            nodeDef.setParameter("headerTitle45", "");
            nodeDef.setParameter("headerTitle48", "");
            nodeDef.setParameter("headerTitle47", "");
            // The child rows come between beginProduction and endProduction, so they are placed
            // inside this table.
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeDef.getNodeType().getNodeBehavior();
            // Production begin
            nodeBehavior.beginProduction(nodeDef, parent, position, max, context);
            // Children
            m16_1_1(parent,position,max,context);
            if (nodeBehavior.endProduction(nodeDef,context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("16_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

}
