package com.sap.sdt.cvl.provider.api;

/**
 * Exception throwen by the <code>ComponentsProviderIF</code> if it can't be
 * created. Class extending the <code>ComponentProviderException</code>.
 * 
 * 
 * 
 * @see ComponentProviderException
 * @see ComponentsProviderIF
 */
public class ComponentProviderCreationException extends ComponentProviderException {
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
    public ComponentProviderCreationException(final Class cuz, final String messageKey) {
        // The message key is not literal text. It is looked up in the SDT message bundle by the
        // CVLException base, and this constructor passes no message parameters.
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
    public ComponentProviderCreationException(final Class cuz, final String messageKey, final Object[] params) {
        // The params are the arguments of the message addressed by messageKey.
        // ArchiveComponentsProvider passes the file location here.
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
    public ComponentProviderCreationException(final Class cuz, final String messageKey, final Object[] params,
            final Throwable cause) {
        // This form keeps the lower-level exception as the cause. ArchiveComponentsProvider uses
        // it to wrap an IOException from reading a file.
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
    public ComponentProviderCreationException(final Class cuz, final String messageKey, final Throwable cause) {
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
    public ComponentProviderCreationException(final Class cuz, final Throwable cause) {
        // This form has no message key, so only the cause describes the failure.
        super(cuz, cause);
    }
}
