package com.sap.sdt.exec;

/**
 * This exception indicates that no supported instances installed on the current machine were found.
 */
public class NoInstanceFoundException extends SDTExecutionException {

    /**
     * Creates the NoInstanceFoundException exception.
     * 
     * @param sid
     *            The detected system id
     * @param host
     *            The local host name
     */
	NoInstanceFoundException(String sid, String host) {
		// Uses MDSUREQ_E002, whose code is I002, with system id and host as its two parameters,
		// and chains no cause.
		super(MDSUREQ_E002, new String[]{sid, host});
	}
}
