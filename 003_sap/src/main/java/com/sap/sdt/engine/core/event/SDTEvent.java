/*
 * A base event that keeps its source in a form fit to travel: the constructor stores the
 * ServiceManager replacement as the EventObject source and keeps any ProxyID from ProxyManager
 * separately. getSource maps back through ServiceManager first, then through the ProxyID, and
 * finally through SDTObjectDirectory.
 */
package com.sap.sdt.engine.core.event;

import com.sap.sdt.engine.core.communication.ProxyException;
import com.sap.sdt.engine.core.communication.ProxyID;
import com.sap.sdt.engine.core.communication.ProxyManager;
import com.sap.sdt.engine.core.communication.ServiceException;
import com.sap.sdt.engine.core.communication.ServiceManager;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.mgmt.SDTObjectDirectory;

import java.util.EventObject;

/**
 *	Event type.
 */
public abstract class SDTEvent extends EventObject {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/event/SDTEvent.java#2 $";

	protected SDTEvent( SDTControlIF source ) {
		super( ServiceManager.replaceProvider( source ) );
		// EventObject's source is transient, so a control of the ProxyManager goes over the wire
		// by its ProxyID.
		Object id = ProxyManager.replaceProvider( source );
		// Any result that is not a ProxyID is dropped, leaving proxyID null, so getSource then
		// relies only on the ServiceManager mapping.
		proxyID = (id instanceof ProxyID) ? (ProxyID) id : null;
	}

    public Object getSource() {
        try {
        	SDTControlIF cntrl = (SDTControlIF) ServiceManager.replaceID( source );
        	// The ProxyID is used only when the ServiceManager lookup yields no control.
        	if( cntrl == null && proxyID != null ) {
        		cntrl = (SDTControlIF) ProxyManager.replaceID( proxyID );
        	}
			return SDTObjectDirectory.get( cntrl );
        }
        catch( ServiceException sE ) {
			// Service and proxy failures are printed and reported as a null source instead of
			// being thrown to the listener.
			sE.printStackTrace( );
			return null;
        }
        catch( ProxyException pE ) {
			pE.printStackTrace( );
			return null;
        }
    }

    private ProxyID proxyID = null;
}
