/*
 * Builds a glossary document from model dictionaries by driving document-publisher node types
 * through a fixed tree of private methods. The constructor registers node types and declares
 * template parameters on one ActivationContext, which every node created later shares. activate
 * configures that context and opens a root node. For each selected element it emits the element's
 * own dictionary section, a section for each dictionary the finder returns from it, and a sorted
 * term index. Each private method builds a fresh NodeInstance and does one of two things: it
 * navigates from the current element and loops over the results with a pushed IterationContext, or
 * it produces output between beginProduction and endProduction around its own child calls.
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
import com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType;
import com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.modelio.metamodel.analyst.Dictionary;
import org.modelio.metamodel.analyst.Term;
import org.modelio.metamodel.diagrams.StaticDiagram;
import org.modelio.metamodel.uml.infrastructure.ExternDocument;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements the publisher's ITemplate contract with a hard-wired node tree, and suppresses
 * rawtypes warnings for the whole class. One instance keeps one ActivationContext across every
 * activate call. Each run replaces target, mode, document content and revisions on that context
 * through its setters, and production counts keep accumulating on it.
 */
@SuppressWarnings("rawtypes")
public class DictionnaireSimple implements ITemplate {
	/**
	 * Shared by the constructor's parameter declarations, by activate's settings and by every
	 * NodeInstance through setContext. Every node whose endProduction returns true increments the
	 * production count on this object.
	 */
	private final ActivationContext activationContext;
	/**
	 * Taken from the module's static log service at construction. It receives the activation start
	 * and end messages, and each non-template exception just before that exception is wrapped.
	 */
	private final DocumentPublisherLogService logger;

	/**
	 * Registers thirteen node types with the NodeManager singleton, each wrapped in a new
	 * NodeInstance. The fully qualified class-name strings passed to setNodeTypeClass further down
	 * name types from this list, so keep the two in step when a node kind is added or dropped.
	 * ProcedureType, NodeCallType and DummyNodeType are registered, but no method in this class
	 * refers to them. The set is registered again on every construction.
	 */
	private void loadAllNodes() {
		NodeManager nodeManager = NodeManager.getInstance();
		List<INodeType> nodeTypeList = new ArrayList<INodeType>();
		// register production nodes types
		nodeTypeList.add(new ExternDocumentType());
		nodeTypeList.add(new SectionType());
		nodeTypeList.add(new ReferenceType());
		// register navigation nodes types
		nodeTypeList.add(new ExternDocumentNavigationType());
		nodeTypeList.add(new SmartNavigationType());
		nodeTypeList.add(new NoteNavigationType());
		nodeTypeList.add(new SmartFinderType());
		// register remaining nodes types
		nodeTypeList.add(new ProcedureType());
		nodeTypeList.add(new ParagraphType());
		nodeTypeList.add(new NodeCallType());
		nodeTypeList.add(new DummyNodeType());
		nodeTypeList.add(new DiagramType());
		nodeTypeList.add(new RootType());
		// Registration follows list order: production types, then navigation types, then the rest,
		// ending with RootType.
		for (INodeType nodeType : nodeTypeList) {
			nodeManager.registerNode(new NodeInstance(nodeType));
		}
	}
	
	/**
	 * Removes in place every ModelElement in children that carries the "nodoc" tag of
	 * "ModelerModule"; other MObjects stay. Callers pass the list returned by navigate and then
	 * loop over it, so a filtered element and everything that would have been produced beneath it
	 * drop out. Loop sizes and progress totals count only the elements that remain: five terms
	 * with one tagged give four iterations, each with a total of 4.
	 */
	protected void filterNodoc(List<? extends MObject> children) {
        // Iterating over a copy lets the loop remove from the original list without tripping the
        // live iterator with a ConcurrentModificationException.
        List<MObject> clones = new ArrayList<MObject>(children);
        for (MObject lc : clones) {
        	if (lc instanceof ModelElement) {
                // remove(Object) drops the first equal occurrence. A list holding the same element
                // twice is visited twice through the copy, so both occurrences go.
                if (((ModelElement) lc).isTagged("ModelerModule", "nodoc")) {
                    children.remove(lc);
                }
         }
        }
	}	
	
	
	//////////////////////////////////////////////////////////////////////////////
	// JYTHON MACROS
	//////////////////////////////////////////////////////////////////////////////
	
