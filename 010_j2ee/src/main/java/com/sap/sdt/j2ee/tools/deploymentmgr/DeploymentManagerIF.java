package com.sap.sdt.j2ee.tools.deploymentmgr;

import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.tools.deploy.DeployIF;
import com.sap.sdt.j2ee.tools.deploy.DeploymentException;
import com.sap.sdt.util.value.StringPair;

/**
 * DeploymentManager interface definition. This interface aims at unifying all capabilities 
 * that can be provided by a DeploymentManager, including the ability to deploy local
 * or remote software delivery units. The interface is subclassed from {@link DeployIF}
 * so that a DeploymentManager implementation can be used transparently in everywhere 
 * where a DeployIF can be used.
 *
 */
public interface DeploymentManagerIF extends DeployIF {

	/*
	 * RCS
	 */

	public static final String RCSINFO =
	    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/deploymentmgr/DeploymentManagerIF.java#1 $";

	/**
	 * Checks the properties with which this instance was created and
	 * tries to connect it to the engine instance to check the connectivity
	 * @return true if the connection could be established and false otherwise
	 */
	public boolean checkConnectivity();
	
	/**
	 * Login with host-specific credentials.
	 */
	public void login(String username, String password)
		throws
			ConnectionException,
			AuthenticationException, DeploymentException;

	/**
	 * Validate a list of software delivery units in file format. 
	 * @param sdu
	 * @throws DeploymentManagerValidationException
	 */
	public DeploymentManagerValidationResult validateDeploymentUnits(SDTDeliveryUnitIF[] sdu) throws DeploymentManagerValidationException;
	
	/**
	 * Validate a list of deployment manager actions.
	 * @param actionList
	 * @return the validation results
	 * @throws DeploymentManagerValidationException
	 */
	public DeploymentManagerValidationResultList validateDeploymentActions(DeployManagerActionList actionList) throws DeploymentManagerValidationException;
	
	/**
	 * Validate a list of software delivery units in 'dphome format'. Parameter is 
	 * an array of Strings and not of SDTDeliveryUnitIF. This allows to call the 
	 * validation method just by passing what one gets from a call to getList() on the 
	 * DeployImport object
	 * @param sdus
	 * @return the validation result
	 * @throws DeploymentManagerValidationException
	 */
	public DeploymentManagerValidationResult validateList(String[] sdus) throws DeploymentManagerValidationException ;
	
	/**
	 * Deploy all delivery units that are included in the parameter
	 * @param sdus
	 * @throws DeploymentManagerDeploymentException
	 */
	public void deployDeploymentUnits(SDTDeliveryUnitIF[] sdus) throws DeploymentManagerDeploymentException;
	
	/**
	 * Deploy all delivery units that are included in the parameter.
	 * This method will not lead to automatic rollback, even if it fails!
	 * @param sdus (SDU in single file or SCA format)
	 * @throws DeploymentManagerDeploymentException
	 */
	public void deployList(String[] sdus) throws
		DeploymentManagerDeploymentException;

	/**
	 * Deploy all delivery units on Productive Engine through Rolling Update (SAP_ROLLING_UPDATE) implementation.
	 * This method will not lead to commit or rollback, even if it fails! Since DM is reused by other tools,
	 * we need to provide finer degree of control. Commit/rollback of deployment must be handled manually AFTER deployment.
	 *  
	 * @param unitsForProductive
	 * 		   	  Array of SDTDeliveryUnitIF objects.
	 * @param unitsForRollingUpload
	 * 			  Array of SDTDeliveryUnitIF objects.
	 * 
	 * @throws DeploymentManagerDeploymentException
	 */
	public void deployDeploymentUnitsWithRollingUpdare(SDTDeliveryUnitIF[] unitsForProductive,
            SDTDeliveryUnitIF[] unitsForRollingUpload) throws DeploymentManagerDeploymentException;
	
	/**
	 * Deploy all delivery units on productive instances through JMX interface.
	 * This method will not lead to commit or rollback, even if it fails! Since DM is reused by other tools,
	 * we need to provide finer degree of control. Commit/rollback of deployment must be handled manually AFTER deployment.
	 *  
	 * @param unitsForProductive
	 * 		   	  List of SDU files that will be deployed on Productive instances.
	 * @param unitsForRollingUpload
	 * 			  List of SDU files that will be deployed on other uninstanced.
	 * 
	 * @throws DeploymentManagerDeploymentException
	 */
	public void deployListWithRollingUpdare(String[] unitsForProductive,
		String[] unitsForRollingUpload) throws DeploymentManagerDeploymentException;

	/**
	 * Commit a batch of delivery units that was already deployed.
	 * @param id transaction ID
	 * @param units the SDTDeliveryUnitIF objects to commit
	 * @throws DeploymentManagerDeploymentException
	 */
	public void commit(String id, SDTDeliveryUnitIF[] units) throws
		DeploymentManagerDeploymentException;
	
	/**
	 * Commit a batch of delivery units that was already deployed.
	 * @param id transaction ID
	 * @param units the delivery units to commit
	 * @throws DeploymentManagerDeploymentException
	 */
	public void commit(String id, String[] units) throws
		DeploymentManagerDeploymentException;
	
