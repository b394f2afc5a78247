/*
 * Produces an extended glossary document from selected dictionaries by building and driving a tree
 * of Document Publisher nodes in plain Java calls. The constructor registers the node types and
 * fills a shared ActivationContext with the document parameters. activate then passes each
 * selected element to produceDictionary, which writes the element's own dictionary section, one
 * section per dictionary the finder node returns from it, and a term index. Each produce method
 * creates one NodeInstance, configures it, calls beginProduction, calls its child producers, then
 * calls endProduction, and bumps the context's production count when endProduction returns true.
 * Navigation methods fetch related model objects, drop those tagged nodoc, and push one
 * IterationContext per object around the child calls.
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
import com.modelio.module.documentpublisher.nodes.navigation.PropertyNavigationNode.PropertyNavigationType;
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
import java.util.Calendar;
import java.util.List;

import org.modelio.metamodel.analyst.AnalystItem;
import org.modelio.metamodel.analyst.Dictionary;
import org.modelio.metamodel.analyst.Term;
import org.modelio.metamodel.diagrams.StaticDiagram;
import org.modelio.metamodel.uml.infrastructure.ExternDocument;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements ITemplate. One instance keeps one ActivationContext for its whole life, so the
 * parameters, target format, mode, linked files and revisions set by one activate call stay on the
 * instance until the next call overwrites them. Nothing in this class resets the production count
 * between calls. The produce methods share no state other than this context and the
 * IterationContext passed down as an argument. Failures surface as TemplateNodeException carrying
 * the id of the innermost method that caught them.
 */
public class DictionnaireEtendu implements ITemplate {
	/**
	 * Holds the template parameters and receives the target format, mode, document content and
	 * revisions in activate. Every NodeInstance built here is given this same object through
	 * setContext, and incrementProductionCount is called on it after each node whose endProduction
	 * returns true.
	 */
	private final ActivationContext activationContext;

	/**
	 * Load all the nodes used by this template.
	 */
	private void loadAllNodes() {
		// Registers one NodeInstance per node type with the NodeManager singleton. The list holds
		// 17 types, and it includes every type whose class name the produce methods pass to
		// setNodeTypeClass, including the RootType used by activate. The target is a process-wide
		// singleton, so each constructor call registers the same set again; how repeated
		// registrations are handled is up to NodeManager.
		NodeManager nodeManager = NodeManager.getInstance();
		List<INodeType> nodeTypes = new ArrayList<INodeType>();
		nodeTypes.add(new ExternDocumentType());
		nodeTypes.add(new SectionType());
		nodeTypes.add(new ReferenceType());
		nodeTypes.add(new NoteNavigationType());
		nodeTypes.add(new ParagraphType());
		nodeTypes.add(new ProcedureType());
		nodeTypes.add(new CharacterType());
		nodeTypes.add(new AnalystPropertyTableType());
		nodeTypes.add(new NodeCallType());
		nodeTypes.add(new PropertyNavigationType());
		nodeTypes.add(new DiagramType());
		nodeTypes.add(new ExternDocumentNavigationType());
		nodeTypes.add(new SmartFinderType());
		nodeTypes.add(new SmartNavigationType());
		nodeTypes.add(new CommaSeparatedListType());
		nodeTypes.add(new DummyNodeType());
		nodeTypes.add(new RootType());
		// Each type is wrapped in a fresh NodeInstance before it is registered. The list itself is
		// local and is dropped once this loop ends.
		for (INodeType nodeType : nodeTypes) {
			nodeManager.registerNode(new NodeInstance(nodeType));
		}
	}

	/**
	 * This method allows you to remove all elements marqued by ModelerModule.nodoc tag
	 * 
	 * @param elementList
	 *            the list to filter
	 */
	protected void filterNodoc(List<? extends MObject> elementList) {
		// Iterates over a copy so that removing entries from elementList does not disturb the
		// iteration; on standard lists such as ArrayList, that would throw
		// ConcurrentModificationException. The list is changed in place, so callers must pass a
		// modifiable list. Each navigate result in this class is filtered this way before its loop
		// reads size(). Objects that are not a ModelElement are always kept.
		for (MObject mo : new ArrayList<MObject>(elementList)) {
			// Only the nodoc tag of the ModelerModule module counts here. An element carrying that
			// tag is removed wherever it sits in the list.
			if (mo instanceof ModelElement && ((ModelElement) mo).isTagged("ModelerModule", "nodoc")) {
				// remove(Object) drops the first equal entry. The copy holds one entry per
				// occurrence, so a tagged object listed twice is removed twice and no copy of it
				// remains. Example: [A, B(nodoc), C] becomes [A, C], and the caller's loop then
				// sees size 2 with indexes 0 and 1.
				elementList.remove(mo);
			}
		}
	}

	/**
	 * Initiate Jython macros specified in macros.py
	 */
	private void initJythonMacros() {
		// Called at the start of every activate call, so the macro file is read and evaluated
		// again on each generation. Every exception is swallowed, whether it comes from reading
		// the resource or from the Jython engine. A broken or absent macro file therefore never
		// stops generation; it only leaves the macros undefined.
		try {
			String pythonCode = loadMacroFile();
			// Skips evaluation both when there is no resource (null) and when the resource has no
			// lines (empty string).
			if (pythonCode != null && !pythonCode.isEmpty()) {
				activationContext.getJythonEngine().eval(pythonCode);
			}
		} catch (Exception e) {
			// ignore - do nothing
		}
	}

