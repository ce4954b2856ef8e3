/*
 * Reads the Java ports of one server instance from configuration through ConfigUtilsIF and caches
 * them in a name-to-port map. determineJavaPorts fills the map once through determinePortsFromCM.
 * That method derives a dispatcher id from the instance id and queries the http, p4, telnet, iiop
 * and jms_provider services in that order. The single-port getters return entries from the cached
 * map and call determineJavaPorts only when the map is absent or lacks their key. The http service
 * stores several ports in one value, which parseHttpPorts and updatePort split into plain and ssl
 * entries.
 */
package com.sap.sdt.j630.portsdetector;

import com.sap.sdt.j2ee.tools.configutils.BatchConfigException;
import com.sap.sdt.j2ee.tools.configutils.ConfigUtilsIF;
import com.sap.sdt.j2ee.tools.portsdetector.AbstractPortsDetector;
import com.sap.sdt.j2ee.tools.portsdetector.PortsDetectorException;
import com.sap.sdt.j2ee.tools.portsdetector.PortsDetectorProperties;

import java.util.HashMap;
import java.util.regex.Pattern;

public class PortsDetector630 extends AbstractPortsDetector {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/portsdetector/PortsDetector630.java#1 $";

	/**
	 * Source of every service property read here; it is supplied by the factory and is never
	 * replaced.
	 */
	private ConfigUtilsIF cfgUtils = null;
	/**
	 * Cache shared by all getters, null until the first determineJavaPorts call; its keys are
	 * http, https, p4, ssl, httpTunneling, telnet, iiop, iiopInitialContext, sslSocket and
	 * jmsProvider.
	 */
	private HashMap<String, String> ports  = null;
	
	private static final String HTTP_SERVICE_NAME = "http";
	private static final String HTTP_PORT_PROP_NAME = "Ports";
	
	private static final String P4_SERVICE_NAME = "p4";
	private static final String P4_PORT_PROP_NAME = "port";
	private static final String SSL_PORT_PROP_NAME = "ssl";
	private static final String HTTPTUN_PORT_PROP_NAME = "httptunneling";
	
	private static final String TELNET_SERVICE_NAME = "telnet";
	private static final String TELNET_PORT_PROP_NAME = "port";
	
	private static final String IIOP_SERVICE_NAME = "iiop";
	private static final String IIOP_PORT_PROP_NAME = "port";
	private static final String IIOP_ICPORT_PROP_NAME = "initialContextPort";
	private static final String SSLSOCK_PORT_PROP_NAME = "ssl_socket";
	
	private static final String JMS_SERVICE_NAME = "jms_provider";
	private static final String JMS_PORT_PROP_NAME = "/tcp";

	/**
	 * parseHttpPorts builds a regex character class from these parenthesis characters, so the
	 * value is split on any run of them.
	 */
	private static final String HTTP_PORTS_DELIMITER = ")(";

	public PortsDetector630(PortsDetectorProperties pdp, ConfigUtilsIF cfgUtils) {
		super(pdp);
		this.cfgUtils = cfgUtils;
	}
	
	public HashMap<String, String> determineJavaPorts() throws PortsDetectorException {
		trc.entering(this.getClass(), "determineJavaPorts");
		// The lookup runs only while the field is null, so later calls return the same map without
		// querying configuration again.
		if (ports==null) {
			ports = new HashMap<String, String>();
			// determinePortsFromCM writes into the field just assigned and returns that same map,
			// so the reassignment keeps one object.
			ports = determinePortsFromCM();
		}
		trc.exiting(this.getClass());
		return ports;
	}

	public String determineHttpPort() throws PortsDetectorException {
		trc.entering(this.getClass(), "determineHttpPort");
		// A missing key only leads to determineJavaPorts, which reloads nothing once the map
		// exists, so this can still return null.
		if (ports==null || ports.get("http")==null) {
			determineJavaPorts();
		}
		trc.exiting(this.getClass());
		return ports.get("http");
	}
	
	public String determineP4Port() throws PortsDetectorException {
		trc.entering(this.getClass(), "determineP4Port");
		if (ports==null || ports.get("p4")==null) {
			determineJavaPorts();
		}
		trc.exiting(this.getClass());
		return ports.get("p4");
	}
	
