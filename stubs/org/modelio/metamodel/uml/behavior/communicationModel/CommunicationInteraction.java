// Stand-in for the document-publishing host's metamodel (see README): not the host itself.
package org.modelio.metamodel.uml.behavior.communicationModel;

import org.modelio.metamodel.uml.behavior.commonBehaviors.Behavior;

public interface CommunicationInteraction extends Behavior {
}
