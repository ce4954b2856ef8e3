/*
 * Abstract DiagException for connection failures that passes a message id and its arguments to the
 * superclass; the no-argument constructor passes neither.
 */
package com.sap.sdt.ucp.communication;

import com.sap.sdt.util.diag.DiagException;

public abstract class ConnectionException
  extends DiagException
  implements MsgIdConstants
{
  final static public String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/communication/ConnectionException.java#1 $";

  public ConnectionException()
  {
  }

  public ConnectionException(String msgID, String[] msgArgs)
  {
    super(msgID, msgArgs);
  }
}
