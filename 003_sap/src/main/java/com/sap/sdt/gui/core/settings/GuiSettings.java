package com.sap.sdt.gui.core.settings;

import com.sap.sdt.util.misc.JavaRuntime;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Singleton that manages all General GUI settings. Is depending on a resource file <i>settings.properties</i> 
 *
 */
public class GuiSettings 
{
    /** RevisionControlSystemInformation. Automatically set during check in. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/settings/GuiSettings.java#2 $";
    
    /** Singleton Instance */
    private static final GuiSettings instance; 

    /** Remember if we are on a Windows system */
    private static final boolean onWindows
    = System.getProperty("os.name").startsWith("Windows");
    
    private static final boolean onWebstart;
    
    /**
     * Static initializers run in source order, so onWindows is already set here. The constructor
     * reads isWindows() through createDefaults.
     */
    static
    {
        boolean webstartClassExists = false;
        try
        {
            // onWebstart is true only when the system class loader can load this class.
            ClassLoader.getSystemClassLoader().loadClass("javax.jnlp.ClipboardService");
            webstartClassExists = true;            
        }
        catch (ClassNotFoundException ecnf)
        {
            // webstart class was not found
        }
        
        onWebstart = webstartClassExists;
        
        // Built last, once onWebstart is final. Calling any static method of this class runs this
        // block first, so lookAndFeelID is set before isFrogLookAndFeel or
        // isBuggyWindowsLookAndFeel read it.
        instance = new GuiSettings();
    }
    
    /** Properties */
    private final Properties    settings;

    /** HashMap containing alternates for keys */
    private final HashMap       alternates;
    
    /** Resource cache */
    private final HashMap       resourceCache;
    
    /** SAP fonts */
    private HashMap             sapFonts;

    /** Default settings file name */
    private final String DEFAULT_SETTING_FILE_NAME = "settings.properties";
    
    /** Font postfix for resource keys */
    private final String FONT_POSTFIX = ".font";
    
    /** Name postfix for resource keys */
    private final String NAME_POSTFIX = ".name";
    
    /** Style postfix for resource keys */
    private final String STYLE_POSTFIX = ".style";
    
    /** Size postfix for resource keys */
    private final String SIZE_POSTFIX = ".size";
    
    /** Forground postfix for resource keys */
    private final String FOREGROUND_POSTFIX = ".foreground";
    
    /** Background postfix for resource keys */
    private final String BACKGROUND_POSTFIX = ".background";
    
    /** Remember the Current Look and feel for later queries */
    private static String lookAndFeelID;

    /** Alternate key */
    private final String ALTERNATE_KEY = "alternate";

    /** Heightlimit postfix for alternates */
    private final String HEIGHTLIMIT_POSTFIX = ".heightlimit";
    
    /**
     * Constructor.
     */
    private GuiSettings()
    {
        JDialog.setDefaultLookAndFeelDecorated(false);
        settings      = new Properties();
        resourceCache = new HashMap(512);
        alternates    = new HashMap();
        sapFonts      = createSAPFonts();
        // load clears resourceCache, so it must run before setLookAndFeel, which stores the cell
        // borders in that cache.
        load(DEFAULT_SETTING_FILE_NAME);
        // Reads laf.current.class before createDefaults supplies its default, so that default is
        // not used here. An empty name makes Class.forName fail, and the current look and feel
        // stays.
        setLookAndFeel(getString("laf.current.class"), getString("laf.current.theme"));
        // Needs the loaded settings, since it scans their keys for alternate font entries.
        createAlternates();
        // Runs last because the background defaults read Panel.background from the look and feel
        // just installed. setOptional leaves any value already given in the file.
        createDefaults();
    }

    /**
     * Return the singleton instance.
     * 
     * @return the singleton.
     */
    public static GuiSettings getInstance()
    {
        return instance;
    }

    /**
     * Returns if the current System is windows-based.
     */
    public static boolean isWindows()
    {
        return onWindows;
    }

    /**
     * Returns if the current GUI is started using Webstart.
     */
    public static boolean isWebStart()
    {
        return onWebstart;
    }
    
