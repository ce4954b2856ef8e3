/*
 * Combines the logging contract with the deployment, preparation, queue, scenario-queue and usage
 * contracts into one type, so a single facade can be passed wherever any of these is expected. It
 * adds lifecycle queries on top of them.
 */
package com.sap.sdt.jspm.deployment;

import com.sap.sdt.jspm.deployment.deploy.DeploymentManagerIF;
import com.sap.sdt.jspm.deployment.preparator.QueuePreparatorIF;
import com.sap.sdt.jspm.deployment.queuemanager.QueueManagerIF;
import com.sap.sdt.jspm.deployment.queuemanager.ScenarioQueueManagerIF;
import com.sap.sdt.jspm.deployment.usages.UsageControllerIF;
import com.sap.sdt.trace.LoggingEnabledIF;

public interface DeploymentFacadeIF extends LoggingEnabledIF, DeploymentManagerIF, QueuePreparatorIF, QueueManagerIF,ScenarioQueueManagerIF,UsageControllerIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/DeploymentFacadeIF.java#1 $";

	public boolean isJ2EEEngineRunning();

	/**
	 * Implementations must be initialized before the inherited operations are used; isInitialized
	 * reports whether this has happened.
	 */
	public void initialize(DeploymentFacadeProperties props);

	public boolean isInitialized();
   public boolean isJ2EEEngineStartFailed();
}
