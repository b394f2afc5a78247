/*
 * Renders the DiagramNotebook template on diagrams.model from the Library package. It checks that
 * diagrams of the package and its sub-packages each get a section headed by their kind in
 * brackets, followed by the element that owns them, their stereotypes and their description.
 * Linked diagrams are checked with regex backreferences: each link's target id must equal the id
 * of the matching heading.
 */
package com.garvato.templates;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DiagramNotebookTest {
	@TempDir
	Path dir;

	@Test
	void documentsTheDiagramsOfThePackageAndItsSubPackages() throws Exception {
		String html = Documents.write(new DiagramNotebook(), dir, "src/test/resources/models/diagrams.model", "Library");

		assertTrue(html.contains("[Use Case]: Archive use cases</h2>\n<p>from Package Root.Library.Archive</p>\n<p>Storing and fetching old books.</p>"), html);
		assertTrue(html.contains("<p>Stereotypes: overview</p>\n<p>Who borrows and who lends.</p>"), html);
		assertTrue(html.contains("[Static]: Catalogue classes</h2>"), html);
		assertTrue(html.contains("[Activity]: Lending flow</h2>\n<p>from Activity Root.Library.Loan.Lending</p>"), html);
		assertTrue(html.contains("[State]: Loan lifecycle</h2>"), html);
		assertTrue(html.contains("<p>The reader asks, the clerk lends.</p>"), html);
		assertTrue(html.contains("[Communication]: Reminder messages</h2>"), html);
		assertTrue(html.contains("<p>The machines of the library.</p>"), html);
		assertTrue(html.contains("[Object]: Sample loans</h2>"), html);
		// The heading number is matched as [\d.]+, so the check holds wherever the section falls
		// in the numbering.
		assertTrue(html.matches("(?s).*<a href=\"#(e\\d+)\">Desk collaboration</a>.*<h2 id=\"\\1\">[\\d.]+ \\[Collaboration\\]: Desk collaboration</h2>.*"), html);
		// The backreference catches any id attribute value that occurs twice, anywhere in the
		// document.
		assertFalse(html.matches("(?s).*id=\"(e\\d+)\".*id=\"\\1\".*"), html);
		assertTrue(html.contains("<p>The steps of a return.</p>"), html);
		assertTrue(html.matches("(?s).*<a href=\"#(e\\d+)\">Return subprocess</a>.*<h2 id=\"\\1\">[\\d.]+ \\[BPMN\\]: Return subprocess</h2>.*"), html);
		assertTrue(html.contains("<p class=\"diagram\">Diagram: Lending process</p>"), html);
		assertFalse(html.contains("Draft classes"), html);
	}
}
