package com.sap.sdt.lup.lc;

import com.sap.sdt.trace.LoggerIF;

public class OcsApiConnectorFactory {
	
	
	//available communication channel types for ocs-api access
	private static String RFC_CONNECTOR_TYPE = "RFC"; 
	private static String WS_CONNECTOR_TYPE = "WS";
	
	//default connector type
	private static String DEFAULT_CONNECTOR_TYPE = WS_CONNECTOR_TYPE;
	
	//available connector types
	private static String[] AVAILABLE_CONNECTOR_TYPES = {
		RFC_CONNECTOR_TYPE, 
		WS_CONNECTOR_TYPE
	}; 
	
	//factory member variables 
	private String connectorType;
	
	/**
	 * Constructor using the default connection type WS_CONNECTOR_TYPE
	 */
	public OcsApiConnectorFactory() {
		this.connectorType = DEFAULT_CONNECTOR_TYPE;
	}

	/**
	 * Constructor using a valid connection type; unknown types fall back to the default
	 */
	public OcsApiConnectorFactory(String connType) {
		//parameter check 
		boolean valid = false;
		// A null type throws NullPointerException here. Case is ignored, so "ws" is stored as
		// "WS".
		String upperConnType = connType.toUpperCase();
		for (int i=0; i<AVAILABLE_CONNECTOR_TYPES.length; i++) {
			if (AVAILABLE_CONNECTOR_TYPES[i].equals(upperConnType)) {
				valid = true;
				break;
			}
		}
		// Unknown types, such as "HTTP", fall back to the default instead of failing.
		if (valid)
			this.connectorType = upperConnType;
		else
			this.connectorType = DEFAULT_CONNECTOR_TYPE;
	}
	
	/**
	 * Method to create specific connectors 
	 */
	public OcsApiWsConnector getOcsApiConnector(LogonParameter logon, LoggerIF log) {
	
		if (connectorType.equals(WS_CONNECTOR_TYPE))
			return new OcsApiWsConnector(logon, log);
		else
			return new OcsApiWsConnector(logon, log);
		
	}
	
	/**
	 * Method returning the connector type of the factory instance
	 */
	public String getConnectorType() {
		// Always upper case and either "RFC" or "WS".
		return connectorType;
	}
}
