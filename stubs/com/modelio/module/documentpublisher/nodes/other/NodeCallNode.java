// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.other;

import com.modelio.module.documentpublisher.nodes.model.AbstractNodeType;
import com.modelio.module.documentpublisher.nodes.production.ProductionBehavior;

/** A call to another node of the template: what that node writes passes through. */
public class NodeCallNode {
	public static class NodeCallType extends AbstractNodeType {
		public NodeCallType() {
			super(new ProductionBehavior.PassThrough());
		}
	}
}
