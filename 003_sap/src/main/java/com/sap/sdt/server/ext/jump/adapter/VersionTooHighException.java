package com.sap.sdt.server.ext.jump.adapter;

import com.sap.sdt.util.vers.VersionIF;

/**
 * Exception to signal that a required protocol version is too high for the current protocol
 * version.
 *
 */
class VersionTooHighException extends JumpException {

    /**
     * Creates a VersionTooHighException.
     */
    VersionTooHighException(VersionIF curVers, VersionIF reqVers) {
    	super();
    	// Arguments go current version first, then required version. Both must be non-null.
    	this.setDiagMessage(MJUMP0004, curVers.toString(), reqVers.toString());
    }
}
