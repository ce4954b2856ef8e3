package com.sap.sdt.updcli.settings;

/**
 * Connection settings read by the SMP info providers: proxy, proxy authentication, per-service
 * credentials, endpoints and socket timeout.
 */
public interface InternetSettingsIF {
	
	public String getProxyHost();

	public int getProxyPort();

	public boolean useProxy();

	/**
	 * The successor provider checks this only after useProxy() has returned true.
	 */
	public boolean useProxyAuth();

	public String getProxyAuthUser();

	public String getProxyAuthPass();

	public void setProxyAuthUser(String proxyAuthUser);

	public void setProxyAuthPass(String proxyAuthPass);

	/**
	 * Overwrites the SMP web service endpoint with a new URL.
	 * 
	 * @param endpointURL the new endpoint URL
	 */
	public void setSMPWSEndpointURL(String endpointURL);
	
	
	
	
	public String getAuthUser_a1supWs();
	
	public String getAuthUser_spWs();
	
	public String getAuthUser_scWs();
	
	public String getAuthPass_a1supWs();
	
	public String getAuthPass_spWs();
	
	public String getAuthPass_scWs();
	
	public String getAuthUser_download();
	
	public String getAuthPass_download();
	
	public String getAuthUser_successor();
	
	public String getAuthPass_successor();
	
	public String getEndPoint_a1supWs();
	
	public String getEndPoint_successor();
	
	public String getDefaultEndpoint();

	/**
	 * Get the socket connection timeout in milliseconds for web service calls.
	 * 
	 * @return the timeout in milliseconds
	 */
	public long getSocketConnectionTimout();
	
	/** Set the socket connection timeout in milliseconds for web service calls.
	 * 
	 */
	public void setSocketConnectionTimeout(long timeout);

	
}
