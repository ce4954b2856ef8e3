/*
 * Turns Swing item events into SDT item events and sends each one on by one of two routes. Either
 * it goes to a target, found by reflection, or, when no target is set, it is wrapped as a command
 * for the proxy consumer. The inner Listener receives the ItemEvent and looks up the SDT control
 * registered for the Swing source. It then builds an SDTItemEvent flagged true for selected or
 * false for deselected, and itemStateChanged picks the route. The four final getters give
 * GuiListener the interface, remote class name, method name and argument types it needs to look up
 * the method to call.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.communication.CmdConsumerIF;
import com.sap.sdt.engine.core.communication.CmdIF;
import com.sap.sdt.engine.core.communication.CmdItemEvent;
import com.sap.sdt.engine.core.communication.ProxyException;
import com.sap.sdt.engine.core.communication.ProxyID;
import com.sap.sdt.engine.core.communication.ProxyManager;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTItemListenerIF;
import com.sap.sdt.engine.core.event.SDTEvent;
import com.sap.sdt.engine.core.event.SDTItemEvent;
import com.sap.sdt.util.diag.DiagRuntimeException;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * ItemEvent wrapper.
 * 
 */
public class GuiItemListener extends GuiListener implements SDTItemListenerIF {

	/**
	 * RCS revision
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiItemListener.java#1 $";

	/**
	 * Constructor.
	 */
	GuiItemListener() {
		// peer() casts this field back to ItemListener, so it must hold this Listener, which keeps
		// a back reference for forwarding.
		peer = new Listener(this);
	}

	/*
	 * @see
	 * com.sap.sdt.engine.core.controls.SDTItemListenerIF#itemStateChanged(com.
	 * sap.sdt.engine.core.event.SDTItemEvent)
	 */
	public void itemStateChanged(SDTItemEvent event) {
		// Any non-null target, local or remote, goes through localEvent; only a null target makes
		// the event a command.
		if (target != null) {
			localEvent(event);
		} else {
			remoteEvent(event);
		}
	}

	/**
	 * Returns the ItemListener peer.
	 * 
	 * @return ItemListener
	 */
	public ItemListener peer() {
		return (ItemListener) peer;
	}

	/*
	 * @see com.sap.sdt.gui.core.swing.controls.GuiListener#remoteEvent(com.sap.sdt.engine.core.event.SDTEvent)
	 */
	protected void remoteEvent(SDTEvent event) {
		ProxyID invoker = null;
		try {
			// The proxy ID of this listener names both the invoker inside the command and the
			// consumer that receives it; a ProxyException is rethrown unchecked with its message
			// only.
			invoker = ProxyManager.getProxy(this).getID();
		} catch (ProxyException pE) {
			throw new DiagRuntimeException(pE.getMessage());
		}
		CmdConsumerIF consumer = ProxyManager.getConsumer(invoker);
		// The cast requires every event reaching this route to be an SDTItemEvent.
		CmdIF cmd = new CmdItemEvent(invoker, (SDTItemEvent) event);
		consumer.consume(cmd);
	}

	/*
	 * @see
	 * com.sap.sdt.gui.core.swing.controls.GuiListener#getLocalClass()
	 */
	protected final Class getLocalClass() {
		return SDTItemListenerIF.class;
	}

	/*
	 * @see
	 * com.sap.sdt.gui.core.swing.controls.GuiListener#getRemoteClass()
	 */
	protected final String getRemoteClass() {
		return "SDTItemListener";
	}

	/*
	 * @see
	 * com.sap.sdt.gui.core.swing.controls.GuiListener#getName()
	 */
	protected final String getName() {
		return "itemStateChanged";
	}

	/*
	 * @see
	 * com.sap.sdt.gui.core.swing.controls.GuiListener#getArgs()
	 */
	protected final Class[] getArgs() {
		return ARGS;
	}

	/**
	 * Swing peer.
	 * 
	 */
	private class Listener implements ItemListener {

		/**
		 * Constructor.
		 * 
		 * @param listener
		 */
		private Listener(GuiItemListener listener) {
			this.listener = listener;
		}

		/*
		 * @see
		 * java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
		 */
		public void itemStateChanged(ItemEvent event) {
			// getSource yields null for a Swing source never registered through addSource, so the
			// SDT event then carries a null source.
			SDTControlIF source = getSource(event.getSource());
			SDTItemEvent iE = null;
			// Only SELECTED and DESELECTED build an event; any other state change leaves iE null,
			// and that null is passed on.
			switch (event.getStateChange()) {
			case ItemEvent.SELECTED:
				iE = new SDTItemEvent(source, true);
				break;
			case ItemEvent.DESELECTED:
				iE = new SDTItemEvent(source, false);
				break;
			}
			listener.itemStateChanged(iE);
		}

		private GuiItemListener listener = null;
	}

	/**
	 * Matches the single SDTItemEvent parameter of itemStateChanged, so getMethod finds it on the
	 * local interface or the remote class.
	 */
	private static final Class[] ARGS = { SDTItemEvent.class };
}
