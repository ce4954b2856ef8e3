/*
 * Builds a demo window with three GuiTextField instances that have different validation settings,
 * and shows each field's validate() result in a label above it. The labels are filled once while
 * the panel is built and refreshed each time the Validate button is pressed; main must initialise
 * the Swing settings before test() creates any component.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.gui.core.GuiSettings;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GuiTextFieldTest {

    private static JFrame m_fMain;

    private static GuiTextField tf;
    private static GuiTextField tf2;
    private static GuiTextField tf3;

    private static JLabel label1;
    private static JLabel label2;
    private static JLabel label3;

    private static JPanel createTestPanel() {
    	JPanel pn = new JPanel();
    	pn.setLayout(new BoxLayout(pn, BoxLayout.Y_AXIS));
    	pn.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

    	// create TextField
    	tf = new GuiTextField();
    	tf2 = new GuiTextField();
    	tf3 = new GuiTextField();
        
    	tf.setAdditionalHelpText("Some additional help text");
    	tf2.setAdditionalHelpText("Some additional help text");
        tf.setCaption("Instance Number",'n');
        tf2.setCaption("Caption", 'a');
        tf.setDefaultButton(null);
        tf2.setDefaultButton(null);
        tf.setEnabled(true);
        tf2.setEnabled(true);
        tf.setHelp("setHelp - ha, ha, ha - setHelp.");
        tf2.setHelp("setHelp - ha, ha, ha - setHelp.");
        tf.setHelpItemID("180");
        tf2.setHelpItemID("181");
        tf.setHighlighted(false);
        tf2.setHighlighted(true);
        tf2.setInitialFocus();
        tf.setRequired(true);
        tf2.setRequired(false);
        tf.setStretchableHeight(true);
        tf2.setStretchableHeight(true);
        // tf3 is never given text, and validate() skips the 100..1000 range check on empty text,
        // so its result depends only on its other settings.
        tf3.setNumeric(true);
        tf3.setMinValue(100);
        tf3.setMaxValue(1000);       
        tf.setRegexp("[A-Za-z]*");
        tf2.setRegexp("[a-z]*");
        // With the regexp [A-Za-z]* and the minimum length of 5 set below, "1234" fails both
        // checks, so tf reports invalid with two help messages.
        tf.setText("1234");
        // Pattern.matches needs the whole text to match, so the space in "some text" makes tf2
        // fail [a-z]*, even though its length of 9 meets the minimum of 5.
        tf2.setText("some text");
        tf.setVisible(true);
        tf2.setVisible(true);
        tf.setMinLength(5);
        tf2.setMinLength(5);
        tf.setMaxLength(15);
        tf2.setMaxLength(15);
        // Min and max values are only checked when the field is numeric; tf is never made numeric,
        // so these two calls do not change its validation result.
        tf.setMaxValue(5);
        tf.setMinValue(10);

    	label1 = new JLabel("valid: " + tf.validate());
    	pn.add(label1);
		pn.add(Box.createVerticalStrut(5));
    	pn.add(tf.getPeer());
    	pn.add(Box.createVerticalStrut(5));
    	label2 = new JLabel("valid: " + tf2.validate());
    	pn.add(label2);
		pn.add(Box.createVerticalStrut(5));
    	pn.add(tf2.getPeer());
    	label3 = new JLabel("valid: " + tf3.validate());
    	pn.add(label3);
		pn.add(Box.createVerticalStrut(5));
    	pn.add(tf3.getPeer());
    	
		pn.add(Box.createVerticalStrut(2));
        JButton validateButton = new JButton("Validate");
        pn.add(validateButton);
        // Runs validate() again on all three fields, which also rebuilds each field's additional
        // help text from scratch.
        validateButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
            	// validate the text field
            	label1.setText("valid: " + tf.validate());
            	label2.setText("valid: " + tf2.validate());
            	label3.setText("valid: " + tf3.validate());
            }
        });
        pn.validate();

	    return pn;
    }
    
    public static void test() {
    	JFrame f = new JFrame("GuiTextField test");
    	JPanel pn = createTestPanel();
        f.setContentPane(pn);
        f.pack();
        f.setLocation(100,100);
        // Calling setSize after pack replaces the packed size with a fixed 500 x 200 frame.
        f.setSize(500, 200);
    	f.setVisible(true);	    
        
    	m_fMain = f;
    }
    
	public static void main(String[] args) {
    	// Initialize the swing look and feel
    	// Call GuiSwingSettings.getInstance() from main()
    	// before creating the first Swing component!
        GuiSettings.setAccessible(false);
        GuiSwingSettings.getInstance();
        
        test();
        
    	// m_fMain is only assigned inside test(), so the close operation can only be set after
    	// test() returns.
    	m_fMain.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }

}
