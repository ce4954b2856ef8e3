package com.sap.sdt.jspm.deployment.queuemanager;

import com.sap.sdt.j2ee.model.functionalelementsmodel.FunctionalElementIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.SDTFunctionalElementsPossessorIF;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.trace.LoggingEnabledIF;

import java.util.List;


/**
 * 	Interface QueueManagerIF.
 * 	Public interface for JSPM QueueManager
 */


public interface QueueManagerIF extends LoggingEnabledIF{
	
	/**
	 * 	RCSINFO
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/queuemanager/QueueManagerIF.java#1 $";


/**
 * Creates new queue for functional elements activation and deactivation. 
 * @param   fes FunctionalElementIF[] - array of the functional elements, which should be activated or deactivated
 * @param   instance SDTFunctionalElementsPossessorIF -  the affected instance
 * @param   items List -   list of deployment items, which should be delivered in the queue
 * @return  DeployemntQueueIF    -  the newly created deployment queue
 * @throws  QueueManagerException - if any errors occur during the queue creation
 */
public DeploymentQueueIF createQueueForFunctionalElementsInstallation(FunctionalElementIF[] fes, SDTFunctionalElementsPossessorIF instance, List items) throws QueueManagerException;

/**
 * Creates new queue for functional elements activation and deactivation. If there is a queue with the specified name, this one will be returned. 
 * @param   fes FunctionalElementIF[] - array of the functional elements, which should be activated or deactivated
 * @param   instance SDTFunctionalElementsPossessorIF -  the affected instance
 * @param   items List -   list of deployment items, which should be delivered in the queue
 * @param   queueName String - the name, which should be associated with the newly created queue
 * @return  DeployemntQueueIF    -  the newly created deployment queue
 * @throws  QueueManagerException - if any errors occur during the queue creation
 */
	public DeploymentQueueIF createQueueForFunctionalElementsInstallation(FunctionalElementIF[] fes, SDTFunctionalElementsPossessorIF instance, List items, String queueName) throws QueueManagerException;

/**
 * Creates new queue for functional elements activation and deactivation. If there is a queue with the specified name, this one will be returned. 
 * @param   fes FunctionalElementIF[] - array of the functional elements, which should be activated or deactivated
 * @param   instance SDTFunctionalElementsPossessorIF -  the affected instance
 * @param   items List -   list of deployment items, which should be delivered in the queue
 * @param   queueName String - the name, which should be associated with the newly created queue
 * @param	checkMode boolean	- is the check for previous deployment should be done (if there is a queue with some status, this one will be returned)
 * @return  DeployemntQueueIF    -  the newly created deployment queue
 * @throws  QueueManagerException - if any errors occur during the queue creation
 */
public DeploymentQueueIF createQueueForFunctionalElementsInstallation(FunctionalElementIF[] fes, SDTFunctionalElementsPossessorIF instance, List items, String queueName, boolean checkMode) throws QueueManagerException;


	/**
	 * Dismiss the given queue, so it is not needed anymore
	 * @param	queue DeployemntQueueIF - the queue, which should be dismissed
	 * @throws	QueueManagerException - if any errors occur during the operation
	 */
	public void dismissQueue (DeploymentQueueIF queue) throws QueueManagerException;
	
	/**
	 * Find the queue with specified ID.
	 * @param	queueId String the queue id
	 * @return	DeploymentQueueIF - the corresponding queue, if any
	 */
	public DeploymentQueueIF findQueue (String queueId);
	
	/**
	  * Find the last queue.
	  * @return  DeploymentQueueIF - the last incomplete queue, if any
	  */
	 public DeploymentQueueIF findLastQueue ();
	
	/**
	 * Saves the queue, which should be handled in the QueueManager
	 * @throws QueueManagerException
	 */
	public void save () throws QueueManagerException;
	
	/**
	 * Dismiss all the queue. Clean the buffer for them.
	 * @throws QueueManagerException
	 */
	public void dismissAll() throws QueueManagerException;
	
	
	/**
	 * Call the clean-up of all the obsolete files (SAR/SCA)
	 * Remove unneccessary directories
	 * !!! The method does not throw Exception
	 * 
	 */
	public void cleanupFiles();
	
	
	/**
	 * Creates a new queue for the given deployment items with the given properties.
	 * @param deploymentItems the items, which should be delivered in the queue
	 * @param queueProperties the properties of the queue
	 * @return DeploymentQueueIF - the newly created deployment queue
	 * @throws QueueManagerException - if any errors occur during the queue creation
	 */
	public DeploymentQueueIF createQueue(List<DeploymentItemIF> deploymentItems, QueueProperties queueProperties) throws QueueManagerException;
	
}
