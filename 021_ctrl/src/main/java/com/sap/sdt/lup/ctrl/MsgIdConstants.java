/*
 * Message id strings for this package's log and error messages. Each id is "msg." plus "lup.ctrl."
 * plus a code, so MCTRL_L001 is "msg.lup.ctrl.L001". In the shown code, ids with an L code go to
 * log.info and ids with an E code go to exception constructors.
 */
package com.sap.sdt.lup.ctrl;

public interface MsgIdConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/exec/_execctrl/java/com/sap/sdt/lup/ctrl/MsgIdConstants.java#1 $";

    /**
     * Root of every id below, so changing it changes all of them.
     */
    public static final String MSG_PREFIX = "msg.";

    /**
     * Package-specific prefix. Each MCTRL constant is PCTRL followed by a four-character code.
     */
    public static final String PCTRL = MSG_PREFIX + "lup.ctrl.";

    /**
     * Log ids. L001 is logged by start when it launches an executor, with the executor name and
     * request type. L002 is logged by releaseWaiters with the same two values, and L003 by hold
     * with the executor name.
     */
    public static final String MCTRL_L001 = PCTRL + "L001";
    public static final String MCTRL_L002 = PCTRL + "L002";
    public static final String MCTRL_L003 = PCTRL + "L003";
    public static final String MCTRL_L004 = PCTRL + "L004";
    public static final String MCTRL_L005 = PCTRL + "L005";
    public static final String MCTRL_L006 = PCTRL + "L006";
    public static final String MCTRL_L007 = PCTRL + "L007";
    public static final String MCTRL_L008 = PCTRL + "L008";
    public static final String MCTRL_L009 = PCTRL + "L009";

    public static final String MCTRL_L010 = PCTRL + "L010";
    public static final String MCTRL_L011 = PCTRL + "L011";

    public static final String MCTRL_L012 = PCTRL + "L012";
    public static final String MCTRL_L013 = PCTRL + "L013";

    public static final String MCTRL_L014 = PCTRL + "L014";
    public static final String MCTRL_L015 = PCTRL + "L015";

    public static final String MCTRL_L016 = PCTRL + "L016";
    public static final String MCTRL_L017 = PCTRL + "L017";

    public static final String MCTRL_L018 = PCTRL + "L018";
    public static final String MCTRL_L019 = PCTRL + "L019";

    public static final String MCTRL_L020 = PCTRL + "L020";

    public static final String MCTRL_L023 = PCTRL + "L023";
    public static final String MCTRL_L024 = PCTRL + "L024";
    public static final String MCTRL_L025 = PCTRL + "L025";
    public static final String MCTRL_L026 = PCTRL + "L026";
    public static final String MCTRL_L027 = PCTRL + "L027";
    public static final String MCTRL_L028 = PCTRL + "L028";
    public static final String MCTRL_L029 = PCTRL + "L029";

    public static final String MCTRL_L030 = PCTRL + "L030";

    /**
     * Error ids. E001 marks a failed request operation, and E015 a request with no registered
     * executor. E024 marks an executor not initialised for a command, and E025 an observer method
     * that threw. E030, E031 and E032 are the XML file persistence failures for save, load and the
     * general case. E036 and E039 are the two forced-abort messages.
     */
    public static final String MCTRL_E001 = PCTRL + "E001";
    public static final String MCTRL_E002 = PCTRL + "E002";
    public static final String MCTRL_E003 = PCTRL + "E003";
    public static final String MCTRL_E004 = PCTRL + "E004";
    public static final String MCTRL_E005 = PCTRL + "E005";
    public static final String MCTRL_E006 = PCTRL + "E006";
    public static final String MCTRL_E007 = PCTRL + "E007";
    public static final String MCTRL_E008 = PCTRL + "E008";
    public static final String MCTRL_E009 = PCTRL + "E009";
    public static final String MCTRL_E010 = PCTRL + "E010";

    public static final String MCTRL_E013 = PCTRL + "E013";

    public static final String MCTRL_E014 = PCTRL + "E014";
    public static final String MCTRL_E015 = PCTRL + "E015";
    public static final String MCTRL_E018 = PCTRL + "E018";
    public static final String MCTRL_E019 = PCTRL + "E019";
    public static final String MCTRL_E020 = PCTRL + "E020";
    public static final String MCTRL_E021 = PCTRL + "E021";
    public static final String MCTRL_E022 = PCTRL + "E022";
    public static final String MCTRL_E023 = PCTRL + "E023";
    public static final String MCTRL_E024 = PCTRL + "E024";
    public static final String MCTRL_E025 = PCTRL + "E025";
    public static final String MCTRL_E026 = PCTRL + "E026";
    public static final String MCTRL_E027 = PCTRL + "E027";
    public static final String MCTRL_E028 = PCTRL + "E028";
    public static final String MCTRL_E029 = PCTRL + "E029";

    public static final String MCTRL_E030 = PCTRL + "E030";
    public static final String MCTRL_E031 = PCTRL + "E031";
    public static final String MCTRL_E032 = PCTRL + "E032";
    public static final String MCTRL_E033 = PCTRL + "E033";

    public static final String MCTRL_E034 = PCTRL + "E034";
    public static final String MCTRL_E035 = PCTRL + "E035";
    public static final String MCTRL_E036 = PCTRL + "E036";
    public static final String MCTRL_E037 = PCTRL + "E037";
    public static final String MCTRL_E038 = PCTRL + "E038";
    
    public static final String MCTRL_E039 = PCTRL + "E039";
    
    public static final String MCTRL_E040 = PCTRL + "E040";
    public static final String MCTRL_E041 = PCTRL + "E041";
}
