/*
 * Text-field editor for a file path, reporting type code 3, shown as one panel holding the field
 * and a "..." button. The value is the field text, and every insert, removal or attribute change
 * in its document fires a modify event to the listeners.
 */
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

public class FileBrowseModifier extends AbstractModifier implements DocumentListener
{

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/table/FileBrowseModifier.java#1 $";

    private JTextField text;
    
    private JButton button;
    
    private JPanel component;
    
    FileBrowseModifier() 
    {
        text = new JTextField();
        button = new JButton();
        component = new JPanel();        
        JPanel panel = component;
        GridBagLayout layout = new GridBagLayout();
        panel.setLayout(layout);

        // Field spans grid columns 0 and 1 with weight 1.0 and horizontal fill, so it takes all
        // extra width.
        panel.add(text, new GridBagConstraints
                  (0, 0, 2, 1, 1.0, 0.0
                   ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        button.setText("...");
        button.setMnemonic('.');
        // Button sits in column 2 with no fill, zero weight and a 5-pixel left gap.
        panel.add(button, new GridBagConstraints
                  (2, 0, 1, 1, 0.0, 0.0
                   ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        
        text.getDocument().addDocumentListener(this);
    }
    
    public Component getComponent()
    {
        return component;
    }

    public int getType()
    {
        return 3;
    }

    public Object getValue()
    {
        return text.getText();
    }

    public void setInitialValues(Object[] values)
    {
        // not necessary for file browse
    }
    
    public void setValue(Object value)
    {
        // Value must be a String or null; replacing existing text removes it and then inserts the
        // new text, so one call can fire two modify events.
        text.setText((String)value);
    }

    public void changedUpdate(DocumentEvent e)
    {
        fireModifyEvent(new ModifyEvent(this));
    }

    public void insertUpdate(DocumentEvent e)
    {
        fireModifyEvent(new ModifyEvent(this));
    }

    public void removeUpdate(DocumentEvent e)
    {
        fireModifyEvent(new ModifyEvent(this));
    }
}
