// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.other;

import com.modelio.module.documentpublisher.nodes.model.AbstractNodeType;
import com.modelio.module.documentpublisher.nodes.production.ProductionBehavior;

/** A node that writes nothing of its own. */
public class DummyNode {
	public static class DummyNodeType extends AbstractNodeType {
		public DummyNodeType() {
			super(new ProductionBehavior.PassThrough());
		}
	}
}
