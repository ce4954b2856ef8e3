/*
 * Message IDs for deserialization errors, each made by appending a four-digit suffix to a common
 * prefix.
 */
package com.sap.sdt.jspm.rapi.product;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
* Message-ID constants for the rapi JSPMadmin API package.
*/

interface MsgIdConstants extends MsgIdRegistry {
    
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/product/MsgIdConstants.java#1 $";
    
    public final static String MSG = "msg.jspm.rapi.product.";
                                        
    /**
     * ProductDeserializeException uses this ID when an element has the wrong tag name.
     */
    public final static String JSPM_RAPI_PR0001 = MSG + "0001";
    
    /**
     * Used when reading an XML element fails; the cause is attached as a child.
     */
    public final static String JSPM_RAPI_PR0002 = MSG + "0002";
}
