package com.sap.plaf.frog.customizing;

import com.sap.plaf.frog.hueshift.HueShiftTheme;

import java.awt.Image;

/**
 * The dialog for the hue shift settings: a design, a theme of that design and two sliders
 * (0 - 100) for the foreground and background hue.
 */
public interface HueShiftDialogI extends SystemColorDialogI {

    /**
     * @return the general design selected in the dialog
     */
    public String getSelectedDesignName();

    /**
     * @return the foreground hue slider value (0 - 100)
     */
    public int getForegroundValue();

    /**
     * @param value the foreground hue slider value (0 - 100)
     */
    public void setForegroundValue(int value);

    /**
     * @return the background hue slider value (0 - 100)
     */
    public int getBackgroundValue();

    /**
     * @param value the background hue slider value (0 - 100)
     */
    public void setBackgroundValue(int value);

    /**
     * @return the name the user entered for a new theme
     */
    public String getCreatedThemeName();

    /**
     * @param name the name of the theme the dialog shows as current
     */
    public void setCurrentThemeName(String name);

    /**
     * @param name the theme to select in the theme list
     */
    public void setThemeListSelectedValue(String name);

    /**
     * Reloads the images of the dialog.
     */
    public void setImages();

    /**
     * @param themeNames the themes of the selected design
     * @param designNames all general designs
     * @param selectedTheme the selected theme
     * @param previewImage the preview of the selected theme
     */
    public void update(String[] themeNames, String[] designNames, HueShiftTheme selectedTheme, Image previewImage);
}
