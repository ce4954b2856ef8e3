/*
 * Shows a progress bar above a text label in a vertical Swing panel, and implements
 * SDTProgressStatusIF by passing values and text to them. The constructor builds the layout once.
 * A value of zero resets the label to a default message, and a static test harness shows a sample
 * value of 30 on the 0 to 100 scale.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTProgressStatusIF;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

/**
 * GUI Progress Status
 */
public class GuiProgressStatus extends GuiComponent implements
    SDTProgressStatusIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiProgressStatus.java#1 $";

  private static final String DEFAULT_PROGRESS_TEXT = "No Progress Information Available";

  /**
   * The field initializer runs after super(...) returns, so peer already holds the JPanel passed
   * in, and createDefaultLayout can use it.
   */
  private final JPanel panel = (JPanel) peer;

  private final JProgressBar pbProgress = new JProgressBar();

  private final JLabel lbProgressText = new JLabel();

  public GuiProgressStatus() {
    super(new JPanel());
    createDefaultLayout();
  }

  /**
   * A null text is ignored and the previous text stays. The tooltip mirrors the label so that text
   * cut off by the panel width can still be read.
   */
  public void setProgressText(String text) {
    if (text != null) {
      lbProgressText.setText(text);
      lbProgressText.setToolTipText(text);
    }
  }

  /**
   * Zero means no progress: the bar shows empty and the label falls back to the default message.
   * Any other value leaves the current text as it is.
   */
  public void setProgressValue(int value) {
    pbProgress.setValue(value);
    if (value == 0) {
      setProgressText(DEFAULT_PROGRESS_TEXT);
    }
  }

  public void setEnabled(boolean isEnabled) {
  }

  public boolean validate() {
    return true;
  }

  protected void createDefaultLayout() {
    // init panel
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.putClientProperty("scrollable_form", Boolean.FALSE);

    // init progress bar
    pbProgress.setMinimum(0);
    pbProgress.setMaximum(100);
    // The bar and label both use alignmentX 0 so that the Y_AXIS BoxLayout keeps them flush left.
    pbProgress.setAlignmentX(0.0f);
    pbProgress.setFont(GuiSwingSettings.getInstance().getFont(
        "label"));
    pbProgress.setIndeterminate(false);
    lbProgressText.setHorizontalAlignment(SwingConstants.LEFT);
    lbProgressText.setAlignmentX(0.0f);
    lbProgressText.setFont(GuiSwingSettings.getInstance().getFont(
        "label"));
    // The text goes through setProgressText so the tooltip matches the default text from the
    // start.
    setProgressText(DEFAULT_PROGRESS_TEXT);

    // add component to panel
    panel.add(Box.createVerticalStrut(5));
    panel.add(pbProgress);
    panel.add(Box.createVerticalStrut(5));
    panel.add(lbProgressText);
    panel.add(Box.createVerticalStrut(5));
  }

  /**
   * Creates the test panel for this component.
   * 
   * @return panel
   */
  private static JPanel createTestPanel() {
    // create panel
    JPanel pn = new JPanel();
    pn.setLayout(new BoxLayout(pn, BoxLayout.Y_AXIS));
    pn.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

    // create progress panel
    GuiProgressStatus ps = new GuiProgressStatus();
    ps.setProgressValue(30);
    // The existing border is wrapped in a red line so the component's bounds show in the test
    // frame.
    ps.getPeer().setBorder(
        BorderFactory.createCompoundBorder(BorderFactory
            .createLineBorder(Color.red), ps.getPeer().getBorder()));

    // add components to panel
    pn.add(ps.getPeer());

    return pn;
  }

  public static void test() {
    JFrame f = new JFrame("ProgressStatus Test");
    JPanel pn = createTestPanel();
    f.setContentPane(pn);
    f.pack();
    f.setLocation(100, 100);
    // This call after pack replaces the packed size with a fixed 500 by 200.
    f.setSize(500, 200);
    f.show();
    f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  }

  public static void main(String[] args) {
    GuiSwingSettings.setAccessible(true);
    GuiSwingSettings.getInstance();
    test();
  }
}
