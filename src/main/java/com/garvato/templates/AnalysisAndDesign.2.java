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
import org.modelio.metamodel.uml.behavior.usecaseModel.Actor;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Publishes part of a document template as a tree of nodes. Each private method builds one node,
 * and its name suffix is the node id it reports in TemplateNodeException; for example, m1_3_1_3
 * fails as "1_3_1_3". Production nodes call beginProduction, run their child methods, then call
 * endProduction. Navigation nodes instead fetch model objects and call their child methods once
 * per object.
 */
public class AnalysisAndDesign implements ITemplate {

    /**
     * Shared by every node this class creates. Its production count grows by one for each node
     * whose endProduction returns true.
     */
    private final ActivationContext activationContext;
    private final DocumentPublisherLogService logger;

    /**
     * Two-cell table in the "TableauNormal" style with tableWithHeader off. The first cells
     * describe the object itself; m1_3_1_3 then adds the same two cells for each package it finds.
     */
    private void m1_3_1(final MObject object, final int level, final int levelSize,
            final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            nodeInstance.setContext(activationContext);

            /* Parameters */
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
            nodeInstance.setParameter("headerTitle0", "");
            nodeInstance.setParameter("tableWithHeader", false);
            nodeInstance.setParameter("headerTitle15", "");
            nodeInstance.setParameter("headerTitle30", "");
            nodeInstance.setParameter("headerTitle1", "");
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
            nodeInstance.setParameter("tableStyle", "TableauNormal");
            nodeInstance.setParameter("caption", "");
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

            // beginProduction has to run before the cell methods below so they write into this
            // table. endProduction has to run only after all of them.
            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, object, level, levelSize, iterationContext);

            // Invoke children
            m1_3_1_3_1(object, level, levelSize, iterationContext);

            m1_3_1_3_2(object, level, levelSize, iterationContext);

            m1_3_1_3(object, level, levelSize, iterationContext);

