/*
 * Looks up a web service endpoint URL by querying a WSIL listing over HTTP. getWsilXML builds the
 * query URL from host, port and service name. openConnection sends it through the configured proxy
 * with Basic credentials, adding proxy credentials when enabled. XMLAdmin parses the reply, and
 * findEndpointURL walks the tree for an endpoint whose port name marks HTTP. Proxy settings are
 * plain fields read at connection time, so setProxy and setProxyAuth must precede the lookup they
 * should affect.
 */
package com.sap.sdt.util.wsil;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.misc.Base64Codec;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;
import com.sap.sdt.util.xml.XMLSubElementNotFoundException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;

/**
 * Reader for Web Service Inspection Language (WS-Inspection according to WS-I, WSIL according to SAP)
 * 
 */
public class ReadWsil {
	
	// Regular expression, which must match portName elements of the WSIL front end.
	private static final String REGEX_HTTP = ".*HTTP_A_HTTP.*";
	
	/**
	 * Element names walked by findEndpointURL, from the service element through its description
	 * children down to each endpoint's URL and port name.
	 */
	private static final String PORT_NAME = "portName";
	private static final String ENDPOINT_URL = "endpointURL";
	private static final String ENDPOINT = "endpoint";
	private static final String SERVICE_DEFINITION = "serviceDefinition";
	private static final String WSIL_SERVICE = "wsil:service";
	private static final String WSIL_DESCRIPTION = "wsil:description";
	private static final String SAPWSDESC_SAP_WS_DESCRIPTION = "sapwsdesc:sapWSdescription";
	// Part of the SAP WSIL URL.
	private static final String WSIL_URL_PART = "/sap/bc/srt/wsil/?sap-client=000&type=640&if_name=";
		
	private static final String PROT_HTTP = "http";
	private static final String DEFAULT_HOSTNAME = "localhost";
	/**
	 * Host and port used by the no-argument constructor; the port stays a string until the URL is
	 * parsed.
	 */
	private static final String DEFAULT_PORT = "50000";
	
	private Proxy proxy = Proxy.NO_PROXY;
	/**
	 * Proxy credential headers are sent only when this is true and proxyUser is not null.
	 */
	private boolean useProxyAuth = false; 
	private String proxyUser = ""; 
	private String proxyPassword = "";
	
	private String host;
	/**
	 * A non-numeric port is not checked here; the URL constructor later rejects it with
	 * MalformedURLException, which getWsilXML wraps.
	 */
	private String port;
    private LoggerIF log;
	
    /**
     * Constructor with default hostname and port.
     */
	public ReadWsil() {
		this(DEFAULT_HOSTNAME, DEFAULT_PORT);
	}
	
	/**
	 * Constructor
	 * @param host - the host where the WSIL repository of services is.
	 * @param port - the http port of the ICM
	 */
	public ReadWsil(String host, String port) {
		// Supplies a NullLogger, so log is never null on this path.
		this(host, port, new NullLogger());
	}
		
    /**
     * Constructor
     * @param host - the host where the WSIL repository of services is.
     * @param port - the http port of the ICM
     * @param log - the logger for logging WSIL process related information
     */
    public ReadWsil(String host, String port, LoggerIF log) {
        this.host = host;
        this.port = port;
        this.log = log;
    }

	public void setProxy(String host, String port) {
		// Integer.parseInt throws NumberFormatException for a non-numeric port, and
		// InetSocketAddress rejects ports outside 0 to 65535 and tries to resolve the host
		// immediately.
		InetSocketAddress address = new InetSocketAddress(host, Integer.parseInt(port));
		this.proxy = new Proxy(Proxy.Type.HTTP, address);
	}
	
	public void setProxyAuth(boolean useProxyAuth, String proxyUser, String proxyPassword) {
		this.useProxyAuth = useProxyAuth;
		this.proxyUser = proxyUser;
		this.proxyPassword = proxyPassword;
	}
	
	/**
	 * Retrieves the endpoint URL of a service from a WSIL.
	 * @param serviceName - name of the service
	 * @param httpUserName - HTTP user name
	 * @param httpPassword - HTTP password
	 * @return the endpoint
	 * @throws ReadWsilException
	 */    
	public String getWsilXML(String serviceName, String httpUserName, String httpPassword) throws ReadWsilException {
		
		// WSIL information is stored here
		String resultURL = "";
		log.info(getClass(), MsgIdConstants.WSIL_L001, new Object[]{serviceName, host, port, httpUserName});
		try {
			String wsilURL = getWsilUrl(serviceName);
			
			// Opens URL connection
			log.info(getClass(), MsgIdConstants.WSIL_L002, wsilURL);
			URL url = new URL(wsilURL);
		
			// A ReadWsilException raised inside openConnection is not one of the caught types, so
			// it reaches the caller without being logged.
			InputStream inStream = openConnection(url, httpUserName, httpPassword);
			// wraps input stream
			BufferedReader in = new BufferedReader(new InputStreamReader(inStream));
			// creates root element
			XMLElementIF xmlElem = XMLAdmin.createXMLElement(in);
			in.close();
			log.info(getClass(), MsgIdConstants.WSIL_L003, wsilURL);
			// Stays empty when no matching endpoint exists; that case is not treated as an error.
			resultURL = findEndpointURL(xmlElem);
			log.info(getClass(), MsgIdConstants.WSIL_L004, new Object[]{serviceName, resultURL});
		}
		catch (MalformedURLException e) {
			// All three handlers log WSIL_E001 with the service name and message, then wrap the
			// cause so the thrown exception carries the same ID.
			log.error(getClass(), MsgIdConstants.WSIL_E001, new Object[]{serviceName, e.getMessage()});
			throw new ReadWsilException(serviceName, e); //$JL-EXC$
		} 
		catch (IOException e) {
			log.error(getClass(), MsgIdConstants.WSIL_E001, new Object[]{serviceName, e.getMessage()});
			throw new ReadWsilException(serviceName, e); //$JL-EXC$
		} 
		catch (XMLException e) {
			log.error(getClass(), MsgIdConstants.WSIL_E001, new Object[]{serviceName, e.getMessage()});
			throw new ReadWsilException(serviceName, e); //$JL-EXC$
		}
		
		return resultURL;
	}
	
