package com.sap.sdt.lup.spam.handler;

import com.sap.sdt.lup.event.SDTEventFactory;
import com.sap.sdt.lup.event.SDTEventNotFiredException;
import com.sap.sdt.lup.event.SDTEventNotRegisteredException;
import com.sap.sdt.lup.handler.SDTRequestHandlerPropertiesIF;
import com.sap.sdt.lup.spam.conn.OcsApiConnectorFactory;
import com.sap.sdt.lup.spam.pat.AbapPatcher;
import com.sap.sdt.lup.spam.pat.AbapPatcherIF;
import com.sap.sdt.lup.spam.pat.MtTpMaintainExecutor;
import com.sap.sdt.lup.spam.pat.SpamSaintPatcher;
import com.sap.sdt.lup.spam.util.LogonParameter;
import com.sap.sdt.lup.spam.util.SpamTraceIF;
import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.tools.bootstrap.BootStrappingConfigurationException;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.main.MinimalFileSystemIF;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * <p>This class implements the request handler for any SPAM request.
 * It is responsible for reading in configuration parameters,
 * the logon credentials, create a connector to OCS/ICS (web service infrastructure),
 * initializing the request processing and finding the ABAP endpoint
 * for the given ABAP system ID from the SPAM request.
 *
 * <p>To configure and initialize data storage objects, progress info,
 * status message handling and the intervention handling for the creation of
 * SPAM related interventions or error handling we use
 * ABAP specific implementations of request-scope-observers.
 */
public class SpamRequestHandler extends AbstractSpamRequestHandler implements SpamRequestHandlerIF {

  /**
   * <p>The version number of this program.
   */
  final static VersionIF VERSION = VersionFactory.createVersion("1.0");

  // the logon parameters for the ABAP host
  private LogonParameter logonParams;

  // a wrapper to access the SPAM iWDy/WebService to manage SPAM requests
  private AbapPatcherIF abapPatcher;

  // a factory to build connector objects to the ICS system
  private OcsApiConnectorFactory connFactory;

  /**
   * <p>Initializes the REQuest HANdler with the properties that are read from
   * <i>SPAM.properties</i> file.
   *
   * @param prop The handler properties
   * @throws SpamInitializationFailedException If a problem occurred during initialization of
   *                                           the SpamRequestHandler.
   */
  public void initialize(SDTRequestHandlerPropertiesIF prop) throws SpamInitializationFailedException {
    // Each call rebuilds the handler's state from the configuration file, the handler overrides,
    // the logon parameters and the connector factory. A DiagException is logged and rethrown as
    // SpamInitializationFailedException, and fields assigned before the failure keep their new
    // values.
    try {
      /*
       * 0.0 show up in the diag log that we start reading properties.
       */
      log.info(getClass(), "msg.spam.handler.L001", VERSION.getVersionString());

      /*
       * 1.0 Load properties from SPAM.properties file.
       */
      Properties effProps = new Properties();
      // SPAM.properties in the config directory is optional. If it is absent, no error is raised,
      // and logon.user and logon.password must then come from the handler properties.
      File propFile = new File(getFileSystem().getConfigDir(), "SPAM.properties");
      if (propFile.exists()) {
        try {
          // A failure to open the file goes to the outer catch below, which treats it the same way
          // as a read failure.
          InputStream in = new FileInputStream(propFile);
          try {
            effProps.load(in);
            log.info(getClass(), "msg.spam.handler.L014", propFile.getAbsolutePath());
          } catch (IOException ioe) {
            log.warning(ioe.getClass(), ioe.getMessage());
            log.warning(getClass(), "msg.spam.handler.E004", propFile.getAbsolutePath());
            // Clearing drops any keys read before the error, so a partly read file never mixes
            // with complete settings. Only the handler overrides below remain.
            effProps.clear();
          } catch (IllegalArgumentException iae) {
            // this handles a malformed property file
            log.warning(iae.getClass(), iae.getMessage());
            log.warning(getClass(), "msg.spam.handler.E004", propFile.getAbsolutePath());
            effProps.clear();
          } finally {
            // The stream is closed on every path. An IOException from close also goes to the outer
            // catch.
            in.close();
          }
        } catch (IOException ioe) {
          // This is reached when the file cannot be opened or closing it fails. In the second
          // case, values that were already loaded are discarded as well.
          log.warning(ioe.getClass(), ioe.getMessage());
          log.warning(getClass(), "msg.spam.handler.E004", propFile.getAbsolutePath());
          effProps.clear();
        }
      }

      /*
       * 2.0 fill separate properties that override the default properties per handler.
       */
      if (prop.hasProperty("logon.user")) {
        // Only these eight keys can be overridden, and a handler value always replaces the file
        // value. The request.sid, request.hostname and request.instanceNumber keys are read from
        // SPAM.properties alone.
        effProps.setProperty("logon.user", prop.getProperty("logon.user"));
      }
      if (prop.hasProperty("logon.password")) {
        effProps.setProperty("logon.password", prop.getProperty("logon.password"));
      }
      if (prop.hasProperty("logon.client")) {
        effProps.setProperty("logon.client", prop.getProperty("logon.client"));
      }
      if (prop.hasProperty("logon.language")) {
        effProps.setProperty("logon.language", prop.getProperty("logon.language"));
      }
      if (prop.hasProperty("conn.type")) {
        effProps.setProperty("conn.type", prop.getProperty("conn.type"));
      }
      if (prop.hasProperty("ws.port")) {
        effProps.setProperty("ws.port", prop.getProperty("ws.port"));
      }
      if (prop.hasProperty("ws.application-path")) {
        effProps.setProperty("ws.application-path", prop.getProperty("ws.application-path"));
      }
      if (prop.hasProperty("ws.timeout")) {
        effProps.setProperty("ws.timeout", prop.getProperty("ws.timeout"));
      }

      /*
       * 3.0 make sure there is no ABAP patcher wrapper created previously.
       */
      if (null != abapPatcher) {
        // initialize may run again on a live handler. The old wrapper is destroyed so it does not
        // outlive the logon parameters it was built with, which are replaced below.
        abapPatcher.destroy();
        abapPatcher = null;
      }

      /*
       * 4.0 setup logon parameters
       */
      logonParams = new LogonParameter();
      // logonParams was just replaced, so any system bound by earlier requests is forgotten. Only
      // presence is checked, so a key set to an empty value passes.
      if (!effProps.containsKey("logon.user")) {
        throw new NoLogonCredentialsException("USER");
      }
      logonParams.setUserName(effProps.getProperty("logon.user"));
      if (!effProps.containsKey("logon.password")) {
        throw new NoLogonCredentialsException("PASSWORD");
      }
      logonParams.setPassword(effProps.getProperty("logon.password"));
      logonParams.setHandlerFs(getFileSystem());
      // For each optional key, the setter is skipped when the key is absent, so LogonParameter
      // keeps its own value.
      if (effProps.containsKey("logon.client")) {
        logonParams.setClient(effProps.getProperty("logon.client"));
      }
      if (effProps.containsKey("logon.language")) {
        logonParams.setLanguage(effProps.getProperty("logon.language"));
      }
      if (effProps.containsKey("ws.port")) {
        logonParams.setWsPort(effProps.getProperty("ws.port"));
      }
      if (effProps.containsKey("ws.application-path")) {
        logonParams.setWsApplPath(effProps.getProperty("ws.application-path"));
      }
      if (effProps.containsKey("ws.timeout")) {
        logonParams.setWsTimeOut(effProps.getProperty("ws.timeout"));
      }
      // Test mode needs all three request keys. If only one or two are present, none of them is
      // used and testMode is false. In test mode the SID is bound here, and later the SID match
      // and the isInitializedFor checks are skipped.
      if (effProps.containsKey("request.sid")
          && effProps.containsKey("request.hostname")
          && effProps.containsKey("request.instanceNumber")) {
        logonParams.setSid(effProps.getProperty("request.sid"));
        logonParams.setHostName(effProps.getProperty("request.hostname"));
        logonParams.setInstanceNumber(effProps.getProperty("request.instanceNumber"));
        testMode = true;
      } else {
        testMode = false;
      }

      /*
       * 5.0 create web service connector factory
       */
      if (effProps.containsKey("conn.type")) {
        // Without conn.type the factory picks its own connector type. The resulting type is logged
        // either way.
        connFactory = new OcsApiConnectorFactory(effProps.getProperty("conn.type"));
      } else {
        connFactory = new OcsApiConnectorFactory();
      }
      log.info(getClass(), "msg.spam.handler.L015", connFactory.getConnectorType());

      /*
       * 6.0 configure used third party components
       */
      configure(getFileSystem(), log);

      // finished initialization of request handler
      log.info(getClass(), "msg.spam.handler.L002");
    } catch (DiagException e) {
      log.error(getClass(), e);
      throw new SpamInitializationFailedException(getClass(), e);
    }
  }

