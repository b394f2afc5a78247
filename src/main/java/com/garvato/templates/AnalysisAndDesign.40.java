package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import java.util.List;
import org.modelio.metamodel.uml.informationFlow.InformationFlow;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.metamodel.uml.statik.RequiredInterface;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template steps that build the document sections for analysis and design,
 * each one creating its node, navigating related elements and producing
 * their content.
 */
public class AnalysisAndDesign implements ITemplate {
  /**
   * Every node built by this template is bound to this one activation context, which also holds
   * the running production count.
   */
  private final com.modelio.module.documentpublisher.nodes.template.context.ActivationContext activationContext;
  private final DocumentPublisherLogService logger;

  private void m17_1_1_3_1_1(MObject element, int elementNumber, int totalElements, IterationContext context) throws TemplateNodeException {
    try {
	    NodeInstance nodeInstance = new NodeInstance();
	    // The node type is named by a class name string, so a misspelling is not caught at compile
	    // time and shows up only when this step runs.
	    nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
	    nodeInstance.setContext(this.activationContext);
	    
	    
	     // The paragraph has no text of its own; its content comes from the child steps, and with
	     // removeEmptyParagraph false it is kept even when they produce nothing.
	     nodeInstance.setParameter("text", "");
	  
	     nodeInstance.setParameter("paragraphStyle", "Normal");
	  
	     nodeInstance.setParameter("characterStyle", "None");
	  
	     nodeInstance.setParameter("removeEmptyParagraph", false);
	      
      
	    // Begin production
	    IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
	    // beginProduction must come before the child steps and endProduction after them, so
	    // whatever the children produce is placed inside this paragraph.
	    behavior.beginProduction(nodeInstance, element, elementNumber, totalElements, context);
	    
	    // Process children nodes
	      m17_1_1_3_1_1_1(element, elementNumber, totalElements, context);
	    // The interface names are written before the comma-separated list node; swapping these two
	    // calls swaps their order in the paragraph.
	    m17_1_1_3_1_1_2(element, elementNumber, totalElements, context);
	    
	    // End production
	    if (behavior.endProduction(nodeInstance, context)) {
	      // Only an endProduction that returns true adds to the production count kept on the
	      // shared activation context.
	      activationContext.incrementProductionCount();
	    }
      } catch (TemplateNodeException templateNodeException) {
	      // A TemplateNodeException from a nested step is passed on untouched, so it is not logged
	      // twice or wrapped again, and it keeps the id of the step where it arose.
	      throw templateNodeException;
	    } catch (Exception ex) {
	      logger.error(ex);
	      // Any other failure is logged here and wrapped with this step's id "17_1_1_3_1_1" and
	      // the template name; the wrapper carries only the message text, which can be null, so
	      // the stack trace is kept only in the log entry.
	      throw new TemplateNodeException("17_1_1_3_1_1","AnalysisAndDesign",ex.getLocalizedMessage());
	    }
  }

