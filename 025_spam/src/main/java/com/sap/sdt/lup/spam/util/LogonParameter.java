package com.sap.sdt.lup.spam.util;

import com.sap.sdt.util.main.MinimalFileSystemIF;

/**
 * Logon and web service settings for one system. The client defaults to "000" and the language to
 * "EN"; every other field is null until set.
 */
public class LogonParameter {
	
    private String sid;	

    private String hostName;

    private String instanceNumber;

    /**
     * The defaults for client and language are why isConfigured does not check these two fields.
     */
    private String client = "000";

    private String userName;

	private String password;	

    private String language = "EN";
    
    private String wsApplPath;    

    private String wsRequestURL;
    
    private String wsPort;
    
    private String wsURL;
    
    /**
     * The timeout, like the port, is kept as a string. No parsing or range check happens here, so
     * a non-numeric value is passed on unchanged.
     */
    private String wsTimeOut;
    
    /**
     * The file system handler takes no part in isConfigured.
     */
    private MinimalFileSystemIF handlerFs;
    

	/**
	 * @return <code>true</code> if the parameters are enough to be configured
	 */
	public boolean isConfigured ()
	{ 
		// Only SID, host name, instance number, user name and password are required. The web
		// service fields, the timeout and handlerFs may stay unset. Only null fails this check; an
		// empty string counts as set.
		return sid!=null && hostName != null && instanceNumber != null && userName != null && password != null ;
	}

	/**
	 * @param client The client to set.
	 */
	public void setClient(String client) {
		this.client = client;
	}

	/**
	 * @param hostName The hostName to set.
	 */
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	/**
	 * @param instanceNumber The instanceNumber to set.
	 */
	public void setInstanceNumber(String instanceNumber) {
		this.instanceNumber = instanceNumber;
	}

	/**
	 * @param language The language to set.
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * @param password The password to set.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @param sid The sid to set.
	 */
	public void setSid(String sid) {
		this.sid = sid;
	}

	/**
	 * @param userName The userName to set.
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	/**
	 * @param wsApplPath The wsApplPath to set.
	 */
	public void setWsApplPath(String wsApplPath) {
		this.wsApplPath = wsApplPath;
	}
	
	/**
	 * @param wsPort The wsPort to set.
	 */
	public void setWsPort(String wsPort) {
		this.wsPort = wsPort;
	}
	
	
	/**
	 * @return Returns the client.
	 */
	public String getClient() {
		return client;
	}	

	/**
	 * @return Returns the hostName.
	 */
	public String getHostName() {
		return hostName;
	}

	/**
	 * @return Returns the instanceNumber.
	 */
	public String getInstanceNumber() {
		return instanceNumber;
	}

	/**
	 * @return Returns the language.
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * @return Returns the password.
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @return Returns the sid.
	 */
	public String getSid() {
		return sid;
	}

	/**
	 * @return Returns the userName.
	 */
	public String getUserName() {
		return userName;
	}
	
	/**
	 * @return Returns the wsApplPath
	 */
	public String getWsApplPath() {
		return wsApplPath;
	}
	
	/**
	 * @return Returns the wsPort
	 */
	public String getWsPort() {
		return wsPort;
	}

	/**
	 * @return Returns the handlerFs.
	 */
	public MinimalFileSystemIF getHandlerFs() {
		return handlerFs;
	}
	
	/**
	 * @param handlerFs The handlerFs to set.
	 */
	public void setHandlerFs(MinimalFileSystemIF handlerFs) {
		this.handlerFs = handlerFs;
	}

	/**
	 * @return Returns the wsTimeOut.
	 */
	public String getWsTimeOut() {
		return wsTimeOut;
	}
	
	/**
	 * @param wsTimeOut The wsTimeOut to set.
	 */
	public void setWsTimeOut(String wsTimeOut) {
		this.wsTimeOut = wsTimeOut;
	}

	/**
	 * @return Returns the wsURL.
	 */
	public String getWsURL() {
		return wsURL;
	}

	/**
	 * @param wsURL The wsURL to set.
	 */
	public void setWsURL(String wsURL) {
		this.wsURL = wsURL;
	}

	/**
	 * @return Returns the wsRequestURL.
	 */
	public String getWsRequestURL() {
		return wsRequestURL;
	}

	/**
	 * @param wsRequestURL The wsRequestURL to set.
	 */
	public void setWsRequestURL(String wsRequestURL) {
		this.wsRequestURL = wsRequestURL;
	}
}
