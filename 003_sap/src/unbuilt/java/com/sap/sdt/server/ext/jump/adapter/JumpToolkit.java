package com.sap.sdt.server.ext.jump.adapter;

import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Static lookups from protocol names and column classes to the integer constants of JumpConstants.
 * The class cannot be instantiated.
 */
class JumpToolkit implements JumpConstants {

    // Static variables for ClassLoading
    static Class stringClass;
    static Class booleanClass;
    static Class longClass;
    static Class fileClass;

    /** The packet names */
    private static final String[] packetNames = new String[PACKET_TYPE_LAST];
    static {
        packetNames[PACKET_TYPE_LOGON] = PACKET_LOGON;
        packetNames[PACKET_TYPE_ERROR] = PACKET_ERROR;
    }
    
    /** The column types */
    private static final Class[] columnTypes = new Class[COLUMN_TYPE_LAST];
    static {
        // Each class is loaded once and cached in its static field. A missing class fails class
        // initialization with NoClassDefFoundError.
        columnTypes[COLUMN_TYPE_STRING] 
            = stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass;
        columnTypes[COLUMN_TYPE_BOOLEAN] 
            = booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass;
        columnTypes[COLUMN_TYPE_LONG] 
            = longClass == null ? (longClass = loadClass("java.lang.Long")) : longClass;
        columnTypes[COLUMN_TYPE_FILE] 
            = fileClass == null ? (fileClass = loadClass("java.io.File")) : fileClass;
    }

    /** The error types */
    private static final String[] errTypes = new String[PACKET_ERRTYPE_LAST];
    static {
        errTypes[PACKET_ERRTYPE_MALFORMED] = PACKET_ERROR_MALFORMED;
        errTypes[PACKET_ERRTYPE_VRSTOOLOW] = PACKET_ERROR_VRSTOOLOW;
        errTypes[PACKET_ERRTYPE_VRSTOOHI]  = PACKET_ERROR_VRSTOOHI;
        errTypes[PACKET_ERRTYPE_BUSY]      = PACKET_ERROR_BUSY;
    }
    
    /** The message types */
    private static final String[] msgTypes = new String[MSG_TYPE_LAST];
    static {
        // Stored at type minus one, so msgTypes[0] is "Event". The last slot stays null, and
        // getMsgType never reads it.
        msgTypes[MSG_TYPE_EVENT - 1] = MSG_EVENT;
    }

    /** The event types */
    private static final String[] eventTypes = new String[EVENT_TYPE_LAST];
    static {
        eventTypes[EVENT_TYPE_UNIT]   = EVENT_UNIT;
        eventTypes[EVENT_TYPE_MODULE] = EVENT_MODULE;
        eventTypes[EVENT_TYPE_PHASE]  = EVENT_PHASE;
        eventTypes[EVENT_TYPE_STATUS] = EVENT_STATUS;
    }

    /**
     * Private constructor.
     */
    private JumpToolkit() {
        super();
    }
    
    /**
     * Type of a given packet.
     * 
     * @param packetName The packet name
     * @return The index of the packet
     */
    static int getPacketType(String packetName) {
        int packetType = PACKET_TYPE_UNKNOWN;
        for (int i = 0; i < PACKET_TYPE_LAST; i++) {
            // A null name throws NullPointerException. Matching is exact and case-sensitive, and
            // no match returns PACKET_TYPE_UNKNOWN.
            if (packetName.equals(packetNames[i])) {
                packetType = i;
                break;
            }
        }
        return packetType;
    }
    
    /**
     * Index of a given column class.
     * 
     * @param columnClass The column class
     * @return The index of the column class
     */
    static int getColumnType(Class columnClass) {
        int columnType = COLUMN_TYPE_UNKNOWN;
        for (int i = 0; i < COLUMN_TYPE_LAST; i++) {
            // Compared by reference, so only these exact classes match. A subclass of File gives
            // COLUMN_TYPE_UNKNOWN.
            if (columnClass == columnTypes[i]) {
                columnType = i;
                break;
            }
        }
        return columnType;
    }
    
    /**
     * Type of a given error.
     * 
     * @param errorName The error name
     * @return The index of the error
     */
    static int getErrorType(String errorName) {
        int errorType = PACKET_ERRTYPE_UNKNOWN;
        for (int i = 0; i < PACKET_ERRTYPE_LAST; i++) {
            // Case-sensitive: "busy" gives 3, while "Busy" gives PACKET_ERRTYPE_UNKNOWN.
            if (errorName.equals(errTypes[i])) {
                errorType = i;
                break;
            }
        }
        return errorType;
    }
    
    /**
     * Index of a given message name.
     * 
     * @param elem The XML element with the message
     * @return The index of the message
     */
    static int getMsgType(XMLElementIF elem) {
        // Defaults to DIALOG, not UNKNOWN, so every element not named Event counts as a dialog
        // message. Index i maps back to type i + 1.
        int msgType = MSG_TYPE_DIALOG;
        String name = elem.getName();
        for (int i = 0; i < (MSG_TYPE_LAST - 1); i++) {
            if (name.equals(msgTypes[i])) {
                msgType = i + 1;
                break;
            }
        }
        return msgType;
    }
    
    /**
     * Type of a given event attribute value.
     * 
     * @param event The event value
     * @return The index of the attr value
     */
    static int getEventType(String event) {
        int eventType = EVENT_TYPE_UNKNOWN;
        for (int i = 0; i < EVENT_TYPE_LAST; i++) {
            // An exact, case-sensitive match. A null event throws NullPointerException.
            if (event.equals(eventTypes[i])) {
                eventType = i;
                break;
            }
        }
        return eventType;
    }

    // Auxiliary method for class loading
    static Class loadClass(String className) {
        try {
            return (Class.forName(className));
        } catch (ClassNotFoundException ce) {
            // Wraps the checked exception in an Error so it can be thrown from static
            // initializers, and keeps the original as its cause.
            throw ((NoClassDefFoundError) new NoClassDefFoundError().initCause(ce));
        }
    }
}