  private void m17_1_1_3_1_1_1(MObject requiredInterface, int elementNumber, int totalElements, IterationContext context) throws TemplateNodeException {
    try {
	    NodeInstance nodeInstance = new NodeInstance();
	    nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
	    nodeInstance.setContext(this.activationContext);
	    
	    // Navigation starts from a RequiredInterface and follows RequiredElement to Interface
	    // results; with sort off they keep the order navigate returns.
	    nodeInstance.setInputMetaclass(RequiredInterface.class);
	    nodeInstance.setOutputMetaclass(Interface.class);
	    
	     nodeInstance.setParameter("sort", false);
	  
	     nodeInstance.setParameter("outputStereotype", "None");
	  
	     nodeInstance.setParameter("relation", "RequiredElement");
	  
	     nodeInstance.setParameter("sequenceMode", true);
	  
	     nodeInstance.setParameter("inputStereotype", "None");
	  
	
	    // Navigate
	    List<MObject> elements_17_1_1_3_1_1_1 = ((INavigationBehavior) (nodeInstance.getNodeType().getNodeBehavior())).navigate(nodeInstance, requiredInterface, elementNumber, totalElements, context);
	    
	    // The loop reads size() only after filterNodoc has run, so numbering and totalElements
	    // describe the list as filterNodoc leaves it; with three interfaces left, the children get
	    // numbers 0, 1 and 2 and a total of 3.
	    filterNodoc(elements_17_1_1_3_1_1_1);
	    
	    // Process navigation's results
	    for (int elementNumber_17_1_1_3_1_1_1 = 0; elementNumber_17_1_1_3_1_1_1 < elements_17_1_1_3_1_1_1.size(); elementNumber_17_1_1_3_1_1_1++) {
	      // Each pass pushes the current interface as an IterationContext and pops it once its
	      // children are done, so both children resolve against that interface; an extra add or a
	      // missing remove would shift the context seen by every later node.
	      context.addContext(new IterationContext(elements_17_1_1_3_1_1_1.get(elementNumber_17_1_1_3_1_1_1)));
	      
	      MObject interface_17_1_1_3_1_1_1 = (MObject) elements_17_1_1_3_1_1_1.get(elementNumber_17_1_1_3_1_1_1);
	          // Process children nodes
	    m17_1_1_3_1_1_1_1(interface_17_1_1_3_1_1_1, elementNumber_17_1_1_3_1_1_1, elements_17_1_1_3_1_1_1.size(), context);
	    // For each interface the label is written first and the reference second; both get the
	    // same index and total.
	    m17_1_1_3_1_1_1_2(interface_17_1_1_3_1_1_1, elementNumber_17_1_1_3_1_1_1, elements_17_1_1_3_1_1_1.size(), context);
	    
	      context.removeContext();
	    }
      } catch (TemplateNodeException templateNodeException) {
	      throw templateNodeException;
	    } catch (Exception ex) {
	      logger.error(ex);
	      throw new TemplateNodeException("17_1_1_3_1_1_1","AnalysisAndDesign",ex.getLocalizedMessage());
	    }
  }

  private void m17_1_1_3_1_1_1_1(MObject interfaceElement, int elementNumber, int totalElements, IterationContext context) throws TemplateNodeException {
    try {
	    NodeInstance nodeInstance = new NodeInstance();
	    nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
	    nodeInstance.setContext(this.activationContext);
	    
	    
	     // The trailing space keeps the metaclass label apart from the name that the reference
	     // node writes right after it.
	     nodeInstance.setParameter("text", "$Class ");
	  
	     nodeInstance.setParameter("characterStyle", "None");
	      
      
	    // Begin production
	    IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
	    behavior.beginProduction(nodeInstance, interfaceElement, elementNumber, totalElements, context);
	    
	    // End production
	    if (behavior.endProduction(nodeInstance, context)) {
	      activationContext.incrementProductionCount();
	    }
      } catch (TemplateNodeException templateNodeException) {
	      throw templateNodeException;
	    } catch (Exception ex) {
	      logger.error(ex);
	      throw new TemplateNodeException("17_1_1_3_1_1_1_1","AnalysisAndDesign",ex.getLocalizedMessage());
	    }
  }

  private void m17_1_1_3_1_1_1_2(MObject interfaceElement, int elementNumber, int totalElements, IterationContext context) throws TemplateNodeException {
    try {
	    NodeInstance nodeInstance = new NodeInstance();
	    nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
	    nodeInstance.setContext(this.activationContext);
	    
	
	
	     nodeInstance.setParameter("text", "$Name");
	  
	      
      
	    // Begin production
	    IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
	    behavior.beginProduction(nodeInstance, interfaceElement, elementNumber, totalElements, context);
	    
	    // End production
	    if (behavior.endProduction(nodeInstance, context)) {
	      activationContext.incrementProductionCount();
	    }
      } catch (TemplateNodeException templateNodeException) {
	      throw templateNodeException;
	    } catch (Exception ex) {
	      logger.error(ex);
	      throw new TemplateNodeException("17_1_1_3_1_1_1_2","AnalysisAndDesign",ex.getLocalizedMessage());
	    }
  }

