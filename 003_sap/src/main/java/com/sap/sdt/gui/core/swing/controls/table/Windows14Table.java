package com.sap.sdt.gui.core.swing.controls.table;

import com.sap.sdt.gui.core.settings.GuiSettings;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

/**
 * Extends javax.swing.JTable and reimplements processKeyBinding
 * to open the popup of a combo box cell editor on cursor down
 * for buggy Windows look and feels.
 * 
 */
public class Windows14Table extends JTable {
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/table/Windows14Table.java#3 $";

	public Windows14Table() {
		super();
	}

	/**
	 * @param dm
	 */
	public Windows14Table(TableModel dm) {
		super(dm);
	}

	public boolean isFocusCycleRoot() {
		if (GuiSettings.isBuggyWindowsLookAndFeel()) {
			// With these look and feels the table is a focus cycle root only while editing, so
			// focus traversal stays inside the table during an edit.
			return isEditing();
		} else {
			return super.isFocusCycleRoot();
		}
	}

	protected boolean processKeyBinding(
		KeyStroke stroke,
		KeyEvent evt,
		int condition,
		boolean pressed) {
		if (GuiSettings.isBuggyWindowsLookAndFeel()) {
			Component cellEditorComp = getEditorComponent();
			if (cellEditorComp != null
				&& cellEditorComp instanceof JComboBox) {
				// Down opens the combo popup instead of the table handling the key; returning
				// false skips the table binding, so the row selection does not move.
				if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
					JComboBox combo = (JComboBox) cellEditorComp;
					// Opens the popup only when it is closed, so repeated Down presses do not
					// reopen it.
					if (!combo.isPopupVisible()) {
						combo.showPopup();
					}
					return false;
				}
			}
			return super.processKeyBinding(stroke, evt, condition, pressed);
		} else {
			return super.processKeyBinding(stroke, evt, condition, pressed);
		}

	}

	/**
	 * This method selects all text in a JTextComponent. As an instance
	 * of JTextComponent can not be obtained directly from the getEditorComponent
	 * method we check the type in the following experssion.
	 */
	public boolean editCellAt(int row, int column) {
		// Text is selected after editing starts so that typing replaces the old value; if editing
		// did not start, the editor component is null and nothing is selected.
		boolean res = super.editCellAt(row, column);
		Component comp = getEditorComponent();
		if(comp instanceof JTextComponent) {
			JTextComponent tx = (JTextComponent) comp;
			tx.selectAll();
		}
		return res;
	}

}
