package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTInterventionBoxIF;

import java.util.ArrayList;
import java.util.List;

/**
 * A box that lists manual actions and information texts and has one Close button. The texts are
 * kept here as well as sent to the delegate, so a delegate created later for another client gets
 * the same content.
 */
public final class SDTInterventionBox extends SDTComponent {

  //
  // C L A S S  V A R I A B L E S
  // CONSTANTS

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTInterventionBox.java#1 $";

  //
  // M E M B E R  V A R I A B L E S
  //  

  private final List<String> manualActionList = new ArrayList<String>();

  private final List<String> informationList = new ArrayList<String>();
  
  /**
   * Field initializers run after the superclass constructor and before the constructor body, so
   * the button is created and attached before any text is added.
   */
  private final SDTButton closeButton = addCloseButton();

  //
  // P U B L I C  M E T H O D S
  //

  public SDTInterventionBox() {
    super(34);
    }

  public void updateControl() {
    }

  /**
   * The close button is a control of its own, so it has to be locked along with the box.
   */
  public void setLocked(final boolean isLocked) {
    closeButton.setLocked(isLocked);
    super.setLocked(isLocked);
    }

  public void addManualAction(final String text) {
    manualActionList.add(text);
    delegate().addManualAction(text);
    }

  public void addManualActions(List<String> textList) {
    manualActionList.addAll(textList);
    delegate().addManualActions(textList);
    }

  public void addInformation(final String text) {
    informationList.add(text);
    delegate().addInformation(text);
    }
  
  public void addInformation(final List<String> textList) {
    informationList.addAll(textList);
    delegate().addInformation(textList);
    }
  
  public SDTButton getDefaultButton(){
    return closeButton;
    }
  
  public SDTActionSource getCloseActionSource() {
    return closeButton;
    }

  //
  // P R O T E C T E D   M E T H O D S
  //

  protected Class getInterface() {
    return SDTInterventionBoxIF.class;
    }

  protected SDTBaseIF createDelegate(ClientID cid) {
    return getFactory(cid).createInterventionBox();
    }

  /**
   * Replays both text lists onto this client's delegate, then attaches this client's delegate of
   * the close button.
   */
  protected void updateDelegate(ClientID cid) {
    delegate(cid).addManualActions(manualActionList);
    delegate(cid).addInformation(informationList);
    delegate(cid).addButton((SDTButtonIF)closeButton.getDelegate(cid));
    super.updateDelegate(cid);
    }

  /**
   * Detaches the button before destroying its delegate. The superclass deletes this box's delegate
   * last.
   */
  protected void deleteDelegate(ClientID cid) {
    delegate(cid).removeButton((SDTButtonIF)closeButton.getDelegate(cid));
    closeButton.destroyDelegate(cid);
    super.deleteDelegate(cid);
    }

  //
  // P R I V A T E   M E T H O D S
  //

  private SDTButton addCloseButton() {
    // The action command is the same as the caption, and its first character is the mnemonic.
    String action = "Close";
    SDTButton button = new SDTButton();
    button.setCaption(action, action.charAt(0));
    button.setActionCommand(action);
    delegate().addButton((SDTButtonIF)button.getDelegate());
    return button;
    }

  private final SDTInterventionBoxIF delegate() {
    return (SDTInterventionBoxIF)getDelegate();
    }
  
  /**
   * In the per-client methods the delegate is a container, and the entry for the client ID is
   * looked up in it.
   */
  private final SDTInterventionBoxIF delegate(ClientID cid) {
    DelegateContainerIF cntr = (DelegateContainerIF)getDelegate();
    return (SDTInterventionBoxIF)cntr.get(cid);
    }
  
  }