  private void m17_1_1_3_1_1_2(MObject requiredInterface, int elementNumber, int totalElements, IterationContext context) throws TemplateNodeException {
    try {
	    NodeInstance nodeInstance = new NodeInstance();
	    nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
	    nodeInstance.setContext(this.activationContext);
	    
	    
	     nodeInstance.setParameter("text", "");
	  
	     nodeInstance.setParameter("startSeparator", "");
	  
	     nodeInstance.setParameter("characterStyle", "None");
	  
	     nodeInstance.setParameter("separator", ",");
	  
	     nodeInstance.setParameter("endSeparator", "");
	      
      
	    // Begin production
	    IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
	    // This node is produced against the required interface itself, not against an interface
	    // from the loop above; start and end separators are empty, so only "," goes between
	    // entries.
	    behavior.beginProduction(nodeInstance, requiredInterface, elementNumber, totalElements, context);
	    
	    // End production
	    if (behavior.endProduction(nodeInstance, context)) {
	      activationContext.incrementProductionCount();
	    }
      } catch (TemplateNodeException templateNodeException) {
	      throw templateNodeException;
	    } catch (Exception ex) {
	      logger.error(ex);
	      throw new TemplateNodeException("17_1_1_3_1_1_2","AnalysisAndDesign",ex.getLocalizedMessage());
	    }
  }

  /**
   * Owns no node of its own; it only runs the table step, and failures that are not already
   * TemplateNodeExceptions are wrapped with the id "18".
   */
  private void m18(MObject classElement, int elementNumber, int totalElements, IterationContext context) throws TemplateNodeException {
    try {
    
      // Process children nodes
      m18_1(classElement, elementNumber, totalElements, context);
    } catch (TemplateNodeException templateNodeException) {
	      throw templateNodeException;
	    } catch (Exception ex) {
	      logger.error(ex);
	      throw new TemplateNodeException("18","AnalysisAndDesign",ex.getLocalizedMessage());
	    }
  }

