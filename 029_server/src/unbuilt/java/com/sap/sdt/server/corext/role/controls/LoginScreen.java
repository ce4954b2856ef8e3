package com.sap.sdt.server.corext.role.controls;

import com.sap.sdt.engine.core.admin.ClientAdminIF;
import com.sap.sdt.engine.core.controls.SDTMessageBoxIF;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTComboBox;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.controls.SDTPasswordField;
import com.sap.sdt.server.core.controls.SDTTextField;
import com.sap.sdt.server.core.security.Password;
import com.sap.sdt.server.core.services.controls.BuiltinScreen;
import com.sap.sdt.server.corext.role.ClientInfo;
import com.sap.sdt.server.corext.role.Role;
import com.sap.sdt.server.corext.role.RoleManager;
import com.sap.sdt.server.corext.role.resources.RoleResourceConstants;

/**
 * A screen where the user has to identify him- or herself. The user has to enter
 * the following fields to log in:<BR>
 * <OL>
 * <LI>the name of the user</LI>
 * <LI>a phone number to reach the user, if necessary</LI>
 * <LI>the role to log in</LI>
 * <LI>the password of the role</LI>
 * </OL>
 */
public class LoginScreen extends BuiltinScreen implements RoleResourceConstants {

  // the revision string which is updated on every commit
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/role/controls/LoginScreen.java#1 $";

  // the name of the command which cause a login of the client
  private static final String CMD_LOGIN_CLIENT = "CMD_LOGIN_CLIENT";

  // the name of the command which cause a change of the role of the client
  private static final String CMD_CHANGE_ROLE = "CMD_CHANGE_ROLE";

  // the name of the command which cause a change of the password of a role
  private static final String CMD_CHANGE_PWD = "CMD_CHANGE_PWD";

  /**
   * Constructor.
   */
  public LoginScreen(RoleManager manager, ClientInfo clientInfo) {
    // The superclass keeps the manager and client info; getManager and handleCancel read them back
    // from there.
    super(manager, clientInfo);
    // nothing to do
  }

  /**
   * Shows the login screen of a client.
   */
  public void showLogin(boolean allowObserver) {
    // dialog title
    view.setDialogTitle(pA.get(LOGIN_TITLE, serviceName));

    // dialog description
    view.setDescription(pA.get(LOGIN_DESCR));

    // set preselected role
    roles.setSelectedItem(Role.ADMINISTRATOR.toString());

    // allow only one user role
    roles.setEnabled(allowObserver);

    // the action command for the login
    login.setActionCommand(CMD_LOGIN_CLIENT);

    // status line
    setStatus(pA.get(LOGIN_STATUS, serviceName));

    // show the dialog
    show();

    // set the initial focus
    user.setInitialFocus(true);
  }

  /**
   * Shows a screen to choose the role of a client.
   */
  public void showChangeRole() {

    // dialog title
    view.setDialogTitle(serviceName);

    // dialog description
    view.setDescription(pA.get(ROLE_DESCR));

    // set user and disable it
    user.setText(clientInfo.getUser());
    // The user is only shown here. A role change never reads the user or phone fields back.
    user.setEnabled(false);

    // set phone number and disable it
    phone.setText(clientInfo.getPhone());
    phone.setEnabled(false);

    // set preselected role
    roles.setSelectedItem(Role.ADMINISTRATOR.toString());
    // allow the choice of the role
    roles.setEnabled(true);

    // the action command for the role change
    login.setActionCommand(CMD_CHANGE_ROLE);

    // show the dialog
    show();
  }

  /**
   * Shows a screen to choose the password of a role.
   */
  public void showChangePwd(Role role) {
    // dialog title
    view.setDialogTitle(serviceName);

    // dialog description
    view.setDescription(pA.get(PASSWORD_DESCR, role.toString()));

    // set user and disable it
    user.setText(clientInfo.getUser());
    // User and phone are display-only for a password change. The role is fixed to the given one,
    // so the new password always applies to that role.
    user.setEnabled(false);

    // set phone number and disable it
    phone.setText(clientInfo.getPhone());
    phone.setEnabled(false);

    // set preselected role
    roles.setSelectedItem(role.toString());
    // allow only one user role
    roles.setEnabled(false);

    // the password has to be confirmed
    password.setConfirm(true);

    // the action command for the change
    login.setActionCommand(CMD_CHANGE_PWD);

    // show the dialog
    show();
  }

  /**
   * Creates the panel which holds all components for user identification and role choice.
   * 
   * @return the created panel of the screen
   */
  protected SDTPanel createPanel() {
    SDTPanel panel = new SDTPanel();

    // create field for the user
    user = createTextField(SCREEN_FIELD_USER);
    // A user name must be 2 to 30 characters long.
    user.setMinLength(2);
    user.setMaxLength(30);
    user.setHelp(pA.get(SCREEN_FIELD_USER + HELP_SUFFIX));

    // create field for the phone
    phone = createTextField(SCREEN_FIELD_PHONE);
    // The phone accepts digits only, up to 30 characters. No minimum length is set here.
    phone.setNumeric(true);
    phone.setMaxLength(30);
    phone.setHelp(pA.get(SCREEN_FIELD_PHONE + HELP_SUFFIX));

    // create roles combo box
    roles = createComboBox(SCREEN_COMBOBOX_ROLE);
    // getRole turns the selected text back into a Role with Role.valueOf, so these items must stay
    // equal to the constant names.
    roles.addItem(Role.ADMINISTRATOR.toString());
    roles.addItem(Role.OBSERVER.toString());
    roles.setHelp(pA.get(SCREEN_COMBOBOX_ROLE + HELP_SUFFIX));

    // create password field of selected role
    password = createPasswordField(SCREEN_PASSWORD_ROLE);
    // The 6 to 30 character limit applies both to login passwords and to new passwords.
    password.setMaxLength(30);
    password.setMinLength(6);
    password.setHelp(pA.get(SCREEN_PASSWORD_ROLE + HELP_SUFFIX));

    // add components to panel
    panel.add(user);
    panel.add(phone);
    panel.add(roles);
    panel.add(password);

    return panel;
  }

