/*
 * Message identifiers for profile modification failures, each made of the shared prefix and a
 * three-digit number.
 */
package com.sap.sdt.jspm.deployment.order.exec.bootstrap;

public interface MsgIdConstants
{
    public static final String PREFIX = "msg.jspm.deployment.exec.";
    
    public static final String FILE_NOT_FOUND = PREFIX + "001";
    
    public static final String IO_EXCEPTION = PREFIX + "002";
    
    public static final String SDT_FILE_EXCEPTION = PREFIX + "003";  
}
