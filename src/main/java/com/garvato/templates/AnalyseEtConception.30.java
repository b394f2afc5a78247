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
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Builds the production and navigation nodes that describe a state machine
 * and the attributes of a type, laid out as tables and paragraphs.
 */
@SuppressWarnings("all")
public class AnalyseEtConception implements ITemplate {
	/**
	 * Shared by every node built here. Each NodeInstance is bound to it, and it holds the
	 * production count.
	 */
	private final ActivationContext activationContext;

	/**
	 * Records non-template exceptions before they are wrapped in a TemplateNodeException.
	 */
	private final DocumentPublisherLogService logger;

	private void m8_1_8_1_2_2_5_1(MObject _self, int currentPosition, int maxPosition,IterationContext localcontext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			instance.setContext(this.activationContext);
			// The literal ends with a space so the reference produced by the child node is
			// separated from the words before it.
			instance.setParameter("text", "Machine à états ");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "Policepardfaut");
			instance.setParameter("removeEmptyParagraph", Boolean.valueOf(false));

			IProductionBehavior nodeBehavior =  (IProductionBehavior) instance.getNodeType().getNodeBehavior();

			// Every node follows the same order: beginProduction, then any children, then
			// endProduction. Children produced outside this span would not be nested in the node.
			nodeBehavior.beginProduction(instance, _self, currentPosition, maxPosition, localcontext);

			// The reference is produced between beginProduction and endProduction, so it becomes
			// part of this paragraph.
			m8_1_8_1_2_2_5_1_1(_self, currentPosition, maxPosition,localcontext);

