/*
 * Server exception reporting that a service class could not be instantiated. The class name fills
 * the diagnostic message, and the diagnostic exception that caused it is attached as a child.
 */
package com.sap.sdt.server.core.config;

import com.sap.sdt.server.core.ServerException;
import com.sap.sdt.util.diag.DiagException;

public class ServiceInstantiationException extends ServerException
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/config/ServiceInstantiationException.java#2 $";

  public ServiceInstantiationException(String cls, DiagException diagE)
  {
    setDiagMessage("msg.server.0002",
                   cls
                   );

    addChild(diagE);
  }
}
