/*
 * Generates a goal-analysis document with the document publisher by building a tree of publisher
 * nodes in code. Each produce method creates one NodeInstance and sets its parameters, then either
 * brackets calls to its children between beginProduction and endProduction or navigates from the
 * current element and calls a child method for each element it finds. activate drives the whole
 * tree once per selected element through produceDocument, which writes the container's section,
 * the same section for each container found beneath it, and a goal index. Every node shares the
 * one ActivationContext built in the constructor, and nested elements are pushed onto and popped
 * off the IterationContext around each child call.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import com.modelio.module.documentpublisher.nodes.NodeManager;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.INodeType;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType;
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
import com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType;
import com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType;
import com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType;
import com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType;
import com.modelio.module.documentpublisher.nodes.production.analystpropertytable.AnalystPropertyTableType;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import com.modelio.module.documentpublisher.nodes.template.context.Revision;
import com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter;
import com.modelio.module.documentpublisher.nodes.template.generator.FormatNotImplementedException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements the publisher's ITemplate contract. One instance keeps the same ActivationContext for
 * its whole life, and nothing in this class resets it between activations, so parameter objects
 * and the production count carry over from one run to the next.
 */
public class Goals implements ITemplate {
	/**
	 * Passed to every node instance built here through setContext. It holds the ten template
	 * parameters, the target format, mode, document content and revisions of the current run, the
	 * Jython engine used for macros, and the production count that each successful endProduction
	 * increases.
	 */
	private final ActivationContext activationContext;
	/**
	 * Read once from the module's static log service when the template is constructed. It is used
	 * for the start and completion messages and to log each non-template exception before that
	 * exception is wrapped.
	 */
	private final DocumentPublisherLogService logger;

	/**
	 * Registers sixteen node types with the NodeManager singleton, each wrapped in a fresh
	 * NodeInstance. The produce methods below name their node types by fully qualified class name
	 * through setNodeTypeClass, and every type they name (section, paragraph, reference,
	 * character, comma list, diagram, external document, analyst table, note, external document
	 * and smart navigation, smart finder, root) is in this list. The constructor calls this before
	 * anything else, so registration precedes the creation of any node.
	 */
	private void loadAllNodes() {
		NodeManager nmgr = NodeManager.getInstance();

		List<INodeType> nodes = new ArrayList<INodeType>();
		nodes.add(new ExternDocumentType());
		nodes.add(new SectionType());
		nodes.add(new ReferenceType());
		nodes.add(new NoteNavigationType());
		nodes.add(new ParagraphType());
		nodes.add(new ProcedureType());
		nodes.add(new CharacterType());
		nodes.add(new AnalystPropertyTableType());
		nodes.add(new NodeCallType());
		nodes.add(new DiagramType());
		nodes.add(new ExternDocumentNavigationType());
		nodes.add(new SmartFinderType());
		nodes.add(new SmartNavigationType());
		nodes.add(new CommaSeparatedListType());
		nodes.add(new DummyNodeType());
		nodes.add(new RootType());

		// Registration follows list order, one NodeInstance per type, and is repeated each time a
		// Goals object is constructed.
		for (INodeType nt : nodes) {
			nmgr.registerNode(new NodeInstance(nt));
		}
	}

	/**
	 * Removes, in place, each ModelElement in the list that carries the nodoc tag of the
	 * ModelerModule module, so elements marked that way are left out of the document. Items that
	 * are not ModelElement instances are kept. Every navigation method calls this on the list that
	 * navigate returned before it loops, so indexes and totals passed further down count only the
	 * elements that survive.
	 */
	protected void filterNodoc(List<? extends MObject> elements) {
		// The loop runs over a copy so that removing from the caller's list does not disturb the
		// iteration. Because List.remove drops the first equal entry, an element listed twice is
		// visited twice in the copy, and both of its occurrences are removed.
		ArrayList<? extends MObject> c = new ArrayList<MObject>(elements);
		for (Object object : c) {
			if (object instanceof ModelElement) {
				// isTagged is asked only whether the element has a tag of this type under that
				// module, so the tag's values play no part in the decision.
				if (((ModelElement) object).isTagged("ModelerModule", "nodoc"))
					elements.remove(object);
			}
		}
	}

	/**
	 * Loads the classpath macro script and evaluates it in the context's Jython engine before any
	 * node is produced. activate calls this on every run, so the script is evaluated again each
	 * time. A missing script (null) or an empty one is skipped without touching the engine.
	 */
	private void initJythonMacros() {
		try {
			String macros = loadMacroFile();
			if (macros != null && !macros.isEmpty()) {
				// The whole script text is evaluated in one call, so a syntax error anywhere in it
				// aborts the evaluation of the entire file, and that failure is swallowed by the
				// catch below.
				activationContext.getJythonEngine().eval(macros);
			}
		} catch (Exception e) {
			// Macro loading failures are ignored
		}
	}

