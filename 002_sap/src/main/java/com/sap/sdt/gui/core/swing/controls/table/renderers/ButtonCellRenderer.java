/*
 * Renders a table cell as one shared button built from the given action, with text taken from the
 * cell value or, failing that, from the action's name. Colors and border come first from
 * configureRendererComponent, then the text is filled in, and the tooltip always mirrors the final
 * text.
 */
package com.sap.sdt.gui.core.swing.controls.table.renderers;

import com.sap.sdt.gui.core.swing.util.GuiAction;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JTable;

public class ButtonCellRenderer extends CellRenderer {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/table/renderers/ButtonCellRenderer.java#1 $"; //$NON-NLS-1$

	private final JButton	bn;
	private int					prefHeight;

	public ButtonCellRenderer(final GuiAction action) {	
		// One button serves every cell this renderer draws, so each render call must reset its
		// text and tooltip.
		bn = new JButton(action);
		bn.setFont(GuiSwingSettings.getInstance().getFont("label")); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.sap.sdt.gui.core.swing.controls.table.renderers.CellRenderer#initEditableColors
	 * ()
	 */
	@Override
	protected void initEditableColors() {
		// Editable, unselected cells use these look-and-feel keys, so they take button colors
		// instead of table colors.
		editableForegroundKey = "Button.foreground"; //$NON-NLS-1$
		editableBackgroundKey = "Button.background"; //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.sap.sdt.gui.core.swing.controls.table.renderers.CellRenderer#getPreferredHeight
	 * ()
	 */
	public int getPreferredHeight() {
		// The border is cleared before measuring, so the size covers only the button's content;
		// the width then adds the shared margin instead.
		bn.setBorder(null);
		return bn.getPreferredSize().height;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.sap.sdt.gui.core.swing.controls.table.renderers.CellRenderer#getPreferredWidth
	 * ()
	 */
	public int getPreferredWidth() {
		bn.setBorder(null);
		return bn.getPreferredSize().width + super.getMargin();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable
	 * , java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(final JTable table, final Object value,
		final boolean isSelected, final boolean hasFocus, final int row, final int column) {

		super.configureRendererComponent(bn, table, value, isSelected, hasFocus, row, column);
		// A null or empty value shows the action's name.
		if (value != null && value.toString().length() > 0) {
			bn.setText(value.toString());
		} else {
			final Action action = bn.getAction();
			// Example: a null value with an action named "Open" shows "Open"; with no action the
			// text is null, so the tooltip is null too.
			bn.setText(action == null ? null : (String) action.getValue(Action.NAME));
		}
		bn.setToolTipText(bn.getText());

		return bn;
	}

	public int getAlignment() {
		return 0;
	}

	public void setAlignment(final int alignment) {
		bn.setHorizontalAlignment(alignment);
	}
}
