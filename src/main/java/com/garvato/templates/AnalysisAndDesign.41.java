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
 * Builds part of a document by chaining document-publisher nodes in code. Each method stands for
 * one node and is named after its node id. The same id goes into TemplateNodeException, so a
 * failure can be traced to the node that raised it. Navigation methods select elements and call
 * one child method per element. Production methods write output between beginProduction and
 * endProduction.
 */
public class AnalysisAndDesign implements ITemplate {

    /**
     * The template context.
     */
    private final ActivationContext activationContext;

    /**
     * Receives every exception that is not already a TemplateNodeException, just before it is
     * wrapped.
     */
    private final DocumentPublisherLogService logger;

    /**
     * <p>
     * Apply this node behavior<br>
     * 
     * </p>
     * 
     * @param elt the current model element.
     * @param partNumber the index of the currently processed part.
     * @param partsCount count of parts to produce for the current context
     * @param context the iteration context in which this node has been invoked.
     */
    private void m19_2(MObject elt, int partNumber, int partsCount, IterationContext context)
            throws TemplateNodeException {
        // Lists the ExternDocument objects named "description" under a ModelElement and produces
        // each one through m19_2_1. The m20 navigations take a Package as input instead.
        try {
            NodeInstance navigationNode = new NodeInstance();
            navigationNode
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            navigationNode.setContext(this.activationContext);
            navigationNode.setInputMetaclass(ModelElement.class);
            navigationNode.setOutputMetaclass(ExternDocument.class);
            // With sorting off, items are visited in the order navigate returns them.
            navigationNode.setParameter("sort", false);
            navigationNode.setParameter("externDocName", "description");
            navigationNode.setParameter("sequenceMode", true);

            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType()
                    .getNodeBehavior();

            // elt, partNumber and partsCount are the caller's; only the list built here is new.
            List<? extends MObject> navigationList = navigationBehavior.navigate(navigationNode, elt, partNumber,
                    partsCount, context);

            // filterNodoc runs on the returned list before the loop reads its size. The count
            // handed down is therefore that of the list as filterNodoc leaves it.
            filterNodoc(navigationList);
            // The index and the size become the child's partNumber and partsCount: three documents
            // give calls (0, 3), (1, 3) and (2, 3). An empty list makes no call and produces
            // nothing.
            for (int i = 0; i < navigationList.size(); i++) {
                // Each item is pushed as its own iteration context and popped right after its
                // child call, so every item starts from the caller's context.
                context.addContext(new IterationContext(navigationList.get(i)));
                this.m19_2_1(navigationList.get(i), i, navigationList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            // Rethrown unchanged, so the id in the message stays that of the innermost node that
            // failed and is not replaced by each enclosing node's id.
            throw e;
        } catch (Exception e) {
            // Any other failure is logged once here and wrapped with this node's id. Only its
            // localized message goes into the new exception, not the exception itself.
            this.logger.error(e);
            throw new TemplateNodeException("19_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * <p>
     * Apply this node behavior<br>
     * 
     * </p>
     * 
     * @param elt the current model element.
     * @param partNumber the index of the currently processed part.
     * @param partsCount count of parts to produce for the current context
     * @param context the iteration context in which this node has been invoked.
     */
    private void m19_2_1(MObject elt, int partNumber, int partsCount, IterationContext context)
            throws TemplateNodeException {
        // Writes the content of one ExternDocument. A fresh node instance is made for every
        // document, so siblings share nothing but the partNumber and partsCount passed in.
        try {
            NodeInstance productionNode = new NodeInstance();
            productionNode
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
            productionNode.setContext(this.activationContext);

            IProductionBehavior productionBehavior = (IProductionBehavior) productionNode.getNodeType()
                    .getNodeBehavior();
            // beginProduction and endProduction work on the same node and context; anything
            // produced between the two calls belongs to this node.
            productionBehavior.beginProduction(productionNode, elt, partNumber, partsCount, context);

            // The shared production count grows only when endProduction returns true. A false
            // result leaves the count unchanged.
            if (productionBehavior.endProduction(productionNode, context))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("19_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * <p>
     * Apply this node behavior<br>
     * 
     * </p>
     * 
     * @param elt the current model element.
     * @param partNumber the index of the currently processed part.
     * @param partsCount count of parts to produce for the current context
     * @param context the iteration context in which this node has been invoked.
     */
    private void m20(MObject elt, int partNumber, int partsCount, IterationContext context)
            throws TemplateNodeException {
        // Runs the six sections in a fixed order, which is their order in the output. They share
        // elt and the caller's part numbers, and the first one that throws stops the rest. The
        // sections come in pairs on the same externDocName: "specification" for 20_1 and 20_2,
        // "analysis" for 20_3 and 20_4, "design" for 20_5 and 20_6. In each pair, the first lists
        // document names inside a paragraph, and the second produces the documents themselves.
        try {
            this.m20_1(elt, partNumber, partsCount, context);
            this.m20_2(elt, partNumber, partsCount, context);
            this.m20_3(elt, partNumber, partsCount, context);
            this.m20_4(elt, partNumber, partsCount, context);
            this.m20_5(elt, partNumber, partsCount, context);
            this.m20_6(elt, partNumber, partsCount, context);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("20", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * <p>
     * Apply this node behavior<br>
     * 
     * </p>
     * 
     * @param elt the current model element.
     * @param partNumber the index of the currently processed part.
     * @param partsCount count of parts to produce for the current context
     * @param context the iteration context in which this node has been invoked.
     */
    private void m20_1(MObject elt, int partNumber, int partsCount, IterationContext context)
            throws TemplateNodeException {
        // Opens a "Soustitre" paragraph with empty text and fills it through m20_1_1 before ending
        // it.
        try {
            NodeInstance productionNode = new NodeInstance();
            productionNode
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            productionNode.setContext(this.activationContext);
            productionNode.setParameter("text", "");
            productionNode.setParameter("paragraphStyle", "Soustitre");
            productionNode.setParameter("characterStyle", "None");
            // The paragraph is begun even when the navigation below finds no document, and
            // removeEmptyParagraph is set false for it.
            productionNode.setParameter("removeEmptyParagraph", false);

            IProductionBehavior productionBehavior = (IProductionBehavior) productionNode.getNodeType()
                    .getNodeBehavior();
            productionBehavior.beginProduction(productionNode, elt, partNumber, partsCount, context);

            // Must stay between beginProduction and endProduction. Moved after endProduction, the
            // name list would be produced once this paragraph node has already ended.
            this.m20_1_1(elt, partNumber, partsCount, context);

            if (productionBehavior.endProduction(productionNode, context))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("20_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * <p>
     * Apply this node behavior<br>
     * 
     * </p>
     * 
     * @param elt the current model element.
     * @param partNumber the index of the currently processed part.
     * @param partsCount count of parts to produce for the current context
     * @param context the iteration context in which this node has been invoked.
     */
    private void m20_1_1(MObject elt, int partNumber, int partsCount, IterationContext context)
            throws TemplateNodeException {
        // Lists the "specification" documents of a Package and turns each into one entry through
        // m20_1_1_1. m20_2 builds an identical navigation, so the names listed here and the
        // documents produced there come from one configuration.
        try {
            NodeInstance navigationNode = new NodeInstance();
            navigationNode
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            navigationNode.setContext(this.activationContext);
            navigationNode.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            navigationNode.setOutputMetaclass(ExternDocument.class);
            navigationNode.setParameter("sort", false);
            navigationNode.setParameter("externDocName", "specification");
            navigationNode.setParameter("sequenceMode", true);

            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType()
                    .getNodeBehavior();

            List<? extends MObject> navigationList = navigationBehavior.navigate(navigationNode, elt, partNumber,
                    partsCount, context);

            // The size read after filterNodoc is the partsCount every list entry receives.
            filterNodoc(navigationList);
            for (int i = 0; i < navigationList.size(); i++) {
                // Pushed and popped per document, as in m19_2.
                context.addContext(new IterationContext(navigationList.get(i)));
                this.m20_1_1_1(navigationList.get(i), i, navigationList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("20_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * <p>
     * Apply this node behavior<br>
     * 
     * </p>
     * 
     * @param elt the current model element.
     * @param partNumber the index of the currently processed part.
     * @param partsCount count of parts to produce for the current context
     * @param context the iteration context in which this node has been invoked.
     */
    private void m20_1_1_1(MObject elt, int partNumber, int partsCount, IterationContext context)
            throws TemplateNodeException {
        // Writes the $Name of one document as an item of a comma-separated list. The start
        // separator is "Specifications", and the separator and end separator are both empty. Each
        // document arrives on its own node instance, and only partNumber and partsCount tell it
        // where it stands among its siblings.
        try {
            NodeInstance productionNode = new NodeInstance();
            productionNode
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            productionNode.setContext(this.activationContext);
            productionNode.setParameter("text", "$Name");
            productionNode.setParameter("startSeparator", "Specifications");
            productionNode.setParameter("characterStyle", "None");
            productionNode.setParameter("separator", "");
            productionNode.setParameter("endSeparator", "");

            IProductionBehavior productionBehavior = (IProductionBehavior) productionNode.getNodeType()
                    .getNodeBehavior();
            productionBehavior.beginProduction(productionNode, elt, partNumber, partsCount, context);

            // Counted only when endProduction returns true.
            if (productionBehavior.endProduction(productionNode, context))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("20_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * <p>
     * Apply this node behavior<br>
     * 
     * </p>
     * 
     * @param elt the current model element.
     * @param partNumber the index of the currently processed part.
     * @param partsCount count of parts to produce for the current context
     * @param context the iteration context in which this node has been invoked.
     */
    private void m20_2(MObject elt, int partNumber, int partsCount, IterationContext context)
            throws TemplateNodeException {
        // Second "specification" pass: produces each document's content through m20_2_1 with no
        // surrounding paragraph. Its settings must match m20_1_1, or the listed names and the
        // produced documents will differ.
        try {
            NodeInstance navigationNode = new NodeInstance();
            navigationNode
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            navigationNode.setContext(this.activationContext);
            navigationNode.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            navigationNode.setOutputMetaclass(ExternDocument.class);
            navigationNode.setParameter("sort", false);
            navigationNode.setParameter("externDocName", "specification");
            navigationNode.setParameter("sequenceMode", true);

            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType()
                    .getNodeBehavior();

            List<? extends MObject> navigationList = navigationBehavior.navigate(navigationNode, elt, partNumber,
                    partsCount, context);

            // Same filtering and count rule as in m19_2.
            filterNodoc(navigationList);
            for (int i = 0; i < navigationList.size(); i++) {
                context.addContext(new IterationContext(navigationList.get(i)));
                this.m20_2_1(navigationList.get(i), i, navigationList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("20_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * <p>
     * Apply this node behavior<br>
     * 
     * </p>
     * 
     * @param elt the current model element.
     * @param partNumber the index of the currently processed part.
     * @param partsCount count of parts to produce for the current context
     * @param context the iteration context in which this node has been invoked.
     */
    private void m20_2_1(MObject elt, int partNumber, int partsCount, IterationContext context)
            throws TemplateNodeException {
        // Writes one "specification" document's content; a new node is made for each one.
        try {
            NodeInstance productionNode = new NodeInstance();
            productionNode
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
            productionNode.setContext(this.activationContext);

            IProductionBehavior productionBehavior = (IProductionBehavior) productionNode.getNodeType()
                    .getNodeBehavior();
            productionBehavior.beginProduction(productionNode, elt, partNumber, partsCount, context);

            if (productionBehavior.endProduction(productionNode, context))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("20_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * <p>
     * Apply this node behavior<br>
     * 
     * </p>
     * 
     * @param elt the current model element.
     * @param partNumber the index of the currently processed part.
     * @param partsCount count of parts to produce for the current context
     * @param context the iteration context in which this node has been invoked.
     */
    private void m20_3(MObject elt, int partNumber, int partsCount, IterationContext context)
            throws TemplateNodeException {
        // Same shape as m20_1 for "analysis": a "Soustitre" paragraph with empty text, filled by
        // m20_3_1 between begin and end.
        try {
            NodeInstance productionNode = new NodeInstance();
            productionNode
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            productionNode.setContext(this.activationContext);
            productionNode.setParameter("text", "");
            productionNode.setParameter("paragraphStyle", "Soustitre");
            productionNode.setParameter("characterStyle", "None");
            productionNode.setParameter("removeEmptyParagraph", false);

            IProductionBehavior productionBehavior = (IProductionBehavior) productionNode.getNodeType()
                    .getNodeBehavior();
            productionBehavior.beginProduction(productionNode, elt, partNumber, partsCount, context);

            // Kept between beginProduction and endProduction so that the list is produced while
            // this paragraph node is open.
            this.m20_3_1(elt, partNumber, partsCount, context);

            if (productionBehavior.endProduction(productionNode, context))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("20_3", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * <p>
     * Apply this node behavior<br>
     * 
     * </p>
     * 
     * @param elt the current model element.
     * @param partNumber the index of the currently processed part.
     * @param partsCount count of parts to produce for the current context
     * @param context the iteration context in which this node has been invoked.
     */
    private void m20_3_1(MObject elt, int partNumber, int partsCount, IterationContext context)
            throws TemplateNodeException {
        // Lists the "analysis" documents of a Package. m20_4 uses the same settings, so the names
        // here match the documents produced there.
        try {
            NodeInstance navigationNode = new NodeInstance();
            navigationNode
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            navigationNode.setContext(this.activationContext);
            navigationNode.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            navigationNode.setOutputMetaclass(ExternDocument.class);
            navigationNode.setParameter("sort", false);
            navigationNode.setParameter("externDocName", "analysis");
            navigationNode.setParameter("sequenceMode", true);

            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType()
                    .getNodeBehavior();

            List<? extends MObject> navigationList = navigationBehavior.navigate(navigationNode, elt, partNumber,
                    partsCount, context);

            // The size read after filterNodoc becomes partsCount for every list entry.
            filterNodoc(navigationList);
            for (int i = 0; i < navigationList.size(); i++) {
                context.addContext(new IterationContext(navigationList.get(i)));
                this.m20_3_1_1(navigationList.get(i), i, navigationList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("20_3_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * <p>
     * Apply this node behavior<br>
     * 
     * </p>
     * 
     * @param elt the current model element.
     * @param partNumber the index of the currently processed part.
     * @param partsCount count of parts to produce for the current context
     * @param context the iteration context in which this node has been invoked.
     */
    private void m20_3_1_1(MObject elt, int partNumber, int partsCount, IterationContext context)
            throws TemplateNodeException {
        // List entry for one "analysis" document: its $Name, with "Analysis" as the start
        // separator and empty separator and end separator.
        try {
            NodeInstance productionNode = new NodeInstance();
            productionNode
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            productionNode.setContext(this.activationContext);
            productionNode.setParameter("text", "$Name");
            productionNode.setParameter("startSeparator", "Analysis");
            productionNode.setParameter("characterStyle", "None");
            productionNode.setParameter("separator", "");
            productionNode.setParameter("endSeparator", "");

            IProductionBehavior productionBehavior = (IProductionBehavior) productionNode.getNodeType()
                    .getNodeBehavior();
            productionBehavior.beginProduction(productionNode, elt, partNumber, partsCount, context);

            if (productionBehavior.endProduction(productionNode, context))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("20_3_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * <p>
     * Apply this node behavior<br>
     * 
     * </p>
     * 
     * @param elt the current model element.
     * @param partNumber the index of the currently processed part.
     * @param partsCount count of parts to produce for the current context
     * @param context the iteration context in which this node has been invoked.
     */
    private void m20_4(MObject elt, int partNumber, int partsCount, IterationContext context)
            throws TemplateNodeException {
        // Second "analysis" pass: produces each document's content through m20_4_1. Keep its
        // settings equal to m20_3_1.
        try {
            NodeInstance navigationNode = new NodeInstance();
            navigationNode
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            navigationNode.setContext(this.activationContext);
            navigationNode.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            navigationNode.setOutputMetaclass(ExternDocument.class);
            navigationNode.setParameter("sort", false);
            navigationNode.setParameter("externDocName", "analysis");
            navigationNode.setParameter("sequenceMode", true);

            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType()
                    .getNodeBehavior();

            List<? extends MObject> navigationList = navigationBehavior.navigate(navigationNode, elt, partNumber,
                    partsCount, context);

            // Same filtering and count rule as in m19_2.
            filterNodoc(navigationList);
            for (int i = 0; i < navigationList.size(); i++) {
                context.addContext(new IterationContext(navigationList.get(i)));
                this.m20_4_1(navigationList.get(i), i, navigationList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("20_4", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * <p>
     * Apply this node behavior<br>
     * 
     * </p>
     * 
     * @param elt the current model element.
     * @param partNumber the index of the currently processed part.
     * @param partsCount count of parts to produce for the current context
     * @param context the iteration context in which this node has been invoked.
     */
    private void m20_4_1(MObject elt, int partNumber, int partsCount, IterationContext context)
            throws TemplateNodeException {
        // Writes one "analysis" document's content on a fresh node.
        try {
            NodeInstance productionNode = new NodeInstance();
            productionNode
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
            productionNode.setContext(this.activationContext);

            IProductionBehavior productionBehavior = (IProductionBehavior) productionNode.getNodeType()
                    .getNodeBehavior();
            productionBehavior.beginProduction(productionNode, elt, partNumber, partsCount, context);

            if (productionBehavior.endProduction(productionNode, context))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("20_4_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * <p>
     * Apply this node behavior<br>
     * 
     * </p>
     * 
     * @param elt the current model element.
     * @param partNumber the index of the currently processed part.
     * @param partsCount count of parts to produce for the current context
     * @param context the iteration context in which this node has been invoked.
     */
    private void m20_5(MObject elt, int partNumber, int partsCount, IterationContext context)
            throws TemplateNodeException {
        // Same shape as m20_1 for "design": a "Soustitre" paragraph filled by m20_5_1 between
        // begin and end.
        try {
            NodeInstance productionNode = new NodeInstance();
            productionNode
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            productionNode.setContext(this.activationContext);
            productionNode.setParameter("text", "");
            productionNode.setParameter("paragraphStyle", "Soustitre");
            productionNode.setParameter("characterStyle", "None");
            productionNode.setParameter("removeEmptyParagraph", false);

            IProductionBehavior productionBehavior = (IProductionBehavior) productionNode.getNodeType()
                    .getNodeBehavior();
            productionBehavior.beginProduction(productionNode, elt, partNumber, partsCount, context);

            // Kept between beginProduction and endProduction so that the list is produced while
            // this paragraph node is open.
            this.m20_5_1(elt, partNumber, partsCount, context);

            if (productionBehavior.endProduction(productionNode, context))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("20_5", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * <p>
     * Apply this node behavior<br>
     * 
     * </p>
     * 
     * @param elt the current model element.
     * @param partNumber the index of the currently processed part.
     * @param partsCount count of parts to produce for the current context
     * @param context the iteration context in which this node has been invoked.
     */
    private void m20_5_1(MObject elt, int partNumber, int partsCount, IterationContext context)
            throws TemplateNodeException {
        // Lists the "design" documents of a Package. m20_6 uses the same settings, so the names
        // here match the documents produced there.
        try {
            NodeInstance navigationNode = new NodeInstance();
            navigationNode
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            navigationNode.setContext(this.activationContext);
            navigationNode.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            navigationNode.setOutputMetaclass(ExternDocument.class);
            navigationNode.setParameter("sort", false);
            navigationNode.setParameter("externDocName", "design");
            navigationNode.setParameter("sequenceMode", true);

            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType()
                    .getNodeBehavior();

            List<? extends MObject> navigationList = navigationBehavior.navigate(navigationNode, elt, partNumber,
                    partsCount, context);

            // The size read after filterNodoc becomes partsCount for every list entry.
            filterNodoc(navigationList);
            for (int i = 0; i < navigationList.size(); i++) {
                context.addContext(new IterationContext(navigationList.get(i)));
                this.m20_5_1_1(navigationList.get(i), i, navigationList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("20_5_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * <p>
     * Apply this node behavior<br>
     * 
     * </p>
     * 
     * @param elt the current model element.
     * @param partNumber the index of the currently processed part.
     * @param partsCount count of parts to produce for the current context
     * @param context the iteration context in which this node has been invoked.
     */
    private void m20_5_1_1(MObject elt, int partNumber, int partsCount, IterationContext context)
            throws TemplateNodeException {
        // List entry for one "design" document: its $Name, with "Design" as the start separator
        // and empty separator and end separator.
        try {
            NodeInstance productionNode = new NodeInstance();
            productionNode
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            productionNode.setContext(this.activationContext);
            productionNode.setParameter("text", "$Name");
            productionNode.setParameter("startSeparator", "Design");
            productionNode.setParameter("characterStyle", "None");
            productionNode.setParameter("separator", "");
            productionNode.setParameter("endSeparator", "");

            IProductionBehavior productionBehavior = (IProductionBehavior) productionNode.getNodeType()
                    .getNodeBehavior();
            productionBehavior.beginProduction(productionNode, elt, partNumber, partsCount, context);

            if (productionBehavior.endProduction(productionNode, context))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("20_5_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * <p>
     * Apply this node behavior<br>
     * 
     * </p>
     * 
     * @param elt the current model element.
     * @param partNumber the index of the currently processed part.
     * @param partsCount count of parts to produce for the current context
     * @param context the iteration context in which this node has been invoked.
     */
    private void m20_6(MObject elt, int partNumber, int partsCount, IterationContext context)
            throws TemplateNodeException {
        // Second "design" pass: produces each document's content through m20_6_1. Keep its
        // settings equal to m20_5_1.
        try {
            NodeInstance navigationNode = new NodeInstance();
            navigationNode
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            navigationNode.setContext(this.activationContext);
            navigationNode.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            navigationNode.setOutputMetaclass(ExternDocument.class);
            navigationNode.setParameter("sort", false);
            navigationNode.setParameter("externDocName", "design");
            navigationNode.setParameter("sequenceMode", true);

            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType()
                    .getNodeBehavior();

            List<? extends MObject> navigationList = navigationBehavior.navigate(navigationNode, elt, partNumber,
                    partsCount, context);

            // Same filtering and count rule as in m19_2.
            filterNodoc(navigationList);
            for (int i = 0; i < navigationList.size(); i++) {
                context.addContext(new IterationContext(navigationList.get(i)));
                this.m20_6_1(navigationList.get(i), i, navigationList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("20_6", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * <p>
     * Apply this node behavior<br>
     * 
     * </p>
     * 
     * @param elt the current model element.
     * @param partNumber the index of the currently processed part.
     * @param partsCount count of parts to produce for the current context
     * @param context the iteration context in which this node has been invoked.
     */
    private void m20_6_1(MObject elt, int partNumber, int partsCount, IterationContext context)
            throws TemplateNodeException {
        // Writes one "design" document's content on a fresh node. It is the last production in
        // m20's sequence.
        try {
            NodeInstance productionNode = new NodeInstance();
            productionNode
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
            productionNode.setContext(this.activationContext);

            IProductionBehavior productionBehavior = (IProductionBehavior) productionNode.getNodeType()
                    .getNodeBehavior();
            productionBehavior.beginProduction(productionNode, elt, partNumber, partsCount, context);

            if (productionBehavior.endProduction(productionNode, context))
                this.activationContext.incrementProductionCount();

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("20_6_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

}
