package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document publisher template made of production and navigation nodes,
 * each node being created, configured and run by its own method.
 */
public class AnalysisAndDesign
implements ITemplate {

    /**
     * Shared by every node this template creates. Each node is bound to it, and it keeps the
     * production count that a node raises when its endProduction returns true.
     */
    private final ActivationContext activationContext;
    /**
     * Receives every non-node exception before it is wrapped into a TemplateNodeException.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Character node with the text "$Name " in the Policepardfaut style. The trailing space
     * separates it from the output that follows.
     */
    private void m7_1_10_1_1_5_1_2(MObject contextualElement, int index, int contextualElementsNb, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();

            // Initialize the node instance
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);

            // Affect parameter values
            nodeInstance.setParameter("text", "$Name ");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");

            // Activate the production node thanks to the production behavior.
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // The cast above assumes the node type class set earlier is a production type. A
            // navigation type here would fail the cast and be reported through the generic catch.
            productionBehavior.beginProduction(nodeInstance, contextualElement, index, contextualElementsNb, iterationContext);
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException nodeException) {
            // Node exceptions pass through unchanged, so the reported identifier stays that of the
            // innermost failing node and not of each caller it passes through.
            throw nodeException;
        } catch (Exception exc) {
            logger.error(exc);
            // Any other failure, including a ClassCastException when a behavior or list element
            // has an unexpected type, is logged once here and rethrown as a node exception tagged
            // with this method's identifier. Keep that identifier in step with the method name.
            throw new TemplateNodeException("7_1_10_1_1_5_1_2", "AnalysisAndDesign", exc.getLocalizedMessage());
        }
    }

    /**
     * Starting from a Parameter, follows its Type relation to GeneralClass elements.
     * m7_1_10_1_1_5_1_3_1 runs once for each element left after filtering.
     */
    private void m7_1_10_1_1_5_1_3(MObject contextualElement, int index, int contextualElementsNb, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();

            // Initialize the node instance
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            // The input metaclass has to match the contextual element passed in. The relation
            // parameter names the link followed from it to the output metaclass.
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Parameter.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.GeneralClass.class);

            // Affect parameter values
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Type");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            // Activate the navigation node thanks to the navigation behavior.
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

	        // instanciate the elt array
            java.util.List elements = navigationBehavior.navigate(nodeInstance, contextualElement, index, contextualElementsNb, iterationContext);
	        // The loop reads the list's size only after this call, so the index and count given to
	        // each child describe the list as it stands after filtering.
	        this.filterNodoc(elements);
            // Iterate on Input elements
            for (int iterationNumber=0; iterationNumber<elements.size(); iterationNumber++) {
   	            // Create new iteration context
   	            IterationContext internIterationContext = new IterationContext((MObject) elements.get(iterationNumber));
   	            // The child receives the shared iterationContext, not internIterationContext, so
   	            // it sees this element's context only through this push. Each push is paired with
   	            // the removeContext after the call.
   	            iterationContext.addContext(internIterationContext);
   
                // An empty navigation result skips the loop, so nothing is produced for this
                // parameter's type.
                this.m7_1_10_1_1_5_1_3_1((MObject)elements.get(iterationNumber), iterationNumber, elements.size(), iterationContext);
              // Reset previous iteration context
   	            iterationContext.removeContext();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exc) {
            logger.error(exc);
            // The identifier matches this method's name without its leading "m".
            throw new TemplateNodeException("7_1_10_1_1_5_1_3", "AnalysisAndDesign", exc.getLocalizedMessage());
        }
    }

    /**
     * Same text and style as m7_1_10_1_1_5_1_2, but with no trailing space, since this text is
     * produced once per navigated type.
     */
    private void m7_1_10_1_1_5_1_3_1(MObject contextualElement, int index, int contextualElementsNb, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();

            // Initialize the node instance
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);

            // Affect parameter values
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");

            // Activate the production node thanks to the production behavior.
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, contextualElement, index, contextualElementsNb, iterationContext);
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exc) {
            logger.error(exc);
            // The identifier matches this method's name without its leading "m".
            throw new TemplateNodeException("7_1_10_1_1_5_1_3_1", "AnalysisAndDesign", exc.getLocalizedMessage());
        }
    }

    /**
     * Character node with a closing ")" and no character style.
     */
    private void m7_1_10_1_1_6(MObject contextualElement, int index, int contextualElementsNb, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();

            // Initialize the node instance
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);

            // Affect parameter values
            nodeInstance.setParameter("text", ")");
            nodeInstance.setParameter("characterStyle", "None");

            // Activate the production node thanks to the production behavior.
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, contextualElement, index, contextualElementsNb, iterationContext);
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("7_1_10_1_1_6", "AnalysisAndDesign", exc.getLocalizedMessage());
        }
    }

    /**
     * Table cell in column index 1 with empty text of its own. Its content comes only from the two
     * nested nodes, and insertionEnabled is off.
     */
    private void m7_1_10_1_2(MObject contextualElement, int index, int contextualElementsNb, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();

            // Initialize the node instance
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);

            // Affect parameter values
            nodeInstance.setParameter("insertionEnabled", false);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // Column index 1 is passed as an int, not a string, unlike the other parameters of
            // this cell.
            nodeInstance.setParameter("columnIndex", 1);

            // Activate the production node thanks to the production behavior.
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, contextualElement, index, contextualElementsNb, iterationContext);
            // Both children run between beginProduction and endProduction, so their output is
            // produced inside this cell: the description notes first, then the owned behaviors.
            this.m7_1_10_1_2_1(contextualElement, index , contextualElementsNb, iterationContext);
            this.m7_1_10_1_2_2(contextualElement, index , contextualElementsNb, iterationContext);
            // The production count rises only when endProduction returns true. A false result
            // leaves the count unchanged.
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("7_1_10_1_2", "AnalysisAndDesign", exc.getLocalizedMessage());
        }
    }

    /**
     * Follows the notes named "description" of a ModelElement. m7_1_10_1_2_1_1 writes one
     * paragraph for each note left after filtering.
     */
    private void m7_1_10_1_2_1(MObject contextualElement, int index, int contextualElementsNb, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();

            // Initialize the node instance
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);

            // Affect parameter values
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            // Activate the navigation node thanks to the navigation behavior.
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

	        // instanciate the elt array
            java.util.List elements = navigationBehavior.navigate(nodeInstance, contextualElement, index, contextualElementsNb, iterationContext);
	        this.filterNodoc(elements);
            // Iterate on Input elements
            for (int iterationNumber=0; iterationNumber<elements.size(); iterationNumber++) {
   	            // Create new iteration context
   	            IterationContext internIterationContext = new IterationContext((MObject) elements.get(iterationNumber));
   	            iterationContext.addContext(internIterationContext);
   
                // Each note becomes the contextual element of its paragraph, with its position in
                // the filtered list.
                this.m7_1_10_1_2_1_1((MObject)elements.get(iterationNumber), iterationNumber, elements.size(), iterationContext);
              // Reset previous iteration context
   	            iterationContext.removeContext();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("7_1_10_1_2_1", "AnalysisAndDesign", exc.getLocalizedMessage());
        }
    }

    /**
     * Paragraph carrying "$Content" for the current note. Unlike m7_1_10_1_2_2_1,
     * removeEmptyParagraph is false here.
     */
    private void m7_1_10_1_2_1_1(MObject contextualElement, int index, int contextualElementsNb, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();

            // Initialize the node instance
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);

            // Affect parameter values
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            // Activate the production node thanks to the production behavior.
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, contextualElement, index, contextualElementsNb, iterationContext);
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("7_1_10_1_2_1_1", "AnalysisAndDesign", exc.getLocalizedMessage());
        }
    }

    /**
     * Starting from an Operation, follows OwnedBehavior to Behavior elements. Each behavior is
     * then handed to five sibling nodes in turn.
     */
    private void m7_1_10_1_2_2(MObject contextualElement, int index, int contextualElementsNb, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();

            // Initialize the node instance
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Operation.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.behavior.commonBehaviors.Behavior.class);

            // Affect parameter values
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "OwnedBehavior");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            // Activate the navigation node thanks to the navigation behavior.
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

	        // instanciate the elt array
            java.util.List elements = navigationBehavior.navigate(nodeInstance, contextualElement, index, contextualElementsNb, iterationContext);
	        this.filterNodoc(elements);
            // Iterate on Input elements
            for (int iterationNumber=0; iterationNumber<elements.size(); iterationNumber++) {
   	            // Create new iteration context
   	            IterationContext internIterationContext = new IterationContext((MObject) elements.get(iterationNumber));
   	            iterationContext.addContext(internIterationContext);
   
                // The five children run in this fixed order for every behavior, each with the same
                // element, index and count. The output for one behavior is therefore complete
                // before the next behavior starts.
                this.m7_1_10_1_2_2_1((MObject)elements.get(iterationNumber), iterationNumber, elements.size(), iterationContext);
                this.m7_1_10_1_2_2_2((MObject)elements.get(iterationNumber), iterationNumber, elements.size(), iterationContext);
                this.m7_1_10_1_2_2_3((MObject)elements.get(iterationNumber), iterationNumber, elements.size(), iterationContext);
                this.m7_1_10_1_2_2_4((MObject)elements.get(iterationNumber), iterationNumber, elements.size(), iterationContext);
                this.m7_1_10_1_2_2_5((MObject)elements.get(iterationNumber), iterationNumber, elements.size(), iterationContext);
              // Reset previous iteration context
   	            iterationContext.removeContext();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("7_1_10_1_2_2", "AnalysisAndDesign", exc.getLocalizedMessage());
        }
    }

    /**
     * Paragraph with empty text whose content comes only from the comma-separated list nested in
     * it.
     */
    private void m7_1_10_1_2_2_1(MObject contextualElement, int index, int contextualElementsNb, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();

            // Initialize the node instance
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);

            // Affect parameter values
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // This is the only paragraph here with removeEmptyParagraph set to true. Every other
            // paragraph keeps it false.
            nodeInstance.setParameter("removeEmptyParagraph", true);

            // Activate the production node thanks to the production behavior.
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, contextualElement, index, contextualElementsNb, iterationContext);
            // Called between begin and end so the list is produced inside this paragraph.
            this.m7_1_10_1_2_2_1_1(contextualElement, index , contextualElementsNb, iterationContext);
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("7_1_10_1_2_2_1", "AnalysisAndDesign", exc.getLocalizedMessage());
        }
    }

    /**
     * Comma-separated list that opens with "See also:" in the Emphaseple style. Its separator and
     * end separator are both empty strings.
     */
    private void m7_1_10_1_2_2_1_1(MObject contextualElement, int index, int contextualElementsNb, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();

            // Initialize the node instance
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(activationContext);

            // Affect parameter values
            nodeInstance.setParameter("text", "");
            // The list has no separator text of its own, only the leading "See also:" label.
            nodeInstance.setParameter("startSeparator", "See also:");
            nodeInstance.setParameter("characterStyle", "Emphaseple");
            nodeInstance.setParameter("separator", "");
            nodeInstance.setParameter("endSeparator", "");

            // Activate the production node thanks to the production behavior.
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, contextualElement, index, contextualElementsNb, iterationContext);
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("7_1_10_1_2_2_1_1", "AnalysisAndDesign", exc.getLocalizedMessage());
        }
    }

    /**
     * Filter node whose input and output metaclass are both Activity, with an empty name filter.
     * Each result gets an "Activity " paragraph with a reference inside it.
     */
    private void m7_1_10_1_2_2_2(MObject contextualElement, int index, int contextualElementsNb, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();

            // Initialize the node instance
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.behavior.activityModel.Activity.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.behavior.activityModel.Activity.class);

            // Affect parameter values
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("nameFilter", "");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");

            // Activate the navigation node thanks to the navigation behavior.
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

	        // instanciate the elt array
            java.util.List elements = navigationBehavior.navigate(nodeInstance, contextualElement, index, contextualElementsNb, iterationContext);
	        this.filterNodoc(elements);
            // Iterate on Input elements
            for (int iterationNumber=0; iterationNumber<elements.size(); iterationNumber++) {
   	            // Create new iteration context
   	            IterationContext internIterationContext = new IterationContext((MObject) elements.get(iterationNumber));
   	            iterationContext.addContext(internIterationContext);
   
                // Only elements that pass the Activity filter reach the paragraph node.
                this.m7_1_10_1_2_2_2_1((MObject)elements.get(iterationNumber), iterationNumber, elements.size(), iterationContext);
              // Reset previous iteration context
   	            iterationContext.removeContext();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("7_1_10_1_2_2_2", "AnalysisAndDesign", exc.getLocalizedMessage());
        }
    }

    /**
     * The label "Activity " ends with a space. This keeps it apart from the reference that
     * m7_1_10_1_2_2_2_1_1 produces between begin and end.
     */
    private void m7_1_10_1_2_2_2_1(MObject contextualElement, int index, int contextualElementsNb, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();

            // Initialize the node instance
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);

            // Affect parameter values
            nodeInstance.setParameter("text", "Activity ");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            // Activate the production node thanks to the production behavior.
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, contextualElement, index, contextualElementsNb, iterationContext);
            // Called between begin and end so the reference lands inside the "Activity "
            // paragraph.
            this.m7_1_10_1_2_2_2_1_1(contextualElement, index , contextualElementsNb, iterationContext);
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("7_1_10_1_2_2_2_1", "AnalysisAndDesign", exc.getLocalizedMessage());
        }
    }

    /**
     * Reference node with the text "$Name", produced inside the "Activity " paragraph for the
     * current element.
     */
    private void m7_1_10_1_2_2_2_1_1(MObject contextualElement, int index, int contextualElementsNb, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();

            // Initialize the node instance
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(activationContext);

            // Affect parameter values
            nodeInstance.setParameter("text", "$Name");

            // Activate the production node thanks to the production behavior.
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, contextualElement, index, contextualElementsNb, iterationContext);
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("7_1_10_1_2_2_2_1_1", "AnalysisAndDesign", exc.getLocalizedMessage());
        }
    }

    /**
     * Same shape as m7_1_10_1_2_2_2, with Interaction as both input and output metaclass. It
     * receives the same behavior that the Activity filter received.
     */
    private void m7_1_10_1_2_2_3(MObject contextualElement, int index, int contextualElementsNb, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();

            // Initialize the node instance
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.behavior.interactionModel.Interaction.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.behavior.interactionModel.Interaction.class);

            // Affect parameter values
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("nameFilter", "");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");

            // Activate the navigation node thanks to the navigation behavior.
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

	        // instanciate the elt array
            java.util.List elements = navigationBehavior.navigate(nodeInstance, contextualElement, index, contextualElementsNb, iterationContext);
	        this.filterNodoc(elements);
            // Iterate on Input elements
            for (int iterationNumber=0; iterationNumber<elements.size(); iterationNumber++) {
   	            // Create new iteration context
   	            IterationContext internIterationContext = new IterationContext((MObject) elements.get(iterationNumber));
   	            iterationContext.addContext(internIterationContext);
   
                // Only elements that pass the Interaction filter reach the paragraph node.
                this.m7_1_10_1_2_2_3_1((MObject)elements.get(iterationNumber), iterationNumber, elements.size(), iterationContext);
              // Reset previous iteration context
   	            iterationContext.removeContext();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("7_1_10_1_2_2_3", "AnalysisAndDesign", exc.getLocalizedMessage());
        }
    }

    /**
     * The label "Interaction " ends with a space, like the Activity label, before the nested
     * reference.
     */
    private void m7_1_10_1_2_2_3_1(MObject contextualElement, int index, int contextualElementsNb, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();

            // Initialize the node instance
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);

            // Affect parameter values
            nodeInstance.setParameter("text", "Interaction ");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            // Activate the production node thanks to the production behavior.
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, contextualElement, index, contextualElementsNb, iterationContext);
            // Called between begin and end so the reference lands inside the "Interaction "
            // paragraph.
            this.m7_1_10_1_2_2_3_1_1(contextualElement, index , contextualElementsNb, iterationContext);
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("7_1_10_1_2_2_3_1", "AnalysisAndDesign", exc.getLocalizedMessage());
        }
    }

    /**
     * Reference node with the text "$Name", produced inside the "Interaction " paragraph.
     */
    private void m7_1_10_1_2_2_3_1_1(MObject contextualElement, int index, int contextualElementsNb, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();

            // Initialize the node instance
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(activationContext);

            // Affect parameter values
            nodeInstance.setParameter("text", "$Name");

            // Activate the production node thanks to the production behavior.
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, contextualElement, index, contextualElementsNb, iterationContext);
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("7_1_10_1_2_2_3_1_1", "AnalysisAndDesign", exc.getLocalizedMessage());
        }
    }

    /**
     * Same shape as the Activity and Interaction filters, with CommunicationInteraction as both
     * input and output metaclass.
     */
    private void m7_1_10_1_2_2_4(MObject contextualElement, int index, int contextualElementsNb, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();

            // Initialize the node instance
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.behavior.communicationModel.CommunicationInteraction.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.behavior.communicationModel.CommunicationInteraction.class);

            // Affect parameter values
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("nameFilter", "");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");

            // Activate the navigation node thanks to the navigation behavior.
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

	        // instanciate the elt array
            java.util.List elements = navigationBehavior.navigate(nodeInstance, contextualElement, index, contextualElementsNb, iterationContext);
	        this.filterNodoc(elements);
            // Iterate on Input elements
            for (int iterationNumber=0; iterationNumber<elements.size(); iterationNumber++) {
   	            // Create new iteration context
   	            IterationContext internIterationContext = new IterationContext((MObject) elements.get(iterationNumber));
   	            iterationContext.addContext(internIterationContext);
   
                // Only elements that pass the CommunicationInteraction filter reach the paragraph
                // node.
                this.m7_1_10_1_2_2_4_1((MObject)elements.get(iterationNumber), iterationNumber, elements.size(), iterationContext);
              // Reset previous iteration context
   	            iterationContext.removeContext();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("7_1_10_1_2_2_4", "AnalysisAndDesign", exc.getLocalizedMessage());
        }
    }

    /**
     * The label "CommunicationInteraction " ends with a space before the reference produced by
     * m7_1_10_1_2_2_4_1_1.
     */
    private void m7_1_10_1_2_2_4_1(MObject contextualElement, int index, int contextualElementsNb, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();

            // Initialize the node instance
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);

            // Affect parameter values
            nodeInstance.setParameter("text", "CommunicationInteraction ");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            // Activate the production node thanks to the production behavior.
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, contextualElement, index, contextualElementsNb, iterationContext);
            // Called between begin and end so the reference lands inside this paragraph, after the
            // label.
            this.m7_1_10_1_2_2_4_1_1(contextualElement, index , contextualElementsNb, iterationContext);
            if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException nodeException) {
            throw nodeException;
        } catch (Exception exc) {
            logger.error(exc);
            throw new TemplateNodeException("7_1_10_1_2_2_4_1", "AnalysisAndDesign", exc.getLocalizedMessage());
        }
    }

}
