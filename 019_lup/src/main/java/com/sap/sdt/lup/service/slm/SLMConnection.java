/*
 * Carries one end of an XML command protocol between this server and its remote control side.
 * Incoming command elements reach the handleCmd methods, which check the connection state held in
 * info and usually the request list id, then forward the work to the execution provider. Outgoing
 * messages are built as XML elements and handed to the JMS provider. The handshake starts with
 * sendCmdSyn; handleCmdSynAck, valid only in LISTENING, may swap in another connection version,
 * saves the agreed protocol version, moves to ESTABLISHED and answers with CmdAck. Most later
 * commands need ESTABLISHED. Status and progress changes come back through a
 * MultipleObserverFilter registered at construction and go out as CmdStatus or CmdProgress
 * messages.
 */
package com.sap.sdt.lup.service.slm;

import com.sap.sdt.exec.InitExecutorException;
import com.sap.sdt.lup.LiveUpdateConstantsIF;
import com.sap.sdt.lup.ctrl.SDTRequestListExecutionException;
import com.sap.sdt.lup.ctrl.SDTRequestListResetException;
import com.sap.sdt.lup.ctrl.req.ExecutedSDTRequestInfoIF;
import com.sap.sdt.lup.ctrl.req.RevisedStatusException;
import com.sap.sdt.lup.ctrl.req.SDTRequestExecutionStatus;
import com.sap.sdt.lup.ctrl.req.SDTRequestObserverIF;
import com.sap.sdt.lup.ctrl.req.SDTRequestOperation;
import com.sap.sdt.lup.intervention.SDTInterventionIF;
import com.sap.sdt.lup.request.SDTRequestListException;
import com.sap.sdt.lup.service.LupService;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.security.AssociatedServersManager;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.io.UnexpectedOSOutputException;
import com.sap.sdt.util.manifest.SDTServerManifest;
import com.sap.sdt.util.manifest.SDTServerManifestException;
import com.sap.sdt.util.progress.ProgressInfoIF;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.vers.VersionNotComparableException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Acts both as command handler for received messages and as request observer, so the same instance
 * turns execution events into outgoing messages.
 */
class SLMConnection extends AbstractLoggingEnabled implements SLMConnectionIF, LiveUpdateConstantsIF, SDTRequestObserverIF, SLMConstants
{
	/**
	 * Holds the connection state, the JMS, execution and persistence providers, and the logger; it
	 * is also passed to the factory when the version is switched, so a replacement connection
	 * works on the same state.
	 */
	protected SLMConnectionInfo              info;
	/**
	 * Stays null until handleCmdReset stores the result of reset(); handleCmdGetStatistics sends
	 * it, or fails while it is still null.
	 */
	protected XMLElementIF                   requestListAnalysis = null;
	/**
	 * Filter through which this instance observes the execution provider; handleCmdSynAck
	 * unregisters it on a version switch so the replaced connection stops reporting.
	 */
	protected MultipleObserverFilter         statusFilter;

	/**
	 * init runs inside the constructor, so the instance observes request events as soon as it
	 * exists.
	 */
	SLMConnection(SLMConnectionInfo conInfo)
	{
		super(conInfo.getLogger());
		info = conInfo;
		init();

	}

	private void init()
	{
		String comMode = info.getJmsProvider().getJmsCommunicationMode();

		// A null communication mode falls back to "MIN", which is the level this connection
		// registers with on the filter.
		if(comMode == null) {
			comMode = "MIN";

		}
		super.log.info(SLMConnection.class, "SLMConnection version " + SLMConnectionFactory.getInstance().getVersion(this) + " with communication level " + comMode + " initialized.");
		
		// This connection is added to the filter with its mode, and the filter itself is added to
		// the provider's observer list, so events reach this instance only through the filter.
		statusFilter = new MultipleObserverFilter(info.getExecProvider());
		statusFilter.addObserver(this, comMode);
		info.getExecProvider().getRequestObserverList().addObserver(statusFilter);
		
	}

	/**
	 * Status changes and detail changes (next method) both produce the same single-request
	 * CmdStatus message.
	 */
	public void statusChanged(String reqID, SDTRequestExecutionStatus status)
	{
		sendStatusChange(reqID, status);
	}

	public void statusDetailsChanged(String reqID, SDTRequestExecutionStatus status)
	{
		sendStatusChange(reqID, status);
	}
	
