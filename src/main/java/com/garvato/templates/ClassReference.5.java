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

import org.modelio.metamodel.diagrams.AbstractDiagram;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.metamodel.uml.statik.DataType;
import org.modelio.metamodel.uml.statik.Enumeration;
import org.modelio.metamodel.uml.statik.EnumerationLiteral;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template that writes the reference section for a data type, enumeration or class into a
 * published document. Each private method builds one node of a fixed tree, and its error id (for
 * example "4_2_1") matches the method name without its leading "m". The order in which the methods
 * call each other is the order in which content appears in the output.
 */
public class ClassReference implements ITemplate {

    private final ActivationContext activationContext;
    private final DocumentPublisherLogService logger;

    private void m3_6_2(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            List<? extends MObject> modelElementList;
            IterationContext localContext;
            INavigationBehavior navigationBehavior;

            // getting a new context for the note navigation node
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            // handling the navigation
            navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType()
                .getNodeBehavior();

            // The node type string must name a navigation node type. The cast above fails with a
            // ClassCastException otherwise, and the catch below wraps that as a
            // TemplateNodeException.
            modelElementList = navigationBehavior.navigate(nodeInstance,
                    modelElement,
                    index,
                    count,
                    context);

            // removing nodoc items
            this.filterNodoc(modelElementList);

            // for each output element
            for (int i = 0; i < modelElementList.size(); i++) {
                // creating the sub contexts
                localContext = new IterationContext(modelElementList.get(i));

                // Push the element before producing its sections so the nested nodes treat it as
                // the current iteration item. The nested call must stay between this push and the
                // pop.
                context.addContext(localContext);

                // producing the sections
                this.m3_6_2_1(modelElementList.get(i), i, modelElementList.size(), context);

                // Pop only after the nested sections are done, so the next item and the caller see
                // the context stack as it was before. If a nested call throws, this pop is not
                // reached and the exception leaves the loop.
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            // Rethrow template errors unchanged so an error from a deeper node keeps its own id
            // and is not wrapped again under "3_6_2".
            throw e;
        } catch (Exception e) {
            // Log any other failure here, because the wrapped exception keeps only the localized
            // message and not the cause or stack.
            this.logger.error(e);
            // The id "3_6_2" and the template name identify this node in the reported error.
            throw new TemplateNodeException("3_6_2", "ClassReference", e.getLocalizedMessage());
        }
    }

    private void m3_6_2_1(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            IProductionBehavior productionBehavior;

            // getting a new context for the paragraph node
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            // producing the document
            productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
                .getNodeBehavior();

            // Production is split into begin and end calls. Any child content must be produced
            // between them, and this node has none.
            productionBehavior.beginProduction(nodeInstance, modelElement, index, count, context);
            // The production counter rises only when endProduction reports that something was
            // produced, so a node that writes nothing is not counted.
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("3_6_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    private void m4(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            // These calls run in sequence on the same element. Their order fixes the order of the
            // sections in the document, and a failure in one stops the rest.
            this.m10(modelElement, index, count, context);
            this.m4_2(modelElement, index, count, context);
            this.m12(modelElement, index, count, context);
            this.m4_4(modelElement, index, count, context);
            // m6, m7 and m8 are called with the caller's index and count unchanged; no list is
            // navigated here.
            this.m6(modelElement, index, count, context);
            this.m7(modelElement, index, count, context);
            this.m8(modelElement, index, count, context);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4", "ClassReference", e.getLocalizedMessage());
        }
    }

