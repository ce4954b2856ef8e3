package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTDynamicControlIF;

/**
 * A Dynamic Control
 */
public final class SDTDynamicControl
    extends SDTComponent
{
// ----------------------------------------------------------------------------
//  Constructor
// ----------------------------------------------------------------------------
    /**
     * Public c'tor.
     *
     */
    public SDTDynamicControl()
    {
        super(23);
        // The control stretches vertically from construction on.
        setStretchableHeight(true);
    }

// ----------------------------------------------------------------------------
//  Public interface
// ----------------------------------------------------------------------------
    /**
     * Update the control stub.
     */
    public void updateControl()
    {
        // The static part is updated before the dynamic part. Either part may be absent.
        if (staticPart != null)
        {
            staticPart.updateControl();
        }
        if (dynamicPart != null)
        {
            dynamicPart.updateControl();
        }
    }
    
    /**
     * Validate the content of the control stub. This should
     * be done, while the control is still visible, so that
     * the user can be informed.
     *
     * @return True if the content of the control stub is valid.
     */
    public boolean validate()
    {
        // The && short-circuits. If the dynamic part is invalid, the static part is not validated
        // at all, so only the first failing part gets to inform the user.
        boolean isValid = true;
        
        if (dynamicPart != null)
        {
            isValid = isValid && dynamicPart.validate();
        }
        
        if (staticPart != null)
        {
            isValid = isValid && staticPart.validate();
        }
        
        return isValid;
    }
    
    /**
     * Set the orientation of the control stub.
     *
     * @param orientation  The orientation of the control stub.
     */
    public void setOrientation(int orientation)
    {
        // The orientation is kept for replay to later client delegates.
        this.orientation = orientation;
        delegate().setOrientation(orientation);
    }
    
    /**
     * Set the dynamic part of the delegate parent.
     *
     * @param dynamicPart  The control to set.
     */
    public void setDynamicPart(SDTControl dynamicPart)
    {
        // null is ignored, so a part cannot be cleared this way, and the previous part stays set.
        if (dynamicPart != null)
        {
            this.dynamicPart = dynamicPart;
            delegate().setDynamicPart((SDTControlIF)dynamicPart.getDelegate());
        }
    }
    
    /**
     * Set the static part of the delegate parent.
     *
     * @param staticPart  The control to set.
     */
    public void setStaticPart(SDTControl staticPart)
    {
        if (staticPart != null)
        {
            this.staticPart = staticPart;
            delegate().setStaticPart((SDTControlIF)staticPart.getDelegate());
        }
    }

    /**
     * Showing or hiding is only passed through and not recorded, so delegates created later do not
     * get it.
     */
    public void showDynamicPart()
    {
        delegate().showDynamicPart();
    }
    
    public void hideDynamicPart()
    {
        delegate().hideDynamicPart();
    }

    public SDTControl getDynamicPart()
    {
        return this.dynamicPart;
    }
    
    /**
     * Set the lock state of the control.
     *
     * @param isLocked  The new lock state.
     */
    public void setLocked(boolean isLocked)
    {
        // Only the two parts are locked. This control's own lock state is not passed to the base
        // class.
        if (this.staticPart != null)
        {
            this.staticPart.setLocked(isLocked);
        }

        if (this.getDynamicPart() != null)
        {
            this.dynamicPart.setLocked(isLocked);
        }
    }
    
    public SDTControl getStaticPart()
    {
        return this.staticPart;
    }
    
// ----------------------------------------------------------------------------
//  abstract implementations
// ----------------------------------------------------------------------------
        /**
     * Get the interface class of the delegate.
     *
     * @return The interface class of the delegate.
     */
    protected Class getInterface()
    {
        return SDTDynamicControlIF.class;
    }
    
    /**
     * Create the delegate.
     *
     * @return The delegate
     */
    protected SDTBaseIF createDelegate(ClientID cid)
    {
        return getFactory(cid).createDynamicControl();
    }

    /**
     * Update the delegate.
     */
    protected void updateDelegate(ClientID cid)
    {
        // The parts are attached before the orientation and before the base class update.
        if (staticPart != null)
        {
            delegate(cid).setStaticPart((SDTControlIF)staticPart.getDelegate(cid));
        }
        
        if (dynamicPart != null)
        {
            delegate(cid).setDynamicPart((SDTControlIF)dynamicPart.getDelegate(cid));
        }
        
        // The orientation is 0 unless setOrientation was called.
        delegate(cid).setOrientation(orientation);

        super.updateDelegate(cid);
    }

    /**
     * Delete the delegate.
     */
    protected void deleteDelegate(ClientID cid)
    {
        // The parts' delegates for this client are destroyed before the base class deletes this
        // control's delegate.
        if (staticPart != null)
        {
            staticPart.destroyDelegate(cid);
        }
        
        if (dynamicPart != null)
        {
            dynamicPart.destroyDelegate(cid);
        }
        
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
    private final SDTDynamicControlIF delegate()
    {
        return (SDTDynamicControlIF)getDelegate();
    }

        /**
     * Util method to get the delegate interface for one client.
     *
     * @return the delegate interface for the client.
     */
    private final SDTDynamicControlIF delegate(ClientID cid)
    {
        // The delegate held by this control is a container of per-client delegates.
        DelegateContainerIF cntr = (DelegateContainerIF)getDelegate();
        return (SDTDynamicControlIF)cntr.get(cid);
    }

// ----------------------------------------------------------------------------
//  private members for delegate stub
// ----------------------------------------------------------------------------
    private SDTControl dynamicPart = null;
    
    private SDTControl staticPart = null;
    
    private int orientation;

// ----------------------------------------------------------------------------
//  static members
// ----------------------------------------------------------------------------
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTDynamicControl.java#1 $";
}
