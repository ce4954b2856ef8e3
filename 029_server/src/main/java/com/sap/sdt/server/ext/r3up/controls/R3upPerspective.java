package com.sap.sdt.server.ext.r3up.controls;

import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTDialog;
import com.sap.sdt.server.core.controls.SDTMenu;
import com.sap.sdt.server.core.controls.SDTMessageBox;
import com.sap.sdt.server.core.controls.SDTNetWeaverView;
import com.sap.sdt.server.corext.role.ClientInfo;
import com.sap.sdt.server.corext.tool.controls.ToolPerspective;
import com.sap.sdt.server.ext.r3up.R3upService;
import com.sap.sdt.server.ext.r3up.adapter.KeyConstants;

/**
 * Special perspective for the Upgrade Assistant.
 */
public class R3upPerspective extends ToolPerspective implements KeyConstants {

  /*
   * CVS revision-Id
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/r3up/controls/R3upPerspective.java#1 $";

/******************************************************************************/

  /**
   * Constructor.
   */
  public R3upPerspective(R3upService service, ClientInfo clientInfo) {

    // The fields service, clientInfo and trc are inherited from the base class. The steps below
    // read them, so the super call must come first.
    super(service, clientInfo);

    // Order matters here. The dialog, console and monitor views and their Close buttons must exist
    // before setView() picks one of them to show.
    createDialogView();
    createConsole();
    createMonitor();
    setView();
    // Help is taken out and added again around initToolMenu(), so it is re-appended after the tool
    // menu has been filled.
    removeMenu(helpMenu);
    initToolMenu();
    addMenu(helpMenu);
  }

/******************************************************************************/

  /**
   * Notifies the perspective of a role change.
   */
  public void roleChanged(ClientInfo clientInfo) {

    trc.entering(getClass(), "roleChanged", new Object[] {clientInfo});

    // This is an identity check. Only a notification for this perspective's own ClientInfo object
    // is handled; any other instance is ignored, even an equal one.
    if (clientInfo != this.clientInfo) {
      trc.debug(getClass(), "Nothing to do.");
      trc.exiting(getClass());
      return;
    }

    // An administrator goes back to the dialog while the service has input pending, and to the
    // console otherwise. An observer always gets the console.
    if (this.clientInfo.isAdmin()) {

      trc.debug(getClass(), "Changing perspective to Administrator role.");

      // Show the last open view.
      if (getService().hasInput()) {
        showDialog();
      } else {
        showConsole();
      }

    } else {

      trc.debug(getClass(), "Changing perspective to Observer role.");

      // Show the console in main screen.
      showConsole();
    }

    // The title and the menu enabling depend on the role, so they are refreshed after every role
    // change that applies to this client.
    refreshState();

    trc.exiting(getClass());
  }

/******************************************************************************/

  /**
   * Performs actions if a console connection was successfully opened.
   */
  public void connectionOpened() {
    // This makes the same choice as a role change, but without checking the role. For a
    // non-administrator, showDialog() does nothing.
    if(getService().hasInput()) {
      showDialog();
    } else {
      showConsole();
    }
  }

/******************************************************************************/

  /**
   * Shows the dialog UI (administrator).
   */
  public void showDialog() {

    trc.entering(getClass(), "showDialog");

    // Do this only for Administrators.
    if ( clientInfo.isAdmin() &&
         (currentView != dialogView) ) {
      setView(dialogView);

      trc.exiting(getClass());
      return;
    }

    trc.debug(getClass(), "Nothing to do.");

    trc.exiting(getClass());
  }

/******************************************************************************/

  /**
   * Shows the monitor.
   */
  public void showMonitor() {
    // By default the monitor is shown in the main screen, not in a popup.
    showMonitor(false);
  }

/******************************************************************************/

  /**
   * Shows the monitor.
   */
  public void showMonitor(boolean showPopup) {

    /*
     * Don't show the monitor if one is already shown.
     */
    synchronized(monitor) {

      // The check and the set happen under the lock, so two concurrent requests cannot both pass.
      // The flag is cleared again by notifyViewChanged() or by the Close handling in
      // handleButtonEvent().
      if (isMonitorVisible) {
        return;
      }

      isMonitorVisible = true;
    }

    if (!monitor.isInitialized()) {

      String text = "Phase list information not yet available.";
      showPopup("Information", text);

      // Reset the flag so that a later request can try again once the phase list is available.
      isMonitorVisible = false;

      return;
    }

    // The Close button's action command records where the monitor is shown. handleButtonEvent()
    // uses it to decide whether to empty the popup or restore the previous view.
    if (showPopup) {

      // Show monitor in separate popup window.
      monitorButton.setActionCommand("MENU_MONITOR_OPEN_NEW");

      monitorPopup.setContent(monitor);
      showDialog(monitorPopup);

    } else {

      // Show monitor in main screen.
      monitorButton.setActionCommand("MENU_MONITOR_OPEN_SAME");

      setView(monitor);
    }
  }

/******************************************************************************/

