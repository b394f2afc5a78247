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
import org.modelio.metamodel.uml.statik.Collaboration;
import org.modelio.metamodel.uml.statik.CollaborationUse;
import org.modelio.metamodel.uml.statik.PackageImport;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template "AnalysisAndDesign" implementation.
 */
public class AnalysisAndDesign implements ITemplate {
    /**
     * The logger used to report production errors.
     */
    private final DocumentPublisherLogService logger;

    /**
     * The activation context.
     */
    private final ActivationContext activationContext;

            /**
     * Navigation type Note implementation: iterates on the "description" notes of the element.
     * 
     * @param sender the current context element.
     * @param index the current index during the iteration.
     * @param count the total count of the iteration.
     * @param iterationContext the current iteration context.
     * 
     * @throws TemplateNodeException if the production fails.
     */
    private void m5_1_11_1_3_1(final MObject sender, final int index, final int count, final IterationContext iterationContext) throws TemplateNodeException {
        // Everything from building the node to producing the children runs in one try, so any
        // failure here is reported under this node's id, 5_1_11_1_3_1. The child runs once per
        // description note found on sender. When there is none, nothing is produced.
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(this.activationContext);
        
            // Set automata interface variables.
            node.setInputMetaclass(ModelElement.class);
            // Every list item is cast to MObject before being passed on, so this navigation may
            // only yield model objects. Any other item throws ClassCastException, which the
            // generic handler below reports as a TemplateNodeException.
            node.setOutputMetaclass(Note.class);

            // Set the node parameters.
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            
            // Get the node type behavior instance.
            final INavigationBehavior nodeTypeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();

            // Navigate.
            List nodes = nodeTypeBehavior.navigate(node, sender, index, count, iterationContext);
            // The loop reads the list only after this call. Whatever filterNodoc leaves in the
            // list decides which notes are produced and the count handed to each child.
            filterNodoc(nodes);

            // Call the children for each navigated element.
            for (int i = 0; i < nodes.size(); i++) {
                // Each element gets its own context, pushed before its child runs and popped right
                // after. The child sees this note as current, and the stack is back at its earlier
                // depth before the next element.
                iterationContext.addContext(new IterationContext((MObject)nodes.get(i)));
                // The child gets its position within this navigation, not the caller's index and
                // count. With two notes it is called with (0, 2), then (1, 2).
                this.m5_1_11_1_3_1_1((MObject)nodes.get(i), i, nodes.size(), iterationContext);
                iterationContext.removeContext();
            }
        }catch (final TemplateNodeException e) {
            // This is caught ahead of the generic handler, which also matches it. A failure
            // already wrapped by a nested node then passes up with that node's id and is not
            // logged again at every level.
            throw e;
        }
        catch (final Exception e) {
            // The cause is logged here because only its localized message goes into the new
            // exception, so its stack trace exists only in the log.
            this.logger.error(e);
            // The id string matches the method name suffix. Keep the two in step so a reported
            // failure can be traced to its method.
            throw new TemplateNodeException("5_1_11_1_3_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

            /**
     * Production type Character implementation: produces the note content.
     * 
     * @param sender the current context element.
     * @param index the current index during the iteration.
     * @param count the total count of the iteration.
     * @param iterationContext the current iteration context.
     * 
     * @throws TemplateNodeException if the production fails.
     */
    private void m5_1_11_1_3_1_1(final MObject sender, final int index, final int count, final IterationContext iterationContext) throws TemplateNodeException {
        // There are no child nodes, so all output for this node happens between beginProduction
        // and endProduction. It runs once for each note found by m5_1_11_1_3_1, and $Content is
        // written through a Character node rather than a paragraph.
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(this.activationContext);
        
    
            // Set the node parameters.
            node.setParameter("text", "$Content");

            // Set the style identifier that must be used to format the text.
            node.setParameter("characterStyle", "None");
        
            // Get the node type behavior instance.
            final IProductionBehavior nodeTypeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // Call before.
            nodeTypeBehavior.beginProduction(node, sender, index, count, iterationContext);


            // Call after.
            if (nodeTypeBehavior.endProduction(node, iterationContext)) {
        // The production count grows only when endProduction returns true, not once per call of
        // this method.
        this.activationContext.incrementProductionCount();
            }

        }catch (final TemplateNodeException e) {
            throw e;
        }
        catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_11_1_3_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

            /**
     * Production type Table implementation: the owned collaboration uses of the package.
     * 
     * @param sender the current context element.
     * @param index the current index during the iteration.
     * @param count the total count of the iteration.
     * @param iterationContext the current iteration context.
     * 
     * @throws TemplateNodeException if the production fails.
     */
    private void m5_1_12(final MObject sender, final int index, final int count, final IterationContext iterationContext) throws TemplateNodeException {
        // This table lists the collaboration uses of the package. It creates no rows itself; they
        // all come from m5_1_12_1, called while the table is open.
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            node.setContext(this.activationContext);
        
    

            // Set the table header titles and layout.
            node.setParameter("headerTitle19", "");
            // All fifty header slots, headerTitle0 to headerTitle49, are set, in no particular
            // order. Only headerTitle0 to headerTitle2 carry text; every other slot is empty.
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
            // The column order Name, Type, Description must agree with the columnIndex values 0, 1
            // and 2 used by m5_1_12_1_1, m5_1_12_1_2 and m5_1_12_1_3.
            node.setParameter("headerTitle0", "Name");
            node.setParameter("tableWithHeader", true);
            node.setParameter("headerTitle15", "");
            node.setParameter("headerTitle30", "");
            node.setParameter("headerTitle1", "Type");
            node.setParameter("headerTitle12", "");
            node.setParameter("headerTitle31", "");
            node.setParameter("headerTitle2", "Description");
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
            // 3 equals the number of non-empty header titles and the number of columnIndex values
            // used per row. Adding or removing a column means changing this, a title and a cell
            // method together.
            node.setParameter("nbLines", 3);
            node.setParameter("tableStyle", "ListeclaireAccent1");
            node.setParameter("caption", "Owned CollaborationUse of Package \"$Name\"");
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
        
            // Get the node type behavior instance.
            final IProductionBehavior nodeTypeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // Call before.
            nodeTypeBehavior.beginProduction(node, sender, index, count, iterationContext);

            // This runs after beginProduction and before endProduction, so the cells it produces
            // are written while this table is in production.
            this.m5_1_12_1(sender, index, count, iterationContext);

            // Call after.
            if (nodeTypeBehavior.endProduction(node, iterationContext)) {
        this.activationContext.incrementProductionCount();
            }

        }catch (final TemplateNodeException e) {
            // Same order as in every method here: an already wrapped failure is rethrown
            // unchanged, and anything else is logged and wrapped under id 5_1_12.
            throw e;
        }
        catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_12", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

            /**
     * Navigation type Smart implementation: iterates on the owned collaboration uses of the package,
     * producing one table row per element.
     * 
     * @param sender the current context element.
     * @param index the current index during the iteration.
     * @param count the total count of the iteration.
     * @param iterationContext the current iteration context.
     * 
     * @throws TemplateNodeException if the production fails.
     */
    private void m5_1_12_1(final MObject sender, final int index, final int count, final IterationContext iterationContext) throws TemplateNodeException {
        // The package's OwnedCollaborationUse relation is navigated, and each element found
        // becomes one row of the table opened by m5_1_12.
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(this.activationContext);
        
            // Set automata interface variables.
            node.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            // The output metaclass CollaborationUse is the input metaclass of m5_1_12_1_2_1, which
            // navigates on from each element produced here.
            node.setOutputMetaclass(CollaborationUse.class);

            // Set the node parameters.
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "OwnedCollaborationUse");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            
            // Get the node type behavior instance.
            final INavigationBehavior nodeTypeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();

            // Navigate.
            List nodes = nodeTypeBehavior.navigate(node, sender, index, count, iterationContext);
            // Whatever filterNodoc leaves in the list decides which collaboration uses get a row
            // and the count passed to every cell.
            filterNodoc(nodes);

            // Call the children for each navigated element.
            for (int i = 0; i < nodes.size(); i++) {
                // One context is pushed per collaboration use and shared by all three cells of the
                // row. It is popped once, after the last cell.
                iterationContext.addContext(new IterationContext((MObject)nodes.get(i)));
                // The element is cast once and reused for the three cells, so all of them work on
                // the same object.
                final MObject element = (MObject) nodes.get(i);

                // The three cells are called in column order with the same (i, size) pair, so one
                // iteration fills one row. With three collaboration uses, the cells see index 0,
                // 1, 2 and count 3.
                this.m5_1_12_1_1(element, i, nodes.size(), iterationContext);
                    
                this.m5_1_12_1_2(element, i, nodes.size(), iterationContext);
                    
                this.m5_1_12_1_3(element, i, nodes.size(), iterationContext);

                // This pop matches the push at the top of the iteration. The next row starts from
                // the context stack as it was before this loop.
                iterationContext.removeContext();
            }
        }catch (final TemplateNodeException e) {
            throw e;
        }
        catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_12_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

            /**
     * Production type Table cell implementation: the name column.
     * 
     * @param sender the current context element.
     * @param index the current index during the iteration.
     * @param count the total count of the iteration.
     * @param iterationContext the current iteration context.
     * 
     * @throws TemplateNodeException if the production fails.
     */
    private void m5_1_12_1_1(final MObject sender, final int index, final int count, final IterationContext iterationContext) throws TemplateNodeException {
        // This is the only cell of the row with insertionEnabled set to true; columns 1 and 2 set
        // it to false. Its text is given directly as $Name, with no child node.
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node.setContext(this.activationContext);
        
    
            // Set the node parameters.
            node.setParameter("insertionEnabled", true);

            // Set the paragraph alignment.
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "$Name");

            // Set the style identifier that must be used to format the paragraph.
            node.setParameter("paragraphStyle", "Normal");

            // Set the style identifier that must be used to format the text.
            node.setParameter("characterStyle", "None");

            // Set the index of the column in which the node must produced the text.
            node.setParameter("columnIndex", 0);
        
            // Get the node type behavior instance.
            final IProductionBehavior nodeTypeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // Call before.
            nodeTypeBehavior.beginProduction(node, sender, index, count, iterationContext);


            // Call after.
            if (nodeTypeBehavior.endProduction(node, iterationContext)) {
        this.activationContext.incrementProductionCount();
            }

        }catch (final TemplateNodeException e) {
            throw e;
        }
        catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_12_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

