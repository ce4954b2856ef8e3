package com.sap.sdt.jspm.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.util.HashMap;
import java.util.Map;

/**
 * The connection data for the SAP Service Marketplace (SMP): the SMP user and the proxy settings.
 * The password is not kept here, so it is never persisted with the data model.
 */
public class SMPConnectionData extends AbstractDataModelElement implements SMPConnectionDataIF {

    private String username = null;

    private boolean proxyEnabled = false;

    private String proxyHost = null;

    private int proxyPort = 0;

    private String proxyUsername = null;

    public SMPConnectionData() {
        super();
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getProxyHost() {
        return proxyHost;
    }

    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    public int getProxyPort() {
        return proxyPort;
    }

    public void setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
    }

    public String getProxyUsername() {
        return proxyUsername;
    }

    public void setProxyUsername(String proxyUsername) {
        this.proxyUsername = proxyUsername;
    }

    public boolean isProxyEnabled() {
        return proxyEnabled;
    }

    public void setProxyEnabled(boolean proxyEnabled) {
        this.proxyEnabled = proxyEnabled;
    }

    /**
     * @see com.sap.sdt.tools.model.AbstractDataModelElement#getPropertyPairs()
     */
    protected Map getPropertyPairs() {
        Map properties = new HashMap();

        properties.put(SMP_USERNAME, "username");
        properties.put(SMP_PROXY_ENABLED, "proxyEnabled");
        properties.put(SMP_PROXY_HOST, "proxyHost");
        properties.put(SMP_PROXY_PORT, "proxyPort");
        properties.put(SMP_PROXY_USERNAME, "proxyUsername");

        return properties;
    }
}
