package com.sap.sdt.lup.spam.pat;

import com.sap.sdt.lup.intervention.SDTInterventionObserverIF;
import com.sap.sdt.lup.spam.conn.LogoffFailedException;
import com.sap.sdt.lup.spam.conn.OcsApiConnectorFactory;
import com.sap.sdt.lup.spam.conn.OcsApiConnectorIF;
import com.sap.sdt.lup.spam.conn.QueueStatusException;
import com.sap.sdt.lup.spam.queue.MtProcessingStatus;
import com.sap.sdt.lup.spam.queue.QueueStatus;
import com.sap.sdt.lup.spam.util.LogonParameter;
import com.sap.sdt.lup.spam.util.SpamInterventionFactoryIF;
import com.sap.sdt.lup.spam.util.SpamStatusMessageIF;
import com.sap.sdt.lup.spam.util.SpamTraceIF;
import com.sap.sdt.lup.stat.SDTRequestHandlerStatisticsIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.StatusMessage;
import com.sap.sdt.util.diag.StatusMessageLogger;
import com.sap.sdt.util.diag.StatusMessageObserverIF;
import com.sap.sdt.util.progress.AbstractProgressInfoProvider;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.HashMap;
import java.util.Map;

/**
 * This class implements the MT_TP_MAINTAIN processor for logical uni patch.
 */
public class MtTpMaintainExecutor extends AbstractProgressInfoProvider implements AbapPatcherIF {

	/**
	 * The connector to the SPAM.
	 */
	protected OcsApiConnectorIF conn;

	/**
	 * The request ID of the target queue.
	 */
	protected String reqId;

	/**
	 * The caption for the target queue.
	 */
	protected String caption;

	/**
	 * The one and only listener for status messages send by this process.
	 */
	private StatusMessageObserverIF statusObserver;

	/**
	 * The statistics collector.
	 */
	private SDTRequestHandlerStatisticsIF statCollector;

	/**
	 * Map with start times of records in the statistics collector.
	 */
	private Map<String, Long> statRecords;

	/**
	 * Creates a new MT_TP_MAINTAIN executor.
	 * 
	 * @param connFactory	The predefined OCS API Connector factory.
	 * @param logon			The logon parameters.
	 * @param reqId			The request ID of the target queue.
	 * @param caption		The caption of the target queue.
	 * @param log			The logger to write the trace messages.
	 */
	public MtTpMaintainExecutor(OcsApiConnectorFactory connFactory, LogonParameter logon, String reqId, String caption, LoggerIF log) {
		super(log);
		this.conn = connFactory.getOcsApiConnector(logon, log);
		this.reqId = reqId;
		this.caption = caption;
	}

	/**
	 * Seconds between two MT status polls in doTpMaintain. The sleep is waitInterval * 1000 ms, so
	 * 60 gives 60000 ms.
	 */
	private int waitInterval = 60;
	/**
	 * Set once a failed tp maintain run has been accepted for repetition; a second failure then
	 * makes handleImportError throw. importQueue resets it, so each import gets at most one
	 * repeated run.
	 */
	private boolean repeated = false;


	///////////////////////////////////////////////////////////////////////////////
	// Status Message methods                                                    //
	///////////////////////////////////////////////////////////////////////////////

	/**
	 * Registers the one and only observer which handles all updates and status
	 * information for projects/packages. A previously set observer will be replaced.
	 * 
	 * @param observer The <code>StatusMessageObserverIF</code> implementing the update observer.
	 */
	public void setStatusMessageObserver(StatusMessageObserverIF observer) {
		this.statusObserver = observer;
	}

	/**
	 * @return the <code>StatusMessageObserverIF</code> or <code>null</code> if not set.
	 */
	public StatusMessageObserverIF getStatusMessageObserver() {
		return statusObserver;
	}

	/**
	 * @return true if an observer has been registered.
	 */
	public boolean hasStatusMessageObserver() {
		return (statusObserver != null)?true:false;
	}

