/*
 * Maps SDT panel layout and border codes onto the Swing panel peer. Layout code 0 uses
 * AlignableLayout and marks the panel as resizing; codes 1 and 3 use a one-row grid. The gaps come
 * from GuiSettings. Border code 0 gives an empty border and 1 an etched one, while setBorderTitle
 * puts a titled etched border in place of any border.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTPanelIF;
import com.sap.sdt.gui.core.settings.GuiSettings;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * @version $Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiPanel.java#2 $
 */

public class GuiPanel extends GuiContainer implements SDTPanelIF {

    /* (Implementation for RCS)
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiPanel.java#2 $";

    /* (Implement com.sap.sdt.engine.core.controls.SDTPanelIF.setLayout)
     */
    public void setLayout( int layout ) {

        // Both gaps are read on every call, even when the code matches no case.
        int hgap = GuiSettings.getInstance().getInt( "layout.horizontal.gap" );
        int vgap = GuiSettings.getInstance().getInt( "layout.vertical.gap" );
    
        // Codes other than 0, 1 and 3, such as 2, leave the current layout unchanged.
        switch( layout ) {
            case 0: 
                
                peer().setLayout( new AlignableLayout( hgap, vgap ) );
                // The "resizing" client property is set only in this case, and no other case
                // clears it.
                peer().putClientProperty( "resizing", Boolean.TRUE );
                break;
            case 1:
                // Rows 1 and columns 0 put all children in one row, each cell getting equal width.
                peer().setLayout( new GridLayout( 1, 0, hgap, vgap ) );
                break;
            case 3:
                peer().setLayout( new GridLayout( 1, 0, hgap, vgap ) );
                break;
        }
    }

    /* (Implement com.sap.sdt.engine.core.controls.SDTPanelIF.setBorder)
     */
    public void setBorder( int border ) {
        // Border codes other than 0 and 1 leave the current border in place.
        switch( border ) {
            case 0:
                peer().setBorder( BorderFactory.createEmptyBorder(0,0,0,0) );
                break;
            case 1:
                peer().setBorder( BorderFactory.createEtchedBorder() );
                break;
        }
    }

    /* (Implement com.sap.sdt.engine.core.controls.SDTPanelIF.setBorderTitle )
     */
    public void setBorderTitle( String borderTitle ) {

        Border etchedB = BorderFactory.createEtchedBorder();
        Border titledB = BorderFactory.createTitledBorder( etchedB, borderTitle );
        // This replaces any border set earlier by setBorder.
        peer().setBorder( titledB );
    }
}
