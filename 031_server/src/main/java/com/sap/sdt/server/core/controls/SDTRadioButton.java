/*
 * Server-side radio button that mirrors its selection state and one item listener onto client
 * delegates. Setters update the field and the current delegate at once. updateDelegate replays the
 * stored state to a given client's delegate. deleteDelegate detaches and destroys that client's
 * listener delegate before the superclass cleanup runs.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTItemListenerIF;
import com.sap.sdt.engine.core.controls.SDTRadioButtonIF;

public final class SDTRadioButton extends SDTCaptionComponent {
    public SDTRadioButton() {
        super(7);
    }
    
    public void updateControl() {
        // Pulls the selection back from the delegate, so after this call isSelected reports what
        // the client chose, not only the last setSelected value.
        isSelected = delegate().isSelected();
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
        delegate().setSelected(isSelected);
    }
    
    public boolean isSelected() {
        return this.isSelected;
    }
    
    public void addItemListener(SDTItemListener listener) {
        // Only one listener reference is kept; a later call replaces the one that updateDelegate
        // and deleteDelegate use for other clients.
        this.listener = listener;
        listener.addTarget(this);
        SDTItemListenerIF l = (SDTItemListenerIF)listener.getDelegate();
        delegate().addItemListener(l);
    }
    
    public void removeItemListener(SDTItemListener listener) {
        listener.removeTarget(this);
        SDTItemListenerIF l = (SDTItemListenerIF)listener.getDelegate();
        delegate().removeItemListener(l);
        // Cleared whichever listener was passed, so clients updated afterwards get no listener
        // wired.
        this.listener = null;
    }
    
    protected Class<?> getInterface() {
        return SDTRadioButtonIF.class;
    }
    
    protected SDTBaseIF createDelegate(ClientID cid) {
        return getFactory(cid).createRadioButton();
    }
    
    protected void updateDelegate(ClientID cid) {
        delegate(cid).setSelected(isSelected);
        delegate(cid).setEnabled(isEnabled);
        // A client whose delegate is built after addItemListener gets the listener attached here
        // as well.
        if (listener != null) {
            SDTItemListenerIF l = (SDTItemListenerIF)listener.getDelegate(cid);
            delegate(cid).addItemListener(l);
        }
        super.updateDelegate(cid);
    }

    protected void deleteDelegate(ClientID cid) {
        if (listener != null) {
            SDTItemListenerIF l = (SDTItemListenerIF)listener.getDelegate(cid);
            delegate(cid).removeItemListener(l);
            // The listener's delegate for this client is destroyed only after it has been removed
            // from the button's delegate, because the removal still needs it.
            listener.destroyDelegate(cid);
        }
        super.deleteDelegate(cid);
    }
    
    private SDTRadioButtonIF delegate() {
        return (SDTRadioButtonIF)getDelegate();
    }

    private SDTRadioButtonIF delegate(ClientID cid) {
        return (SDTRadioButtonIF)getDelegate(cid);
    }
    
    private boolean isSelected = false;
    private SDTItemListener listener = null;
}
