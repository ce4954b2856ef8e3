package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTActionSourceIF;

import java.util.Iterator;
import java.util.Vector;

/**
 * Super class for all action-events
 * source controls
 */
public abstract class SDTActionSource  extends SDTCaptionComponent
    implements ActionObserverIF
{
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTActionSource.java#1 $";

    /**
     * Constructor to be used by all sub classes
     *
     * @param type
     *   An integer containing the type of subclass
     */
    protected SDTActionSource(
        final int type)
    {
        super(type);
        // The list keeps every listener so it can be replayed onto client delegates created later.
        listeners = new Vector<SDTActionListener>();
        // By default this object is its own observer, so add and remove calls come back to
        // listenerAdded and listenerRemoved here.
        observer = this;
    }

    /**
     * Register a listener with this object
     *
     * @param listener
     *        The SDTActionListener object to be added
     */
    @Override
    public void listenerAdded(
        final SDTActionListener listener)
    {
        // Vector allows duplicates, so adding the same listener twice records it twice and
        // registers it twice.
        listeners.add(listener);
        addListener(listener);
    }

    /**
     * Remove this listener
     *
     * @param listener
     *        The SDTActionListener object to be deleted
     */
    public void listenerRemoved(
        final SDTActionListener listener)
    {
        removeListener(listener);
        // Deregister from the delegates before dropping the entry. Vector.remove drops only the
        // first occurrence of a duplicate.
        listeners.remove(listener);
    }

    /**
     * Assigns a string containing a unique identifier for this object.  This
     * identifier may be used to identify this object to SDTActionListener
     * objects.
     *
     * @param action
     *        The String object to be assigned
     */
    public void setActionCommand(
        final String action)
    {
        this.action = action;
        delegate().setActionCommand(action);
    }

    /**
     * Retrieves the unique action identifier of this object
     *
     * @return String
     *     The action of this object as a String
     */
    public String getActionCommand()
    {
        return action;
    }

    /**
     * Assigns a tooltip text to this object
     *
     * @param toolTip
     *        The String object containing the tooltip
     */
    public void setToolTip(
        final String toolTip)
    {
        this.toolTip = toolTip;
        delegate().setToolTip(toolTip);
    }

    /**
     * Add a SDTActionListener object to this object.
     *
     * @param listener
     *        The SDTActionListener object to be added
     */
    public void addActionListener(
        final SDTActionListener listener)
    {
        // Goes through the observer. The listener is stored here only if that observer calls
        // listenerAdded on this object.
        fireListenerAdded(listener);
    }

    /**
     * Remove a SDTActionListener object from this object.
     *
     * @param listener
     *        The SDTActionListener object to be removed
     */
    public void removeActionListener(
        final SDTActionListener listener)
    {
        fireListenerRemoved(listener);
    }

    /**
     * Get the list of SDTActionListeners registered to this object
     *
     * @return SDTActionListener[]
     *     The array of SDTActionListeners to be returned
     */
    public SDTActionListener[] getActionListeners()
    {
        final SDTActionListener[] l =
            new SDTActionListener[listeners.size()];
        // Returns a new array, so changes to it do not affect the registered listeners.
        return (SDTActionListener[]) listeners.toArray(l);
    }

    /**
     * Set the observer for this instance
     * @param observer
     *        the observer notified when listeners are added or removed
     */
    public void setActionObserver(
        final ActionObserverIF observer)
    {
        // The observer must not be null, or every add and remove call throws NullPointerException.
        this.observer = observer;
    }

    /**
     * Resets the observer for this instance to the default observer
     */
    public void removeActionObserver()
    {
        observer = this;
    }

    @Override
    protected void updateDelegate(final ClientID cid)
    {
        delegate(cid).setActionCommand(action);
        delegate(cid).setToolTip(toolTip);
        final java.util.Iterator it = listeners.iterator();
        // Every recorded listener is registered on the new client's delegate. getDelegate(cid)
        // creates the listener's client delegate if it is missing.
        while (it.hasNext())
        {
            final SDTActionListener listener = (SDTActionListener) it.next();
            addListener(listener, cid);
        }
        // Own properties are sent before the superclass's ones.
        super.updateDelegate(cid);
    }

    @Override
    protected void deleteDelegate(final ClientID cid)
    {
        final java.util.Iterator it = listeners.iterator();
        while (it.hasNext())
        {
            final SDTActionListener listener = (SDTActionListener) it.next();
            removeListener(listener, cid);
            // Deregister first, then release the listener's delegate for this client.
            listener.destroyDelegate(cid);
        }
        super.deleteDelegate(cid);
    }

    private void addListener(
        final SDTActionListener listener)
    {
        // The target is set before the delegate registration; removeListener undoes the two steps
        // in reverse order.
        listener.addTarget(this);
        final SDTActionListenerIF l =
            (SDTActionListenerIF) listener.getDelegate();
        delegate().addActionListener(l);
    }

    private void addListener(
        final SDTActionListener listener,
        final ClientID cid)
    {
        final SDTActionListenerIF l =
            (SDTActionListenerIF) listener.getDelegate(cid);
        delegate(cid).addActionListener(l);
    }

    private void fireListenerAdded(
        final SDTActionListener listener)
    {
        observer.listenerAdded(listener);
    }

    private void removeListener(
        final SDTActionListener listener)
    {
        final SDTActionListenerIF l =
            (SDTActionListenerIF) listener.getDelegate();
        delegate().removeActionListener(l);
        listener.removeTarget(this);
    }

    private void removeListener(
        final SDTActionListener listener,
        final ClientID cid)
    {
        final SDTActionListenerIF l =
            (SDTActionListenerIF) listener.getDelegate(cid);
        delegate(cid).removeActionListener(l);
    }

    private void fireListenerRemoved(
        final SDTActionListener listener)
    {
        observer.listenerRemoved(listener);
    }

    private final SDTActionSourceIF delegate()
    {
        return (SDTActionSourceIF) getDelegate();
    }

    private final SDTActionSourceIF delegate(final ClientID cid)
    {
        final DelegateContainerIF cntr = (DelegateContainerIF) getDelegate();
        return (SDTActionSourceIF) cntr.get(cid);
    }

    protected String action = null;

    protected String toolTip = null;

    protected Vector listeners = null;

    protected ActionObserverIF observer = null;
}
