/*
 * Contract for a service that has a protocol identifier and turns request text into response text.
 */
package com.sap.sdt.server.core.http;

public interface TCPBasedComService {
	public String getProtocolIdentifier();
	public String handleRequest(String in, int bytes, String httpVersion);
}
