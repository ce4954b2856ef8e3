package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.SDTStyledTextIF;

/**
 * This class is the server-side implementation of a styled text view.
 * 
 */

public class SDTStyledText extends SDTComponent {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTStyledText.java#2 $";

    /**
     * Returns an unique value, describing the type of control.
     * 
     * @return an unique value, describing the type of control
     */
    public int getType() {
        return 17;
    }

    /**
     * SDTStyledText constructor.
     */
    public SDTStyledText(boolean isScrollable) {
        // Fixed for the life of the control; it decides which factory method createDelegate uses.
        this.isScrollable = isScrollable;
    }

    /**
     * Sets the text in normal style.
     */
    public void setText(String text) {
        // Shorthand for the non-bold style.
        setText(text, false);
    }

    /**
     * Sets the text and whether it is bold.
     */
    public void setText(String text, boolean bold) {
        // Text and style are stored together so that createDelegate replays both.
        this.text = text;
        this.bold = bold;
        if (delegate != null)
            delegate().setText(text, bold);
    }

    /**
     * Sets whether the text is selectable.
     */
    public void setSelectable(boolean isSelectable) {
        selectable = isSelectable;
        if (delegate != null)
            delegate().setSelectable(selectable);
    }

    public void updateControl() {
    }

    /**
     * Creates the delegate for this control.
     */
    protected void createDelegate() {
        SDTControlFactoryIF factory = Configuration.getControlFactory();
        // The choice is made again each time a delegate is created.
        if (isScrollable)
            delegate = factory.createScrollableStyledText();
        else
            delegate = factory.createStyledText();
        // Replays the stored state; the text is still null if setText was never called.
        delegate().setSelectable(selectable);
        delegate().setText(text, bold);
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
     * The delegate for this control as a SDTStyledTextIF.
     */
    private final SDTStyledTextIF delegate() {
        return (SDTStyledTextIF) delegate;
    }

    /**
     * The text of this styled text.
     */
    private String text;

    /**
     * The flag indicating if the text of this styled text is selectable.
     */
    private boolean selectable = false;

    /**
     * The flag indicating whether the text of this styled text is bold or not.
     */
    private boolean bold = false;

    /**
     * The flag indicating if this styled text is scrollable.
     */
    private boolean isScrollable = false;
}
