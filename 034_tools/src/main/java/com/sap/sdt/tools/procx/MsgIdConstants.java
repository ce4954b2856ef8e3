/*
 * Message keys that the process adapter and its exceptions pass to setDiagMessage, each built from
 * one shared prefix plus a four-digit number.
 */
package com.sap.sdt.tools.procx;

/** 
 * Interface which contains constants used for message IDs in ProcessAdapter. 
 *  
 */
public interface MsgIdConstants {

      public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/procx/MsgIdConstants.java#1 $"; 
    
    public static final String MSG_PREFIX = "msg.";
    /**
     * Concatenation gives "msg.tools.procx.", so M0001 below becomes "msg.tools.procx.0001".
     */
    public static final String UTILPROCX = MSG_PREFIX + "tools." + "procx" + ".";
    
    // Messages.
    public static final String M0001 = UTILPROCX + "0001"; //$NON-NLS-1$
    public static final String M0002 = UTILPROCX + "0002"; //$NON-NLS-1$
    public static final String M0003 = UTILPROCX + "0003"; //$NON-NLS-1$
    public static final String M0004 = UTILPROCX + "0004"; //$NON-NLS-1$
    public static final String M0005 = UTILPROCX + "0005"; //$NON-NLS-1$
    public static final String M0006 = UTILPROCX + "0006"; //$NON-NLS-1$
    public static final String M0007 = UTILPROCX + "0007"; //$NON-NLS-1$
    /**
     * Used when a return-code condition check fails; M0009 plays the same role for stdout or
     * stderr output checks.
     */
    public static final String M0008 = UTILPROCX + "0008"; //$NON-NLS-1$
    public static final String M0009 = UTILPROCX + "0009"; //$NON-NLS-1$
    public static final String M0010 = UTILPROCX + "0010"; //$NON-NLS-1$
    
}
