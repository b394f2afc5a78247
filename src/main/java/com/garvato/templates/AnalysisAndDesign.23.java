package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import org.modelio.vcore.smkernel.mapi.MObject;

/*
 * Builds the document nodes of the analysis and design template: navigation
 * nodes walk the model elements and production nodes write them.
 */
public class AnalysisAndDesign implements ITemplate
{

    
    private void m7_1_12_1_1_7_1_5_1 (MObject nodeInput,int _c, int _cs, IterationContext context) throws TemplateNodeException{
        try{
            //Node instance creation
            NodeInstance nodeInstance = new NodeInstance();
            // The node type is named by a class name string, so the compiler does not check it. It
            // must match the cast to IProductionBehavior below. A wrong name or a navigation type
            // fails only at run time, inside this try block, and is wrapped with this node's id.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            //Parameters initialization
            nodeInstance.setParameter("text","$Name");
            nodeInstance.setParameter("characterStyle","None");
            //Node execution
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, nodeInput, _c, _cs, context);
            // Father validation and count increment.
            if (behavior.endProduction(nodeInstance, context))
            {
            	// The production count rises only when endProduction returns true. A node whose
            	// end reports false adds nothing, even though beginProduction ran.
            	this.activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e){
            // A TemplateNodeException from a nested node is passed on unchanged. The reported node
            // id is therefore that of the innermost failing node, not of each caller the exception
            // passes through.
            throw e;
        } catch (Exception e) {
            // Log the exception before wrapping it. The TemplateNodeException below gets only the
            // localized message, not the exception, so this log entry is the only place the stack
            // trace of the cause is kept.
            this.logger.error(e);
        	// The first argument is this method's name without the leading "m"; keep the two in
        	// step so a reported id leads back to its method.
        	throw new TemplateNodeException ("7_1_12_1_1_7_1_5_1", "AnalysisAndDesign", e.getLocalizedMessage());       
        } 
    }

