package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTActionSourceIF;

import java.util.Iterator;
import java.util.Vector;

/**
 * Baseclass for server controls that supports the concept of 'activation', eg, a button
 * click or menu item selection.
 */
public abstract class SDTActionSource extends SDTCaptionComponent implements ActionObserverIF {
    /**
     * RCS information.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTActionSource.java#1 $"; //$NON-NLS-1$

    /**
     * Creates an SDTActionSource type object with the given type.
     * @param type The control type.
     */
	protected SDTActionSource(int type) { 
        super(type);
        listeners = new Vector<SDTActionListener>();
        // By default this control is its own observer, so adding and removing listeners act
        // directly on it.
        observer = this;
    }

	/**
	 * Indicates that an action listener was added.
	 * @param listener The action listener.
	 */
	public void listenerAdded(SDTActionListener listener) {
		// The list accepts duplicates, so a listener added twice is kept and wired twice.
		listeners.add(listener);
		addListener(listener);
	}

	/**
	 * Indicates that an action listener was removed.
	 * @param listener The action listener.
	 */
	public void listenerRemoved(SDTActionListener listener) {
		// The delegate is detached before the list entry is removed. Only the first occurrence of
		// the listener is removed.
		removeListener(listener);
		listeners.remove(listener);
	}

    /**
     * The command string for the action. All clients receive the same action command. 
     * @param action
     *          The action to be issued.
     */
    public void setActionCommand(String action) {
        this.action = action;
        // The field keeps the command for delegates of clients that connect later.
        delegate().setActionCommand(action);
    }

    /**
     * Returns the action command.
     * @return The actions command.
     */
    public String getActionCommand() {
        return action;
    }

    /**
     * Sets the tool tip text. All clients receive the same tool tip text.
     * @param toolTip
     *          Tool tip text to be set.
     */
    public void setToolTip(String toolTip) {
        this.toolTip = toolTip;
        delegate().setToolTip(toolTip);
    }

    /**
     * Adds the specified action listener to receive action events from this control.
     * @param listener
     *          The specified action listener.
     */
    public void addActionListener(SDTActionListener listener) {
        // This goes through the observer. With a foreign observer, this control's list changes
        // only if that observer calls listenerAdded.
        fireListenerAdded(listener);
    }

    /**
     * Removes the specified action listener so that it will no longer receive action events
     * from this control.
     * @param listener
     *          The specified action listener.
     */
    public void removeActionListener(SDTActionListener listener) {
        fireListenerRemoved(listener);
    }

    /**
     * Returns the list of action listeners.
     * @return The list of action listeners.
     */
    public SDTActionListener[] getActionListeners() {
    	// This returns a copy; changing the array does not change the registered listeners.
    	SDTActionListener[] l = new SDTActionListener[listeners.size()];
        return listeners.toArray(l);
    }
	
	/**
	 * Sets the observer, which is to be informed if actions listeners are added or removed.
	 * @param observer The observer.
	 */
	public void setActionObserver(ActionObserverIF observer) {
		this.observer = observer;
	}
	
	/**
	 * Do not inform the given observer from now, when action listeners are added or removed.
	 */
	public void removeActionObserver() {
		// This restores the default, so this control again handles listener changes itself.
		observer = this;
	}

    /**
     * (Re-)initializes the delegate of the given client with the action command, the tool tip
     * and the action listeners.
     * @param cid
     *          The client identification.
     */
    protected void updateDelegate(ClientID cid) {
        delegate(cid).setActionCommand(action);
        delegate(cid).setToolTip(toolTip);
        // Every registered listener's delegate for this client is attached to this control's
        // delegate for that client.
        Iterator<SDTActionListener> it = listeners.iterator();
        while (it.hasNext()) {
        	SDTActionListener listener = it.next();
        	addListener(listener, cid);
        }
        super.updateDelegate(cid);
    }
    
    /**
     * Deletes the delegate for the given client and destroys the delegates of the action
     * listeners for that client.
     */
    protected void deleteDelegate(ClientID cid) {
        // Listeners are detached and their delegates for the client destroyed before this
        // control's own delegate is deleted by the superclass.
        Iterator<SDTActionListener> it = listeners.iterator();
        while (it.hasNext()) {
        	SDTActionListener listener = it.next();
			removeListener(listener, cid);
        	listener.destroyDelegate(cid);
        }
        super.deleteDelegate(cid);
    }
    
	/**
	 * Adds the given action listener to this control.
	 * @param listener The action listener.
	 */
	private void addListener(SDTActionListener listener) {
		// This registers this control as the listener's target and then attaches the listener's
		// delegate for the current client.
		listener.addTarget(this);
		SDTActionListenerIF l = (SDTActionListenerIF) listener.getDelegate();
        delegate().addActionListener(l);
	}
	
	/**
	 * Adds the given action listener to this control for the given client.
	 * @param listener The action listener.
	 */
	private void addListener(SDTActionListener listener, ClientID cid) {
		// The per-client variant leaves the listener's targets untouched and only wires the
		// delegates.
		SDTActionListenerIF l = (SDTActionListenerIF) listener.getDelegate(cid);
        delegate(cid).addActionListener(l);
	}
	
	/**
	 * Fires the adding of an action listener.
	 * @param listener The action listener.
	 */
	private void fireListenerAdded(SDTActionListener listener) {
		observer.listenerAdded(listener);
	}
	
	/**
	 * Removes the given action listener from this control.
	 * @param listener The action listener.
	 */
	private void removeListener(SDTActionListener listener) {
		// These steps undo addListener in reverse order: the delegate is detached first, then the
		// target is removed.
		SDTActionListenerIF l = (SDTActionListenerIF) listener.getDelegate();
		delegate().removeActionListener(l);
		listener.removeTarget(this);
	}

	/**
	 * Removes the given action listener from this control for the given client.
	 * @param listener The action listener.
	 */
	private void removeListener(SDTActionListener listener, ClientID cid) {
		SDTActionListenerIF l = (SDTActionListenerIF) listener.getDelegate(cid);
		delegate(cid).removeActionListener(l);
	}
	
	/**
	 * Fires the removing of an action listener.
	 * @param listener The action listener.
	 */
	private void fireListenerRemoved(SDTActionListener listener) {
		observer.listenerRemoved(listener);
	}
	
	/**
	 * Returns the delegate of the current client.
	 * @return The delegate.
	 */
	private SDTActionSourceIF delegate() {
		return (SDTActionSourceIF) getDelegate();
	}
	
	/**
	 * Returns the delegate of the given client.
	 * @param cid The client identification.
	 * @return The delegate.
	 */
	private SDTActionSourceIF delegate(ClientID cid) {
		return (SDTActionSourceIF) getDelegate(cid);
	}

	/**
	 * Command string of the action.
	 */
	protected String action = null;
	
	/**
	 * Tool tip text.
	 */
	protected String toolTip = null;
	
	/**
	 * List of action listeners.
	 */
	protected Vector<SDTActionListener> listeners = null;

	/**
	 * The observer
	 */
	protected ActionObserverIF observer = null;

}
