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
import org.modelio.metamodel.uml.statik.Collaboration;
import org.modelio.metamodel.uml.statik.CollaborationUse;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template whose private methods each build one document node. The id string passed to
 * TemplateNodeException matches the method name without its "m": m7_1_17_1 reports "7_1_17_1".
 * Nesting of ids follows nesting of calls, so a new child node should take its parent's id plus a
 * suffix.
 */
public class AnalyseEtConception implements ITemplate {
    /**
     * The one activation context shared by every node built here. All productions increment the
     * same counter.
     */
    private final ActivationContext activationContext;
    /**
     * Used only to record an unexpected exception before it is wrapped.
     */
    private final DocumentPublisherLogService logger;

    private void m7_1_16_1_3(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            instance.setContext(activationContext);
            instance.setParameter("insertionEnabled", true);
            instance.setParameter("alignment", "LEFT");
            instance.setParameter("text", "");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            // Column 2 is the third cell of the row, the Description column.
            instance.setParameter("columnIndex", 2);
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, object, index, count, context);
            // The cell's content comes from the notes produced by this child. It must run after
            // beginProduction opens the cell and before endProduction closes it.
            m7_1_16_1_3_1(object, index, count, context);
            // The shared production counter goes up only when endProduction returns true. A node
            // that began but ended with false adds nothing to the count.
            if (behavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            // Rethrown untouched so the id of the innermost failing node reaches the caller,
            // rather than being rewrapped under each enclosing node's id.
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            // Only the localized message is carried into the new exception, tagged with this
            // node's id and the class name. The stack trace survives only in the log entry written
            // just above. A ClassCastException from the behavior cast also ends up here.
            throw new TemplateNodeException("7_1_16_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    private void m7_1_16_1_3_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            // Same note navigation as 7_1_17_1_3_1. Both take any ModelElement as input and give
            // Note objects.
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(activationContext);
            instance.setInputMetaclass(ModelElement.class);
            instance.setOutputMetaclass(Note.class);
            // Only notes named "description" are navigated. An element with no such note leaves
            // this cell with no content.
            instance.setParameter("noteName", "description");
            instance.setParameter("sort", false);
            instance.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            List list = behavior.navigate(instance, object, index, count, context);
            // The size is read only after filterNodoc returns. The loop bound and the count given
            // to each child therefore match the list as that call leaves it.
            filterNodoc(list);
            for(int i=0; i< list.size(); i++) {
                // Each element is pushed as a new iteration context before its children run and
                // popped right after. This keeps the context depth the same on every pass.
                context.addContext(new IterationContext((MObject) list.get(i)));
                // Each note gets its own position i and the list size, not the index and count of
                // the enclosing element. With two notes the child sees (0, 2), then (1, 2).
                m7_1_16_1_3_1_1((MObject) list.get(i), i, list.size(), context);
                context.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_16_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    private void m7_1_16_1_3_1_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(activationContext);
            // $Content is written as a character run, not a paragraph, so the notes run inline
            // inside the table cell.
            instance.setParameter("text", "$Content");
            instance.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, object, index, count, context);
            if (behavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_16_1_3_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    private void m7_1_17(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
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
            // Only headerTitle0 to headerTitle2 carry text. Every other title from 3 to 49 is set
            // to an empty string.
            instance.setParameter("headerTitle0", "Nom");
            instance.setParameter("tableWithHeader", true);
            instance.setParameter("headerTitle15", "");
            instance.setParameter("headerTitle30", "");
            instance.setParameter("headerTitle1", "Type");
            instance.setParameter("headerTitle12", "");
            instance.setParameter("headerTitle31", "");
            instance.setParameter("headerTitle2", "Description");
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
            // nbLines 3 matches the three non-empty headers Nom, Type and Description. It also
            // matches the cells with columnIndex 0, 1 and 2 produced per row below. Adding a
            // column means changing the header, this count and a new cell together.
            instance.setParameter("nbLines", 3);
            instance.setParameter("tableStyle", "ListeclaireAccent1");
            // The escaped quotes appear literally in the caption around the text $Name.
            instance.setParameter("caption", "Utilisations de collaboration par la classe \"$Name\"");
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
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, object, index, count, context);
            // Rows are produced by this child while the table is open. A class with no owned
            // collaboration use gets a table with headers and no rows.
            m7_1_17_1(object, index, count, context);
            if (behavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_17", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    private void m7_1_17_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(activationContext);
            instance.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            // Input and output metaclasses must agree with the relation below. The parent loop
            // hands these objects on as the current element.
            instance.setOutputMetaclass(CollaborationUse.class);
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None");
            // Goes from a Class through OwnedCollaborationUse, so each result is cast to MObject
            // and treated as a CollaborationUse. The sort flag is false, so rows keep the order
            // the navigation returns.
            instance.setParameter("relation", "OwnedCollaborationUse");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            List list = behavior.navigate(instance, object, index, count, context);
            filterNodoc(list);
            for(int i=0; i< list.size(); i++) {
                context.addContext(new IterationContext((MObject) list.get(i)));
                // The three cells are produced in column order 0, 1, 2 for each collaboration use.
                // With three uses this yields nine cell productions, each given (i, 3).
                m7_1_17_1_1((MObject) list.get(i), i, list.size(), context);
                m7_1_17_1_2((MObject) list.get(i), i, list.size(), context);
                m7_1_17_1_3((MObject) list.get(i), i, list.size(), context);
                context.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_17_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    private void m7_1_17_1_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            instance.setContext(activationContext);
            instance.setParameter("insertionEnabled", true);
            instance.setParameter("alignment", "LEFT");
            instance.setParameter("text", "$Name");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            // Column 0 is the Nom column. Its only content is the $Name text of the current
            // collaboration use.
            instance.setParameter("columnIndex", 0);
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, object, index, count, context);
            if (behavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_17_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    private void m7_1_17_1_2(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            instance.setContext(activationContext);
            // insertionEnabled is false for the Type and Description cells of this table. It is
            // true for the Nom cell and for the cell in 7_1_16_1_3. Each cell sets its own value,
            // so changing one leaves the others as they are.
            instance.setParameter("insertionEnabled", false);
            instance.setParameter("alignment", "LEFT");
            instance.setParameter("text", "");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("columnIndex", 1);
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, object, index, count, context);
            // The cell text is empty. What appears in column 1 comes entirely from the nested
            // navigation and its paragraphs.
            m7_1_17_1_2_1(object, index, count, context);
            if (behavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_17_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    private void m7_1_17_1_2_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(activationContext);
            instance.setInputMetaclass(CollaborationUse.class);
            instance.setOutputMetaclass(Collaboration.class);
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None");
            // Follows Type from a CollaborationUse to its Collaboration. The result is a list, so
            // the loop copes with zero or several targets, each getting its own paragraph.
            instance.setParameter("relation", "Type");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            List list = behavior.navigate(instance, object, index, count, context);
            filterNodoc(list);
            for(int i=0; i< list.size(); i++) {
                context.addContext(new IterationContext((MObject) list.get(i)));
                m7_1_17_1_2_1_1((MObject) list.get(i), i, list.size(), context);
                context.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_17_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    private void m7_1_17_1_2_1_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instance.setContext(activationContext);
            instance.setParameter("text", "");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            // Kept false so the paragraph is not dropped for having empty text of its own; its
            // content is the reference produced by the child.
            instance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, object, index, count, context);
            // The reference must be produced inside this paragraph, between beginProduction and
            // endProduction.
            m7_1_17_1_2_1_1_1(object, index, count, context);
            if (behavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_17_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    private void m7_1_17_1_2_1_1_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            instance.setContext(activationContext);
            // Reference text $Name, evaluated with the Collaboration pushed as the current
            // iteration context.
            instance.setParameter("text", "$Name");
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, object, index, count, context);
            if (behavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_17_1_2_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    private void m7_1_17_1_3(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            instance.setContext(activationContext);
            instance.setParameter("insertionEnabled", false);
            instance.setParameter("alignment", "LEFT");
            instance.setParameter("text", "");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            // Column 2 is the Description column of the Nom/Type/Description table.
            instance.setParameter("columnIndex", 2);
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, object, index, count, context);
            m7_1_17_1_3_1(object, index, count, context);
            if (behavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_17_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    private void m7_1_17_1_3_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(activationContext);
            instance.setInputMetaclass(ModelElement.class);
            instance.setOutputMetaclass(Note.class);
            instance.setParameter("noteName", "description");
            instance.setParameter("sort", false);
            instance.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            List list = behavior.navigate(instance, object, index, count, context);
            filterNodoc(list);
            for(int i=0; i< list.size(); i++) {
                context.addContext(new IterationContext((MObject) list.get(i)));
                m7_1_17_1_3_1_1((MObject) list.get(i), i, list.size(), context);
                context.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_17_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    private void m7_1_17_1_3_1_1(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instance.setContext(activationContext);
            // Unlike 7_1_16_1_3_1_1, each note here becomes its own paragraph inside the
            // Description cell.
            instance.setParameter("text", "$Content");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, object, index, count, context);
            if (behavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_17_1_3_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * Table of constraints for the current class. The headers are Nom, Corps and Description, with
     * the same layout parameters as the table in 7_1_17.
     */
    private void m7_1_18(MObject object, int index, int count, IterationContext context) throws TemplateNodeException {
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
            instance.setParameter("headerTitle0", "Nom");
            instance.setParameter("tableWithHeader", true);
            instance.setParameter("headerTitle15", "");
            instance.setParameter("headerTitle30", "");
            // Only the second header differs from 7_1_17. The three-column layout with nbLines 3
            // is kept.
            instance.setParameter("headerTitle1", "Corps");
            instance.setParameter("headerTitle12", "");
            instance.setParameter("headerTitle31", "");
            instance.setParameter("headerTitle2", "Description");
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
            instance.setParameter("nbLines", 3);
            instance.setParameter("tableStyle", "ListeclaireAccent1");
            instance.setParameter("caption", "Contraintes de la classe \"$Name\"");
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
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            behavior.beginProduction(instance, object, index, count, context);
            // Rows come from this child, run while the table is open, before endProduction decides
            // whether the table counts as produced.
            m7_1_18_1(object, index, count, context);
            if (behavior.endProduction(instance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_18", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
}
