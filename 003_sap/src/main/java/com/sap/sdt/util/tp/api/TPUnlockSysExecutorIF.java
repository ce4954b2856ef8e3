/*
 * Declares the unlock step for one system, returning a TPResultIF or throwing TPException.
 */
package com.sap.sdt.util.tp.api;

public interface TPUnlockSysExecutorIF {

	public TPResultIF execute(String sapSystemID) throws TPException;
	
}
