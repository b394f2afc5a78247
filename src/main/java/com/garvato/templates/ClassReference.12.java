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
import org.modelio.metamodel.uml.behavior.activityModel.Activity;
import org.modelio.metamodel.uml.behavior.communicationModel.CommunicationInteraction;
import org.modelio.metamodel.uml.behavior.interactionModel.Interaction;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template that writes a reference section for model elements by chaining navigation nodes, which
 * pick elements, and production nodes, which write paragraphs and diagrams. Each node is rebuilt
 * as a NodeInstance on every call, so no node state carries from one element to the next.
 */
public class ClassReference implements ITemplate
{
    
	private final DocumentPublisherLogService logger;
    private final ActivationContext activationContext;
    

    /**
     * For each diagram reached from the Activity input through the "Product" relation, this writes
     * the diagram and then its description notes. A diagram's content always comes before its
     * notes.
     */
    private void m11_1_1_4(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setInputMetaclass(Activity.class);
            __local_instance.setOutputMetaclass(AbstractDiagram.class);
            __local_instance.setParameter("sort", false);
            __local_instance.setParameter("outputStereotype", "None");
            __local_instance.setParameter("relation", "Product");
            __local_instance.setParameter("sequenceMode", true);
            __local_instance.setParameter("inputStereotype", "None");
            // The navigation behaviour is cast to INavigationBehavior because the node type class
            // set above is a navigation node. If that type is changed to a production node, this
            // cast fails and the failure is wrapped below as a TemplateNodeException.
            final List<MObject> resultList = ((INavigationBehavior) __local_instance.getNodeType().getNodeBehavior()).navigate(__local_instance, input, index, indexMax, currentContext);
                    // The return value is ignored, so any filtering only counts if it changes
                    // resultList itself. The loop below reads the size again on each pass, after
                    // this call.
                    filterNodoc(resultList);
            // Each result is pushed as an IterationContext before its children run and popped
            // after them. This lets children see the current element as the innermost context.
            // Each add must stay paired with a remove, or later siblings would see a stale
            // element.
            for(int resultNumber=0 ; resultNumber<resultList.size() ; resultNumber++){
                // update context
                currentContext.addContext(new IterationContext(resultList.get(resultNumber)));
                
                // call subNode children
                final MObject input1 = resultList.get(resultNumber);
                final int index1 = resultNumber;
                // indexMax is the size of the filtered list. With three results, the children get
                // indices 0, 1 and 2, each with indexMax 3, so a child can tell which element is
                // first or last.
                final int indexMax1 = resultList.size();
    			m11_1_1_4_1(input1, index1, indexMax1, currentContext);
// The do/while(false) runs its body exactly once. It only wraps the call in a block.
do {
					m11_1_1_4_2(input1, index1, indexMax1, currentContext);
				} while (false);				
				// revert context
				currentContext.removeContext();
            }
        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            // The id string matches the method-name suffix, which lets an error be traced to the
            // node that raised it. Keep the two in step if a method is renamed.
            throw new TemplateNodeException("11_1_1_4", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Writes the current diagram with its name as the caption.
     */
    private void m11_1_1_4_1(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setParameter("paragraphStyle", "Normal");
            __local_instance.setParameter("hasProduced", false);
            __local_instance.setParameter("caption", "$Name");
            // The behaviour is cast to IProductionBehavior because this node type writes output
            // rather than navigating.
            final IProductionBehavior behavior = (IProductionBehavior) __local_instance.getNodeType().getNodeBehavior();
			// beginProduction must run before endProduction for the same instance and context.
			behavior.beginProduction(__local_instance, input, index, indexMax, currentContext);
			// The production count goes up only when endProduction reports that output was
			// produced. An element that yields nothing leaves the count unchanged.
			if(behavior.endProduction(__local_instance, currentContext)){
				this.activationContext.incrementProductionCount();
			}
			

        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_1_4_1", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Walks the notes named "description" on the current element and writes each one as a
     * paragraph. If there are no such notes, nothing is written.
     */
    private void m11_1_1_4_2(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setInputMetaclass(ModelElement.class);
            __local_instance.setOutputMetaclass(Note.class);
            __local_instance.setParameter("noteName", "description");
            __local_instance.setParameter("sort", false);
            __local_instance.setParameter("sequenceMode", true);
            final List<MObject> resultList = ((INavigationBehavior) __local_instance.getNodeType().getNodeBehavior()).navigate(__local_instance, input, index, indexMax, currentContext);
                    filterNodoc(resultList);
            for(int resultNumber=0 ; resultNumber<resultList.size() ; resultNumber++){
                // update context
                currentContext.addContext(new IterationContext(resultList.get(resultNumber)));
                
                // call subNode children
                final MObject input1 = resultList.get(resultNumber);
                final int index1 = resultNumber;
                final int indexMax1 = resultList.size();
    			m11_1_1_4_2_1(input1, index1, indexMax1, currentContext);
				
				// revert context
				currentContext.removeContext();
            }
        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_1_4_2", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Writes one note's content, in the Normal style, as a single paragraph.
     */
    private void m11_1_1_4_2_1(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setParameter("text", "$Content");
            __local_instance.setParameter("paragraphStyle", "Normal");
            __local_instance.setParameter("characterStyle", "None");
            // With removeEmptyParagraph false, an empty note still produces a paragraph.
            __local_instance.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior behavior = (IProductionBehavior) __local_instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(__local_instance, input, index, indexMax, currentContext);
			if(behavior.endProduction(__local_instance, currentContext)){
				this.activationContext.incrementProductionCount();
			}
			

        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_1_4_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Handles each CommunicationInteraction in the input. Per interaction, the output order is
     * fixed by the calls below: heading, description notes, blank paragraph, then diagrams with
     * their notes.
     */
    private void m11_1_2(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setInputMetaclass(CommunicationInteraction.class);
            __local_instance.setOutputMetaclass(CommunicationInteraction.class);
            __local_instance.setParameter("sort", false);
            // An empty nameFilter applies no name restriction here. Filtering is by metaclass
            // only.
            __local_instance.setParameter("nameFilter", "");
            __local_instance.setParameter("sequenceMode", true);
            __local_instance.setParameter("parentFilterStereotype", "None");
            __local_instance.setParameter("inputStereotype", "None");
            final List<MObject> resultList = ((INavigationBehavior) __local_instance.getNodeType().getNodeBehavior()).navigate(__local_instance, input, index, indexMax, currentContext);
                    filterNodoc(resultList);
            for(int resultNumber=0 ; resultNumber<resultList.size() ; resultNumber++){
                // update context
                currentContext.addContext(new IterationContext(resultList.get(resultNumber)));
                
                // call subNode children
                final MObject input1 = resultList.get(resultNumber);
                final int index1 = resultNumber;
                final int indexMax1 = resultList.size();
    			m11_1_2_1(input1, index1, indexMax1, currentContext);
do {
					m11_1_2_2(input1, index1, indexMax1, currentContext);
				} while (false);
do {
					m11_1_2_3(input1, index1, indexMax1, currentContext);
				} while (false);
do {
					m11_1_2_4(input1, index1, indexMax1, currentContext);
				} while (false);				
				// revert context
				currentContext.removeContext();
            }
        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_2", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Writes a heading paragraph in the "Soustitre" style. "$Name" is passed as-is inside the text
     * parameter.
     */
    private void m11_1_2_1(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setParameter("text", "Communication Interaction \"$Name\"");
            __local_instance.setParameter("paragraphStyle", "Soustitre");
            __local_instance.setParameter("characterStyle", "None");
            __local_instance.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior behavior = (IProductionBehavior) __local_instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(__local_instance, input, index, indexMax, currentContext);
			if(behavior.endProduction(__local_instance, currentContext)){
				this.activationContext.incrementProductionCount();
			}
			

        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Same description-note walk as the other note nodes, here applied to the current
     * CommunicationInteraction.
     */
    private void m11_1_2_2(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setInputMetaclass(ModelElement.class);
            __local_instance.setOutputMetaclass(Note.class);
            __local_instance.setParameter("noteName", "description");
            __local_instance.setParameter("sort", false);
            __local_instance.setParameter("sequenceMode", true);
            final List<MObject> resultList = ((INavigationBehavior) __local_instance.getNodeType().getNodeBehavior()).navigate(__local_instance, input, index, indexMax, currentContext);
                    filterNodoc(resultList);
            for(int resultNumber=0 ; resultNumber<resultList.size() ; resultNumber++){
                // update context
                currentContext.addContext(new IterationContext(resultList.get(resultNumber)));
                
                // call subNode children
                final MObject input1 = resultList.get(resultNumber);
                final int index1 = resultNumber;
                final int indexMax1 = resultList.size();
    			m11_1_2_2_1(input1, index1, indexMax1, currentContext);
				
				// revert context
				currentContext.removeContext();
            }
        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_2_2", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Writes one description note's content as a Normal paragraph.
     */
    private void m11_1_2_2_1(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setParameter("text", "$Content");
            __local_instance.setParameter("paragraphStyle", "Normal");
            __local_instance.setParameter("characterStyle", "None");
            __local_instance.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior behavior = (IProductionBehavior) __local_instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(__local_instance, input, index, indexMax, currentContext);
			if(behavior.endProduction(__local_instance, currentContext)){
				this.activationContext.incrementProductionCount();
			}
			

        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_2_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Writes a paragraph with empty text. It stays in the output only because removeEmptyParagraph
     * is false. Setting that flag to true would drop it and join the heading block to the diagrams
     * that follow.
     */
    private void m11_1_2_3(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setParameter("text", "");
            __local_instance.setParameter("paragraphStyle", "Normal");
            __local_instance.setParameter("characterStyle", "None");
            __local_instance.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior behavior = (IProductionBehavior) __local_instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(__local_instance, input, index, indexMax, currentContext);
			if(behavior.endProduction(__local_instance, currentContext)){
				this.activationContext.incrementProductionCount();
			}
			

        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_2_3", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * For each diagram reached from the CommunicationInteraction through the "Product" relation,
     * this writes the diagram followed by that diagram's own description notes.
     */
    private void m11_1_2_4(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setInputMetaclass(CommunicationInteraction.class);
            __local_instance.setOutputMetaclass(AbstractDiagram.class);
            __local_instance.setParameter("sort", false);
            __local_instance.setParameter("outputStereotype", "None");
            __local_instance.setParameter("relation", "Product");
            __local_instance.setParameter("sequenceMode", true);
            __local_instance.setParameter("inputStereotype", "None");
            final List<MObject> resultList = ((INavigationBehavior) __local_instance.getNodeType().getNodeBehavior()).navigate(__local_instance, input, index, indexMax, currentContext);
                    filterNodoc(resultList);
            for(int resultNumber=0 ; resultNumber<resultList.size() ; resultNumber++){
                // update context
                currentContext.addContext(new IterationContext(resultList.get(resultNumber)));
                
                // call subNode children
                final MObject input1 = resultList.get(resultNumber);
                final int index1 = resultNumber;
                final int indexMax1 = resultList.size();
    			m11_1_2_4_1(input1, index1, indexMax1, currentContext);
do {
					m11_1_2_4_2(input1, index1, indexMax1, currentContext);
				} while (false);				
				// revert context
				currentContext.removeContext();
            }
        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_2_4", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Writes the current diagram, captioned with its name.
     */
    private void m11_1_2_4_1(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setParameter("paragraphStyle", "Normal");
            __local_instance.setParameter("hasProduced", false);
            __local_instance.setParameter("caption", "$Name");
            final IProductionBehavior behavior = (IProductionBehavior) __local_instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(__local_instance, input, index, indexMax, currentContext);
			if(behavior.endProduction(__local_instance, currentContext)){
				this.activationContext.incrementProductionCount();
			}
			

        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_2_4_1", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Walks the description notes of the current diagram, not those of the interaction that owns
     * it.
     */
    private void m11_1_2_4_2(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setInputMetaclass(ModelElement.class);
            __local_instance.setOutputMetaclass(Note.class);
            __local_instance.setParameter("noteName", "description");
            __local_instance.setParameter("sort", false);
            __local_instance.setParameter("sequenceMode", true);
            final List<MObject> resultList = ((INavigationBehavior) __local_instance.getNodeType().getNodeBehavior()).navigate(__local_instance, input, index, indexMax, currentContext);
                    filterNodoc(resultList);
            for(int resultNumber=0 ; resultNumber<resultList.size() ; resultNumber++){
                // update context
                currentContext.addContext(new IterationContext(resultList.get(resultNumber)));
                
                // call subNode children
                final MObject input1 = resultList.get(resultNumber);
                final int index1 = resultNumber;
                final int indexMax1 = resultList.size();
    			m11_1_2_4_2_1(input1, index1, indexMax1, currentContext);
				
				// revert context
				currentContext.removeContext();
            }
        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_2_4_2", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Writes one diagram note's content as a Normal paragraph.
     */
    private void m11_1_2_4_2_1(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setParameter("text", "$Content");
            __local_instance.setParameter("paragraphStyle", "Normal");
            __local_instance.setParameter("characterStyle", "None");
            __local_instance.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior behavior = (IProductionBehavior) __local_instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(__local_instance, input, index, indexMax, currentContext);
			if(behavior.endProduction(__local_instance, currentContext)){
				this.activationContext.incrementProductionCount();
			}
			

        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_2_4_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Handles each Interaction in the input. This mirrors the CommunicationInteraction branch:
     * heading, description notes, m11_1_3_3, then m11_1_3_4, in that order.
     */
    private void m11_1_3(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setInputMetaclass(Interaction.class);
            __local_instance.setOutputMetaclass(Interaction.class);
            __local_instance.setParameter("sort", false);
            // An empty nameFilter leaves the name unrestricted, so only the Interaction metaclass
            // is filtered.
            __local_instance.setParameter("nameFilter", "");
            __local_instance.setParameter("sequenceMode", true);
            __local_instance.setParameter("parentFilterStereotype", "None");
            __local_instance.setParameter("inputStereotype", "None");
            final List<MObject> resultList = ((INavigationBehavior) __local_instance.getNodeType().getNodeBehavior()).navigate(__local_instance, input, index, indexMax, currentContext);
                    filterNodoc(resultList);
            for(int resultNumber=0 ; resultNumber<resultList.size() ; resultNumber++){
                // update context
                currentContext.addContext(new IterationContext(resultList.get(resultNumber)));
                
                // call subNode children
                final MObject input1 = resultList.get(resultNumber);
                final int index1 = resultNumber;
                final int indexMax1 = resultList.size();
    			m11_1_3_1(input1, index1, indexMax1, currentContext);
do {
					m11_1_3_2(input1, index1, indexMax1, currentContext);
				} while (false);
do {
					m11_1_3_3(input1, index1, indexMax1, currentContext);
				} while (false);
do {
					m11_1_3_4(input1, index1, indexMax1, currentContext);
				} while (false);				
				// revert context
				currentContext.removeContext();
            }
        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_3", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Writes an "Interaction" heading in the "Soustitre" style, with "$Name" passed in the text.
     */
    private void m11_1_3_1(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setParameter("text", "Interaction \"$Name\"");
            __local_instance.setParameter("paragraphStyle", "Soustitre");
            __local_instance.setParameter("characterStyle", "None");
            __local_instance.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior behavior = (IProductionBehavior) __local_instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(__local_instance, input, index, indexMax, currentContext);
			if(behavior.endProduction(__local_instance, currentContext)){
				this.activationContext.incrementProductionCount();
			}
			

        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_3_1", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Walks the description notes of the current Interaction. If none exist, no paragraph is
     * written.
     */
    private void m11_1_3_2(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setInputMetaclass(ModelElement.class);
            __local_instance.setOutputMetaclass(Note.class);
            __local_instance.setParameter("noteName", "description");
            __local_instance.setParameter("sort", false);
            __local_instance.setParameter("sequenceMode", true);
            final List<MObject> resultList = ((INavigationBehavior) __local_instance.getNodeType().getNodeBehavior()).navigate(__local_instance, input, index, indexMax, currentContext);
                    filterNodoc(resultList);
            for(int resultNumber=0 ; resultNumber<resultList.size() ; resultNumber++){
                // update context
                currentContext.addContext(new IterationContext(resultList.get(resultNumber)));
                
                // call subNode children
                final MObject input1 = resultList.get(resultNumber);
                final int index1 = resultNumber;
                final int indexMax1 = resultList.size();
    			m11_1_3_2_1(input1, index1, indexMax1, currentContext);
				
				// revert context
				currentContext.removeContext();
            }
        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_3_2", "ClassReference", e.getLocalizedMessage());
        }
    }
    
    /**
     * Writes one Interaction note's content as a Normal paragraph. With removeEmptyParagraph
     * false, it writes a paragraph even when the note is empty.
     */
    private void m11_1_3_2_1(final MObject input, final int index, final int indexMax, final IterationContext currentContext) throws TemplateNodeException {
        try 
        {
            final NodeInstance __local_instance = new NodeInstance();
            __local_instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            __local_instance.setContext(this.activationContext);
            __local_instance.setParameter("text", "$Content");
            __local_instance.setParameter("paragraphStyle", "Normal");
            __local_instance.setParameter("characterStyle", "None");
            __local_instance.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior behavior = (IProductionBehavior) __local_instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(__local_instance, input, index, indexMax, currentContext);
			if(behavior.endProduction(__local_instance, currentContext)){
				this.activationContext.incrementProductionCount();
			}
			

        }catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_3_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }
    
}
