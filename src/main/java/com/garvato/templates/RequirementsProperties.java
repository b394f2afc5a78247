/*
 * Builds a requirements-property annex in a document by creating DocumentPublisher node instances
 * in code and driving their production and navigation behaviors directly. activate prepares the
 * shared ActivationContext. Then, for each selected element, it begins a root node and calls a
 * chain of private produce methods that mirror a node tree: an annex section, an intro paragraph,
 * then one titled section for each property table definition reached from the element. Each such
 * section holds a two-column table of the definition's property definitions and their description
 * notes. Every navigation result is pruned by filterNodoc before its items are processed under a
 * pushed IterationContext. Each produce method rethrows TemplateNodeException unchanged and wraps
 * any other exception with a code that names its place in the tree.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import com.modelio.module.documentpublisher.nodes.NodeManager;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.INodeType;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType;
import com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.RootNavigationNode.RootNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.modelio.module.documentpublisher.nodes.other.DummyNode.DummyNodeType;
import com.modelio.module.documentpublisher.nodes.other.NodeCallNode.NodeCallType;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootBehavior;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootType;
import com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType;
import com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType;
import com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType;
import com.modelio.module.documentpublisher.nodes.production.TableNode.TableType;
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

import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.infrastructure.properties.PropertyDefinition;
import org.modelio.metamodel.uml.infrastructure.properties.PropertyTableDefinition;
import org.modelio.vcore.smkernel.mapi.MObject;

@SuppressWarnings({"unused","serial"})
public class RequirementsProperties implements ITemplate {
	
	// Shared by every node instance the template builds. It carries the template parameters, the
	// target format, mode, document content and revisions set in activate, the Jython engine used
	// for macros, and the production count raised after successful endProduction calls.
	private final ActivationContext activationContext;
	// Taken once, in the constructor, from the module's static log service.
	private final DocumentPublisherLogService logger;
	
	// Registers node types with the NodeManager singleton. Every type class named in a
	// setNodeTypeClass call below is among them, so this must run before any node is built, which
	// is why the constructor calls it first.
	private void loadAllNodes() {
		NodeManager nodeManager = NodeManager.getInstance();
	
		List<INodeType> types = new ArrayList<INodeType>();
		
		types.add(new TableType());
		types.add(new SectionType());
		types.add(new NoteNavigationType());
		types.add(new SmartNavigationType());
		types.add(new ParagraphType());
		types.add(new FilterType());
		types.add(new NodeCallType());
		types.add(new DummyNodeType());
		types.add(new TableCellType());
		types.add(new RootNavigationType());
		types.add(new RootType());
		
		for (INodeType type : types) {
			// Each type is wrapped in a fresh NodeInstance for registration.
			nodeManager.registerNode(new NodeInstance(type));
		};
	}
	
    // Removes, in place, every ModelElement tagged ModelerModule nodoc from a navigation result,
    // so neither it nor anything produced below it appears. Objects that are not ModelElements are
    // kept. The list passed in must support removal.
    protected void filterNodoc(List<? extends MObject> list){
        // Loops over a copy so that removing from the original does not disturb the iteration.
        // Each pass removes one equal occurrence, so an element listed twice is visited twice and
        // both occurrences go.
        List<? extends MObject> l = new ArrayList<> (list);
        for(MObject o : l){
            if(o instanceof ModelElement){
               if (((ModelElement)o).isTagged("ModelerModule","nodoc")) {
                   list.remove(o);
               }
            }
        }  
    }
	// Evaluates the text of the macros.py resource in the context's Jython engine. A missing
	// resource (null) or empty text is skipped without evaluation.
	private void initJythonMacros() {
		try {
			String macroScript = loadMacroFile();
			// Runs on every activation, before any node is produced.
			if(macroScript!=null && !macroScript.isEmpty()) activationContext.getJythonEngine().eval(macroScript);
		} catch (Exception e) {
			
		}
	}
		
	// Reads the macros.py resource from this class's classpath line by line, appending a newline
	// after each line, so the result always ends with one. Returns null when the resource is
	// absent. The reader uses the platform default charset.
	private String loadMacroFile() throws IOException {
		InputStream is = this.getClass().getResourceAsStream("/macros.py");
		if(is!=null) {
			StringBuilder contents = new StringBuilder();
			final BufferedReader input = new BufferedReader(new InputStreamReader(is));
			try {
				String line = null;
				while (( line = input.readLine()) != null){
					contents.append(line);
					contents.append("\n");
				}
				input.close();
			} finally {
				if(input!=null)
					input.close();
			}
			return contents.toString();
		}
		else {
			return null;
		}
	}
	
	// Registers the node types, takes the logger, and builds a fresh ActivationContext with ten
	// template parameters, each given as name, description and default value. activate and the
	// accessors below read them through the same context.
	public RequirementsProperties() {

		
		loadAllNodes();
		logger = DocumentPublisherModule.logService;
		
		activationContext = new ActivationContext();

		activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
		activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
		activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
		activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
		activationContext.addParameter(new TemplateParameter("Author", "Document author" , "DocumentPublisher"));
		activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
		activationContext.addParameter(new TemplateParameter("Company", "Document company" , "Example Company"));
		activationContext.addParameter(new TemplateParameter("Address", "Document address" , ""));
		activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright" , ""));
		// The default depth is the text "3", not a number.
		activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents" , "3"));

	}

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

	// Lines are separated by a bare carriage return, while the root node's description parameter
	// in activate uses a carriage return plus line feed.
	@Override
	public String getTemplateDescription() {
		String p_description= "";
		p_description+= "Purpose: Definition of properties attached to requirements.\r";
		p_description+= "Applies to: Requirement containers\r";
		p_description+= "When: At the beginning of a project.";
		return p_description;
	}

	@Override
	public String getTemplateName() {
		return "RequirementsProperties";
	}

	// Runs one generation over the given elements. Target, mode, content and revisions are stored
	// on the shared context first, because every node created afterwards is given that context.
	// Returns true when no exception escapes. Non-template exceptions are logged and wrapped as
	// TemplateNodeException with code "1".
	@Override
	public boolean activate(String  baseDocument, String targetDocument, List<ModelElement> modelElements, GenerationMode mode, Target target, int titleLevel, List<DocumentContent> models, List<Revision> revisions) throws TemplateNodeException, FormatNotImplementedException {
		
		logger.info("RequirementsProperties activated at " + Calendar.getInstance().getTime());
		initJythonMacros();
		
		// Never reassigned, so a normal return yields true.
		@SuppressWarnings("unused")
		boolean status=true;
		 
		try { 
		 
			activationContext.setTargetFormat(target);
		 	activationContext.setMode(mode);
		 	activationContext.setDocumentContent(models);
		 	activationContext.setRevisions(revisions);

		 	// Instantiate root node
		 	NodeInstance node = new NodeInstance();
		 	// The root node is begun once per element and ended once after the loop. The
		 	// parameters below carry template metadata and the base and target files.
		 	node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
		 	node.setContext(activationContext);
		 	node.setParameter("releaseNotes","");
		 	node.setParameter("creationDate","Fri Feb 29 11:03:18 CET 2008");
		 	node.setParameter("description","Purpose: Definition of properties attached to requirements.\r\nApplies to: Requirement containers\r\nWhen: At the beginning of a project.");
		 	node.setParameter("templateparameters","rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
		 	node.setParameter("modificationDate","Mon Feb 17 13:53:37 CET 2014");
		 	node.setParameter("baseFile","");
		 	node.setParameter("targetFile","");
		 	node.setParameter("version","1.0.0");
		 	// Both file parameters were first set to empty text and are set again here from the
		 	// caller's arguments.
		 	node.setParameter("targetFile",targetDocument);
		 	node.setParameter("baseFile",baseDocument);
		 	// Create iteration context, set parameter values 
		 	// Get elements selected by the user
		 	// Iterate on them and start generation

		 	final int elementsScanned = modelElements.size();
		 	// Cast to RootBehavior because its beginProduction takes the per-element iteration
		 	// context and its endProduction is called without one.
		 	RootBehavior rootBehavior = (RootBehavior) node.getNodeType().getNodeBehavior();
		 	
		 	// An empty element list skips the loop, but endProduction below still runs once. A
		 	// null list throws NullPointerException from size(), which the generic catch wraps
		 	// under code "1".
		 	for(int i=0; i<elementsScanned; i++) {
		 		// Each element gets its own IterationContext, so the titleLevel set on one does
		 		// not carry over to the next. The same element is also passed as the production
		 		// target.
		 		IterationContext curElement = new IterationContext(modelElements.get(i));
		 		MObject p_targetElement = modelElements.get(i);
		 		
		 		// Write initial text to document.
		 		curElement.setParameter("titleLevel", titleLevel);
				// Index and count give the root node its position: for example, the second of
				// three elements begins with i = 1 and total 3.
				rootBehavior.beginProduction(node,p_targetElement,i,elementsScanned,curElement);


		 		produceForObject(p_targetElement, i,elementsScanned,curElement);
		 	}
		 	// Ended once for the whole run, with a null iteration context. The production count
		 	// rises only when this reports success.
		 	if (rootBehavior.endProduction(node,null)) {
		 		activationContext.incrementProductionCount();
		 	}
		 		
		} catch (TemplateNodeException e) {
			// Rethrown unchanged so the innermost method's code survives. Only other exceptions
			// are logged and wrapped here.
			throw e;
		} catch (Exception e) {
		 	logger.error(e);
		 	throw new TemplateNodeException("1","RequirementsProperties",e.getLocalizedMessage());
		}
		logger.info("RequirementsProperties completed at" + Calendar.getInstance().getTime());
		return status;
	}

	// Entry into the node tree for one selected element. It adds no output of its own and wraps
	// other exceptions under the root code "1".
	private void produceForObject(MObject $object, int $index, int $total, IterationContext $ctx) throws TemplateNodeException {
		try{
			produceAnnexSection($object,$index,$total,$ctx);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
		 	logger.error(e);
		 	throw new TemplateNodeException("1","RequirementsProperties",e.getLocalizedMessage());
		}
	}

	// Opens the annex section on a new page with style "Titre n", produces the intro paragraph and
	// the property-set sections while it is open, then ends it. The section is set to be removed
	// when it is empty.
	private void produceAnnexSection(MObject $object, int $index, int $total, IterationContext $ctx) throws TemplateNodeException {
		try{
		 		// Instantiate section node
		 		NodeInstance node = new NodeInstance();
		 		node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
		 		node.setContext(activationContext);
		 		node.setParameter("startOnNewPage",true);
		 		node.setParameter("text","Annex: Requirement properties");
		 		node.setParameter("removeEmptySection",true);
		 		node.setParameter("sectionStyle","Titre n");
		 		node.setParameter("numbering",true);
		 		node.setParameter("showIcon",false);
		 		node.setParameter("alternativeText","");
		 	
		 		// Invoke the node's generation.
		 		// Delegate the generation to the children nodes

		 		IProductionBehavior sectionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		 		sectionBehavior.beginProduction(node,$object, $index, $total, $ctx);

		 		// The paragraph is produced before the property-set sections, so it comes first
		 		// inside the annex.
		 		produceIntroParagraph($object,$index,$total,$ctx);
		 		produceRequirementPropertySets($object,$index,$total,$ctx);

		 		// The production count rises only for sections whose endProduction reports
		 		// success.
		 		if(sectionBehavior.endProduction(node,$ctx)) activationContext.incrementProductionCount();
	 	} catch (TemplateNodeException e) {
	 		throw e;
	 	} catch (Exception e) {
			logger.error(e);
	 		// Error codes give each method's position in the node tree by appending an index to
	 		// the parent's code. This section is "1_1", its paragraph "1_1_1", the property-set
	 		// navigation "1_1_2", and the two filters under it "1_1_2_1" and "1_1_2_2".
	 		throw new TemplateNodeException("1_1","RequirementsProperties",e.getLocalizedMessage());
	 	}
	 }

	// A single fixed-text paragraph with no children. removeEmptyParagraph is off, so it is kept.
	private void produceIntroParagraph(MObject $object, int $index, int $total, IterationContext $ctx) throws TemplateNodeException {
		try{
		 		// Instantiate paragraph node
		 		NodeInstance node = new NodeInstance();
		 		node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		 		node.setContext(activationContext);
		 		node.setParameter("text","This section presents the definition for properties attached to the requirement container.");
		 		node.setParameter("paragraphStyle","Texte");
		 		node.setParameter("characterStyle","Policepardfaut");
		 		node.setParameter("removeEmptyParagraph",false);
		 	
		 		// Invoke the node's generation.

		 		IProductionBehavior sectionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		 		sectionBehavior.beginProduction(node,$object, $index, $total, $ctx);


		 		if(sectionBehavior.endProduction(node,$ctx)) activationContext.incrementProductionCount();
	 	} catch (TemplateNodeException e) {
	 		throw e;
	 	} catch (Exception e) {
			logger.error(e);
	 		throw new TemplateNodeException("1_1_1","RequirementsProperties",e.getLocalizedMessage());
	 	}
	 }

	// Navigates from the element to its property table definitions (root kind PROPERTY_SET) and
	// drops nodoc-tagged ones. For each remaining definition it runs two filters in turn: first
	// the requirement_propertyset stereotype, then definitions with no stereotype.
	private void produceRequirementPropertySets(MObject $object, int $index, int $total, IterationContext $ctx) throws TemplateNodeException {
		try{
		 		// Instantiate root navigation node node
		 		NodeInstance node = new NodeInstance();
		 		node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.RootNavigationNode.RootNavigationType");
		 		node.setContext(activationContext);
		 		node.setInputMetaclass(ModelElement.class);
				node.setOutputMetaclass(PropertyTableDefinition.class);
		 		node.setParameter("sort",false);
		 		node.setParameter("sequenceMode",true);
		 		node.setParameter("RootKind","PROPERTY_SET");
		 	
		 		// Create iteration context. 
		 		// Invoke the node's generation.
		 		// Delegate the generation to the children nodes

		 		INavigationBehavior nBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		 		// filterNodoc edits this list in place, so size() in the loop already excludes the
		 		// removed items.
		 		List list = nBehavior.navigate(node, $object, $index, $total, $ctx);
		 		filterNodoc(list);
		 		
		 		// Children receive their own position in this list, not the caller's. With three
		 		// definitions left, the second is produced with index 1 and total 3.
		 		for(int i=0; i< list.size();i++) {
		 			// The pushed context is removed only after both filters have run for this
		 			// definition, so the next definition is pushed onto the caller's context
		 			// rather than this one.
		 			$ctx.addContext(new IterationContext((MObject) list.get(i)));
		 			MObject targetElement = (MObject) list.get(i);
		 			produceFilteredPropertySets(targetElement,i,list.size(),$ctx);
		 			produceFilteredPropertySetsNoStereotype(targetElement,i,list.size(),$ctx);
		 			$ctx.removeContext();
		 		}
	 	} catch (TemplateNodeException e) {
	 		throw e;
	 	} catch (Exception e) {
			logger.error(e);
	 		throw new TemplateNodeException("1_1_2","RequirementsProperties",e.getLocalizedMessage());
	 	}
	 }

	// Filters a single property table definition down to those stereotyped
	// requirement_propertyset, sorted, and emits one section per result. The no-stereotype
	// counterpart further down uses the same section producer.
	private void produceFilteredPropertySets(MObject $object, int $index, int $total, IterationContext $ctx) throws TemplateNodeException {
		try{
		 		// Instantiate filter node node
		 		NodeInstance node = new NodeInstance();
		 		node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
		 		node.setContext(activationContext);
		 		node.setInputMetaclass(PropertyTableDefinition.class);
				node.setOutputMetaclass(PropertyTableDefinition.class);
		 		node.setParameter("sort",true);
		 		node.setParameter("nameFilter","");
		 		node.setParameter("sequenceMode",true);
		 		node.setParameter("parentFilterStereotype","None");
		 		node.setParameter("inputStereotype","requirement_propertyset");
		 	
		 		// Create iteration context. 
		 		// Invoke the node's generation.
		 		// Delegate the generation to the children nodes

		 		INavigationBehavior nBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		 		List list = nBehavior.navigate(node, $object, $index, $total, $ctx);
		 		filterNodoc(list);
		 		
		 		for(int i=0; i< list.size();i++) {
		 			$ctx.addContext(new IterationContext((MObject) list.get(i)));
		 			MObject targetElement = (MObject) list.get(i);
		 			produceSectionForPropertySet(targetElement,i,list.size(),$ctx);
		 			$ctx.removeContext();
		 		}
	 	} catch (TemplateNodeException e) {
	 		throw e;
	 	} catch (Exception e) {
			logger.error(e);
	 		throw new TemplateNodeException("1_1_2_1","RequirementsProperties",e.getLocalizedMessage());
	 	}
	 }

	// Shared by both filters, so a non-template failure here carries code "1_1_2_1_1" whichever
	// filter led to it. The section is bookmarked, titled with the definition's $Name, styled
	// "Titre n+1", and removed when it is empty.
	private void produceSectionForPropertySet(MObject $object, int $index, int $total, IterationContext $ctx) throws TemplateNodeException {
		try{
		 		// Instantiate section node
		 		NodeInstance node = new NodeInstance();
		 		node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
		 		node.setContext(activationContext);
		 		node.setBookmark(true);
		 		node.setParameter("startOnNewPage",false);
		 		node.setParameter("text","Properties for $Name");
		 		node.setParameter("removeEmptySection",true);
		 		node.setParameter("sectionStyle","Titre n+1");
		 		node.setParameter("numbering",true);
		 		node.setParameter("showIcon",false);
		 		node.setParameter("alternativeText","");
		 	
		 		// Invoke the node's generation.
		 		// Delegate the generation to the children nodes

		 		IProductionBehavior sectionBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		 		sectionBehavior.beginProduction(node,$object, $index, $total, $ctx);

		 		// The table is produced between this section's begin and end calls.
		 		produceTableForProperties($object,$index,$total,$ctx);

		 		if(sectionBehavior.endProduction(node,$ctx)) activationContext.incrementProductionCount();
	 	} catch (TemplateNodeException e) {
	 		throw e;
	 	} catch (Exception e) {
			logger.error(e);
	 		throw new TemplateNodeException("1_1_2_1_1","RequirementsProperties",e.getLocalizedMessage());
	 	}
	 }

	// headerTitle0 and headerTitle1 carry the only non-empty header texts, Property and
	// Description, matching the two cells each row fills at column indexes 0 and 1. The remaining
	// titles up to headerTitle49 are set blank.
	private void produceTableForProperties(MObject $object, int $index, int $total, IterationContext $ctx) throws TemplateNodeException {
		try{
		 		// Instantiate table node
		 		NodeInstance node = new NodeInstance();
		 		node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
		 		node.setContext(activationContext);
		 		node.setParameter("headerTitle19","");
		 		node.setParameter("headerTitle18","");
		 		node.setParameter("headerTitle17","");
		 		node.setParameter("headerTitle16","");
		 		node.setParameter("headerTitle39","");
		 		node.setParameter("headerTitle38","");
		 		node.setParameter("headerTitle36","");
		 		node.setParameter("headerTitle10","");
		 		node.setParameter("headerTitle37","");
		 		node.setParameter("headerTitle11","");
		 		node.setParameter("headerTitle34","");
		 		node.setParameter("headerTitle35","");
		 		node.setParameter("headerTitle32","");
		 		node.setParameter("headerTitle14","");
		 		node.setParameter("headerTitle33","");
		 		node.setParameter("headerTitle0","Property");
		 		node.setParameter("tableWithHeader",true);
		 		node.setParameter("headerTitle15","");
		 		node.setParameter("headerTitle30","");
		 		node.setParameter("headerTitle1","Description");
		 		node.setParameter("headerTitle12","");
		 		node.setParameter("headerTitle31","");
		 		node.setParameter("headerTitle2","");
		 		node.setParameter("headerTitle13","");
		 		node.setParameter("headerTitle3","");
		 		node.setParameter("headerTitle4","");
		 		node.setParameter("headerAlignment","CENTER");
		 		node.setParameter("headerTitle5","");
		 		node.setParameter("headerTitle6","");
		 		node.setParameter("headerTitle7","");
		 		node.setParameter("headerTitle8","");
		 		node.setParameter("headerTitle9","");
		 		node.setParameter("headerTitle49","");
		 		node.setParameter("nbLines",2);
		 		node.setParameter("tableStyle","ListeclaireAccent1");
		 		node.setParameter("caption","");
		 		node.setParameter("headerTitle28","");
		 		node.setParameter("headerTitle27","");
		 		node.setParameter("headerTitle29","");
		 		node.setParameter("headerTitle23","");
		 		node.setParameter("headerTitle24","");
		 		node.setParameter("headerTitle25","");
		 		node.setParameter("headerTitle26","");
		 		node.setParameter("headerTitle20","");
		 		node.setParameter("headerTitle40","");
		 		node.setParameter("headerTitle21","");
		 		node.setParameter("horizontal",true);
		 		node.setParameter("headerTitle22","");
		 		node.setParameter("tableAlignment","CENTER");
		 		node.setParameter("headerTitle42","");
		 		node.setParameter("headerTitle41","");
		 		node.setParameter("headerTitle44","");
		 		node.setParameter("headerTitle43","");
		 		node.setParameter("headerTitle46","");
		 		node.setParameter("headerTitle45","");
		 		node.setParameter("headerTitle48","");
		 		node.setParameter("headerTitle47","");
		 	
		 		// Invoke the node's generation.
		 		// Delegate the generation to the children nodes

		 		IProductionBehavior tableBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		 		tableBehavior.beginProduction(node,$object, $index, $total, $ctx);

		 		// Rows are produced between the table's begin and end calls.
		 		produceTableRows($object,$index,$total,$ctx);

		 		if(tableBehavior.endProduction(node,$ctx)) activationContext.incrementProductionCount();
	 	} catch (TemplateNodeException e) {
	 		throw e;
	 	} catch (Exception e) {
			logger.error(e);
	 		throw new TemplateNodeException("1_1_2_1_1_1","RequirementsProperties",e.getLocalizedMessage());
	 	}
	 }

	// Follows the Owned relation from the property table definition to its PropertyDefinitions,
	// unsorted and with no stereotype filter. For each remaining one it produces a name cell and
	// then its description cells, which together make up one row.
	private void produceTableRows(MObject $object, int $index, int $total, IterationContext $ctx) throws TemplateNodeException {
		try{
		 		// Instantiate smart navigation node
		 		NodeInstance node = new NodeInstance();
		 		node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
		 		node.setContext(activationContext);
		 		node.setInputMetaclass(PropertyTableDefinition.class);
				node.setOutputMetaclass(PropertyDefinition.class);
		 		node.setParameter("sort",false);
		 		node.setParameter("outputStereotype","None");
		 		node.setParameter("relation","Owned");
		 		node.setParameter("sequenceMode",true);
		 		node.setParameter("inputStereotype","None");
		 	
		 		// Create iteration context. 
		 		// Invoke the node's generation.
		 		// Delegate the generation to the children nodes

		 		@SuppressWarnings({ "unchecked", "rawtypes" })
				INavigationBehavior nBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		 		List list = nBehavior.navigate(node, $object, $index, $total, $ctx);
		 		filterNodoc(list);
		 		
		 		for(int i=0; i< list.size();i++) {
		 			$ctx.addContext(new IterationContext((MObject) list.get(i)));
		 			MObject targetElement = (MObject) list.get(i);
		 			// The name cell is produced first, so column 0 is filled before column 1.
		 			produceNameCell(targetElement,i,list.size(),$ctx);
		 			produceDescriptionNotes(targetElement,i,list.size(),$ctx);
		 			$ctx.removeContext();
		 		}
	 	} catch (TemplateNodeException e) {
	 		throw e;
	 	} catch (Exception e) {
			logger.error(e);
	 		throw new TemplateNodeException("1_1_2_1_1_1_1","RequirementsProperties",e.getLocalizedMessage());
	 	}
	 }

	// Writes the property's $Name into column 0, left aligned.
	private void produceNameCell(MObject $object, int $index, int $total, IterationContext $ctx) throws TemplateNodeException {
		try{
		 		// Instantiate table cell node
		 		NodeInstance node = new NodeInstance();
		 		node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
		 		node.setContext(activationContext);
		 		node.setParameter("insertionEnabled",true);
		 		node.setParameter("alignment","LEFT");
		 		node.setParameter("text","$Name");
		 		node.setParameter("paragraphStyle","Normal");
		 		node.setParameter("characterStyle","Policepardfaut");
		 		node.setParameter("columnIndex",0);
		 	
		 		// Invoke the node's generation.

		 		IProductionBehavior cellBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		 		cellBehavior.beginProduction(node,$object, $index, $total, $ctx);


		 		if(cellBehavior.endProduction(node,$ctx)) activationContext.incrementProductionCount();
	 	} catch (TemplateNodeException e) {
	 		throw e;
	 	} catch (Exception e) {
			logger.error(e);
	 		throw new TemplateNodeException("1_1_2_1_1_1_1_1","RequirementsProperties",e.getLocalizedMessage());
	 	}
	 }

	// Finds the property's notes named description. Each kept note produces a column-1 cell with
	// its content, so a property without such a note gets no description cell.
	private void produceDescriptionNotes(MObject $object, int $index, int $total, IterationContext $ctx) throws TemplateNodeException {
		try{
		 		// Instantiate note navigation node
		 		NodeInstance node = new NodeInstance();
		 		node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
		 		node.setContext(activationContext);
		 		node.setInputMetaclass(ModelElement.class);
				node.setOutputMetaclass(Note.class);
		 		node.setParameter("noteName","description");
		 		node.setParameter("sort",false);
		 		node.setParameter("sequenceMode",true);
		 	
		 		// Create iteration context. 
		 		// Invoke the node's generation.
		 		// Delegate the generation to the children nodes

		 		INavigationBehavior nBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		 		List list = nBehavior.navigate(node, $object, $index, $total, $ctx);
		 		filterNodoc(list);
		 		
		 		for(int i=0; i< list.size();i++) {
		 			$ctx.addContext(new IterationContext((MObject) list.get(i)));
		 			MObject targetElement = (MObject) list.get(i);
		 			produceDescriptionCell(targetElement,i,list.size(),$ctx);
		 			$ctx.removeContext();
		 		}
	 	} catch (TemplateNodeException e) {
	 		throw e;
	 	} catch (Exception e) {
			logger.error(e);
	 		throw new TemplateNodeException("1_1_2_1_1_1_1_2","RequirementsProperties",e.getLocalizedMessage());
	 	}
	 }

	// Writes the note's $Content into column 1. Its error code extends the note navigation's code
	// with _1.
	private void produceDescriptionCell(MObject $object, int $index, int $total, IterationContext $ctx) throws TemplateNodeException {
		try{
		 		// Instantiate table cell node
		 		NodeInstance node = new NodeInstance();
		 		node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
		 		node.setContext(activationContext);
		 		node.setParameter("insertionEnabled",true);
		 		node.setParameter("alignment","LEFT");
		 		node.setParameter("text","$Content");
		 		node.setParameter("paragraphStyle","Normal");
		 		node.setParameter("characterStyle","Policepardfaut");
		 		node.setParameter("columnIndex",1);
		 	
		 		// Invoke the node's generation.

		 		IProductionBehavior cellBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
		 		cellBehavior.beginProduction(node,$object, $index, $total, $ctx);


		 		if(cellBehavior.endProduction(node,$ctx)) activationContext.incrementProductionCount();
	 	} catch (TemplateNodeException e) {
	 		throw e;
	 	} catch (Exception e) {
			logger.error(e);
	 		throw new TemplateNodeException("1_1_2_1_1_1_1_2_1","RequirementsProperties",e.getLocalizedMessage());
	 	}
	 }

	// Works like produceFilteredPropertySets but keeps definitions with no stereotype and does not
	// sort. Its code "1_1_2_2" marks it as the second child of the property-set navigation.
	private void produceFilteredPropertySetsNoStereotype(MObject $object, int $index, int $total, IterationContext $ctx) throws TemplateNodeException {
		try{
		 		// Instantiate filter node node
		 		NodeInstance node = new NodeInstance();
		 		node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
		 		node.setContext(activationContext);
		 		node.setInputMetaclass(PropertyTableDefinition.class);
				node.setOutputMetaclass(PropertyTableDefinition.class);
		 		node.setParameter("sort",false);
		 		node.setParameter("nameFilter","");
		 		node.setParameter("sequenceMode",true);
		 		node.setParameter("parentFilterStereotype","None");
		 		node.setParameter("inputStereotype","No Stereotype");
		 	
		 		// Create iteration context. 
		 		// Invoke the node's generation.
		 		// Delegate the generation to the children nodes

		 		INavigationBehavior nBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
		 		List list = nBehavior.navigate(node, $object, $index, $total, $ctx);
		 		filterNodoc(list);
		 		
		 		for(int i=0; i< list.size();i++) {
		 			$ctx.addContext(new IterationContext((MObject) list.get(i)));
		 			MObject targetElement = (MObject) list.get(i);
		 			produceSectionForPropertySet(targetElement,i,list.size(),$ctx);
		 			$ctx.removeContext();
		 		}
	 	} catch (TemplateNodeException e) {
	 		throw e;
	 	} catch (Exception e) {
			logger.error(e);
	 		throw new TemplateNodeException("1_1_2_2","RequirementsProperties",e.getLocalizedMessage());
	 	}
	 }

}
