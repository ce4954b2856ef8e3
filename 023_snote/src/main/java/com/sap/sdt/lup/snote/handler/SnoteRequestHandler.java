package com.sap.sdt.lup.snote.handler;

import com.sap.sdt.lup.event.SDTEventFactory;
import com.sap.sdt.lup.event.SDTEventNotFiredException;
import com.sap.sdt.lup.handler.SDTRequestHandlerPropertiesIF;
import com.sap.sdt.lup.intervention.SDTInterventionIF;
import com.sap.sdt.lup.snote.connector.ScwbApiConnectorFactory;
import com.sap.sdt.lup.snote.connector.ScwbApiConnectorIF;
import com.sap.sdt.lup.snote.exceptions.NoLogonCredentialsException;
import com.sap.sdt.lup.snote.exceptions.SnoteCanRevokeFailedException;
import com.sap.sdt.lup.snote.exceptions.SnoteCheckFailedException;
import com.sap.sdt.lup.snote.exceptions.SnoteExecutionFailedException;
import com.sap.sdt.lup.snote.exceptions.SnoteExtractionFailedException;
import com.sap.sdt.lup.snote.exceptions.SnoteInitializationFailedException;
import com.sap.sdt.lup.snote.exceptions.SnotePostExecutionFailedException;
import com.sap.sdt.lup.snote.exceptions.SnotePreExecutionFailedException;
import com.sap.sdt.lup.snote.exceptions.SnoteRevokeFailedException;
import com.sap.sdt.lup.snote.queue.ManualActivity;
import com.sap.sdt.lup.snote.request.Note;
import com.sap.sdt.lup.snote.request.SnoteRequestIF;
import com.sap.sdt.lup.snote.util.LogonParameter;
import com.sap.sdt.lup.snote.util.SnoteTraceIF;
import com.sap.sdt.lup.snote.util.SnoteZipFileExtractor;
import com.sap.sdt.lup.stat.SDTRequestHandlerStatistics;
import com.sap.sdt.lup.stat.SDTRequestHandlerStatisticsIF;
import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.tools.bootstrap.BootStrappingConfigurationException;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.StatusMessage;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.main.MinimalFileSystemIF;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * This is a implementation of a request handler to available at the NC server
 * The job to be implemented here includes the calling of SNOTE tool to
 * implement, validate any SAP notes
 */

public class SnoteRequestHandler extends AbstractSnoteRequestHandler implements SnoteRequestHandlerIF
{
  /**
   * this is 1.0 version, always 1.0
   */

  static final VersionIF VERSION = VersionFactory.createVersion("1.0");
  
  /**
   * Connector to the SCWB API
   */
  protected ScwbApiConnectorIF connector;
  /**
   * Logon parameter
   */
  private LogonParameter logonParams;
  
  /**
   * ConnectorFactory because we only need one.
   */
  private ScwbApiConnectorFactory connFactory;
  /*
   * name of the current statistics record
   */
  private String recordName;
  /* start time of the current statistics record
   */
  private Long startTimeInMillis;
  /**
   * Statistics for the request handler
   */
  private SDTRequestHandlerStatisticsIF stat;
  
  
  // -------------------------- OVERRIDING METHODS --------------------------

  /**
   * To initialize the SNOTE request handler
   * this method reads the logon parameter from the request handler configuration file
   * and overrides them with the logon parameter from the handler properties
   * also the process and util factories are configured.
   * 
   * @param prop only logon parameters in this class
   * @throws SnoteInitializationFailedException if initialization fails
   */
  
