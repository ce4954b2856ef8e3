/*
 * Text-field modifier for type code 0, whose value is the field's text. Every document change,
 * whether an insert, a removal or an attribute change, fires a ModifyEvent with this modifier as
 * the source. setValue also fires these events through the document, so loading values into the
 * form can write them back to the selected row.
 */
package com.sap.sdt.gui.core.swing.controls.table;

import java.awt.Component;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class TextModifier extends AbstractModifier implements DocumentListener {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/table/TextModifier.java#1 $";

    private JTextField textField = new JTextField();    

    /**
     * Package-private, so instances are created from within this package, such as by
     * ModifierFactory.
     */
    TextModifier() {
        // The listener is registered at construction, so every later text change is reported.
        textField.getDocument().addDocumentListener(this);
    }

    public Component getComponent() {
        return textField;
    }

    public int getType() {
        return 0;
    }

    public Object getValue() {
        return textField.getText();
    }

    public void setValue(Object value) {
        // The value must be a String, or the cast throws ClassCastException.
        textField.setText((String) value);

    }

    /**
     * A text field takes no list of choices, so initial values are ignored.
     */
    public void setInitialValues(Object[] values) {
    }
    
    public void changedUpdate(DocumentEvent e) {
        fireModifyEvent(new ModifyEvent(this));
    }

    public void insertUpdate(DocumentEvent e) {
        fireModifyEvent(new ModifyEvent(this));
    }

    public void removeUpdate(DocumentEvent e) {
        fireModifyEvent(new ModifyEvent(this));
    }
}
