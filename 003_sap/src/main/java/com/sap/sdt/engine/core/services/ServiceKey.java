package com.sap.sdt.engine.core.services;

import com.sap.sdt.engine.core.admin.ServerID;

/**
 * ServiceKey identifies a specific service inside the Tool- or GUI-framework.<br>
 * <br>
 * A ServiceKey consists of:<br>
 * - ID of the server.<br>
 * - Name of the service, e.g. ToolName.<br>
 * - Interface of the service.<br>
 * <br>
 */
public class ServiceKey {
	/**
	 * Holds server ID, name and interface without checks, so any of them may be null.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/services/ServiceKey.java#2 $";

	/**
	 * Constructor for a key without an interface; getInterface returns null.<br>
	 */
	public ServiceKey( ServerID serverID, String name ) {
		this( serverID, name, null );
	}

	/**
	 * Constructor.<br>
	 */
	public ServiceKey( ServerID serverID, String name, Class iface ) {
		this.serverID = serverID;
		this.name = name;
		this.iface = iface;
	}

	/**
	 * Gets the ID of the server.<br>
	 * @return server ID.
	 */
	public ServerID getID() {
		return serverID;
	}

	/**
	 * Gets the name of the service.<br>
	 * @return Name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Gets the interface of the service.<br>
	 * @return Interface of the service.
	 */
	public Class getInterface() {
		return iface;
	}

	private ServerID serverID = null;
	private String name = null;
	/**
	 * equals and hashCode are not overridden, so two keys with equal parts still compare as
	 * different objects.
	 */
	private Class iface = null;
}
