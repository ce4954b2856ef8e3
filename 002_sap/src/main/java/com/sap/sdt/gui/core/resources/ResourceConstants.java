/*
 * Holds string constants for the GUI. Dotted values such as "Find.Dialog.Title" serve as lookup
 * keys for titles, captions and labels. Upper-case words such as "EXIT" or "NEXT_ROW" name menus
 * and action commands. Only the values matter at run time, so renaming a field is harmless but
 * changing a value changes what every lookup or comparison receives. When a key is passed to
 * ResourceManager.getString and is absent from the bundle, the key itself comes back, so a
 * mismatched value shows up as raw key text rather than as an error.
 */
package com.sap.sdt.gui.core.resources;

/**
 * This inteface contains constants which are used to access the resources.
 */
public interface ResourceConstants {
    /**
     * $Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/resources/ResourceConstants.java#1 $
     */
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/resources/ResourceConstants.java#1 $"; 

    /**
     *   Swing
     */
    public final static String SDT_GUI_TITLE = "Gui.Title";
    /**
     * The value must match the bundle key character for character, because getString does no fuzzy
     * matching and would return the key text instead.
     */
    public final static String SDT_GUI_DESCRIPTION = "Gui.AccessibleDescrition";
    public final static String MESSAGE_CONNECTED = "Message.Connected";

    /**
     * Menu identifiers and action commands are plain words with no dots, unlike the dotted
     * resource keys.
     */
    public final static String FILE_MENU = "FILE";
    public final static String EXIT_ACTION = "EXIT";

    /**
     * Titles for the navigator, connections and tool views.
     */
    public final static String NAVIGATOR_VIEW_TITLE = "Navigator.View.Title";
    public final static String CONNECTIONS_VIEW_TITLE = "Connections.View.Title";
    public final static String TOOL_VIEW_TITLE = "Tool.View.Title";

    /**
     * Commands for handling a log file: open, reread, print and close.
     */
    public final static String OPEN_LOG_FILE_ACTION = "OPEN_LOG";
    public final static String REREAD_LOG_FILE_ACTION = "REREAD_LOG";
    public final static String PRINT_ACTION = "PRINT";
    public final static String CLOSE_ACTION = "CLOSE";

    public final static String COPY_ACTION = "COPY";
    public final static String SELECT_ALL_ACTION = "SELECT_ALL";
    public final static String AUTO_SCROLL_ACTION = "AUTO_SCROLL";
    public final static String TOGGLE_LINEWRAPPING_ACTION = "TOGGLE_LINEWRAPPING";
    public final static String REFRESH_LOG_ACTION = "REFRESH_LOG";

    /**
     * Commands for moving through table rows, one row or one page at a time, or to the first or
     * last row.
     */
    public final static String FIRST_ROW_ACTION = "FIRST_ROW";
    public final static String PREV_PAGE_ACTION = "PREV_PAGE";
    public final static String PREV_ROW_ACTION = "PREV_ROW";
    public final static String NEXT_ROW_ACTION = "NEXT_ROW";
    public final static String NEXT_PAGE_ACTION = "NEXT_PAGE";
    public final static String LAST_ROW_ACTION = "LAST_ROW";

    /**
     * Caption keys for the four log table columns.
     */
    public final static String TABLE_HEADER_SEVERITY = "LogTable.Severity.Caption";
    public final static String TABLE_HEADER_DATETIME = "LogTable.DateTime.Caption";
    public final static String TABLE_HEADER_MESSAGE = "LogTable.Message.Caption";
    public final static String TABLE_HEADER_LOCATION = "LogTable.Location.Caption";

    public final static String FILTER_IN_ACTION = "FILTER_IN";
    public final static String FILTER_OUT_ACTION = "FILTER_OUT";

    public final static String PWD_CONFIRM_TEXT = "Pwd.Confirm.Text";

    /**
     * Commands for editing rows in a table and for browsing, with UNKNOWN as a catch-all command
     * value.
     */
    public final static String ADD_ROW_ACTION = "ADD_ROW";
    public final static String REMOVE_ROW_ACTION = "REMOVE_ROW";
    public final static String BROWSE_ACTION = "BROWSE";
    public final static String UNKNOWN_ACTION = "UNKNOWN";

    public final static String BROWSE_DIR_ACTION = "BROWSE_DIR";