	/**
	 * Reports progress as CmdProgress with both counters turned into decimal strings; for example
	 * total 40 and processed 12 give total="40" and processed="12".
	 */
	public void progressInfoChanged(ProgressInfoIF progressInfo)
	{
		XMLElementIF progressInfoElement = XMLAdmin.createXMLElement();

		progressInfoElement.setName("CmdProgress");

		progressInfoElement.setAttr("total", progressInfo.getTotal() + "");
		progressInfoElement.setAttr("processed", progressInfo.getProcessed() + "");

		info.getJmsProvider().sendMsg(progressInfoElement, false);

	}
	
	/**
	 * The request id is ignored; the message is the same as for the one-argument form.
	 */
	public void progressInfoChanged(String requestId, ProgressInfoIF progressInfo)
	{
		progressInfoChanged(progressInfo);
	}

	/**
	 * Asks the factory for this instance's version each time, rather than reading the version
	 * saved during the handshake.
	 */
	public VersionIF getProtcolVersion()
	{
		return SLMConnectionFactory.getInstance().getVersion(this);
	}

	public void changeState(SLMConnectionState state)
	{
		info.setState(state);
	}

	// ---------- handle messages ----------------------------------------------------------//

	public void handleCmdSynAck(XMLElementIF element) throws SLMConnectionStateException, UnsupportedVersionException, VersionNotComparableException, XMLException, SLMConnectionPersistenceException
	{
		// The acknowledgement is accepted only while LISTENING; in any other state an
		// SLMConnectionStateException names the current state and the element.
		if(info.getState().equals(SLMConnectionState.LISTENING)) {
			String sAckVersion = element.getElement("Version").getContent();

			VersionIF ackVersion = VersionFactory.createVersion(sAckVersion);
			VersionIF currentProtocolVersion = getProtcolVersion();

			// A version switch needs a changeable holder; without one the current version is kept,
			// saved and echoed even when the acknowledged version differs.
			if(info.getChangeableHolder() != null) {
				if(!ackVersion.isEqual(currentProtocolVersion)) {
					// The filter is removed before the replacement connection is built, so this
					// instance gets no further status callbacks.
					info.getExecProvider().getRequestObserverList().removeObserver(statusFilter);
					SLMConnectionIF conVers = SLMConnectionFactory.getInstance().createSLMConnectionVersion(ackVersion, info);
					info.getChangeableHolder().connectionChanged(conVers);
					super.log.info(SLMConnection.class, "Switched SLMConnection from version " + currentProtocolVersion.getVersionString() + " to version " + ackVersion.getVersionString() + ".");
					// From here on the acknowledged version is what is saved and sent back; for
					// example current 1.0 and acknowledged 2.1 notify the holder of a 2.1
					// connection, save 2.1 and answer with CmdAck Version 2.1.
					currentProtocolVersion = ackVersion;

				}

			}

			// Saving happens before the state change, so if saveProtocolVersion throws, the state
			// stays LISTENING and no CmdAck is sent.
			info.getPersistence().saveProtocolVersion(currentProtocolVersion);

			info.getLogger().info(this.getClass(), "Save SLMConnection protocol version " + currentProtocolVersion.getVersionString() + " .");
			// ESTABLISHED is the state that doSanityChecks and the other state-checked handlers
			// require.
			info.setState(SLMConnectionState.ESTABLISHED);

			sendCmdAck(currentProtocolVersion.getVersionString());

		}
		else {
			throw new SLMConnectionStateException(info.getState(), element.getName());

		}

	}

	public void handleCmdInit(XMLElementIF element) throws SLMConnectionStateException, XMLException, InitExecutorException
	{
		// Only the state is checked here, not the request list id; the SDTRequestList sub-element
		// is passed as is to initExecutor.
		if(info.getState().equals(SLMConnectionState.ESTABLISHED)) {
			XMLElementIF elemReqL = element.getElement("SDTRequestList");

			info.getExecProvider().initExecutor(elemReqL);

		}
		else {
			throw new SLMConnectionStateException(info.getState(), element.getName());

		}
	}

	/**
	 * Each operation handler from here to the revoke commands follows one pattern: doSanityChecks,
	 * then executeCmd with the matching SDTRequestOperation; exceptions from either step propagate
	 * to the caller.
	 */
	public void handleCmdExtract(XMLElementIF element) throws SLMConnectionStateException, XMLException, SDTRequestListException, SDTRequestListExecutionException
	{
		doSanityChecks(element);

		info.getExecProvider().executeCmd(SDTRequestOperation.EXTRACT);
	}

