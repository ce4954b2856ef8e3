package com.sap.sdt.lup.service.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.engine.core.communication.Proxy;
import com.sap.sdt.engine.core.controls.FactoryKey;
import com.sap.sdt.lup.engine.controls.LupControlFactoryIF;
import com.sap.sdt.lup.engine.controls.RequestViewIF;
import com.sap.sdt.server.core.controls.ServerControlFactory;

/**
 * The service-side <code>LupControlFactory<code> creates
 * UI dialogs of the <code>LupService<code> on the server.
 */
public final class LupControlFactory extends ServerControlFactory implements LupControlFactoryIF
{	
	/**
	 * 
	 * The constructor for <code>LupControlFactory<code>.
	 * 
	 * @param cid The Client ID
	 * @param sid The Server ID
	 */
	private LupControlFactory(ClientID cid, ServerID sid)
	{
		super("LUP", cid, sid);
	}
	
	
	/**
	 * Returns the cached factory for this client and server. It is created and cached on first
	 * use, so repeated calls share one instance.
	 */
	public static LupControlFactoryIF getInstance(ClientID cid, ServerID sid)
	{
		// The "LUP" key must match the one passed to super and the one RequestView.createDelegate
		// looks up.
		FactoryKey key =  new FactoryKey("LUP", cid, sid);
		
		if (!containsKey(key)) {
		    put(key, new LupControlFactory(cid, sid));
		}
	    
	    return (LupControlFactory)get(key);
	}
	
    public RequestViewIF createRequestView()
    {
        Object[] args = {};
        Class[] params = {};
        
        // The proxy is registered before the no-argument command is sent, and its provider is
        // returned as the view.
        Proxy service = register(RequestViewIF.class);
        sendCmd(getProxyInfo("createRequestView", params, args), service);
        return (RequestViewIF)service.getProvider();
    }
	
	protected Class getInterface()
	{
		return LupControlFactoryIF.class;
	}
}
