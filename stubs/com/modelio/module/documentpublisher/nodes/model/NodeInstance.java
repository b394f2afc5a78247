// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.model;

import java.util.HashMap;
import java.util.Map;

import com.modelio.module.documentpublisher.nodes.NodeManager;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;

/** One node of a template: its type, its parameters and the activation it runs in. */
public class NodeInstance {
	private final Map<String, Object> parameters = new HashMap<>();
	private INodeType nodeType;
	private ActivationContext context;
	private Class<?> inputMetaclass;
	private Class<?> outputMetaclass;
	private boolean bookmark;

	public NodeInstance() {
	}

	public NodeInstance(INodeType nodeType) {
		this.nodeType = nodeType;
	}

	/** Resolves the type through the NodeManager; a name that nothing registered fails. */
	public void setNodeTypeClass(String className) {
		nodeType = NodeManager.getInstance().getNodeType(className);
	}

	public INodeType getNodeType() {
		return nodeType;
	}

	public void setContext(ActivationContext context) {
		this.context = context;
	}

	public ActivationContext getContext() {
		return context;
	}

	public void setParameter(String name, String value) {
		parameters.put(name, value);
	}

	public void setParameter(String name, boolean value) {
		parameters.put(name, value);
	}

	public void setParameter(String name, int value) {
		parameters.put(name, value);
	}

	/** The parameter as text, "" when it was not set. */
	public String getParameter(String name) {
		Object value = parameters.get(name);
		return value == null ? "" : value.toString();
	}

	public boolean isParameterTrue(String name) {
		return Boolean.TRUE.equals(parameters.get(name));
	}

	public void setInputMetaclass(Class<?> metaclass) {
		inputMetaclass = metaclass;
	}

	public void setOutputMetaclass(Class<?> metaclass) {
		outputMetaclass = metaclass;
	}

	public Class<?> getOutputMetaclass() {
		return outputMetaclass;
	}

	public void setBookmark(boolean bookmark) {
		this.bookmark = bookmark;
	}

	public boolean isBookmark() {
		return bookmark;
	}
}