    private void m4_2(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            IProductionBehavior productionBehavior;

            // getting a new context for the paragraph node
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            // The paragraph starts with empty text. Its content comes only from the stereotype
            // list that m4_2_1 writes between begin and end.
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Texte");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            // This is true, unlike the "$Content" paragraphs. A data type whose navigation yields
            // no stereotype items may therefore leave no empty paragraph behind.
            nodeInstance.setParameter("removeEmptyParagraph", true);

            // producing the document
            productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
                .getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, modelElement, index, count, context);
            // The nested list must run after beginProduction and before endProduction so that its
            // text lands inside this paragraph.
            this.m4_2_1(modelElement, index, count, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_2", "ClassReference", e.getLocalizedMessage());
        }
    }

    private void m4_2_1(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            List<? extends MObject> modelElementList;
            IterationContext localContext;
            INavigationBehavior navigationBehavior;

            // getting a new context for the smart navigation node
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            // The navigation input is declared as DataType. The element passed in is expected to
            // be one, or a subtype such as Enumeration.
            nodeInstance.setInputMetaclass(DataType.class);
            nodeInstance.setOutputMetaclass(Stereotype.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Extension");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            // handling the navigation
            navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType()
                .getNodeBehavior();

            // The index and count of the enclosing element are passed on to the navigation, and a
            // new index and count are computed for the loop below.
            modelElementList = navigationBehavior.navigate(nodeInstance,
                    modelElement,
                    index,
                    count,
                    context);

            // removing nodoc items
            this.filterNodoc(modelElementList);

            // for each output element
            for (int i = 0; i < modelElementList.size(); i++) {
                // creating the sub contexts
                localContext = new IterationContext(modelElementList.get(i));

                context.addContext(localContext);

                // producing the sections
                this.m4_2_1_1(modelElementList.get(i), i, modelElementList.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    private void m4_2_1_1(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            IProductionBehavior productionBehavior;

            // getting a new context for the comma separated list node
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "");
            // The start separator, the "," separator and the empty end separator frame the item
            // names written by m4_2_1_1_1. With two stereotypes A and B this gives "Stereotypes:
            // A,B".
            nodeInstance.setParameter("startSeparator", "Stereotypes: ");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("separator", ",");
            nodeInstance.setParameter("endSeparator", "");

            // producing the document
            productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
                .getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, modelElement, index, count, context);
            // Each item's name is written between begin and end so the list node can place
            // separators around it.
            this.m4_2_1_1_1(modelElement, index, count, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_2_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    private void m4_2_1_1_1(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            IProductionBehavior productionBehavior;

            // getting a new context for the character node
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            // "$Name" is a placeholder that the node expands for the element given to
            // beginProduction, not literal text.
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "None");

            // producing the document
            productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
                .getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, modelElement, index, count, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_2_1_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    private void m4_4(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            List<? extends MObject> modelElementList;
            IterationContext localContext;
            INavigationBehavior navigationBehavior;

            // getting a new context for the smart navigation node
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(DataType.class);
            // The navigation goes from the data type to diagrams over the "Product" relation, so
            // each loop item below is a diagram.
            nodeInstance.setOutputMetaclass(AbstractDiagram.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Product");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            // handling the navigation
            navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType()
                .getNodeBehavior();

            modelElementList = navigationBehavior.navigate(nodeInstance,
                    modelElement,
                    index,
                    count,
                    context);

            // removing nodoc items
            this.filterNodoc(modelElementList);

            // for each output element
            for (int i = 0; i < modelElementList.size(); i++) {
                // creating the sub contexts
                localContext = new IterationContext(modelElementList.get(i));

                context.addContext(localContext);

                // producing the sections
                this.m4_4_1(modelElementList.get(i), i, modelElementList.size(), context);
                this.m4_4_2(modelElementList.get(i), i, modelElementList.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_4", "ClassReference", e.getLocalizedMessage());
        }
    }

    private void m4_4_1(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            IProductionBehavior productionBehavior;

            // getting a new context for the diagram node
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("paragraphStyle", "Normal");
            // This starts as false for every fresh node instance, because a new NodeInstance is
            // built on each call.
            nodeInstance.setParameter("hasProduced", false);
            // The caption uses the diagram's own name, because the element passed in is the
            // current diagram from m4_4.
            nodeInstance.setParameter("caption", "$Name");

            // producing the document
            productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
                .getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, modelElement, index, count, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_4_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    /**
     * The parameter receives a diagram, but the navigation input is declared as ModelElement, so
     * notes are looked up on the diagram itself.
     */
    private void m4_4_2(MObject diagram, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            List<? extends MObject> modelElementList;
            IterationContext localContext;
            INavigationBehavior navigationBehavior;

            // getting a new context for the note navigation node
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            // handling the navigation
            navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType()
                .getNodeBehavior();

            // The navigation starts from the diagram, not from the data type that owns it.
            modelElementList = navigationBehavior.navigate(nodeInstance,
                    diagram,
                    index,
                    count,
                    context);

            // removing nodoc items
            this.filterNodoc(modelElementList);

            // for each output element
            for (int i = 0; i < modelElementList.size(); i++) {
                // creating the sub contexts
                localContext = new IterationContext(modelElementList.get(i));

                context.addContext(localContext);

                // producing the sections
                this.m4_4_2_1(modelElementList.get(i), i, modelElementList.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_4_2", "ClassReference", e.getLocalizedMessage());
        }
    }

    private void m4_4_2_1(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            IProductionBehavior productionBehavior;

            // getting a new context for the paragraph node
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            // producing the document
            productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
                .getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, modelElement, index, count, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_4_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    private void m5(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            // The enumeration section runs m7 and m12 before the literal table. m12 is also called
            // from m4, so both sections share that part.
            this.m7(modelElement, index, count, context);
            this.m12(modelElement, index, count, context);
            // The literal table comes last in this section.
            this.m5_3(modelElement, index, count, context);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5", "ClassReference", e.getLocalizedMessage());
        }
    }

    private void m5_3(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            IProductionBehavior productionBehavior;

            // getting a new context for the table node
            nodeInstance = new NodeInstance();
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
            // Only columns 0 and 1 have titles. They line up with the columnIndex values 0 and 1
            // used by m5_3_1_1 and m5_3_1_2.
            nodeInstance.setParameter("headerTitle0", "Name");
            nodeInstance.setParameter("tableWithHeader", true);
            nodeInstance.setParameter("headerTitle15", "");
            nodeInstance.setParameter("headerTitle30", "");
            nodeInstance.setParameter("headerTitle1", "Description");
            nodeInstance.setParameter("headerTitle12", "");
            nodeInstance.setParameter("headerTitle31", "");
            nodeInstance.setParameter("headerTitle2", "");
            nodeInstance.setParameter("headerTitle13", "");
            nodeInstance.setParameter("headerTitle3", "");
            nodeInstance.setParameter("headerTitle4", "");
            // All titles from 2 up to 49 are set to empty strings. Only the two titled columns
            // carry content, because no cell node writes to any other index.
            nodeInstance.setParameter("headerAlignment", "CENTER");
            nodeInstance.setParameter("headerTitle5", "");
            nodeInstance.setParameter("headerTitle6", "");
            nodeInstance.setParameter("headerTitle7", "");
            nodeInstance.setParameter("headerTitle8", "");
            nodeInstance.setParameter("headerTitle9", "");
            nodeInstance.setParameter("headerTitle49", "");
            // nbLines is set to 2, the same count as the titled columns and the cell nodes.
            nodeInstance.setParameter("nbLines", 2);
            nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
            // The caption embeds the enumeration name through "$Name", with the name inside
            // escaped quotes. For an enumeration called Color it reads: Literals of Enumeration
            // "Color".
            nodeInstance.setParameter("caption", "Literals of Enumeration \"$Name\"");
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

            // producing the document
            productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
                .getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, modelElement, index, count, context);
            // Rows are produced between begin and end so that they belong to this table. Moving
            // the call outside this pair would write the cells with no enclosing table.
            this.m5_3_1(modelElement, index, count, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_3", "ClassReference", e.getLocalizedMessage());
        }
    }

    private void m5_3_1(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            List<? extends MObject> modelElementList;
            IterationContext localContext;
            INavigationBehavior navigationBehavior;

            // getting a new context for the smart navigation node
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            // Input is Enumeration and output is EnumerationLiteral over the "Value" relation, so
            // each loop item is one literal and becomes one table row.
            nodeInstance.setInputMetaclass(Enumeration.class);
            nodeInstance.setOutputMetaclass(EnumerationLiteral.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Value");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            // handling the navigation
            navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType()
                .getNodeBehavior();

            modelElementList = navigationBehavior.navigate(nodeInstance,
                    modelElement,
                    index,
                    count,
                    context);

            // removing nodoc items
            this.filterNodoc(modelElementList);

            // for each output element
            for (int i = 0; i < modelElementList.size(); i++) {
                // creating the sub contexts
                localContext = new IterationContext(modelElementList.get(i));

                // The literal is pushed so that both cell nodes below resolve "$Name" and the
                // notes against it.
                context.addContext(localContext);

                // producing the sections
                this.m5_3_1_1(modelElementList.get(i), i, modelElementList.size(), context);
                // The name cell must come before the description cell, matching column 0 then
                // column 1.
                this.m5_3_1_2(modelElementList.get(i), i, modelElementList.size(), context);

                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_3_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    private void m5_3_1_1(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            IProductionBehavior productionBehavior;

            // getting a new context for the table cell node
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);
            // Insertion is enabled for both cells. The name cell writes "$Name" directly into
            // column 0.
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // The columnIndex must stay within the titled columns 0 and 1 set on the table in
            // m5_3.
            nodeInstance.setParameter("columnIndex", 0);

            // producing the document
            productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
                .getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, modelElement, index, count, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_3_1_1", "ClassReference", e.getLocalizedMessage());
        }
    }

    private void m5_3_1_2(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            IProductionBehavior productionBehavior;

            // getting a new context for the table cell node
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "BOTH");
            // The description cell starts empty. Its content comes only from the notes that
            // m5_3_1_2_1 produces between begin and end.
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 1);

            // producing the document
            productionBehavior = (IProductionBehavior) nodeInstance.getNodeType()
                .getNodeBehavior();

            productionBehavior.beginProduction(nodeInstance, modelElement, index, count, context);
            // The notes are produced inside the cell's begin and end calls so that their
            // paragraphs land inside column 1.
            this.m5_3_1_2_1(modelElement, index, count, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_3_1_2", "ClassReference", e.getLocalizedMessage());
        }
    }

    private void m5_3_1_2_1(MObject modelElement, int index, int count, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance;
            List<? extends MObject> modelElementList;
            IterationContext localContext;
            INavigationBehavior navigationBehavior;

            // getting a new context for the note navigation node
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            // Only notes of the type named "description" are taken. Other notes on the literal do
            // not appear in the table.
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            // handling the navigation
            navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType()
                .getNodeBehavior();

            // Navigation starts from the literal pushed in m5_3_1, using the index and count of
            // that literal's row.
            modelElementList = navigationBehavior.navigate(nodeInstance,
                    modelElement,
                    index,
                    count,
                    context);

            // removing nodoc items
            this.filterNodoc(modelElementList);

            // for each output element
            for (int i = 0; i < modelElementList.size(); i++) {
                // creating the sub contexts
                localContext = new IterationContext(modelElementList.get(i));

                // Each note is pushed so that "$Content" in the nested node resolves to that note.
                context.addContext(localContext);

                // producing the sections
                this.m5_3_1_2_1_1(modelElementList.get(i), i, modelElementList.size(), context);

                // Pop before the next note, so the stack returns to the literal level that the
                // remaining cells expect.
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            // Template errors from the nested nodes pass through with their own ids.
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Other failures are logged and reported under this node's id "5_3_1_2_1".
            throw new TemplateNodeException("5_3_1_2_1", "ClassReference", e.getLocalizedMessage());
        }
    }

}
