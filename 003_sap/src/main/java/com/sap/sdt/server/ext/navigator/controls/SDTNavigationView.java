package com.sap.sdt.server.ext.navigator.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.ext.navigator.controls.SDTNavigationViewIF;
import com.sap.sdt.server.core.controls.SDTView;

/**
 * This class implements an SDT view for navigation purposes.
 * <br><pre>
 * <b><i>Usage:</i></b><br>
 * SDTNavigationView {@link SDTViewIF} = new {@link SDTNavigationView}();
 * </pre>
 */
public class SDTNavigationView extends SDTView {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/navigator/controls/SDTNavigationView.java#2 $";

	// ---------------------------------------------------------------------------
	// Part: Method for internal initialization


	/**
	 * Creates the object for which this object is a proxy 
	 */
	protected SDTBaseIF createDelegate(ClientID cid) {
		return getFactory(cid).createNavigationView();
	}

	
	/**
	 * Returns the delegate of this communication class
	 */
	private final SDTNavigationViewIF delegate() {
		// Narrows the inherited delegate field; throws ClassCastException if the stored delegate
		// does not implement the cast type.
		return (SDTNavigationViewIF) getDelegate();
	}
}
