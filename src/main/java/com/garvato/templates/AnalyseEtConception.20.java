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
import org.modelio.metamodel.uml.behavior.activityModel.Activity;
import org.modelio.metamodel.uml.behavior.commonBehaviors.Behavior;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.metamodel.uml.statik.Parameter;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template class: node production methods for the analysis and design document.
 */
public class AnalyseEtConception implements ITemplate {
	
    /**
     * Every node built in this class is bound to this shared context through setContext. It also
     * holds the production count that is raised after a node produces something.
     */
    private final ActivationContext activationContext;
    /**
     * Used only for exceptions that are not already TemplateNodeException, so each failure is
     * logged once, at the node where it first surfaced.
     */
    private final DocumentPublisherLogService logger;
	
    /**
     * Writes the element name.
     */    
	private void m7_1_10_1_1_2(final MObject objSelected, final int _iElementIndex, final int iterationSize, final IterationContext _context) throws TemplateNodeException   {
        try {
           final NodeInstance nodeInstance = new NodeInstance();

           nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
           nodeInstance.setContext(this.activationContext);
           nodeInstance.setParameter("text", "$Name");
           nodeInstance.setParameter("characterStyle", "None");

           // The cast must match the node type class set above: character, list, paragraph and
           // cell nodes are production behaviors, while navigation and filter nodes are navigation
           // behaviors.
           final IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

           behavior.beginProduction(nodeInstance, objSelected, _iElementIndex, iterationSize, _context);
           // endProduction reports whether anything was produced, and the count grows only on
           // true. A node that emits nothing leaves the count unchanged.
           if (behavior.endProduction(nodeInstance, _context)) {
               this.activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException exc1) {
            // Rethrown unchanged so the identifier of the innermost failing node survives the
            // climb through every enclosing node, instead of being replaced by each caller's own
            // identifier.
            throw exc1;
        }
       catch (final Exception exc2) {
           this.logger.error(exc2);
           // Any other failure is wrapped with this node's identifier and the class name. This
           // includes a ClassCastException from the behavior cast, when the node type yields a
           // behavior of the other kind.
           throw new TemplateNodeException("7_1_10_1_1_2","AnalyseEtConception", exc2.getLocalizedMessage());
       }
   }
   

    /**
     * Writes a space.
     */    
	private void m7_1_10_1_1_3(final MObject objSelected, final int _iElementIndex, final int iterationSize, final IterationContext _context) throws TemplateNodeException   {
        try {
           final NodeInstance nodeInstance = new NodeInstance();

           nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
           nodeInstance.setContext(this.activationContext);
           nodeInstance.setParameter("text", " ");
           nodeInstance.setParameter("characterStyle", "None");

           final IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

           behavior.beginProduction(nodeInstance, objSelected, _iElementIndex, iterationSize, _context);
           if (behavior.endProduction(nodeInstance, _context)) {
               this.activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException exc1) {
            throw exc1;
        }
       catch (final Exception exc2) {
           this.logger.error(exc2);
           throw new TemplateNodeException("7_1_10_1_1_3","AnalyseEtConception", exc2.getLocalizedMessage());
       }
   }
   

    /**
     * Writes the opening parenthesis.
     */    
	private void m7_1_10_1_1_4(final MObject objSelected, final int _iElementIndex, final int iterationSize, final IterationContext _context) throws TemplateNodeException   {
        try {
           final NodeInstance nodeInstance = new NodeInstance();

           nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
           nodeInstance.setContext(this.activationContext);
           nodeInstance.setParameter("text", "(");
           nodeInstance.setParameter("characterStyle", "None");

           final IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

           behavior.beginProduction(nodeInstance, objSelected, _iElementIndex, iterationSize, _context);
           if (behavior.endProduction(nodeInstance, _context)) {
               this.activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException exc1) {
            throw exc1;
        }
       catch (final Exception exc2) {
           this.logger.error(exc2);
           throw new TemplateNodeException("7_1_10_1_1_4","AnalyseEtConception", exc2.getLocalizedMessage());
       }
   }
   

    /**
     * Iterates over the parameters of the operation (IO relation).
     */    
	private void m7_1_10_1_1_5(final MObject objSelected, final int _iElementIndex, final int iterationSize, final IterationContext _context) throws TemplateNodeException   {
        try {
            final NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(Operation.class);
            nodeInstance.setOutputMetaclass(Parameter.class);
            // With sorting off and sequence mode on, parameters are written in the order the
            // navigation returns them.
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "IO");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            final INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

           // navigate receives the caller's index and size, but the loop below hands each child
           // its position within this list instead. For example, the third of five parameters gets
           // i = 2 and size 5.
           List<? extends MObject> selectedElements = behavior.navigate(nodeInstance, objSelected, _iElementIndex, iterationSize, _context);
           // The loop reads selectedElements after this call, so the indexes and size count only
           // what remains in the list. An empty list writes nothing at all.
           this.filterNodoc(selectedElements);

            for (int i = 0; i < selectedElements.size(); i++) {
                final IterationContext tempContext = new IterationContext(selectedElements.get(i));
                // Pushed before the child runs and popped right after, so the child sees this
                // parameter as the current element and the next iteration starts from the caller's
                // context.
                _context.addContext(tempContext);
                this.m7_1_10_1_1_5_1(selectedElements.get(i), i, selectedElements.size(), _context);
                _context.removeContext();
            }
        }
        catch (final TemplateNodeException exc1) {
            throw exc1;
        }
       catch (final Exception exc2) {
           this.logger.error(exc2);
           throw new TemplateNodeException("7_1_10_1_1_5","AnalyseEtConception", exc2.getLocalizedMessage());
       }
   }
   

    /**
     * Writes one parameter as a comma-separated item: passing mode, name and type.
     */    
	private void m7_1_10_1_1_5_1(final MObject objSelected, final int _iElementIndex, final int iterationSize, final IterationContext _context) throws TemplateNodeException   {
        try {
           final NodeInstance nodeInstance = new NodeInstance();

           nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
           nodeInstance.setContext(this.activationContext);
           nodeInstance.setParameter("text", "");
           nodeInstance.setParameter("startSeparator", "");
           nodeInstance.setParameter("characterStyle", "Policepardfaut");
           // Only a comma is configured as the separator, with empty start and end separators, so
           // no extra text is added before the first item or after the last.
           nodeInstance.setParameter("separator", ",");
           nodeInstance.setParameter("endSeparator", "");

           final IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

           // The three children must run between beginProduction and endProduction so their text
           // lands inside this list item. Their call order fixes the output order: passing mode,
           // name, then type.
           behavior.beginProduction(nodeInstance, objSelected, _iElementIndex, iterationSize, _context);
            this.m7_1_10_1_1_5_1_1(objSelected, _iElementIndex, iterationSize, _context);
            this.m7_1_10_1_1_5_1_2(objSelected, _iElementIndex, iterationSize, _context);
            this.m7_1_10_1_1_5_1_3(objSelected, _iElementIndex, iterationSize, _context);
           if (behavior.endProduction(nodeInstance, _context)) {
               this.activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException exc1) {
            throw exc1;
        }
       catch (final Exception exc2) {
           this.logger.error(exc2);
           throw new TemplateNodeException("7_1_10_1_1_5_1","AnalyseEtConception", exc2.getLocalizedMessage());
       }
   }
   

    /**
     * Writes the parameter passing mode.
     */    
	private void m7_1_10_1_1_5_1_1(final MObject objSelected, final int _iElementIndex, final int iterationSize, final IterationContext _context) throws TemplateNodeException   {
        try {
           final NodeInstance nodeInstance = new NodeInstance();

           nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
           nodeInstance.setContext(this.activationContext);
           // The trailing space keeps the passing mode apart from the name written next.
           nodeInstance.setParameter("text", "$ParameterPassing ");
           nodeInstance.setParameter("characterStyle", "Emphaseple");

           final IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

           behavior.beginProduction(nodeInstance, objSelected, _iElementIndex, iterationSize, _context);
           if (behavior.endProduction(nodeInstance, _context)) {
               this.activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException exc1) {
            throw exc1;
        }
       catch (final Exception exc2) {
           this.logger.error(exc2);
           throw new TemplateNodeException("7_1_10_1_1_5_1_1","AnalyseEtConception", exc2.getLocalizedMessage());
       }
   }
   

    /**
     * Writes the parameter name.
     */    
	private void m7_1_10_1_1_5_1_2(final MObject objSelected, final int _iElementIndex, final int iterationSize, final IterationContext _context) throws TemplateNodeException   {
        try {
           final NodeInstance nodeInstance = new NodeInstance();

           nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
           nodeInstance.setContext(this.activationContext);
           // The trailing space separates the name from the type text written by the next sibling.
           // Because the type name has no trailing space, nothing extra follows the type.
           nodeInstance.setParameter("text", "$Name ");
           nodeInstance.setParameter("characterStyle", "Policepardfaut");

           final IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

           behavior.beginProduction(nodeInstance, objSelected, _iElementIndex, iterationSize, _context);
           if (behavior.endProduction(nodeInstance, _context)) {
               this.activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException exc1) {
            throw exc1;
        }
       catch (final Exception exc2) {
           this.logger.error(exc2);
           throw new TemplateNodeException("7_1_10_1_1_5_1_2","AnalyseEtConception", exc2.getLocalizedMessage());
       }
   }
   

    /**
     * Navigates from the parameter to its type.
     */    
	private void m7_1_10_1_1_5_1_3(final MObject objSelected, final int _iElementIndex, final int iterationSize, final IterationContext _context) throws TemplateNodeException   {
        try {
            final NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(Parameter.class);
            // Only types that are GeneralClass instances are navigated to.
            nodeInstance.setOutputMetaclass(GeneralClass.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Type");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            final INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

           // When this list ends up empty, no type text is written, but the name written before it
           // still ends with its space.
           List<? extends MObject> selectedElements = behavior.navigate(nodeInstance, objSelected, _iElementIndex, iterationSize, _context);
           this.filterNodoc(selectedElements);

            for (int i = 0; i < selectedElements.size(); i++) {
                final IterationContext tempContext = new IterationContext(selectedElements.get(i));
                _context.addContext(tempContext);
                this.m7_1_10_1_1_5_1_3_1(selectedElements.get(i), i, selectedElements.size(), _context);
                _context.removeContext();
            }
        }
        catch (final TemplateNodeException exc1) {
            throw exc1;
        }
       catch (final Exception exc2) {
           this.logger.error(exc2);
           throw new TemplateNodeException("7_1_10_1_1_5_1_3","AnalyseEtConception", exc2.getLocalizedMessage());
       }
   }
   

    /**
     * Writes the type name.
     */    
	private void m7_1_10_1_1_5_1_3_1(final MObject objSelected, final int _iElementIndex, final int iterationSize, final IterationContext _context) throws TemplateNodeException   {
        try {
           final NodeInstance nodeInstance = new NodeInstance();

           nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
           nodeInstance.setContext(this.activationContext);
           nodeInstance.setParameter("text", "$Name");
           nodeInstance.setParameter("characterStyle", "Policepardfaut");

           final IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

           behavior.beginProduction(nodeInstance, objSelected, _iElementIndex, iterationSize, _context);
           if (behavior.endProduction(nodeInstance, _context)) {
               this.activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException exc1) {
            throw exc1;
        }
       catch (final Exception exc2) {
           this.logger.error(exc2);
           throw new TemplateNodeException("7_1_10_1_1_5_1_3_1","AnalyseEtConception", exc2.getLocalizedMessage());
       }
   }
   

    /**
     * Writes the closing parenthesis.
     */    
	private void m7_1_10_1_1_6(final MObject objSelected, final int _iElementIndex, final int iterationSize, final IterationContext _context) throws TemplateNodeException   {
        try {
           final NodeInstance nodeInstance = new NodeInstance();

           nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
           nodeInstance.setContext(this.activationContext);
           nodeInstance.setParameter("text", ")");
           nodeInstance.setParameter("characterStyle", "None");

           final IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

           behavior.beginProduction(nodeInstance, objSelected, _iElementIndex, iterationSize, _context);
           if (behavior.endProduction(nodeInstance, _context)) {
               this.activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException exc1) {
            throw exc1;
        }
       catch (final Exception exc2) {
           this.logger.error(exc2);
           throw new TemplateNodeException("7_1_10_1_1_6","AnalyseEtConception", exc2.getLocalizedMessage());
       }
   }
   

    /**
     * Fills table cell 1 with the description notes and the owned behaviors.
     */    
	private void m7_1_10_1_2(final MObject objSelected, final int _iElementIndex, final int iterationSize, final IterationContext _context) throws TemplateNodeException   {
        try {
           final NodeInstance nodeInstance = new NodeInstance();

           nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
           nodeInstance.setContext(this.activationContext);
           nodeInstance.setParameter("insertionEnabled", false);
           nodeInstance.setParameter("alignment", "LEFT");
           nodeInstance.setParameter("text", "");
           nodeInstance.setParameter("paragraphStyle", "Normal");
           nodeInstance.setParameter("characterStyle", "None");
           nodeInstance.setParameter("columnIndex", 1);

           final IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

           // Both children write into this cell, notes first and behaviors second, so swapping the
           // two calls swaps their order in the cell.
           behavior.beginProduction(nodeInstance, objSelected, _iElementIndex, iterationSize, _context);
            this.m7_1_10_1_2_1(objSelected, _iElementIndex, iterationSize, _context);
            this.m7_1_10_1_2_2(objSelected, _iElementIndex, iterationSize, _context);
           if (behavior.endProduction(nodeInstance, _context)) {
               this.activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException exc1) {
            throw exc1;
        }
       catch (final Exception exc2) {
           this.logger.error(exc2);
           throw new TemplateNodeException("7_1_10_1_2","AnalyseEtConception", exc2.getLocalizedMessage());
       }
   }
   

    /**
     * Iterates over the "description" notes of the element.
     */    
	private void m7_1_10_1_2_1(final MObject objSelected, final int _iElementIndex, final int iterationSize, final IterationContext _context) throws TemplateNodeException   {
        try {
            final NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            // Only notes of this name are listed; notes of any other name on the element are not
            // written here.
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            final INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

           // Each note found becomes the current element for its paragraph child, with the note's
           // position in the list as its index.
           List<? extends MObject> selectedElements = behavior.navigate(nodeInstance, objSelected, _iElementIndex, iterationSize, _context);
           this.filterNodoc(selectedElements);

            for (int i = 0; i < selectedElements.size(); i++) {
                final IterationContext tempContext = new IterationContext(selectedElements.get(i));
                _context.addContext(tempContext);
                this.m7_1_10_1_2_1_1(selectedElements.get(i), i, selectedElements.size(), _context);
                _context.removeContext();
            }
        }
        catch (final TemplateNodeException exc1) {
            throw exc1;
        }
       catch (final Exception exc2) {
           this.logger.error(exc2);
           throw new TemplateNodeException("7_1_10_1_2_1","AnalyseEtConception", exc2.getLocalizedMessage());
       }
   }
   

    /**
     * Writes the note content as a paragraph.
     */    
	private void m7_1_10_1_2_1_1(final MObject objSelected, final int _iElementIndex, final int iterationSize, final IterationContext _context) throws TemplateNodeException   {
        try {
           final NodeInstance nodeInstance = new NodeInstance();

           nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
           nodeInstance.setContext(this.activationContext);
           nodeInstance.setParameter("text", "$Content");
           nodeInstance.setParameter("paragraphStyle", "Normal");
           nodeInstance.setParameter("characterStyle", "None");
           // An empty note still yields a paragraph here, unlike the "see also" paragraph, which
           // is dropped when empty.
           nodeInstance.setParameter("removeEmptyParagraph", false);

           final IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

           behavior.beginProduction(nodeInstance, objSelected, _iElementIndex, iterationSize, _context);
           if (behavior.endProduction(nodeInstance, _context)) {
               this.activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException exc1) {
            throw exc1;
        }
       catch (final Exception exc2) {
           this.logger.error(exc2);
           throw new TemplateNodeException("7_1_10_1_2_1_1","AnalyseEtConception", exc2.getLocalizedMessage());
       }
   }
   

    /**
     * Iterates over the owned behaviors of the operation.
     */    
	private void m7_1_10_1_2_2(final MObject objSelected, final int _iElementIndex, final int iterationSize, final IterationContext _context) throws TemplateNodeException   {
        try {
            final NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(Operation.class);
            nodeInstance.setOutputMetaclass(Behavior.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "OwnedBehavior");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            final INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

           // Behaviors are taken in navigation order; if none remain after the call below, the
           // cell holds only the description notes.
           List<? extends MObject> selectedElements = behavior.navigate(nodeInstance, objSelected, _iElementIndex, iterationSize, _context);
           this.filterNodoc(selectedElements);

            for (int i = 0; i < selectedElements.size(); i++) {
                final IterationContext tempContext = new IterationContext(selectedElements.get(i));
                // One context push is shared by all five calls below and popped once after the
                // last of them.
                _context.addContext(tempContext);
               // All five children receive the same behavior, index and size. Their call order
               // sets the order of their output for each behavior.
               final MObject selected = selectedElements.get(i);
                this.m7_1_10_1_2_2_1(selected, i, selectedElements.size(), _context);
                this.m7_1_10_1_2_2_2(selected, i, selectedElements.size(), _context);
                this.m7_1_10_1_2_2_3(selected, i, selectedElements.size(), _context);
                this.m7_1_10_1_2_2_4(selected, i, selectedElements.size(), _context);
                this.m7_1_10_1_2_2_5(selected, i, selectedElements.size(), _context);
                _context.removeContext();
            }
        }
        catch (final TemplateNodeException exc1) {
            throw exc1;
        }
       catch (final Exception exc2) {
           this.logger.error(exc2);
           throw new TemplateNodeException("7_1_10_1_2_2","AnalyseEtConception", exc2.getLocalizedMessage());
       }
   }
   

    /**
     * Paragraph holding the "see also" list; removed when it stays empty.
     */    
	private void m7_1_10_1_2_2_1(final MObject objSelected, final int _iElementIndex, final int iterationSize, final IterationContext _context) throws TemplateNodeException   {
        try {
           final NodeInstance nodeInstance = new NodeInstance();

           nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
           nodeInstance.setContext(this.activationContext);
           nodeInstance.setParameter("text", "");
           nodeInstance.setParameter("paragraphStyle", "Normal");
           nodeInstance.setParameter("characterStyle", "None");
           // Unlike the other paragraphs, this one is dropped when the list inside it produced
           // nothing, so a behavior without "see also" items leaves no blank line.
           nodeInstance.setParameter("removeEmptyParagraph", true);

           final IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

           behavior.beginProduction(nodeInstance, objSelected, _iElementIndex, iterationSize, _context);
            // Runs between begin and end so the list is written inside this paragraph, which is
            // what lets removeEmptyParagraph judge it.
            this.m7_1_10_1_2_2_1_1(objSelected, _iElementIndex, iterationSize, _context);
           if (behavior.endProduction(nodeInstance, _context)) {
               this.activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException exc1) {
            throw exc1;
        }
       catch (final Exception exc2) {
           this.logger.error(exc2);
           throw new TemplateNodeException("7_1_10_1_2_2_1","AnalyseEtConception", exc2.getLocalizedMessage());
       }
   }
   

    /**
     * List introduced by "Voir aussi:".
     */    
	private void m7_1_10_1_2_2_1_1(final MObject objSelected, final int _iElementIndex, final int iterationSize, final IterationContext _context) throws TemplateNodeException   {
        try {
           final NodeInstance nodeInstance = new NodeInstance();

           nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
           nodeInstance.setContext(this.activationContext);
           nodeInstance.setParameter("text", "");
           // The label is set as the start separator rather than as text, and the separator
           // between items is empty.
           nodeInstance.setParameter("startSeparator", "Voir aussi:");
           nodeInstance.setParameter("characterStyle", "Emphaseple");
           nodeInstance.setParameter("separator", "");
           nodeInstance.setParameter("endSeparator", "");

           final IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

           behavior.beginProduction(nodeInstance, objSelected, _iElementIndex, iterationSize, _context);
           if (behavior.endProduction(nodeInstance, _context)) {
               this.activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException exc1) {
            throw exc1;
        }
       catch (final Exception exc2) {
           this.logger.error(exc2);
           throw new TemplateNodeException("7_1_10_1_2_2_1_1","AnalyseEtConception", exc2.getLocalizedMessage());
       }
   }
   

    /**
     * Keeps only the behaviors that are activities.
     */    
	private void m7_1_10_1_2_2_2(final MObject objSelected, final int _iElementIndex, final int iterationSize, final IterationContext _context) throws TemplateNodeException   {
        try {
            final NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(this.activationContext);
            // The filter node receives the behavior itself, and the Activity input metaclass drops
            // behaviors of other kinds, so only activities reach the paragraph child.
            nodeInstance.setInputMetaclass(Activity.class);
            nodeInstance.setOutputMetaclass(Activity.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("nameFilter", "");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");

            final INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

           List<? extends MObject> selectedElements = behavior.navigate(nodeInstance, objSelected, _iElementIndex, iterationSize, _context);
           this.filterNodoc(selectedElements);

            for (int i = 0; i < selectedElements.size(); i++) {
                final IterationContext tempContext = new IterationContext(selectedElements.get(i));
                _context.addContext(tempContext);
                // Each activity becomes the current element for its paragraph, with its position
                // among the activities kept by this filter as its index.
                this.m7_1_10_1_2_2_2_1(selectedElements.get(i), i, selectedElements.size(), _context);
                _context.removeContext();
            }
        }
        catch (final TemplateNodeException exc1) {
            throw exc1;
        }
       catch (final Exception exc2) {
           this.logger.error(exc2);
           throw new TemplateNodeException("7_1_10_1_2_2_2","AnalyseEtConception", exc2.getLocalizedMessage());
       }
   }
   

    /**
     * Writes the activity paragraph.
     */    
	private void m7_1_10_1_2_2_2_1(final MObject objSelected, final int _iElementIndex, final int iterationSize, final IterationContext _context) throws TemplateNodeException   {
        try {
           final NodeInstance nodeInstance = new NodeInstance();

           nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
           nodeInstance.setContext(this.activationContext);
           // The trailing space separates the label from what the child writes inside the same
           // paragraph.
           nodeInstance.setParameter("text", "Activité ");
           nodeInstance.setParameter("paragraphStyle", "Normal");
           nodeInstance.setParameter("characterStyle", "Policepardfaut");
           nodeInstance.setParameter("removeEmptyParagraph", false);

           final IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

           behavior.beginProduction(nodeInstance, objSelected, _iElementIndex, iterationSize, _context);
            // Called between begin and end so its output joins the label in the same paragraph
            // instead of following it.
            this.m7_1_10_1_2_2_2_1_1(objSelected, _iElementIndex, iterationSize, _context);
           if (behavior.endProduction(nodeInstance, _context)) {
               this.activationContext.incrementProductionCount();
            }
        }
        catch (final TemplateNodeException exc1) {
            throw exc1;
        }
       catch (final Exception exc2) {
           this.logger.error(exc2);
           throw new TemplateNodeException("7_1_10_1_2_2_2_1","AnalyseEtConception", exc2.getLocalizedMessage());
       }
   }
   

}
