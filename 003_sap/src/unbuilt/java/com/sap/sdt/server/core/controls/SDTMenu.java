package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.SDTMenuIF;
import com.sap.sdt.engine.core.controls.SDTMenuItemIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Menu that holds submenus and items in one list, in the order they were added. Its delegate is
 * never deleted here.
 */
public class SDTMenu extends SDTComponent {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTMenu.java#2 $";

  /**
   * Return the type identifier for this control.
   */
  public int getType() {
    return 23;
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
   * Sets a command id to the menu.
   * 
   * @param commandID is the command id of the menu.
   */
  public void setCommandID(String commandID) {
    this.commandID = commandID;
    if (this.delegate != null) {
      this.delegate().setCommandID(commandID);
    }
  }
  
  /**
   * Adds a menu item to the menu.
   * 
   * @param item is the menu item added to the menu.
   */
  public void addMenuItem(SDTMenuItem item) {
    // Items and submenus share one list so createDelegate can rebuild them in the same order.
    this.menus.add(item);
    if (this.delegate != null) {
      this.delegate().addMenuItem((SDTMenuItemIF)item.getDelegate());
    }
  }
  
  /**
   * Adds a menu to the menu.
   * 
   * @param item is the menu added to the menu.
   */
  public void addMenu(SDTMenu item) {
    this.menus.add(item);
    if (this.delegate != null) {
      this.delegate().addMenu((SDTMenuIF)item.getDelegate());
    }
  }
  
  /**
   * Create the delegate of the Menu.
   */
  protected void createDelegate() {
    //
    // Get a delegate
    //
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    this.delegate = factory.createMenu();
    //
    // Set the properties
    //
    this.delegate().setCommandID(this.commandID);
    //
    // Handle the menus
    //
    Iterator it = this.menus.iterator();
    while (it.hasNext()) {
      // Entries are replayed in insertion order and dispatched on their runtime type. Only addMenu
      // and addMenuItem fill the list, so no other type appears.
      Object menu = it.next();
      if (menu instanceof SDTMenu) {
        this.delegate().addMenu((SDTMenuIF)((SDTMenu)menu).getDelegate());
      } else if (menu instanceof SDTMenuItem) {
        this.delegate().addMenuItem((SDTMenuItemIF)((SDTMenuItem)menu).getDelegate());
      }
    }
    super.createDelegate();
  }

  /**
   * Return a typed delegate
   */
  private final SDTMenuIF delegate() {
    return (SDTMenuIF) this.delegate;
  }
  
  /******************************************************************************************************
   * Private data
   ******************************************************************************************************/
  private String commandID = null;
  private List menus = new ArrayList();
}
