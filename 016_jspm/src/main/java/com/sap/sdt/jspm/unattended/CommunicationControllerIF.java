package com.sap.sdt.jspm.unattended;

import com.sap.sdt.jspm.rapi.msg.JSPMMsgIF;

/**
 * Sends JSPM messages to the client and dispatches incoming requests to listeners.
 * CommunicationController rejects a null message in send.
 */
public interface CommunicationControllerIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/unattended/CommunicationControllerIF.java#1 $";
  /**
   * @param msg the JSPMMsgIF to send
   */
  void send(JSPMMsgIF msg) throws CommunicationControllerException;
  /**
   * Registers a new JSPM Request listener.
   * @param listener the RequestListenerIF that manages JSPM request.
   */
  public void addJSPMRequestListener(RequestListenerIF listener);
  
}
