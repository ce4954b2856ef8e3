/*
 * Connects the update tool to a target system through a generated web-service proxy and turns each
 * OCS_API operation into a typed Java call. logon builds the proxy, sets credentials and timeout,
 * and settles the endpoint by probing candidate URLs with pingSystem. The URL it finds is written
 * back into the shared LogonParameter, so a later logon reuses it without probing. Every public
 * operation logs on lazily while the proxy field is null, fills a request object, calls the proxy
 * and maps the numeric return code to a result or a specific exception. On any DiagException it
 * logs, drops the proxy through logoff and rethrows, so the next call starts from a fresh logon.
 */
package com.sap.sdt.lup.spam.ws;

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
import com.sap.sdt.lup.spam.handler.SupportPackage;
import com.sap.sdt.lup.spam.queue.GeneralPackageQueueItem;
import com.sap.sdt.lup.spam.queue.MtProcessingStatus;
import com.sap.sdt.lup.spam.queue.OCSQueueIF;
import com.sap.sdt.lup.spam.queue.QueueProcessingStatus;
import com.sap.sdt.lup.spam.queue.QueueStatus;
import com.sap.sdt.lup.spam.util.AbapSystemParameter;
import com.sap.sdt.lup.spam.util.LogonParameter;
import com.sap.sdt.lup.spam.util.SpamStatusMessageIF;
import com.sap.sdt.lup.spam.util.SpamTraceIF;
import com.sap.sdt.lup.spam.ws.proxy.DefaultImpl;
import com.sap.sdt.lup.spam.ws.proxy.OCS_API;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.Cvers;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiCalculateQueue;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiCalculateQueueResponse;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiConfirmQueue;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiConfirmQueueResponse;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiDefineQueue;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiDefineQueueResponse;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiDeleteQueue;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiDeleteQueueResponse;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiGetDirParams;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiGetDirParamsResponse;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiGetQueueStatus;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiGetQueueStatusResponse;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiGetSpamVersion;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiGetSpamVersionResponse;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiGetStatistics;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiGetStatisticsResponse;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiLoadEpsFiles;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiLoadEpsFilesResponse;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiPrepareSpamUpdate;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiPrepareSpamUpdateResponse;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiScheduleImportJob;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiScheduleImportJobResponse;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiSkipPhase;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiSkipPhaseResponse;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApimsg;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsMtapiExecuteTpMaintain;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsMtapiExecuteTpMaintainResponse;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsMtapiGetStatus;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsMtapiGetStatusResponse;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.PatMiss;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.PatQ;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.PatUpload;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.TableOfCvers;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.TableOfPatQ;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.TableOfPatUpload;
import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.main.MinimalFileSystemIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;

/**
 * <p>
 * The OcsApiWsConnector class implements the OcsApiConnectorIF interface
 * using the OCS_API webservice for logging on to the target system and
 * executing the required webservice calls.
 * </p>
 *
 * <p>The endpoint URL is determined as follows:
 * <ol>
 * <li>If no WS URL is set yet and a request URL is provided, it is tried
 *     first by pinging the system.
 * <li>Otherwise, if no WS URL is set, it is built from the host name and
 *     a port. The port is taken from the logon parameters, else from the
 *     HTTP entry of the instance profile, else from the default pattern
 *     5$$00 with the instance number filled in.
 * <li>If no application path is given, the known default service paths are
 *     tried in turn; if none answers, the first one is used.
 * </ol>
 * </p>
 */
public class OcsApiWsConnector extends AbstractLoggingEnabled implements OcsApiConnectorIF {
  private static final String HTTP_PROTOCOL_PREFIX = "http://"; //$NON-NLS-N$
  private static final String PORT_NUMBER_SEP = ":"; //$NON-NLS-N$
  /**
   * The literal "$$" is replaced by the instance number when neither the logon parameters nor the
   * instance profile give a port.
   */
  private static final String DEFAULT_PORT_NUMBER_PATTERN = "5$$00"; //$NON-NLS-N$
  /**
   * Order matters: logon probes these paths from first to last and keeps the first that answers,
   * and index 0 is the fallback when none answers.
   */
  private static final String[] DEFAULT_OCS_API_WS_PATH = {
      "/sap/bc/srt/pm/sap/ocs_api/000/default_profile/1/binding_ocs_api_default_profile", //$NON-NLS-N$
      "/sap/bc/srt/rfc/sap/ocs_api/000/srt_cfg_default_profile/ocs_api_srt_cfg_default_profile_binding", //$NON-NLS-N$
      "/sap/bc/srt/rfc/sap/ocs_api/000/srt_cfg_default_profile/binding"}; //$NON-NLS-N$
  /**
   * Passed as the "socketTimeout" proxy property only when the logon parameters carry no timeout
   * of their own.
   */
  private final static String DEFAULT_TIMEOUT = "300000"; //$NON-NLS-N$
  
  // Actual connection data
  private LogonParameter logonParams;

  /**
   * Null means "not logged on": every public operation calls logon while it is null, and logoff
   * plus every failure path set it back to null.
   */
  private OCS_API ocsApiWs;

    
  
  /** 
   * Constructor for the OcsApiWsConnector class.
   *
   * @param logon logon parameters for the webservice call
   * @param log the log to write to
   */
  public OcsApiWsConnector(LogonParameter logon, LoggerIF log) {
    // Only stores the parameters; no proxy is created and nothing is contacted until logon or the
    // first operation runs.
    super(log);
    logonParams = logon;
  }
  
  
  
