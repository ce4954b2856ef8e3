/*
 * Defines the message keys this package passes to XmlSerializeException and
 * XmlDeserializeException; each key is the shared msg.xmlmsg. prefix plus a four-digit number.
 * MIDPathRequest uses the 0006 and 0007 keys as literals rather than through these constants.
 */
package com.sap.sdt.sapjup.rapi.msg;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * Message IDs for this package
 */
interface MsgIdConstants extends MsgIdRegistry {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW720_00_REL/src/_ucp_rapi/java/com/sap/sdt/sapjup/rapi/msg/MsgIdConstants.java#1 $";

	String MSG = "msg.xmlmsg.";

	String XMLMSG0001 = "msg.xmlmsg.0001";

	String XMLMMSG0002 = "msg.xmlmsg.0002";
	String XMLMMSG0003 = "msg.xmlmsg.0003";
	String XMLMMSG0004 = "msg.xmlmsg.0004";
	String XMLMMSG0005 = "msg.xmlmsg.0005";
    
	/**
	 * Raised by MIDPathRequest when a message has neither an id nor any attribute.
	 */
	String MISSING_ATTRIBUTES_AND_ID = "msg.xmlmsg.0006";
    
	/**
	 * Raised by MIDPathRequest when an attribute element lacks its name or value.
	 */
	String MISSING_REQUIRED_ATTRIBUTE = "msg.xmlmsg.0007";
	String ERROR_DURING_MESSAGE_SERIALIZATION = "msg.xmlmsg.0008";
	String XMLMSG0009 = "msg.xmlmsg.0009";
    String XMLMSG0010 = "msg.xmlmsg.0010";
    String XMLMSG0011 = "msg.xmlmsg.0011";
}
