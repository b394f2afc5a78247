// Stand-in for the document-publishing host's metamodel (see README): not the host itself.
package org.modelio.metamodel.uml.statik;

import org.modelio.metamodel.uml.infrastructure.ModelElement;

/**
 * No members here, unlike Modelio's Generalization, which declares many.
 */
public interface Generalization extends ModelElement {
}
