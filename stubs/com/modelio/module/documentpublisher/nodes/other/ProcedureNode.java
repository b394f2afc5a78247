// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.other;

import com.modelio.module.documentpublisher.nodes.model.AbstractNodeType;
import com.modelio.module.documentpublisher.nodes.production.ProductionBehavior;

/** A procedure of the template: what its nodes write passes through. */
public class ProcedureNode {
	public static class ProcedureType extends AbstractNodeType {
		public ProcedureType() {
			super(new ProductionBehavior.PassThrough());
		}
	}
}
