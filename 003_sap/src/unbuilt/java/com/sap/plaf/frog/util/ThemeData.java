/*
 * Loads two theme XML resources into one static Hashtable, under the prefixes "Default" and
 * "Streamline", and answers image lookups from it. createXMLInfo must run first. fillhash flattens
 * each leaf value into a dotted key, and setupNotFoundInXML then adds fixed GroupBox entries.
 * getImageData picks a prefix from the component's theme. getImageDataFromThemeName then builds a
 * FrogImageData from the Left, Top, Right, Bottom and Url strings the first time a name is asked
 * for, and caches it under the key without the suffix. After that, the table holds both String
 * values and FrogImageData objects, and the last result also stays in the static imageData field.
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

/***************************************************************************************/
/** 
 * this class is used to get the Properties of the "theme.xml" files
 *
 */
public class ThemeData extends JComponent
{

    /**
     * The upper-cased os.name system property, read once when the class loads.
     */
    private static String osname = System.getProperty("os.name").toUpperCase();

    /**
     *  Contains the parsed theme values and the cached image data
     */
    private static Hashtable mInfoHashtable = new Hashtable();

    /**
     * the image data of the last lookup
     */
    static FrogImageData imageData = null;

    static String objectName;




    /**
     * parse the given input files and create the XML Tree, to get the properties of the .xml
     */
    public static void createXMLInfo() throws Exception
    {
        XMLNode xmlNode;
        String xmlFrogInputFile = "com/sap/plaf/frog/resources/default/theme.xml";
        String xmlND2002inputFile = "com/sap/plaf/frog/resources/2002/theme.xml";

        // Each file is handled on its own; if one yields no node, its prefix gets neither parsed
        // values nor the GroupBox entries.
        xmlNode = getXMLNode(xmlFrogInputFile);
        if (xmlNode != null)
        {
            fillhash(xmlNode, "Default");
            // This must follow fillhash, because setupNotFoundInXML reads the
            // PopupMenu.Bord.LB.A.Url value that fillhash stores under this prefix.
            setupNotFoundInXML("Default");
        }

        xmlNode = getXMLNode(xmlND2002inputFile);
        if (xmlNode != null)
        {
            fillhash(xmlNode, "Streamline");
            setupNotFoundInXML("Streamline");
        }
    }




    /**
     * to get FrogImageData from a String Object
     * @param imageDataString Object i.e: "Notch.NotchLeft"
     * @return the image data
    */
    public static FrogImageData getImageDataFromThemeName(String SystemThemeName, String imageDataString)
    {
        // The match is exact, so any other name, including null-free variants in other casing,
        // falls to the Default branch.
        if (SystemThemeName.equals("Streamline"))
        {
            // A hit here is either a FrogImageData cached by an earlier call or one stored by
            // setupNotFoundInXML.
            imageData = (FrogImageData)mInfoHashtable.get("Streamline." + imageDataString);
            if (imageData == null)
            {
                // The message and stack trace only report a missing coordinate; execution
                // continues to the construction below.
                if ((mInfoHashtable.get("Streamline." + imageDataString + ".Left") == null ||
                        mInfoHashtable.get("Streamline." + imageDataString + ".Top") == null ||
                        mInfoHashtable.get("Streamline." + imageDataString + ".Right") == null ||
                        mInfoHashtable.get("Streamline." + imageDataString + ".Bottom") == null))
                {
                    System.err.println("ThemeData.getImageData: Can not find in hashtable: 2002: " + imageDataString);
                    Exception e = new Exception();
                    e.printStackTrace();
                }


                // Each coordinate is parsed from its string, so "Streamline.Notch.NotchLeft.Left"
                // = "10" gives 10. The Url entry is passed as is and may be null.
                imageData = new FrogImageData(new Integer((String)mInfoHashtable.get("Streamline." + imageDataString + ".Left")).intValue(),
                new Integer((String)mInfoHashtable.get("Streamline." + imageDataString + ".Top")).intValue(),
                new Integer((String)mInfoHashtable.get("Streamline." + imageDataString + ".Right")).intValue(),
                new Integer((String)mInfoHashtable.get("Streamline." + imageDataString + ".Bottom")).intValue(),
                (String)mInfoHashtable.get("Streamline." + imageDataString + ".Url"),
                imageDataString);

                // This caches the result, so later calls skip parsing; the separate String entries
                // stay in the table.
                mInfoHashtable.put("Streamline." + imageDataString, imageData);
            }
        }
        else
        {

            // This mirrors the Streamline branch with the "Default." prefix: cache lookup first,
            // then build from the coordinate strings and cache the result.
            imageData = (FrogImageData)mInfoHashtable.get("Default." + imageDataString);
            if (imageData == null)
            {
                if (mInfoHashtable.get("Default." + imageDataString + ".Left") == null ||
                        mInfoHashtable.get("Default." + imageDataString + ".Top") == null ||
                        mInfoHashtable.get("Default." + imageDataString + ".Right") == null ||
                        mInfoHashtable.get("Default." + imageDataString + ".Bottom") == null)
                {
                    System.err.println("ThemeData.getImageData: Can not find in hashtable: Default: " + imageDataString);
                    Exception e = new Exception();
                    e.printStackTrace();
                }

                imageData = new FrogImageData(new Integer((String)mInfoHashtable.get("Default." + imageDataString + ".Left")).intValue(),
                new Integer((String)mInfoHashtable.get("Default." + imageDataString + ".Top")).intValue(),
                new Integer((String)mInfoHashtable.get("Default." + imageDataString + ".Right")).intValue(),
                new Integer((String)mInfoHashtable.get("Default." + imageDataString + ".Bottom")).intValue(),
                (String)mInfoHashtable.get("Default." + imageDataString + ".Url"),
                imageDataString);

                mInfoHashtable.put("Default." + imageDataString, imageData);
            }
        }

        if (imageData == null)
        {
            System.err.println("ThemInfo.getImageData: Can not find imageData of:" + imageDataString);
            Exception e = new Exception();
            e.printStackTrace();
        }
        return imageData;
    }