	private String getWsilUrl(String serviceName) {
		String resultURL = "";
		
		resultURL = getProtocol() + "://" + host + ":" + port + WSIL_URL_PART + serviceName;
		
		return resultURL;
	}
	
	private String getProtocol() {
		return PROT_HTTP;
		
	}
	private InputStream openConnection(URL url, String httpUserName, String httpPassword)
		throws ReadWsilException, MalformedURLException, IOException{
		InputStream in = null;
		
		// opens the connection through the configured proxy
		URLConnection urlconnection = url.openConnection(proxy);
		
		// The Authorization header is always set; null arguments become the text "null" in the
		// encoded pair.
		String encodedHttpCredentials = encodeCredentials(httpUserName, httpPassword);
		urlconnection.setRequestProperty("Authorization", encodedHttpCredentials);

		if(useProxyAuth && proxyUser != null) {
			String encodedProxyCredentials = encodeCredentials(proxyUser, proxyPassword);
			urlconnection.setRequestProperty("Proxy-Authorization", encodedProxyCredentials);
			urlconnection.setRequestProperty("Https-Proxy-Authorization", encodedProxyCredentials);
		}
		
		if(urlconnection instanceof HttpURLConnection) {
			HttpURLConnection httpurlconnection = (HttpURLConnection) urlconnection;
			httpurlconnection.setInstanceFollowRedirects(true);
			// For an HTTP error status, getInputStream throws IOException, which getWsilXML logs
			// and wraps.
			httpurlconnection.connect();
			in = httpurlconnection.getInputStream();	
		}else {
			throw new ReadWsilException("msg.wsil.E006", new String[]{url.toExternalForm()});
		}
		
		return in;
	}
	
	private String findEndpointURL(XMLElementIF xmlElem) throws XMLException {
		String resultURL = "";
		
		// gets wsil:service element
		XMLElementIF serviceEl = xmlElem.getElement(WSIL_SERVICE);
		// gets sub-elements
		Iterator<XMLElementIF> serviceIter = serviceEl.getSubElements();
		// The inner break leaves only the endpoint loop, so later description elements are still
		// searched and a later match overwrites the result. The first matching endpoint of the
		// last matching description wins.
		while(serviceIter.hasNext()){
			XMLElementIF descriptionEl = serviceIter.next();
			if(descriptionEl.getName().equals(WSIL_DESCRIPTION)){
				// If a lookup below raises XMLSubElementNotFoundException, the catch drops the
				// whole description, including any endpoints not yet checked.
				try{
					XMLElementIF wsDescEl = descriptionEl.getElement(SAPWSDESC_SAP_WS_DESCRIPTION);
					XMLElementIF serviceDefinitionEl = wsDescEl.getElement(SERVICE_DEFINITION);
					Iterator<XMLElementIF> iter = serviceDefinitionEl.getSubElements();
					while (iter.hasNext()){
						XMLElementIF subElem = iter.next();
						if(subElem.getName().equals(ENDPOINT)){
							XMLElementIF endpointURL = subElem.getElement(ENDPOINT_URL);
							XMLElementIF portNameEl = subElem.getElement(PORT_NAME);
							// A case-sensitive match on the whole content: "X_HTTP_A_HTTP"
							// qualifies, "http_a_http" does not.
							if(portNameEl.getContent().matches(REGEX_HTTP)){
								resultURL = endpointURL.getContent();
								break;
							}
						}
					}
				}
				catch (XMLSubElementNotFoundException e) {
					// descriptions without the expected sub-elements are skipped
				}
			}					
		}
		
		return resultURL;
	}
	
	/**
	 * @param username HTTP user name
	 * @param password HTTP password
	 * @return returns a BASE64 encoded credential string
	 */
	
	public String encodeCredentials(String username, String password) {
	     // Joins user and password with a colon, encodes the platform-default bytes with
	     // Base64Codec, and prefixes "Basic "; for example, "u" and "p" encode the text "u:p".
	     String encoded = new String(Base64Codec.encode((username + ":" + password).getBytes()));
	     String base64encodedCredentials = "Basic " + encoded;
	     
	     return base64encodedCredentials;
	}
	
	/**
	 * Test
	 * @param args
	 */
	public static void main(String[] args) {
		// Runs four lookups inside one try, so the first failure skips the remaining ones.
		ReadWsil rws = new ReadWsil("wsil-host.example", "50000");
		try {
			String user = "DDIC";
			String password = "<password>";
			String endpointUrl = rws.getWsilXML("OCS_API", user, password);
			System.out.println(endpointUrl);
			endpointUrl = rws.getWsilXML("OCS_API_SUGI", user, password);
			System.out.println(endpointUrl);
			endpointUrl = rws.getWsilXML("OCS_API_SUGR", user, password);
			System.out.println(endpointUrl);
			endpointUrl = rws.getWsilXML("SCWB_API", user, password);
			System.out.println(endpointUrl);
		} catch (ReadWsilException e) {
			e.printStackTrace();
		}
	}
}
