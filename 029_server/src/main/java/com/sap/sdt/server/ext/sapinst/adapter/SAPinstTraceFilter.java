package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.sltool.rapi.connector.TraceFilterIF;

/**
 * Filter for the SAPinst trace.
 * 
 * 1st part:
 * Removes unnecessary data from SAPinst trace.
 * 
 * 2nd part:
 * Strips passwords out of the XML tags.
 * 
 */
public class SAPinstTraceFilter implements TraceFilterIF {
	private final static boolean	passwordStripping = true;
	private final static String		START_TAG = "<encrvalue";
	private final static String		END_TAG = "</encrvalue>";

	public String filter(String msg) {

		// Resource pools and slideshows are cut down to their root start tag; other messages only
		// lose encrvalue content.
		if (msg.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?><resourcepool ")) {

			// remove all resources from resourcepool
			int endPos = msg.indexOf("<criteriapool") - 1 ;
			if (endPos < 0) {
				endPos = msg.indexOf("<resource>") - 1 ;
			}
			if (endPos < 0) {
				return msg;
			}

			// The character just before the child tag is dropped too, so "...\"><criteriapool..."
			// becomes "...\"/>".
			final String ret = msg.substring(0, endPos) + "/>";
			
			return ret;
		}
		else if (msg.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?><slideshow ")) {

			// remove slides
			int endPos = msg.indexOf("<slide ") - 1 ;
			
			if (endPos < 0) {
				return msg;
			}
			
			return msg.substring(0, endPos) + "/>";
			
		}
		else {
			if (!passwordStripping) {
				return msg;
			}
			StringBuffer sb = new StringBuffer(msg.length());
			// loop through all <encrvalue> elements and drop their content
			int iStart = 0;
			int iEnd = 0;
			// Each pass copies up to the opening tag's '>' and resumes at the closing tag, so
			// "<encrvalue>x</encrvalue>" becomes "<encrvalue></encrvalue>".
			while ((iEnd =msg.indexOf(START_TAG, iStart)) > -1) {
				iEnd += START_TAG.length();
				iEnd = msg.indexOf('>',iEnd) + 1;
				// no closing '>' found
				if (iEnd == 0) {
					// A missing '>' or closing tag ends the trace before the tag or after it.
					sb.append(msg.substring(iStart, msg.indexOf(START_TAG, iStart)));
					return sb.toString();
				}
				final int iContentStart = iEnd;
				iEnd = msg.indexOf(END_TAG, iEnd);
				if (iEnd == -1) {
					sb.append(msg.substring(iStart, iContentStart));
					return sb.toString();
				}
				sb.append(msg.substring(iStart, iContentStart));
				iStart = iEnd;
			} // while loop

			// After a match iStart points at a closing tag and is never 0, so 0 means nothing was
			// found.
			if (iStart == 0) {
				return msg;
			}

			sb.append(msg.substring(iStart));
			return sb.toString();
		}
	}
}
