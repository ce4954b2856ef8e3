package com.sap.sdt.server.ext.jump.resources;

/**
 * This class holds the constant names used within SAPJup.
 */
public interface SAPJupResourceConstants {

    /** The upgrade in progress message. */
    String UPGRADE_IN_PROGRESS = "TEXT_UPGRADE_IN_PROGRESS";

    /** The no phase information. */
    String NO_PHASE_INFO = "TEXT_NO_PHASE_INFO";

    /** The phase is running message. */
    String PHASE_IS_RUNNING = "TEXT_PHASE_IS_RUNNING";
}
