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
import org.modelio.metamodel.uml.behavior.commonBehaviors.Behavior;
import org.modelio.metamodel.uml.behavior.communicationModel.CommunicationInteraction;
import org.modelio.metamodel.uml.behavior.stateMachineModel.StateMachine;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each private method is one node of the publishing tree, and its suffix matches the node id
 * passed to TemplateNodeException, so "m14_1_1_2" reports as "14_1_1_2". Renaming a method without
 * changing its id string makes error reports point at the wrong node. Navigation nodes fetch a
 * list and loop over it; production nodes emit output through begin/endProduction.
 */
public class AnalysisAndDesign implements ITemplate {

    
    
      /**
       * Every NodeInstance built here is bound to this context, and every production node that
       * finishes with endProduction returning true increments its production count.
       */
      private final ActivationContext activationContext;
      /**
       * Used only for exceptions that are not already TemplateNodeException. The wrapper built
       * afterwards gets just the localized message, so this log call is where the original
       * exception object is recorded.
       */
      private final DocumentPublisherLogService logger;

            
	/**
	* state machine diagrams
	*
	*/
	private void m13_1_4_4(MObject mobSrc, int idxNodeAct, int nbNodeAct,  IterationContext iterationContext) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException  {
            // The same try/catch shape is repeated in every node. A TemplateNodeException from a
            // deeper node is rethrown unchanged so the innermost node id survives. Anything else,
            // including a ClassCastException from a mismatched node type, is logged and rethrown
            // under this node's id.
            try {
		
		      NodeInstance ni;
		     List<? extends MObject> res4;
		     

				{
		
		
					ni = new NodeInstance();
					// The node type is named by a string, so renaming or moving that class breaks
					// this lookup at run time rather than at compile time.
					ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
					ni.setContext(activationContext);
					ni.setInputMetaclass(StateMachine.class);
					ni.setOutputMetaclass(AbstractDiagram.class);
					ni.setParameter("sort", false);
					ni.setParameter("outputStereotype", "None");
					ni.setParameter("relation", "Product");
					ni.setParameter("sequenceMode", true);
					ni.setParameter("inputStereotype", "None");
		
					// The cast only holds if the node type class above is a navigation type. A
					// production type here fails with ClassCastException, which the generic catch
					// wraps under "13_1_4_4".
					INavigationBehavior nodeBehavior = (INavigationBehavior)ni.getNodeType().getNodeBehavior();
					res4 = nodeBehavior.navigate(ni, mobSrc, idxNodeAct, nbNodeAct, iterationContext);
				}
		      
		// The return value is discarded, so only changes made to the list itself can affect the
		// loop below. The size is read after this call, so children see positions among the
		// remaining elements only.
		this.filterNodoc( res4) ;
		// The index and the list size become the child's idxNodeAct and nbNodeAct. With three
		// diagrams, the children receive (0,3), (1,3) and (2,3).
		for (int idxRes4 = 0; idxRes4 < res4.size(); idxRes4++) {
		 // Each element is pushed as the innermost iteration context before its children run. The
		 // matching removeContext at the end of the body keeps the stack depth unchanged across
		 // iterations.
		 iterationContext.addContext(new IterationContext(res4.get(idxRes4)));

				    m13_1_4_4_1(res4.get(idxRes4), idxRes4, res4.size(), iterationContext);

	
		    // This runs after the diagram node for the same element, so each diagram's description
		    // notes follow that diagram rather than being grouped after all diagrams.
		    m13_1_4_4_2(res4.get(idxRes4), idxRes4, res4.size(), iterationContext);

		// It is popped only after both children have run for this element, so both see the same
		// innermost context.
		iterationContext.removeContext();
		} 
		
            } catch (TemplateNodeException e3) {
             throw e3;
           } catch (Exception e3) {
                logger.error(e3);
                throw new TemplateNodeException("13_1_4_4", "AnalysisAndDesign", e3.getLocalizedMessage()); // NOI18N
            }


	}
	

