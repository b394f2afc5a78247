// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.impl;

import java.util.logging.Level;
import java.util.logging.Logger;

/** The host's log, written through java.util.logging. */
public class DocumentPublisherLogService {
	private final Logger logger = Logger.getLogger("DocumentPublisher");

	public void info(String message) {
		logger.info(message);
	}

	public void error(Throwable error) {
		logger.log(Level.SEVERE, String.valueOf(error.getLocalizedMessage()), error);
	}
}
