package com.sap.sdt.gui.core.swing.controls.text;

import com.sap.sdt.gui.core.settings.GuiSettings;

import java.awt.Cursor;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;

import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/**
 * Class GuiHTMLEditorKit defines a special HTML editor kit. It uses the special font user's preference
 * 'text' for displaying text.
 */
public class GuiHTMLEditorKit extends HTMLEditorKit {
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/text/GuiHTMLEditorKit.java#2 $";

	/**
	 * Constructor for GuiHTMLEditorKit. creates a HTML editor kit that uses the font 'text' preferenced by user
	 */
	public GuiHTMLEditorKit() {
	  // Rules are applied in load order: the defaults from html.css first, then the body rule
	  // built from the user's 'text' font.
	  super();
	  Font textFont=GuiSettings.getInstance().getFont("text");
	  String textFontName = textFont.getName();
	  int textFontSize = textFont.getSize();
	  // The style is the numeric AWT value. A bold 12-point Dialog font gives "body { font-family:
	  // Dialog;font-size: 12;font-style: 1}".
	  int textFontStyle = textFont.getStyle();
	  //fontStyleChange is a css clause to change the font family/style/size of the html pane
	  String fontStyleChange = new StringBuffer().append("body { font-family: ")
											     .append(textFontName)
												 .append(";font-size: ")
												 .append(textFontSize)
												 .append(";font-style: ")
												 .append(textFontStyle)
												 .append("}").toString(); 
	  StyleSheet styles = new StyleSheet();
	  // Load the default CSS file first
      Reader cssReader = new BufferedReader(new InputStreamReader( 
                 getClass().getResourceAsStream("html.css") ) );
	  try{
		styles.loadRules(cssReader, null);
		cssReader.close();
	    // Load the special CSS file now to deal with font changes.
		Reader styleRules = new StringReader(fontStyleChange);
	    styles.loadRules( styleRules, null );
		// modify the style sheet according to the platform		  
		if (!System.getProperty("os.name").startsWith("Windows")) {
			styles.removeStyle("a");
			this.setLinkCursor(Cursor.getDefaultCursor());
		}
	  }catch (IOException e){
	  }
	  // The style sheet is installed even when loading stopped early, keeping whatever rules were
	  // read.
	  this.setStyleSheet(styles);
	}
}
