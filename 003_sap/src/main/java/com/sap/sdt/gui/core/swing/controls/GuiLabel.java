/*
 * Makes a read-only, word-wrapping text area look like a label, using the UI manager's label
 * colours and the "label" font from GuiSettings. Text is passed straight to the area, and setBold
 * swaps between the plain and bold forms of that font.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTLabelIF;
import com.sap.sdt.gui.core.settings.GuiSettings;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * @version $Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiLabel.java#2 $
 */

class GuiLabel extends GuiComponent implements SDTLabelIF { 

    /* (Implementation for RCS)
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiLabel.java#2 $";

    // members
    private JTextArea label = null;
    
    // constructor
    GuiLabel() { 
        // The text area is handed up as the peer, and label is that same peer cast back to its
        // text-area type, so both fields refer to one component.
        super( new JTextArea() ); 
        label = (JTextArea)peer;

        // Word wrapping lets long label text break at word boundaries across lines instead of
        // running past the width.
        label.setLineWrap( true );
        label.setWrapStyleWord( true );
        
        // Disabling the area stops the user from editing or selecting the text, so it behaves like
        // a label rather than an input field.
        label.setEnabled( false );
        // With the area not opaque, the parent's background shows through it.
        label.setOpaque( false );
        label.setBackground( (Color)UIManager.get("Label.background") );
        label.setForeground( (Color)UIManager.get("Label.foreground") );
        // The disabled text colour is set to the normal label foreground, so the disabled area
        // doesn't draw its text greyed out.
        label.setDisabledTextColor( (Color)UIManager.get("Label.foreground") );
        label.setFont( GuiSettings.getInstance().getFont( "label" ) );
    }
   
    // methods
    public void setEnabled( boolean isEnabled ) { }

    public boolean validate() { return true; }


    /* (non-Javadoc)
     * @see com.sap.sdt.engine.core.controls.SDTLabelIF#setText(String)
     */
    public void setText(String text) {
        label.setText( text );
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.engine.core.controls.SDTLabelIF#setBold( boolean )
     */
    public void setBold( boolean bold ) {
        // The font is replaced only when the bold state actually changes; asking for the current
        // state does nothing.
        if ( label.getFont().isBold() != bold ) {
            // Starting from the configured label font each time means turning bold off restores
            // the base font exactly, instead of deriving it from the current bold one.
            Font font = GuiSettings.getInstance().getFont( "label" );
            if ( bold ) font = font.deriveFont( Font.BOLD );
            label.setFont( font );
        }
    }

}
