// Stand-in for the document-publishing host's metamodel (see README): not the host itself.
package org.modelio.metamodel.uml.infrastructure;

public interface ModelElement extends Element {
	/** Whether the element carries the tag of that name from that module. */
	boolean isTagged(String module, String tagName);
}
