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
import org.modelio.metamodel.uml.statik.Association;
import org.modelio.metamodel.uml.statik.AssociationEnd;
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template in which each private method builds and runs one node. The digits in a method
 * name give that node's place in the tree, so m6_1_11_1 is a child of m6_1_11. A parent calls its
 * children between its own beginProduction and endProduction, so the call order is the order of
 * the output.
 */
public class AnalyseEtConception implements ITemplate {

    /**
     * Shared by every node this template creates. Each node is bound to it through setContext, and
     * it counts the productions that completed.
     */
    private final ActivationContext activationContext;

    /**
     * The logger.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Navigates from a ModelElement to its notes named "description", unsorted and in sequence
     * mode. It emits one paragraph per note found and nothing when there is none.
     */
    private void m6_1_10_1_2_1(final MObject parentElement, final int index, final int count,
            final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance noeud_6_1_10_1_2_1 = new NodeInstance();
            noeud_6_1_10_1_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            noeud_6_1_10_1_2_1.setContext(activationContext);
            noeud_6_1_10_1_2_1.setInputMetaclass(ModelElement.class);
            noeud_6_1_10_1_2_1.setOutputMetaclass(Note.class);

            /* Parameters - BEGIN */

            /* Note name String */
            noeud_6_1_10_1_2_1.setParameter("noteName", "description");

            /* Trier Boolean */
            noeud_6_1_10_1_2_1.setParameter("sort", false);

            /* Sequence mode Boolean */
            noeud_6_1_10_1_2_1.setParameter("sequenceMode", true);

            /* Parameters - END */

            final INavigationBehavior noeudBehavior_6_1_10_1_2_1 = (INavigationBehavior) noeud_6_1_10_1_2_1.getNodeType().getNodeBehavior();

            final List<? extends MObject> navigated_6_1_10_1_2_1 = noeudBehavior_6_1_10_1_2_1.navigate(noeud_6_1_10_1_2_1,
                    parentElement, index, count, iterationContext);
            // The loop below reads size() after filterNodoc, so the index and count handed to
            // children describe the list as it stands after that call.
            filterNodoc(navigated_6_1_10_1_2_1);
            for (int i6_1_10_1_2_1 = 0; i6_1_10_1_2_1 < navigated_6_1_10_1_2_1.size(); ++i6_1_10_1_2_1) {
                // A context is pushed for the current element before the child runs and popped
                // right after. This keeps the context depth equal to the navigation depth for
                // every sibling in turn.
                iterationContext.addContext(new IterationContext(navigated_6_1_10_1_2_1.get(i6_1_10_1_2_1)));
                // The child gets its position i and the list size, so for three notes it sees
                // index 0, 1 and 2, each with count 3.
                m6_1_10_1_2_1_1(navigated_6_1_10_1_2_1.get(i6_1_10_1_2_1), i6_1_10_1_2_1, navigated_6_1_10_1_2_1.size(),
                        iterationContext);

                iterationContext.removeContext();
            }

        } catch (final TemplateNodeException e) {
            // A TemplateNodeException is rethrown unchanged so that it keeps the id of the
            // innermost node that failed. Wrapping it again here would replace that id with this
            // node's id at every level up the tree.
            throw e;
        } catch (final Exception e) {
            // Any other exception is logged in full, then wrapped with this node's id and the
            // class name. Only its localized message travels in the new exception, so the stack
            // trace survives only in the log.
            logger.error(e);
            throw new TemplateNodeException("6_1_10_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }

    }

    /**
     * Emits one paragraph holding the current note's content in the Normal style.
     */
    private void m6_1_10_1_2_1_1(final MObject parentElement, final int index, final int count, final IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            final NodeInstance noeud_6_1_10_1_2_1_1 = new NodeInstance();
            noeud_6_1_10_1_2_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            noeud_6_1_10_1_2_1_1.setContext(activationContext);

            /* Parameters - BEGIN */

            /* Paragraphe String */
            noeud_6_1_10_1_2_1_1.setParameter("text", "$Content");

            /* Style de paragraphe String */
            noeud_6_1_10_1_2_1_1.setParameter("paragraphStyle", "Normal");

            /* Style de caractÃ¨re String */
            noeud_6_1_10_1_2_1_1.setParameter("characterStyle", "None");

            /* Remove empty paragraph Boolean */
            noeud_6_1_10_1_2_1_1.setParameter("removeEmptyParagraph", false);

            /* Parameters - END */

            final IProductionBehavior noeudBehavior_6_1_10_1_2_1_1 = (IProductionBehavior) noeud_6_1_10_1_2_1_1.getNodeType().getNodeBehavior();

            noeudBehavior_6_1_10_1_2_1_1.beginProduction(noeud_6_1_10_1_2_1_1, parentElement, index, count, iterationContext);

            // The production count grows only when endProduction reports true. A node that ends
            // without producing leaves the count unchanged.
            if (noeudBehavior_6_1_10_1_2_1_1.endProduction(noeud_6_1_10_1_2_1_1, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_10_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }

    }

    /**
     * Builds the association table of the current classifier. It has a header row and only two
     * titled columns, "Name" and "Description", because every other header title is empty. The
     * caption inserts the classifier's own name through "$Name".
     */
    private void m6_1_11(final MObject parentElement, final int index, final int count, final IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            final NodeInstance noeud_6_1_11 = new NodeInstance();
            noeud_6_1_11.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            noeud_6_1_11.setContext(activationContext);

            /* Parameters - BEGIN */

            /* Titre8 String */
            noeud_6_1_11.setParameter("headerTitle8", "");

            /* Titre9 String */
            noeud_6_1_11.setParameter("headerTitle9", "");

            /* Titre6 String */
            noeud_6_1_11.setParameter("headerTitle6", "");

            /* Titre7 String */
            noeud_6_1_11.setParameter("headerTitle7", "");

            /* Titre18 String */
            noeud_6_1_11.setParameter("headerTitle18", "");

            /* Titre17 String */
            noeud_6_1_11.setParameter("headerTitle17", "");

            /* Titre19 String */
            noeud_6_1_11.setParameter("headerTitle19", "");

            /* Titre14 String */
            noeud_6_1_11.setParameter("headerTitle14", "");

            /* Titre15 String */
            noeud_6_1_11.setParameter("headerTitle15", "");

            /* Titre16 String */
            noeud_6_1_11.setParameter("headerTitle16", "");

            /* Titre11 String */
            noeud_6_1_11.setParameter("headerTitle11", "");

            /* Titre12 String */
            noeud_6_1_11.setParameter("headerTitle12", "");

            /* Titre13 String */
            noeud_6_1_11.setParameter("headerTitle13", "");

            /* Titre24 String */
            noeud_6_1_11.setParameter("headerTitle24", "");

            /* Titre22 String */
            noeud_6_1_11.setParameter("headerTitle22", "");

            /* Titre23 String */
            noeud_6_1_11.setParameter("headerTitle23", "");

            /* Titre20 String */
            noeud_6_1_11.setParameter("headerTitle20", "");

            /* Titre21 String */
            noeud_6_1_11.setParameter("headerTitle21", "");

            /* Titre28 String */
            noeud_6_1_11.setParameter("headerTitle28", "");

            /* Titre29 String */
            noeud_6_1_11.setParameter("headerTitle29", "");

            /* Titre30 String */
            noeud_6_1_11.setParameter("headerTitle30", "");

            /* Titre31 String */
            noeud_6_1_11.setParameter("headerTitle31", "");

            /* Titre1 String */
            noeud_6_1_11.setParameter("headerTitle1", "Description");

            /* Titre25 String */
            noeud_6_1_11.setParameter("headerTitle25", "");

            /* Titre2 String */
            noeud_6_1_11.setParameter("headerTitle2", "");

            /* Titre26 String */
            noeud_6_1_11.setParameter("headerTitle26", "");

            /* Titre3 String */
            noeud_6_1_11.setParameter("headerTitle3", "");

            /* Titre27 String */
            noeud_6_1_11.setParameter("headerTitle27", "");

            /* Titre4 String */
            noeud_6_1_11.setParameter("headerTitle4", "");

            /* Titre5 String */
            noeud_6_1_11.setParameter("headerTitle5", "");

            /* Titre48 String */
            noeud_6_1_11.setParameter("headerTitle48", "");

            /* Titre44 String */
            noeud_6_1_11.setParameter("headerTitle44", "");

            /* Titre40 String */
            noeud_6_1_11.setParameter("headerTitle40", "");

            /* Titre41 String */
            noeud_6_1_11.setParameter("headerTitle41", "");

            /* Titre42 String */
            noeud_6_1_11.setParameter("headerTitle42", "");

            /* Titre43 String */
            noeud_6_1_11.setParameter("headerTitle43", "");

            /* Titre49 String */
            noeud_6_1_11.setParameter("headerTitle49", "");

            /* Nombre de lignes Integer */
            noeud_6_1_11.setParameter("nbLines", 2);

            /* Titre10 String */
            noeud_6_1_11.setParameter("headerTitle10", "");

            /* Titre36 String */
            noeud_6_1_11.setParameter("headerTitle36", "");

            /* Titre37 String */
            noeud_6_1_11.setParameter("headerTitle37", "");

            /* Titre38 String */
            noeud_6_1_11.setParameter("headerTitle38", "");

            /* Titre39 String */
            noeud_6_1_11.setParameter("headerTitle39", "");

            /* Titre0 String */
            noeud_6_1_11.setParameter("headerTitle0", "Name");

            /* Style du tableau String */
            noeud_6_1_11.setParameter("tableStyle", "ListeclaireAccent1");

            /* Caption String */
            noeud_6_1_11.setParameter("caption", "Associations de l'interface \"$Name\"");

            /* Avec les headers colonne Boolean */
            noeud_6_1_11.setParameter("tableWithHeader", true);

            /* Horizontal Boolean */
            noeud_6_1_11.setParameter("horizontal", true);

            /* Titre45 String */
            noeud_6_1_11.setParameter("headerTitle45", "");

            /* Titre46 String */
            noeud_6_1_11.setParameter("headerTitle46", "");

            /* Titre47 String */
            noeud_6_1_11.setParameter("headerTitle47", "");

            /* Titre32 String */
            noeud_6_1_11.setParameter("headerTitle32", "");

            /* Titre33 String */
            noeud_6_1_11.setParameter("headerTitle33", "");

            /* Titre34 String */
            noeud_6_1_11.setParameter("headerTitle34", "");

            /* Titre35 String */
            noeud_6_1_11.setParameter("headerTitle35", "");

            /* Alignement String */
            noeud_6_1_11.setParameter("tableAlignment", "BOTH");

            /* Alignement du texte String */
            noeud_6_1_11.setParameter("headerAlignment", "CENTER");

            /* Parameters - END */

            final IProductionBehavior noeudBehavior_6_1_11 = (IProductionBehavior) noeud_6_1_11.getNodeType().getNodeBehavior();

            // The table must be begun before its rows are produced and ended after them. Otherwise
            // the rows made by m6_1_11_1 have no open table to go into.
            noeudBehavior_6_1_11.beginProduction(noeud_6_1_11, parentElement, index, count, iterationContext);

            // The same element, index and count are passed on with no new context pushed, because
            // the navigation below starts from the classifier itself.
            m6_1_11_1(parentElement, index, count, iterationContext);

            if (noeudBehavior_6_1_11.endProduction(noeud_6_1_11, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            // Rethrown as is, for the same reason as in m6_1_10_1_2_1, so a failing row cell keeps
            // its own id.
            throw e;
        } catch (final Exception e) {
            // Failures that are not template errors are tagged with "6_1_11", the id of the table
            // node, before they leave this method.
            logger.error(e);
            throw new TemplateNodeException("6_1_11", "AnalyseEtConception", e.getLocalizedMessage());
        }

    }

    /**
     * Navigates from the classifier to its owned AssociationEnds, unsorted. For each end it
     * produces the row cells, and no rows are produced when the classifier owns no ends.
     */
    private void m6_1_11_1(final MObject parentElement, final int index, final int count, final IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            final NodeInstance noeud_6_1_11_1 = new NodeInstance();
            noeud_6_1_11_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            noeud_6_1_11_1.setContext(activationContext);
            noeud_6_1_11_1.setInputMetaclass(Classifier.class);
            noeud_6_1_11_1.setOutputMetaclass(AssociationEnd.class);

            /* Parameters - BEGIN */

            /* Trier Boolean */
            noeud_6_1_11_1.setParameter("sort", false);

            /* Sequence mode Boolean */
            noeud_6_1_11_1.setParameter("sequenceMode", true);

            /* Stéréotype de sortie Chaine */
            noeud_6_1_11_1.setParameter("outputStereotype", "None");

            /* RELATION String */
            noeud_6_1_11_1.setParameter("relation", "OwnedEnd");

            /* Stéréotype d'entrée Chaine */
            noeud_6_1_11_1.setParameter("inputStereotype", "None");

            /* Parameters - END */

            final INavigationBehavior noeudBehavior_6_1_11_1 = (INavigationBehavior) noeud_6_1_11_1.getNodeType().getNodeBehavior();

            final List<? extends MObject> navigated_6_1_11_1 = noeudBehavior_6_1_11_1.navigate(noeud_6_1_11_1,
                    parentElement, index, count, iterationContext);
            filterNodoc(navigated_6_1_11_1);
            for (int i6_1_11_1 = 0; i6_1_11_1 < navigated_6_1_11_1.size(); ++i6_1_11_1) {
                // The element is read once and used by both cell calls, so both cells of a row
                // describe the same end.
                final MObject currentElement6_1_11_1 = navigated_6_1_11_1.get(i6_1_11_1);
                iterationContext.addContext(new IterationContext(navigated_6_1_11_1.get(i6_1_11_1)));
                // Column 0 is produced before the second cell. Swapping these calls would swap the
                // cell order within the row.
                m6_1_11_1_1(currentElement6_1_11_1, i6_1_11_1, navigated_6_1_11_1.size(), iterationContext);
                m6_1_11_1_2(currentElement6_1_11_1, i6_1_11_1, navigated_6_1_11_1.size(), iterationContext);

                // Popped only after both cells are done, so both see the AssociationEnd as the
                // current context.
                iterationContext.removeContext();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1", "AnalyseEtConception", e.getLocalizedMessage());
        }

    }

    /**
     * Builds the column-0 cell for one AssociationEnd. The cell text is empty, and the eight
     * children write into it in call order. For example, an association named A reached through an
     * end named b, with multiplicity 0 and *, starts the cell as "A->b : [0..*] ", followed by the
     * qualifier output of m6_1_11_1_1_7.
     */
    private void m6_1_11_1_1(final MObject parentElement, final int index, final int count, final IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            final NodeInstance noeud_6_1_11_1_1 = new NodeInstance();
            noeud_6_1_11_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            noeud_6_1_11_1_1.setContext(activationContext);

            /* Parameters - BEGIN */

            /* Cellule insertable Boolean */
            noeud_6_1_11_1_1.setParameter("insertionEnabled", true);

            /* Alignement String */
            noeud_6_1_11_1_1.setParameter("alignment", "LEFT");

            /* Cellule String */
            noeud_6_1_11_1_1.setParameter("text", "");

            /* Style de paragraphe String */
            noeud_6_1_11_1_1.setParameter("paragraphStyle", "Normal");

            /* Style de caractÃ¨re String */
            noeud_6_1_11_1_1.setParameter("characterStyle", "None");

            /* Index de colonne Integer */
            noeud_6_1_11_1_1.setParameter("columnIndex", 0);

            /* Parameters - END */

            final IProductionBehavior noeudBehavior_6_1_11_1_1 = (IProductionBehavior) noeud_6_1_11_1_1.getNodeType().getNodeBehavior();

            noeudBehavior_6_1_11_1_1.beginProduction(noeud_6_1_11_1_1, parentElement, index, count, iterationContext);

            // These calls must stay in this order and between beginProduction and endProduction,
            // because each one appends its text to the open cell. Reordering them changes the
            // text, and moving one outside the pair writes it outside the cell.
            m6_1_11_1_1_1(parentElement, index, count, iterationContext);

            m6_1_11_1_1_2(parentElement, index, count, iterationContext);

            m6_1_11_1_1_3(parentElement, index, count, iterationContext);

            m6_1_11_1_1_4(parentElement, index, count, iterationContext);

            m6_1_11_1_1_5(parentElement, index, count, iterationContext);

            m6_1_11_1_1_6(parentElement, index, count, iterationContext);

            m6_1_11_1_1_7(parentElement, index, count, iterationContext);

            m6_1_11_1_1_8(parentElement, index, count, iterationContext);

            if (noeudBehavior_6_1_11_1_1.endProduction(noeud_6_1_11_1_1, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }

    }

    /**
     * Navigates from the AssociationEnd to its Association, then prints that association's name
     * once per association found.
     */
    private void m6_1_11_1_1_1(final MObject parentElement, final int index, final int count, final IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            final NodeInstance noeud_6_1_11_1_1_1 = new NodeInstance();
            noeud_6_1_11_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            noeud_6_1_11_1_1_1.setContext(activationContext);
            noeud_6_1_11_1_1_1.setInputMetaclass(AssociationEnd.class);
            noeud_6_1_11_1_1_1.setOutputMetaclass(Association.class);

            /* Parameters - BEGIN */

            /* Trier Boolean */
            noeud_6_1_11_1_1_1.setParameter("sort", false);

            /* Sequence mode Boolean */
            noeud_6_1_11_1_1_1.setParameter("sequenceMode", true);

            /* Stéréotype de sortie Chaine */
            noeud_6_1_11_1_1_1.setParameter("outputStereotype", "None");

            /* RELATION String */
            noeud_6_1_11_1_1_1.setParameter("relation", "Association");

            /* Stéréotype d'entrée Chaine */
            noeud_6_1_11_1_1_1.setParameter("inputStereotype", "None");

            /* Parameters - END */

            final INavigationBehavior noeudBehavior_6_1_11_1_1_1 = (INavigationBehavior) noeud_6_1_11_1_1_1.getNodeType().getNodeBehavior();

            final List<? extends MObject> navigated_6_1_11_1_1_1 = noeudBehavior_6_1_11_1_1_1.navigate(noeud_6_1_11_1_1_1,
                    parentElement, index, count, iterationContext);
            filterNodoc(navigated_6_1_11_1_1_1);
            for (int i6_1_11_1_1_1 = 0; i6_1_11_1_1_1 < navigated_6_1_11_1_1_1.size(); ++i6_1_11_1_1_1) {
                // The Association becomes the current context only while its name is printed, and
                // the end is restored before the "->" text.
                iterationContext.addContext(new IterationContext(navigated_6_1_11_1_1_1.get(i6_1_11_1_1_1)));
                m6_1_11_1_1_1_1(navigated_6_1_11_1_1_1.get(i6_1_11_1_1_1), i6_1_11_1_1_1, navigated_6_1_11_1_1_1.size(),
                        iterationContext);

                iterationContext.removeContext();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }

    }

    private void m6_1_11_1_1_1_1(final MObject parentElement, final int index, final int count, final IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            final NodeInstance noeud_6_1_11_1_1_1_1 = new NodeInstance();
            noeud_6_1_11_1_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            noeud_6_1_11_1_1_1_1.setContext(activationContext);

            /* Parameters - BEGIN */

            /* Texte String */
            noeud_6_1_11_1_1_1_1.setParameter("text", "$Name");

            /* Style de caractÃ¨re String */
            noeud_6_1_11_1_1_1_1.setParameter("characterStyle", "None");

            /* Parameters - END */

            final IProductionBehavior noeudBehavior_6_1_11_1_1_1_1 = (IProductionBehavior) noeud_6_1_11_1_1_1_1.getNodeType().getNodeBehavior();

            // Here parentElement is the Association pushed by the loop in m6_1_11_1_1_1, so
            // "$Name" prints the association's name and not the end's.
            noeudBehavior_6_1_11_1_1_1_1.beginProduction(noeud_6_1_11_1_1_1_1, parentElement, index, count, iterationContext);

            if (noeudBehavior_6_1_11_1_1_1_1.endProduction(noeud_6_1_11_1_1_1_1, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }

    }

    private void m6_1_11_1_1_2(final MObject parentElement, final int index, final int count, final IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            final NodeInstance noeud_6_1_11_1_1_2 = new NodeInstance();
            noeud_6_1_11_1_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            noeud_6_1_11_1_1_2.setContext(activationContext);

            /* Parameters - BEGIN */

            /* Texte String */
            noeud_6_1_11_1_1_2.setParameter("text", "->");

            /* Style de caractÃ¨re String */
            noeud_6_1_11_1_1_2.setParameter("characterStyle", "None");

            /* Parameters - END */

            final IProductionBehavior noeudBehavior_6_1_11_1_1_2 = (IProductionBehavior) noeud_6_1_11_1_1_2.getNodeType().getNodeBehavior();

            // The "->" text goes between the association name and the end name.
            noeudBehavior_6_1_11_1_1_2.beginProduction(noeud_6_1_11_1_1_2, parentElement, index, count, iterationContext);

            if (noeudBehavior_6_1_11_1_1_2.endProduction(noeud_6_1_11_1_1_2, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }

    }

    private void m6_1_11_1_1_3(final MObject parentElement, final int index, final int count, final IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            final NodeInstance noeud_6_1_11_1_1_3 = new NodeInstance();
            noeud_6_1_11_1_1_3.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            noeud_6_1_11_1_1_3.setContext(activationContext);

            /* Parameters - BEGIN */

            /* Texte String */
            noeud_6_1_11_1_1_3.setParameter("text", "$Name");

            /* Style de caractÃ¨re String */
            noeud_6_1_11_1_1_3.setParameter("characterStyle", "None");

            /* Parameters - END */

            final IProductionBehavior noeudBehavior_6_1_11_1_1_3 = (IProductionBehavior) noeud_6_1_11_1_1_3.getNodeType().getNodeBehavior();

            // This node gets the AssociationEnd directly from the cell, with no navigation in
            // between. So the same "$Name" text as in m6_1_11_1_1_1_1 prints the end's own name
            // here.
            noeudBehavior_6_1_11_1_1_3.beginProduction(noeud_6_1_11_1_1_3, parentElement, index, count, iterationContext);

            if (noeudBehavior_6_1_11_1_1_3.endProduction(noeud_6_1_11_1_1_3, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }

    }

    private void m6_1_11_1_1_4(final MObject parentElement, final int index, final int count, final IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            final NodeInstance noeud_6_1_11_1_1_4 = new NodeInstance();
            noeud_6_1_11_1_1_4.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            noeud_6_1_11_1_1_4.setContext(activationContext);

            /* Parameters - BEGIN */

            /* Texte String */
            noeud_6_1_11_1_1_4.setParameter("text", " : ");

            /* Style de caractÃ¨re String */
            noeud_6_1_11_1_1_4.setParameter("characterStyle", "None");

            /* Parameters - END */

            final IProductionBehavior noeudBehavior_6_1_11_1_1_4 = (IProductionBehavior) noeud_6_1_11_1_1_4.getNodeType().getNodeBehavior();

            // The " : " text goes between the end name and its multiplicity.
            noeudBehavior_6_1_11_1_1_4.beginProduction(noeud_6_1_11_1_1_4, parentElement, index, count, iterationContext);

            if (noeudBehavior_6_1_11_1_1_4.endProduction(noeud_6_1_11_1_1_4, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_1_4", "AnalyseEtConception", e.getLocalizedMessage());
        }

    }

    private void m6_1_11_1_1_5(final MObject parentElement, final int index, final int count, final IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            final NodeInstance noeud_6_1_11_1_1_5 = new NodeInstance();
            noeud_6_1_11_1_1_5.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            noeud_6_1_11_1_1_5.setContext(activationContext);

            /* Parameters - BEGIN */

            /* Texte String */
            noeud_6_1_11_1_1_5.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");

            /* Style de caractÃ¨re String */
            noeud_6_1_11_1_1_5.setParameter("characterStyle", "None");

            /* Parameters - END */

            final IProductionBehavior noeudBehavior_6_1_11_1_1_5 = (IProductionBehavior) noeud_6_1_11_1_1_5.getNodeType().getNodeBehavior();

            // Prints the end's bounds in brackets, with the minimum first and the maximum second,
            // as in "[1..*]".
            noeudBehavior_6_1_11_1_1_5.beginProduction(noeud_6_1_11_1_1_5, parentElement, index, count, iterationContext);

            if (noeudBehavior_6_1_11_1_1_5.endProduction(noeud_6_1_11_1_1_5, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_1_5", "AnalyseEtConception", e.getLocalizedMessage());
        }

    }

    private void m6_1_11_1_1_6(final MObject parentElement, final int index, final int count, final IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            final NodeInstance noeud_6_1_11_1_1_6 = new NodeInstance();
            noeud_6_1_11_1_1_6.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            noeud_6_1_11_1_1_6.setContext(activationContext);

            /* Parameters - BEGIN */

            /* Texte String */
            noeud_6_1_11_1_1_6.setParameter("text", " ");

            /* Style de caractÃ¨re String */
            noeud_6_1_11_1_1_6.setParameter("characterStyle", "None");

            /* Parameters - END */

            final IProductionBehavior noeudBehavior_6_1_11_1_1_6 = (IProductionBehavior) noeud_6_1_11_1_1_6.getNodeType().getNodeBehavior();

            // A single space separates the multiplicity from the qualifier output that follows.
            noeudBehavior_6_1_11_1_1_6.beginProduction(noeud_6_1_11_1_1_6, parentElement, index, count, iterationContext);

            if (noeudBehavior_6_1_11_1_1_6.endProduction(noeud_6_1_11_1_1_6, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_1_6", "AnalyseEtConception", e.getLocalizedMessage());
        }

    }

    /**
     * Navigates from the AssociationEnd to its qualifier Attributes. It runs the list node once
     * per qualifier and produces nothing when the end has no qualifiers.
     */
    private void m6_1_11_1_1_7(final MObject parentElement, final int index, final int count, final IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            final NodeInstance noeud_6_1_11_1_1_7 = new NodeInstance();
            noeud_6_1_11_1_1_7.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            noeud_6_1_11_1_1_7.setContext(activationContext);
            noeud_6_1_11_1_1_7.setInputMetaclass(AssociationEnd.class);
            noeud_6_1_11_1_1_7.setOutputMetaclass(Attribute.class);

            /* Parameters - BEGIN */

            /* Trier Boolean */
            noeud_6_1_11_1_1_7.setParameter("sort", false);

            /* Sequence mode Boolean */
            noeud_6_1_11_1_1_7.setParameter("sequenceMode", true);

            /* Stéréotype de sortie Chaine */
            noeud_6_1_11_1_1_7.setParameter("outputStereotype", "None");

            /* RELATION String */
            noeud_6_1_11_1_1_7.setParameter("relation", "Qualifier");

            /* Stéréotype d'entrée Chaine */
            noeud_6_1_11_1_1_7.setParameter("inputStereotype", "None");

            /* Parameters - END */

            final INavigationBehavior noeudBehavior_6_1_11_1_1_7 = (INavigationBehavior) noeud_6_1_11_1_1_7.getNodeType().getNodeBehavior();

            final List<? extends MObject> navigated_6_1_11_1_1_7 = noeudBehavior_6_1_11_1_1_7.navigate(noeud_6_1_11_1_1_7,
                    parentElement, index, count, iterationContext);
            filterNodoc(navigated_6_1_11_1_1_7);
            for (int i6_1_11_1_1_7 = 0; i6_1_11_1_1_7 < navigated_6_1_11_1_1_7.size(); ++i6_1_11_1_1_7) {
                // Each qualifier becomes the current context for its list node, so "$Name" inside
                // resolves to the qualifier.
                iterationContext.addContext(new IterationContext(navigated_6_1_11_1_1_7.get(i6_1_11_1_1_7)));
                // The list node gets the qualifier's index and the total count through
                // beginProduction.
                m6_1_11_1_1_7_1(navigated_6_1_11_1_1_7.get(i6_1_11_1_1_7), i6_1_11_1_1_7, navigated_6_1_11_1_1_7.size(),
                        iterationContext);

                iterationContext.removeContext();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_1_7", "AnalyseEtConception", e.getLocalizedMessage());
        }

    }

    /**
     * Comma-separated list node with "(" before the list, "," between items and ")" after it, and
     * no leading text. Its five children produce the text for one qualifier.
     */
    private void m6_1_11_1_1_7_1(final MObject parentElement, final int index, final int count, final IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            final NodeInstance noeud_6_1_11_1_1_7_1 = new NodeInstance();
            noeud_6_1_11_1_1_7_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            noeud_6_1_11_1_1_7_1.setContext(activationContext);

            /* Parameters - BEGIN */

            /* Texte d'en-tÃªte String */
            noeud_6_1_11_1_1_7_1.setParameter("text", "");

            /* Separator for start of list String */
            noeud_6_1_11_1_1_7_1.setParameter("startSeparator", "(");

            /* Style de caractÃ¨re String */
            noeud_6_1_11_1_1_7_1.setParameter("characterStyle", "None");

            /* Separator Chaine */
            noeud_6_1_11_1_1_7_1.setParameter("separator", ",");

            /* Separator for end of list String */
            noeud_6_1_11_1_1_7_1.setParameter("endSeparator", ")");

            /* Parameters - END */

            final IProductionBehavior noeudBehavior_6_1_11_1_1_7_1 = (IProductionBehavior) noeud_6_1_11_1_1_7_1
                    .getNodeType().getNodeBehavior();

            noeudBehavior_6_1_11_1_1_7_1.beginProduction(noeud_6_1_11_1_1_7_1, parentElement, index, count, iterationContext);

            // These calls produce the qualifier text in order, starting with its name and then " :
            // ". Reordering them changes the printed text.
            m6_1_11_1_1_7_1_1(parentElement, index, count, iterationContext);

            m6_1_11_1_1_7_1_2(parentElement, index, count, iterationContext);

            m6_1_11_1_1_7_1_3(parentElement, index, count, iterationContext);

            m6_1_11_1_1_7_1_4(parentElement, index, count, iterationContext);

            m6_1_11_1_1_7_1_5(parentElement, index, count, iterationContext);

            // The count is raised for the list node only after all five children have finished.
            if (noeudBehavior_6_1_11_1_1_7_1.endProduction(noeud_6_1_11_1_1_7_1, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_1_7_1", "AnalyseEtConception", e.getLocalizedMessage());
        }

    }

    /**
     * Prints the current qualifier's name.
     */
    private void m6_1_11_1_1_7_1_1(final MObject parentElement, final int index, final int count, final IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            final NodeInstance noeud_6_1_11_1_1_7_1_1 = new NodeInstance();
            noeud_6_1_11_1_1_7_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            noeud_6_1_11_1_1_7_1_1.setContext(activationContext);

            /* Parameters - BEGIN */

            /* Texte String */
            noeud_6_1_11_1_1_7_1_1.setParameter("text", "$Name");

            /* Style de caractÃ¨re String */
            noeud_6_1_11_1_1_7_1_1.setParameter("characterStyle", "None");

            /* Parameters - END */

            final IProductionBehavior noeudBehavior_6_1_11_1_1_7_1_1 = (IProductionBehavior) noeud_6_1_11_1_1_7_1_1
                    .getNodeType().getNodeBehavior();

            noeudBehavior_6_1_11_1_1_7_1_1.beginProduction(noeud_6_1_11_1_1_7_1_1, parentElement, index, count, iterationContext);

            if (noeudBehavior_6_1_11_1_1_7_1_1.endProduction(noeud_6_1_11_1_1_7_1_1, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_1_7_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }

    }

    /**
     * Prints " : " after the qualifier name, ahead of the text from the remaining children.
     */
    private void m6_1_11_1_1_7_1_2(final MObject parentElement, final int index, final int count, final IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            final NodeInstance noeud_6_1_11_1_1_7_1_2 = new NodeInstance();
            noeud_6_1_11_1_1_7_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            noeud_6_1_11_1_1_7_1_2.setContext(activationContext);

            /* Parameters - BEGIN */

            /* Texte String */
            noeud_6_1_11_1_1_7_1_2.setParameter("text", " : ");

            /* Style de caractÃ¨re String */
            noeud_6_1_11_1_1_7_1_2.setParameter("characterStyle", "None");

            /* Parameters - END */

            final IProductionBehavior noeudBehavior_6_1_11_1_1_7_1_2 = (IProductionBehavior) noeud_6_1_11_1_1_7_1_2
                    .getNodeType().getNodeBehavior();

            noeudBehavior_6_1_11_1_1_7_1_2.beginProduction(noeud_6_1_11_1_1_7_1_2, parentElement, index, count, iterationContext);

            if (noeudBehavior_6_1_11_1_1_7_1_2.endProduction(noeud_6_1_11_1_1_7_1_2, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_1_7_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
