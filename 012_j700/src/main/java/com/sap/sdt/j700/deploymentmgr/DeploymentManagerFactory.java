package com.sap.sdt.j700.deploymentmgr;

import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeployManagerActionIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeployManagerActionList;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeployManagerActionType;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerCreationException;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerFactoryIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerProperties;
import com.sap.sdt.tools.main.CommonFileSystemIF;
import com.sap.sdt.trace.LoggerIF;

/**
 * <p>
 * The DeploymentManagerFactory class is the "factory" class for
 * J2EE 7.00 deployment manager.
 * </p>
 *
 */
public class DeploymentManagerFactory implements DeploymentManagerFactoryIF {

	/*
	 *  static constants
	 */
     
    /**
     * The code version stamp. Written to log file.
     */
    public static final String RCSINFO =
    	"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/deploymentmgr/DeploymentManagerFactory.java#1 $";

	/**
	 * Constructor 
	 */
	public DeploymentManagerFactory() 
	{
	}
	
	
	/**
	 * Create deployment manager interface.
	 * @param props The properties for the deployment manager.
	 * @return The created deployment manager.
	 */
	public DeploymentManagerIF createDeploymentManager(DeploymentManagerProperties props) throws DeploymentManagerCreationException {
		// Each call builds a new DeploymentManagerImpl from the given properties; no instance is
		// shared or cached here.
		return new DeploymentManagerImpl(props);
	}
	
	/**
	 * Create the DeploymentManagerProperties with the SDM host, port, log root,
	 * administrator credentials and log directory.
	 * 
	 * @param userName administrator user name 
	 * @param password administrator password
	 * @param engineModel J2EE engine cluster data model instance
	 *
     * @param fileSystem SDT file system with access paths to SDT directories
     *
	 * @param logger the SDT logger instance
	 * 
	 * @exception DeploymentManagerCreationException is thrown if the
	 * 			  DeploymentManager cannot be created 
	 */	
	public DeploymentManagerProperties createDeploymentManagerProperties(
		String userName,
		String password,
		J2EEEngineClusterIF engineModel,
		CommonFileSystemIF fileSystem, 
		LoggerIF logger)
		throws DeploymentManagerCreationException {

		// The temp directory's absolute path and the logger go to the constructor; everything else
		// is set afterwards through setters.
		DeploymentManagerProperties deploymentManagerProps = 
			new DeploymentManagerProperties(fileSystem.getTempDir().getAbsolutePath(), logger);
   		// The host comes from the central instance only. A null central instance or instance host
   		// ends in a NullPointerException, not a DeploymentManagerCreationException.
   		deploymentManagerProps.setEngineHost(engineModel.getCentralInstance().getJ2EEEngineInstanceHost().getHostName());
		// The SDM GUI port is a string. A null or non-numeric value throws NumberFormatException,
		// which is unchecked and is not wrapped in DeploymentManagerCreationException.
		deploymentManagerProps.setRemotePort(Integer.parseInt(engineModel.getJ2EEEngineSDM().getGuiPort()));
	    deploymentManagerProps.setRemoteLogRoot(engineModel.getJ2EEEngineSDM().getLogDirectoryAsString());
		deploymentManagerProps.setAdminUsername(userName);
		// The password is stored exactly as given, with no check for null or empty.
		deploymentManagerProps.setAdminPassword(password);
		deploymentManagerProps.setLogDir(fileSystem.getLogDir().getAbsolutePath());

		return deploymentManagerProps;
	}

	/**
	 * @see com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerFactoryIF#createDeploymentManagerProperties(java.lang.String, java.lang.String, com.sap.sdt.j2ee.model.J2EEEngineClusterIF, com.sap.sdt.tools.main.CommonFileSystemIF, com.sap.sdt.trace.LoggerIF)
	 */
	// the directConnect flag is ignored
	public DeploymentManagerProperties createDeploymentManagerProperties(
		String userName,
		String password,
		J2EEEngineClusterIF j2eeModel, 
		CommonFileSystemIF fileSystem,
		LoggerIF logger, 
		boolean directConnect)
		throws DeploymentManagerCreationException {
		
		// directConnect is not passed on, so both overloads produce the same properties for the
		// same other arguments.
		return createDeploymentManagerProperties(
				userName, password, j2eeModel, fileSystem, logger);
	}


    /**
     * @see com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerFactoryIF#createDeployManagerActionList(com.sap.sdt.trace.LoggerIF)
     */
    public DeployManagerActionList createDeployManagerActionList(LoggerIF logger)
    {
        // The logger is not used, and a new list is returned on every call.
        return new DeployManagerActionList();
    }

    /**
     * @see com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerFactoryIF#createDeployManagerAction(com.sap.sdt.j2ee.tools.deploymentmgr.DeployManagerActionType, com.sap.sdt.trace.LoggerIF)
     */
    public DeployManagerActionIF createDeployManagerAction( DeployManagerActionType actionType,
                                                            LoggerIF logger)
    {
        // There are no actions for j700
        return null;
    }

}
