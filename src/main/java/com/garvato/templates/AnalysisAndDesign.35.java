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
 * AnalysisAndDesign document template. Each node method navigates the model
 * (interactions, state machines, their diagrams and description notes) and
 * produces titles, notes and diagrams into the document.
 */
public class AnalysisAndDesign implements ITemplate {

	/**
	 * Shared by every node of this template. It is set as the context of each NodeInstance and
	 * holds the production count.
	 */
	private final ActivationContext activationContext;

	/**
	 * Receives each failure that is not already a TemplateNodeException, just before it is
	 * wrapped.
	 */
	private final DocumentPublisherLogService logger;

	/**
	 * For one communication interaction, follows the "Product" relation to its diagrams. For each
	 * diagram, it emits the diagram and then the diagram's description notes.
	 */
	private void m13_1_2_4(MObject object, int index, int size,
			IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// Smart navigation to the produced diagrams
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			// The input metaclass is CommunicationInteraction here, while 13_1_3_4 uses
			// Interaction for the same navigation.
			node.setInputMetaclass(CommunicationInteraction.class);
			node.setOutputMetaclass(AbstractDiagram.class);
			node.setParameter("sort", Boolean.valueOf(false));
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Product");
			node.setParameter("sequenceMode", Boolean.valueOf(true));
			node.setParameter("inputStereotype", "None");
			List<? extends MObject> children = ((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(
					node, object, index, size, iterationContext);
			// children.size() is read only after filterNodoc, so the index and size passed to each
			// child describe the list as it stands after that call, not the raw navigation result.
			this.filterNodoc(children);
			for (int i = 0; i < children.size(); i++) {
				// Each addContext is paired with the removeContext at the end of the same
				// iteration. The child calls in between see the current diagram as the innermost
				// context, and the next sibling must not inherit it.
				iterationContext.addContext(new IterationContext(children.get(i)));
				MObject child=children.get(i);
				// The diagram comes first, then its description notes; the call order here is the
				// output order in the document.
				this.m13_1_2_4_1(child, i, children.size(), iterationContext);
				this.m13_1_2_4_2(child, i, children.size(), iterationContext);
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			// A TemplateNodeException from a nested node is rethrown unchanged, so it keeps the id
			// of the node that actually failed. This catch must stay ahead of the generic one, or
			// the error would be rewrapped under "13_1_2_4".
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			// Any other failure is logged once and then reported under this node's id. The id
			// matches the method name suffix and must be renamed along with it.
			throw new TemplateNodeException("13_1_2_4", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Emits the current diagram with its name as caption. The production count changes only if the
	 * diagram node reports output.
	 */
	private void m13_1_2_4_1(MObject object, int index, int size,
			IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// Diagram
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			node.setContext(this.activationContext);
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("hasProduced", Boolean.valueOf(false));
			node.setParameter("caption", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			// beginProduction must come before endProduction on the same node. A new NodeInstance
			// is built on every call, so no node state carries over between objects.
			behavior.beginProduction(node, object, index, size, iterationContext);
			if(behavior.endProduction(node, iterationContext)){
				// The production count rises only when endProduction returns true.
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("13_1_2_4_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from any model element to its notes named "description". Each note becomes one
	 * paragraph, in the order navigate returns them, since sort is false.
	 */
	private void m13_1_2_4_2(MObject object, int index, int size,
			IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// Navigation to the description notes
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(ModelElement.class);			
			node.setOutputMetaclass(Note.class);
			node.setParameter("noteName", "description");
			node.setParameter("sort", Boolean.valueOf(false));
			node.setParameter("sequenceMode", Boolean.valueOf(true));
			
			List<? extends MObject> children = ((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(
					node, object, index, size, iterationContext);
			this.filterNodoc(children);
			for (int i = 0; i < children.size(); i++) {
				iterationContext.addContext(new IterationContext(children.get(i)));
				this.m13_1_2_4_2_1(children.get(i), i, children.size(), iterationContext);
					iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("13_1_2_4_2", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	
	/**
	 * Emits the note content as a Normal paragraph. removeEmptyParagraph is false, so the
	 * paragraph is not removed when it comes out empty.
	 */
	private void m13_1_2_4_2_1(MObject object, int index, int size,
			IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// Paragraph
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, object, index, size, iterationContext);
			if(behavior.endProduction(node, iterationContext)){
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("13_1_2_4_2_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	
	/**
	 * Keeps the Interaction elements reachable from object. For each one, it emits a subtitle, its
	 * description notes, a paragraph with no text and then its diagrams, in that order.
	 */
	private void m13_1_3(MObject object, int index, int size,
			IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// Filter on interactions
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(Interaction.class);
			node.setOutputMetaclass(Interaction.class);
			node.setParameter("sort", Boolean.valueOf(false));
			node.setParameter("nameFilter", "");
			node.setParameter("sequenceMode", Boolean.valueOf(true));
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");
			List<? extends MObject> children = ((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(
					node, object, index, size, iterationContext);
			this.filterNodoc(children);
			for (int i = 0; i < children.size(); i++) {
				iterationContext.addContext(new IterationContext(children.get(i)));
				MObject child=children.get(i);
				// These four calls fix the section layout, and reordering them reorders the
				// document.
				this.m13_1_3_1(child, i, children.size(), iterationContext);
				this.m13_1_3_2(child, i, children.size(), iterationContext);
				this.m13_1_3_3(child, i, children.size(), iterationContext);
				this.m13_1_3_4(child, i, children.size(), iterationContext);
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("13_1_3", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Emits the interaction title in the "Soustitre" style.
	 */
	private void m13_1_3_1(MObject object, int index, int size,
			IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// Paragraph
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			// The quotes are escaped, so the title text contains literal double quotes around the
			// name.
			node.setParameter("text", "Interaction \"$Name\"");
			node.setParameter("paragraphStyle", "Soustitre");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, object, index, size, iterationContext);
			if(behavior.endProduction(node, iterationContext)){
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("13_1_3_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Description notes of the current interaction; the same setup as 13_1_2_4_2.
	 */
	private void m13_1_3_2(MObject object, int index, int size,
			IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// Navigation to the description notes
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(ModelElement.class);			
			node.setOutputMetaclass(Note.class);
			node.setParameter("noteName", "description");
			node.setParameter("sort", Boolean.valueOf(false));
			node.setParameter("sequenceMode", Boolean.valueOf(true));
			
			List<? extends MObject> children = ((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(
					node, object, index, size, iterationContext);
			this.filterNodoc(children);
			for (int i = 0; i < children.size(); i++) {
				iterationContext.addContext(new IterationContext(children.get(i)));
				this.m13_1_3_2_1(children.get(i), i, children.size(), iterationContext);
					iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("13_1_3_2", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	
	/**
	 * Emits one description note of an interaction as a Normal paragraph, kept even when empty.
	 */
	private void m13_1_3_2_1(MObject object, int index, int size,
			IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// Paragraph
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, object, index, size, iterationContext);
			if(behavior.endProduction(node, iterationContext)){
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("13_1_3_2_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	
	/**
	 * Emits a Normal paragraph with no text between an interaction's description notes and its
	 * diagrams.
	 */
	private void m13_1_3_3(MObject object, int index, int size,
			IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// Paragraph
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, object, index, size, iterationContext);
			if(behavior.endProduction(node, iterationContext)){
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("13_1_3_3", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Follows the "Product" relation from the current Interaction to its diagrams. For each
	 * diagram, it emits the diagram and then the diagram's description notes.
	 */
	private void m13_1_3_4(MObject object, int index, int size,
			IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// Smart navigation to the produced diagrams
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(Interaction.class);
			node.setOutputMetaclass(AbstractDiagram.class);
			node.setParameter("sort", Boolean.valueOf(false));
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Product");
			node.setParameter("sequenceMode", Boolean.valueOf(true));
			node.setParameter("inputStereotype", "None");
			List<? extends MObject> children = ((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(
					node, object, index, size, iterationContext);
			this.filterNodoc(children);
			for (int i = 0; i < children.size(); i++) {
				iterationContext.addContext(new IterationContext(children.get(i)));
				MObject child=children.get(i);
				// As in 13_1_2_4, the diagram precedes its notes.
				this.m13_1_3_4_1(child, i, children.size(), iterationContext);
				this.m13_1_3_4_2(child, i, children.size(), iterationContext);
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("13_1_3_4", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Emits one diagram of an interaction, captioned with its name.
	 */
	private void m13_1_3_4_1(MObject object, int index, int size,
			IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// Diagram
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			node.setContext(this.activationContext);
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("hasProduced", Boolean.valueOf(false));
			node.setParameter("caption", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, object, index, size, iterationContext);
			if(behavior.endProduction(node, iterationContext)){
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("13_1_3_4_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Description notes of a diagram produced by an interaction.
	 */
	private void m13_1_3_4_2(MObject object, int index, int size,
			IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// Navigation to the description notes
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(ModelElement.class);			
			node.setOutputMetaclass(Note.class);
			node.setParameter("noteName", "description");
			node.setParameter("sort", Boolean.valueOf(false));
			node.setParameter("sequenceMode", Boolean.valueOf(true));
			
			List<? extends MObject> children = ((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(
					node, object, index, size, iterationContext);
			this.filterNodoc(children);
			for (int i = 0; i < children.size(); i++) {
				iterationContext.addContext(new IterationContext(children.get(i)));
				this.m13_1_3_4_2_1(children.get(i), i, children.size(), iterationContext);
					iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("13_1_3_4_2", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	
	/**
	 * Emits one diagram description note as a Normal paragraph, kept even when empty.
	 */
	private void m13_1_3_4_2_1(MObject object, int index, int size,
			IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// Paragraph
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, object, index, size, iterationContext);
			if(behavior.endProduction(node, iterationContext)){
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("13_1_3_4_2_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	
	/**
	 * Keeps the StateMachine elements reachable from object and runs the four child nodes on each
	 * one, in call order, with the state machine pushed as the innermost context.
	 */
	private void m13_1_4(MObject object, int index, int size,
			IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// Filter on state machines
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(StateMachine.class);
			node.setOutputMetaclass(StateMachine.class);
			node.setParameter("sort", Boolean.valueOf(false));
			node.setParameter("nameFilter", "");
			node.setParameter("sequenceMode", Boolean.valueOf(true));
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");
			List<? extends MObject> children = ((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(
					node, object, index, size, iterationContext);
			this.filterNodoc(children);
			for (int i = 0; i < children.size(); i++) {
				iterationContext.addContext(new IterationContext(children.get(i)));
				MObject child=children.get(i);
				this.m13_1_4_1(child, i, children.size(), iterationContext);
				this.m13_1_4_2(child, i, children.size(), iterationContext);
				this.m13_1_4_3(child, i, children.size(), iterationContext);
				this.m13_1_4_4(child, i, children.size(), iterationContext);
				iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("13_1_4", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Emits the state machine title in the "Soustitre" style, with the name in literal quotes.
	 */
	private void m13_1_4_1(MObject object, int index, int size,
			IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// Paragraph
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text", "State Machine \"$Name\"");
			node.setParameter("paragraphStyle", "Soustitre");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, object, index, size, iterationContext);
			if(behavior.endProduction(node, iterationContext)){
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("13_1_4_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Description notes of the current state machine; the same setup as the other note
	 * navigations.
	 */
	private void m13_1_4_2(MObject object, int index, int size,
			IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// Navigation to the description notes
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(ModelElement.class);			
			node.setOutputMetaclass(Note.class);
			node.setParameter("noteName", "description");
			node.setParameter("sort", Boolean.valueOf(false));
			node.setParameter("sequenceMode", Boolean.valueOf(true));
			
			List<? extends MObject> children = ((INavigationBehavior) node.getNodeType().getNodeBehavior()).navigate(
					node, object, index, size, iterationContext);
			this.filterNodoc(children);
			for (int i = 0; i < children.size(); i++) {
				iterationContext.addContext(new IterationContext(children.get(i)));
				this.m13_1_4_2_1(children.get(i), i, children.size(), iterationContext);
					iterationContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("13_1_4_2", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	
	/**
	 * Emits one state machine description note as a Normal paragraph, kept even when empty.
	 */
	private void m13_1_4_2_1(MObject object, int index, int size,
			IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// Paragraph
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, object, index, size, iterationContext);
			if(behavior.endProduction(node, iterationContext)){
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("13_1_4_2_1", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

	
	/**
	 * Emits a Normal paragraph with no text after the state machine's description notes.
	 */
	private void m13_1_4_3(MObject object, int index, int size,
			IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			// Paragraph
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, object, index, size, iterationContext);
			if(behavior.endProduction(node, iterationContext)){
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("13_1_4_3", "AnalysisAndDesign",
					e.getLocalizedMessage());
		}
	}

}
