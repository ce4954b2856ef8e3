package com.sap.sdt.engine.core.event;

import com.sap.sdt.engine.core.communication.ProxyException;
import com.sap.sdt.engine.core.communication.ProxyManager;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.mgmt.SDTObjectDirectory;

/**
 *	Event type for internal use e.g. between cell and inner script.<br>
 *  \n Additionally transports a parameter, which can be anything.
 */
public class SDTInternalEvent extends SDTActionEvent {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/event/SDTInternalEvent.java#2 $";

	/**
	 * Like an action event, plus one free parameter of any type, which may be null.
	 */
	public SDTInternalEvent( SDTControlIF source, String action, Object parameter ) {
		super( source, action );
		// A control of the ProxyManager goes over the wire by its ProxyID, as the source does.
		this.parameter = ProxyManager.replaceProvider( parameter );
	}

	private Object parameter;

	public Object getParameter(){
		try {
			// On the server a ProxyID stands for a control of the client; its server control is
			// returned.
			Object param = ProxyManager.replaceID( this.parameter );
			Object control = (param instanceof SDTBaseIF) ? SDTObjectDirectory.get( (SDTBaseIF) param ) : null;
			return control != null ? control : param;
		}
		catch( ProxyException pE ) {
			pE.printStackTrace( );
			return null;
		}
	}
}
