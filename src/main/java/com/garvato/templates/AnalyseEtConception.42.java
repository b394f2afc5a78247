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
import org.modelio.metamodel.uml.infrastructure.ExternDocument;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Production and navigation steps that build the analysis and design
 * sections of the document from the model's external documents.
 */
public class AnalyseEtConception implements ITemplate {
    /**
     * Shared by every node built here. Each node instance is bound to it, and its production count
     * goes up once for each node whose endProduction reports success.
     */
    private final ActivationContext activationContext;

    /**
     * Only exceptions that are not already TemplateNodeException reach this logger; they are
     * logged here before being wrapped.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Writes one Normal paragraph for the current element with "$Content" as its text. No child
     * step runs between begin and end, so the paragraph holds nothing else.
     */
    @SuppressWarnings("unchecked")
    private void m19_1_1(MObject in, int rang, int nbr, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // removeEmptyParagraph is false, so the paragraph is not asked to be dropped when its
            // text comes out empty.
            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, in, rang, nbr, context);
            // The count is raised only when endProduction returns true. A false result still ends
            // the node but leaves the count unchanged.
            boolean ok2 = behavior.endProduction(nodeInstance, context);
            if (ok2) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("19_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Walks the "description" external documents of the current element and emits each one through
     * m19_2_1. The input metaclass here is ModelElement, while every navigation under m20 expects
     * a Package.
     */
    private void m19_2(MObject in, int rang, int nbr, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(ExternDocument.class);
            // With sort false, the documents keep the order in which navigate returns them.
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("externDocName", "description");
            nodeInstance.setParameter("sequenceMode", true);

            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<MObject> list = behavior.navigate(nodeInstance, in, rang, nbr, context);
            // Filtering happens before the loop reads the list, so the index and count passed to
            // each child describe the filtered list, not the raw navigation result.
            filterNodoc(list);
            // Each child gets its position as rang and the list size as nbr. Three documents give
            // (0, 3), (1, 3) and (2, 3); an empty list runs no child at all.
            for (int i = 0; i < list.size(); i++) {
                // The pushed iteration context makes the current document the innermost context
                // while its child produces. It is popped right after, so the next element starts
                // from the same stack.
                context.addContext(new IterationContext(list.get(i)));
                m19_2_1(list.get(i), i, list.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("19_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the external document passed in as in, with rang and nbr forwarded unchanged from the
     * loop in m19_2.
     */
    @SuppressWarnings("unchecked")
    private void m19_2_1(MObject in, int rang, int nbr, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
            nodeInstance.setContext(activationContext);

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, in, rang, nbr, context);
            boolean ok2 = behavior.endProduction(nodeInstance, context);
            if (ok2) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("19_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Runs the six steps in a fixed order, and that order is the order of the output: names then
     * contents for "specification", then for "analysis", then for "design". Every step gets the
     * same in, rang and nbr. A failure in one step stops all the steps after it.
     */
    private void m20(MObject in, int rang, int nbr, IterationContext context) throws TemplateNodeException {
        try {
            m20_1(in, rang, nbr, context);
            m20_2(in, rang, nbr, context);
            m20_3(in, rang, nbr, context);
            m20_4(in, rang, nbr, context);
            m20_5(in, rang, nbr, context);
            m20_6(in, rang, nbr, context);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("20", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a Soustitre paragraph with no text of its own. Its only content is the list of
     * "specification" names written by m20_1_1.
     */
    @SuppressWarnings("unchecked")
    private void m20_1(MObject in, int rang, int nbr, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Soustitre");
            nodeInstance.setParameter("characterStyle", "None");
            // The paragraph is not asked to be dropped when empty, even when the package has no
            // "specification" document to list.
            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, in, rang, nbr, context);
            // The child runs between beginProduction and endProduction so the names it writes land
            // inside the open Soustitre paragraph. Calling it after endProduction would place them
            // outside that paragraph.
            m20_1_1(in, rang, nbr, context);
            boolean ok2 = behavior.endProduction(nodeInstance, context);
            if (ok2) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("20_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the Package to its "specification" external documents and writes each name
     * through m20_1_1_1. m20_2 runs the same navigation a second time to emit their contents.
     */
    @SuppressWarnings("unchecked")
    private void m20_1_1(MObject in, int rang, int nbr, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance.setOutputMetaclass(ExternDocument.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("externDocName", "specification");
            nodeInstance.setParameter("sequenceMode", true);

            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<MObject> list = behavior.navigate(nodeInstance, in, rang, nbr, context);
            // The index and size given to m20_1_1_1 describe the filtered list.
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                context.addContext(new IterationContext(list.get(i)));
                m20_1_1_1(list.get(i), i, list.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("20_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Adds one entry per document to the comma-separated list, using "$Name" as the entry text.
     */
    @SuppressWarnings("unchecked")
    private void m20_1_1_1(MObject in, int rang, int nbr, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Name");
            // separator and endSeparator are empty, so "Specifications" is the only fixed text
            // configured around the names.
            nodeInstance.setParameter("startSeparator", "Specifications");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("separator", "");
            nodeInstance.setParameter("endSeparator", "");

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, in, rang, nbr, context);
            boolean ok2 = behavior.endProduction(nodeInstance, context);
            if (ok2) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("20_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Uses the same navigation as m20_1_1, but emits each document in full through m20_2_1 rather
     * than by name. Its output therefore follows the names paragraph written by m20_1.
     */
    @SuppressWarnings("unchecked")
    private void m20_2(MObject in, int rang, int nbr, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance.setOutputMetaclass(ExternDocument.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("externDocName", "specification");
            nodeInstance.setParameter("sequenceMode", true);

            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<MObject> list = behavior.navigate(nodeInstance, in, rang, nbr, context);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                context.addContext(new IterationContext(list.get(i)));
                m20_2_1(list.get(i), i, list.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("20_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Emits one "specification" document in full; rang and nbr come from the loop in m20_2.
     */
    @SuppressWarnings("unchecked")
    private void m20_2_1(MObject in, int rang, int nbr, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
            nodeInstance.setContext(activationContext);

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, in, rang, nbr, context);
            boolean ok2 = behavior.endProduction(nodeInstance, context);
            if (ok2) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("20_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Same shape as m20_1, applied to the "analysis" documents whose names m20_3_1 writes inside
     * this paragraph.
     */
    @SuppressWarnings("unchecked")
    private void m20_3(MObject in, int rang, int nbr, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Soustitre");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, in, rang, nbr, context);
            // Kept between begin and end so the analysis names stay inside this paragraph.
            m20_3_1(in, rang, nbr, context);
            boolean ok2 = behavior.endProduction(nodeInstance, context);
            if (ok2) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("20_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the Package to its "analysis" external documents and writes each name through
     * m20_3_1_1. m20_4 repeats this navigation to emit the contents.
     */
    @SuppressWarnings("unchecked")
    private void m20_3_1(MObject in, int rang, int nbr, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance.setOutputMetaclass(ExternDocument.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("externDocName", "analysis");
            nodeInstance.setParameter("sequenceMode", true);

            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<MObject> list = behavior.navigate(nodeInstance, in, rang, nbr, context);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                context.addContext(new IterationContext(list.get(i)));
                m20_3_1_1(list.get(i), i, list.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("20_3_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Adds one "$Name" entry per analysis document to the comma-separated list.
     */
    @SuppressWarnings("unchecked")
    private void m20_3_1_1(MObject in, int rang, int nbr, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Name");
            // "Analysis" is the only fixed text configured around the names, because separator and
            // endSeparator are empty.
            nodeInstance.setParameter("startSeparator", "Analysis");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("separator", "");
            nodeInstance.setParameter("endSeparator", "");

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, in, rang, nbr, context);
            boolean ok2 = behavior.endProduction(nodeInstance, context);
            if (ok2) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("20_3_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the full contents of each "analysis" document through m20_4_1, after the names
     * paragraph written by m20_3.
     */
    @SuppressWarnings("unchecked")
    private void m20_4(MObject in, int rang, int nbr, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance.setOutputMetaclass(ExternDocument.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("externDocName", "analysis");
            nodeInstance.setParameter("sequenceMode", true);

            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<MObject> list = behavior.navigate(nodeInstance, in, rang, nbr, context);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                context.addContext(new IterationContext(list.get(i)));
                m20_4_1(list.get(i), i, list.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("20_4", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Emits one "analysis" document in full, with its position and count taken from the loop in
     * m20_4.
     */
    @SuppressWarnings("unchecked")
    private void m20_4_1(MObject in, int rang, int nbr, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
            nodeInstance.setContext(activationContext);

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, in, rang, nbr, context);
            boolean ok2 = behavior.endProduction(nodeInstance, context);
            if (ok2) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("20_4_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Same shape as m20_1, applied to the "design" documents whose names m20_5_1 writes inside
     * this paragraph.
     */
    @SuppressWarnings("unchecked")
    private void m20_5(MObject in, int rang, int nbr, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Soustitre");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, in, rang, nbr, context);
            // Kept between begin and end so the design names stay inside this paragraph.
            m20_5_1(in, rang, nbr, context);
            boolean ok2 = behavior.endProduction(nodeInstance, context);
            if (ok2) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("20_5", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the Package to its "design" external documents and writes each name through
     * m20_5_1_1. m20_6 repeats this navigation to emit the contents.
     */
    @SuppressWarnings("unchecked")
    private void m20_5_1(MObject in, int rang, int nbr, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance.setOutputMetaclass(ExternDocument.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("externDocName", "design");
            nodeInstance.setParameter("sequenceMode", true);

            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<MObject> list = behavior.navigate(nodeInstance, in, rang, nbr, context);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                context.addContext(new IterationContext(list.get(i)));
                m20_5_1_1(list.get(i), i, list.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("20_5_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Adds one "$Name" entry per design document to the comma-separated list.
     */
    @SuppressWarnings("unchecked")
    private void m20_5_1_1(MObject in, int rang, int nbr, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Name");
            // "Design" is the only fixed text configured around the names, because separator and
            // endSeparator are empty.
            nodeInstance.setParameter("startSeparator", "Design");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("separator", "");
            nodeInstance.setParameter("endSeparator", "");

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, in, rang, nbr, context);
            boolean ok2 = behavior.endProduction(nodeInstance, context);
            if (ok2) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("20_5_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the full contents of each "design" document through m20_6_1. This is the last step
     * that m20 runs.
     */
    @SuppressWarnings("unchecked")
    private void m20_6(MObject in, int rang, int nbr, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance.setOutputMetaclass(ExternDocument.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("externDocName", "design");
            nodeInstance.setParameter("sequenceMode", true);

            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<MObject> list = behavior.navigate(nodeInstance, in, rang, nbr, context);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                context.addContext(new IterationContext(list.get(i)));
                m20_6_1(list.get(i), i, list.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("20_6", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Emits one "design" document in full, with its position and count taken from the loop in
     * m20_6.
     */
    @SuppressWarnings("unchecked")
    private void m20_6_1(MObject in, int rang, int nbr, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
            nodeInstance.setContext(activationContext);

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, in, rang, nbr, context);
            boolean ok2 = behavior.endProduction(nodeInstance, context);
            if (ok2) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("20_6_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
}
