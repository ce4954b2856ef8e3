package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTProgressPanelIF;
import com.sap.sdt.gui.core.images.ImageHolder;
import com.sap.sdt.gui.core.settings.GuiSettings;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * A progress panel.
 * 
 * <p>
 */
public class GuiProgressPanel extends GuiComponent implements SDTProgressPanelIF
{

   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiProgressPanel.java#3 $";

   /**
    * After any call to setMinimum, setMaximum or setCurrent this stays false, and list updates no
    * longer move the bar.
    */
   private boolean syncProgressWithList = true; // progress follows the list index until set explicitly

   private final JPanel panel = (JPanel)peer; // the peer

   private final JLabel lbRemaining = new JLabel(); // Number of segment of total

   private final JProgressBar pbTotal = new JProgressBar(); // overal progress bar

   private final JList lsComponents = new JReadOnlyList(); // List of progress components

   private final GuiStyledText stText = new GuiStyledText(); // Text for action in progress

   private final JLabel lbImage = new JLabel(); // Use a label to hold the image

   /**
    * default constructor.
    * 
    */
   public GuiProgressPanel()
   {
      super(new JPanel());
      createDefaultLayout();
   }

   /**
    * Creates the components of this control.
    * <p>
    * 
    * <pre>
    * Border layout 10H 10V
    * &quot;North&quot; ...Segments remaining and Progress bar
    * &quot;Center&quot;....Components left
    * &quot;East&quot;.....Text and Image
    * </pre>
    */
   public void createDefaultLayout()
   {

      // border layout top=progress texts, center=list, right=image
      panel.setLayout(new BorderLayout(10, 10));

      // we need the containers to handle these in a special way
      panel.putClientProperty("scrollable_form", Boolean.TRUE);
      // Client properties read by the enclosing containers to handle this panel specially.
      panel.putClientProperty("resizing", Boolean.TRUE);

      // --- North
      JPanel pnUpper = new JPanel();
      pnUpper.setLayout(new BoxLayout(pnUpper, BoxLayout.Y_AXIS));

      // --- Adjust the Remaining Label
      lbRemaining.setHorizontalAlignment(SwingConstants.LEFT);
      lbRemaining.setAlignmentX(JLabel.LEFT_ALIGNMENT);
      lbRemaining.setFont(GuiSettings.getInstance().getFont("label"));
      lbRemaining.setText("Phase");

      // --- Adjust the Progress Bar
      pbTotal.setAlignmentX(JProgressBar.LEFT_ALIGNMENT);
      pbTotal.setFont(GuiSettings.getInstance().getFont("label"));

      pnUpper.add(lbRemaining);
      pnUpper.add(Box.createVerticalStrut(5));
      pnUpper.add(pbTotal);

      // add it to the container
      panel.add(pnUpper, BorderLayout.NORTH);

      // --- Center
      // Set with JScrollPane
      lsComponents.setFocusable(false);
      lsComponents.setOpaque(true);
      // Copies the panel's background colour, so the list blends with the panel.
      lsComponents.setBackground(new Color(panel.getBackground().getRGB()));
      lsComponents.setFont(GuiSettings.getInstance().getFont("label"));
      lsComponents.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      lsComponents.setForeground(Color.black);
      // The renderer checks the entries before the selected one.
      lsComponents.setCellRenderer(new CheckCellRenderer());

      JScrollPane sc = new JScrollPane(lsComponents);
      sc.setAlignmentX(Component.CENTER_ALIGNMENT);

      // --- Program component label
      JPanel pnComponents = new JPanel();
      pnComponents.setLayout(new BorderLayout(0, 5));

      JLabel lbComponents = new JLabel();
      lbComponents.setHorizontalAlignment(SwingConstants.LEFT);
      lbComponents.setFont(GuiSettings.getInstance().getFont("label"));
      lbComponents.setText("Phase");
      pnComponents.add(lbComponents, BorderLayout.NORTH);
      pnComponents.add(sc, BorderLayout.CENTER);

      // add it to the container
      panel.add(pnComponents, BorderLayout.CENTER);

      // --- East
      JPanel pnInner = new JPanel();
      pnInner.setLayout(new BoxLayout(pnInner, BoxLayout.Y_AXIS));

      // Adjust the text
      JComponent tx = stText.getPeer();
      tx.setAlignmentX(JComponent.LEFT_ALIGNMENT);
      // Fixed height of 54 for the action text.
      com.sap.sdt.gui.core.swing.util.SwingToolkit.setHeight(tx, 54);

      // Adjust the Image Label
      lbImage.setHorizontalAlignment(SwingConstants.LEFT);
      lbImage.setVerticalAlignment(SwingConstants.TOP);
      lbImage.setAlignmentX(JLabel.LEFT_ALIGNMENT);

      // aspect
      SwingToolkit.setWidth(lbImage, 500);
      SwingToolkit.setHeight(lbImage, 320);

      pnInner.add(tx);
      pnInner.add(Box.createVerticalStrut(5));
      pnInner.add(lbImage);
      pnInner.add(Box.createVerticalGlue());

      // add it to the container
      panel.add(pnInner, BorderLayout.EAST);

   }

