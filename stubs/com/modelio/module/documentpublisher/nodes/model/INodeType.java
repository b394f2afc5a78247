// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.model;

/** A kind of node; its behaviour navigates the model or produces the document. */
public interface INodeType {
	<B> B getNodeBehavior();
}
