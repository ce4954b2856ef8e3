package com.sap.sdt.j2ee.tools.jprocesspiddetector;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exxception thrown during J-processes PID detection. 
 * 
 */
public class JProcessPidDetectorException extends DiagException {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/jprocesspiddetector/JProcessPidDetectorException.java#1 $";
    
    /**
     * This form carries no message id or parameters.
     */
    public JProcessPidDetectorException() {
	    super();
	}
	
	/** 
	 * @param msgId The ID of the diagnostic message
	 * @param msgParams String[] - parameters for the diagnostic message
	 */
	public JProcessPidDetectorException(final String msgId, final String msgParams[]) {
	    super(msgId, msgParams);
	}
	
	/**
	 * Constructor, takes a diagnostic message, parameters to that message and a <code>DiagException</code>representing the cause of
	 * the error.
	 * @param id - message id
	 * @param params - String[], parameters to the error message
	 * @param ex - a <code>DiagException</code> representing the diagnostic error
	 */
	public JProcessPidDetectorException(final String id, final String params[], final DiagException ex) {
	    // The cause is passed to DiagException. getJProcessPid uses this form to attach a
	    // FileIOException when reading the pid file fails.
	    super(id, params, ex);
    }

}
