package com.sap.sdt.server.ext.jump.controls;

import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.core.controls.SDTNetWeaverView;
import com.sap.sdt.server.corext.role.ClientInfo;
import com.sap.sdt.server.corext.tool.controls.ToolPerspective;
import com.sap.sdt.server.ext.jump.SAPJupService;
import com.sap.sdt.server.ext.jump.resources.SAPJupResourceConstants;

/**
 * Tool perspective of the SAPJup service. It switches between the
 * dialog view and the progress view provided by the service.
 *
 */
public class SAPJupPerspective extends ToolPerspective implements SAPJupResourceConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/jump/controls/SAPJupPerspective.java#1 $";

    /**
	 * Create a new perspective for the specified service and its client.
	 * 
	 * @param   service         Reference to the service for which the perspective is created
	 * @param   clientInfo      Reference to the client which is updated by the perspective
	 */
	public SAPJupPerspective(SAPJupService service, ClientInfo clientInfo) {
		super(service, clientInfo);
		// Keep the help menu last
		removeMenu(helpMenu);
		initToolMenu();	
		addMenu(helpMenu);
		// Both views come from the service and must exist before setView is called on them.
		createDialogView();
		createProgressView();
		setView(initialView);
	}

	/**
	 * Callback, which is called when the current client's role has been changed.
	 * 
	 * @param   clientInfo      Reference to the same client object as passed to the constructor.
	 */
	public void roleChanged(ClientInfo clientInfo) {
	}
	
	/**
	 * Perspective specific methods.
	 */

	public void showDialogView() {
		setView(dialogView);
	}
	
	public void showProgressView() {
		setView(progressView);
	}

	protected void notifyViewChanged() {
	}

	protected byte getMenuBitMask() {
		return (byte)1;
	}

	protected void handleMenuEvent(SDTActionEvent e) {
		String cmd = e.getActionCommand();
		// Stop is handled here as a break point for this client, so the super perspective never
		// sees this command.
		if(cmd.equals("MENU_STOP_TOOL")) {
			getService().createBreakPoint(clientInfo);
			return;
		}

		// Let super perspective handle any other event
		super.handleMenuEvent(e);
	}

	private void initToolMenu() {
		// Add the log service item to the tool menu
		addMenuItem(toolMenu, "MENU_LOG_SERVICE");
	}

	private void createDialogView() {
		dialogView = getService().getDialogView();
	}
	
	private void createProgressView() {
		progressView = getService().getProgressView();
	}
	
	/**
	 * The cast holds as long as the inherited service field keeps the SAPJupService passed to the
	 * constructor.
	 */
	private final SAPJupService getService() {
		return (SAPJupService)service;
	}

	/**
	 * These initializers run before the constructor body, so the views assigned there are kept.
	 */
	private SDTNetWeaverView dialogView = null;
	private SDTNetWeaverView progressView = null;
}
