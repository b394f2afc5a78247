// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.other;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import com.modelio.module.documentpublisher.nodes.model.AbstractNodeType;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate.Target;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter;
import com.modelio.module.documentpublisher.nodes.template.generator.FormatNotImplementedException;
import com.modelio.module.documentpublisher.nodes.template.generator.HtmlDocument;
import org.modelio.vcore.smkernel.mapi.MObject;

/** The root of a template: it starts the document, and at its end writes it to "targetFile". */
public class RootNode {
	public static class RootType extends AbstractNodeType {
		public RootType() {
			super(new RootBehavior());
		}
	}

	public static class RootBehavior implements IProductionBehavior<NodeInstance, RootType, IterationContext> {
		/** Runs once for each selected element; the first starts the document. */
		@Override
		public void beginProduction(NodeInstance node, MObject input, int index, int count, IterationContext context)
				throws FormatNotImplementedException {
			ActivationContext activation = node.getContext();
			if (index > 0 && activation.getDocument() != null)
				return;
			if (activation.getTargetFormat() != Target.HTML)
				throw new FormatNotImplementedException("The stand-in writes HTML, not " + activation.getTargetFormat());
			activation.setDocument(new HtmlDocument());
		}

		/** Writes the document, titled from the "Title" parameter, and ends it. */
		@Override
		public boolean endProduction(NodeInstance node, IterationContext context) {
			ActivationContext activation = node.getContext();
			HtmlDocument document = activation.getDocument();
			if (document == null)
				return false;
			activation.setDocument(null);
			TemplateParameter title = activation.getParameter("Title");
			String heading = HtmlDocument.escape(title == null ? "" : title.getValue());
			String html = "<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n<title>" + heading
					+ "</title>\n</head>\n<body>\n<h1 class=\"title\">" + heading + "</h1>\n" + document.getBody()
					+ "</body>\n</html>\n";
			try {
				Files.writeString(Path.of(node.getParameter("targetFile")), html, StandardCharsets.UTF_8);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			return true;
		}
	}
}
