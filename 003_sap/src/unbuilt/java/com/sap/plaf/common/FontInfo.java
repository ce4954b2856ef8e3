package com.sap.plaf.common;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;

import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

/** 
 * Eigenschaften f?r einzelne Font-Typen.
 */
public class FontInfo
{
	/******************************************************
	 * Identifiers for Properties of UIManager defaults
	 ******************************************************/
    public static final String __PerforceId = "$Id: //javagui/700_COR/src/java/com/sap/plaf/common/FontInfo.java#1 $";

	public final static String LABELFONTSIZE		= "labelFontSize";
	public final static String PROPFONTSIZE			= "propFontSize";
	public final static String FIXEDFONTSIZE		= "fixedFontSize";
	public final static String LABELFONT			= "labelFont";
	public final static String PROPFONT				= "propFont";
	public final static String FIXEDFONT			= "fixedFont";
	public final static String LOOKANDFEEL          = "lookAndFeel";

	/******************************************************
	 * Zugriffsindizes fuer die einzelnen Gui-spezifischen
	 * Fonts. Die Namensgebung der Font-Schl?ssel entspricht
     * der von Java. Die enthaltenen Fonts sind standardisiert
     * festgelegte FontTypen (ActualFontName). Sie sind NICHT
     * die Fonts, die der Entwickler als ConstFonts angelegt
     * hat.
	 ******************************************************/
	public final static int EDITPROP                = 0;
	public final static int EDITFIXED               = 1;
	public final static int LABEL                   = 2;
	public final static int CONTROL                 = 3;
	public final static int EDITPROPBOLD            = 4;
	public final static int EDITPROPBOLDITALIC      = 5;
	public final static int EDITPROPITALIC          = 6;
	public final static int MENU                    = 7;
	public final static int CONTROLBOLD             = 8;
	public final static int CONTROLBIG1             = 9;
	public final static int CONTROLBIG2             = 10;

	// hier muessen die Minimalwerte bzw. Ober-
	// genze der o.a. Konstanten eingetragen werden
	public final static int MIN						= EDITPROP ;
	/**
	 * MAX must stay the highest index above. Every range check uses MIN..MAX, so mFontMap and
	 * mDefaultFontSizes need MAX+1 entries.
	 */
	public final static int MAX						= CONTROLBIG2;

/**
     * Initialisiert statische Arrays mit den Eigenschaften
     * von Fonts, die mit den o.a. Konstanten ansprechbar sind.
     */
	public static String[] initJavaFontNames() {
		// Only 8 entries, ending at MENU. getFontName checks the array length and falls back to
		// "Dialog" for CONTROLBOLD through CONTROLBIG2.
		String[] javaFontNames = {
	    "SansSerif",        //    EDITPROP
	    "Monospaced",       //    EDITFIXED
	    "Dialog",           //    LABEL
	    "Dialog",           //    CONTROL
	    "SansSerif",        //    EDITPROPBOLD
	    "SansSerif",        //    EDITPROPBOLDITALIC
	    "SansSerif",        //    EDITPROPITALIC
	    "Dialog"            //    MENU
		};
        return javaFontNames;
    }
    /**
     * Returns 11 sizes indexed by the constants above, all 12 unless an OS override applies.
     */
    public static int[] initDefaultFontSizes() {
		int[] defaultFontSizes = {
	    12,				//    EDITPROP
	    12,             //    EDITFIXED
	    12,             //    LABEL
	    12,             //    CONTROL
	    12,             //    EDITPROPBOLD
	    12,             //    EDITPROPBOLDITALIC
	    12,             //    EDITPROPITALIC
	    12,				//    MENU
	    12,				//    CONTROLBOLD
	    12,				//    CONTROLBIG1
	    12				//    MAX
		};
        // OS/2 Fontgroessenkorrektur
        if (System.getProperty("os.name").toUpperCase().startsWith("OS/2")) {
            // Index 1 is EDITFIXED.
            defaultFontSizes[1] = 13;
        }
        // MacOS Fontgroessenkorrektur
        if (System.getProperty("os.name").toUpperCase().startsWith("MAC")) {
            // Index 0 is EDITPROP.
            defaultFontSizes[0] = 10;
        }
        // Mac OS X Fontgroessenkorrektur
        if (System.getProperty("os.name").toUpperCase().startsWith("MAC OS X")) {
        	for (int i=0;i<=10;i++) {
        		defaultFontSizes[i] = 11;
        	}
        }
        return defaultFontSizes;
    }

