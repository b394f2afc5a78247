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
import org.modelio.metamodel.uml.statik.Association;
import org.modelio.metamodel.uml.statik.AssociationEnd;
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template for the "AnalyseEtConception" document. Each private method stands for one node of the
 * template tree, and its name suffix is that node's path. A navigation node loops over the
 * elements it finds and calls its first child for each one. A production node opens its output,
 * calls its children in a fixed order, then closes its output.
 */
public class AnalyseEtConception implements ITemplate {

	/**
	 * Shared by every node of this template. Each node passes it to its NodeInstance and adds to
	 * its production count, so the count covers the whole run.
	 */
	private final ActivationContext activationContext;
	/**
	 * Failures of any node other than a node error are sent to this log before being rethrown.
	 */
	private final DocumentPublisherLogService logger;

	/**
	 * Navigates from an association end to its qualifier attributes and writes one bracketed entry
	 * per qualifier. If the end has no qualifiers, the output is empty and no child is called.
	 */
	private void m7_1_12_1_1_7(MObject item, int number, int max, IterationContext parentIterationContext) throws TemplateNodeException {
		try {
			// Assign node parameters.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(AssociationEnd.class);
			nodeInstance.setOutputMetaclass(Attribute.class);
			// With sort off, the qualifiers keep the order the navigation returns them in.
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Qualifier");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			// The behaviour is cast to the navigation interface, so the node type set above must
			// be a navigation type.
			INavigationBehavior navigationNodeType = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

			// Navigate.
			List<Attribute> output = navigationNodeType.navigate(nodeInstance, item, number, max, parentIterationContext);
			// Filter the nodoc annotations.
			filterNodoc(output);

			// Process each child element produced by this node.
			for (int i1 = 0; i1 < output.size(); i1++) {
				// Register new IterationContext to manage several elements produced by this node.
				parentIterationContext.addContext(new IterationContext(output.get(i1)));

				// Call the first child node of this node.
				m7_1_12_1_1_7_1(output.get(i1), i1, output.size(), parentIterationContext);

				// Remove IterationContext once all current child nodes are called.
				parentIterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			// A node error from a deeper node is rethrown as it is. This keeps the innermost
			// node's path in the message instead of replacing it with each ancestor's path.
			throw e;
		} catch (Exception e) {
			// Any other failure is logged once, at the node where it happened, then wrapped with
			// this node's path so the caller sees a TemplateNodeException.
			this.logger.error(e);
			throw new TemplateNodeException("7_1_12_1_1_7", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one qualifier as a comma-separated list opened by "(" and closed by ")". The number
	 * and max received from the loop are passed on unchanged to both the list and its children.
	 */
	private void m7_1_12_1_1_7_1(MObject item, int number, int max, IterationContext parentIterationContext) throws TemplateNodeException {
		try {
			// Assign node parameters.
			NodeInstance nodeInstance = new NodeInstance();
			// The list node takes its separators from "startSeparator", "separator" and
			// "endSeparator". Its own text is empty, so all visible content comes from its child
			// nodes.
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("startSeparator", "(");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("separator", ",");
			nodeInstance.setParameter("endSeparator", ")");
			IProductionBehavior nodeType = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeType.beginProduction(nodeInstance, item, number, max, parentIterationContext);

			// Start processing child nodes of this node.
			m7_1_12_1_1_7_1_1(item, number, max, parentIterationContext);

			// The children write in call order: name, " : ", the multiplicity in brackets, a
			// space, then the type name. Moving a call moves that piece of text, so the space
			// before the type must stay just ahead of the type node.
			m7_1_12_1_1_7_1_2(item, number, max, parentIterationContext);

			m7_1_12_1_1_7_1_3(item, number, max, parentIterationContext);

			m7_1_12_1_1_7_1_4(item, number, max, parentIterationContext);

			m7_1_12_1_1_7_1_5(item, number, max, parentIterationContext);

			// End processing child nodes of this node.

			if (nodeType.endProduction(nodeInstance, parentIterationContext)) {
				// The count goes up only when endProduction reports that output was produced. A
				// node that writes nothing leaves the count unchanged.
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_12_1_1_7_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m7_1_12_1_1_7_1_1(MObject item, int number, int max, IterationContext parentIterationContext) throws TemplateNodeException {
		try {
			// Assign node parameters.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// Writes the name of the current item, which is the qualifier attribute at this point.
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeType = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeType.beginProduction(nodeInstance, item, number, max, parentIterationContext);

			if (nodeType.endProduction(nodeInstance, parentIterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_12_1_1_7_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m7_1_12_1_1_7_1_2(MObject item, int number, int max, IterationContext parentIterationContext) throws TemplateNodeException {
		try {
			// Assign node parameters.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// This literal text goes between the qualifier name and its multiplicity.
			nodeInstance.setParameter("text", " : ");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeType = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeType.beginProduction(nodeInstance, item, number, max, parentIterationContext);

			if (nodeType.endProduction(nodeInstance, parentIterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_12_1_1_7_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m7_1_12_1_1_7_1_3(MObject item, int number, int max, IterationContext parentIterationContext) throws TemplateNodeException {
		try {
			// Assign node parameters.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// Both multiplicity bounds go into one text. The ".." between them and the square
			// brackets are literal.
			nodeInstance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeType = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeType.beginProduction(nodeInstance, item, number, max, parentIterationContext);

			if (nodeType.endProduction(nodeInstance, parentIterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_12_1_1_7_1_3", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m7_1_12_1_1_7_1_4(MObject item, int number, int max, IterationContext parentIterationContext) throws TemplateNodeException {
		try {
			// Assign node parameters.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// This is the separator between the multiplicity and the type name. It is written even
			// when the attribute has no type, which leaves a trailing space.
			nodeInstance.setParameter("text", " ");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeType = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeType.beginProduction(nodeInstance, item, number, max, parentIterationContext);

			if (nodeType.endProduction(nodeInstance, parentIterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_12_1_1_7_1_4", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the qualifier attribute to its type and writes the type's name. An attribute
	 * with no type gives an empty list, so nothing follows the space.
	 */
	private void m7_1_12_1_1_7_1_5(MObject item, int number, int max, IterationContext parentIterationContext) throws TemplateNodeException {
		try {
			// Assign node parameters.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(Attribute.class);
			nodeInstance.setOutputMetaclass(GeneralClass.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			// "Type" here is the navigation relation, set as a plain string. A changed spelling
			// would not be caught by the compiler.
			nodeInstance.setParameter("relation", "Type");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior navigationNodeType = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

			// Navigate.
			List<GeneralClass> output = navigationNodeType.navigate(nodeInstance, item, number, max, parentIterationContext);
			// Filter the nodoc annotations.
			filterNodoc(output);

			// Process each child element produced by this node.
			for (int i3 = 0; i3 < output.size(); i3++) {
				// Register new IterationContext to manage several elements produced by this node.
				parentIterationContext.addContext(new IterationContext(output.get(i3)));

				// Call the first child node of this node.
				m7_1_12_1_1_7_1_5_1(output.get(i3), i3, output.size(), parentIterationContext);

				// Remove IterationContext once all current child nodes are called.
				parentIterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_12_1_1_7_1_5", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the type's name, with the type as the current item, not the qualifier.
	 */
	private void m7_1_12_1_1_7_1_5_1(MObject item, int number, int max, IterationContext parentIterationContext) throws TemplateNodeException {
		try {
			// Assign node parameters.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeType = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeType.beginProduction(nodeInstance, item, number, max, parentIterationContext);

			if (nodeType.endProduction(nodeInstance, parentIterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_12_1_1_7_1_5_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from an association end to its target classifiers and calls m12 for each one,
	 * passing that classifier, its index and the number found.
	 */
	private void m7_1_12_1_1_8(MObject item, int number, int max, IterationContext parentIterationContext) throws TemplateNodeException {
		try {
			// Assign node parameters.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(AssociationEnd.class);
			nodeInstance.setOutputMetaclass(Classifier.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			// The output metaclass is Classifier, so the elements passed on are Classifier
			// instances.
			nodeInstance.setParameter("relation", "Target");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior navigationNodeType = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

			// Navigate.
			List<Classifier> output = navigationNodeType.navigate(nodeInstance, item, number, max, parentIterationContext);
			// Filter the nodoc annotations.
			filterNodoc(output);

			// Process each child element produced by this node.
			for (int i4 = 0; i4 < output.size(); i4++) {
				// Register new IterationContext to manage several elements produced by this node.
				parentIterationContext.addContext(new IterationContext(output.get(i4)));

				// Call the first child node of this node.
				m12(output.get(i4), i4, output.size(), parentIterationContext);

				// Remove IterationContext once all current child nodes are called.
				parentIterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_12_1_1_8", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Fills one table cell with text notes. The association's description comes first, then each
	 * qualifier's description, then the end's own description. Changing the order of the three
	 * calls below reorders the paragraphs in the cell.
	 */
	private void m7_1_12_1_2(MObject item, int number, int max, IterationContext parentIterationContext) throws TemplateNodeException {
		try {
			// Assign node parameters.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			// Insertion is turned off for this cell.
			nodeInstance.setParameter("insertionEnabled", false);
			nodeInstance.setParameter("alignment", "BOTH");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			// The column index is a fixed 1, so this node always fills the same column of the
			// current row.
			nodeInstance.setParameter("columnIndex", 1);
			IProductionBehavior nodeType = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeType.beginProduction(nodeInstance, item, number, max, parentIterationContext);

			// Start processing child nodes of this node.
			m7_1_12_1_2_1(item, number, max, parentIterationContext);

			// This uses the same qualifier navigation as the bracketed list above. Here each
			// qualifier leads to its description notes instead of its name.
			m7_1_12_1_2_2(item, number, max, parentIterationContext);

			m7_1_12_1_2_3(item, number, max, parentIterationContext);

			// End processing child nodes of this node.

			if (nodeType.endProduction(nodeInstance, parentIterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_12_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the association end to its owning association, so the association's
	 * description is written in the end's cell.
	 */
	private void m7_1_12_1_2_1(MObject item, int number, int max, IterationContext parentIterationContext) throws TemplateNodeException {
		try {
			// Assign node parameters.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(AssociationEnd.class);
			nodeInstance.setOutputMetaclass(Association.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Association");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior navigationNodeType = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

			// Navigate.
			List<Association> output = navigationNodeType.navigate(nodeInstance, item, number, max, parentIterationContext);
			// Filter the nodoc annotations.
			filterNodoc(output);

			// Process each child element produced by this node.
			for (int i6 = 0; i6 < output.size(); i6++) {
				// Register new IterationContext to manage several elements produced by this node.
				parentIterationContext.addContext(new IterationContext(output.get(i6)));

				// Call the first child node of this node.
				m7_1_12_1_2_1_1(output.get(i6), i6, output.size(), parentIterationContext);

				// Remove IterationContext once all current child nodes are called.
				parentIterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_12_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Collects the notes named "description" on the current element. The input metaclass is
	 * ModelElement, so it works for associations, attributes and ends alike. Elements without such
	 * a note give an empty list and write nothing.
	 */
	private void m7_1_12_1_2_1_1(MObject item, int number, int max, IterationContext parentIterationContext) throws TemplateNodeException {
		try {
			// Assign node parameters.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			// The note is chosen by this name. Notes with any other name on the same element are
			// not navigated.
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior navigationNodeType = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

			// Navigate.
			List<Note> output = navigationNodeType.navigate(nodeInstance, item, number, max, parentIterationContext);
			// Filter the nodoc annotations.
			filterNodoc(output);

			// Process each child element produced by this node.
			for (int i7 = 0; i7 < output.size(); i7++) {
				// Register new IterationContext to manage several elements produced by this node.
				parentIterationContext.addContext(new IterationContext(output.get(i7)));

				// Call the first child node of this node.
				m7_1_12_1_2_1_1_1(output.get(i7), i7, output.size(), parentIterationContext);

				// Remove IterationContext once all current child nodes are called.
				parentIterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_12_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the note's content as one Normal paragraph.
	 */
	private void m7_1_12_1_2_1_1_1(MObject item, int number, int max, IterationContext parentIterationContext) throws TemplateNodeException {
		try {
			// Assign node parameters.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			// With removal off, a note whose content is empty still writes an empty paragraph.
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeType = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeType.beginProduction(nodeInstance, item, number, max, parentIterationContext);

			if (nodeType.endProduction(nodeInstance, parentIterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_12_1_2_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Each qualifier found here gets its own pass of description-note lookup. A qualifier without
	 * a description note adds nothing to the cell.
	 */
	private void m7_1_12_1_2_2(MObject item, int number, int max, IterationContext parentIterationContext) throws TemplateNodeException {
		try {
			// Assign node parameters.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(AssociationEnd.class);
			nodeInstance.setOutputMetaclass(Attribute.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Qualifier");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior navigationNodeType = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

			// Navigate.
			List<Attribute> output = navigationNodeType.navigate(nodeInstance, item, number, max, parentIterationContext);
			// Filter the nodoc annotations.
			filterNodoc(output);

			// Process each child element produced by this node.
			for (int i9 = 0; i9 < output.size(); i9++) {
				// Register new IterationContext to manage several elements produced by this node.
				parentIterationContext.addContext(new IterationContext(output.get(i9)));

				// Call the first child node of this node.
				m7_1_12_1_2_2_1(output.get(i9), i9, output.size(), parentIterationContext);

				// Remove IterationContext once all current child nodes are called.
				parentIterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_12_1_2_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Looks up the "description" notes on the current qualifier attribute, which is the item
	 * passed in by the loop above.
	 */
	private void m7_1_12_1_2_2_1(MObject item, int number, int max, IterationContext parentIterationContext) throws TemplateNodeException {
		try {
			// Assign node parameters.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior navigationNodeType = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

			// Navigate.
			List<Note> output = navigationNodeType.navigate(nodeInstance, item, number, max, parentIterationContext);
			// Filter the nodoc annotations.
			filterNodoc(output);

			// Process each child element produced by this node.
			for (int i10 = 0; i10 < output.size(); i10++) {
				// Register new IterationContext to manage several elements produced by this node.
				parentIterationContext.addContext(new IterationContext(output.get(i10)));

				// Call the first child node of this node.
				m7_1_12_1_2_2_1_1(output.get(i10), i10, output.size(), parentIterationContext);

				// Remove IterationContext once all current child nodes are called.
				parentIterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_12_1_2_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a qualifier's description note as a Normal paragraph. Empty content still writes an
	 * empty paragraph.
	 */
	private void m7_1_12_1_2_2_1_1(MObject item, int number, int max, IterationContext parentIterationContext) throws TemplateNodeException {
		try {
			// Assign node parameters.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior nodeType = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			nodeType.beginProduction(nodeInstance, item, number, max, parentIterationContext);

			if (nodeType.endProduction(nodeInstance, parentIterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_12_1_2_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Looks up the "description" notes of the association end itself, which is the item this cell
	 * was opened with. Each note found is handed to the next node with its index and the number of
	 * notes.
	 */
	private void m7_1_12_1_2_3(MObject item, int number, int max, IterationContext parentIterationContext) throws TemplateNodeException {
		try {
			// Assign node parameters.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior navigationNodeType = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

			// Navigate.
			List<Note> output = navigationNodeType.navigate(nodeInstance, item, number, max, parentIterationContext);
			// Filter the nodoc annotations.
			filterNodoc(output);

			// Process each child element produced by this node.
			for (int i12 = 0; i12 < output.size(); i12++) {
				// Register new IterationContext to manage several elements produced by this node.
				parentIterationContext.addContext(new IterationContext(output.get(i12)));

				// Call the first child node of this node.
				m7_1_12_1_2_3_1(output.get(i12), i12, output.size(), parentIterationContext);

				// Remove IterationContext once all current child nodes are called.
				parentIterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("7_1_12_1_2_3", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

}
