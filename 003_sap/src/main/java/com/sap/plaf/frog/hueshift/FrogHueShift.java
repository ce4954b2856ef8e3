package com.sap.plaf.frog.hueshift;

import com.sap.plaf.frog.FrogCheckBoxIcon;
import com.sap.plaf.frog.FrogGIFImageFilter;
import com.sap.plaf.frog.FrogGIFReader;
import com.sap.plaf.frog.FrogLookAndFeel;
import com.sap.plaf.frog.FrogScrollButton;
import com.sap.plaf.frog.FrogToolBarUI;
import com.sap.plaf.frog.customizing.CustomizeFrame;
import com.sap.plaf.frog.customizing.HueShiftDialogI;
import com.sap.plaf.frog.customizing.SystemColorDialogI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

/**
 * Class for hue shift functionality
 * <br>
 *
 * The center of all hue shift functionality <br>
 */

public class FrogHueShift extends Component implements ActionListener {

    static final public String __PerforceId = "$Id$" ;

    // ########### All the instance fields ##################

    // contains the identifiers of all derived class
    // from Component implementing the LookAndFeel used with FrogHueShift,
    // e.g. FrogComboBoxUI
    protected static String[] mFrogClassNames;

    // the available general designs
    protected static String[] mAllDesignNames = {"Enjoy", "Streamline", "Tradeshow"};

    // the current theme
    protected static String mCurrentThemeName = null;

    // the current general design
    // never null beyond initializeCurrentTheme()
    protected static String mCurrentDesignName = null;

    // the current theme
    // never null beyond initializeCurrentTheme()
    protected static HueShiftTheme mCurrentTheme = null;

    // the selected theme
    // never null beyond initializeCurrentTheme()
    protected static HueShiftTheme mSelectedTheme;

    // this theme has to be applied
    protected static HueShiftTheme mNewCalculatedTheme;

    // all hue shift schemes
    protected static Hashtable mStreamlineThemes = new Hashtable();
    /**
     * Each loaded theme goes into at most one of these tables, chosen by its name.
     */
    protected static Hashtable mEnjoyThemes = new Hashtable();
    protected static Hashtable mTradeshowThemes = new Hashtable();

    // indicate initialization status of the themes
    protected static boolean mThemesInitialized = false;

    // studio dialog for the settings to be used for hue shift
    protected static HueShiftDialogI mHueShiftPanel;

    // studio dialog for the system color settings to be used for hue shift
    protected static SystemColorDialogI mSystemColorsPanel;

    // identifier for hue shifted theme
    protected static String mIdentifier = "CustomTheme_";


    // ########### All the instance methods ##################

    /**
     * FrogHueShift default constructor
     *
     */
    public FrogHueShift() {
        initialize();
    }

    /**
     * FrogHueShift init method
     *
     */
    // does nothing if mThemesInitialized is true
    public void initialize() {

        // lazy initialization: initialize only once as this is
        // the same for all instances
        if(!mThemesInitialized) {
            // The first instance that initializes becomes the shared listener. A dialog set
            // through setHueShiftDialogMask before any instance exists gets no listener.
            mFrogHueShift = this;
            // first all themes are read from the themecolors.properties file.
            // if not successful the fall back themes will be taken.
            initializeThemes();
            // now the theme is computed for the current look and feel.
            initializeCurrentTheme();
            // the selected theme, and the theme to apply or save, start out as the current theme
            mSelectedTheme = mCurrentTheme;
            mNewCalculatedTheme = mCurrentTheme;
            setCurrentDesignName(mCurrentTheme.getRootThemeName());
        }
    } // initialize

    /**
     * Reads all hue shifted themes from the themecolors.properties file.
     * If not successful the fall back themes will be taken.
     * @see com.sap.plaf.frog.hueshift.HueShiftTheme
     *
     */
    protected void initializeThemes() {

        // read theme info from file
        BufferedReader inputFileBuffer = null;

        String fname = null;
        String line = "";
        URL url = null;

        // get path, filename and URL of frog theme color definitions
        fname = "com/sap/plaf/frog/resources/themecolors.properties";

        // A null loader means the class came from the bootstrap loader, so the system class loader
        // is asked instead.
        ClassLoader loader = getClass().getClassLoader();

        if(loader == null) {
            url = ClassLoader.getSystemResource(fname);
        }
        else {
            url = loader.getResource(fname);
        }

        // now actually read the file to get the theme definitions
        try {
            inputFileBuffer = new BufferedReader(new InputStreamReader(url.openStream()));

            while((line = inputFileBuffer.readLine()) != null) {
                if(line.startsWith("ThemeName")) {
                    // The theme name is everything after the first colon, with no trimming. The
                    // line that follows must be that theme's ThemeColors line.
                    String themeName = line.substring(line.indexOf(":") + 1, line.length());
                    // advance 1 line - next line is ThemeColors line
                    String stringThemeColors = inputFileBuffer.readLine();
                    if(stringThemeColors != null) {

                        // The theme's colors start at "ThemeColors:", and the last character of
                        // the line is dropped. If the marker is missing, indexOf gives -1 and
                        // substring throws.
                        stringThemeColors = stringThemeColors.substring(stringThemeColors.indexOf("ThemeColors:"),
                                                                        stringThemeColors.length() - 1);
                        ColorUIResource[] themeColors = stringColorsToColors(stringThemeColors);
                        HueShiftTheme hueShiftTheme = new HueShiftTheme(themeName, themeColors);

                        // Only a theme named exactly "Streamline" or "Tradeshow" goes to those
                        // tables. Any name other than these and "Highcontrast" counts as Enjoy.
                        if(themeName.equals("Streamline")) {
                            hueShiftTheme.setRootThemeName("Streamline");
                            mStreamlineThemes.put(themeName, hueShiftTheme);
                        }
                        else if(themeName.equals("Tradeshow")) {
                            hueShiftTheme.setRootThemeName("Tradeshow");
                            mTradeshowThemes.put(themeName, hueShiftTheme);
                        }
                        else if(themeName.equals("Highcontrast")) {
                            hueShiftTheme.setRootThemeName("Highcontrast");
                        }
                        else { // default: Enjoy
                            hueShiftTheme.setRootThemeName("Enjoy");
                            mEnjoyThemes.put(themeName, hueShiftTheme);
                        }
                    } // if (stringThemeColors != null)
                } // if(line.startsWith("ThemeName"))
            } // while((line = inputFileBuffer.readLine()) != null)
        }
        catch(Exception e) {
            System.err.println("############################# ERROR #############################");
            System.err.println("FrogHueShift.initializeThemes: Can't initialize themes with file: " + fname);
            System.err.println("############################# ERROR #############################");

            // Any exception from here on, including a missing resource (url is null), stops
            // reading the file. Themes already put into the tables stay, and the fallback themes
            // are added on top under their own names.
            initializeFallBackThemes();
        }

        // indicate that all schemes are set up
        mThemesInitialized = true;
    } // protected void initializeThemes()

