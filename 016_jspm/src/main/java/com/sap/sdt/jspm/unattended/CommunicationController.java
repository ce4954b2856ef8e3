/*
 * Runs the server side of an unattended connection. The constructor attaches an observer to the
 * connection, each incoming text message is parsed and handed to every registered request
 * listener, and replies go back through send. The controller registers itself as the first
 * listener so that a disconnect request gets a reply and a later close or error is treated as
 * expected. execute blocks the caller, polling a volatile flag once per TIME_SLEEP until a close
 * or error callback clears it. Connection, logger and tracer must be set first, because the
 * methods use them without checks.
 */
package com.sap.sdt.jspm.unattended;

import com.sap.sdt.jspm.rapi.msg.JSPMMsgCreateException;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgFactory;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgIF;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestDisconnect;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgResponseDisconnect;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.communication.ConnectionObserverIF;
import com.sap.sdt.ucp.communication.SendMsgException;
import com.sap.sdt.ucp.communication.ServerConnectionIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;

import java.util.ArrayList;
import java.util.List;

public class CommunicationController
		implements RequestListenerIF, CommunicationControllerIF, MsgIdConstants, UnattendedTraceIF {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/unattended/CommunicationController.java#1 $";

	private ServerConnectionIF connection = null;
	private LoggerIF logger = null;
	private TracerIF tracer = null;

	/**
	 * Starts true so execute waits; the observer's close and error callbacks set it false from the
	 * connection's side, and volatile makes that write visible to the sleeping loop.
	 */
	private volatile boolean isConnected = true;

	/**
	 * Set only when a disconnect request arrives. It decides whether a later close or error is
	 * reported as expected (info or trace) or as an error.
	 */
	private boolean isDisconnectRequested = false;

	/**
	 * Listeners are called in insertion order with this controller first; a listener added twice
	 * is called twice.
	 */
	private List requestListeners = null;

	/**
	 * Poll interval in milliseconds. After setConnected(false), execute returns within about one
	 * interval, for example at most about 1000 ms later.
	 */
	private static int TIME_SLEEP = 1000;

	/**
	 * The tracer must be set before addJSPMRequestListener, which traces, and the connection
	 * before the observer is attached.
	 */
	CommunicationController(ServerConnectionIF serverConnection, LoggerIF logger, TracerIF tracer) {
		setConnection(serverConnection);
		setLogger(logger);
		setTracer(tracer);
		// The observer is attached before requestListeners is created; notifyJSPMRequestListeners
		// tolerates a null list, so a message arriving in that window reaches no listener.
		getConnection().addConnectionObserver(new JSPMConnectionObserver());
		this.requestListeners = new ArrayList();

		// must register itself, in order
		// to handle the disconnect request
		// from the client. When the disconnect request is
		// received, no more requests are expected
		this.addJSPMRequestListener(this);
	}

	/**
	 * Returns normally once the flag is cleared; an interrupt is traced and rethrown as a
	 * CommunicationControllerException carrying MSG_JSPM_UNATT_015.
	 */
	public void execute() throws CommunicationControllerException {
		try {
			while (isConnected) {
				Thread.sleep(TIME_SLEEP);
			}

		} catch (InterruptedException iE) {
			getTracer().debug(getClass(), iE.getMessage());
			throw new CommunicationControllerException(new DiagException(MSG_JSPM_UNATT_015, iE));
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.sap.sdt.jspm.unattended.CommunicationControllerIF#addJSPMRequestListener
	 * (com.sap.sdt.jspm.unattended.RequestListenerIF)
	 */
	public void addJSPMRequestListener(RequestListenerIF listener) {
		getTracer().entering(getClass(), "addJSPMRequestListener()", new Object[] { "" + listener.getClass().toString() });

		this.requestListeners.add(listener);

		getTracer().exiting(getClass());
	}

	public void setConnected(boolean connected) {
		getTracer().entering(getClass(), "setConnected()", new Object[] { connected + "" });

		this.isConnected = connected;

		getTracer().exiting(getClass());
	}

	/**
	 * Notifies all the registered request listeners that a JSPM message has been
	 * received
	 *
	 */
	public void notifyJSPMRequestListeners(JSPMMsgIF msgReceived) {
		getTracer().entering(getClass(), "notifyJSPMRequestListeners");

		// size() is read again on each pass, so a listener added during notification is also
		// called in the same pass.
		for (int i = 0; (this.requestListeners != null) && (i < requestListeners.size()); i++) {
			((RequestListenerIF) requestListeners.get(i)).processRequest(msgReceived);
		}

		getTracer().exiting(getClass());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.sap.sdt.jspm.unattended.RequestListenerIF#processRequest(com.sap.sdt
	 * .jspm.rapi.msg.JSPMMsgIF)
	 */
	public void processRequest(JSPMMsgIF msg) {
		// Other message types are ignored here and are left to the other listeners.
		if (msg instanceof JSPMMsgRequestDisconnect) {
			// Set before replying, so the close that usually follows is logged as info rather than
			// as an error.
			isDisconnectRequested = true;

			try {
				send(new JSPMMsgResponseDisconnect());
			} catch (CommunicationControllerException exc) {
				// A failed reply is only logged; execute keeps waiting until the connection
				// closes.
				getLogger().error(getClass(), exc);
			}
		}
	}

	public void send(JSPMMsgIF msg) throws CommunicationControllerException {
		// Checked before msg.getClass() is called on the next statement.
		SDT.check(msg != null, "msg!= null");

		getTracer().entering(getClass(), "send()", new Object[] { "" + msg.getClass().toString() });

		try {
			String msgToSend = JSPMMsgFactory.toString(msg);

			// Outgoing text is traced in full; only incoming text goes through filter.
			getTracer().debug(getClass(), "Response send [{0}].", msgToSend);

			connection.doSend(msgToSend);

		} catch (JSPMMsgCreateException createException) {
			// Both failures are wrapped as children of a CommunicationControllerException; the
			// exiting trace is skipped on these paths.
			CommunicationControllerException exception = new CommunicationControllerException(createException);
			throw exception;
		} catch (SendMsgException sendException) {
			CommunicationControllerException exception = new CommunicationControllerException(sendException);
			throw exception;
		}

		getTracer().exiting(getClass());
	}

	public ServerConnectionIF getConnection() {
		return connection;
	}

	public void setConnection(ServerConnectionIF connection) {
		this.connection = connection;
	}

	public LoggerIF getLogger() {
		return logger;
	}

	public void setLogger(LoggerIF logger) {
		this.logger = logger;
	}

	public TracerIF getTracer() {
		return tracer;
	}

	public void setTracer(TracerIF tracer) {
		this.tracer = tracer;
	}

	private class JSPMConnectionObserver implements ConnectionObserverIF {
		/*
		 * (non-Javadoc)
		 * 
		 * @see com.sap.sdt.ucp.communication.ConnectionObserverIF#receive(java.lang
		 * .Object)
		 */
		public void receive(Object msg) {
			SDT.check(msg != null, "msg!= null");

			getTracer().entering(getClass(), "receive");

			// The connection is expected to deliver Strings; any other type fails this cast with a
			// ClassCastException.
			String received_msg = (String) msg;

			// Passwords are stripped before tracing, while the unfiltered text is what gets
			// parsed.
			getTracer().debug(this.getClass(), "Request received [{0}].", filter(received_msg));

			try {
				JSPMMsgIF received = JSPMMsgFactory.toJSPMMsg(received_msg);

				getLogger().info(getClass(), MSG_JSPM_UNATT_001, received.getType());

				notifyJSPMRequestListeners(received);

			} catch (JSPMMsgCreateException createException) {
				// A parse failure is logged and not rethrown, so the callback returns normally and
				// the connection stays open.
				CommunicationControllerException exception = new CommunicationControllerException(createException);
				getLogger().error(this.getClass(), exception);
			}

			getTracer().exiting(getClass());
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.sap.sdt.ucp.communication.ConnectionObserverIF#connectionClosed()
		 */
		public void connectionClosed() {
			getTracer().info(this.getClass(), "connectionClosed");

			// The same message id is logged at a different severity depending on whether the
			// client asked to disconnect.
			if (CommunicationController.this.isDisconnectRequested) {
				getLogger().info(this.getClass(), MSG_JSPM_UNATT_003);
			} else {
				getLogger().error(this.getClass(), MSG_JSPM_UNATT_003);
			}

			// Ends the wait loop in execute.
			setConnected(false);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.sap.sdt.ucp.communication.ConnectionObserverIF#connectionError(java
		 * .lang.Exception)
		 */
		public void connectionError(Exception exception) {
			// An error after a requested disconnect is only traced, not logged as an error.
			if (isDisconnectRequested) {
				getTracer().info(this.getClass(), MSG_JSPM_UNATT_004, exception.getMessage());
			} else {
				getLogger().error(this.getClass(), MSG_JSPM_UNATT_004, exception.getMessage());
			}

			setConnected(false);

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.sap.sdt.ucp.communication.ConnectionObserverIF#connectionOpened()
		 */
		public void connectionOpened() {
			getLogger().info(this.getClass(), MSG_JSPM_UNATT_005);
		}

		/**
		 * Filters the specified string so that no sensible data are send (eg passwords)
		 * 
		 * @param msg
		 * @return the message without the content of the password tags
		 */
		private String filter(String msg) {
			// Keeps each start tag and end tag but drops the text between them. Example:
			// "a<password>x</password>b" gives "a<password></password>b".
			StringBuffer stripped = null;
			int iStart = 0;
			int iContentStart = 0;
			int iContentEnd = 0;
			int i = 0;
			String startTag = "<password>";
			String endTag = "</password>";
			int tagLength = startTag.length();

			// the content between every startTag and its endTag is removed
			while ((i = msg.indexOf(startTag, iStart)) > -1) {
				// blank out
				if (stripped == null) {
					stripped = new StringBuffer(msg.length());
				}

				iContentStart = i + tagLength;
				if (iContentStart == -1) {
					return msg;
				}

				iContentEnd = msg.indexOf(endTag, iContentStart);
				// Example: "a<password>xyz" returns "a<password>".
				if (iContentEnd == -1) {
					// unterminated tag: drop everything after it
					stripped.append(msg.substring(iStart, iContentStart));
					return stripped.toString();
				}

				stripped.append(msg.substring(iStart, iContentStart));
				
				// Continuing from the end tag keeps that tag in the output and starts the next
				// search after the removed content.
				iStart = iContentEnd;
			}
			
			// A match always moves iStart to at least tagLength, so iStart is 0 only when no start
			// tag was found and stripped is still null.
			if (iStart == 0) {
				return msg;
			} else {
				stripped.append(msg.substring(iStart));
				return stripped.toString();
			}
		}
	}

}
