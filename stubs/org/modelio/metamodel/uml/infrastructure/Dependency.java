// Stand-in for the document-publishing host's metamodel (see README): not the host itself.
package org.modelio.metamodel.uml.infrastructure;

public interface Dependency extends ModelElement {
}