  /**
   * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#logon()
   */
  public void logon() throws WsLogonFailedException {
    SpamTraceIF.trc.entering(this.getClass(), "logon()"); //$NON-NLS-N$
    String wsURL = null;
    
    try {
      // A fresh proxy is created on every logon, so properties set on an earlier instance are lost
      // and all of them are set again below.
      DefaultImpl impl = new DefaultImpl();
      this.ocsApiWs = impl.getBinding();

      this.log.info
        (this.getClass(), "msg.spam.ws.L001", //$NON-NLS-N$
         new String[] { logonParams.getSid(), logonParams.getUserName() });

      // Credentials go through the standard JAX-RPC auth properties, so the proxy sends them with
      // every later call, including the pings.
      ocsApiWs._setProperty
        ("javax.xml.rpc.security.auth.username", logonParams.getUserName()); //$NON-NLS-N$
      ocsApiWs._setProperty
        ("javax.xml.rpc.security.auth.password", logonParams.getPassword()); //$NON-NLS-N$
      // The logon timeout wins when present; otherwise DEFAULT_TIMEOUT is used, so the property is
      // always set.
      ocsApiWs._setProperty
        ("socketTimeout", (logonParams.getWsTimeOut() != null ? //$NON-NLS-N$
          logonParams.getWsTimeOut() : DEFAULT_TIMEOUT));
      
      // If no WS-URL is set yet but a request URL is provided, try it first.
      boolean validURL = false;
      // The request URL is tried only when no URL has been stored yet and it is non-empty; a
      // stored URL from an earlier logon always takes precedence.
      if (logonParams.getWsURL() == null && 
          logonParams.getWsRequestURL() != null && 
          !logonParams.getWsRequestURL().equals("")) { //$NON-NLS-N$
        String requestURL = logonParams.getWsRequestURL();
        // The endpoint must be on the proxy before pingSystem runs, because the ping calls
        // whatever address is currently set.
        this.ocsApiWs._setProperty("javax.xml.rpc.service.endpoint.address", requestURL); //$NON-NLS-N$
        try {
          pingSystem();
          // Storing the URL makes a later logon, for example after a failure triggered logoff,
          // take the stored-URL branch and skip all probing.
          logonParams.setWsURL(requestURL);
          validURL = true;
          this.log.info
            (this.getClass(), "msg.spam.ws.L002", new String[] { requestURL }); //$NON-NLS-N$
        } catch (WsRemoteException wse) {
          // Fall back on the constructed URL(s)
        }
      }
        
      // Reached when there was no request URL, or its ping failed; in the second case the proxy
      // still points at the failed request URL until an endpoint is set below.
      if (!validURL) {
        if (logonParams.getWsURL() == null) {
          // Construct it from other logon time params.
          this.log.info(this.getClass(), "msg.spam.ws.L003"); //$NON-NLS-N$
          String wsPort = null;
          // Port precedence is: explicit logon port, then the HTTP entry of the instance profile,
          // then the default pattern.
          if (logonParams.getWsPort() != null) {
            this.log.info(this.getClass(), "msg.spam.ws.L004"); //$NON-NLS-N$
            wsPort = logonParams.getWsPort();
          } else {
            // The profile is read only when a handler file system is known, since its location is
            // derived from that file system's root directory.
            if (logonParams.getHandlerFs() != null) {
              this.log.info(this.getClass(), "msg.spam.ws.L005"); //$NON-NLS-N$
              // Get it from the instance profile.
              wsPort = getPortFromProfile();
            }
          }
          // Both null and "" count as no port; getPortFromProfile can return either when no usable
          // HTTP entry exists.
          if (wsPort == null || wsPort.equals("")) { //$NON-NLS-N$
            // Finally, default from instance number.
            this.log.info(this.getClass(), "msg.spam.ws.L006"); //$NON-NLS-N$
            // String.replace works on the literal "$$", not a regex; for example instance number
            // "02" turns "5$$00" into port "50200".
            wsPort = DEFAULT_PORT_NUMBER_PATTERN.
              replace("$$", logonParams.getInstanceNumber()); //$NON-NLS-N$
          }
          String wsURLHead = HTTP_PROTOCOL_PREFIX + logonParams.getHostName() + 
            PORT_NUMBER_SEP + wsPort;
          if (logonParams.getWsApplPath() == null ||
              logonParams.getWsApplPath().equals("")) { //$NON-NLS-N$
            // We do not know the service path, just try the 
            // known alternatives and if all fail,
            // set the url to the first default.
            this.log.info(this.getClass(), "msg.spam.ws.L008"); //$NON-NLS-N$
            validURL = false;
            // Each path is set on the proxy and pinged; the first one whose call does not throw is
            // kept and the loop stops.
            for (int i = 0; i < DEFAULT_OCS_API_WS_PATH.length; i++) {
              wsURL = wsURLHead + DEFAULT_OCS_API_WS_PATH[i];
              this.ocsApiWs._setProperty("javax.xml.rpc.service.endpoint.address", wsURL); //$NON-NLS-N$
              try {
                pingSystem();
                validURL = true;
                break;
              } catch (WsRemoteException wse) {
                // Try the next path
              }
            }
            // If every probe failed, the first default path is used anyway, so logon still
            // succeeds and the failure shows up on the first real call.
            if (!validURL) {
              wsURL = wsURLHead + DEFAULT_OCS_API_WS_PATH[0];
            }
          } else {
            this.log.info(this.getClass(), "msg.spam.ws.L007"); //$NON-NLS-N$
            wsURL = wsURLHead + logonParams.getWsApplPath();
          }
          // After the branches above wsURL has been assigned, so this only keeps the first default
          // path as a last resort.
          if (wsURL == null) {
            wsURL = wsURLHead + DEFAULT_OCS_API_WS_PATH[0];
          }
          // Writing the result back is what lets later logons reuse it through the stored-URL
          // branch.
          logonParams.setWsURL(wsURL);
          this.log.info(this.getClass(), "msg.spam.ws.L002", new String[] { wsURL }); //$NON-NLS-N$
          // Needed even after probing: when all probes failed, the proxy still holds the last path
          // tried, while wsURL holds the first default path.
          this.ocsApiWs._setProperty("javax.xml.rpc.service.endpoint.address", wsURL); //$NON-NLS-N$
        } else {
          // A stored URL is used as it is, with no ping; a wrong stored URL only fails on the next
          // real call.
          wsURL = logonParams.getWsURL();
          this.log.info(this.getClass(), "msg.spam.ws.L002", new String[] { wsURL }); //$NON-NLS-N$
          this.ocsApiWs._setProperty("javax.xml.rpc.service.endpoint.address", wsURL); //$NON-NLS-N$
        }
      }
    } catch (VirtualMachineError vme) {
      // Fatal JVM errors and thread death are rethrown unchanged, so only ordinary failures are
      // turned into WsLogonFailedException.
      throw vme;
    } catch (ThreadDeath td) {
      throw td;
    } catch (Throwable eTh) {
      // Any other failure, for example the proxy not being created, is traced and rethrown as a
      // logon failure; the proxy field may already be set at that point.
      SpamTraceIF.trc.error(this.getClass(), "Throwable error occurred during creation of the OCS_API WebService proxy instance"); //$NON-NLS-N$
      SpamTraceIF.trc.error(this.getClass(), new JavaException(eTh));
      throw new WsLogonFailedException(new JavaException(eTh));
    }
    SpamTraceIF.trc.exiting(this.getClass());
  }
  
  
  
  /**
   * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#logoff()
   */
  public void logoff() throws WsLogoffFailedException {
    SpamTraceIF.trc.entering(this.getClass(), "logoff()"); //$NON-NLS-N$

    // Only drops the proxy reference; the resolved URL stays in the logon parameters, so the next
    // logon reconnects to the same address.
    this.ocsApiWs = null;
    
    SpamTraceIF.trc.exiting(this.getClass());
  }
  
  
  
  /**
   * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#getSystemId()
   */
  public String getSystemId() {
    // The SID is attached to every return-code exception below, so messages name the system that
    // answered.
    return this.logonParams.getSid();
  }
  
  
  
  /**
   * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#upload()
   */
  public void upload() throws UploadException {
    SpamTraceIF.trc.entering(this.getClass(), "upload()"); //$NON-NLS-N$
    
    try {
      // Lazy logon; a WsLogonFailedException from here is handled by the DiagException block like
      // any call failure.
      if (this.ocsApiWs == null) {
        logon();
      }
      
      // The request carries no package names, so the reply's package list is what the server
      // reports back.
      OcsApiLoadEpsFiles loadEpsFilesParams = new OcsApiLoadEpsFiles();
      
      // Specify empty input parameter component
      // containing no packages at all.
      TableOfPatUpload itPackageList = new TableOfPatUpload();
      itPackageList.setItem(new PatUpload[0]);
      loadEpsFilesParams.setItPackageList(itPackageList);

      OcsApiLoadEpsFilesResponse loadEpsFilesResponse = null;
      try {
        loadEpsFilesResponse = 
          this.ocsApiWs.ocsApiLoadEpsFiles(loadEpsFilesParams);
      } catch (java.rmi.RemoteException rex) {
        // WebService communication failure, throw a propagate
        // WsRemoteException with the original RemoteException fixed in.
        throw new WsRemoteException("OCS_API_LOAD_EPS_FILES", rex); //$NON-NLS-N$
      } catch (Throwable th) {
        // Any other failure of the proxy call,
        // propagate a nice diagnose exception...
        throw new WsRemoteException("OCS_API_LOAD_EPS_FILES", th); //$NON-NLS-N$
      }
      
      // Read return values.
      String message = loadEpsFilesResponse.getEvMessage();
      // Codes 0 and 4 are accepted silently; 8 builds a detailed exception; any other code gives a
      // plain UploadException without package details.
      int rc = loadEpsFilesResponse.getEvRc();
      switch (rc) {
        case 0 : // Normal return code
        case 4 : // Warning
        case 8 : // Error
          // Shared case labels let 0 and 4 fall through to the break, so only 8 raises here.
          if (rc == 8) {
            UploadException ex = new UploadException
              (rc, message, getSystemId());
            // Add a child exception for every package whose
            // transfer failed.
            PatUpload[] foundPackages = loadEpsFilesResponse.
              getEtPackageList().getItem();
            // One child exception is added per package whose own transfer code is 8 or higher;
            // packages below 8 are not reported.
            for (int i = 0; i < foundPackages.length; i++) {
              int xferReturnCode;
              try {
                xferReturnCode = 
                  Integer.parseInt(foundPackages[i].getCode());
              } catch (NumberFormatException nfe) {
                // A non-numeric package code counts as 0; for codes "0", "8", "12" and "x" only
                // the packages with 8 and 12 become children.
                xferReturnCode = 0;
              }
              if (xferReturnCode >= 8) {
                String fileName = foundPackages[i].getParcel();
                String patchName = foundPackages[i].getPatch();
                String xferMessage = foundPackages[i].getMessage();
                UploadException childEx = new UploadException
                  (fileName, patchName, xferReturnCode, xferMessage, getSystemId());
                ex.addChild(childEx);
              }
            }
            // Thrown even when no package reached 8, in which case the exception has no children
            // and carries only the overall message.
            throw ex;
          }
          break;
        default :
          throw new UploadException(rc, message, getSystemId());
      }
    } catch (DiagException e) {
      // Any DiagException in the block, such as a remote failure or logon failure, is wrapped,
      // logged, and the proxy dropped so the next call logs on again.
      UploadException uEx = new UploadException(e);
      this.log.error(this.getClass(), uEx);
      try {
        // A failing logoff is only logged, so the original upload error is still the one thrown.
        logoff();
      } catch (WsLogoffFailedException dfe) {
        this.log.error(this.getClass(), dfe);
      }
      throw uEx;
    }
    
    SpamTraceIF.trc.exiting(this.getClass());
  }

  
  
