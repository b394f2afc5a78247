/*
 * Builds a glossary document for each selected model element by putting together, in code, a tree
 * of document-publisher nodes and driving each node through its begin and end production steps.
 * The constructor registers the node types with the NodeManager singleton and declares the
 * user-facing parameters on one ActivationContext, which every node created later shares. activate
 * sets the output settings on that context, opens a root node and, for each element, runs
 * produceDictionary: a section for the dictionary itself, sections for the dictionaries found
 * under it, then a sorted index of terms. Most produce methods either navigate from the current
 * element and loop over the results, or open a production node, call their children and close it.
 * Any failure reaches the caller as a TemplateNodeException whose code marks where in the tree it
 * happened.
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
 * Template object handed to the document publisher; one instance keeps its context and registered
 * node types for every activate call made on it.
 */
public class ExtendedDictionary implements ITemplate {
	/**
	 * Context given to every node through setContext; it carries the template parameters, the
	 * target format, mode, fragments and revisions set by activate, the Jython engine, and the
	 * running production count that each successful endProduction increments.
	 */
	private final ActivationContext activationContext;
    
	/**
	 * Captured once in the constructor from the module's static log service, so later changes to
	 * that static field do not reach this template.
	 */
	private final DocumentPublisherLogService logger; 
    
	/**
	 * Wraps one new instance of each node type in a NodeInstance and registers it with the shared
	 * NodeManager. The constructor calls this on every construction, before the context exists.
	 * Every node type that the produce methods below name by class string through setNodeTypeClass
	 * appears in this list, so a new node kind used below needs an entry here too.
	 */
	private void loadAllNodes(){
		NodeManager nm = NodeManager.getInstance();
			
		List<INodeType> types = new ArrayList<INodeType>();
	   
		types.add(new ExternDocumentType());
	   
		types.add(new SectionType());
	   
		types.add(new ReferenceType());
	   
		types.add(new NoteNavigationType());
		
		types.add(new ParagraphType());
	   
		types.add(new ProcedureType());
		
		types.add(new CharacterType());
		
		types.add(new AnalystPropertyTableType());
		
		types.add(new NodeCallType());
		
		types.add(new PropertyNavigationType());
		
		types.add(new DiagramType());
		
		types.add(new ExternDocumentNavigationType());
		
		types.add(new SmartFinderType());
		
		types.add(new SmartNavigationType());
		
		types.add(new CommaSeparatedListType());
	   
		types.add(new DummyNodeType());
	   
		types.add(new RootType());

		// Registration happens only after the whole list is built, in the order the types were
		// added.
		for(INodeType type : types){
			nm.registerNode(new NodeInstance(type));
		}
	}

	/**
	 * Removes from the given list, in place, every ModelElement tagged "nodoc" under
	 * "ModelerModule"; elements that are not ModelElements stay. The list must therefore accept
	 * remove. The loop walks a copy because removing from the list it iterates would break the
	 * iteration. Example: [A, B tagged nodoc, C] becomes [A, C]. Since each copy entry triggers
	 * one remove, an element listed twice and tagged is removed both times.
	 */
	protected void filterNodoc(List< ? extends MObject> elements) {
		// Snapshot taken before any removal, so the loop sees the original order and size.
		final List<MObject> copy = new ArrayList<MObject>(elements);
	
		for(MObject element : copy){
			if(element instanceof ModelElement && ((ModelElement)element).isTagged("ModelerModule", "nodoc"))
				elements.remove(element);
		}
	}
	
	/**
	 * Loads the macro script and evaluates it in the context's Jython engine before any node runs.
	 * activate calls this on every activation, so the script is evaluated again each time. Any
	 * exception, from reading the resource or from evaluation, is caught here, so generation goes
	 * on without the macros.
	 */
	private void initJythonMacros(){
		try{
			String macroCode = loadMacroFile();
			// A missing resource gives null and an empty file gives ""; both skip evaluation.
			if(macroCode!=null && !macroCode.isEmpty())
				activationContext.getJythonEngine().eval(macroCode);
		}catch(Exception e){
			//Nothing to do...
		}
	}
	
	/**
	 * Reads the classpath resource "/macros.py" line by line and returns its text, or null when
	 * the resource is not found. Each line gets a "\n" appended, so lines "a" and "b" give
	 * "a\nb\n" whatever their original line endings. InputStreamReader is built without a charset,
	 * so the platform default decoding applies.
	 */
	private String loadMacroFile() throws IOException{
		
		final InputStream in = this.getClass().getResourceAsStream("/macros.py");
		
		
		if(in!= null){
			String line;
			final StringBuilder macrocode = new StringBuilder();
			// try-with-resources closes the reader, and with it the underlying stream, even when
			// reading throws; the IOException then goes to initJythonMacros.
			try(final BufferedReader buffer = new BufferedReader(new InputStreamReader(in))){
				while ((line = buffer.readLine()) != null) {
					macrocode.append(line);
					macrocode.append("\n");
				}
			}
			
			return macrocode.toString();
		}
		return null;
	}
   