		/**
		* product diagram
		*
		*/
			private void m13_1_4_4_1(MObject mobSrc, int idxNodeAct, int nbNodeAct,  IterationContext iterationContext) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException  {
                    try {
				
				      NodeInstance ni;

	{
		
		
					ni = new NodeInstance();
					ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
					ni.setContext(activationContext);
					ni.setParameter("paragraphStyle", "Normal");
					ni.setParameter("hasProduced", false);
					ni.setParameter("caption", "$Name");
		
					IProductionBehavior nodeBehavior = (IProductionBehavior)ni.getNodeType().getNodeBehavior();
					// Production is a begin/end pair. Nothing is produced between them here, so
					// the diagram is the whole output of this node.
					nodeBehavior.beginProduction(ni, mobSrc, idxNodeAct, nbNodeAct, iterationContext);
					
					// The production count rises only when endProduction reports true, so a false
					// result leaves the count unchanged.
					if (nodeBehavior.endProduction(ni, iterationContext)) {
						activationContext.incrementProductionCount();
					}
					
		
		}
		      
		      
                    } catch (TemplateNodeException e2) {
                     throw e2;
                   } catch (Exception e2) {
                        logger.error(e2);
                        throw new TemplateNodeException("13_1_4_4_1", "AnalysisAndDesign", e2.getLocalizedMessage()); // NOI18N
                    }


	}
	

			/**
			* product diagram notes
			*
			*/
				private void m13_1_4_4_2(MObject mobSrc, int idxNodeAct, int nbNodeAct,  IterationContext iterationContext) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException  {
                    try {
					
					      NodeInstance ni;
					     List<? extends MObject> res5;
					     

						{
				
				
							ni = new NodeInstance();
							ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
							ni.setContext(activationContext);
							ni.setInputMetaclass(ModelElement.class);
							ni.setOutputMetaclass(Note.class);
							ni.setParameter("noteName", "description");
							ni.setParameter("sort", false);
							ni.setParameter("sequenceMode", true);
				
							INavigationBehavior nodeBehavior = (INavigationBehavior)ni.getNodeType().getNodeBehavior();
							// Only notes named "description" on the element are returned. An
							// element with none yields an empty list, so the loop below emits
							// nothing.
							res5 = nodeBehavior.navigate(ni, mobSrc, idxNodeAct, nbNodeAct, iterationContext);
						}
				      
				this.filterNodoc( res5) ;
				for (int idxRes5 = 0; idxRes5 < res5.size(); idxRes5++) {
				 iterationContext.addContext(new IterationContext(res5.get(idxRes5)));

					    // One paragraph is emitted per note, in the order left after filtering.
					    m13_1_4_4_2_1(res5.get(idxRes5), idxRes5, res5.size(), iterationContext);

				iterationContext.removeContext();
				} 
				
                    } catch (TemplateNodeException e2) {
                     throw e2;
                   } catch (Exception e2) {
                        logger.error(e2);
                        throw new TemplateNodeException("13_1_4_4_2", "AnalysisAndDesign", e2.getLocalizedMessage()); // NOI18N
                    }


			}
			

				/**
				* paragraph
				*
				*/
					private void m13_1_4_4_2_1(MObject mobSrc, int idxNodeAct, int nbNodeAct,  IterationContext iterationContext) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException  {
                        try {
						
						      NodeInstance ni;

			{
				
				
							ni = new NodeInstance();
							ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
							ni.setContext(activationContext);
							// "$Content" is passed as a literal string. Any expansion happens
							// inside the paragraph node type, against the element given as mobSrc.
							ni.setParameter("text", "$Content");
							ni.setParameter("paragraphStyle", "Normal");
							ni.setParameter("characterStyle", "None");
							ni.setParameter("removeEmptyParagraph", false);
				
							IProductionBehavior nodeBehavior = (IProductionBehavior)ni.getNodeType().getNodeBehavior();
							nodeBehavior.beginProduction(ni, mobSrc, idxNodeAct, nbNodeAct, iterationContext);
							
							if (nodeBehavior.endProduction(ni, iterationContext)) {
								activationContext.incrementProductionCount();
							}
							
				
				}
				      
				      
                        } catch (TemplateNodeException e2) {
                     throw e2;
                   } catch (Exception e2) {
                            logger.error(e2);
                            throw new TemplateNodeException("13_1_4_4_2_1", "AnalysisAndDesign", e2.getLocalizedMessage()); // NOI18N
                        }


			}
			
