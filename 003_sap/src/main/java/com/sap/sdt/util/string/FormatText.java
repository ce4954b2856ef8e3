/*
 * Word-wraps text onto a PrintStream. The text is split at each '\n', and each line loses its
 * leading and trailing whitespace. A line longer than linesize breaks at its last whitespace in
 * the window, or is cut mid-word when there is none. Each printed line is prefix + text + postfix,
 * but the final one gets lastpostfix instead.
 */
package com.sap.sdt.util.string;

import java.io.PrintStream;

public class FormatText {
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/string/FormatText.java#2 $";
	private static final int DEFAULT_LINESIZE = 80;

	public static final void printFormatted(PrintStream out, String string) {
		printFormatted(out, string, "", "", "", DEFAULT_LINESIZE);
	}

	public static final void printFormatted(PrintStream out, String string,
			String prefix, String postfix) {
		// With prefix "> " and postfix " <", the text gets 80 - 2 - 2 = 76 columns, and postfix
		// also serves as lastpostfix.
		int linesize = DEFAULT_LINESIZE - prefix.length() - postfix.length();
		printFormatted(out, string, prefix, postfix, postfix, linesize);
	}

	public static final void printFormatted(PrintStream out, String string,
			String prefix, String postfix, String lastpostfix) {
		int linesize = DEFAULT_LINESIZE - prefix.length() - postfix.length();
		printFormatted(out, string, prefix, postfix, lastpostfix, linesize);
	}

	public static final void printFormatted(PrintStream out, String string,
			String prefix, String postfix, String lastpostfix, int linesize) {
		// A prefix and postfix totalling 80 or more characters leave no width, so this falls back
		// to 80.
		if (linesize <= 0)
			linesize = DEFAULT_LINESIZE;
		int len = string.length();
		for (int curr = 0, end = len; curr < len; curr = end) {
			// find end of line
			end = (end = string.indexOf('\n', curr)) >= 0 ? end + 1 : len;
			// ignore leading whitespace
			while (curr < end && Character.isWhitespace(string.charAt(curr)))
				curr++;
			// wrap a too long line at its last whitespace
			int last;
			if (end > curr + linesize) {
				end = curr + linesize;
				// With linesize 10 on "aaa bbb ccc dd", end starts at 10 and backs up to 8, just
				// past the space at 7, so "aaa bbb" is printed.
				while (curr < end && !Character.isWhitespace(string.charAt(end - 1)))
					end--;
				if (end == curr)
					end = curr + linesize; // hard cut inside a word
			}
			// ignore trailing whitespace
			for (last = end; curr < last
					&& Character.isWhitespace(string.charAt(last - 1)); last--);
			// emit formatted line
			String thispostfix = end < len ? postfix : lastpostfix;
			out.println(prefix + string.substring(curr, last) + thispostfix);
		}
	}
}
