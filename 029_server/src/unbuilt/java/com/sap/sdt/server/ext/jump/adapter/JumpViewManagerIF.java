package com.sap.sdt.server.ext.jump.adapter;

import com.sap.sdt.server.corext.tool.adapter.ToolManagerIF;

/**
 * The <code>JumpViewManagerIF</code> interface defines an extended tool manager.
 */
public interface JumpViewManagerIF
	extends ToolManagerIF
{

	/**
	 * Lets callers holding only this interface prepare a dialog and show the dialog view.
	 */
	public void prepareDialog();

	public void showDialogView();
}
