/*
 * Adds a text field to an expandable group made by GuiControlFactory, toggles the group's
 * visibility off and on, and checks by identity that the field's peer is again the holder's first
 * child.
 */
package com.sap.sdt.gui.core.swing.controls;

import static org.junit.Assert.assertSame;

import java.awt.Container;
import java.awt.GraphicsEnvironment;
import org.junit.Assume;
import org.junit.Test;

/**
 * An expandable group as the server drives it: collapsed with setVisible(false) and expanded again
 * with setVisible(true), it holds its controls again. Swing, under Xvfb.
 */
public class GuiExpandableComponentTest {

  @Test
  public void setVisibleTrueAddsTheControlsBack() {
    Assume.assumeFalse("needs a display (Xvfb)", GraphicsEnvironment.isHeadless());
    GuiControlFactory factory = GuiControlFactory.getInstance();
    GuiExpandableComponent group = (GuiExpandableComponent) factory.createExpandableComponent();
    GuiControl field = (GuiControl) factory.createTextField();
    group.addControl(field);
    // Taken before collapsing, so the check is on this same second child of the peer and not on
    // one made on expand.
    Container holder = (Container) group.getPeer().getComponent(1);

    group.setVisible(false);
    group.setVisible(true);

    assertSame(field.getPeer(), holder.getComponent(0));
  }
}
