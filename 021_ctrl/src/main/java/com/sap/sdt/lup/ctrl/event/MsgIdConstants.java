/*
 * Message keys for the event package, built by joining "msg." and "lup.ctrl.event." with a code,
 * so MEVENT_L001 is "msg.lup.ctrl.event.L001". The L keys are passed to log.info by the handler,
 * the event manager and the wait section. E001 and E003 also appear as literal keys in the
 * exception classes.
 */
package com.sap.sdt.lup.ctrl.event;

public interface MsgIdConstants {

/**
 * Not built from PEVENT and not a message key.
 */
public final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/exec/_execctrl/java/com/sap/sdt/lup/ctrl/event/MsgIdConstants.java#1 $";

public static final String MSG_PREFIX = "msg.";
public static final String PEVENT = MSG_PREFIX + "lup.ctrl.event.";
public static final String MEVENT_L001 = PEVENT + "L001";
public static final String MEVENT_L002 = PEVENT + "L002";
public static final String MEVENT_L003 = PEVENT + "L003";
public static final String MEVENT_L004 = PEVENT + "L004";
public static final String MEVENT_L005 = PEVENT + "L005";
public static final String MEVENT_L006 = PEVENT + "L006";
public static final String MEVENT_L007 = PEVENT + "L007";
public static final String MEVENT_L008 = PEVENT + "L008";
public static final String MEVENT_L009 = PEVENT + "L009";
public static final String MEVENT_L010 = PEVENT + "L010";
public static final String MEVENT_L011 = PEVENT + "L011";

public static final String MEVENT_E001 = PEVENT + "E001";
public static final String MEVENT_E002 = PEVENT + "E002";
public static final String MEVENT_E003 = PEVENT + "E003";
public static final String MEVENT_E004 = PEVENT + "E004";
public static final String MEVENT_E005 = PEVENT + "E005";
public static final String MEVENT_E006 = PEVENT + "E006";

}
