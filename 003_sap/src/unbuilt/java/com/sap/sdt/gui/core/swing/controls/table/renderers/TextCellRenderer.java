/*
 * Draws a cell as one reused JLabel. The label's text and tooltip both come from passing
 * value.toString() through SwingToolkit.getPlainText, and a null value gives empty text and no
 * tooltip. configureRendererComponent then sets colors and border, and callers can change the
 * horizontal alignment.
 */
package com.sap.sdt.gui.core.swing.controls.table.renderers;

import com.sap.sdt.gui.core.settings.GuiSettings;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

public class TextCellRenderer extends CellRenderer {
 
    //~ Static fields/initializers ------------------------------------------------

    /** source info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/table/renderers/TextCellRenderer.java#3 $";


    //~ Instance fields -----------------------------------------------------------

    private final JLabel lb;
 
    //~ Constructors --------------------------------------------------------------

    public TextCellRenderer() {
        super();
 
        lb = new JLabel();
 
        // With setOpaque(true), the label paints the background that configureRendererComponent
        // sets. A JLabel does not paint its background by default.
        lb.setOpaque(true);
 
        // No border is set here, because configureRendererComponent sets the focus or no-focus
        // border on every call.
        lb.setBorder(null);
        
        lb.setFont(GuiSettings.getInstance().getFont("input"));       
    }

    //~ Methods -------------------------------------------------------------------

    public int getPreferredHeight() {
        return lb.getPreferredSize().height;
    }

    public int getPreferredWidth() {
        // The label's preferred width follows the text it currently holds, so this value reflects
        // the last cell rendered plus the margin. For example, text 80 pixels wide plus a margin
        // of 12 gives 92.
        return lb.getPreferredSize().width +super.getMargin();
    }


    /**
     *
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {
				// Because the label is shared, both text and tooltip are set in every case.
				// Otherwise a null cell would keep the previous cell's text.
				if(value != null){
 				 lb.setText(SwingToolkit.getPlainText(value.toString()));

 				 lb.setToolTipText(SwingToolkit.getPlainText(value.toString()));
 
        }
 				else {
         lb.setText("");
         // A null tooltip removes the tooltip, so an empty cell shows no popup.
         lb.setToolTipText(null);
        }

        // Runs after the text is set, and only changes colors and border.
        super.configureRendererComponent(lb, table, value, isSelected, hasFocus, row, column);  
        
        return lb;
    }

      public int getAlignment() {
         return lb.getHorizontalAlignment();
  }

  public void setAlignment(int alignment) {
      lb.setHorizontalAlignment(alignment);
  }

}
