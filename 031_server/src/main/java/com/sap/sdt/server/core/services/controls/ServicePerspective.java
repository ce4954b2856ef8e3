package com.sap.sdt.server.core.services.controls;

import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.core.controls.SDTAboutBox;
import com.sap.sdt.server.core.controls.SDTActionListener;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTDialog;
import com.sap.sdt.server.core.controls.SDTMenu;
import com.sap.sdt.server.core.controls.SDTMenuItem;
import com.sap.sdt.server.core.controls.SDTMessageBox;
import com.sap.sdt.server.core.controls.SDTPerspective;
import com.sap.sdt.server.core.resources.PropertyAdminIF;
import com.sap.sdt.server.core.services.GuiService;
import com.sap.sdt.server.core.services.resources.ServiceResourceConstants;
import com.sap.sdt.server.corext.alert.AlertService;
import com.sap.sdt.server.corext.role.ClientInfo;
import com.sap.sdt.server.corext.role.Role;
import com.sap.sdt.server.corext.role.RoleObserverIF;
import com.sap.sdt.server.corext.role.RoleService;

/**
 * This is the base class of the service server graphic perspective.
 */
public abstract class ServicePerspective extends SDTPerspective
    implements RoleObserverIF, ServiceResourceConstants
{

    /** The service object.
     */
    protected GuiService service;

    /** The client role info object.
     */
    protected ClientInfo clientInfo;

    /** The property administrator object.
     */
    protected PropertyAdminIF pA;


    /** The service user menu.
     */
    protected SDTMenu userMenu;

    /** The service help menu.
     */
    protected SDTMenu helpMenu;

    /** The service alert menu.
     */
    protected SDTMenu alertMenu;

    /** The service menu listener.
     */
    protected ServiceMenuListener menuListener;

    /** The service button listener.
     */
    protected ServiceButtonListener buttonListener;


    /**
     * Constructor.
     * @param service the service object
     * @param clientInfo the client role info object
     */
    protected ServicePerspective (GuiService service, ClientInfo clientInfo)
    {
        // pA must be set before any create method runs, because every caption, mnemonic and title
        // below is read through it.
        this.service = service;
        this.clientInfo = clientInfo;
        this.pA         = service.getPropertyAdmin();

        // Both listeners must exist before the menus and dialogs are built, since those steps
        // attach them to items and buttons.
        menuListener = new ServiceMenuListener(this);
        buttonListener = new ServiceButtonListener(this);

        // Menus are built and added in this order: user, alert, help. The role observer is
        // registered only after they exist, so roleChanged never runs against menus that are not
        // yet built.
        createUserMenu();
        createAlertMenu();
        createHelpMenu();
        createAboutDialog();
        createUserListDialog();
        createUserAttemptsDialog();

        // register observer for role changes
        clientInfo.addRoleObserver(this);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.server.corext.role.RoleObserverIF#roleChanged(com.sap.sdt.server.corext.role.ClientInfo)
     */
    public void roleChanged(ClientInfo clientInfo)
    {
        // Menus are looked up by caption text from pA, so this must match what createMenu and
        // addMenuItem set. Only admins get password change and user attempts.
        // userMenu stays null when the service is not managed or the role service was not started.
        if (userMenu != null)
        {
            userMenu.getMenu(pA.getCaption(CHANGE_PASSWD)).setEnabled(clientInfo.isAdmin());
            userMenu.getMenuItem(pA.getCaption(USER_ATTEMPTS)).setEnabled(clientInfo.isAdmin());
        }

        // alertMenu stays null when the alert service was not started at construction.
        if (alertMenu != null)
        {
            alertMenu.setEnabled(clientInfo.isAdmin());
        }
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.server.corext.role.RoleObserverIF#roleChangedEnabled(boolean)
     */
    public void roleChangedEnabled(boolean isEnabled)
    {
        // The role-change entry follows the flag passed in, not the admin flag.
        userMenu.getMenuItem(pA.getCaption(CHANGE_ROLE)).setEnabled(isEnabled);
    }

    /**
     * Show about info screen.
     */
    public final void showAboutInfo()
    {
        // anti double mode
        synchronized (aboutDialog)
        {
            // Checking and setting the flag under the dialog lock lets only one caller open the
            // dialog. A second request brings the open dialog to front instead.
            if (isAboutVisible)
            {
                dialogToFront(aboutDialog);
                return;
            }

            isAboutVisible = true;
        }

        // Content is fetched again on every open, so it reflects the current clientInfo. This runs
        // outside the lock, after the flag is set.
        aboutBox.setAboutInfo(service.getAboutInfo(clientInfo));
        aboutDialog.setContent(aboutBox);

        // set initial focus
        okButton.setInitialFocus(true);

        // show dialog
        showDialog(aboutDialog);
    }

    /**
     * Show list of users.
     */
    public final void showUserList()
    {
        // anti double mode
        synchronized (userListDialog)
        {
            // Same single-open rule as the about dialog. The flag is cleared in handleButtonEvent
            // under the same lock.
            if (isUserListVisible)
            {
                dialogToFront(userListDialog);
                return;
            }

            isUserListVisible = true;
        }

        // The user list is read fresh on each open.
        userList.setMessageText(service.getUserList());
        userListDialog.setContent(userList);

        // show dialog
        showDialog(userListDialog);
    }

    /**
     * Show user attempts.
     */
    public final void showUserAttempts()
    {
        // anti double mode
        synchronized (userAttemptsDialog)
        {
            // Same single-open rule as the about dialog, guarded by its own dialog lock.
            if (isUserAttemptsVisible)
            {
                dialogToFront(userAttemptsDialog);
                return;
            }

            isUserAttemptsVisible = true;
        }

        // The attempts text is read fresh on each open.
        userAttempts.setMessageText(service.getUserAttempts());
        userAttemptsDialog.setContent(userAttempts);

        // show dialog
        showDialog(userAttemptsDialog);
    }


    /**
     * Create a menu. Read the menu caption and the tool tip from the
     * language resource file.
     * @param key the language resource key
     * @return the new menu
     */
    protected final SDTMenu createMenu(String key)
    {
        SDTMenu menu = new SDTMenu();
        menu.setCaption(pA.getCaption(key), pA.getMnemonic(key));

        // tool tip should be optional in the language file!
        String toolTip = pA.getToolTip(key);
        // A tool tip that is null, empty or equal to the key counts as missing, and then none is
        // set.
        if (toolTip != null && toolTip.length() != 0 && !toolTip.equals(key))
        {
            menu.setToolTip(pA.getToolTip(key));
        }

        return menu;
    }

    /**
     * Add a menu item to a menu. Use the default menu listener as
     * action listener for this menu item. Read the caption and the
     * tool tip from the language resource file.
     * @param menu the menu
     * @param key the language resource key
     */
    protected final void addMenuItem(SDTMenu menu, String key)
    {
        addMenuItem(menu, key, menuListener, true);
    }

    /**
     * Add a menu item to a menu. Use the specified menu listener as
     * action listener for this menu item. Read the caption and the
     * tool tip from the language resource file.
     * @param menu the menu
     * @param key the language resource key
     * @param l the action listener
     */
    protected final void addMenuItem(
        SDTMenu menu, String key, SDTActionListener l)
    {
        addMenuItem(menu, key, l, true);
    }

    /**
     * Add a menu item to a menu. Use the default menu listener as
     * action listener for this menu item. Read the caption and the
     * tool tip from the language resource file.
     * @param menu the menu
     * @param key the language resource key
     * @param isEnabled flag if menu item is enabled on creation
     */
    protected final void addMenuItem(
        SDTMenu menu, String key, boolean isEnabled)
    {
        addMenuItem(menu, key, menuListener, isEnabled);
    }

    /**
     * Add a menu item to a menu. Use the specified menu listener as
     * action listener for this menu item. Read the caption and the
     * tool tip from the language resource file.
     * @param menu the menu
     * @param key the language resource key
     * @param l the action listener
     * @param isEnabled flag if menu item is enabled on creation
     */
    protected final void addMenuItem(
        SDTMenu menu, String key, SDTActionListener l, boolean isEnabled)
    {
        SDTMenuItem item = new SDTMenuItem();
        item.setCaption(pA.getCaption(key), pA.getMnemonic(key));
        // handleMenuEvent compares action commands with the raw keys, so dispatch matches only
        // when pA.get(key) equals the key.
        item.setActionCommand(pA.get(key));

        // tool tip should be optional in the language file!
        String toolTip = pA.getToolTip(key);
        // Same optional tool tip rule as createMenu.
        if (toolTip != null && toolTip.length() != 0 && !toolTip.equals(key))
        {
            item.setToolTip(pA.getToolTip(key));
        }

        item.setEnabled(isEnabled);
        menu.addMenuItem(item);

        // The listener is attached after the item is added to the menu.
        item.addActionListener(l);
    }

    /**
     * Dispatch menu events to service calls. For every menu item.
     * @param e action event sent by menu item
     */
    protected void handleMenuEvent (SDTActionEvent e)
    {
        // Commands not listed below fall through with no effect.
        final String cmd = e.getActionCommand();

        // ===== user menu =====
        if (cmd.equals(CHANGE_ROLE))
        {
            service.changeRole(clientInfo);
            return;
        }
        if (cmd.equals(LIST_OF_USERS))
        {
            showUserList();
            return;
        }
        if (cmd.equals(CHANGE_ADMIN))
        {
            service.changePassword(Role.ADMINISTRATOR, clientInfo);
            return;
        }
        if (cmd.equals(CHANGE_OBSERVER))
        {
            service.changePassword(Role.OBSERVER, clientInfo);
            return;
        }
        if (cmd.equals(USER_ATTEMPTS))
        {
            showUserAttempts();
            return;
        }

        // ===== help menu =====
        if (cmd.equals(NOTES_SERVICE))
        {
            service.showNote(clientInfo);
            return;
        }
        if (cmd.equals(ONLINE_HELP))
        {
            service.showOnlineHelp(clientInfo);
            return;
        }
        if (cmd.equals(ABOUT))
        {
            showAboutInfo();
            return;
        }

        // ===== alert menu =====
        if (cmd.equals(ALERT_MENU_SCREEN))
        {
            service.updateAlert(clientInfo);
            return;
        }
    }


    /**
     * Dispatch button events. A "Close" action command from one of the
     * dialogs or its close button marks that dialog as no longer visible.
     *
     * @param e action event sent by button
     */
    protected void handleButtonEvent(SDTActionEvent e)
    {
        // Only "Close" is handled. The source is either a dialog, through its close listener, or
        // that dialog's button.
        String cmd = e.getActionCommand();

        // ===== dialog close =====
        if (cmd.equals("Close"))
        {
            Object source = e.getSource();

            // Sources are compared by identity. Clearing the flag under the same lock as the show
            // method lets the next request open the dialog again.
            if (aboutDialog == source || okButton == source)
            {
                synchronized (aboutDialog)
                {
                    isAboutVisible = false;
                }

                return;
            }

            if (userListDialog == source || userListButton == source)
            {
                synchronized (userListDialog)
                {
                    isUserListVisible = false;
                }

                return;
            }

            if (userAttemptsDialog == source || userAttemptsButton == source)
            {
                synchronized (userAttemptsDialog)
                {
                    isUserAttemptsVisible = false;
                }

                return;
            }
        }
    }


    // ============================= USER MENU =============================

    /**
     * Create the userMenu.
     */
    private void createUserMenu()
    {
        // create user menu
        // only if managed and the role service is started
        if (service.isManaged() && RoleService.getInstance().isStarted())
        {
            // The user menu is created only when the service is managed and the role service is
            // started. Otherwise userMenu stays null.
            userMenu = createMenu(USER);
            SDTMenu changePasswd = createMenu(CHANGE_PASSWD);
            // The starting state follows the admin flag. roleChanged keeps it in step afterwards.
            changePasswd.setEnabled(clientInfo.isAdmin());
            addMenuItem(changePasswd, CHANGE_ADMIN);
            // Observer entries exist only when the service allows observers.
            if(service.allowsObservers())
            {
                addMenuItem(changePasswd, CHANGE_OBSERVER);
            }
            userMenu.addMenu(changePasswd);

            addMenuItem(userMenu, LIST_OF_USERS);
            if(service.allowsObservers())
            {
                addMenuItem(userMenu, CHANGE_ROLE);
            }
            // User attempts starts disabled for non-admins.
            addMenuItem(userMenu, USER_ATTEMPTS, clientInfo.isAdmin());

            addMenu(userMenu);
        }
    }


    // ============================= HELP MENU =============================

    /**
     * Create the helpMenu.
     */
    private void createHelpMenu()
    {
        // The help menu is always created.
        helpMenu = createMenu(HELP);
        addMenuItem(helpMenu, ONLINE_HELP);
        addMenuItem(helpMenu, NOTES_SERVICE);
        helpMenu.addSeparator();
        addMenuItem(helpMenu, ABOUT);
        addMenu(helpMenu);
    }


    // ============================= ALERT MENU =============================

    private void createAlertMenu()
    {
        // The alert menu is decided once, at construction. It is not added if the service starts
        // later.
        if (AlertService.getInstance().isStarted())
        {
            alertMenu = createMenu(ALERT_MENU);
            addMenuItem(alertMenu, ALERT_MENU_SCREEN);
            alertMenu.setEnabled(clientInfo.isAdmin());
            addMenu(alertMenu);
        }
    }


    /**
     * Create the about dialog.
     */
    private void createAboutDialog()
    {
    	// create ok button
    	okButton = new SDTButton();
    	// The caption is fixed text, not read from pA. The "Close" command is what
    	// handleButtonEvent matches.
    	okButton.setCaption("OK", 'o');
    	okButton.setActionCommand("Close");
    	okButton.addActionListener(buttonListener);

        aboutBox = new SDTAboutBox();
        aboutBox.setCloseButton(okButton);

        aboutDialog = new SDTDialog();
        aboutDialog.setTitle(pA.get(ABOUT_TITLE));
        // The dialog is non-modal, so without the visibility flag repeated requests could open it
        // twice.
        aboutDialog.setModal(false);
        aboutDialog.setResizable(false);
        aboutDialog.setDefaultButton(okButton); // ok is default button
        aboutDialog.addCloseActionSource(okButton);
        aboutDialog.setCloseListener(buttonListener);
    }


    /**
     * Create the user list dialog.
     */
    private void createUserListDialog()
    {
    	// create close button
    	userListButton = new SDTButton();
    	// Same fixed caption and "Close" command as the about dialog's button.
    	userListButton.setCaption("Close", 'c');
    	userListButton.setActionCommand("Close");
    	userListButton.addActionListener(buttonListener);

        userList = new SDTMessageBox();
        userList.addButton(userListButton);

        userListDialog = new SDTDialog();
        userListDialog.setTitle(pA.get(USER_LIST_TITLE));
        userListDialog.setModal(false);
        userListDialog.setDefaultButton(userListButton); // close is default button
        userListDialog.addCloseActionSource(userListButton);
        userListDialog.setCloseListener(buttonListener);
    }


    /**
     * Create the user attempts dialog.
     */
    private void createUserAttemptsDialog()
    {
    	// create close button
    	userAttemptsButton = new SDTButton();
    	// Same fixed caption and "Close" command as the user list button.
    	userAttemptsButton.setCaption("Close", 'c');
    	userAttemptsButton.setActionCommand("Close");
    	userAttemptsButton.addActionListener(buttonListener);

        userAttempts = new SDTMessageBox();
        userAttempts.setStretchableHeight(true);
        userAttempts.addButton(userAttemptsButton);

        userAttemptsDialog = new SDTDialog();
        userAttemptsDialog.setTitle(pA.get(USER_ATTEMPTS_TITLE));
        userAttemptsDialog.setModal(false);
        userAttemptsDialog.setDefaultButton(userAttemptsButton); // close is default button
        userAttemptsDialog.addCloseActionSource(userAttemptsButton);
        userAttemptsDialog.setCloseListener(buttonListener);
    }



    // about dialog
    private boolean isAboutVisible = false;
    /**
     * Each dialog object is also the lock for its visibility flag. That flag is read and written
     * only inside synchronized blocks on it.
     */
    private SDTDialog aboutDialog;
    private SDTAboutBox aboutBox;
    private SDTButton okButton;

    // user list dialog
    private SDTDialog userListDialog;
    private SDTMessageBox userList;
    private SDTButton userListButton;
    private boolean isUserListVisible = false;

    // user attempts dialog
    private SDTDialog userAttemptsDialog;
    private SDTMessageBox userAttempts;
    private SDTButton userAttemptsButton;
    private boolean isUserAttemptsVisible = false;

}
