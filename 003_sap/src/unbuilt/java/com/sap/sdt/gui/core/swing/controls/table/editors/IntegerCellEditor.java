/*
 * Edits whole numbers in a table cell through a formatted text field whose formatter accepts only
 * integers between the minimum and maximum passed to the constructor. The table calls
 * getTableCellEditorComponent to load the cell value and remember the table for F1 forwarding. It
 * then calls getCellEditorValue to commit any typed text and read the result. Losing focus both
 * commits valid text and ends the edit.
 */
package com.sap.sdt.gui.core.swing.controls.table.editors;

import com.sap.sdt.gui.core.resources.ResourceConstants;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.AbstractCellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public class IntegerCellEditor extends AbstractCellEditor implements TableCellEditor, ResourceConstants {

	/**
	 * Version of this class
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/table/editors/IntegerCellEditor.java#2 $";


	private JFormattedTextField component;

	private NumberFormat integerFormat;
	private Integer minimum, maximum;
	private final static String CMD = "check";
	private JTable table;

	public IntegerCellEditor(int min, int max) {
		super();

		JFormattedTextField ftf = new JFormattedTextField();
		ftf.setHorizontalAlignment(SwingConstants.RIGHT);
		ftf.setHorizontalAlignment(SwingConstants.RIGHT);
		minimum = new Integer(min);
		maximum = new Integer(max);

		//Create Integer formatter
		integerFormat = NumberFormat.getIntegerInstance();
		NumberFormatter intFormatter = new NumberFormatter(integerFormat);
		// Because invalid edits are refused, an edit that would leave the text unparsable or out
		// of range is rejected as it is typed; with bounds 1 and 10, turning 1 into 12 is refused.
		intFormatter.setAllowsInvalid(false);

		// commit the edited value when focus is lost
		ftf.setFocusLostBehavior(JFormattedTextField.COMMIT);

		// set up validation
		intFormatter.setFormat(integerFormat);
		intFormatter.setMinimum(minimum);
		intFormatter.setMaximum(maximum);
		ftf.setFormatterFactory(new DefaultFormatterFactory(intFormatter));
		// The field starts at the minimum, so it holds a number in range before any cell value is
		// loaded.
		ftf.setValue(minimum);
		ftf.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), CMD);
		ftf.setActionCommand(CMD);

		//stop editing on lost focus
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
		component = ftf;
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		this.table = table;
		component.setValue(value);

		return component;
	}

	public Object getCellEditorValue() {

		// Commits text still being typed, then returns the committed value.
		try {
			// commitEdit turns the current text into the value; on ParseException the last
			// committed value is returned, such as the one loaded by getTableCellEditorComponent.
			component.commitEdit();
		} catch (ParseException e) {
			// text cannot be parsed; keep the last committed value
		}
		return component.getValue();
	}

}
