/*
 * Integer and string codes shared by the controls package: kinds of control, listener and event,
 * panel layouts, borders, table column types and column constraints, and action commands for file
 * browsing and the file chooser. The control, listener, event, layout and border groups use -1 for
 * unknown, number real values from 0 and end with a LAST entry one past the highest code, so a
 * code v is valid when 0 <= v < LAST. Table column types have neither an unknown nor a LAST entry.
 */
package com.sap.sdt.engine.core.controls;

public interface SDTConstants {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTConstants.java#2 $";

    
	/**
	 * Kinds run from 0 to 28 without gaps, so CONTROL_LAST is 29 and an array of that length holds
	 * one slot per kind.
	 */
	final static int CONTROL_UNKNOWN = -1;
    final static int CONTROL_CONTROL = 0;
    final static int CONTROL_DIALOG = 1;
    final static int CONTROL_CONTAINER = 2;
    final static int CONTROL_PANEL = 3;
    final static int CONTROL_LABEL = 4;
    final static int CONTROL_PROGRESS_BAR = 5;
    final static int CONTROL_TEXT_AREA = 6;
    final static int CONTROL_TEXT_FIELD = 7;
    final static int CONTROL_PASSWORD_FIELD = 8;
    final static int CONTROL_BUTTON = 9;
    final static int CONTROL_RADIO_BUTTON = 10;
    final static int CONTROL_CHECKBOX = 11;
    final static int CONTROL_COMBOBOX = 12;
    final static int CONTROL_VIEW = 13;
    final static int CONTROL_PERSPECTIVE = 14;
    final static int CONTROL_TABLE = 15;
    final static int CONTROL_FILEBROWSER = 16;
    final static int CONTROL_STYLED_TEXT = 17;
    final static int CONTROL_COLUMN = 18;
    final static int CONTROL_ROW = 19;
    final static int CONTROL_RADIO_BOX = 20;
    final static int CONTROL_MESSAGEBOX = 21;
    final static int CONTROL_FILECHOOSER = 22;
    final static int CONTROL_MENU = 23;
    final static int CONTROL_MENU_ITEM = 24;
    final static int CONTROL_TABBED_PANE = 25;
    final static int CONTROL_DYNAMIC = 26;
    final static int CONTROL_ROAD_MAP = 27;
    final static int CONTROL_TREE_TABLE = 28;
    final static int CONTROL_LAST = 29;    
    
    /**
     * The listener and event groups each have only ACTION at 0, with LAST at 1.
     */
    final static int LISTENER_UNKNOWN = -1;
    final static int LISTENER_ACTION = 0;
    final static int LISTENER_LAST = 1;
    
    final static int EVENT_UNKNOWN = -1;
    final static int EVENT_ACTION = 0;
    final static int EVENT_LAST = 1;
    
    final static int LAYOUT_UNKNOWN = -1;
	final static int LAYOUT_DIALOG = 0;
	final static int LAYOUT_FLOW = 1;
	final static int LAYOUT_VGRID = 2;
	final static int LAYOUT_HGRID = 3;
	final static int LAYOUT_LAST = 4;
    
    final static int BORDER_UNKOWN = -1;
	final static int BORDER_NONE = 0;
	final static int BORDER_ETCHED = 1;
	final static int BORDER_TEXT = 2;
	final static int BORDER_LAST = 3;
    
    //TABLE_COLUMN_TYPES
	final static int TABLE_COLUMN_TYPE_TEXT = 0;
    final static int TABLE_COLUMN_TYPE_CHECK_BOX = 1;
	final static int TABLE_COLUMN_TYPE_COMBO_BOX = 2;
	final static int TABLE_COLUMN_TYPE_FILE_BROWSER = 3;
	final static int TABLE_COLUMN_TYPE_DIR_BROWSER = 4;
	final static int TABLE_COLUMN_TYPE_TREE = 5;

    //BOOLEAN_TABLE_COLUMN_CONSTRAINTS
    final static int TABLE_COLUMN_B_CONSTRAINT_NUMERIC = 1;
    /**
     * This group starts at 1, not 0, and has no LAST entry.
     */
    final static int TABLE_COLUMN_B_CONSTRAINT_UPPER = 2; 

	//VALUE_TABLE_COLUMN_CONSTRAINTS
    final static int TABLE_COLUMN_V_CONSTRAINT_MINLENGTH = 0;
	/**
	 * Minimum and maximum length and value take 0 to 3, so LAST is 4.
	 */
	final static int TABLE_COLUMN_V_CONSTRAINT_MAXLENGTH = 1;
	final static int TABLE_COLUMN_V_CONSTRAINT_MINVALUE = 2; 
    final static int TABLE_COLUMN_V_CONSTRAINT_MAXVALUE = 3; 
	final static int TABLE_COLUMN_V_CONSTRAINT_LAST = 4;   
    
    /**
     * Each command string equals its constant's own name.
     */
    final static String ACTION_REQUEST_ROOTS = "ACTION_REQUEST_ROOTS";
    final static String ACTION_REQUEST_FILES = "ACTION_REQUEST_FILES";
    final static String ACTION_REQUEST_DIRECTORIES = "ACTION_REQUEST_DIRECTORIES";
    final static String ACTION_FILECHOOSER_OK = "ACTION_FILECHOOSER_OK";
    final static String ACTION_FILECHOOSER_CANCEL = "ACTION_FILECHOOSER_CANCEL";
}
