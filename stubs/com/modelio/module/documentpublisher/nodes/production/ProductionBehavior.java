// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.production;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.script.Invocable;

import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import com.modelio.module.documentpublisher.nodes.template.generator.HtmlDocument;
import com.modelio.module.documentpublisher.nodes.template.generator.HtmlDocument.Frame;
import org.modelio.vcore.smkernel.mapi.MObject;
import standin.ModelObject;

/**
 * What every production node does: beginProduction opens a frame in the document, with the node's
 * "text" resolved on the current element; endProduction closes it and lets the node write it.
 */
public abstract class ProductionBehavior implements IProductionBehavior<NodeInstance, Object, IterationContext> {
	private static final Pattern REFERENCE = Pattern.compile("\\$([A-Za-z_]\\w*)(\\(\\))?");

	@Override
	public void beginProduction(NodeInstance node, MObject input, int index, int count, IterationContext context) {
		Frame frame = node.getContext().getDocument().open(index, count);
		frame.text = HtmlDocument.escape(resolve(node, node.getParameter("text"), input));
		if (node.isBookmark())
			frame.anchor = " id=\"" + ModelObject.of(input).getId() + "\"";
		begin(node, frame, input, context);
	}

	@Override
	public boolean endProduction(NodeInstance node, IterationContext context) {
		HtmlDocument document = node.getContext().getDocument();
		return end(node, document.close(), document);
	}

	protected void begin(NodeInstance node, Frame frame, MObject input, IterationContext context) {
	}

	/** Writes the closed frame into document.out(); returns whether something was written. */
	protected abstract boolean end(NodeInstance node, Frame frame, HtmlDocument document);

	/**
	 * Replaces each $Attribute of the text with that attribute of the element ($Name, $Class for its
	 * metaclass, $Content, ...), and each $Macro() with what the Jython function of that name gives
	 * for the element.
	 */
	protected static String resolve(NodeInstance node, String text, MObject element) {
		Matcher matcher = REFERENCE.matcher(text);
		StringBuilder result = new StringBuilder();
		while (matcher.find()) {
			String value;
			if (matcher.group(2) == null) {
				value = ModelObject.of(element).attribute(matcher.group(1));
			} else {
				try {
					Invocable jython = (Invocable) node.getContext().getJythonEngine();
					value = String.valueOf(jython.invokeFunction(matcher.group(1), element));
				} catch (Exception e) {
					throw new IllegalStateException("Macro " + matcher.group(1) + "() failed: " + e.getMessage(), e);
				}
			}
			matcher.appendReplacement(result, Matcher.quoteReplacement(value));
		}
		return matcher.appendTail(result).toString();
	}

	/** Writes the node's text (in a span carrying the anchor when bookmarked) and what its children wrote. */
	public static class PassThrough extends ProductionBehavior {
		@Override
		protected boolean end(NodeInstance node, Frame frame, HtmlDocument document) {
			document.out().append(frame.anchor.isEmpty() ? frame.text : "<span" + frame.anchor + ">" + frame.text + "</span>")
					.append(frame.content);
			return frame.text.length() + frame.content.length() > 0;
		}
	}

	/** Writes the node's text and its children's inside an HTML element, or nothing when both are empty. */
	public static class Wrapping extends ProductionBehavior {
		private final String tag;
		private final String keepParameter;

		/** keepParameter: a boolean parameter that, when false, keeps the element even when it is empty. */
		public Wrapping(String tag, String keepParameter) {
			this.tag = tag;
			this.keepParameter = keepParameter;
		}

		@Override
		protected boolean end(NodeInstance node, Frame frame, HtmlDocument document) {
			String content = frame.text + frame.content;
			if (content.isBlank() && (keepParameter == null || node.isParameterTrue(keepParameter)))
				return false;
			document.out().append('<').append(tag).append(frame.anchor).append('>').append(content).append("</").append(tag).append(">\n");
			return true;
		}
	}
}