    /**
     * fall back themes are registered in case the themecolors.properties file couldn't be loaded
     */
    private static void initializeFallBackThemes() {

        // Create fallback Enjoy themes

        // BrightComplementary
        ColorUIResource[] mBrightComplementaryColors = {new ColorUIResource(-4869208),
                                                        new ColorUIResource(-1),
                                                        new ColorUIResource(-65545),
                                                        new ColorUIResource(-197395),
                                                        new ColorUIResource(-724250),
                                                        new ColorUIResource(-1185060),
                                                        new ColorUIResource(-1710633),
                                                        new ColorUIResource(-1908011),
                                                        new ColorUIResource(-2566197),
                                                        new ColorUIResource(-3224128),
                                                        new ColorUIResource(-3750470),
                                                        new ColorUIResource(-4408399),
                                                        new ColorUIResource(-5592416),
                                                        new ColorUIResource(-6711410),
                                                        new ColorUIResource(-7566206),
                                                        new ColorUIResource(-8224649),
                                                        new ColorUIResource(-9606044),
                                                        new ColorUIResource(-10461094),
                                                        new ColorUIResource(-11776956),
                                                        new ColorUIResource(-8742488),
                                                        new ColorUIResource(-6441276),
                                                        new ColorUIResource(-5651759),
                                                        new ColorUIResource(-538781)};
        // The table key equals the theme name, so getTheme and isSchemeDataSaved find the theme by
        // its name.
        HueShiftTheme mBrightComplementaryTheme = new HueShiftTheme("BrightComplementary", mBrightComplementaryColors);
        mEnjoyThemes.put("BrightComplementary", mBrightComplementaryTheme);

        // BrightHarmonic
        ColorUIResource[] mBrightHarmonicColors = {new ColorUIResource(-8018251),
                                                   new ColorUIResource(-1),
                                                   new ColorUIResource(-1179649),
                                                   new ColorUIResource(-2362113),
                                                   new ColorUIResource(-2953737),
                                                   new ColorUIResource(-3742481),
                                                   new ColorUIResource(-4138264),
                                                   new ColorUIResource(-4729630),
                                                   new ColorUIResource(-5256232),
                                                   new ColorUIResource(-5651503),
                                                   new ColorUIResource(-6572092),
                                                   new ColorUIResource(-7361092),
                                                   new ColorUIResource(-8676694),
                                                   new ColorUIResource(-9992298),
                                                   new ColorUIResource(-10584434),
                                                   new ColorUIResource(-11571070),
                                                   new ColorUIResource(-12228745),
                                                   new ColorUIResource(-13017744),
                                                   new ColorUIResource(-14726048),
                                                   new ColorUIResource(-8742488),
                                                   new ColorUIResource(-6572092),
                                                   new ColorUIResource(-5651759),
                                                   new ColorUIResource(-538781)};
        HueShiftTheme mBrightHarmonicTheme = new HueShiftTheme("BrightHarmonic", mBrightHarmonicColors);
        mEnjoyThemes.put("BrightHarmonic", mBrightHarmonicTheme);

        // Complementary
        ColorUIResource[] mComplementaryColors =  {new ColorUIResource(-6579569),
                                                   new ColorUIResource(-197395),
                                                   new ColorUIResource(-723997),
                                                   new ColorUIResource(-1381929),
                                                   new ColorUIResource(-2039856),
                                                   new ColorUIResource(-2566457),
                                                   new ColorUIResource(-3224128),
                                                   new ColorUIResource(-3355715),
                                                   new ColorUIResource(-4079438),
                                                   new ColorUIResource(-4737368),
                                                   new ColorUIResource(-5395297),
                                                   new ColorUIResource(-6250603),
                                                   new ColorUIResource(-7434620),
                                                   new ColorUIResource(-8421771),
                                                   new ColorUIResource(-9276822),
                                                   new ColorUIResource(-9935008),
                                                   new ColorUIResource(-10790316),
                                                   new ColorUIResource(-11579575),
                                                   new ColorUIResource(-12632261),
                                                   new ColorUIResource(-10125170),
                                                   new ColorUIResource(-8151638),
                                                   new ColorUIResource(-7493449),
                                                   new ColorUIResource(-6966847)};
        HueShiftTheme mComplementaryTheme = new HueShiftTheme("Complementary", mComplementaryColors);
        mEnjoyThemes.put("Complementary", mComplementaryTheme);

        // Harmonic
        ColorUIResource[] mHarmonicColors = {new ColorUIResource(-9466725),
                                             new ColorUIResource(-1050113),
                                             new ColorUIResource(-2626572),
                                             new ColorUIResource(-4137494),
                                             new ColorUIResource(-4729118),
                                             new ColorUIResource(-5255461),
                                             new ColorUIResource(-5782061),
                                             new ColorUIResource(-6439732),
                                             new ColorUIResource(-6966591),
                                             new ColorUIResource(-7362121),
                                             new ColorUIResource(-8282710),
                                             new ColorUIResource(-8940637),
                                             new ColorUIResource(-10256498),
                                             new ColorUIResource(-11309444),
                                             new ColorUIResource(-11704459),
                                             new ColorUIResource(-12559768),
                                             new ColorUIResource(-12955040),
                                             new ColorUIResource(-13415077),
                                             new ColorUIResource(-14336177),
                                             new ColorUIResource(-10125170),
                                             new ColorUIResource(-8151638),
                                             new ColorUIResource(-7493449),
                                             new ColorUIResource(-6966847)};
        HueShiftTheme mHarmonicTheme = new HueShiftTheme("Harmonic", mHarmonicColors);
        mEnjoyThemes.put("Harmonic", mHarmonicTheme);

        // HighContrastBlue
        ColorUIResource[] mHighContrastBlueColors =  {new ColorUIResource(-10383446),
                                                      new ColorUIResource(-1),
                                                      new ColorUIResource(-1),
                                                      new ColorUIResource(-854537),
                                                      new ColorUIResource(-1182988),
                                                      new ColorUIResource(-1511694),
                                                      new ColorUIResource(-2168851),
                                                      new ColorUIResource(-3088923),
                                                      new ColorUIResource(-3088923),
                                                      new ColorUIResource(-3680288),
                                                      new ColorUIResource(-7491903),
                                                      new ColorUIResource(-7491903),
                                                      new ColorUIResource(-4403237),
                                                      new ColorUIResource(-9726289),
                                                      new ColorUIResource(-13809578),
                                                      new ColorUIResource(-12821136),
                                                      new ColorUIResource(-13216666),
                                                      new ColorUIResource(-13546661),
                                                      new ColorUIResource(-16777216),
                                                      new ColorUIResource(-8477510),
                                                      new ColorUIResource(-3943459),
                                                      new ColorUIResource(-3351838),
                                                      new ColorUIResource(-3088923)};
        HueShiftTheme mHighContrastBlueTheme = new HueShiftTheme("HighContrastBlue", mHighContrastBlueColors);
        mEnjoyThemes.put("HighContrastBlue", mHighContrastBlueTheme);

        // HighContrast
        ColorUIResource[] mHighContrastColors =  {new ColorUIResource(-8092540),
                                                  new ColorUIResource(-1),
                                                  new ColorUIResource(-1),
                                                  new ColorUIResource(-1184275),
                                                  new ColorUIResource(-1184275),
                                                  new ColorUIResource(-1184275),
                                                  new ColorUIResource(-1710619),
                                                  new ColorUIResource(-2368549),
                                                  new ColorUIResource(-2368549),
                                                  new ColorUIResource(-3421237),
                                                  new ColorUIResource(-5723992),
                                                  new ColorUIResource(-5723992),
                                                  new ColorUIResource(-3421237),
                                                  new ColorUIResource(-7566196),
                                                  new ColorUIResource(-12632257),
                                                  new ColorUIResource(-11250604),
                                                  new ColorUIResource(-11776948),
                                                  new ColorUIResource(-12105913),
                                                  new ColorUIResource(-16777216),
                                                  new ColorUIResource(-6579301),
                                                  new ColorUIResource(-3223858),
                                                  new ColorUIResource(-2697514),
                                                  new ColorUIResource(-2368549)};
        HueShiftTheme mHighContrastTheme = new HueShiftTheme("HighContrast", mHighContrastColors);
        mEnjoyThemes.put("HighContrast", mHighContrastTheme);
    }

