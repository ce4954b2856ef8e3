package com.sap.sdt.server.ext.jump.adapter;

/**
 * This is the exception which is thrown if an unknown message type is received.
 * 
 */
public class UnknownMsgTypeException
      extends JumpAdapterException {
   /**
    * Passes the numeric message type to the message as decimal text.
    */
   UnknownMsgTypeException(int type) {
      setDiagMessage("msg.server.ext.jump.adapter.0002", //$NON-NLS-1$
                     Integer.toString(type));
   }
}
