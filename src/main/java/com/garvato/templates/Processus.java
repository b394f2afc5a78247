/*
 * Builds a catalogue document over selected packages by walking a fixed node tree: a bullet list
 * of the activities under each package, then one bookmarked section per activity covering its
 * notes, diagrams, partitions, signal actions, other actions, object nodes and structured nodes.
 * The constructor registers node types and fills the shared activation context with ten document
 * parameters; activate copies the caller's settings into it and drives a root node over each
 * package. A production method builds one NodeInstance, calls beginProduction, runs its children,
 * then endProduction; a navigation method fetches elements, drops nodoc ones and pushes an
 * iteration context around each child call.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import com.modelio.module.documentpublisher.nodes.NodeManager;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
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
import com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType;
import com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType;
import com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType;
import com.modelio.module.documentpublisher.nodes.production.ListNode.ListType;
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

import org.modelio.metamodel.diagrams.ActivityDiagram;
import org.modelio.metamodel.uml.behavior.activityModel.AcceptSignalAction;
import org.modelio.metamodel.uml.behavior.activityModel.Activity;
import org.modelio.metamodel.uml.behavior.activityModel.ActivityPartition;
import org.modelio.metamodel.uml.behavior.activityModel.CallBehaviorAction;
import org.modelio.metamodel.uml.behavior.activityModel.CallOperationAction;
import org.modelio.metamodel.uml.behavior.activityModel.ObjectNode;
import org.modelio.metamodel.uml.behavior.activityModel.OpaqueAction;
import org.modelio.metamodel.uml.behavior.activityModel.SendSignalAction;
import org.modelio.metamodel.uml.behavior.activityModel.StructuredActivityNode;
import org.modelio.metamodel.uml.behavior.commonBehaviors.Behavior;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Cette classe represente le modèle qui est appliqué sur les Packages. 
 * Ce template est appelable dans l'étape d'analyse. 
 * Catalogue des processus présentant leur contenu détaillé.
 */
