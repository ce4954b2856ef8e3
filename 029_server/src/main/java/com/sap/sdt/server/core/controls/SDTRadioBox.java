/*
 * Server-side radio box that keeps its SDTRadioButton children in a list and mirrors that
 * membership on its delegates. add appends a button and links the button's delegate into this
 * box's delegate. updateDelegate relinks each button's delegate for a given ClientID, and
 * deleteDelegate unlinks and destroys them before the superclass cleanup. updateControl reads
 * state back by asking every button to update itself, and createDelegate first copies the box's
 * help item ID onto its buttons.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTRadioBoxIF;
import com.sap.sdt.engine.core.controls.SDTRadioButtonIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A radio box consists of a set of radio buttons which all can be added using
 * {@link #add}. Only one of these radio buttons can be selected at a time.
 *
 */
public final class SDTRadioBox
    extends SDTCaptionComponent
{

  /**
   * Version string for software components and patches identification.
   */
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTRadioBox.java#1 $";

  /**
   * Constructor.
   *
   */
  public SDTRadioBox()
  {
    super(17);
  }

  /**
   * Adds a <code>radioButton</code> to the radio box.
   *
   * @param radioButton button to add
   */
  public void
  add(SDTRadioButton radioButton)
  {
    // The button's getDelegate result is handed to this box's delegate at once, in the order the
    // buttons are added.
    radioButtons.add(radioButton);
    delegate().add((SDTRadioButtonIF)radioButton.getDelegate());
  }

  /**
   * Gets the list of radio buttons.
   *
   * @return list of radio buttons
   */
  public List getButtons()
  {
    // Returns the internal list itself, not a copy, so a caller's changes also change what
    // updateControl, updateDelegate and deleteDelegate iterate.
    return radioButtons;
  }

  /**
   * @see com.sap.sdt.server.core.controls.SDTComponent#updateControl
   */
  public void
  updateControl()
  {
    // The box keeps no selection of its own; each button reads its selected state from its own
    // delegate.
    for( Iterator it = radioButtons.iterator(); it.hasNext(); ){
      final SDTRadioButton radioButton = (SDTRadioButton)it.next();
      radioButton.updateControl();
    }
  }

  /**
   * @see com.sap.sdt.server.core.controls.SDTComponent#getInterface
   */
  protected Class
  getInterface()
  {
    return SDTRadioBoxIF.class;
  }

  /**
   * @see com.sap.sdt.server.core.controls.SDTComponent#createDelegate
   */
  protected SDTBaseIF
  createDelegate(ClientID cid)
  {
    String helpItem = getHelpItemID();
    // Buttons take over the box's help item ID only when one is set; a null ID leaves each
    // button's own ID untouched.
    if( helpItem != null ) {
      for( Iterator it = radioButtons.iterator(); it.hasNext(); ){
        SDTRadioButton radioButton = (SDTRadioButton)it.next();
        radioButton.setHelpItemID(helpItem);
      }
    }
    return getFactory(cid).createRadioBox();
  }

  /**
   * @see com.sap.sdt.server.core.controls.SDTComponent#updateDelegate
   */
  protected void
  updateDelegate(ClientID cid)
  {
    // Buttons are added to this client's box delegate in list order, each through its own delegate
    // for the same ClientID.
    for( Iterator it = radioButtons.iterator(); it.hasNext(); ){
      final SDTRadioButton radioButton = (SDTRadioButton)it.next();
      delegate(cid).add((SDTRadioButtonIF)radioButton.getDelegate(cid));
    }
    super.updateDelegate(cid);
  }

  /**
   * @see com.sap.sdt.server.core.controls.SDTComponent#deleteDelegate
   */
  protected void
  deleteDelegate(ClientID cid)
  {
    // Each button is removed from the client's box before its own delegate for that client is
    // destroyed; the box's delegate is cleaned up by the superclass only after the loop.
    for( Iterator it = radioButtons.iterator(); it.hasNext(); ){
      final SDTRadioButton radioButton = (SDTRadioButton)it.next();
      delegate(cid).remove((SDTRadioButtonIF)radioButton.getDelegate(cid));
      radioButton.destroyDelegate(cid);
    }
    super.deleteDelegate(cid);
  }

  /**
   * Get radio box server part.
   *
   * @return radio box
   */
  private final SDTRadioBoxIF
  delegate()
  {
    return (SDTRadioBoxIF)getDelegate();
  }

  /**
   * Get radio box delegate.
   *
   * @param cid client ID of radio box delegate
   * @return radio box
   */
  private final SDTRadioBoxIF
  delegate(ClientID cid)
  {
    DelegateContainerIF cntr = (DelegateContainerIF)getDelegate();
    return (SDTRadioBoxIF)cntr.get(cid);
  }

  /**
   * List of the radio buttons which has been added to this box via
   * the {@link #add} method.
   */
  private List radioButtons = new ArrayList();
}
