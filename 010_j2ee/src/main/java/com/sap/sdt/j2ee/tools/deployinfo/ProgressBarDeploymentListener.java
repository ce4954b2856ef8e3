/*
 * Drives a progress bar from deployment events: each event that reports a finished item raises a
 * running count and updates the bar with a message built from that count and the bar's maximum.
 * AbstractDeploymentManager.initialiseDeployNumber calls setNumberDeployItems so the maximum is
 * set before events arrive.
 */
package com.sap.sdt.j2ee.tools.deployinfo;

import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentEvent;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentListenerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.dialog.ProgressBar;
import com.sap.sdt.util.diag.MessageProvider;

public class ProgressBarDeploymentListener implements DeploymentListenerIF, MsgIdConstants {
	
	protected static TracerIF trc = TracerAdmin.getTracer();
	
	private ProgressBar progressBar = null;
	
	/**
	 * Never reset, so a listener reused for another run keeps counting from its earlier total.
	 */
	private int numberDeployedItems = 0;
	
	public ProgressBarDeploymentListener(ProgressBar progressBar) {
		super();
		this.progressBar = progressBar;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentListenerIF#deploymentActionPerformed(com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentEvent)
	 */
	public void deploymentActionPerformed(DeploymentEvent ev) {
		// action type 2 and event type 1 mark a finished deployment of one item
		if(ev.hasSource() && ev.getActionType() == 2 && ev.getEventType() == 1){
			numberDeployedItems++;
			// Parameters are the count and the maximum, e.g. the third finished item of 10 gives
			// {"3", "10"}.
			String deployStatusMsgText = MessageProvider.getMessage(MSG_NUMER_DEPLOYED, new String[] {
					String.valueOf(numberDeployedItems), String.valueOf(this.progressBar.getMaxValue()) });
			progressBar.update(numberDeployedItems, deployStatusMsgText);
		}

	}

	public void setNumberDeployItems(int numberDeployItems) {
		this.progressBar.setMaxValue(numberDeployItems);
		
	}

}
