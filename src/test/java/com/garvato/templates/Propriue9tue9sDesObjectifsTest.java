/*
 * Renders the Propriue9tue9sDesObjectifs annex from properties.model with Aims selected. It checks
 * the French annex heading, the Goal attributes set and its Target date definition, while the
 * draft goal flag and the Common attributes set stay out.
 */
package com.garvato.templates;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Propriue9tue9sDesObjectifsTest {
	@TempDir
	Path dir;

	@Test
	void documentsTheGoalPropertySets() throws Exception {
		String html = Documents.write(new Propriue9tue9sDesObjectifs(), dir, "src/test/resources/models/properties.model", "Aims");

		assertTrue(html.contains("Annexe : Propriétés des objectifs</h1>"), html);
		assertTrue(html.contains("Propriétés pour Goal attributes</h2>"), html);
		assertTrue(html.contains("<td>Target date</td><td>Quand l'objectif doit être atteint.</td>"), html);
		assertFalse(html.contains("Draft goal flag"), html);
		assertFalse(html.contains("Common attributes"), html);
	}
}