	public String determineTelnetPort() throws PortsDetectorException {
		trc.entering(this.getClass(), "determineTelnetPort");
		if (ports==null || ports.get("telnet")==null) {
			determineJavaPorts();
		}
		trc.exiting(this.getClass());
		return ports.get("telnet");
	}
	
	public String determineIiopPort() throws PortsDetectorException {
		trc.entering(this.getClass(), "determineIiopPort");
		if (ports==null || ports.get("iiop")==null) {
			determineJavaPorts();
		}
		trc.exiting(this.getClass());
		return ports.get("iiop");
	}
	
	private HashMap<String, String> determinePortsFromCM() throws PortsDetectorException {
		if (ports==null) {
			ports = new HashMap<String, String>();
		}
		// For example, instance id 12 gives dispatcher id 1200, and that id is used for every
		// service queried below.
		int dispatcherId = calculateDispatcherId(getInstanceId());
		
		// http(s) ports
		try {
			getLogger().info(this.getClass(), MsgIdConstants.PORTS_DETECTOR_630_001, HTTP_SERVICE_NAME);
			// Element i of the returned array is taken as the value of the i-th requested name;
			// here only the single Ports value is passed to the parser.
			String[] httpPorts = parseHttpPorts(cfgUtils.getServiceProperties(HTTP_SERVICE_NAME, dispatcherId, new String[]{HTTP_PORT_PROP_NAME})[0]);
			ports.put("http", httpPorts[0]);
			getLogger().info(this.getClass(), MsgIdConstants.PORTS_DETECTOR_630_002, ports.get("http"));
			ports.put("https", httpPorts[1]);
			getLogger().info(this.getClass(), MsgIdConstants.PORTS_DETECTOR_630_003, ports.get("https"));
		} catch (BatchConfigException bce) {
			// Each failing service stops the remaining lookups and is reported under the same key
			// 004, with the service name and dispatcher id as arguments.
			throw new PortsDetectorException(MsgIdConstants.PORTS_DETECTOR_630_004, bce, new String[]{HTTP_SERVICE_NAME, dispatcherId+""});
		}

		// p4, ssl and http tunneling ports
		try {
			getLogger().info(this.getClass(), MsgIdConstants.PORTS_DETECTOR_630_001, P4_SERVICE_NAME);
			// The three names are read in one call, so indexes 0, 1 and 2 must match the order p4,
			// ssl, httpTunneling.
			String[] p4ServicePorts = cfgUtils.getServiceProperties(P4_SERVICE_NAME, dispatcherId, new String[]{P4_PORT_PROP_NAME, SSL_PORT_PROP_NAME, HTTPTUN_PORT_PROP_NAME});
			ports.put("p4", p4ServicePorts[0]);
			getLogger().info(this.getClass(), MsgIdConstants.PORTS_DETECTOR_630_006, ports.get("p4"));
			ports.put("ssl", p4ServicePorts[1]);
			getLogger().info(this.getClass(), MsgIdConstants.PORTS_DETECTOR_630_007, ports.get("ssl"));
			ports.put("httpTunneling", p4ServicePorts[2]);
			getLogger().info(this.getClass(), MsgIdConstants.PORTS_DETECTOR_630_008, ports.get("httpTunneling"));
		} catch (BatchConfigException bce) {
			throw new PortsDetectorException(MsgIdConstants.PORTS_DETECTOR_630_004, bce, new String[]{P4_SERVICE_NAME, dispatcherId+""});
		}

		// telnet port
		try {
			getLogger().info(this.getClass(), MsgIdConstants.PORTS_DETECTOR_630_001, TELNET_SERVICE_NAME);
			String telnetPort = cfgUtils.getServiceProperties(TELNET_SERVICE_NAME, dispatcherId, new String[]{TELNET_PORT_PROP_NAME})[0];
			ports.put("telnet", telnetPort);
			getLogger().info(this.getClass(), MsgIdConstants.PORTS_DETECTOR_630_005, ports.get("telnet"));
		} catch (BatchConfigException bce) {
			throw new PortsDetectorException(MsgIdConstants.PORTS_DETECTOR_630_004, bce, new String[]{TELNET_SERVICE_NAME, dispatcherId+""});
		}
		
		// iiop, iiop initial context and ssl socket port 
		try {
			getLogger().info(this.getClass(), MsgIdConstants.PORTS_DETECTOR_630_001, IIOP_SERVICE_NAME);
			String[] iiopServicePorts = cfgUtils.getServiceProperties(IIOP_SERVICE_NAME, dispatcherId, new String[]{IIOP_PORT_PROP_NAME, IIOP_ICPORT_PROP_NAME, SSLSOCK_PORT_PROP_NAME});
			ports.put("iiop", iiopServicePorts[0] );
			getLogger().info(this.getClass(), MsgIdConstants.PORTS_DETECTOR_630_009, ports.get("iiop"));
			ports.put("iiopInitialContext", iiopServicePorts[1]);
			getLogger().info(this.getClass(), MsgIdConstants.PORTS_DETECTOR_630_010, ports.get("iiopInitialContext"));
			ports.put("sslSocket", iiopServicePorts[2]);
			getLogger().info(this.getClass(), MsgIdConstants.PORTS_DETECTOR_630_011, ports.get("sslSocket"));
		} catch (BatchConfigException bce) {
			throw new PortsDetectorException(MsgIdConstants.PORTS_DETECTOR_630_004, bce, new String[]{IIOP_SERVICE_NAME, dispatcherId+""});
		}
		
		// Retrieve JMS provider port
		try {
			getLogger().info(this.getClass(), MsgIdConstants.PORTS_DETECTOR_630_001, JMS_SERVICE_NAME);
			String jmsProvPort =cfgUtils.getServiceProperties(JMS_SERVICE_NAME, dispatcherId, new String[]{JMS_PORT_PROP_NAME})[0];
			ports.put("jmsProvider", jmsProvPort);
			getLogger().info(this.getClass(), MsgIdConstants.PORTS_DETECTOR_630_012, ports.get("jmsProvider"));
		} catch (BatchConfigException bce) {
			throw new PortsDetectorException(MsgIdConstants.PORTS_DETECTOR_630_004, bce, new String[]{JMS_SERVICE_NAME, dispatcherId+""});
		}
		
		return ports;
	}

