package com.sap.sdt.engine.core.communication;

import com.sap.sdt.util.net.CommLinkException;

/***********************************************************************
 * 
 * Description:  Error during connect.
 *
 **********************************************************************/
class ConnectException extends ProxyException
{
/**
 * Constructor <code>ConnectException</code> constructs a ConnectException
 * 
 * @param nwE a <code>CommLinkException</code> value that gives the detailed cause
 */
ConnectException( CommLinkException nwE)
{
  super( nwE);
  // Message MPROXY0007 marks connect failures; the network exception is passed on as the cause.
  setDiagMessage( MPROXY0007);
}
}
