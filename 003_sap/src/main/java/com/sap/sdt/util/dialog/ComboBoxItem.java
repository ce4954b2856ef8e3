package com.sap.sdt.util.dialog;

/**
 * ComboBoxItem represents the ComboBoxItems, whose value could be true or false 
 */
public class ComboBoxItem extends AbstractToggleButton {

    /**
     * Member of a ComboBoxGroup; its value must be a Boolean for isSelected.
     */
    public ComboBoxItem(Object value, String labelText) {
        super(value, labelText);
    }

}
