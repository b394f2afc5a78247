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
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each private method produces one node of the template. Its name encodes the node's position in
 * the tree, and the same string is used as the code in the TemplateNodeException it throws, so an
 * error code leads straight to the method that raised it. Every node follows the same order:
 * configure, beginProduction, produce the children, then endProduction.
 */
public class ClassReference implements ITemplate
{
    /**
     * This context is shared by every node instance created in this class. It also holds the
     * production count that grows each time a node's endProduction returns true.
     */
    private final ActivationContext activationContext;

    /**
     * Exceptions that are not TemplateNodeException are logged here before they are wrapped. The
     * wrapped exception carries only the message.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Writes the $Content of the given element as a character run in the current paragraph, with
     * no character style.
     */
    private void m5_3_1_2_1_1 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance characterNodeInstance;


            //ProductionCharacterNode PM1

            characterNodeInstance = new NodeInstance ();
            characterNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            characterNodeInstance.setContext(activationContext);
            characterNodeInstance.setParameter("text", "$Content");
            characterNodeInstance.setParameter("characterStyle", "None");

            // The behaviour is taken from the node type that was selected by the class name set
            // above. The cast to IProductionBehavior holds only for production node types.
            IProductionBehavior characterNodeBehavior =  (IProductionBehavior) characterNodeInstance.getNodeType().getNodeBehavior();
            characterNodeBehavior.beginProduction(characterNodeInstance, object, iterationIndex, iterationCount, iterationContext);


            if(characterNodeBehavior.endProduction(characterNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException templateNodeException) {
            // A TemplateNodeException is rethrown unchanged, so the code of the innermost failing
            // node is kept. Only other exceptions are logged and wrapped with this node's code,
            // "5_3_1_2_1_1".
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            // The wrapping keeps only the localized message of the cause, not the exception
            // itself. The full stack trace reaches only the logger on the line above.
            throw new TemplateNodeException("5_3_1_2_1_1", "ClassReference", exception.getLocalizedMessage());
        }
    }