    /**
     * Load settings.
     * 
     * @param fileName the name of the settings file.
     */
    public void load( final String fileName )
    {
        if ( fileName == null )
        {
            throw new IllegalArgumentException("settings file name must not be null");
        }
        
        // The name is resolved relative to this class's package. Properties.load adds to the
        // existing entries, so a later file overrides matching keys.
        final InputStream    in = ( guiSettingsClass == null ? (guiSettingsClass = classForName("com.sap.sdt.gui.core.settings.GuiSettings")) : guiSettingsClass ).getResourceAsStream(fileName); 
        if ( in == null )
        {
            throw new IllegalArgumentException("settings file must exist");
        }
        try
        {
            settings.load(in);
        }
        catch ( IOException ioe )
        {
            throw new RuntimeException(ioe);    
        }
        // Drops cached fonts and colors so the new values apply. It also drops the cell borders
        // from initLookAndFeelDependend, and getBorder then returns an empty border for them.
        resourceCache.clear();
    }
    
    /**
     * Return a string property of the settings.
     * If the given key is not found upon recursive parent search, an empty string is returned.
     * 
     * @param key the key.
     * @return the property value.
     */
    private String getString( String key )
    {
        // Walks from the full key to ever shorter parents, and an empty value counts as missing.
        // Example: "header.description.text.background" then tries "description.text.background",
        // "text.background" and "background".
        while (key.length() > 0)
        {
            final String value = settings.getProperty(key, "");
            if ( value.length() > 0 )
            {
                return value;
            }
            key = getParent(key);
        }
        return "";
    }

    /**
     * Return a boolean property of the settings.
     * If the given key is not found upon recursive parent search, <i>false</i> is returned.
     * 
     * @param key the key.
     * @return the property value.
     */
    private boolean getBoolean( final String key )
    {
        final String value = getString(key);
        
        if ( value.length() == 0 )
        {
            return false;
        }

        // Only "true", in any letter case, gives true.
        return value.equalsIgnoreCase("true");
    }

    /**
     * Return a int property of the settings.
     * If the given key is not found upon recursive parent search, <i>-1</i> is returned.
     * 
     * @param key the key.
     * @return the property value.
     */
    public int getInt( final String key )
    {
        final String value = getString(key);
        
        if ( value.length() == 0 )
        {
            return -1;
        }
        
        try
        {
            final int intValue = Integer.parseInt(value);
            return intValue;
        }
        catch ( NumberFormatException e )
        {
            // Missing and non-numeric values both give -1, so callers cannot tell them apart.
            return -1;
        }
    }

    /**
     * Returns Locale.
     */
    public Locale getLocale()
    {
        Locale locale = Locale.getDefault();
        
        final String localeName = getString("locale");
        
        // Only "english" changes the result. Any other value keeps the JVM default locale.
        if ( localeName.equalsIgnoreCase("english") )
        {
            locale = Locale.ENGLISH;
        }
        return locale;
    }

    /**
     * Return AWT Font for a given key.
     * 
     * @param key the key for looking up the font.
     * @return the font, null if no font could be retrieved.
     */
    public Font getFont( String key )
    {
        // Example: key "test" reads "test.font.name", "test.font.style" and "test.font.size". Each
        // falls back to the "font.*" defaults, for instance size 12.
        key = key + FONT_POSTFIX;
        // A cached null fails instanceof, so a font that could not be built is looked up again on
        // every call.
        final Object cached = resourceCache.get(key);
        if ( cached instanceof Font )
        {
            return (Font)cached;
        }
        
        String   fontName   = getString(key + NAME_POSTFIX);
        final int fontStyle = getInt   (key + STYLE_POSTFIX);
        final int fontSize  = getInt   (key + SIZE_POSTFIX);
        
        final String SAP_PREFIX = "sap" + "_";
        Font         font;
        
        // Names with this prefix come only from sapFonts. An unknown name leaves font null, and
        // null is returned.
        if ( fontName.startsWith(SAP_PREFIX) )
        {
            final String sapFontName = fontName.substring(SAP_PREFIX.length());
            font = (Font)sapFonts.get(sapFontName);
            if ( font != null )
            {
                // Font.createFont yields a 1-point font, so style and size must be applied here.
                font = font.deriveFont(fontStyle, fontSize);
            }
        }
        else
        {
            // Alternates exist only for fonts whose measured height exceeded their limit in
            // createAlternates.
            final String alternateFontName = (String)alternates.get(fontName);
            if ( alternateFontName != null )
            {
                fontName = alternateFontName;
            }
            font = new Font(fontName, fontStyle, fontSize);
        }
        
        resourceCache.put(key, font);
        
        return font;
    }

    /**
     * Return Color for the given key.
     * 
     * @param key the key.
     * @return the color.
     */
    public Color getForeground( final String key )
    {
        return getColor(key + FOREGROUND_POSTFIX);
    }

