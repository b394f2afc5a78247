// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.navigation;

import java.util.List;

import com.modelio.module.documentpublisher.nodes.model.AbstractNodeType;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import org.modelio.vcore.smkernel.mapi.MObject;
import standin.ModelObject;

/** Follows the relation named "relation" and keeps the instances of the output metaclass. */
public class SmartNavigationNode {
	public static class SmartNavigationType extends AbstractNodeType {
		public SmartNavigationType() {
			super(new NavigationBehavior() {
				@Override
				protected List<MObject> find(NodeInstance node, ModelObject input) {
					return outputs(node, input.related(node.getParameter("relation")));
				}
			});
		}
	}
}
