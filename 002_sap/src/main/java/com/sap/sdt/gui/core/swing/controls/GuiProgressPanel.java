package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTProgressPanelIF;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;
import com.sap.sdt.gui.core.swing.util.JProgressList;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;

/**
 * GUI Progress Panel
 */
public class GuiProgressPanel extends GuiComponent implements SDTProgressPanelIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiProgressPanel.java#1 $";
  
  private final JPanel panel;
  
  private final JLabel lbPhase;
  private final JProgressBar pbTotal;

  private final JProgressBar pbInferior;
  private final JSplitPane spPhaseAndImage;
  private final JProgressList lsPhase;
  private final GuiStyledText stDescription;
  private final JLabel lbImage;
  
  /**
   * Starts true. It becomes false for good on the first setMinimum, setMaximum or setCurrent call,
   * and from then on list changes no longer drive the total bar.
   */
  private boolean	syncProgressWithList	= true;

  private static JFrame frameMain;
  
  /**
   * Constructs a new GuiProgressPanel, which uses a <code>BorderLayout</code>.
   * Two JProgressBars and a JSplitPane are added to the container. The upper
   * progressbar is the total progressbar whereas the lower progressbar 
   * displays the progess within a progress phase.
   */
  public GuiProgressPanel() {
    super(new JPanel());
    
    panel = (JPanel) peer;
    
    lbPhase	= new JLabel();
    pbTotal	= new JProgressBar();
    pbInferior	= new JProgressBar();
    spPhaseAndImage = new JSplitPane();
    lsPhase	= new JProgressList();
    stDescription = new GuiStyledText();
    lbImage	= new JLabel();
    
    createDefaultLayout();
  }
  
  /**
   * Creates the default layout.
   */
  protected void createDefaultLayout() {

    panel.setLayout(new BorderLayout());
    panel.putClientProperty("scrollable_form", Boolean.FALSE);
    addProgressBars();
    addSplitPane();
  }
  /**
   * Inits and adds the progress bars to the container.
   */
  protected void addProgressBars() {
    // create progress panel
    JPanel pnProgress = new JPanel();
    pnProgress.setLayout(new BoxLayout(pnProgress, BoxLayout.Y_AXIS));

    // init progress bar for total progress
    pbTotal.setAlignmentX(0.0f);
    pbTotal.setFont(GuiSwingSettings.getInstance().getFont("label"));

    // init progress bar for progress within a single phase
    pbInferior.setMinimum(0);
    pbInferior.setMaximum(100);
    pbInferior.setAlignmentX(0.0f);
    pbInferior.setFont(GuiSwingSettings.getInstance().getFont("label"));

    // label for info on current phase
    lbPhase.setHorizontalAlignment(SwingConstants.LEFT);
    lbPhase.setAlignmentX(0.0f);
    lbPhase.setFont(GuiSwingSettings.getInstance().getFont("label"));
    lbPhase.setText("Phases");

    // add components to progress panel
    pnProgress.add(pbTotal);
    pnProgress.add(Box.createVerticalStrut(5));
    pnProgress.add(pbInferior);
    pnProgress.add(Box.createVerticalStrut(5));
    pnProgress.add(lbPhase);
    pnProgress.add(Box.createVerticalStrut(5));

    // add progress panel to container
    panel.add(pnProgress, BorderLayout.NORTH);
  }
  
  /**
   * Adds the split pane to this container.
   */
  protected void addSplitPane() {
    // create areas for phase list and image
    JComponent phaseList	= createPhaseListArea();
    JComponent image		= createImageArea();
    phaseList.setMinimumSize(new Dimension(0, 0));
    // The list's preferred size is 1x1, so the image area's 433x433 decides the initial pack size.
    // With resize weight 1.0, any extra width goes to the phase list.
    phaseList.setPreferredSize(new Dimension(1, 1));
    image.setMinimumSize(new Dimension(0, 0));
    image.setPreferredSize(new Dimension(433, 433));

    // init splitpane
    spPhaseAndImage.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
    spPhaseAndImage.setContinuousLayout(true);
    spPhaseAndImage.setOneTouchExpandable(true);
    spPhaseAndImage.putClientProperty("oneTouchFocusable", Boolean.TRUE);
    spPhaseAndImage.setDividerSize(13);
    spPhaseAndImage.setResizeWeight(1.0);
    spPhaseAndImage.setLeftComponent(phaseList);
    spPhaseAndImage.setRightComponent(image);

    // add splitpane to panel
    panel.add(spPhaseAndImage, BorderLayout.CENTER);
  }

  
  protected JComponent createPhaseListArea() {
    JPanel pnPhaseList = new JPanel();
    pnPhaseList.setLayout(new BorderLayout());
    pnPhaseList.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 2));
    pnPhaseList.add(lsPhase, BorderLayout.CENTER);
    return pnPhaseList;
  }
  
  protected JComponent createImageArea() {
    // prepare image label 
    lbImage.setMinimumSize(new Dimension(0, 0));

    // create panel
    JPanel pnVertival = new JPanel();
    pnVertival.setLayout(new BoxLayout(pnVertival, BoxLayout.Y_AXIS));
    pnVertival.add(Box.createVerticalGlue());
    pnVertival.add(lbImage);
    pnVertival.add(stDescription.getPeer());
    pnVertival.add(Box.createVerticalGlue());
    
    JPanel pnHorizontal = new JPanel();
    pnHorizontal.setLayout(new BoxLayout(pnHorizontal, BoxLayout.X_AXIS));
    pnHorizontal.add(Box.createHorizontalGlue());
    pnHorizontal.add(pnVertival);
    pnHorizontal.add(Box.createHorizontalGlue());
    pnHorizontal.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0));
    
    return pnHorizontal;
  }

  public void setEnabled(boolean isEnabled) {

  }

  public boolean validate() {
    return true;
  }

  public void setMinimum(int value) {
    syncProgressWithList = false;
    setMinimumProgress(value);
  }

  public void setMaximum(int value) {
    syncProgressWithList = false;
    setMaximumProgress(value);
  }

  public void setCurrent(int value) {
    syncProgressWithList = false;
    setCurrentProgress(value);
  }

  public void setInferiorProgressVisible(boolean visible) {
    pbInferior.setVisible(visible);
  }

  public void setInferiorProgressValue(int value) {
    if (value == 0) {
      // Zero switches the phase bar to indeterminate mode. Any other value turns that off again
      // before the value is set.
      pbInferior.setIndeterminate(true);
    } else {
      if (pbInferior.isIndeterminate()) {
        pbInferior.setIndeterminate(false);
      }
      pbInferior.setValue(value);
    }
  }

  public void setProgressList(String[] items) {
    // set current list
    lsPhase.setListData(items);

    // adjust progress bar unless it is explicitly set
    if (syncProgressWithList) {
      // The bar maximum becomes the item count. 9 items give 8 here, and setMaximumProgress adds
      // 1, giving 9. An empty list gives 0 here and a maximum of 1. items must not be null, since
      // its length is read.
      setMaximumProgress(Math.max(0, items.length - 1));
      setMinimumProgress(0);
    }
  }

  public void setProgressListIndex(int index) {
    setRunningPhaseIndex(index);
    // Shown 1-based, so index -1 reads "Phase 0 of n". setCurrentProgress may replace this text:
    // at index 0 it shows the total count, and at or past the maximum it shows "All phases
    // completed".
    lbPhase.setText("Phase " + (index + 1) +
                    " of " + lsPhase.getLength());
    if (syncProgressWithList) {
      // Both branches pass the index unchanged. The model clamps -1 to the bar's minimum, but
      // since -1 is not 0 the label is left alone.
      if (index == -1) {
        setCurrentProgress(-1);
      } else {
        setCurrentProgress(index);
      }
    }
  }

  /**
   * Sets the running phase.
   *
   * @param	index	the index of the running phase.
   */
  private void setRunningPhaseIndex(int index) {
    lsPhase.setCurrentIndex(index);
  }

  /**
   * A null or empty array keeps the previous image.
   */
  public void setImage(byte[] imageData) {
    if (imageData != null && imageData.length > 0) {
      setPart(imageData);
    }
  }

  public void setPart(Object part) {
    // a string part is shown as description text
    if (part instanceof String) {
      String text = (String) part;
      stDescription.setText(text);
      lbImage.setVisible(false);
      stDescription.getPeer().setVisible(true);
    }

    // a byte array part is shown as image
    else if (part instanceof byte[]) {
      byte[] imageData = (byte[]) part;
      // The bytes must be in an image format the AWT toolkit can decode.
      ImageIcon icon = new ImageIcon(imageData);
      lbImage.setIcon(icon);
      stDescription.getPeer().setVisible(false);
      lbImage.setVisible(true);
    }
  }

  /**
   * Divider location 0 hides the phase list and gives the full width to the image and description
   * area.
   */
  public void expandSlideShowPane() {
    // simple set divider location to 0
    spPhaseAndImage.setDividerLocation(0);
  }
  /**
   * Sets the minimum for the total progress.
   *
   * @param	value	minimum directly used for progress bar
   */
  private void setMinimumProgress(int value) {
    pbTotal.setMinimum(value);
  }
  
  /**
   * Sets the maximum for the total progress. The progress model needs to be
   * all-inclusive, so 1 is added to the value.
   *
   * @param	value	maximum directly used for progress bar
   */
  private void setMaximumProgress(int value) {
    // Example: 9 items give a maximum of 9. The last index, 8, shows 8 of 9, and the label
    // switches to "All phases completed" only when the value reaches 9.
    pbTotal.setMaximum(value + 1);
  }
  
  /**
   * Sets the current total progress and updates the phase label.
   *
   * @param	value	current progress value for progress bar
   */
  private void setCurrentProgress(int value) {
    pbTotal.setValue(value);
    if (value == 0) {
      lbPhase.setText("Total number of phases is " + lsPhase.getLength());
    } else if (value >= pbTotal.getMaximum()) {
      lsPhase.setCurrentIndex(Integer.MAX_VALUE);
      lbPhase.setText("All phases completed");
    }
  }
  
  /**
   * Creates the test panel for this component.
   *
   * @return	panel
   */
  private static GuiProgressPanel createTestPanel() {
    // create panel
    GuiProgressPanel progress = new GuiProgressPanel();
    
    // init list of test data
    Vector data	= new Vector();
    data.add("Line1");
    data.add("Line2");
    data.add("Line3 is a very long line to test the horizontal scrollbar");
    data.add("Line4");
    data.add("Line5");
    data.add("Line6");
    data.add("Line7");
    data.add("Line8");
    data.add("Line9");
    
    // add data to progress panel 
    progress.setProgressList((String[]) data.toArray(new String[data.size()]));
    // The list above was set while syncing was still on, giving a range of 0 to 9. These calls
    // switch syncing off and leave the range at 0 to 51.
    progress.setMinimum(0);
    progress.setMaximum(50);
    
    return progress;
  }
  
  public static void test() {
    JFrame f = new JFrame("GuiProgressPanel Test");
    test(f);
  }

  public static void test(JFrame testFrame) {
    frameMain = testFrame;
    GuiProgressPanel progress = createTestPanel();
    testFrame.setContentPane(progress.getPeer());
    testFrame.pack();
    testFrame.setLocation(200,100);
    testFrame.show();
    
    // With syncing off, the list index below moves only the list highlight and the label; the bar
    // stays at 40.
    progress.setCurrent(40);
    progress.setProgressListIndex(6);
    progress.setInferiorProgressValue(25);
  }
  
  public static void main(String[] args) {
    GuiSwingSettings.setAccessible(false);
    GuiSwingSettings.getInstance();
    test();
    frameMain.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  }
}
