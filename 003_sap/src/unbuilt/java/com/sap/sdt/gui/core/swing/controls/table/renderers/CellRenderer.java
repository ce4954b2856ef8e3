/*
 * Base class for table cell renderers that paint every cell with one reused Swing component. The
 * renderers in this package each hold such a component. On each call they load the cell value into
 * it, then call configureRendererComponent to set foreground, background and border from the
 * table's editable, selection, focus and editing state. Subclasses also report a preferred height
 * and width, and each width adds getMargin, so columns leave room for the cell border.
 */
package com.sap.sdt.gui.core.swing.controls.table.renderers;

import com.sap.sdt.gui.core.settings.GuiSettings;

import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

public abstract class CellRenderer implements TableCellRenderer {
 
    //~ Static fields/initializers ------------------------------------------------

    /** source info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/table/renderers/CellRenderer.java#3 $";


    //~ Methods -------------------------------------------------------------------

    public abstract int getPreferredHeight();

    public abstract int getPreferredWidth();

    /**
     *  Method getAlignment .
     *  @return int  Constant as defined in SwingConstants
     */
    public abstract int getAlignment();

    public abstract void setAlignment(int alignment);

    /**
     * Returns the left plus right insets of the no-focus cell border, plus 10 pixels. For example,
     * insets of 1 and 1 give 12.
     */
    protected int getMargin() {
        Insets insets = GuiSettings.getInstance().getBorder("cell.nofocus.border").getBorderInsets(null);
        return insets.left + insets.right +10;
    }
  
    /**
     * Only styles comp and does not set its content, so callers fill in the value before or after
     * this call. It also changes the table itself: it records the focused column and can move the
     * selection.
     */
    public void configureRendererComponent(JComponent comp, JTable table, Object value, boolean isSelected,
                                                            boolean hasFocus, int row, int column)
    {  
      
        // Stores the focused column as a table client property under "FOCUSED_COLUMN", so other
        // code can read it from the table.
        if(hasFocus)
          table.putClientProperty( "FOCUSED_COLUMN", new Integer(column) );            
        
        
        if (hasFocus && !isSelected) {
          // Because extend and toggle are both false, this clears the old selection and selects
          // only the focused cell.
          table.changeSelection(row, column, false, false);  // Change selection to edit mode when we have a focus but where not isSelected (isSelected = over complete row)
        }                        
        
        if (table.isCellEditable(row, column)) {    
            if (isSelected) {                                                         
                // While the table is editing, only the cell being edited gets selection colors.
                // Other selected cells in an editable column keep the table's normal colors.
                if (table.isEditing() ) {                     
                    if (table.getEditingColumn() == column && table.getEditingRow() == row){                    
                        comp.setForeground(table.getSelectionForeground());
                        comp.setBackground(table.getSelectionBackground());
                    } else {
                        comp.setForeground(table.getForeground());
                        comp.setBackground(table.getBackground());
                    }                    
                }else{    
                  comp.setForeground(table.getSelectionForeground());
                  comp.setBackground(table.getSelectionBackground());
                }
            } else {            		
                            
            comp.setForeground(table.getForeground());
            comp.setBackground(table.getBackground());
            }
        } else {
            // A selected read-only cell keeps the normal foreground and takes its background from
            // the "textSelectedOutputBackground" UIManager key.
            if (isSelected) { // We are in a table that is only for viewing and the current cell was selected
                // Set the master-color as background
                comp.setForeground(table.getForeground());
                comp.setBackground(UIManager.getColor("textSelectedOutputBackground"));                
            }else{
              // Cell is non editable!?
              comp.setForeground(table.getForeground());
              comp.setBackground(table.getBackground());
            }   
        }        
              
        if (hasFocus) {
          // A focused cell gets the focus border unless a different cell is being edited. In that
          // case the focused cell gets the no-focus border.
          if(table.isEditing()){           
            if (table.getEditingColumn() == column && table.getEditingRow() == row){
              
              comp.setBorder(com.sap.sdt.gui.core.settings.GuiSettings.getInstance().getBorder("cell.focus.border"));
            }
            else {
              comp.setBorder(com.sap.sdt.gui.core.settings.GuiSettings.getInstance().getBorder("cell.nofocus.border"));
            }
          }else{
            comp.setBorder(com.sap.sdt.gui.core.settings.GuiSettings.getInstance().getBorder("cell.focus.border"));
          }
        }
        else {
          comp.setBorder(com.sap.sdt.gui.core.settings.GuiSettings.getInstance().getBorder("cell.nofocus.border"));         
        }            
    }
}