  public void initialize(SDTRequestHandlerPropertiesIF prop) throws SnoteInitializationFailedException
  {
    // Values are taken in this order of precedence. SNOTE.properties in the handler's config dir
    // is read first, then each key listed below is overwritten from the handler properties. A
    // missing file is not an error; the handler properties alone must then supply user and
    // password.
    try
    {
      log.info(getClass(), "msg.snote.util.M001",VERSION.getVersionString());
      final Properties effProps = new Properties();
      // The file name is fixed and is looked up only in the handler's config dir.
      final File propFile = new File(this.getFileSystem().getConfigDir(), "SNOTE.properties");
      if(propFile.exists()){
        try {
          final InputStream in = new FileInputStream(propFile);
          try {
            effProps.load(in);
            log.info(getClass(), "msg.snote.util.M004", propFile.getAbsolutePath());
          } catch (IOException ioe) {
            log.warning(ioe.getClass(), ioe.getMessage());
            log.warning(getClass(), "msg.snote.util.E104", propFile.getAbsolutePath());
            effProps.clear();
          } catch (IllegalArgumentException iae) {
            log.warning(iae.getClass(), iae.getMessage());
            log.warning(getClass(), "msg.snote.util.E104", propFile.getAbsolutePath());
            effProps.clear();
          } finally {
            // Closing in finally releases the stream whichever way loading ends. An IOException
            // from close goes to the outer catch, which also clears the values just loaded.
            in.close();
          }
        } catch (IOException ioe) {
          // Reached when the file cannot be opened or closed. As above, no value from the file is
          // kept.
          log.warning(ioe.getClass(), ioe.getMessage());
          log.warning(getClass(), "msg.snote.util.E104", propFile.getAbsolutePath());
          effProps.clear();
        }
      }
      // Only these eight keys can be overridden by the handler properties. A present key replaces
      // the file value even if the new value is empty, because the checks below test presence with
      // containsKey, not content.
      if(prop.hasProperty("logon.user"))
        effProps.setProperty("logon.user", prop.getProperty("logon.user"));
      
      if(prop.hasProperty("logon.password"))
        effProps.setProperty("logon.password", prop.getProperty("logon.password"));
      if(prop.hasProperty("logon.client"))
        effProps.setProperty("logon.client", prop.getProperty("logon.client"));
      if(prop.hasProperty("logon.language"))
        effProps.setProperty("logon.language", prop.getProperty("logon.language"));
      if(prop.hasProperty("conn.type"))
        effProps.setProperty("conn.type", prop.getProperty("conn.type"));
      
      if(prop.hasProperty("ws.port"))
        effProps.setProperty("ws.port", prop.getProperty("ws.port"));
      if(prop.hasProperty("ws.application-path"))
        effProps.setProperty("ws.application-path", prop.getProperty("ws.application-path"));
      if(prop.hasProperty("ws.timeout"))
        effProps.setProperty("ws.timeout", prop.getProperty("ws.timeout"));
      
      /*
       * Initialize the LogonParameter
       */
      logonParams = new LogonParameter();
      /*
       * User is mandatory
       */
      if(!effProps.containsKey("logon.user")) throw new NoLogonCredentialsException("USER");
      // Only the presence of the key is checked, so an empty user name or password is accepted
      // here.
      logonParams.setUserName(effProps.getProperty("logon.user"));
      /*
       * Password is mandatory
       */
      if(!effProps.containsKey("logon.password")) throw new NoLogonCredentialsException("PASSWORD");
      logonParams.setPassword(effProps.getProperty("logon.password"));
      /*
       * Set the HandlerFileSystem for Creating the Repositories
       */
      logonParams.setHandlerFs(this.getFileSystem());
      /*
       * Optional client
       */
      if(effProps.containsKey("logon.client")) logonParams.setClient(effProps.getProperty("logon.client"));
      /*
       * Optional language
       */
      if(effProps.containsKey("logon.language")) logonParams.setLanguage(effProps.getProperty("logon.language"));
      /*
       * Optional ws.port
       */
      if(effProps.containsKey("ws.port")) logonParams.setWsPort(effProps.getProperty("ws.port"));
      /*
       * Optional ws.application-path
       */
      if(effProps.containsKey("ws.application-path")) logonParams.setWsApplPath(effProps.getProperty("ws.application-path"));
      /*
       * Optional ws.timeout
       */
      if(effProps.containsKey("ws.timeout")) logonParams.setWsTimeOut(effProps.getProperty("ws.timeout"));
      /*
       * Optional SID; otherwise taken from the request
       */
      if(effProps.containsKey("request.sid")) logonParams.setSid(effProps.getProperty("request.sid"));
      /*
       * Optional hostname; otherwise taken from the request
       */
      if(effProps.containsKey("request.hostname")) logonParams.setHostName(effProps.getProperty("request.hostname"));
      /*
       * Optional instance number; otherwise taken from the request
       */
      if(effProps.containsKey("request.instanceNumber")) logonParams.setInstanceNumber(effProps.getProperty("request.instanceNumber"));
      /*
       * Connector factory for the configured or the default connector type
       */
      if(effProps.containsKey("conn.type")) connFactory = new ScwbApiConnectorFactory(effProps.getProperty("conn.type"));
      else connFactory = new ScwbApiConnectorFactory();
      
      // The type logged is either conn.type from the merged properties or the factory's default.
      log.info(getClass(), "msg.snote.util.M005", connFactory.getConnectorType());
      // ProcessFactory and UtilFactoryManager are configured through static calls, so these
      // settings are not tied to this handler instance.
      configure(getFileSystem(), log);
      log.info(getClass(), "msg.snote.util.M003");
    }
    catch (DiagException e) {
      // Only DiagException is logged and wrapped here; it is logged as well as handed to the
      // caller inside the wrapper.
      log.error(getClass(), e);
      throw new SnoteInitializationFailedException(getClass(), e);
    } 
  }
  
  /**
   * Processes are set to work in the handler's temp dir and log to its log dir. Utilities are
   * configured from its lib dir for the OS code guessed at runtime. The log parameter hides the
   * log field.
   */
  public void configure(MinimalFileSystemIF fileSystem, LoggerIF log) throws BootStrappingConfigurationException {
    ProcessFactory.setWorkDir(fileSystem.getTempDir().getAbsolutePath());
    ProcessFactory.setLogDir(fileSystem.getLogDir().getAbsolutePath());
    
    UtilFactoryManager.configure(log, fileSystem.getLibDir(), OSCode.guessOsCode());
  }

  /**
   * the current version of the request handler
   * 
   * @return current version
   */
  public VersionIF getVersion()
  {
    return VERSION;
  }
  
  /**
   * The request types this request handler will support
   * 
   * @return String array
   */
  public String[] getRequestTypes()
  {
    // abapNTRequest is the only request type this handler declares.
    return new String[] {"abapNTRequest"};
  }
  
  /**
  * The NC calls the initExtract() as the very first method on the request handler. It is used to initialize the extract step
  * 
  * @param req request to be extracted
  * @throws SnoteInitializationFailedException if initialization of extract fails
  */
  public void initExtract(SnoteRequestIF req) throws SnoteInitializationFailedException
  {
    // Every step method follows the same pattern. It builds a fresh stat from getStatistics(req),
    // adds its record, and writes it back with updateStatistics. The stat, recordName and
    // startTimeInMillis fields are overwritten on every call, so calls on one instance must not
    // overlap.
    SnoteTraceIF.trc.debug(getClass(), "Entering method 'initExtract(SnoteRequestIF)'");
    
    log.info(getClass(), "msg.snote.util.M006", new String[] {"EXTRACT", req.getType(), req.getId()});
    try {
      stat = new SDTRequestHandlerStatistics(this.log, req, getStatistics(req));
      startTimeInMillis = stat.getCurrentTimeInMillis();
      recordName = "Entering method 'initExtract(SnoteRequestIF)";
      initLogon(req);
      stat.succeeded(recordName, startTimeInMillis);
    }
    catch (XMLException xml) {
      throw new SnoteInitializationFailedException(getClass(), xml);
    }
    catch (WrongSyntaxException ws) {
      throw new SnoteInitializationFailedException(getClass(), ws);
    }
    // updateStatistics sits outside the try here, but it is still skipped on failure, because
    // every catch rethrows.
    updateStatistics(req, stat.serialize());
    // The progress observer is set to 1 unit for this step. The matching complete() comes from the
    // step method, not from here.
    getProgressInfoObserver().initalize(req, 1);
    log.info(getClass(), "msg.snote.util.M007", new String[] {"EXTRACT", req.getType(), req.getId()});
    
    SnoteTraceIF.trc.debug(getClass(), "Exiting method 'initExtract(SnoteRequestIF)'");
  }

