/*
 * Wraps a deploy controller client: the constructor only stores connection data, connect() makes
 * this class's loader the thread's context class loader and then creates the client, and release()
 * closes the client and puts the saved loader back. Every processor and factory accessor, and
 * isFunctionSupported, goes through getComponentManager, which throws
 * DeployClientNotConnectedException while no client exists, so connect must come first. The loader
 * swap and its restore share one flag, so repeated connect or release calls neither overwrite the
 * saved loader nor restore it twice.
 */
package com.sap.sdt.j710.deploymentmgr;

import com.sap.engine.services.dc.api.AuthenticationException;
import com.sap.engine.services.dc.api.BatchFactory;
import com.sap.engine.services.dc.api.Client;
import com.sap.engine.services.dc.api.ClientFactory;
import com.sap.engine.services.dc.api.ComponentManager;
import com.sap.engine.services.dc.api.ConnectionException;
import com.sap.engine.services.dc.api.SettingsFactory;
import com.sap.engine.services.dc.api.SupportedFunction;
import com.sap.engine.services.dc.api.archive_mng.ArchiveManager;
import com.sap.engine.services.dc.api.deploy.DeployException;
import com.sap.engine.services.dc.api.deploy.DeployProcessor;
import com.sap.engine.services.dc.api.explorer.RepositoryExplorer;
import com.sap.engine.services.dc.api.explorer.RepositoryExplorerException;
import com.sap.engine.services.dc.api.filters.BatchFilterFactory;
import com.sap.engine.services.dc.api.model.ModelFactory;
import com.sap.engine.services.dc.api.params.ParamsException;
import com.sap.engine.services.dc.api.params.ParamsProcessor;
import com.sap.engine.services.dc.api.selfcheck.SelfCheckerException;
import com.sap.engine.services.dc.api.undeploy.UndeployException;
import com.sap.engine.services.dc.api.undeploy.UndeployProcessor;
import com.sap.engine.services.dc.api.util.DALog;
import com.sap.engine.services.dc.api.validate.ValidateException;
import com.sap.engine.services.dc.api.validate.ValidateProcessor;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeployClientNotConnectedException;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeployManagerFeature;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.JavaException;

import java.io.IOException;

/**
 * This class encapsulates the DC facade API.
 * It creates and manages the DC client and provides methods to access the DC components
 * such as BatchFactory.
 */
