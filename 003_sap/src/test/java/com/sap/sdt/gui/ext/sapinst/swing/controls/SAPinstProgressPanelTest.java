/*
 * Checks, on the Swing event thread, that done() fills the progress bar after a three-step list
 * was set and its index moved to 1; the bar's value and maximum leave the event-thread task
 * through an array.
 */
package com.sap.sdt.gui.ext.sapinst.swing.controls;

import static org.junit.Assert.assertEquals;

import java.awt.Container;
import java.awt.GraphicsEnvironment;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import org.junit.Assume;
import org.junit.Test;

/**
 * The SAPinst progress panel: when the steps are done, the bar is full. Swing, under Xvfb.
 */
public class SAPinstProgressPanelTest {

  /**
   * Searches only the direct children of the peer, so a bar nested inside a sub-panel ends in the
   * AssertionError.
   */
  private static JProgressBar bar(SAPinstProgressPanel panel) {
    Container peer = (Container) panel.getPeer();
    for (int i = 0; i < peer.getComponentCount(); i++) {
      if (peer.getComponent(i) instanceof JProgressBar) {
        return (JProgressBar) peer.getComponent(i);
      }
    }
    throw new AssertionError("no progress bar");
  }

  @Test
  public void doneFillsTheBarAfterAListWasSet() throws Exception {
    Assume.assumeFalse("needs a display (Xvfb)", GraphicsEnvironment.isHeadless());
    final int[] valueAndMax = new int[2];
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        SAPinstProgressPanel panel = new SAPinstProgressPanel();
        panel.setProgressList(new String[] {"a", "b", "c"});
        panel.setProgressListIndex(1);
        panel.done();
        valueAndMax[0] = bar(panel).getValue();
        valueAndMax[1] = bar(panel).getMaximum();
      }
    });
    assertEquals(valueAndMax[1], valueAndMax[0]);
  }
}