			// The shared production count is increased only when endProduction returns true.
			if (nodeBehavior.endProduction(instance, localcontext)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			// A TemplateNodeException from a nested call is rethrown unchanged, so the identifier
			// of the innermost failing node reaches the caller instead of being rewrapped by each
			// enclosing method.
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			// Any other failure is logged once and wrapped with this node's identifier and the
			// class name, which tells which template node failed.
			throw new TemplateNodeException("8_1_8_1_2_2_5_1", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m8_1_8_1_2_2_5_1_1(MObject _self, int currentPosition, int maxPosition,IterationContext localcontext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			instance.setContext(this.activationContext);
			instance.setParameter("text", "$Name");

			IProductionBehavior nodeBehavior =  (IProductionBehavior) instance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(instance, _self, currentPosition, maxPosition, localcontext);

			if (nodeBehavior.endProduction(instance, localcontext)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("8_1_8_1_2_2_5_1_1", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m8_1_9(MObject _self, int currentPosition, int maxPosition,IterationContext localcontext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			instance.setContext(this.activationContext);
			instance.setParameter("headerTitle19", "");
			instance.setParameter("headerTitle18", "");
			instance.setParameter("headerTitle17", "");
			instance.setParameter("headerTitle16", "");
			instance.setParameter("headerTitle39", "");
			instance.setParameter("headerTitle38", "");
			instance.setParameter("headerTitle36", "");
			instance.setParameter("headerTitle10", "");
			instance.setParameter("headerTitle37", "");
			instance.setParameter("headerTitle11", "");
			instance.setParameter("headerTitle34", "");
			instance.setParameter("headerTitle35", "");
			instance.setParameter("headerTitle32", "");
			instance.setParameter("headerTitle14", "");
			instance.setParameter("headerTitle33", "");
			// Only columns 0 and 1 have titles, and they match the columnIndex values 0 and 1 used
			// by the two cells produced for each attribute. All other header titles are set to
			// empty text.
			instance.setParameter("headerTitle0", "Nom");
			instance.setParameter("tableWithHeader", Boolean.valueOf(true));
			instance.setParameter("headerTitle15", "");
			instance.setParameter("headerTitle30", "");
			instance.setParameter("headerTitle1", "Description");
			instance.setParameter("headerTitle12", "");
			instance.setParameter("headerTitle31", "");
			instance.setParameter("headerTitle2", "");
			instance.setParameter("headerTitle13", "");
			instance.setParameter("headerTitle3", "");
			instance.setParameter("headerTitle4", "");
			instance.setParameter("headerAlignment", "CENTER");
			instance.setParameter("headerTitle5", "");
			instance.setParameter("headerTitle6", "");
			instance.setParameter("headerTitle7", "");
			instance.setParameter("headerTitle8", "");
			instance.setParameter("headerTitle9", "");
			instance.setParameter("headerTitle49", "");
			// The table has two columns, one per cell produced for each attribute.
			instance.setParameter("nbLines", Integer.valueOf(2));
			instance.setParameter("tableStyle", "ListeclaireAccent1");
			// The caption uses the same $Name placeholder as the paragraph text, applied to the
			// element passed to this table.
			instance.setParameter("caption", "Attributs du type \"$Name\"");
			instance.setParameter("headerTitle28", "");
			instance.setParameter("headerTitle27", "");
			instance.setParameter("headerTitle29", "");
			instance.setParameter("headerTitle23", "");
			instance.setParameter("headerTitle24", "");
			instance.setParameter("headerTitle25", "");
			instance.setParameter("headerTitle26", "");
			instance.setParameter("headerTitle20", "");
			instance.setParameter("headerTitle40", "");
			instance.setParameter("headerTitle21", "");
			instance.setParameter("horizontal", Boolean.valueOf(true));
			instance.setParameter("headerTitle22", "");
			instance.setParameter("tableAlignment", "BOTH");
			instance.setParameter("headerTitle42", "");
			instance.setParameter("headerTitle41", "");
			instance.setParameter("headerTitle44", "");
			instance.setParameter("headerTitle43", "");
			instance.setParameter("headerTitle46", "");
			instance.setParameter("headerTitle45", "");
			instance.setParameter("headerTitle48", "");
			instance.setParameter("headerTitle47", "");

			IProductionBehavior nodeBehavior =  (IProductionBehavior) instance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(instance, _self, currentPosition, maxPosition, localcontext);

			// Rows are produced between beginProduction and endProduction so they belong to this
			// table.
			m8_1_9_1(_self, currentPosition, maxPosition,localcontext);

			if (nodeBehavior.endProduction(instance, localcontext)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("8_1_9", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m8_1_9_1(MObject _self, int currentPosition, int maxPosition,IterationContext localcontext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			instance.setContext(this.activationContext);

			// Navigates from the classifier to its owned attributes. Sorting is off, so rows keep
			// the order the navigation returns.
			instance.setInputMetaclass(Classifier.class);
			instance.setOutputMetaclass(Attribute.class);
			instance.setParameter("sort", Boolean.valueOf(false));
			instance.setParameter("outputStereotype", "None");
			instance.setParameter("relation", "OwnedAttribute");
			instance.setParameter("sequenceMode", Boolean.valueOf(true));
			instance.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior =  (INavigationBehavior) instance.getNodeType().getNodeBehavior();

			List<? extends MObject> elementList = nodeBehavior.navigate(instance, _self, currentPosition, maxPosition, localcontext);
			// The size and elements are read only after filterNodoc has run, so positions and the
			// maximum count only what is left in the list.
			filterNodoc(elementList);

			// Each navigated element gets its own iteration context, and its index and the list
			// size are passed on as position and maximum. For example, three attributes give
			// positions 0, 1 and 2, each with maximum 3.
			for (int index=0; index<elementList.size(); ++index) {
				// The context is pushed before both cells are produced, so the column 0 cell and
				// the column 1 cell see the same current attribute.
				localcontext.addContext(new IterationContext(elementList.get(index)));
				// The column 0 cell is produced before the column 1 cell for every attribute.
				m8_1_9_1_1(elementList.get(index), index, elementList.size(),localcontext);

				m8_1_9_1_2(elementList.get(index), index, elementList.size(),localcontext);

				// Pops the context pushed for this element, so the next element and the caller see
				// the same context depth as before the loop.
				localcontext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("8_1_9_1", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m8_1_9_1_1(MObject _self, int currentPosition, int maxPosition,IterationContext localcontext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			instance.setContext(this.activationContext);
			instance.setParameter("insertionEnabled", Boolean.valueOf(true));
			instance.setParameter("alignment", "LEFT");
			instance.setParameter("text", "");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			// Column 0 holds the name, multiplicity and type line that the nested character nodes
			// build.
			instance.setParameter("columnIndex", 0);

			IProductionBehavior nodeBehavior =  (IProductionBehavior) instance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(instance, _self, currentPosition, maxPosition, localcontext);

			// The five children run in this order to build the column 0 text. For example, if the
			// placeholders yield "age", "1", "1" and "Integer", the cell reads "age : [1..1]
			// Integer".
			m8_1_9_1_1_1(_self, currentPosition, maxPosition,localcontext);

			m8_1_9_1_1_2(_self, currentPosition, maxPosition,localcontext);

			m8_1_9_1_1_3(_self, currentPosition, maxPosition,localcontext);

			// This single space separates the multiplicity from the type name, which the next
			// child appends.
			m8_1_9_1_1_4(_self, currentPosition, maxPosition,localcontext);

			// If the attribute's type navigation returns no element, no type name is written and
			// the cell ends with the space.
			m8_1_9_1_1_5(_self, currentPosition, maxPosition,localcontext);

			if (nodeBehavior.endProduction(instance, localcontext)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("8_1_9_1_1", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m8_1_9_1_1_1(MObject _self, int currentPosition, int maxPosition,IterationContext localcontext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			instance.setContext(this.activationContext);
			instance.setParameter("text", "$Name");
			instance.setParameter("characterStyle", "None");

			IProductionBehavior nodeBehavior =  (IProductionBehavior) instance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(instance, _self, currentPosition, maxPosition, localcontext);

			if (nodeBehavior.endProduction(instance, localcontext)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("8_1_9_1_1_1", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m8_1_9_1_1_2(MObject _self, int currentPosition, int maxPosition,IterationContext localcontext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			instance.setContext(this.activationContext);
			// This separator goes between the attribute name and its multiplicity.
			instance.setParameter("text", " : ");
			instance.setParameter("characterStyle", "None");

			IProductionBehavior nodeBehavior =  (IProductionBehavior) instance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(instance, _self, currentPosition, maxPosition, localcontext);

			if (nodeBehavior.endProduction(instance, localcontext)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("8_1_9_1_1_2", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m8_1_9_1_1_3(MObject _self, int currentPosition, int maxPosition,IterationContext localcontext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			instance.setContext(this.activationContext);
			// Both bounds are placed inside brackets with ".." between them. For example, bounds 0
			// and * give "[0..*]".
			instance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
			instance.setParameter("characterStyle", "None");

			IProductionBehavior nodeBehavior =  (IProductionBehavior) instance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(instance, _self, currentPosition, maxPosition, localcontext);

			if (nodeBehavior.endProduction(instance, localcontext)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("8_1_9_1_1_3", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m8_1_9_1_1_4(MObject _self, int currentPosition, int maxPosition,IterationContext localcontext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			instance.setContext(this.activationContext);
			instance.setParameter("text", " ");
			instance.setParameter("characterStyle", "None");

			IProductionBehavior nodeBehavior =  (IProductionBehavior) instance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(instance, _self, currentPosition, maxPosition, localcontext);

			if (nodeBehavior.endProduction(instance, localcontext)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("8_1_9_1_1_4", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m8_1_9_1_1_5(MObject _self, int currentPosition, int maxPosition,IterationContext localcontext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			instance.setContext(this.activationContext);

			// Starts from the current attribute and follows its Type relation, and only
			// GeneralClass results are kept as output.
			instance.setInputMetaclass(Attribute.class);
			instance.setOutputMetaclass(GeneralClass.class);
			instance.setParameter("sort", Boolean.valueOf(false));
			instance.setParameter("outputStereotype", "None");
			instance.setParameter("relation", "Type");
			instance.setParameter("sequenceMode", Boolean.valueOf(true));
			instance.setParameter("inputStereotype", "None");

			INavigationBehavior nodeBehavior =  (INavigationBehavior) instance.getNodeType().getNodeBehavior();

			List<? extends MObject> elementList = nodeBehavior.navigate(instance, _self, currentPosition, maxPosition, localcontext);
			filterNodoc(elementList);

			// Every type element left in the list writes its name into the same cell, one after
			// another, with nothing between them.
			for (int index=0; index<elementList.size(); ++index) {
				localcontext.addContext(new IterationContext(elementList.get(index)));
				m8_1_9_1_1_5_1(elementList.get(index), index, elementList.size(),localcontext);

				localcontext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("8_1_9_1_1_5", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m8_1_9_1_1_5_1(MObject _self, int currentPosition, int maxPosition,IterationContext localcontext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			instance.setContext(this.activationContext);
			instance.setParameter("text", "$Name");
			instance.setParameter("characterStyle", "None");

			IProductionBehavior nodeBehavior =  (IProductionBehavior) instance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(instance, _self, currentPosition, maxPosition, localcontext);

			if (nodeBehavior.endProduction(instance, localcontext)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("8_1_9_1_1_5_1", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m8_1_9_1_2(MObject _self, int currentPosition, int maxPosition,IterationContext localcontext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			instance.setContext(this.activationContext);
			instance.setParameter("insertionEnabled", Boolean.valueOf(false));
			instance.setParameter("alignment", "BOTH");
			instance.setParameter("text", "");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			// Column 1 holds the description paragraphs. Its index must match the "Description"
			// header title.
			instance.setParameter("columnIndex", 1);

			IProductionBehavior nodeBehavior =  (IProductionBehavior) instance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(instance, _self, currentPosition, maxPosition, localcontext);

			m8_1_9_1_2_1(_self, currentPosition, maxPosition,localcontext);

			if (nodeBehavior.endProduction(instance, localcontext)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("8_1_9_1_2", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m8_1_9_1_2_1(MObject _self, int currentPosition, int maxPosition,IterationContext localcontext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			instance.setContext(this.activationContext);

			instance.setInputMetaclass(ModelElement.class);
			instance.setOutputMetaclass(Note.class);
			// Only notes named "description" are taken. If the element has none, column 1 stays
			// empty.
			instance.setParameter("noteName", "description");
			instance.setParameter("sort", Boolean.valueOf(false));
			instance.setParameter("sequenceMode", Boolean.valueOf(true));

			INavigationBehavior nodeBehavior =  (INavigationBehavior) instance.getNodeType().getNodeBehavior();

			List<? extends MObject> elementList = nodeBehavior.navigate(instance, _self, currentPosition, maxPosition, localcontext);
			filterNodoc(elementList);

			// Each matching note adds its own paragraph inside the column 1 cell, in navigation
			// order, because sorting is off.
			for (int index=0; index<elementList.size(); ++index) {
				localcontext.addContext(new IterationContext(elementList.get(index)));
				m8_1_9_1_2_1_1(elementList.get(index), index, elementList.size(),localcontext);

				localcontext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("8_1_9_1_2_1", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m8_1_9_1_2_1_1(MObject _self, int currentPosition, int maxPosition,IterationContext localcontext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			instance.setContext(this.activationContext);
			// The paragraph text is the content of the current note pushed by the enclosing loop.
			instance.setParameter("text", "$Content");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			instance.setParameter("removeEmptyParagraph", Boolean.valueOf(false));

			IProductionBehavior nodeBehavior =  (IProductionBehavior) instance.getNodeType().getNodeBehavior();

			nodeBehavior.beginProduction(instance, _self, currentPosition, maxPosition, localcontext);

			if (nodeBehavior.endProduction(instance, localcontext)) {
				this.activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("8_1_9_1_2_1_1", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}

}
