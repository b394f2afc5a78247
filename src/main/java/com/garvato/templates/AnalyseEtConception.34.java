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
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.statik.DataType;
import org.modelio.metamodel.uml.statik.Enumeration;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template in which each method builds one publisher node, runs it on the given element
 * and then calls its child nodes. Method names follow the node path, so m12_3_1 is the first child
 * of m12_3. The same path is the id passed to TemplateNodeException when that node fails.
 */
public class AnalyseEtConception implements ITemplate {

    /**
     * Every node instance built here shares this context. It also holds the production count,
     * which goes up after each node that reports output.
     */
    private final ActivationContext activationContext;

    /**
     * Receives only exceptions that are not TemplateNodeException, each logged once by the node
     * that wraps it.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Walks up the owner chain, producing each owner before the separator and name of the element.
     */
    private void m11_1_1_1(final MObject elt0, final int firstRank0, final int lastRank0,
            final IterationContext iterationContext0) throws TemplateNodeException {
        try {

            final NodeInstance ni2 = new NodeInstance();
            ni2.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni2.setContext(this.activationContext);
            ni2.setInputMetaclass(ModelTree.class);
            ni2.setOutputMetaclass(ModelTree.class);
            ni2.setParameter("sort", false);
            ni2.setParameter("outputStereotype", "None");
            // The recursion below stops only when this owner navigation yields an empty sequence.
            // It therefore relies on the owner chain ending at an element that has no owner.
            ni2.setParameter("relation", "Owner");
            ni2.setParameter("sequenceMode", true);
            ni2.setParameter("inputStereotype", "None");

            final INavigationBehavior navigationBehavior2 = (INavigationBehavior) ni2.getNodeType().getNodeBehavior();
            final List<MObject> sequence1 = navigationBehavior2.navigate(ni2, elt0, firstRank0, lastRank0,
                    iterationContext0);

            // Ranks are taken after this call, so they count only the elements left in the list.
            filterNodoc(sequence1);

            // Ranks are zero-based. A sequence of three gives firstRank 0, 1 and 2, each with
            // lastRank 3.
            final int lastRank1 = sequence1.size();
            for (int i1 = 0; i1 < sequence1.size(); i1++) {
                final int firstRank1 = i1;
                // Pushed before the child calls so they run with this owner as the current
                // iteration element. The matching removeContext at the end of each pass keeps the
                // context depth on exit equal to the depth on entry.
                iterationContext0.addContext(new IterationContext(sequence1.get(i1)));

                final MObject element1 = sequence1.get(i1);
                // Recursing first writes all farther owners before this one, so the path runs from
                // the outermost owner inward. For a chain Root > A > B the output is "Root", then
                // ".A", then ".B", which reads "Root.A.B".
                m11_1_1_1(element1, firstRank1, lastRank1, iterationContext0);
                // Writes one "." for each owner this element has, so the outermost element in the
                // chain gets no leading separator.
                m11_1_1_1_2(element1, firstRank1, lastRank1, iterationContext0);
                m11_1_1_1_3(element1, firstRank1, lastRank1, iterationContext0);

                iterationContext0.removeContext();
            }

        } catch (final TemplateNodeException e) {
            // Rethrown unchanged so the id of the innermost failing node survives while the call
            // stack unwinds.
            throw e;
        } catch (final Exception e) {
            // Any other failure is logged and wrapped here with this node's id. Outer nodes then
            // pass it on unchanged through their first catch.
            this.logger.error(e);
            throw new TemplateNodeException("11_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the separator that goes before an owner's name: one "." for each element the owner
     * navigation finds after filterNodoc. An element without an owner gets nothing.
     */
    private void m11_1_1_1_2(final MObject elt0, final int firstRank0, final int lastRank0,
            final IterationContext iterationContext0) throws TemplateNodeException {
        try {

            final NodeInstance ni2 = new NodeInstance();
            ni2.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni2.setContext(this.activationContext);
            ni2.setInputMetaclass(ModelTree.class);
            ni2.setOutputMetaclass(ModelTree.class);
            ni2.setParameter("sort", false);
            ni2.setParameter("outputStereotype", "None");
            ni2.setParameter("relation", "Owner");
            ni2.setParameter("sequenceMode", true);
            ni2.setParameter("inputStereotype", "None");

            final INavigationBehavior navigationBehavior2 = (INavigationBehavior) ni2.getNodeType().getNodeBehavior();
            final List<MObject> sequence1 = navigationBehavior2.navigate(ni2, elt0, firstRank0, lastRank0,
                    iterationContext0);

            filterNodoc(sequence1);

            final int lastRank1 = sequence1.size();
            for (int i1 = 0; i1 < sequence1.size(); i1++) {
                final int firstRank1 = i1;
                iterationContext0.addContext(new IterationContext(sequence1.get(i1)));

                final MObject element1 = sequence1.get(i1);
                m11_1_1_1_2_1(element1, firstRank1, lastRank1, iterationContext0);

                iterationContext0.removeContext();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a literal "." in the "Emphaseple" style. The production count rises only if
     * endProduction reports output.
     */
    private void m11_1_1_1_2_1(final MObject elt0, final int firstRank0, final int lastRank0,
            final IterationContext iterationContext0) throws TemplateNodeException {
        try {

            final NodeInstance ni2 = new NodeInstance();
            ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            ni2.setContext(this.activationContext);
            ni2.setParameter("text", ".");
            ni2.setParameter("characterStyle", "Emphaseple");

            final IProductionBehavior productionBehavior2 = (IProductionBehavior) ni2.getNodeType().getNodeBehavior();
            // beginProduction and endProduction run on the same node instance. Only the result of
            // endProduction decides whether the count is incremented.
            productionBehavior2.beginProduction(ni2, elt0, firstRank0, lastRank0, iterationContext0);
            final boolean hasProduced2 = productionBehavior2.endProduction(ni2, iterationContext0);

            // Increment production count if production was made
            if (hasProduced2) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_1_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the owner's $Name as character text in the "Emphaseple" style, the same style as the
     * dots, and not as a reference.
     */
    private void m11_1_1_1_3(final MObject elt0, final int firstRank0, final int lastRank0,
            final IterationContext iterationContext0) throws TemplateNodeException {
        try {

            final NodeInstance ni2 = new NodeInstance();
            ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            ni2.setContext(this.activationContext);
            ni2.setParameter("text", "$Name");
            ni2.setParameter("characterStyle", "Emphaseple");

            final IProductionBehavior productionBehavior2 = (IProductionBehavior) ni2.getNodeType().getNodeBehavior();
            productionBehavior2.beginProduction(ni2, elt0, firstRank0, lastRank0, iterationContext0);
            final boolean hasProduced2 = productionBehavior2.endProduction(ni2, iterationContext0);

            // Increment production count if production was made
            if (hasProduced2) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_1_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the "." between the owner path and the element's own name, one per owner found. An
     * element without an owner gets no separator.
     */
    private void m11_1_1_2(final MObject elt0, final int firstRank0, final int lastRank0,
            final IterationContext iterationContext0) throws TemplateNodeException {
        try {

            final NodeInstance ni2 = new NodeInstance();
            ni2.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni2.setContext(this.activationContext);
            ni2.setInputMetaclass(ModelTree.class);
            ni2.setOutputMetaclass(ModelTree.class);
            ni2.setParameter("sort", false);
            ni2.setParameter("outputStereotype", "None");
            ni2.setParameter("relation", "Owner");
            ni2.setParameter("sequenceMode", true);
            ni2.setParameter("inputStereotype", "None");

            final INavigationBehavior navigationBehavior2 = (INavigationBehavior) ni2.getNodeType().getNodeBehavior();
            final List<MObject> sequence1 = navigationBehavior2.navigate(ni2, elt0, firstRank0, lastRank0,
                    iterationContext0);

            filterNodoc(sequence1);

            final int lastRank1 = sequence1.size();
            // Same rank scheme as the owner walk above: zero-based firstRank1, with lastRank1
            // equal to the filtered list size.
            for (int i1 = 0; i1 < sequence1.size(); i1++) {
                final int firstRank1 = i1;
                iterationContext0.addContext(new IterationContext(sequence1.get(i1)));

                final MObject element1 = sequence1.get(i1);
                m11_1_1_2_1(element1, firstRank1, lastRank1, iterationContext0);

                iterationContext0.removeContext();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m11_1_1_2_1(final MObject elt0, final int firstRank0, final int lastRank0,
            final IterationContext iterationContext0) throws TemplateNodeException {
        try {

            final NodeInstance ni2 = new NodeInstance();
            ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            ni2.setContext(this.activationContext);
            ni2.setParameter("text", ".");
            ni2.setParameter("characterStyle", "Emphaseple");

            final IProductionBehavior productionBehavior2 = (IProductionBehavior) ni2.getNodeType().getNodeBehavior();
            productionBehavior2.beginProduction(ni2, elt0, firstRank0, lastRank0, iterationContext0);
            final boolean hasProduced2 = productionBehavior2.endProduction(ni2, iterationContext0);

            // Increment production count if production was made
            if (hasProduced2) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * The element itself is written as a reference on $Name, unlike its owners, which are written
     * as plain styled text.
     */
    private void m11_1_1_3(final MObject elt0, final int firstRank0, final int lastRank0,
            final IterationContext iterationContext0) throws TemplateNodeException {
        try {

            final NodeInstance ni2 = new NodeInstance();
            ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            ni2.setContext(this.activationContext);
            ni2.setParameter("text", "$Name");

            final IProductionBehavior productionBehavior2 = (IProductionBehavior) ni2.getNodeType().getNodeBehavior();
            productionBehavior2.beginProduction(ni2, elt0, firstRank0, lastRank0, iterationContext0);
            final boolean hasProduced2 = productionBehavior2.endProduction(ni2, iterationContext0);

            // Increment production count if production was made
            if (hasProduced2) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("11_1_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Runs the five type filters in a fixed order: classes, data types, enumerations, interfaces,
     * then packages. Reordering these calls reorders the sections in the document.
     */
    private void m12(final MObject elt0, final int firstRank0, final int lastRank0,
            final IterationContext iterationContext0) throws TemplateNodeException {
        try {

            // Each filter gets the same element and ranks, so every branch starts from the full
            // input and not from what an earlier branch kept.
            m12_1(elt0, firstRank0, lastRank0, iterationContext0);
            m12_2(elt0, firstRank0, lastRank0, iterationContext0);
            m12_3(elt0, firstRank0, lastRank0, iterationContext0);
            m12_4(elt0, firstRank0, lastRank0, iterationContext0);
            m12_5(elt0, firstRank0, lastRank0, iterationContext0);

        } catch (final TemplateNodeException e) {
            // A failure in any branch stops the remaining branches. Branches that ran before it
            // have already produced their output.
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("12", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Keeps only elements of metaclass Class from the input and writes a name reference for each
     * remaining element.
     */
    private void m12_1(final MObject elt0, final int firstRank0, final int lastRank0,
            final IterationContext iterationContext0) throws TemplateNodeException {
        try {

            final NodeInstance ni2 = new NodeInstance();
            ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            ni2.setContext(this.activationContext);
            ni2.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            ni2.setOutputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            ni2.setParameter("sort", false);
            ni2.setParameter("nameFilter", "");
            ni2.setParameter("sequenceMode", true);
            ni2.setParameter("parentFilterStereotype", "None");
            ni2.setParameter("inputStereotype", "None");

            final INavigationBehavior navigationBehavior2 = (INavigationBehavior) ni2.getNodeType().getNodeBehavior();
            final List<MObject> sequence1 = navigationBehavior2.navigate(ni2, elt0, firstRank0, lastRank0,
                    iterationContext0);

            // Ranks for the children are taken after this call, so firstRank1 and lastRank1 count
            // only the remaining elements.
            filterNodoc(sequence1);

            final int lastRank1 = sequence1.size();
            for (int i1 = 0; i1 < sequence1.size(); i1++) {
                final int firstRank1 = i1;
                iterationContext0.addContext(new IterationContext(sequence1.get(i1)));

                final MObject element1 = sequence1.get(i1);
                m12_1_1(element1, firstRank1, lastRank1, iterationContext0);

                iterationContext0.removeContext();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("12_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m12_1_1(final MObject elt0, final int firstRank0, final int lastRank0,
            final IterationContext iterationContext0) throws TemplateNodeException {
        try {

            final NodeInstance ni2 = new NodeInstance();
            ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            ni2.setContext(this.activationContext);
            ni2.setParameter("text", "$Name");

            final IProductionBehavior productionBehavior2 = (IProductionBehavior) ni2.getNodeType().getNodeBehavior();
            productionBehavior2.beginProduction(ni2, elt0, firstRank0, lastRank0, iterationContext0);
            final boolean hasProduced2 = productionBehavior2.endProduction(ni2, iterationContext0);

            // Increment production count if production was made
            if (hasProduced2) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("12_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Same as the Class branch but for DataType. Each remaining element becomes a name reference.
     */
    private void m12_2(final MObject elt0, final int firstRank0, final int lastRank0,
            final IterationContext iterationContext0) throws TemplateNodeException {
        try {

            final NodeInstance ni2 = new NodeInstance();
            ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            ni2.setContext(this.activationContext);
            ni2.setInputMetaclass(DataType.class);
            ni2.setOutputMetaclass(DataType.class);
            ni2.setParameter("sort", false);
            ni2.setParameter("nameFilter", "");
            ni2.setParameter("sequenceMode", true);
            ni2.setParameter("parentFilterStereotype", "None");
            ni2.setParameter("inputStereotype", "None");

            final INavigationBehavior navigationBehavior2 = (INavigationBehavior) ni2.getNodeType().getNodeBehavior();
            final List<MObject> sequence1 = navigationBehavior2.navigate(ni2, elt0, firstRank0, lastRank0,
                    iterationContext0);

            filterNodoc(sequence1);

            final int lastRank1 = sequence1.size();
            for (int i1 = 0; i1 < sequence1.size(); i1++) {
                final int firstRank1 = i1;
                iterationContext0.addContext(new IterationContext(sequence1.get(i1)));

                final MObject element1 = sequence1.get(i1);
                m12_2_1(element1, firstRank1, lastRank1, iterationContext0);

                iterationContext0.removeContext();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("12_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m12_2_1(final MObject elt0, final int firstRank0, final int lastRank0,
            final IterationContext iterationContext0) throws TemplateNodeException {
        try {

            final NodeInstance ni2 = new NodeInstance();
            ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            ni2.setContext(this.activationContext);
            ni2.setParameter("text", "$Name");

            final IProductionBehavior productionBehavior2 = (IProductionBehavior) ni2.getNodeType().getNodeBehavior();
            productionBehavior2.beginProduction(ni2, elt0, firstRank0, lastRank0, iterationContext0);
            final boolean hasProduced2 = productionBehavior2.endProduction(ni2, iterationContext0);

            // Increment production count if production was made
            if (hasProduced2) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("12_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Keeps only Enumeration elements. Unlike the other four branches, each one is written as text
     * and not as a reference.
     */
    private void m12_3(final MObject elt0, final int firstRank0, final int lastRank0,
            final IterationContext iterationContext0) throws TemplateNodeException {
        try {

            final NodeInstance ni2 = new NodeInstance();
            ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            ni2.setContext(this.activationContext);
            ni2.setInputMetaclass(Enumeration.class);
            ni2.setOutputMetaclass(Enumeration.class);
            ni2.setParameter("sort", false);
            ni2.setParameter("nameFilter", "");
            ni2.setParameter("sequenceMode", true);
            ni2.setParameter("parentFilterStereotype", "None");
            ni2.setParameter("inputStereotype", "None");

            final INavigationBehavior navigationBehavior2 = (INavigationBehavior) ni2.getNodeType().getNodeBehavior();
            final List<MObject> sequence1 = navigationBehavior2.navigate(ni2, elt0, firstRank0, lastRank0,
                    iterationContext0);

            filterNodoc(sequence1);

            final int lastRank1 = sequence1.size();
            for (int i1 = 0; i1 < sequence1.size(); i1++) {
                final int firstRank1 = i1;
                iterationContext0.addContext(new IterationContext(sequence1.get(i1)));

                final MObject element1 = sequence1.get(i1);
                m12_3_1(element1, firstRank1, lastRank1, iterationContext0);

                iterationContext0.removeContext();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("12_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the enumeration's $Name as character text with characterStyle "None", so it appears
     * unstyled and without a reference.
     */
    private void m12_3_1(final MObject elt0, final int firstRank0, final int lastRank0,
            final IterationContext iterationContext0) throws TemplateNodeException {
        try {

            final NodeInstance ni2 = new NodeInstance();
            ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            ni2.setContext(this.activationContext);
            ni2.setParameter("text", "$Name");
            ni2.setParameter("characterStyle", "None");

            final IProductionBehavior productionBehavior2 = (IProductionBehavior) ni2.getNodeType().getNodeBehavior();
            productionBehavior2.beginProduction(ni2, elt0, firstRank0, lastRank0, iterationContext0);
            final boolean hasProduced2 = productionBehavior2.endProduction(ni2, iterationContext0);

            // Increment production count if production was made
            if (hasProduced2) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("12_3_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Same as the Class branch but for Interface. Each remaining element becomes a name reference.
     */
    private void m12_4(final MObject elt0, final int firstRank0, final int lastRank0,
            final IterationContext iterationContext0) throws TemplateNodeException {
        try {

            final NodeInstance ni2 = new NodeInstance();
            ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            ni2.setContext(this.activationContext);
            ni2.setInputMetaclass(Interface.class);
            ni2.setOutputMetaclass(Interface.class);
            ni2.setParameter("sort", false);
            ni2.setParameter("nameFilter", "");
            ni2.setParameter("sequenceMode", true);
            ni2.setParameter("parentFilterStereotype", "None");
            ni2.setParameter("inputStereotype", "None");

            final INavigationBehavior navigationBehavior2 = (INavigationBehavior) ni2.getNodeType().getNodeBehavior();
            final List<MObject> sequence1 = navigationBehavior2.navigate(ni2, elt0, firstRank0, lastRank0,
                    iterationContext0);

            filterNodoc(sequence1);

            final int lastRank1 = sequence1.size();
            for (int i1 = 0; i1 < sequence1.size(); i1++) {
                final int firstRank1 = i1;
                iterationContext0.addContext(new IterationContext(sequence1.get(i1)));

                final MObject element1 = sequence1.get(i1);
                m12_4_1(element1, firstRank1, lastRank1, iterationContext0);

                iterationContext0.removeContext();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("12_4", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m12_4_1(final MObject elt0, final int firstRank0, final int lastRank0,
            final IterationContext iterationContext0) throws TemplateNodeException {
        try {

            final NodeInstance ni2 = new NodeInstance();
            ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            ni2.setContext(this.activationContext);
            ni2.setParameter("text", "$Name");

            final IProductionBehavior productionBehavior2 = (IProductionBehavior) ni2.getNodeType().getNodeBehavior();
            productionBehavior2.beginProduction(ni2, elt0, firstRank0, lastRank0, iterationContext0);
            final boolean hasProduced2 = productionBehavior2.endProduction(ni2, iterationContext0);

            // Increment production count if production was made
            if (hasProduced2) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("12_4_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Packages are handled last, after every type kind, and each remaining package becomes a name
     * reference.
     */
    private void m12_5(final MObject elt0, final int firstRank0, final int lastRank0,
            final IterationContext iterationContext0) throws TemplateNodeException {
        try {

            final NodeInstance ni2 = new NodeInstance();
            ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            ni2.setContext(this.activationContext);
            ni2.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            ni2.setOutputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            ni2.setParameter("sort", false);
            ni2.setParameter("nameFilter", "");
            ni2.setParameter("sequenceMode", true);
            ni2.setParameter("parentFilterStereotype", "None");
            ni2.setParameter("inputStereotype", "None");

            final INavigationBehavior navigationBehavior2 = (INavigationBehavior) ni2.getNodeType().getNodeBehavior();
            final List<MObject> sequence1 = navigationBehavior2.navigate(ni2, elt0, firstRank0, lastRank0,
                    iterationContext0);

            filterNodoc(sequence1);

            final int lastRank1 = sequence1.size();
            for (int i1 = 0; i1 < sequence1.size(); i1++) {
                final int firstRank1 = i1;
                iterationContext0.addContext(new IterationContext(sequence1.get(i1)));

                final MObject element1 = sequence1.get(i1);
                m12_5_1(element1, firstRank1, lastRank1, iterationContext0);

                iterationContext0.removeContext();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("12_5", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m12_5_1(final MObject elt0, final int firstRank0, final int lastRank0,
            final IterationContext iterationContext0) throws TemplateNodeException {
        try {

            final NodeInstance ni2 = new NodeInstance();
            ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            ni2.setContext(this.activationContext);
            ni2.setParameter("text", "$Name");

            final IProductionBehavior productionBehavior2 = (IProductionBehavior) ni2.getNodeType().getNodeBehavior();
            productionBehavior2.beginProduction(ni2, elt0, firstRank0, lastRank0, iterationContext0);
            final boolean hasProduced2 = productionBehavior2.endProduction(ni2, iterationContext0);

            // Increment production count if production was made
            if (hasProduced2) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("12_5_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Has a single child. Failures already wrapped by m13_1 pass through with that child's id and
     * are not relabelled "13".
     */
    private void m13(final MObject elt0, final int firstRank0, final int lastRank0,
            final IterationContext iterationContext0) throws TemplateNodeException {
        try {

            m13_1(elt0, firstRank0, lastRank0, iterationContext0);

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("13", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Searches from any Element input for Operation elements. Each element found is handed to
     * m13_1_1 with its zero-based rank and the size of the filtered list.
     */
    private void m13_1(final MObject elt0, final int firstRank0, final int lastRank0,
            final IterationContext iterationContext0) throws TemplateNodeException {
        try {

            final NodeInstance ni2 = new NodeInstance();
            ni2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            ni2.setContext(this.activationContext);
            ni2.setInputMetaclass(Element.class);
            ni2.setOutputMetaclass(Operation.class);
            ni2.setParameter("sort", false);
            ni2.setParameter("outputStereotype", "None");
            ni2.setParameter("sequenceMode", true);
            ni2.setParameter("parentFilterStereotype", "None");
            ni2.setParameter("inputStereotype", "None");

            final INavigationBehavior navigationBehavior2 = (INavigationBehavior) ni2.getNodeType().getNodeBehavior();
            final List<MObject> sequence1 = navigationBehavior2.navigate(ni2, elt0, firstRank0, lastRank0,
                    iterationContext0);

            filterNodoc(sequence1);

            final int lastRank1 = sequence1.size();
            for (int i1 = 0; i1 < sequence1.size(); i1++) {
                final int firstRank1 = i1;
                // Each operation is pushed as the current iteration element for the duration of
                // its child call and popped right after it.
                iterationContext0.addContext(new IterationContext(sequence1.get(i1)));

                final MObject element1 = sequence1.get(i1);
                m13_1_1(element1, firstRank1, lastRank1, iterationContext0);

                iterationContext0.removeContext();
            }

        } catch (final TemplateNodeException e) {
            // Failures keep the id of the node that raised them. Only failures of other types are
            // logged here and given the id "13_1".
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("13_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
