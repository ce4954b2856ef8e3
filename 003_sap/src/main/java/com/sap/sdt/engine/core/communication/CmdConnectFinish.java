/*
 * Last handshake command, built on the client and run on the server. The constructor wraps the
 * client's admin in a Service and records the client's id. execute registers that Service with the
 * receiving connection and stores the resulting provider as that client's admin in the server
 * admin.
 */
package com.sap.sdt.engine.core.communication;

import com.sap.sdt.engine.core.admin.ClientAdminIF;
import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.admin.ServerAdminIF;

class CmdConnectFinish extends AbstractCmd {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/CmdConnectFinish.java#2 $";

	// ---------------------------------------------------------------------
	// class part
	// ---------------------------------------------------------------------

	// ---------------------------------------------------------------------
	// object part
	// ---------------------------------------------------------------------

// -- public -----------------------------------------------------------

	CmdConnectFinish() throws ServiceException {
		ClientAdminIF admin = Configuration.getClientAdmin();
		service  = ServiceManager.getService(admin);
		clientID = admin.getID();
	}

	public int getType() {
		return CMD_TYPE_CONNECT_FINISH;
	}

	public void execute(CmdConsumerIF consumer) throws ServiceException {
		// register returns the Service to use from here on; its provider is what the server calls
		// to reach the client admin.
		service = ServiceManager.register(service, consumer);
		ClientAdminIF cA = (ClientAdminIF) service.getProvider();

		ServerAdminIF sA = Configuration.getServerAdmin();
		sA.setClientAdmin(clientID, cA);
	}

// -- Protected & Private ----------------------------------------------

	private ClientID clientID = null;
	private Service  service  = null;

}
