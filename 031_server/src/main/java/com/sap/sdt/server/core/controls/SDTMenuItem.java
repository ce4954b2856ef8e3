package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTMenuItemIF;

/**
 * Server side implementation of the menu item class.
 */
public final class SDTMenuItem extends SDTActionSource {

	// --- constructor ---

	/**
	 * Constructor.
	 */
	public SDTMenuItem() {
		super(21);
	}

	// --- implemented abstract methods ---

	@Override
	public void updateControl() {
		// nothing to do
	}

	// --- implemented abstract methods from base class ---

	@Override
	protected Class<?> getInterface() {
		return SDTMenuItemIF.class;
	}

	@Override
	protected SDTBaseIF createDelegate(final ClientID cid) {
		// Each client gets its own menu item delegate, and nothing is read back from it in
		// updateControl.
		return getFactory(cid).createMenuItem();
	}

}
