/*
 * Server-side radio button that keeps a selected flag and at most one SDTItemListener, and mirrors
 * both on its delegates. setSelected writes the flag and the delegate. updateControl reads the
 * selection back from the delegate, so a change made in the client reaches isSelected only after
 * updateControl runs. Exclusive selection within a group comes from SDTRadioBox, which links this
 * button's delegates into its own.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTItemListenerIF;
import com.sap.sdt.engine.core.controls.SDTRadioButtonIF;

/**
 * A radio button has a selected/on or unselected/off state which can
 * be modified by 'pressing' the button. In most circumstances, radio
 * buttons are grouped together to implement exclusive selection, which
 * means that only one button of the group can be selected at the same
 * time.
 *
 */
public final class SDTRadioButton
    extends SDTCaptionComponent
{

  /**
   * Version string for software components and patches identification.
   */
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTRadioButton.java#1 $";

  /**
   * Constructor.
   */
  public SDTRadioButton()
  {
    super(7);
  }

  /**
   * @see com.sap.sdt.server.core.controls.SDTComponent#updateControl
   */
  public void
  updateControl()
  {
    // Overwrites the local flag with the delegate's state; isSelected returns whichever of this
    // call or setSelected ran last.
    isSelected = delegate().isSelected();
  }

  /**
   * Sets the selected state of the button.
   *
   * @param isSelected specifies position of button
   */
  public void
  setSelected( boolean isSelected )
  {
    this.isSelected = isSelected;
    delegate().setSelected(isSelected);
  }

  /**
   * Gets the selected state of the button.
   *
   * @return true if selected, false otherwise
   */
  public boolean
  isSelected()
  {
    return isSelected;
  }

  /**
   * Adds an item listener to the button. Whenever the button changes its state,
   * the listener will receive an item event.
   *
   * @param listener item listener
   * @see #updateControl
   */
  public void
  addItemListener(SDTItemListener listener)
  {
    // The field holds one listener; a second call replaces it, and updateDelegate and
    // deleteDelegate then act only on the one added last.
    this.listener = listener;
    // The listener records this button as a target, and its delegate is registered on this
    // button's delegate.
    listener.addTarget(this);
    SDTItemListenerIF l = (SDTItemListenerIF)listener.getDelegate();
    delegate().addItemListener(l);
  }

  /**
   * Removes this listener from the button. The listener will no longer receive
   * item events from this button.
   *
   * @param listener item listener
   */
  public void removeItemListener(SDTItemListener listener)
  {
    listener.removeTarget(this);
    SDTItemListenerIF l = (SDTItemListenerIF)listener.getDelegate();
    delegate().removeItemListener(l);
    // The field is cleared whichever listener was passed, so afterwards updateDelegate registers
    // no listener for new client delegates.
    this.listener = null;
  }

  /**
   * @see com.sap.sdt.server.core.controls.SDTComponent#getInterface
   */
  protected Class
  getInterface()
  {
    return SDTRadioButtonIF.class;
  }

  /**
   * @see com.sap.sdt.server.core.controls.SDTComponent#createDelegate
   */
  protected SDTBaseIF
  createDelegate(ClientID cid)
  {
    return getFactory(cid).createRadioButton();
  }

  /**
   * @see com.sap.sdt.server.core.controls.SDTComponent#updateDelegate
   */
  protected void
  updateDelegate(ClientID cid)
  {
    // isEnabled is not declared in this class and so is inherited; it is sent along with the
    // selection.
    delegate(cid).setSelected(isSelected);
    delegate(cid).setEnabled(isEnabled);
    // The client delegate gets the listener's delegate for the same ClientID, matching what
    // addItemListener does on the shared delegate.
    if (listener != null) {
      SDTItemListenerIF l = (SDTItemListenerIF)listener.getDelegate(cid);
      delegate(cid).addItemListener(l);
    }
    super.updateDelegate(cid);
  }

  /**
   * @see com.sap.sdt.server.core.controls.SDTComponent#deleteDelegate
   */
  protected void
  deleteDelegate(ClientID cid)
  {
    // The listener's delegate for this client is unregistered and destroyed along with the
    // button's, before the superclass cleanup.
    if (listener != null) {
      SDTItemListenerIF l = (SDTItemListenerIF)listener.getDelegate(cid);
      delegate(cid).removeItemListener(l);
      listener.destroyDelegate(cid);
    }
    super.deleteDelegate(cid);
  }

  /**
   * Get radio button server part.
   *
   * @return radio button
   */
  private final SDTRadioButtonIF
  delegate()
  {
    return (SDTRadioButtonIF)getDelegate();
  }

  /**
   * Get radio button delegate.
   *
   * @param cid client ID of radio button delegate
   * @return radio button
   */
  private final SDTRadioButtonIF
  delegate(ClientID cid)
  {
    DelegateContainerIF cntr = (DelegateContainerIF)getDelegate();
    return (SDTRadioButtonIF)cntr.get(cid);
  }

  /**
   * Flag if radio button is selected or not.
   */
  private boolean isSelected = false;

  /**
   * Item listener for both the server part as well as for the client
   * part of the radio button.
   */
  private SDTItemListener listener = null;
}
