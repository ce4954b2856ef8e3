/*
 * Builds the "Text" filter tab, which holds a text field and a column combo box. The combo box
 * lists "All" followed by the connected table's column names. When either filter button is
 * pressed, the base class calls prepareFilter, which copies the chosen column and the typed text
 * into the SDTLogTextFilter before the table applies it.
 */
package com.sap.sdt.gui.corext.swing.logs.controls.filter;

import com.sap.sdt.engine.corext.logs.SDTLogTextFilter;
import com.sap.sdt.gui.corext.swing.logs.controls.GuiLogTable;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class TextFilterControl extends AbstractFilterControl {
    /**
     * Assigned inside initContent, which runs during the super constructor, so these fields must
     * keep no initializer, or it would reset them after super returns.
     */
    private JComboBox  comboBox;
    private JTextField textTextField;
    /**
     * @param table -> Table object where the filter need to be set
     */
    public TextFilterControl(GuiLogTable table) {
        super(table,new SDTLogTextFilter());
    }
    public String getTitle() {
        return "Text";
    }
    public void initContent() {
        JPanel text_panel  = new JPanel();
        text_panel.setLayout(new GridBagLayout());
        text_panel.add(new JLabel("Text"),   new GridBagConstraints(0,1,1,1,0.0,0.0,GridBagConstraints.EAST,            GridBagConstraints.NONE,      new Insets(5,5,5,5),0,0));
        textTextField = new JTextField();
        text_panel.add(textTextField,        new GridBagConstraints(1,1,2,1,1.0,0.0,GridBagConstraints.CENTER,          GridBagConstraints.HORIZONTAL,new Insets(5,5,5,5),0,0));
        text_panel.add(new JLabel("Column"), new GridBagConstraints(0,2,1,1,0.0,0.0,GridBagConstraints.EAST,           GridBagConstraints.NONE,      new Insets(5,5,5,5),0,0));
        text_panel.add(initColumnsCombo(),   new GridBagConstraints(1,2,2,1,1.0,0.0,GridBagConstraints.CENTER,          GridBagConstraints.HORIZONTAL,new Insets(5,5,5,5),0,0));
        content.setLayout(new BorderLayout()); 
        text_panel.setBorder(new EmptyBorder(5,5,5,5));
        content.add(text_panel,BorderLayout.NORTH);
    }
    private JComboBox initColumnsCombo() {
        comboBox = new JComboBox();
        // The table field is already set here because the super constructor stores it before
        // calling initContent.
        List l = table.getColumnNames();
        // "All" is added first, so it is the initial selection; for example, columns [A, B] give
        // All, A, B.
        comboBox.addItem("All"); 
        for (int i=0;i<l.size();i++) {
            comboBox.addItem(l.get(i)); 
        }
        return comboBox;
    }
    public void prepareFilter() {
        ((SDTLogTextFilter)filter).setFilter((String)comboBox.getSelectedItem());
        ((SDTLogTextFilter)filter).setText(textTextField.getText());
    }
}
