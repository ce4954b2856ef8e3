/*
 * Declares cofile creation for a request, with or without a system ID.
 */
package com.sap.sdt.util.tp.api;

public interface TPCreateCofileExecutorIF {

	public TPResultIF execute(String tpRequestNumber) throws TPException;

	public TPResultIF execute(String sapSystemID, String tpRequestNumber) throws TPException;
	
}
