/*
 * A generation error with the id name as its single message parameter. The one-argument
 * constructor reports it under message id MDBEE010, and the other also takes an int code.
 */
package com.sap.sdt.dmt.db.exe;

public class UnknownTemplateIdException extends GenerationException 
implements MsgIdConstants
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/UnknownTemplateIdException.java#1 $";

	public UnknownTemplateIdException(String idName)
	{
		super(MDBEE010, new String[] {idName});
	}
	public UnknownTemplateIdException(int code, String idName)
	{
		super(code == 11 ? MDBEE011 : MDBEE011, new String[] {idName});
	}
}
