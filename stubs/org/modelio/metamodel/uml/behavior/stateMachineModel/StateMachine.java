// Stand-in for the document-publishing host's metamodel (see README): not the host itself.
package org.modelio.metamodel.uml.behavior.stateMachineModel;

import org.modelio.metamodel.uml.behavior.commonBehaviors.Behavior;

public interface StateMachine extends Behavior {
}
