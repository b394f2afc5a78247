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

import org.modelio.metamodel.diagrams.AbstractDiagram;
import org.modelio.metamodel.uml.infrastructure.Constraint;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.metamodel.uml.statik.Collaboration;
import org.modelio.metamodel.uml.statik.DataType;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Every method is one node of the template tree, named after its path (m8_1_2 is a child of m8_1).
 * Its catch block reports the same path without the "m", so renaming a method means changing that
 * string too. Each node builds a fresh NodeInstance on every call, so no node state carries over
 * from one element to the next.
 */
@SuppressWarnings("unchecked")
public class AnalyseEtConception implements ITemplate {
    /**
     * Shared by every node of this template. Each node registers it on its NodeInstance, and its
     * production count is raised only when a node's endProduction returns true.
     */
    private final ActivationContext activationContext;

    private final DocumentPublisherLogService logger;

    /**
     * For each Constraint reached from the Class through ConstraintDefinition, writes one table
     * row: name in column 0, body in column 1, description notes in column 2.
     */
    private void m7_1_18_1(final MObject context, final int index, final int iterationCount, final IterationContext iteration) throws TemplateNodeException {
        try {
            // Nodes declaration and initialisation
            final NodeInstance node1 = new NodeInstance();
            node1.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node1.setContext(this.activationContext);
            node1.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            node1.setOutputMetaclass(Constraint.class);
            node1.setParameter("sort", false);
            node1.setParameter("outputStereotype", "None");
            node1.setParameter("relation", "ConstraintDefinition");
            node1.setParameter("sequenceMode", true);
            node1.setParameter("inputStereotype", "None");
            @SuppressWarnings("rawtypes")
            final List list = ((INavigationBehavior) node1.getNodeType().getNodeBehavior()).navigate(node1, context, index, iterationCount, iteration);
            // The loop reads list.size() only after filterNodoc has run, so index1 and
            // iterationCount describe the filtered list, not the raw navigation result.
            filterNodoc(list);
            for (int index1=0;index1<list.size();index1++) {
                // Add iteration
                iteration.addContext(new IterationContext((MObject)list.get(index1)));
                // The three cells get the same element, index and count, so they describe one row.
                // Their call order matches columnIndex 0, 1, 2.
                m7_1_18_1_1((MObject)list.get(index1), index1, list.size(), iteration);
                
                m7_1_18_1_2((MObject)list.get(index1), index1, list.size(), iteration);
                
                m7_1_18_1_3((MObject)list.get(index1), index1, list.size(), iteration);
                
                // Remove iteration
                iteration.removeContext();
            }
            
        } catch (final TemplateNodeException e) {
            // A TemplateNodeException from a child is rethrown unchanged, so the reported node
            // path stays that of the deepest failing node rather than this one.
            throw e;
            
        } catch (final Exception e) {
            // Any other exception is logged here, then wrapped with this node's path. Only its
            // localized message is passed on.
            this.logger.error(e);
            throw new TemplateNodeException("7_1_18_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Column 0 of the constraint row, filled from $Name. It has no children, so beginProduction
     * and endProduction run back to back.
     */
    private void m7_1_18_1_1(final MObject context, final int index, final int iterationCount, final IterationContext iteration) throws TemplateNodeException {
        try {
            // Nodes declaration and initialisation
            final NodeInstance node1 = new NodeInstance();
            node1.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node1.setContext(this.activationContext);
            node1.setParameter("insertionEnabled", true);
            node1.setParameter("alignment", "LEFT");
            node1.setParameter("text", "$Name");
            node1.setParameter("paragraphStyle", "Normal");
            node1.setParameter("characterStyle", "None");
            node1.setParameter("columnIndex", 0);
            final IProductionBehavior node1Behavior = (IProductionBehavior)node1.getNodeType().getNodeBehavior();
            node1Behavior.beginProduction(node1, context, index, iterationCount, iteration);
            
            if (node1Behavior.endProduction(node1, iteration)) {
                // Incremente production count
                this.activationContext.incrementProductionCount();
            }
            
        } catch (final TemplateNodeException e) {
            throw e;
            
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_18_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Column 1 of the constraint row, filled from $Body. The alignment is BOTH here, where the
     * other two columns use LEFT.
     */
    private void m7_1_18_1_2(final MObject context, final int index, final int iterationCount, final IterationContext iteration) throws TemplateNodeException {
        try {
            // Nodes declaration and initialisation
            final NodeInstance node1 = new NodeInstance();
            node1.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node1.setContext(this.activationContext);
            node1.setParameter("insertionEnabled", true);
            node1.setParameter("alignment", "BOTH");
            node1.setParameter("text", "$Body");
            node1.setParameter("paragraphStyle", "Normal");
            node1.setParameter("characterStyle", "None");
            node1.setParameter("columnIndex", 1);
            final IProductionBehavior node1Behavior = (IProductionBehavior)node1.getNodeType().getNodeBehavior();
            node1Behavior.beginProduction(node1, context, index, iterationCount, iteration);
            
            if (node1Behavior.endProduction(node1, iteration)) {
                // Incremente production count
                this.activationContext.incrementProductionCount();
            }
            
        } catch (final TemplateNodeException e) {
            throw e;
            
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_18_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Column 2 of the constraint row. Its own text is empty, so whatever it shows comes from the
     * note navigation run inside it.
     */
    private void m7_1_18_1_3(final MObject context, final int index, final int iterationCount, final IterationContext iteration) throws TemplateNodeException {
        try {
            // Nodes declaration and initialisation
            final NodeInstance node1 = new NodeInstance();
            node1.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node1.setContext(this.activationContext);
            node1.setParameter("insertionEnabled", true);
            node1.setParameter("alignment", "LEFT");
            node1.setParameter("text", "");
            node1.setParameter("paragraphStyle", "Normal");
            node1.setParameter("characterStyle", "None");
            node1.setParameter("columnIndex", 2);
            final IProductionBehavior node1Behavior = (IProductionBehavior)node1.getNodeType().getNodeBehavior();
            node1Behavior.beginProduction(node1, context, index, iterationCount, iteration);
            
            // Must stay between beginProduction and endProduction: content produced here lands
            // inside this cell. Called after endProduction, it would fall outside the table cell.
            m7_1_18_1_3_1(context, index, iterationCount, iteration);
            
            if (node1Behavior.endProduction(node1, iteration)) {
                // Incremente production count
                this.activationContext.incrementProductionCount();
            }
            
        } catch (final TemplateNodeException e) {
            throw e;
            
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_18_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Walks the notes named "description" attached to the constraint. There is one loop pass per
     * note, and the loop does nothing when there are none.
     */
    private void m7_1_18_1_3_1(final MObject context, final int index, final int iterationCount, final IterationContext iteration) throws TemplateNodeException {
        try {
            // Nodes declaration and initialisation
            final NodeInstance node1 = new NodeInstance();
            node1.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node1.setContext(this.activationContext);
            node1.setInputMetaclass(ModelElement.class);
            node1.setOutputMetaclass(Note.class);
            node1.setParameter("noteName", "description");
            node1.setParameter("sort", false);
            node1.setParameter("sequenceMode", true);
            @SuppressWarnings("rawtypes")
            final List list = ((INavigationBehavior) node1.getNodeType().getNodeBehavior()).navigate(node1, context, index, iterationCount, iteration);
            filterNodoc(list);
            for (int index1=0;index1<list.size();index1++) {
                // Add iteration
                iteration.addContext(new IterationContext((MObject)list.get(index1)));
                m7_1_18_1_3_1_1((MObject)list.get(index1), index1, list.size(), iteration);
                
                // Remove iteration
                iteration.removeContext();
            }
            
        } catch (final TemplateNodeException e) {
            throw e;
            
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_18_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a note's $Content as a run of characters. In m7_1_18_1_3 this lands inside the
     * enclosing table cell, not in a paragraph of its own.
     */
    private void m7_1_18_1_3_1_1(final MObject context, final int index, final int iterationCount, final IterationContext iteration) throws TemplateNodeException {
        try {
            // Nodes declaration and initialisation
            final NodeInstance node1 = new NodeInstance();
            node1.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node1.setContext(this.activationContext);
            node1.setParameter("text", "$Content");
            node1.setParameter("characterStyle", "None");
            final IProductionBehavior node1Behavior = (IProductionBehavior)node1.getNodeType().getNodeBehavior();
            node1Behavior.beginProduction(node1, context, index, iterationCount, iteration);
            
            if (node1Behavior.endProduction(node1, iteration)) {
                // Incremente production count
                this.activationContext.incrementProductionCount();
            }
            
        } catch (final TemplateNodeException e) {
            throw e;
            
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_18_1_3_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Iterates the Collaborations the Class owns through OwnedElement. With sort false, elements
     * are taken in the order navigate returns them.
     */
    private void m7_1_22(final MObject context, final int index, final int iterationCount, final IterationContext iteration) throws TemplateNodeException {
        try {
            // Nodes declaration and initialisation
            final NodeInstance node1 = new NodeInstance();
            node1.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node1.setContext(this.activationContext);
            node1.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            node1.setOutputMetaclass(Collaboration.class);
            node1.setParameter("sort", false);
            node1.setParameter("outputStereotype", "None");
            node1.setParameter("relation", "OwnedElement");
            node1.setParameter("sequenceMode", true);
            node1.setParameter("inputStereotype", "None");
            @SuppressWarnings("rawtypes")
            final List list = ((INavigationBehavior) node1.getNodeType().getNodeBehavior()).navigate(node1, context, index, iterationCount, iteration);
            filterNodoc(list);
            for (int index1=0;index1<list.size();index1++) {
                // Add iteration
                iteration.addContext(new IterationContext((MObject)list.get(index1)));
                m9((MObject)list.get(index1), index1, list.size(), iteration);
                
                // Remove iteration
                iteration.removeContext();
            }
            
        } catch (final TemplateNodeException e) {
            throw e;
            
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_22", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Adds no node of its own; it only gives failures from m8_1 a wrapper carrying path "8" when
     * they are not already TemplateNodeExceptions.
     */
    private void m8(final MObject context, final int index, final int iterationCount, final IterationContext iteration) throws TemplateNodeException {
        try {
            m8_1(context, index, iterationCount, iteration);
            
        } catch (final TemplateNodeException e) {
            throw e;
            
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a numbered, bookmarked section titled Type "$Name" (the quotes are escaped inside the
     * Java literal). Because removeEmptySection is true, the section is dropped when nothing is
     * produced in it.
     */
    private void m8_1(final MObject context, final int index, final int iterationCount, final IterationContext iteration) throws TemplateNodeException {
        try {
            // Nodes declaration and initialisation
            final NodeInstance node1 = new NodeInstance();
            node1.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            node1.setContext(this.activationContext);
            node1.setBookmark(true);
            node1.setParameter("startOnNewPage", false);
            node1.setParameter("text", "Type \"$Name\"");
            node1.setParameter("removeEmptySection", true);
            node1.setParameter("sectionStyle", "Titre n+1");
            node1.setParameter("numbering", true);
            node1.setParameter("showIcon", false);
            node1.setParameter("alternativeText", "");
            final IProductionBehavior node1Behavior = (IProductionBehavior)node1.getNodeType().getNodeBehavior();
            node1Behavior.beginProduction(node1, context, index, iterationCount, iteration);
            
            // All calls below run between the section's beginProduction and endProduction, so
            // their order is the order of the section body. Moving one after endProduction would
            // put its output outside the section.
            m11(context, index, iterationCount, iteration);
            
            m8_1_2(context, index, iterationCount, iteration);
            
            m19(context, index, iterationCount, iteration);
            
            m8_1_4(context, index, iterationCount, iteration);
            
            m20(context, index, iterationCount, iteration);
            
            m8_1_6(context, index, iterationCount, iteration);
            
            m18(context, index, iterationCount, iteration);
            
            m8_1_8(context, index, iterationCount, iteration);
            
            m8_1_9(context, index, iterationCount, iteration);
            
            m8_1_10(context, index, iterationCount, iteration);
            
            m17(context, index, iterationCount, iteration);
            
            m15(context, index, iterationCount, iteration);
            
            m16(context, index, iterationCount, iteration);
            
            if (node1Behavior.endProduction(node1, iteration)) {
                // Incremente production count
                this.activationContext.incrementProductionCount();
            }
            
        } catch (final TemplateNodeException e) {
            throw e;
            
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph with empty text that is filled only by the stereotype list below. With
     * removeEmptyParagraph true, no empty paragraph is left when the DataType has no stereotype.
     */
    private void m8_1_2(final MObject context, final int index, final int iterationCount, final IterationContext iteration) throws TemplateNodeException {
        try {
            // Nodes declaration and initialisation
            final NodeInstance node1 = new NodeInstance();
            node1.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node1.setContext(this.activationContext);
            node1.setParameter("text", "");
            node1.setParameter("paragraphStyle", "Texte");
            node1.setParameter("characterStyle", "Policepardfaut");
            node1.setParameter("removeEmptyParagraph", true);
            final IProductionBehavior node1Behavior = (IProductionBehavior)node1.getNodeType().getNodeBehavior();
            node1Behavior.beginProduction(node1, context, index, iterationCount, iteration);
            
            // Must run before endProduction so that the stereotype list is written into this
            // paragraph.
            m8_1_2_1(context, index, iterationCount, iteration);
            
            if (node1Behavior.endProduction(node1, iteration)) {
                // Incremente production count
                this.activationContext.incrementProductionCount();
            }
            
        } catch (final TemplateNodeException e) {
            throw e;
            
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Walks the Stereotypes of the DataType through Extension. Each one gets its own pass through
     * m8_1_2_1_1, with index1 and the filtered list size.
     */
    private void m8_1_2_1(final MObject context, final int index, final int iterationCount, final IterationContext iteration) throws TemplateNodeException {
        try {
            // Nodes declaration and initialisation
            final NodeInstance node1 = new NodeInstance();
            node1.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node1.setContext(this.activationContext);
            node1.setInputMetaclass(DataType.class);
            node1.setOutputMetaclass(Stereotype.class);
            node1.setParameter("sort", false);
            node1.setParameter("outputStereotype", "None");
            node1.setParameter("relation", "Extension");
            node1.setParameter("sequenceMode", true);
            node1.setParameter("inputStereotype", "None");
            @SuppressWarnings("rawtypes")
            final List list = ((INavigationBehavior) node1.getNodeType().getNodeBehavior()).navigate(node1, context, index, iterationCount, iteration);
            filterNodoc(list);
            for (int index1=0;index1<list.size();index1++) {
                // Add iteration
                iteration.addContext(new IterationContext((MObject)list.get(index1)));
                m8_1_2_1_1((MObject)list.get(index1), index1, list.size(), iteration);
                
                // Remove iteration
                iteration.removeContext();
            }
            
        } catch (final TemplateNodeException e) {
            throw e;
            
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m8_1_2_1_1(final MObject context, final int index, final int iterationCount, final IterationContext iteration) throws TemplateNodeException {
        try {
            // Nodes declaration and initialisation
            final NodeInstance node1 = new NodeInstance();
            node1.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            node1.setContext(this.activationContext);
            node1.setParameter("text", "");
            node1.setParameter("startSeparator", "St\u00e9r\u00e9otypes: ");
            node1.setParameter("characterStyle", "lev");
            node1.setParameter("separator", ",");
            node1.setParameter("endSeparator", "");
            final IProductionBehavior node1Behavior = (IProductionBehavior)node1.getNodeType().getNodeBehavior();
            node1Behavior.beginProduction(node1, context, index, iterationCount, iteration);
            
            // The stereotype name is written between this node's beginProduction and
            // endProduction, so it becomes an item of the comma-separated list.
            m8_1_2_1_1_1(context, index, iterationCount, iteration);
            
            if (node1Behavior.endProduction(node1, iteration)) {
                // Incremente production count
                this.activationContext.incrementProductionCount();
            }
            
        } catch (final TemplateNodeException e) {
            throw e;
            
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m8_1_2_1_1_1(final MObject context, final int index, final int iterationCount, final IterationContext iteration) throws TemplateNodeException {
        try {
            // Nodes declaration and initialisation
            final NodeInstance node1 = new NodeInstance();
            node1.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node1.setContext(this.activationContext);
            node1.setParameter("text", "$Name");
            node1.setParameter("characterStyle", "None");
            final IProductionBehavior node1Behavior = (IProductionBehavior)node1.getNodeType().getNodeBehavior();
            node1Behavior.beginProduction(node1, context, index, iterationCount, iteration);
            
            if (node1Behavior.endProduction(node1, iteration)) {
                // Incremente production count
                this.activationContext.incrementProductionCount();
            }
            
        } catch (final TemplateNodeException e) {
            throw e;
            
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_2_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph with empty text and no children, and, unlike m8_1_2, removeEmptyParagraph is false
     * here.
     */
    private void m8_1_4(final MObject context, final int index, final int iterationCount, final IterationContext iteration) throws TemplateNodeException {
        try {
            // Nodes declaration and initialisation
            final NodeInstance node1 = new NodeInstance();
            node1.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node1.setContext(this.activationContext);
            node1.setParameter("text", "");
            node1.setParameter("paragraphStyle", "Normal");
            node1.setParameter("characterStyle", "None");
            node1.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior node1Behavior = (IProductionBehavior)node1.getNodeType().getNodeBehavior();
            node1Behavior.beginProduction(node1, context, index, iterationCount, iteration);
            
            if (node1Behavior.endProduction(node1, iteration)) {
                // Incremente production count
                this.activationContext.incrementProductionCount();
            }
            
        } catch (final TemplateNodeException e) {
            throw e;
            
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_4", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * For each diagram reached from the DataType through Product, writes the diagram and then its
     * description notes. No diagram means no pass and no output.
     */
    private void m8_1_6(final MObject context, final int index, final int iterationCount, final IterationContext iteration) throws TemplateNodeException {
        try {
            // Nodes declaration and initialisation
            final NodeInstance node1 = new NodeInstance();
            node1.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node1.setContext(this.activationContext);
            node1.setInputMetaclass(DataType.class);
            node1.setOutputMetaclass(AbstractDiagram.class);
            node1.setParameter("sort", false);
            node1.setParameter("outputStereotype", "None");
            node1.setParameter("relation", "Product");
            node1.setParameter("sequenceMode", true);
            node1.setParameter("inputStereotype", "None");
            @SuppressWarnings("rawtypes")
            final List list = ((INavigationBehavior) node1.getNodeType().getNodeBehavior()).navigate(node1, context, index, iterationCount, iteration);
            filterNodoc(list);
            for (int index1=0;index1<list.size();index1++) {
                // Add iteration
                iteration.addContext(new IterationContext((MObject)list.get(index1)));
                // The diagram is produced before its notes, so the description follows the
                // picture. Both calls get the same element, index and count.
                m8_1_6_1((MObject)list.get(index1), index1, list.size(), iteration);
                
                m8_1_6_2((MObject)list.get(index1), index1, list.size(), iteration);
                
                // Remove iteration
                iteration.removeContext();
            }
            
        } catch (final TemplateNodeException e) {
            throw e;
            
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_6", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Renders the diagram with $Name as caption. The hasProduced parameter is set to false before
     * each production.
     */
    private void m8_1_6_1(final MObject context, final int index, final int iterationCount, final IterationContext iteration) throws TemplateNodeException {
        try {
            // Nodes declaration and initialisation
            final NodeInstance node1 = new NodeInstance();
            node1.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            node1.setContext(this.activationContext);
            node1.setParameter("paragraphStyle", "Normal");
            node1.setParameter("hasProduced", false);
            node1.setParameter("caption", "$Name");
            final IProductionBehavior node1Behavior = (IProductionBehavior)node1.getNodeType().getNodeBehavior();
            node1Behavior.beginProduction(node1, context, index, iterationCount, iteration);
            
            if (node1Behavior.endProduction(node1, iteration)) {
                // Incremente production count
                this.activationContext.incrementProductionCount();
            }
            
        } catch (final TemplateNodeException e) {
            throw e;
            
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_6_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Same note walk as m7_1_18_1_3_1, but applied to the diagram. Each note here becomes a
     * separate paragraph instead of a run of characters inside a table cell.
     */
    private void m8_1_6_2(final MObject context, final int index, final int iterationCount, final IterationContext iteration) throws TemplateNodeException {
        try {
            // Nodes declaration and initialisation
            final NodeInstance node1 = new NodeInstance();
            node1.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node1.setContext(this.activationContext);
            node1.setInputMetaclass(ModelElement.class);
            node1.setOutputMetaclass(Note.class);
            node1.setParameter("noteName", "description");
            node1.setParameter("sort", false);
            node1.setParameter("sequenceMode", true);
            @SuppressWarnings("rawtypes")
            final List list = ((INavigationBehavior) node1.getNodeType().getNodeBehavior()).navigate(node1, context, index, iterationCount, iteration);
            filterNodoc(list);
            for (int index1=0;index1<list.size();index1++) {
                // Add iteration
                iteration.addContext(new IterationContext((MObject)list.get(index1)));
                m8_1_6_2_1((MObject)list.get(index1), index1, list.size(), iteration);
                
                // Remove iteration
                iteration.removeContext();
            }
            
        } catch (final TemplateNodeException e) {
            throw e;
            
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_6_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * One paragraph per description note, filled from $Content. Because removeEmptyParagraph is
     * false, the paragraph is kept even when the note has no content.
     */
    private void m8_1_6_2_1(final MObject context, final int index, final int iterationCount, final IterationContext iteration) throws TemplateNodeException {
        try {
            // Nodes declaration and initialisation
            final NodeInstance node1 = new NodeInstance();
            node1.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node1.setContext(this.activationContext);
            node1.setParameter("text", "$Content");
            node1.setParameter("paragraphStyle", "Normal");
            node1.setParameter("characterStyle", "None");
            node1.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior node1Behavior = (IProductionBehavior)node1.getNodeType().getNodeBehavior();
            node1Behavior.beginProduction(node1, context, index, iterationCount, iteration);
            
            if (node1Behavior.endProduction(node1, iteration)) {
                // Incremente production count
                this.activationContext.incrementProductionCount();
            }
            
        } catch (final TemplateNodeException e) {
            throw e;
            
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_6_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