    /**
     * @return a string array of the theme names of all themes
     * of the specified type.
     *
     */
    public static String[] getThemeNames(String themetype) {

        // init return variable with null
        String[] themeNames = (String[]) null;

        // check themetype
        if(themetype == "Enjoy") {

            // create new array of length mEnjoyThemes.size()
            themeNames = new String[mEnjoyThemes.size()];

            // get the names of the themes of themetype Enjoy
            Enumeration enumeration = mEnjoyThemes.keys();

            // The names come in Hashtable enumeration order, which is unsorted. sortStringArray
            // can order them.
            for(int i = 0; i < mEnjoyThemes.size(); i++)
                themeNames[i] = (String)enumeration.nextElement();

            return themeNames;
        } // Enjoy

        else if(themetype == "Tradeshow") {

            // create new array of length mTradeshowThemes.size()
            themeNames = new String[mTradeshowThemes.size()];

            // get the names of the themes of themetype Tradeshow
            Enumeration enumeration = mTradeshowThemes.keys();

            for(int i = 0; i < mTradeshowThemes.size(); i++) {
                themeNames[i] = (String)enumeration.nextElement();
            }
            return themeNames;
        } // Tradeshow

        else
        { // all others default to Streamline

            // create new array of length mStreamlineThemes.size()
            themeNames = new String[mStreamlineThemes.size()];

            // get the names of the themes of themetype Streamline
            Enumeration enumeration = mStreamlineThemes.keys();

            for(int i = 0; i < mStreamlineThemes.size(); i++) {
                themeNames[i] = (String)enumeration.nextElement();
            }
            return themeNames;
        } // Streamline

    } // getThemeNames

