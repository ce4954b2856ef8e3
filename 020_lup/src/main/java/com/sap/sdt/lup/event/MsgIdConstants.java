package com.sap.sdt.lup.event;

/** 
 * Common constants of the msg IDs for Xcons and tests for the common module.
 * 
 *
 */

public interface MsgIdConstants {
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/exec/_exec/java/com/sap/sdt/lup/event/MsgIdConstants.java#1 $";

    /** The common prefix for the message ids. */
    static final String MSG_PREFIX = "msg.";
    /** Pre package for the event bus. */
    static final String PEVENT = MSG_PREFIX + "lup.event.";

    /* Event bus exceptions */
    static final String MEVENT_E001 = PEVENT + "E001";
    /**
     * Each ID is PEVENT plus its code, so E002 becomes msg.lup.event.E002; the exception classes
     * pass these same strings as literals.
     */
    static final String MEVENT_E002 = PEVENT + "E002";
    static final String MEVENT_E003 = PEVENT + "E003";
    static final String MEVENT_E004 = PEVENT + "E004";
    static final String MEVENT_E005 = PEVENT + "E005";
    static final String MEVENT_E006 = PEVENT + "E006";
    static final String MEVENT_M001 = PEVENT + "M001";

}
