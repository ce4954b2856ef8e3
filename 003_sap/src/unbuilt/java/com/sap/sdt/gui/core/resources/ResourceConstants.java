/*
 * Gathers the GUI's string constants in one interface, so classes can implement it or reference it
 * directly. Dotted values such as "Connect.Dialog.Title" have the form of resource bundle keys for
 * texts, mnemonics, tooltips and accessible names, which ResourceManager.getString can look up.
 * Upper-case values such as "CONNECT" name menus and actions. Only the value takes part in a
 * lookup or comparison, so changing a value changes which entry is found, while renaming a field
 * does not.
 */
package com.sap.sdt.gui.core.resources;

public interface ResourceConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/resources/ResourceConstants.java#2 $";

    /**
     * Keys for the main window's title and its accessible description.
     */
    public static final String SDT_GUI_TITLE = "Gui.Title";
    public static final String SDT_GUI_DESCRIPTION = "Gui.AccessibleDescrition";

    /**
     * Keys for the titles of the navigator and connections views.
     */
    public static final String NAVIGATOR_VIEW_TITLE = "Navigator.View.Title";
    public static final String CONNECTIONS_VIEW_TITLE = "Connections.View.Title";

    public static final String CONNECT_DIALOG_TITLE = "Connect.Dialog.Title";
    public static final String CONNECT_DIALOG_DESCRIPTION = "Connect.Dialog.Description";

    /**
     * Each connect-dialog field has four keys: label text, label mnemonic, and the text field's
     * accessible description and accessible name. Host and port follow the same pattern.
     */
    public static final String SERVER_HOST_LABEL_TEXT = "Connect.Dialog.ServerHost.Label.Text";
    public static final String SERVER_HOST_LABEL_MNEMONIC = "Connect.Dialog.ServerHost.Label.Mnemonic";
    public static final String SERVER_HOST_LABEL_DESCRIPTION = "Connect.Dialog.ServerHost.TextField.AccessibleDescription";
    public static final String SERVER_HOST_TEXT_ACCESSIBLE_NAME = "Connect.Dialog.ServerHost.TextField.AccessibleName";
    public static final String SERVER_PORT_LABEL_TEXT = "Connect.Dialog.ServerPort.Label.Text";
    public static final String SERVER_PORT_LABEL_MNEMONIC = "Connect.Dialog.ServerPort.Label.Mnemonic";
    public static final String SERVER_PORT_LABEL_DESCRIPTION = "Connect.Dialog.ServerPort.TextField.AccessibleDescription";
    public static final String SERVER_PORT_TEXT_ACCESSIBLE_NAME = "Connect.Dialog.ServerPort.TextField.AccessibleName";

    /**
     * The connect button's keys carry the dialog prefix, while the cancel pair has none.
     */
    public static final String CONNECT_BUTTON_TEXT = "Connect.Dialog.Connect.Button.Text";
    public static final String CONNECT_BUTTON_TOOLTIP = "Connect.Dialog.Connect.Button.ToolTip";
    public static final String CANCEL_BUTTON_TEXT = "Cancel.Button.Text";
    public static final String CANCEL_BUTTON_TOOLTIP = "Cancel.Button.ToolTip";

    /**
     * Keys for the input dialog's title and its prompts for port and host.
     */
    public static final String INPUT_DIALOG_TITLE = "Input.Dialog.Title";
    public static final String MESSAGE_INPUT_PORT = "Message.Input.Port";
    public static final String MESSAGE_INPUT_HOST = "Message.Input.Host";

    /**
     * Status message keys, one for each of the three connection states.
     */
    public static final String MESSAGE_CONNECTED = "Message.Connected";
    public static final String MESSAGE_DISCONNECTED = "Message.Disconnected";
    public static final String MESSAGE_CONNECTING = "Message.Connecting";

    public static final String TOOL_VIEW_TITLE = "Tool.View.Title";

    /**
     * Keys for the start-tool and connect-tool dialogs and their labels.
     */
    public static final String START_BUTTON_TEXT = "Start.Button.Text";
    public static final String TOOL_PORT_LABEL_TEXT = "Start.Tool.Dialog.ToolPort.Label";
    public static final String TOOL_HOST_LABEL_TEXT = "Start.Tool.Dialog.ToolHost.Label";
    public static final String START_TOOL_DIALOG_TITLE = "Start.Tool.Dialog.Title";
    public static final String CONNECT_TOOL_DIALOG_TITLE = "Connect.Tool.Dialog.Title";
    public static final String CONNECT_ROLE_LABEL_TEXT = "Connect.Tool.Dialog.Role.Text";

    /**
     * From here on the values are upper-case identifiers rather than dotted keys. Each *_MENU
     * constant names a menu, and the *_ACTION constants are listed after the menu they are grouped
     * with.
     */
    public static final String ADMINISTRATION_MENU = "ADMINISTRATION";
    public static final String CONNECT_ACTION = "CONNECT";
    public static final String DISCONNECT_ACTION = "DISCONNECT";
    public static final String EXIT_ACTION = "EXIT";

    public static final String NAVIGATE_MENU = "NAVIGATE";
    public static final String NEXT_VIEW_ACTION = "NEXT_VIEW";
    public static final String PREV_VIEW_ACTION = "PREV_VIEW";

    /**
     * The perspective menu has no action constants listed with it.
     */
    public static final String PERSPECTIVE_MENU = "PERSPECTIVE";

    public static final String START_INSTANCE_ACTION = "START_INSTANCE";
    public static final String CANCEL_ACTION = "CANCEL";

    /**
     * File menu and the log, print and close actions listed under it.
     */
    public static final String FILE_MENU = "FILE";
    public static final String OPEN_LOG_FILE_ACTION = "OPEN_LOG";
    public static final String REREAD_LOG_FILE_ACTION = "REREAD_LOG";
    public static final String PRINT_ACTION = "PRINT";
    public static final String CLOSE_ACTION = "CLOSE";

    public static final String VIEW_MENU = "VIEW";

    public static final String EDIT_MENU = "EDIT";
    public static final String COPY_ACTION = "COPY";
    public static final String SELECT_ALL_ACTION = "SELECT_ALL";
    public static final String ERRORS_ONLY_ACTION = "ERRORS_ONLY";

    /**
     * Action names for log detail levels and scrolling, with no menu constant directly before
     * them.
     */
    public static final String PHASE_ACTION = "PHASE";
    public static final String WARNINGS_ACTION = "WARNINGS";
    public static final String INFO_ACTION = "INFO";
    public static final String TRACE_ACTION = "TRACE";
    public static final String FLOW_TRACE_ACTION = "FLOW_TRACE";
    public static final String AUTO_SCROLL_ACTION = "AUTO_SCROLL";

    /**
     * Keys for input validation messages and for the dialog shown on invalid table input, with its
     * revert and edit options.
     */
    public static final String UPPER_CASE_INPUT_ERROR_MSG = "Message.UpperCaseInput.Error";
    public static final String LENGTH_INPUT_ERROR_MSG = "Message.MaxMinLength.Error";
    public static final String DIALOG_INVALID_TABLE_INPUT_TITLE = "Dialog.InvalidTableInput.Title";
    public static final String DIALOG_INVALID_TABLE_INPUT_REVERT_OPTION = "Dialog.InvalidTableInput.Revert.Option";
    public static final String DIALOG_INVALID_TABLE_INPUT_EDIT_OPTION = "Dialog.InvalidTableInput.Edit.Option";

    public static final String INTEGER_INPUT_ERROR_MSG = "Message.MaxMinValue.Error";

    /**
     * Action names for adding and removing table rows and for browsing files or directories.
     */
    public static final String ADD_ROW_ACTION = "ADD_ROW";
    public static final String REMOVE_ROW_ACTION = "REMOVE_ROW";

    public static final String BROWSE_ACTION = "BROWSE";
    public static final String BROWSE_DIR_ACTION = "BROWSE_DIR";

    public static final String SYSTEM_MENU="SYSTEM";
    public static final String SUBMIT_AND_EXIT_ACTION="SUBMIT_AND_EXIT";

    /**
     * Tools menu with find, expand, collapse and bulk step actions.
     */
    public static final String TOOLS_MENU = "TOOLS";
    public static final String FIND_ACTION = "FIND";
    public static final String COLLAPSE_ALL_ACTION = "COLLAPSE_ALL";

    public static final String EXPAND_ALL_ACTION = "EXPAND_ALL";
    public static final String EXPAND_ERRORS_ACTION = "EXPAND_ERRORS";
    public static final String REPEAT_ALL_ACTION = "REPEAT_ALL";
    public static final String SKIP_ALL_ACTION = "SKIP_ALL";
    public static final String RESET_ALL_ACTION = "RESET_ALL";
    /**
     * The filter menu is followed by two submenu names, STEP_FILTER and COMPONENT_FILTER, each
     * followed by the action constants listed under it.
     */
    public static final String FILTER_MENU = "FILTER";
    public static final String STEP_FILTER_MENU = "STEP_FILTER";
    /**
     * Field names differ from values here: for example, DIALOGS_FILTER_ACTION holds
     * "DIALOGS_STEPS_FILTER", so searches must use the value.
     */
    public static final String DIALOGS_FILTER_ACTION = "DIALOGS_STEPS_FILTER";
    public static final String INSTALLATIONS_FILTER_ACTION = "INSTALLATIONS_STEPS_FILTER";
    public static final String ALL_FILTER_ACTION = "ALL_STEPS_FILTER";

    public static final String COMPONENT_FILTER_MENU = "COMPONENT_FILTER";

    public static final String TECH_NAME_FILTER_ACTION = "TECH_NAME_FILTER";
    public static final String DISPLAY_NAME_FILTER_ACTION = "DISPLAY_NAME_FILTER";

    public static final String FORWARD_ACTION = "FORWARD";
    public static final String BACK_ACTION = "BACK";
    public static final String RESET_STEP_ACTION = "RESET_STEP";
    public static final String REPEAT_STEP_ACTION = "REPEAT_STEP";
    public static final String SKIP_STEP_ACTION = "SKIP_STEP";
    /**
     * Field names say INSERT and EXIT_STEP where the values say ADD and STEP. For example,
     * INSERT_DIALOG_UP_ACTION is "ADD_DIALOG_UP" and REMOVE_EXIT_STEP_ACTION is "REMOVE_STEP".
     */
    public static final String INSERT_DIALOG_UP_ACTION = "ADD_DIALOG_UP";
    public static final String INSERT_DIALOG_DOWN_ACTION = "ADD_DIALOG_DOWN";
    public static final String INSERT_INST_EXIT_STEP_UP_ACTION = "ADD_INST_EXIT_STEP_UP";
    public static final String INSERT_INST_EXIT_STEP_DOWN_ACTION = "ADD_INST_EXIT_STEP_DOWN";
    public static final String REMOVE_EXIT_STEP_ACTION = "REMOVE_STEP";

    /**
     * More message keys, for numeric and maximum-length input errors, plus the error dialog's
     * title key below.
     */
    public static final String NUMERIC_INPUT_ERROR_MSG = "Message.NumericValue.Error";

    public static final String MAXLENGTH_INPUT_ERROR_MSG = "Message.MaxLength.Error";

    public static final String ERROR_DIALOG_TITLE = "Dialog.Error.Title";

}
