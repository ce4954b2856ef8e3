/*
 * Server end of the link to one client. accept takes an established link, turns it to SSL where
 * the link supports that, and opens it. The handshake then receives a CmdConnectInit, which
 * registers the client and sets its id here, replies with the agreed version, and receives the
 * client's CmdConnectFinish. When the link ends, the client is removed from the server admin
 * unless this side closed first.
 */
package com.sap.sdt.engine.core.communication;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.admin.ServerAdminIF;
import com.sap.sdt.util.net.CommLinkException;
import com.sap.sdt.util.net.CommLinkIF;
import com.sap.sdt.util.net.NetworkException;
import com.sap.sdt.util.net.SocketCommLinkIF;
import com.sap.sdt.util.vers.VersionIF;

public class ClientConnection extends AbstractConnection {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/ClientConnection.java#2 $";

	// ---------------------------------------------------------------------
	// class part
	// ---------------------------------------------------------------------

	// ---------------------------------------------------------------------
	// object part
	// ---------------------------------------------------------------------

// -- CommLinkObserverIF -----------------------------------------------

	public void networkError(NetworkException nwE) {
		nwE.printStackTrace();
		commLinkClosed();
	}

	/**
	 * A link the client closed (its GUI ended or was killed) also removes the client from the
	 * server, as closing its frame does; a link the server closed leaves that to the server.
	 */
	public void commLinkClosed() {
		// Read before close, which clears isRunning: true means this side had not closed yet.
		boolean byClient = isRunning;
		close();
		if (byClient) {
			Configuration.getServerAdmin().removeClient(clientID);
		}
	}

// -- public -----------------------------------------------------------

	public void accept(CommLinkIF commLink) throws ServiceException {
		this.commLink = commLink;
		// A link of the SSL factory (Configuration.createCommLink) is turned to SSL before the
		// handshake; the plain link stays as it is.
		if (commLink instanceof SocketCommLinkIF) {
			try {
				((SocketCommLinkIF) commLink).sslifyServer();
			} catch (CommLinkException clE) {
				throw new ServiceException(new NoServerSSLSupportException());
			}
		}
		open();
	}

	/**
	 * Closes the connection to the client.
	 */
	public void disconnect() {
		close();
	}

	public void setID(ClientID clientID) {
		this.clientID = clientID;
	}

	public ClientID getID() {
		return clientID;
	}

// -- Protected & Private ----------------------------------------------

	protected void handshake() throws ServiceException {
		try {
			// The first command received runs against this connection; a CmdConnectInit sets
			// clientID, which the version lookup below needs.
			receive().execute(this);
		}
		catch(ServiceException sE) {
			// The failure goes to the client in a CmdConnectReply and is then rethrown, so accept
			// fails too.
			send(new CmdConnectReply(sE));
			throw sE;
		}

		ServerAdminIF admin = Configuration.getServerAdmin();
		VersionIF version = admin.getClientVersion(clientID);
		send(new CmdConnectReply(version));

		// The client's closing command runs here and registers the client's admin with the server.
		receive().execute(this);
	}

	private ClientID clientID = null;

}
