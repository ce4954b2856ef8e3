/*
 * Holds the system, credential and web-service endpoint values for one logon as plain mutable
 * fields, and the setters do no validation. OcsApiWsConnector.logon reads the host, instance
 * number, port, application path and handler file system from it. It then writes the built
 * endpoint back through setWsURL, so one instance acts as shared state across calls. isConfigured
 * and hasMaxDbmCredentials let callers check which groups of values are filled before use.
 */
package com.sap.sdt.lup.lc;

import com.sap.sdt.util.main.MinimalFileSystemIF;

public class LogonParameter {

	private String sid;
	private String hostName;
	private String instanceNumber;
	/**
	 * Defaults to client 000; calling setClient with null replaces this default rather than
	 * restoring it.
	 */
	private String client = "000";
	private String logonUserName;
	private String logonPassword;
	private String osUserName;
	private String osPassword;
    private String dbmUserName;
    private String dbmPassword;
    private String maxDbmUserName;
    private String maxDbmPassword;
	/**
	 * Defaults to EN until setLanguage is called.
	 */
	private String language = "EN";
    private String wsApplPath;
    private String wsPort;
    /**
     * Stays null until a caller or OcsApiWsConnector.logon sets it, and logon fills it on the
     * first call; once set, later logons use it as is and ignore port and path.
     */
    private String wsURL;
	private String wsTimeOut;
    /**
     * When non-null, the connector falls back to a fixed port and to the host-agent application
     * path instead of the instance-based defaults.
     */
    private MinimalFileSystemIF handlerFs;

    public LogonParameter() {
	}

	/**
	 * Checks only for null in sid, host, instance number, logon user and password, so empty
	 * strings pass; OS, DBM and web-service fields are not checked.
	 */
	public boolean isConfigured() {
		return (sid != null
				&& hostName != null
				&& instanceNumber != null
				&& logonUserName != null
				&& logonPassword != null);
	}

    /**
     * True only when both values are non-null; the plain DBM user and password are not considered.
     */
    public boolean hasMaxDbmCredentials() {
        return (maxDbmUserName != null
                && maxDbmPassword != null);
    }

    public void setClient(String client) {
		this.client = client;
	}

    public void setHostName(String hostName) {
		this.hostName = hostName;
	}

    public void setInstanceNumber(String instanceNumber) {
		this.instanceNumber = instanceNumber;
	}

    public void setLanguage(String language) {
		this.language = language;
	}

    public void setLogonPassword(String logonPassword) {
		this.logonPassword = logonPassword;
	}

    public void setSid(String sid) {
		this.sid = sid;
	}

    public void setLogonUserName(String logonUserName) {
		this.logonUserName = logonUserName;
	}

    public void setWsApplPath(String wsApplPath) {
        this.wsApplPath = wsApplPath;
    }

    public void setWsPort(String wsPort) {
        this.wsPort = wsPort;
    }

    public void setOsUserName(String osUserName) {
        this.osUserName = osUserName;
    }

    public void setOsPassword(String osPassword) {
        this.osPassword = osPassword;
    }

    public void setDbmUserName(String dbmUserName) {
        this.dbmUserName = dbmUserName;
    }

    public void setDbmPassword(String dbmPassword) {
        this.dbmPassword = dbmPassword;
    }

    public void setMaxDbmUserName(String maxDbmUserName) {
        this.maxDbmUserName = maxDbmUserName;
    }

    public void setMaxDbmPassword(String maxDbmPassword) {
        this.maxDbmPassword = maxDbmPassword;
    }

    public void setHandlerFs(MinimalFileSystemIF handlerFs) {
        this.handlerFs = handlerFs;
    }

    public void setWsTimeOut(String wsTimeOut) {
        this.wsTimeOut = wsTimeOut;
    }

    public void setWsURL(String wsURL) {
        this.wsURL = wsURL;
    }

    public String getClient() {
		return client;
	}

    public String getHostName() {
		return hostName;
	}

    public String getInstanceNumber() {
		return instanceNumber;
	}

    public String getLanguage() {
		return language;
	}

    public String getLogonPassword() {
		return logonPassword;
	}

    public String getSid() {
		return sid;
	}

    public String getLogonUserName() {
		return logonUserName;
	}

    public String getOsUserName() {
        return osUserName;
    }

    public String getOsPassword() {
        return osPassword;
    }

    public String getDbmUserName() {
        return dbmUserName;
    }

    public String getDbmPassword() {
        return dbmPassword;
    }

    public String getMaxDbmUserName() {
        return maxDbmUserName;
    }

    public String getMaxDbmPassword() {
        return maxDbmPassword;
    }

    public String getWsApplPath() {
        return wsApplPath;
    }

    public String getWsPort() {
        return wsPort;
    }

    public MinimalFileSystemIF getHandlerFs() {
        return handlerFs;
    }

    public String getWsTimeOut() {
        return wsTimeOut;
    }

    public String getWsURL() {
        return wsURL;
    }
}
