package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template that writes document content for a model element through document publisher nodes. Each
 * private method creates one NodeInstance, sets its type class and parameters, and runs it.
 * Methods that navigate loop over the elements found and call a child method for each one. Every
 * node shares the single activationContext.
 */
public class AnalysisAndDesign implements ITemplate
{
    /**
     * Shared by every node created here, so its production count accumulates across all methods of
     * this template.
     */
    private final ActivationContext activationContext;
    /**
     * Receives only exceptions that are not already TemplateNodeExceptions.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Writes the element's multiplicity as a bracketed range inline, with no character style. If
     * the bounds resolve to 0 and *, the text reads [0..*]. The element, index and count are
     * passed on unchanged.
     */
    private void m8_1_9_1_1_3 (MObject element, int elementIndex, int elementCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext rootContext)
            throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException
    {
        try
        {
            // Configure and run Add sub-section
            com.modelio.module.documentpublisher.nodes.model.NodeInstance childNode =
                new com.modelio.module.documentpublisher.nodes.model.NodeInstance ();
            // The behaviour is looked up from this type class and cast to IProductionBehavior. A
            // type whose behaviour has another type fails with ClassCastException, which the
            // generic catch logs and wraps.
            childNode.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            childNode.setContext (this.activationContext);

            // Configure parameters from Add sub-section
            childNode.setParameter ("text", "[$MultiplicityMin..$MultiplicityMax]");
            childNode.setParameter ("characterStyle", "None");
            
            // Run Add sub-section
            com.modelio.module.documentpublisher.nodes.model.IProductionBehavior behavior =
                (com.modelio.module.documentpublisher.nodes.model.IProductionBehavior) childNode.getNodeType ().getNodeBehavior ();
            // beginProduction and endProduction bracket this node. Anything produced between them
            // by nested calls is produced while the node is open.
            behavior.beginProduction (childNode, element, elementIndex, elementCount, rootContext);
            // The production count rises only when endProduction returns true. An exception thrown
            // earlier in the try leaves the count unchanged.
            if (behavior.endProduction (childNode, rootContext))
                this.activationContext.incrementProductionCount ();
        }
        catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e)
        {
            // A TemplateNodeException from a nested method already carries that method's
            // identifier and has already been logged. It passes up unchanged so it is not wrapped
            // again at every level.
            throw e;
        }
        catch (Exception e)
        {
            // Only failures that are not yet TemplateNodeExceptions reach this log, so each
            // failure is logged once, by the innermost method that caught it.
            this.logger.error (e);
            // The first argument repeats this method's name without the leading m, and the second
            // is the class name, so a reported failure points back here. Keep them matched if the
            // method is renamed. getLocalizedMessage returns null when the cause has no message.
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException (
                    "8_1_9_1_1_3", "AnalysisAndDesign", e.getLocalizedMessage ());
        }
    }

    /**
     * Writes a single literal space with no character style. The text holds no placeholders, so it
     * is the same for every element.
     */
    private void m8_1_9_1_1_4 (MObject element, int elementIndex, int elementCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext rootContext)
            throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException
    {
        try
        {
            // Configure and run Add sub-section
            com.modelio.module.documentpublisher.nodes.model.NodeInstance childNode =
                new com.modelio.module.documentpublisher.nodes.model.NodeInstance ();
            childNode.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            childNode.setContext (this.activationContext);

            // Configure parameters from Add sub-section
            childNode.setParameter ("text", " ");
            childNode.setParameter ("characterStyle", "None");
            
            // Run Add sub-section
            com.modelio.module.documentpublisher.nodes.model.IProductionBehavior behavior =
                (com.modelio.module.documentpublisher.nodes.model.IProductionBehavior) childNode.getNodeType ().getNodeBehavior ();
            behavior.beginProduction (childNode, element, elementIndex, elementCount, rootContext);
            if (behavior.endProduction (childNode, rootContext))
                this.activationContext.incrementProductionCount ();
        }
        catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            this.logger.error (e);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException (
                    "8_1_9_1_1_4", "AnalysisAndDesign", e.getLocalizedMessage ());
        }
    }

    /**
     * Navigates from an Attribute along its Type relation to GeneralClass elements and writes each
     * one's name inline. When navigation returns nothing, the loop body never runs and nothing is
     * written.
     */
    private void m8_1_9_1_1_5 (MObject element, int elementIndex, int elementCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext rootContext)
            throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException
    {
        try
        {
            // Configure and run For each sub-section
            com.modelio.module.documentpublisher.nodes.model.NodeInstance iterateNode =
                new com.modelio.module.documentpublisher.nodes.model.NodeInstance ();
            iterateNode.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            iterateNode.setContext (this.activationContext);

            // Configure parameters from For each sub-section
            iterateNode.setInputMetaclass (org.modelio.metamodel.uml.statik.Attribute.class);
            iterateNode.setOutputMetaclass (org.modelio.metamodel.uml.statik.GeneralClass.class);
            // sort is false, so elements are handled in the order navigate returns them.
            iterateNode.setParameter ("sort", false);
            iterateNode.setParameter ("outputStereotype", "None");
            iterateNode.setParameter ("relation", "Type");
            iterateNode.setParameter ("sequenceMode", true);
            iterateNode.setParameter ("inputStereotype", "None");
            
            // Run For each sub-section
            java.util.List<? extends MObject> outputElements = ((com.modelio.module.documentpublisher.nodes.model.INavigationBehavior) iterateNode.getNodeType ().getNodeBehavior ()).navigate (iterateNode, element, elementIndex, elementCount, rootContext);
            // The loop reads size() only after filterNodoc returns, so the indices and counts
            // handed on reflect the list as filterNodoc leaves it.
            filterNodoc (outputElements);
            for (int _it = 0; _it < outputElements.size (); _it++)
            {
                // Each output element is pushed as the current iteration context before its child
                // runs and popped right after. The push and pop must stay paired so the next
                // element and the code after the loop see the expected context.
                rootContext.addContext (new com.modelio.module.documentpublisher.nodes.template.context.IterationContext (outputElements.get (_it)));
                // The child gets its position in this list and the list size, not the caller's
                // index and count. With three types it sees indices 0, 1 and 2, with a count of 3.
                m8_1_9_1_1_5_1 (outputElements.get (_it), _it, outputElements.size (), rootContext);
                rootContext.removeContext ();
            }
        }
        catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            this.logger.error (e);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException (
                    "8_1_9_1_1_5", "AnalysisAndDesign", e.getLocalizedMessage ());
        }
    }

    /**
     * Writes $Name inline for the current element, which here is a type reached from m8_1_9_1_1_5
     * rather than the attribute.
     */
    private void m8_1_9_1_1_5_1 (MObject element, int elementIndex, int elementCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext rootContext)
            throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException
    {
        try
        {
            // Configure and run Add sub-section
            com.modelio.module.documentpublisher.nodes.model.NodeInstance childNode =
                new com.modelio.module.documentpublisher.nodes.model.NodeInstance ();
            childNode.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            childNode.setContext (this.activationContext);

            // Configure parameters from Add sub-section
            childNode.setParameter ("text", "$Name");
            childNode.setParameter ("characterStyle", "None");
            
            // Run Add sub-section
            com.modelio.module.documentpublisher.nodes.model.IProductionBehavior behavior =
                (com.modelio.module.documentpublisher.nodes.model.IProductionBehavior) childNode.getNodeType ().getNodeBehavior ();
            behavior.beginProduction (childNode, element, elementIndex, elementCount, rootContext);
            if (behavior.endProduction (childNode, rootContext))
                this.activationContext.incrementProductionCount ();
        }
        catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            this.logger.error (e);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException (
                    "8_1_9_1_1_5_1", "AnalysisAndDesign", e.getLocalizedMessage ());
        }
    }

    /**
     * Produces a cell in column 1 with alignment BOTH and empty fixed text, so its only content is
     * what m8_1_9_1_2_1 writes. Unlike the column 0 cell in m8_1_10_1_1, insertionEnabled is false
     * here.
     */
    private void m8_1_9_1_2 (MObject element, int elementIndex, int elementCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext rootContext)
            throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException
    {
        try
        {
            // Configure and run Add table cell sub-section
            com.modelio.module.documentpublisher.nodes.model.NodeInstance childNode =
                new com.modelio.module.documentpublisher.nodes.model.NodeInstance ();
            childNode.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            childNode.setContext (this.activationContext);

            // Configure parameters from Add table cell sub-section
            childNode.setParameter ("insertionEnabled", false);
            childNode.setParameter ("alignment", "BOTH");
            childNode.setParameter ("text", "");
            childNode.setParameter ("paragraphStyle", "Normal");
            childNode.setParameter ("characterStyle", "None");
            childNode.setParameter ("columnIndex", 1);
            
            // Run Add table cell sub-section
            com.modelio.module.documentpublisher.nodes.model.IProductionBehavior behavior =
                (com.modelio.module.documentpublisher.nodes.model.IProductionBehavior) childNode.getNodeType ().getNodeBehavior ();
            behavior.beginProduction (childNode, element, elementIndex, elementCount, rootContext);
            // The notes are produced between beginProduction and endProduction of the cell. Moving
            // this call after endProduction would produce them once the cell has been closed.
            m8_1_9_1_2_1 (element, elementIndex, elementCount, rootContext);
            if (behavior.endProduction (childNode, rootContext))
                this.activationContext.incrementProductionCount ();
        }
        catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            this.logger.error (e);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException (
                    "8_1_9_1_2", "AnalysisAndDesign", e.getLocalizedMessage ());
        }
    }

    /**
     * Iterates the notes named description on a ModelElement, unsorted, and writes one paragraph
     * per note. With no such note the loop does nothing and the cell keeps its empty text.
     */
    private void m8_1_9_1_2_1 (MObject element, int elementIndex, int elementCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext rootContext)
            throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException
    {
        try
        {
            // Configure and run For each sub-section
            com.modelio.module.documentpublisher.nodes.model.NodeInstance iterateNode =
                new com.modelio.module.documentpublisher.nodes.model.NodeInstance ();
            iterateNode.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            iterateNode.setContext (this.activationContext);

            // Configure parameters from For each sub-section
            iterateNode.setInputMetaclass (org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            iterateNode.setOutputMetaclass (org.modelio.metamodel.uml.infrastructure.Note.class);
            iterateNode.setParameter ("noteName", "description");
            iterateNode.setParameter ("sort", false);
            iterateNode.setParameter ("sequenceMode", true);
            
            // Run For each sub-section
            java.util.List<? extends MObject> outputElements = ((com.modelio.module.documentpublisher.nodes.model.INavigationBehavior) iterateNode.getNodeType ().getNodeBehavior ()).navigate (iterateNode, element, elementIndex, elementCount, rootContext);
            filterNodoc (outputElements);
            for (int _it = 0; _it < outputElements.size (); _it++)
            {
                rootContext.addContext (new com.modelio.module.documentpublisher.nodes.template.context.IterationContext (outputElements.get (_it)));
                m8_1_9_1_2_1_1 (outputElements.get (_it), _it, outputElements.size (), rootContext);
                rootContext.removeContext ();
            }
        }
        catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            this.logger.error (e);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException (
                    "8_1_9_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage ());
        }
    }

    /**
     * Writes one Normal paragraph holding the note's $Content. removeEmptyParagraph is false, so a
     * note with empty content still gets a paragraph.
     */
    private void m8_1_9_1_2_1_1 (MObject element, int elementIndex, int elementCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext rootContext)
            throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException
    {
        try
        {
            // Configure and run Add paragraph sub-section
            com.modelio.module.documentpublisher.nodes.model.NodeInstance childNode =
                new com.modelio.module.documentpublisher.nodes.model.NodeInstance ();
            childNode.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            childNode.setContext (this.activationContext);

            // Configure parameters from Add paragraph sub-section
            childNode.setParameter ("text", "$Content");
            childNode.setParameter ("paragraphStyle", "Normal");
            childNode.setParameter ("characterStyle", "None");
            childNode.setParameter ("removeEmptyParagraph", false);
            
            // Run Add paragraph sub-section
            com.modelio.module.documentpublisher.nodes.model.IProductionBehavior behavior =
                (com.modelio.module.documentpublisher.nodes.model.IProductionBehavior) childNode.getNodeType ().getNodeBehavior ();
            behavior.beginProduction (childNode, element, elementIndex, elementCount, rootContext);
            if (behavior.endProduction (childNode, rootContext))
                this.activationContext.incrementProductionCount ();
        }
        catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            this.logger.error (e);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException (
                    "8_1_9_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage ());
        }
    }

    /**
     * Builds the table of associations for the element passed in. Only headerTitle0 (Name) and
     * headerTitle1 (Description) carry text, and the cells shown here use columnIndex 0 and 1. The
     * caption's $Name is resolved against that same element.
     */
    private void m8_1_10 (MObject element, int elementIndex, int elementCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext rootContext)
            throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException
    {
        try
        {
            // Configure and run Add table sub-section
            com.modelio.module.documentpublisher.nodes.model.NodeInstance childNode =
                new com.modelio.module.documentpublisher.nodes.model.NodeInstance ();
            childNode.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            childNode.setContext (this.activationContext);

            // Configure parameters from Add table sub-section
            childNode.setParameter ("headerTitle19", "");
            childNode.setParameter ("headerTitle18", "");
            childNode.setParameter ("headerTitle17", "");
            childNode.setParameter ("headerTitle16", "");
            childNode.setParameter ("headerTitle39", "");
            childNode.setParameter ("headerTitle38", "");
            childNode.setParameter ("headerTitle36", "");
            childNode.setParameter ("headerTitle10", "");
            childNode.setParameter ("headerTitle37", "");
            childNode.setParameter ("headerTitle11", "");
            childNode.setParameter ("headerTitle34", "");
            childNode.setParameter ("headerTitle35", "");
            childNode.setParameter ("headerTitle32", "");
            childNode.setParameter ("headerTitle14", "");
            childNode.setParameter ("headerTitle33", "");
            childNode.setParameter ("headerTitle0", "Name");
            childNode.setParameter ("tableWithHeader", true);
            childNode.setParameter ("headerTitle15", "");
            childNode.setParameter ("headerTitle30", "");
            childNode.setParameter ("headerTitle1", "Description");
            childNode.setParameter ("headerTitle12", "");
            childNode.setParameter ("headerTitle31", "");
            childNode.setParameter ("headerTitle2", "");
            childNode.setParameter ("headerTitle13", "");
            childNode.setParameter ("headerTitle3", "");
            childNode.setParameter ("headerTitle4", "");
            childNode.setParameter ("headerAlignment", "CENTER");
            childNode.setParameter ("headerTitle5", "");
            childNode.setParameter ("headerTitle6", "");
            childNode.setParameter ("headerTitle7", "");
            childNode.setParameter ("headerTitle8", "");
            childNode.setParameter ("headerTitle9", "");
            childNode.setParameter ("headerTitle49", "");
            childNode.setParameter ("nbLines", 2);
            childNode.setParameter ("tableStyle", "ListeclaireAccent1");
            childNode.setParameter ("caption", "Associations of DataType \"$Name\"");
            childNode.setParameter ("headerTitle28", "");
            childNode.setParameter ("headerTitle27", "");
            childNode.setParameter ("headerTitle29", "");
            childNode.setParameter ("headerTitle23", "");
            childNode.setParameter ("headerTitle24", "");
            childNode.setParameter ("headerTitle25", "");
            childNode.setParameter ("headerTitle26", "");
            childNode.setParameter ("headerTitle20", "");
            childNode.setParameter ("headerTitle40", "");
            childNode.setParameter ("headerTitle21", "");
            childNode.setParameter ("horizontal", true);
            childNode.setParameter ("headerTitle22", "");
            childNode.setParameter ("tableAlignment", "BOTH");
            childNode.setParameter ("headerTitle42", "");
            childNode.setParameter ("headerTitle41", "");
            childNode.setParameter ("headerTitle44", "");
            childNode.setParameter ("headerTitle43", "");
            childNode.setParameter ("headerTitle46", "");
            childNode.setParameter ("headerTitle45", "");
            childNode.setParameter ("headerTitle48", "");
            childNode.setParameter ("headerTitle47", "");
            
            // Run Add table sub-section
            com.modelio.module.documentpublisher.nodes.model.IProductionBehavior behavior =
                (com.modelio.module.documentpublisher.nodes.model.IProductionBehavior) childNode.getNodeType ().getNodeBehavior ();
            behavior.beginProduction (childNode, element, elementIndex, elementCount, rootContext);
            // Rows are produced between beginProduction and endProduction of the table, so the
            // association ends are produced while the table is open.
            m8_1_10_1 (element, elementIndex, elementCount, rootContext);
            if (behavior.endProduction (childNode, rootContext))
                this.activationContext.incrementProductionCount ();
        }
        catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            this.logger.error (e);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException (
                    "8_1_10", "AnalysisAndDesign", e.getLocalizedMessage ());
        }
    }

    /**
     * Navigates a Classifier's OwnedEnd relation to its AssociationEnd elements, unsorted. For
     * each end it calls m8_1_10_1_1 and then m8_1_10_1_2, both under the same pushed context. A
     * classifier with no owned ends gets a table with no rows from here.
     */
    private void m8_1_10_1 (MObject element, int elementIndex, int elementCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext rootContext)
            throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException
    {
        try
        {
            // Configure and run For each sub-section
            com.modelio.module.documentpublisher.nodes.model.NodeInstance iterateNode =
                new com.modelio.module.documentpublisher.nodes.model.NodeInstance ();
            iterateNode.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            iterateNode.setContext (this.activationContext);

            // Configure parameters from For each sub-section
            iterateNode.setInputMetaclass (org.modelio.metamodel.uml.statik.Classifier.class);
            iterateNode.setOutputMetaclass (org.modelio.metamodel.uml.statik.AssociationEnd.class);
            iterateNode.setParameter ("sort", false);
            iterateNode.setParameter ("outputStereotype", "None");
            iterateNode.setParameter ("relation", "OwnedEnd");
            iterateNode.setParameter ("sequenceMode", true);
            iterateNode.setParameter ("inputStereotype", "None");
            
            // Run For each sub-section
            java.util.List<? extends MObject> outputElements = ((com.modelio.module.documentpublisher.nodes.model.INavigationBehavior) iterateNode.getNodeType ().getNodeBehavior ()).navigate (iterateNode, element, elementIndex, elementCount, rootContext);
            filterNodoc (outputElements);
            for (int _it = 0; _it < outputElements.size (); _it++)
            {
                rootContext.addContext (new com.modelio.module.documentpublisher.nodes.template.context.IterationContext (outputElements.get (_it)));
                // The end is read once, so both calls below receive the same element, index and
                // count.
                MObject AssociationEnd = outputElements.get (_it);
                m8_1_10_1_1 (AssociationEnd, _it, outputElements.size (), rootContext);
                m8_1_10_1_2 (AssociationEnd, _it, outputElements.size (), rootContext);
                rootContext.removeContext ();
            }
        }
        catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            this.logger.error (e);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException (
                    "8_1_10_1", "AnalysisAndDesign", e.getLocalizedMessage ());
        }
    }

    /**
     * Produces the column 0 cell for one association end, left aligned with insertion enabled. Its
     * text is assembled by the nested calls in the order they are written.
     */
    private void m8_1_10_1_1 (MObject AssociationEnd, int elementIndex, int elementCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext rootContext)
            throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException
    {
        try
        {
            // Configure and run Add table cell sub-section
            com.modelio.module.documentpublisher.nodes.model.NodeInstance childNode =
                new com.modelio.module.documentpublisher.nodes.model.NodeInstance ();
            childNode.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            childNode.setContext (this.activationContext);

            // Configure parameters from Add table cell sub-section
            childNode.setParameter ("insertionEnabled", true);
            childNode.setParameter ("alignment", "LEFT");
            childNode.setParameter ("text", "");
            childNode.setParameter ("paragraphStyle", "Normal");
            childNode.setParameter ("characterStyle", "None");
            childNode.setParameter ("columnIndex", 0);
            
            // Run Add table cell sub-section
            com.modelio.module.documentpublisher.nodes.model.IProductionBehavior behavior =
                (com.modelio.module.documentpublisher.nodes.model.IProductionBehavior) childNode.getNodeType ().getNodeBehavior ();
            behavior.beginProduction (childNode, AssociationEnd, elementIndex, elementCount, rootContext);
            // Order matters: each call appends inline text in sequence. Take an association named
            // owns and an end named items with bounds 0 and *. If the placeholders resolve to
            // those values, the cell starts as owns->items : [0..*] and a space, followed by
            // whatever the last two calls add.
            m8_1_10_1_1_1 (AssociationEnd, elementIndex, elementCount, rootContext);
            m8_1_10_1_1_2 (AssociationEnd, elementIndex, elementCount, rootContext);
            m8_1_10_1_1_3 (AssociationEnd, elementIndex, elementCount, rootContext);
            m8_1_10_1_1_4 (AssociationEnd, elementIndex, elementCount, rootContext);
            m8_1_10_1_1_5 (AssociationEnd, elementIndex, elementCount, rootContext);
            m8_1_10_1_1_6 (AssociationEnd, elementIndex, elementCount, rootContext);
            m8_1_10_1_1_7 (AssociationEnd, elementIndex, elementCount, rootContext);
            m8_1_10_1_1_8 (AssociationEnd, elementIndex, elementCount, rootContext);
            if (behavior.endProduction (childNode, rootContext))
                this.activationContext.incrementProductionCount ();
        }
        catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            this.logger.error (e);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException (
                    "8_1_10_1_1", "AnalysisAndDesign", e.getLocalizedMessage ());
        }
    }

    /**
     * Navigates from the end to its Association and writes the association's name. When no
     * association is returned nothing is written, and the cell starts directly with ->.
     */
    private void m8_1_10_1_1_1 (MObject AssociationEnd, int elementIndex, int elementCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext rootContext)
            throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException
    {
        try
        {
            // Configure and run For each sub-section
            com.modelio.module.documentpublisher.nodes.model.NodeInstance iterateNode =
                new com.modelio.module.documentpublisher.nodes.model.NodeInstance ();
            iterateNode.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            iterateNode.setContext (this.activationContext);

            // Configure parameters from For each sub-section
            iterateNode.setInputMetaclass (org.modelio.metamodel.uml.statik.AssociationEnd.class);
            iterateNode.setOutputMetaclass (org.modelio.metamodel.uml.statik.Association.class);
            iterateNode.setParameter ("sort", false);
            iterateNode.setParameter ("outputStereotype", "None");
            iterateNode.setParameter ("relation", "Association");
            iterateNode.setParameter ("sequenceMode", true);
            iterateNode.setParameter ("inputStereotype", "None");
            
            // Run For each sub-section
            java.util.List<? extends MObject> outputElements = ((com.modelio.module.documentpublisher.nodes.model.INavigationBehavior) iterateNode.getNodeType ().getNodeBehavior ()).navigate (iterateNode, AssociationEnd, elementIndex, elementCount, rootContext);
            filterNodoc (outputElements);
            for (int _it = 0; _it < outputElements.size (); _it++)
            {
                rootContext.addContext (new com.modelio.module.documentpublisher.nodes.template.context.IterationContext (outputElements.get (_it)));
                m8_1_10_1_1_1_1 (outputElements.get (_it), _it, outputElements.size (), rootContext);
                rootContext.removeContext ();
            }
        }
        catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            this.logger.error (e);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException (
                    "8_1_10_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage ());
        }
    }

    /**
     * Here the element is the Association. The index and count refer to the list built in
     * m8_1_10_1_1_1, not to the end's row in the table.
     */
    private void m8_1_10_1_1_1_1 (MObject Association, int elementIndex, int elementCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext rootContext)
            throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException
    {
        try
        {
            // Configure and run Add sub-section
            com.modelio.module.documentpublisher.nodes.model.NodeInstance childNode =
                new com.modelio.module.documentpublisher.nodes.model.NodeInstance ();
            childNode.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            childNode.setContext (this.activationContext);

            // Configure parameters from Add sub-section
            childNode.setParameter ("text", "$Name");
            childNode.setParameter ("characterStyle", "None");
            
            // Run Add sub-section
            com.modelio.module.documentpublisher.nodes.model.IProductionBehavior behavior =
                (com.modelio.module.documentpublisher.nodes.model.IProductionBehavior) childNode.getNodeType ().getNodeBehavior ();
            behavior.beginProduction (childNode, Association, elementIndex, elementCount, rootContext);
            if (behavior.endProduction (childNode, rootContext))
                this.activationContext.incrementProductionCount ();
        }
        catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            this.logger.error (e);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException (
                    "8_1_10_1_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage ());
        }
    }

    /**
     * Writes the literal -> between the association name and the end name, with no spaces around
     * it.
     */
    private void m8_1_10_1_1_2 (MObject AssociationEnd, int elementIndex, int elementCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext rootContext)
            throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException
    {
        try
        {
            // Configure and run Add sub-section
            com.modelio.module.documentpublisher.nodes.model.NodeInstance childNode =
                new com.modelio.module.documentpublisher.nodes.model.NodeInstance ();
            childNode.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            childNode.setContext (this.activationContext);

            // Configure parameters from Add sub-section
            childNode.setParameter ("text", "->");
            childNode.setParameter ("characterStyle", "None");
            
            // Run Add sub-section
            com.modelio.module.documentpublisher.nodes.model.IProductionBehavior behavior =
                (com.modelio.module.documentpublisher.nodes.model.IProductionBehavior) childNode.getNodeType ().getNodeBehavior ();
            behavior.beginProduction (childNode, AssociationEnd, elementIndex, elementCount, rootContext);
            if (behavior.endProduction (childNode, rootContext))
                this.activationContext.incrementProductionCount ();
        }
        catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            this.logger.error (e);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException (
                    "8_1_10_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage ());
        }
    }

    /**
     * $Name here resolves against the association end itself, not against its association.
     */
    private void m8_1_10_1_1_3 (MObject AssociationEnd, int elementIndex, int elementCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext rootContext)
            throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException
    {
        try
        {
            // Configure and run Add sub-section
            com.modelio.module.documentpublisher.nodes.model.NodeInstance childNode =
                new com.modelio.module.documentpublisher.nodes.model.NodeInstance ();
            childNode.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            childNode.setContext (this.activationContext);

            // Configure parameters from Add sub-section
            childNode.setParameter ("text", "$Name");
            childNode.setParameter ("characterStyle", "None");
            
            // Run Add sub-section
            com.modelio.module.documentpublisher.nodes.model.IProductionBehavior behavior =
                (com.modelio.module.documentpublisher.nodes.model.IProductionBehavior) childNode.getNodeType ().getNodeBehavior ();
            behavior.beginProduction (childNode, AssociationEnd, elementIndex, elementCount, rootContext);
            if (behavior.endProduction (childNode, rootContext))
                this.activationContext.incrementProductionCount ();
        }
        catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            this.logger.error (e);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException (
                    "8_1_10_1_1_3", "AnalysisAndDesign", e.getLocalizedMessage ());
        }
    }

    /**
     * Writes the literal " : " with its surrounding spaces between the end name and the
     * multiplicity.
     */
    private void m8_1_10_1_1_4 (MObject AssociationEnd, int elementIndex, int elementCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext rootContext)
            throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException
    {
        try
        {
            // Configure and run Add sub-section
            com.modelio.module.documentpublisher.nodes.model.NodeInstance childNode =
                new com.modelio.module.documentpublisher.nodes.model.NodeInstance ();
            childNode.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            childNode.setContext (this.activationContext);

            // Configure parameters from Add sub-section
            childNode.setParameter ("text", " : ");
            childNode.setParameter ("characterStyle", "None");
            
            // Run Add sub-section
            com.modelio.module.documentpublisher.nodes.model.IProductionBehavior behavior =
                (com.modelio.module.documentpublisher.nodes.model.IProductionBehavior) childNode.getNodeType ().getNodeBehavior ();
            behavior.beginProduction (childNode, AssociationEnd, elementIndex, elementCount, rootContext);
            if (behavior.endProduction (childNode, rootContext))
                this.activationContext.incrementProductionCount ();
        }
        catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            this.logger.error (e);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException (
                    "8_1_10_1_1_4", "AnalysisAndDesign", e.getLocalizedMessage ());
        }
    }

    /**
     * Writes the same range text as m8_1_9_1_1_3, applied here to the association end. Bounds of 1
     * and 1 give [1..1].
     */
    private void m8_1_10_1_1_5 (MObject AssociationEnd, int elementIndex, int elementCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext rootContext)
            throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException
    {
        try
        {
            // Configure and run Add sub-section
            com.modelio.module.documentpublisher.nodes.model.NodeInstance childNode =
                new com.modelio.module.documentpublisher.nodes.model.NodeInstance ();
            childNode.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            childNode.setContext (this.activationContext);

            // Configure parameters from Add sub-section
            childNode.setParameter ("text", "[$MultiplicityMin..$MultiplicityMax]");
            childNode.setParameter ("characterStyle", "None");
            
            // Run Add sub-section
            com.modelio.module.documentpublisher.nodes.model.IProductionBehavior behavior =
                (com.modelio.module.documentpublisher.nodes.model.IProductionBehavior) childNode.getNodeType ().getNodeBehavior ();
            behavior.beginProduction (childNode, AssociationEnd, elementIndex, elementCount, rootContext);
            if (behavior.endProduction (childNode, rootContext))
                this.activationContext.incrementProductionCount ();
        }
        catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            this.logger.error (e);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException (
                    "8_1_10_1_1_5", "AnalysisAndDesign", e.getLocalizedMessage ());
        }
    }

    /**
     * Writes a single space after the multiplicity, before the text added by the remaining calls.
     */
    private void m8_1_10_1_1_6 (MObject AssociationEnd, int elementIndex, int elementCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext rootContext)
            throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException
    {
        try
        {
            // Configure and run Add sub-section
            com.modelio.module.documentpublisher.nodes.model.NodeInstance childNode =
                new com.modelio.module.documentpublisher.nodes.model.NodeInstance ();
            childNode.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            childNode.setContext (this.activationContext);

            // Configure parameters from Add sub-section
            childNode.setParameter ("text", " ");
            childNode.setParameter ("characterStyle", "None");
            
            // Run Add sub-section
            com.modelio.module.documentpublisher.nodes.model.IProductionBehavior behavior =
                (com.modelio.module.documentpublisher.nodes.model.IProductionBehavior) childNode.getNodeType ().getNodeBehavior ();
            behavior.beginProduction (childNode, AssociationEnd, elementIndex, elementCount, rootContext);
            if (behavior.endProduction (childNode, rootContext))
                this.activationContext.incrementProductionCount ();
        }
        catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            this.logger.error (e);
            throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException (
                    "8_1_10_1_1_6", "AnalysisAndDesign", e.getLocalizedMessage ());
        }
    }

}
