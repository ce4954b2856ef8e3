/*
 * Chooses which connector implementation callers get, keyed by an upper-cased type string fixed at
 * construction: "RFC" yields the RFC connector and anything else the web-service one.
 */
package com.sap.sdt.lup.snote.connector;

import com.sap.sdt.lup.snote.util.LogonParameter;
import com.sap.sdt.lup.snote.ws.ScwbApiWsConnector;
import com.sap.sdt.trace.LoggerIF;

public class ScwbApiConnectorFactory {
	private static String RFC_CONNECTOR_TYPE = "RFC";
	private static String WS_CONNECTOR_TYPE = "WS";
	private static String DEFAULT_CONNECTOR_TYPE = WS_CONNECTOR_TYPE;
	private static String AVAILABLE_CONNECTOR_TYPES[] = {RFC_CONNECTOR_TYPE, WS_CONNECTOR_TYPE};
	private String connectorType;

	public ScwbApiConnectorFactory() {
		super();
		this.connectorType = DEFAULT_CONNECTOR_TYPE;
	}
	/**
	 * connType must not be null; matching ignores case, so "rfc" is stored as "RFC", while an
	 * unknown value such as "FTP" silently falls back to "WS".
	 */
	public ScwbApiConnectorFactory(String connType) {
		super();
		String upperConnType = connType.toUpperCase();
		boolean valid = false;
		for (int i=0; i< AVAILABLE_CONNECTOR_TYPES.length; i++) {
			if (AVAILABLE_CONNECTOR_TYPES[i].equals(upperConnType)) {
				valid = true;
				break;
			}
		}
		if (valid) {
			this.connectorType = upperConnType;
		} else {
			this.connectorType = DEFAULT_CONNECTOR_TYPE;
		}
	}
	/**
	 * Builds a new connector on each call; nothing is cached between calls.
	 */
	public ScwbApiConnectorIF getScwbApiConnector(LogonParameter logon, LoggerIF log) {
		if (connectorType.equals(RFC_CONNECTOR_TYPE)) {
			return new ScwbApiRfcConnector(logon, log);
		} else if (connectorType.equals(WS_CONNECTOR_TYPE)) {
			return new ScwbApiWsConnector(logon, log);
		}
		return new ScwbApiWsConnector(logon, log);
	}
	public String getConnectorType() {
		return connectorType;
	}
}