  /**
   * <p>Configures used third party components.
   *
   * @param fileSystem The file system with <i>temp</i>/<i>log</i>/<i>lib</i> directories.
   * @param log        The application used diag logger.
   * @throws BootStrappingConfigurationException if an error occurs during configuration.
   */
  public void configure(MinimalFileSystemIF fileSystem, LoggerIF log) throws BootStrappingConfigurationException {

    /*
     * 1.0 configure SDT proc utility:
     *     - the work directory is placed in the temp directory
     *     - the log directory is used to place the proc log file.
     */
    ProcessFactory.setWorkDir(fileSystem.getTempDir().getAbsolutePath());
    // These settings are made on the factory classes, not on this handler instance. initialize
    // runs this as its last step, after the connector factory exists.
    ProcessFactory.setLogDir(fileSystem.getLogDir().getAbsolutePath());

    /*
     * 2.0 configure SDT tools utility factory with the logger, the library directory
     *     and the guessed OS code.
     */
    UtilFactoryManager.configure(log, fileSystem.getLibDir(), OSCode.guessOsCode());
  }

  /*
   * flag to indicate testing mode with minimum provided properties
   */
  private boolean testMode = false;

  /**
   * <p>Returns the version number of the SPAM request handler.
   *
   * @return Returns the version number of the request handler.
   */
  public VersionIF getVersion() {
    return VERSION;
  }

  /**
   * <p>Returns with the list of supported request types for this handler.</p>
   *
   */
  public String[] getRequestTypes() {
    // A new array is returned on each call, so callers may change it without affecting the
    // handler.
    return new String[]{"abapSPRequest", "spamUpdateRequest", "tpMaintainRequest"};
  }

  /**
   * <p>Initializes the <i>extract</i> handling of the ABAP SPAM request type.
   *
   * @param req The ABAP SPAM request to be processed.
   * @throws SpamInitializationFailedException if an error occurs at initialization
   * @see SpamTraceIF#trc
   */
  public void initExtract(SpamRequestIF req) throws SpamInitializationFailedException {
    // Each init method is paired with a phase method, here extract. The phase method uses the
    // wrapper built here, and any later init, canRevoke or reset call replaces that wrapper. All
    // request methods share logonParams, abapPatcher and testMode, so calls for other requests
    // must not come between an init and its phase.
    SpamTraceIF.trc.debug(this.getClass(), "Entering method 'initExtract(SpamRequestIF)'");

    // show up in the diag log that we start initialize the extract method
    log.info(getClass(), "msg.spam.handler.L004", new String[]{"EXTRACT", req.getType(), req.getId()});

    // set specific logon parameters for this request
    logonParams.setWsRequestURL(req.getWsURL());
    // The request URL is stored before the SID check, so a rejected request still leaves its URL
    // in logonParams. If the parameters are not yet configured, SID, host and instance number are
    // taken from the request. Otherwise, outside test mode, a request for a different SID is
    // refused.
    if (logonParams.isConfigured()) {
      if (!logonParams.getSid().equals(req.getSystemId()) && !testMode) {
        SpamInitializationFailedException e =
            new SpamInitializationFailedException(logonParams.getSid(), req.getSystemId());
        log.error(getClass(), e);
        throw new SpamInitializationFailedException(getClass(), e);
      }
    } else {
      logonParams.setSid(req.getSystemId());
      logonParams.setHostName(req.getHostname());
      logonParams.setInstanceNumber(req.getInstanceNumber());
    }

    // create ABAP patcher wrapper
    if (null != abapPatcher) {
      // Only one wrapper is kept. The previous one is destroyed before it is replaced, even if it
      // was built for another request.
      abapPatcher.destroy();
    }
    abapPatcher = new
        AbapPatcher(connFactory, logonParams, req.getId(), req.getCaption(), req.getAbapSoftwareComponents(), log);
    abapPatcher.setProgressInfoObserver(new SpamProgressInfoObserver(req, getProgressInfoObserver()));
    abapPatcher.setStatusMessageObserver(new SpamStatusMessageObserver(req, getStatusMessageObserver()));
    abapPatcher.setInterventionFactory(new SpamRequestInterventionFactory(req));
    abapPatcher.setInterventionObserver(getSDTInterventionObserver());
    // A statistics collector is attached only if one exists. Otherwise the wrapper runs without
    // one.
    if (null != statistics) {
      abapPatcher.setStatisticsCollector(statistics);
    }

    // initialize progress info depending on request type
    int numOfSp = 0;
    // Example: two components with 3 and 4 support packages give 3 + 4 + 1 = 8. A request with no
    // components gives 1.
    for (int i = 0; i < req.getAbapSoftwareComponents().length; i++) {
      numOfSp += req.getAbapSoftwareComponents()[i].getSupportPackages().size();
    }
    getProgressInfoObserver().initalize(req, numOfSp + 1);

    // show up in the diag log that we end initialize the extract method
    log.info(getClass(), "msg.spam.handler.L005", new String[]{"EXTRACT", req.getType(), req.getId()});

    SpamTraceIF.trc.debug(this.getClass(), "Exiting method 'initExtract(SpamRequestIF)'");
  }

  /**
   * <p>Initializes the <i>check</i> handling of the ABAP SPAM request type.
   *
   * @param req The ABAP SPAM request to be processed.
   * @throws SpamInitializationFailedException if an error occurs at initialization
   * @see SpamTraceIF#trc
   */
  public void initCheck(SpamRequestIF req) throws SpamInitializationFailedException {
    // The setup is the same as initExtract for this request type. Only the value passed to
    // initalize differs: a fixed 31 instead of a count derived from the support packages.
    SpamTraceIF.trc.debug(this.getClass(), "Entering method 'initCheck(SpamRequestIF)'");

    // show up in the diag log that we start initialize the check method
    log.info(getClass(), "msg.spam.handler.L004", new String[]{"CHECK", req.getType(), req.getId()});

    // set specific logon parameters for this request
    logonParams.setWsRequestURL(req.getWsURL());
    if (logonParams.isConfigured()) {
      if (!logonParams.getSid().equals(req.getSystemId()) && !testMode) {
        SpamInitializationFailedException e =
            new SpamInitializationFailedException(logonParams.getSid(), req.getSystemId());
        log.error(getClass(), e);
        throw new SpamInitializationFailedException(getClass(), e);
      }
    } else {
      logonParams.setSid(req.getSystemId());
      logonParams.setHostName(req.getHostname());
      logonParams.setInstanceNumber(req.getInstanceNumber());
    }

    // create ABAP patcher wrapper
    if (null != abapPatcher) {
      abapPatcher.destroy();
    }
    abapPatcher = new
        AbapPatcher(connFactory, logonParams, req.getId(), req.getCaption(), req.getAbapSoftwareComponents(), log);
    abapPatcher.setProgressInfoObserver(new SpamProgressInfoObserver(req, getProgressInfoObserver()));
    abapPatcher.setStatusMessageObserver(new SpamStatusMessageObserver(req, getStatusMessageObserver()));
    abapPatcher.setInterventionFactory(new SpamRequestInterventionFactory(req));
    abapPatcher.setInterventionObserver(getSDTInterventionObserver());
    if (null != statistics) {
      abapPatcher.setStatisticsCollector(statistics);
    }

    // initialize progress info depending on request type
    getProgressInfoObserver().initalize(req, 31);

    // show up in the diag log that we end initialize the check method
    log.info(getClass(), "msg.spam.handler.L005", new String[]{"CHECK", req.getType(), req.getId()});

    SpamTraceIF.trc.debug(this.getClass(), "Exiting method 'initCheck(SpamRequestIF)'");
  }

