package com.sap.sdt.util.proc;

/**
 * 
 * Constants for the process utility messages. 
 *
 */
public interface MsgIdConstants
{
    /**
     * Interface fields are implicitly public, static and final, and each ID here is a compile-time
     * constant built from UTIL_PROC (MPROC_E001 is "msg.util.proc.E001"), so callers inline the
     * value and must be recompiled when a constant changes.
     */
    String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/proc/MsgIdConstants.java#1 $";

    /**
     * Base package for the ID space.
     */
    String UTIL_PROC = "msg.util.proc.";

    /**
     * Error: Could not execute the process because -- {0}
     * <ul>
     *  <li>{0} Error message
     * </ul> 
     */
    String MPROC_E001 = UTIL_PROC + "E001";
    
    /**
     * Error: Could not write files to the process because of {0}
     * <ul>
     *  <li>{0} Error message
     * </ul>
     */
    String MPROC_E002 = UTIL_PROC + "E002";
    
    /**
     * Error: This is an error message for the exit value {0}. <br/>
     * {1} process command <br/>
     * {2} error description (if defined or null) from the stderr stream (if there are data) <br/>
     * {3} list of processed files (if defined) <br/>
     * {4} content of the stderr stream (if defined or null and there are data) <br/>
     * {5} working directory (if defined or null) <br/>
     * {6} command parameter (if defined or null) <br/>
     * {7} list of files to be processed (if defined or null) <br/>
     * {8} buffer size limit (if defined or null)<br/>
     * {9} cause of the exception
     * <ul>
     *  <li>{0} Exit value
     *  <li>{1} Process command
     * </ul>
     */
    String MPROC_E003 = UTIL_PROC + "E003";
}
