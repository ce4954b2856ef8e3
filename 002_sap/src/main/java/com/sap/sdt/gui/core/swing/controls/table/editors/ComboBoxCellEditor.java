/*
 * Edits a cell with a JComboBox whose items are rebuilt on every edit. A list registered for the
 * row through setValues comes first, then the list from setDefaultValues, and otherwise the combo
 * stays empty. setEditable chooses between a closed list and free typing; for typing it rebinds
 * Enter so that releasing the key ends the edit and returns focus to the table. F1 typed in the
 * combo's editor field goes to the table of the latest edit.
 */
package com.sap.sdt.gui.core.swing.controls.table.editors;

import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

public class ComboBoxCellEditor extends DefaultCellEditor {

	private static final long serialVersionUID = 2813136768701256899L;

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/table/editors/ComboBoxCellEditor.java#1 $"; //$NON-NLS-1$
	private JComboBox editorComponent;
	private JTable table;

	/**
	 * Maps a row index, boxed as Integer, to that row's item list; a later setValues for the same
	 * row replaces the earlier list.
	 */
	private HashMap rowsValuesMap = new HashMap();
	private List def_values;

	private boolean isEditable =false;

	public ComboBoxCellEditor() {
		super(new JComboBox());

		editorComponent = (JComboBox) super.getComponent();
		editorComponent.putClientProperty("ComboBox.calculateMaxStringLength", Boolean.TRUE);
		editorComponent.setFont(GuiSwingSettings.getInstance().getFont("input")); //$NON-NLS-1$
		editorComponent.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_F1) {
						KeyListener[] keyL = table.getKeyListeners();
						for (int i = 0; i < keyL.length; i++) {
							keyL[i].keyPressed(e);
						}
					}
				}
			});

	}

	public void setDefaultValues(List values) {
		if (values == null) {
			return;
		}
		def_values = values;
		for (int i = 0; i < values.size(); i++) {
			// Items are added at once as well as stored, so the combo holds them even before the
			// first edit.
			editorComponent.addItem(values.get(i));
		}
	}

	public void setValues(List values, int row) {

		rowsValuesMap.put(new Integer(row), values);
		
	}

	/*
	 * @see javax.swing.DefaultCellEditor#getTableCellEditorComponent(javax.swing.JTable,
	 *      java.lang.Object, boolean, int, int)
	 */
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {

		editorComponent.setEditable(isEditable);
		this.table = table;
		// Example: after setValues(listA, 3), editing row 3 shows listA, while row 4 with no entry
		// shows def_values; a null list stored for a row counts as no entry.
		List values = (List) rowsValuesMap.get(new Integer(row));
		if (values != null) {
			editorComponent.removeAllItems();
			for (int i = 0; i < values.size(); i++) {
				editorComponent.addItem(values.get(i));
			}
		}
		else {
			editorComponent.removeAllItems();
			if (def_values != null) {
				for (int i = 0; i < def_values.size(); i++) {
					editorComponent.addItem(def_values.get(i));
				}				
			}
		}
		// If the combo is not editable and value is not one of the items, JComboBox leaves the
		// current selection as it is.
		editorComponent.setSelectedItem(value);
		table.putClientProperty("FOCUSED_COLUMN", new Integer(column)); //$NON-NLS-1$
		return editorComponent;
	}

	public void setEditable(boolean isEditable) {
		if (isEditable) {
			editorComponent.putClientProperty("JComboBox.isTableCellEditor", Boolean.FALSE); //$NON-NLS-1$
			// Removing the delegate keeps a plain selection from ending the edit, so the user can
			// go on typing.
			editorComponent.removeActionListener(delegate);
			editorComponent.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true), "stopEditing"); //$NON-NLS-1$

			ActionMap actionMap = this.editorComponent.getActionMap();
			actionMap.put("stopEditing", new AbstractAction() {  //$NON-NLS-1$

				private static final long serialVersionUID = 739836697552116065L;

				public void actionPerformed(ActionEvent e) {
					fireEditingStopped();
					table.requestFocus();
				}
			});
		}
		this.isEditable = isEditable;
	}
}
