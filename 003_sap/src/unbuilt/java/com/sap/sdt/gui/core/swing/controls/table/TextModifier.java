package com.sap.sdt.gui.core.swing.controls.table;

import java.awt.Component;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Modifier for text values
 * 
 * 
 */
public class TextModifier extends AbstractModifier implements DocumentListener {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/table/TextModifier.java#2 $";
    
    /**
     * Owns the text
     */
    private JTextField textField;

    /**
     * Create a new instance.
     */
    TextModifier() {
        textField = new JTextField();
        textField.getDocument().addDocumentListener(this);
    }

    /**
     * @return the Swing component
     */
    public Component getComponent() {
        return textField;
    }

    /**
     * @return id representing the instance type
     */
    public int getType() {
        // Type 0 matches the text case in ModifierFactory.createModifier.
        return 0;
    }

    /**
     * Query the representation value
     */
    public Object getValue() {
        return textField.getText();
    }

    /**
     * Sets the representation value
     */
    public void setValue(Object value) {
        // value must be a String or null; setText replaces the content as a remove followed by an
        // insert, so listeners may be notified twice.
        textField.setText((String) value);
    }

    /**
     * A text field takes no preset choices, so the values are ignored.
     */
    public void setInitialValues(Object[] values) {
    }

	/* (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
	 */
	public void changedUpdate(DocumentEvent e) {
        // Inserts, removals and attribute changes all notify, so every keystroke reaches the
        // listeners.
        fireModifyEvent(new ModifyEvent(this));
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
	 */
	public void insertUpdate(DocumentEvent e) {
        fireModifyEvent(new ModifyEvent(this));
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
	 */
	public void removeUpdate(DocumentEvent e) {
        fireModifyEvent(new ModifyEvent(this));
	}

}