   public void refresh()
   {
      // not used
   }

   public void setEnabled(boolean isEnabled)
   {
      // not used
   }

   public boolean validate()
   {
      return true;
   }

   public void setMinimum(int value)
   {
      syncProgressWithList = false;
      setMinimumProgress(value);
   }

   public void setMaximum(int value)
   {
      syncProgressWithList = false;
      setMaximumProgress(value);
   }

   public void setCurrent(int value)
   {
      syncProgressWithList = false;
      setCurrentProgress(value);
   }

   public void setProgressList(String[] items)
   {
      lsComponents.setListData(items);
      lsComponents.clearSelection();

      if( syncProgressWithList )
      {
         // Maximum first, then minimum; with 9 items the bar runs from 0 to 10 (see
         // setMaximumProgress).
         setMaximumProgress(items.length);
         setMinimumProgress(0);
      }
   }

   public void setProgressListIndex(int index)
   {

      int indexHigh = lsComponents.getModel().getSize() - 1;

      // Any out-of-range index, including -1 and any index on an empty list, clears the selection.
      if( (index >= 0) && (index <= indexHigh) )
      {
         lsComponents.setSelectedIndex(index);
         lsComponents.ensureIndexIsVisible(index);
      }
      else
      {
         lsComponents.clearSelection();
      }

      // Index -1 maps to bar value 0 and index i to i+1; with 9 items, index 2 gives 3 of 10.
      if( syncProgressWithList )
      {
         if( index == -1 )
         {
            setCurrentProgress(-1);
         }
         else
         {
            setCurrentProgress(index);
         }
      }

      // TODO - this text is hardcoded, not taken from the resources
      lbRemaining.setText("Phase " + (index + 1) + " of " + lsComponents.getModel().getSize());
   }

   public void setText(String text)
   {
      stText.setText(text);
   }

   public void setImage(byte[] imageData)
   {
      // A null or empty array keeps the previous image.
      if( imageData == null || imageData.length == 0 )
      {
         return;
      }
      lbImage.setIcon(new ImageIcon(imageData));
   }

   private void setMinimumProgress(int value)
   {
      // The minimum is not shifted, unlike the maximum and the current value.
      pbTotal.setMinimum(value); // we directly set the min
   }

   private void setMaximumProgress(int value)
   {
      // the value is zero-based, shift it by one
      pbTotal.setMaximum(value + 1);
   }

   private void setCurrentProgress(int value)
   {
      // the value is zero-based, shift it by one
      value++;
      pbTotal.setValue(value);
   }

   // A JList that ignores all mouse and key input.
   private static class JReadOnlyList extends JList
   {

      public void addMouseListener(MouseListener l)
      {
      }

      public void addMouseMotionListener(MouseMotionListener l)
      {
      }

      protected void processKeyEvent(KeyEvent e)
      {
      }

   }

   // Renders a check icon for the entries before the selected one, a dummy icon otherwise.
   private static class CheckCellRenderer extends DefaultListCellRenderer
   {

      // --- The Renderer
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
         boolean cellHasFocus)
      {

         super.getListCellRendererComponent(list, // list--the JList we're painting.
            value, // value--the value returned by list.getModel().getElementAt(index).
            index, // index--the cell's index.
            isSelected, // isSelected--true if the cell is selected.
            cellHasFocus); // cellHasFocus--true if the cell has the focus.

         // substitute check or dummy icon for original icon, if any
         setIcon(index < list.getSelectedIndex() ? ImageHolder.CHECK_ICON : ImageHolder.DUMMY_ICON);
         return this;
      }

   }

   private static GuiProgressPanel createTestPanel()
   {
      GuiProgressPanel progress = new GuiProgressPanel();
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

   public static void test()
   {
      JFrame f = new JFrame("GuiProgressPanel Test");
      frameMain = f;
      GuiProgressPanel progress = createTestPanel();

      f.setContentPane(progress.getPeer());
      f.pack();
      f.setLocation(200, 100);
      f.show();

      // The three setters after setProgressListIndex turn off list sync, so the bar shows 26
      // within 0..51.
      progress.setProgressListIndex(1);
      progress.setMinimum(0);
      progress.setMaximum(50);
      progress.setCurrent(25);
   }

   // variables
   private static JFrame frameMain;

   public static void main(String[] args)
   {
      GuiSettings.getInstance(); // load the settings
      test();
      frameMain.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
   }

   //----------------------------------------------------------------------------------------------/
   //    Debugging component sizes
   //----------------------------------------------------------------------------------------------/

   public static void print(Component comp)
   {
      if( comp == null )
      {
         System.out.println("component = null");
         return;
      }

      System.out.println("class name=" + comp.getClass().getName());
      System.out.println("min size : width=" + comp.getMinimumSize().width + "   height="
         + comp.getMinimumSize().height);
      System.out.println("pref size: width=" + comp.getPreferredSize().width + "   height="
         + comp.getPreferredSize().height);
      System.out.println("max size : width=" + comp.getMaximumSize().width + "   height="
         + comp.getMaximumSize().height);
      System.out.println("real size : width=" + comp.getSize().width + "   height=" + comp.getSize().height);
   }
}
