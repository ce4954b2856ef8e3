package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTComboBoxIF;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Server-side combo box for single item selections. 
 */
public final class SDTComboBox extends SDTCaptionComponent
{


  //////////////////////////////////////////////////////////////////////////////
  // ATTRIBUTES
  //

  /**
   * Flag indicating whether the combo box is editable by the user.
   */
  private boolean isEditable = false;

  /**
   * The object that is currently selected in this combo box.
   */
  private Object selectedItem = null;

  /**
   * The set of objects in this combo box.
   */
  private Vector<Object> items = null;

  /**
   * Fixed width of the combo box.
   */
  private int width = 0;


  //////////////////////////////////////////////////////////////////////////////
  // INITIALIZATION
  //


  /**
   * Constructor for the combo box class.
   */
  public SDTComboBox()
  {
    super(9);
    this.items = new Vector<Object>();
  }


  //////////////////////////////////////////////////////////////////////////////
  // GETTERS & SETTERS
  //


  /**
   * Returns the list of items in this combo box.
   *
   * @return the items in this combo box
   */
  public List<Object> getItems()
  {
    // Returns the live Vector. Items added through it are not sent to current clients; they reach
    // only delegates created later, in updateDelegate.
    return this.items;
  }


  /**
   * Sets the selected item in this combo box to the given object.
   *
   * @param selectedItem the object to select
   */
  public void setSelectedItem(Object selectedItem)
  {
    this.selectedItem = selectedItem;
    delegate().setSelectedItem(selectedItem);
  }


  /**
   * Returns the object currently selected as an object.
   *
   * @return the currently selected object
   */
  public Object getSelectedItem()
  {
    return this.selectedItem;
  }


  /**
   * Determines whether the combo box field is editable or not
   * by the user.
   *
   * @param isEditable a boolean value. If <code>true</code>, the combo box is editable
   */
  public void setEditable(boolean isEditable)
  {
    this.isEditable = isEditable;
    delegate().setEditable(this.isEditable);
  }


  /**
   * Adds an item to the item list.
   *
   * @param item the object to be added to the item list
   */
  public void addItem(Object item)
  {
    this.items.add(item);
    // Duplicates are allowed, and each call adds the item again at every current client.
    delegate().addItem(item);
  }


  //////////////////////////////////////////////////////////////////////////////
  // INTERFACE IMPLEMENTATIONS
  //


  /**
   * Retrieves the typed values from the client control.
   */
  public void updateControl()
  {
    // Replaces the server copy with the current client's list and selection. This is an inbound
    // call, so it must run on a worker thread.
    this.items.clear();
    this.items.addAll(delegate().getItems());
    this.selectedItem = delegate().getSelectedItem();
  }


  /**
   * Sets the combo box to be of fixed width.
   * 
   * @param width the fixed width of the component
   */
  public void setWidth(int width)
  {
    this.width = width;
    delegate().setWidth(this.width);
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
    return SDTComboBoxIF.class;
  }


  /**
   * Creates a delegate instance for this master object.
   * 
   * @return the SDTBaseIF delegate instance
   */
  protected SDTBaseIF createDelegate(ClientID cid)
  {
    return getFactory(cid).createComboBox();
  }


  /**
   * Updates the delegate for the specific client by calling super method.
   * 
   * @param cid <code>ClientID</code> to update delegate for
   */
  protected void updateDelegate(ClientID cid)
  {
    // Items are added before the selection is set, so the selected item is already in the client's
    // list. A width of 0 is sent if setWidth was never called.
    delegate(cid).setWidth(this.width);
    delegate(cid).setEditable(this.isEditable);
    for (Iterator<Object> it = this.items.iterator(); it.hasNext();) {
      Object item = it.next();
      delegate(cid).addItem(item);
    }
    delegate(cid).setSelectedItem(this.selectedItem);
    super.updateDelegate(cid);
  }


  //////////////////////////////////////////////////////////////////////////////
  // INTERNAL METHODS
  //


  /**
   * Returns the delegate casted to <code>SDTComboBoxIF</code>.
   * 
   * @return the <code>SDTComboBoxIF</code> delegate
   */
  private SDTComboBoxIF delegate()
  {
    return (SDTComboBoxIF)getDelegate();
  }


  /**
   * Returns the delegate with the specified ID casted to
   * <code>SDTComboBoxIF</code>.
   * 
   * @param cid <code>ClientID</code> to return <code>SDTComboBoxIF</code> for
   * @return the <code>SDTComboBoxIF</code> for the <code>ClientID</code>
   */
  private SDTComboBoxIF delegate(ClientID cid)
  {
    return (SDTComboBoxIF)getDelegate(cid);
  }

}
