/*
 * Edits a table cell through one shared JButton bound to the given GuiAction; clicking runs the
 * action, losing focus ends the edit, and the editor value is the button's text. Each call to
 * getTableCellEditorComponent records the table and writes the edited column and row into its
 * client properties. The recorded table is the one whose key listeners receive F1 presses from the
 * button.
 */
package com.sap.sdt.gui.core.swing.controls.table.editors;

import com.sap.sdt.gui.core.swing.util.GuiAction;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellEditor;

public class ButtonCellEditor extends AbstractCellEditor implements
		TableCellEditor {

	private static final long serialVersionUID = 7217025000597304074L;
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/table/editors/ButtonCellEditor.java#1 $"; //$NON-NLS-1$


	/**
	 * Read once from the shared settings when the class loads, so every instance uses the same
	 * border.
	 */
	protected static final Border CELL_FOCUS_BORDER = GuiSwingSettings.getInstance().getBorder("cell.focus.border"); //$NON-NLS-1$

	private JButton button;
	private JTable table;

	public ButtonCellEditor(GuiAction action) {

		button = new JButton(action);
		button.setFont(GuiSwingSettings.getInstance().getFont("label")); //$NON-NLS-1$
		button.setBorder(CELL_FOCUS_BORDER);
		button.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_F1) {
					// Passes F1 to the table's own key listeners so the table handles it as if it
					// had focus; table is the one recorded by getTableCellEditorComponent.
					KeyListener[] keyL = table.getKeyListeners();
					for (int i = 0; i < keyL.length; i++) {
						keyL[i].keyPressed(e);
					}
				}
			}
		});
		button.addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent e) {
			}

			public void focusLost(FocusEvent e) {
				stopCellEditing();
			}

		});
	}
	
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		this.table = table;
		// A null or empty value leaves the earlier text on the button, for example the action's
		// name.
		if (value != null && value.toString().length() > 0) {
			button.setText(value.toString());
		}
		table.putClientProperty("FOCUSED_COLUMN", new Integer(column)); //$NON-NLS-1$
		table.putClientProperty("EDITING_COLUMN", new Integer(column));  //$NON-NLS-1$
		table.putClientProperty("EDITING_ROW", new Integer(row));  //$NON-NLS-1$

		return button;
	}

	public JButton getActionSource() {
		return button;
	}

	public Object getCellEditorValue() {
		return button.getText();
	}

}