	public void handleCmdConfigure(XMLElementIF element) throws SLMConnectionStateException, XMLException, SDTRequestListException, SDTRequestListExecutionException
	{
		doSanityChecks(element);

		info.getExecProvider().executeCmd(SDTRequestOperation.CONFIGURE);
	}

	public void handleCmdCheck(XMLElementIF element) throws SLMConnectionStateException, XMLException, SDTRequestListException, SDTRequestListExecutionException
	{
		doSanityChecks(element);

		info.getExecProvider().executeCmd(SDTRequestOperation.CHECK);
	}

	public void handleCmdPreExecute(XMLElementIF element) throws SLMConnectionStateException, XMLException, SDTRequestListException, SDTRequestListExecutionException
	{
		doSanityChecks(element);
		
		info.getExecProvider().executeCmd(SDTRequestOperation.PRE_EXECUTE);
		
	}

	public void handleCmdExecute(XMLElementIF element) throws SLMConnectionStateException, XMLException, SDTRequestListException, SDTRequestListExecutionException
	{
		doSanityChecks(element);

		info.getExecProvider().executeCmd(SDTRequestOperation.EXECUTE);
	}

	public void handleCmdPostExecute(XMLElementIF element) throws SLMConnectionStateException, XMLException, SDTRequestListException, SDTRequestListExecutionException
	{
		doSanityChecks(element);

		info.getExecProvider().executeCmd(SDTRequestOperation.POST_EXECUTE);
	}

	public void handleCmdRevokeConfigure(XMLElementIF element) throws SLMConnectionStateException, XMLException, SDTRequestListException, SDTRequestListExecutionException
	{
		doSanityChecks(element);

		info.getExecProvider().executeCmd(SDTRequestOperation.REVOKE_CONFIGURE);
	}

	public void handleCmdRevokeCheck(XMLElementIF element) throws SLMConnectionStateException, XMLException, SDTRequestListException, SDTRequestListExecutionException
	{
		doSanityChecks(element);

		info.getExecProvider().executeCmd(SDTRequestOperation.REVOKE_CHECK);
	}

	public void handleCmdRevokeExtract(XMLElementIF element) throws SLMConnectionStateException, XMLException, SDTRequestListException, SDTRequestListExecutionException
	{
		doSanityChecks(element);

		info.getExecProvider().executeCmd(SDTRequestOperation.REVOKE_EXTRACT);
	}

	public void handleCmdRevokePreExecute(XMLElementIF element) throws SLMConnectionStateException, XMLException, SDTRequestListException, SDTRequestListExecutionException
	{
		doSanityChecks(element);

		info.getExecProvider().executeCmd(SDTRequestOperation.REVOKE_PRE_EXECUTE);
	}

	public void handleCmdRevokeExecute(XMLElementIF element) throws SLMConnectionStateException, XMLException, SDTRequestListException, SDTRequestListExecutionException
	{
		doSanityChecks(element);

		info.getExecProvider().executeCmd(SDTRequestOperation.REVOKE_EXECUTE);
	}

	public void handleCmdRevokePostExecute(XMLElementIF element) throws SLMConnectionStateException, XMLException, SDTRequestListException, SDTRequestListExecutionException
	{
		doSanityChecks(element);

		info.getExecProvider().executeCmd(SDTRequestOperation.REVOKE_POST_EXECUTE);
	}

	public void handleCmdCanRevokeAll(XMLElementIF element) throws SLMConnectionStateException, XMLException, SDTRequestListExecutionException, SDTRequestListException
	{
	}

	/**
	 * The first check runs before the executor may be initialized; if initialization fails, the
	 * InitExecutorException is replaced by an SDTRequestListException carrying the element's
	 * requestListId.
	 */
	public void handleCmdResume(XMLElementIF element) throws SLMConnectionStateException, XMLException, SDTRequestListException, SDTRequestListExecutionException
	{
		doSanityChecks(element);
		
		if(!info.getExecProvider().isInitialized()) {
			try {
				info.getExecProvider().initExecutor();
				
			}
			catch(InitExecutorException e) {
				throw new SDTRequestListException(getReqListId(element));
			}
			// Without an id before initialization every id passed above; check it against the loaded list.
			doSanityChecks(element);
		}

		String reqId = element.getAttrString("requestId");

		// "$ALL" resumes every request and then sends a full CmdStatus without plan id; any other
		// value resumes only that request and sends no extra full status here.
		if(reqId.equals("$ALL")) {
			info.getExecProvider().resumeCmd();
			sendStatus();
		} else {
			info.getExecProvider().resumeCmd(reqId);
		}

	}

