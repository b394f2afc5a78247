// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.navigation;

import java.util.List;

import com.modelio.module.documentpublisher.nodes.model.AbstractNodeType;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import org.modelio.metamodel.uml.infrastructure.ExternDocument;
import org.modelio.vcore.smkernel.mapi.MObject;
import standin.ModelObject;

/** Gives the extern documents of the element whose type is "externDocName". */
public class ExternDocumentNavigationNode {
	public static class ExternDocumentNavigationType extends AbstractNodeType {
		public ExternDocumentNavigationType() {
			super(new NavigationBehavior() {
				@Override
				protected List<MObject> find(NodeInstance node, ModelObject input) {
					return named(input, ExternDocument.class, node.getParameter("externDocName"));
				}
			});
		}
	}
}
