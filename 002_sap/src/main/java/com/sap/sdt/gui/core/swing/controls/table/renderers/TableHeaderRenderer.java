package com.sap.sdt.gui.core.swing.controls.table.renderers;

import com.sap.sdt.gui.core.images.ImageHolder;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class TableHeaderRenderer
	extends
		DefaultTableCellRenderer {
	public static final String	RCSINFO		= "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/table/renderers/TableHeaderRenderer.java#1 $"; //$NON-NLS-1$

	/**
	 * This is the header border plus a 4-pixel empty gap on the right, used for right-aligned
	 * headers. It is built once from UIManager when the class loads.
	 */
	private static Border				gapBorder	= BorderFactory.createCompoundBorder(
														UIManager.getBorder("TableHeader.cellBorder"),
														BorderFactory.createEmptyBorder(0, 0, 0, 4)); //$NON-NLS-1$

	public TableHeaderRenderer() {
		super();
		setFont(GuiSwingSettings.getInstance().getFont("label")); //$NON-NLS-1$
		// The text sits left of the required icon and aligned to its top.
		setHorizontalTextPosition(JLabel.LEFT);
		setVerticalTextPosition(JLabel.TOP);
		setIconTextGap(2);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
		boolean isSelected, boolean hasFocus, int row, int column) {
		// Selection and focus are ignored, and every header cell looks the same.
		setText(value == null ? "" : value.toString()); //$NON-NLS-1$
		TableColumn c = table == null ? null : table.getColumnModel().getColumn(column);
		// A tooltip appears only when the column is narrower than the label needs, meaning the
		// title is cut off. A null value or a null table (as when column sizes are set up) gives no tooltip.
		setToolTipText(c != null && c.getWidth() < getPreferredSize().width && value != null ? value.toString() : null);
		return this;
	}

	public void setAlignment(int alignment) {
		setHorizontalAlignment(alignment);
		setBorder(alignment == SwingConstants.RIGHT ? gapBorder : UIManager
															.getBorder("TableHeader.cellBorder")); //$NON-NLS-1$
	}
	
	public void setRequired(boolean required) {
		// Passing false removes the icon.
		this.setIcon(required ? ImageHolder.REQUIRED_ICON : null);
	}	
}