	/**
	* behaviors of the operations
	*
	*/
	private void m14(MObject mobSrc, int idxNodeAct, int nbNodeAct,  IterationContext iterationContext) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException  {
            try {
		    // This node only groups its child. It passes its own arguments through unchanged and
		    // adds the "14" id to errors that are not template exceptions.
		    m14_1(mobSrc, idxNodeAct, nbNodeAct, iterationContext);

		
            } catch (TemplateNodeException e) {
             throw e;
           } catch (Exception e) {
                logger.error(e);
                throw new TemplateNodeException("14", "AnalysisAndDesign", e.getLocalizedMessage()); // NOI18N
            }


	}
	

		/**
		* operation loop
		*
		*/
			private void m14_1(MObject mobSrc, int idxNodeAct, int nbNodeAct,  IterationContext iterationContext) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException  {
                    try {
				
				      NodeInstance ni;
				     List<? extends MObject> res6;
				     

						{
				
				
							ni = new NodeInstance();
							// A finder rather than a relation navigation, going from any Element
							// to Operation results. Each operation found becomes one iteration of
							// the loop below.
							ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
							ni.setContext(activationContext);
							ni.setInputMetaclass(Element.class);
							ni.setOutputMetaclass(Operation.class);
							ni.setParameter("sort", false);
							ni.setParameter("outputStereotype", "None");
							ni.setParameter("sequenceMode", true);
							ni.setParameter("parentFilterStereotype", "None");
							ni.setParameter("inputStereotype", "None");
				
							INavigationBehavior nodeBehavior = (INavigationBehavior)ni.getNodeType().getNodeBehavior();
							res6 = nodeBehavior.navigate(ni, mobSrc, idxNodeAct, nbNodeAct, iterationContext);
						}
				      
				this.filterNodoc( res6) ;
				for (int idxRes6 = 0; idxRes6 < res6.size(); idxRes6++) {
				 iterationContext.addContext(new IterationContext(res6.get(idxRes6)));

					    m14_1_1(res6.get(idxRes6), idxRes6, res6.size(), iterationContext);

				iterationContext.removeContext();
				} 
				
                    } catch (TemplateNodeException e2) {
                     throw e2;
                   } catch (Exception e2) {
                        logger.error(e2);
                        throw new TemplateNodeException("14_1", "AnalysisAndDesign", e2.getLocalizedMessage()); // NOI18N
                    }


			}
			

				/**
				* operation's behavior
				*
				*/
					private void m14_1_1(MObject mobSrc, int idxNodeAct, int nbNodeAct,  IterationContext iterationContext) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException  {
                        try {
						
						      NodeInstance ni;
						     List<? extends MObject> res9;
						     

							{
					
					
								ni = new NodeInstance();
								ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
								ni.setContext(activationContext);
								ni.setInputMetaclass(Operation.class);
								ni.setOutputMetaclass(Behavior.class);
								ni.setParameter("sort", false);
								ni.setParameter("outputStereotype", "None");
								// Only behaviors reached through the operation's OwnedBehavior
								// relation are listed. An operation without owned behaviors
								// produces no output below it.
								ni.setParameter("relation", "OwnedBehavior");
								ni.setParameter("sequenceMode", true);
								ni.setParameter("inputStereotype", "None");
					
								INavigationBehavior nodeBehavior = (INavigationBehavior)ni.getNodeType().getNodeBehavior();
								res9 = nodeBehavior.navigate(ni, mobSrc, idxNodeAct, nbNodeAct, iterationContext);
							}
					      
					this.filterNodoc( res9) ;
					for (int idxRes9 = 0; idxRes9 < res9.size(); idxRes9++) {
					 iterationContext.addContext(new IterationContext(res9.get(idxRes9)));

				// each child node filters the behavior kind it handles
				m14_1_1_1(res9.get(idxRes9), idxRes9, res9.size(), iterationContext);

				// All four child nodes receive every behavior in this fixed order. Reordering
				// these calls reorders the document sections for behaviors of different kinds.
				m14_1_1_2(res9.get(idxRes9), idxRes9, res9.size(), iterationContext);

				m14_1_1_3(res9.get(idxRes9), idxRes9, res9.size(), iterationContext);

				m14_1_1_4(res9.get(idxRes9), idxRes9, res9.size(), iterationContext);

					iterationContext.removeContext();
					} 
					
                        } catch (TemplateNodeException e2) {
                     throw e2;
                   } catch (Exception e2) {
                            logger.error(e2);
                            throw new TemplateNodeException("14_1_1", "AnalysisAndDesign", e2.getLocalizedMessage()); // NOI18N
                        }


				}
				

