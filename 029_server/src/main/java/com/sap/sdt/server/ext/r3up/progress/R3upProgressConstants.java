/*
 * Integer codes for the progress protocol's message tags, attributes and events.
 * R3upProgressMapper uses them as array indices, and R3upProgressAdapter uses them as switch
 * labels.
 */
package com.sap.sdt.server.ext.r3up.progress;

public interface R3upProgressConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/r3up/progress/R3upProgressConstants.java#1 $";
    
    /** Message types as sent by the tool */
    public final static int MSG_PROGRESS_UNKNOWN                       = -1;
    public final static int MSG_PROGRESS_EVENT                         = 0;
    public final static int MSG_PROGRESS_PHASELIST                     = 1;
    /**
     * LAST is one past the highest valid code and sizes the mapper's name array, so a new code
     * must go below it and LAST must be raised.
     */
    public final static int MSG_PROGRESS_LAST                          = 2; 

    /* Attributes sent by the tool */
    public final static int ATTR_PROGRESS_UNKNOWN                      = -1;
    public final static int ATTR_PROGRESS_NAME                         = 0;
    public final static int ATTR_PROGRESS_VALUE                        = 1;
    public final static int ATTR_PROGRESS_LAST                         = 2; 

    /* Event types sent by the tool */
    public final static int EVENT_UNKNOWN                               = -1;
    /**
     * Each event code needs a matching name in R3upProgressMapper's static block before the mapper
     * can return it. It also needs a case in the adapter's event switch before observers hear of
     * it.
     */
    public final static int EVENT_START_OF_PHASE                        = 0;
    public final static int EVENT_END_OF_PHASE                          = 1;
    public final static int EVENT_START_OF_SYNCWAIT                     = 2;
    public final static int EVENT_END_OF_SYNCWAIT                       = 3;
    public final static int EVENT_END_OF_UPGRADE                        = 4;
    public final static int EVENT_UPGRADE_RESET                         = 5;
    public final static int EVENT_LAST                                  = 6; 

}