	/**
	 * Order matters: node types are registered first, then the logger is read and the context is
	 * created, and only then are the parameters added to that context.
	 */
	public ExtendedDictionary(){
		loadAllNodes();
		logger = DocumentPublisherModule.logService;
		activationContext = new ActivationContext();

		// Each TemplateParameter gets a name, a description and a default value; the names are the
		// keys that getParameter looks up.
		activationContext.addParameter(new TemplateParameter("Title", "Document title","Document"));
		activationContext.addParameter(new TemplateParameter("Subject","Document subject","Subject"));
		activationContext.addParameter(new TemplateParameter("Category", "Document category","Category"));
		activationContext.addParameter(new TemplateParameter("Status", "Document status","Draft"));
		activationContext.addParameter(new TemplateParameter("Author", "Document author","DocumentPublisher"));
		activationContext.addParameter(new TemplateParameter("Version", "Document version","1.0"));
		activationContext.addParameter(new TemplateParameter("Company", "Document company","ExampleCorp"));
		activationContext.addParameter(new TemplateParameter("Address", "Document address",""));
		activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright",""));
		// The table-of-contents depth default is held as the string "3", like every other default
		// here.
		activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents","3"));
	}

	/**
	 * Returns the shared context itself, so changes made by the caller affect every later node.
	 */
	public ActivationContext getActivationContext() {
		return activationContext;
	}

	/**
	 * Looks up one of the parameters declared in the constructor by its name, for example "TOC
	 * Depth".
	 */
	public TemplateParameter getParameter(String parameterKey){
		return activationContext.getParameter(parameterKey);
	}
	 
	/**
	 * Delegates to the context, so the list reflects the parameters added in the constructor.
	 */
	public List<TemplateParameter> getParameters(){
		return activationContext.getParameters();
	}
	
	/**
	 * The lines are separated by "\r" alone, while the root node's "description" parameter in
	 * activate holds the same text with "\r\n" separators.
	 */
	public String getTemplateDescription() {
		return "" + "Purpose : Glossary of a model's domain.\r" + "Applies to: Dictionaries\r" + "When: At the beginning of a project.\r" + "\r" + "Can be used as an independent glossary or embedded in another document. More detailed than the Simple Dictionary.";
	}

	public String getTemplateName() {
		return "ExtendedDictionary";
	}

	/**
	 * Generates the document for the given elements. The four output settings are stored on the
	 * shared context first, so every node created afterwards sees them. A root node is then opened
	 * once for each element and closed once at the end. Returns true on completion; every failure
	 * leaves through an exception instead of a false result.
	 */
	public boolean activate(String baseFile,String targetFile, List<ModelElement> elements, ITemplate.GenerationMode generationMode,
			ITemplate.Target targetFormat, int templateTitleStyleIndex, List<ITemplate.DocumentContent> fragmentList, List<Revision> revisions) throws TemplateNodeException, FormatNotImplementedException {
		logger.info("ExtendedDictionary activated at "+Calendar.getInstance().getTime());
		// Macros are evaluated before the context is configured and before any node is built.
		initJythonMacros();
		try{
			// These setters change the shared context, so the values of the previous activation of
			// this instance are replaced here.
			activationContext.setTargetFormat(targetFormat);
			activationContext.setMode(generationMode);
			activationContext.setDocumentContent(fragmentList);
			activationContext.setRevisions(revisions);
			// The root node is named by class string and resolves to the RootType registered in
			// loadAllNodes.
			NodeInstance node0 = new NodeInstance();
			node0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
			node0.setContext(activationContext);
			node0.setParameter("releaseNotes", "");
			node0.setParameter("creationDate", "Fri Feb 29 11:03:18 CET 2008");
			node0.setParameter("description", "Purpose : Glossary of a model's domain.\r\nApplies to: Dictionaries\r\nWhen: At the beginning of a project.\r\n\r\nCan be used as an independent glossary or embedded in another document. More detailed than the Simple Dictionary.");
			// The value is passed to the root node exactly as written.
			node0.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
		    node0.setParameter("modificationDate", "Mon Sep 23 14:11:52 CEST 2013");
			node0.setParameter("baseFile", "");
			node0.setParameter("targetFile", "");
			node0.setParameter("version", "1.0.0");
			node0.setParameter("targetFile", targetFile);
			node0.setParameter("baseFile", baseFile);
			// Taken once, so each element receives the same length; with an empty list the loop is
			// skipped but endProduction still runs once.
			int length = elements.size();
			// The cast holds because the class set on node0 above is RootType, whose behavior
			// class is RootBehavior.
			RootBehavior behavior = (RootBehavior)node0.getNodeType().getNodeBehavior();
			int i = 0;
			while (i < length) {
				// Each element gets a fresh IterationContext, so the context stacks built by the
				// nested loops never carry over from one element to the next.
				IterationContext iterationContext = new IterationContext(elements.get(i));
				ModelElement currentElement = elements.get(i);
				// The caller's title style index is stored as "titleLevel" on each element's
				// context before any node for that element is produced.
				iterationContext.setParameter("titleLevel", templateTitleStyleIndex);
				// beginProduction runs once for each element, and the dictionary content goes in
				// right after it. Example: for three elements the calls use i = 0, 1, 2 with
				// length 3, followed by one endProduction.
				behavior.beginProduction(node0, currentElement, i, length, iterationContext);
				produceDictionary(currentElement, i, length, iterationContext);
				i++;
			}
			// Closed with a null iteration context because no single element is current once the
			// loop has ended; the count rises only when endProduction reports true.
			if (behavior.endProduction(node0, null)) {
				activationContext.incrementProductionCount();
			}
	
		}catch(TemplateNodeException e){
			throw e;
		}
		catch (Exception e) {
			// Any other exception is logged and wrapped with code "1" and its localized message.
			logger.error(e);
			throw new TemplateNodeException("1", "ExtendedDictionary", e.getLocalizedMessage());
		}
		// Reached only when no exception was thrown.
		logger.info("ExtendedDictionary completed at"+Calendar.getInstance().getTime());
		return true;
	}

