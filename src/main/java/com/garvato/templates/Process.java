/*
 * Generates a document that, for each selected element, opens with an "Activities overview"
 * section and then gives one detailed subsection per activity found from that element. The
 * detailed subsection covers the activity's description notes, workflow diagrams, partitions,
 * accept-signal and send-signal actions, opaque, call-behavior and call-operation actions, object
 * nodes and structured activity nodes. activate fills the shared ActivationContext, creates a root
 * node and calls produceActivities once per selected element. Each step below either opens a
 * production node, runs its children and closes it, or navigates to a list of model objects, drops
 * nodoc-tagged ones with filterNodoc and recurses once per result. One IterationContext per
 * selected element is threaded through every call: a nested context is pushed before each
 * navigated child and popped after it. Every endProduction that returns true increments the
 * counter on the shared context.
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
 * Implements ITemplate around one ActivationContext that is created in the constructor and then
 * reused by every activate call. activate overwrites the format, mode, content and revisions on
 * that context and raises its production count, and nothing in this class resets that count
 * between runs. As a result, one Process instance carries state from one activation into the next.
 */
public class Process implements ITemplate {

  /**
   * Load all nodes in the node manager for later use.
   */
  private void loadAllNodes() {
    // NodeManager is obtained as a singleton, so each new Process registers this whole set of
    // types with the same manager again. What a repeated registerNode call does with a type that
    // is already known is decided inside NodeManager, not here.
    NodeManager nm = NodeManager.getInstance();
    
    // Sixteen node types are collected here. The produce methods below name node types by
    // class-name strings such as "...SectionNode.SectionType", and each string they use
    // corresponds to one of the types added to this list.
    List<INodeType> nodes = new ArrayList<INodeType>();
    
    nodes.add(new SectionType());
    nodes.add(new ReferenceType());
    nodes.add(new NoteNavigationType());
    nodes.add(new ParagraphType());
    nodes.add(new ProcedureType());
    nodes.add(new NodeCallType());
    nodes.add(new TableCellType());
    nodes.add(new DiagramType());
    nodes.add(new TableType());
    nodes.add(new SmartNavigationType());
    nodes.add(new SmartFinderType());
    nodes.add(new CommaSeparatedListType());
    nodes.add(new DummyNodeType());
    nodes.add(new ListType());
    // RootType is the only type activate treats as a root: it casts that node's behavior to
    // RootBehavior, calls beginProduction once per selected element and calls endProduction once
    // for the whole run.
    nodes.add(new RootType());
    nodes.add(new ListItemType());

    // Each type is wrapped in its own NodeInstance before registration, and registration follows
    // the order of the list above.
    for (INodeType node : nodes) {
      nm.registerNode(new NodeInstance(node));
    }
  }
    // Removes the elements tagged "nodoc" from the given list.
    protected void filterNodoc( java.util.List<? extends MObject> lst) {
    	// The loop walks a snapshot copy rather than lst itself, which avoids the
    	// ConcurrentModificationException that removing from an ArrayList inside its own for-each
    	// loop would raise. A null lst fails here with a NullPointerException from the ArrayList
    	// copy constructor; each caller catches it and wraps it with its own step code.
    	java.util.List<MObject> copy = new java.util.ArrayList<MObject>(lst);
    	for( MObject me : copy) {
    		// Only ModelElement instances are checked for the tag, and any other MObject is kept.
    		// The tag is looked up by the pair "ModelerModule" and "nodoc".
    		if (me instanceof ModelElement && ((ModelElement)me).isTagged("ModelerModule", "nodoc")) {
    			// List.remove(Object) drops the first element equal to me. If the same element
    			// appears twice, the copy visits it twice, so both occurrences go. The caller's
    			// list is changed in place, and every caller reads fts1.size() after this call.
    			// Example: [A, B(nodoc), C] becomes [A, C], and the caller's loop then runs twice
    			// with count 2.
    			lst.remove(me);
    		}
    	}
 	
    }

 
  /**
   * Single context given to every NodeInstance this template builds, through setContext, and read
   * by the parameter accessors. It is created once in the constructor, and every activate writes
   * into it.
   */
  private final ActivationContext activationContext;
  /**
   * Taken from the static DocumentPublisherModule.logService when the template is constructed. A
   * later reassignment of that static field does not reach a Process that already exists.
   */
  private final DocumentPublisherLogService logger;

  /**
   * Template constructor.
   */
  public Process() {
    // Registration happens before the context is built, so the node types are in NodeManager as
    // soon as any Process exists.
    loadAllNodes();
    logger = DocumentPublisherModule.logService;

    // The parameters added below become the list that getParameters and getParameter later read
    // back from this context.
    activationContext = new ActivationContext();

    // Register the template's parameters.
    activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
    activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
    activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
    activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
    activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
    activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
    activationContext.addParameter(new TemplateParameter("Company", "Document company", "Example Corp"));
    activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
    activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
    // The TOC Depth default is the string "3". Nothing in this class reads this parameter:
    // activate takes its own tocLevel argument and stores that under titleLevel.
    activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
  }

  /**
   * Returns the field itself, not a copy, so callers see and can change the same object that the
   * nodes use.
   */
  public ActivationContext getActivationContext() {
    return activationContext;
  }

  /**
   * The lookup is delegated to the context. What comes back for an unknown name is up to
   * ActivationContext.
   */
  public TemplateParameter getParameter(String name) {
    return activationContext.getParameter(name);
  }

  /**
   * Delegates to the context's own parameter list. Whether that list is a copy is decided by
   * ActivationContext.
   */
  public List<TemplateParameter> getParameters() {
    return activationContext.getParameters();
  }

  /**
   * Lines are joined with a bare carriage return. The "description" parameter that activate sets
   * on the root node holds the same wording with carriage return plus line feed, so a change of
   * wording has to be made in both places for them to keep matching.
   */
  public String getTemplateDescription() {
    String descr = "";
    descr += "Applies to: Packages\r";
    descr += "When: Analysis stage.\r";
    descr += "\r";
    descr += "Catalog of all processes presenting their detailed content.";
    return descr;
  }

  /**
   * "Process" is also the literal passed as the second argument of every TemplateNodeException
   * this class throws.
   */
  public String getTemplateName() {
    return "Process";
  }

  /**
   * Fills the shared context from the arguments and builds the root node. For each element of
   * selectedElements, in list order, it opens the root on that element and runs produceActivities;
   * after the loop it closes the root once. It returns true whenever it returns at all, since
   * every failure leaves through an exception. With an empty selection the loop is skipped, but
   * endProduction on the root still runs once.
   */
  public boolean activate(String baseFile,
                          String targetFile,
                          List<ModelElement> selectedElements,
                          ITemplate.GenerationMode mode,
                          ITemplate.Target format,
                          int tocLevel,
                          List<ITemplate.DocumentContent> documentProperties,
                          List<Revision> revisions)
    throws TemplateNodeException,
    FormatNotImplementedException {

    // The timestamp is only written to the log and feeds no node parameter.
    logger.info("Process activated at " + Calendar.getInstance().getTime());

    // Everything after the first log call runs inside this try, so any unexpected exception is
    // logged and turned into a TemplateNodeException with code "1".
    try {
      // Initialize the activation context
      activationContext.setTargetFormat(format);
      activationContext.setMode(mode);
      activationContext.setDocumentContent(documentProperties);
      // These setters replace whatever an earlier activate on the same instance stored. The
      // production count is not cleared here, so it keeps counting from its previous value.
      activationContext.setRevisions(revisions);

      // Create the node instance
      NodeInstance ni0 = new NodeInstance();
      // The root is built from its type class name, not from the RootType object registered
      // earlier. Its behavior is cast to RootBehavior below, so this name has to stay a root type;
      // otherwise the cast throws ClassCastException, which the generic catch wraps with code "1".
      ni0.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
      // Attaching the shared context ties the root to the same production counter that every
      // descendant node increments.
      ni0.setContext(activationContext);

      // Set parameters for the node instance
        ni0.setParameter("releaseNotes", "");
        // The creation and modification stamps are fixed literal strings stored in the template,
        // not the current time.
        ni0.setParameter("creationDate", "Thu May 15 15:30:22 CEST 2008");
        // Same wording as getTemplateDescription, but with CRLF line breaks instead of bare
        // carriage returns.
        ni0.setParameter("description", "Applies to: Packages\r\nWhen: Analysis stage.\r\n\r\nCatalog of all processes presenting their detailed content.");
        // This serialized string is passed through exactly as given, and nothing in this class
        // reads it back.
        ni0.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
        ni0.setParameter("modificationDate", "Tue Jun 04 17:23:39 CEST 2013");
        // baseFile and targetFile are first set to empty strings and then set again from the
        // arguments a few lines below. The argument lines have to stay after these so that the
        // caller's paths are the last values written.
        ni0.setParameter("baseFile", "");
        ni0.setParameter("targetFile", "");
        // version is set to an empty string here, independently of the Version template parameter
        // registered in the constructor.
        ni0.setParameter("version", "");
      // Override the file parameters with the given arguments
      ni0.setParameter("targetFile", targetFile);
      ni0.setParameter("baseFile", baseFile);

      //Start production and process sub-nodes
      int count0 = selectedElements.size();
      // One RootBehavior serves all iterations: its beginProduction runs once per element, while
      // its endProduction runs only once, after the loop.
      RootBehavior beh0 = (RootBehavior) ni0.getNodeType().getNodeBehavior();
      for (int i0 = 0 ; i0 < count0 ; i0++) {
        // A new IterationContext is created for each selected element. Every produce method
        // receives it as ic0 and pushes nested contexts onto it, so nothing carries over from one
        // selected element to the next.
        IterationContext ic = new IterationContext(selectedElements.get(i0));
        MObject mo0 = selectedElements.get(i0);
        // The caller's tocLevel is stored under "titleLevel" on this element's context. For
        // example, activate(..., tocLevel = 2, ...) gives each selected element's context
        // titleLevel 2; the TOC Depth parameter plays no part in this.
        ic.setParameter("titleLevel", tocLevel);
        // Production of the root is begun on element i0 before any of its sections are built, so
        // each element's content follows its own beginProduction call.
        beh0.beginProduction(ni0, mo0, i0, count0, ic);
        
        // Builds the overview and description sections for this element. An exception here
        // abandons the remaining elements and skips the root's endProduction.
        produceActivities(mo0, i0, count0, ic);
      }
      // The root is closed with a null iteration context because no single element is current once
      // the loop has finished. Only a true result increments the production count.
      if (beh0.endProduction(ni0, null)) {
        activationContext.incrementProductionCount();
      }
    }
    catch (TemplateNodeException e) {
      // A step failure already carries the code of the innermost method that failed, so it passes
      // through unchanged. For example, a failure in a responsibility name cell reaches the caller
      // as "2_1_3_2_1_1", not as "1".
      throw e;
    }
    catch (Exception e) {
      // The full exception goes to the log. The rethrown TemplateNodeException carries only its
      // localized message, which is null for an exception created without one.
      logger.error(e);
      throw new TemplateNodeException("1",
                                      "Process",
                                      e.getLocalizedMessage());
    }

    // Reached only when nothing escaped the try block above, that is, when every selected element
    // was produced and the root was closed.
    logger.info("Process completed at" + Calendar.getInstance().getTime());
    return true;
  }

