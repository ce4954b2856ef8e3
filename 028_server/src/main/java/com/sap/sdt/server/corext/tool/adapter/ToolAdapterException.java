package com.sap.sdt.server.corext.tool.adapter;

import com.sap.sdt.server.core.services.ServiceException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Basic exception of the plug-in com.sap.sdt.server.corext.tool.adapter.
 */
public class ToolAdapterException extends ServiceException
	implements MsgIdConstants
{
	// interface Serializable
	/** Serial version ID of this class. */
	private static final long serialVersionUID = -7062543775771402703L;

	// constructors
	/**
	 * Creates unitialised exception.
	 */
	protected ToolAdapterException()
	{		
	}
	
	/**
	 * Creates tool adapter exception with a diagnostic exception as child exception.
	 * 
	 * @param   diagE           child exception
	 */
	public ToolAdapterException(DiagException diagE)
	{
		// The diagnostic exception is kept as a child that carries the detail. This exception
		// itself only gets the generic MTA0001 message.
		addChild(diagE);
		setDiagMessage(MTA0001);		
	}
}
