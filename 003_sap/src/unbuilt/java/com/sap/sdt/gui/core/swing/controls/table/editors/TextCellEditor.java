/*
 * Edits a cell as plain text in a single-line field whose document is a ValidateDocument, so
 * setMaxLength and setUpper configure that document directly. getTableCellEditorComponent stores
 * the table for F1 forwarding, lets DefaultCellEditor load the cell value as text, and
 * right-aligns the field when the numeric flag is set. Enter, through this class's
 * actionPerformed, and loss of focus both call stopCellEditing. The table then reads the field's
 * text with getCellEditorValue.
 */
package com.sap.sdt.gui.core.swing.controls.table.editors;

import com.sap.sdt.gui.core.resources.ResourceConstants;
import com.sap.sdt.gui.core.settings.GuiSettings;
import com.sap.sdt.gui.core.swing.util.ValidateDocument;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * Subclasses DefaultCellEditor for text editors
 */

public class TextCellEditor extends DefaultCellEditor implements ResourceConstants, ActionListener {

    /**
     * Version of this class
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/table/editors/TextCellEditor.java#4 $";
    private final static String CMD = "check";

    private JTextField ftf;

    private int minLength = 0;

    private boolean isNumeric = false;

    private JTable table;

    /**
     * Creates the text field that is used by the editor.
     */
    public TextCellEditor() {

        super(new javax.swing.JTextField());

        ftf = (JTextField) getComponent();
        // The casts in setMaxLength and setUpper rely on this document staying installed;
        // replacing it would make them throw ClassCastException.
        ftf.setDocument(new ValidateDocument());

        // Enter is bound to the CMD key in the input map, and the same string is the action
        // command of the events this class receives as listener.
        ftf.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), CMD);
        ftf.addActionListener(this);
        ftf.setActionCommand(CMD);
        ftf.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
            }

            public void focusLost(FocusEvent e) {
       
                stopCellEditing();
            }
        });
     

        ftf.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {

                if (e.getKeyCode() == KeyEvent.VK_F1) {
                    // inform key listeners of the table

                    KeyListener[] keyL = table.getKeyListeners();
                    for (int i = 0; i < keyL.length; i++)
                        keyL[i].keyPressed(e);
                }
            }
        });

        if (isNumeric)
            ftf.setHorizontalAlignment(SwingConstants.RIGHT);
        ftf.setFont(GuiSettings.getInstance().getFont("input"));

    }

    /**
     * Returns the text field, right aligned if the editor is numeric
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        this.table= table;
        // DefaultCellEditor fills the field with the value's toString, or with empty text for
        // null, and returns the same field it was built with.
        ftf = (JTextField) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        if (isNumeric) {
            // Nothing resets the alignment, so once it is set to right it stays right even if
            // numeric is turned off later.
            ftf.setHorizontalAlignment(SwingConstants.RIGHT);
        }

        return ftf;
    }

    /**
     * Handles the getting of the value of the cell
     */
    public Object getCellEditorValue() {
        JTextField ftf = (JTextField) getComponent();
        // The text is returned as a String even when the editor is numeric; the flag affects only
        // alignment.
        return ftf.getText();
    }

    /**
     * @param length
     */
    public void setMaxLength(int length) {
        ((ValidateDocument) ftf.getDocument()).setMaxLength(length);
    }

    public void setUpper(boolean upper) {
        ((ValidateDocument) ftf.getDocument()).setUpperCase(upper);
    }

    public boolean stopCellEditing() {

        return super.stopCellEditing();
    }

    public void actionPerformed(ActionEvent e) {
        JTextField ftf = (JTextField) getComponent();
        stopCellEditing();
    }

    /**
     * @return boolean
     */
    public boolean isNumeric() {
        return isNumeric;
    }

    /**
     * Sets the numeric.
     * 
     * @param numeric
     *            The numeric to set
     */
    public void setNumeric(boolean numeric) {
        this.isNumeric = numeric;
    }

}
