// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.navigation;

import java.util.ArrayList;
import java.util.List;

import com.modelio.module.documentpublisher.nodes.model.AbstractNodeType;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import org.modelio.vcore.smkernel.mapi.MObject;
import standin.ModelObject;

/** Goes up to the root of the model and gives every element of the output metaclass in it, such as the property sets when "RootKind" is PROPERTY_SET. */
public class RootNavigationNode {
	public static class RootNavigationType extends AbstractNodeType {
		public RootNavigationType() {
			super(new NavigationBehavior() {
				@Override
				protected List<MObject> find(NodeInstance node, ModelObject input) {
					ModelObject root = input;
					while (root.owner() != null)
						root = ModelObject.of(root.owner());
					List<MObject> all = new ArrayList<>(root.descendants());
					all.add(0, root.proxy());
					return outputs(node, all);
				}
			});
		}
	}
}
