/*
 * Reports that a note could not be deserialized, using the same E020 and E021 messages as
 * SnoteDeserializationException.
 */
package com.sap.sdt.lup.snote.exceptions;

import com.sap.sdt.lup.snote.util.MsgIdConstants;

public class SnoteNoteDeserializationException extends SnoteException implements MsgIdConstants {
		
	public SnoteNoteDeserializationException(String note)  {
		// An empty note picks E021 with no parameters; null throws NullPointerException.
		super(note.equals("") ? "msg.snote.util.E021" : "msg.snote.util.E020", 
		      note.equals("") ? new String[] {} : new String[] { note });		
	}
}
