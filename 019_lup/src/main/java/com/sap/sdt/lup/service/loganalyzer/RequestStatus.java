/*
 * Request statuses reported in log lines, with lookup by substring.
 */
package com.sap.sdt.lup.service.loganalyzer;

public enum RequestStatus {
	COMPLETED,
	WAITING,
	ABORTED,
	RUNNING;
	
	/**
	 * Checks names in declared order, so a line naming both COMPLETED and RUNNING yields
	 * COMPLETED; if none is found it returns null.
	 */
	public static RequestStatus parse (String s) {
		if (s.contains(COMPLETED.name())) {
			return COMPLETED;
		} else if (s.contains(WAITING.name())) {
			return WAITING;
		} else if (s.contains(ABORTED.name())) {
			return ABORTED;
		} else if (s.contains(RUNNING.name())) {
			return RUNNING;
		} else {
			return null;
		}
	}
}
