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
import org.modelio.metamodel.diagrams.CommunicationDiagram;
import org.modelio.metamodel.diagrams.DeploymentDiagram;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

public class DiagramNotebook implements ITemplate {
   // Attributes
   private final ActivationContext activationContext;
   private final DocumentPublisherLogService logger;

   /**
    * Writes one "$Name" reference for the current element. The production count goes up only when
    * endProduction reports true, so a node that writes nothing leaves the count unchanged.
    */
   private void m7_1_1_1_1(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setParameter("text", "$Name");
         IProductionBehavior productionBehavior;
         productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
         productionBehavior.beginProduction(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         if (productionBehavior.endProduction(nodeInstance, iterContext)) {
            this.activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException exception) {
         // Rethrown unchanged so the id of the innermost failing node reaches the caller, instead
         // of being rewrapped at each level.
         throw exception;
      } catch (Exception exception) {
         // Any other failure is logged once here and wrapped with this node's id "7_1_1_1_1", so
         // the report names the node where it began.
         logger.error(exception);
         throw new TemplateNodeException("7_1_1_1_1", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }

   // Communication
   private void m7_2(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      // Finds the communication diagrams under the ModelTree passed in and opens one section per
      // diagram. Sorting is on and every stereotype filter is "None", so every diagram found is
      // kept.
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setInputMetaclass(ModelTree.class);
         nodeInstance.setOutputMetaclass(CommunicationDiagram.class);
         nodeInstance.setParameter("sort", true);
         nodeInstance.setParameter("outputStereotype", "None");
         nodeInstance.setParameter("sequenceMode", true);
         nodeInstance.setParameter("parentFilterStereotype", "None");
         nodeInstance.setParameter("inputStereotype", "None");
         INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
         List<? extends MObject> objects = navigationBehavior.navigate(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         // The loop reads objects only after filterNodoc has had the list, and size() is read
         // again on each pass. Whatever that call leaves in the list is what gets produced.
         this.filterNodoc(objects);
         for (int i = 0;i < objects.size();i++) {
            // Each found diagram is pushed as the current iteration context before its section is
            // built, and popped after. If m7_2_1 throws, the pop is skipped, but the exception
            // then ends this navigation as well.
            iterContext.addContext(new IterationContext(objects.get(i)));
            // Passes the index and count of the list after filtering, so iterIndex runs from 0 to
            // iterCount - 1. For example, three diagrams give the pairs 0/3, 1/3 and 2/3.
            this.m7_2_1(objects.get(i), i, objects.size(), iterContext);
            iterContext.removeContext();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("7_2", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }

   /**
    * One numbered, bookmarked section per communication diagram, starting on a new page with the
    * title "[Communication]: $Name".
    */
   private void m7_2_1(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setBookmark(true);
         nodeInstance.setParameter("startOnNewPage", true);
         nodeInstance.setParameter("text", "[Communication]: $Name");
         // With removeEmptySection on, the section may be dropped when its children add nothing.
         // The children below therefore decide whether the title shows at all.
         nodeInstance.setParameter("removeEmptySection", true);
         nodeInstance.setParameter("sectionStyle", "Titre n+1");
         nodeInstance.setParameter("numbering", true);
         nodeInstance.setParameter("showIcon", false);
         nodeInstance.setParameter("alternativeText", "");
         IProductionBehavior productionBehavior;
         productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
         productionBehavior.beginProduction(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         // The children run between beginProduction and endProduction, so their output lands
         // inside this section. The order of these four calls is the order in the document: m13
         // first, then the description notes, a blank paragraph, and the diagram image.
         this.m13(iterObject, iterIndex, iterCount, iterContext);
         this.m7_2_1_2(iterObject, iterIndex, iterCount, iterContext);
         this.m7_2_1_3(iterObject, iterIndex, iterCount, iterContext);
         this.m7_2_1_4(iterObject, iterIndex, iterCount, iterContext);
         // The section is counted only after all its children have run, and only if endProduction
         // returns true.
         if (productionBehavior.endProduction(nodeInstance, iterContext)) {
            this.activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("7_2_1", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }

   /**
    * Walks the Note elements named "description" attached to the diagram, in model order because
    * sort is off. When no such note exists, the loop runs zero times and nothing is written here.
    */
   private void m7_2_1_2(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setInputMetaclass(ModelElement.class);
         nodeInstance.setOutputMetaclass(Note.class);
         nodeInstance.setParameter("noteName", "description");
         nodeInstance.setParameter("sort", false);
         nodeInstance.setParameter("sequenceMode", true);
         INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
         List<? extends MObject> objects = navigationBehavior.navigate(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         this.filterNodoc(objects);
         for (int i = 0;i < objects.size();i++) {
            // Same push and pop pairing as in the section loop: the note becomes the context for
            // its paragraph only.
            iterContext.addContext(new IterationContext(objects.get(i)));
            this.m7_2_1_2_1(objects.get(i), i, objects.size(), iterContext);
            iterContext.removeContext();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("7_2_1_2", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }

   /**
    * Writes the note's "$Content" in the "Texte" style. removeEmptyParagraph is off, so an empty
    * note still yields a paragraph.
    */
   private void m7_2_1_2_1(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setParameter("text", "$Content");
         nodeInstance.setParameter("paragraphStyle", "Texte");
         nodeInstance.setParameter("characterStyle", "Policepardfaut");
         nodeInstance.setParameter("removeEmptyParagraph", false);
         IProductionBehavior productionBehavior;
         productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
         productionBehavior.beginProduction(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         if (productionBehavior.endProduction(nodeInstance, iterContext)) {
            this.activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("7_2_1_2_1", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }

   /**
    * An empty "Normal" paragraph that is always kept. It separates the description text from the
    * diagram image that follows.
    */
   private void m7_2_1_3(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setParameter("text", "");
         nodeInstance.setParameter("paragraphStyle", "Normal");
         nodeInstance.setParameter("characterStyle", "Policepardfaut");
         nodeInstance.setParameter("removeEmptyParagraph", false);
         IProductionBehavior productionBehavior;
         productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
         productionBehavior.beginProduction(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         if (productionBehavior.endProduction(nodeInstance, iterContext)) {
            this.activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("7_2_1_3", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }

   /**
    * Produces the image of the current diagram with an empty caption. Here hasProduced is passed
    * as false.
    */
   private void m7_2_1_4(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setParameter("paragraphStyle", "Normal");
         nodeInstance.setParameter("hasProduced", false);
         nodeInstance.setParameter("caption", "");
         IProductionBehavior productionBehavior;
         productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
         productionBehavior.beginProduction(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         if (productionBehavior.endProduction(nodeInstance, iterContext)) {
            this.activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("7_2_1_4", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }

   // Deployment
   private void m8(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         // m8_1 must come before m8_2 so the list of references sits above the sections.
         this.m8_1(iterObject, iterIndex, iterCount, iterContext);
         this.m8_2(iterObject, iterIndex, iterCount, iterContext);
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("8", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }

   /**
    * Opens a "Bullet" list. Its items are produced by m8_1_1 between beginProduction and
    * endProduction, so the items fall inside this list.
    */
   private void m8_1(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setParameter("start", true);
         nodeInstance.setParameter("listStyle", "Bullet");
         IProductionBehavior productionBehavior;
         productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
         productionBehavior.beginProduction(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         this.m8_1_1(iterObject, iterIndex, iterCount, iterContext);
         if (productionBehavior.endProduction(nodeInstance, iterContext)) {
            this.activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("8_1", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }

   /**
    * Same search settings as m8_2: deployment diagrams under the ModelTree, sorted, with no
    * stereotype filter. Changing one without the other would make the list and the sections
    * disagree.
    */
   private void m8_1_1(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setInputMetaclass(ModelTree.class);
         nodeInstance.setOutputMetaclass(DeploymentDiagram.class);
         nodeInstance.setParameter("sort", true);
         nodeInstance.setParameter("outputStereotype", "None");
         nodeInstance.setParameter("sequenceMode", true);
         nodeInstance.setParameter("parentFilterStereotype", "None");
         nodeInstance.setParameter("inputStereotype", "None");
         INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
         List<? extends MObject> objects = navigationBehavior.navigate(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         this.filterNodoc(objects);
         // One list item per deployment diagram left after filterNodoc. With an empty result, the
         // list still begins and ends but holds no items.
         for (int i = 0;i < objects.size();i++) {
            iterContext.addContext(new IterationContext(objects.get(i)));
            this.m8_1_1_1(objects.get(i), i, objects.size(), iterContext);
            iterContext.removeContext();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("8_1_1", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }

   /**
    * A level-0 list item with empty text of its own. Its visible content is the reference that
    * m8_1_1_1_1 writes inside it.
    */
   private void m8_1_1_1(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setParameter("text", "");
         nodeInstance.setParameter("paragraphStyle", "Paragraphedeliste");
         nodeInstance.setParameter("characterStyle", "Policepardfaut");
         nodeInstance.setParameter("listLevel", 0);
         IProductionBehavior productionBehavior;
         productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
         productionBehavior.beginProduction(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         // Called between begin and end so the reference is written inside this list item.
         this.m8_1_1_1_1(iterObject, iterIndex, iterCount, iterContext);
         if (productionBehavior.endProduction(nodeInstance, iterContext)) {
            this.activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("8_1_1_1", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }

   /**
    * Writes the "$Name" reference of the deployment diagram for the enclosing list item.
    */
   private void m8_1_1_1_1(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setParameter("text", "$Name");
         IProductionBehavior productionBehavior;
         productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
         productionBehavior.beginProduction(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         if (productionBehavior.endProduction(nodeInstance, iterContext)) {
            this.activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("8_1_1_1_1", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }

   /**
    * Second pass over the deployment diagrams, now producing one full section per diagram.
    */
   private void m8_2(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setInputMetaclass(ModelTree.class);
         nodeInstance.setOutputMetaclass(DeploymentDiagram.class);
         nodeInstance.setParameter("sort", true);
         nodeInstance.setParameter("outputStereotype", "None");
         nodeInstance.setParameter("sequenceMode", true);
         nodeInstance.setParameter("parentFilterStereotype", "None");
         nodeInstance.setParameter("inputStereotype", "None");
         INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
         List<? extends MObject> objects = navigationBehavior.navigate(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         this.filterNodoc(objects);
         for (int i = 0;i < objects.size();i++) {
            iterContext.addContext(new IterationContext(objects.get(i)));
            this.m8_2_1(objects.get(i), i, objects.size(), iterContext);
            iterContext.removeContext();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("8_2", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }

   /**
    * One numbered, bookmarked section per deployment diagram, starting on a new page with the
    * title "[Deployment]: $Name". As in m7_2_1, removeEmptySection lets an empty section be
    * dropped.
    */
   private void m8_2_1(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setBookmark(true);
         nodeInstance.setParameter("startOnNewPage", true);
         nodeInstance.setParameter("text", "[Deployment]: $Name");
         nodeInstance.setParameter("removeEmptySection", true);
         nodeInstance.setParameter("sectionStyle", "Titre n+1");
         nodeInstance.setParameter("numbering", true);
         nodeInstance.setParameter("showIcon", false);
         nodeInstance.setParameter("alternativeText", "");
         IProductionBehavior productionBehavior;
         productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
         productionBehavior.beginProduction(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         // The same four children and order as the communication section: m13, description notes,
         // a blank paragraph, then the diagram.
         this.m13(iterObject, iterIndex, iterCount, iterContext);
         this.m8_2_1_2(iterObject, iterIndex, iterCount, iterContext);
         this.m8_2_1_3(iterObject, iterIndex, iterCount, iterContext);
         this.m8_2_1_4(iterObject, iterIndex, iterCount, iterContext);
         if (productionBehavior.endProduction(nodeInstance, iterContext)) {
            this.activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("8_2_1", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }

   /**
    * Notes named "description" on the deployment diagram, in model order. When there are none,
    * nothing is written.
    */
   private void m8_2_1_2(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setInputMetaclass(ModelElement.class);
         nodeInstance.setOutputMetaclass(Note.class);
         nodeInstance.setParameter("noteName", "description");
         nodeInstance.setParameter("sort", false);
         nodeInstance.setParameter("sequenceMode", true);
         INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
         List<? extends MObject> objects = navigationBehavior.navigate(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         this.filterNodoc(objects);
         for (int i = 0;i < objects.size();i++) {
            iterContext.addContext(new IterationContext(objects.get(i)));
            this.m8_2_1_2_1(objects.get(i), i, objects.size(), iterContext);
            iterContext.removeContext();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("8_2_1_2", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }

   /**
    * Writes the note content in the "Texte" style. Empty notes still produce a paragraph.
    */
   private void m8_2_1_2_1(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setParameter("text", "$Content");
         nodeInstance.setParameter("paragraphStyle", "Texte");
         nodeInstance.setParameter("characterStyle", "Policepardfaut");
         nodeInstance.setParameter("removeEmptyParagraph", false);
         IProductionBehavior productionBehavior;
         productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
         productionBehavior.beginProduction(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         if (productionBehavior.endProduction(nodeInstance, iterContext)) {
            this.activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("8_2_1_2_1", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }

   /**
    * A kept, empty "Normal" paragraph that separates the description from the diagram image.
    */
   private void m8_2_1_3(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setParameter("text", "");
         nodeInstance.setParameter("paragraphStyle", "Normal");
         nodeInstance.setParameter("characterStyle", "Policepardfaut");
         nodeInstance.setParameter("removeEmptyParagraph", false);
         IProductionBehavior productionBehavior;
         productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
         productionBehavior.beginProduction(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         if (productionBehavior.endProduction(nodeInstance, iterContext)) {
            this.activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("8_2_1_3", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }

   /**
    * The image of the deployment diagram with an empty caption.
    */
   private void m8_2_1_4(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setParameter("paragraphStyle", "Normal");
         nodeInstance.setParameter("hasProduced", false);
         nodeInstance.setParameter("caption", "");
         IProductionBehavior productionBehavior;
         productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
         productionBehavior.beginProduction(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         if (productionBehavior.endProduction(nodeInstance, iterContext)) {
            this.activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("8_2_1_4", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }

   /**
    * Runs m9_1 and then m9_2 in that order. A failure in m9_1 stops m9_2 from running.
    */
   private void m9(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         this.m9_1(iterObject, iterIndex, iterCount, iterContext);
         this.m9_2(iterObject, iterIndex, iterCount, iterContext);
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("9", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }

   /**
    * Opens a "Bullet" list whose items come from m9_1_1, produced inside the list. The list is
    * counted only if endProduction returns true.
    */
   private void m9_1(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setParameter("start", true);
         nodeInstance.setParameter("listStyle", "Bullet");
         IProductionBehavior productionBehavior;
         productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
         productionBehavior.beginProduction(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         this.m9_1_1(iterObject, iterIndex, iterCount, iterContext);
         if (productionBehavior.endProduction(nodeInstance, iterContext)) {
            this.activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("9_1", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }

}
