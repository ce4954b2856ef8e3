package com.sap.sdt.j2ee.tools.componentvalidator;

/**
 * Exception thrown during processing of a component validation
 */
public class ComponentValidatorProcessingException extends ComponentValidatorException {

    /**
     * Create empty exception
     */
    public ComponentValidatorProcessingException() {
        // Thrown while validating. getSupportPackages raises it with message 003 and the file
        // location as its only parameter.
        super();
    }

    /**
     * Create exception with message id
     * @param       msgID Message id
     */
    public ComponentValidatorProcessingException(String msgID) {
        // Delegates to the parent, which supplies null parameters.
        super(msgID);
    }

    /**
     * Create exception with message id and message params
     * @param       msgID message id
     * @param       msgParams parameters for message id
     */
    public ComponentValidatorProcessingException(String msgID,
                                            String msgParams[]) {
        // This is the form used for message 003, with a single-element parameter array holding the
        // file location.
        super(msgID, msgParams);
    }

    /**
     * Create exception with message id, message params and message text
     * @param       msgID Message id
     * @param       msgParams Parameter for message id
     * @param       msgText Message text
     */
    public ComponentValidatorProcessingException(String msgID,
                                            String msgParams[],
                                            String msgText) {
        // Message text is passed through next to id and parameters.
        super(msgID, msgParams, msgText);
    }

    /**
     * Create exception with message id, parameter and Throwable
     * @param       msgID Message id
     * @param       msgParams Parameter for message id
     * @param       throwable Throwable
     */
    public ComponentValidatorProcessingException(String msgID,
                                            String msgParams[],
                                            Throwable throwable) {
        // getSupportPackages does not use this constructor; it attaches the analyzer failure
        // through addChild instead.
        super(msgID, msgParams, throwable);
    }

    /**
     * Create exception with message id and Throwable
     * @param       msgID Message id
     * @param       throwable Throwable
     */
    public ComponentValidatorProcessingException(String msgID,
                                            Throwable throwable) {
        // Forwards id and throwable to the parent unchanged.
        super(msgID, throwable);
    }

}
