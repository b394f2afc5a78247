/*
 * Renders the English Process template on process.model from the Ordering package and checks the
 * section of the Handle order activity. It checks the activity's description and diagram, and the
 * tables that list Sales desk, Order received, Invoice sent, Order form and the Packing node with
 * its metaclass. It also checks the actions with their texts, including the sentence for an action
 * that calls another activity. Back office, Shred papers and Yearly audit must not appear.
 */
package com.garvato.templates;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProcessTest {
	@TempDir
	Path dir;

	@Test
	void documentsTheActivitiesOfThePackage() throws Exception {
		String html = Documents.write(new Process(), dir, "src/test/resources/models/process.model", "Ordering");

		assertTrue(html.contains("[Activity]: Handle order</h2>"), html);
		assertTrue(html.contains("<p>The shop handles an order from receipt to shipping.</p>"), html);
		assertTrue(html.contains("<p>The flow of an order through the shop.</p>"), html);
		assertTrue(html.contains("Diagram: Handle order flow"), html);
		assertTrue(html.contains("<td>Sales desk</td><td>Takes the orders of the customers.</td>"), html);
		assertTrue(html.contains("<td>Order received</td><td>A customer sends an order.</td>"), html);
		assertTrue(html.contains("<td>Invoice sent</td><td>The customer gets the invoice.</td>"), html);
		assertTrue(html.contains("<p>Record order</p>\n<p>The clerk records the order in the book.</p>"), html);
		// Only the start of the sentence is checked, up to the called activity's name and its
		// period.
		assertTrue(html.contains("<p>This action calls the Stock check activity."), html);
		assertTrue(html.contains("<p>Compute total</p>\n<p>The till adds up the prices.</p>"), html);
		assertTrue(html.contains("<td>Order form</td><td>The paper the customer fills in.</td>"), html);
		assertTrue(html.contains("<td>Packing</td><td>StructuredActivityNode</td><td>The goods are wrapped and boxed.</td>"), html);
		assertFalse(html.contains("Back office"), html);
		assertFalse(html.contains("Shred papers"), html);
		assertFalse(html.contains("Yearly audit"), html);
	}
}