  /**
   * Shows the console UI (administrator).
   */
  public void showConsole() {

    trc.entering(getClass(), "showConsole");

    // Show the console in main screen.
    showConsole(false, false);

    trc.exiting(getClass());
  }

  
/******************************************************************************/

  /**
   * Shows the console UI (administrator).
   * @param force If true, then force the console, even if there is no connection to the server.
   */
  public void showConsole(boolean force) {

    trc.entering(getClass(), "showConsole", new Object[] {new Boolean(force)});

    // Show the console in main screen.
    showConsole(force, false);

    trc.exiting(getClass());
  }

/******************************************************************************/

  /**
   * Shows the console UI (administrator).
   * @param force If true, then force the console, even if there is no connection to the server.
   */
  public void showConsole(boolean force, boolean showPopup) {

    trc.entering(getClass(), "showConsole", new Object[] {new Boolean(force), new Boolean(showPopup)});

    /*
     * Don't show the console if one is already shown.
     */
    synchronized(consoleView) {

      // This is the same check-and-set pattern as for the monitor, locked on consoleView.
      if (isConsoleVisible) {

        trc.debug(getClass(), "Console already shown.");

        trc.exiting(getClass());
        return;
      }

      isConsoleVisible = true;
    }

    trc.debug(getClass(), "Parameter: force={0} connected={1}", new Object[] {new Boolean(force), new Boolean(getService().isConnected())});

    /*
     * Don't show the console if there is no SAPup connection.
     * (But obviously show the empty console if it's requested explicitly when
     * a connection is to be setup (when no connection is open).
     */
    if ( !force &&
         !getService().isConnected() ) {

      trc.debug(getClass(), "Console not shown.");

      String text = "No connection to SAPup.";
      showPopup("Information", text);

      // Reset the flag so the console can be requested again once a connection exists.
      isConsoleVisible = false;

    } else {

      trc.debug(getClass(), "Showing console");

      if (showPopup) {

        // Show console in separate popup window.
        trc.debug(getClass(), "Showing console in popup.");

        // The action command tells handleButtonEvent() to remove the console from the popup on
        // Close.
        consoleButton.setActionCommand("MENU_CONSOLE_OPEN_NEW");

        consolePopup.setContent(consoleView);
        showDialog(consolePopup);

      } else {

        // Show console in main screen.
        trc.debug(getClass(), "Showing console in screen.");

        consoleButton.setActionCommand("MENU_CONSOLE_OPEN_SAME");

        // In the main screen only administrators get an enabled Close button. An observer has no
        // previous view to return to.
        consoleButton.setEnabled(clientInfo.isAdmin());

        setView(consoleView);
      }
    }

    trc.exiting(getClass());
  }

/******************************************************************************/

  /**
   * Locks the dialog.
   */
  public void lockDialog() {
    dialogView.setLocked(true);
  }

/******************************************************************************/

  /**
   * Unlocks the dialog.
   */
  public void unlockDialog() {
    dialogView.setLocked(false);
  }

/******************************************************************************/

  /**
   * Notifies the perspective of a view change.
   */
  @Override
  protected void notifyViewChanged() {

    // Update the console view flag.
    if (previousView == consoleView) {
      // A view that was left is no longer visible, so its flag is cleared and the next show
      // request is not blocked.
      isConsoleVisible = false;
    }

    // Update the monitor view flag.
    if (previousView == monitor) {
      isMonitorVisible = false;
    }
  }

/******************************************************************************/

  /**
   * Returns the menu bit mask.
   * @return The menu bit mask.
   */
  @Override
  protected byte getMenuBitMask() {
    return 3;
  }

/******************************************************************************/

  /**
   * Handles a menu event.
   */
  @Override
  protected void handleMenuEvent(SDTActionEvent e) {

    String cmd = e.getActionCommand();


    // These commands are forwarded to the service together with this client's info. MENU_KILL_TOOL
    // and MENU_LOG_SERVICE are not matched here and fall through to the base class.
    if (cmd.equals("MENU_START_UPGRADE")) {
      getService().startUpgrade(clientInfo);
    } else if (cmd.equals("MENU_STOP_TOOL")) {
      getService().createBreakPoint(clientInfo);
    } else if (cmd.equals("MENU_MONITOR_OPEN_SAME")) {
      getService().showMonitor(clientInfo);
    } else if (cmd.equals("MENU_MONITOR_OPEN_NEW")) {
      getService().showMonitor(clientInfo, true);
    } else if (cmd.equals("MENU_CONSOLE_OPEN_SAME")) {
      getService().showConsole(clientInfo, true);
    } else if (cmd.equals("MENU_CONSOLE_OPEN_NEW")) {
      getService().showConsole(clientInfo, true, true);
  } else {
      super.handleMenuEvent(e);
    }
  }

/******************************************************************************/

