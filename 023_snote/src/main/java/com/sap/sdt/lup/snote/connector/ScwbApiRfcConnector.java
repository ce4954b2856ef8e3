/*
 * Implements the connector contract over RFC through a JCo client: each operation builds the
 * matching remote-function wrapper around a client obtained by logging on, calls it with the
 * request, and traces entry and exit. The LogonController owns the connection, and the client
 * field only caches the handle it hands out, cleared on logoff. Every remote failure follows one
 * pattern: log off, log any logoff error, then rethrow the failure as the operation's own
 * exception type. The three queue getters turn the returned JCo table into a ManualActivity array.
 */
package com.sap.sdt.lup.snote.connector;

import com.sap.mw.jco.JCO;
import com.sap.sdt.abap.rfc.util.DisconnectFailedException;
import com.sap.sdt.abap.rfc.util.LogonController;
import com.sap.sdt.abap.rfc.util.LogonFactory;
import com.sap.sdt.lup.snote.exceptions.ConfirmException;
import com.sap.sdt.lup.snote.exceptions.NoteImplementationException;
import com.sap.sdt.lup.snote.exceptions.NoteRevokeException;
import com.sap.sdt.lup.snote.exceptions.QueueException;
import com.sap.sdt.lup.snote.exceptions.RFCLogoffFailedException;
import com.sap.sdt.lup.snote.exceptions.RFCLogonFailedException;
import com.sap.sdt.lup.snote.exceptions.UploadException;
import com.sap.sdt.lup.snote.queue.ManualActivity;
import com.sap.sdt.lup.snote.queue.ManualActivityQueue;
import com.sap.sdt.lup.snote.request.SnoteRequestIF;
import com.sap.sdt.lup.snote.rfc.SCWB_API_CINST_QUEUE_GET;
import com.sap.sdt.lup.snote.rfc.SCWB_API_CONFIRM_MAN_ACTIVITY;
import com.sap.sdt.lup.snote.rfc.SCWB_API_NOTES_CAN_REVOKE;
import com.sap.sdt.lup.snote.rfc.SCWB_API_NOTES_IMPLEMENT;
import com.sap.sdt.lup.snote.rfc.SCWB_API_NOTES_REVOKE;
import com.sap.sdt.lup.snote.rfc.SCWB_API_UPLOAD_NOTES;
import com.sap.sdt.lup.snote.util.LogonParameter;
import com.sap.sdt.lup.snote.util.SnoteTraceIF;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;

import java.util.ArrayList;
import java.util.List;

