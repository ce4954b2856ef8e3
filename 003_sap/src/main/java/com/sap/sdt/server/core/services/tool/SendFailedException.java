/*
 * Send failure: keeps the network exception as a child and sets message MADAPTER0003 with the
 * unsent message text as its argument.
 */
package com.sap.sdt.server.core.services.tool;

import com.sap.sdt.server.core.services.AdapterException;
import com.sap.sdt.util.net.NetworkException;

class SendFailedException extends AdapterException
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/services/tool/SendFailedException.java#2 $";
  
  public SendFailedException(NetworkException nwE, String msg)
  {
    super(nwE);
    
    setDiagMessage(MADAPTER0003, msg);
  }
}
