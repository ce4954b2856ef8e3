/*
 * Extends the metal look and feel so that Frog UI classes replace metal's for the listed component
 * types, while colors and some borders come from the current hue shift theme. UIManager calls
 * initialize before getDefaults: initialize records the instance, sets up the themes and reads the
 * theme data once. getDefaults then builds metal's table through the overridden initClassDefaults
 * and initComponentDefaults and writes the theme colors last. initThemeSpecificDefaults can be
 * called again with another theme to recolor an existing table. The static helpers report system
 * properties and load theme-colored images for components.
 */
package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.FrogHueShift;
import com.sap.plaf.frog.hueshift.HueShiftTheme;
import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.plaf.frog.util.ThemeData;

import java.awt.Font;
import java.awt.Image;

import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * The frog look and feel: the metal look and feel with the Frog UI classes, colored by the
 * hue shift themes of FrogHueShift and drawn with the theme images described by ThemeData.
 * <br>
 * The current theme is taken from the UIManager key "currentTheme" when the look and feel is
 * initialized (see FrogHueShift.initializeCurrentTheme).
 */
public class FrogLookAndFeel extends MetalLookAndFeel {

    public static final String __PerforceId = "$Id$";

    private static final String VERSION = "7.20";
    private static final String VERSION_DATE = "unknown";

    // the look and feel initialized last
    protected static FrogLookAndFeel mInstance = null;

    /**
     * Set after the first attempt, whether or not ThemeData.createXMLInfo threw, so the theme data
     * is read at most once per class load, even across look and feel switches.
     */
    protected static boolean mThemeDataInitialized = false;

    /**
     * The theme specific colors: UIManager key and index of the theme color (see HueShiftTheme).
     * Colors 1 to 18 run from light to dark.
     */
    private static final Object[] THEME_COLORS = {
        "Panel.background",                        new Integer(3),
        "Panel.okCodeField.Background",            new Integer(19),
        "Panel.workingAreaBorderColor",            new Integer(14),
        "List.background",                         new Integer(1),
        "MenuBar.background",                      new Integer(4),
        "TitleBar.background",                     new Integer(13),
        "TitleBar.foreground",                     new Integer(1),
        "StatusBar.background",                    new Integer(5),
        "SplitPane.background",                    new Integer(4),
        "SplitPane.rolloverBackground",            new Integer(8),
        "ToolBar.controlbackground",               new Integer(4),
        "ScrollBar.buttonBackground",              new Integer(5),
        "TabbedPane.tabAreaBackground",            new Integer(3),
        "TabbedPane.tabBackground",                new Integer(3),
        "TabbedPane.tabForeground",                new Integer(18),
        "TabbedPane.primaryTabBackground",         new Integer(2),
        "TabbedPane.primaryTabforeground",         new Integer(18),
        "TabbedPane.secondaryTabBackground",       new Integer(5),
        "TabbedPane.primaryStripBackground",       new Integer(7),
        "TabbedPane.primaryStripTextBackground",   new Integer(3),
        "TabbedPane.disabledForegroundPrim",       new Integer(12),
        "TabbedPane.disabledForegroundSec",        new Integer(11),
        "Label.disabledForeground",                new Integer(12),
        "GroupBox.background",                     new Integer(3),
        "GroupBox.textBackground",                 new Integer(6),
        "GroupBox.textBorderColor",                new Integer(14),
        "Separator.background",                    new Integer(1),
        "Separator.foreground",                    new Integer(13),
        "CheckBox.iconBackground",                 new Integer(1),
        "CheckBox.iconBorderColor",                new Integer(14),
        "CheckBox.iconCheckColor",                 new Integer(18),
        "focusEnabledText",                        new Integer(21),
    };

    public String getID() {
        return "Frog";
    }

    public String getName() {
        return "Frog";
    }

    /**
     * The description ends with "applications", which marks the look and feel as running
     * stand alone (see FrogUtil.isStandAlone).
     */
    public String getDescription() {
        return "The Frog look and feel for Java applications";
    }

    public static String getVersion() {
        return VERSION;
    }

    public static String getVersionDate() {
        return VERSION_DATE;
    }

    /**
     * @return the frog look and feel initialized last, null if there is none
     */
    public static FrogLookAndFeel getInstance() {
        return mInstance;
    }

    /**
     * @return true if the system property "frog.trace" is true
     */
    public static boolean isTracing() {
        // Boolean.getBoolean is true only when the property exists and equals "true", ignoring
        // case; an unset property or any other value gives false.
        return Boolean.getBoolean("frog.trace");
    }

    /**
     * @return true on the classic Mac OS (os.name "Mac OS"; Mac OS X is not meant)
     */
    public static boolean isMACOS9() {
        return "Mac OS".equals(System.getProperty("os.name"));
    }

    /**
     * @return true on a Java 1.2 VM
     */
    public static boolean isVMVersion1dot2() {
        // Without java.version the answer is false; otherwise any version string starting with 1.2
        // matches.
        String version = System.getProperty("java.version");
        return version != null && version.startsWith("1.2");
    }

    /**
     * @return the whole (hue shifted) image that holds the part described by imageData, in the
     * theme c displays; the part is at imageData's left, top, right and bottom
     */
    public static Image getImageFromData(JComponent c, FrogImageData imageData) {
        // The theme actually shown for c takes precedence; the current theme applies only when
        // there is none.
        HueShiftTheme theme = SystemHueShift.getDisplayedTheme(c);
        if (theme == null) {
            theme = FrogHueShift.getCurrentTheme();
        }
        // Only the path of imageData is used here; cutting out the part by its bounds is left to
        // the caller.
        return FrogGIFReader.loadImage(imageData.getPath(), theme);
    }

