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
import org.modelio.metamodel.uml.infrastructure.Constraint;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Collaboration;
import org.modelio.metamodel.uml.statik.CollaborationUse;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template production steps for the analysis and design sections: table cells,
 * paragraphs, references and navigation over collaborations, notes and constraints.
 */
public class AnalysisAndDesign implements ITemplate {
    /**
     * Receives every exception that is not a TemplateNodeException, before it is wrapped and
     * rethrown.
     */
    private final DocumentPublisherLogService logger;

	/**
	 * The activation context shared by every node instance built in this class. It also holds the
	 * production count that is raised after each counted node.
	 */
	private final ActivationContext activationContext;

	/**
	 * Table cell in column 1. Its own text is empty, and its content is the collaborations reached
	 * from the selection, one paragraph each.
	 */
	private void m7_1_17_1_2(final MObject selection, final int iter, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
		try {
			// Create a node activation with config parameters
			NodeInstance nodeInst = new NodeInstance();
			// This must name a production node type, because the behavior is cast to
			// IProductionBehavior below.
			nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInst.setContext(activationContext);
			nodeInst.setParameter("insertionEnabled", false);
			nodeInst.setParameter("alignment", "LEFT");
			nodeInst.setParameter("text", "");
			nodeInst.setParameter("paragraphStyle", "Normal");
			nodeInst.setParameter("characterStyle", "None");
			nodeInst.setParameter("columnIndex", 1);

			// Get the production behavior of the node type
			IProductionBehavior nodeInstance = (IProductionBehavior)(nodeInst.getNodeType().getNodeBehavior());
			// Begin production
			nodeInstance.beginProduction(nodeInst, selection, iter, iterCount, iterContext);
			//  Process enclosed nodes
			m7_1_17_1_2_1(selection, iter, iterCount, iterContext);
			// Close production
			if (nodeInstance.endProduction(nodeInst, iterContext)) {
			   // The count goes up only when endProduction returns true. If an enclosed node
			   // throws, endProduction is never reached and nothing is counted.
			   activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException tne) {
			// A TemplateNodeException from an enclosed node is rethrown unchanged, so the report
			// keeps the id of the node that actually failed rather than this outer one.
			throw tne;
		}
		catch (Exception e) {
			logger.error(e);
			// Any other failure is logged and wrapped with this node's id. That includes a
			// ClassCastException from the behavior cast. The id string follows the method-name
			// suffix, so keep the two in step when renaming.
			throw new  TemplateNodeException("7_1_17_1_2","AnalysisAndDesign",e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from a CollaborationUse to its Collaboration through the "Type" relation. The
	 * input metaclass is CollaborationUse, so the selection is expected to be one.
	 */
	private void m7_1_17_1_2_1(final MObject selection, final int iter, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
		try {
			// Create a node activation with config parameters
			NodeInstance nodeInst = new NodeInstance();
			nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInst.setContext(activationContext);
			nodeInst.setInputMetaclass(CollaborationUse.class);
			nodeInst.setOutputMetaclass(Collaboration.class);
			nodeInst.setParameter("sort", false);
			nodeInst.setParameter("outputStereotype", "None");
			nodeInst.setParameter("relation", "Type");
			nodeInst.setParameter("sequenceMode", true);
			nodeInst.setParameter("inputStereotype", "None");

			// Get the navigation behavior of the node type
			INavigationBehavior nodeInstance = (INavigationBehavior)(nodeInst.getNodeType().getNodeBehavior());
			// Begin navigation
			List<? extends MObject> targetExtent = nodeInstance.navigate(nodeInst, selection, iter, iterCount, iterContext);

			// NODOC filtered elements
			filterNodoc(targetExtent);

			// Iterate the extent
			for(int idx = 0; idx < targetExtent.size(); idx ++) {
				// Update the iteration context
				iterContext.addContext(new IterationContext(targetExtent.get(idx)));
				// The loop index and the extent size become the child's iter and iterCount. For
				// three collaborations, the child runs with iter 0, 1, 2 and iterCount 3. The
				// element is pushed with addContext just before the call and popped right after,
				// so the child sees it as the innermost context.
				m7_1_17_1_2_1_1(targetExtent.get(idx), idx, targetExtent.size(), iterContext);
				// Restore the iteration context
				iterContext.removeContext();
			} // End of extent iteration
		} catch(TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.error(e);
			throw new  TemplateNodeException("7_1_17_1_2_1","AnalysisAndDesign",e.getLocalizedMessage());
		}
	}

	/**
	 * One paragraph per collaboration. Its only content is the reference produced by
	 * m7_1_17_1_2_1_1_1.
	 */
	private void m7_1_17_1_2_1_1(final MObject selection, final int iter, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
		try {
			// Create a node activation with config parameters
			NodeInstance nodeInst = new NodeInstance();
			nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInst.setContext(activationContext);
			nodeInst.setParameter("text", "");
			nodeInst.setParameter("paragraphStyle", "Normal");
			nodeInst.setParameter("characterStyle", "None");
			nodeInst.setParameter("removeEmptyParagraph", false);

			// Get the production behavior of the node type
			IProductionBehavior nodeInstance = (IProductionBehavior)(nodeInst.getNodeType().getNodeBehavior());
			// Begin production
			nodeInstance.beginProduction(nodeInst, selection, iter, iterCount, iterContext);
			//  Process enclosed nodes
			m7_1_17_1_2_1_1_1(selection, iter, iterCount, iterContext);
			// Close production
			if (nodeInstance.endProduction(nodeInst, iterContext)) {
			   activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.error(e);
			throw new  TemplateNodeException("7_1_17_1_2_1_1","AnalysisAndDesign",e.getLocalizedMessage());
		}
	}

	/**
	 * Leaf node with a reference labelled "$Name". It encloses no nodes, so production ends right
	 * after it begins.
	 */
	private void m7_1_17_1_2_1_1_1(final MObject selection, final int iter, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
		try {
			// Create a node activation with config parameters
			NodeInstance nodeInst = new NodeInstance();
			nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			nodeInst.setContext(activationContext);
			nodeInst.setParameter("text", "$Name");

			// Get the production behavior of the node type
			IProductionBehavior nodeInstance = (IProductionBehavior)(nodeInst.getNodeType().getNodeBehavior());
			// Begin production
			nodeInstance.beginProduction(nodeInst, selection, iter, iterCount, iterContext);
			// Close production
			if (nodeInstance.endProduction(nodeInst, iterContext)) {
			   activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.error(e);
			throw new  TemplateNodeException("7_1_17_1_2_1_1_1","AnalysisAndDesign",e.getLocalizedMessage());
		}
	}

	/**
	 * Column 2 counterpart of m7_1_17_1_2. The cell text is empty, and the content comes from the
	 * description notes navigated in m7_1_17_1_3_1.
	 */
	private void m7_1_17_1_3(final MObject selection, final int iter, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
		try {
			// Create a node activation with config parameters
			NodeInstance nodeInst = new NodeInstance();
			nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInst.setContext(activationContext);
			nodeInst.setParameter("insertionEnabled", false);
			nodeInst.setParameter("alignment", "LEFT");
			nodeInst.setParameter("text", "");
			nodeInst.setParameter("paragraphStyle", "Normal");
			nodeInst.setParameter("characterStyle", "None");
			nodeInst.setParameter("columnIndex", 2);

			// Get the production behavior of the node type
			IProductionBehavior nodeInstance = (IProductionBehavior)(nodeInst.getNodeType().getNodeBehavior());
			// Begin production
			nodeInstance.beginProduction(nodeInst, selection, iter, iterCount, iterContext);
			//  Process enclosed nodes
			m7_1_17_1_3_1(selection, iter, iterCount, iterContext);
			// Close production
			if (nodeInstance.endProduction(nodeInst, iterContext)) {
			   activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.error(e);
			throw new  TemplateNodeException("7_1_17_1_3","AnalysisAndDesign",e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates the notes named "description" of any ModelElement. Sorting is off, so the notes
	 * keep the order navigation returns them in.
	 */
	private void m7_1_17_1_3_1(final MObject selection, final int iter, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
		try {
			// Create a node activation with config parameters
			NodeInstance nodeInst = new NodeInstance();
			nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInst.setContext(activationContext);
			nodeInst.setInputMetaclass(ModelElement.class);
			nodeInst.setOutputMetaclass(Note.class);
			nodeInst.setParameter("noteName", "description");
			nodeInst.setParameter("sort", false);
			nodeInst.setParameter("sequenceMode", true);

			// Get the navigation behavior of the node type
			INavigationBehavior nodeInstance = (INavigationBehavior)(nodeInst.getNodeType().getNodeBehavior());
			// Begin navigation
			List<? extends MObject> targetExtent = nodeInstance.navigate(nodeInst, selection, iter, iterCount, iterContext);

			// NODOC filtered elements
			filterNodoc(targetExtent);

			// Iterate the extent
			for(int idx = 0; idx < targetExtent.size(); idx ++) {
				// Update the iteration context
				iterContext.addContext(new IterationContext(targetExtent.get(idx)));
				// Same index and size handoff as the other navigation loops. Each note gets its
				// own iteration context for the duration of the call.
				m7_1_17_1_3_1_1(targetExtent.get(idx), idx, targetExtent.size(), iterContext);
				// Restore the iteration context
				iterContext.removeContext();
			} // End of extent iteration
		} catch(TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.error(e);
			throw new  TemplateNodeException("7_1_17_1_3_1","AnalysisAndDesign",e.getLocalizedMessage());
		}
	}

	/**
	 * Each description note becomes its own paragraph with the text $Content.
	 */
	private void m7_1_17_1_3_1_1(final MObject selection, final int iter, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
		try {
			// Create a node activation with config parameters
			NodeInstance nodeInst = new NodeInstance();
			nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInst.setContext(activationContext);
			nodeInst.setParameter("text", "$Content");
			nodeInst.setParameter("paragraphStyle", "Normal");
			nodeInst.setParameter("characterStyle", "None");
			nodeInst.setParameter("removeEmptyParagraph", false);

			// Get the production behavior of the node type
			IProductionBehavior nodeInstance = (IProductionBehavior)(nodeInst.getNodeType().getNodeBehavior());
			// Begin production
			nodeInstance.beginProduction(nodeInst, selection, iter, iterCount, iterContext);
			// Close production
			if (nodeInstance.endProduction(nodeInst, iterContext)) {
			   activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.error(e);
			throw new  TemplateNodeException("7_1_17_1_3_1_1","AnalysisAndDesign",e.getLocalizedMessage());
		}
	}

	/**
	 * Constraints table of a class. It is headed and horizontal, and rows are added by m7_1_18_1
	 * while the table is open, between beginProduction and endProduction.
	 */
	private void m7_1_18(final MObject selection, final int iter, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
		try {
			// Create a node activation with config parameters
			NodeInstance nodeInst = new NodeInstance();
			nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			nodeInst.setContext(activationContext);
			nodeInst.setParameter("headerTitle19", "");
			nodeInst.setParameter("headerTitle18", "");
			nodeInst.setParameter("headerTitle17", "");
			nodeInst.setParameter("headerTitle16", "");
			nodeInst.setParameter("headerTitle39", "");
			nodeInst.setParameter("headerTitle38", "");
			nodeInst.setParameter("headerTitle36", "");
			nodeInst.setParameter("headerTitle10", "");
			nodeInst.setParameter("headerTitle37", "");
			nodeInst.setParameter("headerTitle11", "");
			nodeInst.setParameter("headerTitle34", "");
			nodeInst.setParameter("headerTitle35", "");
			nodeInst.setParameter("headerTitle32", "");
			nodeInst.setParameter("headerTitle14", "");
			nodeInst.setParameter("headerTitle33", "");
			nodeInst.setParameter("headerTitle0", "Name");
			nodeInst.setParameter("tableWithHeader", true);
			nodeInst.setParameter("headerTitle15", "");
			nodeInst.setParameter("headerTitle30", "");
			nodeInst.setParameter("headerTitle1", "Body");
			nodeInst.setParameter("headerTitle12", "");
			nodeInst.setParameter("headerTitle31", "");
			nodeInst.setParameter("headerTitle2", "Description");
			nodeInst.setParameter("headerTitle13", "");
			nodeInst.setParameter("headerTitle3", "");
			nodeInst.setParameter("headerTitle4", "");
			nodeInst.setParameter("headerAlignment", "CENTER");
			nodeInst.setParameter("headerTitle5", "");
			nodeInst.setParameter("headerTitle6", "");
			nodeInst.setParameter("headerTitle7", "");
			nodeInst.setParameter("headerTitle8", "");
			nodeInst.setParameter("headerTitle9", "");
			nodeInst.setParameter("headerTitle49", "");
			// nbLines is 3, the same as the number of non-empty titles, headerTitle0 to
			// headerTitle2. Every other title up to headerTitle49 is set to an empty string.
			nodeInst.setParameter("nbLines", 3);
			nodeInst.setParameter("tableStyle", "ListeclaireAccent1");
			nodeInst.setParameter("caption", "Constraints of Class \"$Name\"");
			nodeInst.setParameter("headerTitle28", "");
			nodeInst.setParameter("headerTitle27", "");
			nodeInst.setParameter("headerTitle29", "");
			nodeInst.setParameter("headerTitle23", "");
			nodeInst.setParameter("headerTitle24", "");
			nodeInst.setParameter("headerTitle25", "");
			nodeInst.setParameter("headerTitle26", "");
			nodeInst.setParameter("headerTitle20", "");
			nodeInst.setParameter("headerTitle40", "");
			nodeInst.setParameter("headerTitle21", "");
			nodeInst.setParameter("horizontal", true);
			nodeInst.setParameter("headerTitle22", "");
			nodeInst.setParameter("tableAlignment", "BOTH");
			nodeInst.setParameter("headerTitle42", "");
			nodeInst.setParameter("headerTitle41", "");
			nodeInst.setParameter("headerTitle44", "");
			nodeInst.setParameter("headerTitle43", "");
			nodeInst.setParameter("headerTitle46", "");
			nodeInst.setParameter("headerTitle45", "");
			nodeInst.setParameter("headerTitle48", "");
			nodeInst.setParameter("headerTitle47", "");

			// Get the production behavior of the node type
			IProductionBehavior nodeInstance = (IProductionBehavior)(nodeInst.getNodeType().getNodeBehavior());
			// Begin production
			nodeInstance.beginProduction(nodeInst, selection, iter, iterCount, iterContext);
			//  Process enclosed nodes
			m7_1_18_1(selection, iter, iterCount, iterContext);
			// Close production
			if (nodeInstance.endProduction(nodeInst, iterContext)) {
			   activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.error(e);
			throw new  TemplateNodeException("7_1_18","AnalysisAndDesign",e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from a Class to its constraints through the "ConstraintDefinition" relation,
	 * unsorted. An empty extent produces no rows.
	 */
	private void m7_1_18_1(final MObject selection, final int iter, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
		try {
			// Create a node activation with config parameters
			NodeInstance nodeInst = new NodeInstance();
			nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInst.setContext(activationContext);
			// The name is fully qualified because a plain Class would resolve to java.lang.Class.
			nodeInst.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			nodeInst.setOutputMetaclass(Constraint.class);
			nodeInst.setParameter("sort", false);
			nodeInst.setParameter("outputStereotype", "None");
			nodeInst.setParameter("relation", "ConstraintDefinition");
			nodeInst.setParameter("sequenceMode", true);
			nodeInst.setParameter("inputStereotype", "None");

			// Get the navigation behavior of the node type
			INavigationBehavior nodeInstance = (INavigationBehavior)(nodeInst.getNodeType().getNodeBehavior());
			// Begin navigation
			List<? extends MObject> targetExtent = nodeInstance.navigate(nodeInst, selection, iter, iterCount, iterContext);

			// NODOC filtered elements
			filterNodoc(targetExtent);

			// Iterate the extent
			for(int idx = 0; idx < targetExtent.size(); idx ++) {
				// Update the iteration context
				iterContext.addContext(new IterationContext(targetExtent.get(idx)));
				// One table row per constraint. The three cells are produced in this order for the
				// same constraint and fill columns 0, 1 and 2, under the "Name", "Body" and
				// "Description" headers set in m7_1_18.
				m7_1_18_1_1(targetExtent.get(idx), idx, targetExtent.size(), iterContext);
				m7_1_18_1_2(targetExtent.get(idx), idx, targetExtent.size(), iterContext);
				m7_1_18_1_3(targetExtent.get(idx), idx, targetExtent.size(), iterContext);
				// Restore the iteration context
				iterContext.removeContext();
			} // End of extent iteration
		} catch(TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.error(e);
			throw new  TemplateNodeException("7_1_18_1","AnalysisAndDesign",e.getLocalizedMessage());
		}
	}

	/**
	 * Name column. It is the first of the three cells for the current constraint, at column index
	 * 0.
	 */
	private void m7_1_18_1_1(final MObject selection, final int iter, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
		try {
			// Create a node activation with config parameters
			NodeInstance nodeInst = new NodeInstance();
			nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInst.setContext(activationContext);
			nodeInst.setParameter("insertionEnabled", true);
			nodeInst.setParameter("alignment", "LEFT");
			nodeInst.setParameter("text", "$Name");
			nodeInst.setParameter("paragraphStyle", "Normal");
			nodeInst.setParameter("characterStyle", "None");
			nodeInst.setParameter("columnIndex", 0);

			// Get the production behavior of the node type
			IProductionBehavior nodeInstance = (IProductionBehavior)(nodeInst.getNodeType().getNodeBehavior());
			// Begin production
			nodeInstance.beginProduction(nodeInst, selection, iter, iterCount, iterContext);
			// Close production
			if (nodeInstance.endProduction(nodeInst, iterContext)) {
			   activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.error(e);
			throw new  TemplateNodeException("7_1_18_1_1","AnalysisAndDesign",e.getLocalizedMessage());
		}
	}

	/**
	 * Body column. It is the only cell in this class aligned BOTH, and its text is $Body.
	 */
	private void m7_1_18_1_2(final MObject selection, final int iter, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
		try {
			// Create a node activation with config parameters
			NodeInstance nodeInst = new NodeInstance();
			nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInst.setContext(activationContext);
			nodeInst.setParameter("insertionEnabled", true);
			nodeInst.setParameter("alignment", "BOTH");
			nodeInst.setParameter("text", "$Body");
			nodeInst.setParameter("paragraphStyle", "Normal");
			nodeInst.setParameter("characterStyle", "None");
			nodeInst.setParameter("columnIndex", 1);

			// Get the production behavior of the node type
			IProductionBehavior nodeInstance = (IProductionBehavior)(nodeInst.getNodeType().getNodeBehavior());
			// Begin production
			nodeInstance.beginProduction(nodeInst, selection, iter, iterCount, iterContext);
			// Close production
			if (nodeInstance.endProduction(nodeInst, iterContext)) {
			   activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.error(e);
			throw new  TemplateNodeException("7_1_18_1_2","AnalysisAndDesign",e.getLocalizedMessage());
		}
	}

	/**
	 * Description column. The cell text is empty, and the descriptions are added by the enclosed
	 * note navigation in m7_1_18_1_3_1.
	 */
	private void m7_1_18_1_3(final MObject selection, final int iter, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
		try {
			// Create a node activation with config parameters
			NodeInstance nodeInst = new NodeInstance();
			nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInst.setContext(activationContext);
			nodeInst.setParameter("insertionEnabled", true);
			nodeInst.setParameter("alignment", "LEFT");
			nodeInst.setParameter("text", "");
			nodeInst.setParameter("paragraphStyle", "Normal");
			nodeInst.setParameter("characterStyle", "None");
			nodeInst.setParameter("columnIndex", 2);

			// Get the production behavior of the node type
			IProductionBehavior nodeInstance = (IProductionBehavior)(nodeInst.getNodeType().getNodeBehavior());
			// Begin production
			nodeInstance.beginProduction(nodeInst, selection, iter, iterCount, iterContext);
			//  Process enclosed nodes
			m7_1_18_1_3_1(selection, iter, iterCount, iterContext);
			// Close production
			if (nodeInstance.endProduction(nodeInst, iterContext)) {
			   activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.error(e);
			throw new  TemplateNodeException("7_1_18_1_3","AnalysisAndDesign",e.getLocalizedMessage());
		}
	}

	/**
	 * Same note navigation as m7_1_17_1_3_1, here run inside the description cell of a constraint
	 * row.
	 */
	private void m7_1_18_1_3_1(final MObject selection, final int iter, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
		try {
			// Create a node activation with config parameters
			NodeInstance nodeInst = new NodeInstance();
			nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInst.setContext(activationContext);
			nodeInst.setInputMetaclass(ModelElement.class);
			nodeInst.setOutputMetaclass(Note.class);
			nodeInst.setParameter("noteName", "description");
			nodeInst.setParameter("sort", false);
			nodeInst.setParameter("sequenceMode", true);

			// Get the navigation behavior of the node type
			INavigationBehavior nodeInstance = (INavigationBehavior)(nodeInst.getNodeType().getNodeBehavior());
			// Begin navigation
			List<? extends MObject> targetExtent = nodeInstance.navigate(nodeInst, selection, iter, iterCount, iterContext);

			// NODOC filtered elements
			filterNodoc(targetExtent);

			// Iterate the extent
			for(int idx = 0; idx < targetExtent.size(); idx ++) {
				// Update the iteration context
				iterContext.addContext(new IterationContext(targetExtent.get(idx)));
				// Each note of the constraint is produced inside the same cell, with its index and
				// the note count as iter and iterCount.
				m7_1_18_1_3_1_1(targetExtent.get(idx), idx, targetExtent.size(), iterContext);
				// Restore the iteration context
				iterContext.removeContext();
			} // End of extent iteration
		} catch(TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.error(e);
			throw new  TemplateNodeException("7_1_18_1_3_1","AnalysisAndDesign",e.getLocalizedMessage());
		}
	}

	/**
	 * Notes here go through a CharacterNode with text $Content. m7_1_17_1_3_1_1 uses a
	 * ParagraphNode for the same notes instead.
	 */
	private void m7_1_18_1_3_1_1(final MObject selection, final int iter, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
		try {
			// Create a node activation with config parameters
			NodeInstance nodeInst = new NodeInstance();
			nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInst.setContext(activationContext);
			nodeInst.setParameter("text", "$Content");
			nodeInst.setParameter("characterStyle", "None");

			// Get the production behavior of the node type
			IProductionBehavior nodeInstance = (IProductionBehavior)(nodeInst.getNodeType().getNodeBehavior());
			// Begin production
			nodeInstance.beginProduction(nodeInst, selection, iter, iterCount, iterContext);
			// Close production
			if (nodeInstance.endProduction(nodeInst, iterContext)) {
			   activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.error(e);
			throw new  TemplateNodeException("7_1_18_1_3_1_1","AnalysisAndDesign",e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates the Collaborations owned by a Class through "OwnedElement". Each one is passed to
	 * m9 together with its index and the extent size.
	 */
	private void m7_1_22(final MObject selection, final int iter, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
		try {
			// Create a node activation with config parameters
			NodeInstance nodeInst = new NodeInstance();
			nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInst.setContext(activationContext);
			nodeInst.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			nodeInst.setOutputMetaclass(Collaboration.class);
			nodeInst.setParameter("sort", false);
			nodeInst.setParameter("outputStereotype", "None");
			nodeInst.setParameter("relation", "OwnedElement");
			nodeInst.setParameter("sequenceMode", true);
			nodeInst.setParameter("inputStereotype", "None");

			// Get the navigation behavior of the node type
			INavigationBehavior nodeInstance = (INavigationBehavior)(nodeInst.getNodeType().getNodeBehavior());
			// Begin navigation
			List<? extends MObject> targetExtent = nodeInstance.navigate(nodeInst, selection, iter, iterCount, iterContext);

			// NODOC filtered elements
			filterNodoc(targetExtent);

			// Iterate the extent
			for(int idx = 0; idx < targetExtent.size(); idx ++) {
				// Update the iteration context
				iterContext.addContext(new IterationContext(targetExtent.get(idx)));
				// Call the iterator call back
				m9(targetExtent.get(idx), idx, targetExtent.size(), iterContext);
				// Restore the iteration context
				iterContext.removeContext();
			} // End of extent iteration
		} catch(TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.error(e);
			throw new  TemplateNodeException("7_1_22","AnalysisAndDesign",e.getLocalizedMessage());
		}
	}

	/**
	 * Only delegates to m8_1 with the same arguments. Failures other than TemplateNodeException
	 * are wrapped under the id "8".
	 */
	private void m8(final MObject selection, final int iter, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
		try {
			// Call the iterator call back
			m8_1(selection, iter, iterCount, iterContext);
		} catch(TemplateNodeException tne) {
			throw tne;
		}
		catch (Exception e) {
			logger.error(e);
			throw new  TemplateNodeException("8","AnalysisAndDesign",e.getLocalizedMessage());
		}
	}

}
