package com.sap.sdt.jspm.rapi.connector;

import com.sap.sdt.jspm.rapi.msg.JSPMMsgIF;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorIF;

/**
 * JSPMConnectorIF is the interface of the main class that communicates directly with JSPM.
 * 
 */
public interface JSPMConnectorIF extends ToolConnectorIF
{

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/connector/JSPMConnectorIF.java#1 $";

  /** 
   * Connect to JSPM.
   * 
   * @throws JSPMConnectorException
   */
  public void connectJSPM() throws JSPMConnectorException;
  
  /** 
   * This method is used in order to send out a msg to Jump and
   * receive its Response msg.
   * The methods blocks until the response msg arrives.
   * 
   */
  public JSPMMsgIF process(JSPMMsgIF msg) throws JSPMConnectorException;

  /** 
   * This method is used in order to send out a msg to Jump
   * without waiting for its Response.
   * 
   */
  public void sendRequest(JSPMMsgIF msg) throws JSPMConnectorException;
  
  /** 
   * Start the JSPM.
   * 
   * @throws JSPMConnectorException
   */
  public void startJSPM() throws JSPMConnectorException;

  /**
   * Consulted by connectJSPM() and disconnectJSPM() before they act, and by process() on each pass
   * while it waits for a response. A false value ends that wait with an exception.
   */
  public boolean isConnected();
  
  /** 
   * Disconnect JSPM.
   * 
   * @throws JSPMConnectorException
   */
  public void disconnectJSPM() throws JSPMConnectorException;
  
  /**
   * Method used by connector user to register a listener for RESPONSE messages
   * comming from Jump.
   * 
   * @param listener
   */
  public void addJSPMResponseListener(JSPMResponseListenerIF listener);

}
