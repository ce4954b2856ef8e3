package com.sap.sdt.gui.core.swing.controls;

import com.sap.plaf.frog.FrogSplitPaneUI;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTSplitPaneIF;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * Vertical split pane whose top or bottom part can start hidden, with a description shown in its
 * place until an arrow is clicked.
 */
public class GuiSplitPane extends GuiComponent implements SDTSplitPaneIF {

    /** the default divider description **/
    private static final String DESCR_TEXT = "Click on the arrows to expand or shrink the message.";

    /** the panel consisting the splitter **/
    private final JPanel panel;

    private GuiStyledText dividerText = new GuiStyledText();

    /** the splitter **/
    private JSplitPane splitPane;

    /** the splitter UI**/
    private FrogSplitPaneUI splitPaneUI;

    /** the action listener for the divider button click event**/
    private OneTouchActionListener listener;

    /**
     * Creates a new <code>GuiSplitPane</code> object
     */
    public GuiSplitPane() {
        super(new JPanel());
        // The peer passed to super is this panel. The split pane and the divider text are laid out
        // inside it.
        panel=(JPanel)peer;
        createDefaultLayout();
    }

    /**
     * {@inheritDoc}
     */
    public void setEnabled(boolean enabled) {

    }

    /**
     * Validate controls
     *
     * @return whether control validation was accepted
     */
    public boolean validate() {
    	return true;
    }

    /**
     * Sets the specified <code>SDTControlIF</code> object as the top component of
     * the split pane
     * @param comp The top component of the split pane
     */
    public void setTopComponent(SDTControlIF comp) {
    	// Only GuiControl implementations are accepted. Any other SDTControlIF throws
    	// ClassCastException.
    	splitPane.setTopComponent(((GuiControl)comp).getPeer());
    }

    /**
     * Sets the specified <code>SDTControlIF</code> object as the bottom component of
     * the split pane
     * @param comp The bottom component of the split pane
     */
    public void setBottomComponent(SDTControlIF comp) {
    	splitPane.setBottomComponent(((GuiControl)comp).getPeer());
    }

    /**
     * Determines if the top component of the split pane should be shrinked or expanded.
     * @param isTopLocation if true the top component of the split pane is shrinked otherwise
     * it is expanded
     */
    public void setDividerTopLocation(boolean isTopLocation) {
    	// False changes nothing and does not show a hidden part again. Call it after
    	// setTopComponent(), or getTopComponent() is null.
    	if (isTopLocation) {
        	splitPane.getTopComponent().setVisible(false);
        	// The description takes the hidden part's place above the split pane.
        	panel.add(dividerText.getPeer(),BorderLayout.NORTH);
    	}
    }

    /**
     * Determines if the bottom component of the split pane should be shrinked or expanded.
     * @param isBottomLocation if true the bottom component of the split pane is shrinked otherwise
     * it is expanded
     */
    public void setDividerBottomLocation(boolean isBottomLocation) {
    	if (isBottomLocation) {
        	splitPane.getBottomComponent().setVisible(false);
    		// The text is a single component. If both top and bottom are set, the last call
    		// decides where it appears.
    		panel.add(dividerText.getPeer(),BorderLayout.SOUTH);
    	}
    }
    /**
     * Sets the divider description
     * @param description The description of the component which area (either the top component
     * or the bottom component) has been shrinked
     */
    public void setDividerDescription(String description) {
    	dividerText.setText(description);
    }

    /**
     * Create default layout manager.
     */
    protected void createDefaultLayout() {

        // Leaves 10 pixel gaps between the split pane and the description text.
        panel.setLayout(new BorderLayout(10, 10));
        addSplitPane();
    }

    /**
     * Adds all component to the dialog
     */
    private void addSplitPane() {
    	splitPane = new JSplitPane();
    	splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
    	// Must come before reading the divider's buttons, which exist only when one-touch
    	// expansion is on.
    	splitPane.setOneTouchExpandable(true);
    	splitPane.setContinuousLayout(true);
    	splitPane.putClientProperty("oneTouchFocusable",Boolean.TRUE);
    	splitPane.setDividerSize(13);
    	splitPane.setBorder(null);
    	// Needs a look and feel whose UI is a FrogSplitPaneUI. Any other UI throws
    	// ClassCastException here.
    	splitPaneUI = (FrogSplitPaneUI)splitPane.getUI();

    	listener = new OneTouchActionListener();

    	setDividerTopButton();
    	setDividerBottomButton();
    	dividerText.setText(DESCR_TEXT);
    	panel.add(splitPane, BorderLayout.CENTER);
    }