	/**
	 * Reads the resource /macros.py line by line and returns its text with every line ended by a
	 * single newline, whatever line ending the file used. For a file holding a, a CRLF and b, the
	 * result is a, newline, b, newline. Returns null when the resource is absent and an empty
	 * string when the file is empty, and initJythonMacros skips both cases. The reader decodes
	 * with the platform default charset.
	 */
	private String loadMacroFile() throws IOException {
		// The leading slash makes the name absolute, so the resource is looked up at the classpath
		// root rather than beside this class's package.
		InputStream s = getClass().getResourceAsStream("/macros.py");
		String result = null;
		if (s != null) {
			StringBuilder output = new StringBuilder();
			// Try-with-resources closes the reader, and with it the stream, even when a read
			// fails. The IOException then propagates to initJythonMacros, which ignores it.
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(s))) {
				String line = null;
				while ((line = reader.readLine()) != null) {
					output.append(line).append("\n");
				}
			}
			result = output.toString();
		}
		return result;
	}

	/**
	 * Registers the node types first, then captures the log service and builds the activation
	 * context with the template's ten user-visible parameters, each given a name, a description
	 * and a default value. The names given here are the keys that getParameter accepts.
	 */
	public Goals() {
		loadAllNodes();
		logger = DocumentPublisherModule.logService;
		activationContext = new ActivationContext();
		// Each call adds one parameter to the context. Every default is a plain string, including
		// numeric ones such as the version 1.0 and the table-of-contents depth 3.
		activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
		activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
		activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
		activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
		activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
		activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
		activationContext.addParameter(new TemplateParameter("Company", "Document company", "Garvato"));
		activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
		activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
		activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));

	}

	/**
	 * Returns the field itself rather than a copy. A caller therefore sees, and can change, the
	 * same context that every node of this template is given.
	 */
	@Override
	public ActivationContext getActivationContext() {
		return activationContext;
	}

	/**
	 * Looks the parameter up by name in the activation context. The names available are the ten
	 * added in the constructor.
	 */
	@Override
	public TemplateParameter getParameter(String name) {
		return activationContext.getParameter(name);
	}

	/**
	 * Delegates to the context, so the result reflects whatever parameters the context holds at
	 * the time of the call.
	 */
	@Override
	public List<TemplateParameter> getParameters() {
		return activationContext.getParameters();
	}

	/**
	 * Builds the five-line description shown for the template, joining the lines with a carriage
	 * return alone and leaving the fourth line blank. activate passes the same text to the root
	 * node's description parameter, but with carriage-return-plus-newline separators.
	 */
	@Override
	public String getTemplateDescription() {
		String templateDescription = "";
		templateDescription += "Purpose: Goal analysis." + "\r";
		templateDescription += "Applies to: Goal containers" + "\r";
		templateDescription += "When: At the beginning of a project." + "\r";
		templateDescription += "" + "\r";
		templateDescription += "Documents goals.";
		return templateDescription;
	}

	/**
	 * The same literal Goals is used as the template id in every TemplateNodeException thrown in
	 * this class.
	 */
	@Override
	public String getTemplateName() {
		return "Goals";
	}

	/**
	 * Runs one generation. It logs the start, evaluates the macros, stores the caller's settings
	 * on the shared context and builds the root node. Then, for each selected element, it opens
	 * the root production with a fresh iteration context and writes that element's part through
	 * produceDocument. After the loop, the root's endProduction is called once, and the production
	 * count rises only if that call returns true. Returns true whenever no exception escapes.
	 */
	@Override
	public boolean activate(String baseFile, String targetFile, List<ModelElement> elements, GenerationMode mode,
			Target targetFormat, int titleLevel, List<DocumentContent> documentContent, List<Revision> revisions)
					throws TemplateNodeException, FormatNotImplementedException {
		logger.info("Goals activated at " + java.util.Calendar.getInstance().getTime());
		// Macros are loaded before the try block, so a macro failure can never abort activation;
		// initJythonMacros catches every exception itself.
		initJythonMacros();
		try {
			// These four values are stored on the shared context before any node is created, so
			// every node built below, each of which is given this context, is handed the values of
			// this run.
			activationContext.setTargetFormat(targetFormat);
			activationContext.setMode(mode);
			activationContext.setDocumentContent(documentContent);
			activationContext.setRevisions(revisions);
			// The root is built like every other node, by naming its type class. The cast to
			// RootBehavior further down relies on this class being RootType.
			NodeInstance root = new NodeInstance();
			root.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
			root.setContext(activationContext);
			// Template metadata is set on the root as literal strings, so the release notes,
			// creation and modification stamps, description, serialized template parameters and
			// version are the same on every run.
			root.setParameter("releaseNotes", "");
			root.setParameter("creationDate", "Fri Feb 29 11:03:18 CET 2008");
			root.setParameter("description",
					"Purpose: Goal analysis.\r\nApplies to: Goal containers\r\nWhen: At the beginning of a project.\r\n\r\nDocuments goals.");
			root.setParameter("templateparameters",
					"rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
			root.setParameter("modificationDate", "Wed Sep 25 15:40:48 CEST 2013");
			root.setParameter("baseFile", "");
			root.setParameter("targetFile", "");
			root.setParameter("version", "1.0.0");

			// The caller's target and base file paths are set under the same two keys that were
			// given empty strings a few lines above.
			root.setParameter("targetFile", targetFile);
			root.setParameter("baseFile", baseFile);
			// The size is read once and passed as the total with each index. With three selected
			// elements, beginProduction and produceDocument receive indexes 0, 1 and 2 with a
			// total of 3. An empty list skips the loop but still ends the root production. A null
			// list throws inside the try and is reported as a TemplateNodeException with id 1.
			final int nbTargets = elements.size();
			// The root type's behaviour is cast to RootBehavior so that its beginProduction and
			// endProduction can be called directly with the root node.
			@SuppressWarnings("unchecked")
			RootBehavior rootNode = (RootBehavior) root.getNodeType().getNodeBehavior();
			for (int i = 0; i < nbTargets; i++) {
				// Each selected element starts a new IterationContext, which is the stack that the
				// navigation methods push nested elements onto. titleLevel is stored on it as a
				// parameter, so the value travels with every node produced beneath this element.
				IterationContext iterationContext = new IterationContext(elements.get(i));
				MObject currentModelElement = elements.get(i);
				iterationContext.setParameter("titleLevel", titleLevel);
				// beginProduction runs once per selected element with that element's index, while
				// endProduction below runs only once, after all elements.
				rootNode.beginProduction(root, currentModelElement, i, nbTargets, iterationContext);
				produceDocument(currentModelElement, i, nbTargets, iterationContext);
			}
			// endProduction is given null instead of an iteration context because it closes the
			// root after the loop, outside the context of any single element.
			if (rootNode.endProduction(root, null))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			// A TemplateNodeException from a deeper method is rethrown unchanged, so the id of the
			// step that actually failed reaches the caller.
			throw tne;
		} catch (Exception e) {
			// Any other exception, including a runtime failure in the setup above, is logged and
			// then wrapped with id 1 and its localized message.
			logger.error(e);
			throw new TemplateNodeException("1", "Goals", e.getLocalizedMessage());
		}
		// Reached only when no exception escaped the try, so this message marks a complete run.
		logger.info("Goals completed at" + java.util.Calendar.getInstance().getTime());
		return true;
	}

	/**
	 * Writes the document body for one selected element in three steps, in this order: the
	 * element's own goal-container section, the same kind of section for each goal container that
	 * a smart finder reaches from it, and finally the index section. Errors other than
	 * TemplateNodeException are logged and rethrown with id 1, the same id that activate uses.
	 */
	private void produceDocument(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			produceGoalContainer(currentModelElement, currentElementIndex, totalElementNumber, iterationContext);
			produceContainedGoalContainers(currentModelElement, currentElementIndex, totalElementNumber,
					iterationContext);
			produceIndexSection(currentModelElement, currentElementIndex, totalElementNumber, iterationContext);
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Runs a smart finder from the current GoalContainer to GoalContainer results, unsorted, and
	 * produces each result with produceGoalContainer. That is the same method used for the
	 * selected element, so every container found gets a full section of its own, including its
	 * description and goal list. Containers tagged nodoc are removed before the loop.
	 */
	private void produceContainedGoalContainers(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			nip.setContext(activationContext);

			nip.setInputMetaclass(org.modelio.metamodel.analyst.GoalContainer.class);
			nip.setOutputMetaclass(org.modelio.metamodel.analyst.GoalContainer.class);

			nip.setParameter("sort", false);
			nip.setParameter("outputStereotype", "None");
			nip.setParameter("sequenceMode", true);
			nip.setParameter("parentFilterStereotype", "None");
			nip.setParameter("inputStereotype", "None");

			@SuppressWarnings("unchecked")
			INavigationBehavior<NodeInstance, MObject> nodenb = (INavigationBehavior<NodeInstance, MObject>) nip
					.getNodeType().getNodeBehavior();
			// The list returned by navigate goes straight to filterNodoc, which removes entries
			// from it, so the navigation result is edited in place before it is iterated.
			List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement> nodeInputList = (List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement>) nodenb
					.navigate(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			filterNodoc(nodeInputList);

			// Each found container is pushed as a new IterationContext before its section is
			// produced and popped afterwards. Nodes inside therefore see it as the innermost
			// element, and the next sibling starts from the same outer stack. Indexes count
			// positions in the filtered list: the second of four containers is produced with index
			// 1 and total 4.
			for (int i = 0; i < nodeInputList.size(); i++) {
				iterationContext.addContext(new IterationContext(nodeInputList.get(i)));
				produceGoalContainer(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			// This catch pattern is repeated in every produce method. Template errors pass through
			// untouched, and everything else is logged and wrapped with this method's own id, here
			// 1_2. Many ids extend the id of the caller, as 2_1_1 extends 2_1, so the id points to
			// the failing step.
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_2", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Opens a numbered section titled Index of goals on a new page, writes the introduction
	 * paragraph and one entry per goal, then closes the section. The two child calls sit between
	 * beginProduction and endProduction on the same node and the same iteration context, which is
	 * how every container node in this class encloses its children.
	 */
	private void produceIndexSection(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			nip.setContext(activationContext);

			nip.setParameter("startOnNewPage", true);
			nip.setParameter("text", "Index of goals");
			nip.setParameter("removeEmptySection", true);
			nip.setParameter("sectionStyle", "Titre n");
			nip.setParameter("numbering", true);
			nip.setParameter("showIcon", false);
			nip.setParameter("alternativeText", "");

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			produceIndexIntroduction(currentModelElement, currentElementIndex, totalElementNumber, iterationContext);
			produceIndexGoals(currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			// As after every endProduction in this class, the shared production count rises by one
			// only when the node reports true.
			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Writes the fixed introduction of the index in the Texte paragraph style. Its text contains
	 * no dollar-prefixed property, so it reads the same for every selected element.
	 */
	private void produceIndexIntroduction(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nip.setContext(activationContext);

			nip.setParameter("text",
					"This section provides an alphabetical index of goals described in the previous sections of this document. Each goal is provided as a direct link to its detailed description.");
			nip.setParameter("paragraphStyle", "Texte");
			nip.setParameter("characterStyle", "Policepardfaut");
			nip.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Finds goals starting from the current container with a smart finder whose sort flag is true.
	 * This is the only navigation in this template that sorts, while the introduction text
	 * describes the index as alphabetical. Each goal that survives the nodoc filter gets one
	 * entry, and a filtered goal gets none.
	 */
	private void produceIndexGoals(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			nip.setContext(activationContext);

			nip.setInputMetaclass(org.modelio.metamodel.analyst.GoalContainer.class);
			nip.setOutputMetaclass(org.modelio.metamodel.analyst.Goal.class);

			nip.setParameter("sort", true);
			nip.setParameter("outputStereotype", "None");
			nip.setParameter("sequenceMode", true);
			nip.setParameter("parentFilterStereotype", "None");
			nip.setParameter("inputStereotype", "None");

			@SuppressWarnings("unchecked")
			INavigationBehavior<NodeInstance, MObject> nodenb = (INavigationBehavior<NodeInstance, MObject>) nip
					.getNodeType().getNodeBehavior();
			List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement> nodeInputList = (List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement>) nodenb
					.navigate(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			filterNodoc(nodeInputList);

			// Each goal is pushed before its entry so that the $Name inside the entry resolves on
			// the goal rather than on the container, and it is popped right after.
			for (int i = 0; i < nodeInputList.size(); i++) {
				iterationContext.addContext(new IterationContext(nodeInputList.get(i)));
				produceIndexGoalEntry(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3_2", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Wraps each index entry in its own paragraph with empty text, styled Sansinterligne, so every
	 * goal occupies one paragraph. The paragraph is then filled with the goal's name through a
	 * reference node.
	 */
	private void produceIndexGoalEntry(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nip.setContext(activationContext);

			nip.setParameter("text", "");
			nip.setParameter("paragraphStyle", "Sansinterligne");
			nip.setParameter("characterStyle", "Policepardfaut");
			nip.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			produceIndexGoalName(currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3_2_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * A reference node whose text is $Name, resolved on the goal pushed by produceIndexGoals. The
	 * goal titles written by produceGoalTitle are the only nodes in this template created with a
	 * bookmark, and the introduction describes each entry as a link to the goal's detailed
	 * description.
	 */
	private void produceIndexGoalName(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			nip.setContext(activationContext);

			nip.setParameter("text", "$Name");

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3_2_1_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Single entry point for one container's section. It is called for the selected element and
	 * for each container found beneath it, and it adds only the error id 2 around
	 * produceGoalSection.
	 */
	private void produceGoalContainer(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			produceGoalSection(currentModelElement, currentElementIndex, totalElementNumber, iterationContext);
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Opens a numbered section on a new page, titled with $Name (the container's name), and writes
	 * inside it the Description subsection followed by the List of goals section before closing
	 * it. Every section in this template, this one included, sets removeEmptySection to true.
	 */
	private void produceGoalSection(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			nip.setContext(activationContext);

			nip.setParameter("startOnNewPage", true);
			nip.setParameter("text", "$Name");
			nip.setParameter("removeEmptySection", true);
			nip.setParameter("sectionStyle", "Titre n");
			nip.setParameter("numbering", true);
			nip.setParameter("showIcon", false);
			nip.setParameter("alternativeText", "");

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			// The order matters for the output: the description material comes before the goal
			// blocks, and both are written inside this section because they are called before its
			// endProduction.
			produceDescriptionSection(currentModelElement, currentElementIndex, totalElementNumber, iterationContext);
			produceGoalListSection(currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Opens a numbered Description subsection styled one heading level deeper (Titre n+1) without
	 * a page break. Inside it, in order, it writes the container's definition, its description
	 * notes, its description external documents, and its goal diagrams with their notes.
	 */
	private void produceDescriptionSection(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			nip.setContext(activationContext);

			nip.setParameter("startOnNewPage", false);
			nip.setParameter("text", "Description");
			nip.setParameter("removeEmptySection", true);
			nip.setParameter("sectionStyle", "Titre n+1");
			nip.setParameter("numbering", true);
			nip.setParameter("showIcon", false);
			nip.setParameter("alternativeText", "");

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			produceDescriptionDefinition(currentModelElement, currentElementIndex, totalElementNumber,
					iterationContext);
			produceDescriptionNotes(currentModelElement, currentElementIndex, totalElementNumber, iterationContext);
			produceDescriptionExternDocuments(currentModelElement, currentElementIndex, totalElementNumber,
					iterationContext);
			produceGoalContainerDiagrams(currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * A paragraph whose text is $Definition, resolved on the container in the Texte style. The
	 * same property is written for each goal by produceGoalDefinition, but in a different
	 * paragraph style.
	 */
	private void produceDescriptionDefinition(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nip.setContext(activationContext);

			nip.setParameter("text", "$Definition");
			nip.setParameter("paragraphStyle", "Texte");
			nip.setParameter("characterStyle", "Policepardfaut");
			nip.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Navigates from the current element to its notes of the type named description, unsorted, and
	 * writes each one's content as a paragraph. The input metaclass is plain ModelElement.
	 * produceGoalContainerDiagramNotes, produceGoalNotes and produceGoalDiagramNotes use exactly
	 * the same node settings on diagrams and goals.
	 */
	private void produceDescriptionNotes(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nip.setContext(activationContext);

			nip.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
			nip.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);

			nip.setParameter("noteName", "description");
			nip.setParameter("sort", false);
			nip.setParameter("sequenceMode", true);

			@SuppressWarnings("unchecked")
			INavigationBehavior<NodeInstance, MObject> nodenb = (INavigationBehavior<NodeInstance, MObject>) nip
					.getNodeType().getNodeBehavior();
			List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement> nodeInputList = (List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement>) nodenb
					.navigate(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			filterNodoc(nodeInputList);

			// Pushing each note makes it the current element for produceDescriptionNoteContent, so
			// $Content there is read from the note and not from the container.
			for (int i = 0; i < nodeInputList.size(); i++) {
				iterationContext.addContext(new IterationContext(nodeInputList.get(i)));
				produceDescriptionNoteContent(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_2", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Writes one note as a Texte paragraph. The current element is the note itself, pushed by the
	 * loop in produceDescriptionNotes.
	 */
	private void produceDescriptionNoteContent(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nip.setContext(activationContext);

			nip.setParameter("text", "$Content");
			nip.setParameter("paragraphStyle", "Texte");
			nip.setParameter("characterStyle", "Policepardfaut");
			nip.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_2_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Finds the container's external documents named description, with GoalContainer as the input
	 * metaclass, unsorted. Each document is then handed to an external document node while it is
	 * the innermost iteration context.
	 */
	private void produceDescriptionExternDocuments(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			nip.setContext(activationContext);

			nip.setInputMetaclass(org.modelio.metamodel.analyst.GoalContainer.class);
			nip.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ExternDocument.class);

			nip.setParameter("sort", false);
			nip.setParameter("externDocName", "description");
			nip.setParameter("sequenceMode", true);

			@SuppressWarnings("unchecked")
			INavigationBehavior<NodeInstance, MObject> nodenb = (INavigationBehavior<NodeInstance, MObject>) nip
					.getNodeType().getNodeBehavior();
			List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement> nodeInputList = (List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement>) nodenb
					.navigate(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			filterNodoc(nodeInputList);

			for (int i = 0; i < nodeInputList.size(); i++) {
				iterationContext.addContext(new IterationContext(nodeInputList.get(i)));
				produceDescriptionExternDocument(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_3", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * This node sets no parameters of its own. It works from the external document passed in as
	 * the current element and from the shared activation context.
	 */
	private void produceDescriptionExternDocument(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
			nip.setContext(activationContext);

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_3_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Follows the Product relation from the container to StaticDiagram elements stereotyped
	 * goal_diagram. For each diagram it writes the image, its description notes and an empty
	 * spacer paragraph, in that order, while the diagram stays the innermost iteration context for
	 * all three calls.
	 */
	private void produceGoalContainerDiagrams(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nip.setContext(activationContext);

			nip.setInputMetaclass(org.modelio.metamodel.analyst.GoalContainer.class);
			nip.setOutputMetaclass(org.modelio.metamodel.diagrams.StaticDiagram.class);

			nip.setParameter("sort", false);
			nip.setParameter("outputStereotype", "goal_diagram");
			nip.setParameter("relation", "Product");
			nip.setParameter("sequenceMode", true);
			nip.setParameter("inputStereotype", "None");

			@SuppressWarnings("unchecked")
			INavigationBehavior<NodeInstance, MObject> nodenb = (INavigationBehavior<NodeInstance, MObject>) nip
					.getNodeType().getNodeBehavior();
			List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement> nodeInputList = (List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement>) nodenb
					.navigate(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			filterNodoc(nodeInputList);

			for (int i = 0; i < nodeInputList.size(); i++) {
				iterationContext.addContext(new IterationContext(nodeInputList.get(i)));
				produceGoalContainerDiagram(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				produceGoalContainerDiagramNotes(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				produceGoalContainerDiagramSpacer(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_4", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * A diagram node captioned with $Name, which resolves on the diagram because the loop pushed
	 * it as the current element. The caption is therefore the diagram's name, not the container's.
	 */
	private void produceGoalContainerDiagram(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			nip.setContext(activationContext);

			nip.setParameter("paragraphStyle", "Texte");
			nip.setParameter("hasProduced", false);
			nip.setParameter("caption", "$Name");

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_4_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Same note lookup as for the container description, applied here to the diagram, so a
	 * diagram's own description notes appear directly under its image.
	 */
	private void produceGoalContainerDiagramNotes(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nip.setContext(activationContext);

			nip.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
			nip.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);

			nip.setParameter("noteName", "description");
			nip.setParameter("sort", false);
			nip.setParameter("sequenceMode", true);

			@SuppressWarnings("unchecked")
			INavigationBehavior<NodeInstance, MObject> nodenb = (INavigationBehavior<NodeInstance, MObject>) nip
					.getNodeType().getNodeBehavior();
			List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement> nodeInputList = (List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement>) nodenb
					.navigate(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			filterNodoc(nodeInputList);

			for (int i = 0; i < nodeInputList.size(); i++) {
				iterationContext.addContext(new IterationContext(nodeInputList.get(i)));
				produceGoalContainerDiagramNoteContent(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_4_2", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Writes one diagram note as a Texte paragraph. The note is the current element, so $Content
	 * comes from the note.
	 */
	private void produceGoalContainerDiagramNoteContent(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nip.setContext(activationContext);

			nip.setParameter("text", "$Content");
			nip.setParameter("paragraphStyle", "Texte");
			nip.setParameter("characterStyle", "Policepardfaut");
			nip.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_4_2_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * An empty paragraph in the Normal style with the None character style. Because
	 * removeEmptyParagraph is false, it is written after each diagram block and separates that
	 * block from whatever follows.
	 */
	private void produceGoalContainerDiagramSpacer(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nip.setContext(activationContext);

			nip.setParameter("text", "");
			nip.setParameter("paragraphStyle", "Normal");
			nip.setParameter("characterStyle", "None");
			nip.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_4_3", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Opens a numbered List of goals section without a page break, nested inside the container
	 * section and styled Titre n, the same style as the container section. Its only content is the
	 * set of per-goal blocks written by produceGoalList.
	 */
	private void produceGoalListSection(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			nip.setContext(activationContext);

			nip.setParameter("startOnNewPage", false);
			nip.setParameter("text", "List of goals");
			nip.setParameter("removeEmptySection", true);
			nip.setParameter("sectionStyle", "Titre n");
			nip.setParameter("numbering", true);
			nip.setParameter("showIcon", false);
			nip.setParameter("alternativeText", "");

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			produceGoalList(currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Follows the OwnedGoal relation from the container to Goal elements, unsorted. For each goal
	 * it writes, in a fixed order, a bookmarked title, the relation lines, the definition, the
	 * description notes, the external documents named description and then those named goal, the
	 * goal diagrams, and the analyst property table. If a container owns goals A and B and B is
	 * tagged nodoc, only A is written, with index 0 and total 1.
	 */
	private void produceGoalList(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nip.setContext(activationContext);

			nip.setInputMetaclass(org.modelio.metamodel.analyst.GoalContainer.class);
			nip.setOutputMetaclass(org.modelio.metamodel.analyst.Goal.class);

			nip.setParameter("sort", false);
			nip.setParameter("outputStereotype", "None");
			nip.setParameter("relation", "OwnedGoal");
			nip.setParameter("sequenceMode", true);
			nip.setParameter("inputStereotype", "None");

			@SuppressWarnings("unchecked")
			INavigationBehavior<NodeInstance, MObject> nodenb = (INavigationBehavior<NodeInstance, MObject>) nip
					.getNodeType().getNodeBehavior();
			List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement> nodeInputList = (List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement>) nodenb
					.navigate(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			filterNodoc(nodeInputList);

			for (int i = 0; i < nodeInputList.size(); i++) {
				// The goal stays the innermost context for all eight calls and is popped only
				// after the last one, so every block, the relation lines included, resolves
				// against this goal.
				iterationContext.addContext(new IterationContext(nodeInputList.get(i)));
				produceGoalTitle(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				produceGoalRelations(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				produceGoalDefinition(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				produceGoalNotes(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				produceGoalExternDocuments(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				produceGoalExternDocumentsByName(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				produceGoalDiagrams(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				produceGoalAnalysis(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Writes the goal name in the Soustitre style. setBookmark(true) marks this node as a
	 * bookmark, and it is the only node in the class so marked, while the index entries name the
	 * same goals through $Name.
	 */
	private void produceGoalTitle(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nip.setContext(activationContext);

			nip.setBookmark(true);

			nip.setParameter("text", "$Name");
			nip.setParameter("paragraphStyle", "Soustitre");
			nip.setParameter("characterStyle", "Policepardfaut");
			nip.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Writes the goal's $Definition in the Paragraphedeliste style, whereas the container's
	 * definition uses Texte.
	 */
	private void produceGoalDefinition(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nip.setContext(activationContext);

			nip.setParameter("text", "$Definition");
			nip.setParameter("paragraphStyle", "Paragraphedeliste");
			nip.setParameter("characterStyle", "Policepardfaut");
			nip.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1_3", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Same description-note lookup as in produceDescriptionNotes, applied to the goal pushed by
	 * produceGoalList, so the goal's notes follow its definition.
	 */
	private void produceGoalNotes(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nip.setContext(activationContext);

			nip.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
			nip.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);

			nip.setParameter("noteName", "description");
			nip.setParameter("sort", false);
			nip.setParameter("sequenceMode", true);

			@SuppressWarnings("unchecked")
			INavigationBehavior<NodeInstance, MObject> nodenb = (INavigationBehavior<NodeInstance, MObject>) nip
					.getNodeType().getNodeBehavior();
			List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement> nodeInputList = (List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement>) nodenb
					.navigate(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			filterNodoc(nodeInputList);

			for (int i = 0; i < nodeInputList.size(); i++) {
				iterationContext.addContext(new IterationContext(nodeInputList.get(i)));
				produceGoalNoteContent(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1_4", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Writes one goal note as a Texte paragraph. $Content is read from the note, which is the
	 * current element here.
	 */
	private void produceGoalNoteContent(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nip.setContext(activationContext);

			nip.setParameter("text", "$Content");
			nip.setParameter("paragraphStyle", "Texte");
			nip.setParameter("characterStyle", "Policepardfaut");
			nip.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1_4_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Finds the goal's external documents named description, with Goal as the input metaclass.
	 * produceGoalExternDocumentsByName repeats the lookup for documents named goal, so the
	 * description documents are always written first.
	 */
	private void produceGoalExternDocuments(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			nip.setContext(activationContext);

			nip.setInputMetaclass(org.modelio.metamodel.analyst.Goal.class);
			nip.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ExternDocument.class);

			nip.setParameter("sort", false);
			nip.setParameter("externDocName", "description");
			nip.setParameter("sequenceMode", true);

			@SuppressWarnings("unchecked")
			INavigationBehavior<NodeInstance, MObject> nodenb = (INavigationBehavior<NodeInstance, MObject>) nip
					.getNodeType().getNodeBehavior();
			List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement> nodeInputList = (List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement>) nodenb
					.navigate(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			filterNodoc(nodeInputList);

			for (int i = 0; i < nodeInputList.size(); i++) {
				iterationContext.addContext(new IterationContext(nodeInputList.get(i)));
				produceGoalExternDocument(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1_5", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Parameterless external document node, like the one in the description section. Its id
	 * 2_1_2_1_5_1 places it under the goal's description documents.
	 */
	private void produceGoalExternDocument(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
			nip.setContext(activationContext);

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1_5_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Same navigation as produceGoalExternDocuments, but for external documents named goal. A goal
	 * with documents of both names gets two separate runs of inserted documents.
	 */
	private void produceGoalExternDocumentsByName(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			nip.setContext(activationContext);

			nip.setInputMetaclass(org.modelio.metamodel.analyst.Goal.class);
			nip.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ExternDocument.class);

			nip.setParameter("sort", false);
			nip.setParameter("externDocName", "goal");
			nip.setParameter("sequenceMode", true);

			@SuppressWarnings("unchecked")
			INavigationBehavior<NodeInstance, MObject> nodenb = (INavigationBehavior<NodeInstance, MObject>) nip
					.getNodeType().getNodeBehavior();
			List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement> nodeInputList = (List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement>) nodenb
					.navigate(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			filterNodoc(nodeInputList);

			for (int i = 0; i < nodeInputList.size(); i++) {
				iterationContext.addContext(new IterationContext(nodeInputList.get(i)));
				produceGoalExternDocumentByName(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1_6", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Inserts one external document named goal. The node works from the document pushed as the
	 * current element.
	 */
	private void produceGoalExternDocumentByName(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
			nip.setContext(activationContext);

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1_6_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Follows the Product relation from the goal to StaticDiagram elements stereotyped
	 * goal_diagram, the same query as for containers but with Goal as input. Each diagram gets its
	 * image, its notes and a spacer, in that order.
	 */
	private void produceGoalDiagrams(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nip.setContext(activationContext);

			nip.setInputMetaclass(org.modelio.metamodel.analyst.Goal.class);
			nip.setOutputMetaclass(org.modelio.metamodel.diagrams.StaticDiagram.class);

			nip.setParameter("sort", false);
			nip.setParameter("outputStereotype", "goal_diagram");
			nip.setParameter("relation", "Product");
			nip.setParameter("sequenceMode", true);
			nip.setParameter("inputStereotype", "None");

			@SuppressWarnings("unchecked")
			INavigationBehavior<NodeInstance, MObject> nodenb = (INavigationBehavior<NodeInstance, MObject>) nip
					.getNodeType().getNodeBehavior();
			List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement> nodeInputList = (List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement>) nodenb
					.navigate(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			filterNodoc(nodeInputList);

			for (int i = 0; i < nodeInputList.size(); i++) {
				iterationContext.addContext(new IterationContext(nodeInputList.get(i)));
				produceGoalDiagram(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				produceGoalDiagramNotes(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				produceGoalDiagramSpacer(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1_7", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Diagram node for a goal diagram, with the same settings as the container version. $Name in
	 * the caption resolves on the diagram.
	 */
	private void produceGoalDiagram(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			nip.setContext(activationContext);

			nip.setParameter("paragraphStyle", "Texte");
			nip.setParameter("hasProduced", false);
			nip.setParameter("caption", "$Name");

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1_7_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Description notes of the goal diagram currently pushed, looked up with the same note
	 * settings used everywhere in this template.
	 */
	private void produceGoalDiagramNotes(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nip.setContext(activationContext);

			nip.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
			nip.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);

			nip.setParameter("noteName", "description");
			nip.setParameter("sort", false);
			nip.setParameter("sequenceMode", true);

			@SuppressWarnings("unchecked")
			INavigationBehavior<NodeInstance, MObject> nodenb = (INavigationBehavior<NodeInstance, MObject>) nip
					.getNodeType().getNodeBehavior();
			List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement> nodeInputList = (List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement>) nodenb
					.navigate(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			filterNodoc(nodeInputList);

			for (int i = 0; i < nodeInputList.size(); i++) {
				iterationContext.addContext(new IterationContext(nodeInputList.get(i)));
				produceGoalDiagramNoteContent(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1_7_2", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Writes one goal-diagram note as a Texte paragraph, reading $Content from the note.
	 */
	private void produceGoalDiagramNoteContent(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nip.setContext(activationContext);

			nip.setParameter("text", "$Content");
			nip.setParameter("paragraphStyle", "Texte");
			nip.setParameter("characterStyle", "Policepardfaut");
			nip.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1_7_2_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Empty Normal-style paragraph kept after each goal diagram block, matching the spacer used
	 * after container diagrams.
	 */
	private void produceGoalDiagramSpacer(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nip.setContext(activationContext);

			nip.setParameter("text", "");
			nip.setParameter("paragraphStyle", "Normal");
			nip.setParameter("characterStyle", "None");
			nip.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1_7_3", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Adds only the error id 3 around the analyst property table. The table is the last block
	 * written for each goal.
	 */
	private void produceGoalAnalysis(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			produceAnalystPropertyTable(currentModelElement, currentElementIndex, totalElementNumber, iterationContext);
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Builds the goal's analyst property table with content CURRENT, left alignment, centred
	 * headers, the TrameclaireAccent1 table style and the goal's name as caption. Because the goal
	 * is the current element, the table describes that goal.
	 */
	private void produceAnalystPropertyTable(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.analystpropertytable.AnalystPropertyTableType");
			nip.setContext(activationContext);

			nip.setParameter("content", "CURRENT");
			nip.setParameter("tableAlignment", "LEFT");
			nip.setParameter("tableStyle", "TrameclaireAccent1");
			nip.setParameter("headerAlignment", "CENTER");
			nip.setParameter("caption", "$Name");

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Writes eight relation lines in a fixed order: part, guarantee, measure, assigned, positive
	 * influence to and from, negative influence to and from. Each line follows one pattern: an
	 * empty paragraph, a navigation from the goal to its dependencies of one stereotype, a comma
	 * list with a leading label for each dependency, and a navigation from that dependency to the
	 * element at its other end, whose name is written as a character run. The pairing is fixed:
	 * DependsOnDependency is followed by DependsOn, and ImpactedDependency by Impacted.
	 */
	private void produceGoalRelations(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			producePartRelations(currentModelElement, currentElementIndex, totalElementNumber, iterationContext);
			produceGuaranteeRelations(currentModelElement, currentElementIndex, totalElementNumber, iterationContext);
			produceMeasureRelations(currentModelElement, currentElementIndex, totalElementNumber, iterationContext);
			produceAssignedRelations(currentModelElement, currentElementIndex, totalElementNumber, iterationContext);
			producePositiveInfluenceToRelations(currentModelElement, currentElementIndex, totalElementNumber, iterationContext);
			producePositiveInfluenceFromRelations(currentModelElement, currentElementIndex, totalElementNumber, iterationContext);
			produceNegativeInfluenceToRelations(currentModelElement, currentElementIndex, totalElementNumber, iterationContext);
			produceNegativeInfluenceFromRelations(currentModelElement, currentElementIndex, totalElementNumber, iterationContext);
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * The holder paragraph's own text is empty and removeEmptyParagraph is true, unlike the
	 * content paragraphs elsewhere, so anything it shows comes from the nested dependency lists.
	 * All eight relation holders use these settings.
	 */
	private void producePartRelations(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nip.setContext(activationContext);

			nip.setParameter("text", "");
			nip.setParameter("paragraphStyle", "Texte");
			nip.setParameter("characterStyle", "None");
			nip.setParameter("removeEmptyParagraph", true);

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			producePartDependencies(currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Collects the goal's dependencies stereotyped part through DependsOnDependency and opens one
	 * labelled list per dependency. For example, a goal with part dependencies to X and Y yields
	 * two list nodes, each beginning with Part of, inside the one holder paragraph, rather than a
	 * single list naming both.
	 */
	private void producePartDependencies(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nip.setContext(activationContext);

			nip.setInputMetaclass(org.modelio.metamodel.analyst.Goal.class);
			nip.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);

			nip.setParameter("sort", false);
			nip.setParameter("outputStereotype", "part");
			nip.setParameter("relation", "DependsOnDependency");
			nip.setParameter("sequenceMode", true);
			nip.setParameter("inputStereotype", "None");

			@SuppressWarnings("unchecked")
			INavigationBehavior<NodeInstance, MObject> nodenb = (INavigationBehavior<NodeInstance, MObject>) nip
					.getNodeType().getNodeBehavior();
			List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement> nodeInputList = (List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement>) nodenb
					.navigate(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			filterNodoc(nodeInputList);

			// Pushing the dependency makes it the input of producePartElements, which starts from
			// a Dependency rather than from the goal.
			for (int i = 0; i < nodeInputList.size(); i++) {
				iterationContext.addContext(new IterationContext(nodeInputList.get(i)));
				producePartDependencyList(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_1_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * A comma-separated list in the Emphaseple character style, with Part of as its start text, a
	 * comma and space between items and no end text. Its items are the names written by
	 * producePartElements for this one dependency.
	 */
	private void producePartDependencyList(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nip.setContext(activationContext);

			nip.setParameter("text", "");
			nip.setParameter("startSeparator", "Part of ");
			nip.setParameter("characterStyle", "Emphaseple");
			nip.setParameter("separator", ", ");
			nip.setParameter("endSeparator", "");

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			producePartElements(currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_1_1_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Navigates from the current dependency through DependsOn to the element it points at. A
	 * target tagged nodoc is dropped, so a dependency whose only target is tagged leaves its list
	 * with no items.
	 */
	private void producePartElements(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nip.setContext(activationContext);

			nip.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
			nip.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);

			nip.setParameter("sort", false);
			nip.setParameter("outputStereotype", "None");
			nip.setParameter("relation", "DependsOn");
			nip.setParameter("sequenceMode", true);
			nip.setParameter("inputStereotype", "None");

			@SuppressWarnings("unchecked")
			INavigationBehavior<NodeInstance, MObject> nodenb = (INavigationBehavior<NodeInstance, MObject>) nip
					.getNodeType().getNodeBehavior();
			List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement> nodeInputList = (List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement>) nodenb
					.navigate(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			filterNodoc(nodeInputList);

			for (int i = 0; i < nodeInputList.size(); i++) {
				iterationContext.addContext(new IterationContext(nodeInputList.get(i)));
				producePartElementName(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_1_1_1_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Writes the target's $Name as a character run in the Accentuation style. This is the only
	 * content the enclosing list receives.
	 */
	private void producePartElementName(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nip.setContext(activationContext);

			nip.setParameter("text", "$Name");
			nip.setParameter("characterStyle", "Accentuation");

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_1_1_1_1_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Holder paragraph for the guarantee line, configured like the part holder, with error id 4_2.
	 */
	private void produceGuaranteeRelations(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nip.setContext(activationContext);

			nip.setParameter("text", "");
			nip.setParameter("paragraphStyle", "Texte");
			nip.setParameter("characterStyle", "None");
			nip.setParameter("removeEmptyParagraph", true);

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			produceGuaranteeDependencies(currentModelElement, currentElementIndex, totalElementNumber,
					iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_2", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Takes the goal's dependencies stereotyped guarantee through ImpactedDependency, whereas the
	 * part line uses DependsOnDependency. Each one found opens its own Guaranteed by list.
	 */
	private void produceGuaranteeDependencies(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nip.setContext(activationContext);

			nip.setInputMetaclass(org.modelio.metamodel.analyst.Goal.class);
			nip.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);

			nip.setParameter("sort", false);
			nip.setParameter("outputStereotype", "guarantee");
			nip.setParameter("relation", "ImpactedDependency");
			nip.setParameter("sequenceMode", true);
			nip.setParameter("inputStereotype", "None");

			@SuppressWarnings("unchecked")
			INavigationBehavior<NodeInstance, MObject> nodenb = (INavigationBehavior<NodeInstance, MObject>) nip
					.getNodeType().getNodeBehavior();
			List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement> nodeInputList = (List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement>) nodenb
					.navigate(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			filterNodoc(nodeInputList);

			for (int i = 0; i < nodeInputList.size(); i++) {
				iterationContext.addContext(new IterationContext(nodeInputList.get(i)));
				produceGuaranteeDependencyList(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_2_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Comma list labelled Guaranteed by, with the same style and separators as the part list. It
	 * is filled by produceGuaranteeElements.
	 */
	private void produceGuaranteeDependencyList(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nip.setContext(activationContext);

			nip.setParameter("text", "");
			nip.setParameter("startSeparator", "Guaranteed by ");
			nip.setParameter("characterStyle", "Emphaseple");
			nip.setParameter("separator", ", ");
			nip.setParameter("endSeparator", "");

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			produceGuaranteeElements(currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_2_1_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * From the guarantee dependency, follows Impacted, the partner of the ImpactedDependency
	 * lookup above, and writes the name of each element found after removing nodoc elements.
	 */
	private void produceGuaranteeElements(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nip.setContext(activationContext);

			nip.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
			nip.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);

			nip.setParameter("sort", false);
			nip.setParameter("outputStereotype", "None");
			nip.setParameter("relation", "Impacted");
			nip.setParameter("sequenceMode", true);
			nip.setParameter("inputStereotype", "None");

			@SuppressWarnings("unchecked")
			INavigationBehavior<NodeInstance, MObject> nodenb = (INavigationBehavior<NodeInstance, MObject>) nip
					.getNodeType().getNodeBehavior();
			List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement> nodeInputList = (List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement>) nodenb
					.navigate(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			filterNodoc(nodeInputList);

			for (int i = 0; i < nodeInputList.size(); i++) {
				iterationContext.addContext(new IterationContext(nodeInputList.get(i)));
				produceGuaranteeElementName(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_2_1_1_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Character run with the guaranteeing element's $Name in the Accentuation style.
	 */
	private void produceGuaranteeElementName(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nip.setContext(activationContext);

			nip.setParameter("text", "$Name");
			nip.setParameter("characterStyle", "Accentuation");

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_2_1_1_1_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Holder paragraph for the measure line, configured like the other relation holders, with
	 * error id 4_3.
	 */
	private void produceMeasureRelations(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nip.setContext(activationContext);

			nip.setParameter("text", "");
			nip.setParameter("paragraphStyle", "Texte");
			nip.setParameter("characterStyle", "None");
			nip.setParameter("removeEmptyParagraph", true);

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			produceMeasureDependencies(currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_3", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Takes the goal's dependencies stereotyped measure through ImpactedDependency. Apart from the
	 * stereotype, this is the same query as the guarantee line.
	 */
	private void produceMeasureDependencies(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nip.setContext(activationContext);

			nip.setInputMetaclass(org.modelio.metamodel.analyst.Goal.class);
			nip.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);

			nip.setParameter("sort", false);
			nip.setParameter("outputStereotype", "measure");
			nip.setParameter("relation", "ImpactedDependency");
			nip.setParameter("sequenceMode", true);
			nip.setParameter("inputStereotype", "None");

			@SuppressWarnings("unchecked")
			INavigationBehavior<NodeInstance, MObject> nodenb = (INavigationBehavior<NodeInstance, MObject>) nip
					.getNodeType().getNodeBehavior();
			List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement> nodeInputList = (List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement>) nodenb
					.navigate(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			filterNodoc(nodeInputList);

			for (int i = 0; i < nodeInputList.size(); i++) {
				iterationContext.addContext(new IterationContext(nodeInputList.get(i)));
				produceMeasureDependencyList(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_3_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Comma list labelled Measured by, with a comma and space between names and no end text.
	 */
	private void produceMeasureDependencyList(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nip.setContext(activationContext);

			nip.setParameter("text", "");
			nip.setParameter("startSeparator", "Measured by ");
			nip.setParameter("characterStyle", "Emphaseple");
			nip.setParameter("separator", ", ");
			nip.setParameter("endSeparator", "");

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			produceMeasureElements(currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_3_1_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Follows Impacted from the measure dependency to the element at its other end and writes its
	 * name.
	 */
	private void produceMeasureElements(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nip.setContext(activationContext);

			nip.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
			nip.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);

			nip.setParameter("sort", false);
			nip.setParameter("outputStereotype", "None");
			nip.setParameter("relation", "Impacted");
			nip.setParameter("sequenceMode", true);
			nip.setParameter("inputStereotype", "None");

			@SuppressWarnings("unchecked")
			INavigationBehavior<NodeInstance, MObject> nodenb = (INavigationBehavior<NodeInstance, MObject>) nip
					.getNodeType().getNodeBehavior();
			List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement> nodeInputList = (List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement>) nodenb
					.navigate(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			filterNodoc(nodeInputList);

			for (int i = 0; i < nodeInputList.size(); i++) {
				iterationContext.addContext(new IterationContext(nodeInputList.get(i)));
				produceMeasureElementName(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_3_1_1_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Character run with the measuring element's $Name in the Accentuation style.
	 */
	private void produceMeasureElementName(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nip.setContext(activationContext);

			nip.setParameter("text", "$Name");
			nip.setParameter("characterStyle", "Accentuation");

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_3_1_1_1_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Holder paragraph for the assigned line, with error id 4_4.
	 */
	private void produceAssignedRelations(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nip.setContext(activationContext);

			nip.setParameter("text", "");
			nip.setParameter("paragraphStyle", "Texte");
			nip.setParameter("characterStyle", "None");
			nip.setParameter("removeEmptyParagraph", true);

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			produceAssignedDependencies(currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_4", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Takes the goal's dependencies stereotyped assigned through ImpactedDependency, the same
	 * direction as the guarantee and measure lines.
	 */
	private void produceAssignedDependencies(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nip.setContext(activationContext);

			nip.setInputMetaclass(org.modelio.metamodel.analyst.Goal.class);
			nip.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);

			nip.setParameter("sort", false);
			nip.setParameter("outputStereotype", "assigned");
			nip.setParameter("relation", "ImpactedDependency");
			nip.setParameter("sequenceMode", true);
			nip.setParameter("inputStereotype", "None");

			@SuppressWarnings("unchecked")
			INavigationBehavior<NodeInstance, MObject> nodenb = (INavigationBehavior<NodeInstance, MObject>) nip
					.getNodeType().getNodeBehavior();
			List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement> nodeInputList = (List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement>) nodenb
					.navigate(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			filterNodoc(nodeInputList);

			for (int i = 0; i < nodeInputList.size(); i++) {
				iterationContext.addContext(new IterationContext(nodeInputList.get(i)));
				produceAssignedDependencyList(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_4_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Comma list labelled Assigned to, filled with the names found from this one dependency.
	 */
	private void produceAssignedDependencyList(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nip.setContext(activationContext);

			nip.setParameter("text", "");
			nip.setParameter("startSeparator", "Assigned to ");
			nip.setParameter("characterStyle", "Emphaseple");
			nip.setParameter("separator", ", ");
			nip.setParameter("endSeparator", "");

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			produceAssignedElements(currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_4_1_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Follows Impacted from the assigned dependency and writes the name of each element that is
	 * not tagged nodoc.
	 */
	private void produceAssignedElements(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nip.setContext(activationContext);

			nip.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
			nip.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);

			nip.setParameter("sort", false);
			nip.setParameter("outputStereotype", "None");
			nip.setParameter("relation", "Impacted");
			nip.setParameter("sequenceMode", true);
			nip.setParameter("inputStereotype", "None");

			@SuppressWarnings("unchecked")
			INavigationBehavior<NodeInstance, MObject> nodenb = (INavigationBehavior<NodeInstance, MObject>) nip
					.getNodeType().getNodeBehavior();
			List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement> nodeInputList = (List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement>) nodenb
					.navigate(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			filterNodoc(nodeInputList);

			for (int i = 0; i < nodeInputList.size(); i++) {
				iterationContext.addContext(new IterationContext(nodeInputList.get(i)));
				produceAssignedElementName(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_4_1_1_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Character run with the assigned element's $Name in the Accentuation style.
	 */
	private void produceAssignedElementName(MObject currentModelElement, int currentElementIndex, int totalElementNumber,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nip.setContext(activationContext);

			nip.setParameter("text", "$Name");
			nip.setParameter("characterStyle", "Accentuation");

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_4_1_1_1_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Holder paragraph for the positive influence to line, with error id 4_5.
	 */
	private void producePositiveInfluenceToRelations(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nip.setContext(activationContext);

			nip.setParameter("text", "");
			nip.setParameter("paragraphStyle", "Texte");
			nip.setParameter("characterStyle", "None");
			nip.setParameter("removeEmptyParagraph", true);

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			producePositiveInfluenceToDependencies(currentModelElement, currentElementIndex, totalElementNumber,
					iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_5", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Takes dependencies stereotyped +influence through DependsOnDependency.
	 * producePositiveInfluenceFromDependencies uses the same stereotype through
	 * ImpactedDependency, so the stereotype is the same and only the navigated relation separates
	 * the to line from the from line.
	 */
	private void producePositiveInfluenceToDependencies(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nip.setContext(activationContext);

			nip.setInputMetaclass(org.modelio.metamodel.analyst.Goal.class);
			nip.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);

			nip.setParameter("sort", false);
			nip.setParameter("outputStereotype", "+influence");
			nip.setParameter("relation", "DependsOnDependency");
			nip.setParameter("sequenceMode", true);
			nip.setParameter("inputStereotype", "None");

			@SuppressWarnings("unchecked")
			INavigationBehavior<NodeInstance, MObject> nodenb = (INavigationBehavior<NodeInstance, MObject>) nip
					.getNodeType().getNodeBehavior();
			List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement> nodeInputList = (List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement>) nodenb
					.navigate(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			filterNodoc(nodeInputList);

			for (int i = 0; i < nodeInputList.size(); i++) {
				iterationContext.addContext(new IterationContext(nodeInputList.get(i)));
				producePositiveInfluenceToDependencyList(nodeInputList.get(i), i, nodeInputList.size(),
						iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_5_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Comma list labelled Positive influence to, filled by producePositiveInfluenceToElements.
	 */
	private void producePositiveInfluenceToDependencyList(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nip.setContext(activationContext);

			nip.setParameter("text", "");
			nip.setParameter("startSeparator", "Positive influence to ");
			nip.setParameter("characterStyle", "Emphaseple");
			nip.setParameter("separator", ", ");
			nip.setParameter("endSeparator", "");

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			producePositiveInfluenceToElements(currentModelElement, currentElementIndex, totalElementNumber,
					iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_5_1_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Follows DependsOn, the partner of the DependsOnDependency lookup, from the influence
	 * dependency to its other end and writes that element's name.
	 */
	private void producePositiveInfluenceToElements(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nip.setContext(activationContext);

			nip.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
			nip.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);

			nip.setParameter("sort", false);
			nip.setParameter("outputStereotype", "None");
			nip.setParameter("relation", "DependsOn");
			nip.setParameter("sequenceMode", true);
			nip.setParameter("inputStereotype", "None");

			@SuppressWarnings("unchecked")
			INavigationBehavior<NodeInstance, MObject> nodenb = (INavigationBehavior<NodeInstance, MObject>) nip
					.getNodeType().getNodeBehavior();
			List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement> nodeInputList = (List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement>) nodenb
					.navigate(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			filterNodoc(nodeInputList);

			for (int i = 0; i < nodeInputList.size(); i++) {
				iterationContext.addContext(new IterationContext(nodeInputList.get(i)));
				producePositiveInfluenceToElementName(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_5_1_1_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Character run with the influenced element's $Name in the Accentuation style.
	 */
	private void producePositiveInfluenceToElementName(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nip.setContext(activationContext);

			nip.setParameter("text", "$Name");
			nip.setParameter("characterStyle", "Accentuation");

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_5_1_1_1_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Holder paragraph for the positive influence from line, with error id 4_6.
	 */
	private void producePositiveInfluenceFromRelations(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nip.setContext(activationContext);

			nip.setParameter("text", "");
			nip.setParameter("paragraphStyle", "Texte");
			nip.setParameter("characterStyle", "None");
			nip.setParameter("removeEmptyParagraph", true);

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			producePositiveInfluenceFromDependencies(currentModelElement, currentElementIndex, totalElementNumber,
					iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_6", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Same +influence stereotype as the to line, but navigated through ImpactedDependency. A goal
	 * can therefore show both lines when it has +influence dependencies in both relations.
	 */
	private void producePositiveInfluenceFromDependencies(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nip.setContext(activationContext);

			nip.setInputMetaclass(org.modelio.metamodel.analyst.Goal.class);
			nip.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);

			nip.setParameter("sort", false);
			nip.setParameter("outputStereotype", "+influence");
			nip.setParameter("relation", "ImpactedDependency");
			nip.setParameter("sequenceMode", true);
			nip.setParameter("inputStereotype", "None");

			@SuppressWarnings("unchecked")
			INavigationBehavior<NodeInstance, MObject> nodenb = (INavigationBehavior<NodeInstance, MObject>) nip
					.getNodeType().getNodeBehavior();
			List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement> nodeInputList = (List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement>) nodenb
					.navigate(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			filterNodoc(nodeInputList);

			for (int i = 0; i < nodeInputList.size(); i++) {
				iterationContext.addContext(new IterationContext(nodeInputList.get(i)));
				producePositiveInfluenceFromDependencyList(nodeInputList.get(i), i, nodeInputList.size(),
						iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_6_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Comma list labelled Positive influence from, one per dependency found.
	 */
	private void producePositiveInfluenceFromDependencyList(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nip.setContext(activationContext);

			nip.setParameter("text", "");
			nip.setParameter("startSeparator", "Positive influence from ");
			nip.setParameter("characterStyle", "Emphaseple");
			nip.setParameter("separator", ", ");
			nip.setParameter("endSeparator", "");

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			producePositiveInfluenceFromElements(currentModelElement, currentElementIndex, totalElementNumber,
					iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_6_1_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Follows Impacted from the dependency and writes the name of the element at that end.
	 */
	private void producePositiveInfluenceFromElements(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nip.setContext(activationContext);

			nip.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
			nip.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);

			nip.setParameter("sort", false);
			nip.setParameter("outputStereotype", "None");
			nip.setParameter("relation", "Impacted");
			nip.setParameter("sequenceMode", true);
			nip.setParameter("inputStereotype", "None");

			@SuppressWarnings("unchecked")
			INavigationBehavior<NodeInstance, MObject> nodenb = (INavigationBehavior<NodeInstance, MObject>) nip
					.getNodeType().getNodeBehavior();
			List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement> nodeInputList = (List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement>) nodenb
					.navigate(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			filterNodoc(nodeInputList);

			for (int i = 0; i < nodeInputList.size(); i++) {
				iterationContext.addContext(new IterationContext(nodeInputList.get(i)));
				producePositiveInfluenceFromElementName(nodeInputList.get(i), i, nodeInputList.size(),
						iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_6_1_1_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Character run with the influencing element's $Name in the Accentuation style.
	 */
	private void producePositiveInfluenceFromElementName(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nip.setContext(activationContext);

			nip.setParameter("text", "$Name");
			nip.setParameter("characterStyle", "Accentuation");

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_6_1_1_1_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Holder paragraph for the negative influence to line, with error id 4_7.
	 */
	private void produceNegativeInfluenceToRelations(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nip.setContext(activationContext);

			nip.setParameter("text", "");
			nip.setParameter("paragraphStyle", "Texte");
			nip.setParameter("characterStyle", "None");
			nip.setParameter("removeEmptyParagraph", true);

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			produceNegativeInfluenceToDependencies(currentModelElement, currentElementIndex, totalElementNumber,
					iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_7", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Takes dependencies stereotyped -influence through DependsOnDependency, mirroring the
	 * positive to line with only the stereotype changed.
	 */
	private void produceNegativeInfluenceToDependencies(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nip.setContext(activationContext);

			nip.setInputMetaclass(org.modelio.metamodel.analyst.Goal.class);
			nip.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);

			nip.setParameter("sort", false);
			nip.setParameter("outputStereotype", "-influence");
			nip.setParameter("relation", "DependsOnDependency");
			nip.setParameter("sequenceMode", true);
			nip.setParameter("inputStereotype", "None");

			@SuppressWarnings("unchecked")
			INavigationBehavior<NodeInstance, MObject> nodenb = (INavigationBehavior<NodeInstance, MObject>) nip
					.getNodeType().getNodeBehavior();
			List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement> nodeInputList = (List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement>) nodenb
					.navigate(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			filterNodoc(nodeInputList);

			for (int i = 0; i < nodeInputList.size(); i++) {
				iterationContext.addContext(new IterationContext(nodeInputList.get(i)));
				produceNegativeInfluenceToDependencyList(nodeInputList.get(i), i, nodeInputList.size(),
						iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_7_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Comma list labelled Negative influence to, filled by produceNegativeInfluenceToElements.
	 */
	private void produceNegativeInfluenceToDependencyList(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nip.setContext(activationContext);

			nip.setParameter("text", "");
			nip.setParameter("startSeparator", "Negative influence to ");
			nip.setParameter("characterStyle", "Emphaseple");
			nip.setParameter("separator", ", ");
			nip.setParameter("endSeparator", "");

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			produceNegativeInfluenceToElements(currentModelElement, currentElementIndex, totalElementNumber,
					iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_7_1_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Follows DependsOn from the -influence dependency to its other end and writes that element's
	 * name.
	 */
	private void produceNegativeInfluenceToElements(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nip.setContext(activationContext);

			nip.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
			nip.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);

			nip.setParameter("sort", false);
			nip.setParameter("outputStereotype", "None");
			nip.setParameter("relation", "DependsOn");
			nip.setParameter("sequenceMode", true);
			nip.setParameter("inputStereotype", "None");

			@SuppressWarnings("unchecked")
			INavigationBehavior<NodeInstance, MObject> nodenb = (INavigationBehavior<NodeInstance, MObject>) nip
					.getNodeType().getNodeBehavior();
			List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement> nodeInputList = (List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement>) nodenb
					.navigate(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			filterNodoc(nodeInputList);

			for (int i = 0; i < nodeInputList.size(); i++) {
				iterationContext.addContext(new IterationContext(nodeInputList.get(i)));
				produceNegativeInfluenceToElementName(nodeInputList.get(i), i, nodeInputList.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_7_1_1_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Character run with the negatively influenced element's $Name in the Accentuation style.
	 */
	private void produceNegativeInfluenceToElementName(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nip.setContext(activationContext);

			nip.setParameter("text", "$Name");
			nip.setParameter("characterStyle", "Accentuation");

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_7_1_1_1_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Holder paragraph for the negative influence from line, the last of the eight relation lines,
	 * with error id 4_8.
	 */
	private void produceNegativeInfluenceFromRelations(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nip.setContext(activationContext);

			nip.setParameter("text", "");
			nip.setParameter("paragraphStyle", "Texte");
			nip.setParameter("characterStyle", "None");
			nip.setParameter("removeEmptyParagraph", true);

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			produceNegativeInfluenceFromDependencies(currentModelElement, currentElementIndex, totalElementNumber,
					iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_8", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Takes dependencies stereotyped -influence through ImpactedDependency, mirroring the positive
	 * from line.
	 */
	private void produceNegativeInfluenceFromDependencies(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nip.setContext(activationContext);

			nip.setInputMetaclass(org.modelio.metamodel.analyst.Goal.class);
			nip.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);

			nip.setParameter("sort", false);
			nip.setParameter("outputStereotype", "-influence");
			nip.setParameter("relation", "ImpactedDependency");
			nip.setParameter("sequenceMode", true);
			nip.setParameter("inputStereotype", "None");

			@SuppressWarnings("unchecked")
			INavigationBehavior<NodeInstance, MObject> nodenb = (INavigationBehavior<NodeInstance, MObject>) nip
					.getNodeType().getNodeBehavior();
			List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement> nodeInputList = (List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement>) nodenb
					.navigate(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			filterNodoc(nodeInputList);

			for (int i = 0; i < nodeInputList.size(); i++) {
				iterationContext.addContext(new IterationContext(nodeInputList.get(i)));
				produceNegativeInfluenceFromDependencyList(nodeInputList.get(i), i, nodeInputList.size(),
						iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_8_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Comma list labelled Negative influence from, one per dependency found.
	 */
	private void produceNegativeInfluenceFromDependencyList(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nip.setContext(activationContext);

			nip.setParameter("text", "");
			nip.setParameter("startSeparator", "Negative influence from ");
			nip.setParameter("characterStyle", "Emphaseple");
			nip.setParameter("separator", ", ");
			nip.setParameter("endSeparator", "");

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			produceNegativeInfluenceFromElements(currentModelElement, currentElementIndex, totalElementNumber,
					iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_8_1_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Follows Impacted from the dependency and writes the name of each surviving element.
	 */
	private void produceNegativeInfluenceFromElements(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nip.setContext(activationContext);

			nip.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
			nip.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);

			nip.setParameter("sort", false);
			nip.setParameter("outputStereotype", "None");
			nip.setParameter("relation", "Impacted");
			nip.setParameter("sequenceMode", true);
			nip.setParameter("inputStereotype", "None");

			@SuppressWarnings("unchecked")
			INavigationBehavior<NodeInstance, MObject> nodenb = (INavigationBehavior<NodeInstance, MObject>) nip
					.getNodeType().getNodeBehavior();
			List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement> nodeInputList = (List<? extends org.modelio.metamodel.uml.infrastructure.ModelElement>) nodenb
					.navigate(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			filterNodoc(nodeInputList);

			for (int i = 0; i < nodeInputList.size(); i++) {
				iterationContext.addContext(new IterationContext(nodeInputList.get(i)));
				produceNegativeInfluenceFromElementName(nodeInputList.get(i), i, nodeInputList.size(),
						iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_8_1_1_1", "Goals", e.getLocalizedMessage());
		}

	}

	/**
	 * Character run with the negatively influencing element's $Name in the Accentuation style. It
	 * is the deepest node of the relation tree, with error id 4_8_1_1_1_1.
	 */
	private void produceNegativeInfluenceFromElementName(MObject currentModelElement, int currentElementIndex,
			int totalElementNumber, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nip = new NodeInstance();
			nip.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nip.setContext(activationContext);

			nip.setParameter("text", "$Name");
			nip.setParameter("characterStyle", "Accentuation");

			IProductionBehavior nodenb = (IProductionBehavior) nip.getNodeType().getNodeBehavior();
			nodenb.beginProduction(nip, currentModelElement, currentElementIndex, totalElementNumber, iterationContext);

			if (nodenb.endProduction(nip, iterationContext))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_8_1_1_1_1", "Goals", e.getLocalizedMessage());
		}

	}

}
