/*
 * Callback for modifier value changes; the table editor implements it to write each new value into
 * the selected table row.
 */
package com.sap.sdt.gui.core.swing.controls.table;

public interface ModifyListener {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/table/ModifyListener.java#1 $";

    public void modifierChanged(ModifyEvent event);
    
}
