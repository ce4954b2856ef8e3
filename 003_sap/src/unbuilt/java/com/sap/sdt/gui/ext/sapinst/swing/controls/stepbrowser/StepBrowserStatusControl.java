package com.sap.sdt.gui.ext.sapinst.swing.controls.stepbrowser;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * This class contains Logging-Information for the Extended Step Browser Functionality 
 */
public class StepBrowserStatusControl extends JTextPane {

    /**
     * Revision/CheckIn information for  StepBrowserStatusControl
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/stepbrowser/StepBrowserStatusControl.java#2 $";

    /**
     * Every insert goes into this document, which the constructor installs on the pane. pos has to
     * match its length or lines land in the wrong place.
     */
    private DefaultStyledDocument document;

    /**
     * Style ids for the several text styles
     */
    public static final int DEFAULT_STYLE = 1;
    public static final int RED_STYLE = 2;
    public static final int BLUE_STYLE = 3;

    /**
     * The different Text Styles that can be used 
     */
    private SimpleAttributeSet default_style = new SimpleAttributeSet();
    private SimpleAttributeSet red_style = new SimpleAttributeSet();
    private SimpleAttributeSet blue_style = new SimpleAttributeSet();

    /**
     * Constructor for StepBrowserStatusControl
     */
    public StepBrowserStatusControl() {

        document = new DefaultStyledDocument();

        // Red and default text are set to size 11. Blue gets no size, so it uses the pane's font
        // size, and it is italic.
        StyleConstants.setForeground(red_style, Color.red);
        StyleConstants.setFontSize(red_style, 11);

        StyleConstants.setFontSize(default_style, 11);

        StyleConstants.setItalic(blue_style, true);

        StyleConstants.setForeground(blue_style, Color.blue);

        setStyledDocument(document);

        setEditable(false);

    } // end of constructor

    /**
     * Cursor for inserting
     */
    private int pos = 0;

    /**
     * Print a 'message' using 'prefix' as prefix corresponding to the
     * chosen styles for prefix and message
     * 
     * @param prefix
     * @param message
     * @param prefixStyle
     * @param messageStyle
     */
    public void insert_Line_withPrefix(String prefix, String message, int prefixStyle, int messageStyle) {
        SimpleAttributeSet s1, s2;

        // There is no default case, so a style id other than 1 to 3 leaves the default style in
        // place.
        s1 = s2 = default_style;

        // Chose style for prefix
        switch (prefixStyle) {
            case DEFAULT_STYLE:
                s1 = default_style;
                break;
            case RED_STYLE:
                s1 = red_style;
                break;
            case BLUE_STYLE:
                s1 = blue_style;
                break;
        }

        // Chose style for message
        switch (messageStyle) {
            case DEFAULT_STYLE:
                s2 = default_style;
                break;
            case RED_STYLE:
                s2 = red_style;
                break;
            case BLUE_STYLE:
                s2 = blue_style;
                break;
        }

        // Try to insert corresponding Strings in TextPane
        try {
            // StringBuffer.append(null) writes "null", so a null message shows up as that text.
            // The newline ends every call on its own line.
            message = new StringBuffer().append(message).append('\n').toString();

            // A null prefix makes prefix.length() throw. The empty catch swallows it, so the
            // message for that call is dropped.
            document.insertString(pos, prefix, s1);
            pos = pos + prefix.length();

            document.insertString(pos, message, s2);
            // pos moves past the prefix and the message including its newline. For example, prefix
            // "ERR: " (5) plus message "x\n" (2) moves pos on by 7.
            pos = pos + message.length();
        } catch (Exception e) {}
    } // end of method insert_Line_withPrefix()

    /**
     * Print a normal 'message'
     * Same functionality as in insert_Line_withPrefix() except there is no
     * prefix and hence no need of struggling with several styles
     * 
     * @param message
     * @param messageStyle
     */
    public void insert_Line(String message, int messageStyle) {
        SimpleAttributeSet style;

        // Any style id other than 1 to 3 keeps this default.
        style = default_style;

        // Chose style for message
        switch (messageStyle) {
            case DEFAULT_STYLE:
                style = default_style;
                break;
            case RED_STYLE:
                style = red_style;
                break;
            case BLUE_STYLE:
                style = blue_style;
                break;
        }

        try {
            message = new StringBuffer().append(message).append('\n').toString();
            document.insertString(pos, message, style);
            pos = pos + message.length();
        } catch (Exception e) {}
    } // end of method insert_Line()

    /**
     * Resets the StatusControl
     */
    public void clear_Textpane() {
        // setText(" ") leaves one space in the document. With pos at 0, later lines go in before
        // that space, so it stays at the end.
        pos = 0;
        this.setText(" ");
    } // end of method clear_Textpane()

} // end of class StepBrowserStatusControl