	/**
	 * Send a SDT status message signaling a new event to the registered 'observer' and to the trace.
	 * 
	 * @param msgID the complete message ID.
	 * @param msgParams the message parameters or <code>null</code> if none.
	 */
	private void sendStatusMessage(String msgID, String[] msgParams) {
		sendStatusMessage(new StatusMessage(msgID, msgParams));
	}

	/**
	 * Sends a message to the registered observer, if any, and always to the trace.
	 * 
	 * @param message a <code>StatusMessage</code>, must not be <code>null</code>.
	 */
	private final void sendStatusMessage(final StatusMessage message) {
		if (hasStatusMessageObserver()) {
			statusObserver.notify(message);
		}
		// The trace copy is written whether or not an observer is registered.
		new StatusMessageLogger(log).notify(message); 
	}


	///////////////////////////////////////////////////////////////////////////////
	// SPAM Intervention methods                                                 //
	///////////////////////////////////////////////////////////////////////////////

	/**
	 * @return The current <code>SpamInterventionFactoryIF</code>.
	 */
	public SpamInterventionFactoryIF getInterventionFactory() {
		// Interventions are not supported: the getters return null and the has-methods return
		// false, so callers must check the has-method first.
		return null;
	}

	/**
	 * Sets the intervention factory.
	 * 
	 * @param ivFactory The <code>SpamInterventionFactoryIF</code>.
	 */
	public void setInterventionFactory(SpamInterventionFactoryIF ivFactory) {
		// not supported
	}

	/**
	 * @return true if a factory has been set.
	 */
	public boolean hasInterventionFactory() {
		return false;
	}

	/**
	 * @return The current <code>SDTInterventionObserverIF</code>.
	 * @see com.sap.sdt.lup.intervention.SDTInterventionObserverIF
	 */
	public SDTInterventionObserverIF getInterventionObserver() {
		return null;
	}

	/**
	 * Sets the intervention observer.
	 * 
	 * @param ivObserver The <code>SDTInterventionObserverIF</code>.
	 */
	public void setInterventionObserver(SDTInterventionObserverIF ivObserver) {
		// not supported
	}

	/**
	 * @return true if a observer has been set.
	 */
	public boolean hasInterventionObserver() {
		return false;
	}


	///////////////////////////////////////////////////////////////////////////////
	// Statistics methods                                                        //
	///////////////////////////////////////////////////////////////////////////////

	/**
	 * Sets the statistics collector. Any exiting collector will be replaced.
	 * 
	 * @param statistics The <code>SDTRequestHandlerStatisticsIF</code>.
	 */
	public void setStatisticsCollector(SDTRequestHandlerStatisticsIF statistics) {
		statCollector = statistics;
		// A new map drops the start times of records already begun, so those records are never
		// reported to the new collector.
		statRecords = new HashMap<String, Long>();
	}

	/**
	 * @return The statistics collector or <code>null</code> if not set.
	 */
	public SDTRequestHandlerStatisticsIF getStatisticsCollector() {
		return statCollector;
	}

	/**
	 * @return true if a statistics  collector has been set.
	 */
	public boolean hasStatisticsCollector() {
		// Both must be set, and the record map only exists after setStatisticsCollector.
		return ((statCollector != null) && (statRecords != null))?true:false;
	}

	/**
	 * If the statistics collector is properly initiated and the given <code>recordName</code>
	 * is not <code>null</code> or empty, it creates a record collector in the statistics component.
	 * 
	 * @param recordName The name of the new record.
	 */
	private void initStatRecord(String recordName) {
		// Null and empty names are never stored, so finishing such a name later does nothing.
		// Starting an existing name again overwrites its start time.
		if (this.hasStatisticsCollector() && (recordName != null) && (! recordName.equals(""))) {
			statRecords.put(recordName, Long.valueOf(statCollector.getCurrentTimeInMillis()));
		}
	}

