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

import org.modelio.metamodel.diagrams.AbstractDiagram;
import org.modelio.metamodel.uml.behavior.activityModel.Activity;
import org.modelio.metamodel.uml.behavior.commonBehaviors.Behavior;
import org.modelio.metamodel.uml.behavior.communicationModel.CommunicationInteraction;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template whose private methods each build one node of the template tree and run it.
 * Each method is named after its node's path, so m13_1_1_1 is the first child of m13_1_1.
 * Navigation nodes turn one element into a list and call their children once per list entry.
 * Production nodes write output and call their children with the same element.
 */
public class AnalyseEtConception implements ITemplate {

    /**
     * Shared by every node in this template. Each node attaches it before asking for its type. Its
     * production count is raised only when endProduction reports that something was written.
     */
    private final ActivationContext      activationContext;
    /**
     * Only exceptions other than TemplateNodeException are logged. Once a failure has been
     * wrapped, the outer nodes rethrow it without logging, so each failure is logged once.
     */
    private final DocumentPublisherLogService logger;

    /**
     * 13.1.1
     *      InputClass Operation - OutputClass Behavior - Relation OwnedBehavior
     *          ==> navigation "Smart navigation" Sort=false, Output Stereotype=None, Relation=OwnedBehavior, Sequence mode=true, Input Stereotype=None
     */
    private void m13_1_1 (final MObject parent_el, final int parent_num, final int parent_nb, IterationContext ctx) throws TemplateNodeException {
        // For each behavior owned by the operation, this runs four child nodes in sequence. Each
        // child gets the behavior, its zero-based index and the number of behaviors left after
        // nodoc filtering. If the operation owns no behavior, the loop never runs and nothing is
        // pushed onto ctx.
        try {
            // Begin simple node 13.1.1
            NodeInstance nodeInstance = new NodeInstance();
            // The node type is given as a class name string, so the compiler does not check it. A
            // wrong name only fails at run time, inside this try, and is reported under this
            // node's id.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            
            // The input is an Operation and the output is a Behavior reached through
            // OwnedBehavior. The child filters narrow this to the kinds they document.
            nodeInstance.setInputMetaclass(Operation.class);
            nodeInstance.setOutputMetaclass(Behavior.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "OwnedBehavior");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            // End simple node 13.1.1

            // Navigate
            List<? extends MObject> children = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior())
                    .navigate(nodeInstance, parent_el, parent_num, parent_nb, ctx);

            // Filter nodes with "nodoc" tag
            filterNodoc(children);

            // Iterate
            for (int i = 0; i < children.size(); i++) {
                // Begin add iteration iterationContext 13.1.1
                ctx.addContext(new IterationContext(children.get(i)));
                // The element is read once, so all four children see the same behavior. They also
                // get the same i and children.size(), for example 0 and 3 for the first of three
                // behaviors.
                MObject current = children.get(i);
                // Child nodes with navigation mode "sequence"
                m13_1_1_1(current, i, children.size(), ctx);
                // The call order is the output order. For each behavior, the activity part comes
                // first, then the communication interaction part, then the last two children.
                m13_1_1_2(current, i, children.size(), ctx);
                m13_1_1_3(current, i, children.size(), ctx);
                m13_1_1_4(current, i, children.size(), ctx);
                // End add iteration iterationContext 13.1.1
                ctx.removeContext();
            }
        } catch (final TemplateNodeException e) {
            
                // Rethrown as is, so the node id in the message stays that of the deepest node
                // that failed, not this one.
                throw e; 
                
        } catch (final Exception e) {
            logger.error(e);
            // Any other failure, including a ClassCastException from the behavior cast, is wrapped
            // with this node's id. getLocalizedMessage() may return null when the cause carries no
            // message.
            throw new TemplateNodeException("13_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 13.1.1.1
     *      InputClass Activity - OutputClass Activity
     *          ==> navigation "Filter" Sort=false, Name filter=, Sequence mode=true, Input Stereotype=None, Parent filter Stereotype=None
     */
    private void m13_1_1_1 (final MObject parent_el, final int parent_num, final int parent_nb, IterationContext ctx) throws TemplateNodeException {
        // Keeps the incoming behavior only if it is an Activity. The index and count given to the
        // section are taken from the filtered list, not from the behavior list of the parent.
        try {
            // Begin simple node 13.1.1.1
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(activationContext);
            
            nodeInstance.setInputMetaclass(Activity.class);
            nodeInstance.setOutputMetaclass(Activity.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("nameFilter", "");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");
            // End simple node 13.1.1.1

            // Navigate
            List<? extends MObject> children = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior())
                    .navigate(nodeInstance, parent_el, parent_num, parent_nb, ctx);

            // Filter nodes with "nodoc" tag
            filterNodoc(children);

            // Iterate
            for (int i = 0; i < children.size(); i++) {
                // Begin add iteration iterationContext 13.1.1.1
                ctx.addContext(new IterationContext(children.get(i)));
                // Child nodes with navigation mode "sequence"
                m13_1_1_1_1(children.get(i), i, children.size(), ctx);
                // End add iteration iterationContext 13.1.1.1
                ctx.removeContext();
            }
        } catch (final TemplateNodeException e) {
            
                throw e; 
                
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 13.1.1.1.1
     *      Header section - Insert a labeled section
     */
    private void m13_1_1_1_1 (final MObject parent_el, final int parent_num, final int parent_nb, IterationContext ctx) throws TemplateNodeException {
        // Opens one numbered, bookmarked section per activity. Its three children run between
        // beginProduction and endProduction, so everything they write falls inside this section.
        try {
            // Begin simple node 13.1.1.1.1
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeInstance.setContext(activationContext);
            // The bookmark gives each activity section an anchor of its own. This matters when the
            // same name occurs more than once.
            nodeInstance.setBookmark(true);
            nodeInstance.setParameter("startOnNewPage", false);
            // $Name is a placeholder in the section title, filled from the element at production
            // time. The quotes around it are escaped Java quotes that end up in the title.
            nodeInstance.setParameter("text", "Activité \"$Name\"");
            // Asks for the section to be dropped when nothing is written inside it. Whether it is
            // dropped is decided when endProduction runs.
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n+1");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");
            // End simple node 13.1.1.1.1

            // Cast the behavior
            IProductionBehavior production = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // Begin Production
            production.beginProduction(nodeInstance, parent_el, parent_num, parent_nb, ctx);

            // Production
            m13_1_1_1_1_1(parent_el, parent_num, parent_nb, ctx);
            // The children get this node's own parent_el, parent_num and parent_nb, not new
            // values. They work on the same activity as the section title.
            m13_1_1_1_1_2(parent_el, parent_num, parent_nb, ctx);
            // Diagrams come last in the section, after the description and the spacer paragraph.
            // Moving this call changes the layout of every activity section.
            m13_1_1_1_1_3(parent_el, parent_num, parent_nb, ctx);

            // End Production
            if (production.endProduction(nodeInstance, ctx)) {
                // A section dropped for being empty does not count as a production, as long as
                // endProduction returns false for it.
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            
                throw e; 
                
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 13.1.1.1.1.1
     *      InputClass ModelElement - OutputClass Note
     *          ==> navigation "Note navigation" noteName=description
     */
    private void m13_1_1_1_1_1 (final MObject parent_el, final int parent_num, final int parent_nb, IterationContext ctx) throws TemplateNodeException {
        // Finds the notes named by noteName on the element and writes one paragraph per note. An
        // element with no such note writes nothing here.
        try {
            // Begin simple node 13.1.1.1.1.1
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            // Only notes whose name matches this string are taken. Changing it changes which text
            // is printed as the description.
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            // End simple node 13.1.1.1.1.1

            // Navigate
            List<? extends MObject> children = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior())
                    .navigate(nodeInstance, parent_el, parent_num, parent_nb, ctx);

            // Filter nodes with "nodoc" tag
            filterNodoc(children);

            // Iterate
            for (int i = 0; i < children.size(); i++) {
                // Begin add iteration iterationContext 13.1.1.1.1.1
                ctx.addContext(new IterationContext(children.get(i)));
                // Child nodes with navigation mode "sequence"
                m13_1_1_1_1_1_1(children.get(i), i, children.size(), ctx);
                // End add iteration iterationContext 13.1.1.1.1.1
                ctx.removeContext();
            }
        } catch (final TemplateNodeException e) {
            
                throw e; 
                
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 13.1.1.1.1.1.1
     *
     */
    private void m13_1_1_1_1_1_1 (final MObject parent_el, final int parent_num, final int parent_nb, IterationContext ctx) throws TemplateNodeException {
        // Writes the content of one note as a Normal paragraph. parent_el here is the note, not
        // the activity.
        try {
            // Begin simple node 13.1.1.1.1.1.1
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // With false, a note with no content still gives a paragraph. That paragraph also
            // counts toward the section not being empty.
            nodeInstance.setParameter("removeEmptyParagraph", false);
            // End simple node 13.1.1.1.1.1.1

            // Cast the behavior
            IProductionBehavior production = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // Begin Production
            production.beginProduction(nodeInstance, parent_el, parent_num, parent_nb, ctx);

            // End Production
            if (production.endProduction(nodeInstance, ctx)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            
                throw e; 
                
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_1_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 13.1.1.1.1.2
     *
     */
    private void m13_1_1_1_1_2 (final MObject parent_el, final int parent_num, final int parent_nb, IterationContext ctx) throws TemplateNodeException {
        try {
            // Begin simple node 13.1.1.1.1.2
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            // The text is empty and removeEmptyParagraph is false. This node asks for a blank
            // paragraph between the description and the diagrams.
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            // End simple node 13.1.1.1.1.2

            // Cast the behavior
            IProductionBehavior production = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // Begin Production
            production.beginProduction(nodeInstance, parent_el, parent_num, parent_nb, ctx);

            // End Production
            if (production.endProduction(nodeInstance, ctx)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            
                throw e; 
                
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 13.1.1.1.1.3
     *      InputClass Activity - OutputClass AbstractDiagram
     *          ==> navigation "Smart navigation" Sort=false, Output Stereotype=None, Relation=Product, Sequence mode=true, Input Stereotype=None
     */
    private void m13_1_1_1_1_3 (final MObject parent_el, final int parent_num, final int parent_nb, IterationContext ctx) throws TemplateNodeException {
        // Follows the Product relation from the activity to its diagrams. For each diagram, the
        // image is written first, then that diagram's own description notes.
        try {
            // Begin simple node 13.1.1.1.1.3
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            
            nodeInstance.setInputMetaclass(Activity.class);
            nodeInstance.setOutputMetaclass(AbstractDiagram.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Product");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            // End simple node 13.1.1.1.1.3

            // Navigate
            List<? extends MObject> children = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior())
                    .navigate(nodeInstance, parent_el, parent_num, parent_nb, ctx);

            // Filter nodes with "nodoc" tag
            filterNodoc(children);

            // Iterate
            for (int i = 0; i < children.size(); i++) {
                // Begin add iteration iterationContext 13.1.1.1.1.3
                ctx.addContext(new IterationContext(children.get(i)));
                // The diagram and its index are read once and given to both children. The image
                // and its notes therefore refer to the same diagram.
                MObject current = children.get(i);
                // Child nodes with navigation mode "sequence"
                m13_1_1_1_1_3_1(current, i, children.size(), ctx);
                // Runs after the image, so a diagram's description appears below it.
                m13_1_1_1_1_3_2(current, i, children.size(), ctx);
                // End add iteration iterationContext 13.1.1.1.1.3
                ctx.removeContext();
            }
        } catch (final TemplateNodeException e) {
            
                throw e; 
                
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_1_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 13.1.1.1.1.3.1
     *
     */
    private void m13_1_1_1_1_3_1 (final MObject parent_el, final int parent_num, final int parent_nb, IterationContext ctx) throws TemplateNodeException {
        try {
            // Begin simple node 13.1.1.1.1.3.1
            NodeInstance nodeInstance = new NodeInstance();
            // Writes one diagram image from parent_el, which is the diagram chosen by the
            // navigation above.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("paragraphStyle", "Normal");
            // Passed to the node type as an initial parameter value. This class never reads it.
            nodeInstance.setParameter("hasProduced", false);
            // The caption uses the diagram name through the $Name placeholder.
            nodeInstance.setParameter("caption", "$Name");
            // End simple node 13.1.1.1.1.3.1

            // Cast the behavior
            IProductionBehavior production = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // Begin Production
            production.beginProduction(nodeInstance, parent_el, parent_num, parent_nb, ctx);

            // End Production
            if (production.endProduction(nodeInstance, ctx)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            
                throw e; 
                
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_1_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 13.1.1.1.1.3.2
     *      InputClass ModelElement - OutputClass Note
     *          ==> navigation "Note navigation" noteName=description
     */
    private void m13_1_1_1_1_3_2 (final MObject parent_el, final int parent_num, final int parent_nb, IterationContext ctx) throws TemplateNodeException {
        // Same note lookup as for the activity, but applied to the diagram. The text written here
        // is the diagram's description, not the activity's.
        try {
            // Begin simple node 13.1.1.1.1.3.2
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            // End simple node 13.1.1.1.1.3.2

            // Navigate
            List<? extends MObject> children = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior())
                    .navigate(nodeInstance, parent_el, parent_num, parent_nb, ctx);

            // Filter nodes with "nodoc" tag
            filterNodoc(children);

            // Iterate
            for (int i = 0; i < children.size(); i++) {
                // Begin add iteration iterationContext 13.1.1.1.1.3.2
                ctx.addContext(new IterationContext(children.get(i)));
                // Child nodes with navigation mode "sequence"
                m13_1_1_1_1_3_2_1(children.get(i), i, children.size(), ctx);
                // End add iteration iterationContext 13.1.1.1.1.3.2
                ctx.removeContext();
            }
        } catch (final TemplateNodeException e) {
            
                throw e; 
                
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_1_1_3_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 13.1.1.1.1.3.2.1
     *
     */
    private void m13_1_1_1_1_3_2_1 (final MObject parent_el, final int parent_num, final int parent_nb, IterationContext ctx) throws TemplateNodeException {
        try {
            // Begin simple node 13.1.1.1.1.3.2.1
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            // End simple node 13.1.1.1.1.3.2.1

            // Cast the behavior
            IProductionBehavior production = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // Begin Production
            production.beginProduction(nodeInstance, parent_el, parent_num, parent_nb, ctx);

            // End Production
            if (production.endProduction(nodeInstance, ctx)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            
                throw e; 
                
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_1_1_3_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 13.1.1.2
     *      InputClass CommunicationInteraction - OutputClass CommunicationInteraction
     *          ==> navigation "Filter" Sort=false, Name filter=, Sequence mode=true, Input Stereotype=None, Parent filter Stereotype=None
     */
    private void m13_1_1_2 (final MObject parent_el, final int parent_num, final int parent_nb, IterationContext ctx) throws TemplateNodeException {
        // Keeps the incoming behavior only if it is a CommunicationInteraction. The subtree below
        // mirrors the activity one, with its own section title.
        try {
            // Begin simple node 13.1.1.2
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(activationContext);
            
            nodeInstance.setInputMetaclass(CommunicationInteraction.class);
            nodeInstance.setOutputMetaclass(CommunicationInteraction.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("nameFilter", "");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");
            // End simple node 13.1.1.2

            // Navigate
            List<? extends MObject> children = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior())
                    .navigate(nodeInstance, parent_el, parent_num, parent_nb, ctx);

            // Filter nodes with "nodoc" tag
            filterNodoc(children);

            // Iterate
            for (int i = 0; i < children.size(); i++) {
                // Begin add iteration iterationContext 13.1.1.2
                ctx.addContext(new IterationContext(children.get(i)));
                // Child nodes with navigation mode "sequence"
                m13_1_1_2_1(children.get(i), i, children.size(), ctx);
                // End add iteration iterationContext 13.1.1.2
                ctx.removeContext();
            }
        } catch (final TemplateNodeException e) {
            
                throw e; 
                
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 13.1.1.2.1
     *      Header section - Insert a labeled section
     */
    private void m13_1_1_2_1 (final MObject parent_el, final int parent_num, final int parent_nb, IterationContext ctx) throws TemplateNodeException {
        // Opens one numbered, bookmarked section per communication interaction. It has the same
        // layout as the activity section: description, blank paragraph, then diagrams.
        try {
            // Begin simple node 13.1.1.2.1
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setBookmark(true);
            nodeInstance.setParameter("startOnNewPage", false);
            // $Name is filled from the interaction. The section style and numbering match the
            // activity section, so both sit at the same heading level.
            nodeInstance.setParameter("text", "Interaction de communication \"$Name\"");
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n+1");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");
            // End simple node 13.1.1.2.1

            // Cast the behavior
            IProductionBehavior production = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // Begin Production
            production.beginProduction(nodeInstance, parent_el, parent_num, parent_nb, ctx);

            // Production
            m13_1_1_2_1_1(parent_el, parent_num, parent_nb, ctx);
            // The same element, index and count are passed down unchanged. This keeps the
            // description and diagrams tied to this interaction.
            m13_1_1_2_1_2(parent_el, parent_num, parent_nb, ctx);
            m13_1_1_2_1_3(parent_el, parent_num, parent_nb, ctx);

            // End Production
            if (production.endProduction(nodeInstance, ctx)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            
                throw e; 
                
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 13.1.1.2.1.1
     *      InputClass ModelElement - OutputClass Note
     *          ==> navigation "Note navigation" noteName=description
     */
    private void m13_1_1_2_1_1 (final MObject parent_el, final int parent_num, final int parent_nb, IterationContext ctx) throws TemplateNodeException {
        try {
            // Begin simple node 13.1.1.2.1.1
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            // End simple node 13.1.1.2.1.1

            // Navigate
            List<? extends MObject> children = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior())
                    .navigate(nodeInstance, parent_el, parent_num, parent_nb, ctx);

            // Filter nodes with "nodoc" tag
            filterNodoc(children);

            // Iterate
            for (int i = 0; i < children.size(); i++) {
                // Begin add iteration iterationContext 13.1.1.2.1.1
                ctx.addContext(new IterationContext(children.get(i)));
                // Child nodes with navigation mode "sequence"
                m13_1_1_2_1_1_1(children.get(i), i, children.size(), ctx);
                // End add iteration iterationContext 13.1.1.2.1.1
                ctx.removeContext();
            }
        } catch (final TemplateNodeException e) {
            
                throw e; 
                
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 13.1.1.2.1.1.1
     *
     */
    private void m13_1_1_2_1_1_1 (final MObject parent_el, final int parent_num, final int parent_nb, IterationContext ctx) throws TemplateNodeException {
        try {
            // Begin simple node 13.1.1.2.1.1.1
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            // End simple node 13.1.1.2.1.1.1

            // Cast the behavior
            IProductionBehavior production = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // Begin Production
            production.beginProduction(nodeInstance, parent_el, parent_num, parent_nb, ctx);

            // End Production
            if (production.endProduction(nodeInstance, ctx)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            
                throw e; 
                
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_2_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 13.1.1.2.1.2
     *
     */
    private void m13_1_1_2_1_2 (final MObject parent_el, final int parent_num, final int parent_nb, IterationContext ctx) throws TemplateNodeException {
        try {
            // Begin simple node 13.1.1.2.1.2
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            // End simple node 13.1.1.2.1.2

            // Cast the behavior
            IProductionBehavior production = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // Begin Production
            production.beginProduction(nodeInstance, parent_el, parent_num, parent_nb, ctx);

            // End Production
            if (production.endProduction(nodeInstance, ctx)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            
                throw e; 
                
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_2_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 13.1.1.2.1.3
     *      InputClass CommunicationInteraction - OutputClass AbstractDiagram
     *          ==> navigation "Smart navigation" Sort=false, Output Stereotype=None, Relation=Product, Sequence mode=true, Input Stereotype=None
     */
    private void m13_1_1_2_1_3 (final MObject parent_el, final int parent_num, final int parent_nb, IterationContext ctx) throws TemplateNodeException {
        // Follows Product from the interaction to its diagrams. If it has none, the loop does not
        // run and the section may end up holding only the description and the blank paragraph.
        try {
            // Begin simple node 13.1.1.2.1.3
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            
            nodeInstance.setInputMetaclass(CommunicationInteraction.class);
            nodeInstance.setOutputMetaclass(AbstractDiagram.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Product");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            // End simple node 13.1.1.2.1.3

            // Navigate
            List<? extends MObject> children = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior())
                    .navigate(nodeInstance, parent_el, parent_num, parent_nb, ctx);

            // Filter nodes with "nodoc" tag
            filterNodoc(children);

            // Iterate
            for (int i = 0; i < children.size(); i++) {
                // Begin add iteration iterationContext 13.1.1.2.1.3
                ctx.addContext(new IterationContext(children.get(i)));
                MObject current = children.get(i);
                // Child nodes with navigation mode "sequence"
                m13_1_1_2_1_3_1(current, i, children.size(), ctx);
                // Runs after the image for the same diagram, keeping image-then-text order for
                // each diagram.
                m13_1_1_2_1_3_2(current, i, children.size(), ctx);
                // End add iteration iterationContext 13.1.1.2.1.3
                ctx.removeContext();
            }
        } catch (final TemplateNodeException e) {
            
                throw e; 
                
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_2_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * 13.1.1.2.1.3.1
     *
     */
    private void m13_1_1_2_1_3_1 (final MObject parent_el, final int parent_num, final int parent_nb, IterationContext ctx) throws TemplateNodeException {
        try {
            // Begin simple node 13.1.1.2.1.3.1
            NodeInstance nodeInstance = new NodeInstance();
            // Writes one diagram image for the interaction, with the diagram name as its caption.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("hasProduced", false);
            nodeInstance.setParameter("caption", "$Name");
            // End simple node 13.1.1.2.1.3.1

            // Cast the behavior
            IProductionBehavior production = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            // Begin Production
            production.beginProduction(nodeInstance, parent_el, parent_num, parent_nb, ctx);

            // End Production
            if (production.endProduction(nodeInstance, ctx)) {
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            
                throw e; 
                
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("13_1_1_2_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