public class ScwbApiRfcConnector extends AbstractLoggingEnabled implements ScwbApiConnectorIF {
	/**
	 * Owns the RFC connection; both constructors set it, and logon, logoff and getSystemId
	 * delegate to it.
	 */
	private LogonController logon;
	/**
	 * Handle from the last successful logon; null until logon() runs and again after every
	 * logoff(), failed or not.
	 */
	private JCO.Client client;
	/**
	 * Builds a controller from the logon parameters and hands it the same logger, so controller
	 * tracing goes where this connector logs.
	 */
	public ScwbApiRfcConnector(LogonParameter logon, LoggerIF log) {
		super(log);
		this.logon = LogonFactory.getLogonController(
				logon.getSid(),
				logon.getHostName(),
				logon.getInstanceNumber(),
				logon.getClient(),
				logon.getUserName(),
				logon.getPassword(),
				logon.getLanguage()
				);
		this.logon.setLogger(log);
		this.client = null;
	}
	/**
	 * Uses the given controller as it is; unlike the other constructor it does not set the
	 * controller's logger.
	 */
	public ScwbApiRfcConnector(LogonController logon, LoggerIF log) {
		super(log);
		this.logon = logon;
		this.client = null;
	}
    /**
     * Performs a logon and returns the resulting client handle.
     *
     * @return the JCo client handle
     * @throws RFCLogonFailedException if the logon fails
     */
    private JCO.Client getClient() throws RFCLogonFailedException {
    	SnoteTraceIF.trc.entering(this.getClass(), "getClient()");
    	if (client == null) {
    		SnoteTraceIF.trc.debug(this.getClass(), "Client handle not defined yet, calling ScwbApiRfcConnector.logon()");
    	}
		// logon() runs on every call, not only when client is null; the null check above only adds
		// a trace line, so each RFC wrapper below triggers a controller logon before it is built.
		logon();
    	SnoteTraceIF.trc.exiting(this.getClass());
		return client;
    }
	public void logon() throws RFCLogonFailedException {
		SnoteTraceIF.trc.entering(this.getClass(), "logon()");
		try {
			// The handle is read only after logon succeeds; on DiagException the client field
			// keeps its previous value and the error is rewrapped as RFCLogonFailedException.
			logon.logon();
			client = logon.getJcoClient();
		} catch (DiagException e) {
			throw new RFCLogonFailedException(e);
		}
		SnoteTraceIF.trc.exiting(this.getClass());
	}
	public void logoff() throws RFCLogoffFailedException {
		SnoteTraceIF.trc.entering(this.getClass(), "logoff()");
		try {
			// The finally block clears the cached handle even when the disconnect fails, leaving
			// client null either way.
			logon.logoff();
		} catch (DisconnectFailedException e) {
			SnoteTraceIF.trc.error(this.getClass(), e);
			throw new RFCLogoffFailedException(e);
		} finally {
			client = null;
		}
		SnoteTraceIF.trc.exiting(this.getClass());
	}
	public String getSystemId() {
		return logon.getSid();
	}
	public void upload(SnoteRequestIF req) throws UploadException {
		SnoteTraceIF.trc.entering(this.getClass(), "upload()");
		try {
			SCWB_API_UPLOAD_NOTES loader = new SCWB_API_UPLOAD_NOTES(getClient());
			loader.call(req);
			
		} catch (DiagException e) {
			// Any failure, from getClient() or from the remote call, ends the session; a logoff
			// error is only logged so it does not hide the original failure.
			try {
				logoff();
			} catch (RFCLogoffFailedException dfe) {
				log.error(this.getClass(), dfe);
			}
			// An UploadException raised inside the try is rethrown unchanged; any other
			// DiagException is wrapped, so callers only ever see UploadException.
			if (e instanceof UploadException) {
				throw (UploadException) e;
			} else {
				throw new UploadException(e);
			}
		}
		SnoteTraceIF.trc.exiting(this.getClass());
	}
	public ManualActivity[] getManualActivityQueue(SnoteRequestIF req) throws QueueException {
		SnoteTraceIF.trc.entering(this.getClass(), "getManualActivityQueue()");
		try {
			SCWB_API_CINST_QUEUE_GET queue = new SCWB_API_CINST_QUEUE_GET(getClient());

			// The two flags ask for pre- and post-processing activities together; the pre and post
			// getters below pass (true, false) and (false, true).
			ManualActivityQueue _queue = queue.call(req, true, true);

			JCO.Table table = _queue.getQueue();
			
			List manualActivityList = new ArrayList();
			// The row count is checked first because the do-while reads the current row before
			// calling nextRow(); with zero rows the result is an empty array, not null.
			if (table.getNumRows() > 0) {
				table.firstRow();
				do {
					// Each row gives one activity in table order, its INDEX column becoming the
					// sequence number; three rows yield a three-element array.
					String id = table.getString("ID");
					String type = table.getString("TYPE");
					String sequenceNumber = table.getString("INDEX");
					manualActivityList.add(new ManualActivity(id, type, sequenceNumber));
					
				} while (table.nextRow());
			}
			// The list is untyped, so it is copied into a typed array of exact size to match the
			// interface's return type.
			ManualActivity[] manualActivities = new ManualActivity[manualActivityList.size()];
			manualActivityList.toArray(manualActivities);
			SnoteTraceIF.trc.exiting(this.getClass());
			return manualActivities;
			
		} catch (DiagException e) {
			try {
				logoff();
			} catch (RFCLogoffFailedException dfe) {
				log.error(this.getClass(), dfe);
			}
			if (e instanceof QueueException) {
				throw (QueueException) e;
			} else {
				throw new QueueException(e);
			}
		}
	}
	public ManualActivity[] getPreProcessingQueue(SnoteRequestIF req) throws QueueException {
		SnoteTraceIF.trc.entering(this.getClass(), "getPreProcessingQueue()");
		try {
			SCWB_API_CINST_QUEUE_GET queue = new SCWB_API_CINST_QUEUE_GET(getClient());
			// Pre-processing only: first flag set, second cleared.
			ManualActivityQueue _queue = queue.call(req, true, false);
			JCO.Table table = _queue.getQueue();
			
			List manualActivityList = new ArrayList();
			if (table.getNumRows() > 0) {
				table.firstRow();
				do {
					String id = table.getString("ID");
					String type = table.getString("TYPE");
					String sequenceNumber = table.getString("INDEX");
					manualActivityList.add(new ManualActivity(id, type, sequenceNumber));
				} while (table.nextRow());
			}
			ManualActivity[] manualActivities = new ManualActivity[manualActivityList.size()];
			manualActivityList.toArray(manualActivities);
			SnoteTraceIF.trc.exiting(this.getClass());
			return manualActivities;
		} catch (DiagException e) {
			try {
				logoff();
			} catch (RFCLogoffFailedException dfe) {
				log.error(this.getClass(), dfe);
			}
			if (e instanceof QueueException) {
				throw (QueueException) e;
			} else {
				throw new QueueException(e);
			}
		}
	}
	public ManualActivity[] getPostProcessingQueue(SnoteRequestIF req) throws QueueException {
		SnoteTraceIF.trc.entering(this.getClass(), "getPostProcessingQueue()");
		try {
			SCWB_API_CINST_QUEUE_GET queue = new SCWB_API_CINST_QUEUE_GET(getClient());
			// Post-processing only: the mirror of the pre-processing flags.
			ManualActivityQueue _queue = queue.call(req, false, true);
			JCO.Table table = _queue.getQueue();
			
			List manualActivityList = new ArrayList();
			if (table.getNumRows() > 0) {
				table.firstRow();
				do {
					String id = table.getString("ID");
					String type = table.getString("TYPE");
					String sequenceNumber = table.getString("INDEX");
					manualActivityList.add(new ManualActivity(id, type, sequenceNumber));
				} while (table.nextRow());
			}
			ManualActivity[] manualActivities = new ManualActivity[manualActivityList.size()];
			manualActivityList.toArray(manualActivities);
			SnoteTraceIF.trc.exiting(this.getClass());
			return manualActivities;
		} catch (DiagException e) {
			try {
				logoff();
			} catch (RFCLogoffFailedException dfe) {
				log.error(this.getClass(), dfe);
			}
			if (e instanceof QueueException) {
				throw (QueueException) e;
			} else {
				throw new QueueException(e);
			}
		}
	}
	public void confirmManualActivity(SnoteRequestIF req, ManualActivity activity) throws ConfirmException {
		SnoteTraceIF.trc.entering(this.getClass(), "confirmManualActivity()");
		try {
			SCWB_API_CONFIRM_MAN_ACTIVITY confirmer = new SCWB_API_CONFIRM_MAN_ACTIVITY(getClient());
			// Passes the single given activity with the request to the confirm wrapper; failure
			// handling matches upload.
			confirmer.call(req, activity);
		} catch (DiagException e) {
			try {
				logoff();
			} catch (RFCLogoffFailedException dfe) {
				log.error(this.getClass(), dfe);
			}
			if (e instanceof ConfirmException) {
				throw (ConfirmException) e;
			} else {
				throw new ConfirmException(e);
			}
		}
		SnoteTraceIF.trc.exiting(this.getClass());
	}
	public void notesImplement(SnoteRequestIF req) throws NoteImplementationException {
		SnoteTraceIF.trc.entering(this.getClass(), "notesImplement()");
		try {
			SCWB_API_NOTES_IMPLEMENT installer = new SCWB_API_NOTES_IMPLEMENT(getClient());
			// Implementation follows the same getClient-then-call pattern; a failure logs off and
			// surfaces as NoteImplementationException.
			installer.call(req);
		} catch (DiagException e) {
			try {
				logoff();
			} catch (RFCLogoffFailedException dfe) {
				log.error(this.getClass(), dfe);
			}
			if (e instanceof NoteImplementationException) {
				throw (NoteImplementationException) e;
			} else {
				throw new NoteImplementationException(e);
			}
		}
		SnoteTraceIF.trc.exiting(this.getClass());
	}
	public boolean canRevokePreProcessing(SnoteRequestIF req) throws NoteRevokeException {
		SnoteTraceIF.trc.entering(this.getClass(), "canRevokePreProcessing()");
		try {
			SCWB_API_NOTES_CAN_REVOKE installer = new SCWB_API_NOTES_CAN_REVOKE(getClient());
			// The flag pair selects which check runs: (true, false) here for pre-processing,
			// (false, true) in canRevokePostProcessing and (false, false) in canRevoke.
			boolean result = installer.call(req, true, false);
			// The exiting trace is written only on success, just before the result is returned.
			SnoteTraceIF.trc.exiting(this.getClass());
			return result;
		} catch (DiagException e) {
			try {
				this.logoff();
			} catch (RFCLogoffFailedException dfe) {
				log.error(this.getClass(), dfe);
			}
			if (e instanceof NoteRevokeException) {
				throw (NoteRevokeException) e;
			} else {
				throw new NoteRevokeException(e);
			}
		}
	}
	public boolean canRevokePostProcessing(SnoteRequestIF req) throws NoteRevokeException {
		SnoteTraceIF.trc.entering(this.getClass(), "canRevokePostProcessing()");
		try {
			SCWB_API_NOTES_CAN_REVOKE installer = new SCWB_API_NOTES_CAN_REVOKE(getClient());
			boolean result = installer.call(req, false, true);
			SnoteTraceIF.trc.exiting(this.getClass());
			return result;
		} catch (DiagException e) {
			try {
				logoff();
			} catch (RFCLogoffFailedException dfe) {
				log.error(this.getClass(), dfe);
			}
			if (e instanceof NoteRevokeException) {
				throw (NoteRevokeException) e;
			} else {
				throw new NoteRevokeException(e);
			}
		}
	}
	public boolean canRevoke(SnoteRequestIF req) throws NoteRevokeException {
		SnoteTraceIF.trc.entering(this.getClass(), "canRevoke()");
		try {
			SCWB_API_NOTES_CAN_REVOKE installer = new SCWB_API_NOTES_CAN_REVOKE(getClient());
			boolean result = installer.call(req, false, false);
			SnoteTraceIF.trc.exiting(this.getClass());
			return result;
		} catch (DiagException e) {
			try {
				logoff();
			} catch (RFCLogoffFailedException dfe) {
				log.error(this.getClass(), dfe);
			}
			if (e instanceof NoteRevokeException) {
				throw (NoteRevokeException) e;
			} else {
				throw new NoteRevokeException(e);
			}
		}
	}
	public void revoke(SnoteRequestIF req) throws NoteRevokeException {
		SnoteTraceIF.trc.entering(this.getClass(), "revoke()");
		try {
			// Performs the revoke itself; callers can query canRevoke first, but this method does
			// not check it.
			SCWB_API_NOTES_REVOKE installer = new SCWB_API_NOTES_REVOKE(getClient());
			installer.call(req);
		} catch (DiagException e) {
			try {
				this.logoff();
			} catch (RFCLogoffFailedException dfe) {
				log.error(this.getClass(), dfe);
			}
			if (e instanceof NoteRevokeException) {
				throw (NoteRevokeException) e;
			} else {
				throw new NoteRevokeException(e);
			}
		}
		SnoteTraceIF.trc.exiting(this.getClass());
	}
}
