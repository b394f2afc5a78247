// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes;

import java.util.HashMap;
import java.util.Map;

import com.modelio.module.documentpublisher.nodes.model.INodeType;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;

/** Keeps the registered node types by the canonical name of their class, as the templates write it. */
public class NodeManager {
	private static final NodeManager INSTANCE = new NodeManager();

	private final Map<String, INodeType> nodeTypes = new HashMap<>();

	public static NodeManager getInstance() {
		return INSTANCE;
	}

	public synchronized void registerNode(NodeInstance node) {
		nodeTypes.put(node.getNodeType().getClass().getCanonicalName(), node.getNodeType());
	}

	public synchronized INodeType getNodeType(String className) {
		INodeType type = nodeTypes.get(className);
		if (type == null)
			throw new IllegalArgumentException("No node type registered as " + className);
		return type;
	}
}