	public void handleCmdConfirm(XMLElementIF element) throws SLMConnectionStateException, XMLException, SDTRequestListException, SDTRequestListExecutionException
	{
		doSanityChecks(element);

		// The request id and the contents of all sub-elements, taken as intervention ids, go to
		// confirmCmd; reject and acknowledge below use the same layout.
		String   reqId   = element.getAttrString("requestId");
		String[] ivIds   = getInterventionIds(element);

		info.getExecProvider().confirmCmd(reqId, ivIds);
	}

	public void handleCmdReject(XMLElementIF element) throws SLMConnectionStateException, XMLException, SDTRequestListException, SDTRequestListExecutionException
	{
		doSanityChecks(element);

		String   reqId   = element.getAttrString("requestId");
		String[] ivIds   = getInterventionIds(element);

		info.getExecProvider().rejectCmd(reqId, ivIds);
	}

	public void handleCmdAcknowledge(XMLElementIF element) throws SLMConnectionStateException, XMLException, SDTRequestListException, SDTRequestListExecutionException
	{
		doSanityChecks(element);

		String   reqId   = element.getAttrString("requestId");
		String[] ivIds   = getInterventionIds(element);

		info.getExecProvider().acknowledgeCmd(reqId, ivIds);
	}

	/**
	 * Replies with a full status snapshot; a non-null planId selects the three-argument sendMsg.
	 */
	public void handleCmdInfo(XMLElementIF element, String planId) throws SLMConnectionStateException, XMLException
	{
		if(info.getState().equals(SLMConnectionState.ESTABLISHED)) {
			sendStatus(planId);

		}
		else {
			throw new SLMConnectionStateException(info.getState(), element.getName());

		}
	}

	public void handleCmdShutdown(XMLElementIF element)
	{
		// The state becomes CLOSED before the server shutdown is started; this handler does no
		// state check.
		info.setState(SLMConnectionState.CLOSED);
		
		// The cast throws ClassCastException if the execution provider is of any other type than
		// LupService.
		LupService lupService = (LupService) info.getExecProvider();

		SDTServerAdmin.getInstance().shutdown(lupService, 0);

	}

	public void handleCmdReset(XMLElementIF element) throws SLMConnectionStateException, XMLException, SDTRequestListResetException
	{
		if(info.getState().equals(SLMConnectionState.ESTABLISHED)) {
			// Replaces any earlier analysis; if reset throws, the field keeps its previous value.
			requestListAnalysis = info.getExecProvider().reset();
		}
		else {
			throw new SLMConnectionStateException(info.getState(), element.getName());

		}
	}

	public void handleCmdPing(XMLElementIF element) throws XMLException
	{
		sendPing();
	}

	public void handleCmdGetStatistics(XMLElementIF element) throws XMLException, NoStatisticsAvailableException, SLMConnectionStateException
	{
		if(info.getState().equals(SLMConnectionState.ESTABLISHED)) {
			if(requestListAnalysis == null) {
				// The exception carries the requestListId attribute of the incoming element.
				throw new NoStatisticsAvailableException(element.getAttrString("requestListId"));

			}
			else {
				// -1 is passed unchanged as fragment size to sendMsgFragmented.
				sendRequestListAnalysis(requestListAnalysis, -1);

			}
		}
		else {
			throw new SLMConnectionStateException(info.getState(), element.getName());

		}
	}
	
	public void handleCmdCheckOpenReqList(XMLElementIF element) throws SLMConnectionStateException, XMLException {
	}

	public void handleCmdListFiles(XMLElementIF element) throws SLMConnectionStateException, XMLException {
	}
	
	public void handleCmdCheckDiskSpaceProps(XMLElementIF element) throws SLMConnectionStateException, XMLException, UnexpectedOSOutputException {
	}

	public void handleCmdDeleteFiles(XMLElementIF element) throws SLMConnectionStateException, XMLException {
	}

	public void handleCmdStoreTxtToFile(XMLElementIF element) throws SLMConnectionStateException, XMLException {
	}
	
