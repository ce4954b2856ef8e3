/*
 * Keeps one DetailsView per request ID and mirrors executed requests onto the client-side
 * delegate. The delegate comes from the LUP control factory, which must already be registered in
 * Configuration under the same "LUP" key, client and server. updateDelegate sends a delegate the
 * server, the request types and every request executed so far, through addRequest. Later status
 * updates reach the matching DetailsView through setStatus.
 */
package com.sap.sdt.lup.service.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.FactoryKey;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTViewIF;
import com.sap.sdt.lup.ctrl.req.ExecutedSDTRequestInfoIF;
import com.sap.sdt.lup.ctrl.req.ExecutedSDTRequestListInfoIF;
import com.sap.sdt.lup.ctrl.req.SDTRequestExecutionStatus;
import com.sap.sdt.lup.engine.RequestInfo;
import com.sap.sdt.lup.engine.RequestType;
import com.sap.sdt.lup.engine.controls.LupControlFactoryIF;
import com.sap.sdt.lup.engine.controls.RequestViewIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.lup.service.LupService;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.controls.DelegateContainerIF;
import com.sap.sdt.server.core.controls.SDTView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The <code>RequestView<code> contains a <code>DetailsView<code>
 * for each request.
 */
class RequestView extends SDTView 
{
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/lup/_lupsrv/java/com/sap/sdt/lup/service/controls/RequestView.java#1 $";
	
	/**
	 * The constructor for <code>RequestView<code>.
	 * 
	 * @param service The <code>LupService</code>
	 */
	RequestView(LupService service)
	{
		this.service = service;
		// Keyed by request ID, so adding the same ID again replaces the earlier DetailsView.
		toolViews = new HashMap<String, DetailsView>();	
	}
	
	protected Class getInterface() 
	{
		return RequestViewIF.class;
	}
	
	protected SDTBaseIF createDelegate(ClientID cid) 
    {
        String key = "LUP";
        ServerID sid = service.getServerAdmin().getID();
        FactoryKey factoryKey = new FactoryKey(key, cid, sid);
        LupControlFactoryIF factory = (LupControlFactoryIF)Configuration.getControlFactory(factoryKey);
	    
	    // The factory registers a proxy for RequestViewIF, sends the createRequestView command and
	    // returns the proxy's provider as this view's delegate.
	    return factory.createRequestView();
        
    }
    
	protected void updateDelegate(ClientID cid) 
    {
        super.updateDelegate(cid);
        SDTServerAdmin serverAdmin = service.getServerAdmin();
        // Server registration goes through the plain delegate, while request types go to the
        // delegate for the given client, looked up in the delegate container.
        delegate().addServer(serverAdmin.getID(), serverAdmin.getHost(), serverAdmin.getPort());
        
        Set<String> requests = service.getRequestTypes();
        
        Iterator<String> typeIterator = requests.iterator();

        while (typeIterator.hasNext()) {
            delegate(cid).addRequestType(serverAdmin.getID(), new RequestType(typeIterator.next()));
        }
        
        // Replays requests already executed, so a client that connects later still sees the
        // current list; a null list means none has been executed.
        ExecutedSDTRequestListInfoIF reqList = service.getExecutedRequestListInfo();
        
        if (reqList != null) {
            Iterator<ExecutedSDTRequestInfoIF> infoIterator = reqList.infoIterator();
            while (infoIterator.hasNext()) {
                addRequest (infoIterator.next());
            }
        }
        
    }
	
	
	void addRequest(ExecutedSDTRequestInfoIF request)
	{
	    SDTRequestIF req = request.getRequest();
	    
	    RequestInfo requestInfo = new RequestInfo(req.getId(), new RequestType(req.getType()));
        
		// Create tool instance
		toolViews.put(req.getId(), new DetailsView());
		// The new view starts with the request's current execution status rather than an empty
		// details text.
		toolViews.get(req.getId()).setStatus(request.getExecutionStatus());

		delegate().addRequest(service.getServerAdmin().getID(), requestInfo);
		delegate().connectToolInstance(service.getServerAdmin().getID(), requestInfo);
		// The request added last becomes the tool view on display.
		setToolView(toolViews.get(req.getId()));
		
	}
	
	void removeRequest(ExecutedSDTRequestInfoIF request)
	{
	    SDTRequestIF req = request.getRequest();
        // Only the delegate side is cleared; the DetailsView stays in toolViews until a later
        // addRequest with the same ID replaces it.
        delegate().removeRequest(service.getServerAdmin().getID(), req.getId());
        delegate().disconnectToolInstance(service.getServerAdmin().getID(), req.getId());
	}
	
	void removeToolInstance (ServerID server, String reqID) {
	    delegate().removeRequest(server, reqID);
	}
	
    void disconnectToolInstance (ServerID server, String reqID) {
        delegate().disconnectToolInstance(server, reqID);
    }
	
	void setToolView(SDTView toolView) 
    {
        delegate().setToolView((SDTViewIF) toolView.getDelegate());
    }
    
	void resetToolView() 
	{
        delegate().resetToolView();
    }

	void setStatus(String reqID, SDTRequestExecutionStatus status)
	{
		// Status updates for IDs that were never added return null here and are ignored.
		DetailsView detailsView = toolViews.get(reqID); 
				
		if (detailsView != null)
		{
		    detailsView.setStatus(status);
		}
	}
	
	private final RequestViewIF delegate() 
    {
        return (RequestViewIF) getDelegate();
    }
    
	private final RequestViewIF delegate (ClientID cid) 
	{
	    // The delegate is cast to DelegateContainerIF, which holds one delegate per client; the
	    // entry for cid is returned.
	    DelegateContainerIF container = (DelegateContainerIF) getDelegate();
        return (RequestViewIF) container.get(cid);
	}
	
	// The LUP service
	private LupService service = null;
	// A detailsView for each request
	private Map<String, DetailsView> toolViews = null; 
}