	/**
	 * Filled once at class initialisation. Later changes to os.name have no effect.
	 */
	public static String[] mJavaFontNames = FontInfo.initJavaFontNames();
	public static int[] mDefaultFontSizes = FontInfo.initDefaultFontSizes();

    /**
     * Liefert ein FontMetric-Objekt f?r den  Proportionalen Font der Basisklasse
     *
     * @return Ein FontMetric-Objekt fuer den Font
     */
	public static FontMetrics getDefaultFontMetrics() {
		return Toolkit.getDefaultToolkit().getFontMetrics(getDefaultFont());
	}

    /**
     * Liefert ein FontMetric-Objekt fuer den angegebenen Font
     *
     * @param fontIndex  Der Fonttyp
     *
     * @return Ein FontMetric-Objekt fuer den Font
     */
	public static FontMetrics getFontMetrics(int fontIndex) {
		return Toolkit.getDefaultToolkit().getFontMetrics(getFont(fontIndex));
	}

    /**
     * Liefert den eingestellten Standard-Font der Basisklasse
     *
     * @return Font-Objekt
     */
	public static Font getDefaultFont() {
		return getFont(EDITPROP);
   	}

    /**
     * Liefert ein Font-Objekt fuer den angegebenen Font.
     *
     * @param inFontType Identifiziert den zu liefernden Font
     *
     * @return Font-Objekt
     */
	public static Font getDefaultFont(int inFontType) {
		// Built from the static tables, not from UIManager as getFont is, and always plain style.
		return new Font(getFontName(inFontType), Font.PLAIN, getDefaultFontSize(inFontType));
   	}


    /**
     * Liefert die Standardfontgroesse fuer die i.Java-GUI verwendeten Fonts
     *
     * @param inFontType Identifiziert die Art des verwendeten Fonts
     *
     * @return Standardfontgroesse des Fonts
     */
	public static int getDefaultFontSize(int inFontType) {
		// Out-of-range types get 12 rather than an exception.
		int retVal = 12;
		if((inFontType >= MIN) && (inFontType <= MAX))
		{
			retVal = mDefaultFontSizes[inFontType];
		}
        return retVal;
    }

    /**
     * Liefert den verwendeten Font-Namen fuer die angegebene Font-Art
     *
     * @param inFontType Identifiziert die Art des Fonts
     *
     * @return Font-Name
     */
	public static String getFontName(int inFontType) {
		String retVal = "Dialog";
		if((inFontType >= MIN) && (inFontType <= MAX) && (inFontType < mJavaFontNames.length))
		{
			retVal = mJavaFontNames[inFontType];
		}
		return retVal;
    }

	/************************************************************
	 * Liefert die property Bezeichnung der Fonts.
	 ************************************************************/
	public static String getFontString(int value)
	{
		// Out-of-range values fall back to the "fixedFont" key.
		String retVal = "fixedFont";
		if((value >= MIN) && (value <= MAX))
		{
			retVal = mFontMap[value];
		}
		return retVal;
	}

	/************************************************************
	 * Liefert ein Font-Objekt fuer die gegebene ID.
	 ************************************************************/
	public static Font getFont(int index)
	{
        // Reads the font that updateFonts, or the look and feel for MENU, stored under the mapped
        // key. It returns null if nothing is stored there. An invalid index prints a stack trace
        // and also returns null.
        if(index >= MIN && index <= MAX)
            return UIManager.getFont(getFontString(index));
        else
        {
            Thread.dumpStack();
            return null;
        }
	}

	/************************************************************
	 * Liefert die Breite und das Hoehe eines Buchstabens im gegebenen Font
	 * Achtung: Liefert nicht die Grosse, die der Buchstabe belegt, sondern
	 * nur eine gemittelte Breite bzw ein gemitteltes Hoehe
	 ************************************************************/
	public static Dimension getFontDimension(int fontIndex)
	{
		// The metrics are fetched before the range check, so an invalid index reaches the toolkit
		// with a null font.
		Font fnt = getFont(fontIndex);
		Toolkit tk = Toolkit.getDefaultToolkit();
		FontMetrics fm = tk.getFontMetrics(fnt);

		Dimension retVal = null;
		if((fontIndex >= MIN) && (fontIndex <= MAX))
		{
			// Width is that of '1'. Height is reduced by HEIGHTKLUDGE, e.g. a line height of 15
			// gives 13.
			retVal = new Dimension(fm.charWidth('1'), fm.getHeight() - HEIGHTKLUDGE);
		}
		return retVal;
	}

