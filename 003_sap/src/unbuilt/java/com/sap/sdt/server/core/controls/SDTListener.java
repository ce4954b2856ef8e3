package com.sap.sdt.server.core.controls;

import java.util.Vector;

/**
 * Base class for all listeners supported on enabled controls (menus, tables, etc.)
 * 
 */
public abstract class SDTListener extends SDTBase  {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTListener.java#2 $";

  /**
   * Add target to this listener
   * @param control the control which uses the listener from now on.
   */
  void addTarget(SDTControl control) {
    // Targets are the controls using this listener. A control added twice is held twice, and
    // removeTarget drops only one occurrence.
    this.targets.add(control);
  }
  
  /**
   * Remove control as target from listener
   * @param control the control which must be removed from this listener.
   */
  void removeTarget(SDTControl control) {
    this.targets.remove(control);
  }

  protected SDTListener() {
    this.targets = new Vector();
  }
  
  /**
   * Never null after construction, so subclasses can test its size directly.
   */
  protected Vector targets = null;
}
