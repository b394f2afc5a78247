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
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template whose methods each build one node of the output tree; a method's numeric
 * suffix is that node's path, and a parent calls its children in that path order. The m5_1_8
 * subtree lists a package's interfaces and the m5_1_9 subtree its classes, each as a two-column
 * table.
 */
public class AnalyseEtConception implements ITemplate {
    private final ActivationContext activationContext;
    private final DocumentPublisherLogService logger;

    /**
     * Builds the interface table for one package. obj is passed straight to the navigation in
     * m5_1_8_1, which expects a Package as input.
     */
    private void m5_1_8(MObject obj, int index, int count, IterationContext context) throws TemplateNodeException {
        try{ 
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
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
            // Only header columns 0 and 1 carry a title; they match the columnIndex 0 and 1 set by
            // the two cells produced for each row.
            nodeInstance.setParameter("headerTitle0", "Nom");
            nodeInstance.setParameter("tableWithHeader", true);
            nodeInstance.setParameter("headerTitle15", "");
            nodeInstance.setParameter("headerTitle30", "");
            nodeInstance.setParameter("headerTitle1", "Résumé");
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
            // "$Name" in the caption is a field placeholder, filled in when the node is produced
            // with obj as its element.
            nodeInstance.setParameter("caption", "Interfaces appartenant au package \"$Name\"");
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
            // The node behavior is cast to IProductionBehavior because this node type is a
            // production node; a navigation type here would fail the cast and be reported through
            // the generic catch below.
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, obj, index, count, context);
            // Child nodes must run between beginProduction and endProduction of this table so the
            // rows they emit land inside it; calling them after endProduction would place them
            // outside the table.
            m5_1_8_1(obj, index, count, context);
            // The production count only grows when endProduction reports that output was actually
            // written, so an empty table adds nothing to it.
            boolean isProduced = productionBehavior.endProduction(nodeInstance, context);
            if (isProduced) {
                this.activationContext.incrementProductionCount();
            }
            return;
        }
        catch(TemplateNodeException eTemplateNode) {
            // A TemplateNodeException from a nested node is rethrown unchanged, so the error keeps
            // the id of the deepest node that failed rather than this one.
            throw eTemplateNode;
        }
        catch(Exception e) {
            // Any other failure is logged first, then wrapped with this node's id "5_1_8"; that id
            // mirrors the method name and must be kept in step if the method is renamed.
            logger.error(e);
            throw new TemplateNodeException("5_1_8", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Walks the package's owned elements, keeps the interfaces, and emits one table row per
     * interface, with a name cell then a summary cell.
     */
    private void m5_1_8_1(MObject obj, int index, int count, IterationContext context) throws TemplateNodeException {
        try{ 
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            // Input is restricted to Package and output to Interface, so only interfaces reached
            // through the OwnedElement relation are listed.
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance.setOutputMetaclass(Interface.class);
            // With sort false the rows follow the order the navigation returns, not name order.
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "OwnedElement");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<MObject> elements = navigationBehavior.navigate(nodeInstance, obj, index, count, context);
            // The list is passed to filterNodoc before the loop, and the loop and the count passed
            // to the children both read elements.size() afterwards, so they reflect any change
            // filterNodoc makes to the list.
            filterNodoc(elements);
            for (int elementIndex = 0; elementIndex < elements.size(); elementIndex++) {
                IterationContext iterationContext = new IterationContext(elements.get(elementIndex));
                // Each element is pushed as the current iteration context before its cells are
                // produced and popped right after, so "$Name" and similar fields resolve against
                // that element, not the package. Every addContext must be matched by exactly one
                // removeContext.
                context.addContext(iterationContext);
                MObject element = elements.get(elementIndex);
                // The children get the element's position in the list and the list size, not the
                // outer index and count. For three interfaces they are called with (0, 3), (1, 3)
                // and (2, 3).
                m5_1_8_1_1(element, elementIndex, elements.size(), context);
                m5_1_8_1_2(element, elementIndex, elements.size(), context);
                // On the normal path the context stack is back to its entry depth when the loop
                // ends, ready for the next element or the caller.
                context.removeContext();
            }
            // An empty list, whether from navigation or after filtering, skips the loop and
            // produces no rows.
            return;
        }
        catch(TemplateNodeException eTemplateNode) {
            throw eTemplateNode;
        }
        catch(Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_8_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Fills column 0 of the current row with the element's name; the nested reference is produced
     * between begin and end so it is written inside the cell.
     */
    private void m5_1_8_1_1(MObject obj, int index, int count, IterationContext context) throws TemplateNodeException {
        try{ 
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // Column 0 holds the name, matching headerTitle0.
            nodeInstance.setParameter("columnIndex", 0);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, obj, index, count, context);
            m5_1_8_1_1_1(obj, index, count, context);
            boolean isProduced = productionBehavior.endProduction(nodeInstance, context);
            if (isProduced) {
                this.activationContext.incrementProductionCount();
            }
            return;
        }
        catch(TemplateNodeException eTemplateNode) {
            throw eTemplateNode;
        }
        catch(Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_8_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the element's name as a reference node inside the cell opened by the caller.
     */
    private void m5_1_8_1_1_1(MObject obj, int index, int count, IterationContext context) throws TemplateNodeException {
        try{ 
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(activationContext);
            // "$Name" is filled from obj, which the caller set as the current iteration element.
            nodeInstance.setParameter("text", "$Name");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, obj, index, count, context);
            boolean isProduced = productionBehavior.endProduction(nodeInstance, context);
            if (isProduced) {
                this.activationContext.incrementProductionCount();
            }
            return;
        }
        catch(TemplateNodeException eTemplateNode) {
            throw eTemplateNode;
        }
        catch(Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_8_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Fills column 1 of the current row with the element's summary note contents.
     */
    private void m5_1_8_1_2(MObject obj, int index, int count, IterationContext context) throws TemplateNodeException {
        try{ 
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // Column 1 holds the summary, matching headerTitle1.
            nodeInstance.setParameter("columnIndex", 1);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, obj, index, count, context);
            m5_1_8_1_2_1(obj, index, count, context);
            boolean isProduced = productionBehavior.endProduction(nodeInstance, context);
            if (isProduced) {
                this.activationContext.incrementProductionCount();
            }
            return;
        }
        catch(TemplateNodeException eTemplateNode) {
            throw eTemplateNode;
        }
        catch(Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_8_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Finds the element's notes named "summary" and writes the content of each one into the cell
     * opened by the caller; with no such note, nothing is written.
     */
    private void m5_1_8_1_2_1(MObject obj, int index, int count, IterationContext context) throws TemplateNodeException {
        try{ 
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            // Any ModelElement is accepted as input, so the same navigation serves both interfaces
            // and classes.
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            // Only notes whose name matches "summary" are taken; other notes on the element are
            // ignored.
            nodeInstance.setParameter("noteName", "summary");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<MObject> elements = navigationBehavior.navigate(nodeInstance, obj, index, count, context);
            filterNodoc(elements);
            for (int elementIndex = 0; elementIndex < elements.size(); elementIndex++) {
                IterationContext iterationContext = new IterationContext(elements.get(elementIndex));
                // Each note becomes the current context so that "$Content" in the character node
                // reads that note.
                context.addContext(iterationContext);
                MObject element = elements.get(elementIndex);
                // Several summary notes are written one after another in the same cell, in
                // navigation order.
                m5_1_8_1_2_1_1(element, elementIndex, elements.size(), context);

                context.removeContext();
            }
            return;
        }
        catch(TemplateNodeException eTemplateNode) {
            throw eTemplateNode;
        }
        catch(Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_8_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the current note's content as a run of characters in the cell, without a character
     * style.
     */
    private void m5_1_8_1_2_1_1(MObject obj, int index, int count, IterationContext context) throws TemplateNodeException {
        try{ 
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            // "$Content" is filled from obj, the note set as context by the caller.
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, obj, index, count, context);
            boolean isProduced = productionBehavior.endProduction(nodeInstance, context);
            if (isProduced) {
                this.activationContext.incrementProductionCount();
            }
            return;
        }
        catch(TemplateNodeException eTemplateNode) {
            throw eTemplateNode;
        }
        catch(Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_8_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Builds the class table for one package, with the same layout and flow as m5_1_8; only the
     * caption and, in m5_1_9_1, the output metaclass differ.
     */
    private void m5_1_9(MObject obj, int index, int count, IterationContext context) throws TemplateNodeException {
        try{ 
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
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
            nodeInstance.setParameter("headerTitle0", "Nom");
            nodeInstance.setParameter("tableWithHeader", true);
            nodeInstance.setParameter("headerTitle15", "");
            nodeInstance.setParameter("headerTitle30", "");
            nodeInstance.setParameter("headerTitle1", "Résumé");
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
            // The caption names the package through "$Name", as in the interface table.
            nodeInstance.setParameter("caption", "Classes appartenant au package \"$Name\"");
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
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, obj, index, count, context);
            m5_1_9_1(obj, index, count, context);
            boolean isProduced = productionBehavior.endProduction(nodeInstance, context);
            if (isProduced) {
                this.activationContext.incrementProductionCount();
            }
            return;
        }
        catch(TemplateNodeException eTemplateNode) {
            throw eTemplateNode;
        }
        catch(Exception e) {
            logger.error(e);
            // The id "5_1_9" mirrors the method name, so errors point to the class table and not
            // the interface table.
            throw new TemplateNodeException("5_1_9", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Same walk as m5_1_8_1, but it keeps classes instead of interfaces, one row each.
     */
    private void m5_1_9_1(MObject obj, int index, int count, IterationContext context) throws TemplateNodeException {
        try{ 
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            // Output is restricted to Class, so interfaces and other owned elements of the package
            // are left out of this table.
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "OwnedElement");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<MObject> elements = navigationBehavior.navigate(nodeInstance, obj, index, count, context);
            filterNodoc(elements);
            for (int elementIndex = 0; elementIndex < elements.size(); elementIndex++) {
                IterationContext iterationContext = new IterationContext(elements.get(elementIndex));
                context.addContext(iterationContext);
                MObject element = elements.get(elementIndex);
                // Name cell first, then summary cell; the call order sets the cell order within
                // the row, in line with columnIndex 0 and 1.
                m5_1_9_1_1(element, elementIndex, elements.size(), context);
                m5_1_9_1_2(element, elementIndex, elements.size(), context);
                context.removeContext();
            }
            return;
        }
        catch(TemplateNodeException eTemplateNode) {
            throw eTemplateNode;
        }
        catch(Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_9_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Column 0 of a class row: the class name.
     */
    private void m5_1_9_1_1(MObject obj, int index, int count, IterationContext context) throws TemplateNodeException {
        try{ 
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 0);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, obj, index, count, context);
            m5_1_9_1_1_1(obj, index, count, context);
            boolean isProduced = productionBehavior.endProduction(nodeInstance, context);
            if (isProduced) {
                this.activationContext.incrementProductionCount();
            }
            return;
        }
        catch(TemplateNodeException eTemplateNode) {
            throw eTemplateNode;
        }
        catch(Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_9_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the class name as a reference inside the cell opened by the caller.
     */
    private void m5_1_9_1_1_1(MObject obj, int index, int count, IterationContext context) throws TemplateNodeException {
        try{ 
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Name");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, obj, index, count, context);
            boolean isProduced = productionBehavior.endProduction(nodeInstance, context);
            if (isProduced) {
                this.activationContext.incrementProductionCount();
            }
            return;
        }
        catch(TemplateNodeException eTemplateNode) {
            throw eTemplateNode;
        }
        catch(Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_9_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Column 1 of a class row: the class summary.
     */
    private void m5_1_9_1_2(MObject obj, int index, int count, IterationContext context) throws TemplateNodeException {
        try{ 
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 1);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, obj, index, count, context);
            m5_1_9_1_2_1(obj, index, count, context);
            boolean isProduced = productionBehavior.endProduction(nodeInstance, context);
            if (isProduced) {
                this.activationContext.incrementProductionCount();
            }
            return;
        }
        catch(TemplateNodeException eTemplateNode) {
            throw eTemplateNode;
        }
        catch(Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_9_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Same lookup of "summary" notes as m5_1_8_1_2_1, applied here to the current class.
     */
    private void m5_1_9_1_2_1(MObject obj, int index, int count, IterationContext context) throws TemplateNodeException {
        try{ 
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            nodeInstance.setParameter("noteName", "summary");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<MObject> elements = navigationBehavior.navigate(nodeInstance, obj, index, count, context);
            filterNodoc(elements);
            for (int elementIndex = 0; elementIndex < elements.size(); elementIndex++) {
                IterationContext iterationContext = new IterationContext(elements.get(elementIndex));
                context.addContext(iterationContext);
                MObject element = elements.get(elementIndex);
                // Each summary note of the class is written in turn while it is the current
                // context.
                m5_1_9_1_2_1_1(element, elementIndex, elements.size(), context);

                context.removeContext();
            }
            return;
        }
        catch(TemplateNodeException eTemplateNode) {
            throw eTemplateNode;
        }
        catch(Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_9_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the note's "$Content" as plain characters into the summary cell.
     */
    private void m5_1_9_1_2_1_1(MObject obj, int index, int count, IterationContext context) throws TemplateNodeException {
        try{ 
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("characterStyle", "None");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, obj, index, count, context);
            boolean isProduced = productionBehavior.endProduction(nodeInstance, context);
            if (isProduced) {
                this.activationContext.incrementProductionCount();
            }
            return;
        }
        catch(TemplateNodeException eTemplateNode) {
            throw eTemplateNode;
        }
        catch(Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_9_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }
}