            // Only a true result counts as a production; a false one leaves the count unchanged.
            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            // Any other failure is logged and reported under this node's id, keeping only the
            // cause's localized message.
            logger.error(e);
            throw new TemplateNodeException("1_3_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Finds packages from the input package and emits the same two cells for each of them, reusing
     * m1_3_1_3_1 and m1_3_1_3_2.
     */
    private void m1_3_1_3(final MObject object, final int level, final int levelSize,
            final IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            // With sort off, the output follows the order navigate returns.
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior behavior = (INavigationBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();
            // The navigation result is taken as List<MObject> without a checked conversion; its
            // elements are only used as MObject.
            @SuppressWarnings("unchecked")
            List<MObject> children = behavior.navigate(nodeInstance, object, level, levelSize, iterationContext);
            // filterNodoc works on the list before the loop reads its size, so index and levelSize
            // count only the children that remain. With three left, the cells receive (0, 3), (1,
            // 3) and (2, 3) as level and levelSize.
            filterNodoc(children);
            for (int index = 0; index < children.size(); index++) {
                // The child is pushed as the current iteration context before its cells and popped
                // after them, so both cells resolve against the same package.
                iterationContext.addContext(new IterationContext(children.get(index)));
                m1_3_1_3_1(children.get(index), index, children.size(), iterationContext);
                m1_3_1_3_2(children.get(index), index, children.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_3_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Column 0 cell for one object. Its own text is empty; the content comes from the reference
     * node below.
     */
    private void m1_3_1_3_1(final MObject object, final int level, final int levelSize,
            final IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setBookmark(true);

            /* Parameters */
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // Column 0 here and column 1 in m1_3_1_3_2 put the name and the summary side by side.
            nodeInstance.setParameter("columnIndex", 0);

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, object, level, levelSize, iterationContext);

            // Invoke children
            m1_3_1_3_1_1(object, level, levelSize, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_3_1_3_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a reference whose text is the object's $Name into the enclosing cell.
     */
    private void m1_3_1_3_1_1(final MObject object, final int level, final int levelSize,
            final IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(activationContext);

            /* Parameters */
            nodeInstance.setParameter("text", "$Name");

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, object, level, levelSize, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_3_1_3_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Column 1 cell for one object. Nothing is added to it unless the object has notes named
     * "summary".
     */
    private void m1_3_1_3_2(final MObject object, final int level, final int levelSize,
            final IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setBookmark(true);

            /* Parameters */
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 1);

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, object, level, levelSize, iterationContext);

            // Invoke children
            m1_3_1_3_2_1(object, level, levelSize, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_3_1_3_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Walks from any model element to its notes named "summary". Each note's $Content is appended
     * to the enclosing cell, so several summaries end up in one cell.
     */
    private void m1_3_1_3_2_1(final MObject object, final int level, final int levelSize,
            final IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            nodeInstance.setParameter("noteName", "summary");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            INavigationBehavior behavior = (INavigationBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();
            @SuppressWarnings("unchecked")
            List<MObject> children = behavior.navigate(nodeInstance, object, level, levelSize, iterationContext);
            filterNodoc(children);
            // level and levelSize are the note's position and count in the filtered list, not the
            // owner's.
            for (int index = 0; index < children.size(); index++) {
                iterationContext.addContext(new IterationContext(children.get(index)));
                m1_3_1_3_2_1_1(children.get(index), index, children.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_3_1_3_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Adds the note's $Content as a character run with no character style.
     */
    private void m1_3_1_3_2_1_1(final MObject object, final int level, final int levelSize,
            final IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);

            /* Parameters */
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("characterStyle", "None");

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, object, level, levelSize, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_3_1_3_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Finds packages from the input and runs m5 on each one under its own iteration context.
     */
    private void m1_5(final MObject object, final int level, final int levelSize,
            final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior behavior = (INavigationBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();
            @SuppressWarnings("unchecked")
            List<MObject> children = behavior.navigate(nodeInstance, object, level, levelSize, iterationContext);
            filterNodoc(children);
            for (int index = 0; index < children.size(); index++) {
                iterationContext.addContext(new IterationContext(children.get(index)));
                // The package's index in the filtered list becomes its level, as in m1_3_1_3.
                m5(children.get(index), index, children.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_5", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Appendix section that starts on a new page with a numbered "Titre n" heading. Its content
     * comes from m14.
     */
    private void m1_6(final MObject object, final int level, final int levelSize,
            final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeInstance.setContext(activationContext);

            /* Parameters */
            nodeInstance.setParameter("startOnNewPage", true);
            nodeInstance.setParameter("text", "Annex - Operation Behaviors");
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, object, level, levelSize, iterationContext);

            // Invoke children
            m14(object, level, levelSize, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_6", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Has no node of its own. It only runs m2_1, so failures that are not a TemplateNodeException
     * are reported with id "2".
     */
    private void m2(final MObject object, final int level, final int levelSize,
            final IterationContext iterationContext) throws TemplateNodeException {
        try {
            m2_1(object, level, levelSize, iterationContext);

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Actors table with a header row and the caption "Table of Actors". Column 0 is titled
     * "Actor", matching columnIndex 0 in m2_1_1_1, and column 1 is titled "Description".
     */
    private void m2_1(final MObject object, final int level, final int levelSize,
            final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            nodeInstance.setContext(activationContext);

            /* Parameters */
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
            // Only headerTitle0 and headerTitle1 carry text; every other title is set to empty.
            nodeInstance.setParameter("headerTitle0", "Actor");
            nodeInstance.setParameter("tableWithHeader", true);
            nodeInstance.setParameter("headerTitle15", "");
            nodeInstance.setParameter("headerTitle30", "");
            nodeInstance.setParameter("headerTitle1", "Description");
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
            nodeInstance.setParameter("caption", "Table of Actors");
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

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();
            // The table must be open before m2_1_1 adds one set of cells per actor.
            nodeBehavior.beginProduction(nodeInstance, object, level, levelSize, iterationContext);

            // Invoke children
            m2_1_1(object, level, levelSize, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Finds actors from the input package. Each actor first gets its name cell, then its
     * descriptor notes.
     */
    private void m2_1_1(final MObject object, final int level, final int levelSize,
            final IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance.setOutputMetaclass(Actor.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior behavior = (INavigationBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();
            @SuppressWarnings("unchecked")
            List<MObject> children = behavior.navigate(nodeInstance, object, level, levelSize, iterationContext);
            filterNodoc(children);
            for (int index = 0; index < children.size(); index++) {
                // Both child nodes run under this actor's iteration context, which is popped
                // before the next actor.
                iterationContext.addContext(new IterationContext(children.get(index)));
                // The name cell comes first, then the descriptor notes of the same actor.
                m2_1_1_1(children.get(index), index, children.size(), iterationContext);
                m2_1_1_2(children.get(index), index, children.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Column 0 cell that takes the actor's $Name directly as cell text, in the "Policepardfaut"
     * character style.
     */
    private void m2_1_1_1(final MObject object, final int level, final int levelSize,
            final IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);

            /* Parameters */
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("columnIndex", 0);

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, object, level, levelSize, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Follows the actor's Descriptor relation to its notes and hands each one to m2_1_1_2_1. An
     * actor with no such note gets nothing from this node.
     */
    private void m2_1_1_2(final MObject object, final int level, final int levelSize,
            final IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(Actor.class);
            nodeInstance.setOutputMetaclass(Note.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Descriptor");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior behavior = (INavigationBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();
            @SuppressWarnings("unchecked")
            List<MObject> children = behavior.navigate(nodeInstance, object, level, levelSize, iterationContext);
            filterNodoc(children);
            // Each note gets its position among the actor's filtered notes as its level.
            for (int index = 0; index < children.size(); index++) {
                iterationContext.addContext(new IterationContext(children.get(index)));
                m2_1_1_2_1(children.get(index), index, children.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
}
