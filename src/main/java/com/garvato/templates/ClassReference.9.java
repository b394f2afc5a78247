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
import org.modelio.metamodel.diagrams.BehaviorDiagram;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.metamodel.uml.statik.Parameter;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template building the character, navigation, table and paragraph nodes
 * of a class reference document for a given model object.
 */
public class ClassReference implements ITemplate {

    private final ActivationContext activationContext;

    private final DocumentPublisherLogService logger;

    /**
     * Emits the element name as a character run in style "Policepardfaut". Like every producer
     * here, it counts toward the production total only when endProduction returns true.
     */
    private void m8_1_1_1_1_1_1(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // Set built-in parameters
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "Policepardfaut");

            // instantiate node type.
            IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // begin production.
            nodeType.beginProduction(node, elt, childNb, total, context);
            // no end if error.
            // end production.
            if (nodeType.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            // A TemplateNodeException from a node behavior is rethrown unchanged, so the node id
            // it carries is kept and is not replaced by this method's id.
            throw e;
        } catch (Exception e) {
            // Any other exception is logged once here and then wrapped with this method's id, so
            // the id in the exception names the innermost method that failed.
            this.logger.error(e);
            // The first argument must match the method-name suffix, because it is the only link
            // from an error back to the node that failed.
            throw new TemplateNodeException("8_1_1_1_1_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Emits a single space with no character style, separating the name from whatever the caller
     * produces next.
     */
    private void m8_1_1_1_1_1_2(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // Set built-in parameters
            node.setParameter("text", " ");
            node.setParameter("characterStyle", "None");

            // instantiate node type.
            IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // begin production.
            nodeType.beginProduction(node, elt, childNb, total, context);
            // no end if error.
            // end production.
            if (nodeType.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_1_1_2", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the element name with the bookmark flag set, so other parts of the document can link
     * to this occurrence of the name.
     */
    private void m8_1_1_1_2(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // Only this name run sets a bookmark. The other name runs in this class produce plain
            // text.
            node.setBookmark(true);
            // Set built-in parameters
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "None");

            // instantiate node type.
            IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // begin production.
            nodeType.beginProduction(node, elt, childNb, total, context);
            // no end if error.
            // end production.
            if (nodeType.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_2", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the space between the bookmarked name and the opening parenthesis of the signature.
     */
    private void m8_1_1_1_3(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // Set built-in parameters
            node.setParameter("text", " ");
            node.setParameter("characterStyle", "None");

            // instantiate node type.
            IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // begin production.
            nodeType.beginProduction(node, elt, childNb, total, context);
            // no end if error.
            // end production.
            if (nodeType.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_3", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the opening parenthesis of the parameter list. It is produced even when the navigation
     * that follows finds no parameters, so "()" still appears.
     */
    private void m8_1_1_1_4(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // Set built-in parameters
            node.setParameter("text", "(");
            node.setParameter("characterStyle", "None");

            // instantiate node type.
            IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // begin production.
            nodeType.beginProduction(node, elt, childNb, total, context);
            // no end if error.
            // end production.
            if (nodeType.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_4", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the element, declared as an Operation, to its Parameters and emits one list
     * entry per result. An empty result produces nothing between the parentheses.
     */
    private void m8_1_1_1_5(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(Operation.class);
            node.setOutputMetaclass(Parameter.class);
            // Set built-in parameters
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            // The relation "IO" is the navigation key that selects parameters. Changing it changes
            // which Parameters are listed.
            node.setParameter("relation", "IO");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            // Navigate model graph to find results.
            INavigationBehavior nodeType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            // The list is filtered in place next, so its size after filtering is the total handed
            // to each child. For example, 3 parameters with 1 marked nodoc give the children the
            // indices 0 and 1, with total 2.
            List<? extends MObject> results = nodeType.navigate(node, elt, childNb, total, context);

            // Remove 'nodoc' elements from the results.
            this.filterNodoc(results);

            // for each child-nodes.
            for (int childIdx = 0; childIdx < results.size(); ++childIdx) {
                // The iteration context is pushed before the child runs and popped after it, so
                // "$"-prefixed text in the child resolves against the current parameter. If the
                // child throws, the pop is skipped.
                context.addContext(new IterationContext(results.get(childIdx)));
                this.m8_1_1_1_5_1(results.get(childIdx), childIdx, results.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_5", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Wraps one parameter's entry in a comma-separated list item. The separator "," and the
     * childNb/total values passed to beginProduction decide where commas fall between entries.
     */
    private void m8_1_1_1_5_1(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            node.setContext(activationContext);
            // Set built-in parameters
            node.setParameter("text", "");
            node.setParameter("startSeparator", "");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("separator", ",");
            node.setParameter("endSeparator", "");

            // instantiate node type.
            IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // begin production.
            nodeType.beginProduction(node, elt, childNb, total, context);
            // children production
            this.m8_1_1_1_5_1_1(elt, childNb, total, context);
            // The child order fixes the output order: passing mode, then name, then type.
            this.m8_1_1_1_5_1_2(elt, childNb, total, context);
            // The type is emitted last, after the trailing space that the name run adds.
            this.m8_1_1_1_5_1_3(elt, childNb, total, context);
            // no end if error.
            // end production.
            if (nodeType.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_5_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the parameter passing mode followed by a space, in the emphasis style "Emphaseple".
     */
    private void m8_1_1_1_5_1_1(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // Set built-in parameters
            node.setParameter("text", "$ParameterPassing ");
            node.setParameter("characterStyle", "Emphaseple");

            // instantiate node type.
            IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // begin production.
            nodeType.beginProduction(node, elt, childNb, total, context);
            // no end if error.
            // end production.
            if (nodeType.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_5_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the parameter name with a trailing space, so the type that follows is separated from
     * it.
     */
    private void m8_1_1_1_5_1_2(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // Set built-in parameters
            node.setParameter("text", "$Name ");
            node.setParameter("characterStyle", "Policepardfaut");

            // instantiate node type.
            IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // begin production.
            nodeType.beginProduction(node, elt, childNb, total, context);
            // no end if error.
            // end production.
            if (nodeType.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_5_1_2", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Follows the "Type" relation from a Parameter to its GeneralClass. When no type is found,
     * nothing is emitted after the name.
     */
    private void m8_1_1_1_5_1_3(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(Parameter.class);
            node.setOutputMetaclass(GeneralClass.class);
            // Set built-in parameters
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("relation", "Type");
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");

            // Navigate model graph to find results.
            INavigationBehavior nodeType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<? extends MObject> results = nodeType.navigate(node, elt, childNb, total, context);

            // Remove 'nodoc' elements from the results.
            this.filterNodoc(results);

            // for each child-nodes.
            for (int childIdx = 0; childIdx < results.size(); ++childIdx) {
                // The stack is pushed per type result, so "$Name" in the child resolves to the
                // type's name and not to the parameter's.
                context.addContext(new IterationContext(results.get(childIdx)));
                this.m8_1_1_1_5_1_3_1(results.get(childIdx), childIdx, results.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_5_1_3", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the name of the parameter's type in the default character style.
     */
    private void m8_1_1_1_5_1_3_1(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // Set built-in parameters
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "Policepardfaut");

            // instantiate node type.
            IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // begin production.
            nodeType.beginProduction(node, elt, childNb, total, context);
            // no end if error.
            // end production.
            if (nodeType.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_5_1_3_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the closing parenthesis of the signature. It must run after the parameter navigation
     * so the list ends up inside the parentheses.
     */
    private void m8_1_1_1_6(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // Set built-in parameters
            node.setParameter("text", ")");
            node.setParameter("characterStyle", "None");

            // instantiate node type.
            IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // begin production.
            nodeType.beginProduction(node, elt, childNb, total, context);
            // no end if error.
            // end production.
            if (nodeType.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_6", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the cell at column index 1 of the current table row. The description notes and the
     * related diagrams are emitted inside this cell.
     */
    private void m8_1_1_2(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            node.setContext(activationContext);
            // Set built-in parameters
            node.setParameter("insertionEnabled", true);
            node.setParameter("alignment", "LEFT");
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            // The column index is fixed at 1, so this cell always goes to that column whatever row
            // it is in.
            node.setParameter("columnIndex", 1);

            // instantiate node type.
            IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // begin production.
            nodeType.beginProduction(node, elt, childNb, total, context);
            // children production
            this.m8_1_1_2_1(elt, childNb, total, context);
            // Notes are produced before diagrams. Swapping these two calls reorders the cell
            // content.
            this.m8_1_1_2_2(elt, childNb, total, context);
            // no end if error.
            // end production.
            if (nodeType.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_2", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates to the element's notes of type "description" and emits the content of each one. An
     * element with no such note leaves this part of the cell empty.
     */
    private void m8_1_1_2_1(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            // The input is declared as ModelElement, which is wider than the Operation input used
            // by the other navigations in this class.
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            // Set built-in parameters
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            // Navigate model graph to find results.
            INavigationBehavior nodeType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<? extends MObject> results = nodeType.navigate(node, elt, childNb, total, context);

            // Remove 'nodoc' elements from the results.
            this.filterNodoc(results);

            // for each child-nodes.
            for (int childIdx = 0; childIdx < results.size(); ++childIdx) {
                // Each note is pushed as the iteration context, so "$Content" below reads that
                // note's text.
                context.addContext(new IterationContext(results.get(childIdx)));
                this.m8_1_1_2_1_1(results.get(childIdx), childIdx, results.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the current note's content with no character style applied.
     */
    private void m8_1_1_2_1_1(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            // Set built-in parameters
            node.setParameter("text", "$Content");
            node.setParameter("characterStyle", "None");

            // instantiate node type.
            IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // begin production.
            nodeType.beginProduction(node, elt, childNb, total, context);
            // no end if error.
            // end production.
            if (nodeType.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_2_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Finds the BehaviorDiagrams related to the operation. For each diagram it produces a "See
     * Also:" paragraph followed by a second paragraph.
     */
    private void m8_1_1_2_2(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(activationContext);
            node.setInputMetaclass(Operation.class);
            node.setOutputMetaclass(BehaviorDiagram.class);
            // Set built-in parameters
            node.setParameter("sort", false);
            node.setParameter("outputStereotype", "None");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");

            // Navigate model graph to find results.
            INavigationBehavior nodeType = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<? extends MObject> results = nodeType.navigate(node, elt, childNb, total, context);

            // Remove 'nodoc' elements from the results.
            this.filterNodoc(results);

            // for each child-nodes.
            for (int childIdx = 0; childIdx < results.size(); ++childIdx) {
                // Both paragraph methods run under the same pushed context and receive the same
                // index and total, so both see the same diagram.
                context.addContext(new IterationContext(results.get(childIdx)));
                // Get result element of foreach node.
                MObject currentElt = results.get(childIdx);

                this.m8_1_1_2_2_1(currentElt, childIdx, results.size(), context);
                this.m8_1_1_2_2_2(currentElt, childIdx, results.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_2_2", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a "Texte" paragraph holding the "See Also:" list. The paragraph is removed when it
     * ends up empty, so no blank line is left when the list produces no text.
     */
    private void m8_1_1_2_2_1(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            // Set built-in parameters
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "None");
            // Set to true here, while the paragraph in m8_1_1_2_2_2 uses false. That one is kept
            // even when empty.
            node.setParameter("removeEmptyParagraph", true);

            // instantiate node type.
            IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // begin production.
            nodeType.beginProduction(node, elt, childNb, total, context);
            // children production
            this.m8_1_1_2_2_1_1(elt, childNb, total, context);
            // no end if error.
            // end production.
            if (nodeType.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_2_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the "See Also:" prefix through the list's start separator. The separator between items
     * is empty, so the prefix is the only fixed text.
     */
    private void m8_1_1_2_2_1_1(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            node.setContext(activationContext);
            // Set built-in parameters
            node.setParameter("text", "");
            node.setParameter("startSeparator", "See Also:");
            node.setParameter("characterStyle", "Emphaseple");
            node.setParameter("separator", "");
            node.setParameter("endSeparator", "");

            // instantiate node type.
            IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // begin production.
            nodeType.beginProduction(node, elt, childNb, total, context);
            // no end if error.
            // end production.
            if (nodeType.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_2_2_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a second "Texte" paragraph for the diagram. It is kept even when empty because
     * removeEmptyParagraph is false.
     */
    private void m8_1_1_2_2_2(MObject elt, int childNb, int total, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            // Set built-in parameters
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "None");
            node.setParameter("removeEmptyParagraph", false);

            // instantiate node type.
            IProductionBehavior nodeType = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            // begin production.
            nodeType.beginProduction(node, elt, childNb, total, context);
            // children production
            this.m8_1_1_2_2_2_1(elt, childNb, total, context);
            // no end if error.
            // end production.
            if (nodeType.endProduction(node, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_2_2_2", "ClassReference", e.getLocalizedMessage());
        }
    }

}