  /**
   * <p>Initializes the <i>execute</i> handling of the ABAP SPAM request type.
   *
   * @param req The ABAP SPAM request to be processed.
   * @throws SpamInitializationFailedException if an error occurs at execute init.
   * @see SpamTraceIF#trc
   */
  public void initExecute(SpamRequestIF req) throws SpamInitializationFailedException {
    // This is set up like initCheck, and it also registers the imported event. execute fires that
    // event later and only warns if it was never registered, so without this registration the
    // event is lost silently. The value passed to initalize is 30.
    SpamTraceIF.trc.debug(this.getClass(), "Entering method 'initExecute(SpamRequestIF)'");

    // show up in the diag log that we start initialize that execute method
    log.info(getClass(), "msg.spam.handler.L004", new String[]{"EXECUTE", req.getType(), req.getId()});

    // set specific logon parameters for this request
    logonParams.setWsRequestURL(req.getWsURL());
    if (logonParams.isConfigured()) {
      if (!logonParams.getSid().equals(req.getSystemId()) && !testMode) {
        SpamInitializationFailedException e =
            new SpamInitializationFailedException(logonParams.getSid(), req.getSystemId());
        log.error(getClass(), e);
        throw new SpamInitializationFailedException(getClass(), e);
      }
    } else {
      logonParams.setSid(req.getSystemId());
      logonParams.setHostName(req.getHostname());
      logonParams.setInstanceNumber(req.getInstanceNumber());
    }

    // create ABAP patcher wrapper
    if (null != abapPatcher) {
      abapPatcher.destroy();
    }
    abapPatcher = new
        AbapPatcher(connFactory, logonParams, req.getId(), req.getCaption(), req.getAbapSoftwareComponents(), log);
    abapPatcher.setProgressInfoObserver(new SpamProgressInfoObserver(req, getProgressInfoObserver()));
    abapPatcher.setStatusMessageObserver(new SpamStatusMessageObserver(req, getStatusMessageObserver()));
    abapPatcher.setInterventionFactory(new SpamRequestInterventionFactory(req));
    abapPatcher.setInterventionObserver(getSDTInterventionObserver());
    if (null != statistics) {
      abapPatcher.setStatisticsCollector(statistics);
    }

    // register the new event that we want to return at this time
    getSDTEventHandler().registerFired(req, SDTEventFactory.getAbapSPImportedEvent(req.getSystemId()));

    // initialize progress info depending on request type
    getProgressInfoObserver().initalize(req, 30);

    // show up in the diag log that we end initialize that execute method
    log.info(getClass(), "msg.spam.handler.L005", new String[]{"EXECUTE", req.getType(), req.getId()});

    SpamTraceIF.trc.debug(this.getClass(), "Exiting method 'initExecute(SpamRequestIF)'");
  }

  /**
   * <p>Initializes the <i>revoke</i> handling of the ABAP SPAM request type.
   *
   * @param req The ABAP SPAM request to be processed.
   * @throws SpamInitializationFailedException if an error occurs at revoke init.
   * @see SpamTraceIF#trc
   */
  public void initRevoke(SpamRequestIF req) throws SpamInitializationFailedException {
    // Revoke attaches only the progress observer. Status messages, interventions and statistics
    // are not wired up for revoke.
    SpamTraceIF.trc.debug(this.getClass(), "Entering method 'initRevoke(SpamRequestIF)'");

    // show up in the diag log that we start initialize that revoke method
    log.info(getClass(), "msg.spam.handler.L004", new String[]{"REVOKE", req.getType(), req.getId()});

    // set specific logon parameters for this request
    logonParams.setWsRequestURL(req.getWsURL());
    if (logonParams.isConfigured()) {
      if (!logonParams.getSid().equals(req.getSystemId()) && !testMode) {
        SpamInitializationFailedException e =
            new SpamInitializationFailedException(logonParams.getSid(), req.getSystemId());
        log.error(getClass(), e);
        throw new SpamInitializationFailedException(getClass(), e);
      }
    } else {
      logonParams.setSid(req.getSystemId());
      logonParams.setHostName(req.getHostname());
      logonParams.setInstanceNumber(req.getInstanceNumber());
    }

    // create ABAP patcher wrapper
    if (null != abapPatcher) {
      abapPatcher.destroy();
    }
    abapPatcher = new
        AbapPatcher(connFactory, logonParams, req.getId(), req.getCaption(), req.getAbapSoftwareComponents(), log);
    abapPatcher.setProgressInfoObserver(new SpamProgressInfoObserver(req, getProgressInfoObserver()));

    // initialize progress info depending on request type
    getProgressInfoObserver().initalize(req, 1);

    // show up in the diag log that we end initialize that revoke method
    log.info(getClass(), "msg.spam.handler.L005", new String[]{"REVOKE", req.getType(), req.getId()});

    SpamTraceIF.trc.debug(this.getClass(), "Exiting method 'initRevoke(SpamRequestIF)'");
  }

  /**
   * <p>Initializes the <i>extract</i> handling of the ABAP SPAM UPDATE request type.
   *
   * @param req The ABAP SPAM UPDATE request to be processed.
   * @throws SpamInitializationFailedException if the initialization failed.
   * @see SpamTraceIF#trc
   */
  public void initExtract(SpamUpdateRequestIF req) throws SpamInitializationFailedException {
    // The SPAM UPDATE path builds a SpamSaintPatcher over the tool software component instead of
    // an AbapPatcher over the ABAP components. The SID binding rules are the same as for SPAM
    // requests.
    SpamTraceIF.trc.debug(this.getClass(),
        "Entering method 'initExtract(SpamUpdateRequestIF)'");

    // show up in the diag log that we start initialize the extract method
    log.info(getClass(), "msg.spam.handler.L004", new String[]{"EXTRACT", req.getType(), req.getId()});

    // set specific logon parameters for this request
    logonParams.setWsRequestURL(req.getWsURL());
    if (logonParams.isConfigured()) {
      if (!logonParams.getSid().equals(req.getSystemId()) && !testMode) {
        SpamInitializationFailedException e =
            new SpamInitializationFailedException(logonParams.getSid(), req.getSystemId());
        log.error(getClass(), e);
        throw new SpamInitializationFailedException(getClass(), e);
      }
    } else {
      logonParams.setSid(req.getSystemId());
      logonParams.setHostName(req.getHostname());
      logonParams.setInstanceNumber(req.getInstanceNumber());
    }

    // create ABAP patcher wrapper
    if (null != abapPatcher) {
      abapPatcher.destroy();
    }
    abapPatcher = new
        SpamSaintPatcher(connFactory, logonParams, req.getId(), req.getCaption(), req.getToolSoftwareComponent(),
            log);
    abapPatcher.setProgressInfoObserver(new SpamProgressInfoObserver(req, getProgressInfoObserver()));
    abapPatcher.setStatusMessageObserver(new SpamStatusMessageObserver(req, getStatusMessageObserver()));
    abapPatcher.setInterventionFactory(new SpamRequestInterventionFactory(req));
    abapPatcher.setInterventionObserver(getSDTInterventionObserver());
    if (null != statistics) {
      abapPatcher.setStatisticsCollector(statistics);
    }

    // initialize progress info
    getProgressInfoObserver().initalize(req, 2);

    // show up in the diag log that we end initialize the extract method
    log.info(getClass(), "msg.spam.handler.L005", new String[]{"EXTRACT", req.getType(), req.getId()});

    SpamTraceIF.trc.debug(this.getClass(),
        "Exiting method 'initExtract(SpamUpdateRequestIF)'");
  }

