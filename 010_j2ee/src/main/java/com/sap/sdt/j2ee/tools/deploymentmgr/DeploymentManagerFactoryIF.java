package com.sap.sdt.j2ee.tools.deploymentmgr;

import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.tools.main.CommonFileSystemIF;
import com.sap.sdt.trace.LoggerIF;

/**
 * DeploymentManager Factory interface definition.
 * This interface should be implemented by all class factories that
 * are able to construct (i.e. return a newly created instance) of
 * an implementation-specific {@link DeploymentManagerIF}. 
 *
 */
public interface DeploymentManagerFactoryIF {

	/*
	 * RCS
	 */

	public static final String RCSINFO =
	    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/deploymentmgr/DeploymentManagerFactoryIF.java#1 $";

	/**
	 * Obtain a new deployment manager.
	 * @param managerProperties Application Server properties
	 * @return DeploymentManagerIF
	 * @throws DeploymentManagerCreationException
	 */
	DeploymentManagerIF createDeploymentManager(DeploymentManagerProperties managerProperties) throws DeploymentManagerCreationException;

	/**
	 * Creates deployment manager properties.
	 * 
	 * @param osSID String representation of system identification
	 * @param instanceNumber String representation of system instance number
	 * @param engineInstance - the the J2EE engine instance
	 * @param fs - the underlying file system
	 * @param logger The logger needed to create a trace for this DeploymentManager
	 * @return DeploymentManagerProperties
	 * @throws {@link DeploymentManagerCreationException}
	 * 			Exception thrown while creating DeploymentManagerProperties 
	 * 			object.
	 */
	DeploymentManagerProperties createDeploymentManagerProperties(
		String osSID, String instanceNumber, J2EEEngineClusterIF engineInstance,
		CommonFileSystemIF fs, LoggerIF logger)
	 	throws DeploymentManagerCreationException;
	
	/**Creates deployment manager properties.
	 * @param osSID String representation of system identification
	 * @param instanceNumber String representation of system instance number
	 * @param engineInstance - the J2EE engine instance
	 * @param remote boolean value indicating remote or local
	 * @param fs - the underlying file system
	 * @param logger The logger needed to create a trace for this DeploymentManager
	 * @return DeploymentManagerProperties
	 * @throws {@link DeploymentManagerCreationException}
	 * 			Exception thrown while creating DeploymentManagerProperties 
	 * 			object.
	 */
	DeploymentManagerProperties createDeploymentManagerProperties(
		String osSID, String instanceNumber, J2EEEngineClusterIF engineInstance,
		CommonFileSystemIF fs, LoggerIF logger, boolean remote)
	 	throws DeploymentManagerCreationException;
	
	/**
	 * Factory method for creating list of actions performed by deployment 
	 * manager.
	 * @param logger The logger needed to create a trace for this DeployManagerActionList 
	 * @return DeployManagerActionList
	 */
	DeployManagerActionList createDeployManagerActionList(LoggerIF logger);
	
	/**
	 * Factory method for creating action to be performed by deployment manager.
	 * @param actionType Type of action to be created.
	 * @param logger The logger needed to create a trace for this DeployManagerAction
	 * @return DeployManagerActionIF
	 */
	DeployManagerActionIF createDeployManagerAction(
				DeployManagerActionType actionType, 
				LoggerIF logger);
}
