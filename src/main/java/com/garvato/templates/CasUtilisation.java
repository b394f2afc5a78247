/*
 * Builds a Word-style document chapter about the actors, use cases, use case details and scenario
 * interactions found under each model element passed to activate. The constructor registers the
 * node types with the shared NodeManager and declares the template parameters, and it must run
 * before activate. activate starts one root node and calls produceRootSections once per selected
 * element, which fans out into a fixed tree of produce methods. Each produce method builds a
 * NodeInstance, sets its parameters, calls beginProduction, runs its child methods and then calls
 * endProduction. Navigation methods fetch model elements, drop those tagged nodoc, and push each
 * one on the IterationContext stack while its children run. Every node shares the one
 * activationContext and its production count.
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
 * Document template describing the actors, use cases and scenarios of a model.
 */
public class CasUtilisation implements ITemplate
{
    /**
     * Shared by every NodeInstance this template creates: each produce method passes it to
     * setContext, and every endProduction that returns true bumps its production count. The
     * constructor fills it with ten parameters and activate sets the target format, mode, document
     * content and revisions on it, so every node built during a run sees the same settings.
     */
    private final ActivationContext activationContext;

    /**
     * Taken from the module's static log service in the constructor. It records the start and end
     * of each activation, and every catch block that wraps a non-template exception logs the
     * original exception here before rethrowing.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Automatically loads all nodes
     */
@SuppressWarnings("unchecked")

    private void loadAllNodes() {
        // Builds the node type instances and registers each one, wrapped in a new NodeInstance,
        // with the process-wide NodeManager singleton. Every construction of this class registers
        // the same seventeen types again. The produce methods below later pick their types by
        // fully qualified class-name strings such as "...SectionNode.SectionType", so each type
        // named there appears in this list.
        NodeManager manager = NodeManager.getInstance();
        // Raw List, so the mixed node type objects can be added without generic checks; the for
        // loop below casts it to List<INodeType>, which is why the method carries
        // @SuppressWarnings("unchecked").
        List listNodes = new ArrayList();

        // Registration follows this order, one registerNode call per entry; the produce methods do
        // not depend on the order, only on each type being present.
        listNodes.add( new ExternDocumentType() );
        listNodes.add( new SectionType() );
        listNodes.add( new ReferenceType() );
        listNodes.add( new NoteNavigationType() );
        listNodes.add( new ParagraphType() );
        listNodes.add( new ProcedureType() );
        listNodes.add( new SimpleNavigationType() );
        listNodes.add( new NodeCallType() );
        listNodes.add( new TableCellType() );
        listNodes.add( new DiagramType() );
        listNodes.add( new TableType() );
        listNodes.add( new ExternDocumentNavigationType() );
        listNodes.add( new SmartNavigationType() );
        listNodes.add( new SmartFinderType() );
        listNodes.add( new CommaSeparatedListType() );
        listNodes.add( new DummyNodeType() );
        listNodes.add( new RootType() );

        // The unchecked cast holds because every element added above is a node type object; each
        // is wrapped in a fresh NodeInstance before being handed to the manager.
        for (INodeType nodeType : (List<INodeType>) listNodes) {  
            manager.registerNode( new NodeInstance(nodeType) );
        }
    }

    /**
     * Removes from the given list, in place, every ModelElement tagged "nodoc" in the
     * "ModelerModule" namespace, so such elements never reach the produce methods. Every
     * navigation method calls it right after navigate and before looping, so the sizes passed on
     * as nbModel already exclude the removed items. Elements that are not ModelElement are kept,
     * since the tag check only applies to them. An empty list stays empty.
     */
    protected void filterNodoc(List<? extends MObject> list) {
        // Iterating a snapshot instead of the list being changed avoids a
        // ConcurrentModificationException from calling remove during a for-each over the same
        // list.
        List<? extends MObject> list2 = new ArrayList<>(list);
        for (MObject obj : list2) {
            // Only ModelElement offers isTagged; any other MObject passes through unfiltered.
            if (obj instanceof ModelElement) {
                ModelElement me = (ModelElement) obj;
                if (me.isTagged("ModelerModule", "nodoc")) {
                    // remove(Object) drops the first equal entry. Because the snapshot holds every
                    // occurrence, a tagged element listed twice is seen twice and removed twice.
                    // For example, in [A, B, A] with A tagged, the loop removes A at the first and
                    // third snapshot positions and leaves [B].
                    list.remove(obj);
                }
            }
        }
    }

    /**
     * Default constructor.
     */
    public CasUtilisation()
    {
        // Runs first so the node types are in the NodeManager before any NodeInstance is built
        // from a class-name string during activate.
        loadAllNodes();

        // Initializes the logger
        this.logger = DocumentPublisherModule.logService;

        // Each TemplateParameter takes a name, a description and a default value. getParameter and
        // getParameters read back exactly these ten entries through the context, and callers look
        // them up by these exact names, such as "TOC Depth" with its space.
        this.activationContext = new ActivationContext();
		activationContext.addParameter(new TemplateParameter("Title","Document title","Document"));
		activationContext.addParameter(new TemplateParameter("Subject","Document subject","Subject"));
		activationContext.addParameter(new TemplateParameter("Category","Document category","Category"));
		activationContext.addParameter(new TemplateParameter("Status","Document status","Draft"));
		activationContext.addParameter(new TemplateParameter("Author","Document author","DocumentPublisher"));
		activationContext.addParameter(new TemplateParameter("Version","Document version","1.0"));
		activationContext.addParameter(new TemplateParameter("Company","Document company","Example Company"));
		activationContext.addParameter(new TemplateParameter("Address","Document address",""));
		activationContext.addParameter(new TemplateParameter("Copyright","Document copyright",""));
		// The table of contents depth is stored as the text "3", not as a number, like every other
		// parameter value here.
		activationContext.addParameter(new TemplateParameter("TOC Depth","Maximum depth of the table of contents","3"));
    
    }

    @Override
    public ActivationContext getActivationContext()
    {
        // Returns the same context object that the nodes share, so changes made through it by a
        // caller affect the next activation.
        return this.activationContext;
    }

	@Override
	public TemplateParameter getParameter(String name)
	{
		// Looks the name up in the activation context, so only the ten names registered in the
		// constructor are declared here.
		return activationContext.getParameter(name);
	}

	@Override
	public List<TemplateParameter> getParameters()
	{
		// Delegates to the activation context, which holds the ten parameters added in the
		// constructor in that order.
		return activationContext.getParameters();
	}

    @Override
    public String getTemplateDescription()
    {
        // Assembles the French description line by line with "\r" endings. The root node's
        // "description" parameter in activate carries the same sentences, joined with "\r\n"
        // instead, so both strings have to be edited together to stay in step.
        String description ="";
description+="Objectif: Documenter les cas d'utilisation du système.\r";
description+="S'applique sur: Packages\r";
description+="Quand: Analyse, analyse des exigences.\r";
description+="\r"; 
description+="Vue d'ensemble des acteurs et des cas d'utilisation. "+
		"Pour chaque cas d\'utilisation, une description détaillée de son contenu est ajoutée (notes et scénarios)."+
		" N.B.: Les interactions contenues dans le cas d\'utilisation sont décrites en tant que scénarios.\r";
description+="Particulièrement intéressant combiné avec le plan-type \"Analyse des besoins\".";
    	
        return description;
    }

    @Override
    public String getTemplateName()
    {
        // Same literal that activate uses as the source name in every TemplateNodeException it
        // throws and in its log lines.
        return "CasUtilisation";
    }

