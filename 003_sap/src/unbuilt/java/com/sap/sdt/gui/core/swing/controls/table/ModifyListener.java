package com.sap.sdt.gui.core.swing.controls.table;

/**
 * Interface to guarantee that a listener will be notified when the user
 * has entered data into a table cell.
 */
public interface ModifyListener {

    /**
     * Called synchronously from AbstractModifier.fireModifyEvent for each value change.
     */
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/table/ModifyListener.java#2 $";
    

    /**
     * @param event
     */
    public void modifierChanged(ModifyEvent event);

}
