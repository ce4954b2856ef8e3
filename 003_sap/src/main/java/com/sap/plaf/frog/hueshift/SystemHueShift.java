/*
 * Finds the theme a component displays by walking up from it to the first JComponent with a
 * "theme" client property. Color, font and border lookups are then answered from a UIDefaults
 * table built for that theme. UIManager answers instead when the component shows the current
 * theme, has no theme, or the key is missing from the table. Each table is built once per theme,
 * on first use, by FrogLookAndFeel.initThemeSpecificDefaults and kept in a static Hashtable.
 * getCropImage uses the same component to pick the hue shifted source image.
 */
package com.sap.plaf.frog.hueshift;

import com.sap.plaf.frog.FrogImageData;
import com.sap.plaf.frog.FrogLookAndFeel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * System dependent hue shift: a component (or one of its parents) may display another theme
 * than the current theme of FrogHueShift, for example the theme of the system a window is
 * connected to. The theme is given by the client property "theme", either as a HueShiftTheme or
 * as the name of a theme known to FrogHueShift.
 * <br>
 * Colors, fonts and borders are looked up in the defaults of the displayed theme, as
 * FrogLookAndFeel.initThemeSpecificDefaults computes them; without a theme of its own a
 * component gets the UIManager values of the current theme.
 */
public class SystemHueShift {

    /**
     * The client property that holds the theme of a component.
     */
    public static final String THEME = "theme";

    // theme specific defaults of the themes displayed besides the current theme
    protected static Hashtable mThemeDefaults = new Hashtable();

    /**
     * @param c the component, may be null
     * @return the theme given to c or to one of its parents, or null if there is none
     */
    public static HueShiftTheme getDisplayedTheme(JComponent c) {
        for (Component comp = c; comp != null; comp = comp.getParent()) {
            // Containers that are not JComponents, such as windows, are passed over, and the walk
            // goes on to their parents.
            if (comp instanceof JComponent) {
                Object theme = ((JComponent)comp).getClientProperty(THEME);
                if (theme instanceof HueShiftTheme) {
                    return (HueShiftTheme)theme;
                }
                else if (theme instanceof String) {
                    // The nearest property decides. A name is returned as FrogHueShift.getTheme
                    // resolves it, without looking further up; a property of any other type is
                    // ignored.
                    return FrogHueShift.getTheme((String)theme);
                }
            }
        }
        return null;
    }

    /**
     * @param c the component, may be null
     * @return the name of the theme c displays; the current theme's name if c has no theme of
     * its own
     */
    public static String getDisplayedThemeName(JComponent c) {
        HueShiftTheme theme = getDisplayedTheme(c);
        if (theme == null) {
            // A null component also ends up here, because the walk never starts.
            theme = FrogHueShift.getCurrentTheme();
        }
        return theme.getName();
    }

    /**
     * @return the color for key in the theme c displays
     */
    public static Color getColor(JComponent c, String key) {
        UIDefaults defaults = getThemeDefaults(c);
        // A key missing from the theme's table falls through to UIManager, so a displayed theme
        // only overrides the keys its defaults define.
        if (defaults != null && defaults.getColor(key) != null) {
            return defaults.getColor(key);
        }
        return UIManager.getColor(key);
    }

    /**
     * @return the font for key in the theme c displays
     */
    public static Font getFont(JComponent c, String key) {
        UIDefaults defaults = getThemeDefaults(c);
        if (defaults != null && defaults.getFont(key) != null) {
            return defaults.getFont(key);
        }
        return UIManager.getFont(key);
    }

    /**
     * @return the border for key in the theme c displays
     */
    public static Border getBorder(JComponent c, String key) {
        UIDefaults defaults = getThemeDefaults(c);
        if (defaults != null && defaults.getBorder(key) != null) {
            return defaults.getBorder(key);
        }
        return UIManager.getBorder(key);
    }

    /**
     * Cuts the part described by imageData out of its (hue shifted) image.
     *
     * @return an image of imageData's width and height
     */
    public static Image getCropImage(JComponent c, FrogImageData imageData) {
        Image image = FrogLookAndFeel.getImageFromData(c, imageData);
        // an empty part still gives a valid 1 x 1 image
        BufferedImage crop = new BufferedImage(Math.max(1, imageData.getWidth()),
                                               Math.max(1, imageData.getHeight()),
                                               BufferedImage.TYPE_INT_ARGB);
        // The target rectangle uses the real width and height, so an empty part draws nothing and
        // the 1 x 1 image stays transparent. A missing source image gives a transparent image of
        // the part's size.
        if (image != null) {
            Graphics g = crop.getGraphics();
            g.drawImage(image,
                        0, 0, imageData.getWidth(), imageData.getHeight(),
                        imageData.getLeft(), imageData.getTop(), imageData.getRight(), imageData.getBottom(),
                        null);
            g.dispose();
        }
        return crop;
    }

    /**
     * @return the defaults of the theme c displays, or null if that is the current theme (whose
     * defaults are in UIManager) or the frog look and feel is not installed
     */
    protected static UIDefaults getThemeDefaults(JComponent c) {
        HueShiftTheme theme = getDisplayedTheme(c);
        // The current theme is compared by identity, because its defaults are already in
        // UIManager; without a frog look and feel instance no table can be built.
        if (theme == null || theme == FrogHueShift.getCurrentTheme() || FrogLookAndFeel.getInstance() == null) {
            return null;
        }
        // Tables are keyed by theme object and built only on the first lookup for that theme;
        // later lookups return the same table.
        UIDefaults defaults = (UIDefaults)mThemeDefaults.get(theme);
        if (defaults == null) {
            defaults = new UIDefaults();
            FrogLookAndFeel.getInstance().initThemeSpecificDefaults(theme, defaults);
            mThemeDefaults.put(theme, defaults);
        }
        return defaults;
    }
}
