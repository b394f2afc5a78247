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
import org.modelio.metamodel.uml.statik.Association;
import org.modelio.metamodel.uml.statik.AssociationEnd;
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template made of nested node methods. Each method name is the node's path in the tree,
 * for example m7_1_12_1 is a child of m7_1_12. The same path, without the leading m, is the id
 * passed to TemplateNodeException, so a failure can be traced to its node.
 */
public class AnalysisAndDesign implements ITemplate {

    /** The Activation context */
    private final ActivationContext activationContext;

    /** The logger */
    private final DocumentPublisherLogService logger;

    /**
    * Table node listing the associations of a class.
    */
    private void m7_1_12(MObject input, int loop, int size, IterationContext iterationScope) throws TemplateNodeException {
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
            // Only headerTitle0 and headerTitle1 carry text. All other titles are set to empty
            // strings.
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
            // Two lines, matching the two non-empty header titles "Name" and "Description".
            nodeInstance.setParameter("nbLines", 2);
            nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
            // "$Name" here is resolved against the input passed to this table, the classifier
            // being documented.
            nodeInstance.setParameter("caption", "Associations of Class \"$Name\"");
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
            // The table is opened before its rows are produced. The navigation below must run
            // between beginProduction and endProduction for its cells to belong to this table.
            behavior.beginProduction(nodeInstance, input, loop, size, iterationScope);
            

            // Rows are produced only through this navigation. A classifier with no owned ends
            // gives a table with header only.
            m7_1_12_1(input, loop, size, iterationScope);
            // The production count goes up only when endProduction reports that something was
            // produced.
            if(behavior.endProduction(nodeInstance, iterationScope)){
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            // A TemplateNodeException from a nested node is rethrown unchanged. The caller then
            // gets the id of the node that failed first, not this node's id.
            throw e;
        } catch (Exception e) {
            // Any other failure is logged here once, then wrapped with this node's path and the
            // template name. The node that actually failed is what the caller sees.
            this.logger.error(e);
            throw new TemplateNodeException("7_1_12", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Navigates from a classifier to its owned association ends.
    */
    private void m7_1_12_1(MObject input, int loop, int size, IterationContext iterationScope) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            // Any Classifier is accepted here, although the caption says "Class".
            nodeInstance.setInputMetaclass(Classifier.class);
            nodeInstance.setOutputMetaclass(AssociationEnd.class);
            // Sorting is off, so rows keep the order returned by navigation.
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            // Only ends owned by the classifier are listed.
            nodeInstance.setParameter("relation", "OwnedEnd");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
                    
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<? extends MObject> listNodes = behavior.navigate(nodeInstance, input, loop, size, iterationScope);

            // listNodes is read again after this call for both the loop bound and the size given
            // to children. Any change the call makes to the list therefore changes the loop and
            // size values too.
            this.filterNodoc(listNodes);

            // Each element reached from the classifier is handled as one iteration. The loop index
            // and list size are passed on as loop and size, so child nodes see this element's
            // position rather than the classifier's.
            for (int i = 0; i < listNodes.size(); i++) {
                // The element is pushed onto the iteration scope before its children run, so
                // placeholders in those children resolve against this element. It must be popped
                // after them to keep the scope balanced for the next element and for the caller.
                iterationScope.addContext(new IterationContext(listNodes.get(i)));
                m7_1_12_1_1(listNodes.get(i), i, listNodes.size(), iterationScope);
                m7_1_12_1_2(listNodes.get(i), i, listNodes.size(), iterationScope);
                // Pops the context pushed above. Every addContext in these loops is paired with
                // exactly one removeContext in the same iteration.
                iterationScope.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_12_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * First table cell: the association end's signature.
    */
    private void m7_1_12_1_1(MObject input, int loop, int size, IterationContext iterationScope) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);
            // The cell is filled by the child nodes called below. Its own text is empty.
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // Column 0 is the "Name" column of the table header.
            nodeInstance.setParameter("columnIndex", 0);
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, input, loop, size, iterationScope);
            

            // These pieces are written in this order into a single cell, and reordering the calls
            // reorders the text. For association "owns", end "items", MultiplicityMin 0 and
            // MultiplicityMax "*", the text before the qualifiers reads "owns->items : [0..*] ".
            m7_1_12_1_1_1(input, loop, size, iterationScope);
            m7_1_12_1_1_2(input, loop, size, iterationScope);
            m7_1_12_1_1_3(input, loop, size, iterationScope);
            m7_1_12_1_1_4(input, loop, size, iterationScope);
            m7_1_12_1_1_5(input, loop, size, iterationScope);
            m7_1_12_1_1_6(input, loop, size, iterationScope);
            m7_1_12_1_1_7(input, loop, size, iterationScope);
            m7_1_12_1_1_8(input, loop, size, iterationScope);
            if(behavior.endProduction(nodeInstance, iterationScope)){
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Navigates from an association end to its association.
    */
    private void m7_1_12_1_1_1(MObject input, int loop, int size, IterationContext iterationScope) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(AssociationEnd.class);
            nodeInstance.setOutputMetaclass(Association.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Association");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
                    
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<? extends MObject> listNodes = behavior.navigate(nodeInstance, input, loop, size, iterationScope);

            this.filterNodoc(listNodes);

            // Loops over whatever navigation returns. With an empty list no association name is
            // written and the cell starts with "->".
            for (int i = 0; i < listNodes.size(); i++) {
                iterationScope.addContext(new IterationContext(listNodes.get(i)));
                m7_1_12_1_1_1_1(listNodes.get(i), i, listNodes.size(), iterationScope);
                iterationScope.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Writes the association name.
    */
    private void m7_1_12_1_1_1_1(MObject input, int loop, int size, IterationContext iterationScope) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            // Same "$Name" text as the end-name node. Here the input is the Association reached by
            // navigation, so this gives the association's name, not the end's.
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, input, loop, size, iterationScope);
            if(behavior.endProduction(nodeInstance, iterationScope)){
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Writes the "->" separator.
    */
    private void m7_1_12_1_1_2(MObject input, int loop, int size, IterationContext iterationScope) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            // No spaces around "->", so the association name and end name are joined directly, as
            // in "owns->items".
            nodeInstance.setParameter("text", "->");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, input, loop, size, iterationScope);
            if(behavior.endProduction(nodeInstance, iterationScope)){
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Writes the association end name.
    */
    private void m7_1_12_1_1_3(MObject input, int loop, int size, IterationContext iterationScope) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            // The input here is the association end itself, not a navigated element, so "$Name"
            // gives the end's name.
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, input, loop, size, iterationScope);
            if(behavior.endProduction(nodeInstance, iterationScope)){
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Writes the " : " separator.
    */
    private void m7_1_12_1_1_4(MObject input, int loop, int size, IterationContext iterationScope) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            // Spaces on both sides, unlike the "->" separator before it.
            nodeInstance.setParameter("text", " : ");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, input, loop, size, iterationScope);
            if(behavior.endProduction(nodeInstance, iterationScope)){
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1_4", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Writes the multiplicity of the association end.
    */
    private void m7_1_12_1_1_5(MObject input, int loop, int size, IterationContext iterationScope) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            // Both bounds come from the association end. With min 1 and max 1 this reads "[1..1]".
            nodeInstance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, input, loop, size, iterationScope);
            if(behavior.endProduction(nodeInstance, iterationScope)){
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1_5", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Writes a blank separator.
    */
    private void m7_1_12_1_1_6(MObject input, int loop, int size, IterationContext iterationScope) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", " ");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, input, loop, size, iterationScope);
            if(behavior.endProduction(nodeInstance, iterationScope)){
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1_6", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Navigates from an association end to its qualifiers.
    */
    private void m7_1_12_1_1_7(MObject input, int loop, int size, IterationContext iterationScope) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(AssociationEnd.class);
            nodeInstance.setOutputMetaclass(Attribute.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Qualifier");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
                    
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<? extends MObject> listNodes = behavior.navigate(nodeInstance, input, loop, size, iterationScope);

            this.filterNodoc(listNodes);

            // An end without qualifiers gives an empty list, so no qualifier text and no
            // parentheses are produced at all. Only the trailing blank from the previous node
            // remains.
            for (int i = 0; i < listNodes.size(); i++) {
                iterationScope.addContext(new IterationContext(listNodes.get(i)));
                // Each qualifier gets its own comma-list node, and its index and the qualifier
                // count are passed as loop and size.
                m7_1_12_1_1_7_1(listNodes.get(i), i, listNodes.size(), iterationScope);
                iterationScope.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1_7", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Comma separated list of the qualifiers, between parentheses.
    */
    private void m7_1_12_1_1_7_1(MObject input, int loop, int size, IterationContext iterationScope) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(this.activationContext);
            // Own text is empty; only the child nodes produce content inside the separators.
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("startSeparator", "(");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("separator", ",");
            nodeInstance.setParameter("endSeparator", ")");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, input, loop, size, iterationScope);
            

            // Name, " : ", multiplicity, blank and type are produced in that order inside the
            // comma-list node opened above.
            m7_1_12_1_1_7_1_1(input, loop, size, iterationScope);
            m7_1_12_1_1_7_1_2(input, loop, size, iterationScope);
            m7_1_12_1_1_7_1_3(input, loop, size, iterationScope);
            m7_1_12_1_1_7_1_4(input, loop, size, iterationScope);
            m7_1_12_1_1_7_1_5(input, loop, size, iterationScope);
            if(behavior.endProduction(nodeInstance, iterationScope)){
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1_7_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Writes the qualifier name.
    */
    private void m7_1_12_1_1_7_1_1(MObject input, int loop, int size, IterationContext iterationScope) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, input, loop, size, iterationScope);
            if(behavior.endProduction(nodeInstance, iterationScope)){
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1_7_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Writes the " : " separator.
    */
    private void m7_1_12_1_1_7_1_2(MObject input, int loop, int size, IterationContext iterationScope) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", " : ");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, input, loop, size, iterationScope);
            if(behavior.endProduction(nodeInstance, iterationScope)){
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1_7_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Writes the multiplicity of the qualifier.
    */
    private void m7_1_12_1_1_7_1_3(MObject input, int loop, int size, IterationContext iterationScope) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, input, loop, size, iterationScope);
            if(behavior.endProduction(nodeInstance, iterationScope)){
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1_7_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Writes a blank separator.
    */
    private void m7_1_12_1_1_7_1_4(MObject input, int loop, int size, IterationContext iterationScope) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", " ");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, input, loop, size, iterationScope);
            if(behavior.endProduction(nodeInstance, iterationScope)){
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1_7_1_4", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
    * Navigates from a qualifier attribute to its type.
    */
    private void m7_1_12_1_1_7_1_5(MObject input, int loop, int size, IterationContext iterationScope) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            // The input is the qualifier attribute itself, because the comma-list node hands its
            // own input down unchanged.
            nodeInstance.setInputMetaclass(Attribute.class);
            nodeInstance.setOutputMetaclass(GeneralClass.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Type");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
                    
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<? extends MObject> listNodes = behavior.navigate(nodeInstance, input, loop, size, iterationScope);

            this.filterNodoc(listNodes);

            // Writes the type only if the qualifier has one. With no type nothing follows the
            // blank written before this node.
            for (int i = 0; i < listNodes.size(); i++) {
                iterationScope.addContext(new IterationContext(listNodes.get(i)));
                m7_1_12_1_1_7_1_5_1(listNodes.get(i), i, listNodes.size(), iterationScope);
                iterationScope.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1_7_1_5", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

}
