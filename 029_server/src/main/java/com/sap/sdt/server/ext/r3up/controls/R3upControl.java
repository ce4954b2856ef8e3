/*
 * Panel base for SAPup controls that take rows through addData and return the user's choices
 * through getData.
 */
package com.sap.sdt.server.ext.r3up.controls;

import com.sap.sdt.server.core.controls.SDTPanel;

public abstract class R3upControl
			extends SDTPanel {


	/* ------------------ */
	/* -- ControlIF APIs ---*/
	/* ------------------ */
	public abstract void addData(Object[] data);
	
	public abstract Object getData();
}
