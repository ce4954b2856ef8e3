/*
 * Receives link events and data messages for a JSPM connector and turns them into connector state
 * changes and listener callbacks. accept admits only XML elements whose toolkit message type is 1
 * or 2. receive then switches on the generic message type: it logs link failures and network
 * errors before notifying the connector with the matching link state, and it hands data payloads
 * to handleDataMsg. Only data of toolkit type 1 is parsed into a JSPM message. A "ready" message
 * sets the connector's tool-ready flag, and a message whose type matches the connector's current
 * message replaces it. Every parsed message is then passed to the connector's response listeners.
 */
package com.sap.sdt.jspm.rapi.connector;

import com.sap.sdt.jspm.rapi.msg.JSPMMsgConstants;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgCreateException;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgFactory;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgIF;
import com.sap.sdt.sltool.rapi.connector.Msg;
import com.sap.sdt.sltool.rapi.connector.MsgClosed;
import com.sap.sdt.sltool.rapi.connector.MsgData;
import com.sap.sdt.sltool.rapi.connector.MsgError;
import com.sap.sdt.sltool.rapi.connector.MsgFailed;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;
import com.sap.sdt.sltool.rapi.connector.ToolObserverIF;
import com.sap.sdt.sltool.rapi.connector.TraceFilterIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.net.CommLinkException;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;

class JSPMObserver implements ToolObserverIF {

  /**
   * Connector that receives every notification and holds the state this observer reads and writes:
   * the tool-ready flag and the current message.
   */
  private final JSPMConnector connector;

  /**
   * Used without a null check for link failures, network errors and rejected messages, so it must
   * be set before receive runs.
   */
  private LoggerIF logger = null;
  
  /**
   * Used unchecked for debug traces in receive and handleDataMsg, so it must be set as well.
   */
  private TracerIF tracer = null;

  /**
   * @param connectorIn
   */
  JSPMObserver(JSPMConnector connectorIn, LoggerIF loggerIn, TracerIF tracerIn) {
    connector = connectorIn;
    this.logger = loggerIn;
    this.tracer = tracerIn;
  }

  /**
   * The JSPM observer does not observe the networking protocol.
   * 
   * @see com.sap.sdt.sltool.rapi.connector.ToolObserverIF#setProtocolVersion(com.sap.sdt.util.vers.VersionIF)
   */
  public void setProtocolVersion(VersionIF versionIn) {
  }

  /**
   * @see com.sap.sdt.sltool.rapi.connector.ToolObserverIF#accept(Object)
   */
  public boolean accept(Object msgIn) {
    // Anything that is not an XML element is refused before the type lookup, so the toolkit is
    // only ever asked about elements.
    if (msgIn instanceof XMLElementIF) {
      XMLElementIF elem = (XMLElementIF) msgIn;
      switch (JSPMConnectorToolkit.getMsgType(elem)) {
        //
        // the following types of data msg are interesting only:
        //
        case 1:
        case 2:
          return true;
      }
    }
    return false;
  }

  /**
   * @see com.sap.sdt.sltool.rapi.connector.ToolObserverIF#receive(Msg)
   */
  public void receive(Msg msgIn) {
    tracer.debug(getClass(), "receive: msg type = {0}", msgIn.getType());

    try {
      // Types not listed fall into the empty default and are dropped, leaving only the debug line
      // above as a trace.
      switch (msgIn.getType()) {
        case 3 :
          // CommLink failed
          MsgFailed msgF = (MsgFailed) msgIn;
          handleCommLinkFailed(msgF.getException());
          break;

        case 4 :
          // data message received
          MsgData msgD = (MsgData) msgIn;
          handleDataMsg(msgD.getData());
          break;

        case 5 :
          // CommLink closed
          MsgClosed msgC = (MsgClosed) msgIn;
          handleCommLinkClosed(msgC.getStatus());
          break;

        case 6 :
          // CommLink error
          MsgError msgE = (MsgError) msgIn;
          handleNetworkError(msgE.getException());
          break;

        default :
      }
    } catch (JSPMConnectorException exception) {
      // A parse failure is logged and swallowed here, so receive never passes the connector
      // exception back to its caller and the message is simply rejected.
      logger.error(connector.getClass(), "Reject message due to exception: " + exception.getMessage());
    }
  }

  /**
   * @see com.sap.sdt.sltool.rapi.connector.ToolObserverIF#getTraceFilter()
   */
  public TraceFilterIF getTraceFilter() {
    // A fresh filter is built on each call; it has no instance state, so callers can keep or
    // discard it freely.
    return new JSPMRapiTraceFilter();
  }

  // *** private functions ***

  /**
   * @param statusIn
   */
  private void handleCommLinkClosed(int statusIn) {
    // The close status is not passed on, so the connector learns only that the link closed.
    connector.notifyConnector(JSPMConnector.CommLinkType.LINK_CLOSED);
  }

  /**
   * @param exceptionIn
   */
  private void handleCommLinkFailed(ToolConnectorException exceptionIn) {
    // The cause is logged against the connector's class before the connector is notified of the
    // failure.
    logger.error(connector.getClass(), exceptionIn);
    connector.notifyConnector(JSPMConnector.CommLinkType.LINK_FAILED);
  }

  /**
   * @param commException
   */
  private void handleNetworkError(CommLinkException commException) {
    logger.error(connector.getClass(), commException);
    connector.notifyConnector(JSPMConnector.CommLinkType.NETWORK_ERRORS);
  }

  /**
   * @param msgIn
   * @throws JSPMConnectorException
   */
  private void handleDataMsg(Object msgIn) throws JSPMConnectorException {
    tracer.debug(getClass(), "Data message received");
    try {
      XMLElementIF elem = (XMLElementIF) msgIn;
      // The type is read again here because receive only sees the generic data message; any type
      // other than 1 reaches the empty default and nothing more happens.
      int type = JSPMConnectorToolkit.getMsgType(elem);
      switch (type) {
        case 1 :
          this.handleJPSMMsg(elem);
          break;

        default :
      }
    } catch (DiagException diagE) {
      // A DiagException from reading the type is wrapped so that receive can log it in one place.
      throw new JSPMConnectorException(diagE);
    }
  }

  /**
   * @param xmlElem
   * @throws JSPMConnectorException
   */
  private void handleJPSMMsg(XMLElementIF xmlElem) throws JSPMConnectorException {
    try {
      // parse JSPMMsgResponse message from received xml element
      JSPMMsgIF response = JSPMMsgFactory.getJSPMMsg(xmlElem);
      // check for "tool is ready" notification
      if (response.getType().equalsIgnoreCase(JSPMMsgConstants.MSG_TYPE_TOOLISREADY)) {
        // A ready notice is matched ignoring case, so "Ready" also counts. It is not compared with
        // the current message, but it still reaches the listeners below.
        handleToolIsReady();
      } else {
        // otherwise check for current message existing
        if (response.getType().equals(connector.getCurrentMsg().getType())) {
          // The current message is replaced only when the response type equals its type exactly,
          // so unrelated responses leave it untouched.
          connector.setCurrentMsg(response);
        }
      }
      // notify JSPMResponseListeners
      connector.notifyJSPMResponseListeners(response);
    } catch (JSPMMsgCreateException e) {
      throw new JSPMConnectorException(e);
    }
  }

  /**
   * The flag is set only when it is still false, so repeated ready notices lead to a single
   * setToolReady(true) call.
   */
  private void handleToolIsReady() {
    if (!connector.isToolReady()) {
      connector.setToolReady(true);
    }
  }

}
