package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.server.core.util.Dater;

import java.io.PrintWriter;

/**
 *  Echoes messages to the adapter's echo area and status line.
 */
public class R3upEcho implements KeyConstants {


	/**
	 *  constructor
	 * 
	 *  @param adapter to echo to
	 */
	public R3upEcho(R3upAdapter adapter) {

		this.adapter   = adapter;
		// The text admin must already be loaded, as R3upAdapter does before creating this echo.
		this.waitString =
			adapter.getTextAdmin().get("WAITING_SINCE") + " ";

		// The buffer holds at most MAX_ECHO_LINES entries, and each entry may itself contain
		// several newlines.
		echoBuffer = new RestrictedBuffer(MAX_ECHO_LINES);
	}


	/* -------------------------------------------------------------------------
	 * debug stuff
	 * ------------------------------------------------------------------------- */

	// logging of echoed lines is disabled
	private void writeLog(String line) {
	}


	/**
	 * echo one line
	 * 
	 *  @param line to be echoed
	 */
	void echoLine(String line) {

		echoBuffer.insert(line);
		String echo = "";

		// The whole buffer is rebuilt on every call, each entry followed by a newline.
		String[] lines = echoBuffer.getContent();

		for (int i = 0; i < lines.length; i++) {
			echo = echo + lines[i] + "\n";
		}

		adapter.appendEchoArea(echo);
		writeLog(line);
	}


	/**
	 * echo the wait message
	 * 
	 *  @param text the wait status message
	 */
	void echoWaitMessage(String text) {

		String line;

		line = "\n";
		// A null text falls back to the WAITING_SINCE text plus a blank, followed by the date.
		line += (text != null ? text : waitString);
		line += Dater.getDateTime();
		line += "\n";

		echoLine(line);
	}


	/**
	 * echo the status line text
	 * 
	 *  @param text to be shown in the status line
	 */
	void echoStatusLine(String text) {
		statusLine = text;
		// Prefix and line are kept apart so either can change without losing the other.
		adapter.setStatusLine(statusPrefix + statusLine);
	}


	/**
	 * echo a prefix string for the status line
	 * 
	 *  @param text prefix for the status line
	 */
	void echoStatusLinePrefix(String text) {
		statusPrefix = text;
		adapter.setStatusLine(statusPrefix + statusLine);
	}


	private static final int MAX_ECHO_LINES = 32;

	private R3upAdapter adapter;
	private RestrictedBuffer echoBuffer = null;
	private String       statusPrefix   = "";
	private String       statusLine     = "";
	private String       waitString     = null;
	private PrintWriter  logFile        = null;
}
