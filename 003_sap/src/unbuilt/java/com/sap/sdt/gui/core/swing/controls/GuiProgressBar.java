/*
 * Wraps a JProgressBar as the component's peer and passes the minimum, maximum and current value
 * straight through to it. It has no enabled state and always passes validation. A main method
 * builds a small test frame with the bar set to 30 of 0..100.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTProgressBarIF;
import com.sap.sdt.gui.core.settings.GuiSettings;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * A progress bar control.
 * <p>
 */
public class GuiProgressBar extends GuiComponent implements SDTProgressBarIF
{
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiProgressBar.java#2 $";

   private JProgressBar progressBar = null;

   /** Creates a new instance of GuiProgressBar */
   GuiProgressBar()
   {
      super(new JProgressBar());
      // Keeps a typed reference to the peer so the setters need no cast.
      progressBar = (JProgressBar)peer;
      // The bar shows no percentage text, only the filled part.
      progressBar.setStringPainted(false); // true = text
   }

   public void setEnabled(boolean isEnabled)
   {
      // not used
   }

   public boolean validate()
   {
      return true;
   }

   public void setMinimum(int min)
   {
      progressBar.setMinimum(min);
   }

   public void setMaximum(int max)
   {
      progressBar.setMaximum(max);
   }

   public void setValue(int value)
   {
      progressBar.setValue(value);
   }

   //--------------------------------------------------------------------------
   //    Test methods
   //--------------------------------------------------------------------------

   private static JPanel createTestPanel()
   {
      JPanel pn = new JPanel();
      pn.setLayout(new BoxLayout(pn, BoxLayout.Y_AXIS));
      pn.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

      GuiProgressBar pb = new GuiProgressBar();
      pb.setMinimum(0);
      pb.setMaximum(100);
      // With a minimum of 0 and a maximum of 100, the value 30 fills 30 percent of the bar.
      pb.setValue(30);

      pn.add(new JLabel("Program Progress"));
      pn.add(Box.createVerticalStrut(5));
      pn.add(pb.getPeer());

      return pn;
   }

   public static void test()
   {
      JFrame f = new JFrame("ProgressBar Test");
      JPanel pn = createTestPanel();
      f.setContentPane(pn);
      f.pack();
      f.setLocation(100, 100);
      // This explicit size replaces the size that pack computed, giving a 500 by 200 window.
      f.setSize(500, 200);
      f.show();

      // The frame is stored statically so main can set its close operation after test returns.
      m_fMain = f;
   }

   public static void main(String[] args)
   {
      // Settings are loaded before any control is built.
      com.sap.sdt.gui.core.settings.GuiSettings.getInstance();
      test();
      m_fMain.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
   }

   // variables
   private static JFrame m_fMain;

}
