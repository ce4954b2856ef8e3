package com.sap.sdt.jspm.model;

/**
 * Specifies the connection data  for system management projekt
 *  
 */
public interface SMPConnectionDataIF {

    /** RCS Information */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/model/SMPConnectionDataIF.java#1 $";

    /** Specifiere für SMP-Username. */
    public static final String SMP_USERNAME = "username";

    /** Specifiere für SMP-ProxyEnabled. */
    public static final String SMP_PROXY_ENABLED = "proxyEnabled";

    /** Specifiere für SMP-ProxyHost. */
    public static final String SMP_PROXY_HOST = "proxyHost";

    /** Specifiere für SMP-ProxyPort. */
    public static final String SMP_PROXY_PORT = "proxyPort";

    /** Specifiere für SMP-ProxyUsername. */
    public static final String SMP_PROXY_USERNAME = "proxyUsername";

    /**
     * @return Returns the username.
     */
    String getUsername();

    /**
     * @param username
     *            The username to set.
     */
    void setUsername(String username);

    /**
     * @return Returns the proxyHost.
     */
    String getProxyHost();

    /**
     * @param proxyHost
     *            The proxyHost to set.
     */
    void setProxyHost(String proxyHost);

    /**
     * @return Returns the proxyPort.
     */
    int getProxyPort();

    /**
     * @param proxyPort
     *            The proxyPort to set.
     */
    void setProxyPort(int proxyPort);

    /**
     * @return Returns the proxyUsername.
     */
    String getProxyUsername();

    /**
     * @param proxyUsername
     *            The proxyUsername to set.
     */
    void setProxyUsername(String proxyUsername);

    /**
     * @return Returns the proxyEnabled.
     */
    boolean isProxyEnabled();

    /**
     * @param proxyEnabled
     *            The proxyEnabled to set.
     */
    void setProxyEnabled(boolean proxyEnabled);
}
