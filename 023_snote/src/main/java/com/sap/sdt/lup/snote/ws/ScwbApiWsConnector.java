/*
 * Connects the note workflow to a remote ABAP system through the SCWB_API web service proxy,
 * turning request objects into proxy tables and return codes into typed exceptions. logon() builds
 * the proxy, sets the credentials and timeout, and chooses the endpoint address. It takes a stored
 * URL if there is one; otherwise it derives host and port and probes candidate paths with
 * pingSystem(). Every remote operation calls logon() first when the proxy field is null. On a
 * DiagException it calls logoff(), so the next call rebuilds the proxy, reusing the URL that
 * logon() saved into the shared LogonParameter.
 */
package com.sap.sdt.lup.snote.ws;

import com.sap.sdt.lup.snote.connector.ScwbApiConnectorIF;
import com.sap.sdt.lup.snote.exceptions.ConfirmException;
import com.sap.sdt.lup.snote.exceptions.GetProfileException;
import com.sap.sdt.lup.snote.exceptions.NoteImplementationException;
import com.sap.sdt.lup.snote.exceptions.NoteRevokeException;
import com.sap.sdt.lup.snote.exceptions.QueueException;
import com.sap.sdt.lup.snote.exceptions.UploadException;
import com.sap.sdt.lup.snote.exceptions.WsLogoffFailedException;
import com.sap.sdt.lup.snote.exceptions.WsLogonFailedException;
import com.sap.sdt.lup.snote.exceptions.WsRemoteException;
import com.sap.sdt.lup.snote.queue.ManualActivity;
import com.sap.sdt.lup.snote.request.Note;
import com.sap.sdt.lup.snote.request.SnoteRequestIF;
import com.sap.sdt.lup.snote.request.SoftwareComponentVector;
import com.sap.sdt.lup.snote.util.LogonParameter;
import com.sap.sdt.lup.snote.util.MsgIdConstants;
import com.sap.sdt.lup.snote.util.SnoteConstantsIF;
import com.sap.sdt.lup.snote.util.SnoteTraceIF;
import com.sap.sdt.lup.snote.ws.proxy.SCWB_API;
import com.sap.sdt.lup.snote.ws.proxy.ServiceImpl;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiCinstQueueGet;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiCinstQueueGetResponse;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiCompVector;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiConfirmManActivity;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiConfirmManActivityResponse;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiCorrectionInstr;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiFilename;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiMsg;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiNotenumber;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiNotesCanRevoke;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiNotesCanRevokeResponse;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiNotesImplement;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiNotesImplementResponse;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiNotesRevoke;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiNotesRevokeResponse;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiTCorrectionInstr;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiUploadNotes;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.ScwbApiUploadNotesResponse;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.TableOfScwbApiCompVector;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.TableOfScwbApiCorrectionInstr;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.TableOfScwbApiFilename;
import com.sap.sdt.lup.snote.ws.proxy.types.p1.TableOfScwbApiNotenumber;
import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.main.MinimalFileSystemIF;

import java.io.File;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is the interaction layer between the SNOTE framework and the 
 * remotely connected ABAP system. It uses the SCWB_API Web service proxy
 * to call the note related functions of the remote ABAP system.
 */
public class ScwbApiWsConnector extends AbstractLoggingEnabled implements ScwbApiConnectorIF, SnoteConstantsIF, MsgIdConstants {
	/**
	 * Derived endpoints always use plain HTTP; only a URL already stored in the logon parameters
	 * can name another scheme.
	 */
	private static final String HTTP_PROTOCOL_PREFIX = "http://";
	private static final String PORT_NUMBER_SEP = ":";
	/**
	 * Not referenced by any code below; the port is built from DEFAULT_PORT_NUMBER_PATTERN
	 * instead.
	 */
	private static final String DEFAULT_PORT_NUMBER_PREFIX = "500";
	/**
	 * "$$" is replaced by the instance number, so instance "01" gives port "50100".
	 */
	private static final String DEFAULT_PORT_NUMBER_PATTERN = "5$$00";
	/**
	 * Path candidates, tried in array order by logon() when no application path is configured; the
	 * first one that answers a ping wins, and entry 0 is the fallback when none answers.
	 */
	private static final String[] DEFAULT_SCWB_API_WS_PATH = {
			"/sap/bc/srt/pm/sap/scwb_api/000/default_profile/1/binding_scwb_api_default_profile",
			"/sap/bc/srt/rfc/sap/scwb_api/000/srt_cfg_default_profile/scwb_api_srt_cfg_default_profile_binding",
			"/sap/bc/srt/rfc/sap/scwb_api/000/srt_cfg_default_profile/binding",
			"/sap/bc/srt/pm/sap/scwb_api/000/default_profile/1/binding_t_http_a_http_scwb_api_default_profile",
		    "/sap/bc/srt/pm/sap/scwb_api/000/default_profile/1/binding_t_https_a_http_scwb_api_default_profile",
			"/sap/bc/srt/pm/sap/scwb_api/000/default_profile/1/binding_t_https_a_http_scwb_api_default_profile",
			"/sap/bc/srt/pm/sap/scwb_api/000/default_profile/1/binding_t_https_a_http_sc_scwb_api_default_profile",
			"/sap/bc/srt/pm/sap/scwb_api/000/default_profile/1/binding_t_http_a_http_sc_scwb_api_default_profile",
			"/sap/bc/srt/pm/sap/scwb_api/000/default_profile/1/binding_t_http_a_http_no_sc_scwb_api_default_profile"};	
	/**
	 * Used as the proxy's socketTimeout when the logon parameters carry none; 1800000 ms is 30
	 * minutes.
	 */
	private static final String DEFAULT_TIMEOUT = "1800000"; //default timeout in miliseconds
	
	/**
	 * Shared with the caller: logon() writes the resolved endpoint back through setWsURL, so later
	 * logons skip port lookup and path probing.
	 */
	private LogonParameter logonParams;
	/**
	 * Null before the first logon and after logoff(); each remote operation tests it to decide
	 * whether to log on again.
	 */
	private SCWB_API scwbApiWs;	