  /**
   * <p>Initializes the <i>check</i> handling of the ABAP SPAM UPDATE request type.
   *
   * @param req The ABAP SPAM UPDATE request to be processed.
   * @throws SpamInitializationFailedException if the check init failed.
   * @see SpamTraceIF#trc
   */
  public void initCheck(SpamUpdateRequestIF req) throws SpamInitializationFailedException {
    // This matches initExtract for SPAM UPDATE, except that the value passed to initalize is 1.
    SpamTraceIF.trc.debug(this.getClass(), "Entering method 'initCheck(SpamUpdateRequestIF)'");

    // show up in the diag log that we start initialize the check method
    log.info(getClass(), "msg.spam.handler.L004", new String[]{"CHECK", req.getType(), req.getId()});

    // set specific logon parameters for this request
    logonParams.setWsRequestURL(req.getWsURL());
    if (logonParams.isConfigured()) {
      if (!logonParams.getSid().equals(req.getSystemId()) && !testMode) {
        SpamInitializationFailedException e =
            new SpamInitializationFailedException(logonParams.getSid(), req.getSystemId());
        log.error(getClass(), e);
        throw new SpamInitializationFailedException(getClass(), e);
      }
    } else {
      logonParams.setSid(req.getSystemId());
      logonParams.setHostName(req.getHostname());
      logonParams.setInstanceNumber(req.getInstanceNumber());
    }

    // create ABAP patcher wrapper
    if (null != abapPatcher) {
      abapPatcher.destroy();
    }
    abapPatcher = new
        SpamSaintPatcher(connFactory, logonParams, req.getId(), req.getCaption(), req.getToolSoftwareComponent(),
            log);
    abapPatcher.setProgressInfoObserver(new SpamProgressInfoObserver(req, getProgressInfoObserver()));
    abapPatcher.setStatusMessageObserver(new SpamStatusMessageObserver(req, getStatusMessageObserver()));
    abapPatcher.setInterventionFactory(new SpamRequestInterventionFactory(req));
    abapPatcher.setInterventionObserver(getSDTInterventionObserver());
    if (null != statistics) {
      abapPatcher.setStatisticsCollector(statistics);
    }

    // initialize progress info depending on request type
    getProgressInfoObserver().initalize(req, 1);

    // show up in the diag log that we end initialize the check method
    log.info(getClass(), "msg.spam.handler.L005", new String[]{"CHECK", req.getType(), req.getId()});

    SpamTraceIF.trc.debug(this.getClass(), "Exiting method 'initCheck(SpamUpdateRequestIF)'");
  }

  /**
   * <p>Initializes the <i>execute</i> handling of the ABAP SPAM UPDATE request type.
   *
   * @param req The ABAP SPAM UPDATE request to be processed.
   * @throws SpamInitializationFailedException if the initialization failed.
   * @see SpamTraceIF#trc
   */
  public void initExecute(SpamUpdateRequestIF req) throws SpamInitializationFailedException {
    // This matches initExecute for SPAM requests, including the registration execute relies on.
    // The wrapper is a SpamSaintPatcher, and the value passed to initalize is 29.
    SpamTraceIF.trc.debug(this.getClass(), "Entering method 'initExecute(SpamUpdateRequestIF)'");

    // show up in the diag log that we start initialize that execute method
    log.info(getClass(), "msg.spam.handler.L004", new String[]{"EXECUTE", req.getType(), req.getId()});

    // set specific logon parameters for this request
    logonParams.setWsRequestURL(req.getWsURL());
    if (logonParams.isConfigured()) {
      if (!logonParams.getSid().equals(req.getSystemId()) && !testMode) {
        SpamInitializationFailedException e =
            new SpamInitializationFailedException(logonParams.getSid(), req.getSystemId());
        log.error(getClass(), e);
        throw new SpamInitializationFailedException(getClass(), e);
      }
    } else {
      logonParams.setSid(req.getSystemId());
      logonParams.setHostName(req.getHostname());
      logonParams.setInstanceNumber(req.getInstanceNumber());
    }

    // create ABAP patcher wrapper
    if (null != abapPatcher) {
      abapPatcher.destroy();
    }
    abapPatcher = new
        SpamSaintPatcher(connFactory, logonParams, req.getId(), req.getCaption(), req.getToolSoftwareComponent(),
            log);
    abapPatcher.setProgressInfoObserver(new SpamProgressInfoObserver(req, getProgressInfoObserver()));
    abapPatcher.setStatusMessageObserver(new SpamStatusMessageObserver(req, getStatusMessageObserver()));
    abapPatcher.setInterventionFactory(new SpamRequestInterventionFactory(req));
    abapPatcher.setInterventionObserver(getSDTInterventionObserver());
    if (null != statistics) {
      abapPatcher.setStatisticsCollector(statistics);
    }

    // register the new event that we want to return at this time
    getSDTEventHandler().registerFired(req, SDTEventFactory.getAbapSPImportedEvent(req.getSystemId()));

    // initialize progress info depending on request type
    getProgressInfoObserver().initalize(req, 29);

    // show up in the diag log that we end initialize that execute method
    log.info(getClass(), "msg.spam.handler.L005", new String[]{"EXECUTE", req.getType(), req.getId()});

    SpamTraceIF.trc.debug(this.getClass(), "Exiting method 'initExecute(SpamUpdateRequestIF)'");
  }

  /**
   * <p>Initializes the <i>revoke</i> handling of the ABAP SPAM UPDATE request type.
   *
   * @param req The ABAP SPAM UPDATE request to be processed.
   * @throws SpamInitializationFailedException if the initialization failed.
   * @see SpamTraceIF#trc
   */
  public void initRevoke(SpamUpdateRequestIF req) throws SpamInitializationFailedException {
    // As with SPAM requests, revoke attaches only the progress observer.
    SpamTraceIF.trc.debug(this.getClass(), "Entering method 'initRevoke(SpamUpdateRequestIF)'");

    // show up in the diag log that we start initialize that revoke method
    log.info(getClass(), "msg.spam.handler.L004", new String[]{"REVOKE", req.getType(), req.getId()});

    // set specific logon parameters for this request
    logonParams.setWsRequestURL(req.getWsURL());
    if (logonParams.isConfigured()) {
      if (!logonParams.getSid().equals(req.getSystemId()) && !testMode) {
        SpamInitializationFailedException e =
            new SpamInitializationFailedException(logonParams.getSid(), req.getSystemId());
        log.error(getClass(), e);
        throw new SpamInitializationFailedException(getClass(), e);
      }
    } else {
      logonParams.setSid(req.getSystemId());
      logonParams.setHostName(req.getHostname());
      logonParams.setInstanceNumber(req.getInstanceNumber());
    }

    // create ABAP patcher wrapper
    if (null != abapPatcher) {
      abapPatcher.destroy();
    }
    abapPatcher = new
        SpamSaintPatcher(connFactory, logonParams, req.getId(), req.getCaption(), req.getToolSoftwareComponent(),
            log);
    abapPatcher.setProgressInfoObserver(new SpamProgressInfoObserver(req, getProgressInfoObserver()));

    // initialize progress info depending on request type
    getProgressInfoObserver().initalize(req, 1);

    // show up in the diag log that we end initialize that revoke method
    log.info(getClass(), "msg.spam.handler.L005", new String[]{"REVOKE", req.getType(), req.getId()});

    SpamTraceIF.trc.debug(this.getClass(), "Exiting method 'initRevoke(SpamUpdateRequestIF)'");
  }

  /**
   * <p>Returns <code>true</code> iff the queue for the ABAP SPAM request can be revoked.
   *
   * @param req The request in question.
   * @return <code>true</code> iff the queue for the ABAP SPAM request can be revoked.
   * @throws SpamCanRevokeFailedException if the queue-check failed.
   * @see SpamTraceIF#trc
   */
  public boolean canRevoke(SpamRequestIF req) throws SpamCanRevokeFailedException {
    // A new wrapper is built for the query and stays current, replacing whatever an init method
    // set up. This wrapper has no observers, intervention factory or statistics collector
    // attached.
    SpamTraceIF.trc.debug(this.getClass(), "Entering method 'canRevoke(SpamRequestIF)'");
    boolean isRevokable;

    log.info(getClass(), "msg.spam.handler.L007", new String[]{req.getType(), req.getId()});
    try {
      // set specific logon parameters for this request
      logonParams.setWsRequestURL(req.getWsURL());
      if (logonParams.isConfigured()) {
        if (!logonParams.getSid().equals(req.getSystemId()) && !testMode) {
          SpamInitializationFailedException e =
              new SpamInitializationFailedException(logonParams.getSid(), req.getSystemId());
          log.error(getClass(), e);
          throw new SpamInitializationFailedException(getClass(), e);
        }
      } else {
        logonParams.setSid(req.getSystemId());
        logonParams.setHostName(req.getHostname());
        logonParams.setInstanceNumber(req.getInstanceNumber());
      }

      // create ABAP patcher wrapper
      if (null != abapPatcher) {
        abapPatcher.destroy();
      }
      abapPatcher = new
          AbapPatcher(connFactory, logonParams, req.getId(), req.getCaption(), req.getAbapSoftwareComponents(),
          log);

      // ask for the validation of the queue.
      isRevokable = abapPatcher.isQueueRevokable();
    } catch (DiagException e) {
      throw new SpamCanRevokeFailedException(req, e);
    }
    // The third argument is either "" or " NOT", including its leading space, and is inserted into
    // the message as is.
    log.info(getClass(),
        "msg.spam.handler.L008", new String[]{req.getType(), req.getId(), isRevokable ? "" : " NOT"});

    SpamTraceIF.trc.debug(this.getClass(), "Exiting method 'canRevoke(SpamRequestIF)'");
    return isRevokable;
  }

