package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTListenerIF;
import com.sap.sdt.engine.core.event.SDTEvent;
import com.sap.sdt.util.diag.DiagRuntimeException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Map;

/**
 * GUI listener wrapper. Handles target and peer listener.
 * 
 */
abstract class GuiListener extends GuiBase implements SDTListenerIF {

	/**
	 * RCS revision
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiListener.java#1 $";

	/**
	 * Common remote package name.
	 */
	protected static final String PKG = "com.sap.sdt.server.core.controls.";

	/**
	 * Constructor.
	 */
	protected GuiListener() {
		// Maps each Swing component to its SDT wrapper, so events report the wrapper as their
		// source.
		sources = new HashMap<Object, SDTControlIF>();
	}

	/*
	 * @see
	 * com.sap.sdt.engine.core.controls.SDTListenerIF#setTarget(java.lang.Object)
	 */
	public void setTarget(Object target) {
		this.target = target;
	}

	/**
	 * Remote event dispatching.
	 * 
	 * @param event
	 */
	protected abstract void remoteEvent(SDTEvent event);

	/**
	 * Returns the class of the listener to handle the event.
	 * 
	 * @return Class
	 */
	protected abstract Class getLocalClass();

	/**
	 * Returns the name of the remote listener class relative to
	 * {@link #PKG}.
	 * @return String
	 */
	protected abstract String getRemoteClass();

	/**
	 * Returns the name of the listener method.
	 * 
	 * @return String
	 */
	protected abstract String getName();

	/**
	 * Returns the arguments of the listener method.
	 * 
	 * @return Class[]
	 */
	protected abstract Class[] getArgs();

	/**
	 * Adds a source to the list of sources.
	 * 
	 * @param obj
	 * @param source
	 */
	protected final void addSource(Object obj, SDTControlIF source) {
		sources.put(obj, source);
	}

	/**
	 * Removes a source from the list of sources.
	 * 
	 * @param obj
	 */
	protected final void removeSource(Object obj) {
		sources.remove(obj);
	}

	/**
	 * Returns the source mapped to the given object.
	 * 
	 * @param obj
	 * @return SDTControlIF
	 */
	protected final SDTControlIF getSource(Object obj) {
		return (SDTControlIF) sources.get(obj);
	}

	/**
	 * Local event dispatching.
	 * 
	 * @param event
	 */
	protected final void localEvent(SDTEvent event) {
		try {
			// The method is looked up on the interface or on the remote class, never on the
			// target's own class. The target must be an instance of that class, or invoke throws
			// an unchecked IllegalArgumentException.
			if (target instanceof SDTListenerIF) {
				// local target
				getLocalMethod().invoke(target, new Object[] { event });
			} else {
				// remote target
				getRemoteMethod().invoke(target, new Object[] { event });
			}
		} catch (IllegalAccessException iaE) {
			throw new DiagRuntimeException(iaE.getMessage());
		} catch (InvocationTargetException itE) {
			// An exception thrown by the listener is rethrown carrying only that exception's
			// message.
			throw new DiagRuntimeException(itE.getTargetException().getMessage());
		}
	}

	/**
	 * Returns the local method equivalent to this listener.
	 * 
	 * @return Method
	 */
	protected final Method getLocalMethod() {
		return getMethod(getLocalClass());
	}

	/**
	 * Returns the remote method equivalent to this listener.
	 * 
	 * @return Method
	 */
	protected final Method getRemoteMethod() {
		try {
			// Example: PKG plus "SDTItemListener" gives
			// "com.sap.sdt.server.core.controls.SDTItemListener". The class and method are looked
			// up again on every event.
			return getMethod(Class.forName(PKG + getRemoteClass()));
		} catch (ClassNotFoundException cnfE) {
			throw new DiagRuntimeException(cnfE.getMessage());
		}
	}

	/**
	 * Returns the Swing peer.
	 * 
	 * @return EventListener
	 */
	EventListener getPeer() {
		return peer;
	}

	/**
	 * Returns the method of the given class with the listener method name and
	 * arguments.
	 * 
	 * @param cls
	 * @return Method
	 */
	private Method getMethod(Class cls) {
		try {
			// getMethod finds public methods only, including inherited ones.
			return cls.getMethod(getName(), getArgs());
		} catch (NoSuchMethodException nsmE) {
			throw new DiagRuntimeException(nsmE.getMessage());
		}
	}

	/*
	 * members
	 */
	protected EventListener peer = null;
	protected Map sources = null;
	protected Object target = null;
}
