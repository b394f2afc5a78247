package com.garvato.templates;

/**
 * Document template built as a tree of numbered node methods. A child's name extends its parent's
 * (m7_1_12 calls m7_1_12_1, which calls m7_1_12_1_1). Each method builds one NodeInstance and
 * either produces output or navigates the model. The id in each wrapped exception is the method
 * name without the leading "m", so keep the two in step when renaming or moving a node.
 */
public class AnalyseEtConception implements com.modelio.module.documentpublisher.nodes.template.ITemplate {
	private final com.modelio.module.documentpublisher.impl.DocumentPublisherLogService logger;
	private final com.modelio.module.documentpublisher.nodes.template.context.ActivationContext activationContext;
	
        /**
         * Writes a single literal space with no character style, using the element and position it
         * receives.
         */
        private void m7_1_11_1_1_4(org.modelio.vcore.smkernel.mapi.MObject contextElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext context) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException {
		try {
			com.modelio.module.documentpublisher.nodes.model.NodeInstance nodeInstance = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
			nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType" );
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", " " );
			nodeInstance.setParameter("characterStyle", "None" );
			// The cast assumes CharacterType has a production behavior. A mismatch raises
			// ClassCastException, which the generic catch below logs and wraps with this node's
			// id.
			com.modelio.module.documentpublisher.nodes.model.IProductionBehavior productionBehavior = (com.modelio.module.documentpublisher.nodes.model.IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			productionBehavior.beginProduction(nodeInstance, contextElement, index, total, context);
			
			boolean isProductionSuccess = productionBehavior.endProduction(nodeInstance, context);
			if (isProductionSuccess) {
				// Counts only productions whose endProduction reported success. Output begun but
				// not confirmed is not counted.
				activationContext.incrementProductionCount();
			}
		}
		catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
				logger.error(e);
				throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("7_1_11_1_1_4", "AnalyseEtConception", e.getLocalizedMessage());
			}
	}
	