  /**
   * Handles a button event.
   */
  @Override
  protected void handleButtonEvent(SDTActionEvent e) {

    String cmd = e.getActionCommand();

    // Close the console.
    if (cmd.equals("Close")) {

      // The event source tells apart the two popups this class owns; any other dialog's Close goes
      // to the base class.
      if (consolePopup == e.getSource()) {

        consolePopup.remove(consoleView);

        isConsoleVisible = false;

      } else if (monitorPopup == e.getSource()) {

        monitorPopup.remove(monitor);

        isMonitorVisible = false;

      } else {

        // For other dialogs.
        super.handleButtonEvent(e);
      }

    // Show monitor in main screen
    } else if (cmd.equals("MENU_MONITOR_OPEN_SAME")) {

      if (clientInfo.isAdmin()) {
        // An administrator returns to the view shown before the monitor. An observer is sent to
        // the console instead.
        setView(previousView);
      } else {

        // If there is no previous view (read-only user view) then show the console.
        setView(consoleView);
      }

      // Clear the flag so the monitor can be opened again.
      isMonitorVisible = false;

    // Show monitor in popup window.
    } else if (cmd.equals("MENU_MONITOR_OPEN_NEW")) {

      monitorPopup.remove(monitor);

      isMonitorVisible = false;

    // Show console in main screen.
    } else if (cmd.equals("MENU_CONSOLE_OPEN_SAME")) {

      // A read-only user never gets the previous view back.
      if (clientInfo.isAdmin()) {
        setView(previousView);
      }

      // Clear the flag even for an observer, whose view does not change.
      isConsoleVisible = false;

    // Show console in popup window.
    } else if (cmd.equals("MENU_CONSOLE_OPEN_NEW")) {

      consolePopup.remove(consoleView);

      isConsoleVisible = false;

    } else {

      // For other dialogs.
      super.handleButtonEvent(e);
    }
  }

/******************************************************************************/

  /**
   * Creates the dialog view.
   */
  private void createDialogView() {

    // The initial title holds only the host. refreshGuiTitle() later appends the role.
    String host = service.getServerAdmin().getHost();

    dialogView = getService().getDialogView();

    setTitle("Upgrade Assistant - " + host);
  }

/******************************************************************************/

  /**
   * Creates the console UI.
   */
  private void createConsole() {

    // Create console view.
    createConsoleView();

    // Create console dialog.
    createConsolePopup();
  }

/******************************************************************************/

  /**
   * Creates the console view.
   */
  private void createConsoleView() {

    consoleView = getService().getConsoleView();

    consoleButton = new SDTButton();
    consoleButton.setCaption("Close", 'c');
    consoleButton.addActionListener(buttonListener);

    consoleView.addButton(consoleButton);
  }

/******************************************************************************/

  /**
   * Creates the console popup dialog.
   */
  private void createConsolePopup() {

    consolePopup = new SDTDialog();

    String host = service.getServerAdmin().getHost();

    consolePopup.setTitle("Upgrade Assistant Console - " + host);
    // The console's own Close button also closes this popup when the console is shown inside it.
    consolePopup.addCloseActionSource(consoleButton);
    consolePopup.setCloseListener(buttonListener);

    consolePopup.setSize(700, 500);
  }

/******************************************************************************/

  /**
   * Creates the monitor UI.
   */
  private void createMonitor() {

    // Create monitor view.
    createMonitorView();

    // Create monitor popup.
    createMonitorPopup();
  }

/******************************************************************************/

  /**
   * Creates the monitor view.
   */
  private void createMonitorView() {

    // Create monitor view.
    monitor = getService().getMonitorView();

    // Create monitor button.
    monitorButton = new SDTButton();
    monitorButton.setCaption("Close", 'c');
    monitorButton.addActionListener(buttonListener);

    // Add button to monitor
    monitor.addButton(monitorButton);
  }

/******************************************************************************/

  /**
   * Creates the monitor popup dialog.
   */
  private void createMonitorPopup() {

    // Create monitor popup dialog.
    monitorPopup = new SDTDialog();

    String host = service.getServerAdmin().getHost();

    monitorPopup.setTitle("Upgrade Assistant Monitor - " + host);
    monitorPopup.addCloseActionSource(monitorButton);
    monitorPopup.setCloseListener(buttonListener);

    monitorPopup.setSize(700, 500);
  }

/******************************************************************************/

