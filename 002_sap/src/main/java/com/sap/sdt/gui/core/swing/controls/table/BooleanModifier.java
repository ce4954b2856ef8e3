/*
 * Check-box editor for boolean cell values, reporting type code 1; every change of the box's
 * selected state, whether made by the user or through setValue, fires a modify event to the
 * registered listeners.
 */
package com.sap.sdt.gui.core.swing.controls.table;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

public class BooleanModifier extends AbstractModifier implements ItemListener
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/table/BooleanModifier.java#1 $";
    
    private JCheckBox checkBox;

    BooleanModifier()
    {
        checkBox = new JCheckBox();
        // Registering this object as item listener is what links the check box to fireModifyEvent.
        checkBox.addItemListener(this);
    }
    
    public Component getComponent()
    {
        return checkBox;
    }

    public int getType()
    {
        return 1;
    }

    public Object getValue()
    {
        return new Boolean(checkBox.isSelected());
    }

    public void setValue(Object value)
    {
        // Value must be a Boolean: null fails on unboxing and any other type fails on the cast.
        boolean isSelected = ((Boolean)value).booleanValue();
        checkBox.setSelected(isSelected);
    }

    public void setInitialValues(Object[] values)
    {
        // not necessary. Only one possible choice
    }
    
    public void itemStateChanged(ItemEvent e)
    {
        fireModifyEvent(new ModifyEvent(this));
    }

}
