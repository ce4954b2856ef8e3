/*
 * First handshake command. The client fills in its id, its current version and its lowest accepted
 * version. On execute, the server checks both version ranges, chooses the version to use and
 * registers the client with its connection.
 */
package com.sap.sdt.engine.core.communication;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.admin.ServerAdminIF;
import com.sap.sdt.util.vers.VersionException;
import com.sap.sdt.util.vers.VersionIF;

class CmdConnectInit extends AbstractCmd {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/CmdConnectInit.java#2 $";

	// ---------------------------------------------------------------------
	// class part
	// ---------------------------------------------------------------------

	// ---------------------------------------------------------------------
	// object part
	// ---------------------------------------------------------------------

// -- public -----------------------------------------------------------

	CmdConnectInit() {
		clientID = Configuration.getClientAdmin().getID();

		clntCurVers = Configuration.getCurVers();
		clntLowVers = Configuration.getLowVers();
	}

	public int getType() {
		return CMD_TYPE_CONNECT_INIT;
	}

	public void execute(CmdConsumerIF consumer) throws ServiceException {
		VersionIF svrCurVers = Configuration.getCurVers();
		VersionIF svrLowVers = Configuration.getLowVers();
		VersionIF vers = null;

		try {
			// The server rejects a client whose lowest version is above the server's current one,
			// and also a client whose current version is below the server's lowest one.
			if( svrCurVers.isLower(clntLowVers) ) {
				throw new ServerVersionTooLowException();
			}
			else {
				if( clntCurVers.isLower(svrLowVers) ) {
					throw new ClientVersionTooLowException();
				}
				else {
					// Otherwise the agreed version is the lower of the two current versions as
					// isLower judges them: with server 3 and client 2 the result is 2.
					vers = svrCurVers.isLower(clntCurVers) ?
						svrCurVers : clntCurVers;
				}
			}
		}
		catch( VersionException vE ) {
			throw new MalformedVersionException(vE);
		}

		ServerAdminIF sA = Configuration.getServerAdmin();
		// The cast needs the consumer to be a ClientConnection, which holds on the server side of
		// the handshake.
		ClientConnection connection = (ClientConnection) consumer;

		sA.addClient(clientID);
		sA.setClientVersion(clientID, vers);
		sA.setClientConnection(clientID, connection);
		// Setting the id on the connection lets ClientConnection.handshake look up the version
		// stored just above.
		connection.setID(clientID);
	}

// -- Protected & Private ----------------------------------------------

	private ClientID  clientID    = null;

	private VersionIF clntCurVers = null; // client's current versionID
	private VersionIF clntLowVers = null; // client's minimum versionID

}
