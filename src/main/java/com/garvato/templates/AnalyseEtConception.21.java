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
import org.modelio.metamodel.uml.behavior.interactionModel.Interaction;
import org.modelio.metamodel.uml.behavior.stateMachineModel.StateMachine;
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template whose private methods each build one publisher node. A NodeInstance gets a
 * type name, the shared activation context and its parameters, then its behavior either produces
 * output or navigates to child elements. A method's name and the id passed to
 * TemplateNodeException both spell the node's path in the template tree, so m7_1_11_1 sits under
 * m7_1_11.
 */
public class AnalyseEtConception implements ITemplate {
	/**
	 * Shared by every node this template creates, and all of them add to its production count.
	 */
	private final ActivationContext activationContext;

	private final DocumentPublisherLogService logger;

	/**
	 * Produces a reference whose text is the $Name placeholder, with from_data as the element
	 * passed to beginProduction.
	 */
	private void m7_1_10_1_2_2_2_1_1(
		MObject from_data, int from_context_index, int from_context_size, IterationContext from_iteration_context)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance;
			IProductionBehavior productionBehavior;
			

	        nodeInstance = new NodeInstance();
			// The node type is looked up from this string, so the compiler does not check it. It
			// must name an existing node type class.
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
	        nodeInstance.setContext(activationContext);

			nodeInstance.setParameter("text", "$Name");

			

			// The cast holds only when the type named above is a production node. A navigation
			// type would fail here and end up wrapped by the generic catch below.
			productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();

			productionBehavior.beginProduction(nodeInstance, from_data, from_context_index, from_context_size, from_iteration_context);

			