	/**
	 * Creates a new instance and stores the provided parameters in the instance
	 * for later use when certain Web service functions must be executed, that require
	 * a valid Web service logon. 
	 * 
	 * @param logon the logon parameters for the ABAP system to be connected to
	 */
	public ScwbApiWsConnector(LogonParameter logon, LoggerIF log) {
		super(log);
		// Only stores the parameters; no proxy or network connection exists until logon() runs,
		// either directly or from the first remote operation.
		logonParams = logon; 
	}

	/**
	 * Configures the Web service proxy with the logon parameters provided
	 * at construction time of the instance. If the logon is successful, the proxy 
	 * is available for requests, otherwise an appropriate exception is thrown.
	 * 
	 * @throws WsLogonFailedException in case of an unrecoverable error the logon cannot be completed 
	 */
	public void logon() throws WsLogonFailedException {
		SnoteTraceIF.trc.entering(getClass(), "logon()");
		
		String wsURL = null;
		
		try {
			// A fresh binding is created on every logon, so properties set on an earlier proxy
			// never carry over.
			ServiceImpl impl = new ServiceImpl();
			scwbApiWs = impl.getBinding();
			
			log.info(getClass(), "msg.snote.util.L007", new String[] {logonParams.getSid(), logonParams.getUserName()});
			scwbApiWs._setProperty("javax.xml.rpc.security.auth.username", logonParams.getUserName());
			scwbApiWs._setProperty("javax.xml.rpc.security.auth.password", logonParams.getPassword());
			// The timeout is passed as the string held in the logon parameters, unchanged; no
			// numeric check is made here.
			scwbApiWs._setProperty("socketTimeout", logonParams.getWsTimeOut() != null? logonParams.getWsTimeOut() : DEFAULT_TIMEOUT);
		
			// A URL that is already known is used as is, skipping port lookup and probing; after
			// the first successful logon this branch is always taken, because the derived URL is
			// saved below.
			if (logonParams.getWsURL() == null) {
				log.info(getClass(), "msg.snote.util.L009");
				String wsPort = null;
				// Port precedence: an explicit port first, then the ICM port read from the
				// instance profile (only if a file system handler is present), then the default
				// pattern.
				if (logonParams.getWsPort() != null) {
					log.info(getClass(), "msg.snote.util.L010");
					wsPort = logonParams.getWsPort();
				} else { 
					if (logonParams.getHandlerFs() != null) {
						log.info(getClass(), "msg.snote.util.L011");
						wsPort = getPortFromProfile();
					}
				}
				// Reached when no explicit port exists and the profile lookup returned null, found
				// no HTTP entry, or was skipped; an empty string counts as missing.
				if (wsPort == null || wsPort.equals("")) {
					log.info(getClass(), "msg.snote.util.L012");
					wsPort = DEFAULT_PORT_NUMBER_PATTERN.replace("$$", logonParams.getInstanceNumber());
				}
				String wsURLHead = HTTP_PROTOCOL_PREFIX + logonParams.getHostName()+ PORT_NUMBER_SEP + wsPort;			
				
				if (logonParams.getWsApplPath() == null || logonParams.getWsApplPath().equals("")) {
					boolean validURL = false;
					// Each candidate is set as the endpoint before the ping, because pingSystem()
					// calls whatever address the proxy currently holds.
					for (int i = 0; i < DEFAULT_SCWB_API_WS_PATH.length; i++) {				
						wsURL = wsURLHead + DEFAULT_SCWB_API_WS_PATH[i];
						log.info(getClass(), "msg.snote.util.L008", new String[] {wsURL});
						scwbApiWs._setProperty("javax.xml.rpc.service.endpoint.address", wsURL);					
						try {
							// Success means only that the call returned without an exception; the
							// return code of the ping response is not checked.
							pingSystem();
							validURL = true;
							break;
						} catch (WsRemoteException wse) {
							//do nothing, the catch block is just used to execute the next iteration
						}
					}
					// Without this reset, wsURL would hold the last candidate tried; entry 0 is
					// chosen when every ping failed.
					if (!validURL) {
						//no valid URL was found, set it to the first entry of the possible paths
						wsURL = wsURLHead + DEFAULT_SCWB_API_WS_PATH[0];
					}
				} else {
					log.info(getClass(), "msg.snote.util.L007");
					wsURL = wsURLHead + logonParams.getWsApplPath();
				}
				// Reached only if wsURL is still null at this point; both branches above assign
				// it, so this keeps the endpoint non-null.
				if (wsURL == null) {
					//just a safety to be sure to have always a non null value
					wsURL = wsURLHead + DEFAULT_SCWB_API_WS_PATH[0];
				}
				// Saving the resolved URL means a logon after logoff() goes straight to the
				// stored-URL branch, with no new probing.
				logonParams.setWsURL(wsURL);
				log.info(getClass(), "msg.snote.util.L008", new String[] {wsURL});
				// Set again because after a failed probe loop the proxy still points at the last
				// candidate, not at the chosen fallback.
				scwbApiWs._setProperty("javax.xml.rpc.service.endpoint.address", wsURL);
			} else {
				wsURL = logonParams.getWsURL();
				log.info(getClass(), "msg.snote.util.L008", new String[] {wsURL});
				scwbApiWs._setProperty("javax.xml.rpc.service.endpoint.address", wsURL);
			}
		} catch (VirtualMachineError vme) {
			// Virtual machine errors and ThreadDeath are rethrown unchanged, so that only ordinary
			// failures become a WsLogonFailedException.
			throw vme;
		} catch (ThreadDeath td) {
			throw td;
		} catch (Throwable eTh) {
			SnoteTraceIF.trc.error(getClass(), "Throwable error occurred during creation of the SCWB_API WebService proxy instance");
			SnoteTraceIF.trc.error(getClass(), new JavaException(eTh));
			// Any other throwable, including failures from the proxy constructor or profile
			// lookup, is traced and wrapped, so callers see a single logon exception type.
			throw new WsLogonFailedException(new JavaException(eTh));
		}
		SnoteTraceIF.trc.exiting(getClass());
	}

