/*
 * Draws a Boolean cell as a centered JRadioButton that is reused for every cell. Unlike the check
 * box renderer, it reads the selected state from the table model through table.getValueAt, not
 * from the value argument. It disables the button for cells that are not editable, then calls
 * configureRendererComponent to set colors and border.
 */
package com.sap.sdt.gui.core.swing.controls.table.renderers;

import java.awt.Component;

import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class RadioButtonCellRenderer extends CellRenderer {
  //~ Static fields/initializers ------------------------------------------------
  
  /** source info */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/table/renderers/RadioButtonCellRenderer.java#2 $";
  
  //~ Instance fields -----------------------------------------------------------
  
  private JRadioButton rb;
  
  //~ Constructors --------------------------------------------------------------
  
  public RadioButtonCellRenderer() {    
    rb = new JRadioButton();
    
    // With setOpaque(true), the background set by configureRendererComponent is painted across the
    // whole cell.
    rb.setOpaque(true);
    
    // Starts centered. Callers can change this later through setAlignment.
    setAlignment(SwingConstants.CENTER);
    rb.setBorder(null);
  }
  
  //~ Methods -------------------------------------------------------------------
  
  public int getPreferredHeight() {
    return rb.getPreferredSize().height;
  }
      
  
  public int getPreferredWidth() {
    // For example, a button 20 pixels wide plus a margin of 12 gives 32.
    return rb.getPreferredSize().width +super.getMargin();
  }
      
  
  /**
   *
   * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
   */
  public Component getTableCellRendererComponent(JTable table, Object value,
    boolean isSelected, boolean hasFocus, int row, int column)
  {                      
  
    
    // Reads the value from the table at the given view row and column, which are the same indices
    // JTable passes to the renderer.
    Object v = table.getValueAt(row, column);
    // A null value leaves the button unselected. Any value that is not null must be a Boolean for
    // the cast to work.
    rb.setSelected(v != null && ((Boolean)v).booleanValue());
    rb.setEnabled(table.isCellEditable(row,column));
    super.configureRendererComponent(rb, table, value, isSelected, hasFocus, row, column);
    return rb;
  }
      
  
  public int getAlignment() {
    return rb.getHorizontalAlignment();
  }
      
  
  public void setAlignment(int alignment) {
    rb.setHorizontalAlignment(alignment);
  }
  
}
