package com.sap.sdt.j2ee.tools.smp;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * Registry class for message identifiers used by J2EE SMP service classes (package 
 * com.sap.sdt.j2ee.tools.smp).
 * 
 */
public interface MsgIdConstants extends MsgIdRegistry {
    /** RCS Version. Do not localize! */
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/smp/MsgIdConstants.java#1 $";

    /**
     * The prefix for all messages of this registry. Do not localize! 
     */
    public final static String MSG_SMP_PREFIX = "msg.j2ee.tools.smp."; 
    /**
     * Connection without HTTP proxy with SUSER: {0}. 
     */
    public final static String MSG_SMP_001 = MSG_SMP_PREFIX + "001"; 
    /**
     * Connection via HTTP proxy with SUSER: {0}, Proxy: {1}, Port: {2}, Proxy Username: {3}. 
     */
    public final static String MSG_SMP_002 = MSG_SMP_PREFIX + "002";
    /**
     * Getting the successor product versions for product version number {0}. 
     */
    public final static String MSG_SMP_003 = MSG_SMP_PREFIX + "003"; 
    /**
     * Checking for updates for product version number {0}. Include latest patches: {1}. 
     */
    public final static String MSG_SMP_004 = MSG_SMP_PREFIX + "004"; 
    /**
     * Successor product versions: {0}. 
     */
    public final static String MSG_SMP_005 = MSG_SMP_PREFIX + "005"; 
}
