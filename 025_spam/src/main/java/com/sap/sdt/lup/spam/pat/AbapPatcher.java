package com.sap.sdt.lup.spam.pat;

import com.sap.sdt.lup.spam.conn.LogoffFailedException;
import com.sap.sdt.lup.spam.conn.OcsApiConnectorFactory;
import com.sap.sdt.lup.spam.handler.AbapSoftwareComponent;
import com.sap.sdt.lup.spam.queue.OCSQueueIF;
import com.sap.sdt.lup.spam.queue.QueueProcessingStatus;
import com.sap.sdt.lup.spam.queue.QueueStatus;
import com.sap.sdt.lup.spam.util.LogonParameter;
import com.sap.sdt.lup.spam.util.SpamTraceIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;

/**
 *  This class handles the tasks of the ABAP-Patcher, which need to be
 *  performed to patch an ABAP system
 */
public class AbapPatcher extends AbstractAbapPatcher {
	/**
	 * Creates a new AbapPatcher.
	 *
	 * @param connFactory The connection object factory.
	 * @param logon The logon data.
	 * @param comps An array of software components, which should be imported.
	 * @param log The logger.
	 */
	public AbapPatcher(OcsApiConnectorFactory connFactory, LogonParameter logon, AbapSoftwareComponent[] comps,
			LoggerIF log)
	{
		this(connFactory, logon, "", "", comps, log);
	}

	/**
	 * Creates a new AbapPatcher.
	 *
	 * @param connFactory The connection object factory.
	 * @param logon The logon data.
	 * @param reqId The request ID of the SPAM package.
	 * @param caption The caption (description) of the SPAM package.
	 * @param comps An array of software components, which should be imported.
	 * @param log The logger.
	 */
	public AbapPatcher(OcsApiConnectorFactory connFactory, LogonParameter logon, String reqId, String caption,
			AbapSoftwareComponent[] comps, LoggerIF log)
	{
		super(connFactory, logon, reqId, caption, comps, log);
	}

