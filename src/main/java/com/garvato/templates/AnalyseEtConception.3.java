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
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template: each private method builds one publisher node, runs it against the object it
 * is given, and tags any failure with the dotted node id that matches its own name suffix. For
 * example, m3_1_1 reports "3_1_1". Renaming a method without changing its id string makes error
 * reports point at the wrong node.
 */
public class AnalyseEtConception implements ITemplate {
   private final ActivationContext activationContext;
   private final DocumentPublisherLogService logger;

   private void m2_1_1_2_1(MObject object, int index, int count, IterationContext context)
         throws TemplateNodeException {
      try {
         // Same cell as m3_1_1_2_1. It reads $Content from the object it is given, so that object
         // is expected to be a note.
         NodeInstance instance = new NodeInstance();
         instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
         instance.setContext(activationContext);
         instance.setParameter("insertionEnabled", true);
         instance.setParameter("alignment", "LEFT"); //$NON-NLS-1$
         instance.setParameter("text", "$Content"); //$NON-NLS-1$
         instance.setParameter("paragraphStyle", "Normal"); //$NON-NLS-1$
         instance.setParameter("characterStyle", "Policepardfaut"); //$NON-NLS-1$
         // Same cell settings as m3_1_1_2_1: the note content goes into column 1.
         instance.setParameter("columnIndex", 1); //$NON-NLS-1$

         IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();

         behavior.beginProduction(instance, object, index, count, context);
         if (behavior.endProduction(instance, context)) {
            activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException e) {
         throw e;
      } catch (Exception e) {
         logger.error(e);
         throw new TemplateNodeException("2_1_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
      }
   }

   /**
    * The wrapper adds no node of its own. It only gives errors from m3_1 a fallback id of "3". The
    * same holds for m4 and m5.
    */
   private void m3(MObject object, int index, int count, IterationContext context)
         throws TemplateNodeException {
      try {
         m3_1(object, index, count, context);
      } catch (TemplateNodeException e) {
         throw e;
      } catch (Exception e) {
         logger.error(e);
         throw new TemplateNodeException("3", "AnalyseEtConception", e.getLocalizedMessage());
      }
   }

   private void m3_1(MObject object, int index, int count, IterationContext context)
         throws TemplateNodeException {
      try {
         NodeInstance instance = new NodeInstance();
         instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
         instance.setContext(activationContext);
         instance.setParameter("headerTitle19", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle18", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle17", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle16", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle39", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle38", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle36", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle10", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle37", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle11", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle34", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle35", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle32", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle14", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle33", ""); //$NON-NLS-1$
         // Only headerTitle0 and headerTitle1 carry text. The other titles are set to empty
         // strings, and the cells below use only columns 0 and 1.
         instance.setParameter("headerTitle0", "Cas d'utilisation"); //$NON-NLS-1$
         instance.setParameter("tableWithHeader", true); //$NON-NLS-1$
         instance.setParameter("headerTitle15", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle30", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle1", "Description"); //$NON-NLS-1$
         instance.setParameter("headerTitle12", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle31", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle2", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle13", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle3", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle4", ""); //$NON-NLS-1$
         instance.setParameter("headerAlignment", "CENTER"); //$NON-NLS-1$
         instance.setParameter("headerTitle5", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle6", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle7", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle8", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle9", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle49", ""); //$NON-NLS-1$
         instance.setParameter("nbLines", 2); //$NON-NLS-1$
         instance.setParameter("tableStyle", "ListeclaireAccent1"); //$NON-NLS-1$
         instance.setParameter("caption", "Table des cas d'utilisation"); //$NON-NLS-1$
         instance.setParameter("headerTitle28", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle27", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle29", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle23", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle24", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle25", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle26", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle20", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle40", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle21", ""); //$NON-NLS-1$
         instance.setParameter("horizontal", true); //$NON-NLS-1$
         instance.setParameter("headerTitle22", ""); //$NON-NLS-1$
         instance.setParameter("tableAlignment", "BOTH"); //$NON-NLS-1$
         instance.setParameter("headerTitle42", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle41", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle44", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle43", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle46", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle45", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle48", ""); //$NON-NLS-1$
         instance.setParameter("headerTitle47", ""); //$NON-NLS-1$

         IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();

         // The table is opened before the rows are produced and closed after them. The rows from
         // m3_1_1 land inside this table only because they run between beginProduction and
         // endProduction.
         behavior.beginProduction(instance, object, index, count, context);
         m3_1_1(object, index, count, context);
         // The production count grows only when endProduction reports true. A node that produced
         // nothing leaves the count unchanged.
         if (behavior.endProduction(instance, context)) {
            activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException e) {
         throw e;
      } catch (Exception e) {
         logger.error(e);
         throw new TemplateNodeException("3_1", "AnalyseEtConception", e.getLocalizedMessage());
      }
   }

   private void m3_1_1(MObject object, int index, int count, IterationContext context)
         throws TemplateNodeException {
      try {
         // A fresh NodeInstance is built on every call, so the parameters of one row or section
         // never carry over to the next.
         NodeInstance instance = new NodeInstance();
         // The node type is named by a class-name string, and the behavior below is cast to the
         // navigation interface. A mismatch surfaces only when this runs.
         instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
         instance.setContext(activationContext);
         // The object passed in must be a Package. The navigation yields the use cases it finds,
         // unsorted, in the order the finder returns them.
         instance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
         instance.setOutputMetaclass(org.modelio.metamodel.uml.behavior.usecaseModel.UseCase.class);
         instance.setParameter("sort", false); //$NON-NLS-1$
         instance.setParameter("outputStereotype", "None"); //$NON-NLS-1$
         instance.setParameter("sequenceMode", true); //$NON-NLS-1$
         instance.setParameter("parentFilterStereotype", "None"); //$NON-NLS-1$
         instance.setParameter("inputStereotype", "None"); //$NON-NLS-1$

         INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();

         List<? extends MObject> navigateResults = behavior.navigate(instance, object, index, count, context);
         // filterNodoc runs before the loop, so whatever it leaves in the list is what the loop
         // iterates and what is passed on as the count.
         this.filterNodoc(navigateResults);

         // Each child gets its position and the list size. With three use cases, the calls receive
         // index 0, 1 and 2, each with count 3.
         for (int i=0; i<navigateResults.size();i++) {
            // The iteration context is pushed before the children run and popped after them. Each
            // push needs exactly one matching pop, or later nodes resolve against the wrong
            // element.
            context.addContext(new IterationContext(navigateResults.get(i)));
            MObject newObject = navigateResults.get(i);
            // The name cell must come before the description cell, because they fill columnIndex 0
            // and 1 of the same row, under "Cas d'utilisation" and "Description".
            m3_1_1_1(newObject, i, navigateResults.size(), context);
            m3_1_1_2(newObject, i, navigateResults.size(), context);
            context.removeContext();
         }
      } catch (TemplateNodeException e) {
         throw e;
      } catch (Exception e) {
         logger.error(e);
         throw new TemplateNodeException("3_1_1", "AnalyseEtConception", e.getLocalizedMessage());
      }
   }

   private void m3_1_1_1(MObject object, int index, int count, IterationContext context)
         throws TemplateNodeException {
      try {
         NodeInstance instance = new NodeInstance();
         instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
         instance.setContext(activationContext);
         instance.setParameter("insertionEnabled", true);
         instance.setParameter("alignment", "LEFT"); //$NON-NLS-1$
         instance.setParameter("text", "$Name"); //$NON-NLS-1$
         instance.setParameter("paragraphStyle", "Normal"); //$NON-NLS-1$
         instance.setParameter("characterStyle", "Policepardfaut"); //$NON-NLS-1$
         // Column 0 matches headerTitle0. Changing the header order means changing this index and
         // the one in m3_1_1_2_1 together.
         instance.setParameter("columnIndex", 0); //$NON-NLS-1$

         IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();

         behavior.beginProduction(instance, object, index, count, context);
         if (behavior.endProduction(instance, context)) {
            activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException e) {
         throw e;
      } catch (Exception e) {
         logger.error(e);
         throw new TemplateNodeException("3_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
      }
   }

   private void m3_1_1_2(MObject object, int index, int count, IterationContext context)
         throws TemplateNodeException {
      try {
         NodeInstance instance = new NodeInstance();
         // The description note is looked up by the name "description". The navigation takes any
         // ModelElement and yields only Note objects.
         instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
         instance.setContext(activationContext);
         instance.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
         instance.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
         instance.setParameter("noteName", "description"); //$NON-NLS-1$
         instance.setParameter("sort", false); //$NON-NLS-1$
         instance.setParameter("sequenceMode", true); //$NON-NLS-1$

         INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();

         List<? extends MObject> navigateResults = behavior.navigate(instance, object, index, count, context);
         this.filterNodoc(navigateResults);

         for (int i=0; i<navigateResults.size();i++) {
            context.addContext(new IterationContext(navigateResults.get(i)));
            MObject newObject = navigateResults.get(i);
            // This cell is produced once per note found. A use case with no "description" note
            // gets no column-1 cell. A use case with two such notes gets two.
            m3_1_1_2_1(newObject, i, navigateResults.size(), context);
            context.removeContext();
         }
      } catch (TemplateNodeException e) {
         throw e;
      } catch (Exception e) {
         logger.error(e);
         throw new TemplateNodeException("3_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
      }
   }

   private void m3_1_1_2_1(MObject object, int index, int count, IterationContext context)
         throws TemplateNodeException {
      try {
         NodeInstance instance = new NodeInstance();
         instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
         instance.setContext(activationContext);
         instance.setParameter("insertionEnabled", true);
         instance.setParameter("alignment", "LEFT"); //$NON-NLS-1$
         instance.setParameter("text", "$Content"); //$NON-NLS-1$
         instance.setParameter("paragraphStyle", "Normal"); //$NON-NLS-1$
         instance.setParameter("characterStyle", "Policepardfaut"); //$NON-NLS-1$
         // Column 1 matches headerTitle1 ("Description") of the table built in m3_1.
         instance.setParameter("columnIndex", 1); //$NON-NLS-1$

         IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();

         behavior.beginProduction(instance, object, index, count, context);
         if (behavior.endProduction(instance, context)) {
            activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException e) {
         throw e;
      } catch (Exception e) {
         logger.error(e);
         throw new TemplateNodeException("3_1_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
      }
   }

   private void m4(MObject object, int index, int count, IterationContext context)
         throws TemplateNodeException {
      try {
         m4_1(object, index, count, context);
      } catch (TemplateNodeException e) {
         throw e;
      } catch (Exception e) {
         logger.error(e);
         throw new TemplateNodeException("4", "AnalyseEtConception", e.getLocalizedMessage());
      }
   }

   private void m4_1(MObject object, int index, int count, IterationContext context)
         throws TemplateNodeException {
      try {
         NodeInstance instance = new NodeInstance();
         instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
         instance.setContext(activationContext);
         instance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
         // Same finder as m3_1_1, but collecting use case diagrams. Each diagram then gets its own
         // section from m4_1_1.
         instance.setOutputMetaclass(org.modelio.metamodel.diagrams.UseCaseDiagram.class);
         instance.setParameter("sort", false); //$NON-NLS-1$
         instance.setParameter("outputStereotype", "None"); //$NON-NLS-1$
         instance.setParameter("sequenceMode", true); //$NON-NLS-1$
         instance.setParameter("parentFilterStereotype", "None"); //$NON-NLS-1$
         instance.setParameter("inputStereotype", "None"); //$NON-NLS-1$

         INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();

         List<? extends MObject> navigateResults = behavior.navigate(instance, object, index, count, context);
         this.filterNodoc(navigateResults);

         for (int i=0; i<navigateResults.size();i++) {
            context.addContext(new IterationContext(navigateResults.get(i)));
            // The diagram itself is passed down, so $Name in the section title and the diagram
            // caption refer to the diagram.
            m4_1_1(navigateResults.get(i), i, navigateResults.size(), context);
            context.removeContext();
         }
      } catch (TemplateNodeException e) {
         throw e;
      } catch (Exception e) {
         logger.error(e);
         throw new TemplateNodeException("4_1", "AnalyseEtConception", e.getLocalizedMessage());
      }
   }

   private void m4_1_1(MObject object, int index, int count, IterationContext context)
         throws TemplateNodeException {
      try {
         NodeInstance instance = new NodeInstance();
         instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
         instance.setContext(activationContext);
         instance.setParameter("startOnNewPage", false); //$NON-NLS-1$
         instance.setParameter("text", "Cas d'utilisation \"$Name\""); //$NON-NLS-1$
         // A section whose children all produce nothing is dropped. A diagram with no description
         // note still keeps its section through the diagram node.
         instance.setParameter("removeEmptySection", true); //$NON-NLS-1$
         instance.setParameter("sectionStyle", "Titre n+1"); //$NON-NLS-1$
         instance.setParameter("numbering", true); //$NON-NLS-1$
         instance.setParameter("showIcon", false); //$NON-NLS-1$
         instance.setParameter("alternativeText", ""); //$NON-NLS-1$

         IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();

         behavior.beginProduction(instance, object, index, count, context);
         // The description paragraphs come before the picture, so they appear above the diagram
         // inside the section.
         m4_1_1_1(object, index, count, context);
         m4_1_1_2(object, index, count, context);
         if (behavior.endProduction(instance, context)) {
            activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException e) {
         throw e;
      } catch (Exception e) {
         logger.error(e);
         throw new TemplateNodeException("4_1_1", "AnalyseEtConception", e.getLocalizedMessage());
      }
   }

   private void m4_1_1_1(MObject object, int index, int count, IterationContext context)
         throws TemplateNodeException {
      try {
         NodeInstance instance = new NodeInstance();
         instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
         instance.setContext(activationContext);
         instance.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
         instance.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
         instance.setParameter("noteName", "description"); //$NON-NLS-1$
         instance.setParameter("sort", false); //$NON-NLS-1$
         instance.setParameter("sequenceMode", true); //$NON-NLS-1$

         INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();

         List<? extends MObject> navigateResults = behavior.navigate(instance, object, index, count, context);
         this.filterNodoc(navigateResults);

         for (int i=0; i<navigateResults.size();i++) {
            context.addContext(new IterationContext(navigateResults.get(i)));
            MObject newObject = navigateResults.get(i);
            m4_1_1_1_1(newObject, i, navigateResults.size(), context);
            // The content paragraph is followed by an empty one for every note, which leaves a
            // blank line after each description.
            m4_1_1_1_2(newObject, i, navigateResults.size(), context);
            context.removeContext();
         }
      } catch (TemplateNodeException e) {
         throw e;
      } catch (Exception e) {
         logger.error(e);
         throw new TemplateNodeException("4_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
      }
   }

   private void m4_1_1_1_1(MObject object, int index, int count, IterationContext context)
         throws TemplateNodeException {
      try {
         NodeInstance instance = new NodeInstance();
         instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
         instance.setContext(activationContext);
         instance.setParameter("text", "$Content"); //$NON-NLS-1$
         // This uses the "Sansinterligne" style rather than "Normal", unlike the table cells, so
         // the note text is laid out without the spacing of the paragraphs around it.
         instance.setParameter("paragraphStyle", "Sansinterligne"); //$NON-NLS-1$
         instance.setParameter("characterStyle", "Policepardfaut"); //$NON-NLS-1$
         instance.setParameter("removeEmptyParagraph", false); //$NON-NLS-1$

         IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();

         behavior.beginProduction(instance, object, index, count, context);
         if (behavior.endProduction(instance, context)) {
            activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException e) {
         throw e;
      } catch (Exception e) {
         logger.error(e);
         throw new TemplateNodeException("4_1_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
      }
   }

   private void m4_1_1_1_2(MObject object, int index, int count, IterationContext context)
         throws TemplateNodeException {
      try {
         NodeInstance instance = new NodeInstance();
         instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
         instance.setContext(activationContext);
         instance.setParameter("text", ""); //$NON-NLS-1$
         instance.setParameter("paragraphStyle", "Normal"); //$NON-NLS-1$
         instance.setParameter("characterStyle", "None"); //$NON-NLS-1$
         // removeEmptyParagraph is false here, unlike in m5_1_2. This paragraph is kept even
         // though its text is always empty.
         instance.setParameter("removeEmptyParagraph", false); //$NON-NLS-1$

         IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();

         behavior.beginProduction(instance, object, index, count, context);
         if (behavior.endProduction(instance, context)) {
            activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException e) {
         throw e;
      } catch (Exception e) {
         logger.error(e);
         throw new TemplateNodeException("4_1_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
      }
   }

   private void m4_1_1_2(MObject object, int index, int count, IterationContext context)
         throws TemplateNodeException {
      try {
         NodeInstance instance = new NodeInstance();
         instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
         instance.setContext(activationContext);
         instance.setParameter("paragraphStyle", "Normal"); //$NON-NLS-1$
         instance.setParameter("hasProduced", false); //$NON-NLS-1$
         // The caption text is ": $Name", where $Name is resolved against the diagram object
         // passed in from m4_1.
         instance.setParameter("caption", ": $Name"); //$NON-NLS-1$

         IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();

         behavior.beginProduction(instance, object, index, count, context);
         if (behavior.endProduction(instance, context)) {
            activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException e) {
         throw e;
      } catch (Exception e) {
         logger.error(e);
         throw new TemplateNodeException("4_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
      }
   }

   private void m5(MObject object, int index, int count, IterationContext context)
         throws TemplateNodeException {
      try {
         m5_1(object, index, count, context);
      } catch (TemplateNodeException e) {
         throw e;
      } catch (Exception e) {
         logger.error(e);
         throw new TemplateNodeException("5", "AnalyseEtConception", e.getLocalizedMessage());
      }
   }

   private void m5_1(MObject object, int index, int count, IterationContext context)
         throws TemplateNodeException {
      try {
         NodeInstance instance = new NodeInstance();
         instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
         instance.setContext(activationContext);
         // The bookmark lets other parts of the document refer to this package section.
         // startOnNewPage puts every package on a fresh page.
         instance.setBookmark(true);
         instance.setParameter("startOnNewPage", true); //$NON-NLS-1$
         instance.setParameter("text", "Package \"$Name\""); //$NON-NLS-1$
         instance.setParameter("removeEmptySection", true); //$NON-NLS-1$
         instance.setParameter("sectionStyle", "Titre n"); //$NON-NLS-1$
         instance.setParameter("numbering", true); //$NON-NLS-1$
         instance.setParameter("showIcon", false); //$NON-NLS-1$
         instance.setParameter("alternativeText", ""); //$NON-NLS-1$

         IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();

         // All children run between begin and end, so they nest under this "Titre n" heading.
         // Their call order is the order of the subsections in the output. m11, m19, m20, m17 and
         // m14 are interleaved with the 5_1_x nodes at fixed positions.
         behavior.beginProduction(instance, object, index, count, context);
         m11(object, index, count, context);
         m5_1_2(object, index, count, context);
         m19(object, index, count, context);
         m5_1_4(object, index, count, context);
         m20(object, index, count, context);
         m5_1_6(object, index, count, context);
         m5_1_7(object, index, count, context);
         m5_1_8(object, index, count, context);
         m5_1_9(object, index, count, context);
         m5_1_10(object, index, count, context);
         m5_1_11(object, index, count, context);
         m5_1_12(object, index, count, context);
         m5_1_13(object, index, count, context);
         m5_1_14(object, index, count, context);
         m17(object, index, count, context);
         m14(object, index, count, context);
         m5_1_17(object, index, count, context);
         m5_1_18(object, index, count, context);
         m5_1_19(object, index, count, context);
         m5_1_20(object, index, count, context);
         // With removeEmptySection true, a package whose children produced nothing yields no
         // section here.
         if (behavior.endProduction(instance, context)) {
            activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException e) {
         throw e;
      } catch (Exception e) {
         logger.error(e);
         throw new TemplateNodeException("5_1", "AnalyseEtConception", e.getLocalizedMessage());
      }
   }

   private void m5_1_2(MObject object, int index, int count, IterationContext context)
         throws TemplateNodeException {
      try {
         NodeInstance instance = new NodeInstance();
         instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
         instance.setContext(activationContext);
         instance.setParameter("text", ""); //$NON-NLS-1$
         instance.setParameter("paragraphStyle", "Texte"); //$NON-NLS-1$
         instance.setParameter("characterStyle", "Policepardfaut"); //$NON-NLS-1$
         // This paragraph has no text of its own. Whether it survives depends on what m5_1_2_1
         // adds between begin and end, because empty paragraphs are removed.
         instance.setParameter("removeEmptyParagraph", true); //$NON-NLS-1$

         IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();

         behavior.beginProduction(instance, object, index, count, context);
         m5_1_2_1(object, index, count, context);
         if (behavior.endProduction(instance, context)) {
            activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException e) {
         throw e;
      } catch (Exception e) {
         logger.error(e);
         throw new TemplateNodeException("5_1_2", "AnalyseEtConception", e.getLocalizedMessage());
      }
   }

}
