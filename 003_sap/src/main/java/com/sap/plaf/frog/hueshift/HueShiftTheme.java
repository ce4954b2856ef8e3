/*
 * Holds a theme's name, its color array, its design name and a default-theme flag. Theme objects
 * serve as keys in the caches of FrogGIFReader and SystemHueShift. Because equals and hashCode are
 * not overridden, two themes with the same name and colors are different keys there.
 */
package com.sap.plaf.frog.hueshift;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;

/**
 * A named color theme of the frog look and feel. A theme holds the 23 theme colors read from
 * themecolors.properties (see FrogHueShift.initializeThemes): indices 0 to 18 are the foreground
 * colors (index 9 is the reference for the foreground hue), 19 to 22 the background colors (index
 * 21 is the reference for the background hue).
 * <br>
 * The root theme name is the general design the theme belongs to ("Enjoy", "Streamline",
 * "Tradeshow" or "Highcontrast").
 */
public class HueShiftTheme {

    protected String mName;

    protected ColorUIResource[] mColors;

    // themes without an explicit design belong to Enjoy, like the fall back themes
    protected String mRootThemeName = "Enjoy";

    protected boolean mMaskedAsDefaultTheme = false;

    /**
     * @param name name of the theme
     * @param colors the theme colors
     */
    public HueShiftTheme(String name, ColorUIResource[] colors) {
        mName = name;
        // The array is kept as given, not copied, so later changes the caller makes to it show in
        // this theme.
        mColors = colors;
    }

    /**
     * @return the name of the theme
     */
    public String getName() {
        return mName;
    }

    /**
     * @return a copy of the theme colors, so that calculating a new theme from it leaves this
     * theme unchanged
     */
    public ColorUIResource[] getColors() {
        // clone copies only the array; the ColorUIResource elements are shared, which does no harm
        // because Color values cannot be changed.
        return mColors.clone();
    }

    /**
     * @param index index of the theme color (0 - 22)
     * @return the theme color
     */
    public Color getColor(int index) {
        // No copy and no range check: an index outside the array throws
        // ArrayIndexOutOfBoundsException.
        return mColors[index];
    }

    /**
     * @return the general design of the theme
     */
    public String getRootThemeName() {
        return mRootThemeName;
    }

    /**
     * @param rootThemeName the general design of the theme
     */
    public void setRootThemeName(String rootThemeName) {
        mRootThemeName = rootThemeName;
    }

    /**
     * Marks the theme as the one the look and feel uses by default.
     *
     * @param masked true if this is the default theme
     */
    public void setMaskedAsDefaultTheme(boolean masked) {
        mMaskedAsDefaultTheme = masked;
    }

    public String toString() {
        // Lists and combo boxes that hold theme objects therefore display the theme's name.
        return mName;
    }
}