					/**
					* product activity
					*
					*/
						private void m14_1_1_1(MObject mobSrc, int idxNodeAct, int nbNodeAct,  IterationContext iterationContext) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException  {
                            try {
							
							      NodeInstance ni;
							     List<? extends MObject> res14;

							     	{
					
					
										ni = new NodeInstance();
										ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
										ni.setContext(activationContext);
										// Input and output metaclass are both Activity, so this
										// node only narrows the behaviors it is given. It does not
										// navigate to other elements.
										ni.setInputMetaclass(Activity.class);
										ni.setOutputMetaclass(Activity.class);
										ni.setParameter("sort", false);
										ni.setParameter("nameFilter", "");
										ni.setParameter("sequenceMode", true);
										ni.setParameter("parentFilterStereotype", "None");
										ni.setParameter("inputStereotype", "None");
							
										INavigationBehavior nodeBehavior = (INavigationBehavior)ni.getNodeType().getNodeBehavior();
										res14 = nodeBehavior.navigate(ni, mobSrc, idxNodeAct, nbNodeAct, iterationContext);
									}
							      
							this.filterNodoc( res14) ;
							for (int idxRes14 = 0; idxRes14 < res14.size(); idxRes14++) {
							 iterationContext.addContext(new IterationContext(res14.get(idxRes14)));

								    // The filtered list index is passed on, so idxNodeAct in the
								    // section counts activities only, not every behavior of the
								    // operation.
								    m14_1_1_1_1(res14.get(idxRes14), idxRes14, res14.size(), iterationContext);

							iterationContext.removeContext();
							} 
							
                            } catch (TemplateNodeException e2) {
                     throw e2;
                   } catch (Exception e2) {
                                logger.error(e2);
                                throw new TemplateNodeException("14_1_1_1", "AnalysisAndDesign", e2.getLocalizedMessage()); // NOI18N
                            }


						}
						

