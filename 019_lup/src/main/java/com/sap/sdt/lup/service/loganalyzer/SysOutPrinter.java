/*
 * Prints each message to standard output when its severity number is at most the configured
 * threshold.
 */
package com.sap.sdt.lup.service.loganalyzer;

public class SysOutPrinter implements LogIF{
	private int severity;
	
	SysOutPrinter (int severity) {
		this.severity = severity;
	}
	
	public void log (String message, int severity) {
		if (this.severity >= severity) {
			System.out.println (message);
		}
	}
}
