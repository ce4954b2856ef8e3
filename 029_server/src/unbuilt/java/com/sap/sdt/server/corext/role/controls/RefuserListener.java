package com.sap.sdt.server.corext.role.controls;

import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.controls.SDTActionListener;
import com.sap.sdt.server.corext.role.ClientInfo;

/**
 * The listener for an action of the refuser screen to disconnect from the client.
 * Note, that the created object is not longer useable after this.
 */
class RefuserListener extends SDTActionListener {

  /**
   * Creates a new refuser action listener.
   * @param info The refused client.
   */
  RefuserListener(ClientInfo info) {
    // This is the client that actionPerformed disconnects and removes.
    clientInfo = info;
  }

  /**
   * Refuses the user request, disconnects and removes the client.
   * @param e The action event.
   */
  public void actionPerformed(SDTActionEvent e) {
    // get instance of SDTServerAdmin
    SDTServerAdmin admin = SDTServerAdmin.getInstance();

    // The connection is looked up by client ID and closed before the client is removed, because
    // removal ends the lookup by that ID.
    admin.getClientConnection(clientInfo.getID()).disconnect();

    // remove the client from the list of clients of the admin
    admin.removeClient(clientInfo.getID());
  }

  // refused client
  private ClientInfo clientInfo = null;

}
