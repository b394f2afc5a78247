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
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.metamodel.uml.statik.DataType;
import org.modelio.metamodel.uml.statik.Enumeration;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * <p>
 * Template public Name: Class reference
 * </p>
 */
// @formatter:off
// CHECKSTYLE:OFF
public class ClassReference implements ITemplate {

    /**
     * Templates Context
     */
    private final ActivationContext activationContext;

    /**
     * Logger
     */
    final private DocumentPublisherLogService logger;
    
    /*
     * Paragraph : " ($Class"
     */
    private void m1_1_1_1_1_1_2(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            // Writes the opening of the inline reference. $Class is a template variable resolved
            // against the current element, and the matching ")" comes from the node that emits the
            // closing parenthesis.
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeDefinition.setContext(this.activationContext);
            nodeDefinition.setParameter("text", " ($Class");
            nodeDefinition.setParameter("characterStyle", "None");
            
			// Get behavior to execute
            final IProductionBehavior behavior = (IProductionBehavior) nodeDefinition.getNodeType().getNodeBehavior();

            // Invoke beginProduction service on behavior
            behavior.beginProduction(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);

            // Invoke endProduction service on behavior
            if (behavior.endProduction(nodeDefinition, iContext)) {
                // The production count goes up only when endProduction reports that something was
                // written. Nodes that produce nothing therefore leave the count unchanged.
                this.activationContext.incrementProductionCount();
            }                
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            // Unexpected failures are logged, then wrapped in a TemplateNodeException whose first
            // argument is this node's path in the template tree. That lets the failure be traced
            // to a specific node.
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"2",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }

    /*
     * Export Stereotypes
     */
    private void m1_1_1_1_1_1_3(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            // This navigation takes the stereotypes applied to the current element through the
            // "Extension" relation. sequenceMode together with sort=false keeps them in model
            // order.
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeDefinition.setContext(this.activationContext);
            nodeDefinition.setInputMetaclass(ModelElement.class);
            nodeDefinition.setOutputMetaclass(Stereotype.class);
            // Sorting is off, so stereotype names appear in the order the navigation returns them.
            nodeDefinition.setParameter("sort", false);
            nodeDefinition.setParameter("outputStereotype", "None");
            nodeDefinition.setParameter("relation", "Extension");
            nodeDefinition.setParameter("sequenceMode", true);
            nodeDefinition.setParameter("inputStereotype", "None");

            // Get behavior to execute
            final INavigationBehavior behavior = (INavigationBehavior) nodeDefinition.getNodeType().getNodeBehavior();
            // Invoke navigate service on behavior
            List chosenElements = behavior.navigate(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);
            
            // Elements hidden from documentation are pruned before iterating, so the indices and
            // counts passed to child nodes cover only the stereotypes that will be printed.
            this.filterNodoc(chosenElements);
            
            // Each stereotype is pushed as the current iteration context before its child runs and
            // popped right after. Every addContext must be paired with a removeContext, or later
            // nodes would resolve $-variables against a stale element.
            for (int i = 0; i < chosenElements.size(); i++) {
                // Update current element and index
                iContext.addContext(new IterationContext((MObject) chosenElements.get(i)));

                //invoke the current node
                this.m1_1_1_1_1_1_3_1((MObject) chosenElements.get(i), i, chosenElements.size(), iContext);
                
                // Remove last current element and index from context
                iContext.removeContext();
            }
            
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"3",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }

