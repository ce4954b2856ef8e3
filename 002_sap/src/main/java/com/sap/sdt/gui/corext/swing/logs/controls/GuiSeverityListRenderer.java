/*
 * Draws each list entry as its severity string together with the matching icon from
 * GuiLogsToolkit.
 */
package com.sap.sdt.gui.corext.swing.logs.controls;

import com.sap.sdt.gui.corext.swing.logs.GuiLogsToolkit;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Renderer for the severity list, showing each severity with its icon
 */
public class GuiSeverityListRenderer extends DefaultListCellRenderer {

    public GuiSeverityListRenderer() {
        super();
    }

    /** 
     * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
     */
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        // Keeps the colours and border from the base renderer, then sets text and icon; values
        // must be Strings, or the casts throw ClassCastException.
        JLabel tempLabel = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        tempLabel.setText((String) value);
        tempLabel.setIcon(GuiLogsToolkit.getSeverityIcon((String) value));
        return tempLabel;
    }

}