  /**
   * Initializes the tool menu.
   */
  private void initToolMenu() {

    addMenuItem(toolMenu, "MENU_START_UPGRADE");
    addMenuItem(toolMenu, "MENU_STOP_TOOL");
    addMenuItem(toolMenu, "MENU_KILL_TOOL");
    toolMenu.addSeparator();
    // The monitor and console submenus are filled first and attached last, after MENU_LOG_SERVICE.
    SDTMenu mS = createMenu("MENU_MONITOR");
    addMenuItem(mS, "MENU_MONITOR_OPEN_SAME");
    addMenuItem(mS, "MENU_MONITOR_OPEN_NEW");
    SDTMenu cS = createMenu("MENU_CONSOLE");
    addMenuItem(cS, "MENU_CONSOLE_OPEN_SAME");
    addMenuItem(cS, "MENU_CONSOLE_OPEN_NEW");
    addMenuItem(toolMenu, "MENU_LOG_SERVICE");

    toolMenu.addMenu(mS);
    toolMenu.addMenu(cS);
  }

/******************************************************************************/

  /**
   * Sets the view.
   */
  private void setView() {

    // If administrator show the initial view.
    if (clientInfo.isAdmin()) {
      // initialView comes from the base class. Observers start on the console, which matches
      // roleChanged().
      setView(initialView);
    } else {
      setView(consoleView);
    }
  }

/******************************************************************************/

  /**
   * Shows a popup dialog.
   * @param title The popup dialog title.
   * @param text The popup dialog text.
   */
  private void showPopup(String title, String text) {

    SDTMessageBox mB = new SDTMessageBox();
    mB.setMessageText(text);

    SDTButton button = new SDTButton();
    button.setCaption("Close", 'c');
    mB.addButton(button);

    SDTDialog popup = new SDTDialog();
    popup.setTitle(title);
    // The popup is non-modal, and the callers reset their visibility flags before showing it, so
    // nothing waits for it to close.
    popup.setModal(false);
    popup.setContent(mB);
    popup.setDefaultButton(button);
    popup.addCloseActionSource(button);

    showDialog(popup);
  }

/******************************************************************************/

  /**
   * Refreshes the GUI state.
   */
  private void refreshState() {

    trc.entering(getClass(), "refreshState");

    refreshGuiTitle();
    refreshMenuState();

    trc.exiting(getClass());
  }

/******************************************************************************/

  /**
   * Refreshes the GUI title.
   */
  private void refreshGuiTitle() {

    trc.entering(getClass(), "refreshGuiTitle");

    String host = service.getServerAdmin().getHost();
    String role = clientInfo.getRole().toString();

    setTitle("Upgrade Assistant - " + host + " - " + role);

    trc.exiting(getClass());
  }

/******************************************************************************/

  /**
   * Refreshes the GUI menu state.
   */
  private void refreshMenuState() {

    trc.entering(getClass(), "refreshMenuState");

    boolean isAdmin = clientInfo.isAdmin();

    // Enable the tool menu for administrator role only.
    toolMenu.setEnabled(isAdmin);

    // Disable the advanced menu for read-only role.
    advancedMenu.setEnabled(isAdmin);

    // Disable change password menu item for read-only role (no user menu if not managed).
    if (userMenu != null) {
      userMenu.getMenu(pA.getCaption("MENU_CHANGE_PASSWD")).setEnabled(isAdmin);
    }

    trc.exiting(getClass());
  }

/******************************************************************************/

  /**
   * Returns the service.
   */
  private R3upService getService() {
    // The constructor passes an R3upService to the base class, so the cast holds for the service
    // given there.
    return (R3upService)service;
  }

/******************************************************************************/

  /**
   * Current view.
   */
  private SDTNetWeaverView currentView = null;

  // Dialog view.
  private SDTNetWeaverView dialogView = null;

  // Console view.
  private SDTNetWeaverView consoleView = null;
  private SDTDialog consolePopup = null;
  private SDTButton consoleButton = null;
  /**
   * Set to true only under the consoleView lock. Cleared on Close, on a view change, or when
   * showing fails.
   */
  private boolean isConsoleVisible = false;

  // Monitor view.
  private R3upMonitor monitor = null;
  private SDTDialog monitorPopup = null;
  private SDTButton monitorButton = null;
  /**
   * Set to true only under the monitor lock. Cleared on Close, on a view change, or when the phase
   * list is not ready.
   */
  private boolean isMonitorVisible = false;
}
