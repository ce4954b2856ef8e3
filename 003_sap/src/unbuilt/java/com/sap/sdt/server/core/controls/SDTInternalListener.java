package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.controls.mgmt.SDTObjectDirectory;
import com.sap.sdt.engine.core.event.SDTInternalEvent;

/**
 * An SDTInternalListener can be added to internal controls (SDTTable, SDTTree, etc.) to handle
 * internal events (like row selection or expansion)
 * 
 * @see SDTInternalEvent
 */
public abstract class SDTInternalListener extends SDTListener {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTInternalListener.java#2 $";

  /**
   * This function is called if an internal event occurred on the client side.
   * 
   * @param e the internal event
   */
  public abstract void eventPerformed(SDTInternalEvent e);
  
  /**
   * Update a client side control from the GUI attributes.
   * Not used
   */
  public void updateControl() {
    // Nothing to do here
  }
  
  /**
   * Client-side counterpart. It finds its server instance through SDTObjectDirectory and forwards
   * the event to it.
   */
  public static final class Listener implements SDTInternalListenerIF {
    /**
     * Calls event performed of the server instance
     * @param event the event instance on the client
     */
    public void eventPerformed(SDTInternalEvent event) {
      // The directory entry for this object must be an SDTInternalListener, or the cast fails.
      SDTInternalListener iL = (SDTInternalListener)SDTObjectDirectory.get(this);
      iL.eventPerformed(event);
    }
  
    /*
     * @see com.sap.sdt.engine.core.controls.SDTInternalListenerIF#setLocal(boolean)
     */
    public void setLocal(boolean isLocal) {
      // nothing todo 
    } 
  }
  /**
   * Create the delegate on the client side
   */
  protected void createDelegate() {
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    this.delegate = factory.createInternalListener();
    // Every created delegate is marked as local.
    this.delegate().setLocal(true);
  }
  
  /**
   * Destroy the delegate on the client side if it isn't used anymore
   */
  protected void deleteDelegate() {
    //
    // Check if there are any other clients referencing the delegate
    //
    if (this.targets.size() == 0) {
      //
      // Delete the delegate
      //
      SDTControlFactoryIF factory = Configuration.getControlFactory();
      // Only reached when no control is registered as a target. A listener shared by several
      // controls keeps its client counterpart until the last target is removed.
      factory.delete(this.delegate);
    }
  }
  
  /**
   * @return an InternalListener typed delegate
   */
  private final SDTInternalListenerIF delegate() {
    return (SDTInternalListenerIF) this.delegate;
  }
}
