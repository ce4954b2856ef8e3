/*
 * Base exception for proxy failures in this package. Its constructors are protected, so only
 * subclasses create it, with or without a wrapped DiagException cause.
 */
package com.sap.sdt.engine.core.communication;

import com.sap.sdt.engine.core.EngineException;
import com.sap.sdt.util.diag.DiagException;

public class ProxyException 
	extends 
		EngineException 
	implements
		MsgIdConstants
{

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/communication/ProxyException.java#1 $";

	protected ProxyException()
	{
		super();
	}
	
	protected ProxyException(DiagException diagE)	
	{
		super(diagE);
	}

}
