/*
 * Holds the connection settings for the web service calls: proxy host, port and login, a user and
 * password for each of five services, one endpoint URL and a socket timeout in milliseconds. The
 * constructor copies a single user and password into all five service pairs, and the per-service
 * setters can then overwrite them one by one. All three endpoint getters read the same endpointURL
 * field, so setSMPWSEndpointURL redirects them together. useProxy and useProxyAuth work out from
 * the stored proxy fields whether a proxy and its login should be configured.
 */
package com.sap.sdt.updcli.settings;

public class InternetSettings implements InternetSettingsIF {

	
	//Properties to connect to the proxy
	private String proxyHost;
	/**
	 * -1 marks an unset port; useProxy returns false while the port holds this value, even if a
	 * host is set.
	 */
	private int proxyPort = -1;
	private String proxyAuthUser;
	private String proxyAuthPass;
	private String authUser_a1supWs;
	private String authPass_a1supWs;
	private String authUser_spWs;
	private String authPass_spWs;
	private String authUser_scWs;
	private String authPass_scWs;
	private String authUser_download;
	private String authPass_download;
	private String authUser_successor;
	private String authPass_successor;
	
	private static String WS_ENDPOINT = "https://smp-services.example/app(bD1lbiZjPTAwMQ==)/bc/bsp/spn/swdc/slm/accessctrl.do";
	/**
	 * Default timeout in milliseconds: 300000 ms is 300 seconds, or five minutes.
	 */
	private static long WS_DEFAULT_TIMEOUT = 300000;
	
	/**
	 * Starts at the built-in default and is read by every endpoint getter below; only
	 * setSMPWSEndpointURL changes it.
	 */
	private String endpointURL = WS_ENDPOINT;

	/**
	 * Package-private and mutable; read through getSocketConnectionTimout and replaced by
	 * setSocketConnectionTimeout.
	 */
	long socketConnectionTimeout = WS_DEFAULT_TIMEOUT;

	public long getSocketConnectionTimout() {
		return this.socketConnectionTimeout;
	}

	@Override
	public void setSocketConnectionTimeout(long socketConnectionTimeout) {
		this.socketConnectionTimeout = socketConnectionTimeout;
		
	}
	
	@Override
	public void setSMPWSEndpointURL( String endpointURL) {
					
		this.endpointURL = endpointURL;	
	}
	
	@Override
	public String getDefaultEndpoint() {
		
		return this.endpointURL;
	}
	
	/**
	 * Returns the same URL as getDefaultEndpoint and getEndPoint_successor; no service has an
	 * endpoint of its own.
	 */
	@Override
	public String getEndPoint_a1supWs() {
		
		return this.endpointURL;
	}
	
	@Override
	public String getEndPoint_successor() {
		
		return this.endpointURL;
	}

	@Override
	public String getAuthPass_successor() {
	  
	  return authPass_successor;
	}

	@Override
  public String getAuthUser_successor() {
	  
	    return authUser_successor;
  }
	
	public void setProxyHost(String proxyHost) {
		
		this.proxyHost = proxyHost;
	}
	
	public void setProxyPort(int proxyPort) {
		
		this.proxyPort = proxyPort;
	}
	
	public String getAuthPass_a1supWs() {
	    return authPass_a1supWs;
    }

	public void setAuthPass_a1supWs(String authPass_a1supWs) {
	    this.authPass_a1supWs = authPass_a1supWs;
    }

	public String getAuthPass_spWs() {
  	    return authPass_spWs;
    }

	public void setAuthPass_spWs(String authPass_spWs) {
	    this.authPass_spWs = authPass_spWs;
    }

	public String getAuthUser_a1supWs() {
	    return authUser_a1supWs;
    }

	public void setAuthUser_a1supWs(String authUser_a1supWs) {
	    this.authUser_a1supWs = authUser_a1supWs;
    }

	public String getAuthUser_spWs() {
  	    return authUser_spWs;
    }

	public String getAuthPass_download() {
	    return authPass_download;
    }

	public void setAuthPass_download(String authPass_download) {
	    this.authPass_download = authPass_download;
    }

	public String getAuthUser_download() {
	    return authUser_download;
    }

	public void setAuthUser_download(String authUser_download) {
	    this.authUser_download = authUser_download;
    }
	
	public void setAuthUser_spWs(String authUser_spWs) {
	    this.authUser_spWs = authUser_spWs;
    }

	public String getAuthPass_scWs() {
	    return authPass_scWs;
    }

	public void setAuthPass_scWs(String authPass_scWs) {
	    this.authPass_scWs = authPass_scWs;
    }

	public String getAuthUser_scWs() {
	    return authUser_scWs;
    }

	public void setAuthUser_scWs(String authUser_scWs) {
	    this.authUser_scWs = authUser_scWs;
    }

	public String getProxyHost() {
  	    return proxyHost;
    }

	public int getProxyPort() {
  	    return proxyPort;
    }

	public String getProxyAuthUser() {
        return proxyAuthUser;
    }
	
	public String getProxyAuthPass() {
        return proxyAuthPass;
    }
	
	public void setProxyAuthUser(String proxyAuthUser) {
        this.proxyAuthUser = proxyAuthUser;
    }
	
	public void setProxyAuthPass(String proxyAuthPass) {
        this.proxyAuthPass = proxyAuthPass;
    }
	
	/**
	 * Whether or not to use a proxy for the SMP access.
	 */
	public boolean useProxy() {
	  // Both conditions must hold: a null host or port -1 turns the proxy off. An empty host
	  // string with port 8080 still gives true, since only null is tested.
	  if (proxyHost != null && proxyPort != -1) {
	    return true;
	  } else {
	    return false;
	  }
	}
	
	/**
	 * Whether or not to use authentication for the proxy.
	 */
    public boolean useProxyAuth() {
	    // A null or empty value for either the user or the password turns proxy authentication
	    // off; for example, a set user with an empty password gives false.
	    boolean result = (proxyAuthUser != null && !proxyAuthUser.equals("") 
	    		&& proxyAuthPass != null && !proxyAuthPass.equals(""));
	    
	    return result;
    }
	
	/**
	 * Takes one account for all five services; a service that needs a different account gets it
	 * through its setters after construction. Passing -1 as proxyPort makes useProxy false.
	 */
	public InternetSettings(String proxyHost,
	                        int proxyPort,
	                        String proxyAuthUser,
	                        String proxyAuthPass,
	                        String authUser,
	                        String authPass) {
		
		this.proxyHost = proxyHost;
		this.proxyPort = proxyPort;
		this.authUser_successor = authUser;
		this.authUser_download = authUser;
		this.authUser_scWs = authUser;
		this.authUser_spWs = authUser;
		this.authUser_a1supWs = authUser;
		this.authPass_successor = authPass;
		this.authPass_download = authPass;
		this.authPass_scWs = authPass;
		this.authPass_spWs = authPass;
		this.authPass_a1supWs = authPass;
		this.proxyAuthUser = proxyAuthUser;
		this.proxyAuthPass = proxyAuthPass;
	}

}