	/**
	 * If the statistics collector is properly initialized and contains a record with
	 * the given name, the record will be marked as failed or succeeded, 
	 * depending on the given <code>success</code> flag.
	 * 
	 * @param recordName The name of the record to be finished.
	 * @param success True if the record is finished successfully; false if the record failed.
	 */
	private void finishStatRecord(String recordName, boolean success) {
		if (this.hasStatisticsCollector()) {
			// Records that were never started or are already finished are ignored, so a second
			// finish, e.g. from a catch block after success, reports nothing extra.
			if (statRecords.containsKey(recordName)) {
				if (success) {
					statCollector.succeeded(recordName, statRecords.get(recordName).longValue());
				}
				else {
					statCollector.failed(recordName, statRecords.get(recordName).longValue());
				}
				clearStatRecord(recordName);
			}
		}
	}

	/**
	 * Drops the record out of the stat collector.
	 * 
	 * @param recordName The name of the record to be cleared.
	 */
	private void clearStatRecord(String recordName) {
		statRecords.remove(recordName);
	}


	///////////////////////////////////////////////////////////////////////////////
	// SDTRequestHandler methods                                                 //
	///////////////////////////////////////////////////////////////////////////////

	/**
	 * @return the system ID.
	 */
	public String getSystemId() {
		return conn.getSystemId();
	}

	/**
	 * Checks if init was done for the given request ID and system ID.
	 * 
	 * @param reqId The request ID.
	 * @param SystemId The system ID.
	 * 
	 * @return true if initialized with the given parameters.
	 */
	public boolean isInitializedFor(String reqId, String SystemId) {
		// Both arguments are dereferenced and must not be null. The system ID is read from the
		// connector on each call.
		return reqId.equals(this.reqId) && SystemId.equals(getSystemId());
	}

	/**
	 * Removes all references in this instance to ensure that all objects 
	 * can be removed by the GC.
	 */
	public void destroy() {
		SpamTraceIF.trc.entering(this.getClass(), "destroy()");
		// A failed logoff is only logged, so the references below are still released.
		try {
			conn.logoff();
		} 
		catch (LogoffFailedException e) {
			log.error(this.getClass(), e);
		}
		setProgressInfoObserver(null);
		statusObserver = null;
		statCollector = null;
		if (statRecords != null) {
			statRecords.clear();
		}
		SpamTraceIF.trc.exiting(this.getClass());
	}

	/**
	 * Nothing to extract for this executor.
	 */
	public void extract() throws PackageExtractException {
		SpamTraceIF.trc.entering(this.getClass(), "extract()");
		SpamTraceIF.trc.exiting(this.getClass());
	}


	///////////////////////////////////////////////////////////////////////////////
	// AbapPatcherIF methods                                                     //
	///////////////////////////////////////////////////////////////////////////////

	/**
	 * Checks that the system is a tenant and that no MT action of another
	 * request is pending. Logs off unless the import is to be started.
	 * 
	 * @param scenario	The scenario; "1" starts the import.
	 * @return true if the import is to be started.
	 */
	public boolean prepareQueue(String scenario) throws PrepareQueueException {
		SpamTraceIF.trc.entering(this.getClass(), "prepareQueue()");
		boolean startImport = false;

		try {
			MtProcessingStatus mtStatus = conn.getMtStatus();
			if (!mtStatus.systemIsTenant()) {
				log.error(this.getClass(), "msg.spam.pat.E030", new String[]{getSystemId()});
				throw new PrepareQueueException("msg.spam.pat.E030", new String[]{getSystemId()});
			}

			// A defined MT action that belongs to another request blocks this one. An action of
			// this same request does not.
			if ((mtStatus.getMtActionState() != QueueStatus.UNDEFINED) 
					&& (! mtStatus.getMtReqId().equals(reqId))) 
			{
				log.error(this.getClass(), "msg.spam.pat.E031",
						new String[]{mtStatus.getMtReqId(), this.reqId, getSystemId()});
				throw new PrepareQueueException("msg.spam.pat.E031", 
						new String[]{mtStatus.getMtReqId(), this.reqId, getSystemId()});
			}

			// Only scenario "1" starts the import. Any other value just runs the checks and logs
			// off. scenario must not be null.
			if (scenario.equals("1")) {
				startImport = true;
			}
		}
		catch (DiagException e) {
			// Every failure logs off before rethrowing. A PrepareQueueException passes through
			// unchanged; any other DiagException is wrapped as E008.
			try {
				conn.logoff();
			} 
			catch (LogoffFailedException dfe) {
				log.error(this.getClass(), dfe);
			}
			if (e instanceof PrepareQueueException) {
				throw (PrepareQueueException) e;
			}
			throw new PrepareQueueException(e);
		}

		// The connector stays logged on only when the import is to be started.
		if (!startImport) {
			try {
				conn.logoff();
			} 
			catch (LogoffFailedException dfe) {
				log.error(this.getClass(), dfe);
			}
		}

		SpamTraceIF.trc.exiting(this.getClass());
		return startImport;
	}


