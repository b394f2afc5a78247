// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.production;

import com.modelio.module.documentpublisher.nodes.model.AbstractNodeType;

/** A paragraph of its text and what its children write; dropped when empty and "removeEmptyParagraph" is true. */
public class ParagraphNode {
	public static class ParagraphType extends AbstractNodeType {
		public ParagraphType() {
			super(new ProductionBehavior.Wrapping("p", "removeEmptyParagraph"));
		}
	}
}
