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
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template built from one private method per node. Each method name carries the node id that its
 * error path reports, so m6_1_2 reports "6_1_2"; renaming a method means updating that id string
 * too. Every node shares the activationContext and logger held here.
 */
public class AnalyseEtConception implements ITemplate {
    /**
     * Passed to every NodeInstance and incremented once for each node whose endProduction returns
     * true, so its production count totals the whole run of this template rather than one method.
     */
    private final ActivationContext activationContext;
    /**
     * Receives every exception that is not already a TemplateNodeException, just before it is
     * wrapped. A TemplateNodeException passing through a method is not logged again there.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Leaf character node for the current object, with no child calls between beginProduction and
     * endProduction.
     */
    private void m5_1_14_1_3_1_1 (MObject currentObject, int elemIdx , int totalElemCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext currentContext) throws TemplateNodeException{
        try{
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            // The node type is chosen by this string alone. The behaviour fetched below is cast to
            // IProductionBehavior, so a string naming a navigation type fails that cast and
            // surfaces as a TemplateNodeException with id 5_1_14_1_3_1_1.
            nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType" );
            // set execution context
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter(  "text",  "$Content" );
            nodeInstance.setParameter(  "characterStyle",  "None" );
            IProductionBehavior behavior5_1_14_1_3_1_1 = (IProductionBehavior) (nodeInstance.getNodeType().getNodeBehavior());
            // Call behavior
            behavior5_1_14_1_3_1_1.beginProduction(nodeInstance, currentObject, elemIdx, totalElemCount, currentContext);
            // A false result only skips the count increment; it is not treated as an error.
            if (behavior5_1_14_1_3_1_1.endProduction(nodeInstance, currentContext)) {
                // increment the number of produced items
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
          // Rethrown unchanged so the id of the innermost failing node survives; wrapping it here
          // would replace that id with this node's id.
          throw e;
         } catch (Exception e){
             this.logger.error(e);
              // Only the localized message is carried over, and it may be null. The original stack
              // is kept only in the log entry written above.
              throw new TemplateNodeException("5_1_14_1_3_1_1", "AnalyseEtConception", e.getLocalizedMessage());	
         }
    }
    /**
     * Navigates from a Package through OwnedElement to Interface elements and runs m6 once per
     * element. An empty result produces nothing and is not an error.
     */
    private void m5_1_17 (MObject currentObject, int elemIdx , int totalElemCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext currentContext) throws TemplateNodeException{
        try{
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            // The behaviour is cast to INavigationBehavior below, so this string must name a
            // navigation type or the cast fails inside the try.
            nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType" );
            // set execution context
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Interface.class);
            nodeInstance.setParameter(  "sort",  false );
            nodeInstance.setParameter(  "outputStereotype",  "None" );
            nodeInstance.setParameter(  "relation",  "OwnedElement" );
            nodeInstance.setParameter(  "sequenceMode",  true );
            nodeInstance.setParameter(  "inputStereotype",  "None" );
            INavigationBehavior behavior5_1_17 = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
            // Call behavior
            List<? extends MObject> sequence5_1_17 = behavior5_1_17.navigate(nodeInstance, currentObject, elemIdx, totalElemCount, currentContext);
            // Filter nodoc
            filterNodoc (sequence5_1_17);
            // The size is read after filterNodoc, so the child sees the list as it stands after
            // filtering. With three elements left, m6 runs as (e0, 0, 3), (e1, 1, 3), (e2, 2, 3).
            // On normal return each addContext is matched by removeContext, so the context depth
            // is back to its entry value before the next element.
            for (int i5_1_17=0; i5_1_17< sequence5_1_17.size(); i5_1_17++) {
                // create nested context
                currentContext.addContext(new IterationContext (sequence5_1_17.get(i5_1_17)));
                // execute child node
                m6 (sequence5_1_17.get(i5_1_17), i5_1_17, sequence5_1_17.size(), currentContext);
                // remove nested context
                currentContext.removeContext();
            }
        } catch (TemplateNodeException e) {
          throw e;
         } catch (Exception e){
             this.logger.error(e);
              throw new TemplateNodeException("5_1_17", "AnalyseEtConception", e.getLocalizedMessage());	
         }
    }
    /**
     * Same navigation as m5_1_17 but with Class as the output metaclass; each element goes to m7
     * with its index and the filtered count.
     */
    private void m5_1_18 (MObject currentObject, int elemIdx , int totalElemCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext currentContext) throws TemplateNodeException{
        try{
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType" );
            // set execution context
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            // Only this output metaclass and the child call differ from the sibling navigations
            // m5_1_17, m5_1_19 and m5_1_20.
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            nodeInstance.setParameter(  "sort",  false );
            nodeInstance.setParameter(  "outputStereotype",  "None" );
            nodeInstance.setParameter(  "relation",  "OwnedElement" );
            nodeInstance.setParameter(  "sequenceMode",  true );
            nodeInstance.setParameter(  "inputStereotype",  "None" );
            INavigationBehavior behavior5_1_18 = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
            // Call behavior
            List<? extends MObject> sequence5_1_18 = behavior5_1_18.navigate(nodeInstance, currentObject, elemIdx, totalElemCount, currentContext);
            // Filter nodoc
            filterNodoc (sequence5_1_18);
            for (int i5_1_18=0; i5_1_18< sequence5_1_18.size(); i5_1_18++) {
                // create nested context
                currentContext.addContext(new IterationContext (sequence5_1_18.get(i5_1_18)));
                // execute child node
                m7 (sequence5_1_18.get(i5_1_18), i5_1_18, sequence5_1_18.size(), currentContext);
                // remove nested context
                currentContext.removeContext();
            }
        } catch (TemplateNodeException e) {
          throw e;
         } catch (Exception e){
             this.logger.error(e);
              throw new TemplateNodeException("5_1_18", "AnalyseEtConception", e.getLocalizedMessage());	
         }
    }
    /**
     * Same navigation as m5_1_17 but with DataType as the output metaclass; each element goes to
     * m8.
     */
    private void m5_1_19 (MObject currentObject, int elemIdx , int totalElemCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext currentContext) throws TemplateNodeException{
        try{
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType" );
            // set execution context
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.DataType.class);
            nodeInstance.setParameter(  "sort",  false );
            nodeInstance.setParameter(  "outputStereotype",  "None" );
            nodeInstance.setParameter(  "relation",  "OwnedElement" );
            nodeInstance.setParameter(  "sequenceMode",  true );
            nodeInstance.setParameter(  "inputStereotype",  "None" );
            INavigationBehavior behavior5_1_19 = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
            // Call behavior
            List<? extends MObject> sequence5_1_19 = behavior5_1_19.navigate(nodeInstance, currentObject, elemIdx, totalElemCount, currentContext);
            // Filter nodoc
            filterNodoc (sequence5_1_19);
            for (int i5_1_19=0; i5_1_19< sequence5_1_19.size(); i5_1_19++) {
                // create nested context
                currentContext.addContext(new IterationContext (sequence5_1_19.get(i5_1_19)));
                // execute child node
                m8 (sequence5_1_19.get(i5_1_19), i5_1_19, sequence5_1_19.size(), currentContext);
                // remove nested context
                currentContext.removeContext();
            }
        } catch (TemplateNodeException e) {
          throw e;
         } catch (Exception e){
             this.logger.error(e);
              throw new TemplateNodeException("5_1_19", "AnalyseEtConception", e.getLocalizedMessage());	
         }
    }
    /**
     * Same navigation as m5_1_17 but with Collaboration as the output metaclass; each element goes
     * to m9.
     */
    private void m5_1_20 (MObject currentObject, int elemIdx , int totalElemCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext currentContext) throws TemplateNodeException{
        try{
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType" );
            // set execution context
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Collaboration.class);
            nodeInstance.setParameter(  "sort",  false );
            nodeInstance.setParameter(  "outputStereotype",  "None" );
            nodeInstance.setParameter(  "relation",  "OwnedElement" );
            nodeInstance.setParameter(  "sequenceMode",  true );
            nodeInstance.setParameter(  "inputStereotype",  "None" );
            INavigationBehavior behavior5_1_20 = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
            // Call behavior
            List<? extends MObject> sequence5_1_20 = behavior5_1_20.navigate(nodeInstance, currentObject, elemIdx, totalElemCount, currentContext);
            // Filter nodoc
            filterNodoc (sequence5_1_20);
            for (int i5_1_20=0; i5_1_20< sequence5_1_20.size(); i5_1_20++) {
                // create nested context
                currentContext.addContext(new IterationContext (sequence5_1_20.get(i5_1_20)));
                // execute child node
                m9 (sequence5_1_20.get(i5_1_20), i5_1_20, sequence5_1_20.size(), currentContext);
                // remove nested context
                currentContext.removeContext();
            }
        } catch (TemplateNodeException e) {
          throw e;
         } catch (Exception e){
             this.logger.error(e);
              throw new TemplateNodeException("5_1_20", "AnalyseEtConception", e.getLocalizedMessage());	
         }
    }
    /**
     * Only delegates to m6_1. Its own catch relabels a failure that is not a TemplateNodeException
     * with id 6; failures already raised as TemplateNodeException keep their deeper id.
     */
    private void m6 (MObject currentObject, int elemIdx , int totalElemCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext currentContext) throws TemplateNodeException{
        try{
            m6_1( currentObject ,  elemIdx , totalElemCount,  currentContext);
        } catch (TemplateNodeException e) {
          throw e;
         } catch (Exception e){
             this.logger.error(e);
              throw new TemplateNodeException("6", "AnalyseEtConception", e.getLocalizedMessage());	
         }
    }
    /**
     * One bookmarked, numbered section for each Interface handed down from m5_1_17 through m6.
     * Everything called between beginProduction and endProduction is produced inside this section.
     */
    private void m6_1 (MObject currentObject, int elemIdx , int totalElemCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext currentContext) throws TemplateNodeException{
        try{
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType" );
            // set execution context
            nodeInstance.setContext(activationContext);
            nodeInstance.setBookmark( true );
            nodeInstance.setParameter(  "startOnNewPage",  false );
            nodeInstance.setParameter(  "text",  "Interface \"$Name\"" );
            nodeInstance.setParameter(  "removeEmptySection",  true );
            nodeInstance.setParameter(  "sectionStyle",  "Titre n+1" );
            nodeInstance.setParameter(  "numbering",  true );
            nodeInstance.setParameter(  "showIcon",  false );
            nodeInstance.setParameter(  "alternativeText",  "" );
            IProductionBehavior behavior6_1 = (IProductionBehavior) (nodeInstance.getNodeType().getNodeBehavior());
            // Call behavior
            behavior6_1.beginProduction(nodeInstance, currentObject, elemIdx, totalElemCount, currentContext);
            // The order of these calls is the order of the content inside the section. Reordering
            // them reorders the document, and each call receives the same object, index and count
            // that this section received.
            m11( currentObject ,  elemIdx , totalElemCount,  currentContext);
            m6_1_2( currentObject ,  elemIdx , totalElemCount,  currentContext);
            m6_1_3( currentObject ,  elemIdx , totalElemCount,  currentContext);
            m19( currentObject ,  elemIdx , totalElemCount,  currentContext);
            m6_1_5( currentObject ,  elemIdx , totalElemCount,  currentContext);
            m20( currentObject ,  elemIdx , totalElemCount,  currentContext);
            m6_1_7( currentObject ,  elemIdx , totalElemCount,  currentContext);
            m18( currentObject ,  elemIdx , totalElemCount,  currentContext);
            m6_1_9( currentObject ,  elemIdx , totalElemCount,  currentContext);
            m6_1_10( currentObject ,  elemIdx , totalElemCount,  currentContext);
            m6_1_11( currentObject ,  elemIdx , totalElemCount,  currentContext);
            m6_1_12( currentObject ,  elemIdx , totalElemCount,  currentContext);
            m6_1_13( currentObject ,  elemIdx , totalElemCount,  currentContext);
            m6_1_14( currentObject ,  elemIdx , totalElemCount,  currentContext);
            m6_1_15( currentObject ,  elemIdx , totalElemCount,  currentContext);
            m6_1_16( currentObject ,  elemIdx , totalElemCount,  currentContext);
            m6_1_17( currentObject ,  elemIdx , totalElemCount,  currentContext);
            m17( currentObject ,  elemIdx , totalElemCount,  currentContext);
            m15( currentObject ,  elemIdx , totalElemCount,  currentContext);
            m16( currentObject ,  elemIdx , totalElemCount,  currentContext);
            m6_1_21( currentObject ,  elemIdx , totalElemCount,  currentContext);
            // Reached only after every nested call has returned. An exception in any of them skips
            // this line, so a failed section is never counted.
            if (behavior6_1.endProduction(nodeInstance, currentContext)) {
                // increment the number of produced items
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
          throw e;
         } catch (Exception e){
             this.logger.error(e);
              throw new TemplateNodeException("6_1", "AnalyseEtConception", e.getLocalizedMessage());	
         }
    }
    /**
     * Paragraph that wraps the inheritance list built by m6_1_2_1. removeEmptyParagraph is true
     * here, unlike m6_1_5.
     */
    private void m6_1_2 (MObject currentObject, int elemIdx , int totalElemCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext currentContext) throws TemplateNodeException{
        try{
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType" );
            // set execution context
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter(  "text",  "" );
            nodeInstance.setParameter(  "paragraphStyle",  "Texte" );
            nodeInstance.setParameter(  "characterStyle",  "Policepardfaut" );
            nodeInstance.setParameter(  "removeEmptyParagraph",  true );
            IProductionBehavior behavior6_1_2 = (IProductionBehavior) (nodeInstance.getNodeType().getNodeBehavior());
            // Call behavior
            behavior6_1_2.beginProduction(nodeInstance, currentObject, elemIdx, totalElemCount, currentContext);
            m6_1_2_1( currentObject ,  elemIdx , totalElemCount,  currentContext);
            if (behavior6_1_2.endProduction(nodeInstance, currentContext)) {
                // increment the number of produced items
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
          throw e;
         } catch (Exception e){
             this.logger.error(e);
              throw new TemplateNodeException("6_1_2", "AnalyseEtConception", e.getLocalizedMessage());	
         }
    }
    /**
     * Takes two hops to reach parents: Interface to Generalization over Parent here, then
     * Generalization to Interface over SuperType in m6_1_2_1_1, because each inheritance link is a
     * model element of its own.
     */
    private void m6_1_2_1 (MObject currentObject, int elemIdx , int totalElemCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext currentContext) throws TemplateNodeException{
        try{
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType" );
            // set execution context
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Interface.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Generalization.class);
            nodeInstance.setParameter(  "sort",  false );
            nodeInstance.setParameter(  "outputStereotype",  "None" );
            nodeInstance.setParameter(  "relation",  "Parent" );
            nodeInstance.setParameter(  "sequenceMode",  true );
            nodeInstance.setParameter(  "inputStereotype",  "None" );
            INavigationBehavior behavior6_1_2_1 = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
            // Call behavior
            List<? extends MObject> sequence6_1_2_1 = behavior6_1_2_1.navigate(nodeInstance, currentObject, elemIdx, totalElemCount, currentContext);
            // Filter nodoc
            filterNodoc (sequence6_1_2_1);
            // The index and total passed down count generalizations, not parent interfaces. An
            // interface with two generalizations gives (g0, 0, 2) and (g1, 1, 2).
            for (int i6_1_2_1=0; i6_1_2_1< sequence6_1_2_1.size(); i6_1_2_1++) {
                // create nested context
                currentContext.addContext(new IterationContext (sequence6_1_2_1.get(i6_1_2_1)));
                // execute child node
                m6_1_2_1_1 (sequence6_1_2_1.get(i6_1_2_1), i6_1_2_1, sequence6_1_2_1.size(), currentContext);
                // remove nested context
                currentContext.removeContext();
            }
        } catch (TemplateNodeException e) {
          throw e;
         } catch (Exception e){
             this.logger.error(e);
              throw new TemplateNodeException("6_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());	
         }
    }
    /**
     * Input is one Generalization from m6_1_2_1, and the output is the Interface it points to
     * through SuperType.
     */
    private void m6_1_2_1_1 (MObject currentObject, int elemIdx , int totalElemCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext currentContext) throws TemplateNodeException{
        try{
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType" );
            // set execution context
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Generalization.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Interface.class);
            nodeInstance.setParameter(  "sort",  false );
            nodeInstance.setParameter(  "outputStereotype",  "None" );
            nodeInstance.setParameter(  "relation",  "SuperType" );
            nodeInstance.setParameter(  "sequenceMode",  true );
            nodeInstance.setParameter(  "inputStereotype",  "None" );
            INavigationBehavior behavior6_1_2_1_1 = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
            // Call behavior
            List<? extends MObject> sequence6_1_2_1_1 = behavior6_1_2_1_1.navigate(nodeInstance, currentObject, elemIdx, totalElemCount, currentContext);
            // Filter nodoc
            filterNodoc (sequence6_1_2_1_1);
            // For each interface found, a comma list node is begun and ended separately in
            // m6_1_2_1_1_1, holding a single reference.
            for (int i6_1_2_1_1=0; i6_1_2_1_1< sequence6_1_2_1_1.size(); i6_1_2_1_1++) {
                // create nested context
                currentContext.addContext(new IterationContext (sequence6_1_2_1_1.get(i6_1_2_1_1)));
                // execute child node
                m6_1_2_1_1_1 (sequence6_1_2_1_1.get(i6_1_2_1_1), i6_1_2_1_1, sequence6_1_2_1_1.size(), currentContext);
                // remove nested context
                currentContext.removeContext();
            }
        } catch (TemplateNodeException e) {
          throw e;
         } catch (Exception e){
             this.logger.error(e);
              throw new TemplateNodeException("6_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());	
         }
    }
    /**
     * List opened with the prefix "Hérite de: " and a comma separator. Its only child is the
     * reference produced by m6_1_2_1_1_1_1 for the same object.
     */
    private void m6_1_2_1_1_1 (MObject currentObject, int elemIdx , int totalElemCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext currentContext) throws TemplateNodeException{
        try{
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType" );
            // set execution context
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter(  "text",  "" );
            nodeInstance.setParameter(  "startSeparator",  "Hérite de: " );
            nodeInstance.setParameter(  "characterStyle",  "Policepardfaut" );
            nodeInstance.setParameter(  "separator",  "," );
            nodeInstance.setParameter(  "endSeparator",  "" );
            IProductionBehavior behavior6_1_2_1_1_1 = (IProductionBehavior) (nodeInstance.getNodeType().getNodeBehavior());
            // Call behavior
            behavior6_1_2_1_1_1.beginProduction(nodeInstance, currentObject, elemIdx, totalElemCount, currentContext);
            m6_1_2_1_1_1_1( currentObject ,  elemIdx , totalElemCount,  currentContext);
            if (behavior6_1_2_1_1_1.endProduction(nodeInstance, currentContext)) {
                // increment the number of produced items
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
          throw e;
         } catch (Exception e){
             this.logger.error(e);
              throw new TemplateNodeException("6_1_2_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());	
         }
    }
    /**
     * Reference to the parent interface reached through SuperType, with no child calls.
     */
    private void m6_1_2_1_1_1_1 (MObject currentObject, int elemIdx , int totalElemCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext currentContext) throws TemplateNodeException{
        try{
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType" );
            // set execution context
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter(  "text",  "$Name" );
            IProductionBehavior behavior6_1_2_1_1_1_1 = (IProductionBehavior) (nodeInstance.getNodeType().getNodeBehavior());
            // Call behavior
            behavior6_1_2_1_1_1_1.beginProduction(nodeInstance, currentObject, elemIdx, totalElemCount, currentContext);
            if (behavior6_1_2_1_1_1_1.endProduction(nodeInstance, currentContext)) {
                // increment the number of produced items
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
          throw e;
         } catch (Exception e){
             this.logger.error(e);
              throw new TemplateNodeException("6_1_2_1_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());	
         }
    }
    /**
     * Same paragraph shape as m6_1_2, wrapping the stereotype list built by m6_1_3_1.
     */
    private void m6_1_3 (MObject currentObject, int elemIdx , int totalElemCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext currentContext) throws TemplateNodeException{
        try{
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType" );
            // set execution context
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter(  "text",  "" );
            nodeInstance.setParameter(  "paragraphStyle",  "Texte" );
            nodeInstance.setParameter(  "characterStyle",  "Policepardfaut" );
            nodeInstance.setParameter(  "removeEmptyParagraph",  true );
            IProductionBehavior behavior6_1_3 = (IProductionBehavior) (nodeInstance.getNodeType().getNodeBehavior());
            // Call behavior
            behavior6_1_3.beginProduction(nodeInstance, currentObject, elemIdx, totalElemCount, currentContext);
            m6_1_3_1( currentObject ,  elemIdx , totalElemCount,  currentContext);
            if (behavior6_1_3.endProduction(nodeInstance, currentContext)) {
                // increment the number of produced items
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
          throw e;
         } catch (Exception e){
             this.logger.error(e);
              throw new TemplateNodeException("6_1_3", "AnalyseEtConception", e.getLocalizedMessage());	
         }
    }
    /**
     * Navigates from the Interface over Extension to Stereotype elements. An interface with no
     * stereotypes produces nothing here.
     */
    private void m6_1_3_1 (MObject currentObject, int elemIdx , int totalElemCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext currentContext) throws TemplateNodeException{
        try{
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType" );
            // set execution context
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Interface.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Stereotype.class);
            nodeInstance.setParameter(  "sort",  false );
            nodeInstance.setParameter(  "outputStereotype",  "None" );
            nodeInstance.setParameter(  "relation",  "Extension" );
            nodeInstance.setParameter(  "sequenceMode",  true );
            nodeInstance.setParameter(  "inputStereotype",  "None" );
            INavigationBehavior behavior6_1_3_1 = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
            // Call behavior
            List<? extends MObject> sequence6_1_3_1 = behavior6_1_3_1.navigate(nodeInstance, currentObject, elemIdx, totalElemCount, currentContext);
            // Filter nodoc
            filterNodoc (sequence6_1_3_1);
            // Each stereotype gets its own list node in m6_1_3_1_1, with the index and total
            // counting stereotypes after filterNodoc.
            for (int i6_1_3_1=0; i6_1_3_1< sequence6_1_3_1.size(); i6_1_3_1++) {
                // create nested context
                currentContext.addContext(new IterationContext (sequence6_1_3_1.get(i6_1_3_1)));
                // execute child node
                m6_1_3_1_1 (sequence6_1_3_1.get(i6_1_3_1), i6_1_3_1, sequence6_1_3_1.size(), currentContext);
                // remove nested context
                currentContext.removeContext();
            }
        } catch (TemplateNodeException e) {
          throw e;
         } catch (Exception e){
             this.logger.error(e);
              throw new TemplateNodeException("6_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());	
         }
    }
    /**
     * List opened with the prefix "Stéréotypes: " and a comma separator. Its only child is the
     * character node produced by m6_1_3_1_1_1.
     */
    private void m6_1_3_1_1 (MObject currentObject, int elemIdx , int totalElemCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext currentContext) throws TemplateNodeException{
        try{
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType" );
            // set execution context
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter(  "text",  "" );
            nodeInstance.setParameter(  "startSeparator",  "Stéréotypes: " );
            nodeInstance.setParameter(  "characterStyle",  "Policepardfaut" );
            nodeInstance.setParameter(  "separator",  "," );
            nodeInstance.setParameter(  "endSeparator",  "" );
            IProductionBehavior behavior6_1_3_1_1 = (IProductionBehavior) (nodeInstance.getNodeType().getNodeBehavior());
            // Call behavior
            behavior6_1_3_1_1.beginProduction(nodeInstance, currentObject, elemIdx, totalElemCount, currentContext);
            m6_1_3_1_1_1( currentObject ,  elemIdx , totalElemCount,  currentContext);
            if (behavior6_1_3_1_1.endProduction(nodeInstance, currentContext)) {
                // increment the number of produced items
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
          throw e;
         } catch (Exception e){
             this.logger.error(e);
              throw new TemplateNodeException("6_1_3_1_1", "AnalyseEtConception", e.getLocalizedMessage());	
         }
    }
    /**
     * Character node for the current stereotype, with no child calls.
     */
    private void m6_1_3_1_1_1 (MObject currentObject, int elemIdx , int totalElemCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext currentContext) throws TemplateNodeException{
        try{
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType" );
            // set execution context
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter(  "text",  "$Name" );
            nodeInstance.setParameter(  "characterStyle",  "None" );
            IProductionBehavior behavior6_1_3_1_1_1 = (IProductionBehavior) (nodeInstance.getNodeType().getNodeBehavior());
            // Call behavior
            behavior6_1_3_1_1_1.beginProduction(nodeInstance, currentObject, elemIdx, totalElemCount, currentContext);
            if (behavior6_1_3_1_1_1.endProduction(nodeInstance, currentContext)) {
                // increment the number of produced items
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
          throw e;
         } catch (Exception e){
             this.logger.error(e);
              throw new TemplateNodeException("6_1_3_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());	
         }
    }
    /**
     * Paragraph with empty text, Normal style and no child calls, sitting between m19 and m20 in
     * the section's call order.
     */
    private void m6_1_5 (MObject currentObject, int elemIdx , int totalElemCount, com.modelio.module.documentpublisher.nodes.template.context.IterationContext currentContext) throws TemplateNodeException{
        try{
            NodeInstance nodeInstance;
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType" );
            // set execution context
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter(  "text",  "" );
            nodeInstance.setParameter(  "paragraphStyle",  "Normal" );
            nodeInstance.setParameter(  "characterStyle",  "None" );
            // False here, while the paragraphs in m6_1_2 and m6_1_3 set it to true.
            nodeInstance.setParameter(  "removeEmptyParagraph",  false );
            IProductionBehavior behavior6_1_5 = (IProductionBehavior) (nodeInstance.getNodeType().getNodeBehavior());
            // Call behavior
            behavior6_1_5.beginProduction(nodeInstance, currentObject, elemIdx, totalElemCount, currentContext);
            if (behavior6_1_5.endProduction(nodeInstance, currentContext)) {
                // increment the number of produced items
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
          throw e;
         } catch (Exception e){
             this.logger.error(e);
              throw new TemplateNodeException("6_1_5", "AnalyseEtConception", e.getLocalizedMessage());	
         }
    }
}
