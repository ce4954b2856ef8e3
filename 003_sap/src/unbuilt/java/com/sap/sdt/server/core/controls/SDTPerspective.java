package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.controls.SDTMenuIF;
import com.sap.sdt.engine.core.controls.SDTPerspectiveIF;
import com.sap.sdt.engine.core.controls.SDTViewIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A perspective is a highlevel composite made of views.
 * Its GUI attributes are used to describe a status line and its menu bar.
 * 
 * see.  {@link SDTController}
 */
public class SDTPerspective extends SDTContainer {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTPerspective.java#2 $";

  public int getType() {
    return 14;
  }  
  
  /**
   * Adding controls directly is not supported; use {@link #addView(SDTView)}.
   */
  public void add(SDTControl control) {
    // Views must go through addView so that each gets this perspective as parent. Rejecting other
    // controls keeps the list limited to SDTView, which createDelegate relies on when casting.
    throw new RuntimeException("Do not add directly to a perspective!");
  }
  
  /**
   * Add a view to this perspective
   */
  public void addView(SDTView view) {
    // The parent is set before the view is stored and forwarded.
    view.setParent(this);
    this.controls.add(view);
    if (this.delegate != null) {
      this.delegate().addView((SDTViewIF)view.getDelegate());
    }
  }

  /**
   * Determines the status of the status line.
   * 
   * @param status is the information displayed in the status line.
   */
  public void setStatus(String status) {
    this.status = status;
    if (this.delegate != null) {
      this.delegate().setStatus(status);
    }
  }
  
  /**
   * Adds a menu to the perspective
   *
   * @param menu the menu which is listed at the top of the perspective screen
   */
  public void addMenu(SDTMenu menu) {
    this.menus.add(menu);
    if (this.delegate != null) {
      this.delegate().addMenu((SDTMenuIF)menu.getDelegate());
    }
  }
  
  /**
   * Connects the views and menus to the client control.
   */
  protected void createDelegate() {
    //
    // Connect the views
    //
    Iterator it = this.controls.iterator();
    // This method neither creates this.delegate nor calls super.createDelegate, so the delegate
    // must already be assigned. Views are connected before menus.
    while (it.hasNext()) {
      SDTView o = (SDTView)it.next();
      SDTViewIF view = (SDTViewIF)o.getDelegate();
      this.delegate().addView(view);
    }
    //
    // Connect the menus
    //
    Iterator it1 = this.menus.iterator();
    while (it1.hasNext()) {  
      SDTMenuIF menu = (SDTMenuIF)((SDTMenu)it1.next()).getDelegate();
      this.delegate().addMenu(menu);
    }
  }

  /**
   * 
   * @return a SDTPerspectiveIF typed delegate
   */
  private final SDTPerspectiveIF delegate() {
    return (SDTPerspectiveIF)this.delegate;
  }

  /***********************************************************************************
   * Data
   ***********************************************************************************/
  protected String status = null;
  /**
   * Menus are kept apart from controls, which hold only views.
   */
  protected List menus = new ArrayList();
}
