/*
 * Client side of a connection to a server. connect takes a link from Configuration, reaching the
 * server by host and port or along a route string, and turns it to SSL when the link supports it.
 * It then calls open, and the handshake sends CmdConnectInit, executes the server's reply against
 * this connection and sends CmdConnectFinish. A network error or a closed link closes the
 * connection.
 */
package com.sap.sdt.engine.core.communication;

import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.net.CommLinkException;
import com.sap.sdt.util.net.NetworkException;
import com.sap.sdt.util.net.SocketCommLinkIF;
import com.sap.sdt.util.net.ni.NiToolkit;

import java.io.IOException;

public class ServerConnection extends AbstractConnection {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/ServerConnection.java#2 $";

	public void networkError(NetworkException nwE) {
		// The stack trace goes to standard error before the connection is closed.
		nwE.printStackTrace();
		close();
	}

	public void commLinkClosed() {
		close();
	}

	public ServerID connect(String host, int port) throws ServiceException {
		commLink = Configuration.createCommLink();
		try {
			commLink.connect(host, port);
		} catch (NetworkException nwE) {
			throw new ServiceException(nwE);
		}
		sslify();
		open();
		// Returns the serverID field after open returns; it stays null unless setID has been
		// called.
		return serverID;
	}

	/**
	 * Like connect(host, port), but the link goes along a SAP route string, e.g. through a
	 * SAPRouter: "/H/router/S/3299/H/server/S/4711".
	 */
	public ServerID connect(String route) throws ServiceException {
		commLink = Configuration.createCommLink();
		try {
			commLink.connect(NiToolkit.createNiSocket(route,
				Configuration.getLogger(), Configuration.getTracer()));
		} catch (NetworkException nwE) {
			throw new ServiceException(nwE);
		} catch (CommLinkException clE) {
			throw new ServiceException(clE);
		} catch (IOException ioE) {
			// An IOException is not a DiagException, so it is wrapped in JavaException before it
			// becomes a child.
			throw new ServiceException(new JavaException(ioE));
		}
		sslify();
		open();
		return serverID;
	}

	/**
	 * Turns a link of the SSL factory to SSL before the handshake; the plain link stays as it is.
	 */
	private void sslify() throws ServiceException {
		if (commLink instanceof SocketCommLinkIF) {
			try {
				((SocketCommLinkIF) commLink).sslifyClient();
			} catch (CommLinkException clE) {
				// The CommLinkException is not kept; callers see NoClientSSLSupportException as
				// the child instead.
				throw new ServiceException(new NoClientSSLSupportException());
			}
		}
	}

	public void setID(ServerID serverID) {
		this.serverID = serverID;
	}

	public void disconnect() throws ServiceException {
		close();
	}

	protected void handshake() throws ServiceException {
		send(new CmdConnectInit());
		// The reply received from the server is executed with this connection as its consumer,
		// between the two sends.
		receive().execute(this);
		send(new CmdConnectFinish());
	}

	private ServerID serverID = null;

}