  /**
   * <p>Returns <code>true</code> iff the queue for the current SPAM UPDATE
   * can be revoked.
   *
   * @param req The current request.
   * @return Returns <code>true</code> iff the queue for the current SPAM UPDATE
   * can be revoked.
   * @see SpamTraceIF#trc
   */
  public boolean canRevoke(SpamUpdateRequestIF req) throws SpamCanRevokeFailedException {
    // This matches canRevoke for SPAM requests, but it builds a SpamSaintPatcher. It also replaces
    // the current wrapper.
    SpamTraceIF.trc.debug(this.getClass(), "Entering method 'canRevoke(SpamUpdateRequestIF)'");
    boolean isRevokable;

    log.info(getClass(), "msg.spam.handler.L007", new String[]{req.getType(), req.getId()});
    try {
      // set specific logon parameters for this request
      logonParams.setWsRequestURL(req.getWsURL());
      if (logonParams.isConfigured()) {
        if (!logonParams.getSid().equals(req.getSystemId()) && !testMode) {
          SpamInitializationFailedException e =
              new SpamInitializationFailedException(logonParams.getSid(), req.getSystemId());
          log.error(getClass(), e);
          throw new SpamInitializationFailedException(getClass(), e);
        }
      } else {
        logonParams.setSid(req.getSystemId());
        logonParams.setHostName(req.getHostname());
        logonParams.setInstanceNumber(req.getInstanceNumber());
      }

      // create ABAP patcher wrapper
      if (null != abapPatcher) {
        abapPatcher.destroy();
      }
      abapPatcher = new
          SpamSaintPatcher(connFactory, logonParams, req.getId(), req.getCaption(), req.getToolSoftwareComponent(),
              log);

      // ask for the validation of the queue.
      isRevokable = abapPatcher.isQueueRevokable();
    } catch (DiagException e) {
      throw new SpamCanRevokeFailedException(req, e);
    }
    log.info(getClass(),
        "msg.spam.handler.L008", new String[]{req.getType(), req.getId(), isRevokable ? "" : " NOT"});

    SpamTraceIF.trc.debug(this.getClass(), "Exiting method 'canRevoke(SpamUpdateRequestIF)'");
    return isRevokable;
  }

  /**
   * <p>Revokes the SPAM queue for the ABAP SPAM request type.
   *
   * @param req The ABAP SPAM request to be processed.
   * @throws SpamRevokeFailedException if the revoke process failed.
   * @see SpamTraceIF#trc
   */
  public void revoke(SpamRequestIF req) throws SpamRevokeFailedException {
    // This needs the wrapper from a preceding initRevoke or canRevoke for the same request.
    // Outside test mode, a mismatch reported by isInitializedFor ends the call before anything is
    // revoked.
    SpamTraceIF.trc.debug(this.getClass(), "Entering method 'revoke(SpamRequestIF)'");

    log.info(getClass(), "msg.spam.handler.L009", new String[]{"REVOKE", req.getType(), req.getId()});
    try {
      if (!abapPatcher.isInitializedFor(req.getId(), req.getSystemId()) && !testMode) {
        log.error(getClass(), "msg.spam.handler.E036", new String[]{req.getId(), req.getSystemId()});
        throw new SpamInitializationFailedException(req);
      }
      // Progress is marked complete only if revokeQueue returns without an exception.
      abapPatcher.revokeQueue();

      // set the request to complete
      getProgressInfoObserver().complete(req);
    } catch (DiagException e) {
      throw new SpamRevokeFailedException(req, e);
    }
    log.info(getClass(), "msg.spam.handler.L010", new String[]{"REVOKE", req.getType(), req.getId()});

    SpamTraceIF.trc.debug(this.getClass(), "Exiting method 'revoke(SpamRequestIF)'");
  }

  /**
   * <p>Revokes the queue for the current update request.
   *
   * @param req The current request.
   * @throws SpamRevokeFailedException Thrown if revoking the queue failed.
   * @see SpamTraceIF#trc
   */
  public void revoke(SpamUpdateRequestIF req) throws SpamRevokeFailedException {
    // This follows the same rule as revoke for SPAM requests and uses the SpamSaintPatcher built
    // by initRevoke or canRevoke.
    SpamTraceIF.trc.debug(this.getClass(), "Entering method 'revoke(SpamUpdateRequestIF)'");

    log.info(getClass(), "msg.spam.handler.L009", new String[]{"REVOKE", req.getType(), req.getId()});
    try {
      if (!abapPatcher.isInitializedFor(req.getId(), req.getSystemId()) && !testMode) {
        log.error(getClass(), "msg.spam.handler.E036", new String[]{req.getId(), req.getSystemId()});
        throw new SpamInitializationFailedException(req);
      }
      abapPatcher.revokeQueue();

      // set the request to complete
      getProgressInfoObserver().complete(req);
    } catch (DiagException e) {
      throw new SpamRevokeFailedException(req, e);
    }
    log.info(getClass(), "msg.spam.handler.L010", new String[]{"REVOKE", req.getType(), req.getId()});

    SpamTraceIF.trc.debug(this.getClass(), "Exiting method 'revoke(SpamUpdateRequestIF)'");
  }

  /**
   * <p>Performs the extract part of the ABAP SPAM request type.
   *
   * @param req The ABAP SPAM Request to be handled.
   * @throws SpamExtractionFailedException if the extraction failed.
   * @see SpamTraceIF#trc
   */
  public void extract(SpamRequestIF req) throws SpamExtractionFailedException {
    // This uses the wrapper built by initExtract. Outside test mode, a request the wrapper was not
    // built for fails before extraction.
    SpamTraceIF.trc.debug(this.getClass(), "Entering method 'extract(SpamRequestIF)'");

    log.info(getClass(), "msg.spam.handler.L009", new String[]{"EXTRACT", req.getType(), req.getId()});
    try {
      if (!abapPatcher.isInitializedFor(req.getId(), req.getSystemId()) && !testMode) {
        log.error(getClass(), "msg.spam.handler.E036", new String[]{req.getId(), req.getSystemId()});
        throw new SpamInitializationFailedException(req);
      }
      abapPatcher.extract();

      // set the request to complete
      getProgressInfoObserver().complete(req);
    } catch (DiagException e) {
      throw new SpamExtractionFailedException(e);
    }
    log.info(getClass(), "msg.spam.handler.L010", new String[]{"EXTRACT", req.getType(), req.getId()});

    SpamTraceIF.trc.debug(this.getClass(), "Exiting method 'extract(SpamRequestIF)'");
  }

  /**
   * <p>Performs the extract part of the ABAP SPAM UPDATE request type.
   *
   * @param req The ABAP SPAM UPDATE Request to be handled.
   * @see SpamTraceIF#trc
   */
  public void extract(SpamUpdateRequestIF req) throws SpamExtractionFailedException {
    // This follows the same rule as extract for SPAM requests, using the SpamSaintPatcher from
    // initExtract.
    SpamTraceIF.trc.debug(this.getClass(), "Entering method 'extract(SpamUpdateRequestIF)'");

    log.info(getClass(), "msg.spam.handler.L009", new String[]{"EXTRACT", req.getType(), req.getId()});
    try {
      if (!abapPatcher.isInitializedFor(req.getId(), req.getSystemId()) && !testMode) {
        log.error(getClass(), "msg.spam.handler.E036", new String[]{req.getId(), req.getSystemId()});
        throw new SpamInitializationFailedException(req);
      }
      abapPatcher.extract();

      // set the request to complete
      getProgressInfoObserver().complete(req);
    } catch (DiagException e) {
      throw new SpamExtractionFailedException(e);
    }
    log.info(getClass(), "msg.spam.handler.L010", new String[]{"EXTRACT", req.getType(), req.getId()});

    SpamTraceIF.trc.debug(this.getClass(), "Exiting method 'extract(SpamUpdateRequestIF)'");
  }