							/**
							* activity section
							*
							*/
								private void m14_1_1_1_1(MObject mobSrc, int idxNodeAct, int nbNodeAct,  IterationContext iterationContext) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException  {
                                    try {
									
												NodeInstance ni;
												IProductionBehavior nodeBehavior;
												// The section is configured before its behavior is
												// fetched. The parameters must be set before
												// beginProduction reads them.
												ni = new NodeInstance();							ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
											ni.setContext(activationContext);
											// The section is bookmarked, so each activity heading
											// can be a target in the produced document.
											ni.setBookmark(true);
					ni.setParameter("startOnNewPage", false) ;
											ni.setParameter("text", "Activity \"$Name\"");
											// removeEmptySection is true, so whether this heading
											// survives can depend on the children producing output
											// between begin and end.
											ni.setParameter("removeEmptySection", true);
											ni.setParameter("sectionStyle", "Titre n+1");
											ni.setParameter("numbering", true);
											ni.setParameter("showIcon", false);
											ni.setParameter("alternativeText", "");
								

								     	{
		
						    
											    nodeBehavior = (IProductionBehavior)ni.getNodeType().getNodeBehavior();
											    // beginProduction opens the section. The three
											    // children must run before endProduction so their
											    // output lands inside this section.
											    nodeBehavior.beginProduction(ni, mobSrc, idxNodeAct, nbNodeAct, iterationContext);
						    
								    // The children receive this node's own mobSrc, index and
								    // count, and no iteration context is pushed. They all work on
								    // the same activity as the section.
								    m14_1_1_1_1_1(mobSrc, idxNodeAct, nbNodeAct, iterationContext);

								    // Runs between the description notes and the diagrams, so it
								    // separates those two parts within the section.
								    m14_1_1_1_1_2(mobSrc, idxNodeAct, nbNodeAct, iterationContext);

								    m14_1_1_1_1_3(mobSrc, idxNodeAct, nbNodeAct, iterationContext);

											     // endProduction closes the section only after all
											     // children have run. Moving it above the child calls
											     // would leave their output outside the section.
											     if (nodeBehavior.endProduction(ni, iterationContext)){
											      activationContext.incrementProductionCount();
											    }
 
									}
									
                                    } catch (TemplateNodeException e2) {
                     throw e2;
                   } catch (Exception e2) {
                                        logger.error(e2);
                                        throw new TemplateNodeException("14_1_1_1_1", "AnalysisAndDesign", e2.getLocalizedMessage()); // NOI18N
                                    }


								}
								

									/**
									* product notes
									*
									*/
										private void m14_1_1_1_1_1(MObject mobSrc, int idxNodeAct, int nbNodeAct,  IterationContext iterationContext) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException  {
                                            try {
											
											      NodeInstance ni;
											     List<? extends MObject> res17;
											     

												{
						
						
													ni = new NodeInstance();
													ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
													ni.setContext(activationContext);
													ni.setInputMetaclass(ModelElement.class);
													ni.setOutputMetaclass(Note.class);
													ni.setParameter("noteName", "description");
													ni.setParameter("sort", false);
													ni.setParameter("sequenceMode", true);
						
													INavigationBehavior nodeBehavior = (INavigationBehavior)ni.getNodeType().getNodeBehavior();
													res17 = nodeBehavior.navigate(ni, mobSrc, idxNodeAct, nbNodeAct, iterationContext);
												}
											      
											// The notes listed are those of the activity given as
											// mobSrc, because the section passes its own element
											// down unchanged.
											this.filterNodoc( res17) ;
											for (int idxRes17 = 0; idxRes17 < res17.size(); idxRes17++) {
											 iterationContext.addContext(new IterationContext(res17.get(idxRes17)));

												    m14_1_1_1_1_1_1(res17.get(idxRes17), idxRes17, res17.size(), iterationContext);

											iterationContext.removeContext();
											} 
											
                                            } catch (TemplateNodeException e2) {
                     throw e2;
                   } catch (Exception e2) {
                                                logger.error(e2);
                                                throw new TemplateNodeException("14_1_1_1_1_1", "AnalysisAndDesign", e2.getLocalizedMessage()); // NOI18N
                                            }


										}
										

										/**
										* paragraph
										*
										*/
											private void m14_1_1_1_1_1_1(MObject mobSrc, int idxNodeAct, int nbNodeAct,  IterationContext iterationContext) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException  {
                                                try {
												
												      NodeInstance ni;

									{
							
							
													ni = new NodeInstance();
													ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
													ni.setContext(activationContext);
													ni.setParameter("text", "$Content");
													ni.setParameter("paragraphStyle", "Normal");
													ni.setParameter("characterStyle", "None");
													ni.setParameter("removeEmptyParagraph", false);
						
													IProductionBehavior nodeBehavior = (IProductionBehavior)ni.getNodeType().getNodeBehavior();
													nodeBehavior.beginProduction(ni, mobSrc, idxNodeAct, nbNodeAct, iterationContext);
													
													if (nodeBehavior.endProduction(ni, iterationContext)) {
														activationContext.incrementProductionCount();
													}
													
						
						}
						      
						      
                                                } catch (TemplateNodeException e2) {
                     throw e2;
                   } catch (Exception e2) {
                                                    logger.error(e2);
                                                    throw new TemplateNodeException("14_1_1_1_1_1_1", "AnalysisAndDesign", e2.getLocalizedMessage()); // NOI18N
                                                }


											}
											