	/************************************************************
	 * Bestimmt die Groesse 'EM' dieses Fonts.
	 * Liefert die Breite eines Buchstabens im gegebenen Font
	 * Achtung: Liefert nicht die Grosse, die der Buchstabe belegt, sondern
	 * nur eine gemittelte Breite
	 ************************************************************/
	public static int getEMWidth(int fontIndex)
	{
		Font fnt = getFont(fontIndex);
		Toolkit tk = Toolkit.getDefaultToolkit();
		FontMetrics fm = tk.getFontMetrics(fnt);

		int retVal = -1;
		if((fontIndex >= MIN) && (fontIndex <= MAX))
		{
			// Returns -1 for an invalid index.
			retVal = fm.charWidth('m');
		}
		return retVal;
	}

	/************************************************************
	 * Bestimmt die Hoehe der 'kleinen' Buchstaben ('x') im gegebenen Font.
	 * Achtung: Liefert nicht die Grosse, die der Buchstabe belegt, sondern
	 * nur eine gemittelte Hoehe
	 ************************************************************/
	public static int getEXHeight(int fontIndex)
	{
		Font fnt = getFont(fontIndex);
		Toolkit tk = Toolkit.getDefaultToolkit();
		FontMetrics fm = tk.getFontMetrics(fnt);

		int retVal = -1;
		if((fontIndex >= MIN) && (fontIndex <= MAX))
		{
			// This is the full ascent above the baseline, not the height of a lowercase 'x'.
			retVal = fm.getAscent(); //getAscent(): See also: getHeight
		}
		return retVal;
	}

	/************************************************************
	 * Bestimmt die Breite eines Buchstabens ('1') im gegebenen Font.
	 * Achtung: Liefert nicht die Grosse, die der Buchstabe belegt, sondern
	 * nur eine gemittelte Breite
	 ************************************************************/
	public static int getLength(int fontIndex)
	{
		Font fnt = getFont(fontIndex);
		Toolkit tk = Toolkit.getDefaultToolkit();
		FontMetrics fm = tk.getFontMetrics(fnt);

		int retVal = -1;
		if((fontIndex >= MIN) && (fontIndex <= MAX))
		{
			retVal = fm.charWidth('1');
		}
		return retVal;
	}

