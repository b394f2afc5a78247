// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.production.analystpropertytable;

import com.modelio.module.documentpublisher.nodes.model.AbstractNodeType;
import com.modelio.module.documentpublisher.nodes.production.TableNode;

/** A table of the current element's property names and values, under its "caption". */
public class AnalystPropertyTableType extends AbstractNodeType {
	public AnalystPropertyTableType() {
		super(TableNode.propertyTable());
	}
}