	/**
	 * Calculates or verifies a queue and determines if the import operation
	 * should be started.
	 *
	 * @param scenario The scenario in which the queue is imported.
	 * @return <code>true</code> if the import has to be started,
	 *         <code>false</code> otherwise.
	 * @throws PrepareQueueException
	 */
	public boolean prepareQueue(String scenario) throws PrepareQueueException {
		// The scenario is compared with equals on the argument, so a null scenario fails as soon
		// as it is checked.
		SpamTraceIF.trc.entering(getClass(), "prepareQueue(" + scenario + ")");
		boolean startImport = false;
		// Names the statistics step that is open, so the catch block can close it as failed.
		String prepareOperation = "";
		try {
			QueueProcessingStatus queueStatus = conn.getQueueStatus();
			OCSQueueIF queue = null;
			// Check if any package is loaded yet?
			if (queueStatus.getQueueState() == QueueStatus.UNDEFINED) {
				//No package loaded
				log.info(getClass(), "msg.spam.pat.L017");
				prepareOperation = "calculate queue";
				initStatRecord(prepareOperation);
				// Only reached when nothing is loaded. An empty result ends without an import, and
				// the session is logged off below.
				queue = conn.calculateQueue(comps, this.reqId, this.caption);
				finishStatRecord(prepareOperation, true);
				if (queue.isEmptyQueue()) {//queue is empty
					log.info(getClass(), "msg.spam.pat.L024");
					startImport = false;
				} else { //non empty queue
					//a newly calculated queue may only be saved for scenario [0]
					if (!scenario.equals("0")) {
						//return error
						log.error(getClass(), "msg.spam.pat.E004", new String[] { getSystemId() });
						// A newly calculated queue is saved only for scenario "0". This is thrown
						// inside the try, so the catch below logs off and rethrows it unchanged.
						throw new PrepareQueueException("msg.spam.pat.E004", new String[] { getSystemId() });
					}
					log.info(getClass(), "msg.spam.pat.L020");
					prepareOperation = "save queue";
					initStatRecord(prepareOperation);
					conn.defineQueue(queue, this.reqId, this.caption, scenario);
					finishStatRecord(prepareOperation, true);
					// Read the status again after saving, because the earlier status still shows
					// UNDEFINED.
					queueStatus = conn.getQueueStatus();
					//verify that the defined queue is loaded
					if (queueStatus.getQueueState() != QueueStatus.INITIALIZED) {
						//return error
						log.error(getClass(), "msg.spam.pat.E011", new String[] { getSystemId() });
						throw new PrepareQueueException("msg.spam.pat.E011", new String[] { getSystemId() });
					}
					//compare summary details of queue
					if (!queueStatus.getQueueReqId().equals(this.reqId)) {
						//return error
						log.error(getClass(), "msg.spam.pat.E010", new String[] { this.reqId, getSystemId() });
						throw new PrepareQueueException("msg.spam.pat.E010", new String[] { this.reqId, getSystemId() });
					}

					// Progress 1 marks a fresh test queue, which matches progress base 1 for
					// scenario "0" in importQueue.
					updateProgressInfo(1);
					startImport = true;
				}

			} else { //something loaded
				//verify queue..
				if (!queueStatus.getQueueReqId().equals(this.reqId)) {
					//not our package. Return Error.
					log.error(getClass(), "msg.spam.pat.E006",
							new String[] { queueStatus.getQueueReqId(), this.reqId, getSystemId() });
					throw new PrepareQueueException("msg.spam.pat.E006", new String[] { queueStatus.getQueueReqId(),
							this.reqId, getSystemId() });
				}
				//requested scenario is Test
				if (scenario.equals("0")) {
					if (queueStatus.getQueueScenario().equals("0")) {
						// Resume a test import at the next phase: for example, phase 4 is reported
						// as 5. The +1 matches the test progress base in importQueue.
						updateProgressInfo(queueStatus.getImportPhaseNumber() + 1);
						startImport = true;
					} else {
						// the loaded queue is already saved for another scenario; nothing to import
						updateProgressInfo(31);
						startImport = false;
					}
				}
				//requested scenario is not Test
				else if (scenario.equals("1") || scenario.equals("3")) {
					//currently loaded scenario is not Standard or Repetition
					if (!queueStatus.getQueueScenario().equals("1") && !queueStatus.getQueueScenario().equals("3")) {
						//Return error.
						log.error(getClass(), "msg.spam.pat.E012", new String[] { getSystemId() });
						// Scenarios "1" and "3" may each continue a queue saved for either of
						// them. A queue still saved for "0" is rejected here.
						throw new PrepareQueueException("msg.spam.pat.E012", new String[] { getSystemId() });
					}
					// No +1 here, because standard imports use progress base 0.
					updateProgressInfo(queueStatus.getImportPhaseNumber());
					//patch or repair the already loaded queue
					startImport = true;
				} else {
					// When a queue is loaded, any scenario other than "0", "1" or "3" is rejected.
					log.error(getClass(), "msg.spam.pat.E022", new String[] { scenario });
					throw new PrepareQueueException("msg.spam.pat.E022", new String[] { scenario });
				}
			}
		} catch (DiagException e) {
			// Close the open statistics step as failed and log off. A logoff failure is only
			// logged, so the original exception still reaches the caller.
			finishStatRecord(prepareOperation, false);
			try {
				conn.logoff();
			} catch (LogoffFailedException dfe) {
				//If something goes wrong, we cannot do much up here.
				log.error(getClass(), dfe);
			}
			if (e instanceof PrepareQueueException) {
				throw (PrepareQueueException) e;
			} else {
				throw new PrepareQueueException(e);
			}
		}
		// When the import will start, the session stays logged on for importQueue, which logs off
		// in its finally block.
		if (!startImport) {
			try {
				conn.logoff();
			} catch (LogoffFailedException dfe) {
				//If something goes wrong, we cannot do much up here.
				log.error(getClass(), dfe);
			}
		}
		SpamTraceIF.trc.exiting(getClass());
		return startImport;
	}

