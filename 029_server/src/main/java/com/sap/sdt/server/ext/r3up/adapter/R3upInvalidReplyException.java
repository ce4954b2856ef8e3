package com.sap.sdt.server.ext.r3up.adapter;

class R3upInvalidReplyException extends R3upAdapterException {

  /** The serialVersionUID for the class */
  private static final long serialVersionUID = -3054953863916511267L;

  /**
  **  Create an R3upInvalidReplyException.
  */
  public R3upInvalidReplyException(Object object) {
    // The diagnostic carries only the class name of the reply object, not its value.
    setDiagMessage("msg.server.ext.r3up.adapter.0002",
                   object.getClass().getName());
  }
}
