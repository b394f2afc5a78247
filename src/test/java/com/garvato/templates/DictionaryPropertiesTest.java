/*
 * Renders the DictionaryProperties annex from properties.model with Terms selected. It checks that
 * the term property set and its Synonym definition appear, while the draft term flag and any text
 * containing Rule attributes stay out.
 */
package com.garvato.templates;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DictionaryPropertiesTest {
	@TempDir
	Path dir;

	@Test
	void documentsTheDictionaryPropertySets() throws Exception {
		String html = Documents.write(new DictionaryProperties(), dir, "src/test/resources/models/properties.model", "Terms");

		assertTrue(html.contains("Annex: Dictionary properties</h1>"), html);
		assertTrue(html.contains("Properties for Term attributes</h2>"), html);
		assertTrue(html.contains("<td>Synonym</td><td>Another word with the same meaning.</td>"), html);
		assertFalse(html.contains("Draft term flag"), html);
		assertFalse(html.contains("Rule attributes"), html);
	}
}
