package com.sap.sdt.j2ee.tools.portsdetector;

import com.sap.sdt.trace.LoggingEnabledIF;

import java.util.HashMap;

/**
 * Detects the Java ports of an instance.
 */
public interface PortsDetectorIF extends LoggingEnabledIF
{
  //////////////////////////////////////////////////////////////////////////////////////////
  // STATIC FIELDS                                                                         /
  //////////////////////////////////////////////////////////////////////////////////////////
  
  /**
   * Revision Control System Info.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/portsdetector/PortsDetectorIF.java#1 $"; //$NON-NLS-1$

  /**
   * The HTTP requests port
   */
  public static final String HTTP_PORT_KEY           = "http";          //$NON-NLS-1$

  /**
   * P4 Port
   */
  public static final String P4_PORT_KEY             = "p4";            //$NON-NLS-1$

  /**
   * TELNET Port
   */
  public static final String TELNET_PORT_KEY         = "telnet";        //$NON-NLS-1$

  /**
   * IIOP Default Port
   */
  public static final String IIOP_PORT_KEY           = "iiop";          //$NON-NLS-1$

  /**
   * Default IIOP Port for Getting an Initial Context
   */
  public static final String IIOP_ICPORT_KEY         = "iiopInitialContext";  //$NON-NLS-1$

  /**
   * Secure Socket Layer Port
   */
  public static final String SSLSOCKET_PORT_KEY      = "sslSocket";     //$NON-NLS-1$

  /**
   * Secure HTTP request port
   */
  public static final String HTTPS_PORT_KEY          = "https";         //$NON-NLS-1$

  /**
   * Secure P4 Port
   */
  public static final String P4SSL_PORT_KEY          = "ssl";           //$NON-NLS-1$

  /**
   * HTTP Tunneling Port
   */
  public static final String HTTP_TUNN_PORT_KEY      = "httpTunneling";   //$NON-NLS-1$

  /**
   * JMS Provider Port
   */
  public static final String JMS_PROV_PORT_KEY       = "jmsProvider";     //$NON-NLS-1$
    
  //////////////////////////////////////////////////////////////////////////////////////////
  // METHODS                                                                               /
  //////////////////////////////////////////////////////////////////////////////////////////

  /**
   * determines all Java ports at once, keyed by the constants above.
   * 
   * @return the ports.
   * 
   * @throws PortsDetectorException if the operation fails.
   */
  public HashMap<String, String> determineJavaPorts() throws PortsDetectorException;
  
  /**
   * determines http port only.
   * 
   * @return the port.
   * 
   * @throws PortsDetectorException if the operation fails.
   */
  public String determineHttpPort() throws PortsDetectorException;

  /**
   * determines P4 port only.
   * 
   * @return the port.
   * 
   * @throws PortsDetectorException if the operation fails.
   */
  public String determineP4Port() throws PortsDetectorException;

  /**
   * determines telnet port only.
   * 
   * @return the port.
   * 
   * @throws PortsDetectorException if the operation fails.
   */
  public String determineTelnetPort() throws PortsDetectorException;

  /**
   * determines IIOP port only.
   * 
   * @return the port.
   * 
   * @throws PortsDetectorException if the operation fails.
   */
  public String determineIiopPort() throws PortsDetectorException;

} // end of interface PortsDetectorIF
