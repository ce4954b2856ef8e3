/*
 * Subclasses supply the trust and key managers, and initSSLContext builds a TLS SSLContext from
 * them with a fresh SecureRandom and stores it in context. getSSLContext returns null until
 * initSSLContext has run, so a subclass must call it, and handle GeneralSecurityException, before
 * the context is used.
 */
package com.sap.sdt.engine.core.security;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public abstract class AbstractSecurityAdmin implements SecurityAdminIF {

	protected AbstractSecurityAdmin() {
	}
	
	public SSLContext getSSLContext() {
		return context;
	}
	
	protected abstract TrustManager[] getTrustManagers();
	
	protected abstract KeyManager[] getKeyManagers();
	
    protected final void initSSLContext() throws GeneralSecurityException { 
    	TrustManager[] tMs = getTrustManagers();
		KeyManager[] kMs = getKeyManagers();
    	SecureRandom secRand = new SecureRandom();
    	context = SSLContext.getInstance("TLS");
    	context.init(kMs, tMs, secRand);
	}
	
	protected SSLContext context = null;
}
