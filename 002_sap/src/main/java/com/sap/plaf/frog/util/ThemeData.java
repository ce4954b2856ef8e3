/*
 * Builds a flat lookup table of theme image data from two theme XML resources and serves image
 * slices for a component's theme. createXMLInfo loads each resource and flattens its element tree
 * into dotted keys under a Default or Streamline prefix, then adds fixed GroupBox entries.
 * getImageData maps a component to one of the two prefixes. getImageDataFromThemeName then returns
 * the cached FrogImageData for that key, or builds it from the key's Left, Top, Right, Bottom and
 * Url strings and caches it. All state lives in one static table, so createXMLInfo has to run
 * before any lookup.
 */
package com.sap.plaf.frog.util;

import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.frog.FrogImageData;
import com.sap.plaf.frog.hueshift.FrogHueShift;
import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.xml.XMLNode;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JComponent;

public class ThemeData extends JComponent {
    private static String osname = System.getProperty("os.name").toUpperCase();
    /**
     * Holds both raw XML leaf strings, such as Default.X.Left, and finished FrogImageData objects
     * under the base name Default.X, which serves as the cache for built entries.
     */
    private static Hashtable mInfoHashtable = new Hashtable();
    /**
     * Scratch slot for the most recent lookup result, overwritten on every call.
     */
    static FrogImageData imageData = null;
    static String objectName;

    //EINMAL Methode die die XML 'Theme.xml' Files richtig verarbeitet

    public static void createXMLInfo() throws Exception {
        String xmlFrogInputFile = "com/sap/plaf/frog/resources/default/theme.xml";
        String xmlND2002inputFile = "com/sap/plaf/frog/resources/2002/theme.xml";
        // A resource that yields no node is skipped and its prefix gets no entries; the two
        // prefixes keep the Default and Streamline values apart in the one table.
        XMLNode xmlNode = getXMLNode(xmlFrogInputFile);
        if (xmlNode != null) {
            fillhash(xmlNode, "Default");
            setupNotFoundInXML("Default");
        }
        xmlNode = getXMLNode(xmlND2002inputFile);
        if (xmlNode != null) {
            fillhash(xmlNode, "Streamline");
            setupNotFoundInXML("Streamline");
        }
    }

    //Der richtige Zugriff -- ein rießen mapping
    public static FrogImageData getImageDataFromThemeName(String systemThemeName, String imageDataString) {
        // Only the exact name Streamline selects the Streamline entries; any other name, including
        // an unknown theme, reads the Default entries.
        if (systemThemeName.equals("Streamline")) {
            imageData = (FrogImageData) mInfoHashtable.get("Streamline." + imageDataString);
            if (imageData == null) {
                // If any of the four coordinates is missing, a diagnostic and stack trace are
                // printed, but construction still follows, and parsing the null value throws
                // NumberFormatException out of this method.
                if (mInfoHashtable.get("Streamline." + imageDataString + ".Left") == null || mInfoHashtable.get("Streamline." + imageDataString + ".Top") == null || mInfoHashtable.get("Streamline." + imageDataString + ".Right") == null || mInfoHashtable.get("Streamline." + imageDataString + ".Bottom") == null) {
                    System.err.println("ThemeData.getImageData: Can not find in hashtable: 2002: " + imageDataString);
                    Exception e = new Exception();
                    e.printStackTrace();
                }
                // Coordinates are stored as strings and parsed here, and a missing Url is passed
                // as null; for key Button with Left 10, Top 0, Right 20 and Bottom 5 this builds
                // FrogImageData(10, 0, 20, 5, url, "Button").
                imageData = new FrogImageData(new Integer((String) mInfoHashtable.get("Streamline." + imageDataString + ".Left")).intValue(),
                                              new Integer((String) mInfoHashtable.get("Streamline." + imageDataString + ".Top")).intValue(),
                                              new Integer((String) mInfoHashtable.get("Streamline." + imageDataString + ".Right")).intValue(),
                                              new Integer((String) mInfoHashtable.get("Streamline." + imageDataString + ".Bottom")).intValue(),
                                              (String) mInfoHashtable.get("Streamline." + imageDataString + ".Url"),
                                              imageDataString);
                // Caching under the base key lets the next request for this key return the object
                // straight from the first lookup.
                mInfoHashtable.put("Streamline." + imageDataString, imageData);
            }
        } else {
            imageData = (FrogImageData) mInfoHashtable.get("Default." + imageDataString);
            if (imageData == null) {
                if (mInfoHashtable.get("Default." + imageDataString + ".Left") == null || mInfoHashtable.get("Default." + imageDataString + ".Top") == null || mInfoHashtable.get("Default." + imageDataString + ".Right") == null || mInfoHashtable.get("Default." + imageDataString + ".Bottom") == null) {
                    System.err.println("ThemeData.getImageData: Can not find in hashtable: Default: " + imageDataString);
                    Exception e = new Exception();
                    e.printStackTrace();
                }
                imageData = new FrogImageData(new Integer((String) mInfoHashtable.get("Default." + imageDataString + ".Left")).intValue(),
                                              new Integer((String) mInfoHashtable.get("Default." + imageDataString + ".Top")).intValue(),
                                              new Integer((String) mInfoHashtable.get("Default." + imageDataString + ".Right")).intValue(),
                                              new Integer((String) mInfoHashtable.get("Default." + imageDataString + ".Bottom")).intValue(),
                                              (String) mInfoHashtable.get("Default." + imageDataString + ".Url"),
                                              imageDataString);
                mInfoHashtable.put("Default." + imageDataString, imageData);
            }
        }
        if (imageData == null) {
            System.err.println("ThemInfo.getImageData: Can not find imageData of:" + imageDataString);
            Exception e = new Exception();
            e.printStackTrace();
        }
        return imageData;
    }