	/**
	 * Releases the proxy instance, such that it cannot be reused anymore.
	 * Functions called afterwards log on again first.
	 * 
	 * @throws WsLogoffFailedException in case of an unrecoverable error the logout cannot be completed 
	 */
	public void logoff() throws WsLogoffFailedException {
		SnoteTraceIF.trc.entering(getClass(), "logoff()");
		// Only drops the proxy reference; no remote call is made, and the stored URL in
		// logonParams is kept for the next logon.
		scwbApiWs = null;
		SnoteTraceIF.trc.exiting(getClass());
	}
	
	/**
	 * Returns the Id of the target system to which this connector is logged on.
	 * 
	 * @return the SID from the logon parameters
	 */
	public String getSystemId() {
		// Read from the logon parameters, so it works before logon and after logoff.
		return logonParams.getSid();
	}

	/**
	 * Uploads a bunch of notes, whose absolute pathes and their note number
	 * are specified in the given <code>SnoteRequestIF</code> instance, to the
	 * target system. Logs on first if no proxy is available.
	 *  
	 * @param req the <code>SnoteRequestIF</code> holding the list of notes to be uploaded.
	 * @throws UploadException in case of an error while uploading the notes
	 */
	public void upload(SnoteRequestIF req) throws UploadException {
		SnoteTraceIF.trc.entering(getClass(), "upload()");
		
		try {
			// Lazy logon: the first call, or the first call after an error-triggered logoff,
			// builds the proxy here.
			if (scwbApiWs == null) logon();
			
			// The note array drives the size of both tables; an empty array sends two empty
			// tables.
			Note[] numbers = req.getNoteNumbers();
			String ivReqid = req.getId();

			TableOfScwbApiNotenumber     itNotes        = new TableOfScwbApiNotenumber();
			TableOfScwbApiFilename       itFilename     = new TableOfScwbApiFilename();

			// The two arrays are filled with the same index, so the note number at position i
			// pairs with the file at position i.
			ScwbApiNotenumber[] noteNumberLines = new ScwbApiNotenumber[numbers.length];
			ScwbApiFilename[] noteFileLines = new ScwbApiFilename[numbers.length];

			for (int i=0; i < numbers.length; i++) {
				noteNumberLines[i] = new ScwbApiNotenumber();
				noteNumberLines[i].setNumm(numbers[i].getNoteNumber());
				// The version is sent as an empty string for every note.
				noteNumberLines[i].setVersno("");
				noteFileLines[i] = new ScwbApiFilename();
				noteFileLines[i].setFilename(numbers[i].getNoteAbsolutePath());
			}
			itNotes.setItem(noteNumberLines);
			itFilename.setItem(noteFileLines);
			
			ScwbApiUploadNotesResponse response;
			try {
				ScwbApiUploadNotes parameter = new ScwbApiUploadNotes();
				parameter.setItFilename(itFilename);
				parameter.setItNotes(itNotes);
				parameter.setIvReqid(ivReqid);
				// RemoteException is wrapped with the remote function name, so the log shows which
				// call failed.
				response = scwbApiWs.scwbApiUploadNotes(parameter);
			} catch (RemoteException rex) {
				throw new WsRemoteException("SCWB_API_UPLOAD_NOTES", rex);
			}
			
			/**
			 * On return code 4 the response contains the notes that could not be
			 * uploaded; each of them is added as a child to the thrown UploadException.
			 * Any other non-zero return code throws an UploadException with the
			 * return code and message text.
			 */			
			ScwbApiMsg messageStruc = response.getEsMsg();
			String messageText = messageStruc.getMsgtxt();
			
			int rc = response.getEvRc();
			// 0 is success; 4 lists the notes that were not uploaded; any other code throws with
			// the remote message text only.
			switch (rc) {
				case 0: break;
				// Example: rc 4 with missing notes A and B gives one UploadException with two
				// children, one per note number.
				case 4: {
					UploadException ex = new UploadException(rc, messageText);
					TableOfScwbApiNotenumber etMissingNotes = response.getEtMissingNotes();
					ScwbApiNotenumber[] missingNotes = etMissingNotes.getItem();
					// If the missing-notes table is empty, the exception is still thrown, just
					// without children.
					if (missingNotes.length > 0) {
						for (int i=0;i < missingNotes.length; i++) {
							String note = missingNotes[i].getNumm(); 
							UploadException childEx = new UploadException(note);
							ex.addChild(childEx);
						}
					}
					throw ex;
				}
				// Covers any code other than 0 and 4.
				default: throw new UploadException(rc, messageText);
			}
			
		} catch (DiagException e) {
			// Failures from logon, the ping wrapper or the remote call are wrapped and logged
			// here, and the proxy is dropped, so the next operation starts with a fresh logon.
			UploadException uEx = new UploadException(e);
			log.error(getClass(), uEx);
			try {
				// A failing logoff is only logged, so the original upload failure is the exception
				// the caller receives.
				logoff();
			} catch (WsLogoffFailedException dfe) {
				log.error(getClass(), dfe);
			}
			throw uEx;
		}

		SnoteTraceIF.trc.exiting(getClass());
	}
	
	/**
	 * Returns the manual activity queue as an array containing all manual
	 * activities in their corresponding sequence for the notes which
	 * were handed to the connector as bunch. 
	 *  
	 * @param req the notes to be considered for getting the queue
	 * @return the manual activity queue for the notes handed to the connector
	 * @throws QueueException thrown on failure
	 */
	public ManualActivity[] getManualActivityQueue(SnoteRequestIF req) throws QueueException {
		SnoteTraceIF.trc.entering(getClass(), "getManualActivityQueue()");
		// Both flags are true, so the remote queue call is asked for pre- and post-processing
		// activities together.
		return getManualActivityQueueInt(req, true, true);		
	}

	/**
	 * Returns the post-processing manual activities queue as an array containing
	 * all post-processing manual activities in their corresponding sequence for the notes
	 * which were handed to the connector as bunch. 
	 * 
	 * @param req the notes to be considered for getting the queue
	 * @return the post-processing manual activity queue for the notes handed to the connector
	 * @throws QueueException thrown on failure
	 */
	public ManualActivity[] getPostProcessingQueue(SnoteRequestIF req) throws QueueException {
		SnoteTraceIF.trc.entering(getClass(), "getPostProcessingQueue()");
		// Pre flag false and post flag true, so only post-processing activities are requested.
		return getManualActivityQueueInt(req, false, true);	
	}

