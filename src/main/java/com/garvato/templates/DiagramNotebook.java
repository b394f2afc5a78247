/*
 * Builds a catalog document of the model's diagrams by driving the document publisher's node
 * behaviors directly from Java. activate prepares the shared ActivationContext and a root node,
 * then for each selected element calls m1, which writes ten chapters in a fixed order. Each
 * chapter pairs a bullet list of diagram references with one bookmarked section per diagram, and
 * both are found by identically configured finders. Navigation results go through filterNodoc, and
 * each loop pushes an IterationContext before a child call and pops it after. Non-template
 * exceptions are logged and rethrown with the failing node's id.
 */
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
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import org.modelio.metamodel.diagrams.ClassDiagram;
import org.modelio.metamodel.diagrams.UseCaseDiagram;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.diagrams.ActivityDiagram;
import org.modelio.metamodel.diagrams.StateMachineDiagram;
import org.modelio.metamodel.diagrams.CommunicationDiagram;
import org.modelio.metamodel.diagrams.SequenceDiagram;
import org.modelio.metamodel.diagrams.DeploymentDiagram;
import org.modelio.metamodel.diagrams.CompositeStructureDiagram;
import org.modelio.metamodel.diagrams.ObjectDiagram;
import org.modelio.metamodel.diagrams.StaticDiagram;
import org.modelio.metamodel.bpmn.bpmnDiagrams.BpmnProcessCollaborationDiagram;
import org.modelio.metamodel.bpmn.bpmnDiagrams.BpmnSubProcessDiagram;
import org.modelio.metamodel.diagrams.AbstractDiagram;
import org.modelio.metamodel.uml.infrastructure.Stereotype;

/**
 * Template object whose single ActivationContext is shared by all nodes built during generation.
 * The constructor registers node types and ten user parameters; activate then runs the production.
 * All node methods read activationContext and logger from this instance, so state such as the
 * production counter, which grows after each successful endProduction, lives here and carries over
 * from one activate call to the next.
 */
public class DiagramNotebook implements ITemplate {
	/**
	 * Created once in the constructor and handed to each NodeInstance through setContext. activate
	 * overwrites its format, mode, document content and revisions on each call, and the node
	 * methods add to its production count, so it is mutable state shared by the whole tree of
	 * calls.
	 */
	private final ActivationContext activationContext;
	/**
	 * Copied from the module's static log service in the constructor; used for the start and end
	 * messages of activate and to log each non-template exception before it is wrapped and
	 * rethrown.
	 */
	private final DocumentPublisherLogService logger;

	/**
	 * Registers one NodeInstance per node type with the NodeManager singleton, so that the type
	 * class names set later through setNodeTypeClass can be resolved to a type and its behavior.
	 * It runs inside the constructor, before any node is built, and it runs again for each new
	 * DiagramNotebook instance with the same fifteen types.
	 */
	private void loadAllNodes() {
		final NodeManager manager = NodeManager.getInstance();

		// The fifteen entries are registered in list order. Each class name passed to
		// setNodeTypeClass in this file names one of these types, so a node kind added to the
		// template must also be added here, or getNodeType on that node has nothing registered to
		// resolve to.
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

		// Each type gets its own fresh NodeInstance wrapper; the loop makes no check for types
		// already registered by an earlier construction.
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
		// Iterates over a copy so that removing from list does not disturb the iteration; removing
		// from the list being walked by an enhanced for would throw
		// ConcurrentModificationException. The caller's list is changed in place and then used by
		// the caller's loop, so the list returned by navigate must support remove.
		for (MObject element : new ArrayList<MObject>(list)) {
			// Only ModelElement objects can carry the tag; any other MObject stays in the list. A
			// tagged element present twice in the copy triggers two removals, and remove(Object)
			// drops one occurrence per call, so all its duplicates go. Example: [A, B tagged
			// nodoc, C] becomes [A, C], and the caller's loop then runs with indices 0 and 1 and a
			// total of 2.
			if (element instanceof ModelElement)
				if (((ModelElement) element).isTagged("ModelerModule", "nodoc"))
					list.remove(element);
		}
	}

	/**
	 * Node types are registered first because later NodeInstance type lookups depend on them; the
	 * parameters added afterwards are what getParameters returns to the caller before activate is
	 * invoked.
	 */
	public DiagramNotebook() {
		loadAllNodes();
		// The static field is read once; if the module replaces its log service later, this
		// instance keeps the reference it captured here.
		logger = DocumentPublisherModule.logService;

		/* Initialize the Activation context. */
		activationContext = new ActivationContext();
		// Each parameter is created with a name, a description and a default value, in that
		// argument order as used here. The name is the key for getParameter, so getParameter("TOC
		// Depth") returns the entry created last, whose default is the string "3".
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
		// Like every default here, the depth is stored as a string; any code that needs it as a
		// number has to parse it.
		activationContext.addParameter(new TemplateParameter("TOC Depth",
				"Maximum depth of the table of contents", "3"));
	}

	public ActivationContext getActivationContext() {
		// Returns the live context object, not a copy, so a caller that changes it changes what
		// the nodes see during the next activate.
		return activationContext;
	}

	public TemplateParameter getParameter(String name) {
		// Delegates the lookup by name to the shared context; the result for a name not registered
		// in the constructor depends on ActivationContext.
		return activationContext.getParameter(name);
	}

	public List<TemplateParameter> getParameters() {
		// Returns the context's own parameter list as ActivationContext provides it, with the ten
		// entries registered in the constructor.
		return activationContext.getParameters();
	}

	public String getTemplateDescription() {
		// The text is assembled line by line with carriage-return separators only, giving five
		// lines of which the fourth is empty. The root node's description in activate carries the
		// same wording but with CR LF separators, so an edit to one text should be mirrored in the
		// other to keep them alike.
		String description = "";
		description = description + "Purpose: Reference list of all diagrams.\r";
		description = description + "Applies to: Packages\r";
		description = description + "When: Always.\r";
		description = description + "\r";
		description = description + "Catalog of all diagrams by type, sorted alphabetically.";
		return description;
	}

	public String getTemplateName() {
		// The same literal is passed as the source argument of each TemplateNodeException this
		// class throws, so error reports and the template name match.
		return "DiagramNotebook";
	}

	/**
	 * Returns true whenever it finishes normally; failure is reported only through a thrown
	 * TemplateNodeException. targetPackage supplies the elements to document, one root iteration
	 * each, and titleDepth becomes the titleLevel of each iteration's context. The generation mode
	 * and target format are only stored in the shared context for the nodes to read.
	 */
	public boolean activate(String baseFile, String targetFile,
			List<ModelElement> targetPackage, GenerationMode mode,
			Target format, int titleDepth,
			List<DocumentContent> documentContent, List<Revision> revisions)
			throws TemplateNodeException, FormatNotImplementedException {

		// Logs the start time taken from the system clock through Calendar.
		logger.info("DiagramNotebook activated at "
				+ Calendar.getInstance().getTime());

		// The shared context is reconfigured on every activation before any node is built, since
		// each node built below reads it through setContext.
		try {
			/* Initialize the context from parameters. */
			activationContext.setTargetFormat(format);
			// Mode, content and revisions replace whatever an earlier activate call left in the
			// context.
			activationContext.setMode(mode);
			activationContext.setDocumentContent(documentContent);
			activationContext.setRevisions(revisions);

			/* Initialize the root node. */
			NodeInstance rootNode = new NodeInstance();
			// The root node is resolved by class name rather than by reusing a registered
			// instance; the name must match the RootType registered in loadAllNodes, and the
			// RootBehavior cast below depends on that.
			rootNode
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
			rootNode.setContext(activationContext);
			/* Initialize the parameters from the root instruction properties. */
			rootNode.setParameter("releaseNotes", "");
			// creationDate, modificationDate and version are fixed literals stored on the root
			// node, not values computed at run time.
			rootNode.setParameter("creationDate",
					"Wed Apr 16 14:40:25 CEST 2008");
			// Same wording as getTemplateDescription but joined with CR LF instead of a bare CR.
			rootNode.setParameter("description",
					"Purpose: Reference list of all diagrams.\r\n"
							+ "Applies to: Packages\r\n" + "When: Always.\r\n"
							+ "\r\n"
							+ "Catalog of all diagrams by type, sorted alphabetically.");
			// Stores an encoded value under templateparameters exactly as written; nothing in this
			// class reads or rebuilds it, and the parameters the nodes use come from the
			// ActivationContext filled in the constructor.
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
			// baseFile and targetFile are first set to empty strings and then overwritten with the
			// call's arguments a few lines below; the later setParameter calls must stay after
			// these, or the empty values would be what the root keeps.
			rootNode
					.setParameter("baseFile", "");
			rootNode
					.setParameter("targetFile", "");
			rootNode
					.setParameter("version", "0.1.0");
			
			/* Forced root parameters. */
			rootNode.setParameter("targetFile", targetFile);
			// The caller's paths take precedence only because they are set last.
			rootNode.setParameter("baseFile", baseFile);

			/* Initialize the iteration context to treat all elements. */
			int count = targetPackage.size();
			// The behavior is fetched once and reused for each element and for the final
			// endProduction, so all root iterations go through the same RootBehavior object. If
			// the class name did not resolve to the root type, the cast throws ClassCastException,
			// which the generic catch below turns into a TemplateNodeException with id "1".
			RootBehavior rootBehavior = (RootBehavior) rootNode.getNodeType().getNodeBehavior();

			// One pass per selected element; the index and the total tell the root behavior where
			// it stands. Three selected packages give beginProduction calls with (0,3), (1,3) and
			// (2,3). With an empty list the loop is skipped and only the final endProduction runs.
			for (int i = 0; i < count; i++) {
				// Each element gets a fresh IterationContext of its own, so nothing pushed during
				// one element's chapters is seen by the next. The cast to MObject holds because
				// the elements are ModelElement objects.
				IterationContext iterationContext = new IterationContext(
						(MObject) targetPackage.get(i));

				/* Set all the parameters for the iteration. */
				MObject root = targetPackage.get(i);
				// titleLevel is set on the per-element iteration context, not on the shared
				// activation context, so every root iteration starts from the caller's titleDepth.
				iterationContext.setParameter("titleLevel", titleDepth);

				/* Start production at the root. */
				rootBehavior.beginProduction(rootNode, root, i, count, iterationContext);

				/* Produce the content of all sections. */
				m1(root, i, count, iterationContext);
			}

			/* End production of the root. */
			if (rootBehavior.endProduction(rootNode, (IterationContext) null)) {
				// endProduction runs once for the whole run, after all elements, with a null
				// iteration context; only a true result adds one to the shared production count.
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			// A TemplateNodeException thrown deeper already names the node that failed, so it
			// passes through unchanged instead of being rewrapped.
			throw tne;
		} catch (Exception e) {
			// Any other exception is logged and replaced by a TemplateNodeException tagged "1"
			// that carries only the original localized message, which can be null when the
			// exception had none.
			logger.error(e);
			throw new TemplateNodeException("1", "DiagramNotebook",
					e.getLocalizedMessage());
		}
		// Reached only when no exception escaped; the completion time comes from the system clock
		// as at the start.
		logger.info("DiagramNotebook completed at"
				+ Calendar.getInstance().getTime());
		return true;
	}



	/**
	 * This function permits to produce all sections.
	 */
	private void m1(MObject root, int index, int size,
			IterationContext context) throws TemplateNodeException {

		// The ten chapters are produced in the order of these calls, all within the same root
		// iteration and with the same element, index, count and context; reordering the calls
		// reorders the document's chapters. Each call runs to completion, including its own begin
		// and end of section, before the next starts.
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
			// Template exceptions from any chapter keep their original id, so a failure deep in,
			// say, m13_2_1_1_1 still reports "13_2_1_1_1" when it reaches activate.
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			// The id "1" here is the same one activate uses for its own wrapped exceptions, so the
			// id alone does not tell the two apart.
			throw new TemplateNodeException("1", "DiagramNotebook",
					e.getLocalizedMessage());
		}
	}