	/**
	 * Rollback a batch of delivery units that was already deployed.
	 * @param id transaction ID
	 * @param units the SDTDeliveryUnitIF objects to roll back
	 * @throws DeploymentManagerDeploymentException
	 */
	public void rollback(String id, SDTDeliveryUnitIF[] units) throws
		DeploymentManagerDeploymentException;

	/**
	 * Rollback a batch of delivery units that was already deployed.
	 * @param id transaction ID
	 * @param units the delivery units to roll back
	 * @throws DeploymentManagerDeploymentException
	 */
	public void rollback(String id, String[] units) throws
		DeploymentManagerDeploymentException;
	
	/**
	 * @return the last deployment result. An empty object should be 
	 * returned in the case no deployment was actually performed on this object
	 */
	public DeploymentManagerDeploymentResult getLastDeploymentResult();
	
	/**
	 * Undeploy a set of units from the engine identified by the instance. 
	 * In order to find the units that need to be undeployed, 
	 * only the units that share the same components (ManagedComponentIF objects) 
	 * will be considered and removed.
	 * @param managedComponents
	 */
	public void undeployDeploymentUnits(ManagedComponentIF[] managedComponents) throws DeploymentManagerUndeploymentException;
	
	/**
	 * Undeploy a set of units from the engine identified by the instance. 
	 * In order to find the units that need to be undeployed, 
	 * only the units that have the same component names and vendors will be considered and removed
	 * @param managedComponents (StringPair items as char componentName and char componentVendor!!)
	 * @throws DeploymentManagerUndeploymentException
	 */
	public void undeployList(StringPair[] managedComponents) throws DeploymentManagerUndeploymentException;
	
	/**
	 * @return the last undeployment result. An empty object should be 
	 * returned in the case no undeployment was actually performed on this object
	 */
	public DeploymentManagerUndeploymentResult getLastUndeploymentResult();
	
	/**
	 * register the listener, which will be notified about the concrete deployment status
	 * @param listener
	 */
	public void addDeploymentListener(DeploymentListenerIF listener);
	
	/**
	 * register the listener, which will be notified about the concrete undeployment status
	 * @param listener
	 */
	public void addUndeploymentListener(UndeploymentListenerIF listener);
	
	/**
	 * remove registered listener.
	 * @param listener
	 */
	public void removeDeploymentListener(DeploymentListenerIF listener);
	
	/**
	 * Returns the external logs of the server as an array of strings containing the
	 * file paths
	 * @return the external logs of the server as an array of strings containing the
	 * file paths
	 */
	public String[] getExternalLogs();
	
	/**
	 * Clears the cache of external logs
	 */
	public void clearExternalLogsCache();
	
	/**
	 * Adds substitution variables to the list of additional variables required 
	 * by the underlying deployment system. If supplied, these variables have to be 
	 * validated against a plausible list of variables defined previously by the 
	 * implementation 
	 * @param substVariables
	 * @throws DeploymentManagerSubstitutionVariablesException
	 */
	public void addSubstVars(SubstitutionVariable[] substVariables) throws DeploymentManagerSubstitutionVariablesException;
		
	/**
	 * Gets a list of substitution variables. This function should be called
	 * to get a list of all available substitution variables (those that 
	 * were previously added via {@link #addSubstVars(SubstitutionVariable[])}
	 * or because of any other writing operation
	 * 
	 * @return substitution variables previously added to this manager
	 * @throws DeploymentManagerSubstitutionVariablesException
	 */
	public SubstitutionVariable[] getSubstVars() throws DeploymentManagerSubstitutionVariablesException;
	
	/**
	 * This is the single-name counterpart of getSubstVars and declares the same exception.
	 */
	public SubstitutionVariable getSubstVar(String name) throws DeploymentManagerSubstitutionVariablesException;
	
	/**
	 * Returns the current deployment workflow
	 * @return deployment workflow 
	 * 			@see {@link DeployManagerDeployWorkflow}
	 */
	public int getDeployWorkflow();
	
	/**
	 * Sets the deploy workflow the new one
	 * @param newDeployWorkflow new deploy workflow
	 * 			@see {@link DeployManagerDeployWorkflow}
	 */
	public void setDeployWorkflow(int newDeployWorkflow);
	
	/**
	 * Checks if current feature is supported by current implementation 
	 * of deployment manager
	 * @param managerFeature
	 * @return true - if feature is supported, otherwise false
	 * @throws DeploymentManagerValidationException
	 */
	public boolean isFeatureSupported(DeployManagerFeature managerFeature) throws DeploymentManagerValidationException;
	
	/**
	 * Checks if the given component is deployed
	 * @param component
	 * @return true if the component is deployed
	 * @throws DeploymentManagerValidationException
	 */
	public boolean isDeployedComponent(ManagedComponentIF component) throws DeploymentManagerValidationException;
	
	
	/**
	 * This is separate from login and, unlike it, declares no checked exception, so problems with
	 * these credentials cannot be reported by a checked exception from this call.
	 */
	public void setAdminUserCredentials(String abapAdminUsername, String abapAdminPassword);
}
