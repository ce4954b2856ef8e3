package com.sap.sdt.gui.ext.navigator.images;

import javax.swing.ImageIcon;

/**
 * Holds the images that are required within the package. The
 * images are loaded from classpath. Every define bitmap is available
 * as single constant.
 */
public class ImageHolder {
    /**
     * This version string is provided under source version control.
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/navigator/images/ImageHolder.java#2 $";
    public static final ImageIcon TOOL_ICON = get("default.gif");
    public static final ImageIcon SERVER_ICON = get("servers.gif");
    public static final ImageIcon CLOSE_VIEW_ICON = get("close.gif");
    public static final ImageIcon TOOL_STOPPED_ICON = get("toolstopped.gif");
    public static final ImageIcon TOOL_STARTED_ICON = get("toolrunning.gif");

    private static ImageIcon get(String imageName) {
        // The name is resolved relative to this class's package. A missing file gives a null URL,
        // which makes ImageIcon throw and class initialisation fail.
        return new ImageIcon(ImageHolder.class.getResource(imageName));
    }
}
