/*
 * Declares the dispatcher-node view of the configuration model: element names for each port,
 * getters for the ten service ports, and access to the owning engine instance and the compound
 * server port. J2EEEngineDispatcherNode implements it and derives any unset port from the instance
 * ID.
 */
package com.sap.sdt.j2ee.model;

/**
 * Interface represents that part of Configuration Model which is related to J2EE
 * dispatcher configuration
 * 
 */
public interface J2EEEngineDispatcherNodeIF {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/J2EEEngineDispatcherNodeIF.java#1 $";
    /**
     * Constants
     */
    public static final String SERVLET_PORT = "P4Port";
    public static final String TELNET_PORT = "TelnetPort";
    public static final String HTTP_PORT = "HttpPort";
    public static final String IIOP_ICPORT = "IiopICPort";
    public static final String IIOP_PORT = "IiopPort";
    public static final String JMS_PROV_PORT = "JmsProvPort";
    public static final String P4_HTTPTUN_PORT = "P4HttpTunPort";
    public static final String P4SSL_PORT = "P4SslPort";
    public static final String SSL_PORT = "SslPort";
    public static final String SSL_SOCK_PORT = "SslSockPort";
    /**
     * The implementation lists this name only among its descendant pairs, not its property pairs.
     */
    public static final String SERVER_PORT="ServerPort";
    /**
     * @return p4Port.
     */
    public String getP4Port();

    /**
     * @return telnetPort.
     */
    public String getTelnetPort();

    /**
     * @return iiopICPort.
     */
    public String getIiopICPort();

    /**
     * @return iiopPort.
     */
    public String getIiopPort();

    /**
     * @return jmsProvPort.
     */
    public String getJmsProvPort();

    /**
     * @return p4HttpTunPort.
     */
    public String getP4HttpTunPort();

    /**
     * @return p4SslPort.
     */
    public String getP4SslPort();

    /**
     * @return sslPort.
     */
    public String getSslPort();

    /**
     * @return sslSockPort.
     */
    public String getSslSockPort();

    /**
     * @return httpPort.
     */
    public String getHttpPort();

    /**
     * The implementation computes every default port from this instance's ID.
     */
    public J2EEEngineInstanceIF getEngineInstance();

    /**
     * @param engineInstance
     */
    public void setEngineInstance(J2EEEngineInstanceIF engineInstance);

    public String getServerPort();

    /**
     * The implementation also parses this value and overwrites the HTTP, P4, IIOP or TELNET port
     * that its protocol names.
     */
    public void setServerPort(String string);

}
