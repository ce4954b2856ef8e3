/*
 * Maps eleven integer font types to a logical Java font name, a default point size and a UIManager
 * key, held in three parallel arrays indexed by the same type constants. The name and size tables
 * are built once when the class loads, with the sizes adjusted to the os.name system property.
 * Font lookups by type read the current font from UIManager through the key table. Metric helpers
 * then measure that font through the default Toolkit. Callers get either the installed
 * look-and-feel font (getFont) or a freshly built plain font from the name and size tables
 * (getDefaultFont with a type).
 */
package com.sap.plaf.common;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;

import javax.swing.UIManager;

/**
 * Font size data about the JVM including default fonts.
 *
 */
public class FontInfo {

    /**
    * Perforce Id Tag
    */
    static public final String __PerforceId = "$Id: //javagui/720_COR/src/java/com/sap/plaf/common/FontInfo.java#1 $";
    static public final String LABELFONTSIZE = "labelFontSize";
    static public final String PROPFONTSIZE  = "propFontSize";
    static public final String FIXEDFONTSIZE = "fixedFontSize";
    static public final String LABELFONT     = "labelFont";
    static public final String PROPFONT      = "propFont";
    static public final String FIXEDFONT     = "fixedFont";
    static public final String LOOKANDFEEL   = "lookAndFeel";

    static public final String URLABELFONTSIZE = "urLabelFontSize";
    static public final String URPROPFONTSIZE  = "urPropFontSize";
    static public final String URFIXEDFONTSIZE = "urFixedFontSize";
    static public final String URLABELFONT     = "urLabelFont";
    static public final String URPROPFONT      = "urPropFont";
    static public final String URFIXEDFONT     = "urFixedFont";
    static public final String URLOOKANDFEEL   = "urLookAndFeel";
    static public final String GENLABELFONTSIZE = "genLabelFontSize";
    static public final String GENLABELFONT     = "genLabelFont";

    /**
     * Font type indices; each of the three parallel arrays has one entry per constant, so every
     * type from 0 to 10 is valid.
     */
    static public final int EDITPROP          = 0;
    static public final int EDITFIXED         = 1;
    static public final int LABEL             = 2;
    static public final int CONTROL           = 3;
    static public final int EDITPROPBOLD          = 4;
    static public final int EDITPROPBOLDITALIC    = 5;
    static public final int EDITPROPITALIC        = 6;
    static public final int MENU          = 7;
    static public final int CONTROLBOLD          = 8;
    static public final int CONTROLBIG1          = 9;
    static public final int CONTROLBIG2          = 10;
    
    /**
     * MIN and MAX bound every index check in this class, so adding a type means raising MAX and
     * extending all three arrays.
     */
    static public final int MIN = EDITPROP;
    static public final int MAX = CONTROLBIG2;

    /**
     * Static fields initialise in textual order, so both tables exist before any static method
     * that reads them can run.
     */
    public static String[] mJavaFontNames = initJavaFontNames();
    public static int[]    mDefaultFontSizes = initDefaultFontSizes();
    /**
     * Multiplier applied only by getDefaultReducedFontSize on Windows; for example 12 * 0.9167 =
     * 11.0004, which rounds to 11.
     */
    public static double mReduceFactor = 0.9167;

    /**
    * Map between font types as indici in arrays and keys from O.S. dependent
    * setupInfo.
    */
    final static public String[] mFontMap = {
        PROPFONT,
        FIXEDFONT,
        LABELFONT,
        "controlFont",
        "propFontBold",
        "propFontBoldItalic",
        "propFontItalic",
        "Menu.font",
        "controlFontBold",
        "controlFontBoldBig1",
        "controlFontBoldBig2"
    };

    /**
     * Subtracted from FontMetrics height in getFontDimension; at 0 the full height is returned.
     */
    private static final int HEIGHTKLUDGE = 0;

    // ------- initial state (before LAF is set) -----
    /**
    * Java font name initialization
    * @return array of logical java font names, indexed by font type
    */
    public static String[] initJavaFontNames() {
        // Entry order must match the type constants: index 1 (EDITFIXED) is Monospaced, and the
        // type constants from LABEL upward use Dialog, except the three EDITPROP style variants (4
        // to 6), which use SansSerif.
        String [] javaFontNames = { "SansSerif",     // java.awt.Font.SANS_SERIF
                                    "Monospaced",    // java.awt.Font.MONOSPACED
                                    "Dialog",        // java.awt.Font.DIALOG
                                    "Dialog",        // java.awt.Font.DIALOG
                                    "SansSerif",     // java.awt.Font.SANS_SERIF
                                    "SansSerif",     // java.awt.Font.SANS_SERIF
                                    "SansSerif",     // java.awt.Font.SANS_SERIF
                                    "Dialog",
                                    "Dialog",
                                    "Dialog",
                                    "Dialog"
                                    };

        return javaFontNames;
    }


    public static int[] initDefaultFontSizes() {

        int defaultFontSizes[] = { 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12 };

        // On OS/2 only the fixed-width edit font (index 1) becomes 13.
        if(System.getProperty("os.name").toUpperCase().startsWith("OS/2")) {
            defaultFontSizes[1] = 13;
        }

        // Use a smaller font on MAC OS
        if(System.getProperty("os.name").toUpperCase().startsWith("MAC")) {
            defaultFontSizes[0] = 10;
        }
        // A name starting with "MAC OS X" also matched the "MAC" test above, but this loop then
        // overwrites every size, index 0 included, with 11.
        if(System.getProperty("os.name").toUpperCase().startsWith("MAC OS X")) {
            for(int i=0; i<=FontInfo.MAX; ++i ) {
                defaultFontSizes[i] = 11;
            }

        }

        return defaultFontSizes;
    }