  private void m18_1(MObject classElement, int elementNumber, int totalElements, IterationContext context) throws TemplateNodeException {
    try {
	    NodeInstance nodeInstance = new NodeInstance();
	    nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
	    nodeInstance.setContext(this.activationContext);
	    
	    
	     nodeInstance.setParameter("headerTitle19", "");
	  
	     nodeInstance.setParameter("headerTitle18", "");
	  
	     nodeInstance.setParameter("headerTitle17", "");
	  
	     nodeInstance.setParameter("headerTitle16", "");
	  
	     nodeInstance.setParameter("headerTitle39", "");
	  
	     nodeInstance.setParameter("headerTitle38", "");
	  
	     nodeInstance.setParameter("headerTitle36", "");
	  
	     nodeInstance.setParameter("headerTitle10", "");
	  
	     nodeInstance.setParameter("headerTitle37", "");
	  
	     nodeInstance.setParameter("headerTitle11", "");
	  
	     nodeInstance.setParameter("headerTitle34", "");
	  
	     nodeInstance.setParameter("headerTitle35", "");
	  
	     nodeInstance.setParameter("headerTitle32", "");
	  
	     nodeInstance.setParameter("headerTitle14", "");
	  
	     nodeInstance.setParameter("headerTitle33", "");
	  
	     // Only the first two header titles carry text; the cell steps below write to columnIndex
	     // 0 and 1, which line up with "Target" and "Conveying".
	     nodeInstance.setParameter("headerTitle0", "Target");
	  
	     nodeInstance.setParameter("tableWithHeader", true);
	  
	     nodeInstance.setParameter("headerTitle15", "");
	  
	     nodeInstance.setParameter("headerTitle30", "");
	  
	     nodeInstance.setParameter("headerTitle1", "Conveying");
	  
	     nodeInstance.setParameter("headerTitle12", "");
	  
	     nodeInstance.setParameter("headerTitle31", "");
	  
	     nodeInstance.setParameter("headerTitle2", "");
	  
	     nodeInstance.setParameter("headerTitle13", "");
	  
	     nodeInstance.setParameter("headerTitle3", "");
	  
	     nodeInstance.setParameter("headerTitle4", "");
	  
	     nodeInstance.setParameter("headerAlignment", "CENTER");
	  
	     nodeInstance.setParameter("headerTitle5", "");
	  
	     nodeInstance.setParameter("headerTitle6", "");
	  
	     nodeInstance.setParameter("headerTitle7", "");
	  
	     nodeInstance.setParameter("headerTitle8", "");
	  
	     nodeInstance.setParameter("headerTitle9", "");
	  
	     nodeInstance.setParameter("headerTitle49", "");
	  
	     nodeInstance.setParameter("nbLines", 2);
	  
	     nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
	  
	     // The escaped quotes put literal quotation marks around the element name in the caption.
	     nodeInstance.setParameter("caption", "Information flows from $Class \"$Name\"");
	  
	     nodeInstance.setParameter("headerTitle28", "");
	  
	     nodeInstance.setParameter("headerTitle27", "");
	  
	     nodeInstance.setParameter("headerTitle29", "");
	  
	     nodeInstance.setParameter("headerTitle23", "");
	  
	     nodeInstance.setParameter("headerTitle24", "");
	  
	     nodeInstance.setParameter("headerTitle25", "");
	  
	     nodeInstance.setParameter("headerTitle26", "");
	  
	     nodeInstance.setParameter("headerTitle20", "");
	  
	     nodeInstance.setParameter("headerTitle40", "");
	  
	     nodeInstance.setParameter("headerTitle21", "");
	  
	     nodeInstance.setParameter("horizontal", true);
	  
	     nodeInstance.setParameter("headerTitle22", "");
	  
	     nodeInstance.setParameter("tableAlignment", "BOTH");
	  
	     nodeInstance.setParameter("headerTitle42", "");
	  
	     nodeInstance.setParameter("headerTitle41", "");
	  
	     nodeInstance.setParameter("headerTitle44", "");
	  
	     nodeInstance.setParameter("headerTitle43", "");
	  
	     nodeInstance.setParameter("headerTitle46", "");
	  
	     nodeInstance.setParameter("headerTitle45", "");
	  
	     nodeInstance.setParameter("headerTitle48", "");
	  
	     nodeInstance.setParameter("headerTitle47", "");
	      
      
	    // Begin production
	    IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
	    // The table is begun before the flows are navigated, so the cells produced by m18_1_1 land
	    // inside it, and it is ended only after every flow is done.
	    behavior.beginProduction(nodeInstance, classElement, elementNumber, totalElements, context);
	    
	    // Process children nodes
	      m18_1_1(classElement, elementNumber, totalElements, context);
	    
	    // End production
	    if (behavior.endProduction(nodeInstance, context)) {
	      activationContext.incrementProductionCount();
	    }
      } catch (TemplateNodeException templateNodeException) {
	      throw templateNodeException;
	    } catch (Exception ex) {
	      logger.error(ex);
	      throw new TemplateNodeException("18_1","AnalysisAndDesign",ex.getLocalizedMessage());
	    }
  }

