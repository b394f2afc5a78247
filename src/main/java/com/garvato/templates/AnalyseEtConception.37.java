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
import org.modelio.metamodel.uml.statik.Instance;
import org.modelio.metamodel.uml.statik.NameSpace;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template that builds each publisher node in code. Each mN method configures one node
 * and runs it, and the digits of its name are the node id it reports on failure. Every method
 * follows the same shape: create a NodeInstance, set its type, context and parameters, then either
 * produce output or navigate and recurse into child nodes.
 */
public class AnalyseEtConception implements ITemplate {

    /**
     * Shared by every node this template creates. It also counts the nodes whose endProduction
     * reports that something was produced.
     */
    private final ActivationContext activationContext;
    /**
     * Receives only exceptions that are not already TemplateNodeException. Those are logged once,
     * at the node where they first surface.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Produces the diagram of the current element, captioned with the "$Name" token. This node has
     * no child nodes.
     */
    private void m13_1_1_4_1_3_1(MObject element, int position, int size, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            node.setContext(activationContext);

            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("hasProduced", false);
            node.setParameter("caption", "$Name");

            // The node type set above decides which behavior comes back. A production cast on a
            // navigation type throws ClassCastException, and the generic catch below reports it
            // under this node's id.
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // Parameters must all be set before beginProduction, because the behavior reads them
            // from the node at that point.
            behavior.beginProduction(node, element, position, size, context);
            // The production count grows only when endProduction returns true, so nodes that emit
            // nothing are not counted.
            if (behavior.endProduction(node, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            // Rethrown unchanged so the id of the innermost failing node survives. Wrapping again
            // at each level would replace it with the outer id.
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Only the localized message travels upward. The full exception, with its stack trace,
            // appears only in the log entry written just before.
            throw new TemplateNodeException("13_1_1_4_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from a ModelElement to its notes named "description". Each note found is rendered
     * as a paragraph by m13_1_1_4_1_3_2_1.
     */
    private void m13_1_1_4_1_3_2(MObject element, int position, int size, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<? extends MObject> output = behavior.navigate(node, element, position, size, context) ;
            // Every later step works on the list after this call, so the size handed to children
            // counts only the entries that remain.
            this.filterNodoc(output);

            // A child receives its index among its siblings and the sibling count, not the
            // parent's values. With 3 notes, the children see positions 0, 1 and 2, each with size
            // 3.
            for (int i = 0; i < output.size(); i++) {
                IterationContext newContext = new IterationContext(output.get(i));
                // Pushed so that the child's tokens are evaluated against the current note. The
                // matching removeContext keeps the stack at the same depth across iterations.
                context.addContext(newContext);
                this.m13_1_1_4_1_3_2_1(output.get(i), i, output.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("13_1_1_4_1_3_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the note's "$Content" as one paragraph. Because removeEmptyParagraph is false, a note
     * with no content still yields a paragraph.
     */
    private void m13_1_1_4_1_3_2_1(MObject element, int position, int size, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);

            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, position, size, context);
            if (behavior.endProduction(node, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("13_1_1_4_1_3_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Adds no node of its own. Failures from m14_1 already arrive as TemplateNodeException and
     * pass through with their original id.
     */
    private void m14(MObject element, int position, int size, IterationContext context)
            throws TemplateNodeException {
        try {
            this.m14_1(element, position, size, context);

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("14", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Table of the instances declared in the current namespace, with one row per instance. The
     * header row reads Nom, Réprésente and Valeur.
     */
    private void m14_1(MObject element, int position, int size, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            node.setContext(activationContext);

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
            // Header slots 0 to 2 match the columnIndex values 0, 1 and 2 used by the cells in
            // m14_1_1_1, m14_1_1_2 and m14_1_1_3. All other header slots are blank.
            node.setParameter("headerTitle0", "Nom");
            node.setParameter("tableWithHeader", true);
            node.setParameter("headerTitle15", "");
            node.setParameter("headerTitle30", "");
            node.setParameter("headerTitle1", "Réprésente");
            node.setParameter("headerTitle12", "");
            node.setParameter("headerTitle31", "");
            node.setParameter("headerTitle2", "Valeur");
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
            // Three columns, one for each cell method called per row in m14_1_1.
            node.setParameter("nbLines", 3);
            node.setParameter("tableStyle", "ListeclaireAccent1");
            node.setParameter("caption", "Instances appartenant à \"$Name\"");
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

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, position, size, context);
            // Rows are built between beginProduction and endProduction, so their cells land inside
            // this table. The table's own element, position and size are passed through unchanged.
            this.m14_1_1(element, position, size, context);
            if (behavior.endProduction(node, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("14_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Follows the "Declared" relation from a NameSpace to its Instances. Each instance found
     * becomes one table row.
     */
    private void m14_1_1(MObject element, int position, int size, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(NameSpace.class);
            node.setOutputMetaclass(Instance.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Declared");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<? extends MObject> output = behavior.navigate(node, element, position, size, context) ;
            this.filterNodoc(output);

            for (int i = 0; i < output.size(); i++) {
                IterationContext newContext = new IterationContext(output.get(i));
                context.addContext(newContext);
                // The three cells run in column order, all for the same instance and with the same
                // position and size.
                this.m14_1_1_1(output.get(i), i, output.size(), context);
                this.m14_1_1_2(output.get(i), i, output.size(), context);
                this.m14_1_1_3(output.get(i), i, output.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("14_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m14_1_1_1(MObject element, int position, int size, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node.setContext(activationContext);

            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "$Name");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("columnIndex", 0);

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, position, size, context);
            if (behavior.endProduction(node, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("14_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m14_1_1_2(MObject element, int position, int size, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node.setContext(activationContext);

            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            // The cell text stays empty. The column content comes from the navigation run inside
            // this cell.
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("columnIndex", 1);

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, position, size, context);
            // Called between beginProduction and endProduction so that whatever m14_1_1_2_1
            // produces is placed in this cell.
            this.m14_1_1_2_1(element, position, size, context);
            if (behavior.endProduction(node, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("14_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Follows the "Base" relation from an Instance back to NameSpaces. m12 runs once for each base
     * found.
     */
    private void m14_1_1_2_1(MObject element, int position, int size, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(Instance.class);
            node.setOutputMetaclass(NameSpace.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Base");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<? extends MObject> output = behavior.navigate(node, element, position, size, context) ;
            this.filterNodoc(output);

            for (int i = 0; i < output.size(); i++) {
                IterationContext newContext = new IterationContext(output.get(i));
                context.addContext(newContext);
                // m12 gets the base's index among the bases found, not the row's position in the
                // table.
                this.m12(output.get(i), i, output.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("14_1_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m14_1_1_3(MObject element, int position, int size, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node.setContext(activationContext);

            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            // Third column shows the "$Value" token of the instance.
            node.setParameter("text", "$Value");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("columnIndex", 2);

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, position, size, context);
            if (behavior.endProduction(node, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("14_1_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Same structure as m14, with a table captioned for parts instead of instances.
     */
    private void m15(MObject element, int position, int size, IterationContext context)
            throws TemplateNodeException {
        try {
            this.m15_1(element, position, size, context);

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("15", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Same three-column layout, style and header as m14_1. Only the caption and the second header
     * spelling differ.
     */
    private void m15_1(MObject element, int position, int size, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            node.setContext(activationContext);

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
            node.setParameter("headerTitle1", "Représente");
            node.setParameter("headerTitle12", "");
            node.setParameter("headerTitle31", "");
            node.setParameter("headerTitle2", "Valeur");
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
            node.setParameter("nbLines", 3);
            node.setParameter("tableStyle", "ListeclaireAccent1");
            node.setParameter("caption", "Parts de \"$Name\"");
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

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, position, size, context);
            this.m15_1_1(element, position, size, context);
            if (behavior.endProduction(node, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("15_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Same "Declared" navigation from NameSpace to Instance as m14_1_1. Each result becomes a row
     * of the parts table.
     */
    private void m15_1_1(MObject element, int position, int size, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(NameSpace.class);
            node.setOutputMetaclass(Instance.class);
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Declared");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<? extends MObject> output = behavior.navigate(node, element, position, size, context) ;
            this.filterNodoc(output);

            for (int i = 0; i < output.size(); i++) {
                IterationContext newContext = new IterationContext(output.get(i));
                context.addContext(newContext);
                // The cells run in column order 0, 1 and 2 for each row, matching the three header
                // slots set in m15_1.
                this.m15_1_1_1(output.get(i), i, output.size(), context);
                this.m15_1_1_2(output.get(i), i, output.size(), context);
                this.m15_1_1_3(output.get(i), i, output.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("15_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m15_1_1_1(MObject element, int position, int size, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node.setContext(activationContext);

            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "$Name");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("columnIndex", 0);

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, position, size, context);
            if (behavior.endProduction(node, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("15_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m15_1_1_2(MObject element, int position, int size, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node.setContext(activationContext);

            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("columnIndex", 1);

            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, element, position, size, context);
            // Nested inside this cell's production, just like m14_1_1_2, so that its output fills
            // column 1.
            this.m15_1_1_2_1(element, position, size, context);
            if (behavior.endProduction(node, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("15_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