    /**
     * "Streamline" is chosen if the component's displayed theme has root name "Streamline" or
     * "Tradeshow". When the component has no displayed theme, FrogHueShift's current theme is
     * checked for the same two root names instead. "Streamline" is also chosen for
     * "Notch.NotchTop" and "Notch.NotchBottom" whatever the theme. Example: root "Tradeshow" with
     * "Button.Left" looks up "Streamline.Button.Left".
     */
    public static FrogImageData getImageData(JComponent c, String imageDataString)
    {
        String SystemThemeName;

        if ((SystemHueShift.getDisplayedTheme(c) != null &&
                SystemHueShift.getDisplayedTheme(c).getRootThemeName().equals("Streamline")) ||
                ((SystemHueShift.getDisplayedTheme(c)) == null &&
                (FrogHueShift.getCurrentTheme().getRootThemeName()).equals("Streamline")) ||
                (SystemHueShift.getDisplayedTheme(c) != null &&
                SystemHueShift.getDisplayedTheme(c).getRootThemeName().equals("Tradeshow")) ||
                ((SystemHueShift.getDisplayedTheme(c)) == null &&
                (FrogHueShift.getCurrentTheme().getRootThemeName()).equals("Tradeshow")) ||
                imageDataString.equals("Notch.NotchTop") || imageDataString.equals("Notch.NotchBottom"))
        {
            SystemThemeName = "Streamline";
        }
        else
        {
            // This passes the displayed name on unchanged; getImageDataFromThemeName treats every
            // name except "Streamline" as Default.
            SystemThemeName = SystemHueShift.getDisplayedThemeName(c);
        }

        return getImageDataFromThemeName(SystemThemeName, imageDataString);
    }






    /**
     * creates an XML tree from the given file and returns its root.
     *
     * @param filename name of the XML file.
     *
     * @return returns the XML_Node.
     */
    public static XMLNode getXMLNode(String filename)
    {
        // This delegates to the shared LookAndFeelUtil parser.
        return LookAndFeelUtil.getXMLNode(filename);
    }





