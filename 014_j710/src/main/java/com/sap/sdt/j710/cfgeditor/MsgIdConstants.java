/*
 * Message keys for CfgEditor710's log entries and CfgEditorException texts; each key is the
 * CFG_EDITOR_710 prefix followed by a three-digit number.
 */
package com.sap.sdt.j710.cfgeditor;

public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {
    
    /**
     * RCS ID
     */
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/cfgeditor/MsgIdConstants.java#1 $";

    static final String CFG_EDITOR_710                  = "msg.j710.cfgeditor.";
    /**
     * Used when CfgHandlerFactory cannot supply a ConfigurationHandler.
     */
    static final String CFG_EDITOR_710_001              = "msg.j710.cfgeditor.001";
    /**
     * From 002 to 011, each even key is logged before a read, write or existence check, and the
     * next odd key names the exception if that check fails, with the same path arguments.
     */
    static final String CFG_EDITOR_710_002              = "msg.j710.cfgeditor.002";
    static final String CFG_EDITOR_710_003              = "msg.j710.cfgeditor.003";
    static final String CFG_EDITOR_710_004              = "msg.j710.cfgeditor.004";
    static final String CFG_EDITOR_710_005              = "msg.j710.cfgeditor.005";
    static final String CFG_EDITOR_710_006              = "msg.j710.cfgeditor.006";
    static final String CFG_EDITOR_710_007              = "msg.j710.cfgeditor.007";
    static final String CFG_EDITOR_710_008              = "msg.j710.cfgeditor.008";
    static final String CFG_EDITOR_710_009              = "msg.j710.cfgeditor.009";
    static final String CFG_EDITOR_710_010              = "msg.j710.cfgeditor.010";
    static final String CFG_EDITOR_710_011              = "msg.j710.cfgeditor.011";
    /**
     * 012 covers failing to open the parent for deletion, 013 is logged just before the
     * subconfiguration is deleted, and 014 names a failed delete.
     */
    static final String CFG_EDITOR_710_012              = "msg.j710.cfgeditor.012";
    static final String CFG_EDITOR_710_013              = "msg.j710.cfgeditor.013";
    static final String CFG_EDITOR_710_014              = "msg.j710.cfgeditor.014";
}
