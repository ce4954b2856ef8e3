/*
 * Drives a tool update for a single ABAP software component over the connector inherited from
 * AbstractAbapPatcher, which also supplies conn, reqId, log and the statistics helpers.
 * prepareQueue accepts only scenario "U" and hands off to prepareToolUpdate. prepareToolUpdate
 * either asks the connector to prepare the update to the component's high SP level, or checks that
 * an already defined queue belongs to this request. importQueue checks that queue again and runs
 * doImport with scenario "U". Both prepareToolUpdate and importQueue log off in a finally block,
 * so every call ends the session whatever its outcome.
 */
package com.sap.sdt.lup.spam.pat;

import com.sap.sdt.lup.spam.conn.LogoffFailedException;
import com.sap.sdt.lup.spam.conn.OcsApiConnectorFactory;
import com.sap.sdt.lup.spam.handler.AbapSoftwareComponent;
import com.sap.sdt.lup.spam.queue.QueueProcessingStatus;
import com.sap.sdt.lup.spam.queue.QueueStatus;
import com.sap.sdt.lup.spam.util.LogonParameter;
import com.sap.sdt.lup.spam.util.SpamTraceIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * This class implements the logical uni patch patcher for SPAM/SAINT.
 */
public class SpamSaintPatcher extends AbstractAbapPatcher 
{
    /**
     * Target tool version, read once from the component's high SP level in the constructor and
     * compared with the version the connector reports.
     */
    private int desiredVersion;

	/**
	 * Delegates with an empty request ID and caption, so any later queue check compares the
	 * system's queue request ID against "".
	 */
	public SpamSaintPatcher(OcsApiConnectorFactory connFactory, LogonParameter logon, AbapSoftwareComponent comp, LoggerIF log) {
		this(connFactory, logon, "", "", comp, log);
	}

	public SpamSaintPatcher(OcsApiConnectorFactory connFactory, LogonParameter logon, String reqId, String caption, AbapSoftwareComponent comp, LoggerIF log) {
		super(connFactory, logon, reqId, caption, log);
		// The component is wrapped in a one-element array for setAbapComps; it must not be null,
		// because its high SP level is read on the next lines.
		AbapSoftwareComponent[] comps = new AbapSoftwareComponent[1];
		comps[0] = comp;
		setAbapComps(comps);
		desiredVersion = comp.getHighSpLevel();
	}


	///////////////////////////////////////////////////////////////////////////////
	// SPAM Patcher methods                                                      //
	///////////////////////////////////////////////////////////////////////////////

	/**
	 * Prepares the queue. Only the tool update scenario "U" is supported.
	 * 
	 * @param operation	The scenario; U = tool update.
	 * @return true		if the import is to be started.
	 */
	public boolean prepareQueue(String operation) throws PrepareQueueException {
		SpamTraceIF.trc.entering(this.getClass(), "prepareQueue(" + operation + ")");
		boolean startImport = false;

		// Only an exact "U" is accepted; any other value, such as "u", ends in the E022 exception.
		if (operation.equals("U")) {
			startImport = prepareToolUpdate();
			SpamTraceIF.trc.exiting(this.getClass());
			return startImport;
		}
		
		log.error(this.getClass(), "msg.spam.pat.E022", new String[]{operation});
		throw new PrepareQueueException("msg.spam.pat.E022", new String[]{operation});
	}


