/*
 * Reports that a component could not be deserialized, naming it when a name is given.
 */
package com.sap.sdt.lup.snote.exceptions;

import com.sap.sdt.lup.snote.util.MsgIdConstants;

public class SnoteComponentDeserializationException extends SnoteException implements MsgIdConstants {

	public SnoteComponentDeserializationException(String comp)  {
		// An empty name picks E019 with no parameters, otherwise E018, so "ABC" gives E018 with
		// {"ABC"}; null throws NullPointerException.
		super(comp.equals("") ? "msg.snote.util.E019" : "msg.snote.util.E018", 
		      comp.equals("") ? new String[] {} : new String[] { comp });		
	}	
}