  /**
   * Creates the action listener of the screen.
   */
  protected void createListener() {
    listener = new LoginListener(this);
  }

  /**
   * Creates the buttons of the screen.
   * 
   * @return the created buttons of the screen
   */
  protected SDTButton[] createButtons() {
    // create buttons
    login = createButton(SCREEN_BTN_LOGIN);

    // There is one button for all three modes. The action command set by the show methods decides
    // what handleLogin does.
    setDefaultButton(login);

    return new SDTButton[] { login };
  }

  /**
   * Handle the selected cancel button.
   */
  protected void handleCancel() {
    // No perspective means the client has not logged in yet, so cancel drops the whole client. The
    // proxy is looked up before removeClient so exit can still be sent once the client is
    // unregistered.
    if (clientInfo.getPerspective() == null) {
      // get instance of SDTServerAdmin
      SDTServerAdmin admin = SDTServerAdmin.getInstance();

      // ... the client communication proxy
      ClientAdminIF clientAdmin = admin.getClientAdmin(clientInfo.getID());

      // remove the client from the manager
      admin.removeClient(clientInfo.getID());

      // end at the client side
      clientAdmin.exit();
    } else {
      // A client that already has a perspective keeps the default cancel behaviour.
      super.handleCancel();
    }
  }

  /**
   * Handles the selected login button.
   */
  void handleLogin(String actionCommand) {
    // get the selected role
    Role role = getRole();

    // get selected password
    String password = getPassword();

    // A password change skips the check because the entered text is the new password, not the
    // current one. On failure passwordIsValid has already shown the error popup, and the dialog
    // stays open.
    if (!actionCommand.equals(CMD_CHANGE_PWD) && !passwordIsValid(role, password)) {
      // password is invalid
      return;
    }

    // Login records user, phone and role on the client, then registers it both in the clients map
    // and with the manager. Unlike the other two commands it does not hide the dialog.
    if (actionCommand.equals(CMD_LOGIN_CLIENT)) {
      // set given user
      clientInfo.setUser(getUser());

      // set given phone
      clientInfo.setPhone(getPhone());

      // set role of the client
      clientInfo.setRole(role);

      // add the client to the list of clients
      getManager().getClients().put(clientInfo.getID(), clientInfo);

      // ...and to the manager
      getManager().addClient(clientInfo);

    } else if (actionCommand.equals(CMD_CHANGE_ROLE)) {
      // check if the role differs
      if (role != clientInfo.getRole()) {
        // set new role
        clientInfo.setRole(role);
      }

      // no need for the dialog
      hide();
    } else if (actionCommand.equals(CMD_CHANGE_PWD)) {
      // set new password for the role
      getManager().setPassword(role, password.toCharArray());

      // no need for the dialog
      hide();
    }
  }

  /**
   * Returns the user name from the user field.
   * 
   * @return the entered user name
   */
  private String getUser() {
    return this.user.getText();
  }

  /**
   * Returns the phone number from the phone field.
   * 
   * @return the entered phone number
   */
  private String getPhone() {
    return this.phone.getText();
  }

  /**
   * Returns the role from the roles combo box.
   * 
   * @return the selected role
   */
  private Role getRole() {
    // The selected text must be a Role constant name, as added in createPanel.
    return Role.valueOf((String) this.roles.getSelectedItem());
  }

  /**
   * Returns the password from the password field.
   * 
   * @return the entered password
   */
  private String getPassword() {
    return this.password.getText();
  }

  /**
   * Check the selected password of the selected role.
   *
   * @param role The selected role.
   * @param password The password of the selected role.
   * 
   * @return <B>true </B> if the password is valid, otherwise <B>false </B>.
   */
  private boolean passwordIsValid(Role role, String password) {
    boolean result = true;
    String message;

    // get current manager
    RoleManager manager = getManager();

    // o.k., get password to check
    Password pwd = new Password(password.toCharArray());

    // now check it
    if (!manager.checkPassword(role, pwd)) {
      // The popup is shown here, so callers only need to return on false.
      result = false;

      // compose message
      message = pA.get(LOGIN_PWD_INVALID, role.toString());

      // show popup
      showPopup(pA.get(LOGIN_ERROR_TITLE), message, SDTMessageBoxIF.MessageType.ERROR);
    }

    return result;
  }

  /**
   * Get the manager for this client.
   * 
   * @return The corresponding <code>RoleManager</code> for this client.
   */
  private RoleManager getManager() {
    // The manager held by the superclass is the RoleManager given to the constructor.
    return (RoleManager) manager;
  }

  // the user name field of the screen
  private SDTTextField user;

  // the phone number field of the screen
  private SDTTextField phone;

  // the combo box for role selection of the screen
  private SDTComboBox roles;

  // the password field for each role
  private SDTPasswordField password;

  // the button for loggin in at the SDT
  private SDTButton login;

}
