package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import com.modelio.module.documentpublisher.nodes.NodeManager;
import com.modelio.module.documentpublisher.nodes.model.INodeType;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType;
import com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.modelio.module.documentpublisher.nodes.other.DummyNode.DummyNodeType;
import com.modelio.module.documentpublisher.nodes.other.NodeCallNode.NodeCallType;
import com.modelio.module.documentpublisher.nodes.other.ProcedureNode.ProcedureType;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootBehavior;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootType;
import com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType;
import com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType;
import com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType;
import com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType;
import com.modelio.module.documentpublisher.nodes.production.ListNode.ListType;
import com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType;
import com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType;
import com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import com.modelio.module.documentpublisher.nodes.template.context.Revision;
import com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter;
import com.modelio.module.documentpublisher.nodes.template.generator.FormatNotImplementedException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template that produces a catalog of diagrams, with one section per diagram kind, for each
 * package passed to activate. It builds its instruction tree in code. Each mX method creates one
 * node, opens it, produces its children, and then closes it.
 */
public class DiagramNotebook implements ITemplate {
	private final ActivationContext activationContext;
	private final DocumentPublisherLogService logger;

	/**
	 * Registers every node type the template relies on with the shared NodeManager. The
	 * constructor runs this before anything else, so type names given later through
	 * setNodeTypeClass can be resolved. A NodeInstance is registered for each type on every
	 * construction.
	 */
	private void loadAllNodes() {
		final NodeManager manager = NodeManager.getInstance();

		List<INodeType> types = new ArrayList<INodeType>();

		types.add(new SectionType());
		types.add(new ReferenceType());
		types.add(new NoteNavigationType());
		types.add(new ProcedureType());
		types.add(new ParagraphType());
		types.add(new CharacterType());
		types.add(new NodeCallType());
		types.add(new DiagramType());
		types.add(new SmartNavigationType());
		types.add(new SmartFinderType());
		types.add(new CommaSeparatedListType());
		types.add(new DummyNodeType());
		types.add(new ListType());
		types.add(new RootType());
		types.add(new ListItemType());

		for (INodeType t : types) {
			manager.registerNode(new NodeInstance(t));
		}
	}

	/**
	 * This function permits to filter collection of element in order to not
	 * treat excluded elements.
	 * 
	 * @param list
	 *            of elements to be filtered.
	 */
	protected void filterNodoc(List<? extends MObject> list) {
		// The loop walks a copy, so removing from the caller's list does not break the iteration.
		// remove(Object) drops the first equal entry. An element listed twice is therefore removed
		// once per pass over its copies, which removes both. Elements that are not ModelElement
		// are always kept.
		for (MObject element : new ArrayList<MObject>(list)) {
			if (element instanceof ModelElement)
				if (((ModelElement) element).isTagged("ModelerModule", "nodoc"))
					list.remove(element);
		}
	}

	public DiagramNotebook() {
		loadAllNodes();
		logger = DocumentPublisherModule.logService;

		/* Initialize the Activation context. */
		activationContext = new ActivationContext();
		// Parameters are added in this order, and getParameters returns them in the order kept by
		// the ActivationContext.
		activationContext.addParameter(new TemplateParameter("Title",
				"Document title", "Document"));
		activationContext.addParameter(new TemplateParameter("Subject",
				"Document subject", "Subject"));
		activationContext.addParameter(new TemplateParameter("Category",
				"Document category", "Category"));
		activationContext.addParameter(new TemplateParameter("Status",
				"Document status", "Draft"));
		activationContext.addParameter(new TemplateParameter("Author",
				"Document author", "DocumentPublisher"));
		activationContext.addParameter(new TemplateParameter("Version",
				"Document version", "1.0"));
		activationContext.addParameter(new TemplateParameter("Company",
				"Document company", "Example Company"));
		activationContext.addParameter(new TemplateParameter("Address",
				"Document address", ""));
		activationContext.addParameter(new TemplateParameter("Copyright",
				"Document copyright", ""));
		// The TOC Depth default is stored as the string "3", not as a number.
		activationContext.addParameter(new TemplateParameter("TOC Depth",
				"Maximum depth of the table of contents", "3"));
	}

	public ActivationContext getActivationContext() {
		return activationContext;
	}

	public TemplateParameter getParameter(String name) {
		return activationContext.getParameter(name);
	}

	public List<TemplateParameter> getParameters() {
		return activationContext.getParameters();
	}

