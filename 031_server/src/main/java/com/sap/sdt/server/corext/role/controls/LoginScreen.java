/*
 * One dialog serves three purposes: first login, role change and password change. Each show method
 * fills and enables the fields for its purpose and puts a matching action command on the single
 * login button. When the button is pressed, LoginListener sends that command back into
 * handleLogin, which branches on it. createPanel builds the fields once. If the RoleManager is not
 * yet initialized, handleInitialLogin also adds a confirmation password field and locks the role
 * to administrator. Password checks, failed-attempt counting, lockout and client registration are
 * all delegated to the RoleManager.
 */
package com.sap.sdt.server.corext.role.controls;

import com.sap.sdt.engine.core.admin.ClientAdminIF;
import com.sap.sdt.engine.core.controls.SDTMessageBoxIF;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTComboBox;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.controls.SDTPasswordField;
import com.sap.sdt.server.core.controls.SDTTextField;
import com.sap.sdt.server.core.services.controls.BuiltinScreen;
import com.sap.sdt.server.corext.role.ClientInfo;
import com.sap.sdt.server.corext.role.Role;
import com.sap.sdt.server.corext.role.RoleManager;
import com.sap.sdt.server.corext.role.resources.RoleResourceConstants;

/**
 * Login screen serving as initial login, role change and password change
 * dialog.
 */
public class LoginScreen extends BuiltinScreen implements RoleResourceConstants
{
    //***********************************************************************
    // CONSTANTS
    //***********************************************************************
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/role/controls/LoginScreen.java#1 $";

    /**
     * These are the action commands that the three show methods put on the login button.
     * handleLogin compares against them to choose between login, role change and password change.
     */
    private final static String CMD_LOGIN_CLIENT = "CMD_LOGIN_CLIENT";
    private final static String CMD_CHANGE_ROLE = "CMD_CHANGE_ROLE";
    private final static String CMD_CHANGE_PWD = "CMD_CHANGE_PWD";

    //***********************************************************************
    // DATA MEMBERS
    //***********************************************************************
    private SDTTextField user;
    private SDTTextField phone;
    private SDTComboBox roles;
    private SDTPasswordField password;
    /**
     * This field is created only in handleInitialLogin, so it stays null if the role manager was
     * already initialized when the panel was built. It is read only on the uninitialized path of
     * handleLogin.
     */
    private SDTPasswordField confirmPassword;
    private SDTButton login;

    //***********************************************************************
    // CONSTRUCTOR
    //***********************************************************************
    public LoginScreen(RoleManager roleManager, ClientInfo clientInfo)
    {
        super(roleManager, clientInfo);
    }


    //***********************************************************************
    // PUBLIC METHODS
    //***********************************************************************
    public void showLogin(boolean allowsObservers)
    {
        view.setDialogTitle(pA.get(LOGIN_TITLE,
                                   serviceName)); // $NON-NLS-1$
        // Administrator is preselected. The role box can only be changed when observers are
        // allowed; otherwise login always goes in as administrator.
        roles.setSelectedItem(Role.ADMINISTRATOR.toString());
        roles.setEnabled(allowsObservers);
        login.setActionCommand(CMD_LOGIN_CLIENT);
        setStatus(pA.get(LOGIN_STATUS,
                         serviceName)); // $NON-NLS-1$
        show();
        user.setInitialFocus(true);
    }

    public void showChangeRole()
    {
        view.setDialogTitle(serviceName);
        view.setDescription(pA.get(ROLE_DESCR)); // $NON-NLS-1$

        // A role change keeps the signed-in user and phone, shown read-only. Only the role is left
        // open, preset to administrator.
        user.setText(clientInfo.getUser());
        user.setEnabled(false);
        phone.setText(clientInfo.getPhone());
        phone.setEnabled(false);
        roles.setSelectedItem(Role.ADMINISTRATOR.toString());
        roles.setEnabled(true);
        login.setActionCommand(CMD_CHANGE_ROLE);
        show();
    }

    public void showChangePwd(Role role)
    {
        view.setDialogTitle(serviceName);
        view.setDescription(pA.get(PASSWORD_DESCR, // $NON-NLS-1$
                                   role.toString()));

        user.setText(clientInfo.getUser());
        user.setEnabled(false);
        phone.setText(clientInfo.getPhone());
        phone.setEnabled(false);
        // The caller fixes which role's password changes, and the role cannot be switched in this
        // mode.
        roles.setSelectedItem(role.toString());
        roles.setEnabled(false);
        password.setConfirm(true);
        login.setActionCommand(CMD_CHANGE_PWD);
        show();
    }