	/**
	 * Returns the pre-processing manual activities queue as an array containing
	 * all pre-processing manual activities in their corresponding sequence for the notes
	 * which were handed to the connector as bunch. 
	 * 
	 * @param req the notes to be considered for getting the queue
	 * @return the pre-processing manual activity queue for the notes handed to the connector
	 * @throws QueueException thrown on failure 
	 */
	public ManualActivity[] getPreProcessingQueue(SnoteRequestIF req) throws QueueException {
		SnoteTraceIF.trc.entering(getClass(), "getPreProcessingQueue()");
		// Pre flag true and post flag false, so only pre-processing activities are requested.
		return getManualActivityQueueInt(req, true, false);	
	}
	
	/**
	 * Confirms the manual activity specified using the ID and the type, which must both be set
	 * in the attributes of the activity passed to the function. The activity's type determines
	 * wether it is a pre-pocessing or post-processing activity. 
	 * 
	 * @param req the notes to be considered for the given activity
	 * @param activity the activity to be confirmed
	 * @throws ConfirmException if the activity cannot be confirmed for appropriate reasons
	 */
	public void confirmManualActivity(SnoteRequestIF req, ManualActivity activity) throws ConfirmException {
		SnoteTraceIF.trc.entering(getClass(), "confirmManualActivity()");
		
		try {
			// Uses the same lazy logon and error-triggered logoff as the other remote operations.
			if (scwbApiWs == null) logon();
			
			String ivReqid = req.getId();

			TableOfScwbApiCorrectionInstr itDspQueue = new TableOfScwbApiCorrectionInstr();
			// Exactly one line is sent, so the loop runs once and each call confirms a single
			// activity.
			ScwbApiCorrectionInstr[] corrInstrLines = new ScwbApiCorrectionInstr[1];
			
			for (int i=0; i < corrInstrLines.length; i++) {
				corrInstrLines[i] = new ScwbApiCorrectionInstr();
				corrInstrLines[i].setId(activity.getId());
				// Type "preprocessing" maps to "B"; any other value, including null, maps to "A".
				corrInstrLines[i].setType("preprocessing".equals(activity.getType()) ? "B" : "A");
				corrInstrLines[i].setIndex(activity.getSequenceNumber());
				// Only id, type and sequence number carry data; every other field of the line is
				// sent as an empty string.
				corrInstrLines[i].setInsta("");
				corrInstrLines[i].setPakid("");
				corrInstrLines[i].setAleid("");
				corrInstrLines[i].setVersno("");
				corrInstrLines[i].setNoteNumber("");
				corrInstrLines[i].setNoteVersno("");
				corrInstrLines[i].setManualActivity("");
				corrInstrLines[i].setConfirmActivity("");
				corrInstrLines[i].setInactive("");
			}
			itDspQueue.setItem(corrInstrLines);
			
			ScwbApiConfirmManActivityResponse response;
			try {
				ScwbApiConfirmManActivity parameter = new ScwbApiConfirmManActivity();
				parameter.setItDspQueue(itDspQueue);
				parameter.setIvReqid(ivReqid);
				// The request id ties the confirmation to the same request used to read the queue.
				response = scwbApiWs.scwbApiConfirmManActivity(parameter);
			} catch (RemoteException rex) {
				throw new WsRemoteException("SCWB_API_CONFIRM_MAN_ACTIVITY", rex);
			}
			
			ScwbApiMsg messageStruc = response.getEsMsg();
			String messageText = messageStruc.getMsgtxt();
			
			int rc = response.getEvRc();
			// Any non-zero code throws a ConfirmException with the code and the remote message; no
			// per-line details are read.
			switch (rc) {
				case 0: break;
				default: throw new ConfirmException(rc, messageText);
			}

		} catch (DiagException e) {
			ConfirmException uEx = new ConfirmException(e);
			log.error(getClass(), uEx);
			try {
				logoff();
			} catch (WsLogoffFailedException dfe) {
				log.error(getClass(), dfe);
			}
			throw uEx;
		}

		SnoteTraceIF.trc.exiting(getClass());
	}
	
