package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTMenuItemIF;

/**
 * Holds a menu item.
 */
public final class SDTMenuItem extends SDTActionSource {

  //
  // C L A S S  V A R I A B L E S
  // CONSTANTS

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTMenuItem.java#1 $";

  //
  // P U B L I C   M E T H O D S
  //

  public SDTMenuItem() {
    super(21);
    }

  /**
   * Nothing is read back from the delegate, and the caption handling is inherited.
   */
  public void updateControl() {
    }

  //
  // P R O T E C T E D   M E T H O D S
  //

  /**
   *
   * @return  The type of interface of the delegate
   */
  protected Class getInterface() {
    return SDTMenuItemIF.class;
    }

  /**
   *
   * @return  Returns the created delegate
   */
  protected SDTBaseIF createDelegate(ClientID cid) {
    // Only the delegate type is specific to a menu item. It is created through this client's
    // factory.
    return getFactory(cid).createMenuItem();
    }

  }