    /**
     * Produces section 6, the attribute table. It delegates everything to m6_1 and adds error
     * wrapping with code "6".
     */
    private void m6 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            m6_1(object, iterationIndex, iterationCount, iterationContext);

        } catch (TemplateNodeException templateNodeException) {
            // Failures from m6_1 already arrive as TemplateNodeException and pass through here
            // untouched. The code "6" is attached only to unexpected runtime exceptions raised in
            // this method.
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6", "ClassReference", exception.getLocalizedMessage());
        }
    }

    /**
     * Builds the two-column table "Attributes of …", with one row per attribute of the given
     * class.
     */
    private void m6_1 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance tableNodeInstance;


            //ProductionTableNode PM1

            tableNodeInstance = new NodeInstance ();
            tableNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            tableNodeInstance.setContext(activationContext);
            tableNodeInstance.setParameter("headerTitle19", "");
            tableNodeInstance.setParameter("headerTitle18", "");
            tableNodeInstance.setParameter("headerTitle17", "");
            tableNodeInstance.setParameter("headerTitle16", "");
            tableNodeInstance.setParameter("headerTitle39", "");
            tableNodeInstance.setParameter("headerTitle38", "");
            tableNodeInstance.setParameter("headerTitle36", "");
            tableNodeInstance.setParameter("headerTitle10", "");
            tableNodeInstance.setParameter("headerTitle37", "");
            tableNodeInstance.setParameter("headerTitle11", "");
            tableNodeInstance.setParameter("headerTitle34", "");
            tableNodeInstance.setParameter("headerTitle35", "");
            tableNodeInstance.setParameter("headerTitle32", "");
            tableNodeInstance.setParameter("headerTitle14", "");
            tableNodeInstance.setParameter("headerTitle33", "");
            tableNodeInstance.setParameter("headerTitle0", "Name");
            // With tableWithHeader set to true, the "Name" and "Description" titles appear above
            // the rows. The header is centred, and headerTitle2 through headerTitle49 stay empty.
            tableNodeInstance.setParameter("tableWithHeader", true);
            tableNodeInstance.setParameter("headerTitle15", "");
            tableNodeInstance.setParameter("headerTitle30", "");
            tableNodeInstance.setParameter("headerTitle1", "Description");
            tableNodeInstance.setParameter("headerTitle12", "");
            tableNodeInstance.setParameter("headerTitle31", "");
            tableNodeInstance.setParameter("headerTitle2", "");
            tableNodeInstance.setParameter("headerTitle13", "");
            tableNodeInstance.setParameter("headerTitle3", "");
            tableNodeInstance.setParameter("headerTitle4", "");
            tableNodeInstance.setParameter("headerAlignment", "CENTER");
            tableNodeInstance.setParameter("headerTitle5", "");
            tableNodeInstance.setParameter("headerTitle6", "");
            tableNodeInstance.setParameter("headerTitle7", "");
            tableNodeInstance.setParameter("headerTitle8", "");
            tableNodeInstance.setParameter("headerTitle9", "");
            tableNodeInstance.setParameter("headerTitle49", "");
            // nbLines is 2 and headerTitle0 and headerTitle1 hold the only non-empty titles,
            // "Name" and "Description". These two columns line up with the cells that use
            // columnIndex 0 and 1.
            tableNodeInstance.setParameter("nbLines", 2);
            tableNodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
            // $Class and $Name are resolved against the element passed to beginProduction, which
            // is the element whose attributes are listed. The escaped quotes put the name in
            // quotes in the caption.
            tableNodeInstance.setParameter("caption", "Attributes of $Class \"$Name\"");
            tableNodeInstance.setParameter("headerTitle28", "");
            tableNodeInstance.setParameter("headerTitle27", "");
            tableNodeInstance.setParameter("headerTitle29", "");
            tableNodeInstance.setParameter("headerTitle23", "");
            tableNodeInstance.setParameter("headerTitle24", "");
            tableNodeInstance.setParameter("headerTitle25", "");
            tableNodeInstance.setParameter("headerTitle26", "");
            tableNodeInstance.setParameter("headerTitle20", "");
            tableNodeInstance.setParameter("headerTitle40", "");
            tableNodeInstance.setParameter("headerTitle21", "");
            tableNodeInstance.setParameter("horizontal", true);
            tableNodeInstance.setParameter("headerTitle22", "");
            tableNodeInstance.setParameter("tableAlignment", "BOTH");
            tableNodeInstance.setParameter("headerTitle42", "");
            tableNodeInstance.setParameter("headerTitle41", "");
            tableNodeInstance.setParameter("headerTitle44", "");
            tableNodeInstance.setParameter("headerTitle43", "");
            tableNodeInstance.setParameter("headerTitle46", "");
            tableNodeInstance.setParameter("headerTitle45", "");
            tableNodeInstance.setParameter("headerTitle48", "");
            tableNodeInstance.setParameter("headerTitle47", "");

            IProductionBehavior tableNodeBehavior =  (IProductionBehavior) tableNodeInstance.getNodeType().getNodeBehavior();
            tableNodeBehavior.beginProduction(tableNodeInstance, object, iterationIndex, iterationCount, iterationContext);


            // Rows are produced between beginProduction and endProduction of the table node, so
            // every cell lands inside this table. Moving this call after endProduction would put
            // the cells outside it.
            m6_1_1 (object, iterationIndex, iterationCount, iterationContext);
            // The production count only grows when endProduction reports true. A table whose end
            // step returns false adds nothing to the count, even if rows were produced inside it.
            if(tableNodeBehavior.endProduction(tableNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1", "ClassReference", exception.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the class to its own attributes and produces one row for each of them.
     */
    private void m6_1_1 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance smartNavigationNodeInstance;

            List<MObject> outputElements;
            MObject currentElement;

            //ProductionSmartNavigationNode NM1

            smartNavigationNodeInstance = new NodeInstance ();
            smartNavigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            smartNavigationNodeInstance.setContext(activationContext);
            smartNavigationNodeInstance.setInputMetaclass(GeneralClass.class);
            // This navigation starts from a GeneralClass and lists its OwnedAttribute entries.
            // With sort set to false, the rows keep the order that the navigation returns.
            smartNavigationNodeInstance.setOutputMetaclass(Attribute.class);
            smartNavigationNodeInstance.setParameter("sort", false);
            smartNavigationNodeInstance.setParameter("outputStereotype", "None");
            smartNavigationNodeInstance.setParameter("relation", "OwnedAttribute");
            smartNavigationNodeInstance.setParameter("sequenceMode", true);
            smartNavigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior smartNavigationBehavior =  (INavigationBehavior) smartNavigationNodeInstance.getNodeType().getNodeBehavior();
            // filterNodoc runs on the navigation result before the loop, so the loop bound, the
            // index and the count passed down all describe the filtered list. If three attributes
            // come back and one is removed, the cells see counts of 2, not 3.
            outputElements = smartNavigationBehavior.navigate(smartNavigationNodeInstance, object, iterationIndex, iterationCount, iterationContext);
            filterNodoc(outputElements);

            for(int indexInOutputElements=0; indexInOutputElements < outputElements.size(); indexInOutputElements++) {
                // Each element is pushed onto the iteration context before its cells are produced
                // and popped right after. The two calls must stay paired, one push and one pop per
                // pass, so the element's cells resolve against this attribute and the next
                // attribute starts from the same context depth.
                iterationContext.addContext(new IterationContext(outputElements.get(indexInOutputElements)));
                currentElement = outputElements.get(indexInOutputElements);
                // The index and count passed to the cell methods are this loop's position in the
                // filtered attribute list, not the values this method received. Both cells of a
                // row therefore share the same index and count.
                m6_1_1_1 (currentElement, indexInOutputElements, outputElements.size(), iterationContext);
                // The column 0 cell must be produced before the column 1 cell for the same
                // attribute. Together the two calls fill one table row per attribute.
                m6_1_1_2 (currentElement, indexInOutputElements, outputElements.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_1", "ClassReference", exception.getLocalizedMessage());
        }
    }

    /**
     * Produces the column 0 cell of an attribute row. The cell shows the attribute's name,
     * multiplicity and type.
     */
    private void m6_1_1_1 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance tableCellNodeInstance;


            //ProductionTableCell CM1

            tableCellNodeInstance = new NodeInstance ();
            tableCellNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            tableCellNodeInstance.setContext(activationContext);
            // This cell has insertionEnabled set to true, while the description cell in column 1
            // has it set to false. The five runs written below depend on that difference.
            tableCellNodeInstance.setParameter("insertionEnabled", true);
            tableCellNodeInstance.setParameter("alignment", "LEFT");
            tableCellNodeInstance.setParameter("text", "");
            tableCellNodeInstance.setParameter("paragraphStyle", "Normal");
            tableCellNodeInstance.setParameter("characterStyle", "None");
            tableCellNodeInstance.setParameter("columnIndex", 0);

            IProductionBehavior tableCellNodeBehavior =  (IProductionBehavior) tableCellNodeInstance.getNodeType().getNodeBehavior();
            tableCellNodeBehavior.beginProduction(tableCellNodeInstance, object, iterationIndex, iterationCount, iterationContext);


            // The five character runs are written into the same cell in this order: name, " : ",
            // multiplicity, " ", type name. For an attribute with multiplicity 0 and 1 this yields
            // text such as "count : [0..1] Integer". Reordering the calls reorders the text.
            m6_1_1_1_1 (object, iterationIndex, iterationCount, iterationContext);
            m6_1_1_1_2 (object, iterationIndex, iterationCount, iterationContext);
            m6_1_1_1_3 (object, iterationIndex, iterationCount, iterationContext);
            m6_1_1_1_4 (object, iterationIndex, iterationCount, iterationContext);
            // The type lookup comes last so the type name follows the separating space. If the
            // attribute has no type, or the list ends up empty after filtering, the loop writes
            // nothing and the cell ends with the trailing space.
            m6_1_1_1_5 (object, iterationIndex, iterationCount, iterationContext);
            if(tableCellNodeBehavior.endProduction(tableCellNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_1_1", "ClassReference", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes the attribute's name as the first run of the column 0 cell.
     */
    private void m6_1_1_1_1 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance characterNodeInstance;


            //ProductionCharacterNode PM1

            characterNodeInstance = new NodeInstance ();
            characterNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            characterNodeInstance.setContext(activationContext);
            characterNodeInstance.setParameter("text", "$Name");
            characterNodeInstance.setParameter("characterStyle", "None");

            IProductionBehavior characterNodeBehavior =  (IProductionBehavior) characterNodeInstance.getNodeType().getNodeBehavior();
            characterNodeBehavior.beginProduction(characterNodeInstance, object, iterationIndex, iterationCount, iterationContext);


            if(characterNodeBehavior.endProduction(characterNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_1_1_1", "ClassReference", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes the literal separator " : " between the name and the multiplicity.
     */
    private void m6_1_1_1_2 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance characterNodeInstance;


            //ProductionCharacterNode PM1

            characterNodeInstance = new NodeInstance ();
            characterNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            characterNodeInstance.setContext(activationContext);
            characterNodeInstance.setParameter("text", " : ");
            characterNodeInstance.setParameter("characterStyle", "None");

            IProductionBehavior characterNodeBehavior =  (IProductionBehavior) characterNodeInstance.getNodeType().getNodeBehavior();
            characterNodeBehavior.beginProduction(characterNodeInstance, object, iterationIndex, iterationCount, iterationContext);


            if(characterNodeBehavior.endProduction(characterNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_1_1_2", "ClassReference", exception.getLocalizedMessage());
        }
    }

    private void m6_1_1_1_3 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance characterNodeInstance;


            //ProductionCharacterNode PM1

            characterNodeInstance = new NodeInstance ();
            characterNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            characterNodeInstance.setContext(activationContext);
            // The two multiplicity values are written between literal brackets and "..", giving
            // text such as "[1..*]".
            characterNodeInstance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
            characterNodeInstance.setParameter("characterStyle", "None");

            IProductionBehavior characterNodeBehavior =  (IProductionBehavior) characterNodeInstance.getNodeType().getNodeBehavior();
            characterNodeBehavior.beginProduction(characterNodeInstance, object, iterationIndex, iterationCount, iterationContext);


            if(characterNodeBehavior.endProduction(characterNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_1_1_3", "ClassReference", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes a single space between the multiplicity and the type name.
     */
    private void m6_1_1_1_4 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance characterNodeInstance;


            //ProductionCharacterNode PM1

            characterNodeInstance = new NodeInstance ();
            characterNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            characterNodeInstance.setContext(activationContext);
            characterNodeInstance.setParameter("text", " ");
            characterNodeInstance.setParameter("characterStyle", "None");

            IProductionBehavior characterNodeBehavior =  (IProductionBehavior) characterNodeInstance.getNodeType().getNodeBehavior();
            characterNodeBehavior.beginProduction(characterNodeInstance, object, iterationIndex, iterationCount, iterationContext);


            if(characterNodeBehavior.endProduction(characterNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_1_1_4", "ClassReference", exception.getLocalizedMessage());
        }
    }

    /**
     * Looks up the attribute's type and writes the name of each type it finds.
     */
    private void m6_1_1_1_5 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance smartNavigationNodeInstance;

            List<MObject> outputElements;
            MObject currentElement;

            //ProductionSmartNavigationNode NM1

            smartNavigationNodeInstance = new NodeInstance ();
            smartNavigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            smartNavigationNodeInstance.setContext(activationContext);
            smartNavigationNodeInstance.setInputMetaclass(Attribute.class);
            // This navigation goes from an Attribute to the GeneralClass reached through the Type
            // relation. It only applies to the attributes found by m6_1_1, whose output metaclass
            // is Attribute.
            smartNavigationNodeInstance.setOutputMetaclass(GeneralClass.class);
            smartNavigationNodeInstance.setParameter("sort", false);
            smartNavigationNodeInstance.setParameter("outputStereotype", "None");
            smartNavigationNodeInstance.setParameter("relation", "Type");
            smartNavigationNodeInstance.setParameter("sequenceMode", true);
            smartNavigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior smartNavigationBehavior =  (INavigationBehavior) smartNavigationNodeInstance.getNodeType().getNodeBehavior();
            outputElements = smartNavigationBehavior.navigate(smartNavigationNodeInstance, object, iterationIndex, iterationCount, iterationContext);
            filterNodoc(outputElements);

            // One character run is written for each type element left after filtering. When an
            // attribute yields several, their names are written back to back with no separator.
            for(int indexInOutputElements=0; indexInOutputElements < outputElements.size(); indexInOutputElements++) {
                iterationContext.addContext(new IterationContext(outputElements.get(indexInOutputElements)));
                currentElement = outputElements.get(indexInOutputElements);
                m6_1_1_1_5_1 (currentElement, indexInOutputElements, outputElements.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_1_1_5", "ClassReference", exception.getLocalizedMessage());
        }
    }

    /**
     * $Name here resolves against the type element, not the attribute, because that is the element
     * this method receives.
     */
    private void m6_1_1_1_5_1 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance characterNodeInstance;


            //ProductionCharacterNode PM1

            characterNodeInstance = new NodeInstance ();
            characterNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            characterNodeInstance.setContext(activationContext);
            characterNodeInstance.setParameter("text", "$Name");
            characterNodeInstance.setParameter("characterStyle", "None");

            IProductionBehavior characterNodeBehavior =  (IProductionBehavior) characterNodeInstance.getNodeType().getNodeBehavior();
            characterNodeBehavior.beginProduction(characterNodeInstance, object, iterationIndex, iterationCount, iterationContext);


            if(characterNodeBehavior.endProduction(characterNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_1_1_5_1", "ClassReference", exception.getLocalizedMessage());
        }
    }

    /**
     * Produces the column 1 cell of an attribute row, filled from the attribute's description
     * notes.
     */
    private void m6_1_1_2 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance tableCellNodeInstance;


            //ProductionTableCell CM1

            tableCellNodeInstance = new NodeInstance ();
            tableCellNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            tableCellNodeInstance.setContext(activationContext);
            // This cell has insertionEnabled set to false and text set to "", and column 1 holds
            // the description. Its content comes only from the paragraphs produced by m6_1_1_2_1.
            tableCellNodeInstance.setParameter("insertionEnabled", false);
            tableCellNodeInstance.setParameter("alignment", "BOTH");
            tableCellNodeInstance.setParameter("text", "");
            tableCellNodeInstance.setParameter("paragraphStyle", "Normal");
            tableCellNodeInstance.setParameter("characterStyle", "None");
            tableCellNodeInstance.setParameter("columnIndex", 1);

            IProductionBehavior tableCellNodeBehavior =  (IProductionBehavior) tableCellNodeInstance.getNodeType().getNodeBehavior();
            tableCellNodeBehavior.beginProduction(tableCellNodeInstance, object, iterationIndex, iterationCount, iterationContext);


            m6_1_1_2_1 (object, iterationIndex, iterationCount, iterationContext);
            if(tableCellNodeBehavior.endProduction(tableCellNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_1_2", "ClassReference", exception.getLocalizedMessage());
        }
    }

    /**
     * Collects the attribute's "description" notes and writes one paragraph for each of them.
     */
    private void m6_1_1_2_1 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance noteNavigationNodeInstance;

            List<MObject> outputElements;
            MObject currentElement;

            //ProductionNoteNavigationNode NM1

            noteNavigationNodeInstance = new NodeInstance ();
            noteNavigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            noteNavigationNodeInstance.setContext(activationContext);
            noteNavigationNodeInstance.setInputMetaclass(ModelElement.class);
            noteNavigationNodeInstance.setOutputMetaclass(Note.class);
            // Only notes named "description" are taken from the element. Every matching note
            // becomes its own paragraph in the same cell, in navigation order.
            noteNavigationNodeInstance.setParameter("noteName", "description");
            noteNavigationNodeInstance.setParameter("sort", false);
            noteNavigationNodeInstance.setParameter("sequenceMode", true);
            INavigationBehavior noteNavigationBehavior =  (INavigationBehavior) noteNavigationNodeInstance.getNodeType().getNodeBehavior();
            outputElements = noteNavigationBehavior.navigate(noteNavigationNodeInstance, object, iterationIndex, iterationCount, iterationContext);
            filterNodoc(outputElements);

            // When the attribute has no matching note, the loop runs zero times and the
            // description cell is produced empty.
            for(int indexInOutputElements=0; indexInOutputElements < outputElements.size(); indexInOutputElements++) {
                iterationContext.addContext(new IterationContext(outputElements.get(indexInOutputElements)));
                currentElement = outputElements.get(indexInOutputElements);
                m6_1_1_2_1_1 (currentElement, indexInOutputElements, outputElements.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_1_2_1", "ClassReference", exception.getLocalizedMessage());
        }
    }

    /**
     * Writes a note's $Content as a paragraph in the Normal style.
     */
    private void m6_1_1_2_1_1 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraphNodeInstance;


            //ProductionParagraphNode PM1

            paragraphNodeInstance = new NodeInstance ();
            paragraphNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraphNodeInstance.setContext(activationContext);
            paragraphNodeInstance.setParameter("text", "$Content");
            paragraphNodeInstance.setParameter("paragraphStyle", "Normal");
            paragraphNodeInstance.setParameter("characterStyle", "None");
            // removeEmptyParagraph is false, so a note with empty content still produces a
            // paragraph in the cell.
            paragraphNodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior paragraphNodeBehavior =  (IProductionBehavior) paragraphNodeInstance.getNodeType().getNodeBehavior();
            paragraphNodeBehavior.beginProduction(paragraphNodeInstance, object, iterationIndex, iterationCount, iterationContext);


            if(paragraphNodeBehavior.endProduction(paragraphNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("6_1_1_2_1_1", "ClassReference", exception.getLocalizedMessage());
        }
    }

    /**
     * Produces section 7, the associations table. It delegates to m7_1 and wraps errors with code
     * "7".
     */
    private void m7 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            m7_1(object, iterationIndex, iterationCount, iterationContext);

        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("7", "ClassReference", exception.getLocalizedMessage());
        }
    }

    /**
     * This table is configured like the attribute table, but its caption is "Associations of …".
     * Its rows come from m7_1_1, which is called between beginProduction and endProduction.
     */
    private void m7_1 (MObject object, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance tableNodeInstance;


            //ProductionTableNode PM1

            tableNodeInstance = new NodeInstance ();
            tableNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            tableNodeInstance.setContext(activationContext);
            tableNodeInstance.setParameter("headerTitle19", "");
            tableNodeInstance.setParameter("headerTitle18", "");
            tableNodeInstance.setParameter("headerTitle17", "");
            tableNodeInstance.setParameter("headerTitle16", "");
            tableNodeInstance.setParameter("headerTitle39", "");
            tableNodeInstance.setParameter("headerTitle38", "");
            tableNodeInstance.setParameter("headerTitle36", "");
            tableNodeInstance.setParameter("headerTitle10", "");
            tableNodeInstance.setParameter("headerTitle37", "");
            tableNodeInstance.setParameter("headerTitle11", "");
            tableNodeInstance.setParameter("headerTitle34", "");
            tableNodeInstance.setParameter("headerTitle35", "");
            tableNodeInstance.setParameter("headerTitle32", "");
            tableNodeInstance.setParameter("headerTitle14", "");
            tableNodeInstance.setParameter("headerTitle33", "");
            tableNodeInstance.setParameter("headerTitle0", "Name");
            tableNodeInstance.setParameter("tableWithHeader", true);
            tableNodeInstance.setParameter("headerTitle15", "");
            tableNodeInstance.setParameter("headerTitle30", "");
            tableNodeInstance.setParameter("headerTitle1", "Description");
            tableNodeInstance.setParameter("headerTitle12", "");
            tableNodeInstance.setParameter("headerTitle31", "");
            tableNodeInstance.setParameter("headerTitle2", "");
            tableNodeInstance.setParameter("headerTitle13", "");
            tableNodeInstance.setParameter("headerTitle3", "");
            tableNodeInstance.setParameter("headerTitle4", "");
            tableNodeInstance.setParameter("headerAlignment", "CENTER");
            tableNodeInstance.setParameter("headerTitle5", "");
            tableNodeInstance.setParameter("headerTitle6", "");
            tableNodeInstance.setParameter("headerTitle7", "");
            tableNodeInstance.setParameter("headerTitle8", "");
            tableNodeInstance.setParameter("headerTitle9", "");
            tableNodeInstance.setParameter("headerTitle49", "");
            tableNodeInstance.setParameter("nbLines", 2);
            tableNodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
            tableNodeInstance.setParameter("caption", "Associations of $Class \"$Name\"");
            tableNodeInstance.setParameter("headerTitle28", "");
            tableNodeInstance.setParameter("headerTitle27", "");
            tableNodeInstance.setParameter("headerTitle29", "");
            tableNodeInstance.setParameter("headerTitle23", "");
            tableNodeInstance.setParameter("headerTitle24", "");
            tableNodeInstance.setParameter("headerTitle25", "");
            tableNodeInstance.setParameter("headerTitle26", "");
            tableNodeInstance.setParameter("headerTitle20", "");
            tableNodeInstance.setParameter("headerTitle40", "");
            tableNodeInstance.setParameter("headerTitle21", "");
            tableNodeInstance.setParameter("horizontal", true);
            tableNodeInstance.setParameter("headerTitle22", "");
            tableNodeInstance.setParameter("tableAlignment", "BOTH");
            tableNodeInstance.setParameter("headerTitle42", "");
            tableNodeInstance.setParameter("headerTitle41", "");
            tableNodeInstance.setParameter("headerTitle44", "");
            tableNodeInstance.setParameter("headerTitle43", "");
            tableNodeInstance.setParameter("headerTitle46", "");
            tableNodeInstance.setParameter("headerTitle45", "");
            tableNodeInstance.setParameter("headerTitle48", "");
            tableNodeInstance.setParameter("headerTitle47", "");

            IProductionBehavior tableNodeBehavior =  (IProductionBehavior) tableNodeInstance.getNodeType().getNodeBehavior();
            tableNodeBehavior.beginProduction(tableNodeInstance, object, iterationIndex, iterationCount, iterationContext);


            // The rows are produced while the table is open, with the same element, index and
            // count that this method received.
            m7_1_1 (object, iterationIndex, iterationCount, iterationContext);
            if(tableNodeBehavior.endProduction(tableNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;

        } catch (Exception exception) {
            logger.error(exception);
            throw new TemplateNodeException("7_1", "ClassReference", exception.getLocalizedMessage());
        }
    }

}
