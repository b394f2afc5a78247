// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.navigation;

import java.util.List;

import com.modelio.module.documentpublisher.nodes.model.AbstractNodeType;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import org.modelio.vcore.smkernel.mapi.MObject;
import standin.ModelObject;

/** Follows the relation named "relation", whatever the metaclass of what it reaches. */
public class SimpleNavigationNode {
	public static class SimpleNavigationType extends AbstractNodeType {
		public SimpleNavigationType() {
			super(new NavigationBehavior() {
				@Override
				protected List<MObject> find(NodeInstance node, ModelObject input) {
					return input.related(node.getParameter("relation"));
				}
			});
		}
	}
}
