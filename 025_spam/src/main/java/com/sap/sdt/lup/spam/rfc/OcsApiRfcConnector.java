/*
 * Runs SPAM's OCS-API operations on an ABAP system over RFC, each one by building a
 * function-module proxy on a shared JCO client and calling it. The constructor only builds a
 * LogonController from the logon parameters, and getClient fetches the JCO client lazily, logging
 * on whenever the client is null. Every public RFC method follows one pattern: on a DiagException
 * it logs the error, logs off (which sets the client to null) and throws its own exception type,
 * so the next operation opens a fresh connection. getStatistics differs in that a missing
 * statistics function module yields null instead of an exception.
 */
package com.sap.sdt.lup.spam.rfc;

import com.sap.mw.jco.JCO;
import com.sap.sdt.abap.rfc.proxy.NoSuchFunctionModuleException;
import com.sap.sdt.abap.rfc.util.DisconnectFailedException;
import com.sap.sdt.abap.rfc.util.LogonController;
import com.sap.sdt.abap.rfc.util.LogonFactory;
import com.sap.sdt.lup.spam.conn.ConfirmQueueException;
import com.sap.sdt.lup.spam.conn.DefineQueueException;
import com.sap.sdt.lup.spam.conn.DeleteQueueException;
import com.sap.sdt.lup.spam.conn.GetSystemParamException;
import com.sap.sdt.lup.spam.conn.OcsApiConnectorIF;
import com.sap.sdt.lup.spam.conn.PrepareToolUpdateException;
import com.sap.sdt.lup.spam.conn.QueueException;
import com.sap.sdt.lup.spam.conn.QueueStatusException;
import com.sap.sdt.lup.spam.conn.ScheduleImportException;
import com.sap.sdt.lup.spam.conn.SkipPhaseException;
import com.sap.sdt.lup.spam.conn.StatisticsReportException;
import com.sap.sdt.lup.spam.conn.ToolVersionException;
import com.sap.sdt.lup.spam.conn.UploadException;
import com.sap.sdt.lup.spam.handler.AbapSoftwareComponent;
import com.sap.sdt.lup.spam.queue.MtProcessingStatus;
import com.sap.sdt.lup.spam.queue.OCSQueueIF;
import com.sap.sdt.lup.spam.queue.QueueProcessingStatus;
import com.sap.sdt.lup.spam.util.AbapSystemParameter;
import com.sap.sdt.lup.spam.util.LogonParameter;
import com.sap.sdt.lup.spam.util.SpamTraceIF;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 *
 * Implements the <code>OcsApiConnectorIF</code> for the
 * physical connection via logon point type <em>Rfc</em>.<br>
 * Handles the call of OCS-API connections function modules. 
 * 
 *
 */
public class OcsApiRfcConnector extends AbstractLoggingEnabled implements OcsApiConnectorIF {
  
  /**
   * Built once in the constructor and reused for every logon and logoff; it also supplies the JCO
   * client after a logon.
   */
  private LogonController logon;
  /**
   * Current connection handle. It is null until the first logon and again after each logoff, which
   * is what makes getClient reconnect.
   */
  private JCO.Client client;

  /**
   * Constructs an instance of <code>OcsApiRfcConnector</code>.
   * @param logon logon parameters under which the connection is established
   * @param log logger to be used
   */
  
  public OcsApiRfcConnector(LogonParameter logon, LoggerIF log) {
	super(log);
	// Only builds the controller and opens no connection, so wrong host or credential values
	// surface at the first RFC operation, not here.
	this.logon = LogonFactory.getLogonController(logon.getSid(),
                                               logon.getHostName(),
                                               logon.getInstanceNumber(),
                                               logon.getClient(),
                                               logon.getUserName(),
                                               logon.getPassword(),
                                               logon.getLanguage()
                                              );
	// Sends the controller's own messages to the same logger this connector uses.
	this.logon.setLogger(log);
	this.client = null;
  }
  
  /*** private developer utilities ***/

  /**
   * Returns the JCO.Client handle for the RFC connection.
   * If it is not defined yet it calls <code>OcsApiRfcConnector.logon()</code> to establish
   * a new connection.
   * @return JCO.Client
   * @throws RFCLogonFailedException
   */
  
