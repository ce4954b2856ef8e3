/*
 * Reports a deserialization failure, naming the component when one is given.
 */
package com.sap.sdt.lup.snote.exceptions;

import com.sap.sdt.lup.snote.util.MsgIdConstants;

public class SnoteDeserializationException extends SnoteException implements MsgIdConstants {

	public SnoteDeserializationException(String comp)  {
		// Empty input picks E021 with no parameters, otherwise E020 with the value; null throws
		// NullPointerException.
		super(comp.equals("") ? "msg.snote.util.E021" : "msg.snote.util.E020", 
		      comp.equals("") ? new String[] {} : new String[] { comp });		
	}	
}