        /**
         * For an attribute, navigates through its "Type" relation to a GeneralClass and writes
         * that type's name. An attribute with no class type yields an empty list and writes
         * nothing.
         */
        private void m7_1_11_1_1_5(org.modelio.vcore.smkernel.mapi.MObject contextElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext context) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException {
		try {
			com.modelio.module.documentpublisher.nodes.model.NodeInstance nodeInstance = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
			nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType" );
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Attribute.class);
			nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.GeneralClass.class);
			nodeInstance.setParameter("sort", false );
			nodeInstance.setParameter("outputStereotype", "None" );
			nodeInstance.setParameter("relation", "Type" );
			nodeInstance.setParameter("sequenceMode", true );
			nodeInstance.setParameter("inputStereotype", "None" );
			com.modelio.module.documentpublisher.nodes.model.INavigationBehavior navigationBehavior = (com.modelio.module.documentpublisher.nodes.model.INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// The returned list is raw and is cast element by element to MObject below. A
			// non-MObject entry fails at the cast and is wrapped by the generic catch.
			java.util.List subContext = navigationBehavior.navigate(nodeInstance, contextElement,index,total,context);
			filterNodoc(subContext);
			for (int i=0; i < subContext.size();i++) {
				// A fresh IterationContext per element, removed right after the child returns.
				// This keeps $-placeholders in the child bound to the type rather than to the
				// attribute.
				context.addContext(new com.modelio.module.documentpublisher.nodes.template.context.IterationContext((org.modelio.vcore.smkernel.mapi.MObject)subContext.get(i)));
				m7_1_11_1_1_5_1((org.modelio.vcore.smkernel.mapi.MObject)subContext.get(i),i ,subContext.size(), context);
				context.removeContext();
			}
		}
		catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
				logger.error(e);
				throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("7_1_11_1_1_5", "AnalyseEtConception", e.getLocalizedMessage());
			}
	}
	
        /**
         * Writes the $Name of the element given, which here is the attribute's type pushed by
         * m7_1_11_1_1_5.
         */
        private void m7_1_11_1_1_5_1(org.modelio.vcore.smkernel.mapi.MObject contextElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext context) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException {
		try {
			com.modelio.module.documentpublisher.nodes.model.NodeInstance nodeInstance = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
			nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType" );
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name" );
			nodeInstance.setParameter("characterStyle", "None" );
			com.modelio.module.documentpublisher.nodes.model.IProductionBehavior productionBehavior = (com.modelio.module.documentpublisher.nodes.model.IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			productionBehavior.beginProduction(nodeInstance, contextElement, index, total, context);
			
			boolean isProductionSuccess = productionBehavior.endProduction(nodeInstance, context);
			if (isProductionSuccess) {
				activationContext.incrementProductionCount();
			}
		}
		catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
				logger.error(e);
				throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("7_1_11_1_1_5_1", "AnalyseEtConception", e.getLocalizedMessage());
			}
	}
	
        /**
         * Column-1 cell holding the element's description notes. This cell's own text is empty;
         * its content comes entirely from m7_1_11_1_2_1, called before endProduction.
         */
        private void m7_1_11_1_2(org.modelio.vcore.smkernel.mapi.MObject contextElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext context) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException {
		try {
			com.modelio.module.documentpublisher.nodes.model.NodeInstance nodeInstance = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
			nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType" );
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("insertionEnabled", false );
			nodeInstance.setParameter("alignment", "BOTH" );
			nodeInstance.setParameter("text", "" );
			nodeInstance.setParameter("paragraphStyle", "Normal" );
			nodeInstance.setParameter("characterStyle", "None" );
			nodeInstance.setParameter("columnIndex", 1 );
			com.modelio.module.documentpublisher.nodes.model.IProductionBehavior productionBehavior = (com.modelio.module.documentpublisher.nodes.model.IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			productionBehavior.beginProduction(nodeInstance, contextElement, index, total, context);
			
			m7_1_11_1_2_1(contextElement, index, total, context);
			
			boolean isProductionSuccess = productionBehavior.endProduction(nodeInstance, context);
			if (isProductionSuccess) {
				activationContext.incrementProductionCount();
			}
		}
		catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
				logger.error(e);
				throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("7_1_11_1_2", "AnalyseEtConception", e.getLocalizedMessage());
			}
	}
	
        /**
         * Collects the notes named "description" attached to the element and writes one paragraph
         * per note, in the order navigation returns them.
         */
        private void m7_1_11_1_2_1(org.modelio.vcore.smkernel.mapi.MObject contextElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext context) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException {
		try {
			com.modelio.module.documentpublisher.nodes.model.NodeInstance nodeInstance = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
			nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType" );
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
			nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
			// Only notes whose note name is "description" are selected. Notes of other names are
			// not written into this cell.
			nodeInstance.setParameter("noteName", "description" );
			nodeInstance.setParameter("sort", false );
			nodeInstance.setParameter("sequenceMode", true );
			com.modelio.module.documentpublisher.nodes.model.INavigationBehavior navigationBehavior = (com.modelio.module.documentpublisher.nodes.model.INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			java.util.List subContext = navigationBehavior.navigate(nodeInstance, contextElement,index,total,context);
			filterNodoc(subContext);
			for (int i=0; i < subContext.size();i++) {
				// Each note becomes the context while its paragraph is written, so $Content in the
				// child reads the note's text.
				context.addContext(new com.modelio.module.documentpublisher.nodes.template.context.IterationContext((org.modelio.vcore.smkernel.mapi.MObject)subContext.get(i)));
				m7_1_11_1_2_1_1((org.modelio.vcore.smkernel.mapi.MObject)subContext.get(i),i ,subContext.size(), context);
				context.removeContext();
			}
		}
		catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
				logger.error(e);
				throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("7_1_11_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
			}
	}
	
        /**
         * One paragraph per note, filled with the note's $Content in Normal style.
         */
        private void m7_1_11_1_2_1_1(org.modelio.vcore.smkernel.mapi.MObject contextElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext context) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException {
		try {
			com.modelio.module.documentpublisher.nodes.model.NodeInstance nodeInstance = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
			nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType" );
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content" );
			nodeInstance.setParameter("paragraphStyle", "Normal" );
			nodeInstance.setParameter("characterStyle", "None" );
			// Set to false, so a note with empty content still emits a paragraph and still counts
			// toward the production count if endProduction succeeds.
			nodeInstance.setParameter("removeEmptyParagraph", false );
			com.modelio.module.documentpublisher.nodes.model.IProductionBehavior productionBehavior = (com.modelio.module.documentpublisher.nodes.model.IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			productionBehavior.beginProduction(nodeInstance, contextElement, index, total, context);
			
			boolean isProductionSuccess = productionBehavior.endProduction(nodeInstance, context);
			if (isProductionSuccess) {
				activationContext.incrementProductionCount();
			}
		}
		catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
				logger.error(e);
				throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("7_1_11_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
			}
	}
	
        /**
         * Table listing the associations of the current classifier. Rows come from m7_1_12_1,
         * which is called between beginProduction and endProduction so its cells are placed inside
         * this table.
         */
        private void m7_1_12(org.modelio.vcore.smkernel.mapi.MObject contextElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext context) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException {
		try {
							com.modelio.module.documentpublisher.nodes.model.NodeInstance nodeInstance = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
			nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.TableNode.TableType" );
			nodeInstance.setContext(activationContext);
			 nodeInstance.setParameter("headerTitle19", "" );
			 			nodeInstance.setParameter("headerTitle18", "" );
			 			nodeInstance.setParameter("headerTitle17", "" );
			 			nodeInstance.setParameter("headerTitle16", "" );
			 			nodeInstance.setParameter("headerTitle39", "" );
			 			nodeInstance.setParameter("headerTitle38", "" );
			 			nodeInstance.setParameter("headerTitle36", "" );
			 			nodeInstance.setParameter("headerTitle10", "" );
			 			nodeInstance.setParameter("headerTitle37", "" );
			 			nodeInstance.setParameter("headerTitle11", "" );
			 			nodeInstance.setParameter("headerTitle34", "" );
			 			nodeInstance.setParameter("headerTitle35", "" );
			 			nodeInstance.setParameter("headerTitle32", "" );
			 			nodeInstance.setParameter("headerTitle14", "" );
			 			nodeInstance.setParameter("headerTitle33", "" );
			 			// Only header titles 0 and 1 are non-empty. They head the columns that the
			 			// cell nodes fill through columnIndex 0 and 1. All other titles from 2 to
			 			// 49 are set to the empty string.
			 			nodeInstance.setParameter("headerTitle0", "Nom" );
			 			nodeInstance.setParameter("tableWithHeader", true );
			 			nodeInstance.setParameter("headerTitle15", "" );
			 			nodeInstance.setParameter("headerTitle30", "" );
			 			nodeInstance.setParameter("headerTitle1", "Description" );
			 			nodeInstance.setParameter("headerTitle12", "" );
			 			nodeInstance.setParameter("headerTitle31", "" );
			 			nodeInstance.setParameter("headerTitle2", "" );
			 			nodeInstance.setParameter("headerTitle13", "" );
			 			nodeInstance.setParameter("headerTitle3", "" );
			 			nodeInstance.setParameter("headerTitle4", "" );
			 			nodeInstance.setParameter("headerAlignment", "CENTER" );
			 			nodeInstance.setParameter("headerTitle5", "" );
			 			nodeInstance.setParameter("headerTitle6", "" );
			 			nodeInstance.setParameter("headerTitle7", "" );
			 			nodeInstance.setParameter("headerTitle8", "" );
			 			nodeInstance.setParameter("headerTitle9", "" );
			 			nodeInstance.setParameter("headerTitle49", "" );
			 			nodeInstance.setParameter("nbLines", 2 );
			 			nodeInstance.setParameter("tableStyle", "ListeclaireAccent1" );
			 			// The caption's $Name is resolved against the element passed to
			 			// beginProduction, the classifier, not against any association end. The
			 			// inner quotes are escaped so they appear literally in the caption.
			 			nodeInstance.setParameter("caption", "Associations de la classe \"$Name\"" );
			 			nodeInstance.setParameter("headerTitle28", "" );
			 			nodeInstance.setParameter("headerTitle27", "" );
			 			nodeInstance.setParameter("headerTitle29", "" );
			 			nodeInstance.setParameter("headerTitle23", "" );
			 			nodeInstance.setParameter("headerTitle24", "" );
			 			nodeInstance.setParameter("headerTitle25", "" );
			 			nodeInstance.setParameter("headerTitle26", "" );
			 			nodeInstance.setParameter("headerTitle20", "" );
			 			nodeInstance.setParameter("headerTitle40", "" );
			 			nodeInstance.setParameter("headerTitle21", "" );
			 			nodeInstance.setParameter("horizontal", true );
			 			nodeInstance.setParameter("headerTitle22", "" );
			 			nodeInstance.setParameter("tableAlignment", "BOTH" );
			 			nodeInstance.setParameter("headerTitle42", "" );
			 			nodeInstance.setParameter("headerTitle41", "" );
			 			nodeInstance.setParameter("headerTitle44", "" );
			 			nodeInstance.setParameter("headerTitle43", "" );
			 			nodeInstance.setParameter("headerTitle46", "" );
			 			nodeInstance.setParameter("headerTitle45", "" );
			 			nodeInstance.setParameter("headerTitle48", "" );
			 			nodeInstance.setParameter("headerTitle47", "" );
			com.modelio.module.documentpublisher.nodes.model.IProductionBehavior productionBehavior = (com.modelio.module.documentpublisher.nodes.model.IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			productionBehavior.beginProduction(nodeInstance, contextElement, index, total, context);
			
																// Row content must be produced while the table is
																// open, that is, after beginProduction and before
																// endProduction.
																m7_1_12_1(contextElement, index, total, context);
										
																			boolean isProductionSuccess = productionBehavior.endProduction(nodeInstance, context);
			if (isProductionSuccess) {
				activationContext.incrementProductionCount();
				}
		}
		catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
				logger.error(e);
				throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("7_1_12", "AnalyseEtConception", e.getLocalizedMessage());
			}
	}
	
        /**
         * Row generator for the association table: one iteration per owned association end of the
         * classifier.
         */
        private void m7_1_12_1(org.modelio.vcore.smkernel.mapi.MObject contextElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext context) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException {
		try {
						 			com.modelio.module.documentpublisher.nodes.model.NodeInstance nodeInstance = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
			nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType" );
			nodeInstance.setContext(activationContext);
			 nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Classifier.class);
			 nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.AssociationEnd.class);
			 			nodeInstance.setParameter("sort", false );
			 			nodeInstance.setParameter("outputStereotype", "None" );
			 			// Navigates from the classifier to its AssociationEnd elements through the
			 			// "OwnedEnd" relation. Input and output metaclasses must match the element
			 			// types this relation connects.
			 			nodeInstance.setParameter("relation", "OwnedEnd" );
			 						nodeInstance.setParameter("sequenceMode", true );
			 			nodeInstance.setParameter("inputStereotype", "None" );
			com.modelio.module.documentpublisher.nodes.model.INavigationBehavior navigationBehavior = (com.modelio.module.documentpublisher.nodes.model.INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			java.util.List subContext = navigationBehavior.navigate(nodeInstance, contextElement,index,total,context);
			// filterNodoc runs before the loop, so the index and total passed to each child count
			// only the elements still in the list after filtering. An empty list after filtering
			// produces no rows and no child calls.
			filterNodoc(subContext);
			// Both cell builders run for each association end under the same pushed context, so
			// one end fills one row. Column 0 is written first, then the second builder runs,
			// always in this order.
			for (int i=0; i < subContext.size();i++) {
				// The push must be balanced by removeContext before the next iteration. Otherwise
				// the next end would be evaluated with a stale element on top of the context
				// stack.
				context.addContext(new com.modelio.module.documentpublisher.nodes.template.context.IterationContext((org.modelio.vcore.smkernel.mapi.MObject)subContext.get(i)));
								m7_1_12_1_1((org.modelio.vcore.smkernel.mapi.MObject)subContext.get(i), i, subContext.size(),context);
																m7_1_12_1_2((org.modelio.vcore.smkernel.mapi.MObject)subContext.get(i), i, subContext.size(),context);
																
				context.removeContext();
			}
		}
		catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
				logger.error(e);
				throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("7_1_12_1", "AnalyseEtConception", e.getLocalizedMessage());
			}
	}
	
        /**
         * Column-0 cell for one association end. All eight character nodes receive the same end
         * and the same index and total, so they write into one cell.
         */
        private void m7_1_12_1_1(org.modelio.vcore.smkernel.mapi.MObject contextElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext context) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException {
		try {
							com.modelio.module.documentpublisher.nodes.model.NodeInstance nodeInstance = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
			nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType" );
			nodeInstance.setContext(activationContext);
			 nodeInstance.setParameter("insertionEnabled", true );
			 			nodeInstance.setParameter("alignment", "LEFT" );
			 			nodeInstance.setParameter("text", "" );
			 			nodeInstance.setParameter("paragraphStyle", "Normal" );
			 			nodeInstance.setParameter("characterStyle", "None" );
			 			nodeInstance.setParameter("columnIndex", 0 );
			com.modelio.module.documentpublisher.nodes.model.IProductionBehavior productionBehavior = (com.modelio.module.documentpublisher.nodes.model.IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			// Every child call sits between beginProduction and endProduction, so the children's
			// text lands inside this cell. Moving a call after endProduction would place its
			// output outside the cell.
			productionBehavior.beginProduction(nodeInstance, contextElement, index, total, context);
			
																// The order of these eight calls is the order of the
																// text in the column-0 cell. With an association
																// named "owns" and an end named "items" with
																// multiplicity 0..*, nodes _1 to _6 give
																// "owns->items : [0..*] ", followed by whatever _7
																// and _8 produce.
																m7_1_12_1_1_1(contextElement, index, total, context);
								m7_1_12_1_1_2(contextElement, index, total, context);
								m7_1_12_1_1_3(contextElement, index, total, context);
								m7_1_12_1_1_4(contextElement, index, total, context);
								m7_1_12_1_1_5(contextElement, index, total, context);
								m7_1_12_1_1_6(contextElement, index, total, context);
								m7_1_12_1_1_7(contextElement, index, total, context);
								m7_1_12_1_1_8(contextElement, index, total, context);
										
																			boolean isProductionSuccess = productionBehavior.endProduction(nodeInstance, context);
			if (isProductionSuccess) {
				activationContext.incrementProductionCount();
				}
		}
		catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
				logger.error(e);
				throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("7_1_12_1_1", "AnalyseEtConception", e.getLocalizedMessage());
			}
	}
	
        private void m7_1_12_1_1_1(org.modelio.vcore.smkernel.mapi.MObject contextElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext context) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException {
		try {
						 			com.modelio.module.documentpublisher.nodes.model.NodeInstance nodeInstance = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
			nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType" );
			nodeInstance.setContext(activationContext);
			 // Context here is an AssociationEnd. The navigation climbs to its owning Association,
			 // so the $Name printed by the child is the association's name, not the end's.
			 nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.AssociationEnd.class);
			 nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Association.class);
			 			nodeInstance.setParameter("sort", false );
			 			nodeInstance.setParameter("outputStereotype", "None" );
			 			nodeInstance.setParameter("relation", "Association" );
			 						nodeInstance.setParameter("sequenceMode", true );
			 			nodeInstance.setParameter("inputStereotype", "None" );
			com.modelio.module.documentpublisher.nodes.model.INavigationBehavior navigationBehavior = (com.modelio.module.documentpublisher.nodes.model.INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			java.util.List subContext = navigationBehavior.navigate(nodeInstance, contextElement,index,total,context);
			filterNodoc(subContext);
			// Usually one association per end. If navigation returns several, each name is written
			// one after another with no separator. If it returns none, nothing is written for this
			// part of the cell.
			for (int i=0; i < subContext.size();i++) {
				context.addContext(new com.modelio.module.documentpublisher.nodes.template.context.IterationContext((org.modelio.vcore.smkernel.mapi.MObject)subContext.get(i)));
				m7_1_12_1_1_1_1((org.modelio.vcore.smkernel.mapi.MObject)subContext.get(i),i ,subContext.size(), context);
				context.removeContext();
			}
		}
		catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
				logger.error(e);
				throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("7_1_12_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
			}
	}
	
        /**
         * Writes the name of the Association pushed onto the context by m7_1_12_1_1_1.
         */
        private void m7_1_12_1_1_1_1(org.modelio.vcore.smkernel.mapi.MObject contextElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext context) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException {
		try {
							com.modelio.module.documentpublisher.nodes.model.NodeInstance nodeInstance = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
			nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType" );
			nodeInstance.setContext(activationContext);
			 nodeInstance.setParameter("text", "$Name" );
			 			nodeInstance.setParameter("characterStyle", "None" );
			com.modelio.module.documentpublisher.nodes.model.IProductionBehavior productionBehavior = (com.modelio.module.documentpublisher.nodes.model.IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			productionBehavior.beginProduction(nodeInstance, contextElement, index, total, context);
			
																			boolean isProductionSuccess = productionBehavior.endProduction(nodeInstance, context);
			if (isProductionSuccess) {
				activationContext.incrementProductionCount();
				}
		}
		catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
				logger.error(e);
				throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("7_1_12_1_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
			}
	}
	
        /**
         * Literal arrow separating the association name from the end name.
         */
        private void m7_1_12_1_1_2(org.modelio.vcore.smkernel.mapi.MObject contextElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext context) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException {
		try {
							com.modelio.module.documentpublisher.nodes.model.NodeInstance nodeInstance = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
			nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType" );
			nodeInstance.setContext(activationContext);
			 nodeInstance.setParameter("text", "->" );
			 			nodeInstance.setParameter("characterStyle", "None" );
			com.modelio.module.documentpublisher.nodes.model.IProductionBehavior productionBehavior = (com.modelio.module.documentpublisher.nodes.model.IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			productionBehavior.beginProduction(nodeInstance, contextElement, index, total, context);
			
																			boolean isProductionSuccess = productionBehavior.endProduction(nodeInstance, context);
			if (isProductionSuccess) {
				activationContext.incrementProductionCount();
				}
		}
		catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
				logger.error(e);
				throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("7_1_12_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
			}
	}
	
        /**
         * No new context is pushed before this node, so $Name here is the association end's own
         * name, not the association's.
         */
        private void m7_1_12_1_1_3(org.modelio.vcore.smkernel.mapi.MObject contextElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext context) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException {
		try {
							com.modelio.module.documentpublisher.nodes.model.NodeInstance nodeInstance = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
			nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType" );
			nodeInstance.setContext(activationContext);
			 nodeInstance.setParameter("text", "$Name" );
			 			nodeInstance.setParameter("characterStyle", "None" );
			com.modelio.module.documentpublisher.nodes.model.IProductionBehavior productionBehavior = (com.modelio.module.documentpublisher.nodes.model.IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			productionBehavior.beginProduction(nodeInstance, contextElement, index, total, context);
			
																			boolean isProductionSuccess = productionBehavior.endProduction(nodeInstance, context);
			if (isProductionSuccess) {
				activationContext.incrementProductionCount();
				}
		}
		catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
				logger.error(e);
				throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("7_1_12_1_1_3", "AnalyseEtConception", e.getLocalizedMessage());
			}
	}
	
        /**
         * Literal separator between the end name and its multiplicity.
         */
        private void m7_1_12_1_1_4(org.modelio.vcore.smkernel.mapi.MObject contextElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext context) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException {
		try {
							com.modelio.module.documentpublisher.nodes.model.NodeInstance nodeInstance = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
			nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType" );
			nodeInstance.setContext(activationContext);
			 nodeInstance.setParameter("text", " : " );
			 			nodeInstance.setParameter("characterStyle", "None" );
			com.modelio.module.documentpublisher.nodes.model.IProductionBehavior productionBehavior = (com.modelio.module.documentpublisher.nodes.model.IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			productionBehavior.beginProduction(nodeInstance, contextElement, index, total, context);
			
																			boolean isProductionSuccess = productionBehavior.endProduction(nodeInstance, context);
			if (isProductionSuccess) {
				activationContext.incrementProductionCount();
				}
		}
		catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
				logger.error(e);
				throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("7_1_12_1_1_4", "AnalyseEtConception", e.getLocalizedMessage());
			}
	}
	
        /**
         * Both placeholders are read from the same association end. With bounds 1 and 1 the output
         * is "[1..1]"; the brackets and ".." are literal.
         */
        private void m7_1_12_1_1_5(org.modelio.vcore.smkernel.mapi.MObject contextElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext context) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException {
		try {
							com.modelio.module.documentpublisher.nodes.model.NodeInstance nodeInstance = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
			nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType" );
			nodeInstance.setContext(activationContext);
			 nodeInstance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]" );
			 			nodeInstance.setParameter("characterStyle", "None" );
			com.modelio.module.documentpublisher.nodes.model.IProductionBehavior productionBehavior = (com.modelio.module.documentpublisher.nodes.model.IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			productionBehavior.beginProduction(nodeInstance, contextElement, index, total, context);
			
																			boolean isProductionSuccess = productionBehavior.endProduction(nodeInstance, context);
			if (isProductionSuccess) {
				activationContext.incrementProductionCount();
				}
		}
		catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
				logger.error(e);
				throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("7_1_12_1_1_5", "AnalyseEtConception", e.getLocalizedMessage());
			}
	}
	
        /**
         * Single space written after the multiplicity, before the output of nodes _7 and _8.
         */
        private void m7_1_12_1_1_6(org.modelio.vcore.smkernel.mapi.MObject contextElement, int index, int total, com.modelio.module.documentpublisher.nodes.template.context.IterationContext context) throws com.modelio.module.documentpublisher.nodes.template.TemplateNodeException {
		try {
							com.modelio.module.documentpublisher.nodes.model.NodeInstance nodeInstance = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
			nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType" );
			nodeInstance.setContext(activationContext);
			 nodeInstance.setParameter("text", " " );
			 			nodeInstance.setParameter("characterStyle", "None" );
			com.modelio.module.documentpublisher.nodes.model.IProductionBehavior productionBehavior = (com.modelio.module.documentpublisher.nodes.model.IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

			productionBehavior.beginProduction(nodeInstance, contextElement, index, total, context);
			
																			boolean isProductionSuccess = productionBehavior.endProduction(nodeInstance, context);
			if (isProductionSuccess) {
				activationContext.incrementProductionCount();
				}
		}
		catch (com.modelio.module.documentpublisher.nodes.template.TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
				logger.error(e);
				throw new com.modelio.module.documentpublisher.nodes.template.TemplateNodeException("7_1_12_1_1_6", "AnalyseEtConception", e.getLocalizedMessage());
			}
	}
	
}