    public void initialize() {
        // super.initialize runs first, and mInstance is set before the themes, so getInstance
        // already returns this while they are being set up.
        super.initialize();
        mInstance = this;
        // The themes are read once; the current theme follows "currentTheme" each time.
        if (FrogHueShift.getCurrentTheme() == null) {
            // Constructed only for the work its constructor does; the object itself is not kept.
            new FrogHueShift();
        }
        else {
            FrogHueShift.initializeCurrentTheme();
        }
        if (!mThemeDataInitialized) {
            try {
                ThemeData.createXMLInfo();
            }
            catch (Exception e) {
                // A failure is only printed; initialization goes on, and the flag below still
                // prevents a retry.
                e.printStackTrace();
            }
            mThemeDataInitialized = true;
        }
    }

    public UIDefaults getDefaults() {
        // super.getDefaults calls initClassDefaults and initComponentDefaults of this class; a
        // current theme must exist by now, because initThemeSpecificDefaults calls getColor on it.
        UIDefaults table = super.getDefaults();
        // after the metal theme entries, so the hue shift colors win
        initThemeSpecificDefaults(FrogHueShift.getCurrentTheme(), table);
        return table;
    }

    protected void initClassDefaults(UIDefaults table) {
        super.initClassDefaults(table);
        // Swing loads these classes by name and calls their static createUI, so each must be a
        // public class with that method.
        String frogPackage = "com.sap.plaf.frog.";
        Object[] uiDefaults = {
            "ButtonUI",             frogPackage + "FrogButtonUI",
            "CheckBoxUI",           frogPackage + "FrogCheckBoxUI",
            "SystemCheckBoxUI",     frogPackage + "FrogSystemCheckBoxUI",
            "GroupBoxUI",           frogPackage + "FrogGroupBoxUI",
            "LabelUI",              frogPackage + "FrogLabelUI",
            "ListUI",               frogPackage + "FrogListUI",
            "MenuBarUI",            frogPackage + "FrogMenuBarUI",
            "PanelUI",              frogPackage + "FrogPanelUI",
            "PopupMenuUI",          frogPackage + "FrogPopupMenuUI",
            "PopupMenuSeparatorUI", frogPackage + "FrogSeparatorUI",
            "SeparatorUI",          frogPackage + "FrogSeparatorUI",
            "SplitPaneUI",          frogPackage + "FrogSplitPaneUI",
            "TabbedPaneUI",         frogPackage + "FrogTabbedPaneUI",
            "ToolBarUI",            frogPackage + "FrogToolBarUI",
        };
        // putDefaults replaces metal's entries for the same keys; PopupMenuSeparatorUI and
        // SeparatorUI both map to FrogSeparatorUI.
        table.putDefaults(uiDefaults);
    }

    protected void initComponentDefaults(UIDefaults table) {
        // This must come first, because TitleBar.font below is derived from the Label.font that
        // metal puts in the table, and getFont would otherwise return null.
        super.initComponentDefaults(table);
        // A single border object serves all three status bar keys.
        Object loweredBorder = BorderUIResource.getLoweredBevelBorderUIResource();
        Object[] defaults = {
            // created when first used, so that it takes the colors of this look and feel
            "CheckBox.icon", new UIDefaults.LazyValue() {
                public Object createValue(UIDefaults t) {
                    return new FrogCheckBoxIcon();
                }
            },
            "PopupMenu.dockedBorder", new FrogBorders.PopupMenuDockedBorder(),
            "StatusBar.textfieldBorder", loweredBorder,
            "StatusBar.systemInfoBorder", loweredBorder,
            "StatusBar.pcInfoBorder", loweredBorder,
            "TitleBar.font", new FontUIResource(table.getFont("Label.font").deriveFont(Font.BOLD)),
            "TabbedPane.maxRowsForTabList", new Integer(20),
            "EnjoyDefault", "Complementary",
            "StreamlineDefault", "Streamline",
            "TradeshowDefault", "Tradeshow",
        };
        table.putDefaults(defaults);
    }

    /**
     * Puts the defaults that depend on the theme into table.
     *
     * @param theme the theme
     * @param table the defaults to fill; null for the defaults of the installed look and feel
     */
    public void initThemeSpecificDefaults(HueShiftTheme theme, UIDefaults table) {
        if (table == null) {
            table = UIManager.getLookAndFeelDefaults();
        }
        // Steps two entries at a time through THEME_COLORS; e.g. at i = 0, theme.getColor(3) is
        // put under Panel.background. theme must not be null.
        for (int i = 0; i < THEME_COLORS.length; i += 2) {
            table.put(THEME_COLORS[i], theme.getColor(((Integer)THEME_COLORS[i + 1]).intValue()));
        }
        // Index 14 is also the color of GroupBox.textBorderColor and CheckBox.iconBorderColor, so
        // these borders match them; every call makes new border objects.
        table.put("GroupBox.border", new BorderUIResource.LineBorderUIResource(theme.getColor(14)));
        table.put("PopupMenu.undockedBorder", new BorderUIResource.LineBorderUIResource(theme.getColor(14)));
    }
}
