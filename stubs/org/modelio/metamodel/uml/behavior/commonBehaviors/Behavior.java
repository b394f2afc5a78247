// Stand-in for the document-publishing host's metamodel (see README): not the host itself.
package org.modelio.metamodel.uml.behavior.commonBehaviors;

import org.modelio.metamodel.uml.statik.NameSpace;

public interface Behavior extends NameSpace {
}