public class Processus
implements ITemplate
{

    /**
     * Single activation context shared by every node built in this class: the constructor fills
     * its parameters, activate stores target format, mode, contents and revisions on it, and every
     * producer attaches it to its node and raises its production count. Since the field is final
     * and the object is reused, each call to activate sets those four settings on the same context
     * again.
     */
    private final ActivationContext activationContext;
    /**
     * Log service taken from the module when the template is built; it records the start and end
     * of activate and logs any exception that is not a TemplateNodeException before that exception
     * is wrapped.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Méthode qui charge tous les types disponibles
     */
    private void loadAllNodes() {
        // The manager comes from getInstance, so the types registered below go to the manager
        // object getInstance returns rather than to a field of this template.
        NodeManager nm = NodeManager.getInstance();
        // Sixteen node types are gathered first and registered in one loop; every type that a
        // producer below names by canonical class name appears in this set, so a new kind of node
        // in the tree needs its type added here as well.
        List<INodeType> types = new ArrayList<INodeType>();
        
        types.add( new SectionType() );
        types.add( new ReferenceType() );
        types.add( new NoteNavigationType() );
        types.add( new ParagraphType() );
        types.add( new ProcedureType() );
        types.add( new NodeCallType() );
        types.add( new TableCellType() );
        types.add( new DiagramType() );
        types.add( new TableType() );
        types.add( new SmartFinderType() );
        types.add( new SmartNavigationType() );
        types.add( new CommaSeparatedListType() );
        types.add( new DummyNodeType() );
        types.add( new ListType() );
        types.add( new RootType() );
        types.add( new ListItemType() );
        
        
        // Each type is wrapped in its own NodeInstance, because registerNode takes an instance and
        // not a bare type; registration follows the order of the list.
        for (INodeType type : types) {
        	nm.registerNode(new NodeInstance(type));
        }
    };
    
    /**
     * methode qui va enlever de la liste les elements dont le nodoc est à true
     * @param elements
     */
    protected void filterNodoc(List<? extends MObject> elements){
		// The loop walks a copy so that removing from the caller's list cannot disturb the
		// iteration; the caller's list is changed in place and nothing is returned, so it must
		// accept remove. Example: for [A, B tagged nodoc, C] the copy is walked to the end and the
		// caller's list ends as [A, C].
		for (MObject element : new ArrayList<MObject>(elements)) {
			// Only ModelElement instances are checked for the tag; any other MObject in the list
			// is left where it is.
			if(element instanceof ModelElement){
				// The tag is looked up under the module name ModelerModule with the name nodoc;
				// every navigation method in this class passes its result through this check
				// before looping, so a tagged element never reaches a child producer.
				if(((ModelElement)element).isTagged("ModelerModule", "nodoc")){
					// remove(Object) drops the first equal occurrence; since the copy holds
					// duplicates too, an element listed twice is visited twice and both
					// occurrences go. An empty list passes through with no change.
					elements.remove(element);
				}
			}
		}
	}
    
    /**
     * Constructeur de l'objet template:
     * - chargement de tous les types de noeuds
     * - chargement des parametres d'activation
     */
    public Processus() {
        // Node types are registered first, ahead of any NodeInstance that activate and the
        // producers create from type class names.
        loadAllNodes();
        // The log service is taken from the module-wide field; the logger field is final, so this
        // is the only place it is set.
        logger = DocumentPublisherModule.logService;
        // A fresh context per template object; the ten parameters added next make up its parameter
        // list as read back through getParameters.
        this.activationContext = new ActivationContext();        
        // Each TemplateParameter is built from three strings: a short name such as Title, a
        // description, and a default text such as Document.
        activationContext.addParameter(
                new TemplateParameter("Title",
                        "Document title",
                        "Document"
                        ));
        activationContext.addParameter(
                new TemplateParameter("Subject",
                        "Document subject",
                        "Subject"
                        ));
        activationContext.addParameter(
                new TemplateParameter("Category",
                        "Document category",
                        "Category"
                        ));
        // Status defaults to Draft; as with every default here, the value is passed as plain text.
        activationContext.addParameter(
                new TemplateParameter("Status",
                        "Document status",
                        "Draft"
                        ));
        activationContext.addParameter(
                new TemplateParameter("Author",
                        "Document author",
                        "DocumentPublisher"
                        ));
        // The version default is the string 1.0, not a number.
        activationContext.addParameter(
                new TemplateParameter("Version",
                        "Document version",
                        "1.0"
                        ));
        activationContext.addParameter(
                new TemplateParameter("Company",
                        "Document company",
                        "Example Company"
                        ));
        activationContext.addParameter(
                new TemplateParameter("Address",
                        "Document address",
                        ""
                        ));
        activationContext.addParameter(
                new TemplateParameter("Copyright",
                        "Document copyright",
                        ""
                        ));
        // The table-of-contents depth default is passed as the string 3, not as an int, so
        // anything reading it gets text.
        activationContext.addParameter(
                new TemplateParameter("TOC Depth",
                        "Maximum depth of the table of contents",
                        "3"
                        ));
    }
    
    /**
     * @return Retourne le contexte d'activation qui une fois renseigné est utilisé par la génération.
     */
    public ActivationContext getActivationContext() {
        // Returns the live shared context itself, not a copy, so values the caller fills in
        // through it are the ones activate later runs with.
        return activationContext;
    }
    
    /**
     * @param key
     * @return Donne le paramètre associé au code donné.
     */
    public TemplateParameter getParameter(String key) {
        // Lookup is delegated to the shared context, so it sees the ten parameters added by the
        // constructor together with any changes made through getActivationContext.
        return activationContext.getParameter(key);
    }

    /**
     * @return Retourne tous les paramètres du template présents dans son contexte d'activation.
     */
    public List<TemplateParameter> getParameters() {
        // Returns whatever list the shared context gives; right after construction it holds the
        // ten parameters added by the constructor.
        return activationContext.getParameters();
    }

    /**
     * @return Description du template.
     */
    public String getTemplateDescription(){
        // Three pieces joined with bare carriage returns, with an empty piece before the catalogue
        // sentence; the same wording is also written into the root node's description parameter in
        // activate, there with carriage-return and newline pairs.
        return ""
                +"S'applique sur: Packages" + "\r" 
                +"Quand: \u00e9tape d'analyse." + "\r"  + "\r" 
                +"Catalogue des processus pr\u00e9sentant leur contenu d\u00e9taill\u00e9."
        ;
    }

    /**
     * @return Le nom du template.
     */
    public String getTemplateName(){
        // Fixed name; the same word is given as the source name to every TemplateNodeException
        // thrown in this class.
        return "Processus";
    }

    /**
     * Produit le document pour les éléments sélectionnés, avec le contenu défini par les paramètres du document.
     * @param outputFileName the path of the desired output file.
     * @param templatePath the whole path of the template to used to perform the generation.
     * @param packagesList the selected elements
     */
    public boolean activate(
            String templatePath, 
            String outputFileName, 
            List<ModelElement> packagesList,
            GenerationMode generationMode,
            Target targetFormat,
            int startTitleLevel,
            List<DocumentContent> documentContents, 
            List<Revision> revisions) 
    		throws TemplateNodeException, FormatNotImplementedException {
        // Logs the start time; the matching completion message is logged only when no exception
        // leaves the try block.
        logger.info("Processus activated at " + Calendar.getInstance().getTime());
        try{
            // fill some slots in the activation context
            activationContext.setTargetFormat(targetFormat);
            // Target format, mode, document contents and revisions are stored on the shared
            // context before any node exists, because every node created below is attached to this
            // same context.
            activationContext.setMode(generationMode);
            activationContext.setDocumentContent(documentContents);
            activationContext.setRevisions(revisions);
            
            // The root node is built empty and typed by class name next; its behaviour is looked
            // up from that type further down.
            NodeInstance currentNode = new NodeInstance();
            RootBehavior behavior;
            MObject root;
            // The RootType class name selects the behaviour that is later cast to RootBehavior;
            // changing the type here without changing that cast would end in a ClassCastException.
            currentNode.setNodeTypeClass(RootType.class.getCanonicalName());
            // The root node shares the activation context with all the nodes the producers create.
            currentNode.setContext(activationContext);

            // Fixed descriptive parameters of the root node; the creation and modification values
            // are literal strings written into the code, not the time at which activate runs.
            currentNode.setParameter("releaseNotes", "");
            currentNode.setParameter("creationDate", "Thu May 15 15:30:22 CEST 2008");
            // Same catalogue description as getTemplateDescription, written here with
            // carriage-return and newline pairs.
            currentNode.setParameter("description", "S'applique sur: Packages\r"
				                +"\nQuand: \u00e9tape d'analyse."
				                +"\r\n"
				                +"\r\nCatalogue des processus pr\u00e9sentant leur contenu d\u00e9taill\u00e9.");
            // An opaque literal handed to the root node as it stands, line breaks included;
            // nothing in this class reads or changes it.
            currentNode.setParameter("templateparameters", 
					"rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\n" + 
					"c3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\n" + 
					"b250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\n" + 
					"bHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\n" + 
					"dmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\n" + 
					"AHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\n" + 
					"AH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\n" + 
					"cmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\n" + 
					"bGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\n" + 
					"dW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\n" + 
					"ZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\n" + 
					"cQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\n" + 
					"b3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\n" + 
					"bnRzcQB+AAd0AAlUT0MgRGVwdGh4");
            
            // Another literal string, unrelated to when activate runs.
            currentNode.setParameter("modificationDate", "Tue Jun 04 17:29:03 CEST 2013");
            // baseFile, targetFile and version start out empty on the root node.
            currentNode.setParameter("baseFile", "");
            currentNode.setParameter("targetFile", "");
            currentNode.setParameter("version", "");
            
            // The caller's output path and template path are set after the empty values for the
            // same keys, so the real paths are the last values given for targetFile and baseFile.
            currentNode.setParameter("targetFile", outputFileName);
            currentNode.setParameter("baseFile", templatePath);
            
            // rootCount is the number of selected elements and goes with i to every
            // beginProduction on the root. Example: three packages give calls with positions 0, 1
            // and 2, each with a count of 3.
            int rootCount = packagesList.size();
            // The behaviour is fetched once from the root node's type and reused for every package
            // and for the single endProduction after the loop.
            behavior = ((RootBehavior) currentNode.getNodeType().getNodeBehavior());
            for (int i=0;i<rootCount;i++){
                // Each package gets a fresh IterationContext built on that package, so entries
                // pushed while producing one package do not carry into the next as long as every
                // push below meets its pop.
                IterationContext currentContext = new IterationContext((MObject)packagesList.get(i));
                root = packagesList.get(i);
                // titleLevel is seeded with the caller's startTitleLevel on each package context,
                // the same value for every package.
                currentContext.setParameter("titleLevel", startTitleLevel);
                // The root's beginProduction for this package runs before its content is produced,
                // so the sections produced next hang under it.
                behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
                // Produces the overview and the description parts for this one package, with the
                // package's own iteration context.
                produceRootContent(root,i,rootCount,currentContext);
            }
            // endProduction runs once after the loop, with a null context, whatever the number of
            // packages; with an empty list it is still called while beginProduction never is. A
            // true result adds one to the production count.
            if(behavior.endProduction(currentNode, null)){
                activationContext.incrementProductionCount();
            }
        }catch(TemplateNodeException t){
            // A TemplateNodeException from any producer passes up unchanged, keeping the code of
            // the producer that raised it.
            throw t;
        }catch(Exception e){
            // Any other failure is logged, then wrapped with code 1 and only its localized
            // message; the caught exception is not passed as a cause to the new one.
            logger.error(e);
            throw new TemplateNodeException("1","Processus", e.getLocalizedMessage());
        }
        // Reached only after a normal run; when an exception escapes, neither this log nor the
        // return below happens.
        logger.info("Processus completed at" + Calendar.getInstance().getTime());
        // True on every normal completion; failures are reported only through exceptions, never by
        // a false return.
        return true;
    }

	/**
	 * Produces the two top-level blocks for one package in document order, first the activity
	 * overview and then the detailed activity descriptions. No node of its own is created; the
	 * package, its position, the package count and its iteration context pass straight through to
	 * both.
	 */
	private void produceRootContent(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {
            
		// The overview comes first, so the summary list of activities precedes their detailed
		// sections in the output.
		produceOverviewSection( root, i, rootCount, currentContext);
		
		produceDescriptionSection( root, i, rootCount, currentContext);
		
        } catch(TemplateNodeException t){
            // Wrapping here uses code 1, the same code as in activate, so both levels report
            // failures under one code.
            throw t;
        } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("1","Processus", e.getLocalizedMessage());
        }
	}

	/**
	 * Builds the overview section for a package: a section node flagged to start on a new page,
	 * holding an introductory paragraph followed by a bullet list of the package's activities.
	 * Other failures are wrapped with code 1_1.
	 */
	private void produceOverviewSection(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        // A new NodeInstance on every call; nothing is kept between packages.
        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        // The section type decides which behaviour is returned further down, and that behaviour is
        // cast to IProductionBehavior.
        currentNode.setNodeTypeClass(SectionType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("startOnNewPage", true);
        // Heading text of the overview; removeEmptySection is passed as true and numbering is on,
        // with style Titre n.
        currentNode.setParameter("text", "Vue d'ensemble des activit\u00e9s");
        currentNode.setParameter("removeEmptySection", true);
        currentNode.setParameter("sectionStyle", "Titre n");
        currentNode.setParameter("numbering", true);
        currentNode.setParameter("showIcon", false);
        currentNode.setParameter("alternativeText", "");
        
        // The behaviour comes from the node's own type, so the cast to IProductionBehavior depends
        // on the type set above.
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        // beginProduction must run before the children so that the paragraph and the list are
        // produced inside this section; endProduction after them closes it.
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        // Paragraph first, then list: the call order here is the order in which they appear under
        // the heading.
        produceOverviewParagraph( root, i, rootCount, currentContext);
		produceOverviewList( root, i, rootCount, currentContext);
		// The production count grows by one only when endProduction returns true; a false result
		// leaves it as it was.
		if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            // Code 1_1 extends the parent code 1 with this producer's place as first child.
            throw new TemplateNodeException("1_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Emits one fixed introductory sentence for the overview with no model data in it;
	 * removeEmptyParagraph is passed as false. It has no children, and failures other than
	 * TemplateNodeException are wrapped with code 1_1_1.
	 */
	private void produceOverviewParagraph(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        // Paragraph type; its behaviour is cast to IProductionBehavior below.
        currentNode.setNodeTypeClass(ParagraphType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("text", "Cette section r\u00e9sume les activit\u00e9s d\u00e9finies dans le mod\u00e8le.");
        currentNode.setParameter("paragraphStyle", "Texte");
        currentNode.setParameter("characterStyle", "Policepardfaut");
        currentNode.setParameter("removeEmptyParagraph", false);
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        // No child producers: beginProduction is followed straight away by endProduction.
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("1_1_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Opens a bullet list and fills it, between beginProduction and endProduction, with one item
	 * per activity found under the package. Failures other than TemplateNodeException are wrapped
	 * with code 1_1_2.
	 */
	private void produceOverviewList(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(ListType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("start", true);
        currentNode.setParameter("listStyle", "Bullet");
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        // Items are produced while the list is open, so they land inside it.
        produceOverviewListItems( root, i, rootCount, currentContext);
		if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("1_1_2","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Finds Activity elements from the package with a smart finder whose input metaclass is
	 * ModelTree, drops nodoc ones and produces one list item per remaining activity. Example: four
	 * activities found, one tagged nodoc, give three items with positions 0, 1 and 2 and a count
	 * of 3. Failures are wrapped with code 1_1_2_1.
	 */
	private void produceOverviewListItems(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


// A navigation node: its behaviour is only asked for elements, and no beginProduction or
// endProduction is called on it.
NodeInstance currentNode = new NodeInstance();
        INavigationBehavior behavior;
        currentNode.setNodeTypeClass(SmartFinderType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setInputMetaclass(ModelTree.class );
        currentNode.setOutputMetaclass(Activity.class );
        // sort is false, so no sorting is requested; the stereotype settings are all the string
        // None.
        currentNode.setParameter("sort", false);
        currentNode.setParameter("outputStereotype", "None");
        currentNode.setParameter("sequenceMode", true);
        currentNode.setParameter("parentFilterStereotype", "None");
        currentNode.setParameter("inputStereotype", "None");
        
        behavior = ((INavigationBehavior) currentNode.getNodeType().getNodeBehavior());
        // The package, its position and the package count are handed to navigate as received.
        List<MObject> elements = behavior.navigate(currentNode, root, i, rootCount, currentContext);
        // Filtering happens in place before the loop, so positions and counts below refer to the
        // filtered list, not to what navigate returned.
        filterNodoc(elements);
        for (int j=0; j<elements.size();j++){
            // The activity is pushed onto the iteration context only for the length of its child
            // call and popped right after; push and pop must stay paired so the context depth
            // follows the nesting.
            currentContext.addContext(new IterationContext(elements.get(j)));
            // The child receives the activity as its root, j as its position and the filtered size
            // as its count, in place of the package values.
            produceOverviewListItem( elements.get(j), j, elements.size(), currentContext);
            currentContext.removeContext();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("1_1_2_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Produces one list item for an activity, at list level 0, and puts a reference to that
	 * activity inside it. The item's own text is empty, so what it shows comes from the reference
	 * child. Failures are wrapped with code 1_1_2_1_1.
	 */
	private void produceOverviewListItem(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(ListItemType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("text", "");
        currentNode.setParameter("paragraphStyle", "Texte");
        currentNode.setParameter("characterStyle", "Policepardfaut");
        // listLevel 0 keeps every item at the top level of the bullet list.
        currentNode.setParameter("listLevel", 0);
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        // The reference is produced while the item is open, so it ends up inside the item.
        produceOverviewListItemReference( root, i, rootCount, currentContext);
		if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("1_1_2_1_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Produces a reference node for the activity with the text $Name; this method does no
	 * substitution and hands the marker over as written. It has no children and wraps failures
	 * with code 1_1_2_1_1_1.
	 */
	private void produceOverviewListItemReference(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(ReferenceType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("text", "$Name");
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        // The activity arrives here as root, with the position and count from the filtered
        // activity list.
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("1_1_2_1_1_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Builds the section that holds one detailed subsection per activity of the package; unlike
	 * the overview it is not flagged to start on a new page. Its children come from
	 * produceActivityDescriptions, and failures are wrapped with code 1_2.
	 */
	private void produceDescriptionSection(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(SectionType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("startOnNewPage", false);
        // Heading text, with removeEmptySection true, numbering on and style Titre n, the same
        // style as the overview heading.
        currentNode.setParameter("text", "Description des activit\u00e9s");
        currentNode.setParameter("removeEmptySection", true);
        currentNode.setParameter("sectionStyle", "Titre n");
        currentNode.setParameter("numbering", true);
        currentNode.setParameter("showIcon", false);
        currentNode.setParameter("alternativeText", "");
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        // Activity subsections are produced while this section is open, so they nest beneath it.
        produceActivityDescriptions( root, i, rootCount, currentContext);
		if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("1_2","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Runs the same Activity finder as the overview list, with the same settings and from the same
	 * package, then hands each activity that survives the nodoc filter to produceActivity under
	 * its own pushed iteration context. Failures are wrapped with code 1_2_1.
	 */
	private void produceActivityDescriptions(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


NodeInstance currentNode = new NodeInstance();
        INavigationBehavior behavior;
        currentNode.setNodeTypeClass(SmartFinderType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setInputMetaclass(ModelTree.class );
        // Same input and output metaclasses as the finder in produceOverviewListItems, so both
        // parts start from the package and look for Activity elements.
        currentNode.setOutputMetaclass(Activity.class );
        currentNode.setParameter("sort", false);
        currentNode.setParameter("outputStereotype", "None");
        currentNode.setParameter("sequenceMode", true);
        currentNode.setParameter("parentFilterStereotype", "None");
        currentNode.setParameter("inputStereotype", "None");
        
        behavior = ((INavigationBehavior) currentNode.getNodeType().getNodeBehavior());
        // The package and its position and count go to navigate; the result is the list of
        // activities for this package.
        List<MObject> elements = behavior.navigate(currentNode, root, i, rootCount, currentContext);
        filterNodoc(elements);
        for (int j=0; j<elements.size();j++){
            // Each activity is pushed before its details and popped after, so everything produced
            // for it runs with the activity on top of the context.
            currentContext.addContext(new IterationContext(elements.get(j)));
            produceActivity( elements.get(j), j, elements.size(), currentContext);
            currentContext.removeContext();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("1_2_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Short step that passes the activity to produceActivityDetails without creating a node. Its
	 * wrapping code 2 starts a new code family: every producer reached from here uses codes
	 * beginning with 2.
	 */
	private void produceActivity(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {

			// The activity, its position and count and the shared iteration context are passed
			// through unchanged.
			produceActivityDetails(root, i, rootCount, currentContext);
	       } catch(TemplateNodeException t){
	            throw t;
	       } catch(Exception e){
	            logger.error(e);
	            throw new TemplateNodeException("2","Processus", e.getLocalizedMessage());
	       }
	}

	/**
	 * Produces the bookmarked subsection for one activity, headed at style Titre n+1, and runs
	 * eight child producers in a fixed order: description notes, workflow diagrams, partitions,
	 * incoming events, outgoing events, actions, object nodes and structured nodes. Failures are
	 * wrapped with code 2_1.
	 */
	private void produceActivityDetails(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(SectionType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        // This is the one node in the class marked as a bookmark.
        currentNode.setBookmark(true);
        
        //Parameters
        currentNode.setParameter("startOnNewPage", false);
        // The heading text joins a fixed label with the $Name marker, handed to the section
        // behaviour as one string.
        currentNode.setParameter("text", "[Activit\u00e9]: $Name");
        currentNode.setParameter("removeEmptySection", true);
        // Titre n+1 places the activity heading one step deeper than the Titre n heading of the
        // description section.
        currentNode.setParameter("sectionStyle", "Titre n+1");
        currentNode.setParameter("numbering", true);
        currentNode.setParameter("showIcon", false);
        currentNode.setParameter("alternativeText", "");
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        // The activity is the root passed to beginProduction, so its heading is produced before
        // any of the eight children.
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        // The activity's own description notes come first, directly under its heading and ahead of
        // every subsection.
        produceActivityDescriptionNote( root, i, rootCount, currentContext);
		// The calls from here on set the order of the subsections in the output; reordering them
		// reorders the document.
		produceWorkflowSection( root, i, rootCount, currentContext);
		produceResponsibilitiesSection( root, i, rootCount, currentContext);
		produceIncomingEventsSection( root, i, rootCount, currentContext);
		produceOutgoingEventsSection( root, i, rootCount, currentContext);
		produceActionsSection( root, i, rootCount, currentContext);
		produceNodesSection( root, i, rootCount, currentContext);
		produceStructuredNodesSection( root, i, rootCount, currentContext);
		if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Navigates from the activity to its notes named description and turns each into a paragraph;
	 * an activity without such a note produces nothing here. Example: two description notes give
	 * two paragraphs with positions 0 and 1 and a count of 2. Failures are wrapped with code
	 * 2_1_1.
	 */
	private void produceActivityDescriptionNote(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        INavigationBehavior behavior;
        currentNode.setNodeTypeClass(NoteNavigationType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setInputMetaclass(ModelElement.class );
        currentNode.setOutputMetaclass(Note.class );
        currentNode.setParameter("noteName", "description");
        currentNode.setParameter("sort", false);
        currentNode.setParameter("sequenceMode", true);
        
        behavior = ((INavigationBehavior) currentNode.getNodeType().getNodeBehavior());
        List<MObject> elements = behavior.navigate(currentNode, root, i, rootCount, currentContext);
        // Notes pass through the same nodoc filter; a note is checked there only if it is a
        // ModelElement.
        filterNodoc(elements);
        for (int j=0; j<elements.size();j++){
            // The note is pushed above the activity for the length of its paragraph, so the
            // context then holds the activity and the note.
            currentContext.addContext(new IterationContext(elements.get(j)));
            produceActivityDescriptionParagraph( elements.get(j), j, elements.size(), currentContext);
            currentContext.removeContext();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Writes one paragraph in Texte style with the text $Content for a single note; the element
	 * handed to beginProduction is the note itself, not the activity. Failures are wrapped with
	 * code 2_1_1_1.
	 */
	private void produceActivityDescriptionParagraph(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(ParagraphType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("text", "$Content");
        currentNode.setParameter("paragraphStyle", "Texte");
        currentNode.setParameter("characterStyle", "Policepardfaut");
        // removeEmptyParagraph is passed as false for this note paragraph.
        currentNode.setParameter("removeEmptyParagraph", false);
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_1_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Section about the activity's workflow at style Titre n+1, holding its activity diagrams,
	 * with removeEmptySection true. Failures are wrapped with code 2_1_2.
	 */
	private void produceWorkflowSection(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(SectionType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("startOnNewPage", false);
        currentNode.setParameter("text", "Workflow de l'activit\u00e9");
        currentNode.setParameter("removeEmptySection", true);
        currentNode.setParameter("sectionStyle", "Titre n+1");
        currentNode.setParameter("numbering", true);
        currentNode.setParameter("showIcon", false);
        currentNode.setParameter("alternativeText", "");
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        // Diagrams are produced inside the open workflow section.
        produceWorkflowDiagrams( root, i, rootCount, currentContext);
		if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_2","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Follows the Product relation from the activity to its ActivityDiagram elements with a smart
	 * navigation node, drops nodoc ones, and for each diagram produces its description notes and
	 * then the diagram node, so text comes before the picture. Failures are wrapped with code
	 * 2_1_2_1.
	 */
	private void produceWorkflowDiagrams(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


NodeInstance currentNode = new NodeInstance();
        INavigationBehavior behavior;
        currentNode.setNodeTypeClass(SmartNavigationType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setInputMetaclass(Activity.class );
        // Input Activity, output ActivityDiagram, with relation set to Product; the activity
        // passed in is the starting element.
        currentNode.setOutputMetaclass(ActivityDiagram.class );
        currentNode.setParameter("sort", false);
        currentNode.setParameter("outputStereotype", "None");
        currentNode.setParameter("relation", "Product");
        currentNode.setParameter("sequenceMode", true);
        currentNode.setParameter("inputStereotype", "None");
        
        behavior = ((INavigationBehavior) currentNode.getNodeType().getNodeBehavior());
        List<MObject> elements = behavior.navigate(currentNode, root, i, rootCount, currentContext);
        filterNodoc(elements);
        for (int j=0; j<elements.size();j++){
            currentContext.addContext(new IterationContext(elements.get(j)));
        	// root2 is the diagram; both children get it with the same position and count, and
        	// both run under the one pushed context.
        	MObject root2 = elements.get(j);
            // Notes first, then the diagram: swapping these two calls would put each caption below
            // the diagram's description text in reverse order.
            produceDiagramNote( root2, j, elements.size(), currentContext);
			produceDiagramCaption( root2, j, elements.size(), currentContext);
            currentContext.removeContext();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_2_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Same description-note navigation as for activities, here starting from a diagram; each note
	 * found becomes one paragraph. Failures are wrapped with code 2_1_2_1_1.
	 */
	private void produceDiagramNote(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        INavigationBehavior behavior;
        currentNode.setNodeTypeClass(NoteNavigationType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setInputMetaclass(ModelElement.class );
        currentNode.setOutputMetaclass(Note.class );
        currentNode.setParameter("noteName", "description");
        currentNode.setParameter("sort", false);
        currentNode.setParameter("sequenceMode", true);
        
        behavior = ((INavigationBehavior) currentNode.getNodeType().getNodeBehavior());
        // The diagram, with its position among the filtered diagrams, is the starting element.
        List<MObject> elements = behavior.navigate(currentNode, root, i, rootCount, currentContext);
        filterNodoc(elements);
        for (int j=0; j<elements.size();j++){
            currentContext.addContext(new IterationContext(elements.get(j)));
            produceDiagramNoteParagraph( elements.get(j), j, elements.size(), currentContext);
            currentContext.removeContext();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_2_1_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Writes one Texte paragraph with $Content for a diagram's note; the note is the element
	 * handed to beginProduction. Failures are wrapped with code 2_1_2_1_1_1.
	 */
	private void produceDiagramNoteParagraph(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(ParagraphType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("text", "$Content");
        currentNode.setParameter("paragraphStyle", "Texte");
        currentNode.setParameter("characterStyle", "Policepardfaut");
        currentNode.setParameter("removeEmptyParagraph", false);
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        // No children, so the paragraph is closed straight after it is begun.
        if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_2_1_1_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Produces the diagram node itself, in Texte style, with the caption text ': $Name';
	 * hasProduced is passed as false on each new node. Failures are wrapped with code 2_1_2_1_2.
	 */
	private void produceDiagramCaption(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(DiagramType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("paragraphStyle", "Texte");
        currentNode.setParameter("hasProduced", false);
        currentNode.setParameter("caption", ": $Name");
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        // The diagram element is the root here, the same element whose notes were produced just
        // before.
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_2_1_2","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Section for the activity's partitions with heading style Titre n, holding an intro paragraph
	 * and then a two-column table. Failures are wrapped with code 2_1_3.
	 */
	private void produceResponsibilitiesSection(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(SectionType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("startOnNewPage", false);
        currentNode.setParameter("text", "Responsibilities");
        currentNode.setParameter("removeEmptySection", true);
        currentNode.setParameter("sectionStyle", "Titre n");
        currentNode.setParameter("numbering", true);
        currentNode.setParameter("showIcon", false);
        currentNode.setParameter("alternativeText", "");
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        // Intro before table: the sentence produced through the intro sits above the table it
        // mentions.
        produceResponsibilitiesIntro( root, i, rootCount, currentContext);
		produceResponsibilitiesTable( root, i, rootCount, currentContext);
		if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_3","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Paragraph whose own text is empty and whose removeEmptyParagraph is true; its wording comes
	 * only from the comma list nodes produced inside it, one per partition found. Failures are
	 * wrapped with code 2_1_3_1.
	 */
	private void produceResponsibilitiesIntro(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(ParagraphType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("text", "");
        currentNode.setParameter("paragraphStyle", "Texte");
        currentNode.setParameter("characterStyle", "Policepardfaut");
        currentNode.setParameter("removeEmptyParagraph", true);
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        // Partitions are navigated while the paragraph is open, so their list nodes land inside
        // it.
        produceResponsibilityPartitions( root, i, rootCount, currentContext);
		if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_3_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Follows the OwnedGroup relation from the activity to ActivityPartition elements; each
	 * partition left after nodoc filtering gets a comma list node inside the intro paragraph. With
	 * no partitions no list node is built and the paragraph keeps its empty text. Failures are
	 * wrapped with code 2_1_3_1_1.
	 */
	private void produceResponsibilityPartitions(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


NodeInstance currentNode = new NodeInstance();
        INavigationBehavior behavior;
        currentNode.setNodeTypeClass(SmartNavigationType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setInputMetaclass(Activity.class );
        currentNode.setOutputMetaclass(ActivityPartition.class );
        currentNode.setParameter("sort", false);
        currentNode.setParameter("outputStereotype", "None");
        // Relation OwnedGroup from Activity to ActivityPartition; the same settings are used again
        // by produceResponsibilityRows.
        currentNode.setParameter("relation", "OwnedGroup");
        currentNode.setParameter("sequenceMode", true);
        currentNode.setParameter("inputStereotype", "None");
        
        behavior = ((INavigationBehavior) currentNode.getNodeType().getNodeBehavior());
        List<MObject> elements = behavior.navigate(currentNode, root, i, rootCount, currentContext);
        filterNodoc(elements);
        for (int j=0; j<elements.size();j++){
            currentContext.addContext(new IterationContext(elements.get(j)));
            // Each partition reaches the list node with its position and the filtered count, which
            // the list behaviour receives through beginProduction.
            produceResponsibilityList( elements.get(j), j, elements.size(), currentContext);
            currentContext.removeContext();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_3_1_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Comma list node for one partition; its text and its separator and end separator are empty,
	 * so the only literal wording is the startSeparator sentence. How often that sentence appears
	 * is left to the list behaviour, given the position and count passed in. Failures are wrapped
	 * with code 2_1_3_1_1_1.
	 */
	private void produceResponsibilityList(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(CommaSeparatedListType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("text", "");
        currentNode.setParameter("startSeparator", "Cette section \u00e9num\u00e8re les responsabilit\u00e9 impliqu\u00e9es dans le processus (voir la table ci-dessous).");
        currentNode.setParameter("characterStyle", "Policepardfaut");
        currentNode.setParameter("separator", "");
        currentNode.setParameter("endSeparator", "");
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_3_1_1_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Table with a header row titled Responsabilité and Description, filled by one row per
	 * partition. Failures are wrapped with code 2_1_3_2.
	 */
	private void produceResponsibilitiesTable(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(TableType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("headerTitle19", "");
        currentNode.setParameter("headerTitle18", "");
        currentNode.setParameter("headerTitle17", "");
        currentNode.setParameter("headerTitle16", "");
        currentNode.setParameter("headerTitle39", "");
        currentNode.setParameter("headerTitle38", "");
        currentNode.setParameter("headerTitle36", "");
        currentNode.setParameter("headerTitle10", "");
        currentNode.setParameter("headerTitle37", "");
        currentNode.setParameter("headerTitle11", "");
        currentNode.setParameter("headerTitle34", "");
        currentNode.setParameter("headerTitle35", "");
        currentNode.setParameter("headerTitle32", "");
        currentNode.setParameter("headerTitle14", "");
        currentNode.setParameter("headerTitle33", "");
        currentNode.setParameter("headerTitle0", "Responsabilit\u00e9");
        currentNode.setParameter("tableWithHeader", true);
        currentNode.setParameter("headerTitle15", "");
        currentNode.setParameter("headerTitle30", "");
        currentNode.setParameter("headerTitle1", "Description");
        currentNode.setParameter("headerTitle12", "");
        currentNode.setParameter("headerTitle31", "");
        currentNode.setParameter("headerTitle2", "");
        currentNode.setParameter("headerTitle13", "");
        currentNode.setParameter("headerTitle3", "");
        currentNode.setParameter("headerTitle4", "");
        currentNode.setParameter("headerAlignment", "CENTER");
        currentNode.setParameter("headerTitle5", "");
        currentNode.setParameter("headerTitle6", "");
        currentNode.setParameter("headerTitle7", "");
        currentNode.setParameter("headerTitle8", "");
        currentNode.setParameter("headerTitle9", "");
        currentNode.setParameter("headerTitle49", "");
        // nbLines 2 matches the two columnIndex values written by the row cells, 0 for the name
        // and 1 for the description; a third column would need another header title and a matching
        // nbLines.
        currentNode.setParameter("nbLines", 2);
        currentNode.setParameter("tableStyle", "ListeclaireAccent1");
        currentNode.setParameter("caption", "");
        currentNode.setParameter("headerTitle28", "");
        currentNode.setParameter("headerTitle27", "");
        currentNode.setParameter("headerTitle29", "");
        currentNode.setParameter("headerTitle23", "");
        currentNode.setParameter("headerTitle24", "");
        currentNode.setParameter("headerTitle25", "");
        currentNode.setParameter("headerTitle26", "");
        currentNode.setParameter("headerTitle20", "");
        currentNode.setParameter("headerTitle40", "");
        currentNode.setParameter("headerTitle21", "");
        // horizontal is true, the header is centred and the table alignment is BOTH, with style
        // ListeclaireAccent1; the other tables in this class use the same settings.
        currentNode.setParameter("horizontal", true);
        currentNode.setParameter("headerTitle22", "");
        currentNode.setParameter("tableAlignment", "BOTH");
        currentNode.setParameter("headerTitle42", "");
        currentNode.setParameter("headerTitle41", "");
        currentNode.setParameter("headerTitle44", "");
        currentNode.setParameter("headerTitle43", "");
        currentNode.setParameter("headerTitle46", "");
        currentNode.setParameter("headerTitle45", "");
        currentNode.setParameter("headerTitle48", "");
        currentNode.setParameter("headerTitle47", "");
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        // Rows are produced while the table is open.
        produceResponsibilityRows( root, i, rootCount, currentContext);
		if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_3_2","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Repeats the OwnedGroup navigation used by the intro, so the table lists the same filtered
	 * partitions; for each one it writes the name cell in column 0 and then the description-note
	 * cells in column 1. Failures are wrapped with code 2_1_3_2_1.
	 */
	private void produceResponsibilityRows(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


NodeInstance currentNode = new NodeInstance();
        INavigationBehavior behavior;
        currentNode.setNodeTypeClass(SmartNavigationType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setInputMetaclass(Activity.class );
        currentNode.setOutputMetaclass(ActivityPartition.class );
        currentNode.setParameter("sort", false);
        currentNode.setParameter("outputStereotype", "None");
        currentNode.setParameter("relation", "OwnedGroup");
        currentNode.setParameter("sequenceMode", true);
        currentNode.setParameter("inputStereotype", "None");
        
        behavior = ((INavigationBehavior) currentNode.getNodeType().getNodeBehavior());
        List<MObject> elements = behavior.navigate(currentNode, root, i, rootCount, currentContext);
        filterNodoc(elements);
        for (int j=0; j<elements.size();j++){
            currentContext.addContext(new IterationContext(elements.get(j)));
        	// root2 is the partition; the name cell and the note lookup both get it with the same
        	// position and count.
        	MObject root2 = elements.get(j);
            produceResponsibilityName( root2, j, elements.size(), currentContext);
			produceResponsibilityDescriptionNote( root2, j, elements.size(), currentContext);
            currentContext.removeContext();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_3_2_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Table cell at column 0 holding $Name, left aligned, Normal paragraph style, with
	 * insertionEnabled true; the partition is the element handed to beginProduction. Failures are
	 * wrapped with code 2_1_3_2_1_1.
	 */
	private void produceResponsibilityName(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(TableCellType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("insertionEnabled", true);
        currentNode.setParameter("alignment", "LEFT");
        currentNode.setParameter("text", "$Name");
        currentNode.setParameter("paragraphStyle", "Normal");
        currentNode.setParameter("characterStyle", "Policepardfaut");
        // Column 0 lines up with the header title at key 0.
        currentNode.setParameter("columnIndex", 0);
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_3_2_1_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Finds the partition's description notes and writes one column-1 cell per note. A partition
	 * without such a note gets no column-1 cell; one with two notes gets two, with positions 0 and
	 * 1. Failures are wrapped with code 2_1_3_2_1_2.
	 */
	private void produceResponsibilityDescriptionNote(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        INavigationBehavior behavior;
        currentNode.setNodeTypeClass(NoteNavigationType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setInputMetaclass(ModelElement.class );
        currentNode.setOutputMetaclass(Note.class );
        currentNode.setParameter("noteName", "description");
        currentNode.setParameter("sort", false);
        currentNode.setParameter("sequenceMode", true);
        
        behavior = ((INavigationBehavior) currentNode.getNodeType().getNodeBehavior());
        List<MObject> elements = behavior.navigate(currentNode, root, i, rootCount, currentContext);
        filterNodoc(elements);
        for (int j=0; j<elements.size();j++){
            // Inside the cell the context holds, above the package, the activity, the partition
            // and the note.
            currentContext.addContext(new IterationContext(elements.get(j)));
            produceResponsibilityDescriptionCell( elements.get(j), j, elements.size(), currentContext);
            currentContext.removeContext();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_3_2_1_2","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Column-1 cell holding $Content for one partition note, left aligned in Normal style.
	 * Failures are wrapped with code 2_1_3_2_1_2_1.
	 */
	private void produceResponsibilityDescriptionCell(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(TableCellType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("insertionEnabled", true);
        currentNode.setParameter("alignment", "LEFT");
        currentNode.setParameter("text", "$Content");
        currentNode.setParameter("paragraphStyle", "Normal");
        currentNode.setParameter("characterStyle", "Policepardfaut");
        // Column 1 lines up with the Description header title at key 1.
        currentNode.setParameter("columnIndex", 1);
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_3_2_1_2_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Section on the activity's incoming events at style Titre n: an intro paragraph, then a Nom
	 * and Description table of the accept-signal actions. Failures are wrapped with code 2_1_4.
	 */
	private void produceIncomingEventsSection(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(SectionType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("startOnNewPage", false);
        currentNode.setParameter("text", "Ev\u00e9nements entrants");
        currentNode.setParameter("removeEmptySection", true);
        currentNode.setParameter("sectionStyle", "Titre n");
        currentNode.setParameter("numbering", true);
        currentNode.setParameter("showIcon", false);
        currentNode.setParameter("alternativeText", "");
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        // Intro first, then the table, both inside the open section.
        produceIncomingEventsIntro( root, i, rootCount, currentContext);
		produceIncomingEventsTable( root, i, rootCount, currentContext);
		if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_4","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Paragraph with empty text and removeEmptyParagraph true; its wording comes from the comma
	 * list nodes produced inside it, one per accept-signal action. Failures are wrapped with code
	 * 2_1_4_1.
	 */
	private void produceIncomingEventsIntro(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(ParagraphType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("text", "");
        currentNode.setParameter("paragraphStyle", "Texte");
        currentNode.setParameter("characterStyle", "Policepardfaut");
        currentNode.setParameter("removeEmptyParagraph", true);
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        // The accept-signal actions are looked up while this paragraph is open.
        produceIncomingEventAccepts( root, i, rootCount, currentContext);
		if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_4_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Smart finder from the activity to its AcceptSignalAction elements; each one left after nodoc
	 * filtering gets a comma list node. With none found, the paragraph gets no list node. Failures
	 * are wrapped with code 2_1_4_1_1.
	 */
	private void produceIncomingEventAccepts(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


                    NodeInstance currentNode = new NodeInstance();
                    INavigationBehavior behavior;
                    currentNode.setNodeTypeClass(SmartFinderType.class.getCanonicalName());
                    currentNode.setContext(activationContext);
                    
                    //Parameters
                    currentNode.setInputMetaclass(Activity.class );
                    // Output metaclass AcceptSignalAction; the same finder settings appear again
                    // in produceIncomingEventRows.
                    currentNode.setOutputMetaclass(AcceptSignalAction.class );
                    currentNode.setParameter("sort", false);
                    currentNode.setParameter("outputStereotype", "None");
                    currentNode.setParameter("sequenceMode", true);
                    currentNode.setParameter("parentFilterStereotype", "None");
                    currentNode.setParameter("inputStereotype", "None");
                    
                    behavior = ((INavigationBehavior) currentNode.getNodeType().getNodeBehavior());
                    // The activity, with its position among the package's activities, is the
                    // starting element.
                    List<MObject> elements = behavior.navigate(currentNode, root, i, rootCount, currentContext);
                    filterNodoc(elements);
                    for (int j=0; j<elements.size();j++){
                        currentContext.addContext(new IterationContext(elements.get(j)));
                        produceIncomingEventsList( elements.get(j), j, elements.size(), currentContext);
                        currentContext.removeContext();
                    }
                    
              
            } catch(TemplateNodeException t){
                    throw t;
            } catch(Exception e){
                    logger.error(e);
                    throw new TemplateNodeException("2_1_4_1_1","Processus", e.getLocalizedMessage());
            }
	}

	/**
	 * Comma list node for one accept-signal action whose only literal wording is the
	 * startSeparator sentence about incoming events; text and separators are empty. Failures are
	 * wrapped with code 2_1_4_1_1_1.
	 */
	private void produceIncomingEventsList(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(CommaSeparatedListType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("text", "");
        currentNode.setParameter("startSeparator", "Cette section d\u00e9crit les \u00e9venements entrants qui sont intervenus au cours du processus.");
        currentNode.setParameter("characterStyle", "Policepardfaut");
        currentNode.setParameter("separator", "");
        currentNode.setParameter("endSeparator", "");
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_4_1_1_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Table with header titles Nom and Description, nbLines 2 and every other headerTitle key up
	 * to 49 set empty; its rows come from produceIncomingEventRows. Failures are wrapped with code
	 * 2_1_4_2.
	 */
	private void produceIncomingEventsTable(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(TableType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("headerTitle19", "");
        currentNode.setParameter("headerTitle18", "");
        currentNode.setParameter("headerTitle17", "");
        currentNode.setParameter("headerTitle16", "");
        currentNode.setParameter("headerTitle39", "");
        currentNode.setParameter("headerTitle38", "");
        currentNode.setParameter("headerTitle36", "");
        currentNode.setParameter("headerTitle10", "");
        currentNode.setParameter("headerTitle37", "");
        currentNode.setParameter("headerTitle11", "");
        currentNode.setParameter("headerTitle34", "");
        currentNode.setParameter("headerTitle35", "");
        currentNode.setParameter("headerTitle32", "");
        currentNode.setParameter("headerTitle14", "");
        currentNode.setParameter("headerTitle33", "");
        currentNode.setParameter("headerTitle0", "Nom");
        currentNode.setParameter("tableWithHeader", true);
        currentNode.setParameter("headerTitle15", "");
        currentNode.setParameter("headerTitle30", "");
        currentNode.setParameter("headerTitle1", "Description");
        currentNode.setParameter("headerTitle12", "");
        currentNode.setParameter("headerTitle31", "");
        currentNode.setParameter("headerTitle2", "");
        currentNode.setParameter("headerTitle13", "");
        currentNode.setParameter("headerTitle3", "");
        currentNode.setParameter("headerTitle4", "");
        currentNode.setParameter("headerAlignment", "CENTER");
        currentNode.setParameter("headerTitle5", "");
        currentNode.setParameter("headerTitle6", "");
        currentNode.setParameter("headerTitle7", "");
        currentNode.setParameter("headerTitle8", "");
        currentNode.setParameter("headerTitle9", "");
        currentNode.setParameter("headerTitle49", "");
        // nbLines 2 matches the columnIndex values 0 and 1 used by the event name and description
        // cells.
        currentNode.setParameter("nbLines", 2);
        currentNode.setParameter("tableStyle", "ListeclaireAccent1");
        currentNode.setParameter("caption", "");
        currentNode.setParameter("headerTitle28", "");
        currentNode.setParameter("headerTitle27", "");
        currentNode.setParameter("headerTitle29", "");
        currentNode.setParameter("headerTitle23", "");
        currentNode.setParameter("headerTitle24", "");
        currentNode.setParameter("headerTitle25", "");
        currentNode.setParameter("headerTitle26", "");
        currentNode.setParameter("headerTitle20", "");
        currentNode.setParameter("headerTitle40", "");
        currentNode.setParameter("headerTitle21", "");
        currentNode.setParameter("horizontal", true);
        currentNode.setParameter("headerTitle22", "");
        currentNode.setParameter("tableAlignment", "BOTH");
        currentNode.setParameter("headerTitle42", "");
        currentNode.setParameter("headerTitle41", "");
        currentNode.setParameter("headerTitle44", "");
        currentNode.setParameter("headerTitle43", "");
        currentNode.setParameter("headerTitle46", "");
        currentNode.setParameter("headerTitle45", "");
        currentNode.setParameter("headerTitle48", "");
        currentNode.setParameter("headerTitle47", "");
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        // Rows are produced while the table is open.
        produceIncomingEventRows( root, i, rootCount, currentContext);
		if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_4_2","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Repeats the AcceptSignalAction finder of the intro, so the table covers the same filtered
	 * actions; per action it writes the name cell and then the description-note cells. Example:
	 * two actions, the first with one note and the second with none, give a name cell each and one
	 * description cell in total. Failures are wrapped with code 2_1_4_2_1.
	 */
	private void produceIncomingEventRows(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


NodeInstance currentNode = new NodeInstance();
        INavigationBehavior behavior;
        currentNode.setNodeTypeClass(SmartFinderType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setInputMetaclass(Activity.class );
        currentNode.setOutputMetaclass(AcceptSignalAction.class );
        currentNode.setParameter("sort", false);
        currentNode.setParameter("outputStereotype", "None");
        currentNode.setParameter("sequenceMode", true);
        currentNode.setParameter("parentFilterStereotype", "None");
        currentNode.setParameter("inputStereotype", "None");
        
        behavior = ((INavigationBehavior) currentNode.getNodeType().getNodeBehavior());
        List<MObject> elements = behavior.navigate(currentNode, root, i, rootCount, currentContext);
        filterNodoc(elements);
        for (int j=0; j<elements.size();j++){
            currentContext.addContext(new IterationContext(elements.get(j)));
        	// root2 is the accept-signal action passed to both cell producers.
        	MObject root2 = elements.get(j);
            produceIncomingEventName( root2, j, elements.size(), currentContext);
			produceIncomingEventNote( root2, j, elements.size(), currentContext);
            currentContext.removeContext();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_4_2_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Column-0 cell with $Name for one accept-signal action, left aligned, Normal style. Failures
	 * are wrapped with code 2_1_4_2_1_1.
	 */
	private void produceIncomingEventName(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(TableCellType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("insertionEnabled", true);
        currentNode.setParameter("alignment", "LEFT");
        currentNode.setParameter("text", "$Name");
        currentNode.setParameter("paragraphStyle", "Normal");
        currentNode.setParameter("characterStyle", "Policepardfaut");
        currentNode.setParameter("columnIndex", 0);
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_4_2_1_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Navigates from the accept-signal action to its description notes, one column-1 cell per
	 * note. Failures are wrapped with code 2_1_4_2_1_2.
	 */
	private void produceIncomingEventNote(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        INavigationBehavior behavior;
        currentNode.setNodeTypeClass(NoteNavigationType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setInputMetaclass(ModelElement.class );
        currentNode.setOutputMetaclass(Note.class );
        currentNode.setParameter("noteName", "description");
        currentNode.setParameter("sort", false);
        currentNode.setParameter("sequenceMode", true);
        
        behavior = ((INavigationBehavior) currentNode.getNodeType().getNodeBehavior());
        List<MObject> elements = behavior.navigate(currentNode, root, i, rootCount, currentContext);
        filterNodoc(elements);
        for (int j=0; j<elements.size();j++){
            // At this depth the context holds three pushed entries above the package: the
            // activity, the accept-signal action and the note.
            currentContext.addContext(new IterationContext(elements.get(j)));
            produceIncomingEventDescriptionCell( elements.get(j), j, elements.size(), currentContext);
            currentContext.removeContext();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_4_2_1_2","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Column-1 cell with $Content for one note of an accept-signal action. Failures are wrapped
	 * with code 2_1_4_2_1_2_1.
	 */
	private void produceIncomingEventDescriptionCell(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(TableCellType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("insertionEnabled", true);
        currentNode.setParameter("alignment", "LEFT");
        currentNode.setParameter("text", "$Content");
        currentNode.setParameter("paragraphStyle", "Normal");
        currentNode.setParameter("characterStyle", "Policepardfaut");
        currentNode.setParameter("columnIndex", 1);
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_4_2_1_2_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Section on the activity's outgoing events at style Titre n, built like the incoming one but
	 * over send-signal actions. Failures are wrapped with code 2_1_5.
	 */
	private void produceOutgoingEventsSection(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(SectionType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("startOnNewPage", false);
        currentNode.setParameter("text", "Ev\u00e9nements sortants");
        currentNode.setParameter("removeEmptySection", true);
        currentNode.setParameter("sectionStyle", "Titre n");
        currentNode.setParameter("numbering", true);
        currentNode.setParameter("showIcon", false);
        currentNode.setParameter("alternativeText", "");
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        // Intro paragraph first, then the table.
        produceOutgoingEventsIntro( root, i, rootCount, currentContext);
		produceOutgoingEventsTable( root, i, rootCount, currentContext);
		if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_5","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Paragraph with empty text and removeEmptyParagraph true, whose wording comes only from the
	 * comma list nodes produced inside it. Failures are wrapped with code 2_1_5_1.
	 */
	private void produceOutgoingEventsIntro(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(ParagraphType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("text", "");
        currentNode.setParameter("paragraphStyle", "Texte");
        currentNode.setParameter("characterStyle", "Policepardfaut");
        currentNode.setParameter("removeEmptyParagraph", true);
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        // Send-signal actions are looked up while the paragraph is open.
        produceOutgoingEventSends( root, i, rootCount, currentContext);
		if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_5_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Smart finder from the activity to its SendSignalAction elements; each one left after nodoc
	 * filtering gets a comma list node inside the intro paragraph. Failures are wrapped with code
	 * 2_1_5_1_1.
	 */
	private void produceOutgoingEventSends(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


                    NodeInstance currentNode = new NodeInstance();
                    INavigationBehavior behavior;
                    currentNode.setNodeTypeClass(SmartFinderType.class.getCanonicalName());
                    currentNode.setContext(activationContext);
                    
                    //Parameters
                    currentNode.setInputMetaclass(Activity.class );
                    // Output metaclass SendSignalAction; produceOutgoingEventRows repeats the same
                    // settings.
                    currentNode.setOutputMetaclass(SendSignalAction.class );
                    currentNode.setParameter("sort", false);
                    currentNode.setParameter("outputStereotype", "None");
                    currentNode.setParameter("sequenceMode", true);
                    currentNode.setParameter("parentFilterStereotype", "None");
                    currentNode.setParameter("inputStereotype", "None");
                    
                    behavior = ((INavigationBehavior) currentNode.getNodeType().getNodeBehavior());
                    List<MObject> elements = behavior.navigate(currentNode, root, i, rootCount, currentContext);
                    filterNodoc(elements);
                    for (int j=0; j<elements.size();j++){
                        currentContext.addContext(new IterationContext(elements.get(j)));
                        produceOutgoingEventsList( elements.get(j), j, elements.size(), currentContext);
                        currentContext.removeContext();
                    }
                    
              
            } catch(TemplateNodeException t){
                    throw t;
            } catch(Exception e){
                    logger.error(e);
                    throw new TemplateNodeException("2_1_5_1_1","Processus", e.getLocalizedMessage());
            }
	}

	/**
	 * Comma list node for one send-signal action; its only literal wording is the startSeparator
	 * sentence about outgoing events. Failures are wrapped with code 2_1_5_1_1_1.
	 */
	private void produceOutgoingEventsList(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(CommaSeparatedListType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("text", "");
        currentNode.setParameter("startSeparator", "Cette section d\u00e9crit les \u00e9venements sortants qui sont intervenus au cours du processus.");
        currentNode.setParameter("characterStyle", "Policepardfaut");
        currentNode.setParameter("separator", "");
        currentNode.setParameter("endSeparator", "");
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_5_1_1_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Table with header titles Nom and Description, nbLines 2 and the remaining headerTitle keys
	 * empty, filled from produceOutgoingEventRows. Failures are wrapped with code 2_1_5_2.
	 */
	private void produceOutgoingEventsTable(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(TableType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("headerTitle19", "");
        currentNode.setParameter("headerTitle18", "");
        currentNode.setParameter("headerTitle17", "");
        currentNode.setParameter("headerTitle16", "");
        currentNode.setParameter("headerTitle39", "");
        currentNode.setParameter("headerTitle38", "");
        currentNode.setParameter("headerTitle36", "");
        currentNode.setParameter("headerTitle10", "");
        currentNode.setParameter("headerTitle37", "");
        currentNode.setParameter("headerTitle11", "");
        currentNode.setParameter("headerTitle34", "");
        currentNode.setParameter("headerTitle35", "");
        currentNode.setParameter("headerTitle32", "");
        currentNode.setParameter("headerTitle14", "");
        currentNode.setParameter("headerTitle33", "");
        currentNode.setParameter("headerTitle0", "Nom");
        currentNode.setParameter("tableWithHeader", true);
        currentNode.setParameter("headerTitle15", "");
        currentNode.setParameter("headerTitle30", "");
        currentNode.setParameter("headerTitle1", "Description");
        currentNode.setParameter("headerTitle12", "");
        currentNode.setParameter("headerTitle31", "");
        currentNode.setParameter("headerTitle2", "");
        currentNode.setParameter("headerTitle13", "");
        currentNode.setParameter("headerTitle3", "");
        currentNode.setParameter("headerTitle4", "");
        currentNode.setParameter("headerAlignment", "CENTER");
        currentNode.setParameter("headerTitle5", "");
        currentNode.setParameter("headerTitle6", "");
        currentNode.setParameter("headerTitle7", "");
        currentNode.setParameter("headerTitle8", "");
        currentNode.setParameter("headerTitle9", "");
        currentNode.setParameter("headerTitle49", "");
        // nbLines 2 matches the columnIndex values 0 and 1 of the outgoing event cells.
        currentNode.setParameter("nbLines", 2);
        currentNode.setParameter("tableStyle", "ListeclaireAccent1");
        currentNode.setParameter("caption", "");
        currentNode.setParameter("headerTitle28", "");
        currentNode.setParameter("headerTitle27", "");
        currentNode.setParameter("headerTitle29", "");
        currentNode.setParameter("headerTitle23", "");
        currentNode.setParameter("headerTitle24", "");
        currentNode.setParameter("headerTitle25", "");
        currentNode.setParameter("headerTitle26", "");
        currentNode.setParameter("headerTitle20", "");
        currentNode.setParameter("headerTitle40", "");
        currentNode.setParameter("headerTitle21", "");
        currentNode.setParameter("horizontal", true);
        currentNode.setParameter("headerTitle22", "");
        currentNode.setParameter("tableAlignment", "BOTH");
        currentNode.setParameter("headerTitle42", "");
        currentNode.setParameter("headerTitle41", "");
        currentNode.setParameter("headerTitle44", "");
        currentNode.setParameter("headerTitle43", "");
        currentNode.setParameter("headerTitle46", "");
        currentNode.setParameter("headerTitle45", "");
        currentNode.setParameter("headerTitle48", "");
        currentNode.setParameter("headerTitle47", "");
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        // Rows are produced inside the open table.
        produceOutgoingEventRows( root, i, rootCount, currentContext);
		if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_5_2","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Repeats the SendSignalAction finder, so the rows cover the same filtered actions as the
	 * intro; per action, a name cell and then one description cell per note. Failures are wrapped
	 * with code 2_1_5_2_1.
	 */
	private void produceOutgoingEventRows(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


NodeInstance currentNode = new NodeInstance();
        INavigationBehavior behavior;
        currentNode.setNodeTypeClass(SmartFinderType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setInputMetaclass(Activity.class );
        currentNode.setOutputMetaclass(SendSignalAction.class );
        currentNode.setParameter("sort", false);
        currentNode.setParameter("outputStereotype", "None");
        currentNode.setParameter("sequenceMode", true);
        currentNode.setParameter("parentFilterStereotype", "None");
        currentNode.setParameter("inputStereotype", "None");
        
        behavior = ((INavigationBehavior) currentNode.getNodeType().getNodeBehavior());
        List<MObject> elements = behavior.navigate(currentNode, root, i, rootCount, currentContext);
        filterNodoc(elements);
        for (int j=0; j<elements.size();j++){
            currentContext.addContext(new IterationContext(elements.get(j)));
        	// root2 is the send-signal action, shared by both cell producers.
        	MObject root2 = elements.get(j);
            produceOutgoingEventName( root2, j, elements.size(), currentContext);
			produceOutgoingEventNote( root2, j, elements.size(), currentContext);
            currentContext.removeContext();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_5_2_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Column-0 cell with $Name for one send-signal action. Failures are wrapped with code
	 * 2_1_5_2_1_1.
	 */
	private void produceOutgoingEventName(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(TableCellType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("insertionEnabled", true);
        currentNode.setParameter("alignment", "LEFT");
        currentNode.setParameter("text", "$Name");
        currentNode.setParameter("paragraphStyle", "Normal");
        currentNode.setParameter("characterStyle", "Policepardfaut");
        currentNode.setParameter("columnIndex", 0);
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_5_2_1_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Navigates from the send-signal action to its description notes; each note becomes one
	 * column-1 cell. Failures are wrapped with code 2_1_5_2_1_2.
	 */
	private void produceOutgoingEventNote(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        INavigationBehavior behavior;
        currentNode.setNodeTypeClass(NoteNavigationType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setInputMetaclass(ModelElement.class );
        currentNode.setOutputMetaclass(Note.class );
        currentNode.setParameter("noteName", "description");
        currentNode.setParameter("sort", false);
        currentNode.setParameter("sequenceMode", true);
        
        behavior = ((INavigationBehavior) currentNode.getNodeType().getNodeBehavior());
        List<MObject> elements = behavior.navigate(currentNode, root, i, rootCount, currentContext);
        filterNodoc(elements);
        for (int j=0; j<elements.size();j++){
            currentContext.addContext(new IterationContext(elements.get(j)));
            produceOutgoingEventDescriptionCell( elements.get(j), j, elements.size(), currentContext);
            currentContext.removeContext();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_5_2_1_2","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Column-1 cell with $Content for one note of a send-signal action. Failures are wrapped with
	 * code 2_1_5_2_1_2_1.
	 */
	private void produceOutgoingEventDescriptionCell(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(TableCellType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("insertionEnabled", true);
        currentNode.setParameter("alignment", "LEFT");
        currentNode.setParameter("text", "$Content");
        currentNode.setParameter("paragraphStyle", "Normal");
        currentNode.setParameter("characterStyle", "Policepardfaut");
        currentNode.setParameter("columnIndex", 1);
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_5_2_1_2_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Section on the activity's actions at style Titre n; it holds no table, only three groups
	 * produced in turn: opaque actions, call-behaviour actions and call-operation actions.
	 * Failures are wrapped with code 2_1_6.
	 */
	private void produceActionsSection(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(SectionType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("startOnNewPage", false);
        currentNode.setParameter("text", "Actions");
        currentNode.setParameter("removeEmptySection", true);
        currentNode.setParameter("sectionStyle", "Titre n");
        currentNode.setParameter("numbering", true);
        currentNode.setParameter("showIcon", false);
        currentNode.setParameter("alternativeText", "");
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        // Group order is fixed here: every opaque action comes before any call-behaviour action,
        // which comes before any call-operation action.
        produceOpaqueActions( root, i, rootCount, currentContext);
		produceCallBehaviorActions( root, i, rootCount, currentContext);
		produceCallOperationActions( root, i, rootCount, currentContext);
		if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_6","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Smart finder from the activity to its OpaqueAction elements; each one left after nodoc
	 * filtering gets a subtitle paragraph with its name followed by its description paragraphs.
	 * Failures are wrapped with code 2_1_6_1.
	 */
	private void produceOpaqueActions(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


NodeInstance currentNode = new NodeInstance();
        INavigationBehavior behavior;
        currentNode.setNodeTypeClass(SmartFinderType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setInputMetaclass(Activity.class );
        currentNode.setOutputMetaclass(OpaqueAction.class );
        currentNode.setParameter("sort", false);
        currentNode.setParameter("outputStereotype", "None");
        currentNode.setParameter("sequenceMode", true);
        currentNode.setParameter("parentFilterStereotype", "None");
        currentNode.setParameter("inputStereotype", "None");
        
        behavior = ((INavigationBehavior) currentNode.getNodeType().getNodeBehavior());
        List<MObject> elements = behavior.navigate(currentNode, root, i, rootCount, currentContext);
        filterNodoc(elements);
        for (int j=0; j<elements.size();j++){
            currentContext.addContext(new IterationContext(elements.get(j)));
        	// root2 is the opaque action; its name is produced before its notes so the subtitle
        	// heads its text.
        	MObject root2 = elements.get(j);
            produceOpaqueActionName( root2, j, elements.size(), currentContext);
			produceOpaqueActionNote( root2, j, elements.size(), currentContext);
            currentContext.removeContext();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_6_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Paragraph in Soustitre style holding $Name for one opaque action, with removeEmptyParagraph
	 * false. Failures are wrapped with code 2_1_6_1_1.
	 */
	private void produceOpaqueActionName(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(ParagraphType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("text", "$Name");
        currentNode.setParameter("paragraphStyle", "Soustitre");
        currentNode.setParameter("characterStyle", "Policepardfaut");
        currentNode.setParameter("removeEmptyParagraph", false);
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_6_1_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Navigates from the opaque action to its description notes, producing one Texte paragraph per
	 * note. Failures are wrapped with code 2_1_6_1_2.
	 */
	private void produceOpaqueActionNote(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        INavigationBehavior behavior;
        currentNode.setNodeTypeClass(NoteNavigationType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setInputMetaclass(ModelElement.class );
        currentNode.setOutputMetaclass(Note.class );
        currentNode.setParameter("noteName", "description");
        currentNode.setParameter("sort", false);
        currentNode.setParameter("sequenceMode", true);
        
        behavior = ((INavigationBehavior) currentNode.getNodeType().getNodeBehavior());
        List<MObject> elements = behavior.navigate(currentNode, root, i, rootCount, currentContext);
        filterNodoc(elements);
        for (int j=0; j<elements.size();j++){
            currentContext.addContext(new IterationContext(elements.get(j)));
            produceOpaqueActionDescription( elements.get(j), j, elements.size(), currentContext);
            currentContext.removeContext();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_6_1_2","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Texte paragraph with $Content for one note of an opaque action. Failures are wrapped with
	 * code 2_1_6_1_2_1.
	 */
	private void produceOpaqueActionDescription(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(ParagraphType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("text", "$Content");
        currentNode.setParameter("paragraphStyle", "Texte");
        currentNode.setParameter("characterStyle", "Policepardfaut");
        currentNode.setParameter("removeEmptyParagraph", false);
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_6_1_2_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Smart finder from the activity to its CallBehaviorAction elements; each one left after
	 * filtering gets three things in order: its name as a subtitle, its description paragraphs and
	 * a sentence for each behaviour it calls. Failures are wrapped with code 2_1_6_2.
	 */
	private void produceCallBehaviorActions(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


NodeInstance currentNode = new NodeInstance();
        INavigationBehavior behavior;
        currentNode.setNodeTypeClass(SmartFinderType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setInputMetaclass(Activity.class );
        currentNode.setOutputMetaclass(CallBehaviorAction.class );
        currentNode.setParameter("sort", false);
        currentNode.setParameter("outputStereotype", "None");
        currentNode.setParameter("sequenceMode", true);
        currentNode.setParameter("parentFilterStereotype", "None");
        currentNode.setParameter("inputStereotype", "None");
        
        behavior = ((INavigationBehavior) currentNode.getNodeType().getNodeBehavior());
        List<MObject> elements = behavior.navigate(currentNode, root, i, rootCount, currentContext);
        filterNodoc(elements);
        for (int j=0; j<elements.size();j++){
            currentContext.addContext(new IterationContext(elements.get(j)));
        	// root2 is the call-behaviour action, shared by all three children under one pushed
        	// context.
        	MObject root2 = elements.get(j);
            produceCallBehaviorActionName( root2, j, elements.size(), currentContext);
			produceCallBehaviorActionNote( root2, j, elements.size(), currentContext);
			// The called behaviours come last, after the action's own description text.
			produceCalledActivities( root2, j, elements.size(), currentContext);
            currentContext.removeContext();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_6_2","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Soustitre paragraph with $Name for one call-behaviour action. Failures are wrapped with code
	 * 2_1_6_2_1.
	 */
	private void produceCallBehaviorActionName(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(ParagraphType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("text", "$Name");
        currentNode.setParameter("paragraphStyle", "Soustitre");
        currentNode.setParameter("characterStyle", "Policepardfaut");
        currentNode.setParameter("removeEmptyParagraph", false);
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_6_2_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Navigates from the call-behaviour action to its description notes, one Texte paragraph per
	 * note. Failures are wrapped with code 2_1_6_2_2.
	 */
	private void produceCallBehaviorActionNote(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        INavigationBehavior behavior;
        currentNode.setNodeTypeClass(NoteNavigationType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setInputMetaclass(ModelElement.class );
        currentNode.setOutputMetaclass(Note.class );
        currentNode.setParameter("noteName", "description");
        currentNode.setParameter("sort", false);
        currentNode.setParameter("sequenceMode", true);
        
        behavior = ((INavigationBehavior) currentNode.getNodeType().getNodeBehavior());
        List<MObject> elements = behavior.navigate(currentNode, root, i, rootCount, currentContext);
        filterNodoc(elements);
        for (int j=0; j<elements.size();j++){
            currentContext.addContext(new IterationContext(elements.get(j)));
            produceCallBehaviorActionDescription( elements.get(j), j, elements.size(), currentContext);
            currentContext.removeContext();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_6_2_2","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Texte paragraph with $Content for one note of a call-behaviour action. Failures are wrapped
	 * with code 2_1_6_2_2_1.
	 */
	private void produceCallBehaviorActionDescription(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(ParagraphType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("text", "$Content");
        currentNode.setParameter("paragraphStyle", "Texte");
        currentNode.setParameter("characterStyle", "Policepardfaut");
        currentNode.setParameter("removeEmptyParagraph", false);
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_6_2_2_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Smart navigation along the Called relation from the call-behaviour action to Behavior
	 * elements; each behaviour left after nodoc filtering gets one sentence naming it. An action
	 * calling no behaviour produces nothing here. Failures are wrapped with code 2_1_6_2_3.
	 */
	private void produceCalledActivities(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


NodeInstance currentNode = new NodeInstance();
        INavigationBehavior behavior;
        currentNode.setNodeTypeClass(SmartNavigationType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setInputMetaclass(CallBehaviorAction.class );
        // Input CallBehaviorAction and output Behavior, so the starting element is the action, not
        // the activity.
        currentNode.setOutputMetaclass(Behavior.class );
        currentNode.setParameter("sort", false);
        currentNode.setParameter("outputStereotype", "None");
        currentNode.setParameter("relation", "Called");
        currentNode.setParameter("sequenceMode", true);
        currentNode.setParameter("inputStereotype", "None");
        
        behavior = ((INavigationBehavior) currentNode.getNodeType().getNodeBehavior());
        List<MObject> elements = behavior.navigate(currentNode, root, i, rootCount, currentContext);
        filterNodoc(elements);
        for (int j=0; j<elements.size();j++){
            // At this depth the context holds three pushed entries above the package: the
            // activity, the action and the called behaviour.
            currentContext.addContext(new IterationContext(elements.get(j)));
            produceCalledActivityParagraph( elements.get(j), j, elements.size(), currentContext);
            currentContext.removeContext();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_6_2_3","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Texte paragraph with a fixed sentence that embeds $Name; the element handed to
	 * beginProduction is the called behaviour, not the action. Failures are wrapped with code
	 * 2_1_6_2_3_1.
	 */
	private void produceCalledActivityParagraph(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(ParagraphType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("text", "Cette action appelle l'activit\u00e9 $Name. Voir la description de cette activit\u00e9 pour plus de d\u00e9tails.");
        currentNode.setParameter("paragraphStyle", "Texte");
        currentNode.setParameter("characterStyle", "Policepardfaut");
        currentNode.setParameter("removeEmptyParagraph", false);
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_6_2_3_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Smart finder from the activity to its CallOperationAction elements; each one left after
	 * filtering gets a subtitle with its name and then its description paragraphs. Failures are
	 * wrapped with code 2_1_6_3.
	 */
	private void produceCallOperationActions(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


NodeInstance currentNode = new NodeInstance();
        INavigationBehavior behavior;
        currentNode.setNodeTypeClass(SmartFinderType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setInputMetaclass(Activity.class );
        currentNode.setOutputMetaclass(CallOperationAction.class );
        currentNode.setParameter("sort", false);
        currentNode.setParameter("outputStereotype", "None");
        currentNode.setParameter("sequenceMode", true);
        currentNode.setParameter("parentFilterStereotype", "None");
        currentNode.setParameter("inputStereotype", "None");
        
        behavior = ((INavigationBehavior) currentNode.getNodeType().getNodeBehavior());
        List<MObject> elements = behavior.navigate(currentNode, root, i, rootCount, currentContext);
        filterNodoc(elements);
        for (int j=0; j<elements.size();j++){
            currentContext.addContext(new IterationContext(elements.get(j)));
        	// root2 is the call-operation action, passed to both children.
        	MObject root2 = elements.get(j);
            produceCallOperationActionName( root2, j, elements.size(), currentContext);
			produceCallOperationActionNote( root2, j, elements.size(), currentContext);
            currentContext.removeContext();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_6_3","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Soustitre paragraph with $Name for one call-operation action. Failures are wrapped with code
	 * 2_1_6_3_1.
	 */
	private void produceCallOperationActionName(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(ParagraphType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("text", "$Name");
        currentNode.setParameter("paragraphStyle", "Soustitre");
        currentNode.setParameter("characterStyle", "Policepardfaut");
        currentNode.setParameter("removeEmptyParagraph", false);
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_6_3_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Navigates from the call-operation action to its description notes, one Texte paragraph per
	 * note. Failures are wrapped with code 2_1_6_3_2.
	 */
	private void produceCallOperationActionNote(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        INavigationBehavior behavior;
        currentNode.setNodeTypeClass(NoteNavigationType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setInputMetaclass(ModelElement.class );
        currentNode.setOutputMetaclass(Note.class );
        currentNode.setParameter("noteName", "description");
        currentNode.setParameter("sort", false);
        currentNode.setParameter("sequenceMode", true);
        
        behavior = ((INavigationBehavior) currentNode.getNodeType().getNodeBehavior());
        List<MObject> elements = behavior.navigate(currentNode, root, i, rootCount, currentContext);
        filterNodoc(elements);
        for (int j=0; j<elements.size();j++){
            currentContext.addContext(new IterationContext(elements.get(j)));
            produceCallOperationActionDescription( elements.get(j), j, elements.size(), currentContext);
            currentContext.removeContext();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_6_3_2","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Texte paragraph with $Content for one note of a call-operation action. Failures are wrapped
	 * with code 2_1_6_3_2_1.
	 */
	private void produceCallOperationActionDescription(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(ParagraphType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("text", "$Content");
        currentNode.setParameter("paragraphStyle", "Texte");
        currentNode.setParameter("characterStyle", "Policepardfaut");
        currentNode.setParameter("removeEmptyParagraph", false);
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_6_3_2_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Section on the activity's object nodes at style Titre n: an intro paragraph followed by a
	 * Nom and Description table. Failures are wrapped with code 2_1_7.
	 */
	private void produceNodesSection(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(SectionType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("startOnNewPage", false);
        currentNode.setParameter("text", "Noeuds");
        currentNode.setParameter("removeEmptySection", true);
        currentNode.setParameter("sectionStyle", "Titre n");
        currentNode.setParameter("numbering", true);
        currentNode.setParameter("showIcon", false);
        currentNode.setParameter("alternativeText", "");
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        // Intro first, then the table, both inside the open section.
        produceNodesIntro( root, i, rootCount, currentContext);
		produceObjectNodesTable( root, i, rootCount, currentContext);
		if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_7","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Paragraph with empty text and removeEmptyParagraph true, whose wording comes only from the
	 * comma list nodes produced inside it for each object node. Failures are wrapped with code
	 * 2_1_7_1.
	 */
	private void produceNodesIntro(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(ParagraphType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("text", "");
        currentNode.setParameter("paragraphStyle", "Texte");
        currentNode.setParameter("characterStyle", "Policepardfaut");
        currentNode.setParameter("removeEmptyParagraph", true);
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        produceObjectNodes( root, i, rootCount, currentContext);
		if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_7_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Smart finder from the activity to its ObjectNode elements; each one left after nodoc
	 * filtering gets a comma list node inside the intro paragraph. Failures are wrapped with code
	 * 2_1_7_1_1.
	 */
	private void produceObjectNodes(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


                    NodeInstance currentNode = new NodeInstance();
                    INavigationBehavior behavior;
                    currentNode.setNodeTypeClass(SmartFinderType.class.getCanonicalName());
                    currentNode.setContext(activationContext);
                    
                    //Parameters
                    currentNode.setInputMetaclass(Activity.class );
                    // Output metaclass ObjectNode; produceObjectNodeRows runs the same finder for
                    // the table rows.
                    currentNode.setOutputMetaclass(ObjectNode.class );
                    currentNode.setParameter("sort", false);
                    currentNode.setParameter("outputStereotype", "None");
                    currentNode.setParameter("sequenceMode", true);
                    currentNode.setParameter("parentFilterStereotype", "None");
                    currentNode.setParameter("inputStereotype", "None");
                    
                    behavior = ((INavigationBehavior) currentNode.getNodeType().getNodeBehavior());
                    List<MObject> elements = behavior.navigate(currentNode, root, i, rootCount, currentContext);
                    filterNodoc(elements);
                    for (int j=0; j<elements.size();j++){
                        currentContext.addContext(new IterationContext(elements.get(j)));
                        produceObjectNodesList( elements.get(j), j, elements.size(), currentContext);
                        currentContext.removeContext();
                    }
                    
              
            } catch(TemplateNodeException t){
                    throw t;
            } catch(Exception e){
                    logger.error(e);
                    throw new TemplateNodeException("2_1_7_1_1","Processus", e.getLocalizedMessage());
            }
	}

	/**
	 * Comma list node for one object node; its only literal wording is the startSeparator sentence
	 * about the nodes of the workflow. Failures are wrapped with code 2_1_7_1_1_1.
	 */
	private void produceObjectNodesList(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(CommaSeparatedListType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("text", "");
        currentNode.setParameter("startSeparator", "Cette section d\u00e9taille les noeuds intervenus dans le workflow de l'activit\u00e9.");
        currentNode.setParameter("characterStyle", "Policepardfaut");
        currentNode.setParameter("separator", "");
        currentNode.setParameter("endSeparator", "");
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_7_1_1_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Table with header titles Nom and Description, nbLines 2 and the other headerTitle keys
	 * empty, filled from produceObjectNodeRows. Failures are wrapped with code 2_1_7_2.
	 */
	private void produceObjectNodesTable(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(TableType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("headerTitle19", "");
        currentNode.setParameter("headerTitle18", "");
        currentNode.setParameter("headerTitle17", "");
        currentNode.setParameter("headerTitle16", "");
        currentNode.setParameter("headerTitle39", "");
        currentNode.setParameter("headerTitle38", "");
        currentNode.setParameter("headerTitle36", "");
        currentNode.setParameter("headerTitle10", "");
        currentNode.setParameter("headerTitle37", "");
        currentNode.setParameter("headerTitle11", "");
        currentNode.setParameter("headerTitle34", "");
        currentNode.setParameter("headerTitle35", "");
        currentNode.setParameter("headerTitle32", "");
        currentNode.setParameter("headerTitle14", "");
        currentNode.setParameter("headerTitle33", "");
        currentNode.setParameter("headerTitle0", "Nom");
        currentNode.setParameter("tableWithHeader", true);
        currentNode.setParameter("headerTitle15", "");
        currentNode.setParameter("headerTitle30", "");
        currentNode.setParameter("headerTitle1", "Description");
        currentNode.setParameter("headerTitle12", "");
        currentNode.setParameter("headerTitle31", "");
        currentNode.setParameter("headerTitle2", "");
        currentNode.setParameter("headerTitle13", "");
        currentNode.setParameter("headerTitle3", "");
        currentNode.setParameter("headerTitle4", "");
        currentNode.setParameter("headerAlignment", "CENTER");
        currentNode.setParameter("headerTitle5", "");
        currentNode.setParameter("headerTitle6", "");
        currentNode.setParameter("headerTitle7", "");
        currentNode.setParameter("headerTitle8", "");
        currentNode.setParameter("headerTitle9", "");
        currentNode.setParameter("headerTitle49", "");
        // nbLines 2 matches the column indexes 0 and 1 used by the object node cells.
        currentNode.setParameter("nbLines", 2);
        currentNode.setParameter("tableStyle", "ListeclaireAccent1");
        currentNode.setParameter("caption", "");
        currentNode.setParameter("headerTitle28", "");
        currentNode.setParameter("headerTitle27", "");
        currentNode.setParameter("headerTitle29", "");
        currentNode.setParameter("headerTitle23", "");
        currentNode.setParameter("headerTitle24", "");
        currentNode.setParameter("headerTitle25", "");
        currentNode.setParameter("headerTitle26", "");
        currentNode.setParameter("headerTitle20", "");
        currentNode.setParameter("headerTitle40", "");
        currentNode.setParameter("headerTitle21", "");
        currentNode.setParameter("horizontal", true);
        currentNode.setParameter("headerTitle22", "");
        currentNode.setParameter("tableAlignment", "BOTH");
        currentNode.setParameter("headerTitle42", "");
        currentNode.setParameter("headerTitle41", "");
        currentNode.setParameter("headerTitle44", "");
        currentNode.setParameter("headerTitle43", "");
        currentNode.setParameter("headerTitle46", "");
        currentNode.setParameter("headerTitle45", "");
        currentNode.setParameter("headerTitle48", "");
        currentNode.setParameter("headerTitle47", "");
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        // Rows are produced while the table is open.
        produceObjectNodeRows( root, i, rootCount, currentContext);
		if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_7_2","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Repeats the ObjectNode finder, so the rows cover the same filtered object nodes as the
	 * intro; per node, a name cell and then one description cell per note. Failures are wrapped
	 * with code 2_1_7_2_1.
	 */
	private void produceObjectNodeRows(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


NodeInstance currentNode = new NodeInstance();
        INavigationBehavior behavior;
        currentNode.setNodeTypeClass(SmartFinderType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setInputMetaclass(Activity.class );
        currentNode.setOutputMetaclass(ObjectNode.class );
        currentNode.setParameter("sort", false);
        currentNode.setParameter("outputStereotype", "None");
        currentNode.setParameter("sequenceMode", true);
        currentNode.setParameter("parentFilterStereotype", "None");
        currentNode.setParameter("inputStereotype", "None");
        
        behavior = ((INavigationBehavior) currentNode.getNodeType().getNodeBehavior());
        List<MObject> elements = behavior.navigate(currentNode, root, i, rootCount, currentContext);
        filterNodoc(elements);
        for (int j=0; j<elements.size();j++){
            currentContext.addContext(new IterationContext(elements.get(j)));
        	// root2 is the object node passed to both cell producers.
        	MObject root2 = elements.get(j);
            produceObjectNodeName( root2, j, elements.size(), currentContext);
			produceObjectNodeNote( root2, j, elements.size(), currentContext);
            currentContext.removeContext();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_7_2_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Column-0 cell with $Name for one object node, left aligned, Normal style. Failures are
	 * wrapped with code 2_1_7_2_1_1.
	 */
	private void produceObjectNodeName(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(TableCellType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("insertionEnabled", true);
        currentNode.setParameter("alignment", "LEFT");
        currentNode.setParameter("text", "$Name");
        currentNode.setParameter("paragraphStyle", "Normal");
        currentNode.setParameter("characterStyle", "Policepardfaut");
        currentNode.setParameter("columnIndex", 0);
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_7_2_1_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Navigates from the object node to its description notes; each note becomes one column-1
	 * cell. Failures are wrapped with code 2_1_7_2_1_2.
	 */
	private void produceObjectNodeNote(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        INavigationBehavior behavior;
        currentNode.setNodeTypeClass(NoteNavigationType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setInputMetaclass(ModelElement.class );
        currentNode.setOutputMetaclass(Note.class );
        currentNode.setParameter("noteName", "description");
        currentNode.setParameter("sort", false);
        currentNode.setParameter("sequenceMode", true);
        
        behavior = ((INavigationBehavior) currentNode.getNodeType().getNodeBehavior());
        List<MObject> elements = behavior.navigate(currentNode, root, i, rootCount, currentContext);
        filterNodoc(elements);
        for (int j=0; j<elements.size();j++){
            currentContext.addContext(new IterationContext(elements.get(j)));
            produceObjectNodeDescriptionCell( elements.get(j), j, elements.size(), currentContext);
            currentContext.removeContext();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_7_2_1_2","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Column-1 cell with $Content for one note of an object node, in Normal paragraph style.
	 * Failures are wrapped with code 2_1_7_2_1_2_1.
	 */
	private void produceObjectNodeDescriptionCell(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(TableCellType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("insertionEnabled", true);
        currentNode.setParameter("alignment", "LEFT");
        currentNode.setParameter("text", "$Content");
        currentNode.setParameter("paragraphStyle", "Normal");
        currentNode.setParameter("characterStyle", "None");
        currentNode.setParameter("columnIndex", 1);
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_7_2_1_2_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Section on the activity's structured activity nodes at style Titre n: an intro paragraph and
	 * then a three-column table of name, class and description. Failures are wrapped with code
	 * 2_1_8.
	 */
	private void produceStructuredNodesSection(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(SectionType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("startOnNewPage", false);
        currentNode.setParameter("text", "Noeuds d'activit\u00e9 structur\u00e9s");
        currentNode.setParameter("removeEmptySection", true);
        currentNode.setParameter("sectionStyle", "Titre n");
        currentNode.setParameter("numbering", true);
        currentNode.setParameter("showIcon", false);
        currentNode.setParameter("alternativeText", "");
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        // Intro first, then the table; this is the last subsection produced for an activity.
        produceStructuredNodesIntro( root, i, rootCount, currentContext);
		produceStructuredNodesTable( root, i, rootCount, currentContext);
		if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_8","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Paragraph with empty text and removeEmptyParagraph true, whose wording comes only from the
	 * comma list nodes produced inside it. Failures are wrapped with code 2_1_8_1.
	 */
	private void produceStructuredNodesIntro(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(ParagraphType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("text", "");
        currentNode.setParameter("paragraphStyle", "Texte");
        currentNode.setParameter("characterStyle", "Policepardfaut");
        currentNode.setParameter("removeEmptyParagraph", true);
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        produceStructuredNodes( root, i, rootCount, currentContext);
		if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_8_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Smart finder from the activity to its StructuredActivityNode elements; each one left after
	 * nodoc filtering gets a comma list node inside the intro paragraph. Failures are wrapped with
	 * code 2_1_8_1_1.
	 */
	private void produceStructuredNodes(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


                    NodeInstance currentNode = new NodeInstance();
                    INavigationBehavior behavior;
                    currentNode.setNodeTypeClass(SmartFinderType.class.getCanonicalName());
                    currentNode.setContext(activationContext);
                    
                    //Parameters
                    currentNode.setInputMetaclass(Activity.class );
                    // Output metaclass StructuredActivityNode; produceStructuredNodeRows repeats
                    // the same settings.
                    currentNode.setOutputMetaclass(StructuredActivityNode.class );
                    currentNode.setParameter("sort", false);
                    currentNode.setParameter("outputStereotype", "None");
                    currentNode.setParameter("sequenceMode", true);
                    currentNode.setParameter("parentFilterStereotype", "None");
                    currentNode.setParameter("inputStereotype", "None");
                    
                    behavior = ((INavigationBehavior) currentNode.getNodeType().getNodeBehavior());
                    List<MObject> elements = behavior.navigate(currentNode, root, i, rootCount, currentContext);
                    filterNodoc(elements);
                    for (int j=0; j<elements.size();j++){
                        currentContext.addContext(new IterationContext(elements.get(j)));
                        produceStructuredNodesList( elements.get(j), j, elements.size(), currentContext);
                        currentContext.removeContext();
                    }
                    
              
            } catch(TemplateNodeException t){
                    throw t;
            } catch(Exception e){
                    logger.error(e);
                    throw new TemplateNodeException("2_1_8_1_1","Processus", e.getLocalizedMessage());
            }
	}

	/**
	 * Comma list node for one structured node; its only literal wording is the startSeparator
	 * sentence about structured nodes. Failures are wrapped with code 2_1_8_1_1_1.
	 */
	private void produceStructuredNodesList(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(CommaSeparatedListType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("text", "");
        currentNode.setParameter("startSeparator", "Cette section d\u00e9taille les noeuds structur\u00e9s intervenus dans le workflow de l'activit\u00e9.");
        currentNode.setParameter("characterStyle", "Policepardfaut");
        currentNode.setParameter("separator", "");
        currentNode.setParameter("endSeparator", "");
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_8_1_1_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Table with header titles Nom, Type and Description at keys 0 to 2, the other headerTitle
	 * keys empty, filled from produceStructuredNodeRows. Failures are wrapped with code 2_1_8_2.
	 */
	private void produceStructuredNodesTable(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(TableType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("headerTitle19", "");
        currentNode.setParameter("headerTitle18", "");
        currentNode.setParameter("headerTitle17", "");
        currentNode.setParameter("headerTitle16", "");
        currentNode.setParameter("headerTitle39", "");
        currentNode.setParameter("headerTitle38", "");
        currentNode.setParameter("headerTitle36", "");
        currentNode.setParameter("headerTitle10", "");
        currentNode.setParameter("headerTitle37", "");
        currentNode.setParameter("headerTitle11", "");
        currentNode.setParameter("headerTitle34", "");
        currentNode.setParameter("headerTitle35", "");
        currentNode.setParameter("headerTitle32", "");
        currentNode.setParameter("headerTitle14", "");
        currentNode.setParameter("headerTitle33", "");
        currentNode.setParameter("headerTitle0", "Nom");
        currentNode.setParameter("tableWithHeader", true);
        currentNode.setParameter("headerTitle15", "");
        currentNode.setParameter("headerTitle30", "");
        currentNode.setParameter("headerTitle1", "Type");
        currentNode.setParameter("headerTitle12", "");
        currentNode.setParameter("headerTitle31", "");
        currentNode.setParameter("headerTitle2", "Description");
        currentNode.setParameter("headerTitle13", "");
        currentNode.setParameter("headerTitle3", "");
        currentNode.setParameter("headerTitle4", "");
        currentNode.setParameter("headerAlignment", "CENTER");
        currentNode.setParameter("headerTitle5", "");
        currentNode.setParameter("headerTitle6", "");
        currentNode.setParameter("headerTitle7", "");
        currentNode.setParameter("headerTitle8", "");
        currentNode.setParameter("headerTitle9", "");
        currentNode.setParameter("headerTitle49", "");
        // nbLines 3 is the one table setting that differs from the other tables and matches the
        // three column indexes 0, 1 and 2 written by the structured node cells.
        currentNode.setParameter("nbLines", 3);
        currentNode.setParameter("tableStyle", "ListeclaireAccent1");
        currentNode.setParameter("caption", "");
        currentNode.setParameter("headerTitle28", "");
        currentNode.setParameter("headerTitle27", "");
        currentNode.setParameter("headerTitle29", "");
        currentNode.setParameter("headerTitle23", "");
        currentNode.setParameter("headerTitle24", "");
        currentNode.setParameter("headerTitle25", "");
        currentNode.setParameter("headerTitle26", "");
        currentNode.setParameter("headerTitle20", "");
        currentNode.setParameter("headerTitle40", "");
        currentNode.setParameter("headerTitle21", "");
        currentNode.setParameter("horizontal", true);
        currentNode.setParameter("headerTitle22", "");
        currentNode.setParameter("tableAlignment", "BOTH");
        currentNode.setParameter("headerTitle42", "");
        currentNode.setParameter("headerTitle41", "");
        currentNode.setParameter("headerTitle44", "");
        currentNode.setParameter("headerTitle43", "");
        currentNode.setParameter("headerTitle46", "");
        currentNode.setParameter("headerTitle45", "");
        currentNode.setParameter("headerTitle48", "");
        currentNode.setParameter("headerTitle47", "");
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        // Rows are produced while the table is open.
        produceStructuredNodeRows( root, i, rootCount, currentContext);
		if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_8_2","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Repeats the StructuredActivityNode finder; per node it writes the name cell, the class cell
	 * and then one description cell per note, in column order. Example: a node with one
	 * description note gives cells in columns 0, 1 and 2. Failures are wrapped with code
	 * 2_1_8_2_1.
	 */
	private void produceStructuredNodeRows(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


NodeInstance currentNode = new NodeInstance();
        INavigationBehavior behavior;
        currentNode.setNodeTypeClass(SmartFinderType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setInputMetaclass(Activity.class );
        currentNode.setOutputMetaclass(StructuredActivityNode.class );
        currentNode.setParameter("sort", false);
        currentNode.setParameter("outputStereotype", "None");
        currentNode.setParameter("sequenceMode", true);
        currentNode.setParameter("parentFilterStereotype", "None");
        currentNode.setParameter("inputStereotype", "None");
        
        behavior = ((INavigationBehavior) currentNode.getNodeType().getNodeBehavior());
        List<MObject> elements = behavior.navigate(currentNode, root, i, rootCount, currentContext);
        filterNodoc(elements);
        for (int j=0; j<elements.size();j++){
            currentContext.addContext(new IterationContext(elements.get(j)));
        	// root2 is the structured node, shared by the three cell producers under one pushed
        	// context.
        	MObject root2 = elements.get(j);
            produceStructuredNodeName( root2, j, elements.size(), currentContext);
			produceStructuredNodeClass( root2, j, elements.size(), currentContext);
			produceStructuredNodeNote( root2, j, elements.size(), currentContext);
            currentContext.removeContext();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_8_2_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Column-0 cell with $Name for one structured node. Failures are wrapped with code
	 * 2_1_8_2_1_1.
	 */
	private void produceStructuredNodeName(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(TableCellType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("insertionEnabled", true);
        currentNode.setParameter("alignment", "LEFT");
        currentNode.setParameter("text", "$Name");
        currentNode.setParameter("paragraphStyle", "Normal");
        currentNode.setParameter("characterStyle", "Policepardfaut");
        currentNode.setParameter("columnIndex", 0);
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_8_2_1_1","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Column-1 cell with the $Class marker for one structured node, under the Type header.
	 * Failures are wrapped with code 2_1_8_2_1_2.
	 */
	private void produceStructuredNodeClass(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(TableCellType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("insertionEnabled", true);
        currentNode.setParameter("alignment", "LEFT");
        currentNode.setParameter("text", "$Class");
        currentNode.setParameter("paragraphStyle", "Normal");
        currentNode.setParameter("characterStyle", "Policepardfaut");
        // Column 1 here, so the description cells move to column 2 in this table.
        currentNode.setParameter("columnIndex", 1);
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_8_2_1_2","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Navigates from the structured node to its description notes; each note becomes one column-2
	 * cell. Failures are wrapped with code 2_1_8_2_1_3.
	 */
	private void produceStructuredNodeNote(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        INavigationBehavior behavior;
        currentNode.setNodeTypeClass(NoteNavigationType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setInputMetaclass(ModelElement.class );
        currentNode.setOutputMetaclass(Note.class );
        currentNode.setParameter("noteName", "description");
        currentNode.setParameter("sort", false);
        currentNode.setParameter("sequenceMode", true);
        
        behavior = ((INavigationBehavior) currentNode.getNodeType().getNodeBehavior());
        List<MObject> elements = behavior.navigate(currentNode, root, i, rootCount, currentContext);
        filterNodoc(elements);
        for (int j=0; j<elements.size();j++){
            currentContext.addContext(new IterationContext(elements.get(j)));
            produceStructuredNodeDescriptionCell( elements.get(j), j, elements.size(), currentContext);
            currentContext.removeContext();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_8_2_1_3","Processus", e.getLocalizedMessage());
       }
	}

	/**
	 * Column-2 cell with $Content for one note of a structured node, under the Description header.
	 * Failures are wrapped with code 2_1_8_2_1_3_1.
	 */
	private void produceStructuredNodeDescriptionCell(	MObject root, int i, int rootCount, IterationContext currentContext)
			throws TemplateNodeException {
		try {


        NodeInstance currentNode = new NodeInstance();
        IProductionBehavior behavior;
        currentNode.setNodeTypeClass(TableCellType.class.getCanonicalName());
        currentNode.setContext(activationContext);
        
        //Parameters
        currentNode.setParameter("insertionEnabled", true);
        currentNode.setParameter("alignment", "LEFT");
        currentNode.setParameter("text", "$Content");
        currentNode.setParameter("paragraphStyle", "Normal");
        currentNode.setParameter("characterStyle", "None");
        // Column 2 is the third and last column counted by nbLines 3 in the table above.
        currentNode.setParameter("columnIndex", 2);
        
        behavior = ((IProductionBehavior) currentNode.getNodeType().getNodeBehavior());
        behavior.beginProduction(currentNode, root, i, rootCount, currentContext);
        if(behavior.endProduction(currentNode, currentContext)){
            activationContext.incrementProductionCount();
        }
        
       } catch(TemplateNodeException t){
            throw t;
       } catch(Exception e){
            logger.error(e);
            throw new TemplateNodeException("2_1_8_2_1_3_1","Processus", e.getLocalizedMessage());
       }
	}
}
