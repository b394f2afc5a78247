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
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Builds the table of a classifier's associations as a tree of publisher nodes. Each private
 * method stands for one node, and its numeric suffix is the node id that its error reports carry.
 */
public class AnalyseEtConception implements ITemplate {

    private final ActivationContext activationContext;
    private final DocumentPublisherLogService logger;

    /**
     * Produces the associations table for the classifier passed as parentObject, with one row per
     * element yielded by the OwnedEnd navigation.
     */
    private void m8_1_10 (MObject parentObject, int objectIndex, int objectCount, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            nodeInstance.setContext(activationContext);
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
            // Only the first two columns get titles, "Nom" and "Description". Every other
            // headerTitle key is set to an empty string.
            nodeInstance.setParameter("headerTitle0", "Nom");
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
            // $Name is a placeholder that the node expands from the element being produced, not
            // literal text.
            nodeInstance.setParameter("caption", "Associations du type \"$Name\"");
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

            final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // The table is begun before its rows are produced and ended after them, so everything
            // the child navigation emits lands inside this table.
            productionBehavior.beginProduction(nodeInstance, parentObject, objectIndex, objectCount, context);


            m8_1_10_1(parentObject, objectIndex, objectCount, context);


            // The production count grows only when endProduction returns true, so nodes that end
            // without output are not counted.
            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_10","AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * Walks from the classifier to its owned association ends and produces the row content for
     * each one, in the order navigate returns them, since sort is false.
     */
    private void m8_1_10_1 (MObject parentObject, int objectIndex, int objectCount, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            // The input and output metaclasses must match the relation. OwnedEnd leads from a
            // Classifier to AssociationEnd elements, and the child nodes below expect an
            // AssociationEnd as their parent object.
            nodeInstance.setInputMetaclass(Classifier.class);
            nodeInstance.setOutputMetaclass(AssociationEnd.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "OwnedEnd");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            final INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> objectsList = navigationBehavior.navigate(nodeInstance, parentObject, objectIndex, objectCount, context);
            // The list is passed to filterNodoc before the loop reads its size, so the index and
            // count given to each child describe the list as it stands after that call.
            filterNodoc(objectsList);

            for (int index = 0; index < objectsList.size(); index++) {
                // The current element is pushed onto the iteration context before its children run
                // and popped after them, so nested nodes see this element as the innermost
                // context.
                context.addContext(new IterationContext(objectsList.get(index)));
                

                // The first cell content must be produced before m8_1_10_1_2, because the two
                // calls emit their output in call order for the same association end.
                m8_1_10_1_1(objectsList.get(index),index,objectsList.size(),context);


                m8_1_10_1_2(objectsList.get(index),index,objectsList.size(),context);


                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_10_1","AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * Produces the cell in column 0 for one association end. The order of the calls below is the
     * order of the fragments in the cell. For an association "owns" whose end is named "items"
     * with multiplicity 0 and *, the first five fragments read "owns->items : [0..*]", then a
     * space, then whatever follows.
     */
    private void m8_1_10_1_1 (MObject parentObject, int objectIndex, int objectCount, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 0);

            final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // The cell is begun before its fragments and ended after them, so every character node
            // below writes into this cell.
            productionBehavior.beginProduction(nodeInstance, parentObject, objectIndex, objectCount, context);


            // This emits the association's name, not the end's. The navigation changes the parent
            // object to the Association.
            m8_1_10_1_1_1(parentObject, objectIndex, objectCount, context);


            // This runs with the association end as parent, so the $Name after the arrow is the
            // end's own name.
            m8_1_10_1_1_2(parentObject, objectIndex, objectCount, context);


            m8_1_10_1_1_3(parentObject, objectIndex, objectCount, context);


            m8_1_10_1_1_4(parentObject, objectIndex, objectCount, context);


            m8_1_10_1_1_5(parentObject, objectIndex, objectCount, context);


            m8_1_10_1_1_6(parentObject, objectIndex, objectCount, context);


            m8_1_10_1_1_7(parentObject, objectIndex, objectCount, context);


            m8_1_10_1_1_8(parentObject, objectIndex, objectCount, context);


            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_10_1_1","AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * Navigates from the association end to its owning Association and prints that association's
     * name. The loop prints one name per element returned, with no separator between them.
     */
    private void m8_1_10_1_1_1 (MObject parentObject, int objectIndex, int objectCount, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(AssociationEnd.class);
            // The output metaclass is Association, so the $Name in the child resolves against the
            // association and not against the end.
            nodeInstance.setOutputMetaclass(Association.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Association");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            final INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> objectsList = navigationBehavior.navigate(nodeInstance, parentObject, objectIndex, objectCount, context);
            filterNodoc(objectsList);

            for (int index = 0; index < objectsList.size(); index++) {
                // The Association is pushed as the innermost context while its name is produced,
                // then popped, so later siblings see the association end again.
                context.addContext(new IterationContext(objectsList.get(index)));
                

                m8_1_10_1_1_1_1(objectsList.get(index),index,objectsList.size(),context);


                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_10_1_1_1","AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * A leaf node with no children. It is begun and ended immediately, and its only output is the
     * expanded $Name of the parent object.
     */
    private void m8_1_10_1_1_1_1 (MObject parentObject, int objectIndex, int objectCount, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "None");

            final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, parentObject, objectIndex, objectCount, context);


            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_10_1_1_1_1","AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * Writes the literal arrow that separates the association name from the end name.
     */
    private void m8_1_10_1_1_2 (MObject parentObject, int objectIndex, int objectCount, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "->");
            nodeInstance.setParameter("characterStyle", "None");

            final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, parentObject, objectIndex, objectCount, context);


            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_10_1_1_2","AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * Same text as m8_1_10_1_1_1_1, but it runs with the association end as parent, so it prints
     * the end's name.
     */
    private void m8_1_10_1_1_3 (MObject parentObject, int objectIndex, int objectCount, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "None");

            final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, parentObject, objectIndex, objectCount, context);


            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_10_1_1_3","AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * The spaces around the colon are part of the literal, so the text reads "items : [0..*]"
     * rather than "items:[0..*]".
     */
    private void m8_1_10_1_1_4 (MObject parentObject, int objectIndex, int objectCount, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", " : ");
            nodeInstance.setParameter("characterStyle", "None");

            final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, parentObject, objectIndex, objectCount, context);


            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_10_1_1_4","AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * Writes both multiplicity bounds of the association end between brackets, joined by "..". For
     * bounds 1 and * the output is "[1..*]".
     */
    private void m8_1_10_1_1_5 (MObject parentObject, int objectIndex, int objectCount, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
            nodeInstance.setParameter("characterStyle", "None");

            final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, parentObject, objectIndex, objectCount, context);


            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_10_1_1_5","AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * A single space that separates the multiplicity from the fragments produced after it.
     */
    private void m8_1_10_1_1_6 (MObject parentObject, int objectIndex, int objectCount, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", " ");
            nodeInstance.setParameter("characterStyle", "None");

            final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, parentObject, objectIndex, objectCount, context);


            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_10_1_1_6","AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * Navigates from the association end to its qualifiers, which are Attribute elements reached
     * through the Qualifier relation. When an end has no qualifiers the loop body never runs, so
     * no qualifier list is produced at all.
     */
    private void m8_1_10_1_1_7 (MObject parentObject, int objectIndex, int objectCount, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(AssociationEnd.class);
            nodeInstance.setOutputMetaclass(Attribute.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Qualifier");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            final INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> objectsList = navigationBehavior.navigate(nodeInstance, parentObject, objectIndex, objectCount, context);
            filterNodoc(objectsList);

            for (int index = 0; index < objectsList.size(); index++) {
                // Each qualifier is pushed as the innermost context, so the $ placeholders in the
                // nested nodes resolve against that qualifier.
                context.addContext(new IterationContext(objectsList.get(index)));
                

                // The qualifier's index and the list size are passed down so the list node
                // receives each qualifier's position within the list.
                m8_1_10_1_1_7_1(objectsList.get(index),index,objectsList.size(),context);


                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_10_1_1_7","AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * Produces one qualifier inside a comma separated list that opens with "(", uses "," between
     * entries and closes with ")". The text parameter is empty, so the visible content comes only
     * from the child fragments.
     */
    private void m8_1_10_1_1_7_1 (MObject parentObject, int objectIndex, int objectCount, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("startSeparator", "(");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("separator", ",");
            nodeInstance.setParameter("endSeparator", ")");

            final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // The list node is begun before the qualifier's fragments and ended after them, so
            // those fragments fall between the configured separators.
            productionBehavior.beginProduction(nodeInstance, parentObject, objectIndex, objectCount, context);


            // The qualifier fragments repeat the pattern of the association end: name, " : ",
            // multiplicity, then a space. For a qualifier "key" with bounds 1 and 1, they read
            // "key : [1..1] ".
            m8_1_10_1_1_7_1_1(parentObject, objectIndex, objectCount, context);


            m8_1_10_1_1_7_1_2(parentObject, objectIndex, objectCount, context);


            m8_1_10_1_1_7_1_3(parentObject, objectIndex, objectCount, context);


            m8_1_10_1_1_7_1_4(parentObject, objectIndex, objectCount, context);


            m8_1_10_1_1_7_1_5(parentObject, objectIndex, objectCount, context);


            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_10_1_1_7_1","AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * Here the parent object is the qualifier Attribute, so $Name is the qualifier's name.
     */
    private void m8_1_10_1_1_7_1_1 (MObject parentObject, int objectIndex, int objectCount, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "None");

            final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, parentObject, objectIndex, objectCount, context);


            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_10_1_1_7_1_1","AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * The same literal separator used for the association end, kept so that ends and qualifiers
     * are formatted alike.
     */
    private void m8_1_10_1_1_7_1_2 (MObject parentObject, int objectIndex, int objectCount, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", " : ");
            nodeInstance.setParameter("characterStyle", "None");

            final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, parentObject, objectIndex, objectCount, context);


            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_10_1_1_7_1_2","AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * The multiplicity placeholders resolve against the qualifier attribute in the current
     * context, not against the association end.
     */
    private void m8_1_10_1_1_7_1_3 (MObject parentObject, int objectIndex, int objectCount, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
            nodeInstance.setParameter("characterStyle", "None");

            final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, parentObject, objectIndex, objectCount, context);


            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_10_1_1_7_1_3","AnalyseEtConception", e.getLocalizedMessage());
        }
    }
    
    /**
     * The trailing space after a qualifier's multiplicity.
     */
    private void m8_1_10_1_1_7_1_4 (MObject parentObject, int objectIndex, int objectCount, IterationContext context) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", " ");
            nodeInstance.setParameter("characterStyle", "None");

            final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, parentObject, objectIndex, objectCount, context);


            if (productionBehavior.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("8_1_10_1_1_7_1_4","AnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
