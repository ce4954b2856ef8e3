package com.sap.sdt.gui.core.swing.util;

import com.sap.sdt.gui.core.GuiSettings;
import com.sap.sdt.gui.core.images.ImageHolder;

import java.awt.Color;
import java.awt.Font;
import java.awt.Window;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

public class SplashScreen {
  private static SplashScreen    instance  = new SplashScreen();
  /**
   * Minimum time in ms the splash stays visible before hide takes it down.
   */
  private static long               DURATION  = 3000;

  private String       version = "";
  private Window      window;
  private long         showTime = 0;
  
  private SplashScreen() {
    // make creation only possible through getInstance()
  }

  /**
   * get instance of splash screen
   * @return SplashScreen SplashScreen object
   */
  public static SplashScreen getInstance() {
    return SplashScreen.instance;
  }

  /**
   * set the version text to be displayed in the splash screen
   * @param version version text
   */
  public void setVersionText(String version) {
    this.version = (version == null) ? "" : version;
  }

  /**
   * show splash screen content as an message box
   */
  public synchronized void show() {
    // Only the property value "false", in any case, suppresses the splash. When the property is
    // unset it is shown.
    if (System.getProperty("SDTSPLASH", "true").equalsIgnoreCase("false") == false) {
	    if (this.window == null) {
	      this.create();
	    }
	    this.window.setVisible(true);
	    // Every show restarts the minimum display time.
	    this.showTime = System.currentTimeMillis();
    }
  }

  /**
   * hide splash screen content as an message box
   */
  public synchronized void hide() {
    if (this.window != null) {
      long currTime = System.currentTimeMillis();
      long last = currTime - this.showTime;
      if (last < SplashScreen.DURATION) {
        // hide waits out the rest of DURATION. Shown at t and hidden at t + 1000, it sleeps 2000
        // ms. An interrupt ends the wait early and still hides.
        try { Thread.sleep(SplashScreen.DURATION - last); } catch ( InterruptedException e ) {}
      }
      this.window.setVisible(false);
      this.window.dispose();
      // Cleared so the next show builds a new window.
      this.window = null;
    }
  }
  
  /**
   * create splash screen content as an message box
   */
  private void create() {
    JLabel        lbSplash    = new JLabel(new ImageIcon(ImageHolder.class.getResource("splash.jpg")));
    
    JPanel        pnGlass     = new JPanel();
    pnGlass.setLayout(null);
    pnGlass.setOpaque(false);

    JLabel lbCopyright = new JLabel("Copyright \u00A9 2008 Example Corp. All Rights Reserved.");
    lbCopyright.setFont(new Font("sansserif", Font.PLAIN, 10));
    lbCopyright.setForeground(new Color(102, 102, 102));
    // The null layout sizes nothing, so the label gets fixed bounds at its preferred size over the
    // splash image.
    lbCopyright.setBounds(27, 301, lbCopyright.getPreferredSize().width, lbCopyright.getPreferredSize().height);
    pnGlass.add(lbCopyright);
    
    // Windows gets an undecorated JWindow; other systems get a JDialog.
    if (GuiSettings.isWindows()) {
      JWindow wnd = new JWindow();
      wnd.setContentPane(lbSplash);

      wnd.setGlassPane(pnGlass);
      pnGlass.setVisible(true);
      
      wnd.pack();
      window = wnd;
    } 
    else {
      JDialog dlg = new JDialog();
      dlg.setContentPane(lbSplash);
      dlg.setGlassPane(pnGlass);
      pnGlass.setVisible(true);
      
      dlg.pack();
      
      dlg.setResizable(true);
      dlg.setResizable(false);
      
      this.window = dlg;
    }
    
    // center window on screen
    SwingToolkit.setLocationRelativeTo(this.window, null);
  }
}
