/*
 * Holds the port settings of a Java engine instance's dispatcher node as a data-model element.
 * Each port getter returns an explicitly set value if there is one and otherwise builds a default
 * from the owning engine instance's ID, so the instance must be supplied through the constructor
 * or setEngineInstance before any default can be produced. setServerPort keeps a compound value
 * and copies its port into one of the explicit fields, chosen by protocol. getPropertyPairs and
 * getDescendantPairs give the base class the element names paired with the fields that store them.
 */
package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Represents the dispatcher node for J2EEEngine Instance
 * 
 */
public class J2EEEngineDispatcherNode extends AbstractDataModelElement
        implements J2EEEngineDispatcherNodeIF, DataModelTraceIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/J2EEEngineDispatcherNode.java#1 $";
    
    /**
     * Each default port is this prefix, the instance ID and the two-character suffix of the
     * service joined as strings; with instance ID "12" the HTTP default is "5" + "12" + "00" =
     * "51200". The result is never checked as a number or range.
     */
    public static final String DEFAULT_PORT_PREFIX = "5";
    public static final String HTTP_PORT_SUFFIX = "00";
    public static final String IIOP_ICP_PORT_SUFFIX = "02";
    public static final String IIOP_PORT_SUFFIX = "07";
    public static final String JMS_PROV_PORT_SUFFIX = "10";
    public static final String P4_PORT_SUFFIX = "04";
    public static final String P4_HTTPTUN_PORT_SUFFIX = "05";
    public static final String P4SSL_PORT_SUFFIX = "06";
    public static final String SSL_PORT_SUFFIX = "01";
    public static final String SSLSOCK_PORT_SUFFIX = "03";
    public static final String TELNET_PORT_SUFFIX = "08";

    /**
     * Each port field stays null until it is set, and null tells the matching getter to fall back
     * to the ID-based default.
     */
    private String p4Port;
    private String telnetPort;
    private String iiopICPort;
    private String iiopPort;
    private String jmsProvPort;
    private String p4HttpTunPort;
    private String p4SslPort;
    private String sslPort;
    private String sslSockPort;
    private String httpPort;
    /**
     * Owning instance whose ID feeds every default port; while it is null, every port without an
     * explicit value is null.
     */
    private J2EEEngineInstanceIF engineInstance;
    /**
     * Raw compound value as passed to setServerPort, kept unparsed.
     */
    private String serverPort;

    public J2EEEngineDispatcherNode()
    {
        super();
    }

    /**
     * The Constructor Parameters
     * @param intstance
     */
    public J2EEEngineDispatcherNode(J2EEEngineInstanceIF intstance)
    {
        engineInstance = intstance;
    }

    /**
     * Returns the explicit HTTP port, or the computed default when none is set; setting the field
     * back to null brings the default back.
     */
    public String getHttpPort()
    {
        if (httpPort == null)
            return getHttpPortDefaults();
        return httpPort;
    }

    protected String getHttpPortDefaults()
    {
        // Without an instance and its ID no default exists, so null is returned instead of a
        // string such as "5null00".
        if (getEngineInstance() == null || getEngineInstance().getInstanceID() == null)
            return null;
        return DEFAULT_PORT_PREFIX + getEngineInstance().getInstanceID() + HTTP_PORT_SUFFIX;
    }

    /**
     * return port used for internal (inter cluster) communication between ICPServer java process
     * and real dispatcher
     */
    public String getIiopICPort()
    {
        if (iiopICPort == null)
            return getIiopICPortDefaults();
        return iiopICPort;
    }

    protected String getIiopICPortDefaults()
    {
        if (getEngineInstance() == null || getEngineInstance().getInstanceID() == null)
            return null;
        // Suffix "02" gives "51202" for instance ID "12"; the other default methods differ only in
        // their suffix.
        return DEFAULT_PORT_PREFIX + getEngineInstance().getInstanceID() + IIOP_ICP_PORT_SUFFIX;
    }

    public String getIiopPort()
    {
        if (iiopPort == null)
            return getIiopPortDefaults();
        return iiopPort;
    }

    protected String getIiopPortDefaults()
    {
        if (getEngineInstance() == null || getEngineInstance().getInstanceID() == null)
            return null;
        return DEFAULT_PORT_PREFIX + getEngineInstance().getInstanceID() + IIOP_PORT_SUFFIX;
    }

    public String getJmsProvPort()
    {
        if (jmsProvPort == null)
            return getJmsProvPortDefaults();
        return jmsProvPort;
    }

    protected String getJmsProvPortDefaults()
    {
        if (getEngineInstance() == null || getEngineInstance().getInstanceID() == null)
            return null;
        return DEFAULT_PORT_PREFIX + getEngineInstance().getInstanceID() + JMS_PROV_PORT_SUFFIX;
    }

    public String getP4HttpTunPort()
    {
        if (p4HttpTunPort == null)
            return getP4HttpTunPortDefaults();
        return p4HttpTunPort;
    }

    protected String getP4HttpTunPortDefaults()
    {
        if (getEngineInstance() == null || getEngineInstance().getInstanceID() == null)
            return null;
        return DEFAULT_PORT_PREFIX + getEngineInstance().getInstanceID() + P4_HTTPTUN_PORT_SUFFIX;
    }

    public String getP4Port()
    {
        if (p4Port == null)
            return getP4PortDefaults();
        return p4Port;
    }

    protected String getP4PortDefaults()
    {
        if (getEngineInstance() == null || getEngineInstance().getInstanceID() == null)
            return null;
        return DEFAULT_PORT_PREFIX + getEngineInstance().getInstanceID() + P4_PORT_SUFFIX;
    }

    public String getP4SslPort()
    {
        if (p4SslPort == null)
            return getP4SslPortDefaults();
        return p4SslPort;
    }

    protected String getP4SslPortDefaults()
    {
        if (getEngineInstance() == null || getEngineInstance().getInstanceID() == null)
            return null;
        return DEFAULT_PORT_PREFIX + getEngineInstance().getInstanceID() + P4SSL_PORT_SUFFIX;
    }

    public String getSslPort()
    {
        if (sslPort == null)
            return getSslPortDefaults();
        return sslPort;
    }

    protected String getSslPortDefaults()
    {
        if (getEngineInstance() == null || getEngineInstance().getInstanceID() == null)
            return null;
        return DEFAULT_PORT_PREFIX + getEngineInstance().getInstanceID() + SSL_PORT_SUFFIX;
    }

    public String getSslSockPort()
    {
        if (sslSockPort == null)
            return getSslSockPortDefaults();
        return sslSockPort;
    }

    protected String getSslSockPortDefaults()
    {
        if (getEngineInstance() == null || getEngineInstance().getInstanceID() == null)
            return null;
        return DEFAULT_PORT_PREFIX + getEngineInstance().getInstanceID() + SSLSOCK_PORT_SUFFIX;
    }

    public String getTelnetPort()
    {
        if (telnetPort == null)
            return getTelnetPortDefaults();
        return telnetPort;
    }

    protected String getTelnetPortDefaults()
    {
        if (getEngineInstance() == null || getEngineInstance().getInstanceID() == null)
            return null;
        return DEFAULT_PORT_PREFIX + getEngineInstance().getInstanceID() + TELNET_PORT_SUFFIX;
    }

    /**
     * Setters store the value as given with no validation; passing null clears the override so the
     * getter computes the default again.
     */
    public void setHttpPort(String port)
    {
        httpPort = port;

    }

    public void setIiopICPort(String port)
    {
        iiopICPort = port;
    }

    public void setIiopPort(String port)
    {
        iiopPort = port;
    }

    public void setJmsProvPort(String port)
    {
        jmsProvPort = port;
    }

    public void setP4HttpTunPort(String port)
    {
        p4HttpTunPort = port;
    }

    public void setP4Port(String port)
    {
        p4Port = port;
    }

    public void setP4SslPort(String port)
    {
        p4SslPort = port;
    }

    public void setSslPort(String port)
    {
        sslPort = port;
    }

    public void setSslSockPort(String port)
    {
        sslSockPort = port;
    }

    public void setTelnetPort(String port)
    {
        telnetPort = port;
    }

    public J2EEEngineInstanceIF getEngineInstance()
    {
        return engineInstance;
    }

    /**
     * @param instanceIF
     */
    public void setEngineInstance(J2EEEngineInstanceIF instanceIF)
    {
        // Defaults are computed on each getter call, not cached, so replacing the instance changes
        // every port that has no explicit value.
        engineInstance = instanceIF;
    }

    /**
     * @see com.sap.sdt.tools.model.AbstractDataModelElement#getPropertyPairs()
     */
    protected Map getPropertyPairs()
    {
        // Builds a new map on each call, pairing each element-name constant with the field that
        // holds it; SERVLET_PORT carries the name "P4Port" and maps to p4Port.
        Map properties = new HashMap();
        properties.put(SERVLET_PORT, "p4Port");
        properties.put(TELNET_PORT, "telnetPort");
        properties.put(IIOP_ICPORT, "iiopICPort");
        properties.put(IIOP_PORT, "iiopPort");
        properties.put(JMS_PROV_PORT, "jmsProvPort");
        properties.put(P4_HTTPTUN_PORT, "p4HttpTunPort");
        properties.put(P4SSL_PORT, "p4SslPort");
        properties.put(SSL_PORT, "sslPort");
        properties.put(SSL_SOCK_PORT, "sslSockPort");
        properties.put(HTTP_PORT, "httpPort");
        return properties;
    }

    protected Map getDescendantPairs()
    {
        // Starts from the new map returned by getPropertyPairs, so adding serverPort here leaves
        // that method's result unchanged; serverPort appears only among the descendant pairs.
        Map properties = getPropertyPairs();
        properties.put(SERVER_PORT, "serverPort");
        return properties;
    }

    /**
     * Returns the serverPort.
     * @return String
     */
    public String getServerPort()
    {
        // Returns the raw compound value only, never rebuilt from the individual port fields.
        return serverPort;
    }

    /**
     * Sets the serverPort.
     * @param serverPort The serverPort to set
     */
    public void setServerPort(String serverPort)
    {
        // The raw value is stored before parsing, so it is kept even when parsing yields no usable
        // protocol or port.
        this.serverPort = serverPort;
        Properties ports = CompoundParameters.parseCompoundValue(serverPort);
        String protocol = ports.getProperty("PROT");
        String port = ports.getProperty("PORT");
        // Both keys must be present; otherwise only serverPort changes.
        if (protocol != null && port != null) {
            // Protocol matching ignores case, and HTTP, P4, IIOP and TELNET each overwrite one
            // explicit port field; for example PROT "http" with PORT "50000" makes getHttpPort
            // return "50000" whatever the instance ID. Any other protocol is ignored.
            if (protocol.equalsIgnoreCase("HTTP")) {
                trc.info(getClass(), "HTTP port is {0}", port);
                setHttpPort(port);
            } else if (protocol.equalsIgnoreCase("P4")) {
                trc.info(getClass(), "P4 port is {0}", port);
                setP4Port(port);
            } else if (protocol.equalsIgnoreCase("IIOP")) {
                trc.info(getClass(), "IIOP port is {0}", port);
                setIiopPort(port);
            } else if (protocol.equalsIgnoreCase("TELNET")) {
                trc.info(getClass(), "TELNET port is {0}", port);
                setTelnetPort(port);
            }
        }
    }

}
