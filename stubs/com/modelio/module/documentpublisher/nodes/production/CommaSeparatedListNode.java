// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.production;

import com.modelio.module.documentpublisher.nodes.model.AbstractNodeType;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.generator.HtmlDocument;
import com.modelio.module.documentpublisher.nodes.template.generator.HtmlDocument.Frame;

/**
 * One item of a list written inline: the node runs once for each element navigated, and joins the
 * items with "separator", the first preceded by "startSeparator", the last followed by "endSeparator".
 */
public class CommaSeparatedListNode {
	public static class CommaSeparatedListType extends AbstractNodeType {
		public CommaSeparatedListType() {
			super(new ProductionBehavior() {
				@Override
				protected boolean end(NodeInstance node, Frame frame, HtmlDocument document) {
					StringBuilder out = document.out();
					if (frame.index == 0)
						out.append(HtmlDocument.escape(node.getParameter("startSeparator")));
					out.append(frame.text).append(frame.content);
					String separator = frame.index < frame.count - 1 ? "separator" : "endSeparator";
					out.append(HtmlDocument.escape(node.getParameter(separator)));
					return true;
				}
			});
		}
	}
}
