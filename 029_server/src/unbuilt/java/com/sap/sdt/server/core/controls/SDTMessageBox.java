package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTMessageBoxIF;

import java.util.ArrayList;

/**
 * A message box with a text, a type and buttons. All three are cached so that a delegate created
 * for another client gets the same content.
 */
public final class SDTMessageBox extends SDTComponent {

  //
  // C L A S S  V A R I A B L E S
  // CONSTANTS

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTMessageBox.java#1 $";

  //
  // M E M B E R  V A R I A B L E S
  //

  private String                       text;
  /**
   * The type is INFO unless setMessageType is called.
   */
  private SDTMessageBoxIF.MessageType  type = SDTMessageBoxIF.MessageType.INFO;
  private ArrayList<SDTButton>         buttonList = new ArrayList<SDTButton>(5);

  //
  // P U B L I C  M E T H O D S
  //

  public SDTMessageBox() {
    super(18);
    }

  public void updateControl() {
    }

  public void setMessageText(String text) {
    this.text = text;
    delegate().setMessageText(text);
    }

  /**
   * The type is only stored here. It reaches delegates in updateDelegate.
   */
  public void setMessageType(SDTMessageBoxIF.MessageType type) {
    this.type = type;
    }

  public void addButton(SDTButton button) {
    buttonList.add(button);
    delegate().addButton((SDTButtonIF)button.getDelegate());
    }

  //
  // P R O T E C T E D   M E T H O D S
  //

  protected Class getInterface() {
    return SDTMessageBoxIF.class;
    }

  protected SDTBaseIF createDelegate(ClientID cid) {
    return getFactory(cid).createMessageBox();
    }

  /**
   * Buttons are added to the delegate in the order they were added here, using each button's
   * delegate for this client.
   */
  protected void updateDelegate(ClientID cid) {
    delegate(cid).setMessageText(this.text);
    delegate(cid).setMessageType(type);
    for (SDTButton button:this.buttonList) {
      delegate(cid).addButton((SDTButtonIF)button.getDelegate(cid));
      }
    super.updateDelegate(cid);
    }

  /**
   * Each button is detached from this box's delegate before its own delegate is destroyed. The
   * superclass then deletes the box's delegate.
   */
  protected void deleteDelegate(ClientID cid) {
    for (SDTButton button:this.buttonList) {
      delegate(cid).removeButton((SDTButtonIF)button.getDelegate(cid));
      button.destroyDelegate(cid);
      }
    super.deleteDelegate(cid);
    }

  //
  // P R I V A T E  M E T H O D S
  //

  private final SDTMessageBoxIF delegate() {
    return (SDTMessageBoxIF)getDelegate();
    }

  private final SDTMessageBoxIF delegate(ClientID cid) {
    DelegateContainerIF cntr = (DelegateContainerIF)getDelegate();
    return (SDTMessageBoxIF)cntr.get(cid);
    }

  }