  /**
   * The NC calls the initCheck() as the very first method on the request handler. It is used to initialize the check step 
   * 
   * @param req request to be check executed 
   * @throws SnoteInitializationFailedException if initialization of check fails
   */
  public void initCheck(SnoteRequestIF req) throws SnoteInitializationFailedException
  {
    SnoteTraceIF.trc.debug(getClass(), "Entering method 'initCheck(SnoteRequestIF)'");
    log.info(getClass(), "msg.snote.util.M006", new String[] {"CHECK", req.getType(), req.getId()});
    
    try {
      stat = new SDTRequestHandlerStatistics(this.log, req, getStatistics(req));
      startTimeInMillis = stat.getCurrentTimeInMillis();
      recordName = "Entering method 'initCheck(SnoteRequestIF)'";
      initLogon(req);
      stat.succeeded(recordName, startTimeInMillis);
      updateStatistics(req, stat.serialize());
    }
    catch (XMLException xml) {
      throw new SnoteInitializationFailedException(getClass(), xml);
    }
    catch (WrongSyntaxException ws) {
      throw new SnoteInitializationFailedException(getClass(), ws);
    }
    // Same sequence as initExtract, except that updateStatistics is called inside the try.
    getProgressInfoObserver().initalize(req, 1);
    log.info(getClass(), "msg.snote.util.M007", new String[] {"CHECK", req.getType(), req.getId()});
    SnoteTraceIF.trc.debug(getClass(), "Exiting method 'initCheck(SnoteRequestIF)'");
  }

  /**
   * The NC calls the initPreExecute() as the very first method on the request handler. It is used to initialize the pre execution step
   * 
   * @param req request to be pre executed
   * @throws SnoteInitializationFailedException if initialization of preexecution fails
   */
  public void initPreExecute(SnoteRequestIF req) throws SnoteInitializationFailedException
  {
    SnoteTraceIF.trc.debug(getClass(), "Entering method 'initPreExecute(SnoteRequestIF)'");
    log.info(getClass(), "msg.snote.util.M006", new String[] {"PRE EXECUTE", req.getType(), req.getId()});
    
    try {
      stat = new SDTRequestHandlerStatistics(this.log, req, getStatistics(req));
      startTimeInMillis = stat.getCurrentTimeInMillis();
      recordName = "Entering method 'initPreExecute(SnoteRequestIF)'";
      initLogon(req);
      stat.succeeded(recordName, startTimeInMillis);
      updateStatistics(req, stat.serialize());
    }
    catch (XMLException xml) {
      throw new SnoteInitializationFailedException(getClass(), xml);
    }
    catch (WrongSyntaxException ws) {
      throw new SnoteInitializationFailedException(getClass(), ws);
    }
    getProgressInfoObserver().initalize(req, 1);
    log.info(getClass(), "msg.snote.util.M007", new String[] {"PRE EXECUTE", req.getType(), req.getId()});
    
    SnoteTraceIF.trc.debug(getClass(), "Exiting method 'initPreExecute(SnoteRequestIF)'");
  }

  /**
   * The NC calls the initExecute() as the very first method on the request handler. It is used to initialize the execution step 
   * 
   * @param req request to be executed
   * @throws SnoteInitializationFailedException if initialization of execution fails
   */
  public void initExecute(SnoteRequestIF req) throws SnoteInitializationFailedException
  {
    SnoteTraceIF.trc.debug(getClass(), "Entering method 'initExecute(SnoteRequestIF)'");
    log.info(getClass(), "msg.snote.util.M006", new String[] {"EXECUTE", req.getType(), req.getId()});
    
    try {
      stat = new SDTRequestHandlerStatistics(this.log, req, getStatistics(req));
      startTimeInMillis = stat.getCurrentTimeInMillis();
      recordName = "Entering method 'initExecute(SnoteRequestIF)'";
      initLogon(req);
      stat.succeeded(recordName, startTimeInMillis);
      updateStatistics(req, stat.serialize());
    }
    catch (XMLException xml) {
      throw new SnoteInitializationFailedException(getClass(), xml);
    }
    catch (WrongSyntaxException ws) {
      throw new SnoteInitializationFailedException(getClass(), ws);
    }
    getProgressInfoObserver().initalize(req, 1);
    
    log.info(getClass(), "msg.snote.util.M007", new String[] {"EXECUTE", req.getType(), req.getId()});
    
    SnoteTraceIF.trc.debug(getClass(), "Exiting method 'initExecute(SnoteRequestIF)'");
  }

  /**
   * The NC calls the initPostExecute() as the very first method on the request handler. It is used to initialize the post execution step 
   * 
   * @param req request to be post executed
   * @throws SnoteInitializationFailedException if initialization of postexecution fails
   */
  public void initPostExecute(SnoteRequestIF req) throws SnoteInitializationFailedException
  {
    SnoteTraceIF.trc.debug(getClass(), "Entering method 'initPostExecute(SnoteRequestIF)'");
    log.info(getClass(), "msg.snote.util.M006", new String[] {"POST EXECUTE", req.getType(), req.getId()});
    
    try {
      stat = new SDTRequestHandlerStatistics(this.log, req, getStatistics(req));
      startTimeInMillis = stat.getCurrentTimeInMillis();
      recordName = "Entering method 'initPostExecute(SnoteRequestIF)'";
      initLogon(req);
      stat.succeeded(recordName, startTimeInMillis);
      updateStatistics(req, stat.serialize());
    }
    catch (XMLException xml) {
      throw new SnoteInitializationFailedException(getClass(), xml);
    }
    catch (WrongSyntaxException ws) {
      throw new SnoteInitializationFailedException(getClass(), ws);
    }
    getProgressInfoObserver().initalize(req, 1);

    log.info(getClass(), "msg.snote.util.M007", new String[] {"POST EXECUTE", req.getType(), req.getId()});
    
    SnoteTraceIF.trc.debug(getClass(), "Exiting method 'initPostExecute(SnoteRequestIF)'");
  }
  
