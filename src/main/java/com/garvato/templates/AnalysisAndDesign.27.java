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
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.metamodel.uml.statik.Parameter;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template producing the analysis and design document.
 */
public class AnalysisAndDesign
        implements
        ITemplate {

    /**
     * Every node instance in this template is given this same context, and it holds the counter
     * raised each time a node's endProduction returns true.
     */
    private final ActivationContext activationContext;
    
    /**
     * This receives every exception other than TemplateNodeException before it is wrapped, so the
     * full exception is logged while the wrapper carries only its localized message.
     */
    private final DocumentPublisherLogService logger;

    /**
     * SectionNode production for a data type.
     */
    private void m8_1(MObject source,
            final int sourceCount,
            final int generatorIndex,
            IterationContext context) throws TemplateNodeException {
        // Every child below runs between this section's beginProduction and endProduction, in the
        // order written, and each gets the data type itself as its source.
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setBookmark(true);
            nodeInstance.setParameter("startOnNewPage", false);
            // The escaped quotes put literal double quotes around $Name in the section text.
            nodeInstance.setParameter("text", "DataType \"$Name\"");
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n+1");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, source, sourceCount, generatorIndex, context);

            // Changing the order of these calls changes the order in which their parts are
            // produced inside the section.
            m11(source, sourceCount, generatorIndex, context);

            m8_1_2(source, sourceCount, generatorIndex, context);

            m19(source, sourceCount, generatorIndex, context);

            m8_1_4(source, sourceCount, generatorIndex, context);

            m20(source, sourceCount, generatorIndex, context);

            m8_1_6(source, sourceCount, generatorIndex, context);

            m13(source, sourceCount, generatorIndex, context);

            m8_1_8(source, sourceCount, generatorIndex, context);

            m8_1_9(source, sourceCount, generatorIndex, context);

            m8_1_10(source, sourceCount, generatorIndex, context);

            m18(source, sourceCount, generatorIndex, context);

            m16(source, sourceCount, generatorIndex, context);

            m17(source, sourceCount, generatorIndex, context);

            // The production count grows only when endProduction returns true; a node that returns
            // false is not counted.
            if (behavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            // This is rethrown unchanged so the id of the innermost failing node is kept instead
            // of being replaced by 8_1.
            throw e;
        } catch (Exception e) {
            // Any other exception is logged, then wrapped with this node's id; only
            // getLocalizedMessage is carried over, and that can be null.
            this.logger.error(e);
            throw new TemplateNodeException("8_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * ParagraphNode production holding the stereotype list.
     */
    private void m8_1_2(MObject source,
            final int sourceCount,
            final int generatorIndex,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Texte");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            // This is set to true here, while the paragraph in m8_1_4 passes false; this
            // paragraph's own text is empty, so its content comes only from m8_1_2_1.
            nodeInstance.setParameter("removeEmptyParagraph", true);
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, source, sourceCount, generatorIndex, context);

            // If no stereotype is left after filterNodoc, nothing is produced between begin and
            // end of this paragraph.
            m8_1_2_1(source, sourceCount, generatorIndex, context);

            if (behavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * SmartNavigationNode from the data type to its stereotypes.
     */
    private void m8_1_2_1(MObject source,
            final int sourceCount,
            final int generatorIndex,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            // The input is DataType because the source here is the data type passed unchanged from
            // m8_1 through m8_1_2.
            nodeInstance.setInputMetaclass(DataType.class);
            nodeInstance.setOutputMetaclass(Stereotype.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Extension");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType()
                    .getNodeBehavior();
            // This is a raw List; each entry is cast to MObject below, and an entry of another
            // type fails with ClassCastException, which is wrapped under id 8_1_2_1.
            List stereotypeList = behavior.navigate(nodeInstance, source, sourceCount, generatorIndex, context);
            // This runs before the loop, so the loop bound and the size passed down are read from
            // the list after the call.
            filterNodoc(stereotypeList);

            // for each Stereotype, push a new context and remove it after.
            for (int i = 0; i < stereotypeList.size(); i++) {
                // Push and pop are paired for each stereotype, so each child call sees only the
                // context of its own element.
                context.addContext(new IterationContext((MObject) stereotypeList.get(i)));
                // With an empty list the loop body never runs, so no context is pushed and no list
                // node is produced.
                m8_1_2_1_1((MObject) stereotypeList.get(i), i, stereotypeList.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * CommaSeparatedListNode production.
     */
    private void m8_1_2_1_1(MObject source,
            final int sourceCount,
            final int generatorIndex,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("startSeparator", "Stereotypes: ");
            nodeInstance.setParameter("characterStyle", "lev");
            nodeInstance.setParameter("separator", ",");
            nodeInstance.setParameter("endSeparator", "");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, source, sourceCount, generatorIndex, context);

            // The name of the current stereotype is produced inside this list node.
            m8_1_2_1_1_1(source, sourceCount, generatorIndex, context);

            if (behavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * CharacterNode production.
     */
    private void m8_1_2_1_1_1(MObject source,
            final int sourceCount,
            final int generatorIndex,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // The source here is a stereotype from the loop in m8_1_2_1.
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, source, sourceCount, generatorIndex, context);

            if (behavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_2_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * ParagraphNode production.
     */
    private void m8_1_4(MObject source,
            final int sourceCount,
            final int generatorIndex,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // This is set to false even though the text is empty, unlike the paragraph in m8_1_2,
            // and this node has no children.
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, source, sourceCount, generatorIndex, context);

            if (behavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_4", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * SmartNavigationNode from the data type to its diagrams.
     */
    private void m8_1_6(MObject source,
            final int sourceCount,
            final int generatorIndex,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            // Navigation starts from the data type that m8_1 passed straight through.
            nodeInstance.setInputMetaclass(DataType.class);
            nodeInstance.setOutputMetaclass(AbstractDiagram.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Product");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType()
                    .getNodeBehavior();
            // This is a raw List of diagrams; each entry is cast to MObject in the loop.
            List diagramList = behavior.navigate(nodeInstance, source, sourceCount, generatorIndex, context);
            filterNodoc(diagramList);

            // for each AbstractDiagram, push a new context and remove it after.
            for (int i = 0; i < diagramList.size(); i++) {
                // The pushed context holds the diagram while both the diagram and its notes are
                // produced.
                context.addContext(new IterationContext((MObject) diagramList.get(i)));
                MObject diagram = (MObject) diagramList.get(i);
                // The diagram is produced first and then its description notes, so each diagram's
                // notes come before the next diagram starts.
                m8_1_6_1(diagram, i, diagramList.size(), context);

                // The diagram, not the data type, is passed here, which is why m8_1_6_2 takes
                // ModelElement as its input metaclass.
                m8_1_6_2(diagram, i, diagramList.size(), context);

                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_6", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * DiagramNode production.
     */
    private void m8_1_6_1(MObject source,
            final int sourceCount,
            final int generatorIndex,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("hasProduced", false);
            nodeInstance.setParameter("caption", "$Name");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, source, sourceCount, generatorIndex, context);

            if (behavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_6_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * NoteNavigationNode to the "description" notes.
     */
    private void m8_1_6_2(MObject source,
            final int sourceCount,
            final int generatorIndex,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            // The input is ModelElement rather than DataType because the source is a diagram
            // handed down from m8_1_6.
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            // Only notes named description are requested.
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType()
                    .getNodeBehavior();
            // A diagram with no matching note after filterNodoc gives an empty list, and nothing
            // is produced.
            List noteList = behavior.navigate(nodeInstance, source, sourceCount, generatorIndex, context);
            filterNodoc(noteList);

            // for each Note, push a new context and remove it after.
            for (int i = 0; i < noteList.size(); i++) {
                // Each note is pushed on top of the diagram context that m8_1_6 already pushed.
                context.addContext(new IterationContext((MObject) noteList.get(i)));
                m8_1_6_2_1((MObject) noteList.get(i), i, noteList.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_6_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * ParagraphNode production of the note content.
     */
    private void m8_1_6_2_1(MObject source,
            final int sourceCount,
            final int generatorIndex,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            // The source for $Content is the note from the loop in m8_1_6_2.
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // This is set to false, as in m8_1_4, while m8_1_2 passes true.
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, source, sourceCount, generatorIndex, context);

            if (behavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_6_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * TableNode production of the operations table.
     */
    private void m8_1_8(MObject source,
            final int sourceCount,
            final int generatorIndex,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            nodeInstance.setContext(activationContext);
            // Only headerTitle0 (Name) and headerTitle1 (Description) carry text; every other
            // title from headerTitle2 to headerTitle49 is set empty.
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
            nodeInstance.setParameter("headerAlignment", "CENTER");
            nodeInstance.setParameter("headerTitle5", "");
            nodeInstance.setParameter("headerTitle6", "");
            nodeInstance.setParameter("headerTitle7", "");
            nodeInstance.setParameter("headerTitle8", "");
            nodeInstance.setParameter("headerTitle9", "");
            nodeInstance.setParameter("headerTitle49", "");
            nodeInstance.setParameter("nbLines", 2);
            nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
            // The caption is built while the source is still the data type, not one of its
            // operations.
            nodeInstance.setParameter("caption", "Operations of DataType \"$Name\"");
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
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, source, sourceCount, generatorIndex, context);

            // The rows come from m8_1_8_1, which runs between this table's beginProduction and
            // endProduction.
            m8_1_8_1(source, sourceCount, generatorIndex, context);

            if (behavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * SmartNavigationNode from the data type to its owned operations.
     */
    private void m8_1_8_1(MObject source,
            final int sourceCount,
            final int generatorIndex,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            // The input is DataType because the data type is passed unchanged from m8_1 through
            // m8_1_8.
            nodeInstance.setInputMetaclass(DataType.class);
            nodeInstance.setOutputMetaclass(Operation.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "OwnedOperation");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType()
                    .getNodeBehavior();
            List operationList = behavior.navigate(nodeInstance, source, sourceCount, generatorIndex, context);
            // The loop bound and the sizes passed down come from the list after this call.
            filterNodoc(operationList);

            // for each Operation, push a new context and remove it after.
            for (int i = 0; i < operationList.size(); i++) {
                // One context per operation covers both calls made for it.
                context.addContext(new IterationContext((MObject) operationList.get(i)));
                MObject operation = (MObject) operationList.get(i);
                // For each operation, m8_1_8_1_1 runs first and then m8_1_8_1_2, with the same
                // operation as source.
                m8_1_8_1_1(operation, i, operationList.size(), context);

                m8_1_8_1_2(operation, i, operationList.size(), context);

                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * TableCell production.
     */
    private void m8_1_8_1_1(MObject source,
            final int sourceCount,
            final int generatorIndex,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // Column 0 is the one that m8_1_8 titles Name.
            nodeInstance.setParameter("columnIndex", 0);
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, source, sourceCount, generatorIndex, context);

            // Six children fill this one cell in call order; the first one navigates from the
            // operation to its Return parameter.
            m8_1_8_1_1_1(source, sourceCount, generatorIndex, context);

            m8_1_8_1_1_2(source, sourceCount, generatorIndex, context);

            m8_1_8_1_1_3(source, sourceCount, generatorIndex, context);

            m8_1_8_1_1_4(source, sourceCount, generatorIndex, context);

            m8_1_8_1_1_5(source, sourceCount, generatorIndex, context);

            m8_1_8_1_1_6(source, sourceCount, generatorIndex, context);

            if (behavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * SmartNavigationNode from the operation to its return parameter.
     */
    private void m8_1_8_1_1_1(MObject source,
            final int sourceCount,
            final int generatorIndex,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            // The source is an operation passed from the loop in m8_1_8_1.
            nodeInstance.setInputMetaclass(Operation.class);
            nodeInstance.setOutputMetaclass(Parameter.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Return");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType()
                    .getNodeBehavior();
            // An operation with nothing under Return after filterNodoc gives an empty list, so no
            // context is pushed and nothing is produced.
            List parameterList = behavior.navigate(nodeInstance, source, sourceCount, generatorIndex, context);
            filterNodoc(parameterList);

            // for each Parameter, push a new context and remove it after.
            for (int i = 0; i < parameterList.size(); i++) {
                context.addContext(new IterationContext((MObject) parameterList.get(i)));
                m8_1_8_1_1_1_1((MObject) parameterList.get(i), i, parameterList.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * SmartNavigationNode from the parameter to its type.
     */
    private void m8_1_8_1_1_1_1(MObject source,
            final int sourceCount,
            final int generatorIndex,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            // The source is a parameter from the loop in m8_1_8_1_1_1.
            nodeInstance.setInputMetaclass(Parameter.class);
            nodeInstance.setOutputMetaclass(GeneralClass.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Type");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType()
                    .getNodeBehavior();
            // A parameter whose Type navigation yields no GeneralClass after filterNodoc gives an
            // empty list, and both children are skipped.
            List classList = behavior.navigate(nodeInstance, source, sourceCount, generatorIndex, context);
            filterNodoc(classList);

            // for each GeneralClass, push a new context and remove it after.
            for (int i = 0; i < classList.size(); i++) {
                context.addContext(new IterationContext((MObject) classList.get(i)));
                MObject typeClass = (MObject) classList.get(i);
                // Both calls get the type, not the parameter, as their source, and they share the
                // context pushed for that type.
                m8_1_8_1_1_1_1_1(typeClass, i, classList.size(), context);

                m8_1_8_1_1_1_1_2(typeClass, i, classList.size(), context);

                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_8_1_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

}