	private void initJythonMacros() {
		// Loads /macros.py from the classpath and evaluates it in the context's Jython engine,
		// once per activate call. Any exception from reading or evaluating is caught and dropped.
		// A missing, unreadable or failing script therefore lets activation go on without the
		// macros, and without a log entry.
		try {
			String macroContent = loadMacroFile();
			// A null result (resource not found) and an empty file both skip evaluation.
			if (macroContent != null && !macroContent.isEmpty()) {
				activationContext.getJythonEngine().eval(macroContent);
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Returns the whole resource with every line followed by a single "\n", whatever line endings
	 * it had, or null when the resource is absent. For example, the bytes "a\r\nb" come back as
	 * "a\nb\n". Decoding uses InputStreamReader's default charset.
	 */
	private String loadMacroFile() throws IOException {
		InputStream stream = this.getClass().getResourceAsStream("/macros.py");
		if (stream != null) {
			StringBuilder contentBBuffer = new StringBuilder();
			// try-with-resources closes the reader, and with it the wrapped stream, even when
			// readLine throws; the IOException still propagates to initJythonMacros.
			try (BufferedReader buffRead = new BufferedReader(new InputStreamReader(stream))) {
				String lLine;
				while ((lLine = buffRead.readLine()) != null) {
					contentBBuffer.append(lLine).append("\n");
				}
			}
			return contentBBuffer.toString();
		}
		// Null here, rather than an empty string, marks a resource that could not be found.
		return null;
	}
	
	//////////////////////////////////////////////////////////////////////////////
	// TEMPLATE INFO
	//////////////////////////////////////////////////////////////////////////////
	
	public DictionnaireSimple() {
		// Node types are registered first, then the logger is taken and a fresh ActivationContext
		// is created. Ten parameters are then declared on that context, in the order shown;
		// getParameters and getParameter read them back from the same context, and activate does
		// not redeclare them.
		loadAllNodes();
		logger = DocumentPublisherModule.logService;
		activationContext = new ActivationContext();
		activationContext.addParameter(new TemplateParameter("Title", "Document title","Document"));
		activationContext.addParameter(new TemplateParameter("Subject", "Document subject","Subject"));
		activationContext.addParameter(new TemplateParameter("Category", "Document category","Category"));
		activationContext.addParameter(new TemplateParameter("Status", "Document status","Draft"));
		activationContext.addParameter(new TemplateParameter("Author", "Document author","DocumentPublisher"));
		activationContext.addParameter(new TemplateParameter("Version", "Document version","1.0"));
		activationContext.addParameter(new TemplateParameter("Company", "Document company","Example Company"));
		activationContext.addParameter(new TemplateParameter("Address", "Document address",""));
		activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright",""));
		// "TOC Depth" is declared last with "3" as its third argument; it is the only entry whose
		// description mentions the table of contents.
		activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents","3"));
	}

	/**
	 * This accessor and the two parameter accessors below delegate to the shared context instead
	 * of keeping their own state, so they reflect whatever the constructor and activate have set
	 * on it.
	 */
	@Override
	public ActivationContext getActivationContext() {
		return activationContext;
	}

	@Override
	public TemplateParameter getParameter(String name) {
		return activationContext.getParameter(name);
	}

	@Override
	public List<TemplateParameter> getParameters() {
		return activationContext.getParameters();
	}

	/**
	 * Joins its lines with "\r". The root node's "description" parameter in activate carries the
	 * same text with "\r\n" separators, so an edit to one needs a matching edit to the other.
	 */
	@Override
	public String getTemplateDescription() {
		String description = "";
		description += "Objectif: Glossaire d'un domaine de modèle.\r";
		description += "Applicable sur: Dictionnaires.\r";
		description += "Quand: Au début d'un projet.\r";
		description += "\r";
		description += "Peut être utilisé comme un glossaire indépendant, ou imbriqué dans un autre document.";
		return description;
	}

	/**
	 * Returns the same string that every TemplateNodeException in this class carries as its second
	 * argument.
	 */
	@Override
	public String getTemplateName() {
		return "DictionnaireSimple";
	}
	
	/**
	 * Runs one generation. It sets target, mode, document content and revisions on the shared
	 * context and builds a root node. For each model element it begins root production with a new
	 * IterationContext and emits that element's content. After the loop it ends root production
	 * once, with a null iteration context. baseFile and targetFile only reach the root node's
	 * parameters, and currentDocumentOutlineLevel only reaches the iteration contexts as
	 * "titleLevel". Whenever the method returns it returns true, so failures reach the caller as
	 * exceptions.
	 */
	@Override
	public boolean activate(String baseFile,String targetFile,List<ModelElement> modelElements,ITemplate.GenerationMode mode,ITemplate.Target target,int currentDocumentOutlineLevel,List<ITemplate.DocumentContent> documentContent,List<Revision> revisions) throws TemplateNodeException, FormatNotImplementedException {
		logger.info("DictionnaireSimple activated at " + Calendar.getInstance().getTime());
		
		// Runs before the try block, on every activation; its own failures never reach the catch
		// clauses below because initJythonMacros discards them.
		initJythonMacros();
		
		// Node-level TemplateNodeExceptions pass through unchanged. Any other exception is logged
		// and rewrapped with id "1", including a NullPointerException from a null modelElements
		// list.
		try {
			this.activationContext.setTargetFormat(target);
			activationContext.setMode(mode);		
			activationContext.setDocumentContent(documentContent);
			activationContext.setRevisions(revisions);
			NodeInstance rootNode = new NodeInstance();
			// The root type is chosen by class-name string. The RootBehavior cast a few lines down
			// depends on this type's behaviour being a RootBehavior.
			rootNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");		
			rootNode.setContext(activationContext);
			rootNode.setParameter("releaseNotes","");
			rootNode.setParameter("creationDate","Fri Feb 29 11:03:18 CET 2008");		
			rootNode.setParameter("description","Objectif: Glossaire d'un domaine de modèle.\r\nApplicable sur: Dictionnaires.\r\nQuand: Au début d'un projet.\r\n\r\nPeut être utilisé comme un glossaire indépendant, ou imbriqué dans un autre document.");		
			// An opaque serialized value kept verbatim as a string literal and passed through
			// unchanged. It is not built from the parameters declared in the constructor, so
			// changing those declarations leaves it as it is.
			rootNode.setParameter("templateparameters","rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
			rootNode.setParameter("modificationDate","Mon Sep 23 14:43:04 CEST 2013");		
			// baseFile and targetFile are first set to empty strings and then set again a few
			// lines down with the caller's arguments; those later calls come last before
			// production starts.
			rootNode.setParameter("baseFile","");		
			rootNode.setParameter("targetFile","");		
			rootNode.setParameter("version","1.0.0");		    
		    rootNode.setParameter("targetFile", targetFile);		
		    rootNode.setParameter("baseFile", baseFile);		
							
			// The element count is the progress total the root receives for every element. An
			// empty list skips the loop, and endProduction still runs once below.
			int globalProgress = modelElements.size();
		    // Fetched once and reused for every element and for the final endProduction, so the
		    // begin calls for all elements and the single end call go to one behaviour object.
		    RootBehavior rootNodeBehaviour = (RootBehavior) rootNode.getNodeType().getNodeBehavior(); 
			// progess serves both as the list index and as the progress value: with three elements
			// the root sees 0 of 3, 1 of 3 and 2 of 3.
			for (int progess = 0; progess < globalProgress; progess++) {
				// The element at the same index is read twice, once for the iteration context and
				// once as the item, so both refer to the same object.
				IterationContext iterationContext = new IterationContext(modelElements.get(progess));
				MObject item = modelElements.get(progess);
				// "titleLevel" carries the caller's outline level into this iteration context,
				// which every method below receives as its iterationContext argument and passes on
				// to each node it begins and ends.
				iterationContext.setParameter("titleLevel", currentDocumentOutlineLevel);
			    rootNodeBehaviour.beginProduction(rootNode, item, progess,  globalProgress, iterationContext);
			     {
			    	 // call entry node
			    	 produceDictionaryContent(item,progess,globalProgress,iterationContext);
			     }
			}
			// Null is passed instead of an iteration context because this end call closes the root
			// after all elements. The production count rises only when the call returns true.
			if (rootNodeBehaviour.endProduction(rootNode, null)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("1","DictionnaireSimple",ex.getLocalizedMessage());
		}
		logger.info("DictionnaireSimple completed at" + Calendar.getInstance().getTime());
		// Reached only after a run with no exception.
		return true;
	}

	/**
	 * Produces, in order, the item's own dictionary section, a section for each dictionary the
	 * finder returns from the item, and the term index section. All three receive the same item,
	 * progress values and iteration context. Errors other than TemplateNodeException become id
	 * "1", the same id activate uses.
	 */
	private void produceDictionaryContent(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
		try
		{
			// call target node
			produceDictionaryEntry(item,progess,globalProgress,iterationContext);
			// call target node
		produceSubDictionaries(item,progess,globalProgress,iterationContext);
			// call target node
		produceTermIndexSection(item,progess,globalProgress,iterationContext);
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("1","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Uses a SmartFinder node from Dictionary to Dictionary, unsorted and with every stereotype
	 * filter set to "None", to collect dictionaries from the item. It drops nodoc results and
	 * emits a full dictionary section for each one that remains. produceDictionaryEntry never
	 * calls back into this method, so this class makes no second pass over the returned
	 * dictionaries' own sub-dictionaries.
	 */
	private void produceSubDictionaries(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
	try
		{
		NodeInstance navNode = new NodeInstance();
		navNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");		
		navNode.setContext(activationContext);
		// Both metaclasses are Dictionary, so input and results are of the same kind.
		navNode.setInputMetaclass(Dictionary.class);
		navNode.setOutputMetaclass(Dictionary.class);
		navNode.setParameter("sort", false);		
		navNode.setParameter("outputStereotype","None");		
		navNode.setParameter("sequenceMode", true);		
		navNode.setParameter("parentFilterStereotype","None");		
		navNode.setParameter("inputStereotype","None");		
		
		INavigationBehavior navigationBehavior = (INavigationBehavior) navNode.getNodeType().getNodeBehavior();
		List<? extends MObject> navigationResults = navigationBehavior.navigate(navNode, item,progess,globalProgress, iterationContext);
		// Filtering happens before the loop so that the size used as the progress total counts
		// only the dictionaries that remain.
		filterNodoc(navigationResults);
		
		// Each child gets its own position and the filtered count as progress, not the parent's
		// values: the second of four sub-dictionaries is produced with 1 and 4.
		for (int currentItemIndex = 0; currentItemIndex < navigationResults.size(); currentItemIndex++) {
			// addContext pushes a context for the child before production and removeContext pops
			// it afterwards; the same push and pop pair surrounds every child call in the
			// navigation loops of this class. If a child throws, the pop is skipped and the
			// exception leaves the method.
			iterationContext.addContext(new IterationContext(navigationResults.get(currentItemIndex)));
		    produceDictionaryEntry(navigationResults.get(currentItemIndex),currentItemIndex,navigationResults.size(),iterationContext);
		    iterationContext.removeContext();
		}
		
			
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			// The first argument encodes the method's place in the call tree. "1" is
			// produceDictionaryContent, "1_2" this method, and "1_3" the index section, whose
			// descendants extend it down to "1_3_2_1_1" for produceIndexTermName.
			// produceDictionaryEntry starts a separate branch at "2". The id therefore shows which
			// method wrapped the error.
			throw new TemplateNodeException("1_2","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Emits one "Index des termes" section per top-level item, after all dictionary sections for
	 * that item. It begins the section, adds the intro paragraph and the term entries, then ends
	 * it. The production count is incremented only when endProduction returns true.
	 */
	private void produceTermIndexSection(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
	try
		{
		NodeInstance navNode = new NodeInstance();
		navNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");		
		navNode.setContext(activationContext);
		// startOnNewPage true, the "Titre n" style and numbering on: the same heading settings as
		// the dictionary section.
		navNode.setParameter("startOnNewPage", true);		
		navNode.setParameter("text","Index des termes");		
		navNode.setParameter("removeEmptySection", true);		
		navNode.setParameter("sectionStyle","Titre n");		
		navNode.setParameter("numbering", true);		
		navNode.setParameter("showIcon", false);		
		navNode.setParameter("alternativeText","");		
		
		IProductionBehavior productionBehaviour = (IProductionBehavior) navNode.getNodeType().getNodeBehavior();
		// The child calls sit between this section's beginProduction and endProduction, the same
		// bracket every section and paragraph node in this class uses around its children.
		productionBehaviour.beginProduction(navNode, item, progess,  globalProgress, iterationContext);
		
		produceTermIndexIntro(item,progess,globalProgress,iterationContext);
		produceIndexTermEntries(item,progess,globalProgress,iterationContext);
		
		if (productionBehaviour.endProduction(navNode, iterationContext))
		{
			activationContext.incrementProductionCount();
		}
		
			
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("1_3","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
	
	/**
	 * A single paragraph in style "Texte" whose text is a literal, so it reads the same whatever
	 * the item is; no child calls sit between its begin and end.
	 */
	private void produceTermIndexIntro(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
	try
		{
		NodeInstance navNode = new NodeInstance();
		navNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");		
		navNode.setContext(activationContext);
		navNode.setParameter("text","Cette section fourni un index alphabétique des termes de tous les dictionnaires décris dans les sections précédentes de ce document. Chaque terme est présenté par un lien vers sa définition.");		
		navNode.setParameter("paragraphStyle","Texte");		
		navNode.setParameter("characterStyle","Policepardfaut");		
		navNode.setParameter("removeEmptyParagraph", false);		
		
		IProductionBehavior productionBehaviour = (IProductionBehavior) navNode.getNodeType().getNodeBehavior();
		productionBehaviour.beginProduction(navNode, item, progess,  globalProgress, iterationContext);
		
		if (productionBehaviour.endProduction(navNode, iterationContext))
		{
			activationContext.incrementProductionCount();
		}
		
			
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("1_3_1","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Runs a SmartFinder from Dictionary to Term with sort true, so the index lists terms in the
	 * finder's sorted order. The term list sections use navigation with sort false. nodoc terms
	 * are removed before the loop, so they appear in neither the index nor its progress totals.
	 */
	private void produceIndexTermEntries(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
	try
		{
		NodeInstance navNode = new NodeInstance();
		navNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");		
		navNode.setContext(activationContext);
		navNode.setInputMetaclass(Dictionary.class);
		navNode.setOutputMetaclass(Term.class);
		// sort and the Term output metaclass are the only settings that differ from the
		// sub-dictionary finder in produceSubDictionaries.
		navNode.setParameter("sort", true);		
		navNode.setParameter("outputStereotype","None");		
		navNode.setParameter("sequenceMode", true);		
		navNode.setParameter("parentFilterStereotype","None");		
		navNode.setParameter("inputStereotype","None");		
		
		INavigationBehavior navigationBehavior = (INavigationBehavior) navNode.getNodeType().getNodeBehavior();
		List<? extends MObject> navigationResults = navigationBehavior.navigate(navNode, item,progess,globalProgress, iterationContext);
		filterNodoc(navigationResults);
		
		for (int currentItemIndex = 0; currentItemIndex < navigationResults.size(); currentItemIndex++) {
			iterationContext.addContext(new IterationContext(navigationResults.get(currentItemIndex)));
		    // Passes the term with its index in the filtered list and that list's size.
		    produceIndexTermEntry(navigationResults.get(currentItemIndex),currentItemIndex,navigationResults.size(),iterationContext);
		    iterationContext.removeContext();
		}
		
			
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("1_3_2","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Wraps each index entry in a paragraph with empty text in style "Sansinterligne", and
	 * produces the reference node inside it between begin and end.
	 */
	private void produceIndexTermEntry(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
	try
		{
		NodeInstance navNode = new NodeInstance();
		navNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");		
		navNode.setContext(activationContext);
		navNode.setParameter("text","");		
		navNode.setParameter("paragraphStyle","Sansinterligne");		
		navNode.setParameter("characterStyle","Policepardfaut");		
		navNode.setParameter("removeEmptyParagraph", false);		
		
		IProductionBehavior productionBehaviour = (IProductionBehavior) navNode.getNodeType().getNodeBehavior();
		productionBehaviour.beginProduction(navNode, item, progess,  globalProgress, iterationContext);
		
		// The reference is the paragraph's only child, so each term yields exactly one paragraph
		// containing one reference.
		produceIndexTermName(item,progess,globalProgress,iterationContext);
		
		if (productionBehaviour.endProduction(navNode, iterationContext))
		{
			activationContext.incrementProductionCount();
		}
		
			
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("1_3_2_1","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Produces a ReferenceType node for a Term from the index finder. produceTermName is the only
	 * method in this class that sets the bookmark flag, and it does so on the term-name paragraphs
	 * built from the same Term elements.
	 */
	private void produceIndexTermName(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
	try
		{
		NodeInstance navNode = new NodeInstance();
		navNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");		
		navNode.setContext(activationContext);
		// The text parameter is the expression "$Name", the same expression the term-name
		// paragraph uses.
		navNode.setParameter("text","$Name");		
		
		IProductionBehavior productionBehaviour = (IProductionBehavior) navNode.getNodeType().getNodeBehavior();
		productionBehaviour.beginProduction(navNode, item, progess,  globalProgress, iterationContext);
		
		if (productionBehaviour.endProduction(navNode, iterationContext))
		{
			activationContext.incrementProductionCount();
		}
		
			
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("1_3_2_1_1","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
		
	/**
	 * A one-step wrapper around produceDictionarySection. It heads the "2" branch of exception ids
	 * and is the common entry for the top-level item and for each sub-dictionary.
	 */
	private void produceDictionaryEntry(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
		try
		{
			// call target node
			produceDictionarySection(item,progess,globalProgress,iterationContext);
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("2","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
	
	/**
	 * A section started on a new page and titled from "Dictionnaire pour $Name". It contains, in
	 * order, the description subsection and the term list section.
	 */
	private void produceDictionarySection(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
	try
		{
		NodeInstance navNode = new NodeInstance();
		navNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");		
		navNode.setContext(activationContext);
		navNode.setParameter("startOnNewPage", true);		
		navNode.setParameter("text","Dictionnaire pour $Name");		
		navNode.setParameter("removeEmptySection", true);		
		navNode.setParameter("sectionStyle","Titre n");		
		navNode.setParameter("numbering", true);		
		navNode.setParameter("showIcon", false);		
		navNode.setParameter("alternativeText","");		
		
		IProductionBehavior productionBehaviour = (IProductionBehavior) navNode.getNodeType().getNodeBehavior();
		// The item here is the dictionary, and every child below receives it unchanged, so the
		// navigations in produceDescriptionNotes, produceDictionaryDiagrams and
		// produceExternDocuments all start from it.
		productionBehaviour.beginProduction(navNode, item, progess,  globalProgress, iterationContext);
		
		produceDescriptionSection(item,progess,globalProgress,iterationContext);
		
		produceTermListSection(item,progess,globalProgress,iterationContext);
		
		// The section is ended only after both children return; an exception from either leaves it
		// without its endProduction call.
		if (productionBehaviour.endProduction(navNode, iterationContext))
		{
			activationContext.incrementProductionCount();
		}
		
			
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("2_1","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
	
	/**
	 * The description subsection holds, in order, the definition paragraph, the "description"
	 * notes, the diagrams and the "description" extern documents.
	 */
	private void produceDescriptionSection(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
	try
		{
		NodeInstance navNode = new NodeInstance();
		navNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");		
		navNode.setContext(activationContext);
		navNode.setParameter("startOnNewPage", false);		
		navNode.setParameter("text","Description");		
		navNode.setParameter("removeEmptySection", true);		
		// "Titre n+1" sets this heading one level below the enclosing dictionary heading, which
		// uses "Titre n"; it does not start a new page.
		navNode.setParameter("sectionStyle","Titre n+1");		
		navNode.setParameter("numbering", true);		
		navNode.setParameter("showIcon", false);		
		navNode.setParameter("alternativeText","");		
		
		IProductionBehavior productionBehaviour = (IProductionBehavior) navNode.getNodeType().getNodeBehavior();
		productionBehaviour.beginProduction(navNode, item, progess,  globalProgress, iterationContext);
		
		produceDescriptionDefinition(item,progess,globalProgress,iterationContext);
		
		produceDescriptionNotes(item,progess,globalProgress,iterationContext);
		
		produceDictionaryDiagrams(item,progess,globalProgress,iterationContext);
		
		produceExternDocuments(item,progess,globalProgress,iterationContext);
		
		if (productionBehaviour.endProduction(navNode, iterationContext))
		{
			activationContext.incrementProductionCount();
		}
		
			
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("2_1_1","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
	
	/**
	 * A paragraph with text "$Definition" in style "Texte" for the dictionary item, with
	 * removeEmptyParagraph set to false.
	 */
	private void produceDescriptionDefinition(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
	try
		{
		NodeInstance navNode = new NodeInstance();
		navNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");		
		navNode.setContext(activationContext);
		navNode.setParameter("text","$Definition");		
		navNode.setParameter("paragraphStyle","Texte");		
		navNode.setParameter("characterStyle","Policepardfaut");		
		navNode.setParameter("removeEmptyParagraph", false);		
		
		IProductionBehavior productionBehaviour = (IProductionBehavior) navNode.getNodeType().getNodeBehavior();
		productionBehaviour.beginProduction(navNode, item, progess,  globalProgress, iterationContext);
		
		if (productionBehaviour.endProduction(navNode, iterationContext))
		{
			activationContext.incrementProductionCount();
		}
		
			
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("2_1_1_1","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Navigates with NoteNavigation from ModelElement to Note, selecting notes named "description"
	 * unsorted. Each note that survives the nodoc filter becomes one content paragraph, produced
	 * under its own pushed context.
	 */
	private void produceDescriptionNotes(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
	try
		{
		NodeInstance navNode = new NodeInstance();
		navNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");		
		navNode.setContext(activationContext);
		navNode.setInputMetaclass(ModelElement.class);
		navNode.setOutputMetaclass(Note.class);
		navNode.setParameter("noteName", "description");		
		navNode.setParameter("sort", false);		
		navNode.setParameter("sequenceMode", true);		
		
		INavigationBehavior navigationBehavior = (INavigationBehavior) navNode.getNodeType().getNodeBehavior();
		List<? extends MObject> navigationResults = navigationBehavior.navigate(navNode, item,progess,globalProgress, iterationContext);
		filterNodoc(navigationResults);
		
		for (int currentItemIndex = 0; currentItemIndex < navigationResults.size(); currentItemIndex++) {
			iterationContext.addContext(new IterationContext(navigationResults.get(currentItemIndex)));
		    produceDescriptionNoteContent(navigationResults.get(currentItemIndex),currentItemIndex,navigationResults.size(),iterationContext);
		    iterationContext.removeContext();
		}
		
			
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("2_1_1_2","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
	
	/**
	 * One paragraph per note, with text "$Content", style "Texte" and character style
	 * "Policepardfaut".
	 */
	private void produceDescriptionNoteContent(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
	try
		{
		NodeInstance navNode = new NodeInstance();
		navNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");		
		navNode.setContext(activationContext);
		navNode.setParameter("text","$Content");		
		navNode.setParameter("paragraphStyle","Texte");		
		navNode.setParameter("characterStyle","Policepardfaut");		
		navNode.setParameter("removeEmptyParagraph", false);		
		
		IProductionBehavior productionBehaviour = (IProductionBehavior) navNode.getNodeType().getNodeBehavior();
		productionBehaviour.beginProduction(navNode, item, progess,  globalProgress, iterationContext);
		
		if (productionBehaviour.endProduction(navNode, iterationContext))
		{
			activationContext.incrementProductionCount();
		}
		
			
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("2_1_1_2_1","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Navigates with SmartNavigation over the relation "Product" from Dictionary to StaticDiagram,
	 * keeping outputs with stereotype "dictionary_diagram". For each diagram the caption node runs
	 * before its notes, both under the same pushed context.
	 */
	private void produceDictionaryDiagrams(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
	try
		{
		NodeInstance navNode = new NodeInstance();
		navNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");		
		navNode.setContext(activationContext);
		navNode.setInputMetaclass(Dictionary.class);
		navNode.setOutputMetaclass(StaticDiagram.class);
		navNode.setParameter("sort", false);		
		navNode.setParameter("outputStereotype","dictionary_diagram");		
		navNode.setParameter("relation","Product");		
		navNode.setParameter("sequenceMode", true);		
		navNode.setParameter("inputStereotype","None");		
		
		INavigationBehavior navigationBehavior = (INavigationBehavior) navNode.getNodeType().getNodeBehavior();
		List<? extends MObject> navigationResults = navigationBehavior.navigate(navNode, item,progess,globalProgress, iterationContext);
		filterNodoc(navigationResults);
		
		// Caption and notes receive the diagram, not the dictionary, together with the diagram's
		// index and the filtered diagram count.
		for (int currentItemIndex = 0; currentItemIndex < navigationResults.size(); currentItemIndex++) {
			iterationContext.addContext(new IterationContext(navigationResults.get(currentItemIndex)));
			MObject diag = navigationResults.get(currentItemIndex);
			produceDiagramCaption(diag,currentItemIndex,navigationResults.size(),iterationContext);
			produceDiagramNotes(diag,currentItemIndex,navigationResults.size(),iterationContext);
			iterationContext.removeContext();
		}
		
			
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("2_1_1_3","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
	
	/**
	 * A DiagramType node captioned "$Name" in style "Normal", with "hasProduced" set to false when
	 * the node is created, for the diagram passed as item.
	 */
	private void produceDiagramCaption(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
	try
		{
		NodeInstance navNode = new NodeInstance();
		navNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");		
		navNode.setContext(activationContext);
		navNode.setParameter("paragraphStyle","Normal");		
		navNode.setParameter("hasProduced", false);		
		navNode.setParameter("caption","$Name");		
		
		IProductionBehavior productionBehaviour = (IProductionBehavior) navNode.getNodeType().getNodeBehavior();
		productionBehaviour.beginProduction(navNode, item, progess,  globalProgress, iterationContext);
		
		if (productionBehaviour.endProduction(navNode, iterationContext))
		{
			activationContext.incrementProductionCount();
		}
		
			
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("2_1_1_3_1","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
	
	/**
	 * The same "description" note navigation as produceDescriptionNotes, but with StaticDiagram as
	 * input metaclass, applied to each diagram from produceDictionaryDiagrams.
	 */
	private void produceDiagramNotes(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
	try
		{
		NodeInstance navNode = new NodeInstance();
		navNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");		
		navNode.setContext(activationContext);
		navNode.setInputMetaclass(StaticDiagram.class);
		navNode.setOutputMetaclass(Note.class);
		navNode.setParameter("noteName", "description");		
		navNode.setParameter("sort", false);		
		navNode.setParameter("sequenceMode", true);		
		
		INavigationBehavior navigationBehavior = (INavigationBehavior) navNode.getNodeType().getNodeBehavior();
		List<? extends MObject> navigationResults = navigationBehavior.navigate(navNode, item,progess,globalProgress, iterationContext);
		filterNodoc(navigationResults);
		
		for (int currentItemIndex = 0; currentItemIndex < navigationResults.size(); currentItemIndex++) {
			iterationContext.addContext(new IterationContext(navigationResults.get(currentItemIndex)));
		    produceDiagramNoteContent(navigationResults.get(currentItemIndex),currentItemIndex,navigationResults.size(),iterationContext);
		    iterationContext.removeContext();
		}
		
			
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("2_1_1_3_2","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Matches produceDescriptionNoteContent except for character style "None" instead of
	 * "Policepardfaut".
	 */
	private void produceDiagramNoteContent(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
	try
		{
		NodeInstance navNode = new NodeInstance();
		navNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");		
		navNode.setContext(activationContext);
		navNode.setParameter("text","$Content");		
		navNode.setParameter("paragraphStyle","Texte");		
		navNode.setParameter("characterStyle","None");		
		navNode.setParameter("removeEmptyParagraph", false);		
		
		IProductionBehavior productionBehaviour = (IProductionBehavior) navNode.getNodeType().getNodeBehavior();
		productionBehaviour.beginProduction(navNode, item, progess,  globalProgress, iterationContext);
		
		if (productionBehaviour.endProduction(navNode, iterationContext))
		{
			activationContext.incrementProductionCount();
		}
		
			
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("2_1_1_3_2_1","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Navigates from the dictionary to ExternDocuments named "description", unsorted; each one
	 * that remains becomes one ExternDocumentType node under its own pushed context.
	 */
	private void produceExternDocuments(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
	try
		{
		NodeInstance navNode = new NodeInstance();
		navNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");		
		navNode.setContext(activationContext);
		navNode.setInputMetaclass(Dictionary.class);
		navNode.setOutputMetaclass(ExternDocument.class);
		navNode.setParameter("sort", false);		
		navNode.setParameter("externDocName","description");		
		navNode.setParameter("sequenceMode", true);		
		
		INavigationBehavior navigationBehavior = (INavigationBehavior) navNode.getNodeType().getNodeBehavior();
		List<? extends MObject> navigationResults = navigationBehavior.navigate(navNode, item,progess,globalProgress, iterationContext);
		filterNodoc(navigationResults);
		
		for (int currentItemIndex = 0; currentItemIndex < navigationResults.size(); currentItemIndex++) {
			iterationContext.addContext(new IterationContext(navigationResults.get(currentItemIndex)));
		    produceExternDocumentEntry(navigationResults.get(currentItemIndex),currentItemIndex,navigationResults.size(),iterationContext);
		    iterationContext.removeContext();
		}
		
			
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("2_1_1_4","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
	
	/**
	 * An ExternDocumentType node with no parameters set here, so what it emits depends only on the
	 * document element passed as item and on the shared context.
	 */
	private void produceExternDocumentEntry(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
	try
		{
		NodeInstance navNode = new NodeInstance();
		navNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");		
		navNode.setContext(activationContext);
		
		IProductionBehavior productionBehaviour = (IProductionBehavior) navNode.getNodeType().getNodeBehavior();
		productionBehaviour.beginProduction(navNode, item, progess,  globalProgress, iterationContext);
		
		if (productionBehaviour.endProduction(navNode, iterationContext))
		{
			activationContext.incrementProductionCount();
		}
		
			
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("2_1_1_4_1","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
	
	/**
	 * The "Liste des termes" section is not started on a new page and uses "Titre n" like the
	 * dictionary heading, although it is produced inside that section. Its only content comes from
	 * produceTermEntries.
	 */
	private void produceTermListSection(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
	try
		{
		NodeInstance navNode = new NodeInstance();
		navNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");		
		navNode.setContext(activationContext);
		navNode.setParameter("startOnNewPage", false);		
		navNode.setParameter("text","Liste des termes");		
		navNode.setParameter("removeEmptySection", true);		
		navNode.setParameter("sectionStyle","Titre n");		
		navNode.setParameter("numbering", true);		
		navNode.setParameter("showIcon", false);		
		navNode.setParameter("alternativeText","");		
		
		IProductionBehavior productionBehaviour = (IProductionBehavior) navNode.getNodeType().getNodeBehavior();
		productionBehaviour.beginProduction(navNode, item, progess,  globalProgress, iterationContext);
		
		produceTermEntries(item,progess,globalProgress,iterationContext);
		
		if (productionBehaviour.endProduction(navNode, iterationContext))
		{
			activationContext.incrementProductionCount();
		}
		
			
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("2_1_2","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Navigates with SmartNavigation over "OwnedTerm" from Dictionary to Term, unsorted. For each
	 * term five blocks follow in a fixed order: bookmarked name, definition, "description" extern
	 * documents, "term" document references, then diagrams.
	 */
	private void produceTermEntries(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
	try
		{
		NodeInstance navNode = new NodeInstance();
		navNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");		
		navNode.setContext(activationContext);
		navNode.setInputMetaclass(Dictionary.class);
		navNode.setOutputMetaclass(Term.class);
		navNode.setParameter("sort", false);		
		navNode.setParameter("outputStereotype","None");		
		// "OwnedTerm" here, against "Product" for diagrams, selects which relation of the
		// dictionary is followed.
		navNode.setParameter("relation","OwnedTerm");		
		navNode.setParameter("sequenceMode", true);		
		navNode.setParameter("inputStereotype","None");		
		
		INavigationBehavior navigationBehavior = (INavigationBehavior) navNode.getNodeType().getNodeBehavior();
		List<? extends MObject> navigationResults = navigationBehavior.navigate(navNode, item,progess,globalProgress, iterationContext);
		filterNodoc(navigationResults);
		
		// Each term's progress applies to all five of its blocks: the third of five remaining
		// terms gives index 2 and total 5 to every block.
		for (int currentItemIndex = 0; currentItemIndex < navigationResults.size(); currentItemIndex++) {
			iterationContext.addContext(new IterationContext(navigationResults.get(currentItemIndex)));
			MObject term = navigationResults.get(currentItemIndex);
			produceTermName(term,currentItemIndex,navigationResults.size(),iterationContext);
			produceTermDefinition(term,currentItemIndex,navigationResults.size(),iterationContext);
			produceTermExternDocuments(term,currentItemIndex,navigationResults.size(),iterationContext);
			produceTermDocumentReferences(term,currentItemIndex,navigationResults.size(),iterationContext);
			produceTermDiagrams(term,currentItemIndex,navigationResults.size(),iterationContext);
			iterationContext.removeContext();
		}
		
			
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("2_1_2_1","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
	
	/**
	 * A paragraph with text "$Name" in style "Soustitre". It is the only node in the class created
	 * with setBookmark(true).
	 */
	private void produceTermName(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
	try
		{
		NodeInstance navNode = new NodeInstance();
		navNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");		
		navNode.setContext(activationContext);
		navNode.setBookmark(true);	
		navNode.setParameter("text","$Name");		
		navNode.setParameter("paragraphStyle","Soustitre");		
		navNode.setParameter("characterStyle","Policepardfaut");		
		navNode.setParameter("removeEmptyParagraph", false);		
		
		IProductionBehavior productionBehaviour = (IProductionBehavior) navNode.getNodeType().getNodeBehavior();
		productionBehaviour.beginProduction(navNode, item, progess,  globalProgress, iterationContext);
		
		if (productionBehaviour.endProduction(navNode, iterationContext))
		{
			activationContext.incrementProductionCount();
		}
		
			
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("2_1_2_1_1","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
	
	/**
	 * The term's definition paragraph in style "Paragraphedeliste", where the dictionary
	 * definition uses "Texte".
	 */
	private void produceTermDefinition(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
	try
		{
		NodeInstance navNode = new NodeInstance();
		navNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");		
		navNode.setContext(activationContext);
		navNode.setParameter("text","$Definition");		
		navNode.setParameter("paragraphStyle","Paragraphedeliste");		
		navNode.setParameter("characterStyle","Policepardfaut");		
		navNode.setParameter("removeEmptyParagraph", false);		
		
		IProductionBehavior productionBehaviour = (IProductionBehavior) navNode.getNodeType().getNodeBehavior();
		productionBehaviour.beginProduction(navNode, item, progess,  globalProgress, iterationContext);
		
		if (productionBehaviour.endProduction(navNode, iterationContext))
		{
			activationContext.incrementProductionCount();
		}
		
			
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("2_1_2_1_2","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
	
	/**
	 * The same "description" extern-document navigation as produceExternDocuments, but with Term
	 * as input metaclass, applied to the current term.
	 */
	private void produceTermExternDocuments(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
	try
		{
		NodeInstance navNode = new NodeInstance();
		navNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");		
		navNode.setContext(activationContext);
		navNode.setInputMetaclass(Term.class);
		navNode.setOutputMetaclass(ExternDocument.class);
		navNode.setParameter("sort", false);		
		navNode.setParameter("externDocName","description");		
		navNode.setParameter("sequenceMode", true);		
		
		INavigationBehavior navigationBehavior = (INavigationBehavior) navNode.getNodeType().getNodeBehavior();
		List<? extends MObject> navigationResults = navigationBehavior.navigate(navNode, item,progess,globalProgress, iterationContext);
		filterNodoc(navigationResults);
		
		for (int currentItemIndex = 0; currentItemIndex < navigationResults.size(); currentItemIndex++) {
			iterationContext.addContext(new IterationContext(navigationResults.get(currentItemIndex)));
		    produceTermExternDocumentEntry(navigationResults.get(currentItemIndex),currentItemIndex,navigationResults.size(),iterationContext);
		    iterationContext.removeContext();
		}
		
			
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("2_1_2_1_3","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
	
	/**
	 * The same parameterless ExternDocumentType node as produceExternDocumentEntry, produced for a
	 * document attached to a term.
	 */
	private void produceTermExternDocumentEntry(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
	try
		{
		NodeInstance navNode = new NodeInstance();
		navNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");		
		navNode.setContext(activationContext);
		
		IProductionBehavior productionBehaviour = (IProductionBehavior) navNode.getNodeType().getNodeBehavior();
		productionBehaviour.beginProduction(navNode, item, progess,  globalProgress, iterationContext);
		
		if (productionBehaviour.endProduction(navNode, iterationContext))
		{
			activationContext.incrementProductionCount();
		}
		
			
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("2_1_2_1_3_1","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Differs from produceTermExternDocuments only in the externDocName "term"; the two lists are
	 * produced separately, with the "description" documents first.
	 */
	private void produceTermDocumentReferences(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
	try
		{
		NodeInstance navNode = new NodeInstance();
		navNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");		
		navNode.setContext(activationContext);
		navNode.setInputMetaclass(Term.class);
		navNode.setOutputMetaclass(ExternDocument.class);
		navNode.setParameter("sort", false);		
		navNode.setParameter("externDocName","term");		
		navNode.setParameter("sequenceMode", true);		
		
		INavigationBehavior navigationBehavior = (INavigationBehavior) navNode.getNodeType().getNodeBehavior();
		List<? extends MObject> navigationResults = navigationBehavior.navigate(navNode, item,progess,globalProgress, iterationContext);
		filterNodoc(navigationResults);
		
		for (int currentItemIndex = 0; currentItemIndex < navigationResults.size(); currentItemIndex++) {
			iterationContext.addContext(new IterationContext(navigationResults.get(currentItemIndex)));
		    produceTermDocumentReferenceEntry(navigationResults.get(currentItemIndex),currentItemIndex,navigationResults.size(),iterationContext);
		    iterationContext.removeContext();
		}
		
			
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("2_1_2_1_4","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
	
	/**
	 * The same node as produceTermExternDocumentEntry; the separate method gives it its own
	 * exception id, "2_1_2_1_4_1".
	 */
	private void produceTermDocumentReferenceEntry(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
	try
		{
		NodeInstance navNode = new NodeInstance();
		navNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");		
		navNode.setContext(activationContext);
		
		IProductionBehavior productionBehaviour = (IProductionBehavior) navNode.getNodeType().getNodeBehavior();
		productionBehaviour.beginProduction(navNode, item, progess,  globalProgress, iterationContext);
		
		if (productionBehaviour.endProduction(navNode, iterationContext))
		{
			activationContext.incrementProductionCount();
		}
		
			
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("2_1_2_1_4_1","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
	
	/**
	 * The same "Product" and "dictionary_diagram" navigation as produceDictionaryDiagrams, but
	 * starting from a Term; each diagram gets its caption and then its notes.
	 */
	private void produceTermDiagrams(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
	try
		{
		NodeInstance navNode = new NodeInstance();
		navNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");		
		navNode.setContext(activationContext);
		navNode.setInputMetaclass(Term.class);
		navNode.setOutputMetaclass(StaticDiagram.class);
		navNode.setParameter("sort", false);		
		navNode.setParameter("outputStereotype","dictionary_diagram");		
		navNode.setParameter("relation","Product");		
		navNode.setParameter("sequenceMode", true);		
		navNode.setParameter("inputStereotype","None");		
		
		INavigationBehavior navigationBehavior = (INavigationBehavior) navNode.getNodeType().getNodeBehavior();
		List<? extends MObject> navigationResults = navigationBehavior.navigate(navNode, item,progess,globalProgress, iterationContext);
		filterNodoc(navigationResults);
		
		for (int currentItemIndex = 0; currentItemIndex < navigationResults.size(); currentItemIndex++) {
			iterationContext.addContext(new IterationContext(navigationResults.get(currentItemIndex)));
			MObject diag = navigationResults.get(currentItemIndex);
			produceTermDiagramCaption(diag,currentItemIndex,navigationResults.size(),iterationContext);
			produceTermDiagramNotes(diag,currentItemIndex,navigationResults.size(),iterationContext);
			iterationContext.removeContext();
		}
		
			
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("2_1_2_1_5","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Same settings as produceDiagramCaption, so term diagrams and dictionary diagrams are
	 * captioned alike; only the exception id differs.
	 */
	private void produceTermDiagramCaption(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
	try
		{
		NodeInstance navNode = new NodeInstance();
		navNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");		
		navNode.setContext(activationContext);
		navNode.setParameter("paragraphStyle","Normal");		
		navNode.setParameter("hasProduced", false);		
		navNode.setParameter("caption","$Name");		
		
		IProductionBehavior productionBehaviour = (IProductionBehavior) navNode.getNodeType().getNodeBehavior();
		productionBehaviour.beginProduction(navNode, item, progess,  globalProgress, iterationContext);
		
		if (productionBehaviour.endProduction(navNode, iterationContext))
		{
			activationContext.incrementProductionCount();
		}
		
			
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("2_1_2_1_5_1","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Same as produceDiagramNotes apart from the exception id, so diagram notes follow the same
	 * "description" selection under a term.
	 */
	private void produceTermDiagramNotes(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
	try
		{
		NodeInstance navNode = new NodeInstance();
		navNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");		
		navNode.setContext(activationContext);
		navNode.setInputMetaclass(StaticDiagram.class);
		navNode.setOutputMetaclass(Note.class);
		navNode.setParameter("noteName", "description");		
		navNode.setParameter("sort", false);		
		navNode.setParameter("sequenceMode", true);		
		
		INavigationBehavior navigationBehavior = (INavigationBehavior) navNode.getNodeType().getNodeBehavior();
		List<? extends MObject> navigationResults = navigationBehavior.navigate(navNode, item,progess,globalProgress, iterationContext);
		filterNodoc(navigationResults);
		
		for (int currentItemIndex = 0; currentItemIndex < navigationResults.size(); currentItemIndex++) {
			iterationContext.addContext(new IterationContext(navigationResults.get(currentItemIndex)));
		    produceTermDiagramNoteContent(navigationResults.get(currentItemIndex),currentItemIndex,navigationResults.size(),iterationContext);
		    iterationContext.removeContext();
		}
		
			
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("2_1_2_1_5_2","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Same as produceDiagramNoteContent apart from the exception id, including character style
	 * "None".
	 */
	private void produceTermDiagramNoteContent(MObject item,int progess,int globalProgress,IterationContext iterationContext) throws TemplateNodeException {
	try
		{
		NodeInstance navNode = new NodeInstance();
		navNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");		
		navNode.setContext(activationContext);
		navNode.setParameter("text","$Content");		
		navNode.setParameter("paragraphStyle","Texte");		
		navNode.setParameter("characterStyle","None");		
		navNode.setParameter("removeEmptyParagraph", false);		
		
		IProductionBehavior productionBehaviour = (IProductionBehavior) navNode.getNodeType().getNodeBehavior();
		productionBehaviour.beginProduction(navNode, item, progess,  globalProgress, iterationContext);
		
		if (productionBehaviour.endProduction(navNode, iterationContext))
		{
			activationContext.incrementProductionCount();
		}
		
			
		}catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error(ex);
			throw new TemplateNodeException("2_1_2_1_5_2_1","DictionnaireSimple",ex.getLocalizedMessage());
		}
	}
	
}
