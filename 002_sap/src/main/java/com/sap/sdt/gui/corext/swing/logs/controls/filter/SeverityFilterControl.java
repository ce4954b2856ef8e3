package com.sap.sdt.gui.corext.swing.logs.controls.filter;

import com.sap.sdt.engine.corext.logs.SDTLogSeverityFilter;
import com.sap.sdt.gui.corext.swing.logs.controls.GuiLogTable;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/** This is a sub class for an abstract control (to inherit) which is used for filter purpose.<br>
  * In this case, we need to build up a user interface (see code for details) which also has
  * a button for filtering in and another button for filtering out.<br>
  * The default values and control layout are implemented within this class.<br>
  */
public class SeverityFilterControl extends AbstractFilterControl {
    /**
     * Assigned in initContent during the super constructor. It must stay without an initializer,
     * or it would be reset to null after that call.
     */
    private JComboBox  severity;
    /**
     * @param table -> Table object where the filter need to be set
     */
    public SeverityFilterControl(GuiLogTable table) {
        // A fresh filter for each control. The cast in prepareFilter depends on it being an
        // SDTLogSeverityFilter.
        super(table,new SDTLogSeverityFilter());
    }
    /** Get the title which will be part of the filter tab in the main GUI
      * @return String containing the title
      */
    public String getTitle() {
        return "Severity";
    }
    /** Initializes the filter content (the user interface of the filter control
      * or how the developer wants to have it called it).<br>
      */
    public void initContent() {
        JPanel p = new JPanel();
        // BoxLayout on the x-axis displays the components in the panel
        // on one horizontal line after each other
        p.setLayout(new BoxLayout(p,BoxLayout.X_AXIS));
        // The item strings themselves are what prepareFilter hands to the filter, so renaming an
        // item changes the value sent. The first item added, "Debug", is the initial selection.
        severity = new JComboBox();
        severity.addItem("Debug");
        severity.addItem("Path");
        severity.addItem("Info");
        severity.addItem("Warning");
        severity.addItem("Fatal");
        severity.addItem("Error");
        JLabel label = new JLabel("Choose Severity");
        label.setBorder(new EmptyBorder(0,0,0,5));
        p.add(label);
        p.add(severity);
        // The base class creates content with JPanel's default layout, so a BorderLayout is set
        // here before adding to NORTH.
        content.setLayout(new BorderLayout()); 
        p.setBorder(new EmptyBorder(5,5,5,5));
        content.add(p,BorderLayout.NORTH);
    }
    ///////////////////////////////////////////////////////
    // Set Filter object
    ///////////////////////////////////////////////////////
    public void prepareFilter() {
        ((SDTLogSeverityFilter)filter).setSeverity((String)severity.getSelectedItem());
    }
}
