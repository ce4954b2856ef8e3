/*
 * Base perspective for SAPinst clients. It shows the service's current view and owns a non-modal
 * log-inquirer dialog together with its viewer. showLogInquirerView opens the dialog once and
 * afterwards only brings it to front; a visibility flag tracks this, and handleButtonEvent resets
 * the flag when the dialog sends Close. setLogInquirerData pushes the simple and full HTML into
 * the viewer whether or not the dialog is open.
 */
package com.sap.sdt.server.ext.sapinst.controls;

import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.core.controls.SDTDialog;
import com.sap.sdt.server.corext.role.ClientInfo;
import com.sap.sdt.server.corext.tool.controls.ToolPerspective;
import com.sap.sdt.server.ext.sapinst.SAPinstAbstractService;
import com.sap.sdt.server.ext.sapinst.resources.ResourceConstants;

public abstract class SAPinstAbstractPerspective extends ToolPerspective
		implements ResourceConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/sapinst/controls/SAPinstAbstractPerspective.java#1 $";
	
	public SAPinstAbstractPerspective(SAPinstAbstractService service,
			ClientInfo clientInfo) {
		super(service, clientInfo);
		// The dialog and viewer are built before the first setView call, so both fields are set
		// from construction on.
		createLogInquirerDialog();
		// initiate a view change
		setView(service.getView());
	};
	
	public void showDialogView() {
		setView(getService().getView());
	}

	public void showLogInquirerView() {
		// show the dialog, or bring it to front if it is already visible
		synchronized (logInquirerView) {
			if (isLogInquirerViewVisible) {
				dialogToFront(logInquirerDialog);
				return;
			}
			isLogInquirerViewVisible = true;
		}
		logInquirerDialog.setContent(logInquirerView);
		showDialog(logInquirerDialog);
	}

	public void setLogInquirerData(String htmlTextSimple, String htmlTextFull) {
		logInquirerView.setResultHTMLText(htmlTextSimple);
		logInquirerView.setBrowserHTMLText(htmlTextFull);
	}
	
	protected void handleButtonEvent(SDTActionEvent e) {
		super.handleButtonEvent(e);
		String cmd = e.getActionCommand();
		// A Close from the log popup tells the service the log viewer closed. A Close from the
		// inquirer dialog only clears the flag, so the next showLogInquirerView opens the dialog
		// again instead of just bringing it to front.
		if (cmd.equals("Close")) {
			if (e.getSource() == logViewPopup)
				getService().logViewerClosed();
			else if (e.getSource() == logInquirerDialog)
				isLogInquirerViewVisible = false;
		}
	}

	protected void notifyViewChanged() {
	}

	private final SAPinstAbstractService getService() {
		return (SAPinstAbstractService) service;
	}
	
	private void createLogInquirerDialog() {
		// Each perspective gets its own viewer with its own texts, and its own dialog.
		logInquirerView = new SDTLogInquirerViewer();
		logInquirerDialog = new SDTDialog();
		logInquirerDialog.setTitle( pA.get("LOGINQUIRER_TITLE" ) );
		logInquirerDialog.setModal(false);
		// The dialog's close is reported to the perspective's button listener, and
		// handleButtonEvent identifies this dialog as the event source.
		logInquirerDialog.setCloseListener(buttonListener);
	}

	private SDTLogInquirerViewer logInquirerView;
	private SDTDialog logInquirerDialog;
	private boolean isLogInquirerViewVisible = false;

}
