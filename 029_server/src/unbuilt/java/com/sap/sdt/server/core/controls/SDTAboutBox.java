package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTAboutBoxIF;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTButtonIF;

/**
 * <p>
 * SDTAboutBox is the server-side interface for a "pop-up-window",
 * which has the familiar "About..." functionality and consists of (at least)
 * the text, and a single button called "ok" or similar. In general, this button
 * triggers the termination of the "about box" presentation. </p>
 */
public final class SDTAboutBox  extends SDTComponent
{
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTAboutBox.java#1 $";

    /**
     * Constructor
     */
    public SDTAboutBox()
    {
        super(30);
    }

    /**
     * Not usable for this control
     */
    @Override
    public void updateControl()
    {
        // Do nothing
    }

    /**
     * Sets the string to be displayed as the about text
     *
     * @param text
     *   The String containing the text to display
     */
    public void setAboutInfo(
        final String text)
    {
        this.text = text;

        // delegate() is the dynamic proxy, so the text is sent to every client delegate that
        // exists; later clients get it from updateDelegate.
        delegate().setAboutInfo(this.text);
    }

    /**
     * Sets the <CODE>close</CODE> button for this
     * object.
     *
     * @param button
     *        The <CODE>button</CODE> value to be set
     */
    public void setCloseButton(
        final SDTButton button)
    {
        closeButton = button;
        // The button must not be null. Its proxy is passed, and SDTBase.replace swaps it for that
        // client's own button delegate.
        delegate().setCloseButton((SDTButtonIF) closeButton.getDelegate());
    }

    @Override
    protected Class getInterface()
    {
        return SDTAboutBoxIF.class;
    }

    @Override
    protected SDTBaseIF createDelegate(final ClientID cid)
    {
        return getFactory(cid).createAboutBox();
    }

    @Override
    protected void updateDelegate(final ClientID cid)
    {
        delegate(cid).setAboutInfo(text);
        // setCloseButton must have been called before any client delegate is created.
        // getDelegate(cid) creates the button's delegate for this client if it is missing.
        delegate(cid).setCloseButton((SDTButtonIF) closeButton.getDelegate(cid));
        super.updateDelegate(cid);
    }

    @Override
    protected void deleteDelegate(ClientID cid)
    {
        // The button's delegate for this client is destroyed first, then the about box's own
        // delegate.
        closeButton.destroyDelegate(cid);
        super.deleteDelegate(cid);
    }

    private final SDTAboutBoxIF delegate()
    {
        return (SDTAboutBoxIF) getDelegate();
    }

    private final SDTAboutBoxIF delegate(final ClientID cid)
    {
        final DelegateContainerIF cntr = (DelegateContainerIF) getDelegate();
        return (SDTAboutBoxIF) cntr.get(cid);
    }

    private String text;

    private SDTButton closeButton;
}
