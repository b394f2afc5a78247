// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.production;

import com.modelio.module.documentpublisher.nodes.model.AbstractNodeType;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import com.modelio.module.documentpublisher.nodes.template.generator.HtmlDocument;
import com.modelio.module.documentpublisher.nodes.template.generator.HtmlDocument.Frame;
import org.modelio.vcore.smkernel.mapi.MObject;
import standin.ModelObject;

/** An extern document: its content, written in place; nothing when it is empty. */
public class ExternDocumentNode {
	public static class ExternDocumentType extends AbstractNodeType {
		public ExternDocumentType() {
			super(new ProductionBehavior.Wrapping("div", null) {
				@Override
				protected void begin(NodeInstance node, Frame frame, MObject input, IterationContext context) {
					frame.text = HtmlDocument.escape(ModelObject.of(input).attribute("Content"));
				}
			});
		}
	}
}
