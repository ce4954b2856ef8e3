/*
 * Renders a cell as one shared opaque label whose text and tooltip are the cell value passed
 * through SwingToolkit.getPlainText; a null value gives empty text and no tooltip. Text is set
 * first, then configureRendererComponent applies colors and border.
 */
package com.sap.sdt.gui.core.swing.controls.table.renderers;

import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

public class TextCellRenderer
	extends
		CellRenderer {

	public static final String	RCSINFO	= "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/table/renderers/TextCellRenderer.java#1 $"; //$NON-NLS-1$

	private final JLabel			lb;

	public TextCellRenderer() {
		super();
		lb = new JLabel();
		lb.setOpaque(true);
		lb.setBorder(null);
		lb.setFont(GuiSwingSettings.getInstance().getFont("input")); //$NON-NLS-1$
	}

	@Override
	protected void initEditableColors() {
		// Editable, unselected text cells use text field colors, so they look like input fields.
		editableForegroundKey = "TextField.foreground"; //$NON-NLS-1$
		editableBackgroundKey = "TextField.background"; //$NON-NLS-1$
	}

	@Override
	public int getPreferredHeight() {
		return lb.getPreferredSize().height;
	}

	@Override
	public int getPreferredWidth() {
		// The label keeps the text of the last value rendered, so this width is measured for that
		// text plus the shared margin.
		return lb.getPreferredSize().width + super.getMargin();
	}

	public Component getTableCellRendererComponent(final JTable table, final Object value,
		final boolean isSelected, final boolean hasFocus, final int row, final int column) {

		if (value != null) {
			lb.setText(SwingToolkit.getPlainText(value.toString()));
			lb.setToolTipText(SwingToolkit.getPlainText(value.toString()));
		}
		else {
			lb.setText(""); //$NON-NLS-1$
			// Reset because the label is reused; otherwise the previous cell's text and tooltip
			// would remain.
			lb.setToolTipText(null);
		}

		super.configureRendererComponent(lb, table, value, isSelected, hasFocus, row, column);

		return lb;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.sap.sdt.gui.core.swing.controls.table.renderers.CellRenderer#getAlignment()
	 */
	public int getAlignment() {
		return lb.getHorizontalAlignment();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.sap.sdt.gui.core.swing.controls.table.renderers.CellRenderer#setAlignment(int)
	 */
	public void setAlignment(final int alignment) {
		lb.setHorizontalAlignment(alignment);
	}

}
