package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTPathFieldIF;
import com.sap.sdt.gui.core.swing.util.GuiAction;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;
import com.sap.sdt.gui.core.swing.util.SelectAllFocusListener;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * An extension to <code>GuiCaptionComponent</code> which introduces path entry, 
 * specific for file system paths, with a browse button.
 */
public class GuiPathField extends GuiCaptionComponent implements SDTPathFieldIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiPathField.java#1 $";
    
	private final JPanel pn;
	private JPanel pathArea;
	private JTextField textField;
	private JButton browseButton;

	/**
	 * Constructs a default <code>GuiPathField</code>.
	 */
	public GuiPathField() {
		
		super(new JPanel());
		pn = (JPanel)peer;
		createDefaultLayout();
	}
	
	/** 
	 * Sets the text of this text component to the specified content.
	 * @param text the new String to be set
	 */	
	public void setText(String text) {

		// Text passes through getPlainText before it is shown in the field.
		textField.setText(SwingToolkit.getPlainText(text));
	}
    
	/** 
	 * Returns the text contained in this <code>GuiPathField</code>.
	 * @return the text
	 */        
	public String getText() {
		
		return textField.getText();
	}

	/**
	 * Adds a listener for browsing events, i.e. press on the browse button.
	 * @see com.sap.sdt.engine.core.controls.SDTActionListenerIF
	 * @param listener the <code>SDTActionListener</code> that will be notified when a button is pressed by the user
	 */	
	public void addBrowseListener(SDTActionListenerIF listener) {
	
	    // Only GuiActionListener works here; any other SDTActionListenerIF causes a
	    // ClassCastException. addSource ties the browse button's events to this field.
	    GuiActionListener gL = (GuiActionListener) listener;
        browseButton.addActionListener(gL.peer());
        gL.addSource(browseButton, this);
	}
	
	/** 
	 * Removes a listener for browsing events.
	 * @see com.sap.sdt.engine.core.controls.SDTActionListenerIF
	 * @param listener the <code>SDTActionListener</code> to be removed
	 */	
	public void removeBrowseListener(SDTActionListenerIF listener) {
		
		GuiActionListener gL = (GuiActionListener) listener;
        browseButton.removeActionListener(gL.peer());
        gL.removeSource(browseButton);
	}

	/** 
	 * Enables or disables this <code>GuiPathField</code>.
	 * @param enabled flag holding whether this component should be enabled
	 */	
	public void setEnabled(boolean enabled) {

		super.setEnabled(enabled);
		textField.setEnabled(enabled);
		// Disabling also makes the text read-only, not just greyed out.
		textField.setEditable(enabled);
		browseButton.setEnabled(enabled);
	}
	
	/** 
	 * Sets the highlight for this <code>GuiPathField</code>.
	 * @param highlight flag holding whether this component is highlighted
	 */	
	public void setHighlighted(boolean highlight) {

		SwingToolkit.setHighlightBorderEnabled(textField, highlight);
	}
	
	/**
	 * Only a required field can fail, and any non-empty text passes; the text is not checked as a
	 * path. Example: required with "" is invalid, while "x" is valid.
	 */
	public boolean validate() {
		
		boolean valid = true;
		if (isRequired()) {
			valid = getText().length() > 0;
		}
		if (!valid) {
			String violationDescription = "<html><br><strong>Input Limitations</strong><p>Path field <i>"+caption.getText()+"</i> must contain a valid path.<p>";
			// Existing help text is appended after the message and must close the html itself.
			// Otherwise the closing tag is added here.
			if (getAdditionalHelpText().trim().length() > 0) {
				setAdditionalHelpText(violationDescription + getAdditionalHelpText());
			} else {
				setAdditionalHelpText(violationDescription + "</html>");
			}
		}
		return valid;
	}
    
	/** 
	 * Returns the component that should have an initial focus.
	 * @return component that should have an initial focus
	 */
	protected Component getInitialFocusComponent() {
	    return textField;
	}
	
	/**
	 * Initializes the default layout of this <code>GuiPathField</code>.
	 */
	private void createDefaultLayout() {
		
		pathArea = new JPanel();
		textField = new JTextField();
		GuiAction browseAction = new GuiAction(null, "BROWSE", null);
		browseButton = (JButton) (new GuiButton()).getPeer();
		browseButton.setAction(browseAction);
		// Points focus transfer from the button back to the text field.
		browseButton.putClientProperty("focus_transfer_target", textField);
		
		textField.setFont(GuiSwingSettings.getInstance().getFont("input"));
		// Fixes the height so the BoxLayout row stretches the field only in width.
		textField.setMaximumSize(new Dimension(Integer.MAX_VALUE, textField.getPreferredSize().height));
		pathArea.setLayout(new BoxLayout(pathArea, BoxLayout.X_AXIS));
		pathArea.add(textField);
		pathArea.add(Box.createHorizontalStrut(GuiSwingSettings.getInstance().getInt("netweaver.button.gap")));
		pathArea.add(browseButton);
		
		pn.setLayout(new BoxLayout(pn, BoxLayout.X_AXIS));
		pn.add(caption);
		pn.add(Box.createHorizontalStrut(GuiSwingSettings.getInstance().getInt("layout.horizontal.gap")));
		pn.add(pathArea);
		pn.putClientProperty("alignable_container", Boolean.TRUE);
		pn.putClientProperty("left_component", caption);
		pn.putClientProperty("right_component", pathArea);
		
		caption.setLabelFor(textField);

		textField.addKeyListener(keyL);
		browseButton.addKeyListener(keyL);
		
		SelectAllFocusListener.register(textField);
	}    

	public static void test() {

	    // Reuses the frame created by main when there is one.
	    JFrame f = (frameMain != null) ? frameMain : new JFrame("GuiPathField Test");
	    test(f);
	}

	public static void test(JFrame testFrame) {

		GuiPathField pathField = new GuiPathField();
		// Shows only this field's panel as the frame content.
		testFrame.setContentPane(pathField.pn);
		testFrame.setSize(200, 180);
		testFrame.setLocation(400, 200);
		testFrame.setVisible(true);
	}
    
	private static JFrame frameMain = null;

	public static void main (String[] args) {
    
		GuiSwingSettings.setAccessible(false);
		GuiSwingSettings.getInstance();
		frameMain = new JFrame("GuiPathField Test");
		frameMain.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		test();
	}
}