    private void m7_1_12_1_1_8 (MObject nodeInput,int _c, int _cs, IterationContext context) throws TemplateNodeException{
        try{
            // Node instance creation
            NodeInstance nodeInstance = new NodeInstance();
            // Navigates from an AssociationEnd along "Target" to Classifier elements. Each
            // classifier, with its index and the list size, is handed to m12 inside its own pushed
            // context.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            // Parameters initialization
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.AssociationEnd.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Classifier.class);
            // With sort off, the outputs keep the order navigate returns them in, and the _c
            // values passed to children follow that order.
            nodeInstance.setParameter("sort",false);
            nodeInstance.setParameter("outputStereotype","None");
            nodeInstance.setParameter("relation","Target");
            nodeInstance.setParameter("sequenceMode",true);
            nodeInstance.setParameter("inputStereotype","None");

            // Node execution
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // filterNodoc is given this list and its result is not used. The loop reads the list
            // and its size only after that call, so only elements still in the list reach the
            // children and are counted in _cs.
            java.util.List<org.modelio.vcore.smkernel.mapi.MObject> outputs = behavior.navigate(nodeInstance, nodeInput, _c, _cs, context);
            // Filter Nodoc rule
            this.filterNodoc(outputs);

            // Fathers validation
            for (int i=0; i<outputs.size(); i++){
            	// Counter increment
            	IterationContext instanceContext = new IterationContext(outputs.get(i));
            	// Each output gets its own IterationContext, pushed before its children run and
            	// popped right after. This keeps the context stack at the depth it had before the
            	// loop. The children receive i and outputs.size() as their _c and _cs, so three
            	// outputs give calls with (0,3), (1,3) and (2,3).
            	context.addContext(instanceContext);
            	// Fathers validation
            	this.m12(outputs.get(i),i,outputs.size(),context);
                // Counter decrement
            	context.removeContext();
            }
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
			this.logger.error(e);
        	throw new TemplateNodeException ("7_1_12_1_1_8", "AnalysisAndDesign", e.getLocalizedMessage());       
        } 
    }


    private void m7_1_12_1_2 (MObject nodeInput,int _c, int _cs, IterationContext context) throws TemplateNodeException{
        try{
            //Node instance creation
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);
            //Parameters initialization
            nodeInstance.setParameter("insertionEnabled",false);
            nodeInstance.setParameter("alignment","BOTH");
            nodeInstance.setParameter("text","");
            nodeInstance.setParameter("paragraphStyle","Normal");
            nodeInstance.setParameter("characterStyle","None");
            nodeInstance.setParameter("columnIndex",1);
            //Node execution
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // The three children below run after beginProduction and before endProduction of this
            // cell, so they are produced while this cell is open. They run in this order: notes of
            // the association, notes of the qualifiers, then notes of the end itself.
            behavior.beginProduction(nodeInstance, nodeInput, _c, _cs, context);

            // Fathers execution
            this.m7_1_12_1_2_1(nodeInput,_c, _cs, context);
            // Same nodeInput, _c and _cs as the first child; each child navigates from the
            // association end on its own.
            this.m7_1_12_1_2_2(nodeInput,_c, _cs, context);
            this.m7_1_12_1_2_3(nodeInput,_c, _cs, context);
            // Father validation and count increment.
            if (behavior.endProduction(nodeInstance, context))
            {
            	this.activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
        	throw new TemplateNodeException ("7_1_12_1_2", "AnalysisAndDesign", e.getLocalizedMessage());       
        } 
    }

    private void m7_1_12_1_2_1 (MObject nodeInput,int _c, int _cs, IterationContext context) throws TemplateNodeException{
        try{
            // Node instance creation
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            // Parameters initialization
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.AssociationEnd.class);
            // Reaches the Association that owns this end; its "description" notes are written by
            // m7_1_12_1_2_1_1.
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Association.class);
            nodeInstance.setParameter("sort",false);
            nodeInstance.setParameter("outputStereotype","None");
            nodeInstance.setParameter("relation","Association");
            nodeInstance.setParameter("sequenceMode",true);
            nodeInstance.setParameter("inputStereotype","None");

            // Node execution
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            java.util.List<org.modelio.vcore.smkernel.mapi.MObject> outputs = behavior.navigate(nodeInstance, nodeInput, _c, _cs, context);
            // Filter Nodoc rule
            this.filterNodoc(outputs);

            // Fathers validation
            for (int i=0; i<outputs.size(); i++){
            	// Counter increment
            	IterationContext instanceContext = new IterationContext(outputs.get(i));
            	context.addContext(instanceContext);
            	// Fathers validation
            	this.m7_1_12_1_2_1_1(outputs.get(i),i,outputs.size(),context);
                // Counter decrement
            	context.removeContext();
            }
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
			this.logger.error(e);
        	throw new TemplateNodeException ("7_1_12_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());       
        } 
    }

    private void m7_1_12_1_2_1_1 (MObject nodeInput,int _c, int _cs, IterationContext context) throws TemplateNodeException{
        try{
            // Node instance creation
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            // Parameters initialization
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
            // Only notes named "description" are followed; each one becomes a $Content paragraph
            // in m7_1_12_1_2_1_1_1.
            nodeInstance.setParameter("noteName","description");
            nodeInstance.setParameter("sort",false);
            nodeInstance.setParameter("sequenceMode",true);
            // Node execution
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            java.util.List<org.modelio.vcore.smkernel.mapi.MObject> outputs = behavior.navigate(nodeInstance, nodeInput, _c, _cs, context);
            // Filter Nodoc rule
            this.filterNodoc(outputs);

            // Fathers validation
            for (int i=0; i<outputs.size(); i++){
            	// Counter increment
            	IterationContext instanceContext = new IterationContext(outputs.get(i));
            	context.addContext(instanceContext);
            	// Fathers validation
            	this.m7_1_12_1_2_1_1_1(outputs.get(i),i,outputs.size(),context);
                // Counter decrement
            	context.removeContext();
            }
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
			this.logger.error(e);
        	throw new TemplateNodeException ("7_1_12_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());       
        } 
    }

    private void m7_1_12_1_2_1_1_1 (MObject nodeInput,int _c, int _cs, IterationContext context) throws TemplateNodeException{
        try{
            //Node instance creation
            NodeInstance nodeInstance = new NodeInstance();
            // nodeInput here is a Note from the loop in m7_1_12_1_2_1_1, so $Content refers to
            // that note.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            //Parameters initialization
            nodeInstance.setParameter("text","$Content");
            nodeInstance.setParameter("paragraphStyle","Normal");
            nodeInstance.setParameter("characterStyle","None");
            nodeInstance.setParameter("removeEmptyParagraph",false);
            //Node execution
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, nodeInput, _c, _cs, context);
            // Father validation and count increment.
            if (behavior.endProduction(nodeInstance, context))
            {
            	this.activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
        	throw new TemplateNodeException ("7_1_12_1_2_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());       
        } 
    }

    private void m7_1_12_1_2_2 (MObject nodeInput,int _c, int _cs, IterationContext context) throws TemplateNodeException{
        try{
            // Node instance creation
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            // Parameters initialization
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.AssociationEnd.class);
            // Walks the qualifiers of the end as Attribute elements; each one's "description"
            // notes are written by m7_1_12_1_2_2_1.
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Attribute.class);
            nodeInstance.setParameter("sort",false);
            nodeInstance.setParameter("outputStereotype","None");
            nodeInstance.setParameter("relation","Qualifier");
            nodeInstance.setParameter("sequenceMode",true);
            nodeInstance.setParameter("inputStereotype","None");

            // Node execution
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            java.util.List<org.modelio.vcore.smkernel.mapi.MObject> outputs = behavior.navigate(nodeInstance, nodeInput, _c, _cs, context);
            // Filter Nodoc rule
            this.filterNodoc(outputs);

            // Fathers validation
            for (int i=0; i<outputs.size(); i++){
            	// Counter increment
            	IterationContext instanceContext = new IterationContext(outputs.get(i));
            	context.addContext(instanceContext);
            	// Fathers validation
            	this.m7_1_12_1_2_2_1(outputs.get(i),i,outputs.size(),context);
                // Counter decrement
            	context.removeContext();
            }
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
			this.logger.error(e);
        	throw new TemplateNodeException ("7_1_12_1_2_2", "AnalysisAndDesign", e.getLocalizedMessage());       
        } 
    }

    private void m7_1_12_1_2_2_1 (MObject nodeInput,int _c, int _cs, IterationContext context) throws TemplateNodeException{
        try{
            // Node instance creation
            NodeInstance nodeInstance = new NodeInstance();
            // nodeInput is a qualifier Attribute from m7_1_12_1_2_2, which passes ModelElement as
            // the declared input metaclass.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            // Parameters initialization
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
            nodeInstance.setParameter("noteName","description");
            nodeInstance.setParameter("sort",false);
            nodeInstance.setParameter("sequenceMode",true);
            // Node execution
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            java.util.List<org.modelio.vcore.smkernel.mapi.MObject> outputs = behavior.navigate(nodeInstance, nodeInput, _c, _cs, context);
            // Filter Nodoc rule
            this.filterNodoc(outputs);

            // Fathers validation
            for (int i=0; i<outputs.size(); i++){
            	// Counter increment
            	IterationContext instanceContext = new IterationContext(outputs.get(i));
            	context.addContext(instanceContext);
            	// Fathers validation
            	this.m7_1_12_1_2_2_1_1(outputs.get(i),i,outputs.size(),context);
                // Counter decrement
            	context.removeContext();
            }
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
			this.logger.error(e);
        	throw new TemplateNodeException ("7_1_12_1_2_2_1", "AnalysisAndDesign", e.getLocalizedMessage());       
        } 
    }

    private void m7_1_12_1_2_2_1_1 (MObject nodeInput,int _c, int _cs, IterationContext context) throws TemplateNodeException{
        try{
            //Node instance creation
            NodeInstance nodeInstance = new NodeInstance();
            // nodeInput here is a qualifier's Note from m7_1_12_1_2_2_1.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            //Parameters initialization
            nodeInstance.setParameter("text","$Content");
            nodeInstance.setParameter("paragraphStyle","Normal");
            nodeInstance.setParameter("characterStyle","None");
            nodeInstance.setParameter("removeEmptyParagraph",false);
            //Node execution
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, nodeInput, _c, _cs, context);
            // Father validation and count increment.
            if (behavior.endProduction(nodeInstance, context))
            {
            	this.activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
        	throw new TemplateNodeException ("7_1_12_1_2_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());       
        } 
    }

    private void m7_1_12_1_2_3 (MObject nodeInput,int _c, int _cs, IterationContext context) throws TemplateNodeException{
        try{
            // Node instance creation
            NodeInstance nodeInstance = new NodeInstance();
            // Reads notes of the association end itself: m7_1_12_1_2 passes its own nodeInput here
            // unchanged.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            // Parameters initialization
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
            nodeInstance.setParameter("noteName","description");
            nodeInstance.setParameter("sort",false);
            nodeInstance.setParameter("sequenceMode",true);
            // Node execution
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            java.util.List<org.modelio.vcore.smkernel.mapi.MObject> outputs = behavior.navigate(nodeInstance, nodeInput, _c, _cs, context);
            // Filter Nodoc rule
            this.filterNodoc(outputs);

            // Fathers validation
            for (int i=0; i<outputs.size(); i++){
            	// Counter increment
            	IterationContext instanceContext = new IterationContext(outputs.get(i));
            	context.addContext(instanceContext);
            	// Fathers validation
            	this.m7_1_12_1_2_3_1(outputs.get(i),i,outputs.size(),context);
                // Counter decrement
            	context.removeContext();
            }
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
			this.logger.error(e);
        	throw new TemplateNodeException ("7_1_12_1_2_3", "AnalysisAndDesign", e.getLocalizedMessage());       
        } 
    }

    private void m7_1_12_1_2_3_1 (MObject nodeInput,int _c, int _cs, IterationContext context) throws TemplateNodeException{
        try{
            //Node instance creation
            NodeInstance nodeInstance = new NodeInstance();
            // nodeInput here is a Note of the association end, from the loop in m7_1_12_1_2_3.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            //Parameters initialization
            nodeInstance.setParameter("text","$Content");
            nodeInstance.setParameter("paragraphStyle","Normal");
            nodeInstance.setParameter("characterStyle","None");
            nodeInstance.setParameter("removeEmptyParagraph",false);
            //Node execution
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, nodeInput, _c, _cs, context);
            // Father validation and count increment.
            if (behavior.endProduction(nodeInstance, context))
            {
            	this.activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
        	throw new TemplateNodeException ("7_1_12_1_2_3_1", "AnalysisAndDesign", e.getLocalizedMessage());       
        } 
    }


    private void m7_1_13 (MObject nodeInput,int _c, int _cs, IterationContext context) throws TemplateNodeException{
        try{
            //Node instance creation
            NodeInstance nodeInstance = new NodeInstance();
            // The table lists the interfaces owned by the class passed in. Its rows come from
            // m7_1_13_1, which runs between beginProduction and endProduction below.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            nodeInstance.setContext(this.activationContext);
            //Parameters initialization
            nodeInstance.setParameter("headerTitle19","");
            nodeInstance.setParameter("headerTitle18","");
            nodeInstance.setParameter("headerTitle17","");
            nodeInstance.setParameter("headerTitle16","");
            nodeInstance.setParameter("headerTitle39","");
            nodeInstance.setParameter("headerTitle38","");
            nodeInstance.setParameter("headerTitle36","");
            nodeInstance.setParameter("headerTitle10","");
            nodeInstance.setParameter("headerTitle37","");
            nodeInstance.setParameter("headerTitle11","");
            nodeInstance.setParameter("headerTitle34","");
            nodeInstance.setParameter("headerTitle35","");
            nodeInstance.setParameter("headerTitle32","");
            nodeInstance.setParameter("headerTitle14","");
            nodeInstance.setParameter("headerTitle33","");
            // Only headerTitle0 and headerTitle1 are filled. They match the columnIndex 0 and 1
            // cells set in m7_1_13_1_1 and m7_1_13_1_2; the other titles stay empty.
            nodeInstance.setParameter("headerTitle0","Name");
            nodeInstance.setParameter("tableWithHeader",true);
            nodeInstance.setParameter("headerTitle15","");
            nodeInstance.setParameter("headerTitle30","");
            nodeInstance.setParameter("headerTitle1","Summary");
            nodeInstance.setParameter("headerTitle12","");
            nodeInstance.setParameter("headerTitle31","");
            nodeInstance.setParameter("headerTitle2","");
            nodeInstance.setParameter("headerTitle13","");
            nodeInstance.setParameter("headerTitle3","");
            nodeInstance.setParameter("headerTitle4","");
            nodeInstance.setParameter("headerAlignment","CENTER");
            nodeInstance.setParameter("headerTitle5","");
            nodeInstance.setParameter("headerTitle6","");
            nodeInstance.setParameter("headerTitle7","");
            nodeInstance.setParameter("headerTitle8","");
            nodeInstance.setParameter("headerTitle9","");
            nodeInstance.setParameter("headerTitle49","");
            nodeInstance.setParameter("nbLines",2);
            nodeInstance.setParameter("tableStyle","ListeclaireAccent1");
            // nodeInput here is still the class, so $Name in the caption is the class name, not an
            // interface name.
            nodeInstance.setParameter("caption","Owned Interfaces of Class \"$Name\"");
            nodeInstance.setParameter("headerTitle28","");
            nodeInstance.setParameter("headerTitle27","");
            nodeInstance.setParameter("headerTitle29","");
            nodeInstance.setParameter("headerTitle23","");
            nodeInstance.setParameter("headerTitle24","");
            nodeInstance.setParameter("headerTitle25","");
            nodeInstance.setParameter("headerTitle26","");
            nodeInstance.setParameter("headerTitle20","");
            nodeInstance.setParameter("headerTitle40","");
            nodeInstance.setParameter("headerTitle21","");
            nodeInstance.setParameter("horizontal",true);
            nodeInstance.setParameter("headerTitle22","");
            nodeInstance.setParameter("tableAlignment","BOTH");
            nodeInstance.setParameter("headerTitle42","");
            nodeInstance.setParameter("headerTitle41","");
            nodeInstance.setParameter("headerTitle44","");
            nodeInstance.setParameter("headerTitle43","");
            nodeInstance.setParameter("headerTitle46","");
            nodeInstance.setParameter("headerTitle45","");
            nodeInstance.setParameter("headerTitle48","");
            nodeInstance.setParameter("headerTitle47","");
            //Node execution
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // Children run between beginProduction and endProduction, so every cell they write is
            // produced while this table is open.
            behavior.beginProduction(nodeInstance, nodeInput, _c, _cs, context);

            // Fathers execution
            this.m7_1_13_1(nodeInput,_c, _cs, context);
            // Father validation and count increment.
            if (behavior.endProduction(nodeInstance, context))
            {
            	this.activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
        	throw new TemplateNodeException ("7_1_13", "AnalysisAndDesign", e.getLocalizedMessage());       
        } 
    }

    private void m7_1_13_1 (MObject nodeInput,int _c, int _cs, IterationContext context) throws TemplateNodeException{
        try{
            // Node instance creation
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            // Parameters initialization
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Interface.class);
            nodeInstance.setParameter("sort",false);
            nodeInstance.setParameter("outputStereotype","None");
            nodeInstance.setParameter("relation","OwnedElement");
            nodeInstance.setParameter("sequenceMode",true);
            nodeInstance.setParameter("inputStereotype","None");

            // Node execution
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            java.util.List<org.modelio.vcore.smkernel.mapi.MObject> outputs = behavior.navigate(nodeInstance, nodeInput, _c, _cs, context);
            // Filter Nodoc rule
            this.filterNodoc(outputs);

            // Fathers validation
            for (int i=0; i<outputs.size(); i++){
            	// Counter increment
            	IterationContext instanceContext = new IterationContext(outputs.get(i));
            	context.addContext(instanceContext);
            	// Fathers validation
            	this.m7_1_13_1_1(outputs.get(i),i,outputs.size(),context);
            	// Both cells of a row get the same interface, index and size. They run in column
            	// order, 0 then 1, inside the one pushed context for that interface.
            	this.m7_1_13_1_2(outputs.get(i),i,outputs.size(),context);
                // Counter decrement
            	context.removeContext();
            }
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
			this.logger.error(e);
        	throw new TemplateNodeException ("7_1_13_1", "AnalysisAndDesign", e.getLocalizedMessage());       
        } 
    }

    private void m7_1_13_1_1 (MObject nodeInput,int _c, int _cs, IterationContext context) throws TemplateNodeException{
        try{
            //Node instance creation
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);
            //Parameters initialization
            nodeInstance.setParameter("insertionEnabled",true);
            nodeInstance.setParameter("alignment","LEFT");
            nodeInstance.setParameter("text","");
            nodeInstance.setParameter("paragraphStyle","Normal");
            nodeInstance.setParameter("characterStyle","None");
            // Column 0 matches headerTitle0 "Name" of the table in m7_1_13.
            nodeInstance.setParameter("columnIndex",0);
            //Node execution
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, nodeInput, _c, _cs, context);

            // Fathers execution
            this.m7_1_13_1_1_1(nodeInput,_c, _cs, context);
            // Father validation and count increment.
            if (behavior.endProduction(nodeInstance, context))
            {
            	this.activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
        	throw new TemplateNodeException ("7_1_13_1_1", "AnalysisAndDesign", e.getLocalizedMessage());       
        } 
    }

    private void m7_1_13_1_1_1 (MObject nodeInput,int _c, int _cs, IterationContext context) throws TemplateNodeException{
        try{
            //Node instance creation
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);
            //Parameters initialization
            nodeInstance.setParameter("text","$Name");
            //Node execution
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, nodeInput, _c, _cs, context);
            // Father validation and count increment.
            if (behavior.endProduction(nodeInstance, context))
            {
            	this.activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
        	throw new TemplateNodeException ("7_1_13_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());       
        } 
    }

    private void m7_1_13_1_2 (MObject nodeInput,int _c, int _cs, IterationContext context) throws TemplateNodeException{
        try{
            //Node instance creation
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);
            //Parameters initialization
            nodeInstance.setParameter("insertionEnabled",true);
            nodeInstance.setParameter("alignment","LEFT");
            nodeInstance.setParameter("text","");
            nodeInstance.setParameter("paragraphStyle","Normal");
            nodeInstance.setParameter("characterStyle","None");
            // Column 1 matches headerTitle1 "Summary" of the table in m7_1_13.
            nodeInstance.setParameter("columnIndex",1);
            //Node execution
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, nodeInput, _c, _cs, context);

            // Fathers execution
            this.m7_1_13_1_2_1(nodeInput,_c, _cs, context);
            // Father validation and count increment.
            if (behavior.endProduction(nodeInstance, context))
            {
            	this.activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e){
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
        	throw new TemplateNodeException ("7_1_13_1_2", "AnalysisAndDesign", e.getLocalizedMessage());       
        } 
    }


	/**
	 * Set on every NodeInstance built here, and the one place where the production count is
	 * raised.
	 */
	private final ActivationContext activationContext;
    /**
     * Used only in the generic catch blocks, to keep the cause before it is reduced to a message.
     */
    private final DocumentPublisherLogService logger;
}
