package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.controls.SDTMenuIF;
import com.sap.sdt.engine.core.controls.SDTMenuItemIF;
import com.sap.sdt.engine.core.controls.SDTMessageBoxIF;
import com.sap.sdt.engine.core.controls.SDTPerspectiveIF;
import com.sap.sdt.engine.core.controls.SDTViewIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
* Abstract class, inherits from SDTContainer.<br>
*/
public abstract class SDTView extends SDTContainer {
  /**
   * The RCS tag<br>
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTView.java#2 $";

  /**
  * @see SDTComponent#getType().
  */
  public int getType() {
    return 13;
  }

  /**
  * Set the parent perspective
  *
  * @param parent The perspective to set as parent
  */
  public void setParent(SDTPerspective parent) {
    this.parent = parent;
    
    if (delegate != null) {
      // Needs a non-null parent once a delegate exists, because the parent's delegate is read.
      delegate().setParent((SDTPerspectiveIF) parent.getDelegate());
    }
  }

  /**
  * Set the gui title for the view
  *
  * @param guiTitle The gui title to set
  */
  public void setGuiTitle(String guiTitle) {
    this.guiTitle = guiTitle;
    
    if (delegate != null) {
      delegate().setGuiTitle(guiTitle);
    }
  }

  /**
  * Set the status of the view
  *
  * @param status The status string 
  */
  public void setStatus(String status) {
    this.status = status;
    
    if (delegate != null) {
      delegate().setStatus(status);
    }
  }

  /**
  * Show a popup to the user
  *
  * @param popup Popup to show
  */
  public void showPopup (SDTMessageBox popup) {
    // Stored so that a recreated delegate shows the popup again.
    this.popup = popup;
    
    if (delegate != null) {
      delegate().showPopup((SDTMessageBoxIF) popup.getDelegate());
    }
  }

  /**
  * Hide a popup previously shown to the user
  */
  public void hidePopup() {
    // Clearing the field keeps createDelegate from showing the popup again.
    popup = null;
    title = null;

    if (delegate != null) {
      delegate().hidePopup();
    }
  }

  /**
  * Close the view
  */
  public void close() {
    if (delegate != null) {
      delegate().close();
    }
  }

  /**
  * Add a menu to the view
  *
  * @param menu The menu to add
  */
  public void addMenu (SDTMenu menu) {
    // Menus and menu items share one list, so createDelegate replays them in the order they were
    // added.
    menus.add(menu);

    if (delegate != null) {
      delegate().addMenu((SDTMenuIF) menu.getDelegate());
    }
  }

  /**
  * Add a menu item to the view
  *
  * @param menu The menu item to add
  */
  public void addMenuItem (SDTMenuItem menu) {
    menus.add(menu);

    if (delegate != null) {
      delegate().addMenuItem((SDTMenuItemIF) menu.getDelegate());
    }
  }

  /**
   * @see SDTContainer#createDelegate()
   */
  protected void createDelegate() {
    // The superclass creates the delegate, so the view settings below can only be pushed after
    // this call.
    super.createDelegate();
    
    if (guiTitle != null) {
      delegate().setGuiTitle(guiTitle);
    }
    
    if (popup != null) {
      delegate().showPopup((SDTMessageBoxIF) popup.getDelegate());
    }

    if (status != null) {
      delegate().setStatus(status);
    }
    
    Iterator it = menus.iterator();
    Object next;
    SDTMenuIF menu;
    SDTMenuItemIF item;
    
    // Entries are dispatched by type; any other object in the list would be skipped.
    while (it.hasNext()) {
      next = it.next();
      if (next instanceof SDTMenu) {
        menu = (SDTMenuIF) ((SDTMenu) next).getDelegate();
        delegate().addMenu(menu);
      } else if (next instanceof SDTMenuItem) {
        item = (SDTMenuItemIF) ((SDTMenuItem) next).getDelegate();
        delegate().addMenuItem(item);
      }
    }
  }

  /**
  * Get the delegate embedded in this object
  *
  * @return Delegate embedded in this object
  */
  private final SDTViewIF delegate() {
    return (SDTViewIF) delegate;
  }

  /**
   * The parent is only forwarded to a live delegate, and createDelegate does not push it.
   */
  protected SDTPerspective parent = null;

  protected String guiTitle = null;
  
  protected String status = null;

  protected SDTControl popup = null; 
  
  protected String title = null;
  
  protected List menus = new ArrayList(); 
}
