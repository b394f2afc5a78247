// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.template.generator;

/** The writer does not produce the target format asked for. */
public class FormatNotImplementedException extends Exception {
	private static final long serialVersionUID = 1L;

	public FormatNotImplementedException(String message) {
		super(message);
	}
}
