/*
 * Creates a new modifier for an integer column type, whose value equals that modifier's getType()
 * result.
 */
package com.sap.sdt.gui.core.swing.controls.table;

/**
 * Static factory to create instances of modifiers.
 */
public class ModifierFactory {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/table/ModifierFactory.java#2 $";

    /**
     * Factory method to create modifier object
     * @param columnType type representation
     */
    public static AbstractModifier createModifier(int columnType) {

        AbstractModifier modifier = null;
        switch (columnType) {
        case 0:
            modifier = new TextModifier();
             break;

        case 1:
            modifier = new BooleanModifier();
             break;

        case 2:
            modifier = new ChoiceModifier();
            break;

        case 3:
            modifier = new FileBrowseModifier();
            break;

        // Unlisted types, such as 5, return null; GuiTableEditor.addElement calls methods on the
        // result, so it needs one of types 0 to 3.
        default:
            break;
        }
        return modifier;
    }

}
