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
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.metamodel.uml.statik.Instance;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.metamodel.uml.statik.NameSpace;
import org.modelio.metamodel.uml.statik.Port;
import org.modelio.metamodel.uml.statik.ProvidedInterface;
import org.modelio.metamodel.uml.statik.RequiredInterface;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each private method builds one publisher node, configures it and runs it. The id string passed
 * to TemplateNodeException repeats the method's number, so an error names the node that raised it.
 */
public class AnalyseEtConception implements ITemplate
{

    /**
     * One activation context is shared by every node built in this class and carries the
     * production count that all of them increment.
     */
    private final ActivationContext activationContext;

    private final DocumentPublisherLogService logger;

    /**
     * Navigates from an Instance to NameSpace elements over the "Base" relation, then runs m12
     * once per result with that result as the current context.
     */
    private void m15_1_1_2_1(MObject element, int index, int size, IterationContext context) throws TemplateNodeException
    {
        try
        {
        NodeInstance instancem15_1_1_2_1 = new NodeInstance();
        // The node type is given as a class-name string, so the compiler cannot check it; a wrong
        // name only fails when the template runs.
        instancem15_1_1_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instancem15_1_1_2_1.setContext(activationContext);
        instancem15_1_1_2_1.setInputMetaclass(Instance.class);
        instancem15_1_1_2_1.setOutputMetaclass(NameSpace.class);

        instancem15_1_1_2_1.setParameter("sort", false);
        instancem15_1_1_2_1.setParameter("outputStereotype", "None");
        instancem15_1_1_2_1.setParameter("relation", "Base");

        instancem15_1_1_2_1.setParameter("sequenceMode", true);
        instancem15_1_1_2_1.setParameter("inputStereotype", "None");

        // The cast assumes the node type from line 34 has a navigation behaviour. A
        // ClassCastException would be caught by the generic handler below and reported under this
        // node's id.
        INavigationBehavior behavior = (INavigationBehavior) instancem15_1_1_2_1.getNodeType().getNodeBehavior();
            List<MObject> results = behavior.navigate(instancem15_1_1_2_1, element, index, size, context);
            
            // Runs before the loop, so each child gets its position and total from the filtered
            // list, not from the raw navigation result.
            filterNodoc(results); // <--------------------------------------------FILTER NODOC
            
            for (int i = 0; i < results.size(); i++)
            {
            // The context must be pushed before m12 runs and popped before the next element is
            // handled.
            context.addContext(new IterationContext((MObject) results.get(i)));
            m12(results.get(i), i, results.size(), context);
              
            context.removeContext();
            }
        }
        catch (TemplateNodeException e)
        {
            // Rethrown unchanged so the exception keeps the id of the innermost node that failed;
            // wrapping it again here would replace that id with "15_1_1_2_1".
            throw e;      // leave it up the stack
        }
        catch (Exception e)
        {
            logger.error(e);
            // Any other failure is logged once here and wrapped with this node's id.
            // getLocalizedMessage() can be null, for example for a NullPointerException, so the
            // message may carry no text.
            throw new TemplateNodeException("15_1_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }


    /**
     * Writes "$Value" into column 2 of a row, with insertion enabled, unlike the column-2 cell in
     * m16_1_1_3.
     */
    private void m15_1_1_3(MObject element, int index, int size, IterationContext context) throws TemplateNodeException
    {
        try
        {
        NodeInstance instancem15_1_1_3 = new NodeInstance();
        instancem15_1_1_3.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            instancem15_1_1_3.setContext(activationContext);

        instancem15_1_1_3.setParameter("insertionEnabled", true);
        instancem15_1_1_3.setParameter("alignment", "LEFT");
        instancem15_1_1_3.setParameter("text", "$Value");
        instancem15_1_1_3.setParameter("paragraphStyle", "Normal");
        instancem15_1_1_3.setParameter("characterStyle", "None");
        instancem15_1_1_3.setParameter("columnIndex", 2);
        // The cast assumes a production node type. If it fails, the generic handler below wraps
        // the failure with id "15_1_1_3".
        IProductionBehavior behavior = (IProductionBehavior) instancem15_1_1_3.getNodeType().getNodeBehavior();

        behavior.beginProduction(instancem15_1_1_3, element, index, size, context);

            if (behavior.endProduction(instancem15_1_1_3, context))
            {
            activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;      // leave it up the stack
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("15_1_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Catches only failures outside m16_1. A TemplateNodeException from below passes through with
     * its own id, and anything else is wrapped as "16".
     */
    private void m16(MObject element, int index, int size, IterationContext context) throws TemplateNodeException
    {
        try
        {
            m16_1(element, index, size, context);
        }
        catch (TemplateNodeException e)
        {
            throw e;      // leave it up the stack
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("16", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Builds the three-column ports table for a classifier and fills one row per port through
     * m16_1_1.
     */
    private void m16_1(MObject element, int index, int size, IterationContext context) throws TemplateNodeException
    {
        try
        {
        NodeInstance instancem16_1 = new NodeInstance();
        instancem16_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            instancem16_1.setContext(activationContext);
        instancem16_1.setParameter("headerTitle19", "");
        instancem16_1.setParameter("headerTitle18", "");
        instancem16_1.setParameter("headerTitle17", "");
        instancem16_1.setParameter("headerTitle16", "");
        instancem16_1.setParameter("headerTitle39", "");
        instancem16_1.setParameter("headerTitle38", "");
        instancem16_1.setParameter("headerTitle36", "");
        instancem16_1.setParameter("headerTitle10", "");
        instancem16_1.setParameter("headerTitle37", "");
        instancem16_1.setParameter("headerTitle11", "");
        instancem16_1.setParameter("headerTitle34", "");
        instancem16_1.setParameter("headerTitle35", "");
        instancem16_1.setParameter("headerTitle32", "");
        instancem16_1.setParameter("headerTitle14", "");
        instancem16_1.setParameter("headerTitle33", "");
        // Only headerTitle0 to headerTitle2 have text; every other title is empty. The cells use
        // columnIndex 0, 1 and 2, so adding a column means setting its title here and giving the
        // new cell the next index.
        instancem16_1.setParameter("headerTitle0", "Nom");
        instancem16_1.setParameter("tableWithHeader", true);
        instancem16_1.setParameter("headerTitle15", "");
        instancem16_1.setParameter("headerTitle30", "");
        instancem16_1.setParameter("headerTitle1", "Requiert");
        instancem16_1.setParameter("headerTitle12", "");
        instancem16_1.setParameter("headerTitle31", "");
        instancem16_1.setParameter("headerTitle2", "Fourni");
        instancem16_1.setParameter("headerTitle13", "");
        instancem16_1.setParameter("headerTitle3", "");
        instancem16_1.setParameter("headerTitle4", "");
        instancem16_1.setParameter("headerAlignment", "CENTER");
        instancem16_1.setParameter("headerTitle5", "");
        instancem16_1.setParameter("headerTitle6", "");
        instancem16_1.setParameter("headerTitle7", "");
        instancem16_1.setParameter("headerTitle8", "");
        instancem16_1.setParameter("headerTitle9", "");
        instancem16_1.setParameter("headerTitle49", "");
        instancem16_1.setParameter("nbLines", 3);
        instancem16_1.setParameter("tableStyle", "ListeclaireAccent1");
        // The escaped quotes put the element's name in double quotes inside the caption.
        instancem16_1.setParameter("caption", "Ports de \"$Name\"");
        instancem16_1.setParameter("headerTitle28", "");
        instancem16_1.setParameter("headerTitle27", "");
        instancem16_1.setParameter("headerTitle29", "");
        instancem16_1.setParameter("headerTitle23", "");
        instancem16_1.setParameter("headerTitle24", "");
        instancem16_1.setParameter("headerTitle25", "");
        instancem16_1.setParameter("headerTitle26", "");
        instancem16_1.setParameter("headerTitle20", "");
        instancem16_1.setParameter("headerTitle40", "");
        instancem16_1.setParameter("headerTitle21", "");
        instancem16_1.setParameter("horizontal", true);
        instancem16_1.setParameter("headerTitle22", "");
        instancem16_1.setParameter("tableAlignment", "BOTH");
        instancem16_1.setParameter("headerTitle42", "");
        instancem16_1.setParameter("headerTitle41", "");
        instancem16_1.setParameter("headerTitle44", "");
        instancem16_1.setParameter("headerTitle43", "");
        instancem16_1.setParameter("headerTitle46", "");
        instancem16_1.setParameter("headerTitle45", "");
        instancem16_1.setParameter("headerTitle48", "");
        instancem16_1.setParameter("headerTitle47", "");
        IProductionBehavior behavior = (IProductionBehavior) instancem16_1.getNodeType().getNodeBehavior();

        behavior.beginProduction(instancem16_1, element, index, size, context);
        // The port rows are produced between beginProduction and endProduction, while the table is
        // open. Moving this call after endProduction would take the rows out of that pairing.
        m16_1_1(element, index, size, context);

            // The production count goes up only when endProduction reports true, never just
            // because beginProduction ran.
            if (behavior.endProduction(instancem16_1, context))
            {
            activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;      // leave it up the stack
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("16_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from a Classifier to its Port elements over "InternalStructure" and writes one
     * table row per port.
     */
    private void m16_1_1(MObject element, int index, int size, IterationContext context) throws TemplateNodeException
    {
        try
        {
        NodeInstance instancem16_1_1 = new NodeInstance();
        instancem16_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instancem16_1_1.setContext(activationContext);
        instancem16_1_1.setInputMetaclass(Classifier.class);
        instancem16_1_1.setOutputMetaclass(Port.class);

        instancem16_1_1.setParameter("sort", false);
        instancem16_1_1.setParameter("outputStereotype", "None");
        instancem16_1_1.setParameter("relation", "InternalStructure");

        instancem16_1_1.setParameter("sequenceMode", true);
        instancem16_1_1.setParameter("inputStereotype", "None");

        INavigationBehavior behavior = (INavigationBehavior) instancem16_1_1.getNodeType().getNodeBehavior();
            List<MObject> results = behavior.navigate(instancem16_1_1, element, index, size, context);
            
            // Runs before the loop, so index and size passed down count only the elements left in
            // the list. results.size() is read again on each pass, so nothing may change the list
            // inside the loop.
            filterNodoc(results); // <--------------------------------------------FILTER NODOC
            
            MObject navigatedElement;
            for (int i = 0; i < results.size(); i++)
            {
            // Each port is pushed as the current iteration context before the three cells run, and
            // popped after them. The push and pop must stay paired, so that the next port does not
            // run on top of this one's context.
            context.addContext(new IterationContext((MObject) results.get(i)));
            navigatedElement = (MObject) results.get(i);
            // The three cells run in column order 0, 1, 2 for the same port. They share the index
            // i and the count results.size(), so each cell sees its row's position in the filtered
            // list.
            m16_1_1_1(navigatedElement, i, results.size(), context);
            m16_1_1_2(navigatedElement, i, results.size(), context);
            m16_1_1_3(navigatedElement, i, results.size(), context);
              
            context.removeContext();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;      // leave it up the stack
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("16_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Column 0 of a port row, holding the port's name.
     */
    private void m16_1_1_1(MObject element, int index, int size, IterationContext context) throws TemplateNodeException
    {
        try
        {
        NodeInstance instancem16_1_1_1 = new NodeInstance();
        instancem16_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            instancem16_1_1_1.setContext(activationContext);

        instancem16_1_1_1.setParameter("insertionEnabled", true);
        instancem16_1_1_1.setParameter("alignment", "LEFT");
        instancem16_1_1_1.setParameter("text", "$Name");
        instancem16_1_1_1.setParameter("paragraphStyle", "Normal");
        instancem16_1_1_1.setParameter("characterStyle", "None");
        instancem16_1_1_1.setParameter("columnIndex", 0);
        IProductionBehavior behavior = (IProductionBehavior) instancem16_1_1_1.getNodeType().getNodeBehavior();

        behavior.beginProduction(instancem16_1_1_1, element, index, size, context);

            if (behavior.endProduction(instancem16_1_1_1, context))
            {
            activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;      // leave it up the stack
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("16_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Column 1 of a port row. It builds the cell and fills it from the port's provided interfaces.
     */
    private void m16_1_1_2(MObject element, int index, int size, IterationContext context) throws TemplateNodeException
    {
        try
        {
        NodeInstance instancem16_1_1_2 = new NodeInstance();
        instancem16_1_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            instancem16_1_1_2.setContext(activationContext);

        instancem16_1_1_2.setParameter("insertionEnabled", false);
        instancem16_1_1_2.setParameter("alignment", "LEFT");
        instancem16_1_1_2.setParameter("text", "");
        instancem16_1_1_2.setParameter("paragraphStyle", "Normal");
        instancem16_1_1_2.setParameter("characterStyle", "None");
        instancem16_1_1_2.setParameter("columnIndex", 1);
        IProductionBehavior behavior = (IProductionBehavior) instancem16_1_1_2.getNodeType().getNodeBehavior();

        behavior.beginProduction(instancem16_1_1_2, element, index, size, context);
        // This cell has no text and insertion off, so its content comes only from the provided
        // interfaces produced here, between begin and end. A port with none leaves the cell empty.
        m16_1_1_2_1(element, index, size, context);

            if (behavior.endProduction(instancem16_1_1_2, context))
            {
            activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;      // leave it up the stack
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("16_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from a Port to its ProvidedInterface elements and writes one paragraph for each.
     */
    private void m16_1_1_2_1(MObject element, int index, int size, IterationContext context) throws TemplateNodeException
    {
        try
        {
        NodeInstance instancem16_1_1_2_1 = new NodeInstance();
        instancem16_1_1_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instancem16_1_1_2_1.setContext(activationContext);
        instancem16_1_1_2_1.setInputMetaclass(Port.class);
        instancem16_1_1_2_1.setOutputMetaclass(ProvidedInterface.class);

        instancem16_1_1_2_1.setParameter("sort", false);
        instancem16_1_1_2_1.setParameter("outputStereotype", "None");
        instancem16_1_1_2_1.setParameter("relation", "Provided");

        instancem16_1_1_2_1.setParameter("sequenceMode", true);
        instancem16_1_1_2_1.setParameter("inputStereotype", "None");

        INavigationBehavior behavior = (INavigationBehavior) instancem16_1_1_2_1.getNodeType().getNodeBehavior();
            List<MObject> results = behavior.navigate(instancem16_1_1_2_1, element, index, size, context);
            
            filterNodoc(results); // <--------------------------------------------FILTER NODOC
            
            for (int i = 0; i < results.size(); i++)
            {
            // Each provided interface becomes the current context only while its paragraph is
            // produced.
            context.addContext(new IterationContext((MObject) results.get(i)));
            m16_1_1_2_1_1(results.get(i), i, results.size(), context);
              
            context.removeContext();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;      // leave it up the stack
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("16_1_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * One paragraph per provided interface. It holds the interface labels followed by a
     * comma-separated list.
     */
    private void m16_1_1_2_1_1(MObject element, int index, int size, IterationContext context) throws TemplateNodeException
    {
        try
        {
        NodeInstance instancem16_1_1_2_1_1 = new NodeInstance();
        instancem16_1_1_2_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instancem16_1_1_2_1_1.setContext(activationContext);

        instancem16_1_1_2_1_1.setParameter("text", "");
        instancem16_1_1_2_1_1.setParameter("paragraphStyle", "Normal");
        instancem16_1_1_2_1_1.setParameter("characterStyle", "None");

        // False keeps the paragraph even when nothing is written into it, so every provided
        // interface still gives one paragraph.
        instancem16_1_1_2_1_1.setParameter("removeEmptyParagraph", false);
        IProductionBehavior behavior = (IProductionBehavior) instancem16_1_1_2_1_1.getNodeType().getNodeBehavior();

        behavior.beginProduction(instancem16_1_1_2_1_1, element, index, size, context);
        // Order matters: the class label and reference come before the comma-separated list in the
        // same paragraph. Swapping these two calls changes the text order.
        m16_1_1_2_1_1_1(element, index, size, context);
        m16_1_1_2_1_1_2(element, index, size, context);

            if (behavior.endProduction(instancem16_1_1_2_1_1, context))
            {
            activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;      // leave it up the stack
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("16_1_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from a ProvidedInterface to the Interface elements it provides. For each one it
     * writes a class label, then a reference.
     */
    private void m16_1_1_2_1_1_1(MObject element, int index, int size, IterationContext context) throws TemplateNodeException
    {
        try
        {
        NodeInstance instancem16_1_1_2_1_1_1 = new NodeInstance();
        instancem16_1_1_2_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instancem16_1_1_2_1_1_1.setContext(activationContext);
        instancem16_1_1_2_1_1_1.setInputMetaclass(ProvidedInterface.class);
        instancem16_1_1_2_1_1_1.setOutputMetaclass(Interface.class);

        instancem16_1_1_2_1_1_1.setParameter("sort", false);
        instancem16_1_1_2_1_1_1.setParameter("outputStereotype", "None");
        instancem16_1_1_2_1_1_1.setParameter("relation", "ProvidedElement");

        instancem16_1_1_2_1_1_1.setParameter("sequenceMode", true);
        instancem16_1_1_2_1_1_1.setParameter("inputStereotype", "None");

        INavigationBehavior behavior = (INavigationBehavior) instancem16_1_1_2_1_1_1.getNodeType().getNodeBehavior();
            List<MObject> results = behavior.navigate(instancem16_1_1_2_1_1_1, element, index, size, context);
            
            filterNodoc(results); // <--------------------------------------------FILTER NODOC
            
            MObject navigatedElement;
            for (int i = 0; i < results.size(); i++)
            {
            context.addContext(new IterationContext((MObject) results.get(i)));
            navigatedElement = (MObject) results.get(i);
            // The label must come before the reference for the same interface; both use the same
            // index and count.
            m16_1_1_2_1_1_1_1(navigatedElement, i, results.size(), context);
            m16_1_1_2_1_1_1_2(navigatedElement, i, results.size(), context);
              
            context.removeContext();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;      // leave it up the stack
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("16_1_1_2_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m16_1_1_2_1_1_1_1(MObject element, int index, int size, IterationContext context) throws TemplateNodeException
    {
        try
        {
        NodeInstance instancem16_1_1_2_1_1_1_1 = new NodeInstance();
        instancem16_1_1_2_1_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instancem16_1_1_2_1_1_1_1.setContext(activationContext);

        // The trailing space keeps this label apart from the reference text that m16_1_1_2_1_1_1_2
        // writes right after it.
        instancem16_1_1_2_1_1_1_1.setParameter("text", "$Class ");
        instancem16_1_1_2_1_1_1_1.setParameter("characterStyle", "None");
        IProductionBehavior behavior = (IProductionBehavior) instancem16_1_1_2_1_1_1_1.getNodeType().getNodeBehavior();

        behavior.beginProduction(instancem16_1_1_2_1_1_1_1, element, index, size, context);

            if (behavior.endProduction(instancem16_1_1_2_1_1_1_1, context))
            {
            activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;      // leave it up the stack
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("16_1_1_2_1_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a reference whose text is the interface's name.
     */
    private void m16_1_1_2_1_1_1_2(MObject element, int index, int size, IterationContext context) throws TemplateNodeException
    {
        try
        {
        NodeInstance instancem16_1_1_2_1_1_1_2 = new NodeInstance();
        instancem16_1_1_2_1_1_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            instancem16_1_1_2_1_1_1_2.setContext(activationContext);

        instancem16_1_1_2_1_1_1_2.setParameter("text", "$Name");
        IProductionBehavior behavior = (IProductionBehavior) instancem16_1_1_2_1_1_1_2.getNodeType().getNodeBehavior();

        behavior.beginProduction(instancem16_1_1_2_1_1_1_2, element, index, size, context);

            if (behavior.endProduction(instancem16_1_1_2_1_1_1_2, context))
            {
            activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;      // leave it up the stack
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("16_1_1_2_1_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Comma list inside the provided-interface paragraph. It uses "," with empty start and end
     * separators, so the list gets no enclosing marks.
     */
    private void m16_1_1_2_1_1_2(MObject element, int index, int size, IterationContext context) throws TemplateNodeException
    {
        try
        {
        NodeInstance instancem16_1_1_2_1_1_2 = new NodeInstance();
        instancem16_1_1_2_1_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            instancem16_1_1_2_1_1_2.setContext(activationContext);

        instancem16_1_1_2_1_1_2.setParameter("text", "");
        instancem16_1_1_2_1_1_2.setParameter("startSeparator", "");
        instancem16_1_1_2_1_1_2.setParameter("characterStyle", "None");
        instancem16_1_1_2_1_1_2.setParameter("separator", ",");
        instancem16_1_1_2_1_1_2.setParameter("endSeparator", "");
        IProductionBehavior behavior = (IProductionBehavior) instancem16_1_1_2_1_1_2.getNodeType().getNodeBehavior();

        behavior.beginProduction(instancem16_1_1_2_1_1_2, element, index, size, context);

            if (behavior.endProduction(instancem16_1_1_2_1_1_2, context))
            {
            activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;      // leave it up the stack
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("16_1_1_2_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Column 2 of a port row, filled from the port's required interfaces.
     */
    private void m16_1_1_3(MObject element, int index, int size, IterationContext context) throws TemplateNodeException
    {
        try
        {
        NodeInstance instancem16_1_1_3 = new NodeInstance();
        instancem16_1_1_3.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            instancem16_1_1_3.setContext(activationContext);

        instancem16_1_1_3.setParameter("insertionEnabled", false);
        instancem16_1_1_3.setParameter("alignment", "LEFT");
        instancem16_1_1_3.setParameter("text", "");
        instancem16_1_1_3.setParameter("paragraphStyle", "Normal");
        instancem16_1_1_3.setParameter("characterStyle", "None");
        instancem16_1_1_3.setParameter("columnIndex", 2);
        IProductionBehavior behavior = (IProductionBehavior) instancem16_1_1_3.getNodeType().getNodeBehavior();

        behavior.beginProduction(instancem16_1_1_3, element, index, size, context);
        // Same pattern as column 1: an empty cell with insertion off, filled only by the required
        // interfaces navigated from this port.
        m16_1_1_3_1(element, index, size, context);

            if (behavior.endProduction(instancem16_1_1_3, context))
            {
            activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;      // leave it up the stack
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("16_1_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from a Port to its RequiredInterface elements and writes one paragraph for each.
     */
    private void m16_1_1_3_1(MObject element, int index, int size, IterationContext context) throws TemplateNodeException
    {
        try
        {
        NodeInstance instancem16_1_1_3_1 = new NodeInstance();
        instancem16_1_1_3_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instancem16_1_1_3_1.setContext(activationContext);
        instancem16_1_1_3_1.setInputMetaclass(Port.class);
        instancem16_1_1_3_1.setOutputMetaclass(RequiredInterface.class);

        instancem16_1_1_3_1.setParameter("sort", false);
        instancem16_1_1_3_1.setParameter("outputStereotype", "None");
        instancem16_1_1_3_1.setParameter("relation", "Required");

        instancem16_1_1_3_1.setParameter("sequenceMode", true);
        instancem16_1_1_3_1.setParameter("inputStereotype", "None");

        INavigationBehavior behavior = (INavigationBehavior) instancem16_1_1_3_1.getNodeType().getNodeBehavior();
            List<MObject> results = behavior.navigate(instancem16_1_1_3_1, element, index, size, context);
            
            filterNodoc(results); // <--------------------------------------------FILTER NODOC
            
            for (int i = 0; i < results.size(); i++)
            {
            // The push and pop around m16_1_1_3_1_1 must stay paired so that each required
            // interface is the context only for its own paragraph.
            context.addContext(new IterationContext((MObject) results.get(i)));
            m16_1_1_3_1_1(results.get(i), i, results.size(), context);
              
            context.removeContext();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;      // leave it up the stack
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("16_1_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * One paragraph per required interface. Its content comes from the two nested calls, made in
     * that order.
     */
    private void m16_1_1_3_1_1(MObject element, int index, int size, IterationContext context) throws TemplateNodeException
    {
        try
        {
        NodeInstance instancem16_1_1_3_1_1 = new NodeInstance();
        instancem16_1_1_3_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instancem16_1_1_3_1_1.setContext(activationContext);

        instancem16_1_1_3_1_1.setParameter("text", "");
        instancem16_1_1_3_1_1.setParameter("paragraphStyle", "Normal");
        instancem16_1_1_3_1_1.setParameter("characterStyle", "None");

        // False keeps one paragraph per required interface even when its children write nothing.
        instancem16_1_1_3_1_1.setParameter("removeEmptyParagraph", false);
        IProductionBehavior behavior = (IProductionBehavior) instancem16_1_1_3_1_1.getNodeType().getNodeBehavior();

        behavior.beginProduction(instancem16_1_1_3_1_1, element, index, size, context);
        m16_1_1_3_1_1_1(element, index, size, context);
        m16_1_1_3_1_1_2(element, index, size, context);

            if (behavior.endProduction(instancem16_1_1_3_1_1, context))
            {
            activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e)
        {
            throw e;      // leave it up the stack
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("16_1_1_3_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
