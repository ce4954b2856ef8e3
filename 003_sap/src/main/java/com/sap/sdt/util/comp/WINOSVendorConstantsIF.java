/*
 * Numbers the Windows OS ids from OS_ID_WIN_OFFSET (NT 10, NT64 11, 2000 12) and defines the name
 * prefixes used to recognise them.
 */
package com.sap.sdt.util.comp;

public interface WINOSVendorConstantsIF extends OSVendorConstantOffsetsIF {
	
public static final String RCSINFO="$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/WINOSVendorConstantsIF.java#2 $";

    public static final int OS_ID_WIN_FIRST            = (OS_ID_WIN_OFFSET);

    public static final int OS_ID_WINDOWSNT            = OS_ID_WIN_FIRST + 0;
    public static final int OS_ID_WINDOWSNT64          = OS_ID_WIN_FIRST + 1;
    public static final int OS_ID_WINDOWS2000          = OS_ID_WIN_FIRST + 2;

    /**
     * One past the last Windows id, so it equals 13.
     */
    public static final int OS_ID_WIN_LAST             = OS_ID_WIN_FIRST + 3;

    //
    // Name mapping and name arrays
    //
    public static final String OS_NAME_WINDOWS = "Windows";
    public static final String OS_NAME_WINDOWSNT = "Windows NT INTEL";
    public static final String OS_NAME_WINDOWSNT64 = "Windows NT IA64";
    public static final String OS_NAME_WINDOWS2000 = "Windows 2000";

    /**
     * OS_NAME_WINDOWS is not listed, so WINOSTools.isThis rejects a name such as "Windows XP"
     * because it starts with none of these three prefixes.
     */
    public static final String[] OS_NAMES_WIN = {
        OS_NAME_WINDOWSNT,
        OS_NAME_WINDOWSNT64,
        OS_NAME_WINDOWS2000                
    };

}
