package com.sap.sdt.gui.core.swing.controls.table.editors;

import com.sap.sdt.gui.core.settings.GuiSettings;
import com.sap.sdt.gui.core.swing.ui.GuiAction;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;

/** Cell editor that shows a button in a table cell */
public class ButtonCellEditor extends DefaultCellEditor {
    /**
       *  Revision Info.
       */
      public static final String   RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/table/editors/ButtonCellEditor.java#2 $";
      private JButton button;
      private JTable table;
    
   /**
    * Constructor for ButtonCellEditor
    * @param action The GuiAction  that will be used to create the JButton
    */

    public ButtonCellEditor(GuiAction action) {

        // DefaultCellEditor needs a component to be constructed; this check box is never shown,
        // since the button below is what the table gets.
        super(new JCheckBox());
        button = new JButton(action);
        button.setFont(GuiSettings.getInstance().getFont("label"));
       button.addKeyListener(new KeyAdapter() {
          public void keyPressed(KeyEvent e) {
           
              if (e.getKeyCode() == KeyEvent.VK_F1) {
                  // inform key listeners of the table
               
                  KeyListener[] keyL= table.getKeyListeners();
                  // F1 on the button goes to every key listener of the table from the latest
                  // getTableCellEditorComponent call, because table is only assigned there.
                  for (int i=0;i<keyL.length;i++)
                       keyL[i].keyPressed(e);
              }
          }
          
          
      });

    }

  /** 
   * Returns the button used to edit the cell
   * @see javax.swing.table.TableCellEditor
   * @param table
   * @param value
   * @param isSelected
   * @param row
   * @param column
   * @return <code>Component</code> the button of this editor
   */
 public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
   this.table= table;

   // Each start of editing stores the edited column index on the table as an Integer under
   // FOCUSED_COLUMN.
   table.putClientProperty("FOCUSED_COLUMN",new Integer(column));
   return button;
 }

   /**
    * Returns the button that this editor is editing
    * @return <code>JButton</code>
    */
 public JButton getButton() {
  return button;
 }

 /**
  * Sets the button that this editor will edit
  */
 public void setButton(JButton button) {
  // A button set here lacks the font and F1 forwarding that the constructor gives its own button.
  this.button = button;
 }
}
