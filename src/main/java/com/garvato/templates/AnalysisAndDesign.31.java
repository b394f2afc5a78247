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
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Generated document template: each private method builds one node of the template tree, and the
 * dotted number in its name is the node id reported in TemplateNodeException. Navigation nodes
 * call a child method once per element they find. Production nodes wrap their children between
 * beginProduction and endProduction.
 */
public class AnalysisAndDesign implements ITemplate {
    /**
     * Shared by every node this template builds. The production count accumulates here across all
     * nodes.
     */
    private final ActivationContext activationContext;
    private final DocumentPublisherLogService logger;

    /**
     * Lists the qualifiers of the association end `me` and renders each one through
     * m8_1_10_1_1_7_1. An end without qualifiers produces no output from this node.
     */
    private void m8_1_10_1_1_7(MObject me, int index, int list_size, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            
            node.setInputMetaclass(AssociationEnd.class);
            node.setOutputMetaclass(Attribute.class);
            // Unsorted, so qualifiers keep the order the navigation returns them in.
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Qualifier");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            INavigationBehavior bh = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            // Raw list. Elements are cast to MObject one by one below, and a ClassCastException
            // would be wrapped by the generic catch.
            List listElements = bh.navigate(node, me, index, list_size, ctx);
            // Runs before the loop, so the index and size handed to children refer to the list as
            // it stands after this call.
            filterNodoc(listElements);
            for (int i = 0; i < listElements.size(); i++) {
                // The element is pushed on ctx before its child runs and popped right after.
                // Pushes and pops must stay paired so that sibling elements never see each other's
                // context.
                ctx.addContext(new IterationContext((MObject) listElements.get(i)));
                // Passes the element's position and the list size, not the parent's, so the child
                // is placed within this list.
                m8_1_10_1_1_7_1((MObject) listElements.get(i), i, listElements.size(), ctx);
                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            // Rethrown unchanged so the id of the innermost failing node survives. Outer nodes
            // never re-wrap it.
            throw e;
        } catch (Exception e) {
            // Any other failure is logged once here and then reported under this node's id.
            this.logger.error(e);
            throw new TemplateNodeException("8_1_10_1_1_7", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * One qualifier, produced as a comma-separated list item delimited by "(", "," and ")". The
     * text comes from the five child nodes below, called in the order their pieces appear.
     */
    private void m8_1_10_1_1_7_1(MObject me, int index, int list_size, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            node.setContext(activationContext);
            
            node.setParameter("text", "");
            node.setParameter("startSeparator", "(");
            node.setParameter("characterStyle", "None");
            node.setParameter("separator", ",");
            node.setParameter("endSeparator", ")");
            IProductionBehavior bh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // beginProduction must come before the children and endProduction after them. The
            // children write inside this node's output.
            bh.beginProduction(node, me, index, list_size, ctx);
            // For a qualifier "id" whose bounds are 0 and 1 and whose type is Integer, the
            // children give "id", " : ", "[0..1]", " " and "Integer".
            m8_1_10_1_1_7_1_1(me, index, list_size, ctx);
            m8_1_10_1_1_7_1_2(me, index, list_size, ctx);
            m8_1_10_1_1_7_1_3(me, index, list_size, ctx);
            m8_1_10_1_1_7_1_4(me, index, list_size, ctx);
            m8_1_10_1_1_7_1_5(me, index, list_size, ctx);
            // The production count is raised only when endProduction reports true. The same rule
            // applies in every production node.
            if (bh.endProduction(node, ctx)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_10_1_1_7_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * Qualifier name.
     */
    private void m8_1_10_1_1_7_1_1(MObject me, int index, int list_size, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "None");
            IProductionBehavior bh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            bh.beginProduction(node, me, index, list_size, ctx);
            if (bh.endProduction(node, ctx)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_10_1_1_7_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    private void m8_1_10_1_1_7_1_2(MObject me, int index, int list_size, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            
            // Spaces on both sides of the colon are part of the text.
            node.setParameter("text", " : ");
            node.setParameter("characterStyle", "None");
            IProductionBehavior bh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            bh.beginProduction(node, me, index, list_size, ctx);
            if (bh.endProduction(node, ctx)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_10_1_1_7_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    private void m8_1_10_1_1_7_1_3(MObject me, int index, int list_size, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            
            // Both bounds are always printed inside brackets, even when they are equal.
            node.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
            node.setParameter("characterStyle", "None");
            IProductionBehavior bh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            bh.beginProduction(node, me, index, list_size, ctx);
            if (bh.endProduction(node, ctx)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_10_1_1_7_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    private void m8_1_10_1_1_7_1_4(MObject me, int index, int list_size, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            
            // Always written. If the Type navigation below finds nothing, the qualifier text still
            // ends in this space.
            node.setParameter("text", " ");
            node.setParameter("characterStyle", "None");
            IProductionBehavior bh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            bh.beginProduction(node, me, index, list_size, ctx);
            if (bh.endProduction(node, ctx)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_10_1_1_7_1_4", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * Navigates from the qualifier attribute to its type and prints the type's name. It prints
     * nothing when the attribute has no type that is a GeneralClass.
     */
    private void m8_1_10_1_1_7_1_5(MObject me, int index, int list_size, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            
            // The input is the attribute pushed on ctx by m8_1_10_1_1_7, not the association end.
            node.setInputMetaclass(Attribute.class);
            node.setOutputMetaclass(GeneralClass.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Type");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            INavigationBehavior bh = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List listElements = bh.navigate(node, me, index, list_size, ctx);
            filterNodoc(listElements);
            for (int i = 0; i < listElements.size(); i++) {
                ctx.addContext(new IterationContext((MObject) listElements.get(i)));
                m8_1_10_1_1_7_1_5_1((MObject) listElements.get(i), i, listElements.size(), ctx);
                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_10_1_1_7_1_5", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * Type name, evaluated against the type element pushed on ctx by m8_1_10_1_1_7_1_5.
     */
    private void m8_1_10_1_1_7_1_5_1(MObject me, int index, int list_size, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "None");
            IProductionBehavior bh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            bh.beginProduction(node, me, index, list_size, ctx);
            if (bh.endProduction(node, ctx)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_10_1_1_7_1_5_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * Follows the end's Target to Classifier elements and hands each one to m12, with its own
     * index and the target list size.
     */
    private void m8_1_10_1_1_8(MObject me, int index, int list_size, IterationContext ctx) throws TemplateNodeException {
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
            INavigationBehavior bh = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List listElements = bh.navigate(node, me, index, list_size, ctx);
            filterNodoc(listElements);
            for (int i = 0; i < listElements.size(); i++) {
                ctx.addContext(new IterationContext((MObject) listElements.get(i)));
                m12((MObject) listElements.get(i), i, listElements.size(), ctx);
                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_10_1_1_8", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * Table cell for the association end at columnIndex 1. Its content is, in this order:
     * description notes of the owning association, of each qualifier, and of the end itself.
     */
    private void m8_1_10_1_2(MObject me, int index, int list_size, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node.setContext(activationContext);
            
            // The remaining cell parameters fix the style. Alignment BOTH and paragraph style
            // Normal apply to the whole cell.
            node.setParameter("insertionEnabled", false);
            node.setParameter("alignment", "BOTH");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("columnIndex", 1);
            IProductionBehavior bh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            bh.beginProduction(node, me, index, list_size, ctx);
            // Reordering these three calls reorders the paragraphs in the cell.
            m8_1_10_1_2_1(me, index, list_size, ctx);
            m8_1_10_1_2_2(me, index, list_size, ctx);
            m8_1_10_1_2_3(me, index, list_size, ctx);
            if (bh.endProduction(node, ctx)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_10_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * Goes up from the end to its Association so that the association's description appears in the
     * end's cell.
     */
    private void m8_1_10_1_2_1(MObject me, int index, int list_size, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            
            node.setInputMetaclass(AssociationEnd.class);
            node.setOutputMetaclass(Association.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            // Same parameter set as the other SmartNavigation nodes. Only the relation and the
            // output metaclass differ.
            node.setParameter("relation", "Association");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            INavigationBehavior bh = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List listElements = bh.navigate(node, me, index, list_size, ctx);
            filterNodoc(listElements);
            for (int i = 0; i < listElements.size(); i++) {
                ctx.addContext(new IterationContext((MObject) listElements.get(i)));
                m8_1_10_1_2_1_1((MObject) listElements.get(i), i, listElements.size(), ctx);
                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_10_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * Lists notes named "description" on the association. The ModelElement input lets this note
     * navigation accept any element kind.
     */
    private void m8_1_10_1_2_1_1(MObject me, int index, int list_size, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            // Only notes with this exact name are listed. An element without one adds nothing to
            // the cell.
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            INavigationBehavior bh = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List listElements = bh.navigate(node, me, index, list_size, ctx);
            filterNodoc(listElements);
            for (int i = 0; i < listElements.size(); i++) {
                ctx.addContext(new IterationContext((MObject) listElements.get(i)));
                m8_1_10_1_2_1_1_1((MObject) listElements.get(i), i, listElements.size(), ctx);
                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_10_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * One paragraph per description note, holding the note's content.
     */
    private void m8_1_10_1_2_1_1_1(MObject me, int index, int list_size, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            // False keeps a paragraph even when the note content is empty, so an empty note still
            // adds a line to the cell.
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior bh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            bh.beginProduction(node, me, index, list_size, ctx);
            if (bh.endProduction(node, ctx)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_10_1_2_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * Same qualifier navigation as m8_1_10_1_1_7, repeated here because this branch renders
     * descriptions rather than signatures. Changing one does not change the other.
     */
    private void m8_1_10_1_2_2(MObject me, int index, int list_size, IterationContext ctx) throws TemplateNodeException {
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
            INavigationBehavior bh = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List listElements = bh.navigate(node, me, index, list_size, ctx);
            filterNodoc(listElements);
            for (int i = 0; i < listElements.size(); i++) {
                ctx.addContext(new IterationContext((MObject) listElements.get(i)));
                m8_1_10_1_2_2_1((MObject) listElements.get(i), i, listElements.size(), ctx);
                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_10_1_2_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * Description notes of one qualifier, taken from the element pushed on ctx by m8_1_10_1_2_2.
     */
    private void m8_1_10_1_2_2_1(MObject me, int index, int list_size, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            INavigationBehavior bh = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List listElements = bh.navigate(node, me, index, list_size, ctx);
            filterNodoc(listElements);
            for (int i = 0; i < listElements.size(); i++) {
                ctx.addContext(new IterationContext((MObject) listElements.get(i)));
                m8_1_10_1_2_2_1_1((MObject) listElements.get(i), i, listElements.size(), ctx);
                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_10_1_2_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * Same paragraph settings as m8_1_10_1_2_1_1_1. An empty note still gives a paragraph.
     */
    private void m8_1_10_1_2_2_1_1(MObject me, int index, int list_size, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior bh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            bh.beginProduction(node, me, index, list_size, ctx);
            if (bh.endProduction(node, ctx)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_10_1_2_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * Description notes of the association end itself. They come last in the cell, after the
     * association and qualifier descriptions.
     */
    private void m8_1_10_1_2_3(MObject me, int index, int list_size, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            INavigationBehavior bh = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List listElements = bh.navigate(node, me, index, list_size, ctx);
            filterNodoc(listElements);
            for (int i = 0; i < listElements.size(); i++) {
                ctx.addContext(new IterationContext((MObject) listElements.get(i)));
                m8_1_10_1_2_3_1((MObject) listElements.get(i), i, listElements.size(), ctx);
                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_10_1_2_3", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * Same paragraph settings as the other description paragraphs in this cell.
     */
    private void m8_1_10_1_2_3_1(MObject me, int index, int list_size, IterationContext ctx) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior bh = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            bh.beginProduction(node, me, index, list_size, ctx);
            if (bh.endProduction(node, ctx)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_10_1_2_3_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
}
