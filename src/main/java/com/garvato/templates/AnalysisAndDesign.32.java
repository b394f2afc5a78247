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
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.metamodel.uml.statik.Collaboration;
import org.modelio.metamodel.uml.statik.Enumeration;
import org.modelio.metamodel.uml.statik.EnumerationLiteral;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each private method mN_x builds and runs one template node. The suffix of the method name
 * matches the id passed to TemplateNodeException, so rename both together. Production nodes wrap
 * their children between beginProduction and endProduction. Navigation nodes run their children
 * once for each element that navigate returns.
 */
public class AnalysisAndDesign implements ITemplate {

	/**
	 * Set on every NodeInstance this template creates. It holds the production count that a node
	 * raises only when its endProduction returns true.
	 */
	private final ActivationContext activationContext;
	/**
	 * Used only in the generic catch blocks. Each non-template exception is therefore logged at
	 * the node where it first surfaces, and not again by its ancestors.
	 */
	private final DocumentPublisherLogService logger;

	/**
	 * Node 9 : delegates to its section node.
	 *
	 * @param mainElement the element being produced
	 * @param rank the index of the element among its siblings
	 * @param mainElementSiblings number of sibling elements
	 * @param context the current iteration context
	 *
	 * @throws TemplateNodeException
	 * @see com.garvato.templates.AnalysisAndDesign#m9_1(MObject mainElement, int rank, int mainElementSiblings, IterationContext context)
	 */
	private void m9(MObject mainElement, int rank,  int mainElementSiblings, IterationContext context) throws TemplateNodeException {
	try {
			// This node only delegates to its section node. Failures that arise inside m9_1
			// already carry "9_1" or a deeper id when they reach here.
			m9_1(mainElement, rank, mainElementSiblings, context);  // SectionType
	} catch (TemplateNodeException e) {
		// A TemplateNodeException from a descendant is rethrown unchanged. The failure keeps the
		// id of the node where it arose instead of being rewrapped by each enclosing node.
		throw e;
	} catch (Exception e) {
		logger.error(e);
		
		// Any other exception, including a ClassCastException from a behavior cast, is logged once
		// and wrapped with this node's id "9".
		throw new TemplateNodeException("9", "AnalysisAndDesign", e.getLocalizedMessage());
	}
	}
	/**
	 * Node 9.1 "SectionType" : 
	 *
	 * @param mainElement the element being produced
	 * @param rank the index of the element among its siblings
	 * @param mainElementSiblings number of sibling elements
	 * @param context the current iteration context
	 *
	 * @throws TemplateNodeException
	 */
	private void m9_1(MObject mainElement, int rank,  int mainElementSiblings, IterationContext context) throws TemplateNodeException {
	try {
		 // SectionType
		NodeInstance nodeInstance = new NodeInstance();
		nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
		nodeInstance.setContext(this.activationContext);
		// Only the collaboration section sets a bookmark. The enumeration section in m10_1 leaves
		// it unset.
		nodeInstance.setBookmark(true);
		nodeInstance.setParameter("startOnNewPage", false);
		nodeInstance.setParameter("text", "Collaboration \"$Name\"");
		nodeInstance.setParameter("removeEmptySection", true);
		nodeInstance.setParameter("sectionStyle", "Titre n+1");
		nodeInstance.setParameter("numbering", true);
		nodeInstance.setParameter("showIcon", false);
		nodeInstance.setParameter("alternativeText", "");
		// This cast relies on the node type class naming a production node. A mismatch throws
		// ClassCastException, and the generic catch below wraps it with id "9_1".
		IProductionBehavior nodeBehavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
		nodeBehavior.beginProduction(nodeInstance, mainElement, rank, mainElementSiblings, context);
				// These child nodes run in this order between beginProduction and endProduction.
				// Reordering the calls reorders the content inside the collaboration section.
				m11(mainElement, rank, mainElementSiblings, context);
				m9_1_2(mainElement, rank, mainElementSiblings, context); // ParagraphType
				m19(mainElement, rank, mainElementSiblings, context);
				m9_1_4(mainElement, rank, mainElementSiblings, context); // ParagraphType
				m20(mainElement, rank, mainElementSiblings, context);
				m9_1_6(mainElement, rank, mainElementSiblings, context); // SmartNavigationType
				m13(mainElement, rank, mainElementSiblings, context);
				m18(mainElement, rank, mainElementSiblings, context);
				m16(mainElement, rank, mainElementSiblings, context);
		// endProduction runs only after every child has run, so the section encloses all of them.
		// The shared count rises only when endProduction returns true.
		if (nodeBehavior.endProduction(nodeInstance, context))
		this.activationContext.incrementProductionCount();
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		logger.error(e);
		
		throw new TemplateNodeException("9_1", "AnalysisAndDesign", e.getLocalizedMessage());
	}
	}
	/**
	 * Node 9.1.2 "ParagraphType" : 
	 *
	 * @param mainElement the element being produced
	 * @param rank the index of the element among its siblings
	 * @param mainElementSiblings number of sibling elements
	 * @param context the current iteration context
	 *
	 * @throws TemplateNodeException
	 * @see com.garvato.templates.AnalysisAndDesign#m9_1_2_1(MObject mainElement, int rank, int mainElementSiblings, IterationContext context)
	 */
	private void m9_1_2(MObject mainElement, int rank,  int mainElementSiblings, IterationContext context) throws TemplateNodeException {
	try {
		 // ParagraphType
		NodeInstance nodeInstance = new NodeInstance();
		nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		nodeInstance.setContext(this.activationContext);
		// This paragraph has no text of its own, so its content is only the stereotype list
		// produced inside it. removeEmptyParagraph is true for the case where that list produces
		// nothing.
		nodeInstance.setParameter("text", "");
		nodeInstance.setParameter("paragraphStyle", "Texte");
		nodeInstance.setParameter("characterStyle", "Policepardfaut");
		nodeInstance.setParameter("removeEmptyParagraph", true);
		IProductionBehavior nodeBehavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
		nodeBehavior.beginProduction(nodeInstance, mainElement, rank, mainElementSiblings, context);
				m9_1_2_1(mainElement, rank, mainElementSiblings, context); // SmartNavigationType
		// Counted only when endProduction returns true, after the stereotype list has run inside
		// the paragraph.
		if (nodeBehavior.endProduction(nodeInstance, context))
		this.activationContext.incrementProductionCount();
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		logger.error(e);
		
		throw new TemplateNodeException("9_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
	}
	}
	/**
	 * Node 9.1.2.1 "SmartNavigationType" : 
	 * Navigates from the collaboration to its stereotypes.
	 *
	 * @param mainElement the element being produced
	 * @param rank the index of the element among its siblings
	 * @param mainElementSiblings number of sibling elements
	 * @param context the current iteration context
	 *
	 * @throws TemplateNodeException
	 * @see com.garvato.templates.AnalysisAndDesign#m9_1_2_1_1(MObject mainElement, int rank, int mainElementSiblings, IterationContext context)
	 */
	private void m9_1_2_1(MObject mainElement, int rank,  int mainElementSiblings, IterationContext context) throws TemplateNodeException {
	try {
		 // SmartNavigationType
		NodeInstance nodeInstance = new NodeInstance();
		nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
		nodeInstance.setContext(this.activationContext);
		// The input metaclass Collaboration matches the element of the enclosing section. Relation
		// "Extension" with output Stereotype selects that collaboration's stereotypes. Because
		// sort is false, navigate's order is kept.
		nodeInstance.setInputMetaclass(Collaboration.class);
		nodeInstance.setOutputMetaclass(Stereotype.class);
		nodeInstance.setParameter("sort", false);
		nodeInstance.setParameter("outputStereotype", "None");
		nodeInstance.setParameter("relation", "Extension");
		nodeInstance.setParameter("sequenceMode", true);
		nodeInstance.setParameter("inputStereotype", "None");
		INavigationBehavior behavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
		List <? extends MObject> elements = behavior.navigate (nodeInstance, mainElement, rank, mainElementSiblings, context);
		// filterNodoc runs before the loop reads the list. Ranks and sibling counts therefore
		// describe the list as filterNodoc leaves it, not as navigate returned it.
		filterNodoc(elements);
		// Each element is pushed as an IterationContext before its child runs and popped after it,
		// so the child sees that element as the current iteration. The push and pop must stay
		// paired around the child calls. The child gets i and elements.size(), not this node's own
		// rank. For example, three stereotypes give ranks 0, 1 and 2, each with a sibling count of
		// 3.
		for (int i = 0; i < elements.size(); i++){
			context.addContext (new IterationContext (elements.get(i)));
			m9_1_2_1_1(elements.get(i), i, elements.size(), context); // CommaSeparatedListType
			context.removeContext();
		}
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		logger.error(e);
		
		throw new TemplateNodeException("9_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
	}
	}
	/**
	 * Node 9.1.2.1.1 "CommaSeparatedListType" : 
	 *
	 * @param mainElement the element being produced
	 * @param rank the index of the element among its siblings
	 * @param mainElementSiblings number of sibling elements
	 * @param context the current iteration context
	 *
	 * @throws TemplateNodeException
	 * @see com.garvato.templates.AnalysisAndDesign#m9_1_2_1_1_1(MObject mainElement, int rank, int mainElementSiblings, IterationContext context)
	 */
	private void m9_1_2_1_1(MObject mainElement, int rank,  int mainElementSiblings, IterationContext context) throws TemplateNodeException {
	try {
		 // CommaSeparatedListType
		NodeInstance nodeInstance = new NodeInstance();
		nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
		nodeInstance.setContext(this.activationContext);
		nodeInstance.setParameter("text", "");
		// This node is called once per stereotype, with that stereotype as mainElement. The rank
		// and sibling count passed in are what let the list tell the first item from the later
		// ones when placing startSeparator and separator.
		nodeInstance.setParameter("startSeparator", "Stereotypes: ");
		nodeInstance.setParameter("characterStyle", "Policepardfaut");
		nodeInstance.setParameter("separator", ",");
		nodeInstance.setParameter("endSeparator", "");
		IProductionBehavior nodeBehavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
		nodeBehavior.beginProduction(nodeInstance, mainElement, rank, mainElementSiblings, context);
				m9_1_2_1_1_1(mainElement, rank, mainElementSiblings, context); // CharacterType
		// Counted once per stereotype item, because this node runs once for each element of the
		// navigation.
		if (nodeBehavior.endProduction(nodeInstance, context))
		this.activationContext.incrementProductionCount();
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		logger.error(e);
		
		throw new TemplateNodeException("9_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
	}
	}
	/**
	 * Node 9.1.2.1.1.1 "CharacterType" : 
	 *
	 * @param mainElement the element being produced
	 * @param rank the index of the element among its siblings
	 * @param mainElementSiblings number of sibling elements
	 * @param context the current iteration context
	 *
	 * @throws TemplateNodeException
	 */
	private void m9_1_2_1_1_1(MObject mainElement, int rank,  int mainElementSiblings, IterationContext context) throws TemplateNodeException {
	try {
		 // CharacterType
		NodeInstance nodeInstance = new NodeInstance();
		nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
		nodeInstance.setContext(this.activationContext);
		// "$Name" is passed as a placeholder string. Nothing in this class expands it.
		nodeInstance.setParameter("text", "$Name");
		nodeInstance.setParameter("characterStyle", "None");
		IProductionBehavior nodeBehavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
		nodeBehavior.beginProduction(nodeInstance, mainElement, rank, mainElementSiblings, context);
		if (nodeBehavior.endProduction(nodeInstance, context))
		this.activationContext.incrementProductionCount();
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		logger.error(e);
		
		throw new TemplateNodeException("9_1_2_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
	}
	}
	/**
	 * Node 9.1.4 "ParagraphType" : 
	 *
	 * @param mainElement the element being produced
	 * @param rank the index of the element among its siblings
	 * @param mainElementSiblings number of sibling elements
	 * @param context the current iteration context
	 *
	 * @throws TemplateNodeException
	 */
	private void m9_1_4(MObject mainElement, int rank,  int mainElementSiblings, IterationContext context) throws TemplateNodeException {
	try {
		 // ParagraphType
		NodeInstance nodeInstance = new NodeInstance();
		nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		nodeInstance.setContext(this.activationContext);
		// This paragraph has no text and no children. Unlike the paragraph in m9_1_2,
		// removeEmptyParagraph is false here, so an empty paragraph is requested on purpose.
		nodeInstance.setParameter("text", "");
		nodeInstance.setParameter("paragraphStyle", "Normal");
		nodeInstance.setParameter("characterStyle", "None");
		nodeInstance.setParameter("removeEmptyParagraph", false);
		IProductionBehavior nodeBehavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
		nodeBehavior.beginProduction(nodeInstance, mainElement, rank, mainElementSiblings, context);
		if (nodeBehavior.endProduction(nodeInstance, context))
		this.activationContext.incrementProductionCount();
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		logger.error(e);
		
		throw new TemplateNodeException("9_1_4", "AnalysisAndDesign", e.getLocalizedMessage());
	}
	}
	/**
	 * Node 9.1.6 "SmartNavigationType" : 
	 * Navigates from the collaboration to the diagrams it owns.
	 *
	 * @param mainElement the element being produced
	 * @param rank the index of the element among its siblings
	 * @param mainElementSiblings number of sibling elements
	 * @param context the current iteration context
	 *
	 * @throws TemplateNodeException
	 * @see com.garvato.templates.AnalysisAndDesign#m9_1_6_1(MObject mainElement, int rank, int mainElementSiblings, IterationContext context)
	 * @see com.garvato.templates.AnalysisAndDesign#m9_1_6_2(MObject mainElement, int rank, int mainElementSiblings, IterationContext context)
	 */
	private void m9_1_6(MObject mainElement, int rank,  int mainElementSiblings, IterationContext context) throws TemplateNodeException {
	try {
		 // SmartNavigationType
		NodeInstance nodeInstance = new NodeInstance();
		nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
		nodeInstance.setContext(this.activationContext);
		nodeInstance.setInputMetaclass(Collaboration.class);
		nodeInstance.setOutputMetaclass(AbstractDiagram.class);
		nodeInstance.setParameter("sort", false);
		nodeInstance.setParameter("outputStereotype", "None");
		// Relation "Product" with output AbstractDiagram selects the diagrams reached from the
		// collaboration. Because sort is false, navigate's order is kept.
		nodeInstance.setParameter("relation", "Product");
		nodeInstance.setParameter("sequenceMode", true);
		nodeInstance.setParameter("inputStereotype", "None");
		INavigationBehavior behavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
		// The same list is used for both children, so a diagram removed by filterNodoc gets
		// neither its picture nor its notes.
		List <? extends MObject> elements = behavior.navigate (nodeInstance, mainElement, rank, mainElementSiblings, context);
		filterNodoc(elements);
		// For each diagram the DiagramType node runs before NoteNavigationType, so the diagram's
		// description notes come right after that diagram. Both calls get the same rank and count.
		for (int i = 0; i < elements.size(); i++){
			context.addContext (new IterationContext (elements.get(i)));
			m9_1_6_1(elements.get(i), i, elements.size(), context); // DiagramType
			m9_1_6_2(elements.get(i), i, elements.size(), context); // NoteNavigationType
			context.removeContext();
		}
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		logger.error(e);
		
		throw new TemplateNodeException("9_1_6", "AnalysisAndDesign", e.getLocalizedMessage());
	}
	}
	/**
	 * Node 9.1.6.1 "DiagramType" : 
	 *
	 * @param mainElement the element being produced
	 * @param rank the index of the element among its siblings
	 * @param mainElementSiblings number of sibling elements
	 * @param context the current iteration context
	 *
	 * @throws TemplateNodeException
	 */
	private void m9_1_6_1(MObject mainElement, int rank,  int mainElementSiblings, IterationContext context) throws TemplateNodeException {
	try {
		 // DiagramType
		NodeInstance nodeInstance = new NodeInstance();
		nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
		nodeInstance.setContext(this.activationContext);
		nodeInstance.setParameter("paragraphStyle", "Normal");
		nodeInstance.setParameter("hasProduced", false);
		nodeInstance.setParameter("caption", "$Name");
		IProductionBehavior nodeBehavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
		nodeBehavior.beginProduction(nodeInstance, mainElement, rank, mainElementSiblings, context);
		if (nodeBehavior.endProduction(nodeInstance, context))
		this.activationContext.incrementProductionCount();
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		logger.error(e);
		
		throw new TemplateNodeException("9_1_6_1", "AnalysisAndDesign", e.getLocalizedMessage());
	}
	}
	/**
	 * Node 9.1.6.2 "NoteNavigationType" : 
	 * Navigates from the element to its "description" notes.
	 *
	 * @param mainElement the element being produced
	 * @param rank the index of the element among its siblings
	 * @param mainElementSiblings number of sibling elements
	 * @param context the current iteration context
	 *
	 * @throws TemplateNodeException
	 * @see com.garvato.templates.AnalysisAndDesign#m9_1_6_2_1(MObject mainElement, int rank, int mainElementSiblings, IterationContext context)
	 */
	private void m9_1_6_2(MObject mainElement, int rank,  int mainElementSiblings, IterationContext context) throws TemplateNodeException {
	try {
		 // NoteNavigationType
		NodeInstance nodeInstance = new NodeInstance();
		nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
		nodeInstance.setContext(this.activationContext);
		// The input metaclass is ModelElement, not Collaboration, because m9_1_6 calls this node
		// with each diagram as its main element.
		nodeInstance.setInputMetaclass(ModelElement.class);
		nodeInstance.setOutputMetaclass(Note.class);
		// Only notes named "description" are selected. Each one becomes its own paragraph in
		// m9_1_6_2_1.
		nodeInstance.setParameter("noteName", "description");
		nodeInstance.setParameter("sort", false);
		nodeInstance.setParameter("sequenceMode", true);
		INavigationBehavior behavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
		// Each element passed in is a diagram from m9_1_6, so only that diagram's notes are
		// produced here.
		List <? extends MObject> elements = behavior.navigate (nodeInstance, mainElement, rank, mainElementSiblings, context);
		filterNodoc(elements);
		for (int i = 0; i < elements.size(); i++){
			context.addContext (new IterationContext (elements.get(i)));
			m9_1_6_2_1(elements.get(i), i, elements.size(), context); // ParagraphType
			context.removeContext();
		}
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		logger.error(e);
		
		throw new TemplateNodeException("9_1_6_2", "AnalysisAndDesign", e.getLocalizedMessage());
	}
	}
	/**
	 * Node 9.1.6.2.1 "ParagraphType" : 
	 *
	 * @param mainElement the element being produced
	 * @param rank the index of the element among its siblings
	 * @param mainElementSiblings number of sibling elements
	 * @param context the current iteration context
	 *
	 * @throws TemplateNodeException
	 */
	private void m9_1_6_2_1(MObject mainElement, int rank,  int mainElementSiblings, IterationContext context) throws TemplateNodeException {
	try {
		 // ParagraphType
		NodeInstance nodeInstance = new NodeInstance();
		nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		nodeInstance.setContext(this.activationContext);
		// "$Content" is a placeholder for the note being iterated. removeEmptyParagraph is false,
		// so a paragraph is still requested when the note is empty.
		nodeInstance.setParameter("text", "$Content");
		nodeInstance.setParameter("paragraphStyle", "Normal");
		nodeInstance.setParameter("characterStyle", "None");
		nodeInstance.setParameter("removeEmptyParagraph", false);
		IProductionBehavior nodeBehavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
		nodeBehavior.beginProduction(nodeInstance, mainElement, rank, mainElementSiblings, context);
		if (nodeBehavior.endProduction(nodeInstance, context))
		this.activationContext.incrementProductionCount();
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		logger.error(e);
		
		throw new TemplateNodeException("9_1_6_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
	}
	}
	/**
	 * Node 10 : delegates to its section node.
	 *
	 * @param mainElement the element being produced
	 * @param rank the index of the element among its siblings
	 * @param mainElementSiblings number of sibling elements
	 * @param context the current iteration context
	 *
	 * @throws TemplateNodeException
	 * @see com.garvato.templates.AnalysisAndDesign#m10_1(MObject mainElement, int rank, int mainElementSiblings, IterationContext context)
	 */
	private void m10(MObject mainElement, int rank,  int mainElementSiblings, IterationContext context) throws TemplateNodeException {
	try {
			// This node only delegates to its section node. Failures that arise inside m10_1
			// already carry "10_1" or a deeper id when they reach here.
			m10_1(mainElement, rank, mainElementSiblings, context);  // SectionType
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		logger.error(e);
		
		throw new TemplateNodeException("10", "AnalysisAndDesign", e.getLocalizedMessage());
	}
	}
	/**
	 * Node 10.1 "SectionType" : 
	 *
	 * @param mainElement the element being produced
	 * @param rank the index of the element among its siblings
	 * @param mainElementSiblings number of sibling elements
	 * @param context the current iteration context
	 *
	 * @throws TemplateNodeException
	 * @see com.garvato.templates.AnalysisAndDesign#m10_1_4(MObject mainElement, int rank, int mainElementSiblings, IterationContext context)
	 */
	private void m10_1(MObject mainElement, int rank,  int mainElementSiblings, IterationContext context) throws TemplateNodeException {
	try {
		 // SectionType
		NodeInstance nodeInstance = new NodeInstance();
		nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
		nodeInstance.setContext(this.activationContext);
		nodeInstance.setParameter("startOnNewPage", false);
		nodeInstance.setParameter("text", "Enumeration \"$Name\"");
		nodeInstance.setParameter("removeEmptySection", true);
		nodeInstance.setParameter("sectionStyle", "Titre n+1");
		nodeInstance.setParameter("numbering", true);
		nodeInstance.setParameter("showIcon", false);
		nodeInstance.setParameter("alternativeText", "");
		IProductionBehavior nodeBehavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
		nodeBehavior.beginProduction(nodeInstance, mainElement, rank, mainElementSiblings, context);
				// The enumeration section runs m11, m19 and m20 and then the literal table.
				// Compared with the collaboration section it has no stereotype paragraph, no
				// spacer paragraph, no diagrams and no m13, m18 or m16.
				m11(mainElement, rank, mainElementSiblings, context);
				m19(mainElement, rank, mainElementSiblings, context);
				m20(mainElement, rank, mainElementSiblings, context);
				// The table is built last, so it follows whatever m11, m19 and m20 produce inside
				// the section.
				m10_1_4(mainElement, rank, mainElementSiblings, context); // TableType
		if (nodeBehavior.endProduction(nodeInstance, context))
		this.activationContext.incrementProductionCount();
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		logger.error(e);
		
		throw new TemplateNodeException("10_1", "AnalysisAndDesign", e.getLocalizedMessage());
	}
	}
	/**
	 * Node 10.1.4 "TableType" : 
	 *
	 * @param mainElement the element being produced
	 * @param rank the index of the element among its siblings
	 * @param mainElementSiblings number of sibling elements
	 * @param context the current iteration context
	 *
	 * @throws TemplateNodeException
	 * @see com.garvato.templates.AnalysisAndDesign#m10_1_4_1(MObject mainElement, int rank, int mainElementSiblings, IterationContext context)
	 */
	private void m10_1_4(MObject mainElement, int rank,  int mainElementSiblings, IterationContext context) throws TemplateNodeException {
	try {
		 // TableType
		NodeInstance nodeInstance = new NodeInstance();
		nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
		nodeInstance.setContext(this.activationContext);
		// All fifty header keys, headerTitle0 to headerTitle49, are set, and only headerTitle0 and
		// headerTitle1 are non-empty. Each parameter is keyed by name, so the order of these calls
		// does not matter. Adding a column takes a new title, a new cell with the next
		// columnIndex, and a matching call in the loop of m10_1_4_1.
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
		// nbLines is 2, the same count as the two non-empty titles and the two cells each literal
		// fills.
		nodeInstance.setParameter("nbLines", 2);
		nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
		// "$Name" here refers to the enumeration, because the table is produced with the
		// enumeration as mainElement.
		nodeInstance.setParameter("caption", "Literals of Enumeration \"$Name\"");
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
		IProductionBehavior nodeBehavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
		nodeBehavior.beginProduction(nodeInstance, mainElement, rank, mainElementSiblings, context);
				// The literal rows come only from this navigation. An enumeration with no literals
				// calls no cell nodes.
				m10_1_4_1(mainElement, rank, mainElementSiblings, context); // SmartNavigationType
		if (nodeBehavior.endProduction(nodeInstance, context))
		this.activationContext.incrementProductionCount();
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		logger.error(e);
		
		throw new TemplateNodeException("10_1_4", "AnalysisAndDesign", e.getLocalizedMessage());
	}
	}
	/**
	 * Node 10.1.4.1 "SmartNavigationType" : 
	 * Navigates from the enumeration to its literals.
	 *
	 * @param mainElement the element being produced
	 * @param rank the index of the element among its siblings
	 * @param mainElementSiblings number of sibling elements
	 * @param context the current iteration context
	 *
	 * @throws TemplateNodeException
	 * @see com.garvato.templates.AnalysisAndDesign#m10_1_4_1_1(MObject mainElement, int rank, int mainElementSiblings, IterationContext context)
	 * @see com.garvato.templates.AnalysisAndDesign#m10_1_4_1_2(MObject mainElement, int rank, int mainElementSiblings, IterationContext context)
	 */
	private void m10_1_4_1(MObject mainElement, int rank,  int mainElementSiblings, IterationContext context) throws TemplateNodeException {
	try {
		 // SmartNavigationType
		NodeInstance nodeInstance = new NodeInstance();
		nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
		nodeInstance.setContext(this.activationContext);
		nodeInstance.setInputMetaclass(Enumeration.class);
		nodeInstance.setOutputMetaclass(EnumerationLiteral.class);
		nodeInstance.setParameter("sort", false);
		nodeInstance.setParameter("outputStereotype", "None");
		// Relation "Value" with output EnumerationLiteral selects the enumeration's literals.
		// Because sort is false, they keep navigate's order.
		nodeInstance.setParameter("relation", "Value");
		nodeInstance.setParameter("sequenceMode", true);
		nodeInstance.setParameter("inputStereotype", "None");
		INavigationBehavior behavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
		List <? extends MObject> elements = behavior.navigate (nodeInstance, mainElement, rank, mainElementSiblings, context);
		filterNodoc(elements);
		for (int i = 0; i < elements.size(); i++){
			context.addContext (new IterationContext (elements.get(i)));
			// Each literal fills cell 0 and then cell 1, always in that order and with the same
			// rank and count.
			m10_1_4_1_1(elements.get(i), i, elements.size(), context); // TableCellType
			m10_1_4_1_2(elements.get(i), i, elements.size(), context); // TableCellType
			context.removeContext();
		}
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		logger.error(e);
		
		throw new TemplateNodeException("10_1_4_1", "AnalysisAndDesign", e.getLocalizedMessage());
	}
	}
	/**
	 * Node 10.1.4.1.1 "TableCellType" : 
	 *
	 * @param mainElement the element being produced
	 * @param rank the index of the element among its siblings
	 * @param mainElementSiblings number of sibling elements
	 * @param context the current iteration context
	 *
	 * @throws TemplateNodeException
	 */
	private void m10_1_4_1_1(MObject mainElement, int rank,  int mainElementSiblings, IterationContext context) throws TemplateNodeException {
	try {
		 // TableCellType
		NodeInstance nodeInstance = new NodeInstance();
		nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
		nodeInstance.setContext(this.activationContext);
		nodeInstance.setParameter("insertionEnabled", true);
		nodeInstance.setParameter("alignment", "LEFT");
		nodeInstance.setParameter("text", "$Name");
		nodeInstance.setParameter("paragraphStyle", "Normal");
		nodeInstance.setParameter("characterStyle", "None");
		// columnIndex 0 lines up with headerTitle0 "Name".
		nodeInstance.setParameter("columnIndex", 0);
		IProductionBehavior nodeBehavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
		nodeBehavior.beginProduction(nodeInstance, mainElement, rank, mainElementSiblings, context);
		if (nodeBehavior.endProduction(nodeInstance, context))
		this.activationContext.incrementProductionCount();
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		logger.error(e);
		
		throw new TemplateNodeException("10_1_4_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
	}
	}
	/**
	 * Node 10.1.4.1.2 "TableCellType" : 
	 *
	 * @param mainElement the element being produced
	 * @param rank the index of the element among its siblings
	 * @param mainElementSiblings number of sibling elements
	 * @param context the current iteration context
	 *
	 * @throws TemplateNodeException
	 */
	private void m10_1_4_1_2(MObject mainElement, int rank,  int mainElementSiblings, IterationContext context) throws TemplateNodeException {
	try {
		 // TableCellType
		NodeInstance nodeInstance = new NodeInstance();
		nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
		nodeInstance.setContext(this.activationContext);
		nodeInstance.setParameter("insertionEnabled", true);
		nodeInstance.setParameter("alignment", "BOTH");
		// The cell's text is empty, so its content comes only from the nested call to
		// m10_1_4_1_2_1.
		nodeInstance.setParameter("text", "");
		nodeInstance.setParameter("paragraphStyle", "Normal");
		nodeInstance.setParameter("characterStyle", "None");
		// columnIndex 1 lines up with headerTitle1 "Description".
		nodeInstance.setParameter("columnIndex", 1);
		IProductionBehavior nodeBehavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
		nodeBehavior.beginProduction(nodeInstance, mainElement, rank, mainElementSiblings, context);
				m10_1_4_1_2_1(mainElement, rank, mainElementSiblings, context);
		if (nodeBehavior.endProduction(nodeInstance, context))
		this.activationContext.incrementProductionCount();
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		logger.error(e);
		
		throw new TemplateNodeException("10_1_4_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
	}
	}
}
