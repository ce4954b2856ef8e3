package com.sap.sdt.gui.ext.sapinst.swing.controls.logbrowser;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * Element for LogBrowser combo box.
 */
public class IconComboBoxElement {
    public static final String RCSINFO="$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/logbrowser/IconComboBoxElement.java#2 $";
	
	/**
	 * These fields are package-private so the combo box renderer can read the icon directly.
	 */
	String label;
    Icon icon;
    Action action;
    
    /**
     * Create a new instance.
     * 
     * @param icon Combo box element icon
     * @param label Combo box element label
     * @param action Combo box element action
     */
    public IconComboBoxElement(Icon icon, String label, Action action) {
        this.icon = icon;
        this.label = label;
        this.action = action;
    }

    /**
     * The combo box displays this label as the item text.
     */
    public String toString() {
        return label;
    }

    /**
     * Getter for combo box element action.
     * 
     * @return combo box element action
     */
    public Action getAction() {
        return action;
    }

    /**
     * Setter for combo box element action.
     * 
     * @param action New combo box element action
     */
    public void setAction(Action action) {
        // Replaces the action without touching the label or icon.
        this.action = action;
    }
}