            /**
     * Production type Table cell implementation: the type column.
     * 
     * @param sender the current context element.
     * @param index the current index during the iteration.
     * @param count the total count of the iteration.
     * @param iterationContext the current iteration context.
     * 
     * @throws TemplateNodeException if the production fails.
     */
    private void m5_1_12_1_2(final MObject sender, final int index, final int count, final IterationContext iterationContext) throws TemplateNodeException {
        // The cell's own text is empty, and its content comes only from m5_1_12_1_2_1. If the Type
        // navigation yields nothing, the cell stays without text.
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node.setContext(this.activationContext);
        
    
            // Set the node parameters.
            node.setParameter("insertionEnabled", false);

            // Set the paragraph alignment.
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");

            // Set the style identifier that must be used to format the paragraph.
            node.setParameter("paragraphStyle", "Normal");

            // Set the style identifier that must be used to format the text.
            node.setParameter("characterStyle", "None");

            // Set the index of the column in which the node must produced the text.
            node.setParameter("columnIndex", 1);
        
            // Get the node type behavior instance.
            final IProductionBehavior nodeTypeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // Call before.
            nodeTypeBehavior.beginProduction(node, sender, index, count, iterationContext);

            // This is called while this cell is in production, so the paragraph and reference it
            // produces belong to column 1.
            this.m5_1_12_1_2_1(sender, index, count, iterationContext);

            // Call after.
            if (nodeTypeBehavior.endProduction(node, iterationContext)) {
        this.activationContext.incrementProductionCount();
            }

        }catch (final TemplateNodeException e) {
            throw e;
        }
        catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_12_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

