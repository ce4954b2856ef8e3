/*
 * Server exception raised when logging configuration fails. It sets a fixed diagnostic message key
 * and attaches the given diagnostic exception as a child.
 */
package com.sap.sdt.server.core.config;

import com.sap.sdt.server.core.ServerException;
import com.sap.sdt.util.diag.DiagException;

public class LoggingConfigException extends ServerException
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/config/LoggingConfigException.java#2 $";
  public LoggingConfigException (DiagException diagE)
  {
    setDiagMessage("msg.server.0003");

    addChild(diagE);
  }
}
