/*
 * Ends the session of the stored client when its button fires. Any action event looks up that
 * client's ClientAdminIF by ID in the SDTServerAdmin singleton and calls exit.
 */
package com.sap.sdt.server.corext.role.controls;

import com.sap.sdt.engine.core.admin.ClientAdminIF;
import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.controls.SDTActionListener;
import com.sap.sdt.server.corext.role.ClientInfo;

/**
 * Listener for the Role Manager refusal control.
 */
class RefuserListener extends SDTActionListener
{
    private ClientInfo clientInfo;

    RefuserListener(ClientInfo clientInfo)
    {
        this.clientInfo = clientInfo;
    }

    public void actionPerformed(SDTActionEvent e)
    {
        SDTServerAdmin sA = SDTServerAdmin.getInstance();
        ClientAdminIF cA = sA.getClientAdmin(clientInfo.getID());
        cA.exit();
    }
}
