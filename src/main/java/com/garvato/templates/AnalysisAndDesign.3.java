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
import org.modelio.metamodel.diagrams.UseCaseDiagram;
import org.modelio.metamodel.uml.behavior.usecaseModel.UseCase;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template that writes an analysis-and-design document as a tree of nodes. Each private m<id>
 * method builds one node, and its dotted id in the doc comment reappears, with underscores, as the
 * first argument of the TemplateNodeException it throws. Children run between their parent's
 * beginProduction and endProduction, so their output nests inside the parent's table, section or
 * paragraph.
 */
public class AnalysisAndDesign implements ITemplate {

    
    /**
     * Shared by every node built here; each NodeInstance gets it through setContext and it holds
     * the production count.
     */
    private final ActivationContext activationContext;
    /**
     * Receives the stack trace of any non-template exception before it is wrapped.
     */
    private final DocumentPublisherLogService logger;
    
    
    /**
     * 2_1_1_2_1
        Creates and executes the node : Content

     */
    private void m2_1_1_2_1(final MObject modelItem, int currentIndex, int maximumIndex, final IterationContext iterationContext) throws TemplateNodeException {
        // Builds the same Content cell as 3_1_1_2_1, at column 1 and with the same styles, under
        // its own node id.
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            // Node types are named by string, so the compiler does not check this class name; a
            // mismatch only shows when the node is built at run time.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("columnIndex", 1);
            // The cast assumes this node type's behavior produces output. A navigation-only type
            // would fail here and be reported under this node's id.
            final IProductionBehavior nodeInstanceBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeInstanceBehavior.beginProduction(nodeInstance, modelItem, currentIndex, maximumIndex, iterationContext);
           	// The shared production count grows only when endProduction reports true, so a node
           	// that begins but reports false does not count.
           	if(nodeInstanceBehavior.endProduction(nodeInstance, iterationContext)) {
               this.activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            // A TemplateNodeException from a child passes through unchanged, so the id of the
            // innermost failing node is kept instead of being replaced by this one.
            throw e;
         } catch( Exception e ) {
        // Any other exception, including a failed behavior cast, is logged here with its stack
        // trace. Only its localized message is carried into the TemplateNodeException, tagged with
        // this node's id.
        this.logger.error(e);
           throw new TemplateNodeException("2_1_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * 3
        Creates and executes the node : Use case table

     */
    private void m3(final MObject modelItem, int currentIndex, int maximumIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Grouping node: it only delegates to the table node, passing the same item and
            // indices through.
            m3_1(modelItem, currentIndex, maximumIndex, iterationContext);
            
            
        } catch (TemplateNodeException e) {
            throw e;
         } catch( Exception e ) {
        this.logger.error(e);
           throw new TemplateNodeException("3", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * 3_1
        Creates and executes the node : Table

     */
    private void m3_1(final MObject modelItem, int currentIndex, int maximumIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            nodeInstance.setContext(this.activationContext);
            // Only headerTitle0 and headerTitle1 carry text. They match the two columns, 0 and 1,
            // that the cell nodes under 3_1_1 write into. The remaining titles up to headerTitle49
            // are set empty.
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
            nodeInstance.setParameter("headerTitle0", "Use-Cases");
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
            nodeInstance.setParameter("caption", "Table of Use Cases");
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
            final IProductionBehavior nodeInstanceBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeInstanceBehavior.beginProduction(nodeInstance, modelItem, currentIndex, maximumIndex, iterationContext);
            // Rows are produced while the table node is open; calling this after endProduction
            // would place the cells outside the table.
            m3_1_1(modelItem, currentIndex, maximumIndex, iterationContext);
           	if(nodeInstanceBehavior.endProduction(nodeInstance, iterationContext)) {
               this.activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
         } catch( Exception e ) {
        this.logger.error(e);
           throw new TemplateNodeException("3_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * 3_1_1
        Creates and executes the node : Select [Package.UseCase]

     */
    private void m3_1_1(final MObject modelItem, int currentIndex, int maximumIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(this.activationContext);
            // The search goes from a Package to UseCase elements. The item passed in is taken as
            // the starting package.
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance.setOutputMetaclass(UseCase.class);
            // Nothing in this method sorts the result, so use cases are visited in the order
            // navigate returns them.
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");
            final INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> navigationResult = behavior.navigate(nodeInstance, modelItem, currentIndex, maximumIndex, iterationContext);
            // The list is iterated, and its size read, only after filterNodoc has been applied.
            // Indices and maximumIndex therefore describe the list as it stands after that call.
            this.filterNodoc(navigationResult);
            // Each found use case gets its own context pushed before its cells are produced and
            // popped after them. addContext and removeContext must stay paired one-to-one, or
            // later rows would run under a stale context.
            for (int i=0; i<navigationResult.size(); i++) {
                iterationContext.addContext(new IterationContext(navigationResult.get(i)));
                MObject combineCurrentItem = navigationResult.get(i);
                // Both cells get the same item, index and count, so the name cell and the
                // description cell form one row. For example, three use cases give indices 0, 1
                // and 2, each with maximumIndex 3.
                m3_1_1_1(combineCurrentItem, i,navigationResult.size(), iterationContext);
                m3_1_1_2(combineCurrentItem, i,navigationResult.size(), iterationContext);
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
         } catch( Exception e ) {
        this.logger.error(e);
           throw new TemplateNodeException("3_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * 3_1_1_1
        Creates and executes the node : Name

     */
    private void m3_1_1_1(final MObject modelItem, int currentIndex, int maximumIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            // Column 0 matches header "Use-Cases"; the description content in 3_1_1_2_1 goes to
            // column 1.
            nodeInstance.setParameter("columnIndex", 0);
            final IProductionBehavior nodeInstanceBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeInstanceBehavior.beginProduction(nodeInstance, modelItem, currentIndex, maximumIndex, iterationContext);
           	if(nodeInstanceBehavior.endProduction(nodeInstance, iterationContext)) {
               this.activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
         } catch( Exception e ) {
        this.logger.error(e);
           throw new TemplateNodeException("3_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * 3_1_1_2
        Creates and executes the node : Get the [description] note

     */
    private void m3_1_1_2(final MObject modelItem, int currentIndex, int maximumIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            // 4_1_1_1 reads the same "description" note name. Changing one without the other makes
            // the table and the diagram sections draw on different notes.
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            final INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> navigationResult = behavior.navigate(nodeInstance, modelItem, currentIndex, maximumIndex, iterationContext);
            this.filterNodoc(navigationResult);
            for (int i=0; i<navigationResult.size(); i++) {
                iterationContext.addContext(new IterationContext(navigationResult.get(i)));
                m3_1_1_2_1(navigationResult.get(i), i, navigationResult.size(), iterationContext);
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
         } catch( Exception e ) {
        this.logger.error(e);
           throw new TemplateNodeException("3_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * 3_1_1_2_1
        Creates and executes the node : Content

     */
    private void m3_1_1_2_1(final MObject modelItem, int currentIndex, int maximumIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            // Column 1 matches header "Description". One cell is produced per description note
            // found, so a use case with no such note gets nothing in this column from this path.
            nodeInstance.setParameter("columnIndex", 1);
            final IProductionBehavior nodeInstanceBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeInstanceBehavior.beginProduction(nodeInstance, modelItem, currentIndex, maximumIndex, iterationContext);
           	if(nodeInstanceBehavior.endProduction(nodeInstance, iterationContext)) {
               this.activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
         } catch( Exception e ) {
        this.logger.error(e);
           throw new TemplateNodeException("3_1_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * 4
        Creates and executes the node : Use case diagram sections

     */
    private void m4(final MObject modelItem, int currentIndex, int maximumIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Grouping node: it only delegates to the diagram search, passing the same item and
            // indices through.
            m4_1(modelItem, currentIndex, maximumIndex, iterationContext);
            
            
        } catch (TemplateNodeException e) {
            throw e;
         } catch( Exception e ) {
        this.logger.error(e);
           throw new TemplateNodeException("4", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * 4_1
        Creates and executes the node : Select [Package.UseCaseDiagram]

     */
    private void m4_1(final MObject modelItem, int currentIndex, int maximumIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(this.activationContext);
            // Same search settings as 3_1_1, but the output metaclass is UseCaseDiagram.
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance.setOutputMetaclass(UseCaseDiagram.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");
            final INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> navigationResult = behavior.navigate(nodeInstance, modelItem, currentIndex, maximumIndex, iterationContext);
            this.filterNodoc(navigationResult);
            for (int i=0; i<navigationResult.size(); i++) {
                iterationContext.addContext(new IterationContext(navigationResult.get(i)));
                // Each use case diagram found gets its own section, with its position i among
                // navigationResult.size() diagrams.
                m4_1_1(navigationResult.get(i), i, navigationResult.size(), iterationContext);
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
         } catch( Exception e ) {
        this.logger.error(e);
           throw new TemplateNodeException("4_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * 4_1_1
        Creates and executes the node : Section

     */
    private void m4_1_1(final MObject modelItem, int currentIndex, int maximumIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("startOnNewPage", false);
            // The item here is the diagram passed in from 4_1's loop.
            nodeInstance.setParameter("text", "Use Case \"$Name\"");
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n+1");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");
            final IProductionBehavior nodeInstanceBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeInstanceBehavior.beginProduction(nodeInstance, modelItem, currentIndex, maximumIndex, iterationContext);
            // The description notes are produced before the diagram, so the section text comes
            // first and the picture follows.
            m4_1_1_1(modelItem, currentIndex, maximumIndex, iterationContext);
            m4_1_1_2(modelItem, currentIndex, maximumIndex, iterationContext);
           	if(nodeInstanceBehavior.endProduction(nodeInstance, iterationContext)) {
               this.activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
         } catch( Exception e ) {
        this.logger.error(e);
           throw new TemplateNodeException("4_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * 4_1_1_1
        Creates and executes the node : Get the [description] note

     */
    private void m4_1_1_1(final MObject modelItem, int currentIndex, int maximumIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            final INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> navigationResult = behavior.navigate(nodeInstance, modelItem, currentIndex, maximumIndex, iterationContext);
            this.filterNodoc(navigationResult);
            for (int i=0; i<navigationResult.size(); i++) {
                iterationContext.addContext(new IterationContext(navigationResult.get(i)));
                // Both paragraphs get the same note under one pushed context: its content first,
                // then a blank paragraph after it.
                MObject combineCurrentItem = navigationResult.get(i);
                m4_1_1_1_1(combineCurrentItem, i,navigationResult.size(), iterationContext);
                m4_1_1_1_2(combineCurrentItem, i,navigationResult.size(), iterationContext);
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
         } catch( Exception e ) {
        this.logger.error(e);
           throw new TemplateNodeException("4_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * 4_1_1_1_1
        Creates and executes the node : Content

     */
    private void m4_1_1_1_1(final MObject modelItem, int currentIndex, int maximumIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Sansinterligne");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior nodeInstanceBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeInstanceBehavior.beginProduction(nodeInstance, modelItem, currentIndex, maximumIndex, iterationContext);
           	if(nodeInstanceBehavior.endProduction(nodeInstance, iterationContext)) {
               this.activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
         } catch( Exception e ) {
        this.logger.error(e);
           throw new TemplateNodeException("4_1_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * 4_1_1_1_2
        Creates and executes the node : Paragraph

     */
    private void m4_1_1_1_2(final MObject modelItem, int currentIndex, int maximumIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            // The text is empty and removeEmptyParagraph is false, so this paragraph is requested
            // even with nothing in it, unlike 5_1_2, which sets that flag to true.
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior nodeInstanceBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeInstanceBehavior.beginProduction(nodeInstance, modelItem, currentIndex, maximumIndex, iterationContext);
           	if(nodeInstanceBehavior.endProduction(nodeInstance, iterationContext)) {
               this.activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
         } catch( Exception e ) {
        this.logger.error(e);
           throw new TemplateNodeException("4_1_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * 4_1_1_2
        Creates and executes the node : Diagram

     */
    private void m4_1_1_2(final MObject modelItem, int currentIndex, int maximumIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("paragraphStyle", "Normal");
            // hasProduced starts false on every new NodeInstance, since one is built per diagram.
            nodeInstance.setParameter("hasProduced", false);
            // The caption text is ": $Name".
            nodeInstance.setParameter("caption", ": $Name");
            final IProductionBehavior nodeInstanceBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeInstanceBehavior.beginProduction(nodeInstance, modelItem, currentIndex, maximumIndex, iterationContext);
           	if(nodeInstanceBehavior.endProduction(nodeInstance, iterationContext)) {
               this.activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
         } catch( Exception e ) {
        this.logger.error(e);
           throw new TemplateNodeException("4_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * 5
        Creates and executes the node : Package section

     */
    private void m5(final MObject modelItem, int currentIndex, int maximumIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Grouping node: it only delegates to the package section, passing the same item and
            // indices through.
            m5_1(modelItem, currentIndex, maximumIndex, iterationContext);
            
            
        } catch (TemplateNodeException e) {
            throw e;
         } catch( Exception e ) {
        this.logger.error(e);
           throw new TemplateNodeException("5", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * 5_1
        Creates and executes the node : Section

     */
    private void m5_1(final MObject modelItem, int currentIndex, int maximumIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeInstance.setContext(this.activationContext);
            // Of the sections shown, only the package section sets a bookmark and starts on a new
            // page. Use case diagram sections stay inline under it.
            nodeInstance.setBookmark(true);
            nodeInstance.setParameter("startOnNewPage", true);
            nodeInstance.setParameter("text", "Package \"$Name\"");
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");
            final IProductionBehavior nodeInstanceBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeInstanceBehavior.beginProduction(nodeInstance, modelItem, currentIndex, maximumIndex, iterationContext);
            // The calls below run in this fixed order, and each child's output lands in the
            // section in the same order. Reordering them reorders the document. The mixed method
            // names are called as they stand.
            m11(modelItem, currentIndex, maximumIndex, iterationContext);
            m5_1_2(modelItem, currentIndex, maximumIndex, iterationContext);
            m19(modelItem, currentIndex, maximumIndex, iterationContext);
            m5_1_4(modelItem, currentIndex, maximumIndex, iterationContext);
            m20(modelItem, currentIndex, maximumIndex, iterationContext);
            m5_1_6(modelItem, currentIndex, maximumIndex, iterationContext);
            m5_1_7(modelItem, currentIndex, maximumIndex, iterationContext);
            m5_1_8(modelItem, currentIndex, maximumIndex, iterationContext);
            m5_1_9(modelItem, currentIndex, maximumIndex, iterationContext);
            m5_1_10(modelItem, currentIndex, maximumIndex, iterationContext);
            m5_1_11(modelItem, currentIndex, maximumIndex, iterationContext);
            m5_1_12(modelItem, currentIndex, maximumIndex, iterationContext);
            m5_1_13(modelItem, currentIndex, maximumIndex, iterationContext);
            m5_1_14(modelItem, currentIndex, maximumIndex, iterationContext);
            m18(modelItem, currentIndex, maximumIndex, iterationContext);
            m15(modelItem, currentIndex, maximumIndex, iterationContext);
            m5_1_17(modelItem, currentIndex, maximumIndex, iterationContext);
            m5_1_18(modelItem, currentIndex, maximumIndex, iterationContext);
            m5_1_19(modelItem, currentIndex, maximumIndex, iterationContext);
            m5_1_20(modelItem, currentIndex, maximumIndex, iterationContext);
           	// The section is closed only after all twenty children have run; a
           	// TemplateNodeException from any of them skips the rest and this call.
           	if(nodeInstanceBehavior.endProduction(nodeInstance, iterationContext)) {
               this.activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
         } catch( Exception e ) {
        this.logger.error(e);
           throw new TemplateNodeException("5_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
    
    /**
     * 5_1_2
        Creates and executes the node : Paragraph

     */
    private void m5_1_2(final MObject modelItem, int currentIndex, int maximumIndex, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Texte");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", true);
            final IProductionBehavior nodeInstanceBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            nodeInstanceBehavior.beginProduction(nodeInstance, modelItem, currentIndex, maximumIndex, iterationContext);
            // The child runs while this paragraph is open, so its output is placed inside the
            // paragraph, not after it.
            m5_1_2_1(modelItem, currentIndex, maximumIndex, iterationContext);
           	if(nodeInstanceBehavior.endProduction(nodeInstance, iterationContext)) {
               this.activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
         } catch( Exception e ) {
        this.logger.error(e);
           throw new TemplateNodeException("5_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }
}