  /**
   * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#getQueueStatus()
   */
  public QueueProcessingStatus getQueueStatus() throws QueueStatusException {
    SpamTraceIF.trc.entering(this.getClass(), "getQueueStatus()"); //$NON-NLS-N$
    
    QueueProcessingStatus queueProcessingState;
    try {
      // Lazy logon, as in every operation; the proxy is reused across calls until a failure clears
      // it.
      if (this.ocsApiWs == null) {
        logon();
      }
      
      OcsApiGetQueueStatus getQueueStatusParams = new OcsApiGetQueueStatus();
      OcsApiGetQueueStatusResponse getQueueStatusResponse = null;
      try {
        getQueueStatusResponse = this.ocsApiWs.
          ocsApiGetQueueStatus(getQueueStatusParams);
      } catch (java.rmi.RemoteException rex) {
        // WebService communication failure, throw a propagate
        // WsRemoteException with the original RemoteException fixed in.
        throw new WsRemoteException("OCS_API_GET_QUEUE_STATUS", rex); //$NON-NLS-N$
      } catch (Throwable th) {
        // Any other failure of the proxy call,
        // propagate a nice diagnose exception...
        throw new WsRemoteException("OCS_API_GET_QUEUE_STATUS", th); //$NON-NLS-N$
      }

      // Retrieve the external message in any case.
      OcsApimsg extMessage = getQueueStatusResponse.getEsMessage();
      // The single message's text is used only for the exception in the default branch; the
      // message object itself is reused below as a fallback.
      String message = extMessage.getMsgtxt();
      int rc = getQueueStatusResponse.getEvRc();
      switch (rc) {
        case 0 : // Normal return code
        // Return code 8 is not an exception here: the queue state and messages are still read and
        // returned to the caller.
        case 8 : // Error, the queue status is still evaluated
          String state = getQueueStatusResponse.getEvQueueState();
          // A state that parseQueueStatus does not recognise yields UNDEFINED, which is treated as
          // "no queue in processing".
          QueueStatus queueState = QueueStatus.parseQueueStatus(state);
          if (queueState != QueueStatus.UNDEFINED) {
            String queueScenario = getQueueStatusResponse.getEvScenario();
            String queueImportPhase = getQueueStatusResponse.getEvImportPhase();
            int importPhaseNumber;
            try {
              importPhaseNumber = 
                Integer.parseInt(getQueueStatusResponse.getEvImportPhaseNr());
            } catch (NumberFormatException nfe) {
              // A missing or non-numeric phase number becomes 0 rather than failing the whole
              // status read.
              importPhaseNumber = 0;
            }
            String queueReqId = getQueueStatusResponse.getEvReqid();
            // The system reports a single letter that encodes both add-on mode and scenario; for
            // example "B" gives addon mode true and general scenario "0".
            boolean addonMode = isAddonQueue(queueScenario);
            String generalScenario = getGeneralScenario(queueScenario);
            // Get the package queue.
            WsOCSQueue queue = new WsOCSQueue
              (getQueueStatusResponse.getEtPatq().getItem(), addonMode);
            queueProcessingState = new QueueProcessingStatus
              (queueState, generalScenario, queueImportPhase, importPhaseNumber, 
               queueReqId, queue);
          } else {
            // No queue is in processing, return just the queueState which
            // is UNDEFINED
            queueProcessingState = new QueueProcessingStatus(QueueStatus.UNDEFINED);
          }
          // Retrieve the list of extended messages for this queue.
          // At least one external message is passed on.
          OcsApimsg[] extMessageList = 
            getQueueStatusResponse.getEtMessages().getItem();
          SpamStatusMessageIF[] statusMessages;
          // When the reply has no message list, the single message read earlier is wrapped
          // instead, so the caller always receives at least one entry.
          if (extMessageList.length > 0) {
            statusMessages = new SpamStatusMessageIF[extMessageList.length];
            for (int i = 0; i < extMessageList.length; i++) {
              statusMessages[i] = new WsSpamStatusMessage(extMessageList[i]);
            }
          } else {
            // Take the one extMessage above...
            statusMessages = new SpamStatusMessageIF[1];
            statusMessages[0] = new WsSpamStatusMessage(extMessage);
          }
          // Attached to both defined and undefined statuses, so callers can show messages even
          // when no queue runs.
          queueProcessingState.setExtSpamMessageList(statusMessages);
          // The external messages are not evaluated here and no
          // exception is thrown for them; the client has to
          // process them when needed.
          break;
        default :
          // Only codes other than 0 and 8 raise, using the single message text.
          throw new QueueStatusException(rc, message, getSystemId());
      }
    } catch (DiagException e) {
      QueueStatusException qsEx = new QueueStatusException(e);
      this.log.error(this.getClass(), qsEx);
      try {
        logoff();
      } catch (WsLogoffFailedException dfe) {
        this.log.error(this.getClass(), dfe);
      }
      throw qsEx;
    }
    SpamTraceIF.trc.exiting(this.getClass());
    return queueProcessingState;
  }

  
  
  /**
   * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#scheduleImport(String)
   */
  public void scheduleImport(String reqId) throws ScheduleImportException {
    SpamTraceIF.trc.entering(this.getClass(), "scheduleImport()", new String[] { reqId }); //$NON-NLS-N$
    
    try {
      if (this.ocsApiWs == null) {
        logon();
      }

      OcsApiScheduleImportJob scheduleImportJobParams =
        new OcsApiScheduleImportJob();
      // With immediate start set, the date and time fields are sent empty; "X" is the flag value
      // used throughout this interface.
      scheduleImportJobParams.setIvImmStart("X"); // Always immediately //$NON-NLS-N$
      scheduleImportJobParams.setIvStrtdt(""); //$NON-NLS-N$
      scheduleImportJobParams.setIvStrttm(""); //$NON-NLS-N$
      scheduleImportJobParams.setIvMaxStrtdt(""); //$NON-NLS-N$
      scheduleImportJobParams.setIvMaxStrttm(""); //$NON-NLS-N$
      // The request ID identifies which queue's import job is scheduled.
      scheduleImportJobParams.setIvReqid(reqId);

      OcsApiScheduleImportJobResponse scheduleImportJobResponse = null;
      try {
        scheduleImportJobResponse = this.ocsApiWs.
          ocsApiScheduleImportJob(scheduleImportJobParams);
      } catch (java.rmi.RemoteException rex) {
        // WebService communication failure, throw a propagate
        // WsRemoteException with the original RemoteException fixed in.
        throw new WsRemoteException("OCS_API_SCHEDULE_IMPORT_JOB", rex); //$NON-NLS-N$
      } catch (Throwable th) {
        // Any other failure of the proxy call,
        // propagate a nice diagnose exception...
        throw new WsRemoteException("OCS_API_SCHEDULE_IMPORT_JOB", th); //$NON-NLS-N$
      }

      // Always read back the return values!
      String message = scheduleImportJobResponse.getEvMessage();
      int rc = scheduleImportJobResponse.getEvRc();
      // Only 0 counts as success; any other code, including warnings, becomes a
      // ScheduleImportException.
      switch (rc) {
        case 0 : // Normal return code
          break; // No report needed
        default :
          throw new ScheduleImportException(rc, message, getSystemId());
      }
    } catch (DiagException e) {
      ScheduleImportException siEx = new ScheduleImportException(e);
      this.log.error(this.getClass(), siEx);
      try {
        logoff();
      } catch (WsLogoffFailedException dfe) {
        this.log.error(this.getClass(), dfe);
      }
      throw siEx;
    }
    
    SpamTraceIF.trc.exiting(this.getClass());
  }
  
  
  
