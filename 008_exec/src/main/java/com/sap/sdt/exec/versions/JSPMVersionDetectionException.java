package com.sap.sdt.exec.versions;

import com.sap.sdt.util.diag.DiagException;

/**
 * This class represents the specific exception for errors occurring during the release detection.
 */
public class JSPMVersionDetectionException extends DiagException {

    /**
     * Constructor.
     */
    public JSPMVersionDetectionException() {
	// Carries no message id. It is thrown when the stdout file cannot be opened.
	super();
    }

    /**
     * Constructor.
     * @param msgID
     *      the id uniquely identifying the message
     * @param msgParams
     *      the parameters to fill the message (null if no parameters are required)
     */
    public JSPMVersionDetectionException(String msgID, String[] msgParams) {
	super(msgID, msgParams);
    }

    /**
     * Constructor.
     * @param msgID
     *      the id uniquely identifying the message
     * @param throwable
     *      a chained throwable.
     */
    public JSPMVersionDetectionException(String msgID, Throwable throwable) {
	super(msgID, throwable);
    }

    /**
     * Constructor.
     * @param msgID
     *      the id uniquely identifying the message
     * @param msgParams
     *      the parameters to fill the message (null if no parameters are required)
     * @param throwable
     *      a chained throwable.
     */
    public JSPMVersionDetectionException(String msgID, String[] msgParams, Throwable throwable) {
	super(msgID, msgParams, throwable);
    }

    /**
     * Constructor.
     * @param msgID
     *      the id uniquely identifying the message
     * @param msgParams
     *      the parameters to fill the message (null if no parameters are required)
     * @param dex
     *      a chained DiagException.
     */
    public JSPMVersionDetectionException(String msgID, String[] msgParams, DiagException dex) {
        // When the last argument's static type is DiagException, Java picks this overload over the
        // Throwable one, since it is the more specific match.
        super(msgID, msgParams, dex);
    }


    /**
     * Constructor.
     * 
     * @param msgID
     *      the id uniquely identifying the message
     * @param msgParams
     *      the parameters to fill the message (null if no parameters are required)
     * @param msgText
     *      The complete meassage text if it is non-empty.
     */
    public JSPMVersionDetectionException(String msgID, String[] msgParams, String msgText) {
        // A literal null as the third argument matches the String, Throwable and DiagException
        // overloads at once and will not compile. Cast it to the type you mean.
        super(msgID, msgParams, msgText);
    }
}
