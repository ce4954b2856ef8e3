/*
 * A generation error with message id MDBEE021, whose only message parameter is the given id name.
 */
package com.sap.sdt.dmt.db.exe;

public class TemplateIdNotNeededException extends GenerationException
implements MsgIdConstants
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/TemplateIdNotNeededException.java#1 $";

	public TemplateIdNotNeededException(String idName)
	{
		super(MDBEE021, new String[] {idName});
	}
}