	/**
	 * Prepares the SAINT or SPAM tool update.
	 * 
	 * The steps:
	 * <ul>
	 * <li>if no queue is defined, prepare the tool update to the desired version</li>
	 * <li>otherwise check that the queue belongs to this tool update request</li>
	 * <li>log off</li>
	 * </ul>
	 * 
	 * @return true if the import is to be started.
	 */
	private boolean prepareToolUpdate() throws PrepareQueueException {
		SpamTraceIF.trc.entering(this.getClass(), "prepareToolUpdate()");
		boolean startImport = false;
		String prepareOperation = "";

		try {
			QueueProcessingStatus queueStatus = conn.getQueueStatus();
			// Read before branching but used only when the connector declines to prepare the
			// update.
			int currentVersion = conn.getToolVersion();
			
			if (queueStatus.getQueueState() == QueueStatus.UNDEFINED) {
				log.info(this.getClass(), "msg.spam.pat.L018", new String[]{"" + desiredVersion});
				prepareOperation = "prepare tool update"; 
				initStatRecord(prepareOperation);
				boolean updatePrepared = conn.prepareToolUpdate(reqId, desiredVersion);
				// The record counts as succeeded whenever the call returns without an exception,
				// even if it returns false.
				finishStatRecord(prepareOperation, true);

				if (updatePrepared) {
					log.info(this.getClass(), "msg.spam.pat.L027");
					startImport = true;
				}
				else {
					// With current version 60 and desired version 62, a declined preparation
					// throws E021; with both at 62 it logs L026 and returns false, so no import is
					// started.
					if (currentVersion < desiredVersion) {
						log.error(this.getClass(), "msg.spam.pat.E021", new String[]{"" + desiredVersion});
						throw new PrepareQueueException("msg.spam.pat.E021", new String[]{"" + desiredVersion});
					}
					log.info(this.getClass(), "msg.spam.pat.L026");
					startImport = false;
				}
			}
			else {
				// An existing queue is never prepared again: it must be a tool update queue for
				// this very request, or preparation fails.
				if (! queueStatus.getQueueScenario().equals("U")) {
					log.error(this.getClass(), "msg.spam.pat.E015", new String[]{getSystemId()});
					throw new PrepareQueueException("msg.spam.pat.E015", new String[]{getSystemId()});
				}

				if (! queueStatus.getQueueReqId().equals(reqId)) {
					log.error(this.getClass(), "msg.spam.pat.E014", 
							new String[]{queueStatus.getQueueReqId(), reqId, getSystemId()});
					throw new PrepareQueueException("msg.spam.pat.E014", 
							new String[]{queueStatus.getQueueReqId(), reqId, getSystemId()});
				}

				log.info(this.getClass(), "msg.spam.pat.L027");
				startImport = true;
			}
			updateProgressInfo();
		}
		catch (DiagException e) {
			// prepareOperation is still empty when the failure happens before the preparation
			// call, so no started record is closed.
			finishStatRecord(prepareOperation, false);
			if (e instanceof PrepareQueueException) {
				throw (PrepareQueueException) e;
			}
			throw new PrepareQueueException(e);
		}
		finally {
			// Runs after success and failure alike; a logoff failure is only logged, so it never
			// replaces the returned result or the exception already being thrown.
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
	 * Starts the import of the tool update queue.
	 * 
	 * The following steps are followed:
	 * <ul>
	 * <li>queue status (check)</li>
	 * <li>import the queue with scenario "U"</li>
	 * <li>log off</li>
	 * </ul>
	 */
	public void importQueue() throws ImportQueueException {
		SpamTraceIF.trc.debug(this.getClass(), "importQueue()");

		try {
			QueueProcessingStatus queueStatus = conn.getQueueStatus();
			// The queue must be defined, have scenario "U" and match this request ID, checked in
			// that order, before the import is run.
			if (queueStatus.getQueueState() == QueueStatus.UNDEFINED) {
				log.error(this.getClass(), "msg.spam.pat.E013", new String[]{getSystemId()});
				throw new ImportQueueException("msg.spam.pat.E013", new String[]{getSystemId()});
			}

			if (! queueStatus.getQueueScenario().equals("U")) {
				log.error(this.getClass(), "msg.spam.pat.E015", new String[]{getSystemId()});
				throw new ImportQueueException("msg.spam.pat.E015", new String[]{getSystemId()});
			}

			if (! queueStatus.getQueueReqId().equals(reqId)) {
				log.error(this.getClass(), "msg.spam.pat.E014", 
						new String[]{queueStatus.getQueueReqId(), reqId, getSystemId()});
				throw new ImportQueueException("msg.spam.pat.E014", 
						new String[]{queueStatus.getQueueReqId(), reqId, getSystemId()});
			}

			log.info(this.getClass(), "msg.spam.pat.L028");
			doImport("U", QueueStatus.UNDEFINED);
			log.info(this.getClass(), "msg.spam.pat.L019");
			updateProgressInfo(29);
		}
		catch (DiagException e) {
			if (e instanceof ImportQueueException) {
				throw (ImportQueueException) e;
			}
			throw new ImportQueueException(e);
		}
		finally {
			try {
				conn.logoff();
			} catch (LogoffFailedException e) {
				log.error(this.getClass(), e);
			}
		}

		SpamTraceIF.trc.exiting(this.getClass());
	}

}
