package com.sap.sdt.server.ext.jump.adapter;

import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown when the PASSPORT handshake fails.
 */
class HandshakeFailedException extends JumpException {
  /**
   * Creates a new <code>HandshakeFailedException</code> instance.
   * @param diagE the original diagnostic exception.
   */
  HandshakeFailedException(DiagException diagE) {
    super(diagE);
    // Keeps the cause but replaces the message key with the handshake-failure key.
    setDiagMessage("msg.adapter.jump.0005");
  }
}
