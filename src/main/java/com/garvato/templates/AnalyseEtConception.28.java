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
import org.modelio.metamodel.uml.statik.DataType;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.metamodel.uml.statik.Parameter;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * AnalyseEtConception document template. Among others, it builds the table
 * of operations for a data type and the cells describing each operation's
 * return type, parameters and their types.
 */
public class AnalyseEtConception implements ITemplate {
    /**
     * Shared by every node of this template: each node is given it through setContext, and all
     * production counts are added to it.
     */
    private final ActivationContext activationContext;
    private final DocumentPublisherLogService logger;

    /**
     * Produces the operations table for one data type. It opens the table, lets m8_1_8_1 fill the
     * rows, then closes it. m0_0 is the element whose $Name fills the caption. The index and max
     * come from the caller's iteration and are passed on unchanged.
     */
    private void m8_1_8(MObject m0_0, int m8_1_8_index, int m8_1_8_max, IterationContext context) throws TemplateNodeException {
        try {

            // create element
            NodeInstance m8_1_8 = new NodeInstance();
            m8_1_8.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            m8_1_8.setContext(activationContext);
            m8_1_8.setParameter("headerTitle19", "");
            m8_1_8.setParameter("headerTitle18", "");
            m8_1_8.setParameter("headerTitle17", "");
            m8_1_8.setParameter("headerTitle16", "");
            m8_1_8.setParameter("headerTitle39", "");
            m8_1_8.setParameter("headerTitle38", "");
            m8_1_8.setParameter("headerTitle36", "");
            m8_1_8.setParameter("headerTitle10", "");
            m8_1_8.setParameter("headerTitle37", "");
            m8_1_8.setParameter("headerTitle11", "");
            m8_1_8.setParameter("headerTitle34", "");
            m8_1_8.setParameter("headerTitle35", "");
            m8_1_8.setParameter("headerTitle32", "");
            m8_1_8.setParameter("headerTitle14", "");
            m8_1_8.setParameter("headerTitle33", "");
            // Only columns 0 and 1 get a title, "Nom" and "Description"; every other header slot
            // is set to an empty string.
            m8_1_8.setParameter("headerTitle0", "Nom");
            m8_1_8.setParameter("tableWithHeader", true);
            m8_1_8.setParameter("headerTitle15", "");
            m8_1_8.setParameter("headerTitle30", "");
            m8_1_8.setParameter("headerTitle1", "Description");
            m8_1_8.setParameter("headerTitle12", "");
            m8_1_8.setParameter("headerTitle31", "");
            m8_1_8.setParameter("headerTitle2", "");
            m8_1_8.setParameter("headerTitle13", "");
            m8_1_8.setParameter("headerTitle3", "");
            m8_1_8.setParameter("headerTitle4", "");
            m8_1_8.setParameter("headerAlignment", "CENTER");
            m8_1_8.setParameter("headerTitle5", "");
            m8_1_8.setParameter("headerTitle6", "");
            m8_1_8.setParameter("headerTitle7", "");
            m8_1_8.setParameter("headerTitle8", "");
            m8_1_8.setParameter("headerTitle9", "");
            m8_1_8.setParameter("headerTitle49", "");
            m8_1_8.setParameter("nbLines", 2);
            m8_1_8.setParameter("tableStyle", "ListeclaireAccent1");
            m8_1_8.setParameter("caption", "Opérations du type \"$Name\"");
            m8_1_8.setParameter("headerTitle28", "");
            m8_1_8.setParameter("headerTitle27", "");
            m8_1_8.setParameter("headerTitle29", "");
            m8_1_8.setParameter("headerTitle23", "");
            m8_1_8.setParameter("headerTitle24", "");
            m8_1_8.setParameter("headerTitle25", "");
            m8_1_8.setParameter("headerTitle26", "");
            m8_1_8.setParameter("headerTitle20", "");
            m8_1_8.setParameter("headerTitle40", "");
            m8_1_8.setParameter("headerTitle21", "");
            m8_1_8.setParameter("horizontal", true);
            m8_1_8.setParameter("headerTitle22", "");
            m8_1_8.setParameter("tableAlignment", "BOTH");
            m8_1_8.setParameter("headerTitle42", "");
            m8_1_8.setParameter("headerTitle41", "");
            m8_1_8.setParameter("headerTitle44", "");
            m8_1_8.setParameter("headerTitle43", "");
            m8_1_8.setParameter("headerTitle46", "");
            m8_1_8.setParameter("headerTitle45", "");
            m8_1_8.setParameter("headerTitle48", "");
            m8_1_8.setParameter("headerTitle47", "");

            // The behavior comes from the node type chosen by setNodeTypeClass, so this cast holds
            // only while that class names a production node.
            IProductionBehavior m8_1_8_behavior = (IProductionBehavior) m8_1_8.getNodeType().getNodeBehavior();
            m8_1_8_behavior.beginProduction(m8_1_8,m0_0,m8_1_8_index,m8_1_8_max,context);

            // Rows are produced between beginProduction and endProduction, so they land inside
            // this table; moving this call outside that pair would detach them.
            m8_1_8_1 (m0_0,m8_1_8_index,m8_1_8_max,context);

            // The production count rises only when endProduction reports true, not for every node
            // that was opened.
            if (m8_1_8_behavior.endProduction(m8_1_8,context))
                activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException e) {
            // A TemplateNodeException from a nested node is rethrown unchanged, so it keeps the id
            // of the node that actually failed rather than this one.
            throw e;
        }
        catch (Exception e) {
            // Any other failure is logged, then wrapped with this node's id and the template name.
            // Only the localized message is carried into the new exception. Every method below
            // follows the same two rules with its own id.
            logger.error(e);
            throw new TemplateNodeException("8_1_8","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    

    /**
     * Lists the operations owned by the data type. For each one it produces the column 0 cell and
     * then m8_1_8_1_2, in that order.
     */
    private void m8_1_8_1(MObject m2_0, int m8_1_8_1_index, int m8_1_8_1_max, IterationContext context) throws TemplateNodeException {
        try {

            // create element
            NodeInstance m8_1_8_1 = new NodeInstance();
            m8_1_8_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            m8_1_8_1.setContext(activationContext);
            // The metaclasses bound the navigation: it starts from a DataType and yields Operation
            // elements through OwnedOperation. Since sort is false, no sorting is asked for.
            m8_1_8_1.setInputMetaclass(DataType.class);
            m8_1_8_1.setOutputMetaclass(Operation.class);
            m8_1_8_1.setParameter("sort", false);
            m8_1_8_1.setParameter("outputStereotype", "None");
            m8_1_8_1.setParameter("relation", "OwnedOperation");
            m8_1_8_1.setParameter("sequenceMode", true);
            m8_1_8_1.setParameter("inputStereotype", "None");

            INavigationBehavior m8_1_8_1_behavior = (INavigationBehavior) m8_1_8_1.getNodeType().getNodeBehavior();
            List m8_1_8_1_list = m8_1_8_1_behavior.navigate(m8_1_8_1,m2_0,m8_1_8_1_index,m8_1_8_1_max,context);

            // The loop reads the list size after filterNodoc, so the index and count given to
            // children reflect the list as it stands after that call. An empty list produces no
            // rows and no error.
            filterNodoc(m8_1_8_1_list);

            for (int m8_1_8_1_index_var = 0 ; m8_1_8_1_index_var < m8_1_8_1_list.size() ; ++m8_1_8_1_index_var ) {
                // Each pass pushes the current operation as context and pops it after both
                // children have run. The push and pop must stay paired, or later siblings would
                // see a stale context.
                context.addContext(new IterationContext((MObject) m8_1_8_1_list.get(m8_1_8_1_index_var)));
                MObject m8_1_8_1_var = (MObject) m8_1_8_1_list.get(m8_1_8_1_index_var);

                // The element index and the list size are passed as index and max, giving each
                // child the position of this operation among those left in the list.
                m8_1_8_1_1 (m8_1_8_1_var,m8_1_8_1_index_var,m8_1_8_1_list.size(),context);
                m8_1_8_1_2(m8_1_8_1_var,m8_1_8_1_index_var,m8_1_8_1_list.size(),context);
                context.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    

    /**
     * Column 0 cell of one row. Its text is built by six children in fixed order: return type
     * name, a space, operation name, a space, "(", then the parameter entries. Example: an
     * operation "compute" whose return parameter is typed "Integer" starts as "Integer compute (".
     */
    private void m8_1_8_1_1(MObject m8_1_8_1_3, int m8_1_8_1_1_index, int m8_1_8_1_1_max, IterationContext context) throws TemplateNodeException {
        try {

            // create element
            NodeInstance m8_1_8_1_1 = new NodeInstance();
            m8_1_8_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            m8_1_8_1_1.setContext(activationContext);
            m8_1_8_1_1.setParameter("insertionEnabled", true);
            m8_1_8_1_1.setParameter("alignment", "LEFT");
            m8_1_8_1_1.setParameter("text", "");
            m8_1_8_1_1.setParameter("paragraphStyle", "Normal");
            m8_1_8_1_1.setParameter("characterStyle", "None");
            // Column index 0 is the column titled "Nom" in the enclosing table.
            m8_1_8_1_1.setParameter("columnIndex", 0);

            IProductionBehavior m8_1_8_1_1_behavior = (IProductionBehavior) m8_1_8_1_1.getNodeType().getNodeBehavior();
            m8_1_8_1_1_behavior.beginProduction(m8_1_8_1_1,m8_1_8_1_3,m8_1_8_1_1_index,m8_1_8_1_1_max,context);

            // These children do not iterate themselves, so they get the operation's own index and
            // max.
            m8_1_8_1_1_1 (m8_1_8_1_3,m8_1_8_1_1_index,m8_1_8_1_1_max,context);
            m8_1_8_1_1_2 (m8_1_8_1_3,m8_1_8_1_1_index,m8_1_8_1_1_max,context);
            m8_1_8_1_1_3 (m8_1_8_1_3,m8_1_8_1_1_index,m8_1_8_1_1_max,context);
            m8_1_8_1_1_4 (m8_1_8_1_3,m8_1_8_1_1_index,m8_1_8_1_1_max,context);
            m8_1_8_1_1_5 (m8_1_8_1_3,m8_1_8_1_1_index,m8_1_8_1_1_max,context);
            m8_1_8_1_1_6 (m8_1_8_1_3,m8_1_8_1_1_index,m8_1_8_1_1_max,context);

            if (m8_1_8_1_1_behavior.endProduction(m8_1_8_1_1,context))
                activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_1","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    

    /**
     * Follows the Return relation of the operation. When it yields nothing, no return type is
     * written and the cell starts directly with the operation name.
     */
    private void m8_1_8_1_1_1(MObject m8_1_8_1_5, int m8_1_8_1_1_1_index, int m8_1_8_1_1_1_max, IterationContext context) throws TemplateNodeException {
        try {

            // create element
            NodeInstance m8_1_8_1_1_1 = new NodeInstance();
            m8_1_8_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            m8_1_8_1_1_1.setContext(activationContext);
            m8_1_8_1_1_1.setInputMetaclass(Operation.class);
            m8_1_8_1_1_1.setOutputMetaclass(Parameter.class);
            m8_1_8_1_1_1.setParameter("sort", false);
            m8_1_8_1_1_1.setParameter("outputStereotype", "None");
            m8_1_8_1_1_1.setParameter("relation", "Return");
            m8_1_8_1_1_1.setParameter("sequenceMode", true);
            m8_1_8_1_1_1.setParameter("inputStereotype", "None");

            INavigationBehavior m8_1_8_1_1_1_behavior = (INavigationBehavior) m8_1_8_1_1_1.getNodeType().getNodeBehavior();
            List m8_1_8_1_1_1_list = m8_1_8_1_1_1_behavior.navigate(m8_1_8_1_1_1,m8_1_8_1_5,m8_1_8_1_1_1_index,m8_1_8_1_1_1_max,context);

            filterNodoc(m8_1_8_1_1_1_list);

            for (int m8_1_8_1_1_1_index_var = 0 ; m8_1_8_1_1_1_index_var < m8_1_8_1_1_1_list.size() ; ++m8_1_8_1_1_1_index_var ) {
                context.addContext(new IterationContext((MObject) m8_1_8_1_1_1_list.get(m8_1_8_1_1_1_index_var)));
                MObject m8_1_8_1_1_1_var = (MObject) m8_1_8_1_1_1_list.get(m8_1_8_1_1_1_index_var);

                m8_1_8_1_1_1_1 (m8_1_8_1_1_1_var,m8_1_8_1_1_1_index_var,m8_1_8_1_1_1_list.size(),context);
                context.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_1_1","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    

    /**
     * Writes the name of the return parameter's type followed by a space. Both are written inside
     * the loop, so a parameter without a type writes nothing at all and leaves no leading blank.
     */
    private void m8_1_8_1_1_1_1(MObject m8_1_8_1_1_1_7, int m8_1_8_1_1_1_1_index, int m8_1_8_1_1_1_1_max, IterationContext context) throws TemplateNodeException {
        try {

            // create element
            NodeInstance m8_1_8_1_1_1_1 = new NodeInstance();
            m8_1_8_1_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            m8_1_8_1_1_1_1.setContext(activationContext);
            m8_1_8_1_1_1_1.setInputMetaclass(Parameter.class);
            m8_1_8_1_1_1_1.setOutputMetaclass(GeneralClass.class);
            m8_1_8_1_1_1_1.setParameter("sort", false);
            m8_1_8_1_1_1_1.setParameter("outputStereotype", "None");
            m8_1_8_1_1_1_1.setParameter("relation", "Type");
            m8_1_8_1_1_1_1.setParameter("sequenceMode", true);
            m8_1_8_1_1_1_1.setParameter("inputStereotype", "None");

            INavigationBehavior m8_1_8_1_1_1_1_behavior = (INavigationBehavior) m8_1_8_1_1_1_1.getNodeType().getNodeBehavior();
            List m8_1_8_1_1_1_1_list = m8_1_8_1_1_1_1_behavior.navigate(m8_1_8_1_1_1_1,m8_1_8_1_1_1_7,m8_1_8_1_1_1_1_index,m8_1_8_1_1_1_1_max,context);

            filterNodoc(m8_1_8_1_1_1_1_list);

            for (int m8_1_8_1_1_1_1_index_var = 0 ; m8_1_8_1_1_1_1_index_var < m8_1_8_1_1_1_1_list.size() ; ++m8_1_8_1_1_1_1_index_var ) {
                context.addContext(new IterationContext((MObject) m8_1_8_1_1_1_1_list.get(m8_1_8_1_1_1_1_index_var)));
                MObject m8_1_8_1_1_1_1_var = (MObject) m8_1_8_1_1_1_1_list.get(m8_1_8_1_1_1_1_index_var);

                // Name first, then the space. Swapping these two calls would put the blank before
                // the type name.
                m8_1_8_1_1_1_1_1 (m8_1_8_1_1_1_1_var,m8_1_8_1_1_1_1_index_var,m8_1_8_1_1_1_1_list.size(),context);
                m8_1_8_1_1_1_1_2 (m8_1_8_1_1_1_1_var,m8_1_8_1_1_1_1_index_var,m8_1_8_1_1_1_1_list.size(),context);
                context.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_1_1_1","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    

    /**
     * The object given to beginProduction here is the type, so $Name is expanded against the type
     * rather than the operation.
     */
    private void m8_1_8_1_1_1_1_1(MObject m8_1_8_1_1_1_1_8, int m8_1_8_1_1_1_1_1_index, int m8_1_8_1_1_1_1_1_max, IterationContext context) throws TemplateNodeException {
        try {

            // create element
            NodeInstance m8_1_8_1_1_1_1_1 = new NodeInstance();
            m8_1_8_1_1_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            m8_1_8_1_1_1_1_1.setContext(activationContext);
            m8_1_8_1_1_1_1_1.setParameter("text", "$Name");
            m8_1_8_1_1_1_1_1.setParameter("characterStyle", "Policepardfaut");

            IProductionBehavior m8_1_8_1_1_1_1_1_behavior = (IProductionBehavior) m8_1_8_1_1_1_1_1.getNodeType().getNodeBehavior();
            m8_1_8_1_1_1_1_1_behavior.beginProduction(m8_1_8_1_1_1_1_1,m8_1_8_1_1_1_1_8,m8_1_8_1_1_1_1_1_index,m8_1_8_1_1_1_1_1_max,context);

            if (m8_1_8_1_1_1_1_1_behavior.endProduction(m8_1_8_1_1_1_1_1,context))
                activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_1_1_1_1","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    

    /**
     * Separator between the return type name and the operation name.
     */
    private void m8_1_8_1_1_1_1_2(MObject m8_1_8_1_1_1_1_9, int m8_1_8_1_1_1_1_2_index, int m8_1_8_1_1_1_1_2_max, IterationContext context) throws TemplateNodeException {
        try {

            // create element
            NodeInstance m8_1_8_1_1_1_1_2 = new NodeInstance();
            m8_1_8_1_1_1_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            m8_1_8_1_1_1_1_2.setContext(activationContext);
            m8_1_8_1_1_1_1_2.setParameter("text", " ");
            m8_1_8_1_1_1_1_2.setParameter("characterStyle", "None");

            IProductionBehavior m8_1_8_1_1_1_1_2_behavior = (IProductionBehavior) m8_1_8_1_1_1_1_2.getNodeType().getNodeBehavior();
            m8_1_8_1_1_1_1_2_behavior.beginProduction(m8_1_8_1_1_1_1_2,m8_1_8_1_1_1_1_9,m8_1_8_1_1_1_1_2_index,m8_1_8_1_1_1_1_2_max,context);

            if (m8_1_8_1_1_1_1_2_behavior.endProduction(m8_1_8_1_1_1_1_2,context))
                activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_1_1_1_2","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    

    /**
     * Here the element is the operation itself, so $Name gives the operation's name.
     */
    private void m8_1_8_1_1_2(MObject m8_1_8_1_3_10, int m8_1_8_1_1_2_index, int m8_1_8_1_1_2_max, IterationContext context) throws TemplateNodeException {
        try {

            // create element
            NodeInstance m8_1_8_1_1_2 = new NodeInstance();
            m8_1_8_1_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            m8_1_8_1_1_2.setContext(activationContext);
            m8_1_8_1_1_2.setParameter("text", "$Name");
            m8_1_8_1_1_2.setParameter("characterStyle", "None");

            IProductionBehavior m8_1_8_1_1_2_behavior = (IProductionBehavior) m8_1_8_1_1_2.getNodeType().getNodeBehavior();
            m8_1_8_1_1_2_behavior.beginProduction(m8_1_8_1_1_2,m8_1_8_1_3_10,m8_1_8_1_1_2_index,m8_1_8_1_1_2_max,context);

            if (m8_1_8_1_1_2_behavior.endProduction(m8_1_8_1_1_2,context))
                activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_1_2","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    

    /**
     * Separator between the operation name and the opening parenthesis.
     */
    private void m8_1_8_1_1_3(MObject m8_1_8_1_3_11, int m8_1_8_1_1_3_index, int m8_1_8_1_1_3_max, IterationContext context) throws TemplateNodeException {
        try {

            // create element
            NodeInstance m8_1_8_1_1_3 = new NodeInstance();
            m8_1_8_1_1_3.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            m8_1_8_1_1_3.setContext(activationContext);
            m8_1_8_1_1_3.setParameter("text", " ");
            m8_1_8_1_1_3.setParameter("characterStyle", "None");

            IProductionBehavior m8_1_8_1_1_3_behavior = (IProductionBehavior) m8_1_8_1_1_3.getNodeType().getNodeBehavior();
            m8_1_8_1_1_3_behavior.beginProduction(m8_1_8_1_1_3,m8_1_8_1_3_11,m8_1_8_1_1_3_index,m8_1_8_1_1_3_max,context);

            if (m8_1_8_1_1_3_behavior.endProduction(m8_1_8_1_1_3,context))
                activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_1_3","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    

    private void m8_1_8_1_1_4(MObject m8_1_8_1_3_12, int m8_1_8_1_1_4_index, int m8_1_8_1_1_4_max, IterationContext context) throws TemplateNodeException {
        try {

            // create element
            NodeInstance m8_1_8_1_1_4 = new NodeInstance();
            m8_1_8_1_1_4.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            m8_1_8_1_1_4.setContext(activationContext);
            m8_1_8_1_1_4.setParameter("text", "(");
            m8_1_8_1_1_4.setParameter("characterStyle", "None");

            IProductionBehavior m8_1_8_1_1_4_behavior = (IProductionBehavior) m8_1_8_1_1_4.getNodeType().getNodeBehavior();
            m8_1_8_1_1_4_behavior.beginProduction(m8_1_8_1_1_4,m8_1_8_1_3_12,m8_1_8_1_1_4_index,m8_1_8_1_1_4_max,context);

            if (m8_1_8_1_1_4_behavior.endProduction(m8_1_8_1_1_4,context))
                activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_1_4","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    

    /**
     * Lists the operation's parameters through "IO" and writes one entry for each. The return type
     * above comes from "Return" instead. With no elements in this list, nothing follows the "(".
     */
    private void m8_1_8_1_1_5(MObject m8_1_8_1_5_13, int m8_1_8_1_1_5_index, int m8_1_8_1_1_5_max, IterationContext context) throws TemplateNodeException {
        try {

            // create element
            NodeInstance m8_1_8_1_1_5 = new NodeInstance();
            m8_1_8_1_1_5.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            m8_1_8_1_1_5.setContext(activationContext);
            m8_1_8_1_1_5.setInputMetaclass(Operation.class);
            m8_1_8_1_1_5.setOutputMetaclass(Parameter.class);
            m8_1_8_1_1_5.setParameter("sort", false);
            m8_1_8_1_1_5.setParameter("outputStereotype", "None");
            m8_1_8_1_1_5.setParameter("relation", "IO");
            m8_1_8_1_1_5.setParameter("sequenceMode", true);
            m8_1_8_1_1_5.setParameter("inputStereotype", "None");

            INavigationBehavior m8_1_8_1_1_5_behavior = (INavigationBehavior) m8_1_8_1_1_5.getNodeType().getNodeBehavior();
            List m8_1_8_1_1_5_list = m8_1_8_1_1_5_behavior.navigate(m8_1_8_1_1_5,m8_1_8_1_5_13,m8_1_8_1_1_5_index,m8_1_8_1_1_5_max,context);

            filterNodoc(m8_1_8_1_1_5_list);

            for (int m8_1_8_1_1_5_index_var = 0 ; m8_1_8_1_1_5_index_var < m8_1_8_1_1_5_list.size() ; ++m8_1_8_1_1_5_index_var ) {
                context.addContext(new IterationContext((MObject) m8_1_8_1_1_5_list.get(m8_1_8_1_1_5_index_var)));
                MObject m8_1_8_1_1_5_var = (MObject) m8_1_8_1_1_5_list.get(m8_1_8_1_1_5_index_var);

                m8_1_8_1_1_5_1 (m8_1_8_1_1_5_var,m8_1_8_1_1_5_index_var,m8_1_8_1_1_5_list.size(),context);
                context.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_1_5","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    

    /**
     * One parameter entry: passing mode, parameter name, then type name. The separator is "," with
     * empty start and end separators, and the comma carries no space of its own. Spacing inside an
     * entry comes from the trailing spaces of its first two texts, giving for example "in a
     * Integer".
     */
    private void m8_1_8_1_1_5_1(MObject m8_1_8_1_5_13_14, int m8_1_8_1_1_5_1_index, int m8_1_8_1_1_5_1_max, IterationContext context) throws TemplateNodeException {
        try {

            // create element
            NodeInstance m8_1_8_1_1_5_1 = new NodeInstance();
            m8_1_8_1_1_5_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            m8_1_8_1_1_5_1.setContext(activationContext);
            m8_1_8_1_1_5_1.setParameter("text", "");
            m8_1_8_1_1_5_1.setParameter("startSeparator", "");
            m8_1_8_1_1_5_1.setParameter("characterStyle", "Policepardfaut");
            m8_1_8_1_1_5_1.setParameter("separator", ",");
            m8_1_8_1_1_5_1.setParameter("endSeparator", "");

            IProductionBehavior m8_1_8_1_1_5_1_behavior = (IProductionBehavior) m8_1_8_1_1_5_1.getNodeType().getNodeBehavior();
            m8_1_8_1_1_5_1_behavior.beginProduction(m8_1_8_1_1_5_1,m8_1_8_1_5_13_14,m8_1_8_1_1_5_1_index,m8_1_8_1_1_5_1_max,context);

            // This order yields "mode name type". The first two texts each end in a space, so
            // reordering these calls would misplace the blanks.
            m8_1_8_1_1_5_1_1 (m8_1_8_1_5_13_14,m8_1_8_1_1_5_1_index,m8_1_8_1_1_5_1_max,context);
            m8_1_8_1_1_5_1_2 (m8_1_8_1_5_13_14,m8_1_8_1_1_5_1_index,m8_1_8_1_1_5_1_max,context);
            m8_1_8_1_1_5_1_3 (m8_1_8_1_5_13_14,m8_1_8_1_1_5_1_index,m8_1_8_1_1_5_1_max,context);

            if (m8_1_8_1_1_5_1_behavior.endProduction(m8_1_8_1_1_5_1,context))
                activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_1_5_1","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    

    /**
     * The element is the parameter, so $ParameterPassing is expanded against it. The trailing
     * space separates the mode from the name.
     */
    private void m8_1_8_1_1_5_1_1(MObject m8_1_8_1_1_4_15, int m8_1_8_1_1_5_1_1_index, int m8_1_8_1_1_5_1_1_max, IterationContext context) throws TemplateNodeException {
        try {

            // create element
            NodeInstance m8_1_8_1_1_5_1_1 = new NodeInstance();
            m8_1_8_1_1_5_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            m8_1_8_1_1_5_1_1.setContext(activationContext);
            m8_1_8_1_1_5_1_1.setParameter("text", "$ParameterPassing ");
            m8_1_8_1_1_5_1_1.setParameter("characterStyle", "Emphaseple");

            IProductionBehavior m8_1_8_1_1_5_1_1_behavior = (IProductionBehavior) m8_1_8_1_1_5_1_1.getNodeType().getNodeBehavior();
            m8_1_8_1_1_5_1_1_behavior.beginProduction(m8_1_8_1_1_5_1_1,m8_1_8_1_1_4_15,m8_1_8_1_1_5_1_1_index,m8_1_8_1_1_5_1_1_max,context);

            if (m8_1_8_1_1_5_1_1_behavior.endProduction(m8_1_8_1_1_5_1_1,context))
                activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_1_5_1_1","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    

    /**
     * The trailing space separates the parameter name from its type.
     */
    private void m8_1_8_1_1_5_1_2(MObject m8_1_8_1_1_4_16, int m8_1_8_1_1_5_1_2_index, int m8_1_8_1_1_5_1_2_max, IterationContext context) throws TemplateNodeException {
        try {

            // create element
            NodeInstance m8_1_8_1_1_5_1_2 = new NodeInstance();
            m8_1_8_1_1_5_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            m8_1_8_1_1_5_1_2.setContext(activationContext);
            m8_1_8_1_1_5_1_2.setParameter("text", "$Name ");
            m8_1_8_1_1_5_1_2.setParameter("characterStyle", "Policepardfaut");

            IProductionBehavior m8_1_8_1_1_5_1_2_behavior = (IProductionBehavior) m8_1_8_1_1_5_1_2.getNodeType().getNodeBehavior();
            m8_1_8_1_1_5_1_2_behavior.beginProduction(m8_1_8_1_1_5_1_2,m8_1_8_1_1_4_16,m8_1_8_1_1_5_1_2_index,m8_1_8_1_1_5_1_2_max,context);

            if (m8_1_8_1_1_5_1_2_behavior.endProduction(m8_1_8_1_1_5_1_2,context))
                activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_1_5_1_2","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    

    /**
     * Reaches the parameter's type through the Type relation, yielding GeneralClass elements. A
     * parameter without a type writes nothing here, so the entry ends as "mode name " with its
     * trailing blank.
     */
    private void m8_1_8_1_1_5_1_3(MObject m8_1_8_1_5_13_17, int m8_1_8_1_1_5_1_3_index, int m8_1_8_1_1_5_1_3_max, IterationContext context) throws TemplateNodeException {
        try {

            // create element
            NodeInstance m8_1_8_1_1_5_1_3 = new NodeInstance();
            m8_1_8_1_1_5_1_3.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            m8_1_8_1_1_5_1_3.setContext(activationContext);
            m8_1_8_1_1_5_1_3.setInputMetaclass(Parameter.class);
            m8_1_8_1_1_5_1_3.setOutputMetaclass(GeneralClass.class);
            m8_1_8_1_1_5_1_3.setParameter("sort", false);
            m8_1_8_1_1_5_1_3.setParameter("outputStereotype", "None");
            m8_1_8_1_1_5_1_3.setParameter("relation", "Type");
            m8_1_8_1_1_5_1_3.setParameter("sequenceMode", true);
            m8_1_8_1_1_5_1_3.setParameter("inputStereotype", "None");

            INavigationBehavior m8_1_8_1_1_5_1_3_behavior = (INavigationBehavior) m8_1_8_1_1_5_1_3.getNodeType().getNodeBehavior();
            List m8_1_8_1_1_5_1_3_list = m8_1_8_1_1_5_1_3_behavior.navigate(m8_1_8_1_1_5_1_3,m8_1_8_1_5_13_17,m8_1_8_1_1_5_1_3_index,m8_1_8_1_1_5_1_3_max,context);

            filterNodoc(m8_1_8_1_1_5_1_3_list);

            for (int m8_1_8_1_1_5_1_3_index_var = 0 ; m8_1_8_1_1_5_1_3_index_var < m8_1_8_1_1_5_1_3_list.size() ; ++m8_1_8_1_1_5_1_3_index_var ) {
                context.addContext(new IterationContext((MObject) m8_1_8_1_1_5_1_3_list.get(m8_1_8_1_1_5_1_3_index_var)));
                MObject m8_1_8_1_1_5_1_3_var = (MObject) m8_1_8_1_1_5_1_3_list.get(m8_1_8_1_1_5_1_3_index_var);

                m8_1_8_1_1_5_1_3_1 (m8_1_8_1_1_5_1_3_var,m8_1_8_1_1_5_1_3_index_var,m8_1_8_1_1_5_1_3_list.size(),context);
                context.removeContext();
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_1_5_1_3","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    

    /**
     * The element is the type, so $Name is the type's name. There is no trailing space, so the
     * entry ends right at the type name.
     */
    private void m8_1_8_1_1_5_1_3_1(MObject m8_1_8_1_1_5_1_3_18, int m8_1_8_1_1_5_1_3_1_index, int m8_1_8_1_1_5_1_3_1_max, IterationContext context) throws TemplateNodeException {
        try {

            // create element
            NodeInstance m8_1_8_1_1_5_1_3_1 = new NodeInstance();
            m8_1_8_1_1_5_1_3_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            m8_1_8_1_1_5_1_3_1.setContext(activationContext);
            m8_1_8_1_1_5_1_3_1.setParameter("text", "$Name");
            m8_1_8_1_1_5_1_3_1.setParameter("characterStyle", "Policepardfaut");

            IProductionBehavior m8_1_8_1_1_5_1_3_1_behavior = (IProductionBehavior) m8_1_8_1_1_5_1_3_1.getNodeType().getNodeBehavior();
            m8_1_8_1_1_5_1_3_1_behavior.beginProduction(m8_1_8_1_1_5_1_3_1,m8_1_8_1_1_5_1_3_18,m8_1_8_1_1_5_1_3_1_index,m8_1_8_1_1_5_1_3_1_max,context);

            if (m8_1_8_1_1_5_1_3_1_behavior.endProduction(m8_1_8_1_1_5_1_3_1,context))
                activationContext.incrementProductionCount();
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_8_1_1_5_1_3_1","AnalyseEtConception",e.getLocalizedMessage());
        }
    }
}
