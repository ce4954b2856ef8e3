package com.sap.sdt.cvl.provider.api;

/**
 * Exception which is thrown while creating a provider via
 * <code>AbstractArchiveManagerFactory</code>. The exception is thrown
 * when the respective data can't be parsed.
 * 
 * 
 * 
 */
public class InvalidComponentArchiveException extends ComponentProviderCreationException {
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
    public InvalidComponentArchiveException(final Class cuz, final String messageKey) {
        // This class derives from ComponentProviderCreationException. A caller catching creation
        // failures also receives invalid archives, unless a catch for this class comes first.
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
    public InvalidComponentArchiveException(final Class cuz, final String messageKey, final Object[] params) {
        // ArchiveComponentsProvider uses this form with the file location when a readable file is
        // not an SCA file. There is no cause in that case.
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
    public InvalidComponentArchiveException(final Class cuz, final String messageKey, final Object[] params,
            final Throwable cause) {
        // ArchiveComponentsProvider uses this form when the SDU reader reports an ill-formatted
        // file, keeping the reader's exception as the cause.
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
    public InvalidComponentArchiveException(final Class cuz, final String messageKey, final Throwable cause) {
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
    public InvalidComponentArchiveException(final Class cuz, final Throwable cause) {
        // This form has no message key, so the cause alone describes the failure.
        super(cuz, cause);
    }
}
