/*
 * Edits integer cells in a right-aligned JFormattedTextField whose NumberFormatter accepts only
 * integers between the bounds given to the constructor. Focus loss ends the edit, and F1 is passed
 * on to the table of the latest edit. getCellEditorValue commits pending text before returning the
 * field's value.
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
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellEditor;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public class IntegerCellEditor extends AbstractCellEditor implements
		TableCellEditor, ResourceConstants {

	private static final long serialVersionUID = -6163609298493634086L;
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/table/editors/IntegerCellEditor.java#1 $"; //$NON-NLS-1$

	private static final String CMD = "check"; //$NON-NLS-1$

	private JFormattedTextField component;
	private NumberFormat integerFormat;
	private Integer minimum;
	private Integer maximum;
	private JTable table;

	/**
	 * @param min smallest accepted value
	 * @param max largest accepted value
	 */
	public IntegerCellEditor(int min, int max) {
		super();
		JFormattedTextField ftf = new JFormattedTextField();
		ftf.setHorizontalAlignment(JTextField.RIGHT);
		ftf.setHorizontalAlignment(JTextField.RIGHT);

		minimum = new Integer(min);
		maximum = new Integer(max);

		// Uses the default locale's integer format, so grouping separators follow that locale.
		integerFormat = NumberFormat.getIntegerInstance();
		NumberFormatter intFormatter = new NumberFormatter(integerFormat);
		// With invalid edits disallowed, a keystroke whose resulting text does not parse or falls
		// outside minimum..maximum is refused; with bounds 1 and 100, typing 150 stops at 15.
		intFormatter.setAllowsInvalid(false);

		// COMMIT makes the field store parseable text as its value when focus leaves it.
		ftf.setFocusLostBehavior(JFormattedTextField.COMMIT);
		intFormatter.setFormat(integerFormat);
		intFormatter.setMinimum(minimum);
		intFormatter.setMaximum(maximum);
		ftf.setFormatterFactory(new DefaultFormatterFactory(intFormatter));

		// Starts at minimum so the field holds an in-range value before the first edit.
		ftf.setValue(minimum);

		ftf.getInputMap().put(KeyStroke.getKeyStroke("ENTER"), CMD); //$NON-NLS-1$
		ftf.setActionCommand(CMD);

		ftf.addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent e) {
			}

			public void focusLost(FocusEvent e) {
				stopCellEditing();
			}
		});
		ftf.addKeyListener(new KeyAdapter() {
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

		component = ftf;
	}

	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		this.table = table;
		// The cell's value replaces the field's value and is shown through the integer formatter.
		component.setValue(value);
		return component;
	}

	public Object getCellEditorValue() {
		// Commits text still being typed, then returns the committed value.
		try {
			component.commitEdit();
		} catch (ParseException e) {
			// text cannot be parsed; keep the last committed value
		}
		return component.getValue();
	}

}
