/*
 * Declares string constants whose values each equal their own name, grouped into common screen
 * texts, error and info dialogs and an alert-test message; an implementing class can use them
 * without qualification.
 */
package com.sap.sdt.server.core.services.resources;

/**
 * This is the collection of language resource keys used in service
 * implementations.
 */
public interface BuiltinResourceConstants
{
    // ===================== common =====================
    String SERVICE_NOT_AVAILABLE_TITLE = "SERVICE_NOT_AVAILABLE_TITLE";
    String SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE";
    String SCREEN_TITLE = "SCREEN_TITLE";
    String SCREEN_DESC = "SCREEN_DESC";
    /**
     * The value is the constant's own name, so renaming a constant without keeping its string
     * changes the key it names.
     */
    String BUTTON_CANCEL = "BUTTON_CANCEL";
    String BUTTON_CLOSE = "BUTTON_CLOSE";

    // ===================== error dialogs =====================
    String TITLE_ERROR = "TITLE_ERROR";
    String INPUT_INVALID = "INPUT_INVALID";
    String INPUT_INVALID_HELP_ENABLED = "INPUT_INVALID_HELP_ENABLED";

    // ===================== dialogs =====================
    String TITLE_INFO = "TITLE_INFO";

    // ===================== alert service =====================
    String ALERT_INFO_TEST_SUCCESS = "ALERT_INFO_TEST_SUCCESS";
}
