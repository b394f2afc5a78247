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
 * Document template for analysis and design content. Each method builds one template node, named
 * after its place in the node tree, and either navigates from the current element to a list of
 * model elements or produces output for it. All nodes share one activation context.
 */
public class AnalysisAndDesign implements ITemplate
{
	/**
	 * Shared by every node instance; it also keeps the count of nodes that actually produced
	 * output.
	 */
	private final ActivationContext activationContext;
	private final DocumentPublisherLogService logger;

	/**
	 * Lists the interfaces directly owned by the package through "OwnedElement", unsorted, and
	 * hands each one to m6.
	 */
	private void m5_1_17(MObject master, int index, int sectionCount,
			IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance sourceInstance = new NodeInstance();
			sourceInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			sourceInstance.setContext(this.activationContext);
			sourceInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
			sourceInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Interface.class);
			sourceInstance.setParameter("sort",false);
			sourceInstance.setParameter("outputStereotype","None");
			sourceInstance.setParameter("relation","OwnedElement");
			sourceInstance.setParameter("sequenceMode",true);
			sourceInstance.setParameter("inputStereotype","None");
			INavigationBehavior sourceNavigation = (INavigationBehavior) sourceInstance.getNodeType().getNodeBehavior();
			List<MObject> sourceChildren = sourceNavigation.navigate(sourceInstance, master,index, sectionCount, context);
			// Filtering runs before the loop, so the index and count handed to each child describe
			// the list it leaves. With 3 interfaces of which 1 is dropped, the children see index
			// 0 and 1 with sectionCount 2.
			this.filterNodoc(sourceChildren);
			for(int i=0; i < sourceChildren.size(); i++)
			{
				// The element is pushed as the innermost iteration context before the child runs
				// and popped right after it. This makes "$Name" and any nested navigation inside
				// m6 resolve against this interface, so the push and pop must stay paired around
				// each child call.
				context.addContext(new IterationContext(sourceChildren.get(i)));
				m6(sourceChildren.get(i),i,sourceChildren.size(),context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException trex)
		{
			// A node failure from deeper down is rethrown unchanged so its own node id survives.
			// Only other exceptions are logged and wrapped with this node's id.
			throw trex;
		}
		catch (Exception ex)
		{
			logger.error(ex);
			// The id "5_1_17" matches the method name, which ties a wrapped failure back to the
			// node that raised it.
			throw new TemplateNodeException("5_1_17","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}

	/**
	 * Same navigation as m5_1_17, but selects owned classes and hands each to m7.
	 */
	private void m5_1_18(MObject master, int index, int sectionCount,
			IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance sourceInstance = new NodeInstance();
			sourceInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			sourceInstance.setContext(this.activationContext);
			sourceInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
			sourceInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			sourceInstance.setParameter("sort",false);
			sourceInstance.setParameter("outputStereotype","None");
			sourceInstance.setParameter("relation","OwnedElement");
			sourceInstance.setParameter("sequenceMode",true);
			sourceInstance.setParameter("inputStereotype","None");
			INavigationBehavior sourceNavigation = (INavigationBehavior) sourceInstance.getNodeType().getNodeBehavior();
			List<MObject> sourceChildren = sourceNavigation.navigate(sourceInstance, master,index, sectionCount, context);
			this.filterNodoc(sourceChildren);
			for(int i=0; i < sourceChildren.size(); i++)
			{
				context.addContext(new IterationContext(sourceChildren.get(i)));
				m7(sourceChildren.get(i),i,sourceChildren.size(),context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException trex)
		{
			throw trex;
		}
		catch (Exception ex)
		{
			logger.error(ex);
			throw new TemplateNodeException("5_1_18","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}

	/**
	 * Same navigation as m5_1_17, but selects owned data types and hands each to m8.
	 */
	private void m5_1_19(MObject master, int index, int sectionCount,
			IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance sourceInstance = new NodeInstance();
			sourceInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			sourceInstance.setContext(this.activationContext);
			sourceInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
			sourceInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.DataType.class);
			sourceInstance.setParameter("sort",false);
			sourceInstance.setParameter("outputStereotype","None");
			sourceInstance.setParameter("relation","OwnedElement");
			sourceInstance.setParameter("sequenceMode",true);
			sourceInstance.setParameter("inputStereotype","None");
			INavigationBehavior sourceNavigation = (INavigationBehavior) sourceInstance.getNodeType().getNodeBehavior();
			List<MObject> sourceChildren = sourceNavigation.navigate(sourceInstance, master,index, sectionCount, context);
			this.filterNodoc(sourceChildren);
			for(int i=0; i < sourceChildren.size(); i++)
			{
				context.addContext(new IterationContext(sourceChildren.get(i)));
				m8(sourceChildren.get(i),i,sourceChildren.size(),context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException trex)
		{
			throw trex;
		}
		catch (Exception ex)
		{
			logger.error(ex);
			throw new TemplateNodeException("5_1_19","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}

	/**
	 * Same navigation as m5_1_17, but selects owned collaborations and hands each to m9.
	 */
	private void m5_1_20(MObject master, int index, int sectionCount,
			IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance sourceInstance = new NodeInstance();
			sourceInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			sourceInstance.setContext(this.activationContext);
			sourceInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
			sourceInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Collaboration.class);
			sourceInstance.setParameter("sort",false);
			sourceInstance.setParameter("outputStereotype","None");
			sourceInstance.setParameter("relation","OwnedElement");
			sourceInstance.setParameter("sequenceMode",true);
			sourceInstance.setParameter("inputStereotype","None");
			INavigationBehavior sourceNavigation = (INavigationBehavior) sourceInstance.getNodeType().getNodeBehavior();
			List<MObject> sourceChildren = sourceNavigation.navigate(sourceInstance, master,index, sectionCount, context);
			this.filterNodoc(sourceChildren);
			for(int i=0; i < sourceChildren.size(); i++)
			{
				context.addContext(new IterationContext(sourceChildren.get(i)));
				m9(sourceChildren.get(i),i,sourceChildren.size(),context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException trex)
		{
			throw trex;
		}
		catch (Exception ex)
		{
			logger.error(ex);
			throw new TemplateNodeException("5_1_20","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}

	/**
	 * Runs the interface section and relabels any failure that is not already a node failure with
	 * id "6".
	 */
	private void m6(MObject master, int index, int sectionCount, IterationContext context) throws TemplateNodeException
	{
		try
		{
			this.m6_1(master, index, sectionCount, context);
		}
		catch (TemplateNodeException trex)
		{
			throw trex;
		}
		catch (Exception ex)
		{
			logger.error(ex);
			throw new TemplateNodeException("6","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}

	/**
	 * Produces one numbered, bookmarked section titled with the interface name. Its content is
	 * every call made between beginProduction and endProduction, in document order.
	 */
	private void m6_1(MObject master, int index, int sectionCount, IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance sectionInstance = new NodeInstance();
			sectionInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			sectionInstance.setContext(this.activationContext);
			sectionInstance.setBookmark(true);
			sectionInstance.setParameter("startOnNewPage",false);
			sectionInstance.setParameter("text","Interface \"$Name\"");
			// The section is flagged to be dropped when it ends up empty.
			sectionInstance.setParameter("removeEmptySection",true);
			sectionInstance.setParameter("sectionStyle","Titre n+1");
			sectionInstance.setParameter("numbering",true);
			sectionInstance.setParameter("showIcon",false);
			sectionInstance.setParameter("alternativeText","");

			IProductionBehavior sectionBehavior = (IProductionBehavior) sectionInstance.getNodeType().getNodeBehavior();
			// Every child call must fall between beginProduction and endProduction so its output
			// lands inside this section. Reordering the calls below reorders the document.
			sectionBehavior.beginProduction(sectionInstance, master, index, sectionCount, context);
			this.m11(master,index,sectionCount,context);
			this.m6_1_2(master,index,sectionCount,context);
			this.m6_1_3(master,index,sectionCount,context);
			this.m19(master,index,sectionCount,context);
			this.m6_1_5(master,index,sectionCount,context);
			this.m20(master,index,sectionCount,context);
			this.m6_1_7(master,index,sectionCount,context);
			this.m13(master,index,sectionCount,context);
			this.m6_1_9(master,index,sectionCount,context);
			this.m6_1_10(master,index,sectionCount,context);
			this.m6_1_11(master,index,sectionCount,context);
			this.m6_1_12(master,index,sectionCount,context);
			this.m6_1_13(master,index,sectionCount,context);
			this.m6_1_14(master,index,sectionCount,context);
			this.m6_1_15(master,index,sectionCount,context);
			this.m6_1_16(master,index,sectionCount,context);
			this.m6_1_17(master,index,sectionCount,context);
			this.m18(master,index,sectionCount,context);
			this.m16(master,index,sectionCount,context);
			this.m17(master,index,sectionCount,context);
			this.m6_1_21(master,index,sectionCount,context);
			// The production count grows only when endProduction reports that the section was
			// actually emitted.
			boolean isProducted = sectionBehavior.endProduction(sectionInstance, context);

			if(isProducted)
				this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException trex)
		{
			throw trex;
		}
		catch (Exception ex)
		{
			logger.error(ex);
			throw new TemplateNodeException("6_1","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}

	/**
	 * Paragraph holding the "Inherits from" lists. It is flagged for removal when empty, which is
	 * the case for an interface with no generalization.
	 */
	private void m6_1_2(MObject master, int index, int sectionCount,
			IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance paragraphInstance = new NodeInstance();
			paragraphInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			paragraphInstance.setContext(this.activationContext);
			paragraphInstance.setParameter("text","");
			paragraphInstance.setParameter("paragraphStyle","Texte");
			paragraphInstance.setParameter("characterStyle","Policepardfaut");
			paragraphInstance.setParameter("removeEmptyParagraph",true);

			IProductionBehavior paragraphBehavior = (IProductionBehavior) paragraphInstance.getNodeType().getNodeBehavior();
			paragraphBehavior.beginProduction(paragraphInstance, master, index, sectionCount, context);
			this.m6_1_2_1(master,index,sectionCount,context);
			boolean isProducted = paragraphBehavior.endProduction(paragraphInstance, context);

			if(isProducted)
				this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException trex)
		{
			throw trex;
		}
		catch (Exception ex)
		{
			logger.error(ex);
			throw new TemplateNodeException("6_1_2","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}

	/**
	 * First hop, from the interface to its Generalization links through the "Parent" relation. The
	 * supertype itself is reached by m6_1_2_1_1.
	 */
	private void m6_1_2_1(MObject master, int index, int sectionCount,
			IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance sourceInstance = new NodeInstance();
			sourceInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			sourceInstance.setContext(this.activationContext);
			sourceInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Interface.class);
			sourceInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Generalization.class);
			sourceInstance.setParameter("sort",false);
			sourceInstance.setParameter("outputStereotype","None");
			sourceInstance.setParameter("relation","Parent");
			sourceInstance.setParameter("sequenceMode",true);
			sourceInstance.setParameter("inputStereotype","None");
			INavigationBehavior sourceNavigation = (INavigationBehavior) sourceInstance.getNodeType().getNodeBehavior();
			List<MObject> sourceChildren = sourceNavigation.navigate(sourceInstance, master,index, sectionCount, context);
			this.filterNodoc(sourceChildren);
			for(int i=0; i < sourceChildren.size(); i++)
			{
				context.addContext(new IterationContext(sourceChildren.get(i)));
				m6_1_2_1_1(sourceChildren.get(i),i,sourceChildren.size(),context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException trex)
		{
			throw trex;
		}
		catch (Exception ex)
		{
			logger.error(ex);
			throw new TemplateNodeException("6_1_2_1","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}

	/**
	 * Second hop, from each Generalization to its supertype through "SuperType". The requested
	 * output metaclass is Interface, so only interface supertypes are listed.
	 */
	private void m6_1_2_1_1(MObject master, int index, int sectionCount,
			IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance sourceInstance = new NodeInstance();
			sourceInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			sourceInstance.setContext(this.activationContext);
			sourceInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Generalization.class);
			sourceInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Interface.class);
			sourceInstance.setParameter("sort",false);
			sourceInstance.setParameter("outputStereotype","None");
			sourceInstance.setParameter("relation","SuperType");
			sourceInstance.setParameter("sequenceMode",true);
			sourceInstance.setParameter("inputStereotype","None");
			INavigationBehavior sourceNavigation = (INavigationBehavior) sourceInstance.getNodeType().getNodeBehavior();
			List<MObject> sourceChildren = sourceNavigation.navigate(sourceInstance, master,index, sectionCount, context);
			this.filterNodoc(sourceChildren);
			for(int i=0; i < sourceChildren.size(); i++)
			{
				context.addContext(new IterationContext(sourceChildren.get(i)));
				m6_1_2_1_1_1(sourceChildren.get(i),i,sourceChildren.size(),context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException trex)
		{
			throw trex;
		}
		catch (Exception ex)
		{
			logger.error(ex);
			throw new TemplateNodeException("6_1_2_1_1","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}

	/**
	 * A list node is begun once per supertype, so each supertype opens its own list with the
	 * "Inherits from: " prefix.
	 */
	private void m6_1_2_1_1_1(MObject master, int index, int sectionCount,
			IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance listInstance = new NodeInstance();
			listInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			listInstance.setContext(this.activationContext);
			listInstance.setParameter("text","");
			listInstance.setParameter("startSeparator","Inherits from: ");
			listInstance.setParameter("characterStyle","Policepardfaut");
			listInstance.setParameter("separator",",");
			listInstance.setParameter("endSeparator","");

			IProductionBehavior listBehavior = (IProductionBehavior) listInstance.getNodeType().getNodeBehavior();
			listBehavior.beginProduction(listInstance, master, index, sectionCount, context);
			this.m6_1_2_1_1_1_1(master,index,sectionCount,context);
			boolean isProducted = listBehavior.endProduction(listInstance, context);

			if(isProducted)
				this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException trex)
		{
			throw trex;
		}
		catch (Exception ex)
		{
			logger.error(ex);
			throw new TemplateNodeException("6_1_2_1_1_1","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}

	private void m6_1_2_1_1_1_1(MObject master, int index, int sectionCount,
			IterationContext context) throws TemplateNodeException
	{
		try
		{
			// Here master is the supertype interface, not the interface whose section is being
			// written, so the reference carries the supertype's name.
			NodeInstance referenceInstance = new NodeInstance();
			referenceInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			referenceInstance.setContext(this.activationContext);
			referenceInstance.setParameter("text","$Name");

			IProductionBehavior referenceBehavior = (IProductionBehavior) referenceInstance.getNodeType().getNodeBehavior();
			referenceBehavior.beginProduction(referenceInstance, master, index, sectionCount, context);
			boolean isProducted = referenceBehavior.endProduction(referenceInstance, context);

			if(isProducted)
				this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException trex)
		{
			throw trex;
		}
		catch (Exception ex)
		{
			logger.error(ex);
			throw new TemplateNodeException("6_1_2_1_1_1_1","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}

	private void m6_1_3(MObject master, int index, int sectionCount,
			IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance paragraphInstance = new NodeInstance();
			paragraphInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			paragraphInstance.setContext(this.activationContext);
			paragraphInstance.setParameter("text","");
			paragraphInstance.setParameter("paragraphStyle","Texte");
			paragraphInstance.setParameter("characterStyle","Policepardfaut");
			paragraphInstance.setParameter("removeEmptyParagraph",true);

			IProductionBehavior paragraphBehavior = (IProductionBehavior) paragraphInstance.getNodeType().getNodeBehavior();
			paragraphBehavior.beginProduction(paragraphInstance, master, index, sectionCount, context);
			this.m6_1_3_1(master,index,sectionCount,context);
			boolean isProducted = paragraphBehavior.endProduction(paragraphInstance, context);

			if(isProducted)
				this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException trex)
		{
			throw trex;
		}
		catch (Exception ex)
		{
			logger.error(ex);
			throw new TemplateNodeException("6_1_3","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}

	/**
	 * Lists the stereotypes applied to the interface, reached through the "Extension" relation.
	 */
	private void m6_1_3_1(MObject master, int index, int sectionCount,
			IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance sourceInstance = new NodeInstance();
			sourceInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			sourceInstance.setContext(this.activationContext);
			sourceInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Interface.class);
			sourceInstance.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Stereotype.class);
			sourceInstance.setParameter("sort",false);
			sourceInstance.setParameter("outputStereotype","None");
			sourceInstance.setParameter("relation","Extension");
			sourceInstance.setParameter("sequenceMode",true);
			sourceInstance.setParameter("inputStereotype","None");
			INavigationBehavior sourceNavigation = (INavigationBehavior) sourceInstance.getNodeType().getNodeBehavior();
			List<MObject> sourceChildren = sourceNavigation.navigate(sourceInstance, master,index, sectionCount, context);
			this.filterNodoc(sourceChildren);
			for(int i=0; i < sourceChildren.size(); i++)
			{
				context.addContext(new IterationContext(sourceChildren.get(i)));
				m6_1_3_1_1(sourceChildren.get(i),i,sourceChildren.size(),context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException trex)
		{
			throw trex;
		}
		catch (Exception ex)
		{
			logger.error(ex);
			throw new TemplateNodeException("6_1_3_1","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}

	/**
	 * One list node per stereotype, each opened with the "Stereotypes: " prefix.
	 */
	private void m6_1_3_1_1(MObject master, int index, int sectionCount,
			IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance listInstance = new NodeInstance();
			listInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			listInstance.setContext(this.activationContext);
			listInstance.setParameter("text","");
			listInstance.setParameter("startSeparator","Stereotypes: ");
			listInstance.setParameter("characterStyle","Policepardfaut");
			listInstance.setParameter("separator",",");
			listInstance.setParameter("endSeparator","");

			IProductionBehavior listBehavior = (IProductionBehavior) listInstance.getNodeType().getNodeBehavior();
			listBehavior.beginProduction(listInstance, master, index, sectionCount, context);
			this.m6_1_3_1_1_1(master,index,sectionCount,context);
			boolean isProducted = listBehavior.endProduction(listInstance, context);

			if(isProducted)
				this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException trex)
		{
			throw trex;
		}
		catch (Exception ex)
		{
			logger.error(ex);
			throw new TemplateNodeException("6_1_3_1_1","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}

	private void m6_1_3_1_1_1(MObject master, int index, int sectionCount,
			IterationContext context) throws TemplateNodeException
	{
		try
		{
			// Plain text run with the stereotype name and no character style.
			NodeInstance textInstance = new NodeInstance();
			textInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			textInstance.setContext(this.activationContext);
			textInstance.setParameter("text","$Name");
			textInstance.setParameter("characterStyle","None");

			IProductionBehavior textBehavior = (IProductionBehavior) textInstance.getNodeType().getNodeBehavior();
			textBehavior.beginProduction(textInstance, master, index, sectionCount, context);
			boolean isProducted = textBehavior.endProduction(textInstance, context);

			if(isProducted)
				this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException trex)
		{
			throw trex;
		}
		catch (Exception ex)
		{
			logger.error(ex);
			throw new TemplateNodeException("6_1_3_1_1_1","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}

	/**
	 * Empty text with removeEmptyParagraph false. Unlike the paragraphs in m6_1_2 and m6_1_3, this
	 * one is not flagged for removal even though it has no content.
	 */
	private void m6_1_5(MObject master, int index, int sectionCount,
			IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance paragraphInstance = new NodeInstance();
			paragraphInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			paragraphInstance.setContext(this.activationContext);
			paragraphInstance.setParameter("text","");
			paragraphInstance.setParameter("paragraphStyle","Normal");
			paragraphInstance.setParameter("characterStyle","None");
			paragraphInstance.setParameter("removeEmptyParagraph",false);

			IProductionBehavior paragraphBehavior = (IProductionBehavior) paragraphInstance.getNodeType().getNodeBehavior();
			paragraphBehavior.beginProduction(paragraphInstance, master, index, sectionCount, context);
			boolean isProducted = paragraphBehavior.endProduction(paragraphInstance, context);

			if(isProducted)
				this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException trex)
		{
			throw trex;
		}
		catch (Exception ex)
		{
			logger.error(ex);
			throw new TemplateNodeException("6_1_5","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}

	/**
	 * Walks the diagrams linked to the interface through "Product". Each diagram gets m6_1_7_1 and
	 * then m6_1_7_2 under the same pushed context.
	 */
	private void m6_1_7(MObject master, int index, int sectionCount,
			IterationContext context) throws TemplateNodeException
	{
		try
		{
			NodeInstance sourceInstance = new NodeInstance();
			sourceInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			sourceInstance.setContext(this.activationContext);
			sourceInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Interface.class);
			sourceInstance.setOutputMetaclass(org.modelio.metamodel.diagrams.AbstractDiagram.class);
			sourceInstance.setParameter("sort",false);
			sourceInstance.setParameter("outputStereotype","None");
			sourceInstance.setParameter("relation","Product");
			sourceInstance.setParameter("sequenceMode",true);
			sourceInstance.setParameter("inputStereotype","None");
			INavigationBehavior sourceNavigation = (INavigationBehavior) sourceInstance.getNodeType().getNodeBehavior();
			List<MObject> sourceChildren = sourceNavigation.navigate(sourceInstance, master,index, sectionCount, context);
			this.filterNodoc(sourceChildren);
			for(int i=0; i < sourceChildren.size(); i++)
			{
				context.addContext(new IterationContext(sourceChildren.get(i)));
				// Both calls receive the same index and count, so the picture and the output of
				// m6_1_7_2 share one position in the list.
				this.m6_1_7_1(sourceChildren.get(i),i,sourceChildren.size(),context);
				this.m6_1_7_2(sourceChildren.get(i),i,sourceChildren.size(),context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException trex)
		{
			throw trex;
		}
		catch (Exception ex)
		{
			logger.error(ex);
			throw new TemplateNodeException("6_1_7","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}

	private void m6_1_7_1(MObject master, int index, int sectionCount,
			IterationContext context) throws TemplateNodeException
	{
		try
		{
			// Master is the diagram itself, so the "$Name" caption is the diagram's name.
			NodeInstance diagramInstance = new NodeInstance();
			diagramInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			diagramInstance.setContext(this.activationContext);
			diagramInstance.setParameter("paragraphStyle","Normal");
			diagramInstance.setParameter("hasProduced",false);
			diagramInstance.setParameter("caption","$Name");

			IProductionBehavior diagramBehavior = (IProductionBehavior) diagramInstance.getNodeType().getNodeBehavior();
			diagramBehavior.beginProduction(diagramInstance, master, index, sectionCount, context);
			boolean isProducted = diagramBehavior.endProduction(diagramInstance, context);

			if(isProducted)
				this.activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException trex)
		{
			throw trex;
		}
		catch (Exception ex)
		{
			logger.error(ex);
			throw new TemplateNodeException("6_1_7_1","AnalysisAndDesign",ex.getLocalizedMessage());
		}
	}
}
