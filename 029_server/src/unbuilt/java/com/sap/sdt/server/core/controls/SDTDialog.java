package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTDialogIF;
import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.util.diag.JavaException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * A Dialog is a sub window. It can have only one component which is
 * located directly under the RootPane.
 */
public final class SDTDialog
    extends SDTRootPane
{
// ----------------------------------------------------------------------------
//  Constructor
// ----------------------------------------------------------------------------
    /**
     * Create a new instance.
     */
    public SDTDialog()
    {
        // The sources map holds one SourceListener per close action source. The default close
        // listener wraps no user listener, so closing still hides the dialog.
        super(1);
        
        sources = new HashMap();
        closeListener = new CloseListener(null);
    }

// ----------------------------------------------------------------------------
//  public interface
// ----------------------------------------------------------------------------
    /**
     * Set the parent of this container. Only some container types
     * are accepted as parent.
     *
     * @param parent The new parent of this container.
     */
    public void setParent(SDTContainer parent)
    {
        // A null parent is always accepted and detaches the dialog.
        if (parent == null)
        {
            super.setParent(parent);
        }
        else
        {
            // Only the listed container type codes may be a parent. Any other type throws
            // IllegalArgumentException naming the parent's class.
            switch (parent.getType())
            {
                case 0:
                case 1:
                case 10:
                case 11:
                case 22:
                    super.setParent(parent);
                    break;
                default:
                    throw new IllegalArgumentException("illegal parent type: "
                                                       + parent.getClass());
            }
        }
    }
 
    /**
     * Update the container and the contained controls
     */
    public void updateControl()
    {
        // Only the content is updated. Without content this does nothing.
        if (content != null)
        {
            content.updateControl();
        }
    }
     
    /**
     * Lock this control (disable if possible; otherwise make read only)
     * and all its Childs.
     *
     * @param isLocked  The lock state
     */
    public void setLocked(boolean isLocked)
    {
        // The content is locked before the dialog itself.
        if (this.content != null)
        {
            this.content.setLocked(isLocked);
        }
        super.setLocked(isLocked);
    }

    /**
     * Make the dialog modal or modeless.
     *
     * @param modal  true if the dialog has to be modal.
     */
    public void setModal(boolean modal)
    {
        // The flag is kept so that updateDelegate can replay it on delegates created later for
        // other clients.
        this.modal = modal;
        delegate().setModal(modal);
    }

    /**
     * Is the dialog modal?
     *
     * @return true if modal.
     */
    public boolean isModal()
    {
        return this.modal;
    }

    /**
     * Sets if the Dialog keeps the View locked, when the dialog is shown.
     */
    public void setKeepViewLocked(boolean keepViewLocked)
    {
        // Only stored here. hide() uses it as the lock state of the container after a modal dialog
        // closes.
        this.keepViewLocked = keepViewLocked;
    }
    
    /**
     * Set the content of this dialog.
     *
     * @param content  The content.
     */
    public void setContent(SDTControl content)
    {
        // Only SDTView content gets this dialog as parent. The content reaches the delegate only
        // when the dialog is shown (arm) or a client delegate is updated, not here.
        this.content = content;
        if (content instanceof SDTView)
        { 
            ((SDTView)content).setParent(this);
        }
    }
    
    /**
     * Add a source which closes the dialog. The dialog becomes an action
     * observer for this action source, and registers itself as a listener.
     *
     * @param source  The source
     *
     * @see ActionObserverIF
     */
    public void addCloseActionSource(SDTActionSource source)
    {
        // A duplicate source is ignored. This keeps its existing SourceListener and the listeners
        // saved in it.
        if (sources.containsKey(source))
        {
            return;
        }

        // create a listener for this source
        sources.put(source, new SourceListener());
    }

    /**
     * Remove an action source that closes the dialog.
     *
     * @param source  The action source.
     */
    public void removeCloseActionSource(SDTActionSource source)
    {
        // An unknown source is a no-op.
        if (!sources.containsKey(source))
        {
            return;
        }
        
        sources.remove(source);
    }
    
    /**
     * Set the close listener.
     */
    public void setCloseListener(SDTActionListener listener)
    {
        // Passing null drops the close listener altogether. No close listener is then set at the
        // delegate, and closing is no longer routed through hideDialog. Any non-null listener is
        // wrapped, so the dialog is hidden before it runs.
        closeListener = (listener != null
                         ? new CloseListener(listener) : null);
    }
    
    /**
     * Set the size of the dialog.
     *
     * @param width  The new width.
     * @param height  The new height.
     */
    public void setSize(int width, int height)
    {
        // The size is kept for replay to later client delegates. It is sent only if at least one
        // dimension is positive.
        this.width = width;
        this.height = height;
        setSize();
    }

    /**
     * Set whether the dialog should be resizable.
     *
     * @param resizable  The sizeable state.
     */
    public void setResizable(boolean resizable)
    {
        this.resizable = resizable;
        delegate().setResizable(resizable);
    }
    
// ----------------------------------------------------------------------------
//  internal methods
// ----------------------------------------------------------------------------

    /**
     * Show the dialog.
     */
    void show()
    {
        // The parent must be an SDTRootContainer when the dialog is shown. A modal dialog locks
        // the container before the dialog is armed.
        SDTRootContainer rC = getContainer();
        if (isModal())
        {
            rC.setLocked(true);
        }
        arm();
    }

    /**
     * Hide the dialog.
     */
    void hide()
    {
        // The content is updated first, so its state is read from the delegates before disarm
        // removes it.
        updateControl();
        SDTRootContainer rC = getContainer();
        if (isModal())
        {
            // A modal dialog leaves the container locked if keepViewLocked is set; otherwise the
            // container is unlocked.
            rC.setLocked(keepViewLocked);
        }
        disarm();
    }

    /**
     * Make the dialog visible on top.
     */
    void toFront()
    {
        delegate().toFront();
    }
    
// ----------------------------------------------------------------------------
//  implement abstract methods
// ----------------------------------------------------------------------------
    /**
     * Get the interface class of the delegate.
     *
     * @return The interface class of the delegate.
     */
    protected Class getInterface()
    {
        return SDTDialogIF.class;
    }
    
    /**
     * Create the delegate.
     *
     * @return The delegate
     */
    protected SDTBaseIF createDelegate(ClientID cid)
    {
        return getFactory(cid).createDialog();
    }

    /**
     * Update the delegate.
     */
    protected void updateDelegate(ClientID cid)
    {
        super.updateDelegate(cid);
        
        // The dialog's own settings, content, close listener and size are replayed onto the new
        // client's delegate after the base update.
        delegate(cid).setModal(modal);
        delegate(cid).setResizable(resizable);
        setContent(cid);
        setCloseListener(cid);
        setSize(cid);
    }

    /**
     * Delete the delegate.
     */
    protected void deleteDelegate(ClientID cid)
    {
        // Content and close listener are detached, and their delegates for this client destroyed,
        // before the base class deletes the dialog's own delegate.
        removeContent(cid);
        removeCloseListener(cid);
        
        super.deleteDelegate(cid);
    }

// ----------------------------------------------------------------------------
//  SourceListener
// ----------------------------------------------------------------------------

    /**
     * The source listener is the real listener for a registered source.
     * When an action on the source is performed, the saved listeners
     * of the original source are called and the dialog is hidden
     * from the container.
     */
    private class SourceListener
        extends SDTActionListener
        implements ActionObserverIF
    {
        /**
         * While the dialog is shown, this listener replaces the listeners of a close action
         * source. It hides the dialog first, then calls the saved listeners in order. A listener
         * that throws is logged, and the remaining ones still run.
         */
        public void actionPerformed(SDTActionEvent e)
        {
            SDTDialog.this.getContainer().hideDialog(SDTDialog.this);
            
            for (int i = 0; i < listeners.size(); i++)
            {
                try
                {
                    SDTActionListener aL = (SDTActionListener)listeners.get(i);
                    aL.actionPerformed(e);
                }
                catch (Throwable t)
                {
                    log.error(getClass(), new JavaException(t));
                }
            }
        }

        /**
         * As action observer, this keeps the saved list current when listeners are added to or
         * removed from the source while the dialog is shown.
         */
        public void listenerAdded(SDTActionListener listener)
        {
            add(listener);
        }

        public void listenerRemoved(SDTActionListener listener)
        {
            remove(listener);
        }

        private void add(SDTActionListener listener)
        {
            listeners.add(listener);
        }

        private void remove(SDTActionListener listener)
        {
            // Vector.remove drops only the first equal entry. Duplicates stay.
            listeners.remove(listener);
        }
        
        private List getListeners()
        {
            return listeners;
        }
        
        /**
         * The saved listeners
         */
        private Vector listeners = new Vector();
    }

// ----------------------------------------------------------------------------
//  CloseListener
// ----------------------------------------------------------------------------
    private class CloseListener
        extends SDTActionListener
    {
        /**
         * A null listener means closing only hides the dialog.
         */
        private CloseListener(SDTActionListener listener)
        {
            this.listener = listener;
        }
        
        public void actionPerformed(SDTActionEvent e)
        {
            // The dialog is hidden before the wrapped listener runs. An exception from that
            // listener is logged and not rethrown.
            SDTDialog.this.getContainer().hideDialog(SDTDialog.this);

            if (listener != null)
            {
                try
                {
                    listener.actionPerformed(e);
                }
                catch (Throwable t)
                {
                    log.error(getClass(), new JavaException(t));
                }
            }
        }
        
        private SDTActionListener listener = null;
    }
    
// ----------------------------------------------------------------------------
//  private methods
// ----------------------------------------------------------------------------
    /**
     * Arm the dialog. The hiding actions are registered,
     * the dialog content is registered and the close listener is
     * set.
     */
    private void arm()
    {
        // Order: content, then close action sources, then close listener. disarm() undoes them in
        // the same order.
        setContent();
        setCloseActionSources();
        setCloseListener();
    }

    /**
     * Disarm the dialog. The hiding actions are un-registered and
     * the dialog content is un-registered.
     */
    private void disarm()
    {
        removeContent();
        removeCloseActionSources();
        removeCloseListener();
    }
    
    /**
     * Register all regsitered sources.
     */
    private void setCloseActionSources()
    {
        // Every registered source is rewired each time the dialog is shown.
        Iterator it = sources.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry entry = (Map.Entry)it.next();
            SDTActionSource aS = (SDTActionSource)entry.getKey();
            SourceListener sL = (SourceListener)entry.getValue();

            setCloseActionSource(aS, sL);
        }
    }
    
    /**
     * Register one action source as dialog close trigger. If previously
     * a listener was registered, this listener is taken, saved and removed.
     */
    private void setCloseActionSource(SDTActionSource aS, SourceListener sL)
    {
        // The source's current listeners are moved into sL before sL is registered. Only sL then
        // receives the action, so the dialog is always hidden before those listeners run.
        SDTActionListener[] listeners = aS.getActionListeners();
        for (int i = 0; i < listeners.length; i++)
        {
            aS.removeActionListener(listeners[i]);
            sL.add(listeners[i]);
        }
        aS.addActionListener(sL);
        // With sL as observer, later listener changes on the source are passed to sL instead of
        // being lost while the dialog is shown.
        aS.setActionObserver(sL);
    }
    
    /**
     * Un-register all action sources as close trigger.
     */
    private void removeCloseActionSources()
    {
        Iterator it = sources.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry entry = (Map.Entry)it.next();
            SDTActionSource aS = (SDTActionSource)entry.getKey();
            SourceListener sL = (SourceListener)entry.getValue();

            removeCloseActionSource(aS, sL);
        }
    }

    /**
     * Unregister one action source as dialog close trigger. If previously
     * listeners have been saved, these listeners will be set again as
     * action listeners for the source.
     */
    private void removeCloseActionSource(SDTActionSource aS, SourceListener sL)
    {
        // The observer is removed before the saved listeners are put back, so those additions are
        // not reported back into sL.
        aS.removeActionObserver();
        aS.removeActionListener(sL);

        List listeners = sL.getListeners();
        // Saved listeners are re-added in their saved order.
        for (int i = 0; i < listeners.size(); i++)
        {
            SDTActionListener aL = (SDTActionListener)listeners.get(i);
            aS.addActionListener(aL);
        }
        listeners.clear();
    }
    
    /**
     * Set the content of the dialog.
     */
    private void setContent()
    {
        if (content != null)
        {
            // The content's delegate is attached only if content is set.
            delegate().setContent((SDTControlIF)content.getDelegate());
        }
    }

    /**
     * Set the content of the dialog at the delegate of
     * a specific client.
     */
    private void setContent(ClientID cid)
    {
        if (content != null)
        {
            delegate(cid).setContent((SDTControlIF)content.getDelegate(cid));
        }
    }
    
    /**
     * Remove the content of the dialog.
     */
    private void removeContent()
    {
        if (content != null)
        {
            // Unlike removeContent(ClientID), this keeps the content's delegate, so the content
            // can be attached again on the next show().
            delegate().removeContent((SDTControlIF)content.getDelegate());
        }
    }

    /**
     * Remove the content of the dialog.
     */
    private void removeContent(ClientID cid)
    {
        if (content != null)
        {
            delegate(cid)
                .removeContent((SDTControlIF)content.getDelegate(cid));
            // The content's delegate for this client is destroyed as well, since the client's
            // dialog delegate is going away.
            content.destroyDelegate(cid);
        }
    }

    /**
     * Set the close listener of the dialog.
     */
    private void setCloseListener()
    {
        if (closeListener != null)
        {
            SDTBaseIF l = closeListener.getDelegate();
            delegate().setCloseListener((SDTActionListenerIF)l);
        }
    }

    /**
     * Set the close listener of the delegate of a specific client.
     */
    private void setCloseListener(ClientID cid)
    {
        if (closeListener != null)
        {
            SDTBaseIF l = closeListener.getDelegate(cid);
            delegate(cid).setCloseListener((SDTActionListenerIF)l);
        }
    }

    /**
     * Remove the close listener of the dialog.
     */
    private void removeCloseListener()
    {
        if (closeListener != null)
        {
            // Unlike removeCloseListener(ClientID), this keeps the listener's delegate for the
            // next show().
            delegate().removeCloseListener();
        }
    }

    /**
     * Remove the close listener of the dialog.
     */
    private void removeCloseListener(ClientID cid)
    {
        if (closeListener != null)
        {
            delegate(cid).removeCloseListener();
            // The close listener's delegate for this client is destroyed along with the dialog
            // delegate.
            closeListener.destroyDelegate(cid);
        }
    }

    /**
     * Set the size of the dialog window at the delegate.
     */
    private void setSize()
    {
        // With the default 0 x 0 nothing is sent, and the delegate keeps its own size.
        // setSize(400, 0) is sent as 400 x 0.
        if ((width > 0) || (height > 0))
        { 
            delegate().setSize(width, height);
        }
    }

    /**
     * Set the size of the dialog window at the delegate
     * of a specific client.
     */
    private void setSize(ClientID cid)
    {
        if ((width > 0) || (height > 0))
        { 
            delegate(cid).setSize(width, height);
        }
    }

    /**
     * Get the container of the dialog.
     *
     * @return The container of the dialog.
     */
    private SDTRootContainer getContainer()
    {
        // The parent is cast, so a parent that is not an SDTRootContainer throws
        // ClassCastException here. Without a parent this returns null.
        return (SDTRootContainer)parent;
    }
 
