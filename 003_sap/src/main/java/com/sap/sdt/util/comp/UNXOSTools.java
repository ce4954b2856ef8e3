package com.sap.sdt.util.comp;

/**
 * Tools to get/use unix operating system values.
 * Implements the UNXOSVendorConstantsIF for unix operating systems.
 * @version $Revision: #2 $
 */
public class UNXOSTools implements UNXOSVendorConstantsIF {

    public static final String RCSINFO="$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/UNXOSTools.java#2 $";

    /**
     * Is the actual operating system an unix operating system?
     * @param pOSName The String input (eg. "AIX").
     * @return true if this is an unix operating system, else false.
     */
    public static boolean isThis(String pOSName) {
        // Null counts as not Unix instead of failing.
        if (pOSName == null)
            return false;
        // Accepts any name that starts with a listed Unix name, ignoring case, so "Linux 2.6"
        // counts as Unix.
        for(int i = 0; i < OS_NAMES_UNX.length; i++) {
            if (almostEqual(pOSName, OS_NAMES_UNX[i]))
                return true;
        }
        return false;
    }

    /**
     * Get the target operating system id.
     * @param pOSName eg. "AIX"
     * @return One of the general OS IDs (most specific value)
     */
    public static int getOSId(String pOSName) {
        // -1 here equals OS_ID_UNKNOWN.
        if (pOSName == null)
            return -1;
        // As in isThis, pOSName must start with the listed name: "Linux 2.6" yields OS_ID_LINUX
        // (24). The first match in this order wins.
        if (almostEqual(pOSName, OS_NAME_AIX)) {
            return OS_ID_AIX;
        }
        if (almostEqual(pOSName, OS_NAME_HPUX)) {
            return OS_ID_HPUX;
        }
        if (almostEqual(pOSName, OS_NAME_OSF)) {
            return OS_ID_OSF;
        }
        if (almostEqual(pOSName, OS_NAME_SOLARIS)) {
            return OS_ID_SOLARIS;
        }
        if (almostEqual(pOSName, OS_NAME_LINUX)) {
            return OS_ID_LINUX;
        }
        if (almostEqual(pOSName, OS_NAME_OS390)) {
           return OS_ID_OS390;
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
