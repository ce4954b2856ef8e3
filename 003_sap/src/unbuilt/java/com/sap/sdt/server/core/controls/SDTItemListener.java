package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.SDTItemListenerIF;
import com.sap.sdt.engine.core.controls.mgmt.SDTObjectDirectory;
import com.sap.sdt.engine.core.event.SDTItemEvent;

/**
 * An <code>SDTItemListener</code> can be added to controls (checkbox, combo, etc.) to notify
 * the application when an entry changes.
 * 
 * @see SDTCheckBox
 * @see SDTCombo
 * @see SDTRadioButton 
 */
public abstract class SDTItemListener extends SDTListener {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTItemListener.java#2 $";

  /***********************************************************************************
   * itemStateChanged()
   ***********************************************************************************/
  /**
   *  Overload the itemStateChanged() function to react on an event when a user clicked on
   *  a checkbox or selected a radio button or a combo box.
   *  
   * @param e the change event.
   */
  public abstract void itemStateChanged(SDTItemEvent e);
  
  /***********************************************************************************
   * updateControl()
   ***********************************************************************************/
  /**
   * Not used. Do not use directly.
   */
  public void updateControl() {
    // Nothing to do
  }

  /**
   * This class is the client side counterpart of the SDT listener. It
   * calls the itemStateChanged() method of the server instance.
   */
  public static final class Listener implements SDTItemListenerIF {
    /***********************************************************************************
     * itemStateChanged()
     ***********************************************************************************/
    /**
     * Calls the itemStateChanged() method of the server instance,
     * @param event the event instance on the client
     */
    public void itemStateChanged(SDTItemEvent event) {
      // The server listener is found by this client object's entry in SDTObjectDirectory. The cast
      // requires that entry to be an SDTItemListener.
      SDTItemListener iL = (SDTItemListener)SDTObjectDirectory.get(this);
      iL.itemStateChanged(event);
    }
    /***********************************************************************************
     * setLocal()
     ***********************************************************************************/
    /**
     * Do not use directly.
     */
    public void setLocal(boolean isLocal) {
      // Nothing to do here
    }  
  }
  
  /***********************************************************************************
   * createDelegate()
   ***********************************************************************************/
  /**
   *  @see SDTItemListenerIF#setLocal(boolean)
   */
  protected void createDelegate() {
    // Unlike SDTInternalListener, this class never asks the factory to delete its delegate.
    // deleteDelegate below does nothing, whatever targets remain.
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    this.delegate = factory.createItemListener();
    // Every created delegate is marked as local.
    this.delegate().setLocal(true);
  }
  
  /***********************************************************************************
   * deleteDelegate()
   ***********************************************************************************/
  /**
   * Do not use directly.
   */
  protected void deleteDelegate() {
    //
    // The item listener delegate is not deleted here.
    //
  }
  
  /***********************************************************************************
   * Private
   ***********************************************************************************/
  /**
   * @return a ItemListener typed delegate
   */
  private final SDTItemListenerIF delegate() {
    // Only valid after createDelegate has assigned an SDTItemListenerIF.
    return (SDTItemListenerIF) this.delegate;
  }
}
