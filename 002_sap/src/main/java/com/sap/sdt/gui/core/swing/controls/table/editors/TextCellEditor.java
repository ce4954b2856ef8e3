/*
 * Edits cells as plain text in a JTextField backed by a ValidateDocument, which setMaxLength and
 * setUpper configure. Each edit loads the cell value through DefaultCellEditor and right-aligns
 * the field when numeric mode is on. It also turns a highlight border on or off depending on
 * whether TableValidationRegister lists the cell as invalid. Focus loss or an action event ends
 * the edit, F1 goes to the table of the latest edit, and the result is always the field's text as
 * a String.
 */
package com.sap.sdt.gui.core.swing.controls.table.editors;

import com.sap.sdt.gui.core.resources.ResourceConstants;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;
import com.sap.sdt.gui.core.swing.util.TableValidationRegister;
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

/**
 * Implementation of text editor for table cells. Is defined as a component
 * editor.
 * 
 */
public class TextCellEditor extends DefaultCellEditor implements ResourceConstants, ActionListener {


	private static final long serialVersionUID = 7133389862025593123L;
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/table/editors/TextCellEditor.java#1 $"; //$NON-NLS-1$

	private static final String CMD = "check"; //$NON-NLS-1$

	private JTextField ftf;

	private int minLength = 0;

	private boolean isNumeric = false;
	private JTable table;

	/**
	 * Constructor of TextCellEditor.
	 */
	public TextCellEditor() {
		super(new JTextField());
		ftf =(JTextField) getComponent();
		// Replacing the default document is what lets setMaxLength and setUpper cast getDocument()
		// to ValidateDocument.
		ftf.setDocument(new ValidateDocument());

		ftf.getInputMap().put(KeyStroke.getKeyStroke("ENTER"), CMD); //$NON-NLS-1$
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
		if (isNumeric) {
			ftf.setHorizontalAlignment(JTextField.RIGHT);
		}

		ftf.setFont(GuiSwingSettings.getInstance().getFont("input")); //$NON-NLS-1$
	}

	/*
	 * @see javax.swing.DefaultCellEditor#getTableCellEditorComponent(javax.swing.JTable,
	 *      java.lang.Object, boolean, int, int)
	 */
	public Component getTableCellEditorComponent(JTable table, Object value,
		boolean isSelected, int row, int column) {
		this.table = table;
		// DefaultCellEditor returns the same text field after writing the value's text into it, so
		// ftf keeps pointing at the field that carries the ValidateDocument.
		ftf = (JTextField)super.getTableCellEditorComponent(table, value, isSelected,
			row, column);

		if (isNumeric) {
			ftf.setHorizontalAlignment(JTextField.RIGHT);
		}

		// Looked up on every edit in the shared register, so a cell marked invalid gets the
		// highlight and a corrected one loses it the next time it is edited.
		boolean invalid = TableValidationRegister.getInstance().isCellInvalid(
			row, column);

		SwingToolkit.setHighlightBorderEnabled(ftf, invalid);

		return ftf;
	}

	/*
	 * @see javax.swing.DefaultCellEditor#getCellEditorValue
	 */
	public Object getCellEditorValue() {
		JTextField ftf = (JTextField) getComponent();
		// Returns the text even when it is empty; nothing converts it to a number, even in numeric
		// mode.
		return ftf.getText();
	}

	public void setMaxLength(int maxLength) {
		((ValidateDocument) ftf.getDocument()).setMaxLength(maxLength);
	}

	public void setUpper(boolean upper) {
		((ValidateDocument) ftf.getDocument()).setUpperCase(upper);
	}

	@Override
	public boolean stopCellEditing() {

		return super.stopCellEditing();
	}
	public void actionPerformed(ActionEvent e) {
		// Runs when the field fires an action event and ends the edit the same way losing focus
		// does.
		stopCellEditing();
	}

	public boolean isNumeric() {
		return isNumeric;
	}

	public void setNumeric(boolean numeric) {
		this.isNumeric = numeric;
	}

}
