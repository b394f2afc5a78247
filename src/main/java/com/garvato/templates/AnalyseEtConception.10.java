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
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.metamodel.uml.statik.Parameter;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document Publisher template for interfaces. Each method builds one template node, sets it up
 * through named parameters and runs it on the current element. The digits in a method name are the
 * node id that its error reports carry, and nesting in those ids follows the call nesting.
 */
public class AnalyseEtConception implements ITemplate {

    /** The context. */
    private final ActivationContext activationContext;

    /** The logger. */
    private final DocumentPublisherLogService logger;

    /**
     * For one Interface, follows the "Product" relation to diagrams. For each diagram it writes
     * the diagram and then the diagram's description notes. i and total give this interface's
     * position among its siblings and are passed on to the navigation.
     */
    private void m6_1_7(MObject __input, int i, int total, IterationContext context) throws TemplateNodeException {
        											try {
            							// Smart Navigation node
            							NodeInstance navigationNode = new NodeInstance();
            							navigationNode.setNodeTypeClass(
            							"com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            							navigationNode.setContext(activationContext);
            							navigationNode.setInputMetaclass(Interface.class);
            							navigationNode.setOutputMetaclass(AbstractDiagram.class);
            							navigationNode.setParameter("sort", false);
            							navigationNode.setParameter("outputStereotype", "None");
            							navigationNode.setParameter("relation", "Product");
            							navigationNode.setParameter("sequenceMode", true);
            							navigationNode.setParameter("inputStereotype", "None");
            							List _output;
            							INavigationBehavior _beh = (INavigationBehavior) navigationNode.getNodeType()
            							.getNodeBehavior();
            							_output = _beh.navigate(navigationNode, __input, i, total, context);
            							 // The loop bound and the totals handed to children are
            							 // read after this call, so they describe the list as
            							 // filterNodoc leaves it.
            							 filterNodoc(_output);
            							for (int i1 = 0; i1 < _output.size(); i1++) {
            							    // Every element gets its own iteration context while
            							    // its children run. Each addContext needs a matching
            							    // removeContext, or later elements would resolve
            							    // against a stale context.
            							    context.addContext(new IterationContext((MObject) _output.get(i1)));
            							    // The diagram is written before its notes. Swapping
            							    // these two calls would put the description above the
            							    // diagram.
            							    m6_1_7_1((MObject) _output.get(i1), i1, _output.size(), context); 
            							    m6_1_7_2((MObject) _output.get(i1), i1, _output.size(), context); 
            							    context.removeContext();
            							}
            						} catch (TemplateNodeException e) {
            							// Rethrown unchanged so the id of the innermost failing
            							// node survives all the nesting levels. Wrapping it again
            							// here would replace that id with "6_1_7".
            							throw e;
            						} catch (Exception e) {
            							// The whole exception is logged here because the wrapper
            							// below only keeps the message, not the cause. The stack
            							// trace therefore exists only in the log.
            							logger.error(e);
            							// getLocalizedMessage can return null for exceptions
            							// without a message, and the wrapper then carries a null
            							// message.
            							throw new TemplateNodeException ("6_1_7", "AnalyseEtConception", e.getLocalizedMessage());
            						}
        }

        /**
         * Writes one diagram into the document with its name as caption.
         */
        private void m6_1_7_1(MObject __input, int i, int total, IterationContext context) throws TemplateNodeException {
        														try {
                							// Diagram production node
                							NodeInstance carrierNode = new NodeInstance();
                							carrierNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
                							carrierNode.setContext(activationContext);
                							carrierNode.setParameter("paragraphStyle", "Normal");
                							carrierNode.setParameter("hasProduced", false);
                							carrierNode.setParameter("caption", "$Name");

                							IProductionBehavior _carrierBeh = (IProductionBehavior) carrierNode.getNodeType().getNodeBehavior();
                							_carrierBeh.beginProduction(carrierNode, __input, i, total, context);
                							
                							// The production count only goes up when endProduction
                							// reports output, so a node that wrote nothing is not
                							// counted.
                							if(_carrierBeh.endProduction(carrierNode, context)) {
                								activationContext.incrementProductionCount();
                							}
                							
                						} catch (TemplateNodeException e) {
                							throw e;
                						} catch (Exception e) {
                							logger.error(e);
                							throw new TemplateNodeException ("6_1_7_1", "AnalyseEtConception", e.getLocalizedMessage());
                						}
        }

        /**
         * Writes every note named "description" attached to the element as its own paragraph. An
         * element with no such note produces nothing here.
         */
        private void m6_1_7_2(MObject __input, int i, int total, IterationContext context) throws TemplateNodeException {
        		try {
        		// Note Navigation node
        		NodeInstance navigationNode1 = new NodeInstance();
        		navigationNode1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
        		navigationNode1.setContext(activationContext);
        		navigationNode1.setInputMetaclass(ModelElement.class);
        		navigationNode1.setOutputMetaclass(Note.class);
        		navigationNode1.setParameter("noteName", "description");
        		navigationNode1.setParameter("sort", false);
        		navigationNode1.setParameter("sequenceMode", true);
        		List _output1;
        		INavigationBehavior _beh1 = (INavigationBehavior) navigationNode1.getNodeType().getNodeBehavior();
        		_output1 = _beh1.navigate(navigationNode1, __input, i, total, context);
        		 filterNodoc(_output1);
        		for (int i1 = 0; i1 < _output1.size(); i1++) {
        			context.addContext(new IterationContext((MObject) _output1.get(i1)));
        			m6_1_7_2_1((MObject) _output1.get(i1), i1, _output1.size(), context); 
        			context.removeContext();
        		}
        	} catch (TemplateNodeException e) {
        		throw e;
        	} catch (Exception e) {
        		logger.error(e);
        		throw new TemplateNodeException ("6_1_7_2", "AnalyseEtConception", e.getLocalizedMessage());
        	}
        }

        /**
         * Writes the note's content as a paragraph in the Normal style.
         */
        private void m6_1_7_2_1(MObject __input, int i, int total, IterationContext context) throws TemplateNodeException {
        																	try {
                							// TextProduction node
                							NodeInstance textNode = new NodeInstance();
                							textNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
                							textNode.setContext(activationContext);
                							textNode.setParameter("text", "$Content");
                							textNode.setParameter("paragraphStyle", "Normal");
                							textNode.setParameter("characterStyle", "None");
                							textNode.setParameter("removeEmptyParagraph", false);

                							
                							IProductionBehavior _txtBeh = (IProductionBehavior) textNode.getNodeType().getNodeBehavior();
                							_txtBeh.beginProduction(textNode, __input, i, total, context);
                							
                							if(_txtBeh.endProduction(textNode, context)) {
                								activationContext.incrementProductionCount();
                							}
                		} catch (TemplateNodeException e) {
                				throw e;
                			} catch (Exception e) {
                				logger.error(e);
                				throw new TemplateNodeException ("6_1_7_2_1", "AnalyseEtConception", e.getLocalizedMessage());
                			}
        }

        /**
         * Table of the interface's operations. Only headerTitle0 ("Nom") and headerTitle1
         * ("Description") are non-empty. All other header titles are set to "".
         */
        private void m6_1_9(MObject __input, int i, int total, IterationContext context) throws TemplateNodeException {
        														try {
                							// TableProduction node
                							NodeInstance tableNode = new NodeInstance();
                							tableNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
                							tableNode.setContext(activationContext);
                							tableNode.setParameter("headerTitle19", "");
                							tableNode.setParameter("headerTitle18", "");
                							tableNode.setParameter("headerTitle17", "");
                							tableNode.setParameter("headerTitle16", "");
                							tableNode.setParameter("headerTitle39", "");
                							tableNode.setParameter("headerTitle38", "");
                							tableNode.setParameter("headerTitle36", "");
                							tableNode.setParameter("headerTitle10", "");
                							tableNode.setParameter("headerTitle37", "");
                							tableNode.setParameter("headerTitle11", "");
                							tableNode.setParameter("headerTitle34", "");
                							tableNode.setParameter("headerTitle35", "");
                							tableNode.setParameter("headerTitle32", "");
                							tableNode.setParameter("headerTitle14", "");
                							tableNode.setParameter("headerTitle33", "");
                							tableNode.setParameter("headerTitle0", "Nom");
                							tableNode.setParameter("tableWithHeader", true);
                							tableNode.setParameter("headerTitle15", "");
                							tableNode.setParameter("headerTitle30", "");
                							tableNode.setParameter("headerTitle1", "Description");
                							tableNode.setParameter("headerTitle12", "");
                							tableNode.setParameter("headerTitle31", "");
                							tableNode.setParameter("headerTitle2", "");
                							tableNode.setParameter("headerTitle13", "");
                							tableNode.setParameter("headerTitle3", "");
                							tableNode.setParameter("headerTitle4", "");
                							tableNode.setParameter("headerAlignment", "CENTER");
                							tableNode.setParameter("headerTitle5", "");
                							tableNode.setParameter("headerTitle6", "");
                							tableNode.setParameter("headerTitle7", "");
                							tableNode.setParameter("headerTitle8", "");
                							tableNode.setParameter("headerTitle9", "");
                							tableNode.setParameter("headerTitle49", "");
                							tableNode.setParameter("nbLines", 2);
                							tableNode.setParameter("tableStyle", "ListeclaireAccent1");
                							// The escaped quotes put the interface name inside
                							// literal double quotes in the caption.
                							tableNode.setParameter("caption", "Opérations de l'interface \"$Name\"");
                							tableNode.setParameter("headerTitle28", "");
                							tableNode.setParameter("headerTitle27", "");
                							tableNode.setParameter("headerTitle29", "");
                							tableNode.setParameter("headerTitle23", "");
                							tableNode.setParameter("headerTitle24", "");
                							tableNode.setParameter("headerTitle25", "");
                							tableNode.setParameter("headerTitle26", "");
                							tableNode.setParameter("headerTitle20", "");
                							tableNode.setParameter("headerTitle40", "");
                							tableNode.setParameter("headerTitle21", "");
                							tableNode.setParameter("horizontal", true);
                							tableNode.setParameter("headerTitle22", "");
                							tableNode.setParameter("tableAlignment", "BOTH");
                							tableNode.setParameter("headerTitle42", "");
                							tableNode.setParameter("headerTitle41", "");
                							tableNode.setParameter("headerTitle44", "");
                							tableNode.setParameter("headerTitle43", "");
                							tableNode.setParameter("headerTitle46", "");
                							tableNode.setParameter("headerTitle45", "");
                							tableNode.setParameter("headerTitle48", "");
                							tableNode.setParameter("headerTitle47", "");

                							IProductionBehavior _tableBeh = (IProductionBehavior) tableNode.getNodeType().getNodeBehavior();
                							// Rows are produced between beginProduction and
                							// endProduction, so they land inside this table.
                							// Calling m6_1_9_1 outside that span would detach them
                							// from the table.
                							_tableBeh.beginProduction(tableNode, __input, i, total, context);
                							m6_1_9_1(__input, i, total, context);
                											
                							if(_tableBeh.endProduction(tableNode, context)) {
                								activationContext.incrementProductionCount();
                							}
                		} catch (TemplateNodeException e) {
                				throw e;
                			} catch (Exception e) {
                				logger.error(e);
                				throw new TemplateNodeException ("6_1_9", "AnalyseEtConception", e.getLocalizedMessage());
                			}
        }

        /**
         * One table row per operation owned by the interface. Each operation fills two cells in
         * turn, m6_1_9_1_1 and then m6_1_9_1_2.
         */
        private void m6_1_9_1(MObject __input, int i, int total, IterationContext context) throws TemplateNodeException {
        																										try {
                							// Smart Navigation node
                							NodeInstance navigationNode1 = new NodeInstance();
                							navigationNode1.setNodeTypeClass(
                							"com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
                							navigationNode1.setContext(activationContext);
                							navigationNode1.setInputMetaclass(Interface.class);
                							navigationNode1.setOutputMetaclass(Operation.class);
                							navigationNode1.setParameter("sort", false);
                							navigationNode1.setParameter("outputStereotype", "None");
                							navigationNode1.setParameter("relation", "OwnedOperation");
                							navigationNode1.setParameter("sequenceMode", true);
                							navigationNode1.setParameter("inputStereotype", "None");
                							List _output1;
                							INavigationBehavior _beh1 = (INavigationBehavior) navigationNode1.getNodeType()
                							.getNodeBehavior();
                							_output1 = _beh1.navigate(navigationNode1, __input, i, total, context);
                							 filterNodoc(_output1);
                							for (int i1 = 0; i1 < _output1.size(); i1++) {
                							    context.addContext(new IterationContext((MObject) _output1.get(i1)));
                							    // The call order decides cell order within the row.
                							    // m6_1_9_1_1 targets column 0.
                							    m6_1_9_1_1((MObject) _output1.get(i1), i1, _output1.size(), context); 
                							    m6_1_9_1_2((MObject) _output1.get(i1), i1, _output1.size(), context); 
                							    context.removeContext();
                							}
                						} catch (TemplateNodeException e) {
                							throw e;
                						} catch (Exception e) {
                							logger.error(e);
                							throw new TemplateNodeException ("6_1_9_1", "AnalyseEtConception", e.getLocalizedMessage());
        																										}
        }

        /**
         * First column cell (columnIndex 0). Its own text is "", so the content comes only from
         * the character runs written between beginProduction and endProduction.
         */
        private void m6_1_9_1_1(MObject __input, int i, int total, IterationContext context) throws TemplateNodeException {
        									try {
        					// TableCellProduction node
        					NodeInstance tableCell = new NodeInstance();
        					tableCell.setNodeTypeClass(
        					"com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
        					tableCell.setContext(activationContext);
        					tableCell.setParameter("insertionEnabled", true);
        					tableCell.setParameter("alignment", "LEFT");
        					tableCell.setParameter("text", "");
        					tableCell.setParameter("paragraphStyle", "Normal");
        					tableCell.setParameter("characterStyle", "None");
        					tableCell.setParameter("columnIndex", 0);
        					IProductionBehavior _tableCellBeh = (IProductionBehavior) tableCell.getNodeType()
        					.getNodeBehavior();
        					_tableCellBeh.beginProduction(tableCell, __input, i, total, context);

        					// These runs build the cell text in call order: return type name and a
        					// space, operation name, a space, "(", then the parameters, then
        					// m6_1_9_1_1_6. For an operation "calc" returning type "Int", the
        					// first four runs give "Int calc (". Reordering these calls reorders
        					// the text.
        					m6_1_9_1_1_1(__input, i, total, context);
        					m6_1_9_1_1_2(__input, i, total, context);
        					m6_1_9_1_1_3(__input, i, total, context);
        					m6_1_9_1_1_4(__input, i, total, context);
        					m6_1_9_1_1_5(__input, i, total, context);
        					m6_1_9_1_1_6(__input, i, total, context);

        					if (_tableCellBeh.endProduction(tableCell, context)) {
        						activationContext.incrementProductionCount();
        					}
        			

        				}
        				catch(TemplateNodeException e)
        				{
        					throw e;
        				}
        				catch (Exception e) {
        					logger.error(e);
        					throw new TemplateNodeException ("6_1_9_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        				}
        		}

        		/**
        		 * Follows the operation's "Return" relation to its return parameters. When the
        		 * navigation yields none, nothing is written here and the cell starts directly
        		 * with the operation name.
        		 */
        		private void m6_1_9_1_1_1(MObject __input, int i, int total, IterationContext context) throws TemplateNodeException {
        																			try {
                							// Smart Navigation node
                							NodeInstance navigationNode2 = new NodeInstance();
                							navigationNode2.setNodeTypeClass(
                							"com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
                							navigationNode2.setContext(activationContext);
                							navigationNode2.setInputMetaclass(Operation.class);
                							navigationNode2.setOutputMetaclass(Parameter.class);
                							navigationNode2.setParameter("sort", false);
                							navigationNode2.setParameter("outputStereotype", "None");
                							navigationNode2.setParameter("relation", "Return");
                							navigationNode2.setParameter("sequenceMode", true);
                							navigationNode2.setParameter("inputStereotype", "None");
                							List _output2;
                							INavigationBehavior _beh2 = (INavigationBehavior) navigationNode2.getNodeType()
                							.getNodeBehavior();
                							_output2 = _beh2.navigate(navigationNode2, __input, i, total, context);
                							 // As in m6_1_7, positions and totals below are taken
                							 // from the list after filterNodoc.
                							 filterNodoc(_output2);
                							for (int i2 = 0; i2 < _output2.size(); i2++) {
                							    context.addContext(new IterationContext((MObject) _output2.get(i2)));
                							    m6_1_9_1_1_1_1((MObject) _output2.get(i2), i2, _output2.size(), context); 
                							    context.removeContext();
                							}
                						} catch (TemplateNodeException e) {
                							throw e;
                						} catch (Exception e) {
                							logger.error(e);
                							throw new TemplateNodeException ("6_1_9_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
                						}
        		}

        		/**
        		 * Follows a return parameter's "Type" to GeneralClass elements and writes each
        		 * type's name followed by a space.
        		 */
        		private void m6_1_9_1_1_1_1(MObject __input, int i, int total, IterationContext context) throws TemplateNodeException {
        								try {
                							// Smart Navigation node
                							NodeInstance navigationNode3 = new NodeInstance();
                							navigationNode3.setNodeTypeClass(
                							"com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
                							navigationNode3.setContext(activationContext);
                							navigationNode3.setInputMetaclass(Parameter.class);
                							navigationNode3.setOutputMetaclass(GeneralClass.class);
                							navigationNode3.setParameter("sort", false);
                							navigationNode3.setParameter("outputStereotype", "None");
                							navigationNode3.setParameter("relation", "Type");
                							navigationNode3.setParameter("sequenceMode", true);
                							navigationNode3.setParameter("inputStereotype", "None");
                							List _output3;
                							INavigationBehavior _beh3 = (INavigationBehavior) navigationNode3.getNodeType()
                							.getNodeBehavior();
                							_output3 = _beh3.navigate(navigationNode3, __input, i, total, context);
                							 filterNodoc(_output3);
                							for (int i3 = 0; i3 < _output3.size(); i3++) {
                							    context.addContext(new IterationContext((MObject) _output3.get(i3)));
                							    // The name and its trailing space are both produced
                							    // inside this loop. The space therefore only appears
                							    // when a type was actually found, and a missing type
                							    // leaves no stray space before the operation name.
                							    m6_1_9_1_1_1_1_1((MObject) _output3.get(i3), i3, _output3.size(), context); 
                							    m6_1_9_1_1_1_1_2((MObject) _output3.get(i3), i3, _output3.size(), context); 
                							    context.removeContext();
                							}
                						} catch (TemplateNodeException e) {
                							throw e;
                						} catch (Exception e) {
                							logger.error(e);
                							throw new TemplateNodeException ("6_1_9_1_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
                						}
        		}

        		/**
        		 * Writes the type name in the Policepardfaut character style. The operation name
        		 * in m6_1_9_1_1_2 uses "None" instead.
        		 */
        		private void m6_1_9_1_1_1_1_1(MObject __input, int i, int total, IterationContext context) throws TemplateNodeException {
        												try {
                							// TextProduction node
                							NodeInstance textNode1 = new NodeInstance();
                							textNode1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
                							textNode1.setContext(activationContext);
                							textNode1.setParameter("text", "$Name");
                							textNode1.setParameter("characterStyle", "Policepardfaut");

                							
                							IProductionBehavior _txtBeh1 = (IProductionBehavior) textNode1.getNodeType().getNodeBehavior();
                							_txtBeh1.beginProduction(textNode1, __input, i, total, context);
                							
                							if(_txtBeh1.endProduction(textNode1, context)) {
                								activationContext.incrementProductionCount();
                							}
                							
                			} catch (TemplateNodeException e) {
                					throw e;
                				} catch (Exception e) {
                					logger.error(e);
                					throw new TemplateNodeException ("6_1_9_1_1_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
                				}
        		}

        		private void m6_1_9_1_1_1_1_2(MObject __input, int i, int total, IterationContext context) throws TemplateNodeException {
        											try {
                							// TextProduction node
                							NodeInstance textNode2 = new NodeInstance();
                							textNode2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
                							textNode2.setContext(activationContext);
                							// This space separates the type name from the
                							// operation name that m6_1_9_1_1_2 writes next.
                							textNode2.setParameter("text", " ");
                							textNode2.setParameter("characterStyle", "None");

                							
                							IProductionBehavior _txtBeh2 = (IProductionBehavior) textNode2.getNodeType().getNodeBehavior();
                							_txtBeh2.beginProduction(textNode2, __input, i, total, context);
                							
                							if(_txtBeh2.endProduction(textNode2, context)) {
                								activationContext.incrementProductionCount();
                							}
                							
                						} catch (TemplateNodeException e) {
                							throw e;
                						} catch (Exception e) {
                							logger.error(e);
                							throw new TemplateNodeException ("6_1_9_1_1_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
                						}
        		}

        		/**
        		 * Writes the operation name. At this point the cell's current element is still the
        		 * operation, because it is the __input passed down from m6_1_9_1_1.
        		 */
        		private void m6_1_9_1_1_2(MObject __input, int i, int total, IterationContext context) throws TemplateNodeException {
        				try {
                							// TextProduction node
                							NodeInstance textNode3 = new NodeInstance();
                							textNode3.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
                							textNode3.setContext(activationContext);
                							textNode3.setParameter("text", "$Name");
                							textNode3.setParameter("characterStyle", "None");

                							
                							IProductionBehavior _txtBeh3 = (IProductionBehavior) textNode3.getNodeType().getNodeBehavior();
                							_txtBeh3.beginProduction(textNode3, __input, i, total, context);
                							
                							if(_txtBeh3.endProduction(textNode3, context)) {
                								activationContext.incrementProductionCount();
                							}
                							
                				} catch (TemplateNodeException e) {
                					throw e;
                				} catch (Exception e) {
                					logger.error(e);
                					throw new TemplateNodeException ("6_1_9_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
                				}
        		}

        		/**
        		 * The space between the operation name and the "(" written by m6_1_9_1_1_4. Unlike
        		 * the space after the type, it is always written.
        		 */
        		private void m6_1_9_1_1_3(MObject __input, int i, int total, IterationContext context) throws TemplateNodeException {
        												try {
                							// TextProduction node
                							NodeInstance textNode4 = new NodeInstance();
                							textNode4.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
                							textNode4.setContext(activationContext);
                							textNode4.setParameter("text", " ");
                							textNode4.setParameter("characterStyle", "None");

                							
                							IProductionBehavior _txtBeh4 = (IProductionBehavior) textNode4.getNodeType().getNodeBehavior();
                							_txtBeh4.beginProduction(textNode4, __input, i, total, context);
                							
                							if(_txtBeh4.endProduction(textNode4, context)) {
                								activationContext.incrementProductionCount();
                							}
                							
                						} catch (TemplateNodeException e) {
                							throw e;
                						} catch (Exception e) {
                							logger.error(e);
                							throw new TemplateNodeException ("6_1_9_1_1_3", "AnalyseEtConception", e.getLocalizedMessage());
                						}
        		}

        		/**
        		 * Opening parenthesis of the parameter list. It is written even when the operation
        		 * has no parameters.
        		 */
        		private void m6_1_9_1_1_4(MObject __input, int i, int total, IterationContext context) throws TemplateNodeException {
        								try {
                							// TextProduction node
                							NodeInstance textNode5 = new NodeInstance();
                							textNode5.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
                							textNode5.setContext(activationContext);
                							textNode5.setParameter("text", "(");
                							textNode5.setParameter("characterStyle", "None");

                							
                							IProductionBehavior _txtBeh5 = (IProductionBehavior) textNode5.getNodeType().getNodeBehavior();
                							_txtBeh5.beginProduction(textNode5, __input, i, total, context);
                							
                							if(_txtBeh5.endProduction(textNode5, context)) {
                								activationContext.incrementProductionCount();
                							}
                							
                							} catch (TemplateNodeException e) {
                								throw e;
                							} catch (Exception e) {
                								logger.error(e);
                								throw new TemplateNodeException ("6_1_9_1_1_4", "AnalyseEtConception", e.getLocalizedMessage());
                							}
        		}

        		/**
        		 * Follows the operation's "IO" relation to its parameters. Each parameter is
        		 * passed to m6_1_9_1_1_5_1 together with its index and the filtered count.
        		 */
        		private void m6_1_9_1_1_5(MObject __input, int i, int total, IterationContext context) throws TemplateNodeException {
        				try {
        		// Smart Navigation node
        		NodeInstance navigationNode4 = new NodeInstance();
        		navigationNode4.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
        		navigationNode4.setContext(activationContext);
        		navigationNode4.setInputMetaclass(Operation.class);
        		navigationNode4.setOutputMetaclass(Parameter.class);
        		navigationNode4.setParameter("sort", false);
        		navigationNode4.setParameter("outputStereotype", "None");
        		navigationNode4.setParameter("relation", "IO");
        		navigationNode4.setParameter("sequenceMode", true);
        		navigationNode4.setParameter("inputStereotype", "None");
        		List _output4;
        		INavigationBehavior _beh4 = (INavigationBehavior) navigationNode4.getNodeType().getNodeBehavior();
        		_output4 = _beh4.navigate(navigationNode4, __input, i, total, context);
        		 // The index and count given to m6_1_9_1_1_5_1 come from the list after this call.
        		 filterNodoc(_output4);
        		for (int i4 = 0; i4 < _output4.size(); i4++) {
        			// Every parameter gets its own iteration context for the duration of its child
        			// call. It is removed before the next parameter is handled.
        			context.addContext(new IterationContext((MObject) _output4.get(i4)));
        			m6_1_9_1_1_5_1((MObject) _output4.get(i4), i4, _output4.size(), context); 
        			context.removeContext();
        			}
        		} catch (TemplateNodeException e) {
        						throw e;
        						} catch (Exception e) {
        						logger.error(e);
        						throw new TemplateNodeException ("6_1_9_1_1_5", "AnalyseEtConception", e.getLocalizedMessage());
        						}
        		}

    }
