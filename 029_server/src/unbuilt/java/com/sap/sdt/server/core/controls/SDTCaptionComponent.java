package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTCaptionComponentIF;

/**
 * Super class for all controls with a caption and
 * and mnemonic character
 */
public abstract class SDTCaptionComponent  extends SDTComponent
{
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTCaptionComponent.java#1 $";

    /**
     * constructor to be used by subclasses
     *
     * @param type
     *   An integer containing the type of subclass
     */
    protected SDTCaptionComponent(
        final int type)
    {
        super(type);
    }

    /**
     * Set the caption and mnemonic character
     *
     * @param caption
     *        The String object containing the caption
     * @param mnemonic
     *        The char containing the mnemonic character
     */
    public void setCaption(
        final String caption,
        final char mnemonic)
    {
        this.caption = caption;
        this.mnemonic = mnemonic;

        // A caption that was never set reaches clients as null, together with the default mnemonic
        // '#'.
        delegate().setCaption(this.caption, this.mnemonic);
    }

    /**
     * Set the mnemonic index in the caption
     *
     * @param index
     *        The int containing the mnemonic index
     */
    public void setMnemonicIndex(
        final int index)
    {
        mnemonicIndex = index;

        // Only indexes of 0 or more are sent. A negative index is stored but does not clear an
        // index already sent to clients.
        if (mnemonicIndex > -1)
        {
            delegate().setMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * Set this object to be a required object
     *
     * @param required
     *        values:
     *        true if the object is required, false if not
     */
    public void setRequired(
        final boolean required)
    {
        this.required = required;

        delegate().setRequired(this.required);
    }

    /**
     * Get the caption
     * @return String
     *   The caption of the control as a String
     */
    public String getCaption()
    {
        return caption;
    }

    /**
     * Get the mnemonic character
     * @return char
     *   The mnemonic character of the control
     */
    public char getMnemonic()
    {
        return mnemonic;
    }

    @Override
    protected void updateDelegate(final ClientID cid)
    {
        // Replay order is caption, then mnemonic index, then required, then the superclass
        // properties.
        delegate(cid).setCaption(this.caption, this.mnemonic);
        if (mnemonicIndex > -1)
        {
            delegate(cid).setMnemonicIndex(mnemonicIndex);
        }
        delegate(cid).setRequired(this.required);
        super.updateDelegate(cid);
    }

    private SDTCaptionComponentIF delegate()
    {
        return (SDTCaptionComponentIF) getDelegate();
    }

    private final SDTCaptionComponentIF delegate(final ClientID cid)
    {
        final DelegateContainerIF cntr = (DelegateContainerIF) getDelegate();
        return (SDTCaptionComponentIF) cntr.get(cid);
    }

    protected String caption = null;

    /**
     * Default mnemonic, sent with the caption even if setCaption was never called.
     */
    private char mnemonic = '#';

    /**
     * Index of the mnemonic character in the caption;
     * -1 if not set
     */
    private int mnemonicIndex = -1;

    /**
     * States whether the input in an element is required input.
     * If true, the control is marked so that the user can see
     * that input is required.
     * Values:
     * - true: The element is a required input.
     * - false: The element is not a required input.
     */
    private boolean required = false;
}
