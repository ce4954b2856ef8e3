package com.sap.sdt.gui.core.swing.controls.table;

import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.gui.core.swing.controls.GuiOutlineTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * Editor component for SDT outline table.
 * 
 * 
 */
public class GuiTableEditor extends JPanel implements ActionListener, FocusListener, ModifyListener {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/table/GuiTableEditor.java#2 $";
    
/**
 * Models contains the elements, each element represents a column of the table
 */
    private ArrayList model;

/**
 * Buttons
 */
    private JButton addButton;
    private JButton removeButton;
    private JButton showButton;
    
    /**
     * Panel that holds all the Modifier components.
     */
    private JPanel editPanel;

    /**
     * Panel that holds the Add/Remove button.
     */
    private JPanel buttonPanel;

    /**
     * Pointer to encapsulating table
     */
    private GuiOutlineTable table;

    /**
     * Constructor
     */
    public GuiTableEditor(GuiOutlineTable _table) {
        // One AbstractModifier per table column, in the order addElement was called; the position
        // in this list is the column index used by modifierChanged.
        model = new ArrayList();
        table = null;

        table = _table;
        setLayout(new GridBagLayout());
        
        //add the button gui
        {
            buttonPanel = new JPanel();
            buttonPanel.setLayout(new GridBagLayout());
            
            addButton = new JButton("Add");
            addButton.addActionListener(this);
            addButton.setActionCommand("ADD_CMD");
            // Add sits in grid column 1 and Remove in column 2; the whole panel is aligned to the
            // right of the editor.
            buttonPanel.add(addButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
            
            removeButton = new JButton("Remove");
            removeButton.addActionListener(this);
            removeButton.setActionCommand("REMOVE_CMD");
            buttonPanel.add(removeButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        }
        
        //add the property edit gui
        {
            editPanel = new JPanel();
            editPanel.setLayout(new GridBagLayout());
            
            JToolBar toolbar = new JToolBar();
            toolbar.setFloatable(false);
            
            JLabel label = new JLabel("Table Editor");
            // Standard Swing client property that turns on rollover for the toolbar buttons.
            toolbar.putClientProperty("JToolBar.isRollover", Boolean.TRUE);
            toolbar.setBorderPainted(false);
            toolbar.setLayout(new GridBagLayout());
            toolbar.add(label, new GridBagConstraints(0, 0, 3, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 0), 0, 0));
            
            // The label starts as Hide because the edit panels start visible; actionPerformed
            // switches on this text.
            showButton = new JButton("Hide");
            // No action command is set, so the command is the button text ("Hide" or "Show") and
            // it falls into the last branch of actionPerformed.
            showButton.addActionListener(this);
            showButton.putClientProperty("buttontype", "AppToolbar");
            toolbar.putClientProperty("toolbarType", new Integer(4));
            toolbar.add(showButton, new GridBagConstraints(3, 0, 3, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
            
            add(toolbar, new GridBagConstraints(0, 0, 3, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        }
        
        add(editPanel, new GridBagConstraints(0, 1, 3, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                              new Insets(0, 0, 0, 0), 0, 0));
        add(buttonPanel, new GridBagConstraints(1, 2, 2, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                                                new Insets(0, 0, 0, 0), 0, 0));
        // focusGained passes focus to the first modifier, so at least one element must exist
        // before the editor can gain focus.
        addFocusListener(this);
        
        setBorder(BorderFactory.createLoweredBevelBorder());
    }

    /**
     * Adds a new edit field for the given column.
     * @param column the engine column providing caption, type and values
     */
    public void addElement(SDTTableColumn column) {
        // pos is the grid row shared by the label and its modifier, and it equals the index the
        // modifier gets in model.
        int pos = model.size();
        //add the caption/name of the element
        JLabel nameLabel = new JLabel(column.getCaption());
        editPanel.add(nameLabel, new GridBagConstraints(0, pos, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 5), 0, 0));
        
        //add the additional component or just the edit field
        AbstractModifier modifier = ModifierFactory.createModifier(column.getColumnType());
        // Only choice modifiers use these values; the other types ignore them. Column types must
        // be 0 to 3, otherwise the factory returns null.
        if (column.getValues() != null) {
            modifier.setInitialValues(column.getValues().toArray());
        }
        editPanel.add(modifier.getComponent(), new GridBagConstraints(1, pos, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0));
        
        //link the editComponent with the caption
        nameLabel.setLabelFor(modifier.getComponent());

        column.getColumnType();

        // Registered after the initial values are filled, so filling a combo box, which selects
        // its first item, is not pushed into the table.
        modifier.addModifierChangeListener(this);

        model.add(modifier);
    }

    /**
     * Sets the available data to the editor for editing.
     * @param data Set of data. One value for each defined edit field.
     */
    public void setData(ArrayList data) {
        // data must have no more entries than there are modifiers, and each value must fit its
        // modifier (Boolean for type 1, String for types 0 and 3). Each setValue fires
        // modifierChanged, so with one row selected the values are written back into that row.
        for (int i = 0; i < data.size(); i++) {
            ((AbstractModifier) model.get(i)).setValue(data.get(i));
        }
    }

    /**
     * Retrives the values of the editor elements
     * @return ArrayList containing the values of the elements
     */
    public ArrayList getData() {
        ArrayList data = new ArrayList();

        // Values are returned in column order, ready for table.addRow.
        for (int i = 0; i < model.size(); i++) {
            data.add(((AbstractModifier) model.get(i)).getValue());
        }
        return data;
    }

    /**
     * Returns the modification type of the given editor field
     * @param index index into the encapsulated editor field
     * @return modification type of the modifier
     */
    public int getType(int index) {
        return ((AbstractModifier) model.get(index)).getType();
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();

        if (cmd.equals("ADD_CMD")) {//user asks to add the edit values into the table
            // The current field values become a new table row.
            ArrayList row = getData();
            table.addRow(row);
        }
        else if (cmd.equals("REMOVE_CMD")) { //user asks to remove the selected rows from the table
            int[] selRows = table.getSelectedRows();
            // Works from the last index down so that removing a row does not shift the indices
            // still to be removed, given ascending selection indices.
            for (int i = selRows.length - 1; i >= 0; i--) {
                table.removeRow(selRows[i]);
            }
        }
        else { //user asks to show/hide the edit panels
            JButton o = (JButton) e.getSource();
            if (o.getText().equals("Hide")) {
                //hide the edit panels
                editPanel.setVisible(false);
                buttonPanel.setVisible(false);
                // The parent must be laid out again so that the hidden panels give up their space;
                // this requires the editor to sit in a container.
                getParent().validate();
                showButton.setText("Show");
            }
            else {
                editPanel.setVisible(true);
                buttonPanel.setVisible(true);
                getParent().validate();
                showButton.setText("Hide");
            }
        }
    }

    /* (non-Javadoc)
     * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
     */
    public void focusGained(FocusEvent e) {
        ((AbstractModifier) model.get(0)).getComponent().requestFocus();
    }

    /* (non-Javadoc)
     * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
     */
    public void focusLost(FocusEvent e) {
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.gui.core.swing.controls.table.ModifyListener#modifierChanged(com.sap.sdt.gui.core.swing.controls.table.ModifyEvent)
     */
    public void modifierChanged(ModifyEvent event) {
        // Edits are written to the table only when exactly one row is selected; with no selection
        // or several rows they stay in the editor.
        int[] selRows = table.getSelectedRows();
        if (selRows.length == 1) {
            int column = getColumn(event.getSource());
            // -1 means the modifier is not in model.
            if (column > -1) {
                table.modify(event.getSource().getValue(), selRows[0], column);
            }
        }
    }

    /**
     * Determines the column index for a modifier
     */
    private int getColumn(AbstractModifier modifier) {
        // Modifiers do not override equals, so indexOf matches by identity.
        int index = model.indexOf(modifier);
        return index;
    }

}
