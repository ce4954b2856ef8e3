package com.sap.sdt.jspm.deployment;

import com.sap.sdt.jspm.deployment.deploy.DeploymentManagerIF;
import com.sap.sdt.jspm.deployment.preparator.QueuePreparatorIF;
import com.sap.sdt.jspm.deployment.queuemanager.QueueManagerIF;
import com.sap.sdt.jspm.deployment.queuemanager.ScenarioQueueManagerIF;
import com.sap.sdt.jspm.deployment.usages.UsageControllerIF;
import com.sap.sdt.trace.LoggerIF;

/**
 * Plain container filled through setters and read by DeploymentFacade.initialize. No field has a
 * default. Only the logger is checked there, so any delegate left unset becomes null in the
 * facade, and its forwarded methods fail when called.
 */
public class DeploymentFacadeProperties {

	private DeploymentManagerIF deploymentManager;
	private QueuePreparatorIF queuePreparator; 
	private QueueManagerIF queueManager;
	private ScenarioQueueManagerIF scenarioQueueManager;
	private UsageControllerIF usageController;
	 private LoggerIF logger;
	    
	/**
	 * @return Returns the usage controller.
	 */
	public UsageControllerIF getUsageController() {
		return usageController;
	}
	/**
	 * @param usageController The usage controller to set.
	 */
	public void setUsageController(UsageControllerIF usageController) {
		this.usageController = usageController;
	}
	/**
	 * @param logger The logger to set.
	 */
	public void setLogger(LoggerIF logger) {
		// Required: DeploymentFacade.initialize checks that this is not null.
		this.logger = logger;
	}
	/**
	 * @return Returns the logger.
	 */
	public LoggerIF getLogger() {
		return logger;
	}
	/**
	 * @return Returns the deploymentManager.
	 */
	public DeploymentManagerIF getDeploymentManager() {
		return deploymentManager;
	}
	/**
	 * @param deploymentManager The deploymentManager to set.
	 */
	public void setDeploymentManager(DeploymentManagerIF deploymentManager) {
		this.deploymentManager = deploymentManager;
	}
	/**
	 * @return Returns the queue preparator.
	 */
	public QueuePreparatorIF getQueuePreparator() {
		return queuePreparator;
	}
	/**
	 * @param queuePreparator The queue preparator to set.
	 */
	public void setQueuePreparator(QueuePreparatorIF queuePreparator) {
		this.queuePreparator = queuePreparator;
	}

	/**
	 * @return Returns the queue manager.
	 */
	public QueueManagerIF getQueueManager() {
		return queueManager;
	}
	/**
	 * @param queueManager The queue manager to set.
	 */
	public void setQueueManager(QueueManagerIF queueManager) {
		this.queueManager = queueManager;
	}


    /**
     * @return the scenarioQueueManager
     */
    public ScenarioQueueManagerIF getScenarioQueueManager() {
        return scenarioQueueManager;
    }
    /**
     * @param scenarioQueueManager the scenarioQueueManager to set
     */
    public void setScenarioQueueManager(ScenarioQueueManagerIF scenarioQueueManager) {
        this.scenarioQueueManager = scenarioQueueManager;
    }
}
