/*
 * Signals that a validation could not be carried out at all, as opposed to a value failing a
 * check. ValidationProcessor throws it for null arguments and for collection elements of the wrong
 * type, and ValidatorIF.validate may also throw it. Each constructor only forwards to the matching
 * DiagException constructor.
 */
package com.sap.sdt.util.validate;

import com.sap.sdt.util.diag.DiagException;

/** ****************************************************************************************************************
 *                                                                                                               *
 *       An exception notifying that a validation cannot take place.                                             *
 *                                                                                                               *
 **************************************************************************************************************** */

public class ValidationFailureException extends DiagException {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/validate/ValidationFailureException.java#2 $";

    /** ************************************************************************************************************
     *                                                                                                            *
     * Default constructor.                                                                                       *
     *                                                                                                            *
     ************************************************************************************************************* */
    public ValidationFailureException() {
        super();
    }

    public ValidationFailureException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

    public ValidationFailureException(String msgID, String msgParam) {
        // A single parameter is wrapped in a one-element array so it takes the same path as the
        // array form.
        super(msgID, new String[]{ msgParam });
    }

    public ValidationFailureException(String msgText) {
        super(msgText);
    }

    public ValidationFailureException(String msgID, Throwable throwable) {
        super(msgID, throwable);
    }

    public ValidationFailureException(String msgID, String[] msgParams, Throwable throwable) {
        super(msgID, msgParams, throwable);
    }

}
