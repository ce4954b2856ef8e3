/*
 * Stacks a determinate progress bar and its caption line above a vertical split pane. The top of
 * the split is a captioned JProgressList of phase names and the bottom a captioned scrollable
 * styled-text status area. Callers fill the list, move the current index as phases advance and
 * push status text. setDone passes Integer.MAX_VALUE as the index and writes a completion message.
 * The bar value and its text are set separately, except that a value of 0 resets the text to the
 * default message. Several setters log their argument through the inherited log.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTProgressListIF;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;
import com.sap.sdt.gui.core.swing.util.JProgressList;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;

public class GuiProgressList extends GuiComponent implements SDTProgressListIF {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiProgressList.java#1 $";

    private static final String DEFAULT_PROGRESS_TEXT = "No Progress Information Available";
    
    /**
     * Initialized right after the superclass constructor stores the new JPanel in peer, so it is
     * ready before createDefaultLayout runs in the constructor body.
     */
    private final JPanel panel = (JPanel)peer;
    private final JProgressList lsItems = new JProgressList();
    private final GuiScrollableStyledText stStatus = new GuiScrollableStyledText();
    private final JLabel lbListCaption;
    private final JLabel lbStatusCaption;
    private final JProgressBar lbProgressBar;
    private final JLabel lbProgressText;

    /**
     * Constructor
     */
    public GuiProgressList(){
    	super(new JPanel());
    	stStatus.setSynchronized(false);
    	this.lbListCaption = new JLabel();
    	this.lbStatusCaption = new JLabel();
    	this.lbProgressBar = new JProgressBar();
    	this.lbProgressText = new JLabel();
    	// Must run last: the layout methods configure the labels and bar, which are final fields
    	// that must already be assigned, or they would be null here.
    	this.createDefaultLayout();
	}

    public void setEnabled(boolean isEnabled) {}
    
    public boolean validate() { return true; }
    
    /**
     * Set the caption of the progressList
     * @param text
     */
    public void setProgressListCaption (String text) {
        this.log.info(this.getClass(), "setProgressListCaption() text="+text);
        this.lbListCaption.setText(text);
    }
    
    /**
     * set the status caption
     * @param text
     */
    public void setStatusCaption (String text) {
        this.log.info(this.getClass(), "setStatusCaption() text="+text);
        this.lbStatusCaption.setText(text);
    }

    /**
     * add items to the progress list
     * @param items
     */
    public void setProgressListItems (String[] items) {
        // Replaces the whole list contents. Unlike the other setters, this one does not log.
        this.lsItems.setListData(items);
    }

    /**
     * sets the current progress index; 0..
     * @param index
     */
    public void setProgressListIndex (int index) {
        this.log.info(this.getClass(), "setProgressListIndex() index="+index);
        this.lsItems.setCurrentIndex(index);
    }
    
    /**
     * sets the current progress index to "done"; 
     */
    public void setDone () {
        this.log.info(this.getClass(), "setDone()");
        // Integer.MAX_VALUE is larger than any index the list can hold, so no real item is the
        // current one after this call.
        this.lsItems.setCurrentIndex(Integer.MAX_VALUE);
        this.setStatusText("All phases completed.");
    }

    /**
     * set the text of the status styled text field
     * @param text
     */
    public void setStatusText (String text) {
        this.log.info(this.getClass(), "setStatusText() text="+text);
        // The invalidate, validate and repaint sequence makes the peer recompute its layout for
        // the new text and redraw at once.
        this.stStatus.setText(text);
        this.stStatus.peer.invalidate();
        this.stStatus.peer.validate();
        this.stStatus.peer.repaint();
    }

    /**
     * 
     * Sets the new progress bar percentage 0..100 of phase progress
     * @param value
     */
    public void setProgressValue(int value) {
    	// JProgressBar clamps out-of-range values to the 0 to 100 bounds set in addProgressBars,
    	// so 150 shows as 100. A value of exactly 0 also replaces the caption with the default
    	// message, while other values leave it unchanged.
    	lbProgressBar.setValue(value);
    	
    	if(value == 0){
    		setProgressText(DEFAULT_PROGRESS_TEXT);
    	}
    }

    /**
     * Sets the new progress bar label text
     * @param text
     */
    public void setProgressText(String text) {
    	// Null is ignored and the previous text stays. An empty string still clears the label.
    	if(text != null){
    		lbProgressText.setText(text);
    	}
    }
    
	protected void createDefaultLayout () {
        // The 10-pixel gaps separate the progress block in NORTH from the split pane in CENTER.
        this.panel.setLayout(new BorderLayout(10,10));
        this.panel.putClientProperty("scrollable_form", Boolean.FALSE);
        this.addProgressBars();    	    
        this.addSplitPane();
    }

	protected void addProgressBars() {

		JPanel pnProgress = new JPanel();
		pnProgress.setLayout(new BoxLayout(pnProgress, BoxLayout.Y_AXIS));
		lbProgressBar.setMinimum(0);
		lbProgressBar.setMaximum(100);
		lbProgressBar.setAlignmentX(Component.LEFT_ALIGNMENT);
		lbProgressBar.setFont(GuiSwingSettings.getInstance().getFont("label"));
		lbProgressBar.setIndeterminate(false);
		lbProgressText.setHorizontalAlignment(SwingConstants.LEFT);
		lbProgressText.setAlignmentX(Component.LEFT_ALIGNMENT);
		lbProgressText.setFont(GuiSwingSettings.getInstance().getFont("label"));
		lbProgressText.setText(DEFAULT_PROGRESS_TEXT);

		pnProgress.add(Box.createVerticalStrut(5));
		pnProgress.add(lbProgressBar);
		pnProgress.add(Box.createVerticalStrut(5));
		pnProgress.add(lbProgressText);
		pnProgress.add(Box.createVerticalStrut(5));
		panel.add(pnProgress, BorderLayout.NORTH);
	}
	
	protected void addSplitPane() {
		JPanel phaseList = this.createListPanel();
        JPanel status = this.createStatusPanel();
        // The status minimum adds the vertical gap because the status panel has an empty top
        // border of that size. For example, with a gap of 5 both panes keep 55 pixels of content
        // at minimum, and the status pane's total is 60.
        phaseList.setMinimumSize(new Dimension(0, 55));
        status.setMinimumSize(new Dimension(0, 55 + GuiSwingSettings.getInstance().getInt("layout.vertical.gap")));
        status.setPreferredSize(new Dimension(0, 100));

        JSplitPane spMain = new JSplitPane();
        spMain.setOrientation(JSplitPane.VERTICAL_SPLIT);
        spMain.setContinuousLayout(true);
        spMain.setOneTouchExpandable(true);
        spMain.putClientProperty("oneTouchFocusable", Boolean.TRUE);
        spMain.setDividerSize(13);
        // A resize weight of 1.0 gives all extra height to the phase list, so the status area
        // keeps its size while the window grows.
        spMain.setResizeWeight(1.0d);
        spMain.setBorder(null);

        spMain.setTopComponent(phaseList);
        spMain.setBottomComponent(status);

        panel.add(spMain,BorderLayout.CENTER);

	}
	
	
    /**
     * Adds the list portion
     */
    protected JPanel createListPanel () {
        this.lbListCaption.setHorizontalAlignment(SwingConstants.LEFT);
        this.lbListCaption.setFont(GuiSwingSettings.getInstance().getFont("label"));
        // This default caption is set during construction, so any later setProgressListCaption
        // call replaces it.
        this.lbListCaption.setText("Progress List");

        // Panel holding the caption and the progress list
        JPanel pnList = new JPanel();
        pnList.setLayout(new BorderLayout(0,2));
        
        pnList.add(this.lbListCaption,BorderLayout.NORTH);
        pnList.add(lsItems,BorderLayout.CENTER);
        
        return pnList;
    }

    /**
     * Adds the status portion
     */
    protected JPanel createStatusPanel () {
        this.lbStatusCaption.setHorizontalAlignment(SwingConstants.LEFT);
        this.lbStatusCaption.setFont(GuiSwingSettings.getInstance().getFont("label"));
        this.lbStatusCaption.setText("Progress Status");

        // Panel holding the caption and the progress status
        JPanel pnStatus = new JPanel();
        pnStatus.setLayout(new BorderLayout(0,2));
        int vgap = GuiSwingSettings.getInstance().getInt("layout.vertical.gap");
        // The top border of vgap pixels separates the status caption from the split divider and is
        // matched by the extra minimum height in addSplitPane.
        pnStatus.setBorder(BorderFactory.createEmptyBorder(vgap, 0, 0, 0));
        pnStatus.add(this.lbStatusCaption, BorderLayout.NORTH);
        pnStatus.add(stStatus.getPeer(), BorderLayout.CENTER);
        
        return pnStatus;
    }
    
    private static GuiProgressList createTestPanel() {
        GuiProgressList progress = new GuiProgressList();

        progress.setProgressListCaption("Phases");
        progress.setStatusCaption("Phase Status");
        
        Vector<String> data = new Vector<String>();
        data.add("Line1");
        data.add("Line2");
        // The long third entry is wider than the others, so the list is forced wider than its
        // panel.
        data.add("Line3 is a very long line to test the horizontal scrollbar");
        data.add("Line4");
        data.add("Line5");
        data.add("Line6");
        data.add("Line7");
        data.add("Line8");
        data.add("Line9");
        progress.setProgressListItems(data.toArray(new String[data.size()]));
        
        progress.setStatusText("<html>The current <b>progress status</b> is not very important.<br>Usually the status provides information helpful to identify the current action.</html>");
        
        return progress;
    }

    public static void test(){
        JFrame f = new JFrame("GuiProgressList Test");
        f.setDefaultCloseOperation (JFrame.EXIT_ON_CLOSE);

        GuiProgressList progress = createTestPanel();
        f.setContentPane(progress.getPeer());
        f.pack();
        f.setLocation(200,100);
        f.setVisible(true);

        // Index 6 selects the seventh entry, Line7, as current. Value 50 puts the bar at half of
        // its 0 to 100 range and keeps the default text.
        progress.setProgressListIndex(6);
        progress.setProgressValue(50);
    }
    
    public static void main(String[] args) {
		GuiSwingSettings.getInstance();
		test();
    }

}
