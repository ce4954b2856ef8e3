package com.sap.sdt.j2ee.tools.ccmsr;

/**
 * Implemented by the controllers and the exception, so these ids are used there unqualified.
 */
public interface MsgIdConstants {

    /**
     * For version control.
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/ccmsr/MsgIdConstants.java#1 $";
    
    /**
     * Changing this prefix changes every message id in this interface.
     */
    String MSG_PREFIX = "msg.";

    /**
     * Ids are prefix plus code; for example, ME001 is msg.j2ee.tools.ccmsr.E001.
     */
    String J2EETOOLSCCMSR = MSG_PREFIX + "j2ee.tools.ccmsr.";

    /** Error message that an action on the sapccmsr agent failed. */
    public static final String ME001 = J2EETOOLSCCMSR + "E001";

    public static final String ME002 = J2EETOOLSCCMSR + "E002";
    
    /** Message that the sapccm agent is stopping. */
    public static final String MS001 = J2EETOOLSCCMSR + "M001";

    public static final String MS002 = J2EETOOLSCCMSR + "M002";
    
    /** Message that the agent of an instance is not running.*/
    public static final String MS003 = J2EETOOLSCCMSR + "M003";
    
    /** Message that an instance is already running.*/
    public static final String MS004 = J2EETOOLSCCMSR + "M004";
    
    /** Message that the agent of an instance will not be started.*/
    public static final String MS005 = J2EETOOLSCCMSR + "M005";

    /** Message that an instance is already stopped.*/
    public static final String MS006 = J2EETOOLSCCMSR + "M006";
    
    /** Message that the sapccm agent is starting. */
    public static final String MS007 = J2EETOOLSCCMSR + "M007";
    
    /** Message that the sapccmsr executable was not found and CCMS was not executed */
    public static final String MS008 = J2EETOOLSCCMSR + "M008";
    
}
