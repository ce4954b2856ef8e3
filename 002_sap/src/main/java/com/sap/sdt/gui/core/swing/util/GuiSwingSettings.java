package com.sap.sdt.gui.core.swing.util;

import com.sap.plaf.frog.FrogLookAndFeel;
import com.sap.sdt.gui.core.GuiSettings;
import com.sap.sdt.gui.core.swing.fonts.FontHolder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GraphicsEnvironment;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.LookAndFeel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.FontUIResource;

/**
 * Singleton holding GUI settings read from a properties file, plus a cache of fonts, colors and
 * borders derived from them. Keys are dotted and resolved by getString, which falls back by
 * dropping leading segments.
 */
public class GuiSwingSettings extends GuiSettings {
    /**
     * Placeholder for RCS Id string
     */
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/util/GuiSwingSettings.java#1 $"; //$NON-NLS-1$
    /**
     * Assigned in the static block further down, after the static flags it depends on.
     */
    private static final GuiSwingSettings instance;
    private Properties settings;
    private final HashMap alternates;
    private final HashMap resourceCache;
    private HashMap sapFonts;

    /**
     * The look and feel must be installed before fonts or colors are read from UIManager, since
     * those values come from the active look and feel. load returns this same Properties object,
     * so assigning its result only rebinds the field.
     */
    private GuiSwingSettings() {
        settings = new Properties();
        resourceCache = new HashMap(512);
        alternates = new HashMap();
        sapFonts = createSAPFonts();

        // Only this branch reads the accessibility file. It skips createAlternates and
        // createDefaults, so font names and styles must be present in that file.
        if (GuiSettings.isAccessible() && GuiSettings.isWindows() ) {            
        	/* *********************************************************************
        	 * Accessibile mode: apply specific font settings
        	 * ********************************************************************* */
            // load the accessibility settings
            settings = load(ACCESSIBILITY_SETTING_FILE_NAME);

            // set look and feel, allow properties to be overwritten
            setLookAndFeel(getString("laf.current.class"), getString("laf.current.theme")); //$NON-NLS-1$ //$NON-NLS-2$

        	
        	// The base size is the look and feel's OptionPane font plus one point, so 11 gives 12.
        	// If the look and feel defines no OptionPane.font, this throws NullPointerException.
        	int defaultFontSize = UIManager.getFont("OptionPane.font").getSize() + 1; //$NON-NLS-1$
        	
        	// font sizes are increased relative to the OS's default font by the amounts given in the settings
        	int sizeIncrease = Integer.parseInt(settings.getProperty("input.font.size", "0")); //$NON-NLS-1$ //$NON-NLS-2$
        	// The file holds increments, and they are replaced below by absolute sizes. With base
        	// 12 and input.font.size=2 the stored value becomes 14. A non-integer increment throws
        	// NumberFormatException.
        	int inputFontSize = defaultFontSize + sizeIncrease;

        	sizeIncrease = Integer.parseInt(settings.getProperty("text.font.size", "0")); //$NON-NLS-1$ //$NON-NLS-2$
        	int textFontSize = defaultFontSize + sizeIncrease;

        	sizeIncrease = Integer.parseInt(settings.getProperty("label.font.size", "0")); //$NON-NLS-1$ //$NON-NLS-2$
        	int labelFontSize = defaultFontSize + sizeIncrease;

        	sizeIncrease = Integer.parseInt(settings.getProperty("header.title.text.font.size", "0")); //$NON-NLS-1$ //$NON-NLS-2$
        	int headerTitleFontSize = defaultFontSize + sizeIncrease;
        	
        	// insert properties in properties structure
        	settings.put("font.size", Integer.toString(defaultFontSize)); //$NON-NLS-1$
        	// Overwrites the increments read above with absolute sizes, so this computation must
        	// not run twice on the same settings.
        	settings.put("input.font.size", Integer.toString(inputFontSize)); //$NON-NLS-1$
        	settings.put("text.font.size", Integer.toString(textFontSize)); //$NON-NLS-1$
        	settings.put("label.font.size", Integer.toString(labelFontSize)); //$NON-NLS-1$
        	settings.put("header.title.text.font.size", Integer.toString(headerTitleFontSize)); //$NON-NLS-1$
        	
        }
        else {        	
	        // load the default settings
	        settings = load(DEFAULT_SETTING_FILE_NAME);
	        
	        // set look and feel, allow properties to be overwritten
	        setLookAndFeel(getString("laf.current.class"), getString("laf.current.theme")); //$NON-NLS-1$ //$NON-NLS-2$

	        // Runs before createDefaults, so its fallback lookups cannot see the font.* defaults
	        // yet.
	        createAlternates();
	        createDefaults();
        	
        }
    }

    
    /**
     * Return global (singleton) instance.
     * 
     * @return the instance (singleton)
     */
    public static GuiSwingSettings getInstance() { 
        return instance;
    }
    
    
    /**
     * Append properties from given file to the current settings and
     * clear the resource cache.
     * 
     * @param fileName name of the properties file
     * @return the resulting properties
     */
    public Properties load(String fileName) {
        if (fileName == null) {
            throw new IllegalArgumentException("settings file name must not be null");
        }
        InputStream in = GuiSwingSettings.class.getResourceAsStream(fileName);
        if (in == null) {
            throw new IllegalArgumentException("settings file must exist");
        }
        try {
            // Properties.load merges: keys in this file replace existing ones, and all other keys
            // stay.
            settings.load(in);
        } catch (IOException ioe) {
            throw new RuntimeException(ioe);
        }
        // Cached values may depend on replaced keys. This also drops the borders stored by
        // initLookAndFeelDependend, so getBorder returns empty borders until setLookAndFeel runs
        // again.
        resourceCache.clear();
        return settings;
    }

    
    /**
     * Return a value. If it cannot be found using the full key then successively
     * drop the highest segment of the key.
     * 
     * @param key denotes the settings entry
     * @return corresponding value of the parameter <code>key</code>; may be empty
     */
    private String getString(String key) {
        // Each round drops the leading segment. "input.font.size" tries itself, then "font.size",
        // then "size". An empty value counts as missing, and the search goes on.
        for (; key.length() > 0;key = getParent(key)) {
            String value = settings.getProperty(key, "");
            if (value.length() > 0) return value;
        }
        return "";
    }

    
    /**
     * Return a boolean property. Accepted values are '(true|false)'
     * 
     * @param key property-key 
     * 
     * @return <code>true</code> if defined as 'true'
     */
    public boolean getBoolean(String key) {
        String value = getString(key);
        if (value.length() == 0) {
            return false;
        }
        // The comparison ignores case; any value other than "true" gives false.
        return value.equalsIgnoreCase("true");
    }

