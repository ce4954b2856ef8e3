/*
 * Recolors image pixels from the colors of a design's default theme to the colors of a target
 * theme. A map sends each of the 23 colors of the design theme to the color at the same index in
 * the target. The static fields hold the target theme and a one-shot preview request for
 * FrogGIFReader. After calculatePreview(true), the next nextTheme call returns the preview theme
 * and clears the flag, so the preview theme and the flag must be set just before the image load
 * they are meant for.
 */
package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.FrogHueShift;
import com.sap.plaf.frog.hueshift.HueShiftTheme;

import java.awt.image.RGBImageFilter;
import java.util.Hashtable;

/**
 * Hue shifts the images of the look and feel. The images are drawn in the colors of the default
 * theme of their design (Enjoy: FrogHueShift.getDefaultEnjoyThemeName(), Streamline,
 * Tradeshow); each pixel in one of those theme colors gets the color with the same index in the
 * target theme. Other pixels and the alpha value stay as they are.
 */
public class FrogGIFImageFilter extends RGBImageFilter {

    public static final String __PerforceId = "$Id$";

    // theme the images are shifted to
    protected static HueShiftTheme mTheme;

    // theme for the next preview image
    protected static HueShiftTheme mPreviewTheme;

    // if true the next image is loaded for the preview theme
    protected static boolean mCalculatePreview = false;

    // rgb of the design default theme -> rgb of the target theme
    private Hashtable mColorMap = new Hashtable();

    /**
     * @param theme the theme to shift to; null leaves the images unchanged
     */
    public FrogGIFImageFilter(HueShiftTheme theme) {
        // With this flag set, RGBImageFilter may filter an indexed image's palette instead of each
        // pixel; the result is the same, because filterRGB ignores x and y.
        canFilterIndexColorModel = true;
        HueShiftTheme base = getDesignTheme(theme);
        // The map stays empty, and every pixel unchanged, for a null theme or when the target is
        // the design theme itself.
        if (base != null && base != theme) {
            for (int i = 0; i < 23; i++) {
                Integer from = new Integer(base.getColor(i).getRGB() & 0xFFFFFF);
                // the first index wins where the design theme uses a color twice
                if (!mColorMap.containsKey(from)) {
                    mColorMap.put(from, new Integer(theme.getColor(i).getRGB() & 0xFFFFFF));
                }
            }
        }
    }

    public int filterRGB(int x, int y, int rgb) {
        // Only the 24 color bits are looked up, so a pixel matches whatever its alpha. For
        // example, 0x80AABBCC with AABBCC mapped to 112233 gives 0x80112233.
        Integer to = (Integer)mColorMap.get(new Integer(rgb & 0xFFFFFF));
        if (to == null) {
            return rgb;
        }
        return (rgb & 0xFF000000) | to.intValue();
    }

    /**
     * @param theme the theme the images are shifted to
     */
    public static void setTheme(HueShiftTheme theme) {
        mTheme = theme;
    }

    /**
     * @param theme the theme of the next preview image
     */
    public static void setPreviewTheme(HueShiftTheme theme) {
        mPreviewTheme = theme;
    }

    /**
     * @param preview if true the next image FrogGIFReader loads is shifted to the preview theme
     */
    public static void calculatePreview(boolean preview) {
        mCalculatePreview = preview;
    }

    /**
     * @return true if the next image is a preview image
     */
    static boolean isPreview() {
        return mCalculatePreview;
    }

    /**
     * Returns the theme for the next image and ends the preview mode.
     */
    static HueShiftTheme nextTheme() {
        if (mCalculatePreview) {
            mCalculatePreview = false;
            return mPreviewTheme;
        }
        return mTheme;
    }

    /**
     * @return the default theme of the design of theme, the colors the images are drawn in
     */
    private static HueShiftTheme getDesignTheme(HueShiftTheme theme) {
        if (theme == null) {
            return null;
        }
        String design = theme.getRootThemeName();
        if ("Enjoy".equals(design)) {
            return FrogHueShift.getTheme(FrogHueShift.getDefaultEnjoyThemeName());
        }
        else if ("Streamline".equals(design)) {
            return FrogHueShift.getTheme("Streamline");
        }
        // Every other design name, Highcontrast and null included, is treated as drawn in
        // Tradeshow colors.
        return FrogHueShift.getTheme("Tradeshow");
    }
}
