package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.SDTItemListenerIF;
import com.sap.sdt.engine.core.controls.SDTRadioButtonIF;

/**
 * This class represents a SDTRadioButton.
 * 
 */
public class SDTRadioButton extends SDTCaptionComponent {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTRadioButton.java#2 $";

    /**
     * Returns an unique value, describing the type of control.
     * 
     * @return an unique value, describing the type of control
     */
    public int getType() {
        return 10;
    }

    /**
     * Sets the selection state.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
        if (delegate != null)
            delegate().setSelected(isSelected);
    }

    /**
     * Returns the selection state.
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Takes over the selection state from the delegate.
     */
    public void updateControl() {
        // Reads back from the delegate without a null check, so this must only run while the
        // delegate exists.
        isSelected = ((SDTRadioButtonIF) delegate).isSelected();
    }

    /**
     * Sets the item listener for this radio button.
     */
    public void addItemListener(SDTItemListener listener) {
        // Only one listener is kept; a later call replaces the one replayed by createDelegate. The
        // listener also records this button as a target.
        this.listener = listener;
        ((SDTItemListener) listener).addTarget(this);
        if (delegate != null) {
            SDTItemListenerIF l = (SDTItemListenerIF) ((SDTItemListener) listener).getDelegate();
            // Attached at once only if the delegate exists; otherwise createDelegate attaches it.
            delegate().addItemListener(l);
        }
    }

    /**
     * Creates the delegate for this control.
     */
    protected void createDelegate() {
        SDTControlFactoryIF factory = Configuration.getControlFactory();
        delegate = factory.createRadioButton();
        // Replays selection, the inherited enabled flag and the listener onto the new delegate
        // before the inherited setup runs.
        delegate().setSelected(isSelected);
        delegate().setEnabled(isEnabled);
        if (listener != null) {
            SDTItemListenerIF l = (SDTItemListenerIF) listener.getDelegate();
            delegate().addItemListener(l);
        }
        super.createDelegate();
    }

    /**
     * Deletes the delegate for this control.
     */
    protected void deleteDelegate() {
        SDTControlFactoryIF factory = Configuration.getControlFactory();
        factory.delete(delegate);
    }

    /**
     * The delegate for this control as a SDTRadioButtonIF.
     */
    private final SDTRadioButtonIF delegate() {
        return (SDTRadioButtonIF) delegate;
    }

    /**
     * The flag for the selection state.
     */
    private boolean isSelected = false;

    /**
     * The item listener for this radio button.
     */
    private SDTItemListener listener = null;
}