public class DeploymentControllerFacade implements DeploymentManagerTraceIF, MsgIdConstants,
    LoggingEnabledIF {
  /**
   * True between a store and the matching restore; it stops a second connect from saving this
   * class's own loader as the original.
   */
  private boolean isOriginalContextClassLoaderReplaced = false;

  /**
   * Context loader of the thread that called connect; it is only read while the flag above is
   * true.
   */
  private ClassLoader originalContextClassLoader;

  /**
   * Null until connectDC creates it; getComponentManager rejects null.
   */
  private Client client;

  private String host;

  private int port;

  private String username;

  private String password;

  private TracerIF tracer;

  private LoggerIF logger;

  private String logDir;

  /**
   * No connection is made here; the tracer comes from TracerAdmin and the rest is only stored.
   */
  public DeploymentControllerFacade(String host, int port, String username, String password,
      LoggerIF logger, String logDir) {
    this.host = host;
    this.port = port;
    setUsername(username);
    setPassword(password);
    this.logger = logger;
    this.logDir = logDir;
    this.tracer = TracerAdmin.getTracer();
  }

  /**
   * The context loader is replaced before connectDC, so the client is created with this class's
   * loader in place; if connectDC throws, the loader stays replaced until release runs.
   */
  public void connect() throws ConnectionException, AuthenticationException {
    storeOriginalContextClassLoader();
    connectDC();
    // Reached only when connectDC returned without throwing.
    logger.info(getClass(), "msg.tools.deploymentmgr.710.0080", host, String.valueOf(port));
  }

  /**
   * Works even if connect never ran: a null client is skipped and the restore does nothing while
   * the flag is false.
   */
  public void release() {
    if (this.client != null) {
      try {
        client.close();
      } catch (Exception e) {
        // A close failure is logged rather than thrown, so the loader restore below still runs.
        logger.error(getClass(), new JavaException(e));
      }
    }
    restoreOriginalContextClassLoader();
  }

  /**
   * Like every accessor below, this delegates to the current client's component manager and throws
   * DeployClientNotConnectedException before connect.
   */
  public DeployProcessor getDeployProcessor() throws DeployClientNotConnectedException,
      ConnectionException, DeployException {
    return getComponentManager().getDeployProcessor();
  }

  public UndeployProcessor getUndeployProcessor() throws DeployClientNotConnectedException,
      ConnectionException, UndeployException {
    return getComponentManager().getUndeployProcessor();
  }

  public ValidateProcessor getValidationProcessor() throws DeployClientNotConnectedException,
      ConnectionException, ValidateException {
    return getComponentManager().getValidateProcessor();
  }

  public BatchFactory getBatchFactory() throws DeployClientNotConnectedException {
    return getComponentManager().getBatchFactory();
  }

  public SettingsFactory getSettingsFactory() throws DeployClientNotConnectedException {
    return getComponentManager().getSettingsFactory();
  }

  public ParamsProcessor getParamsProcessor() throws DeployClientNotConnectedException,
      ConnectionException, ParamsException {
    return getComponentManager().getParamsProcessor();
  }

  public RepositoryExplorer getRepositoryExplorer() throws DeployClientNotConnectedException,
      ConnectionException, RepositoryExplorerException {
    // Goes through the explorer factory on each call instead of holding an explorer in a field.
    return getComponentManager().getRepositoryExplorerFactory().createRepositoryExplorer();
  }

  public ArchiveManager getArchiveManager() throws DeployClientNotConnectedException,
      SelfCheckerException, AuthenticationException, ConnectionException {
    return getComponentManager().getArchiveManager();
  }

  public BatchFilterFactory getBatchFilterFactory() throws DeployClientNotConnectedException {
    return getComponentManager().getBatchFilterFactory();
  }

  public ModelFactory getModelFactory() throws DeployClientNotConnectedException {
    return getComponentManager().getModelFactory();
  }

  /**
   * Logs the target first; the port is turned into text for the message parameters.
   */
  private void connectDC() throws ConnectionException, AuthenticationException {
    logger.info(getClass(), "msg.tools.deploymentmgr.710.0082", new Object[] { host,
        port + "", getUsername() });

    try {
      // A failure to set the log folder is only logged, so the client is still created.
      DALog.setCustomLogFolder(logDir);
      tracer.debug(getClass(), "Set DC log dir to {0}", logDir);
    } catch (IOException e) {
      logger.error(getClass(), new JavaException(e));
    }

    client = ClientFactory.getInstance().createClient(host, port, getUsername(), getPassword());
    // These trace lines read the log paths from the client that was just created.
    tracer.debug(getClass(), "getCatPath() = {0}", client.getLog().getCatPath());
    tracer.debug(getClass(), "getLocPath() = {0}", client.getLog().getLocPath());
  }

  /**
   * Returns the path of the DC log file.
   * 
   * @return path to the DC log file, or null when no client has been created
   */
  public String getDCLogPath() {
    return client == null ? null : client.getLog().getCatPath();
  }

  /**
   * The single connection check shared by all component accessors and isFunctionSupported.
   */
  private ComponentManager getComponentManager() throws DeployClientNotConnectedException {
    if (client == null) {
      throw new DeployClientNotConnectedException();
    }
    return client.getComponentManager();
  }

  /**
   * Only the first call after construction or after a restore saves the loader. The swap is per
   * thread, so release undoes it only when run on the thread that called connect.
   */
  private void storeOriginalContextClassLoader() {
    if (!isOriginalContextClassLoaderReplaced) {
      originalContextClassLoader = Thread.currentThread().getContextClassLoader();

      Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
      isOriginalContextClassLoaderReplaced = true;
    }
  }

  private void restoreOriginalContextClassLoader() {
    if (isOriginalContextClassLoaderReplaced) {
      Thread.currentThread().setContextClassLoader(originalContextClassLoader);
      isOriginalContextClassLoaderReplaced = false;
    }
  }

  /**
   * Checks the connection first, so even an unmapped feature throws when not connected. Only
   * BATCH_VALIDATION maps to a SupportedFunction: for it the answer comes from the component
   * manager, and any other feature leaves function null and yields false.
   */
  public boolean isFunctionSupported(DeployManagerFeature feature)
      throws DeployClientNotConnectedException, ConnectionException {
    ComponentManager componentManager = getComponentManager();
    SupportedFunction function = null;
    
    switch (feature) {      
      case BATCH_VALIDATION:
        function = SupportedFunction.BATCH_VALIDATION;
        break;

      default:
        break;
    }

    // Short-circuit: the component manager is asked only when a mapping was found.
    return function != null && componentManager.isFunctionSupported(function);
  }

  public LoggerIF getLogger() {
    return logger;
  }

  public void setLogger(LoggerIF logger) {
    this.logger = logger;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getUsername() {
    return username;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getPassword() {
    return password;
  }
}
