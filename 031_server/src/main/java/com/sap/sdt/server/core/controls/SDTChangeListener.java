package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTChangeListenerIF;
import com.sap.sdt.engine.core.event.SDTChangeEvent;

/**
 * Abstract listener for receiving change events on a component.
 */
// DYNAMIC TARGET: stateChanged()
public abstract class SDTChangeListener extends SDTListener
{


  //////////////////////////////////////////////////////////////////////////////
  // ABSTRACT DEFINITIONS
  //

  /**
   * Listener implementation class for change events.
   */
  public static final class Listener implements SDTChangeListenerIF
  {

    /**
     * Master listener containing the method to call.
     */
    private Object target = null;


    /**
     * @see com.sap.sdt.engine.core.controls.SDTChangeListenerIF#stateChanged(com.sap.sdt.engine.core.event.SDTChangeEvent)
     */
    public void stateChanged(SDTChangeEvent event)
    {
      // Request change event on the server
      SDTChangeListener chL = (SDTChangeListener)this.target;
      // The target must be an SDTChangeListener and must be set before any event arrives.
      // Otherwise the cast or the call throws.
      chL.stateChanged(event);
    }


    /**
     * @see com.sap.sdt.engine.core.controls.SDTChangeListenerIF#setTarget(java.lang.Object)
     */
    public void setTarget(Object target)
    {
      this.target = target;
    }

  }


  /**
   * Abstract method which must be overwritten by derived classes. It
   * is called by the <code>stateChanged()</code> method of the view listener.
   *
   * @param event the event delegated to the controller's listener
   */
  public abstract void stateChanged(SDTChangeEvent event);


  //////////////////////////////////////////////////////////////////////////////
  // INTERFACE IMPLEMENTATIONS
  //


  /**
   * Returns the interface implemented by this instance.
   * 
   * @return the interface implemented by base class
   */
  protected final Class<?> getInterface()
  {
    // Final, so subclasses cannot change the interface the proxy is built from.
    return SDTChangeListenerIF.class;
  }


  /**
   * Creates a delegate instance for this master object.
   * 
   * @return the SDTBaseIF delegate instance
   */
  protected SDTBaseIF createDelegate(ClientID cid)
  {
    return getFactory(cid).createChangeListener();
  }

}
