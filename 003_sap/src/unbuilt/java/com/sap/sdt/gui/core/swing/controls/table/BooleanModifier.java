package com.sap.sdt.gui.core.swing.controls.table;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

/**
 * Modifier for bool values
 * 
 * 
 */
public class BooleanModifier extends AbstractModifier implements ItemListener {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/table/BooleanModifier.java#2 $";

    /**
     * CheckBox that is used as representation for the modifier.
     */
    private JCheckBox checkBox;

    /**
     * Create a new instance.
     */
    BooleanModifier() {
        checkBox = new JCheckBox();
        // JCheckBox fires item events only when the selection state really changes, so setting the
        // current value notifies no one.
        checkBox.addItemListener(this);
    }

    /**
     * @return the Swing component
     */
    public Component getComponent() {
        return checkBox;
    }

    /**
     * @return id representing the instance type
     */
    public int getType() {
        // Type 1 matches the checkbox case in ModifierFactory.createModifier.
        return 1;
    }

    /**
     * Query the representation value
     */
    public Object getValue() {
        return new Boolean(checkBox.isSelected());
    }

    /**
     * Sets the representation value
     */
    public void setValue(Object value) {
        // value must be a non-null Boolean, or this throws.
        boolean isSelected = ((Boolean) value).booleanValue();
        checkBox.setSelected(isSelected);
    }

    /**
     * A checkbox has no choice list, so preset values are ignored.
     */
    public void setInitialValues(Object[] values) {
    }

    /**
     * Notifies the listeners about the change.
     */
    public void itemStateChanged(ItemEvent e) {
        fireModifyEvent(new ModifyEvent(this));
    }

}
