package com.sap.sdt.j2ee.tools.check;

import com.sap.sdt.trace.LoggerIF;

/**
 * Interface for a simple implementation to check preconditions.
 */
public interface CheckerIF {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/check/CheckerIF.java#1 $";

    /**
     * Checks whether all required components are available in the
     * stack in a supported version.
     *
     * Gets predefined components from properties file given on construction
     * of implementing classes.
     *
     * @throws NegativeResultException
     */
    public abstract void check() throws NegativeResultException, CheckFailureException;

    /**
     * Sets new logger. Don't set to null instead of
     * use appropriate NullLogger.
     *
     * @param logger - Our new logger.
     */
    public abstract void setLogger(LoggerIF logger);
}
