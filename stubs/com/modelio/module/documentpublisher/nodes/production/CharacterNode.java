// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.production;

import com.modelio.module.documentpublisher.nodes.model.AbstractNodeType;

/** Text written inline, inside the enclosing paragraph. */
public class CharacterNode {
	public static class CharacterType extends AbstractNodeType {
		public CharacterType() {
			super(new ProductionBehavior.PassThrough());
		}
	}
}