	private int calculateDispatcherId(String instancePrefix) {
		// Appends two zeros to the instance id and parses the result, so 12 becomes 1200; a
		// non-numeric or too-long id throws NumberFormatException.
		return (new Integer(instancePrefix+"00")).intValue();
	}
	
	private String[] parseHttpPorts(String portsValue) throws PortsDetectorException {
		trc.info(this.getClass(), "Parsing http property with value {0}", portsValue);
		String[] httpPorts = new String[2];

		// The delimiter minus its last character is a closing parenthesis, so the class covers
		// both parentheses; a value like (Port:50000,Type:http)(Port:50001,Type:ssl) splits into
		// an empty string and two segments.
		Pattern pattern = Pattern.compile("([\\"+HTTP_PORTS_DELIMITER+"\\"+HTTP_PORTS_DELIMITER.substring(0,HTTP_PORTS_DELIMITER.length()-1)+"]+)");
		String[] currentPorts = pattern.split(portsValue.trim());
		for (int i=0; i<currentPorts.length; i++) {
			// Empty pieces, such as the one produced by a leading parenthesis, are skipped.
			if (currentPorts[i]!=null && currentPorts[i].length()!=0) {
				updatePort(httpPorts, currentPorts[i]);
				// Scanning stops once both slots are filled; if either type never appears, its
				// slot stays null in the result.
				if (httpPorts[0]!=null && httpPorts[1]!=null) {
					break;
				}
			}
		}

		return httpPorts;
	}
	
	private void updatePort(String[] httpPorts, String currentPort) throws PortsDetectorException {
		// Expects Port:<n>,Type:<t> with Type last; Port:50000,Type:http gives type http and
		// number 50000, while a segment without a comma throws StringIndexOutOfBoundsException.
		String portType = currentPort.substring(currentPort.indexOf("Type:")+("Type:").length());
		String portNumber = currentPort.substring(currentPort.indexOf("Port:")+("Port:").length(), currentPort.indexOf(","));
		if (portType.equals("http")) {
			httpPorts[0] = portNumber;
		} else if (portType.equals("ssl")) {
			httpPorts[1] = portNumber;
		} else {
			// Any type other than http or ssl aborts parsing, naming the type, the service and the
			// property.
			throw new PortsDetectorException(MsgIdConstants.PORTS_DETECTOR_630_013, new String[]{portType, HTTP_SERVICE_NAME, HTTP_PORT_PROP_NAME});
		}
	}
}
