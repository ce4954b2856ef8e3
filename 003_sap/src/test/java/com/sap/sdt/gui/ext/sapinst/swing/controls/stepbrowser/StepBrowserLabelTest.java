/*
 * Paints a step browser label holding a solid red 10x10 icon on a white background into a 30x10
 * image, on the Swing event thread, and asserts that the pixel at (5,5) is still red, so the
 * background did not cover the icon.
 */
package com.sap.sdt.gui.ext.sapinst.swing.controls.stepbrowser;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import org.junit.Assume;
import org.junit.Test;

/**
 * The step browser's label paints its background colour behind its icon, not over it. Swing,
 * under Xvfb.
 */
public class StepBrowserLabelTest {

  @Test
  public void iconStaysVisibleOnTheBackground() throws Exception {
    Assume.assumeFalse("needs a display (Xvfb)", GraphicsEnvironment.isHeadless());
    final int[] pixel = new int[1];
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        BufferedImage red = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        Graphics2D rg = red.createGraphics();
        rg.setColor(Color.RED);
        rg.fillRect(0, 0, 10, 10);
        rg.dispose();
        StepBrowserLabel label =
            new StepBrowserLabel(null, new ImageIcon(red), SwingConstants.LEFT, Color.WHITE);
        label.setSize(30, 10);
        BufferedImage out = new BufferedImage(30, 10, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        label.paint(g);
        g.dispose();
        // Masks off the alpha byte so the value compares with Color.RED's RGB in hex; with LEFT
        // alignment and no text, (5,5) is meant to fall inside the icon's 10x10 area.
        pixel[0] = out.getRGB(5, 5) & 0xFFFFFF;
      }
    });
    assertEquals(Integer.toHexString(Color.RED.getRGB() & 0xFFFFFF), Integer.toHexString(pixel[0]));
  }
}
