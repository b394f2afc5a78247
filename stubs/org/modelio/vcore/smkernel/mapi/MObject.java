// Stand-in for the document-publishing host's model API (see README): not the host itself.
package org.modelio.vcore.smkernel.mapi;

/** Any object of the model. */
public interface MObject {
	/**
	 * Only getName is declared here, unlike Modelio's MObject, which also declares getUuid and
	 * more.
	 */
	String getName();
}