    /**
     * Uses the Streamline prefix when the component's displayed theme has root name Streamline or
     * Tradeshow (or, if it has no displayed theme, the current FrogHueShift theme does), or when
     * the key is one of the two Notch keys. Otherwise it passes on the displayed theme name, which
     * getImageDataFromThemeName maps to Default unless it is exactly Streamline.
     */
    public static FrogImageData getImageData(JComponent c, String imageDataString) {
        String systemThemeName = "";
        // first check if it is in tradeshow and create a streamline FrogImageData:
        if ((SystemHueShift.getDisplayedTheme(c) != null &&

             SystemHueShift.getDisplayedTheme(c).getRootThemeName().equals("Streamline")) ||

            (SystemHueShift.getDisplayedTheme(c) == null &&

             FrogHueShift.getCurrentTheme().getRootThemeName().equals("Streamline")) ||

            (SystemHueShift.getDisplayedTheme(c) != null &&

             SystemHueShift.getDisplayedTheme(c).getRootThemeName().equals("Tradeshow")) ||

            (SystemHueShift.getDisplayedTheme(c) == null &&

             FrogHueShift.getCurrentTheme().getRootThemeName().equals("Tradeshow")) ||

            imageDataString.equals("Notch.NotchTop") ||

            imageDataString.equals("Notch.NotchBottom")
            ) {
            systemThemeName = "Streamline";
        } else {
            systemThemeName = SystemHueShift.getDisplayedThemeName(c);
        }

        return getImageDataFromThemeName(systemThemeName, imageDataString);
    }

    /**
     * Delegates loading and parsing to LookAndFeelUtil; a null result makes createXMLInfo skip
     * that theme.
     */
    public static XMLNode getXMLNode(String filename) {
        return LookAndFeelUtil.getXMLNode(filename);
    }

    /**
     * Recursively flattens the tree, appending each child name with a dot to the path and storing
     * only leaves that have a value. Called with way Default on a root whose child Button holds a
     * child Left with text 10, it stores Default.Button.Left = 10; the root's own name never
     * becomes part of the key.
     */
    private static void fillhash(XMLNode xmlNode, String way) {
        // A node with children stores nothing of its own value, and a repeated path overwrites the
        // earlier entry.
        if (xmlNode.getChildren().hasMoreElements()) {
            XMLNode newNode;
            Enumeration e2 = xmlNode.getChildren();
            while (e2.hasMoreElements()) {
                newNode = (XMLNode) e2.nextElement();
                fillhash(newNode, way + "." + newNode.getName());
            }
        } else if (xmlNode.getValue() != null) {
            mInfoHashtable.put(way, xmlNode.getValue());
        }
    }

