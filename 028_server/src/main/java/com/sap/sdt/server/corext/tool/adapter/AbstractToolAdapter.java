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

/**
 * Base adapter that maps connector messages to template methods. Subclasses must handle data
 * messages; the other handlers do nothing by default.
 */
public abstract class AbstractToolAdapter implements ToolAdapterIF
{
	/**	Identifies this class's release version information. */
	public static final String RCSINFO
			= "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/sltool/_sltool/java/com/sap/sdt/server/corext/tool/adapter/AbstractToolAdapter.java#1 $";
	
	// instance variables
	protected ToolConnectorIF connector = null;
	protected PropertyAdminIF pA = null;
	protected LoggerIF logger = null;
	protected TracerIF tracer = null;
	protected ToolManagerIF manager = null;
	protected ErrorHandlerIF errorHandler = null;
	
	/**
	 * Constructor.
	 * 
	 * @param   logger          logger to be set
	 * @param   tracer          tracer to be set
	 * @param   manager         view manager to be set
	 */
	protected AbstractToolAdapter(LoggerIF logger
			, TracerIF tracer, ToolManagerIF manager)
	{
		this.logger = logger;
		this.tracer = tracer;
		this.manager = manager;
		errorHandler = new DefaultErrorHandler(logger);
		// The property admin is taken from the manager here, so the manager must not be null.
		pA = manager.getPropertyAdmin();
	}
	
	// interface ToolAdapterIF
	/**
	 * Sends custom notification message to the tool.
	 * 
	 * @param   notification    notification message
	 */
	public final void send(Object notification)
	{
		try
        {
			// connector is null until setConnector is called. Send failures go to the error
			// handler and are not thrown to the caller.
			connector.send(notification);
		}
        catch (ToolConnectorException tcE)
        {
			errorHandler.handleError(tcE);
		}
	}
	
	/**
	 * Sets tool connector.
	 */
	public final void setConnector(ToolConnectorIF connector)
	{
		this.connector = connector;
	}
	
	/**
	 * Gets view manager of abstract tool service.
	 * 
	 * @return  manager
	 */
	public final ToolManagerIF getViewManager()
	{
		return manager;
	}
	
	// interface ToolObserverIF
	/**
	 * Receives messages from the connector.
	 * 
	 * @param   msg         connector message
	 */
	public final void receive(Msg msg)
	{
		// Each type maps to one handler, and type 7 is deliberately ignored. An unknown type is
		// reported through the error handler as an UnknownMessageTypeException instead of being
		// thrown.
		switch (msg.getType())
		{
			case 0:
			{
				handleCommLinkConnected();
				break;
			}
			case 1:
			{
				handleHandshake();
				break;
			}
			case 2:
			{
				handleCommLinkOpened();
				break;
			}
			case 3:
			{
				handleCommLinkFailed(((MsgFailed) msg).getException());
				break;
			}
			case 4:
			{
				handleDataMsg(((MsgData) msg).getData());
				break;
			}
			case 5:
			{
				handleCommLinkClosed(((MsgClosed) msg).getStatus());
				break;
			}
			case 6:
			{
				handleNetworkError(((MsgError) msg).getException());
				break;
			}
			case 7:
			{ // tool exit: nothing to do here
				break;
			}
			case 8:
			{
				// The default handleCustomMsg reports type 8 as unknown. Subclasses that expect
				// custom messages must override it.
				handleCustomMsg(msg);
				break;
			}
			default:
			{
				errorHandler.handleError(new UnknownMessageTypeException(msg.getType()));
				break;
			}
		}
	}
	
	public TraceFilterIF getTraceFilter()
	{
		return new TransparentTraceFilter();
	}
	
	// template methods
	/**
	 * Handler for received data messages.
	 * 
	 * @param   data        data
	 */
	protected abstract void handleDataMsg(Object data);
	
	/**
	 * Handler for connection connected messages.<br>
	 */
	protected void handleCommLinkConnected()
	{
        // no default implementation
	}
    
    /**
	 * Handler for handshake messages.
	 */
	protected void handleHandshake()
	{
        // no default implementation
	}
	
	/**
	 * Handler for connection opened messages.
	 */
	protected void handleCommLinkOpened()
	{
		// no default implementation
	}
	
	/**
	 * Handler for failed messages.
	 * 
	 * @param   tcE         connector exception
	 */
	protected void handleCommLinkFailed(ToolConnectorException tcE)
	{
        // no default implementation
	}
	
	/**
	 * Handler for closed messages.
	 * 
	 * @param   status      closed status
	 */
	protected void handleCommLinkClosed(int status)
	{
        // no default implementation
	}
	
	/**
	 * Handler for network error messages.
	 * 
	 * @param   nwE         network exception
	 */
	protected void handleNetworkError(CommLinkException nwE)
	{
        // no default implementation
	}
	
	/**
	 * Handler for custom messages.
	 * 
	 * @param   msg         custom message
	 */
	protected void handleCustomMsg(Msg msg)
	{
		errorHandler.handleError(new UnknownMessageTypeException(msg.getType()));
	}
}
