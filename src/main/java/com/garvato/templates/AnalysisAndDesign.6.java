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
import org.modelio.metamodel.uml.statik.DataType;
import org.modelio.metamodel.uml.statik.Enumeration;
import org.modelio.metamodel.uml.statik.EnumerationLiteral;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template that lists, for a package, its owned data types (name and summary) and its
 * owned enumerations (name, literals and description) as two tables. Each method builds one node,
 * sets its parameters, and nests its children between beginProduction and endProduction.
 */
public class AnalysisAndDesign
implements ITemplate {
    /**
     * Shared by every node method. Each failure that is not already a TemplateNodeException is
     * logged here exactly once.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Shared by every node instance created here. Its production count accumulates across all
     * tables, rows and cells.
     */
    private final ActivationContext activationContext;

    /**
     * Table of the package's owned data types. Header titles 0 and 1 are "Name" and "Summary", and
     * rows are added by m5_1_10_1.
     */
    private void m5_1_10(MObject element, int elementIndex, int numberOfElements, IterationContext iterationContext) throws TemplateNodeException {
        NodeInstance nodeInstance = null;
        try {
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode" + ".TableType");
            nodeInstance.setContext(activationContext);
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
            nodeInstance.setParameter("headerTitle1", "Summary");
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
            // nbLines is kept equal to the number of named header titles and to the number of
            // cells per row (columnIndex 0 and 1). Header titles 2 to 49 stay empty. m5_1_11 keeps
            // the same rule with three columns.
            nodeInstance.setParameter("nbLines", 2);
            nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
            nodeInstance.setParameter("caption", "Owned DataTypes of Package \"$Name\"");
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
            IProductionBehavior nodeTypeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            nodeTypeBehavior.beginProduction(nodeInstance, element, elementIndex, numberOfElements, iterationContext);
            // The row navigation runs between beginProduction and endProduction, so every row and
            // cell it creates is produced while this table node is open.
            this.m5_1_10_1(element, elementIndex, numberOfElements, iterationContext);
            // The production count goes up only when endProduction reports that something was
            // produced.
            boolean produced = nodeTypeBehavior.endProduction(nodeInstance, iterationContext);
            if (produced) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException ex) {
            // A TemplateNodeException from a nested node is rethrown unchanged, so its id still
            // names the innermost node that failed. Only other exceptions get wrapped with this
            // node's id "5_1_10".
            throw ex;
        }
        catch (Exception e) {
            this.logger.error(e);
            // Any other failure is logged once here and turned into a TemplateNodeException. That
            // includes a ClassCastException when the node type's behavior does not match the cast
            // above. Outer levels rethrow it without logging again.
            throw new TemplateNodeException("5_1_10", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Produces one row per owned data type of the package, made of the Name cell and the Summary
     * cell.
     */
    private void m5_1_10_1(MObject object, int elementIndex, int numberOfElements, IterationContext iterationContext) throws TemplateNodeException {
        NodeInstance nodeInstance = null;
        List list = null;
        try {
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode" + ".SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            // Navigation goes from the package along OwnedElement and returns only DataType
            // results. Sort is off, so rows follow the order that navigate returns.
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance.setOutputMetaclass(DataType.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "OwnedElement");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
            list = navigationBehavior.navigate(nodeInstance, object, elementIndex, numberOfElements, iterationContext);
            // The loop bound and the count passed to the children are read after this call, so
            // both reflect the list as filterNodoc left it.
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                // Each data type is pushed as the iteration context before its two cells and
                // popped after them, so the next element starts from the parent context again. The
                // children receive i and list.size(), not the caller's index and count: with three
                // data types they get (0,3), (1,3) and (2,3).
                iterationContext.addContext(new IterationContext((MObject)list.get(i)));
                this.m5_1_10_1_1((MObject)list.get(i), i, list.size(), iterationContext);
                this.m5_1_10_1_2((MObject)list.get(i), i, list.size(), iterationContext);
                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException ex) {
            throw ex;
        }
        catch (Exception e) {
            this.logger.error(e);
            // Each id string repeats its method's name suffix. Keep them in step when renaming, so
            // a failure id still points to the matching method.
            throw new TemplateNodeException("5_1_10_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Name cell, column 0, of a data type row.
     */
    private void m5_1_10_1_1(MObject object, int elementIndex, int numberOfElements, IterationContext iterationContext) throws TemplateNodeException {
        NodeInstance nodeInstance = null;
        try {
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell" + ".TableCellType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 0);
            IProductionBehavior nodeTypeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            nodeTypeBehavior.beginProduction(nodeInstance, object, elementIndex, numberOfElements, iterationContext);
            // This cell's own text is empty; the name is supplied only by the nested
            // ReferenceNode. The enumeration table's Name cell instead puts "$Name" directly into
            // its text.
            this.m5_1_10_1_1_1(object, elementIndex, numberOfElements, iterationContext);
            boolean produced = nodeTypeBehavior.endProduction(nodeInstance, iterationContext);
            if (produced) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException ex) {
            throw ex;
        }
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_10_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Reference to the current data type, with the text "$Name".
     */
    private void m5_1_10_1_1_1(MObject object, int elementIndex, int numberOfElements, IterationContext iterationContext) throws TemplateNodeException {
        NodeInstance nodeInstance = null;
        try {
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode" + ".ReferenceType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Name");
            IProductionBehavior nodeTypeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            nodeTypeBehavior.beginProduction(nodeInstance, object, elementIndex, numberOfElements, iterationContext);
            boolean produced = nodeTypeBehavior.endProduction(nodeInstance, iterationContext);
            if (produced) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException ex) {
            throw ex;
        }
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_10_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Summary cell, column 1, of a data type row. Its content comes only from the notes that
     * m5_1_10_1_2_1 finds.
     */
    private void m5_1_10_1_2(MObject object, int elementIndex, int numberOfElements, IterationContext iterationContext) throws TemplateNodeException {
        NodeInstance nodeInstance = null;
        try {
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell" + ".TableCellType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 1);
            IProductionBehavior nodeTypeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            nodeTypeBehavior.beginProduction(nodeInstance, object, elementIndex, numberOfElements, iterationContext);
            this.m5_1_10_1_2_1(object, elementIndex, numberOfElements, iterationContext);
            boolean produced = nodeTypeBehavior.endProduction(nodeInstance, iterationContext);
            if (produced) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException ex) {
            throw ex;
        }
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_10_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Finds the "summary" notes of the current model element and adds each one's content to the
     * enclosing cell.
     */
    private void m5_1_10_1_2_1(MObject object, int elementIndex, int numberOfElements, IterationContext iterationContext) throws TemplateNodeException {
        NodeInstance nodeInstance = null;
        List list = null;
        try {
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode" + ".NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            // Only notes named "summary" are collected. Each one found adds its content to the
            // same Summary cell. With none, the loop never runs and nothing is added to the cell.
            nodeInstance.setParameter("noteName", "summary");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
            list = navigationBehavior.navigate(nodeInstance, object, elementIndex, numberOfElements, iterationContext);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                // The note, not the data type, becomes the iteration context while its content is
                // produced, and it is removed before the next note.
                iterationContext.addContext(new IterationContext((MObject)list.get(i)));
                this.m5_1_10_1_2_1_1((MObject)list.get(i), i, list.size(), iterationContext);
                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException ex) {
            throw ex;
        }
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_10_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Character run holding one note's "$Content". Character style "None" leaves the run unstyled
     * by this node.
     */
    private void m5_1_10_1_2_1_1(MObject object, int elementIndex, int numberOfElements, IterationContext iterationContext) throws TemplateNodeException {
        NodeInstance nodeInstance = null;
        try {
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode" + ".CharacterType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior nodeTypeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            nodeTypeBehavior.beginProduction(nodeInstance, object, elementIndex, numberOfElements, iterationContext);
            boolean produced = nodeTypeBehavior.endProduction(nodeInstance, iterationContext);
            if (produced) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException ex) {
            throw ex;
        }
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_10_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Table of the package's owned enumerations. Header titles 0 to 2 are "Name", "Values" and
     * "Description", and rows are added by m5_1_11_1.
     */
    private void m5_1_11(MObject object, int elementIndex, int numberOfElements, IterationContext iterationContext) throws TemplateNodeException {
        NodeInstance nodeInstance = null;
        try {
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode" + ".TableType");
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
            nodeInstance.setParameter("headerTitle0", "Name");
            nodeInstance.setParameter("tableWithHeader", true);
            nodeInstance.setParameter("headerTitle15", "");
            nodeInstance.setParameter("headerTitle30", "");
            nodeInstance.setParameter("headerTitle1", "Values");
            nodeInstance.setParameter("headerTitle12", "");
            nodeInstance.setParameter("headerTitle31", "");
            nodeInstance.setParameter("headerTitle2", "Description");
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
            // Three columns, Name, Values and Description, match nbLines 3 and the cells with
            // columnIndex 0, 1 and 2.
            nodeInstance.setParameter("nbLines", 3);
            nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
            nodeInstance.setParameter("caption", "Owned Enumerations of Package \"$Name\"");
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
            IProductionBehavior nodeTypeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            nodeTypeBehavior.beginProduction(nodeInstance, object, elementIndex, numberOfElements, iterationContext);
            this.m5_1_11_1(object, elementIndex, numberOfElements, iterationContext);
            boolean produced = nodeTypeBehavior.endProduction(nodeInstance, iterationContext);
            if (produced) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException ex) {
            throw ex;
        }
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_11", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Produces one row per owned enumeration of the package.
     */
    private void m5_1_11_1(MObject object, int elementIndex, int numberOfElements, IterationContext iterationContext) throws TemplateNodeException {
        NodeInstance nodeInstance = null;
        List list = null;
        try {
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode" + ".SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance.setOutputMetaclass(Enumeration.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "OwnedElement");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
            list = navigationBehavior.navigate(nodeInstance, object, elementIndex, numberOfElements, iterationContext);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                iterationContext.addContext(new IterationContext((MObject)list.get(i)));
                // The three cells are produced in column order 0, 1, 2 for each enumeration, all
                // under the same pushed context.
                this.m5_1_11_1_1((MObject)list.get(i), i, list.size(), iterationContext);
                this.m5_1_11_1_2((MObject)list.get(i), i, list.size(), iterationContext);
                this.m5_1_11_1_3((MObject)list.get(i), i, list.size(), iterationContext);
                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException ex) {
            throw ex;
        }
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_11_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Name cell, column 0, of an enumeration row. It takes "$Name" in its own text and has no
     * nested node.
     */
    private void m5_1_11_1_1(MObject object, int elementIndex, int numberOfElements, IterationContext iterationContext) throws TemplateNodeException {
        NodeInstance nodeInstance = null;
        try {
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell" + ".TableCellType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 0);
            IProductionBehavior nodeTypeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            nodeTypeBehavior.beginProduction(nodeInstance, object, elementIndex, numberOfElements, iterationContext);
            boolean produced = nodeTypeBehavior.endProduction(nodeInstance, iterationContext);
            if (produced) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException ex) {
            throw ex;
        }
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_11_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Values cell, column 1, of an enumeration row, filled with one paragraph per literal.
     */
    private void m5_1_11_1_2(MObject object, int elementIndex, int numberOfElements, IterationContext iterationContext) throws TemplateNodeException {
        NodeInstance nodeInstance = null;
        try {
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell" + ".TableCellType");
            nodeInstance.setContext(this.activationContext);
            // This is the only cell in the class created with insertionEnabled false; every other
            // cell passes true.
            nodeInstance.setParameter("insertionEnabled", false);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 1);
            IProductionBehavior nodeTypeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            nodeTypeBehavior.beginProduction(nodeInstance, object, elementIndex, numberOfElements, iterationContext);
            this.m5_1_11_1_2_1(object, elementIndex, numberOfElements, iterationContext);
            boolean produced = nodeTypeBehavior.endProduction(nodeInstance, iterationContext);
            if (produced) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException ex) {
            throw ex;
        }
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_11_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Walks the literals of the current enumeration and produces one paragraph for each.
     */
    private void m5_1_11_1_2_1(MObject object, int elementIndex, int numberOfElements, IterationContext iterationContext) throws TemplateNodeException {
        NodeInstance nodeInstance = null;
        List list = null;
        try {
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode" + ".SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(Enumeration.class);
            nodeInstance.setOutputMetaclass(EnumerationLiteral.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            // The "Value" relation leads from an Enumeration to its EnumerationLiteral elements.
            // Sort is off, so literals keep the order navigate returns.
            nodeInstance.setParameter("relation", "Value");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
            list = navigationBehavior.navigate(nodeInstance, object, elementIndex, numberOfElements, iterationContext);
            filterNodoc(list);
            for (int i = 0; i < list.size(); i++) {
                iterationContext.addContext(new IterationContext((MObject)list.get(i)));
                // Each literal gets its own paragraph inside the Values cell. Its index and count
                // run over the literals, not over the enumerations.
                this.m5_1_11_1_2_1_1((MObject)list.get(i), i, list.size(), iterationContext);
                iterationContext.removeContext();
            }
        }
        catch (TemplateNodeException ex) {
            throw ex;
        }
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_11_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph holding the current literal's "$Name" in the "Normal" style.
     */
    private void m5_1_11_1_2_1_1(MObject object, int elementIndex, int numberOfElements, IterationContext iterationContext) throws TemplateNodeException {
        NodeInstance nodeInstance = null;
        try {
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode" + ".ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeTypeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            nodeTypeBehavior.beginProduction(nodeInstance, object, elementIndex, numberOfElements, iterationContext);
            boolean produced = nodeTypeBehavior.endProduction(nodeInstance, iterationContext);
            if (produced) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException ex) {
            throw ex;
        }
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_11_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Description cell, column 2, of an enumeration row.
     */
    private void m5_1_11_1_3(MObject object, int elementIndex, int numberOfElements, IterationContext iterationContext) throws TemplateNodeException {
        NodeInstance nodeInstance = null;
        try {
            nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell" + ".TableCellType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 2);
            IProductionBehavior nodeTypeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            nodeTypeBehavior.beginProduction(nodeInstance, object, elementIndex, numberOfElements, iterationContext);
            // The Description cell's text is empty, so all of its content comes from
            // m5_1_11_1_3_1.
            this.m5_1_11_1_3_1(object, elementIndex, numberOfElements, iterationContext);
            boolean produced = nodeTypeBehavior.endProduction(nodeInstance, iterationContext);
            if (produced) {
                this.activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException ex) {
            throw ex;
        }
        catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_11_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

}
