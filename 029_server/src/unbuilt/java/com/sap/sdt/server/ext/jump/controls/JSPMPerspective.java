/*
 * Builds the tool perspective for a JSPMService. It arranges the menus, takes the dialog,
 * components and log views from the service, and wraps a tabbed pane in its own view. Before login
 * only the dialog view is shown. Once setLoggedIn has filled the pane, showDialogView switches to
 * the tabbed view, whose first tab holds that same dialog view. Info menu commands go to the
 * service, and all other menu events go to the superclass.
 */
package com.sap.sdt.server.ext.jump.controls;

import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.core.controls.SDTLogViewer;
import com.sap.sdt.server.core.controls.SDTMenu;
import com.sap.sdt.server.core.controls.SDTMenuItem;
import com.sap.sdt.server.core.controls.SDTNetWeaverView;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.controls.SDTTabbedPane;
import com.sap.sdt.server.core.controls.SDTView;
import com.sap.sdt.server.corext.role.ClientInfo;
import com.sap.sdt.server.corext.tool.controls.ToolPerspective;
import com.sap.sdt.server.ext.jump.JSPMService;
import com.sap.sdt.server.ext.jump.resources.JSPMResourceConstants;

public class JSPMPerspective extends ToolPerspective implements JSPMResourceConstants {

	/**
	 * showDialogView reads this flag to choose between the bare dialog view and the tab view, and
	 * only setLoggedIn writes it.
	 */
	private boolean        loggedIn    = false;
	private SDTTabbedPane  tabbedPane  = null;
	private SDTNetWeaverView dialogView = null;
	private SDTPanel         compView   = null;
	private SDTLogViewer     logView    = null;
	private SDTView          tabView    = null;

	public JSPMPerspective(JSPMService service, ClientInfo clientInfo) {
		super(service, clientInfo);
		// Put the info menu before the help menu and drop the online help item
		removeMenu(helpMenu);
		initInfoMenu();
		SDTMenuItem onlineHelp = helpMenu.getMenuItem(pA.getCaption("MENU_ONLINE_HELP"));
		helpMenu.removeMenuItem(onlineHelp);
		addMenu(helpMenu);
		
		dialogView = getService().getDialogView();
		logView = getService().getLogView();
		compView = getService().getCompView();
		
		// This must run before setLoggedIn or setTabState, because both of them use tabbedPane.
		createTabView();
		setView(initialView);
	}

	public final void roleChanged(ClientInfo clientInfo) {
	}

	public final void showDialogView() {
		if(loggedIn) {
			setView(tabView);
		}
		else {
			setView(dialogView);
		}
	}
	
	public final void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
		
		// Each call appends all three tabs, whatever the flag is, so the tooltip indexes 0 to 2
		// match these tabs only when the pane starts empty.
		tabbedPane.add(dialogView, pA.getCaption("DEPLOYMENT_TAB"));
		tabbedPane.setToolTipAt(pA.getToolTip("DEPLOYMENT_TAB"), 0);
		tabbedPane.add(compView, pA.getCaption("COMPONENTS_TAB"));
		tabbedPane.setToolTipAt(pA.getToolTip("COMPONENTS_TAB"), 1);
		tabbedPane.add(logView, pA.getCaption("LOG_TAB"));
		tabbedPane.setToolTipAt(pA.getToolTip("LOG_TAB"), 2);
	}

	/**
	 * The index follows the tab order set in setLoggedIn: 0 is deployment, 1 is components and 2
	 * is the log.
	 */
	public final void setTabState(int index, boolean state) {
		tabbedPane.setEnabledAt(state, index);
	}

	protected void notifyViewChanged() {
	}

	protected byte getMenuBitMask() {
		return (byte)0;
	}

	protected void handleMenuEvent(SDTActionEvent e) {
		String cmd = e.getActionCommand();
		if(cmd.equals("MENU_SYSTEM_INFO")) {
			getService().showSystemInfo();
			return;
		}
		if(cmd.equals("MENU_TOOL_SETTINGS")) {
			getService().showToolSettings();
			return;
		}

		// Let super perspective handle any other event
		super.handleMenuEvent(e);
	}

	private void initInfoMenu() {
		// Create the info menu
		SDTMenu infoMenu = createMenu("MENU_INFO");
		addMenu(infoMenu);
		// Add system info and tool settings menu items
		addMenuItem(infoMenu, "MENU_SYSTEM_INFO");
		addMenuItem(infoMenu, "MENU_TOOL_SETTINGS");
	}

	private void createTabView() {
		tabView = new SDTView();
		tabbedPane = new SDTTabbedPane();
		tabView.add(tabbedPane);
	}

	/**
	 * The cast holds because the constructor accepts only a JSPMService as the service.
	 */
	private JSPMService getService() {
		return (JSPMService)service;
	}
}