            /**
     * Navigation type Smart implementation: iterates on the type of the collaboration use.
     * 
     * @param sender the current context element.
     * @param index the current index during the iteration.
     * @param count the total count of the iteration.
     * @param iterationContext the current iteration context.
     * 
     * @throws TemplateNodeException if the production fails.
     */
    private void m5_1_12_1_2_1(final MObject sender, final int index, final int count, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(this.activationContext);
        
            // Set automata interface variables.
            node.setInputMetaclass(CollaborationUse.class);
            // The Type relation goes from CollaborationUse to Collaboration, and one paragraph is
            // produced per element returned.
            node.setOutputMetaclass(Collaboration.class);

            // Set the node parameters.
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Type");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            
            // Get the node type behavior instance.
            final INavigationBehavior nodeTypeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();

            // Navigate.
            List nodes = nodeTypeBehavior.navigate(node, sender, index, count, iterationContext);
            // Whatever filterNodoc leaves in the list decides how many paragraphs the type cell
            // receives. An empty list gives none.
            filterNodoc(nodes);

            // Call the children for each navigated element.
            for (int i = 0; i < nodes.size(); i++) {
                // The collaboration becomes the current context while its paragraph and reference
                // are produced, and is popped before the next element.
                iterationContext.addContext(new IterationContext((MObject)nodes.get(i)));
                this.m5_1_12_1_2_1_1((MObject)nodes.get(i), i, nodes.size(), iterationContext);
                iterationContext.removeContext();
            }
        }catch (final TemplateNodeException e) {
            throw e;
        }
        catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_12_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

