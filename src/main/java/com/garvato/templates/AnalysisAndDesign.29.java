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
import org.modelio.metamodel.uml.behavior.communicationModel.CommunicationInteraction;
import org.modelio.metamodel.uml.behavior.interactionModel.Interaction;
import org.modelio.metamodel.uml.behavior.stateMachineModel.StateMachine;
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template made of generated node methods. Each method builds one NodeInstance,
 * configures it, and runs it through its node behavior. Child nodes are called between
 * beginProduction and endProduction, so their output lands inside the parent's output.
 */
public class AnalysisAndDesign implements ITemplate {

    /**
     * Shared by every node of this template. Each node is bound to it, and it counts the nodes
     * whose endProduction reports true.
     */
    private final ActivationContext activationContext;
    /**
     * Used only for unexpected exceptions, just before they are wrapped in a
     * TemplateNodeException.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Paragraph node that writes "Activity " and then the element's name through its reference
     * child. For an element named "Order" the paragraph reads "Activity Order".
     */
    private void m8_1_8_1_2_2_2_1(MObject element, int index, int count, IterationContext iCtx) throws TemplateNodeException
    {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            // The trailing space separates the fixed label from the name the child reference
            // inserts right after it.
            nodeInstance.setParameter("text", "Activity ");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, index, count, iCtx);

            // Runs after beginProduction and before endProduction so the reference is written
            // inside this paragraph. Calling it after endProduction would put the name outside the
            // paragraph.
            this.m8_1_8_1_2_2_2_1_1(element, index, count, iCtx);

