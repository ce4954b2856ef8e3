package com.sap.sdt.j2ee.tools.componentvalidator;

/**
 * Exception thrown during creation of a component validator
 */
public class ComponentValidatorCreationException extends ComponentValidatorException {

    /**
     * Create empty exception
     */
    public ComponentValidatorCreationException() {
        // Adds no state of its own. Every constructor forwards unchanged, so message handling is
        // that of ComponentValidatorException. It is the exception declared by
        // ComponentValidatorFactoryIF.
        super();
    }

    /**
     * Create exception with message id
     * @param       msgID Message id
     */
    public ComponentValidatorCreationException(String msgID) {
        // Ends up in the parent's message-id constructor, which passes null parameters.
        super(msgID);
    }

    /**
     * Create exception with message id and message params
     * @param       msgID message id
     * @param       msgParams parameters for message id
     */
    public ComponentValidatorCreationException(String msgID, String msgParams[]) {
        // Parameters fill placeholders of the message id in order.
        super(msgID, msgParams);
    }

    /**
     * Create exception with message id, message params and message text
     * @param       msgID Message id
     * @param       msgParams Parameter for message id
     * @param       msgText Message text
     */
    public ComponentValidatorCreationException(String msgID, String msgParams[],
                                               String msgText) {
        // Message text is handed through as given, alongside id and parameters.
        super(msgID, msgParams, msgText);
    }

    /**
     * Create exception with message id, parameter and Throwable
     * @param       msgID Message id
     * @param       msgParams Parameter for message id
     * @param       throwable Throwable
     */
    public ComponentValidatorCreationException(String msgID, String msgParams[],
                                               Throwable throwable) {
        // The throwable is forwarded unchanged to the parent.
        super(msgID, msgParams, throwable);
    }

    /**
     * Create exception with message id and Throwable
     * @param       msgID Message id
     * @param       throwable Throwable
     */
    public ComponentValidatorCreationException(String msgID, Throwable throwable) {
        super(msgID, throwable);
    }

}