  /**
   * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#phaseSkipper(String, String)
   */
  public void phaseSkipper(String reqId, String phase) throws SkipPhaseException {
    SpamTraceIF.trc.entering(this.getClass(), "phaseSkipper()", new String[] { reqId, phase }); //$NON-NLS-N$
    
    try {
      if (this.ocsApiWs == null) {
        logon();
      }
      
      OcsApiSkipPhase skipPhaseParams =
        new OcsApiSkipPhase();
      skipPhaseParams.setIvReqid(reqId);
      // The phase name is passed unchanged as the step name to skip for the given request.
      skipPhaseParams.setIvStepname(phase);
      
      OcsApiSkipPhaseResponse skipPhaseResponse = null;
      try {
        skipPhaseResponse = this.ocsApiWs.
          ocsApiSkipPhase(skipPhaseParams);
      } catch (java.rmi.RemoteException rex) {
        // WebService communication failure, throw a propagate
        // WsRemoteException with the original RemoteException fixed in.
        throw new WsRemoteException("OCS_API_SKIP_PHASE", rex); //$NON-NLS-N$
      } catch (Throwable th) {
        // Any other failure of the proxy call,
        // propagate a nice diagnose exception...
        throw new WsRemoteException("OCS_API_SKIP_PHASE", th); //$NON-NLS-N$
      }

      // Always read back the return values!
      String message = skipPhaseResponse.getEvMessage();
      int rc = skipPhaseResponse.getEvRc();
      switch (rc) {
        case 0 : // Normal return code
          break; // No report needed
        default :
          // The phase is included in the exception so the message can name the step that could not
          // be skipped.
          throw new SkipPhaseException(rc, message, phase, getSystemId());
      }
    } catch (DiagException e) {
      SkipPhaseException spEx = new SkipPhaseException(e);
      this.log.error(this.getClass(), spEx);
      try {
        logoff();
      } catch (WsLogoffFailedException dfe) {
        this.log.error(this.getClass(), dfe);
      }
      throw spEx;
    }
    
    SpamTraceIF.trc.exiting(this.getClass());
  }
  
  
  
  /**
   * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#getSysParams()
   */
  public AbapSystemParameter getSysParams() throws GetSystemParamException {
    SpamTraceIF.trc.entering(this.getClass(), "getSysParams()"); //$NON-NLS-N$
    
    AbapSystemParameter abapSysParams;
    try {
      if (this.ocsApiWs == null) {
        logon();
      }
      
      OcsApiGetDirParams getDirParamsParams = new OcsApiGetDirParams();
      OcsApiGetDirParamsResponse getDirParamsResponse = null;
      try {
        getDirParamsResponse = this.ocsApiWs.
          ocsApiGetDirParams(getDirParamsParams);
      } catch (java.rmi.RemoteException rex) {
        // WebService communication failure, throw a propagate
        // WsRemoteException with the original RemoteException fixed in.
        throw new WsRemoteException("OCS_API_GET_DIR_PARAMS", rex); //$NON-NLS-N$
      } catch (Throwable th) {
        // Any other failure of the proxy call,
        // propagate a nice diagnose exception...
        throw new WsRemoteException("OCS_API_GET_DIR_PARAMS", th); //$NON-NLS-N$
      }

      // Read return values.
      String message = getDirParamsResponse.getEvMessage();
      int rc = getDirParamsResponse.getEvRc();
      switch (rc) {
        case 0 : // Normal return code
          // Get the three dir system parameters
          abapSysParams = new AbapSystemParameter(getSystemId());
          abapSysParams.setDirEpsRoot(getDirParamsResponse.getEvDirEpsRoot());
          abapSysParams.setDirTrans(getDirParamsResponse.getEvDirTrans());
          abapSysParams.setDirExecutable(getDirParamsResponse.getEvDirExecutable());
          break;
        default :
          throw new GetSystemParamException(rc, message, getSystemId());
      }
    } catch (DiagException e) {
      GetSystemParamException gpEx = new GetSystemParamException(e);
      this.log.error(this.getClass(), gpEx);
      try {
        logoff();
      } catch (WsLogoffFailedException dfe) {
        this.log.error(this.getClass(), dfe);
      }
      throw gpEx;
    }
    SpamTraceIF.trc.exiting(this.getClass());
    return abapSysParams;
  }
  
  
  
  /**
   * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#calculateQueue(AbapSoftwareComponent[], String, String)
   */
  public OCSQueueIF calculateQueue
    (AbapSoftwareComponent[] comps, String reqId, String caption)
      throws QueueException {
    SpamTraceIF.trc.entering(this.getClass(), "calculateQueue()", new String[] { comps.toString(), reqId, caption }); //$NON-NLS-N$
    
    OCSQueueIF queue;
    try {
      if (this.ocsApiWs == null) {
        logon();
      }
      
      // Pass the target support package level of each component.
      OcsApiCalculateQueue calculateQueueParams =
        new OcsApiCalculateQueue();
      TableOfCvers itTargetLevel = new TableOfCvers();
      // One target-level line is built per component, in the order of the input array; an empty
      // array sends an empty table.
      Cvers[] targetLevelLines = new Cvers[comps.length];
      for (int i = 0; i < comps.length; i++) {
        targetLevelLines[i] = new Cvers();
        targetLevelLines[i].setComponent(comps[i].getName());
        targetLevelLines[i].setRelease(comps[i].getVersion());
        // The highest support package level is sent as a decimal string in the extrelease field,
        // for example level 12 becomes "12".
        targetLevelLines[i].setExtrelease("" + comps[i].getHighSpLevel()); //$NON-NLS-N$
        // Component type is always sent empty.
        targetLevelLines[i].setCompType("");
      }
      itTargetLevel.setItem(targetLevelLines);
      calculateQueueParams.setItTargetLevel(itTargetLevel);
      calculateQueueParams.setIvDescription(caption);
      calculateQueueParams.setIvReqid(reqId);

      OcsApiCalculateQueueResponse calculateQueueResponse = null;
      try {
        calculateQueueResponse = this.ocsApiWs.ocsApiCalculateQueue(calculateQueueParams);
      } catch (java.rmi.RemoteException rex) {
        // WebService communication failure, throw a propagate
        // WsRemoteException with the original RemoteException fixed in.
        throw new WsRemoteException("OCS_API_CALCULATE_QUEUE", rex); //$NON-NLS-N$
      } catch (Throwable th) {
        // Any other failure of the proxy call,
        // propagate a nice diagnose exception...
        throw new WsRemoteException("OCS_API_CALCULATE_QUEUE", th); //$NON-NLS-N$
      }
      
      // Read return values.
      String message = calculateQueueResponse.getEvMessage();
      int rc = calculateQueueResponse.getEvRc();
      switch (rc) {
        case 0 : // Normal return code, nothing further to investigate
          break;
        // A warning is accepted only when packages came back; the break inside the if leaves the
        // switch, not just the if, and the queue is built below.
        case 4 : { // Warning, possible problems in the queue...
          PatQ[] packages = calculateQueueResponse.getEtPatq().getItem();
          if (packages.length > 0) {
            // A queue was returned, continue normally.
            break;
          }
          // No packages in the queue, cannot simply continue.
          QueueException ex = new QueueException(rc, message, getSystemId());
          for (int i = 0; i < comps.length; i++) {
            List requiredSPs = comps[i].getSupportPackages();
            for (int j = 0; j < requiredSPs.size(); j++) {
              SupportPackage sp = (SupportPackage) requiredSPs.get(j);
              QueueException childEx = new QueueException(sp.getName());
              ex.addChild(childEx);
            }
          }
          throw ex;
        }
        case 8 : { // Error, queue calculation aborted
          // Collect all missing prerequisites that caused the queue
          // calculation to abort.
          QueueException ex = new QueueException(rc, message, getSystemId());
          // Each missing prerequisite becomes a child carrying requester, requirement and
          // description; with an empty list the exception has no children.
          PatMiss[] missingPreReqs = calculateQueueResponse.getEtMissingPrereqs().getItem();
          if (missingPreReqs.length > 0) {
            for (int i = 0; i < missingPreReqs.length; i++) {
              String requirement = missingPreReqs[i].getRequment();
              String requester = missingPreReqs[i].getRequester();
              String description = missingPreReqs[i].getDescript();
              QueueException childEx = new QueueException(requester, requirement, description);
              ex.addChild(childEx);
            }
          }
          throw ex;
        }
        default :
          // Codes other than 0, 4 and 8 raise a plain QueueException with the server message.
          throw new QueueException(rc, message, getSystemId());
      }
      // Return a queue object...
      boolean addonMode = false;
      // Add-on mode is on only for the exact value "X"; the field must be present in the reply, as
      // equals is called on it.
      if (calculateQueueResponse.getEvAddonMode().equals("X")) { //$NON-NLS-N$
        addonMode = true;
      }
      // Reached only for code 0, or code 4 with a non-empty package list.
      queue = new WsOCSQueue(calculateQueueResponse.getEtPatq().getItem(), addonMode);
    } catch (DiagException e) {
      QueueException qEx = new QueueException(e);
      this.log.error(this.getClass(), qEx);
      try {
        logoff();
      } catch (WsLogoffFailedException dfe) {
        this.log.error(this.getClass(), dfe);
      }
      throw qEx;
    }
    SpamTraceIF.trc.exiting(this.getClass());
    return queue;
  }
  
  
  