	/**
	 * Implements the notes handed with the provided <code>SnoteRequestIF</code> instance
	 * with the given component vectors in a single call.
	 * 
	 * @param req the request to be executed
	 * @throws NoteImplementationException thrown on failure
	 */
	public void notesImplement(SnoteRequestIF req) throws NoteImplementationException {
		SnoteTraceIF.trc.entering(getClass(), "notesImplement()");
		
		try {
			// The request supplies both note numbers and target component vectors, sent together
			// in one remote call.
			if (scwbApiWs == null) logon();
			
			Note[] numbers = req.getNoteNumbers();
			SoftwareComponentVector[] componentVectors = req.getComponentVectors();
			String ivReqid = req.getId();

			TableOfScwbApiNotenumber     itNotes        = new TableOfScwbApiNotenumber();
			TableOfScwbApiCompVector    itComponentVector  = new TableOfScwbApiCompVector();

			ScwbApiNotenumber[] noteNumberLines = new ScwbApiNotenumber[numbers.length];
			// The note and component arrays are sized independently, so their lengths need not
			// match.
			ScwbApiCompVector[] componentLines = new ScwbApiCompVector[componentVectors.length];
			
			for (int i=0; i < numbers.length; i++) {
				noteNumberLines[i] = new ScwbApiNotenumber();
				noteNumberLines[i].setNumm(numbers[i].getNoteNumber());
				noteNumberLines[i].setVersno("");
			}
			itNotes.setItem(noteNumberLines);
			
			for (int i=0; i < componentVectors.length; i++) {
				componentLines[i] = new ScwbApiCompVector();
				componentLines[i].setComponent(componentVectors[i].getComponentName());
				componentLines[i].setPatch(componentVectors[i].getPatchName());
				componentLines[i].setRelease(componentVectors[i].getRelease());
			}
			// Each component line copies name, patch and release from one SoftwareComponentVector,
			// in request order.
			itComponentVector.setItem(componentLines);
			
			ScwbApiNotesImplementResponse response;
			try {
				ScwbApiNotesImplement parameter = new ScwbApiNotesImplement();
				parameter.setItNotes(itNotes);
				parameter.setIvReqid(ivReqid);
				parameter.setItComponentVector(itComponentVector);
				response = scwbApiWs.scwbApiNotesImplement(parameter);
			} catch (RemoteException rex) {
				throw new WsRemoteException("SCWB_API_NOTES_IMPLEMENT", rex);
			}

			ScwbApiMsg messageStruc = response.getEsMsg();
			String messageText = messageStruc.getMsgtxt();
			
			int rc = response.getEvRc();
			switch (rc) {
				case 0: break;
				// Example: rc 2 listing one missing component gives a NoteImplementationException
				// with one child built from its component, release and patch.
				case 2: {
					NoteImplementationException patchEx = new NoteImplementationException(rc, messageText);
					TableOfScwbApiCompVector etMissingComponentVector = response.getEtMissingComponentVector();
					ScwbApiCompVector[] missingPatches = etMissingComponentVector.getItem();
					if (missingPatches.length > 0) {
						for (int i=0;i < missingPatches.length; i++) {
							String component = missingPatches[i].getComponent();
							String release   = missingPatches[i].getRelease();
							String patch     = missingPatches[i].getPatch();
							NoteImplementationException childEx = new NoteImplementationException(component, release, patch);
							patchEx.addChild(childEx);
						}
					}
					throw patchEx;
				}
				// Return code 4 lists missing notes instead, one child exception per note number.
				case 4: {
					NoteImplementationException noteEx = new NoteImplementationException(rc, messageText);
					TableOfScwbApiNotenumber etMissingNotes = response.getEtMissingNotes();
					ScwbApiNotenumber[] missingNotes = etMissingNotes.getItem();
					if (missingNotes.length > 0) {
						for (int i=0;i < missingNotes.length; i++) {
							String note = missingNotes[i].getNumm(); 
							NoteImplementationException childEx = new NoteImplementationException(note);
							noteEx.addChild(childEx);
						}
					}
					throw noteEx;
				}
				// Other non-zero codes carry only the code and the remote message.
				default: throw new NoteImplementationException(rc, messageText);
			}
		} catch (DiagException e) {
			NoteImplementationException uEx = new NoteImplementationException(e);
			log.error(getClass(), uEx);
			try {
				logoff();
			} catch (WsLogoffFailedException dfe) {
				log.error(getClass(), dfe);
			}
			throw uEx;
		}
		SnoteTraceIF.trc.exiting(getClass());
	}
	
	/**
	 * Checks if the notes can be revoked, considering the pre-processing queue.
	 * 
	 * @param req the notes to check
	 * @return true if the notes can be revoked
	 * @throws NoteRevokeException thrown on failure
	 */
	public boolean canRevokePreProcessing(SnoteRequestIF req) throws NoteRevokeException {
		SnoteTraceIF.trc.entering(getClass(), "canRevokePreProcessing()");
		// Sets only the pre-processing flag for the remote check.
		return canRevokeInternal(req, true, false);
	}
	
	/**
	 * Checks if the notes can be revoked, considering the post-processing queue.
	 * 
	 * @param req the notes to check
	 * @return true if the notes can be revoked
	 * @throws NoteRevokeException thrown on failure
	 */
	public boolean canRevokePostProcessing(SnoteRequestIF req) throws NoteRevokeException {
		SnoteTraceIF.trc.entering(getClass(), "canRevokePostProcessing(()");
		// Sets only the post-processing flag for the remote check.
		return canRevokeInternal(req, false, true);
	}
	
	/**
	 * Default implementation which checks if a revoke can be executed for the given
	 * request and notes. For a check of each processing type, use the special functions
	 * provided for checking pre-processing and post-prossessing revoke only.
	 * 
	 * @param req the notes to check
	 * @return true, if the notes of the SnoteRequestIF instance can be revoked
	 * @throws NoteRevokeException thrown on failure
	 */
	public boolean canRevoke(SnoteRequestIF req) throws NoteRevokeException {
		SnoteTraceIF.trc.entering(getClass(), "canRevoke()");
		// Both flags are false, so neither queue flag is sent to the remote check.
		return canRevokeInternal(req, false, false);
	}

	/**
	 * Revokes the notes handed via the request instance. 
	 * 
	 * @param req the notes to revoke
	 * @throws NoteRevokeException thrown on failure
	 */
	public void revoke(SnoteRequestIF req) throws NoteRevokeException {
		SnoteTraceIF.trc.entering(getClass(), "revoke()");
				
		try {
			// Builds the same note table as the revoke check, but calls the revoke function
			// itself.
			if (scwbApiWs == null) logon();
			
			Note[] numbers = req.getNoteNumbers();
			String ivReqid = req.getId();
	
			TableOfScwbApiNotenumber     itNotes        = new TableOfScwbApiNotenumber();
	
			ScwbApiNotenumber[] noteNumberLines = new ScwbApiNotenumber[numbers.length];
			
			for (int i=0; i < numbers.length; i++) {
				noteNumberLines[i] = new ScwbApiNotenumber();
				noteNumberLines[i].setNumm(numbers[i].getNoteNumber());
				noteNumberLines[i].setVersno("");
			}
			itNotes.setItem(noteNumberLines);
			
			ScwbApiNotesRevokeResponse response;
			try {
				ScwbApiNotesRevoke parameter = new ScwbApiNotesRevoke();
				parameter.setItNotes(itNotes);
				parameter.setIvReqid(ivReqid);
				response = scwbApiWs.scwbApiNotesRevoke(parameter);
			} catch (RemoteException rex) {
				throw new WsRemoteException("SCWB_API_NOTES_REVOKE", rex);
			}
	
			ScwbApiMsg messageStruc = response.getEsMsg();
			String messageText = messageStruc.getMsgtxt();
			
			int rc = response.getEvRc();
			// Unlike the other operations, every non-zero code gets the same handling: one child
			// per message in the response's message table.
			switch (rc) {
				case 0: break;
				default: {
					NoteRevokeException noteRevokeEx = new NoteRevokeException(rc, messageText);
					// Each child carries message id, message number and text, so the caller sees
					// every remote message and not only the summary text.
					ScwbApiMsg[] messages = response.getEtMsg().getItem();
					if (messages.length > 0) {
						for (int i=0;i < messages.length; i++) {
							String msgid = messages[i].getMsgid();
							String msgnr = messages[i].getMsgno();
							String msgText = messages[i].getMsgtxt();
							NoteRevokeException childEx = new NoteRevokeException(msgid, msgnr, msgText);
							noteRevokeEx.addChild(childEx);
						}
					}
					throw noteRevokeEx;
				}
			}
		} catch (DiagException e) {
			NoteRevokeException revokeEx = new NoteRevokeException(e);
			log.error(getClass(), revokeEx);
			try {
				logoff();
			} catch (WsLogoffFailedException dfe) {
				log.error(getClass(), dfe);
			}
			throw revokeEx;
		}
		SnoteTraceIF.trc.exiting(getClass());
	}