    /**
     * Add for the button at the top of the splitPane the ActionListener
     */
    private void setDividerTopButton() {
    	// Relies on the divider's first two children being the one-touch arrow buttons.
    	JButton topButton = (JButton)splitPaneUI.getDivider().getComponent(0);
    	topButton.addActionListener(listener);
    }

    /**
     * Add for the button at the bottom of the splitPane the ActionListener
     */
    private void setDividerBottomButton() {
    	JButton bottomButton = (JButton)splitPaneUI.getDivider().getComponent(1);
    	bottomButton.addActionListener(listener);
    }

    /**
     * Runs the split pane test.
     */
    public static void main(String[] args) {
        GuiSwingSettings.setAccessible(false);
        GuiSwingSettings.getInstance();
        test();
    }
    private static void test() {
        JFrame frame = new JFrame("GuiSplitPane test");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setContentPane(createTestPanel().getPeer());
        frame.pack();
        frame.setLocation(200,400);
        frame.setSize(810,810);
        frame.setVisible(true);
    }
    private static GuiPanel createTestPanel() {
    	/** the panel consisting the splitter **/
        GuiPanel panel = new GuiPanel();
        panel.setLayout(0);

    	GuiSplitPane splitPane = new GuiSplitPane();

        GuiPanel panelTop = new GuiPanel();
        panelTop.setLayout(0);
        String textTop = "<html>Use the information provided to troubleshoot the problem. " +
    		"An SAP Note may provide a solution to this problem. " +
    		"Search for with the following keywords:" +
    		"</html>";

        GuiStyledText styleTextTop = new GuiStyledText();
        styleTextTop.setText(textTop);
        panelTop.add(styleTextTop);

        GuiPanel panelBottom = new GuiPanel();
        panelBottom.setLayout(0);
        String textBottom = "<html>Use the information provided to troubleshoot the problem. " +
    		"An SAP Note may provide a solution to this problem. " +
    		"Search for with the following keywords:" +
    		"</html>";

        GuiStyledText styleTextBottom = new GuiStyledText();
        styleTextBottom.setText(textBottom);
        panelBottom.add(styleTextBottom);

        splitPane.setTopComponent(panelTop);
        splitPane.setBottomComponent(panelBottom);
        splitPane.setDividerTopLocation(true);
        splitPane.setDividerDescription("Click on the errows to expand or shrink the error message");

        panel.add(splitPane);
        return panel;
    }

    /**
     * Implement an action listener to expand the shrinked top or bottom component to the
     * originate size.
     */
    private class OneTouchActionListener implements ActionListener {

    	/**
    	 * Creates a new OneTouchActionListener object.
    	 */
    	public OneTouchActionListener() {

    	}

    	/**
        * Performs the one touch button action
        */
    	public void actionPerformed(ActionEvent e) {

    		Component topComponent = splitPane.getTopComponent();
    		Component bottomComponent = splitPane.getBottomComponent();

    		// Either arrow reveals whichever part is hidden. A pane with nothing hidden is left
    		// alone.
    		if(topComponent.isVisible() == false){
    			hideDividerText();
    			topComponent.setVisible(true);
    			// Shares extra space equally and centers the divider, e.g. a 800 pixel high pane
    			// puts it near 400.
    			splitPane.setResizeWeight(0.5D);
    			splitPane.setDividerLocation(0.5D);
    		}
    		if(bottomComponent.isVisible() == false){
    			bottomComponent.setVisible(true);
    			hideDividerText();
    		}
    	}

        private void hideDividerText() {

    		// Removing text that is not in the panel does nothing, so a second call is harmless.
    		panel.remove(dividerText.getPeer());
        	// The panel is already showing, so it must be laid out and painted again for the freed
        	// space to be used.
        	panel.invalidate();
        	panel.validate();
        	panel.repaint();
        }
    }
}