	/**
	 * Starts the tp maintain run for the request.
	 * 
	 * The following steps are followed:
	 * <ul>
	 * <li>schedule tp maintain</li>
	 * <li>poll the MT status every <code>waitInterval</code> seconds until it is no longer running</li>
	 * </ul>
	 */
	public void importQueue() throws ImportQueueException {
		SpamTraceIF.trc.entering(this.getClass(), "importQueue()");

		try {
			// Repeats the checks of prepareQueue against the current MT status before anything is
			// scheduled.
			MtProcessingStatus mtStatus = conn.getMtStatus();
			if (!mtStatus.systemIsTenant()) {
				log.error(this.getClass(), "msg.spam.pat.E030", new String[]{getSystemId()});
				throw new ImportQueueException("msg.spam.pat.E030", new String[]{getSystemId()});
			}

			if ((mtStatus.getMtActionState() != QueueStatus.UNDEFINED) 
					&& (! mtStatus.getMtReqId().equals(reqId))) 
			{
				log.error(this.getClass(), "msg.spam.pat.E031", 
						new String[]{mtStatus.getMtReqId(), this.reqId, getSystemId()});
				throw new ImportQueueException("msg.spam.pat.E031", 
						new String[]{mtStatus.getMtReqId(), this.reqId, getSystemId()});
			}
			// Allows exactly one repeated tp maintain run per import.
			repeated = false;
			doTpMaintain();
			log.info(this.getClass(), "msg.spam.pat.L031");
			updateProgressInfo(1);
		}
		catch (DiagException e) {
			// Only failures log off here; a successful import does not.
			try {
				conn.logoff();
			} catch (LogoffFailedException dfe) {
				log.error(this.getClass(), dfe);
			}
			if (e instanceof ImportQueueException) {
				throw (ImportQueueException) e;
			}
			throw new ImportQueueException(e);
		}

		SpamTraceIF.trc.exiting(this.getClass());
	}

	/**
	 * Not supported; does nothing.
	 */
	public void revokeQueue() throws RevokeQueueException {
	}

	/**
	 * @return the statistics in XML format.
	 */
	public XMLElementIF getStatistics() throws StatisticsException {
		XMLElementIF statReportXML = null;

		return statReportXML;
	}

	public boolean isQueueRevokable() throws RevokeQueueException {
		return false;
	}

