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
import com.modelio.module.documentpublisher.nodes.navigation.SimpleNavigationNode.SimpleNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType;
import com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.modelio.module.documentpublisher.nodes.other.DummyNode.DummyNodeType;
import com.modelio.module.documentpublisher.nodes.other.NodeCallNode.NodeCallType;
import com.modelio.module.documentpublisher.nodes.other.ProcedureNode.ProcedureType;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootBehavior;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootType;
import com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType;
import com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType;
import com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType;
import com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType;
import com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.modelio.metamodel.diagrams.SequenceDiagram;
import org.modelio.metamodel.diagrams.UseCaseDiagram;
import org.modelio.metamodel.uml.behavior.interactionModel.Interaction;
import org.modelio.metamodel.uml.behavior.usecaseModel.Actor;
import org.modelio.metamodel.uml.behavior.usecaseModel.UseCase;
import org.modelio.metamodel.uml.infrastructure.ExternDocument;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * This class is the automatic code generation : template root node
 */
public class UseCases implements ITemplate
{
	/**
	 * Activation context instance
	 */
	private final ActivationContext activationContext;

	/**
	 * Logging service
	 */
	private final DocumentPublisherLogService logger;

	/**
	 * Register all the nodes of the template.
	 */
	private void loadAllNodes() {
		// Seventeen types are registered on the instance returned by NodeManager.getInstance(),
		// not on this object. They include every node type class string that the produce methods
		// below pass to setNodeTypeClass, the root type among them. The constructor calls this
		// method before anything else, so registration is finished before activate can run.
		NodeManager nodeManager = NodeManager.getInstance();
		List<INodeType> nodeTypeList = new ArrayList<INodeType>();
		nodeTypeList.add(new ExternDocumentType());
		nodeTypeList.add(new SectionType());
		nodeTypeList.add(new ReferenceType());
		nodeTypeList.add(new NoteNavigationType());
		nodeTypeList.add(new ParagraphType());
		nodeTypeList.add(new ProcedureType());
		nodeTypeList.add(new SimpleNavigationType());
		nodeTypeList.add(new NodeCallType());
		nodeTypeList.add(new TableCellType());
		nodeTypeList.add(new DiagramType());
		nodeTypeList.add(new TableType());
		nodeTypeList.add(new ExternDocumentNavigationType());
		nodeTypeList.add(new SmartNavigationType());
		nodeTypeList.add(new SmartFinderType());
		nodeTypeList.add(new CommaSeparatedListType());
		nodeTypeList.add(new DummyNodeType());
		nodeTypeList.add(new RootType());

		for (INodeType nodeType : nodeTypeList) {
			// Each type is wrapped in its own fresh NodeInstance before registration, and types
			// are registered in the order they were added to the list.
			nodeManager.registerNode(new NodeInstance(nodeType));
		}
	}

	/**
	 * Removes from the list all model elements tagged <nodoc>, so that they
	 * are not added to the context of production.
	 * 
	 * @param input the list to filter : the list will be filtered directly
	 */
	protected void filterNodoc(List<? extends MObject> input) {
		// The loop walks a copy so that input.remove can run inside it. Removing from input while
		// iterating input itself would make the ArrayList-style iterator throw
		// ConcurrentModificationException. The caller's list must support remove: an unmodifiable
		// list throws UnsupportedOperationException, which each caller's catch (Exception) logs
		// and wraps. A null input fails here with NullPointerException.
		List<MObject> copy = new ArrayList<MObject>(input);
		for(MObject current : copy) { 
			// Objects that are not ModelElements are never tested and always stay in the list.
			if(current instanceof ModelElement) {
				if(((ModelElement)current).isTagged("ModelerModule", "nodoc")) {
					// List.remove(Object) drops only the first equal element, but the copy holds
					// one entry per occurrence, so every occurrence of a tagged element goes.
					// Example: [A(nodoc), B, A] removes A on the first and third passes and leaves
					// [B]. Order among the kept elements is unchanged.
					input.remove(current);
				}
			}
		}
	}
	
	/**
	 * Constructor : initializes the activation context
	 */
	public UseCases() {
		// Load template's nodes
		loadAllNodes();
		
		// Initialize logging service
		logger = DocumentPublisherModule.logService;

		// Create the activation context
		activationContext = new ActivationContext();
		activationContext.addParameter(
		new TemplateParameter("Title", "Document title", "Document"));
		activationContext.addParameter(
		new TemplateParameter("Subject", "Document subject", "Subject"));
		activationContext.addParameter(new TemplateParameter("Category",
		"Document category", "Category"));
		activationContext.addParameter(new TemplateParameter("Status",
		"Document status", "Draft"));
		activationContext.addParameter(new TemplateParameter("Author",
		"Document author", "DocumentPublisher"));
		activationContext.addParameter(new TemplateParameter("Version",
		"Document version", "1.0"));
		activationContext.addParameter(new TemplateParameter("Company",
		"Document company", "Sample Company"));
		activationContext.addParameter(new TemplateParameter("Address",
		"Document address", ""));
		activationContext.addParameter(new TemplateParameter("Copyright",
		"Document copyright", ""));
		activationContext.addParameter(new TemplateParameter("TOC Depth",
		"Maximum depth of the table of contents", "3"));
		
	}

	/**
	 * Returns the activation context
	 */
	public ActivationContext getActivationContext() {
		// The same ActivationContext instance is handed to every NodeInstance through setContext,
		// so whatever a caller changes on it is seen by every node of the next activation.
		return activationContext;
	}

	/**
	 * Returns the activation parameter with the given name
	 */
	public TemplateParameter getParameter(String name) {
		// Lookup is delegated to the activation context; what comes back for an unknown name
		// depends on ActivationContext.
		return activationContext.getParameter(name);
	}

	/**
	 * Returns the activation parameters
	 */
	public List<TemplateParameter> getParameters() {
		return activationContext.getParameters();
	}

	/**
	 * Returns the description of the template
	 */
	public String getTemplateDescription() {
		// The lines are joined with a bare carriage return, with one empty line before the long
		// overview sentence.
		String templateDescription = "";
		templateDescription += "Purpose: Documenting the use cases of a system.\r";
		templateDescription += "Applies to: Packages\r";
		templateDescription += "When: Analysis, requirement analysis.\r";
		templateDescription += "\r";
		templateDescription +=
			"Overview of all actors and use cases. For each use case, a detailed description of its content is added (notes and scenarios). N.B.: Interactions contained in use cases are described as scenarios. Interesting combination with the \"Requirements\" template.";
		return templateDescription;
	}

	/**
	 * Returns the name of the template
	 */
	public String getTemplateName() {
		// The same literal "UseCases" is passed as the template name in every
		// TemplateNodeException that this class throws.
		return "UseCases";
	}

	/**
	 * Begins the production
	 * @param baseFile the base document
	 * @param targetFile the target document
	 * @param selection the selection 
	 * @param mode the positioning mode
	 * @param targetFormat the target document format
	 * @param hierarchicalLevel the hierarchical level
	 * @param content the document content
	 * @param reviews the document reviews
	 * @return the success of the generation
	 */
	public boolean activate(
	String baseFile,
	String targetFile,
	List<ModelElement> selection,
	GenerationMode mode,
	Target targetFormat,
	int hierarchicalLevel,
	List<DocumentContent> content,
	List<Revision> reviews)
	throws TemplateNodeException, FormatNotImplementedException {
		// Start and end of each activation are logged with the current time taken from Calendar.
		logger.info("UseCases activated at "
		+ Calendar.getInstance().getTime());

		// Update activation context
		try {
			// These four values must be on the shared context before any node runs, because every
			// NodeInstance created below reads this same context through setContext. Each later
			// activate call replaces them.
			activationContext.setTargetFormat(targetFormat);
			activationContext.setMode(mode);
			activationContext.setDocumentContent(content);
			activationContext.setRevisions(reviews);
			// Call the root node
			NodeInstance root = new NodeInstance();
			// The root node is identified by the fully qualified type class string, which matches
			// the RootType registered in loadAllNodes.
			root.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
			
			root.setContext(activationContext);
			// Root node parameters
			root.setParameter("releaseNotes", "");
			root.setParameter("creationDate", "Thu Mar 20 10:21:59 CET 2008");
			root.setParameter("description", "Purpose: Documenting the use cases of a system.\r\nApplies to: Packages\r\nWhen: Analysis, requirement analysis.\r\n\r\nOverview of all actors and use cases. For each use case, a detailed description of its content is added (notes and scenarios). N.B.: Interactions contained in use cases are described as scenarios. Interesting combination with the \"Requirements\" template.");
			// The templateparameters value is a fixed encoded string that is passed through as is.
			// Nothing in this class derives it from the parameters added in the constructor or
			// reads it back.
			root.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
			root.setParameter("modificationDate", "Tue Jun 04 17:24:12 CEST 2013");
			root.setParameter("baseFile", "");
			root.setParameter("targetFile", "");
			root.setParameter("version", "1.0.5");

			// baseFile and targetFile were given empty values just above and are set again here
			// from the caller's arguments, so these later calls carry the real paths.
			root.setParameter("targetFile", targetFile);
			root.setParameter("baseFile", baseFile);

			// Root node iteration
			int selectionSize = selection.size();
			// If the registered root type's behavior is not a RootBehavior, the cast throws
			// ClassCastException, which the catch below logs and wraps with id 1.
			RootBehavior rootBehavior = (RootBehavior)root.getNodeType().getNodeBehavior();
			// Example: with two selected packages, beginProduction runs with (index 0, size 2) and
			// then (1, 2). produceContent runs after each begin, and endProduction runs once after
			// the loop. A null selection fails on selection.size() and ends up as
			// TemplateNodeException id 1.
			for (int i = 0; i < selectionSize; i++) {
				IterationContext it =
				new IterationContext(selection.get(i));
				MObject context = selection.get(i);
				// Only these top-level iteration contexts get titleLevel. Deeper levels add their
				// own contexts to this object through addContext, so it is the one context carried
				// through the whole element's tree.
				it.setParameter("titleLevel", hierarchicalLevel);
				// Root begin must come before produceContent so that all three sections for this
				// element are produced inside the root node's production.
				rootBehavior.beginProduction(root, context, i, selectionSize, it);
				// Call the other nodes
				produceContent(context, i, selectionSize, it);
			}
			// endProduction is called exactly once, after the loop, with a null iteration context.
			// It runs even for an empty selection, when no beginProduction happened.
			if (rootBehavior.endProduction(root, null)) {
				activationContext.incrementProductionCount();
			}
		}

		// Handle exceptions
		catch (TemplateNodeException e) {
			// TemplateNodeExceptions are rethrown untouched, so the id set by the innermost
			// failing method reaches the caller instead of being replaced by 1.
			throw e;
		} catch (Exception e) {
			// Any other exception is logged and turned into a TemplateNodeException with id 1 and
			// the original localized message. The original exception is not attached as a cause.
			logger.error(e);
			throw new TemplateNodeException("1", "UseCases", e.getLocalizedMessage());
		}

		// End of activation
		logger.info("UseCases completed at" + Calendar.getInstance().getTime());
		// The method returns true whenever it reaches this line; every failure is reported by
		// exception, never by returning false.
		return true;
	}

	/**
	 * This method calls all the nodes of the template.
	 */
	private void produceContent(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		// Call the other nodes
		try {
		// The three top-level sections are produced in this order for the same selected element,
		// each with the same origin, index, size and iteration context. Their error ids are 1_1,
		// 1_2 and 1_3, one level under this method's 1.
		produceOverviewSection(origin, smartListIndex, smartListSize, it);
		produceUseCasesDetailsSection(origin, smartListIndex, smartListSize, it);
		produceInteractionsSection(origin, smartListIndex, smartListSize, it);
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1", "UseCases", e.getLocalizedMessage());
		}
	}