	/**
	 * Imports a queue into a standard SAP system.
	 *
	 * @throws ImportQueueException
	 */
	public void importQueue() throws ImportQueueException {
		SpamTraceIF.trc.entering(getClass(), "importQueue()");
		try {
			// Expects prepareQueue to have already loaded a queue for this request ID.
			QueueProcessingStatus queueStatus = conn.getQueueStatus();
			OCSQueueIF currentQueue;
			//Check if we have a loaded queue...
			if (queueStatus.getQueueState() == QueueStatus.UNDEFINED) {
				//no queue loaded. return error.
				log.error(getClass(), "msg.spam.pat.E004", new String[] { getSystemId() });
				throw new ImportQueueException("msg.spam.pat.E004", new String[] { getSystemId() });
			} else {
				//verify that our already loaded queue is our ocs package
				if (!queueStatus.getQueueReqId().equals(this.reqId)) {
					//another package is found...
					//return error
					log.error(getClass(), "msg.spam.pat.E006",
							new String[] { queueStatus.getQueueReqId(), this.reqId, getSystemId() });
					throw new ImportQueueException("msg.spam.pat.E006", new String[] { queueStatus.getQueueReqId(),
							this.reqId, getSystemId() });
				}
			}

			// Kept so that a test queue can be saved again for scenario "1" after the import.
			currentQueue = queueStatus.getQueue();

			String currentScenario = queueStatus.getQueueScenario();
			QueueStatus checkStatus;
			int progressBase;
			String scenarioName;
			// Any scenario other than "0", including "3", runs as Standard, with expected status
			// FINISHED and progress base 0.
			if (currentScenario.equals("0")) {
				checkStatus = QueueStatus.UNDEFINED;
				progressBase = 1;
				scenarioName = "Test";
			} else {
				checkStatus = QueueStatus.FINISHED;
				progressBase = 0;
				scenarioName = "Standard";
			}
			log.info(getClass(), "msg.spam.pat.L025", new String[] { scenarioName });
			doImport(currentScenario, checkStatus, progressBase);
			log.info(getClass(), "msg.spam.pat.L014");

			//after a test import, save the queue again for scenario [1]
			if (currentScenario.equals("0")) {
				log.info(getClass(), "msg.spam.pat.L015");
				// After this save, a later prepareQueue("0") returns false with progress 31, while
				// prepareQueue("1") continues this queue.
				conn.defineQueue(currentQueue, this.reqId, this.caption, "1");
				queueStatus = conn.getQueueStatus();

				//verify that the defined queue is loaded
				if (queueStatus.getQueueState() != QueueStatus.INITIALIZED) {
					//queue not loaded. Return Error
					log.error(getClass(), "msg.spam.pat.E009", new String[] { getSystemId() });
					// This is not an ImportQueueException, so the catch below wraps it under E018.
					throw new PrepareQueueException("msg.spam.pat.E009", new String[] { getSystemId() });
				}
				//verify that the loaded queue is our ocs package (again)
				if (!queueStatus.getQueueReqId().equals(this.reqId)) {
					//not our package. Return Error
					log.error(getClass(), "msg.spam.pat.E010", new String[] { this.reqId, getSystemId() });
					throw new PrepareQueueException("msg.spam.pat.E010", new String[] { this.reqId, getSystemId() });
				}

				updateProgressInfo(31);
			} else {
				log.info(getClass(), "msg.spam.pat.L016", new String[] {});

				// Confirming must unload the queue. Any state other than UNDEFINED afterwards is
				// an error.
				conn.confirmQueue(this.reqId);
				queueStatus = conn.getQueueStatus();
				//Verify that no queue is loaded.
				if (queueStatus.getQueueState() != QueueStatus.UNDEFINED) {
					log.error(getClass(), "msg.spam.pat.E016");
					throw new ImportQueueException("msg.spam.pat.E016", new String[] {});
				}

				// 30 ends a standard import, while 31 ends a test import.
				updateProgressInfo(30);
			}
		} catch (DiagException e) {
			if (e instanceof ImportQueueException) {
				throw (ImportQueueException) e;
			} else {
				throw new ImportQueueException(e);
			}
		} finally {
			try {
				// Logs off on every path, including errors thrown from doImport.
				conn.logoff();
			} catch (LogoffFailedException e) {
				//If something goes wrong, we cannot do much up here.
				log.error(getClass(), e);
			}
		}
		SpamTraceIF.trc.exiting(getClass());
	}

}
