/*
 * Draws a horizontal row of numbered wizard steps, each a disabled number button framed by dash
 * labels above a description label, and lets a caller mark steps as active by index or by
 * description text. addStep and setSteps build each step's panel through initOneStepControl, which
 * also appends a StepElement to the steps list, so panel children and list entries stay in the
 * same order. The steps list is created lazily, so setActive needs at least one earlier addStep or
 * setSteps call.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTRoadMapIF;
import com.sap.sdt.gui.core.settings.GuiSettings;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Title: NetWeaver Generic User Interface
 * Description: GuiRoadMap shows a road map
 * You can add a Step with a name for a step.
 * First you should call addStep().
 * Call setActive(int pos), to set a current step.
 */

public class GuiRoadMap extends GuiComponent implements SDTRoadMapIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiRoadMap.java#2 $";
  private JPanel panel;
  /**
   * Holds one StepElement per added step, in insertion order; a step's position here is the
   * zero-based index used by setActive(int).
   */
  private List steps; // List with StepElement

  /**
   * Construct a RoadMap
   */
  public GuiRoadMap() {
    super(new JPanel ());
    panel = (JPanel) peer;
    createDefaultLayout();
  }

  public void setEnabled(boolean flag){
  }

  public boolean validate() {
    return true;
  }

  public void addStep(String description, int stepNumber) {
    // TODO: implement
  }

  public void addStep(String description) {
    if (steps == null) {
      steps = new ArrayList();
    }
    panel.add(initOneStepControl(description));
  }

  /**
   * Zero-based: setActive(2) bolds the third step. It only adds bold; nothing here clears bold
   * from another step.
   */
  public void setActive(int stepNumber) {
    StepElement el = (StepElement) steps.get(stepNumber);
    el.setActive();
  }

  /**
   * Unknown names are ignored, because getIndex returns -1 for them.
   */
  public void setActive(String stepName) {
    int ind = getIndex(stepName);
    if (ind > -1) {
      setActive(ind);
    }
  }

  public void setSteps(List s) {
    if (steps == null) {
      steps = new ArrayList();
    }
    for (int i = 0; i < s.size(); i++) {
      panel.add(initOneStepControl((String) s.get(i)));
    }
  }

  public void createDefaultLayout(){
    panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
  }

  private JPanel initOneStepControl(String description) {

    JPanel upPanel = new JPanel();
    upPanel.setLayout(new BoxLayout(upPanel, BoxLayout.X_AXIS));
    JPanel downPanel = new JPanel();
    downPanel.setLayout(new BoxLayout(downPanel, BoxLayout.X_AXIS));

    // The shown number is one past the steps already stored, so the first step shows "1."; this
    // works because the StepElement is appended only at the end of this method.
    int i = steps.size() + 1;
    JButton stepBut = new JButton("  " + i + ".  ");
    stepBut.putClientProperty("buttontype", "AppToolbar");
    Color defForeground = stepBut.getForeground();
    stepBut.setEnabled(false);
    // Sets the disabled-text color as a UIManager default equal to the enabled foreground, so the
    // disabled number still reads as normal text; updateComponentTreeUI makes this button pick up
    // the new default.
    UIManager.put("Button.disabledText", defForeground);
    SwingUtilities.updateComponentTreeUI(stepBut);

    JLabel stepDesciption = new JLabel(description);

    // Builds one dash per description character, with at least one: "Finished" gives eight dashes
    // on each side of the number button.
    StringBuffer buf = new StringBuffer();
    buf.append("-");
    for (int j = 0; j < description.length() - 1; j++) {
      buf.append("-");
    }

    JLabel l = new JLabel(buf.toString());
    JLabel l1 = new JLabel(buf.toString());

    upPanel.add(l);
    upPanel.add(stepBut);
    upPanel.add(l1);
    downPanel.add(stepDesciption);

    JPanel all = new JPanel();
    all.setLayout(new BoxLayout(all, BoxLayout.Y_AXIS));
    all.add(upPanel);
    all.add(downPanel);
    all.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));

    StepElement stepElement = new StepElement();
    stepElement.setDesciption(stepDesciption);
    stepElement.setStepButton(stepBut);
    steps.add(stepElement);
    return all;
  }

  private int getIndex(String stepName) {
    for (int i = 0; i < steps.size(); i++) {
      StepElement el = (StepElement) steps.get(i);
      // Matches the exact label text and returns the first match.
      if (el.getDescription().getText().equals(stepName)) {
        return i;
      }
    }
    return -1;
  }

  private class StepElement {

    private JButton stepButton;
    private JLabel description;

    public void setStepButton(JButton stepBut) {
      stepButton = stepBut;
    }

    public void setDesciption(JLabel desc) {
      description = desc;
    }

    public void setActive() {
      Font font = description.getFont().deriveFont(Font.BOLD);
      description.setFont(font);
      stepButton.setFont(stepButton.getFont().deriveFont(Font.BOLD));
    }

    public JLabel getDescription() {
      return description;
    }

    public JButton getStepButton() {
      return stepButton;
    }
  }

  /**
   * Method for test
   */
  public static void test() {
    GuiSettings.getInstance();
    JFrame f = new JFrame();
    f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    GuiRoadMap c = new GuiRoadMap();
    c.addStep("Select Support Package Type");
    c.addStep("Specify the Queue");
    c.addStep("Check the Queue");
    c.addStep("Deploy the Queue");
    c.addStep("Finished");
    c.setActive(2);
    f.getContentPane().add(c.getPeer());
    f.setSize(400, 500);
    f.setVisible(true);
  }

}