  /**
   * <p>Performs the check part of the ABAP SPAM request type.
   *
   * @param req The ABAP SPAM Request to be checked.
   * @throws SpamCheckFailedException if the check failed.
   * @see SpamTraceIF#trc
   */
  public void check(SpamRequestIF req) throws SpamCheckFailedException {
    // This uses the wrapper built by initCheck, with the same isInitializedFor rule as the other
    // phases.
    SpamTraceIF.trc.debug(this.getClass(), "Entering method 'check(SpamRequestIF)'");

    log.info(getClass(), "msg.spam.handler.L009", new String[]{"CHECK", req.getType(), req.getId()});
    try {
      if (!abapPatcher.isInitializedFor(req.getId(), req.getSystemId()) && !testMode) {
        log.error(getClass(), "msg.spam.handler.E036", new String[]{req.getId(), req.getSystemId()});
        throw new SpamInitializationFailedException(req);
      }
      // The string "0" is passed through unchanged. The import runs only if prepareQueue returns
      // true. Otherwise the check ends with the queue only prepared, and progress is marked
      // complete either way.
      if (abapPatcher.prepareQueue("0")) {
        abapPatcher.importQueue();
      }

      // set the request to complete
      getProgressInfoObserver().complete(req);
    } catch (DiagException e) {
      throw new SpamCheckFailedException(e);
    }
    log.info(getClass(), "msg.spam.handler.L010", new String[]{"CHECK", req.getType(), req.getId()});

    SpamTraceIF.trc.debug(this.getClass(), "Exiting method 'check(SpamRequestIF)'");
  }


  /**
   * <p>Performs the check part of the ABAP SPAM UPDATE request type.
   *
   * @param req The ABAP SPAM UPDATE Request to be handled.
   * @throws SpamCheckFailedException if the check failed.
   * @see SpamTraceIF#trc
   */
  public void check(SpamUpdateRequestIF req) throws SpamCheckFailedException {
    // Unlike the SPAM check, the result of prepareQueue is ignored and no import runs here. The
    // import is done by execute with the same "U" argument.
    SpamTraceIF.trc.debug(this.getClass(), "Entering method 'check(SpamUpdateRequestIF)'");

    log.info(getClass(), "msg.spam.handler.L009", new String[]{"CHECK", req.getType(), req.getId()});

    try {
      if (!abapPatcher.isInitializedFor(req.getId(), req.getSystemId()) && !testMode) {
        log.error(getClass(), "msg.spam.handler.E036", new String[]{req.getId(), req.getSystemId()});
        throw new SpamInitializationFailedException(req);
      }
      // prepare the queue and check execute readyness:
      abapPatcher.prepareQueue("U");

      // set the request to complete
      getProgressInfoObserver().complete(req);
    } catch (DiagException e) {
      throw new SpamCheckFailedException(e);
    }
    log.info(getClass(), "msg.spam.handler.L010", new String[]{"CHECK", req.getType(), req.getId()});

    SpamTraceIF.trc.debug(this.getClass(), "Exiting method 'check(SpamUpdateRequestIF)'");
  }

  /**
   * <p>Performs the execute part of the ABAP SPAM request type.
   *
   * @param req The ABAP SPAM Request to be handled.
   * @throws SpamExecutionFailedException If an error occurs during execute.
   * @see SpamTraceIF#trc
   */
  public void execute(SpamRequestIF req) throws SpamExecutionFailedException {
    // This uses the wrapper built by initExecute. The imported event fired below must have been
    // registered there.
    SpamTraceIF.trc.debug(this.getClass(), "Entering method 'execute(SpamRequestIF)'");

    log.info(getClass(), "msg.spam.handler.L009", new String[]{"EXECUTE", req.getType(), req.getId()});
    try {
      if (!abapPatcher.isInitializedFor(req.getId(), req.getSystemId()) && !testMode) {
        log.error(getClass(), "msg.spam.handler.E036", new String[]{req.getId(), req.getSystemId()});
        throw new SpamInitializationFailedException(req);
      }

      // import the queue - if there is a patch for tp or R3trans, we have to wait for the instance to be restarted.
      // at first wait for the host to be in state running
      try {
        // The wait is best effort. If the instance-started event is not fired, this is logged at
        // info level and the import proceeds anyway.
        log.info(getClass(), "msg.spam.handler.L011", new String[]{req.getHostname(), req.getInstanceNumber()});
        waitFor(req,
            SDTEventFactory.getInstanceStartedEvent(req.getHostname(), req.getInstanceNumber()));
      } catch (SDTEventNotFiredException e) {
        log.info(getClass(), e.getLogMessage());
      }
      // Here the argument is "1", not the "0" used by check. The import runs only on a true
      // result.
      if (abapPatcher.prepareQueue("1")) {
        abapPatcher.importQueue();
      }

      // fire the event that the queue has been imported.
      try {
        log.info(getClass(), "msg.spam.handler.L013", new String[]{req.getSystemId()});
        // This fires the event registered in initExecute. If it was never registered, only a
        // warning is logged and the request still completes.
        getSDTEventHandler().fire(req, SDTEventFactory.getAbapSPImportedEvent(req.getSystemId()));
      } catch (SDTEventNotRegisteredException e) {
        log.warning(getClass(), e.getLogMessage());
      }

      // set the request to complete
      getProgressInfoObserver().complete(req);
    } catch (DiagException e) {
      throw new SpamExecutionFailedException(e);
    }
    log.info(getClass(), "msg.spam.handler.L010", new String[]{"EXECUTE", req.getType(), req.getId()});

    SpamTraceIF.trc.debug(this.getClass(), "Exiting method 'execute(SpamRequestIF)'");
  }


  /**
   * <p>Performs the execute part of the SPAM UPDATE request type.
   *
   * @param req The SPAM UPDATE Request to be handled.
   * @throws SpamExecutionFailedException If the execute did not complete successfully.
   * @see SpamTraceIF#trc
   */
  public void execute(SpamUpdateRequestIF req) throws SpamExecutionFailedException {
    // This uses the SpamSaintPatcher built by initExecute for SPAM UPDATE.
    SpamTraceIF.trc.debug(this.getClass(), "Entering method 'execute(SpamUpdateRequestIF)'");

    log.info(getClass(), "msg.spam.handler.L009", new String[]{"EXECUTE", req.getType(), req.getId()});
    try {
      if (!abapPatcher.isInitializedFor(req.getId(), req.getSystemId()) && !testMode) {
        log.error(getClass(), "msg.spam.handler.E036", new String[]{req.getId(), req.getSystemId()});
        throw new SpamInitializationFailedException(req);
      }

      // import the queue - if there is a patch for tp or R3trans, we have to wait for the instance to be restarted
      try {
        // The waits for tp and R3trans run one after the other and do not depend on each other. A
        // missing event for one does not skip the other, and neither stops the import.
        log.info(getClass(), "msg.spam.handler.L012", new String[]{req.getInstanceNumber(), "tp"});
        waitFor(req, SDTEventFactory.getExecutablePatchedEvent(req.getInstanceNumber(), "tp"));
      } catch (SDTEventNotFiredException e) {
        log.info(getClass(), e.getLogMessage());
      }
      try {
        log.info(getClass(), "msg.spam.handler.L012", new String[]{req.getInstanceNumber(), "R3trans"});
        waitFor(req, SDTEventFactory.getExecutablePatchedEvent(req.getInstanceNumber(), "R3trans"));
      } catch (SDTEventNotFiredException e) {
        log.info(getClass(), e.getLogMessage());
      }

      // This uses the same "U" argument as check, but here a true result leads to the import.
      if (abapPatcher.prepareQueue("U")) {
        abapPatcher.importQueue();
      }

      // fire the event that the queue has been imported.
      try {
        log.info(getClass(), "msg.spam.handler.L013", new String[]{req.getSystemId()});
        getSDTEventHandler().fire(req, SDTEventFactory.getAbapSPImportedEvent(req.getSystemId()));
      } catch (SDTEventNotRegisteredException e) {
        log.warning(getClass(), e.getLogMessage());
      }

      // set the request to complete
      getProgressInfoObserver().complete(req);
    } catch (DiagException e) {
      throw new SpamExecutionFailedException(e);
    }
    log.info(getClass(), "msg.spam.handler.L010", new String[]{"EXECUTE", req.getType(), req.getId()});

    SpamTraceIF.trc.debug(this.getClass(), "Exiting method 'execute(SpamUpdateRequestIF)'");
  }

