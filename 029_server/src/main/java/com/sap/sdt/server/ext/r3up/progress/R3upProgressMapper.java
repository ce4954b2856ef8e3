/*
 * Translates the tool's progress tag, attribute and event names to their integer codes and back. A
 * static block fills three arrays indexed by code. The get...Type methods scan an array for an
 * exact, case-sensitive match and return the group's UNKNOWN code if none matches. The get...Name
 * methods return the name for an in-range code or a placeholder text otherwise.
 */
package com.sap.sdt.server.ext.r3up.progress;

public class R3upProgressMapper implements R3upProgressConstants {

    private R3upProgressMapper() {}
    
    /**
     * The array lengths equal the LAST codes, so every valid code has a slot.
     */
    private static final String[] msgNames = new String[MSG_PROGRESS_LAST];
    private static final String[] attrNames = new String[ATTR_PROGRESS_LAST];
    private static final String[] eventNames  = new String[EVENT_LAST];

    static {
        msgNames[MSG_PROGRESS_EVENT] = "Event";
        msgNames[MSG_PROGRESS_PHASELIST] = "PhaseList";
        
        attrNames[ATTR_PROGRESS_NAME] = "name";
        attrNames[ATTR_PROGRESS_VALUE] = "value";
        
        eventNames[EVENT_START_OF_PHASE] = "START_OF_PHASE";
        eventNames[EVENT_END_OF_PHASE] = "END_OF_PHASE";
        eventNames[EVENT_START_OF_SYNCWAIT] = "START_OF_SYNC_WAIT";
        eventNames[EVENT_END_OF_SYNCWAIT] = "END_OF_SYNC_WAIT";
        eventNames[EVENT_END_OF_UPGRADE] = "END_OF_UPGRADE";
        eventNames[EVENT_UPGRADE_RESET] = "UPGRADE_RESET";
    };

    /**
     * Scans the codes from 0 upward; for example "PhaseList" gives 1, while "phaselist" gives -1
     * because equals is case-sensitive.
     */
    public static int getMsgType(String msg) {
        int type = MSG_PROGRESS_EVENT;
        
        for (; type<MSG_PROGRESS_LAST; ++type) {
            if (msg.equals(msgNames[type])) {
                return type;
            }
        }
        
        return MSG_PROGRESS_UNKNOWN;
    }

    public static String getMsgName(int msgType) {
        // The range check excludes the UNKNOWN code -1 and every code from LAST upward, which
        // would otherwise index outside the array.
        if (msgType>MSG_PROGRESS_UNKNOWN && msgType<MSG_PROGRESS_LAST) {
            return msgNames[msgType];
        }
        
        return "<unknown msg type>";
    }

    public static int getAttrType(String attr) {
        int type = ATTR_PROGRESS_NAME;
        
        for (; type<ATTR_PROGRESS_LAST; ++type) {
            if (attr.equals(attrNames[type])) {
                return type;
            }
        }
        
        return ATTR_PROGRESS_UNKNOWN;
    }

    public static String getAttrName(int attrType) {
        if (attrType>ATTR_PROGRESS_UNKNOWN && attrType<ATTR_PROGRESS_LAST) {
            return attrNames[attrType];
        }
        
        return "<unknown attr type>";
    }

    public static int getEventType(String event) {
        int type = EVENT_START_OF_PHASE;
        
        for (; type<EVENT_LAST; ++type) {
            if (event.equals(eventNames[type])) {
                return type;
            }
        }
        
        return EVENT_UNKNOWN;
    }

    public static String getEventName(int eventType) {
        if (eventType>EVENT_UNKNOWN && eventType<EVENT_LAST) {
            return eventNames[eventType];
        }
        
        return "<unknown event type>";
    }
    
}
