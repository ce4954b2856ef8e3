package com.sap.sdt.lup.snote.exceptions;

import com.sap.sdt.lup.snote.util.MsgIdConstants;
import com.sap.sdt.util.diag.DiagException;

import java.rmi.RemoteException;

public class WsRemoteException extends DiagException implements MsgIdConstants {

    /**
     * rfm is the only parameter of the top message. Causes are listed separately as children.
     */
    public WsRemoteException(String rfm, RemoteException rEx)
    {
        super("msg.snote.util.E026", new String[]{rfm});
        
        // add every exception of the cause chain as a child, starting
        // with the given one; only that one also carries the throwable
        
        Throwable t = rEx; 
        while(t != null)
        {
            WsRemoteException wsREx = new WsRemoteException(t);
            if (t == rEx)
            {
                wsREx.setThrowable(rEx);
            }
            this.addChild(wsREx);
            // Stops at the first null cause, so a chain of three throwables yields three children.
            t = t.getCause();            
        }     
    }
    
    /**
     * Same chain walk as the RemoteException constructor, but for any Throwable and under E044.
     */
    public WsRemoteException(String rfm, Throwable th)
    {
        super("msg.snote.util.E044", new String[]{rfm});
        
        // add every exception of the cause chain as a child, starting
        // with the given one; only that one also carries the throwable
        
        Throwable t = th; 
        while(t != null)
        {
            WsRemoteException wsREx = new WsRemoteException(t);
            if (t == th)
            {
                wsREx.setThrowable(th);
            }
            this.addChild(wsREx);
            t = t.getCause();            
        }     
    }
    
    public WsRemoteException(String msgtxt)
    {
        super("msg.snote.util.E100",new String[]{msgtxt});
    }

    /**
     * Creates a WS exception that carries just one item of the cause chain,
     * with its class name and localized message as parameters.
     * @param t a cause chain element.
     */
    private WsRemoteException(Throwable t)
    {
        // Does not walk the chain. A null localized message is passed as a null parameter.
        super("msg.snote.util.E027", new String[]{
                t.getClass().getName(),
                t.getLocalizedMessage()});        
    }

}