  /**
   * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#defineQueue(OCSQueueIF, String, String, String)
   */
  public void defineQueue
    (OCSQueueIF queue, String reqId, String caption, String scenario) 
      throws DefineQueueException {
    SpamTraceIF.trc.entering(this.getClass(), "defineQueue()", new String[] { queue.toString(), reqId, caption, scenario }); //$NON-NLS-N$
    
    try {
      if (this.ocsApiWs == null) {
        logon();
      }
      
      OcsApiDefineQueue defineQueueParams =
        new OcsApiDefineQueue();

      TableOfPatQ itPatq = new TableOfPatQ();
      // A queue that came from this connector already holds the proxy's package rows, so they are
      // sent back unchanged instead of being rebuilt.
      if (queue instanceof WsOCSQueue) {
        // WsOCSQueue source, we don't need to convert the packages!
        itPatq.setItem(((WsOCSQueue) queue).getWsPackageQueue());
      } else {
        // We need to convert the packages
        GeneralPackageQueueItem[] genQueue = queue.getGeneralPackageQueue();
        // Other queue implementations are copied field by field into new package rows, keeping the
        // array order and each item's sequence value.
        PatQ[] patqLines = new PatQ[genQueue.length];
        for (int i = 0; i < genQueue.length; i++) {
          patqLines[i] = new PatQ();
          patqLines[i].setPatch(genQueue[i].getPackageName());
          patqLines[i].setSequence(genQueue[i].getSequence());
          patqLines[i].setValidConj(genQueue[i].getValidConj());
          patqLines[i].setPatchType(genQueue[i].getPackageType());
          patqLines[i].setComponent(genQueue[i].getCompId());
          patqLines[i].setCompRel(genQueue[i].getCompRel());
          patqLines[i].setAddonId(genQueue[i].getAddonId());
          patqLines[i].setAddonRel(genQueue[i].getAddonRel());
          patqLines[i].setShortText(genQueue[i].getShortText());
          patqLines[i].setToRel(genQueue[i].getToRel());
        }
        itPatq.setItem(patqLines);
      }
      defineQueueParams.setItPatq(itPatq);
      defineQueueParams.setIvDescription(caption);
      defineQueueParams.setIvReqid(reqId);
      // The general scenario is turned back into the system letter; for example "1" becomes "A"
      // for an add-on queue and "S" otherwise.
      defineQueueParams.setIvScenario(getRealImportScenario(scenario, queue.isAddonQueue()));

      OcsApiDefineQueueResponse defineQueueResponse = null;
      try {
        defineQueueResponse = this.ocsApiWs.
          ocsApiDefineQueue(defineQueueParams);
      } catch (java.rmi.RemoteException rex) {
        // WebService communication failure, throw a propagate
        // WsRemoteException with the original RemoteException fixed in.
        throw new WsRemoteException("OCS_API_DEFINE_QUEUE", rex); //$NON-NLS-N$
      } catch (Throwable th) {
        // Any other failure of the proxy call,
        // propagate a nice diagnose exception...
        throw new WsRemoteException("OCS_API_DEFINE_QUEUE", th); //$NON-NLS-N$
      }

      // Read return values.
      String message = defineQueueResponse.getEvMessage();
      int rc = defineQueueResponse.getEvRc();
      switch (rc) {
        case 0 : // Normal return code, nothing more to investigate here
          break;
        default :
          // Any code other than 0 means the queue was not defined, and the server message is
          // passed on.
          throw new DefineQueueException(rc, message, getSystemId());
      }
    } catch (DiagException e) {
      DefineQueueException dqEx = new DefineQueueException(e);
      this.log.error(this.getClass(), dqEx);
      try {
        logoff();
      } catch (WsLogoffFailedException dfe) {
        this.log.error(this.getClass(), dfe);
      }
      throw dqEx;
    }
    SpamTraceIF.trc.exiting(this.getClass());
  }
  
  
  
  /**
   * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#confirmQueue(String)
   */
  public void confirmQueue(String reqId) throws ConfirmQueueException {
    SpamTraceIF.trc.entering(this.getClass(), "confirmQueue()", new String[] { reqId }); //$NON-NLS-N$
    
    try {
      if (this.ocsApiWs == null) {
        logon();
      }
      
      OcsApiConfirmQueue confirmQueueParams =
        new OcsApiConfirmQueue();
      // Only the request ID is sent; the server identifies the queue to confirm from it.
      confirmQueueParams.setIvReqid(reqId);

      OcsApiConfirmQueueResponse confirmQueueResponse = null;
      try {
        confirmQueueResponse = this.ocsApiWs.ocsApiConfirmQueue(confirmQueueParams);
      } catch (java.rmi.RemoteException rex) {
        // WebService communication failure, throw a propagate
        // WsRemoteException with the original RemoteException fixed in.
        throw new WsRemoteException("OCS_API_CONFIRM_QUEUE", rex); //$NON-NLS-N$
      } catch (Throwable th) {
        // Any other failure of the proxy call,
        // propagate a nice diagnose exception...
        throw new WsRemoteException("OCS_API_CONFIRM_QUEUE", th); //$NON-NLS-N$
      }

      // Read return values.
      String message = confirmQueueResponse.getEvMessage();
      int rc = confirmQueueResponse.getEvRc();
      switch (rc) {
        case 0 : // Normal return code, nothing to fuss about.
          break;
        default :
          // Any non-zero code fails the confirmation.
          throw new ConfirmQueueException(rc, message, getSystemId());
      }
    } catch (DiagException e) {
      ConfirmQueueException cqEx = new ConfirmQueueException(e);
      this.log.error(this.getClass(), cqEx);
      try {
        logoff();
      } catch (WsLogoffFailedException dfe) {
        this.log.error(this.getClass(), dfe);
      }
      throw cqEx;
    }
    SpamTraceIF.trc.exiting(this.getClass());
  }

  
  
  /**
   * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#getToolVersion()
   */
  public int getToolVersion() throws ToolVersionException {
    SpamTraceIF.trc.entering(this.getClass(), "getToolVersion()");
    
    int spamVersion;
    try {
      if (this.ocsApiWs == null) {
        logon();
      }
      
      OcsApiGetSpamVersion getSpamVersionParams =
        new OcsApiGetSpamVersion();
      
      OcsApiGetSpamVersionResponse getSpamVersionResponse = null;
      try {
        getSpamVersionResponse = this.ocsApiWs.
          ocsApiGetSpamVersion(getSpamVersionParams);
      } catch (java.rmi.RemoteException rex) {
        // WebService communication failure, throw a propagate
        // WsRemoteException with the original RemoteException fixed in.
        throw new WsRemoteException("OCS_API_GET_SPAM_VERSION", rex); //$NON-NLS-N$
      } catch (Throwable th) {
        // Any other failure of the proxy call,
        // propagate a nice diagnose exception...
        throw new WsRemoteException("OCS_API_GET_SPAM_VERSION", th); //$NON-NLS-N$
      }
      
      // Read return values; any rc other than 0 is treated as a failure.
      String message = getSpamVersionResponse.getEvMessage();
      int rc = getSpamVersionResponse.getEvRc();
      switch (rc) {
        case 0 : // Normal return code, everything is alright
          try {
            // A version string that is not a number gives 0 rather than an exception; for example
            // "37" gives 37.
            spamVersion = Integer.parseInt(getSpamVersionResponse.getEvVersion());
          } catch (NumberFormatException nfe) {
            spamVersion = 0;
          }
          break;
        default :
          throw new ToolVersionException(rc, message, getSystemId());
      }
    } catch (DiagException e) {
      ToolVersionException tvEx = new ToolVersionException(e);
      this.log.error(this.getClass(), tvEx);
      try {
        logoff();
      } catch (WsLogoffFailedException dfe) {
        this.log.error(this.getClass(), dfe);
      }
      throw tvEx;
    }
    SpamTraceIF.trc.exiting(this.getClass());
    return spamVersion;
  }

  
  
