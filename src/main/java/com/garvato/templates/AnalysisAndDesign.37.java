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
import org.modelio.metamodel.uml.behavior.communicationModel.CommunicationInteraction;
import org.modelio.metamodel.uml.behavior.interactionModel.Interaction;
import org.modelio.metamodel.uml.behavior.stateMachineModel.StateMachine;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Builds one part of a published document as a tree of nodes, one private method per node.
 * Navigation methods (INavigationBehavior) query the model from their input object, then call
 * their child methods once per match inside a pushed IterationContext. Production methods
 * (IProductionBehavior) emit output between beginProduction and endProduction. Every method wraps
 * its failures in a TemplateNodeException carrying its own name without the leading "m", so a
 * failure names the node it came from.
 */
public class AnalysisAndDesign implements ITemplate {
	/**
	 * Represent the API to access to all Modelio services
	 */
	private final ActivationContext activationContext;

	/**
	 * Log Service
	 */
	private final DocumentPublisherLogService logger;


	/******************************************************************************
	 * NOTE HANDLER
	 ******************************************************************************/
	/**
	 * This method contains all the node instantiation step
	 * @param smObject start object
	 * @param position Object number
	 * @param total number of processing Object
	 * @param context the input iteration context
	 * @throws TemplateNodeException
	 */
	private void m14_1_1_2_1_1(MObject smObject, int position, int total,
			IterationContext context) throws TemplateNodeException {
		INavigationBehavior nodeBehavior = null;
		NodeInstance segment = null;
		List<MObject> matchSet = null;

		try {
			segment = new NodeInstance();
			/* @icon ../icons/NoteNavigationNode.gif    */
			segment.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			// Every node in this class is given the same activationContext. That context also
			// holds the production count that the production methods increment.
			segment.setContext(activationContext);
			/********************************************************
			 * set the metamodel INPUT elements for the NoteNavigationNode2 model query
			 ********************************************************/
			/* @input ModelElement (auto polymorphic).    */
			segment.setInputMetaclass(ModelElement.class);
			/********************************************************
			 * set the metamodel TARGET elements for the NoteNavigationNode2 model query
			 ********************************************************/
			/* @target Note.    */
			segment.setOutputMetaclass(Note.class);
			/********************************************************
			 * set the node parameter values for the NoteNavigationNode model query
			 ********************************************************/
			/* @parameter string_list noteName description.    */
			segment.setParameter("noteName", "description");
			/* @parameter boolean sort false.    */
			segment.setParameter("sort", false);
			/* @parameter boolean sequenceMode true.    */
			segment.setParameter("sequenceMode", true);
			/********************************************************
			 * Query the model here !
			 ********************************************************/
			nodeBehavior = (INavigationBehavior) segment.getNodeType().getNodeBehavior();
			// navigate receives this method's own position and total unchanged. Only the children
			// below get the per-match index and size.
			matchSet = nodeBehavior.navigate(segment, smObject, position, total, context);

			// The loop below reads matchSet only after this call. The elements visited and the
			// total handed to each child therefore reflect the list as this call leaves it.
			filterNodoc(matchSet);

			/********************************************************
			 * Process every found model object
			 ********************************************************/
			for (int i = 0; i < matchSet.size(); i++) {
				// Pushes the current match as the innermost iteration context before the child
				// runs, so the child works against this element. There is one push per element.
				context.addContext(new IterationContext(matchSet.get(i)));

				// Position is the index in the match list and total is its size. With three
				// matches, the second call gets position 1 and total 3. An empty list means the
				// child is never called and nothing is pushed.
				m14_1_1_2_1_1_1(matchSet.get(i), i, matchSet.size(), context);

				// Pops the context pushed for this element. On the normal path pushes and pops
				// stay paired, so the context is back to the caller's state once the loop ends. If
				// the child throws, this line is not reached and the exception leaves the loop.
				context.removeContext();
			}
		}
		catch (TemplateNodeException nodeException) {
			// A TemplateNodeException from a child is passed on unchanged. The id it carries
			// therefore stays that of the innermost node that failed, and the error is logged only
			// once, where it was first wrapped. This catch sits ahead of the generic one so that
			// an already wrapped failure is not wrapped again at every level of the tree.
			throw nodeException;
		}
		catch (Exception exception) {
			// Any other exception ends up here and is logged before being converted. That includes
			// a ClassCastException from the behavior cast and a NullPointerException if navigate
			// hands back null, because matchSet.size() would then throw.
			logger.error(exception);

			// The first argument is this method's name without the leading "m", which identifies
			// the failing node. getLocalizedMessage may be null for exceptions built without a
			// message, and that null is passed through as is.
			throw new TemplateNodeException("14_1_1_2_1_1", "AnalysisAndDesign", exception.getLocalizedMessage());
		}
	}

