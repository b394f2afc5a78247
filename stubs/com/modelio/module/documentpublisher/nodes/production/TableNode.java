// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.production;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.modelio.module.documentpublisher.nodes.model.AbstractNodeType;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import com.modelio.module.documentpublisher.nodes.template.generator.HtmlDocument;
import com.modelio.module.documentpublisher.nodes.template.generator.HtmlDocument.Frame;
import org.modelio.vcore.smkernel.mapi.MObject;
import standin.ModelObject;

/**
 * A table of "nbLines" columns: the header titles "headerTitle0", "headerTitle1", ... one a column,
 * then the rows of the cells that its children place. Nothing is written when no cell was placed.
 */
public class TableNode {
	public static class TableType extends AbstractNodeType {
		public TableType() {
			super(new TableBehavior());
		}
	}

	static class TableBehavior extends ProductionBehavior {
		@Override
		protected void begin(NodeInstance node, Frame frame, MObject input, IterationContext context) {
			frame.rows = new ArrayList<>();
			frame.text = caption(node, input);
		}

		@Override
		protected boolean end(NodeInstance node, Frame frame, HtmlDocument document) {
			List<String> headers = new ArrayList<>();
			for (int i = 0; i < Integer.parseInt(node.getParameter("nbLines")); i++)
				headers.add(node.getParameter("headerTitle" + i));
			return write(document, node.isParameterTrue("tableWithHeader") ? headers : List.of(), frame);
		}
	}

	/** The table of the properties of the element ("content" CURRENT): a row of name and value each. */
	public static ProductionBehavior propertyTable() {
		return new ProductionBehavior() {
			@Override
			protected void begin(NodeInstance node, Frame frame, MObject input, IterationContext context) {
				frame.rows = new ArrayList<>();
				frame.text = caption(node, input);
				for (Map.Entry<String, String> property : ModelObject.of(input).getProperties().entrySet()) {
					TreeMap<Integer, String> row = new TreeMap<>();
					row.put(0, HtmlDocument.escape(property.getKey()));
					row.put(1, HtmlDocument.escape(property.getValue()));
					frame.rows.add(row);
				}
			}

			@Override
			protected boolean end(NodeInstance node, Frame frame, HtmlDocument document) {
				return write(document, List.of("Property", "Value"), frame);
			}
		};
	}

	private static String caption(NodeInstance node, MObject input) {
		return HtmlDocument.escape(ProductionBehavior.resolve(node, node.getParameter("caption"), input));
	}

	/** Writes the table; returns false, writing nothing, when it has no rows. */
	static boolean write(HtmlDocument document, List<String> headers, Frame table) {
		List<TreeMap<Integer, String>> rows = table.rows;
		if (rows.isEmpty())
			return false;
		int columns = headers.size();
		for (TreeMap<Integer, String> row : rows)
			columns = Math.max(columns, row.lastKey() + 1);
		StringBuilder out = document.out().append("<table>\n");
		if (!table.text.isEmpty())
			out.append("<caption>").append(table.text).append("</caption>\n");
		if (!headers.isEmpty()) {
			out.append("<tr>");
			for (String header : headers)
				out.append("<th>").append(HtmlDocument.escape(header)).append("</th>");
			out.append("</tr>\n");
		}
		for (TreeMap<Integer, String> row : rows) {
			out.append("<tr>");
			for (int column = 0; column < columns; column++)
				out.append("<td>").append(row.getOrDefault(column, "")).append("</td>");
			out.append("</tr>\n");
		}
		out.append("</table>\n");
		return true;
	}
}
