// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.template.context;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import org.modelio.vcore.smkernel.mapi.MObject;

/** The element being produced, its parameters, and the nested contexts of the iterations below it. */
public class IterationContext {
	private final MObject element;
	private final Map<String, Object> parameters = new HashMap<>();
	private final Deque<IterationContext> contexts = new ArrayDeque<>();

	public IterationContext(MObject element) {
		this.element = element;
	}

	public void setParameter(String name, Object value) {
		parameters.put(name, value);
	}

	public Object getParameter(String name) {
		return parameters.get(name);
	}

	public void addContext(IterationContext context) {
		contexts.push(context);
	}

	public void removeContext() {
		contexts.pop();
	}
}
