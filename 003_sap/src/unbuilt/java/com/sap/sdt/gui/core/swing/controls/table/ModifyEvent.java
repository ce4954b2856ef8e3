package com.sap.sdt.gui.core.swing.controls.table;

/**
 * Event that indicates that new table row data is available
 */
public class ModifyEvent {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/table/ModifyEvent.java#2 $";
    
    /**
     * The modifier whose value changed; listeners read the new value through its getValue.
     */
    private AbstractModifier source;

    public ModifyEvent(AbstractModifier _source) {
        source = _source;
    }

    /**
     * Returns the source of the event
     */
    public AbstractModifier getSource() {
        return source;
    }
    /**
     * Sets the source of the event.
     */
    public void setSource(AbstractModifier _source) {
        source = _source;
    }

}
