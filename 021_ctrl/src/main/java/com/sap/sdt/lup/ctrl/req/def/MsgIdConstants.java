/*
 * Message keys for the failures raised in this package, each built as the common prefix plus the
 * package path plus a code.
 */
package com.sap.sdt.lup.ctrl.req.def;

public interface MsgIdConstants
{
    public static final String            RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/exec/_execctrl/java/com/sap/sdt/lup/ctrl/req/def/MsgIdConstants.java#1 $";
    
    public static final String            MSG_PREFIX     = "msg.";
    public static final String            PCTRL          = MSG_PREFIX + "lup.ctrl.req.def.";
    /**
     * For example, MCTRL_E001 is "msg.lup.ctrl.req.def.E001". E001 is used for parse failures,
     * E002 for extraction, E003 for check, E004 for execution and E005 for revoke.
     */
    public static final String            MCTRL_E001     = PCTRL + "E001";
    public static final String            MCTRL_E002     = PCTRL + "E002";
    public static final String            MCTRL_E003     = PCTRL + "E003";
    public static final String            MCTRL_E004     = PCTRL + "E004";
    public static final String            MCTRL_E005     = PCTRL + "E005";  
}
