/*
 * Message ID keys for the diagnostic messages of the connector exceptions.
 */
package com.sap.sdt.ucp.rapi.connector;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * Defines message IDs used in UCP
 */
public interface MsgIdConstants extends MsgIdRegistry {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW720_00_REL/src/_ucp_rapi/java/com/sap/sdt/ucp/rapi/connector/MsgIdConstants.java#1 $";

    
    /**
     * Used as follows: 0001 for a wrapped cause, 0002 and 0003 for a malformed packet, 0004 for
     * version too low, 0005 for version too high, and 0006 for busy.
     */
    public final static String MJUMP0001 = "msg.adapter.jump.0001";
    public final static String MJUMP0002 = "msg.adapter.jump.0002";
    public final static String MJUMP0003 = "msg.adapter.jump.0003";
    public final static String MJUMP0004 = "msg.adapter.jump.0004";
    public final static String MJUMP0005 = "msg.adapter.jump.0005";
    public final static String MJUMP0006 = "msg.adapter.jump.0006";
}