  private void m18_1_1(MObject element, int elementNumber, int totalElements, IterationContext context) throws TemplateNodeException {
    try {
	    NodeInstance nodeInstance = new NodeInstance();
	    nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
	    nodeInstance.setContext(this.activationContext);
	    
	    nodeInstance.setInputMetaclass(ModelElement.class);
	    nodeInstance.setOutputMetaclass(InformationFlow.class);
	    
	     nodeInstance.setParameter("sort", false);
	  
	     nodeInstance.setParameter("outputStereotype", "None");
	  
	     // Starts from any ModelElement and follows SentInfo to InformationFlow results, unsorted.
	     nodeInstance.setParameter("relation", "SentInfo");
	  
	     nodeInstance.setParameter("sequenceMode", true);
	  
	     nodeInstance.setParameter("inputStereotype", "None");
	  
	
	    // Navigate
	    List<MObject> elements_18_1_1 = ((INavigationBehavior) (nodeInstance.getNodeType().getNodeBehavior())).navigate(nodeInstance, element, elementNumber, totalElements, context);
	    
	    // As with the other navigations, counts passed to the children are taken from the list
	    // after filterNodoc.
	    filterNodoc(elements_18_1_1);
	    
	    // Process navigation's results
	    for (int elementNumber_18_1_1 = 0; elementNumber_18_1_1 < elements_18_1_1.size(); elementNumber_18_1_1++) {
	      // Same push and pop as the other loops, done once per flow, so both cells of a row see
	      // that flow as the current iteration context.
	      context.addContext(new IterationContext(elements_18_1_1.get(elementNumber_18_1_1)));
	      
	      MObject informationFlow = (MObject) elements_18_1_1.get(elementNumber_18_1_1);
	          // Process children nodes
	    m18_1_1_1(informationFlow, elementNumber_18_1_1, elements_18_1_1.size(), context);
	    m18_1_1_2(informationFlow, elementNumber_18_1_1, elements_18_1_1.size(), context);
	    
	      context.removeContext();
	    }
      } catch (TemplateNodeException templateNodeException) {
	      throw templateNodeException;
	    } catch (Exception ex) {
	      logger.error(ex);
	      throw new TemplateNodeException("18_1_1","AnalysisAndDesign",ex.getLocalizedMessage());
	    }
  }

  private void m18_1_1_1(MObject informationFlow, int elementNumber, int totalElements, IterationContext context) throws TemplateNodeException {
    try {
	    NodeInstance nodeInstance = new NodeInstance();
	    nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
	    nodeInstance.setContext(this.activationContext);
	    
	  
	     nodeInstance.setParameter("insertionEnabled", false);
	  
	     nodeInstance.setParameter("alignment", "LEFT");
	  
	     nodeInstance.setParameter("text", "");
	  
	     nodeInstance.setParameter("paragraphStyle", "Normal");
	  
	     nodeInstance.setParameter("characterStyle", "None");
	  
	     // Column 0 is filled with the flow's targets by the child navigation.
	     nodeInstance.setParameter("columnIndex", 0);
	      
      
	    // Begin production
	    IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
	    // The cell is begun before its child navigation so each target paragraph is written into
	    // this cell.
	    behavior.beginProduction(nodeInstance, informationFlow, elementNumber, totalElements, context);
	    
	    // Process children nodes
	      m18_1_1_1_1(informationFlow, elementNumber, totalElements, context);
	    
	    // End production
	    if (behavior.endProduction(nodeInstance, context)) {
	      activationContext.incrementProductionCount();
	    }
      } catch (TemplateNodeException templateNodeException) {
	      throw templateNodeException;
	    } catch (Exception ex) {
	      logger.error(ex);
	      throw new TemplateNodeException("18_1_1_1","AnalysisAndDesign",ex.getLocalizedMessage());
	    }
  }