	public String getTemplateDescription() {
		String description = "";
		// This text uses "\r" line breaks, while the root node's "description" parameter uses
		// "\r\n" for the same wording.
		description = description + "Purpose: Reference list of all diagrams.\r";
		description = description + "Applies to: Packages\r";
		description = description + "When: Always.\r";
		description = description + "\r";
		description = description + "Catalog of all diagrams by type, sorted alphabetically.";
		return description;
	}

	public String getTemplateName() {
		return "DiagramNotebook";
	}

	/**
	 * Runs production once for each element of targetPackage, in list order. It returns true
	 * whenever no exception is thrown. A TemplateNodeException is passed through unchanged. Any
	 * other exception is logged and wrapped with node id "1".
	 */
	public boolean activate(String baseFile, String targetFile,
			List<ModelElement> targetPackage, GenerationMode mode,
			Target format, int titleDepth,
			List<DocumentContent> documentContent, List<Revision> revisions)
			throws TemplateNodeException, FormatNotImplementedException {

		logger.info("DiagramNotebook activated at "
				+ Calendar.getInstance().getTime());

		try {
			/* Initialize the context from parameters. */
			activationContext.setTargetFormat(format);
			activationContext.setMode(mode);
			activationContext.setDocumentContent(documentContent);
			activationContext.setRevisions(revisions);

			/* Initialize the root node. */
			NodeInstance rootNode = new NodeInstance();
			// This class name must match a type registered in loadAllNodes, or the root's behavior
			// cannot be looked up.
			rootNode
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
			rootNode.setContext(activationContext);
			/* Initialize the parameters from the root instruction properties. */
			rootNode.setParameter("releaseNotes", "");
			rootNode.setParameter("creationDate",
					"Wed Apr 16 14:40:25 CEST 2008");
			rootNode.setParameter("description",
					"Purpose: Reference list of all diagrams.\r\n"
							+ "Applies to: Packages\r\n" + "When: Always.\r\n"
							+ "\r\n"
							+ "Catalog of all diagrams by type, sorted alphabetically.");
			// Serialized form of the template parameter list, passed to the root node as is.
			rootNode.setParameter(
							"templateparameters",
							"rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\n"
							+ "c3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\n"
							+ "b250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\n"
							+ "bHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\n"
							+ "dmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\n"
							+ "AHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\n"
							+ "AH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\n"
							+ "cmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\n"
							+ "bGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\n"
							+ "dW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\n"
							+ "ZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\n"
							+ "cQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\n"
							+ "b3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\n"
							+ "bnRzcQB+AAd0AAlUT0MgRGVwdGh4"
							);
			rootNode
					.setParameter("modificationDate", "Tue Jun 04 17:22:58 CEST 2013");
			rootNode
					.setParameter("baseFile", "");
			rootNode
					.setParameter("targetFile", "");
			rootNode
					.setParameter("version", "0.1.0");
			
			/* Forced root parameters. */
			rootNode.setParameter("targetFile", targetFile);
			rootNode.setParameter("baseFile", baseFile);

			/* Initialize the iteration context to treat all elements. */
			int count = targetPackage.size();
			// One behavior is fetched and shared by every iteration. beginProduction runs for each
			// element, and endProduction runs only once, after all elements.
			RootBehavior rootBehavior = (RootBehavior) rootNode.getNodeType().getNodeBehavior();

			for (int i = 0; i < count; i++) {
				// Each element gets a fresh IterationContext, so parameters such as titleLevel do
				// not carry over between elements.
				IterationContext iterationContext = new IterationContext(
						(MObject) targetPackage.get(i));

				/* Set all the parameters for the iteration. */
				MObject root = targetPackage.get(i);
				// The caller's titleDepth is given to every section through the iteration context.
				iterationContext.setParameter("titleLevel", titleDepth);

				/* Start production at the root. */
				rootBehavior.beginProduction(rootNode, root, i, count, iterationContext);

				/* Produce the content of all sections. */
				m1(root, i, count, iterationContext);
			}

			/* End production of the root. */
			if (rootBehavior.endProduction(rootNode, (IterationContext) null)) {
				// The production count only increases when the behavior reports that it produced
				// output.
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			// Rethrown unchanged so the node id set by the failing section is kept, rather than
			// being replaced with "1".
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			// Error id "1" identifies the root level of this template.
			throw new TemplateNodeException("1", "DiagramNotebook",
					e.getLocalizedMessage());
		}
		logger.info("DiagramNotebook completed at"
				+ Calendar.getInstance().getTime());
		return true;
	}



	/**
	 * This function permits to produce all sections.
	 */
	private void m1(MObject root, int index, int size,
			IterationContext context) throws TemplateNodeException {

		// Sections are produced in call order, which sets their order in the document. Moving a
		// call moves its section.
		try {
			/* Section "UseCase Diagrams" production. */
			m1_1(root, index, size, context);
			m1_2(root, index, size, context);
			m1_3(root, index, size, context);
			m1_4(root, index, size, context);
			m1_5(root, index, size, context);
			m1_6(root, index, size, context);
			m1_7(root, index, size, context);
			m1_8(root, index, size, context);
			m1_9(root, index, size, context);
			m1_10(root, index, size, context);



		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1", "DiagramNotebook",
					e.getLocalizedMessage());
		}
	}


