package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTComponentIF;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * GUI control: Component.
 * Abstract base class of all visual controls.
 * 
 */
public abstract class GuiComponent
	extends GuiControl
	implements SDTComponentIF
{
    public static final String	RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiComponent.java#1 $";

	/**
	 * Creates an invisible screen-based SDT.
	 * 
	 * @param peer	assisting Swing component
	 */
	public GuiComponent(JComponent peer)
	{
		super(peer);
	}

	/**
	 * Highlights the control.
	 * 
	 * @param isHighlighted	Highlights control if true
	 */
	public void setHighlighted(boolean isHighlighted)
	{
	}
	
    public void setInitialFocus() {

      if (!GuiSwingSettings.isInitialFocusEnabled()) {
        return;
      }
      
      // -------- Set initial focus for window ----------------
      Component focusComp = null;
      focusComp = getInitialFocusComponent();
      
      if (focusComp != null) {        
        // requestFocusInWindow fails while the window is not yet showing, so a retry is scheduled.
        if (!focusComp.requestFocusInWindow()) { // window not yet visible
          // retry periodically until the component gets the focus
          new Timer(200, new FocusRequester(focusComp)).start();
        }
      } 
    }
    
    
    protected Component getInitialFocusComponent() {
      // By default focus goes to the peer itself. Subclasses return the inner widget instead.
      return peer;
    }

    
    private static class FocusRequester implements ActionListener {
      
      private final Component focusComp;
      
      public FocusRequester(Component focusComp) {
          this.focusComp = focusComp;
      }
      
      
      public void actionPerformed(ActionEvent evt) {

          // The timer fires every 200 ms and stops only once the component owns focus or a request
          // succeeds.
          if (focusComp.isFocusOwner() || focusComp.requestFocusInWindow()) {
            ((Timer) evt.getSource()).stop();
          }
      }
    }
    
  

}
