/*
 * Wraps a JProgressBar as an SDT progress bar and forwards the minimum, maximum and current value
 * to it, with no percentage string drawn. setEnabled does nothing and validate always returns
 * true. The static test method and main build a standalone frame that shows the bar at 30 on a 0
 * to 100 scale.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTProgressBarIF;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class GuiProgressBar extends GuiComponent implements SDTProgressBarIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiProgressBar.java#1 $";

    private JProgressBar progressBar = null;
    
    
    /**
     * Package-private, so instances are created only from within this package. progressBar is the
     * same object as peer, cast once to avoid repeated casts in the setters.
     */
    GuiProgressBar() {
    	super(new JProgressBar());
    	progressBar = (JProgressBar)peer;
    	progressBar.setStringPainted(false);
    }
    
    public void setEnabled(boolean isEnabled) {}
    
    public boolean validate() { return true;}
	
    /**
     * Set the minimum value of the progress bar.
     * @param min
     */
    public void setMinimum(int min)  {
    	progressBar.setMinimum(min);
    }
    
    /**
     * Set the maximum value of the progress bar.
     * @param max
     */
    public void setMaximum(int max)  {
    	progressBar.setMaximum(max);
    }
    
    /**
     * Set the current value of the progress bar.
     * @param value
     */
    public void setValue(int value)  {
    	progressBar.setValue(value);
    }

    /**
     * Keeps the frame built by test so main can set its close operation after test returns.
     */
    private static JFrame m_fMain;

    private static JPanel createTestPanel() {
    	JPanel pn = new JPanel();
    	pn.setLayout(new BoxLayout(pn,BoxLayout.Y_AXIS));
    	pn.setBorder(BorderFactory.createEmptyBorder(5,10,5,10));
    	
    	// Sets minimum and maximum before the value, so 30 falls inside the 0 to 100 range instead
    	// of being clamped against the bar's current bounds.
    	GuiProgressBar pb = new GuiProgressBar();
    	pb.setMinimum(0);
    	pb.setMaximum(100);
    	pb.setValue(30);
    	pn.add(new JLabel("Program Progress"));
    	pn.add(Box.createVerticalStrut(5));
    	pn.add(pb.getPeer());
    	return pn;
    }
    
    public static void test(){
        JFrame f = new JFrame("ProgressBar Test");

        JPanel pn = createTestPanel();
                
        f.setContentPane(pn);
        f.pack();
        f.setLocation(100,100);
        // setSize after pack replaces the packed size with a fixed 500 by 200 window.
        f.setSize(500,200);
        f.show();
        m_fMain = f;
     }
    
    public static void main(String[] args) {
		// The settings singleton is obtained before any control is built.
		GuiSwingSettings.getInstance();
		test();
		
        // Exit when the window is closed
        m_fMain.setDefaultCloseOperation (JFrame.EXIT_ON_CLOSE);
    }
}
