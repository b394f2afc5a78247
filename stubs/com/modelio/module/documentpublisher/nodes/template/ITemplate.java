// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.template;

import java.util.List;

import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.Revision;
import com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter;
import com.modelio.module.documentpublisher.nodes.template.generator.FormatNotImplementedException;
import org.modelio.metamodel.uml.infrastructure.ModelElement;

/** A document template: the host builds it, then activates it on the selected elements. */
public interface ITemplate {
	/** Whether the document is written anew or an existing one is updated. */
	enum GenerationMode {
		NEW, UPDATE
	}

	/** The format of the document written. */
	enum Target {
		HTML, DOCX, ODT
	}

	/** A piece of content that the host adds to the document beside what the template writes. */
	final class DocumentContent {
	}

	ActivationContext getActivationContext();

	TemplateParameter getParameter(String name);

	List<TemplateParameter> getParameters();

	String getTemplateDescription();

	String getTemplateName();

	boolean activate(String baseFile, String targetFile, List<ModelElement> elements, GenerationMode mode,
			Target target, int titleLevel, List<DocumentContent> documentContent, List<Revision> revisions)
			throws TemplateNodeException, FormatNotImplementedException;
}