    //**************************************************************************
    // IMPLEMENTATION OF ABSTRACT METHODS DEFINED BY SUPERCLASS
    //**************************************************************************
    protected SDTPanel createPanel()
    {
        SDTPanel panel = new SDTPanel();

        view.setDescription(pA.get(LOGIN_DESCR)); // $NON-NLS-1$

        // The user name takes 2 to 30 characters, the phone at most 30 and the password 6 to 30.
        // These limits are handed to the controls themselves.
        user = createTextField(SCREEN_FIELD_USER);
        user.setMinLength(2);
        user.setMaxLength(30);
        user.setHelp(pA.get(SCREEN_FIELD_USER + HELP_SUFFIX));

        phone = createTextField(SCREEN_FIELD_PHONE);
        phone.setMaxLength(30);
        phone.setHelp(pA.get(SCREEN_FIELD_PHONE + HELP_SUFFIX));

        roles = createComboBox(SCREEN_COMBOBOX_ROLE);
        roles.addItem(Role.ADMINISTRATOR.toString());
        roles.addItem(Role.OBSERVER.toString());
        roles.setHelp(pA.get(SCREEN_COMBOBOX_ROLE + HELP_SUFFIX));

        password = createPasswordField(SCREEN_PASSWORD_ROLE);
        password.setMaxLength(30);
        password.setMinLength(6);
        password.setHelp(pA.get(SCREEN_PASSWORD_ROLE + HELP_SUFFIX));

        panel.add(user);
        panel.add(phone);
        panel.add(roles);
        panel.add(password);

        // This runs after the four base fields are added, so the confirmation field, when created,
        // comes last in the panel.
        handleInitialLogin(panel);

        return panel;
    }

    protected void createListener()
    {
        // This fills the inherited listener, which routes button commands into handleLogin.
        listener = new LoginListener(this);
    }

    protected SDTButton[] createButtons()
    {
        // One button serves all three modes, and each show method resets its action command.
        login = createButton(SCREEN_BTN_LOGIN); // $NON-NLS-1$
        setDefaultButton(login);

        return new SDTButton[]
        { login };
    }

    protected void handleCancel()
    {
        // Without a perspective there is no main window to fall back to. Cancel then ends the
        // whole client session through the ClientAdminIF looked up by the client's ID.
        if (clientInfo.getPerspective() == null)
        {
            // no perspective, no perspective main, just exit from client 
            SDTServerAdmin sA = SDTServerAdmin.getInstance();
            ClientAdminIF cA = sA.getClientAdmin(clientInfo.getID());
            cA.exit();
        }
        else
        {
            // perspective exists, so there is also something like a main
            // window: just cancel this window
            super.handleCancel();
        }
    }

