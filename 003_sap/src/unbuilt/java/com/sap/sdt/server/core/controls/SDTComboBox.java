/*
 * Server-side combo box that keeps its items, selected item, editable flag and width in fields. It
 * sends each change to the engine combo box delegate once that exists, and rebuilds a new delegate
 * from the fields in createDelegate. updateControl copies the items and the selection back from
 * the delegate.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTComboBoxIF;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class SDTComboBox extends SDTCaptionComponent
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTComboBox.java#2 $";
  
  public SDTComboBox()
  {
    items = new Vector();
  }

  public int getType()
  {
    return 12;
  }

	/**
	 * Returns the live Vector, so changes made through it reach neither the delegate nor a copy.
	 */
	public List getItems()
  {
    return items;
  }

	public void setSelectedItem(Object selectedItem)
  {
    this.selectedItem = selectedItem;
    if (delegate != null)
      delegate().setSelectedItem(selectedItem);
  }

	public Object getSelectedItem()
  {
    return selectedItem;
  }

	public void setEditable(boolean isEditable)
  {
    this.isEditable = isEditable;
    if (delegate != null)
      delegate().setEditable(isEditable);
  }

	/**
	 * Duplicates are kept, since items is a plain Vector.
	 */
	public void addItem(Object item)
  {
    items.add(item);
    if (delegate != null)
      delegate().addItem(item);
  }

  /**
   * Replaces the local items with the delegate's list and reads back its selection. A delegate
   * must exist, or this throws NullPointerException.
   */
  public void updateControl()
  {
    items.clear();
    items.addAll(delegate().getItems());
    selectedItem = delegate().getSelectedItem();
  }

  public void setWidth(int width)
  {
    this.width = width;
    if (delegate != null)
      delegate().setWidth(width);
  }


  /**
   * Width and the editable flag are sent first. The items are then added in insertion order, and
   * only after that is the selection set, so it applies to a filled list. A width of 0 and a null
   * selection are still sent.
   */
  protected void createDelegate()
  {
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    delegate = factory.createComboBox();
    delegate().setWidth(width);
    delegate().setEditable(isEditable);
    Iterator it = items.iterator();
    while (it.hasNext())
    {
      Object item = it.next();
      delegate().addItem(item);
    }
    delegate().setSelectedItem(selectedItem);
    super.createDelegate();
  }

  protected void deleteDelegate()
  {
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    factory.delete(delegate);
  }

  private final SDTComboBoxIF delegate()
  {
    return (SDTComboBoxIF)delegate;
  }

	private boolean					isEditable = false;
	private Object					selectedItem = null;
	private Vector						items = null;
  private boolean					isEnabled = true;
  /**
   * 0 is the default width and is still passed to the delegate.
   */
  private int                                                             width = 0;
}
