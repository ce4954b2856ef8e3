/*
 * Declares the two operations a bootstrap caller uses, switching the next startup mode and running
 * the bootstrap, plus the string values for the mode and action passed to setStartupMode.
 */
package com.sap.sdt.j2ee.tools.bootstrap;

import com.sap.sdt.trace.PhaseLoggingEnabledIF;

/**
 * BootstrapCall is the interface for every bootstrap call
 * implementations.
 */
public interface BootstrapCallIF extends PhaseLoggingEnabledIF
{
    static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/bootstrap/BootstrapCallIF.java#1 $";

    /**
     * Values for the newMode argument of setStartupMode.
     */
    static public final String MODE_NORMAL = "NORMAL";
    static public final String MODE_SAFE   = "SAFE";

    /**
     * Values for the action argument; they are plain strings, so nothing here limits a caller to
     * this set.
     */
    static public final String ACTION_NONE       = "NONE";
    static public final String ACTION_MIGRATE    = "MIGRATE";
    static public final String ACTION_UPGRADE    = "UPGRADE";
    static public final String ACTION_CONVERT    = "CONVERT";
    static public final String ACTION_APPMIGRATE = "APPMIGRATE";
    static public final String ACTION_SWITCH     = "SWITCH";
    static public final String ACTION_DEPLOY     = "DEPLOY";

    void setStartupMode(String newMode, String action) throws BootstrapException;
    void bootstrap() throws BootstrapException;
}
