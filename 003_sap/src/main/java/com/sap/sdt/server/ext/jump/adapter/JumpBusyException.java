package com.sap.sdt.server.ext.jump.adapter;

/**
 * Exception to signal that JUMP is only available one time at once.
 *
 */
class JumpBusyException extends JumpException {

    /**
     * Creates a JumpBusyException.
     */
    JumpBusyException() {
        // Uses MJUMP0006 with no message arguments and no cause exception.
        this.setDiagMessage(MJUMP0006);
    }
}
