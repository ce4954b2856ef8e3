/*
 * Listens on a TextCellEditor for editingStopped and fires its text field's action on the event
 * thread; the flag set by the listener must be true afterwards.
 */
package com.sap.sdt.gui.core.swing.controls.table.editors;

import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import org.junit.Assume;
import org.junit.Test;

/**
 * The text editor of a table cell: an action on its text field (Enter in the cell) ends the
 * editing and returns. Swing, under Xvfb.
 */
public class TextCellEditorTest {

  @Test
  public void actionOnTheFieldStopsEditing() throws Exception {
    Assume.assumeFalse("needs a display (Xvfb)", GraphicsEnvironment.isHeadless());
    final TextCellEditor editor = new TextCellEditor();
    // A one-element array, so the anonymous listener can set a flag the test method reads.
    final boolean[] stopped = new boolean[1];
    editor.addCellEditorListener(new CellEditorListener() {
      public void editingStopped(ChangeEvent e) {
        stopped[0] = true;
      }

      public void editingCanceled(ChangeEvent e) {
      }
    });

    // postActionEvent notifies the field's action listeners, which is how the editor learns of
    // Enter without a key event.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        ((JTextField) editor.getComponent()).postActionEvent();
      }
    });
    assertTrue(stopped[0]);
  }
}