  private void m18_1_1_1_1(MObject informationFlow, int elementNumber, int totalElements, IterationContext context) throws TemplateNodeException {
    try {
	    NodeInstance nodeInstance = new NodeInstance();
	    nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
	    nodeInstance.setContext(this.activationContext);
	    
	    nodeInstance.setInputMetaclass(InformationFlow.class);
	    nodeInstance.setOutputMetaclass(ModelElement.class);
	    
	     nodeInstance.setParameter("sort", false);
	  
	     nodeInstance.setParameter("outputStereotype", "None");
	  
	     // Follows InformationTarget from the flow; a flow with several targets gets one paragraph
	     // per target in the same cell, and none when the list is empty.
	     nodeInstance.setParameter("relation", "InformationTarget");
	  
	     nodeInstance.setParameter("sequenceMode", true);
	  
	     nodeInstance.setParameter("inputStereotype", "None");
	  
	
	    // Navigate
	    List<MObject> elements_18_1_1_1_1 = ((INavigationBehavior) (nodeInstance.getNodeType().getNodeBehavior())).navigate(nodeInstance, informationFlow, elementNumber, totalElements, context);
	    
	    filterNodoc(elements_18_1_1_1_1);
	    
	    // Process navigation's results
	    for (int elementNumber_18_1_1_1_1 = 0; elementNumber_18_1_1_1_1 < elements_18_1_1_1_1.size(); elementNumber_18_1_1_1_1++) {
	      // The pushed context is the target being written, so the paragraph below resolves its
	      // variables against it rather than the flow.
	      context.addContext(new IterationContext(elements_18_1_1_1_1.get(elementNumber_18_1_1_1_1)));
	      
	          // Process children nodes
	    m18_1_1_1_1_1(elements_18_1_1_1_1.get(elementNumber_18_1_1_1_1), elementNumber_18_1_1_1_1, elements_18_1_1_1_1.size(), context);
	    
	      context.removeContext();
	    }
      } catch (TemplateNodeException templateNodeException) {
	      throw templateNodeException;
	    } catch (Exception ex) {
	      logger.error(ex);
	      throw new TemplateNodeException("18_1_1_1_1","AnalysisAndDesign",ex.getLocalizedMessage());
	    }
  }

  private void m18_1_1_1_1_1(MObject target, int elementNumber, int totalElements, IterationContext context) throws TemplateNodeException {
    try {
	    NodeInstance nodeInstance = new NodeInstance();
	    nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
	    nodeInstance.setContext(this.activationContext);
	    
	    
	     // Each target is written as its metaclass followed by its name, separated by one space.
	     nodeInstance.setParameter("text", "$Class $Name");
	  
	     nodeInstance.setParameter("paragraphStyle", "Normal");
	  
	     nodeInstance.setParameter("characterStyle", "None");
	  
	     nodeInstance.setParameter("removeEmptyParagraph", false);
	      
      
	    // Begin production
	    IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
	    behavior.beginProduction(nodeInstance, target, elementNumber, totalElements, context);
	    
	    // End production
	    if (behavior.endProduction(nodeInstance, context)) {
	      activationContext.incrementProductionCount();
	    }
      } catch (TemplateNodeException templateNodeException) {
	      throw templateNodeException;
	    } catch (Exception ex) {
	      logger.error(ex);
	      throw new TemplateNodeException("18_1_1_1_1_1","AnalysisAndDesign",ex.getLocalizedMessage());
	    }
  }

  private void m18_1_1_2(MObject informationFlow, int elementNumber, int totalElements, IterationContext context) throws TemplateNodeException {
    try {
	    NodeInstance nodeInstance = new NodeInstance();
	    nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
	    nodeInstance.setContext(this.activationContext);
	    
	  
	     nodeInstance.setParameter("insertionEnabled", false);
	  
	     nodeInstance.setParameter("alignment", "LEFT");
	  
	     nodeInstance.setParameter("text", "");
	  
	     nodeInstance.setParameter("paragraphStyle", "Normal");
	  
	     nodeInstance.setParameter("characterStyle", "None");
	  
	     // Column 1 is filled with what the flow conveys, by the child navigation.
	     nodeInstance.setParameter("columnIndex", 1);
	      
      
	    // Begin production
	    IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
	    // As in column 0, the cell is begun before the navigation so the conveyed items land
	    // inside it.
	    behavior.beginProduction(nodeInstance, informationFlow, elementNumber, totalElements, context);
	    
	    // Process children nodes
	      m18_1_1_2_1(informationFlow, elementNumber, totalElements, context);
	    
	    // End production
	    if (behavior.endProduction(nodeInstance, context)) {
	      activationContext.incrementProductionCount();
	    }
      } catch (TemplateNodeException templateNodeException) {
	      throw templateNodeException;
	    } catch (Exception ex) {
	      logger.error(ex);
	      throw new TemplateNodeException("18_1_1_2","AnalysisAndDesign",ex.getLocalizedMessage());
	    }
  }