    /*
     * Export Stereotypes names
     */
    private void m1_1_1_1_1_1_3_1(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeDefinition.setContext(this.activationContext);
            nodeDefinition.setParameter("text", "$Name");
            // With startSeparator " - ", separator "," and an empty endSeparator, stereotypes A
            // and B render as " - A,B". Together with the " ($Class" and ")" character nodes the
            // output reads, for example, " (Class - A,B)".
            nodeDefinition.setParameter("startSeparator", " - ");
            nodeDefinition.setParameter("characterStyle", "None");
            nodeDefinition.setParameter("separator", ",");
            nodeDefinition.setParameter("endSeparator", "");
            
			// Get behavior to execute
            final IProductionBehavior behavior = (IProductionBehavior) nodeDefinition.getNodeType().getNodeBehavior();

            // Invoke beginProduction service on behavior
            behavior.beginProduction(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);

            // Invoke endProduction service on behavior
            if (behavior.endProduction(nodeDefinition, iContext)) {
                this.activationContext.incrementProductionCount();
            }                
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"3"+"_"+"1",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }

    /*
     * Paragraph : ")"
     */
    private void m1_1_1_1_1_1_4(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeDefinition.setContext(this.activationContext);
            // Closes the parenthesis opened by the " ($Class" character node. It only balances if
            // both nodes run for the same element.
            nodeDefinition.setParameter("text", ")");
            nodeDefinition.setParameter("characterStyle", "None");
            
			// Get behavior to execute
            final IProductionBehavior behavior = (IProductionBehavior) nodeDefinition.getNodeType().getNodeBehavior();

            // Invoke beginProduction service on behavior
            behavior.beginProduction(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);

            // Invoke endProduction service on behavior
            if (behavior.endProduction(nodeDefinition, iContext)) {
                this.activationContext.incrementProductionCount();
            }                
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"4",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }

    /*
    * Summary note content (Table cell)
    */
    private void m1_1_1_1_1_2(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeDefinition.setContext(this.activationContext);
            // The cell is bookmarked, so other parts of the document can link to the summary of
            // this element.
            nodeDefinition.setBookmark(true);
            nodeDefinition.setParameter("insertionEnabled", true);
            nodeDefinition.setParameter("alignment", "LEFT");
            nodeDefinition.setParameter("text", "");
            nodeDefinition.setParameter("paragraphStyle", "Normal");
            nodeDefinition.setParameter("characterStyle", "None");
            // Column index 1 places the summary in the second column of the row. The first column
            // is presumably filled by a sibling node.
            nodeDefinition.setParameter("columnIndex", 1);
            
			// Get behavior to execute
            final IProductionBehavior behavior = (IProductionBehavior) nodeDefinition.getNodeType().getNodeBehavior();

            // Invoke beginProduction service on behavior
            behavior.beginProduction(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);
            // Navigate to the summary notes
            this.m1_1_1_1_1_2_1(csourceElement, sourceIndex, sourceCount, iContext);
            // Invoke endProduction service on behavior
            if (behavior.endProduction(nodeDefinition, iContext)) {
                this.activationContext.incrementProductionCount();
            }                
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"2",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }

    /*
     * Navigate to the Summary notes
     */
    private void m1_1_1_1_1_2_1(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeDefinition.setContext(this.activationContext);
            nodeDefinition.setInputMetaclass(ModelElement.class);
            nodeDefinition.setOutputMetaclass(Note.class);
            // Only notes whose type is named "summary" are selected. An element without such a
            // note yields an empty list and the cell stays empty.
            nodeDefinition.setParameter("noteName", "summary");
            nodeDefinition.setParameter("sort", false);
            nodeDefinition.setParameter("sequenceMode", true);

            // Get behavior to execute
            final INavigationBehavior behavior = (INavigationBehavior) nodeDefinition.getNodeType().getNodeBehavior();
            // Invoke navigate service on behavior
            List chosenElements = behavior.navigate(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);
            
            // Notes hidden from documentation are dropped before iteration. If several summary
            // notes remain, each is written into the same cell one after another.
            this.filterNodoc(chosenElements);
            
            for (int i = 0; i < chosenElements.size(); i++) {
                // Update current element and index
                iContext.addContext(new IterationContext((MObject) chosenElements.get(i)));

                //invoke the current node
                this.m1_1_1_1_1_2_1_1((MObject) chosenElements.get(i), i, chosenElements.size(), iContext);
                
                // Remove last current element and index from context
                iContext.removeContext();
            }
            
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"2"+"_"+"1",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }

