/*
 * Renders a boolean cell as a centered check box inside a panel that fills the cell. The value
 * sets the tick, editability sets whether it is enabled, and the shared configure step colors both
 * box and panel.
 */
package com.sap.sdt.gui.core.swing.controls.table.renderers;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

public class CheckBoxCellRenderer extends CellRenderer {
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/table/renderers/CheckBoxCellRenderer.java#1 $"; //$NON-NLS-1$

	private final JCheckBox cb;
	
	private final JPanel pn;
	
	public CheckBoxCellRenderer() {
		super();
		cb = new JCheckBox();
		cb.setOpaque(true);
		// Must follow the creation of cb, because setAlignment works on the check box.
		setAlignment(JLabel.CENTER);
		cb.setBorder(null);
		pn = new JPanel();
		pn.setLayout(new BorderLayout(0, 0));
		pn.setOpaque(true);
		pn.add(cb, BorderLayout.CENTER);
	}

	@Override
	public int getPreferredHeight() {
		return cb.getPreferredSize().height;
	}
	
	@Override
	public int getPreferredWidth() {
		return cb.getPreferredSize().width + super.getMargin();
	}
	
	public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		boolean bSelected = false;
		if (value instanceof Boolean) {
			bSelected = ((Boolean) value).booleanValue();
		} else if (value instanceof String) {
			// Only the exact lowercase string "true" ticks the box; any other string, null or
			// other type leaves it clear.
			bSelected = value.equals("true"); //$NON-NLS-1$
		}
		cb.setSelected(bSelected);
		cb.setEnabled(table.isCellEditable(row, column));
		super.configureRendererComponent(cb, table, value, isSelected, hasFocus, row, column);
		// The panel is colored too, so the area around the box matches the cell; the panel is what
		// gets returned.
		super.configureRendererComponent(pn, table, value, isSelected, hasFocus, row, column);
		return pn;
	}
	
	public int getAlignment() {
		return cb.getHorizontalAlignment();
	}
	
	public void setAlignment(final int alignment) {
		cb.setHorizontalAlignment(alignment);
	}

}
