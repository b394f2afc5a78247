// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.production;

import com.modelio.module.documentpublisher.nodes.model.AbstractNodeType;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import com.modelio.module.documentpublisher.nodes.template.generator.HtmlDocument;
import com.modelio.module.documentpublisher.nodes.template.generator.HtmlDocument.Frame;
import org.modelio.vcore.smkernel.mapi.MObject;
import standin.ModelObject;

/** A link to the element, showing its text (its name as the templates write it). */
public class ReferenceNode {
	public static class ReferenceType extends AbstractNodeType {
		public ReferenceType() {
			super(new ProductionBehavior() {
				@Override
				protected void begin(NodeInstance node, Frame frame, MObject input, IterationContext context) {
					frame.text = "<a href=\"#" + ModelObject.of(input).getId() + "\">" + frame.text + "</a>";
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
