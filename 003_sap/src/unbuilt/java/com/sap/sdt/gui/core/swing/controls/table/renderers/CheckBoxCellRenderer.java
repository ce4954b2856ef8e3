/*
 * Draws a Boolean cell as a centered JCheckBox that is reused for every cell. The box is ticked
 * when the value is TRUE and disabled when the cell is not editable. After that,
 * configureRendererComponent sets colors and border.
 */
package com.sap.sdt.gui.core.swing.controls.table.renderers;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class CheckBoxCellRenderer extends CellRenderer {

    //~ Static fields/initializers ------------------------------------------------

    /** source info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/table/renderers/CheckBoxCellRenderer.java#2 $";

    //~ Instance fields -----------------------------------------------------------

    private final JCheckBox cb;

    //~ Constructors --------------------------------------------------------------

    public CheckBoxCellRenderer() {
        super();

        cb = new JCheckBox();        
        // With setOpaque(true), the background color set by configureRendererComponent is actually
        // painted across the cell.
        cb.setOpaque(true);

        // The default is centered. Callers can change it later through setAlignment.
        this.setAlignment(SwingConstants.CENTER);
        cb.setBorder(null);
    }

    //~ Methods -------------------------------------------------------------------

    public int getPreferredHeight() {
        return cb.getPreferredSize().height;
    }

    public int getPreferredWidth() {
        // For example, a box 20 pixels wide plus a margin of 12 gives 32.
        return cb.getPreferredSize().width + super.getMargin();
    }

    /**
     *
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {
        // A null value shows an unticked box. Any value that is not null must be a Boolean, or the
        // cast fails.
        cb.setSelected(value != null && ((Boolean)value).booleanValue());
        // A read-only cell shows the box disabled, so it looks different from a cell the user can
        // toggle.
        cb.setEnabled(table.isCellEditable(row,column));             
       
        super.configureRendererComponent(cb, table, value, isSelected, hasFocus, row, column);

        return cb;
    }

     public int getAlignment() {
         return cb.getHorizontalAlignment();
  }

  public void setAlignment(int alignment) {
         cb.setHorizontalAlignment(alignment);
  }

}
