package com.sap.sdt.server.ext.jump.adapter;

import com.sap.sdt.util.vers.VersionIF;

/**
 * Exception to signal that a required protocol version is too low for the current protocol
 * version.
 *
 */
class VersionTooLowException extends JumpException {

    /**
     * Creates a VersionTooLowException.
     */
    VersionTooLowException(VersionIF curVers, VersionIF reqVers) {
    	super();
    	// Arguments go current version first, then required version. Both must be non-null.
    	this.setDiagMessage(MJUMP0003, curVers.toString(), reqVers.toString());
    }
}
