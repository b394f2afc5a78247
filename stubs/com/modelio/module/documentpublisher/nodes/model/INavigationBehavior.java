// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.model;

import java.util.List;

import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import org.modelio.vcore.smkernel.mapi.MObject;

/** Navigates from one element to the elements the node selects; the list returned may be changed. */
public interface INavigationBehavior<N, T> {
	List<? extends MObject> navigate(N node, MObject input, int index, int count, IterationContext context)
			throws TemplateNodeException;
}
