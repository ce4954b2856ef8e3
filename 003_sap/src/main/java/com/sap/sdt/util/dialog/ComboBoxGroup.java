package com.sap.sdt.util.dialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A ComboBoxGroup saves all buttons in a particular use case, where only one button from a particular 
 * {@link ComboBoxGroup} could be pressed
 */
public class ComboBoxGroup  extends AbstractDialogElement {
    /**<c>ComboBoxGroup</c> creates an empty ComboBoxGroup
     */
    public ComboBoxGroup() {
        comboBoxItems = new ArrayList<ComboBoxItem>();
    }
    /**<c>ComboBoxGroup</c> creates an empty ComboBoxGroup
     * @param initialCapacity the initial capacity of the group
     */
    public ComboBoxGroup(int initialCapacity) {
        comboBoxItems = new ArrayList<ComboBoxItem>(initialCapacity);
    }

    /**
     * Shows the selected item's label; a selection must exist.
     */
    public String toString() {
        return this.getSelection().getLabel().toString();
    }

    /** Adds the item to the current ComboBoxGroup
     * @param item - the item which to be add to the current group
     */
    public void add(ComboBoxItem item) {
        comboBoxItems.add(item);
    }

    /** Returns the item of the current group, found at the supplied position.
     * @param index - index of the element, that need to be returned
     */
    public ComboBoxItem getComboBoxItem(int index) {
        return comboBoxItems.get(index);
    }

    /** Returns the number of items in the current group
     * 
     */
    public int getComboBoxItemsCount() {
        return comboBoxItems.size();
    }

    /** Returns the item, that is selected at the moment, or null if none is selected
     * 
     */
    public ComboBoxItem getSelection() {
        // Returns the first selected item in insertion order; null when none is selected or the
        // group is empty.
        Iterator<ComboBoxItem> it = comboBoxItems.iterator();
        while (it.hasNext()) {
            ComboBoxItem item = it.next();
            if (item.isSelected())
                return item;
        }
        return null;
    }

    /** Removes the item from current ComboBoxGroup
     * @param item - the item, that is to be removed
     */
    public void remove(ComboBoxItem item) {
        // Removes by equals; nothing changes if the item is absent.
        comboBoxItems.remove(item);
    }

    /** Sets the item to be selected one
     * @param item - item that need to be set as selected
     */
    public void setSelected(ComboBoxItem item) {
        setSelected(item, true);
    }

    /**
     * Selecting first clears the current selection, so changes made through this method leave at
     * most one item selected. Deselecting touches only the given item. Nothing happens if the item
     * already has the requested state.
     */
    public void setSelected(ComboBoxItem item, boolean value) {
        boolean previousValue = item.isSelected();
        if (value != previousValue) {
            if (value) {
                ComboBoxItem selection = this.getSelection();
                if (selection != null)
                    selection.setSelected(false);
                item.setSelected(true);
            } else
                item.setSelected(false);
        }
    }

    /** Turns all the buttons from the ComboBoxGroup to be de-selected
      * 
      */
    protected void turnAllOff() {
        Iterator<ComboBoxItem> it = comboBoxItems.iterator();
        while (it.hasNext()) {
            ComboBoxItem item = it.next();
            item.setSelected(false);
        }
    }

    /** Turns only the first button from the ComboBoxGroup to be selected
      * 
      */
    protected void turnOneOn() {
        // Selects only the first item without clearing others; does nothing for an empty group.
        Iterator<ComboBoxItem> it = comboBoxItems.iterator();
        if (it.hasNext()) {
            ComboBoxItem item = it.next();
            item.setSelected(true);
        }
    }

    /**
     * Holds the items of the ComboBoxGroup.
     *  
     */
    private List<ComboBoxItem> comboBoxItems;
}
