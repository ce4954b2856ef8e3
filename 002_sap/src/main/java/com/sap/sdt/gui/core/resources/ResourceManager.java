package com.sap.sdt.gui.core.resources;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class encapsulates the access to the SDT GUI properties.
 */
public class ResourceManager {
    /**
     * $Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/resources/ResourceManager.java#1 $
     */
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/resources/ResourceManager.java#1 $";

    /**
     * Initializes this resource bundle.
     */
    static {
        // The field below has no initializer, so the value set here stays. An "= null" on the
        // declaration would run after this block and clear it. If the bundle is missing, bundle
        // stays null and every lookup falls back to its key.
        bundle = null;
        try { bundle = ResourceBundle.getBundle("com.sap.sdt.gui.core.resources.resources"); }
        catch (MissingResourceException  mrE) { bundle = null; }
    }
    /**
     * Returns the String specified by the given key.
     *
     * @param key key
     *
     * @return a String; if no resource could be found, the key will be returned
     */
    public static String getString(String key) {
        // The key itself is the fallback, used when the bundle or the entry is missing. For
        // example, an absent "Gui.Title" yields "Gui.Title".
        String result = key;
        if (bundle != null) {
            try {
                // A null key is not caught here. The bundle throws NullPointerException for it.
                result = bundle.getString(key);
            }
            catch (MissingResourceException  mrE) { }
        }
        return result;
    }


    /**
     * Replaces a string in another string.
     *
     * @param sourceString string to be searched
     * @param toReplace string to be replaced
     * @param newString string to replace with
     *
     * @return the resulting String
     */
    public static String replaceString(String sourceString, String toReplace, String newString) {
        // Example: replaceString("a.b.c", ".", "/") returns "a/b/c". A null sourceString throws
        // NullPointerException.
        StringBuffer buf = new StringBuffer();
        int inx = sourceString.indexOf(toReplace);
        int oldinx = 0;
        while (inx >= 0) {
            buf.append(sourceString.substring(oldinx, inx));
            buf.append(newString);
            oldinx = inx + toReplace.length();
            inx = sourceString.indexOf(toReplace, oldinx);
        }
        buf.append(sourceString.substring(oldinx));
        return buf.toString();
    }

    /*
     * Member variables
     */
    /**
     * ResourceBundle
     */
    protected static ResourceBundle bundle;
}
