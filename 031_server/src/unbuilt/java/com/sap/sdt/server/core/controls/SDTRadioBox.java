/*
 * Groups radio buttons on the server and mirrors the group to client delegates. Each added
 * button's delegate is attached to the box's delegate. updateDelegate reattaches every button for
 * a given client, and deleteDelegate detaches and destroys their delegates. updateControl forwards
 * to each button so their selection states are read back together.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTRadioBoxIF;
import com.sap.sdt.engine.core.controls.SDTRadioButtonIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SDTRadioBox extends SDTCaptionComponent {
    public SDTRadioBox() {
        super(17);
        radioButtons = new ArrayList<SDTRadioButton>();
    }
    
    public void updateControl() {
        Iterator<SDTRadioButton> it = radioButtons.iterator(); 
        while(it.hasNext()) {
            SDTRadioButton radioButton = it.next();
            radioButton.updateControl();
        }
    }

    public void add(SDTRadioButton radioButton) { 
        radioButtons.add(radioButton);
        // Besides storing the button, its delegate is attached to the current box delegate right
        // away.
        delegate().add((SDTRadioButtonIF)radioButton.getDelegate());
    }
    
    public List<SDTRadioButton> getButtons() {
        // Returns the live list, so buttons added through it skip the delegate wiring done in add.
        return radioButtons; 
    }

    public void setCustomEnabled(boolean isCustomEnabled) {
        // Only stored; it reaches a client when updateDelegate runs, not the current delegate.
        this.isCustomEnabled = isCustomEnabled;
    }

    protected Class<?> getInterface() {
        return SDTRadioBoxIF.class;
    }
    
    protected SDTBaseIF createDelegate(ClientID cid) {
        // Before the delegate is created, the box's help item ID overwrites each button's own;
        // when the box has none, buttons keep theirs.
        String helpItem = getHelpItemID();
        if (helpItem != null) {
            Iterator<SDTRadioButton> it = radioButtons.iterator(); 
            while(it.hasNext()) {
                SDTRadioButton radioButton = it.next();
                radioButton.setHelpItemID(helpItem);
            }
        }
        return getFactory(cid).createRadioBox();
    }
    
    protected void updateDelegate(ClientID cid) {
        Iterator<SDTRadioButton> it = radioButtons.iterator(); 
        while(it.hasNext()) {
            SDTRadioButton radioButton = it.next();
            // Buttons are attached in the order they were added.
            delegate(cid).add((SDTRadioButtonIF)radioButton.getDelegate(cid));
        }
        delegate(cid).setCustomEnabled(isCustomEnabled);
        super.updateDelegate(cid);
    }
    
    protected void deleteDelegate(ClientID cid) {
        Iterator<SDTRadioButton> it = radioButtons.iterator(); 
        while(it.hasNext()) {
            SDTRadioButton radioButton = it.next();
            delegate(cid).remove((SDTRadioButtonIF)radioButton.getDelegate(cid));
            // Each button's client delegate is destroyed after it is removed from the box's
            // delegate, before the superclass cleanup.
            radioButton.destroyDelegate(cid);
        }
        super.deleteDelegate(cid);
    }

    private SDTRadioBoxIF delegate() {
        return (SDTRadioBoxIF)getDelegate();
    }
    
    private SDTRadioBoxIF delegate(ClientID cid) {
        return (SDTRadioBoxIF)getDelegate(cid);
    }
    
    private List<SDTRadioButton> radioButtons;
    private boolean isCustomEnabled = false;
}
