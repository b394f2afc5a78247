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
import org.modelio.metamodel.uml.behavior.stateMachineModel.StateMachine;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each private method builds one document node, named by the numeric suffix of the method. That
 * suffix and the template name go into any TemplateNodeException the method raises, so an error
 * points to the failing node.
 */
public class AnalysisAndDesign implements ITemplate
{

	/**
	 * Every node of this template shares this context, and each successful production increments
	 * its count.
	 */
	private final ActivationContext activationContext;
	
	/**
	 * Receives each non-template exception before it is wrapped and rethrown.
	 */
	private final DocumentPublisherLogService logger;
	
	/**
	 * Model node: Reference
	 */
	private void m7_1_10_1_2_2_4_1_1(MObject inputNode, int _iterationCount, int _iterationModulo, IterationContext _context) throws TemplateNodeException {
		try {
			NodeInstance _nodeInstance = new NodeInstance();
			_nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			_nodeInstance.setContext(this.activationContext);
					_nodeInstance.setParameter("text", "$Name");
			IProductionBehavior _productionBehavior = (IProductionBehavior) _nodeInstance.getNodeType().getNodeBehavior();
			_productionBehavior.beginProduction(_nodeInstance, inputNode, _iterationCount, _iterationModulo, _context);
			// The production count rises by at most one per node, and only when endProduction
			// reports success. In nodes with children, this happens after the children have run.
			boolean _productionStatus = _productionBehavior.endProduction(_nodeInstance, _context);
			if (_productionStatus) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			// A TemplateNodeException passes through unchanged so the id of the innermost failing
			// node survives. Wrapping it again here would replace that id with this node's id.
			throw e;
		}
		catch (Exception e)
		{
			// Any other exception is logged here and then rethrown as a TemplateNodeException
			// carrying this node's id. Only its localized message travels on; the original
			// exception object reaches only the logger.
			logger.error(e);
			throw new TemplateNodeException("7_1_10_1_2_2_4_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Model node: Filter
	 */
	private void m7_1_10_1_2_2_5(MObject inputNode, int _iterationCount, int _iterationModulo, IterationContext _context) throws TemplateNodeException {
		try {
			NodeInstance _nodeInstance = new NodeInstance();
			_nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			_nodeInstance.setContext(this.activationContext);
						_nodeInstance.setInputMetaclass(StateMachine.class);
						_nodeInstance.setOutputMetaclass(StateMachine.class);
					_nodeInstance.setParameter("sort", false);
					_nodeInstance.setParameter("nameFilter", "");
			_nodeInstance.setParameter("sequenceMode", true);
					_nodeInstance.setParameter("parentFilterStereotype", "None");
					_nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior _navigationBehavior = (INavigationBehavior) _nodeInstance.getNodeType().getNodeBehavior();
			List _outputElements = _navigationBehavior.navigate(_nodeInstance, inputNode, _iterationCount, _iterationModulo, _context);
			// The loop bounds use the list as it stands after filterNodoc, not the raw navigation
			// result.
			this.filterNodoc(_outputElements);
			for (int _outputNodesIndex=0; _outputNodesIndex<_outputElements.size() ; _outputNodesIndex++) {
				// Each element is pushed as an IterationContext for the duration of its child call
				// and popped afterwards. Keep this push/pop pairing so the next element and
				// sibling nodes see the enclosing context again.
				_context.addContext(new IterationContext((MObject) _outputElements.get(_outputNodesIndex)));
				// The child receives its position as _iterationCount and the list size as
				// _iterationModulo. With 3 state machines, the calls get (0,3), (1,3) and (2,3).
				// An empty list produces no child call and no output from this node.
				this.m7_1_10_1_2_2_5_1((MObject) _outputElements.get(_outputNodesIndex), _outputNodesIndex, _outputElements.size(), _context);
				_context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.error(e);
			throw new TemplateNodeException("7_1_10_1_2_2_5", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Model node: Paragraph
	 */
	private void m7_1_10_1_2_2_5_1(MObject inputNode, int _iterationCount, int _iterationModulo, IterationContext _context) throws TemplateNodeException {
		try {
			NodeInstance _nodeInstance = new NodeInstance();
			_nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			_nodeInstance.setContext(this.activationContext);
					// The trailing space separates this label from the name that the child
					// reference appends, giving text such as "State Machine Door".
					_nodeInstance.setParameter("text", "State Machine ");
					_nodeInstance.setParameter("paragraphStyle", "Normal");
					_nodeInstance.setParameter("characterStyle", "Policepardfaut");
			_nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior _productionBehavior = (IProductionBehavior) _nodeInstance.getNodeType().getNodeBehavior();
			_productionBehavior.beginProduction(_nodeInstance, inputNode, _iterationCount, _iterationModulo, _context);
								// The reference runs between beginProduction and endProduction, so
								// its text lands inside this paragraph rather than after it.
								m7_1_10_1_2_2_5_1_1(inputNode, _iterationCount, _iterationModulo, _context);
			boolean _productionStatus = _productionBehavior.endProduction(_nodeInstance, _context);
			if (_productionStatus) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.error(e);
			throw new TemplateNodeException("7_1_10_1_2_2_5_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Model node: Reference
	 */
	private void m7_1_10_1_2_2_5_1_1(MObject inputNode, int _iterationCount, int _iterationModulo, IterationContext _context) throws TemplateNodeException {
		try {
			NodeInstance _nodeInstance = new NodeInstance();
			_nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			_nodeInstance.setContext(this.activationContext);
					_nodeInstance.setParameter("text", "$Name");
			IProductionBehavior _productionBehavior = (IProductionBehavior) _nodeInstance.getNodeType().getNodeBehavior();
			_productionBehavior.beginProduction(_nodeInstance, inputNode, _iterationCount, _iterationModulo, _context);
			boolean _productionStatus = _productionBehavior.endProduction(_nodeInstance, _context);
			if (_productionStatus) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.error(e);
			throw new TemplateNodeException("7_1_10_1_2_2_5_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Model node: Table
	 */
	private void m7_1_11(MObject inputNode, int _iterationCount, int _iterationModulo, IterationContext _context) throws TemplateNodeException {
		try {
			NodeInstance _nodeInstance = new NodeInstance();
			_nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			_nodeInstance.setContext(this.activationContext);
					_nodeInstance.setParameter("headerTitle19", "");
					_nodeInstance.setParameter("headerTitle18", "");
					_nodeInstance.setParameter("headerTitle17", "");
					_nodeInstance.setParameter("headerTitle16", "");
					_nodeInstance.setParameter("headerTitle39", "");
					_nodeInstance.setParameter("headerTitle38", "");
					_nodeInstance.setParameter("headerTitle36", "");
					_nodeInstance.setParameter("headerTitle10", "");
					_nodeInstance.setParameter("headerTitle37", "");
					_nodeInstance.setParameter("headerTitle11", "");
					_nodeInstance.setParameter("headerTitle34", "");
					_nodeInstance.setParameter("headerTitle35", "");
					_nodeInstance.setParameter("headerTitle32", "");
					_nodeInstance.setParameter("headerTitle14", "");
					_nodeInstance.setParameter("headerTitle33", "");
					// Only headerTitle0 and headerTitle1 carry text. They line up with the cells
					// using columnIndex 0 and 1, and nbLines is 2. The other 48 titles are set
					// empty.
					_nodeInstance.setParameter("headerTitle0", "Name");
			_nodeInstance.setParameter("tableWithHeader", true);
					_nodeInstance.setParameter("headerTitle15", "");
					_nodeInstance.setParameter("headerTitle30", "");
					_nodeInstance.setParameter("headerTitle1", "Description");
					_nodeInstance.setParameter("headerTitle12", "");
					_nodeInstance.setParameter("headerTitle31", "");
					_nodeInstance.setParameter("headerTitle2", "");
					_nodeInstance.setParameter("headerTitle13", "");
					_nodeInstance.setParameter("headerTitle3", "");
					_nodeInstance.setParameter("headerTitle4", "");
					_nodeInstance.setParameter("headerAlignment", "CENTER");
					_nodeInstance.setParameter("headerTitle5", "");
					_nodeInstance.setParameter("headerTitle6", "");
					_nodeInstance.setParameter("headerTitle7", "");
					_nodeInstance.setParameter("headerTitle8", "");
					_nodeInstance.setParameter("headerTitle9", "");
					_nodeInstance.setParameter("headerTitle49", "");
					_nodeInstance.setParameter("nbLines", 2);
					_nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
					// beginProduction for the table receives the classifier passed in as
					// inputNode, so this caption names the classifier rather than one of its
					// attributes.
					_nodeInstance.setParameter("caption", "Attributes of Class \"$Name\"");
					_nodeInstance.setParameter("headerTitle28", "");
					_nodeInstance.setParameter("headerTitle27", "");
					_nodeInstance.setParameter("headerTitle29", "");
					_nodeInstance.setParameter("headerTitle23", "");
					_nodeInstance.setParameter("headerTitle24", "");
					_nodeInstance.setParameter("headerTitle25", "");
					_nodeInstance.setParameter("headerTitle26", "");
					_nodeInstance.setParameter("headerTitle20", "");
					_nodeInstance.setParameter("headerTitle40", "");
					_nodeInstance.setParameter("headerTitle21", "");
			_nodeInstance.setParameter("horizontal", true);
					_nodeInstance.setParameter("headerTitle22", "");
					_nodeInstance.setParameter("tableAlignment", "BOTH");
					_nodeInstance.setParameter("headerTitle42", "");
					_nodeInstance.setParameter("headerTitle41", "");
					_nodeInstance.setParameter("headerTitle44", "");
					_nodeInstance.setParameter("headerTitle43", "");
					_nodeInstance.setParameter("headerTitle46", "");
					_nodeInstance.setParameter("headerTitle45", "");
					_nodeInstance.setParameter("headerTitle48", "");
					_nodeInstance.setParameter("headerTitle47", "");
			IProductionBehavior _productionBehavior = (IProductionBehavior) _nodeInstance.getNodeType().getNodeBehavior();
			_productionBehavior.beginProduction(_nodeInstance, inputNode, _iterationCount, _iterationModulo, _context);
								// Attribute navigation runs while the table is open, so every
								// attribute's cells are produced inside this one table.
								m7_1_11_1(inputNode, _iterationCount, _iterationModulo, _context);
			boolean _productionStatus = _productionBehavior.endProduction(_nodeInstance, _context);
			if (_productionStatus) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.error(e);
			throw new TemplateNodeException("7_1_11", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Model node: Smart Navigation
	 */
	private void m7_1_11_1(MObject inputNode, int _iterationCount, int _iterationModulo, IterationContext _context) throws TemplateNodeException {
		try {
			NodeInstance _nodeInstance = new NodeInstance();
			_nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			_nodeInstance.setContext(this.activationContext);
						// The input is taken as a Classifier, and rows come from its
						// OwnedAttribute relation, one attribute per loop pass.
						_nodeInstance.setInputMetaclass(Classifier.class);
						_nodeInstance.setOutputMetaclass(Attribute.class);
					_nodeInstance.setParameter("sort", false);
					_nodeInstance.setParameter("outputStereotype", "None");
					_nodeInstance.setParameter("relation", "OwnedAttribute");
			_nodeInstance.setParameter("sequenceMode", true);
					_nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior _navigationBehavior = (INavigationBehavior) _nodeInstance.getNodeType().getNodeBehavior();
			List _outputElements = _navigationBehavior.navigate(_nodeInstance, inputNode, _iterationCount, _iterationModulo, _context);
			this.filterNodoc(_outputElements);
			for (int _outputNodesIndex=0; _outputNodesIndex<_outputElements.size() ; _outputNodesIndex++) {
				_context.addContext(new IterationContext((MObject) _outputElements.get(_outputNodesIndex)));
				MObject objOutput = (MObject) _outputElements.get(_outputNodesIndex);
				// Both cells of a row receive the same attribute, index and count. Column 0 is
				// produced before column 1, and each cell also carries its own columnIndex.
				this.m7_1_11_1_1(objOutput, _outputNodesIndex, _outputElements.size(), _context);
				this.m7_1_11_1_2(objOutput, _outputNodesIndex, _outputElements.size(), _context);
				_context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.error(e);
			throw new TemplateNodeException("7_1_11_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Model node: Cell
	 */
	private void m7_1_11_1_1(MObject inputNode, int _iterationCount, int _iterationModulo, IterationContext _context) throws TemplateNodeException {
		try {
			NodeInstance _nodeInstance = new NodeInstance();
			_nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			_nodeInstance.setContext(this.activationContext);
					_nodeInstance.setParameter("insertionEnabled", true);
					_nodeInstance.setParameter("alignment", "LEFT");
					_nodeInstance.setParameter("text", "");
					_nodeInstance.setParameter("paragraphStyle", "Normal");
					_nodeInstance.setParameter("characterStyle", "None");
					_nodeInstance.setParameter("columnIndex", 0);
			IProductionBehavior _productionBehavior = (IProductionBehavior) _nodeInstance.getNodeType().getNodeBehavior();
			_productionBehavior.beginProduction(_nodeInstance, inputNode, _iterationCount, _iterationModulo, _context);
								// The five children write in call order to build one line. For an
								// attribute "count" with multiplicity 0 to 1, typed by class
								// "Integer", the cell reads "count : [0..1] Integer". Reordering
								// these calls reorders the text.
								m7_1_11_1_1_1(inputNode, _iterationCount, _iterationModulo, _context);
												m7_1_11_1_1_2(inputNode, _iterationCount, _iterationModulo, _context);
												m7_1_11_1_1_3(inputNode, _iterationCount, _iterationModulo, _context);
												m7_1_11_1_1_4(inputNode, _iterationCount, _iterationModulo, _context);
												m7_1_11_1_1_5(inputNode, _iterationCount, _iterationModulo, _context);
			boolean _productionStatus = _productionBehavior.endProduction(_nodeInstance, _context);
			if (_productionStatus) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.error(e);
			throw new TemplateNodeException("7_1_11_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Model node: Character
	 */
	private void m7_1_11_1_1_1(MObject inputNode, int _iterationCount, int _iterationModulo, IterationContext _context) throws TemplateNodeException {
		try {
			NodeInstance _nodeInstance = new NodeInstance();
			_nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			_nodeInstance.setContext(this.activationContext);
					_nodeInstance.setParameter("text", "$Name");
					_nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior _productionBehavior = (IProductionBehavior) _nodeInstance.getNodeType().getNodeBehavior();
			_productionBehavior.beginProduction(_nodeInstance, inputNode, _iterationCount, _iterationModulo, _context);
			boolean _productionStatus = _productionBehavior.endProduction(_nodeInstance, _context);
			if (_productionStatus) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.error(e);
			throw new TemplateNodeException("7_1_11_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Model node: Character
	 */
	private void m7_1_11_1_1_2(MObject inputNode, int _iterationCount, int _iterationModulo, IterationContext _context) throws TemplateNodeException {
		try {
			NodeInstance _nodeInstance = new NodeInstance();
			_nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			_nodeInstance.setContext(this.activationContext);
					_nodeInstance.setParameter("text", " : ");
					_nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior _productionBehavior = (IProductionBehavior) _nodeInstance.getNodeType().getNodeBehavior();
			_productionBehavior.beginProduction(_nodeInstance, inputNode, _iterationCount, _iterationModulo, _context);
			boolean _productionStatus = _productionBehavior.endProduction(_nodeInstance, _context);
			if (_productionStatus) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.error(e);
			throw new TemplateNodeException("7_1_11_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Model node: Character
	 */
	private void m7_1_11_1_1_3(MObject inputNode, int _iterationCount, int _iterationModulo, IterationContext _context) throws TemplateNodeException {
		try {
			NodeInstance _nodeInstance = new NodeInstance();
			_nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			_nodeInstance.setContext(this.activationContext);
					// The brackets and ".." are fixed text around the two substituted bounds, so a
					// change to the separator belongs here.
					_nodeInstance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
					_nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior _productionBehavior = (IProductionBehavior) _nodeInstance.getNodeType().getNodeBehavior();
			_productionBehavior.beginProduction(_nodeInstance, inputNode, _iterationCount, _iterationModulo, _context);
			boolean _productionStatus = _productionBehavior.endProduction(_nodeInstance, _context);
			if (_productionStatus) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.error(e);
			throw new TemplateNodeException("7_1_11_1_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Model node: Character
	 */
	private void m7_1_11_1_1_4(MObject inputNode, int _iterationCount, int _iterationModulo, IterationContext _context) throws TemplateNodeException {
		try {
			NodeInstance _nodeInstance = new NodeInstance();
			_nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			_nodeInstance.setContext(this.activationContext);
					// This space separates the multiplicity from the type name written by the next
					// node. It is written even when no type name follows, which leaves a trailing
					// space.
					_nodeInstance.setParameter("text", " ");
					_nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior _productionBehavior = (IProductionBehavior) _nodeInstance.getNodeType().getNodeBehavior();
			_productionBehavior.beginProduction(_nodeInstance, inputNode, _iterationCount, _iterationModulo, _context);
			boolean _productionStatus = _productionBehavior.endProduction(_nodeInstance, _context);
			if (_productionStatus) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.error(e);
			throw new TemplateNodeException("7_1_11_1_1_4", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Model node: Smart Navigation
	 */
	private void m7_1_11_1_1_5(MObject inputNode, int _iterationCount, int _iterationModulo, IterationContext _context) throws TemplateNodeException {
		try {
			NodeInstance _nodeInstance = new NodeInstance();
			_nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			_nodeInstance.setContext(this.activationContext);
						_nodeInstance.setInputMetaclass(Attribute.class);
						_nodeInstance.setOutputMetaclass(GeneralClass.class);
					_nodeInstance.setParameter("sort", false);
					_nodeInstance.setParameter("outputStereotype", "None");
					// Follows the attribute's Type relation to a GeneralClass. When this yields no
					// element, the loop body never runs and the cell ends after the space, e.g.
					// "count : [0..1] ".
					_nodeInstance.setParameter("relation", "Type");
			_nodeInstance.setParameter("sequenceMode", true);
					_nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior _navigationBehavior = (INavigationBehavior) _nodeInstance.getNodeType().getNodeBehavior();
			List _outputElements = _navigationBehavior.navigate(_nodeInstance, inputNode, _iterationCount, _iterationModulo, _context);
			this.filterNodoc(_outputElements);
			for (int _outputNodesIndex=0; _outputNodesIndex<_outputElements.size() ; _outputNodesIndex++) {
				_context.addContext(new IterationContext((MObject) _outputElements.get(_outputNodesIndex)));
				// Each type found is written through its own IterationContext, using the same
				// index and size convention as the other navigation loops.
				this.m7_1_11_1_1_5_1((MObject) _outputElements.get(_outputNodesIndex), _outputNodesIndex, _outputElements.size(), _context);
				_context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.error(e);
			throw new TemplateNodeException("7_1_11_1_1_5", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Model node: Character
	 */
	private void m7_1_11_1_1_5_1(MObject inputNode, int _iterationCount, int _iterationModulo, IterationContext _context) throws TemplateNodeException {
		try {
			NodeInstance _nodeInstance = new NodeInstance();
			_nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			_nodeInstance.setContext(this.activationContext);
					_nodeInstance.setParameter("text", "$Name");
					_nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior _productionBehavior = (IProductionBehavior) _nodeInstance.getNodeType().getNodeBehavior();
			_productionBehavior.beginProduction(_nodeInstance, inputNode, _iterationCount, _iterationModulo, _context);
			boolean _productionStatus = _productionBehavior.endProduction(_nodeInstance, _context);
			if (_productionStatus) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.error(e);
			throw new TemplateNodeException("7_1_11_1_1_5_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Model node: Cell
	 */
	private void m7_1_11_1_2(MObject inputNode, int _iterationCount, int _iterationModulo, IterationContext _context) throws TemplateNodeException {
		try {
			NodeInstance _nodeInstance = new NodeInstance();
			_nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			_nodeInstance.setContext(this.activationContext);
					_nodeInstance.setParameter("insertionEnabled", false);
					_nodeInstance.setParameter("alignment", "BOTH");
					_nodeInstance.setParameter("text", "");
					_nodeInstance.setParameter("paragraphStyle", "Normal");
					_nodeInstance.setParameter("characterStyle", "None");
					// Column 1 holds the description text. This index must stay in step with
					// headerTitle1 and with cell 0 using index 0.
					_nodeInstance.setParameter("columnIndex", 1);
			IProductionBehavior _productionBehavior = (IProductionBehavior) _nodeInstance.getNodeType().getNodeBehavior();
			_productionBehavior.beginProduction(_nodeInstance, inputNode, _iterationCount, _iterationModulo, _context);
								// Note navigation runs inside the cell, so the note paragraphs
								// belong to column 1 of the current row.
								m7_1_11_1_2_1(inputNode, _iterationCount, _iterationModulo, _context);
			boolean _productionStatus = _productionBehavior.endProduction(_nodeInstance, _context);
			if (_productionStatus) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.error(e);
			throw new TemplateNodeException("7_1_11_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Model node: Notes Navigation
	 */
	private void m7_1_11_1_2_1(MObject inputNode, int _iterationCount, int _iterationModulo, IterationContext _context) throws TemplateNodeException {
		try {
			NodeInstance _nodeInstance = new NodeInstance();
			_nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			_nodeInstance.setContext(this.activationContext);
						_nodeInstance.setInputMetaclass(ModelElement.class);
						_nodeInstance.setOutputMetaclass(Note.class);
					// Only notes named "description" are selected. Each one becomes its own
					// paragraph, so two such notes give two paragraphs in the cell, and none
					// leaves the cell without note text.
					_nodeInstance.setParameter("noteName", "description");
			_nodeInstance.setParameter("sort", false);
			_nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior _navigationBehavior = (INavigationBehavior) _nodeInstance.getNodeType().getNodeBehavior();
			List _outputElements = _navigationBehavior.navigate(_nodeInstance, inputNode, _iterationCount, _iterationModulo, _context);
			this.filterNodoc(_outputElements);
			for (int _outputNodesIndex=0; _outputNodesIndex<_outputElements.size() ; _outputNodesIndex++) {
				_context.addContext(new IterationContext((MObject) _outputElements.get(_outputNodesIndex)));
				// Each note is passed as the input of the paragraph, so $Content is taken from the
				// note rather than from the attribute.
				this.m7_1_11_1_2_1_1((MObject) _outputElements.get(_outputNodesIndex), _outputNodesIndex, _outputElements.size(), _context);
				_context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.error(e);
			throw new TemplateNodeException("7_1_11_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Model node: Paragraph
	 */
	private void m7_1_11_1_2_1_1(MObject inputNode, int _iterationCount, int _iterationModulo, IterationContext _context) throws TemplateNodeException {
		try {
			NodeInstance _nodeInstance = new NodeInstance();
			_nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			_nodeInstance.setContext(this.activationContext);
					_nodeInstance.setParameter("text", "$Content");
					_nodeInstance.setParameter("paragraphStyle", "Normal");
					_nodeInstance.setParameter("characterStyle", "None");
			_nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior _productionBehavior = (IProductionBehavior) _nodeInstance.getNodeType().getNodeBehavior();
			_productionBehavior.beginProduction(_nodeInstance, inputNode, _iterationCount, _iterationModulo, _context);
			boolean _productionStatus = _productionBehavior.endProduction(_nodeInstance, _context);
			if (_productionStatus) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.error(e);
			throw new TemplateNodeException("7_1_11_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

}