            /**
     * Production type Paragraph implementation: holds the reference to the collaboration.
     * 
     * @param sender the current context element.
     * @param index the current index during the iteration.
     * @param count the total count of the iteration.
     * @param iterationContext the current iteration context.
     * 
     * @throws TemplateNodeException if the production fails.
     */
    private void m5_1_12_1_2_1_1(final MObject sender, final int index, final int count, final IterationContext iterationContext) throws TemplateNodeException {
        // The paragraph's own text is empty, and its content is the reference made by
        // m5_1_12_1_2_1_1_1 while it is open. removeEmptyParagraph is false, so the paragraph
        // stays even if the reference adds nothing.
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);
        
    
            // Set the node parameters.
            node.setParameter("text", "");

            // Set the style identifier that must be used to format the paragraph.
            node.setParameter("paragraphStyle", "Normal");

            // Set the style identifier that must be used to format the text.
            node.setParameter("characterStyle", "None");

            // If true, remove the paragraph if it is empty.
            node.setParameter("removeEmptyParagraph", false);
        
            // Get the node type behavior instance.
            final IProductionBehavior nodeTypeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // Call before.
            nodeTypeBehavior.beginProduction(node, sender, index, count, iterationContext);

            // This is called between beginProduction and endProduction of the paragraph, so the
            // reference is placed inside it.
            this.m5_1_12_1_2_1_1_1(sender, index, count, iterationContext);

