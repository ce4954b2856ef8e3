/*
 * Holds the resource keys that the role screens pass to PropertyAdminIF through get, getCaption
 * and getMnemonic to fetch titles, descriptions, messages, field labels and help texts. The keys
 * are grouped by a dotted prefix for each dialog or topic. Implementing classes such as
 * LoginScreen and RefuserScreen use the constants without qualification.
 */
package com.sap.sdt.server.corext.role.resources;

public interface RoleResourceConstants
{
    //*****************************************************************************
    // RESOURCE KEYS 
    //*****************************************************************************
    /* Login */
    public final static String LOGIN_TITLE               = "Login.TITLE"; // $NON-NLS-1$
    public final static String LOGIN_DESCR               = "Login.DESCR"; // $NON-NLS-1$
    public final static String LOGIN_STATUS              = "Login.STATUS"; // $NON-NLS-1$
    public final static String LOGIN_ERROR_TITLE         = "Login.ERROR_TITLE"; // $NON-NLS-1$
    /**
     * In LoginScreen, the text for LOGIN_PWD_INVALID gets the role name, LOGIN_LOCKED gets the
     * user name and LOGIN_FORBIDDEN gets an array of user and role as message arguments.
     */
    public final static String LOGIN_PWD_INVALID         = "Login.PWD_INVALID"; // $NON-NLS-1$
    public final static String LOGIN_LOCKED              = "Login.LOCKED"; // $NON-NLS-1$
    public final static String LOGIN_FORBIDDEN           = "Login.FORBIDDEN"; // $NON-NLS-1$

    /* Registration */
    public final static String REG_DESCR                 = "Reg.DESCR"; // $NON-NLS-1$
    /**
     * REG_ERROR_TITLE heads the popup that shows the error text returned by checkInitialPassword
     * on first registration.
     */
    public final static String REG_ERROR_TITLE           = "Reg.ERROR_TITLE"; // $NON-NLS-1$    

    /* Role change */
    public final static String ROLE_DESCR                = "Role.DESCR"; // $NON-NLS-1$
    
    /* Password change */
    public final static String PASSWORD_DESCR            = "Password.DESCR"; // $NON-NLS-1$

    /* Login fields */
    public final static String SCREEN_FIELD_USER         = "Screen.FIELD_USER"; // $NON-NLS-1$
    public final static String SCREEN_FIELD_PHONE        = "Screen.FIELD_PHONE"; // $NON-NLS-1$
    public final static String SCREEN_COMBOBOX_ROLE      = "Screen.COMBOBOX_ROLE"; // $NON-NLS-1$
    public final static String SCREEN_PASSWORD_ROLE      = "Screen.PASSWORD_ROLE"; // $NON-NLS-1$
    public final static String SCREEN_PASSWORD_ROLE_VER  = "Screen.PASSWORD_ROLE_VER"; // $NON-NLS-1$
    /**
     * The screen keys also name the controls created from them. Their help keys are built by
     * appending HELP_SUFFIX, so "Screen.FIELD_USER" becomes "Screen.FIELD_USER_HELP".
     */
    public final static String SCREEN_BTN_LOGIN          = "Screen.BTN_LOGIN"; // $NON-NLS-1$
                                                                                  
    /* Refuse perspective */                                                      
    public final static String REFUSE_DESCR                   = "Refuse.DESCR"; // $NON-NLS-1$
    
    /**
     * These keys name refusal reasons, while RefuserScreen itself receives the refusal text as a
     * finished string and looks up only REFUSE_DESCR and REFUSE_BTN_CLOSE.
     */
    public final static String REFUSE_REASON_NOT_STARTED      = "Refuse.REASON_NOT_STARTED"; // $NON-NLS-1$
    public final static String REFUSE_REASON_SINLGE_CLIENT    = "Refuse.REASON_SINGLE_CLIENT"; // $NON-NLS-1$
    public final static String REFUSE_REASON_SINLGE_CLIENT_SHORT = "Refuse.REASON_SINGLE_CLIENT_SHORT"; // $NON-NLS-1$
    public final static String REFUSE_REASON_ERROR            = "Refuse.REASON_ERROR"; // $NON-NLS-1$
    public final static String REFUSE_REASON_UNKNOWN          = "Refuse.REASON_UNKNOWN"; // $NON-NLS-1$
                                                                                  
    public final static String REFUSE_NOT_MAINTAINED          = "Refuse.NOT_MAINTAINED"; // $NON-NLS-1$
    public final static String REFUSE_BTN_CLOSE               = "Refuse.BTN_CLOSE"; // $NON-NLS-1$
    
    /* Help Suffix */
    public final static String HELP_SUFFIX                    = "_HELP"; // $NON-NLS-1$
    
    /* User Lock */
    public final static String USER_ATTEMPTS_COUNT_INIT       = "User.ATTEMPTS_COUNT_INIT"; // $NON-NLS-1$
    public final static String USER_ATTEMPTS_COUNT_MAX        = "User.ATTEMPTS_COUNT_MAX"; // $NON-NLS-1$
    public final static String USER_ATTEMPTS_TIME_LOCK        = "User.ATTEMPTS_TIME_LOCK"; // $NON-NLS-1$

    /* Password */
    public final static String PASSWORD_ERROR_EQUAL           = "Password.ERROR_EQUAL"; // $NON-NLS-1$
    
}