  /**
   * The NC calls the initRevokePreExecute() as the very first method on the request handler. It is used to initialize the revokation step for pre execution
   * 
   * @param req request to be pre executed
   * @throws SnoteInitializationFailedException if initialization of revoke preexecution fails
   */
  public void initRevokePreExecute(SnoteRequestIF req) throws SnoteInitializationFailedException
  {
    SnoteTraceIF.trc.debug(getClass(), "Entering method 'initRevokePreExecute(SnoteRequestIF)'");
    log.info(getClass(), "msg.snote.util.M006", new String[] {"REVOKE PRE EXECUTE", req.getType(), req.getId()});
    
    try {
      stat = new SDTRequestHandlerStatistics(this.log, req, getStatistics(req));
      startTimeInMillis = stat.getCurrentTimeInMillis();
      recordName = "Entering method 'initRevokePreExecute(SnoteRequestIF)'";
      // The revoke init methods mark the record succeeded before initLogon, unlike the forward
      // init methods, so the measured duration leaves out the connector lookup. If initLogon
      // throws, updateStatistics is skipped and the record is not written.
      stat.succeeded(recordName, startTimeInMillis);
      initLogon(req);
      updateStatistics(req, stat.serialize());
    }
    catch (XMLException xml) {
      throw new SnoteInitializationFailedException(getClass(), xml);
    }
    catch (WrongSyntaxException ws) {
      throw new SnoteInitializationFailedException(getClass(), ws);
    }
    getProgressInfoObserver().initalize(req, 1);
    
    log.info(getClass(), "msg.snote.util.M007", new String[] {"REVOKE PRE EXECUTE", req.getType(), req.getId()});
    
    SnoteTraceIF.trc.debug(getClass(), "Exiting method 'initRevokePreExecute(SnoteRequestIF)'");
  }
  
  /**
   * The NC calls the initRevokeCheck() as the very first method on the request handler. It is used to initialize the revokation step for check
   * 
   * @param req request whose check is to be revoked
   * @throws SnoteInitializationFailedException if initialization of revoke check fails
   */
  public void initRevokeCheck(SnoteRequestIF req) throws SnoteInitializationFailedException
  {
    SnoteTraceIF.trc.debug(getClass(), "Entering method 'initRevokeCheck(SnoteRequestIF)'");
    log.info(getClass(), "msg.snote.util.M006", new String[] {"REVOKE CHECK", req.getType(), req.getId()});
    
    try {
      stat = new SDTRequestHandlerStatistics(this.log, req, getStatistics(req));
      startTimeInMillis = stat.getCurrentTimeInMillis();
      recordName = "Entering method 'initRevokeCheck(SnoteRequestIF)'";
      stat.succeeded(recordName, startTimeInMillis);
      initLogon(req);
      updateStatistics(req, stat.serialize());
    }
    catch (XMLException xml) {
      throw new SnoteInitializationFailedException(getClass(), xml);
    }
    catch (WrongSyntaxException ws) {
      throw new SnoteInitializationFailedException(getClass(), ws);
    }
    getProgressInfoObserver().initalize(req, 1);

    log.info(getClass(), "msg.snote.util.M007", new String[] {"REVOKE CHECK", req.getType(), req.getId()});
    
    SnoteTraceIF.trc.debug(getClass(), "Exiting method 'initRevokeCheck(SnoteRequestIF)'");
  }
  
  /**
   * The NC calls the initRevokeExecute() as the very first method on the request handler. It is used to initialize the revokation step for execution
   * 
   * @param req request to be revoke executed
   * @throws SnoteInitializationFailedException if initialization of revoke execution fails
   */
  public void initRevokeExecute(SnoteRequestIF req) throws SnoteInitializationFailedException
  {
    SnoteTraceIF.trc.debug(getClass(), "Entering method 'initRevokeExecute()'");
    log.info(getClass(), "msg.snote.util.M006", new String[] {"REVOKE EXECUTE", req.getType(), req.getId()});
    
    try {
      stat = new SDTRequestHandlerStatistics(this.log, req, getStatistics(req));
      startTimeInMillis = stat.getCurrentTimeInMillis();
      recordName = "Entering method 'initRevokeExecute()'";
      stat.succeeded(recordName, startTimeInMillis);
      initLogon(req);
      updateStatistics(req, stat.serialize());
    }
    catch (XMLException xml) {
      throw new SnoteInitializationFailedException(getClass(), xml);
    }
    catch (WrongSyntaxException ws) {
      throw new SnoteInitializationFailedException(getClass(), ws);
    }
    getProgressInfoObserver().initalize(req, 1);

    log.info(getClass(), "msg.snote.util.M007", new String[] {"REVOKE EXECUTE", req.getType(), req.getId()});
    
    SnoteTraceIF.trc.debug(getClass(), "Exiting method 'initRevokeExecute()'");
  }
  
  /**
   * The NC calls the initRevokeExtract() as the very first method on the request handler. It is used to initialize the revokation step for extraction
   * 
   * @param req request whose extraction is to be revoked
   * @throws SnoteInitializationFailedException if initialization of revoke extraction fails
   */
  public void initRevokeExtract(SnoteRequestIF req) throws SnoteInitializationFailedException
  {
    SnoteTraceIF.trc.debug(getClass(), "Entering method 'initRevokeExtract(SnoteRequestIF)'");
    log.info(getClass(), "msg.snote.util.M006", new String[] {"REVOKE EXTRACT", req.getType(), req.getId()});
    
    try {
      stat = new SDTRequestHandlerStatistics(this.log, req, getStatistics(req));
      startTimeInMillis = stat.getCurrentTimeInMillis();
      recordName = "Entering method 'initRevokeExtract(SnoteRequestIF)'";
      stat.succeeded(recordName, startTimeInMillis);
      initLogon(req);
      updateStatistics(req, stat.serialize());
    }
    catch (XMLException xml) {
      throw new SnoteInitializationFailedException(getClass(), xml);
    }
    catch (WrongSyntaxException ws) {
      throw new SnoteInitializationFailedException(getClass(), ws);
    }
    getProgressInfoObserver().initalize(req, 1);

    log.info(getClass(), "msg.snote.util.M007", new String[] {"REVOKE EXTRACT", req.getType(), req.getId()});
    
    SnoteTraceIF.trc.debug(getClass(), "Exiting method 'initRevokeExtract(SnoteRequestIF)'");
  }
  
