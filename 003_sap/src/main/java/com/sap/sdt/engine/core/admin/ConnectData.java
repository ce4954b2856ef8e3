package com.sap.sdt.engine.core.admin;

/**
 * This class collects all information for a connection.
 */
public final class ConnectData {
    
	/** The repository update. */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/admin/ConnectData.java#1 $";

	/** Connection type not yet known. */
	public final static int CONNECT_TYPE_UNKNOWN = -1;

	/** Connection over host/port. */
	public final static int CONNECT_TYPE_HOST = 0;
	    
	/** Connection over route string. */
	public final static int CONNECT_TYPE_ROUTE = 1;
	    
	/**
	 * Initialize a new connection data.
	 */
	public ConnectData() {}
	    
	/**
	 * Initialize a new connection data for host and port.
	 * 
	 * @param host		host name
	 * @param port		port number
	 */
	public ConnectData(String host, int port) {
		this.host = host;
		this.port = port;
		// Type becomes HOST only for a non-null host. This constructor leaves hostSet and portSet
		// false, so later setters treat both as unset.
		if (host != null) {
			type = CONNECT_TYPE_HOST;
		}
	}
	    
	/**
	 * Initialize a new connection data with a route string.
	 * 
	 * @param route		route string
	 */
	public ConnectData(String route) {
		this.route = route;
		// Type becomes ROUTE even for a null route; getRoute then returns an empty string.
		type = CONNECT_TYPE_ROUTE;
	}
	    
	/**
	 * Get the type of this connection data.
	 * 
	 * @return		connection type
	 */
	public int getType() {
		return type;
	}
	    
	/**
	 * Set host for this connection data.
	 * 
	 * @param host		host
	 */
	public void setHost(String host) {
		this.host = host;
		if (host != null) {
			hostSet = true;
		}
		// Type switches to HOST only after both host and port have been set through the setters. A
		// null host never counts. Example: setPort(3201), then setHost("a") gives HOST.
		if (hostSet && portSet) {
			type = CONNECT_TYPE_HOST;
		}
	}
	    
	/**
	 * Get host of this connection data.
	 *
	 * @return		host
	 */
	public String getHost() {
		// Falls back to the default host, initially "localhost", when no host is set.
		return host != null ? host : defaultHost;
	}
	    
	/**
	 * Set port for this connection data.
	 * 
	 * @param port		port
	 */
	public void setPort(int port) {
		this.port = port;
		portSet = true;
		if (hostSet) {
			type = CONNECT_TYPE_HOST;
		}
	}
	    
	/**
	 * Get port of this connection data.
	 *
	 * @return		port
	 */
	public int getPort() {
		// -1 means unset. Example: port -1 with default 50000 returns 50000; with both unset the
		// result is -1.
		return port != -1 ? port : defaultPort;
	}
	    
	/**
	 * Set route for this connection data.
	 * 
	 * @param route		route
	 */
	public void setRoute(String route) {
		this.route = route;
		// Overrides HOST; a later setPort switches back to HOST if a host was set.
		type = CONNECT_TYPE_ROUTE;
	}
	    
	/**
	 * Get route of this connection data.
	 *
	 * @return		route 
	 */
	public String getRoute() {
		return route != null ? route : "";
	}
	 
	/**
	 * Get a default host name.
	 * 
	 * @return		host name
	 */
	public String getDefaultHost() {
	    return defaultHost;
	}
	 
	/**
	 * Set a default host name. If none was set, use standard: "localhost".
	 * 
	 * @param host		host name
	 */
	public void setDefaultHost(String host) {
	    defaultHost = host;
	}
	    
	/**
	 * Get a default port number.
	 * 
	 * @return		port number
	 */
	public int getDefaultPort() {
	    return defaultPort;
	}
	    
	/**
	 * Set a default port number.
	 * 
	 * @param port		port number
	 */
	public void setDefaultPort(int port) {
	    defaultPort = port;
	}
	    
	/** Host name of the server. */
	private String host			= null;
	/** Port number of the server. */
	private int port			= -1;
	/** Route string for this connection. */
	private String route		= null;
	/** Default host name. Standard is "localhost". */
	private String defaultHost	= "localhost";
	/** Default port number. Standard is -1. */
	private int defaultPort		= -1;
	/** Type of this connection data. */
	private int type			= CONNECT_TYPE_UNKNOWN;

	/** Is host set? */
	private boolean hostSet = false;
	/** Is port set? */
	private boolean portSet = false;
}
