/*
 * Runs one link of the command protocol. Commands are serialized to XML text and sent by a
 * SendWorker, and text arriving on the link is turned back into commands and queued on one of two
 * ExecWorkers. open needs commLink to be set first: it runs the subclass handshake directly with
 * send and receive, then starts the workers and registers this class as the link's observer.
 * Calls, events, creates and deletes go to execWorker, while responses and errors go to
 * cntlWorker, so an answer can be handled while execWorker is busy running a call. close stops
 * everything once and fails the pending calls.
 */
package com.sap.sdt.engine.core.communication;

import com.sap.sdt.util.net.CommLinkIF;
import com.sap.sdt.util.net.CommLinkObserverIF;
import com.sap.sdt.util.net.NetworkException;
import com.sap.sdt.util.serial.SerialAdmin;
import com.sap.sdt.util.serial.SerialException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.StringReader;

abstract class AbstractConnection extends AbstractCmdConsumer
	implements CommLinkObserverIF, EngineConstants, CmdConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/AbstractConnection.java#2 $";

	// ---------------------------------------------------------------------
	// class part
	// ---------------------------------------------------------------------

	// ---------------------------------------------------------------------
	// object part
	// ---------------------------------------------------------------------

	protected AbstractConnection() {
		// The workers are created here but started only in open, after the handshake has used the
		// link directly.
		sendWorker = new SendWorker("SendWorker");
		execWorker = new ExecWorker("ExecuteWorker");
		cntlWorker = new ExecWorker("EventWorker");

		execWorker.setConsumer(this);
		cntlWorker.setConsumer(this);
		isRunning = true;
	}

	public void msgReceived(String msg) {
		if( isRunning ) {
			CmdIF cmd = deserialize(msg);

			// For example, a command whose type is CMD_TYPE_INVOKE (3) queues on execWorker and
			// one of type CMD_TYPE_RESPONSE (4) queues on cntlWorker; the connect types 0 to 2
			// fall to the default, because the handshake reads them through receive.
			switch( cmd.getType() ) {
				case CMD_TYPE_INVOKE:
				case CMD_TYPE_EVENT:
				case CMD_TYPE_CREATE:
				case CMD_TYPE_DELETE:
					execWorker.put(cmd);
					break;
				case CMD_TYPE_RESPONSE:
				case CMD_TYPE_ERROR:
					cntlWorker.put(cmd);
					break;
				default:
					System.out.println("Unknown command");
			}
		}
	}

	void close() {
		// A second call does nothing, because the flag is cleared on the first.
		if( isRunning ) {
			isRunning = false;
			commLink.stop();

			sendWorker.terminate();
			execWorker.terminate();
			cntlWorker.terminate();

			// Storage is emptied after the workers are told to stop, so blocked callers get
			// ConnectionClosedException instead of waiting for an answer.
			emptyStorage();

			sendWorker = null;
			execWorker = null;
			cntlWorker = null;
			commLink   = null;
		}
	}

	/**
	 * A call over a closed link gets no answer: it ends at once, without a result, instead of
	 * waiting.
	 */
	public Object consumeAndWait(CmdInvoke cmd) throws Throwable {
		return isRunning ? super.consumeAndWait(cmd) : null;
	}

// -- Protected & Private ----------------------------------------------

	protected void handleCmd(CmdIF cmd) {
		if( isRunning ) {
			// The send worker gets text that is already serialized, so serialization runs on the
			// caller's thread.
			sendWorker.put(serialize(cmd));
		}
		else if( cmd instanceof CmdInvoke ) {
			// closed meanwhile: the call fails as those pending at the close
			((CmdInvoke) cmd).setException(new ConnectionClosedException());
		}
	}

	protected void open() throws ServiceException {
		// The handshake reads and writes the link directly, before the observer is registered, so
		// its messages never reach msgReceived.
		handshake();

		sendWorker.setCommLink(commLink);
		sendWorker.start();
		execWorker.start();
		cntlWorker.start();

		commLink.addObserver(this);
		// The link is started last, so messages only arrive once the workers are running.
		commLink.start();
	}

	protected abstract void handshake() throws ServiceException;

	protected void send(CmdIF cmd) throws ServiceException {
		try {
			// This sends on the caller's thread and bypasses the SendWorker.
			commLink.send(serialize(cmd));
		}
		catch(NetworkException nwE) {
			nwE.printStackTrace();
			// The network cause is printed but is not kept in the ServiceException.
			throw new ServiceException();
		}
	}

	protected CmdIF receive() throws ServiceException {
		try {
			return deserialize(commLink.receive());
		}
		catch(NetworkException nwE) {
			nwE.printStackTrace();
			throw new ServiceException();
		}
	}

	protected String serialize(CmdIF cmd) {
		String msg = null;
		try {
			XMLElementIF xml = SerialAdmin.serialize(cmd);
			msg = xml.toString();
		}
		catch(SerialException sE) {
			sE.printStackTrace();
			System.exit(1);
		}

		Configuration.getTracer().info(getClass(), "Sent: {0}", msg);

		return msg;
	}

	protected CmdIF deserialize(String msg) {
		// Every incoming message is traced before parsing, as serialize traces every outgoing one.
		Configuration.getTracer().info(getClass(), "Received: {0}", msg);

		Object obj = null;
		try {
			String xmlStr = null;
			StringReader reader = new StringReader(msg);
			XMLElementIF xml = XMLAdmin.createXMLElement(reader);
			obj = SerialAdmin.deserialize(xml);
		}
		catch(XMLException xmlE) {
			xmlE.printStackTrace();
			System.exit(1);
		}
		catch(SerialException sE) {
			sE.printStackTrace();
			System.exit(1);
		}

		return (CmdIF) obj;
	}

	protected boolean    isRunning  = false;
	protected CommLinkIF commLink   = null;
	protected SendWorker sendWorker = null;
	protected ExecWorker execWorker = null;
	protected ExecWorker cntlWorker = null;

}
