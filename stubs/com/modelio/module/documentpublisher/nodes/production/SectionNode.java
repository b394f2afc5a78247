// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.production;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.modelio.module.documentpublisher.nodes.model.AbstractNodeType;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import com.modelio.module.documentpublisher.nodes.template.generator.HtmlDocument;
import com.modelio.module.documentpublisher.nodes.template.generator.HtmlDocument.Frame;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * A heading and what its children write. "sectionStyle" gives the level: "Titre n" the level of
 * the enclosing section (the iteration context's "titleLevel" outside any), "Titre n+1" one below,
 * "Titre n-1" one above, "TitreK" level K. Dropped when "removeEmptySection" is true and nothing
 * was produced inside.
 */
public class SectionNode {
	private static final Pattern STYLE = Pattern.compile("Titre ?(n|\\d+)([+-]\\d+)?");

	public static class SectionType extends AbstractNodeType {
		public SectionType() {
			super(new SectionBehavior());
		}
	}

	static class SectionBehavior extends ProductionBehavior {
		@Override
		protected void begin(NodeInstance node, Frame frame, MObject input, IterationContext context) {
			HtmlDocument document = node.getContext().getDocument();
			Matcher style = STYLE.matcher(node.getParameter("sectionStyle"));
			int level = document.sectionLevel();
			if (level < 0) {
				Object titleLevel = context == null ? null : context.getParameter("titleLevel");
				level = titleLevel instanceof Integer ? (Integer) titleLevel : 1;
			}
			if (style.matches()) {
				if (!style.group(1).equals("n"))
					level = Integer.parseInt(style.group(1));
				if (style.group(2) != null)
					level += Integer.parseInt(style.group(2));
			}
			frame.level = Math.max(1, Math.min(6, level));
			String number = node.isParameterTrue("numbering") ? document.number(frame) + " " : "";
			frame.text = "<h" + frame.level + frame.anchor + ">" + number + frame.text + "</h" + frame.level + ">\n";
		}

		@Override
		protected boolean end(NodeInstance node, Frame frame, HtmlDocument document) {
			if (node.isParameterTrue("removeEmptySection") && frame.content.length() == 0) {
				document.unnumber(frame);
				return false;
			}
			document.out().append(frame.text).append(frame.content);
			return true;
		}
	}
}
