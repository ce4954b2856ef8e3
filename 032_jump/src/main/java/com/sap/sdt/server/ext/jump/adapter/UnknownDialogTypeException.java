package com.sap.sdt.server.ext.jump.adapter;

/**
 * This is the exception which is thrown if an unknown dialog type is received.
 * 
 */
public class UnknownDialogTypeException
      extends JumpAdapterException {
   /**
    * Passes the unrecognised dialog type text as the message argument.
    */
   UnknownDialogTypeException(String type) {
      setDiagMessage("msg.server.ext.jump.adapter.0004", //$NON-NLS-1$ 
                     type);
   }
}
