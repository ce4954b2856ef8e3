package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTListIF;

import java.util.Vector;

/**
 * A list control. The data, the selection mode and the selected indices are cached so that each
 * new client delegate is filled with the same state.
 */
public final class SDTList extends SDTComponent {

  //
  // C L A S S  V A R I A B L E S
  // CONSTANTS

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTList.java#1 $";

  //
  // M E M B E R  V A R I A B L E S
  //  

  private Vector  data = null;
  private boolean isSingle = false;
  private int[]   selected = null;

  //
  // P U B L I C  M E T H O D S
  //
  
  public SDTList() {
    super(26);
    }
  
  /**
   * Reads the selection back from the delegate, so getSelectedIndices reflects the user's choice.
   */
  public void updateControl() {
    selected = delegate().getSelectedIndices();
    }

  public void setListData(final Vector data) {
    this.data = data;
    delegate().setListData(data);
    }

  public void setSingleSelection(final boolean isSingle) {
    this.isSingle = isSingle;
    delegate().setSingleSelection(isSingle);
    }

  public void setSelectedIndices(int[] selected) {
    this.selected = selected;
    delegate().setSelectedIndices(selected);
    }
  
  /**
   * Returns the stored array itself, not a copy. It is null until it is set or read back by
   * updateControl.
   */
  public int[] getSelectedIndices() {
    return selected;
    }

  /**
   * Requires setListData to have been called, because data starts as null.
   */
  public int getSize(){
    return data.size();
    }
  
  //
  // P R O T E C T E D   M E T H O D S
  //

  protected Class getInterface() {
    return SDTListIF.class;
    }

  protected SDTBaseIF createDelegate(ClientID cid) {
    return getFactory(cid).createList();
    }

  /**
   * The data is set before the selected indices, which index into it.
   */
  protected void updateDelegate(ClientID cid) {
    delegate(cid).setListData(data);
    delegate(cid).setSingleSelection(isSingle);
    delegate(cid).setSelectedIndices(selected);
    super.updateDelegate(cid);
    }

  //
  // P R I V A T E  M E T H O D S
  //
  
  private final SDTListIF delegate() {
    return (SDTListIF)getDelegate();
    }
  
  private final SDTListIF delegate(ClientID cid) {
    DelegateContainerIF cntr = (DelegateContainerIF)getDelegate();
    return (SDTListIF)cntr.get(cid);
    }
  
  }
