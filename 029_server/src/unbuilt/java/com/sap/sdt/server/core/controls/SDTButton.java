package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTButtonIF;

/**
 * <p>
 * SDTButton is the server-side interface for a button . </p>
 */
public final class SDTButton extends SDTActionSource
{
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTButton.java#1 $";

    /**
     * Constructor
     */
    public SDTButton()
    {
        super(6);
    }

    /**
     * Method not usable for this control
     */
    public void updateControl()
    {
        // Do nothing
    }

    /**
     * Set this object visible or not visible
     *
     * @param visible
     *        values:
     *        true if the object is visible, false if invisible
     */
    public void setVisible(
        final boolean visible)
    {
        this.visible = visible;

        // Sent to all existing client delegates; new clients receive the stored value in
        // updateDelegate.
        delegate().setVisible(this.visible);
    }

    @Override
    protected Class getInterface()
    {
        return SDTButtonIF.class;
    }

    @Override
    protected SDTBaseIF createDelegate(final ClientID cid)
    {
        return getFactory(cid).createButton();
    }

    @Override
    protected void updateDelegate(final ClientID cid)
    {
        // Sent even when the value was never set, so each new client starts with visible true.
        delegate(cid).setVisible(visible);
        super.updateDelegate(cid);
    }

    private final SDTButtonIF delegate()
    {
        return (SDTButtonIF) getDelegate();
    }

    private final SDTButtonIF delegate(final ClientID cid)
    {
        final DelegateContainerIF cntr = (DelegateContainerIF) getDelegate();
        return (SDTButtonIF) cntr.get(cid);
    }

    /**
     * Whether the button is visible
     */
    private boolean visible = true;
}
