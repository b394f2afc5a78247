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
 * Factory class used to instantiate the whole template : "AnalysisAndDesign".
 */
public class AnalysisAndDesign implements ITemplate {
	/**
	 * This is shared by every node built here. Each NodeInstance receives it through setContext,
	 * and it accumulates the production count across the whole template.
	 */
	private final ActivationContext activationContext;
	/**
	 * This is used only to log failures that are not already TemplateNodeException, before they
	 * are wrapped.
	 */
	private final DocumentPublisherLogService logger;

	/**
	 * for building the node 16_1_1 : SmartNavigationNode
	 * 
	 * @param modelElement Model element, for the creation of the template, is the current element navigated.
	 * @param modelElementPosition Position of the current element in the navigated list, needed to create numbering in the team.
	 * @param modelElementNumber number of elements of the navigated list.
	 * @param context the current iteration context, needed when in loop.
	 * @throws TemplateNodeException if exception occurs during the creation of the template.
	 */
	private void m16_1_1(MObject modelElement, int modelElementPosition, int modelElementNumber, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			// The input and output metaclasses set the element kinds this navigation goes from and
			// to, and are fixed before navigate is called.
			nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.NameSpace.class);
			nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Instance.class);			
			nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Declared");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
             
			// The node instance is passed to navigate with its metaclasses and parameters already
			// set, so every setter above must run before this call. Here a NameSpace is navigated
			// through "Declared" to Instance elements.
			List<MObject> navigationResult = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(
					nodeInstance, modelElement, modelElementPosition, modelElementNumber, context);
			// filterNodoc runs before the loop, and the loop reads navigationResult.size()
			// afterwards. The position and count handed to the cells therefore describe the list
			// as filterNodoc leaves it.
			filterNodoc(navigationResult);
					
			for (int iteratorIndex = 0; iteratorIndex < navigationResult.size(); iteratorIndex++) {
				// The iterated element is pushed as a new IterationContext before its cells are
				// built and popped after both. Each row's cells see the same element on top, and
				// the next row starts at the depth this method was entered with.
				context.addContext(new IterationContext(navigationResult.get(iteratorIndex)));
				MObject iteratorElement = navigationResult.get(iteratorIndex);
				// Position is the zero-based index and count is the list size. For three navigated
				// instances, the cells get positions 0, 1 and 2, each with count 3.
				m16_1_1_1(iteratorElement, iteratorIndex, navigationResult.size(), context);
				// The second cell gets the same element, position and count as the first, but
				// writes "$Value" into column 1 instead of "$Name" into column 0.
				m16_1_1_2(iteratorElement, iteratorIndex, navigationResult.size(), context);
				// This stays paired with addContext above. Both cell calls must sit between the
				// two so they share the row's context.
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			// A TemplateNodeException from a nested node is rethrown unchanged, so the id it
			// carries stays that of the deepest failing node. Without this catch, the general
			// handler below would rewrap it under "16_1_1".
			throw e;
		} catch (Exception e) {
			// Any other failure is logged here once and then wrapped in a TemplateNodeException
			// tagged with this node's id and the template name. Callers therefore only ever get
			// that one checked type from this method.
			logger.error(e);
			// getLocalizedMessage() can return null for an exception built without a message, so
			// the wrapped exception may carry no text beyond the node id.
			throw new TemplateNodeException("16_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	
	/**
	 * for building the node 16_1_1_1 : TableCell
	 * 
	 * @param modelElement Model element, for the creation of the template, is the current element navigated.
	 * @param modelElementPosition Position of the current element in the navigated list, needed to create numbering in the team.
	 * @param modelElementNumber number of elements of the navigated list.
	 * @param context the current iteration context, needed when in loop.
	 * @throws TemplateNodeException if exception occurs during the creation of the template.
	 */
	private void m16_1_1_1(MObject modelElement, int modelElementPosition, int modelElementNumber, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);			
			nodeInstance.setParameter("insertionEnabled",true);
			nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text","$Name");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // Column indexes are zero-based. This cell takes column 0, and node 16_1_1_2 takes
            // column 1 for the same element.
            nodeInstance.setParameter("columnIndex", 0);
			IProductionBehavior currentProductionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// modelElement here is the element iterated by the caller, not the element the
			// caller's navigation started from.
			currentProductionBehavior.beginProduction(nodeInstance, modelElement, modelElementPosition, modelElementNumber, context);
		
			// endProduction's result decides whether this node counts as produced. The shared
			// count on activationContext is raised only when it returns true.
			if(currentProductionBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			// The same rule applies as in every node here: a nested TemplateNodeException passes
			// through unchanged, and anything else is logged and wrapped with this node's id.
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("16_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	
	/**
	 * for building the node 16_1_1_2 : TableCell
	 * 
	 * @param modelElement Model element, for the creation of the template, is the current element navigated.
	 * @param modelElementPosition Position of the current element in the navigated list, needed to create numbering in the team.
	 * @param modelElementNumber number of elements of the navigated list.
	 * @param context the current iteration context, needed when in loop.
	 * @throws TemplateNodeException if exception occurs during the creation of the template.
	 */
	private void m16_1_1_2(MObject modelElement, int modelElementPosition, int modelElementNumber, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);			
			nodeInstance.setParameter("insertionEnabled",true);
			nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text","$Value");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 1);
			IProductionBehavior currentProductionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			currentProductionBehavior.beginProduction(nodeInstance, modelElement, modelElementPosition, modelElementNumber, context);
		
			if(currentProductionBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("16_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	
	/**
	 * for building the node 17
	 * 
	 * @param modelElement Model element, for the creation of the template, is the current element navigated.
	 * @param modelElementPosition Position of the current element in the navigated list, needed to create numbering in the team.
	 * @param modelElementNumber number of elements of the navigated list.
	 * @param context the current iteration context, needed when in loop.
	 * @throws TemplateNodeException if exception occurs during the creation of the template.
	 */
	private void m17(MObject modelElement, int modelElementPosition, int modelElementNumber, IterationContext context) throws TemplateNodeException {
		try {
			// Node 17 builds no node of its own. It passes the same element, position, count and
			// context straight to 17_1, and only adds its own id to wrapped failures.
			m17_1(modelElement,modelElementPosition,modelElementNumber,context);			
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("17", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	
	/**
	 * for building the node 17_1 : Table
	 * 
	 * @param modelElement Model element, for the creation of the template, is the current element navigated.
	 * @param modelElementPosition Position of the current element in the navigated list, needed to create numbering in the team.
	 * @param modelElementNumber number of elements of the navigated list.
	 * @param context the current iteration context, needed when in loop.
	 * @throws TemplateNodeException if exception occurs during the creation of the template.
	 */
	private void m17_1(MObject modelElement, int modelElementPosition, int modelElementNumber, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			nodeInstance.setContext(activationContext);			
			nodeInstance.setParameter("headerTitle19","");
	        nodeInstance.setParameter("headerTitle18","");
	        nodeInstance.setParameter("headerTitle17","");
	        nodeInstance.setParameter("headerTitle16","");
	        nodeInstance.setParameter("headerTitle39","");
	        nodeInstance.setParameter("headerTitle38","");
	        nodeInstance.setParameter("headerTitle36","");
	        nodeInstance.setParameter("headerTitle10","");
	        nodeInstance.setParameter("headerTitle37","");
	        nodeInstance.setParameter("headerTitle11","");
	        nodeInstance.setParameter("headerTitle34","");
	        nodeInstance.setParameter("headerTitle35","");
	        nodeInstance.setParameter("headerTitle32","");
	        nodeInstance.setParameter("headerTitle14","");
	        nodeInstance.setParameter("headerTitle33","");
	        // headerTitle0, headerTitle1 and headerTitle2 are the only non-empty titles. Every
	        // other title up to headerTitle49 is set to an empty string.
	        nodeInstance.setParameter("headerTitle0","Name");
	        nodeInstance.setParameter("tableWithHeader",true);
	        nodeInstance.setParameter("headerTitle15","");
	        nodeInstance.setParameter("headerTitle30","");
	        nodeInstance.setParameter("headerTitle1","Requires");
	        nodeInstance.setParameter("headerTitle12","");
	        nodeInstance.setParameter("headerTitle31","");
	        nodeInstance.setParameter("headerTitle2","Provides");
	        nodeInstance.setParameter("headerTitle13","");
	        nodeInstance.setParameter("headerTitle3","");
	        nodeInstance.setParameter("headerTitle4","");
	        nodeInstance.setParameter("headerAlignment","CENTER");
	        nodeInstance.setParameter("headerTitle5","");
	        nodeInstance.setParameter("headerTitle6","");
	        nodeInstance.setParameter("headerTitle7","");
	        nodeInstance.setParameter("headerTitle8","");
	        nodeInstance.setParameter("headerTitle9","");
	        nodeInstance.setParameter("headerTitle49","");
	        nodeInstance.setParameter("nbLines",(int) 3);
	        nodeInstance.setParameter("tableStyle","ListeclaireAccent1");
	        // The escaped quotes put literal double quotes around $Name in the caption text.
	        nodeInstance.setParameter("caption","Ports of $Class \"$Name\"");
	        nodeInstance.setParameter("headerTitle28","");
	        nodeInstance.setParameter("headerTitle27","");
	        nodeInstance.setParameter("headerTitle29","");
	        nodeInstance.setParameter("headerTitle23","");
	        nodeInstance.setParameter("headerTitle24","");
	        nodeInstance.setParameter("headerTitle25","");
	        nodeInstance.setParameter("headerTitle26","");
	        nodeInstance.setParameter("headerTitle20","");
	        nodeInstance.setParameter("headerTitle40","");
	        nodeInstance.setParameter("headerTitle21","");
	        nodeInstance.setParameter("horizontal",true);
	        nodeInstance.setParameter("headerTitle22","");
	        nodeInstance.setParameter("tableAlignment","BOTH");
	        nodeInstance.setParameter("headerTitle42","");
	        nodeInstance.setParameter("headerTitle41","");
	        nodeInstance.setParameter("headerTitle44","");
	        nodeInstance.setParameter("headerTitle43","");
	        nodeInstance.setParameter("headerTitle46","");
	        nodeInstance.setParameter("headerTitle45","");
	        nodeInstance.setParameter("headerTitle48","");
	        nodeInstance.setParameter("headerTitle47","");
			IProductionBehavior currentProductionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			currentProductionBehavior.beginProduction(nodeInstance, modelElement, modelElementPosition, modelElementNumber, context);
				// The port navigation runs after beginProduction and before endProduction, so the
				// rows it produces are emitted while this table is open.
				m17_1_1(modelElement,modelElementPosition,modelElementNumber,context);
		
			// The table is counted only once, after all its port rows are built, and only if
			// endProduction returns true.
			if(currentProductionBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("17_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	
	/**
	 * for building the node 17_1_1 : SmartNavigationNode
	 * 
	 * @param modelElement Model element, for the creation of the template, is the current element navigated.
	 * @param modelElementPosition Position of the current element in the navigated list, needed to create numbering in the team.
	 * @param modelElementNumber number of elements of the navigated list.
	 * @param context the current iteration context, needed when in loop.
	 * @throws TemplateNodeException if exception occurs during the creation of the template.
	 */
	private void m17_1_1(MObject modelElement, int modelElementPosition, int modelElementNumber, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			// This starts from the Classifier handed down through the table and navigates
			// "InternalStructure" to its Port elements. Each port becomes one iteration of the
			// loop below.
			nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Classifier.class);
			nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Port.class);			
			nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "InternalStructure");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
             
			List<MObject> navigationResult = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(
					nodeInstance, modelElement, modelElementPosition, modelElementNumber, context);
			// As in 16_1_1, the loop bounds and the count given to each cell are read after
			// filterNodoc has run.
			filterNodoc(navigationResult);
					
			for (int iteratorIndex = 0; iteratorIndex < navigationResult.size(); iteratorIndex++) {
				// Each port is pushed as the current context for its three cells and popped once
				// column 2 is done.
				context.addContext(new IterationContext(navigationResult.get(iteratorIndex)));
				MObject iteratorElement = navigationResult.get(iteratorIndex);
				// Columns 0, 1 and 2 are filled for the same port, in that order, all under that
				// port's context and with the same position and count.
				m17_1_1_1(iteratorElement, iteratorIndex, navigationResult.size(), context);
				m17_1_1_2(iteratorElement, iteratorIndex, navigationResult.size(), context);
				m17_1_1_3(iteratorElement, iteratorIndex, navigationResult.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("17_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	
	/**
	 * for building the node 17_1_1_1 : TableCell
	 * 
	 * @param modelElement Model element, for the creation of the template, is the current element navigated.
	 * @param modelElementPosition Position of the current element in the navigated list, needed to create numbering in the team.
	 * @param modelElementNumber number of elements of the navigated list.
	 * @param context the current iteration context, needed when in loop.
	 * @throws TemplateNodeException if exception occurs during the creation of the template.
	 */
	private void m17_1_1_1(MObject modelElement, int modelElementPosition, int modelElementNumber, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);			
			nodeInstance.setParameter("insertionEnabled",true);
			nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text","$Name");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 0);
			IProductionBehavior currentProductionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			currentProductionBehavior.beginProduction(nodeInstance, modelElement, modelElementPosition, modelElementNumber, context);
		
			if(currentProductionBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("17_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	
	/**
	 * for building the node 17_1_1_2 : TableCell
	 * 
	 * @param modelElement Model element, for the creation of the template, is the current element navigated.
	 * @param modelElementPosition Position of the current element in the navigated list, needed to create numbering in the team.
	 * @param modelElementNumber number of elements of the navigated list.
	 * @param context the current iteration context, needed when in loop.
	 * @throws TemplateNodeException if exception occurs during the creation of the template.
	 */
	private void m17_1_1_2(MObject modelElement, int modelElementPosition, int modelElementNumber, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);			
			// This cell has no text of its own and insertion switched off. Its content is built by
			// 17_1_1_2_1, which is called between beginProduction and endProduction below.
			nodeInstance.setParameter("insertionEnabled",false);
			nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text","");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 1);
			IProductionBehavior currentProductionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			currentProductionBehavior.beginProduction(nodeInstance, modelElement, modelElementPosition, modelElementNumber, context);
				// This is called while the cell is open, so the provided-interface paragraphs are
				// produced as this cell's content.
				m17_1_1_2_1(modelElement,modelElementPosition,modelElementNumber,context);
		
			if(currentProductionBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("17_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	
	/**
	 * for building the node 17_1_1_2_1 : SmartNavigationNode
	 * 
	 * @param modelElement Model element, for the creation of the template, is the current element navigated.
	 * @param modelElementPosition Position of the current element in the navigated list, needed to create numbering in the team.
	 * @param modelElementNumber number of elements of the navigated list.
	 * @param context the current iteration context, needed when in loop.
	 * @throws TemplateNodeException if exception occurs during the creation of the template.
	 */
	private void m17_1_1_2_1(MObject modelElement, int modelElementPosition, int modelElementNumber, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			// The input is the port of the current row, and "Provided" navigation yields its
			// ProvidedInterface elements.
			nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Port.class);
			nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.ProvidedInterface.class);			
			nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Provided");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
             
			List<MObject> navigationResult = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(
					nodeInstance, modelElement, modelElementPosition, modelElementNumber, context);
			filterNodoc(navigationResult);
					
			for (int iteratorIndex = 0; iteratorIndex < navigationResult.size(); iteratorIndex++) {
				context.addContext(new IterationContext(navigationResult.get(iteratorIndex)));
				// This builds one paragraph per provided interface, each with that interface
				// pushed on the context. Position and count refer to this port's provided
				// interfaces: a port with two gives positions 0 and 1, both with count 2.
				m17_1_1_2_1_1(navigationResult.get(iteratorIndex), iteratorIndex, navigationResult.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("17_1_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	
	/**
	 * for building the node 17_1_1_2_1_1 : Paragraph
	 * 
	 * @param modelElement Model element, for the creation of the template, is the current element navigated.
	 * @param modelElementPosition Position of the current element in the navigated list, needed to create numbering in the team.
	 * @param modelElementNumber number of elements of the navigated list.
	 * @param context the current iteration context, needed when in loop.
	 * @throws TemplateNodeException if exception occurs during the creation of the template.
	 */
	private void m17_1_1_2_1_1(MObject modelElement, int modelElementPosition, int modelElementNumber, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);			
			nodeInstance.setParameter("text","");
			nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph",false);
			IProductionBehavior currentProductionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			currentProductionBehavior.beginProduction(nodeInstance, modelElement, modelElementPosition, modelElementNumber, context);
				// The order matters here. The interface entries from 17_1_1_2_1_1_1 are produced
				// first, then node 17_1_1_2_1_1_2, both inside this open paragraph.
				m17_1_1_2_1_1_1(modelElement,modelElementPosition,modelElementNumber,context);
				// This node receives the ProvidedInterface given to the paragraph, not one of the
				// Interface elements iterated inside 17_1_1_2_1_1_1.
				m17_1_1_2_1_1_2(modelElement,modelElementPosition,modelElementNumber,context);
		
			if(currentProductionBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("17_1_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	
	/**
	 * for building the node 17_1_1_2_1_1_1 : SmartNavigationNode
	 * 
	 * @param modelElement Model element, for the creation of the template, is the current element navigated.
	 * @param modelElementPosition Position of the current element in the navigated list, needed to create numbering in the team.
	 * @param modelElementNumber number of elements of the navigated list.
	 * @param context the current iteration context, needed when in loop.
	 * @throws TemplateNodeException if exception occurs during the creation of the template.
	 */
	private void m17_1_1_2_1_1_1(MObject modelElement, int modelElementPosition, int modelElementNumber, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			// From a ProvidedInterface, "ProvidedElement" navigation yields the Interface elements
			// it points to.
			nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.ProvidedInterface.class);
			nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Interface.class);			
			nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "ProvidedElement");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
             
			List<MObject> navigationResult = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(
					nodeInstance, modelElement, modelElementPosition, modelElementNumber, context);
			filterNodoc(navigationResult);
					
			for (int iteratorIndex = 0; iteratorIndex < navigationResult.size(); iteratorIndex++) {
				// Each Interface is pushed for its Character and Reference nodes and popped after
				// both, so the next interface starts from the paragraph's context.
				context.addContext(new IterationContext(navigationResult.get(iteratorIndex)));
				MObject iteratorElement = navigationResult.get(iteratorIndex);
				// For each interface, the Character node runs before the Reference node and both
				// get the same element. Swapping them would reverse the order of the two pieces in
				// the paragraph.
				m17_1_1_2_1_1_1_1(iteratorElement, iteratorIndex, navigationResult.size(), context);
				m17_1_1_2_1_1_1_2(iteratorElement, iteratorIndex, navigationResult.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("17_1_1_2_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	
	/**
	 * for building the node 17_1_1_2_1_1_1_1 : Character
	 * 
	 * @param modelElement Model element, for the creation of the template, is the current element navigated.
	 * @param modelElementPosition Position of the current element in the navigated list, needed to create numbering in the team.
	 * @param modelElementNumber number of elements of the navigated list.
	 * @param context the current iteration context, needed when in loop.
	 * @throws TemplateNodeException if exception occurs during the creation of the template.
	 */
	private void m17_1_1_2_1_1_1_1(MObject modelElement, int modelElementPosition, int modelElementNumber, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);			
			// The trailing space in "$Class " keeps this text apart from the "$Name" text produced
			// next by the Reference node 17_1_1_2_1_1_1_2.
			nodeInstance.setParameter("text","$Class ");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior currentProductionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			currentProductionBehavior.beginProduction(nodeInstance, modelElement, modelElementPosition, modelElementNumber, context);
		
			if(currentProductionBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("17_1_1_2_1_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	
	/**
	 * for building the node 17_1_1_2_1_1_1_2 : Reference
	 * 
	 * @param modelElement Model element, for the creation of the template, is the current element navigated.
	 * @param modelElementPosition Position of the current element in the navigated list, needed to create numbering in the team.
	 * @param modelElementNumber number of elements of the navigated list.
	 * @param context the current iteration context, needed when in loop.
	 * @throws TemplateNodeException if exception occurs during the creation of the template.
	 */
	private void m17_1_1_2_1_1_1_2(MObject modelElement, int modelElementPosition, int modelElementNumber, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);			
			// This receives the same Interface element as the preceding Character node and uses
			// "$Name" as its text.
			nodeInstance.setParameter("text","$Name");
			IProductionBehavior currentProductionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			currentProductionBehavior.beginProduction(nodeInstance, modelElement, modelElementPosition, modelElementNumber, context);
		
			if(currentProductionBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("17_1_1_2_1_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	
	/**
	 * for building the node 17_1_1_2_1_1_2 : CommaSeparatedList
	 * 
	 * @param modelElement Model element, for the creation of the template, is the current element navigated.
	 * @param modelElementPosition Position of the current element in the navigated list, needed to create numbering in the team.
	 * @param modelElementNumber number of elements of the navigated list.
	 * @param context the current iteration context, needed when in loop.
	 * @throws TemplateNodeException if exception occurs during the creation of the template.
	 */
	private void m17_1_1_2_1_1_2(MObject modelElement, int modelElementPosition, int modelElementNumber, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);			
			nodeInstance.setParameter("text","");
			nodeInstance.setParameter("startSeparator","");
			nodeInstance.setParameter("characterStyle", "None");
            // Only the separator is non-empty. The start and end separators are empty strings, so
            // nothing is added before the first item or after the last.
            nodeInstance.setParameter("separator",",");
            nodeInstance.setParameter("endSeparator","");
			IProductionBehavior currentProductionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			currentProductionBehavior.beginProduction(nodeInstance, modelElement, modelElementPosition, modelElementNumber, context);
		
			if(currentProductionBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("17_1_1_2_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	
	/**
	 * for building the node 17_1_1_3 : TableCell
	 * 
	 * @param modelElement Model element, for the creation of the template, is the current element navigated.
	 * @param modelElementPosition Position of the current element in the navigated list, needed to create numbering in the team.
	 * @param modelElementNumber number of elements of the navigated list.
	 * @param context the current iteration context, needed when in loop.
	 * @throws TemplateNodeException if exception occurs during the creation of the template.
	 */
	private void m17_1_1_3(MObject modelElement, int modelElementPosition, int modelElementNumber, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);			
			nodeInstance.setParameter("insertionEnabled",false);
			nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text","");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // Column 2 of the port row. Like column 1, it carries no text of its own and gets its
            // content from 17_1_1_3_1.
            nodeInstance.setParameter("columnIndex", 2);
			IProductionBehavior currentProductionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			currentProductionBehavior.beginProduction(nodeInstance, modelElement, modelElementPosition, modelElementNumber, context);
				// This runs while the cell is open, so the required-interface output falls within
				// this cell.
				m17_1_1_3_1(modelElement,modelElementPosition,modelElementNumber,context);
		
			if(currentProductionBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("17_1_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	
	/**
	 * for building the node 17_1_1_3_1 : SmartNavigationNode
	 * 
	 * @param modelElement Model element, for the creation of the template, is the current element navigated.
	 * @param modelElementPosition Position of the current element in the navigated list, needed to create numbering in the team.
	 * @param modelElementNumber number of elements of the navigated list.
	 * @param context the current iteration context, needed when in loop.
	 * @throws TemplateNodeException if exception occurs during the creation of the template.
	 */
	private void m17_1_1_3_1(MObject modelElement, int modelElementPosition, int modelElementNumber, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Port.class);
			// From the same port as column 1, "Required" navigation yields RequiredInterface
			// elements.
			nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.RequiredInterface.class);			
			nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Required");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
             
			List<MObject> navigationResult = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(
					nodeInstance, modelElement, modelElementPosition, modelElementNumber, context);
			filterNodoc(navigationResult);
					
			for (int iteratorIndex = 0; iteratorIndex < navigationResult.size(); iteratorIndex++) {
				// Each RequiredInterface is pushed as context for its 17_1_1_3_1_1 call and popped
				// right after. Position and count refer to this port's required interfaces only.
				context.addContext(new IterationContext(navigationResult.get(iteratorIndex)));
				m17_1_1_3_1_1(navigationResult.get(iteratorIndex), iteratorIndex, navigationResult.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("17_1_1_3_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

}
