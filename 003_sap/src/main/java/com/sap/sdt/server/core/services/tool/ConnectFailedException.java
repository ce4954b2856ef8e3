/*
 * Connection failure: keeps the network exception as a child and sets message MADAPTER0001 with
 * the adapter name as its argument.
 */
package com.sap.sdt.server.core.services.tool;

import com.sap.sdt.engine.core.services.tool.ToolInfo;
import com.sap.sdt.server.core.services.AdapterException;
import com.sap.sdt.util.net.NetworkException;

class ConnectFailedException extends AdapterException
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/services/tool/ConnectFailedException.java#2 $";
  
  public ConnectFailedException(NetworkException nwE, ToolInfo info)
  {
    super(nwE);

    setDiagMessage(MADAPTER0001, info.getAdapterName());
  }
}
