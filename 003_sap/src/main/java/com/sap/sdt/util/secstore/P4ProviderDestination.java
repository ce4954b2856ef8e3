package com.sap.sdt.util.secstore;

/**
 * P4 Provider defines where we can access a J2EE engine and the correct logon info.
 * 
 *
 */
public class P4ProviderDestination {
	
    private String sid;
    private String provUrl;
    private String user;
    private String password;
    /**
     * The first constructor sets this to "" so the getter does not return null for that path.
     */
    private String logonPasswordSource;
    
    /**
     * Constructor.
     * 
     * @param pSid System id (only informative)
     * @param pProviderUrl P4 provider URL (host:port)
     * @param pUser j2ee Admin user
     * @param pPwd j2ee Admin password
     */
	public P4ProviderDestination(String pSid, String pProviderUrl, String pUser, String pPwd) {
       // sid is stored only for getSid and takes no part in the connection.
       sid = pSid;
       provUrl = pProviderUrl;
       user = pUser;
       password = pPwd;
       logonPasswordSource = "";
	}

    /**
     * Constructor.
     * 
     * @param pSid System id (only informative)
     * @param pProviderUrl P4 provider URL (host:port)
     * @param pUser j2ee Admin user
     * @param pPwd j2ee Admin password
     * @param pPwdSource logon password source
     */
    public P4ProviderDestination(String pSid, String pProviderUrl, String pUser, String pPwd, String pPwdSource) {
       sid = pSid;
       provUrl = pProviderUrl;
       user = pUser;
       password = pPwd;
       logonPasswordSource = pPwdSource;
    }

    /**
     * Access Sid.
     */
    public String getSid() {
        return sid;
    }
    
    public String getHostName() {
    	// Text before the first ':', e.g. "myhost:50004" gives "myhost"; with no colon the whole
    	// URL is returned.
    	return provUrl.split(":")[0];
    }
    
	/**
	 * Returns the P4 provider URL.
	 */
	public String getProviderURL() {
		return provUrl;
	}
	
	/**
	 * Access User.
	 */
	public String getUser() {
		return user;
	}
	
	/**
	 * Access Password.
	 */
	public String getPassword() {
		return password;
	}	
	
	/**
	 * Set Password.
	 */
	public void setPassword(String password) {
		// Later JNDI logons through this destination use the new password.
		this.password = password;
	}	
	
    public String getLogonPasswordSource() {
        return logonPasswordSource;
    }
    
    public void setLogonPasswordSource(String logonPasswordSource) {
        this.logonPasswordSource = logonPasswordSource;
    }    
}
