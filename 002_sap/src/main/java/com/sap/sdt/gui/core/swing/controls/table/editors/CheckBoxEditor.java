/*
 * Edits boolean cells with a centered JCheckBox through DefaultCellEditor, ends the edit when the
 * box loses focus and paints it in the table's selection colors while it is shown.
 */
package com.sap.sdt.gui.core.swing.controls.table.editors;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class CheckBoxEditor extends DefaultCellEditor {

	private static final long serialVersionUID = 2333924428658995841L;

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/table/editors/CheckBoxEditor.java#1 $"; //$NON-NLS-1$

	public CheckBoxEditor() {

		super(new JCheckBox());

		JCheckBox cb = (JCheckBox) super.getComponent();
		// Opaque so the selection background set in getTableCellEditorComponent is actually
		// painted.
		cb.setOpaque(true);
		cb.setHorizontalAlignment(SwingConstants.CENTER);
		cb.addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent e) {
			}

			public void focusLost(FocusEvent e) {
				// Commits the current check state when focus moves elsewhere.
				stopCellEditing();
			}

		});
	}

	/*
	 * @see javax.swing.DefaultCellEditor#getTableCellEditorComponent(javax.swing.JTable,
	 *      java.lang.Object, boolean, int, int)
	 */
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		
		// The superclass loads the value into the checkbox; only the colors are changed here.
		Component comp = super.getTableCellEditorComponent(table, value,
				isSelected, row, column);
		comp.setForeground(table.getSelectionForeground());
		comp.setBackground(table.getSelectionBackground());
		return comp;
	}

}
