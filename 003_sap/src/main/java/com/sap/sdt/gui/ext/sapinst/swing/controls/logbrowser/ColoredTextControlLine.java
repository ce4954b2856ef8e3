/*
 * Holds one log line for display: its text, an optional icon, a text colour and a flag telling
 * whether the line has been classified.
 */
package com.sap.sdt.gui.ext.sapinst.swing.controls.logbrowser;

import java.awt.Color;

import javax.swing.ImageIcon;

public class ColoredTextControlLine {
    public static final String RCSINFO="$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/logbrowser/ColoredTextControlLine.java#2 $";
    public ImageIcon icon;
    public String text;
    public Color color;
    public boolean isParsed;

    public ColoredTextControlLine(ImageIcon icon, String text, Color color) {
        this.icon = icon;
        this.text = text;
        this.color = color;
        this.isParsed = true;
    }

    /**
     * Builds an unclassified line with no icon, black text and isParsed false, unlike the
     * three-argument constructor, which sets isParsed true.
     */
    public ColoredTextControlLine(String textLine) {
        this.icon = null;
        this.text = textLine;
        this.color = Color.black;
        this.isParsed = false;
    }
    
    /**
     * Returns the raw text unchanged, so a line built with null text yields null here.
     */
    public String toString() {
        return text;
    }
}
