// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.template;

/** A node of a template failed; the id names that node in the template's tree. */
public class TemplateNodeException extends Exception {
	private static final long serialVersionUID = 1L;

	private final String nodeId;

	public TemplateNodeException(String nodeId, String template, String message) {
		super(template + " node " + nodeId + ": " + message);
		this.nodeId = nodeId;
	}

	public String getNodeId() {
		return nodeId;
	}
}
