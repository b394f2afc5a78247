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
 * Document publisher template. Each private method builds one publisher node, named after its
 * position in the template tree, and then either produces output or navigates to related elements
 * and recurses on them. All nodes share one activation context, which tracks how many productions
 * succeeded.
 */
public class AnalyseEtConception implements ITemplate {
    private final ActivationContext activationContext;
    private final DocumentPublisherLogService logger;

    /**
     * Writes the multiplicity bounds of the current element as one character run in the current
     * paragraph.
     */
    private void m6_1_11_1_1_7_1_3(MObject p_Context, int p_Index, int p_Size, IterationContext p_IterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            // Sets the text to the multiplicity range of the current element, with the bounds
            // written between brackets. For a lower bound of 0 and an upper bound of * this reads
            // "[0..*]".
            nodeInstance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, p_Context, p_Index, p_Size, p_IterationContext);
            // The production count only grows when endProduction reports true, so a node that
            // produced nothing is not counted.
            if (behavior.endProduction(nodeInstance, p_IterationContext)) this.activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException e) {
            // A TemplateNodeException is rethrown unchanged so the id of the innermost failing
            // node survives; letting the generic catch below wrap it would replace that id with
            // this node's id at every enclosing level.
            throw e;
        }
         catch (Exception e) {
            logger.error(e);
            // Any other failure is logged once here and wrapped with this node's id and the class
            // name. The id string matches the method name suffix, so keep the two in step when
            // renaming or moving a node. getLocalizedMessage may be null for exceptions built
            // without a message.
            throw new TemplateNodeException("6_1_11_1_1_7_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }

    }


    /**
     * Writes one space after the multiplicity, before the type name.
     */
    private void m6_1_11_1_1_7_1_4(MObject p_Context, int p_Index, int p_Size, IterationContext p_IterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            // This single space separates the multiplicity range written just before from the type
            // name written just after. An empty text would run the two together.
            nodeInstance.setParameter("text", " ");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, p_Context, p_Index, p_Size, p_IterationContext);
            if (behavior.endProduction(nodeInstance, p_IterationContext)) this.activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException e) {
            throw e;
        }
         catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_1_7_1_4", "AnalyseEtConception", e.getLocalizedMessage());
        }

    }


    /**
     * Navigates from an attribute through its Type relation to GeneralClass elements and writes
     * each one's name. With sort false the navigation order is kept. An untyped attribute yields
     * an empty list and nothing is written.
     */
    private void m6_1_11_1_1_7_1_5(MObject p_Context, int p_Index, int p_Size, IterationContext p_IterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(Attribute.class);
            nodeInstance.setOutputMetaclass(GeneralClass.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Type");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            // The result of navigate is filtered and then iterated. Its size after filtering
            // becomes p_Size for every child.
            List<MObject> list = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, p_Context, p_Index, p_Size, p_IterationContext);
            // filterNodoc changes the list in place before the loop, so the index and size handed
            // to each child are those of the filtered list. If every element is filtered out,
            // nothing is produced.
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                // Each element is pushed as the innermost iteration context before its child runs
                // and popped right after. The push and pop must stay paired around the call so
                // later siblings see the outer context again.
                p_IterationContext.addContext(new IterationContext(list.get(i)));
                this.m6_1_11_1_1_7_1_5_1(list.get(i), i, list.size(), p_IterationContext);
                p_IterationContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
         catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_1_7_1_5", "AnalyseEtConception", e.getLocalizedMessage());
        }

    }

    /**
     * Writes the current element's name as a character run with no extra style.
     */
    private void m6_1_11_1_1_7_1_5_1(MObject p_Context, int p_Index, int p_Size, IterationContext p_IterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, p_Context, p_Index, p_Size, p_IterationContext);
            if (behavior.endProduction(nodeInstance, p_IterationContext)) this.activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException e) {
            throw e;
        }
         catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_1_7_1_5_1", "AnalyseEtConception", e.getLocalizedMessage());
        }

    }


    /**
     * Navigates from an association end through its Target relation to Classifiers and hands each
     * target to m12 with its own index, count and iteration context.
     */
    private void m6_1_11_1_1_8(MObject p_Context, int p_Index, int p_Size, IterationContext p_IterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(AssociationEnd.class);
            nodeInstance.setOutputMetaclass(Classifier.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Target");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            List<MObject> list = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, p_Context, p_Index, p_Size, p_IterationContext);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                p_IterationContext.addContext(new IterationContext(list.get(i)));
                this.m12(list.get(i), i, list.size(), p_IterationContext);
                p_IterationContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
         catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_1_8", "AnalyseEtConception", e.getLocalizedMessage());
        }

    }


    /**
     * Builds a table cell in column 1 holding the description notes gathered around the current
     * association end. The cell text itself is empty and insertion is disabled, so all of its
     * content comes from the child nodes.
     */
    private void m6_1_11_1_2(MObject p_Context, int p_Index, int p_Size, IterationContext p_IterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("insertionEnabled", false);
            nodeInstance.setParameter("alignment", "BOTH");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 1);
            IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, p_Context, p_Index, p_Size, p_IterationContext);
            // The three children run between beginProduction and endProduction so their paragraphs
            // belong to this cell. Their call order is the order of the text inside it: the
            // association's description notes, then the qualifiers' notes, then the end's own
            // notes.
            m6_1_11_1_2_1(p_Context, p_Index, p_Size, p_IterationContext);
            m6_1_11_1_2_2(p_Context, p_Index, p_Size, p_IterationContext);
            m6_1_11_1_2_3(p_Context, p_Index, p_Size, p_IterationContext);
            if (behavior.endProduction(nodeInstance, p_IterationContext)) this.activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException e) {
            throw e;
        }
         catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }

    }


    /**
     * Moves from the association end to its owning Association, so the association's description
     * notes can be listed in the cell.
     */
    private void m6_1_11_1_2_1(MObject p_Context, int p_Index, int p_Size, IterationContext p_IterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(AssociationEnd.class);
            nodeInstance.setOutputMetaclass(Association.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Association");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            List<MObject> list = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, p_Context, p_Index, p_Size, p_IterationContext);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                p_IterationContext.addContext(new IterationContext(list.get(i)));
                this.m6_1_11_1_2_1_1(list.get(i), i, list.size(), p_IterationContext);
                p_IterationContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
         catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }

    }

    /**
     * Collects the notes named "description" attached to the current element, in model order
     * because sort is false. There may be none, one or several.
     */
    private void m6_1_11_1_2_1_1(MObject p_Context, int p_Index, int p_Size, IterationContext p_IterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            // The note navigation takes any ModelElement as input, so the same node shape serves
            // associations, attributes and association ends.
            List<MObject> list = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, p_Context, p_Index, p_Size, p_IterationContext);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                p_IterationContext.addContext(new IterationContext(list.get(i)));
                this.m6_1_11_1_2_1_1_1(list.get(i), i, list.size(), p_IterationContext);
                p_IterationContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
         catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }

    }

    /**
     * Writes the note's content as a Normal paragraph. removeEmptyParagraph is false, so an empty
     * note still leaves an empty paragraph in the cell.
     */
    private void m6_1_11_1_2_1_1_1(MObject p_Context, int p_Index, int p_Size, IterationContext p_IterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // With false, empty notes still take up a line in the output, which keeps one
            // paragraph for each note.
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, p_Context, p_Index, p_Size, p_IterationContext);
            if (behavior.endProduction(nodeInstance, p_IterationContext)) this.activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException e) {
            throw e;
        }
         catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_2_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }

    }


    /**
     * Navigates from the association end to its qualifier attributes, so their description notes
     * are listed after those of the association.
     */
    private void m6_1_11_1_2_2(MObject p_Context, int p_Index, int p_Size, IterationContext p_IterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(AssociationEnd.class);
            nodeInstance.setOutputMetaclass(Attribute.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Qualifier");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            List<MObject> list = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, p_Context, p_Index, p_Size, p_IterationContext);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                p_IterationContext.addContext(new IterationContext(list.get(i)));
                this.m6_1_11_1_2_2_1(list.get(i), i, list.size(), p_IterationContext);
                p_IterationContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
         catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_2_2", "AnalyseEtConception", e.getLocalizedMessage());
        }

    }

    /**
     * Collects the "description" notes of one qualifier attribute, in model order.
     */
    private void m6_1_11_1_2_2_1(MObject p_Context, int p_Index, int p_Size, IterationContext p_IterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            List<MObject> list = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, p_Context, p_Index, p_Size, p_IterationContext);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                p_IterationContext.addContext(new IterationContext(list.get(i)));
                this.m6_1_11_1_2_2_1_1(list.get(i), i, list.size(), p_IterationContext);
                p_IterationContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
         catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_2_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }

    }

    /**
     * Writes the content of a qualifier's note as a Normal paragraph, kept even when empty.
     */
    private void m6_1_11_1_2_2_1_1(MObject p_Context, int p_Index, int p_Size, IterationContext p_IterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, p_Context, p_Index, p_Size, p_IterationContext);
            if (behavior.endProduction(nodeInstance, p_IterationContext)) this.activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException e) {
            throw e;
        }
         catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_2_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }

    }


    /**
     * Collects the association end's own "description" notes. In the cell they come last, after
     * the association's notes and the qualifiers' notes.
     */
    private void m6_1_11_1_2_3(MObject p_Context, int p_Index, int p_Size, IterationContext p_IterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            List<MObject> list = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, p_Context, p_Index, p_Size, p_IterationContext);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                p_IterationContext.addContext(new IterationContext(list.get(i)));
                this.m6_1_11_1_2_3_1(list.get(i), i, list.size(), p_IterationContext);
                p_IterationContext.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
         catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_2_3", "AnalyseEtConception", e.getLocalizedMessage());
        }

    }

    /**
     * Writes the content of the end's own note as a Normal paragraph, kept even when empty.
     */
    private void m6_1_11_1_2_3_1(MObject p_Context, int p_Index, int p_Size, IterationContext p_IterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, p_Context, p_Index, p_Size, p_IterationContext);
            if (behavior.endProduction(nodeInstance, p_IterationContext)) this.activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException e) {
            throw e;
        }
         catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_2_3_1", "AnalyseEtConception", e.getLocalizedMessage());
        }

    }


    /**
     * Builds a table with a header whose caption names the current element, then fills it through
     * m6_1_12_1 between beginProduction and endProduction.
     */
    private void m6_1_12(MObject p_Context, int p_Index, int p_Size, IterationContext p_IterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            nodeInstance.setContext(this.activationContext);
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
            // Only header titles 0 and 1 carry text, "Nom" and "Résumé". Titles 2 to 49 are all
            // set to empty strings.
            nodeInstance.setParameter("headerTitle0", "Nom");
            nodeInstance.setParameter("tableWithHeader", true);
            nodeInstance.setParameter("headerTitle15", "");
            nodeInstance.setParameter("headerTitle30", "");
            nodeInstance.setParameter("headerTitle1", "Résumé");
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
            nodeInstance.setParameter("nbLines", 2);
            nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
            // The quotes around $Name are escaped so they appear in the caption itself. For an
            // element named Foo the caption reads: Sous interfaces de l'interface "Foo".
            nodeInstance.setParameter("caption", "Sous interfaces de l'interface \"$Name\"");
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
            IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, p_Context, p_Index, p_Size, p_IterationContext);
            // Rows are produced by the child while the table is still open. Moving this call after
            // endProduction would leave them outside the table.
            m6_1_12_1(p_Context, p_Index, p_Size, p_IterationContext);
            if (behavior.endProduction(nodeInstance, p_IterationContext)) this.activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException e) {
            throw e;
        }
         catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_12", "AnalyseEtConception", e.getLocalizedMessage());
        }

    }

}
