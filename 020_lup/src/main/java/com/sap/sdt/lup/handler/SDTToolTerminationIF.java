package com.sap.sdt.lup.handler;

/** 
 * This interface describes the properties of tool termination events.
 */

public interface SDTToolTerminationIF {
	
	/**
	 * @return true if the termination occurred on a tool's request, 
	 * false otherwise (e.g. crash ) 
	 */
	boolean wasNormal();
}
