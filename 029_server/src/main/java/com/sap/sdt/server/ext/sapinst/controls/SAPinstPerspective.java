/*
 * Main SAPinst perspective. It adds a Tool menu with a log-service item and a kill-tool item,
 * separated by a divider, and keeps the help menu at the end. Its menu bit mask is 1, and role
 * changes are ignored.
 */
package com.sap.sdt.server.ext.sapinst.controls;

import com.sap.sdt.server.corext.role.ClientInfo;
import com.sap.sdt.server.ext.sapinst.SAPinstService;
import com.sap.sdt.server.ext.sapinst.resources.ResourceConstants;

public class SAPinstPerspective extends SAPinstAbstractPerspective implements
		ResourceConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/sapinst/controls/SAPinstPerspective.java#1 $";
	public SAPinstPerspective(SAPinstService service, ClientInfo clientInfo) {
		super(service, clientInfo);
		configure();
	}

	public void roleChanged(ClientInfo clientInfo) {
	};

	protected byte getMenuBitMask() {
		return 1;
	};

	private void configure() {
		// Help is removed and added again after the tool items are built, so it is placed after
		// them.
		removeMenu(helpMenu);
		initToolMenu();
		addMenu(helpMenu);
	}

	private void initToolMenu() {
		addMenuItem(toolMenu, "MENU_LOG_SERVICE");
		toolMenu.addSeparator();
		addMenuItem(toolMenu, "MENU_KILL_TOOL");
	}

	private final SAPinstService getService() {
		return (SAPinstService) service;
	}

}
