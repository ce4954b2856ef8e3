package com.sap.sdt.gui.core.swing.controls.table.editors;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Extends the DefaultCellEditor to provide a JTable with a CheckBox Editor.
 */
public class CheckBoxEditor extends DefaultCellEditor {
	/**
	 * Version of this class
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/table/editors/CheckBoxEditor.java#2 $";

	/**
	 * Constructs a <code>CheckBoxEditor</code>.
	 * 
	 */
	public CheckBoxEditor() {
		super(new JCheckBox());
		// Configure the check box and stop editing when it loses focus

		JCheckBox cb = (JCheckBox) super.getComponent();
		// Without opacity the background set in getTableCellEditorComponent would not be painted.
		cb.setOpaque(true);
		cb.setHorizontalAlignment(SwingConstants.CENTER);
		cb.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
			}

			public void focusLost(FocusEvent e) {
				// Ends editing as soon as the check box loses focus, so its state is handed to the
				// table.
				stopCellEditing();
			}
		});
	}

	/**
	 * Overridden to paint the editor in the table's selection colors
	 */
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		Component comp = super.getTableCellEditorComponent(table, value, isSelected, row, column);
		comp.setForeground(table.getSelectionForeground());
		// Selection colours are used whether or not isSelected is true.
		comp.setBackground(table.getSelectionBackground());
		return comp;
	}
}
