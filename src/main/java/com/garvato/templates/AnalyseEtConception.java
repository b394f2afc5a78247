package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import com.modelio.module.documentpublisher.nodes.NodeManager;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.INodeType;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType;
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
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template built as a fixed tree of generation nodes. Each private method creates one
 * node, sets its parameters, and for production nodes opens it, runs its children and closes it.
 * Navigation nodes instead loop over the objects they find. The method suffixes follow the node's
 * position in the tree.
 */
public class AnalyseEtConception implements ITemplate {
	/**
	 * Generation context provided at activation.
	 */
	private final ActivationContext activationContext;
	/**
	 * Module logger.
	 */
	private final DocumentPublisherLogService logger;

	/**
	 * Get all available nodes.
	 */
	private void loadAllNodes() {
		// NodeManager is a singleton, so every template construction registers these types again.
		NodeManager nodeManager = NodeManager.getInstance();

		// The type names passed to setNodeTypeClass in this class all come from this list. Keep
		// the list in step with them when adding or removing a node.
		List<INodeType> nodeType = new ArrayList<INodeType>();
		nodeType.add(new ExternDocumentType());
		nodeType.add(new SectionType());
		nodeType.add(new ReferenceType());
		nodeType.add(new NoteNavigationType());
		nodeType.add(new ParagraphType());
		nodeType.add(new ProcedureType());
		nodeType.add(new CharacterType());
		nodeType.add(new FilterType());
		nodeType.add(new NodeCallType());
		nodeType.add(new TableCellType());
		nodeType.add(new DiagramType());
		nodeType.add(new TableType());
		nodeType.add(new ExternDocumentNavigationType());
		nodeType.add(new SmartNavigationType());
		nodeType.add(new SmartFinderType());
		nodeType.add(new CommaSeparatedListType());
		nodeType.add(new DummyNodeType());
		nodeType.add(new RootType());

		for (INodeType aNodeType : nodeType) {
			nodeManager.registerNode(new NodeInstance(aNodeType));
		}
	}

	/**
	 * Removes in place every element of mList tagged "nodoc" by ModelerModule, so the caller's
	 * list must be modifiable. The loop walks a copy, because removing from the list being
	 * iterated would break the iteration. An element listed twice shows up twice in the copy, so
	 * every occurrence is removed. Elements that are not ModelElement instances are always kept.
	 */
	protected void filterNodoc(List<? extends MObject> mList) {
		List<MObject> list = new ArrayList<MObject>(mList);
		for (MObject el : list) {
			if (el instanceof ModelElement
					&& ((ModelElement) el).isTagged("ModelerModule", "nodoc")) {
				mList.remove(el);
			}

		}
	}

