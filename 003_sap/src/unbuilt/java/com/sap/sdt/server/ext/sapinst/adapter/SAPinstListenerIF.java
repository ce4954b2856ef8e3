package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.util.xml.XMLElementIF;

/**
 * This class provides a common interface for the SAPINST extended server event
 * handling.
 */
interface SAPinstListenerIF {

  // ********** Constants **********

  /**
   * RCS revison information.
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstListenerIF.java#2 $";

  // ********** Interface declaration **********

  /**
   * Writes an XML element containing a request for data into the output stream
   * leading to the server.
   *
   * @param response  The request to send to the server.
   */
  public void write(XMLElementIF response);

} // SAPinstListenerIF