	/**
	 * This function permits to produce section(s) like "UseCase Diagrams".
	 */
	private void m1_1(MObject root, int index, int size,
			IterationContext context) throws TemplateNodeException {
		// Builds the chapter section that holds the use case content: beginProduction opens it, m2
		// writes the list and the per-diagram sections inside it, and endProduction closes it. The
		// child call must stay between the two behavior calls for its output to belong to this
		// section.
		try {
			/* Initialize the Section instruction. */
			NodeInstance node1_1 = new NodeInstance();
			node1_1
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node1_1.setContext(activationContext);
			/* Initialize the parameters from the root instruction properties. */
			node1_1.setParameter("startOnNewPage", true);
			// Fixed heading text; unlike the per-diagram sections, chapter headings contain no $
			// expression and do not depend on the element.
			node1_1.setParameter("text", "UseCase Diagrams");
			node1_1.setParameter("removeEmptySection", true);
			// This chapter passes "Titre n" while the other nine chapter sections pass "Titre1";
			// the per-diagram sections nested inside all pass "Titre n+1".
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
			if (behavior1_1.endProduction(node1_1, context)) {
				// Only a true result from endProduction moves the shared counter; the value
				// returned is decided by the section behavior.
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			// The id "1_1" marks failures in this method itself; an exception already wrapped by
			// m2 or its children keeps the deeper id.
			throw new TemplateNodeException("1_1", "DiagramNotebook",
					e.getLocalizedMessage());
		}
	}

	/**
	 * This function permits to produce section(s) like "Static Diagrams".
	 */
	private void m1_2(MObject root, int index, int size,
			IterationContext context) throws TemplateNodeException {
		// Same shape as m1_1, for the chapter whose content m3 builds from ClassDiagram results;
		// the section is opened, filled and closed in that order.
		try {
			/* Initialize the Section instruction. */
			NodeInstance node1_2 = new NodeInstance();
			node1_2
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node1_2.setContext(activationContext);
			/* Initialize the parameters from the root instruction properties. */
			node1_2.setParameter("startOnNewPage", true);
			// Heading for the class diagram chapter; this and the other chapter headings are
			// literal strings with no $ expressions.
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
			if (behavior1_2.endProduction(node1_2, context)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			// Wrapped failures of this chapter node are tagged "1_2".
			throw new TemplateNodeException("1_2", "DiagramNotebook",
					e.getLocalizedMessage());
		}
	}

	/**
	 * This function permits to produce section(s) like "Activity Diagrams".
	 */
	private void m1_3(MObject root, int index, int size,
			IterationContext context) throws TemplateNodeException {
		// Chapter section for activity diagrams, filled by m4 between beginProduction and
		// endProduction.
		try {
			/* Initialize the Section instruction. */
			NodeInstance node1_3 = new NodeInstance();
			node1_3
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node1_3.setContext(activationContext);
			/* Initialize the parameters from the root instruction properties. */
			node1_3.setParameter("startOnNewPage", true);
			// The chapter passes removeEmptySection true, as all ten chapter sections do, together
			// with a new page start and numbering.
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
			if (behavior1_3.endProduction(node1_3, context)) {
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
		// Chapter section for state machine diagrams, filled by m5; the structure matches the
		// other chapters so that each chapter reads list first, sections after.
		try {
			/* Initialize the Section instruction. */
			NodeInstance node1_4 = new NodeInstance();
			node1_4
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node1_4.setContext(activationContext);
			/* Initialize the parameters from the root instruction properties. */
			node1_4.setParameter("startOnNewPage", true);
			// Heading of the chapter whose per-diagram sections are titled "[State]: $Name" in
			// m5_2_1.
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
			if (behavior1_4.endProduction(node1_4, context)) {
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
		// Chapter section for sequence diagrams, filled by m6; the behavior object is fetched once
		// and used for both begin and end.
		try {
			/* Initialize the Section instruction. */
			NodeInstance node1_5 = new NodeInstance();
			node1_5
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node1_5.setContext(activationContext);
			/* Initialize the parameters from the root instruction properties. */
			node1_5.setParameter("startOnNewPage", true);
			// Heading of the chapter whose inner sections m6_2_1 titles "[Sequence]: $Name".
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
			if (behavior1_5.endProduction(node1_5, context)) {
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
		// Chapter section for communication diagrams, filled by m7 between the begin and end calls
		// of this section's behavior.
		try {
			/* Initialize the Section instruction. */
			NodeInstance node1_6 = new NodeInstance();
			node1_6
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node1_6.setContext(activationContext);
			/* Initialize the parameters from the root instruction properties. */
			node1_6.setParameter("startOnNewPage", true);
			// Heading of the chapter whose inner sections m7_2_1 titles "[Communication]: $Name".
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
			if (behavior1_6.endProduction(node1_6, context)) {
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
		// Chapter section for deployment diagrams, filled by m8; as in the other chapters the
		// children inherit this call's element, index, count and iteration context.
		try {
			/* Initialize the Section instruction. */
			NodeInstance node1_7 = new NodeInstance();
			node1_7
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node1_7.setContext(activationContext);
			/* Initialize the parameters from the root instruction properties. */
			node1_7.setParameter("startOnNewPage", true);
			// Heading of the chapter whose inner sections m8_2_1 titles "[Deployment]: $Name".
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
			if (behavior1_7.endProduction(node1_7, context)) {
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
		// Chapter section for object diagrams, filled by m9; m9 runs two ObjectDiagram searches
		// from the same element, one for the list and one for the sections.
		try {
			/* Initialize the Section instruction. */
			NodeInstance node1_8 = new NodeInstance();
			node1_8
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node1_8.setContext(activationContext);
			/* Initialize the parameters from the root instruction properties. */
			node1_8.setParameter("startOnNewPage", true);
			// Heading of the chapter whose inner sections m9_2_1 titles "[Object]: $Name".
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
			if (behavior1_8.endProduction(node1_8, context)) {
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
		// Chapter section whose content m10 builds from two sources: CompositeStructureDiagram
		// objects and StaticDiagram objects carrying the collaboration stereotype. Both kinds end
		// up in the same list and under the same heading prefix.
		try {
			/* Initialize the Section instruction. */
			NodeInstance node1_9 = new NodeInstance();
			node1_9
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node1_9.setContext(activationContext);
			/* Initialize the parameters from the root instruction properties. */
			node1_9.setParameter("startOnNewPage", true);
			// Heading for the chapter that groups composite structure diagrams and
			// collaboration-stereotyped static diagrams.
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
			if (behavior1_9.endProduction(node1_9, context)) {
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


    /**
     * BPMN chapter. Unlike the other nine chapters, its section holds two content groups: m11 for
     * process collaboration diagrams, then m12 for subprocess diagrams. Each group writes its own
     * bullet list followed by its own sections, so the chapter reads list, sections, list,
     * sections, all inside this one section.
     */
    private void m1_10(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setParameter("startOnNewPage", true);
                nodeInstance.setParameter("text", "BPMN Diagrams");
                nodeInstance.setParameter("removeEmptySection", true);
                nodeInstance.setParameter("sectionStyle", "Titre1");
                nodeInstance.setParameter("numbering", true);
                nodeInstance.setParameter("showIcon", false);
                nodeInstance.setParameter("alternativeText", "");
                IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                // Opens the chapter section before either group runs, so both groups' output
                // belongs to it.
                nodeBehavior.beginProduction(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                m11($$Element, producerIndex, producerIndexTotal, context);
                // Runs only after m11 has fully finished its list and all its sections.
                m12($$Element, producerIndex, producerIndexTotal, context);
                if(nodeBehavior.endProduction(nodeInstance, context)) {
                    // The counter goes up once for this chapter section when its behavior reports
                    // true, independently of the counts added by its children.
                    this.activationContext.incrementProductionCount();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Wrapped failures of the BPMN chapter node are tagged "1_10".
            throw new TemplateNodeException("1_10", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * Use case chapter content: first the bullet list of diagram references, then one section per
     * diagram. Both children run the same finder from the same element, so the list and the
     * sections cover the same diagrams as long as the two finder configurations are kept
     * identical.
     */
    private void m2(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            // The list must come first so it appears before the sections in the chapter.
            m2_1($$Element, producerIndex, producerIndexTotal, context);
            m2_2($$Element, producerIndex, producerIndexTotal, context);
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Wrapped failures of this grouping method are tagged "2".
            throw new TemplateNodeException("2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * Opens a bullet list, fills it through m2_1_1 and closes it. The finder loop runs between
     * begin and end so each list item it creates lands in this one list; the list node is begun
     * even when the finder finds nothing.
     */
    private void m2_1(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
                nodeInstance.setContext(this.activationContext);
                // start is passed true to the list behavior; the ten chapter lists in this
                // template all pass the same values for start and listStyle.
                nodeInstance.setParameter("start", true);
                nodeInstance.setParameter("listStyle", "Bullet");
                IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                m2_1_1($$Element, producerIndex, producerIndexTotal, context);
                if(nodeBehavior.endProduction(nodeInstance, context)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * Finds UseCaseDiagram objects starting from the current element taken as a ModelTree, with
     * sorting requested and no stereotype restriction on input, output or parent ("None" for all
     * three). One list item is produced per diagram that survives the nodoc filter.
     */
    private void m2_1_1(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setInputMetaclass(ModelTree.class);
                nodeInstance.setOutputMetaclass(UseCaseDiagram.class);
                nodeInstance.setParameter("sort", true);
                nodeInstance.setParameter("outputStereotype", "None");
                nodeInstance.setParameter("sequenceMode", true);
                nodeInstance.setParameter("parentFilterStereotype", "None");
                nodeInstance.setParameter("inputStereotype", "None");
                INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
                // navigate receives this node's own element, index, count and the shared iteration
                // context, and returns the diagrams to iterate over.
                List<? extends MObject> list = nodeBehavior.navigate(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                // Filtering happens before the loop, so the indices and totals passed on count
                // only the kept diagrams: four found with one tagged gives child calls with (0,3),
                // (1,3) and (2,3).
                filterNodoc(list);
                for(int iterator = 0; iterator<list.size(); iterator++)
                {
                    // Pushes a context for the diagram onto the shared iteration context before
                    // the child runs; the removeContext after the call pops it again, so the next
                    // diagram starts at the same depth.
                    context.addContext(new IterationContext(list.get(iterator)));
                    // The child receives the diagram itself, its index in the filtered list and
                    // the filtered size, not the index and count this method was called with.
                    m2_1_1_1(list.get(iterator), iterator, list.size(), context);
                    context.removeContext();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * One list item per use case diagram. Its own text parameter is empty; its content is whatever
     * the reference child m2_1_1_1_1 produces between this item's begin and end calls.
     */
    private void m2_1_1_1(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setParameter("text", "");
                nodeInstance.setParameter("paragraphStyle", "Paragraphedeliste");
                nodeInstance.setParameter("characterStyle", "Policepardfaut");
                // listLevel 0 for every item; none of the lists in this template nest, since each
                // list item contains only a reference.
                nodeInstance.setParameter("listLevel", 0);
                IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                m2_1_1_1_1($$Element, producerIndex, producerIndexTotal, context);
                if(nodeBehavior.endProduction(nodeInstance, context)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * Leaf reference node whose text is the expression "$Name"; it has no children, so
     * endProduction follows beginProduction directly.
     */
    private void m2_1_1_1_1(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setParameter("text", "$Name");
                IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                if(nodeBehavior.endProduction(nodeInstance, context)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Wrapped failures of the reference node are tagged "2_1_1_1_1".
            throw new TemplateNodeException("2_1_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * Second walk over the use case diagrams, configured exactly like m2_1_1. If one configuration
     * changes without the other, the list and the sections of this chapter cover different
     * diagrams.
     */
    private void m2_2(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setInputMetaclass(ModelTree.class);
                nodeInstance.setOutputMetaclass(UseCaseDiagram.class);
                nodeInstance.setParameter("sort", true);
                nodeInstance.setParameter("outputStereotype", "None");
                nodeInstance.setParameter("sequenceMode", true);
                nodeInstance.setParameter("parentFilterStereotype", "None");
                nodeInstance.setParameter("inputStereotype", "None");
                INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
                List<? extends MObject> list = nodeBehavior.navigate(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                // Same nodoc filtering as the list, so a tagged diagram is left out of both the
                // list and the sections.
                filterNodoc(list);
                for(int iterator = 0; iterator<list.size(); iterator++)
                {
                    context.addContext(new IterationContext(list.get(iterator)));
                    // Each kept diagram gets its own section, with index and total taken from the
                    // filtered list.
                    m2_2_1(list.get(iterator), iterator, list.size(), context);
                    context.removeContext();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * Per-diagram section, bookmarked, with a heading built from "[Use Case]: $Name" and a style
     * one level deeper than its chapter. Its four children run in a fixed order: origin and
     * stereotypes through m13, then description notes, then a blank paragraph, then the diagram
     * itself.
     */
    private void m2_2_1(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
                nodeInstance.setContext(this.activationContext);
                // Of all the nodes built in this file, only the per-diagram sections call
                // setBookmark(true).
                nodeInstance.setBookmark(true);
                nodeInstance.setParameter("startOnNewPage", true);
                nodeInstance.setParameter("text", "[Use Case]: $Name");
                nodeInstance.setParameter("removeEmptySection", true);
                // "Titre n+1" is passed to all eleven per-diagram section builders.
                nodeInstance.setParameter("sectionStyle", "Titre n+1");
                nodeInstance.setParameter("numbering", true);
                nodeInstance.setParameter("showIcon", false);
                nodeInstance.setParameter("alternativeText", "");
                IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                // m13 receives exactly the diagram, index, count and context this section was
                // given, so it describes the same diagram.
                m13($$Element, producerIndex, producerIndexTotal, context);
                m2_2_1_2($$Element, producerIndex, producerIndexTotal, context);
                m2_2_1_3($$Element, producerIndex, producerIndexTotal, context);
                // The diagram node comes last, after the notes and the blank paragraph, so it is
                // written at the end of the section.
                m2_2_1_4($$Element, producerIndex, producerIndexTotal, context);
                if(nodeBehavior.endProduction(nodeInstance, context)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * Navigates from the current diagram to its notes named description, without sorting, and
     * produces one paragraph per note that survives the nodoc filter.
     */
    private void m2_2_1_2(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setInputMetaclass(ModelElement.class);
                nodeInstance.setOutputMetaclass(Note.class);
                nodeInstance.setParameter("noteName", "description");
                nodeInstance.setParameter("sort", false);
                nodeInstance.setParameter("sequenceMode", true);
                INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
                // The input is the diagram passed down from the section; the node's input
                // metaclass is ModelElement and its output metaclass Note.
                List<? extends MObject> list = nodeBehavior.navigate(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                filterNodoc(list);
                for(int iterator = 0; iterator<list.size(); iterator++)
                {
                    // Each note gets its own pushed context for the duration of its paragraph.
                    context.addContext(new IterationContext(list.get(iterator)));
                    m2_2_1_2_1(list.get(iterator), iterator, list.size(), context);
                    context.removeContext();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_2_1_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * Paragraph whose text is the expression "$Content", produced once for the note pushed by the
     * caller. removeEmptyParagraph is passed false, as in every paragraph of this template except
     * the stereotype paragraph in m13_2.
     */
    private void m2_2_1_2_1(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setParameter("text", "$Content");
                nodeInstance.setParameter("paragraphStyle", "Texte");
                nodeInstance.setParameter("characterStyle", "Policepardfaut");
                nodeInstance.setParameter("removeEmptyParagraph", false);
                IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                if(nodeBehavior.endProduction(nodeInstance, context)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_2_1_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * Blank paragraph with empty text, placed between the description notes and the diagram image;
     * it is produced once per diagram, whether or not the diagram has any notes.
     */
    private void m2_2_1_3(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setParameter("text", "");
                nodeInstance.setParameter("paragraphStyle", "Normal");
                nodeInstance.setParameter("characterStyle", "Policepardfaut");
                nodeInstance.setParameter("removeEmptyParagraph", false);
                IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                if(nodeBehavior.endProduction(nodeInstance, context)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_2_1_3", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * Diagram node for the current diagram element, with an empty caption and hasProduced passed
     * false on this new node instance.
     */
    private void m2_2_1_4(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setParameter("paragraphStyle", "Normal");
                nodeInstance.setParameter("hasProduced", false);
                nodeInstance.setParameter("caption", "");
                IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                if(nodeBehavior.endProduction(nodeInstance, context)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        }
        catch (TemplateNodeException e) {
            // A template failure from the diagram behavior passes through with its own id;
            // anything else is tagged "2_2_1_4".
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_2_1_4", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * Class diagram chapter content: a bullet list of ClassDiagram references from m3_1, then one
     * section per class diagram from m3_2, in that order.
     */
    private void m3(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            m3_1($$Element, producerIndex, producerIndexTotal, context);
            m3_2($$Element, producerIndex, producerIndexTotal, context);
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Wrapped failures of this grouping method are tagged "3".
            throw new TemplateNodeException("3", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * Opens a bullet list, fills it through the finder loop in m3_1_1 and closes it; the loop has
     * to stay inside this begin/end pair for its items to belong to the list.
     */
    private void m3_1(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setParameter("start", true);
                nodeInstance.setParameter("listStyle", "Bullet");
                IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                m3_1_1($$Element, producerIndex, producerIndexTotal, context);
                if(nodeBehavior.endProduction(nodeInstance, context)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * Finds ClassDiagram objects below the current element taken as a ModelTree, sorted, with no
     * stereotype filter on input, output or parent element, and iterates over the kept results.
     */
    private void m3_1_1(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setInputMetaclass(ModelTree.class);
                nodeInstance.setOutputMetaclass(ClassDiagram.class);
                nodeInstance.setParameter("sort", true);
                nodeInstance.setParameter("outputStereotype", "None");
                nodeInstance.setParameter("sequenceMode", true);
                nodeInstance.setParameter("parentFilterStereotype", "None");
                nodeInstance.setParameter("inputStereotype", "None");
                INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
                List<? extends MObject> list = nodeBehavior.navigate(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                // nodoc-tagged class diagrams are dropped here, so they appear neither as list
                // items nor, through the same filter in m3_2, as sections.
                filterNodoc(list);
                for(int iterator = 0; iterator<list.size(); iterator++)
                {
                    // The pushed context is popped right after the child returns, keeping the
                    // context depth balanced between iterations.
                    context.addContext(new IterationContext(list.get(iterator)));
                    m3_1_1_1(list.get(iterator), iterator, list.size(), context);
                    context.removeContext();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * List item for one class diagram; the index and total it receives come from the filtered
     * finder result of m3_1_1.
     */
    private void m3_1_1_1(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setParameter("text", "");
                nodeInstance.setParameter("paragraphStyle", "Paragraphedeliste");
                nodeInstance.setParameter("characterStyle", "Policepardfaut");
                nodeInstance.setParameter("listLevel", 0);
                IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                // The reference is produced between the item's begin and end calls, which places
                // it inside the item.
                m3_1_1_1_1($$Element, producerIndex, producerIndexTotal, context);
                if(nodeBehavior.endProduction(nodeInstance, context)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * Reference leaf printing the expression "$Name" for the class diagram handed in by the list
     * item.
     */
    private void m3_1_1_1_1(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setParameter("text", "$Name");
                IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                if(nodeBehavior.endProduction(nodeInstance, context)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3_1_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * Finds the class diagrams a second time for the sections, with settings identical to m3_1_1.
     */
    private void m3_2(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setInputMetaclass(ModelTree.class);
                // The output metaclass must stay ClassDiagram, matching m3_1_1, for the sections
                // to line up with the list.
                nodeInstance.setOutputMetaclass(ClassDiagram.class);
                nodeInstance.setParameter("sort", true);
                nodeInstance.setParameter("outputStereotype", "None");
                nodeInstance.setParameter("sequenceMode", true);
                nodeInstance.setParameter("parentFilterStereotype", "None");
                nodeInstance.setParameter("inputStereotype", "None");
                INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
                List<? extends MObject> list = nodeBehavior.navigate(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                filterNodoc(list);
                for(int iterator = 0; iterator<list.size(); iterator++)
                {
                    context.addContext(new IterationContext(list.get(iterator)));
                    // Each class diagram gets one section; its index counts only the diagrams left
                    // after filtering.
                    m3_2_1(list.get(iterator), iterator, list.size(), context);
                    context.removeContext();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * Section for one class diagram, bookmarked, headed "[Static]: $Name", holding origin and
     * stereotypes, description notes, a blank paragraph and the diagram, in that order.
     */
    private void m3_2_1(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setBookmark(true);
                nodeInstance.setParameter("startOnNewPage", true);
                nodeInstance.setParameter("text", "[Static]: $Name");
                nodeInstance.setParameter("removeEmptySection", true);
                nodeInstance.setParameter("sectionStyle", "Titre n+1");
                nodeInstance.setParameter("numbering", true);
                nodeInstance.setParameter("showIcon", false);
                nodeInstance.setParameter("alternativeText", "");
                IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                // m13 is called by all per-diagram sections of all chapters; it gets the same
                // diagram, index, count and context as the section.
                m13($$Element, producerIndex, producerIndexTotal, context);
                m3_2_1_2($$Element, producerIndex, producerIndexTotal, context);
                m3_2_1_3($$Element, producerIndex, producerIndexTotal, context);
                m3_2_1_4($$Element, producerIndex, producerIndexTotal, context);
                if(nodeBehavior.endProduction(nodeInstance, context)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * Description notes of the class diagram: notes named description, unsorted, one paragraph
     * each after nodoc filtering.
     */
    private void m3_2_1_2(final MObject $$Element, int producerIndex, int producerIndexTotal, IterationContext context) throws TemplateNodeException {
        try {
            {
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setInputMetaclass(ModelElement.class);
                nodeInstance.setOutputMetaclass(Note.class);
                nodeInstance.setParameter("noteName", "description");
                nodeInstance.setParameter("sort", false);
                nodeInstance.setParameter("sequenceMode", true);
                INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
                // Notes are found from the diagram handed in by the section, not from the
                // chapter's element.
                List<? extends MObject> list = nodeBehavior.navigate(nodeInstance, $$Element, producerIndex, producerIndexTotal, context);
                filterNodoc(list);
                for(int iterator = 0; iterator<list.size(); iterator++)
                {
                    context.addContext(new IterationContext(list.get(iterator)));
                    m3_2_1_2_1(list.get(iterator), iterator, list.size(), context);
                    context.removeContext();
                }
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3_2_1_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * Here the MObject parameter is named context and the IterationContext is named
     * parentLoopContext. The MObject is the note pushed by m3_2_1_2, and its "$Content" becomes
     * the paragraph text.
     */
    private void m3_2_1_2_1(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

        /***************************************************
         *  Paragraphe
         ***************************************************/

        try {
            // Initialize parameters
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);

            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Texte");
            
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            
            nodeInstance.setParameter("removeEmptyParagraph", false);
            
            
            
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            
            // Produce
            behavior.beginProduction(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
            // endProduction receives the iteration context, the same one passed to
            // beginProduction, not the note.
            if (behavior.endProduction(nodeInstance, parentLoopContext)) {
                
                // Increment activation context produce counter.
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3_2_1_2_1", "DiagramNotebook",e.getLocalizedMessage());
        }
    }


    
    /**
     * Blank paragraph between notes and diagram for a class diagram section; as in the other
     * chapters, the MObject parameter named context is the diagram itself.
     */
    private void m3_2_1_3(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

        /***************************************************
         *  Paragraphe vide
         ***************************************************/

        try {
            // Initialize parameters
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);

            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            
            nodeInstance.setParameter("removeEmptyParagraph", false);
            
            
            
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            
            // Produce
            behavior.beginProduction(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
            // The shared counter grows only when the paragraph behavior reports true.
            if (behavior.endProduction(nodeInstance, parentLoopContext)) {
                
                // Increment activation context produce counter.
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3_2_1_3", "DiagramNotebook",e.getLocalizedMessage());
        }
    }


    
    /**
     * Diagram node for the class diagram passed in as context, with an empty caption and
     * hasProduced false.
     */
    private void m3_2_1_4(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

        /***************************************************
         *  Diagram
         ***************************************************/

        try {
            // Initialize parameters
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            nodeInstance.setContext(activationContext);

            nodeInstance.setParameter("paragraphStyle", "Normal");
            
            
            nodeInstance.setParameter("hasProduced", false);
            nodeInstance.setParameter("caption", "");
            
            
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            
            // Produce
            behavior.beginProduction(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
            // Only a true result from the diagram behavior adds to the production count.
            if (behavior.endProduction(nodeInstance, parentLoopContext)) {
                
                // Increment activation context produce counter.
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3_2_1_4", "DiagramNotebook",e.getLocalizedMessage());
        }
    }


    
    
    
    

    /*******************************
     * Activity diagrams  
     *******************************/
    private void m4(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

        /***************************************************
         *  Activity diagrams
         ***************************************************/

        try {
            // Produce
            m4_1(context, currentIndex, totalIndex, parentLoopContext);
            // The sections follow the list. Both m4_1 and m4_2 receive the chapter's element and
            // context unchanged, so each runs its own ActivityDiagram search from the same
            // starting element.
            m4_2(context, currentIndex, totalIndex, parentLoopContext);
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Wrapped failures of this grouping method are tagged "4".
            throw new TemplateNodeException("4", "DiagramNotebook",e.getLocalizedMessage());
        }
    }


/*******************************
 * Activity diagrams liste
 *******************************/
private void m4_1(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

    /***************************************************
     *  Activity diagrams liste
     ***************************************************/

    try {
        // Initialize parameters
        NodeInstance nodeInstance = new NodeInstance();
        // List node for the activity diagram chapter; it brackets the finder loop of m4_1_1 so the
        // items become part of this list.
        nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
        nodeInstance.setContext(activationContext);

        nodeInstance.setParameter("start", true);
        nodeInstance.setParameter("listStyle", "Bullet");
        
        
        
        IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

        
        // Produce
        behavior.beginProduction(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
        // Runs between beginProduction and endProduction so that all activity list items fall
        // inside this list.
        m4_1_1(context, currentIndex, totalIndex, parentLoopContext);
        if (behavior.endProduction(nodeInstance, parentLoopContext)) {
            
            // Increment activation context produce counter.
            activationContext.incrementProductionCount();
        }
        
    } catch (TemplateNodeException e) {
        throw e;
    } catch (Exception e) {
        logger.error(e);
        // Wrapped failures of the list node are tagged "4_1".
        throw new TemplateNodeException("4_1", "DiagramNotebook",e.getLocalizedMessage());
    }
}



    /**
     * Finds ActivityDiagram objects under the current element taken as a ModelTree, sorted,
     * without stereotype restrictions, and produces one list item per kept diagram.
     */
    private void m4_1_1(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

        /***************************************************
         *  Model diagrams
         ***************************************************/

        try {
            // Initialize parameters
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(activationContext);

            nodeInstance.setInputMetaclass(ModelTree.class);
            nodeInstance.setOutputMetaclass(ActivityDiagram.class);

            nodeInstance.setParameter("sort", true);
            nodeInstance.setParameter("outputStereotype", "None");
            
            
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");
            
            
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            
            // Produce
            List<? extends MObject> elements = behavior.navigate(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
            
            
            // Filter nodoc elements
            filterNodoc(elements);
            // elements.size() is read after filterNodoc, so the loop bound and the totals passed
            // to the children exclude tagged diagrams.
            for(int i=0;i<elements.size();i++)
            {
                // Create sub-context for iteration
                parentLoopContext.addContext(new IterationContext(elements.get(i)));
                
                // The list item receives the diagram, its position i and the filtered count.
                m4_1_1_1(elements.get(i), i, elements.size(), parentLoopContext);
                
                // Remove sub-context 
                parentLoopContext.removeContext();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_1_1", "DiagramNotebook",e.getLocalizedMessage());
        }
    }


        /**
         * List item for one activity diagram; the item's own text is empty and its content comes
         * from the reference child.
         */
        private void m4_1_1_1(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

            /***************************************************
             *  Liste d'item
             ***************************************************/

            try {
                // Initialize parameters
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
                nodeInstance.setContext(activationContext);

                nodeInstance.setParameter("text", "");
                
                nodeInstance.setParameter("paragraphStyle", "Paragraphedeliste");
                nodeInstance.setParameter("characterStyle", "Policepardfaut");
                nodeInstance.setParameter("listLevel", 0);
                
                
                
                IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

                
                // Produce
                behavior.beginProduction(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
                // The reference is produced while the item is open, between its begin and end
                // calls.
                m4_1_1_1_1(context, currentIndex, totalIndex, parentLoopContext);
                if (behavior.endProduction(nodeInstance, parentLoopContext)) {
                    
                    // Increment activation context produce counter.
                    activationContext.incrementProductionCount();
                }
                
            } catch (TemplateNodeException e) {
                throw e;
            } catch (Exception e) {
                logger.error(e);
                throw new TemplateNodeException("4_1_1_1", "DiagramNotebook",e.getLocalizedMessage());
            }
        }


            /**
             * Reference leaf printing the expression "$Name" for the activity diagram passed in as
             * context.
             */
            private void m4_1_1_1_1(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

                /***************************************************
                 *  Référence $NAme
                 ***************************************************/

                try {
                    // Initialize parameters
                    NodeInstance nodeInstance = new NodeInstance();
                    nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
                    nodeInstance.setContext(activationContext);

                    nodeInstance.setParameter("text", "$Name");
                    
                    
                    IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

                    
                    // Produce
                    behavior.beginProduction(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
                    if (behavior.endProduction(nodeInstance, parentLoopContext)) {
                        
                        // Increment activation context produce counter.
                        activationContext.incrementProductionCount();
                    }
                    
                } catch (TemplateNodeException e) {
                    throw e;
                } catch (Exception e) {
                    logger.error(e);
                    throw new TemplateNodeException("4_1_1_1_1", "DiagramNotebook",e.getLocalizedMessage());
                }
            }


                
                

/*******************************
 * Activity diagrams section
 *******************************/
private void m4_2(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

    /***************************************************
     *  Activity diagrams section
     ***************************************************/

    try {
        // Initialize parameters
        NodeInstance nodeInstance = new NodeInstance();
        // Second ActivityDiagram search, for the sections; its settings must stay identical to
        // m4_1_1 to keep list and sections matched.
        nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
        nodeInstance.setContext(activationContext);

        nodeInstance.setInputMetaclass(ModelTree.class);
        nodeInstance.setOutputMetaclass(ActivityDiagram.class);

        nodeInstance.setParameter("sort", true);
        nodeInstance.setParameter("outputStereotype", "None");
        
        
        nodeInstance.setParameter("sequenceMode", true);
        nodeInstance.setParameter("parentFilterStereotype", "None");
        nodeInstance.setParameter("inputStereotype", "None");
        
        
        INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

        
        // Produce
        List<? extends MObject> elements = behavior.navigate(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
        
        
        // Filter nodoc elements
        filterNodoc(elements);
        // Each kept activity diagram gets its own section, in the order the finder returned after
        // filtering.
        for(int i=0;i<elements.size();i++)
        {
            // Create sub-context for iteration
            parentLoopContext.addContext(new IterationContext(elements.get(i)));
            
            // The section receives the diagram, not the chapter's element, together with index i
            // and the filtered size.
            m4_2_1(elements.get(i), i, elements.size(), parentLoopContext);
            
            // Remove sub-context 
            parentLoopContext.removeContext();
        }
        
    } catch (TemplateNodeException e) {
        throw e;
    } catch (Exception e) {
        logger.error(e);
        throw new TemplateNodeException("4_2", "DiagramNotebook",e.getLocalizedMessage());
    }
}



    /**
     * Section for one activity diagram, bookmarked and headed "[Activity]: $Name", containing
     * origin and stereotypes, notes, a blank paragraph and the diagram, in that order.
     */
    private void m4_2_1(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

        /***************************************************
         *  Section d'activité
         ***************************************************/

        try {
            // Initialize parameters
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeInstance.setContext(activationContext);

            nodeInstance.setBookmark(true);
            nodeInstance.setParameter("startOnNewPage", true);
            nodeInstance.setParameter("text", "[Activity]: $Name");
            
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n+1");
            nodeInstance.setParameter("numbering", true);
            
            
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");
            
            
            
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

            
            // Produce
            behavior.beginProduction(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
            // The origin and stereotype lines are written first, directly under the heading.
            m13(context, currentIndex, totalIndex, parentLoopContext);
            m4_2_1_2(context, currentIndex, totalIndex, parentLoopContext);
            m4_2_1_3(context, currentIndex, totalIndex, parentLoopContext);
            // The diagram is written last, after the notes and the blank paragraph.
            m4_2_1_4(context, currentIndex, totalIndex, parentLoopContext);
            if (behavior.endProduction(nodeInstance, parentLoopContext)) {
                
                // Increment activation context produce counter.
                activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_2_1", "DiagramNotebook",e.getLocalizedMessage());
        }
    }


        /**
         * Finds the notes named description on the activity diagram, unsorted, and writes one
         * paragraph per kept note.
         */
        private void m4_2_1_2(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

            /***************************************************
             *  description
             ***************************************************/

            try {
                // Initialize parameters
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
                nodeInstance.setContext(activationContext);

                nodeInstance.setInputMetaclass(ModelElement.class);
                nodeInstance.setOutputMetaclass(Note.class);

                nodeInstance.setParameter("noteName", "description");
                nodeInstance.setParameter("sort", false);
                nodeInstance.setParameter("sequenceMode", true);
                
                
                INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

                
                // Produce
                List<? extends MObject> elements = behavior.navigate(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
                
                
                // Filter nodoc elements
                filterNodoc(elements);
                // Notes tagged nodoc are removed before the loop, so the totals passed on count
                // only the remaining notes.
                for(int i=0;i<elements.size();i++)
                {
                    // Create sub-context for iteration
                    parentLoopContext.addContext(new IterationContext(elements.get(i)));
                    
                    m4_2_1_2_1(elements.get(i), i, elements.size(), parentLoopContext);
                    
                    // Remove sub-context 
                    parentLoopContext.removeContext();
                }
                
            } catch (TemplateNodeException e) {
                throw e;
            } catch (Exception e) {
                logger.error(e);
                throw new TemplateNodeException("4_2_1_2", "DiagramNotebook",e.getLocalizedMessage());
            }
        }


            /**
             * Paragraph printing the expression "$Content" of the note passed in as context, with
             * the "Texte" paragraph style.
             */
            private void m4_2_1_2_1(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

                /***************************************************
                 *  Paragraphe
                 ***************************************************/

                try {
                    // Initialize parameters
                    NodeInstance nodeInstance = new NodeInstance();
                    nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
                    nodeInstance.setContext(activationContext);

                    nodeInstance.setParameter("text", "$Content");
                    nodeInstance.setParameter("paragraphStyle", "Texte");
                    
                    nodeInstance.setParameter("characterStyle", "Policepardfaut");
                    
                    nodeInstance.setParameter("removeEmptyParagraph", false);
                    
                    
                    
                    IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

                    
                    // Produce
                    behavior.beginProduction(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
                    if (behavior.endProduction(nodeInstance, parentLoopContext)) {
                        
                        // Increment activation context produce counter.
                        activationContext.incrementProductionCount();
                    }
                    
                } catch (TemplateNodeException e) {
                    throw e;
                } catch (Exception e) {
                    logger.error(e);
                    throw new TemplateNodeException("4_2_1_2_1", "DiagramNotebook",e.getLocalizedMessage());
                }
            }


                
                

        /**
         * Blank separator paragraph for the activity section, produced once per diagram.
         */
        private void m4_2_1_3(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

            /***************************************************
             *  Paragraphe vide
             ***************************************************/

            try {
                // Initialize parameters
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
                nodeInstance.setContext(activationContext);

                nodeInstance.setParameter("text", "");
                nodeInstance.setParameter("paragraphStyle", "Normal");
                
                nodeInstance.setParameter("characterStyle", "Policepardfaut");
                
                nodeInstance.setParameter("removeEmptyParagraph", false);
                
                
                
                IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

                
                // Produce
                behavior.beginProduction(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
                // Counter update follows the same rule as elsewhere: only a true endProduction
                // result counts.
                if (behavior.endProduction(nodeInstance, parentLoopContext)) {
                    
                    // Increment activation context produce counter.
                    activationContext.incrementProductionCount();
                }
                
            } catch (TemplateNodeException e) {
                throw e;
            } catch (Exception e) {
                logger.error(e);
                throw new TemplateNodeException("4_2_1_3", "DiagramNotebook",e.getLocalizedMessage());
            }
        }


            
            

        /**
         * Diagram node for the activity diagram passed in as context; caption is empty and
         * hasProduced is passed false.
         */
        private void m4_2_1_4(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

            /***************************************************
             *  Activity diagram
             ***************************************************/

            try {
                // Initialize parameters
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
                nodeInstance.setContext(activationContext);

                nodeInstance.setParameter("paragraphStyle", "Normal");
                
                
                nodeInstance.setParameter("hasProduced", false);
                nodeInstance.setParameter("caption", "");
                
                
                IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

                
                // Produce
                behavior.beginProduction(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
                if (behavior.endProduction(nodeInstance, parentLoopContext)) {
                    
                    // Increment activation context produce counter.
                    activationContext.incrementProductionCount();
                }
                
            } catch (TemplateNodeException e) {
                throw e;
            } catch (Exception e) {
                logger.error(e);
                throw new TemplateNodeException("4_2_1_4", "DiagramNotebook",e.getLocalizedMessage());
            }
        }


            
            
            
                                
        
    
    

    /*******************************
     * State machines  
     *******************************/
    private void m5(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

        /***************************************************
         *  State machines
         ***************************************************/

        try {
            // Produce
            m5_1(context, currentIndex, totalIndex, parentLoopContext);
            // State machine chapter: list of references from m5_1 first, then sections from m5_2,
            // both searching from the chapter's element.
            m5_2(context, currentIndex, totalIndex, parentLoopContext);
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Wrapped failures of this grouping method are tagged "5".
            throw new TemplateNodeException("5", "DiagramNotebook",e.getLocalizedMessage());
        }
    }


/*******************************
 * State machines liste
 *******************************/
private void m5_1(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

    /***************************************************
     *  State machines liste
     ***************************************************/

    try {
        // Initialize parameters
        NodeInstance nodeInstance = new NodeInstance();
        // List node for state machine diagrams; its begin and end calls bracket the finder loop of
        // m5_1_1.
        nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
        nodeInstance.setContext(activationContext);

        nodeInstance.setParameter("start", true);
        nodeInstance.setParameter("listStyle", "Bullet");
        
        
        
        IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

        
        // Produce
        behavior.beginProduction(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
        // The finder loop runs while the list is open so its items belong to it.
        m5_1_1(context, currentIndex, totalIndex, parentLoopContext);
        if (behavior.endProduction(nodeInstance, parentLoopContext)) {
            
            // Increment activation context produce counter.
            activationContext.incrementProductionCount();
        }
        
    } catch (TemplateNodeException e) {
        throw e;
    } catch (Exception e) {
        logger.error(e);
        throw new TemplateNodeException("5_1", "DiagramNotebook",e.getLocalizedMessage());
    }
}



    /**
     * Finds StateMachineDiagram objects under the current element taken as a ModelTree, sorted,
     * with no stereotype filter, and produces one list item for each kept diagram.
     */
    private void m5_1_1(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

        /***************************************************
         *  Model diagrams
         ***************************************************/

        try {
            // Initialize parameters
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(activationContext);

            nodeInstance.setInputMetaclass(ModelTree.class);
            nodeInstance.setOutputMetaclass(StateMachineDiagram.class);

            nodeInstance.setParameter("sort", true);
            nodeInstance.setParameter("outputStereotype", "None");
            
            
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");
            
            
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

            
            // Produce
            List<? extends MObject> elements = behavior.navigate(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
            
            
            // Filter nodoc elements
            filterNodoc(elements);
            // Loop bound and totals use the filtered size; e.g. two diagrams found with none
            // tagged give item calls (0,2) and (1,2).
            for(int i=0;i<elements.size();i++)
            {
                // Create sub-context for iteration
                parentLoopContext.addContext(new IterationContext(elements.get(i)));
                
                m5_1_1_1(elements.get(i), i, elements.size(), parentLoopContext);
                
                // Remove sub-context 
                parentLoopContext.removeContext();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1", "DiagramNotebook",e.getLocalizedMessage());
        }
    }


        /**
         * List item for one state machine diagram, filled by the reference child m5_1_1_1_1.
         */
        private void m5_1_1_1(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

            /***************************************************
             *  Liste d'item
             ***************************************************/

            try {
                // Initialize parameters
                NodeInstance nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
                nodeInstance.setContext(activationContext);

                nodeInstance.setParameter("text", "");
                
                nodeInstance.setParameter("paragraphStyle", "Paragraphedeliste");
                nodeInstance.setParameter("characterStyle", "Policepardfaut");
                nodeInstance.setParameter("listLevel", 0);
                
                
                
                IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

                
                // Produce
                behavior.beginProduction(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
                m5_1_1_1_1(context, currentIndex, totalIndex, parentLoopContext);
                if (behavior.endProduction(nodeInstance, parentLoopContext)) {
                    
                    // Increment activation context produce counter.
                    activationContext.incrementProductionCount();
                }
                
            } catch (TemplateNodeException e) {
                throw e;
            } catch (Exception e) {
                logger.error(e);
                throw new TemplateNodeException("5_1_1_1", "DiagramNotebook",e.getLocalizedMessage());
            }
        }


            /**
             * Reference leaf printing "$Name" for the state machine diagram passed in.
             */
            private void m5_1_1_1_1(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

                /***************************************************
                 *  Référence $NAme
                 ***************************************************/

                try {
                    // Initialize parameters
                    NodeInstance nodeInstance = new NodeInstance();
                    nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
                    nodeInstance.setContext(activationContext);

                    nodeInstance.setParameter("text", "$Name");
                    
                    
                    IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();

                    
                    // Produce
                    behavior.beginProduction(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
                    if (behavior.endProduction(nodeInstance, parentLoopContext)) {
                        
                        // Increment activation context produce counter.
                        activationContext.incrementProductionCount();
                    }
                    
                } catch (TemplateNodeException e) {
                    throw e;
                } catch (Exception e) {
                    logger.error(e);
                    throw new TemplateNodeException("5_1_1_1_1", "DiagramNotebook",e.getLocalizedMessage());
                }
            }


                
                

/*******************************
 * State machines section
 *******************************/
private void m5_2(MObject context, int currentIndex, int totalIndex, IterationContext parentLoopContext) throws TemplateNodeException {

    /***************************************************
     *  State machines section
     ***************************************************/

    try {
        // Initialize parameters
        NodeInstance nodeInstance = new NodeInstance();
        // Second StateMachineDiagram search, for the sections; configured like m5_1_1 so both
        // passes cover the same diagrams.
        nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
        nodeInstance.setContext(activationContext);

        nodeInstance.setInputMetaclass(ModelTree.class);
        nodeInstance.setOutputMetaclass(StateMachineDiagram.class);

        nodeInstance.setParameter("sort", true);
        nodeInstance.setParameter("outputStereotype", "None");
        
        
        nodeInstance.setParameter("sequenceMode", true);
        nodeInstance.setParameter("parentFilterStereotype", "None");
        nodeInstance.setParameter("inputStereotype", "None");
        
        
        INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

        
        // Produce
        List<? extends MObject> elements = behavior.navigate(nodeInstance, context, currentIndex, totalIndex, parentLoopContext);
        
        
        // Filter nodoc elements
        filterNodoc(elements);
        // One section per kept state machine diagram.
        for(int i=0;i<elements.size();i++)
        {
            // Create sub-context for iteration
            parentLoopContext.addContext(new IterationContext(elements.get(i)));
            
            // The section receives the diagram, its filtered index and the filtered count.
            m5_2_1(elements.get(i), i, elements.size(), parentLoopContext);
            
            // Remove sub-context 
            parentLoopContext.removeContext();
        }
        
    } catch (TemplateNodeException e) {
        throw e;
    } catch (Exception e) {
        logger.error(e);
        throw new TemplateNodeException("5_2", "DiagramNotebook",e.getLocalizedMessage());
    }
}

	
	/**
	 * Adds a "State" section for a Diagram
	 */
	private void m5_2_1(final MObject inputObject, final int index, final int total, final IterationContext context) throws TemplateNodeException
	{
		// The heading text is "[State]: $Name"; the four children below run after beginProduction
		// and before endProduction, in the order origin and stereotypes, notes, blank paragraph,
		// diagram.
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			// SectionNode
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			nodeInstance.setContext(this.activationContext);
			// SectionNode Parameters
			nodeInstance.setBookmark(true);
			nodeInstance.setParameter("startOnNewPage", true);
			nodeInstance.setParameter("text", "[State]: $Name");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre n+1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");	
	
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			// The nested blocks after this call only group the child calls; they hold no variables
			// and change no flow.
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
			// The increment is the single statement under this if, even though it has no braces.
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
			throw new TemplateNodeException("5_2_1", "DiagramNotebook", exception.getLocalizedMessage());
		}
	}


	/**
	 * Adds description notes as paragraphs
	 */
	private void m5_2_1_2(final MObject inputObject, final int index, final int total, final IterationContext context) throws TemplateNodeException
	{
		// Finds description notes of the state machine diagram, unsorted, and writes one paragraph
		// per note left after filtering.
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
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			// The returned list is filtered in place before the loop reads its size.
			List<? extends MObject> outputObjects = nodeBehavior.navigate(nodeInstance, inputObject, index, total, context);
			filterNodoc(outputObjects);
			for (int j=0; j < outputObjects.size(); j++)
	        {
				// Context for the note is pushed here and popped after the paragraph, so the note
				// is only on the stack while its own paragraph is produced.
				context.addContext(new IterationContext(outputObjects.get(j)));
				// Beginning of the Loop production
				{    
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
			throw new TemplateNodeException("5_2_1_2", "DiagramNotebook", exception.getLocalizedMessage());
		}
	}


	/**
	 * Adds a paragraph for a description
	 */
	private void m5_2_1_2_1(final MObject inputObject, final int index, final int total, final IterationContext context) throws TemplateNodeException
	{
		// Paragraph printing "$Content" for the note handed in by m5_2_1_2; the empty block
		// between begin and end holds no children.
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
			throw new TemplateNodeException("5_2_1_2_1", "DiagramNotebook", exception.getLocalizedMessage());
		}
	}


	/**
	 * Adds a blank paragraph
	 */	
	private void m5_2_1_3(final MObject inputObject, final int index, final int total, final IterationContext context) throws TemplateNodeException
	{
		// Blank paragraph between the notes and the state machine diagram, produced once per
		// diagram section.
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
			throw new TemplateNodeException("5_2_1_3", "DiagramNotebook", exception.getLocalizedMessage());
		}
	}


	/**
	 * Adds a diagram placeholder
	 */
	private void m5_2_1_4(final MObject inputObject, final int index, final int total, final IterationContext context) throws TemplateNodeException
	{
		// Diagram node for the state machine diagram, with an empty caption and hasProduced passed
		// false.
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			// DiagramNode
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			nodeInstance.setContext(this.activationContext);
			// DiagramNode Parameters
			nodeInstance.setParameter("paragraphStyle", "Normal");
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
		// Sequence diagram chapter: the list from m6_1, then the sections from m6_2, both given
		// this call's element, index, count and context.
		try
		{
			this.m6_1(inputObject, index, total, context);
			this.m6_2(inputObject, index, total, context);
		}
		catch (TemplateNodeException exception) 
		{
			throw exception;
		}
		catch (Exception exception) 
		{
			this.logger.error(exception);
			// Wrapped failures of this grouping method are tagged "6".
			throw new TemplateNodeException("6", "DiagramNotebook", exception.getLocalizedMessage());
		}
	}

	
	/**
	 * Adds a List for the sequence diagrams
	 */	
	private void m6_1(final MObject inputObject, final int index, final int total, final IterationContext context) throws TemplateNodeException
	{
		// List node for sequence diagrams; the finder loop in m6_1_1 runs while it is open.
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
			// The counter is incremented only if the list behavior's endProduction returns true.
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
		// Finds SequenceDiagram objects under the current element taken as a ModelTree, sorted, no
		// stereotype filters, and produces one list item per kept diagram.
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
			// Filtering before the loop means tagged sequence diagrams get no list item and shift
			// the indices of those after them.
			filterNodoc(outputObjects);
			for (int j=0; j < outputObjects.size(); j++)
	        {
				// One context level per diagram, popped after the item is done.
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
		// List item for one sequence diagram; its content is the reference written by m6_1_1_1_1.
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
		// Reference leaf with text "$Name" for the sequence diagram; no children between begin and
		// end.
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
		// Second SequenceDiagram search, for the sections, with the same settings as m6_1_1.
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
			// One section per kept sequence diagram, in filtered order.
			for (int j=0; j < outputObjects.size(); j++)
	        {
				context.addContext(new IterationContext(outputObjects.get(j)));
				// Beginning of the Loop production
				{    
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
		// Section for one sequence diagram, bookmarked, headed "[Sequence]: $Name", holding origin
		// and stereotypes, notes, a blank paragraph and the diagram in that order.
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			// SectionNode
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			nodeInstance.setContext(this.activationContext);
			// SectionNode Parameters
			nodeInstance.setBookmark(true);
			nodeInstance.setParameter("startOnNewPage", true);
			nodeInstance.setParameter("text", "[Sequence]: $Name");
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
		// Description notes of the sequence diagram, found by note name, unsorted, one paragraph
		// each after filtering.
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
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

			INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			List<? extends MObject> outputObjects = nodeBehavior.navigate(nodeInstance, inputObject, index, total, context);
			filterNodoc(outputObjects);
			for (int j=0; j < outputObjects.size(); j++)
	        {
				context.addContext(new IterationContext(outputObjects.get(j)));
				// Beginning of the Loop production
				{    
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
		// Paragraph printing "$Content" of the note handed in, using the "Texte" style.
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
		// Blank paragraph separating the notes from the sequence diagram image.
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
		// Diagram node for the sequence diagram, empty caption, hasProduced passed false.
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			// DiagramNode
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			nodeInstance.setContext(this.activationContext);
			// DiagramNode Parameters
			nodeInstance.setParameter("paragraphStyle", "Normal");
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
		// Communication diagram chapter: list from m7_1, then sections from m7_2.
		try
		{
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
			// Wrapped failures of this grouping method are tagged "7".
			throw new TemplateNodeException("7", "DiagramNotebook", exception.getLocalizedMessage());
		}
	}

	
	/**
	 * Adds a List for the communication diagrams
	 */	
	private void m7_1(final MObject inputObject, final int index, final int total, final IterationContext context) throws TemplateNodeException
	{
		// List node for communication diagrams; the finder loop of m7_1_1 runs between its begin
		// and end calls.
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
		// Finds CommunicationDiagram objects under the current element taken as a ModelTree,
		// sorted, without stereotype filters, and produces a list item for each kept one.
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
			// nodoc-tagged communication diagrams are removed before counting.
			filterNodoc(outputObjects);
			for (int j=0; j < outputObjects.size(); j++)
	        {
				context.addContext(new IterationContext(outputObjects.get(j)));
				// Beginning of the Loop production
				{    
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
		// List item for one communication diagram; its content comes from m7_1_1_1_1.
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


   /**
    * Reference leaf printing "$Name" for the communication diagram; the behavior variable is
    * declared and assigned in two statements, with the same effect as a single initialization.
    */
   private void m7_1_1_1_1(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setParameter("text", "$Name");
         IProductionBehavior productionBehavior;
         productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
         productionBehavior.beginProduction(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         if (productionBehavior.endProduction(nodeInstance, iterContext)) {
            this.activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("7_1_1_1_1", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }


   // Communication
   private void m7_2(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      // Second CommunicationDiagram search, for the sections, configured like m7_1_1 so list and
      // sections match.
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setInputMetaclass(ModelTree.class);
         nodeInstance.setOutputMetaclass(CommunicationDiagram.class);
         nodeInstance.setParameter("sort", true);
         nodeInstance.setParameter("outputStereotype", "None");
         nodeInstance.setParameter("sequenceMode", true);
         nodeInstance.setParameter("parentFilterStereotype", "None");
         nodeInstance.setParameter("inputStereotype", "None");
         INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
         List<? extends MObject> objects = navigationBehavior.navigate(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         this.filterNodoc(objects);
         // Each kept diagram gets a pushed context, its section, and a pop, in that order.
         for (int i = 0;i < objects.size();i++) {
            iterContext.addContext(new IterationContext(objects.get(i)));
            this.m7_2_1(objects.get(i), i, objects.size(), iterContext);
            iterContext.removeContext();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("7_2", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }


   /**
    * Section for one communication diagram, bookmarked, headed "[Communication]: $Name",
    * containing origin and stereotypes, notes, a blank paragraph and the diagram.
    */
   private void m7_2_1(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setBookmark(true);
         nodeInstance.setParameter("startOnNewPage", true);
         nodeInstance.setParameter("text", "[Communication]: $Name");
         nodeInstance.setParameter("removeEmptySection", true);
         nodeInstance.setParameter("sectionStyle", "Titre n+1");
         nodeInstance.setParameter("numbering", true);
         nodeInstance.setParameter("showIcon", false);
         nodeInstance.setParameter("alternativeText", "");
         IProductionBehavior productionBehavior;
         productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
         productionBehavior.beginProduction(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         // Origin and stereotypes first, directly after the section is opened.
         this.m13(iterObject, iterIndex, iterCount, iterContext);
         this.m7_2_1_2(iterObject, iterIndex, iterCount, iterContext);
         this.m7_2_1_3(iterObject, iterIndex, iterCount, iterContext);
         this.m7_2_1_4(iterObject, iterIndex, iterCount, iterContext);
         if (productionBehavior.endProduction(nodeInstance, iterContext)) {
            this.activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("7_2_1", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }


   /**
    * Description notes of the communication diagram, unsorted, one paragraph each after filtering.
    */
   private void m7_2_1_2(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setInputMetaclass(ModelElement.class);
         nodeInstance.setOutputMetaclass(Note.class);
         nodeInstance.setParameter("noteName", "description");
         nodeInstance.setParameter("sort", false);
         nodeInstance.setParameter("sequenceMode", true);
         INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
         List<? extends MObject> objects = navigationBehavior.navigate(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         this.filterNodoc(objects);
         for (int i = 0;i < objects.size();i++) {
            iterContext.addContext(new IterationContext(objects.get(i)));
            this.m7_2_1_2_1(objects.get(i), i, objects.size(), iterContext);
            iterContext.removeContext();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("7_2_1_2", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }


   /**
    * Paragraph printing "$Content" for the note pushed by m7_2_1_2.
    */
   private void m7_2_1_2_1(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setParameter("text", "$Content");
         nodeInstance.setParameter("paragraphStyle", "Texte");
         nodeInstance.setParameter("characterStyle", "Policepardfaut");
         nodeInstance.setParameter("removeEmptyParagraph", false);
         IProductionBehavior productionBehavior;
         productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
         productionBehavior.beginProduction(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         if (productionBehavior.endProduction(nodeInstance, iterContext)) {
            this.activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("7_2_1_2_1", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }


   /**
    * Blank paragraph between notes and the communication diagram.
    */
   private void m7_2_1_3(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setParameter("text", "");
         nodeInstance.setParameter("paragraphStyle", "Normal");
         nodeInstance.setParameter("characterStyle", "Policepardfaut");
         nodeInstance.setParameter("removeEmptyParagraph", false);
         IProductionBehavior productionBehavior;
         productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
         productionBehavior.beginProduction(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         if (productionBehavior.endProduction(nodeInstance, iterContext)) {
            this.activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("7_2_1_3", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }


   /**
    * Diagram node for the communication diagram, empty caption, hasProduced passed false.
    */
   private void m7_2_1_4(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setParameter("paragraphStyle", "Normal");
         nodeInstance.setParameter("hasProduced", false);
         nodeInstance.setParameter("caption", "");
         IProductionBehavior productionBehavior;
         productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
         productionBehavior.beginProduction(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         if (productionBehavior.endProduction(nodeInstance, iterContext)) {
            this.activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("7_2_1_4", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }


   // Deployment
   private void m8(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      // Deployment chapter: list from m8_1 first, then sections from m8_2.
      try {
         this.m8_1(iterObject, iterIndex, iterCount, iterContext);
         this.m8_2(iterObject, iterIndex, iterCount, iterContext);
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         // Wrapped failures of this grouping method are tagged "8".
         throw new TemplateNodeException("8", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }


   /**
    * List node for deployment diagrams, bracketing the finder loop of m8_1_1.
    */
   private void m8_1(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setParameter("start", true);
         nodeInstance.setParameter("listStyle", "Bullet");
         IProductionBehavior productionBehavior;
         productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
         productionBehavior.beginProduction(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         this.m8_1_1(iterObject, iterIndex, iterCount, iterContext);
         if (productionBehavior.endProduction(nodeInstance, iterContext)) {
            this.activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("8_1", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }


   /**
    * Finds DeploymentDiagram objects under the current element taken as a ModelTree, sorted, with
    * "None" for all three stereotype settings, and produces one list item per kept diagram.
    */
   private void m8_1_1(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setInputMetaclass(ModelTree.class);
         nodeInstance.setOutputMetaclass(DeploymentDiagram.class);
         nodeInstance.setParameter("sort", true);
         nodeInstance.setParameter("outputStereotype", "None");
         nodeInstance.setParameter("sequenceMode", true);
         nodeInstance.setParameter("parentFilterStereotype", "None");
         nodeInstance.setParameter("inputStereotype", "None");
         INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
         List<? extends MObject> objects = navigationBehavior.navigate(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         this.filterNodoc(objects);
         // The loop reads objects.size() on each pass, after filtering, so totals and bounds
         // agree.
         for (int i = 0;i < objects.size();i++) {
            iterContext.addContext(new IterationContext(objects.get(i)));
            this.m8_1_1_1(objects.get(i), i, objects.size(), iterContext);
            iterContext.removeContext();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("8_1_1", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }


   /**
    * List item for one deployment diagram, filled by the reference child.
    */
   private void m8_1_1_1(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setParameter("text", "");
         nodeInstance.setParameter("paragraphStyle", "Paragraphedeliste");
         nodeInstance.setParameter("characterStyle", "Policepardfaut");
         nodeInstance.setParameter("listLevel", 0);
         IProductionBehavior productionBehavior;
         productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
         productionBehavior.beginProduction(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         this.m8_1_1_1_1(iterObject, iterIndex, iterCount, iterContext);
         if (productionBehavior.endProduction(nodeInstance, iterContext)) {
            this.activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("8_1_1_1", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }


   /**
    * Reference leaf printing "$Name" for the deployment diagram.
    */
   private void m8_1_1_1_1(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setParameter("text", "$Name");
         IProductionBehavior productionBehavior;
         productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
         productionBehavior.beginProduction(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         if (productionBehavior.endProduction(nodeInstance, iterContext)) {
            this.activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("8_1_1_1_1", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }


   /**
    * Second DeploymentDiagram search, for the sections, with settings identical to m8_1_1.
    */
   private void m8_2(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setInputMetaclass(ModelTree.class);
         nodeInstance.setOutputMetaclass(DeploymentDiagram.class);
         nodeInstance.setParameter("sort", true);
         nodeInstance.setParameter("outputStereotype", "None");
         nodeInstance.setParameter("sequenceMode", true);
         nodeInstance.setParameter("parentFilterStereotype", "None");
         nodeInstance.setParameter("inputStereotype", "None");
         INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
         List<? extends MObject> objects = navigationBehavior.navigate(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         this.filterNodoc(objects);
         // One section per kept deployment diagram.
         for (int i = 0;i < objects.size();i++) {
            iterContext.addContext(new IterationContext(objects.get(i)));
            this.m8_2_1(objects.get(i), i, objects.size(), iterContext);
            iterContext.removeContext();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("8_2", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }


   /**
    * Section for one deployment diagram, bookmarked, headed "[Deployment]: $Name", holding origin
    * and stereotypes, notes, a blank paragraph and the diagram in that order.
    */
   private void m8_2_1(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setBookmark(true);
         nodeInstance.setParameter("startOnNewPage", true);
         nodeInstance.setParameter("text", "[Deployment]: $Name");
         nodeInstance.setParameter("removeEmptySection", true);
         nodeInstance.setParameter("sectionStyle", "Titre n+1");
         nodeInstance.setParameter("numbering", true);
         nodeInstance.setParameter("showIcon", false);
         nodeInstance.setParameter("alternativeText", "");
         IProductionBehavior productionBehavior;
         productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
         productionBehavior.beginProduction(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         // m13 writes the origin line and the stereotype paragraph for this deployment diagram.
         this.m13(iterObject, iterIndex, iterCount, iterContext);
         this.m8_2_1_2(iterObject, iterIndex, iterCount, iterContext);
         this.m8_2_1_3(iterObject, iterIndex, iterCount, iterContext);
         this.m8_2_1_4(iterObject, iterIndex, iterCount, iterContext);
         if (productionBehavior.endProduction(nodeInstance, iterContext)) {
            this.activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("8_2_1", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }


   /**
    * Description notes of the deployment diagram, unsorted, each turned into a paragraph after
    * nodoc filtering.
    */
   private void m8_2_1_2(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setInputMetaclass(ModelElement.class);
         nodeInstance.setOutputMetaclass(Note.class);
         nodeInstance.setParameter("noteName", "description");
         nodeInstance.setParameter("sort", false);
         nodeInstance.setParameter("sequenceMode", true);
         INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
         List<? extends MObject> objects = navigationBehavior.navigate(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         this.filterNodoc(objects);
         for (int i = 0;i < objects.size();i++) {
            iterContext.addContext(new IterationContext(objects.get(i)));
            this.m8_2_1_2_1(objects.get(i), i, objects.size(), iterContext);
            iterContext.removeContext();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("8_2_1_2", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }


   /**
    * Paragraph printing "$Content" for the note handed in.
    */
   private void m8_2_1_2_1(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setParameter("text", "$Content");
         nodeInstance.setParameter("paragraphStyle", "Texte");
         nodeInstance.setParameter("characterStyle", "Policepardfaut");
         nodeInstance.setParameter("removeEmptyParagraph", false);
         IProductionBehavior productionBehavior;
         productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
         productionBehavior.beginProduction(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         if (productionBehavior.endProduction(nodeInstance, iterContext)) {
            this.activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("8_2_1_2_1", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }


   /**
    * Blank paragraph between notes and the deployment diagram.
    */
   private void m8_2_1_3(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setParameter("text", "");
         nodeInstance.setParameter("paragraphStyle", "Normal");
         nodeInstance.setParameter("characterStyle", "Policepardfaut");
         nodeInstance.setParameter("removeEmptyParagraph", false);
         IProductionBehavior productionBehavior;
         productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
         productionBehavior.beginProduction(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         if (productionBehavior.endProduction(nodeInstance, iterContext)) {
            this.activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("8_2_1_3", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }


   /**
    * Diagram node for the deployment diagram, empty caption, hasProduced passed false.
    */
   private void m8_2_1_4(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setParameter("paragraphStyle", "Normal");
         nodeInstance.setParameter("hasProduced", false);
         nodeInstance.setParameter("caption", "");
         IProductionBehavior productionBehavior;
         productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
         productionBehavior.beginProduction(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         if (productionBehavior.endProduction(nodeInstance, iterContext)) {
            this.activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("8_2_1_4", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }


   /**
    * Object diagram chapter: list from m9_1, then sections from m9_2.
    */
   private void m9(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         this.m9_1(iterObject, iterIndex, iterCount, iterContext);
         this.m9_2(iterObject, iterIndex, iterCount, iterContext);
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         // Wrapped failures of this grouping method are tagged "9".
         throw new TemplateNodeException("9", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }


   /**
    * List node for object diagrams; the finder loop in m9_1_1 runs between its begin and end
    * calls.
    */
   private void m9_1(final MObject iterObject, final int iterIndex, final int iterCount, final IterationContext iterContext) throws TemplateNodeException {
      try {
         NodeInstance nodeInstance = new NodeInstance();
         nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
         nodeInstance.setContext(this.activationContext);
         nodeInstance.setParameter("start", true);
         nodeInstance.setParameter("listStyle", "Bullet");
         IProductionBehavior productionBehavior;
         productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
         productionBehavior.beginProduction(nodeInstance, iterObject, iterIndex, iterCount, iterContext);
         this.m9_1_1(iterObject, iterIndex, iterCount, iterContext);
         if (productionBehavior.endProduction(nodeInstance, iterContext)) {
            this.activationContext.incrementProductionCount();
         }
      } catch (TemplateNodeException exception) {
         throw exception;
      } catch (Exception exception) {
         logger.error(exception);
         throw new TemplateNodeException("9_1", "DiagramNotebook", exception.getLocalizedMessage());
      }
   }


    /**
     * This function process the node 9_1_1. <br>
     * Type : iteration node : for each ObjectDiagram found under the current ModelTree.
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m9_1_1(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // The behavior is cast and used inline in one expression; its navigate result is assigned
        // to List<MObject> and then filtered in place, so that list must accept remove.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelTree.class);
            // The output metaclass ObjectDiagram must also be used by m9_2 so that the list and
            // the sections match.
            nodeInstance.setOutputMetaclass(ObjectDiagram.class);
            nodeInstance.setParameter("sort", true);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");

            List<MObject> children = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, parent, parentIteration,
                    parentTotal, iterationContext);
            
            // Tagged object diagrams are dropped before the loop.
            this.filterNodoc(children);
              
            for (int i = 0; i < children.size(); i++) {
                iterationContext.addContext(new IterationContext(children.get(i)));

                // Child calls receive index i and children.size() after filtering.
                this.m9_1_1_1(children.get(i), i, children.size(), iterationContext);

                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("9_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * This function process the node 9_1_1_1. <br>
     * Type : container node : A list item.
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m9_1_1_1(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // The item is opened, the reference is written inside it, and the item is closed.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Paragraphedeliste");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("listLevel", 0);

            IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());

            behavior.beginProduction(nodeInstance, parent, parentIteration, parentTotal, iterationContext);

            // Runs between begin and end so the reference becomes the item's content.
            this.m9_1_1_1_1(parent, parentIteration, parentTotal, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("9_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * This function process the node 9_1_1_1_1. <br>
     * Type : play static production
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m9_1_1_1_1(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Reference text is the expression "$Name", evaluated for the object diagram passed in.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Name");

            IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());

            behavior.beginProduction(nodeInstance, parent, parentIteration, parentTotal, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("9_1_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * This function process the node 9_2. <br>
     * Type : iteration node
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m9_2(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Second ObjectDiagram search, for the sections, with the same settings as m9_1_1.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelTree.class);
            nodeInstance.setOutputMetaclass(ObjectDiagram.class);
            nodeInstance.setParameter("sort", true);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");

            List<MObject> children = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, parent, parentIteration,
                    parentTotal, iterationContext);
            this.filterNodoc(children);
            // One section per kept object diagram.
            for (int i = 0; i < children.size(); i++) {
                iterationContext.addContext(new IterationContext(children.get(i)));

                this.m9_2_1(children.get(i), i, children.size(), iterationContext);

                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("9_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * This function process the node 9_2_1. <br>
     * Type : container node : A section
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m9_2_1(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Heading "[Object]: $Name", bookmarked; children run in the order origin and stereotypes,
        // notes, blank paragraph, diagram.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setBookmark(true);
            nodeInstance.setParameter("startOnNewPage", true);
            nodeInstance.setParameter("text", "[Object]: $Name");
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n+1");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");

            IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());

            behavior.beginProduction(nodeInstance, parent, parentIteration, parentTotal, iterationContext);

            // m13 receives the object diagram, index, count and context as received here.
            this.m13(parent, parentIteration, parentTotal, iterationContext);

            this.m9_2_1_2(parent, parentIteration, parentTotal, iterationContext);

            this.m9_2_1_3(parent, parentIteration, parentTotal, iterationContext);

            // The diagram image comes last in the section.
            this.m9_2_1_4(parent, parentIteration, parentTotal, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("9_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * This function process the node 9_2_1_2. <br>
     * Type : iteration node : description notes.
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m9_2_1_2(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Notes named description, unsorted; each kept note gets its own pushed context while its
        // paragraph is produced.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            List<MObject> children = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, parent, parentIteration,
                    parentTotal, iterationContext);
            this.filterNodoc(children);
            for (int i = 0; i < children.size(); i++) {
                iterationContext.addContext(new IterationContext(children.get(i)));

                this.m9_2_1_2_1(children.get(i), i, children.size(), iterationContext);

                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("9_2_1_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * This function process the node 9_2_1_2_1. <br>
     * Type : play static production
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m9_2_1_2_1(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Paragraph printing "$Content" for the note passed as parent.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Texte");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());

            behavior.beginProduction(nodeInstance, parent, parentIteration, parentTotal, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("9_2_1_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * This function process the node 9_2_1_3. <br>
     * Type : play static production
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m9_2_1_3(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Blank paragraph between notes and the object diagram.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());

            behavior.beginProduction(nodeInstance, parent, parentIteration, parentTotal, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("9_2_1_3", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * This function process the node 9_2_1_4. <br>
     * Type : production node : the diagram image
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m9_2_1_4(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Diagram node for the object diagram, empty caption and hasProduced passed false.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("hasProduced", false);
            nodeInstance.setParameter("caption", "");

            IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());

            behavior.beginProduction(nodeInstance, parent, parentIteration, parentTotal, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("9_2_1_4", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * This function process the node 10. <br>
     * Type : container node : Composite Structure Diagrams
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m10(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Composite chapter content: one shared list from m10_1, then sections for composite
        // structure diagrams from m10_2, then sections for collaboration-stereotyped static
        // diagrams from m10_3.
        try {

            this.m10_1(parent, parentIteration, parentTotal, iterationContext);

            // Composite structure sections come before the stereotyped static diagram sections,
            // matching the order of the two groups inside the list.
            this.m10_2(parent, parentIteration, parentTotal, iterationContext);
            
            this.m10_3(parent, parentIteration, parentTotal, iterationContext);

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Wrapped failures of this grouping method are tagged "10".
            throw new TemplateNodeException("10", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * This function process the node 10_1. <br>
     * Type : container node : a bullet list
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m10_1(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // One bullet list holding two finder loops: composite structure diagrams first, then
        // static diagrams with the collaboration stereotype. Each loop numbers its own items from
        // 0, so with 2 composite and 3 static diagrams the items get (0,2), (1,2), then (0,3),
        // (1,3), (2,3).
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("start", true);
            nodeInstance.setParameter("listStyle", "Bullet");

            IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());

            behavior.beginProduction(nodeInstance, parent, parentIteration, parentTotal, iterationContext);

            this.m10_1_1(parent, parentIteration, parentTotal, iterationContext);

            // Must run after m10_1_1 and before endProduction so its items join the same list
            // after the composite ones.
            this.m10_1_2(parent, parentIteration, parentTotal, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("10_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * This function process the node 10_1_1. <br>
     * Type : iteration node : for each CompositeStructureDiagram found under the current ModelTree
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m10_1_1(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Finds CompositeStructureDiagram objects under the current element taken as a ModelTree,
        // sorted, without stereotype filters.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelTree.class);
            nodeInstance.setOutputMetaclass(CompositeStructureDiagram.class);
            nodeInstance.setParameter("sort", true);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");

            List<MObject> children = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, parent, parentIteration,
                    parentTotal, iterationContext);
            this.filterNodoc(children);
            for (int i = 0; i < children.size(); i++) {
                iterationContext.addContext(new IterationContext(children.get(i)));

                // Each composite structure diagram gets one list item, with index and total
                // relative to this loop only.
                this.m10_1_1_1(children.get(i), i, children.size(), iterationContext);

                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("10_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * This function process the node 10_1_1_1. <br>
     * Type : container node : A list item.
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m10_1_1_1(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // List item for one diagram. Like the item in 9_1_1_1, it is not bookmarked: its reference
        // links to the diagram's bookmarked section.
        try {
            // The item receives either a composite structure diagram or a stereotyped static
            // diagram, depending on which loop called it; the configuration does not vary between
            // the two.
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Paragraphedeliste");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("listLevel", 0);

            IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());

            behavior.beginProduction(nodeInstance, parent, parentIteration, parentTotal, iterationContext);

            this.m10_1_1_1_1(parent, parentIteration, parentTotal, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("10_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * This function process the node 10_1_1_1_1. <br>
     * Type : play static production
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m10_1_1_1_1(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Reference leaf printing "$Name" for whichever diagram the list item was given.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Name");

            IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());

            behavior.beginProduction(nodeInstance, parent, parentIteration, parentTotal, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("10_1_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * This function process the node 10_1_2. <br>
     * Type : iteration node : for each StaticDiagram stereotyped collaboration
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m10_1_2(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Finds StaticDiagram objects under the current element taken as a ModelTree, sorted,
        // keeping only outputs with the collaboration stereotype; input and parent stereotype
        // filters stay at "None".
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelTree.class);
            nodeInstance.setOutputMetaclass(StaticDiagram.class);
            nodeInstance.setParameter("sort", true);
            // This finder and the one in m10_3 are the only two in the template with an output
            // stereotype other than "None"; both must stay in step so list and sections match.
            nodeInstance.setParameter("outputStereotype", "collaboration");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");

            List<MObject> children = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, parent, parentIteration,
                    parentTotal, iterationContext);
            // nodoc filtering is applied after the stereotype filter of the finder.
            this.filterNodoc(children);
            for (int i = 0; i < children.size(); i++) {
                iterationContext.addContext(new IterationContext(children.get(i)));

                // Reuses the list item node from 10_1_1, so these diagrams are rendered exactly
                // like the composite structure items, with the same style and level.
                this.m10_1_1_1(children.get(i), i, children.size(), iterationContext);

                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("10_1_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * This function process the node 10_2. <br>
     * Type : Iteration node
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m10_2(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Composite structure sections; configured like m10_1_1 so the same diagrams are listed
        // and sectioned.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelTree.class);
            nodeInstance.setOutputMetaclass(CompositeStructureDiagram.class);
            nodeInstance.setParameter("sort", true);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");

            List<MObject> children = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, parent, parentIteration,
                    parentTotal, iterationContext);
            this.filterNodoc(children);
            // One section per kept composite structure diagram.
            for (int i = 0; i < children.size(); i++) {
                iterationContext.addContext(new IterationContext(children.get(i)));

                this.m10_2_1(children.get(i), i, children.size(), iterationContext);

                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("10_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * This function process the node 10_2_1. <br>
     * Type : Container node
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m10_2_1(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Section shared by composite structure diagrams and collaboration-stereotyped static
        // diagrams: m10_2 and m10_3 both call it, so both kinds get the heading "[Collaboration]:
        // $Name", a bookmark, and the same four children.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setBookmark(true);
            nodeInstance.setParameter("startOnNewPage", true);
            nodeInstance.setParameter("text", "[Collaboration]: $Name");
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n+1");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");

            IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());

            behavior.beginProduction(nodeInstance, parent, parentIteration, parentTotal, iterationContext);

            // m13 describes whichever diagram this section received.
            this.m13(parent, parentIteration, parentTotal, iterationContext);

            this.m10_2_1_2(parent, parentIteration, parentTotal, iterationContext);

            this.m10_2_1_3(parent, parentIteration, parentTotal, iterationContext);

            this.m10_2_1_4(parent, parentIteration, parentTotal, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("10_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * This function process the node 10_2_1_2. <br>
     * Type : navigate to description notes
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m10_2_1_2(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Description notes of the diagram, unsorted, one paragraph per kept note.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            List<MObject> children = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, parent, parentIteration,
                    parentTotal, iterationContext);
            this.filterNodoc(children);
            for (int i = 0; i < children.size(); i++) {
                iterationContext.addContext(new IterationContext(children.get(i)));

                // The note, its index and the filtered note count are handed to the paragraph.
                this.m10_2_1_2_1(children.get(i), i, children.size(), iterationContext);

                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("10_2_1_2", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * This function process the node 10_2_1_2_1. <br>
     * Type : static production play
     * 
     * @param parent
     *            the current {@link MObject} received from parent navigation
     *            node.
     * @param parentIteration
     *            the parent node iteration
     * @param parentTotal
     *            the parent node total iteration
     * @param iterationContext
     *            the current {@link IterationContext} to use for evaluation
     *            purposes.
     * @throws TemplateNodeException
     *             an exception occurred during children execution.
     */
    private void m10_2_1_2_1(MObject parent, int parentIteration, int parentTotal, IterationContext iterationContext) throws TemplateNodeException {
        // Paragraph printing "$Content" for the note passed as parent.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Texte");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());

            behavior.beginProduction(nodeInstance, parent, parentIteration, parentTotal, iterationContext);

            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("10_2_1_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * Blank paragraph between notes and diagram in a collaboration section; here the
     * IterationContext parameter is named parent and the MObject is named selected.
     */
    private void m10_2_1_3(MObject selected, int index, int total, IterationContext parent)
            throws TemplateNodeException {
        try {
            // Start production Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", false);

            // Get node behaviour
            IProductionBehavior behaviour = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behaviour.beginProduction(node, selected, index, total, parent);

            // Only a true endProduction result adds to the shared counter.
            if (behaviour.endProduction(node, parent)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("10_2_1_3", "DiagramNotebook", e.getLocalizedMessage());
        }

    }


    /**
     * Diagram node for the diagram named selected, with an empty caption and hasProduced passed
     * false.
     */
    private void m10_2_1_4(MObject selected, int index, int total, IterationContext parent)
            throws TemplateNodeException {
        try {
            // Start production Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            node.setContext(this.activationContext);
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("hasProduced", false);
            node.setParameter("caption", "");

            // Get node behaviour
            IProductionBehavior behaviour = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behaviour.beginProduction(node, selected, index, total, parent);

            if (behaviour.endProduction(node, parent)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("10_2_1_4", "DiagramNotebook", e.getLocalizedMessage());
        }

    }


    /**
     * Sections for static diagrams with the collaboration stereotype, using the same finder
     * settings as m10_1_2 so the list entries made there get matching sections.
     */
    private void m10_3(MObject selected, int index, int total, IterationContext parent) throws TemplateNodeException {
        try {
            // SmartFinder Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(ModelTree.class);
            node.setOutputMetaclass(StaticDiagram.class);
            node.setParameter("sort", true);
            node.setParameter("outputStereotype", "collaboration");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");

            INavigationBehavior behaviour = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            // navigate returns the stereotyped static diagrams found from selected, which are then
            // filtered in place.
            List<? extends MObject> outputs = behaviour.navigate(node, selected, index, total, parent);
            filterNodoc(outputs);
            for (int i = 0; i < outputs.size(); i++) {
                parent.addContext(new IterationContext(outputs.get(i)));

                // Reuses the composite structure section builder, so these diagrams get identical
                // section content and heading.
                this.m10_2_1(outputs.get(i), i, outputs.size(), parent);

                parent.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("10_3", "DiagramNotebook", e.getLocalizedMessage());
        }

    }


    /**
     * First BPMN group: a list of process collaboration diagrams from m11_1, then one section each
     * from m11_2.
     */
    private void m11(MObject selected, int index, int total, IterationContext parent) throws TemplateNodeException {
        try {
            m11_1(selected, index, total, parent);
            m11_2(selected, index, total, parent);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Wrapped failures of this grouping method are tagged "11".
            throw new TemplateNodeException("11", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * List node for process collaboration diagrams, bracketing the finder loop in m11_1_1.
     */
    private void m11_1(MObject selected, int index, int total, IterationContext parent) throws TemplateNodeException {
        try {
            // Start production Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
            node.setContext(this.activationContext);
            node.setParameter("start", true);
            node.setParameter("listStyle", "Bullet");

            // Get node behaviour
            IProductionBehavior behaviour = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behaviour.beginProduction(node, selected, index, total, parent);

            // The loop runs while the list is open so its items belong to it.
            m11_1_1(selected, index, total, parent);
            if (behaviour.endProduction(node, parent)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * Finds BpmnProcessCollaborationDiagram objects under the current element taken as a
     * ModelTree, sorted, with no stereotype filters.
     */
    private void m11_1_1(MObject selected, int index, int total, IterationContext parent)
            throws TemplateNodeException {
        try {
            // SmartFinder Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(ModelTree.class);
            node.setOutputMetaclass(BpmnProcessCollaborationDiagram.class);
            node.setParameter("sort", true);
            node.setParameter("outputStereotype", "None");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");

            INavigationBehavior behaviour = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<? extends MObject> outputs = behaviour.navigate(node, selected, index, total, parent);
            filterNodoc(outputs);
            // One list item per kept process collaboration diagram, indexed within this loop.
            for (int i = 0; i < outputs.size(); i++) {
                parent.addContext(new IterationContext(outputs.get(i)));

                this.m11_1_1_1(outputs.get(i), i, outputs.size(), parent);

                parent.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }

    }


    /**
     * List item for one process collaboration diagram, holding only the reference child.
     */
    private void m11_1_1_1(MObject selected, int index, int total, IterationContext parent)
            throws TemplateNodeException {
        try {
            // Start production Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
            node.setContext(this.activationContext);
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Paragraphedeliste");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("listLevel", 0);

            // Get node behaviour
            IProductionBehavior behaviour = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behaviour.beginProduction(node, selected, index, total, parent);

            this.m11_1_1_1_1(selected, index, total, parent);
            if (behaviour.endProduction(node, parent)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }

    }


    /**
     * Reference leaf printing "$Name" for the process collaboration diagram.
     */
    private void m11_1_1_1_1(MObject selected, int index, int total, IterationContext parent)
            throws TemplateNodeException {
        try {
            // Start production Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            node.setContext(this.activationContext);
            node.setParameter("text", "$Name");

            // Get node behaviour
            IProductionBehavior behaviour = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behaviour.beginProduction(node, selected, index, total, parent);

            if (behaviour.endProduction(node, parent)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_1_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }

    }


    /**
     * Second search for process collaboration diagrams, for the sections; settings must stay equal
     * to m11_1_1.
     */
    private void m11_2(MObject selected, int index, int total, IterationContext parent) throws TemplateNodeException {
        try {
            // SmartFinder Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(ModelTree.class);
            node.setOutputMetaclass(BpmnProcessCollaborationDiagram.class);
            node.setParameter("sort", true);
            node.setParameter("outputStereotype", "None");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");

            INavigationBehavior behaviour = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<? extends MObject> outputs = behaviour.navigate(node, selected, index, total, parent);
            filterNodoc(outputs);
            // Each kept diagram gets a pushed context, its section, and a pop.
            for (int i = 0; i < outputs.size(); i++) {
                parent.addContext(new IterationContext(outputs.get(i)));

                this.m11_2_1(outputs.get(i), i, outputs.size(), parent);

                parent.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_2", "DiagramNotebook", e.getLocalizedMessage());
        }

    }


    /**
     * Section for one process collaboration diagram, bookmarked and headed "[BPMN]: $Name", with
     * the usual four children. Unlike the sections of the other chapters it passes
     * removeEmptySection false and a non-empty alternativeText; m12_2_1 passes the same two
     * values.
     */
    private void m11_2_1(MObject selected, int index, int total, IterationContext parent) throws TemplateNodeException {
        try {
            // Start production Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            node.setContext(this.activationContext);
            node.setBookmark(true);
            node.setParameter("startOnNewPage", true);
            node.setParameter("text", "[BPMN]: $Name");
            // false here where the other per-diagram section builders, apart from m12_2_1, pass
            // true.
            node.setParameter("removeEmptySection", false);
            node.setParameter("sectionStyle", "Titre n+1");
            node.setParameter("numbering", true);
            node.setParameter("showIcon", false);
            node.setParameter("alternativeText", "No BPMN diagrams");

            // Get node behaviour
            IProductionBehavior behaviour = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behaviour.beginProduction(node, selected, index, total, parent);

            // Children run in the order origin and stereotypes, notes, blank paragraph, diagram.
            this.m13(selected, index, total, parent);
            this.m11_2_1_2(selected, index, total, parent);
            this.m11_2_1_3(selected, index, total, parent);
            this.m11_2_1_4(selected, index, total, parent);
            if (behaviour.endProduction(node, parent)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }

    }


    /**
     * Description notes of the BPMN diagram, unsorted, one paragraph per kept note.
     */
    private void m11_2_1_2(MObject selected, int index, int total, IterationContext parent)
            throws TemplateNodeException {
        try {
            // Note navigation Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(ModelElement.class);
            node.setOutputMetaclass(Note.class);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);

            INavigationBehavior behaviour = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<? extends MObject> outputs = behaviour.navigate(node, selected, index, total, parent);
            filterNodoc(outputs);
            for (int i = 0; i < outputs.size(); i++) {
                parent.addContext(new IterationContext(outputs.get(i)));

                this.m11_2_1_2_1(outputs.get(i), i, outputs.size(), parent);

                parent.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_2_1_2", "DiagramNotebook", e.getLocalizedMessage());
        }

    }


    /**
     * Paragraph printing "$Content" for the note passed as selected.
     */
    private void m11_2_1_2_1(MObject selected, int index, int total, IterationContext parent)
            throws TemplateNodeException {
        try {
            // Start production Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", false);

            // Get node behaviour
            IProductionBehavior behaviour = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behaviour.beginProduction(node, selected, index, total, parent);

            if (behaviour.endProduction(node, parent)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_2_1_2_1", "DiagramNotebook", e.getLocalizedMessage());
        }

    }


    /**
     * Blank paragraph between notes and the BPMN diagram.
     */
    private void m11_2_1_3(MObject selected, int index, int total, IterationContext parent)
            throws TemplateNodeException {
        try {
            // Start production Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(this.activationContext);
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", false);

            // Get node behaviour
            IProductionBehavior behaviour = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behaviour.beginProduction(node, selected, index, total, parent);

            if (behaviour.endProduction(node, parent)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_2_1_3", "DiagramNotebook", e.getLocalizedMessage());
        }

    }


    /**
     * Diagram node for the process collaboration diagram, empty caption, hasProduced passed false.
     */
    private void m11_2_1_4(MObject selected, int index, int total, IterationContext parent)
            throws TemplateNodeException {
        try {
            // Start production Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            node.setContext(this.activationContext);
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("hasProduced", false);
            node.setParameter("caption", "");

            // Get node behaviour
            IProductionBehavior behaviour = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behaviour.beginProduction(node, selected, index, total, parent);

            if (behaviour.endProduction(node, parent)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("11_2_1_4", "DiagramNotebook", e.getLocalizedMessage());
        }

    }


    /**
     * Second BPMN group, run after m11: a list of subprocess diagrams from m12_1, then one section
     * each from m12_2.
     */
    private void m12(MObject selected, int index, int total, IterationContext parent) throws TemplateNodeException {
        try {
            m12_1(selected, index, total, parent);
            m12_2(selected, index, total, parent);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Wrapped failures of this grouping method are tagged "12".
            throw new TemplateNodeException("12", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * List node for subprocess diagrams, separate from the list of m11_1, bracketing the loop in
     * m12_1_1.
     */
    private void m12_1(MObject selected, int index, int total, IterationContext parent) throws TemplateNodeException {
        try {
            // Start production Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
            node.setContext(this.activationContext);
            node.setParameter("start", true);
            node.setParameter("listStyle", "Bullet");

            // Get node behaviour
            IProductionBehavior behaviour = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behaviour.beginProduction(node, selected, index, total, parent);

            m12_1_1(selected, index, total, parent);
            if (behaviour.endProduction(node, parent)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("12_1", "DiagramNotebook", e.getLocalizedMessage());
        }
    }


    /**
     * Finds BpmnSubProcessDiagram objects under the current element taken as a ModelTree, sorted,
     * no stereotype filters.
     */
    private void m12_1_1(MObject selected, int index, int total, IterationContext parent)
            throws TemplateNodeException {
        try {
            // SmartFinder Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(ModelTree.class);
            node.setOutputMetaclass(BpmnSubProcessDiagram.class);
            node.setParameter("sort", true);
            node.setParameter("outputStereotype", "None");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");

            INavigationBehavior behaviour = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<? extends MObject> outputs = behaviour.navigate(node, selected, index, total, parent);
            filterNodoc(outputs);
            // One list item per kept subprocess diagram.
            for (int i = 0; i < outputs.size(); i++) {
                parent.addContext(new IterationContext(outputs.get(i)));

                this.m12_1_1_1(outputs.get(i), i, outputs.size(), parent);

                parent.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("12_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }

    }


    /**
     * List item for one subprocess diagram, filled by the reference child.
     */
    private void m12_1_1_1(MObject selected, int index, int total, IterationContext parent)
            throws TemplateNodeException {
        try {
            // Start production Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
            node.setContext(this.activationContext);
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Paragraphedeliste");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("listLevel", 0);

            // Get node behaviour
            IProductionBehavior behaviour = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behaviour.beginProduction(node, selected, index, total, parent);

            this.m12_1_1_1_1(selected, index, total, parent);
            if (behaviour.endProduction(node, parent)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("12_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }

    }


    /**
     * Reference leaf printing "$Name" for the subprocess diagram.
     */
    private void m12_1_1_1_1(MObject selected, int index, int total, IterationContext parent)
            throws TemplateNodeException {
        try {
            // Start production Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            node.setContext(this.activationContext);
            node.setParameter("text", "$Name");

            // Get node behaviour
            IProductionBehavior behaviour = (IProductionBehavior) node.getNodeType().getNodeBehavior();

            behaviour.beginProduction(node, selected, index, total, parent);

            if (behaviour.endProduction(node, parent)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("12_1_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
        }

    }


    /**
     * Second search for subprocess diagrams, for the sections; keep its settings equal to m12_1_1.
     */
    private void m12_2(MObject selected, int index, int total, IterationContext parent) throws TemplateNodeException {
        try {
            // SmartFinder Node
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(ModelTree.class);
            node.setOutputMetaclass(BpmnSubProcessDiagram.class);
            node.setParameter("sort", true);
            node.setParameter("outputStereotype", "None");
            node.setParameter("sequenceMode", true);
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("inputStereotype", "None");

            INavigationBehavior behaviour = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            List<? extends MObject> outputs = behaviour.navigate(node, selected, index, total, parent);
            filterNodoc(outputs);
            // One section per kept subprocess diagram.
            for (int i = 0; i < outputs.size(); i++) {
                parent.addContext(new IterationContext(outputs.get(i)));

                this.m12_2_1(outputs.get(i), i, outputs.size(), parent);

                parent.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("12_2", "DiagramNotebook", e.getLocalizedMessage());
        }

    }

    
    
    /**
     * BPMN
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m12_2_1(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        // Same heading prefix, bookmark, removeEmptySection false and alternativeText as m11_2_1,
        // so in the document subprocess and process collaboration sections are told apart only by
        // their names and their place after the second list.
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Production Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setBookmark(true);

            // parameters
            nodeInstance.setParameter("startOnNewPage", true);
            nodeInstance.setParameter("text", "[BPMN]: $Name");
            nodeInstance.setParameter("removeEmptySection", false);
            nodeInstance.setParameter("sectionStyle", "Titre n+1");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "No BPMN diagrams");

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, input, position, iterationNb, iterationContext);
            // enter sub children
            m13(input, position, iterationNb, iterationContext);
            m12_2_1_2(input, position, iterationNb, iterationContext);
            m12_2_1_3(input, position, iterationNb, iterationContext);
            m12_2_1_4(input, position, iterationNb, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
            } catch (TemplateNodeException exception) {
                throw exception;
            } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("12_2_1", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }


    /**
     * To note
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m12_2_1_2(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        // Notes named description on the subprocess diagram, unsorted, filtered, one paragraph
        // each.
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Navigation Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);

            // metaclasses
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);

            // parameters
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            // The result is assigned to List<MObject> and changed in place by filterNodoc.
            List<MObject> outputs = nodeBehavior.navigate(nodeInstance, input, position, iterationNb, iterationContext);
            filterNodoc(outputs);

            for (int i = 0; i < outputs.size(); i++) {
                // push a new context to the iteration context
                iterationContext.addContext(new IterationContext(outputs.get(i)));
                m12_2_1_2_1(outputs.get(i), i, outputs.size(), iterationContext);
                // pop the current context from the iteration context
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("12_2_1_2", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }


    /**
     * To text
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m12_2_1_2_1(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        // Paragraph printing "$Content" for the note handed in by m12_2_1_2.
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Production Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);

            // parameters
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Texte");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, input, position, iterationNb, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
            } catch (TemplateNodeException exception) {
                throw exception;
            } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("12_2_1_2_1", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }


    /**
     * To text
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m12_2_1_3(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        // Blank paragraph between the notes and the subprocess diagram.
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Production Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);

            // parameters
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, input, position, iterationNb, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
            } catch (TemplateNodeException exception) {
                throw exception;
            } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("12_2_1_3", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }


    /**
     * To diagram
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m12_2_1_4(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        // Diagram node for the subprocess diagram, empty caption, hasProduced passed false.
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Production Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            nodeInstance.setContext(this.activationContext);

            // parameters
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("hasProduced", false);
            nodeInstance.setParameter("caption", "");

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, input, position, iterationNb, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
            } catch (TemplateNodeException exception) {
                throw exception;
            } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("12_2_1_4", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }


    /**
     * Origin and stereotypes of the diagram
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m13(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        // Writes the two lines placed under each per-diagram heading: the origin line from m13_1,
        // then the stereotype paragraph from m13_2. All eleven per-diagram section builders call
        // this with the diagram as input.
        try	{
            {
                m13_1(input, position, iterationNb, iterationContext);
                m13_2(input, position, iterationNb, iterationContext);
            }

            } catch (TemplateNodeException exception) {
                throw exception;
            } catch (Exception exception) {
            this.logger.error(exception);
            // Wrapped failures of this grouping method are tagged "13".
            throw new TemplateNodeException("13", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }


    /**
     * To origin
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m13_1(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        // Navigates the Origin relation from the diagram, taken as an AbstractDiagram, to
        // ModelElement results, unsorted; each kept origin element gets one "from ..." paragraph.
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Navigation Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);

            // metaclasses
            nodeInstance.setInputMetaclass(AbstractDiagram.class);
            nodeInstance.setOutputMetaclass(ModelElement.class);

            // parameters
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Origin");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            // The list returned by navigate is filtered in place, so an origin element tagged
            // nodoc gets no line at all.
            List<MObject> outputs = nodeBehavior.navigate(nodeInstance, input, position, iterationNb, iterationContext);
            filterNodoc(outputs);

            for (int i = 0; i < outputs.size(); i++) {
                // push a new context to the iteration context
                iterationContext.addContext(new IterationContext(outputs.get(i)));
                // The paragraph receives the origin element, not the diagram, and the pushed
                // context for it stays on the stack while the paragraph and its path are produced.
                m13_1_1(outputs.get(i), i, outputs.size(), iterationContext);
                // pop the current context from the iteration context
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13_1", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }


    /**
     * from $Class, followed by the owner path and name
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m13_1_1(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        // Opens one paragraph reading "from $Class " and appends the qualified path inside it: the
        // owner chain from m13_1_1_1 and m13_1_1_2, then the element's own name from m13_1_1_3. If
        // the Owner relation yields the parent, an element E owned by P, owned by R, gives the
        // runs R . P . E after the prefix.
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Production Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);

            // parameters
            nodeInstance.setParameter("text", "from $Class ");
            nodeInstance.setParameter("paragraphStyle", "Soustitre");
            nodeInstance.setParameter("characterStyle", "Emphaseple");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, input, position, iterationNb, iterationContext);
            // enter sub children
            m13_1_1_1(input, position, iterationNb, iterationContext);
            m13_1_1_2(input, position, iterationNb, iterationContext);
            m13_1_1_3(input, position, iterationNb, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
            } catch (TemplateNodeException exception) {
                throw exception;
            } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13_1_1", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }


    /**
     * Owner
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m13_1_1_1(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        // Recursive step over owners: for each owner O of input it first recurses on O, so O's own
        // ancestors are written before O, then writes a dot if O has an owner, then O's name. The
        // recursion stops only where Owner navigation, after nodoc filtering, returns an empty
        // list.
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Navigation Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);

            // metaclasses
            nodeInstance.setInputMetaclass(ModelTree.class);
            nodeInstance.setOutputMetaclass(ModelTree.class);

            // parameters
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Owner");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            List<MObject> outputs = nodeBehavior.navigate(nodeInstance, input, position, iterationNb, iterationContext);
            // A nodoc-tagged owner is removed here, which also cuts off all ancestors above it,
            // since the recursion goes through that owner. With R, P tagged, E: the path shrinks
            // to E alone.
            filterNodoc(outputs);

            for (int i = 0; i < outputs.size(); i++) {
                // push a new context to the iteration context
                iterationContext.addContext(new IterationContext(outputs.get(i)));
                // Recursing before writing keeps the output in top-down order; each recursion
                // level pushes one more context, so the stack depth grows with the length of the
                // owner chain and shrinks back as each level returns.
                m13_1_1_1(outputs.get(i), i, outputs.size(), iterationContext);
                // Writes a dot only when the owner itself has an owner, which is what puts a dot
                // between two ancestor names and none before the first.
                m13_1_1_1_2(outputs.get(i), i, outputs.size(), iterationContext);
                // The owner's own name follows its dot; for the top ancestor there is no dot, so
                // the path starts with a bare name.
                m13_1_1_1_3(outputs.get(i), i, outputs.size(), iterationContext);
                // pop the current context from the iteration context
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13_1_1_1", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }


    /**
     * Owner
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m13_1_1_1_2(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        // Navigates Owner once more from the given element only to decide whether a separator is
        // needed; each kept owner found produces one dot.
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Navigation Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);

            // metaclasses
            nodeInstance.setInputMetaclass(ModelTree.class);
            nodeInstance.setOutputMetaclass(ModelTree.class);

            // parameters
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Owner");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            List<MObject> outputs = nodeBehavior.navigate(nodeInstance, input, position, iterationNb, iterationContext);
            filterNodoc(outputs);

            for (int i = 0; i < outputs.size(); i++) {
                // push a new context to the iteration context
                iterationContext.addContext(new IterationContext(outputs.get(i)));
                // The dot is produced with the owner as context, though its text does not depend
                // on it.
                m13_1_1_1_2_1(outputs.get(i), i, outputs.size(), iterationContext);
                // pop the current context from the iteration context
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13_1_1_1_2", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }


    /**
     * To character
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m13_1_1_1_2_1(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        // Character run with the literal text ".", in the same character style as the path names.
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Production Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);

            // parameters
            nodeInstance.setParameter("text", ".");
            nodeInstance.setParameter("characterStyle", "Emphaseple");

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, input, position, iterationNb, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
            } catch (TemplateNodeException exception) {
                throw exception;
            } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13_1_1_1_2_1", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }


    /**
     * To character
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m13_1_1_1_3(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        // Character run printing "$Name" for the element handed in, in the emphasis character
        // style used for the whole path.
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Production Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);

            // parameters
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "Emphaseple");

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, input, position, iterationNb, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
            } catch (TemplateNodeException exception) {
                throw exception;
            } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13_1_1_1_3", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }


    /**
     * Owner
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m13_1_1_2(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        // Writes the dot before the origin element's own name: it produces one dot for each kept
        // owner of that element, so an element with no owner gets no dot.
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Navigation Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);

            // metaclasses
            nodeInstance.setInputMetaclass(ModelTree.class);
            nodeInstance.setOutputMetaclass(ModelTree.class);

            // parameters
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Owner");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            List<MObject> outputs = nodeBehavior.navigate(nodeInstance, input, position, iterationNb, iterationContext);
            filterNodoc(outputs);

            for (int i = 0; i < outputs.size(); i++) {
                // push a new context to the iteration context
                iterationContext.addContext(new IterationContext(outputs.get(i)));
                // Each owner found gets its own pushed context while its dot is written.
                m13_1_1_2_1(outputs.get(i), i, outputs.size(), iterationContext);
                // pop the current context from the iteration context
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13_1_1_2", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }


    /**
     * To character
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m13_1_1_2_1(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        // Character run with the literal text "." separating the path from the element's name.
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Production Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);

            // parameters
            nodeInstance.setParameter("text", ".");
            nodeInstance.setParameter("characterStyle", "Emphaseple");

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, input, position, iterationNb, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
            } catch (TemplateNodeException exception) {
                throw exception;
            } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13_1_1_2_1", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }


    /**
     * To character
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m13_1_1_3(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        // Last run of the origin line: "$Name" of the origin element itself, written with the
        // element that m13_1 pushed.
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Production Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);

            // parameters
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "Emphaseple");

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, input, position, iterationNb, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
            } catch (TemplateNodeException exception) {
                throw exception;
            } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13_1_1_3", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }


    /**
     * Stereotype paragraph
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m13_2(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        // Paragraph that wraps the stereotype list; it is the only paragraph in the template that
        // passes removeEmptyParagraph true, and its own text is empty, so its content is whatever
        // the stereotype loop in m13_2_1 produces.
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Production Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);

            // parameters
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Texte");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", true);

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, input, position, iterationNb, iterationContext);
            // enter sub children
            m13_2_1(input, position, iterationNb, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
            } catch (TemplateNodeException exception) {
                throw exception;
            } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13_2", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }


    /**
     * To stereotype
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m13_2_1(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        // Navigates the Extension relation from the diagram, taken as an AbstractDiagram, to
        // Stereotype results, unsorted, and produces one list node per kept stereotype.
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Navigation Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);

            // metaclasses
            nodeInstance.setInputMetaclass(AbstractDiagram.class);
            nodeInstance.setOutputMetaclass(Stereotype.class);

            // parameters
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Extension");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            // A stereotype tagged nodoc is removed before the loop and so never printed.
            List<MObject> outputs = nodeBehavior.navigate(nodeInstance, input, position, iterationNb, iterationContext);
            filterNodoc(outputs);

            for (int i = 0; i < outputs.size(); i++) {
                // push a new context to the iteration context
                iterationContext.addContext(new IterationContext(outputs.get(i)));
                // The list node receives each stereotype together with its index and the
                // stereotype count; two stereotypes give calls with (0,2) and (1,2), which is the
                // only information the node gets about its place in the series.
                m13_2_1_1(outputs.get(i), i, outputs.size(), iterationContext);
                // pop the current context from the iteration context
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException exception) {
            throw exception;
        } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13_2_1", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }


    /**
     * Stereotypes: comma separated list
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m13_2_1_1(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        // A separate comma-separated list node is begun and ended for each stereotype, configured
        // with the prefix "Stereotypes: ", the separator "," and an empty end separator; the name
        // child runs between begin and end.
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Production Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(this.activationContext);

            // parameters
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("startSeparator", "Stereotypes: ");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("separator", ",");
            nodeInstance.setParameter("endSeparator", "");

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, input, position, iterationNb, iterationContext);
            // enter sub children
            m13_2_1_1_1(input, position, iterationNb, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
            } catch (TemplateNodeException exception) {
                throw exception;
            } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13_2_1_1", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }


    /**
     * To character
     *
     * @param input input of the current node
     * @param position current position
     * @param iterationNb iteration number
     * @param iterationContext iteration context
     * @throws TemplateNodeException
     */
    private void m13_2_1_1_1(MObject input, int position, int iterationNb, IterationContext iterationContext)
            throws TemplateNodeException {
        // Character run printing "$Name" of the stereotype handed in, in the default character
        // style rather than the emphasis style used by the origin line.
        try	{
            NodeInstance nodeInstance = new NodeInstance();
            // Production Node Type
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);

            // parameters
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");

            IProductionBehavior nodeBehavior = (IProductionBehavior) nodeInstance
                    .getNodeType().getNodeBehavior();

            nodeBehavior.beginProduction(nodeInstance, input, position, iterationNb, iterationContext);

            if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                // As in every node method of this class, the shared counter moves only when
                // endProduction returns true.
                this.activationContext.incrementProductionCount();
            }
            } catch (TemplateNodeException exception) {
                throw exception;
            } catch (Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13_2_1_1_1", "DiagramNotebook", exception.getLocalizedMessage());
        }

    }

}
