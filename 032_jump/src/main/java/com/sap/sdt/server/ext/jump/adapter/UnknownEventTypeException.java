package com.sap.sdt.server.ext.jump.adapter;

/**
 * This is the exception which is thrown if an unknown event type is received.
 * 
 */
public class UnknownEventTypeException
      extends JumpAdapterException {
   /**
    * Passes the numeric event type to the message as decimal text.
    */
   UnknownEventTypeException(int type) {
      setDiagMessage("msg.server.ext.jump.adapter.0003", //$NON-NLS-1$ 
                     Integer.toString(type));
   }
}
