// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.navigation;

import java.util.List;

import com.modelio.module.documentpublisher.nodes.model.AbstractNodeType;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;
import standin.ModelObject;

/** Gives the notes of the element whose type is "noteName". */
public class NoteNavigationNode {
	public static class NoteNavigationType extends AbstractNodeType {
		public NoteNavigationType() {
			super(new NavigationBehavior() {
				@Override
				protected List<MObject> find(NodeInstance node, ModelObject input) {
					return named(input, Note.class, node.getParameter("noteName"));
				}
			});
		}
	}
}
