package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTExpandableComponentIF;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This GUI component represent the set of expandable controls which implements
 * com.sap.sdt.engine.core.controls.SDTControlIF interface. All hosted controls
 * will be packed to one united group headed by a clarifying label (expandable
 * header); a mouse click on this label triggers expanding/shrinking of this
 * control set.
 * 
 */
public class GuiExpandableComponent extends GuiComponent implements SDTExpandableComponentIF {
  /** underlaying Swing panel */
  private final JPanel panel;
  /** header label to trigger expand/shrink */
  private JLabel label;
  /** wrapped panel to hold included GUI components */
  private GuiPanel compHolder;
  /** flag for expandable component holder */
  private boolean isVisible = true;
  /** list to hold all included GUI components */
  private List<SDTControlIF> controls = new ArrayList<SDTControlIF>();
  /** Mouse adapter for expandable listener */
  private ExpandableListener listener;
  /** default label to be used until it will be assigned by setLabelText() */
  private final static String LABEL_TEXT = "Click here to expand or shrink";

  /**
   * Default constructor
   */
  public GuiExpandableComponent() {
    super(new JPanel());
    // panel must be set before createDefaultLayout, which adds the label and holder to it.
    panel = (JPanel) peer;
    createDefaultLayout();
  }

  /*
   * (non-Javadoc)
   * @see com.sap.sdt.engine.core.controls.SDTControlIF#setEnabled(boolean)
   */
  public void setEnabled(final boolean enabled) {
    /* nothing to do */
  }

  /*
   * (non-Javadoc)
   * @see com.sap.sdt.engine.core.controls.SDTControlIF#validate()
   */
  public boolean validate() {
    return true;
  }

  /*
   * (non-Javadoc)
   * @see
   * com.sap.sdt.engine.core.controls.SDTExpandableComponentIF#setLabelText(
   * java.lang.String)
   */
  public void setLabelText(final String text) {
    // The text is inserted into HTML unescaped, so markup in it is rendered. The anchor only gives
    // a link look; clicks are handled by ExpandableListener.
    label.setText("<html><a href=\"#\">" + text + "</a></html>");
  }

  /*
   * (non-Javadoc)
   * @see
   * com.sap.sdt.engine.core.controls.SDTExpandableComponentIF#addControl(com
   * .sap.sdt.engine.core.controls.SDTControlIF)
   */
  public void addControl(final SDTControlIF comp) {
    // The list keeps every control even while collapsed, so a later expand can add them back.
    controls.add(comp);
    compHolder.add(comp);
  }

  /*
   * (non-Javadoc)
   * @see
   * com.sap.sdt.engine.core.controls.SDTExpandableComponentIF#setVisible(boolean
   * )
   */
  public void setVisible(final boolean isVisible) {
    // Expanding adds the controls back in list order, which restores the original order of the
    // controls; collapsing removes them.
    if (isVisible && !this.isVisible) {
      for (SDTControlIF control : controls) {
        compHolder.add(control);
      }
    }
    this.isVisible = isVisible;
    if (!isVisible) {
      for (SDTControlIF control : controls) {
        compHolder.remove(control);
        // The holder is shrunk to 0 x 0 only inside the loop, so with no controls its size is left
        // as it was.
        compHolder.getPeer().setSize(new Dimension(0, 0));
      }
    }
  }

  /**
   * Create layout
   */
  protected void createDefaultLayout() {
    panel.setLayout(new AlignableLayout());
    label = new JLabel();
    label.setText("<html><a href=\"#\">" + LABEL_TEXT + "</a></html>");
    listener = new ExpandableListener();
    label.addMouseListener(listener);
    panel.add(label);
    compHolder = new GuiPanel();
    compHolder.setLayout(0);
    panel.add(compHolder.getPeer());
  }

  private boolean isVisible() {
    return isVisible;
  }

  /**
   * Re-lays out all parents of the given component, walking up the hierarchy
   * until a component without parent is reached.
   * 
   * @param component children component of element which has to be re-laid.
   */
  private void recursivelyUpdateParents(final Container component) {
    // Each ancestor is validated in turn, up to the top-level container, so the size change shows
    // up in enclosing layouts as well.
    if (component.getParent() != null) {
      // try to update/re-layout parent first
      component.getParent().invalidate();
      component.getParent().validate();
      component.getParent().repaint();
      // get parent for parent component
      recursivelyUpdateParents(component.getParent());
    }
  }

  /**
   * This private class supports mouse click events on the header label.
   * In case of expanded item, included components will be collapsed and vice
   * versa.
   */
  private class ExpandableListener extends MouseAdapter {
    /**
     * Default constructor
     */
    public ExpandableListener() {
      super();
    }

    /*
     * (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseClicked(final MouseEvent e) {
      if (isVisible()) {
        setVisible(false);
      }
      else {
        setVisible(true);
      }
      // re-layout panel and his parents
      panel.invalidate();
      panel.validate();
      panel.repaint();
      recursivelyUpdateParents(panel);
    }

    /*
     * (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseEntered(final MouseEvent e) {
      label.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    /*
     * (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseExited(final MouseEvent e) {
      label.setCursor(Cursor.getDefaultCursor());
    }

    /*
     * (non-Javadoc)
     * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
     */
    @Override
    public void mousePressed(final MouseEvent e) {
      // nothing to do
    }

    /*
     * (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseReleased(final MouseEvent e) {
      // nothing to do
    }

  }

  /**
   * Main method to run GuiExpandableComponent test.
   * 
   * @param args not used parameters now.
   */
  public static void main(String args[]) {
    GuiSwingSettings.setAccessible(false);
    GuiSwingSettings.getInstance();
    test();
  }

  /**
   * Define default test frame to be used for displaying of the GuiExpandableComponent dialog.
   */
  private static void test() {
    final JFrame frame = new JFrame("GuiExpandableComponent test");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setContentPane(createTestPanel().getPeer());
    frame.pack();
    frame.setLocation(200, 400);
    frame.setSize(810, 810);
    frame.setVisible(true);
  }

  /**
   * Create test dialog for (main) GUI ExpandableComponent test.
   * 
   * @return {@link GuiPanel} with prepared test dialog
   */
  private static GuiPanel createTestPanel() {
    final GuiPanel panel = new GuiPanel();
    panel.setLayout(0);
    GuiExpandableComponent comp = new GuiExpandableComponent();
    comp.setLabelText("This is test label message");
    final GuiStyledText text = new GuiStyledText();
    text.setText("First line text message");
    comp.addControl(text);
    final GuiStyledText text2 = new GuiStyledText();
    text2.setText("Second line text message");
    comp.addControl(text2);
    // The test starts collapsed, so the first click expands it.
    comp.setVisible(false);
    panel.add(comp);
    return panel;
  }

}
