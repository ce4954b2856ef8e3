/*
 * Combo-box editor for a fixed list of choices, reporting type code 2; setInitialValues fills the
 * list, and item events from the box, including those caused by setValue, fire modify events to
 * the listeners.
 */
package com.sap.sdt.gui.core.swing.controls.table;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

public class ChoiceModifier extends AbstractModifier implements ItemListener
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/table/ChoiceModifier.java#1 $";

    private JComboBox comboBox;

    ChoiceModifier()
    {
        comboBox = new JComboBox();
        comboBox.addItemListener(this);
    }
    
    public Component getComponent()
    {
        return comboBox;
    }

    public int getType()
    {
        return 2;
    }

    public Object getValue()
    {
        return comboBox.getSelectedItem();
    }

    public void setValue(Object value)
    {
        comboBox.setSelectedItem(value);
    }
    
    public void setInitialValues(Object[] values)
    {
        // Values are appended after any existing items, so a second call adds duplicates; a null
        // array throws.
        for(int i = 0; i < values.length; i++)
        {
            comboBox.addItem(values[i]);
        }
    }
    
    public void itemStateChanged(ItemEvent e)
    {
        fireModifyEvent(new ModifyEvent(this));
    }



}
