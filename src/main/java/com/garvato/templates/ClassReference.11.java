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
import org.modelio.metamodel.uml.behavior.activityModel.Activity;
import org.modelio.metamodel.uml.behavior.commonBehaviors.Behavior;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.NameSpace;
import org.modelio.vcore.smkernel.mapi.MObject;

public class ClassReference implements ITemplate  {

    private final DocumentPublisherLogService logger;
    private final ActivationContext activationContext;
 
    /**
     * Navigates from the master object to its notes named "description" and writes one paragraph
     * per remaining note. If there are none, nothing is produced.
     */
    private void m9_1_1_3(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

		
		INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
		List<MObject> returnedObjects = null;
		returnedObjects = (List<MObject>)navigationBehavior.navigate(nodeInstance, masterObject_, position_, numberOfObjects_, parentContext_);	
		 // The list is filtered in place before iterating, so the size passed to each child as
		 // numberOfObjects_ already excludes the removed elements.
		 filterNodoc(returnedObjects);
		 // Position i and the size counted after filtering are passed down as the child's position
		 // and total. With three notes left after filtering, the children receive (0,3), (1,3) and
		 // (2,3).
		 for(int i=0; i<returnedObjects.size(); i++) {
		     IterationContext iterContext = new IterationContext(returnedObjects.get(i));
		     // Each pushed context is popped right after its child returns. If a child throws,
		     // removeContext is skipped and the pushed context stays on parentContext_.
		     parentContext_.addContext(iterContext);
		 	m9_1_1_3_1(returnedObjects.get(i), i, returnedObjects.size(), parentContext_);

		    parentContext_.removeContext();
		 	
		 }
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("9_1_1_3", "ClassReference",e.getLocalizedMessage());
	}
    }
    /**
     * Writes the note content in the "Texte" style. The production count is raised only when
     * endProduction returns true.
     */
    private void m9_1_1_3_1(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);

		IProductionBehavior productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance,masterObject_, position_, numberOfObjects_, parentContext_);
		// endProduction must follow beginProduction on the same nodeInstance and parentContext_.
		// Nested nodes are called between the two, as in m10_1_1.
		if (productionBehavior.endProduction(nodeInstance, parentContext_)) {
			activationContext.incrementProductionCount();
		}
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("9_1_1_3_1", "ClassReference",e.getLocalizedMessage());
	}
    }
    /**
     * Wrapper that adds its own node id "10" to failures that are not already a
     * TemplateNodeException.
     */
    private void m10(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {
		m10_1( masterObject_,position_ , numberOfObjects_, parentContext_);

	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("10", "ClassReference",e.getLocalizedMessage());
	}
    }
    /**
     * Navigates the "Owner" relation from the master ModelTree and opens one "from $Class"
     * subtitle paragraph per owner found.
     */
    private void m10_1(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelTree.class);
			nodeInstance.setOutputMetaclass(ModelTree.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Owner");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

		
		INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
		List<MObject> returnedObjects = null;
		returnedObjects = (List<MObject>)navigationBehavior.navigate(nodeInstance, masterObject_, position_, numberOfObjects_, parentContext_);	
		 filterNodoc(returnedObjects);
		 for(int i=0; i<returnedObjects.size(); i++) {
		     IterationContext iterContext = new IterationContext(returnedObjects.get(i));
		     parentContext_.addContext(iterContext);
		 	m10_1_1(returnedObjects.get(i), i, returnedObjects.size(), parentContext_);

		    parentContext_.removeContext();
		 	
		 }
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("10_1", "ClassReference",e.getLocalizedMessage());
	}
    }
    /**
     * Opens a paragraph and fills it before closing: first the recursive owner chain, then ".
     * <name>" for the owner's owner, then the owner's name. All three calls must stay between
     * beginProduction and endProduction or their text falls outside the paragraph.
     */
    private void m10_1_1(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			// The trailing space separates the literal from the characters appended by the nested
			// nodes.
			nodeInstance.setParameter("text", "from $Class ");
			nodeInstance.setParameter("paragraphStyle", "Soustitre");
			nodeInstance.setParameter("characterStyle", "Emphaseple");
			nodeInstance.setParameter("removeEmptyParagraph", false);

		IProductionBehavior productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance,masterObject_, position_, numberOfObjects_, parentContext_);
		m10_1_1_1(masterObject_, position_ , numberOfObjects_, parentContext_);
		m10_1_1_2(masterObject_, position_ , numberOfObjects_, parentContext_);
		m10_1_1_3(masterObject_, position_ , numberOfObjects_, parentContext_);
		if (productionBehavior.endProduction(nodeInstance, parentContext_)) {
			activationContext.incrementProductionCount();
		}
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("10_1_1", "ClassReference",e.getLocalizedMessage());
	}
    }
    /**
     * Recursive owner walk. For each owner it recurses first, then emits "." and the name of that
     * owner's owner, then the owner's own name. This gives a dotted path from the outermost owner
     * downward.
     */
    private void m10_1_1_1(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelTree.class);
			nodeInstance.setOutputMetaclass(ModelTree.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Owner");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

		
		INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
		List<MObject> returnedObjects = null;
		returnedObjects = (List<MObject>)navigationBehavior.navigate(nodeInstance, masterObject_, position_, numberOfObjects_, parentContext_);	
		 filterNodoc(returnedObjects);
		 for(int i=0; i<returnedObjects.size(); i++) {
		     IterationContext iterContext = new IterationContext(returnedObjects.get(i));
		     parentContext_.addContext(iterContext);
		 		    // The same element that was pushed as the iteration context is passed to all
		 		    // three calls, so they share one master object.
		 		    MObject masterObject1_ = returnedObjects.get(i);
		// Recurses into itself with the owner as the new master, so the chain is walked upward one
		// owner per level; the walk stops only when navigation returns an empty list.
		m10_1_1_1(masterObject1_, i, returnedObjects.size(), parentContext_);
		// Runs for the same owner after the whole recursive walk above it has finished, so its
		// output lands after everything produced for the higher owners.
		m10_1_1_1_2(masterObject1_, i, returnedObjects.size(), parentContext_);
		m10_1_1_1_3(masterObject1_, i, returnedObjects.size(), parentContext_);

		    parentContext_.removeContext();
		 	
		 }
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("10_1_1_1", "ClassReference",e.getLocalizedMessage());
	}
    }
    /**
     * Emits a "." for each owner of the master object, with no name. Its caller adds the name
     * separately.
     */
    private void m10_1_1_1_2(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelTree.class);
			nodeInstance.setOutputMetaclass(ModelTree.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Owner");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

		
		INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
		List<MObject> returnedObjects = null;
		returnedObjects = (List<MObject>)navigationBehavior.navigate(nodeInstance, masterObject_, position_, numberOfObjects_, parentContext_);	
		 filterNodoc(returnedObjects);
		 for(int i=0; i<returnedObjects.size(); i++) {
		     IterationContext iterContext = new IterationContext(returnedObjects.get(i));
		     parentContext_.addContext(iterContext);
		 	m10_1_1_1_2_1(returnedObjects.get(i), i, returnedObjects.size(), parentContext_);

		    parentContext_.removeContext();
		 	
		 }
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("10_1_1_1_2", "ClassReference",e.getLocalizedMessage());
	}
    }
    /**
     * Character run inside the paragraph that is already open; it opens no paragraph of its own.
     */
    private void m10_1_1_1_2_1(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", ".");
			nodeInstance.setParameter("characterStyle", "Emphaseple");

		IProductionBehavior productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance,masterObject_, position_, numberOfObjects_, parentContext_);
		if (productionBehavior.endProduction(nodeInstance, parentContext_)) {
			activationContext.incrementProductionCount();
		}
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("10_1_1_1_2_1", "ClassReference",e.getLocalizedMessage());
	}
    }
    /**
     * Writes the master object's name as characters in the open paragraph.
     */
    private void m10_1_1_1_3(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("characterStyle", "Emphaseple");

		IProductionBehavior productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance,masterObject_, position_, numberOfObjects_, parentContext_);
		if (productionBehavior.endProduction(nodeInstance, parentContext_)) {
			activationContext.incrementProductionCount();
		}
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("10_1_1_1_3", "ClassReference",e.getLocalizedMessage());
	}
    }
    /**
     * Same Owner navigation as m10_1_1_1_2, but without recursion. It adds one "." per direct
     * owner before m10_1_1_3 writes the name.
     */
    private void m10_1_1_2(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelTree.class);
			nodeInstance.setOutputMetaclass(ModelTree.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Owner");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

		
		INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
		List<MObject> returnedObjects = null;
		returnedObjects = (List<MObject>)navigationBehavior.navigate(nodeInstance, masterObject_, position_, numberOfObjects_, parentContext_);	
		 filterNodoc(returnedObjects);
		 for(int i=0; i<returnedObjects.size(); i++) {
		     IterationContext iterContext = new IterationContext(returnedObjects.get(i));
		     parentContext_.addContext(iterContext);
		 	m10_1_1_2_1(returnedObjects.get(i), i, returnedObjects.size(), parentContext_);

		    parentContext_.removeContext();
		 	
		 }
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("10_1_1_2", "ClassReference",e.getLocalizedMessage());
	}
    }
    /**
     * Separator character between an owner path segment and the name that follows it.
     */
    private void m10_1_1_2_1(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", ".");
			nodeInstance.setParameter("characterStyle", "Emphaseple");

		IProductionBehavior productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance,masterObject_, position_, numberOfObjects_, parentContext_);
		if (productionBehavior.endProduction(nodeInstance, parentContext_)) {
			activationContext.incrementProductionCount();
		}
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("10_1_1_2_1", "ClassReference",e.getLocalizedMessage());
	}
    }
    /**
     * Writes the master's name at the end of the "from" paragraph opened by m10_1_1.
     */
    private void m10_1_1_3(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("characterStyle", "Emphaseple");

		IProductionBehavior productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance,masterObject_, position_, numberOfObjects_, parentContext_);
		if (productionBehavior.endProduction(nodeInstance, parentContext_)) {
			activationContext.incrementProductionCount();
		}
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("10_1_1_3", "ClassReference",e.getLocalizedMessage());
	}
    }
    /**
     * Wrapper that adds its own node id "11" to failures that are not already a
     * TemplateNodeException.
     */
    private void m11(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {
		m11_1( masterObject_,position_ , numberOfObjects_, parentContext_);

	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("11", "ClassReference",e.getLocalizedMessage());
	}
    }
    /**
     * Lists the behaviors owned by the master NameSpace. Each behavior is passed to four children
     * in a fixed order, and that order is the order of the output.
     */
    private void m11_1(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(NameSpace.class);
			nodeInstance.setOutputMetaclass(Behavior.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "OwnedBehavior");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");

		
		INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
		List<MObject> returnedObjects = null;
		returnedObjects = (List<MObject>)navigationBehavior.navigate(nodeInstance, masterObject_, position_, numberOfObjects_, parentContext_);	
		 filterNodoc(returnedObjects);
		 for(int i=0; i<returnedObjects.size(); i++) {
		     IterationContext iterContext = new IterationContext(returnedObjects.get(i));
		     parentContext_.addContext(iterContext);
		 		    MObject masterObject1_ = returnedObjects.get(i);
		m11_1_1(masterObject1_, i, returnedObjects.size(), parentContext_);
		m11_1_2(masterObject1_, i, returnedObjects.size(), parentContext_);
		// These children receive the behavior itself as their master, not the namespace.
		m11_1_3(masterObject1_, i, returnedObjects.size(), parentContext_);
		m11_1_4(masterObject1_, i, returnedObjects.size(), parentContext_);

		    parentContext_.removeContext();
		 	
		 }
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("11_1", "ClassReference",e.getLocalizedMessage());
	}
    }
    /**
     * Keeps only the input elements that are Activities. The name filter is an empty string and
     * the stereotypes are "None". For each remaining Activity, four parts are written in order:
     * title, description, then the later children.
     */
    private void m11_1_1(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(Activity.class);
			nodeInstance.setOutputMetaclass(Activity.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("nameFilter", "");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");

		
		INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
		List<MObject> returnedObjects = null;
		returnedObjects = (List<MObject>)navigationBehavior.navigate(nodeInstance, masterObject_, position_, numberOfObjects_, parentContext_);	
		 filterNodoc(returnedObjects);
		 for(int i=0; i<returnedObjects.size(); i++) {
		     IterationContext iterContext = new IterationContext(returnedObjects.get(i));
		     parentContext_.addContext(iterContext);
		 		    MObject masterObject1_ = returnedObjects.get(i);
		m11_1_1_1(masterObject1_, i, returnedObjects.size(), parentContext_);
		m11_1_1_2(masterObject1_, i, returnedObjects.size(), parentContext_);
		m11_1_1_3(masterObject1_, i, returnedObjects.size(), parentContext_);
		m11_1_1_4(masterObject1_, i, returnedObjects.size(), parentContext_);

		    parentContext_.removeContext();
		 	
		 }
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("11_1_1", "ClassReference",e.getLocalizedMessage());
	}
    }
    private void m11_1_1_1(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			// The quotes around $Name are escaped Java quotes and appear literally in the output.
			nodeInstance.setParameter("text", "Activity \"$Name\"");
			nodeInstance.setParameter("paragraphStyle", "Soustitre");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);

		IProductionBehavior productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance,masterObject_, position_, numberOfObjects_, parentContext_);
		if (productionBehavior.endProduction(nodeInstance, parentContext_)) {
			activationContext.incrementProductionCount();
		}
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("11_1_1_1", "ClassReference",e.getLocalizedMessage());
	}
    }
    /**
     * Same "description" note navigation as m9_1_1_3, applied to the activity. The note content
     * uses the "Normal" style here instead of "Texte".
     */
    private void m11_1_1_2(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);

		
		INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
		List<MObject> returnedObjects = null;
		returnedObjects = (List<MObject>)navigationBehavior.navigate(nodeInstance, masterObject_, position_, numberOfObjects_, parentContext_);	
		 filterNodoc(returnedObjects);
		 for(int i=0; i<returnedObjects.size(); i++) {
		     IterationContext iterContext = new IterationContext(returnedObjects.get(i));
		     parentContext_.addContext(iterContext);
		 	m11_1_1_2_1(returnedObjects.get(i), i, returnedObjects.size(), parentContext_);

		    parentContext_.removeContext();
		 	
		 }
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("11_1_1_2", "ClassReference",e.getLocalizedMessage());
	}
    }
    private void m11_1_1_2_1(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);

		IProductionBehavior productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance,masterObject_, position_, numberOfObjects_, parentContext_);
		if (productionBehavior.endProduction(nodeInstance, parentContext_)) {
			activationContext.incrementProductionCount();
		}
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("11_1_1_2_1", "ClassReference",e.getLocalizedMessage());
	}
    }
    /**
     * Writes a paragraph with empty text. removeEmptyParagraph is false, so the empty paragraph is
     * still emitted.
     */
    private void m11_1_1_3(MObject masterObject_, int position_,  int numberOfObjects_, IterationContext parentContext_) throws TemplateNodeException {
	try {	
		NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);

		IProductionBehavior productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(nodeInstance,masterObject_, position_, numberOfObjects_, parentContext_);
		if (productionBehavior.endProduction(nodeInstance, parentContext_)) {
			activationContext.incrementProductionCount();
		}
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
		this.logger.error(e);
		throw new TemplateNodeException("11_1_1_3", "ClassReference",e.getLocalizedMessage());
	}
    }
}