            // Call after.
            if (nodeTypeBehavior.endProduction(node, iterationContext)) {
        this.activationContext.incrementProductionCount();
            }

        }catch (final TemplateNodeException e) {
            throw e;
        }
        catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_12_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

            /**
     * Production type Reference implementation: a reference showing the element name.
     * 
     * @param sender the current context element.
     * @param index the current index during the iteration.
     * @param count the total count of the iteration.
     * @param iterationContext the current iteration context.
     * 
     * @throws TemplateNodeException if the production fails.
     */
    private void m5_1_12_1_2_1_1_1(final MObject sender, final int index, final int count, final IterationContext iterationContext) throws TemplateNodeException {
        // Only the text parameter is set on this reference node. It sets no paragraph or character
        // style and has no children.
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            node.setContext(this.activationContext);
        
    
            // Set the node parameters.
            node.setParameter("text", "$Name");
        
            // Get the node type behavior instance.
            final IProductionBehavior nodeTypeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // Call before.
            nodeTypeBehavior.beginProduction(node, sender, index, count, iterationContext);


            // Call after.
            if (nodeTypeBehavior.endProduction(node, iterationContext)) {
        this.activationContext.incrementProductionCount();
            }

        }catch (final TemplateNodeException e) {
            throw e;
        }
        catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_12_1_2_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

            /**
     * Production type Table cell implementation: the description column.
     * 
     * @param sender the current context element.
     * @param index the current index during the iteration.
     * @param count the total count of the iteration.
     * @param iterationContext the current iteration context.
     * 
     * @throws TemplateNodeException if the production fails.
     */
    private void m5_1_12_1_3(final MObject sender, final int index, final int count, final IterationContext iterationContext) throws TemplateNodeException {
        // The cell's own text is empty, and its content is one paragraph per description note from
        // m5_1_12_1_3_1. With two notes the cell holds two paragraphs; with none it stays empty.
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node.setContext(this.activationContext);
        
    
            // Set the node parameters.
            node.setParameter("insertionEnabled", false);

            // Set the paragraph alignment.
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");

            // Set the style identifier that must be used to format the paragraph.
            node.setParameter("paragraphStyle", "Normal");

            // Set the style identifier that must be used to format the text.
            node.setParameter("characterStyle", "None");

            // Set the index of the column in which the node must produced the text.
            node.setParameter("columnIndex", 2);
        
            // Get the node type behavior instance.
            final IProductionBehavior nodeTypeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // Call before.
            nodeTypeBehavior.beginProduction(node, sender, index, count, iterationContext);

            // This is called while this cell is in production, so the note paragraphs land in
            // column 2.
            this.m5_1_12_1_3_1(sender, index, count, iterationContext);

            // Call after.
            if (nodeTypeBehavior.endProduction(node, iterationContext)) {
        this.activationContext.incrementProductionCount();
            }

        }catch (final TemplateNodeException e) {
            throw e;
        }
        catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_12_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

            /**
     * Navigation type Note implementation: iterates on the "description" notes of the element.
     * 
     * @param sender the current context element.
     * @param index the current index during the iteration.
     * @param count the total count of the iteration.
     * @param iterationContext the current iteration context.
     * 
     * @throws TemplateNodeException if the production fails.
     */
    private void m5_1_12_1_3_1(final MObject sender, final int index, final int count, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(this.activationContext);
        
            // Set automata interface variables.
            node.setInputMetaclass(ModelElement.class);
            // ModelElement in and Note out, the same as m5_1_11_1_3_1. Here, though, each note is
            // written as a paragraph inside a table cell.
            node.setOutputMetaclass(Note.class);

            // Set the node parameters.
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            
            // Get the node type behavior instance.
            final INavigationBehavior nodeTypeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();

            // Navigate.
            List nodes = nodeTypeBehavior.navigate(node, sender, index, count, iterationContext);
            // Whatever filterNodoc leaves in the list decides which description notes appear in
            // the cell.
            filterNodoc(nodes);

            // Call the children for each navigated element.
            for (int i = 0; i < nodes.size(); i++) {
                // The note becomes the current context for its paragraph and is popped before the
                // next note.
                iterationContext.addContext(new IterationContext((MObject)nodes.get(i)));
                this.m5_1_12_1_3_1_1((MObject)nodes.get(i), i, nodes.size(), iterationContext);
                iterationContext.removeContext();
            }
        }catch (final TemplateNodeException e) {
            throw e;
        }
        catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_12_1_3_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

            /**
     * Production type Paragraph implementation: produces the note content.
     * 
     * @param sender the current context element.
     * @param index the current index during the iteration.
     * @param count the total count of the iteration.
     * @param iterationContext the current iteration context.
     * 
     * @throws TemplateNodeException if the production fails.
     */
    private void m5_1_12_1_3_1_1(final MObject sender, final int index, final int count, final IterationContext iterationContext) throws TemplateNodeException {
        // This writes the same $Content as m5_1_11_1_3_1_1 but through a Paragraph node, so each
        // note gets its own paragraph inside the cell. removeEmptyParagraph is false, so a note
        // with empty content still yields a paragraph.
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);
        
    
            // Set the node parameters.
            node.setParameter("text", "$Content");

            // Set the style identifier that must be used to format the paragraph.
            node.setParameter("paragraphStyle", "Normal");

            // Set the style identifier that must be used to format the text.
            node.setParameter("characterStyle", "None");

            // If true, remove the paragraph if it is empty.
            node.setParameter("removeEmptyParagraph", false);
        
            // Get the node type behavior instance.
            final IProductionBehavior nodeTypeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // Call before.
            nodeTypeBehavior.beginProduction(node, sender, index, count, iterationContext);


            // Call after.
            if (nodeTypeBehavior.endProduction(node, iterationContext)) {
        this.activationContext.incrementProductionCount();
            }

        }catch (final TemplateNodeException e) {
            throw e;
        }
        catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_12_1_3_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

            /**
     * Production type Table implementation: the imported elements of the package.
     * 
     * @param sender the current context element.
     * @param index the current index during the iteration.
     * @param count the total count of the iteration.
     * @param iterationContext the current iteration context.
     * 
     * @throws TemplateNodeException if the production fails.
     */
    private void m5_1_13(final MObject sender, final int index, final int count, final IterationContext iterationContext) throws TemplateNodeException {
        // This table lists the package's imported elements in two titled columns, Name and
        // Summary. Its content comes from m5_1_13_1 and m5_1_13_2, both run while the table is
        // open.
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            node.setContext(this.activationContext);
        
    

            // Set the table header titles and layout.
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
            // Only headerTitle0 and headerTitle1 carry text in this table. The other forty-eight
            // slots are set empty.
            node.setParameter("headerTitle0", "Name");
            node.setParameter("tableWithHeader", true);
            node.setParameter("headerTitle15", "");
            node.setParameter("headerTitle30", "");
            node.setParameter("headerTitle1", "Summary");
            node.setParameter("headerTitle12", "");
            node.setParameter("headerTitle31", "");
            node.setParameter("headerTitle2", "");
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
            // 2 matches the two non-empty titles, Name and Summary. Unlike m5_1_12, headerTitle2
            // is empty here.
            node.setParameter("nbLines", 2);
            node.setParameter("tableStyle", "ListeclaireAccent1");
            node.setParameter("caption", "Imported Elements of Package \"$Name\"");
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
        
            // Get the node type behavior instance.
            final IProductionBehavior nodeTypeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // Call before.
            nodeTypeBehavior.beginProduction(node, sender, index, count, iterationContext);

            // Both calls run between beginProduction and endProduction, m5_1_13_1 first, so its
            // output comes before that of m5_1_13_2 within the same table.
            this.m5_1_13_1(sender, index, count, iterationContext);

            this.m5_1_13_2(sender, index, count, iterationContext);

            // Call after.
            if (nodeTypeBehavior.endProduction(node, iterationContext)) {
        this.activationContext.incrementProductionCount();
            }

        }catch (final TemplateNodeException e) {
            // A failure from either child that is already a TemplateNodeException passes up
            // unchanged. Any other exception is logged and reported under id 5_1_13.
            throw e;
        }
        catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_13", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

            /**
     * Navigation type Smart implementation: iterates on the owned package imports of the package.
     * 
     * @param sender the current context element.
     * @param index the current index during the iteration.
     * @param count the total count of the iteration.
     * @param iterationContext the current iteration context.
     * 
     * @throws TemplateNodeException if the production fails.
     */
    private void m5_1_13_1(final MObject sender, final int index, final int count, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(this.activationContext);
        
            // Set automata interface variables.
            node.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            // The navigation follows OwnedPackageImport from the package and yields PackageImport
            // elements, each cast to MObject before use.
            node.setOutputMetaclass(PackageImport.class);

            // Set the node parameters.
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "OwnedPackageImport");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            
            // Get the node type behavior instance.
            final INavigationBehavior nodeTypeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();

            // Navigate.
            List nodes = nodeTypeBehavior.navigate(node, sender, index, count, iterationContext);
            // Whatever filterNodoc leaves in the list decides which package imports are produced
            // and the count passed to m5_1_13_1_1.
            filterNodoc(nodes);

            // Call the children for each navigated element.
            for (int i = 0; i < nodes.size(); i++) {
                // Each package import is pushed as the current context before its child runs and
                // popped right after, keeping the stack balanced across iterations.
                iterationContext.addContext(new IterationContext((MObject)nodes.get(i)));
                // The child sees its position among the package imports. With four imports it is
                // called with index 0 to 3 and count 4.
                this.m5_1_13_1_1((MObject)nodes.get(i), i, nodes.size(), iterationContext);
                iterationContext.removeContext();
            }
        }catch (final TemplateNodeException e) {
            throw e;
        }
        catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_13_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

}
