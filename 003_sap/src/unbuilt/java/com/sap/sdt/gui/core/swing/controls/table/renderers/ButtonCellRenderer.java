/*
 * Draws a table cell as a JButton built from a GuiAction. The same button is returned for every
 * cell, so its label comes from the action and not from the cell value. configureRendererComponent
 * applies colors and border on each call, and the tooltip copies whatever text the button shows.
 */
package com.sap.sdt.gui.core.swing.controls.table.renderers;

import com.sap.sdt.gui.core.settings.GuiSettings;
import com.sap.sdt.gui.core.swing.ui.GuiAction;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class ButtonCellRenderer extends CellRenderer {
 //~ Static fields/initializers ------------------------------------------------

 /** source info */
 public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/table/renderers/ButtonCellRenderer.java#2 $";


 //~ Instance fields -----------------------------------------------------------

 private final JButton bn;

 //~ Constructors --------------------------------------------------------------

 public ButtonCellRenderer(GuiAction action) {
  super();
  // The button takes its text and enabled state from the action, so all cells drawn by this
  // renderer look alike apart from colors.
  bn = new JButton(action);
  // The border is left empty here because configureRendererComponent sets the focus or no-focus
  // border on every call.
  bn.setBorder(null);
  bn.setFont(GuiSettings.getInstance().getFont("label"));
 }

 //~ Methods -------------------------------------------------------------------

 public int getPreferredHeight() {
  return bn.getPreferredSize().height;
 }

 public int getPreferredWidth() {
  // For example, a button 60 pixels wide plus a margin of 12 gives 72.
  return bn.getPreferredSize().width + super.getMargin();
 }

 /**
  *
  * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
  */
 public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
  super.configureRendererComponent(bn, table, value, isSelected, hasFocus, row, column);
  // This runs after styling, so the tooltip shows the action's text whatever the cell value is.
  bn.setToolTipText(bn.getText());
  return bn;
 }

    public int getAlignment() {
      return SwingConstants.CENTER;
  }

  public void setAlignment(int alignment) {
      bn.setHorizontalAlignment(alignment);
  }

}
