/*
 * Declares the lock step for one system, returning a TPResultIF or throwing TPException.
 */
package com.sap.sdt.util.tp.api;

public interface TPLockSysExecutorIF {

	public TPResultIF execute(String sapSystemID) throws TPException;
	
}
