/*
 * Collects what R3upAdapter builds for one meta dialog (the parsed content panel, title,
 * description and error message) and supplies the Continue and Cancel buttons for the view that
 * displays it. Both buttons are created in the constructor, after the shared mnemonics manager is
 * cleared; addControls then places them on the view and attaches an R3upDialogListener built with
 * that view and the adapter. Each button's action command is a meta dialog message name from
 * MetaDialogMapper, index 4 for Continue and 3 for Cancel.
 */
package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTContainer;
import com.sap.sdt.server.core.controls.SDTMnemonicsManager;
import com.sap.sdt.server.core.controls.SDTNetWeaverView;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.resources.PropertyAdminIF;
import com.sap.sdt.server.ext.metadialog.MetaDialogMapper;
import com.sap.sdt.server.ext.r3up.controls.R3upDialogListener;

/**
 * This class appends the buttons "Continue" and "Cancel" to a SDTNetWeaverView and creates a
 * listener for these buttons.
 */

public class R3upDialoguePanel implements R3upDialoguePanelIF {

	/**
	 * Stays null unless handleMetadialog sets it; handleDialogMsg shows this object only when the
	 * panel is non-null, so an error message alone does not open the view.
	 */
	private SDTPanel panel = null;
	private String title = null;
	/**
	 * Set from the parser: either the description wrapped in bold HTML or an empty string when the
	 * description tag had no content.
	 */
	private String description = null;
	/**
	 * Set by handleDialogError, which wraps the content in an HTML "Error message:" block unless
	 * it already contains <html>.
	 */
	private String errMessage = null;

	private SDTButton continueButton;
	private SDTButton cancelButton;

	private R3upAdapter adapter;
	
	public R3upDialoguePanel(R3upAdapter adapter) {
		super();
		// The adapter must be assigned before the buttons are created, because their captions come
		// from its text admin.
		this.adapter = adapter;
		// Cleared so that the two buttons below take their mnemonics from a fresh state of the
		// shared singleton instead of the state left by an earlier dialog.
		SDTMnemonicsManager.getInstance().clear();
		createContinueButton();
		createCancelButton();
	}
	
	/** add continueButton and cancelButton and their action listeners */
	/* (non-Javadoc)
	 * @see com.sap.sdt.server.ext.r3up.adapter.R3upDialoguePanelIF#addControls(com.sap.sdt.server.core.controls.SDTContainer)
	 */
	public void addControls(SDTContainer parent) {
		// The parent must be an SDTNetWeaverView; any other container makes this cast throw a
		// ClassCastException.
		SDTNetWeaverView dialog = (SDTNetWeaverView)parent;

		/** add buttons to GUI */
       dialog.addButton(continueButton);
       dialog.addButton(cancelButton);
        
		/** add listeners */
		continueButton.addActionListener(new R3upDialogListener(dialog, adapter, true));
		cancelButton.addActionListener(new R3upDialogListener(dialog, adapter, true));

		// Turns off the wait cursor once the buttons and listeners are in place.
		dialog.setWaitCursor(false);
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.server.ext.r3up.adapter.R3upDialoguePanelIF#setPanel(com.sap.sdt.server.core.controls.SDTPanel)
	 */
	public void setPanel(SDTPanel panel) {
		this.panel = panel;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.server.ext.r3up.adapter.R3upDialoguePanelIF#getPanel()
	 */
	public SDTPanel getPanel() {
		return panel;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.server.ext.r3up.adapter.R3upDialoguePanelIF#setDialogTitle(java.lang.String)
	 */
	public void setDialogTitle(String title) {
		this.title = title;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.server.ext.r3up.adapter.R3upDialoguePanelIF#getDialogTitle()
	 */
	public String getDialogTitle() {
		return title;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.server.ext.r3up.adapter.R3upDialoguePanelIF#setDialogDescription(java.lang.String)
	 */
	public void setDialogDescription(String description) {
		this.description = description;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.server.ext.r3up.adapter.R3upDialoguePanelIF#getDescription()
	 */
	public String getDescription() {
		return description;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.server.ext.r3up.adapter.R3upDialoguePanelIF#getErrorMessage()
	 */
	public String getErrorMessage() {
		return errMessage;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.server.ext.r3up.adapter.R3upDialoguePanelIF#setErrorMessage(java.lang.String)
	 */
	public void setErrorMessage(String errMessage) {
		this.errMessage = errMessage;
	}

	private void createContinueButton() {
		continueButton = new SDTButton();
		char mnemonic = SDTMnemonicsManager.getInstance().getMnemonic("Continue");
		// The caption text and the mnemonic are both requested under the key "Continue".
		continueButton.setCaption(getTa().get("Continue"), mnemonic);
		continueButton.setActionCommand(MetaDialogMapper.getMsgName(4));
	}

	private void createCancelButton() {
		cancelButton = new SDTButton();
		char mnemonic = SDTMnemonicsManager.getInstance().getMnemonic("Cancel");
		cancelButton.setCaption(getTa().get("Cancel"), mnemonic);
		cancelButton.setActionCommand(MetaDialogMapper.getMsgName(3));
	}

	private PropertyAdminIF getTa() {
		return adapter.getTextAdmin();
	}
	
}