    public final static String SYSTEM_MENU = "SYSTEM";
    public final static String SUBMIT_AND_EXIT_ACTION = "SUBMIT_AND_EXIT";
    /**
     * This holds the same value, "CLOSE", as CLOSE_ACTION, so a check on the command string cannot
     * tell the two apart.
     */
    public final static String ACTION_EXIT = "CLOSE";

    /**
     * Commands for the tools menu: search, tree expansion, bulk and single-step control, filters
     * and navigation.
     */
    public final static String TOOLS_MENU = "TOOLS";
    public final static String FIND_ACTION = "FIND";
    public final static String COLLAPSE_ALL_ACTION = "COLLAPSE_ALL";
    public final static String EXPAND_ALL_ACTION = "EXPAND_ALL";
    public final static String EXPAND_ERRORS_ACTION = "EXPAND_ERRORS";
    public final static String REPEAT_ALL_ACTION = "REPEAT_ALL";
    public final static String SKIP_ALL_ACTION = "SKIP_ALL";
    public final static String RESET_ALL_ACTION = "RESET_ALL";
    /**
     * The three step filters share the suffix "_STEPS_FILTER", while the name filters end in
     * "_FILTER" only.
     */
    public final static String DIALOGS_FILTER_ACTION = "DIALOGS_STEPS_FILTER";
    public final static String INSTALLATIONS_FILTER_ACTION = "INSTALLATIONS_STEPS_FILTER";
    public final static String ALL_FILTER_ACTION = "ALL_STEPS_FILTER";
    public final static String TECH_NAME_FILTER_ACTION = "TECH_NAME_FILTER";
    public final static String DISPLAY_NAME_FILTER_ACTION = "DISPLAY_NAME_FILTER";
    public final static String FORWARD_ACTION = "FORWARD";
    public final static String BACK_ACTION = "BACK";
    public final static String RESET_STEP_ACTION = "RESET_STEP";
    public final static String REPEAT_STEP_ACTION = "REPEAT_STEP";
    public final static String SKIP_STEP_ACTION = "SKIP_STEP";
    /**
     * The field names say INSERT but the values begin with "ADD_", so code matching on the value
     * must use the ADD_ form.
     */
    public final static String INSERT_DIALOG_UP_ACTION = "ADD_DIALOG_UP";
    public final static String INSERT_DIALOG_DOWN_ACTION = "ADD_DIALOG_DOWN";
    
    /**
     * Insert and remove commands for exit steps; removal uses the shorter value "REMOVE_STEP".
     */
    public final static String INSERT_INST_EXIT_STEP_UP_ACTION   = "ADD_INST_EXIT_STEP_UP";     
    public final static String INSERT_INST_EXIT_STEP_DOWN_ACTION = "ADD_INST_EXIT_STEP_DOWN";    
    public final static String REMOVE_EXIT_STEP_ACTION = "REMOVE_STEP";
    
    /**
     * Keys for the find dialog, with each label's text key paired with a mnemonic key.
     */
    public final static String FIND_DIALOG_TITLE = "Find.Dialog.Title";
    public final static String FIND_WHAT_LABEL_TEXT = "Find.Dialog.FindWhat.Label.Text";
    /**
     * Mnemonic keys are looked up separately from the text keys, so each text key and its mnemonic
     * key must be kept in step.
     */
    public final static String FIND_WHAT_LABEL_MNEMONIC = "Find.Dialog.FindWhat.Label.Mnemonic";
    public final static String CASE_SENSITIVE_LABEL_TEXT = "Find.Dialog.CaseSensitive.Label.Text";
    public final static String CASE_SENSITIVE_LABEL_MNEMONIC = "Find.Dialog.CaseSensitive.Label.Mnemonic";
    public final static String WHOLE_WORD_LABEL_TEXT = "Find.Dialog.WholeWord.Label.Text";
    public final static String WHOLE_WORD_LABEL_MNEMONIC = "Find.Dialog.WholeWord.Label.Mnemonic";
    public final static String UP_LABEL_TEXT = "Find.Dialog.Up.Label.Text";
    public final static String UP_LABEL_MNEMONIC = "Find.Dialog.Up.Label.Mnemonic";
    public final static String DOWN_LABEL_TEXT = "Find.Dialog.Down.Label.Text";
    public final static String DOWN_LABEL_MNEMONIC = "Find.Dialog.Down.Label.Mnemonic";
    public final static String CANCEL_BUTTON_TEXT = "Find.Dialog.Cancel.Button.Text";

}