  /**
   * The NC calls the initRevokePostExecute() as the very first method on the request handler. It is used to initialize the revokation step for postexecution
   * 
   * @param req request whose postexecution is to be revoked
   * @throws SnoteInitializationFailedException if initialization of revoke postexecution fails
   */
  public void initRevokePostExecute(SnoteRequestIF req) throws SnoteInitializationFailedException
  {
    SnoteTraceIF.trc.debug(getClass(), "Entering method 'initRevokePostExecute(SnoteRequestIF)'");
    log.info(getClass(), "msg.snote.util.M006", new String[] {"REVOKE POST EXECUTE", req.getType(), req.getId()});
    
    try {
      stat = new SDTRequestHandlerStatistics(this.log, req, getStatistics(req));
      startTimeInMillis = stat.getCurrentTimeInMillis();
      recordName = "Entering method 'initRevokePostExecute(SnoteRequestIF)'";
      stat.succeeded(recordName, startTimeInMillis);
      initLogon(req);
      updateStatistics(req, stat.serialize());
    }
    catch (XMLException xml) {
      throw new SnoteInitializationFailedException(getClass(), xml);
    }
    catch (WrongSyntaxException ws) {
      throw new SnoteInitializationFailedException(getClass(), ws);
    }
    getProgressInfoObserver().initalize(req, 1);
    
    log.info(getClass(), "msg.snote.util.M007", new String[] {"REVOKE POST EXECUTE", req.getType(), req.getId()});
    
    SnoteTraceIF.trc.debug(getClass(), "Exiting method 'initRevokePostExecute(SnoteRequestIF)'");
  }
  
  /**
   * To check, whether we can revoke the extraction step. 
   * 
   * @param req request
   * @return always true
   */
  public boolean canRevokeExtract(SnoteRequestIF req) throws SnoteCanRevokeFailedException
  {
      // Always true, since revokeExtract only deletes files.
      return true;
  }

  /**
   * 
   * To revoke the extract by deleting the note files.
   * 
   * @throws SnoteRevokeFailedException if revoke fails
   */

  public void revokeExtract(SnoteRequestIF request) throws SnoteRevokeFailedException
  {
      // Deletes the file at each note's absolute path. The result of delete() is ignored, so a
      // file that is already gone does not cause an error. No statistics or progress are recorded
      // for this step.
      Note[] notes = request.getNoteNumbers();
      for (int i = 0; i < notes.length; i++) {
          final File noteFile = new File(notes[i].getNoteAbsolutePath());
          noteFile.delete();
      }
  }

  /**
   * To extract the zipped notes and upload the request
   * 
   * @param req request to be extracted
   * @throws SnoteExtractionFailedException if extract fails
   */
  public void extract(SnoteRequestIF req) throws SnoteExtractionFailedException
  {
    SnoteTraceIF.trc.debug(getClass(), "Entering method 'extract(SnoteRequestIF)'");
    log.info(getClass(), "msg.snote.util.M008", new String[] {"EXTRACT", req.getType(), req.getId()});
    try {
      stat = new SDTRequestHandlerStatistics(this.log, req, getStatistics(req));
      startTimeInMillis = stat.getCurrentTimeInMillis();
      recordName = "Entering method 'extract(SnoteRequestIF)'";
      for (Note current : req.getNoteNumbers()) {
        // Only zipped notes are unpacked; other notes are only logged.
        if (current.isZippedNote()) {
          SnoteZipFileExtractor zipExtr = new SnoteZipFileExtractor(current);
          zipExtr.extractZip();
          log.info(this.getClass(), current.getNoteAbsolutePath() + " has been successfully extracted.");
        }
        else
          log.info(this.getClass(), (current.getNoteAbsolutePath() + " is no usage of zip file extraction."));
      }            
      // Upload the request through the connector
      this.connector.upload(req);
      // The upload runs only after every zipped note has been extracted, so an exception during
      // extraction ends the method before anything is uploaded. The record is marked succeeded
      // only once the upload returns.
      stat.succeeded(recordName, startTimeInMillis);
      
    }
    catch (XMLException xml) {
      // XMLException and WrongSyntaxException are caught before DiagException and wrapped without
      // a failed record. Only other DiagExceptions mark the record failed.
      throw new SnoteExtractionFailedException(getClass(), xml);
    }
    catch (WrongSyntaxException ws) {
      throw new SnoteExtractionFailedException(getClass(), ws);
    }
    catch (DiagException e) {
      stat.failed(recordName, startTimeInMillis);
      throw new SnoteExtractionFailedException(e);
    }
    updateStatistics(req, stat.serialize());
    getProgressInfoObserver().complete(req);
    // Progress completion and status messages are sent only on success, since every catch above
    // rethrows.
    getStatusMessageObserver().notify(req, new StatusMessage("msg.snote.util.L001", new String[0]));
    log.info(getClass(), "msg.snote.util.M009", new String[] {"EXTRACT", req.getType(), req.getId()});
    SnoteTraceIF.trc.debug(getClass(), "Exiting method 'extract(SnoteRequestIF)'");
  }

  /**
   * To check, whether we can revoke the check step. 
   * 
   * @param req request to be checked, if the check of the current request can be revoked
   * @return true if the check step can be revoked
   */
  public boolean canRevokeCheck(SnoteRequestIF req) throws SnoteCanRevokeFailedException
  {
      // Always true; revokeCheck below does nothing.
      return true;
  }

  /**
   * 
   * To revoke the check.
   * 
   * @throws SnoteRevokeFailedException if revoke fails
   */

  public void revokeCheck(SnoteRequestIF req) throws SnoteRevokeFailedException {}
  
