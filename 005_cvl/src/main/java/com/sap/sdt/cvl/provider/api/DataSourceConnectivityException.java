package com.sap.sdt.cvl.provider.api;

/**
 * Exception thrown when the data source used to provide data to the concrete
 * implementation of the <code>ComponentsProviderIF</code>, doesn't allow
 * connecting to it.
 * 
 * 
 * 
 */
public class DataSourceConnectivityException extends ComponentProviderCreationException {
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
    public DataSourceConnectivityException(final Class cuz, final String messageKey) {
        // This class derives from ComponentProviderCreationException. A handler for creation
        // failures therefore also catches connectivity failures, unless a catch for this class
        // comes before it.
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
    public DataSourceConnectivityException(final Class cuz, final String messageKey, final Object[] params) {
        // The params fill the message addressed by messageKey, which is looked up in the SDT
        // message bundle.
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
    public DataSourceConnectivityException(final Class cuz, final String messageKey, final Object[] params,
            final Throwable cause) {
        // This form keeps the original exception, for example the error raised while connecting,
        // as the cause.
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
    public DataSourceConnectivityException(final Class cuz, final String messageKey, final Throwable cause) {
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
    public DataSourceConnectivityException(final Class cuz, final Throwable cause) {
        // This form has no message key, so the cause alone describes the connectivity failure.
        super(cuz, cause);
    }
}
