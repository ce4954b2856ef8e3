package com.sap.sdt.engine.core.services.tool;

/**
 * This class contains the information necessary to communicate with a running external tool adapter.<br>
 */
public final class ToolInfo {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/services/tool/ToolInfo.java#2 $";

	/**
	 * Constructor.<br>
	 */
	public ToolInfo( ToolAdapterInfo info, String execPath ) {
		// Host defaults to "localhost" and the port to the adapter's default. The info must be
		// non-null, because it is read here.
		this( info, "localhost", info.getDefaultPort(), execPath, null );
	}

	/**
	 * Constructor.<br>
	 */
	public ToolInfo( ToolAdapterInfo info, int port, String execPath ) {
		this( info, "localhost", port, execPath, null );
	}

	/**
	 * Constructor.<br>
	 */
	public ToolInfo( ToolAdapterInfo info, String host, int port, String execPath ) {
		this( info, host, port, execPath, null );
	}

	/**
	 * Constructor.<br>
	 */
	public ToolInfo( ToolAdapterInfo info, String host, int port, String execPath, String[] arguments ) {
		// get unique identifier
		id = new ToolID();
		this.info = info;
		this.host = host;
		this.port = port;
		this.execPath = execPath;
		this.arguments = arguments;
	}

	/**
	 * Gets the ID of the Tool.<br>
	 * @return The ID of the Tool.
	 */
	public ToolID getID() {
		return id;
	}

	/**
	 * Gets the Parent ToolAdapterInfo.<br>
	 * @return The parent ToolAdapterInfo.
	 */
	public ToolAdapterInfo getAdapterInfo() {
		return info;
	}

	/**
	 * These three delegate to the adapter info and need it to be non-null.
	 */
	public String getAdapterClass() {
		return info.getAdapterClass();
	}

	public String getAdapterName() {
		return info.getAdapterName();
	}

	public String getExecName() {
		return info.getExecName();
	}

	/**
	 * Gets the port on which the Tool accepts requests.<br>
	 * @return The port.
	 */
	public int getPort() {
		return port;
	}

	/**
	 * Gets the host on which the Tool is located.<br>
	 * @return The host.
	 */
	public String getHost() {
		return host;
	}

	/**
	 * Gets the physical location of the tool, e.g. file location, network.<br>
	 * @return The physical location of the Tool.
	 */
	public String getExecPath() {
		return execPath;
	}

	/**
	 * Gets the arguments.<br>
	 * @return Array of arguments.
	 */
	public String[] getArguments() {
		// Returns the stored array itself, which may be null.
		return arguments;
	}

	private ToolID id = null;
	private ToolAdapterInfo info = null;
	private String host = null;
	private int port = -1;
	private String execPath = null;
	private String[] arguments = null;
}