	/**
	 * This can be used to populate one or several Jython macros
	 */
	private String loadMacroFile() throws IOException {
		// The leading slash makes getResourceAsStream look the name up from the classpath root
		// rather than relative to this class's package.
		String filename = "/macros.py";
		InputStream stream = getClass().getResourceAsStream(filename);
		// A missing resource gives a null stream. In that case the method returns null instead of
		// throwing, and initJythonMacros treats that as having no macros.
		if (stream != null) {
			StringBuilder builder = new StringBuilder();
			// try-with-resources closes the reader, and with it the wrapped resource stream, even
			// when readLine throws; that IOException then leaves the method. The InputStreamReader
			// uses the default charset, so how non-ASCII characters in the file are read depends
			// on that setting.
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream));) {
				String line;
				// readLine strips each line terminator, and the loop appends "\n" after every
				// line. As a result, CRLF files come out with LF endings, and the text ends with a
				// newline whenever the file has at least one line. An empty file gives an empty
				// string.
				while ((line = reader.readLine()) != null) {
					builder.append(line);
					builder.append("\n");
				}
			}
			return builder.toString();
		}
		return null;
	}

	/**
	 * 
	 * Constructor of the template
	 * 
	 */
	public DictionnaireEtendu() {
		// Node types are registered before the ActivationContext is built, so they are in place
		// before activate creates any NodeInstance.
		loadAllNodes();
		// The logger is taken from the static logService of DocumentPublisherModule at
		// construction time. A later change to that static field does not reach an instance that
		// already exists.
		this.logger = DocumentPublisherModule.logService;
		this.activationContext = new ActivationContext();
		// Each TemplateParameter is built from a name, a description and a third string, and the
		// name is the key that getParameter hands to the context. The ten parameters are added in
		// a fixed order, and getParameters returns them from the same context.
		this.activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
		this.activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
		this.activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
		this.activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
		this.activationContext
				.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
		this.activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
		this.activationContext.addParameter(new TemplateParameter("Company", "Document company", "Example Company"));
		this.activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
		this.activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
		// TOC Depth is supplied as the string "3", not as a number, like every other value here.
		this.activationContext.addParameter(new TemplateParameter("TOC Depth",
				"Maximum depth of the table of contents", "3"));

	}

	/**
	 * Returns the live context field itself, so a caller that changes it changes what the next
	 * activate call works with.
	 */
	public ActivationContext getActivationContext() {
		return this.activationContext;
	}

	/**
	 * Lookup goes straight to the shared context by the exact names given in the constructor, such
	 * as "Title" or "TOC Depth".
	 */
	public TemplateParameter getParameter(String paramName) {
		return this.activationContext.getParameter(paramName);
	}

	/**
	 * Returns whatever list the context holds; the constructor added ten parameters to it.
	 */
	public List<TemplateParameter> getParameters() {
		return this.activationContext.getParameters();
	}

	public String getTemplateDescription() {
		// Builds a new string on every call, separating lines with a lone carriage return. The
		// same wording, with CRLF line breaks, is also passed as the root node's description
		// parameter in activate, so a change to the text must be made in both places.
		String description = "";
		description += "Objectif: Glossaire d'un domaine de modèle.\r";
		description += "Applicable sur: Dictionnaires.\r";
		description += "Quand: Au début d'un projet.\r";
		description += "\r";
		description += "Peut être utilisé comme un glossaire indépendant, ou imbriqué dans un autre document.\r";
		description += "Plus détaillé que le Dictionnaire Simple.";

		return description;
	}

    /**
      * This method returns the template name.
      * @return a String representing the template name.
  	 */
	public String getTemplateName() {
		// The same literal is also the second argument of every TemplateNodeException this class
		// throws; those calls use the literal directly rather than calling this method.
		return "DictionnaireEtendu";
	}

	/**
	 * This method is the entry-point for the document generation.
	 * 
	 * @param sourceFile
	 *            The base file of the generation.
	 * @param targetFile
	 *            The name of the file that is to be created.
	 * @param elementList
	 *            The main element list, i.e. selected element for the generation.
	 * @param mode
	 *            The generation mode selected.
	 * @param titleLevel
	 *            The title level that needs to be reached in the generated document.
	 * @param linkedFiles
	 *            the list of files which will be linked to the publication.
	 * @param revisions
	 *            the list of revisions which will be added to the publication.
	 * @return true if the generation process was successful.
	 * @throws TemplateNodeException
	 *             in case of critical failure - generation is not possible any more at that point.
	 * @throws FormatNotImplementedException
	 *             in case of failure to set the target format.
	 */
	public boolean activate(String sourceFile, String targetFile, List<ModelElement> elementList,
			GenerationMode mode, Target targetFormat, int titleLevel, List<DocumentContent> linkedFiles,
			List<Revision> revisions) throws TemplateNodeException, FormatNotImplementedException {
		// Logs the start, evaluates macros, then copies this call's format, mode, linked files and
		// revisions into the shared context before building the root node. initJythonMacros runs
		// outside the try block, but it swallows its own exceptions, so it cannot end generation.
		logger.info("DictionnaireEtendu activated at " + Calendar.getInstance().getTime());
		this.initJythonMacros();
		// Any exception other than TemplateNodeException raised below is logged and rethrown
		// wrapped with id "1". A TemplateNodeException from a deeper method passes through
		// unchanged and keeps its own id. Example: a failure in produceTermDefinition surfaces as
		// "2_1_3_1_2" all the way out of activate.
		try {
			this.activationContext.setTargetFormat(targetFormat);
			this.activationContext.setMode(mode);
			this.activationContext.setDocumentContent(linkedFiles);
			this.activationContext.setRevisions(revisions);
			// The root node is the outermost node: it receives beginProduction once per selected
			// element and endProduction once after all of them.
			NodeInstance rootNode = new NodeInstance();
			// Node types are named here and in every produce method by fully qualified class-name
			// strings, with the nested type written after a dot. The compiler does not check these
			// strings, so a renamed or moved node class is only noticed when generation runs.
			rootNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
			rootNode.setContext(activationContext);
			rootNode.setParameter("releaseNotes", "");
			rootNode.setParameter("creationDate", "Fri Feb 29 11:03:18 CET 2008");
			rootNode.setParameter("description", "Objectif: Glossaire d'un domaine de modèle.\r\nApplicable sur: Dictionnaires.\r\nQuand: Au début d'un projet.\r\n\r\nPeut être utilisé comme un glossaire indépendant, ou imbriqué dans un autre document.\r\nPlus détaillé que le Dictionnaire Simple.");
			// The templateparameters value is a single encoded string handed to the root node as
			// it stands. Nothing in this class builds or reads it, so it does not follow changes
			// made to the parameters in the constructor.
			rootNode.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
			rootNode.setParameter("modificationDate", "Mon Sep 23 14:15:29 CEST 2013");
			rootNode.setParameter("baseFile", "");
			rootNode.setParameter("targetFile", "");
			rootNode.setParameter("version", "1.0.0");
			// targetFile and baseFile were already set to empty strings above; these later calls
			// give them the caller's targetFile and sourceFile.
			rootNode.setParameter("targetFile", targetFile);
			rootNode.setParameter("baseFile", sourceFile);
			// startCount is read once, before the loop, and passed to every beginProduction and
			// produceDictionary call as the total. With three selected dictionaries, the calls
			// receive indexes 0, 1 and 2, each with startCount 3.
			int startCount = elementList.size();
			RootBehavior rootNodeBehavior = (RootBehavior) rootNode.getNodeType().getNodeBehavior();
			for (int i = 0; i < startCount; i++) {
				// Each selected element gets its own fresh IterationContext, not a child pushed
				// onto a shared one. Everything produced below for that element works on this
				// object and the contexts pushed onto it.
				IterationContext iterationContext = new IterationContext(elementList.get(i));
				MObject elementToProduceFrom = elementList.get(i);
				// titleLevel is stored on each element's own iteration context, so it is set once
				// per selected element rather than once per generation.
				iterationContext.setParameter("titleLevel", titleLevel);
				// The root node's beginProduction for element i runs before produceDictionary for
				// the same element, so all sections for that element are produced after it.
				rootNodeBehavior.beginProduction(rootNode, elementToProduceFrom, i, startCount,
						iterationContext);
				produceDictionary(elementToProduceFrom, i, startCount, iterationContext);
			}

			// endProduction receives null instead of an iteration context, because it runs once
			// after the loop when no single element is current. The production count rises by one
			// only if it returns true. With an empty elementList the loop never runs, and this is
			// the only production call made on the root node.
			if (rootNodeBehavior.endProduction(rootNode, null))
				this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			// Rethrown as is so that the generic handler below does not wrap it again and replace
			// the inner id with "1".
			throw e;
		} catch (Exception e) {
			// The error is logged before it is wrapped. getLocalizedMessage can be null for an
			// exception built without a message, and that null then becomes the new exception's
			// message.
			logger.error(e);
			throw new TemplateNodeException(
					"1",
					"DictionnaireEtendu",
					e.getLocalizedMessage()
					);
		}
		// Reached only when no exception left the try block. The method never returns false: it
		// either returns true or throws.
		logger.info("DictionnaireEtendu completed at" + Calendar.getInstance().getTime());
		return true;
	}

	/**
	 * Declared after activate but assigned in the constructor, which Java allows for a final
	 * field. Every produce method logs an unexpected exception through it before wrapping it.
	 */
	private final DocumentPublisherLogService logger;

	/**
	 * Runs three steps in a fixed order for one selected element: its own dictionary section, then
	 * a section for each dictionary the finder returns from it, then a term index. The index
	 * therefore comes after every dictionary section for that element, and there is one index per
	 * selected element, so selecting two dictionaries yields two indexes.
	 */
	private void produceDictionary(MObject elementToProduceFrom, int currentIndex, int startCount,
			IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Generate the dictionary section for each selected element
			produceDictionarySection(elementToProduceFrom, currentIndex, startCount, iterationContext);

			// Generate a section for each dictionary contained in the selected element
			produceNestedDictionaries(elementToProduceFrom, currentIndex, startCount, iterationContext);

			// Display an index of all the terms of the model
			produceTermIndex(elementToProduceFrom, currentIndex, startCount, iterationContext);		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			// Unexpected errors get id "1" here, as they do in activate, so an id of "1" can come
			// from either method.
			throw new TemplateNodeException("1", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Asks a SmartFinder node for Dictionary objects reachable from the element, unsorted and with
	 * "None" for the input, output and parent stereotype parameters. It then writes a dictionary
	 * section for each one left after nodoc filtering. Only produceDictionarySection is called for
	 * each found dictionary, so this method is not entered again for it; how far the finder
	 * searches is decided by the finder node.
	 */
	private void produceNestedDictionaries(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Generate a section for each dictionary contained in the selected element
			NodeInstance smartFinderNode = new NodeInstance();
			smartFinderNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			smartFinderNode.setContext(activationContext);
			smartFinderNode.setInputMetaclass(Dictionary.class);
			smartFinderNode.setOutputMetaclass(Dictionary.class);
			// sort false keeps the order navigate returns; produceTermIndexEntries is the one
			// navigation here that sets it to true.
			smartFinderNode.setParameter("sort", false);
			smartFinderNode.setParameter("outputStereotype", "None");
			smartFinderNode.setParameter("sequenceMode", true);
			smartFinderNode.setParameter("parentFilterStereotype", "None");
			smartFinderNode.setParameter("inputStereotype", "None");
			INavigationBehavior smartFinderNodeBehavior = (INavigationBehavior) smartFinderNode.getNodeType().getNodeBehavior();
			{
				// navigate receives the selected element's outer index and count, while each
				// produceDictionarySection call below receives the position within this filtered
				// list. Example: four found dictionaries with one tagged nodoc give calls with
				// indexes 0 to 2 and a count of 3.
				List<MObject> elementList = smartFinderNodeBehavior.navigate(smartFinderNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
				this.filterNodoc(elementList);
				for (int smartFinderNode_smartLoopIndex = 0; smartFinderNode_smartLoopIndex < elementList.size(); smartFinderNode_smartLoopIndex++) {
					// A child IterationContext for the current dictionary is pushed before
					// producing and removed afterwards. Anything produced inside sees this
					// dictionary as the innermost element, and the next iteration starts again
					// from the outer context.
					iterationContext.addContext(new IterationContext(elementList.get(smartFinderNode_smartLoopIndex)));
					produceDictionarySection(elementList.get(smartFinderNode_smartLoopIndex),smartFinderNode_smartLoopIndex, elementList.size(), iterationContext);
					iterationContext.removeContext();
				}

			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			// Wrapped failures here carry id "1_2", following the "1" of produceDictionary, its
			// caller.
			throw new TemplateNodeException("1_2", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Wraps the intro paragraph and the index entries in a numbered section that starts on a new
	 * page, headed by the "text" parameter. removeEmptySection is true, so the section node is
	 * told it may drop the section when nothing is produced inside it.
	 */
	private void produceTermIndex(MObject elementToProduceFrom, int currentIndex, int startCount,	IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Display an index of all the terms of the model
			NodeInstance sectionNode = new NodeInstance();
			sectionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			sectionNode.setContext(activationContext);
			sectionNode.setParameter("startOnNewPage", true);
			sectionNode.setParameter("text", "Index des termes");
			sectionNode.setParameter("removeEmptySection", true);
			sectionNode.setParameter("sectionStyle", "Titre n");
			sectionNode.setParameter("numbering", true);
			sectionNode.setParameter("showIcon", false);
			sectionNode.setParameter("alternativeText", "");
			IProductionBehavior sectionNodeBehavior = (IProductionBehavior) sectionNode.getNodeType().getNodeBehavior();
			// The two child calls sit between the section's beginProduction and endProduction,
			// which is what nests their output under this section; moving a call outside that pair
			// moves its output out of the section.
			sectionNodeBehavior.beginProduction(sectionNode, elementToProduceFrom, currentIndex, startCount, iterationContext);

			// Put an introduction to the terms index section
			produceTermIndexIntro(elementToProduceFrom, currentIndex, startCount, iterationContext);

			// Generate an entry to the terms index for each term found under the selected element
			produceTermIndexEntries(elementToProduceFrom, currentIndex, startCount, iterationContext);

			// endProduction gets the same iterationContext that was passed to beginProduction. A
			// true result adds one to the shared production count; a false result leaves it
			// unchanged.
			if (sectionNodeBehavior.endProduction(sectionNode, iterationContext))
				this.activationContext.incrementProductionCount();		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a fixed French paragraph in the "Texte" style. It contains no $ token, so its text is
	 * identical for every selected element.
	 */
	private void produceTermIndexIntro(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Put an introduction to the terms index section
			NodeInstance paragraphNode = new NodeInstance();
			paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			paragraphNode.setContext(activationContext);
			paragraphNode.setParameter("text", "Cette section fourni un index alphabétique des termes de tous les dictionnaires décris dans les sections précédentes de ce document. Chaque terme est présenté par un lien vers sa définition.");
			paragraphNode.setParameter("paragraphStyle", "Texte");
			paragraphNode.setParameter("characterStyle", "Policepardfaut");
			// removeEmptyParagraph false asks the paragraph node to keep this paragraph whatever
			// its content turns out to be.
			paragraphNode.setParameter("removeEmptyParagraph", false);
			IProductionBehavior paragraphNodeBehavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
			paragraphNodeBehavior.beginProduction(paragraphNode, elementToProduceFrom, currentIndex, startCount, iterationContext);

			if (paragraphNodeBehavior.endProduction(paragraphNode, iterationContext))
				this.activationContext.incrementProductionCount();		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3_1", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Collects the Term objects found from the selected element and writes one index line per term
	 * left after nodoc filtering. This navigation sets sort to true, unlike every other navigation
	 * in this class.
	 */
	private void produceTermIndexEntries(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Generate an entry to the terms index for each term found under the selected element, sorted
			NodeInstance smartFinderNode = new NodeInstance();
			smartFinderNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			smartFinderNode.setContext(activationContext);
			smartFinderNode.setInputMetaclass(Dictionary.class);
			smartFinderNode.setOutputMetaclass(Term.class);
			// Sorting is requested from the finder node itself; no sorting happens in this class,
			// so the ordering rule belongs to that node.
			smartFinderNode.setParameter("sort", true);
			smartFinderNode.setParameter("outputStereotype", "None");
			smartFinderNode.setParameter("sequenceMode", true);
			smartFinderNode.setParameter("parentFilterStereotype", "None");
			smartFinderNode.setParameter("inputStereotype", "None");
			INavigationBehavior smartFinderNodeBehavior = (INavigationBehavior) smartFinderNode.getNodeType().getNodeBehavior();
			{
				List<MObject> elementList = smartFinderNodeBehavior.navigate(smartFinderNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
				this.filterNodoc(elementList);
				// Each term is passed with its own index and the filtered count. Example: 12
				// terms, 2 of them tagged nodoc, give indexes 0 to 9 and a count of 10.
				for (int smartFinderNode_smartLoopIndex = 0; smartFinderNode_smartLoopIndex < elementList.size(); smartFinderNode_smartLoopIndex++) {
					iterationContext.addContext(new IterationContext(elementList.get(smartFinderNode_smartLoopIndex)));
					produceTermIndexEntry(elementList.get(smartFinderNode_smartLoopIndex),smartFinderNode_smartLoopIndex, elementList.size(), iterationContext);
					iterationContext.removeContext();
				}

			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3_2", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Opens an empty-text paragraph in the "Sansinterligne" style and produces a reference node
	 * inside it before closing it. Each term's index line is therefore that paragraph with the
	 * reference as its content.
	 */
	private void produceTermIndexEntry(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Generate an entry to the terms index for the current term
			NodeInstance paragraphNode = new NodeInstance();
			paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			paragraphNode.setContext(activationContext);
			paragraphNode.setParameter("text", "");
			paragraphNode.setParameter("paragraphStyle", "Sansinterligne");
			paragraphNode.setParameter("characterStyle", "Policepardfaut");
			paragraphNode.setParameter("removeEmptyParagraph", false);
			IProductionBehavior paragraphNodeBehavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
			paragraphNodeBehavior.beginProduction(paragraphNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
				// The reference has to be produced between the paragraph's begin and end calls for
				// it to land inside that paragraph.
				produceTermIndexEntryName(elementToProduceFrom, currentIndex, startCount, iterationContext);
			if (paragraphNodeBehavior.endProduction(paragraphNode, iterationContext))
				this.activationContext.incrementProductionCount();		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3_2_1", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Produces a ReferenceNode whose text is "$Name" for the current term. Within this class,
	 * produceTermName is the only method that calls setBookmark(true), on the term's name
	 * paragraph in the term list.
	 */
	private void produceTermIndexEntryName(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance referenceNode = new NodeInstance();
			referenceNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			referenceNode.setContext(activationContext);
			referenceNode.setParameter("text", "$Name");
			IProductionBehavior referenceNodeBehavior = (IProductionBehavior) referenceNode.getNodeType().getNodeBehavior();
			referenceNodeBehavior.beginProduction(referenceNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
			if (referenceNodeBehavior.endProduction(referenceNode, iterationContext))
				this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3_2_1_1", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Adds one more try level around produceDictionaryBody, so that failures there that are not
	 * already wrapped are reported with id "2". It is the entry point used both for each selected
	 * element and for each nested dictionary found from it.
	 */
	private void produceDictionarySection(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			produceDictionaryBody(elementToProduceFrom, currentIndex, startCount, iterationContext);		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Opens a numbered section that starts on a new page, titled from the "Dictionnaire pour
	 * $Name" text, then writes three subsections: description, dictionary properties and term
	 * list. All three receive the same element, index and count as this section.
	 */
	private void produceDictionaryBody(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance sectionNode = new NodeInstance();
			sectionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			sectionNode.setContext(activationContext);
			sectionNode.setParameter("startOnNewPage", true);
			// $Name is a token left for the section node to fill in from the element being
			// produced; the string is not formatted in Java.
			sectionNode.setParameter("text", "Dictionnaire pour $Name");
			sectionNode.setParameter("removeEmptySection", true);
			sectionNode.setParameter("sectionStyle", "Titre n");
			sectionNode.setParameter("numbering", true);
			sectionNode.setParameter("showIcon", false);
			sectionNode.setParameter("alternativeText", "");
			IProductionBehavior sectionNodeBehavior = (IProductionBehavior) sectionNode.getNodeType().getNodeBehavior();
			sectionNodeBehavior.beginProduction(sectionNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
				// The order of these three calls fixes the order of the subsections in the output.
				produceDescriptionSection(elementToProduceFrom, currentIndex, startCount, iterationContext);
				producePropertiesSection(elementToProduceFrom, currentIndex, startCount, iterationContext);
				produceTermListSection(elementToProduceFrom, currentIndex, startCount, iterationContext);
			if (sectionNodeBehavior.endProduction(sectionNode, iterationContext))
				this.activationContext.incrementProductionCount();		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Opens a "Description" section styled "Titre n+1", while the properties and term-list
	 * sections use "Titre n". Inside it come the definition paragraph, the notes named
	 * description, the extern documents named description, and the diagrams with their notes, in
	 * that order.
	 */
	private void produceDescriptionSection(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance sectionNode = new NodeInstance();
			sectionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			sectionNode.setContext(activationContext);
			// startOnNewPage is false for this section and the other subsections; only the
			// per-dictionary section and the term index set it to true.
			sectionNode.setParameter("startOnNewPage", false);
			sectionNode.setParameter("text", "Description");
			sectionNode.setParameter("removeEmptySection", true);
			sectionNode.setParameter("sectionStyle", "Titre n+1");
			sectionNode.setParameter("numbering", true);
			sectionNode.setParameter("showIcon", false);
			sectionNode.setParameter("alternativeText", "");
			IProductionBehavior sectionNodeBehavior = (IProductionBehavior) sectionNode.getNodeType().getNodeBehavior();
			sectionNodeBehavior.beginProduction(sectionNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
				produceDescriptionText(elementToProduceFrom, currentIndex, startCount, iterationContext);
				produceDictionaryNotes(elementToProduceFrom, currentIndex, startCount, iterationContext);
				produceDictionaryExternDocuments(elementToProduceFrom, currentIndex, startCount, iterationContext);
				produceDictionaryDiagrams(elementToProduceFrom, currentIndex, startCount, iterationContext);
			if (sectionNodeBehavior.endProduction(sectionNode, iterationContext))
				this.activationContext.incrementProductionCount();		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the element's $Definition token in a "Texte" paragraph. removeEmptyParagraph is
	 * false, so the node is asked to keep the paragraph even when the definition is empty.
	 */
	private void produceDescriptionText(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance paragraphNode = new NodeInstance();
			paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			paragraphNode.setContext(activationContext);
			paragraphNode.setParameter("text", "$Definition");
			paragraphNode.setParameter("paragraphStyle", "Texte");
			paragraphNode.setParameter("characterStyle", "Policepardfaut");
			paragraphNode.setParameter("removeEmptyParagraph", false);
			IProductionBehavior paragraphNodeBehavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
			paragraphNodeBehavior.beginProduction(paragraphNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
			if (paragraphNodeBehavior.endProduction(paragraphNode, iterationContext))
				this.activationContext.incrementProductionCount();		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_1", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the element to its Note objects under the note name "description", unsorted,
	 * and writes each note's $Content as its own paragraph under a pushed context. The input
	 * metaclass here is ModelElement, broader than the Dictionary used by the other navigations of
	 * this section.
	 */
	private void produceDictionaryNotes(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance noteNavigationNode = new NodeInstance();
			noteNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			noteNavigationNode.setContext(activationContext);
			noteNavigationNode.setInputMetaclass(ModelElement.class);
			noteNavigationNode.setOutputMetaclass(Note.class);
			noteNavigationNode.setParameter("noteName", "description");
			noteNavigationNode.setParameter("sort", false);
			noteNavigationNode.setParameter("sequenceMode", true);
			INavigationBehavior noteNavigationNodeBehavior = (INavigationBehavior) noteNavigationNode.getNodeType().getNodeBehavior();
			{
				List<MObject> elementList = noteNavigationNodeBehavior.navigate(noteNavigationNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
				this.filterNodoc(elementList);
				for (int noteNavigationNode_smartLoopIndex = 0; noteNavigationNode_smartLoopIndex < elementList.size(); noteNavigationNode_smartLoopIndex++) {
					iterationContext.addContext(new IterationContext(elementList.get(noteNavigationNode_smartLoopIndex)));
					produceDictionaryNoteContent(elementList.get(noteNavigationNode_smartLoopIndex),noteNavigationNode_smartLoopIndex, elementList.size(), iterationContext);
					iterationContext.removeContext();
				}

			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_2", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Called once per filtered note, with the note as the element, so $Content here is read from
	 * the note rather than from the dictionary.
	 */
	private void produceDictionaryNoteContent(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance paragraphNode = new NodeInstance();
			paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			paragraphNode.setContext(activationContext);
			paragraphNode.setParameter("text", "$Content");
			paragraphNode.setParameter("paragraphStyle", "Texte");
			paragraphNode.setParameter("characterStyle", "Policepardfaut");
			paragraphNode.setParameter("removeEmptyParagraph", false);
			IProductionBehavior paragraphNodeBehavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
			paragraphNodeBehavior.beginProduction(paragraphNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
			if (paragraphNodeBehavior.endProduction(paragraphNode, iterationContext))
				this.activationContext.incrementProductionCount();		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_2_1", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Lists the dictionary's ExternDocument objects selected by the name "description", drops
	 * those tagged nodoc, and produces each one through produceExternDocument. A dictionary with
	 * no such documents produces nothing here, because the loop runs zero times.
	 */
	private void produceDictionaryExternDocuments(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance externDocumentNavigationNode = new NodeInstance();
			externDocumentNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			externDocumentNavigationNode.setContext(activationContext);
			externDocumentNavigationNode.setInputMetaclass(Dictionary.class);
			externDocumentNavigationNode.setOutputMetaclass(ExternDocument.class);
			externDocumentNavigationNode.setParameter("sort", false);
			externDocumentNavigationNode.setParameter("externDocName", "description");
			externDocumentNavigationNode.setParameter("sequenceMode", true);
			INavigationBehavior externDocumentNavigationNodeBehavior = (INavigationBehavior) externDocumentNavigationNode.getNodeType().getNodeBehavior();
			{
				List<MObject> elementList = externDocumentNavigationNodeBehavior.navigate(externDocumentNavigationNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
				this.filterNodoc(elementList);
				for (int externDocumentNavigationNode_smartLoopIndex = 0; externDocumentNavigationNode_smartLoopIndex < elementList.size(); externDocumentNavigationNode_smartLoopIndex++) {
					iterationContext.addContext(new IterationContext(elementList.get(externDocumentNavigationNode_smartLoopIndex)));
					produceExternDocument(elementList.get(externDocumentNavigationNode_smartLoopIndex),externDocumentNavigationNode_smartLoopIndex, elementList.size(), iterationContext);
					iterationContext.removeContext();
				}

			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_3", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Produces one ExternDocumentNode for the document passed in. No parameters are set on this
	 * node, so its settings are left to the node type.
	 */
	private void produceExternDocument(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance externDocumentNode = new NodeInstance();
			externDocumentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
			externDocumentNode.setContext(activationContext);
			IProductionBehavior externDocumentNodeBehavior = (IProductionBehavior) externDocumentNode.getNodeType().getNodeBehavior();
			externDocumentNodeBehavior.beginProduction(externDocumentNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
			if (externDocumentNodeBehavior.endProduction(externDocumentNode, iterationContext))
				this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_3_1", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Finds StaticDiagram objects over the Product relation with the output stereotype
	 * dictionary_diagram, and for each one writes the diagram and then its description notes. Both
	 * calls run under the same pushed context, so a diagram's notes follow it before the next
	 * diagram starts.
	 */
	private void produceDictionaryDiagrams(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance smartNavigationNode = new NodeInstance();
			smartNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode.setContext(activationContext);
			smartNavigationNode.setInputMetaclass(Dictionary.class);
			smartNavigationNode.setOutputMetaclass(StaticDiagram.class);
			smartNavigationNode.setParameter("sort", false);
			// Only the output side of this navigation names a stereotype; the input side is given
			// "None".
			smartNavigationNode.setParameter("outputStereotype", "dictionary_diagram");
			smartNavigationNode.setParameter("relation", "Product");
			smartNavigationNode.setParameter("sequenceMode", true);
			smartNavigationNode.setParameter("inputStereotype", "None");
			INavigationBehavior smartNavigationNodeBehavior = (INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior();
			{
				List<MObject> elementList = smartNavigationNodeBehavior.navigate(smartNavigationNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
				this.filterNodoc(elementList);
				for (int smartNavigationNode_smartLoopIndex = 0; smartNavigationNode_smartLoopIndex < elementList.size(); smartNavigationNode_smartLoopIndex++) {
					iterationContext.addContext(new IterationContext(elementList.get(smartNavigationNode_smartLoopIndex)));
					produceDiagram(elementList.get(smartNavigationNode_smartLoopIndex),smartNavigationNode_smartLoopIndex, elementList.size(), iterationContext);
					produceDiagramNotes(elementList.get(smartNavigationNode_smartLoopIndex),smartNavigationNode_smartLoopIndex, elementList.size(), iterationContext);
					iterationContext.removeContext();
				}

			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_4", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Produces the diagram in the "Normal" paragraph style, with a caption taken from its $Name
	 * token. hasProduced is set to false on a node instance that is created anew for each diagram.
	 */
	private void produceDiagram(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance diagramNode = new NodeInstance();
			diagramNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			diagramNode.setContext(activationContext);
			diagramNode.setParameter("paragraphStyle", "Normal");
			diagramNode.setParameter("hasProduced", false);
			diagramNode.setParameter("caption", "$Name");
			IProductionBehavior diagramNodeBehavior = (IProductionBehavior) diagramNode.getNodeType().getNodeBehavior();
			diagramNodeBehavior.beginProduction(diagramNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
			if (diagramNodeBehavior.endProduction(diagramNode, iterationContext))
				this.activationContext.incrementProductionCount();		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_4_1", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Uses the same note navigation as for dictionaries, but with StaticDiagram as the input
	 * metaclass, so it reads the description notes of the diagram passed in.
	 */
	private void produceDiagramNotes(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance noteNavigationNode = new NodeInstance();
			noteNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			noteNavigationNode.setContext(activationContext);
			noteNavigationNode.setInputMetaclass(StaticDiagram.class);
			noteNavigationNode.setOutputMetaclass(Note.class);
			noteNavigationNode.setParameter("noteName", "description");
			noteNavigationNode.setParameter("sort", false);
			noteNavigationNode.setParameter("sequenceMode", true);
			INavigationBehavior noteNavigationNodeBehavior = (INavigationBehavior) noteNavigationNode.getNodeType().getNodeBehavior();
			{
				List<MObject> elementList = noteNavigationNodeBehavior.navigate(noteNavigationNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
				this.filterNodoc(elementList);
				for (int noteNavigationNode_smartLoopIndex = 0; noteNavigationNode_smartLoopIndex < elementList.size(); noteNavigationNode_smartLoopIndex++) {
					iterationContext.addContext(new IterationContext(elementList.get(noteNavigationNode_smartLoopIndex)));
					produceDiagramNoteContent(elementList.get(noteNavigationNode_smartLoopIndex),noteNavigationNode_smartLoopIndex, elementList.size(), iterationContext);
					iterationContext.removeContext();
				}

			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_4_2", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Uses characterStyle "None" where the dictionary and term note paragraphs use
	 * "Policepardfaut"; its other settings match theirs.
	 */
	private void produceDiagramNoteContent(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance paragraphNode = new NodeInstance();
			paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			paragraphNode.setContext(activationContext);
			paragraphNode.setParameter("text", "$Content");
			paragraphNode.setParameter("paragraphStyle", "Texte");
			paragraphNode.setParameter("characterStyle", "None");
			paragraphNode.setParameter("removeEmptyParagraph", false);
			IProductionBehavior paragraphNodeBehavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
			paragraphNodeBehavior.beginProduction(paragraphNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
			if (paragraphNodeBehavior.endProduction(paragraphNode, iterationContext))
				this.activationContext.incrementProductionCount();		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_4_2_1", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Opens the "Propriétés du dictionnaire" section without a page break. It fills the section
	 * with a fixed intro sentence, the element's description notes and an analyst property table,
	 * in that order.
	 */
	private void producePropertiesSection(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance sectionNode = new NodeInstance();
			sectionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			sectionNode.setContext(activationContext);
			sectionNode.setParameter("startOnNewPage", false);
			sectionNode.setParameter("text", "Propriétés du dictionnaire");
			sectionNode.setParameter("removeEmptySection", true);
			sectionNode.setParameter("sectionStyle", "Titre n");
			sectionNode.setParameter("numbering", true);
			sectionNode.setParameter("showIcon", false);
			sectionNode.setParameter("alternativeText", "");
			IProductionBehavior sectionNodeBehavior = (IProductionBehavior) sectionNode.getNodeType().getNodeBehavior();
			sectionNodeBehavior.beginProduction(sectionNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
				producePropertiesIntro(elementToProduceFrom, currentIndex, startCount, iterationContext);
				produceDictionaryPropertyNotes(elementToProduceFrom, currentIndex, startCount, iterationContext);
				produceAnalystPropertyTable(elementToProduceFrom, currentIndex, startCount, iterationContext);
			if (sectionNodeBehavior.endProduction(sectionNode, iterationContext))
				this.activationContext.incrementProductionCount();		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a fixed French sentence in the "Texte" style, identical for every dictionary.
	 */
	private void producePropertiesIntro(MObject elementToProduceFrom, int currentIndex, int startCount,	IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance paragraphNode = new NodeInstance();
			paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			paragraphNode.setContext(activationContext);
			paragraphNode.setParameter("text", "Cette section présente la définition des propriétés attachées au dictionnaire.");
			paragraphNode.setParameter("paragraphStyle", "Texte");
			paragraphNode.setParameter("characterStyle", "Policepardfaut");
			paragraphNode.setParameter("removeEmptyParagraph", false);
			IProductionBehavior paragraphNodeBehavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
			paragraphNodeBehavior.beginProduction(paragraphNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
			if (paragraphNodeBehavior.endProduction(paragraphNode, iterationContext))
				this.activationContext.incrementProductionCount();		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Configured like produceDictionaryNotes: notes named description, ModelElement input,
	 * unsorted, one paragraph per note after nodoc filtering. The two are set up separately, so a
	 * change to the note name in one does not carry over to the other.
	 */
	private void produceDictionaryPropertyNotes(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance noteNavigationNode = new NodeInstance();
			noteNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			noteNavigationNode.setContext(activationContext);
			noteNavigationNode.setInputMetaclass(ModelElement.class);
			noteNavigationNode.setOutputMetaclass(Note.class);
			noteNavigationNode.setParameter("noteName", "description");
			noteNavigationNode.setParameter("sort", false);
			noteNavigationNode.setParameter("sequenceMode", true);
			INavigationBehavior noteNavigationNodeBehavior = (INavigationBehavior) noteNavigationNode.getNodeType().getNodeBehavior();
			{
				List<MObject> elementList = noteNavigationNodeBehavior.navigate(noteNavigationNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
				this.filterNodoc(elementList);
				for (int noteNavigationNode_smartLoopIndex = 0; noteNavigationNode_smartLoopIndex < elementList.size(); noteNavigationNode_smartLoopIndex++) {
					iterationContext.addContext(new IterationContext(elementList.get(noteNavigationNode_smartLoopIndex)));
					produceDictionaryPropertyNoteContent(elementList.get(noteNavigationNode_smartLoopIndex),noteNavigationNode_smartLoopIndex, elementList.size(), iterationContext);
					iterationContext.removeContext();
				}

			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_2", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Reads $Content from the note passed in, with the same paragraph settings as the other note
	 * paragraphs in the Texte style.
	 */
	private void produceDictionaryPropertyNoteContent(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance paragraphNode = new NodeInstance();
			paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			paragraphNode.setContext(activationContext);
			paragraphNode.setParameter("text", "$Content");
			paragraphNode.setParameter("paragraphStyle", "Texte");
			paragraphNode.setParameter("characterStyle", "Policepardfaut");
			paragraphNode.setParameter("removeEmptyParagraph", false);
			IProductionBehavior paragraphNodeBehavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
			paragraphNodeBehavior.beginProduction(paragraphNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
			if (paragraphNodeBehavior.endProduction(paragraphNode, iterationContext))
				this.activationContext.incrementProductionCount();		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_2_1", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Produces an AnalystPropertyTable node for the element, configured only through string
	 * parameters: content "CURRENT", a left-aligned table, a centered header, the
	 * "ListeclaireAccent1" table style and an empty caption. It has no children and no navigation,
	 * so it runs once per dictionary section, and the node decides which properties appear.
	 */
	private void produceAnalystPropertyTable(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance analystPropertyTableNode = new NodeInstance();
			analystPropertyTableNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.analystpropertytable.AnalystPropertyTableType");
			analystPropertyTableNode.setContext(activationContext);
			analystPropertyTableNode.setParameter("content", "CURRENT");
			analystPropertyTableNode.setParameter("tableAlignment", "LEFT");
			analystPropertyTableNode.setParameter("tableStyle", "ListeclaireAccent1");
			analystPropertyTableNode.setParameter("headerAlignment", "CENTER");
			analystPropertyTableNode.setParameter("caption", "");
			IProductionBehavior analystPropertyTableNodeBehavior = (IProductionBehavior) analystPropertyTableNode.getNodeType().getNodeBehavior();
			analystPropertyTableNodeBehavior.beginProduction(analystPropertyTableNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
			if (analystPropertyTableNodeBehavior.endProduction(analystPropertyTableNode, iterationContext))
				this.activationContext.incrementProductionCount();		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_3", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Opens the "Liste des termes" section and hands the element to produceTerms.
	 * removeEmptySection is true, so the node is told it may drop the heading when produceTerms
	 * writes nothing, for example for a dictionary with no owned terms.
	 */
	private void produceTermListSection(MObject elementToProduceFrom, int currentIndex, int startCount,	IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance sectionNode = new NodeInstance();
			sectionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			sectionNode.setContext(activationContext);
			sectionNode.setParameter("startOnNewPage", false);
			sectionNode.setParameter("text", "Liste des termes");
			sectionNode.setParameter("removeEmptySection", true);
			sectionNode.setParameter("sectionStyle", "Titre n");
			sectionNode.setParameter("numbering", true);
			sectionNode.setParameter("showIcon", false);
			sectionNode.setParameter("alternativeText", "");
			IProductionBehavior sectionNodeBehavior = (IProductionBehavior) sectionNode.getNodeType().getNodeBehavior();
			sectionNodeBehavior.beginProduction(sectionNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
				produceTerms(elementToProduceFrom, currentIndex, startCount, iterationContext);
			if (sectionNodeBehavior.endProduction(sectionNode, iterationContext))
				this.activationContext.incrementProductionCount();		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the dictionary to its Term objects over the OwnedTerm relation, unsorted. For
	 * each term left after nodoc filtering, it writes seven parts in order: name, definition,
	 * description notes, description extern documents, extern documents named term, properties,
	 * and diagrams with their notes.
	 */
	private void produceTerms(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance smartNavigationNode = new NodeInstance();
			smartNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode.setContext(activationContext);
			smartNavigationNode.setInputMetaclass(Dictionary.class);
			smartNavigationNode.setOutputMetaclass(Term.class);
			smartNavigationNode.setParameter("sort", false);
			smartNavigationNode.setParameter("outputStereotype", "None");
			// Unlike the term index, which uses a finder from the selected element, this list
			// follows the OwnedTerm relation of each dictionary it is called for.
			smartNavigationNode.setParameter("relation", "OwnedTerm");
			smartNavigationNode.setParameter("sequenceMode", true);
			smartNavigationNode.setParameter("inputStereotype", "None");
			INavigationBehavior smartNavigationNodeBehavior = (INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior();
			{
				List<MObject> elementList = smartNavigationNodeBehavior.navigate(smartNavigationNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
				this.filterNodoc(elementList);
				// All seven calls run under one pushed context for the term and receive its
				// position in the filtered list. Example: a dictionary with 5 owned terms, one
				// tagged nodoc, gives indexes 0 to 3 and a count of 4 in each call.
				for (int smartNavigationNode_smartLoopIndex = 0; smartNavigationNode_smartLoopIndex < elementList.size(); smartNavigationNode_smartLoopIndex++) {
					iterationContext.addContext(new IterationContext(elementList.get(smartNavigationNode_smartLoopIndex)));
					produceTermName(elementList.get(smartNavigationNode_smartLoopIndex),smartNavigationNode_smartLoopIndex, elementList.size(), iterationContext);
					produceTermDefinition(elementList.get(smartNavigationNode_smartLoopIndex),smartNavigationNode_smartLoopIndex, elementList.size(), iterationContext);
					produceTermNotes(elementList.get(smartNavigationNode_smartLoopIndex),smartNavigationNode_smartLoopIndex, elementList.size(), iterationContext);
					produceTermExternDocuments(elementList.get(smartNavigationNode_smartLoopIndex),smartNavigationNode_smartLoopIndex, elementList.size(), iterationContext);
					produceTermExternDocsByTerm(elementList.get(smartNavigationNode_smartLoopIndex),smartNavigationNode_smartLoopIndex, elementList.size(), iterationContext);
					produceTermProperties(elementList.get(smartNavigationNode_smartLoopIndex),smartNavigationNode_smartLoopIndex, elementList.size(), iterationContext);
					produceTermDiagrams(elementList.get(smartNavigationNode_smartLoopIndex),smartNavigationNode_smartLoopIndex, elementList.size(), iterationContext);
					iterationContext.removeContext();
				}

			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_1", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the term's $Name as a "Soustitre" paragraph. setBookmark(true) is set before the node
	 * type is fetched and before production starts, so the flag is in place when beginProduction
	 * runs.
	 */
	private void produceTermName(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance paragraphNode = new NodeInstance();
			paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			paragraphNode.setContext(activationContext);
			paragraphNode.setBookmark(true);
			paragraphNode.setParameter("text", "$Name");
			paragraphNode.setParameter("paragraphStyle", "Soustitre");
			paragraphNode.setParameter("characterStyle", "Policepardfaut");
			paragraphNode.setParameter("removeEmptyParagraph", false);
			IProductionBehavior paragraphNodeBehavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
			paragraphNodeBehavior.beginProduction(paragraphNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
			if (paragraphNodeBehavior.endProduction(paragraphNode, iterationContext))
				this.activationContext.incrementProductionCount();		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_1_1", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the term's $Definition in the "Paragraphedeliste" style, which differs from the
	 * "Texte" style used for the dictionary's own definition.
	 */
	private void produceTermDefinition(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance paragraphNode = new NodeInstance();
			paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			paragraphNode.setContext(activationContext);
			paragraphNode.setParameter("text", "$Definition");
			paragraphNode.setParameter("paragraphStyle", "Paragraphedeliste");
			paragraphNode.setParameter("characterStyle", "Policepardfaut");
			paragraphNode.setParameter("removeEmptyParagraph", false);
			IProductionBehavior paragraphNodeBehavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
			paragraphNodeBehavior.beginProduction(paragraphNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
			if (paragraphNodeBehavior.endProduction(paragraphNode, iterationContext))
				this.activationContext.incrementProductionCount();		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_1_2", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Applies the dictionary note settings to the term: notes named description, ModelElement
	 * input, unsorted. Each note remaining after filtering becomes one paragraph through
	 * produceTermNoteContent.
	 */
	private void produceTermNotes(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance noteNavigationNode = new NodeInstance();
			noteNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			noteNavigationNode.setContext(activationContext);
			noteNavigationNode.setInputMetaclass(ModelElement.class);
			noteNavigationNode.setOutputMetaclass(Note.class);
			noteNavigationNode.setParameter("noteName", "description");
			noteNavigationNode.setParameter("sort", false);
			noteNavigationNode.setParameter("sequenceMode", true);
			INavigationBehavior noteNavigationNodeBehavior = (INavigationBehavior) noteNavigationNode.getNodeType().getNodeBehavior();
			{
				List<MObject> elementList = noteNavigationNodeBehavior.navigate(noteNavigationNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
				this.filterNodoc(elementList);
				for (int noteNavigationNode_smartLoopIndex = 0; noteNavigationNode_smartLoopIndex < elementList.size(); noteNavigationNode_smartLoopIndex++) {
					iterationContext.addContext(new IterationContext(elementList.get(noteNavigationNode_smartLoopIndex)));
					produceTermNoteContent(elementList.get(noteNavigationNode_smartLoopIndex),noteNavigationNode_smartLoopIndex, elementList.size(), iterationContext);
					iterationContext.removeContext();
				}

			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_1_3", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Reads $Content from the note passed in, which produceTermNotes has just pushed as the
	 * innermost context element.
	 */
	private void produceTermNoteContent(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance paragraphNode = new NodeInstance();
			paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			paragraphNode.setContext(activationContext);
			paragraphNode.setParameter("text", "$Content");
			paragraphNode.setParameter("paragraphStyle", "Texte");
			paragraphNode.setParameter("characterStyle", "Policepardfaut");
			paragraphNode.setParameter("removeEmptyParagraph", false);
			IProductionBehavior paragraphNodeBehavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
			paragraphNodeBehavior.beginProduction(paragraphNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
			if (paragraphNodeBehavior.endProduction(paragraphNode, iterationContext))
				this.activationContext.incrementProductionCount();		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_1_3_1", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Lists the term's extern documents named description. produceTermExternDocsByTerm runs right
	 * after with the name "term", so a term's documents under those two names come out in two
	 * separate groups, description first.
	 */
	private void produceTermExternDocuments(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance externDocumentNavigationNode = new NodeInstance();
			externDocumentNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			externDocumentNavigationNode.setContext(activationContext);
			externDocumentNavigationNode.setInputMetaclass(Term.class);
			externDocumentNavigationNode.setOutputMetaclass(ExternDocument.class);
			externDocumentNavigationNode.setParameter("sort", false);
			externDocumentNavigationNode.setParameter("externDocName", "description");
			externDocumentNavigationNode.setParameter("sequenceMode", true);
			INavigationBehavior externDocumentNavigationNodeBehavior = (INavigationBehavior) externDocumentNavigationNode.getNodeType().getNodeBehavior();
			{
				List<MObject> elementList = externDocumentNavigationNodeBehavior.navigate(externDocumentNavigationNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
				this.filterNodoc(elementList);
				for (int externDocumentNavigationNode_smartLoopIndex = 0; externDocumentNavigationNode_smartLoopIndex < elementList.size(); externDocumentNavigationNode_smartLoopIndex++) {
					iterationContext.addContext(new IterationContext(elementList.get(externDocumentNavigationNode_smartLoopIndex)));
					produceTermExternDocument(elementList.get(externDocumentNavigationNode_smartLoopIndex),externDocumentNavigationNode_smartLoopIndex, elementList.size(), iterationContext);
					iterationContext.removeContext();
				}

			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_1_4", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Uses the same unparameterised ExternDocumentNode as produceExternDocument, applied here to a
	 * document belonging to a term.
	 */
	private void produceTermExternDocument(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance externDocumentNode = new NodeInstance();
			externDocumentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
			externDocumentNode.setContext(activationContext);
			IProductionBehavior externDocumentNodeBehavior = (IProductionBehavior) externDocumentNode.getNodeType().getNodeBehavior();
			externDocumentNodeBehavior.beginProduction(externDocumentNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
			if (externDocumentNodeBehavior.endProduction(externDocumentNode, iterationContext))
				this.activationContext.incrementProductionCount();		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_1_4_1", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * The externDocName parameter, "term", is the only setting that differs from
	 * produceTermExternDocuments.
	 */
	private void produceTermExternDocsByTerm(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Externdocument navigation node - given a term, return its extern documents named "term".
			NodeInstance externDocumentNavigationNode = new NodeInstance();
			externDocumentNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			externDocumentNavigationNode.setContext(activationContext);
			externDocumentNavigationNode.setInputMetaclass(Term.class);
			externDocumentNavigationNode.setOutputMetaclass(ExternDocument.class);
			externDocumentNavigationNode.setParameter("sort", false);
			externDocumentNavigationNode.setParameter("externDocName", "term");
			externDocumentNavigationNode.setParameter("sequenceMode", true);
			INavigationBehavior externDocumentNavigationNodeBehavior = (INavigationBehavior) externDocumentNavigationNode.getNodeType().getNodeBehavior();
			{
				List<MObject> elementList = externDocumentNavigationNodeBehavior.navigate(externDocumentNavigationNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
				this.filterNodoc(elementList);
				for (int externDocumentNavigationNode_smartLoopIndex = 0; externDocumentNavigationNode_smartLoopIndex < elementList.size(); externDocumentNavigationNode_smartLoopIndex++) {
					iterationContext.addContext(new IterationContext(elementList.get(externDocumentNavigationNode_smartLoopIndex)));
					produceTermExternDocumentByTerm(elementList.get(externDocumentNavigationNode_smartLoopIndex),externDocumentNavigationNode_smartLoopIndex, elementList.size(), iterationContext);
					iterationContext.removeContext();
				}

			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_1_5", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Produces one ExternDocumentNode for a document found under the name "term"; like the other
	 * extern document nodes, it sets no parameters.
	 */
	private void produceTermExternDocumentByTerm(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Generate link to external document
			NodeInstance externDocumentNode = new NodeInstance();
			externDocumentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
			externDocumentNode.setContext(activationContext);
			IProductionBehavior externDocumentNodeBehavior = (IProductionBehavior) externDocumentNode.getNodeType().getNodeBehavior();
			externDocumentNodeBehavior.beginProduction(externDocumentNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
			if (externDocumentNodeBehavior.endProduction(externDocumentNode, iterationContext))
				this.activationContext.incrementProductionCount();		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_1_5_1", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Uses the same Product relation and dictionary_diagram stereotype as
	 * produceDictionaryDiagrams, but with Term as the input metaclass. Its failure ids start with
	 * 2_1_3_1_7, while the properties step that precedes it uses ids starting with "3".
	 */
	private void produceTermDiagrams(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance smartNavigationNode = new NodeInstance();
			smartNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode.setContext(activationContext);
			smartNavigationNode.setInputMetaclass(Term.class);
			smartNavigationNode.setOutputMetaclass(StaticDiagram.class);
			smartNavigationNode.setParameter("sort", false);
			smartNavigationNode.setParameter("outputStereotype", "dictionary_diagram");
			smartNavigationNode.setParameter("relation", "Product");
			smartNavigationNode.setParameter("sequenceMode", true);
			smartNavigationNode.setParameter("inputStereotype", "None");
			INavigationBehavior smartNavigationNodeBehavior = (INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior();
			{
				List<MObject> elementList = smartNavigationNodeBehavior.navigate(smartNavigationNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
				this.filterNodoc(elementList);
				for (int smartNavigationNode_smartLoopIndex = 0; smartNavigationNode_smartLoopIndex < elementList.size(); smartNavigationNode_smartLoopIndex++) {
					iterationContext.addContext(new IterationContext(elementList.get(smartNavigationNode_smartLoopIndex)));
					produceTermDiagram(elementList.get(smartNavigationNode_smartLoopIndex),smartNavigationNode_smartLoopIndex, elementList.size(), iterationContext);
					produceTermDiagramNotes(elementList.get(smartNavigationNode_smartLoopIndex),smartNavigationNode_smartLoopIndex, elementList.size(), iterationContext);
					iterationContext.removeContext();
				}

			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			// Wrapped failures here use "2_1_3_1_7", continuing the term-step series after
			// 2_1_3_1_5 of produceTermExternDocsByTerm.
			throw new TemplateNodeException("2_1_3_1_7", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Matches produceDiagram: a caption from $Name, the "Normal" style, and hasProduced false on a
	 * fresh node, here for a diagram reached from a term.
	 */
	private void produceTermDiagram(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance diagramNode = new NodeInstance();
			diagramNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			diagramNode.setContext(activationContext);
			diagramNode.setParameter("paragraphStyle", "Normal");
			diagramNode.setParameter("hasProduced", false);
			diagramNode.setParameter("caption", "$Name");
			IProductionBehavior diagramNodeBehavior = (IProductionBehavior) diagramNode.getNodeType().getNodeBehavior();
			diagramNodeBehavior.beginProduction(diagramNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
			if (diagramNodeBehavior.endProduction(diagramNode, iterationContext))
				this.activationContext.incrementProductionCount();		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_1_7_1", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Reads the description notes of the term's diagram, with StaticDiagram as the input
	 * metaclass, and produces one paragraph per note left after filtering.
	 */
	private void produceTermDiagramNotes(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance noteNavigationNode = new NodeInstance();
			noteNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			noteNavigationNode.setContext(activationContext);
			noteNavigationNode.setInputMetaclass(StaticDiagram.class);
			noteNavigationNode.setOutputMetaclass(Note.class);
			noteNavigationNode.setParameter("noteName", "description");
			noteNavigationNode.setParameter("sort", false);
			noteNavigationNode.setParameter("sequenceMode", true);
			INavigationBehavior noteNavigationNodeBehavior = (INavigationBehavior) noteNavigationNode.getNodeType().getNodeBehavior();
			{
				List<MObject> elementList = noteNavigationNodeBehavior.navigate(noteNavigationNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
				this.filterNodoc(elementList);
				for (int noteNavigationNode_smartLoopIndex = 0; noteNavigationNode_smartLoopIndex < elementList.size(); noteNavigationNode_smartLoopIndex++) {
					iterationContext.addContext(new IterationContext(elementList.get(noteNavigationNode_smartLoopIndex)));
					produceTermDiagramNoteContent(elementList.get(noteNavigationNode_smartLoopIndex),noteNavigationNode_smartLoopIndex, elementList.size(), iterationContext);
					iterationContext.removeContext();
				}

			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_1_7_2", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Uses characterStyle "None", as produceDiagramNoteContent does for dictionary diagrams.
	 */
	private void produceTermDiagramNoteContent(MObject elementToProduceFrom, int currentIndex, int startCount,	IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance paragraphNode = new NodeInstance();
			paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			paragraphNode.setContext(activationContext);
			paragraphNode.setParameter("text", "$Content");
			paragraphNode.setParameter("paragraphStyle", "Texte");
			paragraphNode.setParameter("characterStyle", "None");
			paragraphNode.setParameter("removeEmptyParagraph", false);
			IProductionBehavior paragraphNodeBehavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
			paragraphNodeBehavior.beginProduction(paragraphNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
			if (paragraphNodeBehavior.endProduction(paragraphNode, iterationContext))
				this.activationContext.incrementProductionCount();		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_1_7_2_1", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Adds a try level whose failure id is "3". Its children use "3_1" and below, outside the
	 * 2_1_3_1 series of the other term steps, so searching logs by the prefix "2_1_3_1" does not
	 * catch property failures.
	 */
	private void produceTermProperties(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			produceTermPropertiesEntry(elementToProduceFrom, currentIndex, startCount, iterationContext);		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Opens one empty-text "Texte" paragraph per term and writes all of the term's properties
	 * inside it, so every property of a term shares one paragraph. removeEmptyParagraph is false,
	 * so the node is asked to keep the paragraph even for a term with no properties.
	 */
	private void produceTermPropertiesEntry(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance paragraphNode = new NodeInstance();
			paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			paragraphNode.setContext(activationContext);
			paragraphNode.setParameter("text", "");
			paragraphNode.setParameter("paragraphStyle", "Texte");
			paragraphNode.setParameter("characterStyle", "Policepardfaut");
			paragraphNode.setParameter("removeEmptyParagraph", false);
			IProductionBehavior paragraphNodeBehavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
			paragraphNodeBehavior.beginProduction(paragraphNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
				produceProperties(elementToProduceFrom, currentIndex, startCount, iterationContext);
			if (paragraphNodeBehavior.endProduction(paragraphNode, iterationContext))
				this.activationContext.incrementProductionCount();		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_1", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the term to its AnalystItem properties, unsorted. Each one left after nodoc
	 * filtering is produced through produceProperty under its own pushed context.
	 */
	private void produceProperties(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance propertyNavigationNode = new NodeInstance();
			propertyNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.PropertyNavigationNode.PropertyNavigationType");
			propertyNavigationNode.setContext(activationContext);
			propertyNavigationNode.setInputMetaclass(Term.class);
			propertyNavigationNode.setOutputMetaclass(AnalystItem.class);
			propertyNavigationNode.setParameter("sort", false);
			propertyNavigationNode.setParameter("sequenceMode", true);
			INavigationBehavior propertyNavigationNodeBehavior = (INavigationBehavior) propertyNavigationNode.getNodeType().getNodeBehavior();
			{
				List<MObject> elementList = propertyNavigationNodeBehavior.navigate(propertyNavigationNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
				this.filterNodoc(elementList);
				for (int propertyNavigationNode_smartLoopIndex = 0; propertyNavigationNode_smartLoopIndex < elementList.size(); propertyNavigationNode_smartLoopIndex++) {
					iterationContext.addContext(new IterationContext(elementList.get(propertyNavigationNode_smartLoopIndex)));
					produceProperty(elementList.get(propertyNavigationNode_smartLoopIndex),propertyNavigationNode_smartLoopIndex, elementList.size(), iterationContext);
					iterationContext.removeContext();
				}

			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_1_1", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Produces a CommaSeparatedList node with " - " as separator, empty start and end separators
	 * and the "Emphaseple" character style. The property name and value are produced as its two
	 * children between its begin and end calls, and the order of the two child calls puts the name
	 * before the value.
	 */
	private void produceProperty(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance commaSeparatedListNode = new NodeInstance();
			commaSeparatedListNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			commaSeparatedListNode.setContext(activationContext);
			commaSeparatedListNode.setParameter("text", "");
			commaSeparatedListNode.setParameter("startSeparator", "");
			commaSeparatedListNode.setParameter("characterStyle", "Emphaseple");
			commaSeparatedListNode.setParameter("separator", " - ");
			commaSeparatedListNode.setParameter("endSeparator", "");
			IProductionBehavior commaSeparatedListNodeBehavior = (IProductionBehavior) commaSeparatedListNode.getNodeType().getNodeBehavior();
			commaSeparatedListNodeBehavior.beginProduction(commaSeparatedListNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
				producePropertyName(elementToProduceFrom, currentIndex, startCount, iterationContext);
				producePropertyValue(elementToProduceFrom, currentIndex, startCount, iterationContext);
			if (commaSeparatedListNodeBehavior.endProduction(commaSeparatedListNode, iterationContext))
				this.activationContext.incrementProductionCount();		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_1_1_1", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * The text ends with " : " after the $PropertyName() token, so the name part carries its own
	 * colon, and the value part adds nothing before the value.
	 */
	private void producePropertyName(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance characterNode = new NodeInstance();
			characterNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			characterNode.setContext(activationContext);
			characterNode.setParameter("text", "$PropertyName() : ");
			characterNode.setParameter("characterStyle", "Emphaseple");
			IProductionBehavior characterNodeBehavior = (IProductionBehavior) characterNode.getNodeType().getNodeBehavior();
			characterNodeBehavior.beginProduction(characterNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
			if (characterNodeBehavior.endProduction(characterNode, iterationContext))
				this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_1_1_1_1", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

	/**
	 * Uses the "Accentuation" style, while the name uses "Emphaseple". $PropertyValue() is read
	 * for the AnalystItem that produceProperties passes in as the element.
	 */
	private void producePropertyValue(MObject elementToProduceFrom, int currentIndex, int startCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance characterNode = new NodeInstance();
			characterNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			characterNode.setContext(activationContext);
			characterNode.setParameter("text", "$PropertyValue()");
			characterNode.setParameter("characterStyle", "Accentuation");
			IProductionBehavior characterNodeBehavior = (IProductionBehavior) characterNode.getNodeType().getNodeBehavior();
			characterNodeBehavior.beginProduction(characterNode, elementToProduceFrom, currentIndex, startCount, iterationContext);
			if (characterNodeBehavior.endProduction(characterNode, iterationContext))
				this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_1_1_1_2", "DictionnaireEtendu", e.getLocalizedMessage());
		}
	}

}