// ----------------------------------------------------------------------------
//  getter for delegates
// ----------------------------------------------------------------------------
    /**
     * Util method to get the delegate interface.
     *
     * @return the delegate interface.
     */
    private final SDTDialogIF delegate()
    {
        return (SDTDialogIF)getDelegate();
    }

    /**
     * Util method to get the delegate interface for one client.
     *
     * @return the delegate interface for the client.
     */
    private final SDTDialogIF delegate(ClientID cid)
    {
        // The delegate held by this control is a container of per-client delegates. cid selects
        // one of them.
        DelegateContainerIF cntr = (DelegateContainerIF)getDelegate();
        return (SDTDialogIF)cntr.get(cid);
    }
// ----------------------------------------------------------------------------
//  private members
// ----------------------------------------------------------------------------
    private boolean modal = false;
    private boolean resizable = true;
    private SDTControl content = null;
    private SDTActionListener closeListener = null;
    /**
     * Width and height 0 mean no size has been set.
     */
    private int width = 0;
    private int height = 0;
    private boolean keepViewLocked = false;
    /**
     * Keys are the close action sources. Values are their listeners, which keep the source's
     * original listeners.
     */
    private Map<SDTActionSource, SourceListener> sources = null;

// ----------------------------------------------------------------------------
//  static members
// ----------------------------------------------------------------------------
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTDialog.java#1 $";
}
