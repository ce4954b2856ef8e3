/*
 * Integer codes for shared input catalog message and attribute types, used by the mapper as array
 * indexes and loop bounds.
 */
package com.sap.sdt.server.ext.r3up.sic;

/**
 * Constants to be used for interaction with the R/3 upgrade processor tool
 */
public interface R3upSICConstants 
{
    
    public final static int MSG_SIC_UNKNOWN = -1;
    public final static int MSG_SIC_GET = 0;
    public final static int MSG_SIC_SET = 1;
    
    public final static int MSG_SIC_LAST = MSG_SIC_SET + 1;
    
    
    public final static int ATTR_SIC_UNKNOWN = -1;
    public final static int ATTR_SIC_NAME = 0;
    public final static int ATTR_SIC_ARG = 1;
    public final static int ATTR_SIC_NUMBER = 2;
    /**
     * Code 3 is skipped, so the mapper's attribute array of ATTR_SIC_LAST (6) slots keeps one
     * empty slot.
     */
    public final static int ATTR_SIC_CRYPT = 4;
    public final static int ATTR_SIC_FLAGS = 5;
    
    public final static int ATTR_SIC_LAST = ATTR_SIC_FLAGS + 1;

}
