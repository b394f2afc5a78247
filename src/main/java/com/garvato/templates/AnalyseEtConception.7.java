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
import org.modelio.metamodel.uml.statik.CollaborationUse;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each method here builds one document node, configures it and then runs its behavior. Production
 * nodes bracket their child calls between beginProduction and endProduction. Navigation nodes run
 * their child once per model element returned. Every failure reaches the caller as a
 * TemplateNodeException tagged with the id of the node where it arose.
 */
public class AnalyseEtConception implements ITemplate {
	/**
	 * Shared by every node this template builds: it is passed to each NodeInstance and holds the
	 * running production count.
	 */
	private final ActivationContext activationContext;
	private final DocumentPublisherLogService logger;

	/**
	 * Column-2 cell whose content is the element's description notes, written inline as character
	 * runs rather than as paragraphs.
	 */
	private void m5_1_11_1_3(final MObject context, final int contextIndex, final int contextSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		
		try {
			final NodeInstance nd = new NodeInstance();
			nd.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType"); //$NON-NLS-1$
			nd.setContext(this.activationContext);
			nd.setParameter("insertionEnabled", true); //$NON-NLS-1$
			nd.setParameter("alignment", "LEFT"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("text", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("paragraphStyle", "Normal"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("characterStyle", "None"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("columnIndex", 2); //$NON-NLS-1$

			// If the type named above is not a production type, this cast throws
			// ClassCastException; the generic catch below reports it under id "5_1_11_1_3".
			final IProductionBehavior behavior = (IProductionBehavior) nd.getNodeType().getNodeBehavior();

			// Begin must come before the child call so that the notes it writes land inside this
			// cell and not after it.
			behavior.beginProduction(nd, context, contextIndex, contextSize, iterationContext);

			m5_1_11_1_3_1(context, contextIndex, contextSize, iterationContext);

			// The count goes up only when endProduction reports true, so a node that ends without
			// producing does not add to the total.
			if (behavior.endProduction(nd, iterationContext)){
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_11_1_3", AnalyseEtConception.class.getSimpleName(), e.getLocalizedMessage()); //$NON-NLS-1$
		}
		
	}
	
	/**
	 * Walks from any ModelElement to its notes named "description", unsorted, and writes each one
	 * through m5_1_11_1_3_1_1.
	 */
	private void m5_1_11_1_3_1(final MObject context, final int contextIndex, final int contextSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		
		try {
			final NodeInstance nd = new NodeInstance();
			nd.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType"); //$NON-NLS-1$
			nd.setContext(this.activationContext);
			nd.setInputMetaclass(ModelElement.class);
			nd.setOutputMetaclass(Note.class);
			nd.setParameter("noteName", "description"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("sort", false); //$NON-NLS-1$
			nd.setParameter("sequenceMode", true); //$NON-NLS-1$

			final INavigationBehavior behavior = (INavigationBehavior) nd.getNodeType().getNodeBehavior();

			final List<MObject> returnValue = behavior.navigate(nd, context, contextIndex, contextSize, iterationContext);

			// The return value of filterNodoc is not used, so the loop works on whatever
			// returnValue holds after this call. The size passed to each child is read after
			// filtering: if navigation returns 3 notes and 1 is filtered out, the children get
			// indexes 0 and 1 with size 2.
			filterNodoc(returnValue);
			// An empty result runs no children and pushes no context. The enclosing cell is still
			// begun and ended.
			for (int i = 0; i < returnValue.size(); i++) {
				// Pushed before the child and popped right after, so each child sees its own note
				// as the current iteration context and the next item does not inherit it.
				iterationContext.addContext(new IterationContext(returnValue.get(i)));
				m5_1_11_1_3_1_1(returnValue.get(i), i, returnValue.size(), iterationContext);
				iterationContext.removeContext();
			}
			
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_11_1_3_1", AnalyseEtConception.class.getSimpleName(), e.getLocalizedMessage()); //$NON-NLS-1$
		}
		
	}
	
	/**
	 * Writes one note's $Content as a character run inside the current paragraph; it creates no
	 * paragraph of its own.
	 */
	private void m5_1_11_1_3_1_1(final MObject context, final int contextIndex, final int contextSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		
		try {
			final NodeInstance nd = new NodeInstance();
			nd.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType"); //$NON-NLS-1$
			nd.setContext(this.activationContext);
			nd.setParameter("text", "$Content"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("characterStyle", "None"); //$NON-NLS-1$ //$NON-NLS-2$

			final IProductionBehavior behavior = (IProductionBehavior) nd.getNodeType().getNodeBehavior();

			behavior.beginProduction(nd, context, contextIndex, contextSize, iterationContext);

			if (behavior.endProduction(nd, iterationContext)){
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_11_1_3_1_1", AnalyseEtConception.class.getSimpleName(), e.getLocalizedMessage()); //$NON-NLS-1$
		}
		
	}
	
	/**
	 * Table of the package's collaboration uses, one row per use. The three header titles set
	 * below match the three cells in m5_1_12_1_1, m5_1_12_1_2 and m5_1_12_1_3 (column indexes 0, 1
	 * and 2).
	 */
	private void m5_1_12(final MObject context, final int contextIndex, final int contextSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		
		try {
			final NodeInstance nd = new NodeInstance();
			nd.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType"); //$NON-NLS-1$
			nd.setContext(this.activationContext);
			nd.setParameter("headerTitle19", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle18", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle17", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle16", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle39", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle38", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle36", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle10", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle37", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle11", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle34", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle35", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle32", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle14", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle33", ""); //$NON-NLS-1$ //$NON-NLS-2$
			// Only titles 0 to 2 carry text; every other headerTitle slot is set to the empty
			// string.
			nd.setParameter("headerTitle0", "Nom"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("tableWithHeader", true); //$NON-NLS-1$
			nd.setParameter("headerTitle15", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle30", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle1", "Type"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle12", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle31", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle2", "Description"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle13", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle3", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle4", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerAlignment", "CENTER"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle5", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle6", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle7", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle8", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle9", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle49", ""); //$NON-NLS-1$ //$NON-NLS-2$
			// Set to 3, matching the three columns filled per row. If a cell is added or removed,
			// this value and the header titles must change with it.
			nd.setParameter("nbLines", 3); //$NON-NLS-1$
			nd.setParameter("tableStyle", "ListeclaireAccent1"); //$NON-NLS-1$ //$NON-NLS-2$
			// The caption holds the $Name token, not a fixed package name.
			nd.setParameter("caption", "Utilisations de collaboration par le package \"$Name\""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle28", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle27", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle29", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle23", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle24", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle25", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle26", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle20", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle40", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle21", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("horizontal", true); //$NON-NLS-1$
			nd.setParameter("headerTitle22", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("tableAlignment", "BOTH"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle42", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle41", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle44", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle43", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle46", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle45", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle48", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle47", ""); //$NON-NLS-1$ //$NON-NLS-2$

			final IProductionBehavior behavior = (IProductionBehavior) nd.getNodeType().getNodeBehavior();

			behavior.beginProduction(nd, context, contextIndex, contextSize, iterationContext);

			// Rows are produced between begin and end so that they belong to this table.
			m5_1_12_1(context, contextIndex, contextSize, iterationContext);

			if (behavior.endProduction(nd, iterationContext)){
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_12", AnalyseEtConception.class.getSimpleName(), e.getLocalizedMessage()); //$NON-NLS-1$
		}
		
	}
	
	/**
	 * Navigates Package to CollaborationUse through OwnedCollaborationUse, unsorted. For each use
	 * it writes the three cells of one row in column order 0, 1, 2.
	 */
	private void m5_1_12_1(final MObject context, final int contextIndex, final int contextSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		
		try {
			final NodeInstance nd = new NodeInstance();
			nd.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType"); //$NON-NLS-1$
			nd.setContext(this.activationContext);
			nd.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
			nd.setOutputMetaclass(CollaborationUse.class);
			nd.setParameter("sort", false); //$NON-NLS-1$
			nd.setParameter("outputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("relation", "OwnedCollaborationUse"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("sequenceMode", true); //$NON-NLS-1$
			nd.setParameter("inputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$

			final INavigationBehavior behavior = (INavigationBehavior) nd.getNodeType().getNodeBehavior();

			final List<MObject> returnValue = behavior.navigate(nd, context, contextIndex, contextSize, iterationContext);

			filterNodoc(returnValue);
			for (int i = 0; i < returnValue.size(); i++) {
				iterationContext.addContext(new IterationContext(returnValue.get(i)));
				// All three cells receive the same element, index and size, so they describe the
				// same collaboration use.
				final MObject context_1_1 = returnValue.get(i);

				// The call order follows the column order of the row. The context pushed above
				// stays in place until all three cells are done.
				m5_1_12_1_1(context_1_1, i, returnValue.size(), iterationContext);

				m5_1_12_1_2(context_1_1, i, returnValue.size(), iterationContext);

				m5_1_12_1_3(context_1_1, i, returnValue.size(), iterationContext);

				iterationContext.removeContext();
			}
			
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_12_1", AnalyseEtConception.class.getSimpleName(), e.getLocalizedMessage()); //$NON-NLS-1$
		}
		
	}
	
	/**
	 * Name cell in column 0. Its text comes from $Name directly and it has no child nodes.
	 */
	private void m5_1_12_1_1(final MObject context, final int contextIndex, final int contextSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		
		try {
			final NodeInstance nd = new NodeInstance();
			nd.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType"); //$NON-NLS-1$
			nd.setContext(this.activationContext);
			nd.setParameter("insertionEnabled", true); //$NON-NLS-1$
			nd.setParameter("alignment", "LEFT"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("text", "$Name"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("paragraphStyle", "Normal"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("characterStyle", "None"); //$NON-NLS-1$ //$NON-NLS-2$
			// Must stay aligned with headerTitle0 ("Nom") of the table in m5_1_12.
			nd.setParameter("columnIndex", 0); //$NON-NLS-1$

			final IProductionBehavior behavior = (IProductionBehavior) nd.getNodeType().getNodeBehavior();

			behavior.beginProduction(nd, context, contextIndex, contextSize, iterationContext);

			if (behavior.endProduction(nd, iterationContext)){
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_12_1_1", AnalyseEtConception.class.getSimpleName(), e.getLocalizedMessage()); //$NON-NLS-1$
		}
		
	}
	
	/**
	 * Type cell in column 1. Its own text is empty; the content comes from navigating to the use's
	 * collaboration.
	 */
	private void m5_1_12_1_2(final MObject context, final int contextIndex, final int contextSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		
		try {
			final NodeInstance nd = new NodeInstance();
			nd.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType"); //$NON-NLS-1$
			nd.setContext(this.activationContext);
			// False here, as in the column-2 cell, whereas the name cell passes true; the two
			// cells whose content comes from child nodes both use false.
			nd.setParameter("insertionEnabled", false); //$NON-NLS-1$
			nd.setParameter("alignment", "LEFT"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("text", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("paragraphStyle", "Normal"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("characterStyle", "None"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("columnIndex", 1); //$NON-NLS-1$

			final IProductionBehavior behavior = (IProductionBehavior) nd.getNodeType().getNodeBehavior();

			behavior.beginProduction(nd, context, contextIndex, contextSize, iterationContext);

			// Runs between begin and end of the cell so the referenced collaborations appear
			// inside column 1.
			m5_1_12_1_2_1(context, contextIndex, contextSize, iterationContext);

			if (behavior.endProduction(nd, iterationContext)){
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_12_1_2", AnalyseEtConception.class.getSimpleName(), e.getLocalizedMessage()); //$NON-NLS-1$
		}
		
	}
	
	/**
	 * Follows the "Type" relation from CollaborationUse to Collaboration. Each result gets its own
	 * paragraph holding a reference.
	 */
	private void m5_1_12_1_2_1(final MObject context, final int contextIndex, final int contextSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		
		try {
			final NodeInstance nd = new NodeInstance();
			nd.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType"); //$NON-NLS-1$
			nd.setContext(this.activationContext);
			nd.setInputMetaclass(CollaborationUse.class);
			nd.setOutputMetaclass(Collaboration.class);
			nd.setParameter("sort", false); //$NON-NLS-1$
			nd.setParameter("outputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("relation", "Type"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("sequenceMode", true); //$NON-NLS-1$
			nd.setParameter("inputStereotype", "None"); //$NON-NLS-1$ //$NON-NLS-2$

			final INavigationBehavior behavior = (INavigationBehavior) nd.getNodeType().getNodeBehavior();

			final List<MObject> returnValue = behavior.navigate(nd, context, contextIndex, contextSize, iterationContext);

			filterNodoc(returnValue);
			for (int i = 0; i < returnValue.size(); i++) {
				iterationContext.addContext(new IterationContext(returnValue.get(i)));
				m5_1_12_1_2_1_1(returnValue.get(i), i, returnValue.size(), iterationContext);
				iterationContext.removeContext();
			}
			
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_12_1_2_1", AnalyseEtConception.class.getSimpleName(), e.getLocalizedMessage()); //$NON-NLS-1$
		}
		
	}
	
	/**
	 * A paragraph with empty text that acts only as a container for the reference written by
	 * m5_1_12_1_2_1_1_1.
	 */
	private void m5_1_12_1_2_1_1(final MObject context, final int contextIndex, final int contextSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		
		try {
			final NodeInstance nd = new NodeInstance();
			nd.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType"); //$NON-NLS-1$
			nd.setContext(this.activationContext);
			nd.setParameter("text", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("paragraphStyle", "Normal"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("characterStyle", "None"); //$NON-NLS-1$ //$NON-NLS-2$
			// False, so the paragraph is kept even if the reference adds no text.
			nd.setParameter("removeEmptyParagraph", false); //$NON-NLS-1$

			final IProductionBehavior behavior = (IProductionBehavior) nd.getNodeType().getNodeBehavior();

			behavior.beginProduction(nd, context, contextIndex, contextSize, iterationContext);

			// The reference is produced inside the paragraph. Moving this call after endProduction
			// would place it outside.
			m5_1_12_1_2_1_1_1(context, contextIndex, contextSize, iterationContext);

			if (behavior.endProduction(nd, iterationContext)){
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_12_1_2_1_1", AnalyseEtConception.class.getSimpleName(), e.getLocalizedMessage()); //$NON-NLS-1$
		}
		
	}
	
	/**
	 * Reference node whose text is the $Name of the current Collaboration, the element pushed by
	 * the loop in m5_1_12_1_2_1.
	 */
	private void m5_1_12_1_2_1_1_1(final MObject context, final int contextIndex, final int contextSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		
		try {
			final NodeInstance nd = new NodeInstance();
			nd.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType"); //$NON-NLS-1$
			nd.setContext(this.activationContext);
			nd.setParameter("text", "$Name"); //$NON-NLS-1$ //$NON-NLS-2$

			final IProductionBehavior behavior = (IProductionBehavior) nd.getNodeType().getNodeBehavior();

			behavior.beginProduction(nd, context, contextIndex, contextSize, iterationContext);

			if (behavior.endProduction(nd, iterationContext)){
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_12_1_2_1_1_1", AnalyseEtConception.class.getSimpleName(), e.getLocalizedMessage()); //$NON-NLS-1$
		}
		
	}
	
	/**
	 * Description cell in column 2. Its text is empty and its content comes from the element's
	 * description notes.
	 */
	private void m5_1_12_1_3(final MObject context, final int contextIndex, final int contextSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		
		try {
			final NodeInstance nd = new NodeInstance();
			nd.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType"); //$NON-NLS-1$
			nd.setContext(this.activationContext);
			nd.setParameter("insertionEnabled", false); //$NON-NLS-1$
			nd.setParameter("alignment", "LEFT"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("text", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("paragraphStyle", "Normal"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("characterStyle", "None"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("columnIndex", 2); //$NON-NLS-1$

			final IProductionBehavior behavior = (IProductionBehavior) nd.getNodeType().getNodeBehavior();

			behavior.beginProduction(nd, context, contextIndex, contextSize, iterationContext);

			// An element with no description note still gets a cell that is begun and ended, only
			// with nothing inside.
			m5_1_12_1_3_1(context, contextIndex, contextSize, iterationContext);

			if (behavior.endProduction(nd, iterationContext)){
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_12_1_3", AnalyseEtConception.class.getSimpleName(), e.getLocalizedMessage()); //$NON-NLS-1$
		}
		
	}
	
	/**
	 * Same walk as m5_1_11_1_3_1. Here each note is written as a full paragraph through
	 * m5_1_12_1_3_1_1, not as a character run.
	 */
	private void m5_1_12_1_3_1(final MObject context, final int contextIndex, final int contextSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		
		try {
			final NodeInstance nd = new NodeInstance();
			nd.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType"); //$NON-NLS-1$
			nd.setContext(this.activationContext);
			nd.setInputMetaclass(ModelElement.class);
			nd.setOutputMetaclass(Note.class);
			nd.setParameter("noteName", "description"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("sort", false); //$NON-NLS-1$
			nd.setParameter("sequenceMode", true); //$NON-NLS-1$

			final INavigationBehavior behavior = (INavigationBehavior) nd.getNodeType().getNodeBehavior();

			final List<MObject> returnValue = behavior.navigate(nd, context, contextIndex, contextSize, iterationContext);

			filterNodoc(returnValue);
			for (int i = 0; i < returnValue.size(); i++) {
				iterationContext.addContext(new IterationContext(returnValue.get(i)));
				m5_1_12_1_3_1_1(returnValue.get(i), i, returnValue.size(), iterationContext);
				iterationContext.removeContext();
			}
			
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_12_1_3_1", AnalyseEtConception.class.getSimpleName(), e.getLocalizedMessage()); //$NON-NLS-1$
		}
		
	}
	
	/**
	 * One paragraph per description note, holding the note's $Content.
	 */
	private void m5_1_12_1_3_1_1(final MObject context, final int contextIndex, final int contextSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		
		try {
			final NodeInstance nd = new NodeInstance();
			nd.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType"); //$NON-NLS-1$
			nd.setContext(this.activationContext);
			nd.setParameter("text", "$Content"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("paragraphStyle", "Normal"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("characterStyle", "None"); //$NON-NLS-1$ //$NON-NLS-2$
			// False, so a note with empty content still produces a paragraph.
			nd.setParameter("removeEmptyParagraph", false); //$NON-NLS-1$

			final IProductionBehavior behavior = (IProductionBehavior) nd.getNodeType().getNodeBehavior();

			behavior.beginProduction(nd, context, contextIndex, contextSize, iterationContext);

			if (behavior.endProduction(nd, iterationContext)){
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_12_1_3_1_1", AnalyseEtConception.class.getSimpleName(), e.getLocalizedMessage()); //$NON-NLS-1$
		}
		
	}
	
	/**
	 * Table of elements imported by the package, two columns titled "Nom" and "Résumé".
	 */
	private void m5_1_13(final MObject context, final int contextIndex, final int contextSize,
			final IterationContext iterationContext) throws TemplateNodeException {
		
		try {
			final NodeInstance nd = new NodeInstance();
			nd.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType"); //$NON-NLS-1$
			nd.setContext(this.activationContext);
			nd.setParameter("headerTitle19", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle18", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle17", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle16", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle39", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle38", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle36", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle10", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle37", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle11", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle34", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle35", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle32", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle14", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle33", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle0", "Nom"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("tableWithHeader", true); //$NON-NLS-1$
			nd.setParameter("headerTitle15", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle30", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle1", "Résumé"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle12", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle31", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle2", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle13", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle3", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle4", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerAlignment", "CENTER"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle5", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle6", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle7", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle8", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle9", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle49", ""); //$NON-NLS-1$ //$NON-NLS-2$
			// Set to 2, matching the two non-empty header titles. This differs from the
			// three-column table in m5_1_12.
			nd.setParameter("nbLines", 2); //$NON-NLS-1$
			nd.setParameter("tableStyle", "ListeclaireAccent1"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("caption", "Eléments importés par le package \"$Name\""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle28", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle27", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle29", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle23", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle24", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle25", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle26", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle20", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle40", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle21", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("horizontal", true); //$NON-NLS-1$
			nd.setParameter("headerTitle22", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("tableAlignment", "BOTH"); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle42", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle41", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle44", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle43", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle46", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle45", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle48", ""); //$NON-NLS-1$ //$NON-NLS-2$
			nd.setParameter("headerTitle47", ""); //$NON-NLS-1$ //$NON-NLS-2$

			final IProductionBehavior behavior = (IProductionBehavior) nd.getNodeType().getNodeBehavior();

			behavior.beginProduction(nd, context, contextIndex, contextSize, iterationContext);

			// Both children run inside the table, one after the other, between begin and end, each
			// with the same context, index and size as the table itself.
			m5_1_13_1(context, contextIndex, contextSize, iterationContext);

			m5_1_13_2(context, contextIndex, contextSize, iterationContext);

			if (behavior.endProduction(nd, iterationContext)){
				this.activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("5_1_13", AnalyseEtConception.class.getSimpleName(), e.getLocalizedMessage()); //$NON-NLS-1$
		}
		
	}
	
}