    /**
     * Set the foreground color of the given component, using the resource key.
     * 
     * @param comp The GUI control.
     * @param key the key.
     */
    public void setForeground( final Component comp, final String key )
    {
        final Color color = getForeground(key);
        if ( color != null )
        {
            comp.setForeground(color);
        }
    }

    /**
     * Return Color for the given key.
     * 
     * @param key the key.
     * @return the color.
     */
    public Color getBackground( final String key )
    {
        return getColor(key + BACKGROUND_POSTFIX);
    }
    
    /**
     * Set the background color of the given component, using the resource key.
     * 
     * @param comp The GUI control.
     * @param key the key.
     */
    public void setBackground( final Component comp, final String key )
    {
        final Color color = getBackground(key);
        
        if ( color != null )
        {
            comp.setBackground(color);
        }
    }

    /**
     * Return AWT Border for a given key.
     * 
     * @param key the key for looking up the border.
     * @return the border.
     */
    public Border getBorder( final String key )
    {
        // Returns only what initLookAndFeelDependend stored. Any other key gets a new empty
        // border.
        final Object cached = resourceCache.get(key);
        if ( cached instanceof Border )
        {
            return (Border)cached;
        }
        return BorderFactory.createEmptyBorder();
    }
    
    /**
     * Set the look and feel.
     *
     * @param className the class name of the L&F.
     * @param theme the theme to use, empty for none.
     */
    public void setLookAndFeel( final String className, final String theme )
    {
        // Set first so the look and feel is installed under the configured locale.
        Locale.setDefault(getLocale());

        try
        {
            final Class     lookAndFeelClass = Class.forName(className);
            final LookAndFeel lookAndFeel    = (LookAndFeel) lookAndFeelClass.newInstance();
            
            // Decide if we need to specify a theme.
            if ( theme.length() > 0 )
            {
                // Specify a theme.
                UIManager.put("currentTheme", theme); 
            }
                         
            // The theme is already in UIManager at this point, so it is present when the new look
            // and feel is installed.
            UIManager.setLookAndFeel(lookAndFeel);
            
            initLookAndFeelDependend();
        }
        catch ( Exception e )
        {
            // keep the current look and feel
        }
        
        // Remember the L&F via the UI Manager
        lookAndFeelID = UIManager.getLookAndFeel().getID();
    }

    /** 
     * Check for buggy Windows L&F on J2RE 1.4 
     * 
     * @return Boolean -> Is Buggy
     */
    public static boolean isBuggyWindowsLookAndFeel()
    {
        return lookAndFeelID.equals("Windows") && JavaRuntime.isExactVersion(new int[]{ 1, 4 } );
    }

    /** Check for Frog L&F 
     * 
     * @return Boolean -> Is Frog
     */
    public static boolean isFrogLookAndFeel()
    {
        return lookAndFeelID.equals("Frog");
    }
    
    /**
     * Create SAP Fonts
     * 
     * @return SAP Fonts
     */
    private HashMap createSAPFonts()
    {
        final HashMap fonts = new HashMap();
        
        // create SAP monospaced font
        final InputStream in = (guiSettingsClass == null ? (guiSettingsClass = classForName("com.sap.sdt.gui.core.settings.GuiSettings")) : guiSettingsClass).getResourceAsStream("arimon__.ttf");
        if ( in != null )
        {
            try 
            {
                // create the font
                final Font font = Font.createFont(Font.TRUETYPE_FONT, in);
                in.close();
                
                // add font
                fonts.put("monospaced", font);
            } 
            catch (Exception e) 
            {
                // A font that fails to load is left out, and names with SAP_PREFIX then yield null
                // from getFont.
                e.printStackTrace();
            }            
        }
        
        return fonts;
    }

    private void createDefaults()
    {
        setOptional("laf.current.class", "com.sap.plaf.frog.FrogLookAndFeel"); 
        setOptional("font.name",       isWindows() ? "sansserif" : "lucida sans" );
        setOptional("font.style", "0" );
        setOptional("font.size",  "12"); 
        setOptional("form.background", Integer.toString( UIManager.getColor("Panel.background").getRGB() ) );
        setOptional("summary.background", Integer.toString( UIManager.getColor("Panel.background").getRGB() ) );
    }
    