	/**
	 * Constructs the activation context and its parameters. Registers the
	 * available nodes.
	 */
	public AnalyseEtConception() {
		// Node types are registered before any parameters are defined. activate later resolves
		// nodes by their type class name.
		loadAllNodes();
		logger = DocumentPublisherModule.logService;

		activationContext = new ActivationContext();

		// Create the template parameters.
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
				"Document company", "Garvato"));
		activationContext.addParameter(new TemplateParameter("Address",
				"Document address", ""));
		activationContext.addParameter(new TemplateParameter("Copyright",
				"Document copyright", ""));
		// The default TOC depth is kept as the string "3". activate receives the depth separately
		// as an int and does not read this parameter.
		activationContext.addParameter(new TemplateParameter("TOC Depth",
				"Maximum depth of the table of contents", "3"));
	}

	/**
	 * {@inheritDoc}
	 */
	public ActivationContext getActivationContext() {
		return activationContext;
	}

	/**
	 * {@inheritDoc}
	 */
	public TemplateParameter getParameter(String name) {
		return activationContext.getParameter(name);
	}

	/**
	 * {@inheritDoc}
	 */
	public List<TemplateParameter> getParameters() {
		return activationContext.getParameters();
	}

	/**
	 * Template description.
	 */
	public String getTemplateDescription() {
		// Lines are separated by a bare carriage return here. The "description" parameter set in
		// activate uses carriage return plus line feed for the same text.
		String fullDescription = "";
		fullDescription += ("Objectif: Vue d’ensemble du modèle du projet.\r");
		fullDescription += ("S'applique sur: Packages\r");
		fullDescription += ("Quand: Etapes d’analyse et de conception.\r");
		fullDescription += ("\r");
		fullDescription += ("Exploration en profondeur dans les structures statiques et dynamiques du modèle, organisé par packages.");
		return fullDescription;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getTemplateName() {
		return "AnalyseEtConception";
	}

	@Override
	public boolean activate(String baseFile, String targetFile,
			List<ModelElement> elements, GenerationMode mode, Target target,
			int tocDepth, List<DocumentContent> documents,
			List<Revision> revisions) throws TemplateNodeException,
			FormatNotImplementedException {
		logger.info("AnalyseEtConception activated at "
				+ Calendar.getInstance().getTime());
		try {
			activationContext.setTargetFormat(target);
			activationContext.setMode(mode);
			activationContext.setDocumentContent(documents);
			activationContext.setRevisions(revisions);

			final NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
			nodeInstance.setContext(activationContext);

			nodeInstance.setParameter("releaseNotes", "");
			nodeInstance.setParameter("creationDate", "Wed Jul 09 17:26:49 CEST 2008");
			nodeInstance.setParameter("description", "Objectif: Vue d’ensemble du modèle du projet.\r\nS'applique sur: Packages\r\nQuand: Etapes d’analyse et de conception.\r\n\r\nExploration en profondeur dans les structures statiques et dynamiques du modèle, organisé par packages.");
			// The stored template parameters are passed to the root node unchanged. The live
			// parameters come from the constructor, not from this string.
			nodeInstance.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
			nodeInstance.setParameter("modificationDate", "Tue Jun 04 17:27:58 CEST 2013");
			nodeInstance.setParameter("baseFile", "");
			nodeInstance.setParameter("targetFile", "");
			nodeInstance.setParameter("version", "1.0");

			// These replace the empty baseFile and targetFile values set just above. The later
			// setParameter call wins, so keep this pair after the defaults.
			nodeInstance.setParameter("targetFile", targetFile);
			nodeInstance.setParameter("baseFile", baseFile);

			final int size = elements.size();
			// The root node's behavior is cast to RootBehavior. A different node type name on the
			// line above would fail here with a ClassCastException, which the generic handler
			// wraps with id "1".
			final IProductionBehavior behavior = (RootBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			for (int i = 0; i < size; i++) {
				final IterationContext childContext = new IterationContext(
						(MObject) elements.get(i));
				final MObject element = (MObject) elements.get(i);
				// Every top-level element starts at the caller's tocDepth as its title level,
				// whatever its position in the list.
				childContext.setParameter("titleLevel", Integer.valueOf(tocDepth));
				behavior.beginProduction(nodeInstance, element, i, size,
						childContext);
				m1(element, i, size, childContext);
			}

			// The root is closed with a null context, unlike the inner nodes, which are closed
			// with the element's iteration context. Only closes that report a production bump the
			// counter.
			if (behavior.endProduction(nodeInstance, null)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1",
					"AnalyseEtConception", e.getLocalizedMessage());
		}
		logger.info("AnalyseEtConception completed at"
				+ Calendar.getInstance().getTime());
		// Returns true on every normal exit. Failures surface only as exceptions.
		return true;
	}

	/**
	 * Emits the full document body for one top-level element. The element, its position i and the
	 * total size are passed unchanged to every section.
	 */
	private void m1(MObject element, int i, int size,
			IterationContext context) throws TemplateNodeException {
		try {
			// These steps run in this order, and the order is the order of the sections in the
			// output document. Moving a call moves its whole section.
			m1_1(element, i, size, context);
			m1_2(element, i, size, context);
			m1_3(element, i, size, context);
			m5(element, i, size, context);
			m1_5(element, i, size, context);
			m1_6(element, i, size, context);
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1",
					"AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Produces the "Introduction" section, which starts on a new page. Its content is the
	 * element's "summary" notes followed by its "description" notes. The nested steps run between
	 * beginProduction and endProduction, so their output lands inside this section.
	 */
	private void m1_1(MObject element, int i, int size,
			IterationContext context) throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance1 = new NodeInstance();
			nodeInstance1
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			nodeInstance1.setContext(activationContext);

			nodeInstance1.setParameter("startOnNewPage", true);
			nodeInstance1.setParameter("text", "Introduction");
			nodeInstance1.setParameter("removeEmptySection", true);
			nodeInstance1.setParameter("sectionStyle", "Titre n");
			nodeInstance1.setParameter("numbering", true);
			nodeInstance1.setParameter("showIcon", false);
			nodeInstance1.setParameter("alternativeText", "");
			final IProductionBehavior behavior1 = (IProductionBehavior) nodeInstance1
					.getNodeType().getNodeBehavior();
			behavior1.beginProduction(nodeInstance1, element, i, size, context);
			m1_1_1(element, i, size, context);
			m1_1_2(element, i, size, context);
			// The production counter counts only nodes whose endProduction returns true.
			if (behavior1.endProduction(nodeInstance1, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_1",
					"AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the element to its notes named "summary", unsorted and in sequence mode. Each
	 * note is then written as a paragraph.
	 */
	private void m1_1_1(MObject element, int i, int size,
			IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);

			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			nodeInstance.setParameter("noteName", "summary");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance
					.getNodeType().getNodeBehavior();
			List<MObject> result = nodeBehavior.navigate(nodeInstance, element,
					i, size, context);
			// Filtering happens before the loop, so the j and result.size() handed down count only
			// the notes that remain.
			filterNodoc(result);
			for (int j = 0; j < result.size(); j++) {
				// Each note gets its own iteration context, pushed before its paragraph is
				// produced and popped right after. This keeps the outer element's context on top
				// for the next sibling.
				context.addContext(new IterationContext(result.get(j)));
				m1_1_1_1(result.get(j), j, result.size(),
						context);
				context.removeContext();
			}

		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_1_1",
					"AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one note as a "Normal" paragraph built from "$Content". removeEmptyParagraph is
	 * false, so the paragraph is produced even when the content is empty.
	 */
	private void m1_1_1_1(MObject element, int i, int size,
			IterationContext context) throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance1 = new NodeInstance();
			nodeInstance1
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance1.setContext(activationContext);

			nodeInstance1.setParameter("text", "$Content");
			nodeInstance1.setParameter("paragraphStyle", "Normal");
			nodeInstance1.setParameter("characterStyle", "None");
			nodeInstance1.setParameter("removeEmptyParagraph", false);
			final IProductionBehavior behavior1 = (IProductionBehavior) nodeInstance1
					.getNodeType().getNodeBehavior();
			behavior1.beginProduction(nodeInstance1, element, i, size, context);
			if (behavior1.endProduction(nodeInstance1, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_1_1_1",
					"AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Same as m1_1_1 but for notes named "description".
	 */
	private void m1_1_2(MObject element, int i,
			int size, IterationContext context) throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance1 = new NodeInstance();
			nodeInstance1
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance1.setContext(activationContext);

			nodeInstance1.setInputMetaclass(ModelElement.class);
			nodeInstance1.setOutputMetaclass(Note.class);
			nodeInstance1.setParameter("noteName", "description");
			nodeInstance1.setParameter("sort", false);
			nodeInstance1.setParameter("sequenceMode", true);
			INavigationBehavior nodeBehavior = (INavigationBehavior) nodeInstance1
					.getNodeType().getNodeBehavior();
			List<MObject> result = nodeBehavior.navigate(nodeInstance1, element,
					i, size, context);
			filterNodoc(result);
			for (int j = 0; j < result.size(); j++) {
				context.addContext(new IterationContext(result.get(j)));
				m1_1_2_1(result.get(j), j, result.size(),
						context);
				context.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_1_2",
					"AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Same paragraph settings as m1_1_1_1, applied to a description note.
	 */
	private void m1_1_2_1(MObject element, int i, int size,
			IterationContext context) throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance1 = new NodeInstance();
			nodeInstance1
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance1.setContext(activationContext);

			nodeInstance1.setParameter("text", "$Content");
			nodeInstance1.setParameter("paragraphStyle", "Normal");
			nodeInstance1.setParameter("characterStyle", "None");
			nodeInstance1.setParameter("removeEmptyParagraph", false);
			final IProductionBehavior behavior1 = (IProductionBehavior) nodeInstance1
					.getNodeType().getNodeBehavior();
			behavior1.beginProduction(nodeInstance1, element, i, size, context);
			if (behavior1.endProduction(nodeInstance1, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_1_2_1",
					"AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Produces the top "Cas d'utilisation" section on a new page. It contains the actor
	 * subsection, a use-case subsection and whatever m4 produces, in that order.
	 */
	private void m1_2(MObject element, int i, int size,
			IterationContext context) throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance1 = new NodeInstance();
			nodeInstance1
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			nodeInstance1.setContext(activationContext);

			nodeInstance1.setParameter("startOnNewPage", true);
			nodeInstance1.setParameter("text", "Cas d'utilisation");
			nodeInstance1.setParameter("removeEmptySection", true);
			nodeInstance1.setParameter("sectionStyle", "Titre n");
			nodeInstance1.setParameter("numbering", true);
			nodeInstance1.setParameter("showIcon", false);
			nodeInstance1.setParameter("alternativeText", "");
			final IProductionBehavior behavior1 = (IProductionBehavior) nodeInstance1
					.getNodeType().getNodeBehavior();
			behavior1.beginProduction(nodeInstance1, element, i, size, context);
			m1_2_1(element, i, size, context);
			m1_2_2(element, i, size, context);
			m4(element, i, size, context);
			if (behavior1.endProduction(nodeInstance1, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_2",
					"AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * "Acteurs" subsection, styled "Titre n+1" and kept on the current page. Its body comes from
	 * m2.
	 */
	private void m1_2_1(MObject element, int i, int size,
			IterationContext context) throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance1 = new NodeInstance();
			nodeInstance1
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			nodeInstance1.setContext(activationContext);

			nodeInstance1.setParameter("startOnNewPage", false);
			nodeInstance1.setParameter("text", "Acteurs");
			nodeInstance1.setParameter("removeEmptySection", true);
			nodeInstance1.setParameter("sectionStyle", "Titre n+1");
			nodeInstance1.setParameter("numbering", true);
			nodeInstance1.setParameter("showIcon", false);
			nodeInstance1.setParameter("alternativeText", "");
			final IProductionBehavior behavior1 = (IProductionBehavior) nodeInstance1
					.getNodeType().getNodeBehavior();
			behavior1.beginProduction(nodeInstance1, element, i, size, context);
			m2(element, i, size, context);
			if (behavior1.endProduction(nodeInstance1, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_2_1",
					"AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Use-case subsection. It shares its title text with its parent section but is styled "Titre
	 * n" and does not start a new page. Its body comes from m3.
	 */
	private void m1_2_2(MObject element, int i, int size,
			IterationContext context) throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance1 = new NodeInstance();
			nodeInstance1
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			nodeInstance1.setContext(activationContext);

			nodeInstance1.setParameter("startOnNewPage", false);
			nodeInstance1.setParameter("text", "Cas d'utilisation");
			nodeInstance1.setParameter("removeEmptySection", true);
			nodeInstance1.setParameter("sectionStyle", "Titre n");
			nodeInstance1.setParameter("numbering", true);
			nodeInstance1.setParameter("showIcon", false);
			nodeInstance1.setParameter("alternativeText", "");
			final IProductionBehavior behavior1 = (IProductionBehavior) nodeInstance1
					.getNodeType().getNodeBehavior();
			behavior1.beginProduction(nodeInstance1, element, i, size, context);
			m3(element, i, size, context);
			if (behavior1.endProduction(nodeInstance1, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_2_2",
					"AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * "Index des packages" section on a new page, styled "Titre n-1" rather than the "Titre n"
	 * used by its sibling sections. Its body comes from m1_3_1.
	 */
	private void m1_3(MObject element, int i, int size,
			IterationContext context) throws TemplateNodeException {
		try {
			final NodeInstance nodeInstance1 = new NodeInstance();
			nodeInstance1
					.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			nodeInstance1.setContext(activationContext);

			nodeInstance1.setParameter("startOnNewPage", true);
			nodeInstance1.setParameter("text", "Index des packages");
			nodeInstance1.setParameter("removeEmptySection", true);
			nodeInstance1.setParameter("sectionStyle", "Titre n-1");
			nodeInstance1.setParameter("numbering", true);
			nodeInstance1.setParameter("showIcon", false);
			nodeInstance1.setParameter("alternativeText", "");
			final IProductionBehavior behavior1 = (IProductionBehavior) nodeInstance1
					.getNodeType().getNodeBehavior();
			behavior1.beginProduction(nodeInstance1, element, i, size, context);
			m1_3_1(element, i, size, context);
			if (behavior1.endProduction(nodeInstance1, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3",
					"AnalyseEtConception", e.getLocalizedMessage());
		}
	}

}
