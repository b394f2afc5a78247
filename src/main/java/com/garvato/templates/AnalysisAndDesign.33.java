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
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.DataType;
import org.modelio.metamodel.uml.statik.Enumeration;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template for one element. Each private method builds one node: a navigation node picks
 * model elements and runs its children once per element, and a production node writes text. The
 * number in a method's name matches the node ID passed to TemplateNodeException.
 */
public class AnalysisAndDesign implements ITemplate {
	/**
	 * Shared by every node this template builds. It also counts how many productions actually
	 * emitted output.
	 */
	private final ActivationContext activationContext;

	private final DocumentPublisherLogService logger;

	/**
	 * Follows the notes named "description" on container. For each note, it writes the note
	 * content as plain characters.
	 */
	private void m10_1_4_1_2_1(MObject container, int position,
			int containerLength, IterationContext iContext)
			throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(ModelElement.class);
			node.setOutputMetaclass(Note.class);

			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);

			INavigationBehavior nav = (INavigationBehavior) node.getNodeType()
					.getNodeBehavior();
			List<? extends MObject> outputs = nav.navigate(node, container,
					position, containerLength, iContext);
			// The notes are filtered before the loop, so containerLength counts only the notes
			// that are written.
			filterNodoc(outputs);

			for (int i = 0; i < outputs.size(); i++) {
				IterationContext newIteration = new IterationContext(
						outputs.get(i));
				iContext.addContext(newIteration);

				this.m10_1_4_1_2_1_1(outputs.get(i), i, outputs.size(),
						iContext);

				iContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("10_1_4_1_2_1",
					"AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the content of the current note with no character style.
	 */
	private void m10_1_4_1_2_1_1(MObject container, int position,
			int containerLength, IterationContext iContext)
			throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);

			node.setParameter("text", "$Content");
			node.setParameter("characterStyle", "None");

			IProductionBehavior prod = (IProductionBehavior) node.getNodeType()
					.getNodeBehavior();
			prod.beginProduction(node, container, position, containerLength,
					iContext);
			if (prod.endProduction(node, iContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("10_1_4_1_2_1_1",
					"AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Owner section, with a single child step. The wrapper exists to give failures in this section
	 * its own node ID "11".
	 */
	private void m11(MObject container, int position, int containerLength,
			IterationContext iContext) throws TemplateNodeException {
		try {
			this.m11_1(container, position, containerLength, iContext);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("11", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Navigates to the owner of the current element. The owner is what the "from ..." paragraph
	 * then describes.
	 */
	private void m11_1(MObject container, int position, int containerLength,
			IterationContext iContext) throws TemplateNodeException {
		 try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(ModelTree.class);
			node.setOutputMetaclass(ModelTree.class);

			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Owner");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			INavigationBehavior nav = (INavigationBehavior) node.getNodeType()
					.getNodeBehavior();
			List<? extends MObject> outputs = nav.navigate(node, container,
					position, containerLength, iContext);
			// Filtering happens before the loop, so the outputs.size() passed down as
			// containerLength counts only the elements that are actually iterated.
			filterNodoc(outputs);

			// Each output is pushed onto the iteration context before its child runs and popped
			// right after. This keeps the context depth the same between iterations. If a child
			// throws, the pop is skipped, but the exception leaves the whole walk anyway.
			for (int i = 0; i < outputs.size(); i++) {
				IterationContext newIteration = new IterationContext(
						outputs.get(i));
				iContext.addContext(newIteration);

				// The child gets its index among the filtered outputs and their total as position
				// and containerLength. It does not get the caller's own position.
				this.m11_1_1(outputs.get(i), i, outputs.size(), iContext);

				iContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("11_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Paragraph that frames the owner path. The paragraph is opened before the three child steps
	 * and closed after them, so their characters land inside it. Reordering the three calls
	 * reorders the output text.
	 */
	private void m11_1_1(MObject container, int position, int containerLength,
			IterationContext iContext) throws TemplateNodeException {
		 try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);

			node.setParameter("text", "from $Class ");
			node.setParameter("paragraphStyle", "Soustitre");
			node.setParameter("characterStyle", "Emphaseple");
			node.setParameter("removeEmptyParagraph", false);

			IProductionBehavior prod = (IProductionBehavior) node.getNodeType()
					.getNodeBehavior();
			prod.beginProduction(node, container, position, containerLength,
					iContext);
			
			// The path of the owners goes first, then the separator, then a reference to this
			// element. This step stops one level above container, which is why the next two calls
			// add the last "." and name.
			this.m11_1_1_1(container, position, containerLength, iContext);
			this.m11_1_1_2(container, position, containerLength, iContext);
			this.m11_1_1_3(container, position, containerLength, iContext);
			
			// The production count rises only when endProduction reports that something was
			// produced.
			if (prod.endProduction(node, iContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("11_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes the owner path of container with "." between names, and no separator before the
	 * outermost owner. For a package P owned by a root M, the call for P reaches M. M has no
	 * owner, so the recursion and the separator step both produce nothing, and "M" is written.
	 * Back in the caller, "." and "P" follow, giving "M.P".
	 */
	private void m11_1_1_1(MObject container, int position, int containerLength,
			IterationContext iContext) throws TemplateNodeException {
		 try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(ModelTree.class);
			node.setOutputMetaclass(ModelTree.class);

			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			// The recursion depends on this relation. It ends only when an element yields no owner
			// after filtering, so an owner chain that looped back on itself would never stop.
			node.setParameter("relation", "Owner");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			INavigationBehavior nav = (INavigationBehavior) node.getNodeType()
					.getNodeBehavior();
			List<? extends MObject> outputs = nav.navigate(node, container,
					position, containerLength, iContext);
			filterNodoc(outputs);

			for (int i = 0; i < outputs.size(); i++) {
				IterationContext newIteration = new IterationContext(
						outputs.get(i));
				iContext.addContext(newIteration);

				MObject newContainer = outputs.get(i);
				
				// Recurse up the owner chain first, then write the separator and the name
				this.m11_1_1_1(newContainer, i, outputs.size(), iContext);
				// The separator is written once for each owner of newContainer. An element with no
				// owner therefore gets no leading ".".
				this.m11_1_1_1_2(newContainer, i, outputs.size(), iContext);
				this.m11_1_1_1_3(newContainer, i, outputs.size(), iContext);

				iContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("11_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Separator step of the owner path. It writes one "." for each owner of container, and nothing
	 * for an element with no owner.
	 */
	private void m11_1_1_1_2(MObject container, int position,
			int containerLength, IterationContext iContext)
			throws TemplateNodeException {
		 try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(ModelTree.class);
			node.setOutputMetaclass(ModelTree.class);

			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Owner");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			INavigationBehavior nav = (INavigationBehavior) node.getNodeType()
					.getNodeBehavior();
			List<? extends MObject> outputs = nav.navigate(node, container,
					position, containerLength, iContext);
			filterNodoc(outputs);

			for (int i = 0; i < outputs.size(); i++) {
				IterationContext newIteration = new IterationContext(
						outputs.get(i));
				iContext.addContext(newIteration);

				this.m11_1_1_1_2_1(outputs.get(i), i, outputs.size(), iContext);

				iContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("11_1_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * The separator uses the same character style as the names, so the path reads as one
	 * emphasised run.
	 */
	private void m11_1_1_1_2_1(MObject container, int position,
			int containerLength, IterationContext iContext)
			throws TemplateNodeException {
		 try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);

			node.setParameter("text", ".");
			node.setParameter("characterStyle", "Emphaseple");

			IProductionBehavior prod = (IProductionBehavior) node.getNodeType()
					.getNodeBehavior();
			prod.beginProduction(node, container, position, containerLength,
					iContext);
			if (prod.endProduction(node, iContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("11_1_1_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the name of one owner in the path, in the same style as the separators.
	 */
	private void m11_1_1_1_3(MObject container, int position,
			int containerLength, IterationContext iContext)
			throws TemplateNodeException {
		 try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);

			node.setParameter("text", "$Name");
			node.setParameter("characterStyle", "Emphaseple");

			IProductionBehavior prod = (IProductionBehavior) node.getNodeType()
					.getNodeBehavior();
			prod.beginProduction(node, container, position, containerLength,
					iContext);
			if (prod.endProduction(node, iContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("11_1_1_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Same as the separator step inside the path walk, but applied to the element whose path is
	 * being written. It puts the "." before the final reference.
	 */
	private void m11_1_1_2(MObject container, int position,
			int containerLength, IterationContext iContext)
			throws TemplateNodeException {
		 try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(ModelTree.class);
			node.setOutputMetaclass(ModelTree.class);

			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Owner");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			INavigationBehavior nav = (INavigationBehavior) node.getNodeType()
					.getNodeBehavior();
			List<? extends MObject> outputs = nav.navigate(node, container,
					position, containerLength, iContext);
			filterNodoc(outputs);

			for (int i = 0; i < outputs.size(); i++) {
				IterationContext newIteration = new IterationContext(
						outputs.get(i));
				iContext.addContext(newIteration);

				this.m11_1_1_2_1(outputs.get(i), i, outputs.size(), iContext);

				iContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("11_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	private void m11_1_1_2_1(MObject container, int position,
			int containerLength, IterationContext iContext)
			throws TemplateNodeException {
		 try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);

			node.setParameter("text", ".");
			node.setParameter("characterStyle", "Emphaseple");

			IProductionBehavior prod = (IProductionBehavior) node.getNodeType()
					.getNodeBehavior();
			prod.beginProduction(node, container, position, containerLength,
					iContext);
			if (prod.endProduction(node, iContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("11_1_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes the name as a reference node, not plain characters, so the last path segment is
	 * rendered the same way as the entries in the element lists.
	 */
	private void m11_1_1_3(MObject container, int position,
			int containerLength, IterationContext iContext)
			throws TemplateNodeException {
		 try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			node.setContext(this.activationContext);

			node.setParameter("text", "$Name");

			IProductionBehavior prod = (IProductionBehavior) node.getNodeType()
					.getNodeBehavior();
			prod.beginProduction(node, container, position, containerLength,
					iContext);
			if (prod.endProduction(node, iContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("11_1_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Lists the contents of the current element in a fixed order: classes, data types,
	 * enumerations, interfaces, then the last group. Each group is navigated from the same
	 * container and position, so no group depends on another.
	 */
	private void m12(MObject container, int position, int containerLength,
			IterationContext iContext) throws TemplateNodeException {
		try {
			this.m12_1(container, position, containerLength, iContext);
			this.m12_2(container, position, containerLength, iContext);
			this.m12_3(container, position, containerLength, iContext);
			this.m12_4(container, position, containerLength, iContext);
			this.m12_5(container, position, containerLength, iContext);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("12", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Keeps only the Class elements reachable from container, in navigation order because sort is
	 * off. It then writes a reference to each one.
	 */
	private void m12_1(MObject container, int position, int containerLength,
			IterationContext iContext) throws TemplateNodeException {
		 try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			node.setOutputMetaclass(org.modelio.metamodel.uml.statik.Class.class);

			node.setParameter("sort", false);
			node.setParameter("nameFilter", "");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");

			INavigationBehavior nav = (INavigationBehavior) node.getNodeType()
					.getNodeBehavior();
			List<? extends MObject> outputs = nav.navigate(node, container,
					position, containerLength, iContext);
			filterNodoc(outputs);

			for (int i = 0; i < outputs.size(); i++) {
				IterationContext newIteration = new IterationContext(
						outputs.get(i));
				iContext.addContext(newIteration);

				this.m12_1_1(outputs.get(i), i, outputs.size(), iContext);

				iContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("12_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	private void m12_1_1(MObject container, int position, int containerLength,
			IterationContext iContext) throws TemplateNodeException {
		 try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			node.setContext(this.activationContext);

			node.setParameter("text", "$Name");

			IProductionBehavior prod = (IProductionBehavior) node.getNodeType()
					.getNodeBehavior();
			prod.beginProduction(node, container, position, containerLength,
					iContext);
			if (prod.endProduction(node, iContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("12_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Same as the class list, for DataType elements.
	 */
	private void m12_2(MObject container, int position, int containerLength,
			IterationContext iContext) throws TemplateNodeException {
		 try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(DataType.class);
			node.setOutputMetaclass(DataType.class);

			node.setParameter("sort", false);
			node.setParameter("nameFilter", "");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");

			INavigationBehavior nav = (INavigationBehavior) node.getNodeType()
					.getNodeBehavior();
			List<? extends MObject> outputs = nav.navigate(node, container,
					position, containerLength, iContext);
			filterNodoc(outputs);

			for (int i = 0; i < outputs.size(); i++) {
				IterationContext newIteration = new IterationContext(
						outputs.get(i));
				iContext.addContext(newIteration);

				this.m12_2_1(outputs.get(i), i, outputs.size(), iContext);

				iContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("12_2", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	private void m12_2_1(MObject container, int position, int containerLength,
			IterationContext iContext) throws TemplateNodeException {
		 try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			node.setContext(this.activationContext);

			node.setParameter("text", "$Name");

			IProductionBehavior prod = (IProductionBehavior) node.getNodeType()
					.getNodeBehavior();
			prod.beginProduction(node, container, position, containerLength,
					iContext);
			if (prod.endProduction(node, iContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("12_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Same as the class list, for Enumeration elements. Their names are written as plain
	 * characters, not as references.
	 */
	private void m12_3(MObject container, int position, int containerLength,
			IterationContext iContext) throws TemplateNodeException {
		 try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(Enumeration.class);
			node.setOutputMetaclass(Enumeration.class);

			node.setParameter("sort", false);
			node.setParameter("nameFilter", "");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");

			INavigationBehavior nav = (INavigationBehavior) node.getNodeType()
					.getNodeBehavior();
			List<? extends MObject> outputs = nav.navigate(node, container,
					position, containerLength, iContext);
			filterNodoc(outputs);

			for (int i = 0; i < outputs.size(); i++) {
				IterationContext newIteration = new IterationContext(
						outputs.get(i));
				iContext.addContext(newIteration);

				this.m12_3_1(outputs.get(i), i, outputs.size(), iContext);

				iContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("12_3", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the enumeration name with no character style. This is the one element list here that
	 * does not use a reference node.
	 */
	private void m12_3_1(MObject container, int position, int containerLength,
			IterationContext iContext) throws TemplateNodeException {
		 try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);

			node.setParameter("text", "$Name");
			node.setParameter("characterStyle", "None");

			IProductionBehavior prod = (IProductionBehavior) node.getNodeType()
					.getNodeBehavior();
			prod.beginProduction(node, container, position, containerLength,
					iContext);
			if (prod.endProduction(node, iContext)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("12_3_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Same as the class list, for Interface elements.
	 */
	private void m12_4(MObject container, int position, int containerLength,
			IterationContext iContext) throws TemplateNodeException {
		 try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(Interface.class);
			node.setOutputMetaclass(Interface.class);

			node.setParameter("sort", false);
			node.setParameter("nameFilter", "");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");

			INavigationBehavior nav = (INavigationBehavior) node.getNodeType()
					.getNodeBehavior();
			List<? extends MObject> outputs = nav.navigate(node, container,
					position, containerLength, iContext);
			filterNodoc(outputs);

			for (int i = 0; i < outputs.size(); i++) {
				IterationContext newIteration = new IterationContext(
						outputs.get(i));
				iContext.addContext(newIteration);

				this.m12_4_1(outputs.get(i), i, outputs.size(), iContext);

				iContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("12_4", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

}
