/*
 * Draws a cell as an editable JComboBox that is reused for every cell and holds only the cell's
 * value. configureRendererComponent first colors the combo itself and sets its border. The method
 * then colors the combo's editor component directly, because in an editable combo that component
 * shows the value. The whole value also goes into the tooltip.
 */
package com.sap.sdt.gui.core.swing.controls.table.renderers;

import com.sap.sdt.gui.core.settings.GuiSettings;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class ComboBoxCellRenderer extends CellRenderer {

    //~ Static fields/initializers ------------------------------------------------

    /** source info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/table/renderers/ComboBoxCellRenderer.java#3 $";

    //~ Instance fields -----------------------------------------------------------

    private final JComboBox co;

    //~ Constructors --------------------------------------------------------------

    public ComboBoxCellRenderer() {
        super();

        co = new JComboBox();        
        co.setOpaque(true);
        // Making the combo editable means the value is shown in the editor component, which is
        // where the colors below are applied.
        co.setEditable(true);
        co.setBorder(null);     
        // A font is set here on the combo only. The editor component is colored separately further
        // down.
        co.setFont(GuiSettings.getInstance().getFont("input"));
    }

    //~ Methods -------------------------------------------------------------------

    public int getPreferredHeight() {
        return co.getPreferredSize().height;
    }

    public int getPreferredWidth() {
        // The combo's preferred width depends on the item it currently holds, so it can change
        // with the last value rendered.
        return co.getPreferredSize().width + super.getMargin();
    }

  /**
   *
   * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
   */
  public Component getTableCellRendererComponent(JTable table, Object value,
                                               boolean isSelected,
                                               boolean hasFocus, int row,
                                               int column) {                      
    // Runs before the item list is replaced. Its colors land on the combo, and the editor
    // component is colored afterwards.
    super.configureRendererComponent(co, table, value, isSelected, hasFocus, row, column);          
    // The list is rebuilt on each call, so it always holds exactly one entry, the current value,
    // and that entry is selected.
    co.removeAllItems();    
    co.addItem(value);
    co.setSelectedItem(value);        
        
    // Colors are applied to the editor component as plain Color copies
    if (table.isCellEditable(row, column)) {                  
       if (isSelected) {                            
                                 
                  if (table.isEditing() ) {                            
                      if (table.getEditingColumn() == column && table.getEditingRow() == row){                    
                          // Colors are copied through getRGB into plain Color objects. Unlike
                          // UIResource colors, Swing does not replace these when it reinstalls
                          // look-and-feel defaults on the editor.
                          co.getEditor().getEditorComponent().setForeground(new Color(table.getSelectionForeground().getRGB()));
                          co.getEditor().getEditorComponent().setBackground(new Color(table.getSelectionBackground().getRGB()));
                      }
                  }else{            
                    co.getEditor().getEditorComponent().setForeground(new Color(table.getSelectionForeground().getRGB()));
                    co.getEditor().getEditorComponent().setBackground(new Color(table.getSelectionBackground().getRGB()));
                  }
            } else {            		
              // An editable cell that is not selected gets the table's normal background and
              // foreground on its editor.
              co.getEditor().getEditorComponent().setBackground(new Color(table.getBackground().getRGB()));
              co.getEditor().getEditorComponent().setForeground(new Color(table.getForeground().getRGB()));
            }
         } else {
            // For read-only cells, only the editor background is set here. The foreground stays as
            // the earlier code left it.
            if (isSelected) { // We are in a table that is only for viewing and the current cell was selected
                // Set the master-color as background
              co.getEditor().getEditorComponent().setBackground(new Color(UIManager.getColor("textSelectedOutputBackground").getRGB()));                            
            }else{
              // A read-only cell that is not selected uses the "ComboBox.disabledBackground"
              // UIManager color to mark that it cannot be edited.
              co.getEditor().getEditorComponent().setBackground(new Color(UIManager.getColor("ComboBox.disabledBackground").getRGB()));
            }   
         }
         
        
        // Complete value will be put into the tooltip
        co.setToolTipText((String) value);      
    
    return co;
  }

     public int getAlignment() {
         // Always reports LEFT, which matches setAlignment leaving the combo unchanged.
         return SwingConstants.LEFT;
  }

  public void setAlignment(int alignment) {
  	// Do nothing here
  }

}
