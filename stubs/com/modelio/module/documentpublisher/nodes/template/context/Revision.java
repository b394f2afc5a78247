// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.template.context;

/** One entry of the document's revision history. */
public class Revision {
}