	/**
	 * Produces everything for one top-level element in a fixed order: its own dictionary section,
	 * then the dictionaries found under it, then the index of terms. Its error code "1" matches
	 * the code used in activate; the nested and index steps use "1_2" and "1_3".
	 */
	private void produceDictionary(MObject currentElement, int i, int length, IterationContext iterationContext) throws TemplateNodeException{
	    try {
			produceDictionarySection(currentElement, i, length, iterationContext);
			produceNestedDictionaries(currentElement, i, length, iterationContext);
			produceTermIndex(currentElement, i, length, iterationContext);
	    } 
	    catch(TemplateNodeException e){
	    	throw e;
	    } 
	    catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Uses a SmartFinder node from Dictionary to Dictionary, unsorted, with no stereotype filters,
	 * to find dictionaries below the current one. Each result gets a content section of its own
	 * through produceDictionarySection. This method is not called again for the dictionaries it
	 * finds, and they get no term index of their own.
	 */
	private void produceNestedDictionaries(MObject currentElement, int i, int length, IterationContext iterationContext) throws TemplateNodeException{
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			node.setContext(activationContext);
			node.setInputMetaclass(Dictionary.class);
			node.setOutputMetaclass(Dictionary.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			// The navigation result is filtered in place, so nodoc dictionaries get no section.
			List<MObject> results = behavior.navigate(node, currentElement, i, length, iterationContext);
			filterNodoc(results);
			// Each result is added to the iteration context just before its section and removed
			// right after. The section receives j and the result count as its position, not the
			// parent's i and length. Example: two nested dictionaries are produced with (0, 2) and
			// then (1, 2).
			for(int j = 0; j < results.size(); j++){
				iterationContext.addContext(new IterationContext(results.get(j)));
				MObject element = results.get(j);
				produceDictionarySection(element, j, results.size(), iterationContext);
				iterationContext.removeContext();
			}
		}catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_2", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Opens an "Index of terms" section on a new page for the top-level element, fills it with an
	 * introduction and the term list, and closes it. Because "removeEmptySection" is true, the
	 * section is set to be dropped when it ends up empty. The index comes after the nested
	 * dictionary sections, which the introduction text refers to as previous sections.
	 */
	private void produceTermIndex(MObject currentElement, int i, int length, IterationContext iterationContext) throws TemplateNodeException{
	   try{
		   NodeInstance node = new NodeInstance();
		   node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
		   node.setContext(activationContext);
		   node.setParameter("startOnNewPage", true);
		   node.setParameter("text", "Index of terms");
		   node.setParameter("removeEmptySection", true);
		   node.setParameter("sectionStyle", "Titre n");
		   node.setParameter("numbering", true);
		   node.setParameter("showIcon", false);
		   node.setParameter("alternativeText", "");
		   IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
		   behavior.beginProduction(node, currentElement, i, length, iterationContext);
		   // Order inside the section: the fixed introduction paragraph first, then one paragraph
		   // for each term.
		   produceTermIndexIntro(currentElement, i, length, iterationContext);
		   produceIndexedTerms(currentElement, i, length, iterationContext);
		   if (behavior.endProduction(node, iterationContext)) {
			   activationContext.incrementProductionCount();
		   }
	   }catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the fixed introduction paragraph of the term index; "removeEmptyParagraph" is false,
	 * so the paragraph is kept.
	 */
	private void produceTermIndexIntro(MObject currentElement, int i, int length, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text", "This section provides an alphabetical index of terms found in all dictionaries described in the previous sections of this document. Each term is provided as a direct link to the term definition.");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentElement, i, length, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3_1", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Lists every Term found from the dictionary, sorted by name, as one paragraph each, holding a
	 * reference to the term name.
	 */
	private void produceIndexedTerms(MObject currentElement, int i, int length, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			node.setContext(activationContext);
			node.setInputMetaclass(Dictionary.class);
			// Searching from a Dictionary for Term outputs differs from produceTerms, which
			// follows the "OwnedTerm" relation.
			node.setOutputMetaclass(Term.class);
			// This is the only navigation in this template with "sort" set to true; the term list
			// under each dictionary uses SmartNavigation with "sort" false and keeps model order.
			node.setParameter("sort", true);
			node.setParameter("outputStereotype", "None");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			List<MObject> results = behavior.navigate(node, currentElement, i, length, iterationContext);
			filterNodoc(results);
			for(int j = 0; j < results.size(); j++){
				iterationContext.addContext(new IterationContext(results.get(j)));
				MObject element = results.get(j);
				// Each term is given its own position j among the filtered results, so nodoc terms
				// take no slot in the numbering.
				produceIndexedTerm(element, j, results.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3_2", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Opens an empty paragraph in the "Sansinterligne" style, produces the term's reference inside
	 * it, then closes it. The text is "" because the reference node produced between the begin and
	 * end calls is the paragraph's content.
	 */
	private void produceIndexedTerm(MObject currentElement, int i, int length, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Sansinterligne");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentElement, i, length, iterationContext);
			// Must run between beginProduction and endProduction so that the reference lands
			// inside this paragraph.
			produceTermName(currentElement, i, length, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3_2_1", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Produces a ReferenceType node whose text is the "$Name" of the current term. The term
	 * headings written by produceTermHeading are created with setBookmark(true).
	 */
	private void produceTermName(MObject currentElement, int i, int length,IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			node.setContext(activationContext);
			node.setParameter("text", "$Name");
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentElement, i, length, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3_2_1_1", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}


	/**
	 * Wraps produceDictionaryContent with the top-level code "2"; it is shared by the top-level
	 * element and by each nested dictionary.
	 */
	private void produceDictionarySection(MObject currentElement, int i, int length, IterationContext iterationContext) throws TemplateNodeException{
		try{
			produceDictionaryContent(currentElement, i, length, iterationContext);
		}catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Opens a "Dictionary for $Name" section on a new page, where the placeholder is taken from
	 * the current element. It fills the section in a fixed order (description, then properties,
	 * then terms) and closes it. The count rises only when endProduction returns true.
	 */
	private void produceDictionaryContent(MObject currentElement, int i, int length, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node.setContext(activationContext);
			node.setParameter("startOnNewPage", true);
			node.setParameter("text", "Dictionary for $Name");
			node.setParameter("removeEmptySection", true);
			node.setParameter("sectionStyle", "Titre n");
			node.setParameter("numbering", true);
			node.setParameter("showIcon", false);
			node.setParameter("alternativeText", "");
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentElement, i, length, iterationContext);
			// The three subsections are produced in this order, so this order is also their order
			// in the document.
			produceDescriptionSection(currentElement, i, length, iterationContext);
			producePropertiesSection(currentElement, i, length, iterationContext);
			produceTermsSection(currentElement, i, length, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Opens a "Description" subsection that does not start a new page, styled "Titre n+1" while
	 * the properties and terms sections use "Titre n". It then writes, in order, the definition,
	 * the description notes, the description external documents and the dictionary diagrams with
	 * their notes.
	 */
	private void produceDescriptionSection(MObject currentElement, int i,int length, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node.setContext(activationContext);
			node.setParameter("startOnNewPage", false);
			node.setParameter("text", "Description");
			node.setParameter("removeEmptySection", true);
			node.setParameter("sectionStyle", "Titre n+1");
			node.setParameter("numbering", true);
			node.setParameter("showIcon", false);
			node.setParameter("alternativeText", "");
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentElement, i, length, iterationContext);
			produceDescriptionText(currentElement, i, length, iterationContext);
			produceDescriptionNotes(currentElement, i, length, iterationContext);
			produceDescriptionExternDocs(currentElement, i, length, iterationContext);
			produceDescriptionDiagrams(currentElement, i, length, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the current element's "$Definition" as a "Texte" paragraph, kept even if empty
	 * because "removeEmptyParagraph" is false.
	 */
	private void produceDescriptionText(MObject currentElement, int i, int length, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text", "$Definition");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentElement, i, length, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_1", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the current element, taken as a ModelElement, to its notes named
	 * "description", unsorted. Each note that survives the nodoc filter becomes one paragraph,
	 * with the note added to the iteration context for that paragraph only.
	 */
	private void produceDescriptionNotes(MObject currentElement, int i, int length, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(ModelElement.class);
			node.setOutputMetaclass(Note.class);
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			INavigationBehavior behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			List<MObject> results = behavior.navigate(node, currentElement, i, length, iterationContext);
			filterNodoc(results);
			for(int j = 0; j < results.size(); j++){
				iterationContext.addContext(new IterationContext(results.get(j)));
				MObject element = results.get(j);
				produceDescriptionNoteContent(element, j, results.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_2", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the current note's "$Content" as a "Texte" paragraph; at this point the current
	 * element is the note added by produceDescriptionNotes.
	 */
	private void produceDescriptionNoteContent(MObject currentElement, int i, int length, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentElement, i, length, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_2_1", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the dictionary to its external documents named "description", unsorted. Each
	 * one that survives the nodoc filter is produced by produceExternDocument with its own index
	 * and count.
	 */
	private void produceDescriptionExternDocs(MObject currentElement, int i, int length, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(Dictionary.class);
			node.setOutputMetaclass(ExternDocument.class);
			node.setParameter("sort", false);
			node.setParameter("externDocName", "description");
			node.setParameter("sequenceMode", true);
			INavigationBehavior behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			List<MObject> results = behavior.navigate(node, currentElement, i, length, iterationContext);
			filterNodoc(results);
			for(int j = 0; j < results.size(); j++){
				iterationContext.addContext(new IterationContext(results.get(j)));
				MObject element = results.get(j);
				produceExternDocument(element, j, results.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_3", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Produces the current external document with an ExternDocumentType node and no parameters, so
	 * the content comes from the document element alone.
	 */
	private void produceExternDocument(MObject currentElement, int i, int length, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
			node.setContext(activationContext);
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentElement, i, length, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_3_1", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Follows the "Product" relation from the dictionary to StaticDiagram elements with the
	 * "dictionary_diagram" stereotype, unsorted. For each diagram the picture comes first and its
	 * description notes after, both under the same added context entry, so the notes read from the
	 * diagram just drawn.
	 */
	private void produceDescriptionDiagrams(MObject currentElement, int i, int length, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(Dictionary.class);
			node.setOutputMetaclass(StaticDiagram.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "dictionary_diagram");
			node.setParameter("relation", "Product");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			List<MObject> results = behavior.navigate(node, currentElement, i, length, iterationContext);
			filterNodoc(results);
			for(int j = 0; j < results.size(); j++){
				iterationContext.addContext(new IterationContext(results.get(j)));
				MObject element = results.get(j);
				produceDiagram(element, j, results.size(), iterationContext);
				produceDiagramNotes(element, j, results.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_4", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Produces the current diagram in the "Normal" paragraph style, with the diagram's "$Name" as
	 * caption and "hasProduced" set to false.
	 */
	private void produceDiagram(MObject currentElement, int i, int length, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			node.setContext(activationContext);
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("hasProduced", false);
			node.setParameter("caption", "$Name");
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentElement, i, length, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_4_1", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Same note navigation as produceDescriptionNotes, but with StaticDiagram as the input
	 * metaclass, because the current element here is a diagram.
	 */
	private void produceDiagramNotes(MObject currentElement, int i, int length, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(StaticDiagram.class);
			node.setOutputMetaclass(Note.class);
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			INavigationBehavior behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			List<MObject> results = behavior.navigate(node, currentElement, i, length, iterationContext);
			filterNodoc(results);
			for(int j = 0; j < results.size(); j++){
				iterationContext.addContext(new IterationContext(results.get(j)));
				MObject element = results.get(j);
				produceDiagramNoteContent(element, j, results.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_4_2", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the diagram note's "$Content" as a "Texte" paragraph. Here the character style is
	 * "None", while the dictionary and term notes use "Policepardfaut".
	 */
	private void produceDiagramNoteContent(MObject currentElement, int i, int length, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentElement, i, length, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_4_2_1", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}


	/**
	 * Opens a "Dictionary properties" section on the current page, styled "Titre n", puts the
	 * introduction and then the property table in it, and closes it.
	 */
	private void producePropertiesSection(MObject currentElement, int i,int length, IterationContext iterationContext) throws TemplateNodeException{
			try {
				NodeInstance node = new NodeInstance();
				node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
				node.setContext(activationContext);
				node.setParameter("startOnNewPage", false);
				node.setParameter("text", "Dictionary properties");
				node.setParameter("removeEmptySection", true);
				node.setParameter("sectionStyle", "Titre n");
				node.setParameter("numbering", true);
				node.setParameter("showIcon", false);
				node.setParameter("alternativeText", "");
				IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
				behavior.beginProduction(node, currentElement, i, length, iterationContext);
				producePropertiesIntro(currentElement, i, length, iterationContext);
				producePropertiesTable(currentElement, i, length, iterationContext);
				if (behavior.endProduction(node, iterationContext)) {
					activationContext.incrementProductionCount();
				}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the fixed sentence that introduces the property table, kept even if empty.
	 */
	private void producePropertiesIntro(MObject currentElement, int i, int length,IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text", "This section presents the definition for properties attached to the dictionary.");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentElement, i, length, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Produces an AnalystPropertyTableType table with "content" set to "CURRENT", centered table
	 * and header, the "ListeclaireAccent1" style and an empty caption.
	 */
	private void producePropertiesTable(MObject currentElement, int i,int length, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.analystpropertytable.AnalystPropertyTableType");
			node.setContext(activationContext);
			node.setParameter("content", "CURRENT");
			node.setParameter("tableAlignment", "CENTER");
			node.setParameter("tableStyle", "ListeclaireAccent1");
			node.setParameter("headerAlignment", "CENTER");
			node.setParameter("caption", "");
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentElement, i, length, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_2", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Opens a "List of terms" section on the current page, styled "Titre n", fills it through
	 * produceTerms and closes it; "removeEmptySection" is true.
	 */
	private void produceTermsSection(MObject currentElement, int i, int length,IterationContext iterationContext) throws TemplateNodeException{
			try {
				NodeInstance node = new NodeInstance();
				node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
				node.setContext(activationContext);
				node.setParameter("startOnNewPage", false);
				node.setParameter("text", "List of terms");
				node.setParameter("removeEmptySection", true);
				node.setParameter("sectionStyle", "Titre n");
				node.setParameter("numbering", true);
				node.setParameter("showIcon", false);
				node.setParameter("alternativeText", "");
				IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
				behavior.beginProduction(node, currentElement, i, length, iterationContext);
				produceTerms(currentElement, i, length, iterationContext);
				if (behavior.endProduction(node, iterationContext)) {
					activationContext.incrementProductionCount();
				}
			} catch(TemplateNodeException e){
				throw e;
			} 
			catch (Exception e) {
				logger.error(e);
				throw new TemplateNodeException("2_1_3", "ExtendedDictionary", e.getLocalizedMessage());
			}
	}

	/**
	 * Follows the "OwnedTerm" relation from the dictionary to its terms, unsorted, and removes
	 * nodoc terms. For each remaining term it adds the term to the iteration context and runs
	 * seven steps in fixed order: heading, definition, notes, "description" external documents,
	 * "term" external documents, properties, diagrams. The seven steps then share that term as
	 * their current element.
	 */
	private void produceTerms(MObject currentElement, int i, int length,IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(Dictionary.class);
			node.setOutputMetaclass(Term.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "OwnedTerm");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			List<MObject> results = behavior.navigate(node, currentElement, i, length, iterationContext);
			filterNodoc(results);
			for(int j = 0; j < results.size(); j++){
				iterationContext.addContext(new IterationContext(results.get(j)));
				MObject element = results.get(j);
				// Every step receives the term's own index j and the filtered count, not the
				// dictionary's i and length.
				produceTermHeading(element, j, results.size(), iterationContext);
				produceTermDefinition(element, j, results.size(), iterationContext);
				produceTermNotes(element, j, results.size(), iterationContext);
				produceTermExternDocs(element, j, results.size(), iterationContext);
				produceTermExternDocsByName(element, j, results.size(), iterationContext);
				produceTermProperties(element, j, results.size(), iterationContext);
				produceTermDiagrams(element, j, results.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_1", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the term's "$Name" in the "Soustitre" style. setBookmark(true) marks this paragraph
	 * as a bookmark, the only node in this template with that setting.
	 */
	private void produceTermHeading(MObject currentElement, int i, int length, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setBookmark(true);
			node.setParameter("text", "$Name");
			node.setParameter("paragraphStyle", "Soustitre");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentElement, i, length, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_1_1", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the term's "$Definition" in the "Paragraphedeliste" style, kept even if empty.
	 */
	private void produceTermDefinition(MObject currentElement, int i, int length, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text", "$Definition");
			node.setParameter("paragraphStyle", "Paragraphedeliste");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentElement, i, length, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_1_2", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the term, taken as a ModelElement, to its notes named "description",
	 * unsorted, and writes each remaining note through produceTermNoteContent under its own
	 * context entry.
	 */
	private void produceTermNotes(MObject currentElement, int i, int length, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(ModelElement.class);
			node.setOutputMetaclass(Note.class);
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			INavigationBehavior behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			List<MObject> results = behavior.navigate(node, currentElement, i, length, iterationContext);
			filterNodoc(results);
			for(int j = 0; j < results.size(); j++){
				iterationContext.addContext(new IterationContext(results.get(j)));
				MObject element = results.get(j);
				produceTermNoteContent(element, j, results.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_1_3", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the term note's "$Content" as a "Texte" paragraph with the "Policepardfaut" character
	 * style.
	 */
	private void produceTermNoteContent(MObject currentElement, int i, int length, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentElement, i, length, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_1_3_1", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the term to its external documents named "description", unsorted; each
	 * remaining one is produced by produceTermExternDocument. produceTermExternDocsByName repeats
	 * this lookup for the name "term", so documents of both names appear, "description" ones
	 * first.
	 */
	private void produceTermExternDocs(MObject currentElement, int i, int length,IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(Term.class);
			node.setOutputMetaclass(ExternDocument.class);
			node.setParameter("sort", false);
			node.setParameter("externDocName", "description");
			node.setParameter("sequenceMode", true);
			INavigationBehavior behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			List<MObject> results = behavior.navigate(node, currentElement, i, length, iterationContext);
			filterNodoc(results);
			for(int j = 0; j < results.size(); j++){
				iterationContext.addContext(new IterationContext(results.get(j)));
				MObject element = results.get(j);
				produceTermExternDocument(element, j, results.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_1_4", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Produces one external document found for the term, with no node parameters.
	 */
	private void produceTermExternDocument(MObject currentElement, int i,int length, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
			node.setContext(activationContext);
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentElement, i, length, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_1_4_1", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Same navigation as produceTermExternDocs except that "externDocName" is "term", so only
	 * documents of that name are collected here.
	 */
	private void produceTermExternDocsByName(MObject currentElement, int i, int length, IterationContext iterationContext) throws TemplateNodeException{
			try {
				NodeInstance node = new NodeInstance();
				node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
				node.setContext(activationContext);
				node.setInputMetaclass(Term.class);
				node.setOutputMetaclass(ExternDocument.class);
				node.setParameter("sort", false);
				node.setParameter("externDocName", "term");
				node.setParameter("sequenceMode", true);
				INavigationBehavior behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
				List<MObject> results = behavior.navigate(node, currentElement, i, length, iterationContext);
				filterNodoc(results);
				for(int j = 0; j < results.size(); j++){
					iterationContext.addContext(new IterationContext(results.get(j)));
					MObject element = results.get(j);
					produceTermExternDocumentByName(element, j, results.size(), iterationContext);
					iterationContext.removeContext();
				}
			} catch(TemplateNodeException e){
				throw e;
			} 
			catch (Exception e) {
				logger.error(e);
				throw new TemplateNodeException("2_1_3_1_5", "ExtendedDictionary", e.getLocalizedMessage());
			}
	}

	/**
	 * Produces one external document named "term" for the current term; it reports code
	 * "2_1_3_1_5_1" rather than the "2_1_3_1_4_1" of produceTermExternDocument.
	 */
	private void produceTermExternDocumentByName(MObject currentElement, int i,int length, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
			node.setContext(activationContext);
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentElement, i, length, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_1_5_1", "ExtendedDictionary", e.getLocalizedMessage());
		}
		
	}

	/**
	 * Follows the "Product" relation from the term to StaticDiagram elements with the
	 * "dictionary_diagram" stereotype, unsorted. Each diagram is drawn and then followed by its
	 * description notes, both under the diagram's own context entry. Its error code is
	 * "2_1_3_1_7", while the property steps that run just before it use codes beginning with "3".
	 */
	private void produceTermDiagrams(MObject currentElement, int i, int length, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(Term.class);
			node.setOutputMetaclass(StaticDiagram.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "dictionary_diagram");
			node.setParameter("relation", "Product");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			List<MObject> results = behavior.navigate(node, currentElement, i, length, iterationContext);
			filterNodoc(results);
			for(int j = 0; j < results.size(); j++){
				iterationContext.addContext(new IterationContext(results.get(j)));
				MObject element = results.get(j);
				produceTermDiagram(element, j, results.size(), iterationContext);
				produceTermDiagramNotes(element, j, results.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_1_7", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Produces the term's current diagram in the "Normal" style, with its "$Name" as caption and
	 * "hasProduced" false.
	 */
	private void produceTermDiagram(MObject currentElement, int i, int length, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			node.setContext(activationContext);
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("hasProduced", false);
			node.setParameter("caption", "$Name");
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentElement, i, length, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_1_7_1", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the current diagram to its notes named "description", unsorted, and writes
	 * each remaining one through produceTermDiagramNoteContent.
	 */
	private void produceTermDiagramNotes(MObject currentElement, int i, int length, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(StaticDiagram.class);
			node.setOutputMetaclass(Note.class);
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			INavigationBehavior behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			List<MObject> results = behavior.navigate(node, currentElement, i, length, iterationContext);
			filterNodoc(results);
			for(int j = 0; j < results.size(); j++){
				iterationContext.addContext(new IterationContext(results.get(j)));
				MObject element = results.get(j);
				produceTermDiagramNoteContent(element, j, results.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_1_7_2", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the diagram note's "$Content" as a "Texte" paragraph with character style "None",
	 * matching produceDiagramNoteContent.
	 */
	private void produceTermDiagramNoteContent(MObject currentElement, int i, int length, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentElement, i, length, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_3_1_7_2_1", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Thin wrapper whose only work is the properties paragraph; other exceptions are wrapped with
	 * code "3".
	 */
	private void produceTermProperties(MObject currentElement, int i, int length,IterationContext iterationContext) throws TemplateNodeException{
		try {
			produceTermPropertiesParagraph(currentElement, i, length, iterationContext);
		} 
		catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Opens one empty-text "Texte" paragraph, produces all of the term's properties inside it,
	 * then closes it, so every property of a term ends up in this single paragraph. The paragraph
	 * is kept even when the term has no properties, because "removeEmptyParagraph" is false.
	 */
	private void produceTermPropertiesParagraph(MObject currentElement, int i, int length,IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentElement, i, length, iterationContext);
			// Must run between beginProduction and endProduction so that the property text lands
			// inside this paragraph.
			produceProperties(currentElement, i, length, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_1", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Uses a PropertyNavigation node from Term to AnalystItem outputs, unsorted, then removes
	 * nodoc results. Each remaining item is added to the iteration context and produced as one
	 * list entry by produceProperty, with its index j and the filtered count as position.
	 */
	private void produceProperties(MObject currentElement, int i, int length,IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.PropertyNavigationNode.PropertyNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(Term.class);
			node.setOutputMetaclass(AnalystItem.class);
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			INavigationBehavior behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			List<MObject> results = behavior.navigate(node, currentElement, i, length, iterationContext);
			filterNodoc(results);
			for(int j = 0; j < results.size(); j++){
				iterationContext.addContext(new IterationContext(results.get(j)));
				MObject element = results.get(j);
				produceProperty(element, j, results.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_1_1", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Opens a CommaSeparatedList node with " - " as separator and empty start and end separators,
	 * writes the property's name and then its value inside it, and closes it. The position and
	 * count it receives come from the loop in produceProperties.
	 */
	private void produceProperty(MObject currentElement, int i, int length, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			node.setContext(activationContext);
			node.setParameter("text", "");
			node.setParameter("startSeparator", "");
			node.setParameter("characterStyle", "Emphaseple");
			node.setParameter("separator", " - ");
			node.setParameter("endSeparator", "");
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentElement, i, length, iterationContext);
			// The name is produced before the value, so the ": " at the end of the name text comes
			// between them.
			producePropertyName(currentElement, i, length, iterationContext);
			producePropertyValue(currentElement, i, length, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_1_1_1", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Emits the "$PropertyName() : " text as a character run in the "Emphaseple" style, the same
	 * style the enclosing list node uses.
	 */
	private void producePropertyName(MObject currentElement, int i, int length,IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
			node.setParameter("text", "$PropertyName() : ");
			node.setParameter("characterStyle", "Emphaseple");
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentElement, i, length, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_1_1_1_1", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

	/**
	 * Emits the "$PropertyValue()" text as a character run in the "Accentuation" style, which sets
	 * the value apart from the name in front of it.
	 */
	private void producePropertyValue(MObject currentElement, int i, int length, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
			node.setParameter("text", "$PropertyValue()");
			node.setParameter("characterStyle", "Accentuation");
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, currentElement, i, length, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch(TemplateNodeException e){
			throw e;
		} 
		catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_1_1_1_2", "ExtendedDictionary", e.getLocalizedMessage());
		}
	}

}
