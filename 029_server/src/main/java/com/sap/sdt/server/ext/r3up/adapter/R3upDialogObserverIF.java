package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.server.corext.tool.adapter.ToolManagerIF;

/** 
* Observer that displays the R3/UPGRADE dialogs.
*/
public interface R3upDialogObserverIF extends ToolManagerIF {

    /**
	 * Displays the R3/UPGRADE wizard element in the panel used for displaying the main wizard component.
	 * @param e depending on the type of the R3/UPGRADE element, a different wizard panel is created
	 */
    void showInput(WizardElement e);

	/**
	 * Displays the Metadialog panel.
	 * @param diagPanel the meta dialog panel
	 */
	void showInput(R3upDialoguePanelIF diagPanel);
	
	/**
	 * Close the open input.
	 */
	void closeInput();

	/**
     * Displays the specified url in a browser
     * @param url
     * @param altText
     */
	void showURL(String url, String altText);

    /**
     * Displays the specified note
     * @param number note number
     * @param language language code
     */
	void showNote(String number, char language);
	
	/**
	 * Displays the R3/UPGRADE message repository
	 */
	void showNote();

	/**
	 * Displays the file
	 * @param file the file
	 */
	void showFile(String file);
	
}