										/**
										* empty paragraph
										*
										*/
											private void m14_1_1_1_1_2(MObject mobSrc, int idxNodeAct, int nbNodeAct,  IterationContext iterationContext) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException  {
                                                try {
												
												      NodeInstance ni;

									{
							
							
													ni = new NodeInstance();
													ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
													ni.setContext(activationContext);
													// This is the only paragraph here with empty text.
													// removeEmptyParagraph stays false so the empty
													// paragraph is not dropped.
													ni.setParameter("text", "");
													ni.setParameter("paragraphStyle", "Normal");
													ni.setParameter("characterStyle", "None");
													ni.setParameter("removeEmptyParagraph", false);
						
													IProductionBehavior nodeBehavior = (IProductionBehavior)ni.getNodeType().getNodeBehavior();
													nodeBehavior.beginProduction(ni, mobSrc, idxNodeAct, nbNodeAct, iterationContext);
													
													if (nodeBehavior.endProduction(ni, iterationContext)) {
														activationContext.incrementProductionCount();
													}
													
						
						}
						      
						      
                                                } catch (TemplateNodeException e2) {
                     throw e2;
                   } catch (Exception e2) {
                                                    logger.error(e2);
                                                    throw new TemplateNodeException("14_1_1_1_1_2", "AnalysisAndDesign", e2.getLocalizedMessage()); // NOI18N
                                                }


											}
											

									/**
									* product diagram
									*
									*/
										private void m14_1_1_1_1_3(MObject mobSrc, int idxNodeAct, int nbNodeAct,  IterationContext iterationContext) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException  {
                                            try {
											
											      NodeInstance ni;
											     List<? extends MObject> res21;
											     

												{
						
						
													ni = new NodeInstance();
													ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
													ni.setContext(activationContext);
													ni.setInputMetaclass(Activity.class);
													ni.setOutputMetaclass(AbstractDiagram.class);
													ni.setParameter("sort", false);
													ni.setParameter("outputStereotype", "None");
													// The "Product" relation lists the diagrams reached
													// from the activity. An activity with none produces
													// no diagram and no diagram notes.
													ni.setParameter("relation", "Product");
													ni.setParameter("sequenceMode", true);
													ni.setParameter("inputStereotype", "None");
						
													INavigationBehavior nodeBehavior = (INavigationBehavior)ni.getNodeType().getNodeBehavior();
													res21 = nodeBehavior.navigate(ni, mobSrc, idxNodeAct, nbNodeAct, iterationContext);
												}
											      
											this.filterNodoc( res21) ;
											for (int idxRes21 = 0; idxRes21 < res21.size(); idxRes21++) {
											 iterationContext.addContext(new IterationContext(res21.get(idxRes21)));

												    // The diagram is produced before its notes for the
												    // same element, so each diagram's notes follow
												    // directly after it.
												    m14_1_1_1_1_3_1(res21.get(idxRes21), idxRes21, res21.size(), iterationContext);

											    // This child receives the diagram, not the activity,
											    // so the notes it lists belong to the diagram.
											    m14_1_1_1_1_3_2(res21.get(idxRes21), idxRes21, res21.size(), iterationContext);

											iterationContext.removeContext();
											} 
											
                                            } catch (TemplateNodeException e2) {
                     throw e2;
                   } catch (Exception e2) {
                                                logger.error(e2);
                                                throw new TemplateNodeException("14_1_1_1_1_3", "AnalysisAndDesign", e2.getLocalizedMessage()); // NOI18N
                                            }


										}
										

