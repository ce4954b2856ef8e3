/*
 * Identifies one Proxy, with the value supplied by Uid. It is the key of ProxyManager's registry
 * and what stands in for providers in call arguments.
 */
package com.sap.sdt.engine.core.communication;

import com.sap.sdt.util.misc.Uid;

public class ProxyID 
	extends 
		Uid
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/communication/ProxyID.java#1 $";

	private static final long serialVersionUID = 3111316944262819032L;  
	
	ProxyID()
	{
		super();
	}
}
