package com.sap.sdt.tools.cfg;

import com.sap.sdt.util.diag.DiagException;

/**
 * BuildException is thrown on errors while building
 * design-time objects from configuration instructions, such as
 * parsing errors for instance strings or incorrect configuration
 * elements (missing or duplicate attributes, etc.).
 */
public class BuildException extends DiagException {
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/cfg/BuildException.java#1 $";

    /**
     * Constructs a build exception.
     */
    public BuildException() {
        // No message ID or parameters are set.
        super();
    }

    /**
     * Constructs a build exception with the given message and parameters.
     */
    public BuildException(String msgID, String[] msgParams) {
        // The message ID is resolved against the message file, and msgParams fill its
        // placeholders.
        super(msgID, msgParams);
    }

    /**
     * Constructs a build exception with the given message and enclosed throwable.
     */
    public BuildException(String msgID, Throwable throwable) {
        super(msgID, throwable);
    }

    /**
     * Constructs a build exception with the given message, parameters and enclosed throwable.
     */
    public BuildException(String msgID, String[] msgParams, Throwable throwable) {
        super(msgID, msgParams, throwable);
    }
}
