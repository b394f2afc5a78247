// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.production;

import com.modelio.module.documentpublisher.nodes.model.AbstractNodeType;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import com.modelio.module.documentpublisher.nodes.template.generator.HtmlDocument;
import com.modelio.module.documentpublisher.nodes.template.generator.HtmlDocument.Frame;
import org.modelio.vcore.smkernel.mapi.MObject;

/** A diagram: the stand-in renders no picture, it writes a line naming the diagram, with its caption. */
public class DiagramNode {
	public static class DiagramType extends AbstractNodeType {
		public DiagramType() {
			super(new ProductionBehavior() {
				@Override
				protected void begin(NodeInstance node, Frame frame, MObject input, IterationContext context) {
					String caption = HtmlDocument.escape(resolve(node, node.getParameter("caption"), input));
					frame.text = "<p class=\"diagram\">Diagram: " + HtmlDocument.escape(input.getName())
							+ (caption.isEmpty() ? "" : " - " + caption) + "</p>\n";
				}

				@Override
				protected boolean end(NodeInstance node, Frame frame, HtmlDocument document) {
					document.out().append(frame.text).append(frame.content);
					return true;
				}
			});
		}
	}
}
