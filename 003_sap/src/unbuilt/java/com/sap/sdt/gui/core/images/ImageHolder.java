/*
 * Loads the GUI's images once, when the class initializes, into public constants; get looks each
 * file name up with getResource and wraps the resulting URL in an ImageIcon.
 */
package com.sap.sdt.gui.core.images;

import java.net.URL;

import javax.swing.ImageIcon;

public class ImageHolder {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/images/ImageHolder.java#2 $";

    public static final ImageIcon SAP_LOGO_ICON = get("sap_logo.gif");
    public static final ImageIcon SDT_ICON      = get("icon.gif");
    public static final ImageIcon SAPLOGO_SMALL_ICON = get("sap_small.gif");

    public static final ImageIcon NETWEAVER_IMAGE = get("netweaver.jpg");
    public static final ImageIcon TIME_ICON = get("time.gif");
    public static final ImageIcon CHECK_ICON = get("check.gif");
    public static final ImageIcon DUMMY_ICON = get("dummy.gif");

    /**
     * A name without a leading slash resolves against this class's own package directory on the
     * class path, so the image files sit beside ImageHolder.
     */
    private static ImageIcon get(String imageName){
       URL url =  ImageHolder.class.getResource(imageName);
       return new ImageIcon(url);
    }

}