  /**
   * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#prepareToolUpdate(String, int)
   */
  public boolean prepareToolUpdate(String reqId, int desiredVersion) throws PrepareToolUpdateException {
    SpamTraceIF.trc.entering(this.getClass(), "prepareToolUpdate()", new String[] { reqId, "" + desiredVersion }); //$NON-NLS-N$
    
    boolean updateAvailable;
    try {
      if (this.ocsApiWs == null) {
        logon();
      }
      
      OcsApiPrepareSpamUpdate prepareSpamUpdateParams =
        new OcsApiPrepareSpamUpdate();
      // The minimum version goes over the wire as a decimal string, for example 42 becomes "42".
      prepareSpamUpdateParams.setIvMinVersion
        (Integer.toString(desiredVersion));
      prepareSpamUpdateParams.setIvReqid(reqId);
      
      OcsApiPrepareSpamUpdateResponse prepareSpamUpdateResponse = null;
      try {
        prepareSpamUpdateResponse = this.ocsApiWs.
          ocsApiPrepareSpamUpdate(prepareSpamUpdateParams);
      } catch (java.rmi.RemoteException rex) {
        // WebService communication failure, throw a propagate
        // WsRemoteException with the original RemoteException fixed in.
        throw new WsRemoteException("OCS_API_PREPARE_SPAM_UPDATE", rex); //$NON-NLS-N$
      } catch (Throwable th) {
        // Any other failure of the proxy call,
        // propagate a nice diagnose exception...
        throw new WsRemoteException("OCS_API_PREPARE_SPAM_UPDATE", th); //$NON-NLS-N$
      }
      
      // Read return values.
      String message = prepareSpamUpdateResponse.getEvMessage();
      int rc = prepareSpamUpdateResponse.getEvRc();
      // Code 4 is not an error here: it means no update is available and returns false; only other
      // non-zero codes raise.
      switch (rc) {
        case 0 : // Normal return code, update available
          updateAvailable = true;
          break;
        case 4 : // Warning, no update available
          updateAvailable = false;
          break;
        default :
          throw new PrepareToolUpdateException(rc, message, getSystemId());
      }
    } catch (DiagException e) {
      PrepareToolUpdateException tuEx = new PrepareToolUpdateException(e);
      this.log.error(this.getClass(), tuEx);
      try {
        logoff();
      } catch (WsLogoffFailedException dfe) {
        this.log.error(this.getClass(), dfe);
      }
      throw tuEx;
    }
    SpamTraceIF.trc.exiting(this.getClass());
    return updateAvailable;
  }

  
  
  /**
   * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#deleteQueue(String)
   */
  public void deleteQueue(String reqId) 
    throws DeleteQueueException {
    SpamTraceIF.trc.entering(this.getClass(), "deleteQueue()", new String[] { reqId }); //$NON-NLS-N$
    
    try {
      if (this.ocsApiWs == null) {
        logon();
      }
      
      OcsApiDeleteQueue deleteQueueParams =
        new OcsApiDeleteQueue();
      // Both flags are empty, so the server performs a real, non-forced delete, unlike
      // isQueueDeletable, which sets check-only.
      deleteQueueParams.setIvCheckOnly("");
      deleteQueueParams.setIvForce("");
      deleteQueueParams.setIvReqid(reqId);
      
      OcsApiDeleteQueueResponse deleteQueueResponse = null;
      try {
        deleteQueueResponse = this.ocsApiWs.
          ocsApiDeleteQueue(deleteQueueParams);
      } catch (java.rmi.RemoteException rex) {
        // WebService communication failure, throw a propagate
        // WsRemoteException with the original RemoteException fixed in.
        throw new WsRemoteException("OCS_API_DELETE_QUEUE", rex); //$NON-NLS-N$
      } catch (Throwable th) {
        // Any other failure of the proxy call,
        // propagate a nice diagnose exception...
        throw new WsRemoteException("OCS_API_DELETE_QUEUE", th); //$NON-NLS-N$
      }
      
      // Read return values; any rc other than 0 is treated as a failure.
      String message = deleteQueueResponse.getEvMessage();
      int rc = deleteQueueResponse.getEvRc();
      // Code 8 and every other non-zero code raise the same exception type with the server
      // message.
      switch (rc) {
        case 0 : // Normal return code, nothing else to report
          break;
        case 8 : 
          // The queue could not be deleted now
          throw new DeleteQueueException(rc, message, getSystemId());
        default :
          throw new DeleteQueueException(rc, message, getSystemId());
      }
    } catch (DiagException e) {
      DeleteQueueException dqEx = new DeleteQueueException(e);
      this.log.error(this.getClass(), dqEx);
      try {
        logoff();
      } catch (WsLogoffFailedException dfe) {
        this.log.error(this.getClass(), dfe);
      }
      throw dqEx;
    }
    SpamTraceIF.trc.exiting(this.getClass());
  }

  
  
  /**
   * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#isQueueDeletable(String)
   */
  public boolean isQueueDeletable(String reqId) 
    throws DeleteQueueException {
    SpamTraceIF.trc.entering(this.getClass(), "isQueueDeletable()", new String[] { reqId }); //$NON-NLS-N$
    
    boolean isDeletable;
    try {
      if (this.ocsApiWs == null) {
        logon();
      }
      
      OcsApiDeleteQueue deleteQueueParams =
        new OcsApiDeleteQueue();
      // Check-only set to "X" asks the same delete service whether deletion would be possible,
      // without deleting.
      deleteQueueParams.setIvCheckOnly("X");
      deleteQueueParams.setIvForce("");
      deleteQueueParams.setIvReqid(reqId);
      
      OcsApiDeleteQueueResponse deleteQueueResponse = null;
      try {
        deleteQueueResponse = this.ocsApiWs.
          ocsApiDeleteQueue(deleteQueueParams);
      } catch (java.rmi.RemoteException rex) {
        // WebService communication failure, throw a propagate
        // WsRemoteException with the original RemoteException fixed in.
        throw new WsRemoteException("OCS_API_DELETE_QUEUE", rex); //$NON-NLS-N$
      } catch (Throwable th) {
        // Any other failure of the proxy call,
        // propagate a nice diagnose exception...
        throw new WsRemoteException("OCS_API_DELETE_QUEUE", th); //$NON-NLS-N$
      }
      
      // Read return values.
      String message = deleteQueueResponse.getEvMessage();
      int rc = deleteQueueResponse.getEvRc();
      // Code 8 means deletion is not possible now and gives false; only other non-zero codes
      // raise.
      switch (rc) {
        case 0 :
          // Delete is possible
          isDeletable = true;
          break;
        case 8 : 
          // Delete is not possible now
          isDeletable = false;
          break;
        default : // Other failure
          throw new DeleteQueueException(rc, message, getSystemId());
      }
    } catch (DiagException e) {
      DeleteQueueException dqEx = new DeleteQueueException(e);
      this.log.error(this.getClass(), dqEx);
      try {
        logoff();
      } catch (WsLogoffFailedException dfe) {
        this.log.error(this.getClass(), dfe);
      }
      throw dqEx;
    }
    SpamTraceIF.trc.exiting(this.getClass());
    return isDeletable;
  }

  
  
