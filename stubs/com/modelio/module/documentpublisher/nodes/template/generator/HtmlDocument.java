// Stand-in for the document-publishing host (see README): not the host itself.
package com.modelio.module.documentpublisher.nodes.template.generator;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.TreeMap;

/**
 * The HTML document that an activation writes. Each production node opens a frame at its
 * beginProduction; what its children write goes into that frame, and the node decides at its
 * endProduction what of it reaches the enclosing frame.
 */
public class HtmlDocument {
	/** The content of one open production node. */
	public static class Frame {
		public final StringBuilder content = new StringBuilder();
		public final int index;
		public final int count;
		public String text = "";
		/** Bookmarked nodes: the id attribute of their element, such as ' id="e12"'; empty otherwise. */
		public String anchor = "";
		/** Sections: the heading level (0 for other nodes), and the numbering to restore when dropped. */
		public int level;
		public int[] savedNumbering;
		/** Tables: the rows, each a map from column index to cell. */
		public List<TreeMap<Integer, String>> rows;

		Frame(int index, int count) {
			this.index = index;
			this.count = count;
		}
	}

	private final StringBuilder body = new StringBuilder();
	private final Deque<Frame> frames = new ArrayDeque<>();
	private int[] numbering = new int[10];

	public Frame open(int index, int count) {
		Frame frame = new Frame(index, count);
		frames.push(frame);
		return frame;
	}

	public Frame close() {
		return frames.pop();
	}

	/** Where the node being ended writes: the enclosing frame, or the body. */
	public StringBuilder out() {
		return frames.isEmpty() ? body : frames.peek().content;
	}

	public String getBody() {
		return body.toString();
	}

	/** The level of the innermost open section, or -1 when none is open. */
	public int sectionLevel() {
		for (Frame frame : frames)
			if (frame.level > 0)
				return frame.level;
		return -1;
	}

	/** The innermost open table, or null. */
	public Frame table() {
		for (Frame frame : frames)
			if (frame.rows != null)
				return frame;
		return null;
	}

	/** Counts one more heading at this level and returns its number, such as "2.1". */
	public String number(Frame section) {
		section.savedNumbering = numbering.clone();
		numbering[section.level]++;
		for (int i = section.level + 1; i < numbering.length; i++)
			numbering[i] = 0;
		StringBuilder number = new StringBuilder();
		for (int i = 1; i <= section.level; i++)
			if (number.length() > 0 || numbering[i] > 0)
				number.append(number.length() > 0 ? "." : "").append(numbering[i]);
		return number.toString();
	}

	/** A dropped section gives its number back. */
	public void unnumber(Frame section) {
		if (section.savedNumbering != null)
			numbering = section.savedNumbering;
	}

	public static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
