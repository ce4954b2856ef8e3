/*
 * Edits a Boolean table cell as a centered radio button. While the radio-box flag is on, it keeps
 * at most one true cell per column by clearing the others each time a cell of that column opens
 * for editing. getTableCellEditorComponent stores the table, clears the other rows, loads the
 * value through setValue and paints the selection colors. getCellEditorValue returns the button
 * state as a Boolean, and a click or a loss of focus ends the edit at once.
 */
package com.sap.sdt.gui.core.swing.controls.table.editors;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellEditor;

/**
 * Subclasses DefaultCellEditor to create an editor for a radio button within a
 * JTable
 */
public class RadioButtonCellEditor extends DefaultCellEditor implements TableCellEditor {
    /**
     * Version of this class
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/table/editors/RadioButtonCellEditor.java#2 $";

    private JRadioButton rb;

    private JTable table;

	private boolean isRadioBox=true;

    /**
     * Creates the radio button that is used by the editor
     */
    public RadioButtonCellEditor() {
        super(new JCheckBox());
        rb= new JRadioButton();
        rb.setHorizontalAlignment(SwingConstants.CENTER);
        rb.setOpaque(true);
        rb.setHorizontalAlignment(SwingConstants.CENTER);
        rb.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                stopCellEditing();
            }
        });

        rb.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
            }

            public void focusLost(FocusEvent e) {
                stopCellEditing();
            }
        });
        // The flag still holds its initial true when this line runs, so the listener is always
        // added; setRadioBox called later changes only the clearing loop.
        if (isRadioBox)
            rb.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                  
                    // While editing, the table's editor component is this button, so on every
                    // change event it is set selected again and a click cannot turn it off.
                    JRadioButton editor= (JRadioButton) table.getEditorComponent();
                    if (editor != null)
                        editor.setSelected(true);

                }
            });

    }

    public Object getCellEditorValue() {
        return new Boolean(rb.isSelected());
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        this.table= table;
        // only one row of the column may be selected
        if(isRadioBox())
        for (int i= 0;i<table.getRowCount();i++)	{
      	   // Each cell in the column must hold a Boolean or null for this cast. If row 2 holds
      	   // true and row 0 is opened, row 2 is set to false.
      	   Boolean checked=(Boolean) table.getValueAt(i,column);
      	   
      	   if (checked!=null)
      	   		if (i!=row&&checked.booleanValue())
      	   			table.setValueAt(Boolean.FALSE,i,column);
         }
        setValue(value);
      
        rb.setForeground(table.getSelectionForeground());
        rb.setBackground(table.getSelectionBackground());
        return rb;
    }

    public void setValue(Object value) {
        boolean selected= false;
        if (value instanceof Boolean)
            selected= ((Boolean) value).booleanValue();
        else if (value instanceof String) {
            // Only the exact string "true" selects the button; "TRUE", null or any other type
            // leaves it unselected.
            selected= value.equals("true");

        }
        rb.setSelected(selected);

    }

	/**
	 * @return boolean
	 */
	public boolean isRadioBox() {
		return isRadioBox;
	}

	/**
	 * Sets the radioBox.
	 * @param radioBox The radioBox to set
	 */
	public void setRadioBox(boolean radioBox) {
		this.isRadioBox = radioBox;
	}

}
