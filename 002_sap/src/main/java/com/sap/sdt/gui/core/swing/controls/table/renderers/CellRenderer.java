/*
 * Base for table cell renderers that own one Swing component and report preferred sizes and
 * alignment. Subclasses call configureRendererComponent on each render to apply colors, border and
 * validation highlight. The colors chosen depend on whether the cell is editable, selected, and
 * the cell being edited. Subclasses choose the colors of editable, unselected cells by overriding
 * initEditableColors.
 */
package com.sap.sdt.gui.core.swing.controls.table.renderers;

import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;
import com.sap.sdt.gui.core.swing.util.TableValidationRegister;

import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

public abstract class CellRenderer
	implements
		TableCellRenderer {

	public static final String			RCSINFO							= "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/table/renderers/CellRenderer.java#1 $"; //$NON-NLS-1$
	protected static final Border		CELL_NOFOCUS_BORDER					= GuiSwingSettings.getInstance().getBorder("cell.nofocus.border"); //$NON-NLS-1$
	protected static final Border		CELL_FOCUS_BORDER					= GuiSwingSettings.getInstance().getBorder("cell.focus.border");

	protected String				editableForegroundKey;

	protected String				editableBackgroundKey;

	/**
	 * Table from the latest configureRendererComponent call; null until the first render.
	 */
	protected JTable						table;

	public CellRenderer() {
		super();
		// This runs before any subclass constructor body, so an override may only assign these
		// keys and must not use subclass fields, which are still unset.
		initEditableColors();
	}

	protected void initEditableColors() {
		editableForegroundKey = "Table.foreground"; //$NON-NLS-1$
		editableBackgroundKey = "Table.background"; //$NON-NLS-1$
	}

	public abstract int getPreferredHeight();

	public abstract int getPreferredWidth();

	protected int getMargin() {
		// Example: a no-focus border with left and right insets of 2 each gives a margin of 14,
		// which subclasses add to their component's width.
		Insets insets = CELL_NOFOCUS_BORDER.getBorderInsets(null);
		return insets.left + insets.right + 10;
	}

	public abstract int getAlignment();

	public abstract void setAlignment(int alignment);

	/**
	 * Sets the color and border attributes of a renderer component.
	 * 
	 * @param comp
	 *            Renderer component.
	 * @param table
	 *            Parent table.
	 * @param value
	 *            Current value.
	 * @param isSelected
	 *            <code>true</code> if the cell is selected.
	 * @param hasFocus
	 *            <code>true</code> if the cell has the focus.
	 * @param row
	 *            Current row.
	 * @param column
	 *            Current column.
	 */
	public void configureRendererComponent(final JComponent comp, final JTable table,
		final Object value, final boolean isSelected, final boolean hasFocus, final int row,
		final int column) {
		this.table = table;
		if (hasFocus) {
			table.putClientProperty("FOCUSED_COLUMN", new Integer(column)); //$NON-NLS-1$
		}

		if (hasFocus && !isSelected) {
			// A focused but unselected cell becomes the single selected cell, so rendering moves
			// the selection to follow focus.
			table.changeSelection(row, column, false, false);
		}

		if (table.isCellEditable(row, column)) {
			if (isSelected) {
				// While another cell is being edited, selected editable cells drop to plain table
				// colors; only the cell under edit keeps selection colors.
				if (table.isEditing()) {
					if (table.getEditingColumn() == column && table.getEditingRow() == row) {
						comp.setForeground(table.getSelectionForeground());
						comp.setBackground(table.getSelectionBackground());
					}
					else {
						comp.setForeground(table.getForeground());
						comp.setBackground(table.getBackground());
					}
				}
				else {
					comp.setForeground(table.getSelectionForeground());
					comp.setBackground(table.getSelectionBackground());
				}
			}
			else {
				comp.setForeground(UIManager.getColor(editableForegroundKey));
				comp.setBackground(UIManager.getColor(editableBackgroundKey));
			}
		}
		else {
			if (isSelected) {
				if (GuiSwingSettings.isFrogLookAndFeel()) {
					comp.setForeground(table.getForeground());
					comp.setBackground(UIManager.getColor("textSelectedOutputBackground")); //$NON-NLS-1$
				} else {
					comp.setForeground(UIManager.getColor("Table.selectionForeground"));
					comp.setBackground(UIManager.getColor("Table.selectionBackground")); //$NON-NLS-1$
				}
			}
			else {
				comp.setForeground(table.getForeground());
				// Read-only, unselected cells get the disabled combo box background, setting them
				// apart from editable ones.
				comp.setBackground(UIManager.getColor("ComboBox.disabledBackground")); //$NON-NLS-1$
			}
		}

		if (hasFocus) {
			// Same rule as the colors: the focus border is withheld while a different cell is
			// being edited.
			if (table.isEditing()) {
				if (table.getEditingColumn() == column && table.getEditingRow() == row) {
					comp.setBorder(CELL_FOCUS_BORDER);
				}
				else {
					comp.setBorder(CELL_NOFOCUS_BORDER);
				}
			}
			else {
				comp.setBorder(CELL_FOCUS_BORDER);
			}
		}
		else {
			comp.setBorder(CELL_NOFOCUS_BORDER);
		}
		// Cells flagged invalid by row and column get a highlight on top of the border set above;
		// this step only ever turns it on.
		if (TableValidationRegister.getInstance().isCellInvalid(row, column)) {
			SwingToolkit.setHighlightBorderEnabled(comp, true);
		}
	}

}