    /**
     * @param name of the new general design theme (should be one of
     * getDesignNames()).
     * @see getDesignNames().
     *
     */
    public static void setCurrentDesignName(String name) {
        mCurrentDesignName = name;
    }

    /**
     * @return = mCurrentDesignName
     *
     */
    public static String getCurrentDesignName() {
        return mCurrentDesignName;
    }

    /**
     * @return all available (i.e. provided by this look and feel)
     * general themes.
     * @see setCurrentDesignName(String)
     *
     */
    public static String[] getDesignNames() {

        // A new array is built on every call, so callers may change it.
        String[] mAvailableDesignNames = {"Enjoy", "Streamline", "Tradeshow"};
        return mAvailableDesignNames;
    } // getDesignNames


    /**
     * initialize the mCurrentTheme field
     *
     */
    public static void initializeCurrentTheme() {

        String currentThemeName = null;
        HueShiftTheme theme = null;

        // an explicitly set currentTheme takes precedence over the
        // look and feel defaults
        if(UIManager.getString("currentTheme") != null) {
            currentThemeName = UIManager.getString("currentTheme");
        }
        else if(UIManager.getString("lookAndFeel") != null && UIManager.getString("lookAndFeel").equals("Enjoy")) {
            currentThemeName = (String)UIManager.get("EnjoyDefault");
        }
        else if(UIManager.getString("lookAndFeel") != null && UIManager.getString("lookAndFeel").equals("Streamline")) {
            if(UIManager.getString("StreamlineDefault") != null) {
                currentThemeName = UIManager.getString("StreamlineDefault");
            }
        }
        else if(UIManager.getString("lookAndFeel") != null && UIManager.getString("lookAndFeel").equals("Tradeshow")) {
            if(UIManager.getString("TradeshowDefault") != null) {
                currentThemeName = UIManager.getString("TradeshowDefault");
            }
        }
        else if(UIManager.getString("lookAndFeel") != null && UIManager.getString("lookAndFeel").equals("Systemdependent")) {
            if (UIManager.getString("lookAndFeelDefault") != null) {
                currentThemeName = UIManager.getString("lookAndFeelDefault");
            }
            else {
                currentThemeName = UIManager.getString("EnjoyDefault");
            }
        }

        // Only the Enjoy and Streamline tables are checked. The Tradeshow table only ever holds
        // the key "Tradeshow", so a name found there is replaced by the same name.
        if(currentThemeName == null || (mEnjoyThemes.get(currentThemeName) == null && mStreamlineThemes.get(currentThemeName) == null)) {

            // no known initial theme: fall back to Tradeshow, or to the Enjoy default if Tradeshow is not loaded
            currentThemeName = "Tradeshow";
            if(mTradeshowThemes.get(currentThemeName) == null) {
                currentThemeName = "Complementary";
            }
        }

        // The chosen name is written back so that a later call, such as the reload from
        // actionPerformed, takes the first branch and keeps this theme.
        UIManager.put("currentTheme", currentThemeName);

        // get associated hueShiftTheme object from Hash table
        theme = getTheme(currentThemeName);

        // The current design always follows the root design of the chosen theme.
        setCurrentDesignName(theme.getRootThemeName());
        setCurrentTheme(theme);
        mCurrentTheme.setMaskedAsDefaultTheme(true);

        // The GIF filter is given the new theme so that later image loading uses its colors.
        FrogGIFImageFilter.setTheme(mCurrentTheme);

    } // initializeCurrentTheme


    /**
     * Applies the newly calculated theme as current theme and
     * propagates the change to the look and feel defaults and
     * all registered windows.
     *
     */
    public static void realizeThemeChange() {

        // set current theme to new one
        setCurrentTheme(mNewCalculatedTheme);
        mCurrentTheme.setMaskedAsDefaultTheme(true);
        // Notify gifimagefilter about this
        FrogGIFImageFilter.setTheme(mCurrentTheme);

        // reset table of color map entries (f.i. for icons and images)
        FrogGIFReader.calculateNewColorModel(true);

        // The look and feel defaults are replaced before the windows are updated below, so the
        // windows are refreshed with the new defaults already in place.
        reloadHueShiftDefaults(mCurrentTheme);

        saveThemeAsDefault(mCurrentTheme.getName());

        // hue shift also applies to all registered windows
        CustomizeFrame.updateRegisteredWindows();

    } // realizeThemeChange


