package com.sap.sdt.util.comp;

/**
 * Tools to get/use windows operating system values.
 * Implements the WINOSVendorConstantsIF for windows operating systems.
 * 
 * @see com.sap.sdt.util.comp.WINOSVendorConstantsIF
 * @version $Revision: #2 $
 */
public class WINOSTools implements WINOSVendorConstantsIF {

    public static final String RCSINFO="$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/WINOSTools.java#2 $";

    /**
     * Is the actual operating system a windows operating system?
     * @param pOSName The String input (eg. "Windows NT 5.0").
     * @return true if this is an windows operating system, else false.
     */
    public static boolean isThis(String pOSName) {
        // Null counts as not Windows instead of failing.
        if (pOSName == null)
            return false;
        // Only names starting with one of the three listed strings count, ignoring case: "Windows
        // 2000 SP4" is accepted, a plain "Windows" is not.
        for(int i = 0; i < OS_NAMES_WIN.length; i++) {
            if (almostEqual(pOSName, OS_NAMES_WIN[i]))
                return true;
        }
        return false;
    }

    /**
     * Get the target operating system id.
     * @param pOSName eg. "Windows NT 5.0"
     * @return One of the general OS IDs (most specific value)
     */
    public static int getOSId(String pOSName) {
        if (pOSName == null)
            return -1;
        // pOSName must start with the listed name. The 64-bit name is tested first so that
        // the most specific id is returned.
        if (almostEqual(pOSName, OS_NAME_WINDOWSNT64)) {
            return OS_ID_WINDOWSNT64;
        }
        if (almostEqual(pOSName, OS_NAME_WINDOWSNT)) {
            return OS_ID_WINDOWSNT;
        }
        if (almostEqual(pOSName, OS_NAME_WINDOWS2000)) {
            return OS_ID_WINDOWS2000;
        }

        return -1;
    }

//============================================
// private
//============================================

    private static boolean almostEqual(String toBe, String pattern) {
        // Case-insensitive prefix test: true when toBe begins with pattern.
        return (toBe.toUpperCase()).startsWith(pattern.toUpperCase());
    }

}