	/**
	 * Schedules tp maintain for reqId and polls until the MT action is no longer RUNNING.
	 * UNDEFINED afterwards counts as success, and any other state as an error. After the first
	 * error the run is scheduled once more; a second error ends in the exception from
	 * handleImportError.
	 */
	private void doTpMaintain() throws ImportQueueException {
		SpamTraceIF.trc.entering(this.getClass(), "doTpMaintain()");
		// Stays empty until the first schedule. Empty names are never recorded, so a failure
		// before that writes no statistics.
		String importOperation = "";
		try {
			MtProcessingStatus mtStatus = conn.getMtStatus();
			while (true) {
				// Checked on every pass: after a handled error the status is read again, and an
				// action of another request stops the repeat.
				if ((mtStatus.getMtActionState() != QueueStatus.UNDEFINED) 
						&& (! mtStatus.getMtReqId().equals(reqId))) 
				{
					log.error(this.getClass(), "msg.spam.pat.E031", 
							new String[]{mtStatus.getMtReqId(), this.reqId, getSystemId()});
					throw new ImportQueueException("msg.spam.pat.E031", 
							new String[]{mtStatus.getMtReqId(), this.reqId, getSystemId()});
				}

				sendStatusMessage("msg.spam.pat.L030", new String[0]);
				log.info(this.getClass(), "msg.spam.pat.L033");
				importOperation = "tp maintain"; 
				initStatRecord(importOperation);
				conn.scheduleTpMaintain(reqId);

				// polls the MT status every waitInterval seconds
				int loop = 0;
				// loop counts consecutive QueueStatusException failures only.
				while (true) {
					try {
						Thread.sleep(waitInterval * 1000);
						log.info(this.getClass(), "msg.spam.pat.L034");
						mtStatus = conn.getMtStatus();
					} 
					catch (InterruptedException e) {
						// An interrupt aborts the polling instead of being retried.
						log.error(this.getClass(), e.getMessage());
						throw new JavaException(e);
					}
					catch (QueueStatusException e) {
						// Post-increment: values 0 to 10 pass, so 11 consecutive failed reads are
						// retried and the 12th is thrown. With waitInterval 60 that is about 12
						// minutes. mtStatus keeps its last value meanwhile.
						if (loop++ <= 10) {
							log.info(this.getClass(), "msg.spam.pat.L021");
							continue;
						}
						throw e;
					}

					if (mtStatus.getMtActionState() == QueueStatus.RUNNING) {
						// only consecutive status failures count towards the retry limit
						loop = 0;
						continue;
					}

					// Finished with Error?
					if (mtStatus.getMtActionState() != QueueStatus.UNDEFINED) {
						// The failed run is closed before the repeat, so the repeated run starts a
						// fresh record under the same name.
						finishStatRecord(importOperation, false);
						log.warning(this.getClass(), "msg.spam.pat.L035");
						if (! handleImportError(mtStatus)) {
							throw new ImportQueueException(8, 
									mtStatus.getExtSpamMessage().getMsgShortTxt(),
									getSystemId());
						}
						// Read again after a handled error. If the action is now UNDEFINED, the
						// outer loop ends without another run; otherwise tp maintain is scheduled
						// again.
						mtStatus = conn.getMtStatus();
					}
					else {
						finishStatRecord(importOperation, true);
					}
					break;
				}
				// Only an UNDEFINED state ends the outer loop.
				if (mtStatus.getMtActionState() == QueueStatus.UNDEFINED) {
					break;
				}
			}
		}
		catch (DiagException e) {
			// Closes the current record as failed. This does nothing if the record was already
			// finished or never started.
			finishStatRecord(importOperation, false);
			if (e instanceof ImportQueueException) {
				throw (ImportQueueException) e;
			}
			throw new ImportQueueException(e);
		}

		SpamTraceIF.trc.exiting(this.getClass());
	}

