// Stand-in for the document-publishing host's metamodel (see README): not the host itself.
package org.modelio.metamodel.uml.behavior.usecaseModel;

import org.modelio.metamodel.uml.statik.GeneralClass;

public interface UseCase extends GeneralClass {
}
