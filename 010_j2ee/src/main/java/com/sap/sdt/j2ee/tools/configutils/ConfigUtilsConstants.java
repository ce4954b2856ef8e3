package com.sap.sdt.j2ee.tools.configutils;

/**
 * Interface defining some important constants like the GLOBAL_SERVER and
 * GLOBAL_DISPATCHER.
 */
public interface ConfigUtilsConstants {
    /** Specifies that the action is on server level (and not on the process level). */
    public static final int GLOBAL_SERVER = -1;

    /** Specifies that the action is on dispatcher level (and not on process level). */
    public static final int GLOBAL_DISPATCHER = -2;
}
