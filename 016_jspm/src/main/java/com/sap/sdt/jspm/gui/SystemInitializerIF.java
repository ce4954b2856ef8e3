package com.sap.sdt.jspm.gui;

import com.sap.sdt.jspm.deployedsdu.DeployedComponentsProviderIF;
import com.sap.sdt.jspm.deployment.deploy.DeploymentManagerIF;
import com.sap.sdt.jspm.deployment.preparator.QueuePreparatorIF;
import com.sap.sdt.jspm.deployment.queuemanager.QueueManagerIF;
import com.sap.sdt.jspm.deployment.queuemanager.ScenarioQueueManager;
import com.sap.sdt.jspm.tools.eval.JspmEvaluationIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * SystemInitializerIF defines the initialization process needed 
 * for JSPM clients.
 */
public interface SystemInitializerIF extends LoggingEnabledIF
{
    /**
     * Initializes the data model and the logging facilities.
     */
    void initializeDataModelAndLogging() throws DiagException;
    
    /**
     * Initialize the remaining components.
     * @param user the UME user name
     * @param pwd the UME password
     */
    void initializeBusinessObjects(String user, String pwd, boolean refresh)  throws JspmUiException;
    
    /**
     * Checks whether the given user name is valid
     * @param user The user name
     * @param pwd The pwd
     * @throws CheckAccountException This exception is thrown if there is a problem with the UME login for the given user.
     */
    void checkAccount(String user, String pwd) throws CheckAccountException;
    
    /**
     * Gets the JSPM evaluator.
     */
    JspmEvaluationIF getJSPMEvaluation();

    /**
     * Gets a flag showing if the engine is stopped by jspm
     */
    boolean isEngineStoppedByJspm();

    /**
     * Returns the queue manager
     */
    QueueManagerIF initializeQueueManager();

    /**
     * Returns the deployment manager
     */
    DeploymentManagerIF initializeDeploymentManager(String user, String pwd) throws DiagException;

    /**
     * Returns the queue preparator
     */
    QueuePreparatorIF initializeQueuePreparator(String user, String pwd, boolean refresh) throws DiagException;


    /**
     * Detects the system parameters.
     * @param j2eeProps the J2EE properties
     * @throws SystemDetectionException
     */
    void detectSystemParameters(J2eeProperties j2eeProps)
    throws SystemDetectionException;

    /**
     * Detects the system components.
     * @param user the user name
     * @param pwd Password
     * @throws SystemDetectionException
     */
    void detectSystemComponents(String user, String pwd)
    throws SystemDetectionException;
    
	/**
	 * Creates the provider of deployed components for the given user. Its failures are reported as
	 * DiagException, not as SystemDetectionException like the detect methods.
	 */
	DeployedComponentsProviderIF initializeDeployedComponentsProvider(String user, String pwd) throws DiagException;
	
	/**
	 * isSAP is passed on as given, and what it changes is up to the implementation. Unlike
	 * initializeQueuePreparator, this method takes no refresh flag.
	 */
	ScenarioQueueManager initializeScenarioQueueManager(String user, String pwd, boolean isSAP) throws DiagException;
	
}
