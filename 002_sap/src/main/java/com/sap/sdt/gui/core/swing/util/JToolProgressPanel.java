package com.sap.sdt.gui.core.swing.util;

import com.sap.plaf.frog.GroupBox;
import com.sap.sdt.gui.core.swing.controls.AlignableLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * A Panel that shows the progress of a tool. It has a name, a progressbar, a details line and a status line.
 */
public class JToolProgressPanel extends JPanel {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/util/JToolProgressPanel.java#1 $";
  
  // components of the panel
  private final JPanel     group;
  private final JProgressBar   pbTool;
  private final JLabel         lbDetails;
  private final JLabel         lbStatus;
  private       String         toolName = null;


  /**
   * Creates a ToolProgressPanel
   */
  public JToolProgressPanel() {
    super();
    // GroupBox is used as a JPanel here. setToolName casts it back under the same
    // isFrogLookAndFeel test, so that setting must not change after construction.
    this.group       = GuiSwingSettings.isFrogLookAndFeel() ? (JPanel)new GroupBox() : new JPanel();
    this.pbTool      = new JProgressBar();
    this.lbDetails  = new JLabel();
    this.lbStatus    = new JLabel();

    // create the layout of the panel
    this.createDefaultLayout();
    
    // initialize tool values
    this.initialize();
  }
  
  /**
   * Initializes the panel values
   */
  protected void initialize() {
    this.setProgressMinValue(0);
    this.setProgressMaxValue(100);
    this.setProgressValue(0);
    // The labels keep the one-line height fixed during layout even when empty.
    this.lbDetails.setText(null);
    this.lbStatus.setText(null);
  }
  
  protected void createDefaultLayout() {
    GuiSwingSettings  settings = GuiSwingSettings.getInstance();
    JPanel            pnAlignablePair = null;
    JPanel            pn = null;

    this.setLayout(new BorderLayout(0, 0));
    
    // set group box
    this.group.setLayout(new BorderLayout(0, 0));
    this.add(this.group);

    // set group panel
    pn = new JPanel();
    pn.setLayout(new AlignableLayout());
    // The 30 px top inset is used only with GroupBox. A plain panel gets its title space from the
    // TitledBorder that setToolName sets.
    pn.setBorder(BorderFactory.createEmptyBorder((GuiSwingSettings.isFrogLookAndFeel()) ? 30 : 0, 20, 5, 5));
    pn.setOpaque(false);
    this.group.add(pn);

    // set progress caption
    JLabel lbProgressCaption = new JLabel();
    lbProgressCaption.putClientProperty("alignment", "top");
    lbProgressCaption.setFont(settings.getFont("label"));
    lbProgressCaption.setHorizontalAlignment(JLabel.LEFT);
    lbProgressCaption.setText("Progress");
    
    // set progress bar
    this.pbTool.setAlignmentX(0.0f);
    
    // set details text
    this.lbDetails.setFont(settings.getFont("label"));
    this.lbDetails.setHorizontalAlignment(JLabel.LEFT);
    this.lbDetails.setAlignmentX(0.0f);
    this.lbDetails.setText(".");
    // Width 0 keeps long detail text from widening the panel. The height is taken while the text
    // is "." so the line never collapses.
    this.lbDetails.setPreferredSize(new Dimension(0, this.lbDetails.getPreferredSize().height));
    
    // set progress panel
    JPanel pnProgress = new JPanel();
    pnProgress.setOpaque(false);
    pnProgress.setLayout(new BoxLayout(pnProgress, BoxLayout.Y_AXIS));
    // Roughly centres the 16 px bar on a label line. For a font height of 20 this is (20 - 16) / 2
    // + 2 = 4 px. For a height of 13, integer division gives 0 + 2 = 2 px.
    pnProgress.add(Box.createVerticalStrut((this.getFontMetrics(settings.getFont("label")).getHeight() - 16) / 2 + 2));
    pnProgress.add(this.pbTool);
    pnProgress.add(Box.createVerticalStrut(5));
    pnProgress.add(this.lbDetails);
    
    // set progress caption + panel
    pnAlignablePair = new JPanel();
    pnAlignablePair.putClientProperty("alignable_container", Boolean.TRUE);
    pnAlignablePair.putClientProperty("left_component", lbProgressCaption);
    pnAlignablePair.putClientProperty("right_component", pnProgress);
    pn.add(pnAlignablePair);

    // set status caption
    JLabel lbStatusCaption = new JLabel();
    lbStatusCaption.setFont(settings.getFont("label"));
    lbStatusCaption.setHorizontalAlignment(JLabel.LEFT);
    lbStatusCaption.setText("Status");

    // set status text
    this.lbStatus.setFont(settings.getFont("label"));
    this.lbStatus.setHorizontalAlignment(JLabel.LEFT);
    this.lbStatus.setText(".");
    // Same as the details line: one text line high, zero preferred width.
    this.lbStatus.setPreferredSize(new Dimension(0, this.lbStatus.getPreferredSize().height));
    
    // set status caption + text
    pnAlignablePair = new JPanel();
    pnAlignablePair.putClientProperty("alignable_container", Boolean.TRUE);
    pnAlignablePair.putClientProperty("left_component", lbStatusCaption);
    pnAlignablePair.putClientProperty("right_component", this.lbStatus);
    pn.add(pnAlignablePair);

    // set ideal size
    this.setToolName("W");
    // A non-empty name is set while the height is fixed, so the title text counts toward it. A
    // TitledBorder with an empty title adds no title space. The name is cleared right after.
    SwingToolkit.fixHeight(this);
    this.setToolName("");
  }

