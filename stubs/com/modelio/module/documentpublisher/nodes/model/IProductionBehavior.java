// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.model;

import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.generator.FormatNotImplementedException;
import org.modelio.vcore.smkernel.mapi.MObject;

/** Writes one part of the document: what the children produce between begin and end falls inside it. */
public interface IProductionBehavior<N, T, C> {
	void beginProduction(N node, MObject input, int index, int count, C context) throws TemplateNodeException, FormatNotImplementedException;

	/** Returns whether the node produced something. */
	boolean endProduction(N node, C context) throws TemplateNodeException, FormatNotImplementedException;
}