	public void handleCmdCleanup(XMLElementIF element) throws SLMConnectionStateException, XMLException {
	}
	
	public void handleCmdRegisterAssociatedServers(XMLElementIF element) throws SLMConnectionStateException, XMLException
	{
		// Each sub-element named AssociatedServer registers its host with its key in
		// AssociatedServersManager; sub-elements with other names are skipped.
		if(info.getState().equals(SLMConnectionState.ESTABLISHED)) {
			Iterator iter = element.getSubElements();
			int i = 0;
			
			while(iter.hasNext()) {
				XMLElementIF assocServerEl = (XMLElementIF) iter.next();
				if(assocServerEl.getName().equals("AssociatedServer")) {
					String host = assocServerEl.getAttrString("host");
					String key = assocServerEl.getAttrString("key");
					
					AssociatedServersManager.getInstance().setAssociatedServerKey(host,key);
				}
				i++;
			}
		}
		else {
			throw new SLMConnectionStateException(info.getState(), element.getName());
		}
	}
	
	public void handleCmdSetMailRecipient(XMLElementIF element) throws SLMConnectionStateException, XMLException
	{
		if(info.getState().equals(SLMConnectionState.ESTABLISHED)) {
			String smtpServer = null;
			String mailSender = null;
			String mailReceiver = null;
			
			Iterator iter = element.getSubElements();
			int i = 0;
			
			// A later sub-element with the same name overwrites an earlier one; names that never
			// occur stay null and are passed on as null.
			while(iter.hasNext()) {
				XMLElementIF subEl = (XMLElementIF) iter.next();
				if(subEl.getName().equals("SMTP-Server")) {
					smtpServer = subEl.getContent();
				}
				if(subEl.getName().equals("MailSender")) {
					mailSender = subEl.getContent();
				}
				if(subEl.getName().equals("MailReceiver")) {
					mailReceiver = subEl.getContent();
				}
				i++;
			}
			
			info.getExecProvider().setMailRecipient(smtpServer, mailSender, mailReceiver);
			
		}
		else {
			throw new SLMConnectionStateException(info.getState(), element.getName());
			
		}
		
	}
	
	


	// ---------- send messages ------------------------------------------------------------//

	public void sendCmdSyn()
	{
		// Stays null when the manifest cannot be read; the warning is logged and the SDTVersion
		// child is left out.
		String lupVersion = null;
		try{
			lupVersion = getSDTServerVersionFromManifest();
		}catch (SDTServerManifestException manifestEx){
			String msg = manifestEx.getMessage();			
			log.warning(this.getClass(), msg);
		}		
		
		// The CmdSyn offers two Version children, "1.0" and "2.1", plus a Key taken from
		// AssociatedServersManager.createKey.
		XMLElementIF synElement = XMLAdmin.createXMLElement();

		synElement.setName("CmdSyn");
		
		XMLElementIF v1Element = XMLAdmin.createXMLElement();

		v1Element.setName("Version");
		v1Element.setContent("1.0");
		
		XMLElementIF v2Element = XMLAdmin.createXMLElement();

		v2Element.setName("Version");
		v2Element.setContent("2.1");
		
		XMLElementIF keyElement = XMLAdmin.createXMLElement();

		keyElement.setName("Key");
		String myKey = AssociatedServersManager.getInstance().createKey();
		keyElement.setContent(myKey);
		
		synElement.add(v1Element);
		synElement.add(v2Element);
		synElement.add(keyElement);
		
		if (lupVersion != null) {
			XMLElementIF sdtVersElement = XMLAdmin.createXMLElement();
			
			sdtVersElement.setName("SDTVersion");
			sdtVersElement.setContent(lupVersion);
			synElement.add(sdtVersElement);
		}
		
		// This is the only message in this class sent with the flag true; all others pass false.
		info.getJmsProvider().sendMsg(synElement, true);

	}

	public void sendCmdConnect()
	{

	}

	public void sendCmdDisconnect()
	{

	}

	/**
	 * Flattens the exception tree into ExceptionMessage children and tags them with the current
	 * request list id.
	 */
	public void sendCmdError(DiagException exception)
	{
		XMLElementIF errorElement = XMLAdmin.createXMLElement();

		errorElement.setName("CmdError");

		List list = new ArrayList();
		// The list is filled depth first, parent before children; an exception A with children B
		// (which has child C) and D yields A, B, C, D.
		createExceptionMessageElementList(list, exception);

		for(int i = 0; i < list.size(); i++) {
			errorElement.add((XMLElementIF) list.get(i));
		}

		errorElement.setAttr("requestListId", info.getExecProvider().getRequestListId());

		info.getJmsProvider().sendMsg(errorElement, false);
	}
	