  /**
   * <p>Performs the reset part of the ABAP SPAM request type.
   *
   * @param req The ABAP SPAM Request to be reset.
   * @throws SpamResetFailedException If an error occurs during the reset.
   * @see SpamTraceIF#trc
   */
  public void reset(SpamRequestIF req) throws SpamResetFailedException {
    // Reset only reads statistics. It binds logon data with the same SID rule, builds a fresh
    // wrapper without observers and merges its statistics report if there is one. That wrapper
    // stays current afterwards.
    SpamTraceIF.trc.debug(this.getClass(), "Entering method 'reset(SpamRequestIF)'");

    log.info(getClass(), "msg.spam.handler.L009", new String[]{"RESET", req.getType(), req.getId()});
    try {
      // set specific logon parameters for this request
      logonParams.setWsRequestURL(req.getWsURL());
      if (logonParams.isConfigured()) {
        if (!logonParams.getSid().equals(req.getSystemId()) && !testMode) {
          SpamInitializationFailedException e =
              new SpamInitializationFailedException(logonParams.getSid(), req.getSystemId());
          log.error(getClass(), e);
          throw new SpamInitializationFailedException(getClass(), e);
        }
      } else {
        logonParams.setSid(req.getSystemId());
        logonParams.setHostName(req.getHostname());
        logonParams.setInstanceNumber(req.getInstanceNumber());
      }

      // create ABAP patcher wrapper
      if (null != abapPatcher) {
        abapPatcher.destroy();
      }
      abapPatcher = new
          AbapPatcher(connFactory, logonParams, req.getId(), req.getCaption(), req.getAbapSoftwareComponents(),
          log);
      XMLElementIF statReportXML = abapPatcher.getStatistics();
      // A null report means there is nothing to merge, not an error.
      if (null != statReportXML) {
        updateStatistics(req, statReportXML);
      }
    } catch (DiagException e) {
      throw new SpamResetFailedException(e);
    }
    log.info(getClass(), "msg.spam.handler.L010", new String[]{"RESET", req.getType(), req.getId()});

    SpamTraceIF.trc.debug(this.getClass(), "Exiting method 'reset(SpamRequestIF)'");
  }


  /**
   * <p>Performs the reset part of the SPAM UPDATE request type.
   *
   * @param req The SPAM UPDATE Request to be reset.
   * @throws SpamResetFailedException If the reset did not complete successfully.
   * @see SpamTraceIF#trc
   */
  public void reset(SpamUpdateRequestIF req) throws SpamResetFailedException {
    // This follows the same steps as reset for SPAM requests, using a SpamSaintPatcher over the
    // tool software component.
    SpamTraceIF.trc.debug(this.getClass(), "Entering method 'reset(SpamUpdateRequestIF)'");

    log.info(getClass(), "msg.spam.handler.L009", new String[]{"RESET", req.getType(), req.getId()});
    try {
      // set specific logon parameters for this request
      logonParams.setWsRequestURL(req.getWsURL());
      if (logonParams.isConfigured()) {
        if (!logonParams.getSid().equals(req.getSystemId()) && !testMode) {
          SpamInitializationFailedException e =
              new SpamInitializationFailedException(logonParams.getSid(), req.getSystemId());
          log.error(getClass(), e);
          throw new SpamInitializationFailedException(getClass(), e);
        }
      } else {
        logonParams.setSid(req.getSystemId());
        logonParams.setHostName(req.getHostname());
        logonParams.setInstanceNumber(req.getInstanceNumber());
      }

      // create ABAP patcher wrapper
      if (null != abapPatcher) {
        abapPatcher.destroy();
      }
      abapPatcher = new
          SpamSaintPatcher(connFactory, logonParams, req.getId(), req.getCaption(), req.getToolSoftwareComponent(),
              log);
      XMLElementIF statReportXML = abapPatcher.getStatistics();
      if (null != statReportXML) {
        updateStatistics(req, statReportXML);
      }
    } catch (DiagException e) {
      throw new SpamResetFailedException(e);
    }
    log.info(getClass(), "msg.spam.handler.L010", new String[]{"RESET", req.getType(), req.getId()});

    SpamTraceIF.trc.debug(this.getClass(), "Exiting method 'reset(SpamUpdateRequestIF)'");
  }


  /**
   * <p>Initializes the <i>extract</i> handling of the mt tp maintain request type.
   *
   * @param req The mt tp maintain request request to be processed.
   * @throws SpamInitializationFailedException if the initialization failed.
   * @see SpamTraceIF#trc
   */
  public void initExtract(MtTpMaintainRequestIF req) throws SpamInitializationFailedException {
    // For this request type, extract and revoke need no remote work. No wrapper is built and logon
    // parameters are left untouched, so abapPatcher still holds whatever the last init created.
    SpamTraceIF.trc.debug(this.getClass(),
        "Entering method 'initExtract(MtTpMaintainRequestIF)'");
    // show up in the diag log that we start initializing the extract method
    log.info(getClass(), "msg.spam.handler.L004", new String[]{"EXTRACT", req.getType(), req.getId()});

    // initialize progress info
    getProgressInfoObserver().initalize(req, 1);

    // show up in the diag log that we end initializing the extract method
    log.info(getClass(), "msg.spam.handler.L005", new String[]{"EXTRACT", req.getType(), req.getId()});

    SpamTraceIF.trc.debug(this.getClass(),
        "Exiting method 'initExtract(MtTpMaintainRequestIF)'");
  }


  /**
   * <p>Initializes the <i>check</i> handling of the mt tp maintain request type.
   *
   * @param req The mt tp maintain request request to be processed.
   * @throws SpamInitializationFailedException if the initialization failed.
   * @see SpamTraceIF#trc
   */
  public void initCheck(MtTpMaintainRequestIF req) throws SpamInitializationFailedException {
    // This follows the same SID binding rule as the other request types.
    SpamTraceIF.trc.debug(this.getClass(), "Entering method 'initCheck(MtTpMaintainRequestIF)'");
    // show up in the diag log that we start initializing the check method
    log.info(getClass(), "msg.spam.handler.L004", new String[]{"CHECK", req.getType(), req.getId()});

    // set specific logon parameters for this request
    logonParams.setWsRequestURL(req.getWsURL());
    if (logonParams.isConfigured()) {
      if (!logonParams.getSid().equals(req.getSystemId()) && !testMode) {
        SpamInitializationFailedException e =
            new SpamInitializationFailedException(logonParams.getSid(), req.getSystemId());
        log.error(getClass(), e);
        throw new SpamInitializationFailedException(getClass(), e);
      }
    } else {
      logonParams.setSid(req.getSystemId());
      logonParams.setHostName(req.getHostname());
      logonParams.setInstanceNumber(req.getInstanceNumber());
    }

    // create ABAP patcher wrapper
    if (null != abapPatcher) {
      abapPatcher.destroy();
    }
    // MtTpMaintainExecutor takes no software components, and no intervention factory or observer
    // is attached for this request type.
    abapPatcher = new
        MtTpMaintainExecutor(connFactory, logonParams, req.getId(), req.getCaption(), log);
    abapPatcher.setProgressInfoObserver(new SpamProgressInfoObserver(req, getProgressInfoObserver()));
    abapPatcher.setStatusMessageObserver(new SpamStatusMessageObserver(req, getStatusMessageObserver()));
    if (null != statistics) {
      abapPatcher.setStatisticsCollector(statistics);
    }

    // initialize progress info depending on request type
    getProgressInfoObserver().initalize(req, 1);

    // show up in the diag log that we end initializing the check method
    log.info(getClass(), "msg.spam.handler.L005", new String[]{"CHECK", req.getType(), req.getId()});

    SpamTraceIF.trc.debug(this.getClass(), "Exiting method 'initCheck(MtTpMaintainRequestIF)'");
  }


