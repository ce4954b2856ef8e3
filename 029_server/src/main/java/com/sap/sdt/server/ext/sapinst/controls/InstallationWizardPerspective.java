/*
 * Perspective for the installation wizard. After the shared SAPinst setup in the base constructor,
 * it drops the help menu, hides the frame's menu bar and sizes the client's frame to 800 by 590.
 * Role changes are ignored, and its menu bit mask is 0.
 */
package com.sap.sdt.server.ext.sapinst.controls;

import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.controls.SDTFrame;
import com.sap.sdt.server.corext.role.ClientInfo;
import com.sap.sdt.server.ext.sapinst.InstallationWizardService;
import com.sap.sdt.server.ext.sapinst.resources.ResourceConstants;

public class InstallationWizardPerspective extends SAPinstAbstractPerspective
		implements ResourceConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/sapinst/controls/InstallationWizardPerspective.java#1 $";

	public InstallationWizardPerspective(InstallationWizardService service,
			ClientInfo clientInfo) {
		super(service, clientInfo);
		configure();
	}

	public void roleChanged(ClientInfo clientInfo) {
	};

	protected byte getMenuBitMask() {
		return 0;
	};

	protected void handleButtonEvent(SDTActionEvent e) {
		super.handleButtonEvent(e);
		String cmd = e.getActionCommand();
		// Every Close command notifies the wizard service that the log viewer closed, whatever the
		// event source; the base handling runs first.
		if (cmd.equals("Close"))
			getService().logViewerClosed();
	}

	private void configure() {
		// The frame is looked up by this client's ID, so the sizing and hidden menu bar affect
		// only that client's frame.
		SDTFrame frame = SDTServerAdmin.getInstance()
				.getFrame(clientInfo.getID());
		removeMenu(helpMenu);
		frame.setMenuBarVisible(false);
		frame.setSize(800, 590);
	}

	private final InstallationWizardService getService() {
		return (InstallationWizardService) service;
	}

}
