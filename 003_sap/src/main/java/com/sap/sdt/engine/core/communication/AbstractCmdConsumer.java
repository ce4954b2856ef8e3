/*
 * Keeps the calls that wait for an answer and hands every command to the subclass's handleCmd for
 * delivery. consumeAndWait stores a CmdInvoke under its CmdID, sends it and blocks on the
 * command's monitor. The receiving side fetches the call with getStoredCmd, which also removes it.
 * emptyStorage fails every stored call with ConnectionClosedException and wakes its waiter, so no
 * caller stays blocked after the link closes.
 */
package com.sap.sdt.engine.core.communication;

import com.sap.sdt.util.misc.Semaphore;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class AbstractCmdConsumer implements CmdConsumerIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/AbstractCmdConsumer.java#2 $";

	// ---------------------------------------------------------------------
	// class part
	// ---------------------------------------------------------------------

	// ---------------------------------------------------------------------
	// object part
	// ---------------------------------------------------------------------

	public AbstractCmdConsumer() {
		cmdStorage = new HashMap();
		mutex      = new Semaphore();
	}

	public Object consumeAndWait(CmdInvoke cmd) throws Throwable {
		// The command is stored before it is sent, so a fast reply already finds it by its id.
		storeCmd(cmd);

		// handleCmd runs while this thread holds the monitor, so a notifier that synchronizes on
		// the command, as emptyStorage does, cannot run until wait releases it; hasException
		// catches a call that already failed while being handed on.
		synchronized(cmd) {
			handleCmd(cmd);

			try {
				if( !cmd.hasException() ) {
					cmd.wait();
				}
			}
			catch(InterruptedException iE) {
				iE.printStackTrace();
				System.exit(1);
			}
		}

		if( cmd.hasException() ) {
			throw cmd.getException();
		}
		else {
			return cmd.getResult();
		}
	}

	public void consumeAndContinue(CmdIF cmd) {
		handleCmd(cmd);
	}

	/**
	 * A CmdInvoke waits for its response; an exception from the other side is thrown on,
	 * a checked one wrapped in an UndeclaredThrowableException. Other commands are sent
	 * without waiting.
	 */
	public void consume(CmdIF cmd) {
		if( cmd instanceof CmdInvoke ) {
			try {
				consumeAndWait((CmdInvoke) cmd);
			}
			catch(RuntimeException rE) {
				throw rE;
			}
			catch(Error e) {
				throw e;
			}
			catch(Throwable t) {
				throw new UndeclaredThrowableException(t);
			}
		}
		else {
			consumeAndContinue(cmd);
		}
	}

	public CmdInvoke getStoredCmd(CmdID cmdID) {
		mutex.down();
		// remove lets each stored call be fetched once; an unknown or already fetched id gives
		// null.
		CmdInvoke cmd = (CmdInvoke) cmdStorage.remove(cmdID);
		mutex.up();

		return cmd;
	}

// -- Protected & Private ----------------------------------------------

	protected abstract void handleCmd(CmdIF cmd);

	protected void storeCmd(CmdIF cmd) {
		mutex.down();
		// Entries are keyed by CmdID, whose equals accepts only other CmdIDs.
		cmdStorage.put(cmd.getID(), cmd);
		mutex.up();
	}

	protected void emptyStorage() {
		System.out.println("Emptying storage ...");

		mutex.down();
		Iterator it = cmdStorage.values().iterator();
		while( it.hasNext() ) {
			CmdInvoke cmd = (CmdInvoke) it.next();
			System.out.println("Removing command " + cmd.getID());

			// The exception is set before notify, so the waiter woken in consumeAndWait sees
			// hasException and throws it.
			cmd.setException(new ConnectionClosedException());
			synchronized(cmd) {
				cmd.notify();
			}
		}
		// The map is cleared after the loop, because removing entries while iterating over its
		// values would break the iterator.
		cmdStorage.clear();
		mutex.up();

		System.out.println("done.");
	}

	private Map cmdStorage = null;
	private Semaphore mutex = null;

}
