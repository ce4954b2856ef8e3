/*
 * Sink for messages tagged with a severity, where 0 is highest and 2 lowest.
 */
package com.sap.sdt.lup.service.loganalyzer;

public interface LogIF {
	public final static int SEVERITY_LOW = 2;
	public final static int SEVERITY_MEDIUM = 1;
	public final static int SEVERITY_HIGH = 0;
	public void log (String message, int severity);
}
