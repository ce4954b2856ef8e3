/*
 * Classifies a raw log line by its leading keyword and wraps it in a ColoredTextControlLine with a
 * matching icon and colour. The prefixes are tested in the order TRACE, INFO, WARNING, ERROR,
 * PHASE, and the first match wins. Only ERROR lines are drawn red, and unmatched lines get no icon
 * and grey text. The class exposes only static methods.
 */
package com.sap.sdt.gui.ext.sapinst.swing.controls.logbrowser;

import com.sap.sdt.gui.ext.sapinst.images.ImageHolder;

import java.awt.Color;

class ColoredTextControlParser {
    public static final String RCSINFO="$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/logbrowser/ColoredTextControlParser.java#2 $";

    /**
     * The private constructor prevents instances, so callers use the static methods only.
     */
    private ColoredTextControlParser() {
    }

    /**
     * The prefix tests are case-sensitive and must match at index 0, so "warning x" or " ERROR x"
     * falls through to the grey, icon-less default. A null argument throws NullPointerException at
     * the first startsWith. For example, "ERROR copy failed" gets the error icon and red text.
     */
    public static ColoredTextControlLine parseLine(String textLine) {
        if (textLine.startsWith("TRACE")) {
            return new ColoredTextControlLine(ImageHolder.LOG_BROWSER_TRACE_ICON,  // icon
                    textLine,                              // text line
                    Color.black);                          // text colour
        } else if (textLine.startsWith("INFO")) {
            return new ColoredTextControlLine(ImageHolder.LOG_BROWSER_INFO_ICON,     // icon
                    textLine,                              // text line
                    Color.black);                       // text colour
        } else if (textLine.startsWith("WARNING")) {
            return new ColoredTextControlLine(ImageHolder.LOG_BROWSER_WARNING_ICON,     // icon
                    textLine,                               // text line
                    Color.black);                        // text colour
        } else if (textLine.startsWith("ERROR")) {
            return new ColoredTextControlLine(ImageHolder.LOG_BROWSER_ERROR_ICON,     // icon
                    textLine,                           // text line
                    Color.red);                        // text colour
        } else if (textLine.startsWith("PHASE")) {
            return new ColoredTextControlLine(ImageHolder.LOG_BROWSER_PHASE_ICON,     // icon
                    textLine,                              // text line
                    Color.black);                       // text colour
        } else {
            return new ColoredTextControlLine(null,     // icon
                    textLine,                           // text line
                    Color.gray);                        // text colour
        }
    }

    public static void parseLine(ColoredTextControlLine textLine) {
    }
}
