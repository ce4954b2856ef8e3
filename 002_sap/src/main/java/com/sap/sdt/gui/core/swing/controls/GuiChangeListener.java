package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.communication.CmdChangeEvent;
import com.sap.sdt.engine.core.communication.CmdConsumerIF;
import com.sap.sdt.engine.core.communication.CmdIF;
import com.sap.sdt.engine.core.communication.ProxyException;
import com.sap.sdt.engine.core.communication.ProxyID;
import com.sap.sdt.engine.core.communication.ProxyManager;
import com.sap.sdt.engine.core.controls.SDTChangeListenerIF;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.event.SDTChangeEvent;
import com.sap.sdt.engine.core.event.SDTEvent;
import com.sap.sdt.util.diag.DiagRuntimeException;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * GUI control: Change listener.
 * This control defines a GUI change listener.
 * All GUI toolkits have to implement this control to bridge transaction
 * and screen control.
 * 
 */
public class GuiChangeListener
	extends GuiListener
	implements SDTChangeListenerIF
{
    public static final String	RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiChangeListener.java#1 $";

	/**
	 *	Creates a screen-based SDT control.
	 *
	 */
	GuiChangeListener()
	{
		peer = new Listener(this);
	}

	/**
	 * This method will be called when a change listener is attached to a control.
	 * 
	 * @param event		the event object.
	 */
	public void stateChanged(SDTChangeEvent event)
	{
		// A non-null target sends the event to the local listener. Otherwise it goes out as a
		// remote command.
		if (target != null)		// Local
        {
			localEvent(event);
        }
		else					// Remote
        {
			remoteEvent(event);
        }
	}
	
	/**
	 * Implementation specific (toolkit dependent) part of the event listener.
	 * 
	 * @return		the listener object.
	 */
	public final ChangeListener peer()
	{
		return (ChangeListener) peer;
	}
	
	/**
	 * Processes a remote event into a command.
	 * This default implementation fires the event only through the appropriate
	 * virtual connection.
	 * 
	 * @param	seEvent		controls/toolkit event
	 */
	@Override
	protected void remoteEvent(SDTEvent seEvent)
	{
		ProxyID			invoker = null;
		try
		{
			// A proxy lookup failure becomes an unchecked DiagRuntimeException that keeps only the
			// message.
			invoker = ProxyManager.getProxy(this).getID();
		}
		catch (ProxyException p)
		{
			throw new DiagRuntimeException(p.getMessage());
		}

		CmdConsumerIF	consumer = ProxyManager.getConsumer(invoker);
		// Only SDTChangeEvent is accepted. Any other SDTEvent fails this cast.
		CmdIF			cmd = new CmdChangeEvent(invoker, (SDTChangeEvent) seEvent);

		consumer.consume(cmd);
	}

	/**
	 * Gets the local listener interface.
	 *
	 * @return	class of the local interface
	 */
	@Override
	protected final Class getLocalClass()
	{
		return SDTChangeListenerIF.class;
	}

	/**
	 * Gets the name of the expected remote control.
	 *
	 * @return	name of the control
	 */
	@Override
	protected final String getRemoteClass()
	{
		return "SDTChangeListener";
	}

	/**
	 * Gets the name of the method.
	 *
	 * @return	name of the method
	 */
	@Override
	protected final String getName()
	{
		// The name, getArgs and getLocalClass together describe
		// SDTChangeListenerIF.stateChanged(SDTChangeEvent) and must stay in step with it.
		return "stateChanged";
	}

	/**
	 * Gets the argument types of the method.
	 *
	 * @return	array of argument types
	 */
	@Override
	protected final Class[] getArgs()
	{
		// Returns the shared static array itself, so every instance sees any change made to it.
		return ARGS;
	}

	/**
	 * Implementation of change listener internals.
	 *
     */
	private class Listener implements ChangeListener 
	{
		/** 
		 * Initializes the change listener.
		 *
         */
		private Listener(GuiChangeListener listener) 
		{
			this.listener = listener;
        }

		/**
		 * This method will be called when a change listener is attached to a control.
		 * 
		 * @param event		the event object.
		 */
		public void stateChanged(ChangeEvent event) 
		{
			// Turns the Swing event into an SDT event whose source is the control found for the
			// Swing source.
			SDTControlIF	sdtControl = GuiChangeListener.this.getSource(event.getSource());
			SDTChangeEvent	sdtEvent = new SDTChangeEvent(sdtControl);
			listener.stateChanged(sdtEvent);
		}

		private GuiChangeListener	listener = null;
	}	

	private static final Class [] ARGS = { SDTChangeEvent.class };
}
