package com.sap.sdt.tools.sapcontrolws;

import com.sap.sdt.trace.LoggerIF;

import java.io.File;

/**
 * Interface of the factory for the SAP Control Web Service (WS) client.
 */
public interface SapControlWSClientFactoryIF {  
	
	/**
	 * Null libDir keeps whatever client library location is already set.
	 */
	public SapControlWSClientIF getSapControlWSClient(String host, int instanceNR, File libDir, LoggerIF logger) throws SapControlWsException;
	
}
