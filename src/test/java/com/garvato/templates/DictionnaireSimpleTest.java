/*
 * Renders the DictionnaireSimple template on dictionary.model from the Shop dictionary. It checks
 * the description block, the list of terms with their texts and diagrams, the sub-dictionary
 * Delivery under its own heading, and the alphabetical index of terms. Compared with the extended
 * dictionary output, the diagram here comes before the specification div, and the expected Order
 * block has neither the second paragraph nor the property line.
 */
package com.garvato.templates;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DictionnaireSimpleTest {
	@TempDir
	Path dir;

	@Test
	void documentsTheDictionaryItsTermsAndSubDictionaries() throws Exception {
		String html = Documents.write(new DictionnaireSimple(), dir, "src/test/resources/models/dictionary.model", "Shop");

		assertTrue(html.contains("Dictionnaire pour Shop</h1>\n<h2>1.1 Description</h2>\n<p>The words of the shop.</p>\n"
				+ "<p>Words used by the clerks and the customers.</p>\n<p class=\"diagram\">Diagram: Glossary map - Glossary map</p>\n"
				+ "<p>How the words relate.</p>\n<div>See the shop handbook.</div>"), html);
		// The first term name follows the list heading directly, as a paragraph whose id starts
		// with e.
		assertTrue(html.contains("Liste des termes</h1>\n<p id=\"e"), html);
		assertTrue(html.contains("\">Order</p>\n<p>A request to buy goods.</p>\n"
				+ "<div>Orders are kept five years.</div>\n<div>ISO order vocabulary.</div>\n"
				+ "<p class=\"diagram\">Diagram: Order map - Order map</p>\n<p>The order and its lines.</p>"), html);
		assertTrue(html.contains("Dictionnaire pour Delivery</h1>"), html);
		assertTrue(html.contains("\">Parcel</p>\n<p>A box sent to a customer.</p>"), html);
		assertTrue(html.indexOf("Index des termes</h1>") < html.indexOf(">Basket</a>")
				&& html.indexOf(">Basket</a>") < html.indexOf(">Order</a>")
				&& html.indexOf(">Order</a>") < html.indexOf(">Parcel</a>"), html);
		assertFalse(html.contains("Stocktake"), html);
		assertFalse(html.contains("Archive"), html);
		assertFalse(html.contains("Draft map"), html);
	}
}