    /**
     * Return an integer property
     * 
     * @param key property-key
     * 
     * @return requested property or -1 if not exist
     */
    public int getInt(String key) {
        String value = getString(key);
        if (value.length() == 0) {
            // -1 stands for both a missing value and one that is not an integer; callers cannot
            // tell these apart from a stored -1.
            return -1;
        }
        try {
            int intValue = Integer.parseInt(value);
            return intValue;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
    
    /**
     * Return the <code>Locale</code> to be applied. It is the default locale
     * if none  (or an unsupported one)  is specified via the setting
     * <code>locale=(english|<i>anything_else</i>)</code>.
     * <p>
     * This method does not evaluate command line arguments
     * or system properties.
     * 
     * @return the locale to be applied
     */
    public Locale getLocale() {
        Locale locale = Locale.getDefault();
        String localeName = getString("locale");

        // Only "english", in any case, changes the result; any other value keeps the JVM default
        // locale.
        if (localeName.equalsIgnoreCase("english")) {
            locale = Locale.ENGLISH;
        }
        return locale;
    }

    
    /**
     * Return a font from the settings.
     * 
     * @param key denotes the font's key
     * 
     * @return the font
     */
    public Font getFont(String key) {
        // getFont("input") reads input.font.name, input.font.style and input.font.size, each with
        // getString's fallback, and caches the font under "input.font". A missing style or size
        // becomes -1.
        key += FONT_POSTFIX;
        Object o = resourceCache.get(key);
        if (o instanceof Font) {
            return (Font) o;
        }

        String fontName = getString(key + NAME_POSTFIX);
        int fontStyle = getInt(key + STYLE_POSTFIX);
        int fontSize = getInt(key + SIZE_POSTFIX);
        Font font = null;
        
        final String SAP_PREFIX = "sap_";
        // sapFonts holds only the entry "monospaced", so "sap_monospaced" is the one name this
        // branch resolves.
        if (fontName.startsWith(SAP_PREFIX)) {
            String sapFontName = fontName.substring(SAP_PREFIX.length());
            font = (Font) sapFonts.get(sapFontName);
            font = font.deriveFont(fontStyle, fontSize);
        }
        else {
            // Alternates exist only when createAlternates ran, that is outside the accessible
            // branch.
            String alternateFontName = (String) alternates.get(fontName);
            if (alternateFontName != null) {
                fontName = alternateFontName;
            }
            font = new Font(fontName, fontStyle, fontSize);
        }
        // Stays cached until the next load. Keys added later by setOptional do not clear the
        // cache.
        resourceCache.put(key, font);
        return font;
    }

    
    /**
     * Return the foreground color given by a key.
     * 
     * @param key denotes the settings entry
     * @return the color which may be null
     */
    public Color getForeground(String key) {
        return getColor(key + FOREGROUND_POSTFIX);
    }
    

    /**
     * Set the foreground color of the given component to the value denoted by a key.
     * 
     * @param comp is the component whose foreground color shall be set
     * @param key denotes the key for the new color
     * 
     */
    public void setForeground(Component comp, String key) {
        Color color = getForeground(key);
        if (color != null) {
            comp.setForeground(color);
        }
    }

        
    /**
     * Return the background color given by a key.
     * 
     * @param key denotes the settings entry
     * @return the color which may be null
     */
    public Color getBackground(String key) {
        return getColor(key + BACKGROUND_POSTFIX);
    }

    
    /**
     * Set the background color of the given component to the value denoted by a key.
     * 
     * @param comp is the component whose background color shall be set
     * @param key denotes the key for the new color
     * 
     */
    public void setBackground(Component comp, String key) {
        Color color = getBackground(key);
        if (color != null) {
            comp.setBackground(color);
        }
    }

    
    /**
     * Return the border for the given key.
     * 
     * @param key denotes the border
     * @return the cached border or an empty border if none is cached
     */
    public Border getBorder(String key) {
        // Only initLookAndFeelDependend stores borders in the cache; any other key gets a new
        // empty border.
        Object o = resourceCache.get(key);
        if (o instanceof Border) {
            return (Border) o;
        }
        return BorderFactory.createEmptyBorder();
    }    

    
    /**
     * Set the Look and Feel for the services.
     * 
     * @param className class name of the look and feel
     * @param theme theme to be used; ignored if empty
     */    
    public void setLookAndFeel(String className, String theme)
    {
        if (Thread.currentThread().getContextClassLoader() == null) {
            // Swing's UIDefaults uses the "ClassLoader" entry to load UI delegate classes, so the
            // system loader is supplied when the thread has no context loader.
            UIManager.getDefaults().put("ClassLoader", ClassLoader.getSystemClassLoader());
        }
        // The default locale is set before the look and feel is created. This is skipped when
        // isWebStart returns true.
        if (! isWebStart()) {
            Locale.setDefault(getLocale());
        }
        try {
            Class c = Class.forName(className);
            LookAndFeel laf = (LookAndFeel) c.newInstance();
            
            if (laf instanceof FrogLookAndFeel) {
                String lafVersion = FrogLookAndFeel.getVersion ();
                String lafDate    = FrogLookAndFeel.getVersionDate ();
                String version    = lafVersion + " " + lafDate;
                logLookAndFeelVersion (version);
            }

            if (theme.length() > 0) {
                // The theme is put before setLookAndFeel so it is present when the look and feel
                // installs. An empty theme leaves any earlier currentTheme entry untouched.
                UIManager.put("currentTheme",theme);
            }
            UIManager.setLookAndFeel(laf);
        }
        catch (Exception e) {
            // nothing we can do
        }
        // If anything above failed, the previous look and feel stays active. The flags and borders
        // below are always derived from whichever one UIManager reports.
        String lookAndFeelID = UIManager.getLookAndFeel().getID();
        // These are static, so they reflect the last call in the whole JVM.
        frogLNF = lookAndFeelID.equals("Frog");
        windowsLNF = lookAndFeelID.equals("Windows");
        initLookAndFeelDependend();
    }

    
    /**
     * Is the user uses a Windows Look and Feel.
     * 
     * @return true if a windows look and feel is active
     */    
    public static boolean isWindowsLookAndFeel() {
        return windowsLNF;
    }
    

    /**
     * Is the user uses the Frog Look and Feel.
     * 
     * @return true if frog look and feel is active
     */    
    public static boolean isFrogLookAndFeel() {
        return frogLNF;
    }
    
    
    /**
     * Set the flag whether initally the focus on the edit fields shall be set or not.<br>
     * The default is <code>true</code>, i.e. the focus will be set initially.
     * 
     * @param enabled If set to <code>true</code>, the focus is allowed to be set initially.
     */
    public static void setInitialFocusEnabled(boolean enabled) {
        initialFocusEnabled = enabled;
    }


    /**
     * Returns whether initally the focus on the edit fields shall be set or not.<br>
     * The default is <code>true</code>, i.e. the focus will be set initially.
     * 
     * @return <code>true</code> if the focus is allowed to be set initially.
     */    
    public static boolean isInitialFocusEnabled()
    {
        return initialFocusEnabled;
    }
    
    
    private HashMap createSAPFonts() {
        HashMap fonts = new HashMap();
        Font font;

        // some fonts need to be loaded differently.
        font = FontHolder.SAP_MONOSPACED_FONT;
        // FontHolder may provide no font. A plain 0-point Monospaced font is used instead, and
        // getFont derives the real style and size from it.
        if (font == null) {
            System.out.println("Warning: unable to create SAP monospaced font; use standard monospaced font instead");
            font = new Font("Monospaced", Font.PLAIN, 0);
        }
        fonts.put("monospaced", font);
        
        return fonts;
    }
    
    
    private void createDefaults() {
        // setOptional uses getString's fallback, so an existing plain "size" key already counts as
        // set and the default of 12 is not applied.
        setOptional("font.name", isWindows() ? "sansserif" : "lucida sans");
        setOptional("font.style", "0");
        setOptional("font.size", "12");
        // Stored as the signed decimal of getRGB with alpha. Opaque (238,238,238) gives -1118482,
        // which Color.decode reads back keeping only the RGB bits.
        setOptional("form.background", Integer.toString(UIManager.getColor("Panel.background").getRGB()));
    }
    
    
    private final String ALTERNATE_KEY = "alternate";
    private final String HEIGHTLIMIT_POSTFIX = ".heightlimit";
    
    /**
     * Creates a map of font alternatives. The resulting map contains
     * core font names as keys and alternative font names as values.
     * The alternatives are used, if the core font doesn't support the
     * currently selected language. To check whether the core font can be
     * used or not, the alternatives are taken into account only, if the core
     * font is defined to have a maximum height (relative to the font size).
     * If the resulting font height exceeds this limitation (the limitation is
     * just a number, because only the relative definition of the height of
     * a font is used), then an alternative font will be taken. The method 
     * checks also, if the alternative font exists in the available list of 
     * fonts.
     * The property file must contain the following attributes for each
     * font:
     * <alternate>.font.<core-font-name> -- the alternative font
     * <alternate>.font.<core-font-name>.size -- the size, at which
     *     the limitation has to be checked for
     * <alternate>.font.<core-font-name>.heightlimit -- the height limit for
     *     the core font
     */
    private void createAlternates() {
        // Create a label, which will be used to get the font metrics
        JLabel lb = new JLabel();
        
        // fontList will hold the names of the available fonts in the system     
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        // List.contains uses equals, so family names must match exactly, including case.
        List fontList = Arrays.asList(ge.getAvailableFontFamilyNames());

        // fetch all properties to inspect for alternative fonts
        for (Enumeration keys = settings.keys(); keys.hasMoreElements();) {
            String key = (String) keys.nextElement();
            if (!key.startsWith(ALTERNATE_KEY)) {
                continue;
            }
            // Consider only properties beginning with '<alternate>.font.'
            String type = key.substring(ALTERNATE_KEY.length());
            if (!type.startsWith(".font.")) {
                continue;
            }
            // Consider only font names without anymore dots
            String name = type.substring(".font".length() + 1);
            if (name.length() == 0 || name.indexOf('.') != -1) {
                continue;
            }
            String fontName = name;
            String alternateFontName = settings.getProperty(key);  
            String currentFontKey = ALTERNATE_KEY + ".font." + fontName;
            // getInt falls back through getString, so a missing alternate.font.X.size can be
            // filled from font.X.size, X.size or size.
            int fontSize = getInt(currentFontKey + SIZE_POSTFIX);
            int fontHeightLimit = getInt(currentFontKey + HEIGHTLIMIT_POSTFIX);
            // Check, if the heightlimit is finally above the font size
            if ((alternateFontName != null) &&
                    (fontSize > 0) &&
                    (fontHeightLimit >= fontSize)) {
                FontMetrics fm = lb.getFontMetrics(new Font(fontName, Font.PLAIN, fontSize));
                // if the font's height is larger than the limit, then the
                // alternate font will be used. But we need to check, if that
                //    font is anyhow available in the system
                int fontHeight = fm.getHeight();
                // With size 12 and limit 16, a measured height of 17 selects the alternate and 16
                // keeps the core font. The alternate must also be an installed font family.
                if (fontHeight > fontHeightLimit) {
                    if (fontList.contains(alternateFontName)) {
                        alternates.put(fontName, alternateFontName);
                    }
                }
            }            
        }
    }
    
    
    private final static String DEFAULT_SETTING_FILE_NAME = "settings.properties";
    
    private final static String ACCESSIBILITY_SETTING_FILE_NAME = "acc_settings.properties";
    
    private final static String FONT_POSTFIX         = ".font";
    private final static String NAME_POSTFIX         = ".name";
    private final static String STYLE_POSTFIX        = ".style";
    private final static String SIZE_POSTFIX         = ".size";
    private final static String FOREGROUND_POSTFIX   = ".foreground";
    private final static String BACKGROUND_POSTFIX   = ".background";
    
    private static boolean frogLNF = false;
    private static boolean windowsLNF = false;
    
    private static boolean initialFocusEnabled = true;  

    // created after the static flags above so that they are not reset afterwards
    static {
        // The constructor calls setLookAndFeel, which writes frogLNF and windowsLNF, and
        // initialFocusEnabled must also be initialised before this runs.
        instance = new GuiSwingSettings();
    }
    
    private void initLookAndFeelDependend() {
        if (frogLNF) { 
            // Use the actual settings of the L&F since they might have changed
            UIManager.put("Label.disabledForeground", new Color(UIManager.getColor("Label.foreground").getRGB()));
            UIManager.put("RadioButton.disabledText", new Color(UIManager.getColor("RadioButton.foreground").getRGB()));
            
            // NO focus table cell 
            // Empty border has a little gap. 
            // Ignore UIManager's Table.noFocusBorder.
            resourceCache.put("cell.nofocus.border", BorderFactory.createEmptyBorder(0, 2, 0, 1)); //$NON-NLS-1$

            // focus table cell 
            resourceCache.put("cell.focus.border", UIManager.getBorder("Component.cellFocusBorder"));
            // focus component
            resourceCache.put("component.focus.border", UIManager.getBorder("Component.focusBorder"));
        }
        else {
            // focus component
            resourceCache.put("component.focus.border", UIManager.getBorder("Table.focusCellHighlightBorder"));
        }
    }

    
    /**
     * Check if the version of the JRE as indicated by the first parts
     * is "<major>.<minor>..."
     *
     * @param version  int[]  of length at least 2 with the major/minor version
     * @return true iff matching
     */
    private static boolean isExactVersion (int [] version) {
        int [] versionParts = vers2intarr ();
        // Only the common prefix is compared. Running "1.6.0_45" gives [1,6,0,45], so {1,6}
        // matches, {1,7} does not, and an empty array always matches.
        int    nParts       = Math.min (versionParts.length, version.length);
        for (int i = 0; i < nParts; i++) {
            if (versionParts [i] != version [i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Return the version of the JVM as array of numbers.
     *
     * @return int []
     */
    private static int [] vers2intarr () {
        String version = System.getProperty("java.version");
        // only the digit sequences are taken, everything else is skipped
        int [] parts  = new int [16];
        int    len    = version.length ();
        int    count  = 0;
        for (int i = 0; i < len; ) {
            int begin = i;
            while (i < len && Character.isDigit (version.charAt (i))) {
                i++;
            }
            if (begin < i) {
                // Each run of digits becomes one part, so "1.8.0_202" gives [1,8,0,202]. At most
                // 16 runs fit into parts.
                parts [count++] = Integer.parseInt (version.substring (begin, i));
            }
            while (i < len && ! Character.isDigit (version.charAt (i))) {
                // skip
                i++;
            }
        }
        int [] parts2 = new int [count];
        for (int i = 0; i < count; i++) {
            parts2 [i] = parts [i];
        }
        return parts2;
    }

        
    private void setOptional(String key, String value) {
        // Existing values win, including those found only through the fallback lookup.
        if (getString(key).length() == 0) {
            settings.put(key, value);
        }
    }
    
    private String getParent(String key) {
        // Cuts at the first dot, so "a.b.c" becomes "b.c". A key without a dot gives "", which
        // ends the loop in getString.
        int pos = key.indexOf('.');
        if (pos != -1) {
            return key.substring(pos + 1);
        }
        return "";
    }

    
    private Color getColor(String key) {
        Color color = null;
        Object o = resourceCache.get(key);
        if (o instanceof Color) {
            return (Color) o;
        }
        else if (o == null) {
            // o is null both for a key never looked up and for one whose lookup failed and cached
            // null, so failed keys are parsed again on each call. Text that Color.decode cannot
            // parse gives null.
            String colorRGB = getString(key);
            if (colorRGB.length() > 0) {
                try {
                    color = Color.decode(colorRGB);
                } catch (NumberFormatException enf) {
                }
            }
        }
        resourceCache.put(key, color);
        return color;
    }

    
    /**
     * Helper method only for debug when needed
     */
    public static void printUIDefaults() {
        UIDefaults defaults = UIManager.getDefaults();
        for (Enumeration eKeys = defaults.keys (); eKeys.hasMoreElements (); ) {
            Object key = eKeys.nextElement ();
            Object value = defaults.get (key);
            if ((value != null) && (value instanceof FontUIResource)) {
                System.out.println (key.toString () + "="+ value.toString ());
            }
        }
    }
        
    
    private void logLookAndFeelVersion (String version) {
        try {
            // HOME is tried first and user.home is used only when it is unset.
            String homeDir = System.getenv ("HOME");
	    if (homeDir == null) {
		homeDir = System.getProperty ("user.home");
	    }
            File   log     = new File (homeDir + File.separator + ".sdtgui" + File.separator + "log");
            log.mkdirs ();
            File logFile = new File (log, "frog.log");
            // FileWriter without the append flag replaces frog.log on each call, so only the
            // latest version line is kept. I/O errors are ignored.
            BufferedWriter out = new BufferedWriter(new FileWriter (logFile));
            out.write ("<<< frog.jar: version " + version + " >>>");
            out.close ();
        }
        catch (IOException e) {
            // ignore
        }
    }
}
