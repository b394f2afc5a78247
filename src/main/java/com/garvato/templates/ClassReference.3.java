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
import org.modelio.metamodel.diagrams.ClassDiagram;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.metamodel.uml.statik.Generalization;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template that writes the class reference chapter of a document as a tree of nodes. Each private
 * method builds one node, labelled by the id string it passes to TemplateNodeException, and calls
 * its child nodes between the node's beginProduction and endProduction.
 */
public class ClassReference implements ITemplate {

    /**
     * The activation context of this template
     */
    private final ActivationContext activationContext;

    /**
     * The logger for this template
     */
    private final DocumentPublisherLogService logger;


    /**
     * Section node 1_1_2_3_1, a bookmarked section on a new page headed "$Class \"$Name\"" in
     * style "Titre n+1", whose body is produced by m2. Receives the element being iterated
     * together with its index and the total count of its slice.
     */
    private void m1_1_2_3_1(final MObject sliceProductionContext, final int sliceProductionIndex,
            final int sliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          NodeInstance sectionNodeProduction_249 = new NodeInstance();
          sectionNodeProduction_249 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
          sectionNodeProduction_249 .setContext(activationContext);
          // The bookmark is set so that reference nodes elsewhere in the document can point at
          // this heading.
          sectionNodeProduction_249 .setBookmark(true);
          sectionNodeProduction_249 .setParameter("startOnNewPage", true);
          sectionNodeProduction_249 .setParameter("text", "$Class \"$Name\"");
          // With removeEmptySection set to true, a heading whose body produces nothing can be
          // dropped.
          sectionNodeProduction_249 .setParameter("removeEmptySection", true);
          sectionNodeProduction_249 .setParameter("sectionStyle", "Titre n+1");
          sectionNodeProduction_249 .setParameter("numbering", true);
          sectionNodeProduction_249 .setParameter("showIcon", false);
          sectionNodeProduction_249 .setParameter("alternativeText", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) sectionNodeProduction_249.getNodeType().getNodeBehavior();
            // beginProduction has to run before the children so that their output lands inside
            // this section.
            nodeBehavior.beginProduction(sectionNodeProduction_249, sliceProductionContext,
                    sliceProductionIndex, sliceProductionCount, context);
            
                // Child content is produced while the section is open. Moving this call after
                // endProduction would put the content outside the section.
                m2(sliceProductionContext, sliceProductionIndex, sliceProductionCount, context);
                
            
            // The production count goes up only when endProduction reports true, not once for
            // every node visited.
            if (nodeBehavior.endProduction(sectionNodeProduction_249, context)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("1_1_2_3_1", "ClassReference", e.getLocalizedMessage());
        }
    }    
    /**
     * Filter node 1_1_2_4 takes Class elements and returns Class elements. For each result it
     * produces one class section through m1_1_2_4_1.
     */
    private void m1_1_2_4(final MObject previousSliceProductionContext, final int previousSliceProductionIndex,
            final int previousSliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          // Node 1_1_2_4
          NodeInstance filterNodeProduction_1120 = new NodeInstance();
          filterNodeProduction_1120 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
          filterNodeProduction_1120 .setContext(activationContext);
          filterNodeProduction_1120 .setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
          filterNodeProduction_1120 .setOutputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
          filterNodeProduction_1120 .setParameter("sort", false);
          filterNodeProduction_1120 .setParameter("nameFilter", "");
          filterNodeProduction_1120 .setParameter("sequenceMode", true);
          filterNodeProduction_1120 .setParameter("parentFilterStereotype", "None");
          filterNodeProduction_1120 .setParameter("inputStereotype", "None");
          INavigationBehavior nodeBehavior = (INavigationBehavior) filterNodeProduction_1120.getNodeType().getNodeBehavior();
          List<? extends MObject> filterResults = nodeBehavior.navigate(filterNodeProduction_1120, previousSliceProductionContext,
                  previousSliceProductionIndex, previousSliceProductionCount, context);
          // filterNodoc runs on the list before the loop starts. Both the loop bound and the count
          // passed to children are read after it, so indexes and counts refer to the filtered
          // list.
          this.filterNodoc(filterResults);
          // Each result receives its index and the list size. For example, three results are
          // passed as index 0, 1 and 2, each with a count of 3. An empty list produces nothing.
          for (int currentSliceProductionIndex = 0; currentSliceProductionIndex < filterResults.size(); currentSliceProductionIndex++) {
              MObject currentSliceProductionContext = filterResults.get(currentSliceProductionIndex);
              // An iteration context is pushed for the current element and popped after its child
              // has run. Every addContext therefore needs a matching removeContext on the normal
              // path. If the child throws, the pop is skipped and the exception leaves the loop.
              context.addContext(new IterationContext(currentSliceProductionContext));
              // Node 1_1_2_4_1
              this.m1_1_2_4_1(currentSliceProductionContext, currentSliceProductionIndex, filterResults.size(), context);
              context.removeContext();
          }
          
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("1_1_2_4", "ClassReference", e.getLocalizedMessage());
        }
    }    
    /**
     * Section node 1_1_2_4_1 has the same heading settings as 1_1_2_3_1, but its body is produced
     * by m3. It runs once per filtered class.
     */
    private void m1_1_2_4_1(final MObject sliceProductionContext, final int sliceProductionIndex,
            final int sliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          NodeInstance sectionNodeProduction_250 = new NodeInstance();
          sectionNodeProduction_250 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
          sectionNodeProduction_250 .setContext(activationContext);
          sectionNodeProduction_250 .setBookmark(true);
          sectionNodeProduction_250 .setParameter("startOnNewPage", true);
          sectionNodeProduction_250 .setParameter("text", "$Class \"$Name\"");
          sectionNodeProduction_250 .setParameter("removeEmptySection", true);
          sectionNodeProduction_250 .setParameter("sectionStyle", "Titre n+1");
          sectionNodeProduction_250 .setParameter("numbering", true);
          sectionNodeProduction_250 .setParameter("showIcon", false);
          sectionNodeProduction_250 .setParameter("alternativeText", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) sectionNodeProduction_250.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(sectionNodeProduction_250, sliceProductionContext,
                    sliceProductionIndex, sliceProductionCount, context);
            
                this.m3(sliceProductionContext, sliceProductionIndex, sliceProductionCount, context);
                
            
            if (nodeBehavior.endProduction(sectionNodeProduction_250, context)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("1_1_2_4_1", "ClassReference", e.getLocalizedMessage());
        }
    }    
    /**
     * Section node 1_2 is the annex section "Annex - Operation behaviors". It uses style "Titre
     * n", one level above the class sections, and its body lists operations through node 1_2_1.
     */
    private void m1_2(final MObject rootSliceProductionContext, final int rootSliceProductionIndex,
            final int rootSliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          NodeInstance sectionNodeProduction_251 = new NodeInstance();
          sectionNodeProduction_251 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
          sectionNodeProduction_251 .setContext(activationContext);
          sectionNodeProduction_251 .setParameter("startOnNewPage", true);
          sectionNodeProduction_251 .setParameter("text", "Annex - Operation behaviors");
          // removeEmptySection is set to true, so the annex heading can be removed when no
          // operation produces any output.
          sectionNodeProduction_251 .setParameter("removeEmptySection", true);
          sectionNodeProduction_251 .setParameter("sectionStyle", "Titre n");
          sectionNodeProduction_251 .setParameter("numbering", true);
          sectionNodeProduction_251 .setParameter("showIcon", false);
          sectionNodeProduction_251 .setParameter("alternativeText", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) sectionNodeProduction_251.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(sectionNodeProduction_251, rootSliceProductionContext,
                    rootSliceProductionIndex, rootSliceProductionCount, context);
            
                // Node 1_2_1
                this.m1_2_1(rootSliceProductionContext, rootSliceProductionIndex, rootSliceProductionCount, context);
                
            
            if (nodeBehavior.endProduction(sectionNodeProduction_251, context)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("1_2", "ClassReference", e.getLocalizedMessage());
        }
    }    
    /**
     * Smart finder node 1_2_1 searches from a ModelTree input for Operation elements, with sorting
     * switched on. Each remaining operation is passed to m9.
     */
    private void m1_2_1(final MObject rootSliceProductionContext, final int rootSliceProductionIndex,
            final int rootSliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          // Node 1_2_1
          NodeInstance smartFinderNodeProduction_512 = new NodeInstance();
          smartFinderNodeProduction_512 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
          smartFinderNodeProduction_512 .setContext(activationContext);
          smartFinderNodeProduction_512 .setInputMetaclass(ModelTree.class);
          smartFinderNodeProduction_512 .setOutputMetaclass(Operation.class);
          // This is the only navigation in the template that sorts its results, so the operations
          // come out in the finder's order rather than in model order.
          smartFinderNodeProduction_512 .setParameter("sort", true);
          smartFinderNodeProduction_512 .setParameter("outputStereotype", "None");
          smartFinderNodeProduction_512 .setParameter("sequenceMode", true);
          smartFinderNodeProduction_512 .setParameter("parentFilterStereotype", "None");
          smartFinderNodeProduction_512 .setParameter("inputStereotype", "None");
          INavigationBehavior nodeBehavior = (INavigationBehavior) smartFinderNodeProduction_512.getNodeType().getNodeBehavior();
          List<? extends MObject> smartFinderResults = nodeBehavior.navigate(smartFinderNodeProduction_512,
                  rootSliceProductionContext, rootSliceProductionIndex, rootSliceProductionCount, context);
          this.filterNodoc(smartFinderResults);
          // The count passed to m9 is the size of the list after filterNodoc, not the number of
          // elements the finder returned.
          for (int currentSliceProductionIndex = 0; currentSliceProductionIndex < smartFinderResults.size(); currentSliceProductionIndex++) {
              MObject currentSliceProductionContext = smartFinderResults.get(currentSliceProductionIndex);
              context.addContext(new IterationContext(currentSliceProductionContext));
              this.m9(currentSliceProductionContext, currentSliceProductionIndex, smartFinderResults.size(), context);
              context.removeContext();
          }
          
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("1_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }    
    /**
     * Node 2 produces the body of a class section. The calls run in sequence, and that sequence is
     * the order in which the pieces appear in the document, so reordering the calls reorders the
     * output.
     */
    private void m2(final MObject rootSliceProductionContext, final int rootSliceProductionIndex,
            final int rootSliceProductionCount, final IterationContext context) throws TemplateNodeException {
        // This method creates no node of its own, only calls its children. It therefore has
        // nothing to begin or end and never changes the production count directly.
        try {
                this.m10(rootSliceProductionContext, rootSliceProductionIndex, rootSliceProductionCount, context);
                
                // Node 2_2
                this.m2_2(rootSliceProductionContext, rootSliceProductionIndex, rootSliceProductionCount, context);
                
                // Node 2_3
                this.m2_3(rootSliceProductionContext, rootSliceProductionIndex, rootSliceProductionCount, context);
                
                this.m12(rootSliceProductionContext, rootSliceProductionIndex, rootSliceProductionCount, context);
                
                // Node 2_5
                this.m2_5(rootSliceProductionContext, rootSliceProductionIndex, rootSliceProductionCount, context);
                
                this.m6(rootSliceProductionContext, rootSliceProductionIndex, rootSliceProductionCount, context);
                
                this.m7(rootSliceProductionContext, rootSliceProductionIndex, rootSliceProductionCount, context);
                
                this.m8(rootSliceProductionContext, rootSliceProductionIndex, rootSliceProductionCount, context);
          
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("2", "ClassReference", e.getLocalizedMessage());
        }
    }    
    /**
     * Paragraph node 2_2 has empty text in style "Texte" and holds the "Inherits from" list that
     * node 2_2_1 produces.
     */
    private void m2_2(final MObject rootSliceProductionContext, final int rootSliceProductionIndex,
            final int rootSliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          NodeInstance paragraphNodeProduction_257 = new NodeInstance();
          paragraphNodeProduction_257 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
          paragraphNodeProduction_257 .setContext(activationContext);
          paragraphNodeProduction_257 .setParameter("text", "");
          paragraphNodeProduction_257 .setParameter("paragraphStyle", "Texte");
          paragraphNodeProduction_257 .setParameter("characterStyle", "Policepardfaut");
          // With removeEmptyParagraph set to true, an element with no supertypes leaves no blank
          // paragraph behind.
          paragraphNodeProduction_257 .setParameter("removeEmptyParagraph", true);
            IProductionBehavior nodeBehavior = (IProductionBehavior) paragraphNodeProduction_257.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(paragraphNodeProduction_257, rootSliceProductionContext,
                    rootSliceProductionIndex, rootSliceProductionCount, context);
            
                // Node 2_2_1
                this.m2_2_1(rootSliceProductionContext, rootSliceProductionIndex, rootSliceProductionCount, context);
                
            
            if (nodeBehavior.endProduction(paragraphNodeProduction_257, context)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("2_2", "ClassReference", e.getLocalizedMessage());
        }
    }    
    /**
     * Smart navigation node 2_2_1 is the first of two steps. It goes from an Interface to its
     * Generalization links through the "Parent" relation. Node 2_2_1_1 then goes on from each link
     * to the general element.
     */
    private void m2_2_1(final MObject rootSliceProductionContext, final int rootSliceProductionIndex,
            final int rootSliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          // Node 2_2_1
          NodeInstance smartNavigationNodeProduction_540 = new NodeInstance();
          smartNavigationNodeProduction_540 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
          smartNavigationNodeProduction_540 .setContext(activationContext);
          // The declared input metaclass is Interface, while the template is iterating classes.
          // What happens for other metaclasses depends on the navigation behavior.
          smartNavigationNodeProduction_540 .setInputMetaclass(Interface.class);
          smartNavigationNodeProduction_540 .setOutputMetaclass(Generalization.class);
          smartNavigationNodeProduction_540 .setParameter("sort", false);
          smartNavigationNodeProduction_540 .setParameter("outputStereotype", "None");
          smartNavigationNodeProduction_540 .setParameter("relation", "Parent");
          smartNavigationNodeProduction_540 .setParameter("sequenceMode", true);
          smartNavigationNodeProduction_540 .setParameter("inputStereotype", "None");
          INavigationBehavior nodeBehavior = (INavigationBehavior) smartNavigationNodeProduction_540.getNodeType().getNodeBehavior();
          List<? extends MObject> smartNavigationResults = nodeBehavior.navigate(smartNavigationNodeProduction_540,
                  rootSliceProductionContext, rootSliceProductionIndex, rootSliceProductionCount, context);
          this.filterNodoc(smartNavigationResults);
          // One pass of this loop runs for each Generalization left after filterNodoc.
          for (int currentSliceProductionIndex = 0; currentSliceProductionIndex < smartNavigationResults.size(); currentSliceProductionIndex++) {
              MObject currentSliceProductionContext = smartNavigationResults.get(currentSliceProductionIndex);
              context.addContext(new IterationContext(currentSliceProductionContext));
              // Node 2_2_1_1
              this.m2_2_1_1(currentSliceProductionContext, currentSliceProductionIndex, smartNavigationResults.size(), context);
              context.removeContext();
          }
          
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("2_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }    
    /**
     * Smart navigation node 2_2_1_1 goes from a Generalization to the Interface it points at
     * through the "SuperType" relation. Each result is written as an entry in a comma-separated
     * list.
     */
    private void m2_2_1_1(final MObject sliceProductionContext, final int sliceProductionIndex,
            final int sliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          // Node 2_2_1_1
          NodeInstance smartNavigationNodeProduction_541 = new NodeInstance();
          smartNavigationNodeProduction_541 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
          smartNavigationNodeProduction_541 .setContext(activationContext);
          smartNavigationNodeProduction_541 .setInputMetaclass(Generalization.class);
          smartNavigationNodeProduction_541 .setOutputMetaclass(Interface.class);
          smartNavigationNodeProduction_541 .setParameter("sort", false);
          smartNavigationNodeProduction_541 .setParameter("outputStereotype", "None");
          smartNavigationNodeProduction_541 .setParameter("relation", "SuperType");
          smartNavigationNodeProduction_541 .setParameter("sequenceMode", true);
          smartNavigationNodeProduction_541 .setParameter("inputStereotype", "None");
          INavigationBehavior nodeBehavior = (INavigationBehavior) smartNavigationNodeProduction_541.getNodeType().getNodeBehavior();
          List<? extends MObject> smartNavigationResults = nodeBehavior.navigate(smartNavigationNodeProduction_541,
                  sliceProductionContext, sliceProductionIndex, sliceProductionCount, context);
          this.filterNodoc(smartNavigationResults);
          for (int currentSliceProductionIndex = 0; currentSliceProductionIndex < smartNavigationResults.size(); currentSliceProductionIndex++) {
              MObject currentSliceProductionContext = smartNavigationResults.get(currentSliceProductionIndex);
              context.addContext(new IterationContext(currentSliceProductionContext));
              // Node 2_2_1_1_1
              this.m2_2_1_1_1(currentSliceProductionContext, currentSliceProductionIndex, smartNavigationResults.size(), context);
              context.removeContext();
          }
          
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("2_2_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }    
    /**
     * Comma-separated list node 2_2_1_1_1 is started with the prefix "Inherits from: " and the
     * separator ",". Its items are reference nodes.
     */
    private void m2_2_1_1_1(final MObject sliceProductionContext, final int sliceProductionIndex,
            final int sliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          NodeInstance commaSeparatedListNodeProduction_549 = new NodeInstance();
          commaSeparatedListNodeProduction_549 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
          commaSeparatedListNodeProduction_549 .setContext(activationContext);
          commaSeparatedListNodeProduction_549 .setParameter("text", "");
          commaSeparatedListNodeProduction_549 .setParameter("startSeparator", "Inherits from: ");
          commaSeparatedListNodeProduction_549 .setParameter("characterStyle", "Policepardfaut");
          commaSeparatedListNodeProduction_549 .setParameter("separator", ",");
          // endSeparator is empty, so nothing is written after the last item.
          commaSeparatedListNodeProduction_549 .setParameter("endSeparator", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) commaSeparatedListNodeProduction_549.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(commaSeparatedListNodeProduction_549, sliceProductionContext,
                    sliceProductionIndex, sliceProductionCount, context);
            
                // Node 2_2_1_1_1_1
                this.m2_2_1_1_1_1(sliceProductionContext, sliceProductionIndex, sliceProductionCount, context);
                
            
            if (nodeBehavior.endProduction(commaSeparatedListNodeProduction_549, context)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("2_2_1_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }    
    /**
     * Reference node 2_2_1_1_1_1 writes the current supertype's "$Name" as a reference. It has no
     * children, so endProduction follows beginProduction directly.
     */
    private void m2_2_1_1_1_1(final MObject sliceProductionContext, final int sliceProductionIndex,
            final int sliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          NodeInstance referenceNodeProduction_550 = new NodeInstance();
          referenceNodeProduction_550 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
          referenceNodeProduction_550 .setContext(activationContext);
          referenceNodeProduction_550 .setParameter("text", "$Name");
            IProductionBehavior nodeBehavior = (IProductionBehavior) referenceNodeProduction_550.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(referenceNodeProduction_550, sliceProductionContext,
                    sliceProductionIndex, sliceProductionCount, context);
            
            if (nodeBehavior.endProduction(referenceNodeProduction_550, context)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("2_2_1_1_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }    
    /**
     * Paragraph node 2_3 holds the "Stereotypes: " list that node 2_3_1 produces. Its style
     * settings match those of paragraph 2_2.
     */
    private void m2_3(final MObject rootSliceProductionContext, final int rootSliceProductionIndex,
            final int rootSliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          NodeInstance paragraphNodeProduction_258 = new NodeInstance();
          paragraphNodeProduction_258 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
          paragraphNodeProduction_258 .setContext(activationContext);
          paragraphNodeProduction_258 .setParameter("text", "");
          paragraphNodeProduction_258 .setParameter("paragraphStyle", "Texte");
          paragraphNodeProduction_258 .setParameter("characterStyle", "Policepardfaut");
          paragraphNodeProduction_258 .setParameter("removeEmptyParagraph", true);
            IProductionBehavior nodeBehavior = (IProductionBehavior) paragraphNodeProduction_258.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(paragraphNodeProduction_258, rootSliceProductionContext,
                    rootSliceProductionIndex, rootSliceProductionCount, context);
            
                // Node 2_3_1
                this.m2_3_1(rootSliceProductionContext, rootSliceProductionIndex, rootSliceProductionCount, context);
                
            
            if (nodeBehavior.endProduction(paragraphNodeProduction_258, context)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("2_3", "ClassReference", e.getLocalizedMessage());
        }
    }    
    /**
     * Smart navigation node 2_3_1 goes from an Interface to its Stereotype elements through the
     * "Extension" relation and passes each one to the list node 2_3_1_1.
     */
    private void m2_3_1(final MObject rootSliceProductionContext, final int rootSliceProductionIndex,
            final int rootSliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          // Node 2_3_1
          NodeInstance smartNavigationNodeProduction_543 = new NodeInstance();
          smartNavigationNodeProduction_543 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
          smartNavigationNodeProduction_543 .setContext(activationContext);
          smartNavigationNodeProduction_543 .setInputMetaclass(Interface.class);
          smartNavigationNodeProduction_543 .setOutputMetaclass(Stereotype.class);
          smartNavigationNodeProduction_543 .setParameter("sort", false);
          smartNavigationNodeProduction_543 .setParameter("outputStereotype", "None");
          smartNavigationNodeProduction_543 .setParameter("relation", "Extension");
          smartNavigationNodeProduction_543 .setParameter("sequenceMode", true);
          smartNavigationNodeProduction_543 .setParameter("inputStereotype", "None");
          INavigationBehavior nodeBehavior = (INavigationBehavior) smartNavigationNodeProduction_543.getNodeType().getNodeBehavior();
          List<? extends MObject> smartNavigationResults = nodeBehavior.navigate(smartNavigationNodeProduction_543,
                  rootSliceProductionContext, rootSliceProductionIndex, rootSliceProductionCount, context);
          this.filterNodoc(smartNavigationResults);
          for (int currentSliceProductionIndex = 0; currentSliceProductionIndex < smartNavigationResults.size(); currentSliceProductionIndex++) {
              MObject currentSliceProductionContext = smartNavigationResults.get(currentSliceProductionIndex);
              context.addContext(new IterationContext(currentSliceProductionContext));
              // Node 2_3_1_1
              this.m2_3_1_1(currentSliceProductionContext, currentSliceProductionIndex, smartNavigationResults.size(), context);
              context.removeContext();
          }
          
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("2_3_1", "ClassReference", e.getLocalizedMessage());
        }
    }    
    /**
     * Comma-separated list node 2_3_1_1 is started with the prefix "Stereotypes: " and the
     * separator ",". Its items are plain text, not references.
     */
    private void m2_3_1_1(final MObject sliceProductionContext, final int sliceProductionIndex,
            final int sliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          NodeInstance commaSeparatedListNodeProduction_552 = new NodeInstance();
          commaSeparatedListNodeProduction_552 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
          commaSeparatedListNodeProduction_552 .setContext(activationContext);
          commaSeparatedListNodeProduction_552 .setParameter("text", "");
          commaSeparatedListNodeProduction_552 .setParameter("startSeparator", "Stereotypes: ");
          commaSeparatedListNodeProduction_552 .setParameter("characterStyle", "Policepardfaut");
          commaSeparatedListNodeProduction_552 .setParameter("separator", ",");
          commaSeparatedListNodeProduction_552 .setParameter("endSeparator", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) commaSeparatedListNodeProduction_552.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(commaSeparatedListNodeProduction_552, sliceProductionContext,
                    sliceProductionIndex, sliceProductionCount, context);
            
                // Node 2_3_1_1_1
                this.m2_3_1_1_1(sliceProductionContext, sliceProductionIndex, sliceProductionCount, context);
                
            
            if (nodeBehavior.endProduction(commaSeparatedListNodeProduction_552, context)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("2_3_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }    
    /**
     * Character node 2_3_1_1_1 writes the stereotype's "$Name" in style "Policepardfaut". Unlike
     * node 2_2_1_1_1_1, it creates no cross-reference.
     */
    private void m2_3_1_1_1(final MObject sliceProductionContext, final int sliceProductionIndex,
            final int sliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          NodeInstance characterNodeProduction_553 = new NodeInstance();
          characterNodeProduction_553 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
          characterNodeProduction_553 .setContext(activationContext);
          characterNodeProduction_553 .setParameter("text", "$Name");
          characterNodeProduction_553 .setParameter("characterStyle", "Policepardfaut");
            IProductionBehavior nodeBehavior = (IProductionBehavior) characterNodeProduction_553.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(characterNodeProduction_553, sliceProductionContext,
                    sliceProductionIndex, sliceProductionCount, context);
            
            if (nodeBehavior.endProduction(characterNodeProduction_553, context)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("2_3_1_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }    
    /**
     * Smart navigation node 2_5 goes from an Interface to its ClassDiagram elements through the
     * "Product" relation. For each diagram it produces the picture first and then its description
     * notes.
     */
    private void m2_5(final MObject rootSliceProductionContext, final int rootSliceProductionIndex,
            final int rootSliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          // Node 2_5
          NodeInstance smartNavigationNodeProduction_545 = new NodeInstance();
          smartNavigationNodeProduction_545 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
          smartNavigationNodeProduction_545 .setContext(activationContext);
          smartNavigationNodeProduction_545 .setInputMetaclass(Interface.class);
          smartNavigationNodeProduction_545 .setOutputMetaclass(ClassDiagram.class);
          smartNavigationNodeProduction_545 .setParameter("sort", false);
          smartNavigationNodeProduction_545 .setParameter("outputStereotype", "None");
          smartNavigationNodeProduction_545 .setParameter("relation", "Product");
          smartNavigationNodeProduction_545 .setParameter("sequenceMode", true);
          smartNavigationNodeProduction_545 .setParameter("inputStereotype", "None");
          INavigationBehavior nodeBehavior = (INavigationBehavior) smartNavigationNodeProduction_545.getNodeType().getNodeBehavior();
          List<? extends MObject> smartNavigationResults = nodeBehavior.navigate(smartNavigationNodeProduction_545,
                  rootSliceProductionContext, rootSliceProductionIndex, rootSliceProductionCount, context);
          this.filterNodoc(smartNavigationResults);
          for (int currentSliceProductionIndex = 0; currentSliceProductionIndex < smartNavigationResults.size(); currentSliceProductionIndex++) {
              MObject currentSliceProductionContext = smartNavigationResults.get(currentSliceProductionIndex);
              // Both children run under the same pushed context and receive the same index and
              // count. Swapping the two calls would put the notes ahead of the diagram.
              context.addContext(new IterationContext(currentSliceProductionContext));
              // Node 2_5_1
              this.m2_5_1(currentSliceProductionContext, currentSliceProductionIndex, smartNavigationResults.size(), context);
              // Node 2_5_2
              this.m2_5_2(currentSliceProductionContext, currentSliceProductionIndex, smartNavigationResults.size(), context);
              context.removeContext();
          }
          
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("2_5", "ClassReference", e.getLocalizedMessage());
        }
    }    
    /**
     * Diagram node 2_5_1 inserts the current diagram in paragraph style "Normal" with "$Name" as
     * its caption. It has no children.
     */
    private void m2_5_1(final MObject sliceProductionContext, final int sliceProductionIndex,
            final int sliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          NodeInstance diagramNodeProduction_554 = new NodeInstance();
          diagramNodeProduction_554 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
          diagramNodeProduction_554 .setContext(activationContext);
          diagramNodeProduction_554 .setParameter("paragraphStyle", "Normal");
          diagramNodeProduction_554 .setParameter("hasProduced", false);
          diagramNodeProduction_554 .setParameter("caption", "$Name");
            IProductionBehavior nodeBehavior = (IProductionBehavior) diagramNodeProduction_554.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(diagramNodeProduction_554, sliceProductionContext,
                    sliceProductionIndex, sliceProductionCount, context);
            
            if (nodeBehavior.endProduction(diagramNodeProduction_554, context)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("2_5_1", "ClassReference", e.getLocalizedMessage());
        }
    }    
    /**
     * Note navigation node 2_5_2 takes the notes named "description" on the current element and
     * passes each one to m2_5_2_1.
     */
    private void m2_5_2(final MObject sliceProductionContext, final int sliceProductionIndex,
            final int sliceProductionCount, final IterationContext context) throws TemplateNodeException {
        try {
          // Node 2_5_2
          NodeInstance noteNavigationNodeProduction_622 = new NodeInstance();
          noteNavigationNodeProduction_622 .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
          noteNavigationNodeProduction_622 .setContext(activationContext);
          noteNavigationNodeProduction_622 .setInputMetaclass(ModelElement.class);
          noteNavigationNodeProduction_622 .setOutputMetaclass(Note.class);
          // Only notes whose note name is "description" are selected. Notes of any other name on
          // the diagram are left out.
          noteNavigationNodeProduction_622 .setParameter("noteName", "description");
          noteNavigationNodeProduction_622 .setParameter("sort", false);
          noteNavigationNodeProduction_622 .setParameter("sequenceMode", true);
          INavigationBehavior nodeBehavior = (INavigationBehavior) noteNavigationNodeProduction_622.getNodeType().getNodeBehavior();
          List<? extends MObject> noteNavigationResults = nodeBehavior.navigate(noteNavigationNodeProduction_622,
                  sliceProductionContext, sliceProductionIndex, sliceProductionCount, context);
          // When the element has no matching note, or filterNodoc leaves the list empty, the loop
          // does not run and nothing is produced.
          this.filterNodoc(noteNavigationResults);
          for (int currentSliceProductionIndex = 0; currentSliceProductionIndex < noteNavigationResults.size(); currentSliceProductionIndex++) {
              MObject currentSliceProductionContext = noteNavigationResults.get(currentSliceProductionIndex);
              context.addContext(new IterationContext(currentSliceProductionContext));
              // Node 2_5_2_1
              this.m2_5_2_1(currentSliceProductionContext, currentSliceProductionIndex, noteNavigationResults.size(), context);
              context.removeContext();
          }
          
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
           logger.error(e);
           throw new TemplateNodeException("2_5_2", "ClassReference", e.getLocalizedMessage());
        }
    }    
}