	/**
	 * This function permits to produce section(s) like "UseCase Diagrams".
	 */
	private void m1_1(MObject root, int index, int size,
			IterationContext context) throws TemplateNodeException {
		// Section for use case diagrams. Like the other m1_N sections, it starts on a new page, is
		// numbered, and is dropped when empty because removeEmptySection is true.
		try {
			/* Initialize the Section instruction. */
			NodeInstance node1_1 = new NodeInstance();
			node1_1
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node1_1.setContext(activationContext);
			/* Initialize the parameters from the root instruction properties. */
			node1_1.setParameter("startOnNewPage", true);
			node1_1.setParameter("text", "UseCase Diagrams");
			node1_1.setParameter("removeEmptySection", true);
			// This section uses style "Titre n", while its sibling sections use "Titre1".
			node1_1.setParameter("sectionStyle", "Titre n");
			node1_1.setParameter("numbering", true);
			node1_1.setParameter("showIcon", false);
			node1_1.setParameter("alternativeText", "");

			/* Get the behavior of the instruction. */
			IProductionBehavior behavior1_1 = (IProductionBehavior) node1_1
					.getNodeType().getNodeBehavior();

			/* Start production for the instruction. */
			behavior1_1.beginProduction(node1_1, root, index, size, context);

			/* Produce the content of the section node. */
			m2(root, index, size, context);

			/* Stop production for the instruction. */
			if (behavior1_1.endProduction(node1_1, (IterationContext) context)) {
				// The shared production count only increases when endProduction returns true.
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			// Error id "1_1" points to this section when a non-template exception is wrapped. Each
			// sibling section uses its own id.
			throw new TemplateNodeException("1_1", "DiagramNotebook",
					e.getLocalizedMessage());
		}
	}

	/**
	 * This function permits to produce section(s) like "Static Diagrams".
	 */
	private void m1_2(MObject root, int index, int size,
			IterationContext context) throws TemplateNodeException {
		// Section for static diagrams. Its content comes from m3.
		try {
			/* Initialize the Section instruction. */
			NodeInstance node1_2 = new NodeInstance();
			node1_2
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node1_2.setContext(activationContext);
			/* Initialize the parameters from the root instruction properties. */
			node1_2.setParameter("startOnNewPage", true);
			node1_2.setParameter("text", "Static Diagrams");
			node1_2.setParameter("removeEmptySection", true);
			node1_2.setParameter("sectionStyle", "Titre1");
			node1_2.setParameter("numbering", true);
			node1_2.setParameter("showIcon", false);
			node1_2.setParameter("alternativeText", "");

			/* Get the behavior of the instruction. */
			IProductionBehavior behavior1_2 = (IProductionBehavior) node1_2
					.getNodeType().getNodeBehavior();

			/* Start production for the instruction. */
			behavior1_2.beginProduction(node1_2, root, index, size, context);

			/* Produce the content of the section node. */
			m3(root, index, size, context);

			/* Stop production for the instruction. */
			if (behavior1_2.endProduction(node1_2, (IterationContext) context)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_2", "DiagramNotebook",
					e.getLocalizedMessage());
		}
	}

	/**
	 * This function permits to produce section(s) like "Activity Diagrams".
	 */
	private void m1_3(MObject root, int index, int size,
			IterationContext context) throws TemplateNodeException {
		// Section for activity diagrams. Its content comes from m4.
		try {
			/* Initialize the Section instruction. */
			NodeInstance node1_3 = new NodeInstance();
			node1_3
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node1_3.setContext(activationContext);
			/* Initialize the parameters from the root instruction properties. */
			node1_3.setParameter("startOnNewPage", true);
			node1_3.setParameter("text", "Activity Diagrams");
			node1_3.setParameter("removeEmptySection", true);
			node1_3.setParameter("sectionStyle", "Titre1");
			node1_3.setParameter("numbering", true);
			node1_3.setParameter("showIcon", false);
			node1_3.setParameter("alternativeText", "");

			/* Get the behavior of the instruction. */
			IProductionBehavior behavior1_3 = (IProductionBehavior) node1_3
					.getNodeType().getNodeBehavior();

			/* Start production for the instruction. */
			behavior1_3.beginProduction(node1_3, root, index, size, context);

			/* Produce the content of the section node. */
			m4(root, index, size, context);

			/* Stop production for the instruction. */
			if (behavior1_3.endProduction(node1_3, (IterationContext) context)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3", "DiagramNotebook",
					e.getLocalizedMessage());
		}
	}

	/**
	 * This function permits to produce section(s) like "State Diagrams".
	 */
	private void m1_4(MObject root, int index, int size,
			IterationContext context) throws TemplateNodeException {
		// Section for state diagrams. Its content comes from m5.
		try {
			/* Initialize the Section instruction. */
			NodeInstance node1_4 = new NodeInstance();
			node1_4
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node1_4.setContext(activationContext);
			/* Initialize the parameters from the root instruction properties. */
			node1_4.setParameter("startOnNewPage", true);
			node1_4.setParameter("text", "State Diagrams");
			node1_4.setParameter("removeEmptySection", true);
			node1_4.setParameter("sectionStyle", "Titre1");
			node1_4.setParameter("numbering", true);
			node1_4.setParameter("showIcon", false);
			node1_4.setParameter("alternativeText", "");

			/* Get the behavior of the instruction. */
			IProductionBehavior behavior1_4 = (IProductionBehavior) node1_4
					.getNodeType().getNodeBehavior();

			/* Start production for the instruction. */
			behavior1_4.beginProduction(node1_4, root, index, size, context);

			/* Produce the content of the section node. */
			m5(root, index, size, context);

			/* Stop production for the instruction. */
			if (behavior1_4.endProduction(node1_4, (IterationContext) context)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_4", "DiagramNotebook",
					e.getLocalizedMessage());
		}
	}

	/**
	 * This function permits to produce section(s) like "Sequence Diagrams".
	 */
	private void m1_5(MObject root, int index, int size,
			IterationContext context) throws TemplateNodeException {
		// Section for sequence diagrams. Its content comes from m6.
		try {
			/* Initialize the Section instruction. */
			NodeInstance node1_5 = new NodeInstance();
			node1_5
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node1_5.setContext(activationContext);
			/* Initialize the parameters from the root instruction properties. */
			node1_5.setParameter("startOnNewPage", true);
			node1_5.setParameter("text", "Sequence Diagrams");
			node1_5.setParameter("removeEmptySection", true);
			node1_5.setParameter("sectionStyle", "Titre1");
			node1_5.setParameter("numbering", true);
			node1_5.setParameter("showIcon", false);
			node1_5.setParameter("alternativeText", "");

			/* Get the behavior of the instruction. */
			IProductionBehavior behavior1_5 = (IProductionBehavior) node1_5
					.getNodeType().getNodeBehavior();

			/* Start production for the instruction. */
			behavior1_5.beginProduction(node1_5, root, index, size, context);

			/* Produce the content of the section node. */
			m6(root, index, size, context);

			/* Stop production for the instruction. */
			if (behavior1_5.endProduction(node1_5, (IterationContext) context)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_5", "DiagramNotebook",
					e.getLocalizedMessage());
		}
	}

	/**
	 * This function permits to produce section(s) like "Communication Diagrams".
	 */
	private void m1_6(MObject root, int index,
			int size, IterationContext context) throws TemplateNodeException {
		// Section for communication diagrams. Its content comes from m7.
		try {
			/* Initialize the Section instruction. */
			NodeInstance node1_6 = new NodeInstance();
			node1_6
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node1_6.setContext(activationContext);
			/* Initialize the parameters from the root instruction properties. */
			node1_6.setParameter("startOnNewPage", true);
			node1_6.setParameter("text", "Communication Diagrams");
			node1_6.setParameter("removeEmptySection", true);
			node1_6.setParameter("sectionStyle", "Titre1");
			node1_6.setParameter("numbering", true);
			node1_6.setParameter("showIcon", false);
			node1_6.setParameter("alternativeText", "");

			/* Get the behavior of the instruction. */
			IProductionBehavior behavior1_6 = (IProductionBehavior) node1_6
					.getNodeType().getNodeBehavior();

			/* Start production for the instruction. */
			behavior1_6.beginProduction(node1_6, root, index, size, context);

			/* Produce the content of the section node. */
			m7(root, index, size, context);

			/* Stop production for the instruction. */
			if (behavior1_6.endProduction(node1_6, (IterationContext) context)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_6", "DiagramNotebook",
					e.getLocalizedMessage());
		}
	}

	/**
	 * This function permits to produce section(s) like "Deployment Diagrams".
	 */
	private void m1_7(MObject root, int index, int size,
			IterationContext context) throws TemplateNodeException {
		// Section for deployment diagrams. Its content comes from m8.
		try {
			/* Initialize the Section instruction. */
			NodeInstance node1_7 = new NodeInstance();
			node1_7
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node1_7.setContext(activationContext);
			/* Initialize the parameters from the root instruction properties. */
			node1_7.setParameter("startOnNewPage", true);
			node1_7.setParameter("text", "Deployment Diagrams");
			node1_7.setParameter("removeEmptySection", true);
			node1_7.setParameter("sectionStyle", "Titre1");
			node1_7.setParameter("numbering", true);
			node1_7.setParameter("showIcon", false);
			node1_7.setParameter("alternativeText", "");

			/* Get the behavior of the instruction. */
			IProductionBehavior behavior1_7 = (IProductionBehavior) node1_7
					.getNodeType().getNodeBehavior();

			/* Start production for the instruction. */
			behavior1_7.beginProduction(node1_7, root, index, size, context);

			/* Produce the content of the section node. */
			m8(root, index, size, context);

			/* Stop production for the instruction. */
			if (behavior1_7.endProduction(node1_7, (IterationContext) context)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_7", "DiagramNotebook",
					e.getLocalizedMessage());
		}
	}

	/**
	 * This function permits to produce section(s) like "Object Diagrams".
	 */
	private void m1_8(MObject root, int index, int size,
			IterationContext context) throws TemplateNodeException {
		// Section for object diagrams. Its content comes from m9.
		try {
			/* Initialize the Section instruction. */
			NodeInstance node1_8 = new NodeInstance();
			node1_8
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node1_8.setContext(activationContext);
			/* Initialize the parameters from the root instruction properties. */
			node1_8.setParameter("startOnNewPage", true);
			node1_8.setParameter("text", "Object Diagrams");
			node1_8.setParameter("removeEmptySection", true);
			node1_8.setParameter("sectionStyle", "Titre1");
			node1_8.setParameter("numbering", true);
			node1_8.setParameter("showIcon", false);
			node1_8.setParameter("alternativeText", "");

			/* Get the behavior of the instruction. */
			IProductionBehavior behavior1_8 = (IProductionBehavior) node1_8
					.getNodeType().getNodeBehavior();

			/* Start production for the instruction. */
			behavior1_8.beginProduction(node1_8, root, index, size, context);

			/* Produce the content of the section node. */
			m9(root, index, size, context);

			/* Stop production for the instruction. */
			if (behavior1_8.endProduction(node1_8, (IterationContext) context)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_8", "DiagramNotebook",
					e.getLocalizedMessage());
		}
	}

	/**
	 * This function permits to produce section(s) like "Collaboration Diagrams".
	 */
	private void m1_9(MObject root, int index,
			int size, IterationContext context) throws TemplateNodeException {
		// Section for collaboration diagrams. Its content comes from m10.
		try {
			/* Initialize the Section instruction. */
			NodeInstance node1_9 = new NodeInstance();
			node1_9
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node1_9.setContext(activationContext);
			/* Initialize the parameters from the root instruction properties. */
			node1_9.setParameter("startOnNewPage", true);
			node1_9.setParameter("text", "Collaboration Diagrams");
			node1_9.setParameter("removeEmptySection", true);
			node1_9.setParameter("sectionStyle", "Titre1");
			node1_9.setParameter("numbering", true);
			node1_9.setParameter("showIcon", false);
			node1_9.setParameter("alternativeText", "");

			/* Get the behavior of the instruction. */
			IProductionBehavior behavior1_9 = (IProductionBehavior) node1_9
					.getNodeType().getNodeBehavior();

			/* Start production for the instruction. */
			behavior1_9.beginProduction(node1_9, root, index, size, context);

			/* Produce the content of the section node. */
			m10(root, index, size, context);

			/* Stop production for the instruction. */
			if (behavior1_9.endProduction(node1_9, (IterationContext) context)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_9", "DiagramNotebook",
					e.getLocalizedMessage());
		}
	}

}
