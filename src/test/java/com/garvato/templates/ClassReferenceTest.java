/*
 * Renders the ClassReference template on classes.model for the Shop package and checks its summary
 * table, where each name links to its section and is followed in brackets by the metaclass and
 * another label, as in "(Enumeration - state)". It then checks the sections themselves: origin
 * line, inheritance link, specification, attribute and operation rows, owned activities and
 * sequence diagrams.
 */
package com.garvato.templates;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClassReferenceTest {
	@TempDir
	Path dir;

	@Test
	void documentsTheClassesInterfacesEnumerationsAndDataTypesOfThePackage() throws Exception {
		String html = Documents.write(new ClassReference(), dir, "src/test/resources/models/classes.model", "Shop");

		assertTrue(html.contains("Status</a> (Enumeration - state)</td><td>The states of an order.</td>"), html);
		assertTrue(html.contains("Money</a> (DataType - value)</td><td>An amount in euros.</td>"), html);
		assertTrue(html.contains("Enumeration &quot;Status&quot;</h2>\n<p>from Package Root.Shop</p>\n<p>An order is open, then closed.</p>"), html);
		assertTrue(html.contains("<tr><td>Closed</td><td>The order is shipped.</td></tr>"), html);
		assertTrue(html.contains("<p>Inherits from: <a href=\"#"), html);
		assertTrue(html.contains("<div>Money follows the accounting rules.</div>"), html);
		assertTrue(html.contains("<tr><td>date : [1..1] Money</td><td><p>The day the order was placed.</p>"), html);
		// The operation name is wrapped in a span with a generated id, so this check uses matches
		// with \d+ instead of contains. The (?s) flag lets .* run across line breaks.
		assertTrue(html.matches("(?s).*<td>Money <span id=\"e\\d+\">total</span> \\(In discount Money\\)</td><td>Sums the prices of the items\\..*"), html);
		assertTrue(html.contains("<p>Activity &quot;Ordering&quot;</p>\n<p>The steps of an order.</p>"), html);
		assertTrue(html.contains("Pricing sequence</h2>\n<p>from <a href=\"#"), html);
		assertFalse(html.contains("Secret"), html);
	}
}