  /**
   * Fetches the manual activities of the request and announces them as interventions.
   * 
   * @param req request to be checked
   * @throws SnoteCheckFailedException if check fails
   */
  public void check (SnoteRequestIF req) throws SnoteCheckFailedException
  {
    SnoteTraceIF.trc.debug(getClass(), "Entering method 'check(SnoteRequestIF)'");
    log.info(getClass(), "msg.snote.util.M008", new String[] {"CHECK", req.getType(), req.getId()});
    try {
      stat = new SDTRequestHandlerStatistics(this.log, req, getStatistics(req));
      startTimeInMillis = stat.getCurrentTimeInMillis();
      recordName = "Entering method 'check(SnoteRequestIF)'";
      // Each activity in the connector's manual activity queue becomes one intervention.
      ManualActivity[] activities = connector.getManualActivityQueue(req);
      // Sized to the activity count. msgList receives exactly one entry per activity, so toArray
      // fills this array rather than allocating a new one.
      SDTInterventionIF[] interventions = new SDTInterventionIF[activities.length];
      List<SDTInterventionIF> msgList = new ArrayList<SDTInterventionIF>();
      for (int i = 0; i < activities.length; i++) {
        /*
         * Put an announce to the status message
         */
        SnoteTraceIF.trc.debug(this.getClass(), "Announcing Manual Activity: ",
                new Object[] {activities[i].getId(), activities[i].getSequenceNumber(), activities[i].getType()});
        final SDTInterventionIF msg = new ManualActivityIntervention(req, activities[i]);
        msgList.add(msg);
      }
      // With an empty queue nothing is announced, and the check still succeeds.
      if (!msgList.isEmpty()) {
        msgList.toArray(interventions);
        this.getSDTInterventionObserver().announce(interventions);
      }
      stat.succeeded(recordName, startTimeInMillis);
    }
    catch (XMLException xml) {
      throw new SnoteCheckFailedException(getClass(), xml);
    }
    catch (WrongSyntaxException ws) {
      throw new SnoteCheckFailedException(getClass(), ws);
    }
    catch (DiagException e) {
      stat.failed(recordName, startTimeInMillis);
      throw new SnoteCheckFailedException(e);
    }
    updateStatistics(req, stat.serialize());
    getProgressInfoObserver().complete(req);
    getStatusMessageObserver().notify(req, new StatusMessage("msg.snote.util.L002", new String[0]));
    log.info(getClass(), "msg.snote.util.M009", new String[] {"CHECK", req.getType(), req.getId()});
    SnoteTraceIF.trc.debug(getClass(), "Exiting method 'check(SnoteRequestIF)'");
  }

  /**
   * To check, whether we can revoke the pre execution step. 
   * 
   * @param req request 
   * @return true if we can revoke
   */
  public boolean canRevokePreExecute(SnoteRequestIF req) throws SnoteCanRevokeFailedException
  {
    SnoteTraceIF.trc.debug(getClass(), "Entering method 'canRevokePreExecute(SnoteRequestIF)'");
    log.info(getClass(), "msg.snote.util.M008", new String[] {"CAN REVOKE PRE EXECUTE", req.getType(), req.getId()});
    boolean result;
    try {
      stat = new SDTRequestHandlerStatistics(this.log, req, getStatistics(req));
      startTimeInMillis = stat.getCurrentTimeInMillis();
      recordName = "Entering method 'canRevokePreExecute(SnoteRequestIF)'";
      // The record is marked succeeded before the connector answers, so its duration excludes
      // canRevokePreProcessing. If the connector then throws a DiagException, a failed record
      // under the same name is added as well.
      stat.succeeded(recordName, startTimeInMillis);
      result = connector.canRevokePreProcessing(req);
    }
    catch (XMLException xml) {
      throw new SnoteCanRevokeFailedException(getClass(), xml);
    }
    catch (WrongSyntaxException ws) {
      throw new SnoteCanRevokeFailedException(getClass(), ws);
    }
    catch (DiagException e) {
      stat.failed(recordName, startTimeInMillis);
      throw new SnoteCanRevokeFailedException(e);
    }
    updateStatistics(req, stat.serialize());
    getProgressInfoObserver().complete(req);
    getStatusMessageObserver().notify(req, new StatusMessage("msg.snote.util.L003", new String[0]));
    log.info(getClass(), "msg.snote.util.M009", new String[] {"CAN REVOKE PRE EXECUTE", req.getType(), req.getId()});
    
    SnoteTraceIF.trc.debug(getClass(), "Exiting method 'canRevokePreExecute(SnoteRequestIF)'");
    // The connector's answer is returned as is; this handler adds no condition of its own.
    return result;
  }
  
  /**
   * To revoke the pre execution step. Does nothing.
   * 
   * @param req request to be pre executed
   * @throws SnoteRevokeFailedException if revoke of preexecution fails
   */
  public void revokePreExecute(SnoteRequestIF req) throws SnoteRevokeFailedException
  {
  }

  /**
   * Requests and confirms the manual pre processing activities of the request.
   * 
   * @param req request to be pre executed
   * @throws SnotePreExecutionFailedException if preexecution fails
   */
  public void preExecute(SnoteRequestIF req) throws SnotePreExecutionFailedException
  {
    SnoteTraceIF.trc.debug(getClass(), "Entering method 'preExecute(SnoteRequestIF)'");
    log.info(getClass(), "msg.snote.util.M008", new String[] {"PRE EXECUTE", req.getType(), req.getId()});
    try {
      stat = new SDTRequestHandlerStatistics(this.log, req, getStatistics(req));
      startTimeInMillis = stat.getCurrentTimeInMillis();
      // Two kinds of records are written: one for fetching the queue, then one for each
      // confirmation.
      recordName = "Entering method 'preExecute(SnoteRequestIF) - getPreProcessingQueue(SnoteRequestIF)'";
      ManualActivity[] activities = connector.getPreProcessingQueue(req);
      stat.succeeded(recordName, startTimeInMillis);
      updateStatistics(req, stat.serialize());
      // Activities are handled in queue order. Each one is first requested through the
      // intervention observer and only then confirmed on the connector.
      for (int i = 0; i < activities.length; i++) {
          getSDTInterventionObserver().requestFor(new ManualActivityIntervention(req, activities[i]));
          // The timer restarts after requestFor returns, so time spent on the intervention is not
          // part of the confirmation record.
          startTimeInMillis = stat.getCurrentTimeInMillis();
          recordName = "Entering method 'preExecute(SnoteRequestIF) - confirmManualActivity(SnoteRequestIF)'";
          connector.confirmManualActivity(req, activities[i]);
          stat.succeeded(recordName, startTimeInMillis);
          // Statistics are written after each confirmation, so a failure on a later activity keeps
          // the records of the activities already confirmed.
          updateStatistics(req, stat.serialize());
        }
    }
    catch (XMLException xml) {
      throw new SnotePreExecutionFailedException(getClass(), xml);
    }
    catch (WrongSyntaxException ws) {
      throw new SnotePreExecutionFailedException(getClass(), ws);
    }
    catch (DiagException e) {
      stat.failed(recordName, startTimeInMillis);
      throw new SnotePreExecutionFailedException(e);
    }
    // There is no updateStatistics after the try, because the records were already written inside
    // the loop.
    getProgressInfoObserver().complete(req);
    getStatusMessageObserver().notify(req, new StatusMessage("msg.snote.util.L002", new String[0]));
    log.info(getClass(), "msg.snote.util.M009", new String[] {"PRE EXECUTE", req.getType(), req.getId()});
    SnoteTraceIF.trc.debug(getClass(), "Exiting method 'preExecute(SnoteRequestIF)'");
  }
  