    @Override
    public boolean activate(String templateFile, String docFile, List<ModelElement> elements, GenerationMode mode, Target target, int docLevel, List<DocumentContent> docContentParams, List<Revision> revisions) throws TemplateNodeException, FormatNotImplementedException
    {
        // Logs the wall-clock time of the start of the activation; the matching completion line is
        // logged only when no exception escapes.
        this.logger.info("CasUtilisation activated at " + Calendar.getInstance().getTime());

        try
        {
            // Initializes the activation context
            this.activationContext.setTargetFormat(target);
            // The mode, document content and revisions go into the shared context before any node
            // exists, so every node created in this call reads the values for this activation.
            this.activationContext.setMode(mode);
            this.activationContext.setDocumentContent(docContentParams);
            this.activationContext.setRevisions(revisions);
           

            // The root of the node tree. It lives only for this call, begins production once per
            // selected element and ends production once after the loop.
            NodeInstance templateNode = new NodeInstance();
            // Names the RootType registered in loadAllNodes. The cast to RootBehavior below relies
            // on this type's behavior.
            templateNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
            // Provide access to the context
            templateNode.setContext(this.activationContext);
            // Fixed metadata handed to the root node. The date strings are plain text here;
            // nothing in this class parses them.
            templateNode.setParameter("releaseNotes", "");
            templateNode.setParameter("creationDate", "Thu Mar 20 10:21:59 CET 2008");
            templateNode.setParameter("description", "Objectif: Documenter les cas d'utilisation du système.\r\nS'applique sur: Packages\r\nQuand: Analyse, analyse des exigences.\r\n\r\nVue d'ensemble des acteurs et des cas d'utilisation. Pour chaque cas d\'utilisation, une description détaillée de son contenu est ajoutée (notes et scénarios). N.B.: Les interactions contenues dans le cas d\'utilisation sont décrites en tant que scénarios.\r\nParticulièrement intéressant combiné avec le plan-type \"Analyse des besoins\".");
            // Opaque encoded text stored verbatim as a root node parameter; this class never reads
            // or rebuilds it, and the live parameter list comes from the constructor instead.
            templateNode.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
            templateNode.setParameter("modificationDate", "Tue Jun 04 17:28:48 CEST 2013");
            // baseFile and targetFile start empty here and are set again below from templateFile
            // and docFile, so the later values are the ones the root node holds.
            templateNode.setParameter("baseFile", "");
            templateNode.setParameter("targetFile", "");
            templateNode.setParameter("version", "0.1.0");
            // The output path and the template path given to activate override the empty
            // placeholders above.
            templateNode.setParameter("targetFile", docFile);
            templateNode.setParameter("baseFile", templateFile);

            // For every selected element, begin the root production and
            // generate all its sub-nodes; the root production ends once at the end.
            int nbModels = elements.size();
			// Fetched once outside the loop because the same behavior must both begin each
			// element's production and end the whole production after the loop.
			RootBehavior rootBehavior = (RootBehavior) templateNode.getNodeType().getNodeBehavior();
            // One pass per selected element. An empty list skips the loop, yet endProduction still
            // runs after it. A null list fails at elements.size(), is logged and is rethrown as a
            // TemplateNodeException with code "1".
            for (int idx = 0; idx < nbModels; idx++)
            {
                // Each element gets its own fresh IterationContext. The navigation loops further
                // down push and pop child contexts on it, so nothing carries over from one
                // selected element to the next.
                IterationContext localContext = new IterationContext(elements.get(idx));
                MObject current = elements.get(idx);
                
                // docLevel is stored under "titleLevel" in the element's iteration context, where
                // the section nodes below can read it together with their relative styles such as
                // "Titre n" and "Titre n+1".
                localContext.setParameter("titleLevel", docLevel);

                // The element's index and the total count are passed on, so for three selected
                // packages the root sees indexes 0, 1 and 2 with nbModels 3.
                rootBehavior.beginProduction(templateNode, current, idx, nbModels, localContext);

                // Start generating all sub-nodes
                produceRootSections(current, idx, nbModels, localContext);
            }

            // Ends the generation
            if (rootBehavior.endProduction(templateNode, null)) {
                // endProduction gets a null context because it runs once for the whole document,
                // after every per-element context has been used. Its true result counts as one
                // more production.
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e)
        {
            // Template failures already carry the code of the step that raised them, so they pass
            // through unchanged.
            throw e;
        }
        catch (Exception generalException)
        {
            // Any other failure is logged with its stack trace and then rewrapped with code "1",
            // so callers only ever see TemplateNodeException or FormatNotImplementedException.
            this.logger.error(generalException);

            throw new TemplateNodeException("1", "CasUtilisation", generalException.getLocalizedMessage());
        }

        // Reached only when the whole tree finished without an exception, which is also the only
        // path that returns.
        this.logger.info("CasUtilisation completed at" + Calendar.getInstance().getTime());

        // The result is true on every normal exit; failures are reported by exceptions, never by
        // returning false.
        return true;
    }
	/**
	 * Produces the three top-level parts of one selected element in a fixed order: overview, use
	 * case details, then interactions. Each part begins and ends its own section node, so a
	 * failure in the second part leaves the first one complete.
	 */
	private void produceRootSections(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
        // The three calls share the same element, index, count and iteration context; none of them
        // changes the context stack once it returns, because each navigation loop pops what it
        // pushed.
        produceOverviewSection(current, index, nbModel, localContext);
        produceUseCaseDetailsSection(current, index, nbModel, localContext);
        produceInteractionsSection(current, index, nbModel, localContext);
		} catch (TemplateNodeException e) {
	    	// Keeps the inner step's code intact. Only exceptions that the callees did not already
	    	// wrap reach the next catch.
	    	throw e;
		}
		catch (Exception e) {
	        this.logger.error(e);
	    	// Same "1" code as activate uses, so a failure wrapped here cannot be told apart from
	    	// one wrapped there by the code alone.
	    	throw new TemplateNodeException("1", "CasUtilisation", e.getLocalizedMessage());
		}
	}
	/**
	 * Opens the "Vue d'ensemble" section on a new page and fills it with the actors subsection
	 * followed by the use cases subsection, then closes it.
	 */
	private void produceOverviewSection(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance sectionNode = new NodeInstance();
		sectionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
		sectionNode.setContext(activationContext);	
		// Of the four top-level sections, overview, details and interactions each begin on a new
		// page.
		sectionNode.setParameter("startOnNewPage",true);
		sectionNode.setParameter("text","Vue d'ensemble");
		// With removeEmptySection set to true, an overview whose actor and use case subsections
		// produce nothing can be dropped by the section node.
		sectionNode.setParameter("removeEmptySection",true);
		sectionNode.setParameter("sectionStyle","Titre n");
		sectionNode.setParameter("numbering",true);
		sectionNode.setParameter("showIcon",false);
		sectionNode.setParameter("alternativeText","");
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,SectionType,IterationContext> sectionBehavior = sectionNode.getNodeType().getNodeBehavior();
		// beginProduction must come before the child calls so the actor and use case output lands
		// inside this section, and endProduction must come after them to close it.
		sectionBehavior.beginProduction(sectionNode, current, index, nbModel, localContext);		
		
        // Actors come before use cases, which sets their order in the output.
        produceActorsSection(current, index, nbModel, localContext);
        produceUseCasesSection(current, index, nbModel, localContext);

        // Only a true result from endProduction adds to the shared production count; every produce
        // method repeats this rule.
        if(sectionBehavior.endProduction(sectionNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	// Rethrowing keeps the deeper code; for example, a failure in an actor name cell still
	    	// reports "2_1_1_1" rather than "1_1".
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// "1_1" marks failures raised directly in this method's own body, such as while
	    	// building or starting the section node.
	    	throw new TemplateNodeException("1_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Wraps the actors table in an "Acteurs" subsection that stays on the current page.
	 */
	private void produceActorsSection(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance sectionNode = new NodeInstance();
		sectionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
		sectionNode.setContext(activationContext);	
		sectionNode.setParameter("startOnNewPage",false);
		sectionNode.setParameter("text","Acteurs");
		sectionNode.setParameter("removeEmptySection",true);
		// "Titre n+1" puts this heading one step below the overview heading, which uses "Titre n".
		sectionNode.setParameter("sectionStyle","Titre n+1");
		sectionNode.setParameter("numbering",true);
		sectionNode.setParameter("showIcon",false);
		sectionNode.setParameter("alternativeText","");
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,SectionType,IterationContext> sectionBehavior = sectionNode.getNodeType().getNodeBehavior();
		sectionBehavior.beginProduction(sectionNode, current, index, nbModel, localContext);		
		
        // produceActors only forwards to the table producer, so the section's whole content is one
        // table.
        produceActors(current, index, nbModel, localContext);

        if(sectionBehavior.endProduction(sectionNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "1_1_1" identifies failures in this section's own setup or begin/end calls.
	    	throw new TemplateNodeException("1_1_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Builds the "Cas d'utilisation" subsection of the overview: the use cases table followed by
	 * one subsection per use case diagram.
	 */
	private void produceUseCasesSection(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance sectionNode = new NodeInstance();
		sectionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
		sectionNode.setContext(activationContext);	
		sectionNode.setParameter("startOnNewPage",false);
		sectionNode.setParameter("text","Cas d'utilisation");
		sectionNode.setParameter("removeEmptySection",true);
		// Uses "Titre n", the same style as its parent overview section, while the actors
		// subsection uses "Titre n+1"; the two sibling headings therefore get different styles.
		sectionNode.setParameter("sectionStyle","Titre n");
		sectionNode.setParameter("numbering",true);
		sectionNode.setParameter("showIcon",false);
		sectionNode.setParameter("alternativeText","");
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,SectionType,IterationContext> sectionBehavior = sectionNode.getNodeType().getNodeBehavior();
		sectionBehavior.beginProduction(sectionNode, current, index, nbModel, localContext);		
		
        // The table is produced before the diagram subsections, so the diagrams follow the summary
        // rows.
        produceUseCases(current, index, nbModel, localContext);
        produceUseCaseDiagrams(current, index, nbModel, localContext);

        if(sectionBehavior.endProduction(sectionNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "1_1_2" marks failures in this subsection's own setup.
	    	throw new TemplateNodeException("1_1_2", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Opens the "Détails des cas d'utilisation" section on a new page with an introductory
	 * paragraph and then one subsection per use case.
	 */
	private void produceUseCaseDetailsSection(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance sectionNode = new NodeInstance();
		sectionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
		sectionNode.setContext(activationContext);	
		sectionNode.setParameter("startOnNewPage",true);
		sectionNode.setParameter("text","Détails des cas d'utilisation");
		sectionNode.setParameter("removeEmptySection",true);
		// "Titre n-1" differs from the "Titre n" used by the overview and interactions sections.
		sectionNode.setParameter("sectionStyle","Titre n-1");
		sectionNode.setParameter("numbering",true);
		sectionNode.setParameter("showIcon",false);
		sectionNode.setParameter("alternativeText","");
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,SectionType,IterationContext> sectionBehavior = sectionNode.getNodeType().getNodeBehavior();
		sectionBehavior.beginProduction(sectionNode, current, index, nbModel, localContext);		
		
        // The fixed intro paragraph must be produced before the per-use-case subsections so it
        // reads first.
        produceUseCaseDetailsIntro(current, index, nbModel, localContext);
        produceUseCaseDetails(current, index, nbModel, localContext);

        if(sectionBehavior.endProduction(sectionNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "1_2" marks failures in this section's own setup.
	    	throw new TemplateNodeException("1_2", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Emits one fixed paragraph naming the parts each use case entry lists; it has no children and
	 * does not depend on the current element's content.
	 */
	private void produceUseCaseDetailsIntro(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance paragraphNode = new NodeInstance();
		paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraphNode.setContext(activationContext);	
		paragraphNode.setParameter("text","Cette section décrit en détail chaque cas d\'utilisation de la manière usuelle: "+
				"description, pré-condition, scénario(s), exception, post-condition, contraintes fonctionnelles, autres contraintes.");
		paragraphNode.setParameter("paragraphStyle","Texte");
		paragraphNode.setParameter("characterStyle","Policepardfaut");
		// removeEmptyParagraph is false, but the text is a fixed non-empty sentence, so the
		// paragraph always has content.
		paragraphNode.setParameter("removeEmptyParagraph",false);
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,ParagraphType,IterationContext> paragraphBehavior = paragraphNode.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(paragraphNode, current, index, nbModel, localContext);		
		
        // Nothing is produced between begin and end; the paragraph's whole content is its text
        // parameter.
        if(paragraphBehavior.endProduction(paragraphNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "1_2_1" marks failures in this paragraph.
	    	throw new TemplateNodeException("1_2_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Opens the "Interactions des cas d'utilisation" section on a new page, with an intro
	 * paragraph followed by the interaction table and the per-diagram sections.
	 */
	private void produceInteractionsSection(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance sectionNode = new NodeInstance();
		sectionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
		sectionNode.setContext(activationContext);	
		sectionNode.setParameter("startOnNewPage",true);
		sectionNode.setParameter("text","Interactions des cas d'utilisation");
		sectionNode.setParameter("removeEmptySection",true);
		sectionNode.setParameter("sectionStyle","Titre n");
		sectionNode.setParameter("numbering",true);
		sectionNode.setParameter("showIcon",false);
		sectionNode.setParameter("alternativeText","");
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,SectionType,IterationContext> sectionBehavior = sectionNode.getNodeType().getNodeBehavior();
		sectionBehavior.beginProduction(sectionNode, current, index, nbModel, localContext);		
		
        // The intro goes first, then produceInteractions adds the table and the sequence diagram
        // sections in that order.
        produceInteractionsIntro(current, index, nbModel, localContext);
        produceInteractions(current, index, nbModel, localContext);

        if(sectionBehavior.endProduction(sectionNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "1_3" marks failures in this section's own setup.
	    	throw new TemplateNodeException("1_3", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Emits the fixed sentence introducing the sequence diagrams of the interactions section; it
	 * has no children.
	 */
	private void produceInteractionsIntro(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance paragraphNode = new NodeInstance();
		paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraphNode.setContext(activationContext);	
		paragraphNode.setParameter("text","Cette section présente les diagrammes de séquence présents dans les interaction des cas d\'utilisation.");
		paragraphNode.setParameter("paragraphStyle","Texte");
		paragraphNode.setParameter("characterStyle","Policepardfaut");
		paragraphNode.setParameter("removeEmptyParagraph",false);
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,ParagraphType,IterationContext> paragraphBehavior = paragraphNode.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(paragraphNode, current, index, nbModel, localContext);		
		
        if(paragraphBehavior.endProduction(paragraphNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "1_3_1" marks failures in this paragraph.
	    	throw new TemplateNodeException("1_3_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * A pass-through step that only calls produceActorsTable. It produces no node of its own, so
	 * it adds nothing to the production count.
	 */
	private void produceActors(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {

        produceActorsTable(current, index, nbModel, localContext);

		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Wraps with code "2" only exceptions that produceActorsTable did not already convert,
	    	// which given the callee's own catch blocks leaves only its rethrown
	    	// TemplateNodeException, passed through above.
	    	throw new TemplateNodeException("2", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Builds a two-column table headed "Acteur" and "Description", with one row per actor found
	 * under the current package.
	 */
	private void produceActorsTable(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance tableNode = new NodeInstance();
		tableNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
		tableNode.setContext(activationContext);
		
		// The table node takes numbered header slots. Only headerTitle0 and headerTitle1 carry
		// text; every other slot set here is an empty string, and the cell producers use column
		// indexes 0 and 1 to match the two titled headers.
		tableNode.setParameter("headerTitle19","");
		tableNode.setParameter("headerTitle18","");
		tableNode.setParameter("headerTitle17","");
		tableNode.setParameter("headerTitle16","");
		tableNode.setParameter("headerTitle39","");
		tableNode.setParameter("headerTitle38","");
		tableNode.setParameter("headerTitle36","");
		tableNode.setParameter("headerTitle10","");
		tableNode.setParameter("headerTitle37","");
		tableNode.setParameter("headerTitle11","");
		tableNode.setParameter("headerTitle34","");
		tableNode.setParameter("headerTitle35","");
		tableNode.setParameter("headerTitle32","");
		tableNode.setParameter("headerTitle14","");
		tableNode.setParameter("headerTitle33","");
		tableNode.setParameter("headerTitle0","Acteur");
		tableNode.setParameter("tableWithHeader",true);
		tableNode.setParameter("headerTitle15","");
		tableNode.setParameter("headerTitle30","");
		tableNode.setParameter("headerTitle1","Description");
		tableNode.setParameter("headerTitle12","");
		tableNode.setParameter("headerTitle31","");
		tableNode.setParameter("headerTitle2","");
		tableNode.setParameter("headerTitle13","");
		tableNode.setParameter("headerTitle3","");
		tableNode.setParameter("headerTitle4","");
		// Header text is centred while the cells produced later use LEFT alignment.
		tableNode.setParameter("headerAlignment","CENTER");
		tableNode.setParameter("headerTitle5","");
		tableNode.setParameter("headerTitle6","");
		tableNode.setParameter("headerTitle7","");
		tableNode.setParameter("headerTitle8","");
		tableNode.setParameter("headerTitle9","");
		tableNode.setParameter("headerTitle49","");
		// nbLines is 2, the same as the number of titled header slots and of column indexes the
		// cell producers use.
		tableNode.setParameter("nbLines",2);
		tableNode.setParameter("tableStyle","ListeclaireAccent1");
		tableNode.setParameter("caption","");
		tableNode.setParameter("headerTitle28","");
		tableNode.setParameter("headerTitle27","");
		tableNode.setParameter("headerTitle29","");
		tableNode.setParameter("headerTitle23","");
		tableNode.setParameter("headerTitle24","");
		tableNode.setParameter("headerTitle25","");
		tableNode.setParameter("headerTitle26","");
		tableNode.setParameter("headerTitle20","");
		tableNode.setParameter("headerTitle40","");
		tableNode.setParameter("headerTitle21","");
		tableNode.setParameter("horizontal",true);
		tableNode.setParameter("headerTitle22","");
		tableNode.setParameter("tableAlignment","BOTH");
		tableNode.setParameter("headerTitle42","");
		tableNode.setParameter("headerTitle41","");
		tableNode.setParameter("headerTitle44","");
		tableNode.setParameter("headerTitle43","");
		tableNode.setParameter("headerTitle46","");
		tableNode.setParameter("headerTitle45","");
		tableNode.setParameter("headerTitle48","");
		tableNode.setParameter("headerTitle47","");
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,TableType,IterationContext> tableBehavior = tableNode.getNodeType().getNodeBehavior();
		// The table begins before any row is produced, so the cells emitted by produceActorRows
		// end up inside it.
		tableBehavior.beginProduction(tableNode, current, index, nbModel, localContext);		
		
        // Rows come from the navigation in produceActorRows; if it finds no actors, the table is
        // closed with no data rows.
        produceActorRows(current, index, nbModel, localContext);

        if(tableBehavior.endProduction(tableNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "2_1" marks failures while building, starting or ending the table.
	    	throw new TemplateNodeException("2_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Finds the actors reachable from the current package, sorted, minus nodoc-tagged ones, and
	 * produces a name cell and a description cell for each actor in turn.
	 */
	private void produceActorRows(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance navigationNode = new NodeInstance();
		navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
		navigationNode.setContext(activationContext);
		// The input metaclass is Package and the output is Actor, so the finder is configured to
		// go from a package to actors.
		navigationNode.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
		navigationNode.setOutputMetaclass(Actor.class);
		// sort is true here, as in every use case finder; the diagram and note navigations in this
		// class use false.
		navigationNode.setParameter("sort",true);
		navigationNode.setParameter("outputStereotype","None");
		navigationNode.setParameter("sequenceMode",true);
		navigationNode.setParameter("parentFilterStereotype","None");
		navigationNode.setParameter("inputStereotype","None");

		@SuppressWarnings("unchecked")
		INavigationBehavior<NodeInstance,SmartFinderType> navigationBehavior = navigationNode.getNodeType().getNodeBehavior();
		// navigate receives the outer element's index and count, not the row number; the loop
		// below supplies the per-actor index.
		List<? extends MObject> listFinder1 = navigationBehavior.navigate(navigationNode, current, index, nbModel, localContext);
		filterNodoc(listFinder1);
		
		// For three actors, the loop passes i = 0, 1, 2 with nbModel 3 to both cell producers of
		// each row. Because filterNodoc runs first, a hidden actor shifts the later actors'
		// indexes down by one.
		for (int i = 0; i < listFinder1.size(); i++) {
			// Pushing the actor as the current iteration context lets the nested nodes see it. The
			// push and the removeContext below must stay paired, or later rows would run with a
			// deeper stack.
			localContext.addContext(new IterationContext(listFinder1.get(i)));

        MObject currentItem = listFinder1.get(i);
        // The name cell must be emitted before the description cell, matching columns 0 and 1.
        produceActorNameCell(currentItem, i, listFinder1.size(), localContext);
        produceActorDescriptionCell(currentItem, i, listFinder1.size(), localContext);
	
			// Pops the actor pushed above, restoring the context the table was started with.
			localContext.removeContext();
		}
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "2_1_1" marks failures in the navigation or loop itself.
	    	throw new TemplateNodeException("2_1_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Emits the column-0 cell for one actor with the text template "$Name"; the actor is passed as
	 * current, so the name comes from that element.
	 */
	private void produceActorNameCell(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance tableCellNode = new NodeInstance();
		tableCellNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
		tableCellNode.setContext(activationContext);	
		tableCellNode.setParameter("insertionEnabled",true);
		tableCellNode.setParameter("alignment","LEFT");
		tableCellNode.setParameter("text","$Name");
		tableCellNode.setParameter("paragraphStyle","Normal");
		tableCellNode.setParameter("characterStyle","Policepardfaut");
		// Column 0 lines up with headerTitle0, "Acteur".
		tableCellNode.setParameter("columnIndex",0);
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,TableCellType,IterationContext> tableCellBehavior = tableCellNode.getNodeType().getNodeBehavior();
		tableCellBehavior.beginProduction(tableCellNode, current, index, nbModel, localContext);		
		
        if(tableCellBehavior.endProduction(tableCellNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "2_1_1_1" marks failures in this cell.
	    	throw new TemplateNodeException("2_1_1_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Looks up the actor's notes named "description" and emits one column-1 cell per note. With no
	 * such note, no column-1 cell is produced for that actor; with two notes, two column-1 cells
	 * are produced, in the order navigation returns them, since sort is false.
	 */
	private void produceActorDescriptionCell(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance navigationNode = new NodeInstance();
		navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
		navigationNode.setContext(activationContext);
		// Input is ModelElement, which the actor is; the output metaclass is Note.
		navigationNode.setInputMetaclass(ModelElement.class);
		navigationNode.setOutputMetaclass(Note.class);
		navigationNode.setParameter("noteName","description");
		navigationNode.setParameter("sort",false);
		navigationNode.setParameter("sequenceMode",true);

		@SuppressWarnings("unchecked")
		INavigationBehavior<NodeInstance,NoteNavigationType> navigationBehavior = navigationNode.getNodeType().getNodeBehavior();
		List<? extends MObject> listNote2 = navigationBehavior.navigate(navigationNode, current, index, nbModel, localContext);
		filterNodoc(listNote2);
		
		for (int i = 0; i < listNote2.size(); i++) {
			// Each note is pushed as the current context so the content cell works on the note,
			// not on the actor.
			localContext.addContext(new IterationContext(listNote2.get(i)));

        // The note, not the actor, becomes current, so "$Content" in the cell refers to the note.
        produceActorDescriptionContent(listNote2.get(i), i, listNote2.size(), localContext);
		
			localContext.removeContext();
		}
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "2_1_1_2" marks failures in the note navigation loop.
	    	throw new TemplateNodeException("2_1_1_2", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Emits a column-1 cell whose text template "$Content" is applied to the note passed as
	 * current.
	 */
	private void produceActorDescriptionContent(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance tableCellNode = new NodeInstance();
		tableCellNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
		tableCellNode.setContext(activationContext);	
		tableCellNode.setParameter("insertionEnabled",true);
		tableCellNode.setParameter("alignment","LEFT");
		tableCellNode.setParameter("text","$Content");
		tableCellNode.setParameter("paragraphStyle","Normal");
		tableCellNode.setParameter("characterStyle","Policepardfaut");
		// Column 1 lines up with headerTitle1, "Description".
		tableCellNode.setParameter("columnIndex",1);
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,TableCellType,IterationContext> tableCellBehavior = tableCellNode.getNodeType().getNodeBehavior();
		tableCellBehavior.beginProduction(tableCellNode, current, index, nbModel, localContext);		
		
        if(tableCellBehavior.endProduction(tableCellNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "2_1_1_2_1" marks failures in this cell.
	    	throw new TemplateNodeException("2_1_1_2_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Pass-through to the use cases table; like produceActors it produces no node and only adds
	 * its own wrap code.
	 */
	private void produceUseCases(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {

        produceUseCasesTable(current, index, nbModel, localContext);

		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "3" covers exceptions not already turned into TemplateNodeException by
	    	// produceUseCasesTable.
	    	throw new TemplateNodeException("3", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Same table layout as the actors table but headed "Cas d'utilisation" and "Résumé", with one
	 * row per use case.
	 */
	private void produceUseCasesTable(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance tableNode = new NodeInstance();
		tableNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
		tableNode.setContext(activationContext);
		
		tableNode.setParameter("headerTitle19","");
		tableNode.setParameter("headerTitle18","");
		tableNode.setParameter("headerTitle17","");
		tableNode.setParameter("headerTitle16","");
		tableNode.setParameter("headerTitle39","");
		tableNode.setParameter("headerTitle38","");
		tableNode.setParameter("headerTitle36","");
		tableNode.setParameter("headerTitle10","");
		tableNode.setParameter("headerTitle37","");
		tableNode.setParameter("headerTitle11","");
		tableNode.setParameter("headerTitle34","");
		tableNode.setParameter("headerTitle35","");
		tableNode.setParameter("headerTitle32","");
		tableNode.setParameter("headerTitle14","");
		tableNode.setParameter("headerTitle33","");
		// Only the first two header slots carry titles; the rest of the numbered slots are set
		// empty as in the actors table.
		tableNode.setParameter("headerTitle0","Cas d'utilisation");
		tableNode.setParameter("tableWithHeader",true);
		tableNode.setParameter("headerTitle15","");
		tableNode.setParameter("headerTitle30","");
		tableNode.setParameter("headerTitle1","Résumé");
		tableNode.setParameter("headerTitle12","");
		tableNode.setParameter("headerTitle31","");
		tableNode.setParameter("headerTitle2","");
		tableNode.setParameter("headerTitle13","");
		tableNode.setParameter("headerTitle3","");
		tableNode.setParameter("headerTitle4","");
		tableNode.setParameter("headerAlignment","CENTER");
		tableNode.setParameter("headerTitle5","");
		tableNode.setParameter("headerTitle6","");
		tableNode.setParameter("headerTitle7","");
		tableNode.setParameter("headerTitle8","");
		tableNode.setParameter("headerTitle9","");
		tableNode.setParameter("headerTitle49","");
		tableNode.setParameter("nbLines",2);
		tableNode.setParameter("tableStyle","ListeclaireAccent1");
		tableNode.setParameter("caption","");
		tableNode.setParameter("headerTitle28","");
		tableNode.setParameter("headerTitle27","");
		tableNode.setParameter("headerTitle29","");
		tableNode.setParameter("headerTitle23","");
		tableNode.setParameter("headerTitle24","");
		tableNode.setParameter("headerTitle25","");
		tableNode.setParameter("headerTitle26","");
		tableNode.setParameter("headerTitle20","");
		tableNode.setParameter("headerTitle40","");
		tableNode.setParameter("headerTitle21","");
		tableNode.setParameter("horizontal",true);
		tableNode.setParameter("headerTitle22","");
		tableNode.setParameter("tableAlignment","BOTH");
		tableNode.setParameter("headerTitle42","");
		tableNode.setParameter("headerTitle41","");
		tableNode.setParameter("headerTitle44","");
		tableNode.setParameter("headerTitle43","");
		tableNode.setParameter("headerTitle46","");
		tableNode.setParameter("headerTitle45","");
		tableNode.setParameter("headerTitle48","");
		tableNode.setParameter("headerTitle47","");
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,TableType,IterationContext> tableBehavior = tableNode.getNodeType().getNodeBehavior();
		tableBehavior.beginProduction(tableNode, current, index, nbModel, localContext);		
		
        // Rows come from produceUseCaseRows; with no use cases left after filtering, the table
        // ends with only its header.
        produceUseCaseRows(current, index, nbModel, localContext);

        if(tableBehavior.endProduction(tableNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "3_1" marks failures in the table's own setup or begin/end calls.
	    	throw new TemplateNodeException("3_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Finds the use cases reachable from the current package, sorted, drops nodoc-tagged ones, and
	 * produces a name cell and a summary cell for each.
	 */
	private void produceUseCaseRows(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance navigationNode = new NodeInstance();
		navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
		navigationNode.setContext(activationContext);
		navigationNode.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
		// The details section and both interaction producers repeat this exact Package-to-UseCase
		// finder with sort true, so they all list the use cases in the same set and order.
		navigationNode.setOutputMetaclass(UseCase.class);
		navigationNode.setParameter("sort",true);
		navigationNode.setParameter("outputStereotype","None");
		navigationNode.setParameter("sequenceMode",true);
		navigationNode.setParameter("parentFilterStereotype","None");
		navigationNode.setParameter("inputStereotype","None");

		@SuppressWarnings("unchecked")
		INavigationBehavior<NodeInstance,SmartFinderType> navigationBehavior = navigationNode.getNodeType().getNodeBehavior();
		List<? extends MObject> listFinder3 = navigationBehavior.navigate(navigationNode, current, index, nbModel, localContext);
		filterNodoc(listFinder3);
		
		for (int i = 0; i < listFinder3.size(); i++) {
			// The use case is pushed for the duration of its two cells and popped right after
			// them.
			localContext.addContext(new IterationContext(listFinder3.get(i)));

        MObject currentItem = listFinder3.get(i);
        // Name first, then summary, matching column indexes 0 and 1.
        produceUseCaseNameCell(currentItem, i, listFinder3.size(), localContext);
        produceUseCaseSummaryCell(currentItem, i, listFinder3.size(), localContext);
	
			localContext.removeContext();
		}
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "3_1_1" marks failures in the navigation loop.
	    	throw new TemplateNodeException("3_1_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Emits the column-0 cell with "$Name" for the use case passed as current.
	 */
	private void produceUseCaseNameCell(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance tableCellNode = new NodeInstance();
		tableCellNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
		tableCellNode.setContext(activationContext);	
		tableCellNode.setParameter("insertionEnabled",true);
		tableCellNode.setParameter("alignment","LEFT");
		tableCellNode.setParameter("text","$Name");
		tableCellNode.setParameter("paragraphStyle","Normal");
		tableCellNode.setParameter("characterStyle","Policepardfaut");
		tableCellNode.setParameter("columnIndex",0);
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,TableCellType,IterationContext> tableCellBehavior = tableCellNode.getNodeType().getNodeBehavior();
		tableCellBehavior.beginProduction(tableCellNode, current, index, nbModel, localContext);		
		
        if(tableCellBehavior.endProduction(tableCellNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "3_1_1_1" marks failures in this cell.
	    	throw new TemplateNodeException("3_1_1_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Reads the use case's notes named "summary" rather than "description"; each summary note
	 * yields one column-1 cell, and a use case without one gets no column-1 cell.
	 */
	private void produceUseCaseSummaryCell(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance navigationNode = new NodeInstance();
		navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
		navigationNode.setContext(activationContext);
		navigationNode.setInputMetaclass(ModelElement.class);
		navigationNode.setOutputMetaclass(Note.class);
		navigationNode.setParameter("noteName","summary");
		navigationNode.setParameter("sort",false);
		navigationNode.setParameter("sequenceMode",true);

		@SuppressWarnings("unchecked")
		INavigationBehavior<NodeInstance,NoteNavigationType> navigationBehavior = navigationNode.getNodeType().getNodeBehavior();
		List<? extends MObject> listNote4 = navigationBehavior.navigate(navigationNode, current, index, nbModel, localContext);
		filterNodoc(listNote4);
		
		for (int i = 0; i < listNote4.size(); i++) {
			localContext.addContext(new IterationContext(listNote4.get(i)));

        // The note is passed as current, so its content fills the cell.
        produceUseCaseSummaryContent(listNote4.get(i), i, listNote4.size(), localContext);
		
			localContext.removeContext();
		}
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "3_1_1_2" marks failures in the summary note loop.
	    	throw new TemplateNodeException("3_1_1_2", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Emits the column-1 cell with "$Content" for the summary note passed as current.
	 */
	private void produceUseCaseSummaryContent(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance tableCellNode = new NodeInstance();
		tableCellNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
		tableCellNode.setContext(activationContext);	
		tableCellNode.setParameter("insertionEnabled",true);
		tableCellNode.setParameter("alignment","LEFT");
		tableCellNode.setParameter("text","$Content");
		tableCellNode.setParameter("paragraphStyle","Normal");
		tableCellNode.setParameter("characterStyle","Policepardfaut");
		tableCellNode.setParameter("columnIndex",1);
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,TableCellType,IterationContext> tableCellBehavior = tableCellNode.getNodeType().getNodeBehavior();
		tableCellBehavior.beginProduction(tableCellNode, current, index, nbModel, localContext);		
		
        if(tableCellBehavior.endProduction(tableCellNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "3_1_1_2_1" marks failures in this cell.
	    	throw new TemplateNodeException("3_1_1_2_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Pass-through to the diagram rows; it produces no node itself.
	 */
	private void produceUseCaseDiagrams(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {

        produceUseCaseDiagramRows(current, index, nbModel, localContext);

		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "4" covers exceptions that reach this wrapper without having been converted
	    	// below.
	    	throw new TemplateNodeException("4", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Finds the use case diagrams reachable from the current package, drops nodoc-tagged ones, and
	 * produces one subsection per diagram.
	 */
	private void produceUseCaseDiagramRows(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance navigationNode = new NodeInstance();
		navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
		navigationNode.setContext(activationContext);
		navigationNode.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
		navigationNode.setOutputMetaclass(UseCaseDiagram.class);
		// sort is false, so the diagrams come in the order navigation returns them, unlike the
		// sorted actor and use case lists.
		navigationNode.setParameter("sort",false);
		navigationNode.setParameter("outputStereotype","None");
		navigationNode.setParameter("sequenceMode",true);
		navigationNode.setParameter("parentFilterStereotype","None");
		navigationNode.setParameter("inputStereotype","None");

		@SuppressWarnings("unchecked")
		INavigationBehavior<NodeInstance,SmartFinderType> navigationBehavior = navigationNode.getNodeType().getNodeBehavior();
		List<? extends MObject> listFinder5 = navigationBehavior.navigate(navigationNode, current, index, nbModel, localContext);
		filterNodoc(listFinder5);
		
		for (int i = 0; i < listFinder5.size(); i++) {
			// The diagram becomes the current context for its subsection and is popped once the
			// subsection is done.
			localContext.addContext(new IterationContext(listFinder5.get(i)));

        produceUseCaseDiagramSection(listFinder5.get(i), i, listFinder5.size(), localContext);
		
			localContext.removeContext();
		}
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "4_1" marks failures in the diagram navigation loop.
	    	throw new TemplateNodeException("4_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Creates a subsection titled with the diagram's name, holding its description notes and then
	 * the diagram itself.
	 */
	private void produceUseCaseDiagramSection(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance sectionNode = new NodeInstance();
		sectionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
		sectionNode.setContext(activationContext);	
		sectionNode.setParameter("startOnNewPage",false);
		sectionNode.setParameter("text","$Name");
		sectionNode.setParameter("removeEmptySection",true);
		// "Titre n+1" places each diagram heading one step below the "Titre n" use cases
		// subsection heading.
		sectionNode.setParameter("sectionStyle","Titre n+1");
		sectionNode.setParameter("numbering",true);
		sectionNode.setParameter("showIcon",false);
		sectionNode.setParameter("alternativeText","");
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,SectionType,IterationContext> sectionBehavior = sectionNode.getNodeType().getNodeBehavior();
		sectionBehavior.beginProduction(sectionNode, current, index, nbModel, localContext);		
		
        // Description notes are emitted before the diagram image node, so the text precedes the
        // picture.
        produceUseCaseDiagramDescription(current, index, nbModel, localContext);
        produceUseCaseDiagramCaption(current, index, nbModel, localContext);

        if(sectionBehavior.endProduction(sectionNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "4_1_1" marks failures in the diagram subsection.
	    	throw new TemplateNodeException("4_1_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Reads the diagram's notes named "description"; for each note it emits the note content and
	 * then an empty paragraph, so two notes yield four paragraphs in the order content, blank,
	 * content, blank.
	 */
	private void produceUseCaseDiagramDescription(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance navigationNode = new NodeInstance();
		navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
		navigationNode.setContext(activationContext);
		navigationNode.setInputMetaclass(ModelElement.class);
		navigationNode.setOutputMetaclass(Note.class);
		navigationNode.setParameter("noteName","description");
		navigationNode.setParameter("sort",false);
		navigationNode.setParameter("sequenceMode",true);

		@SuppressWarnings("unchecked")
		INavigationBehavior<NodeInstance,NoteNavigationType> navigationBehavior = navigationNode.getNodeType().getNodeBehavior();
		List<? extends MObject> listNote6 = navigationBehavior.navigate(navigationNode, current, index, nbModel, localContext);
		filterNodoc(listNote6);
		
		for (int i = 0; i < listNote6.size(); i++) {
			localContext.addContext(new IterationContext(listNote6.get(i)));

        MObject currentItem = listNote6.get(i);
        // The same note and index go to both calls, and the content paragraph comes before the
        // blank spacer.
        produceUseCaseDiagramDescriptionContent(currentItem, i, listNote6.size(), localContext);
        produceUseCaseDiagramEmptyParagraph(currentItem, i, listNote6.size(), localContext);
	
			localContext.removeContext();
		}
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "4_1_1_1" marks failures in the note loop.
	    	throw new TemplateNodeException("4_1_1_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Emits the note content with the "Sansinterligne" paragraph style, which differs from the
	 * "Texte" style used for use case notes.
	 */
	private void produceUseCaseDiagramDescriptionContent(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance paragraphNode = new NodeInstance();
		paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraphNode.setContext(activationContext);	
		paragraphNode.setParameter("text","$Content");
		paragraphNode.setParameter("paragraphStyle","Sansinterligne");
		paragraphNode.setParameter("characterStyle","Policepardfaut");
		paragraphNode.setParameter("removeEmptyParagraph",false);
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,ParagraphType,IterationContext> paragraphBehavior = paragraphNode.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(paragraphNode, current, index, nbModel, localContext);		
		
        if(paragraphBehavior.endProduction(paragraphNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "4_1_1_1_1" marks failures in this paragraph.
	    	throw new TemplateNodeException("4_1_1_1_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Emits a paragraph with empty text after each description note. removeEmptyParagraph is
	 * false, so the empty paragraph is kept and serves as spacing.
	 */
	private void produceUseCaseDiagramEmptyParagraph(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance paragraphNode = new NodeInstance();
		paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraphNode.setContext(activationContext);	
		paragraphNode.setParameter("text","");
		paragraphNode.setParameter("paragraphStyle","Normal");
		// Character style "None" differs from "Policepardfaut" used by the other paragraphs.
		paragraphNode.setParameter("characterStyle","None");
		paragraphNode.setParameter("removeEmptyParagraph",false);
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,ParagraphType,IterationContext> paragraphBehavior = paragraphNode.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(paragraphNode, current, index, nbModel, localContext);		
		
        if(paragraphBehavior.endProduction(paragraphNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "4_1_1_1_2" marks failures in the spacer paragraph.
	    	throw new TemplateNodeException("4_1_1_1_2", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Emits the diagram node for the current use case diagram with caption template ": $Name";
	 * hasProduced starts false on each new node instance.
	 */
	private void produceUseCaseDiagramCaption(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance diagramNode = new NodeInstance();
		diagramNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
		diagramNode.setContext(activationContext);	
		diagramNode.setParameter("paragraphStyle","Normal");
		diagramNode.setParameter("hasProduced",false);
		diagramNode.setParameter("caption",": $Name");
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,DiagramType,IterationContext> diagramBehavior = diagramNode.getNodeType().getNodeBehavior();
		diagramBehavior.beginProduction(diagramNode, current, index, nbModel, localContext);		
		
        if(diagramBehavior.endProduction(diagramNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "4_1_1_2" marks failures in the diagram node.
	    	throw new TemplateNodeException("4_1_1_2", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Pass-through to the detail rows, adding only its wrap code "5".
	 */
	private void produceUseCaseDetails(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {

        produceUseCaseDetailRows(current, index, nbModel, localContext);

		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	throw new TemplateNodeException("5", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Runs the same sorted Package-to-UseCase finder as the overview table and produces one detail
	 * subsection per use case.
	 */
	private void produceUseCaseDetailRows(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance navigationNode = new NodeInstance();
		navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
		navigationNode.setContext(activationContext);
		navigationNode.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
		navigationNode.setOutputMetaclass(UseCase.class);
		navigationNode.setParameter("sort",true);
		navigationNode.setParameter("outputStereotype","None");
		navigationNode.setParameter("sequenceMode",true);
		navigationNode.setParameter("parentFilterStereotype","None");
		navigationNode.setParameter("inputStereotype","None");

		@SuppressWarnings("unchecked")
		INavigationBehavior<NodeInstance,SmartFinderType> navigationBehavior = navigationNode.getNodeType().getNodeBehavior();
		List<? extends MObject> listFinder7 = navigationBehavior.navigate(navigationNode, current, index, nbModel, localContext);
		filterNodoc(listFinder7);
		
		for (int i = 0; i < listFinder7.size(); i++) {
			// The use case stays current for its whole detail subsection, including the nested
			// note, actor and scenario navigations.
			localContext.addContext(new IterationContext(listFinder7.get(i)));

        produceUseCaseDetailSection(listFinder7.get(i), i, listFinder7.size(), localContext);
		
			localContext.removeContext();
		}
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1" marks failures in this loop.
	    	throw new TemplateNodeException("5_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Produces the subsection "Cas d'utilisation: $Name" for one use case, with its content in a
	 * fixed order of labelled blocks ending with the scenarios subsection.
	 */
	private void produceUseCaseDetailSection(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance sectionNode = new NodeInstance();
		sectionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
		sectionNode.setContext(activationContext);	
		sectionNode.setParameter("startOnNewPage",false);
		sectionNode.setParameter("text","Cas d'utilisation: $Name");
		sectionNode.setParameter("removeEmptySection",true);
		sectionNode.setParameter("sectionStyle","Titre n+1");
		sectionNode.setParameter("numbering",true);
		sectionNode.setParameter("showIcon",false);
		sectionNode.setParameter("alternativeText","");
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,SectionType,IterationContext> sectionBehavior = sectionNode.getNodeType().getNodeBehavior();
		sectionBehavior.beginProduction(sectionNode, current, index, nbModel, localContext);		
		
        // Seventeen calls in a fixed order. Each label paragraph is emitted unconditionally, since
        // removeEmptyParagraph is false and its text is fixed, while the note and document blocks
        // produce output only when the use case has matching notes or documents. A use case with
        // no notes at all still shows every label, each with nothing under it.
        produceWhoLabel(current, index, nbModel, localContext);
        produceActorsParagraph(current, index, nbModel, localContext);
        produceDescriptionLabel(current, index, nbModel, localContext);
        produceDescriptionNotes(current, index, nbModel, localContext);
        // Two extern document blocks follow the description notes: first documents named
        // "description", then ones named "usecase".
        produceDescriptionExternDocs(current, index, nbModel, localContext);
        produceUseCaseExternDocs(current, index, nbModel, localContext);
        producePreconditionsLabel(current, index, nbModel, localContext);
        producePreconditionNotes(current, index, nbModel, localContext);
        producePostconditionsLabel(current, index, nbModel, localContext);
        producePostconditionNotes(current, index, nbModel, localContext);
        produceExceptionsLabel(current, index, nbModel, localContext);
        produceExceptionNotes(current, index, nbModel, localContext);
        produceFunctionalConstraintsLabel(current, index, nbModel, localContext);
        produceFunctionalConstraintNotes(current, index, nbModel, localContext);
        produceNonFunctionalConstraintsLabel(current, index, nbModel, localContext);
        produceNonFunctionalConstraintNotes(current, index, nbModel, localContext);
        produceScenariosSection(current, index, nbModel, localContext);

        if(sectionBehavior.endProduction(sectionNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1" marks failures in this subsection's own setup.
	    	throw new TemplateNodeException("5_1_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Emits the fixed "Qui:" label in "Soustitre" style, placed before the paragraph that lists
	 * the associated actors.
	 */
	private void produceWhoLabel(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance paragraphNode = new NodeInstance();
		paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraphNode.setContext(activationContext);	
		paragraphNode.setParameter("text","Qui:");
		paragraphNode.setParameter("paragraphStyle","Soustitre");
		paragraphNode.setParameter("characterStyle","Policepardfaut");
		paragraphNode.setParameter("removeEmptyParagraph",false);
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,ParagraphType,IterationContext> paragraphBehavior = paragraphNode.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(paragraphNode, current, index, nbModel, localContext);		
		
        if(paragraphBehavior.endProduction(paragraphNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_1" marks failures in this label.
	    	throw new TemplateNodeException("5_1_1_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Opens a paragraph with empty text and produces the associated actor names inside it, so
	 * every name lands in the same paragraph rather than in one paragraph each.
	 */
	private void produceActorsParagraph(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance paragraphNode = new NodeInstance();
		paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraphNode.setContext(activationContext);	
		// The empty text is filled only by the comma-separated list items produced between begin
		// and end.
		paragraphNode.setParameter("text","");
		paragraphNode.setParameter("paragraphStyle","Texte");
		paragraphNode.setParameter("characterStyle","Policepardfaut");
		paragraphNode.setParameter("removeEmptyParagraph",false);
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,ParagraphType,IterationContext> paragraphBehavior = paragraphNode.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(paragraphNode, current, index, nbModel, localContext);		
		
        // Must run between beginProduction and endProduction of this paragraph to place the names
        // inside it.
        produceAssociatedActors(current, index, nbModel, localContext);

        if(paragraphBehavior.endProduction(paragraphNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_2" marks failures in this paragraph.
	    	throw new TemplateNodeException("5_1_1_2", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Follows the "AssociatedActors" relation of the use case through the behavior class named in
	 * "impl", drops nodoc-tagged results, and emits one list item per actor.
	 */
	private void produceAssociatedActors(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance navigationNode = new NodeInstance();
		navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SimpleNavigationNode.SimpleNavigationType");
		navigationNode.setContext(activationContext);
		navigationNode.setInputMetaclass(UseCase.class);
		// Both metaclasses are set to UseCase, even though the results are handed on as the actor
		// items named by the relation.
		navigationNode.setOutputMetaclass(UseCase.class);
		navigationNode.setParameter("sort",false);
		navigationNode.setParameter("impl","com.modelio.module.documentpublisher.nodes.navigation.SimpleNavigationNode.behavior.AssociatedActors");
		navigationNode.setParameter("relation","AssociatedActors");
		navigationNode.setParameter("sequenceMode",true);

		@SuppressWarnings("unchecked")
		INavigationBehavior<NodeInstance,SimpleNavigationType> navigationBehavior = navigationNode.getNodeType().getNodeBehavior();
		List<? extends MObject> listSimple9 = navigationBehavior.navigate(navigationNode, current, index, nbModel, localContext);
		filterNodoc(listSimple9);
		
		for (int i = 0; i < listSimple9.size(); i++) {
			localContext.addContext(new IterationContext(listSimple9.get(i)));

        // Each item gets its position and the filtered list size; for three actors the calls get
        // (0, 3), (1, 3) and (2, 3).
        produceAssociatedActorName(listSimple9.get(i), i, listSimple9.size(), localContext);
		
			localContext.removeContext();
		}
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_2_1" marks failures in the navigation loop.
	    	throw new TemplateNodeException("5_1_1_2_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Emits one entry of a comma-separated list: the text "$Name" for the actor passed as current,
	 * with ", " as the separator and empty start and end separators.
	 */
	private void produceAssociatedActorName(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance commaSeparatedListNode = new NodeInstance();
		commaSeparatedListNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
		commaSeparatedListNode.setContext(activationContext);	
		commaSeparatedListNode.setParameter("text","$Name");
		commaSeparatedListNode.setParameter("startSeparator","");
		commaSeparatedListNode.setParameter("characterStyle","Policepardfaut");
		// The list node is given the index and count of the caller's loop along with this
		// separator, and the start and end separators are empty strings.
		commaSeparatedListNode.setParameter("separator",", ");
		commaSeparatedListNode.setParameter("endSeparator","");
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,CommaSeparatedListType,IterationContext> commaSeparatedListBehavior = commaSeparatedListNode.getNodeType().getNodeBehavior();
		commaSeparatedListBehavior.beginProduction(commaSeparatedListNode, current, index, nbModel, localContext);		
		
        if(commaSeparatedListBehavior.endProduction(commaSeparatedListNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_2_1_1" marks failures in this list item.
	    	throw new TemplateNodeException("5_1_1_2_1_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Emits the fixed "Description:" label before the description notes and extern documents.
	 */
	private void produceDescriptionLabel(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance paragraphNode = new NodeInstance();
		paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraphNode.setContext(activationContext);	
		paragraphNode.setParameter("text","Description:");
		paragraphNode.setParameter("paragraphStyle","Soustitre");
		paragraphNode.setParameter("characterStyle","Policepardfaut");
		paragraphNode.setParameter("removeEmptyParagraph",false);
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,ParagraphType,IterationContext> paragraphBehavior = paragraphNode.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(paragraphNode, current, index, nbModel, localContext);		
		
        if(paragraphBehavior.endProduction(paragraphNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_3" marks failures in this label.
	    	throw new TemplateNodeException("5_1_1_3", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Reads the use case's notes named "description" and emits one paragraph per note, unsorted.
	 */
	private void produceDescriptionNotes(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance navigationNode = new NodeInstance();
		navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
		navigationNode.setContext(activationContext);
		navigationNode.setInputMetaclass(ModelElement.class);
		navigationNode.setOutputMetaclass(Note.class);
		navigationNode.setParameter("noteName","description");
		navigationNode.setParameter("sort",false);
		navigationNode.setParameter("sequenceMode",true);

		@SuppressWarnings("unchecked")
		INavigationBehavior<NodeInstance,NoteNavigationType> navigationBehavior = navigationNode.getNodeType().getNodeBehavior();
		List<? extends MObject> listNote10 = navigationBehavior.navigate(navigationNode, current, index, nbModel, localContext);
		filterNodoc(listNote10);
		
		for (int i = 0; i < listNote10.size(); i++) {
			localContext.addContext(new IterationContext(listNote10.get(i)));

        produceDescriptionNoteContent(listNote10.get(i), i, listNote10.size(), localContext);
		
			localContext.removeContext();
		}
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_4" marks failures in the note loop.
	    	throw new TemplateNodeException("5_1_1_4", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Emits the note content as a "Texte" paragraph; the same shape is reused for the
	 * precondition, postcondition, exception and constraint notes.
	 */
	private void produceDescriptionNoteContent(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance paragraphNode = new NodeInstance();
		paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraphNode.setContext(activationContext);	
		paragraphNode.setParameter("text","$Content");
		paragraphNode.setParameter("paragraphStyle","Texte");
		paragraphNode.setParameter("characterStyle","Policepardfaut");
		paragraphNode.setParameter("removeEmptyParagraph",false);
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,ParagraphType,IterationContext> paragraphBehavior = paragraphNode.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(paragraphNode, current, index, nbModel, localContext);		
		
        if(paragraphBehavior.endProduction(paragraphNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_4_1" marks failures in this paragraph.
	    	throw new TemplateNodeException("5_1_1_4_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Finds extern documents named "description" attached to the use case and emits each one
	 * through an ExternDocument node.
	 */
	private void produceDescriptionExternDocs(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance navigationNode = new NodeInstance();
		navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
		navigationNode.setContext(activationContext);
		navigationNode.setInputMetaclass(UseCase.class);
		// Input UseCase, output ExternDocument; the name filter is "externDocName" rather than the
		// "noteName" that note navigation uses.
		navigationNode.setOutputMetaclass(ExternDocument.class);
		navigationNode.setParameter("sort",false);
		navigationNode.setParameter("externDocName","description");
		navigationNode.setParameter("sequenceMode",true);

		@SuppressWarnings("unchecked")
		INavigationBehavior<NodeInstance,ExternDocumentNavigationType> navigationBehavior = navigationNode.getNodeType().getNodeBehavior();
		List<? extends MObject> listExternDoc11 = navigationBehavior.navigate(navigationNode, current, index, nbModel, localContext);
		filterNodoc(listExternDoc11);
		
		for (int i = 0; i < listExternDoc11.size(); i++) {
			localContext.addContext(new IterationContext(listExternDoc11.get(i)));

        produceDescriptionExternDoc(listExternDoc11.get(i), i, listExternDoc11.size(), localContext);
		
			localContext.removeContext();
		}
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_5" marks failures in this loop.
	    	throw new TemplateNodeException("5_1_1_5", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * The ExternDocument node gets no parameters besides its context; everything it emits comes
	 * from the document passed as current.
	 */
	private void produceDescriptionExternDoc(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance externDocumentNode = new NodeInstance();
		externDocumentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
		externDocumentNode.setContext(activationContext);	
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,ExternDocumentType,IterationContext> externDocumentBehavior = externDocumentNode.getNodeType().getNodeBehavior();
		externDocumentBehavior.beginProduction(externDocumentNode, current, index, nbModel, localContext);		
		
        if(externDocumentBehavior.endProduction(externDocumentNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_5_1" marks failures in this node.
	    	throw new TemplateNodeException("5_1_1_5_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Same as the description document block but for extern documents named "usecase", emitted
	 * right after them.
	 */
	private void produceUseCaseExternDocs(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance navigationNode = new NodeInstance();
		navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
		navigationNode.setContext(activationContext);
		navigationNode.setInputMetaclass(UseCase.class);
		navigationNode.setOutputMetaclass(ExternDocument.class);
		navigationNode.setParameter("sort",false);
		navigationNode.setParameter("externDocName","usecase");
		navigationNode.setParameter("sequenceMode",true);

		@SuppressWarnings("unchecked")
		INavigationBehavior<NodeInstance,ExternDocumentNavigationType> navigationBehavior = navigationNode.getNodeType().getNodeBehavior();
		List<? extends MObject> listExternDoc13 = navigationBehavior.navigate(navigationNode, current, index, nbModel, localContext);
		filterNodoc(listExternDoc13);
		
		for (int i = 0; i < listExternDoc13.size(); i++) {
			localContext.addContext(new IterationContext(listExternDoc13.get(i)));

        produceUseCaseExternDoc(listExternDoc13.get(i), i, listExternDoc13.size(), localContext);
		
			localContext.removeContext();
		}
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_6" marks failures in this loop.
	    	throw new TemplateNodeException("5_1_1_6", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Emits one "usecase" extern document through a parameterless ExternDocument node.
	 */
	private void produceUseCaseExternDoc(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance externDocumentNode = new NodeInstance();
		externDocumentNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
		externDocumentNode.setContext(activationContext);	
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,ExternDocumentType,IterationContext> externDocumentBehavior = externDocumentNode.getNodeType().getNodeBehavior();
		externDocumentBehavior.beginProduction(externDocumentNode, current, index, nbModel, localContext);		
		
        if(externDocumentBehavior.endProduction(externDocumentNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_6_1" marks failures in this node.
	    	throw new TemplateNodeException("5_1_1_6_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Emits the fixed "Pré-Conditions:" label; it appears even when the use case has no
	 * precondition notes.
	 */
	private void producePreconditionsLabel(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance paragraphNode = new NodeInstance();
		paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraphNode.setContext(activationContext);	
		paragraphNode.setParameter("text","Pré-Conditions:");
		paragraphNode.setParameter("paragraphStyle","Soustitre");
		paragraphNode.setParameter("characterStyle","Policepardfaut");
		paragraphNode.setParameter("removeEmptyParagraph",false);
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,ParagraphType,IterationContext> paragraphBehavior = paragraphNode.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(paragraphNode, current, index, nbModel, localContext);		
		
        if(paragraphBehavior.endProduction(paragraphNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_7" marks failures in this label.
	    	throw new TemplateNodeException("5_1_1_7", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Emits one paragraph per note named "precondition", unsorted and minus nodoc-tagged notes.
	 */
	private void producePreconditionNotes(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance navigationNode = new NodeInstance();
		navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
		navigationNode.setContext(activationContext);
		navigationNode.setInputMetaclass(ModelElement.class);
		navigationNode.setOutputMetaclass(Note.class);
		navigationNode.setParameter("noteName","precondition");
		navigationNode.setParameter("sort",false);
		navigationNode.setParameter("sequenceMode",true);

		@SuppressWarnings("unchecked")
		INavigationBehavior<NodeInstance,NoteNavigationType> navigationBehavior = navigationNode.getNodeType().getNodeBehavior();
		List<? extends MObject> listNote14 = navigationBehavior.navigate(navigationNode, current, index, nbModel, localContext);
		filterNodoc(listNote14);
		
		for (int i = 0; i < listNote14.size(); i++) {
			localContext.addContext(new IterationContext(listNote14.get(i)));

        producePreconditionNoteContent(listNote14.get(i), i, listNote14.size(), localContext);
		
			localContext.removeContext();
		}
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_8" marks failures in the loop.
	    	throw new TemplateNodeException("5_1_1_8", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Writes the precondition note content in "Texte" style.
	 */
	private void producePreconditionNoteContent(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance paragraphNode = new NodeInstance();
		paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraphNode.setContext(activationContext);	
		paragraphNode.setParameter("text","$Content");
		paragraphNode.setParameter("paragraphStyle","Texte");
		paragraphNode.setParameter("characterStyle","Policepardfaut");
		paragraphNode.setParameter("removeEmptyParagraph",false);
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,ParagraphType,IterationContext> paragraphBehavior = paragraphNode.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(paragraphNode, current, index, nbModel, localContext);		
		
        if(paragraphBehavior.endProduction(paragraphNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_8_1" marks failures in this paragraph.
	    	throw new TemplateNodeException("5_1_1_8_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Emits the fixed "Post-Conditions:" label; postconditions come after preconditions and before
	 * exceptions.
	 */
	private void producePostconditionsLabel(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance paragraphNode = new NodeInstance();
		paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraphNode.setContext(activationContext);	
		paragraphNode.setParameter("text","Post-Conditions:");
		paragraphNode.setParameter("paragraphStyle","Soustitre");
		paragraphNode.setParameter("characterStyle","Policepardfaut");
		paragraphNode.setParameter("removeEmptyParagraph",false);
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,ParagraphType,IterationContext> paragraphBehavior = paragraphNode.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(paragraphNode, current, index, nbModel, localContext);		
		
        if(paragraphBehavior.endProduction(paragraphNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_9" marks failures in this label.
	    	throw new TemplateNodeException("5_1_1_9", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Emits one paragraph per note named "postcondition".
	 */
	private void producePostconditionNotes(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance navigationNode = new NodeInstance();
		navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
		navigationNode.setContext(activationContext);
		navigationNode.setInputMetaclass(ModelElement.class);
		navigationNode.setOutputMetaclass(Note.class);
		navigationNode.setParameter("noteName","postcondition");
		navigationNode.setParameter("sort",false);
		navigationNode.setParameter("sequenceMode",true);

		@SuppressWarnings("unchecked")
		INavigationBehavior<NodeInstance,NoteNavigationType> navigationBehavior = navigationNode.getNodeType().getNodeBehavior();
		List<? extends MObject> listNote16 = navigationBehavior.navigate(navigationNode, current, index, nbModel, localContext);
		filterNodoc(listNote16);
		
		for (int i = 0; i < listNote16.size(); i++) {
			localContext.addContext(new IterationContext(listNote16.get(i)));

        producePostconditionNoteContent(listNote16.get(i), i, listNote16.size(), localContext);
		
			localContext.removeContext();
		}
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_10" marks failures in the loop.
	    	throw new TemplateNodeException("5_1_1_10", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Writes the postcondition note content in "Texte" style.
	 */
	private void producePostconditionNoteContent(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance paragraphNode = new NodeInstance();
		paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraphNode.setContext(activationContext);	
		paragraphNode.setParameter("text","$Content");
		paragraphNode.setParameter("paragraphStyle","Texte");
		paragraphNode.setParameter("characterStyle","Policepardfaut");
		paragraphNode.setParameter("removeEmptyParagraph",false);
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,ParagraphType,IterationContext> paragraphBehavior = paragraphNode.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(paragraphNode, current, index, nbModel, localContext);		
		
        if(paragraphBehavior.endProduction(paragraphNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_10_1" marks failures in this paragraph.
	    	throw new TemplateNodeException("5_1_1_10_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Emits the fixed "Exceptions:" label.
	 */
	private void produceExceptionsLabel(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance paragraphNode = new NodeInstance();
		paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraphNode.setContext(activationContext);	
		paragraphNode.setParameter("text","Exceptions:");
		paragraphNode.setParameter("paragraphStyle","Soustitre");
		paragraphNode.setParameter("characterStyle","Policepardfaut");
		paragraphNode.setParameter("removeEmptyParagraph",false);
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,ParagraphType,IterationContext> paragraphBehavior = paragraphNode.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(paragraphNode, current, index, nbModel, localContext);		
		
        if(paragraphBehavior.endProduction(paragraphNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_11" marks failures in this label.
	    	throw new TemplateNodeException("5_1_1_11", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Emits one paragraph per note named "exception".
	 */
	private void produceExceptionNotes(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance navigationNode = new NodeInstance();
		navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
		navigationNode.setContext(activationContext);
		navigationNode.setInputMetaclass(ModelElement.class);
		navigationNode.setOutputMetaclass(Note.class);
		navigationNode.setParameter("noteName","exception");
		navigationNode.setParameter("sort",false);
		navigationNode.setParameter("sequenceMode",true);

		@SuppressWarnings("unchecked")
		INavigationBehavior<NodeInstance,NoteNavigationType> navigationBehavior = navigationNode.getNodeType().getNodeBehavior();
		List<? extends MObject> listNote18 = navigationBehavior.navigate(navigationNode, current, index, nbModel, localContext);
		filterNodoc(listNote18);
		
		for (int i = 0; i < listNote18.size(); i++) {
			localContext.addContext(new IterationContext(listNote18.get(i)));

        produceExceptionNoteContent(listNote18.get(i), i, listNote18.size(), localContext);
		
			localContext.removeContext();
		}
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_12" marks failures in the loop.
	    	throw new TemplateNodeException("5_1_1_12", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Writes the exception note content in "Texte" style.
	 */
	private void produceExceptionNoteContent(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance paragraphNode = new NodeInstance();
		paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraphNode.setContext(activationContext);	
		paragraphNode.setParameter("text","$Content");
		paragraphNode.setParameter("paragraphStyle","Texte");
		paragraphNode.setParameter("characterStyle","Policepardfaut");
		paragraphNode.setParameter("removeEmptyParagraph",false);
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,ParagraphType,IterationContext> paragraphBehavior = paragraphNode.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(paragraphNode, current, index, nbModel, localContext);		
		
        if(paragraphBehavior.endProduction(paragraphNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_12_1" marks failures in this paragraph.
	    	throw new TemplateNodeException("5_1_1_12_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Emits the fixed "Contraintes fonctionnelles:" label.
	 */
	private void produceFunctionalConstraintsLabel(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance paragraphNode = new NodeInstance();
		paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraphNode.setContext(activationContext);	
		paragraphNode.setParameter("text","Contraintes fonctionnelles:");
		paragraphNode.setParameter("paragraphStyle","Soustitre");
		paragraphNode.setParameter("characterStyle","Policepardfaut");
		paragraphNode.setParameter("removeEmptyParagraph",false);
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,ParagraphType,IterationContext> paragraphBehavior = paragraphNode.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(paragraphNode, current, index, nbModel, localContext);		
		
        if(paragraphBehavior.endProduction(paragraphNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_13" marks failures in this label.
	    	throw new TemplateNodeException("5_1_1_13", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * The functional constraints block reads notes named just "constraint"; the non-functional
	 * block uses the separate name "non-functional constraint", so the two sets of notes do not
	 * overlap.
	 */
	private void produceFunctionalConstraintNotes(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance navigationNode = new NodeInstance();
		navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
		navigationNode.setContext(activationContext);
		navigationNode.setInputMetaclass(ModelElement.class);
		navigationNode.setOutputMetaclass(Note.class);
		navigationNode.setParameter("noteName","constraint");
		navigationNode.setParameter("sort",false);
		navigationNode.setParameter("sequenceMode",true);

		@SuppressWarnings("unchecked")
		INavigationBehavior<NodeInstance,NoteNavigationType> navigationBehavior = navigationNode.getNodeType().getNodeBehavior();
		List<? extends MObject> listNote20 = navigationBehavior.navigate(navigationNode, current, index, nbModel, localContext);
		filterNodoc(listNote20);
		
		for (int i = 0; i < listNote20.size(); i++) {
			localContext.addContext(new IterationContext(listNote20.get(i)));

        produceFunctionalConstraintContent(listNote20.get(i), i, listNote20.size(), localContext);
		
			localContext.removeContext();
		}
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_14" marks failures in the loop.
	    	throw new TemplateNodeException("5_1_1_14", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Writes the constraint note content in "Texte" style.
	 */
	private void produceFunctionalConstraintContent(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance paragraphNode = new NodeInstance();
		paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraphNode.setContext(activationContext);	
		paragraphNode.setParameter("text","$Content");
		paragraphNode.setParameter("paragraphStyle","Texte");
		paragraphNode.setParameter("characterStyle","Policepardfaut");
		paragraphNode.setParameter("removeEmptyParagraph",false);
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,ParagraphType,IterationContext> paragraphBehavior = paragraphNode.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(paragraphNode, current, index, nbModel, localContext);		
		
        if(paragraphBehavior.endProduction(paragraphNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_14_1" marks failures in this paragraph.
	    	throw new TemplateNodeException("5_1_1_14_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Emits the fixed "Contraintes non fonctionnelles:" label, the last label before the
	 * scenarios.
	 */
	private void produceNonFunctionalConstraintsLabel(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance paragraphNode = new NodeInstance();
		paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraphNode.setContext(activationContext);	
		paragraphNode.setParameter("text","Contraintes non fonctionnelles:");
		paragraphNode.setParameter("paragraphStyle","Soustitre");
		paragraphNode.setParameter("characterStyle","Policepardfaut");
		paragraphNode.setParameter("removeEmptyParagraph",false);
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,ParagraphType,IterationContext> paragraphBehavior = paragraphNode.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(paragraphNode, current, index, nbModel, localContext);		
		
        if(paragraphBehavior.endProduction(paragraphNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_15" marks failures in this label.
	    	throw new TemplateNodeException("5_1_1_15", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * The note name "non-functional constraint" contains a space and a hyphen, and notes are
	 * matched on this exact string.
	 */
	private void produceNonFunctionalConstraintNotes(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance navigationNode = new NodeInstance();
		navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
		navigationNode.setContext(activationContext);
		navigationNode.setInputMetaclass(ModelElement.class);
		navigationNode.setOutputMetaclass(Note.class);
		navigationNode.setParameter("noteName","non-functional constraint");
		navigationNode.setParameter("sort",false);
		navigationNode.setParameter("sequenceMode",true);

		@SuppressWarnings("unchecked")
		INavigationBehavior<NodeInstance,NoteNavigationType> navigationBehavior = navigationNode.getNodeType().getNodeBehavior();
		List<? extends MObject> listNote22 = navigationBehavior.navigate(navigationNode, current, index, nbModel, localContext);
		filterNodoc(listNote22);
		
		for (int i = 0; i < listNote22.size(); i++) {
			localContext.addContext(new IterationContext(listNote22.get(i)));

        produceNonFunctionalConstraintContent(listNote22.get(i), i, listNote22.size(), localContext);
		
			localContext.removeContext();
		}
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_16" marks failures in the loop.
	    	throw new TemplateNodeException("5_1_1_16", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Writes the non-functional constraint note content in "Texte" style.
	 */
	private void produceNonFunctionalConstraintContent(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance paragraphNode = new NodeInstance();
		paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraphNode.setContext(activationContext);	
		paragraphNode.setParameter("text","$Content");
		paragraphNode.setParameter("paragraphStyle","Texte");
		paragraphNode.setParameter("characterStyle","Policepardfaut");
		paragraphNode.setParameter("removeEmptyParagraph",false);
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,ParagraphType,IterationContext> paragraphBehavior = paragraphNode.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(paragraphNode, current, index, nbModel, localContext);		
		
        if(paragraphBehavior.endProduction(paragraphNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_16_1" marks failures in this paragraph.
	    	throw new TemplateNodeException("5_1_1_16_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Wraps the use case's interactions in a "Scénarios" subsection. removeEmptySection is true,
	 * so a use case without interactions can lose this heading.
	 */
	private void produceScenariosSection(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance sectionNode = new NodeInstance();
		sectionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
		sectionNode.setContext(activationContext);	
		sectionNode.setParameter("startOnNewPage",false);
		sectionNode.setParameter("text","Scénarios");
		sectionNode.setParameter("removeEmptySection",true);
		sectionNode.setParameter("sectionStyle","Titre n+1");
		sectionNode.setParameter("numbering",true);
		sectionNode.setParameter("showIcon",false);
		sectionNode.setParameter("alternativeText","");
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,SectionType,IterationContext> sectionBehavior = sectionNode.getNodeType().getNodeBehavior();
		sectionBehavior.beginProduction(sectionNode, current, index, nbModel, localContext);		
		
        // All scenario content comes from produceScenarios between this section's begin and end
        // calls.
        produceScenarios(current, index, nbModel, localContext);

        if(sectionBehavior.endProduction(sectionNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_17" marks failures in this subsection's setup.
	    	throw new TemplateNodeException("5_1_1_17", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Follows the use case's "OwnedBehavior" relation to Interaction elements and emits, for each
	 * interaction, its name, its description notes and links to its sequence diagrams.
	 */
	private void produceScenarios(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance navigationNode = new NodeInstance();
		navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
		navigationNode.setContext(activationContext);
		navigationNode.setInputMetaclass(UseCase.class);
		navigationNode.setOutputMetaclass(Interaction.class);
		navigationNode.setParameter("sort",false);
		navigationNode.setParameter("outputStereotype","None");
		navigationNode.setParameter("relation","OwnedBehavior");
		navigationNode.setParameter("sequenceMode",true);
		navigationNode.setParameter("inputStereotype","None");

		@SuppressWarnings("unchecked")
		INavigationBehavior<NodeInstance,SmartNavigationType> navigationBehavior = navigationNode.getNodeType().getNodeBehavior();
		List<? extends MObject> listSmart25 = navigationBehavior.navigate(navigationNode, current, index, nbModel, localContext);
		filterNodoc(listSmart25);
		
		for (int i = 0; i < listSmart25.size(); i++) {
			// The interaction becomes current so its notes and diagrams are looked up from it
			// rather than from the use case.
			localContext.addContext(new IterationContext(listSmart25.get(i)));

        MObject currentItem = listSmart25.get(i);
        // Name, then notes, then diagram links, per interaction; for two interactions the order is
        // name1, notes1, links1, name2, notes2, links2.
        produceScenarioName(currentItem, i, listSmart25.size(), localContext);
        produceScenarioNotes(currentItem, i, listSmart25.size(), localContext);
        produceScenarioDiagrams(currentItem, i, listSmart25.size(), localContext);
	
			localContext.removeContext();
		}
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_17_1" marks failures in the loop.
	    	throw new TemplateNodeException("5_1_1_17_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Emits the interaction's name as a "Soustitre" paragraph, the same style as the labels above.
	 */
	private void produceScenarioName(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance paragraphNode = new NodeInstance();
		paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraphNode.setContext(activationContext);	
		paragraphNode.setParameter("text","$Name");
		paragraphNode.setParameter("paragraphStyle","Soustitre");
		paragraphNode.setParameter("characterStyle","Policepardfaut");
		paragraphNode.setParameter("removeEmptyParagraph",false);
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,ParagraphType,IterationContext> paragraphBehavior = paragraphNode.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(paragraphNode, current, index, nbModel, localContext);		
		
        if(paragraphBehavior.endProduction(paragraphNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_17_1_1" marks failures in this paragraph.
	    	throw new TemplateNodeException("5_1_1_17_1_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Reads the interaction's notes named "description" and emits each one.
	 */
	private void produceScenarioNotes(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance navigationNode = new NodeInstance();
		navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
		navigationNode.setContext(activationContext);
		navigationNode.setInputMetaclass(ModelElement.class);
		navigationNode.setOutputMetaclass(Note.class);
		navigationNode.setParameter("noteName","description");
		navigationNode.setParameter("sort",false);
		navigationNode.setParameter("sequenceMode",true);

		@SuppressWarnings("unchecked")
		INavigationBehavior<NodeInstance,NoteNavigationType> navigationBehavior = navigationNode.getNodeType().getNodeBehavior();
		List<? extends MObject> listNote27 = navigationBehavior.navigate(navigationNode, current, index, nbModel, localContext);
		filterNodoc(listNote27);
		
		for (int i = 0; i < listNote27.size(); i++) {
			localContext.addContext(new IterationContext(listNote27.get(i)));

        produceScenarioNoteContent(listNote27.get(i), i, listNote27.size(), localContext);
		
			localContext.removeContext();
		}
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_17_1_2" marks failures in the loop.
	    	throw new TemplateNodeException("5_1_1_17_1_2", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Writes the scenario note content in "Sansinterligne" style, matching the diagram
	 * descriptions rather than the "Texte" style of the use case notes.
	 */
	private void produceScenarioNoteContent(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance paragraphNode = new NodeInstance();
		paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraphNode.setContext(activationContext);	
		paragraphNode.setParameter("text","$Content");
		paragraphNode.setParameter("paragraphStyle","Sansinterligne");
		paragraphNode.setParameter("characterStyle","Policepardfaut");
		paragraphNode.setParameter("removeEmptyParagraph",false);
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,ParagraphType,IterationContext> paragraphBehavior = paragraphNode.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(paragraphNode, current, index, nbModel, localContext);		
		
        if(paragraphBehavior.endProduction(paragraphNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_17_1_2_1" marks failures in this paragraph.
	    	throw new TemplateNodeException("5_1_1_17_1_2_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Follows the interaction's "Product" relation to SequenceDiagram elements; each diagram gets
	 * its own "see also" paragraph.
	 */
	private void produceScenarioDiagrams(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance navigationNode = new NodeInstance();
		navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
		navigationNode.setContext(activationContext);
		navigationNode.setInputMetaclass(Interaction.class);
		navigationNode.setOutputMetaclass(SequenceDiagram.class);
		navigationNode.setParameter("sort",false);
		navigationNode.setParameter("outputStereotype","None");
		navigationNode.setParameter("relation","Product");
		navigationNode.setParameter("sequenceMode",true);
		navigationNode.setParameter("inputStereotype","None");

		@SuppressWarnings("unchecked")
		INavigationBehavior<NodeInstance,SmartNavigationType> navigationBehavior = navigationNode.getNodeType().getNodeBehavior();
		List<? extends MObject> listSmart29 = navigationBehavior.navigate(navigationNode, current, index, nbModel, localContext);
		filterNodoc(listSmart29);
		
		for (int i = 0; i < listSmart29.size(); i++) {
			localContext.addContext(new IterationContext(listSmart29.get(i)));

        // One intro paragraph per diagram: an interaction with two sequence diagrams yields two
        // paragraphs, each with a single reference.
        produceScenarioDiagramIntro(listSmart29.get(i), i, listSmart29.size(), localContext);
		
			localContext.removeContext();
		}
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_17_1_3" marks failures in this loop.
	    	throw new TemplateNodeException("5_1_1_17_1_3", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Emits the fixed lead-in text "Voir également les diagrammes de séquence: " in the
	 * "Emphaseple" character style and places the diagram reference inside the same paragraph.
	 */
	private void produceScenarioDiagramIntro(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance paragraphNode = new NodeInstance();
		paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraphNode.setContext(activationContext);	
		paragraphNode.setParameter("text","Voir également les diagrammes de séquence: ");
		paragraphNode.setParameter("paragraphStyle","Texte");
		paragraphNode.setParameter("characterStyle","Emphaseple");
		paragraphNode.setParameter("removeEmptyParagraph",false);
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,ParagraphType,IterationContext> paragraphBehavior = paragraphNode.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(paragraphNode, current, index, nbModel, localContext);		
		
        // The reference is produced between the paragraph's begin and end so it follows the
        // lead-in text on the same line.
        produceScenarioDiagramReference(current, index, nbModel, localContext);

        if(paragraphBehavior.endProduction(paragraphNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_17_1_3_1" marks failures in this paragraph.
	    	throw new TemplateNodeException("5_1_1_17_1_3_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Emits a reference node with text "$Name" for the sequence diagram passed as current.
	 */
	private void produceScenarioDiagramReference(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance referenceNode = new NodeInstance();
		referenceNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
		referenceNode.setContext(activationContext);	
		referenceNode.setParameter("text","$Name");
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,ReferenceType,IterationContext> referenceBehavior = referenceNode.getNodeType().getNodeBehavior();
		referenceBehavior.beginProduction(referenceNode, current, index, nbModel, localContext);		
		
        if(referenceBehavior.endProduction(referenceNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "5_1_1_17_1_3_1_1" marks failures in this reference.
	    	throw new TemplateNodeException("5_1_1_17_1_3_1_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Produces the summary table of use cases and their diagrams first, then the per-diagram
	 * sections; the order decides which comes first in the document.
	 */
	private void produceInteractions(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {

        produceInteractionsTable(current, index, nbModel, localContext);
        produceInteractionSections(current, index, nbModel, localContext);

		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "6" covers exceptions not already converted by the two callees.
	    	throw new TemplateNodeException("6", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Same two-column table layout as the others, headed "Cas d'utilisation" and "Scénarios".
	 */
	private void produceInteractionsTable(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance tableNode = new NodeInstance();
		tableNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
		tableNode.setContext(activationContext);
		
		tableNode.setParameter("headerTitle19","");
		tableNode.setParameter("headerTitle18","");
		tableNode.setParameter("headerTitle17","");
		tableNode.setParameter("headerTitle16","");
		tableNode.setParameter("headerTitle39","");
		tableNode.setParameter("headerTitle38","");
		tableNode.setParameter("headerTitle36","");
		tableNode.setParameter("headerTitle10","");
		tableNode.setParameter("headerTitle37","");
		tableNode.setParameter("headerTitle11","");
		tableNode.setParameter("headerTitle34","");
		tableNode.setParameter("headerTitle35","");
		tableNode.setParameter("headerTitle32","");
		tableNode.setParameter("headerTitle14","");
		tableNode.setParameter("headerTitle33","");
		// Only the first two header slots carry titles; the remaining numbered slots are empty
		// strings.
		tableNode.setParameter("headerTitle0","Cas d'utilisation");
		tableNode.setParameter("tableWithHeader",true);
		tableNode.setParameter("headerTitle15","");
		tableNode.setParameter("headerTitle30","");
		tableNode.setParameter("headerTitle1","Scénarios");
		tableNode.setParameter("headerTitle12","");
		tableNode.setParameter("headerTitle31","");
		tableNode.setParameter("headerTitle2","");
		tableNode.setParameter("headerTitle13","");
		tableNode.setParameter("headerTitle3","");
		tableNode.setParameter("headerTitle4","");
		tableNode.setParameter("headerAlignment","CENTER");
		tableNode.setParameter("headerTitle5","");
		tableNode.setParameter("headerTitle6","");
		tableNode.setParameter("headerTitle7","");
		tableNode.setParameter("headerTitle8","");
		tableNode.setParameter("headerTitle9","");
		tableNode.setParameter("headerTitle49","");
		tableNode.setParameter("nbLines",2);
		tableNode.setParameter("tableStyle","ListeclaireAccent1");
		tableNode.setParameter("caption","");
		tableNode.setParameter("headerTitle28","");
		tableNode.setParameter("headerTitle27","");
		tableNode.setParameter("headerTitle29","");
		tableNode.setParameter("headerTitle23","");
		tableNode.setParameter("headerTitle24","");
		tableNode.setParameter("headerTitle25","");
		tableNode.setParameter("headerTitle26","");
		tableNode.setParameter("headerTitle20","");
		tableNode.setParameter("headerTitle40","");
		tableNode.setParameter("headerTitle21","");
		tableNode.setParameter("horizontal",true);
		tableNode.setParameter("headerTitle22","");
		tableNode.setParameter("tableAlignment","BOTH");
		tableNode.setParameter("headerTitle42","");
		tableNode.setParameter("headerTitle41","");
		tableNode.setParameter("headerTitle44","");
		tableNode.setParameter("headerTitle43","");
		tableNode.setParameter("headerTitle46","");
		tableNode.setParameter("headerTitle45","");
		tableNode.setParameter("headerTitle48","");
		tableNode.setParameter("headerTitle47","");
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,TableType,IterationContext> tableBehavior = tableNode.getNodeType().getNodeBehavior();
		tableBehavior.beginProduction(tableNode, current, index, nbModel, localContext);		
		
        // One row per use case from produceInteractionRows.
        produceInteractionRows(current, index, nbModel, localContext);

        if(tableBehavior.endProduction(tableNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "6_1" marks failures in the table's own setup.
	    	throw new TemplateNodeException("6_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Repeats the sorted Package-to-UseCase finder and emits a name cell and a diagrams cell for
	 * each use case, so every listed use case gets a row even when it has no interactions.
	 */
	private void produceInteractionRows(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance navigationNode = new NodeInstance();
		navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
		navigationNode.setContext(activationContext);
		navigationNode.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
		navigationNode.setOutputMetaclass(UseCase.class);
		navigationNode.setParameter("sort",true);
		navigationNode.setParameter("outputStereotype","None");
		navigationNode.setParameter("sequenceMode",true);
		navigationNode.setParameter("parentFilterStereotype","None");
		navigationNode.setParameter("inputStereotype","None");

		@SuppressWarnings("unchecked")
		INavigationBehavior<NodeInstance,SmartFinderType> navigationBehavior = navigationNode.getNodeType().getNodeBehavior();
		List<? extends MObject> listFinder31 = navigationBehavior.navigate(navigationNode, current, index, nbModel, localContext);
		filterNodoc(listFinder31);
		
		for (int i = 0; i < listFinder31.size(); i++) {
			localContext.addContext(new IterationContext(listFinder31.get(i)));

        MObject currentItem = listFinder31.get(i);
        // The name cell must precede the diagrams cell, matching columns 0 and 1.
        produceInteractionNameCell(currentItem, i, listFinder31.size(), localContext);
        produceInteractionDiagramsCell(currentItem, i, listFinder31.size(), localContext);
	
			localContext.removeContext();
		}
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "6_1_1" marks failures in the loop.
	    	throw new TemplateNodeException("6_1_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Emits column 0 with the use case name.
	 */
	private void produceInteractionNameCell(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance tableCellNode = new NodeInstance();
		tableCellNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
		tableCellNode.setContext(activationContext);	
		tableCellNode.setParameter("insertionEnabled",true);
		tableCellNode.setParameter("alignment","LEFT");
		tableCellNode.setParameter("text","$Name");
		tableCellNode.setParameter("paragraphStyle","Normal");
		tableCellNode.setParameter("characterStyle","Policepardfaut");
		tableCellNode.setParameter("columnIndex",0);
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,TableCellType,IterationContext> tableCellBehavior = tableCellNode.getNodeType().getNodeBehavior();
		tableCellBehavior.beginProduction(tableCellNode, current, index, nbModel, localContext);		
		
        if(tableCellBehavior.endProduction(tableCellNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "6_1_1_1" marks failures in this cell.
	    	throw new TemplateNodeException("6_1_1_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Opens column 1 with empty text and insertionEnabled false, then fills it with paragraphs for
	 * the use case's sequence diagrams produced between begin and end.
	 */
	private void produceInteractionDiagramsCell(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance tableCellNode = new NodeInstance();
		tableCellNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
		tableCellNode.setContext(activationContext);	
		// Unlike the other cells in this class, this one has insertionEnabled set to false and
		// empty text; its content comes from the nested paragraphs.
		tableCellNode.setParameter("insertionEnabled",false);
		tableCellNode.setParameter("alignment","LEFT");
		tableCellNode.setParameter("text","");
		tableCellNode.setParameter("paragraphStyle","Normal");
		tableCellNode.setParameter("characterStyle","None");
		tableCellNode.setParameter("columnIndex",1);
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,TableCellType,IterationContext> tableCellBehavior = tableCellNode.getNodeType().getNodeBehavior();
		tableCellBehavior.beginProduction(tableCellNode, current, index, nbModel, localContext);		
		
        // Must run between the cell's begin and end so the diagram paragraphs land inside column
        // 1.
        produceInteractionOwnedBehaviors(current, index, nbModel, localContext);

        if(tableCellBehavior.endProduction(tableCellNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "6_1_1_2" marks failures in this cell.
	    	throw new TemplateNodeException("6_1_1_2", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Follows "OwnedBehavior" from the use case to its interactions and descends into each one's
	 * sequence diagrams; it emits nothing for the interaction itself.
	 */
	private void produceInteractionOwnedBehaviors(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance navigationNode = new NodeInstance();
		navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
		navigationNode.setContext(activationContext);
		navigationNode.setInputMetaclass(UseCase.class);
		navigationNode.setOutputMetaclass(Interaction.class);
		navigationNode.setParameter("sort",false);
		navigationNode.setParameter("outputStereotype","None");
		navigationNode.setParameter("relation","OwnedBehavior");
		navigationNode.setParameter("sequenceMode",true);
		navigationNode.setParameter("inputStereotype","None");

		@SuppressWarnings("unchecked")
		INavigationBehavior<NodeInstance,SmartNavigationType> navigationBehavior = navigationNode.getNodeType().getNodeBehavior();
		List<? extends MObject> listSmart33 = navigationBehavior.navigate(navigationNode, current, index, nbModel, localContext);
		filterNodoc(listSmart33);
		
		for (int i = 0; i < listSmart33.size(); i++) {
			localContext.addContext(new IterationContext(listSmart33.get(i)));

        // The interaction is current while its diagrams are looked up.
        produceInteractionSequenceDiagrams(listSmart33.get(i), i, listSmart33.size(), localContext);
		
			localContext.removeContext();
		}
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "6_1_1_2_1" marks failures in this loop.
	    	throw new TemplateNodeException("6_1_1_2_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Follows "Product" from an interaction to its sequence diagrams and emits one paragraph per
	 * diagram; a use case with two interactions of one diagram each ends up with two paragraphs in
	 * its cell.
	 */
	private void produceInteractionSequenceDiagrams(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance navigationNode = new NodeInstance();
		navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
		navigationNode.setContext(activationContext);
		navigationNode.setInputMetaclass(Interaction.class);
		navigationNode.setOutputMetaclass(SequenceDiagram.class);
		navigationNode.setParameter("sort",false);
		navigationNode.setParameter("outputStereotype","None");
		navigationNode.setParameter("relation","Product");
		navigationNode.setParameter("sequenceMode",true);
		navigationNode.setParameter("inputStereotype","None");

		@SuppressWarnings("unchecked")
		INavigationBehavior<NodeInstance,SmartNavigationType> navigationBehavior = navigationNode.getNodeType().getNodeBehavior();
		List<? extends MObject> listSmart35 = navigationBehavior.navigate(navigationNode, current, index, nbModel, localContext);
		filterNodoc(listSmart35);
		
		for (int i = 0; i < listSmart35.size(); i++) {
			localContext.addContext(new IterationContext(listSmart35.get(i)));

        produceInteractionSequenceDiagramParagraph(listSmart35.get(i), i, listSmart35.size(), localContext);
		
			localContext.removeContext();
		}
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "6_1_1_2_1_1" marks failures in this loop.
	    	throw new TemplateNodeException("6_1_1_2_1_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Opens an empty "Normal" paragraph and produces the diagram reference inside it, so each
	 * diagram gets its own line in the cell.
	 */
	private void produceInteractionSequenceDiagramParagraph(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance paragraphNode = new NodeInstance();
		paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraphNode.setContext(activationContext);	
		paragraphNode.setParameter("text","");
		paragraphNode.setParameter("paragraphStyle","Normal");
		paragraphNode.setParameter("characterStyle","Policepardfaut");
		paragraphNode.setParameter("removeEmptyParagraph",false);
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,ParagraphType,IterationContext> paragraphBehavior = paragraphNode.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(paragraphNode, current, index, nbModel, localContext);		
		
        // The reference must sit between the paragraph's begin and end to appear inside it.
        produceInteractionSequenceDiagramReference(current, index, nbModel, localContext);

        if(paragraphBehavior.endProduction(paragraphNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "6_1_1_2_1_1_1" marks failures in this paragraph.
	    	throw new TemplateNodeException("6_1_1_2_1_1_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Emits a reference with text "$Name" for the sequence diagram passed as current.
	 */
	private void produceInteractionSequenceDiagramReference(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance referenceNode = new NodeInstance();
		referenceNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
		referenceNode.setContext(activationContext);	
		referenceNode.setParameter("text","$Name");
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,ReferenceType,IterationContext> referenceBehavior = referenceNode.getNodeType().getNodeBehavior();
		referenceBehavior.beginProduction(referenceNode, current, index, nbModel, localContext);		
		
        if(referenceBehavior.endProduction(referenceNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "6_1_1_2_1_1_1_1" marks failures in this reference.
	    	throw new TemplateNodeException("6_1_1_2_1_1_1_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Runs the sorted use case finder again and walks each use case down to its sequence diagrams;
	 * the use case itself gets no heading here.
	 */
	private void produceInteractionSections(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance navigationNode = new NodeInstance();
		navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
		navigationNode.setContext(activationContext);
		navigationNode.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
		navigationNode.setOutputMetaclass(UseCase.class);
		navigationNode.setParameter("sort",true);
		navigationNode.setParameter("outputStereotype","None");
		navigationNode.setParameter("sequenceMode",true);
		navigationNode.setParameter("parentFilterStereotype","None");
		navigationNode.setParameter("inputStereotype","None");

		@SuppressWarnings("unchecked")
		INavigationBehavior<NodeInstance,SmartFinderType> navigationBehavior = navigationNode.getNodeType().getNodeBehavior();
		List<? extends MObject> listFinder37 = navigationBehavior.navigate(navigationNode, current, index, nbModel, localContext);
		filterNodoc(listFinder37);
		
		for (int i = 0; i < listFinder37.size(); i++) {
			localContext.addContext(new IterationContext(listFinder37.get(i)));

        produceInteractionSection(listFinder37.get(i), i, listFinder37.size(), localContext);
		
			localContext.removeContext();
		}
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "6_2" marks failures in this loop.
	    	throw new TemplateNodeException("6_2", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Follows "OwnedBehavior" from a use case to its interactions. No node is produced at this
	 * level, so the output is only the sequence diagram sections found below.
	 */
	private void produceInteractionSection(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance navigationNode = new NodeInstance();
		navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
		navigationNode.setContext(activationContext);
		navigationNode.setInputMetaclass(UseCase.class);
		navigationNode.setOutputMetaclass(Interaction.class);
		navigationNode.setParameter("sort",false);
		navigationNode.setParameter("outputStereotype","None");
		navigationNode.setParameter("relation","OwnedBehavior");
		navigationNode.setParameter("sequenceMode",true);
		navigationNode.setParameter("inputStereotype","None");

		@SuppressWarnings("unchecked")
		INavigationBehavior<NodeInstance,SmartNavigationType> navigationBehavior = navigationNode.getNodeType().getNodeBehavior();
		List<? extends MObject> listSmart39 = navigationBehavior.navigate(navigationNode, current, index, nbModel, localContext);
		filterNodoc(listSmart39);
		
		for (int i = 0; i < listSmart39.size(); i++) {
			localContext.addContext(new IterationContext(listSmart39.get(i)));

        produceInteractionSectionDiagrams(listSmart39.get(i), i, listSmart39.size(), localContext);
		
			localContext.removeContext();
		}
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "6_2_1" marks failures in this loop.
	    	throw new TemplateNodeException("6_2_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Follows "Product" from an interaction to its sequence diagrams and produces one section per
	 * diagram.
	 */
	private void produceInteractionSectionDiagrams(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance navigationNode = new NodeInstance();
		navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
		navigationNode.setContext(activationContext);
		navigationNode.setInputMetaclass(Interaction.class);
		navigationNode.setOutputMetaclass(SequenceDiagram.class);
		navigationNode.setParameter("sort",false);
		navigationNode.setParameter("outputStereotype","None");
		navigationNode.setParameter("relation","Product");
		navigationNode.setParameter("sequenceMode",true);
		navigationNode.setParameter("inputStereotype","None");

		@SuppressWarnings("unchecked")
		INavigationBehavior<NodeInstance,SmartNavigationType> navigationBehavior = navigationNode.getNodeType().getNodeBehavior();
		List<? extends MObject> listSmart41 = navigationBehavior.navigate(navigationNode, current, index, nbModel, localContext);
		filterNodoc(listSmart41);
		
		for (int i = 0; i < listSmart41.size(); i++) {
			localContext.addContext(new IterationContext(listSmart41.get(i)));

        produceSequenceDiagramSection(listSmart41.get(i), i, listSmart41.size(), localContext);
		
			localContext.removeContext();
		}
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "6_2_1_1" marks failures in this loop.
	    	throw new TemplateNodeException("6_2_1_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Emits a bookmarked section "Scénario: $Name" on a new page for one sequence diagram, with
	 * its description notes and then the diagram itself.
	 */
	private void produceSequenceDiagramSection(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance sectionNode = new NodeInstance();
		sectionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
		sectionNode.setContext(activationContext);	
		// This is the only node in the class with setBookmark(true); no other section or paragraph
		// here is marked this way.
		sectionNode.setBookmark(true);
		// Each sequence diagram starts a new page, so three diagrams give three page breaks.
		sectionNode.setParameter("startOnNewPage",true);
		sectionNode.setParameter("text","Scénario: $Name");
		sectionNode.setParameter("removeEmptySection",true);
		sectionNode.setParameter("sectionStyle","Titre n+1");
		sectionNode.setParameter("numbering",true);
		sectionNode.setParameter("showIcon",false);
		sectionNode.setParameter("alternativeText","");
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,SectionType,IterationContext> sectionBehavior = sectionNode.getNodeType().getNodeBehavior();
		sectionBehavior.beginProduction(sectionNode, current, index, nbModel, localContext);		
		
        // Description notes come before the diagram node, so the text precedes the picture.
        produceSequenceDiagramDescription(current, index, nbModel, localContext);
        produceSequenceDiagramCaption(current, index, nbModel, localContext);

        if(sectionBehavior.endProduction(sectionNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "6_2_1_1_1" marks failures in this section.
	    	throw new TemplateNodeException("6_2_1_1_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Reads the sequence diagram's notes named "description" and writes each as a paragraph.
	 */
	private void produceSequenceDiagramDescription(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance navigationNode = new NodeInstance();
		navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
		navigationNode.setContext(activationContext);
		navigationNode.setInputMetaclass(ModelElement.class);
		navigationNode.setOutputMetaclass(Note.class);
		navigationNode.setParameter("noteName","description");
		navigationNode.setParameter("sort",false);
		navigationNode.setParameter("sequenceMode",true);

		@SuppressWarnings("unchecked")
		INavigationBehavior<NodeInstance,NoteNavigationType> navigationBehavior = navigationNode.getNodeType().getNodeBehavior();
		List<? extends MObject> listNote43 = navigationBehavior.navigate(navigationNode, current, index, nbModel, localContext);
		filterNodoc(listNote43);
		
		for (int i = 0; i < listNote43.size(); i++) {
			localContext.addContext(new IterationContext(listNote43.get(i)));

        produceSequenceDiagramDescriptionContent(listNote43.get(i), i, listNote43.size(), localContext);
		
			localContext.removeContext();
		}
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "6_2_1_1_1_1" marks failures in this loop.
	    	throw new TemplateNodeException("6_2_1_1_1_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Writes the note content in "Texte" style, unlike the "Sansinterligne" style used for use
	 * case diagram descriptions.
	 */
	private void produceSequenceDiagramDescriptionContent(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance paragraphNode = new NodeInstance();
		paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
		paragraphNode.setContext(activationContext);	
		paragraphNode.setParameter("text","$Content");
		paragraphNode.setParameter("paragraphStyle","Texte");
		paragraphNode.setParameter("characterStyle","Policepardfaut");
		paragraphNode.setParameter("removeEmptyParagraph",false);
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,ParagraphType,IterationContext> paragraphBehavior = paragraphNode.getNodeType().getNodeBehavior();
		paragraphBehavior.beginProduction(paragraphNode, current, index, nbModel, localContext);		
		
        if(paragraphBehavior.endProduction(paragraphNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "6_2_1_1_1_1_1" marks failures in this paragraph.
	    	throw new TemplateNodeException("6_2_1_1_1_1_1", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}
	/**
	 * Emits the sequence diagram node with caption template ": $Name", configured the same way as
	 * the use case diagram node.
	 */
	private void produceSequenceDiagramCaption(MObject current, int index, int nbModel, IterationContext localContext) throws TemplateNodeException
	{
		try {
		NodeInstance diagramNode = new NodeInstance();
		diagramNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
		diagramNode.setContext(activationContext);	
		diagramNode.setParameter("paragraphStyle","Normal");
		diagramNode.setParameter("hasProduced",false);
		diagramNode.setParameter("caption",": $Name");
		
		@SuppressWarnings("unchecked")
		IProductionBehavior<NodeInstance,DiagramType,IterationContext> diagramBehavior = diagramNode.getNodeType().getNodeBehavior();
		diagramBehavior.beginProduction(diagramNode, current, index, nbModel, localContext);		
		
        if(diagramBehavior.endProduction(diagramNode, localContext)) {
        	activationContext.incrementProductionCount();
        }	
		}
		catch (TemplateNodeException unexpectedException) {
	    	throw unexpectedException;
		}
		catch (Exception unexpectedException) {
	        this.logger.error(unexpectedException);
	    	// Code "6_2_1_1_1_2" marks failures in this diagram node.
	    	throw new TemplateNodeException("6_2_1_1_1_2", "CasUtilisation", unexpectedException.getLocalizedMessage());
		}
	}


}
