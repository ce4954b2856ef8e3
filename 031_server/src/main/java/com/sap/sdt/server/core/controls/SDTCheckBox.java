package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTCheckBoxIF;
import com.sap.sdt.engine.core.controls.SDTItemListenerIF;

/**
 * Server-side backend implementation for a SlCtrl CheckBox.
 */
public final class SDTCheckBox extends SDTCaptionComponent
{


  //////////////////////////////////////////////////////////////////////////////
  // ATTRIBUTES
  //


  /**
   * State of the checkbox.
   */
  private boolean isSelected = false;

  /**
   * Optional item listener.
   */
  private SDTItemListener listener = null;


  //////////////////////////////////////////////////////////////////////////////
  // INITIALIZATION
  //


  /**
   * Constructor for this control. Carries the check box type up to the
   * superclasses.
   */
  public SDTCheckBox()
  {
    super(8);
  }


  //////////////////////////////////////////////////////////////////////////////
  // GETTERS & SETTERS
  //


  /**
   * Returns a flag indicating whether this checkbox is currently selected.
   *
   * @return <code>true</code> if this checkbox is selected
   */
  public boolean isSelected()
  {
    return this.isSelected;
  }


  /**
   * Sets this checkbox to be selected or unselected.
   * 
   * @param isSelected <code>true</code> if this checkbox should be selected
   */
  public void setSelected(boolean isSelected)
  {
    this.isSelected = isSelected;
    delegate().setSelected(this.isSelected);
  }


  /**
   * Adds the specified item listener to receive item events from
   * this check box.
   *
   * @param listener the item listener
   */
  public void addItemListener(SDTItemListener listener)
  {
    this.listener = listener;
    // Only the last added listener is kept in the field. It is the one replayed to new clients and
    // removed in deleteDelegate.
    addListener(this.listener);
  }


  /**
   * Removes the specified item listener so that it no longer
   * receives item events from this check box.
   *
   * @param listener the item listener
   */
  public void removeItemListener(SDTItemListener listener)
  {
    removeListener(listener);
    this.listener = null;
  }


  //////////////////////////////////////////////////////////////////////////////
  // INTERFACE IMPLEMENTATIONS
  //


  /**
   * Method automatically overwrites the selected flag. No further implementation
   * necessary.
   */
  public void updateControl()
  {
    // Inbound call, so the flag is read from the current client only and must run on a worker
    // thread.
    this.isSelected = delegate().isSelected();
  }


  //////////////////////////////////////////////////////////////////////////////
  // ABSTRACT DEFINITIONS
  //


  /**
   * Returns the interface implemented by this instance.
   * 
   * @return the interface implemented by base class
   */
  protected Class<?> getInterface()
  {
    return SDTCheckBoxIF.class;
  }


  /**
   * Creates a delegate instance for this master object.
   * 
   * @return the SDTBaseIF delegate instance
   */
  protected SDTBaseIF createDelegate(ClientID cid)
  {
    return getFactory(cid).createCheckBox();
  }


  /**
   * Updates the delegate for the specific client by calling super method.
   * 
   * @param cid <code>ClientID</code> to update delegate for
   */
  protected void updateDelegate(ClientID cid)
  {
    delegate(cid).setSelected(this.isSelected);
    if(this.listener != null) {
      // Only the client registration is repeated here. The server-side target was already added
      // once by addListener(listener).
      addListener(this.listener, cid);
    }
    super.updateDelegate(cid);
  }


  /**
   * Destroys the delegate with the specified <code>ClientID</code> by invoking
   * super method.
   * 
   * @param cid <code>ClientID</code> delegate to destroy controls for
   */
  protected void deleteDelegate(ClientID cid)
  {
    if(this.listener != null) {
      // The listener is unregistered from this client's checkbox before its delegate for that
      // client is destroyed.
      removeListener(this.listener, cid);
      this.listener.destroyDelegate(cid);
    }
    super.deleteDelegate(cid);
  }


  //////////////////////////////////////////////////////////////////////////////
  // INTERNAL METHODS
  //


  /**
   * Adds the specified item listener to receive item events from
   * this check box at all clients currently available.
   *
   * @param listener the item listener
   */
  private void addListener(SDTItemListener listener)
  {
    // The target is registered once on the server. The proxy call then reaches all current
    // clients, and each receives its own listener delegate through argument replacement.
    listener.addTarget(this);
    SDTItemListenerIF l = (SDTItemListenerIF)listener.getDelegate();
    delegate().addItemListener(l);
  }


  /**
   * Adds the specified item listener to receive item events from
   * this check box at the specified client.
   *
   * @param listener the item listener
   * @param cid client on which the listener is added
   */
  private void addListener(SDTItemListener listener, ClientID cid)
  {
    SDTItemListenerIF l = (SDTItemListenerIF)listener.getDelegate(cid);
    delegate(cid).addItemListener(l);
  }


  /**
   * Removes the specified item listener at all clients currently available.
   *
   * @param listener the item listener
   */
  private void removeListener(SDTItemListener listener)
  {
    SDTItemListenerIF l = (SDTItemListenerIF)listener.getDelegate();
    delegate().removeItemListener(l);
    // Reverse of addListener: client registrations are removed first, then the server-side target.
    listener.removeTarget(this);
  }


  /**
   * Removes the specified item listener at the specified client.
   *
   * @param listener the item listener
   * @param cid client on which the listener is removed
   */
  private void removeListener(SDTItemListener listener, ClientID cid)
  {
    SDTItemListenerIF l = (SDTItemListenerIF)listener.getDelegate(cid);
    delegate(cid).removeItemListener(l);
  }


  /**
   * Returns the delegate casted to <code>SDTCheckBoxIF</code>.
   * 
   * @return the <code>SDTCheckBoxIF</code> delegate
   */
  private SDTCheckBoxIF delegate()
  {
    return (SDTCheckBoxIF)getDelegate();
  }


  /**
   * Returns the delegate with the specified client ID casted to
   * <code>SDTCheckBoxIF</code>.
   * 
   * @param cid <code>ClientID</code> to return <code>SDTCheckBoxIF</code> for
   * @return the <code>SDTCheckBoxIF</code> for the <code>ClientID</code>
   */
  private SDTCheckBoxIF delegate(ClientID cid)
  {
    return (SDTCheckBoxIF)getDelegate(cid);
  }

}
