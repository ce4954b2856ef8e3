/*
 * Exception signalling that the server lacks SSL support, with diagnostic MPROXY0011.
 */
package com.sap.sdt.engine.core.communication;

public class NoServerSSLSupportException extends ProxyException
{
  NoServerSSLSupportException()
  {
    super();
    setDiagMessage( MPROXY0011);
  }
}
