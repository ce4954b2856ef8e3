/*
 * Builds a text area with 100000 copies of "xb " followed by one standalone "b", puts "b" into
 * every text field of a Find dialog, ticks every check box and runs one find-next on the event
 * dispatch thread. The test passes when the search reports a hit and the selection starts at the
 * standalone word, so every "b" inside "xb" has to be passed over. Without a display the test is
 * skipped.
 */
package com.sap.sdt.gui.core.swing.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JCheckBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.Assume;
import org.junit.Test;

/**
 * The Find dialog of the log viewer: a whole-word search finds the word after many hits inside
 * other words. Swing, under Xvfb.
 */
public class JGuiFindDialogTest {

  @Test
  public void wholeWordSearchSkipsManyHitsInsideWords() throws Exception {
    Assume.assumeFalse("needs a display (Xvfb)", GraphicsEnvironment.isHeadless());
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < 100000; i++) {
      text.append("xb ");
    }
    // Each "xb " adds three characters, so the standalone word starts at offset 300000.
    final int word = text.length();
    text.append("b");
    final JTextArea area = new JTextArea(text.toString());
    final JGuiFindDialog dialog = new JGuiFindDialog(null, area);
    // Carries the result out of the Runnable, which can only capture final locals.
    final boolean[] found = new boolean[1];

    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        List<Component> all = new ArrayList<Component>();
        collect(dialog.getContentPane(), all);
        for (Component c : all) {
          if (c instanceof JTextField) {
            ((JTextField) c).setText("b");
          }
          // "case sensitive" and "whole word"
          if (c instanceof JCheckBox) {
            ((JCheckBox) c).setSelected(true);
          }
        }
        area.setCaretPosition(0);
        found[0] = dialog.processFindNext();
      }
    });
    assertTrue(found[0]);
    assertEquals(word, area.getSelectionStart());
  }

  private static void collect(Container c, List<Component> all) {
    for (Component k : c.getComponents()) {
      all.add(k);
      if (k instanceof Container) {
        collect((Container) k, all);
      }
    }
  }
}
