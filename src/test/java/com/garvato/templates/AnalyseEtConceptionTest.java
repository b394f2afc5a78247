/*
 * Renders the AnalyseEtConception template over analyse.model with the package named Gestion
 * selected. It then checks the resulting HTML by substring: the introduction, the tables of actors
 * and use cases, the package heading and specification, enumeration literals, operation and
 * association rows, class headings and the activity section. The final loop checks that five names
 * never reach the output.
 */
package com.garvato.templates;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AnalyseEtConceptionTest {
	@TempDir
	Path dir;

	@Test
	void documentsThePackageItsClassifiersAndTheirBehaviours() throws Exception {
		// The model path is relative, so the test must run with the project root as its working
		// directory.
		String html = Documents.write(new AnalyseEtConception(), dir, "src/test/resources/models/analyse.model", "Gestion");

		assertTrue(html.contains("Introduction</h1>\n<p>Gestion des commandes de la boutique.</p>"), html);
		assertTrue(html.contains("<td>Client</td><td>Une personne qui commande.</td>"), html);
		assertTrue(html.contains("<td>Passer commande</td><td>Le client choisit puis confirme.</td>"), html);
		assertTrue(html.contains("Package &quot;Gestion&quot;</h1>"), html);
		assertTrue(html.contains("<div>Specification externe des commandes.</div>"), html);
		// The empty paragraph between the class list text and the diagram line is part of the
		// expected output, so dropping it fails this check.
		assertTrue(html.contains("<p>Les classes du package.</p>\n<p></p>\n"
				+ "<p class=\"diagram\">Diagram: Flot de la gestion - Flot de la gestion</p>\n<p>Le flot des commandes du package.</p>"), html);
		assertTrue(html.contains("<td>Statut</td><td><p>Nouveau</p>\n<p>Livre</p>\n</td><td>Les statuts possibles.</td>"), html);
		assertTrue(html.contains("<td>Booleen payer (In montant Montant)</td><td><p>Paye la commande.</p>"), html);
		assertTrue(html.contains("<td>Reglement-&gt;factures : [0..*] (reference : [1..1] Montant)"), html);
		assertTrue(html.contains("Classe &quot;Commande&quot;</h2>"), html);
		assertTrue(html.contains("<td>valeur : [1..1] Booleen</td><td><p>La valeur du montant.</p>"), html);
		assertTrue(html.contains("<td><p>Package Livraison</p>\n</td><td><p>Class Commande</p>"), html);
		assertTrue(html.contains("Activité &quot;Paiement en ligne&quot;</h2>\n<p>Le paiement passe par la banque.</p>"), html);
		// Each name is checked as a plain substring anywhere in the document, so an unrelated
		// element whose name contains one of them would also fail the test.
		for (String hidden : new String[] { "Auditeur", "Brouillon", "Archive", "annuler", "secret" })
			assertFalse(html.contains(hidden), hidden);
	}
}
