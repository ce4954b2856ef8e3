package com.sap.sdt.server.ext.jump.adapter;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * MsgIdConstants is the interface holding some constants for the
 * SDT JUMP adapter's exception handling.
 *
 */
public interface MsgIdConstants extends MsgIdRegistry {
    /**
     * Message arguments as used in this package: 0001 none, 0002 the packet text, 0003 and 0004
     * the current then the required version, and 0006 none.
     */
    public static final String	RCSINFO			= "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/jump/adapter/MsgIdConstants.java#2 $";

    /**
     * Message key for a received packet that is malformed.
     */
    public static final String MJUMP0001 = "msg.adapter.jump.0001";
    
    /**
     * Message key for a received packet that is malformed.
     */
    public static final String MJUMP0002 = "msg.adapter.jump.0002";
    
    /**
     * Message key for a protocol version that is to low.
     */
    public static final String MJUMP0003 = "msg.adapter.jump.0003";
    
    /**
     * Message key for a protocol version that is to high.
     */
    public static final String MJUMP0004 = "msg.adapter.jump.0004";
    
    /**
     * Message key for a running JUMP process.
     */
    public static final String MJUMP0005 = "msg.adapter.jump.0005";
    
    /**
     * Message key for another running JUMP process.
     */
    public static final String MJUMP0006 = "msg.adapter.jump.0006";
}
