// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.model;

/** A node type that holds one behaviour, shared by every node of that type. */
public abstract class AbstractNodeType implements INodeType {
	private final Object behavior;

	protected AbstractNodeType(Object behavior) {
		this.behavior = behavior;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <B> B getNodeBehavior() {
		return (B) behavior;
	}
}
