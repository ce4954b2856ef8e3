/*
 * Names and numeric codes shared by the JUMP adapter. Each code group counts from 0 so the codes
 * can serve as array indices, its LAST value equals the number of real codes and sizes the lookup
 * tables in JumpToolkit, and UNKNOWN (-1) is what those lookups return when no name matches.
 */
package com.sap.sdt.server.ext.jump.adapter;

/**
 * JumpConstants is the interface holding some common constants for the SDT JUMP
 * adapter.
 * 
 */
public interface JumpConstants {
    
    public static final String	RCSINFO					= "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/jump/adapter/JumpConstants.java#2 $";

    // Packet names
    public final static String  PACKET_LOGON            = "logon";
    public final static String  PACKET_ERROR            = "error";

    // Packet types
    public final static int     PACKET_TYPE_UNKNOWN     = -1;
    /**
     * Index into JumpToolkit's packet name table; PACKET_LOGON sits at 0 and PACKET_ERROR at 1.
     */
    public final static int     PACKET_TYPE_LOGON       = 0;
    public final static int     PACKET_TYPE_ERROR       = 1;
    public final static int     PACKET_TYPE_LAST        = 2;

    // Attribute names
    public final static String  PACKET_ATTR_VERSION     = "version";
    public final static String  PACKET_ATTR_REASON      = "reason";
    
    // Errors
    public final static String  PACKET_ERROR_MALFORMED  = "malformed";
    public final static String  PACKET_ERROR_VRSTOOLOW  = "vrstoolow";
    public final static String  PACKET_ERROR_VRSTOOHI   = "vrstoohi";
    public final static String  PACKET_ERROR_BUSY       = "busy";
    
    // Error types
    public final static int     PACKET_ERRTYPE_UNKNOWN  = -1;
    /**
     * Codes for the four error names above, in the same order.
     */
    public final static int     PACKET_ERRTYPE_MALFORMED= 0;
    public final static int     PACKET_ERRTYPE_VRSTOOLOW= 1;
    public final static int     PACKET_ERRTYPE_VRSTOOHI = 2;
    public final static int     PACKET_ERRTYPE_BUSY     = 3;
    public final static int     PACKET_ERRTYPE_LAST     = 4;
    
    // Message names
    public final static String  MSG_EVENT               = "Event";

    // Message types
    public final static int     MSG_TYPE_UNKNOWN        = -1;
    /**
     * Any message element whose name is not Event counts as a dialog, so DIALOG has no name; the
     * Event name is stored at index MSG_TYPE_EVENT - 1 = 0 and the lookup adds 1 back.
     */
    public final static int     MSG_TYPE_DIALOG         = 0;
    public final static int     MSG_TYPE_EVENT          = 1;
    public final static int     MSG_TYPE_LAST           = 2;

    // Event attributes
    public final static String  EVENT_ATTR_TYPE         = "type";
    
    // Event names
    public final static String  EVENT_UNIT              = "Unit";
    public final static String  EVENT_MODULE            = "Module";
    public final static String  EVENT_PHASE             = "Phase";
    public final static String  EVENT_STATUS            = "Status";
    
    // Event types
    public final static int     EVENT_TYPE_UNKNOWN      = -1;
    /**
     * Codes for the event names Unit, Module, Phase and Status, in that order.
     */
    public final static int     EVENT_TYPE_UNIT         = 0;
    public final static int     EVENT_TYPE_MODULE       = 1;
    public final static int     EVENT_TYPE_PHASE        = 2;
    public final static int     EVENT_TYPE_STATUS       = 3;
    public final static int     EVENT_TYPE_LAST         = 4;

    // Column types
    public final static int     COLUMN_TYPE_UNKNOWN     = -1;
    /**
     * Column codes map to the classes String, Boolean, Long and File in JumpToolkit.
     */
    public final static int     COLUMN_TYPE_STRING      = 0;
    public final static int     COLUMN_TYPE_BOOLEAN     = 1;
    public final static int     COLUMN_TYPE_LONG        = 2;
    public final static int     COLUMN_TYPE_FILE        = 3;
    public final static int     COLUMN_TYPE_LAST        = 4;
    
    // Actions
    public final static String  ACTION_NEXT             = "Next";
    /**
     * Action commands compared by JumpActionListener; Error is the command of the OK button in its
     * popup.
     */
    public final static String  ACTION_BROWSE           = "Browse";
    public final static String  ACTION_ERROR            = "Error";
}
