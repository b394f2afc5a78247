// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.navigation;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import org.modelio.vcore.smkernel.mapi.MObject;
import standin.ModelObject;

/** What every navigation does: find the elements, then sort them by name when "sort" is true. */
public abstract class NavigationBehavior implements INavigationBehavior<NodeInstance, Object> {
	@Override
	public List<MObject> navigate(NodeInstance node, MObject input, int index, int count, IterationContext context) {
		List<MObject> result = new ArrayList<>(find(node, ModelObject.of(input)));
		if (node.isParameterTrue("sort"))
			result.sort(Comparator.comparing(MObject::getName));
		return result;
	}

	protected abstract List<MObject> find(NodeInstance node, ModelObject input);

	/** The elements that are instances of the node's output metaclass and carry its "outputStereotype". */
	protected static List<MObject> outputs(NodeInstance node, List<MObject> elements) {
		List<MObject> result = new ArrayList<>();
		for (MObject element : elements)
			if (node.getOutputMetaclass().isInstance(element) && stereotyped(node, "outputStereotype", element))
				result.add(element);
		return result;
	}

	/** True when the stereotype parameter is unset or "None", or when the element carries it; "No Stereotype" asks for an element without any. */
	protected static boolean stereotyped(NodeInstance node, String parameter, MObject element) {
		String stereotype = node.getParameter(parameter);
		if (stereotype.equals("No Stereotype"))
			return ModelObject.of(element).related("Extension").isEmpty();
		return stereotype.isEmpty() || stereotype.equals("None") || ModelObject.of(element).hasStereotype(stereotype);
	}

	/** The element's owned elements of one metaclass whose name is the node's parameter. */
	protected static List<MObject> named(ModelObject input, Class<?> metaclass, String name) {
		List<MObject> result = new ArrayList<>();
		for (MObject element : input.owned())
			if (metaclass.isInstance(element) && element.getName().equals(name))
				result.add(element);
		return result;
	}
}
