// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.template.context;

/** A named template parameter with its description and value (the default one until it is set). */
public class TemplateParameter {
	private final String name;
	private final String description;
	private final String value;

	public TemplateParameter(String name, String description, String defaultValue) {
		this.name = name;
		this.description = description;
		this.value = defaultValue;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
