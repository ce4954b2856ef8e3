package com.sap.sdt.ucp.tools.validate;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * Constants for the message module.
 */
public interface MsgIdConstants extends MsgIdRegistry {

    /** Prefix for message ids for the validation module */
    public static final String MSG_VAL_PREFIX = "msg.val.";

    /** MsgId logged for a valid key with its patch level and update level.*/
    public static final String VAL0001 = MSG_VAL_PREFIX + "0001";
    
    /** MsgId logged for an invalid key.*/
    public static final String VAL0002 = MSG_VAL_PREFIX + "0002";
    
    /** MsgId of the error for a key that cannot be validated.*/
    public static final String VAL0003 = MSG_VAL_PREFIX + "0003";
    
    /** MsgId of the error for a patch level that is too low.*/
    public static final String VAL0004 = MSG_VAL_PREFIX + "0004";
    
    /** MsgId of the error for an update level that is too low.*/
    public static final String VAL0005 = MSG_VAL_PREFIX + "0005";
    
    /** MsgId of the hint on the required fix level. */
    public static final String VAL0006 = MSG_VAL_PREFIX + "0006";
    
    /** MsgId of the validation module. */
    public static final String VAL0007 = MSG_VAL_PREFIX + "0007";
    
    /** MsgId of the validation module. */
    public static final String VAL0008 = MSG_VAL_PREFIX + "0008";
    
    /** MsgId of the validation module. */
    public static final String VAL0009 = MSG_VAL_PREFIX + "0009";

}
