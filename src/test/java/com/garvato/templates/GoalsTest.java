/*
 * Renders the Goals template on goals.model from the Objectives container. It checks the
 * description block and, for each goal, its relation lines (part of, influences, guarantees,
 * measures, assignments), texts, diagrams and property table. It also checks the Service goals
 * sub-container and the index of links, and that Secret goal and Hidden goals stay out.
 */
package com.garvato.templates;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GoalsTest {
	@TempDir
	Path dir;

	@Test
	void documentsTheGoalsOfTheContainerAndItsSubContainers() throws Exception {
		String html = Documents.write(new Goals(), dir, "src/test/resources/models/goals.model", "Objectives");

		assertTrue(html.contains("Objectives</h1>\n<h2>1.1 Description</h2>\n<p>The goals of the shop for the year.</p>\n"
				+ "<p>What the shop wants to reach.</p>\n<div>The goals as agreed by the board.</div>\n"
				+ "<p class=\"diagram\">Diagram: Goals overview - Goals overview</p>\n<p>How the goals hang together.</p>"), html);
		// Relations show up on both ends: Grow sales has an outgoing positive influence here, and
		// further on a goal shows "Positive influence from Grow sales" while another shows a
		// negative one from it.
		assertTrue(html.contains("\">Grow sales</p>\n<p>Part of Objectives</p>\n<p>Positive influence to Keep customers</p>"), html);
		assertTrue(html.contains("<p>Guaranteed by Web shop</p>\n<p>Measured by Order tracker</p>\n"
				+ "<p>Negative influence from Grow sales</p>\n<p>Spend less on stock.</p>"), html);
		assertTrue(html.contains("<p>Assigned to Order tracker</p>\n<p>Positive influence from Grow sales</p>"), html);
		assertTrue(html.contains("<div>Sales reach one million.</div>\n<p class=\"diagram\">Diagram: Sales goal map"), html);
		assertTrue(html.contains("<tr><td>Priority</td><td>High</td></tr>"), html);
		assertTrue(html.contains("Service goals</h1>"), html);
		assertTrue(html.contains(">Cut costs</a></p>\n<p><a href=\"#"), html);
		assertFalse(html.contains("Secret goal"), html);
		assertFalse(html.contains("Hidden goals"), html);
	}
}
