/*
 * Read-only styled text pane that appends status lines one after another, each line either one
 * styled text or a prefix and a body in separate styles. Callers pass one of three style codes,
 * and unknown codes fall back to the default style. The field pos records where the next insertion
 * goes, so the two insert methods and clear_Textpane must be the only writers of the document for
 * lines to stay in order.
 */
package com.sap.sdt.gui.ext.sapinst.swing.controls.stepbrowser;

import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class StepBrowserStatusControl  extends JTextPane{
        
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/stepbrowser/StepBrowserStatusControl.java#1 $";
	
	/**
	 * Created and installed in the constructor; every insert goes here at offset pos.
	 */
	private DefaultStyledDocument document;
    // Definition of the different Styles
    public static final int DEFAULT_STYLE = 1;  // normal Font
    public static final int RED_STYLE     = 2;  // Red Font
    public static final int BLUE_STYLE    = 3;  // Blue Font
        
	
	// All Styles for the Document
	 private SimpleAttributeSet default_style = new SimpleAttributeSet();
	 private SimpleAttributeSet red_style     = new SimpleAttributeSet();
	 private SimpleAttributeSet blue_style    = new SimpleAttributeSet();
		
	public StepBrowserStatusControl()
		{
		// Create an instance of a StyledDocument.
		document = new DefaultStyledDocument();
		
	 			                                         
		/**
		 * Style definitions
		 */
			
		StyleConstants.setForeground(red_style, Color.red);
		// Only the red and default styles fix the size at 12. blue_style sets italic and colour
		// but no size, so blue text uses whatever size is otherwise in effect.
		StyleConstants.setFontSize(red_style, 12);		
		StyleConstants.setFontSize(default_style,12);	
		StyleConstants.setItalic(blue_style, true);
		StyleConstants.setForeground(blue_style, Color.blue);					           
	
		setFont(GuiSwingSettings.getInstance().getFont("input"));
		setStyledDocument(document);
		// Read-only, so user typing cannot shift the text away from the offset kept in pos.
		setEditable(false);
		setBackground(Color.WHITE);			        			  
		}
	
	/**
	 * Offset just past the last inserted line. Each successful insert advances it, and only
	 * clear_Textpane resets it.
	 */
	private int pos = 0;
	/**
	 * Example: prefix "ERROR: " (7 chars) and text "abc" inserted at pos 0 leave pos at 7 + 4 =
	 * 11, because a newline is appended to the text.
	 */
	public void insert_Line_withPrefix(String prefix,String text, int style_prefix, int style_text){			
			
		SimpleAttributeSet used_style1 = default_style; 
		SimpleAttributeSet used_style2 = default_style; 
		switch (style_prefix) {
			case DEFAULT_STYLE: 
				used_style1 = default_style;
				break;
			case RED_STYLE: 
				used_style1 = red_style;
				break;
			case BLUE_STYLE: 
				used_style1 = blue_style;
				break; 
		}
		
		switch (style_text) {
			case DEFAULT_STYLE: 
				used_style2 = default_style;
				break;
			case RED_STYLE: 
				used_style2 = red_style;
				break;
			case BLUE_STYLE: 
				used_style2 = blue_style;
				break; 
		}	
		
		// Any exception is swallowed. If the prefix went in but the body failed, pos has advanced
		// by the prefix only and no newline is written.
		try {
			// A null text becomes "null\n" through string concatenation.
			text = text+'\n';
		 	document.insertString(pos, prefix, used_style1);
		 	pos += prefix.length();
		 	document.insertString(pos, text, used_style2);			 	
		 	pos +=text.length();
		 	}
		 	catch (Exception ex) {}
		}
	
	/**
	 * Single-style variant of insert_Line_withPrefix that keeps pos the same way.
	 */
	public void insert_Line(String text, int style_text){			
				
			SimpleAttributeSet used_style = default_style; 					
			switch (style_text) {
				case DEFAULT_STYLE: 
					used_style = default_style;
					break;
				case RED_STYLE: 
					used_style = red_style;
					break;
				case BLUE_STYLE: 
					used_style = blue_style;
					break; 
			}				
			
			try {
				text = text+'\n';				 	
			 	document.insertString(pos, text, used_style);			 	
			 	pos +=text.length();
			 	}
			 	catch (Exception ex) {}
			}
	
/**
 * Resets pos to 0 so that the next line is inserted at the start of the replaced content.
 */
public void clear_Textpane(){
		pos = 0;
		setText(" ");
		}
			
}
