/*
 * Declares the resource keys that ServicePerspective implements this interface to use unqualified.
 * Menu keys feed pA for captions, mnemonics, tool tips and item action commands, and
 * handleMenuEvent compares incoming commands against these same constants.
 */
package com.sap.sdt.server.core.services.resources;

/**
 * This is the collection of language resource keys provided by services.
 */
public interface ServiceResourceConstants
{
    // ===================== user menu =====================
    String USER = "MENU_USER";
    String LIST_OF_USERS = "MENU_LIST_OF_USERS";
    /**
     * Added only when the service allows observers; roleChangedEnabled finds this item by its
     * caption.
     */
    String CHANGE_ROLE = "MENU_CHANGE_ROLE";
    /**
     * Key of a submenu, not an item: it holds CHANGE_ADMIN and, with observers allowed,
     * CHANGE_OBSERVER, and roleChanged enables it only for admins.
     */
    String CHANGE_PASSWD = "MENU_CHANGE_PASSWD";
    String CHANGE_ADMIN = "MENU_CHANGE_ADMIN";
    String CHANGE_OBSERVER = "MENU_CHANGE_OBSERVER";
    /**
     * This item starts enabled only for admins and is toggled again by roleChanged.
     */
    String USER_ATTEMPTS = "MENU_USER_ATTEMPTS";

    // ===================== help menu =====================
    String NOTES_SERVICE = "MENU_NOTES_SERVICE";
    String HELP = "MENU_HELP";
    String ABOUT = "MENU_ABOUT";
    String ONLINE_HELP = "MENU_ONLINE_HELP";
    String HELP_URL = "HELP_URL";
    String HELP_URL_ALT_TEXT = "HELP_URL_ALT_TEXT";
    String HELP_TITLE = "HELP_TITLE";
    String HELP_NOT_AVAILABLE = "HELP_NOT_AVAILABLE";
    String HELP_ERROR = "HELP_ERROR";

    // ===================== about dialog =====================
    String ABOUT_TITLE = "ABOUT_TITLE";
    String ABOUT_INFO = "ABOUT_INFO";
    String ABOUT_STANDALONE_MODE = "ABOUT_STANDALONE_MODE";

    // ===================== user list dialog =====================
    String USER_LIST_TITLE = "USER_LIST_TITLE";
    String USER_LIST_HEADER = "USER_LIST_HEADER";
    String USER_LIST_ENTRY = "USER_LIST_ENTRY";
    String USER_LIST_FOOTER = "USER_LIST_FOOTER";

    // ===================== user attempts dialog =====================
    String USER_ATTEMPTS_TITLE = "USER_ATTEMPTS_TITLE";
    String USER_ATTEMPTS_HEADER = "USER_ATTEMPTS_HEADER";
    String USER_ATTEMPTS_ENTRY = "USER_ATTEMPTS_ENTRY";
    String USER_ATTEMPTS_FOOTER = "USER_ATTEMPTS_FOOTER";
    String USER_ATTEMPTS_EMPTY = "USER_ATTEMPTS_EMPTY";

    // ===================== dialogs =====================
    String ERROR_TITLE = "ERROR_TITLE";
    String BTN_CLOSE = "BTN_CLOSE";

    // ===================== alert menu =====================
    String ALERT_MENU = "ALERT_MENU";
    /**
     * Dispatches to service.updateAlert; its menu is created only when the alert service is
     * started.
     */
    String ALERT_MENU_SCREEN = "ALERT_MENU_SCREEN";
}
