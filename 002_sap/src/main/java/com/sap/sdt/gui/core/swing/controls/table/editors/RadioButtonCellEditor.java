package com.sap.sdt.gui.core.swing.controls.table.editors;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

/**
 * A cell editor that is only suited for radio boxes. In contrast to the
 * DefaultCellEditor this editor makes sure that within the edited column only
 * one row has its radio box selected.
 */
public class RadioButtonCellEditor extends AbstractCellEditor implements
	TableCellEditor {

	private static final long serialVersionUID = 3442592051274099425L;
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/table/editors/RadioButtonCellEditor.java#1 $"; //$NON-NLS-1$


	private final JTable table;
	private JRadioButton rb;

	private ChangeListener cl = new OnlySelectableChangeListener();

	/**
	 * The table given here is the one the listener reads the model and editing cell from.
	 */
	public RadioButtonCellEditor(final JTable table) {
		this.table = table;
		rb = new JRadioButton();
		rb.setHorizontalAlignment(JRadioButton.CENTER);
		rb.setOpaque(true);
		rb.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// A click ends the edit at once, so one click selects the row's radio button.
				stopCellEditing();
			}
		});
	}

	public Object getCellEditorValue() {
		// The listener is added again each time editing starts
		rb.removeChangeListener(cl);
		// Autoboxed to Boolean for the model.
		return rb.isSelected();
	}

	/**
	 * Lets the click that starts editing also select the row.
	 */
	public boolean shouldSelectCell(EventObject anEvent) {
		return true;
	}

	public Component getTableCellEditorComponent(JTable table, Object value,
		boolean isSelected, int row, int column) {

		// Only a Boolean or the exact string "true" shows as selected; null and anything else show
		// unselected.
		boolean selected = false;

		if (value instanceof Boolean) {
			selected = (Boolean) value;
		} else if (value instanceof String) {
			selected = value.equals("true"); //$NON-NLS-1$
		}

		rb.setSelected(selected);
		rb.setForeground(table.getSelectionForeground());
		rb.setBackground(table.getSelectionBackground());

		// The selected entity cannot be released with this listener
		rb.addChangeListener(cl);

		return rb;
	}

	/**
	 * Keeps the edited radio button selected and removes the check marks of
	 * all other rows in the edited column.
	 */
	private class OnlySelectableChangeListener implements ChangeListener {

		public void stateChanged(ChangeEvent e) {
			if (rb.isSelected()) {
				// Just leave it like that
				return;
			}

			// Ensuring that the button is selected prevents recursion, as the
			// changes below fire further change events
			rb.setSelected(true);

			// The button was re-selected above before the model is touched, since the writes below
			// can fire further change events.
			TableModel model = table.getModel();

			int editingRowIndex = table.getEditingRow();
			int editingColumnIndex = table.getEditingColumn();
			// With no cell being edited, the button stays selected but other rows are not cleared.
			if (editingRowIndex == -1 || editingColumnIndex == -1) {
				return;
			}

			// Every other row is set to false, even rows already false, each write firing its own
			// model event.
			for (int rowIndex = 0; rowIndex < model.getRowCount(); rowIndex++) {
				if (rowIndex != editingRowIndex) {
					model.setValueAt(Boolean.FALSE, rowIndex,
						editingColumnIndex);
				}
			}
		}

	}

}