	/** 
	 * This method contains all the nodes child of ParagraphNode  
	 * @param NoteNavigationNode2object start object 
	 * @param position Object number
	 * @param total number of processing Object
	 * @param context the input iteration context
	 * @throws TemplateNodeException
	 */
	private void m14_1_1_2_1_1_1(MObject NoteNavigationNode2object, int position, int total,
			IterationContext context) throws TemplateNodeException {
		IProductionBehavior nodeBehavior = null;
		NodeInstance segment = null;

		try {
			segment = new NodeInstance();

			/* @icon ../icons/ParagraphNode.gif    */
			segment.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			segment.setContext(activationContext);
			/********************************************************
			 * set the node parameter values for the ParagraphNode model query
			 ********************************************************/
			/* @parameter string text $Content.    */
			segment.setParameter("text", "$Content");
			/* @parameter string paragraphStyle Normal.    */
			segment.setParameter("paragraphStyle", "Normal");
			/* @parameter string characterStyle None.    */
			segment.setParameter("characterStyle", "None");
			/* @parameter boolean removeEmptyParagraph false.    */
			segment.setParameter("removeEmptyParagraph", false);

			// The behavior comes from the node type named by the class string set above, so that
			// string must name a production type. Otherwise the cast fails and the generic catch
			// reports it.
			nodeBehavior = (IProductionBehavior) segment.getNodeType().getNodeBehavior();
			// This production node has no child methods. beginProduction and endProduction follow
			// each other directly, and nothing is emitted in between by this class.
			nodeBehavior.beginProduction(segment, NoteNavigationNode2object, position, total, context);

			// The shared production count rises only when endProduction returns true. A false
			// result leaves the count unchanged and is not an error.
			if (nodeBehavior.endProduction(segment, context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (Exception exception) {
			logger.error(exception);

			throw new TemplateNodeException("14_1_1_2_1_1_1", "AnalysisAndDesign", exception.getLocalizedMessage());
		}
	}

	/**
	 * This method contains all the node instantiation step
	 * @param smObject start object
	 * @param position Object number
	 * @param total number of processing Object
	 * @param context the input iteration context
	 * @throws TemplateNodeException
	 */
	private void m14_1_1_2_1_2(MObject smObject, int position, int total,
			IterationContext context) throws TemplateNodeException {
		IProductionBehavior nodeBehavior = null;
		NodeInstance segment = null;

		try {
			segment = new NodeInstance();

			/* @icon ../icons/ParagraphNode.gif    */
			segment.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			segment.setContext(activationContext);
			/********************************************************
			 * set the node parameter values for the ParagraphNode2 model query
			 ********************************************************/
			/* @parameter string text .    */
			segment.setParameter("text", "");
			/* @parameter string paragraphStyle Normal.    */
			segment.setParameter("paragraphStyle", "Normal");
			/* @parameter string characterStyle None.    */
			segment.setParameter("characterStyle", "None");
			/* @parameter boolean removeEmptyParagraph false.    */
			segment.setParameter("removeEmptyParagraph", false);

			nodeBehavior = (IProductionBehavior) segment.getNodeType().getNodeBehavior();
			// Receives the caller's object, position and total exactly as given. No iteration
			// context is pushed here, so the context in effect is whatever the caller left.
			nodeBehavior.beginProduction(segment, smObject, position, total, context);

			if (nodeBehavior.endProduction(segment, context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (Exception exception) {
			logger.error(exception);

			throw new TemplateNodeException("14_1_1_2_1_2", "AnalysisAndDesign", exception.getLocalizedMessage());
		}
	}

	/**
	 * This method, child of the ParagraphNode3 node, contains all the node instantiation step
	 * @param ParagraphNode3object start object
	 * @param position Object number
	 * @param total number of processing Object
	 * @param context the input iteration context
	 * @throws TemplateNodeException
	 */
	private void m14_1_1_2_1_3(MObject ParagraphNode3object, int position, int total,
			IterationContext context) throws TemplateNodeException {
		INavigationBehavior nodeBehavior = null;
		NodeInstance segment = null;
		List<MObject> matchSet = null;

		try {
			segment = new NodeInstance();

			/* @icon ../icons/SmartNavigationNode.gif    */
			segment.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			segment.setContext(activationContext);
			/********************************************************
			 * set the metamodel INPUT elements for the InteractionNavigationNode model query
			 ********************************************************/
			/* @input CommunicationInteraction (auto polymorphic).    */
			segment.setInputMetaclass(CommunicationInteraction.class);
			/********************************************************
			 * set the metamodel TARGET elements for the InteractionNavigationNode model query
			 ********************************************************/
			/* @target AbstractDiagram.    */
			segment.setOutputMetaclass(AbstractDiagram.class);
			/********************************************************
			 * set the node parameter values for the InteractionNavigationNode model query
			 ********************************************************/
			/* @parameter boolean sort false.    */
			segment.setParameter("sort", false);
			/* @parameter string outputStereotype None.    */
			segment.setParameter("outputStereotype", "None");
			/* @parameter string relation Product.    */
			segment.setParameter("relation", "Product");
			/* @parameter boolean sequenceMode true.    */
			segment.setParameter("sequenceMode", true);
			/* @parameter string inputStereotype None.    */
			segment.setParameter("inputStereotype", "None");
			/********************************************************
			 * Query the model here !
			 ********************************************************/
			nodeBehavior = (INavigationBehavior) segment.getNodeType().getNodeBehavior();
			// The input metaclass of this query is CommunicationInteraction, while the
			// SmartNavigation query in m14_1_1_3_1_3 uses Interaction. The two are configured
			// separately, so a change to one is not reflected in the other.
			matchSet = nodeBehavior.navigate(segment, ParagraphNode3object, position, total, context);

			// Applied before the loop, so the index and total given to both children count only
			// the matches left in the list.
			filterNodoc(matchSet);

			/********************************************************
			 * Process every found model object
			 ********************************************************/
			for (int i = 0; i < matchSet.size(); i++) {
				context.addContext(new IterationContext(matchSet.get(i)));
				// The same match is handed to both children below, together with the same index
				// and total.
				MObject InteractionNavigationNodeObject = matchSet.get(i);

				// The diagram node runs before the note navigation. For each diagram, the diagram
				// output therefore precedes the text of its description notes, and swapping the
				// two calls reverses that order.
				m14_1_1_2_1_3_1(InteractionNavigationNodeObject, i, matchSet.size(), context);
				m14_1_1_2_1_3_2(InteractionNavigationNodeObject, i, matchSet.size(), context);

				// Popped only after both children have run, so both see this diagram as the
				// innermost context.
				context.removeContext();
			}
		}
		catch (TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (Exception exception) {
			logger.error(exception);

			throw new TemplateNodeException("14_1_1_2_1_3", "AnalysisAndDesign", exception.getLocalizedMessage());
		}
	}

	/** 
	 * This method contains all the nodes child of DiagramNode  
	 * @param InteractionNavigationNodeobject start object 
	 * @param position Object number
	 * @param total number of processing Object
	 * @param context the input iteration context
	 * @throws TemplateNodeException
	 */
	private void m14_1_1_2_1_3_1(MObject InteractionNavigationNodeobject, int position, int total,
			IterationContext context) throws TemplateNodeException {
		IProductionBehavior nodeBehavior = null;
		NodeInstance segment = null;

		try {
			segment = new NodeInstance();

			/* @icon ../icons/DiagramNode.gif    */
			segment.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			segment.setContext(activationContext);
			/********************************************************
			 * set the node parameter values for the DiagramNode model query
			 ********************************************************/
			/* @parameter string paragraphStyle Normal.    */
			segment.setParameter("paragraphStyle", "Normal");
			/* @parameter boolean hasProduced false.    */
			segment.setParameter("hasProduced", false);
			/* @parameter string caption $Name.    */
			segment.setParameter("caption", "$Name");

			nodeBehavior = (IProductionBehavior) segment.getNodeType().getNodeBehavior();
			// Production works on the diagram match handed in by the navigation loop, with that
			// loop's index and total.
			nodeBehavior.beginProduction(segment, InteractionNavigationNodeobject, position, total, context);

			if (nodeBehavior.endProduction(segment, context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (Exception exception) {
			logger.error(exception);

			throw new TemplateNodeException("14_1_1_2_1_3_1", "AnalysisAndDesign", exception.getLocalizedMessage());
		}
	}

	/** 
	 * This method contains all the nodes child of ParagraphNode  
	 * @param InteractionNavigationNodeobject start object 
	 * @param position Object number
	 * @param total number of processing Object
	 * @param context the input iteration context
	 * @throws TemplateNodeException
	 */
	private void m14_1_1_2_1_3_2(MObject InteractionNavigationNodeobject, int position, int total,
			IterationContext context) throws TemplateNodeException {
		INavigationBehavior nodeBehavior = null;
		NodeInstance segment = null;
		List<MObject> matchSet = null;

		try {
			segment = new NodeInstance();

			/* @icon ../icons/NoteNavigationNode.gif    */
			segment.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			segment.setContext(activationContext);
			/********************************************************
			 * set the metamodel INPUT elements for the NoteNavigationNode model query
			 ********************************************************/
			/* @input ModelElement (auto polymorphic).    */
			segment.setInputMetaclass(ModelElement.class);
			/********************************************************
			 * set the metamodel TARGET elements for the NoteNavigationNode model query
			 ********************************************************/
			/* @target Note.    */
			segment.setOutputMetaclass(Note.class);
			/********************************************************
			 * set the node parameter values for the NoteNavigationNode model query
			 ********************************************************/
			/* @parameter string_list noteName description.    */
			segment.setParameter("noteName", "description");
			/* @parameter boolean sort false.    */
			segment.setParameter("sort", false);
			/* @parameter boolean sequenceMode true.    */
			segment.setParameter("sequenceMode", true);
			/********************************************************
			 * Query the model here !
			 ********************************************************/
			nodeBehavior = (INavigationBehavior) segment.getNodeType().getNodeBehavior();
			// Notes are looked up on the diagram passed in, not on the interaction above it. Only
			// notes attached to that diagram are listed.
			matchSet = nodeBehavior.navigate(segment, InteractionNavigationNodeobject, position, total, context);

			filterNodoc(matchSet);

			/********************************************************
			 * Process every found model object
			 ********************************************************/
			for (int i = 0; i < matchSet.size(); i++) {
				// Pushes the note so that the paragraph below runs with the note as its innermost
				// context.
				context.addContext(new IterationContext(matchSet.get(i)));

				// Each note produces one paragraph, in the order the filtered list holds them.
				m14_1_1_2_1_3_2_1(matchSet.get(i), i, matchSet.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (Exception exception) {
			logger.error(exception);

			throw new TemplateNodeException("14_1_1_2_1_3_2", "AnalysisAndDesign", exception.getLocalizedMessage());
		}
	}

	/** 
	 * This method contains all the nodes child of ParagraphNode6  
	 * @param NoteNavigationNode6object start object 
	 * @param position Object number
	 * @param total number of processing Object
	 * @param context the input iteration context
	 * @throws TemplateNodeException
	 */
	private void m14_1_1_2_1_3_2_1(MObject NoteNavigationNode6object, int position, int total,
			IterationContext context) throws TemplateNodeException {
		IProductionBehavior nodeBehavior = null;
		NodeInstance segment = null;

		try {
			segment = new NodeInstance();

			/* @icon ../icons/ParagraphNode.gif    */
			segment.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			segment.setContext(activationContext);
			/********************************************************
			 * set the node parameter values for the ParagraphNode6 model query
			 ********************************************************/
			/* @parameter string text $Content.    */
			segment.setParameter("text", "$Content");
			/* @parameter string paragraphStyle Normal.    */
			segment.setParameter("paragraphStyle", "Normal");
			/* @parameter string characterStyle None.    */
			segment.setParameter("characterStyle", "None");
			/* @parameter boolean removeEmptyParagraph false.    */
			segment.setParameter("removeEmptyParagraph", false);

			nodeBehavior = (IProductionBehavior) segment.getNodeType().getNodeBehavior();
			// Production runs on the note object itself, so the paragraph text is taken from that
			// note.
			nodeBehavior.beginProduction(segment, NoteNavigationNode6object, position, total, context);

			if (nodeBehavior.endProduction(segment, context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (Exception exception) {
			logger.error(exception);

			throw new TemplateNodeException("14_1_1_2_1_3_2_1", "AnalysisAndDesign", exception.getLocalizedMessage());
		}
	}

	/***************************************************************************************
	 * INTERACTION
	 ***************************************************************************************/
	/**
	 * This method contains all the node instantiation step
	 * @param smObject start object
	 * @param position Object number
	 * @param total number of processing Object
	 * @param context the input iteration context
	 * @throws TemplateNodeException
	 */
	private void m14_1_1_3(MObject smObject, int position, int total,
			IterationContext context) throws TemplateNodeException {
		INavigationBehavior nodeBehavior = null;
		NodeInstance segment = null;
		List<MObject> matchSet = null;

		try {
			segment = new NodeInstance();

			/* @icon ../icons/FilterNode.gif    */
			segment.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			segment.setContext(activationContext);
			/********************************************************
			 * set the metamodel INPUT elements for the InteractionNode model query
			 ********************************************************/
			/* @input Interaction.    */
			segment.setInputMetaclass(Interaction.class);
			/********************************************************
			 * set the metamodel TARGET elements for the InteractionNode model query
			 ********************************************************/
			/* @target Interaction.    */
			segment.setOutputMetaclass(Interaction.class);
			/********************************************************
			 * set the node parameter values for the InteractionNode model query
			 ********************************************************/
			/* @parameter boolean sort false.    */
			segment.setParameter("sort", false);
			/* @parameter string nameFilter .    */
			segment.setParameter("nameFilter", "");
			/* @parameter boolean sequenceMode true.    */
			segment.setParameter("sequenceMode", true);
			/* @parameter string parentFilterStereotype None.    */
			segment.setParameter("parentFilterStereotype", "None");
			/* @parameter string inputStereotype None.    */
			segment.setParameter("inputStereotype", "None");
			/********************************************************
			 * Query the model here !
			 ********************************************************/
			nodeBehavior = (INavigationBehavior) segment.getNodeType().getNodeBehavior();
			// A FilterNode with Interaction as both input and output metaclass. The caller's
			// object, position and total go to navigate unchanged.
			matchSet = nodeBehavior.navigate(segment, smObject, position, total, context);

			// Applied before any section is produced, so an Interaction left out of the list gets
			// no section at all.
			filterNodoc(matchSet);

			/********************************************************
			 * Process every found model object
			 ********************************************************/
			for (int i = 0; i < matchSet.size(); i++) {
				// Each Interaction match gets its own iteration context and its own section via
				// m14_1_1_3_1.
				context.addContext(new IterationContext(matchSet.get(i)));

				// The section method receives the match's index and the list size. It forwards
				// them unchanged to all three of its children.
				m14_1_1_3_1(matchSet.get(i), i, matchSet.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (Exception exception) {
			logger.error(exception);

			throw new TemplateNodeException("14_1_1_3", "AnalysisAndDesign", exception.getLocalizedMessage());
		}
	}

	/** 
	 * This method contains all the nodes child of SectionNode  
	 * @param InteractionNodeobject start object 
	 * @param position Object number
	 * @param total number of processing Object
	 * @param context the input iteration context
	 * @throws TemplateNodeException
	 */
	private void m14_1_1_3_1(MObject InteractionNodeobject, int position, int total,
			IterationContext context) throws TemplateNodeException {
		IProductionBehavior nodeBehavior = null;
		NodeInstance segment = null;

		try {
			segment = new NodeInstance();

			/* @icon ../icons/SectionNode.gif    */
			segment.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			segment.setContext(activationContext);
			/********************************************************
			 * set the node parameter values for the SectionNode model query
			 ********************************************************/
			/* @parameter boolean bookmark true.    */
			segment.setBookmark(true);
			/* @parameter boolean startOnNewPage false.    */
			segment.setParameter("startOnNewPage", false);
			/* @parameter string text Interaction "$Name".    */
			segment.setParameter("text", "Interaction \"$Name\"");
			/* @parameter boolean removeEmptySection true.    */
			segment.setParameter("removeEmptySection", true);
			/* @parameter string sectionStyle Titre n+1.    */
			segment.setParameter("sectionStyle", "Titre n+1");
			/* @parameter boolean numbering true.    */
			segment.setParameter("numbering", true);
			/* @parameter boolean showIcon false.    */
			segment.setParameter("showIcon", false);
			/* @parameter string alternativeText .    */
			segment.setParameter("alternativeText", "");

			nodeBehavior = (IProductionBehavior) segment.getNodeType().getNodeBehavior();
			// Production of the section begins before the three child calls and ends after them.
			// Everything those children produce is therefore emitted between the begin and end of
			// this section. A child call moved after endProduction would produce its output
			// outside the section.
			nodeBehavior.beginProduction(segment, InteractionNodeobject, position, total, context);

			// The three children run in this order: description notes, then a paragraph with empty
			// text, then diagrams followed by their notes. All of them receive this section's own
			// object, position and total, not new indices, and no iteration context is pushed for
			// them here.
			m14_1_1_3_1_1(InteractionNodeobject, position, total, context);
			m14_1_1_3_1_2(InteractionNodeobject, position, total, context);
			m14_1_1_3_1_3(InteractionNodeobject, position, total, context);

			// Reached only if all three children returned normally. The shared production count
			// rises only when endProduction returns true.
			if (nodeBehavior.endProduction(segment, context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (Exception exception) {
			logger.error(exception);

			throw new TemplateNodeException("14_1_1_3_1", "AnalysisAndDesign", exception.getLocalizedMessage());
		}
	}

	/**
	 * This method contains all the node instantiation step
	 * @param SectionNodeobject start object
	 * @param position Object number
	 * @param total number of processing Object
	 * @param context the input iteration context
	 * @throws TemplateNodeException
	 */
	private void m14_1_1_3_1_1(MObject SectionNodeobject, int position, int total,
			IterationContext context) throws TemplateNodeException {
		INavigationBehavior nodeBehavior = null;
		NodeInstance segment = null;
		List<MObject> matchSet = null;

		try {
			segment = new NodeInstance();

			/* @icon ../icons/NoteNavigationNode.gif    */
			segment.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			segment.setContext(activationContext);
			/********************************************************
			 * set the metamodel INPUT elements for the NoteNavigationNode model query
			 ********************************************************/
			/* @input ModelElement (auto polymorphic).    */
			segment.setInputMetaclass(ModelElement.class);
			/********************************************************
			 * set the metamodel TARGET elements for the NoteNavigationNode model query
			 ********************************************************/
			/* @target Note.    */
			segment.setOutputMetaclass(Note.class);
			/********************************************************
			 * set the node parameter values for the NoteNavigationNode model query
			 ********************************************************/
			/* @parameter string_list noteName description.    */
			segment.setParameter("noteName", "description");
			/* @parameter boolean sort false.    */
			segment.setParameter("sort", false);
			/* @parameter boolean sequenceMode true.    */
			segment.setParameter("sequenceMode", true);
			/********************************************************
			 * Query the model here !
			 ********************************************************/
			nodeBehavior = (INavigationBehavior) segment.getNodeType().getNodeBehavior();
			// Notes are looked up directly on the Interaction the section works on. The context
			// pushed in the loop below is the note, not the Interaction.
			matchSet = nodeBehavior.navigate(segment, SectionNodeobject, position, total, context);

			filterNodoc(matchSet);

			/********************************************************
			 * Process every found model object
			 ********************************************************/
			for (int i = 0; i < matchSet.size(); i++) {
				// Pushed around the paragraph only; the section's own object stays the input of
				// the sibling children in m14_1_1_3_1.
				context.addContext(new IterationContext(matchSet.get(i)));

				m14_1_1_3_1_1_1(matchSet.get(i), i, matchSet.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (Exception exception) {
			logger.error(exception);

			throw new TemplateNodeException("14_1_1_3_1_1", "AnalysisAndDesign", exception.getLocalizedMessage());
		}
	}

	/** 
	 * This method contains all the nodes child of ParagraphNode  
	 * @param NoteNavigationNodeobject start object 
	 * @param position Object number
	 * @param total number of processing Object
	 * @param context the input iteration context
	 * @throws TemplateNodeException
	 */
	private void m14_1_1_3_1_1_1(MObject NoteNavigationNodeobject, int position, int total,
			IterationContext context) throws TemplateNodeException {
		IProductionBehavior nodeBehavior = null;
		NodeInstance segment = null;

		try {
			segment = new NodeInstance();

			/* @icon ../icons/ParagraphNode.gif    */
			segment.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			segment.setContext(activationContext);
			/********************************************************
			 * set the node parameter values for the ParagraphNode model query
			 ********************************************************/
			/* @parameter string text $Content.    */
			segment.setParameter("text", "$Content");
			/* @parameter string paragraphStyle Normal.    */
			segment.setParameter("paragraphStyle", "Normal");
			/* @parameter string characterStyle None.    */
			segment.setParameter("characterStyle", "None");
			/* @parameter boolean removeEmptyParagraph false.    */
			segment.setParameter("removeEmptyParagraph", false);

			nodeBehavior = (IProductionBehavior) segment.getNodeType().getNodeBehavior();
			// Production runs on the note picked by the loop, with the note's index among the
			// filtered notes.
			nodeBehavior.beginProduction(segment, NoteNavigationNodeobject, position, total, context);

			if (nodeBehavior.endProduction(segment, context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (Exception exception) {
			logger.error(exception);

			throw new TemplateNodeException("14_1_1_3_1_1_1", "AnalysisAndDesign", exception.getLocalizedMessage());
		}
	}

	/** 
	 * This method contains all the nodes child of ParagraphNode2  
	 * @param SectionNodeobject start object 
	 * @param position Object number
	 * @param total number of processing Object
	 * @param context the input iteration context
	 * @throws TemplateNodeException
	 */
	private void m14_1_1_3_1_2(MObject SectionNodeobject, int position, int total,
			IterationContext context) throws TemplateNodeException {
		IProductionBehavior nodeBehavior = null;
		NodeInstance segment = null;

		try {
			segment = new NodeInstance();

			/* @icon ../icons/ParagraphNode.gif    */
			segment.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			segment.setContext(activationContext);
			/********************************************************
			 * set the node parameter values for the ParagraphNode2 model query
			 ********************************************************/
			/* @parameter string text .    */
			segment.setParameter("text", "");
			/* @parameter string paragraphStyle Normal.    */
			segment.setParameter("paragraphStyle", "Normal");
			/* @parameter string characterStyle None.    */
			segment.setParameter("characterStyle", "None");
			/* @parameter boolean removeEmptyParagraph false.    */
			segment.setParameter("removeEmptyParagraph", false);

			nodeBehavior = (IProductionBehavior) segment.getNodeType().getNodeBehavior();
			// Runs on the section's Interaction with the section's position and total. This
			// paragraph is produced once per section, whatever notes or diagrams exist.
			nodeBehavior.beginProduction(segment, SectionNodeobject, position, total, context);

			if (nodeBehavior.endProduction(segment, context)) {
				// Counted only on a true result from endProduction, like every other production
				// node here.
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (Exception exception) {
			logger.error(exception);

			throw new TemplateNodeException("14_1_1_3_1_2", "AnalysisAndDesign", exception.getLocalizedMessage());
		}
	}

	/** 
	 * This method contains all the nodes child of ParagraphNode3  
	 * @param SectionNodeobject start object 
	 * @param position Object number
	 * @param total number of processing Object
	 * @param context the input iteration context
	 * @throws TemplateNodeException
	 */
	private void m14_1_1_3_1_3(MObject SectionNodeobject, int position, int total,
			IterationContext context) throws TemplateNodeException {
		INavigationBehavior nodeBehavior = null;
		NodeInstance segment = null;
		List<MObject> matchSet = null;

		try {
			segment = new NodeInstance();

			/* @icon ../icons/SmartNavigationNode.gif    */
			segment.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			segment.setContext(activationContext);
			/********************************************************
			 * set the metamodel INPUT elements for the InteractionNavigationNode model query
			 ********************************************************/
			/* @input Interaction.    */
			segment.setInputMetaclass(Interaction.class);
			/********************************************************
			 * set the metamodel TARGET elements for the InteractionNavigationNode model query
			 ********************************************************/
			/* @target AbstractDiagram.    */
			segment.setOutputMetaclass(AbstractDiagram.class);
			/********************************************************
			 * set the node parameter values for the InteractionNavigationNode model query
			 ********************************************************/
			/* @parameter boolean sort false.    */
			segment.setParameter("sort", false);
			/* @parameter string outputStereotype None.    */
			segment.setParameter("outputStereotype", "None");
			/* @parameter string relation Product.    */
			segment.setParameter("relation", "Product");
			/* @parameter boolean sequenceMode true.    */
			segment.setParameter("sequenceMode", true);
			/* @parameter string inputStereotype None.    */
			segment.setParameter("inputStereotype", "None");
			/********************************************************
			 * Query the model here !
			 ********************************************************/
			nodeBehavior = (INavigationBehavior) segment.getNodeType().getNodeBehavior();
			// The input is the Interaction handed down from the section. Its diagrams are listed
			// here, not those of any pushed note.
			matchSet = nodeBehavior.navigate(segment, SectionNodeobject, position, total, context);

			// Applied before the loop, so the index and total given to both children count only
			// the diagrams left in the list.
			filterNodoc(matchSet);

			/********************************************************
			 * Process every found model object
			 ********************************************************/
			for (int i = 0; i < matchSet.size(); i++) {
				// The diagram is pushed once and stays pushed while both the diagram node and its
				// note navigation run.
				context.addContext(new IterationContext(matchSet.get(i)));
				MObject InteractionNavigationNodeObject = matchSet.get(i);

				// The diagram is produced before its notes are listed. Swapping these two calls
				// would put the note paragraphs ahead of the diagram.
				m14_1_1_3_1_3_1(InteractionNavigationNodeObject, i, matchSet.size(), context);
				m14_1_1_3_1_3_2(InteractionNavigationNodeObject, i, matchSet.size(), context);

				// Popped after both children, restoring the section's context before the next
				// diagram.
				context.removeContext();
			}
		}
		catch (TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (Exception exception) {
			logger.error(exception);

			throw new TemplateNodeException("14_1_1_3_1_3", "AnalysisAndDesign", exception.getLocalizedMessage());
		}
	}

	/** 
	 * This method contains all the nodes child of DiagramNode  
	 * @param InteractionNavigationNodeobject start object 
	 * @param position Object number
	 * @param total number of processing Object
	 * @param context the input iteration context
	 * @throws TemplateNodeException
	 */
	private void m14_1_1_3_1_3_1(MObject InteractionNavigationNodeobject, int position, int total,
			IterationContext context) throws TemplateNodeException {
		IProductionBehavior nodeBehavior = null;
		NodeInstance segment = null;

		try {
			segment = new NodeInstance();

			/* @icon ../icons/DiagramNode.gif    */
			segment.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			segment.setContext(activationContext);
			/********************************************************
			 * set the node parameter values for the DiagramNode model query
			 ********************************************************/
			/* @parameter string paragraphStyle Normal.    */
			segment.setParameter("paragraphStyle", "Normal");
			/* @parameter boolean hasProduced false.    */
			segment.setParameter("hasProduced", false);
			/* @parameter string caption $Name.    */
			segment.setParameter("caption", "$Name");

			nodeBehavior = (IProductionBehavior) segment.getNodeType().getNodeBehavior();
			// Production runs on the diagram from the loop in m14_1_1_3_1_3, with its index among
			// the filtered diagrams.
			nodeBehavior.beginProduction(segment, InteractionNavigationNodeobject, position, total, context);

			if (nodeBehavior.endProduction(segment, context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (Exception exception) {
			logger.error(exception);

			throw new TemplateNodeException("14_1_1_3_1_3_1", "AnalysisAndDesign", exception.getLocalizedMessage());
		}
	}

	/** 
	 * This method contains all the nodes child of ParagraphNode6  
	 * @param InteractionNavigationNodeobject start object 
	 * @param position Object number
	 * @param total number of processing Object
	 * @param context the input iteration context
	 * @throws TemplateNodeException
	 */
	private void m14_1_1_3_1_3_2(MObject InteractionNavigationNodeobject, int position, int total,
			IterationContext context) throws TemplateNodeException {
		INavigationBehavior nodeBehavior = null;
		NodeInstance segment = null;
		List<MObject> matchSet = null;

		try {
			segment = new NodeInstance();

			/* @icon ../icons/NoteNavigationNode.gif    */
			segment.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			segment.setContext(activationContext);
			/********************************************************
			 * set the metamodel INPUT elements for the NoteNavigationNode2 model query
			 ********************************************************/
			/* @input ModelElement (auto polymorphic).    */
			segment.setInputMetaclass(ModelElement.class);
			/********************************************************
			 * set the metamodel TARGET elements for the NoteNavigationNode2 model query
			 ********************************************************/
			/* @target Note.    */
			segment.setOutputMetaclass(Note.class);
			/********************************************************
			 * set the node parameter values for the NoteNavigationNode model query
			 ********************************************************/
			/* @parameter string_list noteName description.    */
			segment.setParameter("noteName", "description");
			/* @parameter boolean sort false.    */
			segment.setParameter("sort", false);
			/* @parameter boolean sequenceMode true.    */
			segment.setParameter("sequenceMode", true);
			/********************************************************
			 * Query the model here !
			 ********************************************************/
			nodeBehavior = (INavigationBehavior) segment.getNodeType().getNodeBehavior();
			// Notes are taken from the diagram, not from the Interaction, so each diagram
			// contributes only its own description notes.
			matchSet = nodeBehavior.navigate(segment, InteractionNavigationNodeobject, position, total, context);

			filterNodoc(matchSet);

			/********************************************************
			 * Process every found model object
			 ********************************************************/
			for (int i = 0; i < matchSet.size(); i++) {
				// The note becomes the innermost context for its paragraph. The diagram pushed by
				// the caller stays beneath it.
				context.addContext(new IterationContext(matchSet.get(i)));

				m14_1_1_3_1_3_2_1(matchSet.get(i), i, matchSet.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (Exception exception) {
			logger.error(exception);

			throw new TemplateNodeException("14_1_1_3_1_3_2", "AnalysisAndDesign", exception.getLocalizedMessage());
		}
	}

	/** 
	 * This method contains all the nodes child of ParagraphNode6  
	 * @param NoteNavigationNode6object start object 
	 * @param position Object number
	 * @param total number of processing Object
	 * @param context the input iteration context
	 * @throws TemplateNodeException
	 */
	private void m14_1_1_3_1_3_2_1(MObject NoteNavigationNode6object, int position, int total,
			IterationContext context) throws TemplateNodeException {
		IProductionBehavior nodeBehavior = null;
		NodeInstance segment = null;

		try {
			segment = new NodeInstance();

			/* @icon ../icons/ParagraphNode.gif    */
			segment.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			segment.setContext(activationContext);
			/********************************************************
			 * set the node parameter values for the ParagraphNode6 model query
			 ********************************************************/
			/* @parameter string text $Content.    */
			segment.setParameter("text", "$Content");
			/* @parameter string paragraphStyle Normal.    */
			segment.setParameter("paragraphStyle", "Normal");
			/* @parameter string characterStyle None.    */
			segment.setParameter("characterStyle", "None");
			/* @parameter boolean removeEmptyParagraph false.    */
			segment.setParameter("removeEmptyParagraph", false);

			nodeBehavior = (IProductionBehavior) segment.getNodeType().getNodeBehavior();
			// Production runs on the note object with its index among that diagram's filtered
			// notes.
			nodeBehavior.beginProduction(segment, NoteNavigationNode6object, position, total, context);

			if (nodeBehavior.endProduction(segment, context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (Exception exception) {
			logger.error(exception);

			throw new TemplateNodeException("14_1_1_3_1_3_2_1", "AnalysisAndDesign", exception.getLocalizedMessage());
		}
	}

	/**
	 * This method, child of the ParagraphNode5 node, contains all the node instantiation step
	 * @param ParagraphNode5object start object
	 * @param position Object number
	 * @param total number of processing Object
	 * @param context the input iteration context
	 * @throws TemplateNodeException
	 */
	private void m14_1_1_4(MObject ParagraphNode5object, int position, int total,
			IterationContext context) throws TemplateNodeException {
		INavigationBehavior nodeBehavior = null;
		NodeInstance segment = null;
		List<MObject> matchSet = null;

		try {
			segment = new NodeInstance();

			/* @icon ../icons/FilterNode.gif    */
			segment.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			segment.setContext(activationContext);
			/********************************************************
			 * set the metamodel INPUT elements for the StateMachineNode model query
			 ********************************************************/
			/* @input StateMachine.    */
			segment.setInputMetaclass(StateMachine.class);
			/********************************************************
			 * set the metamodel TARGET elements for the StateMachineNode model query
			 ********************************************************/
			/* @target StateMachine.    */
			segment.setOutputMetaclass(StateMachine.class);
			/********************************************************
			 * set the node parameter values for the StateMachineNode model query
			 ********************************************************/
			/* @parameter boolean sort false.    */
			segment.setParameter("sort", false);
			/* @parameter string nameFilter .    */
			segment.setParameter("nameFilter", "");
			/* @parameter boolean sequenceMode true.    */
			segment.setParameter("sequenceMode", true);
			/* @parameter string parentFilterStereotype None.    */
			segment.setParameter("parentFilterStereotype", "None");
			/* @parameter string inputStereotype None.    */
			segment.setParameter("inputStereotype", "None");
			/********************************************************
			 * Query the model here !
			 ********************************************************/
			nodeBehavior = (INavigationBehavior) segment.getNodeType().getNodeBehavior();
			// Same FilterNode setup as m14_1_1_3, but over StateMachine. The caller's position and
			// total go to navigate unchanged.
			matchSet = nodeBehavior.navigate(segment, ParagraphNode5object, position, total, context);

			// Applied before the loop, so both the matches visited and the total handed on count
			// only the state machines left in the list.
			filterNodoc(matchSet);

			/********************************************************
			 * Process every found model object
			 ********************************************************/
			for (int i = 0; i < matchSet.size(); i++) {
				// Each StateMachine match is pushed before its child runs and popped afterwards,
				// one push per element.
				context.addContext(new IterationContext(matchSet.get(i)));

				// The child receives the index of this match and the size of the filtered list.
				m14_1_1_4_1(matchSet.get(i), i, matchSet.size(), context);

				context.removeContext();
			}
		}
		catch (TemplateNodeException nodeException) {
			throw nodeException;
		}
		catch (Exception exception) {
			logger.error(exception);

			throw new TemplateNodeException("14_1_1_4", "AnalysisAndDesign", exception.getLocalizedMessage());
		}
	}

}
