package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTItemListenerIF;
import com.sap.sdt.engine.core.event.SDTItemEvent;

/**
 * Base for item listeners. Subclasses implement itemStateChanged to receive the events that the
 * client-side delegate forwards.
 */
public abstract class SDTItemListener extends SDTListener {

  //
  // C L A S S  V A R I A B L E S
  // CONSTANTS

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTItemListener.java#1 $";

  //
  // C L A S S  V A R I A B L E S
  //

  public static final class Listener
    implements SDTItemListenerIF {

    /**
     * The target must be an SDTItemListener set through setTarget before any event arrives.
     * SDTListener.updateDelegate sets it to the listener itself.
     */
    public void itemStateChanged(SDTItemEvent e)  {
      SDTItemListener iL = (SDTItemListener)this.target;
      iL.itemStateChanged(e);
      }

    public void setTarget(Object target) {
      this.target = target;
      }

    //
    // M E M B E R  V A R I A B L E S
    //

    private Object target = null;
    }

  //
  // P U B L I C  M E T H O D S
  //

  public abstract void itemStateChanged(SDTItemEvent e);
  
  //
  // P R O T E C T E D   M E T H O D S
  //

  protected final Class getInterface() {
    return SDTItemListenerIF.class;
    }

  protected SDTBaseIF createDelegate(ClientID cid) {
    return getFactory(cid).createItemListener();
    }

  }
