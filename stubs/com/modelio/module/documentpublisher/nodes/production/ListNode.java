// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.production;

import com.modelio.module.documentpublisher.nodes.model.AbstractNodeType;

/** A list of the items its children write; nothing when it has none. */
public class ListNode {
	public static class ListType extends AbstractNodeType {
		public ListType() {
			super(new ProductionBehavior.Wrapping("ul", null));
		}
	}
}
