package com.sap.sdt.gui.core.swing.controls.table;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * Modifier for choice values
 * 
 * 
 */
public class ChoiceModifier extends AbstractModifier implements ItemListener {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/table/ChoiceModifier.java#2 $";

    /**
     * ComboBox that is used as representation for the modifier.
     */
    private JComboBox comboBox;

    /**
     * Create a new instance.
     */
    ChoiceModifier() {
        comboBox = new JComboBox();
        comboBox.addItemListener(this);
    }

    /**
     * @return the Swing component
     */
    public Component getComponent() {
        return comboBox;
    }

    /**
     * @return id representing the instance type
     */
    public int getType() {
        // Type 2 matches the combo box case in ModifierFactory.createModifier.
        return 2;
    }

    /**
     * Query the representation value
     */
    public Object getValue() {
        return comboBox.getSelectedItem();
    }

    /**
     * Sets the representation value
     */
    public void setValue(Object value) {
        // On a non-editable combo box, an item that is not in the list is not selected.
        comboBox.setSelectedItem(value);
    }

    /**
     * Fills the components with initial values
     */
    public void setInitialValues(Object[] values) {
        // Items are appended, so a second call adds the whole list again.
        for (int i = 0; i < values.length; i++) {
            comboBox.addItem(values[i]);
        }
    }

    /**
     * Notifies the listeners about the change.
     */
    public void itemStateChanged(ItemEvent e) {
        // A selection change fires both a deselect and a select event, so listeners are usually
        // notified twice per change.
        fireModifyEvent(new ModifyEvent(this));
    }

}
