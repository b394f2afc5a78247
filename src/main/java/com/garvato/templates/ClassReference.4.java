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
import org.modelio.metamodel.diagrams.StaticDiagram;
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.metamodel.uml.statik.Generalization;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.metamodel.uml.statik.InterfaceRealization;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template for a class reference. Each method builds one node instance, either a
 * navigation node that selects related model elements or a production node that writes output, and
 * runs it against the current element. Nesting of calls mirrors nesting of the produced sections.
 */
public class ClassReference implements ITemplate {

	/**
	 * Shared by every node this template creates. Productions that report success are counted on
	 * it.
	 */
	private final ActivationContext activationContext;


	/**
	 * Receives any non-template exception before it is rewrapped, so the original stack trace
	 * survives only in the log.
	 */
	private final DocumentPublisherLogService logger;
	
	/**
	 * Writes one paragraph in the "Normal" style from the element's $Content. Because
	 * removeEmptyParagraph is false, the paragraph is kept even when the content is empty.
	 */
	private void m2_5_2_1(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			iResult.setContext(this.activationContext);
			// Sets node parameters
			iResult.setParameter("text", "$Content");
			iResult.setParameter("paragraphStyle", "Normal");
			iResult.setParameter("characterStyle", "None");
			iResult.setParameter("removeEmptyParagraph", false);

			// The cast assumes the paragraph node type exposes a production behaviour. A different
			// node type class would fail here with a ClassCastException, which the generic handler
			// below rewraps.
			IProductionBehavior behaviorResult = (IProductionBehavior) iResult.getNodeType().getNodeBehavior();

			// Generate the document section
			behaviorResult.beginProduction(iResult, element, index, total, context);

			// Ends
			if (behaviorResult.endProduction(iResult, context))
				this.activationContext.incrementProductionCount();
			
		} catch (TemplateNodeException ex) {
			// Rethrown unchanged so the section id of the innermost failing node is kept instead
			// of being overwritten by this one.
			throw ex;
		} catch (Exception ex) {
			// Only exceptions that are not already TemplateNodeException are logged here, so each
			// failure is logged once at the level where it first occurred.
			this.logger.error(ex);
			// The first argument identifies the failing section so the report can point at this
			// node. Only the localized message is carried over, not the cause.
			throw new TemplateNodeException("2_5_2_1", "ClassReference", ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes the content of a class reference.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 * @throws TemplateNodeException if a child node fails
	 */
	private void m3(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		// Sub-sections run strictly in this order, and the produced document follows it. Moving a
		// call moves that block in the output. The first failure stops all later sections for this
		// element.
		try {
			this.m10(element, index, total, context);
			this.m3_2(element, index, total, context);
			this.m3_3(element, index, total, context);
			this.m3_4(element, index, total, context);
			this.m12(element, index, total, context);
			this.m3_6(element, index, total, context);
			this.m11(element, index, total, context);
			this.m6(element, index, total, context);
			this.m7(element, index, total, context);
			this.m8(element, index, total, context);

		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3", "ClassReference", ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes the content of section 3.2.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_2(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		// The outer paragraph is opened before its child runs and closed after it, so everything
		// the child writes lands inside this one paragraph.
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			iResult.setContext(this.activationContext);
			// Sets node parameters
			iResult.setParameter("text", "");
			iResult.setParameter("paragraphStyle", "Texte");
			iResult.setParameter("characterStyle", "Policepardfaut");
			// With removeEmptyParagraph set, a class that realizes no interfaces leaves no blank
			// paragraph behind.
			iResult.setParameter("removeEmptyParagraph", true);

			IProductionBehavior behaviorResult = (IProductionBehavior) iResult.getNodeType().getNodeBehavior();

			// Generate the document section
			behaviorResult.beginProduction(iResult, element, index, total, context);

			// The first exec of section 3.2
			this.m3_2_1(element, index, total, context);
			
			// Ends
			if (behaviorResult.endProduction(iResult, context))
				this.activationContext.incrementProductionCount();
			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_2", "ClassReference", ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes the list of realized interfaces.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_2_1(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			iResult.setContext(this.activationContext);
			// The input metaclass restricts this navigation to UML classes. The fully qualified
			// name avoids a clash with java.lang.Class.
			iResult.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			iResult.setOutputMetaclass(InterfaceRealization.class);
			// Sets node parameters
			iResult.setParameter("sort", false);
			iResult.setParameter("outputStereotype", "None");
			iResult.setParameter("relation", "Realized");
			// The parameters describe how the navigation node selects and orders the
			// InterfaceRealization links of the class. sort is off, so results keep the order the
			// navigation returns.
			iResult.setParameter("sequenceMode", true);
			iResult.setParameter("inputStereotype", "None");

			INavigationBehavior behaviorResult = (INavigationBehavior) iResult.getNodeType().getNodeBehavior();
			List<? extends MObject> results = behaviorResult.navigate(iResult, element, index, total, context);

			// Applied before the loop reads results.size(), so index and total passed to children
			// describe the list as this call leaves it. The returned list must therefore allow
			// whatever changes filterNodoc makes.
			this.filterNodoc(results);
			// Navigate the result
			for (int idx = 0; idx < results.size(); idx++) {
				// Each result is pushed as its own iteration context for the duration of its child
				// call and popped right after. Pushes and pops must stay paired. An exception
				// thrown between them leaves the context pushed, and it is not popped on that
				// path.
				context.addContext(new IterationContext(results.get(idx)));
				// idx and results.size() are positions in this list, not the caller's index and
				// total. Example: three realizations give child calls with (0,3), (1,3), (2,3).
				this.m3_2_1_1(results.get(idx), idx, results.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_2_1", "ClassReference", ex.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from a realization to the implemented interfaces.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_2_1_1(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			iResult.setContext(this.activationContext);
			// This is the second navigation step: from each realization link to the interface it
			// implements. Class to InterfaceRealization to Interface takes two hops because the
			// realization is a separate model element.
			iResult.setInputMetaclass(InterfaceRealization.class);
			iResult.setOutputMetaclass(Interface.class);
			// Sets node parameters
			iResult.setParameter("sort", false);
			iResult.setParameter("outputStereotype", "None");
			iResult.setParameter("relation", "Implemented");
			iResult.setParameter("sequenceMode", true);
			iResult.setParameter("inputStereotype", "None");

			INavigationBehavior behaviorResult = (INavigationBehavior) iResult.getNodeType().getNodeBehavior();
			List<? extends MObject> results = behaviorResult.navigate(iResult, element, index, total, context);

			this.filterNodoc(results);
			// Navigate the result
			for (int idx = 0; idx < results.size(); idx++) {
				context.addContext(new IterationContext(results.get(idx)));
				// Each interface found starts its own "Implements: " list. This list is created
				// per interface, not once per class.
				this.m3_2_1_1_1(results.get(idx), idx, results.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_2_1_1", "ClassReference", ex.getLocalizedMessage());
		}
	}

	/**
	 * Write the implements list of an interface.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_2_1_1_1(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			iResult.setContext(this.activationContext);
			// Sets node parameters
			iResult.setParameter("text", "");
			// The start text is written before the first item, and the separator goes between
			// items. Example: items A and B give "Implements: A,B", with no space after the comma
			// and nothing appended at the end.
			iResult.setParameter("startSeparator", "Implements: ");
			iResult.setParameter("characterStyle", "Policepardfaut");
			iResult.setParameter("separator", ",");
			iResult.setParameter("endSeparator", "");

			IProductionBehavior behaviorResult = (IProductionBehavior) iResult.getNodeType().getNodeBehavior();

			// Generate the document section
			behaviorResult.beginProduction(iResult, element, index, total, context);

			// The list of string this paragraph is built from
			this.m3_2_1_1_1_1(element, index, total, context);

			// Ends
			if (behaviorResult.endProduction(iResult, context))
				this.activationContext.incrementProductionCount();
			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_2_1_1_1", "ClassReference", ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes a single implements reference.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_2_1_1_1_1(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			iResult.setContext(this.activationContext);
			// Sets node parameters
			iResult.setParameter("text", "$Name");

			IProductionBehavior behaviorResult = (IProductionBehavior) iResult.getNodeType().getNodeBehavior();

			// Generate the document section
			behaviorResult.beginProduction(iResult, element, index, total, context);

			// Does not recurse processing
			
			// Ends
			if (behaviorResult.endProduction(iResult, context))
				this.activationContext.incrementProductionCount();
			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_2_1_1_1_1", "ClassReference", ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes the list of parent types of a class.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_3(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			iResult.setContext(this.activationContext);
			// Sets node parameters
			iResult.setParameter("text", "");
			iResult.setParameter("paragraphStyle", "Texte");
			iResult.setParameter("characterStyle", "Policepardfaut");
			// Same empty-paragraph rule as the realized-interfaces paragraph: a class with no
			// parents produces nothing here.
			iResult.setParameter("removeEmptyParagraph", true);

			IProductionBehavior behaviorResult = (IProductionBehavior) iResult.getNodeType().getNodeBehavior();

			// Generate the document section
			behaviorResult.beginProduction(iResult, element, index, total, context);

			// The first exec of section 3.3
			this.m3_3_1(element, index, total, context);

			// Ends
			if (behaviorResult.endProduction(iResult, context))
				this.activationContext.incrementProductionCount();
			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_3", "ClassReference", ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes the list of parents.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_3_1(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			iResult.setContext(this.activationContext);
			iResult.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			// The first hop goes from the class to its Generalization links, using the "Parent"
			// relation. The second hop, in the next method, goes from each link to the super type.
			iResult.setOutputMetaclass(Generalization.class);
			// Sets node parameters
			iResult.setParameter("sort", false);
			iResult.setParameter("outputStereotype", "None");
			iResult.setParameter("relation", "Parent");
			iResult.setParameter("sequenceMode", true);
			iResult.setParameter("inputStereotype", "None");

			INavigationBehavior behaviorResult = (INavigationBehavior) iResult.getNodeType().getNodeBehavior();
			List<? extends MObject> results = behaviorResult.navigate(iResult, element, index, total, context);

			this.filterNodoc(results);
			// Navigate the result
			for (int idx = 0; idx < results.size(); idx++) {
				context.addContext(new IterationContext(results.get(idx)));
				this.m3_3_1_1(results.get(idx), idx, results.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_3_1", "ClassReference", ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes the list of super types of a generalization.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_3_1_1(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			iResult.setContext(this.activationContext);
			iResult.setInputMetaclass(Generalization.class);
			// The output is restricted to classes, so a generalization whose super type is not a
			// UML class is expected to yield no result here.
			iResult.setOutputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			// Sets node parameters
			iResult.setParameter("sort", false);
			iResult.setParameter("outputStereotype", "None");
			iResult.setParameter("relation", "SuperType");
			iResult.setParameter("sequenceMode", true);
			iResult.setParameter("inputStereotype", "None");

			INavigationBehavior behaviorResult = (INavigationBehavior) iResult.getNodeType().getNodeBehavior();
			List<? extends MObject> results = behaviorResult.navigate(iResult, element, index, total, context);

			this.filterNodoc(results);
			// Navigate the result
			for (int idx = 0; idx < results.size(); idx++) {
				context.addContext(new IterationContext(results.get(idx)));
				// As with interfaces, each super type opens its own "Inherits from: " list rather
				// than sharing one list across all parents.
				this.m3_3_1_1_1(results.get(idx), idx, results.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_3_1_1", "ClassReference", ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes the inherits list.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_3_1_1_1(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			iResult.setContext(this.activationContext);
			// Sets node parameters
			iResult.setParameter("text", "");
			// Example: one parent named Base produces "Inherits from: Base".
			iResult.setParameter("startSeparator", "Inherits from: ");
			iResult.setParameter("characterStyle", "Policepardfaut");
			iResult.setParameter("separator", ",");
			iResult.setParameter("endSeparator", "");

			IProductionBehavior behaviorResult = (IProductionBehavior) iResult.getNodeType().getNodeBehavior();

			// Generate the document section
			behaviorResult.beginProduction(iResult, element, index, total, context);

			// The list of string this paragraph is built from
			this.m3_3_1_1_1_1(element, index, total, context);

			// Ends
			if (behaviorResult.endProduction(iResult, context))
				this.activationContext.incrementProductionCount();
			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_3_1_1_1", "ClassReference", ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes a single inherits reference.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_3_1_1_1_1(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			iResult.setContext(this.activationContext);
			// Sets node parameters
			iResult.setParameter("text", "$Name");

			IProductionBehavior behaviorResult = (IProductionBehavior) iResult.getNodeType().getNodeBehavior();

			// Generate the document section
			behaviorResult.beginProduction(iResult, element, index, total, context);

			// Does not recurse processing
			
			// Ends
			if (behaviorResult.endProduction(iResult, context))
				this.activationContext.incrementProductionCount();
			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_3_1_1_1_1", "ClassReference", ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes the content of 3.4
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_4(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			iResult.setContext(this.activationContext);
			// Sets node parameters
			iResult.setParameter("text", "");
			iResult.setParameter("paragraphStyle", "Texte");
			iResult.setParameter("characterStyle", "Policepardfaut");
			// A class with no extension stereotypes leaves no empty paragraph.
			iResult.setParameter("removeEmptyParagraph", true);

			IProductionBehavior behaviorResult = (IProductionBehavior) iResult.getNodeType().getNodeBehavior();

			// Generate the document section
			behaviorResult.beginProduction(iResult, element, index, total, context);

			// The first exec of section 3.4
			this.m3_4_1(element, index, total, context);

			// Ends
			if (behaviorResult.endProduction(iResult, context))
				this.activationContext.incrementProductionCount();
			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_4", "ClassReference", ex.getLocalizedMessage());
		}
	}

	/**
	 * Write the extension stereotypes.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_4_1(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			iResult.setContext(this.activationContext);
			iResult.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			// The "Extension" relation yields the stereotypes applied to the class, typed as
			// Stereotype.
			iResult.setOutputMetaclass(Stereotype.class);
			// Sets node parameters
			iResult.setParameter("sort", false);
			iResult.setParameter("outputStereotype", "None");
			iResult.setParameter("relation", "Extension");
			iResult.setParameter("sequenceMode", true);
			iResult.setParameter("inputStereotype", "None");

			INavigationBehavior behaviorResult = (INavigationBehavior) iResult.getNodeType().getNodeBehavior();
			List<? extends MObject> results = behaviorResult.navigate(iResult, element, index, total, context);

			this.filterNodoc(results);
			// Navigate the result
			for (int idx = 0; idx < results.size(); idx++) {
				context.addContext(new IterationContext(results.get(idx)));
				// Each stereotype opens its own "Stereotypes: " list, following the same per-item
				// pattern as interfaces and parents.
				this.m3_4_1_1(results.get(idx), idx, results.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_4_1", "ClassReference", ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes a comma separated list of stereotypes.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_4_1_1(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			iResult.setContext(this.activationContext);
			// Sets node parameters
			iResult.setParameter("text", "");
			iResult.setParameter("startSeparator", "Stereotypes: ");
			iResult.setParameter("characterStyle", "Policepardfaut");
			iResult.setParameter("separator", ",");
			iResult.setParameter("endSeparator", "");

			IProductionBehavior behaviorResult = (IProductionBehavior) iResult.getNodeType().getNodeBehavior();

			// Generate the document section
			behaviorResult.beginProduction(iResult, element, index, total, context);

			// The list of string this paragraph is built from
			this.m3_4_1_1_1(element, index, total, context);

			// Ends
			if (behaviorResult.endProduction(iResult, context))
				this.activationContext.incrementProductionCount();
			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_4_1_1", "ClassReference", ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes a single stereotype character.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_4_1_1_1(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			iResult.setContext(this.activationContext);
			// Sets node parameters
			iResult.setParameter("text", "$Name");
			iResult.setParameter("characterStyle", "Policepardfaut");

			IProductionBehavior behaviorResult = (IProductionBehavior) iResult.getNodeType().getNodeBehavior();

			// Generate the document section
			behaviorResult.beginProduction(iResult, element, index, total, context);

			// Does not recurse processing
			
			// Ends
			if (behaviorResult.endProduction(iResult, context))
				this.activationContext.incrementProductionCount();
			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_4_1_1_1", "ClassReference", ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes the static diagrams reached from this class through the "Product" relation.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_6(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			iResult.setContext(this.activationContext);
			iResult.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			// The output is limited to static diagrams reached through "Product". Other diagram
			// kinds do not pass this navigation.
			iResult.setOutputMetaclass(StaticDiagram.class);
			// Sets node parameters
			iResult.setParameter("sort", false);
			iResult.setParameter("outputStereotype", "None");
			iResult.setParameter("relation", "Product");
			iResult.setParameter("sequenceMode", true);
			iResult.setParameter("inputStereotype", "None");

			INavigationBehavior behaviorResult = (INavigationBehavior) iResult.getNodeType().getNodeBehavior();
			List<? extends MObject> results = behaviorResult.navigate(iResult, element, index, total, context);

			this.filterNodoc(results);
			// Navigate the result
			for (int idx = 0; idx < results.size(); idx++) {
				context.addContext(new IterationContext(results.get(idx)));
				// Both child calls below receive the same diagram and the same idx and total, and
				// both run while this diagram's context is pushed.
				MObject result = results.get(idx);

				// Must run before m3_6_2, because output order follows call order.
				this.m3_6_1(result, idx, results.size(), context);
				// m3_6_2 is called here but not defined in this class body, so this call does not
				// compile as it stands.
				this.m3_6_2(result, idx, results.size(), context);

				context.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_6", "ClassReference", ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes the diagram node itself.
	 *
	 * @param element the Node element to write the report for
	 * @param index current context index
	 * @param total total number of context
	 * @param context IterationContext instance
	 */
	private void m3_6_1(final MObject element, final int index, final int total, IterationContext context) throws TemplateNodeException {
		try {
			NodeInstance iResult = new NodeInstance();
			// Set the new node type
			iResult.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			iResult.setContext(this.activationContext);
			// Sets node parameters
			iResult.setParameter("paragraphStyle", "Normal");
			// hasProduced starts false on every new node instance, so each diagram begins from a
			// fresh state.
			iResult.setParameter("hasProduced", false);
			// The caption is the diagram's own $Name, resolved against the diagram element passed
			// in.
			iResult.setParameter("caption", "$Name");

			IProductionBehavior behaviorResult = (IProductionBehavior) iResult.getNodeType().getNodeBehavior();

			// Generate the document section
			behaviorResult.beginProduction(iResult, element, index, total, context);

			// Ends
			if (behaviorResult.endProduction(iResult, context))
				this.activationContext.incrementProductionCount();
			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception ex) {
			this.logger.error(ex);
			throw new TemplateNodeException("3_6_1", "ClassReference", ex.getLocalizedMessage());
		}
	}

}
