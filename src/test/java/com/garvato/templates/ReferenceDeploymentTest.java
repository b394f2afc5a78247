/*
 * Renders the ReferenceDeployment template on deployment.model from the Delivery package and
 * checks the artifact catalogue. Each artifact gets a summary link, then a section with its
 * origin, texts, stereotypes, file name and diagram, then a table of classes with their
 * descriptions. secret.jar and Audit log must not appear.
 */
package com.garvato.templates;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReferenceDeploymentTest {
	@TempDir
	Path dir;

	@Test
	void cataloguesTheArtifactsOfThePackage() throws Exception {
		String html = Documents.write(new ReferenceDeployment(), dir, "src/test/resources/models/deployment.model",
				"Delivery");

		assertTrue(html.contains(">shop.war</a></td><td>The web shop, packed for the server.</td>"), html);
		assertTrue(html.contains("shop.war</h2>\n<p>provient de Package Root.Delivery.Server</p>"), html);
		assertTrue(html.contains("<p>Holds the pages and services of the shop.</p>\n"
				+ "<div>How to install the shop on the server.</div>"), html);
		// The stereotypes are joined by a comma with no space.
		assertTrue(html.contains("<p>Stéréotypes: webapp,deployable</p>\n<p>Nom de fichier: shop-1.0.war</p>"), html);
		assertTrue(html.contains("Diagram: Shop deployment - Shop deployment</p>\n<p>The shop runs on one server.</p>"), html);
		assertTrue(html.contains("<tr><td>Class Cart</td><td>The goods a customer picked.</td></tr>\n</table>"), html);
		assertTrue(html.contains("<tr><td>Class Order</td><td>An order placed by a customer.</td></tr>"), html);
		assertFalse(html.contains("secret.jar"), html);
		assertFalse(html.contains("Audit log"), html);
	}
}
