/*
 * Handshake failure: sets message MADAPTER0002, with no cause and no message argument.
 */
package com.sap.sdt.server.core.services.tool;

import com.sap.sdt.server.core.services.AdapterException;

class HandshakeFailedException extends AdapterException
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/services/tool/HandshakeFailedException.java#2 $";

  public HandshakeFailedException()
  {
    setDiagMessage(MADAPTER0002);
  }
}