	/**
	 * Internal implementation of the canRevokeXXX functions to check, if the
	 * given request and notes can have a revoke executed. Provides
	 * the possibility to consider the pre-processing and/or post-processing queue.
	 * 
	 * @param req the notes to check
	 * @param preProc true to check the pre-processing queue for the notes
	 * @param postProc true to check the post-processing queue for the notes
	 * 
	 * @return true if the given <code>SnoteRequestIF</code> can be revoked
	 * @throws NoteRevokeException thrown on failure
	 */
	private boolean canRevokeInternal(SnoteRequestIF req, boolean preProc, boolean postProc) throws NoteRevokeException {
		try {
			// Shared by canRevoke, canRevokePreProcessing and canRevokePostProcessing; only the
			// two queue flags differ.
			if (scwbApiWs == null) logon();
			
			Note[] numbers = req.getNoteNumbers();
			String ivReqid = req.getId();
			// The booleans are sent as "X" for true and an empty string for false, matching the
			// other flag parameters in this class.
			boolean ivPreProcQueue = preProc;
			boolean ivPostProcQueue = postProc;
	
			TableOfScwbApiNotenumber     itNotes        = new TableOfScwbApiNotenumber();
	
			ScwbApiNotenumber[] noteNumberLines = new ScwbApiNotenumber[numbers.length];		
			for (int i=0; i < numbers.length; i++) {
				noteNumberLines[i] = new ScwbApiNotenumber();
				noteNumberLines[i].setNumm(numbers[i].getNoteNumber());
				noteNumberLines[i].setVersno("");
			}
			itNotes.setItem(noteNumberLines);
			
			ScwbApiNotesCanRevokeResponse response;
			try {
				ScwbApiNotesCanRevoke parameter = new ScwbApiNotesCanRevoke();
				parameter.setItNotes(itNotes);
				parameter.setIvReqid(ivReqid);
				parameter.setIvPreprocQueue(ivPreProcQueue ? "X" : "");
				parameter.setIvPostprocQueue(ivPostProcQueue ? "X" : "");
				response = scwbApiWs.scwbApiNotesCanRevoke(parameter);
			} catch (RemoteException rex) {
				throw new WsRemoteException("SCWB_API_NOTES_CAN_REVOKE", rex);
			} catch (Throwable th) {
				// Unlike the other operations, any throwable from the call is also wrapped, so
				// unexpected proxy errors go through the same logoff path.
				throw new WsRemoteException("SCWB_API_NOTES_CAN_REVOKE", th);
			}
	
			ScwbApiMsg messageStruc = response.getEsMsg();
			String messageText = messageStruc.getMsgtxt();
			String canRevoke = response.getEvCanRevoke();
			
			int rc = response.getEvRc();
			// With rc 0 the answer is true only when the remote flag equals "X"; any other value
			// falls through to return false.
			switch (rc) {
				case 0: {
					SnoteTraceIF.trc.exiting(getClass());
					if (canRevoke.equals("X")) return true; 
					break;
				}
				default: {
					NoteRevokeException noteRevokeEx = new NoteRevokeException(rc, messageText);
					ScwbApiMsg[] messages = response.getEtMsg().getItem();
					if (messages.length > 0) {
						for (int i=0;i < messages.length; i++) {
							String msgid = messages[i].getMsgid();
							String msgnr = messages[i].getMsgno();
							String msgText = messages[i].getMsgtxt();
							NoteRevokeException childEx = new NoteRevokeException(msgid, msgnr, msgText);
							noteRevokeEx.addChild(childEx);
						}
					}
					throw noteRevokeEx;
				}
			}
			// Reached only for rc 0 with a flag other than "X"; every non-zero code throws.
			return false;
		} catch (DiagException e) {
			// As elsewhere, the failure is logged and the proxy dropped before the wrapped
			// exception is rethrown.
			NoteRevokeException uEx = new NoteRevokeException(e);
			log.error(getClass(), uEx);
			try {
				logoff();
			} catch (WsLogoffFailedException dfe) {
				log.error(getClass(), dfe);
			}
			throw uEx;
		}
	}
	
	
	/**
	 * Returns the manual activities queue as an array containing all activities
	 * of the given type in their correct sequence for the notes, whose numbers
	 * and component vectors are specified in the <code>SnoteRequestIF</code>
	 * instance passed to this function.
	 * Logs on first if no proxy is available.
	 *  
	 * @param req the <code>SnoteRequestIF</code> with the notes to get the queue for
	 * @param preProc true to request the pre-processing queue
	 * @param postProc true to request the post-processing queue
	 * @return the given type of the manual activity queue
	 * @throws QueueException thrown on failure
	 */
	private ManualActivity[] getManualActivityQueueInt(SnoteRequestIF req, boolean preProc, boolean postProc) throws QueueException {
		try {
			// Backs all three public queue getters, which differ only in the two flags.
			if (scwbApiWs == null) logon();
			
			Note[] numbers = req.getNoteNumbers();
			SoftwareComponentVector[] componentVectors = req.getComponentVectors();
			String ivReqid = req.getId();
			boolean ivPreProcQueue = preProc;
			boolean ivPostProcQueue = postProc;
			// Always true, so the remote call always takes note status into account.
			boolean ivConsiderNoteStatus = true;
	
			TableOfScwbApiNotenumber     itNotes        = new TableOfScwbApiNotenumber();
			TableOfScwbApiCompVector    itComponentVectorTarget  = new TableOfScwbApiCompVector();
			TableOfScwbApiCompVector    itComponentVectorCurrent  = new TableOfScwbApiCompVector();
	
			ScwbApiNotenumber[] noteNumberLines = new ScwbApiNotenumber[numbers.length];
			ScwbApiCompVector[] componentLines = new ScwbApiCompVector[componentVectors.length];
			
			for (int i=0; i < numbers.length; i++) {
				noteNumberLines[i] = new ScwbApiNotenumber();
				noteNumberLines[i].setNumm(numbers[i].getNoteNumber());
				noteNumberLines[i].setVersno("");
			}
			itNotes.setItem(noteNumberLines);
			
			for (int i=0; i < componentVectors.length; i++) {
				componentLines[i] = new ScwbApiCompVector();
				componentLines[i].setComponent(componentVectors[i].getComponentName());
				componentLines[i].setPatch(componentVectors[i].getPatchName());
				componentLines[i].setRelease(componentVectors[i].getRelease());
			}
			itComponentVectorTarget.setItem(componentLines);
			// The current component vector is always sent empty; only target components from the
			// request are passed.
			itComponentVectorCurrent.setItem(new ScwbApiCompVector[0]);
				
			ScwbApiCinstQueueGetResponse response;
			try {
				ScwbApiCinstQueueGet parameter = new ScwbApiCinstQueueGet();
				parameter.setItNotes(itNotes);
				parameter.setItComponentVectorTarget(itComponentVectorTarget);
				parameter.setIvConsiderNoteStatus(ivConsiderNoteStatus? "X" : "");
				parameter.setIvPreprocQueue(ivPreProcQueue ? "X" : "");
				parameter.setIvPostprocQueue(ivPostProcQueue ? "X" : "");
				parameter.setIvReqid(ivReqid);
				// The online download flag is always sent empty.
				parameter.setIvOnlineDownloadPossible("");
				parameter.setItComponentVectorCurrent(itComponentVectorCurrent);
				response = scwbApiWs.scwbApiCinstQueueGet(parameter);
			} catch (RemoteException rex) {
				throw new WsRemoteException("SCWB_API_CINST_QUEUE_GET", rex);
			}
			
			ScwbApiMsg messageStruc = response.getEsMsg();
			String messageText = messageStruc.getMsgtxt();
			
			ManualActivity[] manualActivities;
			
			int rc = response.getEvRc();
			// 0 returns the activities; 2 reports invalid notes; 4 reports missing notes; anything
			// else throws with the remote message.
			switch (rc) {
				case 0: {
					ScwbApiTCorrectionInstr etManualActivities = response.getEtManualActivities();
					ScwbApiCorrectionInstr[] corrInstructions = etManualActivities.getItem();
					List<ManualActivity> manualActivityList = new ArrayList<ManualActivity>();
					if (corrInstructions.length > 0) {		
						// Activities keep the order returned by the remote system, which is the
						// sequence the public methods promise.
						for (int i=0;i < corrInstructions.length; i++) {
							String id = corrInstructions[i].getId();
							String type = corrInstructions[i].getType();
							String sequenceNumber = corrInstructions[i].getIndex();
							manualActivityList.add(new ManualActivity(id, type, sequenceNumber));
						}
					}
					// An empty remote table gives a zero-length array, never null.
					manualActivities = new ManualActivity[manualActivityList.size()];
					manualActivityList.toArray(manualActivities);
					SnoteTraceIF.trc.exiting(getClass());
					break;
				}
				// Each invalid note becomes a child built with message key E036 and the note
				// number.
				case 2: {
					QueueException invNoteEx = new QueueException(rc, messageText);
					TableOfScwbApiNotenumber etInvalidNotes = response.getEtInvalidNotes();
					ScwbApiNotenumber[] invalidNotes = etInvalidNotes.getItem();
					if (invalidNotes.length > 0) {
						for (int i=0;i < invalidNotes.length; i++) {
							String note = invalidNotes[i].getNumm(); 
							QueueException childEx = new QueueException("msg.snote.util.E036", note);
							invNoteEx.addChild(childEx);
						}
					}
					throw invNoteEx;
				}
				// Missing notes become children holding only the note number, as in upload and
				// notesImplement.
				case 4: {
					QueueException mNoteEx = new QueueException(rc, messageText);
					TableOfScwbApiNotenumber etMissingNotes = response.getEtMissingNotes();
					ScwbApiNotenumber[] missingNotes = etMissingNotes.getItem();
					if (missingNotes.length > 0) {
						for (int i=0;i < missingNotes.length; i++) {
							String note = missingNotes[i].getNumm(); 
							QueueException childEx = new QueueException(note);
							mNoteEx.addChild(childEx);
						}
					}
					throw mNoteEx;
				}
				// Codes other than 0, 2 and 4 carry only the code and the remote message.
				default: throw new QueueException(rc, messageText);
			}
			
			return manualActivities;
			
		} catch (DiagException e) {
			// The failure is logged and the proxy dropped, so the next call logs on again.
			QueueException uEx = new QueueException(e);
			log.error(getClass(), uEx);
			try {
				logoff();
			} catch (WsLogoffFailedException dfe) {
				log.error(getClass(), dfe);
			}
			throw uEx;
		}
	}
	
