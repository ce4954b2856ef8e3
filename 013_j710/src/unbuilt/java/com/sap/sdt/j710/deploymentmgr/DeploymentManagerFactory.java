/*
 * Builds the 7.10 deployment manager and its inputs. createDeploymentManagerProperties takes the
 * host, port, credentials, temp dir and log dir from the cluster model and file system, and
 * createDeploymentManager wraps those properties in DeploymentManagerImpl. The directConnect flag
 * picks the target: the central instance's P4 port, or the message server HTTP port with a
 * protocol prefix on the host. The action factory methods map an action type to a deploy or
 * undeploy action.
 */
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
 * Implementation of {@link com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerFactoryIF}
 * for 7.10 engines.
 */
public class DeploymentManagerFactory implements DeploymentManagerFactoryIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/deploymentmgr/DeploymentManagerFactory.java#1 $";

  private static final TracerIF trc = TracerAdmin.getTracer();

  /**
   * Put in front of the message host name only on the message server path.
   */
  private static final String MSGSVR_PROTOCOL = "sapms://";

  public DeploymentManagerIF createDeploymentManager(DeploymentManagerProperties props)
      throws DeploymentManagerCreationException {
    return new DeploymentManagerImpl(props);
  }

  public DeploymentManagerProperties createDeploymentManagerProperties(String userName,
      String password, J2EEEngineClusterIF j2eeModel, CommonFileSystemIF fileSystem, LoggerIF logger)
      throws DeploymentManagerCreationException {

    // The shorter overload always connects directly to the P4 port.
    return createDeploymentManagerProperties(userName, password, j2eeModel, fileSystem, logger,
        true);
  }

  public DeploymentManagerProperties createDeploymentManagerProperties(String userName,
      String password, J2EEEngineClusterIF j2eeModel, CommonFileSystemIF fileSystem,
      LoggerIF logger, boolean directConnect) throws DeploymentManagerCreationException {
    // The temp dir path and the logger go into the properties constructor; the remaining values
    // are set below.
    DeploymentManagerProperties deploymentManagerProps = new DeploymentManagerProperties(
        fileSystem.getTempDir().getAbsolutePath(), logger);

    String host;
    String port;

    if (directConnect) { // Connect directly to P4 port on central instance
      host = j2eeModel.getCentralInstance().getJ2EEEngineInstanceHost().getHostName();
      port = j2eeModel.getCentralInstance().getDispatcherNode().getP4Port();

      trc.info(
          getClass(),
          "Will connect directly to P4 port on central instance ({0}:{1}).",
          host, port);
    } else { // Connect via message server HTTP port
      // The host string carries the protocol prefix, so the same engine host field serves both
      // connection paths.
      host = MSGSVR_PROTOCOL + j2eeModel.getCentralServicesInstance().getMessageHost();
      port = j2eeModel.getCentralServicesInstance().getMsgHttpPort();

      trc.info(getClass(), "Will connect via message server HTTP port ({0}:{1}).",
          host, port);
    }

    deploymentManagerProps.setEngineHost(host);
    // The model gives the port as text; a non-numeric value makes parseInt throw
    // NumberFormatException, not DeploymentManagerCreationException.
    deploymentManagerProps.setRemotePort(Integer.parseInt(port));

    deploymentManagerProps.setAdminUsername(userName);
    deploymentManagerProps.setAdminPassword(password);

    // The log dir is taken from the file system, separate from the temp dir above.
    deploymentManagerProps.setLogDir(fileSystem.getLogDir().getAbsolutePath());

    return deploymentManagerProps;
  }

  public DeployManagerActionList createDeployManagerActionList(LoggerIF logger) {
    return new DeployManagerBatchActionList(logger);
  }

  public DeployManagerActionIF createDeployManagerAction(DeployManagerActionType type,
      LoggerIF logger) {
    // Only DEPLOY and UNDEPLOY are handled; any other type returns null, so callers must check the
    // result.
    if (type == DeployManagerActionType.DEPLOY) {
      return new DeployManagerDeployAction(logger);
    } else if (type == DeployManagerActionType.UNDEPLOY) {
      return new DeployManagerUndeployAction(logger);
    }
    return null;
  }
}
