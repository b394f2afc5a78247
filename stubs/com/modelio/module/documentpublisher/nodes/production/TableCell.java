// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.production;

import java.util.List;
import java.util.TreeMap;

import com.modelio.module.documentpublisher.nodes.model.AbstractNodeType;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.generator.HtmlDocument;
import com.modelio.module.documentpublisher.nodes.template.generator.HtmlDocument.Frame;

/**
 * A cell of the enclosing table, at column "columnIndex" of the current row; a cell whose column
 * the current row already holds, or lies before, starts a new row.
 */
public class TableCell {
	public static class TableCellType extends AbstractNodeType {
		public TableCellType() {
			super(new ProductionBehavior() {
				@Override
				protected boolean end(NodeInstance node, Frame frame, HtmlDocument document) {
					String content = frame.text + frame.content;
					Frame table = document.table();
					if (table == null) {
						document.out().append(content);
						return !content.isEmpty();
					}
					int column = Integer.parseInt(node.getParameter("columnIndex"));
					List<TreeMap<Integer, String>> rows = table.rows;
					if (rows.isEmpty() || rows.get(rows.size() - 1).lastKey() >= column)
						rows.add(new TreeMap<>());
					rows.get(rows.size() - 1).put(column, content);
					return true;
				}
			});
		}
	}
}