												/**
												* diagram
												*
												*/
													private void m14_1_1_1_1_3_1(MObject mobSrc, int idxNodeAct, int nbNodeAct,  IterationContext iterationContext) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException  {
                                                        try {
														
														      NodeInstance ni;

										{
								
								
															ni = new NodeInstance();
															ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
															ni.setContext(activationContext);
															ni.setParameter("paragraphStyle", "Normal");
															ni.setParameter("hasProduced", false);
															ni.setParameter("caption", "$Name");
								
															IProductionBehavior nodeBehavior = (IProductionBehavior)ni.getNodeType().getNodeBehavior();
															nodeBehavior.beginProduction(ni, mobSrc, idxNodeAct, nbNodeAct, iterationContext);
															
															if (nodeBehavior.endProduction(ni, iterationContext)) {
																activationContext.incrementProductionCount();
															}
															
								
								}
								      
								      
                                                        } catch (TemplateNodeException e2) {
                     throw e2;
                   } catch (Exception e2) {
                                                            logger.error(e2);
                                                            throw new TemplateNodeException("14_1_1_1_1_3_1", "AnalysisAndDesign", e2.getLocalizedMessage()); // NOI18N
                                                        }


													}
													

													/**
													* product diagram notes
													*
													*/
														private void m14_1_1_1_1_3_2(MObject mobSrc, int idxNodeAct, int nbNodeAct,  IterationContext iterationContext) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException  {
                                                            try {
															
															      NodeInstance ni;
															     List<? extends MObject> res24;
															     

																{
									
									
																	ni = new NodeInstance();
																	ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
																	ni.setContext(activationContext);
																	ni.setInputMetaclass(ModelElement.class);
																	ni.setOutputMetaclass(Note.class);
																	ni.setParameter("noteName", "description");
																	ni.setParameter("sort", false);
																	ni.setParameter("sequenceMode", true);
									
																	INavigationBehavior nodeBehavior = (INavigationBehavior)ni.getNodeType().getNodeBehavior();
																	// Here mobSrc is a diagram from the enclosing loop,
																	// so these are the diagram's "description" notes.
																	res24 = nodeBehavior.navigate(ni, mobSrc, idxNodeAct, nbNodeAct, iterationContext);
																}
															      
															this.filterNodoc( res24) ;
															for (int idxRes24 = 0; idxRes24 < res24.size(); idxRes24++) {
															 iterationContext.addContext(new IterationContext(res24.get(idxRes24)));

																    m14_1_1_1_1_3_2_1(res24.get(idxRes24), idxRes24, res24.size(), iterationContext);

															iterationContext.removeContext();
															} 
															
                                                            } catch (TemplateNodeException e2) {
                     throw e2;
                   } catch (Exception e2) {
                                                                logger.error(e2);
                                                                throw new TemplateNodeException("14_1_1_1_1_3_2", "AnalysisAndDesign", e2.getLocalizedMessage()); // NOI18N
                                                            }


														}
														

															/**
															* paragraph
															*
															*/
																private void m14_1_1_1_1_3_2_1(MObject mobSrc, int idxNodeAct, int nbNodeAct,  IterationContext iterationContext) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException  {
                                                                    try {
																	
																	      NodeInstance ni;

														{
												
												
																			ni = new NodeInstance();
																			ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
																			ni.setContext(activationContext);
																			ni.setParameter("text", "$Content");
																			ni.setParameter("paragraphStyle", "Normal");
																			ni.setParameter("characterStyle", "None");
																			ni.setParameter("removeEmptyParagraph", false);
												
																			IProductionBehavior nodeBehavior = (IProductionBehavior)ni.getNodeType().getNodeBehavior();
																			nodeBehavior.beginProduction(ni, mobSrc, idxNodeAct, nbNodeAct, iterationContext);
																			
																			if (nodeBehavior.endProduction(ni, iterationContext)) {
																				activationContext.incrementProductionCount();
																			}
																			
												
												}
												      
												      
                                                                    } catch (TemplateNodeException e2) {
                     throw e2;
                   } catch (Exception e2) {
                                                                        logger.error(e2);
                                                                        throw new TemplateNodeException("14_1_1_1_1_3_2_1", "AnalysisAndDesign", e2.getLocalizedMessage()); // NOI18N
                                                                    }


																}
																

