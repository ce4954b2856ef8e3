/*
 * Serializable holder of a factory interface name and two URL arrays. The constructor sets both
 * arrays to empty, so the URL getters return non-null arrays unless a setter is given null. The
 * setters keep the caller's array reference.
 */
package com.sap.sdt.engine.core.services;

import java.io.Serializable;
import java.net.URL;

public final class ClientPart implements Serializable {

	public ClientPart() {
		fileUrls = new URL[0];
		httpUrls = new URL[0];
	}
	
	public void setFactoryInterface(String factory) {
		this.factory = factory;
	}
	
	public String getFactoryInterface() {
		return factory;
	}
	
	public void setFileUrls(URL[] fileUrls) {
		this.fileUrls = fileUrls;
	}
	
	public void setHttpUrls(URL[] httpUrls) {
		this.httpUrls = httpUrls;
	}
	
	public URL[] getFileURLs() {
		return fileUrls;
	}
	
	public URL[] getHttpUrls() {
		return httpUrls;
	}
	
	private String factory = null;
	private URL[] fileUrls = null;
	private URL[] httpUrls = null;
}
