/*
 * A parse error for a repeated ID; its message quotes both the ID and the enclosing tag name.
 */
package com.sap.sdt.server.ext.metadialog;

public class DuplicateIdException extends MetaDialogException 
{
	
	private static final long serialVersionUID = -3054911863916511243L;

	public DuplicateIdException(Object obj, String tag, String id) 
	{
		setDiagMessage("Found duplicate ID \"" + id + "\" in dialogue within tag \"<"+ tag + ">\"");
	}
	
}