    //**************************************************************************
    // MESSAGE HANDLERS
    //**************************************************************************
    void handleLogin(String cmd)
    {
        // The role and password are read once at the start, but the initial check below reads the
        // password field again.
        Role role = getRole();
        String pwd = getPassword();

        if (!getManager().isInitialized())
        {
            /* Password confirmation only needs to be checked for initial
             * registering of administrator and observer. */
            String error = getManager().checkInitialPassword(getPassword(),
                                                             getConfirmPassword());
            // checkInitialPassword returns null when the two entries are accepted. Otherwise it
            // returns an error text, which is shown in a popup while the dialog stays open.
            if (error != null)
            {
                showPopup(pA.get(REG_ERROR_TITLE),
                          error,
                          SDTMessageBoxIF.MessageType.ERROR);
                return;
            }
        }

        // A password change skips passwordIsValid and goes straight to setPassword. Login and role
        // change both need a correct, unlocked password for the selected role.
        if (!cmd.equals(CMD_CHANGE_PWD) && !passwordIsValid(role, pwd))
        {
            return; // signon data were incorrect
        }

        // Login data are correct
        if (cmd.equals(CMD_LOGIN_CLIENT))
        {
            // The client is stored in the manager's clients map under its ID and then passed to
            // addClient. The screen is not hidden on this path.
            clientInfo.setUser(getUser());
            clientInfo.setPhone(getPhone());
            clientInfo.setRole(role);
            getManager().getClients().put(clientInfo.getID(),
                                          clientInfo);
            getManager().addClient(clientInfo);
            return; // role manager rules for client
        }
        if (cmd.equals(CMD_CHANGE_ROLE))
        {
            if (getManager().isRoleChangeEnabled())
            {
                // The role is replaced only when it differs, but the screen hides either way.
                if (role != clientInfo.getRole())
                {
                    clientInfo.setRole(role); // change role
                }
                hide(); // clear the screen
                return;
            }
            // When role change is disabled, the message is filled with the entered user and the
            // requested role, for example the user name and OBSERVER. The dialog stays open.
            String text = pA.get(LOGIN_FORBIDDEN, // $NON-NLS-1$
                                 new String[]
                                 { getUser(), role.toString() });
            showPopup(pA.get(LOGIN_ERROR_TITLE),
                      text,
                      SDTMessageBoxIF.MessageType.ERROR);
            return; // role change is not allowed
        }
        if (cmd.equals(CMD_CHANGE_PWD))
        {
            getManager().setPassword(role,
                                     pwd); // change password
            hide(); // clear the screen
            return;
        }
    }

    //**************************************************************************
    // PRIVATE METHODS
    //**************************************************************************
    private String getUser()
    {
        return user.getText();
    }

    private String getPhone()
    {
        return phone.getText();
    }

    private Role getRole()
    {
        // This maps the combo text back to a Role. The combo only ever holds the toString values
        // of ADMINISTRATOR and OBSERVER added in createPanel, so Role.valueOf must accept those
        // strings.
        return Role.valueOf((String) roles.getSelectedItem());
    }

    private String getPassword()
    {
        return password.getText();
    }

    private String getConfirmPassword()
    {
        return confirmPassword.getText();
    }

    private void handleInitialLogin(SDTPanel panel)
    {
        // Once the manager is initialized, no confirmation field is created and the description
        // set in createPanel stays.
        if (getManager().isInitialized()) return;

        view.setDescription(pA.get(REG_DESCR)); // $NON-NLS-1$

        // First login for initial maintenance of administrator
        // and observer passwords. Initial login always uses role "Admin".
        roles.setSelectedItem(Role.ADMINISTRATOR.toString());
        // Locking the box keeps the first registration on the administrator role.
        roles.setLocked(true);

        confirmPassword = createPasswordField(SCREEN_PASSWORD_ROLE_VER);
        confirmPassword.setMaxLength(30);
        confirmPassword.setMinLength(6);
        confirmPassword.setHelp(pA.get(SCREEN_PASSWORD_ROLE_VER + HELP_SUFFIX));

        panel.add(confirmPassword);
    }

    private boolean passwordIsValid(Role role, String password)
    {
        boolean isValid = true;

        /* check password */
        long currentTimeStamp = System.currentTimeMillis();
        // A single timestamp is shared by the lock check and the attempt update, so both judge the
        // same instant. A wrong password and an active lock both count as a failed attempt.
        if (!getManager().checkPassword(role, password)
            || getManager().isUserLocked(clientInfo, role, currentTimeStamp))
        {
            isValid = false;
            /* update unsuccessful logins for further login attempts */
            getManager().updateAttempts(clientInfo, getUser(), role, currentTimeStamp);
            
            /* prepare error message for locked / invalid user */
            String text;
            // The lock is checked again after updateAttempts, so the attempt just recorded can
            // already switch the message from invalid password to locked.
            if (getManager().isUserLocked(clientInfo, role, currentTimeStamp))
            {
                text = pA.get(LOGIN_LOCKED, // $NON-NLS-1$
                        getUser());
                
            }
            else // invalid
            {
                text = pA.get(LOGIN_PWD_INVALID, // $NON-NLS-1$
                        role.toString());
            }
            showPopup(pA.get(LOGIN_ERROR_TITLE),
                      text,
                      SDTMessageBoxIF.MessageType.ERROR);
        }
        return isValid;
    }

    private RoleManager getManager()
    {
        // This casts the inherited manager field to RoleManager; the constructor hands a
        // RoleManager to the superclass.
        return (RoleManager) manager;
    }
}
