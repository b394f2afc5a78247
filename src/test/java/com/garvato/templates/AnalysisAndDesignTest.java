/*
 * Runs the AnalysisAndDesign template on analysis.model with the Shop package selected and checks
 * the HTML it writes, piece by piece, with contains. It covers the glossary, the package heading
 * with its link to the owning package, constraints, enumerations, interface and class sections,
 * operation signatures with their in-parameters, qualified association ends, the parts table of
 * Order, data types and activities. The last three checks make sure Spy, Secret and hidden stay
 * out.
 */
package com.garvato.templates;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AnalysisAndDesignTest {
	@TempDir
	Path dir;

	@Test
	void documentsThePackageItsClassifiersAndTheirMembers() throws Exception {
		String html = Documents.write(new AnalysisAndDesign(), dir, "src/test/resources/models/analysis.model", "Shop");

		assertTrue(html.contains("<td>Customer</td><td>A person who buys goods.</td>"), html);
		assertTrue(html.contains("Package &quot;Shop&quot;</h1>\n<p>from Package <a"), html);
		assertTrue(html.contains("<div>The shop specification text.</div>"), html);
		// Expressions such as stock >= 0 come out HTML-escaped, so the check looks for &gt;.
		assertTrue(html.contains("<td>positive stock</td><td>stock &gt;= 0</td><td>No good has a negative stock.</td>"), html);
		assertTrue(html.contains("<td>PaymentKind</td><td><p>Card</p>\n<p>Cash</p>\n</td><td>The ways to pay.</td>"), html);
		assertTrue(html.contains("Interface &quot;Payable&quot;</h2>"), html);
		assertTrue(html.contains("<td>Receipt pay (In amount Money,In method PaymentKind)</td><td><p>Pays the amount due.</p>"), html);
		assertTrue(html.contains("Class &quot;Order&quot;</h2>"), html);
		assertTrue(html.contains("<td>total : [1..1] Money</td><td><p>The sum of the order lines.</p>"), html);
		assertTrue(html.contains("<td>holds-&gt;lines : [0..*] (lineNo : [1..1] Money)"), html);
		assertTrue(html.contains("<caption>Parts of Class &quot;Order&quot;</caption>\n<tr><th>Name</th><th>Value</th></tr>\n"
				+ "<tr><td>firstOrder</td><td>order one</td></tr>\n</table>"), html);
		assertTrue(html.contains("DataType &quot;Money&quot;</h2>"), html);
		assertTrue(html.contains("Activity &quot;Paying&quot;</h2>\n<p>The steps of a payment.</p>"), html);
		assertFalse(html.contains("Spy"), html);
		assertFalse(html.contains("Secret"), html);
		assertFalse(html.contains("hidden"), html);
	}
}
