package com.sap.sdt.jspm.rapi.connector;

import com.sap.sdt.jspm.rapi.msg.JSPMMsgIF;

/**
 * A <code>ResponseListenerIF</code> is registered at the Connector to receive 
 * all JSPM response messages. Whenever a new response arrives, the Connector 
 * will call the function <code>responseReceived()</code> and deliver the
 * JSPM response message as parameter.
 *
 * @version $Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/connector/JSPMResponseListenerIF.java#1 $
 */
public interface JSPMResponseListenerIF {

  /***************************************************************************
   * Interface constants
   ***************************************************************************/

  /**
   *  The RCS info
   */
  static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/connector/JSPMResponseListenerIF.java#1 $";

  /***************************************************************************
   * Interface functions
   ***************************************************************************/

  /**
   * Will be called whenever a new JSPM tool response message arises.
   *
   * @param response the JSPM response instance.
   */
  public void responseReceived(JSPMMsgIF response);

}
