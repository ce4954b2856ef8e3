/*
 * Message ids for the diagnostics in this package. Each id is MSG_PREFIX plus "lup.ctrl.req." plus
 * a code; for example, MTASK_E012 is "msg.lup.ctrl.req.E012". The exception classes get these
 * constants through ExecutedSDTRequestException.
 */
package com.sap.sdt.lup.ctrl.req;

public interface MsgIdConstants 
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/exec/_execctrl/java/com/sap/sdt/lup/ctrl/req/MsgIdConstants.java#1 $";

    public static final String MSG_PREFIX = "msg.";
    /**
     * Every id below is built from PTASK, so changing MSG_PREFIX or PTASK changes all of them.
     */
    public static final String PTASK = MSG_PREFIX + "lup.ctrl.req.";

    public static final String MTASK_L001 = PTASK + "L001";
    public static final String MTASK_L002 = PTASK + "L002";
    public static final String MTASK_L003 = PTASK + "L003";
    public static final String MTASK_L004 = PTASK + "L004";
    public static final String MTASK_L005 = PTASK + "L005";

    /**
     * Among the classes in this package, E003, E004, E005, E011, E012 and E015 are used by the
     * NoSuch and NothingToResume exceptions.
     */
    public static final String MTASK_E001 = PTASK + "E001";
    public static final String MTASK_E002 = PTASK + "E002";
    public static final String MTASK_E003 = PTASK + "E003";
    public static final String MTASK_E004 = PTASK + "E004";
    public static final String MTASK_E005 = PTASK + "E005";
    public static final String MTASK_E006 = PTASK + "E006";
    public static final String MTASK_E007 = PTASK + "E007";
    public static final String MTASK_E008 = PTASK + "E008";
    public static final String MTASK_E011 = PTASK + "E011";
    public static final String MTASK_E012 = PTASK + "E012";
    public static final String MTASK_E013 = PTASK + "E013";
    public static final String MTASK_E014 = PTASK + "E014";
    public static final String MTASK_E015 = PTASK + "E015";
    public static final String MTASK_E016 = PTASK + "E016";
    public static final String MTASK_E017 = PTASK + "E017";
    public static final String MTASK_E018 = PTASK + "E018";
    public static final String MTASK_E019 = PTASK + "E019";
    public static final String MTASK_E020 = PTASK + "E020";
}
