package com.sap.sdt.server.corext.tool.controls;

import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.controls.SDTDialog;
import com.sap.sdt.server.core.controls.SDTLogViewer;
import com.sap.sdt.server.core.controls.SDTLogonScreen;
import com.sap.sdt.server.core.controls.SDTMenu;
import com.sap.sdt.server.core.controls.SDTNetWeaverView;
import com.sap.sdt.server.core.controls.SDTView;
import com.sap.sdt.server.core.services.controls.ServicePerspective;
import com.sap.sdt.server.corext.role.ClientInfo;
import com.sap.sdt.server.corext.tool.AbstractToolService;
import com.sap.sdt.server.corext.tool.config.ToolConfiguration;
import com.sap.sdt.server.corext.tool.resources.ToolResourceConstants;

/**
 * Class implementing the tool perspective which is shown to the user. It
 * consists of a menubar where actions can be selected. Every selected action
 * fires up a new view which follows the selected task.
 */
public abstract class ToolPerspective extends ServicePerspective implements
		ToolResourceConstants {
	/**
	 * Create the tool perspective.
	 *
	 * @param service
	 *            the tool service
	 * @param clientInfo
	 *            description of current client (role and language)
	 */
	protected ToolPerspective(final AbstractToolService service,
			final ClientInfo clientInfo) {
		super(service, clientInfo);

		// getMenuBitMask is called inside these before subclass fields are initialized, so the
		// mask must not depend on them.
		createToolMenu();
		createAdvancedMenu();

		createInitialView();
		createLogView();
		createLogonView();
	}

	/**
	 * Shows the log view dialog, or brings it to front if it is already
	 * visible.
	 */
	public final void showLogView() {
		// The lock makes the check and set of isLogViewVisible one step, so two calls cannot both
		// open the popup. The popup itself is shown outside the lock.
		synchronized (logView) {
			if (isLogViewVisible) {
				dialogToFront(logViewPopup);
				return;
			}
			isLogViewVisible = true;
		}
		logViewPopup.setContent(logView);
		showDialog(logViewPopup);
	}

	/**
	 * Notify the perspective that a new view becomes visible. In the
	 * perspectives derived from this class this view may need a more specific
	 * menu.
	 */
	protected abstract void notifyViewChanged();

	/**
	 * Gets the current menu bit display mask.
	 * 
	 * @return bit mask.
	 */
	protected abstract byte getMenuBitMask();

	protected final String getTitle() {
		return pA.get("WELCOME_TITLE");
	}

	protected final String getDialogTitle() {
		return pA.get("WELCOME_VIEW_TITLE");
	}

	protected final String getDescription() {
		return pA.get("WELCOME_VIEW_DESC");
	}

	/**
	 * Set the view which is shown at the moment and remember the previous one.
	 *
	 * @param newView
	 *            the current view
	 */
	protected final void setView(final SDTView newView) {
		trc.entering(getClass(), "setView", new Object[] { newView });

		// Reselecting the current view returns early, with no menu change, refresh or previousView
		// update.
		if (newView == currentView) {
			trc.debug(getClass(), "Nothing to do.");
			trc.exiting(getClass());
			return;
		}

		if (currentView != null) {
			remove(currentView);
		}

		add(newView);
		activate(newView);

		// The previous view is remembered so LOGON_CANCEL can return to it.
		previousView = currentView;
		currentView = newView;

		// notify the perspective to display an appropriate menu
		notifyViewChanged();

		// This clears the wait cursor, which LOGON_OK sets on the logon view.
		currentView.setWaitCursor(false);
		currentView.refresh();
		refresh();
		trc.exiting(getClass());
	}

	// handles the dialog close, logon and log service buttons
	@Override
	protected void handleButtonEvent(final SDTActionEvent e) {
		final String cmd = e.getActionCommand();
		if (cmd.equals("Close")) {
			// Only a close of the log popup clears the flag, so the next showLogView opens it
			// again instead of bringing it to front.
			if (logViewPopup == e.getSource()) {
				// in this case we close the log service popup
				isLogViewVisible = false;
			}
			super.handleButtonEvent(e);
			return;
		} else if (cmd.equals("LOGON_CANCEL")) {
			setView(previousView);
			return;
		} else if (cmd.equals("LOGON_OK")) {
			// The view is locked with a wait cursor during validation and connect. Both are undone
			// on invalid input and after connecting.
			logonView.setLocked(true);
			logonView.setWaitCursor(true);

			if (!logonScreen.validate()) {
				logonScreen.setDescription(pA.get("LOGON_VIEW_INVALID"));
				logonView.setLocked(false);
				logonView.setWaitCursor(false);
				return;
			} else {
				logonScreen.updateControl();
			}

			// The entered values are written to the shared tool configuration, so the next
			// showLogonView prefills them.
			getService().getToolCfg().setHost(logonScreen.getHost());
			getService().getToolCfg().setPort(logonScreen.getPort());

			// connect the tool
			getService().connectTool(clientInfo);

			// There is no return after connecting, so the event also reaches the base handler
			// below.
			logonView.setLocked(false);
			logonView.setWaitCursor(false);
		}
		// A MENU_LOG_SERVICE button only clears the flag and is not passed to the base handler.
		if (cmd.equals("MENU_LOG_SERVICE")) {
			isLogViewVisible = false;
		} else {
			super.handleButtonEvent(e);
		}
	}

	// handles the tool, advanced and log service menu entries
	@Override
	protected void handleMenuEvent(final SDTActionEvent e) {
		final String cmd = e.getActionCommand();

		if (cmd.equals("MENU_CONNECT_TOOL")) {
			showLogonView();
			return;
		}

		if (cmd.equals("MENU_DISCONNECT_TOOL")) {
			getService().disconnectTool(clientInfo);
			return;
		}

		if (cmd.equals("MENU_SET_ALERT")) {
			getService().updateAlert(clientInfo);
			return;
		}

		if (cmd.equals("MENU_START_TOOLOPTS")) {
			getService().startWithOptions(clientInfo);
			return;
		}

		if (cmd.equals("MENU_KILL_TOOL")) {
			getService().killTool(clientInfo);
			return;
		}
		if (cmd.equals("MENU_KILL_SERVER")) {
			// There is no return after shutdown, so this command also reaches the base handler.
			SDTServerAdmin sA = service.getServerAdmin();
			sA.shutdown(service);
		}
		if (cmd.equals("MENU_LOG_SERVICE")) {
			showLogView();
			return;
		}

		super.handleMenuEvent(e);
	}

	/**
	 * This method takes care of creating the tool menu.
	 */
	private void createToolMenu() {
		toolMenu = createMenu("MENU_TOOL");

		// we enable the menu only for administrators
		toolMenu.setEnabled(clientInfo.isAdmin());

		// Bit 0x01 shows the tool menu and 0x02 the advanced menu, so a mask of 0x03 shows both.
		// The menu is created either way.
		if ((getMenuBitMask() & 0x01) == 0x01) {
			addMenu(toolMenu);
		}
	}

	/**
	 * This method takes care of creating the advanced menu
	 */
	private void createAdvancedMenu() {
		advancedMenu = createMenu("MENU_ADVANCED");

		// Items are always added but enabled only for administrators.
		addMenuItem(advancedMenu, "MENU_START_TOOLOPTS", clientInfo
				.isAdmin());
		advancedMenu.addSeparator();
		addMenuItem(advancedMenu, "MENU_CONNECT_TOOL", clientInfo.isAdmin());
		addMenuItem(advancedMenu, "MENU_DISCONNECT_TOOL", clientInfo
				.isAdmin());
		advancedMenu.addSeparator();
		addMenuItem(advancedMenu, "MENU_KILL_SERVER", clientInfo.isAdmin());

		if ((getMenuBitMask() & 0x02) == 0x02) {
			addMenu(advancedMenu);
		}
	}

	/** This method takes care for creating the initial dialog. */
	private void createInitialView() {
		initialView = new SDTNetWeaverView();

		initialView.setTitle(getTitle());
		initialView.setDialogTitle(getDialogTitle());
		initialView.setDescription(getDescription());

		initialView.showSplash();
		initialView.setStatus("Disconnected");
	}

	/** This method takes care of creating the log view */
	private void createLogView() {
		logView = getService().getLogView();
		logViewPopup = new SDTDialog();
		logViewPopup.setSize(700, 500);
		logViewPopup.setTitle(pA.get("LOG_VIEW_TITLE"));
		// The popup is non-modal, so the perspective stays usable while the log is open.
		logViewPopup.setModal(false);
		logViewPopup.setCloseListener(buttonListener);
	}

	/** This method takes care of creating the tool logon screen */
	private void createLogonView() {
		logonView = new SDTNetWeaverView();
		logonScreen = new SDTLogonScreen();

		logonView.setTitle(getTitle());
		// The tool name is read once here; a later setToolName does not change this title.
		logonView.setDialogTitle(pA.get("LOGON_VIEW_TITLE", getService()
				.getToolCfg().getToolName()));
		logonView.setDescription(pA.get("LOGON_VIEW_TEXT"));


		logonScreen.setListener(buttonListener);
		logonView.add(logonScreen);
	}

	/** This method shows the tool logon screen */
	private void showLogonView() {
		ToolConfiguration toolInfo = getService().getToolCfg();
		// The fields are prefilled from the current configuration each time the logon view opens.
		logonScreen.setHost(toolInfo.getHost());
		logonScreen.setPort(toolInfo.getPort());

		setView(logonView);
	}

	/**
	 * @return the cast service
	 */
	private AbstractToolService getService() {
		return (AbstractToolService) service;
	}

	// the perspective menus are stored here as they depend on the role
	protected SDTMenu toolMenu = null;
	protected SDTMenu servicesMenu = null;
	protected SDTMenu advancedMenu = null;

	// beside the splash screen also other views (like service dialogs) then can
	// display informational messages
	protected SDTView currentView = null;
	protected SDTView previousView = null;
	protected SDTNetWeaverView initialView = null;

	// the logon screen
	private SDTNetWeaverView logonView;
	private SDTLogonScreen logonScreen;

	// services log view
	private SDTLogViewer logView;
	protected SDTDialog logViewPopup;

	// indicates if log view is currently visible
	private boolean isLogViewVisible = false;
}
