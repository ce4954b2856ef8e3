/*
 * Maps the deploy controller's batch-level validation status onto the numeric status of a
 * DeploymentManagerValidationResult and logs each outcome through the inherited tracer. The deploy
 * and undeploy actions call setValidationStatus last, once their item results are built and they
 * know whether any item ended at status 3.
 */
package com.sap.sdt.j710.deploymentmgr;

import com.sap.engine.services.dc.api.deploy.ValidationStatus;
import com.sap.sdt.j2ee.tools.deploymentmgr.AbstractDeployManagerAction;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerValidationResult;
import com.sap.sdt.trace.LoggerIF;

public abstract class AbstractDeployManagerBatchAction extends AbstractDeployManagerAction implements DeployManagerBatchActionIF, MsgIdConstants, DeploymentManagerTraceIF {	
	public AbstractDeployManagerBatchAction(LoggerIF logger) {
		super(logger);
	}

	/**
	 * An ERROR status with no item error becomes 2 and an ERROR with an item error becomes 3.
	 * SUCCESS becomes 1, and any other status, null included, becomes 2.
	 */
	protected void setValidationStatus(ValidationStatus status, boolean hasError, String dcLog, DeploymentManagerValidationResult mgrValidationResult) {
        if (ValidationStatus.ERROR.equals(status)) {
            // A batch-level ERROR can come from dependencies across the whole batch, so it only
            // counts as an error when some item result is itself an error.
            if (!hasError) {
                //we will map all errors that might come from the DC batch level validation to WARNINGs since the batch level validation
                //includes not only individual component dependencies, but the overall batch too
                tracer.warning(getClass(), "{0}: overall status {1}, description {2}", "getDeploymentManagerValidationResult", dcLog);
                mgrValidationResult.setStatus(2);
            } else {
                tracer.error(getClass(), "{0}: overall status {1}, description {2}", new Object[] {"getDeploymentManagerValidationResult", status.toString(), "N/A"}); 
                mgrValidationResult.setStatus(3);
            }
        }  else  if (ValidationStatus.SUCCESS.equals(status)) {
            tracer.info(getClass(), "{0}: overall status {1}, description {2}", new Object[] {"getDeploymentManagerValidationResult", status.toString(), "N/A"}); 
            mgrValidationResult.setStatus(1);
        } else {
            // A null status reaches this branch and is logged as "N/A" instead of being
            // dereferenced.
            tracer.warning(getClass(), "{0}: overall status {1}, description {2}", new Object[] {"getDeploymentManagerValidationResult", status != null ? status.toString() : "N/A", "N/A"}); 
            mgrValidationResult.setStatus(2);
        }
	}
}
