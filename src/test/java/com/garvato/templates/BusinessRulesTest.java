/*
 * Renders the BusinessRules template on businessrules.model from the Sales rules container. It
 * checks the numbered chapters, and for each rule its links, texts and property table, then the
 * closing index. Rule names are written as paragraphs with generated ids that the index links back
 * to.
 */
package com.garvato.templates;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BusinessRulesTest {
	@TempDir
	Path dir;

	@Test
	void documentsTheRulesOfTheContainerAndItsIndex() throws Exception {
		String html = Documents.write(new BusinessRules(), dir, "src/test/resources/models/businessrules.model",
				"Sales rules");

		// The description block must appear in exactly this order: the two paragraphs, the div,
		// the diagram line and its text.
		assertTrue(html.contains("<h1>1 Sales rules</h1>\n<h2>1.1 Description</h2>\n<p>The rules that govern sales.</p>\n"
				+ "<p>Rules agreed with the sales department.</p>\n<div>Sales handbook, chapter 3.</div>\n"
				+ "<p class=\"diagram\">Diagram: Sales rules overview - Sales rules overview</p>\n"
				+ "<p>How the sales rules fit together.</p>"), html);
		// Only the prefix of the generated id is checked here, because its digits are not fixed by
		// the test.
		assertTrue(html.contains("<h2>1.2 List of business rules</h2>\n<p id=\"e"), html);
		assertTrue(html.contains("\">Credit limit</p>\n"
				+ "<p>Implemented by Credit check</p>\n<p>Refines Payment terms</p>\n"
				+ "<p>Related to Delivery within a week</p>\n<p>Referes to Customer account</p>\n"
				+ "<p>An order may not exceed the customer's credit limit.</p>\n<p>The limit is reviewed every year.</p>\n"
				+ "<div>Credit policy, section 2.</div>\n<div>Rule sheet of the credit limit.</div>\n"
				+ "<p class=\"diagram\">Diagram: Credit limit flow - Credit limit flow</p>\n<p>Where the limit is checked.</p>"),
				html);
		assertTrue(html.contains("<caption>Credit limit</caption>\n<tr><th>Property</th><th>Value</th></tr>\n"
				+ "<tr><td>Priority</td><td>High</td></tr>\n<tr><td>Status</td><td>Approved</td></tr>"), html);
		assertTrue(html.contains("<h1>2 Delivery rules</h1>"), html);
		assertTrue(html.contains("<p>Goods in stock are delivered within a week.</p>"), html);
		// The index is sorted by name, not by document order: Credit limit, Delivery within a
		// week, Payment terms. That is why the regex that follows refers to the captured ids in
		// the order 1, 3, 2.
		assertTrue(html.contains("<h1>3 Index of business rules</h1>"), html);
		// Each index link lands on the rule's bookmarked name
		assertTrue(html.matches("(?s).*<p id=\"(e\\d+)\">Credit limit</p>.*<p id=\"(e\\d+)\">Payment terms</p>"
				+ ".*<p id=\"(e\\d+)\">Delivery within a week</p>.*<p><a href=\"#\\1\">Credit limit</a></p>\n"
				+ "<p><a href=\"#\\3\">Delivery within a week</a></p>\n<p><a href=\"#\\2\">Payment terms</a></p>\n</body>.*"), html);
		// These elements must stay out of the whole document, index included.
		assertFalse(html.contains("Secret discount"), html);
		assertFalse(html.contains("Internal rules"), html);
		assertFalse(html.contains("Kept out"), html);
	}
}
