package com.sap.sdt.j2ee.tools.jload;

import com.sap.sdt.trace.PhaseLoggingEnabledIF;

/**
 * JLoad controller interface.
 *
 */
public interface JLoadControllerIF extends PhaseLoggingEnabledIF
{
    /**
     * Version information.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/jload/JLoadControllerIF.java#1 $";

    /**
     * Import action.
     */
    public static final String ACTION_IMPORT = "import";

    /**
     * Secure store connection.
     */
    public static final int CONNECTION_TYPE_SECURE_STORE = 0;

    /**
     * Connectivity parameters connection.
     */
    public static final int CONNECTION_TYPE_CONNECTIVITY_PARAMS = 1;

    /**
     * String: secure store.
     */
    public static final String CONNECTION_TYPE_SECURE_STORE_STR           = "secureStore";

    /**
     * String: connectivity params.
     */
    public static final String CONNECTION_TYPE_CONNECTIVITY_PARAMS_STR     = "connectivityParams";

    /**
     * JLoad import method.
     * @param properties JLoad properties.
     * @throws JLoadProcessException
     */
    public void importData(JLoadProperties properties) throws JLoadProcessException;
}