  private JCO.Client getClient() throws RFCLogonFailedException {
	SpamTraceIF.trc.entering(this.getClass(), "getClient()");
    // Lazy logon: the first call, and the first call after any logoff, connects before the handle
    // is returned.
    if (client == null) {
  	  SpamTraceIF.trc.debug(this.getClass(), "Client handle not defined yet, calling OcsApiRfcConnector.logon()");
      logon();
    }
    SpamTraceIF.trc.exiting(this.getClass());
    return client;
  }
  
  /*** public connection methods ***/
  
  /* (non-Javadoc)
  * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#logon()
  */
  public void logon() throws RFCLogonFailedException {
   SpamTraceIF.trc.entering(this.getClass(), "logon()");
    try {
      logon.logon();
      // The client is read only after logon succeeds; if logon throws, the field keeps its
      // previous value.
      client = logon.getJcoClient();
    } catch (DiagException e) {
    	// Any DiagException from the controller is wrapped so callers see a single logon failure
    	// type.
    	throw new RFCLogonFailedException(e);
    }
    SpamTraceIF.trc.exiting(this.getClass());
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#logoff()
   */
  public void logoff() throws RFCLogoffFailedException {
    SpamTraceIF.trc.entering(this.getClass(), "logoff()");
    try {
      logon.logoff();
    }  catch (DisconnectFailedException e) {
      SpamTraceIF.trc.error(this.getClass(), e);
      throw new RFCLogoffFailedException(e);
    } finally {
      // Cleared in finally so that even a failed disconnect drops the handle; the next getClient
      // then logs on anew instead of reusing the old one.
      client = null;
    }
    SpamTraceIF.trc.exiting(this.getClass());
  }
  
  /**
   * Returns the SPAM system ID.
   * 
   * @return the system ID aka SID
   */
  
  public String getSystemId() {
    // Read from the controller, so this needs no open connection.
    return logon.getSid();
  }
  
  /*** public rfc non-querying methods ***/
  
  /* (non-Javadoc)
  * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#upload()
  */
  public void upload() throws UploadException {
    SpamTraceIF.trc.entering(this.getClass(), "upload()");
    try {
      // A new proxy is built for every call, and getClient here may itself log on first.
      OCS_API_LOAD_EPS_FILES loader = new OCS_API_LOAD_EPS_FILES(getClient());
      loader.call();
    } catch (DiagException e) {
      log.error(this.getClass(), e);
      // A logoff failure is only logged, so the caller receives the upload error rather than the
      // disconnect error.
      try { logoff(); } catch (RFCLogoffFailedException dfe) {log.error(this.getClass(), dfe); }
      // An UploadException thrown by the proxy is passed through unchanged, and any other
      // DiagException is wrapped in a new one, so callers deal with one type.
      if (e instanceof UploadException) { 
        throw (UploadException) e;
      } else {
        throw new UploadException(e);
      }
    }
    SpamTraceIF.trc.exiting(this.getClass());
  }
  
  /* (non-Javadoc)
  * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#getQueueStatus()
  */
  public QueueProcessingStatus getQueueStatus() throws QueueStatusException {
    SpamTraceIF.trc.entering(this.getClass(), "getQueueStatus()");
    try {
      OCS_API_GET_QUEUE_STATUS statusGetter = new OCS_API_GET_QUEUE_STATUS(getClient());
      // The trace exit is recorded only on success. The error path leaves through the catch block
      // without it, here and in the other operations.
      QueueProcessingStatus status = statusGetter.call();
      SpamTraceIF.trc.exiting(this.getClass());
      return status;
    } catch (DiagException e) {
      log.error(this.getClass(), e);
      try { logoff(); } catch (RFCLogoffFailedException dfe) {log.error(this.getClass(), dfe); }
      if (e instanceof QueueStatusException) { 
        throw (QueueStatusException) e;
      } else {
        throw new QueueStatusException(e);
      }
    }
  }
  
  /* (non-Javadoc)
  * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#scheduleImport(java.lang.String)
  */
  public void scheduleImport(String reqId) throws ScheduleImportException {
    SpamTraceIF.trc.entering(this.getClass(), "scheduleImport()", new String[] {reqId});
    try {
      OCS_API_SCHEDULE_IMPORT_JOB scheduler = new OCS_API_SCHEDULE_IMPORT_JOB(getClient());
      // reqId goes to the import job as given; failures are reported as ScheduleImportException.
      scheduler.call(reqId);
    } catch (DiagException e) {
      log.error(this.getClass(), e);
      try { logoff(); } catch (RFCLogoffFailedException dfe) {log.error(this.getClass(), dfe); }
      if (e instanceof ScheduleImportException) { 
        throw (ScheduleImportException) e;
      } else {
        throw new ScheduleImportException(e);
      }
    }
    SpamTraceIF.trc.exiting(this.getClass());
  }
  
  /* (non-Javadoc)
  * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#phaseSkipper(java.lang.String, java.lang.String)
  */
  public void phaseSkipper(String reqId, String phase) throws SkipPhaseException {
    SpamTraceIF.trc.entering(this.getClass(), "phaseSkipper()", new String[] {reqId, phase});
    try {
      OCS_API_SKIP_PHASE skipper = new OCS_API_SKIP_PHASE(getClient());
      // reqId and phase are passed to the skip module unchanged; any failure becomes a
      // SkipPhaseException after logoff.
      skipper.call(reqId, phase);
    } catch (DiagException e) {
      log.error(this.getClass(), e);
      try { logoff(); } catch (RFCLogoffFailedException dfe) {log.error(this.getClass(), dfe); }
      if (e instanceof SkipPhaseException) { 
        throw (SkipPhaseException) e;
      } else {
        throw new SkipPhaseException(e);
      }
    }
    SpamTraceIF.trc.exiting(this.getClass());
  }
  
  /* (non-Javadoc)
  * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#getSysParams()
  */
  public AbapSystemParameter getSysParams() throws GetSystemParamException {
    SpamTraceIF.trc.entering(this.getClass(), "getSysParams()");
    try {
      OCS_API_GET_DIR_PARAMS paramsGetter = new OCS_API_GET_DIR_PARAMS(getClient());
      // The proxy returns the parameters already as an AbapSystemParameter; failures are reported
      // as GetSystemParamException.
      AbapSystemParameter sysParams = paramsGetter.call();
      SpamTraceIF.trc.exiting(this.getClass());
      return sysParams;
    } catch (DiagException e) {
      log.error(this.getClass(), e);
      try { logoff(); } catch (RFCLogoffFailedException dfe) {log.error(this.getClass(), dfe); }
      if (e instanceof GetSystemParamException) { 
        throw (GetSystemParamException) e;
      } else {
        throw new GetSystemParamException(e);
      }
    }
  }
  
  /* (non-Javadoc)
  * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#calculateQueue(com.sap.sdt.lup.spam.handler.AbapSoftwareComponent[], java.lang.String, java.lang.String)
  */
  public OCSQueueIF calculateQueue(AbapSoftwareComponent[] comps, String reqId, String caption) throws QueueException {
    // comps is dereferenced for the trace before the try, so a null array throws
    // NullPointerException without the logoff done in the catch. Array toString shows only the
    // type and hash, not the components.
    SpamTraceIF.trc.entering(this.getClass(), "calculateQueue()", new String[] {comps.toString(), reqId, caption});
    try {
      OCS_API_CALCULATE_QUEUE calculator = new OCS_API_CALCULATE_QUEUE(getClient());
      OCSQueueIF queue = calculator.call(comps, reqId, caption);
      SpamTraceIF.trc.exiting(this.getClass());
      return queue;
    } catch (DiagException e) {
      log.error(this.getClass(), e);
      try { logoff(); } catch (RFCLogoffFailedException dfe) {log.error(this.getClass(), dfe); }
      if (e instanceof QueueException) { 
        throw (QueueException) e;
      } else {
        throw new QueueException(e);
      }
    }
  }
  
  /* (non-Javadoc)
  * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#defineQueue(com.sap.sdt.lup.spam.queue.OCSQueueIF, java.lang.String, java.lang.String, java.lang.String)
  */
  public void defineQueue(OCSQueueIF queue, String reqId, String caption, String scenario) throws DefineQueueException {
    // queue is dereferenced for the trace before the try, so a null queue fails with
    // NullPointerException and skips the logoff in the catch.
    SpamTraceIF.trc.entering(this.getClass(), "defineQueue()", new String[] {queue.toString(), reqId, caption, scenario});
    try {
      OCS_API_DEFINE_QUEUE definer = new OCS_API_DEFINE_QUEUE(getClient());
      definer.call(queue, reqId, caption, scenario);
    } catch (DiagException e) {
      log.error(this.getClass(), e);
      try { logoff(); } catch (RFCLogoffFailedException dfe) {log.error(this.getClass(), dfe); }
      if (e instanceof DefineQueueException) { 
        throw (DefineQueueException) e;
      } else {
        throw new DefineQueueException(e);
      }
    }
    SpamTraceIF.trc.exiting(this.getClass());
  }
  
  /* (non-Javadoc)
  * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#confirmQueue(java.lang.String)
  */
  public void confirmQueue(String reqId) throws ConfirmQueueException {
    SpamTraceIF.trc.entering(this.getClass(), "confirmQueue()", new String[] {reqId});
    try {
      OCS_API_CONFIRM_QUEUE confirmer = new OCS_API_CONFIRM_QUEUE(getClient());
      // Only reqId is sent; failures are reported as ConfirmQueueException.
      confirmer.call(reqId);
    } catch (DiagException e) {
      log.error(this.getClass(), e);
      try { logoff(); } catch (RFCLogoffFailedException dfe) {log.error(this.getClass(), dfe); }
      if (e instanceof ConfirmQueueException) { 
        throw (ConfirmQueueException) e;
      } else {
        throw new ConfirmQueueException(e);
      }
    }
    SpamTraceIF.trc.exiting(this.getClass());
  }
  
  /* (non-Javadoc)
   * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#getToolVersion()
   */
  public int getToolVersion() throws ToolVersionException {
    SpamTraceIF.trc.entering(this.getClass(), "getToolVersion()");
    try {
      OCS_API_GET_SPAM_VERSION versionGetter = new OCS_API_GET_SPAM_VERSION(getClient());
      // The proxy delivers the version as a plain int, which is returned unchanged.
      int spamVersion = versionGetter.call();
      SpamTraceIF.trc.exiting(this.getClass());
      return spamVersion;
    } catch (DiagException e) {
      log.error(this.getClass(), e);
      try { logoff(); } catch (RFCLogoffFailedException dfe) {log.error(this.getClass(), dfe); }
      if (e instanceof ToolVersionException) { 
        throw (ToolVersionException) e;
      } else {
        throw new ToolVersionException(e);
      }
    }
  }
  
  /* (non-Javadoc)
   * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#prepareToolUpdate(java.lang.String, int)
   */
  public boolean prepareToolUpdate(String reqId, int desiredVersion) throws PrepareToolUpdateException {
	// The int version is turned into a string only for the trace argument array.
	SpamTraceIF.trc.entering(this.getClass(), "prepareToolUpdate()", new String[] {reqId, "" + desiredVersion});
	try {
	  OCS_API_PREPARE_SPAM_UPDATE updatePreparer = new OCS_API_PREPARE_SPAM_UPDATE(getClient());
	  // The proxy's boolean is returned as is: false comes back as a value, and only call failures
	  // raise PrepareToolUpdateException.
	  boolean updatePrepared = updatePreparer.call(reqId, desiredVersion);
	  SpamTraceIF.trc.exiting(this.getClass());
	  return updatePrepared;
	} catch (DiagException e) {
	  log.error(this.getClass(), e);
	  try { logoff(); } catch (RFCLogoffFailedException dfe) {log.error(this.getClass(), dfe); }
	  if (e instanceof PrepareToolUpdateException) { 
		throw (PrepareToolUpdateException) e;
	  } else {
		throw new PrepareToolUpdateException(e);
	  }
	}
  }
  
  /* (non-Javadoc)
   * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#deleteQueue(java.lang.String)
   */
  public void deleteQueue(String reqId) throws DeleteQueueException {
	SpamTraceIF.trc.entering(this.getClass(), "deleteQueue()", new String[] {reqId});
	try {
	  OCS_API_DELETE_QUEUE queueDeleter = new OCS_API_DELETE_QUEUE(getClient());
	  // Failures here and in isQueueDeletable are both reported as DeleteQueueException.
	  queueDeleter.call(reqId);
	} catch (DiagException e) {
	  log.error(this.getClass(), e);
	  try { logoff(); } catch (RFCLogoffFailedException dfe) {log.error(this.getClass(), dfe); }
	  if (e instanceof DeleteQueueException) { 
		throw (DeleteQueueException) e;
	  } else {
		throw new DeleteQueueException(e);
	  }
	}
	SpamTraceIF.trc.exiting(this.getClass());
  }
  
  /* (non-Javadoc)
   * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#isQueueDeletable(java.lang.String)
   */
  public boolean isQueueDeletable(String reqId) throws DeleteQueueException {
	SpamTraceIF.trc.entering(this.getClass(), "isQueueDeletable()", new String[] {reqId});
	try {
	  OCS_API_DELETE_QUEUE queueDeleter = new OCS_API_DELETE_QUEUE(getClient());
	  // Uses the same proxy class as deleteQueue but calls callCheck instead of call, returning
	  // its boolean.
	  boolean isDeletable = queueDeleter.callCheck(reqId);
	  SpamTraceIF.trc.exiting(this.getClass());
	  return isDeletable;
	} catch (DiagException e) {
	  log.error(this.getClass(), e);
	  try { logoff(); } catch (RFCLogoffFailedException dfe) {log.error(this.getClass(), dfe); }
	  if (e instanceof DeleteQueueException) { 
		throw (DeleteQueueException) e;
	  } else {
		throw new DeleteQueueException(e);
	  }
	}
  }
  
  /* (non-Javadoc)
   * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#getStatistics(java.lang.String)
   */
  public XMLElementIF getStatistics(String reqId) throws StatisticsReportException {
	// Declared outside the try so that both the success path and the missing-module path assign it
	// before the shared return.
	XMLElementIF statReportXML;
	SpamTraceIF.trc.entering(this.getClass(), "getStatistics()", new String[] {reqId});
	try {
	  OCS_API_GET_STATISTICS statisticsReport = new OCS_API_GET_STATISTICS(getClient());
	  statReportXML = statisticsReport.call(reqId);
	} catch (NoSuchFunctionModuleException nsf) {
	  try { logoff(); } catch (RFCLogoffFailedException dfe) {log.error(this.getClass(), dfe); }
	  statReportXML = null;
	} catch (DiagException e) {
	  log.error(this.getClass(), e);
	  try { logoff(); } catch (RFCLogoffFailedException dfe) {log.error(this.getClass(), dfe); }
	  if (e instanceof StatisticsReportException) { 
		throw (StatisticsReportException) e;
	  } else {
		throw new StatisticsReportException(e);
	  }
    }
	SpamTraceIF.trc.exiting(this.getClass());
	return statReportXML;
  }
  
  
  /* (non-Javadoc)
   * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#getMtStatus()
   */
  public MtProcessingStatus getMtStatus() throws QueueStatusException {
	SpamTraceIF.trc.entering(this.getClass(), "getMtStatus()");
    try {
      // Uses the MTAPI status module, and failures are reported as QueueStatusException, the same
      // type getQueueStatus uses.
      OCS_MTAPI_GET_STATUS statusGetter = new OCS_MTAPI_GET_STATUS(getClient());
      MtProcessingStatus status = statusGetter.call();
      SpamTraceIF.trc.exiting(this.getClass());
      return status;
    } catch (DiagException e) {
      log.error(this.getClass(), e);
      try { logoff(); } catch (RFCLogoffFailedException dfe) {log.error(this.getClass(), dfe); }
      if (e instanceof QueueStatusException) { 
        throw (QueueStatusException) e;
      } else {
        throw new QueueStatusException(e);
      }
    }
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#scheduleTpMaintain(java.lang.String)
   */
  public void scheduleTpMaintain(String reqId) throws ScheduleImportException {
	// reqId is joined into the traced method name instead of being passed as an argument array; a
	// null reqId shows up as the text null.
	SpamTraceIF.trc.entering(this.getClass(), "scheduleTpMaintain("+reqId+")");
    try {
      OCS_MTAPI_EXECUTE_TP_MAINTAIN scheduler = new OCS_MTAPI_EXECUTE_TP_MAINTAIN(getClient());
      scheduler.call(reqId);
    } catch (DiagException e) {
      log.error(this.getClass(), e);
      try { logoff(); } catch (RFCLogoffFailedException dfe) {log.error(this.getClass(), dfe); }
      if (e instanceof ScheduleImportException) { 
        throw (ScheduleImportException) e;
      } else {
        // Failures use ScheduleImportException, the type scheduleImport also throws.
        throw new ScheduleImportException(e);
      }
    }
    SpamTraceIF.trc.exiting(this.getClass());
  }
}