  /**
   * Sets the name of the tool being shown.
   * @param toolName  new tool's name
   */
  public void setToolName(String toolName) {
    this.toolName = toolName;

    if (GuiSwingSettings.isFrogLookAndFeel() == true) {
      ((GroupBox)this.group).setText(toolName);
    }
    else {
      this.group.setBorder(new TitledBorder(null, toolName, TitledBorder.LEADING, TitledBorder.TOP, GuiSwingSettings.getInstance().getFont("label"), UIManager.getColor("TextPane.foreground")));
    }
  }

  /**
   * Gets the name of the tool being shown.
   * @return the tool name
   */
  public String getToolName() {
    return this.toolName;
  }

  /**
   * Sets the minimal progress value.
   * @param n  new minimal progress value
   */
  public void setProgressMinValue(int n) {
    this.pbTool.setMinimum(n);
  }

  /**
   * Sets the maximal progress value.
   * @param n  new maximal progress value
   */
  public void setProgressMaxValue(int n) {
    this.pbTool.setMaximum(n);
  }

  /**
   * Sets the current progress value.
   * @param n  new current progress value
   */
  public void setProgressValue(int n) {
    // JProgressBar's model clamps the value into the current min..max range, so set the range
    // first.
    this.pbTool.setValue(n);
  }

  /**
   * Sets the detail text.
   * @param details  new detail text
   */
  public void setDetails(String details) {
    this.lbDetails.setText(details);
    // The label shows the raw text. The tooltip is HTML, with each newline turned into a line
    // break.
    this.lbDetails.setToolTipText("<html><body>" + details.replaceAll("\n", "<br>") + "</body></html>");
  }

  /**
   * Sets the status text.
   * @param status  new status text
   */
  public void setStatus(String status) {
    this.lbStatus.setText(status);
  }

  /**
   * Demo with two panels. The second sets no details, so its details line stays empty but keeps
   * its height.
   */
  public static void main(String[] args) {
    GuiSwingSettings.getInstance();

    JFrame f = new JFrame();
    f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    JPanel pn = new JPanel();
    pn.setLayout(new BoxLayout(pn, BoxLayout.Y_AXIS));

    pn.add(Box.createVerticalStrut(10));
    JToolProgressPanel t1Progress = new JToolProgressPanel();
    t1Progress.setToolName("ABAP");
    t1Progress.setProgressValue(50);
    t1Progress.setDetails("Waiting for synchronization...");
    t1Progress.setStatus("Running");
    pn.add(t1Progress);
    
    pn.add(Box.createVerticalStrut(10));
    JToolProgressPanel t2Progress = new JToolProgressPanel();
    t2Progress.setToolName("Java");
    t2Progress.setProgressValue(5);
    t2Progress.setStatus("Initial");
    pn.add(t2Progress);

    pn.add(Box.createVerticalGlue());
    f.setContentPane(pn);
    
    f.pack();
    f.setVisible(true);
  }
}