  private void m18_1_1_2_1(MObject informationFlow, int elementNumber, int totalElements, IterationContext context) throws TemplateNodeException {
    try {
	    NodeInstance nodeInstance = new NodeInstance();
	    nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
	    nodeInstance.setContext(this.activationContext);
	    
	    nodeInstance.setInputMetaclass(InformationFlow.class);
	    nodeInstance.setOutputMetaclass(Classifier.class);
	    
	     nodeInstance.setParameter("sort", false);
	  
	     nodeInstance.setParameter("outputStereotype", "None");
	  
	     // Follows Conveyed from the flow to Classifier results; elementNumber in the child counts
	     // conveyed items, not flows.
	     nodeInstance.setParameter("relation", "Conveyed");
	  
	     nodeInstance.setParameter("sequenceMode", true);
	  
	     nodeInstance.setParameter("inputStereotype", "None");
	  
	
	    // Navigate
	    List<MObject> elements_18_1_1_2_1 = ((INavigationBehavior) (nodeInstance.getNodeType().getNodeBehavior())).navigate(nodeInstance, informationFlow, elementNumber, totalElements, context);
	    
	    filterNodoc(elements_18_1_1_2_1);
	    
	    // Process navigation's results
	    for (int elementNumber_18_1_1_2_1 = 0; elementNumber_18_1_1_2_1 < elements_18_1_1_2_1.size(); elementNumber_18_1_1_2_1++) {
	      // The pushed context is the conveyed classifier, popped before the next one so entries
	      // do not stack up.
	      context.addContext(new IterationContext(elements_18_1_1_2_1.get(elementNumber_18_1_1_2_1)));
	      
	          // Process children nodes
	    m18_1_1_2_1_1(elements_18_1_1_2_1.get(elementNumber_18_1_1_2_1), elementNumber_18_1_1_2_1, elements_18_1_1_2_1.size(), context);
	    
	      context.removeContext();
	    }
      } catch (TemplateNodeException templateNodeException) {
	      throw templateNodeException;
	    } catch (Exception ex) {
	      logger.error(ex);
	      throw new TemplateNodeException("18_1_1_2_1","AnalysisAndDesign",ex.getLocalizedMessage());
	    }
  }

  private void m18_1_1_2_1_1(MObject conveyed, int elementNumber, int totalElements, IterationContext context) throws TemplateNodeException {
    try {
	    NodeInstance nodeInstance = new NodeInstance();
	    nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
	    nodeInstance.setContext(this.activationContext);
	    
	    
	     // Each conveyed item is written as its metaclass and name; the paragraph is kept even
	     // when that text comes out empty.
	     nodeInstance.setParameter("text", "$Class $Name");
	  
	     nodeInstance.setParameter("paragraphStyle", "Normal");
	  
	     nodeInstance.setParameter("characterStyle", "None");
	  
	     nodeInstance.setParameter("removeEmptyParagraph", false);
	      
      
	    // Begin production
	    IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
	    behavior.beginProduction(nodeInstance, conveyed, elementNumber, totalElements, context);
	    
	    // End production
	    if (behavior.endProduction(nodeInstance, context)) {
	      activationContext.incrementProductionCount();
	    }
      } catch (TemplateNodeException templateNodeException) {
	      throw templateNodeException;
	    } catch (Exception ex) {
	      logger.error(ex);
	      throw new TemplateNodeException("18_1_1_2_1_1","AnalysisAndDesign",ex.getLocalizedMessage());
	    }
  }

