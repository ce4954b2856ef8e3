/*
 * Renders log table cells as text labels whose tooltip holds the plain-text value, and adds a
 * severity icon to the first column by looking up the row's item in the owning GuiLogTable.
 */
package com.sap.sdt.gui.corext.swing.logs.controls;

import com.sap.sdt.engine.corext.logs.LogItemIF;
import com.sap.sdt.gui.core.swing.controls.table.renderers.TextCellRenderer;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;
import com.sap.sdt.gui.corext.swing.logs.GuiLogsToolkit;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * CellRenderer of LogTable
 * 
 * 
 */
public class GuiLogTableCellRenderer extends TextCellRenderer {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/corext/swing/logs/controls/GuiLogTableCellRenderer.java#1 $";

    private GuiLogTable logTable;

    public GuiLogTableCellRenderer(GuiLogTable table) {
        this.logTable = table;
    }

    /** 
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // The base renderer supplies the label and its selection colours; the text is then
        // replaced by the value's toString, and a null value only clears the text without setting
        // a tooltip.
        JLabel lb = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (value != null) {
            lb.setText(value.toString());
            lb.setToolTipText(SwingToolkit.getPlainText(value.toString()));
        } else {
            lb.setText("");
        }
            
        // Column 0 fetches the item at the same index as the row, so rows and currentLogItems must
        // stay aligned; the item's severity must be a String for the icon lookup.
        if(column == 0) {
            LogItemIF logItem = (LogItemIF) logTable.getCurrentLogItems().get(row);
            lb.setIcon(GuiLogsToolkit.getSeverityIcon((String) logItem.getSeverity()));
        }
        return (Component) lb;
    }
}