	/**
	 * Returns the profile directory, located next to the "global" directory above the file system root.
	 * 
	 * @param fileSystem the target system's file system
	 * @return the profile directory
	 * @throws GetProfileException if the directory structure does not match
	 */
	private File getProfileDir(MinimalFileSystemIF fileSystem) throws GetProfileException {
		// The root directory must sit inside a directory named "global"; example: root
		// "/a/b/global/c" gives the profile directory "/a/b/profile".
		File globalDir = fileSystem.getRootDir().getParentFile();
		if (globalDir != null && "global".equals(globalDir.getName())) {
			File sysDir = globalDir.getParentFile();
			if (sysDir != null) {
				// Only the path is built; whether it exists is not checked here.
				File profileDir = new File(sysDir, "profile");
				return profileDir;
			}
		}
		// Thrown when the root has no parent, the parent is not named "global", or "global" has no
		// parent.
		throw new GetProfileException("msg.snote.util.E034", new String[] {});        	
	}
	
	/**
	 * Helper to get the instance profile of the target system.
	 * 
	 * @param sid the target system's SID
	 * @param hostname the target system's hostname
	 * @param instanceNumber the target system's instance number
	 * @param fileSystem the target system's file system
	 * @return the instance profile of the target system
	 * @throws GetProfileException if the profile could not be read
	 */
	private InstanceProfileIF getInstanceProfile(
		String sid,
		String hostname,
		String instanceNumber,
		MinimalFileSystemIF fileSystem)
		throws GetProfileException {


			try {
				File profileDir = getProfileDir(fileSystem);         
				// Delegates to the profile factory with the directory found by getProfileDir() and
				// the identity values passed in by the caller.
				return UtilFactoryManager.getProfileFactory().getInstanceProfile(log, sid, profileDir, hostname, instanceNumber);
	        } catch (DiagException e) {
	        	// A GetProfileException is rethrown as is; other DiagExceptions are wrapped, so
	        	// callers only handle GetProfileException.
	        	if (e instanceof GetProfileException)
	        		throw (GetProfileException)e;  
	        	else
	           		throw new GetProfileException(e);
			} catch (Throwable eTh) {
				// Non-diagnostic throwables are wrapped too, so a profile lookup never escapes
				// with a raw runtime error.
				throw new GetProfileException(new JavaException(eTh));	
			}
	}	
	
