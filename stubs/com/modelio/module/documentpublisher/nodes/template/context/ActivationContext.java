// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.template.context;

import java.util.ArrayList;
import java.util.List;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import com.modelio.module.documentpublisher.nodes.template.ITemplate.DocumentContent;
import com.modelio.module.documentpublisher.nodes.template.ITemplate.GenerationMode;
import com.modelio.module.documentpublisher.nodes.template.ITemplate.Target;
import com.modelio.module.documentpublisher.nodes.template.generator.HtmlDocument;

/** What one template's activation shares: its parameters, the document being written, the Jython engine. */
public class ActivationContext {
	private final List<TemplateParameter> parameters = new ArrayList<>();
	private Target targetFormat;
	private GenerationMode mode;
	private List<DocumentContent> documentContent;
	private List<Revision> revisions;
	private int productionCount;
	private ScriptEngine jythonEngine;
	private HtmlDocument document;

	public void addParameter(TemplateParameter parameter) {
		parameters.add(parameter);
	}

	public TemplateParameter getParameter(String name) {
		for (TemplateParameter parameter : parameters)
			if (parameter.getName().equals(name))
				return parameter;
		return null;
	}

	public List<TemplateParameter> getParameters() {
		return parameters;
	}

	public void setTargetFormat(Target targetFormat) {
		this.targetFormat = targetFormat;
	}

	public Target getTargetFormat() {
		return targetFormat;
	}

	public void setMode(GenerationMode mode) {
		this.mode = mode;
	}

	public void setDocumentContent(List<DocumentContent> documentContent) {
		this.documentContent = documentContent;
	}

	public void setRevisions(List<Revision> revisions) {
		this.revisions = revisions;
	}

	public void incrementProductionCount() {
		productionCount++;
	}

	public int getProductionCount() {
		return productionCount;
	}

	/** The Jython engine (JSR-223), made on first use and kept for this context. */
	public synchronized ScriptEngine getJythonEngine() {
		if (jythonEngine == null)
			jythonEngine = new ScriptEngineManager().getEngineByName("python");
		return jythonEngine;
	}

	public HtmlDocument getDocument() {
		return document;
	}

	public void setDocument(HtmlDocument document) {
		this.document = document;
	}
}
