// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.impl;

/** The host's module: it hands its log service to the templates. */
public class DocumentPublisherModule {
	public static DocumentPublisherLogService logService = new DocumentPublisherLogService();
}
