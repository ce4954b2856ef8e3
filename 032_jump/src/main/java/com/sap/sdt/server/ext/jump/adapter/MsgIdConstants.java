package com.sap.sdt.server.ext.jump.adapter;

/**
 * $Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_jump_adapter/java/com/sap/sdt/server/ext/jump/adapter/MsgIdConstants.java#1 $
 *
 * Message IDs of the messages for the jump adapter
 *
 */
interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

    /** The PJA. */
    public static final String PJA = "msg.server.ext.jump.adapter.";

    /** The Constant MJA0001. */
    public static final String MJA0001 = PJA + "0001";

    /** The Constant MJA0002. */
    public static final String MJA0002 = PJA + "0002";

    /** The Constant MJA0003. */
    public static final String MJA0003 = PJA + "0003";

    /** The Constant MJA0004. */
    public static final String MJA0004 = PJA + "0004";

    /** Message key for a received packet that is malformed. */
    public static final String MJUMP0001 = "msg.adapter.jump.0001";

    /** Message key for a received packet that is malformed. */
    public static final String MJUMP0002 = "msg.adapter.jump.0002";

    /** Message key for a protocol version that is to low. */
    public static final String MJUMP0003 = "msg.adapter.jump.0003";

    /** Message key for a protocol version that is to high. */
    public static final String MJUMP0004 = "msg.adapter.jump.0004";

    /** Message key for a running JUMP process. */
    public static final String MJUMP0005 = "msg.adapter.jump.0005";

    /** Message key for another running JUMP process. */
    public static final String MJUMP0006 = "msg.adapter.jump.0006";

}
