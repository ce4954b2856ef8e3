/*
 * Progress display pairing a read-only list of step names with a progress bar below it.
 * setProgressList loads the steps, setProgressListIndex highlights the current step and moves the
 * bar, and done shows completion. The list must be loaded first, since the bar's maximum comes
 * from its length. The static test, main and print members build a sample frame and dump component
 * sizes.
 */
package com.sap.sdt.gui.ext.sapinst.swing.controls;

import com.sap.sdt.engine.ext.sapinst.controls.SAPinstProgressPanelIF;
import com.sap.sdt.gui.core.settings.GuiSettings;
import com.sap.sdt.gui.core.swing.controls.GuiComponent;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 *
 * SAPinstProgressPanel.
 *
 * @version $Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/SAPinstProgressPanel.java#2 $
 *
 */
public class SAPinstProgressPanel extends GuiComponent implements SAPinstProgressPanelIF {

  /** Version control version. */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/SAPinstProgressPanel.java#2 $";

  private final JPanel       panel;

  private JList              lsComponents;

  private JProgressBar       pbTotal;

// =============== constructor ==========================================
  public SAPinstProgressPanel() {
    super(new JPanel());
    this.panel = (JPanel)this.peer;
    createDefaultLayout();
  }

  public void createDefaultLayout() {
    panel.setLayout( new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.putClientProperty("scrollable_form", Boolean.FALSE);
    panel.putClientProperty("resizing", Boolean.TRUE);
    // Swallowing listener registration and key events leaves the list with no user interaction, so
    // the highlighted row changes only through setProgressListIndex.
    lsComponents = new JList(){
// the list ignores mouse and key input
      @Override
      public void addMouseListener(MouseListener l) { }
      @Override
      public void addMouseMotionListener(MouseMotionListener l) { }
      @Override
      protected void processKeyEvent(KeyEvent e) { }
    };
    lsComponents.setFocusable(false);
    lsComponents.setFont( GuiSettings.getInstance().getFont("label"));
    lsComponents.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    lsComponents.setForeground(Color.black);
    JScrollPane sc = new JScrollPane(lsComponents);
    sc.setAlignmentX(0.5f);
    // construct GUI
    pbTotal = new JProgressBar();
    pbTotal.setAlignmentX( 0.5f);
    pbTotal.setFont( GuiSettings.getInstance().getFont("label"));

    new JPanel();

    panel.add(sc);
    panel.add(Box.createVerticalStrut(5));
    panel.add(pbTotal);
  }
  
  public void setEnabled(boolean isEnabled){}


  public boolean validate() {
    return true;
  }

  public void setProgressList(String[] items) {
    lsComponents.setListData(items);
    lsComponents.clearSelection();
    // The maximum is one more than the item count, so selecting the last item does not fill the
    // bar. With 9 items the maximum is 10, index 8 shows 9, and only done reaches 10.
    pbTotal.setMaximum(items.length+1);
    pbTotal.setMinimum(0);
  }

  public void setProgressListIndex(int index) {
    // An index of -1 means there is no current step: the selection is cleared and the bar emptied.
    if (index == -1) {
      lsComponents.clearSelection();
      pbTotal.setValue( 0 );
      return;
    }
    lsComponents.setSelectedIndex(index);
    lsComponents.ensureIndexIsVisible(index);
    // For example, index 7 of 9 selects the eighth item and sets the bar to 8 of 10.
    pbTotal.setValue( index + 1);
  }

  public void done() {
    // For an empty list this passes -1, which clears the selection; the next line still fills the
    // bar to its maximum of 1.
    setProgressListIndex( lsComponents.getModel().getSize()-1);
    pbTotal.setValue( pbTotal.getMaximum() );
  }

  //  ======================= test =====================================================

  private static SAPinstProgressPanel createTestPanel() {
    SAPinstProgressPanel progress = new SAPinstProgressPanel();
    Vector data = new Vector();
    data.add("Line1");
    data.add("Line2");
    data.add("Line3 is a very long line to test the horizontal scrollbar");
    data.add("Line4");
    data.add("Line5");
    data.add("Line6");
    data.add("Line7");
    data.add("Line8");
    data.add("Line9");
    progress.setProgressList((String[])data.toArray(new String[data.size()]));
    return progress;
  }

  private static JFrame frameMain;

  public static void test() {
    JFrame f = new JFrame("SAPinstProgressPanel Test");
    // Stored so main can set the close operation after test returns, which means main must call
    // test first.
    frameMain = f;
    SAPinstProgressPanel progress = createTestPanel();
    f.setContentPane( progress.getPeer() );
    f.pack();
    f.setLocation(200, 100);
    f.show();
    progress.setProgressListIndex(7);
  }

  public static void main( String[] args ) {
    GuiSettings.getInstance();
    SAPinstProgressPanel.test();
    frameMain.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
  }

  /**
   * Debug helper that prints a component's class and its minimum, preferred, maximum and actual
   * sizes to standard output; for null it prints a notice instead.
   */
  public static void print( Component comp ) {
    if( comp == null ){
      System.out.println("component = null");
       return;
    }
    System.out.println("class name=" + comp.getClass().getName() );
    System.out.println("min size : width="  + comp.getMinimumSize().width   + "   height=" + comp.getMinimumSize().height   );
    System.out.println("pref size: width="  + comp.getPreferredSize().width + "   height=" + comp.getPreferredSize().height   );
    System.out.println("max size : width="  + comp.getMaximumSize().width   + "   height=" + comp.getMaximumSize().height   );
    System.out.println("real size : width=" + comp.getSize().width         + "   height=" + comp.getSize().height   );
  }

}
