package com.sap.sdt.j2ee.tools.componentvalidator;

import com.sap.sdt.util.diag.DiagException;

/**
 * Root class of all exceptions related to component validation
 */
public class ComponentValidatorException extends DiagException {
    /**
     * Create exception
     */
    public ComponentValidatorException() {
        // Catching this type covers both creation and processing failures of a component
        // validator.
        super();
    }

    /**
     * Create exception with message id
     * @param       msgID Message id
     */
    public ComponentValidatorException(String msgID) {
        // The cast selects the String[] overload. A bare null would be ambiguous with the
        // Throwable variant.
        super(msgID, (String[]) null);
    }

    /**
     * Create exception with message id and message params
     * @param       msgID message id
     * @param       msgParams parameters for message id
     */
    public ComponentValidatorException(String msgID, String msgParams[]) {
        // Parameters are forwarded as given, including null.
        super(msgID, msgParams);
    }

    /**
     * Create exception with message id, parameter and Throwable
     * @param       msgID Message id
     * @param       msgParams Parameter for message id
     * @param       throwable Throwable
     */
    public ComponentValidatorException(String msgID, String msgParams[],
                                       Throwable throwable) {
        // Throwable and parameters are forwarded to DiagException unchanged.
        super(msgID, msgParams, throwable);
    }

    /**
     * Create exception with message id and Throwable
     * @param       msgID Message id
     * @param       throwable Throwable
     */
    public ComponentValidatorException(String msgID, Throwable throwable) {
        super(msgID, throwable);
    }

    /**
     * Create exception with message id, message params and message text
     * @param       msgID Message id
     * @param       msgParams Parameter for message id
     * @param       msgText Message text
     */
    public ComponentValidatorException(String msgID, String msgParams[],
                                       String msgText) {
        // Lets callers provide text directly next to the message id.
        super(msgID, msgParams, msgText);
    }
}