	/**
	 * Walks the cause chain starting at the diag exception until a RevisedStatusException is
	 * found; for example a DiagException caused by a RevisedStatusException gives true, and a
	 * status without diag exception gives false.
	 */
	private boolean isRevisedStatus(SDTRequestExecutionStatus status)
	{
		if (status.hasDiagException()) {
			Throwable ex = status.getDiagException();
			while (ex != null && !(ex instanceof RevisedStatusException)) {
				ex = ex.getCause();
			}
			if (ex instanceof RevisedStatusException) {
				return true;
			}
			else {
				return false;
			}
		}
		else {
			return false;
		}
	}
	
	private String getSDTServerVersionFromManifest() throws SDTServerManifestException {
		// Reads sdtmanifest.mf from the server's property directory; any load failure surfaces as
		// SDTServerManifestException, which sendCmdSyn catches.
		File manifestFile = new File(SDTServerAdmin.getInstance().getFileSystem().getPropDir(), "sdtmanifest.mf");
		SDTServerManifest manifest = new SDTServerManifest(manifestFile);
		manifest.load();
		VersionIF version = manifest.getSDTServerVersion();
		return version.getVersionString();
	}

	/**
	 * Adds the element for this exception first, then recurses into each child in iterator order.
	 */
	private void createExceptionMessageElementList(List list, DiagException exception)
	{

		list.add(getExceptionMessageElement(exception));

		if(exception.hasChilds()) {
			Iterator iter = exception.getChilds();
			int i = 0;
			
			while(iter.hasNext()) {
				DiagException childE = (DiagException) iter.next();
				createExceptionMessageElementList(list, childE);
				i++;
				
			}
		}
	}

	/**
	 * Builds an element holding id, text and an arguments list with one argument per entry; the
	 * arguments element is always present and stays empty when args is null.
	 */
	private XMLElementIF createMessageElement(String elementName, String id, String text, String[] args)
	{
		XMLElementIF messageEl = XMLAdmin.createXMLElement();

		messageEl.setName(elementName);

		XMLElementIF idEl = XMLAdmin.createXMLElement();

		idEl.setName("id");
		idEl.setContent(id);

		messageEl.add(idEl);

		XMLElementIF textEl = XMLAdmin.createXMLElement();

		textEl.setName("text");
		textEl.setContent(text);

		messageEl.add(textEl);

		XMLElementIF argsEl = XMLAdmin.createXMLElement();

		argsEl.setName("arguments");

		if(args != null) {
			for(int i = 0; i < args.length; i++) {
				XMLElementIF argEl = XMLAdmin.createXMLElement();
				argEl.setName("argument");
				argEl.setContent(args[i]);
				argsEl.add(argEl);

			}
		}

		messageEl.add(argsEl);

		return messageEl;
	}

	private XMLElementIF getExceptionMessageElement(DiagException exception)
	{
		// Placeholder id and text with zero arguments are used when the exception carries no
		// DiagMessage.
		String msgId = "msgId?";
		String text = "No text available. DiagMessage = null";
		String[] args = new String[0];

		if(exception.getDiagMessage() != null) {
			msgId = exception.getDiagMessage().getMsgID();
			// The text is taken unreplaced; its parameters travel separately in the arguments
			// list.
			text = exception.getDiagMessage().getUnreplacedMessage();
			args = exception.getDiagMessage().getMsgParams();

		}
		
		XMLElementIF messageEl = createMessageElement("ExceptionMessage", msgId, text, args);

		XMLElementIF creatorEl = XMLAdmin.createXMLElement();

		creatorEl.setName("creator");
		creatorEl.setContent("No stacktrace avaiable.");
		
		// The creator is the first stack frame, the point where the exception was created, or a
		// fixed text when the trace is empty.
		if(exception.getStackTrace() != null && exception.getStackTrace().length > 0) {
			creatorEl.setContent(exception.getStackTrace()[0].toString());
			
		}

		messageEl.add(creatorEl);

		return messageEl;
	}

