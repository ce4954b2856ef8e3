package com.sap.sdt.j710.deploymentmgr;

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
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * This class represents a Factory for creation of a deployment manager.
 */
public class DeploymentManagerFactory implements DeploymentManagerFactoryIF {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/deploymentmgr/DeploymentManagerFactory.java#1 $";

    /**
     * Formatting Tracer.
     */
    private static final TracerIF trc = TracerAdmin.getTracer();

    private static final String MSGSVR_PROTOCOL = "sapms://";


    /**
     * Creates a deployment manager using the given properties.
     *
     * @param deployMgrProp <code>DeploymentManagerProperties</code>
     * @return deployment manager.
     * @throws DeploymentManagerCreationException <code>DeploymentManagerCreationException</code>
     */
    public DeploymentManagerIF createDeploymentManager(DeploymentManagerProperties deployMgrProp)
	    throws DeploymentManagerCreationException {

	// Each call returns a new manager; nothing is cached.
	return new DeploymentManagerImpl(deployMgrProp);
    }


    /**
     * Creates <code>DeploymentManagerProperties</code> using specified username, password,
     * J2EEModel and logger, connecting directly to the central instance.
     *
     * @param username user name of Central Instance
     * @param password password of Central Instance
     * @param j2eeModel J2EE Model
     * @param cfs      Common File System
     * @param logger   error logger
     * @return <code>DeploymentManagerProperties</code>
     */
    public DeploymentManagerProperties createDeploymentManagerProperties(String username, String password, J2EEEngineClusterIF j2eeModel, CommonFileSystemIF cfs, LoggerIF logger)
                                                                  throws DeploymentManagerCreationException {
        // The default is a direct connection to the P4 port of the central instance.
        return createDeploymentManagerProperties(username, password, j2eeModel, cfs, logger, true);
    }


    /**
     * Creates <code>DeploymentManagerProperties</code> using specified username, password,
     * J2EEModel and logger.
     *
     * @param username user name of Central Instance
     * @param password password of Central Instance
     * @param j2eeModel J2EE Model
     * @param cfs      Common File System
     * @param logger   error logger
     * @param iUseDirectConnectionToCI specify <code>true</code> to connect directly to the P4 port of the CI host or
     *        <code>false</code> in order to connect via the message server HTTP port.  
     * @return <code>DeploymentManagerProperties</code>
     * @throws DeploymentManagerCreationException <code>DeploymentManagerCreationException</code>
     */
    public DeploymentManagerProperties createDeploymentManagerProperties(String username, String password, J2EEEngineClusterIF j2eeModel, CommonFileSystemIF cfs, LoggerIF logger, boolean iUseDirectConnectionToCI)
                                                                  throws DeploymentManagerCreationException {

        // Deployment temp files go to the temp dir of the common file system.
        DeploymentManagerProperties deployMgrProp = new DeploymentManagerProperties(cfs.getTempDir().getAbsolutePath(), logger);

        // determine host + port to connect to: either directly to the CI host + P4 port,
        // or via the message server
        String connectHost;
        String connectPort;
        if(iUseDirectConnectionToCI) {
            // connect directly to CI host + dispatcher port
            connectHost = j2eeModel.getCentralInstance().getJ2EEEngineInstanceHost().getHostName();
            // Ports come from the model as strings and are parsed below.
            connectPort = j2eeModel.getCentralInstance().getDispatcherNode().getP4Port();
            trc.info(this.getClass(), "Will connect directly to P4 port on central instance ({0}:{1}).", connectHost, connectPort);
        } else {
            // connect via message host + HTTP message server port
            String messagehost = j2eeModel.getCentralServicesInstance().getMessageHost();
            connectHost = MSGSVR_PROTOCOL + messagehost;
            connectPort = j2eeModel.getCentralServicesInstance().getMsgHttpPort();
            trc.info(this.getClass(), "Will connect via message server HTTP port ({0}:{1}).", connectHost, connectPort);
        }
        deployMgrProp.setEngineHost(connectHost);
        // A port that is null or not a number makes Integer.parseInt throw a
        // NumberFormatException, which is not a DeploymentManagerCreationException.
        deployMgrProp.setRemotePort(Integer.parseInt(connectPort));

	// username and password
	deployMgrProp.setAdminUsername(username);
	// The password goes only into the properties object; the trace calls above log host and port
	// only.
	deployMgrProp.setAdminPassword(password);
        
        // Use the log dir of the common file system
        deployMgrProp.setLogDir(cfs.getLogDir().getAbsolutePath());

	return deployMgrProp;
    }


    /**
     * The method creates an empty DeployManagerActionList instance.
     *
     * @param logger defines logger which will be used for error logging.
     * @return DeployManagerActionList
     */
    public DeployManagerActionList createDeployManagerActionList(LoggerIF logger) {
	// Each call returns a new, empty batch list.
	return new DeployManagerBatchActionList(logger);
    }


    /**
     * The method creates an instance of DeployManagerActionIF for defined
     * type(DEPLOY | UNDEPLOY).
     *
     * @param type   type of DeployManagerActionIF instance. Please see the
     *               DeployManagerActionType class as command type reference.
     * @param logger defines logger which will be used for error logging.
     * @return DeployManagerActionIF, or <code>null</code> for any other type
     */
    public DeployManagerActionIF createDeployManagerAction(DeployManagerActionType type, LoggerIF logger) {

	// The types are compared by identity, so only the DEPLOY and UNDEPLOY constants match; a null
	// or any other type returns null.
	if (type == DeployManagerActionType.DEPLOY) {
	    return new DeployManagerDeployAction(logger);
	} else if (type == DeployManagerActionType.UNDEPLOY) {
	    return new DeployManagerUndeployAction(logger);
	} else {
	    return null;
	}
    }

    
}
