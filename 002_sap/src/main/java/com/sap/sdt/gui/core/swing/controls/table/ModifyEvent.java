/*
 * Carries the modifier whose value changed to a ModifyListener. Listeners read the new value from
 * that source, as the table editor does with getSource().getValue(). The source can be replaced
 * through setSource.
 */
package com.sap.sdt.gui.core.swing.controls.table;

public class ModifyEvent {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/table/ModifyEvent.java#1 $";

    private AbstractModifier source;

    public ModifyEvent(AbstractModifier _source) {
        source = _source;
    }

    public AbstractModifier getSource() {
        return source;
    }

    public void setSource(AbstractModifier newSource) {
        source = newSource;
    }
}