	private XMLElementIF getInterventionMessageElement(SDTInterventionIF intervention)
	{
		// Adds interventionId and interventionNumber to the common message layout; the number is
		// filled from getInterventionType.
		XMLElementIF msgElement = createMessageElement("InterventionMessage", intervention.getMsgID(), intervention.getMsgText(), intervention.getMsgParams());

		XMLElementIF ivIdEl = XMLAdmin.createXMLElement();

		ivIdEl.setName("interventionId");
		ivIdEl.setContent(intervention.getInterventionId());

		msgElement.add(ivIdEl);

		XMLElementIF ivNumberEl = XMLAdmin.createXMLElement();

		ivNumberEl.setName("interventionNumber");
		ivNumberEl.setContent(intervention.getInterventionType());

		msgElement.add(ivNumberEl);

		return msgElement;
	}

	/**
	 * Wraps the analysis in CmdStatistics and leaves splitting to sendMsgFragmented with the given
	 * fragment size.
	 */
	protected void sendRequestListAnalysis(XMLElementIF analysis, int fragmentSize) 
	{
		XMLElementIF statistics = XMLAdmin.createXMLElement();

		statistics.setName("CmdStatistics");

		statistics.add(analysis);

		info.getJmsProvider().sendMsgFragmented(statistics, false, fragmentSize);
	}


	public void sendStatus()
	{
		sendStatus(null);
	}

	/**
	 * Sends one SDTRequestStatus per executed request as a snapshot, so isInfo is "true" and
	 * isRevised is fixed to "false".
	 */
	private void sendStatus(String planId)
	{
		XMLElementIF statusesElement = XMLAdmin.createXMLElement();

		statusesElement.setName("CmdStatus");

		statusesElement.setAttr("requestListId", info.getExecProvider().getRequestListId());
		statusesElement.setAttr("isInfo", "true");
		statusesElement.setAttr("isRevised", "false");

		Iterator<ExecutedSDTRequestInfoIF> iter = info.getExecProvider().getExecutedRequestListInfo().infoIterator();

		while(iter.hasNext()) {
			ExecutedSDTRequestInfoIF request = iter.next();
			String reqId = request.getRequest().getId();
	
			SDTRequestExecutionStatus status = request.getExecutionStatus();
			statusesElement.add(getStatusElement(reqId, status));
		}

		// Without a plan id the two-argument sendMsg is used; otherwise the plan id is passed
		// along.
		if(planId == null) {
			info.getJmsProvider().sendMsg(statusesElement, false);
		}
		else {
			info.getJmsProvider().sendMsg(statusesElement, false, planId);
		}
	}

	/**
	 * Answers the handshake with the agreed version and, for each request type of the provider, an
	 * SDTRequestType child carrying the handler version; two types yield two such children.
	 */
	private void sendCmdAck(String ackVersion)
	{
		XMLElementIF ackElement = XMLAdmin.createXMLElement();

		ackElement.setName("CmdAck");

		XMLElementIF versElement = XMLAdmin.createXMLElement();

		versElement.setName("Version");
		versElement.setContent(ackVersion);

		ackElement.add(versElement);
		
		Set<String> requestTypes = info.getExecProvider().getRequestTypes();

		 
		Iterator<String>it = requestTypes.iterator();
		
		while(it.hasNext()) {
			String requestTypeName = it.next();

			XMLElementIF reqTypeEl = XMLAdmin.createXMLElement();

			reqTypeEl.setName("SDTRequestType");
			reqTypeEl.setAttr("type", requestTypeName);
            
			XMLElementIF reqTypeVersionEl = XMLAdmin.createXMLElement();

			reqTypeVersionEl.setName("Version");
			
			reqTypeVersionEl.setContent(info.getExecProvider().getHandlerVersion(requestTypeName));
			
            reqTypeEl.add(reqTypeVersionEl);
            
            ackElement.add(reqTypeEl);
		}

		info.getJmsProvider().sendMsg(ackElement, false);
	}

	private void sendPing()
	{
		XMLElementIF pingEl = XMLAdmin.createXMLElement();
		
		pingEl.setName("CmdPing");
		
		// The timestamp is System.currentTimeMillis(), milliseconds since the epoch, as a decimal
		// string.
		pingEl.setAttr("timeStamp", Long.toString(System.currentTimeMillis()));

		info.getJmsProvider().sendMsg(pingEl, false);
	}
	
