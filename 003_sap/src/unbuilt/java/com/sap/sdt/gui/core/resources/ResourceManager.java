/*
 * Looks up GUI texts in the bundle com.sap.sdt.gui.core.resources.resources, which is loaded once
 * at class initialization, and also offers a literal string replace.
 */
package com.sap.sdt.gui.core.resources;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceManager {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/resources/ResourceManager.java#2 $";

    private static ResourceBundle bundle;
    static {
        try {
            bundle = ResourceBundle.getBundle("com.sap.sdt.gui.core.resources.resources");
        }
        catch (MissingResourceException ex){
            // A missing bundle is not fatal: getString then returns an empty string for every key.
            bundle = null;
        }
    }
    static public String getString(String key){
        String s;
        // When a bundle is present, a key absent from it makes ResourceBundle.getString throw
        // MissingResourceException.
        if (bundle != null)
            s =  bundle.getString(key);
        else
            s = "";
        return s;
    }

    static public String replaceString(String source, String toReplace, String newString){
        StringBuffer buf = new StringBuffer();
        int oldinx = 0;
        int inx = source.indexOf(toReplace);
        // Example: replaceString("a-b-c", "-", "+") appends "a", "+", "b" and "+", then the tail
        // "c", giving "a+b+c".
        while (inx >= 0){
            buf.append(source.substring(oldinx,inx));
            buf.append(newString);
            oldinx = inx + toReplace.length();
            // continue after the replaced occurrence so matches never overlap
            inx = source.indexOf(toReplace,oldinx);
        }
        buf.append(source.substring(oldinx));
        return buf.toString();
    }


}
