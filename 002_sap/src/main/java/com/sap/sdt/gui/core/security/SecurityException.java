package com.sap.sdt.gui.core.security;

import com.sap.sdt.engine.core.EngineException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Security exception of the SDT GUI.
 */
public class SecurityException extends EngineException {
    /**
     * Default constructor.
     */
    protected SecurityException() {
    }

    /**
     * Constructor.
     *
     * @param msg Message
     */
    public SecurityException(String msg) {
        // The message is stored through setMsgText rather than a superclass constructor.
        setMsgText(msg);
    }

    /**
     * Constructor for nested exception.
     *
     * @param diagE DiagException
     */
    public SecurityException(DiagException diagE) {
        // ClientSecurityAdmin.init uses this to wrap a failed SSL setup.
        super(diagE);
    }
}