  /**
   * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#getMtStatus()
   */
  public MtProcessingStatus getMtStatus() throws QueueStatusException {
    SpamTraceIF.trc.entering(this.getClass(), "getMtStatus()"); //$NON-NLS-N$
    
    // Starts as true; only return code 16 marks the system as not a tenant.
    boolean isTenant = true;
    MtProcessingStatus mtProcessingState;
    try {
      if (this.ocsApiWs == null) {
        logon();
      }
      
      OcsMtapiGetStatus getMtStatusParams = new OcsMtapiGetStatus();
      OcsMtapiGetStatusResponse getMtStatusResponse = null;
      try {
        getMtStatusResponse = this.ocsApiWs.
          ocsMtapiGetStatus(getMtStatusParams);
      } catch (java.rmi.RemoteException rex) {
        // WebService communication failure, throw a propagate
        // WsRemoteException with the original RemoteException fixed in.
        throw new WsRemoteException("OCS_MTAPI_GET_STATUS", rex); //$NON-NLS-N$
      } catch (Throwable th) {
        // Any other failure of the proxy call,
        // propagate a nice diagnose exception...
        throw new WsRemoteException("OCS_MTAPI_GET_STATUS", th); //$NON-NLS-N$
      }

      // Retrieve the external message in any case.
      OcsApimsg extMessage = getMtStatusResponse.getEsMessage();
      String message = extMessage.getMsgtxt();
      int rc = getMtStatusResponse.getEvRc();
      // Codes 0 and 8 both continue to read the state, and 16 continues with the tenant flag
      // cleared; anything else raises.
      switch (rc) {
        case 0 : // Normal return code
        case 8 : // Error
          break;
        case 16: // not a tenant
          isTenant = false;
          break;
        default :
          throw new QueueStatusException(rc, message, getSystemId());
      }
      // The state is read only for tenants; a non-tenant always reports UNDEFINED with no request
      // ID.
      if (isTenant) {
        String state = getMtStatusResponse.getEvState();
        QueueStatus queueState = QueueStatus.parseQueueStatus(state);
        // An unrecognised or empty state parses to UNDEFINED, meaning no job is in processing, and
        // then no request ID is kept.
        if (queueState != QueueStatus.UNDEFINED) {
          String queueReqId = getMtStatusResponse.getEvReqid();
          mtProcessingState = new MtProcessingStatus(true, queueState, queueReqId);
        } else {
          // No job is in processing, return just the state which
          // is UNDEFINED
          mtProcessingState = new MtProcessingStatus(true, QueueStatus.UNDEFINED);
        }
      } else {
        // not a tenant
        mtProcessingState = new MtProcessingStatus(false, QueueStatus.UNDEFINED);
      }
      // Retrieve the list of extended messages.
      // At least one external message is passed on.
      OcsApimsg[] extMessageList = getMtStatusResponse.getEtMessages().getItem();
      SpamStatusMessageIF[] statusMessages;
      // As in getQueueStatus, the single message stands in when the reply's list is empty, so at
      // least one entry is always attached.
      if (extMessageList.length > 0) {
        statusMessages = new SpamStatusMessageIF[extMessageList.length];
        for (int i = 0; i < extMessageList.length; i++) {
          statusMessages[i] = new WsSpamStatusMessage(extMessageList[i]);
        }
      } else {
        // Take the one extMessage above...
        statusMessages = new SpamStatusMessageIF[1];
        statusMessages[0] = new WsSpamStatusMessage(extMessage);
      }
      mtProcessingState.setExtSpamMessageList(statusMessages);
      // The external messages are not evaluated here and no
      // exception is thrown for them; the client has to
      // process them when needed.
    } catch (DiagException e) {
      QueueStatusException qsEx = new QueueStatusException(e);
      this.log.error(this.getClass(), qsEx);
      try {
        logoff();
      } catch (WsLogoffFailedException dfe) {
        this.log.error(this.getClass(), dfe);
      }
      throw qsEx;
    }
    SpamTraceIF.trc.exiting(this.getClass());
    return mtProcessingState;
  }

  
  
  /**
   * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#scheduleTpMaintain(String)
   */
  public void scheduleTpMaintain(String reqId) throws ScheduleImportException {
    // The request ID is built into the traced method name instead of being passed as a separate
    // argument.
    SpamTraceIF.trc.entering(this.getClass(), "scheduleTpMaintain(" + reqId + ")"); //$NON-NLS-N$
    try {
      if (this.ocsApiWs == null) {
        logon();
      }

      OcsMtapiExecuteTpMaintain scheduleImportJobParams =
        new OcsMtapiExecuteTpMaintain();
      // Both asynchronous processing and immediate start are set to "X", so the start date and
      // time fields are sent empty.
      scheduleImportJobParams.setIvAsyncProc("X");
      scheduleImportJobParams.setIvAsyncImmStart("X"); // Always immediately //$NON-NLS-N$
      scheduleImportJobParams.setIvAsyncStrtdt(""); //$NON-NLS-N$
      scheduleImportJobParams.setIvAsyncStrttm(""); //$NON-NLS-N$
      scheduleImportJobParams.setIvAsyncMaxStrtdt(""); //$NON-NLS-N$
      scheduleImportJobParams.setIvAsyncMaxStrttm(""); //$NON-NLS-N$
      scheduleImportJobParams.setIvReqid(reqId);

      OcsMtapiExecuteTpMaintainResponse scheduleImportJobResponse = null;
      try {
        scheduleImportJobResponse = this.ocsApiWs.
          ocsMtapiExecuteTpMaintain(scheduleImportJobParams);
      } catch (java.rmi.RemoteException rex) {
        // WebService communication failure, throw a propagate
        // WsRemoteException with the original RemoteException fixed in.
        throw new WsRemoteException("OCS_MTAPI_EXECUTE_TP_MAINTAIN", rex); //$NON-NLS-N$
      } catch (Throwable th) {
        // Any other failure of the proxy call,
        // propagate a nice diagnose exception...
        throw new WsRemoteException("OCS_MTAPI_EXECUTE_TP_MAINTAIN", th); //$NON-NLS-N$
      }

      // Always read back the return values!
      String message = scheduleImportJobResponse.getEvMessage();
      int rc = scheduleImportJobResponse.getEvRc();
      switch (rc) {
        case 0 : // Normal return code
          break; // No report needed
        default :
          // Any non-zero code is reported as a ScheduleImportException, the same type
          // scheduleImport uses.
          throw new ScheduleImportException(rc, message, getSystemId());
      }
    } catch (DiagException e) {
      ScheduleImportException siEx = new ScheduleImportException(e);
      this.log.error(this.getClass(), siEx);
      try {
        logoff();
      } catch (WsLogoffFailedException dfe) {
        this.log.error(this.getClass(), dfe);
      }
      throw siEx;
    }
    
    SpamTraceIF.trc.exiting(this.getClass());
  }
  
  /**
   * @see com.sap.sdt.lup.spam.conn.OcsApiConnectorIF#getStatistics(String)
   */
  public XMLElementIF getStatistics(String reqId) throws StatisticsReportException {
    SpamTraceIF.trc.entering(this.getClass(), "getStatistics()"); //$NON-NLS-N$
    
    XMLElementIF statisticsReportXML;
    try {
      if (this.ocsApiWs == null) {
        logon();
      }
      
      OcsApiGetStatistics statReportXMLParams = new OcsApiGetStatistics();
      statReportXMLParams.setIvReqid(reqId);
      
      OcsApiGetStatisticsResponse statReportXMLResponse = null;
      try {
        // A NoSuchMethodError from a proxy without this operation returns null at once, skipping
        // the exit trace and the logoff done for other failures.
        statReportXMLResponse = this.ocsApiWs.ocsApiGetStatistics(statReportXMLParams);
      } catch (java.lang.NoSuchMethodError nsmex) {
        // The proxy does not offer this method, return null silently.
        statisticsReportXML = null;
        return null;
      } catch (java.rmi.RemoteException rex) {
        // WebService communication failure, throw a propagate
        // WsRemoteException with the original RemoteException fixed in.
        throw new WsRemoteException("OCS_API_GET_STATISTICS", rex); //$NON-NLS-N$
      } catch (Throwable th) {
        // Any other failure of the proxy call,
        // propagate a nice diagnose exception...
        throw new WsRemoteException("OCS_API_GET_STATISTICS", th); //$NON-NLS-N$
      }

      // Read return values.
      String message = statReportXMLResponse.getEvMessage();
      int rc = statReportXMLResponse.getEvRc();
      switch (rc) {
        case 0 : // Normal return code, the statistics report
                 // was created and is returned.
          ByteArrayInputStream xmlStream = new ByteArrayInputStream(statReportXMLResponse.getEvStatisticsXml());
          // Parsing runs inside the DiagException block, so a DiagException from it is handled
          // like a failed call.
          statisticsReportXML = XMLAdmin.createXMLElement(xmlStream);
          break;
        default :
          throw new StatisticsReportException(rc, message, getSystemId());
      }
    } catch (DiagException e) {
      StatisticsReportException tuEx = new StatisticsReportException(e);
      this.log.error(this.getClass(), tuEx);
      try {
        logoff();
      } catch (WsLogoffFailedException dfe) {
        this.log.error(this.getClass(), dfe);
      }
      throw tuEx;
    }
    SpamTraceIF.trc.exiting(this.getClass());
    return statisticsReportXML;
  }

  
  //internal tools
  private boolean isAddonQueue(String queueScenario) {
    // Check for 'A', 'B', 'Y'
    if (!queueScenario.equals("A") && !queueScenario.equals("B") && !queueScenario.equals("Y")) { //$NON-NLS-N$
      // Only "A", "B" and "Y" mark add-on queues; the argument must not be null, since equals is
      // called on it.
      return false;
    }
    return true;
  }
  
