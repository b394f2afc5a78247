// Stand-in for the document-publishing host's metamodel (see README): not the host itself.
package org.modelio.metamodel.uml.infrastructure;

import org.modelio.vcore.smkernel.mapi.MObject;

public interface Element extends MObject {
}
