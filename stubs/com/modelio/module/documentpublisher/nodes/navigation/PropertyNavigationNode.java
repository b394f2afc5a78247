// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.navigation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.modelio.module.documentpublisher.nodes.model.AbstractNodeType;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import org.modelio.metamodel.uml.infrastructure.properties.PropertyDefinition;
import org.modelio.vcore.smkernel.mapi.MObject;
import standin.ModelObject;

/** Gives the element's properties, one element each, named after the property and holding its value. */
public class PropertyNavigationNode {
	public static class PropertyNavigationType extends AbstractNodeType {
		public PropertyNavigationType() {
			super(new NavigationBehavior() {
				@Override
				protected List<MObject> find(NodeInstance node, ModelObject input) {
					List<MObject> result = new ArrayList<>();
					for (Map.Entry<String, String> property : input.getProperties().entrySet()) {
						MObject element = ModelObject.create(PropertyDefinition.class, property.getKey());
						ModelObject.of(element).setAttribute("Value", property.getValue());
						result.add(element);
					}
					return result;
				}
			});
		}
	}
}
