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
import org.modelio.metamodel.diagrams.CommunicationDiagram;
import org.modelio.metamodel.diagrams.SequenceDiagram;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document production template for Diagram
 */

public class DiagramNotebook implements ITemplate {
	private final ActivationContext activationContext;
	private final DocumentPublisherLogService logger;
	
	/**
	 * Adds a "State" section for a Diagram
	 */
	private void m5_2_1(final MObject inputObject, final int index, final int total, final IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			// SectionNode
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			nodeInstance.setContext(this.activationContext);
			// SectionNode Parameters
			nodeInstance.setBookmark(true);
			nodeInstance.setParameter("startOnNewPage", true);
			// "$Name" is filled in from the input object when the section is produced, so the
			// title follows the current diagram.
			nodeInstance.setParameter("text", "[State]: $Name");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre n+1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");	
	
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			// Production starts before the sub-nodes run, so everything they produce falls inside
			// this section. Their call order below is the order they appear in the document.
			nodeBehavior.beginProduction(nodeInstance, inputObject, index, total, context);
			// Beginning of the Node production
			{
				// Beginning of the sub-nodes production
				{
					// SECTION CONTENTS
					this.m13(inputObject, index, total, context);

					// Description Notes
					this.m5_2_1_2(inputObject, index, total, context);
	
					// Blank Paragraph 
					this.m5_2_1_3(inputObject, index, total, context);
	
					// Diagram Placeholder
					this.m5_2_1_4(inputObject, index, total, context);
					// end of the sub-nodes production
				}
			// end of the Node production
			}
			// The production count goes up only when the behavior reports that something was
			// produced. With "removeEmptySection" set, an empty section can return false here.
			if (nodeBehavior.endProduction(nodeInstance, context)) 
		        this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exception) 
		{
			// A TemplateNodeException from a sub-node is rethrown as it is, so it keeps the
			// identifier of the innermost failing node instead of being wrapped again under
			// "5_2_1".
			throw exception;
		}
		catch (Exception exception) 
		{
			this.logger.error(exception);
			// The cause is logged first because only its localized message travels on in the new
			// exception. The "5_2_1" identifier matches this method's suffix, so the report names
			// the node that failed.
			throw new TemplateNodeException("5_2_1", "DiagramNotebook", exception.getLocalizedMessage());
		}
	}

	/**
	 * Adds description notes as paragraphs
	 */
	private void m5_2_1_2(final MObject inputObject, final int index, final int total, final IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			// NoteNavigationNode
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(this.activationContext);
			// Navigation goes from any ModelElement to its Note objects, and only notes named
			// "description" are kept.
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			// NoteNavigationNode Parameters
			nodeInstance.setParameter("noteName", "description");
			// With sorting off, notes come out in the order the navigation returns them.
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			List<? extends MObject> outputObjects = nodeBehavior.navigate(nodeInstance, inputObject, index, total, context);
			// The loop reads the list size only after filterNodoc, so the bounds and the total
			// given to each item match the list as filterNodoc leaves it.
			filterNodoc(outputObjects);
			// An empty list produces no paragraphs. No fallback text is written.
			for (int j=0; j < outputObjects.size(); j++)
	        {
				// The current note is pushed as the iteration context for its paragraph. It must
				// be popped before the next pass, so each paragraph sees only its own note.
				context.addContext(new IterationContext(outputObjects.get(j)));
				// Beginning of the Loop production
				{    
		            // The loop index and list size are passed on, so each paragraph knows its
		            // position, from 0 to size - 1. For example, three notes give index 0, 1 and
		            // 2, each with total 3.
		            this.m5_2_1_2_1(outputObjects.get(j), j, outputObjects.size(), context);
		        // end of the Loop production
				}
				context.removeContext();
	        }
		}
		catch (TemplateNodeException exception) 
		{
			throw exception;
		}
		catch (Exception exception) 
		{
			this.logger.error(exception);
			// Wrapped with the identifier "5_2_1_2", so a navigation failure is told apart from a
			// failure in the paragraph it feeds.
			throw new TemplateNodeException("5_2_1_2", "DiagramNotebook", exception.getLocalizedMessage());
		}
	}

	/**
	 * Adds a paragraph for a description
	 */
	private void m5_2_1_2_1(final MObject inputObject, final int index, final int total, final IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			// ParagraphNode
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			// ParagraphNode Parameters
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			// With this false, a note whose content is empty still yields a paragraph.
			nodeInstance.setParameter("removeEmptyParagraph", false);	
	
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, inputObject, index, total, context);
			// Beginning of the Node production
			{
			// end of the Node production
			}
			if (nodeBehavior.endProduction(nodeInstance, context)) 
		        this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exception) 
		{
			throw exception;
		}
		catch (Exception exception) 
		{
			this.logger.error(exception);
			throw new TemplateNodeException("5_2_1_2_1", "DiagramNotebook", exception.getLocalizedMessage());
		}
	}

	/**
	 * Adds a blank paragraph
	 */	
	private void m5_2_1_3(final MObject inputObject, final int index, final int total, final IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			// ParagraphNode
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			// ParagraphNode Parameters
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			// This must stay false. Otherwise the empty paragraph could be removed and the spacing
			// lost.
			nodeInstance.setParameter("removeEmptyParagraph", false);	
	
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, inputObject, index, total, context);
			// Beginning of the Node production
			{
			// end of the Node production
			}
			if (nodeBehavior.endProduction(nodeInstance, context)) 
		        this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exception) 
		{
			throw exception;
		}
		catch (Exception exception) 
		{
			this.logger.error(exception);
			throw new TemplateNodeException("5_2_1_3", "DiagramNotebook", exception.getLocalizedMessage());
		}
	}

	/**
	 * Adds a diagram placeholder
	 */
	private void m5_2_1_4(final MObject inputObject, final int index, final int total, final IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			// DiagramNode
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			nodeInstance.setContext(this.activationContext);
			// DiagramNode Parameters
			nodeInstance.setParameter("paragraphStyle", "Normal");
			// Starts unset for each new instance. The DiagramNode behavior reads and updates it
			// during production.
			nodeInstance.setParameter("hasProduced", false);
			nodeInstance.setParameter("caption", "");

			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, inputObject, index, total, context);
			// Beginning of the Node production
			{
			// end of the Node production
			}
			if (nodeBehavior.endProduction(nodeInstance, context)) 
		        this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exception) 
		{
			throw exception;
		}
		catch (Exception exception) 
		{
			this.logger.error(exception);
			throw new TemplateNodeException("5_2_1_4", "DiagramNotebook", exception.getLocalizedMessage());
		}
	}
	
	/**
	 * Adds the sequence diagrams
	 */
	private void m6(final MObject inputObject, final int index, final int total, final IterationContext context) throws TemplateNodeException
	{
		try
		{
			// The list of diagrams comes before their sections. Swapping these calls would put the
			// summary after the detailed sections.
			this.m6_1(inputObject, index, total, context);
			this.m6_2(inputObject, index, total, context);
		}
		catch (TemplateNodeException exception) 
		{
			// Already-wrapped failures from m6_1 or m6_2 pass through unchanged.
			throw exception;
		}
		catch (Exception exception) 
		{
			this.logger.error(exception);
			throw new TemplateNodeException("6", "DiagramNotebook", exception.getLocalizedMessage());
		}
	}
	
	/**
	 * Adds a List for the sequence diagrams
	 */	
	private void m6_1(final MObject inputObject, final int index, final int total, final IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			// ListNode
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
			nodeInstance.setContext(this.activationContext);
			// ListNode Parameters
			nodeInstance.setParameter("start", true);
			nodeInstance.setParameter("listStyle", "Bullet");
	
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, inputObject, index, total, context);
			// Beginning of the Node production
			{
				// Beginning of the sub-nodes production
				{
					// List Items
					this.m6_1_1(inputObject, index, total, context);

				    // end of the sub-nodes production
				}
			// end of the Node production
			}
			if (nodeBehavior.endProduction(nodeInstance, context)) 
		        this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exception) 
		{
			throw exception;
		}
		catch (Exception exception) 
		{
			this.logger.error(exception);
			throw new TemplateNodeException("6_1", "DiagramNotebook", exception.getLocalizedMessage());
		}
	}

	/**
	 * Adds List items for Sequence diagram
	 */
	private void m6_1_1(final MObject inputObject, final int index, final int total, final IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			// SmartFinderNode
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(ModelTree.class);
			nodeInstance.setOutputMetaclass(SequenceDiagram.class);
			// SmartFinderNode Parameters
			nodeInstance.setParameter("sort", true);
			// "None" leaves the stereotype filters off, so every SequenceDiagram found is a
			// candidate.
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			List<? extends MObject> outputObjects = nodeBehavior.navigate(nodeInstance, inputObject, index, total, context);
			// As with the notes, the size is read only after filterNodoc has run.
			filterNodoc(outputObjects);
			for (int j=0; j < outputObjects.size(); j++)
	        {
				// Each diagram becomes the iteration context for its own list item. It is popped
				// after the item, before the next diagram.
				context.addContext(new IterationContext(outputObjects.get(j)));
				// Beginning of the Loop production
				{    
		            this.m6_1_1_1(outputObjects.get(j), j, outputObjects.size(), context);
		        // end of the Loop production
				}
				context.removeContext();
	        }
		}
		catch (TemplateNodeException exception) 
		{
			throw exception;
		}
		catch (Exception exception) 
		{
			this.logger.error(exception);
			throw new TemplateNodeException("6_1_1", "DiagramNotebook", exception.getLocalizedMessage());
		}
	}

	/**
	 * Add a List Item
	 */
	private void m6_1_1_1(final MObject inputObject, final int index, final int total, final IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			// ListItemNode
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
			nodeInstance.setContext(this.activationContext);
			// ListItemNode Parameters
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Paragraphedeliste");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			// Level 0 keeps every item at the top level of the bullet list.
			nodeInstance.setParameter("listLevel", 0);
			
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, inputObject, index, total, context);
			// Beginning of the Node production
			{
				// Beginning of the sub-nodes production
				{
					// List Item Reference
					this.m6_1_1_1_1(inputObject, index, total, context);
				}
			// end of the Node production
			}
			if (nodeBehavior.endProduction(nodeInstance, context)) 
		        this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exception) 
		{
			throw exception;
		}
		catch (Exception exception) 
		{
			this.logger.error(exception);
			throw new TemplateNodeException("6_1_1_1", "DiagramNotebook", exception.getLocalizedMessage());
		}
	}

	/**
	 * Adds Reference for a List Item. 
	 */
	private void m6_1_1_1_1(final MObject inputObject, final int index, final int total, final IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			// ReferenceNode
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(this.activationContext);
			// ReferenceNode Parameters
			nodeInstance.setParameter("text", "$Name");
			
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, inputObject, index, total, context);
			// Beginning of the Node production
			{
			// end of the Node production
			}
			if (nodeBehavior.endProduction(nodeInstance, context)) 
		        this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exception) 
		{
			throw exception;
		}
		catch (Exception exception) 
		{
			this.logger.error(exception);
			throw new TemplateNodeException("6_1_1_1_1", "DiagramNotebook", exception.getLocalizedMessage());
		}
	}	
	
	/**
	 * Adds sections for the sequence diagrams
	 */
	private void m6_2(final MObject inputObject, final int index, final int total, final IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			// SmartFinderNode
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(ModelTree.class);
			nodeInstance.setOutputMetaclass(SequenceDiagram.class);
			// SmartFinderNode Parameters
			nodeInstance.setParameter("sort", true);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			List<? extends MObject> outputObjects = nodeBehavior.navigate(nodeInstance, inputObject, index, total, context);
			filterNodoc(outputObjects);
			for (int j=0; j < outputObjects.size(); j++)
	        {
				// The pushed context makes the current diagram visible to the section and all of
				// its sub-nodes. It is popped once the section is finished.
				context.addContext(new IterationContext(outputObjects.get(j)));
				// Beginning of the Loop production
				{    
		            // The section receives the diagram itself as inputObject, so "$Name" and the
		            // diagram node both resolve against it.
		            this.m6_2_1(outputObjects.get(j), j, outputObjects.size(), context);
		        // end of the Loop production
				}
				context.removeContext();
	        }
		}
		catch (TemplateNodeException exception) 
		{
			throw exception;
		}
		catch (Exception exception) 
		{
			this.logger.error(exception);
			throw new TemplateNodeException("6_2", "DiagramNotebook", exception.getLocalizedMessage());
		}
	}

	/**
	 * Adds a "Sequence" section for a Diagram
	 */
	private void m6_2_1(final MObject inputObject, final int index, final int total, final IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			// SectionNode
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			nodeInstance.setContext(this.activationContext);
			// SectionNode Parameters
			nodeInstance.setBookmark(true);
			// Every sequence diagram starts on a new page.
			nodeInstance.setParameter("startOnNewPage", true);
			nodeInstance.setParameter("text", "[Sequence]: $Name");
			// A section that ends up empty is dropped instead of leaving a bare title.
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre n+1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");	
	
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, inputObject, index, total, context);
			// Beginning of the Node production
			{
				// Beginning of the sub-nodes production
				{
					// SECTION CONTENTS
					this.m13(inputObject, index, total, context);

					// Description Notes
					this.m6_2_1_2(inputObject, index, total, context);
	
					// Blank Paragraph 
					this.m6_2_1_3(inputObject, index, total, context);
	
					// Diagram Placeholder
					this.m6_2_1_4(inputObject, index, total, context);
						
				    // end of the sub-nodes production
				}
			// end of the Node production
			}
			if (nodeBehavior.endProduction(nodeInstance, context)) 
		        this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exception) 
		{
			throw exception;
		}
		catch (Exception exception) 
		{
			this.logger.error(exception);
			throw new TemplateNodeException("6_2_1", "DiagramNotebook", exception.getLocalizedMessage());
		}
	}

	/**
	 * Adds description notes as paragraphs
	 */
	private void m6_2_1_2(final MObject inputObject, final int index, final int total, final IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			// NoteNavigationNode
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			// NoteNavigationNode Parameters
			nodeInstance.setParameter("noteName", "description");
			// Notes keep their navigation order, as in m5_2_1_2.
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			List<? extends MObject> outputObjects = nodeBehavior.navigate(nodeInstance, inputObject, index, total, context);
			filterNodoc(outputObjects);
			// Zero notes means no paragraphs. The blank paragraph and the diagram are still
			// produced.
			for (int j=0; j < outputObjects.size(); j++)
	        {
				context.addContext(new IterationContext(outputObjects.get(j)));
				// Beginning of the Loop production
				{    
		            // Index and total come from this filtered note list, not from the enclosing
		            // diagram loop.
		            this.m6_2_1_2_1(outputObjects.get(j), j, outputObjects.size(), context);
		        // end of the Loop production
				}
				context.removeContext();
	        }
		}
		catch (TemplateNodeException exception) 
		{
			throw exception;
		}
		catch (Exception exception) 
		{
			this.logger.error(exception);
			throw new TemplateNodeException("6_2_1_2", "DiagramNotebook", exception.getLocalizedMessage());
		}
	}

	/**
	 * Adds a paragraph for a description
	 */
	private void m6_2_1_2_1(final MObject inputObject, final int index, final int total, final IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			// ParagraphNode
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			// ParagraphNode Parameters
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);	
	
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, inputObject, index, total, context);
			// Beginning of the Node production
			{
			// end of the Node production
			}
			if (nodeBehavior.endProduction(nodeInstance, context)) 
		        this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exception) 
		{
			throw exception;
		}
		catch (Exception exception) 
		{
			this.logger.error(exception);
			throw new TemplateNodeException("6_2_1_2_1", "DiagramNotebook", exception.getLocalizedMessage());
		}
	}

	/**
	 * Adds a blank paragraph
	 */	
	private void m6_2_1_3(final MObject inputObject, final int index, final int total, final IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			// ParagraphNode
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
			// ParagraphNode Parameters
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);	
	
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, inputObject, index, total, context);
			// Beginning of the Node production
			{
			// end of the Node production
			}
			if (nodeBehavior.endProduction(nodeInstance, context)) 
		        this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exception) 
		{
			throw exception;
		}
		catch (Exception exception) 
		{
			this.logger.error(exception);
			throw new TemplateNodeException("6_2_1_3", "DiagramNotebook", exception.getLocalizedMessage());
		}
	}

	/**
	 * Adds a diagram placeholder
	 */
	private void m6_2_1_4(final MObject inputObject, final int index, final int total, final IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			// DiagramNode
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			nodeInstance.setContext(this.activationContext);
			// DiagramNode Parameters
			nodeInstance.setParameter("paragraphStyle", "Normal");
			// Reset for this instance. Each section's diagram node starts unproduced.
			nodeInstance.setParameter("hasProduced", false);
			nodeInstance.setParameter("caption", "");

			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, inputObject, index, total, context);
			// Beginning of the Node production
			{
			// end of the Node production
			}
			if (nodeBehavior.endProduction(nodeInstance, context)) 
		        this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exception) 
		{
			throw exception;
		}
		catch (Exception exception) 
		{
			this.logger.error(exception);
			throw new TemplateNodeException("6_2_1_4", "DiagramNotebook", exception.getLocalizedMessage());
		}
	}
	
	/**
	 * Adds the communication diagrams
	 */
	private void m7(final MObject inputObject, final int index, final int total, final IterationContext context) throws TemplateNodeException
	{
		try
		{
			// The list comes first, then the sections, matching the order used for sequence
			// diagrams.
			this.m7_1(inputObject, index, total, context);
			this.m7_2(inputObject, index, total, context);
		}
		catch (TemplateNodeException exception) 
		{
			throw exception;
		}
		catch (Exception exception) 
		{
			this.logger.error(exception);
			throw new TemplateNodeException("7", "DiagramNotebook", exception.getLocalizedMessage());
		}
	}
	
	/**
	 * Adds a List for the communication diagrams
	 */	
	private void m7_1(final MObject inputObject, final int index, final int total, final IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			// ListNode
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
			nodeInstance.setContext(this.activationContext);
			// ListNode Parameters
			nodeInstance.setParameter("start", true);
			nodeInstance.setParameter("listStyle", "Bullet");
	
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, inputObject, index, total, context);
			// Beginning of the Node production
			{
				// Beginning of the sub-nodes production
				{
					// List Items
					this.m7_1_1(inputObject, index, total, context);

				    // end of the sub-nodes production
				}
			// end of the Node production
			}
			if (nodeBehavior.endProduction(nodeInstance, context)) 
		        this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exception) 
		{
			throw exception;
		}
		catch (Exception exception) 
		{
			this.logger.error(exception);
			throw new TemplateNodeException("7_1", "DiagramNotebook", exception.getLocalizedMessage());
		}
	}

	/**
	 * Adds List items for communication diagram
	 */
	private void m7_1_1(final MObject inputObject, final int index, final int total, final IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			// SmartFinderNode
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(ModelTree.class);
			nodeInstance.setOutputMetaclass(CommunicationDiagram.class);
			// SmartFinderNode Parameters
			nodeInstance.setParameter("sort", true);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			List<? extends MObject> outputObjects = nodeBehavior.navigate(nodeInstance, inputObject, index, total, context);
			filterNodoc(outputObjects);
			for (int j=0; j < outputObjects.size(); j++)
	        {
				// The same push and pop pairing applies: one context per diagram, removed before
				// the next one.
				context.addContext(new IterationContext(outputObjects.get(j)));
				// Beginning of the Loop production
				{    
		            // Index j and the filtered size are passed on, so each item knows its place in
		            // the list.
		            this.m7_1_1_1(outputObjects.get(j), j, outputObjects.size(), context);
		        // end of the Loop production
				}
				context.removeContext();
	        }
		}
		catch (TemplateNodeException exception) 
		{
			throw exception;
		}
		catch (Exception exception) 
		{
			this.logger.error(exception);
			throw new TemplateNodeException("7_1_1", "DiagramNotebook", exception.getLocalizedMessage());
		}
	}

	/**
	 * Add a List Item
	 */
	private void m7_1_1_1(final MObject inputObject, final int index, final int total, final IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			// ListItemNode
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
			nodeInstance.setContext(this.activationContext);
			// ListItemNode Parameters
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Paragraphedeliste");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			// Items stay at the top level of the bullet list.
			nodeInstance.setParameter("listLevel", 0);
			
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, inputObject, index, total, context);
			// Beginning of the Node production
			{
				// Beginning of the sub-nodes production
				{
					// List Item Reference
					this.m7_1_1_1_1(inputObject, index, total, context);
				}
			// end of the Node production
			}
			// Counted only when the list item reports that it was produced.
			if (nodeBehavior.endProduction(nodeInstance, context)) 
		        this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exception) 
		{
			throw exception;
		}
		catch (Exception exception) 
		{
			this.logger.error(exception);
			throw new TemplateNodeException("7_1_1_1", "DiagramNotebook", exception.getLocalizedMessage());
		}
	}
}