	/************************************************************
	 * Passt die UIManager-Defaults an.
	 ************************************************************/
	public static void updateFonts(Font labelFont, Font propFont, Font fixedFont)
	{
		// All three fonts must be non-null. Only their names and sizes are used; styles are set
		// here.
		int propFontSize = propFont.getSize();
		int fixedFontSize = fixedFont.getSize();
		int labelFontSize = labelFont.getSize();

		UIManager.put("currentProportionalFontSize", new Integer(propFontSize));
		UIManager.put("currentFixedFontSize", new Integer(fixedFontSize));
		UIManager.put("currentLabelFontSize", new Integer(labelFontSize));
		
		// These use the table sizes, not the passed sizes, so they stay fixed when the user font
		// size changes.
		Font controlFontConstSize = new Font(labelFont.getName(), Font.PLAIN, getDefaultFontSize(CONTROL));
		Font fixedFontConstSize = new Font(fixedFont.getName(), Font.PLAIN, getDefaultFontSize(EDITFIXED));
		
		FontUIResource proportionalFont = new FontUIResource(propFont.getName(), Font.PLAIN, propFontSize);
		FontUIResource proportionalFontBold = new FontUIResource(propFont.getName(), Font.BOLD, propFontSize);
		FontUIResource proportionalFontBoldItalic = new FontUIResource(propFont.getName(), Font.ITALIC + Font.BOLD, propFontSize);
		FontUIResource proportionalFontItalic = new FontUIResource(propFont.getName(), Font.ITALIC, propFontSize);

		FontUIResource controlFont = new FontUIResource(labelFont.getName(), Font.PLAIN, labelFontSize);
		FontUIResource controlFontBold = new FontUIResource(labelFont.getName(), Font.BOLD, labelFontSize);
		// Wrapping in FontUIResource marks the fonts as look-and-feel defaults, so Swing replaces
		// them on the next UI update instead of keeping them as user-set values.
		labelFont = new FontUIResource(labelFont.getName(), Font.PLAIN, labelFontSize);
		// Derived from the proportional size: with 12 this gives 10, and okCodeFont gives 11.
		FontUIResource smallFont = new FontUIResource(labelFont.getName(), Font.PLAIN, propFontSize - 2);
		FontUIResource okCodeFont = new FontUIResource(labelFont.getName(), Font.PLAIN, propFontSize - 1);
		fixedFont = new FontUIResource(fixedFont.getName(), Font.PLAIN, fixedFontSize);
		// Two and four points above the label size, e.g. 14 and 16 for 12.
		FontUIResource controlFontBoldBig1 = new FontUIResource(labelFont.getName(), Font.BOLD, labelFontSize + 2);
		FontUIResource controlFontBoldBig2 = new FontUIResource(labelFont.getName(), Font.BOLD, labelFontSize + 4);

		// Repeats the puts above, except that the label size is also stored under "labelFontSize",
		// so both label size keys end up set.
		UIManager.put("currentProportionalFontSize", new Integer(propFontSize));
		UIManager.put("currentFixedFontSize", new Integer(fixedFontSize));
		UIManager.put("labelFontSize", new Integer(labelFontSize));		

		UIManager.put("proportionalFont", proportionalFont);
		UIManager.put("proportionalFontBold", proportionalFontBold);
		UIManager.put("proportionalFontBoldItalic", proportionalFontBoldItalic);
		UIManager.put("proportionalFontItalic", proportionalFontItalic);
		UIManager.put("labelFont", labelFont);
		UIManager.put("controlFont", controlFont);
		UIManager.put("controlFontBold", controlFontBold);
		UIManager.put("controlFontBoldBig1", controlFontBoldBig1);
		UIManager.put("controlFontBoldBig2", controlFontBoldBig2);
		UIManager.put("fixedFont", fixedFont);

		// Text input components get the label font, not the proportional one.
		UIManager.put("TextField.font", labelFont);
		UIManager.put("PasswordField.font", labelFont);
		UIManager.put("TextArea.font", labelFont);
		UIManager.put("TextPane.font", labelFont);
		UIManager.put("EditorPane.font", labelFont);
		UIManager.put("Button.font", labelFont);
		UIManager.put("CheckBox.font", labelFont);
		UIManager.put("RadioButton.font", labelFont);
		UIManager.put("ToggleButton.font", controlFont);
		UIManager.put("ToolTip.font", labelFont);
		UIManager.put("ProgressBar.font", controlFont);
		UIManager.put("ComboBox.font", controlFont);
		UIManager.put("InternalFrame.font", controlFont);
		UIManager.put("TitledBorder.font", controlFont);
		UIManager.put("Label.font", labelFont);
		UIManager.put("TabbedPane.font", controlFont);
		UIManager.put("Table.font", labelFont);
		UIManager.put("MenuBar.font", labelFont);
		UIManager.put("Menu.font", labelFont);
		UIManager.put("Menu.font", labelFont);
		UIManager.put("MenuItem.font", labelFont);
		UIManager.put("CheckBoxMenuItem.font", labelFont);
		UIManager.put("RadioButtonMenuItem.font", labelFont);
		UIManager.put("ToolBar.font", controlFont);
		UIManager.put("Panel.okCodeField.Font", okCodeFont);
		UIManager.put("Tree.font", labelFont);

		UIManager.put("Menu.acceleratorFont", smallFont);
		UIManager.put("MenuItem.acceleratorFont", smallFont);
		UIManager.put("CheckBoxMenuItem.acceleratorFont", smallFont);
		UIManager.put("RadioButtonMenuItem.acceleratorFont", smallFont);
		UIManager.put("controlFontConstSize", controlFontConstSize);
		UIManager.put("fixedFontConstSize", fixedFontConstSize);
	}
	/**
	 * Order must match the index constants, since getFontString indexes this array directly. Apart
	 * from "Menu.font", these are keys written by updateFonts.
	 */
	public static final String[] mFontMap =
{
"proportionalFont",
"fixedFont",
"labelFont",
"controlFont",
"proportionalFontBold",
"proportionalFontBoldItalic",
"proportionalFontItalic",
"Menu.font",
"controlFontBold",
"controlFontBoldBig1",
"controlFontBoldBig2"
};

/**
 * Subtracted from the metric height in getFontDimension.
 */
private static final int HEIGHTKLUDGE = 2;
}
