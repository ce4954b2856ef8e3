package com.sap.sdt.server.corext.alert.controls;

import com.sap.sdt.engine.core.controls.SDTMessageBoxIF;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTCheckBox;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.controls.SDTPathField;
import com.sap.sdt.server.core.controls.SDTTextField;
import com.sap.sdt.server.core.services.controls.BuiltinScreen;
import com.sap.sdt.server.corext.alert.AlertInfo;
import com.sap.sdt.server.corext.alert.AlertManager;
import com.sap.sdt.server.corext.alert.resources.AlertResourceConstants;
import com.sap.sdt.server.corext.role.ClientInfo;

/**
 * Dialog for editing the alert settings held by AlertManager. The four controls are public fields
 * and stay null until createPanel has run.
 */
public class AlertScreen extends BuiltinScreen implements AlertResourceConstants {
	
	public SDTPathField	alertCmd;
	public SDTPathField	alertFile;
	public SDTTextField	alertDelay;
	public SDTCheckBox		setActive;

	/**
	 * Constructs the alert screen.
	 *  
	 * @param aM	alert manager
	 * @param clientInfo client info
	 */
	public AlertScreen(AlertManager aM, ClientInfo clientInfo) {
		
		 super(aM, clientInfo);
	}

	/**
	 * Creates screen panel, consisting of two path fields, a text field
	 * and a check box, initialized from the manager's alert information.
	 * 
	 * @see com.sap.sdt.server.core.services.controls.BuiltinScreen#createPanel()
	 * @see SDTPathField
	 * @see SDTTextField
	 * @see SDTCheckBox
	 * @see AlertInfo
	 */
	protected SDTPanel createPanel() {
		
		alertCmd = createPathField(PATH_ALERT_CMD);
		alertFile = createPathField(PATH_ALERT_FILE);
		alertDelay = createTextField(FIELD_ALERT_DELAY);
		setActive = createCheckBox(CHECK_ALERT_ACTIVE);

		// The controls start from the info the manager holds at the moment the panel is built.
		AlertInfo info = getManager().getAlertInfo();
		alertCmd.setText(info.getCmdString());
		alertFile.setText(info.getTextFile());
		alertDelay.setText(info.getDelayTimeString());
		setActive.setSelected(info.isOn());

		SDTPanel panel = new SDTPanel();
		panel.add(alertCmd);
		panel.add(alertFile);
		panel.add(alertDelay);
		panel.add(setActive);
		
		return panel;
	}
	
	/**
	 * Creates an AlertListener.
	 * 
	 * @see com.sap.sdt.server.core.services.controls.BuiltinScreen#createListener()
	 * @see AlertListener
	 */
	protected void createListener() {
	
		listener = new AlertListener(this);
	}
	
	/**
	 * Creates four push buttons to set the alert information, to check it, to
	 * clear it and to show the help.
	 * 
	 * @see com.sap.sdt.server.core.services.controls.BuiltinScreen#createButtons()
	 * @see com.sap.sdt.server.core.controls.SDTButton
	 */

	protected SDTButton[] createButtons() {

		// These keys must be the same ones AlertListener.handleCmd compares against, or the button
		// would do nothing.
		SDTButton okButton = createButton(BUTTON_OK);

		SDTButton testButton = createButton(BUTTON_TEST);
		
		SDTButton clearButton = createButton(BUTTON_CLEAR);

		SDTButton helpButton = createButton(BUTTON_HELP);

		return new SDTButton[] {okButton, testButton, clearButton, helpButton};
	}

	/**
	 * Updates the information in <code>AlertManager</code> using the values
	 * that are in the widgets on this screen. The given manager is notified
	 * so that it may update all its observers.
	 * 
	 * @see #buildInfo()
	 * @see #getManager()
	 * @see AlertInfo
	 * @see AlertManager#setAlertInfo(AlertInfo)
	 * @see AlertManager#notifyObservers(ClientInfo)
	 */
	void updateInfo() {

		AlertInfo info = buildInfo();
		
		String error = null;
		
		// Validation runs before anything is stored. On error the manager keeps its previous info
		// and the screen stays open.
		if ((error = info.check()) != null) 
			showPopup(pA.get("TITLE_ERROR"), error, SDTMessageBoxIF.MessageType.ERROR);
		else {
			// The info is stored before observers are notified, so they read the new values.
			getManager().setAlertInfo(info);
			getManager().notifyObservers(clientInfo);	
			// The screen is hidden only on success.
			hide();
		}
	}

	/**
	 * Check the alert information for data errors and lets the manager check
	 * the alert using given information.
	 *
	 * @see #buildInfo()
	 * @see #getManager()
	 * @see AlertInfo
	 * @see AlertManager#checkAlert(AlertInfo)
	 */
	void checkInfo() {

		String error = null;
		
		AlertInfo info = buildInfo();
		
		// Test runs the same local check as OK first, then the manager's own check. Nothing is
		// stored in either case.
		if ((error = info.check()) != null) 
			showPopup(pA.get("TITLE_ERROR"), error, SDTMessageBoxIF.MessageType.ERROR);
		else {
			if ((error = getManager().checkAlert(info)) != null)
				showPopup(pA.get("TITLE_ERROR"), error, SDTMessageBoxIF.MessageType.ERROR);
			else { 
				// This message is the literal "Success", not a resource text.
				showPopup(pA.get("SCREEN_TITLE"), "Success", SDTMessageBoxIF.MessageType.INFO);
			}
		}
	
	}
	
	/**
	 * Removes any displayed information and resets the delay to its default.
	 * 
	 * @see #alertCmd
	 * @see #alertFile
	 * @see #alertDelay
	 * @see #setActive
	 */
	void clear() {
		
		// The delay is reset to 500 rather than emptied, and the alert is switched off. None of
		// this is validated until OK or Test calls AlertInfo.check.
		alertCmd.setText(null);
		alertFile.setText(null);
		alertDelay.setText("500");
		setActive.setSelected(false);
	}

	/**
	 * Currently no online help is available for this dialog.
	 * 
	 */
	void showOnlineHelp() {
		showPopup(pA.get("TITLE_ERROR"), "No help available.", SDTMessageBoxIF.MessageType.ERROR);
	}

	/**
	 * Builds the <code>AlertInfo</code> that are selected on the display.
	 * 
	 * @return AlertInfo		alert information from all controls
	 * 
	 * @see #alertCmd
	 * @see #alertFile
	 * @see #alertDelay
	 * @see #setActive
	 * @see AlertInfo
	 */
	private AlertInfo buildInfo() {
		
		// A fresh AlertInfo is built on every call, so the manager's stored info is untouched
		// until updateInfo hands this one over. The delay is passed as the raw field text.
		AlertInfo info = new AlertInfo();
		
		info.setCmdString(alertCmd.getText());
		info.setTextFile(alertFile.getText());
		info.setDelayTime(alertDelay.getText());
		info.setOn(setActive.isSelected());
		
		return info;
	}

	/** 
	 * Returns the manager that created me.
	 * 
	 * @return AlertManager		my alert manager
	 */
	private final AlertManager getManager() {
		
		return (AlertManager) manager;
	}
	
}
