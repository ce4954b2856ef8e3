/*
 * Cuts a traced message off right after the start tag of its first sapinstlog element and closes
 * that tag as empty, dropping the element's lines and everything after them.
 */
package com.sap.sdt.server.ext.sapinst.log;

import com.sap.sdt.sltool.rapi.connector.TraceFilterIF;

/**
 * Filter for the trace of SAPinst log messages.
 * 
 * The log lines a sapinstlog message carries are shown in the log viewer, so they are removed
 * from the trace; only the root start tag with its attributes is kept.
 */
public class SAPinstLogTraceFilter implements TraceFilterIF {
	private final static String ROOT_TAG = "<sapinstlog";

	public String filter(String msg) {

		int startPos = msg.indexOf(ROOT_TAG);
		if (startPos < 0) {
			return msg;
		}

		// end of the root start tag
		int endPos = msg.indexOf('>', startPos);
		if (endPos < 0) {
			return msg;
		}

		// An empty root, like a log request, has no lines to remove.
		if (msg.charAt(endPos - 1) == '/') {
			return msg;
		}

		// "...<sapinstlog filename=\"f\"><line>...</sapinstlog>" becomes
		// "...<sapinstlog filename=\"f\"/>".
		return msg.substring(0, endPos) + "/>";
	}
}
