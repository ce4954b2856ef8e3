package com.sap.sdt.server.ext.navigator.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.ext.navigator.controls.SDTConnectionsViewIF;
import com.sap.sdt.server.core.controls.SDTView;

/**
 * This class implements a common SDT view for the perspectives of all tool
 * services.
 * <br><pre>
 * <b><i>Usage:</i></b><br>
 * SDTToolView {@link SDTViewIF} = new {@link SDTToolView}();
 * </pre>
 */
public class SDTToolView extends SDTView {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/navigator/controls/SDTToolView.java#2 $";

	// ---------------------------------------------------------------------------
	// Part: Method for internal initialization


	/**
	 * Creates the object for which this object is a proxy 
	 */
	protected SDTBaseIF createDelegate(ClientID cid) {
		return getFactory(cid).createToolView();
	}

	
	/**
	 * Returns the delegate of this communication class
	 */
	private final SDTConnectionsViewIF delegate() {
		// Narrows the inherited delegate field; throws ClassCastException if the stored delegate
		// does not implement the cast type.
		return (SDTConnectionsViewIF) getDelegate();
	}
}
