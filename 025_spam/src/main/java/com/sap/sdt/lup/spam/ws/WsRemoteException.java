package com.sap.sdt.lup.spam.ws;

import com.sap.sdt.util.diag.DiagException;

import java.rmi.RemoteException;

/**
 * This class represents a <code>RemoteException</code> which occured during the 
 * call of any ABAP webservice function.
 */
public class WsRemoteException extends DiagException implements MsgIdConstants {

	/**
	 * Create a <code>WsRemoteException</code> object when the
	 * web service function <code>rfm</code> returns an exception <code>rEx</code>
	 * @param rfm the name of the web service function
	 * @param rEx the exception
	 */
	public WsRemoteException(String rfm, RemoteException rEx) {
		super(MSPAMWS_E003,new String[]{rfm});
		// Walks the cause chain starting with rEx itself. Each throwable becomes one E004 child
		// carrying its class name and localized message, so a RemoteException with one cause gives
		// two children. Only the first child keeps the throwable object.
		Throwable t = rEx;
		//set all nested exception (including rEx itself) to be children of this object
		while (t!=null)
		{
			WsRemoteException wsREx = new WsRemoteException(t); 
			if (t==rEx)
				wsREx.setThrowable(rEx);
			addChild(wsREx);
			t = t.getCause();
		}

	}

	/**
	 * Same chain walk as above, but for any throwable.
	 */
	public WsRemoteException(String rfm, Throwable th) {
		super(MSPAMWS_E003,new String[]{rfm});
		Throwable t = th;
		//set all nested exceptions (including th itself) to be children of this object
		while (t!=null)
		{
			WsRemoteException wsREx = new WsRemoteException(t); 
			if (t==th)
				wsREx.setThrowable(th);
			addChild(wsREx);
			t = t.getCause();
		}

	}

	
	/**
	 * Private so that it is used only for the E004 child entries built above.
	 */
	private WsRemoteException(Throwable e) {
		super(MSPAMWS_E004,new String[]{e.getClass().getName(), e.getLocalizedMessage()});
	}

    /**
	 * Constructor
	 */
	public WsRemoteException(String msgtxt) {
		// E010 carries only a free text and has no child entries.
		super(MSPAMWS_E010,new String[]{msgtxt});
	}
	
}
