/*
 * A view backed by a JPanel that tells registered listeners when it is activated or deactivated.
 * activate sends an ActivationEvent with code 1 and deactivate sends one with code 0; a mouse
 * click activates the view after the base class has handled it. Registration and notification both
 * lock the listener Vector.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTViewIF;
import com.sap.sdt.gui.core.swing.util.ActivationChangedListener;
import com.sap.sdt.gui.core.swing.util.ActivationEvent;
import com.sap.sdt.util.diag.JavaException;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JPanel;

/**
    Sample implementation of <code>SDTViewIF</code>
 */
public class GuiView
extends com.sap.sdt.gui.core.swing.controls.GuiRootContainer
implements SDTViewIF 
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiView.java#1 $";
  
  
  private String name;
  private Vector<ActivationChangedListener> activationListeners;


  public GuiView()
  {
    // The peer is this JPanel, which peer() casts back.
    super(new JPanel());
   
    peer().setLayout(new BorderLayout());
    activationListeners = new Vector<ActivationChangedListener>();
  }
  
  
  
  
   
  public void activate() 
  {	  
    fireActivationChanged(new ActivationEvent(1, this));
  }




  
  public void deactivate() 
  {	  
    fireActivationChanged(new ActivationEvent(0, this));
  }




  
  public final void setName(String name) 
  {
    this.name = name;
  }

  
  
  
  public final String getName() 
  {
    return name;
  }

  
  
  
  public final void addActivationChangedListener(com.sap.sdt.gui.core.swing.util.ActivationChangedListener listener) 
  {
    synchronized(activationListeners) 
    {
      activationListeners.addElement(listener);
      return;
    }
  }
  
  
  public final void removeActivationChangedListener(com.sap.sdt.gui.core.swing.util.ActivationChangedListener listener) 
  {
    synchronized(activationListeners) 
    {
      activationListeners.removeElement(listener);
      return;
    }
  }
  
  protected void performMouseClicked(MouseEvent e) 
  {
    super.performMouseClicked(e);
    activate();
  }
  
  
  /**
   * Notifies listeners in registration order while holding the lock, so add and remove calls from
   * other threads wait until all have run. Catching Throwable per listener logs a failure without
   * skipping the rest.
   */
  private void fireActivationChanged(ActivationEvent e) 
  {
    ActivationChangedListener next = null;
    
    synchronized(activationListeners) 
    {
      for (int i=0;i<activationListeners.size();i++) 
      {
        next = activationListeners.elementAt(i);
        try 
        {
          next.activationChanged(e);      
        }
        catch (Throwable t) 
        {
          log.error(this.getClass(),new JavaException(t));
        }
      }
    }
  } // end of fireActivationChanged
  
  
  /**
   * The cast holds because the constructor passes a JPanel to super.
   */
  protected JPanel peer()
  {
    return (JPanel) peer;
  }

}