	/**
	 * Tries to get the HTTP port number from the instance profile of the target system.
	 * If no such profile can be found or it does not contain an HTTP port, the function
	 * returns null.
	 * 
	 * @return the HTTP port number or null if no such information can be found in the instance profile
	 */
	private String getPortFromProfile() {
		// Stays null unless an HTTP entry with a non-empty port is found.
		String wsPort = null;
		try {
			InstanceProfileIF pf = getInstanceProfile(logonParams.getSid(), logonParams.getHostName(), logonParams.getInstanceNumber(), logonParams.getHandlerFs());
			// Profile parameters are read with suffixes 0, 1, 2, and so on, stopping at the first
			// missing one.
			int i = 0;
			do {
				String protocol = "";
				String port = "";
				String paramValue = null;
				String paramName = "icm/server_port_"+i;
				try {
					// A read error ends the scan quietly, like a missing parameter, keeping
					// whatever port was found so far.
					paramValue = pf.getParameter(paramName);
				} catch (DiagException pfe){
					break;
				}
				if (paramValue == null) break;
				// Values are comma-separated KEY=VALUE pairs; parts without exactly one "=" are
				// ignored.
				String[] paramParts = paramValue.split(",");
				for (int j=0; j < paramParts.length; j++) {
					// Example: "PROT=HTTP,PORT=8000" yields protocol "HTTP" and port "8000"; keys
					// and values are trimmed.
					String[] partParts = paramParts[j].split("=");
					if (partParts.length == 2) {
						if (partParts[0].trim().equals("PROT")) protocol = partParts[1].trim();
						else if (partParts[0].trim().equals("PORT")) port = partParts[1].trim();
					}
				}
				// The match is exact and case-sensitive, so an entry with protocol "HTTPS" is
				// skipped and the scan moves to the next index.
				if (protocol.equals("HTTP")) wsPort = port;
				// The loop ends as soon as an HTTP entry gives a non-empty port; an HTTP entry
				// with an empty port keeps the scan going.
				i++;
			} while(wsPort == null || wsPort.equals(""));
		} catch (DiagException ie) {
			// A failure to find or read the profile is only logged as a warning, so logon falls
			// back to the default port.
			log.warning(getClass(), "msg.snote.util.E035");
			log.warning(getClass(), ie.getLogMessage());
		}
		return wsPort;
	}
	
	/**
	 * Wrapper to simply ping the SOAP end point of the Web service.
	 *
	 * @throws WsRemoteException in case of connection problems or permission problems to call the Web service 
	 */
	private void pingSystem() throws WsRemoteException {
		try {
			// Guards against a call before logon() has created the proxy.
			if (scwbApiWs == null) throw new WsRemoteException("Internal error: the SCWB_API webservice proxy is not correctly instantiated..."); 
			// All tables are empty and all flags blank, so the call only tests that the endpoint
			// accepts an authenticated request.
			TableOfScwbApiNotenumber     itNotes        = new TableOfScwbApiNotenumber();
			TableOfScwbApiCompVector    itComponentVectorTarget  = new TableOfScwbApiCompVector();
			TableOfScwbApiCompVector    itComponentVectorCurrent  = new TableOfScwbApiCompVector();
			itNotes.setItem(new ScwbApiNotenumber[0]);
			itComponentVectorTarget.setItem(new ScwbApiCompVector[0]);
			itComponentVectorCurrent.setItem(new ScwbApiCompVector[0]);
				
			ScwbApiCinstQueueGet parameter = new ScwbApiCinstQueueGet();
			parameter.setItNotes(itNotes);
			parameter.setItComponentVectorTarget(itComponentVectorTarget);
			parameter.setIvConsiderNoteStatus("");
			parameter.setIvPreprocQueue("");
			parameter.setIvPostprocQueue("");
			parameter.setIvReqid("");
			parameter.setIvOnlineDownloadPossible("");
			parameter.setItComponentVectorCurrent(itComponentVectorCurrent);
			// The response is discarded; only the absence of an exception matters to the probe
			// loop in logon().
			scwbApiWs.scwbApiCinstQueueGet(parameter);
		} catch (RemoteException rex) {
			throw new WsRemoteException("SCWB_API_CINST_QUEUE_GET", rex);
		} catch (Throwable th) {
			// Any throwable, not just RemoteException, marks the current endpoint as unusable, so
			// the probe loop moves on to the next path.
			throw new WsRemoteException("SCWB_API_CINST_QUEUE_GET", th);
		}
	}
}
