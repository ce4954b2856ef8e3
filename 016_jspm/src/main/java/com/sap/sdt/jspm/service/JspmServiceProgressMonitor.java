/*
 * Forwards deployment progress from a DeployProgressCounter built on a deployment queue to an
 * SDTExecutionProgressObserverIF. Each event passed to sendProgress reports the counter's current
 * and total units and, when present, the event message as progress details.
 */
package com.sap.sdt.jspm.service;

import com.sap.sdt.jspm.deployment.deploy.DeployProgressCounter;
import com.sap.sdt.jspm.deployment.deploy.JSPMDeploymentEvent;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.usecaseexec.context.SDTExecutionProgressObserverIF;

public class JspmServiceProgressMonitor extends DeployProgressCounter {

  private static final TracerIF trc = TracerAdmin.getTracer();
  private SDTExecutionProgressObserverIF deploymentProgress;

  /**
   * A null observer is accepted; it is traced once as a warning here and every later progress
   * update is skipped.
   */
  public JspmServiceProgressMonitor(DeploymentQueueIF queue, SDTExecutionProgressObserverIF stepProgress) {
    super(queue);
    deploymentProgress = stepProgress;
    if (deploymentProgress == null) {
      trc.warning(getClass(), "Null progress observer. No progress will be reported.");
    }
  }

  
  @Override
  protected void sendProgress(JSPMDeploymentEvent event) {
    if (deploymentProgress != null) {
      String message = event.getMessage();
      int currentUnits = getCurrentUnits();
      int totalUnits = getTotalUnits();
      trc.debug(getClass(), "Set progress to {0}/{1} [{2}]", new Object[] {currentUnits, totalUnits, message});
      deploymentProgress.setProgress(currentUnits, totalUnits);
      // With no message only the counts are sent; 3 of 10 units and a null message yields just
      // setProgress(3, 10).
      if (message != null) {
        deploymentProgress.setProgressDetails(message);
      }
    }
  }
}
