package com.sap.plaf.frog.customizing;

import java.awt.Image;
import java.awt.event.ActionListener;

/**
 * The dialog for the system color settings. FrogHueShift listens to its actions and sends it
 * the preview image of the selected theme.
 */
public interface SystemColorDialogI {

    /**
     * @param listener receives the actions of the dialog ("VisualSetting.*" commands)
     */
    public void addActionListener(ActionListener listener);

    /**
     * @return the name of the theme selected in the dialog, or null if none is selected
     */
    public String getSelectedThemeName();

    /**
     * @param image the preview of the selected theme
     */
    public void setPreviewImage(Image image);
}
