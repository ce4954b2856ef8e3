package com.sap.sdt.j2ee.model.adapter;

public interface MsgIdConstants
{
	/**
	 * Resource Control System ID info string.
	 * <p>
	 * Format: $Id$
	 * </p>
	 */
	public static final String	RCSINFO					= "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/adapter/MsgIdConstants.java#1 $";
	
	public static final String	PREFIX					= "msg.j2ee.model.adapter.";
	/**
	 * Full message id is PREFIX plus a four-digit suffix, e.g. "msg.j2ee.model.adapter.0001".
	 */
	public static final String	MISSSING_ENC_PROPERTIES	= PREFIX + "0001";
}