			// The production count grows only when endProduction reports true. A node whose end
			// reports false leaves it unchanged.
			if(productionBehavior.endProduction(nodeInstance, from_iteration_context) ) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			// A TemplateNodeException from a nested node is rethrown untouched, so the id that
			// reaches the caller names the node that failed, not each ancestor on the way up.
			throw e;
		} catch (Exception e) {
			// Any other exception is logged and then wrapped with this node's own id. This
			// includes a ClassCastException from the behavior cast.
			logger.error(e);
			throw new TemplateNodeException("7_1_10_1_2_2_2_1_1", "AnalyseEtConception",  e.getLocalizedMessage());
		}
	}

	/**
	 * Filters the elements reached from from_data down to Interaction ones and writes one labelled
	 * paragraph per match.
	 */
	private void m7_1_10_1_2_2_3(
		MObject from_data, int from_context_index, int from_context_size, IterationContext from_iteration_context)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance;
			INavigationBehavior navigationBehavior;
			

	        nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
	        nodeInstance.setContext(activationContext);

			// Input and output metaclass are the same, so this node keeps Interaction elements
			// rather than moving to another kind of element.
			nodeInstance.setInputMetaclass(Interaction.class);
			nodeInstance.setOutputMetaclass(Interaction.class);

			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("nameFilter", "");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");

			navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();

			List<? extends MObject> alternateNodes = navigationBehavior.navigate(nodeInstance, from_data, from_context_index, from_context_size, from_iteration_context);

			// The loop below reads alternateNodes only after this call. The indices and the size
			// handed to each child therefore reflect the list as it stands after filterNodoc.
			filterNodoc(alternateNodes);

			for(int alternate_iteration = 0; alternate_iteration < alternateNodes.size(); alternate_iteration++) {
				// The child call runs with an IterationContext for the current element added. That
				// context is removed again before the next element, so each pass starts from the
				// same context depth.
				from_iteration_context.addContext(new IterationContext(alternateNodes.get(alternate_iteration)));
				{
					// Each child gets its position and the list size. With three interactions the
					// calls receive indices 0, 1 and 2, each with size 3. An empty list makes no
					// calls and produces nothing.
					m7_1_10_1_2_2_3_1(alternateNodes.get(alternate_iteration), alternate_iteration, alternateNodes.size(), from_iteration_context);
				}
				from_iteration_context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("7_1_10_1_2_2_3", "AnalyseEtConception",  e.getLocalizedMessage());
		}
	}

	/**
	 * Paragraph holding a fixed label followed by the output of the nested reference node.
	 */
	private void m7_1_10_1_2_2_3_1(
		MObject from_data, int from_context_index, int from_context_size, IterationContext from_iteration_context)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance;
			IProductionBehavior productionBehavior;
			

	        nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
	        nodeInstance.setContext(activationContext);

			// The trailing space separates the label from the name inserted by the nested
			// reference node.
			nodeInstance.setParameter("text", "Int\u00e9raction ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			

			productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();

			productionBehavior.beginProduction(nodeInstance, from_data, from_context_index, from_context_size, from_iteration_context);

			// The nested reference runs between beginProduction and endProduction, so its $Name
			// output lands inside this paragraph, after the label text. For an interaction named
			// Login the paragraph reads "Intéraction Login".
			m7_1_10_1_2_2_3_1_1(from_data, from_context_index, from_context_size, from_iteration_context);

			if(productionBehavior.endProduction(nodeInstance, from_iteration_context) ) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("7_1_10_1_2_2_3_1", "AnalyseEtConception",  e.getLocalizedMessage());
		}
	}

	private void m7_1_10_1_2_2_3_1_1(
		MObject from_data, int from_context_index, int from_context_size, IterationContext from_iteration_context)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance;
			IProductionBehavior productionBehavior;
			

	        nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
	        nodeInstance.setContext(activationContext);

			nodeInstance.setParameter("text", "$Name");

			

			productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();

			productionBehavior.beginProduction(nodeInstance, from_data, from_context_index, from_context_size, from_iteration_context);

			

			if(productionBehavior.endProduction(nodeInstance, from_iteration_context) ) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("7_1_10_1_2_2_3_1_1", "AnalyseEtConception",  e.getLocalizedMessage());
		}
	}

	/**
	 * Filters the elements reached from from_data down to CommunicationInteraction ones and writes
	 * one labelled paragraph per match.
	 */
	private void m7_1_10_1_2_2_4(
		MObject from_data, int from_context_index, int from_context_size, IterationContext from_iteration_context)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance;
			INavigationBehavior navigationBehavior;
			

	        nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
	        nodeInstance.setContext(activationContext);

			// This is the same filter as m7_1_10_1_2_2_3, but for CommunicationInteraction. Its
			// children label each match "Intéraction de communication ".
			nodeInstance.setInputMetaclass(CommunicationInteraction.class);
			nodeInstance.setOutputMetaclass(CommunicationInteraction.class);

			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("nameFilter", "");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");

			navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();

			List<? extends MObject> alternateNodes = navigationBehavior.navigate(nodeInstance, from_data, from_context_index, from_context_size, from_iteration_context);

			filterNodoc(alternateNodes);

			for(int alternate_iteration = 0; alternate_iteration < alternateNodes.size(); alternate_iteration++) {
				from_iteration_context.addContext(new IterationContext(alternateNodes.get(alternate_iteration)));
				{
					m7_1_10_1_2_2_4_1(alternateNodes.get(alternate_iteration), alternate_iteration, alternateNodes.size(), from_iteration_context);
				}
				from_iteration_context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("7_1_10_1_2_2_4", "AnalyseEtConception",  e.getLocalizedMessage());
		}
	}

	private void m7_1_10_1_2_2_4_1(
		MObject from_data, int from_context_index, int from_context_size, IterationContext from_iteration_context)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance;
			IProductionBehavior productionBehavior;
			

	        nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
	        nodeInstance.setContext(activationContext);

			nodeInstance.setParameter("text", "Int\u00e9raction de communication ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			

			productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();

			productionBehavior.beginProduction(nodeInstance, from_data, from_context_index, from_context_size, from_iteration_context);

			m7_1_10_1_2_2_4_1_1(from_data, from_context_index, from_context_size, from_iteration_context);

			if(productionBehavior.endProduction(nodeInstance, from_iteration_context) ) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("7_1_10_1_2_2_4_1", "AnalyseEtConception",  e.getLocalizedMessage());
		}
	}

	private void m7_1_10_1_2_2_4_1_1(
		MObject from_data, int from_context_index, int from_context_size, IterationContext from_iteration_context)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance;
			IProductionBehavior productionBehavior;
			

	        nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
	        nodeInstance.setContext(activationContext);

			nodeInstance.setParameter("text", "$Name");

			

			productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();

			productionBehavior.beginProduction(nodeInstance, from_data, from_context_index, from_context_size, from_iteration_context);

			

			if(productionBehavior.endProduction(nodeInstance, from_iteration_context) ) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("7_1_10_1_2_2_4_1_1", "AnalyseEtConception",  e.getLocalizedMessage());
		}
	}

	/**
	 * Filters the elements reached from from_data down to StateMachine ones and writes one
	 * labelled paragraph per match.
	 */
	private void m7_1_10_1_2_2_5(
		MObject from_data, int from_context_index, int from_context_size, IterationContext from_iteration_context)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance;
			INavigationBehavior navigationBehavior;
			

	        nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
	        nodeInstance.setContext(activationContext);

			// This is the same filter shape, applied to StateMachine elements. Each match is
			// labelled "Machine à états ".
			nodeInstance.setInputMetaclass(StateMachine.class);
			nodeInstance.setOutputMetaclass(StateMachine.class);

			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("nameFilter", "");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");

			navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();

			List<? extends MObject> alternateNodes = navigationBehavior.navigate(nodeInstance, from_data, from_context_index, from_context_size, from_iteration_context);

			filterNodoc(alternateNodes);

			for(int alternate_iteration = 0; alternate_iteration < alternateNodes.size(); alternate_iteration++) {
				from_iteration_context.addContext(new IterationContext(alternateNodes.get(alternate_iteration)));
				{
					m7_1_10_1_2_2_5_1(alternateNodes.get(alternate_iteration), alternate_iteration, alternateNodes.size(), from_iteration_context);
				}
				from_iteration_context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("7_1_10_1_2_2_5", "AnalyseEtConception",  e.getLocalizedMessage());
		}
	}

	private void m7_1_10_1_2_2_5_1(
		MObject from_data, int from_context_index, int from_context_size, IterationContext from_iteration_context)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance;
			IProductionBehavior productionBehavior;
			

	        nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
	        nodeInstance.setContext(activationContext);

			nodeInstance.setParameter("text", "Machine \u00e0 \u00e9tats ");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);

			

			productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();

			productionBehavior.beginProduction(nodeInstance, from_data, from_context_index, from_context_size, from_iteration_context);

			m7_1_10_1_2_2_5_1_1(from_data, from_context_index, from_context_size, from_iteration_context);

			if(productionBehavior.endProduction(nodeInstance, from_iteration_context) ) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("7_1_10_1_2_2_5_1", "AnalyseEtConception",  e.getLocalizedMessage());
		}
	}

	private void m7_1_10_1_2_2_5_1_1(
		MObject from_data, int from_context_index, int from_context_size, IterationContext from_iteration_context)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance;
			IProductionBehavior productionBehavior;
			

	        nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
	        nodeInstance.setContext(activationContext);

			nodeInstance.setParameter("text", "$Name");

			

			productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();

			productionBehavior.beginProduction(nodeInstance, from_data, from_context_index, from_context_size, from_iteration_context);

			

			if(productionBehavior.endProduction(nodeInstance, from_iteration_context) ) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("7_1_10_1_2_2_5_1_1", "AnalyseEtConception",  e.getLocalizedMessage());
		}
	}

	/**
	 * Builds a table for the classifier in from_data, headed "Nom" and "Description", with cells
	 * filled for each owned attribute by the navigation below.
	 */
	private void m7_1_11(
		MObject from_data, int from_context_index, int from_context_size, IterationContext from_iteration_context)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance;
			IProductionBehavior productionBehavior;
			

	        nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
	        nodeInstance.setContext(activationContext);

			// Only headerTitle0 ("Nom") and headerTitle1 ("Description") carry text. Every other
			// header title up to headerTitle49 is set empty.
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
			// The caption holds the $Name placeholder, the same form used by the reference and
			// character nodes.
			nodeInstance.setParameter("caption", "Attributs de la classe \"$Name\"");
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

			

			productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();

			productionBehavior.beginProduction(nodeInstance, from_data, from_context_index, from_context_size, from_iteration_context);

			// The attribute cells are produced between the table's begin and end, so they belong
			// to this table.
			m7_1_11_1(from_data, from_context_index, from_context_size, from_iteration_context);

			if(productionBehavior.endProduction(nodeInstance, from_iteration_context) ) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("7_1_11", "AnalyseEtConception",  e.getLocalizedMessage());
		}
	}

	/**
	 * Navigation node that drives one pass per attribute of the classifier.
	 */
	private void m7_1_11_1(
		MObject from_data, int from_context_index, int from_context_size, IterationContext from_iteration_context)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance;
			INavigationBehavior navigationBehavior;
			

	        nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
	        nodeInstance.setContext(activationContext);

			// Navigates from a Classifier along OwnedAttribute to its Attribute elements. Each
			// attribute found yields one pass of the loop below.
			nodeInstance.setInputMetaclass(Classifier.class);
			nodeInstance.setOutputMetaclass(Attribute.class);

			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "OwnedAttribute");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

			navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();

			List<? extends MObject> alternateNodes = navigationBehavior.navigate(nodeInstance, from_data, from_context_index, from_context_size, from_iteration_context);

			filterNodoc(alternateNodes);

			for(int alternate_iteration = 0; alternate_iteration < alternateNodes.size(); alternate_iteration++) {
				from_iteration_context.addContext(new IterationContext(alternateNodes.get(alternate_iteration)));
				{
					// child and child0 are read from the same index, so both cell methods receive
					// the same attribute, index and list size.
					MObject child = alternateNodes.get(alternate_iteration);

					m7_1_11_1_1(child, alternate_iteration, alternateNodes.size(), from_iteration_context);

					MObject child0 = alternateNodes.get(alternate_iteration);

					m7_1_11_1_2(child0, alternate_iteration, alternateNodes.size(), from_iteration_context);

				}
				from_iteration_context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("7_1_11_1", "AnalyseEtConception",  e.getLocalizedMessage());
		}
	}

	/**
	 * Cell for one attribute. Its text is assembled by the nested nodes called below.
	 */
	private void m7_1_11_1_1(
		MObject from_data, int from_context_index, int from_context_size, IterationContext from_iteration_context)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance;
			IProductionBehavior productionBehavior;
			

	        nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
	        nodeInstance.setContext(activationContext);

			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			// Column 0 is the column whose header is headerTitle0, "Nom".
			nodeInstance.setParameter("columnIndex", 0);

			

			productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();

			productionBehavior.beginProduction(nodeInstance, from_data, from_context_index, from_context_size, from_iteration_context);

			// The character nodes run in this order inside one cell, so their text concatenates:
			// name, " : ", then the bracketed multiplicity. If the placeholders give name x and
			// bounds 1 and *, the cell starts with "x : [1..*]". Reordering these calls reorders
			// the text.
			m7_1_11_1_1_1(from_data, from_context_index, from_context_size, from_iteration_context);

			m7_1_11_1_1_2(from_data, from_context_index, from_context_size, from_iteration_context);

			m7_1_11_1_1_3(from_data, from_context_index, from_context_size, from_iteration_context);

			m7_1_11_1_1_4(from_data, from_context_index, from_context_size, from_iteration_context);

			m7_1_11_1_1_5(from_data, from_context_index, from_context_size, from_iteration_context);

			if(productionBehavior.endProduction(nodeInstance, from_iteration_context) ) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("7_1_11_1_1", "AnalyseEtConception",  e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the attribute's name as the first piece of the cell text.
	 */
	private void m7_1_11_1_1_1(
		MObject from_data, int from_context_index, int from_context_size, IterationContext from_iteration_context)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance;
			IProductionBehavior productionBehavior;
			

	        nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
	        nodeInstance.setContext(activationContext);

			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("characterStyle", "None");

			

			productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();

			productionBehavior.beginProduction(nodeInstance, from_data, from_context_index, from_context_size, from_iteration_context);

			

			if(productionBehavior.endProduction(nodeInstance, from_iteration_context) ) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("7_1_11_1_1_1", "AnalyseEtConception",  e.getLocalizedMessage());
		}
	}

	private void m7_1_11_1_1_2(
		MObject from_data, int from_context_index, int from_context_size, IterationContext from_iteration_context)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance;
			IProductionBehavior productionBehavior;
			

	        nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
	        nodeInstance.setContext(activationContext);

			// Spaces on both sides keep the separator apart from the name before it and the
			// bracket after it.
			nodeInstance.setParameter("text", " : ");
			nodeInstance.setParameter("characterStyle", "None");

			

			productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();

			productionBehavior.beginProduction(nodeInstance, from_data, from_context_index, from_context_size, from_iteration_context);

			

			if(productionBehavior.endProduction(nodeInstance, from_iteration_context) ) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("7_1_11_1_1_2", "AnalyseEtConception",  e.getLocalizedMessage());
		}
	}

	private void m7_1_11_1_1_3(
		MObject from_data, int from_context_index, int from_context_size, IterationContext from_iteration_context)
			throws TemplateNodeException {
		try {
			NodeInstance nodeInstance;
			IProductionBehavior productionBehavior;
			

	        nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
	        nodeInstance.setContext(activationContext);

			// Both bounds sit in one text with literal brackets and "..", so only the two
			// placeholders vary per attribute.
			nodeInstance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
			nodeInstance.setParameter("characterStyle", "None");

			

			productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();

			productionBehavior.beginProduction(nodeInstance, from_data, from_context_index, from_context_size, from_iteration_context);

			

			if(productionBehavior.endProduction(nodeInstance, from_iteration_context) ) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("7_1_11_1_1_3", "AnalyseEtConception",  e.getLocalizedMessage());
		}
	}

}
