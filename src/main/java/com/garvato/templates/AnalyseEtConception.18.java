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
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Collaboration;
import org.modelio.metamodel.uml.statik.Generalization;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.metamodel.uml.statik.InterfaceRealization;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each method builds one publisher node from a type-name string and parameters, runs it against
 * contextElt, then calls its child methods. Method names follow the node path, so m7_1_2_1 is a
 * child of m7_1_2, and the id in each thrown exception repeats that path.
 */
public class AnalyseEtConception implements ITemplate {
    private final DocumentPublisherLogService logger;
    /**
     * Shared by every node this template creates. It also holds the production count that
     * unstacked nodes increment.
     */
    private final ActivationContext activationContext;

    
    /**
     * Template code for the '$Body' Cell
     */
     private void m6_1_17_1_2(MObject contextElt, int clineno, int clinemax,
    		 IterationContext context) throws TemplateNodeException {
    	 
        try {
            NodeInstance n = new NodeInstance();
            // The node type is looked up from this string, and its behavior is cast to
            // IProductionBehavior below. Naming a navigation type here would fail that cast, which
            // surfaces as a TemplateNodeException carrying this node's id.
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            n.setContext(this.activationContext);
            n.setParameter("insertionEnabled", true);
            n.setParameter("alignment", "BOTH");
            n.setParameter("text", "$Body");
            n.setParameter("paragraphStyle", "Normal");
            n.setParameter("characterStyle", "None");
            // The body goes in column 1; the description cell uses column 2.
            n.setParameter("columnIndex", 1);

            IProductionBehavior beh = (IProductionBehavior) n.getNodeType().getNodeBehavior();
            // Production is bracketed. Anything nested must run after beginProduction and before
            // endProduction for its output to land inside this node.
            beh.beginProduction(n, contextElt, clineno, clinemax, context);
            // The counter moves only when endProduction reports that the node was unstacked.
            // Otherwise the count is left as it was.
            boolean unstacked = beh.endProduction(n, context);
            if (unstacked) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            // A TemplateNodeException from a nested node is passed up untouched, so it keeps the
            // id of the node where it started. Only other exceptions are logged and rewrapped with
            // this node's id.
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // The id string is the method name without its leading "m". Keep both in step when
            // renaming, so a reported error points to the right node.
            throw new TemplateNodeException("6_1_17_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Template code for 'Description' Cell
     */
     private void m6_1_17_1_3(MObject contextElt, int clineno, int clinemax,
    		 IterationContext context) throws TemplateNodeException {
    	 
        try {
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            n.setContext(this.activationContext);
            n.setParameter("insertionEnabled", true);
            n.setParameter("alignment", "LEFT");
            // With empty text, the cell's content comes only from the nested note navigation.
            n.setParameter("text", "");
            n.setParameter("paragraphStyle", "Normal");
            n.setParameter("characterStyle", "None");
            n.setParameter("columnIndex", 2);

            IProductionBehavior beh = (IProductionBehavior) n.getNodeType().getNodeBehavior();
            beh.beginProduction(n, contextElt, clineno, clinemax, context);
            // Called between begin and end, so the description note's text ends up inside this
            // cell rather than after it.
            m6_1_17_1_3_1(contextElt, clineno, clinemax, context);
            boolean unstacked = beh.endProduction(n, context);
            if (unstacked) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_17_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Template code for 'description' Note Navigation
     */
     private void m6_1_17_1_3_1(MObject contextElt, int clineno, int clinemax,
    		 IterationContext context) throws TemplateNodeException {
    	 
        try {
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            n.setContext(this.activationContext);
            // Accepts any ModelElement and yields its notes named "description". Each note becomes
            // the context of the character node below.
            n.setInputMetaclass(ModelElement.class);
            n.setOutputMetaclass(Note.class);
            n.setParameter("noteName", "description");
            // With sort off, elements keep the order the navigation returns them in; the same
            // holds for every navigation in this class.
            n.setParameter("sort", false);
            n.setParameter("sequenceMode", true);

            // Navigation nodes return elements instead of writing output. That is why there is no
            // begin/end pair and no production count here.
            final INavigationBehavior beh = (INavigationBehavior) n.getNodeType().getNodeBehavior();
            List<? extends MObject> outputs = beh.navigate(n, contextElt, clineno, clinemax, context);
            // The loop below reads outputs again and the return value is not kept, so any
            // filtering done here has to act on this same list. outputs.size() is reread on every
            // pass.
            filterNodoc(outputs);

            for (int i_m6_1_17_1_3_1 = 0; i_m6_1_17_1_3_1 < outputs.size(); i_m6_1_17_1_3_1++) {
                // Push and pop stay paired around the child call, so a later sibling sees the
                // iteration context of its own element rather than this one.
                context.addContext(new IterationContext(outputs.get(i_m6_1_17_1_3_1)));
                // Each child gets the output element as its context, its zero-based index and the
                // list size. With three outputs the calls get (0, 3), (1, 3) and (2, 3). An empty
                // list produces nothing and pushes no context.
                m6_1_17_1_3_1_1(outputs.get(i_m6_1_17_1_3_1), i_m6_1_17_1_3_1, outputs.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_17_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Template code for '$Content' Character
     */
     private void m6_1_17_1_3_1_1(MObject contextElt, int clineno, int clinemax,
    		 IterationContext context) throws TemplateNodeException {
    	 
        try {
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            n.setContext(this.activationContext);
            // $Content is resolved against contextElt, which here is the note from the enclosing
            // loop.
            n.setParameter("text", "$Content");
            n.setParameter("characterStyle", "None");

            IProductionBehavior beh = (IProductionBehavior) n.getNodeType().getNodeBehavior();
            beh.beginProduction(n, contextElt, clineno, clinemax, context);
            boolean unstacked = beh.endProduction(n, context);
            if (unstacked) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_17_1_3_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Template code for Smart Navigation to owned collaborations
     */
     private void m6_1_21(MObject contextElt, int clineno, int clinemax,
    		 IterationContext context) throws TemplateNodeException {
    	 
        try {
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            n.setContext(this.activationContext);
            // Goes from an interface to the collaborations it owns. Each one is passed to m9 with
            // its index and the count.
            n.setInputMetaclass(Interface.class);
            n.setOutputMetaclass(Collaboration.class);
            n.setParameter("sort", false);
            n.setParameter("outputStereotype", "None");
            n.setParameter("relation", "OwnedElement");
            n.setParameter("sequenceMode", true);
            n.setParameter("inputStereotype", "None");

            final INavigationBehavior beh = (INavigationBehavior) n.getNodeType().getNodeBehavior();
            List<? extends MObject> outputs = beh.navigate(n, contextElt, clineno, clinemax, context);
            filterNodoc(outputs);

            for (int i_m6_1_21 = 0; i_m6_1_21 < outputs.size(); i_m6_1_21++) {
                context.addContext(new IterationContext(outputs.get(i_m6_1_21)));
                m9(outputs.get(i_m6_1_21), i_m6_1_21, outputs.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_21", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Template code delegating to the class section
     */
     private void m7(MObject contextElt, int clineno, int clinemax,
    		 IterationContext context) throws TemplateNodeException {
    	 
        // Creates no node of its own. It forwards to the class section and rewraps non-template
        // failures with id "7".
        try {
            m7_1(contextElt, clineno, clinemax, context);

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Template code for Classe "$Name" Section
     */
     private void m7_1(MObject contextElt, int clineno, int clinemax,
    		 IterationContext context) throws TemplateNodeException {
    	 
        try {
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            n.setContext(this.activationContext);
            n.setBookmark(true);
            n.setParameter("startOnNewPage", false);
            n.setParameter("text", "Classe \"$Name\"");
            n.setParameter("removeEmptySection", true);
            n.setParameter("sectionStyle", "Titre n+1");
            n.setParameter("numbering", true);
            n.setParameter("showIcon", false);
            n.setParameter("alternativeText", "");

            IProductionBehavior beh = (IProductionBehavior) n.getNodeType().getNodeBehavior();
            // Children run in this order between begin and end, and this is the order in which
            // their output appears inside the class section. Reordering these calls reorders the
            // document.
            beh.beginProduction(n, contextElt, clineno, clinemax, context);
            m11(contextElt, clineno, clinemax, context);
            m7_1_2(contextElt, clineno, clinemax, context);
            m7_1_3(contextElt, clineno, clinemax, context);
            m7_1_4(contextElt, clineno, clinemax, context);
            m19(contextElt, clineno, clinemax, context);
            m7_1_6(contextElt, clineno, clinemax, context);
            m20(contextElt, clineno, clinemax, context);
            m7_1_8(contextElt, clineno, clinemax, context);
            m18(contextElt, clineno, clinemax, context);
            m7_1_10(contextElt, clineno, clinemax, context);
            m7_1_11(contextElt, clineno, clinemax, context);
            m7_1_12(contextElt, clineno, clinemax, context);
            m7_1_13(contextElt, clineno, clinemax, context);
            m7_1_14(contextElt, clineno, clinemax, context);
            m7_1_15(contextElt, clineno, clinemax, context);
            m7_1_16(contextElt, clineno, clinemax, context);
            m7_1_17(contextElt, clineno, clinemax, context);
            m7_1_18(contextElt, clineno, clinemax, context);
            m17(contextElt, clineno, clinemax, context);
            m15(contextElt, clineno, clinemax, context);
            m16(contextElt, clineno, clinemax, context);
            m7_1_22(contextElt, clineno, clinemax, context);
            boolean unstacked = beh.endProduction(n, context);
            if (unstacked) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Template code for empty paragraph
     */
     private void m7_1_2(MObject contextElt, int clineno, int clinemax,
    		 IterationContext context) throws TemplateNodeException {
    	 
        try {
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            n.setContext(this.activationContext);
            n.setParameter("text", "");
            n.setParameter("paragraphStyle", "Texte");
            n.setParameter("characterStyle", "Policepardfaut");
            // The text is empty, so this paragraph holds only what the nested navigation writes
            // into it.
            n.setParameter("removeEmptyParagraph", true);

            IProductionBehavior beh = (IProductionBehavior) n.getNodeType().getNodeBehavior();
            beh.beginProduction(n, contextElt, clineno, clinemax, context);
            m7_1_2_1(contextElt, clineno, clinemax, context);
            boolean unstacked = beh.endProduction(n, context);
            if (unstacked) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Template code for Implemented interfaces
     */
     private void m7_1_2_1(MObject contextElt, int clineno, int clinemax,
    		 IterationContext context) throws TemplateNodeException {
    	 
        try {
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            n.setContext(this.activationContext);
            // Fully qualified so it does not clash with java.lang.Class.
            n.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            // First hop of a two-step navigation: from the class to its interface realizations.
            // The next node goes from each realization to the interface.
            n.setOutputMetaclass(InterfaceRealization.class);
            n.setParameter("sort", false);
            n.setParameter("outputStereotype", "None");
            n.setParameter("relation", "Realized");
            n.setParameter("sequenceMode", true);
            n.setParameter("inputStereotype", "None");

            final INavigationBehavior beh = (INavigationBehavior) n.getNodeType().getNodeBehavior();
            List<? extends MObject> outputs = beh.navigate(n, contextElt, clineno, clinemax, context);
            filterNodoc(outputs);

            for (int i_m7_1_2_1 = 0; i_m7_1_2_1 < outputs.size(); i_m7_1_2_1++) {
                context.addContext(new IterationContext(outputs.get(i_m7_1_2_1)));
                m7_1_2_1_1(outputs.get(i_m7_1_2_1), i_m7_1_2_1, outputs.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Template code for Smart Navigation
     */
     private void m7_1_2_1_1(MObject contextElt, int clineno, int clinemax,
    		 IterationContext context) throws TemplateNodeException {
    	 
        try {
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            n.setContext(this.activationContext);
            n.setInputMetaclass(InterfaceRealization.class);
            // Second hop: from a single realization to the interface it implements.
            n.setOutputMetaclass(Interface.class);
            n.setParameter("sort", false);
            n.setParameter("outputStereotype", "None");
            n.setParameter("relation", "Implemented");
            n.setParameter("sequenceMode", true);
            n.setParameter("inputStereotype", "None");

            final INavigationBehavior beh = (INavigationBehavior) n.getNodeType().getNodeBehavior();
            List<? extends MObject> outputs = beh.navigate(n, contextElt, clineno, clinemax, context);
            filterNodoc(outputs);

            for (int i_m7_1_2_1_1 = 0; i_m7_1_2_1_1 < outputs.size(); i_m7_1_2_1_1++) {
                context.addContext(new IterationContext(outputs.get(i_m7_1_2_1_1)));
                m7_1_2_1_1_1(outputs.get(i_m7_1_2_1_1), i_m7_1_2_1_1, outputs.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Template code for "Implémente:" Comma Separated List
     */
     private void m7_1_2_1_1_1(MObject contextElt, int clineno, int clinemax,
    		 IterationContext context) throws TemplateNodeException {
    	 
        try {
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            n.setContext(this.activationContext);
            n.setParameter("text", "");
            n.setParameter("startSeparator", "Impl\u00e9mente: ");
            n.setParameter("characterStyle", "Policepardfaut");
            // Names are joined by a bare comma with no trailing space.
            n.setParameter("separator", ",");
            n.setParameter("endSeparator", "");

            IProductionBehavior beh = (IProductionBehavior) n.getNodeType().getNodeBehavior();
            beh.beginProduction(n, contextElt, clineno, clinemax, context);
            // Runs once per interface. clineno and clinemax from the enclosing loop are passed on
            // unchanged, so the list node sees each interface's index and the interface count.
            m7_1_2_1_1_1_1(contextElt, clineno, clinemax, context);
            boolean unstacked = beh.endProduction(n, context);
            if (unstacked) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_2_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Template code for Reference
     */
     private void m7_1_2_1_1_1_1(MObject contextElt, int clineno, int clinemax,
    		 IterationContext context) throws TemplateNodeException {
    	 
        try {
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            n.setContext(this.activationContext);
            // $Name is resolved against contextElt, which is the interface from the enclosing
            // navigation.
            n.setParameter("text", "$Name");

            IProductionBehavior beh = (IProductionBehavior) n.getNodeType().getNodeBehavior();
            beh.beginProduction(n, contextElt, clineno, clinemax, context);
            boolean unstacked = beh.endProduction(n, context);
            if (unstacked) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_2_1_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Template code for empty paragraph
     */
     private void m7_1_3(MObject contextElt, int clineno, int clinemax,
    		 IterationContext context) throws TemplateNodeException {
    	 
        try {
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            n.setContext(this.activationContext);
            n.setParameter("text", "");
            n.setParameter("paragraphStyle", "Texte");
            n.setParameter("characterStyle", "Policepardfaut");
            n.setParameter("removeEmptyParagraph", true);

            IProductionBehavior beh = (IProductionBehavior) n.getNodeType().getNodeBehavior();
            beh.beginProduction(n, contextElt, clineno, clinemax, context);
            m7_1_3_1(contextElt, clineno, clinemax, context);
            boolean unstacked = beh.endProduction(n, context);
            if (unstacked) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Template code for Parent
     */
     private void m7_1_3_1(MObject contextElt, int clineno, int clinemax,
    		 IterationContext context) throws TemplateNodeException {
    	 
        try {
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            n.setContext(this.activationContext);
            n.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            // Inheritance uses the same two-step pattern: from the class to its generalizations
            // ("Parent"), then from each generalization to its supertype class.
            n.setOutputMetaclass(Generalization.class);
            n.setParameter("sort", false);
            n.setParameter("outputStereotype", "None");
            n.setParameter("relation", "Parent");
            n.setParameter("sequenceMode", true);
            n.setParameter("inputStereotype", "None");

            final INavigationBehavior beh = (INavigationBehavior) n.getNodeType().getNodeBehavior();
            List<? extends MObject> outputs = beh.navigate(n, contextElt, clineno, clinemax, context);
            filterNodoc(outputs);

            for (int i_m7_1_3_1 = 0; i_m7_1_3_1 < outputs.size(); i_m7_1_3_1++) {
                context.addContext(new IterationContext(outputs.get(i_m7_1_3_1)));
                m7_1_3_1_1(outputs.get(i_m7_1_3_1), i_m7_1_3_1, outputs.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Template code for SuperType
     */
     private void m7_1_3_1_1(MObject contextElt, int clineno, int clinemax,
    		 IterationContext context) throws TemplateNodeException {
    	 
        try {
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            n.setContext(this.activationContext);
            n.setInputMetaclass(Generalization.class);
            // The output is the UML Class type, fully qualified for the same reason as above.
            n.setOutputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            n.setParameter("sort", false);
            n.setParameter("outputStereotype", "None");
            n.setParameter("relation", "SuperType");
            n.setParameter("sequenceMode", true);
            n.setParameter("inputStereotype", "None");

            final INavigationBehavior beh = (INavigationBehavior) n.getNodeType().getNodeBehavior();
            List<? extends MObject> outputs = beh.navigate(n, contextElt, clineno, clinemax, context);
            filterNodoc(outputs);

            for (int i_m7_1_3_1_1 = 0; i_m7_1_3_1_1 < outputs.size(); i_m7_1_3_1_1++) {
                context.addContext(new IterationContext(outputs.get(i_m7_1_3_1_1)));
                m7_1_3_1_1_1(outputs.get(i_m7_1_3_1_1), i_m7_1_3_1_1, outputs.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_3_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Template code for "Hérite de:" Comma Separated List
     */
     private void m7_1_3_1_1_1(MObject contextElt, int clineno, int clinemax,
    		 IterationContext context) throws TemplateNodeException {
    	 
        try {
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            n.setContext(this.activationContext);
            n.setParameter("text", "");
            // Same escape and trailing-space rule as the "Implémente: " prefix.
            n.setParameter("startSeparator", "H\u00e9rite de: ");
            n.setParameter("characterStyle", "Policepardfaut");
            n.setParameter("separator", ",");
            n.setParameter("endSeparator", "");

            IProductionBehavior beh = (IProductionBehavior) n.getNodeType().getNodeBehavior();
            beh.beginProduction(n, contextElt, clineno, clinemax, context);
            m7_1_3_1_1_1_1(contextElt, clineno, clinemax, context);
            boolean unstacked = beh.endProduction(n, context);
            if (unstacked) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_3_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Template code for Reference
     */
     private void m7_1_3_1_1_1_1(MObject contextElt, int clineno, int clinemax,
    		 IterationContext context) throws TemplateNodeException {
    	 
        try {
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            n.setContext(this.activationContext);
            // $Name here resolves against the supertype class from the enclosing navigation.
            n.setParameter("text", "$Name");

            IProductionBehavior beh = (IProductionBehavior) n.getNodeType().getNodeBehavior();
            beh.beginProduction(n, contextElt, clineno, clinemax, context);
            boolean unstacked = beh.endProduction(n, context);
            if (unstacked) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_3_1_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Template code for empty paragraph
     */
     private void m7_1_4(MObject contextElt, int clineno, int clinemax,
    		 IterationContext context) throws TemplateNodeException {
    	 
        try {
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            n.setContext(this.activationContext);
            n.setParameter("text", "");
            n.setParameter("paragraphStyle", "Texte");
            n.setParameter("characterStyle", "Policepardfaut");
            n.setParameter("removeEmptyParagraph", true);

            IProductionBehavior beh = (IProductionBehavior) n.getNodeType().getNodeBehavior();
            beh.beginProduction(n, contextElt, clineno, clinemax, context);
            m7_1_4_1(contextElt, clineno, clinemax, context);
            boolean unstacked = beh.endProduction(n, context);
            if (unstacked) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7_1_4", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