	/**
	 * On the first error the import is repeated; on a repeated error an exception
	 * with all messages and log lines of the MT status is thrown.
	 * 
	 * @param mtStatus The MT status reporting the error.
	 * @return true if the error was handled and the import can be repeated.
	 * @throws ImportQueueException
	 */
	private boolean handleImportError(MtProcessingStatus mtStatus) throws ImportQueueException {
		SpamTraceIF.trc.entering(this.getClass(), "handleImportError(" + mtStatus + ")");

		log.info(this.getClass(), "msg.spam.pat.L012");
		// On a repeated error, all MT messages are collected as children of one exception, which
		// is then thrown. The first error only sets repeated.
		if (repeated) {
			ImportQueueException e = null;
			SpamStatusMessageIF[] extSpamMessages = mtStatus.getExtSpamMessageList();
			// E032 is used when more than one message is reported and E033 otherwise. With no
			// messages at all, E033 is thrown with no children.
			if (extSpamMessages.length > 1) {
				log.error(this.getClass(), "msg.spam.pat.E032", new String[]{getSystemId()});
				e = new ImportQueueException("msg.spam.pat.E032", new String[]{getSystemId()});
			}
			else {
				log.error(this.getClass(), "msg.spam.pat.E033", new String[]{getSystemId()});
				e = new ImportQueueException("msg.spam.pat.E033", new String[]{getSystemId()});
			}
			for (int i = 0; i < extSpamMessages.length; i++) {
				// Every message is added as E026, but only message TN_MT 007 goes on to add its
				// log file and log lines. All others skip to the next message.
				if (! (extSpamMessages[i].getMsgId().equals("TN_MT") && extSpamMessages[i].getMsgNo().equals("007"))) {
					log.error(this.getClass(), "msg.spam.pat.E026", new String[]{extSpamMessages[i].getMsgShortTxt()});
					ImportQueueException e1 = new ImportQueueException("msg.spam.pat.E026", 
							new String[]{extSpamMessages[i].getMsgShortTxt()});
					e.addChild(e1);
					continue;
				}
				else {
					log.error(this.getClass(), "msg.spam.pat.E026", new String[]{extSpamMessages[i].getMsgShortTxt()});
					ImportQueueException e1 = new ImportQueueException("msg.spam.pat.E026", 
							new String[]{extSpamMessages[i].getMsgShortTxt()});
					e.addChild(e1);
				}
				String[] extMsgArg = extSpamMessages[i].getExtMsgArg("LOGFILE");
				String text = "";
				// LOGFILE parts are joined without a separator. The joined value ACTIONLOG is
				// reported as E034 instead of as a file name.
				if ((extMsgArg != null) && (extMsgArg.length > 0)) {
					for (int j = 0; j < extMsgArg.length; j++) {
						text += extMsgArg[j];
					}
					if (text.equals("ACTIONLOG")) {
						log.error(this.getClass(), "msg.spam.pat.E034", new String[]{getSystemId()});
						ImportQueueException e1 = new ImportQueueException("msg.spam.pat.E034", 
								new String[]{getSystemId()});
						e.addChild(e1);
					}
					else {
						log.error(this.getClass(), "msg.spam.pat.E027", new String[]{text});
						ImportQueueException e1 = new ImportQueueException("msg.spam.pat.E027", 
								new String[]{text});
						e.addChild(e1);
					}
				}
				// log lines are passed as LOGLINE001 ... LOGLINE999
				int lineNo = 1;
				boolean exit = false;
				// Reading stops at the first missing line or after LOGLINE999. lineNo 7 gives
				// LOGLINE007, 42 gives LOGLINE042, and 1000 ends the loop.
				do {
					String str = "" + lineNo;
					String name = "LOGLINE";
					if (str.length() == 1) {
						name += "00" + str;
					}
					else if (str.length() == 2) {
						name += "0" + str;
					}
					else if (str.length() == 3) {
						name += str; 
					}
					else {
						exit = true;
					}
					if (! exit) {
						extMsgArg = extSpamMessages[i].getExtMsgArg(name);
						if ((extMsgArg != null) && (extMsgArg.length > 0)) {
							// Parts of one log line are joined with single spaces, unlike the
							// LOGFILE parts.
							text = "";
							for (int j = 0; j < extMsgArg.length; j++) {
								if (j == 0) {
									text = extMsgArg[j];
								}
								else {
									text += " " + extMsgArg[j];
								}
							}
							log.error(this.getClass(), "msg.spam.pat.E028", new String[]{text});
							ImportQueueException e1 = new ImportQueueException("msg.spam.pat.E028", 
									new String[]{text});
							e.addChild(e1);
						}
						else {
							exit = true;
						}
						lineNo++;
					}
				}
				while (! exit);
			}
			// Thrown on every repeated error, even when no message was reported.
			throw e;
		}

		log.info(this.getClass(), "msg.spam.pat.L032");
		// The first error is only logged. Returning true lets doTpMaintain schedule the run again.
		repeated = true;

		SpamTraceIF.trc.exiting(this.getClass());
		return true;
	}


}
