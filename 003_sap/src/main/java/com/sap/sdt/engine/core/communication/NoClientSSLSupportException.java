/*
 * Exception signalling that the client lacks SSL support, with diagnostic MPROXY0010.
 */
package com.sap.sdt.engine.core.communication;

public class NoClientSSLSupportException extends ProxyException
{
  NoClientSSLSupportException()
  {
    super();
    setDiagMessage( MPROXY0010);
  }
}
