package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.SDTMenuItemIF;

/**
 * Leaf entry of an SDTMenu. Its delegate is never deleted here.
 */
public class SDTMenuItem extends SDTComponent {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTMenuItem.java#2 $";

  /**
   * Return the type identifier for this control.
   */
  public int getType() {
    return 24;
  }

  /**
   * Delete the delegate for this control.
   */
  protected void deleteDelegate() {
    // no delegate to delete here 
  }

  /**
   * Not used.
   */
  public void updateControl() {
    // nothing to do here 
  }
  
  /**
   * Sets a command id to the menu item.
   * 
   * @param commandID is the command id of the menu item.
   */
  public void setCommnadID(String commandID) {
    // Stores the id and forwards it once the client control exists.
    this.commandID = commandID;
    if (this.delegate != null) {
      this.delegate().setCommandID(commandID);
    }
  }
  
  /**
   * Create the delegate of the menu item.
   */
  protected void createDelegate() {
    //
    // Get a delegate
    //
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    // The command id stored beforehand is set right after creation, or null if none was set.
    this.delegate = factory.createMenuItem();
    //
    // Set the properties
    //
    this.delegate().setCommandID(this.commandID);
    super.createDelegate();
  }

  /**
   * Return a typed delegate
   */
  private final SDTMenuItemIF delegate() {
    return (SDTMenuItemIF) this.delegate;
  }
  
  /******************************************************************************************************
   * Private data
   ******************************************************************************************************/
  private String commandID = null;
}
