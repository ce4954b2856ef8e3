/*
 * A fixed record of how to start a tool adapter: adapter name, adapter class name, executable name
 * and default port, set once by the constructor and only read through getters. ToolInfo takes the
 * port from here when it is built without one.
 */
package com.sap.sdt.engine.core.services.tool;

/**
 * This class contains all information necessary to open a tool and take it under SDT control<br>
 */
public class ToolAdapterInfo {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/services/tool/ToolAdapterInfo.java#2 $";

	/**
	 * Constructor.<br>
	 */
	public ToolAdapterInfo( String adapterName, String adapterClass, String execName, int defaultPort ) {
		this.adapterName = adapterName;
		this.adapterClass = adapterClass;
		this.execName = execName;
		this.defaultPort = defaultPort;
	}

	public String getAdapterClass() {
		return adapterClass;
	}

	public String getAdapterName() {
		return adapterName;
	}

	public String getExecName() {
		return execName;
	}

	public int getDefaultPort() {
		return defaultPort;
	}

	private String adapterName = null;
	private String adapterClass = null;
	private String execName = null;
	/**
	 * The -1 never shows through, because the only constructor always assigns the port.
	 */
	private int defaultPort = -1;
}
