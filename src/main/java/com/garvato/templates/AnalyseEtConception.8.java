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
import org.modelio.metamodel.uml.infrastructure.Constraint;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.ElementImport;
import org.modelio.metamodel.uml.statik.NameSpace;
import org.modelio.metamodel.uml.statik.PackageImport;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template in which each node is one private method. A method builds its node, runs it
 * and calls its child nodes' methods in template order. A child's id extends its parent's id, and
 * the string passed to every TemplateNodeException is the method's own suffix, so the two must be
 * renamed together.
 */
public class AnalyseEtConception implements ITemplate {
    private final ActivationContext activationContext;
    private final DocumentPublisherLogService logger;
    /**
     * Lists the package imports owned by the given Package and, through m5_1_13_1_1, writes the
     * name and summary cells of each imported package. With no imports, or with all of them
     * filtered out, this node writes nothing.
     */
    private void m5_1_13_1(MObject element, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance ni8=new NodeInstance();
            ni8.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni8.setContext(activationContext);
            ni8.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            ni8.setOutputMetaclass(PackageImport.class);
            ni8.setParameter("sort", false);
            ni8.setParameter("outputStereotype", "None");
            ni8.setParameter("relation", "OwnedPackageImport");
            ni8.setParameter("sequenceMode", true);
            ni8.setParameter("inputStereotype", "None");
            List output = ((INavigationBehavior) ni8.getNodeType().getNodeBehavior()).navigate(ni8, element, index, count, iterationContext);
            // filterNodoc runs before the loop, so size() and the index handed to each child count
            // only the entries that remain.
            filterNodoc(output);
            for (int i=0; i<output.size(); i++) {
                // A context is pushed for each entry before its children run and popped after
                // them, so $-expressions in child nodes resolve against that entry. Push and pop
                // must stay paired around the child calls.
                iterationContext.addContext(new IterationContext((MObject) output.get(i)));
                m5_1_13_1_1((MObject) output.get(i), i, output.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            // A TemplateNodeException from a child passes through unchanged, so the id of the
            // innermost failing node survives up the call chain.
            throw e;
        } catch (Exception e) {
            // Any other exception is logged once here and wrapped with this node's id. A
            // ClassCastException from a list entry that is not an MObject also ends up here.
            logger.error(e);
            throw new TemplateNodeException("5_1_13_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Follows a PackageImport to its imported Package and writes two cells for it: the name in
     * column 0 and the summary in column 1.
     */
    private void m5_1_13_1_1(MObject element, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance ni73=new NodeInstance();
            ni73.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni73.setContext(activationContext);
            ni73.setInputMetaclass(PackageImport.class);
            ni73.setOutputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            ni73.setParameter("sort", false);
            ni73.setParameter("outputStereotype", "None");
            ni73.setParameter("relation", "ImportedPackage");
            ni73.setParameter("sequenceMode", true);
            ni73.setParameter("inputStereotype", "None");
            List output = ((INavigationBehavior) ni73.getNodeType().getNodeBehavior()).navigate(ni73, element, index, count, iterationContext);
            filterNodoc(output);
            for (int i=0; i<output.size(); i++) {
                iterationContext.addContext(new IterationContext((MObject) output.get(i)));
                MObject child=(MObject) output.get(i);
                // Both cell methods get the loop position i and the filtered list size, not the
                // index and count this method was called with.
                m5_1_13_1_1_1(child, i, output.size(), iterationContext);
                m5_1_13_1_1_2(child, i, output.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_13_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Bookmarked column-0 cell whose own text is empty. Its content comes from the reference node,
     * which has to run between beginProduction and endProduction to land inside the cell.
     */
    private void m5_1_13_1_1_1(MObject element, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance ni76=new NodeInstance();
            ni76.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            ni76.setContext(activationContext);
            ni76.setBookmark(true);
            ni76.setParameter("insertionEnabled", true);
            ni76.setParameter("alignment", "LEFT");
            ni76.setParameter("text", "");
            ni76.setParameter("paragraphStyle", "Normal");
            ni76.setParameter("characterStyle", "None");
            ni76.setParameter("columnIndex", 0);
            IProductionBehavior pni76 = (IProductionBehavior) ni76.getNodeType().getNodeBehavior();
            pni76.beginProduction(ni76, element, index, count, iterationContext);
            m5_1_13_1_1_1_1(element, index, count, iterationContext);
            // The production count rises only when endProduction returns true.
            if (pni76.endProduction(ni76, iterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_13_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a reference whose text is the element's $Name. It serves both imported packages and
     * imported namespaces, since both cell paths call it.
     */
    private void m5_1_13_1_1_1_1(MObject element, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance ni79=new NodeInstance();
            ni79.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            ni79.setContext(activationContext);
            ni79.setParameter("text", "$Name");
            IProductionBehavior pni79 = (IProductionBehavior) ni79.getNodeType().getNodeBehavior();
            pni79.beginProduction(ni79, element, index, count, iterationContext);
            if (pni79.endProduction(ni79, iterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_13_1_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Column-1 cell laid out like the column-0 cell in m5_1_13_1_1_1. Its empty text is filled by
     * the element's summary notes.
     */
    private void m5_1_13_1_1_2(MObject element, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance ni77=new NodeInstance();
            ni77.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            ni77.setContext(activationContext);
            ni77.setBookmark(true);
            ni77.setParameter("insertionEnabled", true);
            ni77.setParameter("alignment", "LEFT");
            ni77.setParameter("text", "");
            ni77.setParameter("paragraphStyle", "Normal");
            ni77.setParameter("characterStyle", "None");
            ni77.setParameter("columnIndex", 1);
            IProductionBehavior pni77 = (IProductionBehavior) ni77.getNodeType().getNodeBehavior();
            pni77.beginProduction(ni77, element, index, count, iterationContext);
            m5_1_13_1_1_2_1(element, index, count, iterationContext);
            if (pni77.endProduction(ni77, iterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_13_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates to the element's notes named "summary". Each note found adds one ": $Content" run
     * to the same cell, so several notes follow one another there. With none, the cell keeps its
     * empty text.
     */
    private void m5_1_13_1_1_2_1(MObject element, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance ni78=new NodeInstance();
            ni78.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            ni78.setContext(activationContext);
            ni78.setInputMetaclass(ModelElement.class);
            ni78.setOutputMetaclass(Note.class);
            ni78.setParameter("noteName", "summary");
            ni78.setParameter("sort", false);
            ni78.setParameter("sequenceMode", true);
            List output = ((INavigationBehavior) ni78.getNodeType().getNodeBehavior()).navigate(ni78, element, index, count, iterationContext);
            filterNodoc(output);
            for (int i=0; i<output.size(); i++) {
                iterationContext.addContext(new IterationContext((MObject) output.get(i)));
                m5_1_13_1_1_2_1_1((MObject) output.get(i), i, output.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_13_1_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m5_1_13_1_1_2_1_1(MObject element, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance ni80=new NodeInstance();
            ni80.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            ni80.setContext(activationContext);
            // The leading ": " is literal and is written before every note's content. $Content
            // resolves against the note pushed as context by the caller's loop.
            ni80.setParameter("text", ": $Content");
            ni80.setParameter("characterStyle", "None");
            IProductionBehavior pni80 = (IProductionBehavior) ni80.getNodeType().getNodeBehavior();
            pni80.beginProduction(ni80, element, index, count, iterationContext);
            if (pni80.endProduction(ni80, iterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_13_1_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Counterpart of m5_1_13_1 for element imports: the Package's ElementImports lead, through
     * m5_1_13_2_1, to the imported NameSpace.
     */
    private void m5_1_13_2(MObject element, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance ni11=new NodeInstance();
            ni11.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni11.setContext(activationContext);
            ni11.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            ni11.setOutputMetaclass(ElementImport.class);
            ni11.setParameter("sort", false);
            ni11.setParameter("outputStereotype", "None");
            ni11.setParameter("relation", "OwnedImport");
            ni11.setParameter("sequenceMode", true);
            ni11.setParameter("inputStereotype", "None");
            List output = ((INavigationBehavior) ni11.getNodeType().getNodeBehavior()).navigate(ni11, element, index, count, iterationContext);
            filterNodoc(output);
            for (int i=0; i<output.size(); i++) {
                iterationContext.addContext(new IterationContext((MObject) output.get(i)));
                m5_1_13_2_1((MObject) output.get(i), i, output.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_13_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Reuses the two cell methods of the package-import branch, so imported elements render
     * exactly like imported packages. A failure in those cells reports the reused node's id, such
     * as "5_1_13_1_1_1", rather than a 5_1_13_2 id.
     */
    private void m5_1_13_2_1(MObject element, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance ni16=new NodeInstance();
            ni16.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni16.setContext(activationContext);
            ni16.setInputMetaclass(ElementImport.class);
            ni16.setOutputMetaclass(NameSpace.class);
            ni16.setParameter("sort", false);
            ni16.setParameter("outputStereotype", "None");
            ni16.setParameter("relation", "ImportedElement");
            ni16.setParameter("sequenceMode", true);
            ni16.setParameter("inputStereotype", "None");
            List output = ((INavigationBehavior) ni16.getNodeType().getNodeBehavior()).navigate(ni16, element, index, count, iterationContext);
            filterNodoc(output);
            for (int i=0; i<output.size(); i++) {
                iterationContext.addContext(new IterationContext((MObject) output.get(i)));
                MObject child=(MObject) output.get(i);
                m5_1_13_1_1_1(child, i, output.size(), iterationContext);
                m5_1_13_1_1_2(child, i, output.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_13_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Table of the package's constraints. Only headerTitle0, 1 and 2 carry text ("Nom", "Corps",
     * "Description"). They line up with columnIndex 0, 1 and 2 of the cells in m5_1_14_1_1,
     * m5_1_14_1_2 and m5_1_14_1_3. All other header titles are set empty. The caption is produced
     * with the package as element, so its $Name is the package's name.
     */
    private void m5_1_14(MObject element, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance ni25=new NodeInstance();
            ni25.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            ni25.setContext(activationContext);
            ni25.setParameter("headerTitle19", "");
            ni25.setParameter("headerTitle18", "");
            ni25.setParameter("headerTitle17", "");
            ni25.setParameter("headerTitle16", "");
            ni25.setParameter("headerTitle39", "");
            ni25.setParameter("headerTitle38", "");
            ni25.setParameter("headerTitle36", "");
            ni25.setParameter("headerTitle10", "");
            ni25.setParameter("headerTitle37", "");
            ni25.setParameter("headerTitle11", "");
            ni25.setParameter("headerTitle34", "");
            ni25.setParameter("headerTitle35", "");
            ni25.setParameter("headerTitle32", "");
            ni25.setParameter("headerTitle14", "");
            ni25.setParameter("headerTitle33", "");
            ni25.setParameter("headerTitle0", "Nom");
            ni25.setParameter("tableWithHeader", true);
            ni25.setParameter("headerTitle15", "");
            ni25.setParameter("headerTitle30", "");
            ni25.setParameter("headerTitle1", "Corps");
            ni25.setParameter("headerTitle12", "");
            ni25.setParameter("headerTitle31", "");
            ni25.setParameter("headerTitle2", "Description");
            ni25.setParameter("headerTitle13", "");
            ni25.setParameter("headerTitle3", "");
            ni25.setParameter("headerTitle4", "");
            ni25.setParameter("headerAlignment", "LEFT");
            ni25.setParameter("headerTitle5", "");
            ni25.setParameter("headerTitle6", "");
            ni25.setParameter("headerTitle7", "");
            ni25.setParameter("headerTitle8", "");
            ni25.setParameter("headerTitle9", "");
            ni25.setParameter("headerTitle49", "");
            ni25.setParameter("nbLines", 3);
            ni25.setParameter("tableStyle", "ListeclaireAccent1");
            ni25.setParameter("caption", "Contraintes du package \"$Name\"");
            ni25.setParameter("headerTitle28", "");
            ni25.setParameter("headerTitle27", "");
            ni25.setParameter("headerTitle29", "");
            ni25.setParameter("headerTitle23", "");
            ni25.setParameter("headerTitle24", "");
            ni25.setParameter("headerTitle25", "");
            ni25.setParameter("headerTitle26", "");
            ni25.setParameter("headerTitle20", "");
            ni25.setParameter("headerTitle40", "");
            ni25.setParameter("headerTitle21", "");
            ni25.setParameter("horizontal", true);
            ni25.setParameter("headerTitle22", "");
            ni25.setParameter("tableAlignment", "BOTH");
            ni25.setParameter("headerTitle42", "");
            ni25.setParameter("headerTitle41", "");
            ni25.setParameter("headerTitle44", "");
            ni25.setParameter("headerTitle43", "");
            ni25.setParameter("headerTitle46", "");
            ni25.setParameter("headerTitle45", "");
            ni25.setParameter("headerTitle48", "");
            ni25.setParameter("headerTitle47", "");
            IProductionBehavior pni25 = (IProductionBehavior) ni25.getNodeType().getNodeBehavior();
            pni25.beginProduction(ni25, element, index, count, iterationContext);
            // Rows are produced between the table's beginProduction and endProduction, so they
            // belong to this table.
            m5_1_14_1(element, index, count, iterationContext);
            if (pni25.endProduction(ni25, iterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_14", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * One row per Constraint defined on the Package, holding its name, body and description cells.
     * Each row gets the constraint's position among the filtered constraints.
     */
    private void m5_1_14_1(MObject element, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance ni27=new NodeInstance();
            ni27.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            ni27.setContext(activationContext);
            ni27.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            ni27.setOutputMetaclass(Constraint.class);
            ni27.setParameter("sort", false);
            ni27.setParameter("outputStereotype", "None");
            ni27.setParameter("relation", "ConstraintDefinition");
            ni27.setParameter("sequenceMode", true);
            ni27.setParameter("inputStereotype", "None");
            List output = ((INavigationBehavior) ni27.getNodeType().getNodeBehavior()).navigate(ni27, element, index, count, iterationContext);
            filterNodoc(output);
            for (int i=0; i<output.size(); i++) {
                iterationContext.addContext(new IterationContext((MObject) output.get(i)));
                MObject child=(MObject) output.get(i);
                m5_1_14_1_1(child, i, output.size(), iterationContext);
                // The three cells run in column order for the same constraint while its context is
                // pushed.
                m5_1_14_1_2(child, i, output.size(), iterationContext);
                m5_1_14_1_3(child, i, output.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_14_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Name cell of a constraint row. Unlike the cells in the import rows, the cells of this table
     * are not bookmarked.
     */
    private void m5_1_14_1_1(MObject element, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance ni29=new NodeInstance();
            ni29.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            ni29.setContext(activationContext);
            ni29.setParameter("insertionEnabled", true);
            ni29.setParameter("alignment", "LEFT");
            ni29.setParameter("text", "$Name");
            ni29.setParameter("paragraphStyle", "Normal");
            ni29.setParameter("characterStyle", "None");
            ni29.setParameter("columnIndex", 0);
            IProductionBehavior pni29 = (IProductionBehavior) ni29.getNodeType().getNodeBehavior();
            pni29.beginProduction(ni29, element, index, count, iterationContext);
            if (pni29.endProduction(ni29, iterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_14_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * The body column is justified ("BOTH"), while the name and description cells stay
     * left-aligned.
     */
    private void m5_1_14_1_2(MObject element, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance ni31=new NodeInstance();
            ni31.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            ni31.setContext(activationContext);
            ni31.setParameter("insertionEnabled", true);
            ni31.setParameter("alignment", "BOTH");
            ni31.setParameter("text", "$Body");
            ni31.setParameter("paragraphStyle", "Normal");
            ni31.setParameter("characterStyle", "None");
            ni31.setParameter("columnIndex", 1);
            IProductionBehavior pni31 = (IProductionBehavior) ni31.getNodeType().getNodeBehavior();
            pni31.beginProduction(ni31, element, index, count, iterationContext);
            if (pni31.endProduction(ni31, iterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_14_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Description cell with empty text. It is filled by m5_1_14_1_3_1, which must run inside this
     * cell's production.
     */
    private void m5_1_14_1_3(MObject element, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance ni33=new NodeInstance();
            ni33.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            ni33.setContext(activationContext);
            ni33.setParameter("insertionEnabled", true);
            ni33.setParameter("alignment", "LEFT");
            ni33.setParameter("text", "");
            ni33.setParameter("paragraphStyle", "Normal");
            ni33.setParameter("characterStyle", "None");
            ni33.setParameter("columnIndex", 2);
            IProductionBehavior pni33 = (IProductionBehavior) ni33.getNodeType().getNodeBehavior();
            pni33.beginProduction(ni33, element, index, count, iterationContext);
            m5_1_14_1_3_1(element, index, count, iterationContext);
            if (pni33.endProduction(ni33, iterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_14_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates to the constraint's notes named "description". Each note is pushed as context and
     * passed to m5_1_14_1_3_1_1 with its position among the filtered notes. With none, the cell
     * stays empty.
     */
    private void m5_1_14_1_3_1(MObject element, int index, int count, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance ni34=new NodeInstance();
            ni34.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            ni34.setContext(activationContext);
            ni34.setInputMetaclass(ModelElement.class);
            ni34.setOutputMetaclass(Note.class);
            ni34.setParameter("noteName", "description");
            ni34.setParameter("sort", false);
            ni34.setParameter("sequenceMode", true);
            List output = ((INavigationBehavior) ni34.getNodeType().getNodeBehavior()).navigate(ni34, element, index, count, iterationContext);
            filterNodoc(output);
            for (int i=0; i<output.size(); i++) {
                iterationContext.addContext(new IterationContext((MObject) output.get(i)));
                m5_1_14_1_3_1_1((MObject) output.get(i), i, output.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_14_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
