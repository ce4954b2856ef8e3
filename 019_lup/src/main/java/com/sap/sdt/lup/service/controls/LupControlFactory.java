package com.sap.sdt.lup.service.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.engine.core.communication.FactoryAlreadyRegisteredException;
import com.sap.sdt.engine.core.communication.FactoryKey;
import com.sap.sdt.engine.core.communication.FactoryNotRegisteredException;
import com.sap.sdt.engine.core.communication.Proxy;
import com.sap.sdt.engine.core.communication.ServerControlFactory;
import com.sap.sdt.lup.engine.controls.LupControlFactoryIF;
import com.sap.sdt.lup.engine.controls.RequestViewIF;
import com.sap.sdt.server.core.admin.SDTServerAdmin;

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
		super("LUP", cid, sid, SDTServerAdmin.getInstance());
	}
	
	
	/**
	 * Registers the factory for this client and server, so that RequestView.createDelegate finds
	 * it in the Configuration.
	 */
	public static void initialize(ClientID cid, ServerID sid) throws FactoryAlreadyRegisteredException
	{
		// The "LUP" key must match the one passed to super and the one RequestView.createDelegate
		// looks up.
		add(new FactoryKey("LUP", cid, sid), new LupControlFactory(cid, sid));
	}
	
	public static void release(ClientID cid, ServerID sid) throws FactoryNotRegisteredException
	{
		remove(new FactoryKey("LUP", cid, sid));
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