    /**
    * Metrics for default font as used by ui.
    * @return FontMetrics of the first Font in the theme
    */
    static public FontMetrics getDefaultFontMetrics() {
      return (Toolkit.getDefaultToolkit().getFontMetrics(getDefaultFont()));
    }


    static public FontMetrics getFontMetrics(int fontIndex) {
        return Toolkit.getDefaultToolkit().getFontMetrics(getFont(fontIndex));

    }

    /**
     * Returns the UIManager font for "propFont" (type 0), not a font built from the size table
     * like getDefaultFont(int).
     */
    static public Font getDefaultFont() {
      return getFont(0);
    }

    static public Font getDefaultFont(int inFontType) {
          return  new Font(getFontName(inFontType), Font.PLAIN,  getDefaultFontSize(inFontType));
    }

    static public Font getDefaultReducedFont(int inFontType) {
          return  new Font(getFontName(inFontType), Font.PLAIN,  getDefaultReducedFontSize(inFontType));
    }

    /**
     * Precedence is UIManager "fontsize", then the "fontsize" system property, then the table; for
     * example, with neither set on Mac OS X, type 1 gives 11. An out-of-range type with no
     * override returns -1.
     */
    static public int getDefaultFontSize( int value ) {

        int result = -1;

        // A SecurityException when reading the property is swallowed, leaving result at -1 so the
        // later checks decide.
        try {

            if ( System.getProperty("fontsize") != null )
                result = Integer.getInteger("fontsize").intValue();
        }
        catch (java.lang.SecurityException e){}

        if (UIManager.get("fontsize") != null)
            result = UIManager.getInt("fontsize");
        else if (result == -1 )
            if ( value >= 0 && value <=FontInfo.MAX )
                result = mDefaultFontSizes[value];

        return result;
    }

    /**
     * Unlike getDefaultFontSize, this ignores any "fontsize" override and starts from 12 when the
     * type is out of range.
     */
    static public int getDefaultReducedFontSize( int value ) {

        int result = 12;

        if ( value >= 0 && value <=FontInfo.MAX )
          result = mDefaultFontSizes[value];

        if(System.getProperty("os.name").toUpperCase().startsWith("WINDOWS"))
          result = (int) Math.round(result * mReduceFactor);

        return result;
    }


    /**
     * Out-of-range types fall back to "Dialog" instead of failing.
     */
    static public String getFontName( int value ) {
        String result = "Dialog";

        if ( value >= 0 && value <=FontInfo.MAX )
          result = mJavaFontNames[value];

        return result;
    }

    /**
     * Out-of-range types fall back to the "fixedFont" key.
     */
    static public String getFontString( int value ) {
        String retVal = "fixedFont";
        if ( value >= 0 && value <=FontInfo.MAX )
          retVal = mFontMap[value]  ;
        return retVal;
    }

    // Returns Font objects
    static public Font getFont( int index ) {
      // An out-of-range index prints the current stack and returns null, so the fallback in
      // getFontString is never reached from here.
      if ( index >= 0 && index <= FontInfo.MAX )
        return  UIManager.getFont(getFontString(index));

      Thread.dumpStack();
      return null;
    }

    static public Font getFont(String name){
        return UIManager.getFont(name) ;
    }


    static public Dimension getFontDimension( int fontIndex ) {

        Font fnt = getFont(fontIndex);
        Toolkit tk = Toolkit.getDefaultToolkit();
        FontMetrics fm =   tk.getFontMetrics(fnt);
        Dimension retVal = null;

        // The width of '1' stands in for the per-character width, paired with the line height.
        if ( fontIndex >= 0 && fontIndex <=FontInfo.MAX )
            retVal = new  Dimension(fm.charWidth('1'), fm.getHeight()-HEIGHTKLUDGE);

        return retVal;
    }

    static public int getEMWidth( int fontIndex ) {

        Font fnt = getFont(fontIndex);
        Toolkit tk = Toolkit.getDefaultToolkit();
        FontMetrics fm =   tk.getFontMetrics(fnt);
        int retVal = -1;

        if ( fontIndex >= 0 && fontIndex <=FontInfo.MAX )
            retVal = fm.charWidth('m');

        return retVal;
    }

    /**
     * Returns the font ascent as its height value, or -1 for an out-of-range index.
     */
    static public int getEXHeight( int fontIndex ) {

        Font fnt = getFont(fontIndex);
        Toolkit tk = Toolkit.getDefaultToolkit();
        FontMetrics fm =   tk.getFontMetrics(fnt);
        int retVal = -1;

        if ( fontIndex >= 0 && fontIndex <=FontInfo.MAX )
            retVal = fm.getAscent();

        return retVal;
    }


    /**
     * Returns the width of the digit '1', the same width that getFontDimension reports.
     */
    static public int getLength( int fontIndex ) {

        Font fnt = getFont(fontIndex);
        Toolkit tk = Toolkit.getDefaultToolkit();
        FontMetrics fm =   tk.getFontMetrics(fnt);
        int retVal = -1;

        if ( fontIndex >= 0 && fontIndex <=FontInfo.MAX )
            retVal = fm.charWidth('1');

        return retVal;
    }

    public static void updateFonts( Font labelFont, Font propFont, Font fixedFont ) {
    }


}
