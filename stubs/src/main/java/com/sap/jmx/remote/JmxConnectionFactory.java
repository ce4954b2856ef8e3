// Stand-in for the engine's JMX connection factory (com.sap.jmx.remote.JmxConnectionFactory), written from
// its caller 014_j710 sysinfo.licensing.LicenseService. The application server is not rebuilt, so there
// is no remote MBean server: the connection given is the one of this Java VM's platform MBean server,
// which registers no engine MBeans (no licensing service is found there; nothing about licences is
// answered in its place).
package com.sap.jmx.remote;

import java.lang.management.ManagementFactory;
import java.util.Properties;

import javax.management.MBeanServerConnection;

public final class JmxConnectionFactory {

    private JmxConnectionFactory() {
    }

    public static MBeanServerConnection getMBeanServerConnection(String serviceUrl, Properties properties) {
        return ManagementFactory.getPlatformMBeanServer();
    }
}
