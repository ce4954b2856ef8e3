package com.sap.sdt.gui.core.swing.controls.table;

import java.awt.Component;
import java.util.ArrayList;

/**
 * Abstract base class for all modifiers
 * 
 * 
 */
public abstract class AbstractModifier {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/table/AbstractModifier.java#2 $";

    /**
     * @return id representing the instance type
     */
    public abstract int getType();

    /**
     * Sets the representation value
     */
    public abstract void setValue(Object value);
    
    /**
     * Query the representation value
     */
    public abstract Object getValue();
    
    /**
     * Fills the components with initial values
     */
    public abstract void setInitialValues(Object[] values);

    
    /**
     * Query the Swing component
     */
    public abstract Component getComponent();
    
    //allow several modify listeners
    protected ArrayList modifyListeners;

    /**
     * Adds a modify listener
     * @param modListener the listener to be notified of modify events.
     */
    public void addModifierChangeListener(ModifyListener modListener) {
        // The list is created on first registration, so a modifier without listeners never
        // allocates one.
        if (modifyListeners == null) {
            modifyListeners = new ArrayList(); 
        }
        // Duplicates are not filtered; a listener added twice is notified twice.
        modifyListeners.add(modListener);
    }

    /**
     * should be called when subclass changes its value.
     */
    protected void fireModifyEvent(ModifyEvent e) {
        // Before any listener is added the list is null and firing does nothing; otherwise
        // listeners run in registration order.
        if (modifyListeners != null) {
            for (int i = 0; i < modifyListeners.size(); i++) {
                ModifyListener next = (ModifyListener) modifyListeners.get(i);
                next.modifierChanged(e);
            }
        }
    }
}
