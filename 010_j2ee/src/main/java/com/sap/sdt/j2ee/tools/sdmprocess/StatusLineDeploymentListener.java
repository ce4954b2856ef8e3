/*
 * Shows the status message of deployment events on a status line, ignoring events that have no
 * source or no message.
 */
package com.sap.sdt.j2ee.tools.sdmprocess;

import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentEvent;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentListenerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.dialog.StatusLine;

/*
 * Listener for the status line UI.
 */
public class StatusLineDeploymentListener implements DeploymentListenerIF {

	protected static TracerIF trc = TracerAdmin.getTracer();

    /**
     * Set once by the constructor and never replaced.
     */
    private StatusLine statusLine = null;

    /**
     * @param statusLine the status line to update with deployment status messages
     */
    public StatusLineDeploymentListener(StatusLine statusLine) {
        this.statusLine = statusLine;
    }

    /**
     * @see com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentListenerIF#deploymentActionPerformed(com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentEvent)
     */
    public void deploymentActionPerformed(DeploymentEvent event) {
        // Events without a source are dropped, and a null message leaves the status line showing
        // its previous text rather than clearing it.
        if (event.hasSource()) {
            String message = event.getStatusMessage();
            if (message != null) {
                statusLine.update(event.getStatusMessage());
            }
        }
    }
}
