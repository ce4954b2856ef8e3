/*
 * Sets up a one-cell JTable holding 5 with an IntegerCellEditor given 0 and 100. On the event
 * thread it starts editing, writes 42 straight into the formatted field's text and stops editing.
 * The cell must then hold Integer 42.
 */
package com.sap.sdt.gui.core.swing.controls.table.editors;

import static org.junit.Assert.assertEquals;

import java.awt.GraphicsEnvironment;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.Assume;
import org.junit.Test;

/**
 * The number editor of a table column with a range (as the outline table makes it): a number
 * typed into the cell reaches the table when the edit ends, though the field has not committed
 * it yet. Swing, under Xvfb.
 */
public class IntegerCellEditorTest {

  @Test
  public void typedNumberReachesTheTableWhenEditingStops() throws Exception {
    Assume.assumeFalse("needs a display (Xvfb)", GraphicsEnvironment.isHeadless());
    final JTable table = new JTable(new Object[][] {{Integer.valueOf(5)}}, new Object[] {"Count"});
    table.getColumnModel().getColumn(0).setCellEditor(new IntegerCellEditor(0, 100));

    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        table.editCellAt(0, 0);
        ((JFormattedTextField) table.getEditorComponent()).setText("42");
        // setText does not commit the field's value, so 42 reaches the table only if stopping the
        // edit reads the text.
        table.getCellEditor().stopCellEditing();
      }
    });
    assertEquals(Integer.valueOf(42), table.getValueAt(0, 0));
  }
}