  /**
   * To check, whether we can revoke the post execution step. 
   * 
   * @param req request 
   * @return true if we can revoke
   */
  public boolean canRevokePostExecute(SnoteRequestIF req) throws SnoteCanRevokeFailedException
  {
    SnoteTraceIF.trc.debug(getClass(), "Entering method 'canRevokePostExecute(SnoteRequestIF)'");
    log.info(getClass(), "msg.snote.util.M008", new String[] {"CAN REVOKE POST EXECUTE", req.getType(), req.getId()});
    boolean result;
    try {
      stat = new SDTRequestHandlerStatistics(this.log, req, getStatistics(req));
      startTimeInMillis = stat.getCurrentTimeInMillis();
      recordName = "Entering method 'canRevokePostExecute(SnoteRequestIF)'";
      stat.succeeded(recordName, startTimeInMillis);
      result = connector.canRevokePostProcessing(req);
    }
    catch (XMLException xml) {
      throw new SnoteCanRevokeFailedException(getClass(), xml);
    }
    catch (WrongSyntaxException ws) {
      throw new SnoteCanRevokeFailedException(getClass(), ws);
    }
    catch (DiagException e) {
      stat.failed(recordName, startTimeInMillis);
      throw new SnoteCanRevokeFailedException(e);
    }
    updateStatistics(req, stat.serialize());
    getProgressInfoObserver().complete(req);
    getStatusMessageObserver().notify(req, new StatusMessage("msg.snote.util.L003", new String[0]));
    log.info(getClass(), "msg.snote.util.M009", new String[] {"CAN REVOKE POST EXECUTE", req.getType(), req.getId()});
    
    SnoteTraceIF.trc.debug(getClass(), "Exiting method 'canRevokePostExecute(SnoteRequestIF)'");
    return result;
  }
  
  /**
   * Nothing to undo for post execution; returns without action.
   */
  public void revokePostExecute(SnoteRequestIF req) throws SnoteRevokeFailedException
  {
  }

  /**
   * Requests and confirms the manual post processing activities of the request.
   * 
   * @param req request to be post executed
   * @throws SnotePostExecutionFailedException if post execution fails
   */
  public void postExecute(SnoteRequestIF req) throws SnotePostExecutionFailedException
  {
    SnoteTraceIF.trc.debug(getClass(), "Entering method 'postExecute(SnoteRequestIF)'");
    log.info(getClass(), "msg.snote.util.M008", new String[] {"POST EXECUTE", req.getType(), req.getId()});
    try {
      stat = new SDTRequestHandlerStatistics(this.log, req, getStatistics(req));
      startTimeInMillis = stat.getCurrentTimeInMillis();
      recordName = "Entering method 'postExecute(SnoteRequestIF) - getPostProcessingQueue(SnoteRequestIF)'";
      ManualActivity[] activities = connector.getPostProcessingQueue(req);
      stat.succeeded(recordName, startTimeInMillis);
      updateStatistics(req, stat.serialize());
      // Same sequence as in preExecute, using the post processing queue: request each activity,
      // then confirm it, writing statistics after each confirmation.
      for (int i = 0; i < activities.length; i++) {
          getSDTInterventionObserver().requestFor(new ManualActivityIntervention(req, activities[i]));
          startTimeInMillis = stat.getCurrentTimeInMillis();
          recordName = "Entering method 'postExecute(SnoteRequestIF) - confirmManualActivity(SnoteRequestIF)'";
          connector.confirmManualActivity(req, activities[i]);
          stat.succeeded(recordName, startTimeInMillis);
          updateStatistics(req, stat.serialize());
        }
    }
    catch (XMLException xml) {
      throw new SnotePostExecutionFailedException(getClass(), xml);
    }
    catch (WrongSyntaxException ws) {
      throw new SnotePostExecutionFailedException(getClass(), ws);
    }
    catch (DiagException e) {
      stat.failed(recordName, startTimeInMillis);
      throw new SnotePostExecutionFailedException(e);
    }
    getProgressInfoObserver().complete(req);
    getStatusMessageObserver().notify(req, new StatusMessage("msg.snote.util.L002", new String[0]));
    log.info(getClass(), "msg.snote.util.M009", new String[] {"POST EXECUTE", req.getType(), req.getId()});
    SnoteTraceIF.trc.debug(getClass(), "Exiting method 'postExecute(SnoteRequestIF)'");
  }
  
  /**
   * To check, whether we can revoke the execution step. 
   * 
   * @param req request 
   * @return true if we can revoke, otherwise false
   */
  public boolean canRevokeExecute(SnoteRequestIF req) throws SnoteCanRevokeFailedException
  {
    SnoteTraceIF.trc.debug(getClass(), "Entering method 'canRevokeExecute(SnoteRequestIF)'");
    log.info(getClass(), "msg.snote.util.M008", new String[] {"CAN REVOKE EXECUTE", req.getType(), req.getId()});
    boolean result;
    try {
      stat = new SDTRequestHandlerStatistics(this.log, req, getStatistics(req));
      startTimeInMillis = stat.getCurrentTimeInMillis();
      recordName = "Entering method 'canRevokeExecute(SnoteRequestIF)'";
      stat.succeeded(recordName, startTimeInMillis);
      // The connector decides. As in canRevokePreExecute, the record is marked succeeded before
      // the call.
      result = connector.canRevoke(req);
    }
    catch (XMLException xml) {
      throw new SnoteCanRevokeFailedException(getClass(), xml);
    }
    catch (WrongSyntaxException ws) {
      throw new SnoteCanRevokeFailedException(getClass(), ws);
    }
    catch (DiagException e) {
      stat.failed(recordName, startTimeInMillis);
      throw new SnoteCanRevokeFailedException(e);
    }
    updateStatistics(req, stat.serialize());
    getProgressInfoObserver().complete(req);
    getStatusMessageObserver().notify(req, new StatusMessage("msg.snote.util.L003", new String[0]));
    log.info(getClass(), "msg.snote.util.M009", new String[] {"CAN REVOKE EXECUTE", req.getType(), req.getId()});
    SnoteTraceIF.trc.debug(getClass(), "Exiting method 'canRevokeExecute(SnoteRequestIF)'");
    return result;
  }
  
