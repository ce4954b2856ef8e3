package com.sap.sdt.server.corext.role.resources;

/**
 * The identifiers of the resource strings of the role manager.
 */
public interface RoleResourceConstants {

  // input fields

  String CHOOSE_PWD = "Input.CHOOSE_PWD";

  // login screen (server side)

  String LOGIN_TITLE = "Login.TITLE";
  /**
   * These are resource keys read through pA.get. LOGIN_TITLE and LOGIN_STATUS take the service
   * name as a parameter. LOGIN_PWD_INVALID and PASSWORD_DESCR take the role name.
   */
  String LOGIN_DESCR = "Login.DESCR";
  String LOGIN_STATUS = "Login.STATUS";
  String LOGIN_ERROR_TITLE = "Login.ERROR_TITLE";
  String LOGIN_PWD_INVALID = "Login.PWD_INVALID";

  String ROLE_DESCR = "Role.DESCR";
  String PASSWORD_DESCR = "Password.DESCR";

  /**
   * HELP_SUFFIX is appended to these keys to form the help keys, for example
   * "Screen.FIELD_USER_HELP".
   */
  String SCREEN_FIELD_USER = "Screen.FIELD_USER";
  String SCREEN_FIELD_PHONE = "Screen.FIELD_PHONE";
  String SCREEN_COMBOBOX_ROLE = "Screen.COMBOBOX_ROLE";
  String SCREEN_PASSWORD_ROLE = "Screen.PASSWORD_ROLE";
  String SCREEN_BTN_LOGIN = "Screen.BTN_LOGIN";

  // refuse screen (server side)

  String REFUSE_DESCR = "Refuse.DESCR";

  String REFUSE_REASON_NOT_STARTED = "Refuse.REASON_NOT_STARTED";
  String REFUSE_REASON_SINLGE_CLIENT = "Refuse.REASON_SINGLE_CLIENT";
  String REFUSE_REASON_ERROR = "Refuse.REASON_ERROR";
  String REFUSE_REASON_UNKNOWN = "Refuse.REASON_UNKNOWN";
  String REFUSE_NOT_MAINTAINED = "Refuse.NOT_MAINTAINED";

  String REFUSE_BTN_CLOSE = "Refuse.BTN_CLOSE";

  // Help strings for screen (server side)
  String HELP_SUFFIX = "_HELP";

  // SCL Console passwords (server side)
  
  String CONSOLE_SECURITY_TITLE   = "Console.SECURITY_TITLE";
  String CONSOLE_SECURITY_MESSAGE_1   = "Console.SECURITY_MESSAGE_1";
  String CONSOLE_SECURITY_MESSAGE_2   = "Console.SECURITY_MESSAGE_2";
}
