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
import org.modelio.metamodel.uml.behavior.stateMachineModel.StateMachine;
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template whose private methods each run one node of a template tree. The digits in a
 * method's name give that node's path, and a child's path adds one more digit (6_1_10_1 sits under
 * 6_1_10). The same path string is passed to TemplateNodeException, so an error message names the
 * exact node that failed.
 */
public class AnalyseEtConception implements ITemplate {

    /**
     * One activation context is shared by every node instance built here. It also holds the
     * production count that every production node increments.
     */
    private final ActivationContext activationContext;
    private final DocumentPublisherLogService logger;

    /**
     * Filter node: of the elements navigated from selectedElement, only CommunicationInteraction
     * ones are kept, in navigation order because sort is false. One labelled paragraph is written
     * for each. An empty result writes nothing.
     */
    @SuppressWarnings("unchecked")
    private void m6_1_9_1_2_2_4(MObject selectedElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Create the node to execute
            NodeInstance nodeInstance = new NodeInstance();
            
            // Set the node type class
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            
            // Set the context
            nodeInstance.setContext(activationContext);
            
            // Set node instance properties
            nodeInstance.setInputMetaclass(CommunicationInteraction.class);
            // Input and output metaclass are the same, so each target is a
            // CommunicationInteraction and the MObject cast in the loop holds.
            nodeInstance.setOutputMetaclass(CommunicationInteraction.class);
            
            // Set node parameters
            nodeInstance.setParameter("sort", (boolean)false);
            nodeInstance.setParameter("nameFilter", (String)"");
            nodeInstance.setParameter("sequenceMode", (boolean)true);
            nodeInstance.setParameter("parentFilterStereotype", (String)"None");
            nodeInstance.setParameter("inputStereotype", (String)"None");
            
            // Initialize node behavior
            INavigationBehavior behavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
            
            // Call the navigate method
            List targetElements = behavior.navigate(nodeInstance, selectedElement, index, total, iterationContext);
            
            // Filter out noDoc elements
            filterNodoc(targetElements);
            
            // Execute the subnode for each target element
            for (int i = 0; i < targetElements.size(); i++) {
                // The element is pushed before the child runs and popped right after it, so the
                // child and its own children resolve "$" expressions such as $Name against this
                // element. The push and pop must stay paired, or later siblings would see a stale
                // element.
                iterationContext.addContext(new IterationContext((MObject) targetElements.get(i)));
                // Index and total are taken from the list after filterNodoc. With three navigation
                // results of which one is excluded, the child sees positions 0 and 1 of 2.
                m6_1_9_1_2_2_4_1((MObject) targetElements.get(i), i, targetElements.size(), iterationContext);
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException e) {
            // A TemplateNodeException from a deeper node is rethrown unchanged, so it keeps the id
            // of the innermost failing node instead of being wrapped again at every level.
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Any other exception is logged, then wrapped with this node's own id. The message is
            // kept and the original exception type is not.
            throw new TemplateNodeException("6_1_9_1_2_2_4", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one paragraph made of the fixed label and the interaction's name, in the "Normal"
     * style.
     */
    private void m6_1_9_1_2_2_4_1(MObject selectedElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Create the node to execute
            NodeInstance nodeInstance = new NodeInstance();
            
            // Set the node type class
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            
            // Set the context
            nodeInstance.setContext(activationContext);
            
            // Set node parameters
            nodeInstance.setParameter("text", (String)"Intéraction de communication ");
            nodeInstance.setParameter("paragraphStyle", (String)"Normal");
            nodeInstance.setParameter("characterStyle", (String)"Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", (boolean)false);
            
            // Initialize node behavior
            IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            
            // Call beginProduction method
            behavior.beginProduction(nodeInstance, selectedElement, index, total, iterationContext);
            // The child runs between beginProduction and endProduction, so its text lands inside
            // this paragraph after the label. The label ends with a space: an interaction named
            // "Login" gives "Intéraction de communication Login".
            m6_1_9_1_2_2_4_1_1(selectedElement, index, total, iterationContext);
            // Call endProduction method
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                // The production count grows only when endProduction reports true, so a node that
                // produced nothing is not counted.
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_9_1_2_2_4_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Leaf node that appends $Name of selectedElement inside the enclosing paragraph. It has no
     * children and does not touch the iteration context.
     */
    private void m6_1_9_1_2_2_4_1_1(MObject selectedElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Create the node to execute
            NodeInstance nodeInstance = new NodeInstance();
            
            // Set the node type class
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            
            // Set the context
            nodeInstance.setContext(activationContext);
            
            // Set node parameters
            nodeInstance.setParameter("text", (String)"$Name");
            
            // Initialize node behavior
            IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            
            // Call beginProduction method
            behavior.beginProduction(nodeInstance, selectedElement, index, total, iterationContext);
            
            // Call endProduction method
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_9_1_2_2_4_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Same pattern as m6_1_9_1_2_2_4, for StateMachine elements: one labelled paragraph per kept
     * state machine, and nothing when none remain after filterNodoc.
     */
    @SuppressWarnings("unchecked")
    private void m6_1_9_1_2_2_5(MObject selectedElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Create the node to execute
            NodeInstance nodeInstance = new NodeInstance();
            
            // Set the node type class
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            
            // Set the context
            nodeInstance.setContext(activationContext);
            
            // Set node instance properties
            nodeInstance.setInputMetaclass(StateMachine.class);
            // Both metaclasses are StateMachine, so the MObject cast in the loop holds.
            nodeInstance.setOutputMetaclass(StateMachine.class);
            
            // Set node parameters
            nodeInstance.setParameter("sort", (boolean)false);
            nodeInstance.setParameter("nameFilter", (String)"");
            nodeInstance.setParameter("sequenceMode", (boolean)true);
            nodeInstance.setParameter("parentFilterStereotype", (String)"None");
            nodeInstance.setParameter("inputStereotype", (String)"None");
            
            // Initialize node behavior
            INavigationBehavior behavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
            
            // Call the navigate method
            List targetElements = behavior.navigate(nodeInstance, selectedElement, index, total, iterationContext);
            
            // Filter out noDoc elements
            filterNodoc(targetElements);
            
            // Execute the subnode for each target element
            for (int i = 0; i < targetElements.size(); i++) {
                iterationContext.addContext(new IterationContext((MObject) targetElements.get(i)));
                m6_1_9_1_2_2_5_1((MObject) targetElements.get(i), i, targetElements.size(), iterationContext);
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_9_1_2_2_5", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a paragraph made of the label "Machine à états " and the state machine's name. The
     * trailing space in the label separates it from the name.
     */
    private void m6_1_9_1_2_2_5_1(MObject selectedElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Create the node to execute
            NodeInstance nodeInstance = new NodeInstance();
            
            // Set the node type class
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            
            // Set the context
            nodeInstance.setContext(activationContext);
            
            // Set node parameters
            nodeInstance.setParameter("text", (String)"Machine à états ");
            nodeInstance.setParameter("paragraphStyle", (String)"Normal");
            nodeInstance.setParameter("characterStyle", (String)"Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", (boolean)false);
            
            // Initialize node behavior
            IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            
            // Call beginProduction method
            behavior.beginProduction(nodeInstance, selectedElement, index, total, iterationContext);
            // Must run between beginProduction and endProduction so the name goes into this
            // paragraph rather than after it.
            m6_1_9_1_2_2_5_1_1(selectedElement, index, total, iterationContext);
            // Call endProduction method
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_9_1_2_2_5_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Leaf reference node for the state machine's $Name. It has no children.
     */
    private void m6_1_9_1_2_2_5_1_1(MObject selectedElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Create the node to execute
            NodeInstance nodeInstance = new NodeInstance();
            
            // Set the node type class
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            
            // Set the context
            nodeInstance.setContext(activationContext);
            
            // Set node parameters
            nodeInstance.setParameter("text", (String)"$Name");
            
            // Initialize node behavior
            IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            
            // Call beginProduction method
            behavior.beginProduction(nodeInstance, selectedElement, index, total, iterationContext);
            
            // Call endProduction method
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_9_1_2_2_5_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Table listing the attributes of selectedElement, one body row per attribute, with a header
     * row centered over the columns.
     */
    private void m6_1_10(MObject selectedElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Create the node to execute
            NodeInstance nodeInstance = new NodeInstance();
            
            // Set the node type class
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            
            // Set the context
            nodeInstance.setContext(activationContext);
            
            // Set node parameters
            nodeInstance.setParameter("headerTitle19", (String)"");
            nodeInstance.setParameter("headerTitle18", (String)"");
            nodeInstance.setParameter("headerTitle17", (String)"");
            nodeInstance.setParameter("headerTitle16", (String)"");
            nodeInstance.setParameter("headerTitle39", (String)"");
            nodeInstance.setParameter("headerTitle38", (String)"");
            nodeInstance.setParameter("headerTitle36", (String)"");
            nodeInstance.setParameter("headerTitle10", (String)"");
            nodeInstance.setParameter("headerTitle37", (String)"");
            nodeInstance.setParameter("headerTitle11", (String)"");
            nodeInstance.setParameter("headerTitle34", (String)"");
            nodeInstance.setParameter("headerTitle35", (String)"");
            nodeInstance.setParameter("headerTitle32", (String)"");
            nodeInstance.setParameter("headerTitle14", (String)"");
            nodeInstance.setParameter("headerTitle33", (String)"");
            // Only header titles 0 and 1 carry text. They head the cells written with columnIndex
            // 0 and 1 in m6_1_10_1_1 and m6_1_10_1_2. Every other title, up to headerTitle49,
            // stays empty.
            nodeInstance.setParameter("headerTitle0", (String)"Nom");
            nodeInstance.setParameter("tableWithHeader", (boolean)true);
            nodeInstance.setParameter("headerTitle15", (String)"");
            nodeInstance.setParameter("headerTitle30", (String)"");
            nodeInstance.setParameter("headerTitle1", (String)"Description");
            nodeInstance.setParameter("headerTitle12", (String)"");
            nodeInstance.setParameter("headerTitle31", (String)"");
            nodeInstance.setParameter("headerTitle2", (String)"");
            nodeInstance.setParameter("headerTitle13", (String)"");
            nodeInstance.setParameter("headerTitle3", (String)"");
            nodeInstance.setParameter("headerTitle4", (String)"");
            nodeInstance.setParameter("headerAlignment", (String)"CENTER");
            nodeInstance.setParameter("headerTitle5", (String)"");
            nodeInstance.setParameter("headerTitle6", (String)"");
            nodeInstance.setParameter("headerTitle7", (String)"");
            nodeInstance.setParameter("headerTitle8", (String)"");
            nodeInstance.setParameter("headerTitle9", (String)"");
            nodeInstance.setParameter("headerTitle49", (String)"");
            nodeInstance.setParameter("nbLines", (int)2);
            nodeInstance.setParameter("tableStyle", (String)"ListeclaireAccent1");
            // $Name in the caption is read while selectedElement is the current element, so it
            // names the classifier the table belongs to, not any listed attribute.
            nodeInstance.setParameter("caption", (String)"Attributs de l\'interface \"$Name\"");
            nodeInstance.setParameter("headerTitle28", (String)"");
            nodeInstance.setParameter("headerTitle27", (String)"");
            nodeInstance.setParameter("headerTitle29", (String)"");
            nodeInstance.setParameter("headerTitle23", (String)"");
            nodeInstance.setParameter("headerTitle24", (String)"");
            nodeInstance.setParameter("headerTitle25", (String)"");
            nodeInstance.setParameter("headerTitle26", (String)"");
            nodeInstance.setParameter("headerTitle20", (String)"");
            nodeInstance.setParameter("headerTitle40", (String)"");
            nodeInstance.setParameter("headerTitle21", (String)"");
            nodeInstance.setParameter("horizontal", (boolean)true);
            nodeInstance.setParameter("headerTitle22", (String)"");
            nodeInstance.setParameter("tableAlignment", (String)"BOTH");
            nodeInstance.setParameter("headerTitle42", (String)"");
            nodeInstance.setParameter("headerTitle41", (String)"");
            nodeInstance.setParameter("headerTitle44", (String)"");
            nodeInstance.setParameter("headerTitle43", (String)"");
            nodeInstance.setParameter("headerTitle46", (String)"");
            nodeInstance.setParameter("headerTitle45", (String)"");
            nodeInstance.setParameter("headerTitle48", (String)"");
            nodeInstance.setParameter("headerTitle47", (String)"");
            
            // Initialize node behavior
            IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            
            // Call beginProduction method
            behavior.beginProduction(nodeInstance, selectedElement, index, total, iterationContext);
            // Rows are produced between beginProduction and endProduction, which keeps them inside
            // this table. An element without attributes still gets the table with its header and
            // caption.
            m6_1_10_1(selectedElement, index, total, iterationContext);
            // Call endProduction method
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_10", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Follows OwnedAttribute from the classifier to its attributes. Each attribute fills one row:
     * the column 0 cell, then the column 1 cell.
     */
    @SuppressWarnings("unchecked")
    private void m6_1_10_1(MObject selectedElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Create the node to execute
            NodeInstance nodeInstance = new NodeInstance();
            
            // Set the node type class
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            
            // Set the context
            nodeInstance.setContext(activationContext);
            
            // Set node instance properties
            nodeInstance.setInputMetaclass(Classifier.class);
            // Targets are attributes, which m6_1_10_1_1_5 relies on: it navigates from Attribute.
            nodeInstance.setOutputMetaclass(Attribute.class);
            
            // Set node parameters
            nodeInstance.setParameter("sort", (boolean)false);
            nodeInstance.setParameter("outputStereotype", (String)"None");
            // Attributes come in relation order, since sort is false.
            nodeInstance.setParameter("relation", (String)"OwnedAttribute");
            nodeInstance.setParameter("sequenceMode", (boolean)true);
            nodeInstance.setParameter("inputStereotype", (String)"None");
            
            // Initialize node behavior
            INavigationBehavior behavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
            
            // Call the navigate method
            List targetElements = behavior.navigate(nodeInstance, selectedElement, index, total, iterationContext);
            
            // Filter out noDoc elements
            filterNodoc(targetElements);
            
            // Execute the subnodes for each target element
            for (int i = 0; i < targetElements.size(); i++) {
                iterationContext.addContext(new IterationContext((MObject) targetElements.get(i)));
                // Both cells of a row get the same attribute, index and total. Column 0 is written
                // before column 1, matching the header order "Nom", "Description".
                m6_1_10_1_1((MObject) targetElements.get(i), i, targetElements.size(), iterationContext);
                m6_1_10_1_2((MObject) targetElements.get(i), i, targetElements.size(), iterationContext);
                // The pop happens only after both cells are written, so both resolve expressions
                // against the same attribute.
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_10_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Column 0 cell, left aligned, built from a run of character nodes rather than from its own
     * empty text parameter.
     */
    private void m6_1_10_1_1(MObject selectedElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Create the node to execute
            NodeInstance nodeInstance = new NodeInstance();
            
            // Set the node type class
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            
            // Set the context
            nodeInstance.setContext(activationContext);
            
            // Set node parameters
            nodeInstance.setParameter("insertionEnabled", (boolean)true);
            nodeInstance.setParameter("alignment", (String)"LEFT");
            nodeInstance.setParameter("text", (String)"");
            nodeInstance.setParameter("paragraphStyle", (String)"Normal");
            nodeInstance.setParameter("characterStyle", (String)"None");
            // Must match the index of the "Nom" header title.
            nodeInstance.setParameter("columnIndex", (int)0);
            
            // Initialize node behavior
            IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            
            // Call beginProduction method
            behavior.beginProduction(nodeInstance, selectedElement, index, total, iterationContext);
            // The order of these five calls fixes the cell text: name, " : ", multiplicity, space,
            // type name. An attribute "age" with multiplicity 0 and 1 and type "Integer" reads
            // "age : [0..1] Integer". Reordering the calls reorders the text.
            m6_1_10_1_1_1(selectedElement, index, total, iterationContext);
            m6_1_10_1_1_2(selectedElement, index, total, iterationContext);
            m6_1_10_1_1_3(selectedElement, index, total, iterationContext);
            m6_1_10_1_1_4(selectedElement, index, total, iterationContext);
            // Type lookup goes last. When the attribute has no GeneralClass type, the navigation
            // list is empty, nothing is appended, and the cell ends with the space from
            // m6_1_10_1_1_4.
            m6_1_10_1_1_5(selectedElement, index, total, iterationContext);
            // Call endProduction method
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_10_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the attribute's $Name as the first run of the column 0 cell.
     */
    private void m6_1_10_1_1_1(MObject selectedElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Create the node to execute
            NodeInstance nodeInstance = new NodeInstance();
            
            // Set the node type class
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            
            // Set the context
            nodeInstance.setContext(activationContext);
            
            // Set node parameters
            nodeInstance.setParameter("text", (String)"$Name");
            nodeInstance.setParameter("characterStyle", (String)"None");
            
            // Initialize node behavior
            IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            
            // Call beginProduction method
            behavior.beginProduction(nodeInstance, selectedElement, index, total, iterationContext);
            
            // Call endProduction method
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_10_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the fixed " : " separator between the name and the multiplicity.
     */
    private void m6_1_10_1_1_2(MObject selectedElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Create the node to execute
            NodeInstance nodeInstance = new NodeInstance();
            
            // Set the node type class
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            
            // Set the context
            nodeInstance.setContext(activationContext);
            
            // Set node parameters
            nodeInstance.setParameter("text", (String)" : ");
            nodeInstance.setParameter("characterStyle", (String)"None");
            
            // Initialize node behavior
            IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            
            // Call beginProduction method
            behavior.beginProduction(nodeInstance, selectedElement, index, total, iterationContext);
            
            // Call endProduction method
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_10_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the multiplicity as "[min..max]", both bounds read from the current attribute. Bounds
     * 1 and * give "[1..*]".
     */
    private void m6_1_10_1_1_3(MObject selectedElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Create the node to execute
            NodeInstance nodeInstance = new NodeInstance();
            
            // Set the node type class
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            
            // Set the context
            nodeInstance.setContext(activationContext);
            
            // Set node parameters
            nodeInstance.setParameter("text", (String)"[$MultiplicityMin..$MultiplicityMax]");
            nodeInstance.setParameter("characterStyle", (String)"None");
            
            // Initialize node behavior
            IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            
            // Call beginProduction method
            behavior.beginProduction(nodeInstance, selectedElement, index, total, iterationContext);
            
            // Call endProduction method
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_10_1_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a single space so the multiplicity and the type name do not run together.
     */
    private void m6_1_10_1_1_4(MObject selectedElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Create the node to execute
            NodeInstance nodeInstance = new NodeInstance();
            
            // Set the node type class
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            
            // Set the context
            nodeInstance.setContext(activationContext);
            
            // Set node parameters
            nodeInstance.setParameter("text", (String)" ");
            nodeInstance.setParameter("characterStyle", (String)"None");
            
            // Initialize node behavior
            IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            
            // Call beginProduction method
            behavior.beginProduction(nodeInstance, selectedElement, index, total, iterationContext);
            
            // Call endProduction method
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_10_1_1_4", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Follows the Type relation from the attribute. For each GeneralClass found, the type's name
     * is appended to the same cell.
     */
    @SuppressWarnings("unchecked")
    private void m6_1_10_1_1_5(MObject selectedElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Create the node to execute
            NodeInstance nodeInstance = new NodeInstance();
            
            // Set the node type class
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            
            // Set the context
            nodeInstance.setContext(activationContext);
            
            // Set node instance properties
            nodeInstance.setInputMetaclass(Attribute.class);
            // Only GeneralClass targets are expected here, and the loop casts each one to MObject.
            nodeInstance.setOutputMetaclass(GeneralClass.class);
            
            // Set node parameters
            nodeInstance.setParameter("sort", (boolean)false);
            nodeInstance.setParameter("outputStereotype", (String)"None");
            nodeInstance.setParameter("relation", (String)"Type");
            nodeInstance.setParameter("sequenceMode", (boolean)true);
            nodeInstance.setParameter("inputStereotype", (String)"None");
            
            // Initialize node behavior
            INavigationBehavior behavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
            
            // Call the navigate method
            List targetElements = behavior.navigate(nodeInstance, selectedElement, index, total, iterationContext);
            
            // Filter out noDoc elements
            filterNodoc(targetElements);
            
            // Execute the subnode for each target element
            for (int i = 0; i < targetElements.size(); i++) {
                // The type becomes the current element, so $Name in m6_1_10_1_1_5_1 resolves to
                // the type, not the attribute. After the pop, the attribute is current again.
                iterationContext.addContext(new IterationContext((MObject) targetElements.get(i)));
                m6_1_10_1_1_5_1((MObject) targetElements.get(i), i, targetElements.size(), iterationContext);
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_10_1_1_5", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes $Name of the current type inside the column 0 cell.
     */
    private void m6_1_10_1_1_5_1(MObject selectedElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Create the node to execute
            NodeInstance nodeInstance = new NodeInstance();
            
            // Set the node type class
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            
            // Set the context
            nodeInstance.setContext(activationContext);
            
            // Set node parameters
            nodeInstance.setParameter("text", (String)"$Name");
            nodeInstance.setParameter("characterStyle", (String)"None");
            
            // Initialize node behavior
            IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            
            // Call beginProduction method
            behavior.beginProduction(nodeInstance, selectedElement, index, total, iterationContext);
            
            // Call endProduction method
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_10_1_1_5_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Column 1 cell, aligned "BOTH", filled by m6_1_10_1_2_1 for the same attribute.
     */
    private void m6_1_10_1_2(MObject selectedElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Create the node to execute
            NodeInstance nodeInstance = new NodeInstance();
            
            // Set the node type class
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            
            // Set the context
            nodeInstance.setContext(activationContext);
            
            // Set node parameters
            nodeInstance.setParameter("insertionEnabled", (boolean)true);
            nodeInstance.setParameter("alignment", (String)"BOTH");
            nodeInstance.setParameter("text", (String)"");
            nodeInstance.setParameter("paragraphStyle", (String)"Normal");
            nodeInstance.setParameter("characterStyle", (String)"None");
            // Must match the index of the "Description" header title.
            nodeInstance.setParameter("columnIndex", (int)1);
            
            // Initialize node behavior
            IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            
            // Call beginProduction method
            behavior.beginProduction(nodeInstance, selectedElement, index, total, iterationContext);
            // Runs between beginProduction and endProduction so the content goes into this cell.
            m6_1_10_1_2_1(selectedElement, index, total, iterationContext);
            // Call endProduction method
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_10_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