  /**
   * Runs m19_1 and then m19_2 on the same element and iteration values; failures not already
   * TemplateNodeExceptions are wrapped with the id "19".
   */
  private void m19(MObject classElement, int elementNumber, int totalElements, IterationContext context) throws TemplateNodeException {
    try {
    
      // Process children nodes
      m19_1(classElement, elementNumber, totalElements, context);
      m19_2(classElement, elementNumber, totalElements, context);
    } catch (TemplateNodeException templateNodeException) {
	      throw templateNodeException;
	    } catch (Exception ex) {
	      logger.error(ex);
	      throw new TemplateNodeException("19","AnalysisAndDesign",ex.getLocalizedMessage());
	    }
  }

  private void m19_1(MObject element, int elementNumber, int totalElements, IterationContext context) throws TemplateNodeException {
    try {
	    NodeInstance nodeInstance = new NodeInstance();
	    nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
	    nodeInstance.setContext(this.activationContext);
	    
	    nodeInstance.setInputMetaclass(ModelElement.class);
	    nodeInstance.setOutputMetaclass(Note.class);
	    
	     // Notes are selected by the note name "description", and with sort off they stay in
	     // navigation order.
	     nodeInstance.setParameter("noteName", "description");
	  
	     nodeInstance.setParameter("sort", false);
	  
	     nodeInstance.setParameter("sequenceMode", true);
	      
	
	    // Navigate
	    List<MObject> elements_19_1 = ((INavigationBehavior) (nodeInstance.getNodeType().getNodeBehavior())).navigate(nodeInstance, element, elementNumber, totalElements, context);
	    
	    filterNodoc(elements_19_1);
	    
	    // Process navigation's results
	    for (int elementNumber_19_1 = 0; elementNumber_19_1 < elements_19_1.size(); elementNumber_19_1++) {
	      // One context per note, removed after its paragraph, so the next note starts from the
	      // same stack depth.
	      context.addContext(new IterationContext(elements_19_1.get(elementNumber_19_1)));
	      
	      MObject note = (MObject) elements_19_1.get(elementNumber_19_1);
	          // Process children nodes
	    m19_1_1(note, elementNumber_19_1, elements_19_1.size(), context);
	    
	      context.removeContext();
	    }
      } catch (TemplateNodeException templateNodeException) {
	      throw templateNodeException;
	    } catch (Exception ex) {
	      logger.error(ex);
	      throw new TemplateNodeException("19_1","AnalysisAndDesign",ex.getLocalizedMessage());
	    }
  }

  private void m19_1_1(MObject note, int elementNumber, int totalElements, IterationContext context) throws TemplateNodeException {
    try {
	    NodeInstance nodeInstance = new NodeInstance();
	    nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
	    nodeInstance.setContext(this.activationContext);
	    
	    
	     // Each selected note is written as its own paragraph holding $Content; with no matching
	     // notes nothing is produced.
	     nodeInstance.setParameter("text", "$Content");
	  
	     nodeInstance.setParameter("paragraphStyle", "Normal");
	  
	     nodeInstance.setParameter("characterStyle", "None");
	  
	     nodeInstance.setParameter("removeEmptyParagraph", false);
	      
      
	    // Begin production
	    IProductionBehavior behavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
	    // The note, not the owning element, is passed as the production element, so $Content
	    // resolves against the note.
	    behavior.beginProduction(nodeInstance, note, elementNumber, totalElements, context);
	    
	    // End production
	    if (behavior.endProduction(nodeInstance, context)) {
	      activationContext.incrementProductionCount();
	    }
      } catch (TemplateNodeException templateNodeException) {
	      throw templateNodeException;
	    } catch (Exception ex) {
	      logger.error(ex);
	      throw new TemplateNodeException("19_1_1","AnalysisAndDesign",ex.getLocalizedMessage());
	    }
  }

}
