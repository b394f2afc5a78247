// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.navigation;

import java.util.List;

import com.modelio.module.documentpublisher.nodes.model.AbstractNodeType;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import org.modelio.vcore.smkernel.mapi.MObject;
import standin.ModelObject;

/** Finds the instances of the output metaclass anywhere below the input element. */
public class SmartFinderNode {
	public static class SmartFinderType extends AbstractNodeType {
		public SmartFinderType() {
			super(new NavigationBehavior() {
				@Override
				protected List<MObject> find(NodeInstance node, ModelObject input) {
					return outputs(node, input.descendants());
				}
			});
		}
	}
}
