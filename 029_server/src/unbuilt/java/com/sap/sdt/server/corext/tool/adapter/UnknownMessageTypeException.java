/*
 * Reports an unhandled connector message type, passing the type number as text to the MTA0002
 * diagnostic.
 */
package com.sap.sdt.server.corext.tool.adapter;

public class UnknownMessageTypeException extends ToolAdapterException
{
  UnknownMessageTypeException(int msgType) {
    setDiagMessage(MTA0002, Integer.toString(msgType));
  }
}
