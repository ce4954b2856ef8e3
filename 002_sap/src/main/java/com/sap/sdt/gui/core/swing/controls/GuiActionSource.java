/*
 * Forwards the action command and tooltip to a Swing AbstractButton peer. Adding a listener takes
 * two steps: the GuiActionListener's Swing peer is attached to the button, and the
 * button-to-wrapper pair is recorded so events can name this wrapper as their source; removal
 * undoes both.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTActionSourceIF;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

/**
 * Helper class which maintains the relation between arbitrary wrappers and trigger controls
 * which are responsible for firing user actions.
 *
 */
public abstract class GuiActionSource extends GuiCaptionComponent
    implements SDTActionSourceIF
{
    //////////////////////////////////////////////////////////////////////////////////
    // constructor
    //

    protected GuiActionSource( JComponent comp )
    {
        super( comp );
    }

    //////////////////////////////////////////////////////////////////////////////////
    // implement SDTActionSourceIF
    //

    public void setActionCommand( String action )
    {
       peer().setActionCommand(action);
    }
    
    public String getActionCommand()
    {
       return peer().getActionCommand();
    }
    
    public void setToolTip(String toolTip)
    {
        peer().setToolTipText(toolTip);
    }
    
    public void addActionListener( SDTActionListenerIF listener )
    {
        // Only GuiActionListener is accepted; any other SDTActionListenerIF fails with
        // ClassCastException.
        GuiActionListener gL = ( GuiActionListener ) listener;
        this.peer().addActionListener( gL.peer() );
        // Without this pairing, Listener could not map e.getSource() back to this wrapper.
        gL.addSource( this.peer(), this );
    }

    public void removeActionListener( SDTActionListenerIF listener )
    {
        GuiActionListener gL = ( GuiActionListener ) listener;
        this.peer().removeActionListener( gL.peer() );
        gL.removeSource( this.peer() );
    }

    /**
     * Every accessor here goes through this cast, so subclasses must pass an AbstractButton to the
     * constructor even though it accepts any JComponent.
     */
    private final AbstractButton peer()
    {
        return ( AbstractButton ) this.peer;
    }
}
