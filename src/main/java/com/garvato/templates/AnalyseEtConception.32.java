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
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each private method builds and runs one document publisher node. The method name after "m" is
 * the node id that the method's TemplateNodeException carries, so a renamed method must keep its
 * id string in step. Methods are chained by direct calls, and that call order is the order in
 * which content is emitted.
 */
public class AnalyseEtConception implements ITemplate {
	/**
	 * This one context is set on every node this class creates, and it is the counter bumped after
	 * each successful production. Nodes must not get a fresh context, or their output and counts
	 * would be kept apart.
	 */
	private final ActivationContext activationContext;
	private final DocumentPublisherLogService logger;


	/**
	 * Navigates from the selected Attribute through its "Type" relation to GeneralClass elements,
	 * and writes each result's name through m8_1_10_1_1_7_1_5_1.
	 */
	private void m8_1_10_1_1_7_1_5(MObject selectedObject, int index, int totalObject, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeToExecute = new NodeInstance();
			nodeToExecute.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeToExecute.setContext(activationContext);
			nodeToExecute.setInputMetaclass(org.modelio.metamodel.uml.statik.Attribute.class);
			nodeToExecute.setOutputMetaclass(org.modelio.metamodel.uml.statik.GeneralClass.class);
			nodeToExecute.setParameter("sort", false);
			nodeToExecute.setParameter("outputStereotype", "None");
			nodeToExecute.setParameter("relation", "Type");
			nodeToExecute.setParameter("sequenceMode", true);
			nodeToExecute.setParameter("inputStereotype", "None");

			// The cast holds only because the node type class set above is a navigation type.
			// Switching it to a production type would throw ClassCastException here, which the
			// generic catch would wrap.
			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeToExecute.getNodeType().getNodeBehavior();
			List<MObject> result = nodeBehavior.navigate(nodeToExecute, selectedObject, index, totalObject, iterationContext);
			// The loop reads result.size() after this call, so whatever filterNodoc leaves in the
			// list sets both the iteration count and the total passed to children.
			filterNodoc(result);
			// An empty result runs no child and writes nothing. The child gets its position in
			// this list and this list's size, not the parent's index and total.
			for (int j=0; j<result.size(); j++) {
				IterationContext newIterationContext=new IterationContext(result.get(j));
				// The push and pop must stay paired around each child call, so the child sees the
				// current result as the innermost context. The pop is not in a finally block, so a
				// child that throws leaves this entry pushed while the exception propagates.
				iterationContext.addContext(newIterationContext);
				m8_1_10_1_1_7_1_5_1(result.get(j), j, result.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("8_1_10_1_1_7_1_5", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}


	/**
	 * Writes the current element's name as a run of characters. "$Name" is passed as plain text
	 * for the node to expand.
	 */
	private void m8_1_10_1_1_7_1_5_1(MObject selectedObject, int index, int totalObject, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeToExecute = new NodeInstance();
			nodeToExecute.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeToExecute.setContext(activationContext);
			nodeToExecute.setParameter("text", "$Name");
			nodeToExecute.setParameter("characterStyle", "None");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeToExecute.getNodeType().getNodeBehavior();
			// Production runs in two phases. Anything called between begin and end nests inside
			// this node's output.
			nodeBehavior.beginProduction(nodeToExecute, selectedObject, index, totalObject, iterationContext);
			// The shared production count grows only when endProduction reports true. A node that
			// produced nothing leaves the count as it was.
			if (nodeBehavior.endProduction(nodeToExecute, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("8_1_10_1_1_7_1_5_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}


	/**
	 * Follows each AssociationEnd to its "Target" Classifier and hands every target to m12 with a
	 * context entry pushed for that target.
	 */
	private void m8_1_10_1_1_8(MObject selectedObject, int index, int totalObject, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeToExecute = new NodeInstance();
			nodeToExecute.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeToExecute.setContext(activationContext);
			nodeToExecute.setInputMetaclass(org.modelio.metamodel.uml.statik.AssociationEnd.class);
			nodeToExecute.setOutputMetaclass(org.modelio.metamodel.uml.statik.Classifier.class);
			nodeToExecute.setParameter("sort", false);
			nodeToExecute.setParameter("outputStereotype", "None");
			nodeToExecute.setParameter("relation", "Target");
			nodeToExecute.setParameter("sequenceMode", true);
			nodeToExecute.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeToExecute.getNodeType().getNodeBehavior();
			List<MObject> result = nodeBehavior.navigate(nodeToExecute, selectedObject, index, totalObject, iterationContext);
			filterNodoc(result);
			for (int j=0; j<result.size(); j++) {
				IterationContext newIterationContext=new IterationContext(result.get(j));
				iterationContext.addContext(newIterationContext);
				m12(result.get(j), j, result.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("8_1_10_1_1_8", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}


	/**
	 * Fills column index 1 of a table cell with three blocks in a fixed order: the description
	 * notes of the end's associations, then those of its qualifiers, then the end's own
	 * description. Swapping the three calls reorders the cell text.
	 */
	private void m8_1_10_1_2(MObject selectedObject, int index, int totalObject, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeToExecute = new NodeInstance();
			nodeToExecute.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeToExecute.setContext(activationContext);
			nodeToExecute.setParameter("insertionEnabled", false);
			nodeToExecute.setParameter("alignment", "BOTH");
			nodeToExecute.setParameter("text", "");
			nodeToExecute.setParameter("paragraphStyle", "Normal");
			nodeToExecute.setParameter("characterStyle", "None");
			// The column index is passed through as given. Its base and meaning are left to the
			// table cell node.
			nodeToExecute.setParameter("columnIndex", 1);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeToExecute.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeToExecute, selectedObject, index, totalObject, iterationContext);
			// All three calls get the cell's own selected object, index and total, so each
			// navigates from the same association end.
			m8_1_10_1_2_1(selectedObject, index, totalObject, iterationContext);
			m8_1_10_1_2_2(selectedObject, index, totalObject, iterationContext);
			m8_1_10_1_2_3(selectedObject, index, totalObject, iterationContext);
			if (nodeBehavior.endProduction(nodeToExecute, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("8_1_10_1_2", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}


	/**
	 * Navigates from the AssociationEnd to its Association. Each association gets its own context
	 * entry before its description is written.
	 */
	private void m8_1_10_1_2_1(MObject selectedObject, int index, int totalObject, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeToExecute = new NodeInstance();
			nodeToExecute.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeToExecute.setContext(activationContext);
			nodeToExecute.setInputMetaclass(org.modelio.metamodel.uml.statik.AssociationEnd.class);
			nodeToExecute.setOutputMetaclass(org.modelio.metamodel.uml.statik.Association.class);
			nodeToExecute.setParameter("sort", false);
			nodeToExecute.setParameter("outputStereotype", "None");
			nodeToExecute.setParameter("relation", "Association");
			nodeToExecute.setParameter("sequenceMode", true);
			nodeToExecute.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeToExecute.getNodeType().getNodeBehavior();
			List<MObject> result = nodeBehavior.navigate(nodeToExecute, selectedObject, index, totalObject, iterationContext);
			filterNodoc(result);
			for (int j=0; j<result.size(); j++) {
				IterationContext newIterationContext=new IterationContext(result.get(j));
				iterationContext.addContext(newIterationContext);
				m8_1_10_1_2_1_1(result.get(j), j, result.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("8_1_10_1_2_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}


	/**
	 * Selects the notes named "description" on the element. With sort set to false, notes keep the
	 * order navigation returns.
	 */
	private void m8_1_10_1_2_1_1(MObject selectedObject, int index, int totalObject, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeToExecute = new NodeInstance();
			nodeToExecute.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeToExecute.setContext(activationContext);
			nodeToExecute.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
			nodeToExecute.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
			nodeToExecute.setParameter("noteName", "description");
			nodeToExecute.setParameter("sort", false);
			nodeToExecute.setParameter("sequenceMode", true);

			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeToExecute.getNodeType().getNodeBehavior();
			List<MObject> result = nodeBehavior.navigate(nodeToExecute, selectedObject, index, totalObject, iterationContext);
			filterNodoc(result);
			for (int j=0; j<result.size(); j++) {
				IterationContext newIterationContext=new IterationContext(result.get(j));
				iterationContext.addContext(newIterationContext);
				m8_1_10_1_2_1_1_1(result.get(j), j, result.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("8_1_10_1_2_1_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}


	/**
	 * Writes the note text ("$Content") as a Normal paragraph. Since removeEmptyParagraph is
	 * false, an empty note still yields a paragraph.
	 */
	private void m8_1_10_1_2_1_1_1(MObject selectedObject, int index, int totalObject, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeToExecute = new NodeInstance();
			nodeToExecute.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeToExecute.setContext(activationContext);
			nodeToExecute.setParameter("text", "$Content");
			nodeToExecute.setParameter("paragraphStyle", "Normal");
			nodeToExecute.setParameter("characterStyle", "None");
			nodeToExecute.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeToExecute.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeToExecute, selectedObject, index, totalObject, iterationContext);
			if (nodeBehavior.endProduction(nodeToExecute, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("8_1_10_1_2_1_1_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}


	/**
	 * Navigates from the AssociationEnd through "Qualifier" to Attribute elements, then writes
	 * each qualifier's description notes.
	 */
	private void m8_1_10_1_2_2(MObject selectedObject, int index, int totalObject, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeToExecute = new NodeInstance();
			nodeToExecute.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeToExecute.setContext(activationContext);
			nodeToExecute.setInputMetaclass(org.modelio.metamodel.uml.statik.AssociationEnd.class);
			nodeToExecute.setOutputMetaclass(org.modelio.metamodel.uml.statik.Attribute.class);
			nodeToExecute.setParameter("sort", false);
			nodeToExecute.setParameter("outputStereotype", "None");
			nodeToExecute.setParameter("relation", "Qualifier");
			nodeToExecute.setParameter("sequenceMode", true);
			nodeToExecute.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeToExecute.getNodeType().getNodeBehavior();
			List<MObject> result = nodeBehavior.navigate(nodeToExecute, selectedObject, index, totalObject, iterationContext);
			filterNodoc(result);
			for (int j=0; j<result.size(); j++) {
				IterationContext newIterationContext=new IterationContext(result.get(j));
				iterationContext.addContext(newIterationContext);
				m8_1_10_1_2_2_1(result.get(j), j, result.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("8_1_10_1_2_2", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}


	/**
	 * Same description-note lookup as m8_1_10_1_2_1_1, but applied to each qualifier attribute.
	 */
	private void m8_1_10_1_2_2_1(MObject selectedObject, int index, int totalObject, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeToExecute = new NodeInstance();
			nodeToExecute.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeToExecute.setContext(activationContext);
			nodeToExecute.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
			nodeToExecute.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
			nodeToExecute.setParameter("noteName", "description");
			nodeToExecute.setParameter("sort", false);
			nodeToExecute.setParameter("sequenceMode", true);

			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeToExecute.getNodeType().getNodeBehavior();
			List<MObject> result = nodeBehavior.navigate(nodeToExecute, selectedObject, index, totalObject, iterationContext);
			filterNodoc(result);
			for (int j=0; j<result.size(); j++) {
				IterationContext newIterationContext=new IterationContext(result.get(j));
				iterationContext.addContext(newIterationContext);
				m8_1_10_1_2_2_1_1(result.get(j), j, result.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("8_1_10_1_2_2_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}


	/**
	 * One paragraph per qualifier description note. Empty notes are kept because
	 * removeEmptyParagraph is false.
	 */
	private void m8_1_10_1_2_2_1_1(MObject selectedObject, int index, int totalObject, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeToExecute = new NodeInstance();
			nodeToExecute.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeToExecute.setContext(activationContext);
			nodeToExecute.setParameter("text", "$Content");
			nodeToExecute.setParameter("paragraphStyle", "Normal");
			nodeToExecute.setParameter("characterStyle", "None");
			nodeToExecute.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeToExecute.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeToExecute, selectedObject, index, totalObject, iterationContext);
			if (nodeBehavior.endProduction(nodeToExecute, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("8_1_10_1_2_2_1_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}


	/**
	 * Reads the description notes of the association end itself. Unlike the two calls before it in
	 * the cell, it does no navigation first.
	 */
	private void m8_1_10_1_2_3(MObject selectedObject, int index, int totalObject, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeToExecute = new NodeInstance();
			nodeToExecute.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeToExecute.setContext(activationContext);
			nodeToExecute.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
			nodeToExecute.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
			nodeToExecute.setParameter("noteName", "description");
			nodeToExecute.setParameter("sort", false);
			nodeToExecute.setParameter("sequenceMode", true);

			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeToExecute.getNodeType().getNodeBehavior();
			List<MObject> result = nodeBehavior.navigate(nodeToExecute, selectedObject, index, totalObject, iterationContext);
			filterNodoc(result);
			for (int j=0; j<result.size(); j++) {
				IterationContext newIterationContext=new IterationContext(result.get(j));
				iterationContext.addContext(newIterationContext);
				m8_1_10_1_2_3_1(result.get(j), j, result.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("8_1_10_1_2_3", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}


	/**
	 * One paragraph per description note of the end.
	 */
	private void m8_1_10_1_2_3_1(MObject selectedObject, int index, int totalObject, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeToExecute = new NodeInstance();
			nodeToExecute.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeToExecute.setContext(activationContext);
			nodeToExecute.setParameter("text", "$Content");
			nodeToExecute.setParameter("paragraphStyle", "Normal");
			nodeToExecute.setParameter("characterStyle", "None");
			nodeToExecute.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeToExecute.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeToExecute, selectedObject, index, totalObject, iterationContext);
			if (nodeBehavior.endProduction(nodeToExecute, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("8_1_10_1_2_3_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}


	/**
	 * Only adds error wrapping under id "9" around the collaboration section. Exceptions that are
	 * already TemplateNodeExceptions pass through with their own id.
	 */
	private void m9(MObject selectedObject, int index, int totalObject, IterationContext iterationContext) throws TemplateNodeException {
		try {
			m9_1(selectedObject, index, totalObject, iterationContext);
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("9", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}


	/**
	 * Opens a bookmarked, numbered section titled with the collaboration name. Every call between
	 * begin and end writes inside it, in the listed order. With removeEmptySection true, the node
	 * is asked to drop the section if those calls add nothing.
	 */
	private void m9_1(MObject selectedObject, int index, int totalObject, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeToExecute = new NodeInstance();
			nodeToExecute.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			nodeToExecute.setContext(activationContext);
			nodeToExecute.setBookmark(true);
			nodeToExecute.setParameter("startOnNewPage", false);
			// The escaped quotes put literal double quotes around the name in the title.
			nodeToExecute.setParameter("text", "Collaboration \"$Name\"");
			nodeToExecute.setParameter("removeEmptySection", true);
			nodeToExecute.setParameter("sectionStyle", "Titre n+1");
			nodeToExecute.setParameter("numbering", true);
			nodeToExecute.setParameter("showIcon", false);
			nodeToExecute.setParameter("alternativeText", "");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeToExecute.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeToExecute, selectedObject, index, totalObject, iterationContext);
			// These nine calls decide the order of the section's sub-parts. Ids like 11, 19 and 20
			// are not in 9_1_x form, so their place in the document comes only from where they are
			// called here.
			m11(selectedObject, index, totalObject, iterationContext);
			m9_1_2(selectedObject, index, totalObject, iterationContext);
			m19(selectedObject, index, totalObject, iterationContext);
			m9_1_4(selectedObject, index, totalObject, iterationContext);
			m20(selectedObject, index, totalObject, iterationContext);
			m9_1_6(selectedObject, index, totalObject, iterationContext);
			m18(selectedObject, index, totalObject, iterationContext);
			m17(selectedObject, index, totalObject, iterationContext);
			m15(selectedObject, index, totalObject, iterationContext);
			if (nodeBehavior.endProduction(nodeToExecute, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("9_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}


	/**
	 * A paragraph that holds the stereotype list. Unlike the description paragraphs, it sets
	 * removeEmptyParagraph to true, so a collaboration with no stereotypes is meant to leave no
	 * blank line.
	 */
	private void m9_1_2(MObject selectedObject, int index, int totalObject, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeToExecute = new NodeInstance();
			nodeToExecute.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeToExecute.setContext(activationContext);
			nodeToExecute.setParameter("text", "");
			nodeToExecute.setParameter("paragraphStyle", "Texte");
			nodeToExecute.setParameter("characterStyle", "Policepardfaut");
			nodeToExecute.setParameter("removeEmptyParagraph", true);

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeToExecute.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeToExecute, selectedObject, index, totalObject, iterationContext);
			m9_1_2_1(selectedObject, index, totalObject, iterationContext);
			if (nodeBehavior.endProduction(nodeToExecute, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("9_1_2", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}


	/**
	 * Navigates from the Collaboration through "Extension" to its Stereotype elements. Each one
	 * runs the list node below with its own position and the total count.
	 */
	private void m9_1_2_1(MObject selectedObject, int index, int totalObject, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeToExecute = new NodeInstance();
			nodeToExecute.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeToExecute.setContext(activationContext);
			nodeToExecute.setInputMetaclass(org.modelio.metamodel.uml.statik.Collaboration.class);
			nodeToExecute.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Stereotype.class);
			nodeToExecute.setParameter("sort", false);
			nodeToExecute.setParameter("outputStereotype", "None");
			nodeToExecute.setParameter("relation", "Extension");
			nodeToExecute.setParameter("sequenceMode", true);
			nodeToExecute.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeToExecute.getNodeType().getNodeBehavior();
			List<MObject> result = nodeBehavior.navigate(nodeToExecute, selectedObject, index, totalObject, iterationContext);
			filterNodoc(result);
			for (int j=0; j<result.size(); j++) {
				IterationContext newIterationContext=new IterationContext(result.get(j));
				iterationContext.addContext(newIterationContext);
				m9_1_2_1_1(result.get(j), j, result.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("9_1_2_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}


	/**
	 * Runs once per stereotype with that stereotype's index and the total from m9_1_2_1. The list
	 * separators therefore depend on those two values being passed through unchanged.
	 */
	private void m9_1_2_1_1(MObject selectedObject, int index, int totalObject, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeToExecute = new NodeInstance();
			nodeToExecute.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeToExecute.setContext(activationContext);
			nodeToExecute.setParameter("text", "");
			nodeToExecute.setParameter("startSeparator", "St\u00e9r\u00e9otypes: ");
			nodeToExecute.setParameter("characterStyle", "Policepardfaut");
			nodeToExecute.setParameter("separator", ",");
			nodeToExecute.setParameter("endSeparator", "");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeToExecute.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeToExecute, selectedObject, index, totalObject, iterationContext);
			m9_1_2_1_1_1(selectedObject, index, totalObject, iterationContext);
			if (nodeBehavior.endProduction(nodeToExecute, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("9_1_2_1_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}


	/**
	 * Writes one stereotype name as a list item inside the comma-separated list node that calls
	 * it.
	 */
	private void m9_1_2_1_1_1(MObject selectedObject, int index, int totalObject, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeToExecute = new NodeInstance();
			nodeToExecute.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeToExecute.setContext(activationContext);
			nodeToExecute.setParameter("text", "$Name");
			nodeToExecute.setParameter("characterStyle", "None");

			IProductionBehavior nodeBehavior = (IProductionBehavior) nodeToExecute.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeToExecute, selectedObject, index, totalObject, iterationContext);
			if (nodeBehavior.endProduction(nodeToExecute, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("9_1_2_1_1_1", "AnalyseEtConception", ex.getLocalizedMessage());
		}
	}

}