    /*
     * Write the note content
     */
    private void m1_1_1_1_1_2_1_1(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeDefinition.setContext(this.activationContext);
            // $Content is resolved against the note that was pushed as the current context, not
            // against the element that owns it.
            nodeDefinition.setParameter("text", "$Content");
            nodeDefinition.setParameter("characterStyle", "None");
            
			// Get behavior to execute
            final IProductionBehavior behavior = (IProductionBehavior) nodeDefinition.getNodeType().getNodeBehavior();

            // Invoke beginProduction service on behavior
            behavior.beginProduction(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);

            // Invoke endProduction service on behavior
            if (behavior.endProduction(nodeDefinition, iContext)) {
                this.activationContext.incrementProductionCount();
            }                
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"2"+"_"+"1"+"_"+"1",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }

    /*
    * visit data types
    */
    private void m1_1_1_1_2(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeDefinition.setContext(this.activationContext);
            // The filter's input and output metaclass are both DataType, so only data types among
            // the candidates pass through. nameFilter "" applies no name restriction.
            nodeDefinition.setInputMetaclass(DataType.class);
            nodeDefinition.setOutputMetaclass(DataType.class);
            nodeDefinition.setParameter("sort", false);
            nodeDefinition.setParameter("nameFilter", "");
            nodeDefinition.setParameter("sequenceMode", true);
            nodeDefinition.setParameter("parentFilterStereotype", "None");
            nodeDefinition.setParameter("inputStereotype", "None");

            // Get behavior to execute
            final INavigationBehavior behavior = (INavigationBehavior) nodeDefinition.getNodeType().getNodeBehavior();
            // Invoke navigate service on behavior
            List chosenElements = behavior.navigate(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);
            
            // Filtering happens before the loop so that the index i and the count passed to the
            // row nodes agree with the rows actually emitted.
            this.filterNodoc(chosenElements);
            
            for (int i = 0; i < chosenElements.size(); i++) {
                // Update current element and index
                iContext.addContext(new IterationContext((MObject) chosenElements.get(i)));

                //invoke the current node
                MObject outputElement = (MObject) chosenElements.get(i);
                // For each element the reference line is written first and the summary cell
                // second. Swapping these two calls would reverse their order in the output.
                this.m1_1_1_1_1_1(outputElement, i, chosenElements.size(), iContext);
                this.m1_1_1_1_1_2(outputElement, i, chosenElements.size(), iContext);
                
                // Remove last current element and index from context
                iContext.removeContext();
            }
            
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"2",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }

    /*
    * visit interfaces
    */
    private void m1_1_1_1_3(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeDefinition.setContext(this.activationContext);
            // Same pattern as the data type visit, restricted to the Interface metaclass.
            nodeDefinition.setInputMetaclass(Interface.class);
            nodeDefinition.setOutputMetaclass(Interface.class);
            nodeDefinition.setParameter("sort", false);
            nodeDefinition.setParameter("nameFilter", "");
            nodeDefinition.setParameter("sequenceMode", true);
            nodeDefinition.setParameter("parentFilterStereotype", "None");
            nodeDefinition.setParameter("inputStereotype", "None");

            // Get behavior to execute
            final INavigationBehavior behavior = (INavigationBehavior) nodeDefinition.getNodeType().getNodeBehavior();
            // Invoke navigate service on behavior
            List chosenElements = behavior.navigate(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);
            
            this.filterNodoc(chosenElements);
            
            for (int i = 0; i < chosenElements.size(); i++) {
                // Update current element and index
                iContext.addContext(new IterationContext((MObject) chosenElements.get(i)));

                //invoke the current node
                MObject outputElement = (MObject) chosenElements.get(i);
                // The reference and summary nodes are shared with the data type and class visits,
                // so a change to them affects all three listings.
                this.m1_1_1_1_1_1(outputElement, i, chosenElements.size(), iContext);
                this.m1_1_1_1_1_2(outputElement, i, chosenElements.size(), iContext);
                
                // Remove last current element and index from context
                iContext.removeContext();
            }
            
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"3",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }

    /*
    * visit classes
    */
    private void m1_1_1_1_4(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeDefinition.setContext(this.activationContext);
            // The fully qualified name is needed because the unqualified Class would resolve to
            // java.lang.Class.
            nodeDefinition.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            nodeDefinition.setOutputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            nodeDefinition.setParameter("sort", false);
            nodeDefinition.setParameter("nameFilter", "");
            nodeDefinition.setParameter("sequenceMode", true);
            nodeDefinition.setParameter("parentFilterStereotype", "None");
            nodeDefinition.setParameter("inputStereotype", "None");

            // Get behavior to execute
            final INavigationBehavior behavior = (INavigationBehavior) nodeDefinition.getNodeType().getNodeBehavior();
            // Invoke navigate service on behavior
            List chosenElements = behavior.navigate(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);
            
            this.filterNodoc(chosenElements);
            
            for (int i = 0; i < chosenElements.size(); i++) {
                // Update current element and index
                iContext.addContext(new IterationContext((MObject) chosenElements.get(i)));

                //invoke the current node
                MObject outputElement = (MObject) chosenElements.get(i);
                // The row nodes are the same as for data types and interfaces. Only the metaclass
                // filter differs.
                this.m1_1_1_1_1_1(outputElement, i, chosenElements.size(), iContext);
                this.m1_1_1_1_1_2(outputElement, i, chosenElements.size(), iContext);
                
                // Remove last current element and index from context
                iContext.removeContext();
            }
            
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"1"+"_"+"1"+"_"+"4",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }

    /*
    * General class loop
    */
    private void m1_1_2(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            // Searches the model tree under the input element for GeneralClass elements. sort=true
            // orders the results before they are iterated.
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeDefinition.setContext(this.activationContext);
            // The input must be a ModelTree, and the output can be any GeneralClass. The
            // sub-filters that follow narrow it down to enumerations, data types and interfaces.
            nodeDefinition.setInputMetaclass(ModelTree.class);
            nodeDefinition.setOutputMetaclass(GeneralClass.class);
            nodeDefinition.setParameter("sort", true);
            nodeDefinition.setParameter("outputStereotype", "None");
            nodeDefinition.setParameter("sequenceMode", true);
            nodeDefinition.setParameter("parentFilterStereotype", "None");
            nodeDefinition.setParameter("inputStereotype", "None");

            // Get behavior to execute
            final INavigationBehavior behavior = (INavigationBehavior) nodeDefinition.getNodeType().getNodeBehavior();
            // Invoke navigate service on behavior
            List chosenElements = behavior.navigate(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);
            
            // Elements hidden from documentation are removed first, so the index and count given
            // to the section nodes reflect only the documented classes.
            this.filterNodoc(chosenElements);
            for (int i = 0; i < chosenElements.size(); i++) {
                // Update current element and index
                iContext.addContext(new IterationContext((MObject) chosenElements.get(i)));

                //invoke the current node
                MObject outputElement = (MObject) chosenElements.get(i);
                // All four type-specific visits run on every element found. Each one filters by
                // its own metaclass, so normally only the matching visit produces output for a
                // given element.
                this.m1_1_2_1(outputElement, i, chosenElements.size(), iContext);
                // The order of these calls fixes which section comes first in the document
                // whenever more than one filter accepts an element.
                this.m1_1_2_2(outputElement, i, chosenElements.size(), iContext);
                this.m1_1_2_3(outputElement, i, chosenElements.size(), iContext);
                this.m1_1_2_4(outputElement, i, chosenElements.size(), iContext);
                
                // Remove last current element and index from context
                iContext.removeContext();
            }
            
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"2",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }

    /*
    * visit enumerations
    */
    private void m1_1_2_1(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeDefinition.setContext(this.activationContext);
            // Only Enumeration elements pass this filter. Any other GeneralClass yields an empty
            // list and no section.
            nodeDefinition.setInputMetaclass(Enumeration.class);
            nodeDefinition.setOutputMetaclass(Enumeration.class);
            nodeDefinition.setParameter("sort", false);
            nodeDefinition.setParameter("nameFilter", "");
            nodeDefinition.setParameter("sequenceMode", true);
            nodeDefinition.setParameter("parentFilterStereotype", "None");
            nodeDefinition.setParameter("inputStereotype", "None");

            // Get behavior to execute
            final INavigationBehavior behavior = (INavigationBehavior) nodeDefinition.getNodeType().getNodeBehavior();
            // Invoke navigate service on behavior
            List chosenElements = behavior.navigate(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);
            
            // Enumerations hidden from documentation are removed before their sections are
            // produced.
            this.filterNodoc(chosenElements);
            
            for (int i = 0; i < chosenElements.size(); i++) {
                // Update current element and index
                iContext.addContext(new IterationContext((MObject) chosenElements.get(i)));

                //invoke the current node
                this.m1_1_2_1_1((MObject) chosenElements.get(i), i, chosenElements.size(), iContext);
                
                // Remove last current element and index from context
                iContext.removeContext();
            }
            
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"2"+"_"+"1",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }

    /*
    * Enumeration section
    */
    private void m1_1_2_1_1(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeDefinition.setContext(this.activationContext);
            // The section is bookmarked so that references elsewhere in the document can point to
            // this enumeration.
            nodeDefinition.setBookmark(true);
            // Every enumeration section starts on a new page.
            nodeDefinition.setParameter("startOnNewPage", true);
            // The title renders the metaclass name followed by the element name in quotes, using
            // the $Class and $Name template variables.
            nodeDefinition.setParameter("text", "$Class \"$Name\"");
            // removeEmptySection drops the heading when the nested content produces nothing. The
            // content call therefore has to stay between begin and end production.
            nodeDefinition.setParameter("removeEmptySection", true);
            // The section level is relative to the enclosing section, as the style name "Titre
            // n+1" implies.
            nodeDefinition.setParameter("sectionStyle", "Titre n+1");
            nodeDefinition.setParameter("numbering", true);
            nodeDefinition.setParameter("showIcon", false);
            nodeDefinition.setParameter("alternativeText", "");
            
			// Get behavior to execute
            final IProductionBehavior behavior = (IProductionBehavior) nodeDefinition.getNodeType().getNodeBehavior();

            // Invoke beginProduction service on behavior
            behavior.beginProduction(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);
            // Write the enumeration content
            this.m5(csourceElement, sourceIndex, sourceCount, iContext);
            // Invoke endProduction service on behavior
            if (behavior.endProduction(nodeDefinition, iContext)) {
                this.activationContext.incrementProductionCount();
            }                
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"2"+"_"+"1"+"_"+"1",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }

    /*
    * visit data type sections
    */
    private void m1_1_2_2(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeDefinition.setContext(this.activationContext);
            // Only DataType elements pass this filter.
            nodeDefinition.setInputMetaclass(DataType.class);
            nodeDefinition.setOutputMetaclass(DataType.class);
            nodeDefinition.setParameter("sort", false);
            nodeDefinition.setParameter("nameFilter", "");
            nodeDefinition.setParameter("sequenceMode", true);
            nodeDefinition.setParameter("parentFilterStereotype", "None");
            nodeDefinition.setParameter("inputStereotype", "None");

            // Get behavior to execute
            final INavigationBehavior behavior = (INavigationBehavior) nodeDefinition.getNodeType().getNodeBehavior();
            // Invoke navigate service on behavior
            List chosenElements = behavior.navigate(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);
            
            // Data types hidden from documentation are pruned before their sections are produced.
            this.filterNodoc(chosenElements);
            
            for (int i = 0; i < chosenElements.size(); i++) {
                // Update current element and index
                iContext.addContext(new IterationContext((MObject) chosenElements.get(i)));

                //invoke the current node
                this.m1_1_2_2_1((MObject) chosenElements.get(i), i, chosenElements.size(), iContext);
                
                // Remove last current element and index from context
                iContext.removeContext();
            }
            
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"2"+"_"+"2",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }

    /*
    * Data type section
    */
    private void m1_1_2_2_1(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeDefinition.setContext(this.activationContext);
            // The section settings mirror the enumeration section: a bookmark, a new page,
            // numbering, and removal when empty.
            nodeDefinition.setBookmark(true);
            nodeDefinition.setParameter("startOnNewPage", true);
            nodeDefinition.setParameter("text", "$Class \"$Name\"");
            nodeDefinition.setParameter("removeEmptySection", true);
            nodeDefinition.setParameter("sectionStyle", "Titre n+1");
            nodeDefinition.setParameter("numbering", true);
            nodeDefinition.setParameter("showIcon", false);
            nodeDefinition.setParameter("alternativeText", "");
            
			// Get behavior to execute
            final IProductionBehavior behavior = (IProductionBehavior) nodeDefinition.getNodeType().getNodeBehavior();

            // Invoke beginProduction service on behavior
            behavior.beginProduction(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);
            // Write the data type content
            this.m4(csourceElement, sourceIndex, sourceCount, iContext);
            // Invoke endProduction service on behavior
            if (behavior.endProduction(nodeDefinition, iContext)) {
                this.activationContext.incrementProductionCount();
            }                
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"2"+"_"+"2"+"_"+"1",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }

    /*
    * visit interface sections
    */
    private void m1_1_2_3(MObject csourceElement, int sourceIndex, int sourceCount, IterationContext iContext) throws TemplateNodeException {
        try {
            NodeInstance nodeDefinition = new NodeInstance();
            nodeDefinition.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeDefinition.setContext(this.activationContext);
            // Only Interface elements pass this filter. Each one gets a section from the interface
            // section node.
            nodeDefinition.setInputMetaclass(Interface.class);
            nodeDefinition.setOutputMetaclass(Interface.class);
            nodeDefinition.setParameter("sort", false);
            nodeDefinition.setParameter("nameFilter", "");
            nodeDefinition.setParameter("sequenceMode", true);
            nodeDefinition.setParameter("parentFilterStereotype", "None");
            nodeDefinition.setParameter("inputStereotype", "None");

            // Get behavior to execute
            final INavigationBehavior behavior = (INavigationBehavior) nodeDefinition.getNodeType().getNodeBehavior();
            // Invoke navigate service on behavior
            List chosenElements = behavior.navigate(nodeDefinition, csourceElement, sourceIndex, sourceCount, iContext);
            
            // Interfaces hidden from documentation are pruned before their sections are produced.
            this.filterNodoc(chosenElements);
            
            // The context is pushed and popped around each interface, as in the other visits, so
            // that nested template variables resolve to that interface.
            for (int i = 0; i < chosenElements.size(); i++) {
                // Update current element and index
                iContext.addContext(new IterationContext((MObject) chosenElements.get(i)));

                //invoke the current node
                this.m1_1_2_3_1((MObject) chosenElements.get(i), i, chosenElements.size(), iContext);
                
                // Remove last current element and index from context
                iContext.removeContext();
            }
            
            
        } catch (TemplateNodeException e) {
            // Re-throw TemplateNodeException
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Unexpected error
            throw new TemplateNodeException(
                                         "1"+"_"+"1"+"_"+"2"+"_"+"3",
                                         "ClassReference",
                                         e.getLocalizedMessage());
        }
    
    }

}
// CHECKSTYLE:ON