    private static void setupNotFoundInXML(String prefix) {
        // All GroupBox slices are cut from the image named by this XML entry; if the entry is
        // absent, the path is null.
        String mImagePath = (String) mInfoHashtable.get(prefix + "." + "PopupMenu.Bord.LB.A.Url");
        // 193 62 195 64
        FrogImageData mBox_LUC = new FrogImageData(193, 62, 195, 64, mImagePath, "GroupBox.LUC");
        // 193 67 195 69
        FrogImageData mBox_LBC = new FrogImageData(193, 67, 195, 69, mImagePath, "GroupBox.LBC");
        // 198 67 200 69
        FrogImageData mBox_RBC = new FrogImageData(198, 67, 200, 69, mImagePath, "GroupBox.RBC");
        // 198 62 200 64
        FrogImageData mBox_RUC = new FrogImageData(198, 62, 200, 64, mImagePath, "GroupBox.RUC");
        // 193 73 194 74
        FrogImageData mBox_RLE_HEADER = new FrogImageData(193, 73, 194, 74, mImagePath, "GroupBox.RLE_HEADER");
        // 196 62 197 63
        FrogImageData mBox_TOP = new FrogImageData(196, 62, 197, 63, mImagePath, "GroupBox.TOP");
        // 199 65 200 66
        FrogImageData mBox_RIGHT = new FrogImageData(199, 65, 200, 66, mImagePath, "GroupBox.RIGHT");
        // 196 68 197 69
        FrogImageData mBox_BOTTOM = new FrogImageData(196, 68, 197, 69, mImagePath, "GroupBox.BOTTOM");
        // 193 65 194 66
        FrogImageData mBox_LEFT = new FrogImageData(193, 65, 194, 66, mImagePath, "GroupBox.LEFT");
        // 193 71 194 72
        FrogImageData mBox_BOTLINE = new FrogImageData(193, 71, 194, 72, mImagePath, "GroupBox.BOTLINE");
        // 193 73 194 74
        mBox_RLE_HEADER = new FrogImageData(193, 73, 194, 74, mImagePath, "GroupBox.RLE_HEADER");
        // 199 71 202 74
        FrogImageData mBox_PROG_HEADER = new FrogImageData(199, 71, 202, 74, mImagePath, "GroupBox.PROG_HEADER");

        // These are stored as finished FrogImageData under the base key, so
        // getImageDataFromThemeName returns them from its cache step without needing any Left,
        // Top, Right or Bottom strings.
        mInfoHashtable.put(prefix + ".GroupBox.LUC", mBox_LUC);
        mInfoHashtable.put(prefix + ".GroupBox.LBC", mBox_LBC);
        mInfoHashtable.put(prefix + ".GroupBox.RBC", mBox_RBC);
        mInfoHashtable.put(prefix + ".GroupBox.RUC", mBox_RUC);
        mInfoHashtable.put(prefix + ".GroupBox.RLE_HEADER", mBox_RLE_HEADER);
        mInfoHashtable.put(prefix + ".GroupBox.TOP", mBox_TOP);
        mInfoHashtable.put(prefix + ".GroupBox.RIGHT", mBox_RIGHT);
        mInfoHashtable.put(prefix + ".GroupBox.BOTTOM", mBox_BOTTOM);
        mInfoHashtable.put(prefix + ".GroupBox.LEFT", mBox_LEFT);
        mInfoHashtable.put(prefix + ".GroupBox.BOTLINE", mBox_BOTLINE);
        mInfoHashtable.put(prefix + ".GroupBox.RLE_HEADER", mBox_RLE_HEADER);
        mInfoHashtable.put(prefix + ".GroupBox.PROG_HEADER", mBox_PROG_HEADER);
    }
}
