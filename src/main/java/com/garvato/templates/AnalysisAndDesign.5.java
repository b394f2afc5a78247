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
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Represents an Analysis And Design
 */
public class AnalysisAndDesign implements ITemplate {

    //holds the declaration of an activation context
    private final ActivationContext activationContext;

    /**
     * Shared by every node method. A method logs here only for exceptions that are not already
     * TemplateNodeException, just before wrapping them.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Produces table node "5_1_8" around a navigation over the element's owned interfaces. The
     * table is begun and ended even when that navigation yields no target, so the header and
     * caption are still produced.
     */
    private void m5_1_8(final MObject selectedElement, final int iterationNumber, final int totalNumberOfIterations, final IterationContext iterationContext) throws TemplateNodeException {

        try
        {
        	//declares a new table node "5_1_8"
        	NodeInstance node5_1_8 = new NodeInstance();
        	// The behaviour obtained from this type is cast to IProductionBehavior below, so the
        	// string must name a production node type. A navigation type here would fail with
        	// ClassCastException at the cast.
        	node5_1_8.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
        	// Every node in this template is bound to the same activation context, which also
        	// holds the production count incremented after each successful end.
        	node5_1_8.setContext(activationContext);

        	//parameters definition
        	node5_1_8.setParameter("headerTitle19","");
        	node5_1_8.setParameter("headerTitle18","");
        	node5_1_8.setParameter("headerTitle17","");
        	node5_1_8.setParameter("headerTitle16","");
        	node5_1_8.setParameter("headerTitle39","");
        	node5_1_8.setParameter("headerTitle38","");
        	node5_1_8.setParameter("headerTitle36","");
        	node5_1_8.setParameter("headerTitle10","");
        	node5_1_8.setParameter("headerTitle37","");
        	node5_1_8.setParameter("headerTitle11","");
        	node5_1_8.setParameter("headerTitle34","");
        	node5_1_8.setParameter("headerTitle35","");
        	node5_1_8.setParameter("headerTitle32","");
        	node5_1_8.setParameter("headerTitle14","");
        	node5_1_8.setParameter("headerTitle33","");
        	// Only headers 0 and 1 carry text. They title the cells produced with columnIndex 0
        	// and 1 in 5_1_8_1_1 and 5_1_8_1_2. Changing one side without the other leaves a
        	// column untitled, or a title over a column that nothing fills.
        	node5_1_8.setParameter("headerTitle0","Name");
        	node5_1_8.setParameter("tableWithHeader",true);
        	node5_1_8.setParameter("headerTitle15","");
        	node5_1_8.setParameter("headerTitle30","");
        	node5_1_8.setParameter("headerTitle1","Summary");
        	node5_1_8.setParameter("headerTitle12","");
        	node5_1_8.setParameter("headerTitle31","");
        	node5_1_8.setParameter("headerTitle2","");
        	node5_1_8.setParameter("headerTitle13","");
        	node5_1_8.setParameter("headerTitle3","");
        	node5_1_8.setParameter("headerTitle4","");
        	node5_1_8.setParameter("headerAlignment","CENTER");
        	node5_1_8.setParameter("headerTitle5","");
        	node5_1_8.setParameter("headerTitle6","");
        	node5_1_8.setParameter("headerTitle7","");
        	node5_1_8.setParameter("headerTitle8","");
        	node5_1_8.setParameter("headerTitle9","");
        	node5_1_8.setParameter("headerTitle49","");
        	node5_1_8.setParameter("nbLines",2);
        	node5_1_8.setParameter("tableStyle","ListeclaireAccent1");
        	// The caption uses the $Name placeholder, and this table is begun with the element
        	// passed into this method.
        	node5_1_8.setParameter("caption","Owned Interfaces of Package \"$Name\"");
        	node5_1_8.setParameter("headerTitle28","");
        	node5_1_8.setParameter("headerTitle27","");
        	node5_1_8.setParameter("headerTitle29","");
        	node5_1_8.setParameter("headerTitle23","");
        	node5_1_8.setParameter("headerTitle24","");
        	node5_1_8.setParameter("headerTitle25","");
        	node5_1_8.setParameter("headerTitle26","");
        	node5_1_8.setParameter("headerTitle20","");
        	node5_1_8.setParameter("headerTitle40","");
        	node5_1_8.setParameter("headerTitle21","");
        	node5_1_8.setParameter("horizontal",true);
        	node5_1_8.setParameter("headerTitle22","");
        	node5_1_8.setParameter("tableAlignment","BOTH");
        	node5_1_8.setParameter("headerTitle42","");
        	node5_1_8.setParameter("headerTitle41","");
        	node5_1_8.setParameter("headerTitle44","");
        	node5_1_8.setParameter("headerTitle43","");
        	node5_1_8.setParameter("headerTitle46","");
        	node5_1_8.setParameter("headerTitle45","");
        	node5_1_8.setParameter("headerTitle48","");
        	node5_1_8.setParameter("headerTitle47","");

        	// gets behaviour of node of type <com.modelio.module.documentpublisher.nodes.production.TableNode.TableType>
        	IProductionBehavior nodeBehavior5_1_8 = (IProductionBehavior)node5_1_8.getNodeType().getNodeBehavior();
        	// begin production of node <"5_1_8">
        	nodeBehavior5_1_8.beginProduction(node5_1_8, selectedElement, iterationNumber, totalNumberOfIterations, iterationContext);

        	// produces node instance "5_1_8_1"
        	m5_1_8_1(selectedElement, iterationNumber, totalNumberOfIterations, iterationContext);

        	// if needed, ends the production of node <"5_1_8">

        	if (nodeBehavior5_1_8.endProduction(node5_1_8, iterationContext)) {
        		// The count grows only when endProduction returns true, so a table whose end
        		// produced nothing is not counted.
        		activationContext.incrementProductionCount();
        	}
        }
        catch (TemplateNodeException templateNodeException)
        {
            // Rethrown unchanged so the error keeps the id of the deepest node that failed. This
            // catch has to stay before the Exception catch, which would otherwise log it again and
            // rewrap it under this node's id.
            throw templateNodeException;
        }
        catch (Exception generalException)
        {
        	// Any other exception is logged only here. This includes a ClassCastException when the
        	// behaviour of the declared type is not an IProductionBehavior. Outer methods rethrow
        	// the wrapped error without logging, so one failure gives one log entry.
        	logger.error(generalException);
            // Only the localized message is carried into the new exception, together with this
            // node's id and the template name.
            throw new TemplateNodeException("5_1_8", "AnalysisAndDesign", generalException.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the element given to 5_1_8 to its owned interfaces and produces one name cell
     * and one summary cell per interface. The element arrives unchanged from the table node, so it
     * is what the Package input metaclass below applies to.
     */
    private void m5_1_8_1(final MObject selectedElement, final int iterationNumber, final int totalNumberOfIterations, final IterationContext iterationContext) throws TemplateNodeException {

        try
        {
        	//declares a new navigation node "5_1_8_1"
        	NodeInstance node5_1_8_1 = new NodeInstance();
        	// The behaviour of this type is cast to INavigationBehavior below, so the string must
        	// name a navigation node type.
        	node5_1_8_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
        	node5_1_8_1.setContext(activationContext);

        	//parameters definition
        	node5_1_8_1.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
        	// Output is limited to Interface, so every target cast to MObject in the loop is an
        	// interface.
        	node5_1_8_1.setOutputMetaclass(Interface.class);
        	node5_1_8_1.setParameter("sort",false);
        	node5_1_8_1.setParameter("outputStereotype","None");
        	// Targets come from the OwnedElement relation of the package.
        	node5_1_8_1.setParameter("relation","OwnedElement");
        	node5_1_8_1.setParameter("sequenceMode",true);
        	node5_1_8_1.setParameter("inputStereotype","None");

        	// gets behaviour of node of type <com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType>
        	INavigationBehavior nodeBehavior5_1_8_1 = (INavigationBehavior)node5_1_8_1.getNodeType().getNodeBehavior();
        	// navigates from the selected element to the targets of node <"5_1_8_1">
        	List targets5_1_8_1 = nodeBehavior5_1_8_1.navigate(node5_1_8_1, selectedElement, iterationNumber, totalNumberOfIterations, iterationContext);

        	// filterNodoc is applied to this list before the loop, so the index and total handed
        	// to each child are read from the list as it stands afterwards, not as navigate
        	// returned it.
        	filterNodoc(targets5_1_8_1);
        	// for each target, produces node instances "5_1_8_1_1" and "5_1_8_1_2"
        	for (int i=0; i < targets5_1_8_1.size(); i++) {
        		// Each target is pushed as its own iteration context before its cells are produced
        		// and popped right after, so on normal completion the context depth is the same
        		// before and after the loop.
        		iterationContext.addContext(new IterationContext((MObject)targets5_1_8_1.get(i)));
        		// The index is zero-based and the total is the list size, so with three interfaces
        		// the children receive (0, 3), (1, 3) and (2, 3).
        		m5_1_8_1_1((MObject)targets5_1_8_1.get(i), i, targets5_1_8_1.size(), iterationContext); 
        		// Both cells receive the same target, index and total; cell 0 (name) is produced
        		// before cell 1 (summary) within the row.
        		m5_1_8_1_2((MObject)targets5_1_8_1.get(i), i, targets5_1_8_1.size(), iterationContext);
        		// Must run after both cells of this target, since both are produced with this
        		// target's context on top.
        		iterationContext.removeContext();
        	}

        }
        catch (TemplateNodeException templateNodeException)
        {
            throw templateNodeException;
        }
        catch (Exception generalException)
        {
        	logger.error(generalException);
            throw new TemplateNodeException("5_1_8_1", "AnalysisAndDesign", generalException.getLocalizedMessage());
        }
    }

    /**
     * Produces cell 0 of the current row for one interface, wrapping the reference node that
     * writes its name.
     */
    private void m5_1_8_1_1(final MObject selectedElement, final int iterationNumber, final int totalNumberOfIterations, final IterationContext iterationContext) throws TemplateNodeException {

        try
        {
        	//declares a new table cell node "5_1_8_1_1"
        	NodeInstance node5_1_8_1_1 = new NodeInstance();
        	node5_1_8_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
        	node5_1_8_1_1.setContext(activationContext);

        	//parameters definition
        	node5_1_8_1_1.setParameter("insertionEnabled",true);
        	node5_1_8_1_1.setParameter("alignment","LEFT");
        	node5_1_8_1_1.setParameter("text","");
        	node5_1_8_1_1.setParameter("paragraphStyle","Normal");
        	node5_1_8_1_1.setParameter("characterStyle","None");
        	// Column 0 is titled by headerTitle0 ("Name") in 5_1_8.
        	node5_1_8_1_1.setParameter("columnIndex",0);

        	// gets behaviour of node of type <com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType>
        	IProductionBehavior nodeBehavior5_1_8_1_1 = (IProductionBehavior)node5_1_8_1_1.getNodeType().getNodeBehavior();
        	// begin production of node <"5_1_8_1_1">
        	nodeBehavior5_1_8_1_1.beginProduction(node5_1_8_1_1, selectedElement, iterationNumber, totalNumberOfIterations, iterationContext);

        	// produces node instance "5_1_8_1_1_1"
        	m5_1_8_1_1_1(selectedElement, iterationNumber, totalNumberOfIterations, iterationContext);

        	// if needed, ends the production of node <"5_1_8_1_1">

        	if (nodeBehavior5_1_8_1_1.endProduction(node5_1_8_1_1, iterationContext)) {
        		// As in the table node, only an end that reports production is counted.
        		activationContext.incrementProductionCount();
        	}
        }
        catch (TemplateNodeException templateNodeException)
        {
            throw templateNodeException;
        }
        catch (Exception generalException)
        {
        	logger.error(generalException);
            throw new TemplateNodeException("5_1_8_1_1", "AnalysisAndDesign", generalException.getLocalizedMessage());
        }
    }

    /**
     * Produces the reference node for the element it receives, which is the interface taken from
     * the loop in 5_1_8_1, not the package.
     */
    private void m5_1_8_1_1_1(final MObject selectedElement, final int iterationNumber, final int totalNumberOfIterations, final IterationContext iterationContext) throws TemplateNodeException {

        try
        {
        	//declares a new reference node "5_1_8_1_1_1"
        	NodeInstance node5_1_8_1_1_1 = new NodeInstance();
        	node5_1_8_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
        	node5_1_8_1_1_1.setContext(activationContext);

        	//parameters definition
        	node5_1_8_1_1_1.setParameter("text","$Name");

        	// gets behaviour of node of type <com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType>
        	IProductionBehavior nodeBehavior5_1_8_1_1_1 = (IProductionBehavior)node5_1_8_1_1_1.getNodeType().getNodeBehavior();
        	// begin production of node <"5_1_8_1_1_1">
        	nodeBehavior5_1_8_1_1_1.beginProduction(node5_1_8_1_1_1, selectedElement, iterationNumber, totalNumberOfIterations, iterationContext);

        	// if needed, ends the production of node <"5_1_8_1_1_1">

        	if (nodeBehavior5_1_8_1_1_1.endProduction(node5_1_8_1_1_1, iterationContext)) {
        		activationContext.incrementProductionCount();
        	}
        }
        catch (TemplateNodeException templateNodeException)
        {
            throw templateNodeException;
        }
        catch (Exception generalException)
        {
        	logger.error(generalException);
            throw new TemplateNodeException("5_1_8_1_1_1", "AnalysisAndDesign", generalException.getLocalizedMessage());
        }
    }

    /**
     * Produces cell 1 of the current row, filled by the summary note navigation in 5_1_8_1_2_1.
     */
    private void m5_1_8_1_2(final MObject selectedElement, final int iterationNumber, final int totalNumberOfIterations, final IterationContext iterationContext) throws TemplateNodeException {

        try
        {
        	//declares a new table cell node "5_1_8_1_2"
        	NodeInstance node5_1_8_1_2 = new NodeInstance();
        	node5_1_8_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
        	node5_1_8_1_2.setContext(activationContext);

        	//parameters definition
        	node5_1_8_1_2.setParameter("insertionEnabled",true);
        	node5_1_8_1_2.setParameter("alignment","LEFT");
        	node5_1_8_1_2.setParameter("text","");
        	node5_1_8_1_2.setParameter("paragraphStyle","Normal");
        	node5_1_8_1_2.setParameter("characterStyle","None");
        	// Column 1 is titled by headerTitle1 ("Summary") in 5_1_8.
        	node5_1_8_1_2.setParameter("columnIndex",1);

        	// gets behaviour of node of type <com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType>
        	IProductionBehavior nodeBehavior5_1_8_1_2 = (IProductionBehavior)node5_1_8_1_2.getNodeType().getNodeBehavior();
        	// begin production of node <"5_1_8_1_2">
        	nodeBehavior5_1_8_1_2.beginProduction(node5_1_8_1_2, selectedElement, iterationNumber, totalNumberOfIterations, iterationContext);

        	// produces node instance "5_1_8_1_2_1"
        	m5_1_8_1_2_1(selectedElement, iterationNumber, totalNumberOfIterations, iterationContext);

        	// if needed, ends the production of node <"5_1_8_1_2">

        	if (nodeBehavior5_1_8_1_2.endProduction(node5_1_8_1_2, iterationContext)) {
        		activationContext.incrementProductionCount();
        	}
        }
        catch (TemplateNodeException templateNodeException)
        {
            throw templateNodeException;
        }
        catch (Exception generalException)
        {
        	logger.error(generalException);
            throw new TemplateNodeException("5_1_8_1_2", "AnalysisAndDesign", generalException.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the interface to its notes named "summary". It runs between the begin and end
     * of cell 1, so everything it produces lands in that one cell.
     */
    private void m5_1_8_1_2_1(final MObject selectedElement, final int iterationNumber, final int totalNumberOfIterations, final IterationContext iterationContext) throws TemplateNodeException {

        try
        {
        	//declares a new note navigation node "5_1_8_1_2_1"
        	NodeInstance node5_1_8_1_2_1 = new NodeInstance();
        	node5_1_8_1_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
        	node5_1_8_1_2_1.setContext(activationContext);

        	//parameters definition
        	node5_1_8_1_2_1.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
        	node5_1_8_1_2_1.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
        	// Only notes with this name are selected. With several matching notes, each one
        	// produces a character node inside the same cell. With none, the cell is begun and
        	// ended with nothing from here.
        	node5_1_8_1_2_1.setParameter("noteName","summary");
        	node5_1_8_1_2_1.setParameter("sort",false);
        	node5_1_8_1_2_1.setParameter("sequenceMode",true);

        	// gets behaviour of node of type <com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType>
        	INavigationBehavior nodeBehavior5_1_8_1_2_1 = (INavigationBehavior)node5_1_8_1_2_1.getNodeType().getNodeBehavior();
        	// navigates from the selected element to the targets of node <"5_1_8_1_2_1">
        	List targets5_1_8_1_2_1 = nodeBehavior5_1_8_1_2_1.navigate(node5_1_8_1_2_1, selectedElement, iterationNumber, totalNumberOfIterations, iterationContext);

        	// As for the interfaces, the index and total passed on below are taken after
        	// filterNodoc has been applied to this list.
        	filterNodoc(targets5_1_8_1_2_1);
        	// for each target, produces node instance "5_1_8_1_2_1_1"
        	for (int i=0; i < targets5_1_8_1_2_1.size(); i++) {
        		// The note is pushed as the current iteration context while its text is produced
        		// and popped immediately after.
        		iterationContext.addContext(new IterationContext((MObject)targets5_1_8_1_2_1.get(i)));
        		m5_1_8_1_2_1_1((MObject)targets5_1_8_1_2_1.get(i), i, targets5_1_8_1_2_1.size(), iterationContext); 
        		iterationContext.removeContext();
        	}

        }
        catch (TemplateNodeException templateNodeException)
        {
            throw templateNodeException;
        }
        catch (Exception generalException)
        {
        	logger.error(generalException);
            throw new TemplateNodeException("5_1_8_1_2_1", "AnalysisAndDesign", generalException.getLocalizedMessage());
        }
    }

    /**
     * Produces the text of one note. The element it receives is the Note from 5_1_8_1_2_1, and
     * $Content is the text parameter set for it.
     */
    private void m5_1_8_1_2_1_1(final MObject selectedElement, final int iterationNumber, final int totalNumberOfIterations, final IterationContext iterationContext) throws TemplateNodeException {

        try
        {
        	//declares a new character node "5_1_8_1_2_1_1"
        	NodeInstance node5_1_8_1_2_1_1 = new NodeInstance();
        	node5_1_8_1_2_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
        	node5_1_8_1_2_1_1.setContext(activationContext);

        	//parameters definition
        	node5_1_8_1_2_1_1.setParameter("text","$Content");
        	node5_1_8_1_2_1_1.setParameter("characterStyle","None");

        	// gets behaviour of node of type <com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType>
        	IProductionBehavior nodeBehavior5_1_8_1_2_1_1 = (IProductionBehavior)node5_1_8_1_2_1_1.getNodeType().getNodeBehavior();
        	// begin production of node <"5_1_8_1_2_1_1">
        	nodeBehavior5_1_8_1_2_1_1.beginProduction(node5_1_8_1_2_1_1, selectedElement, iterationNumber, totalNumberOfIterations, iterationContext);

        	// if needed, ends the production of node <"5_1_8_1_2_1_1">

        	if (nodeBehavior5_1_8_1_2_1_1.endProduction(node5_1_8_1_2_1_1, iterationContext)) {
        		activationContext.incrementProductionCount();
        	}
        }
        catch (TemplateNodeException templateNodeException)
        {
            throw templateNodeException;
        }
        catch (Exception generalException)
        {
        	logger.error(generalException);
            throw new TemplateNodeException("5_1_8_1_2_1_1", "AnalysisAndDesign", generalException.getLocalizedMessage());
        }
    }

    /**
     * Produces table node "5_1_9" with the same layout as 5_1_8: Name and Summary columns. Here
     * the rows are taken from the element's owned classes instead of its interfaces. It is begun
     * and ended even when there is no class.
     */
    private void m5_1_9(final MObject selectedElement, final int iterationNumber, final int totalNumberOfIterations, final IterationContext iterationContext) throws TemplateNodeException {

        try
        {
        	//declares a new table node "5_1_9"
        	NodeInstance node5_1_9 = new NodeInstance();
        	node5_1_9.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
        	node5_1_9.setContext(activationContext);

        	//parameters definition
        	node5_1_9.setParameter("headerTitle19","");
        	node5_1_9.setParameter("headerTitle18","");
        	node5_1_9.setParameter("headerTitle17","");
        	node5_1_9.setParameter("headerTitle16","");
        	node5_1_9.setParameter("headerTitle39","");
        	node5_1_9.setParameter("headerTitle38","");
        	node5_1_9.setParameter("headerTitle36","");
        	node5_1_9.setParameter("headerTitle10","");
        	node5_1_9.setParameter("headerTitle37","");
        	node5_1_9.setParameter("headerTitle11","");
        	node5_1_9.setParameter("headerTitle34","");
        	node5_1_9.setParameter("headerTitle35","");
        	node5_1_9.setParameter("headerTitle32","");
        	node5_1_9.setParameter("headerTitle14","");
        	node5_1_9.setParameter("headerTitle33","");
        	// Headers 0 and 1 title the cells with columnIndex 0 and 1 in 5_1_9_1_1 and 5_1_9_1_2,
        	// and must change together with them.
        	node5_1_9.setParameter("headerTitle0","Name");
        	node5_1_9.setParameter("tableWithHeader",true);
        	node5_1_9.setParameter("headerTitle15","");
        	node5_1_9.setParameter("headerTitle30","");
        	node5_1_9.setParameter("headerTitle1","Summary");
        	node5_1_9.setParameter("headerTitle12","");
        	node5_1_9.setParameter("headerTitle31","");
        	node5_1_9.setParameter("headerTitle2","");
        	node5_1_9.setParameter("headerTitle13","");
        	node5_1_9.setParameter("headerTitle3","");
        	node5_1_9.setParameter("headerTitle4","");
        	node5_1_9.setParameter("headerAlignment","CENTER");
        	node5_1_9.setParameter("headerTitle5","");
        	node5_1_9.setParameter("headerTitle6","");
        	node5_1_9.setParameter("headerTitle7","");
        	node5_1_9.setParameter("headerTitle8","");
        	node5_1_9.setParameter("headerTitle9","");
        	node5_1_9.setParameter("headerTitle49","");
        	node5_1_9.setParameter("nbLines",2);
        	node5_1_9.setParameter("tableStyle","ListeclaireAccent1");
        	// Same $Name placeholder as the 5_1_8 caption, with this table begun on the element
        	// passed to this method.
        	node5_1_9.setParameter("caption","Owned Classes of Package \"$Name\"");
        	node5_1_9.setParameter("headerTitle28","");
        	node5_1_9.setParameter("headerTitle27","");
        	node5_1_9.setParameter("headerTitle29","");
        	node5_1_9.setParameter("headerTitle23","");
        	node5_1_9.setParameter("headerTitle24","");
        	node5_1_9.setParameter("headerTitle25","");
        	node5_1_9.setParameter("headerTitle26","");
        	node5_1_9.setParameter("headerTitle20","");
        	node5_1_9.setParameter("headerTitle40","");
        	node5_1_9.setParameter("headerTitle21","");
        	node5_1_9.setParameter("horizontal",true);
        	node5_1_9.setParameter("headerTitle22","");
        	node5_1_9.setParameter("tableAlignment","BOTH");
        	node5_1_9.setParameter("headerTitle42","");
        	node5_1_9.setParameter("headerTitle41","");
        	node5_1_9.setParameter("headerTitle44","");
        	node5_1_9.setParameter("headerTitle43","");
        	node5_1_9.setParameter("headerTitle46","");
        	node5_1_9.setParameter("headerTitle45","");
        	node5_1_9.setParameter("headerTitle48","");
        	node5_1_9.setParameter("headerTitle47","");

        	// gets behaviour of node of type <com.modelio.module.documentpublisher.nodes.production.TableNode.TableType>
        	IProductionBehavior nodeBehavior5_1_9 = (IProductionBehavior)node5_1_9.getNodeType().getNodeBehavior();
        	// begin production of node <"5_1_9">
        	nodeBehavior5_1_9.beginProduction(node5_1_9, selectedElement, iterationNumber, totalNumberOfIterations, iterationContext);

        	// produces node instance "5_1_9_1"
        	m5_1_9_1(selectedElement, iterationNumber, totalNumberOfIterations, iterationContext);

        	// if needed, ends the production of node <"5_1_9">

        	if (nodeBehavior5_1_9.endProduction(node5_1_9, iterationContext)) {
        		activationContext.incrementProductionCount();
        	}
        }
        catch (TemplateNodeException templateNodeException)
        {
            throw templateNodeException;
        }
        catch (Exception generalException)
        {
        	logger.error(generalException);
            throw new TemplateNodeException("5_1_9", "AnalysisAndDesign", generalException.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the element given to 5_1_9 to its owned classes and produces a name cell and
     * a summary cell for each.
     */
    private void m5_1_9_1(final MObject selectedElement, final int iterationNumber, final int totalNumberOfIterations, final IterationContext iterationContext) throws TemplateNodeException {

        try
        {
        	//declares a new navigation node "5_1_9_1"
        	NodeInstance node5_1_9_1 = new NodeInstance();
        	node5_1_9_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
        	node5_1_9_1.setContext(activationContext);

        	//parameters definition
        	node5_1_9_1.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
        	// The metamodel Class is written in full because importing it would clash with
        	// java.lang.Class.
        	node5_1_9_1.setOutputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
        	node5_1_9_1.setParameter("sort",false);
        	node5_1_9_1.setParameter("outputStereotype","None");
        	node5_1_9_1.setParameter("relation","OwnedElement");
        	node5_1_9_1.setParameter("sequenceMode",true);
        	node5_1_9_1.setParameter("inputStereotype","None");

        	// gets behaviour of node of type <com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType>
        	INavigationBehavior nodeBehavior5_1_9_1 = (INavigationBehavior)node5_1_9_1.getNodeType().getNodeBehavior();
        	// navigates from the selected element to the targets of node <"5_1_9_1">
        	List targets5_1_9_1 = nodeBehavior5_1_9_1.navigate(node5_1_9_1, selectedElement, iterationNumber, totalNumberOfIterations, iterationContext);

        	// The index and total passed on below are taken after filterNodoc has been applied to
        	// this list.
        	filterNodoc(targets5_1_9_1);
        	// for each target, produces node instances "5_1_9_1_1" and "5_1_9_1_2"
        	for (int i=0; i < targets5_1_9_1.size(); i++) {
        		// Pushed before the two cells of this class and popped after them, keeping the
        		// context depth unchanged across the loop.
        		iterationContext.addContext(new IterationContext((MObject)targets5_1_9_1.get(i)));
        		// With two classes, the cells of the first receive (0, 2) and those of the second
        		// (1, 2).
        		m5_1_9_1_1((MObject)targets5_1_9_1.get(i), i, targets5_1_9_1.size(), iterationContext); 
        		m5_1_9_1_2((MObject)targets5_1_9_1.get(i), i, targets5_1_9_1.size(), iterationContext);
        		iterationContext.removeContext();
        	}

        }
        catch (TemplateNodeException templateNodeException)
        {
            throw templateNodeException;
        }
        catch (Exception generalException)
        {
        	logger.error(generalException);
            throw new TemplateNodeException("5_1_9_1", "AnalysisAndDesign", generalException.getLocalizedMessage());
        }
    }

    private void m5_1_9_1_1(final MObject selectedElement, final int iterationNumber, final int totalNumberOfIterations, final IterationContext iterationContext) throws TemplateNodeException {

        try
        {
        	//declares a new table cell node "5_1_9_1_1"
        	NodeInstance node5_1_9_1_1 = new NodeInstance();
        	node5_1_9_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
        	node5_1_9_1_1.setContext(activationContext);

        	//parameters definition
        	node5_1_9_1_1.setParameter("insertionEnabled",true);
        	node5_1_9_1_1.setParameter("alignment","LEFT");
        	node5_1_9_1_1.setParameter("text","");
        	node5_1_9_1_1.setParameter("paragraphStyle","Normal");
        	node5_1_9_1_1.setParameter("characterStyle","None");
        	node5_1_9_1_1.setParameter("columnIndex",0);

        	// gets behaviour of node of type <com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType>
        	IProductionBehavior nodeBehavior5_1_9_1_1 = (IProductionBehavior)node5_1_9_1_1.getNodeType().getNodeBehavior();
        	// begin production of node <"5_1_9_1_1">
        	nodeBehavior5_1_9_1_1.beginProduction(node5_1_9_1_1, selectedElement, iterationNumber, totalNumberOfIterations, iterationContext);

        	// produces node instance "5_1_9_1_1_1"
        	m5_1_9_1_1_1(selectedElement, iterationNumber, totalNumberOfIterations, iterationContext);

        	// if needed, ends the production of node <"5_1_9_1_1">

        	if (nodeBehavior5_1_9_1_1.endProduction(node5_1_9_1_1, iterationContext)) {
        		activationContext.incrementProductionCount();
        	}
        }
        catch (TemplateNodeException templateNodeException)
        {
            throw templateNodeException;
        }
        catch (Exception generalException)
        {
        	logger.error(generalException);
            throw new TemplateNodeException("5_1_9_1_1", "AnalysisAndDesign", generalException.getLocalizedMessage());
        }
    }

    /**
     * Produces the reference node for the class taken from the loop in 5_1_9_1.
     */
    private void m5_1_9_1_1_1(final MObject selectedElement, final int iterationNumber, final int totalNumberOfIterations, final IterationContext iterationContext) throws TemplateNodeException {

        try
        {
        	//declares a new reference node "5_1_9_1_1_1"
        	NodeInstance node5_1_9_1_1_1 = new NodeInstance();
        	node5_1_9_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
        	node5_1_9_1_1_1.setContext(activationContext);

        	//parameters definition
        	node5_1_9_1_1_1.setParameter("text","$Name");

        	// gets behaviour of node of type <com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType>
        	IProductionBehavior nodeBehavior5_1_9_1_1_1 = (IProductionBehavior)node5_1_9_1_1_1.getNodeType().getNodeBehavior();
        	// begin production of node <"5_1_9_1_1_1">
        	nodeBehavior5_1_9_1_1_1.beginProduction(node5_1_9_1_1_1, selectedElement, iterationNumber, totalNumberOfIterations, iterationContext);

        	// if needed, ends the production of node <"5_1_9_1_1_1">

        	if (nodeBehavior5_1_9_1_1_1.endProduction(node5_1_9_1_1_1, iterationContext)) {
        		activationContext.incrementProductionCount();
        	}
        }
        catch (TemplateNodeException templateNodeException)
        {
            throw templateNodeException;
        }
        catch (Exception generalException)
        {
        	logger.error(generalException);
            throw new TemplateNodeException("5_1_9_1_1_1", "AnalysisAndDesign", generalException.getLocalizedMessage());
        }
    }

    private void m5_1_9_1_2(final MObject selectedElement, final int iterationNumber, final int totalNumberOfIterations, final IterationContext iterationContext) throws TemplateNodeException {

        try
        {
        	//declares a new table cell node "5_1_9_1_2"
        	NodeInstance node5_1_9_1_2 = new NodeInstance();
        	node5_1_9_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
        	node5_1_9_1_2.setContext(activationContext);

        	//parameters definition
        	node5_1_9_1_2.setParameter("insertionEnabled",true);
        	node5_1_9_1_2.setParameter("alignment","LEFT");
        	node5_1_9_1_2.setParameter("text","");
        	node5_1_9_1_2.setParameter("paragraphStyle","Normal");
        	node5_1_9_1_2.setParameter("characterStyle","None");
        	node5_1_9_1_2.setParameter("columnIndex",1);

        	// gets behaviour of node of type <com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType>
        	IProductionBehavior nodeBehavior5_1_9_1_2 = (IProductionBehavior)node5_1_9_1_2.getNodeType().getNodeBehavior();
        	// begin production of node <"5_1_9_1_2">
        	nodeBehavior5_1_9_1_2.beginProduction(node5_1_9_1_2, selectedElement, iterationNumber, totalNumberOfIterations, iterationContext);

        	// produces node instance "5_1_9_1_2_1"
        	m5_1_9_1_2_1(selectedElement, iterationNumber, totalNumberOfIterations, iterationContext);

        	// if needed, ends the production of node <"5_1_9_1_2">

        	if (nodeBehavior5_1_9_1_2.endProduction(node5_1_9_1_2, iterationContext)) {
        		activationContext.incrementProductionCount();
        	}
        }
        catch (TemplateNodeException templateNodeException)
        {
            throw templateNodeException;
        }
        catch (Exception generalException)
        {
        	logger.error(generalException);
            throw new TemplateNodeException("5_1_9_1_2", "AnalysisAndDesign", generalException.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the class to its notes named "summary". Any number of them, including none,
     * is written into the single summary cell that encloses this call.
     */
    private void m5_1_9_1_2_1(final MObject selectedElement, final int iterationNumber, final int totalNumberOfIterations, final IterationContext iterationContext) throws TemplateNodeException {

        try
        {
        	//declares a new note navigation node "5_1_9_1_2_1"
        	NodeInstance node5_1_9_1_2_1 = new NodeInstance();
        	node5_1_9_1_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
        	node5_1_9_1_2_1.setContext(activationContext);

        	//parameters definition
        	node5_1_9_1_2_1.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
        	node5_1_9_1_2_1.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
        	node5_1_9_1_2_1.setParameter("noteName","summary");
        	node5_1_9_1_2_1.setParameter("sort",false);
        	node5_1_9_1_2_1.setParameter("sequenceMode",true);

        	// gets behaviour of node of type <com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType>
        	INavigationBehavior nodeBehavior5_1_9_1_2_1 = (INavigationBehavior)node5_1_9_1_2_1.getNodeType().getNodeBehavior();
        	// navigates from the selected element to the targets of node <"5_1_9_1_2_1">
        	List targets5_1_9_1_2_1 = nodeBehavior5_1_9_1_2_1.navigate(node5_1_9_1_2_1, selectedElement, iterationNumber, totalNumberOfIterations, iterationContext);

        	// The index and total passed on below are taken after filterNodoc has been applied to
        	// this list.
        	filterNodoc(targets5_1_9_1_2_1);
        	// for each target, produces node instance "5_1_9_1_2_1_1"
        	for (int i=0; i < targets5_1_9_1_2_1.size(); i++) {
        		iterationContext.addContext(new IterationContext((MObject)targets5_1_9_1_2_1.get(i)));
        		m5_1_9_1_2_1_1((MObject)targets5_1_9_1_2_1.get(i), i, targets5_1_9_1_2_1.size(), iterationContext); 
        		iterationContext.removeContext();
        	}

        }
        catch (TemplateNodeException templateNodeException)
        {
            throw templateNodeException;
        }
        catch (Exception generalException)
        {
        	logger.error(generalException);
            throw new TemplateNodeException("5_1_9_1_2_1", "AnalysisAndDesign", generalException.getLocalizedMessage());
        }
    }

    /**
     * Produces the text of one summary note. The element it receives is the Note, not the class.
     */
    private void m5_1_9_1_2_1_1(final MObject selectedElement, final int iterationNumber, final int totalNumberOfIterations, final IterationContext iterationContext) throws TemplateNodeException {

        try
        {
        	//declares a new character node "5_1_9_1_2_1_1"
        	NodeInstance node5_1_9_1_2_1_1 = new NodeInstance();
        	node5_1_9_1_2_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
        	node5_1_9_1_2_1_1.setContext(activationContext);

        	//parameters definition
        	node5_1_9_1_2_1_1.setParameter("text","$Content");
        	node5_1_9_1_2_1_1.setParameter("characterStyle","None");

        	// gets behaviour of node of type <com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType>
        	IProductionBehavior nodeBehavior5_1_9_1_2_1_1 = (IProductionBehavior)node5_1_9_1_2_1_1.getNodeType().getNodeBehavior();
        	// begin production of node <"5_1_9_1_2_1_1">
        	nodeBehavior5_1_9_1_2_1_1.beginProduction(node5_1_9_1_2_1_1, selectedElement, iterationNumber, totalNumberOfIterations, iterationContext);

        	// if needed, ends the production of node <"5_1_9_1_2_1_1">

        	if (nodeBehavior5_1_9_1_2_1_1.endProduction(node5_1_9_1_2_1_1, iterationContext)) {
        		activationContext.incrementProductionCount();
        	}
        }
        catch (TemplateNodeException templateNodeException)
        {
            throw templateNodeException;
        }
        catch (Exception generalException)
        {
        	logger.error(generalException);
            throw new TemplateNodeException("5_1_9_1_2_1_1", "AnalysisAndDesign", generalException.getLocalizedMessage());
        }
    }

}