  /**
   * <p>Initializes the execute handling of the mt tp maintain request type.
   *
   * @param req The mt tp maintain request request to be processed.
   * @throws SpamInitializationFailedException if the initialization failed.
   * @see SpamTraceIF#trc
   */
  public void initExecute(MtTpMaintainRequestIF req) throws SpamInitializationFailedException {
    // This is set up the same way as initCheck for this type. No imported event is registered, and
    // execute for this type fires none.
    SpamTraceIF.trc.debug(this.getClass(),
        "Entering method 'initExecute(MtTpMaintainRequestIF)'");

    // show up in the diag log that we start init the execute method
    log.info(getClass(), "msg.spam.handler.L004", new String[]{"EXECUTE", req.getType(), req.getId()});

    // set specific logon parameters for this request
    logonParams.setWsRequestURL(req.getWsURL());
    if (logonParams.isConfigured()) {
      if (!logonParams.getSid().equals(req.getSystemId()) && !testMode) {
        SpamInitializationFailedException e =
            new SpamInitializationFailedException(logonParams.getSid(), req.getSystemId());
        log.error(getClass(), e);
        throw new SpamInitializationFailedException(getClass(), e);
      }
    } else {
      logonParams.setSid(req.getSystemId());
      logonParams.setHostName(req.getHostname());
      logonParams.setInstanceNumber(req.getInstanceNumber());
    }

    // create ABAP patcher wrapper
    if (null != abapPatcher) {
      abapPatcher.destroy();
    }
    abapPatcher = new
        MtTpMaintainExecutor(connFactory, logonParams, req.getId(), req.getCaption(), log);
    abapPatcher.setProgressInfoObserver(new SpamProgressInfoObserver(req, getProgressInfoObserver()));
    abapPatcher.setStatusMessageObserver(new SpamStatusMessageObserver(req, getStatusMessageObserver()));
    if (null != statistics) {
      abapPatcher.setStatisticsCollector(statistics);
    }

    // initialize progress info depending on request type
    getProgressInfoObserver().initalize(req, 1);

    // show up in the diag log that we end init the execute method
    log.info(getClass(), "msg.spam.handler.L005", new String[]{"EXECUTE", req.getType(), req.getId()});

    SpamTraceIF.trc.debug(this.getClass(),
        "Exiting method 'initExecute(MtTpMaintainRequestIF)'");
  }


  /**
   * <p>Initializes the <i>revoke</i> handling of the mt tp maintain request type.
   *
   * @param req The mt tp maintain request request to be processed.
   * @throws SpamInitializationFailedException if the initialization failed.
   * @see SpamTraceIF#trc
   */
  public void initRevoke(MtTpMaintainRequestIF req) throws SpamInitializationFailedException {
    // As with initExtract for this type, no wrapper is built and logon parameters are not touched.
    SpamTraceIF.trc.debug(this.getClass(), "Entering method 'initRevoke(MtTpMaintainRequestIF)'");

    // show up in the diag log that we start initializing the revoke method
    log.info(getClass(), "msg.spam.handler.L004", new String[]{"REVOKE", req.getType(), req.getId()});

    // initialize progress info depending on request type
    getProgressInfoObserver().initalize(req, 1);

    // show up in the diag log that we end initializing the revoke method
    log.info(getClass(), "msg.spam.handler.L005", new String[]{"REVOKE", req.getType(), req.getId()});

    SpamTraceIF.trc.debug(this.getClass(), "Exiting method 'initRevoke(MtTpMaintainRequestIF)'");
  }


  /**
   * <p>Performs the extract part of the mt tp maintain  request type.
   *
   * @param req The mt tp maintain  Request to be extract.
   * @throws SpamExtractionFailedException If the extraction did not complete successfully.
   * @see SpamTraceIF#trc
   */
  public void extract(MtTpMaintainRequestIF req) throws SpamExtractionFailedException {
    // Extract for this type only marks progress complete. It never touches abapPatcher.
    SpamTraceIF.trc.debug(this.getClass(), "Entering method 'extract(MtTpMaintainRequestIF)'");

    // show up in the diag log that we start extract
    log.info(getClass(), "msg.spam.handler.L009", new String[]{"EXTRACT", req.getType(), req.getId()});

    // set the request to complete
    getProgressInfoObserver().complete(req);

    // show up in the diag log that we end extract
    log.info(getClass(), "msg.spam.handler.L010", new String[]{"EXTRACT", req.getType(), req.getId()});

    SpamTraceIF.trc.debug(this.getClass(), "Exiting method 'extract(MtTpMaintainRequestIF)'");
  }


  /**
   * <p>Performs the check part of the mt tp maintain  request type.
   *
   * @param req The mt tp maintain  Request to be checked.
   * @throws SpamCheckFailedException If the check did not complete successfully.
   * @see SpamTraceIF#trc
   */
  public void check(MtTpMaintainRequestIF req) throws SpamCheckFailedException {
    SpamTraceIF.trc.debug(this.getClass(), "Entering method 'check(MtTpMaintainRequestIF)'");

    // show up in the diag log that we start check
    log.info(getClass(), "msg.spam.handler.L009", new String[]{"CHECK", req.getType(), req.getId()});
    try {
      // This needs the MtTpMaintainExecutor from initCheck, with the same isInitializedFor rule.
      if (!abapPatcher.isInitializedFor(req.getId(), req.getSystemId()) && !testMode) {
        log.error(getClass(), "msg.spam.handler.E036", new String[]{req.getId(), req.getSystemId()});
        throw new SpamInitializationFailedException(req);
      }
      // The result of prepareQueue is ignored. check never imports for this request type.
      abapPatcher.prepareQueue("0");

      // set the request to complete
      getProgressInfoObserver().complete(req);
    } catch (DiagException e) {
      // Errors are reported with a fixed message key and no arguments. The cause is kept as the
      // wrapped exception.
      throw new SpamCheckFailedException("msg.spam.handler.E008", new String[]{}, e);
    }
    // show up in the diag log that we end check
    log.info(getClass(), "msg.spam.handler.L010", new String[]{"CHECK", req.getType(), req.getId()});

    SpamTraceIF.trc.debug(this.getClass(), "Exiting method 'check(MtTpMaintainRequestIF)'");
  }


  /**
   * <p>Performs the execute part of the mt tp maintain  request type.
   *
   * @param req The mt tp maintain  Request to be executed.
   * @throws SpamExecutionFailedException If the execution did not complete successfully.
   * @see SpamTraceIF#trc
   */
  public void execute(MtTpMaintainRequestIF req) throws SpamExecutionFailedException {
    SpamTraceIF.trc.debug(this.getClass(), "Entering method 'execute(MtTpMaintainRequestIF)'");

    // show up in the diag log that we start execute
    log.info(getClass(), "msg.spam.handler.L009", new String[]{"EXECUTE", req.getType(), req.getId()});
    try {
      // This needs the MtTpMaintainExecutor from initExecute.
      if (!abapPatcher.isInitializedFor(req.getId(), req.getSystemId()) && !testMode) {
        log.error(getClass(), "msg.spam.handler.E036", new String[]{req.getId(), req.getSystemId()});
        throw new SpamInitializationFailedException(req);
      }
      // import the queue - if there is a patch for tp, we have to wait for the instance to be restarted.
      try {
        log.info(getClass(), "msg.spam.handler.L011", new String[]{req.getHostname(), req.getInstanceNumber()});
        // The wait is best effort, as in execute for SPAM requests. If the event is not fired,
        // this is logged and the import still proceeds.
        waitFor(req, SDTEventFactory.getInstanceStartedEvent(req.getHostname(), req.getInstanceNumber()));
      } catch (SDTEventNotFiredException e) {
        log.info(getClass(), e.getLogMessage());
      }
      // "1" is passed as in execute for SPAM requests, and the import runs only on a true result.
      if (abapPatcher.prepareQueue("1")) {
        abapPatcher.importQueue();
      }

      // set the request to complete
      getProgressInfoObserver().complete(req);
    } catch (DiagException e) {
      throw new SpamExecutionFailedException("msg.spam.handler.E014", new String[]{}, e);
    }

    // show up in the diag log that we end execute
    log.info(getClass(), "msg.spam.handler.L010", new String[]{"EXECUTE", req.getType(), req.getId()});

    SpamTraceIF.trc.debug(this.getClass(), "Exiting method 'execute(MtTpMaintainRequestIF)'");
  }
}
