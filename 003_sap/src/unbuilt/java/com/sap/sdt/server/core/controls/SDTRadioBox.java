package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.SDTRadioBoxIF;
import com.sap.sdt.engine.core.controls.SDTRadioButtonIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class represents a SDTRadioBox, in other words, a number of mutually
 * excluding radio buttons.
 * 
 */

public class SDTRadioBox extends SDTCaptionComponent {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTRadioBox.java#2 $";

    /**
     * Returns an unique value, describing the type of control.
     * 
     * @return an unique value, describing the type of control
     */
    public int getType() {
        return 20;
    }

    /**
     * Adds a radio button to this radio box.
     */
    public void add(SDTRadioButton radioButton) {
        // The button's delegate is passed as returned by getDelegate, so it must exist whenever
        // this box has a delegate.
        radioButtons.add(radioButton);
        if (delegate != null)
            delegate().add((SDTRadioButtonIF) radioButton.getDelegate());
    }

    /**
     * Returns the radio buttons of this radio box.
     */
    public List getButtons() {
        // Returns the live list; changes made through it are not forwarded to the delegate.
        return radioButtons;
    }

    /**
     * Updates all radio buttons of this radio box.
     */
    public void updateControl() {
        // Lets each button take over its state from its delegate.
        Iterator it = radioButtons.iterator();
        while (it.hasNext()) {
            SDTRadioButton radioButton = (SDTRadioButton) it.next();
            radioButton.updateControl();
        }
    }

    /**
     * Creates the delegate for this control.
     */
    protected void createDelegate() {
        SDTControlFactoryIF factory = Configuration.getControlFactory();
        delegate = factory.createRadioBox();
        Iterator it = radioButtons.iterator();
        while (it.hasNext()) {
            SDTRadioButton rb = (SDTRadioButton) it.next();
            // Button delegates are attached in list order before the inherited setup.
            delegate().add((SDTRadioButtonIF) rb.getDelegate());
        }
        super.createDelegate();
    }

    /**
     * Deletes the radio buttons and the delegate for this control.
     */
    protected void deleteDelegate() {
        SDTControlFactoryIF factory = Configuration.getControlFactory();
        // Each button is deleted before the box's own delegate.
        Iterator it = radioButtons.iterator();
        while (it.hasNext()) {
            SDTRadioButton rb = (SDTRadioButton) it.next();
            rb.delete();
        }
        factory.delete(delegate);
    }

    /**
     * The delegate for this control as a SDTRadioBoxIF.
     */
    private final SDTRadioBoxIF delegate() {
        return (SDTRadioBoxIF) delegate;
    }

    /**
     * The list of radio buttons in this radio box.
     */
    private List radioButtons = new ArrayList();
}
