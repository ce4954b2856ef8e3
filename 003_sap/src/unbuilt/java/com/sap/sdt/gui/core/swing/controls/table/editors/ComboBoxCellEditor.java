/*
 * Lets the user edit a table cell by choosing from a fixed, non-editable list of items filled by
 * setValues. getTableCellEditorComponent must run before keys arrive, because it stores the table
 * that the F1 handler forwards to and records the edited column on that table. DefaultCellEditor
 * hands the combo box's selected item back to the table as the cell value. Losing focus ends the
 * edit, so a choice is kept when the user leaves the cell.
 */
package com.sap.sdt.gui.core.swing.controls.table.editors;

import com.sap.sdt.gui.core.settings.GuiSettings;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * Subclasses DefaultCellEditor to create an editor for a combobox within a
 * JTable
 */
public class ComboBoxCellEditor extends DefaultCellEditor {
    /**
     * Version of this class
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/table/editors/ComboBoxCellEditor.java#2 $";
    private JComboBox editorComponent;
    private JTable table;

    /**
     * Creates the non-editable combo box that is used by the editor
     */
    public ComboBoxCellEditor() {
        super(new JComboBox());
        editorComponent= (JComboBox) super.getComponent();
        editorComponent.setEditable(false);
        editorComponent.putClientProperty("ComboBox.calculateMaxStringLength", Boolean.TRUE);
        editorComponent.setFont(GuiSettings.getInstance().getFont("input"));
        editorComponent.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
            }

            public void focusLost(FocusEvent e) {
                stopCellEditing();
            }
        });
     
    // forward F1 to the key listeners of the table
    editorComponent.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_F1) {
                    KeyListener[] keyL = table.getKeyListeners();
                    for (int i = 0; i < keyL.length; i++)
                        keyL[i].keyPressed(e);
                }
            }
        });

    }

    /**
     * Fills the JComboBox with values
     * 
     */
    public void setValues(List values) {
        // A null list leaves the items unchanged. Items are appended in list order and existing
        // ones are not cleared, so calling this twice with [A, B] gives A, B, A, B.
        if (values == null)
            return;
        for (int i = 0; i < values.size(); i++) {
            editorComponent.addItem(values.get(i));
        }
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        this.table = table;
        // On a non-editable combo box, a value that is not in the list leaves the previous
        // selection in place.
        editorComponent.setSelectedItem(value);
        table.putClientProperty("FOCUSED_COLUMN", new Integer(column));
        return editorComponent;

    }
}
