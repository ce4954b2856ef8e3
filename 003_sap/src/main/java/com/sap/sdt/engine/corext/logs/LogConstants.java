/*
 * Shared constants for the log file view: renderer type codes, text filter names, event and action
 * identifiers and severity labels. SDTLogTextFilter implements this interface so it can use the
 * filter names directly.
 */
package com.sap.sdt.engine.corext.logs;

/**
 * SDTLogFileControl constants.
 */
public interface LogConstants { 
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/corext/logs/LogConstants.java#1 $";
    // types of log files and their renderers
    public static final int RENDERER_TYPE_FILE = 0;
    public static final int RENDERER_TYPE_FORMATTED_LOG = 1;
    public static final int RENDERER_TYPE_UNFORMATTED_LOG = 2;
    /**
     * One past the highest renderer type code, so it equals the number of types (0 to 2) and can
     * bound a loop or size an array.
     */
    public static final int RENDERER_LAST = 3;
    
    // text filters
    public final static String TEXT_FILTER_ON_ALL = "All";
    /**
     * SDTLogTextFilter matches these strings exactly with equals, so changing a value changes
     * which filter a caller's string selects.
     */
    public final static String TEXT_FILTER_ON_SEVERITY = "Severity";
    public final static String TEXT_FILTER_ON_MESSAGE = "Message";
    public final static String TEXT_FILTER_ON_DATE = "Date/Time";
    public final static String TEXT_FILTER_ON_LOCATION = "Location";

    // events
    public final static String OPEN_LOG_FILE = "OPEN_LOG_FILE";
    public final static String REFRESH_LOG_FILES = "REFRESH_LOG_FILES";

    // actions
    public final static String ACTION_FILE_SELECTED = "ACTION_FILE_SELECTED";
    /**
     * The values drop the ACTION_ prefix of the constant names, so code that compares raw strings
     * must use "NEXT_ROW" and so on.
     */
    public final static String ACTION_NEXT_ROW = "NEXT_ROW";
    public final static String ACTION_NEXT_PAGE = "NEXT_PAGE";
    public final static String ACTION_LAST_ROW = "LAST_ROW";
    public final static String ACTION_REFRESH_LOG = "REFRESH_LOG";
    public final static String ACTION_FIRST_ROW = "FIRST_ROW";
    public final static String ACTION_PREV_PAGE = "PREV_PAGE";
    public final static String ACTION_PREV_ROW = "PREV_ROW";

    public final static String EVENT_ENABLE_USER_INPUT = "ENABLE_USER_INPUT";

    // severity type
    public final static String SEVERITY_TYPE_ERROR = "Error";
    /**
     * When one of these strings is given to SDTLogSeverityFilter, an item matches only if its
     * severity equals it exactly, case included.
     */
    public final static String SEVERITY_TYPE_WARNING = "Warning";
    public final static String SEVERITY_TYPE_FATAL = "Fatal";
    public final static String SEVERITY_TYPE_PATH = "Path";
    public final static String SEVERITY_TYPE_INFO = "Info";
    public final static String SEVERITY_TYPE_DEBUG = "Debug";
    public final static String SEVERITY_TYPE_ALL = "All Severities";
    public final static String SEVERITY_TYPE_SELECT = "<Select Severity>";
}