  /**
   * To revoke the implementation of the notes when it can be revoked 
   * 
   * @param req request to be revoke executed
   * @throws SnoteRevokeFailedException if revoke execution fails
   */
  public void revokeExecute(SnoteRequestIF req) throws SnoteRevokeFailedException
  {
    SnoteTraceIF.trc.debug(getClass(), "Entering method 'revokeExecute(SnoteRequestIF)'");
    log.info(getClass(), "msg.snote.util.M008", new String[] {"REVOKE EXECUTE", req.getType(), req.getId()});
    try {
      stat = new SDTRequestHandlerStatistics(this.log, req, getStatistics(req));
      startTimeInMillis = stat.getCurrentTimeInMillis();
      recordName = "Entering method 'revokeExecute(SnoteRequestIF)'";
      stat.succeeded(recordName, startTimeInMillis);
      // The record is already marked succeeded, so its duration does not cover the revoke itself.
      // A DiagException from revoke adds a failed record under the same name.
      connector.revoke(req);
    }
    catch (XMLException xml) {
      throw new SnoteRevokeFailedException(getClass(), xml);
    }
    catch (WrongSyntaxException ws) {
      throw new SnoteRevokeFailedException(getClass(), ws);
    }
    catch (DiagException e) {
      stat.failed(recordName, startTimeInMillis);
      throw new SnoteRevokeFailedException(e);
    }
    updateStatistics(req, stat.serialize());
    getProgressInfoObserver().complete(req);
    getStatusMessageObserver().notify(req, new StatusMessage("msg.snote.util.L003", new String[0]));
    log.info(getClass(), "msg.snote.util.M009", new String[] {"REVOKE EXECUTE", req.getType(), req.getId()});
    
    SnoteTraceIF.trc.debug(getClass(), "Exiting method 'revokeExecute(SnoteRequestIF)'");
  }
  
  /**
   * Waits for the ABAP support package import and implements the notes of the request
   * 
   * @param req request to be executed
   * @throws SnoteExecutionFailedException if implementation of the notes fails
   */
  public void execute(SnoteRequestIF req) throws SnoteExecutionFailedException
  {
    SnoteTraceIF.trc.debug(getClass(), "Entering method 'execute(SnoteRequestIF)'");
    log.info(getClass(), "msg.snote.util.M008", new String[] {"EXECUTE", req.getType(), req.getId()});
    
    try {
      stat = new SDTRequestHandlerStatistics(this.log, req, getStatistics(req));
      startTimeInMillis = stat.getCurrentTimeInMillis();
      recordName = "Entering method 'execute(SnoteRequestIF)'";
      try{
        log.info(getClass(), "msg.snote.util.L005", new String[] {req.getHostname(), req.getInstanceNumber()});
        /*
         * Wait for the ABAP support package imported event
         */
        this.waitFor(req, SDTEventFactory.getAbapSPImportedEvent(req.getSystemId()));
      }catch(SDTEventNotFiredException e){
        // A missing event is logged at info level and does not stop the step. The notes are then
        // implemented without the support package import having been signalled.
        log.info(getClass(), e.getMessage());
      }
      
      // The record covers the wait only. notesImplement runs after the record is marked succeeded,
      // and a DiagException from it adds a failed record.
      stat.succeeded(recordName, startTimeInMillis);
      // Implement the notes through the connector
      connector.notesImplement(req);
    }
    catch (XMLException xml) {
      throw new SnoteExecutionFailedException(getClass(), xml);
    }
    catch (WrongSyntaxException ws) {
      throw new SnoteExecutionFailedException(getClass(), ws);
    }
    catch (DiagException e) {
      stat.failed(recordName, startTimeInMillis);
      throw new SnoteExecutionFailedException(e);
    }
    updateStatistics(req, stat.serialize());
    getProgressInfoObserver().complete(req);
    getStatusMessageObserver().notify(req, new StatusMessage("msg.snote.util.L003", new String[0]));
    log.info(getClass(), "msg.snote.util.M009", new String[] {"EXECUTE", req.getType(), req.getId()});
    SnoteTraceIF.trc.debug(getClass(), "Exiting method 'execute(SnoteRequestIF)'");
  }


  
  // ------------------------- UTILITY METHODS --------------------------
  
  /**
   * Takes SID, hostname and instance number from the request unless configured,
   * and looks up the connector
   * 
   * @param req the request
   */
  private void initLogon(SnoteRequestIF req) throws SnoteInitializationFailedException
  {
    // SID, hostname and instance number are copied from the request only when logonParams does not
    // report itself configured. The keys request.sid, request.hostname and request.instanceNumber
    // can only come from SNOTE.properties, because initialize never copies them from the handler
    // properties.
    if(!logonParams.isConfigured()){
      logonParams.setSid(req.getSystemId());
      logonParams.setHostName(req.getHostname());
      logonParams.setInstanceNumber(req.getInstanceNumber());
    }
    // Looks up the right ConnectorIF implementation
    connector = connFactory.getScwbApiConnector(logonParams, this.log);
    // The connector field is replaced on every call. No step method sets it itself, so every step
    // talks to the connector built by the most recent init call. The progress observer is
    // initialised here with 1, and again by the calling init method once this returns.
    getProgressInfoObserver().initalize(req, 1);
  }
}
