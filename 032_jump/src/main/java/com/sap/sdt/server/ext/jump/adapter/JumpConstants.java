package com.sap.sdt.server.ext.jump.adapter;

/**
 * $Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_jump_adapter/java/com/sap/sdt/server/ext/jump/adapter/JumpConstants.java#1 $
 *
 * Constants for the Jump Adapter
 *
 */
public interface JumpConstants {

    /** The RCS information. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_jump_adapter/java/com/sap/sdt/server/ext/jump/adapter/JumpConstants.java#1 $";

    // Message types
    /** The Constant MSG_DIALOG. */
    public static final String MSG_DIALOG = "Dialog";

    /** The Constant MSG_EVENT. */
    public static final String MSG_EVENT = "Event";

    /** The Constant MSG_TYPE_UNKNOWN. */
    public static final int MSG_TYPE_UNKNOWN = -1;

    /** The Constant MSG_TYPE_DIALOG. */
    public static final int MSG_TYPE_DIALOG = 0;

    /** The Constant MSG_TYPE_EVENT. */
    public static final int MSG_TYPE_EVENT = 1;

    /** The Constant MSG_TYPE_LAST. */
    public static final int MSG_TYPE_LAST = 2;

    // attributes
    /** The Constant EVENT_ATTR_TYPE. */
    public static final String EVENT_ATTR_TYPE = "type";

    // Events
    /** The Constant EVENT_UNIT. */
    public static final String EVENT_UNIT = "Unit";

    /** The Constant EVENT_MODULE. */
    public static final String EVENT_MODULE = "Module";

    /** The Constant EVENT_PHASE. */
    public static final String EVENT_PHASE = "Phase";

    /** The Constant EVENT_STATUS. */
    public static final String EVENT_STATUS = "Status";

    /** The Constant EVENT_STEP. */
    public static final String EVENT_STEP = "Step";

    /** The Constant EVENT_LOGIN. */
    public static final String EVENT_LOGIN = "Login";

    /** The Constant EVENT_LOGDIR. */
    public static final String EVENT_LOGDIR = "LogDir";

    /** The Constant EVENT_TABSTATE. */
    public static final String EVENT_TABSTATE = "TabState";

    /** The Constant EVENT_REFRESH_INFO. */
    public static final String EVENT_REFRESH_INFO = "RefreshInfo";

    /** The Constant EVENT_TOOL_VERSION. */
    public static final String EVENT_TOOL_VERSION = "ToolVersion";
    
    /** The Constant EVENT_DIALOG. */
    public static final String EVENT_DIALOG = "Dialog";

    /** The Constant EVENT_PROGRES. */
    public static final String EVENT_PROGRES = "Progress";

    /** The Constant EVENT_TYPE_UNKNOWN. */
    public static final int EVENT_TYPE_UNKNOWN = -1;

    /** The Constant EVENT_TYPE_UNIT. */
    public static final int EVENT_TYPE_UNIT = 0;

    /** The Constant EVENT_TYPE_MODULE. */
    public static final int EVENT_TYPE_MODULE = 1;

    /** The Constant EVENT_TYPE_PHASE. */
    public static final int EVENT_TYPE_PHASE = 2;

    /** The Constant EVENT_TYPE_STATUS. */
    public static final int EVENT_TYPE_STATUS = 3;

    /** The Constant EVENT_TYPE_STEP. */
    public static final int EVENT_TYPE_STEP = 4;

    /** The Constant EVENT_TYPE_LOGIN. */
    public static final int EVENT_TYPE_LOGIN = 5;

    /** The Constant EVENT_TYPE_LOGDIR. */
    public static final int EVENT_TYPE_LOGDIR = 6;

    /** The Constant EVENT_TYPE_TABSTATE. */
    public static final int EVENT_TYPE_TABSTATE = 7;

    /** The Constant EVENT_TYPE_DIALOG. */
    public static final int EVENT_TYPE_DIALOG = 8;

    /** The Constant EVENT_TYPE_REFRESH_INFO */
    public static final int EVENT_TYPE_REFRESH_INFO = 9;

    /** The Constant EVENT_TYPE_TOOL_VERSION */
    public static final int EVENT_TYPE_TOOL_VERSION = 10;
    
    /** The Constant EVENT_TYPE_PROGRESS. */
    public static final int EVENT_TYPE_PROGRESS = 11;

    /** The Constant EVENT_TYPE_LAST. */
    public static final int EVENT_TYPE_LAST = 12;

    
    // column types
    /** The Constant COLUMN_TYPE_UNKNOWN. */
    public static final int COLUMN_TYPE_UNKNOWN = -1;

    /** The Constant COLUMN_TYPE_STRING. */
    public static final int COLUMN_TYPE_STRING = 0;

    /** The Constant COLUMN_TYPE_BOOLEAN. */
    public static final int COLUMN_TYPE_BOOLEAN = 1;

    /** The Constant COLUMN_TYPE_LONG. */
    public static final int COLUMN_TYPE_LONG = 2;

    /** The Constant COLUMN_TYPE_FILE. */
    public static final int COLUMN_TYPE_FILE = 3;

    /** The Constant COLUMN_TYPE_ENUMERATION. */
    public static final int COLUMN_TYPE_ENUMERATION = 4;

    /** The Constant COLUMN_TYPE_TREE_NODE. */
    public static final int COLUMN_TYPE_TREE_NODE = 5;

    /** The Constant COLUMN_TYPE_DETAILS. */
    public static final int COLUMN_TYPE_DETAILS = 6;

    /** The Constant COLUMN_TYPE_SELECTABLE_TREE_NODE. */
    public static final int COLUMN_TYPE_SELECTABLE_TREE_NODE = 7;

    /** The Constant COLUMN_TYPE_LAST. */
    public static final int COLUMN_TYPE_LAST = 8;

    
    // Action types
    /** The Constant ACTION_CONTINUE. */
    public static final String ACTION_CONTINUE = "Continue";
    
    /** The Constant ACTION_ERROR. */
    public static final String ACTION_ERROR = "Error";

    /** The Constant ACTION_DETAILS. */
    public static final String ACTION_DETAILS = "Details";

    /** The Constant ACTION_TYPE_UNKNOWN. */
    public static final int ACTION_TYPE_UNKNOWN = -1;

    /** The Constant ACTION_TYPE_ERROR. */
    public static final int ACTION_TYPE_ERROR = 0;

    /** The Constant ACTION_TYPE_DETAILS. */
    public static final int ACTION_TYPE_DETAILS = 1;

    /** The Constant ACTION_TYPE_LAST. */
    public static final int ACTION_TYPE_LAST = 2;

}
