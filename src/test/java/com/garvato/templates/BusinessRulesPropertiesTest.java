/*
 * Renders the BusinessRulesProperties annex from properties.model with Rules selected, and checks
 * that the rule property set and its Severity and Source definitions appear. The negative checks
 * expect the draft flag, the retired set and the term set to be left out, so selecting more
 * property sets breaks this test.
 */
package com.garvato.templates;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BusinessRulesPropertiesTest {
	@TempDir
	Path dir;

	@Test
	void documentsTheBusinessRulePropertySets() throws Exception {
		String html = Documents.write(new BusinessRulesProperties(), dir, "src/test/resources/models/properties.model", "Rules");

		assertTrue(html.contains("Annex: Business Rule properties</h1>"), html);
		assertTrue(html.contains("Properties for Rule attributes</h2>"), html);
		assertTrue(html.contains("<td>Severity</td><td>How much a broken rule costs the business.</td>"), html);
		assertTrue(html.contains("<td>Source</td><td>The law or policy the rule comes from.</td>"), html);
		assertFalse(html.contains("Draft rule flag"), html);
		assertFalse(html.contains("Retired rule attributes"), html);
		assertFalse(html.contains("Term attributes"), html);
	}
}
