package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTListenerIF;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * Server side implementation of a listener.
 */
public abstract class SDTListener extends SDTBase {

	// --- constructor ---

	/**
	 * Constructor.
	 */
	protected SDTListener() {
		super();
	}

	// --- implemented abstract methods from base class ---

	@Override
	protected void updateDelegate(final ClientID cid) {
		// propagate state to delegate of this interface
		delegate(cid).setTarget(this);
	}

	// --- correct delete semantics ---

	@Override
	protected void deleteDelegate(final ClientID cid) throws DeleteVetoedException {
		// A listener delegate can only be deleted for a client once no live target control still
		// holds a delegate for that client. Otherwise the delete is vetoed, and the exception
		// names the first such target.
		synchronized (targets) {
			expungeStaleEntries();

			// check for all targets that delegates for same client where already removed
			for (int i = 0; i < targets.size(); i++) {
				// get() returns null for a collected control, and such entries never cause a veto.
				SDTControl target = targets.get(i).get();

				if (target != null && target.hasDelegate(cid)) {
					throw new DeleteVetoedException(target, cid);
				}
			}
		}
	}

	// --- methods for remote calls ---

	@Override
	protected Object invokeSerializeCall(final ClientID cid) {
		return executeSerializeCall(cid);
	}

	@Override
	protected Object invokeInboundCall(final Method method, final Object[] args) throws Throwable {
		// A listener is only serialized, so any inbound or outbound call fails.
		throw new UnsupportedOperationException("No inbound method calls on SDTListener supported");
	}

	@Override
	protected void invokeOutboundCall(final Method method, final Object[] args) throws Throwable {
		throw new UnsupportedOperationException("No outbound method calls on SDTListener supported");
	}

	// --- private methods ---

	void addTarget(final SDTControl control) {
		synchronized (targets) {
			expungeStaleEntries();

			// add target and additional information to clean it up automatically
			targets.add(new WeakReference<SDTControl>(control, refQueue));
		}
	}

	void removeTarget(final SDTControl control) {
		synchronized (targets) {
			expungeStaleEntries();

			// remove the reference for given control
			for (int i = 0; i < targets.size(); i++) {
				// Controls are matched by identity, and only the first match is removed. A control
				// that was added twice needs two removals.
				if (control == targets.get(i).get()) {
					targets.remove(i);
					break;
				}
			}
		}
	}

	private void expungeStaleEntries() {
		// Callers hold the targets lock. Each queued reference is removed by identity, since
		// WeakReference does not override equals.
		for (Reference<? extends SDTControl> r; (r = refQueue.poll()) != null;) {
			targets.remove(r);
		}
	}

	private SDTListenerIF delegate(final ClientID cid) {
		return (SDTListenerIF) getDelegate(cid);
	}

	// --- special context: list of targets ---

	// weak references to the controls using this listener
	private Vector<WeakReference<SDTControl>> targets = new Vector<WeakReference<SDTControl>>();
	// used to clean up the target
	private ReferenceQueue<SDTControl> refQueue = new ReferenceQueue<SDTControl>();
}
