package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.server.core.controls.SDTContainer;
import com.sap.sdt.server.core.controls.SDTPanel;

/** 
* Panel showing an R3/UPGRADE meta dialog.
*/
public interface R3upDialoguePanelIF {

	/**
	 * @param parent NOTE: we want to use SDTNetWeaverView to back up this panel -> parent is of that type!
	 */
	public abstract void addControls(SDTContainer parent);

	/**
	 * Null until setPanel is called. The adapter shows the dialog only when this is non-null.
	 */
	public abstract SDTPanel getPanel();

	public abstract void setPanel(SDTPanel panel);

	public abstract String getDialogTitle();

	public abstract void setDialogTitle(String title);

	public abstract String getDescription();

	public abstract void setDialogDescription(String description);

	public abstract String getErrorMessage();

	public abstract void setErrorMessage(String errorMessage);

}
