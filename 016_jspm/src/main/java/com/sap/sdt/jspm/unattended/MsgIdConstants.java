/*
 * Message keys for unattended mode, each made of the prefix plus a three-digit number. Because
 * this interface extends the general JSPM message interface, an implementer such as
 * CommunicationController sees both sets of keys unqualified. CommunicationController logs 001
 * with the message type for every request it parses.
 */
package com.sap.sdt.jspm.unattended;

/** Message constants. The message IDs of this interface 
 * will be in the range [001,999] (3 digits).
 */
public interface MsgIdConstants extends com.sap.sdt.jspm.MsgIdConstants {

public static final String RCSINFO =
"$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/unattended/MsgIdConstants.java#1 $";

/**
 * Prefix of all messages used in JSPM unattended mode.  
 */
  public static final String JSPM_UNATT_PREFIX = "msg.jspm.unattended.";


// Message IDs

public static final String MSG_JSPM_UNATT_001 = JSPM_UNATT_PREFIX + "001";

public static final String MSG_JSPM_UNATT_002 = JSPM_UNATT_PREFIX + "002";

/**
 * Logged when the connection closes: at info level after a disconnect request, otherwise at error
 * level.
 */
public static final String MSG_JSPM_UNATT_003 = JSPM_UNATT_PREFIX + "003";

/**
 * Connection error with the exception text as its argument; only traced after a disconnect
 * request, otherwise logged as an error.
 */
public static final String MSG_JSPM_UNATT_004 = JSPM_UNATT_PREFIX + "004";

/**
 * Logged at info level when the connection opens.
 */
public static final String MSG_JSPM_UNATT_005 = JSPM_UNATT_PREFIX + "005";

public static final String MSG_JSPM_UNATT_006 = JSPM_UNATT_PREFIX + "006";

public static final String MSG_JSPM_UNATT_007 = JSPM_UNATT_PREFIX + "007";

public static final String MSG_JSPM_UNATT_008 = JSPM_UNATT_PREFIX + "008";

public static final String MSG_JSPM_UNATT_009 = JSPM_UNATT_PREFIX + "009";

public static final String MSG_JSPM_UNATT_010 = JSPM_UNATT_PREFIX + "010";

public static final String MSG_JSPM_UNATT_011 = JSPM_UNATT_PREFIX + "011";

public static final String MSG_JSPM_UNATT_012 = JSPM_UNATT_PREFIX + "012";

public static final String MSG_JSPM_UNATT_013 = JSPM_UNATT_PREFIX + "013";

public static final String MSG_JSPM_UNATT_014 = JSPM_UNATT_PREFIX + "014";

/**
 * Carried by the exception thrown when the wait in CommunicationController.execute is interrupted.
 */
public static final String MSG_JSPM_UNATT_015 = JSPM_UNATT_PREFIX + "015";

public static final String MSG_JSPM_UNATT_016 = JSPM_UNATT_PREFIX + "016";

public static final String MSG_JSPM_UNATT_017 = JSPM_UNATT_PREFIX + "017";

public static final String MSG_JSPM_UNATT_018 = JSPM_UNATT_PREFIX + "018";

public static final String MSG_JSPM_UNATT_019 = JSPM_UNATT_PREFIX + "019";

public static final String MSG_JSPM_UNATT_020 = JSPM_UNATT_PREFIX + "020";

public static final String MSG_JSPM_UNATT_021 = JSPM_UNATT_PREFIX + "021";

}
