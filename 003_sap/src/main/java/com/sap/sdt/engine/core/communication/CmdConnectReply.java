/*
 * The server's answer in the handshake: either a failure, or the server's admin together with the
 * agreed version. When it runs on the client, a failure is rethrown so the client's connect fails.
 * Otherwise it registers the server admin Service with the connection and records the server, its
 * connection, its admin and the version in the client admin.
 */
package com.sap.sdt.engine.core.communication;

import com.sap.sdt.engine.core.admin.ClientAdminIF;
import com.sap.sdt.engine.core.admin.ServerAdminIF;
import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.util.vers.VersionIF;

class CmdConnectReply extends AbstractCmd {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/CmdConnectReply.java#2 $";

	// ---------------------------------------------------------------------
	// class part
	// ---------------------------------------------------------------------

	// ---------------------------------------------------------------------
	// object part
	// ---------------------------------------------------------------------

// -- public -----------------------------------------------------------

	CmdConnectReply(VersionIF version) throws ServiceException {
		this.version = version;

		ServerAdminIF admin = Configuration.getServerAdmin();
		service  = ServiceManager.getService(admin);
		serverID = admin.getID();
	}

	/**
	 * Failure reply: no service or server id is set, because execute throws before it would use
	 * them.
	 */
	CmdConnectReply(ServiceException reason) {
		this.reason = reason;
		failed = true;
	}

	public int getType() {
		return CMD_TYPE_CONNECT_REPLY;
	}

	public void execute(CmdConsumerIF consumer) throws ServiceException {
		if( failed ) {
			throw reason;
		}
		else {
			service = ServiceManager.register(service, consumer);
			ServerAdminIF sA = (ServerAdminIF) service.getProvider();
			ClientAdminIF cA = Configuration.getClientAdmin();
			// The cast needs the consumer to be a ServerConnection, the client's end of the link.
			ServerConnection connection = (ServerConnection) consumer;

			cA.addServer(serverID);
			cA.setServerConnection(serverID, connection);
			cA.setServerAdmin(serverID, sA);
			cA.setServerVersion(serverID, version);
			connection.setID(serverID);
		}
	}

// -- Protected & Private ----------------------------------------------

	private ServerID  serverID = null;
	private Service   service  = null;

	private VersionIF version  = null;
	private boolean   failed   = false;

	private ServiceException reason = null;   // exception thrown by server

}
