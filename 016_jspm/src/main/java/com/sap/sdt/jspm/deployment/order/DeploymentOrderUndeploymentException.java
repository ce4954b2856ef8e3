/*
 * Signals a failed undeployment step. DeploymentOrderUndeploymentOperation.execute throws it with
 * MSG_DEPLOY_014 and the file path when undeployList fails. Every constructor passes its arguments
 * unchanged to DeploymentOrderException.
 */
package com.sap.sdt.jspm.deployment.order;

public class DeploymentOrderUndeploymentException extends DeploymentOrderException {
    public DeploymentOrderUndeploymentException() {
        super();
    }

    public DeploymentOrderUndeploymentException(String msgID) {
        super(msgID);
    }

    public DeploymentOrderUndeploymentException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

    public DeploymentOrderUndeploymentException(String msgID, Throwable throwable) {
        super(msgID, throwable);
    }

    public DeploymentOrderUndeploymentException(String msgID, String[] msgParams, Throwable throwable) {
        super(msgID, msgParams, throwable);
    }
}
