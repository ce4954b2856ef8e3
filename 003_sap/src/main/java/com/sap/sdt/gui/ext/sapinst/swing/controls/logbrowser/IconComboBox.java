/*
 * Combo box whose drop-down cells show each item's icon beside its text. The renderer installed at
 * construction expects every item to be an IconComboBoxElement, and the cell text comes from the
 * element's toString, which is its label.
 */
package com.sap.sdt.gui.ext.sapinst.swing.controls.logbrowser;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Combo box with icons for LogBrowser.
 */
public class IconComboBox extends JComboBox {
    public static final String RCSINFO="$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/logbrowser/IconComboBox.java#2 $";
	
	public IconComboBox() {
        init();
    }

    private void init() {
        setRenderer(new IconListCellRenderer());
    }

    public void setText(String text) {
        // do nothing
    }

    class IconListCellRenderer extends DefaultListCellRenderer {

        public IconListCellRenderer() {
        }
        
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            Component tempComponent = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            JLabel tempLabel = (JLabel) tempComponent;

            // Any other item type makes this cast throw ClassCastException, and a null value
            // throws NullPointerException when element.icon is read.
            IconComboBoxElement element = (IconComboBoxElement) value;

            tempLabel.setIcon(element.icon);
            
            return tempLabel;
        }
    }
}
