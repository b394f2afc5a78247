// Stand-in for the document-publishing host's metamodel (see README): not the host itself.
package org.modelio.metamodel.bpmn.bpmnDiagrams;

import org.modelio.metamodel.diagrams.AbstractDiagram;

public interface BpmnSubProcessDiagram extends AbstractDiagram {
}
