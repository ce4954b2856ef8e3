/*
 * Error type of the meta dialog parsing and reply code, created either empty or around a
 * DiagException that is attached to it with addChild.
 */
package com.sap.sdt.server.ext.metadialog;

import com.sap.sdt.server.corext.tool.adapter.ToolAdapterException;
import com.sap.sdt.server.ext.r3up.adapter.MsgIdConstants;
import com.sap.sdt.util.diag.DiagException;

public class MetaDialogException extends ToolAdapterException implements MsgIdConstants
{
	private static final long serialVersionUID = 4867770414293553662L;

	protected MetaDialogException()
	{
		super();
	}
	
	MetaDialogException(DiagException diagE)
	{
		super();
		addChild(diagE);
	}

}
