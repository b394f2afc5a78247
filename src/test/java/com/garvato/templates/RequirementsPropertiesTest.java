/*
 * Renders the RequirementsProperties annex from properties.model with Needs selected. It checks
 * two property sets, numbered 1.1 and 1.2: Requirement attributes and Common attributes, each with
 * a definition row. The draft requirement flag and the Goal attributes set must not appear.
 */
package com.garvato.templates;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RequirementsPropertiesTest {
	@TempDir
	Path dir;

	@Test
	void documentsTheRequirementAndUnstereotypedPropertySets() throws Exception {
		String html = Documents.write(new RequirementsProperties(), dir, "src/test/resources/models/properties.model", "Needs");

		assertTrue(html.contains("Annex: Requirement properties</h1>"), html);
		assertTrue(html.contains("1.1 Properties for Requirement attributes</h2>"), html);
		assertTrue(html.contains("<td>Priority</td><td>How soon the requirement must be met.</td>"), html);
		assertTrue(html.contains("1.2 Properties for Common attributes</h2>"), html);
		assertTrue(html.contains("<td>Owner name</td><td>The person who answers for the element.</td>"), html);
		assertFalse(html.contains("Draft requirement flag"), html);
		assertFalse(html.contains("Goal attributes"), html);
	}
}