    /**
     * Fills the Hashtable with the names from XMLNode xmlNode
     */
    private static void fillhash(XMLNode xmlNode, String way)
    {
        // The first getChildren call only tests for children, and the loop fetches a fresh
        // enumeration. Inner nodes extend the key with each child's name. Leaves are stored under
        // the full path, and leaves whose value is null are skipped. Example: "Default" → Notch →
        // NotchLeft → Left with value "10" stores "Default.Notch.NotchLeft.Left" = "10". A later
        // leaf with the same path overwrites the earlier one.
        if (xmlNode.getChildren().hasMoreElements())
        {
            Enumeration allChildren = xmlNode.getChildren();
            while (allChildren.hasMoreElements())
            {
                xmlNode = (XMLNode) allChildren.nextElement();
                fillhash(xmlNode, way + "." + xmlNode.getName());
            }
        }
        else
        {
            if (xmlNode.getValue() != null)
            {
                mInfoHashtable.put(way, xmlNode.getValue());
            }
        }
    }




    /**
     * this procedure sets up images, which are not found in the XML-file
     */
    private static void setupNotFoundInXML(String prefix)
    {
        // GroupBox

        String mImagePath = (java.lang.String)mInfoHashtable.get(prefix + "." + "PopupMenu.Bord.LB.A.Url");
        // Every GroupBox piece is a fixed rectangle within the popup-menu border image whose path
        // was read above. Arguments follow the left, top, right, bottom order that the parsed
        // entries use. If that key is absent, the path is null.
        FrogImageData mBox_LUC = new FrogImageData(193, 62, 195, 64, mImagePath, "GroupBox.LUC");
        FrogImageData mBox_LBC = new FrogImageData(193, 67, 195, 69, mImagePath, "GroupBox.LBC");
        FrogImageData mBox_RBC = new FrogImageData(198, 67, 200, 69, mImagePath, "GroupBox.RBC");
        FrogImageData mBox_RUC = new FrogImageData(198, 62, 200, 64, mImagePath, "GroupBox.RUC");
        FrogImageData mBox_RLE_HEADER = new FrogImageData(193, 73, 194, 74, mImagePath, "GroupBox.RLE_HEADER");
        FrogImageData mBox_TOP = new FrogImageData(196, 62, 197, 63, mImagePath, "GroupBox.TOP");
        FrogImageData mBox_RIGHT = new FrogImageData(199, 65, 200, 66, mImagePath, "GroupBox.RIGHT");
        FrogImageData mBox_BOTTOM = new FrogImageData(196, 68, 197, 69, mImagePath, "GroupBox.BOTTOM");
        FrogImageData mBox_LEFT = new FrogImageData(193, 65, 194, 66, mImagePath, "GroupBox.LEFT");
        FrogImageData mBox_BOTLINE = new FrogImageData(193, 71, 194, 72, mImagePath, "GroupBox.BOTLINE");
        mBox_RLE_HEADER = new FrogImageData(193, 73, 194, 74, mImagePath, "GroupBox.RLE_HEADER");
        FrogImageData mBox_PROG_HEADER = new FrogImageData(199, 71, 202, 74, mImagePath, "GroupBox.PROG_HEADER");

        // These are stored ready-built under the prefixed key, so the cache lookup in
        // getImageDataFromThemeName returns them directly and never needs coordinate strings for
        // them. They also replace any same-named values taken from the XML.
        mInfoHashtable.put(prefix + "." + "GroupBox.LUC", mBox_LUC);
        mInfoHashtable.put(prefix + "." + "GroupBox.LBC", mBox_LBC);
        mInfoHashtable.put(prefix + "." + "GroupBox.RBC", mBox_RBC);
        mInfoHashtable.put(prefix + "." + "GroupBox.RUC", mBox_RUC);
        mInfoHashtable.put(prefix + "." + "GroupBox.RLE_HEADER", mBox_RLE_HEADER);
        mInfoHashtable.put(prefix + "." + "GroupBox.TOP", mBox_TOP);
        mInfoHashtable.put(prefix + "." + "GroupBox.RIGHT", mBox_RIGHT);
        mInfoHashtable.put(prefix + "." + "GroupBox.BOTTOM", mBox_BOTTOM);
        mInfoHashtable.put(prefix + "." + "GroupBox.LEFT", mBox_LEFT);
        mInfoHashtable.put(prefix + "." + "GroupBox.BOTLINE", mBox_BOTLINE);
        mInfoHashtable.put(prefix + "." + "GroupBox.RLE_HEADER", mBox_RLE_HEADER);
        mInfoHashtable.put(prefix + "." + "GroupBox.PROG_HEADER", mBox_PROG_HEADER);
    }
}