    /**
     * Builds, for one selected element, the overview section and then the description section,
     * both on the same element, index and count. It creates no node of its own and shares error
     * code "1" with activate.
     */
    private void produceActivities(MObject mo0,
                          int idx0,
                          int count0, IterationContext ic0)
    throws TemplateNodeException {
    try {
    produceOverviewSection( mo0,
                          idx0,
                          count0,ic0);
    // Runs after the overview, so the description section follows it in the document. Both
    // sections search for activities starting from the same element, so each activity is reached
    // once for the overview list and once for its detailed subsection.
    produceDescriptionSection( mo0,
                          idx0,
                          count0,ic0);
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // The code "1" cannot tell a failure here apart from one raised directly in activate;
      // failures from the section methods keep their own longer codes instead.
      throw new TemplateNodeException("1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Opens a section titled "Activities overview" on the selected element, fills it with a
     * lead-in paragraph and then the activity list, and closes it. Opening a node, producing its
     * children, then closing it is the order followed by every production method below. Children
     * are built between the parent's beginProduction and endProduction calls.
     */
    private void produceOverviewSection(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setParameter("startOnNewPage", true);
        // Plain heading text with no token in it, so every selected element gets this same title.
        ni1.setParameter("text", "Activities overview");
        // removeEmptySection asks the section node to handle an empty result. The check itself,
        // for example when an element has no activities, is made by the section behavior and not
        // in this class.
        ni1.setParameter("removeEmptySection", true);
        // Uses the same "Titre n" style as the description section. The per-activity section and
        // its workflow subsection use "Titre n+1" instead.
        ni1.setParameter("sectionStyle", "Titre n");
        ni1.setParameter("numbering", true);
        ni1.setParameter("showIcon", false);
        ni1.setParameter("alternativeText", "");

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

      
        produceOverviewParagraph(mo1, idx1, count1,ic0);
        // The list is produced after the paragraph. Swapping these two calls swaps the order in
        // which the intro and the list are produced inside the section.
        produceOverviewList(mo1, idx1, count1,ic0);
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        // The increment happens only when endProduction reports true, and it goes to the counter
        // on the shared context, not on this node.
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "1_1" marks the first child of step "1". Each nested method appends its own position,
      // so "1_1_2_1" names the first child of the second child of this section, which is
      // produceOverviewListItems.
      throw new TemplateNodeException("1_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds an empty-text paragraph whose whole content comes from produceOverviewActivities,
     * which runs between its beginProduction and endProduction calls.
     */
    private void produceOverviewParagraph(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setParameter("text", "");
        ni1.setParameter("paragraphStyle", "Texte");
        ni1.setParameter("characterStyle", "Policepardfaut");
        // removeEmptyParagraph is true because the paragraph's own text is empty. Its only content
        // is the intro, and that intro exists only when at least one activity is found.
        ni1.setParameter("removeEmptyParagraph", true);

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

      
        // Runs while this paragraph is open, making the intro nodes children of this paragraph.
        produceOverviewActivities(mo1, idx1, count1,ic0);
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "1_1_1" marks this as the first child of the overview section.
      throw new TemplateNodeException("1_1_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Searches from the selected element for Activity objects, removes nodoc-tagged ones, and
     * produces the intro sentence once for each activity that remains, with that activity as the
     * current element. With no results nothing is produced and the enclosing paragraph stays
     * empty.
     */
    private void produceOverviewActivities(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setInputMetaclass(ModelTree.class);
        // sort false asks the finder not to reorder its results. The same value is used in
        // produceOverviewListItems and produceDescriptionActivities, so all three visit the
        // activities in one order.
        ni1.setParameter("sort", false);
        ni1.setParameter("outputStereotype", "None");
        // Input is ModelTree and output is Activity, the same pair used by
        // produceOverviewListItems and produceDescriptionActivities. All three have to agree for
        // the intro, the list and the detailed sections to cover the same activities.
        ni1.setOutputMetaclass(Activity.class);
        ni1.setParameter("sequenceMode", true);
        ni1.setParameter("parentFilterStereotype", "None");
        ni1.setParameter("inputStereotype", "None");

      // Start production of this node instance
      INavigationBehavior beh1 = (INavigationBehavior) ni1.getNodeType().getNodeBehavior();
      // navigate receives the selected element with the index and count it was produced with. Its
      // result is then edited in place by filterNodoc.
      List<MObject> fts1 = beh1.navigate(ni1, mo1, idx1, count1, ic0);

      filterNodoc(fts1);
      // i1 and fts1.size() are read after filtering. If three activities are found and one is
      // tagged nodoc, the loop runs with indices 0 and 1 and a count of 2.
      for (int i1=0 ; i1<fts1.size() ; i1++) {
      // Process the sub-nodes iterating on fts1.get(i1)
         ic0.addContext(new IterationContext(fts1.get(i1)));
        // The intro is produced once per activity found, each time with the same startSeparator
        // sentence. How successive instances combine in the output is decided by the
        // CommaSeparatedList behavior.
        produceOverviewIntro(fts1.get(i1), i1,fts1.size(),ic0);
         // Pops the context pushed for this activity, so the next iteration and the caller see the
         // stack as it was before the loop.
         ic0.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "1_1_1_1" marks this finder as the first child of the overview paragraph.
      throw new TemplateNodeException("1_1_1_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a CommaSeparatedList node with empty text and empty separators, whose only fixed
     * wording is the startSeparator sentence. It produces no children.
     */
    private void produceOverviewIntro(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setParameter("text", "");
        // This literal is the only wording the overview intro carries; changing the intro means
        // editing this string.
        ni1.setParameter("startSeparator", "This section resumes activities defined in the model.");
        ni1.setParameter("characterStyle", "Policepardfaut");
        ni1.setParameter("separator", "");
        ni1.setParameter("endSeparator", "");

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

        // No sub-node to produce
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        // The intro is a leaf node, so this increment is its whole contribution to the counter.
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "1_1_1_1_1" is the deepest code on the intro path of the overview.
      throw new TemplateNodeException("1_1_1_1_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Opens a list node on the selected element and fills it, through produceOverviewListItems,
     * with one item per activity. The list node itself carries no text.
     */
    private void produceOverviewList(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setParameter("start", true);
        // "Bullet" is the listStyle passed to the ListNode; the rendering it selects is left to
        // that node's behavior.
        ni1.setParameter("listStyle", "Bullet");

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

      
        // Items are produced while the list is open, making them children of this list.
        produceOverviewListItems(mo1, idx1, count1,ic0);
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "1_1_2" marks the list as the second child of the overview section, after the
      // paragraph at "1_1_1".
      throw new TemplateNodeException("1_1_2",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Repeats the Activity search of produceOverviewActivities with identical settings instead of
     * reusing its result, then produces one list item per activity left after nodoc filtering.
     */
    private void produceOverviewListItems(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setInputMetaclass(ModelTree.class);
        ni1.setParameter("sort", false);
        ni1.setParameter("outputStereotype", "None");
        ni1.setOutputMetaclass(Activity.class);
        ni1.setParameter("sequenceMode", true);
        ni1.setParameter("parentFilterStereotype", "None");
        ni1.setParameter("inputStereotype", "None");

      // Start production of this node instance
      INavigationBehavior beh1 = (INavigationBehavior) ni1.getNodeType().getNodeBehavior();
      // navigate is called again on the selected element. Its result is independent of the list
      // built for the intro.
      List<MObject> fts1 = beh1.navigate(ni1, mo1, idx1, count1, ic0);

      filterNodoc(fts1);
      for (int i1=0 ; i1<fts1.size() ; i1++) {
      // Process the sub-nodes iterating on fts1.get(i1)
         ic0.addContext(new IterationContext(fts1.get(i1)));
        // Each item is produced with the activity as mo1, its index among the filtered results and
        // their total, so item i1 always corresponds to fts1.get(i1).
        produceOverviewListItem(fts1.get(i1), i1,fts1.size(),ic0);
         // Popping after each item keeps one pushed context per iteration, which leaves the stack
         // at its entry depth when the loop ends.
         ic0.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      throw new TemplateNodeException("1_1_2_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds one list item with empty text at listLevel 0. Its visible content comes from the
     * reference child produced inside it.
     */
    private void produceOverviewListItem(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setParameter("text", "");
        ni1.setParameter("paragraphStyle", "Texte");
        ni1.setParameter("characterStyle", "Policepardfaut");
        // Every item in this template uses level 0, so all activities sit on one list level.
        ni1.setParameter("listLevel", 0);

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

      
        // The reference is produced while the item is open, making it the item's child.
        produceOverviewListItemReference(mo1, idx1, count1,ic0);
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "1_1_2_1_1" names the item as the first child of the item loop.
      throw new TemplateNodeException("1_1_2_1_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a reference node on the activity whose text is the "$Name" token. Any substitution of
     * that token is done by the ReferenceNode behavior, not in this class.
     */
    private void produceOverviewListItemReference(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setParameter("text", "$Name");

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      // The reference has no children, so it is opened and then closed straight away.
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

        // No sub-node to produce
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // "1_1_2_1_1_1" is the deepest code in the overview branch.
      throw new TemplateNodeException("1_1_2_1_1_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds the second section for each selected element, titled "Activity description". Unlike
     * the overview it has startOnNewPage false, and its content is one subsection per activity.
     */
    private void produceDescriptionSection(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setParameter("startOnNewPage", false);
        // The fixed title is the same for every selected element, as it is in the overview.
        ni1.setParameter("text", "Activity description");
        ni1.setParameter("removeEmptySection", true);
        // "Titre n" here matches the overview, while the per-activity subsections inside use
        // "Titre n+1".
        ni1.setParameter("sectionStyle", "Titre n");
        ni1.setParameter("numbering", true);
        ni1.setParameter("showIcon", false);
        ni1.setParameter("alternativeText", "");

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

      
        // The activity subsections are produced while this section is open, making them its
        // children.
        produceDescriptionActivities(mo1, idx1, count1,ic0);
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "1_2" marks this as the second child of step "1", after the overview at "1_1".
      throw new TemplateNodeException("1_2",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Third copy of the Activity search. Each result is passed to produceActivityEntry with that
     * activity's iteration context pushed.
     */
    private void produceDescriptionActivities(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setInputMetaclass(ModelTree.class);
        ni1.setParameter("sort", false);
        ni1.setParameter("outputStereotype", "None");
        // The output metaclass Activity, with input ModelTree, matches the two overview searches,
        // so the detailed subsections line up with the overview list.
        ni1.setOutputMetaclass(Activity.class);
        ni1.setParameter("sequenceMode", true);
        ni1.setParameter("parentFilterStereotype", "None");
        ni1.setParameter("inputStereotype", "None");

      // Start production of this node instance
      INavigationBehavior beh1 = (INavigationBehavior) ni1.getNodeType().getNodeBehavior();
      // navigate runs on the selected element with its index and count from activate.
      List<MObject> fts1 = beh1.navigate(ni1, mo1, idx1, count1, ic0);

      // A nodoc-tagged activity is dropped here too, so it appears neither in the overview nor in
      // the detailed part.
      filterNodoc(fts1);
      for (int i1=0 ; i1<fts1.size() ; i1++) {
      // Process the sub-nodes iterating on fts1.get(i1)
         ic0.addContext(new IterationContext(fts1.get(i1)));
        // Each activity gets its own index and the filtered total, for example 0, 1 and 2 of 3
        // when three activities remain.
        produceActivityEntry(fts1.get(i1), i1,fts1.size(),ic0);
         ic0.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "1_2_1" identifies this search inside the description section.
      throw new TemplateNodeException("1_2_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Creates no node and only forwards to produceActivitySection. Its error code is "2", and the
     * codes of everything beneath it start with "2_1" rather than continuing the "1_2_1"
     * numbering.
     */
    private void produceActivityEntry(MObject mo0,
                          int idx0,
                          int count0, IterationContext ic0)
    throws TemplateNodeException {
    try {
      
        // Receives the activity, its index, count and the shared iteration context unchanged.
        produceActivitySection(mo0, idx0, count0,ic0);
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // A non-template exception from the forward call itself is wrapped with code "2"; anything
      // thrown deeper already carries a "2_1..." code and passes through.
      throw new TemplateNodeException("2",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds one subsection per activity, headed "[Activity]: $Name". In order it contains the
     * activity's description notes, then the workflow, responsibilities, incoming events, outgoing
     * events, actions, nodes and structured activity nodes subsections.
     */
    private void produceActivitySection(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
      ni1.setContext(activationContext);
      // This section is the only node in this class that has a bookmark set. What the bookmark
      // refers to is handled by the section behavior.
      ni1.setBookmark(true);

      // Set parameters for the node instance
        ni1.setParameter("startOnNewPage", false);
        // The bracketed prefix and the "$Name" token are passed as one string, and the section
        // node receives it unchanged.
        ni1.setParameter("text", "[Activity]: $Name");
        ni1.setParameter("removeEmptySection", true);
        // This section uses "Titre n+1", while of its subsections only the workflow subsection
        // also uses it; the others use "Titre n".
        ni1.setParameter("sectionStyle", "Titre n+1");
        ni1.setParameter("numbering", true);
        ni1.setParameter("showIcon", false);
        ni1.setParameter("alternativeText", "");

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

      
        // The eight calls below share this activity's mo1, index and count. Each one builds either
        // note paragraphs or one subsection, so the order of these calls is the order of the
        // content inside the activity section.
        produceActivityDescriptionNotes(mo1, idx1, count1,ic0);
        produceWorkflowSection(mo1, idx1, count1,ic0);
        produceResponsibilitiesSection(mo1, idx1, count1,ic0);
        produceIncomingEventsSection(mo1, idx1, count1,ic0);
        produceOutgoingEventsSection(mo1, idx1, count1,ic0);
        produceActionsSection(mo1, idx1, count1,ic0);
        produceNodesSection(mo1, idx1, count1,ic0);
        // The structured activity nodes subsection is the last child, so endProduction runs only
        // after all eight parts have been produced.
        produceStructuredNodesSection(mo1, idx1, count1,ic0);
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1" marks the section. Its eight children carry codes "2_1_1" through "2_1_8" in
      // call order.
      throw new TemplateNodeException("2_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Navigates from the activity to its Note objects named "description" and produces each one as
     * a paragraph directly inside the activity section, before any subsection.
     */
    private void produceActivityDescriptionNotes(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setInputMetaclass(ModelElement.class);
        ni1.setOutputMetaclass(Note.class);
        // Only notes named "description" are selected. Every note navigation in this class uses
        // this same name.
        ni1.setParameter("noteName", "description");
        // With sort false the notes keep the order that the navigation returns.
        ni1.setParameter("sort", false);
        ni1.setParameter("sequenceMode", true);

      // Start production of this node instance
      INavigationBehavior beh1 = (INavigationBehavior) ni1.getNodeType().getNodeBehavior();
      // Input ModelElement, output Note: the activity is treated only as a model element for this
      // lookup.
      List<MObject> fts1 = beh1.navigate(ni1, mo1, idx1, count1, ic0);

      // filterNodoc also runs on notes. A note is removed only if it is a ModelElement that
      // carries the nodoc tag.
      filterNodoc(fts1);
      for (int i1=0 ; i1<fts1.size() ; i1++) {
      // Process the sub-nodes iterating on fts1.get(i1)
         ic0.addContext(new IterationContext(fts1.get(i1)));
        // One paragraph is produced per remaining note, and each is given that note as its
        // element.
        produceActivityDescriptionContent(fts1.get(i1), i1,fts1.size(),ic0);
         ic0.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_1" is the first child of the activity section.
      throw new TemplateNodeException("2_1_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a paragraph whose text is the "$Content" token, produced on the note. It is a leaf
     * node with style "Texte".
     */
    private void produceActivityDescriptionContent(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setParameter("text", "$Content");
        ni1.setParameter("paragraphStyle", "Texte");
        ni1.setParameter("characterStyle", "Policepardfaut");
        // Unlike the empty wrapper paragraphs elsewhere, removeEmptyParagraph is false here,
        // leaving the handling of an empty note content to this flag's false setting.
        ni1.setParameter("removeEmptyParagraph", false);

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

        // No sub-node to produce
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_1_1" names the single leaf under the activity's note navigation.
      throw new TemplateNodeException("2_1_1_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds the "Activity workflow" subsection, which holds the description notes of each diagram
     * followed by the diagram itself.
     */
    private void produceWorkflowSection(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setParameter("startOnNewPage", false);
        ni1.setParameter("text", "Activity workflow");
        ni1.setParameter("removeEmptySection", true);
        // "Titre n+1" is the same style as the enclosing activity section, while the sibling
        // subsections that follow use "Titre n".
        ni1.setParameter("sectionStyle", "Titre n+1");
        ni1.setParameter("numbering", true);
        ni1.setParameter("showIcon", false);
        ni1.setParameter("alternativeText", "");

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

      
        // The diagrams are produced while the subsection is open, making them its children.
        produceWorkflowDiagrams(mo1, idx1, count1,ic0);
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_2" is the second child of the activity section.
      throw new TemplateNodeException("2_1_2",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Follows the "Product" relation from the activity to ActivityDiagram objects, drops nodoc
     * ones, and for each diagram produces its notes and then the diagram node.
     */
    private void produceWorkflowDiagrams(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setInputMetaclass(Activity.class);
        ni1.setParameter("sort", false);
        ni1.setParameter("outputStereotype", "None");
        // The relation is named explicitly, unlike the SmartFinder nodes elsewhere, which are
        // configured only by input and output metaclass.
        ni1.setParameter("relation", "Product");
        ni1.setOutputMetaclass(ActivityDiagram.class);
        ni1.setParameter("sequenceMode", true);
        ni1.setParameter("inputStereotype", "None");

      // Start production of this node instance
      INavigationBehavior beh1 = (INavigationBehavior) ni1.getNodeType().getNodeBehavior();
      // navigate runs on the activity passed down from produceActivitySection, not on the selected
      // package.
      List<MObject> fts1 = beh1.navigate(ni1, mo1, idx1, count1, ic0);

      filterNodoc(fts1);
      for (int i1=0 ; i1<fts1.size() ; i1++) {
      // Process the sub-nodes iterating on fts1.get(i1)
         ic0.addContext(new IterationContext(fts1.get(i1)));
        // mo2 is read after the push, and both children below receive the same diagram, index and
        // count.
        MObject mo2 = fts1.get(i1);
        produceWorkflowDiagramNotes(mo2, i1, fts1.size(),ic0);
        // The diagram node comes after the notes, so each diagram's description paragraphs come
        // before its diagram node.
        produceWorkflowDiagramCaption(mo2, i1, fts1.size(),ic0);
         // One pop matches the single push for this diagram, even though two children ran in
         // between.
         ic0.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_2_1" names the diagram navigation.
      throw new TemplateNodeException("2_1_2_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Applies the same "description" note navigation used for activities to a diagram. The results
     * become plain paragraphs inside the workflow subsection.
     */
    private void produceWorkflowDiagramNotes(MObject mo2,
                          int idx2,
                          int count2, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni2 = new NodeInstance();
      ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
      ni2.setContext(activationContext);

      // Set parameters for the node instance
        ni2.setInputMetaclass(ModelElement.class);
        ni2.setOutputMetaclass(Note.class);
        // Same note name as every other note navigation in this class.
        ni2.setParameter("noteName", "description");
        ni2.setParameter("sort", false);
        ni2.setParameter("sequenceMode", true);

      // Start production of this node instance
      INavigationBehavior beh2 = (INavigationBehavior) ni2.getNodeType().getNodeBehavior();
      // The index and count passed here are those of the diagram in its list, not of the activity.
      List<MObject> fts2 = beh2.navigate(ni2, mo2, idx2, count2, ic0);

      // Notes tagged nodoc are removed only when they are ModelElements, as in every other note
      // navigation.
      filterNodoc(fts2);
      for (int i2=0 ; i2<fts2.size() ; i2++) {
      // Process the sub-nodes iterating on fts2.get(i2)
         ic0.addContext(new IterationContext(fts2.get(i2)));
        // Pushes and pops per note keep the stack balanced around each paragraph.
        produceWorkflowDiagramNoteContent(fts2.get(i2), i2,fts2.size(),ic0);
         ic0.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_2_1_1" is the notes branch, the first of the two children of each diagram.
      throw new TemplateNodeException("2_1_2_1_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a paragraph holding the note's "$Content" in style "Texte". It is configured exactly
     * like produceActivityDescriptionContent, one level deeper.
     */
    private void produceWorkflowDiagramNoteContent(MObject mo2,
                          int idx2,
                          int count2, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni2 = new NodeInstance();
      ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
      ni2.setContext(activationContext);

      // Set parameters for the node instance
        ni2.setParameter("text", "$Content");
        ni2.setParameter("paragraphStyle", "Texte");
        ni2.setParameter("characterStyle", "Policepardfaut");
        ni2.setParameter("removeEmptyParagraph", false);

      // Start production of this node instance
      IProductionBehavior beh2 = (IProductionBehavior) ni2.getNodeType().getNodeBehavior();
      // A leaf node, so it is opened and closed with no children in between.
      beh2.beginProduction(ni2, mo2, idx2, count2, ic0);

        // No sub-node to produce
      // Close the node instance and count
      if (beh2.endProduction(ni2, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_2_1_1_1" is the deepest code in the workflow branch.
      throw new TemplateNodeException("2_1_2_1_1_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a diagram node on the ActivityDiagram, captioned from the ": $Name" string and styled
     * "Texte".
     */
    private void produceWorkflowDiagramCaption(MObject mo2,
                          int idx2,
                          int count2, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni2 = new NodeInstance();
      ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
      ni2.setContext(activationContext);

      // Set parameters for the node instance
        ni2.setParameter("paragraphStyle", "Texte");
        // Each diagram gets a new NodeInstance, so hasProduced starts out false for every one of
        // them.
        ni2.setParameter("hasProduced", false);
        // The caption string starts with a colon followed by the "$Name" token.
        ni2.setParameter("caption", ": $Name");

      // Start production of this node instance
      IProductionBehavior beh2 = (IProductionBehavior) ni2.getNodeType().getNodeBehavior();
      // The diagram node is produced on mo2, the diagram, not on the activity.
      beh2.beginProduction(ni2, mo2, idx2, count2, ic0);

        // No sub-node to produce
      // Close the node instance and count
      if (beh2.endProduction(ni2, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_2_1_2" marks the diagram as the second child of each diagram iteration.
      throw new TemplateNodeException("2_1_2_1_2",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds the "Responsibilities" subsection with a lead-in paragraph and then a two-column
     * table of the activity's partitions.
     */
    private void produceResponsibilitiesSection(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setParameter("startOnNewPage", false);
        ni1.setParameter("text", "Responsibilities");
        ni1.setParameter("removeEmptySection", true);
        // Uses "Titre n", as do the incoming events, outgoing events, actions, nodes and
        // structured nodes subsections.
        ni1.setParameter("sectionStyle", "Titre n");
        ni1.setParameter("numbering", true);
        ni1.setParameter("showIcon", false);
        ni1.setParameter("alternativeText", "");

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

      
        // The paragraph comes first, and its sentence refers to the table below it.
        produceResponsibilitiesParagraph(mo1, idx1, count1,ic0);
        // The table follows the paragraph; both are built on the same activity.
        produceResponsibilitiesTable(mo1, idx1, count1,ic0);
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_3" is the third child of the activity section.
      throw new TemplateNodeException("2_1_3",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds an empty-text wrapper around the responsibility intro, flagged removeEmptyParagraph
     * like the other wrapper paragraphs.
     */
    private void produceResponsibilitiesParagraph(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setParameter("text", "");
        ni1.setParameter("paragraphStyle", "Texte");
        ni1.setParameter("characterStyle", "Policepardfaut");
        ni1.setParameter("removeEmptyParagraph", true);

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

      
        // The partitions navigation runs inside this paragraph, so the intro nodes it produces are
        // the paragraph's children.
        produceResponsibilityPartitions(mo1, idx1, count1,ic0);
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_3_1" is the paragraph branch of the responsibilities subsection.
      throw new TemplateNodeException("2_1_3_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Follows "OwnedGroup" from the activity to ActivityPartition objects and produces the intro
     * once per partition found. An activity without partitions gets no intro.
     */
    private void produceResponsibilityPartitions(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setInputMetaclass(Activity.class);
        ni1.setParameter("sort", false);
        ni1.setParameter("outputStereotype", "None");
        // The same relation and metaclasses are used by produceResponsibilityRows, so the intro
        // and the table see the same partitions.
        ni1.setParameter("relation", "OwnedGroup");
        ni1.setOutputMetaclass(ActivityPartition.class);
        ni1.setParameter("sequenceMode", true);
        ni1.setParameter("inputStereotype", "None");

      // Start production of this node instance
      INavigationBehavior beh1 = (INavigationBehavior) ni1.getNodeType().getNodeBehavior();
      // navigate runs on the activity, with the activity's own index and count.
      List<MObject> fts1 = beh1.navigate(ni1, mo1, idx1, count1, ic0);

      // A partition tagged nodoc is left out of both the intro and, through the same filter in the
      // rows, the table.
      filterNodoc(fts1);
      for (int i1=0 ; i1<fts1.size() ; i1++) {
      // Process the sub-nodes iterating on fts1.get(i1)
         ic0.addContext(new IterationContext(fts1.get(i1)));
        // The intro is produced once for each partition that remains after filtering.
        produceResponsibilityIntro(fts1.get(i1), i1,fts1.size(),ic0);
         ic0.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_3_1_1" names this navigation.
      throw new TemplateNodeException("2_1_3_1_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds the responsibility intro, whose only wording is its startSeparator sentence. It has
     * empty text and separators, like the other intro nodes.
     */
    private void produceResponsibilityIntro(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setParameter("text", "");
        // The sentence refers to the table built next by produceResponsibilitiesTable, so the call
        // order in produceResponsibilitiesSection keeps the wording accurate.
        ni1.setParameter("startSeparator", "This section enumerates the responsibilities involved in the process (see the table below).");
        ni1.setParameter("characterStyle", "Policepardfaut");
        ni1.setParameter("separator", "");
        ni1.setParameter("endSeparator", "");

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

        // No sub-node to produce
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_3_1_1_1" is the intro leaf.
      throw new TemplateNodeException("2_1_3_1_1_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a two-column table. Header titles are set in slots 0 and 1, every other headerTitle
     * slot up to 49 is set empty, and the rows come from produceResponsibilityRows.
     */
    private void produceResponsibilitiesTable(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setParameter("headerTitle19", "");
        ni1.setParameter("headerTitle18", "");
        ni1.setParameter("headerTitle17", "");
        ni1.setParameter("headerTitle16", "");
        ni1.setParameter("headerTitle39", "");
        ni1.setParameter("headerTitle38", "");
        ni1.setParameter("headerTitle36", "");
        ni1.setParameter("headerTitle10", "");
        ni1.setParameter("headerTitle37", "");
        ni1.setParameter("headerTitle11", "");
        ni1.setParameter("headerTitle34", "");
        ni1.setParameter("headerTitle35", "");
        ni1.setParameter("headerTitle32", "");
        ni1.setParameter("headerTitle14", "");
        ni1.setParameter("headerTitle33", "");
        // headerTitle0 "Responsibility" and headerTitle1 "Description" line up with columnIndex 0
        // and 1 on the name cell and the note cell.
        ni1.setParameter("headerTitle0", "Responsibility");
        ni1.setParameter("tableWithHeader", true);
        ni1.setParameter("headerTitle15", "");
        ni1.setParameter("headerTitle30", "");
        // Every slot from headerTitle2 to headerTitle49 is set to an empty string, so only the
        // first two carry a title.
        ni1.setParameter("headerTitle1", "Description");
        ni1.setParameter("headerTitle12", "");
        ni1.setParameter("headerTitle31", "");
        ni1.setParameter("headerTitle2", "");
        ni1.setParameter("headerTitle13", "");
        ni1.setParameter("headerTitle3", "");
        ni1.setParameter("headerTitle4", "");
        ni1.setParameter("headerAlignment", "CENTER");
        ni1.setParameter("headerTitle5", "");
        ni1.setParameter("headerTitle6", "");
        ni1.setParameter("headerTitle7", "");
        ni1.setParameter("headerTitle8", "");
        ni1.setParameter("headerTitle9", "");
        ni1.setParameter("headerTitle49", "");
        // nbLines is 2, which equals the number of non-empty header titles and of distinct
        // columnIndex values the rows write.
        ni1.setParameter("nbLines", 2);
        // "ListeclaireAccent1" is passed unchanged as the table style name; the same value is used
        // in every table in this class.
        ni1.setParameter("tableStyle", "ListeclaireAccent1");
        ni1.setParameter("caption", "");
        ni1.setParameter("headerTitle28", "");
        ni1.setParameter("headerTitle27", "");
        ni1.setParameter("headerTitle29", "");
        ni1.setParameter("headerTitle23", "");
        ni1.setParameter("headerTitle24", "");
        ni1.setParameter("headerTitle25", "");
        ni1.setParameter("headerTitle26", "");
        ni1.setParameter("headerTitle20", "");
        ni1.setParameter("headerTitle40", "");
        ni1.setParameter("headerTitle21", "");
        ni1.setParameter("horizontal", true);
        ni1.setParameter("headerTitle22", "");
        ni1.setParameter("tableAlignment", "BOTH");
        ni1.setParameter("headerTitle42", "");
        ni1.setParameter("headerTitle41", "");
        ni1.setParameter("headerTitle44", "");
        ni1.setParameter("headerTitle43", "");
        ni1.setParameter("headerTitle46", "");
        ni1.setParameter("headerTitle45", "");
        ni1.setParameter("headerTitle48", "");
        ni1.setParameter("headerTitle47", "");

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

      
        // The rows are produced while the table is open, making the cells the table's children.
        produceResponsibilityRows(mo1, idx1, count1,ic0);
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_3_2" is the table branch of the responsibilities subsection.
      throw new TemplateNodeException("2_1_3_2",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Repeats the OwnedGroup navigation of produceResponsibilityPartitions. For each partition, a
     * name cell and then description cells are produced under the table.
     */
    private void produceResponsibilityRows(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setInputMetaclass(Activity.class);
        ni1.setParameter("sort", false);
        ni1.setParameter("outputStereotype", "None");
        // The relation and output metaclass must match produceResponsibilityPartitions for the
        // intro sentence and the table rows to describe the same partitions.
        ni1.setParameter("relation", "OwnedGroup");
        ni1.setOutputMetaclass(ActivityPartition.class);
        ni1.setParameter("sequenceMode", true);
        ni1.setParameter("inputStereotype", "None");

      // Start production of this node instance
      INavigationBehavior beh1 = (INavigationBehavior) ni1.getNodeType().getNodeBehavior();
      // navigate is called again on the activity rather than reusing the list from the intro.
      List<MObject> fts1 = beh1.navigate(ni1, mo1, idx1, count1, ic0);

      filterNodoc(fts1);
      for (int i1=0 ; i1<fts1.size() ; i1++) {
      // Process the sub-nodes iterating on fts1.get(i1)
         ic0.addContext(new IterationContext(fts1.get(i1)));
        // mo2 is taken after the push, and the name cell and the notes both use this partition.
        MObject mo2 = fts1.get(i1);
        // The name cell at column 0 is produced before the notes at column 1, following the
        // header's column order.
        produceResponsibilityName(mo2, i1, fts1.size(),ic0);
        produceResponsibilityNotes(mo2, i1, fts1.size(),ic0);
         // One pop per partition restores the stack after both cells have been produced.
         ic0.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_3_2_1" names the row navigation.
      throw new TemplateNodeException("2_1_3_2_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a table cell at column 0 whose text is the partition's "$Name" token, with
     * insertionEnabled set true.
     */
    private void produceResponsibilityName(MObject mo2,
                          int idx2,
                          int count2, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni2 = new NodeInstance();
      ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
      ni2.setContext(activationContext);

      // Set parameters for the node instance
        ni2.setParameter("insertionEnabled", true);
        ni2.setParameter("alignment", "LEFT");
        ni2.setParameter("text", "$Name");
        ni2.setParameter("paragraphStyle", "Normal");
        ni2.setParameter("characterStyle", "Policepardfaut");
        // columnIndex 0 matches headerTitle0 "Responsibility".
        ni2.setParameter("columnIndex", 0);

      // Start production of this node instance
      IProductionBehavior beh2 = (IProductionBehavior) ni2.getNodeType().getNodeBehavior();
      // The cell is opened on the partition, so the "$Name" token refers to the partition's data.
      beh2.beginProduction(ni2, mo2, idx2, count2, ic0);

        // No sub-node to produce
      // Close the node instance and count
      if (beh2.endProduction(ni2, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_3_2_1_1" is the name cell.
      throw new TemplateNodeException("2_1_3_2_1_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Finds the partition's "description" notes and makes each one a cell in column 1. A partition
     * with two such notes produces two column-1 cells, and one with none produces no column-1 cell
     * at all.
     */
    private void produceResponsibilityNotes(MObject mo2,
                          int idx2,
                          int count2, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni2 = new NodeInstance();
      ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
      ni2.setContext(activationContext);

      // Set parameters for the node instance
        ni2.setInputMetaclass(ModelElement.class);
        ni2.setOutputMetaclass(Note.class);
        ni2.setParameter("noteName", "description");
        ni2.setParameter("sort", false);
        ni2.setParameter("sequenceMode", true);

      // Start production of this node instance
      INavigationBehavior beh2 = (INavigationBehavior) ni2.getNodeType().getNodeBehavior();
      // navigate runs on the partition, with the partition's index and count.
      List<MObject> fts2 = beh2.navigate(ni2, mo2, idx2, count2, ic0);

      // Nodoc-tagged notes that are ModelElements are removed before the cells are produced.
      filterNodoc(fts2);
      for (int i2=0 ; i2<fts2.size() ; i2++) {
      // Process the sub-nodes iterating on fts2.get(i2)
         ic0.addContext(new IterationContext(fts2.get(i2)));
        // One cell is produced per remaining note, each given the note as its element.
        produceResponsibilityNoteContent(fts2.get(i2), i2,fts2.size(),ic0);
         ic0.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_3_2_1_2" is the note branch of each row.
      throw new TemplateNodeException("2_1_3_2_1_2",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a column-1 cell holding the note's "$Content". Apart from text and columnIndex, its
     * settings match the name cell.
     */
    private void produceResponsibilityNoteContent(MObject mo2,
                          int idx2,
                          int count2, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni2 = new NodeInstance();
      ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
      ni2.setContext(activationContext);

      // Set parameters for the node instance
        ni2.setParameter("insertionEnabled", true);
        ni2.setParameter("alignment", "LEFT");
        ni2.setParameter("text", "$Content");
        ni2.setParameter("paragraphStyle", "Normal");
        ni2.setParameter("characterStyle", "Policepardfaut");
        // columnIndex 1 matches headerTitle1 "Description".
        ni2.setParameter("columnIndex", 1);

      // Start production of this node instance
      IProductionBehavior beh2 = (IProductionBehavior) ni2.getNodeType().getNodeBehavior();
      beh2.beginProduction(ni2, mo2, idx2, count2, ic0);

        // No sub-node to produce
      // Close the node instance and count
      if (beh2.endProduction(ni2, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_3_2_1_2_1" is the deepest code in the responsibilities branch.
      throw new TemplateNodeException("2_1_3_2_1_2_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds the "Incoming Events" subsection for AcceptSignalAction objects found from the
     * activity: an intro paragraph, then a Name/Description table.
     */
    private void produceIncomingEventsSection(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setParameter("startOnNewPage", false);
        // Fixed heading text, the same for every activity.
        ni1.setParameter("text", "Incoming Events");
        ni1.setParameter("removeEmptySection", true);
        ni1.setParameter("sectionStyle", "Titre n");
        ni1.setParameter("numbering", true);
        ni1.setParameter("showIcon", false);
        ni1.setParameter("alternativeText", "");

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

      
        // The intro paragraph comes before the table, as in the responsibilities subsection.
        produceIncomingEventsParagraph(mo1, idx1, count1,ic0);
        // The table follows, built from its own search for the same accept-signal actions.
        produceIncomingEventsTable(mo1, idx1, count1,ic0);
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_4" is the fourth child of the activity section.
      throw new TemplateNodeException("2_1_4",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a wrapper paragraph whose only content is the intro, produced once per accept-signal
     * action.
     */
    private void produceIncomingEventsParagraph(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setParameter("text", "");
        ni1.setParameter("paragraphStyle", "Texte");
        ni1.setParameter("characterStyle", "Policepardfaut");
        ni1.setParameter("removeEmptyParagraph", true);

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

      
        // The finder runs inside the paragraph, so its intro nodes become the paragraph's
        // children.
        produceIncomingEventsAccepts(mo1, idx1, count1,ic0);
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_4_1" is the paragraph branch.
      throw new TemplateNodeException("2_1_4_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Searches with input Activity and output AcceptSignalAction. The same settings are repeated
     * in produceIncomingEventsRows, and the two have to change together.
     */
    private void produceIncomingEventsAccepts(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setInputMetaclass(Activity.class);
        ni1.setParameter("sort", false);
        ni1.setParameter("outputStereotype", "None");
        // The output metaclass decides which actions count as incoming events here.
        ni1.setOutputMetaclass(AcceptSignalAction.class);
        ni1.setParameter("sequenceMode", true);
        ni1.setParameter("parentFilterStereotype", "None");
        ni1.setParameter("inputStereotype", "None");

      // Start production of this node instance
      INavigationBehavior beh1 = (INavigationBehavior) ni1.getNodeType().getNodeBehavior();
      // The search starts from the activity, with the activity's own index and count.
      List<MObject> fts1 = beh1.navigate(ni1, mo1, idx1, count1, ic0);

      // Actions tagged nodoc are dropped before the count used by the loop is read.
      filterNodoc(fts1);
      for (int i1=0 ; i1<fts1.size() ; i1++) {
      // Process the sub-nodes iterating on fts1.get(i1)
         ic0.addContext(new IterationContext(fts1.get(i1)));
        // The intro is produced once per action found. With zero actions the wrapper paragraph
        // gets no content.
        produceIncomingEventsIntro(fts1.get(i1), i1,fts1.size(),ic0);
         ic0.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_4_1_1" names this finder.
      throw new TemplateNodeException("2_1_4_1_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds the incoming events intro: a CommaSeparatedList node whose only wording is its
     * startSeparator sentence.
     */
    private void produceIncomingEventsIntro(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setParameter("text", "");
        // This literal is the whole intro wording for incoming events.
        ni1.setParameter("startSeparator", "This section describes the incoming events occurred in the process.");
        ni1.setParameter("characterStyle", "Policepardfaut");
        ni1.setParameter("separator", "");
        ni1.setParameter("endSeparator", "");

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

        // No sub-node to produce
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_4_1_1_1" is the intro leaf.
      throw new TemplateNodeException("2_1_4_1_1_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a table with "Name" and "Description" headers and nbLines 2, with rows from
     * produceIncomingEventsRows. Apart from the first header it has the same settings as the
     * responsibilities table.
     */
    private void produceIncomingEventsTable(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setParameter("headerTitle19", "");
        ni1.setParameter("headerTitle18", "");
        ni1.setParameter("headerTitle17", "");
        ni1.setParameter("headerTitle16", "");
        ni1.setParameter("headerTitle39", "");
        ni1.setParameter("headerTitle38", "");
        ni1.setParameter("headerTitle36", "");
        ni1.setParameter("headerTitle10", "");
        ni1.setParameter("headerTitle37", "");
        ni1.setParameter("headerTitle11", "");
        ni1.setParameter("headerTitle34", "");
        ni1.setParameter("headerTitle35", "");
        ni1.setParameter("headerTitle32", "");
        ni1.setParameter("headerTitle14", "");
        ni1.setParameter("headerTitle33", "");
        // "Name" here, where the responsibilities table uses "Responsibility"; the remaining
        // parameters match that table value for value.
        ni1.setParameter("headerTitle0", "Name");
        ni1.setParameter("tableWithHeader", true);
        ni1.setParameter("headerTitle15", "");
        ni1.setParameter("headerTitle30", "");
        // headerTitle1 "Description" matches the columnIndex 1 set by
        // produceIncomingEventNoteContent.
        ni1.setParameter("headerTitle1", "Description");
        ni1.setParameter("headerTitle12", "");
        ni1.setParameter("headerTitle31", "");
        ni1.setParameter("headerTitle2", "");
        ni1.setParameter("headerTitle13", "");
        ni1.setParameter("headerTitle3", "");
        ni1.setParameter("headerTitle4", "");
        ni1.setParameter("headerAlignment", "CENTER");
        ni1.setParameter("headerTitle5", "");
        ni1.setParameter("headerTitle6", "");
        ni1.setParameter("headerTitle7", "");
        ni1.setParameter("headerTitle8", "");
        ni1.setParameter("headerTitle9", "");
        ni1.setParameter("headerTitle49", "");
        // Two lines, matching the two columns written per action.
        ni1.setParameter("nbLines", 2);
        ni1.setParameter("tableStyle", "ListeclaireAccent1");
        ni1.setParameter("caption", "");
        ni1.setParameter("headerTitle28", "");
        ni1.setParameter("headerTitle27", "");
        ni1.setParameter("headerTitle29", "");
        ni1.setParameter("headerTitle23", "");
        ni1.setParameter("headerTitle24", "");
        ni1.setParameter("headerTitle25", "");
        ni1.setParameter("headerTitle26", "");
        ni1.setParameter("headerTitle20", "");
        ni1.setParameter("headerTitle40", "");
        ni1.setParameter("headerTitle21", "");
        ni1.setParameter("horizontal", true);
        ni1.setParameter("headerTitle22", "");
        ni1.setParameter("tableAlignment", "BOTH");
        ni1.setParameter("headerTitle42", "");
        ni1.setParameter("headerTitle41", "");
        ni1.setParameter("headerTitle44", "");
        ni1.setParameter("headerTitle43", "");
        ni1.setParameter("headerTitle46", "");
        ni1.setParameter("headerTitle45", "");
        ni1.setParameter("headerTitle48", "");
        ni1.setParameter("headerTitle47", "");

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

      
        // The rows are produced while the table is open.
        produceIncomingEventsRows(mo1, idx1, count1,ic0);
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_4_2" is the table branch.
      throw new TemplateNodeException("2_1_4_2",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Repeats the AcceptSignalAction search. For each action found, a name cell and then its
     * description cells are produced.
     */
    private void produceIncomingEventsRows(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setInputMetaclass(Activity.class);
        ni1.setParameter("sort", false);
        ni1.setParameter("outputStereotype", "None");
        // Has to stay the same as the output metaclass in produceIncomingEventsAccepts for the
        // intro and the table to cover the same actions.
        ni1.setOutputMetaclass(AcceptSignalAction.class);
        ni1.setParameter("sequenceMode", true);
        ni1.setParameter("parentFilterStereotype", "None");
        ni1.setParameter("inputStereotype", "None");

      // Start production of this node instance
      INavigationBehavior beh1 = (INavigationBehavior) ni1.getNodeType().getNodeBehavior();
      // navigate runs on the activity, independently of the intro's search.
      List<MObject> fts1 = beh1.navigate(ni1, mo1, idx1, count1, ic0);

      // The same nodoc filter is applied as in the intro search.
      filterNodoc(fts1);
      for (int i1=0 ; i1<fts1.size() ; i1++) {
      // Process the sub-nodes iterating on fts1.get(i1)
         ic0.addContext(new IterationContext(fts1.get(i1)));
        // Both cells below receive this action with the same index and count.
        MObject mo2 = fts1.get(i1);
        // The column-0 name cell comes first.
        produceIncomingEventName(mo2, i1, fts1.size(),ic0);
        // Description cells for column 1 follow the name cell.
        produceIncomingEventNotes(mo2, i1, fts1.size(),ic0);
         ic0.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_4_2_1" names the row navigation.
      throw new TemplateNodeException("2_1_4_2_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a column-0 cell with the action's "$Name" token.
     */
    private void produceIncomingEventName(MObject mo2,
                          int idx2,
                          int count2, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni2 = new NodeInstance();
      ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
      ni2.setContext(activationContext);

      // Set parameters for the node instance
        ni2.setParameter("insertionEnabled", true);
        ni2.setParameter("alignment", "LEFT");
        // The "$Name" token is passed unchanged to the cell node, which receives the action as its
        // element.
        ni2.setParameter("text", "$Name");
        ni2.setParameter("paragraphStyle", "Normal");
        ni2.setParameter("characterStyle", "Policepardfaut");
        // Column 0 matches the "Name" header.
        ni2.setParameter("columnIndex", 0);

      // Start production of this node instance
      IProductionBehavior beh2 = (IProductionBehavior) ni2.getNodeType().getNodeBehavior();
      beh2.beginProduction(ni2, mo2, idx2, count2, ic0);

        // No sub-node to produce
      // Close the node instance and count
      if (beh2.endProduction(ni2, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_4_2_1_1" is the name cell.
      throw new TemplateNodeException("2_1_4_2_1_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Finds the "description" notes of an accept-signal action. Each note becomes one column-1
     * cell, and none are produced when the action has no such note.
     */
    private void produceIncomingEventNotes(MObject mo2,
                          int idx2,
                          int count2, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni2 = new NodeInstance();
      ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
      ni2.setContext(activationContext);

      // Set parameters for the node instance
        ni2.setInputMetaclass(ModelElement.class);
        ni2.setOutputMetaclass(Note.class);
        // Same note name as everywhere else in this class.
        ni2.setParameter("noteName", "description");
        ni2.setParameter("sort", false);
        ni2.setParameter("sequenceMode", true);

      // Start production of this node instance
      INavigationBehavior beh2 = (INavigationBehavior) ni2.getNodeType().getNodeBehavior();
      // navigate runs on the action, not on the activity.
      List<MObject> fts2 = beh2.navigate(ni2, mo2, idx2, count2, ic0);

      // Notes tagged nodoc are removed before cells are produced.
      filterNodoc(fts2);
      for (int i2=0 ; i2<fts2.size() ; i2++) {
      // Process the sub-nodes iterating on fts2.get(i2)
         ic0.addContext(new IterationContext(fts2.get(i2)));
        produceIncomingEventNoteContent(fts2.get(i2), i2,fts2.size(),ic0);
         ic0.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_4_2_1_2" is the note branch.
      throw new TemplateNodeException("2_1_4_2_1_2",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a column-1 cell holding the note's "$Content".
     */
    private void produceIncomingEventNoteContent(MObject mo2,
                          int idx2,
                          int count2, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni2 = new NodeInstance();
      ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
      ni2.setContext(activationContext);

      // Set parameters for the node instance
        ni2.setParameter("insertionEnabled", true);
        ni2.setParameter("alignment", "LEFT");
        // The "$Content" token is passed unchanged, with the note as the cell's element.
        ni2.setParameter("text", "$Content");
        ni2.setParameter("paragraphStyle", "Normal");
        ni2.setParameter("characterStyle", "Policepardfaut");
        // columnIndex 1 matches headerTitle1 "Description".
        ni2.setParameter("columnIndex", 1);

      // Start production of this node instance
      IProductionBehavior beh2 = (IProductionBehavior) ni2.getNodeType().getNodeBehavior();
      beh2.beginProduction(ni2, mo2, idx2, count2, ic0);

        // No sub-node to produce
      // Close the node instance and count
      if (beh2.endProduction(ni2, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_4_2_1_2_1" is the deepest code in the incoming events branch.
      throw new TemplateNodeException("2_1_4_2_1_2_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds the "Outgoing Events" subsection. It is laid out like the incoming events subsection,
     * but for SendSignalAction objects.
     */
    private void produceOutgoingEventsSection(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setParameter("startOnNewPage", false);
        // Fixed heading text, the same for every activity.
        ni1.setParameter("text", "Outgoing Events");
        ni1.setParameter("removeEmptySection", true);
        ni1.setParameter("sectionStyle", "Titre n");
        ni1.setParameter("numbering", true);
        ni1.setParameter("showIcon", false);
        ni1.setParameter("alternativeText", "");

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

      
        // The intro paragraph comes before the table.
        produceOutgoingEventsParagraph(mo1, idx1, count1,ic0);
        // The table repeats the search for send-signal actions rather than reusing the intro's
        // result.
        produceOutgoingEventsTable(mo1, idx1, count1,ic0);
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_5" is the fifth child of the activity section.
      throw new TemplateNodeException("2_1_5",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a wrapper paragraph for the outgoing events intro, with empty text and
     * removeEmptyParagraph true.
     */
    private void produceOutgoingEventsParagraph(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setParameter("text", "");
        ni1.setParameter("paragraphStyle", "Texte");
        ni1.setParameter("characterStyle", "Policepardfaut");
        ni1.setParameter("removeEmptyParagraph", true);

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

      
        // The finder runs inside this paragraph, so the intro nodes become its children.
        produceOutgoingEventsSends(mo1, idx1, count1,ic0);
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_5_1" is the paragraph branch.
      throw new TemplateNodeException("2_1_5_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Searches from the activity for SendSignalAction objects, drops nodoc ones, and produces the
     * intro once per action found.
     */
    private void produceOutgoingEventsSends(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setInputMetaclass(Activity.class);
        ni1.setParameter("sort", false);
        ni1.setParameter("outputStereotype", "None");
        // SendSignalAction is the only setting that differs from produceIncomingEventsAccepts, and
        // it has to match produceOutgoingEventsRows.
        ni1.setOutputMetaclass(SendSignalAction.class);
        ni1.setParameter("sequenceMode", true);
        ni1.setParameter("parentFilterStereotype", "None");
        ni1.setParameter("inputStereotype", "None");

      // Start production of this node instance
      INavigationBehavior beh1 = (INavigationBehavior) ni1.getNodeType().getNodeBehavior();
      // The search starts from the activity with the activity's index and count.
      List<MObject> fts1 = beh1.navigate(ni1, mo1, idx1, count1, ic0);

      // Nodoc filtering happens before the loop reads the size.
      filterNodoc(fts1);
      for (int i1=0 ; i1<fts1.size() ; i1++) {
      // Process the sub-nodes iterating on fts1.get(i1)
         ic0.addContext(new IterationContext(fts1.get(i1)));
        produceOutgoingEventsIntro(fts1.get(i1), i1,fts1.size(),ic0);
         ic0.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_5_1_1" names this finder.
      throw new TemplateNodeException("2_1_5_1_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds the outgoing events intro, with empty text and separators around its startSeparator
     * sentence.
     */
    private void produceOutgoingEventsIntro(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setParameter("text", "");
        // The only wording of the outgoing intro lives in this literal.
        ni1.setParameter("startSeparator", "This section describes the outgoing events occurred in the process.");
        ni1.setParameter("characterStyle", "Policepardfaut");
        ni1.setParameter("separator", "");
        ni1.setParameter("endSeparator", "");

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

        // No sub-node to produce
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_5_1_1_1" is the intro leaf.
      throw new TemplateNodeException("2_1_5_1_1_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a two-column table with "Name" and "Description" headers for the send-signal actions,
     * with the same settings as the incoming events table.
     */
    private void produceOutgoingEventsTable(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setParameter("headerTitle19", "");
        ni1.setParameter("headerTitle18", "");
        ni1.setParameter("headerTitle17", "");
        ni1.setParameter("headerTitle16", "");
        ni1.setParameter("headerTitle39", "");
        ni1.setParameter("headerTitle38", "");
        ni1.setParameter("headerTitle36", "");
        ni1.setParameter("headerTitle10", "");
        ni1.setParameter("headerTitle37", "");
        ni1.setParameter("headerTitle11", "");
        ni1.setParameter("headerTitle34", "");
        ni1.setParameter("headerTitle35", "");
        ni1.setParameter("headerTitle32", "");
        ni1.setParameter("headerTitle14", "");
        ni1.setParameter("headerTitle33", "");
        // headerTitle0 "Name" lines up with the column-0 name cell in produceOutgoingEventName.
        ni1.setParameter("headerTitle0", "Name");
        ni1.setParameter("tableWithHeader", true);
        ni1.setParameter("headerTitle15", "");
        ni1.setParameter("headerTitle30", "");
        // headerTitle1 "Description" lines up with the column-1 note cells.
        ni1.setParameter("headerTitle1", "Description");
        ni1.setParameter("headerTitle12", "");
        ni1.setParameter("headerTitle31", "");
        ni1.setParameter("headerTitle2", "");
        ni1.setParameter("headerTitle13", "");
        ni1.setParameter("headerTitle3", "");
        ni1.setParameter("headerTitle4", "");
        ni1.setParameter("headerAlignment", "CENTER");
        ni1.setParameter("headerTitle5", "");
        ni1.setParameter("headerTitle6", "");
        ni1.setParameter("headerTitle7", "");
        ni1.setParameter("headerTitle8", "");
        ni1.setParameter("headerTitle9", "");
        ni1.setParameter("headerTitle49", "");
        // Two lines, one for each of the two non-empty headers.
        ni1.setParameter("nbLines", 2);
        ni1.setParameter("tableStyle", "ListeclaireAccent1");
        ni1.setParameter("caption", "");
        ni1.setParameter("headerTitle28", "");
        ni1.setParameter("headerTitle27", "");
        ni1.setParameter("headerTitle29", "");
        ni1.setParameter("headerTitle23", "");
        ni1.setParameter("headerTitle24", "");
        ni1.setParameter("headerTitle25", "");
        ni1.setParameter("headerTitle26", "");
        ni1.setParameter("headerTitle20", "");
        ni1.setParameter("headerTitle40", "");
        ni1.setParameter("headerTitle21", "");
        ni1.setParameter("horizontal", true);
        ni1.setParameter("headerTitle22", "");
        ni1.setParameter("tableAlignment", "BOTH");
        ni1.setParameter("headerTitle42", "");
        ni1.setParameter("headerTitle41", "");
        ni1.setParameter("headerTitle44", "");
        ni1.setParameter("headerTitle43", "");
        ni1.setParameter("headerTitle46", "");
        ni1.setParameter("headerTitle45", "");
        ni1.setParameter("headerTitle48", "");
        ni1.setParameter("headerTitle47", "");

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

      
        // The rows are produced while the table is open.
        produceOutgoingEventsRows(mo1, idx1, count1,ic0);
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_5_2" is the table branch.
      throw new TemplateNodeException("2_1_5_2",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Repeats the SendSignalAction search and, for each action, produces a name cell followed by
     * its description cells.
     */
    private void produceOutgoingEventsRows(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setInputMetaclass(Activity.class);
        ni1.setParameter("sort", false);
        ni1.setParameter("outputStereotype", "None");
        // Must stay the same as the output metaclass in produceOutgoingEventsSends.
        ni1.setOutputMetaclass(SendSignalAction.class);
        ni1.setParameter("sequenceMode", true);
        ni1.setParameter("parentFilterStereotype", "None");
        ni1.setParameter("inputStereotype", "None");

      // Start production of this node instance
      INavigationBehavior beh1 = (INavigationBehavior) ni1.getNodeType().getNodeBehavior();
      // navigate runs on the activity again rather than reusing the intro's list.
      List<MObject> fts1 = beh1.navigate(ni1, mo1, idx1, count1, ic0);

      // Filtering here mirrors the intro's search, so both agree on the actions.
      filterNodoc(fts1);
      for (int i1=0 ; i1<fts1.size() ; i1++) {
      // Process the sub-nodes iterating on fts1.get(i1)
         ic0.addContext(new IterationContext(fts1.get(i1)));
        // The action is read after its context is pushed, and both cells use it.
        MObject mo2 = fts1.get(i1);
        // The column-0 name cell comes first.
        produceOutgoingEventName(mo2, i1, fts1.size(),ic0);
        // The column-1 description cells follow.
        produceOutgoingEventNotes(mo2, i1, fts1.size(),ic0);
         // The pop matches this action's push.
         ic0.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_5_2_1" names the row navigation.
      throw new TemplateNodeException("2_1_5_2_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a column-0 cell holding the send-signal action's "$Name" token.
     */
    private void produceOutgoingEventName(MObject mo2,
                          int idx2,
                          int count2, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni2 = new NodeInstance();
      ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
      ni2.setContext(activationContext);

      // Set parameters for the node instance
        ni2.setParameter("insertionEnabled", true);
        ni2.setParameter("alignment", "LEFT");
        // The cell receives the action as its element along with this text.
        ni2.setParameter("text", "$Name");
        ni2.setParameter("paragraphStyle", "Normal");
        ni2.setParameter("characterStyle", "Policepardfaut");
        // Column 0 matches the "Name" header.
        ni2.setParameter("columnIndex", 0);

      // Start production of this node instance
      IProductionBehavior beh2 = (IProductionBehavior) ni2.getNodeType().getNodeBehavior();
      beh2.beginProduction(ni2, mo2, idx2, count2, ic0);

        // No sub-node to produce
      // Close the node instance and count
      if (beh2.endProduction(ni2, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_5_2_1_1" is the name cell.
      throw new TemplateNodeException("2_1_5_2_1_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Finds the "description" notes of a send-signal action and produces one column-1 cell per
     * note.
     */
    private void produceOutgoingEventNotes(MObject mo2,
                          int idx2,
                          int count2, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni2 = new NodeInstance();
      ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
      ni2.setContext(activationContext);

      // Set parameters for the node instance
        ni2.setInputMetaclass(ModelElement.class);
        ni2.setOutputMetaclass(Note.class);
        // Same note name as every other note navigation in this class.
        ni2.setParameter("noteName", "description");
        ni2.setParameter("sort", false);
        ni2.setParameter("sequenceMode", true);

      // Start production of this node instance
      INavigationBehavior beh2 = (INavigationBehavior) ni2.getNodeType().getNodeBehavior();
      // navigate runs on the action, with the action's index and count.
      List<MObject> fts2 = beh2.navigate(ni2, mo2, idx2, count2, ic0);

      // A nodoc-tagged note that is a ModelElement is removed here.
      filterNodoc(fts2);
      for (int i2=0 ; i2<fts2.size() ; i2++) {
      // Process the sub-nodes iterating on fts2.get(i2)
         ic0.addContext(new IterationContext(fts2.get(i2)));
        produceOutgoingEventNoteContent(fts2.get(i2), i2,fts2.size(),ic0);
         ic0.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_5_2_1_2" is the note branch.
      throw new TemplateNodeException("2_1_5_2_1_2",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a column-1 cell with the note's "$Content".
     */
    private void produceOutgoingEventNoteContent(MObject mo2,
                          int idx2,
                          int count2, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni2 = new NodeInstance();
      ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
      ni2.setContext(activationContext);

      // Set parameters for the node instance
        ni2.setParameter("insertionEnabled", true);
        ni2.setParameter("alignment", "LEFT");
        // The "$Content" token is passed unchanged, with the note as the element.
        ni2.setParameter("text", "$Content");
        ni2.setParameter("paragraphStyle", "Normal");
        ni2.setParameter("characterStyle", "Policepardfaut");
        // Column 1 matches headerTitle1 "Description".
        ni2.setParameter("columnIndex", 1);

      // Start production of this node instance
      IProductionBehavior beh2 = (IProductionBehavior) ni2.getNodeType().getNodeBehavior();
      beh2.beginProduction(ni2, mo2, idx2, count2, ic0);

        // No sub-node to produce
      // Close the node instance and count
      if (beh2.endProduction(ni2, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_5_2_1_2_1" is the deepest code in the outgoing events branch.
      throw new TemplateNodeException("2_1_5_2_1_2_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds the "Actions" subsection with three runs in order: opaque actions, call-behavior
     * actions and call-operation actions. Each action becomes a "Soustitre" heading paragraph
     * followed by its description notes, and no table is used here.
     */
    private void produceActionsSection(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setParameter("startOnNewPage", false);
        // Fixed heading text, the same for every activity.
        ni1.setParameter("text", "Actions");
        ni1.setParameter("removeEmptySection", true);
        ni1.setParameter("sectionStyle", "Titre n");
        ni1.setParameter("numbering", true);
        ni1.setParameter("showIcon", false);
        ni1.setParameter("alternativeText", "");

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

      
        // Opaque actions come first; each of the three calls runs its own search from the
        // activity.
        produceOpaqueActions(mo1, idx1, count1,ic0);
        // Call-behavior actions follow, each with an extra sentence naming the called behavior.
        produceCallBehaviorActions(mo1, idx1, count1,ic0);
        // Call-operation actions come last and get only a name and notes.
        produceCallOperationActions(mo1, idx1, count1,ic0);
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_6" is the sixth child of the activity section.
      throw new TemplateNodeException("2_1_6",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Searches from the activity for OpaqueAction objects and produces each one's name paragraph
     * followed by its description notes.
     */
    private void produceOpaqueActions(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setInputMetaclass(Activity.class);
        ni1.setParameter("sort", false);
        ni1.setParameter("outputStereotype", "None");
        // OpaqueAction is the only setting that differs from the other two action searches in this
        // subsection.
        ni1.setOutputMetaclass(OpaqueAction.class);
        ni1.setParameter("sequenceMode", true);
        ni1.setParameter("parentFilterStereotype", "None");
        ni1.setParameter("inputStereotype", "None");

      // Start production of this node instance
      INavigationBehavior beh1 = (INavigationBehavior) ni1.getNodeType().getNodeBehavior();
      // navigate runs on the activity, with the activity's index and count.
      List<MObject> fts1 = beh1.navigate(ni1, mo1, idx1, count1, ic0);

      // Nodoc-tagged actions are dropped before the loop.
      filterNodoc(fts1);
      for (int i1=0 ; i1<fts1.size() ; i1++) {
      // Process the sub-nodes iterating on fts1.get(i1)
         ic0.addContext(new IterationContext(fts1.get(i1)));
        // Both children receive this action with the same index and count.
        MObject mo2 = fts1.get(i1);
        // The name paragraph is produced before the notes, so each action's title comes before its
        // description.
        produceOpaqueActionName(mo2, i1, fts1.size(),ic0);
        produceOpaqueActionNotes(mo2, i1, fts1.size(),ic0);
         // One pop per action, after both children.
         ic0.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_6_1" names the opaque action search.
      throw new TemplateNodeException("2_1_6_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a paragraph in style "Soustitre" holding the action's "$Name" token.
     */
    private void produceOpaqueActionName(MObject mo2,
                          int idx2,
                          int count2, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni2 = new NodeInstance();
      ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
      ni2.setContext(activationContext);

      // Set parameters for the node instance
        ni2.setParameter("text", "$Name");
        // "Soustitre" is used only for action names. Note content uses "Texte", and table cells
        // use "Normal".
        ni2.setParameter("paragraphStyle", "Soustitre");
        ni2.setParameter("characterStyle", "Policepardfaut");
        // removeEmptyParagraph is false for this name paragraph.
        ni2.setParameter("removeEmptyParagraph", false);

      // Start production of this node instance
      IProductionBehavior beh2 = (IProductionBehavior) ni2.getNodeType().getNodeBehavior();
      // The paragraph is opened on the action, with no children.
      beh2.beginProduction(ni2, mo2, idx2, count2, ic0);

        // No sub-node to produce
      // Close the node instance and count
      if (beh2.endProduction(ni2, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_6_1_1" is the name paragraph.
      throw new TemplateNodeException("2_1_6_1_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Finds the "description" notes of an opaque action and produces each one as a "Texte"
     * paragraph.
     */
    private void produceOpaqueActionNotes(MObject mo2,
                          int idx2,
                          int count2, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni2 = new NodeInstance();
      ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
      ni2.setContext(activationContext);

      // Set parameters for the node instance
        ni2.setInputMetaclass(ModelElement.class);
        ni2.setOutputMetaclass(Note.class);
        // Same note name used throughout this class.
        ni2.setParameter("noteName", "description");
        ni2.setParameter("sort", false);
        ni2.setParameter("sequenceMode", true);

      // Start production of this node instance
      INavigationBehavior beh2 = (INavigationBehavior) ni2.getNodeType().getNodeBehavior();
      // navigate runs on the action.
      List<MObject> fts2 = beh2.navigate(ni2, mo2, idx2, count2, ic0);

      // Notes tagged nodoc are removed when they are ModelElements.
      filterNodoc(fts2);
      for (int i2=0 ; i2<fts2.size() ; i2++) {
      // Process the sub-nodes iterating on fts2.get(i2)
         ic0.addContext(new IterationContext(fts2.get(i2)));
        produceOpaqueActionNoteContent(fts2.get(i2), i2,fts2.size(),ic0);
         ic0.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_6_1_2" is the note branch.
      throw new TemplateNodeException("2_1_6_1_2",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a paragraph with the note's "$Content" in style "Texte".
     */
    private void produceOpaqueActionNoteContent(MObject mo2,
                          int idx2,
                          int count2, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni2 = new NodeInstance();
      ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
      ni2.setContext(activationContext);

      // Set parameters for the node instance
        ni2.setParameter("text", "$Content");
        // "Texte" sets note text apart from the "Soustitre" name paragraph above it.
        ni2.setParameter("paragraphStyle", "Texte");
        ni2.setParameter("characterStyle", "Policepardfaut");
        // removeEmptyParagraph is false, as in the other note content paragraphs.
        ni2.setParameter("removeEmptyParagraph", false);

      // Start production of this node instance
      IProductionBehavior beh2 = (IProductionBehavior) ni2.getNodeType().getNodeBehavior();
      beh2.beginProduction(ni2, mo2, idx2, count2, ic0);

        // No sub-node to produce
      // Close the node instance and count
      if (beh2.endProduction(ni2, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_6_1_2_1" is the deepest code under opaque actions.
      throw new TemplateNodeException("2_1_6_1_2_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Searches from the activity for CallBehaviorAction objects. Like produceOpaqueActions, it
     * produces a name and notes per action, plus a third child describing the called behavior.
     */
    private void produceCallBehaviorActions(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setInputMetaclass(Activity.class);
        ni1.setParameter("sort", false);
        ni1.setParameter("outputStereotype", "None");
        // CallBehaviorAction is also the input metaclass of produceCallBehaviorActionCalled, which
        // runs on each element found here.
        ni1.setOutputMetaclass(CallBehaviorAction.class);
        ni1.setParameter("sequenceMode", true);
        ni1.setParameter("parentFilterStereotype", "None");
        ni1.setParameter("inputStereotype", "None");

      // Start production of this node instance
      INavigationBehavior beh1 = (INavigationBehavior) ni1.getNodeType().getNodeBehavior();
      // navigate runs on the activity, with the activity's index and count.
      List<MObject> fts1 = beh1.navigate(ni1, mo1, idx1, count1, ic0);

      // Nodoc-tagged actions are removed before the loop.
      filterNodoc(fts1);
      for (int i1=0 ; i1<fts1.size() ; i1++) {
      // Process the sub-nodes iterating on fts1.get(i1)
         ic0.addContext(new IterationContext(fts1.get(i1)));
        // The three children receive this same action, index and count.
        MObject mo2 = fts1.get(i1);
        produceCallBehaviorActionName(mo2, i1, fts1.size(),ic0);
        produceCallBehaviorActionNotes(mo2, i1, fts1.size(),ic0);
        // The called-behavior sentence comes after the notes, closing each action's block.
        produceCallBehaviorActionCalled(mo2, i1, fts1.size(),ic0);
         // One pop after all three children.
         ic0.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_6_2" names the call-behavior action search.
      throw new TemplateNodeException("2_1_6_2",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a "Soustitre" paragraph with the call-behavior action's "$Name" token, configured
     * like the opaque action name.
     */
    private void produceCallBehaviorActionName(MObject mo2,
                          int idx2,
                          int count2, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni2 = new NodeInstance();
      ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
      ni2.setContext(activationContext);

      // Set parameters for the node instance
        ni2.setParameter("text", "$Name");
        // The same style as the other action names, so the three runs look alike.
        ni2.setParameter("paragraphStyle", "Soustitre");
        ni2.setParameter("characterStyle", "Policepardfaut");
        ni2.setParameter("removeEmptyParagraph", false);

      // Start production of this node instance
      IProductionBehavior beh2 = (IProductionBehavior) ni2.getNodeType().getNodeBehavior();
      beh2.beginProduction(ni2, mo2, idx2, count2, ic0);

        // No sub-node to produce
      // Close the node instance and count
      if (beh2.endProduction(ni2, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_6_2_1" is the name paragraph.
      throw new TemplateNodeException("2_1_6_2_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Finds the "description" notes of a call-behavior action and produces each as a paragraph.
     */
    private void produceCallBehaviorActionNotes(MObject mo2,
                          int idx2,
                          int count2, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni2 = new NodeInstance();
      ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
      ni2.setContext(activationContext);

      // Set parameters for the node instance
        ni2.setInputMetaclass(ModelElement.class);
        ni2.setOutputMetaclass(Note.class);
        ni2.setParameter("noteName", "description");
        ni2.setParameter("sort", false);
        ni2.setParameter("sequenceMode", true);

      // Start production of this node instance
      INavigationBehavior beh2 = (INavigationBehavior) ni2.getNodeType().getNodeBehavior();
      // navigate runs on the action.
      List<MObject> fts2 = beh2.navigate(ni2, mo2, idx2, count2, ic0);

      // The nodoc filter runs on the notes before they are produced.
      filterNodoc(fts2);
      for (int i2=0 ; i2<fts2.size() ; i2++) {
      // Process the sub-nodes iterating on fts2.get(i2)
         ic0.addContext(new IterationContext(fts2.get(i2)));
        produceCallBehaviorActionNoteContent(fts2.get(i2), i2,fts2.size(),ic0);
         ic0.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_6_2_2" is the note branch.
      throw new TemplateNodeException("2_1_6_2_2",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a "Texte" paragraph with the note's "$Content".
     */
    private void produceCallBehaviorActionNoteContent(MObject mo2,
                          int idx2,
                          int count2, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni2 = new NodeInstance();
      // ParagraphType node, opened on the note.
      ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
      ni2.setContext(activationContext);

      // Set parameters for the node instance
        ni2.setParameter("text", "$Content");
        ni2.setParameter("paragraphStyle", "Texte");
        ni2.setParameter("characterStyle", "Policepardfaut");
        ni2.setParameter("removeEmptyParagraph", false);

      // Start production of this node instance
      IProductionBehavior beh2 = (IProductionBehavior) ni2.getNodeType().getNodeBehavior();
      beh2.beginProduction(ni2, mo2, idx2, count2, ic0);

        // No sub-node to produce
      // Close the node instance and count
      if (beh2.endProduction(ni2, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_6_2_2_1" is the note content leaf.
      throw new TemplateNodeException("2_1_6_2_2_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Follows the "Called" relation from the CallBehaviorAction to Behavior objects and produces
     * one sentence per behavior found. No sentence is produced if nothing is linked.
     */
    private void produceCallBehaviorActionCalled(MObject mo2,
                          int idx2,
                          int count2, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni2 = new NodeInstance();
      ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
      ni2.setContext(activationContext);

      // Set parameters for the node instance
        ni2.setInputMetaclass(CallBehaviorAction.class);
        ni2.setParameter("sort", false);
        ni2.setParameter("outputStereotype", "None");
        // The relation is named explicitly, in the same way as "Product" and "OwnedGroup"
        // elsewhere.
        ni2.setParameter("relation", "Called");
        // The output metaclass is Behavior, so any Behavior reached through "Called" is accepted.
        ni2.setOutputMetaclass(Behavior.class);
        ni2.setParameter("sequenceMode", true);
        ni2.setParameter("inputStereotype", "None");

      // Start production of this node instance
      INavigationBehavior beh2 = (INavigationBehavior) ni2.getNodeType().getNodeBehavior();
      // navigate runs on the action, with the action's index and count.
      List<MObject> fts2 = beh2.navigate(ni2, mo2, idx2, count2, ic0);

      // A nodoc-tagged called behavior is dropped, and no sentence is produced for it.
      filterNodoc(fts2);
      for (int i2=0 ; i2<fts2.size() ; i2++) {
      // Process the sub-nodes iterating on fts2.get(i2)
         ic0.addContext(new IterationContext(fts2.get(i2)));
        // The sentence is produced with the called behavior as its element, not the action.
        produceCallBehaviorActionCalledText(fts2.get(i2), i2,fts2.size(),ic0);
         ic0.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_6_2_3" is the third child of each call-behavior action.
      throw new TemplateNodeException("2_1_6_2_3",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a fixed sentence with a "$Name" token, opened on the called behavior. The token
     * therefore refers to the behavior's data, not to the action's.
     */
    private void produceCallBehaviorActionCalledText(MObject mo2,
                          int idx2,
                          int count2, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni2 = new NodeInstance();
      ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
      ni2.setContext(activationContext);

      // Set parameters for the node instance
        ni2.setParameter("text", "This action calls the $Name activity. See the description of this activity for more details.");
        // The sentence uses style "Texte", like the note paragraphs beside it.
        ni2.setParameter("paragraphStyle", "Texte");
        ni2.setParameter("characterStyle", "Policepardfaut");
        ni2.setParameter("removeEmptyParagraph", false);

      // Start production of this node instance
      IProductionBehavior beh2 = (IProductionBehavior) ni2.getNodeType().getNodeBehavior();
      // Opened on mo2, which is the behavior from the "Called" navigation.
      beh2.beginProduction(ni2, mo2, idx2, count2, ic0);

        // No sub-node to produce
      // Close the node instance and count
      if (beh2.endProduction(ni2, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_6_2_3_1" is the deepest code under call-behavior actions.
      throw new TemplateNodeException("2_1_6_2_3_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Searches from the activity for CallOperationAction objects and produces a name paragraph and
     * then the description notes for each one, with no called-target sentence.
     */
    private void produceCallOperationActions(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setInputMetaclass(Activity.class);
        ni1.setParameter("sort", false);
        ni1.setParameter("outputStereotype", "None");
        // CallOperationAction is the only setting that differs from the other two action searches.
        ni1.setOutputMetaclass(CallOperationAction.class);
        ni1.setParameter("sequenceMode", true);
        ni1.setParameter("parentFilterStereotype", "None");
        ni1.setParameter("inputStereotype", "None");

      // Start production of this node instance
      INavigationBehavior beh1 = (INavigationBehavior) ni1.getNodeType().getNodeBehavior();
      // navigate runs on the activity.
      List<MObject> fts1 = beh1.navigate(ni1, mo1, idx1, count1, ic0);

      // Nodoc-tagged actions are removed before the loop.
      filterNodoc(fts1);
      for (int i1=0 ; i1<fts1.size() ; i1++) {
      // Process the sub-nodes iterating on fts1.get(i1)
         ic0.addContext(new IterationContext(fts1.get(i1)));
        // Both children share this action, index and count.
        MObject mo2 = fts1.get(i1);
        // The name comes first, as in the other two runs.
        produceCallOperationActionName(mo2, i1, fts1.size(),ic0);
        // The notes follow, and there is no third child for this action type.
        produceCallOperationActionNotes(mo2, i1, fts1.size(),ic0);
         // One pop per action.
         ic0.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_6_3" names the call-operation action search.
      throw new TemplateNodeException("2_1_6_3",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a "Soustitre" paragraph with the call-operation action's "$Name" token.
     */
    private void produceCallOperationActionName(MObject mo2,
                          int idx2,
                          int count2, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni2 = new NodeInstance();
      ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
      ni2.setContext(activationContext);

      // Set parameters for the node instance
        ni2.setParameter("text", "$Name");
        // Same style as the other action names.
        ni2.setParameter("paragraphStyle", "Soustitre");
        ni2.setParameter("characterStyle", "Policepardfaut");
        ni2.setParameter("removeEmptyParagraph", false);

      // Start production of this node instance
      IProductionBehavior beh2 = (IProductionBehavior) ni2.getNodeType().getNodeBehavior();
      beh2.beginProduction(ni2, mo2, idx2, count2, ic0);

        // No sub-node to produce
      // Close the node instance and count
      if (beh2.endProduction(ni2, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_6_3_1" is the name paragraph.
      throw new TemplateNodeException("2_1_6_3_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Finds the "description" notes of a call-operation action and produces each as a paragraph.
     */
    private void produceCallOperationActionNotes(MObject mo2,
                          int idx2,
                          int count2, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni2 = new NodeInstance();
      ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
      ni2.setContext(activationContext);

      // Set parameters for the node instance
        ni2.setInputMetaclass(ModelElement.class);
        ni2.setOutputMetaclass(Note.class);
        ni2.setParameter("noteName", "description");
        ni2.setParameter("sort", false);
        ni2.setParameter("sequenceMode", true);

      // Start production of this node instance
      INavigationBehavior beh2 = (INavigationBehavior) ni2.getNodeType().getNodeBehavior();
      // navigate runs on the action.
      List<MObject> fts2 = beh2.navigate(ni2, mo2, idx2, count2, ic0);

      // Notes tagged nodoc are removed before the paragraphs are produced.
      filterNodoc(fts2);
      for (int i2=0 ; i2<fts2.size() ; i2++) {
      // Process the sub-nodes iterating on fts2.get(i2)
         ic0.addContext(new IterationContext(fts2.get(i2)));
        produceCallOperationActionNoteContent(fts2.get(i2), i2,fts2.size(),ic0);
         ic0.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_6_3_2" is the note branch.
      throw new TemplateNodeException("2_1_6_3_2",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a "Texte" paragraph with the note's "$Content".
     */
    private void produceCallOperationActionNoteContent(MObject mo2,
                          int idx2,
                          int count2, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni2 = new NodeInstance();
      // ParagraphType node, opened on the note.
      ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
      ni2.setContext(activationContext);

      // Set parameters for the node instance
        ni2.setParameter("text", "$Content");
        ni2.setParameter("paragraphStyle", "Texte");
        ni2.setParameter("characterStyle", "Policepardfaut");
        ni2.setParameter("removeEmptyParagraph", false);

      // Start production of this node instance
      IProductionBehavior beh2 = (IProductionBehavior) ni2.getNodeType().getNodeBehavior();
      beh2.beginProduction(ni2, mo2, idx2, count2, ic0);

        // No sub-node to produce
      // Close the node instance and count
      if (beh2.endProduction(ni2, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_6_3_2_1" is the deepest code under call-operation actions.
      throw new TemplateNodeException("2_1_6_3_2_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds the "Nodes" subsection for ObjectNode objects found from the activity: an intro
     * paragraph, then a Name/Description table.
     */
    private void produceNodesSection(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setParameter("startOnNewPage", false);
        // Fixed heading text, the same for every activity.
        ni1.setParameter("text", "Nodes");
        ni1.setParameter("removeEmptySection", true);
        ni1.setParameter("sectionStyle", "Titre n");
        ni1.setParameter("numbering", true);
        ni1.setParameter("showIcon", false);
        ni1.setParameter("alternativeText", "");

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

      
        // The intro paragraph comes before the table.
        produceNodesParagraph(mo1, idx1, count1,ic0);
        // The table runs its own search for the same object nodes.
        produceNodesTable(mo1, idx1, count1,ic0);
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_7" is the seventh child of the activity section.
      throw new TemplateNodeException("2_1_7",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a wrapper paragraph whose only content is the object nodes intro.
     */
    private void produceNodesParagraph(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setParameter("text", "");
        ni1.setParameter("paragraphStyle", "Texte");
        ni1.setParameter("characterStyle", "Policepardfaut");
        ni1.setParameter("removeEmptyParagraph", true);

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

      
        // The finder runs inside the paragraph, so its intro nodes become the paragraph's
        // children.
        produceObjectNodes(mo1, idx1, count1,ic0);
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_7_1" is the paragraph branch.
      throw new TemplateNodeException("2_1_7_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Searches from the activity for ObjectNode objects and produces the intro once per node
     * found.
     */
    private void produceObjectNodes(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setInputMetaclass(Activity.class);
        ni1.setParameter("sort", false);
        ni1.setParameter("outputStereotype", "None");
        // The same output metaclass as produceNodesRows, so the intro and the table agree.
        ni1.setOutputMetaclass(ObjectNode.class);
        ni1.setParameter("sequenceMode", true);
        ni1.setParameter("parentFilterStereotype", "None");
        ni1.setParameter("inputStereotype", "None");

      // Start production of this node instance
      INavigationBehavior beh1 = (INavigationBehavior) ni1.getNodeType().getNodeBehavior();
      // navigate runs on the activity, with the activity's index and count.
      List<MObject> fts1 = beh1.navigate(ni1, mo1, idx1, count1, ic0);

      // Nodoc-tagged object nodes are removed before the loop.
      filterNodoc(fts1);
      for (int i1=0 ; i1<fts1.size() ; i1++) {
      // Process the sub-nodes iterating on fts1.get(i1)
         ic0.addContext(new IterationContext(fts1.get(i1)));
        produceObjectNodesIntro(fts1.get(i1), i1,fts1.size(),ic0);
         ic0.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_7_1_1" names this finder.
      throw new TemplateNodeException("2_1_7_1_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds the object nodes intro, whose only wording is its startSeparator sentence.
     */
    private void produceObjectNodesIntro(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setParameter("text", "");
        // This literal holds the whole intro wording for the nodes subsection.
        ni1.setParameter("startSeparator", "This section details nodes involved in the activity workflow.");
        ni1.setParameter("characterStyle", "Policepardfaut");
        ni1.setParameter("separator", "");
        ni1.setParameter("endSeparator", "");

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

        // No sub-node to produce
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_7_1_1_1" is the intro leaf.
      throw new TemplateNodeException("2_1_7_1_1_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a two-column table with "Name" and "Description" headers for object nodes, with rows
     * from produceNodesRows.
     */
    private void produceNodesTable(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setParameter("headerTitle19", "");
        ni1.setParameter("headerTitle18", "");
        ni1.setParameter("headerTitle17", "");
        ni1.setParameter("headerTitle16", "");
        ni1.setParameter("headerTitle39", "");
        ni1.setParameter("headerTitle38", "");
        ni1.setParameter("headerTitle36", "");
        ni1.setParameter("headerTitle10", "");
        ni1.setParameter("headerTitle37", "");
        ni1.setParameter("headerTitle11", "");
        ni1.setParameter("headerTitle34", "");
        ni1.setParameter("headerTitle35", "");
        ni1.setParameter("headerTitle32", "");
        ni1.setParameter("headerTitle14", "");
        ni1.setParameter("headerTitle33", "");
        // headerTitle0 "Name" lines up with the column-0 cell in produceNodeName.
        ni1.setParameter("headerTitle0", "Name");
        ni1.setParameter("tableWithHeader", true);
        ni1.setParameter("headerTitle15", "");
        ni1.setParameter("headerTitle30", "");
        // headerTitle1 "Description" lines up with the column-1 cells in produceNodeNoteContent.
        ni1.setParameter("headerTitle1", "Description");
        ni1.setParameter("headerTitle12", "");
        ni1.setParameter("headerTitle31", "");
        ni1.setParameter("headerTitle2", "");
        ni1.setParameter("headerTitle13", "");
        ni1.setParameter("headerTitle3", "");
        ni1.setParameter("headerTitle4", "");
        ni1.setParameter("headerAlignment", "CENTER");
        ni1.setParameter("headerTitle5", "");
        ni1.setParameter("headerTitle6", "");
        ni1.setParameter("headerTitle7", "");
        ni1.setParameter("headerTitle8", "");
        ni1.setParameter("headerTitle9", "");
        ni1.setParameter("headerTitle49", "");
        // Two lines, matching the two columns.
        ni1.setParameter("nbLines", 2);
        ni1.setParameter("tableStyle", "ListeclaireAccent1");
        ni1.setParameter("caption", "");
        ni1.setParameter("headerTitle28", "");
        ni1.setParameter("headerTitle27", "");
        ni1.setParameter("headerTitle29", "");
        ni1.setParameter("headerTitle23", "");
        ni1.setParameter("headerTitle24", "");
        ni1.setParameter("headerTitle25", "");
        ni1.setParameter("headerTitle26", "");
        ni1.setParameter("headerTitle20", "");
        ni1.setParameter("headerTitle40", "");
        ni1.setParameter("headerTitle21", "");
        ni1.setParameter("horizontal", true);
        ni1.setParameter("headerTitle22", "");
        ni1.setParameter("tableAlignment", "BOTH");
        ni1.setParameter("headerTitle42", "");
        ni1.setParameter("headerTitle41", "");
        ni1.setParameter("headerTitle44", "");
        ni1.setParameter("headerTitle43", "");
        ni1.setParameter("headerTitle46", "");
        ni1.setParameter("headerTitle45", "");
        ni1.setParameter("headerTitle48", "");
        ni1.setParameter("headerTitle47", "");

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

      
        // The rows are produced while the table is open.
        produceNodesRows(mo1, idx1, count1,ic0);
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_7_2" is the table branch.
      throw new TemplateNodeException("2_1_7_2",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Repeats the ObjectNode search and, for each node, produces a name cell followed by
     * description cells.
     */
    private void produceNodesRows(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setInputMetaclass(Activity.class);
        ni1.setParameter("sort", false);
        ni1.setParameter("outputStereotype", "None");
        // Must stay the same as the output metaclass in produceObjectNodes.
        ni1.setOutputMetaclass(ObjectNode.class);
        ni1.setParameter("sequenceMode", true);
        ni1.setParameter("parentFilterStereotype", "None");
        ni1.setParameter("inputStereotype", "None");

      // Start production of this node instance
      INavigationBehavior beh1 = (INavigationBehavior) ni1.getNodeType().getNodeBehavior();
      // navigate runs on the activity again.
      List<MObject> fts1 = beh1.navigate(ni1, mo1, idx1, count1, ic0);

      // The same nodoc filter as in the intro's search.
      filterNodoc(fts1);
      for (int i1=0 ; i1<fts1.size() ; i1++) {
      // Process the sub-nodes iterating on fts1.get(i1)
         ic0.addContext(new IterationContext(fts1.get(i1)));
        // Both cells use this object node, with the same index and count.
        MObject mo2 = fts1.get(i1);
        // The column-0 name cell comes first.
        produceNodeName(mo2, i1, fts1.size(),ic0);
        // The column-1 description cells follow.
        produceNodeNotes(mo2, i1, fts1.size(),ic0);
         // One pop per object node.
         ic0.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_7_2_1" names the row navigation.
      throw new TemplateNodeException("2_1_7_2_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a column-0 cell holding the object node's "$Name" token.
     */
    private void produceNodeName(MObject mo2,
                          int idx2,
                          int count2, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni2 = new NodeInstance();
      ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
      ni2.setContext(activationContext);

      // Set parameters for the node instance
        ni2.setParameter("insertionEnabled", true);
        ni2.setParameter("alignment", "LEFT");
        ni2.setParameter("text", "$Name");
        ni2.setParameter("paragraphStyle", "Normal");
        ni2.setParameter("characterStyle", "Policepardfaut");
        // Column 0 matches the "Name" header.
        ni2.setParameter("columnIndex", 0);

      // Start production of this node instance
      IProductionBehavior beh2 = (IProductionBehavior) ni2.getNodeType().getNodeBehavior();
      beh2.beginProduction(ni2, mo2, idx2, count2, ic0);

        // No sub-node to produce
      // Close the node instance and count
      if (beh2.endProduction(ni2, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_7_2_1_1" is the name cell.
      throw new TemplateNodeException("2_1_7_2_1_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Finds the "description" notes of an object node and produces one column-1 cell per note.
     */
    private void produceNodeNotes(MObject mo2,
                          int idx2,
                          int count2, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni2 = new NodeInstance();
      ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
      ni2.setContext(activationContext);

      // Set parameters for the node instance
        ni2.setInputMetaclass(ModelElement.class);
        ni2.setOutputMetaclass(Note.class);
        // Same note name as every other note navigation.
        ni2.setParameter("noteName", "description");
        ni2.setParameter("sort", false);
        ni2.setParameter("sequenceMode", true);

      // Start production of this node instance
      INavigationBehavior beh2 = (INavigationBehavior) ni2.getNodeType().getNodeBehavior();
      // navigate runs on the object node.
      List<MObject> fts2 = beh2.navigate(ni2, mo2, idx2, count2, ic0);

      // A nodoc-tagged note that is a ModelElement is removed here.
      filterNodoc(fts2);
      for (int i2=0 ; i2<fts2.size() ; i2++) {
      // Process the sub-nodes iterating on fts2.get(i2)
         ic0.addContext(new IterationContext(fts2.get(i2)));
        produceNodeNoteContent(fts2.get(i2), i2,fts2.size(),ic0);
         ic0.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_7_2_1_2" is the note branch.
      throw new TemplateNodeException("2_1_7_2_1_2",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a column-1 cell with the note's "$Content".
     */
    private void produceNodeNoteContent(MObject mo2,
                          int idx2,
                          int count2, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni2 = new NodeInstance();
      ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
      ni2.setContext(activationContext);

      // Set parameters for the node instance
        ni2.setParameter("insertionEnabled", true);
        ni2.setParameter("alignment", "LEFT");
        ni2.setParameter("text", "$Content");
        ni2.setParameter("paragraphStyle", "Normal");
        // characterStyle here is "None", where the other note cells use "Policepardfaut". The
        // value is passed to the cell as written.
        ni2.setParameter("characterStyle", "None");
        // Column 1 matches the "Description" header.
        ni2.setParameter("columnIndex", 1);

      // Start production of this node instance
      IProductionBehavior beh2 = (IProductionBehavior) ni2.getNodeType().getNodeBehavior();
      beh2.beginProduction(ni2, mo2, idx2, count2, ic0);

        // No sub-node to produce
      // Close the node instance and count
      if (beh2.endProduction(ni2, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_7_2_1_2_1" is the deepest code in the nodes branch.
      throw new TemplateNodeException("2_1_7_2_1_2_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds the "Structured Activity Nodes" subsection, the last child of each activity section:
     * an intro paragraph, then a three-column Name/Kind/Description table.
     */
    private void produceStructuredNodesSection(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setParameter("startOnNewPage", false);
        // Fixed heading text, the same for every activity.
        ni1.setParameter("text", "Structured Activity Nodes");
        ni1.setParameter("removeEmptySection", true);
        ni1.setParameter("sectionStyle", "Titre n");
        ni1.setParameter("numbering", true);
        ni1.setParameter("showIcon", false);
        ni1.setParameter("alternativeText", "");

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

      
        // The intro paragraph comes before the table.
        produceStructuredNodesParagraph(mo1, idx1, count1,ic0);
        // The table runs its own search for the same structured nodes.
        produceStructuredNodesTable(mo1, idx1, count1,ic0);
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_8" is the eighth and last child of the activity section.
      throw new TemplateNodeException("2_1_8",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a wrapper paragraph for the structured nodes intro.
     */
    private void produceStructuredNodesParagraph(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setParameter("text", "");
        ni1.setParameter("paragraphStyle", "Texte");
        ni1.setParameter("characterStyle", "Policepardfaut");
        ni1.setParameter("removeEmptyParagraph", true);

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

      
        // The finder runs inside this paragraph, so the intro nodes become its children.
        produceStructuredNodes(mo1, idx1, count1,ic0);
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_8_1" is the paragraph branch.
      throw new TemplateNodeException("2_1_8_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Searches from the activity for StructuredActivityNode objects and produces the intro once
     * per node found.
     */
    private void produceStructuredNodes(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setInputMetaclass(Activity.class);
        ni1.setParameter("sort", false);
        ni1.setParameter("outputStereotype", "None");
        // The same output metaclass as produceStructuredNodesRows.
        ni1.setOutputMetaclass(StructuredActivityNode.class);
        ni1.setParameter("sequenceMode", true);
        ni1.setParameter("parentFilterStereotype", "None");
        ni1.setParameter("inputStereotype", "None");

      // Start production of this node instance
      INavigationBehavior beh1 = (INavigationBehavior) ni1.getNodeType().getNodeBehavior();
      // navigate runs on the activity, with the activity's index and count.
      List<MObject> fts1 = beh1.navigate(ni1, mo1, idx1, count1, ic0);

      // Nodoc-tagged structured nodes are removed before the loop.
      filterNodoc(fts1);
      for (int i1=0 ; i1<fts1.size() ; i1++) {
      // Process the sub-nodes iterating on fts1.get(i1)
         ic0.addContext(new IterationContext(fts1.get(i1)));
        produceStructuredNodesIntro(fts1.get(i1), i1,fts1.size(),ic0);
         ic0.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_8_1_1" names this finder.
      throw new TemplateNodeException("2_1_8_1_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds the structured nodes intro, with empty text and separators around its sentence.
     */
    private void produceStructuredNodesIntro(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setParameter("text", "");
        // This literal is the whole intro wording for structured nodes.
        ni1.setParameter("startSeparator", "This section details structured activity nodes involved in the activity workflow.");
        ni1.setParameter("characterStyle", "Policepardfaut");
        ni1.setParameter("separator", "");
        ni1.setParameter("endSeparator", "");

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

        // No sub-node to produce
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_8_1_1_1" is the intro leaf.
      throw new TemplateNodeException("2_1_8_1_1_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds the only three-column table in this class: "Name", "Kind" and "Description" headers,
     * with rows from produceStructuredNodesRows.
     */
    private void produceStructuredNodesTable(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setParameter("headerTitle19", "");
        ni1.setParameter("headerTitle18", "");
        ni1.setParameter("headerTitle17", "");
        ni1.setParameter("headerTitle16", "");
        ni1.setParameter("headerTitle39", "");
        ni1.setParameter("headerTitle38", "");
        ni1.setParameter("headerTitle36", "");
        ni1.setParameter("headerTitle10", "");
        ni1.setParameter("headerTitle37", "");
        ni1.setParameter("headerTitle11", "");
        ni1.setParameter("headerTitle34", "");
        ni1.setParameter("headerTitle35", "");
        ni1.setParameter("headerTitle32", "");
        ni1.setParameter("headerTitle14", "");
        ni1.setParameter("headerTitle33", "");
        // headerTitle0 "Name" lines up with columnIndex 0 in produceStructuredNodeName.
        ni1.setParameter("headerTitle0", "Name");
        ni1.setParameter("tableWithHeader", true);
        ni1.setParameter("headerTitle15", "");
        ni1.setParameter("headerTitle30", "");
        // headerTitle1 "Kind" lines up with the "$Class" cell at columnIndex 1, so this table puts
        // the class cell second.
        ni1.setParameter("headerTitle1", "Kind");
        ni1.setParameter("headerTitle12", "");
        ni1.setParameter("headerTitle31", "");
        // headerTitle2 "Description" lines up with the note cells at columnIndex 2. In the
        // two-column tables, Description sits at index 1 instead.
        ni1.setParameter("headerTitle2", "Description");
        ni1.setParameter("headerTitle13", "");
        ni1.setParameter("headerTitle3", "");
        ni1.setParameter("headerTitle4", "");
        ni1.setParameter("headerAlignment", "CENTER");
        ni1.setParameter("headerTitle5", "");
        ni1.setParameter("headerTitle6", "");
        ni1.setParameter("headerTitle7", "");
        ni1.setParameter("headerTitle8", "");
        ni1.setParameter("headerTitle9", "");
        ni1.setParameter("headerTitle49", "");
        // nbLines is 3 here, against 2 in the other tables, matching three non-empty headers and
        // columnIndex values 0, 1 and 2.
        ni1.setParameter("nbLines", 3);
        ni1.setParameter("tableStyle", "ListeclaireAccent1");
        ni1.setParameter("caption", "");
        ni1.setParameter("headerTitle28", "");
        ni1.setParameter("headerTitle27", "");
        ni1.setParameter("headerTitle29", "");
        ni1.setParameter("headerTitle23", "");
        ni1.setParameter("headerTitle24", "");
        ni1.setParameter("headerTitle25", "");
        ni1.setParameter("headerTitle26", "");
        ni1.setParameter("headerTitle20", "");
        ni1.setParameter("headerTitle40", "");
        ni1.setParameter("headerTitle21", "");
        ni1.setParameter("horizontal", true);
        ni1.setParameter("headerTitle22", "");
        ni1.setParameter("tableAlignment", "BOTH");
        ni1.setParameter("headerTitle42", "");
        ni1.setParameter("headerTitle41", "");
        ni1.setParameter("headerTitle44", "");
        ni1.setParameter("headerTitle43", "");
        ni1.setParameter("headerTitle46", "");
        ni1.setParameter("headerTitle45", "");
        ni1.setParameter("headerTitle48", "");
        ni1.setParameter("headerTitle47", "");

      // Start production of this node instance
      IProductionBehavior beh1 = (IProductionBehavior) ni1.getNodeType().getNodeBehavior();
      beh1.beginProduction(ni1, mo1, idx1, count1, ic0);

      
        // The rows are produced while the table is open.
        produceStructuredNodesRows(mo1, idx1, count1,ic0);
      // Close the node instance and count
      if (beh1.endProduction(ni1, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_8_2" is the table branch.
      throw new TemplateNodeException("2_1_8_2",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Repeats the StructuredActivityNode search and, for each node, produces the name, class and
     * description cells in column order.
     */
    private void produceStructuredNodesRows(MObject mo1,
                          int idx1,
                          int count1, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni1 = new NodeInstance();
      ni1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
      ni1.setContext(activationContext);

      // Set parameters for the node instance
        ni1.setInputMetaclass(Activity.class);
        ni1.setParameter("sort", false);
        ni1.setParameter("outputStereotype", "None");
        // Must stay the same as the output metaclass in produceStructuredNodes.
        ni1.setOutputMetaclass(StructuredActivityNode.class);
        ni1.setParameter("sequenceMode", true);
        ni1.setParameter("parentFilterStereotype", "None");
        ni1.setParameter("inputStereotype", "None");

      // Start production of this node instance
      INavigationBehavior beh1 = (INavigationBehavior) ni1.getNodeType().getNodeBehavior();
      // navigate runs on the activity again.
      List<MObject> fts1 = beh1.navigate(ni1, mo1, idx1, count1, ic0);

      // The same nodoc filter as in the intro's search.
      filterNodoc(fts1);
      for (int i1=0 ; i1<fts1.size() ; i1++) {
      // Process the sub-nodes iterating on fts1.get(i1)
         ic0.addContext(new IterationContext(fts1.get(i1)));
        MObject mo2 = fts1.get(i1);
        // Column 0 comes first; the three calls below follow the header order Name, Kind,
        // Description.
        produceStructuredNodeName(mo2, i1, fts1.size(),ic0);
        // Column 1 holds the class token.
        produceStructuredNodeClass(mo2, i1, fts1.size(),ic0);
        // Column 2 holds the description notes, one cell per note.
        produceStructuredNodeNotes(mo2, i1, fts1.size(),ic0);
         // One pop after all three children.
         ic0.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_8_2_1" names the row navigation.
      throw new TemplateNodeException("2_1_8_2_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a column-0 cell holding the structured node's "$Name" token.
     */
    private void produceStructuredNodeName(MObject mo2,
                          int idx2,
                          int count2, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni2 = new NodeInstance();
      ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
      ni2.setContext(activationContext);

      // Set parameters for the node instance
        ni2.setParameter("insertionEnabled", true);
        ni2.setParameter("alignment", "LEFT");
        ni2.setParameter("text", "$Name");
        ni2.setParameter("paragraphStyle", "Normal");
        ni2.setParameter("characterStyle", "Policepardfaut");
        // Column 0 matches the "Name" header.
        ni2.setParameter("columnIndex", 0);

      // Start production of this node instance
      IProductionBehavior beh2 = (IProductionBehavior) ni2.getNodeType().getNodeBehavior();
      beh2.beginProduction(ni2, mo2, idx2, count2, ic0);

        // No sub-node to produce
      // Close the node instance and count
      if (beh2.endProduction(ni2, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_8_2_1_1" is the name cell.
      throw new TemplateNodeException("2_1_8_2_1_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a column-1 cell whose text is the "$Class" token, the only use of that token in this
     * class.
     */
    private void produceStructuredNodeClass(MObject mo2,
                          int idx2,
                          int count2, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni2 = new NodeInstance();
      ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
      ni2.setContext(activationContext);

      // Set parameters for the node instance
        ni2.setParameter("insertionEnabled", true);
        ni2.setParameter("alignment", "LEFT");
        // Passed unchanged to the cell, which receives the structured node as its element.
        ni2.setParameter("text", "$Class");
        ni2.setParameter("paragraphStyle", "Normal");
        ni2.setParameter("characterStyle", "Policepardfaut");
        // Column 1 matches the "Kind" header.
        ni2.setParameter("columnIndex", 1);

      // Start production of this node instance
      IProductionBehavior beh2 = (IProductionBehavior) ni2.getNodeType().getNodeBehavior();
      beh2.beginProduction(ni2, mo2, idx2, count2, ic0);

        // No sub-node to produce
      // Close the node instance and count
      if (beh2.endProduction(ni2, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_8_2_1_2" is the class cell.
      throw new TemplateNodeException("2_1_8_2_1_2",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Finds the "description" notes of a structured node and produces one column-2 cell per note.
     */
    private void produceStructuredNodeNotes(MObject mo2,
                          int idx2,
                          int count2, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni2 = new NodeInstance();
      ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
      ni2.setContext(activationContext);

      // Set parameters for the node instance
        ni2.setInputMetaclass(ModelElement.class);
        ni2.setOutputMetaclass(Note.class);
        // Same note name as every other note navigation.
        ni2.setParameter("noteName", "description");
        ni2.setParameter("sort", false);
        ni2.setParameter("sequenceMode", true);

      // Start production of this node instance
      INavigationBehavior beh2 = (INavigationBehavior) ni2.getNodeType().getNodeBehavior();
      // navigate runs on the structured node.
      List<MObject> fts2 = beh2.navigate(ni2, mo2, idx2, count2, ic0);

      // A nodoc-tagged note that is a ModelElement is removed here.
      filterNodoc(fts2);
      for (int i2=0 ; i2<fts2.size() ; i2++) {
      // Process the sub-nodes iterating on fts2.get(i2)
         ic0.addContext(new IterationContext(fts2.get(i2)));
        produceStructuredNodeNoteContent(fts2.get(i2), i2,fts2.size(),ic0);
         ic0.removeContext();
      }
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_8_2_1_3": the note branch is the third child of each row, after the name and
      // class cells.
      throw new TemplateNodeException("2_1_8_2_1_3",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

    /**
     * Builds a column-2 cell holding the note's "$Content".
     */
    private void produceStructuredNodeNoteContent(MObject mo2,
                          int idx2,
                          int count2, IterationContext ic0)
    throws TemplateNodeException {
    try {
      // Create the node instance
      NodeInstance ni2 = new NodeInstance();
      ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
      ni2.setContext(activationContext);

      // Set parameters for the node instance
        ni2.setParameter("insertionEnabled", true);
        ni2.setParameter("alignment", "LEFT");
        ni2.setParameter("text", "$Content");
        ni2.setParameter("paragraphStyle", "Normal");
        // characterStyle "None", the same as produceNodeNoteContent and unlike the other note
        // cells.
        ni2.setParameter("characterStyle", "None");
        // Column 2 matches headerTitle2 "Description", the last of the three columns counted by
        // nbLines 3.
        ni2.setParameter("columnIndex", 2);

      // Start production of this node instance
      IProductionBehavior beh2 = (IProductionBehavior) ni2.getNodeType().getNodeBehavior();
      beh2.beginProduction(ni2, mo2, idx2, count2, ic0);

        // No sub-node to produce
      // Close the node instance and count
      if (beh2.endProduction(ni2, ic0)) {
        activationContext.incrementProductionCount();
      };
    }
    catch (TemplateNodeException e) {
      throw e;
    }
    catch (Exception e) {
      logger.error(e);
      // Code "2_1_8_2_1_3_1" is the deepest code in the whole template.
      throw new TemplateNodeException("2_1_8_2_1_3_1",
                                      "Process",
                                      e.getLocalizedMessage());
    }
  }

}