    /**
     * @param theme to be selected by default
     * At the moment this method only prints its name, it does not store anything.
     *
     */
    public static void saveThemeAsDefault(String theme) {

        System.err.print("FrogHueShift.saveThemeAsDefault");
    } // saveThemeAsDefault


    /**
     * @param action that was invoked.
     * something was invoked in the settings dialog.
     *
     */
    public void actionPerformed(ActionEvent event) {

        String actionCommand = event.getActionCommand();

        if (actionCommand.equals("VisualSetting.DesignSelected")) {
            setCurrentDesignName(mHueShiftPanel.getSelectedDesignName());
        } // DesignSelected
        else if (actionCommand.equals("VisualSetting.FrogThemeChanged")) {
            realizeThemeChange();
        } // FrogThemeChanged
        else if (actionCommand.equals("VisualSetting.FrogThemeSelected")) {

            mSelectedTheme = getTheme(mHueShiftPanel.getSelectedThemeName());

            // set hue of jSlider
            Color c = mSelectedTheme.getColor(9);
            float[] hsb = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);
            mHueShiftPanel.setForegroundValue((int)(hsb[0] * 100));
            c = mSelectedTheme.getColor(21);
            hsb = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);
            mHueShiftPanel.setBackgroundValue((int)(hsb[0] * 100));
            displayCurrentPreviewImage(mSelectedTheme, mHueShiftPanel);
            // Selecting a theme without moving a slider makes that theme the one applied by
            // "VisualSetting.FrogThemeChanged".
            mNewCalculatedTheme = mSelectedTheme;
        } // FrogThemeSelected
        else if (actionCommand.equals("VisualSetting.ForegroundChanged"))
        {
            // Both sliders are read, so a change to either one recomputes all 23 colors from the
            // selected theme.
            calculateCustomizeTheme(mHueShiftPanel.getForegroundValue(), mHueShiftPanel.getBackgroundValue());
            displayCurrentPreviewImage(mNewCalculatedTheme, mHueShiftPanel);
            mHueShiftPanel.setCurrentThemeName(mNewCalculatedTheme.getName());
        } // ForegroundChanged
        else if (actionCommand.equals("VisualSetting.BackgroundChanged"))
        {
            calculateCustomizeTheme(mHueShiftPanel.getForegroundValue(), mHueShiftPanel.getBackgroundValue());
            displayCurrentPreviewImage(mNewCalculatedTheme, mHueShiftPanel);
            mHueShiftPanel.setCurrentThemeName(mNewCalculatedTheme.getName());
        } // BackgroundChanged
        else if (actionCommand.equals("VisualSetting.SaveTheme"))
        {
            String customThemeNames = "";
            HueShiftTheme mNewCustomTheme = new HueShiftTheme(mHueShiftPanel.getCreatedThemeName(),
                                                              mNewCalculatedTheme.getColors());
            mNewCustomTheme.setRootThemeName(mNewCalculatedTheme.getRootThemeName());

            // Generate sorted list of theme names for tree, button, and combobox panels
            update();
            // The reload keeps only the themes of the file, so the new theme is stored after it,
            // in the table that getThemeNames lists for its design.
            String design = mNewCustomTheme.getRootThemeName();
            ("Enjoy".equals(design) ? mEnjoyThemes : "Tradeshow".equals(design) ? mTradeshowThemes : mStreamlineThemes)
                .put(mNewCustomTheme.getName(), mNewCustomTheme);
            updateHueShiftPanel();

            // Set list and combobox panels to selected theme
            mHueShiftPanel.setThemeListSelectedValue(mNewCustomTheme.getName());
        } // SaveTheme
        else if (actionCommand.equals("VisualSetting.RestoreThemes"))
        {

            // getTheme returns null only for a null name and otherwise falls back to the current
            // theme. So mCurrentTheme is null here only when the dialog has no selection or no
            // current theme exists.
            setCurrentTheme(getTheme(mHueShiftPanel.getSelectedThemeName()));

            if(mCurrentTheme == null) {

                // load property files and overwrite the current Hash tables
                updateDefaultThemes();
            }

            // Generate sorted list of theme names for tree, button, and combobox panels
            update();
        } // RestoreThemes
        else if (actionCommand.equals("VisualSetting.DeleteTheme"))
        {
            setCurrentTheme(getTheme(mHueShiftPanel.getSelectedThemeName()));

            if(mCurrentTheme == null) {
                // load property files and overwrite the current Hash tables
                updateDefaultThemes();
            }

            // Set combobox panel to selected theme
            mHueShiftPanel.setThemeListSelectedValue(mCurrentTheme.getName());

            // Generate sorted list of theme names for tree, button, and combobox panels
            update();
        } // Delete custom theme
        else
        {
            // mThemesInitialized is set to false so initialize loads the themes again and
            // the preview images will be loaded with the new addressed theme.
            mThemesInitialized = false;
            // Any other command forces a full reload. This instance becomes the listener again,
            // and the selected theme is reset to the current theme.
            initialize();
            mHueShiftPanel.setImages();
            displayCurrentPreviewImage(getCurrentTheme(), mHueShiftPanel);

            // update visual settings
            Color c = mCurrentTheme.getColor(9);
            float[] hsb = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);
            mHueShiftPanel.setForegroundValue((int)(hsb[0] * 100));
            c = mCurrentTheme.getColor(21);
            hsb = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);
            mHueShiftPanel.setBackgroundValue((int)(hsb[0] * 100));
        }
    } // actionPerformed


    /**
     * Placeholder for reloading the default hue shift themes;
     * does nothing here.
     *
     */
    protected static void updateDefaultThemes() {
    } // updateDefaultThemes

    /**
     * @param studio dialog for the settings to be used for hue shift.
     *
     */
    public static void setHueShiftDialogMask(HueShiftDialogI visualSettings) {

        // change to new settings dialog
        mHueShiftPanel = visualSettings;

        // add listener to the settings dialog, only if mFrogHueShift is not null
        if(mFrogHueShift != null)
            mHueShiftPanel.addActionListener(mFrogHueShift);
    } // setHueShiftDialogMask

    /**
     * @param name of the theme in the scheme list.
     * @return associated HueShiftTheme for the Name
     * @see com.sap.plaf.frog.hueshift.HueShiftTheme
     *
     */
    // if there is no theme available for the name the current theme is returned
    public static HueShiftTheme getTheme(String themeName) {

        // Returns null for a null name. "DefaultTheme" stands for the current theme. Other names
        // are searched in the Enjoy, then Streamline, then Tradeshow tables, and the first match
        // wins. An unknown name yields the current theme, which is null before
        // initializeCurrentTheme has run.
        HueShiftTheme searchedTheme = null;

        if (themeName == null) {
            return searchedTheme;
        }

        if (themeName.equals("DefaultTheme")) {
            searchedTheme = getCurrentTheme();
        }
        else {
            searchedTheme = (HueShiftTheme)mEnjoyThemes.get(themeName);

            if(searchedTheme == null)
                searchedTheme = (HueShiftTheme)mStreamlineThemes.get(themeName);

            if(searchedTheme == null)
                searchedTheme = (HueShiftTheme)mTradeshowThemes.get(themeName);

            if(searchedTheme == null)
                searchedTheme = getCurrentTheme();
        }

        return searchedTheme;
    } // getTheme

    /**
     * @param theme to be check.
     *
     * @return true if theme is in hash table otherwise false
     */
    public static boolean isSchemeDataSaved(HueShiftTheme theme) {
        // A theme counts as saved when any table has an entry under its name, even if that entry
        // is a different object.
        if (theme != null) {
            if ((mEnjoyThemes.get(theme.getName()) == null)
                && (mStreamlineThemes.get(theme.getName()) == null)
                && (mTradeshowThemes.get(theme.getName()) == null)) {

                return false;
            }
            else {
                return true;
            }
        }
        else {
            return false;
        }
    } // isSchemeDataSaved


    /**
     * @return
     * current theme colors
     *
     */
    public ColorUIResource[] getCurrentThemeColors() {

        return mCurrentTheme.getColors();
    } // getCurrentThemeColors()


    /**
     * @return
     * current theme name
     *
     */
    public static String getCurrentThemeName() {

        return mCurrentTheme.getName();
    } // getCurrentThemeName()


    /**
     * @return
     * current theme object
     *
     */
    public static HueShiftTheme getCurrentTheme() {

        return mCurrentTheme;
    } // getCurrentTheme()
    /**
     * @return
     * selected theme object
     *
     */
    public static HueShiftTheme getSelectedTheme() {
        // falls back to the current theme if no theme was selected yet
        if(mSelectedTheme == null)
            {
                return getCurrentTheme();
            }
        return mSelectedTheme;
    } // getSelectedTheme()


    /**
     * set the mSelectedTheme field. To be called by the hue shift component the first time.
     *
     */
    protected void initializeSelectedTheme() {

        // if both themes have the same general design take
        // the current theme also as selected theme
        if (getCurrentTheme().getRootThemeName().equals(getCurrentDesignName())) {
            mSelectedTheme = getCurrentTheme();
        }
        // otherwise take the design defaults.
        else if (getCurrentDesignName().equals("Enjoy")) {

            // getTheme falls back to the current theme if the design default is not loaded.
            mSelectedTheme = getTheme("Complementary");
        }
        else if (getCurrentDesignName().equals("Streamline")) {

            mSelectedTheme = getTheme("Streamline");
        }
        // if the design doesn't match any default design take the Tradeshow default
        else {

            mSelectedTheme = getTheme("Tradeshow");
        }

    } // initializeSelectedTheme()


    /**
     * hue shifting defaults were read. Replace old ones in UIManager
     * and inform other classes regarding the changes.
     *
     */
    public static void reloadHueShiftDefaults(HueShiftTheme currentTheme) {

        // replace the theme specific defaults in UIManager with the new theme
        FrogLookAndFeel.getInstance().initThemeSpecificDefaults(currentTheme, null);

        FrogToolBarUI.reloadHueShiftDefaults();

        FrogScrollButton.reloadHueShiftDefaults();

        // Requires that "CheckBox.icon" in UIManager is a FrogCheckBoxIcon. Any other icon type
        // throws ClassCastException.
        FrogCheckBoxIcon checkBoxIcon = (FrogCheckBoxIcon)UIManager.getIcon("CheckBox.icon");
        checkBoxIcon.reloadHueShiftDefaults();

    } // reloadHueShiftDefaults


    /**
     * Returns the name of the default Enjoy theme
     *
     * @return name of the default Enjoy theme
     */
    public static String getDefaultEnjoyThemeName() {

        // "Complementary" is used when UIManager has no "EnjoyDefault".
        if (UIManager.get("EnjoyDefault") != null) {
            return (String)UIManager.get("EnjoyDefault");
        }

        return "Complementary";
    } // getDefaultEnjoyThemeName


    /**
     * @param stringcolors the comma separated color values after "ThemeColors:"
     * @return
     * converts the color values in stringcolors into color objects.
     *
     */
    private static ColorUIResource[] stringColorsToColors(String stringcolors) {

        // The input must be "ThemeColors:" followed by exactly 23 decimal integers separated by 22
        // commas, with no spaces. With fewer commas indexOf returns -1 and substring throws. With
        // more, the last piece still holds a comma and Integer.valueOf throws. Either exception
        // reaches the catch in initializeThemes.
        ColorUIResource[] themeColors = new ColorUIResource[23];

        // separator between the color values
        int ch = (int)',';
        String integerString = "0";
        int currentPosition = 0;

        // For "ThemeColors:-1,-2,...,-23", step 0 takes the text between the colon and the first
        // comma ("-1"). Each middle step moves currentPosition to the next comma. Step 22 starts
        // after the 22nd comma and runs to the end ("-23").
        for(int i = 0; i < 23; i++) {

            // get first string
            if(i == 0)
                integerString = stringcolors.substring(stringcolors.indexOf(":") + 1,
                                                       stringcolors.indexOf(ch, currentPosition));
            // get last string
            else if(i == 22)
                integerString = stringcolors.substring(currentPosition + 1, stringcolors.length());
            // get central strings
            else {
                currentPosition = stringcolors.indexOf(ch, currentPosition);
                int nextPosition = stringcolors.indexOf(ch, currentPosition + 1);
                integerString = stringcolors.substring(currentPosition + 1, nextPosition);
                currentPosition = nextPosition;
            }

            int colorRGB = Integer.valueOf(integerString).intValue();
            themeColors[i] = new ColorUIResource(colorRGB);

        } // for(int i = 0; i < 23; i++)

        return themeColors;

    } // stringColorsToColors

    /**
     * @param String[] array to be sorted.
     *
     * @return String[] sorted array
     */
    // sort String[] with bubble sort
    public static String[] sortStringArray(String[] array) {

        // Sorts in place and returns the same array. compareTo is case-sensitive, so all
        // upper-case initials sort before lower-case ones. A null element throws. Arrays of length
        // 0 or 1 are returned untouched. A pass without swaps ends the sort early.
        int i = array.length-1;
        while(i>0) {
            boolean swapped = false;
            for(int j=0;j<i;j++) {
                if(array[j+1].compareTo(array[j])<0) {
                    String temp = array[j];
                    array[j]= array[j+1];
                    array[j+1] = temp;
                    swapped = true;
                }
            }
            if(!swapped) break;
            i--;
        }
        return array;
    } // sortStringArray

    /*
     * The following methods, from method update() through
     * displayCurrentPreviewImage(), are used for hue shift dialog
     */

    // ########### All the instance fields ##################

    // singleton instance of this class, used as action listener
    // of the hue shift and system color dialogs
    protected static FrogHueShift mFrogHueShift = null;

    // image holding the current preview
    protected static Image mPreviewImage;

    /**
     * These constants hold the UIManager keys that initializeCurrentTheme reads as literals.
     */
    public static final String LOOKANDFEEL = "lookAndFeel";
    public static final String LOOKANDFEELDEFAULT = "lookAndFeelDefault";

    /**
     * Reloads all themes and updates the dialogs.
     *
     */
    protected void update() {

      // New tables replace the old ones, so themes no longer in the file disappear. mCurrentTheme
      // is not recomputed and may be a theme that no longer appears in any table.
      mThemesInitialized = false;

      mStreamlineThemes = new Hashtable();
      mEnjoyThemes = new Hashtable();
      mTradeshowThemes = new Hashtable();

      initializeThemes();
      updateDefaultThemes();
      updateHueShiftPanel();
      updateSystemColorsPanel();
    } // update

    /**
     * Updates the hue shift dialog with the themes of the selected design.
     */
    public static void updateHueShiftPanel() {

        if(mHueShiftPanel != null) {
            // The list shows only the themes of the selected theme's root design. The image passed
            // is the preview most recently calculated.
            mHueShiftPanel.update(getThemeNames(getSelectedTheme().getRootThemeName()), getDesignNames(), getSelectedTheme(), mPreviewImage);
        }
    } // updateHueShiftPanel

    /**
     * Updates the preview image of the system colors dialog.
     */
    public static void updateSystemColorsPanel() {

        if(mSystemColorsPanel != null) {

            // find currently set system colors theme from combo list
            String currentSystemColorsThemeName = mSystemColorsPanel.getSelectedThemeName();

            // no entry in system colors combo list is selected
            if(currentSystemColorsThemeName == null) {

                // update system colors image with current theme colors
                mPreviewImage = calculateCurrentPreviewImage(getCurrentTheme());
            }
            else {

                // update system colors image with the entry selected on combo list
                mPreviewImage = calculateCurrentPreviewImage(getTheme(currentSystemColorsThemeName));
            }

            mSystemColorsPanel.setPreviewImage(mPreviewImage);
        }
    } // updateSystemColorsPanel

    /**
     * Does nothing.
     */
    public static void updatePreviewPanel() {
    } // updatePreviewPanel

    /**
     * Calculates a new theme from the selected theme by shifting the hues
     * to the given foreground and background slider values.
     *
     * @param foreH foreground hue slider value (0 - 100)
     * @param backH background hue slider value (0 - 100)
     */
    protected void calculateCustomizeTheme( float foreH, float backH) {

        ColorUIResource[] themeColors = mSelectedTheme.getColors();

        // Recalculate the color values for the current theme using the slider controls.
        // First calculate the hsb values of the theme
        Color selectedThemeReferenceForeColor = mSelectedTheme.getColor(9);
        float[] hsbHolder = Color.RGBtoHSB(selectedThemeReferenceForeColor.getRed(), selectedThemeReferenceForeColor.getGreen(), selectedThemeReferenceForeColor.getBlue(), null);
        // The slider value minus the reference hue gives the shift. For example, a reference hue
        // of 0.58 (slider 58) and foreH 70 give (70 - 58) / 100 = 0.12, which is added to every
        // foreground color's hue.
        float deltaForegroundHue = (foreH - (100*hsbHolder[0]))/100;
        Color selectedThemeReferenceBackColor = mSelectedTheme.getColor(21);
        hsbHolder = Color.RGBtoHSB(selectedThemeReferenceBackColor.getRed(), selectedThemeReferenceBackColor.getGreen(), selectedThemeReferenceBackColor.getBlue(), null);
        float deltaBackgroundHue = (backH - (100*hsbHolder[0]))/100;

        // For color indices 0 to 18, shift the hue to match the foreground hue slider
        for(int i = 0; i < 19; i++)
        {
            hsbHolder = Color.RGBtoHSB(themeColors[i].getRed(), themeColors[i].getGreen(), themeColors[i].getBlue(), null);
            // Color.HSBtoRGB uses only the fractional part of the hue, so a sum above 1 or below 0
            // wraps around the color circle. Saturation and brightness are kept, so grey entries
            // stay grey.
            hsbHolder[0] = hsbHolder[0] + (deltaForegroundHue);
            themeColors[i] = new ColorUIResource(Color.HSBtoRGB(hsbHolder[0], hsbHolder[1], hsbHolder[2]));
        }

        // For color indices 19 to 22, shift the hue to match the background hue slider
        for(int i = 19; i < 23; i++)
        {
            hsbHolder = Color.RGBtoHSB(themeColors[i].getRed(), themeColors[i].getGreen(), themeColors[i].getBlue(), null);
            hsbHolder[0] = hsbHolder[0] + (deltaBackgroundHue);
            themeColors[i] = new ColorUIResource(Color.HSBtoRGB(hsbHolder[0], hsbHolder[1], hsbHolder[2]));
        }

        // This theme is put into no table, so getTheme cannot find it by this name and
        // isSchemeDataSaved reports it as unsaved.
        mNewCalculatedTheme = new HueShiftTheme("Custom, Derived From " + mHueShiftPanel.getSelectedThemeName(), themeColors);

        // Set theme type
        mNewCalculatedTheme.setRootThemeName(getSelectedTheme().getRootThemeName());

    } // calculateCustomizeTheme

    /**
     * Calculates the preview image for the given theme and shows it in the dialog.
     *
     * @param currentTheme theme to preview
     * @param dialog dialog to show the preview in
     */
    protected static void displayCurrentPreviewImage(HueShiftTheme currentTheme, SystemColorDialogI dialog) {

        // The preview is kept in the shared field that updateHueShiftPanel later passes on.
        mPreviewImage = calculateCurrentPreviewImage(currentTheme);

        dialog.setPreviewImage(mPreviewImage);
    } // displayCurrentPreviewImage

    /**
     * @param theme theme to preview
     *
     * @return preview image for the root design of the theme.
     */
    protected static Image calculateCurrentPreviewImage(HueShiftTheme theme) {

        // The filter is switched to preview mode and given the theme before the image is loaded.
        FrogGIFImageFilter.calculatePreview(true);
        FrogGIFImageFilter.setPreviewTheme(theme);

        // Every root design other than Enjoy and Streamline, including "Highcontrast", gets the
        // Tradeshow image.
        if(theme.getRootThemeName().equals("Enjoy"))
            return FrogGIFReader.loadImage("com/sap/platin/base/settings/resources/enjoyHueShift.gif");
        else if(theme.getRootThemeName().equals("Streamline"))
            return FrogGIFReader.loadImage("com/sap/platin/base/settings/resources/streamlineHueShift.gif");
        else
            return FrogGIFReader.loadImage("com/sap/platin/base/settings/resources/tradeshowHueShift.gif");
    } // calculateCurrentPreviewImage

    /**
     * @param given HueShiftTheme
     */
    protected static void setCurrentTheme(HueShiftTheme currentTheme) {
        // Null is accepted, and actionPerformed checks for it after calling this.
        mCurrentTheme = currentTheme;
    } // setCurrentTheme

    /**
     * @param system color dialog mask.
     */
    public static void setSystemDialogMask(SystemColorDialogI systemDialog) {

        // change to new settings dialog
        mSystemColorsPanel = systemDialog;

        // add listener to the settings dialog, only if it is not null
        if(mSystemColorsPanel != null) {
            mSystemColorsPanel.addActionListener(mFrogHueShift);

            // The preview is refreshed as soon as a dialog is attached.
            updateSystemColorsPanel();
        }

    } // setSystemDialogMask

} // class
