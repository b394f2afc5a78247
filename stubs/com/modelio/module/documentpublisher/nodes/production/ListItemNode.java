// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.production;

import com.modelio.module.documentpublisher.nodes.model.AbstractNodeType;

/** One item of a list. */
public class ListItemNode {
	public static class ListItemType extends AbstractNodeType {
		public ListItemType() {
			super(new ProductionBehavior.Wrapping("li", null));
		}
	}
}
