package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTRadioBoxIF;
import com.sap.sdt.engine.core.controls.SDTRadioButtonIF;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;

import java.util.Enumeration;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Important Notice: For layout management the JPanel, which is used as peer
 * of this control has additional properties. Therefore the following
 * client properties are used:
 * 1. alignable_container ---> Boolean, that will identify the object as a container
 * for orthogonal alignment
 * 2. left_component ---> JComponent, that will store the left component
 * added to the panel
 * 3. right_component ---> JComponent, that will store the right component added
 * to the panel
 */
class GuiRadioBox extends GuiCaptionComponent implements SDTRadioBoxIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiRadioBox.java#2 $";

  /** grouping the radio buttons */
  private ButtonGroup buttonGroup;
  private JPanel buttonPanel;
  private final JPanel panel;

  /**
   * Create a Swing peer radiobox group with default labels
   */
  GuiRadioBox() {
    super(new JPanel ());
    buttonGroup = new ButtonGroup();
    buttonPanel = new JPanel ();
    panel = (JPanel) peer;
    createDefaultLayout();
  }

    /**
     * Create the default Swing look and feel
     */
    public void createDefaultLayout() {
      // Both panels stack vertically: the caption sits above the button panel, and the buttons go
      // one per row in the order add() is called.
      buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
      panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
      panel.add(caption);
      panel.add(buttonPanel);
    caption.setLabelFor(buttonPanel);
    panel.putClientProperty("alignable_container", Boolean.TRUE);
    panel.putClientProperty("left_component", caption);
    panel.putClientProperty("right_component", buttonPanel);
    caption.putClientProperty("alignment", "top");
    }

  /**
   * Will not resize the field, only the text label.
   * The mnemonic is ignored.
   *
   * @param caption
   * @param mnemonic
   */
  public void setCaption(String caption, char mnemonic) {
    this.caption.setText(SwingToolkit.getPlainText(caption));
    // BoxLayout stretches a child up to its maximum size, so capping that at the preferred size
    // keeps the caption from widening to the panel.
    this.caption.setMaximumSize(this.caption.getPreferredSize());
  }

  /**
   * Empty: the box shows no mnemonic, which matches setCaption ignoring it.
   */
  public void setMnemonicIndex(int index) {
  }
  
  public void setEnabled(boolean flag) {
    panel.setEnabled(flag);
    buttonPanel.setEnabled(flag);
    // Disabling a JPanel does not disable its children, so every grouped button is switched one by
    // one.
    Enumeration it = buttonGroup.getElements();
    while (it.hasMoreElements()) {
        JRadioButton rB = (JRadioButton) it.nextElement();
        rB.setEnabled(flag);
    }
  }

  public boolean validate() {
    return true;
  }

  public void add(SDTRadioButtonIF radioButton) {
    // Precondition: radioButton is a GuiRadioButton, else ClassCastException. The button must join
    // both the group and the panel. The group gives mutual exclusion and the panel shows it;
    // without either it would not show or would not deselect the others.
    JRadioButton rb = ((GuiRadioButton) radioButton).getButton();
    buttonGroup.add(rb);
    buttonPanel.add(rb);
  }

  public void remove(SDTRadioButtonIF radioButton) {
    // Undoes add(): the button leaves both the group and the panel.
    JRadioButton rb = ((GuiRadioButton) radioButton).getButton();
    buttonGroup.remove(rb);
    buttonPanel.remove(rb);
  }

}
