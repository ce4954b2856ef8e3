package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTComboBoxIF;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Server side representation of a combo box. The Java representation is of type
 * {@link SDTCaptionComponent}.
 *
 */
public final class SDTComboBox extends SDTCaptionComponent {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTComboBox.java#1 $";
    
	/** Creates a new instance of SDTComboBox */
	public SDTComboBox() {
		super(9);
		items = new Vector();
	}

	/**
	 * Returns a List of items that are displayed in the combobox control.
	 *
	 * @return The list of items that appear in the drop down menu of the combo box.
	 */
	 public List getItems(){
		 // The live vector is returned. Changes made through it are not sent to the delegate, so
		 // use addItem to show an item.
		 return items;
	 }

	/**
	 * Sets the selected item of the combo box.
	 *
	 * @param selectedItem The item out of {@link #getItems} that is to be selected.
	 */
	 public void setSelectedItem(Object selectedItem){
		 // There is no check that the item is in getItems, and null is passed on unchanged.
		 this.selectedItem=selectedItem;
		 delegate().setSelectedItem(selectedItem);
	 }

	/**
	 * Returns the item selected in the combobox. If no item is selected null is
	 *  returned.
	 *
	 * @return The item out of {@link #getItems} that is currently selected in the
	 * combo box.
	 */
	 public Object getSelectedItem(){
		 return selectedItem;
	 }

	/**
	 * Sets the editable flag for the combobox. If the combobox is editable the
	 * end user can enter a text value.
	 *
	 * @param isEditable the editable flag to be set
	 */
	 public void setEditable(boolean isEditable){
		 this.isEditable=isEditable;
		 delegate().setEditable(isEditable);
	 }

	/**
	 * Adds an item to the combo box.
	 *
	 * @param item the item to be added.
	 */
	 public void addItem(Object item){
		 // Items keep insertion order and duplicates. Clients set up later receive them in this
		 // order.
		 items.add(item);
		 delegate().addItem(item);
	 }

	/* updates the server side representation with the state
	 * of the client side UI object.
	 */
	 public void updateControl() {
		 // The delegate's item list replaces the local one entirely.
		 items.clear();
		 items.addAll(delegate().getItems());
		 selectedItem = delegate().getSelectedItem();
	 }
		
	/* Sets the width of the ComboBox. */
	public void setWidth(int width){
		 // Stored so that updateDelegate can replay it.
		 this.width = width;
		 delegate().setWidth(width);
	 }

	
	/* Retrieves the interface. */
	protected Class getInterface() {
		return SDTComboBoxIF.class;
	}
	
	/* Creates a GUI delegate object. */
	protected SDTBaseIF createDelegate(ClientID cid) {
		return getFactory(cid).createComboBox();	
	}
	
	/* Passes width, editable flag, all items and the selection to the delegate. */
	protected void updateDelegate(ClientID cid) {
		// Settings go first, then every item, then the selection, so the selected item is already
		// in the client's list when it is chosen.
		delegate(cid).setWidth(width);
		delegate(cid).setEditable(isEditable);
		Object o;
		for (Iterator it=items.iterator();it.hasNext();) {
			o = it.next();
			delegate(cid).addItem(o);
		}
		delegate(cid).setSelectedItem(selectedItem);
		super.updateDelegate(cid);
	}

	private final SDTComboBoxIF delegate() {
		return (SDTComboBoxIF) getDelegate();
	}

	private final SDTComboBoxIF delegate(ClientID cid) {
		DelegateContainerIF cntr = (DelegateContainerIF) getDelegate();
		return (SDTComboBoxIF) cntr.get(cid);
	}

	
	private boolean isEditable = false;
	private Object selectedItem = null;
	private Vector items = null;
	private int width = 0;
	
}
