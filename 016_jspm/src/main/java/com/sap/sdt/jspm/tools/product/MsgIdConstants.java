package com.sap.sdt.jspm.tools.product;

/**
 * 
 * This interface provides a list with all static message ids of this component  
 */
public interface MsgIdConstants 
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/tools/product/MsgIdConstants.java#1 $";
    // product 
    String PREFIX = "msg.jspm.tools.product.";
    /**
     * Full IDs are the prefix plus a three-digit suffix, e.g. "msg.jspm.tools.product.001". The
     * factory uses 001 for an unsupported version and 002 for a failed builder instantiation.
     */
    String MSG_001 = PREFIX + "001";
    String MSG_002 = PREFIX + "002";
}