	/**
	 * Produces the Overview section for one selected element, starting on a new page and styled
	 * Titre n. The actors section and the use-cases section are called between beginProduction and
	 * endProduction, so their output falls under this heading; calling them after endProduction
	 * would place them outside it. Unexpected failures here get id 1_1.
	 */
	private void produceOverviewSection(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance section = new NodeInstance();
		section.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
		section.setContext(activationContext);
		section.setParameter("startOnNewPage", true);
		section.setParameter("text", "Overview");
		
		section.setParameter("removeEmptySection", true);
		section.setParameter("sectionStyle", "Titre n");
		
		section.setParameter("numbering", true);
		
		section.setParameter("showIcon", false);
		
		section.setParameter("alternativeText", "");
		

		IProductionBehavior sectionBehavior =
		(IProductionBehavior) section
		.getNodeType()
		.getNodeBehavior();
		// The section is begun with the selected element as origin. Its children receive that same
		// origin and run their own finders from it.
		sectionBehavior.beginProduction(
		section,
		origin,
		smartListIndex,
		smartListSize,
		it);
			produceActorsSection(origin, smartListIndex, smartListSize, it);
			produceUseCasesSection(origin, smartListIndex, smartListSize, it);
		
			
	    // endProduction's result decides only whether the shared production counter in
	    // activationContext goes up. A false result does not stop the sections that follow.
	    if (sectionBehavior.endProduction (section, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Produces the Actors heading inside Overview, styled Titre n+1, without a page break, and
	 * fills it through produceActors. Unexpected failures get id 1_1_1.
	 */
	private void produceActorsSection(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance section = new NodeInstance();
		section.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
		section.setContext(activationContext);
		section.setParameter("startOnNewPage", false);
		section.setParameter("text", "Actors");
		
		section.setParameter("removeEmptySection", true);
		section.setParameter("sectionStyle", "Titre n+1");
		
		section.setParameter("numbering", true);
		
		section.setParameter("showIcon", false);
		
		section.setParameter("alternativeText", "");
		

		IProductionBehavior sectionBehavior =
		(IProductionBehavior) section
		.getNodeType()
		.getNodeBehavior();
		sectionBehavior.beginProduction(
		section,
		origin,
		smartListIndex,
		smartListSize,
		it);
			// The actor table is the only content of this section, so any removal of empty
			// sections applied by the section node depends on whether the table produced anything.
			produceActors(origin, smartListIndex, smartListSize, it);
		
		if (sectionBehavior.endProduction (section, it)) {
			activationContext.incrementProductionCount();  
	    }	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_1_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Produces the Use-Cases heading inside Overview. It contains the use-case summary table
	 * followed by one subsection per use-case diagram, in that order. Unexpected failures get id
	 * 1_1_2.
	 */
	private void produceUseCasesSection(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance section = new NodeInstance();
		section.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
		section.setContext(activationContext);
		section.setParameter("startOnNewPage", false);
		section.setParameter("text", "Use-Cases");
		
		section.setParameter("removeEmptySection", true);
		section.setParameter("sectionStyle", "Titre n");
		
		section.setParameter("numbering", true);
		
		section.setParameter("showIcon", false);
		
		section.setParameter("alternativeText", "");
		

		IProductionBehavior sectionBehavior =
		(IProductionBehavior) section
		.getNodeType()
		.getNodeBehavior();
		sectionBehavior.beginProduction(
		section,
		origin,
		smartListIndex,
		smartListSize,
		it);
			// The table comes before the diagrams; swapping these two calls would swap their order
			// in the document.
			produceUseCasesTable(origin, smartListIndex, smartListSize, it);
			produceUseCaseDiagrams(origin, smartListIndex, smartListSize, it);
		
		if (sectionBehavior.endProduction (section, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_1_2", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Produces the Use-Cases Details section on a new page, styled Titre n-1. An intro paragraph
	 * comes first, then one subsection per use case found under the selected element. Unexpected
	 * failures get id 1_2.
	 */
	private void produceUseCasesDetailsSection(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance section = new NodeInstance();
		section.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
		section.setContext(activationContext);
		section.setParameter("startOnNewPage", true);
		section.setParameter("text", "Use-Cases Details");
		
		section.setParameter("removeEmptySection", true);
		section.setParameter("sectionStyle", "Titre n-1");
		
		section.setParameter("numbering", true);
		
		section.setParameter("showIcon", false);
		
		section.setParameter("alternativeText", "");
		

		IProductionBehavior sectionBehavior =
		(IProductionBehavior) section
		.getNodeType()
		.getNodeBehavior();
		sectionBehavior.beginProduction(
		section,
		origin,
		smartListIndex,
		smartListSize,
		it);
			produceDetailsIntroParagraph(origin, smartListIndex, smartListSize, it);
			produceUseCaseDetails(origin, smartListIndex, smartListSize, it);
		
		if (sectionBehavior.endProduction (section, it)) {
			activationContext.incrementProductionCount();  
	    }	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_2", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Writes the fixed intro sentence for the details section in style Texte. The paragraph has no
	 * children, so beginProduction is followed directly by endProduction. removeEmptyParagraph is
	 * false, but the text is never empty here. Unexpected failures get id 1_2_1.
	 */
	private void produceDetailsIntroParagraph(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance paragraph = new NodeInstance();
		paragraph.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraph.setContext(activationContext);
		paragraph.setParameter("text", "This section describes each use case in detail with the usual form: description, pre-condition, scenario(s), exception, post-condition, functional constraints, other constraints.");
		
		paragraph.setParameter("paragraphStyle", "Texte");
		
		paragraph.setParameter("characterStyle", "Policepardfaut");
		
		paragraph.setParameter("removeEmptyParagraph", false);
		

		IProductionBehavior paragraphBehavior =
		(IProductionBehavior) paragraph
		.getNodeType()
		.getNodeBehavior();
		paragraphBehavior.beginProduction(
		paragraph,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (paragraphBehavior.endProduction (paragraph, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_2_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Produces the Use-Cases interactions section on a new page, styled Titre n. An intro
	 * paragraph comes first, then the scenario table and the per-diagram scenario sections.
	 * Unexpected failures get id 1_3.
	 */
	private void produceInteractionsSection(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance section = new NodeInstance();
		section.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
		section.setContext(activationContext);
		section.setParameter("startOnNewPage", true);
		section.setParameter("text", "Use-Cases interactions");
		
		section.setParameter("removeEmptySection", true);
		section.setParameter("sectionStyle", "Titre n");
		
		section.setParameter("numbering", true);
		
		section.setParameter("showIcon", false);
		
		section.setParameter("alternativeText", "");
		

		IProductionBehavior sectionBehavior =
		(IProductionBehavior) section
		.getNodeType()
		.getNodeBehavior();
		sectionBehavior.beginProduction(
		section,
		origin,
		smartListIndex,
		smartListSize,
		it);
			// The intro must come before produceScenariosTableSection, which emits both the table
			// and the scenario sections that follow it.
			produceInteractionsIntroParagraph(origin, smartListIndex, smartListSize, it);
			produceScenariosTableSection(origin, smartListIndex, smartListSize, it);
		
		if (sectionBehavior.endProduction (section, it)) {
			activationContext.incrementProductionCount();  
	    }	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Writes the fixed intro sentence of the interactions section in style Texte, with no
	 * children. Unexpected failures get id 1_3_1.
	 */
	private void produceInteractionsIntroParagraph(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance paragraph = new NodeInstance();
		paragraph.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraph.setContext(activationContext);
		paragraph.setParameter("text", "This section contains the sequence diagrams for all use-case interactions.");
		
		paragraph.setParameter("paragraphStyle", "Texte");
		
		paragraph.setParameter("characterStyle", "Policepardfaut");
		
		paragraph.setParameter("removeEmptyParagraph", false);
		

		IProductionBehavior paragraphBehavior =
		(IProductionBehavior) paragraph
		.getNodeType()
		.getNodeBehavior();
		paragraphBehavior.beginProduction(
		paragraph,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (paragraphBehavior.endProduction (paragraph, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Thin wrapper around the actors table. Its error id restarts at 2 instead of extending 1_1_1,
	 * so ids from the actors table and its rows all start with 2. Example: a failure in the actor
	 * name cell surfaces as 2_1_1_1, and this method passes it up unchanged.
	 */
	private void produceActors(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		try {
			
		produceActorsTable(origin, smartListIndex, smartListSize, it);
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Produces a two-column table headed Actor and Description, with one row per actor produced by
	 * produceActorRows. Failures get id 2_1.
	 */
	private void produceActorsTable(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance table = new NodeInstance();
		table.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
		table.setContext(activationContext);
		// All fifty header slots, headerTitle0 to headerTitle49, are given a value in no
		// particular order. Only 0 and 1 are non-empty, which matches the column indexes 0 and 1
		// used by the actor cells.
		table.setParameter("headerTitle19", "");
		table.setParameter("headerTitle18", "");
		table.setParameter("headerTitle17", "");
		table.setParameter("headerTitle16", "");
		table.setParameter("headerTitle39", "");
		table.setParameter("headerTitle38", "");
		table.setParameter("headerTitle36", "");
		table.setParameter("headerTitle10", "");
		table.setParameter("headerTitle37", "");
		table.setParameter("headerTitle11", "");
		table.setParameter("headerTitle34", "");
		table.setParameter("headerTitle35", "");
		table.setParameter("headerTitle32", "");
		table.setParameter("headerTitle14", "");
		table.setParameter("headerTitle33", "");
		table.setParameter("headerTitle0", "Actor");
		table.setParameter("tableWithHeader", true);
		table.setParameter("headerTitle15", "");
		table.setParameter("headerTitle30", "");
		table.setParameter("headerTitle1", "Description");
		table.setParameter("headerTitle12", "");
		table.setParameter("headerTitle31", "");
		table.setParameter("headerTitle2", "");
		table.setParameter("headerTitle13", "");
		table.setParameter("headerTitle3", "");
		table.setParameter("headerTitle4", "");
		table.setParameter("headerAlignment", "CENTER");
		table.setParameter("headerTitle5", "");
		table.setParameter("headerTitle6", "");
		table.setParameter("headerTitle7", "");
		table.setParameter("headerTitle8", "");
		table.setParameter("headerTitle9", "");
		table.setParameter("headerTitle49", "");
		// nbLines is 2, the same count as the non-empty header titles and the two column indexes
		// used by the row cells.
		table.setParameter("nbLines", 2);
		table.setParameter("tableStyle", "ListeclaireAccent1");
		table.setParameter("caption", "");
		table.setParameter("headerTitle28", "");
		table.setParameter("headerTitle27", "");
		table.setParameter("headerTitle29", "");
		table.setParameter("headerTitle23", "");
		table.setParameter("headerTitle24", "");
		table.setParameter("headerTitle25", "");
		table.setParameter("headerTitle26", "");
		table.setParameter("headerTitle20", "");
		table.setParameter("headerTitle40", "");
		table.setParameter("headerTitle21", "");
		table.setParameter("horizontal", true);
		table.setParameter("headerTitle22", "");
		table.setParameter("tableAlignment", "BOTH");
		table.setParameter("headerTitle42", "");
		table.setParameter("headerTitle41", "");
		table.setParameter("headerTitle44", "");
		table.setParameter("headerTitle43", "");
		table.setParameter("headerTitle46", "");
		table.setParameter("headerTitle45", "");
		table.setParameter("headerTitle48", "");
		table.setParameter("headerTitle47", "");
		

		IProductionBehavior tableBehavior =
		(IProductionBehavior) table
		.getNodeType()
		.getNodeBehavior();
		tableBehavior.beginProduction(
		table,
		origin,
		smartListIndex,
		smartListSize,
		it);
			// The rows are produced between the table's begin and end, so the cells they create
			// belong to this table.
			produceActorRows(origin, smartListIndex, smartListSize, it);
		
		if (tableBehavior.endProduction (table, it)) {
			activationContext.incrementProductionCount();  
	    }	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Finds the actors under the selected package with a SmartFinder set up for Package input,
	 * Actor output and sort true. For each actor, it produces a name cell and a description cell
	 * under a nested iteration context. Failures get id 2_1_1.
	 */
	private void produceActorRows(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance smartFinder = new NodeInstance();
		smartFinder.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
		smartFinder.setContext(activationContext);
		smartFinder.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
		smartFinder.setOutputMetaclass(Actor.class);
		smartFinder.setParameter("sort", true);
		smartFinder.setParameter("outputStereotype", "None");
		smartFinder.setParameter("sequenceMode", true);
		smartFinder.setParameter("parentFilterStereotype", "None");
		smartFinder.setParameter("inputStereotype", "None");
		
		INavigationBehavior navigationBehavior =
		(INavigationBehavior) smartFinder
		.getNodeType()
		.getNodeBehavior();
		List<MObject> smartFinderSelection =
		navigationBehavior.navigate(
		smartFinder,
		origin,
		smartListIndex,
		smartListSize,
		it);
		// Filtering happens before the loop, so indexes and sizes passed down count only the kept
		// actors. Example: 4 actors found with 1 tagged nodoc gives rows with indexes 0, 1 and 2
		// and a size of 3.
		filterNodoc(smartFinderSelection);
		for (int smartFinderIndex = 0;
		smartFinderIndex < smartFinderSelection.size();
		smartFinderIndex++) {
			IterationContext smartFinderIt =
			new IterationContext(
			smartFinderSelection.get(smartFinderIndex));
			// Each addContext before an actor's cells is matched by one removeContext after them,
			// so one actor's context entry is taken back before the next actor is handled.
			it.addContext(smartFinderIt);
			MObject nestedOrigin =
			smartFinderSelection.get(smartFinderIndex);
			// The name cell goes first and the description cell second, in columns 0 and 1. Both
			// get the actor as origin.
			produceActorNameCell(nestedOrigin, smartFinderIndex, smartFinderSelection.size(), it);
			produceActorDescriptionCell(nestedOrigin, smartFinderIndex, smartFinderSelection.size(), it);
			it.removeContext();
		}
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Produces the column 0 cell for one actor, passing the literal text $Name with the actor as
	 * origin. insertionEnabled is true and the text is aligned LEFT in style Normal. Failures get
	 * id 2_1_1_1.
	 */
	private void produceActorNameCell(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance tablecell = new NodeInstance();
		tablecell.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
		tablecell.setContext(activationContext);
		tablecell.setParameter("insertionEnabled", true);
		tablecell.setParameter("alignment", "LEFT");
		tablecell.setParameter("text", "$Name");
		
		tablecell.setParameter("paragraphStyle", "Normal");
		
		tablecell.setParameter("characterStyle", "Policepardfaut");
		
		tablecell.setParameter("columnIndex", 0);
		

		IProductionBehavior tablecellBehavior =
		(IProductionBehavior) tablecell
		.getNodeType()
		.getNodeBehavior();
		tablecellBehavior.beginProduction(
		tablecell,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (tablecellBehavior.endProduction (tablecell, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Looks up the actor's notes named description and produces one column 1 cell per note.
	 * Example: an actor with no such note gets only its name cell, and an actor with two gets two
	 * column 1 cells. Failures get id 2_1_1_2.
	 */
	private void produceActorDescriptionCell(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance navigation = new NodeInstance();
		navigation.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
		navigation.setContext(activationContext);
		navigation.setInputMetaclass(ModelElement.class);
		navigation.setOutputMetaclass(Note.class);
		navigation.setParameter("noteName", "description");
		navigation.setParameter("sort", false);
		navigation.setParameter("sequenceMode", true);
		

		INavigationBehavior navigationBehavior =
		(INavigationBehavior) navigation
		.getNodeType()
		.getNodeBehavior();
		List<MObject> navigationSelection =
		navigationBehavior.navigate(
		navigation,
		origin,
		smartListIndex,
		smartListSize,
		it);
		// Notes tagged nodoc are dropped like model elements, since Note is checked by the same
		// instanceof ModelElement test.
		filterNodoc(navigationSelection);
		for (int navigationIndex = 0;
		navigationIndex < navigationSelection.size();
		navigationIndex++) {
			IterationContext navigationIt =
			new IterationContext(
			navigationSelection.get(navigationIndex));
			it.addContext(navigationIt);
			// The note, not the actor, becomes the origin for the cell, and the index and size
			// passed down refer to the note's place in the filtered note list.
			produceActorDescriptionContent(
			navigationSelection.get(navigationIndex),
			navigationIndex,
			navigationSelection.size(),
			it);
			it.removeContext();
		}
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_2", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Produces a column 1 cell whose literal text is $Content, with the note as origin. It is
	 * configured like the name cell apart from the text and column index. Failures get id
	 * 2_1_1_2_1.
	 */
	private void produceActorDescriptionContent(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance tablecell = new NodeInstance();
		tablecell.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
		tablecell.setContext(activationContext);
		tablecell.setParameter("insertionEnabled", true);
		tablecell.setParameter("alignment", "LEFT");
		tablecell.setParameter("text", "$Content");
		
		tablecell.setParameter("paragraphStyle", "Normal");
		
		tablecell.setParameter("characterStyle", "Policepardfaut");
		
		tablecell.setParameter("columnIndex", 1);
		

		IProductionBehavior tablecellBehavior =
		(IProductionBehavior) tablecell
		.getNodeType()
		.getNodeBehavior();
		tablecellBehavior.beginProduction(
		tablecell,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (tablecellBehavior.endProduction (tablecell, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_2_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Thin wrapper around the use-case summary table. It starts error id 3, so failures from that
	 * table and its rows carry ids beginning with 3.
	 */
	private void produceUseCasesTable(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		try {
			
		produceUseCasesTableNode(origin, smartListIndex, smartListSize, it);
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Produces a two-column table headed Use-Cases and Summary, with one row per use case. Its
	 * parameters otherwise match the actors table. Failures get id 3_1.
	 */
	private void produceUseCasesTableNode(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance table = new NodeInstance();
		table.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
		table.setContext(activationContext);
		table.setParameter("headerTitle19", "");
		table.setParameter("headerTitle18", "");
		table.setParameter("headerTitle17", "");
		table.setParameter("headerTitle16", "");
		table.setParameter("headerTitle39", "");
		table.setParameter("headerTitle38", "");
		table.setParameter("headerTitle36", "");
		table.setParameter("headerTitle10", "");
		table.setParameter("headerTitle37", "");
		table.setParameter("headerTitle11", "");
		table.setParameter("headerTitle34", "");
		table.setParameter("headerTitle35", "");
		table.setParameter("headerTitle32", "");
		table.setParameter("headerTitle14", "");
		table.setParameter("headerTitle33", "");
		// Only header slots 0 and 1 carry text, matching the cells at column indexes 0 and 1
		// produced for each use case.
		table.setParameter("headerTitle0", "Use-Cases");
		table.setParameter("tableWithHeader", true);
		table.setParameter("headerTitle15", "");
		table.setParameter("headerTitle30", "");
		table.setParameter("headerTitle1", "Summary");
		table.setParameter("headerTitle12", "");
		table.setParameter("headerTitle31", "");
		table.setParameter("headerTitle2", "");
		table.setParameter("headerTitle13", "");
		table.setParameter("headerTitle3", "");
		table.setParameter("headerTitle4", "");
		table.setParameter("headerAlignment", "CENTER");
		table.setParameter("headerTitle5", "");
		table.setParameter("headerTitle6", "");
		table.setParameter("headerTitle7", "");
		table.setParameter("headerTitle8", "");
		table.setParameter("headerTitle9", "");
		table.setParameter("headerTitle49", "");
		table.setParameter("nbLines", 2);
		table.setParameter("tableStyle", "ListeclaireAccent1");
		table.setParameter("caption", "");
		table.setParameter("headerTitle28", "");
		table.setParameter("headerTitle27", "");
		table.setParameter("headerTitle29", "");
		table.setParameter("headerTitle23", "");
		table.setParameter("headerTitle24", "");
		table.setParameter("headerTitle25", "");
		table.setParameter("headerTitle26", "");
		table.setParameter("headerTitle20", "");
		table.setParameter("headerTitle40", "");
		table.setParameter("headerTitle21", "");
		table.setParameter("horizontal", true);
		table.setParameter("headerTitle22", "");
		table.setParameter("tableAlignment", "BOTH");
		table.setParameter("headerTitle42", "");
		table.setParameter("headerTitle41", "");
		table.setParameter("headerTitle44", "");
		table.setParameter("headerTitle43", "");
		table.setParameter("headerTitle46", "");
		table.setParameter("headerTitle45", "");
		table.setParameter("headerTitle48", "");
		table.setParameter("headerTitle47", "");
		

		IProductionBehavior tableBehavior =
		(IProductionBehavior) table
		.getNodeType()
		.getNodeBehavior();
		tableBehavior.beginProduction(
		table,
		origin,
		smartListIndex,
		smartListSize,
		it);
			produceUseCaseRows(origin, smartListIndex, smartListSize, it);
		
		if (tableBehavior.endProduction (table, it)) {
			activationContext.incrementProductionCount();  
	    }	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Finds use cases under the selected package, sorted, drops nodoc ones, and produces a name
	 * cell and a summary cell for each. The finder setup is the same one used again for the detail
	 * sections and for both scenario listings. Failures get id 3_1_1.
	 */
	private void produceUseCaseRows(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance smartFinder = new NodeInstance();
		smartFinder.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
		smartFinder.setContext(activationContext);
		smartFinder.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
		smartFinder.setOutputMetaclass(UseCase.class);
		smartFinder.setParameter("sort", true);
		smartFinder.setParameter("outputStereotype", "None");
		smartFinder.setParameter("sequenceMode", true);
		smartFinder.setParameter("parentFilterStereotype", "None");
		smartFinder.setParameter("inputStereotype", "None");
		
		INavigationBehavior navigationBehavior =
		(INavigationBehavior) smartFinder
		.getNodeType()
		.getNodeBehavior();
		List<MObject> smartFinderSelection =
		navigationBehavior.navigate(
		smartFinder,
		origin,
		smartListIndex,
		smartListSize,
		it);
		// After filtering, the index passed to each row counts only the kept use cases.
		filterNodoc(smartFinderSelection);
		for (int smartFinderIndex = 0;
		smartFinderIndex < smartFinderSelection.size();
		smartFinderIndex++) {
			IterationContext smartFinderIt =
			new IterationContext(
			smartFinderSelection.get(smartFinderIndex));
			// This addContext is matched by the removeContext after the two cells, so each use
			// case's entry is taken back before the next use case.
			it.addContext(smartFinderIt);
			MObject nestedOrigin =
			smartFinderSelection.get(smartFinderIndex);
			produceUseCaseNameCell(nestedOrigin, smartFinderIndex, smartFinderSelection.size(), it);
			produceUseCaseSummaryCell(nestedOrigin, smartFinderIndex, smartFinderSelection.size(), it);
			it.removeContext();
		}
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_1_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Produces the column 0 cell for one use case, passing the literal $Name with the use case as
	 * origin. Failures get id 3_1_1_1.
	 */
	private void produceUseCaseNameCell(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance tablecell = new NodeInstance();
		tablecell.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
		tablecell.setContext(activationContext);
		tablecell.setParameter("insertionEnabled", true);
		tablecell.setParameter("alignment", "LEFT");
		tablecell.setParameter("text", "$Name");
		
		tablecell.setParameter("paragraphStyle", "Normal");
		
		tablecell.setParameter("characterStyle", "Policepardfaut");
		
		tablecell.setParameter("columnIndex", 0);
		

		IProductionBehavior tablecellBehavior =
		(IProductionBehavior) tablecell
		.getNodeType()
		.getNodeBehavior();
		tablecellBehavior.beginProduction(
		tablecell,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (tablecellBehavior.endProduction (tablecell, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_1_1_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Looks up the use case's notes named summary, not description, and produces one column 1 cell
	 * per kept note. A use case without a summary note gets no column 1 cell. Failures get id
	 * 3_1_1_2.
	 */
	private void produceUseCaseSummaryCell(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance navigation = new NodeInstance();
		navigation.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
		navigation.setContext(activationContext);
		navigation.setInputMetaclass(ModelElement.class);
		navigation.setOutputMetaclass(Note.class);
		navigation.setParameter("noteName", "summary");
		navigation.setParameter("sort", false);
		navigation.setParameter("sequenceMode", true);
		

		INavigationBehavior navigationBehavior =
		(INavigationBehavior) navigation
		.getNodeType()
		.getNodeBehavior();
		List<MObject> navigationSelection =
		navigationBehavior.navigate(
		navigation,
		origin,
		smartListIndex,
		smartListSize,
		it);
		filterNodoc(navigationSelection);
		for (int navigationIndex = 0;
		navigationIndex < navigationSelection.size();
		navigationIndex++) {
			IterationContext navigationIt =
			new IterationContext(
			navigationSelection.get(navigationIndex));
			it.addContext(navigationIt);
			// Each note becomes the origin of its own cell, with its index in the filtered note
			// list.
			produceUseCaseSummaryContent(
			navigationSelection.get(navigationIndex),
			navigationIndex,
			navigationSelection.size(),
			it);
			it.removeContext();
		}
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_1_1_2", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Produces a column 1 cell with the literal text $Content and the summary note as origin.
	 * Failures get id 3_1_1_2_1.
	 */
	private void produceUseCaseSummaryContent(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance tablecell = new NodeInstance();
		tablecell.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
		tablecell.setContext(activationContext);
		tablecell.setParameter("insertionEnabled", true);
		tablecell.setParameter("alignment", "LEFT");
		tablecell.setParameter("text", "$Content");
		
		tablecell.setParameter("paragraphStyle", "Normal");
		
		tablecell.setParameter("characterStyle", "Policepardfaut");
		
		tablecell.setParameter("columnIndex", 1);
		

		IProductionBehavior tablecellBehavior =
		(IProductionBehavior) tablecell
		.getNodeType()
		.getNodeBehavior();
		tablecellBehavior.beginProduction(
		tablecell,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (tablecellBehavior.endProduction (tablecell, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("3_1_1_2_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Thin wrapper around the use-case diagram list. It starts error id 4 for everything produced
	 * per use-case diagram.
	 */
	private void produceUseCaseDiagrams(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		try {
			
		produceUseCaseDiagramList(origin, smartListIndex, smartListSize, it);
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Finds use-case diagrams under the selected package with sort false, so they keep the order
	 * the finder returns. Each kept diagram gets its own subsection. Failures get id 4_1.
	 */
	private void produceUseCaseDiagramList(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance smartFinder = new NodeInstance();
		smartFinder.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
		smartFinder.setContext(activationContext);
		smartFinder.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
		smartFinder.setOutputMetaclass(UseCaseDiagram.class);
		smartFinder.setParameter("sort", false);
		smartFinder.setParameter("outputStereotype", "None");
		smartFinder.setParameter("sequenceMode", true);
		smartFinder.setParameter("parentFilterStereotype", "None");
		smartFinder.setParameter("inputStereotype", "None");
		
		INavigationBehavior navigationBehavior =
		(INavigationBehavior) smartFinder
		.getNodeType()
		.getNodeBehavior();
		List<MObject> smartFinderSelection =
		navigationBehavior.navigate(
		smartFinder,
		origin,
		smartListIndex,
		smartListSize,
		it);
		filterNodoc(smartFinderSelection);
		for (int smartFinderIndex = 0;
		smartFinderIndex < smartFinderSelection.size();
		smartFinderIndex++) {
			IterationContext smartFinderIt =
			new IterationContext(
			smartFinderSelection.get(smartFinderIndex));
			it.addContext(smartFinderIt);
			// The diagram becomes the origin of its subsection, and the context entry added for it
			// is taken back right after.
			produceUseCaseDiagramEntry(smartFinderSelection.get(smartFinderIndex), smartFinderIndex, smartFinderSelection.size(), it);
			it.removeContext();
		}
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Produces a subsection titled with the literal $Name for one use-case diagram, styled Titre
	 * n+1. It holds the diagram's description notes and then the diagram figure. Failures get id
	 * 4_1_1.
	 */
	private void produceUseCaseDiagramEntry(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance section = new NodeInstance();
		section.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
		section.setContext(activationContext);
		section.setParameter("startOnNewPage", false);
		section.setParameter("text", "$Name");
		
		section.setParameter("removeEmptySection", true);
		section.setParameter("sectionStyle", "Titre n+1");
		
		section.setParameter("numbering", true);
		
		section.setParameter("showIcon", false);
		
		section.setParameter("alternativeText", "");
		

		IProductionBehavior sectionBehavior =
		(IProductionBehavior) section
		.getNodeType()
		.getNodeBehavior();
		sectionBehavior.beginProduction(
		section,
		origin,
		smartListIndex,
		smartListSize,
		it);
			// Notes come before the figure, so any description text appears above the image within
			// the subsection.
			produceUseCaseDiagramDescription(origin, smartListIndex, smartListSize, it);
			produceUseCaseDiagramFigure(origin, smartListIndex, smartListSize, it);
		
		if (sectionBehavior.endProduction (section, it)) {
			activationContext.incrementProductionCount();  
	    }	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_1_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Looks up the diagram's own notes named description, since the origin here is the diagram and
	 * not the package. For each kept note, it writes a text paragraph followed by an empty spacer
	 * paragraph. Failures get id 4_1_1_1.
	 */
	private void produceUseCaseDiagramDescription(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance navigation = new NodeInstance();
		navigation.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
		navigation.setContext(activationContext);
		navigation.setInputMetaclass(ModelElement.class);
		navigation.setOutputMetaclass(Note.class);
		navigation.setParameter("noteName", "description");
		navigation.setParameter("sort", false);
		navigation.setParameter("sequenceMode", true);
		

		INavigationBehavior navigationBehavior =
		(INavigationBehavior) navigation
		.getNodeType()
		.getNodeBehavior();
		List<MObject> navigationSelection =
		navigationBehavior.navigate(
		navigation,
		origin,
		smartListIndex,
		smartListSize,
		it);
		filterNodoc(navigationSelection);
		for (int navigationIndex = 0;
		navigationIndex < navigationSelection.size();
		navigationIndex++) {
			IterationContext navigationIt =
			new IterationContext(
			navigationSelection.get(navigationIndex));
			it.addContext(navigationIt);
			MObject nestedOrigin =
			navigationSelection.get(navigationIndex);
			// Example: two description notes yield text, spacer, text, spacer, in that order,
			// before the figure.
			produceDiagramDescriptionText(nestedOrigin, navigationIndex, navigationSelection.size(), it);
			produceDiagramDescriptionSpacer(nestedOrigin, navigationIndex, navigationSelection.size(), it);
			it.removeContext();
		}
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_1_1_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Writes one note's $Content as a paragraph in style Sansinterligne, with the note as origin.
	 * Failures get id 4_1_1_1_1.
	 */
	private void produceDiagramDescriptionText(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance paragraph = new NodeInstance();
		paragraph.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraph.setContext(activationContext);
		paragraph.setParameter("text", "$Content");
		
		paragraph.setParameter("paragraphStyle", "Sansinterligne");
		
		paragraph.setParameter("characterStyle", "Policepardfaut");
		
		paragraph.setParameter("removeEmptyParagraph", false);
		

		IProductionBehavior paragraphBehavior =
		(IProductionBehavior) paragraph
		.getNodeType()
		.getNodeBehavior();
		paragraphBehavior.beginProduction(
		paragraph,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (paragraphBehavior.endProduction (paragraph, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_1_1_1_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Writes an empty paragraph in style Normal with character style None after each description
	 * note. removeEmptyParagraph is false, which asks the paragraph node to keep the empty
	 * paragraph instead of removing it. Failures get id 4_1_1_1_2.
	 */
	private void produceDiagramDescriptionSpacer(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance paragraph = new NodeInstance();
		paragraph.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraph.setContext(activationContext);
		paragraph.setParameter("text", "");
		
		paragraph.setParameter("paragraphStyle", "Normal");
		
		paragraph.setParameter("characterStyle", "None");
		
		paragraph.setParameter("removeEmptyParagraph", false);
		

		IProductionBehavior paragraphBehavior =
		(IProductionBehavior) paragraph
		.getNodeType()
		.getNodeBehavior();
		paragraphBehavior.beginProduction(
		paragraph,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (paragraphBehavior.endProduction (paragraph, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_1_1_1_2", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Produces the figure for the use-case diagram given as origin, with the caption text : $Name
	 * in style Normal. hasProduced is set to false on each fresh instance. Failures get id
	 * 4_1_1_2.
	 */
	private void produceUseCaseDiagramFigure(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance diagram = new NodeInstance();
		diagram.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
		diagram.setContext(activationContext);
		diagram.setParameter("paragraphStyle", "Normal");
		diagram.setParameter("hasProduced", false);
		diagram.setParameter("caption", ": $Name");
		

		IProductionBehavior diagramBehavior =
		(IProductionBehavior) diagram
		.getNodeType()
		.getNodeBehavior();
		diagramBehavior.beginProduction(
		diagram,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (diagramBehavior.endProduction (diagram, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("4_1_1_2", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Thin wrapper around the per-use-case detail sections. It starts error id 5 for everything
	 * produced inside a use case's detail section.
	 */
	private void produceUseCaseDetails(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		try {
			
		produceUseCaseDetailList(origin, smartListIndex, smartListSize, it);
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Finds the use cases under the selected package, sorted and with nodoc ones dropped, and
	 * produces one detail subsection for each. Failures get id 5_1.
	 */
	private void produceUseCaseDetailList(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance smartFinder = new NodeInstance();
		smartFinder.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
		smartFinder.setContext(activationContext);
		smartFinder.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
		smartFinder.setOutputMetaclass(UseCase.class);
		smartFinder.setParameter("sort", true);
		smartFinder.setParameter("outputStereotype", "None");
		smartFinder.setParameter("sequenceMode", true);
		smartFinder.setParameter("parentFilterStereotype", "None");
		smartFinder.setParameter("inputStereotype", "None");
		
		INavigationBehavior navigationBehavior =
		(INavigationBehavior) smartFinder
		.getNodeType()
		.getNodeBehavior();
		List<MObject> smartFinderSelection =
		navigationBehavior.navigate(
		smartFinder,
		origin,
		smartListIndex,
		smartListSize,
		it);
		filterNodoc(smartFinderSelection);
		for (int smartFinderIndex = 0;
		smartFinderIndex < smartFinderSelection.size();
		smartFinderIndex++) {
			IterationContext smartFinderIt =
			new IterationContext(
			smartFinderSelection.get(smartFinderIndex));
			it.addContext(smartFinderIt);
			// The use case is both the origin of its detail section and the newest entry added to
			// the iteration context while that section is produced.
			produceUseCaseDetail(smartFinderSelection.get(smartFinderIndex), smartFinderIndex, smartFinderSelection.size(), it);
			it.removeContext();
		}
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Produces the section Use Case: $Name for one use case, styled Titre n+1, and fills it with
	 * seventeen blocks in a fixed order. Failures get id 5_1_1. Each child's error id adds one
	 * more number in call order, from 5_1_1_1 for the Who label to 5_1_1_17 for the scenarios
	 * section.
	 */
	private void produceUseCaseDetail(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance section = new NodeInstance();
		section.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
		section.setContext(activationContext);
		section.setParameter("startOnNewPage", false);
		section.setParameter("text", "Use Case: $Name");
		
		section.setParameter("removeEmptySection", true);
		section.setParameter("sectionStyle", "Titre n+1");
		
		section.setParameter("numbering", true);
		
		section.setParameter("showIcon", false);
		
		section.setParameter("alternativeText", "");
		

		IProductionBehavior sectionBehavior =
		(IProductionBehavior) section
		.getNodeType()
		.getNodeBehavior();
		sectionBehavior.beginProduction(
		section,
		origin,
		smartListIndex,
		smartListSize,
		it);
			// Label paragraphs have no navigation and removeEmptyParagraph false, so they are
			// produced even when the notes after them are empty. Example: a use case with no
			// precondition note still shows Pre-Conditions: followed directly by Post-Conditions:.
			produceWhoLabel(origin, smartListIndex, smartListSize, it);
			produceAssociatedActorsBlock(origin, smartListIndex, smartListSize, it);
			produceDescriptionLabel(origin, smartListIndex, smartListSize, it);
			produceDescriptionNotes(origin, smartListIndex, smartListSize, it);
			// External documents named description and then those named usecase appear after the
			// description notes, so all three sit under the Description: label.
			produceDescriptionExternDocs(origin, smartListIndex, smartListSize, it);
			produceUseCaseExternDocs(origin, smartListIndex, smartListSize, it);
			producePreConditionsLabel(origin, smartListIndex, smartListSize, it);
			producePreConditionNotes(origin, smartListIndex, smartListSize, it);
			producePostConditionsLabel(origin, smartListIndex, smartListSize, it);
			producePostConditionNotes(origin, smartListIndex, smartListSize, it);
			produceExceptionsLabel(origin, smartListIndex, smartListSize, it);
			produceExceptionNotes(origin, smartListIndex, smartListSize, it);
			produceFunctionalConstraintsLabel(origin, smartListIndex, smartListSize, it);
			produceConstraintNotes(origin, smartListIndex, smartListSize, it);
			produceNonFunctionalConstraintsLabel(origin, smartListIndex, smartListSize, it);
			produceNonFunctionalConstraintNotes(origin, smartListIndex, smartListSize, it);
			produceScenariosSection(origin, smartListIndex, smartListSize, it);
		
		if (sectionBehavior.endProduction (section, it)) {
			activationContext.incrementProductionCount();  
	    }	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Writes the fixed label Who: in style Soustitre, with the use case as origin and no children.
	 * Failures get id 5_1_1_1.
	 */
	private void produceWhoLabel(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance paragraph = new NodeInstance();
		paragraph.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraph.setContext(activationContext);
		paragraph.setParameter("text", "Who:");
		
		paragraph.setParameter("paragraphStyle", "Soustitre");
		
		paragraph.setParameter("characterStyle", "Policepardfaut");
		
		paragraph.setParameter("removeEmptyParagraph", false);
		

		IProductionBehavior paragraphBehavior =
		(IProductionBehavior) paragraph
		.getNodeType()
		.getNodeBehavior();
		paragraphBehavior.beginProduction(
		paragraph,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (paragraphBehavior.endProduction (paragraph, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Produces a paragraph with empty text whose content is the list entries that
	 * produceAssociatedActors creates between its begin and end. If no associated actor survives
	 * filtering, the paragraph is still produced, since removeEmptyParagraph is false. Failures
	 * get id 5_1_1_2.
	 */
	private void produceAssociatedActorsBlock(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance paragraph = new NodeInstance();
		paragraph.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraph.setContext(activationContext);
		paragraph.setParameter("text", "");
		
		paragraph.setParameter("paragraphStyle", "Texte");
		
		paragraph.setParameter("characterStyle", "Policepardfaut");
		
		paragraph.setParameter("removeEmptyParagraph", false);
		

		IProductionBehavior paragraphBehavior =
		(IProductionBehavior) paragraph
		.getNodeType()
		.getNodeBehavior();
		paragraphBehavior.beginProduction(
		paragraph,
		origin,
		smartListIndex,
		smartListSize,
		it);
			// The actor names must be produced while this paragraph is open, so they land inside
			// it and not as separate paragraphs.
			produceAssociatedActors(origin, smartListIndex, smartListSize, it);
		
		if (paragraphBehavior.endProduction (paragraph, it)) {
			activationContext.incrementProductionCount();  
	    }	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_2", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Navigates from the use case with a SimpleNavigation node set by the relation name
	 * AssociatedActors and the behavior class name given in impl. For each kept element, it
	 * produces one comma-separated list entry. Failures get id 5_1_1_2_1.
	 */
	private void produceAssociatedActors(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance simpleNavigation = new NodeInstance();
		simpleNavigation.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SimpleNavigationNode.SimpleNavigationType");
		simpleNavigation.setContext(activationContext);
		simpleNavigation.setInputMetaclass(UseCase.class);
		simpleNavigation.setOutputMetaclass(UseCase.class);
		
		simpleNavigation.setParameter("sort", false);
		
		// The impl value is a plain fully qualified class name string, handed to the navigation
		// node as a parameter.
		simpleNavigation.setParameter("impl", "com.modelio.module.documentpublisher.nodes.navigation.SimpleNavigationNode.behavior.AssociatedActors");
		
		simpleNavigation.setParameter("relation", "AssociatedActors");
		
		simpleNavigation.setParameter("sequenceMode", true);
		

		INavigationBehavior navigationBehavior =
		(INavigationBehavior) simpleNavigation
		.getNodeType()
		.getNodeBehavior();
		List<MObject> simpleNavigationSelection =
		navigationBehavior.navigate(
		simpleNavigation,
		origin,
		smartListIndex,
		smartListSize,
		it);
		// Only elements that pass the nodoc filter count toward the index and size given to each
		// list entry.
		filterNodoc(simpleNavigationSelection);
		for (int simpleNavigationIndex = 0;
		simpleNavigationIndex < simpleNavigationSelection.size();
		simpleNavigationIndex++) {
			IterationContext simpleNavigationIt =
			new IterationContext(
			simpleNavigationSelection.get(simpleNavigationIndex));
			it.addContext(simpleNavigationIt);
			produceAssociatedActorName(simpleNavigationSelection.get(simpleNavigationIndex), simpleNavigationIndex, simpleNavigationSelection.size(), it);
			it.removeContext();
		}
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_2_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Produces one entry of a comma-separated list with the literal $Name, using separator "," and
	 * empty start and end separators. Each entry receives its index and the list size. Example:
	 * three kept actors are produced with (0, 3), (1, 3) and (2, 3). Failures get id 5_1_1_2_1_1.
	 */
	private void produceAssociatedActorName(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance commaSeparatedList = new NodeInstance();
		commaSeparatedList.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
		commaSeparatedList.setContext(activationContext);
		commaSeparatedList.setParameter("text", "$Name");
		
		commaSeparatedList.setParameter("startSeparator", "");
		
		commaSeparatedList.setParameter("characterStyle", "Policepardfaut");
		
		commaSeparatedList.setParameter("separator", ",");
		
		commaSeparatedList.setParameter("endSeparator", "");
		

		IProductionBehavior commaSeparatedListBehavior =
		(IProductionBehavior) commaSeparatedList
		.getNodeType()
		.getNodeBehavior();
		commaSeparatedListBehavior.beginProduction(
		commaSeparatedList,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (commaSeparatedListBehavior.endProduction (commaSeparatedList, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_2_1_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Writes the fixed label Description: in style Soustitre. Failures get id 5_1_1_3.
	 */
	private void produceDescriptionLabel(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance paragraph = new NodeInstance();
		paragraph.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraph.setContext(activationContext);
		paragraph.setParameter("text", "Description:");
		
		paragraph.setParameter("paragraphStyle", "Soustitre");
		
		paragraph.setParameter("characterStyle", "Policepardfaut");
		
		paragraph.setParameter("removeEmptyParagraph", false);
		

		IProductionBehavior paragraphBehavior =
		(IProductionBehavior) paragraph
		.getNodeType()
		.getNodeBehavior();
		paragraphBehavior.beginProduction(
		paragraph,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (paragraphBehavior.endProduction (paragraph, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_3", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Looks up the use case's notes named description and writes one Texte paragraph per kept
	 * note. Failures get id 5_1_1_4.
	 */
	private void produceDescriptionNotes(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance navigation = new NodeInstance();
		navigation.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
		navigation.setContext(activationContext);
		navigation.setInputMetaclass(ModelElement.class);
		navigation.setOutputMetaclass(Note.class);
		navigation.setParameter("noteName", "description");
		navigation.setParameter("sort", false);
		navigation.setParameter("sequenceMode", true);
		

		INavigationBehavior navigationBehavior =
		(INavigationBehavior) navigation
		.getNodeType()
		.getNodeBehavior();
		List<MObject> navigationSelection =
		navigationBehavior.navigate(
		navigation,
		origin,
		smartListIndex,
		smartListSize,
		it);
		filterNodoc(navigationSelection);
		for (int navigationIndex = 0;
		navigationIndex < navigationSelection.size();
		navigationIndex++) {
			IterationContext navigationIt =
			new IterationContext(
			navigationSelection.get(navigationIndex));
			it.addContext(navigationIt);
			// Each note is the origin of its own paragraph; the note's position in the filtered
			// list is passed as index.
			produceDescriptionContent(
			navigationSelection.get(navigationIndex),
			navigationIndex,
			navigationSelection.size(),
			it);
			it.removeContext();
		}
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_4", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Writes one note's $Content as a Texte paragraph, with the note as origin. Failures get id
	 * 5_1_1_4_1.
	 */
	private void produceDescriptionContent(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance paragraph = new NodeInstance();
		paragraph.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraph.setContext(activationContext);
		paragraph.setParameter("text", "$Content");
		
		paragraph.setParameter("paragraphStyle", "Texte");
		
		paragraph.setParameter("characterStyle", "Policepardfaut");
		
		paragraph.setParameter("removeEmptyParagraph", false);
		

		IProductionBehavior paragraphBehavior =
		(IProductionBehavior) paragraph
		.getNodeType()
		.getNodeBehavior();
		paragraphBehavior.beginProduction(
		paragraph,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (paragraphBehavior.endProduction (paragraph, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_4_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Finds the use case's external documents named description with an ExternDocumentNavigation
	 * node, sort false, and produces each kept one in turn. Failures get id 5_1_1_5.
	 */
	private void produceDescriptionExternDocs(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance externDocumentNavigation = new NodeInstance();
		externDocumentNavigation.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
		externDocumentNavigation.setContext(activationContext);
		externDocumentNavigation.setInputMetaclass(UseCase.class);
		externDocumentNavigation.setOutputMetaclass(ExternDocument.class);
		externDocumentNavigation.setParameter("sort", false);
		externDocumentNavigation.setParameter("externDocName", "description");
		externDocumentNavigation.setParameter("sequenceMode", true);
		

		INavigationBehavior navigationBehavior =
		(INavigationBehavior) externDocumentNavigation
		.getNodeType()
		.getNodeBehavior();
		List<MObject> externDocumentNavigationSelection =
		navigationBehavior.navigate(
		externDocumentNavigation,
		origin,
		smartListIndex,
		smartListSize,
		it);
		filterNodoc(externDocumentNavigationSelection);
		for (int externDocumentNavigationIndex = 0;
		externDocumentNavigationIndex < externDocumentNavigationSelection.size();
		externDocumentNavigationIndex++) {
			IterationContext externDocumentNavigationIt =
			new IterationContext(
			externDocumentNavigationSelection.get(externDocumentNavigationIndex));
			it.addContext(externDocumentNavigationIt);
			// The ExternDocument itself is the origin given to the producing node.
			produceDescriptionExternDoc(externDocumentNavigationSelection.get(externDocumentNavigationIndex), externDocumentNavigationIndex, externDocumentNavigationSelection.size(), it);
			it.removeContext();
		}
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_5", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Produces one external document node with only its context set and no parameters, so its
	 * output depends entirely on the ExternDocument passed as origin. Failures get id 5_1_1_5_1.
	 */
	private void produceDescriptionExternDoc(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance externDocument = new NodeInstance();
		externDocument.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
		externDocument.setContext(activationContext);
		

		IProductionBehavior externDocumentBehavior =
		(IProductionBehavior) externDocument
		.getNodeType()
		.getNodeBehavior();
		externDocumentBehavior.beginProduction(
		externDocument,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (externDocumentBehavior.endProduction (externDocument, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_5_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Does the same as produceDescriptionExternDocs, but for external documents named usecase.
	 * Failures get id 5_1_1_6.
	 */
	private void produceUseCaseExternDocs(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance externDocumentNavigation = new NodeInstance();
		externDocumentNavigation.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
		externDocumentNavigation.setContext(activationContext);
		externDocumentNavigation.setInputMetaclass(UseCase.class);
		externDocumentNavigation.setOutputMetaclass(ExternDocument.class);
		externDocumentNavigation.setParameter("sort", false);
		externDocumentNavigation.setParameter("externDocName", "usecase");
		externDocumentNavigation.setParameter("sequenceMode", true);
		

		INavigationBehavior navigationBehavior =
		(INavigationBehavior) externDocumentNavigation
		.getNodeType()
		.getNodeBehavior();
		List<MObject> externDocumentNavigationSelection =
		navigationBehavior.navigate(
		externDocumentNavigation,
		origin,
		smartListIndex,
		smartListSize,
		it);
		filterNodoc(externDocumentNavigationSelection);
		for (int externDocumentNavigationIndex = 0;
		externDocumentNavigationIndex < externDocumentNavigationSelection.size();
		externDocumentNavigationIndex++) {
			IterationContext externDocumentNavigationIt =
			new IterationContext(
			externDocumentNavigationSelection.get(externDocumentNavigationIndex));
			it.addContext(externDocumentNavigationIt);
			produceUseCaseExternDoc(externDocumentNavigationSelection.get(externDocumentNavigationIndex), externDocumentNavigationIndex, externDocumentNavigationSelection.size(), it);
			it.removeContext();
		}
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_6", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Produces one external document named usecase, with the document as origin and no parameters.
	 * Failures get id 5_1_1_6_1.
	 */
	private void produceUseCaseExternDoc(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance externDocument = new NodeInstance();
		externDocument.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
		externDocument.setContext(activationContext);
		

		IProductionBehavior externDocumentBehavior =
		(IProductionBehavior) externDocument
		.getNodeType()
		.getNodeBehavior();
		externDocumentBehavior.beginProduction(
		externDocument,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (externDocumentBehavior.endProduction (externDocument, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_6_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Writes the fixed label Pre-Conditions: in style Soustitre. Failures get id 5_1_1_7.
	 */
	private void producePreConditionsLabel(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance paragraph = new NodeInstance();
		paragraph.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraph.setContext(activationContext);
		paragraph.setParameter("text", "Pre-Conditions:");
		
		paragraph.setParameter("paragraphStyle", "Soustitre");
		
		paragraph.setParameter("characterStyle", "Policepardfaut");
		
		paragraph.setParameter("removeEmptyParagraph", false);
		

		IProductionBehavior paragraphBehavior =
		(IProductionBehavior) paragraph
		.getNodeType()
		.getNodeBehavior();
		paragraphBehavior.beginProduction(
		paragraph,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (paragraphBehavior.endProduction (paragraph, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_7", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Looks up the use case's notes named precondition and writes one paragraph per kept note. No
	 * notes means nothing follows the label. Failures get id 5_1_1_8.
	 */
	private void producePreConditionNotes(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance navigation = new NodeInstance();
		navigation.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
		navigation.setContext(activationContext);
		navigation.setInputMetaclass(ModelElement.class);
		navigation.setOutputMetaclass(Note.class);
		navigation.setParameter("noteName", "precondition");
		navigation.setParameter("sort", false);
		navigation.setParameter("sequenceMode", true);
		

		INavigationBehavior navigationBehavior =
		(INavigationBehavior) navigation
		.getNodeType()
		.getNodeBehavior();
		List<MObject> navigationSelection =
		navigationBehavior.navigate(
		navigation,
		origin,
		smartListIndex,
		smartListSize,
		it);
		filterNodoc(navigationSelection);
		for (int navigationIndex = 0;
		navigationIndex < navigationSelection.size();
		navigationIndex++) {
			IterationContext navigationIt =
			new IterationContext(
			navigationSelection.get(navigationIndex));
			it.addContext(navigationIt);
			producePreConditionContent(
			navigationSelection.get(navigationIndex),
			navigationIndex,
			navigationSelection.size(),
			it);
			it.removeContext();
		}
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_8", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Writes one precondition note's $Content as a Texte paragraph. Failures get id 5_1_1_8_1.
	 */
	private void producePreConditionContent(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance paragraph = new NodeInstance();
		paragraph.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraph.setContext(activationContext);
		paragraph.setParameter("text", "$Content");
		
		paragraph.setParameter("paragraphStyle", "Texte");
		
		paragraph.setParameter("characterStyle", "Policepardfaut");
		
		paragraph.setParameter("removeEmptyParagraph", false);
		

		IProductionBehavior paragraphBehavior =
		(IProductionBehavior) paragraph
		.getNodeType()
		.getNodeBehavior();
		paragraphBehavior.beginProduction(
		paragraph,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (paragraphBehavior.endProduction (paragraph, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_8_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Writes the fixed label Post-Conditions: in style Soustitre. Failures get id 5_1_1_9.
	 */
	private void producePostConditionsLabel(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance paragraph = new NodeInstance();
		paragraph.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraph.setContext(activationContext);
		paragraph.setParameter("text", "Post-Conditions:");
		
		paragraph.setParameter("paragraphStyle", "Soustitre");
		
		paragraph.setParameter("characterStyle", "Policepardfaut");
		
		paragraph.setParameter("removeEmptyParagraph", false);
		

		IProductionBehavior paragraphBehavior =
		(IProductionBehavior) paragraph
		.getNodeType()
		.getNodeBehavior();
		paragraphBehavior.beginProduction(
		paragraph,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (paragraphBehavior.endProduction (paragraph, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_9", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Looks up the use case's notes named postcondition and writes one paragraph per kept note.
	 * Failures get id 5_1_1_10.
	 */
	private void producePostConditionNotes(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance navigation = new NodeInstance();
		navigation.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
		navigation.setContext(activationContext);
		navigation.setInputMetaclass(ModelElement.class);
		navigation.setOutputMetaclass(Note.class);
		navigation.setParameter("noteName", "postcondition");
		navigation.setParameter("sort", false);
		navigation.setParameter("sequenceMode", true);
		

		INavigationBehavior navigationBehavior =
		(INavigationBehavior) navigation
		.getNodeType()
		.getNodeBehavior();
		List<MObject> navigationSelection =
		navigationBehavior.navigate(
		navigation,
		origin,
		smartListIndex,
		smartListSize,
		it);
		filterNodoc(navigationSelection);
		for (int navigationIndex = 0;
		navigationIndex < navigationSelection.size();
		navigationIndex++) {
			IterationContext navigationIt =
			new IterationContext(
			navigationSelection.get(navigationIndex));
			it.addContext(navigationIt);
			producePostConditionContent(
			navigationSelection.get(navigationIndex),
			navigationIndex,
			navigationSelection.size(),
			it);
			it.removeContext();
		}
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_10", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Writes one postcondition note's $Content as a Texte paragraph. Failures get id 5_1_1_10_1.
	 */
	private void producePostConditionContent(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance paragraph = new NodeInstance();
		paragraph.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraph.setContext(activationContext);
		paragraph.setParameter("text", "$Content");
		
		paragraph.setParameter("paragraphStyle", "Texte");
		
		paragraph.setParameter("characterStyle", "Policepardfaut");
		
		paragraph.setParameter("removeEmptyParagraph", false);
		

		IProductionBehavior paragraphBehavior =
		(IProductionBehavior) paragraph
		.getNodeType()
		.getNodeBehavior();
		paragraphBehavior.beginProduction(
		paragraph,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (paragraphBehavior.endProduction (paragraph, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_10_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Writes the fixed label Exceptions: in style Soustitre. Failures get id 5_1_1_11.
	 */
	private void produceExceptionsLabel(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance paragraph = new NodeInstance();
		paragraph.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraph.setContext(activationContext);
		paragraph.setParameter("text", "Exceptions:");
		
		paragraph.setParameter("paragraphStyle", "Soustitre");
		
		paragraph.setParameter("characterStyle", "Policepardfaut");
		
		paragraph.setParameter("removeEmptyParagraph", false);
		

		IProductionBehavior paragraphBehavior =
		(IProductionBehavior) paragraph
		.getNodeType()
		.getNodeBehavior();
		paragraphBehavior.beginProduction(
		paragraph,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (paragraphBehavior.endProduction (paragraph, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_11", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Looks up the use case's notes named exception and writes one paragraph per kept note.
	 * Failures get id 5_1_1_12.
	 */
	private void produceExceptionNotes(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance navigation = new NodeInstance();
		navigation.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
		navigation.setContext(activationContext);
		navigation.setInputMetaclass(ModelElement.class);
		navigation.setOutputMetaclass(Note.class);
		navigation.setParameter("noteName", "exception");
		navigation.setParameter("sort", false);
		navigation.setParameter("sequenceMode", true);
		

		INavigationBehavior navigationBehavior =
		(INavigationBehavior) navigation
		.getNodeType()
		.getNodeBehavior();
		List<MObject> navigationSelection =
		navigationBehavior.navigate(
		navigation,
		origin,
		smartListIndex,
		smartListSize,
		it);
		filterNodoc(navigationSelection);
		for (int navigationIndex = 0;
		navigationIndex < navigationSelection.size();
		navigationIndex++) {
			IterationContext navigationIt =
			new IterationContext(
			navigationSelection.get(navigationIndex));
			it.addContext(navigationIt);
			produceExceptionContent(
			navigationSelection.get(navigationIndex),
			navigationIndex,
			navigationSelection.size(),
			it);
			it.removeContext();
		}
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_12", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Writes one exception note's $Content as a Texte paragraph. Failures get id 5_1_1_12_1.
	 */
	private void produceExceptionContent(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance paragraph = new NodeInstance();
		paragraph.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraph.setContext(activationContext);
		paragraph.setParameter("text", "$Content");
		
		paragraph.setParameter("paragraphStyle", "Texte");
		
		paragraph.setParameter("characterStyle", "Policepardfaut");
		
		paragraph.setParameter("removeEmptyParagraph", false);
		

		IProductionBehavior paragraphBehavior =
		(IProductionBehavior) paragraph
		.getNodeType()
		.getNodeBehavior();
		paragraphBehavior.beginProduction(
		paragraph,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (paragraphBehavior.endProduction (paragraph, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_12_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Writes the fixed label Functional Constraints: in style Soustitre. The notes shown under it
	 * are the ones named constraint. Failures get id 5_1_1_13.
	 */
	private void produceFunctionalConstraintsLabel(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance paragraph = new NodeInstance();
		paragraph.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraph.setContext(activationContext);
		paragraph.setParameter("text", "Functional Constraints:");
		
		paragraph.setParameter("paragraphStyle", "Soustitre");
		
		paragraph.setParameter("characterStyle", "Policepardfaut");
		
		paragraph.setParameter("removeEmptyParagraph", false);
		

		IProductionBehavior paragraphBehavior =
		(IProductionBehavior) paragraph
		.getNodeType()
		.getNodeBehavior();
		paragraphBehavior.beginProduction(
		paragraph,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (paragraphBehavior.endProduction (paragraph, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_13", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Looks up the use case's notes named constraint and writes one paragraph per kept note under
	 * the Functional Constraints label. Failures get id 5_1_1_14.
	 */
	private void produceConstraintNotes(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance navigation = new NodeInstance();
		navigation.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
		navigation.setContext(activationContext);
		navigation.setInputMetaclass(ModelElement.class);
		navigation.setOutputMetaclass(Note.class);
		navigation.setParameter("noteName", "constraint");
		navigation.setParameter("sort", false);
		navigation.setParameter("sequenceMode", true);
		

		INavigationBehavior navigationBehavior =
		(INavigationBehavior) navigation
		.getNodeType()
		.getNodeBehavior();
		List<MObject> navigationSelection =
		navigationBehavior.navigate(
		navigation,
		origin,
		smartListIndex,
		smartListSize,
		it);
		filterNodoc(navigationSelection);
		for (int navigationIndex = 0;
		navigationIndex < navigationSelection.size();
		navigationIndex++) {
			IterationContext navigationIt =
			new IterationContext(
			navigationSelection.get(navigationIndex));
			it.addContext(navigationIt);
			produceConstraintContent(
			navigationSelection.get(navigationIndex),
			navigationIndex,
			navigationSelection.size(),
			it);
			it.removeContext();
		}
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_14", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Writes one constraint note's $Content as a Texte paragraph. Failures get id 5_1_1_14_1.
	 */
	private void produceConstraintContent(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance paragraph = new NodeInstance();
		paragraph.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraph.setContext(activationContext);
		paragraph.setParameter("text", "$Content");
		
		paragraph.setParameter("paragraphStyle", "Texte");
		
		paragraph.setParameter("characterStyle", "Policepardfaut");
		
		paragraph.setParameter("removeEmptyParagraph", false);
		

		IProductionBehavior paragraphBehavior =
		(IProductionBehavior) paragraph
		.getNodeType()
		.getNodeBehavior();
		paragraphBehavior.beginProduction(
		paragraph,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (paragraphBehavior.endProduction (paragraph, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_14_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Writes the fixed label Non-Functional Constraints: in style Soustitre. Failures get id
	 * 5_1_1_15.
	 */
	private void produceNonFunctionalConstraintsLabel(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance paragraph = new NodeInstance();
		paragraph.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraph.setContext(activationContext);
		paragraph.setParameter("text", "Non-Functional Constraints:");
		
		paragraph.setParameter("paragraphStyle", "Soustitre");
		
		paragraph.setParameter("characterStyle", "Policepardfaut");
		
		paragraph.setParameter("removeEmptyParagraph", false);
		

		IProductionBehavior paragraphBehavior =
		(IProductionBehavior) paragraph
		.getNodeType()
		.getNodeBehavior();
		paragraphBehavior.beginProduction(
		paragraph,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (paragraphBehavior.endProduction (paragraph, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_15", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Looks up the use case's notes whose name is the exact string non-functional constraint,
	 * space included, and writes one paragraph per kept note. Failures get id 5_1_1_16.
	 */
	private void produceNonFunctionalConstraintNotes(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance navigation = new NodeInstance();
		navigation.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
		navigation.setContext(activationContext);
		navigation.setInputMetaclass(ModelElement.class);
		navigation.setOutputMetaclass(Note.class);
		navigation.setParameter("noteName", "non-functional constraint");
		navigation.setParameter("sort", false);
		navigation.setParameter("sequenceMode", true);
		

		INavigationBehavior navigationBehavior =
		(INavigationBehavior) navigation
		.getNodeType()
		.getNodeBehavior();
		List<MObject> navigationSelection =
		navigationBehavior.navigate(
		navigation,
		origin,
		smartListIndex,
		smartListSize,
		it);
		filterNodoc(navigationSelection);
		for (int navigationIndex = 0;
		navigationIndex < navigationSelection.size();
		navigationIndex++) {
			IterationContext navigationIt =
			new IterationContext(
			navigationSelection.get(navigationIndex));
			it.addContext(navigationIt);
			produceNonFunctionalConstraintContent(
			navigationSelection.get(navigationIndex),
			navigationIndex,
			navigationSelection.size(),
			it);
			it.removeContext();
		}
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_16", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Writes one non-functional constraint note's $Content as a Texte paragraph. Failures get id
	 * 5_1_1_16_1.
	 */
	private void produceNonFunctionalConstraintContent(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance paragraph = new NodeInstance();
		paragraph.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraph.setContext(activationContext);
		paragraph.setParameter("text", "$Content");
		
		paragraph.setParameter("paragraphStyle", "Texte");
		
		paragraph.setParameter("characterStyle", "Policepardfaut");
		
		paragraph.setParameter("removeEmptyParagraph", false);
		

		IProductionBehavior paragraphBehavior =
		(IProductionBehavior) paragraph
		.getNodeType()
		.getNodeBehavior();
		paragraphBehavior.beginProduction(
		paragraph,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (paragraphBehavior.endProduction (paragraph, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_16_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Produces a Scenarios subsection, styled Titre n+1, as the last block of a use case's detail
	 * section, and fills it from the use case's interactions. Failures get id 5_1_1_17.
	 */
	private void produceScenariosSection(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance section = new NodeInstance();
		section.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
		section.setContext(activationContext);
		section.setParameter("startOnNewPage", false);
		section.setParameter("text", "Scenarios");
		
		section.setParameter("removeEmptySection", true);
		section.setParameter("sectionStyle", "Titre n+1");
		
		section.setParameter("numbering", true);
		
		section.setParameter("showIcon", false);
		
		section.setParameter("alternativeText", "");
		

		IProductionBehavior sectionBehavior =
		(IProductionBehavior) section
		.getNodeType()
		.getNodeBehavior();
		sectionBehavior.beginProduction(
		section,
		origin,
		smartListIndex,
		smartListSize,
		it);
			produceScenarioInteractions(origin, smartListIndex, smartListSize, it);
		
		if (sectionBehavior.endProduction (section, it)) {
			activationContext.incrementProductionCount();  
	    }	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_17", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Navigates from the use case along the OwnedBehavior relation to Interaction elements with
	 * sort false. For each kept interaction, it writes its name, its description notes and its
	 * sequence diagram links, in that order. Failures get id 5_1_1_17_1.
	 */
	private void produceScenarioInteractions(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance smartNavigation = new NodeInstance();
		smartNavigation.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
		smartNavigation.setContext(activationContext);
		smartNavigation.setInputMetaclass(UseCase.class);
		smartNavigation.setOutputMetaclass(Interaction.class);
		smartNavigation.setParameter("sort", false);
		smartNavigation.setParameter("outputStereotype", "None");
		smartNavigation.setParameter("relation", "OwnedBehavior");
		smartNavigation.setParameter("sequenceMode", true);
		smartNavigation.setParameter("inputStereotype", "None");
		
		INavigationBehavior navigationBehavior =
		(INavigationBehavior) smartNavigation
		.getNodeType()
		.getNodeBehavior();
		List<MObject> smartNavigationSelection =
		navigationBehavior.navigate(
		smartNavigation,
		origin,
		smartListIndex,
		smartListSize,
		it);
		filterNodoc(smartNavigationSelection);
		for (int smartNavigationIndex = 0;
		smartNavigationIndex < smartNavigationSelection.size();
		smartNavigationIndex++) {
			IterationContext smartNavigationIt =
			new IterationContext(
			smartNavigationSelection.get(smartNavigationIndex));
			it.addContext(smartNavigationIt);
			MObject nestedOrigin =
			smartNavigationSelection.get(smartNavigationIndex);
			// All three calls share the interaction as origin and the same index and size.
			// Example: a use case with two interactions produces name, notes and links for the
			// first before any output for the second.
			produceScenarioName(nestedOrigin, smartNavigationIndex, smartNavigationSelection.size(), it);
			produceScenarioNotes(nestedOrigin, smartNavigationIndex, smartNavigationSelection.size(), it);
			produceScenarioDiagrams(nestedOrigin, smartNavigationIndex, smartNavigationSelection.size(), it);
			it.removeContext();
		}
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_17_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Writes the interaction's $Name as a Soustitre paragraph. Failures get id 5_1_1_17_1_1.
	 */
	private void produceScenarioName(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance paragraph = new NodeInstance();
		paragraph.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraph.setContext(activationContext);
		paragraph.setParameter("text", "$Name");
		
		paragraph.setParameter("paragraphStyle", "Soustitre");
		
		paragraph.setParameter("characterStyle", "Policepardfaut");
		
		paragraph.setParameter("removeEmptyParagraph", false);
		

		IProductionBehavior paragraphBehavior =
		(IProductionBehavior) paragraph
		.getNodeType()
		.getNodeBehavior();
		paragraphBehavior.beginProduction(
		paragraph,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (paragraphBehavior.endProduction (paragraph, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_17_1_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Looks up the interaction's notes named description, so these are the interaction's notes,
	 * not the use case's, and writes each in turn. Failures get id 5_1_1_17_1_2.
	 */
	private void produceScenarioNotes(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance navigation = new NodeInstance();
		navigation.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
		navigation.setContext(activationContext);
		navigation.setInputMetaclass(ModelElement.class);
		navigation.setOutputMetaclass(Note.class);
		navigation.setParameter("noteName", "description");
		navigation.setParameter("sort", false);
		navigation.setParameter("sequenceMode", true);
		

		INavigationBehavior navigationBehavior =
		(INavigationBehavior) navigation
		.getNodeType()
		.getNodeBehavior();
		List<MObject> navigationSelection =
		navigationBehavior.navigate(
		navigation,
		origin,
		smartListIndex,
		smartListSize,
		it);
		filterNodoc(navigationSelection);
		for (int navigationIndex = 0;
		navigationIndex < navigationSelection.size();
		navigationIndex++) {
			IterationContext navigationIt =
			new IterationContext(
			navigationSelection.get(navigationIndex));
			it.addContext(navigationIt);
			produceScenarioNoteContent(
			navigationSelection.get(navigationIndex),
			navigationIndex,
			navigationSelection.size(),
			it);
			it.removeContext();
		}
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_17_1_2", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Writes one interaction note's $Content in style Sansinterligne, unlike the Texte style of
	 * the use case's own note paragraphs. Failures get id 5_1_1_17_1_2_1.
	 */
	private void produceScenarioNoteContent(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance paragraph = new NodeInstance();
		paragraph.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraph.setContext(activationContext);
		paragraph.setParameter("text", "$Content");
		
		paragraph.setParameter("paragraphStyle", "Sansinterligne");
		
		paragraph.setParameter("characterStyle", "Policepardfaut");
		
		paragraph.setParameter("removeEmptyParagraph", false);
		

		IProductionBehavior paragraphBehavior =
		(IProductionBehavior) paragraph
		.getNodeType()
		.getNodeBehavior();
		paragraphBehavior.beginProduction(
		paragraph,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (paragraphBehavior.endProduction (paragraph, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_17_1_2_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Navigates from the interaction along the Product relation to SequenceDiagram elements. For
	 * each kept diagram, it writes one see-also paragraph. Failures get id 5_1_1_17_1_3.
	 */
	private void produceScenarioDiagrams(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance smartNavigation = new NodeInstance();
		smartNavigation.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
		smartNavigation.setContext(activationContext);
		smartNavigation.setInputMetaclass(Interaction.class);
		smartNavigation.setOutputMetaclass(SequenceDiagram.class);
		smartNavigation.setParameter("sort", false);
		smartNavigation.setParameter("outputStereotype", "None");
		smartNavigation.setParameter("relation", "Product");
		smartNavigation.setParameter("sequenceMode", true);
		smartNavigation.setParameter("inputStereotype", "None");
		
		INavigationBehavior navigationBehavior =
		(INavigationBehavior) smartNavigation
		.getNodeType()
		.getNodeBehavior();
		List<MObject> smartNavigationSelection =
		navigationBehavior.navigate(
		smartNavigation,
		origin,
		smartListIndex,
		smartListSize,
		it);
		filterNodoc(smartNavigationSelection);
		for (int smartNavigationIndex = 0;
		smartNavigationIndex < smartNavigationSelection.size();
		smartNavigationIndex++) {
			IterationContext smartNavigationIt =
			new IterationContext(
			smartNavigationSelection.get(smartNavigationIndex));
			it.addContext(smartNavigationIt);
			produceScenarioDiagramIntro(smartNavigationSelection.get(smartNavigationIndex), smartNavigationIndex, smartNavigationSelection.size(), it);
			it.removeContext();
		}
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_17_1_3", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Writes the fixed lead text See Also the interaction diagram: in character style Emphaseple,
	 * and places a reference to the diagram inside the same paragraph. Failures get id
	 * 5_1_1_17_1_3_1.
	 */
	private void produceScenarioDiagramIntro(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance paragraph = new NodeInstance();
		paragraph.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraph.setContext(activationContext);
		paragraph.setParameter("text", "See Also the interaction diagram: ");
		
		paragraph.setParameter("paragraphStyle", "Texte");
		
		paragraph.setParameter("characterStyle", "Emphaseple");
		
		paragraph.setParameter("removeEmptyParagraph", false);
		

		IProductionBehavior paragraphBehavior =
		(IProductionBehavior) paragraph
		.getNodeType()
		.getNodeBehavior();
		paragraphBehavior.beginProduction(
		paragraph,
		origin,
		smartListIndex,
		smartListSize,
		it);
			// The reference is produced while the paragraph is open, so it follows the lead text
			// within that paragraph.
			produceScenarioDiagramReference(origin, smartListIndex, smartListSize, it);
		
		if (paragraphBehavior.endProduction (paragraph, it)) {
			activationContext.incrementProductionCount();  
	    }	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_17_1_3_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Produces a reference node with the literal text $Name and the sequence diagram as origin.
	 * The scenario sections produced under the interactions section use the same diagrams as
	 * origin and are the only sections with setBookmark(true). Failures get id 5_1_1_17_1_3_1_1.
	 */
	private void produceScenarioDiagramReference(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		
		NodeInstance reference = new NodeInstance();
		reference.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
		reference.setContext(activationContext);
		reference.setParameter("text", "$Name");
		
		

		IProductionBehavior referenceBehavior =
		(IProductionBehavior) reference
		.getNodeType()
		.getNodeBehavior();
		referenceBehavior.beginProduction(
		reference,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (referenceBehavior.endProduction (reference, it)) {
			activationContext.incrementProductionCount();  
	    }	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("5_1_1_17_1_3_1_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Thin wrapper that starts error id 6. It emits the scenario table first and the per-diagram
	 * scenario sections second, both searching the same selected package.
	 */
	private void produceScenariosTableSection(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		try {
			
		produceScenariosTable(origin, smartListIndex, smartListSize, it);
		produceScenarioSections(origin, smartListIndex, smartListSize, it);
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Produces a two-column table headed Use-Cases and Scenarios, with one row per use case. Its
	 * parameters otherwise match the other tables. Failures get id 6_1.
	 */
	private void produceScenariosTable(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance table = new NodeInstance();
		table.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
		table.setContext(activationContext);
		table.setParameter("headerTitle19", "");
		table.setParameter("headerTitle18", "");
		table.setParameter("headerTitle17", "");
		table.setParameter("headerTitle16", "");
		table.setParameter("headerTitle39", "");
		table.setParameter("headerTitle38", "");
		table.setParameter("headerTitle36", "");
		table.setParameter("headerTitle10", "");
		table.setParameter("headerTitle37", "");
		table.setParameter("headerTitle11", "");
		table.setParameter("headerTitle34", "");
		table.setParameter("headerTitle35", "");
		table.setParameter("headerTitle32", "");
		table.setParameter("headerTitle14", "");
		table.setParameter("headerTitle33", "");
		table.setParameter("headerTitle0", "Use-Cases");
		table.setParameter("tableWithHeader", true);
		table.setParameter("headerTitle15", "");
		table.setParameter("headerTitle30", "");
		table.setParameter("headerTitle1", "Scenarios");
		table.setParameter("headerTitle12", "");
		table.setParameter("headerTitle31", "");
		table.setParameter("headerTitle2", "");
		table.setParameter("headerTitle13", "");
		table.setParameter("headerTitle3", "");
		table.setParameter("headerTitle4", "");
		table.setParameter("headerAlignment", "CENTER");
		table.setParameter("headerTitle5", "");
		table.setParameter("headerTitle6", "");
		table.setParameter("headerTitle7", "");
		table.setParameter("headerTitle8", "");
		table.setParameter("headerTitle9", "");
		table.setParameter("headerTitle49", "");
		table.setParameter("nbLines", 2);
		table.setParameter("tableStyle", "ListeclaireAccent1");
		table.setParameter("caption", "");
		table.setParameter("headerTitle28", "");
		table.setParameter("headerTitle27", "");
		table.setParameter("headerTitle29", "");
		table.setParameter("headerTitle23", "");
		table.setParameter("headerTitle24", "");
		table.setParameter("headerTitle25", "");
		table.setParameter("headerTitle26", "");
		table.setParameter("headerTitle20", "");
		table.setParameter("headerTitle40", "");
		table.setParameter("headerTitle21", "");
		table.setParameter("horizontal", true);
		table.setParameter("headerTitle22", "");
		table.setParameter("tableAlignment", "BOTH");
		table.setParameter("headerTitle42", "");
		table.setParameter("headerTitle41", "");
		table.setParameter("headerTitle44", "");
		table.setParameter("headerTitle43", "");
		table.setParameter("headerTitle46", "");
		table.setParameter("headerTitle45", "");
		table.setParameter("headerTitle48", "");
		table.setParameter("headerTitle47", "");
		

		IProductionBehavior tableBehavior =
		(IProductionBehavior) table
		.getNodeType()
		.getNodeBehavior();
		tableBehavior.beginProduction(
		table,
		origin,
		smartListIndex,
		smartListSize,
		it);
			// Rows are produced while the table is open, so every cell they create belongs to it.
			produceScenariosTableRows(origin, smartListIndex, smartListSize, it);
		
		if (tableBehavior.endProduction (table, it)) {
			activationContext.incrementProductionCount();  
	    }	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Finds use cases under the selected package with the same sorted finder setup as the summary
	 * table. For each kept one, it produces a name cell and a cell listing its diagrams. Failures
	 * get id 6_1_1.
	 */
	private void produceScenariosTableRows(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance smartFinder = new NodeInstance();
		smartFinder.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
		smartFinder.setContext(activationContext);
		smartFinder.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
		smartFinder.setOutputMetaclass(UseCase.class);
		smartFinder.setParameter("sort", true);
		smartFinder.setParameter("outputStereotype", "None");
		smartFinder.setParameter("sequenceMode", true);
		smartFinder.setParameter("parentFilterStereotype", "None");
		smartFinder.setParameter("inputStereotype", "None");
		
		INavigationBehavior navigationBehavior =
		(INavigationBehavior) smartFinder
		.getNodeType()
		.getNodeBehavior();
		List<MObject> smartFinderSelection =
		navigationBehavior.navigate(
		smartFinder,
		origin,
		smartListIndex,
		smartListSize,
		it);
		filterNodoc(smartFinderSelection);
		for (int smartFinderIndex = 0;
		smartFinderIndex < smartFinderSelection.size();
		smartFinderIndex++) {
			IterationContext smartFinderIt =
			new IterationContext(
			smartFinderSelection.get(smartFinderIndex));
			it.addContext(smartFinderIt);
			MObject nestedOrigin =
			smartFinderSelection.get(smartFinderIndex);
			// The name cell in column 0 is produced before the interaction cell in column 1 for
			// the same use case.
			produceScenarioTableNameCell(nestedOrigin, smartFinderIndex, smartFinderSelection.size(), it);
			produceScenarioTableInteractionCell(nestedOrigin, smartFinderIndex, smartFinderSelection.size(), it);
			it.removeContext();
		}
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Produces the column 0 cell with the literal $Name for one use case. Failures get id 6_1_1_1.
	 */
	private void produceScenarioTableNameCell(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance tablecell = new NodeInstance();
		tablecell.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
		tablecell.setContext(activationContext);
		tablecell.setParameter("insertionEnabled", true);
		tablecell.setParameter("alignment", "LEFT");
		tablecell.setParameter("text", "$Name");
		
		tablecell.setParameter("paragraphStyle", "Normal");
		
		tablecell.setParameter("characterStyle", "Policepardfaut");
		
		tablecell.setParameter("columnIndex", 0);
		

		IProductionBehavior tablecellBehavior =
		(IProductionBehavior) tablecell
		.getNodeType()
		.getNodeBehavior();
		tablecellBehavior.beginProduction(
		tablecell,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (tablecellBehavior.endProduction (tablecell, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_1_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Produces the column 1 cell with empty text, insertionEnabled false and character style None.
	 * Its visible content comes only from the diagram references produced inside it. A use case
	 * without interactions still gets this cell, with no references in it. Failures get id
	 * 6_1_1_2.
	 */
	private void produceScenarioTableInteractionCell(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance tablecell = new NodeInstance();
		tablecell.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
		tablecell.setContext(activationContext);
		tablecell.setParameter("insertionEnabled", false);
		tablecell.setParameter("alignment", "LEFT");
		tablecell.setParameter("text", "");
		
		tablecell.setParameter("paragraphStyle", "Normal");
		
		tablecell.setParameter("characterStyle", "None");
		
		tablecell.setParameter("columnIndex", 1);
		

		IProductionBehavior tablecellBehavior =
		(IProductionBehavior) tablecell
		.getNodeType()
		.getNodeBehavior();
		tablecellBehavior.beginProduction(
		tablecell,
		origin,
		smartListIndex,
		smartListSize,
		it);
			// The interactions are walked while the cell is open, so their reference paragraphs
			// end up in this cell.
			produceScenarioTableInteractions(origin, smartListIndex, smartListSize, it);
		
		if (tablecellBehavior.endProduction (tablecell, it)) {
			activationContext.incrementProductionCount();  
	    }	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_1_2", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Navigates from the use case along OwnedBehavior to its interactions and, for each kept one,
	 * looks up its sequence diagrams. Failures get id 6_1_1_2_1.
	 */
	private void produceScenarioTableInteractions(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance smartNavigation = new NodeInstance();
		smartNavigation.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
		smartNavigation.setContext(activationContext);
		smartNavigation.setInputMetaclass(UseCase.class);
		smartNavigation.setOutputMetaclass(Interaction.class);
		smartNavigation.setParameter("sort", false);
		smartNavigation.setParameter("outputStereotype", "None");
		smartNavigation.setParameter("relation", "OwnedBehavior");
		smartNavigation.setParameter("sequenceMode", true);
		smartNavigation.setParameter("inputStereotype", "None");
		
		INavigationBehavior navigationBehavior =
		(INavigationBehavior) smartNavigation
		.getNodeType()
		.getNodeBehavior();
		List<MObject> smartNavigationSelection =
		navigationBehavior.navigate(
		smartNavigation,
		origin,
		smartListIndex,
		smartListSize,
		it);
		filterNodoc(smartNavigationSelection);
		for (int smartNavigationIndex = 0;
		smartNavigationIndex < smartNavigationSelection.size();
		smartNavigationIndex++) {
			IterationContext smartNavigationIt =
			new IterationContext(
			smartNavigationSelection.get(smartNavigationIndex));
			it.addContext(smartNavigationIt);
			produceScenarioTableDiagrams(smartNavigationSelection.get(smartNavigationIndex), smartNavigationIndex, smartNavigationSelection.size(), it);
			it.removeContext();
		}
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_1_2_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Navigates from one interaction along Product to its sequence diagrams and produces one
	 * reference paragraph per kept diagram. Failures get id 6_1_1_2_1_1.
	 */
	private void produceScenarioTableDiagrams(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance smartNavigation = new NodeInstance();
		smartNavigation.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
		smartNavigation.setContext(activationContext);
		smartNavigation.setInputMetaclass(Interaction.class);
		smartNavigation.setOutputMetaclass(SequenceDiagram.class);
		smartNavigation.setParameter("sort", false);
		smartNavigation.setParameter("outputStereotype", "None");
		smartNavigation.setParameter("relation", "Product");
		smartNavigation.setParameter("sequenceMode", true);
		smartNavigation.setParameter("inputStereotype", "None");
		
		INavigationBehavior navigationBehavior =
		(INavigationBehavior) smartNavigation
		.getNodeType()
		.getNodeBehavior();
		List<MObject> smartNavigationSelection =
		navigationBehavior.navigate(
		smartNavigation,
		origin,
		smartListIndex,
		smartListSize,
		it);
		filterNodoc(smartNavigationSelection);
		for (int smartNavigationIndex = 0;
		smartNavigationIndex < smartNavigationSelection.size();
		smartNavigationIndex++) {
			IterationContext smartNavigationIt =
			new IterationContext(
			smartNavigationSelection.get(smartNavigationIndex));
			it.addContext(smartNavigationIt);
			produceScenarioTableDiagramIntro(smartNavigationSelection.get(smartNavigationIndex), smartNavigationIndex, smartNavigationSelection.size(), it);
			it.removeContext();
		}
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_1_2_1_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Produces an empty-text Normal paragraph that holds one diagram reference. Example: a use
	 * case with two interactions, each with one sequence diagram, gets two such paragraphs in its
	 * column 1 cell. Failures get id 6_1_1_2_1_1_1.
	 */
	private void produceScenarioTableDiagramIntro(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance paragraph = new NodeInstance();
		paragraph.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraph.setContext(activationContext);
		paragraph.setParameter("text", "");
		
		paragraph.setParameter("paragraphStyle", "Normal");
		
		paragraph.setParameter("characterStyle", "Policepardfaut");
		
		paragraph.setParameter("removeEmptyParagraph", false);
		

		IProductionBehavior paragraphBehavior =
		(IProductionBehavior) paragraph
		.getNodeType()
		.getNodeBehavior();
		paragraphBehavior.beginProduction(
		paragraph,
		origin,
		smartListIndex,
		smartListSize,
		it);
			// The reference must be produced before the paragraph's endProduction so that it lands
			// inside the paragraph.
			produceScenarioTableDiagramReference(origin, smartListIndex, smartListSize, it);
		
		if (paragraphBehavior.endProduction (paragraph, it)) {
			activationContext.incrementProductionCount();  
	    }	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_1_2_1_1_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Produces a reference with the literal $Name and the sequence diagram as origin, the same
	 * diagrams that get bookmarked sections in produceScenarioSection. Failures get id
	 * 6_1_1_2_1_1_1_1.
	 */
	private void produceScenarioTableDiagramReference(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		
		NodeInstance reference = new NodeInstance();
		reference.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
		reference.setContext(activationContext);
		reference.setParameter("text", "$Name");
		
		

		IProductionBehavior referenceBehavior =
		(IProductionBehavior) reference
		.getNodeType()
		.getNodeBehavior();
		referenceBehavior.beginProduction(
		reference,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (referenceBehavior.endProduction (reference, it)) {
			activationContext.incrementProductionCount();  
	    }	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_1_1_2_1_1_1_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Runs the same sorted use-case search as the table and walks each use case's interactions to
	 * its sequence diagrams. It produces one scenario section per diagram, not per use case.
	 * Failures get id 6_2.
	 */
	private void produceScenarioSections(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance smartFinder = new NodeInstance();
		smartFinder.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
		smartFinder.setContext(activationContext);
		smartFinder.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
		smartFinder.setOutputMetaclass(UseCase.class);
		smartFinder.setParameter("sort", true);
		smartFinder.setParameter("outputStereotype", "None");
		smartFinder.setParameter("sequenceMode", true);
		smartFinder.setParameter("parentFilterStereotype", "None");
		smartFinder.setParameter("inputStereotype", "None");
		
		INavigationBehavior navigationBehavior =
		(INavigationBehavior) smartFinder
		.getNodeType()
		.getNodeBehavior();
		List<MObject> smartFinderSelection =
		navigationBehavior.navigate(
		smartFinder,
		origin,
		smartListIndex,
		smartListSize,
		it);
		filterNodoc(smartFinderSelection);
		for (int smartFinderIndex = 0;
		smartFinderIndex < smartFinderSelection.size();
		smartFinderIndex++) {
			IterationContext smartFinderIt =
			new IterationContext(
			smartFinderSelection.get(smartFinderIndex));
			it.addContext(smartFinderIt);
			// The use case only drives navigation here; it produces no heading of its own, so
			// consecutive scenario sections carry no use-case grouping.
			produceScenarioSectionInteractions(smartFinderSelection.get(smartFinderIndex), smartFinderIndex, smartFinderSelection.size(), it);
			it.removeContext();
		}
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_2", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Navigates from the use case along OwnedBehavior to its interactions and passes each kept one
	 * on to the diagram lookup. Failures get id 6_2_1.
	 */
	private void produceScenarioSectionInteractions(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance smartNavigation = new NodeInstance();
		smartNavigation.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
		smartNavigation.setContext(activationContext);
		smartNavigation.setInputMetaclass(UseCase.class);
		smartNavigation.setOutputMetaclass(Interaction.class);
		smartNavigation.setParameter("sort", false);
		smartNavigation.setParameter("outputStereotype", "None");
		smartNavigation.setParameter("relation", "OwnedBehavior");
		smartNavigation.setParameter("sequenceMode", true);
		smartNavigation.setParameter("inputStereotype", "None");
		
		INavigationBehavior navigationBehavior =
		(INavigationBehavior) smartNavigation
		.getNodeType()
		.getNodeBehavior();
		List<MObject> smartNavigationSelection =
		navigationBehavior.navigate(
		smartNavigation,
		origin,
		smartListIndex,
		smartListSize,
		it);
		filterNodoc(smartNavigationSelection);
		for (int smartNavigationIndex = 0;
		smartNavigationIndex < smartNavigationSelection.size();
		smartNavigationIndex++) {
			IterationContext smartNavigationIt =
			new IterationContext(
			smartNavigationSelection.get(smartNavigationIndex));
			it.addContext(smartNavigationIt);
			produceScenarioSectionDiagrams(smartNavigationSelection.get(smartNavigationIndex), smartNavigationIndex, smartNavigationSelection.size(), it);
			it.removeContext();
		}
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_2_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Navigates from an interaction along Product to its sequence diagrams and produces one
	 * bookmarked section per kept diagram. Failures get id 6_2_1_1.
	 */
	private void produceScenarioSectionDiagrams(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance smartNavigation = new NodeInstance();
		smartNavigation.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
		smartNavigation.setContext(activationContext);
		smartNavigation.setInputMetaclass(Interaction.class);
		smartNavigation.setOutputMetaclass(SequenceDiagram.class);
		smartNavigation.setParameter("sort", false);
		smartNavigation.setParameter("outputStereotype", "None");
		smartNavigation.setParameter("relation", "Product");
		smartNavigation.setParameter("sequenceMode", true);
		smartNavigation.setParameter("inputStereotype", "None");
		
		INavigationBehavior navigationBehavior =
		(INavigationBehavior) smartNavigation
		.getNodeType()
		.getNodeBehavior();
		List<MObject> smartNavigationSelection =
		navigationBehavior.navigate(
		smartNavigation,
		origin,
		smartListIndex,
		smartListSize,
		it);
		filterNodoc(smartNavigationSelection);
		for (int smartNavigationIndex = 0;
		smartNavigationIndex < smartNavigationSelection.size();
		smartNavigationIndex++) {
			IterationContext smartNavigationIt =
			new IterationContext(
			smartNavigationSelection.get(smartNavigationIndex));
			it.addContext(smartNavigationIt);
			produceScenarioSection(smartNavigationSelection.get(smartNavigationIndex), smartNavigationIndex, smartNavigationSelection.size(), it);
			it.removeContext();
		}
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_2_1_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Produces a section titled Scenario: $Name for one sequence diagram, starting on a new page
	 * and styled Titre n+1. It holds the diagram's description notes followed by the diagram
	 * figure. Example: three diagrams across all use cases give three sections, each on its own
	 * page. Failures get id 6_2_1_1_1.
	 */
	private void produceScenarioSection(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance section = new NodeInstance();
		section.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
		section.setContext(activationContext);
		// This is the only setBookmark call in the class. The section's origin is the sequence
		// diagram, the same element the reference nodes use as origin.
		section.setBookmark(true);
		section.setParameter("startOnNewPage", true);
		section.setParameter("text", "Scenario: $Name");
		
		section.setParameter("removeEmptySection", true);
		section.setParameter("sectionStyle", "Titre n+1");
		
		section.setParameter("numbering", true);
		
		section.setParameter("showIcon", false);
		
		section.setParameter("alternativeText", "");
		

		IProductionBehavior sectionBehavior =
		(IProductionBehavior) section
		.getNodeType()
		.getNodeBehavior();
		sectionBehavior.beginProduction(
		section,
		origin,
		smartListIndex,
		smartListSize,
		it);
			// Notes are produced before the figure, so any description text precedes the diagram
			// within the section.
			produceScenarioSectionNotes(origin, smartListIndex, smartListSize, it);
			produceScenarioSectionDiagram(origin, smartListIndex, smartListSize, it);
		
		if (sectionBehavior.endProduction (section, it)) {
			activationContext.incrementProductionCount();  
	    }	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_2_1_1_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Looks up the notes named description on the sequence diagram, since the origin here is the
	 * diagram and not its interaction, and writes each in turn. Failures get id 6_2_1_1_1_1.
	 */
	private void produceScenarioSectionNotes(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance navigation = new NodeInstance();
		navigation.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
		navigation.setContext(activationContext);
		navigation.setInputMetaclass(ModelElement.class);
		navigation.setOutputMetaclass(Note.class);
		navigation.setParameter("noteName", "description");
		navigation.setParameter("sort", false);
		navigation.setParameter("sequenceMode", true);
		

		INavigationBehavior navigationBehavior =
		(INavigationBehavior) navigation
		.getNodeType()
		.getNodeBehavior();
		List<MObject> navigationSelection =
		navigationBehavior.navigate(
		navigation,
		origin,
		smartListIndex,
		smartListSize,
		it);
		filterNodoc(navigationSelection);
		for (int navigationIndex = 0;
		navigationIndex < navigationSelection.size();
		navigationIndex++) {
			IterationContext navigationIt =
			new IterationContext(
			navigationSelection.get(navigationIndex));
			it.addContext(navigationIt);
			produceScenarioSectionNoteContent(
			navigationSelection.get(navigationIndex),
			navigationIndex,
			navigationSelection.size(),
			it);
			it.removeContext();
		}
		
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_2_1_1_1_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Writes one diagram note's $Content as a Texte paragraph. Failures get id 6_2_1_1_1_1_1.
	 */
	private void produceScenarioSectionNoteContent(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance paragraph = new NodeInstance();
		paragraph.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraph.setContext(activationContext);
		paragraph.setParameter("text", "$Content");
		
		paragraph.setParameter("paragraphStyle", "Texte");
		
		paragraph.setParameter("characterStyle", "Policepardfaut");
		
		paragraph.setParameter("removeEmptyParagraph", false);
		

		IProductionBehavior paragraphBehavior =
		(IProductionBehavior) paragraph
		.getNodeType()
		.getNodeBehavior();
		paragraphBehavior.beginProduction(
		paragraph,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (paragraphBehavior.endProduction (paragraph, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_2_1_1_1_1_1", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
	/**
	 * Produces the figure for the sequence diagram given as origin, with the caption text : $Name
	 * and hasProduced false on the fresh instance. It is configured like the use-case diagram
	 * figure. Failures get id 6_2_1_1_1_2.
	 */
	private void produceScenarioSectionDiagram(
	MObject origin,
	int smartListIndex,
	int smartListSize,
	IterationContext it)
	throws TemplateNodeException {
		
		try {
			
		NodeInstance diagram = new NodeInstance();
		diagram.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
		diagram.setContext(activationContext);
		diagram.setParameter("paragraphStyle", "Normal");
		diagram.setParameter("hasProduced", false);
		diagram.setParameter("caption", ": $Name");
		

		IProductionBehavior diagramBehavior =
		(IProductionBehavior) diagram
		.getNodeType()
		.getNodeBehavior();
		diagramBehavior.beginProduction(
		diagram,
		origin,
		smartListIndex,
		smartListSize,
		it);
		if (diagramBehavior.endProduction (diagram, it)) {
			activationContext.incrementProductionCount();  
	    }
	
		}
		// Handle exceptions
		catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("6_2_1_1_1_2", "UseCases", e.getLocalizedMessage());
		}
		
	}
	
}
