/*
 * Renders the UseCases template for the "Sales" package of a model file into the temporary
 * directory, then checks the returned HTML for the actors' rows, the numbered use case headings
 * with their descriptions and actors, and that nothing about the auditor appears.
 */
package com.garvato.templates;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UseCasesTest {
	@TempDir
	Path dir;

	@Test
	void documentsTheActorsAndUseCasesOfThePackage() throws Exception {
		String html = Documents.write(new UseCases(), dir, "stubs/standin/usecases.model", "Sales");

		// Each check passes the whole HTML as its message, so a failure shows the page that was
		// produced.
		assertTrue(html.contains("<td>Customer</td><td>A person who buys goods from the shop.</td>"), html);
		assertTrue(html.contains("<td>Clerk</td><td>An employee who prepares the orders.</td>"), html);
		assertTrue(html.contains("<h2>3.1 Use Case: Cancel order</h2>"), html);
		assertTrue(html.contains("<h2>3.2 Use Case: Place order</h2>"), html);
		assertTrue(html.contains("<p>The customer picks goods and confirms the order.</p>"), html);
		// The actors are expected joined by a bare comma, with no space.
		assertTrue(html.contains("<p>Customer,Clerk</p>"), html);
		assertTrue(html.contains("<p>The customer fills the basket, then pays.</p>"), html);
		assertFalse(html.contains("Auditor"), html);
		assertFalse(html.contains("Audit accounts"), html);
	}
}