            // The production count goes up only when endProduction returns true.
            if(behavior.endProduction(nodeInstance, iCtx))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            // Rethrown unchanged so the node id of the innermost failing node is kept, not
            // replaced by each enclosing node's id.
            throw e;
        }
        catch(Exception e)
        {
            // Any other exception is logged here, then wrapped with this node's id. The id string
            // matches the method name suffix and must be kept in step if the method is renamed.
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_2_2_1","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }

    /**
     * Reference node that inserts the current element's name ("$Name") into the enclosing
     * paragraph. It has no children.
     */
    private void m8_1_8_1_2_2_2_1_1(MObject element, int index, int count, IterationContext iCtx) throws TemplateNodeException
    {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Name");

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, index, count, iCtx);

            if(behavior.endProduction(nodeInstance, iCtx))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_2_2_1_1","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }

    /**
     * Filter node over Interaction elements. Each resulting element gets its own iteration context
     * and its own "Interaction " paragraph.
     */
    private void m8_1_8_1_2_2_3(MObject element, int index, int count, IterationContext iCtx) throws TemplateNodeException
    {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(Interaction.class);
            nodeInstance.setOutputMetaclass(Interaction.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("nameFilter", "");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<? extends MObject> elementList = behavior.navigate(nodeInstance, element, index, count, iCtx);
            // Called before the loop, so the loop bound and the count handed to children both come
            // from the list as it stands after this call.
            this.filterNodoc(elementList);

            // Children receive the zero-based position i and the list size as count. For three
            // elements they see (0,3), (1,3) and (2,3). An empty list produces nothing.
            for (int i = 0; i < elementList.size(); i++) {
                // Open new navigation context
                iCtx.addContext(new IterationContext(elementList.get(i)));

                // Runs while the element's context is on top of iCtx. The removeContext below must
                // stay paired with the addContext above, or later iterations would run under a
                // stale element.
                this.m8_1_8_1_2_2_3_1(elementList.get(i), i, elementList.size(), iCtx);

                // close the navigation context
                iCtx.removeContext();
            }
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_2_3","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph "Interaction " followed by the element's name. For an interaction named "Login" it
     * reads "Interaction Login".
     */
    private void m8_1_8_1_2_2_3_1(MObject element, int index, int count, IterationContext iCtx) throws TemplateNodeException
    {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "Interaction ");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, index, count, iCtx);

            this.m8_1_8_1_2_2_3_1_1(element, index, count, iCtx);

            if(behavior.endProduction(nodeInstance, iCtx))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_2_3_1","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }

    /**
     * Reference node writing the interaction's name into the paragraph opened by its parent.
     */
    private void m8_1_8_1_2_2_3_1_1(MObject element, int index, int count, IterationContext iCtx) throws TemplateNodeException
    {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Name");

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, index, count, iCtx);

            if(behavior.endProduction(nodeInstance, iCtx))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_2_3_1_1","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }

    /**
     * Same filter pattern as the Interaction filter, with CommunicationInteraction as both input
     * and output metaclass.
     */
    private void m8_1_8_1_2_2_4(MObject element, int index, int count, IterationContext iCtx) throws TemplateNodeException
    {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(CommunicationInteraction.class);
            nodeInstance.setOutputMetaclass(CommunicationInteraction.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("nameFilter", "");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<? extends MObject> elementList = behavior.navigate(nodeInstance, element, index, count, iCtx);
            this.filterNodoc(elementList);

            for (int i = 0; i < elementList.size(); i++) {
                // Open new navigation context
                iCtx.addContext(new IterationContext(elementList.get(i)));

                this.m8_1_8_1_2_2_4_1(elementList.get(i), i, elementList.size(), iCtx);

                // close the navigation context
                iCtx.removeContext();
            }
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_2_4","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph "CommunicationInteraction " followed by the element's name from the child
     * reference.
     */
    private void m8_1_8_1_2_2_4_1(MObject element, int index, int count, IterationContext iCtx) throws TemplateNodeException
    {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "CommunicationInteraction ");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, index, count, iCtx);

            this.m8_1_8_1_2_2_4_1_1(element, index, count, iCtx);

            if(behavior.endProduction(nodeInstance, iCtx))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_2_4_1","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }

    /**
     * Reference node writing the communication interaction's name into its parent paragraph.
     */
    private void m8_1_8_1_2_2_4_1_1(MObject element, int index, int count, IterationContext iCtx) throws TemplateNodeException
    {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Name");

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, index, count, iCtx);

            if(behavior.endProduction(nodeInstance, iCtx))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_2_4_1_1","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }

    /**
     * Same filter pattern, with StateMachine as the metaclass. Each state machine gets its own
     * context and paragraph.
     */
    private void m8_1_8_1_2_2_5(MObject element, int index, int count, IterationContext iCtx) throws TemplateNodeException
    {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(StateMachine.class);
            nodeInstance.setOutputMetaclass(StateMachine.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("nameFilter", "");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<? extends MObject> elementList = behavior.navigate(nodeInstance, element, index, count, iCtx);
            this.filterNodoc(elementList);

            for (int i = 0; i < elementList.size(); i++) {
                // Open new navigation context
                iCtx.addContext(new IterationContext(elementList.get(i)));

                this.m8_1_8_1_2_2_5_1(elementList.get(i), i, elementList.size(), iCtx);

                // close the navigation context
                iCtx.removeContext();
            }
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_2_5","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph "State Machine " followed by the element's name. For a machine named "Door" it
     * reads "State Machine Door".
     */
    private void m8_1_8_1_2_2_5_1(MObject element, int index, int count, IterationContext iCtx) throws TemplateNodeException
    {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "State Machine ");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, index, count, iCtx);

            this.m8_1_8_1_2_2_5_1_1(element, index, count, iCtx);

            if(behavior.endProduction(nodeInstance, iCtx))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_2_5_1","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }

    /**
     * Reference node writing the state machine's name into its parent paragraph.
     */
    private void m8_1_8_1_2_2_5_1_1(MObject element, int index, int count, IterationContext iCtx) throws TemplateNodeException
    {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Name");

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, index, count, iCtx);

            if(behavior.endProduction(nodeInstance, iCtx))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_2_2_5_1_1","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }

    /**
     * Table node for the current element. The rows come from its child, which walks the element's
     * owned attributes. The table is still begun and ended when there are no attributes.
     */
    private void m8_1_9(MObject element, int index, int count, IterationContext iCtx) throws TemplateNodeException
    {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            nodeInstance.setContext(this.activationContext);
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
            // Only header titles 0 and 1 carry text ("Name" and "Description"). Every other
            // headerTitle entry is set to an empty string.
            nodeInstance.setParameter("headerTitle0", "Name");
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
            // The escaped quotes appear literally in the caption around the "$Name" placeholder,
            // the same placeholder the reference nodes use.
            nodeInstance.setParameter("caption", "Attributes of DataType \"$Name\"");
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



            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, index, count, iCtx);

            // Rows are produced between the table's begin and end so they belong to this table.
            this.m8_1_9_1(element, index, count, iCtx);

            if(behavior.endProduction(nodeInstance, iCtx))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_9","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the Classifier through "OwnedAttribute" to its Attribute elements. The
     * attribute list order is kept because "sort" is false.
     */
    private void m8_1_9_1(MObject element, int index, int count, IterationContext iCtx) throws TemplateNodeException
    {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(Classifier.class);
            nodeInstance.setOutputMetaclass(Attribute.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "OwnedAttribute");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<? extends MObject> elementList = behavior.navigate(nodeInstance, element, index, count, iCtx);
            this.filterNodoc(elementList);

            // Each attribute gets its own context. Position and count are taken after filterNodoc,
            // so children see only the remaining attributes.
            for (int i = 0; i < elementList.size(); i++) {
                // Open new navigation context
                iCtx.addContext(new IterationContext(elementList.get(i)));

                // The column-0 cell is produced before the second child for the same attribute, so
                // its output comes first.
                this.m8_1_9_1_1(elementList.get(i), i, elementList.size(), iCtx);
                this.m8_1_9_1_2(elementList.get(i), i, elementList.size(), iCtx);

                // close the navigation context
                iCtx.removeContext();
            }
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_9_1","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }

    /**
     * Table cell in column 0 for one attribute. Its content is the output of its five children, in
     * call order.
     */
    private void m8_1_9_1_1(MObject element, int index, int count, IterationContext iCtx) throws TemplateNodeException
    {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 0);

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, index, count, iCtx);

            // Call order is output order. Reordering these calls reorders the text inside the
            // cell.
            this.m8_1_9_1_1_1(element, index, count, iCtx);
            this.m8_1_9_1_1_2(element, index, count, iCtx);
            this.m8_1_9_1_1_3(element, index, count, iCtx);
            this.m8_1_9_1_1_4(element, index, count, iCtx);
            this.m8_1_9_1_1_5(element, index, count, iCtx);

            if(behavior.endProduction(nodeInstance, iCtx))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_9_1_1","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }

    /**
     * Writes the attribute's name as the first run of the cell. For an attribute "size" the cell
     * starts "size".
     */
    private void m8_1_9_1_1_1(MObject element, int index, int count, IterationContext iCtx) throws TemplateNodeException
    {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "None");

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, index, count, iCtx);

            if(behavior.endProduction(nodeInstance, iCtx))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_9_1_1_1","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }

    /**
     * Fixed " : " run written right after the name, so an attribute "size" gives "size : " before
     * the output of the later children.
     */
    private void m8_1_9_1_1_2(MObject element, int index, int count, IterationContext iCtx) throws TemplateNodeException
    {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            // The spaces on both sides of the colon are part of the text, since the neighbouring
            // runs add none.
            nodeInstance.setParameter("text", " : ");
            nodeInstance.setParameter("characterStyle", "None");

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, index, count, iCtx);

            if(behavior.endProduction(nodeInstance, iCtx))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_9_1_1_2","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }

}