  /**
   * Maps a system scenario letter to a general digit: "T" and "B" give "0", "S" and "A" give "1",
   * "X" and "Y" give "3"; anything else is returned unchanged.
   */
  private String getGeneralScenario(String queueScenario) {
    // Check for 'T', 'B'
    if (queueScenario.equals("T") || queueScenario.equals("B")) { //$NON-NLS-N$
      return "0"; //$NON-NLS-N$
    }
    // Check for 'S', 'A'
    if (queueScenario.equals("S") || queueScenario.equals("A")) { //$NON-NLS-N$
      return "1"; //$NON-NLS-N$
    }
    // Check for 'X', 'Y'
    if (queueScenario.equals("X") || queueScenario.equals("Y")) { //$NON-NLS-N$
      return "3"; //$NON-NLS-N$
    }
    // Return the original scenario
    return queueScenario;
  }
  
  /**
   * Inverse of getGeneralScenario, with the add-on flag choosing the letter; for example "3" gives
   * "Y" for an add-on queue and "X" otherwise.
   */
  private String getRealImportScenario(String scenario, boolean isAddonQueue) {
    if (scenario.equals("0")) { //$NON-NLS-N$
      if (isAddonQueue) {
        return "B";
      }
      return "T";
    }
    if (scenario.equals("1")) { //$NON-NLS-N$
      if (isAddonQueue) {
        return "A";
      }
      return "S";
    }
    if (scenario.equals("3")) { //$NON-NLS-N$
      if (isAddonQueue) {
        return "Y";
      }
      return "X";
    }
    // Unknown scenarios pass through unchanged, matching the fallback in getGeneralScenario.
    return scenario;
  }
  
  /**
   * Derives the profile directory from the file system root: the root's parent must be named
   * "global"; for example root "/a/b/global/c" gives "/a/b/profile".
   */
  private File getProfileDir(MinimalFileSystemIF fileSystem) 
    throws GetProfileException {
    
    // The profile directory is a sibling of the "global" directory.
    File globalDir = fileSystem.getRootDir().getParentFile();
    if (globalDir != null && "global".equals(globalDir.getName())) { //$NON-NLS-N$
      File sysDir = globalDir.getParentFile();
      if (sysDir != null) {
        File profileDir = new File(sysDir, "profile"); //$NON-NLS-N$
        return profileDir;
      }
    }
    // Raised when the root has no parent, the parent is not named "global", or that directory has
    // no parent.
    throw new GetProfileException("msg.spam.ws.E007", new String[] {});
  }

  /**
   * Looks up the instance profile for SID, host and instance number in the derived profile
   * directory through the profile factory.
   */
  private InstanceProfileIF getInstanceProfile(String sid, String hostname, String instanceNumber, 
    MinimalFileSystemIF fileSystem) throws GetProfileException {
    try {
      File profileDir = getProfileDir(fileSystem);
      return UtilFactoryManager.getProfileFactory().
        getInstanceProfile(this.log, sid, profileDir, hostname, instanceNumber);
    } catch (DiagException e) {
      // A GetProfileException from getProfileDir is rethrown as it is, so its message is kept;
      // other diagnostic errors are wrapped.
      if (e instanceof GetProfileException) {
        throw (GetProfileException) e;
      }
      throw new GetProfileException(e);
    } catch (Throwable eTh) {
      // Any other throwable is wrapped as well, so callers only ever handle GetProfileException.
      throw new GetProfileException(new JavaException(eTh));
    }
  }

  
  /**
   * Returns the port of the first icm/server_port_<n> entry, counting n from 0, whose PROT is HTTP
   * and whose PORT is non-empty; otherwise null or "".
   */
  private String getPortFromProfile() {
    String wsPort = null;
    
    try {
      // Get the instance profile corresponding to the current
      // system, hostname
      InstanceProfileIF pf = getInstanceProfile
        (logonParams.getSid(), logonParams.getHostName(), 
         logonParams.getInstanceNumber(), logonParams.getHandlerFs());

      // Find the HTTP port, i.e. an icm/server_port_<n> entry
      // with PROT=HTTP
      for (int i = 0; ; i++) {
        // Reset for every entry, so a PROT or PORT from an earlier entry never leaks into the
        // next.
        String protocol = ""; //$NON-NLS-N$
        String port = ""; //$NON-NLS-N$

        String paramValue = null;
        // If the parameter cannot be read or is not there,
        // return without incident.
        String paramName = "icm/server_port_" + i; //$NON-NLS-N$
        // The scan ends at the first index that is missing or cannot be read, so a gap in the
        // numbering hides all later entries.
        try {
          paramValue = pf.getParameter(paramName);
        } catch (DiagException pfe) {
          return wsPort;
        }
        if (paramValue == null) {
          return wsPort;
        }
        // The value is a comma-separated list of KEY=VALUE parts; for example
        // "PROT=HTTP,PORT=8000" sets protocol "HTTP" and port "8000".
        String[] paramParts = paramValue.split(","); //$NON-NLS-N$
        for (int j = 0; j < paramParts.length; j++) {
          String[] partParts = paramParts[j].split("="); //$NON-NLS-N$
          // Parts that do not split into exactly two pieces, such as "PORT" or "A=B=C", are
          // ignored; keys and values are trimmed.
          if (partParts.length == 2) {
            if (partParts[0].trim().equals("PROT")) { //$NON-NLS-N$
              protocol = partParts[1].trim();
            } else {
              if (partParts[0].trim().equals("PORT")) { //$NON-NLS-N$
                port = partParts[1].trim();
              }
            }
          }
        }
        // Take the port if it is of the "HTTP" type
        if (protocol.equals("HTTP")) { //$NON-NLS-N$
          wsPort = port;
        }
        // The scan stops only at a non-empty HTTP port; an HTTP entry without PORT sets wsPort to
        // "" and the scan goes on.
        if (wsPort != null && !wsPort.equals("")) { //$NON-NLS-N$
          break;
        }
      }
    } catch (DiagException ie) {
      // Log it and return without incident.
      this.log.warning(this.getClass(), "msg.spam.ws.E008"); //$NON-NLS-N$
      // A failure to locate or load the profile is logged as a warning and returns null, so logon
      // falls back to the default port pattern.
      this.log.warning(this.getClass(), ie.getLogMessage());
      return wsPort;
    }
    
    return wsPort;
  }
  
  
  /** 
   * Checks that the currently set webservice URL answers by calling
   * OCS_API_GET_SPAM_VERSION.
   * 
   * @throws WsRemoteException if the proxy is missing or the call fails
   */
  private void pingSystem() throws WsRemoteException {
    // Check the login...
    if (this.ocsApiWs == null) {
      // Raised when logon has not created the proxy; logon itself catches this exception and moves
      // on to the next candidate URL.
      throw new WsRemoteException
        ("Internal error: the OCS_API webservice proxy is not correctly instantiated...");
    }

    OcsApiGetSpamVersion getSpamVersionParams = new OcsApiGetSpamVersion();
    try {
      // Only whether the call throws is checked; the reply and its return code are ignored, so any
      // answer from the endpoint counts as reachable.
      this.ocsApiWs.ocsApiGetSpamVersion(getSpamVersionParams);
    } catch (java.rmi.RemoteException rex) {
      // WebService communication failure, throw a propagate
      // WsRemoteException with the original RemoteException fixed in.
      throw new WsRemoteException("OCS_API_GET_SPAM_VERSION", rex); //$NON-NLS-N$
    } catch (Throwable th) {
      // Any other failure of the proxy call,
      // propagate a nice diagnose exception...
      throw new WsRemoteException("OCS_API_GET_SPAM_VERSION", th); //$NON-NLS-N$
    }
  }


}