	/**
	 * Reports one request change, so isInfo is "false" and isRevised reflects the cause chain of
	 * the status.
	 */
	private void sendStatusChange(String requestId, SDTRequestExecutionStatus status)
	{
		XMLElementIF statusesElement = XMLAdmin.createXMLElement();

		statusesElement.setName("CmdStatus");

		statusesElement.setAttr("requestListId", info.getExecProvider().getRequestListId());
		statusesElement.setAttr("isInfo", "false");
		statusesElement.setAttr("isRevised", Boolean.toString(isRevisedStatus(status)));

		statusesElement.add(getStatusElement(requestId, status));

		info.getJmsProvider().sendMsg(statusesElement, false);
	}

	/**
	 * Chooses messagesType by priority: a diag exception wins over interventions, and with neither
	 * the type is MESSAGES_TYPE_EMPTY.
	 */
	private XMLElementIF getStatusElement(String requestId, SDTRequestExecutionStatus status)
	{
		
		XMLElementIF sdtRequestStatusEl = XMLAdmin.createXMLElement();

		sdtRequestStatusEl.setName("SDTRequestStatus");
		sdtRequestStatusEl.setAttr("status", status.getRequestStatus().toString());
		sdtRequestStatusEl.setAttr("requestId", requestId);
		sdtRequestStatusEl.setAttr("operation", status.getOperation().toString());

		if(status.hasDiagException()) {
			sdtRequestStatusEl.setAttr("messagesType", "MESSAGES_TYPE_EXCEPTION");
			List exceptionMessages = new ArrayList();
			createExceptionMessageElementList(exceptionMessages, status.getDiagException());

			for(int i = 0; i < exceptionMessages.size(); i++) {
				sdtRequestStatusEl.add((XMLElementIF) exceptionMessages.get(i));
			}
		} else if(status.hasInterventions()) {
			boolean mustConfirm = status.getInterventions().mustBeConfirmedOrRejected();
			// Interventions that must be confirmed or rejected are marked
			// MESSAGES_TYPE_INTERVENTION; all others are only announced.
			if(mustConfirm) {
				sdtRequestStatusEl.setAttr("messagesType", "MESSAGES_TYPE_INTERVENTION");
			} else {
				sdtRequestStatusEl.setAttr("messagesType", "MESSAGES_TYPE_ANNOUNCED_INTERVENTION");
			}

			SDTInterventionIF[] ivs = status.getInterventions().getInterventionList().getInterventions();

			for(int i = 0; i < ivs.length; i++) {
				sdtRequestStatusEl.add(getInterventionMessageElement(ivs[i]));
			}
		} else {
			sdtRequestStatusEl.setAttr("messagesType", "MESSAGES_TYPE_EMPTY");
		}

		return sdtRequestStatusEl;
	}


	/**
	 * State is checked before the id, so a wrong state is reported even when the request list id
	 * would also fail.
	 */
	protected void doSanityChecks(XMLElementIF element) throws SDTRequestListException, XMLException, SLMConnectionStateException
	{
		if(!info.getState().equals(SLMConnectionState.ESTABLISHED)) {
			throw new SLMConnectionStateException(info.getState(), element.getName());

		}

		if(!doesReqListIdMatch(element)) {
			throw new SDTRequestListException(getReqListId(element));

		}
	}

	private boolean doesReqListIdMatch(XMLElementIF element) throws XMLException
	{
		// While the provider has no request list id, any element passes, even one without the
		// attribute; otherwise the ids must be equal, so "RL1" and "rl1" do not match.
		String reqId = info.getExecProvider().getRequestListId();

		if(reqId == null) {
			return true;
		}

		String foundReqId = getReqListId(element);

		if(reqId.equals(foundReqId)) {
			return true;

		}

		return false;
	}

	private String getReqListId(XMLElementIF element) throws XMLException
	{
		return element.getAttrString("requestListId");
	}

	/**
	 * Takes the content of every sub-element in order without checking its name; no sub-elements
	 * give an empty array.
	 */
	private String[] getInterventionIds(XMLElementIF element) throws XMLException
	{
		List idList = new ArrayList();

		Iterator it = element.getSubElements();

		while(it.hasNext()) {
			XMLElementIF subElem = (XMLElementIF)it.next();
			idList.add(subElem.getContent());
		}

		String[] result = new String[idList.size()];

		return (String[])idList.toArray(result);
	}
}