	/**
	* Communication interaction
	*
	*/
		private void m14_1_1_2(MObject mobSrc, int idxNodeAct, int nbNodeAct,  IterationContext iterationContext) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException  {
            try {
			
			      NodeInstance ni;
			     List<? extends MObject> res26;

			     	{
	
	
						ni = new NodeInstance();
						ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
						ni.setContext(activationContext);
						// Same narrowing filter as for activities, keeping only
						// CommunicationInteraction behaviors from those of the operation.
						ni.setInputMetaclass(CommunicationInteraction.class);
						ni.setOutputMetaclass(CommunicationInteraction.class);
						ni.setParameter("sort", false);
						ni.setParameter("nameFilter", "");
						ni.setParameter("sequenceMode", true);
						ni.setParameter("parentFilterStereotype", "None");
						ni.setParameter("inputStereotype", "None");
			
						INavigationBehavior nodeBehavior = (INavigationBehavior)ni.getNodeType().getNodeBehavior();
						res26 = nodeBehavior.navigate(ni, mobSrc, idxNodeAct, nbNodeAct, iterationContext);
					}
			      
			this.filterNodoc( res26) ;
			for (int idxRes26 = 0; idxRes26 < res26.size(); idxRes26++) {
			 iterationContext.addContext(new IterationContext(res26.get(idxRes26)));

				    // Each interaction gets its own section. Its position counts interactions
				    // only, because the list was filtered above.
				    m14_1_1_2_1(res26.get(idxRes26), idxRes26, res26.size(), iterationContext);

			iterationContext.removeContext();
			} 
			
            } catch (TemplateNodeException e1) {
             throw e1;
           } catch (Exception e1) {
                logger.error(e1);
                throw new TemplateNodeException("14_1_1_2", "AnalysisAndDesign", e1.getLocalizedMessage()); // NOI18N
            }


		}
		

			/**
			* communication interaction section
			*
			*/
				private void m14_1_1_2_1(MObject mobSrc, int idxNodeAct, int nbNodeAct,  IterationContext iterationContext) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException  {
                    try {
				
							NodeInstance ni;
							IProductionBehavior nodeBehavior;
							// Same section layout as the activity section, differing only in
							// heading text. Changes to one usually need the same change in the
							// other to keep headings consistent.
							ni = new NodeInstance();							ni.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
						ni.setContext(activationContext);
						ni.setBookmark(true);
					ni.setParameter("startOnNewPage", false) ;
						ni.setParameter("text", "Communication Interaction \"$Name\"");
						ni.setParameter("removeEmptySection", true);
						ni.setParameter("sectionStyle", "Titre n+1");
						ni.setParameter("numbering", true);
						ni.setParameter("showIcon", false);
						ni.setParameter("alternativeText", "");
			

					     	{

  
								    nodeBehavior = (IProductionBehavior)ni.getNodeType().getNodeBehavior();
								    // The section is open from here until endProduction. The three
								    // children below run inside it, on the same interaction, index
								    // and count.
								    nodeBehavior.beginProduction(ni, mobSrc, idxNodeAct, nbNodeAct, iterationContext);
          
						    m14_1_1_2_1_1(mobSrc, idxNodeAct, nbNodeAct, iterationContext);

						    m14_1_1_2_1_2(mobSrc, idxNodeAct, nbNodeAct, iterationContext);

						    m14_1_1_2_1_3(mobSrc, idxNodeAct, nbNodeAct, iterationContext);

							     // The production count is incremented at most once for the
							     // section, and only when endProduction returns true, regardless
							     // of how many children produced output.
							     if (nodeBehavior.endProduction(ni, iterationContext)){
							      activationContext.incrementProductionCount();
							    }

						}
						
                    } catch (TemplateNodeException e1) {
                     throw e1;
                   } catch (Exception e1) {
                        logger.error(e1);
                        throw new TemplateNodeException("14_1_1_2_1", "AnalysisAndDesign", e1.getLocalizedMessage()); // NOI18N
                    }


				}
}
