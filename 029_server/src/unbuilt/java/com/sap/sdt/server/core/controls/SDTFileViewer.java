package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTFileViewerIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;

import java.util.ArrayList;
import java.util.List;

/**
 * A file viewer is able to display binary and text files.
 */
public class SDTFileViewer
    extends SDTView
{
// ----------------------------------------------------------------------------
//  add
// ----------------------------------------------------------------------------
    /**
     * Adding controls directly to a viewer is not supported.
     *
     * @param control Control to add.
     */
    public void add(SDTControl control)
    {
        // Always throws. The viewer shows documents through its renderer, not through child
        // controls.
        throw new RuntimeException("Do not add directly to a viewer!");
    }
    
// ----------------------------------------------------------------------------
//  setRenderer
// ----------------------------------------------------------------------------
    /**
     * Set the document type for the viewer.
     *
     * @param type  The type of the document that the viewer shall display.
     */
    public void setRenderer(int type)
    {
        // The type is kept for replay. The default -1 means no renderer was chosen.
        rendererType = type;
        delegate().setRenderer(type);
    }

// ----------------------------------------------------------------------------
//  addInternalListener
// ----------------------------------------------------------------------------
    /**
     * Add an internal listener which is called from the client control
     * if an internal event is triggered.
     */
    public void addInternalListener(SDTInternalListener listener)
    {
        // The listener is kept for replay to later client delegates and also registered with the
        // current delegate. Adding the same listener twice registers it twice.
        internalListeners.add(listener);
        delegate().addInternalListener((SDTInternalListenerIF)listener.getDelegate());
    }

// ----------------------------------------------------------------------------
//  setMenuBarVisible
// ----------------------------------------------------------------------------
    /**
     * Set if the menu bar is visible
     */
    public void setMenuBarVisible(boolean isVisible)
    {
        isMenuBarVisible = isVisible;
        delegate().setMenuBarVisible(isVisible);
    }

// ----------------------------------------------------------------------------
//  setToolBarVisible
// ----------------------------------------------------------------------------
    /**
     * Set if the tool bar is visible
     */
    public void setToolBarVisible(boolean isVisible)
    {
        isToolBarVisible = isVisible;
        delegate().setToolBarVisible(isVisible);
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
        return SDTFileViewerIF.class;
    }
    
    /**
     * Create the delegate.
     *
     * @return The delegate
     */
    protected SDTBaseIF createDelegate(ClientID cid)
    {
        return getFactory(cid).createFileViewer();
    }

    /**
     * Update the delegate.
     */
    protected void updateDelegate(ClientID cid)
    {
        // The viewer's own data is set before the base class update.
        setDelegateData(cid);
        super.updateDelegate(cid);
    }
    
    /**
     * Delete the delegate.
     */
    protected void deleteDelegate(ClientID cid)
    {
        // The listeners are detached before the base class deletes the viewer's delegate.
        deleteDelegateData(cid);
        super.deleteDelegate(cid);
    }

// ----------------------------------------------------------------------------
//  private getter for delegate stub
// ----------------------------------------------------------------------------
    /**
     * Util method to get the delegate interface.
     *
     * @return the delegate interface.
     */
    private final SDTFileViewerIF delegate()
    {
        return (SDTFileViewerIF)getDelegate();
    }

    /**
     * Util method to get the delegate interface for one client.
     *
     * @return the delegate interface for the client.
     */
    private final SDTFileViewerIF delegate(ClientID cid)
    {
        DelegateContainerIF cntr = (DelegateContainerIF)getDelegate();
        return (SDTFileViewerIF)cntr.get(cid);
    }

// ----------------------------------------------------------------------------
//  private setter / getter for delegate
// ----------------------------------------------------------------------------
    /**
     * Set the initial delegate data of a specific client.
     */
    private void setDelegateData(ClientID cid)
    {
        // At -1 no renderer is sent, and the delegate keeps its default.
        if (rendererType != -1)
        {
            delegate(cid).setRenderer(rendererType);
        }
        delegate(cid).setMenuBarVisible(isMenuBarVisible);
        delegate(cid).setToolBarVisible(isToolBarVisible);

        // Each listener's delegate for this client is attached, in registration order.
        for (int i = 0; i < internalListeners.size(); i++)
        {
            SDTInternalListener iL = (SDTInternalListener)internalListeners.get(i);
            delegate(cid).addInternalListener((SDTInternalListenerIF)iL.getDelegate(cid));
        }
    }

    /**
     * Clean up used delegate datas.
     */
    private void deleteDelegateData(ClientID cid)
    {
        for (int i = 0; i < internalListeners.size(); i++)
        {
            SDTInternalListener iL = (SDTInternalListener)internalListeners.get(i);
            // Each listener is detached from the viewer's delegate before its own delegate for
            // this client is destroyed.
            delegate(cid).removeInternalListener((SDTInternalListenerIF)iL.getDelegate(cid));
            iL.destroyDelegate(cid);
        }
    }

// ----------------------------------------------------------------------------
//  protected members
// ----------------------------------------------------------------------------
    /**
     * The renderer (document) type.
     */
    protected int rendererType = -1;

    /**
     * Is the menu bar currently visible
     */
    protected boolean isMenuBarVisible = true;

    /**
     * Is the tool bar currently visible
     */
    protected boolean isToolBarVisible = true;

    /**
     * The registered internal listeners.
     */
    protected List internalListeners = new ArrayList();

// ----------------------------------------------------------------------------
//  static members
// ----------------------------------------------------------------------------
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTFileViewer.java#1 $";
}
