package com.sap.sdt.gui.core.swing.controls.table;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Modifier to handle file column editing
 * 
 * 
 */
public class FileBrowseModifier extends AbstractModifier implements DocumentListener{

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/table/FileBrowseModifier.java#2 $";

    /**
     * Owns the file name
     */
    private JTextField text;

    /**
     * Browse button next to the file name.
     */
    private JButton button;

    /**
     * Panel that is used as representation for the modifier.
     */
    private JPanel component;

    /**
     * Create a new instance.
     */
    FileBrowseModifier() {
        
        text = new JTextField();
        button = new JButton();
        component = new JPanel();
        
        GridBagLayout layout = new GridBagLayout();
        component.setLayout(layout);
        // The text field spans grid columns 0 and 1 and takes all extra width (weight 1.0); the
        // button in column 2 keeps its preferred size, 5 pixels to the right.
        component.add(text, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        button.setText("...");
        // Alt+. activates the browse button.
        button.setMnemonic('.');
        component.add(button, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        // Registered after the layout is built; every change to the document notifies the modify
        // listeners.
        text.getDocument().addDocumentListener(this);
    }

    /**
     * @return the Swing component
     */
    public Component getComponent() {
        return component;
    }

    /**
     * @return id representing the instance type
     */
    public int getType() {
        // Type 3 matches the file browse case in ModifierFactory.createModifier.
        return 3;
    }

    /**
     * Query the representation value
     */
    public Object getValue() {
        return text.getText();
    }

    public void setInitialValues(Object[] values) {
    }

    /**
     * Sets the representation value
     */
    public void setValue(Object value) {
        // value must be a String or null; setText replaces the content as a remove followed by an
        // insert, so listeners may be notified twice.
        text.setText((String) value);
    }

    /* (non-Javadoc)
     * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
     */
    public void changedUpdate(DocumentEvent e) {
        // Inserts, removals and attribute changes all notify, so every edit reaches the listeners.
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
