package com.sap.sdt.engine.core.security;

import javax.net.ssl.SSLContext;

/**
 * This Interface should be implemented by all classes that are used 
 * to manage the security infrastructure.
 */
public interface SecurityAdminIF {
	/**
	 * This method returns the SSLContext for this Security Infrastructure.
	 * 
	 * @return the SSLContext created from this Security Infrastructure
	 */
	public SSLContext getSSLContext();
}
