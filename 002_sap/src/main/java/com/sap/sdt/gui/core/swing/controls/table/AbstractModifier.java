/*
 * Base for editor controls that change one table cell value: a subclass supplies the Swing
 * component, a type code and value access, and reports edits through fireModifyEvent, which calls
 * every registered listener in the order added.
 */
package com.sap.sdt.gui.core.swing.controls.table;

import java.awt.Component;
import java.util.ArrayList;

public abstract class AbstractModifier
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/table/AbstractModifier.java#1 $";

    /**
     * Stays null until the first listener is added; duplicates are kept and notified once per
     * entry.
     */
    protected ArrayList modifyListeners;
    
    public abstract int getType();

    public abstract void setValue(Object value);

    public abstract Object getValue();

    public abstract Component getComponent();
    
    public abstract void setInitialValues(Object[] initialValues);
    
    public void addModifierChangeListener(ModifyListener listener)
    {
        if (modifyListeners == null)
        {
            modifyListeners = new ArrayList();
        }
        modifyListeners.add(listener);
    }

    protected void fireModifyEvent(ModifyEvent e)
    {
        if (modifyListeners != null)
        {
            for (int i = 0; i < modifyListeners.size(); i++)
            {
                ModifyListener next = (ModifyListener)modifyListeners.get(i);
                next.modifierChanged(e);
            }
        }
    }



}
