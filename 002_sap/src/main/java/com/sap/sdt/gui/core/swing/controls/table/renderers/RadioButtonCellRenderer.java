/*
 * Renders a boolean cell as a centered radio button. It is ticked for Boolean.TRUE or the exact
 * string "true", enabled only when the cell is editable, and colored by the shared configure step.
 */
package com.sap.sdt.gui.core.swing.controls.table.renderers;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTable;

public class RadioButtonCellRenderer extends CellRenderer {
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/table/renderers/RadioButtonCellRenderer.java#1 $"; //$NON-NLS-1$

	private JRadioButton rb;
	
	public RadioButtonCellRenderer() {
		super();
		rb = new JRadioButton();
		rb.setOpaque(true);
		// Runs after rb exists, because setAlignment works on it.
		setAlignment(JLabel.CENTER);
		rb.setBorder(null);
	}
	
	@Override
	public int getPreferredHeight() {
		return rb.getPreferredSize().height;
	}

	@Override
	public int getPreferredWidth() {
		return rb.getPreferredSize().width + super.getMargin();
	}
	
	public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		boolean bSelected = false;
		if (value instanceof Boolean) {
			bSelected = ((Boolean) value).booleanValue();
		} else if (value instanceof String) {
			// Any other string, null or other type leaves the button clear.
			bSelected = value.equals("true"); //$NON-NLS-1$
		}
		rb.setSelected(bSelected);
		rb.setEnabled(table.isCellEditable(row, column));
		super.configureRendererComponent(rb, table, value, isSelected, hasFocus, row, column);
		// Unlike the check box renderer, the button itself is returned with no surrounding panel,
		// so its own background fills the cell.
		return rb;
	}
	
	public int getAlignment() {
		return rb.getHorizontalAlignment();
	}
	
	public void setAlignment(final int alignment) {
		rb.setHorizontalAlignment(alignment);
	}

}
