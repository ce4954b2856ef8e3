/*
 * Abstract base for this package's diagnostic errors, giving subclasses the message keys as
 * inherited constants.
 */
package com.sap.sdt.ucp.tools;

import com.sap.sdt.util.diag.DiagException;

public abstract class ToolsException extends DiagException implements MsgIdConstants
	{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/ToolsException.java#1 $";

	public ToolsException()
		{
		super();
		}

	public ToolsException(String id, String[] args)
		{
		super(id, args);
		}
	}
