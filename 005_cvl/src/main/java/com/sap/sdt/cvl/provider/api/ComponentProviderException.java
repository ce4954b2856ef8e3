package com.sap.sdt.cvl.provider.api;

import com.sap.sdt.cvl.logging.api.CVLException;

/**
 * Exception thrown by <code>ComponentsProviderIF</code> methods. If an error
 * messages is passed, the message is interpreted as an message key in the SDT
 * message bundle.
 * 
 * 
 */
public class ComponentProviderException extends CVLException {
    /**
     * @see java.io.Serializable
     */
    private static final long serialVersionUID = -1;

    /**
     * Constructor.
     * 
     * @param cuz
     *            - the <code>Class</code> which is trying to throw the
     *            exception.
     * @param messageKey
     *            - the key for the message describing the exceptional situation
     *            which had occured.
     */
    public ComponentProviderException(final Class cuz, final String messageKey) {
        // The message key is looked up in the SDT message bundle by CVLException. All provider
        // exceptions in this package derive from this class, so one catch of it covers them all.
        super(cuz, messageKey);
    }

    /**
     * Constructor.
     * 
     * @param cuz
     *            - the <code>Class</code> which is trying to throw the
     *            exception.
     * @param messageKey
     *            - the key for the message describing the exceptional situation
     *            which had occured.
     * @param params
     *            - parameters for the message, which is addresed by the passed
     *            <code>messageKey</code>.
     */
    public ComponentProviderException(final Class cuz, final String messageKey, final Object[] params) {
        // The params fill the message addressed by messageKey. AbstractComponentsProvider.check()
        // passes the vendor and name here, and either one may be null.
        super(cuz, messageKey, params);
    }

    /**
     * Constructor.
     * 
     * @param cuz
     *            - the <code>Class</code> which is trying to throw the
     *            exception.
     * @param messageKey
     *            - the key for the message describing the exceptional situation
     *            which had occured.
     * @param params
     *            - parameters for the message, which is addresed by the passed
     *            <code>messageKey</code>.
     * @param cause
     *            - the original exception which caused the <code>this</code> to
     *            be thrown.
     */
    public ComponentProviderException(final Class cuz, final String messageKey, final Object[] params,
            final Throwable cause) {
        // This form keeps the original exception as the cause, in addition to the key and params.
        super(cuz, messageKey, params, cause);
    }

    /**
     * Constructor.
     * 
     * @param cuz
     *            - the <code>Class</code> which is trying to throw the
     *            exception.
     * @param messageKey
     *            - the key for the message describing the exceptional situation
     *            which had occured.
     * @param cause
     *            - the original exception which caused the <code>this</code> to
     *            be thrown.
     */
    public ComponentProviderException(final Class cuz, final String messageKey, final Throwable cause) {
        // This form keeps the cause but passes no message parameters.
        super(cuz, messageKey, cause);
    }

    /**
     * Constructor.
     * 
     * @param cuz
     *            - the <code>Class</code> which is trying to throw the
     *            exception.
     * @param cause
     *            - the original exception which caused the <code>this</code> to
     *            be thrown.
     */
    public ComponentProviderException(final Class cuz, final Throwable cause) {
        // This form has no message key, so the cause is the only description of the failure.
        super(cuz, cause);
    }
}
