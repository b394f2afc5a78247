// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.navigation;

import java.util.List;

import com.modelio.module.documentpublisher.nodes.model.AbstractNodeType;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import org.modelio.vcore.smkernel.mapi.MObject;
import standin.ModelObject;

/** Passes the input element on when it is of the output metaclass, matches "nameFilter" and carries "inputStereotype". */
public class FilterNode {
	public static class FilterType extends AbstractNodeType {
		public FilterType() {
			super(new NavigationBehavior() {
				@Override
				protected List<MObject> find(NodeInstance node, ModelObject input) {
					MObject element = input.proxy();
					String nameFilter = node.getParameter("nameFilter");
					boolean passes = node.getOutputMetaclass().isInstance(element)
							&& (nameFilter.isEmpty() || element.getName().matches(nameFilter))
							&& stereotyped(node, "inputStereotype", element);
					return passes ? List.of(element) : List.of();
				}
			});
		}
	}
}