    private void createAlternates()
    {
        final JLabel             label                = new JLabel();
        final GraphicsEnvironment ge                  = GraphicsEnvironment.getLocalGraphicsEnvironment();
        final List               fontList             = Arrays.asList(ge.getAvailableFontFamilyNames());
        final Enumeration        enumeration          = settings.keys();
        
        while ( enumeration.hasMoreElements() )
        {
            final String key  = (String)enumeration.nextElement();
            if ( ! key.startsWith(ALTERNATE_KEY) )
            {
                continue;
            }
            
            final String type = key.substring(ALTERNATE_KEY.length());
            
            if ( type.startsWith(FONT_POSTFIX + ".") )
            {
                final String name = type.substring(FONT_POSTFIX.length()+1);
                
                if ( name.length() > 0 )
                {
                    // Names with a dot are skipped, so the ".size" and ".heightlimit" entries are
                    // not taken as alternates themselves. Font names containing a dot cannot get
                    // an alternate.
                    if ( name.indexOf('.') == -1 )
                    {
                        final String fontName              = name;
                        final String alternateFontName     = settings.getProperty(key);
                        final String currentFontKey        = ALTERNATE_KEY + FONT_POSTFIX + "." + fontName;
                        final int    fontSize              = getInt(currentFontKey + SIZE_POSTFIX);
                        final int    fontHeightLimit       = getInt(currentFontKey + HEIGHTLIMIT_POSTFIX);

                        // Needs a positive size and a limit of at least that size. A missing entry
                        // yields -1 from getInt and disables the alternate.
                        if ( alternateFontName != null
                          && fontSize > 0
                          && fontHeightLimit >= fontSize )
                        {
                            // The label serves only to obtain FontMetrics at the configured size.
                            // Style 0 is plain.
                            final FontMetrics fm         = label.getFontMetrics(new Font(fontName, 0, fontSize));
                            final int         fontHeight = fm.getHeight(); 

                            // Example: with size 12 and limit 16, a measured line height of 17
                            // selects the alternate, but only if that family is installed.
                            if ( fontHeight > fontHeightLimit
                              && fontList.contains(alternateFontName) )
                            {
                                alternates.put(fontName, alternateFontName);
                            }
                        }
                    }
                }
            }
        }
    }
    
    private void initLookAndFeelDependend()
    {
        // override some defaults due to numerous side effects...
        resourceCache.put("cell.nofocus.border", BorderFactory.createEmptyBorder(0,2,0,1));
        resourceCache.put("cell.focus.border", UIManager.getBorder("Component.cellFocusBorder"));
    }
    
    private void setOptional( final String key, final String value )
    {
        if ( getString(key).length() == 0 )
        {
            settings.put(key, value);
        }
    }
    
    /**
     * Drops the first segment, not the last: "test.font.size" gives "font.size". A key without a
     * dot gives "", which ends the search in getString.
     */
    private String getParent( final String key )
    {
        final int pos = key.indexOf('.');
        if ( pos != -1 )
        {
            return key.substring(pos+1);
        }
        return "";
    }

    /**
     * Return Color for the given key.
     * 
     * @param key the key.
     * @return the color.
     */
    private Color getColor( final String key )
    {
        Color color  = null;
        
        final Object cached = resourceCache.get(key);
        if ( cached instanceof Color )
        {
            return (Color)cached;
        }
        // Also reached when the entry holds another type, which is then overwritten with null.
        if ( cached == null )
        {
            final String colorRGB = getString(key);
            if ( colorRGB.length() > 0 )
            {
                 try
                 {
                     // Color.decode accepts decimal, "#" or "0x" hex, and octal. createDefaults
                     // stores getRGB() in decimal including the alpha byte, so opaque white is
                     // "-1", which decodes back to white.
                     color = Color.decode(colorRGB);
                 }
                 catch ( NumberFormatException enf )
                 {
                     // invalid color value, the color stays null
                 }
            }
        }
        // null is cached too, and the next call repeats the lookup because cached == null.
        resourceCache.put(key, color);
        return color;
    }

    public static void main( final String[] args )
    {
        final GuiSettings settings = getInstance();
        System.out.println(settings.getBackground("header.description.text"));
        System.out.println(settings.getFont("test"));

        System.exit(0);
    }

    /**
     * Must keep having no initializer. The field is first set while the static block builds the
     * instance, and an initializer here would run afterwards and reset it to null. lookAndFeelID
     * relies on the same rule.
     */
    static Class guiSettingsClass;

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError. sneakyThrow then rethrows any
     * Throwable without declaring it.
     */
    static Class classForName(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    /**
     * The cast is unchecked, so the throwable leaves unchanged. The return type only lets callers
     * write "throw sneakyThrow(t)".
     */
    private static  <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
