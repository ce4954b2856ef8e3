/*
 * Renders a cell as an editable combo box that holds only the cell value. Each call colors the box
 * through configureRendererComponent, refills it with that one item and selects it. It then colors
 * the box's editor component, which draws the value, following the same editable, selected and
 * editing rules.
 */
package com.sap.sdt.gui.core.swing.controls.table.renderers;

import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;

public class ComboBoxCellRenderer extends CellRenderer {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/table/renderers/ComboBoxCellRenderer.java#1 $"; //$NON-NLS-1$
    
    private final JComboBox co;

    public ComboBoxCellRenderer() {
        super();
        co = new JComboBox();
        co.setOpaque(true);
        co.setEditable(true);
        co.setBorder(null);
        co.setFont(GuiSwingSettings.getInstance().getFont("input")); //$NON-NLS-1$
    }

    @Override
    public int getPreferredHeight() {
        return co.getPreferredSize().height;
    }
    
    @Override
    public int getPreferredWidth() {
        return co.getPreferredSize().width + super.getMargin();
    }
    
    @SuppressWarnings("unchecked") //$NON-NLS-1$
	public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
    	super.configureRendererComponent(co, table, value, isSelected, hasFocus, row, column);
    	// Clearing first keeps the list at a single item, the current value, however many cells
    	// reuse the box.
    	co.removeAllItems();
     	co.addItem(value);
     	co.setSelectedItem(value);
     	if (table.isCellEditable(row, column)) {
            if (isSelected) {
    			if (table.isEditing()) {
	                if (table.getEditingColumn() == column && table.getEditingRow() == row) {
	                    // Colors are copied through their RGB values into new Color objects before
	                    // going to the editor component.
	                    co.getEditor().getEditorComponent().setForeground(new Color(table.getSelectionForeground().getRGB()));
	                    co.getEditor().getEditorComponent().setBackground(new Color(table.getSelectionBackground().getRGB()));
	                }
    			}
	            else {
	            	    co.getEditor().getEditorComponent().setForeground(new Color(table.getSelectionForeground().getRGB()));
	                co.getEditor().getEditorComponent().setBackground(new Color(table.getSelectionBackground().getRGB()));
	            }
        } else {
            co.getEditor().getEditorComponent().setBackground(UIManager.getColor(editableBackgroundKey));
            co.getEditor().getEditorComponent().setForeground(UIManager.getColor(editableForegroundKey));
        }
    } else {
        if (isSelected) {
            // Read-only cells set only the editor background; its foreground stays as last set.
            co.getEditor().getEditorComponent().setBackground(new Color(UIManager.getColor("textSelectedOutputBackground").getRGB())); //$NON-NLS-1$
        } else {
            co.getEditor().getEditorComponent().setBackground(new Color(UIManager.getColor("ComboBox.disabledBackground").getRGB())); //$NON-NLS-1$
        }
    }
    // The value is cast to String, so cells using this renderer hold strings or null; null gives
    // no tooltip.
    co.setToolTipText((String) value);
    return co;
}
    
    public int getAlignment() {
        // Alignment is fixed at left; setAlignment below ignores its argument.
        return JLabel.LEFT;
    }
    
    public void setAlignment(final int alignment) {
    }

}
