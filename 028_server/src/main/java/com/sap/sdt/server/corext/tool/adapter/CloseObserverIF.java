package com.sap.sdt.server.corext.tool.adapter;

/**
 * This is the interface for the communication between a tool and a dialog for user
 *   interaction.
 */
public interface CloseObserverIF
{
	// interface CloseObserverIF
	/**
	 * Closes the dialog.
	 */
	public void closeDialog();
}
