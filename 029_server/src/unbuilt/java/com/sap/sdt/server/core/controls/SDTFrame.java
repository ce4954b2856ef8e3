package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientAdminIF;
import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTFrameIF;
import com.sap.sdt.engine.core.controls.SDTPerspectiveIF;
import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.core.admin.SDTServerAdmin;

/**
 * A Frame holds a perspective which may be shown. The perspective
 * within the frame has the frame as parent.
 */
public final class SDTFrame
    extends SDTRootPane
{
// ----------------------------------------------------------------------------
//  Constructor
// ----------------------------------------------------------------------------
    /**
     * Public init constructor.
     *
     * @param gui  The gui identifier of the frame.
     */
    public SDTFrame(ClientID gui)
    {
        super(0);
        
        // The close listener is bound to the client this frame was created for. Closing the frame
        // ends that client.
        this.cL = new CloseListener(gui);
        
        // create the delegate (by getting it)
        getDelegate(gui);
    }
    
// ----------------------------------------------------------------------------
//  Public interface
// ----------------------------------------------------------------------------
    /**
     * Set a perspective in the frame container.
     *
     * @param perspective The perspective to set
     */
    public void setPerspective(SDTPerspective perspective)
    {
        trc.entering(getClass(), "setPerspective", new Object[] {perspective});

        // The previous perspective is detached before being replaced. The new perspective must not
        // be null.
        if (this.perspective != null)
        {
            this.perspective.setParent(null);
        }
        
        this.perspective = perspective;
        perspective.setParent(this);
        delegate().setPerspective((SDTPerspectiveIF)perspective.getDelegate());

        trc.exiting(getClass());
    }
    
    /**
     * Show the frame.
     */
    public void show()
    {
        // Show, hide and size are only passed through and not recorded, so delegates created later
        // do not get them.
        delegate().show();
    }

    /**
     * Hide the frame.
     */
    public void hide()
    {
        delegate().hide();
    }
    
    /**
     * Set the size of the frame.
     *
     * @param width  The new width.
     * @param height  The new height.
     */
    public void setSize(int width, int height)
    {
        delegate().setSize(width, height);
    }
    
    /**
     * Set whether the menu bar of the frame is visible.
     */
    public void setMenuBarVisible(boolean visible)
    {
        // The flag is kept for replay to later client delegates.
        this.menuBarVisible = visible;
        delegate().setMenuBarVisible(this.menuBarVisible);
    }

// ----------------------------------------------------------------------------
//  abstract implementation
// ----------------------------------------------------------------------------
    /**
     * Get the interface class of the delegate.
     *
     * @return The interface class of the delegate.
     */
    protected Class getInterface()
    {
        return SDTFrameIF.class;
    }
    
    /**
     * Create the delegate.
     *
     * @return The delegate
     */
    protected SDTBaseIF createDelegate(ClientID gui)
    {
        trc.debug(getClass(), "Creating frame for " + gui);
        return getFactory(gui).createFrame(gui);
    }

    /**
     * Update the delegate.
     */
    protected void updateDelegate(ClientID gui)
    {
        // Close listener, menu bar and perspective are set before the base class update.
        delegate(gui).setCloseListener((SDTActionListenerIF)cL.getDelegate(gui));
        delegate(gui).setMenuBarVisible(this.menuBarVisible);

        if (this.perspective != null)
        {
            delegate(gui).setPerspective((SDTPerspectiveIF)perspective.getDelegate(gui));
        }

        super.updateDelegate(gui);
    }

    /**
     * Delete the delegate.
     */
    protected void deleteDelegate(ClientID gui)
    {
        // The close listener is detached, and its delegate for this client destroyed, before the
        // base class deletes the frame's delegate.
        delegate(gui).removeCloseListener();
        cL.destroyDelegate(gui);
        super.deleteDelegate(gui);
    }

// ----------------------------------------------------------------------------
//  CloseListener
// ----------------------------------------------------------------------------
    /**
     * Private close listener for this frame.
     */
    private class CloseListener
        extends SDTActionListener
    {
        private CloseListener(ClientID gui)
        {
            this.gui = gui;
        }
        
        public void actionPerformed(SDTActionEvent e)
        {
            // The client admin is looked up first, so exit() can still be called after the client
            // has been removed from the server admin.
            SDTServerAdmin sA = SDTServerAdmin.getInstance();
            ClientAdminIF cA = sA.getClientAdmin(gui);
            
            // remove client from admin
            sA.removeClient(gui);
        
            // exit the client admin
            cA.exit();
        }
        
        private ClientID gui = null;
    }
    
// ----------------------------------------------------------------------------
//  private stub methods
// ----------------------------------------------------------------------------
    /**
     * Util method to get the delegate interface.
     *
     * @return the delegate interface.
     */
    private final SDTFrameIF delegate()
    {
        return (SDTFrameIF)getDelegate();
    }
    
    /**
     * Util method to get the delegate interface for one client.
     *
     * @return the delegate interface for the client.
     */
    private final SDTFrameIF delegate(ClientID gui)
    {
        DelegateContainerIF cntr = (DelegateContainerIF)getDelegate();
        return (SDTFrameIF)cntr.get(gui);
    }
    
// ----------------------------------------------------------------------------
//  private members
// ----------------------------------------------------------------------------
    private CloseListener cL = null;

    private SDTPerspective perspective = null;
    
    private boolean menuBarVisible = true;
    
// ----------------------------------------------------------------------------
//  static members
// ----------------------------------------------------------------------------
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTFrame.java#1 $";
}
