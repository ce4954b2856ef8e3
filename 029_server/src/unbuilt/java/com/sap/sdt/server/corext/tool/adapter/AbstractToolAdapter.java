/*
 * Base adapter between the tool connector and a component. It sends outgoing objects through the
 * connector given to setConnector and dispatches incoming connector messages by type to hook
 * methods. Only data messages require an override. The other hooks do nothing unless overridden,
 * except custom messages, which are reported as unknown. Send failures and unknown types go to the
 * error handler instead of being thrown to the caller.
 */
package com.sap.sdt.server.corext.tool.adapter;

import com.sap.sdt.server.core.resources.PropertyAdminIF;
import com.sap.sdt.sltool.rapi.connector.Msg;
import com.sap.sdt.sltool.rapi.connector.MsgClosed;
import com.sap.sdt.sltool.rapi.connector.MsgData;
import com.sap.sdt.sltool.rapi.connector.MsgError;
import com.sap.sdt.sltool.rapi.connector.MsgFailed;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorIF;
import com.sap.sdt.sltool.rapi.connector.TraceFilterIF;
import com.sap.sdt.sltool.rapi.connector.TransparentTraceFilter;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.misc.DefaultErrorHandler;
import com.sap.sdt.util.misc.ErrorHandlerIF;
import com.sap.sdt.util.net.CommLinkException;

public abstract class AbstractToolAdapter implements ToolAdapterIF {

  //-------------------------------------------------------------------------------------
  // Class constants
  //-------------------------------------------------------------------------------------
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/"
    + "slctrl/_slctrl/java/com/sap/sdt/server/corext/tool/adapter/"
    + "AbstractToolAdapter.java#1 $";
  
  
  //-------------------------------------------------------------------------------------
  // Protected constructor
  //-------------------------------------------------------------------------------------
  protected AbstractToolAdapter(LoggerIF logger, TracerIF tracer, ToolManagerIF manager) {
    this.logger = logger;
    this.tracer = tracer;
    this.manager = manager;
    // The error handler writes to the same logger the adapter was given.
    errorHandler = new DefaultErrorHandler(logger);
    // Properties are taken from the manager at construction, so manager must not be null.
    this.pA = manager.getPropertyAdmin();
  }
    
  
  //-------------------------------------------------------------------------------------
  // Implements: ToolAdapterIF
  //-------------------------------------------------------------------------------------
  public final void send(Object msg) {
    // Needs setConnector first. A connector failure goes to the error handler and the message is
    // not retried.
    try {
      connector.send(msg);
    } catch ( ToolConnectorException tcE ) {
      errorHandler.handleError(tcE);
    }
  }

  public final void setConnector(ToolConnectorIF connector) {
    this.connector = connector;
  }

  public final ToolManagerIF getViewManager() {
    return manager;
  }
  
  
  //-------------------------------------------------------------------------------------
  // Implements: ToolObserverIF
  //-------------------------------------------------------------------------------------
  public final void receive(Msg msg) {
    // Each type with a payload is cast to its matching message class, so the object must be of
    // that class. Type 7 is consumed with no action. A type outside 0 to 8 is reported through the
    // error handler as UnknownMessageTypeException carrying the type number.
    switch(msg.getType()) {
      
    case 0:
      handleCommLinkConnected();
      break;
    
    case 1:
      handleHandshake();
      break;
        
    case 2:
      handleCommLinkOpened();
      break;
        
    case 3:
      handleCommLinkFailed(((MsgFailed)msg).getException());
      break;
        
    case 4:
      handleDataMsg(((MsgData)msg).getData());
      break;
        
    case 5:
      handleCommLinkClosed(((MsgClosed)msg).getStatus());
      break;
        
    case 6:
      handleNetworkError(((MsgError)msg).getException());
      break;
      
    case 7:
      break;
        
    case 8:
      handleCustomMsg(msg);
      break;
    
    default:
      errorHandler.handleError(new UnknownMessageTypeException(msg.getType()));
    }
  }
  
  
  //-------------------------------------------------------------------------------------
  // Protected methods
  //-------------------------------------------------------------------------------------
  protected abstract void handleDataMsg(Object data);
  
  protected void handleCommLinkConnected() {
  }
  
  protected void handleHandshake() {
  }
  
  protected void handleCommLinkOpened() {
  }
  
  protected void handleCommLinkFailed(ToolConnectorException tcE) {
  }
  
  protected void handleCommLinkClosed(int status) {
  }
  
  protected void handleNetworkError(CommLinkException nwE) {
  }
  
  protected void handleCustomMsg(Msg customMsg) {
    // With this default, a type 8 message reports the same error as an unlisted type, so an
    // adapter expecting custom messages must override it.
    errorHandler.handleError(new UnknownMessageTypeException(customMsg.getType()));
  }
  
  public TraceFilterIF getTraceFilter() {
    // A new transparent filter on every call.
    return new TransparentTraceFilter();
  }
  
  
  //-------------------------------------------------------------------------------------
  // Protected attributes
  //-------------------------------------------------------------------------------------
  protected ToolConnectorIF connector = null;
  /**
   * Taken from the manager in the constructor.
   */
  protected PropertyAdminIF pA = null;
  protected LoggerIF logger = null;
  protected TracerIF tracer = null;
  protected ToolManagerIF manager = null;
  /**
   * A DefaultErrorHandler over the logger unless a subclass replaces it.
   */
  protected ErrorHandlerIF errorHandler = null;
}
