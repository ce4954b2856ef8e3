package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.event.SDTInternalEvent;

/** Superclass for all internal listeners on the server side.
 * 
 * <p><b>Note</b> Each internal listener on the server side needs to 
 * sub class this class and implement the method 
 * <code>eventPerformed(SDTInternalEvent e)</code>. The code inside
 * this method is executed when the internal listener is triggered.</p>
 * 
 **/
public abstract class SDTInternalListener extends SDTListener {

  /** Listener implementation that forwards events to its target
   * internal listener.
   * 
   **/
  public static final class Listener implements SDTInternalListenerIF {
    /** Forward an event to the target.
     * 
     * <p><b>Semantic</b> The operation passes the event to the
     * <i>eventPerformed()</i> operation of the target internal
     * listener.</p>
     * 
     * @param event triggered internal event.
     * 
     **/
    public void eventPerformed(SDTInternalEvent event) {
      // The target must be an SDTInternalListener. Otherwise the cast fails, and a missing target
      // throws on the call.
      SDTInternalListener iL = (SDTInternalListener)target;
      iL.eventPerformed(event);
    } // eventPerformed */
    
    /** Set the target object for this listener.
     * 
     * <p><b>Semantic</b> This operation sets the target object for 
     * this instantiation of an internal listener.</p>
     * 
     * @param target target object for the listener.
     * 
     **/
    public void setTarget(Object target) {
      this.target = target;
    } // setTarget */
    
    private Object target = null;
  } // Listener */
  
  /** Internal method for each internal listener.
   * 
   **/
  public abstract void eventPerformed(SDTInternalEvent event);
  
  /**
   * Final, so every internal listener subclass uses the same remoting interface.
   */
  protected final Class<?> getInterface() {
    return SDTInternalListenerIF.class;
  } // getInterface */

  protected SDTBaseIF createDelegate(ClientID cid) {
    return getFactory(cid).createInternalListener();
  } // createDelegate */
    
// end of class  
} // SDTInternalListener */
