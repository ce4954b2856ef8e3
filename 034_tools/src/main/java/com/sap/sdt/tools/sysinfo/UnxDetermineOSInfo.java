/*
 * Overrides only the name of the library path variable from the default OS info, choosing it by
 * the inherited osName.
 */
package com.sap.sdt.tools.sysinfo;

import java.util.Locale;

/**
 * Operating system information for Unix-like systems (and OS/400), taken from the
 * standard Java system properties.
 */
public class UnxDetermineOSInfo extends DefaultDetermineOSInfo {

    /**
     * Return the name of the environment variable for the library path, which depends on
     * the operating system: LIBPATH on AIX and OS/400, SHLIB_PATH on HP-UX,
     * DYLD_LIBRARY_PATH on Mac OS X and LD_LIBRARY_PATH on the others (Linux, Solaris).
     * @return The environment variable name.
     */
    public String getLibraryPathEnvVariableName() {
        // A null osName becomes the empty string, which matches no prefix and so yields
        // LD_LIBRARY_PATH. Upper-casing with the English locale makes the comparison independent
        // of the default locale, so "Mac OS X" becomes "MAC OS X" and matches MAC.
        String name = (osName != null) ? osName.toUpperCase(Locale.ENGLISH) : "";
        // Both spellings of OS/400, with and without the slash, are accepted.
        if (name.startsWith("AIX") || name.startsWith("OS/400") || name.startsWith("OS400")) {
            return "LIBPATH";
        }
        if (name.startsWith("HP-UX")) {
            return "SHLIB_PATH";
        }
        if (name.startsWith("MAC") || name.startsWith("DARWIN")) {
            return "DYLD_LIBRARY_PATH";
        }
        return "LD_LIBRARY_PATH";
    }
}
